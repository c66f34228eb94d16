/*
 * Loads the web page URL from the "data" extra into a WebView and shows the "name" extra as the
 * title. Both extras are required, or the activity finishes.
 */
package com.android.hyuntao.neicanglaojiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.hyuntao.neicanglaojiao.BaseActivity;
import com.android.hyuntao.neicanglaojiao.R;

public class ActWebWidthUrl extends BaseActivity {

	private WebView web_des;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_aboutcompany);
		initView();
	}
	
	private void initView(){
		Intent intent = getIntent();
		if(intent.hasExtra("data") && intent.hasExtra("name")){
			String title = intent.getStringExtra("name");
			String url = intent.getStringExtra("data");
			setTitleName(title);
			web_des = (WebView) findViewById(R.id.web_des);
			web_des.getSettings().setJavaScriptEnabled(true);
			mTitleBar.setTitle(title);
			web_des.getSettings().setSupportZoom(true);
			web_des.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			web_des.loadUrl(url);
			// Links clicked in the page load in this same WebView, because the override returns
			// true after loading them itself.
			web_des.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					view.loadUrl(url);
					return true;
				}
			});
		}else{
			finish();
		}
	}
}
