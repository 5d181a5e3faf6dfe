package com.zenvevia.amp.lib.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.NavigationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The page screen and the in-app links on its pages. */
@RunWith(RobolectricTestRunner.class)
public class PageTest {

	static UrlActivity open(Intent intent) {
		// setup() runs create, start and resume, so showPage has already committed the fragment
		// and its WebView.
		return Robolectric.buildActivity(UrlActivity.class, intent).setup().get();
	}

	static WebView webView(UrlActivity activity) {
		// showPage puts the fragment in android.R.id.content, and its view is the WebView that
		// onCreateView returns.
		return (WebView) activity.getFragmentManager().findFragmentById(android.R.id.content).getView();
	}

	static boolean follow(UrlActivity activity, String link) {
		// Calls the client's shouldOverrideUrlLoading directly, since the shadow WebView does not
		// route links. The result tells whether the client took the link.
		return ((AmpWebViewClient) shadowOf(webView(activity)).getWebViewClient()).shouldOverrideUrlLoading(webView(activity), link);
	}

	private static void assertPage(Intent page, String name, String url) {
		assertEquals(UrlActivity.class.getName(), page.getComponent().getClassName());
		assertEquals(name, page.getStringExtra("Name"));
		assertEquals(url, page.getStringExtra("Content"));
	}

	@Test
	public void pageScreenShowsTitleAndLoadsContent() {
		UrlActivity activity = open(new Intent().putExtra("Name", "Birds").putExtra("Content", "https://x.org/birds"));
		assertEquals("Birds", activity.getTitle().toString());
		assertEquals("https://x.org/birds", shadowOf(webView(activity)).getLastLoadedUrl());
		assertTrue(shadowOf(webView(activity)).getWebViewClient() instanceof AmpWebViewClient);
	}

	@Test
	public void internalAndPbnLinksOpenTheItemsPage() {
		// Opened through NavigationManager so the activity carries a real item's Name and Content
		// extras.
		UrlActivity activity = open(new NavigationManager().getIntentForItemId(1));
		// Row 20 must open its item's page both with and without the trailing slash.
		for (String link : new String[] { "internal://20/", "internal://20" }) {
			assertTrue(follow(activity, link));
			// getNextStartedActivity removes the intent it returns, so each pass checks only the
			// intent its own link started.
			assertPage(shadowOf(activity).getNextStartedActivity(), "Animals", "https://www.example.com/animals");
		}
		// A pbn:/ link names an item id directly, here item 3.
		assertTrue(follow(activity, "pbn:/3"));
		assertPage(shadowOf(activity).getNextStartedActivity(), "Lion House", "https://www.example.com/animals/lions");
	}

	@Test
	public void treeRedirectAndPageStartChangeThePageInPlace() throws Exception {
		UrlActivity activity = open(new NavigationManager().getIntentForItemId(1));
		// Under the default behaviour, onPageStarted with an internal link is still expected to
		// retitle the activity in place.
		shadowOf(webView(activity)).getWebViewClient().onPageStarted(webView(activity), "internal://20/", null);
		assertEquals("Animals", activity.getTitle().toString());
		// Writes into the live settings section, so the activity opened next is expected to follow
		// internal links in place.
		LibraryApplication.getContentSection("settings").put("internallinkbehavior", "treeredirect");
		activity = open(new NavigationManager().getIntentForItemId(1));
		assertTrue(follow(activity, "internal://30/"));
		assertEquals("Lion House", activity.getTitle().toString());
		assertEquals("https://www.example.com/animals/lions", shadowOf(webView(activity)).getLastLoadedUrl());
		// Nothing is started: under treeredirect the page changes within the same activity.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void unknownRowsAndBadIdsShowPageNotFound() {
		UrlActivity activity = open(new NavigationManager().getIntentForItemId(1));
		// An unknown row, a non-numeric row and a non-numeric item id must each be taken (true)
		// and show the toast.
		for (String link : new String[] { "internal://99/", "internal://abc", "pbn:/abc" }) {
			// Reset so that the latest toast comes from this link alone.
			ShadowToast.reset();
			assertTrue(follow(activity, link));
			assertEquals("Page not found", ShadowToast.getTextOfLatestToast());
		}
		ShadowToast.reset();
		// 99999999999 is larger than the int maximum of 2147483647, and it must fail the same way
		// without starting anything.
		shadowOf(webView(activity)).getWebViewClient().onPageStarted(webView(activity), "internal://99999999999", null);
		assertEquals("Page not found", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
