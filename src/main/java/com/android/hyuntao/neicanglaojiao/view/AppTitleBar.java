package com.android.hyuntao.neicanglaojiao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.hyuntao.neicanglaojiao.R;

/**
 * Title bar of the screens: a back image, the title and an optional "more" text or icon on the right.
 */
public class AppTitleBar extends LinearLayout {

	/**
	 * Public so screens can reach the back image directly; the other views go through setters.
	 */
	public ImageView mTitleBack;
	private TextView mTitle;
	private TextView mMore;

	public AppTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflates into this bar itself, so the three ids below must exist in that layout.
		LayoutInflater.from(context).inflate(R.layout.view_titlebar, this);
		mTitleBack = (ImageView) findViewById(R.id.iv_back);
		mTitle = (TextView) findViewById(R.id.tv_bar_title);
		mMore = (TextView) findViewById(R.id.tv_bar_more);
	}

	public void setTitle(String title) {
		mTitle.setText(title);
	}

	public void setBackImage(int resId) {
		mTitleBack.setImageResource(resId);
	}

	public void setBackOnClickListener(OnClickListener l) {
		mTitleBack.setOnClickListener(l);
	}

	/** Shows the "more" view with the icon as its background and no text. */
	public void setMoreIcon(int resId) {
		// Text is cleared first so an earlier setMoreText does not draw over the icon.
		mMore.setText("");
		mMore.setBackgroundResource(resId);
		mMore.setVisibility(VISIBLE);
	}

	/**
	 * A background set by setMoreIcon stays; only the text changes.
	 */
	public void setMoreText(String text) {
		mMore.setText(text);
		mMore.setVisibility(VISIBLE);
	}

	public void setMoreOnClickListener(OnClickListener l) {
		mMore.setOnClickListener(l);
	}

	public TextView getMoreTextView() {
		return mMore;
	}
}
