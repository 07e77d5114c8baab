package com.rallavex.cmad.mobile.android.gatekeeper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.rallavex.cmad.call.data.RegistrationFailReason;
import com.rallavex.cmad.config.data.RegState;
import com.rallavex.cmad.mobile.android.CmadApplication;
import com.rallavex.cmad.mobile.android.UserSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import host.FreshProcessRunner;
import host.PhoneHost;

/** After the EULA the engine's registration states reach GateKeeperStatus and the status notification. */
@RunWith(FreshProcessRunner.class)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
public class RegistrationStatusTest extends UserSteps {
	/** Accepts the EULA and signs in; returns the screen after the registrations have had time. */
	private String signIn(String user, String password) throws Exception {
		host = PhoneHost.boot();
		host.does("tick agree");
		String s = host.does("tap eulaok");
		// signed out: the app keeps the status notification away
		assertFalse(s, s.contains("--- status bar"));
		signIn(host, user + "@example.com", user, password);
		return host.does("wait 3");
	}

	@Test
	public void bothProtocolsRegister() throws Exception {
		String s = signIn("alice", "alicepass");
		assertTrue(CmadApplication.getInstance().isAllServiceStarted());
		GateKeeperStatus st = GateKeeperStatus.getInstance();
		assertEquals(RegState.REGISTERED, st.getH323RegState());
		assertEquals(RegState.REGISTERED, st.getSipRegState());
		assertTrue(s, s.contains("--- status bar: \"My H.323 number: 1001 / My SIP number: alice\""));
		assertTrue(s, s.contains("TextView \"Directory\""));
	}

	/** dave: no gatekeeper registration provisioned, and the registrar refuses his SIP password. */
	@Test
	public void refusedSipShowsItsReasonAndUnusedH323NoRow() throws Exception {
		String s = signIn("dave", "davepass");
		GateKeeperStatus st = GateKeeperStatus.getInstance();
		assertEquals(RegState.REGISTERFAILED, st.getSipRegState());
		assertEquals(RegistrationFailReason.AUTH_FAILED, st.getSipRegFailReason());
		assertTrue(s, s.contains("SIP server registration failed\"") && !s.contains("H.323 number")
				&& !s.contains("gatekeeper"));
		s = host.does("menu configure_indicator");
		assertTrue(s, s.contains("#fail_reason \"Wrong user name or password\""));
	}
}
