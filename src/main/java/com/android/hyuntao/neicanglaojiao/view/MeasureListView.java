package com.android.hyuntao.neicanglaojiao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * List measured to the full height of its rows, for use inside a scrolling parent.
 */
public class MeasureListView extends ListView {

	public MeasureListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A huge AT_MOST bound makes the list measure every row; the shift keeps the size off the
		// mode bits.
		super.onMeasure(widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
