/*
 * Pages for a list of image URLs. Each page is a new ImageView showing the placeholder until
 * ImageLoader fills it. Destroying a page removes its view, so returning to it builds a new view
 * and downloads again.
 */
package com.android.hyuntao.neicanglaojiao.view.bigpic;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.hyuntao.neicanglaojiao.R;
import com.android.hyuntao.neicanglaojiao.util.ImageLoader;

import java.util.List;

/**
 * One page per image URL; the placeholder shows until the image has been loaded.
 */
public class UrlPagerAdapter extends BasePagerAdapter {

	private Context mContext;
	private List<String> mUrls;

	public UrlPagerAdapter(Context context, List<String> urls) {
		mContext = context;
		// The list is kept by reference; the adapter reads its size and items whenever the pager
		// asks.
		mUrls = urls;
	}

	@Override
	public int getCount() {
		return mUrls.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView iv = new ImageView(mContext);
		iv.setImageResource(R.drawable.img_placeholder);
		ImageLoader.getInstance(mContext).loadNetImage(mUrls.get(position), iv);
		container.addView(iv);
		return iv;
	}
}
