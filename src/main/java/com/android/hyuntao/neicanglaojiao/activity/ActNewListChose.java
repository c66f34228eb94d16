/*
 * Lets the user pick a province, city and area from server lists fetched by parent id, and returns
 * the choice as a MyAddressModel result. Each row tap fills the first empty slot of provinceId,
 * cityId and areaId, then either loads that row's children through getAddressRemote or ends
 * through initModelAndBack. Meanwhile a Baidu location client reports positions; the first fix
 * carrying a province, if no province is chosen yet, has the server map the province and city
 * names to ids and shows a row offering that place. Tapping it seeds province and city and sets
 * isLocation, so an empty child list then ends the pick.
 */
package com.android.hyuntao.neicanglaojiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.hyuntao.neicanglaojiao.BaseActivity;
import com.android.hyuntao.neicanglaojiao.R;
import com.android.hyuntao.neicanglaojiao.adapter.AddressAdapter;
import com.android.hyuntao.neicanglaojiao.contant.IpAddress;
import com.android.hyuntao.neicanglaojiao.model.MyAddressModel;
import com.android.hyuntao.neicanglaojiao.model.ProvenceEntity;
import com.android.hyuntao.neicanglaojiao.model.ProvenceModel;
import com.android.hyuntao.neicanglaojiao.model.SyncAddressEntity;
import com.android.hyuntao.neicanglaojiao.model.SyncAddressModel;
import com.android.hyuntao.neicanglaojiao.util.StringUtil;
import com.android.hyuntao.neicanglaojiao.util.ToastUtil;
import com.android.hyuntao.neicanglaojiao.view.AppTitleBar;
import com.android.support.httpclient.HttpCallBack;
import com.android.support.httpclient.HttpClientAsync;
import com.android.support.httpclient.HttpParams;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

public class ActNewListChose extends BaseActivity {
    @ViewInject(R.id.st_title)
    private AppTitleBar st_title;
    @ViewInject(R.id.lv_address)
    private ListView lv_address;
    @ViewInject(R.id.fr_mg)
    private FrameLayout fr_mg;
    @ViewInject(R.id.tv_msg)
    private TextView tv_msg;
    @ViewInject(R.id.tv_msg1)
    private TextView tv_msg1;
    @ViewInject(R.id.ll_loaction)
    private LinearLayout ll_loaction;

    private AddressAdapter adapter;

    /**
     * The selection path is filled in the order province, city, area; an empty value marks the
     * next level still to choose, and the item click handler checks them in that order.
     */
    private String provinceId;
    private String cityId;
    private String areaId;

    /**
     * Settings handed to the location client in initLocation; coorType selects the coordinate
     * system of the reported latitude and longitude.
     */
    private LocationClientOption.LocationMode locationMode = LocationClientOption.LocationMode.Hight_Accuracy;
    private String coorType = "gcj02";

    private String provinceName = "";
    private String cityName = "";
    private String areaName = "";

    /**
     * Position from the fix that showed the location row; copied into the result even when the
     * user picks from the lists, and left at 0.0 if no such fix came.
     */
    private double latitude;
    private double longitude;

