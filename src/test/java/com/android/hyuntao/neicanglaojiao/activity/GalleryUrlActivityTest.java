/*
 * Checks the image viewer's page counter. The shopId extra is the zero-based start page, so 2 over
 * five urls reads 3 / 5. Moving the pager to index 4 reads 5 / 5 once the main looper has run, a
 * missing index starts at 1 / 5, and an intent without the name list finishes the screen.
 */
package com.android.hyuntao.neicanglaojiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.android.hyuntao.neicanglaojiao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** Big-picture viewer: the counter follows the page shown. */
@RunWith(RobolectricTestRunner.class)
public class GalleryUrlActivityTest {

	/**
	 * Extras are copied onto an explicit launch intent for the viewer.
	 */
	private static GalleryUrlActivity open(Intent extras) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), GalleryUrlActivity.class).putExtras(extras);
		return Robolectric.buildActivity(GalleryUrlActivity.class, i).setup().get();
	}

	private static Intent urls() {
		return new Intent().putStringArrayListExtra("name", new ArrayList<String>(Arrays.asList("a", "b", "c", "d", "e")));
	}

	private static String counter(GalleryUrlActivity a) {
		return ((TextView) a.findViewById(R.id.tv_msg)).getText().toString();
	}

	@Test
	public void counterFollowsPage() {
		GalleryUrlActivity a = open(urls().putExtra("shopId", 2));
		assertEquals("3 / 5", counter(a));
		((ViewPager) a.findViewById(R.id.viewer)).setCurrentItem(4);
		// The looper is idled so that posted page-change work runs before the counter is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("5 / 5", counter(a));
	}

	@Test
	public void startsAtFirstWithoutIndexAndClosesWithoutList() {
		assertEquals("1 / 5", counter(open(urls())));
		assertTrue(open(new Intent()).isFinishing());
	}
}
