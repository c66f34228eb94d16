package com.android.hyuntao.neicanglaojiao;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.hyuntao.neicanglaojiao.adapter.BaseListAdapter;
import com.android.hyuntao.neicanglaojiao.util.DensityUtil;
import com.android.hyuntao.neicanglaojiao.view.AppTitleBar;
import com.android.hyuntao.neicanglaojiao.view.EmptyView;
import com.android.hyuntao.neicanglaojiao.view.PullListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment made of a title bar, a hidden search bar and a pull list with an empty/fail view;
 * subclasses load the rows (setting mPageIndex themselves) and draw each one.
 */
public abstract class BaseListFragment<T> extends BaseFragment {

	/** Lets a subclass add header or footer views once the list exists, before its adapter is set. */
	public interface AddHeaderViewCallBack {
		void addHeaderView();
	}

	protected AppTitleBar mTitleBar;
	protected LinearLayout mLinearLayout;
	protected TextView mSearch;
	protected PullListView mListView;
	protected EmptyView mFileView;
	protected BaseListAdapter<T> mAdapter;
	/** The adapter's own row list. */
	protected ArrayList<T> mListData;
	private FrameLayout mListLayout;
	private AddHeaderViewCallBack mHeaderViewCallBack;

	public void setHeaderViewCallBack(AddHeaderViewCallBack callBack) {
		mHeaderViewCallBack = callBack;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fr_base_list, container, false);
		mTitleBar = (AppTitleBar) v.findViewById(R.id.titlebar);
		mLinearLayout = (LinearLayout) v.findViewById(R.id.ll_search);
		mSearch = (TextView) v.findViewById(R.id.tv_search);
		mListLayout = (FrameLayout) v.findViewById(R.id.fl_list);
		mListView = (PullListView) v.findViewById(R.id.id_pull_listview);
		mFileView = (EmptyView) v.findViewById(R.id.fv_empty);
		// Set the callback before the view is created; if it is set later, it is never called for
		// this view.
		if (mHeaderViewCallBack != null) {
			mHeaderViewCallBack.addHeaderView();
		}
		// The adapter needs mFileView and mListView found above, since putData toggles them.
		mAdapter = new PageAdapter(getActivity());
		mListView.setAdapter(mAdapter);
		// Pulls reach the subclass only if it implements the listener; unlike ListActivity, the
		// page index is not changed here.
		if (this instanceof PullListView.PullListViewListener) {
			mListView.setPullListener((PullListView.PullListViewListener) this);
		}
		return v;
	}

	protected abstract View getItemView(int position, View convertView, ViewGroup parent);

	/** Ends both the refresh and the load-more state of the list. */
	protected void loadFinish() {
		mListView.onRefreshFinish();
		mListView.onLoadFinish();
	}

	/** Leaves 50dp under the list (for a bottom bar of the host) or none. */
	protected void setMarginButtom(boolean margin) {
		// The cast needs fl_list to sit in a LinearLayout; call only after onCreateView.
		LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) mListLayout.getLayoutParams();
		param.bottomMargin = margin ? DensityUtil.dip2px(getActivity(), 50) : 0;
		mListLayout.setLayoutParams(param);
	}

	/**
	 * Rows of the list: putData replaces them for page 1 and appends them for later pages. Rows
	 * that arrive bring the list back in place of an empty or fail message shown before.
	 */
	private class PageAdapter extends BaseListAdapter<T> {

		PageAdapter(Context context) {
			super(context);
			// Shares the list object, so mListData sees every change the adapter makes.
			mListData = mData;
		}

		@Override
		public void putData(List<T> list) {
			// Reads the page the subclass set before loading: page 1 drops the old rows first.
			if (mPageIndex == 1) {
				mData.clear();
			}
			// A null or empty page 1 clears the rows but leaves the visibility of both views as it
			// was.
			if (list != null && !list.isEmpty()) {
				mFileView.setVisibility(View.GONE);
				mListView.setVisibility(View.VISIBLE);
			}
			super.putData(list);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return getItemView(position, convertView, parent);
		}
	}
}
