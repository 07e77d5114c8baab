/*
 * Keeps an Android action bar's tabs in step with a bit mask of wanted tabs. adjustTabs compares
 * the mask with the last one applied and, for each of the four flags, adds or removes the matching
 * tab. Each add reuses a fragment the fragment manager already holds under the tab's tag, hiding
 * it first, or builds one through the overridable factory methods, then ties it to the tab with a
 * TabListener. The search tab also registers an application-wide broadcast receiver, which
 * removeSearchTab or release unregisters. An optional call listener given at construction goes to
 * every created fragment and switches the dialer to a simpler fragment.
 */
package com.rallavex.cmad.mobile.android.tablet;

import android.app.ActionBar;
import android.app.ActionBar.Tab;
import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;

import com.rallavex.cmad.mobile.android.CmadApplication;
import com.rallavex.cmad.mobile.android.activity.CmadEventIntentFilter;
import com.rallavex.cmad.mobile.android.room.OnClickCallLisenter;
import com.rallavex.cmad.mobile.android.room.SimpleDialerFragment;
import com.rallavex.cmad.mobile.base.R;

import java.util.logging.Logger;

public class ActionBars {
	private static final Logger LOGGER = Logger.getLogger(ActionBars.class
			.getName());
	/**
	 * Each flag is a distinct bit, so masks combine with OR; ALL_TABS works out to 0xF.
	 */
	public static final int NO_TABS = 0x0;
	public static final int DIALER = 0x1;
	public static final int CALL_LOG = 0x2;
	public static final int LOCAL_CONTACT = 0x4;
	public static final int SEARCH = 0x8;
	public static final int ALL_TABS = DIALER | CALL_LOG | LOCAL_CONTACT
			| SEARCH;

	public static String DIALER_TAG = "dialer_tag";
	public static String CALL_LOG_TAG = "call_log_tag";
	public static String LOCAL_CONTACT_TAG = "local_contact_tag";
	public static String SEARCH_TAG = "search_tag";

	/**
	 * Starts equal to NO_TABS, so building with NO_TABS changes nothing, since adjustTabs skips an
	 * unchanged mask.
	 */
	private int currentTabs = 0;

	private final ActionBar bar;
	private LocalContactListFrag localContactListFrag;

	private Tab dialerTab;
	private Tab callLogTab;
	private Tab localContactTab;
	private SearchFrag searchFrag;
	private Tab searchTab;
	private boolean needAnimation;

	private BroadcastReceiver searchResultReceiver;

	private Activity activity;

	private OnClickCallLisenter callLisenter;
	/**
	 * True only if every bit of bit is set: with bits 0x9 (DIALER|SEARCH), 0x9 & 0x8 gives 0x8, so
	 * true, but 0x9 & 0x2 gives 0, so false.
	 */
	private static boolean contains(int bits, int bit) {
		return (bits & bit) == bit;
	}

	public ActionBars(ActionBar bar, Activity activity, int tabs,
			OnClickCallLisenter callLisenter, boolean needAnimation) {
		// Fields are set before adjustTabs runs because the factory methods it reaches read
		// callLisenter and needAnimation.
		this.bar = bar;
		this.activity = activity;
		this.needAnimation = needAnimation;
		this.callLisenter = callLisenter;
		adjustTabs(tabs);
	}

	private void addDialerTab() {
		if (dialerTab == null) {
			dialerTab = bar.newTab();
			dialerTab.setText(R.string.DIALER);
			FragmentManager fragmentManager = activity.getFragmentManager();
			FragBase frag = (FragBase) fragmentManager
					.findFragmentByTag(DIALER_TAG);
			// A fragment already registered under the tag is hidden and reused instead of being
			// recreated.
			if (frag != null) {
				hideFrag(frag);
			} else {
				frag = createNewDialerFrag();
			}
			// Only the dialer tab passes needAnimation; the other tabs use the two-argument
			// TabListener.
			dialerTab.setTabListener(new TabListener(frag, DIALER_TAG,
					needAnimation));
			bar.addTab(dialerTab);
		}
	}

