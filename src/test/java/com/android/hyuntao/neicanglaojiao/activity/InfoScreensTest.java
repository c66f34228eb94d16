/*
 * Covers the notice list and detail, the video list and player, and the two web screens. The lists
 * are PullListViews: an idle scroll state asks for the next page and appends it, a refresh or pull
 * reloads page 1 and replaces the rows, and only one load runs at a time. ActWebWidthData either
 * shows HTML from its data extra or fetches it from the _action url, giving width 100% to images
 * that have no width. ActWebWidthUrl loads its data url and titles the bar with name; missing
 * extras make either screen finish.
 */
package com.android.hyuntao.neicanglaojiao.activity;

import static android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import com.android.hyuntao.neicanglaojiao.R;
import com.android.hyuntao.neicanglaojiao.ServerTestBase;
import com.android.hyuntao.neicanglaojiao.view.PullListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import okhttp3.mockwebserver.RecordedRequest;

/** Notices, videos and web pages. */
public class InfoScreensTest extends ServerTestBase {

	/**
	 * Two notices; each row shows title, content and pushTime.
	 */
	private static final String TWO = "{'data':[{'title':'n1','content':'c1','pushTime':'5-01'},"
			+ "{'title':'n2','content':'c2','pushTime':'4-28'}]}";

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/**
	 * Searches the decor view so that title-bar views are found too.
	 */
	private static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	private static void check(RecordedRequest r, String... kv) throws Exception {
		for (int i = 0; i < kv.length; i += 2) {
			assertEquals(kv[i], kv[i + 1], param(r, kv[i]));
		}
	}

	/**
	 * Opens the notice list with two rows queued, checks the GET query for page 1 of size 10, and
	 * returns once both rows are laid out.
	 */
	private PullListView notices() throws Exception {
		login();
		reply(TWO);
		Activity a = Robolectric.buildActivity(ActNotifyList.class).setup().get();
		RecordedRequest r = take();
		assertEquals("GET /company/CompanyNotice.htm", r.getMethod() + " " + r.getRequestUrl().encodedPath());
		check(r, "pageIndex", "1", "pageSize", "10", "bindId", "10017", "token", "tk1");
		PullListView lv = (PullListView) a.findViewById(R.id.id_pull_listview);
		waitUntil(() -> lv.getChildCount() == 2);
		return lv;
	}

	@Test
	public void noticesPageAndOpen() throws Exception {
		PullListView lv = notices();
		View row = lv.getChildAt(1);
		assertEquals("n2 c2 4-28", text(row, R.id.tv_title) + " " + text(row, R.id.tv_content) + " "
				+ text(row, R.id.tv_time));
		reply("{'data':[{'title':'n3'}]}");
		// An idle scroll state requests page 2, and its row is appended as the third child.
		lv.onScrollStateChanged(lv, SCROLL_STATE_IDLE);
		check(take(), "pageIndex", "2");
		waitUntil(() -> lv.getChildCount() == 3);
		assertEquals("n3", text(lv.getChildAt(2), R.id.tv_title));
		// The click's intent is replayed into the detail screen, which shows name, time and
		// description; without extras the detail screen finishes.
		lv.getChildAt(0).performClick();
		Intent i = shadowOf((Activity) lv.getContext()).getNextStartedActivity();
		Activity d = Robolectric.buildActivity(ActNotifyDesc.class, i).setup().get();
		assertEquals("n1 5-01 c1", text(d, R.id.tv_name) + " " + text(d, R.id.tv_time) + " "
				+ text(d, R.id.tv_des));
		assertTrue(Robolectric.buildActivity(ActNotifyDesc.class).setup().get().isFinishing());
	}

	@Test
	public void failedLoadMoreKeepsRowsAndRefreshReplaces() throws Exception {
		PullListView lv = notices();
		replyError();
		// A second idle while the first load is in flight must not send another request.
		lv.onScrollStateChanged(lv, SCROLL_STATE_IDLE);
		lv.onScrollStateChanged(lv, SCROLL_STATE_IDLE);
		take();
		assertNull("one load at a time", poll());
		waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("服务器错误（500）", ShadowToast.getTextOfLatestToast());
		// A failed page keeps the two rows, and the next idle retries page 2.
		assertEquals(2, lv.getAdapter().getCount());
		reply("{'data':[{'title':'n4'}]}");
		lv.onScrollStateChanged(lv, SCROLL_STATE_IDLE);
		check(take(), "pageIndex", "2");
		waitUntil(() -> lv.getAdapter().getCount() == 3);
		reply("{'data':[{'title':'n3'}]}");
		// Refresh goes back to page 1, and its single row replaces all three.
		lv.startOnRefresh();
		check(take(), "pageIndex", "1");
		waitUntil(() -> lv.getAdapter().getCount() == 1);
		assertEquals("n3", text(lv.getChildAt(0), R.id.tv_title));
	}

	@Test
	public void pullFromARowRefreshes() throws Exception {
		PullListView lv = notices();
		reply(TWO);
		// Dragging from the first row is expected to reload page 1.
		pull(lv, lv.getChildAt(0));
		check(take(), "pageIndex", "1");
	}

