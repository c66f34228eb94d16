/*
 * Shows a paged, pull-to-refresh list of the user's account orders, fetched from the MyAccountList
 * endpoint with orderType 50. Each row shows the order number, creation time, total price, item
 * count, the payment name when one is present, and a nested list of products. PullListView
 * gestures reach onPullRefresh or onPullLoadMore, which set mPageIndex before getOrder sends the
 * request. The callback hands the parsed rows to mAdapter and toggles the empty or failure view,
 * and getItemView later binds each row from mListData. mPageIndex is shared between the gesture
 * handlers and the callbacks, and a failed later page steps it back by one.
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
import com.android.hyuntao.neicanglaojiao.adapter.GoodsOrderInnerOverAdapter;
import com.android.hyuntao.neicanglaojiao.contant.IpAddress;
import com.android.hyuntao.neicanglaojiao.contant.ShareCookie;
import com.android.hyuntao.neicanglaojiao.model.AccountEntity;
import com.android.hyuntao.neicanglaojiao.model.AccountModel;
import com.android.hyuntao.neicanglaojiao.model.PaymentModel;
import com.android.hyuntao.neicanglaojiao.model.SimpleProductOrderModel;
import com.android.hyuntao.neicanglaojiao.util.StringUtil;
import com.android.hyuntao.neicanglaojiao.view.MeasureListView;
import com.android.hyuntao.neicanglaojiao.view.PullListView;
import com.android.support.httpclient.HttpCallBack;
import com.android.support.httpclient.HttpClientAsync;
import com.android.support.httpclient.HttpParams;

import java.util.ArrayList;

public class FrGoodsOrderOver extends BaseListFragment<AccountModel> implements
        PullListView.PullListViewListener {

    /**
     * Refers only to the inner adapter from the most recent bind; each row gets its own new
     * instance in getItemView.
     */
    private GoodsOrderInnerOverAdapter adapter;
    /**
     * Registers the pull listener and hides the title bar before starting a refresh. onResume
     * follows this call in the fragment lifecycle and refreshes again.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mListView.setPullListener(this);
        mTitleBar.setVisibility(View.GONE);
        setMarginButtom(false);
        mListView.startOnRefresh();
    }

    /**
     * Refreshes each time the fragment returns to the foreground; the null check covers the case
     * where the base class has not yet set up the list view.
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
        // Only a newly inflated row looks up its child views, hides ll_buttom and stores the
        // holder as its tag. Recycled rows get the holder back from the tag, and ll_buttom stays
        // hidden because nothing here shows it again.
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
            holder.tv_goodsnum=(TextView)convertView.findViewById(R.id.tv_goodsnum);
            holder.ll_buttom.setVisibility(View.GONE);
            holder.ll_pay=(LinearLayout)convertView.findViewById(R.id.ll_pay);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AccountModel bean = mListData.get(position);
        if (bean != null) {
            // Example: a total price of 99 shows as ￥99, and a product count of 2 shows as
            // (共2件商品).
            holder.tv_allprice.setText("￥"+bean.getTotalPrice());
            holder.tv_goodsnum.setText("(共"+bean.getProductNum()+"件商品)");
            holder.tv_num.setText(bean.getAccountNum());
            holder.tv_time.setText(bean.getCreateTime());
            PaymentModel payModel=bean.getPaymentModel();
            // The payment line is shown only when a payment model exists and StringUtil.isEmpty
            // does not report its name empty. Every path sets visibility, so a recycled row never
            // carries over the previous order's payment line.
            if(payModel!=null){
                if(StringUtil.isEmpty(payModel.getName())){
                    holder.ll_pay.setVisibility(View.GONE);
                }else{
                    holder.ll_pay.setVisibility(View.VISIBLE);
                    holder.tv_paytype.setText(payModel.getName());
                }
            }else{
                holder.ll_pay.setVisibility(View.GONE);
            }

            ArrayList<SimpleProductOrderModel> orders=bean.getProductOrders();
            if(orders!=null){
                holder.ml_list.setVisibility(View.VISIBLE);
                // A new GoodsOrderInnerOverAdapter is created on every bind, so the nested list
                // always reflects this order's products rather than those of the row's previous
                // order.
                adapter=new GoodsOrderInnerOverAdapter(getActivity());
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
        // Restarts paging at page 1.
        mPageIndex = 1;
        getOrder();
    }

    @Override
    public void onPullLoadMore() {
        // Moves to the next page before requesting it; a failure steps it back in onHttpFailure.
        mPageIndex++;
        getOrder();
    }
    /**
     * Requests page mPageIndex with a page size of 10 and orderType 50, sending the stored token.
     * The result is parsed as AccountEntity and handled in the callbacks below.
     */
    private void getOrder(){
        HttpClientAsync client = HttpClientAsync.getInstance();
        HttpParams params = new HttpParams();
        params.put("token", ShareCookie.getToken());
        params.put("pageIndex", mPageIndex);
        params.put("pageSize", 10);
        params.put("orderType", 50);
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
                    // An empty or null first page shows the empty message. Any later page hides
                    // mFileView and shows the list, regardless of how many rows came back.
                    if (mPageIndex == 1) {
                        if (data == null || data.size() < 1) {
                            mFileView.showEmptyMsg(mListView);
                        }
                    } else {
                        mFileView.setVisibility(View.GONE);
                        mListView.setVisibility(View.VISIBLE);
                    }
                }
                // These calls run even when bean is null, so the refresh or load-more indicator is
                // always stopped on success.
                mListView.onLoadFinish();
                mListView.onRefreshFinish();
            }

            @Override
            public void onHttpFailure(Exception ex, String errorMsg) {
                EmptyViewUtil.showFailView(getActivity(), mListView, mFileView, errorMsg,
                        mPageIndex);
                // Undoes the increment from onPullLoadMore so the same page is requested next
                // time. For example, a failure on page 4 resets mPageIndex to 3, and the next
                // load-more asks for page 4 again. Page 1 stays at 1.
                if (mPageIndex > 1) {
                    mPageIndex--;
                }
            }
        }, AccountEntity.class);
    }
    /**
     * Holds one row's child views so rebinding a recycled row skips findViewById.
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
