/*
 * Resets a password by phone number. The code button asks the server to send a captcha for the
 * entered number, and only after the server confirms does BackTimer lock the button for 60
 * seconds. The submit button checks the number, captcha and new password, posts them to the reset
 * endpoint and on success opens the login screen.
 */
package com.android.hyuntao.neicanglaojiao.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.hyuntao.neicanglaojiao.BaseActivity;
import com.android.hyuntao.neicanglaojiao.R;
import com.android.hyuntao.neicanglaojiao.contant.IpAddress;
import com.android.hyuntao.neicanglaojiao.model.BaseEntity;
import com.android.hyuntao.neicanglaojiao.util.StringUtil;
import com.android.hyuntao.neicanglaojiao.util.ToastUtil;
import com.android.support.httpclient.HttpCallBack;
import com.android.support.httpclient.HttpClientAsync;
import com.android.support.httpclient.HttpParams;
import com.ta.utdid2.android.utils.StringUtils;

public class ActFindPwd extends BaseActivity implements View.OnClickListener {

	/**
	 * et_captcha is bound to R.id.et_new and et_password to R.id.et_newreply.
	 */
	private EditText et_name, et_captcha, et_password;
	private Button bt_vify, bt_comment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_findpwd);
		initView();
	}

	private void initView() {
		setTitleName("找回密码");
		et_name = (EditText) findViewById(R.id.et_name);
		et_captcha = (EditText) findViewById(R.id.et_new);
		bt_vify = (Button) findViewById(R.id.bt_vify);
		et_password = (EditText) findViewById(R.id.et_newreply);
		bt_comment = (Button) findViewById(R.id.bt_comment);

		bt_vify.setOnClickListener(this);
		bt_comment.setOnClickListener(this);
	}

	/**
	 * Removes the listener and disables the button so no second code can be requested during the
	 * countdown; BackTimer.onFinish restores both.
	 */
	private void initTime() {
		bt_vify.setOnClickListener(null);
		bt_vify.setTextColor(Color.BLACK);
		bt_vify.setBackgroundResource(R.drawable.bg_getverify2);
		bt_vify.setEnabled(false);
		new BackTimer().start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.bt_comment:
			findPwdAction();
			break;
		case R.id.bt_vify:
			// Only checks that the number is non-empty before requesting a code; the text is not
			// trimmed.
			String name = et_name.getText().toString();
			if (!StringUtils.isEmpty(name)) {
				getCaptchaAction(name);
			} else {
				ToastUtil.showMessage("请输入手机号");
			}
			break;
		}
	}

	private void findPwdAction() {
		String name = et_name.getText().toString();
		String captcha = et_captcha.getText().toString();
		String newPassword = et_password.getText().toString();
		// Fields are checked in order and the first empty one stops the request with a message.
		if (StringUtil.isEmpty(name)) {
			ToastUtil.showMessage("请输入手机号码");
			return;
		} else if (StringUtil.isEmpty(captcha)) {
			ToastUtil.showMessage("请输入验证码");
			return;
		} else if (StringUtil.isEmpty(newPassword)) {
			ToastUtil.showMessage("请输入新密码");
			return;
		}
		showWaitingDialog();
		HttpClientAsync client = HttpClientAsync.getInstance();
		HttpParams params = new HttpParams();
		params.put("userName", name);
		params.put("newPassword", newPassword);
		params.put("captcha", captcha);
		client.post(IpAddress.getUrl("/ResetPassword.htm"), params,
				new HttpCallBack() {
					@Override
					public void onHttpStarted() {

					}

					@Override
					public void onHttpSuccess(Object obj) {
						BaseEntity entity = (BaseEntity) obj;
						if (entity != null) {
							ToastUtil.showMessage(entity.getMessage());
						}
						// Goes to the login screen on any success callback, even when the entity
						// is null, and then closes the dialog.
						showActivity(ActLogin.class, true);
						dismissWaitingDialog();
					}

					@Override
					public void onHttpFailure(Exception e, String message) {
						dismissWaitingDialog();
						ToastUtil.showError(ActFindPwd.this, message);
					}
				}, BaseEntity.class);
	}

	private void getCaptchaAction(String userName) {
		showWaitingDialog();
		HttpClientAsync client = HttpClientAsync.getInstance();
		HttpParams params = new HttpParams();
		params.put("userName", userName);
		// sendType is sent as a fixed value next to the phone number.
		params.put("sendType", "2");
		client.post(IpAddress.getUrl("/SendCaptcha.htm"), params,
				new HttpCallBack() {
					@Override
					public void onHttpStarted() {

					}

					@Override
					public void onHttpSuccess(Object obj) {
						dismissWaitingDialog();
						ToastUtil.showMessage("验证码发送成功");
						// The countdown starts only after a successful send; on failure the button
						// stays active for another try.
						initTime();
					}

					@Override
					public void onHttpFailure(Exception e, String message) {
						dismissWaitingDialog();
						ToastUtil.showMessage(message);
					}

				}, BaseEntity.class);
	}

	class BackTimer extends CountDownTimer {
		public BackTimer() {
			// Runs for 60000 ms and ticks every 1000 ms.
			super(60000, 1000);
		}

		@Override
		public void onFinish() {
			// Restores the button's look and text and reattaches the listener that initTime
			// removed.
			bt_vify.setTextColor(Color.WHITE);
			bt_vify.setBackgroundResource(R.drawable.blue_btn_nor);
			bt_vify.setText("获取验证码");
			bt_vify.setEnabled(true);
			bt_vify.setOnClickListener(ActFindPwd.this);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division truncates; for example 59999 ms left shows "59秒重新获取".
			bt_vify.setText((millisUntilFinished / 1000) + "秒重新获取");
		}
	}

}
