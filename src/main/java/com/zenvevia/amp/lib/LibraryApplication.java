/*
 * Loads the app's content JSON from assets once in onCreate and keeps it in a static object, which
 * the static accessors read section by section. It also sets a static context and creates the
 * analytics logger. Lookups made before onCreate see empty content.
 */
package com.zenvevia.amp.lib;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.zenvevia.amp.lib.analytics.AnalyticsManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The library's Application: loads the app's content (assets/content.json) once at start.
 */
public class LibraryApplication extends Application {

	private static final String TAG = "LibraryApplication";
	public static Context context;
	/**
	 * Starts as an empty object, so lookups made before onCreate or after a failed read get empty
	 * sections rather than a null.
	 */
	private static JSONObject content = new JSONObject();
	private AnalyticsManager analyticsManager;

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
		try (InputStream in = getAssets().open("content.json")) {
			content = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		} catch (IOException | JSONException e) {
			// An unreadable or malformed file is only logged, and content stays as it was (empty
			// at first start).
			Log.e(TAG, "content.json could not be read", e);
		}
		analyticsManager = new AnalyticsManager();
	}

	public AnalyticsManager getAnalyticsManager() {
		return analyticsManager;
	}

	/**
	 * The content's sections: "settings" (app settings), "items", "itemsettings" and "subitems".
	 * A missing section is empty.
	 */
	public static JSONObject getContentSection(String name) {
		JSONObject section = content.optJSONObject(name);
		// A present section is the live object inside content, so writes to it are seen by later
		// lookups. An absent one gives a new object each call.
		return section != null ? section : new JSONObject();
	}

	public static String getAppDomainSetting(String name, String defaultValue) {
		return getContentSection("settings").optString(name, defaultValue);
	}
}
