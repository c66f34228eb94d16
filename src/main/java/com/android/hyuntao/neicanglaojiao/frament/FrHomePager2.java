/*
 * Shows one page of type-2 products in a grid. Apart from the type, it loads data like
 * FrHomePager1: the request starts in onCreate with the inherited page index and a size of 6, and
 * a successful response replaces the data of an adapter that is created once and rebound in
 * onCreateView. It also has a helper that gives the first half of a grid's items the same height.
 */
package com.android.hyuntao.neicanglaojiao.frament;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.android.hyuntao.neicanglaojiao.BaseFragment;
import com.android.hyuntao.neicanglaojiao.R;
import com.android.hyuntao.neicanglaojiao.adapter.HomeAdapter;
import com.android.hyuntao.neicanglaojiao.contant.IpAddress;
import com.android.hyuntao.neicanglaojiao.model.SimpleProductEntity;
import com.android.hyuntao.neicanglaojiao.util.NetWorkUtil;
import com.android.hyuntao.neicanglaojiao.util.StringUtil;
import com.android.hyuntao.neicanglaojiao.util.ToastUtil;
import com.android.hyuntao.neicanglaojiao.view.MeasureGridView;
import com.android.support.httpclient.HttpCallBack;
import com.android.support.httpclient.HttpClientAsync;
import com.android.support.httpclient.HttpParams;

public class FrHomePager2 extends BaseFragment {
	private MeasureGridView mg_gridview;
	private HomeAdapter adapter;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v=LayoutInflater.from(getActivity()).inflate(R.layout.fr_home_pager, null);
		mg_gridview=(MeasureGridView) v.findViewById(R.id.mg_gridview);
		// Reusing the adapter keeps the loaded products when the pager rebuilds this fragment's
		// view.
		if (adapter == null) {
			adapter=new HomeAdapter(getActivity());
		}
		mg_gridview.setAdapter(adapter);
		return v;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Type 2 is the same value FrHome uses for its second tab.
		loadProduct(2);
	}
	
	private void loadProduct(int type) {
		HttpClientAsync client = HttpClientAsync.getInstance();
		HttpParams params = new HttpParams();
		params.put("bindId", "10017");
		params.put("pageIndex",mPageIndex);
		params.put("pageSize", 6);
		params.put("type", type);
		client.get(IpAddress.getUrl("/company/IndexProducts.htm"),params, new HttpCallBack() {
					@Override
					public void onHttpStarted() {
					}

					@Override
					public void onHttpSuccess(Object obj) {
						SimpleProductEntity entity=(SimpleProductEntity) obj;
						if (entity != null) {
							adapter.putNewData(entity.getData());
						}
					}

					@Override
					public void onHttpFailure(Exception e, String message) {
						// Failure messages follow the same order as in the other pager, and no
						// retry is made.
						dismissWaitingDialog();
						if (!NetWorkUtil.isNetworkConnected(getActivity())) {
							ToastUtil.showMessage("没有网络");
						} else if (!StringUtil.isEmpty(message)) {
							ToastUtil.showMessage(message);
						} else {
							ToastUtil.showMessage("获取数据失败，请稍后重试");
						}
					}
				}, SimpleProductEntity.class);
	}
	
	/** 
	 *把前半数子项的高度设为其中的最大高度
	 */  
	private void setHeight(GridView listView) {  
	    ListAdapter listAdapter = listView.getAdapter();   
	    if (listAdapter != null) {  
		    // Halves the item count, rounding up: 7 items give 4 and 6 give 3.
		    int itemNum=listAdapter.getCount();
		    if (itemNum%2==1) {
		    	itemNum=(itemNum+1)/2;
			}else {
				itemNum=itemNum/2;
			}
		    int maxHeight=0;
		    for (int i = 0; i < itemNum; i++) {  
		        View listItem = listAdapter.getView(i, null, listView); 
		        // measure(0, 0) passes an UNSPECIFIED spec in both directions, so each item
		        // reports its natural size.
		        listItem.measure(0, 0);  //计算子项View 的宽高
		        int thisHeight=listItem.getMeasuredHeight();
		        // Ties also update, which gives the same maximum. For example, heights 200, 240
		        // and 220 give 240.
		        if (maxHeight<=thisHeight) {
		        	maxHeight=thisHeight;
				}
		    }
		    // getView is called with a null convertView, so the heights are set on freshly created
		    // item views.
		    for (int i = 0; i < itemNum; i++) {  
		        View listItem = listAdapter.getView(i, null, listView); 
		        ViewGroup.LayoutParams params = listItem.getLayoutParams(); 
		        params.height=maxHeight;
		        listItem.setLayoutParams(params);
		    } 
	    }
	}
}
