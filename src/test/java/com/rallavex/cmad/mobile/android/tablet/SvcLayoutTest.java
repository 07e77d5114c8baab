package com.rallavex.cmad.mobile.android.tablet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallavex.cmad.mobile.android.UserSteps;
import com.rallavex.cmad.mobile.android.widget.svc.GestureSurfaceView;
import com.rallavex.cmad.mobile.android.widget.svc.ScaleVideoGLSurfaceView;
import com.rallavex.cmad.mobile.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import host.FreshProcessRunner;
import host.FreshProcessRunner.OnDevice;
import host.PhoneHost;

/** J22 rules: the tile layout the SVC screen picks for the local preview plus N far-end participants. */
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

	/** Two taps on the video under the cell's name label, as a finger does. */
	static void doubleTap(PhoneHost host, View name) throws Exception {
		ViewGroup group = (ViewGroup) name.getParent();
		int x = name.getLeft() + 1;
		int y = name.getBottom() - 1;
		View video = null;
		for (int i = 0; i < group.getChildCount(); i++) {
			View v = group.getChildAt(i);
			Rect r = new Rect();
			v.getHitRect(r);
			if ((v instanceof ScaleVideoGLSurfaceView || v instanceof GestureSurfaceView) && r.contains(x, y)) {
				video = v;
			}
		}
		assertNotNull("no video under " + name, video);
		long t = SystemClock.uptimeMillis();
		float lx = x - video.getLeft();
		float ly = y - video.getTop();
		int[][] taps = {{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_UP, 50}, {MotionEvent.ACTION_DOWN, 150},
				{MotionEvent.ACTION_UP, 200}};
		for (int[] tap : taps) {
			MotionEvent e = MotionEvent.obtain(t, t + tap[1], tap[0], lx, ly, 0);
			video.dispatchTouchEvent(e);
			e.recycle();
		}
		host.does("wait 1");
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
		// 1+7 (3x3): the tablet's table has no layout for 8 tiles, so none is placed
		dial(host, "bridge.example.com");
		s = host.does("wait 3");
		assertTrue(s, s.contains("\"All Hands Bridge (7)\""));
		assertTrue(nameView(host.top(), "All Hands Bridge").getBottom() <= 0);
	}
}
