/*
 * Robolectric tests that follow each kind of link from item 3's page through its AmpWebViewClient
 * and check the outcome. Outcomes are a finished activity carrying a result, started intents
 * (mail, invite, dial, audio, video, directions, share, spreo, outside browser), in-WebView loads
 * for plain and PDF links, and page-finished effects on height and the analytics log.
 */
package com.zenvevia.amp.lib.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.webkit.WebView;

import com.zenvevia.amp.lib.NavigationManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Each kind of link on a page, followed by that page's own AmpWebViewClient. */
@RunWith(RobolectricTestRunner.class)
public class WebLinksTest {

	/**
	 * Reopened on item 3's page by openPage before each test.
	 */
	private UrlActivity activity;
	private WebView web;

	@Before
	public void openPage() {
		// Item 3's name and URL reappear below in the invite mail.
		activity = PageTest.open(new NavigationManager().getIntentForItemId(3));
		web = PageTest.webView(activity);
	}

	/** Follows the link and gives the activity it started, null where the WebView loads the link. */
	private Intent follow(String link) {
		boolean overridden = PageTest.follow(activity, link);
		Intent started = shadowOf(activity).getNextStartedActivity();
		// The message names the link. The client must return true exactly when it started an
		// activity, so links left to the WebView give null.
		assertEquals(link, started != null, overridden);
		return started;
	}

	private String loaded(String link) {
		// A link the WebView loads itself must start nothing, and the shadow then reports it as
		// the last loaded URL.
		assertNull(follow(link));
		return shadowOf(web).getLastLoadedUrl();
	}

