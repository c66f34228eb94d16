// Replacement for the outside library com.android.support.httpclient (not served by any registry):
// asynchronous HTTP on HttpURLConnection with fastjson parsing, written from the app's callers.
package com.android.support.httpclient;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;

/**
 * Sends GET (parameters in the query string) or POST (form body) requests off the main thread and
 * answers on the main looper with the JSON reply parsed into the given class.
 */
public class HttpClientAsync {

	private static final HttpClientAsync INSTANCE = new HttpClientAsync();
	private final ExecutorService mExecutor = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "HttpClientAsync");
		t.setDaemon(true);
		return t;
	});

	public static HttpClientAsync getInstance() {
		return INSTANCE;
	}

	public void get(String url, HttpParams params, HttpCallBack callBack, Class<?> clazz) {
		request(false, url, params, callBack, clazz);
	}

	public void post(String url, HttpParams params, HttpCallBack callBack, Class<?> clazz) {
		request(true, url, params, callBack, clazz);
	}

	private void request(final boolean post, final String url, final HttpParams params,
			final HttpCallBack callBack, final Class<?> clazz) {
		callBack.onHttpStarted();
		final Handler main = new Handler(Looper.getMainLooper());
		mExecutor.execute(() -> {
			String message = "网络连接失败，请检查网络";
			try {
				String query = params == null ? "" : params.encode();
				String target = url;
				if (!post && query.length() > 0) {
					target += (url.contains("?") ? "&" : "?") + query;
				}
				HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection();
				conn.setConnectTimeout(15000);
				conn.setReadTimeout(15000);
				if (post) {
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type",
							"application/x-www-form-urlencoded; charset=UTF-8");
					OutputStream out = conn.getOutputStream();
					out.write(query.getBytes("UTF-8"));
					out.close();
				}
				int code = conn.getResponseCode();
				if (code != 200) {
					conn.disconnect();
					message = "服务器错误（" + code + "）";
					throw new Exception("HTTP " + code);
				}
				InputStream in = conn.getInputStream();
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				for (int n; (n = in.read(buf)) != -1;) {
					body.write(buf, 0, n);
				}
				in.close();
				conn.disconnect();
				message = "数据解析失败";
				final Object obj = JSON.parseObject(body.toString("UTF-8"), clazz,
						Feature.SupportNonPublicField);
				main.post(() -> callBack.onHttpSuccess(obj));
			} catch (final Exception e) {
				final String msg = message;
				main.post(() -> callBack.onHttpFailure(e, msg));
			}
		});
	}
}
