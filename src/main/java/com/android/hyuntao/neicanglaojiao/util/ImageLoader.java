/*
 * Loads images from URLs into ImageViews. loadNetImage first records the URL as the one the view
 * wants. A pool of three threads then downloads and decodes the image, and the bitmap is posted to
 * the main looper. There it is set only if the view still wants that URL. Nothing is cached, so
 * every call downloads again, and a failed download leaves the view as it was. One shared instance
 * is created lazily.
 */
package com.android.hyuntao.neicanglaojiao.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Loads network images into ImageViews: downloads on a few background threads and sets the bitmap
 * on the main thread.
 */
public class ImageLoader {

	private static ImageLoader instance;
	/**
	 * Three core and three maximum threads with an unbounded queue, so extra tasks wait rather
	 * than being rejected. Idle threads end after 30 s because the constructor allows core threads
	 * to time out.
	 */
	private final ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 3, 30, TimeUnit.SECONDS,
			new LinkedBlockingQueue<Runnable>());
	/**
	 * Bound to the main looper because views may only be changed on the UI thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	/** The last URL asked for each view, so a recycled row does not get an older row's image. */
	private final Map<ImageView, String> wanted = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());

	private ImageLoader() {
		executor.allowCoreThreadTimeOut(true);
	}

	/**
	 * The context is not used. Creation is synchronized so that two threads cannot make two
	 * instances.
	 */
	public static synchronized ImageLoader getInstance(Context context) {
		if (instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}

	public void loadNetImage(final String url, final ImageView iv) {
		// A null or blank URL returns at once, without touching the view or its wanted URL.
		if (StringUtil.isEmpty(url)) {
			return;
		}
		wanted.put(iv, url);
		executor.execute(new Runnable() {

			@Override
			public void run() {
				final Bitmap bitmap = download(url);
				if (bitmap == null) {
					return;
				}
				handler.post(new Runnable() {

					@Override
					public void run() {
						// If a later call asked this view for a different URL, this older result
						// is dropped.
						if (url.equals(wanted.get(iv))) {
							iv.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}

	/**
	 * Returns null on any exception or when the stream cannot be decoded. Connect and read
	 * timeouts of 10 s bound the wait.
	 */
	private static Bitmap download(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			InputStream in = conn.getInputStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
