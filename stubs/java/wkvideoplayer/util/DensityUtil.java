// Replacement for the outside video player library wkvideoplayer (not served by any registry):
// screen size helpers, written from the app's callers.
package wkvideoplayer.util;

import android.content.Context;

/** Screen size in pixels and dip conversion from the display metrics. */
public class DensityUtil {

	public static float getWidthInPx(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static float getHeightInPx(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static int dip2px(Context context, float dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
