// Replacement for the outside video player library wkvideoplayer (not served by any registry):
// a player on android.widget.VideoView, written from the app's callers.
package wkvideoplayer.view;

import java.util.ArrayList;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import wkvideoplayer.model.Video;

/**
 * A VideoView with a "关闭" control (onCloseVideo) and a "全屏"/"退出全屏" control
 * (onSwitchPageType); the end of playback calls onPlayFinish.
 */
public class SuperVideoPlayer extends FrameLayout {

	/** What the player's controls and playback report. */
	public interface VideoPlayCallbackImpl {
		void onCloseVideo();

		void onSwitchPageType();

		void onPlayFinish();
	}

	private final VideoView mVideoView;
	private final TextView mSwitch;
	private VideoPlayCallbackImpl mCallback;

	public SuperVideoPlayer(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.BLACK);
		mVideoView = new VideoView(context);
		addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
				Gravity.CENTER));
		mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				if (mCallback != null) {
					mCallback.onPlayFinish();
				}
			}
		});
		TextView close = addControl("关闭", Gravity.TOP | Gravity.LEFT);
		close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mCallback != null) {
					mCallback.onCloseVideo();
				}
			}
		});
		mSwitch = addControl("全屏", Gravity.BOTTOM | Gravity.RIGHT);
		mSwitch.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mCallback != null) {
					mCallback.onSwitchPageType();
				}
			}
		});
	}

	private TextView addControl(String text, int gravity) {
		TextView tv = new TextView(getContext());
		tv.setText(text);
		tv.setTextColor(Color.WHITE);
		tv.setTextSize(16);
		tv.setBackgroundColor(0xAA000000);
		int pad = (int) (8 * getResources().getDisplayMetrics().density);
		tv.setPadding(pad * 2, pad, pad * 2, pad);
		addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
		return tv;
	}

	public void setVideoPlayCallback(VideoPlayCallbackImpl callback) {
		mCallback = callback;
	}

	/** Plays the first format URL of the first video. */
	public void loadMultipleVideo(ArrayList<Video> videos) {
		if (videos == null || videos.isEmpty() || videos.get(0).getVideoUrl() == null
				|| videos.get(0).getVideoUrl().isEmpty()) {
			return;
		}
		mVideoView.setVideoURI(Uri.parse(videos.get(0).getVideoUrl().get(0).getFormatUrl()));
		mVideoView.start();
	}

	/** SHRINK shows "全屏", EXPAND "退出全屏". */
	public void setPageType(MediaController.PageType pageType) {
		mSwitch.setText(pageType == MediaController.PageType.EXPAND ? "退出全屏" : "全屏");
	}

	public void stopPlay() {
		mVideoView.stopPlayback();
	}
}
