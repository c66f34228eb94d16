/*
 * Draws top-up amounts as a grid in which only the cell at choseNum is highlighted. Tapping a cell
 * moves the highlight, redraws the grid and tells the listener the tapped position.
 */
package com.android.hyuntao.neicanglaojiao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.hyuntao.neicanglaojiao.R;

/**
 * Grid of top-up amounts ("10元"); a cell's own click selects it and tells the listener.
 */
public class ChongzhiAdapter extends BaseListAdapter<String> {

	public interface OnPhoneClickListener {
		void onPhoneClick(int position);
	}

	/** The selected slot; every new grid starts at the first one. */
	public static int choseNum = 0;
	private OnPhoneClickListener mListener;

	public ChongzhiAdapter(Context context) {
		super(context);
		// Because choseNum is static, this reset also moves the highlight of any other live
		// ChongzhiAdapter.
		choseNum = 0;
	}

	public void setOnPhoneClickListener(OnPhoneClickListener l) {
		mListener = l;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		TextView cell = (TextView) (convertView != null ? convertView
				: LayoutInflater.from(mContext).inflate(R.layout.item_chongzhi, parent, false));
		// Colour and background are set in both branches, so a recycled cell never keeps the
		// highlight of the amount it showed before.
		boolean on = position == choseNum;
		cell.setText(getItem(position) + "元");
		cell.setTextColor(mContext.getResources().getColor(on ? R.color.cell_on_text : R.color.cell_off_text));
		cell.setBackgroundResource(on ? R.color.cell_on_bg : R.color.cell_off_bg);
		cell.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				choseNum = position;
				notifyDataSetChanged();
				if (mListener != null) {
					mListener.onPhoneClick(position);
				}
			}
		});
		return cell;
	}
}
