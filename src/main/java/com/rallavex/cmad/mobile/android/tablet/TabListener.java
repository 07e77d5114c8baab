package com.rallavex.cmad.mobile.android.tablet;

import android.app.ActionBar;
import android.app.ActionBar.Tab;
import android.app.Fragment;
import android.app.FragmentTransaction;

import com.rallavex.cmad.mobile.base.R;

import java.util.logging.Logger;

/**
 * Action-bar tab listener that owns one tab's fragment in R.id.fragment_container: the fragment is
 * added the first time its tab is selected, then shown and hidden as the tab comes and goes.
 * With needAnimation the changes are animated.
 */
public class TabListener implements ActionBar.TabListener {
	private static final Logger LOGGER = Logger.getLogger(TabListener.class
			.getName());

	private final Fragment frag;
	private final String tag;
	private final boolean needAnimation;
	/** Set once this listener has queued the fragment's add, which may not have run yet. */
	private boolean added;

	public TabListener(Fragment frag, String tag) {
		this(frag, tag, false);
	}

	public TabListener(Fragment frag, String tag, boolean needAnimation) {
		this.frag = frag;
		this.tag = tag;
		this.needAnimation = needAnimation;
	}

	@Override
	public void onTabSelected(Tab tab, FragmentTransaction ft) {
		LOGGER.info("onTabSelected " + tag);
		if (frag.isAdded() || added) {
			if (needAnimation) {
				ft.setCustomAnimations(R.animator.fragment_rotate_left_enter,
						R.animator.fragment_rotate_left_out);
			}
			ft.show(frag);
		} else {
			if (needAnimation) {
				ft.setCustomAnimations(R.animator.fragment_slide_left_enter,
						R.animator.fragment_rotate_left_out);
			}
			ft.add(R.id.fragment_container, frag, tag);
			added = true;
		}
	}

	@Override
	public void onTabUnselected(Tab tab, FragmentTransaction ft) {
		LOGGER.info("onTabUnselected " + tag);
		// A fragment whose add is still pending is hidden too, or it would show once the add runs.
		if (frag.isAdded() || added) {
			if (needAnimation) {
				ft.setCustomAnimations(R.animator.fragment_rotate_left_enter,
						R.animator.fragment_rotate_left_out);
			}
			ft.hide(frag);
		}
	}

	@Override
	public void onTabReselected(Tab tab, FragmentTransaction ft) {
	}
}
