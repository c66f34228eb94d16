package com.android.hyuntao.neicanglaojiao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Message shown in place of a list that has no rows or failed to load.
 */
public class EmptyView extends TextView {

	public EmptyView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Hides the list and shows "暂无数据" in its place. */
	public void showEmptyMsg(ListView listView) {
		// The list is not shown again here; the caller must make it visible when rows arrive.
		listView.setVisibility(GONE);
		setText("暂无数据");
		setVisibility(VISIBLE);
	}
}
