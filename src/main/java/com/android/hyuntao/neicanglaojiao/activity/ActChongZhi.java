/*
 * Runs a phone top-up screen in two server steps: first a quote, then an order. Typing an
 * 11-character number or picking a face value in the grid clears the stored quote and calls
 * getPriceAction, whose reply fills bean and shows the carrier, city and real price. While bean is
 * null the confirm button asks for a quote; once bean is set it calls payMsg instead. A created
 * order sets orderSuccess and orderId and passes the details to the payment dialog. From then on,
 * back navigation, a payment result or the dialog's payFinish callback lead to the recharge order
 * screen.
 */
package com.android.hyuntao.neicanglaojiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.hyuntao.neicanglaojiao.BaseActivity;
import com.android.hyuntao.neicanglaojiao.R;
import com.android.hyuntao.neicanglaojiao.adapter.ChongzhiAdapter;
import com.android.hyuntao.neicanglaojiao.contant.IpAddress;
import com.android.hyuntao.neicanglaojiao.contant.ShareCookie;
import com.android.hyuntao.neicanglaojiao.model.PhoneEntity;
import com.android.hyuntao.neicanglaojiao.model.PhoneModel;
import com.android.hyuntao.neicanglaojiao.model.PhoneOrderEntity;
import com.android.hyuntao.neicanglaojiao.model.PhoneOrderMolde;
import com.android.hyuntao.neicanglaojiao.util.ToastUtil;
import com.android.hyuntao.neicanglaojiao.view.AppTitleBar;
import com.android.hyuntao.neicanglaojiao.view.MeasureGridView;
import com.android.hyuntao.neicanglaojiao.view.PayDialogVerson2;
import com.android.support.httpclient.HttpCallBack;
import com.android.support.httpclient.HttpClientAsync;
import com.android.support.httpclient.HttpParams;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.ArrayList;

