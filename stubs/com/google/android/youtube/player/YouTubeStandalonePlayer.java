// Stand-in for the YouTube Android Player API, which no registry here serves: only the members
// that the app calls.
package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Intent;

public final class YouTubeStandalonePlayer {

	/**
	 * The YouTube app's intent that plays the video full screen, carrying the developer key.
	 */
	public static Intent createVideoIntent(Activity activity, String developerKey, String videoId) {
		return YouTubeIntents.createPlayVideoIntent(activity, videoId)
				.putExtra("developer_key", developerKey)
				.putExtra("video_id", videoId);
	}
}
