/*
 * A plain ViewPager subclass with only the inflation constructor, so it can be declared in XML and
 * behaves like a ViewPager.
 */
package com.android.hyuntao.neicanglaojiao.view.bigpic;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Pager of the big-picture viewer.
 */
public class GalleryViewPager extends ViewPager {

	public GalleryViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
