package com.android.hyuntao.neicanglaojiao;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Shared setup of the screen tests: a MockWebServer stands for the shop's back end, IpAddress's
 * setting points at it, and replies are awaited by idling the main looper in a bounded loop.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

	protected MockWebServer server;

	@Before
	public void startServer() throws Exception {
		server = new MockWebServer();
		server.start();
		String url = server.url("/").toString();
		// The URL ends in '/', which is cut so app paths can be appended without a double slash.
		System.setProperty("shop.server", url.substring(0, url.length() - 1));
	}

	@After
	public void stopServer() throws Exception {
		server.shutdown();
		// Cleared so a later test does not reach a stopped server.
		System.clearProperty("shop.server");
	}

	/** Puts a token where ShareCookie reads it, as the login screen would. */
	protected void login() {
		// commit, not apply, so the token is stored before the test goes on.
		RuntimeEnvironment.getApplication().getSharedPreferences("share_cookie", Context.MODE_PRIVATE)
				.edit().putString("token", "tk1").commit();
	}

	protected void reply(String json) {
		server.enqueue(new MockResponse().setBody(json));
	}

	protected void replyError() {
		server.enqueue(new MockResponse().setResponseCode(500));
	}

	/** The next request the app sends, idling the main looper meanwhile; fails when none comes within 5 s. */
	protected RecordedRequest take() throws InterruptedException {
		RecordedRequest request = null;
		// Idles between short waits so main-thread work that sends the request can run; gives up
		// after 5 s.
		for (long end = System.currentTimeMillis() + 5000; request == null && System.currentTimeMillis() < end;) {
			idle();
			request = server.takeRequest(10, TimeUnit.MILLISECONDS);
		}
		assertNotNull("no request reached the server", request);
		return request;
	}

	/** A request that may not come: null after a short wait. */
	protected RecordedRequest poll() throws InterruptedException {
		idle();
		// 300 ms keeps tests fast; a request arriving later is missed.
		return server.takeRequest(300, TimeUnit.MILLISECONDS);
	}

	/** Idles the main looper until the condition holds or 5 s pass. */
	protected void waitUntil(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 5000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			idle();
			Thread.sleep(10);
		}
		// A last idle runs work posted after the final check, even after a timeout.
		idle();
	}

	/** A finger that goes down on the view inside the list, moves 300px down and lifts. */
	protected void pull(View list, View from) {
		int[] l = new int[2], f = new int[2];
		list.getLocationInWindow(l);
		from.getLocationInWindow(f);
		float x = f[0] - l[0] + from.getWidth() / 2f, y = f[1] - l[1] + from.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// Fifteen moves of 20px. 300px passes PullListView's 60dp threshold below density 5, e.g.
		// 180px at density 3.
		for (int d = 20; d <= 300; d += 20) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + d, MotionEvent.ACTION_MOVE, x, y + d, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 320, MotionEvent.ACTION_UP, x, y + 300, 0));
	}

	protected void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A parameter of a GET query or a form-encoded POST body. */
	protected static String param(RecordedRequest request, String name) throws Exception {
		// GET reads the URL query. Other methods read a clone of the body, so the body can still
		// be read again.
		String query = "GET".equals(request.getMethod()) ? request.getRequestUrl().encodedQuery()
				: request.getBody().clone().readUtf8();
		if (query == null) {
			return null;
		}
		for (String pair : query.split("&")) {
			// Split at the first '=' only, so values may contain '='; a bare name gives "".
			String[] kv = pair.split("=", 2);
			if (URLDecoder.decode(kv[0], "UTF-8").equals(name)) {
				return kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8.name()) : "";
			}
		}
		return null;
	}
}
