/*
 * Dagger component whose single job is injecting AmpWebViewClient instances.
 */
package com.zenvevia.amp.lib.di;

import com.zenvevia.amp.lib.web.AmpWebViewClient;

import dagger.Component;

@Component
public interface ActivityComponent {

	void inject(AmpWebViewClient client);
}
