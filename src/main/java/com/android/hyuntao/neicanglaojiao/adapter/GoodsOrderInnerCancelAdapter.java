/*
 * Draws each product order as a vertical stack with one image-and-name view per product it holds.
 * The images are loaded from the network through ImageLoader.
 */
package com.android.hyuntao.neicanglaojiao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.hyuntao.neicanglaojiao.R;
import com.android.hyuntao.neicanglaojiao.model.OrderProductModel;
import com.android.hyuntao.neicanglaojiao.model.SimpleProductModel;
import com.android.hyuntao.neicanglaojiao.model.SimpleProductOrderModel;
import com.android.hyuntao.neicanglaojiao.util.ImageLoader;

import java.util.ArrayList;

/**
 * Product orders of an account order: each row lists the image and name of every product in it.
 */
public class GoodsOrderInnerCancelAdapter extends BaseListAdapter<SimpleProductOrderModel> {

	public GoodsOrderInnerCancelAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh container is built on each call, so its child count always matches this order's
		// products.
		LinearLayout row = new LinearLayout(mContext);
		row.setOrientation(LinearLayout.VERTICAL);
		ArrayList<OrderProductModel> products = getItem(position).getOrderProducts();
		// With no product list the row is an empty container. Entries without a product are
		// skipped, so an order with three entries, one of them missing its product, shows two
		// lines.
		if (products != null) {
			for (OrderProductModel op : products) {
				SimpleProductModel product = op.getSimpleProduct();
				if (product == null) {
					continue;
				}
				// Inflated against row for its layout params but not attached, so the addView call
				// below adds it exactly once.
				View item = LayoutInflater.from(mContext).inflate(R.layout.item_inner_order, row, false);
				ImageView iv = (ImageView) item.findViewById(R.id.iv_inner_image);
				ImageLoader.getInstance(mContext).loadNetImage(product.getProductImage(), iv);
				((TextView) item.findViewById(R.id.tv_inner_name)).setText(product.getProductName());
				row.addView(item);
			}
		}
		return row;
	}
}
