package com.android.hyuntao.neicanglaojiao;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.android.hyuntao.neicanglaojiao.adapter.BaseListAdapter;
import com.android.hyuntao.neicanglaojiao.view.AppTitleBar;
import com.android.hyuntao.neicanglaojiao.view.PullListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen made of a title bar and a paged pull list; subclasses load the rows and draw each one.
 */
public abstract class ListActivity<T> extends BaseActivity implements PullListView.PullListViewListener {

	protected PullListView mListView;
	protected BaseListAdapter<T> mAdapter;
	/** The adapter's own row list. */
	protected ArrayList<T> mListData;
	protected int mPageIndex = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_listview);
		// mTitleBar comes from BaseActivity; this only finds it, with no title or back button set.
		mTitleBar = (AppTitleBar) findViewById(R.id.titlebar);
		mListView = (PullListView) findViewById(R.id.id_pull_listview);
		mAdapter = new PageAdapter(this);
		mListView.setAdapter(mAdapter);
		// The page is set here, before the subclass loads it.
		mListView.setPullListener(new PullListView.PullListViewListener() {

			@Override
			public void onPullRefresh() {
				// Refresh always restarts at page 1 so putData replaces the rows.
				mPageIndex = 1;
				ListActivity.this.onPullRefresh();
			}

			@Override
			public void onPullLoadMore() {
				// Raised before the subclass loads, so it names the page being fetched.
				mPageIndex++;
				ListActivity.this.onPullLoadMore();
			}
		});
	}

	protected abstract View getItemView(int position, View convertView, ViewGroup parent);

	/** Ends both the refresh and the load-more state of the list. */
	protected void loadFinish() {
		mListView.onRefreshFinish();
		mListView.onLoadFinish();
	}

	/** Rows of the list: putData replaces them for page 1 and appends them for later pages. */
	private class PageAdapter extends BaseListAdapter<T> {

		PageAdapter(Context context) {
			super(context);
			mListData = mData;
		}

		@Override
		public void putData(List<T> list) {
			// Page 1 drops the old rows; later pages append. Unlike the fragment, no empty view is
			// toggled.
			if (mPageIndex == 1) {
				mData.clear();
			}
			super.putData(list);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return getItemView(position, convertView, parent);
		}
	}
}
