/*
 * Checks two rules of the SVC screen on the tablet profile without the codec library. The PDF test
 * opens the storage entry of the content chooser. It then answers the screen's pending request
 * directly with a .txt file through Robolectric's receiveResult, matched against the Intent that
 * SvcCallTest.storagePicker rebuilds. The free-mode test calls without signing in and checks that
 * the in-call controls are there but the content button is not.
 */
package com.rallavex.cmad.mobile.android.tablet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.rallavex.cmad.mobile.android.UserSteps;
import com.rallavex.cmad.mobile.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.io.File;

import host.FreshProcessRunner;
import host.FreshProcessRunner.OnDevice;

/** Rules on the SVC screen: only .pdf files are shared, and a free (stand-alone) user has no content button. */
@RunWith(FreshProcessRunner.class)
@OnDevice("tegra2-nocodec")
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
public class SvcRulesTest extends UserSteps {
	@Test
	public void onlyPdfFilesAreShared() throws Exception {
		host = SvcCallTest.call("meeting.example.com", true);
		host.does("tap content_send_btn");
		host.does("choose pdf_file_chooser_list 0");
		Activity a = host.top();
		// A new, empty temp file; its .txt suffix is the case under test.
		File notes = File.createTempFile("notes", ".txt");
		shadowOf(a).receiveResult(SvcCallTest.storagePicker(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notes)));
		String s = host.does("wait 1");
		// The expected text comes from the string resource through getString, and content status
		// stays idle because nothing was sent.
		assertTrue(s, s.contains(a.getString(R.string.RPM_CONTENT_ONLY_PDF_CONTENT_SUPPORT)));
		assertEquals("idle", SvcCallTest.session().getContentStatus().toString());
	}

	@Test
	public void freeModeHasNoContentButton() throws Exception {
		host = SvcCallTest.call("meeting.example.com", false);
		String s = host.does("screen");
		// The mute button shows the in-call controls are on screen, so the missing content button
		// is not just an unfinished layout.
		assertTrue(s, s.contains("#mute_btn"));
		assertFalse(s, s.contains("#content_send_btn"));
	}
}
