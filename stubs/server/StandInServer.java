/*
 * Stand-in for the shop's back end, which can't be had: serves canned replies from a data folder.
 * Run: java stubs/server/StandInServer.java DATA_DIR PORT   (binds 127.0.0.1 only)
 * GET or POST of /a/b.htm answers DATA_DIR/a/b.htm.json as JSON; any other path answers the file
 * DATA_DIR/a/b (images); 404 where absent. Prints each request line with its parameters.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class StandInServer {

	public static void main(String[] args) throws IOException {
		Path dir = Paths.get(args[0]);
		int port = Integer.parseInt(args[1]);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", ex -> answer(dir, ex));
		server.start();
		System.out.println("stand-in server on http://127.0.0.1:" + port + " serving " + dir);
	}

	private static void answer(Path dir, HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getRawPath();
		String query = ex.getRequestURI().getRawQuery();
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		StringBuilder line = new StringBuilder(ex.getRequestMethod() + " " + path);
		if (query != null) line.append(" ?").append(URLDecoder.decode(query, StandardCharsets.UTF_8));
		if (!body.isEmpty()) line.append(" body: ").append(URLDecoder.decode(body, StandardCharsets.UTF_8));
		System.out.println(line);
		String name = URLDecoder.decode(path, StandardCharsets.UTF_8);
		boolean json = name.endsWith(".htm");
		Path file = dir.resolve(name.replaceFirst("^/+", "") + (json ? ".json" : ""));
		int code = 200;
		byte[] out;
		String type = json ? "application/json; charset=utf-8"
				: name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
		if (name.contains("..")) {
			code = 403;
		} else if (!Files.isRegularFile(file)) {
			code = 404;
		}
		if (code == 200) {
			out = Files.readAllBytes(file);
		} else {
			out = (code == 403 ? "forbidden" : "not found").getBytes(StandardCharsets.UTF_8);
			type = "text/plain; charset=utf-8";
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}
}