	@Test
	public void videoPlays() throws Exception {
		String url = "http://v.example/a.mp4";
		reply("{'data':[{'title':'v1','imgUrl':'','videoUrl':'" + url + "'}]}");
		Activity a = Robolectric.buildActivity(ActVideos.class).setup().get();
		assertEquals("/getSellerVideoList.htm", take().getPath());
		PullListView lv = (PullListView) a.findViewById(R.id.id_pull_listview);
		waitUntil(() -> lv.getChildCount() == 1);
		assertEquals("v1", text(lv.getChildAt(0), R.id.tv_title));
		// The tests expect this list to ask for no further page after its first reply.
		lv.onScrollStateChanged(lv, SCROLL_STATE_IDLE);
		assertNull("one page only", poll());
		lv.getChildAt(0).performClick();
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(ActViewoPlayer.class.getName(), i.getComponent().getClassName());
		ActivityController<ActViewoPlayer> pc = Robolectric.buildActivity(ActViewoPlayer.class, i).setup();
		Activity p = pc.get();
		// The toggle labelled 全屏 is found by its text and the VideoView by its type among the
		// container's children.
		ViewGroup player = (ViewGroup) p.findViewById(R.id.video_player_item_1);
		VideoView video = null;
		TextView expand = null;
		for (int k = 0; k < player.getChildCount(); k++) {
			View c = player.getChildAt(k);
			video = c instanceof VideoView ? (VideoView) c : video;
			expand = c instanceof TextView && "全屏".equals(((TextView) c).getText().toString()) ? (TextView) c : expand;
		}
		assertEquals(url, shadowOf(video).getVideoURIString());
		expand.performClick();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, p.getRequestedOrientation());
		assertEquals("退出全屏", expand.getText().toString());
		// Width and height dp are swapped for landscape; the same activity instance must survive
		// the change, and the toggle keeps its exit label.
		Configuration land = new Configuration(p.getResources().getConfiguration());
		land.orientation = Configuration.ORIENTATION_LANDSCAPE;
		land.screenWidthDp = land.screenHeightDp;
		land.screenHeightDp = p.getResources().getConfiguration().screenWidthDp;
		pc.configurationChange(land);
		assertSame("a turn keeps the player", p, pc.get());
		assertEquals("退出全屏", expand.getText().toString());
		expand.performClick();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, p.getRequestedOrientation());
		assertEquals("全屏", expand.getText().toString());
		// Completion of the video finishes the player.
		shadowOf(video).getOnCompletionListener().onCompletion(null);
		assertTrue(p.isFinishing());
	}

	private static ShadowWebView web(Activity a) {
		return shadowOf((WebView) a.findViewById(R.id.web_des));
	}

	private Activity action() throws Exception {
		// The _action url points at the mock server; the screen fetches it with GET and bindId
		// 10017.
		Intent i = new Intent().putExtra("_action", server.url("/about.htm").toString());
		Activity a = Robolectric.buildActivity(ActWebWidthData.class, i).setup().get();
		RecordedRequest r = take();
		assertEquals("GET /about.htm", r.getMethod() + " " + r.getRequestUrl().encodedPath());
		check(r, "bindId", "10017");
		return a;
	}

	@Test
	public void webDataAndAction() throws Exception {
		Activity a = Robolectric.buildActivity(ActWebWidthData.class, new Intent().putExtra("data", "<p>x</p>")).setup().get();
		assertEquals("<p>x</p>", web(a).getLastLoadDataWithBaseURL().data);
		assertTrue(Robolectric.buildActivity(ActWebWidthData.class).setup().get().isFinishing());
		// Neither img tag has a width, so width="100%" is put before src; a tag that already has a
		// width is left as it is.
		reply("{'data':'<p><img src=\"a.png\"><img src=\"b.png\"></p>'}");
		Activity b = action();
		waitUntil(() -> web(b).getLastLoadDataWithBaseURL() != null);
		assertEquals("<p><img width=\"100%\" src=\"a.png\"><img width=\"100%\" src=\"b.png\"></p>",
				web(b).getLastLoadDataWithBaseURL().data);
		reply("{'data':'<img width=\"50\" src=\"a.png\">'}");
		Activity c = action();
		waitUntil(() -> web(c).getLastLoadDataWithBaseURL() != null);
		assertEquals("<img width=\"50\" src=\"a.png\">", web(c).getLastLoadDataWithBaseURL().data);
		// Empty data shows the none tip and loads nothing; a failed request puts the
		// network-failure text in the same tip.
		reply("{'data':''}");
		Activity e = action();
		waitUntil(() -> e.findViewById(R.id.id_none_tip).getVisibility() == View.VISIBLE);
		assertNull(web(e).getLastLoadDataWithBaseURL());
		replyError();
		Activity f = action();
		waitUntil(() -> f.findViewById(R.id.id_none_tip).getVisibility() == View.VISIBLE);
		assertEquals("请求失败，请检查网络连接.", text(f, R.id.id_none_tip));
	}

	@Test
	public void webUrl() {
		Intent i = new Intent().putExtra("data", "http://shop.example/g").putExtra("name", "g");
		Activity a = Robolectric.buildActivity(ActWebWidthUrl.class, i).setup().get();
		assertEquals("http://shop.example/g", web(a).getLastLoadedUrl());
		assertEquals("g", text(a, R.id.tv_bar_title));
		// Without name the screen finishes, so both extras are required.
		i.removeExtra("name");
		assertTrue(Robolectric.buildActivity(ActWebWidthUrl.class, i).setup().get().isFinishing());
	}
}
