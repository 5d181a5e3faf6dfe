package com.zenvevia.amp.lib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.web.UrlActivity;

import javax.inject.Inject;

public class NavigationManager {

	@Inject
	public NavigationManager() {
	}

	/**
	 * The page screen for an item: UrlActivity titled with the item's name, loading its page URL.
	 */
	public Intent getIntentForItemId(int itemId) {
		Item item = ItemManager.getItemForId(itemId);
		return new Intent(LibraryApplication.context, UrlActivity.class)
				.putExtra("Name", item.getName())
				.putExtra("Content", item.getUrl());
	}

	public void handleItemClickAndLoadActivity(Activity activity, int position, Item item) {
		activity.startActivity(getIntentForItemId(item.getId()));
	}

	/**
	 * Hands the spreo id on to whatever indoor-navigation app handles spreo:// links.
	 */
	public void startSpreoActivity(Activity activity, String spreoId) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("spreo://" + spreoId)));
	}
}
