/*
 * Checks the rules behind adding contacts and using the directory. A contact needs a name and an
 * address to call. Adding the same directory device twice leaves one contact. The directory's
 * errors are shown in the search tip. The user who signs in decides which directory answer the
 * search gets.
 */
package com.rallavex.cmad.mobile.android.tablet;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import com.rallavex.cmad.mobile.android.UserSteps;

import host.FreshProcessRunner;

/** The rules the contact and directory jobs rest on: required fields, one contact per directory device, search errors. */
@RunWith(FreshProcessRunner.class)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
public class ContactRulesTest extends UserSteps {
	@Test
	public void contactNeedsNameAndOneCallingAddress() throws Exception {
		host = signedIn("alice", "alicepass");
		host.does("tap Contacts");
		host.does("menu add_local_contact");
		// Only a title is filled, so the save is refused for the missing name.
		host.does("type add_contact_title Engineer");
		String s = host.does("menu add_contact_button");
		assertTrue(s, s.contains("\"Enter a name\""));
		host.does("back");
		host.does("type add_contact_display_name Bob");
		// A phone number alone is not a calling address: the save is refused and "(0 rows)" shows
		// nothing was stored.
		host.does("type add_contact_phone 5550101");
		s = host.does("menu add_contact_button");
		assertTrue(s, s.contains("\"Enter an address to call this contact\"") && s.contains("(0 rows)"));
		host.does("back");
		// Adding an H.323 name is enough, and the contact is saved.
		host.does("type add_contact_h323_name bob");
		s = host.does("menu add_contact_button");
		assertTrue(s, s.contains("#local_contacts_item (1 rows)"));
	}

	@Test
	public void directoryDeviceAddedTwiceUpdatesOneContact() throws Exception {
		host = signedIn("alice", "alicepass");
		host.does("tap Directory");
		host.does("type search_directory_content bob");
		host.does("key ENTER");
		host.does("wait 1");
		// The first result's device is added twice, then the second result's device once: two
		// contacts, not three.
		for (int row = 0; row < 2; row++) {
			host.does("choose search_directory_result 0");
			host.does("choose search_directory_result_devices 0");
			host.does("choose 0");
		}
		host.does("choose search_directory_result 1");
		host.does("choose search_directory_result_devices 0");
		host.does("choose 0");
		String s = host.does("tap Contacts");
		assertTrue(s, s.contains("#local_contacts_item (2 rows)") && s.contains("\"Bob Miller\"")
				&& s.contains("\"Bobby Tables\""));
	}

	/**
	 * Signs in as the given user with user + "pass", searches for "bob", and returns the dump
	 * after one second; "gina" gets a timeout and "hank" a refusal.
	 */
	private String searchAs(String user) throws Exception {
		host = signedIn(user, user + "pass");
		host.does("tap Directory");
		host.does("type search_directory_content bob");
		host.does("key ENTER");
		return host.does("wait 1");
	}

	@Test
	public void searchTimeoutIsShown() throws Exception {
		String s = searchAs("gina");
		assertTrue(s, s.contains("#search_directory_tip1 \"The directory server did not answer\""));
	}

	@Test
	public void directoryRefusingTheUserSaysSo() throws Exception {
		String s = searchAs("hank");
		assertTrue(s, s.contains("#search_directory_tip1 \"Wrong directory user name or password\""));
	}
}