    private LocationClient mLocationClient;
    public MyLocationListener mMyLocationListener;
    /**
     * Set only when the location row is tapped; from then on an empty list from getAddressRemote
     * returns the current selection instead of showing nothing.
     */
    private boolean isLocation = false;
    /**
     * Filled by the listener and by getId, and copied into the selection only when the location
     * row is tapped; the ids stay null until /parseAddress.htm answers.
     */
    private String locationProvinceName = "";
    private String locationProvinceId;
    private String locationCityId;
    private String locationCityName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_newlistchose);
        ViewUtils.inject(this);
        adapter = new AddressAdapter(this);
        st_title.setTitle("选择地址");
        st_title.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActNewListChose.this.finish();
            }
        });

        // Location starts before the first list request; its fix shows the row only if no province
        // has been tapped by then.
        initLocation();
        lv_address.setAdapter(adapter);
        lv_address.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SyncAddressModel bean = adapter.getItem(position);
                if (bean != null) {
                    // Any row tap hides the location row and shows the growing address text in its
                    // place.
                    fr_mg.setVisibility(View.VISIBLE);
                    tv_msg.setVisibility(View.VISIBLE);
                    ll_loaction.setVisibility(View.GONE);
                    // A row with children is stored in the first empty level and its children are
                    // loaded; when it fills the area level the pick ends here instead. If all
                    // three levels are already set, nothing is stored and only the children are
                    // loaded.
                    if (bean.isHasChild()) {
                        if (StringUtil.isEmpty(provinceId)) {
                            provinceId = bean.getAddressId();
                            provinceName = bean.getName();
                            showMsg();
                        } else if (StringUtil.isEmpty(cityId)) {
                            cityId = bean.getAddressId();
                            cityName = bean.getName();
                            showMsg();
                        } else if (StringUtil.isEmpty(areaId)) {
                            areaId = bean.getAddressId();
                            areaName = bean.getName();
                            showMsg();
                            initModelAndBack();
                            return;
                        }
                        getAddressRemote(bean.getAddressId());
                    } else {
                        // A leaf row ends the pick at whatever level it sits, e.g. a province
                        // without cities returns with cityId and areaId still empty.
                        if (StringUtil.isEmpty(provinceId)) {
                            provinceId = bean.getAddressId();
                            provinceName = bean.getName();
                        } else if (StringUtil.isEmpty(cityId)) {
                            cityId = bean.getAddressId();
                            cityName = bean.getName();
                        } else if (StringUtil.isEmpty(areaId)) {
                            areaId = bean.getAddressId();
                            areaName = bean.getName();
                        }
                        showMsg();
                        initModelAndBack();
                    }
                }
            }
        });
        // An empty parent id sends no parentId parameter, which requests the top level of the
        // address list.
        getAddressRemote("");
        ll_loaction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps the pick to the located place: province and city come from getId and the
                // area is cleared. With a city id that is empty or "0", the province's children
                // are loaded instead of the city's.
                isLocation = true;
                provinceId = locationProvinceId;
                cityId = locationCityId;

                provinceName = locationProvinceName;
                cityName = locationCityName;

                areaId = "";
                areaName = "";
                if (StringUtil.isEmpty(cityId) || "0".equals(cityId)) {
                    getAddressRemote(provinceId);
                } else
                    getAddressRemote(cityId);
            }
        });
    }


    private void showMsg() {
        tv_msg.setText(getAddressMsg());
    }

    private String getAddressMsg() {
        // Names are joined with no separator, so province, city and area run together as one
        // string; the same text feeds tv_msg and the result's address.
        return StringUtil.getDefaultString(provinceName) + StringUtil.getDefaultString(cityName)
                + StringUtil.getDefaultString(areaName);
    }

    /**
     * Ends the screen with RESULT_OK and the model under "data"; levels not yet chosen are passed
     * as they stand.
     */
    private void initModelAndBack() {
        MyAddressModel md = new MyAddressModel();
        md.setProvinceId(provinceId);
        md.setCityId(cityId);
        md.setAreaId(areaId);
        md.setAddress(getAddressMsg());
        md.setLatitude(latitude);
        md.setLongitude(longitude);
        Intent intent = new Intent();
        intent.putExtra("data", md);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        mLocationClient = new LocationClient(getApplicationContext());
        mMyLocationListener = new MyLocationListener();
        mLocationClient.registerLocationListener(mMyLocationListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(locationMode);
        option.setCoorType(coorType);
        // A fix is requested every 5000 ms until the listener stops the client; setIsNeedAddress
        // makes province and city names part of each fix.
        option.setScanSpan(1000 * 5);
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    @Override
    protected void onStop() {
        // Stops location updates once the screen is no longer visible.
        mLocationClient.stop();
        super.onStop();
    }

    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            locationProvinceName = location.getProvince();
            locationCityName = location.getCity();
            // Fixes without a province name are ignored and the client keeps polling; the first
            // one with a name stops it, whether or not the row was shown.
            if (!StringUtil.isEmpty(locationProvinceName)) {
                // Only while nothing is chosen does the fix record the position, ask for ids and
                // show the location row.
                if (StringUtil.isEmpty(provinceId)) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    getId(locationProvinceName, locationCityName);
                    fr_mg.setVisibility(View.VISIBLE);
                    tv_msg.setVisibility(View.GONE);
                    ll_loaction.setVisibility(View.VISIBLE);
                    tv_msg1.setText(locationProvinceName + locationCityName);
                }
                mLocationClient.stop();
            }
        }
    }

    private void getAddressRemote(String parentId) {
        showWaitingDialog();
        final HttpClientAsync client = HttpClientAsync.getInstance();
        HttpParams params = new HttpParams();
        if (!StringUtil.isEmpty(parentId)) {
            params.put("parentId", parentId);
        }
        client.post(IpAddress.getUrl("/syncAddressList.htm"), params, new HttpCallBack() {
            @Override
            public void onHttpStarted() {
            }

            @Override
            public void onHttpSuccess(Object obj) {
                SyncAddressEntity entity = (SyncAddressEntity) obj;
                if (entity != null) {
                    ArrayList<SyncAddressModel> lst = entity.getData();
                    // An empty or missing list while isLocation is set means the located place has
                    // no further levels, so the current selection is returned; otherwise the list
                    // goes to adapter.putNewData, even when it is null.
                    if ((lst == null || lst.size() == 0) && isLocation) {
                        initModelAndBack();
                    } else
                        adapter.putNewData(lst);
                }
                // The waiting dialog is dismissed after any reply, including a null entity, and
                // also on failure.
                dismissWaitingDialog();
            }

            @Override
            public void onHttpFailure(Exception e, String message) {
                ToastUtil.showError(message);
                dismissWaitingDialog();
            }
        }, SyncAddressEntity.class);
    }

    /**
     * Sends the located names to the server to learn their ids; the ids are kept only when the
     * reply carries data, so a failure leaves the earlier ids for the location row to use.
     */
    private void getId(String provenceName, String cityName) {
        final HttpClientAsync client = HttpClientAsync.getInstance();
        HttpParams params = new HttpParams();
        params.put("provenceName", provenceName);
        params.put("cityName", cityName);
        client.post(IpAddress.getUrl("/parseAddress.htm"), params, new HttpCallBack() {
            @Override
            public void onHttpStarted() {
            }

            @Override
            public void onHttpSuccess(Object obj) {
                ProvenceEntity entity = (ProvenceEntity) obj;
                if (entity != null) {
                    ProvenceModel model = entity.getData();
                    if (model != null) {
                        locationProvinceId = model.getProvinceId();
                        locationCityId = model.getCityId();
                    }
                }
            }

            @Override
            public void onHttpFailure(Exception e, String message) {
                ToastUtil.showError(message);
            }
        }, ProvenceEntity.class);
    }
}