	public void clearFragsStatus() {
		if (searchFrag != null) {
			searchFrag.clearFragStatusWhenSignout();
		}

		FragmentManager fragmentManager = activity.getFragmentManager();
		FragBase frag = (FragBase) fragmentManager
				.findFragmentByTag(DIALER_TAG);
		// The dialer fragment is cleared only while it is attached to the activity.
		if(frag != null && frag.isAdded())
			((DialerFrag)frag).clearFragStatusWhenSignout();
		
	}

	/**
	 * Each call commits its own transaction.
	 */
	private void hideFrag(FragBase frag) {
		FragmentTransaction trans = activity.getFragmentManager()
				.beginTransaction();
		trans.hide(frag);
		trans.commit();
	}

	private void addCallLogTab() {
		if (callLogTab == null) {
			callLogTab = bar.newTab();
			callLogTab.setText(R.string.RECENT_CALLS);
			FragmentManager fragmentManager = activity.getFragmentManager();
			FragBase frag = (FragBase) fragmentManager
					.findFragmentByTag(CALL_LOG_TAG);
			if (frag != null) {
				hideFrag(frag);
			} else {
				frag = createNewCallLogFrag();
			}
			callLogTab.setTabListener(new TabListener(frag, CALL_LOG_TAG));
			bar.addTab(callLogTab);
		}
	}

	private void addLocalContactTab() {
		LOGGER.info("addLocalContactTab - enter");
		if (localContactTab == null) {
			localContactTab = bar.newTab();
			localContactTab.setText(R.string.CONTACTS_STR);
			FragmentManager fragmentManager = activity.getFragmentManager();
			// Kept in a field because removeLocalContactTab needs it to call removeChild.
			localContactListFrag = (LocalContactListFrag) fragmentManager
					.findFragmentByTag(LOCAL_CONTACT_TAG);
			if (localContactListFrag != null) {
				hideFrag(localContactListFrag);
			} else {
				localContactListFrag = createNewLocalContactFrag();
			}
			localContactTab.setTabListener(new TabListener(
					localContactListFrag, LOCAL_CONTACT_TAG));
			bar.addTab(localContactTab);
			LOGGER.info("addLocalContactTab - addTab- end");
		} else {
			LOGGER.info("addLocalContactTab localContactTab is not null.");
		}
		LOGGER.info("addLocalContactTab - exit");
	}

	private void registerSearchResultReceiver(SearchFrag searchFrag) {
		// The null check keeps repeated adds from registering a second receiver.
		if (searchResultReceiver == null) {
			searchResultReceiver = new SearchResultReceiver(searchFrag);
			CmadApplication.getInstance().registerReceiver(
					searchResultReceiver, new CmadEventIntentFilter());
		}
	}

	private void releaseSearchResultReceiver() {
		if (searchResultReceiver != null) {
			// Search status is cleared before unregistering; nulling the field lets a later add
			// register again.
			if (searchFrag != null)
				searchFrag.clearSearchStatus();
			CmadApplication.getInstance().unregisterReceiver(
					searchResultReceiver);
			searchResultReceiver = null;
		}
	}

	private void addSearchTab() {
		LOGGER.info("addSearchTab - enter");
		if (searchTab == null) {
			searchTab = bar.newTab();
			searchTab.setText(R.string.ABK_SEARCH);
			FragmentManager fragmentManager = activity.getFragmentManager();
			searchFrag = (SearchFrag) fragmentManager
					.findFragmentByTag(SEARCH_TAG);
			if (searchFrag != null) {
				hideFrag(searchFrag);
			} else {
				searchFrag = createNewSearchFrag();
			}
			searchTab.setTabListener(new TabListener(searchFrag, SEARCH_TAG));
			bar.addTab(searchTab);
			LOGGER.info("addSearchTab - searchTab - end");
			// Registered with whichever search fragment was chosen above, reused or new.
			registerSearchResultReceiver(searchFrag);
		}

		LOGGER.info("addSearchTab - exit");
	}

