package com.android.hyuntao.neicanglaojiao.frament;

import android.app.Activity;
import android.view.View;

import com.android.hyuntao.neicanglaojiao.util.StringUtil;
import com.android.hyuntao.neicanglaojiao.util.ToastUtil;
import com.android.hyuntao.neicanglaojiao.view.EmptyView;
import com.android.hyuntao.neicanglaojiao.view.PullListView;

/**
 * Shows a failed list request: in place of the list for page 1, as a toast for later pages.
 */
public class EmptyViewUtil {

	public static void showFailView(Activity activity, PullListView listView, EmptyView failView,
			String msg, int page) {
		if (page == 1) {
			listView.setVisibility(View.GONE);
			// An empty message falls back to the default text.
			failView.setText(StringUtil.isEmpty(msg) ? "加载失败，请稍后重试" : msg);
			failView.setVisibility(View.VISIBLE);
		} else {
			// Later pages keep the rows already shown.
			ToastUtil.showMessage(msg);
		}
		// Runs for every page so both pull states end either way.
		listView.onRefreshFinish();
		listView.onLoadFinish();
	}
}
