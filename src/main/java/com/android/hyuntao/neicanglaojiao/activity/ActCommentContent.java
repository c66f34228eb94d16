/*
 * Shows one review row per product of an order passed in the "data" extra and submits the comments
 * and ratings as a single JSON array. initView inflates each row and keeps its EditText and
 * RatingBar in the parallel lists etList and ratList, in product order. Products that already have
 * a review are shown read-only with their stored text and score. On submit, onClick rebuilds the
 * comments array from those lists and calls commentAction only when every row has text and a
 * non-zero rating and the row count matches the product count.
 */
package com.android.hyuntao.neicanglaojiao.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.hyuntao.neicanglaojiao.BaseActivity;
import com.android.hyuntao.neicanglaojiao.R;
import com.android.hyuntao.neicanglaojiao.contant.IpAddress;
import com.android.hyuntao.neicanglaojiao.contant.ShareCookie;
import com.android.hyuntao.neicanglaojiao.model.BaseEntity;
import com.android.hyuntao.neicanglaojiao.model.EvaluateModel;
import com.android.hyuntao.neicanglaojiao.model.OrderProductModel;
import com.android.hyuntao.neicanglaojiao.model.SimpleProductModel;
import com.android.hyuntao.neicanglaojiao.model.SimpleProductOrderModel;
import com.android.hyuntao.neicanglaojiao.util.ImageLoader;
import com.android.hyuntao.neicanglaojiao.util.StringUtil;
import com.android.hyuntao.neicanglaojiao.util.ToastUtil;
import com.android.hyuntao.neicanglaojiao.view.AppTitleBar;
import com.android.support.httpclient.HttpCallBack;
import com.android.support.httpclient.HttpClientAsync;
import com.android.support.httpclient.HttpParams;

import java.util.ArrayList;

public class ActCommentContent extends BaseActivity implements View.OnClickListener {