	@Test
	public void twitterLinkReturnsTheUrlAndFinishes() {
		assertTrue(PageTest.follow(activity, "amp://twitter?v=1"));
		// The twitter link is expected to end the page with RESULT_OK, carry the link back in the
		// "Url" extra and finish the activity.
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals("amp://twitter?v=1", shadowOf(activity).getResultIntent().getStringExtra("Url"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void mailtoSendsTheMailAndReloads() {
		// The mailto parts map onto the send intent: the to address as a one-element EXTRA_EMAIL
		// array, the subject, the cc, and the body as EXTRA_TEXT.
		Intent mail = follow("mailto:a@x.org?subject=Hi&cc=b@x.org&body=Feeding");
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] { "a@x.org" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Hi", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("b@x.org", mail.getStringExtra(Intent.EXTRA_CC));
		assertEquals("Feeding", mail.getStringExtra(Intent.EXTRA_TEXT));
		// After handing off the mail, the page is reloaded exactly once.
		assertEquals(1, shadowOf(web).getReloadInvocations());
	}

	@Test
	public void inviteOffersAnHtmlMail() {
		// The started intent carries the mail itself in its EXTRA_INTENT extra.
		Intent mail = follow("invite:").getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/html", mail.getType());
		assertEquals("Lion House", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		// The subject is the page's Name extra, and the body embeds its Content URL.
		assertEquals("I found this and thought of you:\n\nhttps://www.example.com/animals/lions\n\nSent with Zoo Guide\n\n"
				+ "Get Zoo Guide on your phone too.\n\nMore information: www.example.com",
				mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().trim());
		activity.setIntent(new Intent());
		// With no extras on the activity's intent, the subject becomes an empty string rather than
		// null.
		assertEquals("", follow("invite:").<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void telAndAudioOpenTheirApps() {
		assertEquals(Intent.ACTION_DIAL, follow("tel:5551234").getAction());
		for (String link : new String[] { "https://x.org/a.mp3", "https://x.org/a.m4a", "https://x.org/a.wav" }) {
			Intent play = follow(link);
			assertEquals(Intent.ACTION_VIEW, play.getAction());
			assertEquals("audio/*", play.getType());
			assertEquals(link, play.getDataString());
		}
	}

	@Test
	public void youTubeLinksPlayInTheAppWhenInstalled() {
		// While the YouTube app is not installed, the link is left to the WebView.
		assertNull(follow("https://www.youtube.com/watch?v=abc123"));
		PackageInfo youTube = new PackageInfo();
		youTube.packageName = "com.google.android.youtube";
		shadowOf(activity.getPackageManager()).installPackage(youTube);
		// Every form, including v after another parameter, must yield id abc123, sent to the app's
		// package as the v parameter of the intent's data.
		for (String link : new String[] { "https://www.youtube.com/watch?feature=share&v=abc123",
				"https://www.youtube.com/v/abc123", "https://www.youtube.com/p/abc123", "https://youtu.be/abc123" }) {
			Intent play = follow(link);
			assertEquals("com.google.android.youtube", play.getPackage());
			assertEquals(link, "abc123", play.getData().getQueryParameter("v"));
		}
	}

	@Test
	public void directionsUseTheLastFix() {
		String directions = "https://maps.google.com/?saddr=My%20Location&daddr=Zoo";
		// With no location fix, the start address stays as written and the link opens a new page
		// titled Directions.
		Intent page = follow(directions);
		assertEquals(UrlActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("Directions", page.getStringExtra("Name"));
		assertEquals(directions, page.getStringExtra("Content"));
		LocationManager locations = activity.getSystemService(LocationManager.class);
		// A network fix at 1.5 replaces the My Location start with "1.5,1.5". The unencoded-space
		// form of the link is recognised too.
		shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix(LocationManager.NETWORK_PROVIDER, 1.5));
		assertEquals("https://maps.google.com/?saddr=1.5,1.5&daddr=Zoo",
				follow("https://maps.google.com/?saddr=My Location&daddr=Zoo").getStringExtra("Content"));
		shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(LocationManager.GPS_PROVIDER, 2.5));
		// With a GPS fix also set, the GPS fix wins: the start becomes 2.5, not 1.5.
		assertEquals("https://maps.google.com/?saddr=2.5,2.5&daddr=Zoo", follow(directions).getStringExtra("Content"));
		// A maps link without a start address is not treated as directions and loads in place.
		assertEquals("https://www.google.com/maps/place/Zoo", loaded("https://www.google.com/maps/place/Zoo"));
	}

	private static Location fix(String provider, double degrees) {
		Location location = new Location(provider);
		location.setLatitude(degrees);
		location.setLongitude(degrees);
		return location;
	}

	@Test
	public void pdfShareSpreoAndOtherLinks() {
		assertTrue(PageTest.follow(activity, "https://x.org/map.pdf"));
		// The PDF link is taken (true), yet nothing starts: the WebView loads the viewer URL with
		// the link percent-encoded, ":" as %3A and "/" as %2F.
		assertEquals("https://docs.google.com/viewer?embedded=true&url=https%3A%2F%2Fx.org%2Fmap.pdf", shadowOf(web).getLastLoadedUrl());
		Intent share = follow("share://text=Big%20cats&url=https%3A%2F%2Fx.org");
		assertEquals("text/plain", share.getType());
		// The share link's text and url are decoded and joined by a newline into one plain-text
		// share.
		assertEquals("Big cats\nhttps://x.org", share.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("spreo://B12", follow("spreo://B12").getDataString());
		// While leaveApp is false, an ordinary web link stays in the WebView.
		assertEquals("https://x.org/tickets", loaded("https://x.org/tickets"));
		((AmpWebViewClient) shadowOf(web).getWebViewClient()).setLeaveApp(true);
		// After setLeaveApp(true), such a link opens an ACTION_VIEW intent outside the app.
		assertEquals(Intent.ACTION_VIEW, follow("https://x.org/shop").getAction());
	}

	@Test
	public void pageFinishedSetsHeightAndLogsVisits() {
		AmpWebViewClient client = (AmpWebViewClient) shadowOf(web).getWebViewClient();
		// 250.7 must come out as a height of 250, so the value is cut, not rounded.
		client.setWebViewHeight(250.7f);
		// Only the real page counts as a visit; about:blank and the empty URL must not be logged.
		for (String url : new String[] { "https://x.org/lions", "about:blank", "" }) {
			client.onPageFinished(web, url);
		}
		assertEquals(250, web.getLayoutParams().height);
		assertEquals(1, ShadowLog.getLogsForTag("AnalyticsManager").size());
		// The entry reads "event: label", with WebView_ViewWebsite as the event and the page URL
		// as the label.
		assertEquals("WebView_ViewWebsite: https://x.org/lions", ShadowLog.getLogsForTag("AnalyticsManager").get(0).msg);
	}
}
