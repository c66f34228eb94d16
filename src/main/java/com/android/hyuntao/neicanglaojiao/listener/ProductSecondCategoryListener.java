package com.android.hyuntao.neicanglaojiao.listener;

import com.android.hyuntao.neicanglaojiao.model.ProductCategoryModel;

/**
 * Told which second-level product category was picked.
 */
public interface ProductSecondCategoryListener {
	/**
	 * SecondCategoryAdapter closes its dialog right after this returns.
	 */
	void onSecondCategory(ProductCategoryModel model);
}