	private void removeLocalContactTab() {
		if (localContactTab != null) {
			// The contact and search tabs also detach their fragment's children; dialer and call
			// log keep no fragment reference, so only their tab goes.
			bar.removeTab(localContactTab);
			localContactTab = null;
			localContactListFrag.removeChild();
			localContactListFrag = null;
		}

	}

	private void removeSearchTab() {
		if (searchTab != null) {
			bar.removeTab(searchTab);
			searchTab = null;
			searchFrag.removeChild();
			// Must run before searchFrag is nulled, since releaseSearchResultReceiver reads it to
			// clear the search status.
			releaseSearchResultReceiver();
			searchFrag = null;

		}
	}

	private void removeDialerTab() {
		if (dialerTab != null) {
			bar.removeTab(dialerTab);
			dialerTab = null;
		}
	}

	private void removeCallLogTab() {
		if (callLogTab != null) {
			bar.removeTab(callLogTab);
			callLogTab = null;
		}
	}

	public ActionBars(ActionBar bar, Activity activity, int tabs) {
		this(bar, activity, tabs, null, false);
	}

	public void adjustTabs(int tabs) {
		// Adds create only missing tabs and removals skip absent ones, so tabs in both masks stay
		// as they are: going from ALL_TABS to 0x3 removes only the contact and search tabs.
		if (currentTabs != tabs) {
			if (contains(tabs, DIALER)) {
				LOGGER.info("addDialerTab");
				addDialerTab();
			} else {
				removeDialerTab();
				LOGGER.info("removeDialerTab");
			}

			if (contains(tabs, CALL_LOG)) {
				LOGGER.info("addCallLogTab");
				addCallLogTab();
			} else {
				LOGGER.info("removeCallLogTab");
				removeCallLogTab();
			}

			if (contains(tabs, LOCAL_CONTACT)) {
				LOGGER.info("addLocalContactTab");
				addLocalContactTab();
			} else {
				LOGGER.info("removeLocalContactTab");
				removeLocalContactTab();
			}

			if (contains(tabs, SEARCH)) {
				LOGGER.info("addSearchTab");
				addSearchTab();
			} else {
				LOGGER.info("removeSearchTab");
				removeSearchTab();
			}
			// Recorded only after all four flags are applied.
			currentTabs = tabs;
		}

	}

	public void release() {
		// Only the receiver is released; the tabs stay on the bar.
		releaseSearchResultReceiver();
	}

	public void hide() {
		// Removes every tab and resets currentTabs to 0, so any later nonzero mask rebuilds the
		// tabs.
		adjustTabs(NO_TABS);
	}

	protected FragBase createNewDialerFrag() {
		FragBase frag;
		// With no listener a plain DialerFrag is built; otherwise a SimpleDialerFragment that
		// receives the listener.
		if(callLisenter == null) {
			frag = new DialerFrag();
		} else {
			frag = new SimpleDialerFragment();
			frag.setCallLisenter(callLisenter);
		}
		return frag;
	}

	protected CalllogFrag createNewCallLogFrag() {
		CalllogFrag frag = new CalllogFrag ();
		if (callLisenter != null) {
			frag.setCallLisenter(callLisenter);
		}
		return frag;
	}

	protected LocalContactListFrag createNewLocalContactFrag() {
		LocalContactListFrag frag = new LocalContactListFrag();
		if (callLisenter != null) {
			frag.setCallLisenter(callLisenter);
		}
		return frag;
	}

	protected SearchFrag createNewSearchFrag() {
		SearchFrag frag = new SearchFrag();
		if (callLisenter != null) {
			frag.setCallLisenter(callLisenter);
		}
		return frag;
	}
}
