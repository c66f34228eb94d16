/*
 * Shows a paged, pull-to-refresh list of the user's account orders, fetched from the MyAccountList
 * endpoint with orderType 0. Each row shows the order number, creation time, total price, item
 * count, an optional payment name and a nested list of the order's products. PullListView gestures
 * call onPullRefresh or onPullLoadMore, which set mPageIndex and then call getOrder. Its callback
 * passes the parsed AccountEntity rows to mAdapter and switches between the empty or failure view
 * and the list, while getItemView binds rows from mListData. mPageIndex is the shared state: it
 * names the page being requested and is stepped back when a later page fails.
 */
package com.android.hyuntao.neicanglaojiao.frament;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.hyuntao.neicanglaojiao.BaseListFragment;
import com.android.hyuntao.neicanglaojiao.R;
import com.android.hyuntao.neicanglaojiao.adapter.GoodsOrderInnerCancelAdapter;
import com.android.hyuntao.neicanglaojiao.contant.IpAddress;
import com.android.hyuntao.neicanglaojiao.contant.ShareCookie;
import com.android.hyuntao.neicanglaojiao.model.AccountEntity;
import com.android.hyuntao.neicanglaojiao.model.AccountModel;
import com.android.hyuntao.neicanglaojiao.model.PaymentModel;
import com.android.hyuntao.neicanglaojiao.model.SimpleProductOrderModel;
import com.android.hyuntao.neicanglaojiao.view.MeasureListView;
import com.android.hyuntao.neicanglaojiao.view.PullListView;
import com.android.support.httpclient.HttpCallBack;
import com.android.support.httpclient.HttpClientAsync;
import com.android.support.httpclient.HttpParams;

import java.util.ArrayList;

