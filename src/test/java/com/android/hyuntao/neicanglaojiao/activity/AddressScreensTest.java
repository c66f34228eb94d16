/*
 * Drives the address editor and the region picker. The editor is built from an AddressModel in the
 * data extra. Saving through the title bar posts UpdateMyAddress with the edited fields and the
 * current region ids, deleting posts DeleteAddress, and each success finishes with RESULT_OK. The
 * picker fetches syncAddressList one level at a time, passing the clicked item's addressId as
 * parentId, and returns a MyAddressModel once an item without children is clicked. A located
 * shortcut uses the last known GPS fix and a shadowed Geocoder to ask parseAddress for province
 * and city ids.
 */
package com.android.hyuntao.neicanglaojiao.activity;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.android.hyuntao.neicanglaojiao.R;
import com.android.hyuntao.neicanglaojiao.ServerTestBase;
import com.android.hyuntao.neicanglaojiao.model.AddressModel;
import com.android.hyuntao.neicanglaojiao.model.MyAddressModel;
import com.android.hyuntao.neicanglaojiao.view.AppTitleBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/** Editing an address (ActEditAddress) and picking its region (ActNewListChose). */
public class AddressScreensTest extends ServerTestBase {

	/**
	 * fastjson accepts the single-quoted JSON; isDefault 1 is expected to hide ll_buttom, and 0 to
	 * show it.
	 */
	private ActEditAddress edit(int isDefault) {
		AddressModel m = JSON.parseObject("{'addressId':'a9','shipName':'Z3','phoneNumber':'138','street':'s1',"
				+ "'provinceId':'1','provinceName':'ZJ','cityId':'11','cityName':'HZ','sectionId':'111',"
				+ "'sectionName':'XH','isDefault':" + isDefault + "}", AddressModel.class, Feature.SupportNonPublicField);
		return Robolectric.buildActivity(ActEditAddress.class, new Intent().putExtra("data", m)).setup().get();
	}

	private static TextView tv(Activity a, int id) {
		return (TextView) a.findViewById(id);
	}

	/**
	 * Save is the title bar's more text view, not a button in the layout.
	 */
	private static void save(Activity a) {
		((AppTitleBar) a.findViewById(R.id.titlebar)).getMoreTextView().performClick();
	}

	/**
	 * Takes name/value pairs and uses each name as the assertion message, so a failure names the
	 * field; an odd count throws on the missing value.
	 */
	private static void check(RecordedRequest r, String... kv) throws Exception {
		for (int i = 0; i < kv.length; i += 2) {
			assertEquals(kv[i], kv[i + 1], param(r, kv[i]));
		}
	}

	/**
	 * Asserts that the picker finished with RESULT_OK and returns the model it put in the data
	 * extra.
	 */
	private static MyAddressModel picked(Activity a) {
		assertTrue(a.isFinishing());
		assertEquals(RESULT_OK, shadowOf(a).getResultCode());
		return (MyAddressModel) shadowOf(a).getResultIntent().getSerializableExtra("data");
	}

	@Test
	public void savesEditedAddress() throws Exception {
		login();
		ActEditAddress a = edit(0);
		assertEquals(View.VISIBLE, a.findViewById(R.id.ll_buttom).getVisibility());
		// The area label joins the province, city and section names with single spaces.
		assertEquals("ZJ HZ XH", tv(a, R.id.et_area).getText().toString());
		tv(a, R.id.et_username).setText("L4");
		tv(a, R.id.et_address).setText("s2");
		tv(a, R.id.et_phone).setText("139");
		reply("{}");
		save(a);
		RecordedRequest r = take();
		assertEquals("/UpdateMyAddress.htm", r.getPath());
		check(r, "shipName", "L4", "street", "s2", "phoneNumber", "139", "addressId", "a9", "isDefault", "0",
				"provinceId", "1", "cityId", "11", "sectionId", "111", "token", "tk1");
		waitUntil(a::isFinishing);
		assertTrue(a.isFinishing());
		assertEquals(RESULT_OK, shadowOf(a).getResultCode());
	}

