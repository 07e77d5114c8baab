/*
 * Shows one saved local contact's details in a detail pane, with H.323 and SIP call buttons and an
 * options menu to edit or delete the contact. onCreateView inflates the layout, copies the
 * contact's fields into its text views, then sets up each call button. If a call listener has been
 * set and the contact has an address for that protocol, a click hands a CallInfo to the listener.
 * Otherwise the button is shown only when the matching setting is on, and a click broadcasts a
 * video-call intent after a network check. Deleting removes the provider row, then asks the parent
 * list fragment to drop this child and clear its list selection.
 */
package com.rallavex.cmad.mobile.android.tablet;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.rallavex.cmad.call.data.CallType;
import com.rallavex.cmad.mobile.android.activity.LocalContact;
import com.rallavex.cmad.mobile.android.common.SettingUtil;
import com.rallavex.cmad.mobile.android.gatekeeper.MessageCenter;
import com.rallavex.cmad.mobile.android.provider.RealPresenseMobileProviderMetaData;
import com.rallavex.cmad.mobile.android.room.OnClickCallLisenter;
import com.rallavex.cmad.mobile.base.R;

/**
 * The contact and the parent list fragment are fixed at construction; the parent is reached for
 * editing, removal and resetting the list selection.
 */
class LocalContactItemFrag extends FragBase {
	private final LocalContact contact;
	private final LocalContactListFrag localContactListFrag;
	private View myView;

	LocalContactItemFrag(LocalContactListFrag localContactsFrag,
			LocalContact contact) {
		this.localContactListFrag = localContactsFrag;
		this.contact = contact;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself.
		myView = inflater.inflate(R.layout.contact_item_frag, container, false);
		// populate and the button setup both read myView, so they must run after the inflate
		// above.
		populate();
		initOperationButtons();
		return myView;
	}

	private TextView getTextView(View v, int id) {
		// The cast relies on each id passed here naming a TextView in contact_item_frag.
		return (TextView) v.findViewById(id);
	}

	private void populate() {
		getTextView(myView, R.id.add_contact_display_name).setText(
				contact.getDisplayName());
		getTextView(myView, R.id.add_contact_title)
				.setText(contact.getTitle());
		getTextView(myView, R.id.add_contact_phone)
				.setText(contact.getPhone());
		getTextView(myView, R.id.add_contact_email)
				.setText(contact.getEmail());
		getTextView(myView, R.id.add_contact_location).setText(
				contact.getLocation());
		getTextView(myView, R.id.add_contact_device_name).setText(
				contact.getDeviceName());
	}

