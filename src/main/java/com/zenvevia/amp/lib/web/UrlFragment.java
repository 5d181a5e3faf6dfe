package com.zenvevia.amp.lib.web;

import android.app.Activity;
import android.app.Fragment;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * A WebView, routed by an AmpWebViewClient, that loads the activity intent's "Content" URL.
 */
public class UrlFragment extends Fragment {

	private static final String PDF_VIEWER = "https://docs.google.com/viewer?embedded=true&url=";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Activity activity = getActivity();
		String content = activity.getIntent().getStringExtra("Content");
		AmpWebViewClient client = new AmpWebViewClient();
		client.init(activity, content);
		WebView webView = new WebView(activity);
		webView.setWebViewClient(client);
		webView.loadUrl(content);
		return webView;
	}

	/**
	 * A link to a .pdf document that is not yet inside the viewer.
	 */
	public static boolean isUnformattedPdf(String url) {
		return url.toLowerCase().endsWith(".pdf") && !url.startsWith(PDF_VIEWER);
	}

	/**
	 * The viewer URL that shows the document inside the WebView.
	 */
	public static String getPdfUrl(String url) {
		return PDF_VIEWER + Uri.encode(url);
	}
}
