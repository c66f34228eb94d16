/*
 * Holds four fixed labels set at construction and shows each one as a text cell, reusing recycled
 * cells.
 */
package com.android.hyuntao.neicanglaojiao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.hyuntao.neicanglaojiao.R;

import java.util.Arrays;

/**
 * The four fixed entries of the home screen, in the order of FrHome's item clicks.
 */
public class HomeCenterAdapter extends BaseListAdapter<String> {

	public HomeCenterAdapter(Context context) {
		super(context);
		// Position 0 is the first label and position 3 the last. A call to putNewData or putData
		// would replace or extend these labels.
		mData.addAll(Arrays.asList("企业介绍", "企业新闻", "宣传视频", "门店导航"));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView cell = (TextView) (convertView != null ? convertView
				: LayoutInflater.from(mContext).inflate(R.layout.item_home_center, parent, false));
		cell.setText(getItem(position));
		return cell;
	}
}