public class FrGoodsOrderCancel extends BaseListFragment<AccountModel> implements
        PullListView.PullListViewListener {

    /**
     * Refers only to the inner adapter created by the most recent getItemView call; every bind
     * creates a new one, so this field is not tied to any particular row.
     */
    private GoodsOrderInnerCancelAdapter adapter;
    /**
     * Registers this fragment as the pull listener, hides the title bar, then starts a refresh.
     * The framework calls onResume after this method, so the first display also reaches the
     * refresh in onResume.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mListView.setPullListener(this);
        mTitleBar.setVisibility(View.GONE);
        setMarginButtom(false);
        mListView.setFooterDividersEnabled(false);
        mListView.startOnRefresh();
    }

    /**
     * Refreshes each time the fragment comes back to the foreground. The null check covers the
     * case where the base class has not yet provided the list view.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(mListView!=null){
            mListView.startOnRefresh();
        }
    }

    @Override
    protected View getItemView(final int position,  View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row inflates item_goodsorder, caches its child views in a ViewHolder stored as the
        // view's tag, and hides ll_buttom once. Recycled rows reuse that holder, and ll_buttom
        // stays hidden because nothing here makes it visible again.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(getActivity()).inflate(
                    R.layout.item_goodsorder, null);
            holder.ml_list=(MeasureListView)convertView.findViewById(R.id.ml_list);
            holder.tv_num=(TextView)convertView.findViewById(R.id.tv_num);
            holder.tv_time=(TextView)convertView.findViewById(R.id.tv_time);
            holder.tv_allprice=(TextView)convertView.findViewById(R.id.tv_allprice);
            holder.tv_paytype=(TextView)convertView.findViewById(R.id.tv_paytype);
            holder.tv_cancel=(TextView)convertView.findViewById(R.id.tv_cancel);
            holder.ll_buttom=(LinearLayout)convertView.findViewById(R.id.ll_buttom);
            holder.tv_gopay=(TextView)convertView.findViewById(R.id.tv_gopay);
            holder.ll_buttom.setVisibility(View.GONE);
            holder.tv_goodsnum=(TextView)convertView.findViewById(R.id.tv_goodsnum);
            holder.ll_pay=(LinearLayout)convertView.findViewById(R.id.ll_pay);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AccountModel bean = mListData.get(position);
        if (bean != null) {
            // Example: a total price of 25.5 shows as ￥25.5, and a product count of 3 shows as
            // (共3件商品).
            holder.tv_allprice.setText("￥"+bean.getTotalPrice());
            holder.tv_goodsnum.setText("(共"+bean.getProductNum()+"件商品)");
            holder.tv_num.setText(bean.getAccountNum());
            holder.tv_time.setText(bean.getCreateTime());
            PaymentModel payModel=bean.getPaymentModel();
            // Both branches set visibility explicitly, because a recycled row may still show the
            // payment line from the order it displayed before.
            if(payModel!=null){
                holder.ll_pay.setVisibility(View.VISIBLE);
                holder.tv_paytype.setText(payModel.getName());
            }else{
                holder.ll_pay.setVisibility(View.GONE);
            }
            ArrayList<SimpleProductOrderModel> orders=bean.getProductOrders();
            if(orders!=null){
                holder.ml_list.setVisibility(View.VISIBLE);
                // A new GoodsOrderInnerCancelAdapter is created on each bind, so a recycled row
                // does not keep the previous order's product list.
                adapter=new GoodsOrderInnerCancelAdapter(getActivity());
                holder.ml_list.setAdapter(adapter);
                adapter.putNewData(orders);
            }else{
                holder.ml_list.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    @Override
    public void onPullRefresh() {
        // A pull-to-refresh always restarts paging at page 1.
        mPageIndex = 1;
        getOrder();
    }

    @Override
    public void onPullLoadMore() {
        // Advances to the next page before requesting it; onHttpFailure undoes this step if the
        // request fails.
        mPageIndex++;
        getOrder();
    }
    /**
     * Requests page mPageIndex with a page size of 10 and orderType 0, sending the stored login
     * token. The response is parsed as AccountEntity and handled in the callbacks below.
     */
    private void getOrder(){
        HttpClientAsync client = HttpClientAsync.getInstance();
        HttpParams params = new HttpParams();
        params.put("token", ShareCookie.getToken());
        params.put("pageIndex", mPageIndex);
        params.put("pageSize", 10);
        params.put("orderType", 0);
        client.get(IpAddress.getUrl("/MyAccountList.htm"), params, new HttpCallBack() {
            @Override
            public void onHttpStarted() {
            }

            @Override
            public void onHttpSuccess(Object obj) {
                AccountEntity bean = (AccountEntity) obj;
                if (bean != null) {
                    ArrayList<AccountModel> data = bean.getData();
                    mAdapter.putData(data);
                    // On page 1, an empty or null result shows the empty message in mFileView. Any
                    // later page hides mFileView and shows the list, even when that page returned
                    // no rows.
                    if (mPageIndex == 1) {
                        if (data == null || data.size() < 1) {
                            mFileView.showEmptyMsg(mListView);
                        }
                    } else {
                        mFileView.setVisibility(View.GONE);
                        mListView.setVisibility(View.VISIBLE);
                    }
                }
                // Both finish calls run whether or not bean was null, so either gesture's loading
                // state is ended.
                mListView.onLoadFinish();
                mListView.onRefreshFinish();
            }

            @Override
            public void onHttpFailure(Exception ex, String errorMsg) {
                EmptyViewUtil.showFailView(getActivity(), mListView, mFileView, errorMsg,
                        mPageIndex);
                // Rolls back the page that onPullLoadMore advanced, so the next load-more asks for
                // the same page. For example, a failed page 3 leaves mPageIndex at 2, and the next
                // pull requests page 3 again. Page 1 is never decremented.
                if (mPageIndex > 1) {
                    mPageIndex--;
                }
            }
        }, AccountEntity.class);
    }
    /**
     * Caches one row's child views so recycled rows skip the findViewById lookups.
     */
    class ViewHolder {
        private MeasureListView ml_list;
        private TextView tv_num,tv_time;
        private TextView tv_allprice;
        private TextView tv_paytype;
        private TextView tv_cancel;// 取消订单
        private LinearLayout ll_buttom;// 下方操作按钮
        private TextView tv_gopay;
        private TextView tv_goodsnum;
        private LinearLayout ll_pay;
    }
}
