/*
 * Exercises local contacts on the Contacts tab with alice signed in before each test. Rows are
 * seeded by writing straight to the local contacts provider, then the tab is driven through host
 * steps. The tests browse, add, edit with a discard prompt, delete after confirming, and call by
 * SIP, asserting on the returned screen dumps.
 */
package com.rallavex.cmad.mobile.android.tablet;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import com.rallavex.cmad.mobile.android.UserSteps;
import com.rallavex.cmad.mobile.android.provider.RealPresenseMobileProviderMetaData.LocalContactsTableMetadata;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import host.FreshProcessRunner;
import host.PhoneHost;

/** Local contacts on the Contacts tab, signed in (managed mode) as alice. */
@RunWith(FreshProcessRunner.class)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
public class ContactsTest extends UserSteps {
	/**
	 * Each test starts signed in as alice, so the contact screens are those of managed mode.
	 */
	@Before
	public void setUp() throws Exception {
		host = signedIn("alice", "alicepass");
	}

	private void store(String name, String title, String sipUrl, String h323Extension) {
		ContentValues v = new ContentValues();
		v.put(LocalContactsTableMetadata.DISPLAY_NAME, name);
		v.put(LocalContactsTableMetadata.TITLE, title);
		v.put(LocalContactsTableMetadata.EMAIL, name.toLowerCase() + "@example.com");
		v.put(LocalContactsTableMetadata.SIP_URL, sipUrl);
		v.put(LocalContactsTableMetadata.H_323_EXTENSION, h323Extension);
		host.top().getContentResolver().insert(LocalContactsTableMetadata.CONTENT_URI, v);
	}

	@Test
	public void browseAndViewContacts() throws Exception {
		store("Bob", "Engineer", "bob@example.com", null);
		store("Carol", "Manager", null, "2002");
		String s = host.does("tap Contacts");
		assertTrue(s, s.contains("#local_contacts_item (2 rows)") && s.contains("\"Bob\"") && s.contains("\"Carol\""));
		// Row 1 is Carol; with Bob and Carol, insertion order and alphabetical order agree, so
		// this does not tell which order the list uses.
		s = host.does("choose local_contacts_item 1");
		assertTrue(s, s.contains("#add_contact_title \"Manager\"") && s.contains("#add_contact_email \"carol@example.com\""));
		// Carol has only an H.323 extension: alice has a gatekeeper, so H.323 is offered, SIP not.
		assertTrue(s, s.contains("#h323_call_contact_button") && !s.contains("#sip_call_contact_button"));
	}

	@Test
	public void addContact() throws Exception {
		host.does("tap Contacts");
		String s = host.does("menu add_local_contact");
		assertTrue(s, s.contains("#edit_contact_tip \"Add Contact\""));
		host.does("type add_contact_display_name Dora");
		host.does("type add_contact_sip_url dora@example.com");
		s = host.does("menu add_contact_button");
		// After saving, the list holds the new contact, shown selected with its SIP call and edit
		// buttons.
		assertTrue(s, s.contains("#local_contacts_item (1 rows)") && s.contains("#contact_display_name \"Dora\" [selected]"));
		assertTrue(s, s.contains("#sip_call_contact_button") && s.contains("#edit_contact_button"));
	}

	@Test
	public void editAsksBeforeDiscardingThenSaves() throws Exception {
		store("Bob", "Engineer", "bob@example.com", null);
		host.does("tap Contacts");
		host.does("choose local_contacts_item 0");
		String s = host.does("menu edit_contact_button");
		assertTrue(s, s.contains("#edit_contact_tip \"Edit Contact\""));
		host.does("type add_contact_title Chief");
		// Cancel after a change asks first; "Yes" drops the change and the title goes back to
		// "Engineer".
		s = host.does("menu cancel_contact_button");
		assertTrue(s, s.contains("\"Discard the changes?\""));
		s = host.does("tap Yes");
		assertTrue(s, s.contains("#add_contact_title \"Engineer\""));
		host.does("menu edit_contact_button");
		host.does("type add_contact_title Chief");
		// The second edit is saved and the count stays at one row, so editing updates the contact
		// rather than adding one.
		s = host.does("menu add_contact_button");
		assertTrue(s, s.contains("#add_contact_title \"Chief\"") && s.contains("#local_contacts_item (1 rows)"));
	}

	@Test
	public void deleteAfterConfirmation() throws Exception {
		store("Bob", "Engineer", "bob@example.com", null);
		store("Carol", "Manager", null, "2002");
		host.does("tap Contacts");
		host.does("choose local_contacts_item 0");
		// The prompt guards the delete: "No" keeps both rows, and "Yes" removes the selected Bob,
		// leaving Carol.
		String s = host.does("menu del_contact_button");
		assertTrue(s, s.contains("\"Delete this contact?\""));
		s = host.does("tap No");
		assertTrue(s, s.contains("#local_contacts_item (2 rows)"));
		host.does("menu del_contact_button");
		s = host.does("tap Yes");
		assertTrue(s, s.contains("#local_contacts_item (1 rows)") && s.contains("\"Carol\""));
		assertFalse(s, s.contains("\"Bob\""));
	}

	@Test
	public void callContactBySip() throws Exception {
		store("Bob", "Engineer", "bob@example.com", null);
		host.does("tap Contacts");
		host.does("choose local_contacts_item 0");
		// The SIP button places a call; two seconds later the in-call screen shows the SIP type.
		host.does("tap sip_call_contact_button");
		String s = host.does("wait 2");
		assertTrue(s, s.contains("=== ConversationActivity") && s.contains("#call_type_view \"SIP\""));
	}
}
