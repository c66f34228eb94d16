/*
 * Shows a pull-to-refresh list of seller videos and opens a player when a row is tapped. onCreate
 * adds side margins to the list and starts the first refresh. onPullRefresh calls getVideos, which
 * posts to the server and passes the parsed list to the adapter. getItemView builds each row as a
 * 16:9 thumbnail with a title. A click starts ActViewoPlayer with the row's video URL under the
 * "data" extra. onActivityResult hands the static url field to play, which asks the system for a
 * viewer.
 */
package com.android.hyuntao.neicanglaojiao.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.hyuntao.neicanglaojiao.BaseApplication;
import com.android.hyuntao.neicanglaojiao.ListActivity;
import com.android.hyuntao.neicanglaojiao.R;
import com.android.hyuntao.neicanglaojiao.contant.IpAddress;
import com.android.hyuntao.neicanglaojiao.model.SellerVideoEntity;
import com.android.hyuntao.neicanglaojiao.model.SellerVideoModel;
import com.android.hyuntao.neicanglaojiao.util.DensityUtil;
import com.android.hyuntao.neicanglaojiao.util.ImageLoader;
import com.android.hyuntao.neicanglaojiao.util.StringUtil;
import com.android.hyuntao.neicanglaojiao.util.ToastUtil;
import com.android.support.httpclient.HttpCallBack;
import com.android.support.httpclient.HttpClientAsync;
import com.android.support.httpclient.HttpParams;

public class ActVideos extends ListActivity<SellerVideoModel> {

	private static String url = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mTitleBar.setTitle("宣传视频");
		mTitleBar.setBackOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		// The cast assumes the list sits inside a LinearLayout; any other parent would throw
		// ClassCastException here.
		LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) mListView.getLayoutParams();
		int width = DensityUtil.dip2px(this, 10);
		param.setMargins(width, 0, width, 0);
		mListView.setLayoutParams(param);
		// Starts the first load as soon as the screen opens instead of waiting for a user pull.
		mListView.startOnRefresh();
	}

	@Override
	public void onPullRefresh() {
		getVideos(); 
	}

	@Override
	public void onPullLoadMore() {
		
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Sizing is done only when a row is inflated, because a recycled row already carries the
		// sizes it was given then.
		if(convertView == null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(this).inflate(R.layout.item_video, null);
			holder.iv_photo = (ImageView) convertView.findViewById(R.id.iv_photo);
			holder.rl_play = (RelativeLayout) convertView.findViewById(R.id.rl_play);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			// Width matches the list's margins: 10dp at each side makes 20dp taken off.
			int width = BaseApplication.mWidth - DensityUtil.dip2px(this, 20);
			ViewGroup.LayoutParams photoParam = holder.iv_photo.getLayoutParams(); 
			photoParam.width = width;
			// Integer math keeps a 16:9 box; for a 1000px width the height is 9000/16 = 562 (562.5
			// truncated).
			photoParam.height = width * 9 /16;
			holder.iv_photo.setLayoutParams(photoParam);
			ViewGroup.LayoutParams rlParam = holder.rl_play.getLayoutParams();
			rlParam.width = width;
			rlParam.height = width * 9 /16;
			holder.rl_play.setLayoutParams(rlParam);
			// The holder is stored as the tag so recycled rows skip the findViewById lookups.
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		// When the item is null, the row is returned without being rebound.
		final SellerVideoModel bean = mAdapter.getItem(position);
		if(bean != null){
			ImageLoader.getInstance(this).loadNetImage(bean.getImgUrl(), holder.iv_photo);
			holder.tv_title.setText(bean.getTitle());
			// The listener is set again on every bind so the captured bean matches the row's
			// current position, not the one it was first created for.
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(ActVideos.this, ActViewoPlayer.class);
					// ActViewoPlayer reads this URL back from the same "data" key.
					intent.putExtra("data", bean.getVideoUrl());
					startActivity(intent);
				}
			});
		}
		return convertView;
	}
	/**
	 * Holds the three child views of one inflated row, found once and then reused through the
	 * view's tag.
	 */
	class ViewHolder{
		private ImageView iv_photo;
		private RelativeLayout rl_play;
		private TextView tv_title;
	}
	
	/**
	 * Takes the MIME type from the URL's file extension, so ".../clip.mp4" gives "mp4" and then
	 * "video/mp4". An unknown extension gives a null type, and an empty URL starts nothing.
	 */
	private void play(String url) {
		if (!StringUtil.isEmpty(url)) {
			String extension = MimeTypeMap.getFileExtensionFromUrl(url);
			String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
			Intent mediaIntent = new Intent(Intent.ACTION_VIEW);
			mediaIntent.setDataAndType(Uri.parse(url), mimeType);
			startActivity(mediaIntent);
		}
	}

	/**
	 * The response is parsed into SellerVideoEntity through the class passed as the last argument.
	 */
	private void getVideos(){
		HttpClientAsync client = HttpClientAsync.getInstance();
		HttpParams params = new HttpParams();
		params.put("bindId", "10017");
		client.post(IpAddress.getUrl("/getSellerVideoList.htm"), params, new HttpCallBack() {
			
			@Override
			public void onHttpSuccess(Object obj) {
				SellerVideoEntity entity = (SellerVideoEntity) obj;
				// A null entity adds nothing, but loadFinish still runs so the list leaves its
				// loading state.
				if(entity != null){
					mAdapter.putData(entity.getData());
				}
				loadFinish();
			}

			@Override
			public void onHttpStarted() {}
			
			@Override
			public void onHttpFailure(Exception arg0, String msg) {
				// Failure shows the message and also calls loadFinish, so both outcomes end the
				// load.
				ToastUtil.showError(msg);
				loadFinish();
			}
			
		}, SellerVideoEntity.class);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK return from a started activity triggers playback; other result codes
		// are ignored.
		if (resultCode == RESULT_OK) {
			play(url);
		}
	}

}
