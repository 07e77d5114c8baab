/*
 * Checks that the phone's boot broadcast reaches StartupReceiver but starts neither MainService
 * nor the media engine while the EULA is unaccepted.
 */
package com.rallavex.cmad.mobile.android;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import host.FreshProcessRunner;
import host.PhoneHost;
import shadows.ShadowJNICollection;

/** The phone's start-up reaches StartupReceiver, which starts the services only behind the EULA. */
@RunWith(FreshProcessRunner.class)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
public class StartupReceiverTest extends UserSteps {
	@Test
	public void bootStartsNothingBeforeTheEula() throws Exception {
		host = PhoneHost.boot();
		// Declining leaves the EULA unaccepted for the boot that follows.
		host.does("tap eulacancel");
		String s = host.does("boot");
		assertTrue(s, s.contains("StartupReceiver receives it") && !s.contains("service MainService"));
		// No call to the MPEngineStart native entry was recorded.
		assertTrue(ShadowJNICollection.calls("MPEngineStart").isEmpty());
		s = host.does("launch");
		// The EULA is shown again, with OK disabled until agree is ticked.
		assertTrue(s, s.contains("#eulaok \"OK\" [disabled]"));
	}
}