	private SimpleProductOrderModel model;
	private ImageView iv_back;
	private LinearLayout ll_content;
	private TextView tv_comment;
	/**
	 * Reused across submit attempts; onClick clears it before each rebuild.
	 */
	private JSONArray comments = new JSONArray();
	/**
	 * etList and ratList hold one entry per inflated row, in the same order. onClick pairs them by
	 * index and also matches index i to product i.
	 */
	private ArrayList<View> list = new ArrayList<View>();
	private ArrayList<EditText> etList = new ArrayList<EditText>();
	private ArrayList<RatingBar> ratList = new ArrayList<RatingBar>();

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.layout_comment_content);
		mTitleBar = (AppTitleBar) findViewById(R.id.st_title);
		mTitleBar.setTitle("评价");
		mTitleBar.setBackOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		iv_back = (ImageView) findViewById(R.id.iv_back);
		ll_content = (LinearLayout) findViewById(R.id.ll_content);
		tv_comment = (TextView) findViewById(R.id.tv_comment);

		iv_back.setOnClickListener(this);
		tv_comment.setOnClickListener(this);

		Intent intent = getIntent();
		// Without the "data" extra there is nothing to review, so the screen closes at once.
		if (intent.hasExtra("data")) {
			model = (SimpleProductOrderModel) intent.getSerializableExtra("data");
			initView(model);
		} else {
			finish();
		}
	}

	private void initView(SimpleProductOrderModel model) {
		if (model != null) {
			ArrayList<OrderProductModel> orders = model.getOrderProducts();
			if (orders != null) {
				for (int i = 0; i < orders.size(); i++) {
					final OrderProductModel bean = orders.get(i);
					// Null product entries get no row, which leaves fewer rows than products; in
					// that case onClick's final size check stops the submit.
					if (bean != null) {

						View itemView = LayoutInflater.from(this).inflate(R.layout.item_comment_contetn, null);
						TextView tv_goodsname = (TextView) itemView.findViewById(R.id.tv_goodsname);
						ImageView iv_pic = (ImageView) itemView.findViewById(R.id.iv_pic);
						LinearLayout ll_openclose = (LinearLayout) itemView.findViewById(R.id.ll_openclose);
						TextView tv_openclose = (TextView) itemView.findViewById(R.id.tv_openclose);
						final ImageView iv_arrow = (ImageView) itemView.findViewById(R.id.iv_arrow);
						RatingBar ratingbar = (RatingBar) itemView.findViewById(R.id.ratingbar);
						EditText et_content = (EditText) itemView.findViewById(R.id.et_content);
						final LinearLayout ll_buttom = (LinearLayout) itemView.findViewById(R.id.ll_buttom);

						SimpleProductModel product = bean.getSimpleProduct();
						if (product != null) {
							tv_goodsname.setText(product.getProductName());
							ImageLoader.getInstance(this).loadNetImage(product.getProductImage(), iv_pic);
						}
						EvaluateModel evaluate = bean.getEvaluateModel();
						if (evaluate != null) {
							et_content.setFocusable(false);
							et_content.setEnabled(false);
							et_content.setText(evaluate.getEvaluateInfo());
							ratingbar.setEnabled(false);
							// The stored score is a string parsed as a float for the read-only
							// rating bar.
							ratingbar.setRating(Float.parseFloat(evaluate.getEvaluateScore()));
						} else {
							et_content.setFocusable(true);
							et_content.setEnabled(true);
							ratingbar.setEnabled(true);
							// New reviews start at a rating of 5, so a rating of 0 appears only
							// when the user lowers it.
							ratingbar.setRating(5);
						}

						ll_openclose.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// The bottom part of the row expands with the enter animation and
								// collapses with the exit animation. The label and arrow icon are
								// switched to match the new state.
								if (ll_buttom.getVisibility() == View.GONE) {
									Animation in = AnimationUtils.loadAnimation(ActCommentContent.this,
											R.anim.popup_enter);
									ll_buttom.setVisibility(View.VISIBLE);
									ll_buttom.setAnimation(in);
									tv_openclose.setText("收起评论");
									iv_arrow.setBackgroundResource(R.drawable.icon_buttom_detail);
								} else {
									Animation out = AnimationUtils.loadAnimation(ActCommentContent.this,
											R.anim.popup_exit);
									ll_buttom.setAnimation(out);
									iv_arrow.setBackgroundResource(R.drawable.icon_right_detail);
									ll_buttom.setVisibility(View.GONE);
									tv_openclose.setText("展开评论");
								}
							}
						});
						ll_content.addView(itemView);

						etList.add(et_content);
						ratList.add(ratingbar);
						list.add(itemView);
					}
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_comment:
			// Submitting walks the rows in order and stops at the first row with empty text or a
			// zero rating, showing a message. Read-only rows keep their stored text, so they count
			// as filled.
			if (model != null) {
				comments.clear();
				ArrayList<OrderProductModel> products = model.getOrderProducts();
				if (etList.size() == ratList.size()) {
					for (int i = 0; i < etList.size(); i++) {
						EditText et = etList.get(i);
						String comment = et.getText().toString();
						if (!StringUtil.isEmpty(comment)) {

							float rate = 0;
							if (ratList.size() > i) {
								RatingBar rat = ratList.get(i);
								rate = rat.getRating();
								if (rate == 0) {
									ToastUtil.showMessage("请评论完所有的商品哟~");
									return;
								}
							}
							JSONObject json = new JSONObject();
							json.put("orderId", model.getOrderId());
							json.put("rate", rate);
							json.put("comment", comment);
							// The object is added before productId is put on it. Because the array
							// holds the same object, the later put still appears in what is sent.
							comments.add(json);
							// Row i is paired with product i. This matches only when no product
							// entry was null, which the size check below also requires.
							if (products.size() > i) {
								OrderProductModel product = products.get(i);
								if (product != null) {
									SimpleProductModel simproduct = product.getSimpleProduct();
									if (simproduct != null) {
										json.put("productId", simproduct.getProductId());
									}
								}
							}
						} else {
							ToastUtil.showMessage("请填写完评论内容哟~");
							return;
						}
					}
					// The counts differ when some product entries were null. Nothing is sent then,
					// and no message is shown.
					if (products != null && comments.size() == products.size()) {
						commentAction(model.getOrderId(), comments);
					}
				}
			}
			break;
		case R.id.iv_back:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Posts the token, orderType 1 and the array as a JSON string in evaluatePojo.
	 */
	private void commentAction(String orderId, JSONArray array) {
		showWaitingDialog();
		HttpClientAsync client = HttpClientAsync.getInstance();
		HttpParams params = new HttpParams();
		params.put("token", ShareCookie.getToken());
		params.put("orderType", 1);
		params.put("evaluatePojo", array.toString());
		client.post(IpAddress.getUrl("/SubmitProductComment.htm"), params, new HttpCallBack() {

			@Override
			public void onHttpStarted() {
			}

			@Override
			public void onHttpSuccess(Object obj) {
				BaseEntity entity = (BaseEntity) obj;
				if (entity != null) {
					ToastUtil.showMessage(entity.getMessage());
				}
				dismissWaitingDialog();
				// Any successful HTTP reply closes the screen with RESULT_OK after showing the
				// server's message, whatever that message says.
				setResult(Activity.RESULT_OK);
				finish();
			}

			@Override
			public void onHttpFailure(Exception e, String error) {
				// On failure the screen stays open with its input kept, so the user can submit
				// again.
				ToastUtil.showError(ActCommentContent.this, error);
				dismissWaitingDialog();
			}
		}, BaseEntity.class);
	}

	/**
	 * Puts a row into read-only mode with the given text and score, and hides the submit button.
	 */
	private void initShowMsg(EditText et_content, RatingBar ratingbar, TextView tv_comment, String info, float score) {
		et_content.setFocusable(false);
		et_content.setEnabled(false);
		et_content.setText(info);
		ratingbar.setEnabled(false);
		ratingbar.setRating(score);
		tv_comment.setVisibility(View.GONE);
	}

	/**
	 * Puts a row into edit mode with a default rating of 5, and shows the submit button.
	 */
	private void initEdit(EditText et_content, RatingBar ratingbar, TextView tv_comment) {
		et_content.setFocusable(true);
		et_content.setEnabled(true);
		ratingbar.setEnabled(true);
		ratingbar.setRating(5);
		tv_comment.setVisibility(View.VISIBLE);
	}
}
