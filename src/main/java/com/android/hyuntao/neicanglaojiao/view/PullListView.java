package com.android.hyuntao.neicanglaojiao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

import com.android.hyuntao.neicanglaojiao.util.DensityUtil;

/**
 * List that refreshes on a pull down at its top and loads more once scrolling stops at its last row.
 */
public class PullListView extends ListView implements AbsListView.OnScrollListener {

	public interface PullListViewListener {
		void onPullRefresh();

		void onPullLoadMore();
	}

	private PullListViewListener mListener;
	private boolean mRefreshing;
	private boolean mLoading;
	/**
	 * -1 marks that no pull is being tracked.
	 */
	private float mDownY = -1;

	public PullListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(this);
	}

	public void setPullListener(PullListViewListener l) {
		mListener = l;
	}

	public void startOnRefresh() {
		// Set before the callback, so pulls and load-more are ignored until onRefreshFinish.
		mRefreshing = true;
		if (mListener != null) {
			mListener.onPullRefresh();
		}
	}

	/** Same as startOnRefresh(); callers pass their activity or null, which is not used. */
	public void startOnRefresh(Context context) {
		startOnRefresh();
	}

	public void onRefreshFinish() {
		// Must follow every refresh, or pulls and load-more stay blocked.
		mRefreshing = false;
	}

	public void onLoadFinish() {
		mLoading = false;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Fires only when scrolling stops with the last row visible; an empty list also passes, as
		// -1 >= -1.
		if (scrollState == SCROLL_STATE_IDLE && mListener != null && !mLoading && !mRefreshing
				&& getLastVisiblePosition() >= getCount() - 1) {
			// Blocks repeat loads until onLoadFinish.
			mLoading = true;
			mListener.onPullLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// A row that takes the touch hides the DOWN from onTouchEvent; the list sees it here.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mDownY = ev.getY();
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// A pull of 60dp while the first row sits at the top starts one refresh.
			boolean atTop = getFirstVisiblePosition() == 0
					&& (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
			if (mDownY >= 0 && atTop && !mRefreshing && mListener != null
					&& ev.getY() - mDownY > DensityUtil.dip2px(getContext(), 60)) {
				// Cleared so one gesture starts at most one refresh.
				mDownY = -1;
				startOnRefresh();
			}
			break;
		default:
			// UP, CANCEL and every other action end the tracking.
			mDownY = -1;
			break;
		}
		return super.onTouchEvent(ev);
	}
}
