/*
 * Shows a pull-to-refresh list of the signed-in user's product inquiries or complaints, with the
 * kind chosen by an int intent extra. onCreate sets the title and a write icon, then starts a
 * refresh; onPullRefresh calls loadData, which posts to the server and hands the returned list to
 * mAdapter. getItemView then renders each entry with its reply, if any. When the compose screen
 * returns RESULT_OK the list refreshes again, and load-more does nothing.
 */
package com.android.hyuntao.neicanglaojiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.hyuntao.neicanglaojiao.ListActivity;
import com.android.hyuntao.neicanglaojiao.R;
import com.android.hyuntao.neicanglaojiao.contant.IpAddress;
import com.android.hyuntao.neicanglaojiao.contant.ShareCookie;
import com.android.hyuntao.neicanglaojiao.model.FeedBackInfoEntity;
import com.android.hyuntao.neicanglaojiao.model.FeedBackInfoModel;
import com.android.hyuntao.neicanglaojiao.model.FeedBackInfoReModel;
import com.android.hyuntao.neicanglaojiao.util.DensityUtil;
import com.android.hyuntao.neicanglaojiao.util.StringUtil;
import com.android.hyuntao.neicanglaojiao.util.ToastUtil;
import com.android.support.httpclient.HttpCallBack;
import com.android.support.httpclient.HttpClientAsync;
import com.android.support.httpclient.HttpParams;

/**
 * 投诉建议和产品询问
 */
public class ActComplaintsProposals extends ListActivity<FeedBackInfoModel> {
	/**
	 * Read from the "shopId" extra despite that key's name, and forwarded under the same key to
	 * ActSendConsult; any value other than 1 gets the complaint title.
	 */
	private int infoType = 1; // 信息类型，1=产品咨询，2=投诉建议
	/**
	 * Request code for the compose screen; onActivityResult refreshes only when this code comes
	 * back together with RESULT_OK.
	 */
	private final int REQUEST = 123;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// When the extra is absent the default of 1 stays, so the screen opens as product
		// inquiries.
		if (intent.hasExtra("shopId")) {
			infoType = intent.getIntExtra("shopId", infoType);
		}
		if (infoType == 1)
			mTitleBar.setTitle("产品咨询");
		else
			mTitleBar.setTitle("投诉建议");
		mListView.setDividerHeight(DensityUtil.dip2px(this, 10));
		mTitleBar.setMoreIcon(R.drawable.icon_write);
		// Shrinks the title bar's more view to 20x20 dp for the write icon; the params are read,
		// changed and set back so the new size is applied.
		ViewGroup.LayoutParams param = mTitleBar.getMoreTextView()
				.getLayoutParams();
		param.width = DensityUtil.dip2px(this, 20);
		param.height = DensityUtil.dip2px(this, 20);
		mTitleBar.getMoreTextView().setLayoutParams(param);
		mTitleBar.setMoreOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {// 进入写评论界面
				Intent intent = new Intent(ActComplaintsProposals.this,
						ActSendConsult.class);
				intent.putExtra("shopId", infoType);
				startActivityForResult(intent, REQUEST);
			}
		});
		mTitleBar.setBackOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Starts the first refresh as the screen opens.
		mListView.startOnRefresh();

	}

	@Override
	public void onPullRefresh() {
		loadData(infoType);
	}

	/**
	 * Left empty, so scrolling to the end fetches nothing further.
	 */
	@Override
	public void onPullLoadMore() {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST && resultCode == RESULT_OK) {
			// Refreshes so a newly posted item shows up.
			mListView.startOnRefresh(this);
		}
	}

	@Override
	protected View getItemView(final int position, View convertView,
			ViewGroup parent) {
		ViewHolder holder;
		// Inflates and looks up the row views once, caching them in the tag; recycled rows reuse
		// the cached holder.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(this).inflate(
					R.layout.item_question, null);
			holder.tv_question = (TextView) convertView
					.findViewById(R.id.tv_question);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_quest = (TextView) convertView.findViewById(R.id.tv_quest);
			holder.ll_buttom = (LinearLayout) convertView
					.findViewById(R.id.ll_buttom);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		FeedBackInfoModel bean = mAdapter.getItem(position);
		// A null item returns the row unchanged, so a recycled row keeps its previous text.
		if (bean == null) {
			return convertView;
		}
		holder.tv_question.setText("Q:" + bean.getContent());
		holder.tv_time.setText(bean.getAddTime());
		FeedBackInfoReModel back = bean.getReply();
		// Visibility is set in both branches because rows are recycled. No reply hides the bottom
		// area, a reply with empty content shows a placeholder, and otherwise the reply text is
		// shown with a prefix.
		if (back == null) {
			holder.ll_buttom.setVisibility(View.GONE);
		} else {
			holder.ll_buttom.setVisibility(View.VISIBLE);
			if (StringUtil.isEmpty(back.getContent())) {
				holder.tv_quest.setText("暂无回复");
			} else {
				holder.tv_quest.setText("官方回复:" + back.getContent());
			}
		}

		return convertView;
	}

	/**
	 * Caches the row's views so getItemView does not search for them again on each bind.
	 */
	class ViewHolder {
		private TextView tv_question;
		private TextView tv_time;
		private TextView tv_quest;
		private LinearLayout ll_buttom;
	}

	private void loadData(int infoType) {
		// Without a login the login screen opens and the refresh state ends with no request.
		if (!ShareCookie.isLoginAuth()) {
			showActivity(ActLogin.class, false);
			loadFinish();
		} else {
			HttpClientAsync client = HttpClientAsync.getInstance();
			HttpParams params = new HttpParams();
			params.put("infoType", infoType);// 信息类型，1=产品咨询，2=投诉建议
			// bindId is sent as a fixed value together with the type and the login token.
			params.put("bindId", "10017");
			params.put("token", ShareCookie.getToken());
			client.post(IpAddress.getUrl("/company/ProductConsultSuggest.htm"),
					params, new HttpCallBack() {
						@Override
						public void onHttpStarted() {

						}

						@Override
						public void onHttpSuccess(Object obj) {
							FeedBackInfoEntity entity = (FeedBackInfoEntity) obj;
							// A null entity leaves the adapter as it was, but loadFinish still
							// runs so the refresh state ends.
							if (entity != null) {
								// 默认成功
								mAdapter.putData(entity.getData());
							}
							loadFinish();
						}

						@Override
						public void onHttpFailure(Exception e, String message) {
							// Shows the server message and ends the refresh state so the list does
							// not stay loading.
							ToastUtil.showError(ActComplaintsProposals.this,
									message);
							loadFinish();
						}
					}, FeedBackInfoEntity.class);
		}
	}

}
