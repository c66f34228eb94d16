/*
 * Tests the home screen of ActMain against the mock server. On start the screen requests the
 * banners first and then type-3 products, page 1; start answers each request in turn. The tests
 * read screen text with GoodsOrderTest.shown and check started screens with
 * shadowOf(a).getNextStartedActivity. They cover tab switching, paging, refresh, how each banner
 * type is routed and how the pager fragments behave. The shop.sign property feeds the signed
 * group-buy URL and is cleared after every test.
 */
package com.android.hyuntao.neicanglaojiao.frament;

import static com.android.hyuntao.neicanglaojiao.frament.GoodsOrderTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.android.hyuntao.neicanglaojiao.R;
import com.android.hyuntao.neicanglaojiao.ServerTestBase;
import com.android.hyuntao.neicanglaojiao.activity.*;
import com.android.hyuntao.neicanglaojiao.view.PullListView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.security.MessageDigest;

import okhttp3.mockwebserver.RecordedRequest;

/** Home (ActMain with FrHome): banner, products, tabs and the clicks that open screens. */
public class HomeTest extends ServerTestBase {

	private static final String GOODS = "{\"data\":[{\"productId\":\"p1\",\"productName\":\"精选白酒\"},{\"productId\":\"p2\",\"productName\":\"陈酿黄酒\"}]}";
	private ActMain a;
	private View root;

	@After
	public void clearSign() {
		// Clearing the property stops the signing text from reaching later tests.
		System.clearProperty("shop.sign");
	}

	/** Starts the home, answers its banner (null: a failure) and product requests. */
	private void start(String banners, String goods) throws Exception {
		a = Robolectric.buildActivity(ActMain.class).setup().get();
		root = a.getWindow().getDecorView();
		// The banner request arrives first and is answered before the product request is taken.
		assertEquals("/company/IndexBanner.htm", take().getRequestUrl().encodedPath());
		if (banners == null) {
			replyError();
		} else {
			reply(banners);
		}
		products("3");
		reply(goods);
	}

	private void products(String type) throws Exception {
		RecordedRequest r = take();
		assertEquals("/company/IndexProducts.htm", r.getRequestUrl().encodedPath());
		assertEquals(type, param(r, "type"));
		assertEquals("1", param(r, "pageIndex"));
	}

	private ViewPager pager() {
		// The banner ViewPager is expected as the first child of tp_home.
		return (ViewPager) ((ViewGroup) a.findViewById(R.id.tp_home)).getChildAt(0);
	}

	/**
	 * Pages sit side by side, so the child whose left edge equals the pager's scroll offset is the
	 * one on screen. The jump is made without animation and the looper is run first so that the
	 * layout is settled. If no child matches, the test fails.
	 */
	private void clickBanner(int i) {
		ViewPager p = pager();
		p.setCurrentItem(i, false);
		idle();
		for (int c = 0; c < p.getChildCount(); c++) {
			if (p.getChildAt(c).getLeft() == p.getScrollX()) {
				p.getChildAt(c).performClick();
				return;
			}
		}
		fail("banner page not shown");
	}

	/**
	 * Takes the next started activity and checks its class; if nothing was started, i is null and
	 * the test fails there.
	 */
	private Intent next(Class<?> c) {
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(c.getName(), i.getComponent().getClassName());
		return i;
	}

	private static String banner(int type, String id) {
		return "{\"bannerType\":\"" + type + "\",\"uniqueId\":\"" + id + "\"}";
	}

