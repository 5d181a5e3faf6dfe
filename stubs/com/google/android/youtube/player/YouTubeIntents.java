// Stand-in for the YouTube Android Player API, which no registry here serves: only the members
// that the app calls.
package com.google.android.youtube.player;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public final class YouTubeIntents {

	static final String YOUTUBE_PACKAGE = "com.google.android.youtube";

	public static boolean isYouTubeInstalled(Context context) {
		try {
			context.getPackageManager().getPackageInfo(YOUTUBE_PACKAGE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static boolean canResolvePlayVideoIntent(Context context) {
		return !context.getPackageManager().queryIntentActivities(createPlayVideoIntent(context, ""), 0).isEmpty();
	}

	/**
	 * Opens the video's page in the YouTube app.
	 */
	public static Intent createPlayVideoIntent(Context context, String videoId) {
		return new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + videoId))
				.setPackage(YOUTUBE_PACKAGE);
	}
}
