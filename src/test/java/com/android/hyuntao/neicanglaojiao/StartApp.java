/*
 * Robolectric run of ActMain on a 360x640dp xxhdpi screen with native graphics. It idles the main
 * looper until the product grid has rows or two toasts have appeared, waits 2 s more, and stops
 * after 15 s at most. It then lays out the window at screen size and prints every visible
 * non-empty TextView in screen order, followed by the latest toast. Last, it writes a PNG of the
 * window.
 */
package com.android.hyuntao.neicanglaojiao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.android.hyuntao.neicanglaojiao.activity.ActMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app: opens the launcher ActMain against the server named by -Dshop.server,
 * prints the texts on the screen top to bottom and draws it into target/start.png.
 * Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {

	@Test
	public void start() throws Exception {
		Activity activity = Robolectric.buildActivity(ActMain.class).setup().get();
		View decor = activity.getWindow().getDecorView();
		// end caps the whole wait at 15 s. shown stays 0 until content appears, then records when
		// the 2 s grace period began.
		long end = System.currentTimeMillis() + 15000, shown = 0;
		while (System.currentTimeMillis() < end && (shown == 0 || System.currentTimeMillis() < shown + 2000)) {
			shadowOf(Looper.getMainLooper()).idle();
			if (shown == 0 && (products(decor) || ShadowToast.shownToastCount() >= 2)) {
				shown = System.currentTimeMillis();
			}
			// The sleep gives background threads time to deliver replies between idles.
			Thread.sleep(50);
		}
		int w = decor.getResources().getDisplayMetrics().widthPixels;
		int h = decor.getResources().getDisplayMetrics().heightPixels;
		// The window is measured and laid out at the display size, so the printed positions and
		// the drawing cover a full screen.
		decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, w, h);
		List<TextView> texts = new ArrayList<TextView>();
		for (View v : all(decor, new ArrayList<View>())) {
			if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
				texts.add((TextView) v);
			}
		}
		// Sorted by top edge, then by left edge, so texts print top to bottom and left to right
		// within a row.
		texts.sort((a, b) -> top(a) != top(b) ? top(a) - top(b) : left(a) - left(b));
		System.out.println("== screen of " + activity.getClass().getSimpleName() + " ==");
		for (TextView t : texts) {
			System.out.println(t.getText());
		}
		System.out.println("== latest toast: " + ShadowToast.getTextOfLatestToast());
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// The path is relative, so the file lands in target under the working directory, which
		// must already exist.
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== drawn into target/start.png (" + w + "x" + h + ")");
	}

	private static boolean products(View decor) {
		for (View v : all(decor, new ArrayList<View>())) {
			// The cast assumes the view with this id is a GridView.
			if (v.getId() == R.id.mg_gridview && ((GridView) v).getCount() > 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Depth-first pre-order walk: each parent is added before its children, and all go into out.
	 */
	private static List<View> all(View v, List<View> out) {
		out.add(v);
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				all(((ViewGroup) v).getChildAt(i), out);
			}
		}
		return out;
	}

	private static int top(View v) {
		int[] xy = new int[2];
		v.getLocationOnScreen(xy);
		return xy[1];
	}

	private static int left(View v) {
		int[] xy = new int[2];
		v.getLocationOnScreen(xy);
		return xy[0];
	}
}
