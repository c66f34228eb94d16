/*
 * Checks the consultation and complaint list. The shopId extra sets both the title and the
 * infoType sent, and each row shows the question, the time and the reply state. The title-bar
 * button opens the writing screen with the same shopId. Only an OK result from that screen reloads
 * the list, and the reloaded rows replace the old ones. Without login the screen opens login and
 * sends nothing.
 */
package com.android.hyuntao.neicanglaojiao.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.hyuntao.neicanglaojiao.R;
import com.android.hyuntao.neicanglaojiao.ServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import okhttp3.mockwebserver.RecordedRequest;

/** Consultations / complaints: the list, its reply states, writing and reloading. */
public class ActComplaintsProposalsTest extends ServerTestBase {

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	@Test
	public void listsAndReloadsAfterWriting() throws Exception {
		login();
		// The three rows cover a reply with content, an empty reply object and no reply; the tests
		// expect the reply text, the no-reply text and a hidden bottom bar, in that order.
		reply("{\"data\":[{\"content\":\"q1\",\"addTime\":\"t1\",\"reply\":{\"content\":\"r1\"}},"
				+ "{\"content\":\"q2\",\"addTime\":\"t2\",\"reply\":{}},{\"content\":\"q3\",\"addTime\":\"t3\"}]}");
		ActComplaintsProposals act = Robolectric.buildActivity(ActComplaintsProposals.class,
				new Intent().putExtra("shopId", 2)).setup().get();
		RecordedRequest r = take();
		assertEquals("/company/ProductConsultSuggest.htm", r.getPath());
		assertEquals("2", param(r, "infoType"));
		assertEquals("10017", param(r, "bindId"));
		assertEquals("tk1", param(r, "token"));
		// shopId 2 gives the complaint title and infoType 2; without the extra the product-consult
		// title shows.
		assertEquals("投诉建议", text(act.getWindow().getDecorView(), R.id.tv_bar_title));
		ListView list = (ListView) act.findViewById(R.id.id_pull_listview);
		waitUntil(() -> list.getAdapter().getCount() == 3);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Q:q1", text(row, R.id.tv_question));
		assertEquals("t1", text(row, R.id.tv_time));
		assertEquals("官方回复:r1", text(row, R.id.tv_quest));
		assertEquals("暂无回复", text(list.getAdapter().getView(1, null, list), R.id.tv_quest));
		// The row with no reply object hides its whole bottom bar rather than showing the no-reply
		// text.
		assertEquals(View.GONE, list.getAdapter().getView(2, null, list).findViewById(R.id.ll_buttom).getVisibility());

		act.findViewById(R.id.tv_bar_more).performClick();
		Intent w = shadowOf(act).getNextStartedActivity();
		assertEquals(ActSendConsult.class.getName(), w.getComponent().getClassName());
		assertEquals(2, w.getIntExtra("shopId", 0));
		// A cancelled result must not reload, and an empty poll() proves it.
		shadowOf(act).receiveResult(w, Activity.RESULT_CANCELED, null);
		assertNull(poll());
		reply("{\"data\":[{\"content\":\"q4\"}]}");
		// The new reply is queued before the OK result, because that result triggers the reload
		// request.
		shadowOf(act).receiveResult(w, Activity.RESULT_OK, null);
		assertEquals("2", param(take(), "infoType"));
		// the reload replaces the rows
		waitUntil(() -> list.getAdapter().getCount() == 1);
		assertEquals(1, list.getAdapter().getCount());
	}

	@Test
	public void noLoginOpensLogin() throws Exception {
		ActComplaintsProposals act = Robolectric.buildActivity(ActComplaintsProposals.class).setup().get();
		assertEquals("产品咨询", text(act.getWindow().getDecorView(), R.id.tv_bar_title));
		assertEquals(ActLogin.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
		assertNull(poll());
	}
}