	@Test
	public void showsBannerAndProductsAndSwitchesTab() throws Exception {
		String banners = "{\"data\":[" + banner(1, "p9") + "]}";
		start(banners, GOODS);
		waitUntil(() -> shown(root).contains("陈酿黄酒|"));
		assertTrue(shown(root).contains("精选白酒|"));
		assertEquals(1, pager().getAdapter().getCount());
		((ViewGroup) a.findViewById(R.id.hi_list)).getChildAt(1).performClick();
		// The second tab asks for product type 2, page 1.
		products("2");
		reply("{\"data\":[{\"productName\":\"纯粮米酒\"}]}");
		waitUntil(() -> shown(root).contains("纯粮米酒|"));
		assertFalse(shown(root).contains("陈酿黄酒|"));
		// These two replies are queued for the two requests that the scroll below sends. The test
		// later takes the page-2 product request as the second of them, so one reply is meant to
		// fail that page and bring up the toast.
		reply(banners);
		replyError();
		PullListView l = (PullListView) a.findViewById(R.id.id_pull_listview);
		l.setSelection(l.getCount() - 1);
		idle();
		l.onScrollStateChanged(l, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		take();
		take();
		waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		reply(banners);
		reply("{\"data\":[{\"productName\":\"陈年花雕\"}]}");
		l.onScrollStateChanged(l, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		take();
		// After the failed attempt, the retry still asks for page 2.
		assertEquals("2", param(take(), "pageIndex"));
		waitUntil(() -> shown(root).contains("陈年花雕|"));
		// The new row is appended to the tab's first page.
		assertTrue(shown(root).contains("纯粮米酒|"));
		((ViewGroup) a.findViewById(R.id.hi_list)).getChildAt(0).performClick();
		products("3");
		l.setSelection(0);
		idle();
		// Pulling down at the top refreshes, and the refresh starts again with the banner request.
		pull(l, pager());
		assertEquals("/company/IndexBanner.htm", take().getRequestUrl().encodedPath());
	}

	@Test
	public void tabPagesKeepProductsWhenTheirViewIsMadeAgain() throws Exception {
		// Each pager fragment is hosted alone in a plain FragmentActivity, and its one reply is
		// queued before it is added. Only one request is taken per fragment, so the rows that
		// return after detach and attach must come from the products the fragment already loaded.
		for (Fragment f : new Fragment[] {new FrHomePager1(), new FrHomePager2()}) {
			reply(GOODS);
			FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
			View decor = host.getWindow().getDecorView();
			host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commit();
			take();
			waitUntil(() -> shown(decor).contains("陈酿黄酒|"));
			host.getSupportFragmentManager().beginTransaction().detach(f).commit();
			idle();
			assertFalse(shown(decor).contains("陈酿黄酒|"));
			host.getSupportFragmentManager().beginTransaction().attach(f).commit();
			waitUntil(() -> shown(decor).contains("陈酿黄酒|"));
			assertTrue(shown(decor).contains("陈酿黄酒|"));
		}
	}

	@Test
	public void bannerAndEntryClicksOpenScreens() throws Exception {
		System.setProperty("shop.sign", "s3cret");
		// Five banners: type 1 for a product, type 2 with an https URL, an http URL and an address
		// without a scheme, and type 4 for a group-buy link.
		start("{\"data\":[" + banner(1, "p9") + "," + banner(2, "https://x.cn/a") + "," + banner(2, "http://x.cn/b")
				+ "," + banner(2, "x.cn/c") + "," + banner(4, "http://g.cn/?i=1") + "]}", GOODS);
		waitUntil(() -> shown(root).contains("陈酿黄酒|"));
		clickBanner(0);
		assertEquals("p9", next(ActGoodsDetail.class).getStringExtra("name"));
		clickBanner(1);
		assertEquals("https://x.cn/a", next(ActWebWidthUrl.class).getStringExtra("data"));
		clickBanner(2);
		assertEquals("http://x.cn/b", next(ActWebWidthUrl.class).getStringExtra("data"));
		clickBanner(3);
		// The address without a scheme opens nothing.
		assertNull(shadowOf(a).getNextStartedActivity());
		clickBanner(4);
		// While logged out, the type-4 banner opens the login screen instead.
		next(ActLogin.class);
		login();
		clickBanner(4);
		// The sign is the 32-digit, zero-padded lowercase hex MD5 of the shop.sign text. The
		// expected URL adds the token as userId, the fixed channelType and this sign.
		String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest("s3cret".getBytes("UTF-8"))));
		assertEquals("http://g.cn/?i=1&userId=tk1&channelType=10017&sign=" + md5,
				next(ActGroupBy.class).getStringExtra("data"));
		((AdapterView<?>) a.findViewById(R.id.mg_msg)).performItemClick(null, 0, 0);
		assertTrue(next(ActWebWidthData.class).getStringExtra("_action").endsWith("/company/CompanyIntroduction.htm"));
		a.findViewById(R.id.tv_all).performClick();
		next(ActAllProduct.class);
	}

	@Test
	public void failedOrEmptyBannerStillLoadsProducts() throws Exception {
		// The banner request fails with a 500 and "oops" is not JSON, so one toast is the status
		// message and the latest is the parse-failure message.
		start(null, "oops");
		waitUntil(() -> "数据解析失败".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(ShadowToast.showedToast("服务器错误（500）"));
		assertFalse(shown(root).contains("陈酿黄酒|"));
		((PullListView) a.findViewById(R.id.id_pull_listview)).startOnRefresh();
		// The refresh sends the banner request first; a message with empty data shows that message
		// as a toast and hides the banner area.
		take();
		reply("{\"message\":\"暂无活动\",\"data\":[]}");
		products("3");
		reply(GOODS);
		waitUntil(() -> shown(root).contains("陈酿黄酒|"));
		assertEquals("暂无活动", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, a.findViewById(R.id.tp_home).getVisibility());
	}
}
