/*
 * Plays a single video URL full screen and handles switching between landscape and portrait
 * layouts. onCreate injects the player view and sizes it to landscape dimensions. It then wraps
 * the URL from the "data" extra in one VideoUrl inside one Video and loads that list. The callback
 * field responds to the player's close, page-switch and finish events by changing the requested
 * orientation and page type. onConfigurationChanged then resizes the player and the window's
 * fullscreen flags for whichever orientation took effect.
 */
package com.android.hyuntao.neicanglaojiao.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.android.hyuntao.neicanglaojiao.BaseActivity;
import com.android.hyuntao.neicanglaojiao.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

import wkvideoplayer.model.Video;
import wkvideoplayer.model.VideoUrl;
import wkvideoplayer.util.DensityUtil;
import wkvideoplayer.view.MediaController;
import wkvideoplayer.view.SuperVideoPlayer;

public class ActViewoPlayer extends BaseActivity {

	/**
	 * Filled by ViewUtils.inject in onCreate; it is null before that call.
	 */
	@ViewInject(R.id.video_player_item_1)
	private SuperVideoPlayer mSuperVideoPlayer;
	private String mVideoSource;
	/**
	 * Receives the player's events and keeps the activity's requested orientation in step with the
	 * player's page type.
	 */
	private SuperVideoPlayer.VideoPlayCallbackImpl mVideoPlayCallback = new SuperVideoPlayer.VideoPlayCallbackImpl() {

		@Override
		public void onCloseVideo() {
			// 需处理全屏状态下 关闭视频事件
			mSuperVideoPlayer.stopPlay();
			mSuperVideoPlayer.setVisibility(View.GONE);
			resetPageToPortrait();
		}

		@Override
		public void onSwitchPageType() {
			// The check reads the requested orientation, not the actual one, so any request other
			// than landscape, including the initial unspecified one, switches to landscape.
			if (ActViewoPlayer.this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				ActViewoPlayer.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);

			} else {
				ActViewoPlayer.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				mSuperVideoPlayer.setPageType(MediaController.PageType.EXPAND);
			}
		}

		@Override
		public void onPlayFinish() {
			// The activity closes as soon as playback ends.
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_videoplayers);
		// Injection must come after setContentView, since the annotated view is looked up in that
		// layout.
		ViewUtils.inject(this);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().getDecorView().invalidate();
		// 横屏尺寸：宽高互换
		float height = DensityUtil.getWidthInPx(this);
		float width = DensityUtil.getHeightInPx(this);
		// The values cross over: if getWidthInPx gives 1080 and getHeightInPx gives 1920, the
		// player is laid out 1920 wide and 1080 tall.
		mSuperVideoPlayer.getLayoutParams().height = (int) width;
		mSuperVideoPlayer.getLayoutParams().width = (int) height;

		mSuperVideoPlayer.setVideoPlayCallback(mVideoPlayCallback);
		Intent intent = getIntent();
		// Without the extra, mVideoSource stays null and that null becomes the format URL.
		if(intent.hasExtra("data")){
			mVideoSource = intent.getStringExtra("data");
		}
		Video video = new Video();
		VideoUrl videoUrl = new VideoUrl();
		// A single format is offered, always labelled "720P" whatever the actual stream is.
		videoUrl.setFormatName("720P");
		videoUrl.setFormatUrl(mVideoSource);

		ArrayList<VideoUrl> videoUrls = new ArrayList<VideoUrl>();
		videoUrls.add(videoUrl);

		video.setVideoName("");
		video.setVideoUrl(videoUrls);

		ArrayList<Video> videoArrayList = new ArrayList<>();
		videoArrayList.add(video);

		mSuperVideoPlayer.loadMultipleVideo(videoArrayList);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (mSuperVideoPlayer != null) {
			if (ActViewoPlayer.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				ActViewoPlayer.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);// 这句设置当前也设置全屏
				ActViewoPlayer.this.getWindow().getDecorView().invalidate();
				float height = DensityUtil.getWidthInPx(ActViewoPlayer.this);
				float width = DensityUtil.getHeightInPx(ActViewoPlayer.this);
				mSuperVideoPlayer.getLayoutParams().height = (int) width;
				mSuperVideoPlayer.getLayoutParams().width = (int) height;
			} else if (ActViewoPlayer.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				final WindowManager.LayoutParams attrs = ActViewoPlayer.this.getWindow().getAttributes();
				// Fullscreen is removed by masking the bit out of the current window attributes
				// and writing them back.
				attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
				ActViewoPlayer.this.getWindow().setAttributes(attrs);
				ActViewoPlayer.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);// 清除全屏

				float width = DensityUtil.getWidthInPx(ActViewoPlayer.this);
				// In portrait the player takes the full width and a fixed 230dp height.
				float height = DensityUtil.dip2px(ActViewoPlayer.this, 230);
				mSuperVideoPlayer.getLayoutParams().height = (int) height;
				mSuperVideoPlayer.getLayoutParams().width = (int) width;
			}
		}

	}

	/**
	 * Only acts when landscape was requested, so closing a video from portrait leaves the
	 * orientation as it is.
	 */
	private void resetPageToPortrait() {
		if (ActViewoPlayer.this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			ActViewoPlayer.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
		}
	}
}
