/*
 * Shows the all-products screen and lets the user narrow it by category. The title bar's more
 * button opens the category dialog with this screen as its listener, and the category handed back
 * through onSecondCategory replaces the title text.
 */
package com.android.hyuntao.neicanglaojiao.activity;

import android.os.Bundle;
import android.view.View;

import com.android.hyuntao.neicanglaojiao.BaseActivity;
import com.android.hyuntao.neicanglaojiao.R;
import com.android.hyuntao.neicanglaojiao.listener.ProductSecondCategoryListener;
import com.android.hyuntao.neicanglaojiao.model.ProductCategoryModel;

/**
 * All products (FrHome's footer). The title bar's "分类" opens the category panel; the picked
 * category shows in the title.
 */
public class ActAllProduct extends BaseActivity implements ProductSecondCategoryListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_all_product);
		// setTitleName assigns mTitleBar, so it has to run before the two title bar calls below.
		setTitleName("全部商品");
		mTitleBar.setMoreText("分类");
		mTitleBar.setMoreOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ShopKindRightDialog dialog = new ShopKindRightDialog(ActAllProduct.this, "", ActAllProduct.this);
				dialog.start();
				dialog.show();
			}
		});
	}

	@Override
	public void onSecondCategory(ProductCategoryModel model) {
		mTitleBar.setTitle(model.getCategoryTitle());
	}
}
