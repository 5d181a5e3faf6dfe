/*
 * Checks that the manifest's application starts as AMPApplication with the static context and the
 * analytics manager set. A setting that is present but empty reads as "", and an absent one gives
 * the default.
 */
package com.zenvevia.amp.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.zenvevia.amp.sazoo.AMPApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void manifestApplicationLoadsContent() {
		assertTrue(LibraryApplication.context instanceof AMPApplication);
		assertNotNull(((LibraryApplication) LibraryApplication.context).getAnalyticsManager());
		assertEquals("", LibraryApplication.getAppDomainSetting("internallinkbehavior", "unset"));
		assertEquals("unset", LibraryApplication.getAppDomainSetting("nosuchsetting", "unset"));
	}
}
