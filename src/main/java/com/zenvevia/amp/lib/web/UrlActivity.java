package com.zenvevia.amp.lib.web;

import android.os.Bundle;

import com.zenvevia.amp.lib.base.AmpFragmentActivity;

/**
 * The page screen: titled with the "Name" extra, it shows the "Content" URL in a UrlFragment.
 */
public class UrlActivity extends AmpFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showPage(getIntent());
	}
}