public class ActChongZhi extends BaseActivity implements View.OnClickListener,
		ChongzhiAdapter.OnPhoneClickListener,PayDialogVerson2.PayListener {

	/**
	 * Raw text of the number field. It starts empty so that pressing confirm before typing shows
	 * the enter-number prompt; getPriceAction also overwrites it with the number it queried.
	 */
	private String phone = "";
	private EditText et_phonenum;
	private TextView tv_phonetype, tv_price;
	private Button bt_comment;
	private MeasureGridView mg_monery;
	private ChongzhiAdapter adapter;
	private ArrayList<String> list;
	private LinearLayout ll_buttom, ll_right;
	/**
	 * Face value currently chosen in the grid, sent to the server as virtualCount. It is set from
	 * the adapter's default choice in initView and replaced in onPhoneClick.
	 */
	private String price;
	/**
	 * Holds the latest server quote. While it is non-null the confirm button creates an order
	 * instead of asking for a quote again, and it is reset to null when the number or the face
	 * value changes or a quote request fails.
	 */
	private PhoneModel bean;
	private PayDialogVerson2 payDialog;
	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_CHECK_FLAG = 2;

	/**
	 * Order id from the last successful doRechargeAction reply, handed to the payment dialog.
	 */
	private String orderId;

	/**
	 * Becomes true once an order is created. After that, the title back button and the system back
	 * key open the recharge order screen instead of only finishing.
	 */
	private boolean orderSuccess = false;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.layout_chongzhi);
		// The dialog is built and given this activity as its PayListener before any order exists,
		// so payMsg only has to call setData on it.
		payDialog = new PayDialogVerson2(this);
		payDialog.setPayListener(this);
		initView();
	}

	private void initView() {
		ll_buttom = (LinearLayout) findViewById(R.id.ll_buttom);
		ll_right = (LinearLayout) findViewById(R.id.ll_right);
		mTitleBar = (AppTitleBar) findViewById(R.id.st_title);
		mTitleBar.setTitle("充值");
		mTitleBar.setBackImage(R.drawable.icon_back_black);
		mTitleBar.setBackOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (orderSuccess) {
					showActivity(ActRechargeOrder.class, true);

				} else {
					finish();
				}
			}
		});
		et_phonenum = (EditText) findViewById(R.id.et_phonenum);
		tv_phonetype = (TextView) findViewById(R.id.tv_phonetype);
		mg_monery = (MeasureGridView) findViewById(R.id.mg_monery);
		tv_price = (TextView) findViewById(R.id.tv_price);
		bt_comment = (Button) findViewById(R.id.bt_comment);
		bt_comment.setOnClickListener(this);

		adapter = new ChongzhiAdapter(this);
		adapter.setOnPhoneClickListener(this);
		mg_monery.setAdapter(adapter);
		loadData();
		// Must stay after loadData so the adapter already holds the face values when the default
		// selection is read.
		price = adapter.getItem(ChongzhiAdapter.choseNum);
		et_phonenum.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

				phone = et_phonenum.getText().toString();
				// Any edit makes the stored quote stale, so it is cleared before a new quote is
				// possibly requested.
				bean = null;
				// Only the trimmed length is checked; the untrimmed text is what gets sent. For
				// example, a 12-character entry ending in a space passes this check and is sent
				// with the space.
				if (phone.trim().length() == 11) {
					getPriceAction(phone, price);
				}
			}
		});

		mg_monery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.bt_comment:
			// A quote is on hand, so the order is created with the quoted real price as realCount
			// and the chosen face value as virtualCount.
			if (bean != null) {
				payMsg(phone, price, bean.getRealCount());
			} else {
				if (StringUtils.isEmpty(phone)) {
					ToastUtil.showMessage("请输入手机号码");
				} else {
					if (phone.trim().length() != 11) {
						ToastUtil.showMessage("手机号码有误");
					} else {
						if (phone.trim().length() == 11) {
							getPriceAction(phone, price);
						}
					}
				}
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Grid positions map one to one onto this list's indexes, which onPhoneClick relies on when it
	 * reads list.get(position).
	 */
	private void loadData() {
		list = new ArrayList<String>();
		list.add("10");
		list.add("20");
		list.add("30");
		list.add("50");
		list.add("100");
		list.add("200");
		list.add("300");
		list.add("500");
		adapter.putData(list);
	}

	@Override
	public void onPhoneClick(int position) {
		// A position outside the list leaves the price and the quote untouched.
		if (list != null && list.size() > position) {
			price = list.get(position);
			bean = null;
			// The face value is shown at once; a later quote reply replaces it with the real
			// price.
			tv_price.setText("￥" + price + "元");
		} else {
			return;
		}
		// A new quote is requested only when an 11-character number is already entered. With no
		// number, the click just changes the price.
		if (!StringUtils.isEmpty(phone)) {
			if (phone.trim().length() == 11) {
				getPriceAction(phone, price);
			}
		}
	}

	/**
	 * Without login it opens the login screen and sends nothing, so bean stays null.
	 */
	private void getPriceAction(String phone, String virtualCount) {
		if (!ShareCookie.isLoginAuth()) {
			showActivity(ActLogin.class, false);
			return;
		}
		showWaitingDialog();
		this.phone = phone;
		HttpClientAsync client = HttpClientAsync.getInstance();
		HttpParams params = new HttpParams();
		params.put("phone", phone);
		params.put("virtualCount", virtualCount);
		params.put("token", ShareCookie.getToken());
		client.post(IpAddress.getUrl("/getRechargeInfo.htm"), params, new HttpCallBack() {

			@Override
			public void onHttpStarted() {
			}

			@Override
			public void onHttpSuccess(Object obj) {
				PhoneEntity entity = (PhoneEntity) obj;
				if (entity != null) {
					// If the reply has no data, bean becomes null but ll_right keeps whatever it
					// showed before.
					bean = entity.getData();
					if (bean != null) {
						ll_right.setVisibility(View.VISIBLE);
						tv_phonetype.setText(bean.getType() + " "
								+ bean.getCity());
						tv_price.setText("￥" + bean.getRealCount() + "元");
					}
				}
				dismissWaitingDialog();
			}

			@Override
			public void onHttpFailure(Exception e, String error) {
				dismissWaitingDialog();
				ToastUtil.showError(ActChongZhi.this, error);
				// A failed quote hides the carrier and city area and clears bean, so the next
				// confirm asks for a quote again.
				ll_right.setVisibility(View.GONE);
				bean = null;
			}
		}, PhoneEntity.class);
	}

	/**
	 * Sends the number, the face value and the quoted real price with the token to create a
	 * recharge order; logged-out users are sent to login instead.
	 */
	private void payMsg(final String phone, final String virtualCount,
			String realCount) {
		if (!ShareCookie.isLoginAuth()) {
			showActivity(ActLogin.class, false);
			return;
		}
		showWaitingDialog();

		HttpClientAsync client = HttpClientAsync.getInstance();
		HttpParams params = new HttpParams();
		params.put("phone", phone);
		params.put("virtualCount", virtualCount);
		params.put("realCount", realCount);
		params.put("token", ShareCookie.getToken());
		client.post(IpAddress.getUrl("/doRechargeAction.htm"), params, new HttpCallBack() {

			@Override
			public void onHttpStarted() {
			}

			@Override
			public void onHttpSuccess(Object obj) {
				PhoneOrderEntity entity = (PhoneOrderEntity) obj;
				// bean is checked again here because an edit or a price change during the request
				// clears it. In that case the order reply is treated as a parameter error.
				if (bean != null && entity != null) {
					PhoneOrderMolde data = entity.getData();
					if (data != null) {
						orderSuccess = true;
						orderId = data.getOrderId();
						ToastUtil.showMessage("订单创建成功");
						if(bean != null){
							payDialog.setData(bean.getRealCount(), "话费充值" + phone,
									orderId,data.getAddTime());
						}
					} else {
						ToastUtil.showMessage("参数错误,请稍后重试");
					}

				} else {
					ToastUtil.showMessage("参数错误,请稍后重试");
				}
				dismissWaitingDialog();
			}

			@Override
			public void onHttpFailure(Exception e, String error) {
				dismissWaitingDialog();
				ToastUtil.showError(ActChongZhi.this, error);
			}
		}, PhoneOrderEntity.class);
	}

	/**
	 * Reads pay_result from the extras whatever the request code is. Any non-null result then
	 * leads to the recharge order screen, even when the value is none of the three known ones.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null) {
			String payResult = data.getExtras().getString("pay_result");
			if (payResult.equalsIgnoreCase("success")) {
				ToastUtil.showMessage("银联支付成功！");
			} else if (payResult.equalsIgnoreCase("fail")) {
				ToastUtil.showMessage("银联支付失败！");
			} else if (payResult.equalsIgnoreCase("cancel")) {
				ToastUtil.showMessage("用户取消了银联支付");
			}
			showActivity(ActRechargeOrder.class, true);
		}
	}
	

	@Override
	public void onBackPressed() {
		// One of the two branches runs first, and the default back handling still runs afterwards.
		if (orderSuccess) {
			showActivity(ActRechargeOrder.class, true);
		} else {
			finish();
		}
		super.onBackPressed();
	}

	@Override
	public void payFinish() {
		showActivity(ActRechargeOrder.class, true);
	}

}
