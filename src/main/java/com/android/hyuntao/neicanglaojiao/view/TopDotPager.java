/*
 * Banner built in code: a ViewPager fills the frame, and a row of dots sits 8dp above the bottom,
 * centered. updateViews replaces the contents with one placeholder ImageView per BannerModel,
 * starts each download through ImageLoader and adds one dot per item. It then sets a fresh adapter
 * and marks dot 0. The pager reports page changes to onPageSelected, which recolors the dots, and
 * image clicks report their list position to the listener.
 */
package com.android.hyuntao.neicanglaojiao.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.hyuntao.neicanglaojiao.R;
import com.android.hyuntao.neicanglaojiao.model.BannerModel;
import com.android.hyuntao.neicanglaojiao.util.DensityUtil;
import com.android.hyuntao.neicanglaojiao.util.ImageLoader;

import java.util.ArrayList;

/**
 * Banner: a pager of images with a row of dots marking the page shown; a click on an image tells
 * the listener its position.
 */
public class TopDotPager extends FrameLayout implements ViewPager.OnPageChangeListener {

	public interface OnItemClickListener {
		void onItemClickListener(int position);
	}

	private ViewPager mPager;
	private LinearLayout mDots;
	/**
	 * Views are built once per updateViews call. The adapter hands out these same instances, so a
	 * page that returns reuses its view and image.
	 */
	private ArrayList<ImageView> mImages = new ArrayList<ImageView>();
	private OnItemClickListener mListener;

	public TopDotPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPager = new ViewPager(context);
		mPager.setOnPageChangeListener(this);
		addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mDots = new LinearLayout(context);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		lp.bottomMargin = dp(8);
		addView(mDots, lp);
	}

	public void setOnItemClickListener(OnItemClickListener l) {
		mListener = l;
	}

	/**
	 * Clearing first makes a second call replace rather than append. An empty list gives no pages
	 * and no dots, and a null list throws.
	 */
	public void updateViews(ArrayList<BannerModel> list) {
		mImages.clear();
		mDots.removeAllViews();
		for (int i = 0; i < list.size(); i++) {
			// Copied into a final local so the click listener reports the position this image had
			// when it was built.
			final int position = i;
			ImageView iv = new ImageView(getContext());
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// The placeholder stays if the download fails or returns nothing.
			iv.setImageResource(R.drawable.img_placeholder);
			iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mListener != null) {
						mListener.onItemClickListener(position);
					}
				}
			});
			ImageLoader.getInstance(getContext()).loadNetImage(list.get(i).getImgUrl(), iv);
			mImages.add(iv);
			View dot = new View(getContext());
			LinearLayout.LayoutParams dlp = new LinearLayout.LayoutParams(dp(8), dp(8));
			dlp.setMargins(dp(4), 0, dp(4), 0);
			mDots.addView(dot, dlp);
		}
		// A new adapter counts the rebuilt mImages, so the pager picks up the new number of pages.
		mPager.setAdapter(new ImageAdapter());
		// Marks the first dot, matching page 0 that the new adapter starts on.
		onPageSelected(0);
	}

	@Override
	public void onPageSelected(int position) {
		// Each dot gets a fresh oval: the selected one is opaque white and the rest are white at
		// half alpha (0x80). A position beyond the dots leaves them all dim.
		for (int i = 0; i < mDots.getChildCount(); i++) {
			GradientDrawable d = new GradientDrawable();
			d.setShape(GradientDrawable.OVAL);
			d.setColor(i == position ? 0xFFFFFFFF : 0x80FFFFFF);
			mDots.getChildAt(i).setBackgroundDrawable(d);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	private int dp(int value) {
		return DensityUtil.dip2px(getContext(), value);
	}

	private class ImageAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return mImages.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		/**
		 * Adds the stored view and returns that same view as the page key, so isViewFromObject
		 * matches by identity.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(mImages.get(position));
			return mImages.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Only detaches the view. It stays in mImages and is added again when the page comes
			// back.
			container.removeView((View) object);
		}
	}
}
