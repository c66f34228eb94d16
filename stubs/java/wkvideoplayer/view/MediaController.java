// Replacement for the outside video player library wkvideoplayer (not served by any registry):
// only the page type the app uses, written from the app's callers.
package wkvideoplayer.view;

/** Holds the player's page type. */
public class MediaController {

	/** SHRINK: the player in the page; EXPAND: full screen. */
	public enum PageType {
		SHRINK, EXPAND
	}
}
