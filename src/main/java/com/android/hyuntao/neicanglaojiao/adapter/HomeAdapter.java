/*
 * Draws each product as a cell with its network image and name. Tapping the cell opens
 * ActGoodsDetail for that product.
 */
package com.android.hyuntao.neicanglaojiao.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.hyuntao.neicanglaojiao.R;
import com.android.hyuntao.neicanglaojiao.activity.ActGoodsDetail;
import com.android.hyuntao.neicanglaojiao.model.SimpleProductModel;
import com.android.hyuntao.neicanglaojiao.util.ImageLoader;

/**
 * Product cells (image and name); a click opens the product's detail screen.
 */
public class HomeAdapter extends BaseListAdapter<SimpleProductModel> {

	public HomeAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new cell is inflated on each call, so no listener or image from another product
		// carries over.
		View cell = LayoutInflater.from(mContext).inflate(R.layout.item_home_product, parent, false);
		// Final so the click listener below still holds this cell's product when the cell is
		// tapped.
		final SimpleProductModel model = getItem(position);
		ImageView iv = (ImageView) cell.findViewById(R.id.iv_product_image);
		ImageLoader.getInstance(mContext).loadNetImage(model.getProductImage(), iv);
		((TextView) cell.findViewById(R.id.tv_product_name)).setText(model.getProductName());
		cell.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, ActGoodsDetail.class);
				// The product id travels under the "name" extra key.
				intent.putExtra("name", model.getProductId());
				mContext.startActivity(intent);
			}
		});
		return cell;
	}
}
