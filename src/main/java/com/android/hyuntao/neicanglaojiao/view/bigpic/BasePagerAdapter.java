/*
 * Base for pagers whose page objects are the views themselves: a view matches its page by
 * identity, and destroying a page detaches its view. Subclasses supply getCount and
 * instantiateItem. The pager calls setPrimaryItem repeatedly, and this class forwards it to the
 * listener only when the position differs from the last one seen.
 */
package com.android.hyuntao.neicanglaojiao.view.bigpic;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pager adapter of views that tells a listener whenever another page becomes the shown one.
 */
public abstract class BasePagerAdapter extends PagerAdapter {

	public interface OnItemChangeListener {
		void onItemChange(int currentPosition);
	}

	private OnItemChangeListener mListener;
	/**
	 * -1 matches no page, so the first primary item always counts as a change.
	 */
	private int mCurrentPosition = -1;

	public void setOnItemChangeListener(OnItemChangeListener l) {
		mListener = l;
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		if (mCurrentPosition != position) {
			mCurrentPosition = position;
			if (mListener != null) {
				mListener.onItemChange(position);
			}
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
