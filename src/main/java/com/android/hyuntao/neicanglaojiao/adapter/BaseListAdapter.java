/*
 * Keeps the rows of every list adapter in one list that getCount and getItem read, with the
 * position doubling as the item id.
 */
package com.android.hyuntao.neicanglaojiao.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared base of the list adapters: holds the rows, putNewData replaces them and putData appends.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

	protected Context mContext;
	protected ArrayList<T> mData = new ArrayList<T>();

	public BaseListAdapter(Context context) {
		this.mContext = context;
	}

	public void putNewData(List<T> list) {
		mData.clear();
		// Clearing first and then going through putData means subclass overrides of putData also
		// run on a full replace.
		putData(list);
	}

	public void putData(List<T> list) {
		if (list != null) {
			mData.addAll(list);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public T getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
