package com.zenvevia.amp.sazoo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.web.UrlActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app under Robolectric and opens item N's page as a tap would; given a link, follows
 * it on that page. Not a test: run it as
 *   mvn -q test -Dtest=StartApp -Ditem=N [-Dlink=URL]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		Intent tap = new NavigationManager().getIntentForItemId(Integer.parseInt(System.getProperty("item", "1")));
		UrlActivity page = Robolectric.buildActivity(UrlActivity.class, tap).setup().get();
		WebView webView = (WebView) page.getFragmentManager().findFragmentById(android.R.id.content).getView();
		System.out.println("Page: " + page.getTitle());
		System.out.println("Loaded: " + shadowOf(webView).getLastLoadedUrl());
		String link = System.getProperty("link");
		if (link == null) {
			return;
		}
		WebViewClient client = shadowOf(webView).getWebViewClient();
		System.out.println("Link " + link + " overridden: " + client.shouldOverrideUrlLoading(webView, link));
		Intent started = shadowOf(page).getNextStartedActivity();
		if (started != null) {
			System.out.println("Started: " + started + " extras " + started.getExtras());
		}
		if (ShadowToast.getTextOfLatestToast() != null) {
			System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
		}
		System.out.println("Loaded: " + shadowOf(webView).getLastLoadedUrl());
	}
}
