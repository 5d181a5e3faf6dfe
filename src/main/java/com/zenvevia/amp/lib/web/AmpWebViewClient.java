package com.zenvevia.amp.lib.web;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.text.Html;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.analytics.AnalyticsManager;
import com.zenvevia.amp.lib.base.AmpFragmentActivity;
import com.zenvevia.amp.lib.di.HasActivityComponent;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.locations.AmpLocationManager;
import com.zenvevia.amp.lib.map.gps_map.share.MailTo;
import com.zenvevia.amp.lib.util.Utils;
import com.google.android.youtube.player.YouTubeApiServiceUtil;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeIntents;
import com.google.android.youtube.player.YouTubeStandalonePlayer;

import java.net.URLDecoder;

import javax.inject.Inject;

public class AmpWebViewClient extends WebViewClient {

	private static final String TAG = "AmpWebViewClient";
	/**
	 * Host activity, set in init; used to start activities, show toasts and return results.
	 */
	protected Activity ctx;
	/**
	 * Never null after init; an empty string stands in for null, and the trimmed text goes into
	 * the invite email body.
	 */
	protected String pageContent;
	private String internalLinkBehaviorADS;
	/**
	 * False by default, so unmatched URLs stay in this web view.
	 */
	private boolean leaveApp;
	/**
	 * -1 means no height override; onPageFinished applies only positive values.
	 */
	private float webViewHeight  = -1;
	protected AnalyticsManager analyticsManager;
	@Inject protected NavigationManager navManager;
	@Inject AmpLocationManager locationManager;

	/**
	 * Fields stay empty until init runs.
	 */
	@Inject
	public AmpWebViewClient(){
	}

	/**
	 * The activity must implement HasActivityComponent, or the cast throws ClassCastException.
	 */
	public void init(Activity activity, String pageContent) {
		this.ctx = activity;
		((HasActivityComponent)activity).getComponent().inject(this);

		this.analyticsManager = ((LibraryApplication)LibraryApplication.context).getAnalyticsManager();
		if (pageContent == null) {
			this.pageContent = "";
		}
		else {
			this.pageContent = pageContent;
		}
		// CUSTOM APP - decide rather 'webview' or 'item clicked event' on tap of text view link
		internalLinkBehaviorADS = LibraryApplication.getAppDomainSetting("internallinkbehavior", "");

	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);

