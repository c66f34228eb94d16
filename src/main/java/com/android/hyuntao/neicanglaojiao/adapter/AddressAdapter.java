/*
 * Draws each address region as one text row showing the model's name, reusing a recycled row when
 * the list offers one.
 */
package com.android.hyuntao.neicanglaojiao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.hyuntao.neicanglaojiao.R;
import com.android.hyuntao.neicanglaojiao.model.SyncAddressModel;

/**
 * Rows of address region names.
 */
public class AddressAdapter extends BaseListAdapter<SyncAddressModel> {

	public AddressAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The root of item_address must be a TextView, since both new and recycled rows are cast
		// to one.
		TextView row = (TextView) (convertView != null ? convertView
				: LayoutInflater.from(mContext).inflate(R.layout.item_address, parent, false));
		row.setText(getItem(position).getName());
		return row;
	}
}
