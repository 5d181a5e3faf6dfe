package com.zenvevia.amp.lib.item;

import com.zenvevia.amp.lib.LibraryApplication;

import org.json.JSONObject;

/**
 * Looks items up in the content's "items" section, and the items of the rows that internal://
 * links name in its "subitems" section (row id to item id).
 */
public class ItemManager {

	/**
	 * An unknown id gives an empty Item with id 0.
	 */
	public static Item getItemForId(int itemId) {
		JSONObject data = LibraryApplication.getContentSection("items").optJSONObject(String.valueOf(itemId));
		return data != null ? new Item(itemId, data) : new Item(0, new JSONObject());
	}

	/**
	 * An unknown row gives 0.
	 */
	public static int getItemIdForItemSubItem(int rowId) {
		return LibraryApplication.getContentSection("subitems").optInt(String.valueOf(rowId), 0);
	}
}
