/*
 * Checks the order review screen, which is built from a SimpleProductOrderModel passed as the data
 * extra and shows one card per product under ll_content. Submitting sends every product's comment
 * and rating in a single request as a JSON array in evaluatePojo. Once the reply is handled, the
 * screen finishes with RESULT_OK. Products that already carry an evaluateModel are shown
 * read-only, and an empty comment on an editable card stops the request.
 */
package com.android.hyuntao.neicanglaojiao.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.android.hyuntao.neicanglaojiao.R;
import com.android.hyuntao.neicanglaojiao.ServerTestBase;
import com.android.hyuntao.neicanglaojiao.model.SimpleProductOrderModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

/** Order review: one request for all products, empty comments, earlier reviews read-only. */
public class ActCommentContentTest extends ServerTestBase {

	private ActCommentContent act;

	/**
	 * more is raw JSON appended after the simpleProduct object, so it must be empty or begin with
	 * a comma.
	 */
	private static String product(String id, String more) {
		return "{\"simpleProduct\":{\"productId\":\"" + id + "\",\"productName\":\"n\"}" + more + "}";
	}

	private void start(String... products) {
		// SupportNonPublicField lets fastjson fill fields that are not public.
		SimpleProductOrderModel m = JSON.parseObject("{\"orderId\":\"O1\",\"orderProducts\":["
				+ String.join(",", products) + "]}", SimpleProductOrderModel.class, Feature.SupportNonPublicField);
		act = Robolectric.buildActivity(ActCommentContent.class, new Intent().putExtra("data", m)).setup().get();
	}

	/**
	 * Card i belongs to the i-th product passed to start.
	 */
	private View card(int i) {
		return ((ViewGroup) act.findViewById(R.id.ll_content)).getChildAt(i);
	}

	private EditText et(int i) {
		return (EditText) card(i).findViewById(R.id.et_content);
	}

	private RatingBar rate(int i) {
		return (RatingBar) card(i).findViewById(R.id.ratingbar);
	}

	@Test
	public void submitsAllInOneRequest() throws Exception {
		login();
		start(product("P1", ""), product("P2", ""));
		et(0).setText("好");
		et(1).setText("差");
		// Card 0 keeps its untouched rating, which is expected to send 5; card 1 sends the 2 set
		// here.
		rate(1).setRating(2);
		reply("{\"message\":\"谢谢\"}");
		act.findViewById(R.id.tv_comment).performClick();
		RecordedRequest r = take();
		assertEquals("/SubmitProductComment.htm", r.getPath());
		assertEquals("tk1", param(r, "token"));
		assertEquals("1", param(r, "orderType"));
		JSONArray a = JSON.parseArray(param(r, "evaluatePojo"));
		assertEquals(2, a.size());
		// Each row holds product id, comment and rate; rate is parsed and compared as a float with
		// zero tolerance.
		String[][] want = {{"P1", "好", "5"}, {"P2", "差", "2"}};
		for (int i = 0; i < 2; i++) {
			JSONObject o = a.getJSONObject(i);
			assertEquals("O1", o.getString("orderId"));
			assertEquals(want[i][0], o.getString("productId"));
			assertEquals(want[i][1], o.getString("comment"));
			assertEquals(Float.parseFloat(want[i][2]), o.getFloatValue("rate"), 0);
		}
		waitUntil(act::isFinishing);
		assertTrue(act.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
	}

	@Test
	public void reviewedReadOnlyAndEmptyCommentSendsNothing() throws Exception {
		login();
		// P1 carries an earlier review, so its comment and rating start filled in and disabled; P2
		// is left empty.
		start(product("P1", ",\"evaluateModel\":{\"evaluateInfo\":\"很好\",\"evaluateScore\":\"4\"}"),
				product("P2", ""));
		assertFalse(et(0).isEnabled());
		assertEquals("很好", et(0).getText().toString());
		assertFalse(rate(0).isEnabled());
		assertEquals(4f, rate(0).getRating(), 0);
		assertTrue(et(1).isEnabled());
		// With P2's comment empty, submitting shows the fill-in toast, sends nothing and keeps the
		// screen open.
		act.findViewById(R.id.tv_comment).performClick();
		assertEquals("请填写完评论内容哟~", ShadowToast.getTextOfLatestToast());
		assertNull(poll());
		assertFalse(act.isFinishing());
	}
}
