// Stand-in for the YouTube Android Player API, which no registry here serves: only the members
// that the app calls.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
	SUCCESS,
	SERVICE_MISSING
}
