package com.rallavex.cmad.mobile.android.tablet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallavex.cmad.mobile.android.UserSteps;
import com.rallavex.cmad.mobile.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import host.FreshProcessRunner;
import host.FreshProcessRunner.OnDevice;

/** Layout rules: the tile layout the SVC screen picks for the local preview plus N far-end participants. */
@RunWith(FreshProcessRunner.class)
@OnDevice("tegra2-nocodec")
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
public class SvcLayoutTest extends UserSteps {
	static TextView nameView(Activity a, String name) {
		ViewGroup group = (ViewGroup) a.findViewById(R.id.video_group);
		for (int i = 0; i < group.getChildCount(); i++) {
			View v = group.getChildAt(i);
			if (v instanceof TextView && name.contentEquals(((TextView) v).getText())) {
				return (TextView) v;
			}
		}
		return null;
	}

	private static void assertTile(Activity a, String name, float left, float bottom) {
		TextView v = nameView(a, name);
		View group = a.findViewById(R.id.video_group);
		assertNotNull(name, v);
		assertEquals(name + " left", (int) (group.getWidth() * left) + 6, v.getLeft());
		assertEquals(name + " bottom", (int) (group.getHeight() * bottom) - 6, v.getBottom());
	}

	@Test
	public void onePlusOneOnePlusFourAndOnePlusSeven() throws Exception {
		// 1+1: one far end in the large tile on the left
		host = SvcCallTest.call("2001", false);
		assertTile(host.top(), "Bob Miller", 0f, 0.875f);
		host.does("tap endcall_btn");
		host.does("wait 3");
		// 1+4 (2x2 from the engine): the speaker large on top, the other three in the bottom row
		host.does("tap Dialer");
		dial(host, "meeting.example.com");
		String s = host.does("wait 3");
		assertTrue(s, s.contains("=== SVCConversationActivity"));
		Activity a = host.top();
		assertTile(a, "Weekly Meeting", 0.125f, 0.75f);
		assertTile(a, "Weekly Meeting (2)", 0f, 1f);
		assertTile(a, "Weekly Meeting (3)", 0.25f, 1f);
		assertTile(a, "Weekly Meeting (4)", 0.5f, 1f);
		host.does("tap endcall_btn");
		host.does("wait 3");
		// 1+7: the engine sends the 4 channels the tablet places beside the preview (and a content tile), 2x2
		dial(host, "bridge.example.com");
		s = host.does("wait 3");
		assertTrue(s, s.contains("\"All Hands Bridge (4)\"") && !s.contains("\"All Hands Bridge (5)\""));
		a = host.top();
		assertTile(a, "All Hands Bridge", 0.125f, 0.75f);
		assertTile(a, "All Hands Bridge (4)", 0.5f, 1f);
	}
}
