/*
 * Lists local contacts from the content provider and shows the chosen one in a child pane, either
 * as a detail view or as an edit form. Clicking a row highlights it, queries that row by URI and
 * shows a LocalContactItemFrag, passing on any call listener. The add menu item opens an edit form
 * for LocalContact.EMPTY_CONTACT. The static LOCAL_CONTACT_FROM_CALL_LOG is a one-shot handoff:
 * when it is set, the next resume or unhide opens an edit form for it and then resets it to null.
 */
package com.rallavex.cmad.mobile.android.tablet;

import android.app.AlertDialog;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.rallavex.cmad.mobile.android.activity.LocalContact;
import com.rallavex.cmad.mobile.android.activity.ShowSelectedItemListView;
import com.rallavex.cmad.mobile.android.activity.ShowSelectedItemSimpleCursorAdapter;
import com.rallavex.cmad.mobile.android.provider.RealPresenseMobileProviderMetaData;
import com.rallavex.cmad.mobile.base.R;

public class LocalContactListFrag extends FragParent {
	/**
	 * Static, so it is shared across instances; onResume and processCallLogRequest consume it and
	 * set it back to null.
	 */
	static LocalContact LOCAL_CONTACT_FROM_CALL_LOG = null;

	private View myView;
	private ShowSelectedItemSimpleCursorAdapter adapter;

	void addLocalContactItemEditFrag(LocalContact contact) {
		setChild(R.id.contact_frag_container, new LocalContactItemEditFrag(this,
				contact));
		showChild();
	}

	private void addLocalContactItemFrag(LocalContact contact) {
		LocalContactItemFrag child = new LocalContactItemFrag(this, contact);
		// Passing the listener on makes the detail fragment's buttons use the listener path
		// instead of broadcasting a call intent.
		if (callLisenter != null) {
			child.setCallLisenter(callLisenter);
		}
		setChild(R.id.contact_frag_container, child);
		showChild();
	}

	private void addFrag(Uri contactUri, boolean edit) {
		// The activity manages this cursor's lifecycle; on a fresh cursor moveToNext moves to the
		// first row and returns false when the URI matched nothing.
		Cursor cu = getActivity().managedQuery(contactUri, null, null, null, null);
		if (!cu.moveToNext()) {
			alert(R.string.CONTACT_NOT_FOUND);
		} else {
			// Only the first row is read, since a row URI names a single contact.
			LocalContact contact = LocalContact.parse(cu);
			if (edit) {
				addLocalContactItemEditFrag(contact);
			} else {
				addLocalContactItemFrag(contact);
			}
		}
	}

	void addContactItemFrag(Uri contactUri) {
		addFrag(contactUri, false);
	}

	private void alert(int resid) {
		new AlertDialog.Builder(getActivity()).setMessage(resid).show();
	}

	@Override
	protected void setListViewSelectedItem(long selectedId) {
		super.setListViewSelectedItem(selectedId);
		// Redraws the visible rows so the highlight follows the new selection.
		adapter.notifyDataSetChanged();
	}

	private void initLocalContactListView() {
		// All rows and all columns are queried; the adapter maps only display_name into each row's
		// text view, and the cursor's _id supplies the row id handed to onItemClick.
		Cursor cu = getActivity().managedQuery(
				RealPresenseMobileProviderMetaData.LocalContactsTableMetadata.CONTENT_URI, null, null,
				null, null);
		adapter = new ShowSelectedItemSimpleCursorAdapter(getActivity(),
				R.layout.local_contact_brief, cu, new String[] { "display_name" },
				new int[] { R.id.contact_display_name });
		ListView localContactsItem = (ListView) myView
				.findViewById(R.id.local_contacts_item);
		localContactsItem.setAdapter(adapter);

		localContactsItem
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Uri uri = ContentUris.withAppendedId(
								RealPresenseMobileProviderMetaData.LocalContactsTableMetadata.CONTENT_URI, id);
						// The row is highlighted before the detail pane is built from the same id.
						setListViewSelectedItem(id);
						addContactItemFrag(uri);
					}
				});

	}
	
	private void processCallLogRequest() {
    	if (LOCAL_CONTACT_FROM_CALL_LOG != null) {
    		addLocalContactItemEditFrag(LocalContactListFrag.LOCAL_CONTACT_FROM_CALL_LOG);
    		// The contact from the call log is not a highlighted row, so the selection is cleared.
    		setListViewSelectedItem(Long.MIN_VALUE);
    		// Cleared so that the same contact is not opened again on the next resume or unhide.
    		LocalContactListFrag.LOCAL_CONTACT_FROM_CALL_LOG = null;
        }
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		myView = inflater.inflate(R.layout.local_contacts_frag, container, false);
		listView = (ShowSelectedItemListView) myView.findViewById(R.id.local_contacts_item);
		initLocalContactListView();
		return myView;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.local_contact_list_menu, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = true;
		switch (item.getItemId()) {
		case R.id.add_local_contact:
			// Clears the selection, since a new contact has no row yet.
			setListViewSelectedItem(Long.MIN_VALUE);
			addLocalContactItemEditFrag(LocalContact.EMPTY_CONTACT);
			break;

		default:
			ret = super.onOptionsItemSelected(item);
			break;
		}
		return ret;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
	}

	@Override
	public void onResume() {
    	// The handoff is done here before super.onResume, and only setChild is called at this
    	// point.
    	if (LOCAL_CONTACT_FROM_CALL_LOG != null) {
    		setChild(R.id.contact_frag_container, new LocalContactItemEditFrag(this,
    				LOCAL_CONTACT_FROM_CALL_LOG));
    		setListViewSelectedItem(Long.MIN_VALUE);
    		LOCAL_CONTACT_FROM_CALL_LOG = null;
    	}
		super.onResume();
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		// The handoff is handled only when the fragment becomes visible, not when it is hidden.
		if (hidden == false) {
			processCallLogRequest();
		}
		super.onHiddenChanged(hidden);
	};
}
