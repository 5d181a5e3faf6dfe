package com.zenvevia.amp.lib;

import org.json.JSONObject;

/**
 * Reads an item's own settings from the content's "itemsettings" section, keyed by item id.
 */
public class SettingsManager {

	public static int getIntegerSetting(int itemId, String name, int defaultValue) {
		JSONObject settings = LibraryApplication.getContentSection("itemsettings").optJSONObject(String.valueOf(itemId));
		return settings != null ? settings.optInt(name, defaultValue) : defaultValue;
	}
}
