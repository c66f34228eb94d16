/*
 * Tests the category panel that ActAllProduct opens from its title bar, using the mock server of
 * ServerTestBase. open clicks the bar button, checks the one POST the panel sends, answers it
 * (null gives an error reply) and waits until the dialog's list has drawn rows. Each test must set
 * a before calling open, because open and title read the activity from that field.
 */
package com.android.hyuntao.neicanglaojiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import com.android.hyuntao.neicanglaojiao.R;
import com.android.hyuntao.neicanglaojiao.ServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

/** Category panel of ActAllProduct: 全部分类 first, then the fetched rows; a pick shows in the title. */
public class ShopKindRightDialogTest extends ServerTestBase {

	private ActAllProduct a;

	/** Opens the panel from the title bar and answers its request. */
	private ListView open(String json) throws Exception {
		a.findViewById(R.id.tv_bar_more).performClick();
		// The request is taken before it is answered, so the assertions below check exactly what
		// the click sent.
		RecordedRequest r = take();
		assertEquals("POST /company/ProductSecondCategory.htm", r.getMethod() + " " + r.getPath());
		// The panel must send userGoodsClassId as an empty value.
		assertEquals("", param(r, "userGoodsClassId"));
		if (json == null) {
			replyError();
		} else {
			reply(json);
		}
		// The list is looked up in the newest dialog, so this has to come after the click that
		// built it.
		ListView l = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.id_pull_listview);
		// The fixed "全部分类" row counts as a child, so this wait ends after a failed reply too.
		waitUntil(() -> l.getChildCount() > 0);
		return l;
	}

	/**
	 * Joins the row texts with a trailing "|", for example "全部分类|白酒|红酒|"; every row must be a
	 * TextView or the cast fails.
	 */
	private static String rows(ListView l) {
		String s = "";
		for (int i = 0; i < l.getChildCount(); i++) {
			s += ((TextView) l.getChildAt(i)).getText() + "|";
		}
		return s;
	}

	private String title() {
		return ((TextView) a.findViewById(R.id.tv_bar_title)).getText().toString();
	}

	@Test
	public void listsCategoriesAndPickReachesTitle() throws Exception {
		a = Robolectric.buildActivity(ActAllProduct.class).setup().get();
		ListView l = open("{\"data\":[{\"categoryId\":\"7\",\"categoryTitle\":\"白酒\"},{\"categoryId\":\"8\",\"categoryTitle\":\"红酒\"}]}");
		assertEquals("全部分类|白酒|红酒|", rows(l));
		// The dialog is held before the click because the pick is expected to dismiss it.
		Dialog d = ShadowDialog.getLatestDialog();
		// Index 1 is the first fetched row, 白酒, because index 0 is the fixed "全部分类".
		l.getChildAt(1).performClick();
		assertEquals("白酒", title());
		assertFalse(d.isShowing());
	}

	@Test
	public void failureOrNoDataLeavesOnlyAllCategories() throws Exception {
		a = Robolectric.buildActivity(ActAllProduct.class).setup().get();
		assertEquals("全部分类|", rows(open(null)));
		// The toast carries the stub client's message for status 500.
		assertEquals("服务器错误（500）", ShadowToast.getTextOfLatestToast());
		// A second open on the same activity sends a new request; "{}" has no data field, so only
		// the fixed row remains.
		assertEquals("全部分类|", rows(open("{}")));
	}
}
