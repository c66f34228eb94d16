/*
 * Pages through company notices from the server and shows them in the list supplied by
 * ListActivity. Pull to refresh and load more both run loadData, which asks for page mPageIndex of
 * size 10 with the saved token and a fixed bindId, then hands the page to mAdapter.putData and
 * calls loadFinish. Each row opens ActNotifyDesc with its notice, and startOnRefresh in onCreate
 * triggers the first load.
 */
package com.android.hyuntao.neicanglaojiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.hyuntao.neicanglaojiao.ListActivity;
import com.android.hyuntao.neicanglaojiao.R;
import com.android.hyuntao.neicanglaojiao.contant.IpAddress;
import com.android.hyuntao.neicanglaojiao.contant.ShareCookie;
import com.android.hyuntao.neicanglaojiao.model.CompanyNoticeEntity;
import com.android.hyuntao.neicanglaojiao.model.CompanyNoticeModel;
import com.android.hyuntao.neicanglaojiao.util.DensityUtil;
import com.android.hyuntao.neicanglaojiao.util.ToastUtil;
import com.android.support.httpclient.HttpCallBack;
import com.android.support.httpclient.HttpClientAsync;
import com.android.support.httpclient.HttpParams;

public class ActNotifyList extends ListActivity<CompanyNoticeModel> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.setTitle("通知公告");
        mTitleBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActNotifyList.this.finish();
            }
        });
        // The default divider is removed and replaced by a 10 dp gap, converted to pixels for this
        // screen's density.
        mListView.setDivider(null);
        mListView.setDividerHeight(DensityUtil.dip2px(this, 10));
        mListView.startOnRefresh();

    }

    /**
     * Refresh and load more share one request; which page comes back depends only on mPageIndex at
     * call time.
     */
    @Override
    public void onPullRefresh() {
        loadData();
    }

    @Override
    public void onPullLoadMore() {
        loadData();
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // New rows inflate the layout and cache their views in a ViewHolder; recycled rows take
        // the holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(this).inflate(R.layout.item_infos, parent, false);
            holder = new ViewHolder();
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CompanyNoticeModel bean = mListData.get(position);
        if (bean != null) {
            holder.tv_title.setText(bean.getTitle());
            holder.tv_content.setText(bean.getContent());
            holder.tv_time.setText(bean.getPushTime());
            // The listener is set on every bind so that a recycled row opens the notice now at its
            // position; a null entry keeps the text and listener the row had before.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ActNotifyList.this,ActNotifyDesc.class);
                    intent.putExtra("data",bean);
                    startActivity(intent);
                }
            });
        }
        return convertView;
    }

    /**
     * 获取数据
     */
    private void loadData() {
        // 请求列表数据
        final HttpClientAsync client = HttpClientAsync.getInstance();
        HttpParams param = new HttpParams();
        param.put("token", ShareCookie.getToken());
        param.put("bindId", "10017");
        param.put("pageIndex", mPageIndex);
        param.put("pageSize", 10);
        client.get(IpAddress.getUrl("/company/CompanyNotice.htm"), param, new HttpCallBack() {
            @Override
            public void onHttpStarted() {

            }

            @Override
            public void onHttpSuccess(Object obj) {
                CompanyNoticeEntity entity = (CompanyNoticeEntity) obj;
                if (entity != null) {
                    mAdapter.putData(entity.getData());
                }
                // loadFinish runs also when the entity is null, so the list's loading state ends
                // either way.
                loadFinish();
            }

            @Override
            public void onHttpFailure(Exception e, String message) {
                ToastUtil.showMessage(message);
                // On failure the list is left unchanged and only the server message is shown; a
                // failed later page is asked for again by the next load-more.
                if (mPageIndex > 1) {
                    // The guard keeps the index at one or more; a failed first page is not
                    // decremented.
                    mPageIndex--;
                }
                loadFinish();
            }
        },CompanyNoticeEntity.class);
    }

    class ViewHolder {
        private TextView tv_title;
        private TextView tv_content;
        private TextView tv_time;
    }
}
