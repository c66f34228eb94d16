/*
 * Tests both tabs of ActGoodsOrder for a logged-in user. Each tab sends two page-1 requests. page1
 * takes both requests first, then answers them one at a time and waits for each answer's text in
 * shown, the text of every visible TextView under the decor view. loadMore fakes the end of a
 * scroll and expects a page-2 request. The tests check that the second page-1 answer replaces the
 * first, that page 2 is appended, that a failed page 2 only shows a toast, and that a failed or
 * empty first page shows a message instead of the list.
 */
package com.android.hyuntao.neicanglaojiao.frament;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.android.hyuntao.neicanglaojiao.R;
import com.android.hyuntao.neicanglaojiao.ServerTestBase;
import com.android.hyuntao.neicanglaojiao.activity.ActGoodsOrder;
import com.android.hyuntao.neicanglaojiao.view.PullListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

/** Order lists of ActGoodsOrder (both tabs): rows, page 2, empty and failed pages. */
public class GoodsOrderTest extends ServerTestBase {

	private ActGoodsOrder a;
	private View root;

	/** Texts of the TextViews on screen, each followed by "|". */
	static String shown(View v) {
		if (!v.isShown()) {
			return "";
		}
		String s = v instanceof TextView ? ((TextView) v).getText() + "|" : "";
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			s += shown(((ViewGroup) v).getChildAt(i));
		}
		return s;
	}

	/**
	 * Builds one order row with productNum 3; order("12.5", "微信支付") shows "￥12.5|" and "微信支付|".
	 */
	private static String order(String price, String pay) {
		return "{\"data\":[{\"totalPrice\":\"" + price + "\",\"productNum\":3,\"paymentModel\":{\"name\":\"" + pay + "\"}}]}";
	}

	private void start() {
		// Logging in first makes the requests carry token tk1, which page1 asserts.
		login();
		a = Robolectric.buildActivity(ActGoodsOrder.class).setup().get();
		root = a.getWindow().getDecorView();
	}

	/** Answers the two page-1 requests of a tab in turn: reply (null: a failure), then the text it shows. */
	private void page1(String type, String... replies) throws Exception {
		for (int i = 0; i < 2; i++) {
			RecordedRequest r = take();
			assertEquals("/MyAccountList.htm", r.getRequestUrl().encodedPath());
			assertEquals(type, param(r, "orderType"));
			assertEquals("1", param(r, "pageIndex"));
			assertEquals("tk1", param(r, "token"));
		}
		// i takes the values 0 and 2, so each answer is read together with the text after it.
		for (int i = 0; i < 4; i += 2) {
			if (replies[i] == null) {
				replyError();
			} else {
				reply(replies[i]);
			}
			String shows = replies[i + 1];
			waitUntil(() -> shown(root).contains(shows));
			assertTrue(shown(root).contains(shows));
		}
	}

	/**
	 * Calls the scroll callback directly with SCROLL_STATE_IDLE in place of a real fling. Whatever
	 * has happened before, the next request must ask for page 2.
	 */
	private RecordedRequest loadMore() throws Exception {
		PullListView l = (PullListView) a.findViewById(R.id.id_pull_listview);
		l.onScrollStateChanged(l, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		RecordedRequest r = take();
		assertEquals("2", param(r, "pageIndex"));
		return r;
	}

	@Test
	public void listsOrdersAndLoadsPage2() throws Exception {
		start();
		// The first answer shows "￥1|", and the second then replaces it, as the next two
		// assertions check.
		page1("0", order("1", "x"), "￥1|", order("12.5", "微信支付"), "￥12.5|");
		assertTrue(shown(root).contains("(共3件商品)| 合计：|￥12.5|支付方式：|微信支付|"));
		assertFalse(shown(root).contains("￥1|"));
		// The error reply is queued before the scroll, so the page-2 request receives the failure.
		replyError();
		loadMore();
		waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		// A retry after the failure still asks for page 2, so a failed page does not move the page
		// index.
		assertEquals("0", param(loadMore(), "orderType"));
		reply(order("8", "支付宝"));
		waitUntil(() -> shown(root).contains("￥8|"));
		// Page 2 is added below page 1 and does not replace it.
		assertTrue(shown(root).contains("￥12.5|"));
	}

	@Test
	public void failedAndEmptyFirstPagesShowMessage() throws Exception {
		start();
		page1("0", null, "服务器错误（500）|", null, "服务器错误（500）|");
		// After a failed first page the list is hidden.
		assertEquals(View.GONE, a.findViewById(R.id.id_pull_listview).getVisibility());
		((ViewGroup) a.findViewById(R.id.ri_order)).getChildAt(1).performClick();
		// The second tab sends orderType 50; "{\"data\":[]}" and "{}" both count as empty.
		page1("50", "{\"data\":[]}", "暂无数据|", "{}", "暂无数据|");
		assertEquals(View.GONE, a.findViewById(R.id.id_pull_listview).getVisibility());
	}

	@Test
	public void failedPage2OnlyToastsAndEmptyPaymentIsHidden() throws Exception {
		start();
		page1("0", order("1", "x"), "￥1|", order("2", "x"), "￥2|");
		((ViewGroup) a.findViewById(R.id.ri_order)).getChildAt(1).performClick();
		page1("50", order("1", ""), "￥1|", order("9.5", ""), "￥9.5|");
		// An empty payment name hides the payment row.
		assertEquals(View.GONE, a.findViewById(R.id.ll_pay).getVisibility());
		assertEquals("50", param(loadMore(), "orderType"));
		replyError();
		waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("服务器错误（500）", ShadowToast.getTextOfLatestToast());
		assertTrue(shown(root).contains("￥9.5|"));
		// A failed page 2 leaves the rows in place and does not bring up the empty view.
		assertEquals(View.GONE, a.findViewById(R.id.fv_empty).getVisibility());
		// Checks once more that the failed page 2 did not advance the index.
		loadMore();
	}
}