	private void initH323CallButton() {
		Button button = (Button) myView.findViewById(R.id.h323_call_contact_button);

		// The listener path takes precedence and makes no network or gatekeeper-setting check
		// here; it only needs an extension or an H.323 name.
		if ((callLisenter != null) && has323Info()) {
			button.setVisibility(View.VISIBLE);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					OnClickCallLisenter.CallInfo info = new OnClickCallLisenter.CallInfo();
					
					info.setType(CallType.H323.toString());
					info.setAddres(getH323CallInfo());
					callLisenter.onClickCall(info);
				}
			});
		} else {
			// Without a listener, the button also needs a specified gatekeeper in the settings; if
			// either condition fails it is GONE rather than INVISIBLE, so it takes no layout
			// space.
			if (canCallH323()) {
				button.setVisibility(View.VISIBLE);
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Network availability is checked at click time, not when the button is
						// set up.
						if (!MessageCenter.getInstance().isIPAvailable()) {
							alert(getResources().getString(
									com.rallavex.cmad.mobile.android.tegra2.R.string.CMAD_NO_NETWORK));
						} else {
							call("rallavex.videocall.calltype.h323", getH323CallInfo());
						}
						
					}
				});
			} else {
				button.setVisibility(View.GONE);
			}
		}
	}

	private boolean canCallH323() {
		boolean hasH323CallInfo = has323Info();
		return hasH323CallInfo && SettingUtil.isSpecifyGatekeeper();
	}

	private boolean has323Info() {
		return !TextUtils.isEmpty(contact.h323Extension) || !TextUtils.isEmpty(contact.h323Name);
	}

	/**
	 * Picks the extension first, then the H.323 name, then the IP address; for example an empty
	 * extension with name "room1" dials "room1". The IP is used only when both are empty.
	 */
	private String getH323CallInfo() {
		return	!TextUtils.isEmpty(contact.h323Extension) ? contact.h323Extension :
				!TextUtils.isEmpty(contact.h323Name) ? contact.h323Name :
				contact.ipAddress;
	}
	
	private boolean canCallSip() {
		boolean hasSipInfo = hasSipInfo();
		// SIP calling needs both a non-empty sipUrl and SIP registration enabled in the settings.
		boolean enableSIP = SettingUtil.isRegisterSIP();
		return hasSipInfo && enableSIP;
	}

	private boolean hasSipInfo() {
		return !TextUtils.isEmpty(contact.sipUrl);
	}

	private void initSipCallButton() {
		Button button = (Button) myView.findViewById(R.id.sip_call_contact_button);

		if ((callLisenter != null) && hasSipInfo()) {
			button.setVisibility(View.VISIBLE);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The sipUrl is preferred; the IP address is used only if the sipUrl is empty
					// at click time.
					String dialNumber = hasSipInfo() ? contact.sipUrl : contact.ipAddress;
					OnClickCallLisenter.CallInfo info = new OnClickCallLisenter.CallInfo();
					
					info.setType(CallType.SIP.toString());
					info.setAddres(dialNumber);
					callLisenter.onClickCall(info);
				}
			});
		} else {
			if (canCallSip()) {
				button.setVisibility(View.VISIBLE);
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!MessageCenter.getInstance().isIPAvailable()) {
							alert(getResources().getString(
									com.rallavex.cmad.mobile.android.tegra2.R.string.CMAD_NO_NETWORK));
						} else {
							if (hasSipInfo()) {
								call("rallavex.videocall.calltype.sip", contact.sipUrl);
								
							} else {
								call("rallavex.videocall.calltype.sip", contact.ipAddress);
							}
						}
					}
				});
			} else {
				button.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Converts the call-type string to a CallType and sends nothing if callTypeValidation rejects
	 * it; otherwise it broadcasts the dial number, the type string and the configured calling
	 * rate.
	 */
	private void call(String callType, String dialNumber) {
		
		if(callTypeValidation(CallType.valueFromString(callType))){
			Intent i = new Intent("com.rallavex.cmad.mobile.android.intent.VIDEO_CALL");
			i.putExtra("rallavex.videocall.dialnumber", dialNumber);
			i.putExtra("rallavex.videocall.calltype", callType);
			i.putExtra("rallavex.videocall.callrate", SettingUtil.getCallingRate());
			getActivity().sendBroadcast(i);
		}
	}

	private void initOperationButtons() {
		initH323CallButton();
		initSipCallButton();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.local_contact_info_menu, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Items handled here return true; any other item falls through to the superclass.
		boolean ret = true;
		switch (item.getItemId()) {
		case R.id.edit_contact_button:
			localContactListFrag.addLocalContactItemEditFrag(contact);
			break;
		case R.id.del_contact_button:
			// Deletion runs only after the user confirms; the negative button has no listener, so
			// it just closes the dialog.
			new AlertDialog.Builder(getActivity())
					.setPositiveButton(com.rallavex.cmad.mobile.android.tegra2.R.string.RPM_YES,
							new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Deletes the row, removes this fragment, then clears the highlighted
							// list row with Long.MIN_VALUE, the value both files pass when no row
							// should be selected.
							delContact();
							suicide();
							localContactListFrag
									.setListViewSelectedItem(Long.MIN_VALUE);
						}
					}).setNegativeButton(R.string.NO, null)
					.setMessage(R.string.RPM_OPTIONS_DELETE_CONTACT2).show();

			break;

		default:
			ret = super.onOptionsItemSelected(item);
			break;
		}
		return ret;
	}

	private void delContact() {
		// Builds the row URI by appending the contact's id to the local contacts content URI.
		Uri uri = ContentUris.withAppendedId(
						RealPresenseMobileProviderMetaData.LocalContactsTableMetadata.CONTENT_URI,
						contact.getId());
		ContentResolver cr = getActivity().getContentResolver();
		cr.delete(uri, null, null);
	}

	private void suicide() {
		localContactListFrag.removeChild();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this, onCreateOptionsMenu is not called and the edit and delete items never
		// appear.
		setHasOptionsMenu(true);
	}
}