	@Test
	public void failedSetDefaultStaysThenDeletes() throws Exception {
		login();
		ActEditAddress a = edit(0);
		// The failed set-default request still sends isDefault 1, and the editor must stay open.
		replyError();
		a.findViewById(R.id.bt_setdefault).performClick();
		check(take(), "isDefault", "1");
		waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("服务器错误（500）", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		// The failed set-default leaves isDefault at 1 in the editor, so a plain save now sends 1
		// as well.
		replyError();
		save(a);
		check(take(), "isDefault", "1");
		reply("{}");
		a.findViewById(R.id.tv_del).performClick();
		RecordedRequest r = take();
		assertEquals("/DeleteAddress.htm", r.getPath());
		check(r, "addressId", "a9", "token", "tk1");
		waitUntil(a::isFinishing);
		assertEquals(RESULT_OK, shadowOf(a).getResultCode());
	}

	@Test
	public void pickedAreaIsSaved() throws Exception {
		login();
		ActEditAddress a = edit(0);
		a.findViewById(R.id.et_area).performClick();
		ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(ActNewListChose.class.getName(), started.intent.getComponent().getClassName());
		// A cancelled pick leaves the area label unchanged.
		shadowOf(a).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
		assertEquals("ZJ HZ XH", tv(a, R.id.et_area).getText().toString());
		MyAddressModel m = new MyAddressModel();
		m.setProvinceId("2");
		m.setCityId("21");
		m.setAreaId("211");
		m.setAddress("JSNJXW");
		// An OK pick shows the model's address as the label, and the next save sends its ids, with
		// areaId going out as sectionId.
		shadowOf(a).receiveResult(started.intent, RESULT_OK, new Intent().putExtra("data", m));
		assertEquals("JSNJXW", tv(a, R.id.et_area).getText().toString());
		reply("{}");
		save(a);
		check(take(), "provinceId", "2", "cityId", "21", "sectionId", "211");
	}

	@Test
	public void defaultAddressRules() throws Exception {
		ActEditAddress a = edit(1);
		assertEquals(View.GONE, a.findViewById(R.id.ll_buttom).getVisibility());
		// Without login, both save and delete open login instead of sending anything.
		save(a);
		assertEquals(ActLogin.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		a.findViewById(R.id.tv_del).performClick();
		assertEquals(ActLogin.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		login();
		// A single space counts as no name and is rejected with a toast before any request.
		tv(a, R.id.et_username).setText(" ");
		save(a);
		assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
		assertNull(poll());
		tv(a, R.id.et_username).setText("L4");
		reply("{}");
		save(a);
		check(take(), "isDefault", "1");
		// Without a data extra the editor finishes at once.
		assertTrue(Robolectric.buildActivity(ActEditAddress.class).setup().get().isFinishing());
	}

	@Test
	public void picksPathLevelByLevel() throws Exception {
		// The first level goes out with no parentId; ZJ has children, so clicking it loads level
		// two.
		reply("{'data':[{'addressId':'1','name':'ZJ','hasChild':true},{'addressId':'2','name':'BJ'}]}");
		ActNewListChose a = Robolectric.buildActivity(ActNewListChose.class).setup().get();
		RecordedRequest r = take();
		assertEquals("/syncAddressList.htm", r.getPath());
		assertNull(param(r, "parentId"));
		ListView lv = (ListView) a.findViewById(R.id.lv_address);
		waitUntil(() -> lv.getChildCount() == 2);
		assertEquals("BJ", ((TextView) lv.getChildAt(1)).getText().toString());
		reply("{'data':[{'addressId':'11','name':'HZ','hasChild':true}]}");
		shadowOf(lv).performItemClick(0);
		check(take(), "parentId", "1");
		// tv_msg shows the names picked so far.
		assertEquals("ZJ", tv(a, R.id.tv_msg).getText().toString());
		waitUntil(() -> lv.getChildCount() == 1);
		reply("{'data':[{'addressId':'111','name':'XH'}]}");
		shadowOf(lv).performItemClick(0);
		check(take(), "parentId", "11");
		waitUntil(() -> "XH".equals(((TextView) lv.getChildAt(0)).getText().toString()));
		// XH has no hasChild, so clicking it finishes with ids 1/11/111 and the names joined
		// without spaces.
		shadowOf(lv).performItemClick(0);
		MyAddressModel m = picked(a);
		assertEquals("1/11/111 ZJHZXH", m.getProvinceId() + "/" + m.getCityId() + "/" + m.getAreaId() + " " + m.getAddress());
	}

	@Test
	public void failedListShowsError() throws Exception {
		replyError();
		ActNewListChose a = Robolectric.buildActivity(ActNewListChose.class).setup().get();
		take();
		waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("服务器错误（500）", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
	}

	@Test
	@Config(shadows = Geo.class)
	public void locatedShortcut() throws Exception {
		// A GPS fix plus a one-address Geocoder answer give the screen ZJP and HZC to look up by
		// name.
		Application app = RuntimeEnvironment.getApplication();
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(30.5);
		fix.setLongitude(120.5);
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
		Address ad = new Address(Locale.CHINA);
		ad.setAdminArea("ZJP");
		ad.setLocality("HZC");
		Geo.list = Collections.singletonList(ad);
		// the start list and the name lookup race, so answer by path
		server.setDispatcher(new Dispatcher() {
			@Override
			public MockResponse dispatch(RecordedRequest r) {
				// Any path other than parseAddress gets an empty list.
				return new MockResponse().setBody(r.getPath().equals("/parseAddress.htm")
						? "{'data':{'provinceId':'1','cityId':'11'}}" : "{'data':[]}");
			}
		});
		ActNewListChose a = Robolectric.buildActivity(ActNewListChose.class).setup().get();
		idle();
		// Both requests are taken, then the parseAddress one is chosen by path.
		RecordedRequest r = take(), r2 = take();
		r = r.getPath().equals("/parseAddress.htm") ? r : r2;
		check(r, "provenceName", "ZJP", "cityName", "HZC");
		assertEquals(View.VISIBLE, a.findViewById(R.id.ll_loaction).getVisibility());
		assertEquals("ZJPHZC", tv(a, R.id.tv_msg1).getText().toString());
		// the reply leaves nothing on screen
		waitUntil(() -> "11".equals(ReflectionHelpers.getField(a, "locationCityId")));
		// Clicking the located row asks for the city's children with parentId 11; the result then
		// carries the located ids, the joined names and the fix's latitude.
		a.findViewById(R.id.ll_loaction).performClick();
		check(take(), "parentId", "11");
		waitUntil(a::isFinishing);
		MyAddressModel m = picked(a);
		assertEquals("1/11 ZJPHZC 30.5", m.getProvinceId() + "/" + m.getCityId() + " " + m.getAddress() + " " + m.getLatitude());
	}

	/** Geocoder answer for every instance (ShadowGeocoder keeps it per instance). */
	@Implements(Geocoder.class)
	public static class Geo {
		/**
		 * Static so that every Geocoder instance returns the same list; it must be set before the
		 * activity starts.
		 */
		static List<Address> list;

		@Implementation
		protected List<Address> getFromLocation(double lat, double lon, int max) {
			return list;
		}
	}
}
