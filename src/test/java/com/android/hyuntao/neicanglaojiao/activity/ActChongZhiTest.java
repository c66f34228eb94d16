/*
 * Drives the phone top-up screen against the mock server: each test queues a JSON reply, acts on
 * the views, then takes the recorded request to check its path and form fields. Typing a valid
 * number or clicking an amount cell fires a quote request. Confirm sends an order only while the
 * shown quote matches the current number and amount; otherwise the tests expect it to quote again.
 * A successful order opens the pay dialog, whose pay button starts the pay activity, and that
 * activity's result is fed back to the screen.
 */
package com.android.hyuntao.neicanglaojiao.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.hyuntao.neicanglaojiao.R;
import com.android.hyuntao.neicanglaojiao.ServerTestBase;
import com.android.hyuntao.neicanglaojiao.view.PayDialogVerson2;
import com.unionpay.PayStandInActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

/** Phone top-up: quote, amount cells, order, pay dialog and the pay result. */
public class ActChongZhiTest extends ServerTestBase {

	/**
	 * Eleven digits; substring(1) turns it into a ten-digit number that the screen rejects.
	 */
	private static final String NUM = "13800138000";
	private ActChongZhi act;

	/**
	 * setup() runs create, start and resume, so the layout is inflated before any view lookup.
	 */
	private void start() {
		act = Robolectric.buildActivity(ActChongZhi.class).setup().get();
	}

	private String text(int id) {
		return ((TextView) act.findViewById(id)).getText().toString();
	}

	private void type(String s) {
		((EditText) act.findViewById(R.id.et_phonenum)).setText(s);
	}

	/**
	 * Child 2 of the amount grid quotes virtualCount 30, while typing a number alone quotes
	 * virtualCount 10.
	 */
	private void cell(int i) {
		((ViewGroup) act.findViewById(R.id.mg_monery)).getChildAt(i).performClick();
	}

	private void confirm() {
		act.findViewById(R.id.bt_comment).performClick();
	}

	/**
	 * The tests expect VISIBLE after a quote succeeds and GONE after one fails.
	 */
	private int right() {
		return act.findViewById(R.id.ll_right).getVisibility();
	}

	/**
	 * Each call takes one intent off the shadow's started queue, so the checks must follow the
	 * order in which activities are started.
	 */
	private String next() {
		return shadowOf(act).getNextStartedActivity().getComponent().getClassName();
	}

	/**
	 * Only realCount varies; 9.9 is expected back as the price text ￥9.9元, with type and city
	 * joined by one space.
	 */
	private void quote(String real) {
		reply("{\"data\":{\"type\":\"移动\",\"city\":\"北京\",\"realCount\":\"" + real + "\"}}");
	}

	@Test
	public void quoteOrderAndPay() throws Exception {
		login();
		start();
		// The reply is queued before typing, because a valid number fires the quote request
		// straight away.
		quote("9.9");
		type(NUM);
		RecordedRequest r = take();
		assertEquals("/getRechargeInfo.htm", r.getPath());
		assertEquals(NUM, param(r, "phone"));
		assertEquals("10", param(r, "virtualCount"));
		assertEquals("tk1", param(r, "token"));
		// The reply is handled asynchronously, so the request can be checked before the price text
		// changes; hence the wait.
		waitUntil(() -> "￥9.9元".equals(text(R.id.tv_price)));
		assertEquals("移动 北京", text(R.id.tv_phonetype));
		assertEquals(View.VISIBLE, right());
		quote("29.5");
		cell(2);
		assertEquals("30", param(take(), "virtualCount"));
		waitUntil(() -> "￥29.5元".equals(text(R.id.tv_price)));
		// Queued before confirm so that the order request finds its reply; the order id is then
		// expected in the dialog.
		reply("{\"data\":{\"orderId\":\"A7\",\"addTime\":\"2016-01-01\"}}");
		confirm();
		r = take();
		assertEquals("/doRechargeAction.htm", r.getPath());
		assertEquals("29.5", param(r, "realCount"));
		assertEquals("30", param(r, "virtualCount"));
		waitUntil(() -> ShadowDialog.getLatestDialog() instanceof PayDialogVerson2);
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		assertEquals("订单号：A7", ((TextView) d.findViewById(R.id.tv_pay_order)).getText().toString());
		d.findViewById(R.id.bt_pay).performClick();
		Intent pay = shadowOf(act).getNextStartedActivity();
		assertEquals(PayStandInActivity.class.getName(), pay.getComponent().getClassName());
		// A fail result both shows the failure toast and opens the recharge order screen, so both
		// are checked.
		shadowOf(act).receiveResult(pay, Activity.RESULT_OK, new Intent().putExtra("pay_result", "fail"));
		assertEquals("银联支付失败！", ShadowToast.getTextOfLatestToast());
		assertEquals(ActRechargeOrder.class.getName(), next());
	}

	@Test
	public void badNumberOrNoLoginSendsNothing() throws Exception {
		start();
		// With no number, confirm shows the empty-number toast; the seven-digit number gets the
		// wrong-number toast.
		confirm();
		assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
		type("1380013");
		confirm();
		assertEquals("手机号码有误", ShadowToast.getTextOfLatestToast());
		type(NUM);
		// With no login, a valid number opens login instead of quoting, and an empty poll() shows
		// that no request went out.
		assertEquals(ActLogin.class.getName(), next());
		assertNull(poll());
	}

	@Test
	public void changedNumberOrValueDropsTheQuote() throws Exception {
		login();
		start();
		quote("9.9");
		type(NUM);
		take();
		waitUntil(() -> "￥9.9元".equals(text(R.id.tv_price)));
		// The ten-digit number no longer matches the quote, so confirm must reject it rather than
		// order.
		type(NUM.substring(1));
		confirm();
		assertEquals("手机号码有误", ShadowToast.getTextOfLatestToast());
		assertNull(poll());
		quote("9.8");
		type(NUM);
		take();
		waitUntil(() -> "￥9.8元".equals(text(R.id.tv_price)));
		// Two replies are queued because confirm runs before the cell's new quote lands; it then
		// quotes again instead of ordering.
		quote("29.5");
		quote("29.5");
		cell(2);
		confirm();
		assertEquals("/getRechargeInfo.htm", take().getPath());
		assertEquals("/getRechargeInfo.htm", take().getPath());
	}

	@Test
	public void failedQuoteAsksAgain() throws Exception {
		login();
		start();
		quote("9.9");
		type(NUM);
		take();
		waitUntil(() -> right() == View.VISIBLE);
		// The error answers the quote fired by cell(1); the panel hides, and the next confirm
		// quotes again rather than ordering.
		replyError();
		cell(1);
		take();
		waitUntil(() -> right() == View.GONE);
		assertEquals(View.GONE, right());
		confirm();
		assertEquals("/getRechargeInfo.htm", take().getPath());
	}
}
