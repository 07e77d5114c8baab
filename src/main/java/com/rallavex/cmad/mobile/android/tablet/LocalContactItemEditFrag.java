/*
 * Edit screen for one local contact, shown as a child of a LocalContactListFrag. A contact with an
 * id above zero is edited in place; otherwise a new one is created. onCreateView picks update or
 * insert behaviour, and the options menu sends Done, Cancel and Delete to it. A save goes through
 * insertOrUpdateContact, then the list shows the saved contact and selects its row. A delete
 * removes the row from the content provider and drops this child.
 */
package com.rallavex.cmad.mobile.android.tablet;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.rallavex.cmad.mobile.android.activity.LocalContact;
import com.rallavex.cmad.mobile.android.provider.RealPresenseMobileProviderMetaData;
import com.rallavex.cmad.mobile.base.R;

class LocalContactItemEditFrag extends ContactItemDetailFrag {

	/**
	 * Assigned in onCreateView, so menu actions depend on the view having been created.
	 */
	private Operations operations;
	/**
	 * Set by the first edit to any watched field and never reset; it decides whether Cancel asks
	 * for confirmation.
	 */
	private boolean changed = false;
	private final LocalContactListFrag localContactListFrag;

	LocalContactItemEditFrag(LocalContactListFrag localContactsFrag,
			LocalContact contact) {
		this.localContactListFrag = localContactsFrag;
		this.contact = contact;
	}

	/**
	 * The row URI is the local contacts content URI with the contact id appended, for example id 7
	 * gives CONTENT_URI/7.
	 */
	private void delContact() {
		Uri uri = ContentUris.withAppendedId(
				RealPresenseMobileProviderMetaData.LocalContactsTableMetadata.CONTENT_URI, contact.getId());
		ContentResolver contentResolver = getActivity().getContentResolver();
		contentResolver.delete(uri, null, null);
	}

	/**
	 * Removes this editor through the parent list, which also clears the list's child reference.
	 */
	private void suicide() {
		localContactListFrag.removeChild();
	}

	private Uri save() {
		Uri newUri = insertOrUpdateContact();
		return newUri;
	}

	/**
	 * Opens the item fragment for the saved URI and selects the row whose id is the URI's last
	 * path segment.
	 */
	private void jump(Uri uri) {
		localContactListFrag.addContactItemFrag(uri);
		localContactListFrag.setListViewSelectedItem(ContentUris.parseId(uri));
	}

	private void initOperations() {
		if (isUpdate())
			operations = new UpdateOperations();
		else
			operations = new InsertOperations();
	}

	@Override
	protected boolean isUpdate() {
		return contact.id > 0;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		myView = inflater.inflate(R.layout.contact_edit_item_frag, container,
				false);

		// Views are filled in before the watcher is attached, so loading existing values does not
		// mark the contact as changed.
		populateViews();
		initOperations();
		initChangeListener();

		return myView;
	}

	private void initChangeListener() {
		TextWatcher watcher = new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			public void afterTextChanged(Editable editable2) {
				changed = true;
			}
		};

		getEditText(R.id.add_contact_display_name).addTextChangedListener(
				watcher);
		getEditText(R.id.add_contact_title).addTextChangedListener(watcher);
		getEditText(R.id.add_contact_phone).addTextChangedListener(watcher);
		getEditText(R.id.add_contact_email).addTextChangedListener(watcher);
		getEditText(R.id.add_contact_location).addTextChangedListener(watcher);
		getEditText(R.id.add_contact_device_name)
				.addTextChangedListener(watcher);
		getEditText(R.id.add_contact_h323_extension).addTextChangedListener(
				watcher);
		getEditText(R.id.add_contact_h323_name).addTextChangedListener(watcher);
		getEditText(R.id.add_contact_sip_url).addTextChangedListener(watcher);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// Hides the list's add item while editing, then inflates the edit menu for a saved contact
		// or the add menu for a new one.
		menu.removeItem(R.id.add_local_contact);
		if (isUpdate()) {
			inflater.inflate(R.menu.local_contact_edit_menu, menu);
		} else {
			inflater.inflate(R.menu.local_contact_add_menu, menu);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
		switch (item.getItemId()) {
		case R.id.add_contact_button:
			operations.done();
			break;
		case R.id.cancel_contact_button:
			// Unsaved edits need confirmation before they are discarded; choosing No just closes
			// the prompt.
			if (changed) {
				new AlertDialog.Builder(getActivity())
						.setMessage(R.string.RPM_DISCARD_CONTACT)
						.setPositiveButton(com.rallavex.cmad.mobile.android.tegra2.R.string.RPM_YES,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										operations.cancel();
									}
								}).setNegativeButton(R.string.NO, null).show();
			} else
				operations.cancel();
			break;
		case R.id.del_contact_button:
			operations.del();
			break;
		default:
			handled = super.onOptionsItemSelected(item);
			break;
		}
		return handled;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	abstract private class Operations {
		abstract void cancel();

		abstract void del();

		abstract void done();
	}

	private class UpdateOperations extends LocalContactItemEditFrag.Operations {

		@Override
		void cancel() {
			// Cancelling an edit goes back to the stored contact's detail view and reselects its
			// row, without saving.
			Uri uri = ContentUris.withAppendedId(
					RealPresenseMobileProviderMetaData.LocalContactsTableMetadata.CONTENT_URI, contact.getId());
			localContactListFrag.addContactItemFrag(uri);
			localContactListFrag.setListViewSelectedItem(contact.id);
		}

		@Override
		void del() {
			new AlertDialog.Builder(getActivity())
					.setPositiveButton(com.rallavex.cmad.mobile.android.tegra2.R.string.RPM_YES,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									delContact();
									suicide();
									// Clears the list selection because the deleted row no longer
									// exists.
									localContactListFrag
											.setListViewSelectedItem(ListView.INVALID_ROW_ID);
								}
							}).setNegativeButton(R.string.NO, null)
					.setMessage(R.string.RPM_OPTIONS_DELETE_CONTACT2).show();
		}

		@Override
		void done() {
			// Saves and jumps to the saved contact only when canSaveContact passes; otherwise
			// error() reports the problem and the editor stays open.
			if (canSaveContact())
				jump(save());
			else
				error();
		}
	}

	private class InsertOperations extends LocalContactItemEditFrag.Operations {

		@Override
		void cancel() {
			// Cancelling a new contact simply closes the editor, since nothing has been stored
			// yet.
			localContactListFrag.removeChild();
		}

		@Override
		void del() {
			// A contact that has never been saved has no row to delete, so this throws
			// UnsupportedOperationException.
			throw new UnsupportedOperationException();
		}

		@Override
		void done() {
			if (canSaveContact())
				jump(save());
			else
				error();
		}

	}

}
