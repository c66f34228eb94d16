// Replacement for the outside video player library wkvideoplayer (not served by any registry):
// one format of a video, written from the app's callers.
package wkvideoplayer.model;

/** A named format (e.g. "720P") and its URL. */
public class VideoUrl {

	private String mFormatName;
	private String mFormatUrl;

	public void setFormatName(String formatName) {
		mFormatName = formatName;
	}

	public String getFormatName() {
		return mFormatName;
	}

	public void setFormatUrl(String formatUrl) {
		mFormatUrl = formatUrl;
	}

	public String getFormatUrl() {
		return mFormatUrl;
	}
}
