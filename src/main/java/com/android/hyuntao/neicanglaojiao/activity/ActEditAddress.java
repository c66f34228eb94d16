/*
 * Edits an existing shipping address passed as a serializable "data" extra, and can delete it or
 * make it the default. initView fills the form and the province, city and section ids from that
 * model. Picking a new area in ActNewListChose replaces the area text, the ids and the
 * coordinates. Saving runs checkStatus to validate the fields, then editAddressAction posts
 * everything with the current default flag. A successful edit or delete sets RESULT_OK and
 * finishes.
 */
package com.android.hyuntao.neicanglaojiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.hyuntao.neicanglaojiao.BaseActivity;
import com.android.hyuntao.neicanglaojiao.R;
import com.android.hyuntao.neicanglaojiao.contant.IpAddress;
import com.android.hyuntao.neicanglaojiao.contant.ShareCookie;
import com.android.hyuntao.neicanglaojiao.model.AddressModel;
import com.android.hyuntao.neicanglaojiao.model.BaseEntity;
import com.android.hyuntao.neicanglaojiao.model.MyAddressModel;
import com.android.hyuntao.neicanglaojiao.util.StringUtil;
import com.android.hyuntao.neicanglaojiao.util.ToastUtil;
import com.android.hyuntao.neicanglaojiao.view.AppTitleBar;
import com.android.support.httpclient.HttpCallBack;
import com.android.support.httpclient.HttpClientAsync;
import com.android.support.httpclient.HttpParams;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class ActEditAddress extends BaseActivity implements View.OnClickListener {

	private EditText et_username, et_phone, et_address;
	private TextView et_area, tv_del;
	private View timepickerview;
	private ImageView tv_local;
	private Button bt_setdefault;
	private LinearLayout ll_buttom;
	private AddressModel model;
	private Intent intent;
	/**
	 * Set only from the area picker's result, so an edit made without picking an area sends 0.0
	 * for both coordinates.
	 */
	private double longitude, latitude;
	private String provinceId, cityId, areaId;
	public ActNewListChose.MyLocationListener mMyLocationListener;
	private LocationClientOption.LocationMode locationMode = LocationClientOption.LocationMode.Hight_Accuracy;
	private String coorType = "gcj02";
	private LocationClient mLocationClient;
	/**
	 * Default flag sent on save: "1" when the loaded address is the default, "0" otherwise, and
	 * forced to "1" by the set-default button.
	 */
	private String status = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_addaddress);
		initView();
	}

	private void initView() {
		mTitleBar = (AppTitleBar) findViewById(R.id.titlebar);
		mTitleBar.setTitle("编辑收货地址");
		mTitleBar.setBackOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mTitleBar.setMoreText("保存");
		mTitleBar.setMoreOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Save passes the current status, so a default address stays default and a
				// non-default one stays non-default unless the set-default button changed it.
				checkStatus(status);
			}
		});
		ll_buttom = (LinearLayout) findViewById(R.id.ll_buttom);
		et_username = (EditText) findViewById(R.id.et_username);
		et_phone = (EditText) findViewById(R.id.et_phone);
		et_area = (TextView) findViewById(R.id.et_area);
		tv_local = (ImageView) findViewById(R.id.tv_local);
		et_address = (EditText) findViewById(R.id.et_address);
		tv_del = (TextView) findViewById(R.id.tv_del);
		tv_del.setOnClickListener(this);
		bt_setdefault = (Button) findViewById(R.id.bt_setdefault);
		tv_local.setOnClickListener(this);
		bt_setdefault.setOnClickListener(this);
		et_area.setOnClickListener(this);
		bt_setdefault.setText("设置默认并保存");
		intent = getIntent();
		// Without the extra the activity finishes right away and model stays null.
		if (intent.hasExtra("data")) {
			model = (AddressModel) intent.getSerializableExtra("data");
			if (model != null) {
				provinceId = model.getProvinceId();
				cityId = model.getCityId();
				areaId = model.getSectionId();
				et_username.setText(model.getShipName());
				et_phone.setText(model.getPhoneNumber());
				et_address.setText(model.getStreet());
				et_area.setText(model.getProvinceName() + " "
						+ model.getCityName() + " " + model.getSectionName());
				// For an address that is already the default, the ll_buttom area is hidden and
				// status becomes "1".
				if (model.getIsDefault() == 1) {
					ll_buttom.setVisibility(View.GONE);
					status = "1";
				} else {
					ll_buttom.setVisibility(View.VISIBLE);
					status = "0";
				}
			}
		} else {
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_del:
			// Uses the id of the model loaded in initView.
			delAddressAction(model.getAddressId());
			break;
		case R.id.et_area:
			// Starts the area picker with the request code that onActivityResult checks.
			startActivityForResult(new Intent(this, ActNewListChose.class), 10161);
			break;
		case R.id.bt_setdefault:
			// status changes before validation, so if a field is missing here, a later tap on Save
			// also sends "1".
			status = "1";
			checkStatus("1");
			break;
		}
	}

	/**
	 * Sends the address id from model with the login token, the three region ids and the
	 * coordinates held in the fields.
	 */
	private void editAddressAction(String shipName, String detailAddress,
			final String phoneNumber, final String isDefault) {
		showWaitingDialog();
		HttpClientAsync client = HttpClientAsync.getInstance();
		HttpParams params = new HttpParams();
		params.put("shipName", shipName);
		params.put("addressId", model.getAddressId());
		params.put("phoneNumber", phoneNumber);
		params.put("street", detailAddress);
		params.put("isDefault", isDefault);
		params.put("token", ShareCookie.getToken());
		params.put("longitude", longitude);
		params.put("latitude", latitude);
		params.put("sectionId", areaId);
		params.put("cityId", cityId);
		params.put("provinceId", provinceId);
		client.post(IpAddress.getUrl("/UpdateMyAddress.htm"), params,
				new HttpCallBack() {
					@Override
					public void onHttpStarted() {
					}

					@Override
					public void onHttpSuccess(Object obj) {
						dismissWaitingDialog();
						BaseEntity entity = (BaseEntity) obj;
						if (entity != null) {
							ToastUtil.showMessage("编辑收货地址成功");
						}
						// The result is set and the screen closes even when the parsed entity is
						// null, so the caller can reload its list.
						setResult(RESULT_OK);
						finish();
					}

					@Override
					public void onHttpFailure(Exception e, String message) {
						// On failure the screen stays open with the input intact, so the user can
						// try again.
						ToastUtil.showError(ActEditAddress.this, message);
						dismissWaitingDialog();
					}
				}, BaseEntity.class);
	}

	/**
	 * Checks run in order: login token, then name, address and phone; the first empty one shows a
	 * message and nothing is sent. Only emptiness is checked.
	 */
	private void checkStatus(String isDefault) {
		String shipName = et_username.getText().toString().trim();
		String detailAddress = et_address.getText().toString().trim();
		String phoneNumber = et_phone.getText().toString().trim();
		if (StringUtil.isEmpty(ShareCookie.getToken())) {
			showActivity(ActLogin.class, false);
		} else if (StringUtil.isEmpty(shipName)) {
			ToastUtil.showMessage("请输入收货人姓名");
		} else if (StringUtil.isEmpty(detailAddress)) {
			ToastUtil.showMessage("请输入详细地址");
		} else if (StringUtil.isEmpty(phoneNumber)) {
			ToastUtil.showMessage("请输入手机号码");
		} else {
			editAddressAction(shipName, detailAddress, phoneNumber, isDefault);
		}
	}

	private void delAddressAction(String addressId) {
		// Without a token the login screen opens and no delete request is made.
		if (StringUtil.isEmpty(ShareCookie.getToken())) {
			Intent intent = new Intent(ActEditAddress.this, ActLogin.class);
			startActivity(intent);
		} else {
			showWaitingDialog();
			HttpClientAsync client = HttpClientAsync.getInstance();
			HttpParams params = new HttpParams();
			params.put("token", ShareCookie.getToken());
			params.put("addressId", addressId);
			client.post(IpAddress.getUrl("/DeleteAddress.htm"), params,
					new HttpCallBack() {
						@Override
						public void onHttpStarted() {
						}

						@Override
						public void onHttpSuccess(Object obj) {
							BaseEntity entity = (BaseEntity) obj;
							if (entity != null) {
								ToastUtil.showMessage("删除成功");
							}
							dismissWaitingDialog();
							// As with an edit, RESULT_OK is set even when the entity is null, then
							// the screen closes.
							setResult(RESULT_OK);
							finish();
						}

						@Override
						public void onHttpFailure(Exception e, String message) {
							ToastUtil.showError(ActEditAddress.this, message);
							dismissWaitingDialog();
						}
					}, BaseEntity.class);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 10161 is the request code used when opening ActNewListChose.
		if (resultCode == RESULT_OK && requestCode == 10161) {
			// Reads the picked area only for the picker's request code with RESULT_OK; the ids and
			// coordinates then replace those loaded from the model.
			MyAddressModel myAddress = (MyAddressModel) data
					.getSerializableExtra("data");
			if (myAddress != null) {
				et_area.setText(myAddress.getAddress());
				provinceId = myAddress.getProvinceId();
				cityId = myAddress.getCityId();
				areaId = myAddress.getAreaId();
				latitude = myAddress.getLatitude();
				longitude = myAddress.getLongitude();
			}
		}
	}

}
