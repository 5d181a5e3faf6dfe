package com.zenvevia.amp.lib.analytics;

import android.util.Log;

/**
 * No analytics service is here: each event is written to the log under this class's tag.
 */
public class AnalyticsManager {

	private static final String TAG = "AnalyticsManager";

	public void logEvent(String label, String eventName) {
		Log.i(TAG, eventName + ": " + label);
	}
}
