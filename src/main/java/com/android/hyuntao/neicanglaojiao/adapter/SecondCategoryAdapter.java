/*
 * Lists second-level categories as text rows inside a dialog. Each row's click passes its category
 * to the listener given at construction, then closes the dialog it was given.
 */
package com.android.hyuntao.neicanglaojiao.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.hyuntao.neicanglaojiao.R;
import com.android.hyuntao.neicanglaojiao.listener.ProductSecondCategoryListener;
import com.android.hyuntao.neicanglaojiao.model.ProductCategoryModel;

/**
 * Rows of second-level categories; a row click hands the category to the listener and closes the
 * dialog.
 */
public class SecondCategoryAdapter extends BaseListAdapter<ProductCategoryModel> {

	private ProductSecondCategoryListener mListener;
	private Dialog mDialog;

	/**
	 * A click uses both the listener and the dialog without null checks, so both must be non-null.
	 */
	public SecondCategoryAdapter(Context context, ProductSecondCategoryListener listener, Dialog dialog) {
		super(context);
		mListener = listener;
		mDialog = dialog;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) (convertView != null ? convertView
				: LayoutInflater.from(mContext).inflate(R.layout.item_second_category, parent, false));
		// Final so the listener built below reports this row's category. Rebinding a recycled row
		// replaces that listener.
		final ProductCategoryModel model = getItem(position);
		row.setText(model.getCategoryTitle());
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mListener.onSecondCategory(model);
				mDialog.dismiss();
			}
		});
		return row;
	}
}
