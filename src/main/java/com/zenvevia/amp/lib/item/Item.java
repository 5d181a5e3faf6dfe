package com.zenvevia.amp.lib.item;

import org.json.JSONObject;

/**
 * One item of the app's content: its name, the page URL it opens and its extra properties.
 */
public class Item {

	private final int id;
	private final JSONObject data;

	public Item(int id, JSONObject data) {
		this.id = id;
		this.data = data;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return data.optString("name");
	}

	public String getUrl() {
		return data.optString("url");
	}

	/**
	 * Null when the item has no such extra property.
	 */
	public String getItemExtraProperty(String name) {
		JSONObject extra = data.optJSONObject("extra");
		return extra != null && extra.has(name) ? extra.optString(name) : null;
	}
}
