/*
 * Checks the password reset screen. The captcha button sends SendCaptcha with sendType 2. On
 * success it disables itself and counts down on the main looper, so the test moves the looper's
 * clock instead of sleeping. Reset sends name, captcha and new password, and on success finishes
 * and opens login. Empty fields are rejected one at a time in form order with a toast, and a
 * failed captcha send starts no countdown.
 */
package com.android.hyuntao.neicanglaojiao.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.android.hyuntao.neicanglaojiao.R;
import com.android.hyuntao.neicanglaojiao.ServerTestBase;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

/** Password reset: captcha with countdown, reset, empty fields. */
public class ActFindPwdTest extends ServerTestBase {

	private ActFindPwd act;

	private void start() {
		act = Robolectric.buildActivity(ActFindPwd.class).setup().get();
	}

	private void set(int id, String s) {
		((EditText) act.findViewById(id)).setText(s);
	}

	private void click(int id) {
		act.findViewById(id).performClick();
	}

	/**
	 * Only the latest toast is compared, so each check must follow the click that should raise it.
	 */
	private void toast(String s) {
		assertEquals(s, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void captchaCountsDown() throws Exception {
		start();
		Button vify = (Button) act.findViewById(R.id.bt_vify);
		set(R.id.et_name, "13800138000");
		reply("{}");
		click(R.id.bt_vify);
		RecordedRequest r = take();
		assertEquals("/SendCaptcha.htm", r.getPath());
		assertEquals("13800138000", param(r, "userName"));
		assertEquals("2", param(r, "sendType"));
		// The button disables only after the reply is handled, so the test waits for it.
		waitUntil(() -> !vify.isEnabled());
		String first = vify.getText().toString();
		// One second on, the label must read 5x seconds (59, for example) and differ from the
		// first label, which proves the countdown ticks.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(vify.getText().toString().matches("5\\d秒重新获取"));
		assertNotEquals(first, vify.getText().toString());
		assertFalse(vify.isEnabled());
		// A click while disabled must send nothing.
		click(R.id.bt_vify);
		assertNull(poll());
		// Sixty more seconds covers the rest of the countdown; the label then resets and the
		// button enables again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertEquals("获取验证码", vify.getText().toString());
		assertTrue(vify.isEnabled());
	}

	@Test
	public void resetOpensLogin() throws Exception {
		start();
		set(R.id.et_name, "13800138000");
		set(R.id.et_new, "1234");
		set(R.id.et_newreply, "pw9");
		// Queued before the click so that the reset request gets an answer, after which the screen
		// finishes and opens login.
		reply("{\"message\":\"ok\"}");
		click(R.id.bt_comment);
		RecordedRequest r = take();
		assertEquals("/ResetPassword.htm", r.getPath());
		assertEquals("13800138000", param(r, "userName"));
		assertEquals("1234", param(r, "captcha"));
		assertEquals("pw9", param(r, "newPassword"));
		waitUntil(act::isFinishing);
		assertEquals(ActLogin.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void emptyFieldsOrFailedSend() throws Exception {
		start();
		// The captcha click with no number has its own toast; reset then checks number, captcha
		// and new password in that order, stopping at the first that is empty.
		click(R.id.bt_vify);
		toast("请输入手机号");
		click(R.id.bt_comment);
		toast("请输入手机号码");
		set(R.id.et_name, "13800138000");
		click(R.id.bt_comment);
		toast("请输入验证码");
		set(R.id.et_new, "1234");
		click(R.id.bt_comment);
		toast("请输入新密码");
		assertNull(poll());
		// a failed captcha send starts no countdown
		replyError();
		click(R.id.bt_vify);
		take();
		// Only the server-error prefix of the toast is matched.
		waitUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("服务器错误"));
		assertTrue(act.findViewById(R.id.bt_vify).isEnabled());
		assertEquals("获取验证码", ((Button) act.findViewById(R.id.bt_vify)).getText().toString());
	}
}
