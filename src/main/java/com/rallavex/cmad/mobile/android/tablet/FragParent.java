/*
 * Manages at most one child fragment, added into a stored container view through the activity's
 * fragment manager. setChild only records the child and its container. showChild adds the child on
 * resume or when this fragment becomes visible, and hideChild removes it on pause or hide.
 * hideChild keeps the reference so the same child can be re-added later, while removeChild also
 * forgets it.
 */
package com.rallavex.cmad.mobile.android.tablet;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;

import com.rallavex.cmad.mobile.android.activity.ShowSelectedItemListView;

abstract class FragParent extends FragBase {
	protected ShowSelectedItemListView listView;

	private Fragment childFragment;

	private int childContainerViewId;

	protected void setListViewSelectedItem(long id) {
		listView.setSelectedId(id);
	}

	public final Fragment getChildFragment() {
		return childFragment;
	}

	protected final boolean isChildAvaillable() {
		return childFragment != null && childFragment.isAdded();
	}

	protected final void removeChild() {
		if (isChildAvaillable()) {
			FragmentManager fm = getActivity().getFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			ft.remove(childFragment);
			ft.commit();
		}

		// Cleared even when the child was never added, so a child recorded by setChild but not yet
		// shown is discarded too.
		childFragment = null;
	}

	protected final void setChild(int containerViewId, Fragment fragment) {
		removeChild();
		// The container id is kept because the child is not added here; showChild uses it whenever
		// it re-adds the child.
		childContainerViewId = containerViewId;
		this.childFragment = fragment;
	}

	/**
	 * Tracks the last onHiddenChanged value so showChild will not add the child while this
	 * fragment is hidden, even on resume.
	 */
	private boolean hidden = false;

	@Override
	public void onHiddenChanged(boolean hidden) {
		this.hidden = hidden;
		if(!hidden)
			showChild();
		else
			hideChild();
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onResume() {
		super.onResume();
		showChild();
	}

	@Override
	public void onPause() {
		hideChild();
		super.onPause();
	}

	final protected void hideChild() {
		if (isChildAvaillable()) {
			FragmentManager fm = getActivity().getFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			ft.remove(childFragment);
			ft.commit();

		}
	}

	final protected void showChild() {
		// Adds only when visible and the child exists and is not already added, so repeated resume
		// or show calls do not add it twice.
		boolean show = !hidden && childFragment != null && !childFragment.isAdded();
		if (show) {
			FragmentManager fm = getActivity().getFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			ft.add(childContainerViewId, childFragment, null);
			ft.commit();
		}
	}

}