		Log.d(TAG, "onPageStarted called url=" + url);
		if (!Utils.isNullOrEmpty(internalLinkBehaviorADS) && internalLinkBehaviorADS.equalsIgnoreCase("treeredirect") 
				&& url.contains("internal://"))
		{
			String rowId = url.replaceFirst("internal://", "");
			if(rowId.endsWith("/"))
				rowId = rowId.substring(0, rowId.length()-1);
			// A non-numeric id gives null, so item stays null and the not-found toast is shown.
			Integer subItemId = parseRowId(rowId);
			Item item = null;
			// The number in the link is a sub-item id, so it is mapped to its parent item id
			// first.
			if (subItemId != null)
				item = ItemManager.getItemForId(ItemManager.getItemIdForItemSubItem(subItemId));
			if(item != null && item.getId() > 0)
			{
				// An AmpFragmentActivity shows the item in place; any other activity gets a new
				// screen from navManager.
				if(ctx instanceof AmpFragmentActivity)
				{
					((AmpFragmentActivity)ctx).handleItemSelected(item);
				}
				else
				{
					navManager.handleItemClickAndLoadActivity(ctx,0,  item);
				}
			}
			else
			{
				Toast.makeText(ctx, R.string.page_not_found, Toast.LENGTH_LONG).show();

			}

		}
		else if (url.startsWith("internal")) {
			String rowId = url.replaceFirst("internal://", "");
			if (rowId.endsWith("/"))
				rowId = rowId.substring(0, rowId.length() - 1);
			Integer subItemId = parseRowId(rowId);
			Item item = null;
			if (subItemId != null)
				item = ItemManager.getItemForId(ItemManager.getItemIdForItemSubItem(subItemId));
			if (item != null && item.getId() > 0) {
				if (ctx instanceof AmpFragmentActivity) {
					((AmpFragmentActivity) ctx).handleItemSelected(item);
				} else {
					navManager.handleItemClickAndLoadActivity(ctx, 0, item);
				}
			} else {
				Toast.makeText(ctx, R.string.page_not_found, Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Returning true means the app handled the URL and the view does not load it; branches that
	 * don't return fall through to the final true.
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Log.i(TAG, "shouldOverrideUrlLoading onPageFinished() url=" + url);
		if (!Utils.isNullOrEmpty(internalLinkBehaviorADS) && internalLinkBehaviorADS.equalsIgnoreCase("treeredirect") 
				&& url.contains("internal://"))
		{
			String rowId = url.replaceFirst("internal://", "");
			if(rowId.endsWith("/"))
				rowId = rowId.substring(0, rowId.length()-1);
			Integer subItemId = parseRowId(rowId);
			Item item = null;
			if (subItemId != null)
				item = ItemManager.getItemForId(ItemManager.getItemIdForItemSubItem(subItemId));
			if(item != null && item.getId() > 0)
			{
				if(ctx instanceof AmpFragmentActivity)
				{
					((AmpFragmentActivity)ctx).handleItemSelected(item);
				}
				else
				{
					navManager.handleItemClickAndLoadActivity(ctx, 0, item);
				}
			}
			else
			{
				Toast.makeText(ctx, R.string.page_not_found, Toast.LENGTH_LONG).show();

			}

		}
		else if (url.startsWith("pbn")) {
			// "pbn:/7" leaves "7"; the number is used directly as an item id, with no sub-item
			// mapping.
			String rowID = url.replaceFirst("pbn:/", "");
			Integer pbnItemId = parseRowId(rowID);
			if (pbnItemId != null) {
				Intent newIntent = navManager.getIntentForItemId(pbnItemId);
				ctx.startActivity(newIntent);
			} else {
				Toast.makeText(ctx, R.string.page_not_found, Toast.LENGTH_LONG).show();
			}
			return true;
		}
		else if (url.startsWith("amp://twitter")) {
			// Hands the URL back to the calling activity as the "Url" extra and closes this one.
			ctx.setResult(Activity.RESULT_OK, new Intent().putExtra(
					"Url", url));
			ctx.finish();
			return true;
		}
		else if (url.startsWith("internal")) {
			// Unlike onPageStarted, this branch always opens the item through navManager, whatever
			// the activity type.
			String rowId = url.replaceFirst("internal://", "");
			if (rowId.endsWith("/"))
				rowId = rowId.substring(0, rowId.length() - 1);
			Integer subItemId = parseRowId(rowId);
			Item item = null;
			if (subItemId != null)
				item = ItemManager.getItemForId(ItemManager.getItemIdForItemSubItem(subItemId));
			if (item != null && item.getId() > 0) {
				navManager.handleItemClickAndLoadActivity(ctx, 0, item);
			} else {
				Toast.makeText(ctx, R.string.page_not_found, Toast.LENGTH_LONG).show();
			}
			return true;
		}
		 else if (url.contains("mailto:")) {
			// Email URL
			MailTo mt = MailTo.parse(url);
			Log.d(TAG, "show email " + url);
			Intent emailI = new Intent(android.content.Intent.ACTION_SEND);
			emailI.setType("plain/text");
			// EXTRA_EMAIL takes an array, so the single recipient is wrapped.
			emailI.putExtra(android.content.Intent.EXTRA_EMAIL,
							new String[] { mt.getTo() });
			emailI.putExtra(android.content.Intent.EXTRA_SUBJECT,
					mt.getSubject());
			emailI.putExtra(android.content.Intent.EXTRA_CC, mt.getCc());
			emailI.putExtra(android.content.Intent.EXTRA_TEXT, mt.getBody());

			ctx.startActivity(emailI);

			// after showing the email reload the original page
			view.reload();

			return true;
		} else if (url.startsWith("tel:")) {

			// ACTION_DIAL only fills in the number in the dialer; it does not place the call.
			Intent call = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
			ctx.startActivity(call);

		} else if (url.startsWith("invite")) {

			// Builds an HTML invitation from string resources and pageContent, then turns it into
			// styled text with Html.fromHtml.
			Intent emailI = new Intent(android.content.Intent.ACTION_SEND);
			emailI.setType("text/html");
			String header = ctx.getString(R.string.invite_email_header);
			String footer = String.format(
					ctx.getString(R.string.invite_email_footer),
					ctx.getString(R.string.extended_app_name));
			String downloadPrompt = String.format(
					ctx.getString(R.string.invite_download_prompt),
					ctx.getString(R.string.extended_app_name));
			String moreInfo = ctx.getString(R.string.more_info_string);
			String moreInfoUrl = ctx.getString(R.string.more_info_url);
			String moreInfoUrlName = ctx.getString(R.string.more_info_url_name);
			String s = "<div style=\"font-family:Helvetica; font-size:13px;\"> "
					+ "<p>"
					+ header
					+ "</p>"
					+ "<p>"
					+ pageContent.trim()
					+ "</p>"
					+ "<p style=\"color:#009900; font-size:12px;\"><b>"
					+ footer
					+ "</b></p>"
					+ "<p style=\"font-size:13px\">"
					+ downloadPrompt
					+ "<br><br>"
					+ moreInfo
					+ " <a href=\""
					+ moreInfoUrl
					+ "\"> <b>"
					+ moreInfoUrlName
					+ "</b></a></p></div>";

			// The subject comes from the host activity's "Name" extra, with an empty string when
			// it is missing.
			String title = ctx.getIntent().getStringExtra("Name");
			if (title == null) {
				title = "";
			}
			emailI.putExtra(android.content.Intent.EXTRA_SUBJECT, title);
			emailI.putExtra(android.content.Intent.EXTRA_TEXT,
					Html.fromHtml(s));

			ctx.startActivity(Intent.createChooser(emailI, "Email:"));

			return true;
		} else if (url.contains("www.youtube.com/watch")
				|| url.contains("www.youtube.com/v/")
				|| url.contains("www.youtube.com/p/")
				|| url.contains("youtu.be")) {
			// Youtube content
			boolean ytinstalled = YouTubeIntents.isYouTubeInstalled(ctx);
			// The standalone player is tried first, then the YouTube app's play intent; if neither
			// works, false lets the view load the page itself.
			if (ytinstalled) { // Youtube app is installed
				String youtubeId = AbstractWebviewManager.getYouTubeVideoId(url);
				if (YouTubeApiServiceUtil.isYouTubeApiServiceAvailable(ctx) == YouTubeInitializationResult.SUCCESS) {
					Intent intent = YouTubeStandalonePlayer
							.createVideoIntent(ctx, ctx.getString(R.string.google_api_key), youtubeId);
					ctx.startActivity(intent);
					return true;
				} else if (YouTubeIntents.canResolvePlayVideoIntent(ctx)) {
					Intent intent = YouTubeIntents.createPlayVideoIntent(ctx, youtubeId);
					ctx.startActivity(intent);
					return true;
				}
			}
			return false;
		} else if (url.contains("maps.google.com")) {
			// A URL that contains both hosts stays in the view; the others get the device location
			// put in and open in UrlActivity.
			if(url.contains("google.com/maps")) {
				view.loadUrl(url);
				return false;
			}
			else {
				// replace "My Location" entry with actual GPS coords
				//
				// check GPS
				Location loc = locationManager.getLastKnownLocation(
						LocationManager.GPS_PROVIDER, ctx);
				// check network
				if (loc == null) {
					// Uses the network provider only when GPS has no last known fix.
					loc = locationManager.getLastKnownLocation(
							LocationManager.NETWORK_PROVIDER, ctx);
				}
				if (loc != null) {
					// Latitude 40.5 and longitude -73.9 give "40.5,-73.9", which replaces both the
					// plain and the URL-encoded "My Location".
					String gpsString = loc.getLatitude() + ","
							+ loc.getLongitude();
					url = url.replace("My Location", gpsString);
					url = url.replace("My%20Location", gpsString); // some urls
																	// return
																	// this

				}

				Intent intent = new Intent(ctx.getApplicationContext(),
						UrlActivity.class);
				intent.putExtra("Name", "Directions");
				intent.putExtra("Content", url);

				Log.i(TAG, "start new Url Frag Activity");
				ctx.startActivity(intent);

			}
		} else if (url.contains("google.com/maps")) {
			// stay in the webview
			view.loadUrl(url);
			return false;
		} else if (url.endsWith(".mp3") || url.endsWith(".m4a")
				|| url.endsWith(".wav")) {

			// Media file
			Intent i = new Intent();
			// Matched by file suffix only, so "song.mp3?x=1" does not reach this branch.
			i.setAction(Intent.ACTION_VIEW);
			i.setDataAndType(Uri.parse(url), "audio/*");
			ctx.startActivity(i);
		} else if (UrlFragment.isUnformattedPdf(url)) {
			// Document file - load it through its converted URL
			Log.i(TAG, "isUnformattedPdf = true - URL: " + url);
			// The converted URL loads in the same view; true stops the first request.
			String newUrl = UrlFragment.getPdfUrl(url);
			Log.i(TAG, "newURL: " + newUrl);
			view.loadUrl(newUrl);
			return true;
		} else if (url.contains("share://")) {
			String rowId = url.replaceFirst("share://", "");
			String[] textNUrl = rowId.split("&");
			String tmTxt ="";
			String shareText = "";
			String shareUrl = "";
			for (int i = 0; i < textNUrl.length; i++) {
				if (textNUrl[i].contains("text=")) {
					tmTxt = textNUrl[i].replaceFirst("text=", "");
					try {
						shareText = URLDecoder.decode(tmTxt, "UTF-8");
					} catch (Exception e) {
					}
				} else if (textNUrl[i].contains("url=")) {
					tmTxt = textNUrl[i].replaceFirst("url=", "");
					try {
						shareUrl = URLDecoder.decode(tmTxt, "UTF-8");
					} catch (Exception e) {
					}
				}
			}
			rowId = shareText +"\n"+shareUrl;
			Intent sharingIntent = new Intent();
			sharingIntent.setAction(Intent.ACTION_SEND);
			sharingIntent.putExtra(Intent.EXTRA_TEXT, rowId);
			sharingIntent.setType("text/plain");
			ctx.startActivity(sharingIntent);
		} else if (url.contains("spreo://")) {

			int index = url.indexOf("spreo://");
			String spreoId = url.substring(index + 8);
			navManager.startSpreoActivity(ctx, spreoId);
		} else {
			// Any other link goes to an outside viewer only when leaveApp is set.
			if (leaveApp) {

				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				ctx.startActivity(intent);
				return true;
			} else {
				view.loadUrl(url);
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns null for any text that is not a decimal int, including an empty string or a number
	 * outside the int range.
	 */
	private static Integer parseRowId(String rowId) {
		try {
			return Integer.valueOf(rowId);
		} catch (NumberFormatException e) {
			Log.w(TAG, "invalid item id in link: " + rowId);
			return null;
		}
	}

	public boolean getLeaveApp() {
		return leaveApp;
	}

	public void setLeaveApp(boolean leaveApp) {
		this.leaveApp = leaveApp;
	}
	public void setWebViewHeight(float height){
		webViewHeight = height;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// The cast drops the fraction, so 300.7 becomes a height of 300.
		if(webViewHeight > 0){
			ViewGroup.LayoutParams param = view.getLayoutParams();
			if(param != null){
				param.height = (int) webViewHeight;
				view.setLayoutParams(param);
			}
		}
		Log.i(TAG, "onPageFinished() url=" + url);
		// don't register blank links
		if (!Utils.isNullOrEmpty(url)
				&& !url.equalsIgnoreCase("about:blank"))
			analyticsManager.logEvent(url, "WebView_ViewWebsite");
	}

}
