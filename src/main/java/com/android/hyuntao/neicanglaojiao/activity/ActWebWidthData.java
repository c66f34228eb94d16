/*
 * Shows HTML in a WebView, taken either straight from the "data" extra or fetched from the URL in
 * the "_action" extra. If neither extra is present, the activity finishes. The optional "name"
 * extra sets the title. Fetched HTML goes through insertWidth, which makes images fill the page
 * width. A failed or empty response shows the none_tip text view instead.
 */
package com.android.hyuntao.neicanglaojiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.android.hyuntao.neicanglaojiao.BaseActivity;
import com.android.hyuntao.neicanglaojiao.R;
import com.android.hyuntao.neicanglaojiao.model.StringEntity;
import com.android.hyuntao.neicanglaojiao.util.StringUtil;
import com.android.hyuntao.neicanglaojiao.view.AppTitleBar;
import com.android.support.httpclient.HttpCallBack;
import com.android.support.httpclient.HttpClientAsync;
import com.android.support.httpclient.HttpParams;

public class ActWebWidthData extends BaseActivity implements HttpCallBack {

	private WebView web_des;
	private TextView none_tip;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_aboutcompany);
		initView();
	}

	private void initView() {
		mTitleBar = (AppTitleBar) findViewById(R.id.titlebar);
		mTitleBar.setBackOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		none_tip = (TextView) findViewById(R.id.id_none_tip);
		web_des = (WebView) findViewById(R.id.web_des);
		WebSettings sett = web_des.getSettings();
		sett.setSupportZoom(true);
		sett.setJavaScriptEnabled(true);
		sett.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		web_des.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		Intent intent = getIntent();
		if (intent.hasExtra("name")) {
			String title = intent.getStringExtra("name");
			mTitleBar.setTitle(title);
		}
		// "data" wins when both extras are present; the fetch happens only without it.
		if (intent.hasExtra("data")) {
			String data = intent.getStringExtra("data");
			web_des.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
		} else if (intent.hasExtra("_action")) {
			String url = intent.getStringExtra("_action");
			HttpClientAsync client = HttpClientAsync.getInstance();
			HttpParams param = new HttpParams();
			param.put("bindId", "10017");
			// The activity itself is the callback, and the body is parsed as StringEntity.
			client.get(url,param, this, StringEntity.class);
		} else {
			finish();
		}
	}

	@Override
	public void onHttpFailure(Exception e, String message) {
		none_tip.setVisibility(View.VISIBLE);
		none_tip.setText("请求失败，请检查网络连接.");
	}

	@Override
	public void onHttpStarted() {
	}

	@Override
	public void onHttpSuccess(Object obj) {
		StringEntity entity = (StringEntity) obj;
		String html = entity.getData();
		// Empty HTML only reveals the tip, keeping whatever text the layout gives it.
		if(StringUtil.isEmpty(html)){
			none_tip.setVisibility(View.VISIBLE);
		}else{
			web_des.loadDataWithBaseURL(null, insertWidth(html), "text/html", "utf-8", null);
		}
	}
	/**
	 * Adds width="100%" to every img tag, so <img src="a.png"> becomes <img width="100%"
	 * src="a.png">. Any width=" already present anywhere in the page skips the whole replacement.
	 */
	private String insertWidth(String html){
		if(StringUtil.isEmpty(html)||html.contains("width=\"")){
			return StringUtil.getDefaultString(html);	
		}
		return html.replace("<img", "<img width=\"100%\"");
		
	}

}
