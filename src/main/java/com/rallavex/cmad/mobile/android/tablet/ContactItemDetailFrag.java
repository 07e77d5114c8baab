/*
 * Base for the add and edit contact fragments, working on the form held in myView and the
 * LocalContact in contact. populateViews copies the contact into the form's EditText fields.
 * canSaveContact validates the form and records in errorTip which message error() will show.
 * insertOrUpdateContact reads the fields back into ContentValues and writes them through the
 * activity's ContentResolver. Subclasses choose between insert and update through isUpdate, and
 * both myView and contact must be set before any of these are called.
 */
package com.rallavex.cmad.mobile.android.tablet;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rallavex.cmad.mobile.android.activity.LocalContact;
import com.rallavex.cmad.mobile.android.provider.RealPresenseMobileProviderMetaData;
import com.rallavex.cmad.mobile.base.R;

import java.util.logging.Logger;

abstract class ContactItemDetailFrag extends FragBase {

	private final Logger LOGGER = Logger.getLogger(getClass().getName());

	/**
	 * String resource id that error() shows; it is set only when canSaveContact returns false, so
	 * error() belongs after a failed check.
	 */
	private int errorTip;

	protected LocalContact contact;

	protected View myView;

	protected EditText getEditText(final int id) {
		return (EditText) myView.findViewById(id);
	}

	protected void populateViews() {
		if (contact != null) {
			getEditText(R.id.add_contact_display_name).setText(
					contact.getDisplayName());
			getEditText(R.id.add_contact_title).setText(contact.getTitle());
			getEditText(R.id.add_contact_phone).setText(contact.getPhone());
			getEditText(R.id.add_contact_email).setText(contact.getEmail());
			getEditText(R.id.add_contact_location).setText(
					contact.getLocation());
			getEditText(R.id.add_contact_device_name).setText(
					contact.getDeviceName());
			// The extension field is left blank when isH323Extension rejects the stored
			// value, so an invalid extension is never shown for editing.
			getEditText(R.id.add_contact_h323_extension).setText(
					LocalContact.isH323Extension(contact
							.getH323Extension()) ? contact.getH323Extension()
							: "");
			getEditText(R.id.add_contact_h323_name).setText(
					contact.getH323Name());
			getEditText(R.id.add_contact_sip_url).setText(contact.getSipUrl());

			// The tip switches to the add-contact text for the shared empty contact or for an
			// unsaved contact with id 0; otherwise the layout's own tip text stays.
			if (contact == LocalContact.EMPTY_CONTACT || contact.id == 0) {
				((TextView) myView.findViewById(R.id.edit_contact_tip))
						.setText(R.string.RPM_ADD_CONTACT);
			}
		}
	}

	/**
	 * Only the display name is trimmed, so a name of spaces counts as empty, while whitespace in
	 * the other fields counts as content.
	 */
	private boolean isDisplayNameEmpty() {
		String displayName = getDisplayName().trim();
		return TextUtils.isEmpty(displayName);
	}

	private boolean isDeviceNameEmpty() {
		String deviceName = getDeviceName();
		return TextUtils.isEmpty(deviceName);
	}

	/**
	 * True only when all three calling fields are empty; any one of extension, H.323 name or SIP
	 * URL is enough to save.
	 */
	private boolean isCallingAddressEmpty() {
		String h323Extension = getH323Extension();
		String h323Name = getH323Name();
		String sipUrl = getSipUrl();

		return TextUtils.isEmpty(h323Extension)
				&& TextUtils.isEmpty(h323Name) && TextUtils.isEmpty(sipUrl);
	}

	// data

	private String getEditTextValue(int id) {
		final EditText et = getEditText(id);
		final String value = et.getText().toString();
		return value;
	}

	private String getDisplayName() {
		return getEditTextValue(R.id.add_contact_display_name);
	}

	private String getTitle() {
		return getEditTextValue(R.id.add_contact_title);
	}

	private String getPhone() {
		return getEditTextValue(R.id.add_contact_phone);
	}

	private String getEmail() {
		return getEditTextValue(R.id.add_contact_email);
	}

	private String getLocation() {
		return getEditTextValue(R.id.add_contact_location);
	}

	private String getDeviceName() {
		return getEditTextValue(R.id.add_contact_device_name);
	}

	private String getH323Extension() {
		return getEditTextValue(R.id.add_contact_h323_extension);
	}

	private String getH323Name() {
		return getEditTextValue(R.id.add_contact_h323_name);
	}

	private String getSipUrl() {
		return getEditTextValue(R.id.add_contact_sip_url);
	}

	/**
	 * The row comes from the current form plus the contact's common unique id, which has no form
	 * field; only the display name is trimmed before storing.
	 */
	protected final Uri insertOrUpdateContact() {
		final ContentValues contactValue = new ContentValues();
		contactValue.put("display_name", getDisplayName().trim());

		contactValue.put("title", getTitle());

		contactValue.put("phone", getPhone());

		contactValue.put("email", getEmail());

		contactValue.put("location", getLocation());

		contactValue.put("device_name", getDeviceName());

		contactValue.put("common_unique_id", contact.getCommonUniqueId());

		contactValue.put("h_323_extension", getH323Extension());

		contactValue.put("h_323_name", getH323Name());
		contactValue.put("sip_url", getSipUrl());

		Activity activity = getActivity();

		// default result when nothing could be stored
		Uri uri = ContentUris
				.withAppendedId(
						RealPresenseMobileProviderMetaData.LocalContactsTableMetadata.CONTENT_URI,
						-1L);
		
		// Any Throwable is logged and the current uri returned: if insert fails it is still the id
		// -1 URI, but if update fails it is already the contact's own URI.
		try {
			if (activity != null) {
				final ContentResolver contentResolver = getActivity()
						.getContentResolver();
				if (!isUpdate()) {
					uri = contentResolver.insert(
							RealPresenseMobileProviderMetaData.LocalContactsTableMetadata.CONTENT_URI,
							contactValue);
				} else {
					// For an update the URI is built from contact.getId(), and the count of rows
					// changed by update is not checked.
					uri = ContentUris.withAppendedId(
							RealPresenseMobileProviderMetaData.LocalContactsTableMetadata.CONTENT_URI,
							contact.getId());
					contentResolver.update(uri, contactValue, null, null);
				}
			} else {
				LOGGER.severe("Want to insert or update contact for "
						+ contactValue + ", but the activity is null. " + this
						+ " May be detached from activity");
			}
		} catch (Throwable t) {
			LOGGER.severe("When inserting or updating local contact encounters "
					+ t);
		}
		return uri;
	}

	/**
	 * The display name is checked first, so when both checks fail errorTip names the display name;
	 * the device name is not required.
	 */
	protected final boolean canSaveContact() {
		boolean canSave = true;
		if (isDisplayNameEmpty()) {
			errorTip = R.string.DISPLAY_NAME_NEEDED;
			canSave = false;
		} else if (isCallingAddressEmpty()) {
			errorTip = R.string.CONTACTINFO_NEEDED_TOCALL;
			canSave = false;
		}
		return canSave;
	}

	protected void error() {
		new AlertDialog.Builder(getActivity()).setMessage(errorTip).show();
	}

	/**
	 * True makes insertOrUpdateContact update the row with the contact's id instead of inserting a
	 * new one.
	 */
	protected abstract boolean isUpdate();
}
