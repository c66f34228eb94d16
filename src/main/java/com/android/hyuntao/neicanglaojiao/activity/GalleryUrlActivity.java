/*
 * Shows a swipeable viewer of full-size images. The image URLs come from the "name" string-list
 * extra and the start index from the "shopId" int extra (default 0). A "current / total" counter
 * follows the page the adapter reports, and the activity finishes if "name" is missing.
 */
package com.android.hyuntao.neicanglaojiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.hyuntao.neicanglaojiao.BaseActivity;
import com.android.hyuntao.neicanglaojiao.R;
import com.android.hyuntao.neicanglaojiao.view.AppTitleBar;
import com.android.hyuntao.neicanglaojiao.view.bigpic.BasePagerAdapter;
import com.android.hyuntao.neicanglaojiao.view.bigpic.GalleryViewPager;
import com.android.hyuntao.neicanglaojiao.view.bigpic.UrlPagerAdapter;

import java.util.ArrayList;

public class GalleryUrlActivity extends BaseActivity {
	private GalleryViewPager mViewPager;
	private TextView tv_msg;
	private ArrayList<String> items = new ArrayList<String>();
	private int position = 0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_gallery);
		mTitleBar = (AppTitleBar) findViewById(R.id.st_title);
		mTitleBar.setTitle("大图浏览");
		mTitleBar.setBackOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		Intent intent = getIntent();
		if(intent.hasExtra("name")){
			// The index is not checked against the list size before being shown and used.
			position = intent.getIntExtra("shopId", 0);
			items = intent.getStringArrayListExtra("name");
			UrlPagerAdapter pagerAdapter = new UrlPagerAdapter(this, items);
			pagerAdapter.setOnItemChangeListener(new BasePagerAdapter.OnItemChangeListener() {
				@Override
				public void onItemChange(int currentPosition) {
					position = currentPosition;
					// The counter is 1-based: index 2 of 5 images reads "3 / 5".
					tv_msg.setText((currentPosition+1) +" / "+ items.size());
				}
			});
			tv_msg = (TextView) findViewById(R.id.tv_msg);
			tv_msg.setText((position+1) +" / "+ items.size());
			mViewPager = (GalleryViewPager) findViewById(R.id.viewer);
			mViewPager.setAdapter(pagerAdapter);
			// Jumps to the start page after the adapter is attached, since the index has no
			// meaning before that.
			mViewPager.setCurrentItem(position);
		}else{
			finish();
		}
	}
}
