/*
 * Slides in a dialog from the right, two thirds of the screen wide, listing the second-level
 * product categories under the first-level id given to the constructor. start() begins a list
 * refresh. Both refresh and load-more call getData, which posts the bindId and the class id. Each
 * response is shown after a synthetic "全部分类" entry that carries the first-level id, and putNewData
 * hands the list to the adapter. A failed request shows only that entry plus a toast. Choices are
 * handled by SecondCategoryAdapter through the listener it receives.
 */
package com.android.hyuntao.neicanglaojiao.activity;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.android.hyuntao.neicanglaojiao.BaseApplication;
import com.android.hyuntao.neicanglaojiao.R;
import com.android.hyuntao.neicanglaojiao.adapter.SecondCategoryAdapter;
import com.android.hyuntao.neicanglaojiao.contant.IpAddress;
import com.android.hyuntao.neicanglaojiao.listener.ProductSecondCategoryListener;
import com.android.hyuntao.neicanglaojiao.model.ProductCategoryEntity;
import com.android.hyuntao.neicanglaojiao.model.ProductCategoryModel;
import com.android.hyuntao.neicanglaojiao.util.DensityUtil;
import com.android.hyuntao.neicanglaojiao.util.ToastUtil;
import com.android.hyuntao.neicanglaojiao.view.AppTitleBar;
import com.android.hyuntao.neicanglaojiao.view.PullListView;
import com.android.support.httpclient.HttpCallBack;
import com.android.support.httpclient.HttpClientAsync;
import com.android.support.httpclient.HttpParams;

import java.util.ArrayList;

public class ShopKindRightDialog extends Dialog implements HttpCallBack, PullListView.PullListViewListener {

	/**
	 * Its pull events come back to this dialog as onPullRefresh and onPullLoadMore.
	 */
	protected PullListView mListView;
	private SecondCategoryAdapter adapter;
	AppTitleBar mTitleBar;
	private String mKindId;
	private ProductSecondCategoryListener listener;
	/**
	 * @param userGoodsClassId
	 *            //一级分类ID
	 */
	public ShopKindRightDialog(Activity context, String userGoodsClassId,ProductSecondCategoryListener listener) {
		// The whole view is built here, so the dialog is ready to show once constructed and needs
		// only start() to fetch data.
		super(context);
		this.mKindId = userGoodsClassId;
		this.listener = listener;
		initView(context);
	}

	private void initView(Activity context) {
		View view = LayoutInflater.from(context).inflate(R.layout.layout_listview, null);
		mListView = (PullListView) view.findViewById(R.id.id_pull_listview);
		mListView.setPullListener(this);
		adapter = new SecondCategoryAdapter(context,listener,this);
		mListView.setAdapter(adapter);
		mTitleBar = (AppTitleBar) view.findViewById(R.id.titlebar);
		mTitleBar.setTitle("产品分类");
		mTitleBar.setBackImage(R.drawable.back_black);
		// The back icon is made an 18dp square.
		ViewGroup.LayoutParams param = mTitleBar.mTitleBack.getLayoutParams();
		int width = DensityUtil.dip2px(context, 18);
		param.width = width;
		param.height = width;
		mTitleBar.mTitleBack.setLayoutParams(param);
		// Android requires requestWindowFeature before setContentView, so these two calls must
		// stay in this order.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(view);
		Window window = this.getWindow();
		window.setGravity(Gravity.RIGHT);
		window.setWindowAnimations(R.style.PopupAnimation);
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		WindowManager.LayoutParams lp = window.getAttributes();
		// Divides before multiplying: a width of 1080 gives 360 * 2 = 720, and 1081 also gives
		// 720.
		lp.width = BaseApplication.mWidth / 3 * 2;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		mTitleBar.setBackOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	public void start() {
		// Called after construction to trigger the first fetch through onPullRefresh.
		mListView.startOnRefresh(null);
	}

	/**
	 * The same request serves both refresh and load-more; the response is parsed as
	 * ProductCategoryEntity, with this dialog as the callback.
	 */
	private void getData(String kindId) {
		HttpClientAsync client = HttpClientAsync.getInstance();
		HttpParams param = new HttpParams();
		param.put("bindId", "10017");
		param.put("userGoodsClassId", kindId);
		client.post(IpAddress.getUrl("/company/ProductSecondCategory.htm"), param, this, ProductCategoryEntity.class);
	}

	@Override
	public void onHttpFailure(Exception e, String message) {
		// On failure the list still holds the "all" entry, so the whole first-level class can
		// still be picked.
		ArrayList<ProductCategoryModel> list = initProductCategoryModel();
		adapter.putNewData(list);
		ToastUtil.showMessage(message);
		mListView.onRefreshFinish();
		mListView.onLoadFinish();
	}

	@Override
	public void onHttpStarted() {

	}

	@Override
	public void onHttpSuccess(Object obj) {
		ProductCategoryEntity entity = (ProductCategoryEntity) obj;
		// A null entity leaves the adapter untouched, but both loading states are still finished
		// below.
		if (entity != null) {
			ArrayList<ProductCategoryModel> list = initProductCategoryModel();
			ArrayList<ProductCategoryModel> data = entity.getData();
			// Either way the synthetic entry comes first; with no data it is the only item.
			if (data != null) {
				list.addAll(data);
				adapter.putNewData(list);
			}else{ 
				adapter.putNewData(list);
			}
		}
		// Both refresh and load-more states are ended, since either pull may have started this
		// request.
		mListView.onRefreshFinish();
		mListView.onLoadFinish();
	}

	/**
	 * Builds a new list each call whose single item uses the first-level id with the "all
	 * categories" title.
	 */
	private ArrayList<ProductCategoryModel> initProductCategoryModel() {
	    ArrayList<ProductCategoryModel> list = new ArrayList<ProductCategoryModel>();
		ProductCategoryModel model = new ProductCategoryModel();
		model.setCategoryId(mKindId);
		model.setCategoryTitle("全部分类");
		list.add(model);
		return list;
	}

	@Override
	public void onPullRefresh() {
		getData(mKindId);
	}

	@Override
	public void onPullLoadMore() {
		// Load-more sends the same request as refresh, with no paging parameter.
		getData(mKindId);
	}
}
