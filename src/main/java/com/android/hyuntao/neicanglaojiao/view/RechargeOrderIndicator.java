/*
 * Tab row built from the TextView children declared in the layout. Once inflation finishes, each
 * child gets a click listener that reports its index, and the first tab is shown selected. A click
 * only notifies the listener. The highlight changes only when setTabsDisplay is called, and that
 * call recolors every child.
 */
package com.android.hyuntao.neicanglaojiao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.hyuntao.neicanglaojiao.R;

/**
 * Row of tabs: the TextView children declared inside it in the layout. A click on a tab tells the
 * listener its index; setTabsDisplay marks one tab selected.
 */
public class RechargeOrderIndicator extends LinearLayout {

	public interface OnTopIndicatorListener {
		void onIndicatorSelected(int index);
	}

	private OnTopIndicatorListener mListener;

	public RechargeOrderIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// This runs in onFinishInflate because the layout's children exist only after inflation.
		// The index is copied into a final local so each listener keeps its own value.
		for (int i = 0; i < getChildCount(); i++) {
			final int index = i;
			getChildAt(i).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mListener != null) {
						mListener.onIndicatorSelected(index);
					}
				}
			});
		}
		setTabsDisplay(getContext(), 0);
	}

	public void setOnTopIndicatorListener(OnTopIndicatorListener l) {
		mListener = l;
	}

	public void setTabsDisplay(Context context, int index) {
		for (int i = 0; i < getChildCount(); i++) {
			// The cast requires every child to be a TextView; any other child throws
			// ClassCastException.
			TextView tab = (TextView) getChildAt(i);
			// An index outside 0..count-1, such as -1, leaves every tab unselected.
			boolean on = i == index;
			tab.setTextColor(context.getResources().getColor(on ? R.color.cell_on_text : R.color.cell_off_text));
			tab.setBackgroundResource(on ? R.color.cell_on_bg : R.color.cell_off_bg);
		}
	}
}
