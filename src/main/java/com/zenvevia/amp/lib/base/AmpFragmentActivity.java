package com.zenvevia.amp.lib.base;

import android.app.Activity;
import android.content.Intent;

import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.di.ActivityComponent;
import com.zenvevia.amp.lib.di.DaggerActivityComponent;
import com.zenvevia.amp.lib.di.HasActivityComponent;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.web.UrlFragment;

/**
 * An activity that shows one page at a time, each in a UrlFragment, and injects the web clients
 * of its pages.
 */
public class AmpFragmentActivity extends Activity implements HasActivityComponent {

	private final ActivityComponent component = DaggerActivityComponent.create();

	@Override
	public ActivityComponent getComponent() {
		return component;
	}

	/**
	 * Shows the page that the intent's "Name" and "Content" extras give, in place of the
	 * current one.
	 */
	protected void showPage(Intent page) {
		setIntent(page);
		setTitle(page.getStringExtra("Name"));
		getFragmentManager().beginTransaction()
				.replace(android.R.id.content, new UrlFragment())
				.commitNow();
	}

	/**
	 * Shows the item's page in this same activity.
	 */
	public void handleItemSelected(Item item) {
		showPage(new NavigationManager().getIntentForItemId(item.getId()));
	}
}
