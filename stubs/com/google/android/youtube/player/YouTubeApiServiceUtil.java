// Stand-in for the YouTube Android Player API, which no registry here serves: only the members
// that the app calls.
package com.google.android.youtube.player;

import android.content.Context;

public final class YouTubeApiServiceUtil {

	/**
	 * The player service comes with the YouTube app: SUCCESS when that app is installed.
	 */
	public static YouTubeInitializationResult isYouTubeApiServiceAvailable(Context context) {
		return YouTubeIntents.isYouTubeInstalled(context)
				? YouTubeInitializationResult.SUCCESS
				: YouTubeInitializationResult.SERVICE_MISSING;
	}
}
