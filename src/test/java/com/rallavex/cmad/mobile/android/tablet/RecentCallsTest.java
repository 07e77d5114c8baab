/*
 * Exercises the Recent Calls list. Each test first builds history by dialling, or by ringing in
 * and rejecting calls. It then acts on rows with the host's tap, choose and menu commands and
 * checks the screen text returned. The "(n rows)" summary of the recentCall ListView is the main
 * evidence that entries were added, kept or removed. callAndHangUp is the shared way to add one
 * outgoing entry.
 */
package com.rallavex.cmad.mobile.android.tablet;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import com.rallavex.cmad.mobile.android.UserSteps;

import host.FreshProcessRunner;
import host.PhoneHost;

/** The Recent Calls tab: redial a row, save it as a contact, clear the history. */
@RunWith(FreshProcessRunner.class)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
public class RecentCallsTest extends UserSteps {
	/**
	 * Dials address, waits 3 s, ends the call with endcall_btn and waits 3 s more before the
	 * caller opens the list.
	 */
	private void callAndHangUp(String address) throws Exception {
		dial(host, address);
		host.does("wait 3");
		host.does("tap endcall_btn");
		host.does("wait 3");
	}

	@Test
	public void tappedRowIsDialledAgain() throws Exception {
		host = standAloneOptedOut();
		dial(host, "2002");
		host.does("wait 4");
		String s = host.does("tap Recent Calls");
		assertTrue(s, s.contains("ListView #recentCall (1 rows)") && s.contains("#call_log_number \"2002\""));
		// Choosing row 0 redials 2002 and reaches a busy far end; after three more seconds that
		// attempt shows as a second row, so the count goes from 1 to 2.
		s = host.does("choose recentCall 0");
		assertTrue(s, s.contains("=== DisconnectActivity") && s.contains("The far end is busy"));
		s = host.does("wait 3");
		assertTrue(s, s.contains("ListView #recentCall (2 rows)"));
	}

	@Test
	public void incomingH323CallWithoutGatekeeperIsRedialledAtItsIpOnly() throws Exception {
		host = standAloneOptedOut();
		// Each caller rings in and is rejected at once: 2001 appears in the list as Bob Miller,
		// the other as a bare IP address.
		for (String caller : new String[] { "2001", "192.0.2.50" }) {
			host.does("ring " + caller);
			host.does("tap conn_mt_endcall_btn");
			host.does("wait 3");
		}
		host.does("tap Recent Calls");
		// the number is dialled only while registered with a gatekeeper: nothing happens
		String s = host.does("choose recentCall Bob Miller");
		assertTrue(s, s.contains("=== MainActivity") && !s.contains("ConnectActivity"));
		// The IP row, unlike the numbered one, starts a call straight away.
		s = host.does("choose recentCall 192.0.2.50");
		assertTrue(s, s.contains("=== ConnectActivity") && s.contains("Calling 192.0.2.50"));
	}

	@Test
	public void recentCallIsSavedAsContact() throws Exception {
		// Signs in to prov.example.com with the registration box unticked. After this, saving a
		// row switches to a Contacts tab that the save step expects to find selected.
		host = agreed();
		host.does("type et_email_address alice@example.net");
		host.does("tick register_check off");
		host.does("tap btn_next");
		host.does("type et_server_address prov.example.com");
		host.does("type et_user_name alice");
		host.does("type et_password alicepass");
		host.does("tap btn_next");
		host.does("wait 3");
		callAndHangUp("2001");
		host.does("tap Recent Calls");
		String s = host.does("tap add_to_contact");
		// The form is prefilled with the row's number, 2001, as both display name and SIP URL.
		assertTrue(s, s.contains("\"Contacts\" [selected]") && s.contains("#add_contact_display_name \"2001\"")
				&& s.contains("#add_contact_sip_url \"2001\""));
		host.does("type add_contact_display_name Bob Miller");
		host.does("menu add_contact_button");
		s = host.does("tap Recent Calls");
		// the row now shows the contact's name, and offers no second save
		assertTrue(s, s.contains("#call_log_number \"Bob Miller\""));
		assertFalse(s, s.contains("#add_to_contact"));
	}

	@Test
	public void historyIsClearedAfterConfirmation() throws Exception {
		host = standAloneOptedOut();
		callAndHangUp("2001");
		host.does("tap Recent Calls");
		host.does("menu remove_all_call_log");
		// No keeps the single row; the second menu call shows the confirmation text, and Yes
		// empties the list to 0 rows.
		String s = host.does("tap No");
		assertTrue(s, s.contains("ListView #recentCall (1 rows)"));
		s = host.does("menu remove_all_call_log");
		assertTrue(s, s.contains("Delete all recent calls?"));
		s = host.does("tap Yes");
		assertTrue(s, s.contains("ListView #recentCall (0 rows)"));
	}
}
