// Replacement for the outside video player library wkvideoplayer (not served by any registry):
// a video with its formats, written from the app's callers.
package wkvideoplayer.model;

import java.util.ArrayList;

/** A video: a name and its formats. */
public class Video {

	private String mVideoName;
	private ArrayList<VideoUrl> mVideoUrl;

	public void setVideoName(String videoName) {
		mVideoName = videoName;
	}

	public String getVideoName() {
		return mVideoName;
	}

	public void setVideoUrl(ArrayList<VideoUrl> videoUrl) {
		mVideoUrl = videoUrl;
	}

	public ArrayList<VideoUrl> getVideoUrl() {
		return mVideoUrl;
	}
}
