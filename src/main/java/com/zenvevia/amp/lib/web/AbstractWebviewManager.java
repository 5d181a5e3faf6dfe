package com.zenvevia.amp.lib.web;

import android.net.Uri;

public abstract class AbstractWebviewManager {

	/**
	 * The video id of a YouTube link: the v parameter of www.youtube.com/watch, else the last
	 * path segment of www.youtube.com/v/ID, www.youtube.com/p/ID and youtu.be/ID.
	 */
	public static String getYouTubeVideoId(String url) {
		Uri uri = Uri.parse(url);
		String videoId = uri.getQueryParameter("v");
		return videoId != null ? videoId : uri.getLastPathSegment();
	}
}
