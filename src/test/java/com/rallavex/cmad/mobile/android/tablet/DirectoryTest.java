/*
 * Searches alice's directory from the Directory tab and checks the results list, its messages and
 * the device menu. search types a pattern, presses ENTER and returns the dump once the answer has
 * had a second to arrive. The device menu either adds the entry to local contacts or calls it.
 */
package com.rallavex.cmad.mobile.android.tablet;

import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import com.rallavex.cmad.mobile.android.UserSteps;

import host.FreshProcessRunner;

/** The Directory tab searches the LDAP directory of stubs/engine/data/directory.xml (alice's server). */
@RunWith(FreshProcessRunner.class)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
public class DirectoryTest extends UserSteps {
	/**
	 * Every test starts signed in as alice on the Directory tab.
	 */
	@Before
	public void setUp() throws Exception {
		host = signedIn("alice", "alicepass");
		host.does("tap Directory");
	}

	/**
	 * The one-second wait gives the directory time to answer before the dump is read.
	 */
	private String search(String pattern) throws Exception {
		host.does("type search_directory_content " + pattern);
		host.does("key ENTER");
		return host.does("wait 1");
	}

	@Test
	public void searchFindsMatchesNoneAndTooMany() throws Exception {
		// "bob" matches Bob Miller and Bobby Tables; Bob Nodevice has no device and is left out.
		String s = search("bob");
		assertTrue(s, s.contains("#search_directory_result (2 rows)") && s.contains("\"Bob Miller\"")
				&& s.contains("\"Bobby Tables\""));
		// With no match, a tip says "No results" instead of a list.
		s = search("zzz");
		assertTrue(s, s.contains("#search_directory_tip1 \"No results\""));
		// "o" matches four entries; the server gives its limit of three and says so.
		s = search("o");
		assertTrue(s, s.contains("#search_directory_result (3 rows)")
				&& s.contains("\"Too many results; refine the search\""));
	}

	@Test
	public void openEntryAddsItToContactsAndCallsIt() throws Exception {
		search("bob");
		// Opening a result shows its title and its devices.
		String s = host.does("choose search_directory_result 0");
		assertTrue(s, s.contains("#add_contact_title \"Engineer\"") && s.contains("#directory_result_device_name \"Bob's tablet\""));
		// The device menu lists "Add to contacts", "Call with SIP" and "Call with H.323"; choose 0
		// adds and choose 1 calls with SIP.
		s = host.does("choose search_directory_result_devices 0");
		assertTrue(s, s.contains("\"Add to contacts\"") && s.contains("\"Call with SIP\"") && s.contains("\"Call with H.323\""));
		host.does("choose 0");
		s = host.does("tap Contacts");
		assertTrue(s, s.contains("#local_contacts_item (1 rows)") && s.contains("\"Bob Miller\""));
		s = host.does("choose local_contacts_item 0");
		assertTrue(s, s.contains("#add_contact_device_name \"Bob's tablet\"") && s.contains("#sip_call_contact_button"));
		// Going back to Directory keeps the results, so the device can be chosen again without a
		// new search.
		host.does("tap Directory");
		host.does("choose search_directory_result_devices 0");
		host.does("choose 1");
		s = host.does("wait 2");
		assertTrue(s, s.contains("=== ConversationActivity") && s.contains("#call_type_view \"SIP\""));
	}
}
