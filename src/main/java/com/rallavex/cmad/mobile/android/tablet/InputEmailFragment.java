/*
 * Modal sign-in dialog that asks for an email address and whether the user agrees to register.
 * While it is open, every view inside the fragment_container fragment is disabled. Next is enabled
 * unless registration is agreed and the address is invalid. Pressing it looks up a server address
 * from the email on a background task, stores the email and the result in the activity's bundle,
 * closes the dialog and opens the login fragment. A switch to standalone mode also closes the
 * dialog, after restoring those views.
 */
package com.rallavex.cmad.mobile.android.tablet;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rallavex.cmad.mobile.android.app.AppModeChangedEvent;
import com.rallavex.cmad.mobile.android.app.AppStatusChangedListener;
import com.rallavex.cmad.mobile.android.app.ApplicationMode;
import com.rallavex.cmad.mobile.android.app.ApplicationModeManager;
import com.rallavex.cmad.mobile.android.common.SettingUtil;
import com.rallavex.cmad.mobile.base.R;
import com.rallavex.cmad.util.CMASearchFromDNS;
import com.rallavex.cmad.util.Post;

public class InputEmailFragment extends DialogFragment
{

	private EditText		m_etEmailAddr;
	private CheckBox		m_checkBox;
	private Button		m_btnNext;
	private ProgressBar	m_progressbar;

	/**
	 * Made non-cancelable, so the dialog closes only through dismiss() in the Next or mode paths,
	 * or through the back override in onCreateDialog.
	 */
	private View createView() {
		View view = getActivity().getLayoutInflater().inflate(R.layout.input_email_address, null);
		initView(view);
		setCancelable(false);
		return view;
	}

	private void initView(View view)
	{
		// Disables the screen behind the dialog so it cannot be used while the address is entered;
		// the mode listener re-enables it with enableDialerView.
		ViewGroup vg = (ViewGroup)getFragmentManager().findFragmentById(R.id.fragment_container).getView();
		disableDialerView(vg);
		
		m_btnNext = (Button)view.findViewById(R.id.btn_next);
		m_btnNext.setEnabled(false);
		m_btnNext.setOnClickListener(m_clickListenerNext);

		m_progressbar = (ProgressBar)view.findViewById(R.id.bar_info_progress);
		m_progressbar.setVisibility(View.GONE);

		m_checkBox = (CheckBox)view.findViewById(R.id.register_check);
		m_checkBox.setChecked(SettingUtil.isAgreeRegisterToPlcm());

		m_etEmailAddr = (EditText)view.findViewById(R.id.et_email_address);
		m_etEmailAddr.addTextChangedListener(new TextWatcher()
		{

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				setNextBtnStatus();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
			}
		});

		// Prefills the address saved by an earlier Next press in the activity's bundle; a missing
		// or empty value leaves the field blank.
		Bundle bundle = ((MainActivity)getActivity()).getBundle();
		if (null != bundle)
		{
			String strEmailAddr = bundle.getString("email_addr");
			if (null != strEmailAddr && !strEmailAddr.equals(""))
				m_etEmailAddr.setText(bundle.getString("email_addr"));
		}

		m_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				SettingUtil.setAgreeRegisterToPlcm(isChecked);
				setNextBtnStatus();
			}
		});

		TextView textPrivacy = (TextView)view.findViewById(R.id.privacy_statment_link);
		// Built as an HTML anchor so the text renders as a link; the click listener below opens
		// the same URL through a view intent.
		String url = "<a href=\"" + getString(R.string.PLCM_PRIVACY_URL) + "\">" + getString(R.string.RPM_PLCM_PRIVACY_STATEMENT) + "</a>";
		textPrivacy.setText(Html.fromHtml(url));
		textPrivacy.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				String urlString = getString(R.string.PLCM_PRIVACY_URL);
				Uri uri = Uri.parse(urlString);
				Intent i = new Intent(Intent.ACTION_VIEW, uri);
				try {
					// With no app able to view the URL, the exception is caught so the tap does
					// nothing instead of crashing.
					startActivity(i);
				} catch (ActivityNotFoundException e) {
					// No app can open the privacy link.
				}
			}
		});

		// Run after the prefill so the button matches the starting text and checkbox state.
		setNextBtnStatus();
	}

	/**
	 * With the checkbox off any text, even empty, enables Next; with it on, an address that fails
	 * Post.isValidEmailAddress keeps Next disabled.
	 */
	private void setNextBtnStatus()
	{
		if (m_checkBox.isChecked())
		{
			if (!Post.isValidEmailAddress(m_etEmailAddr.getText().toString()))
			{
				m_btnNext.setEnabled(false);
				return;
			}
		}

		m_btnNext.setEnabled(true);
	}

	AppStatusChangedListener	m_provisionChangeListener	= new AppStatusChangedListener() {

																@Override
																public void onStateChange(AppModeChangedEvent event)
																{
																	ApplicationMode mode = event.getCurrentMode();
																	if (mode == ApplicationMode.StandAlone)
																	{
																		ApplicationModeManager provisionManager = ApplicationModeManager.getInstance();
																		// Unregisters itself first so a later mode event
																		// cannot run dismiss again on an already closed
																		// dialog.
																		provisionManager.removeProvStateChangeListener(m_provisionChangeListener);

																		InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Service.INPUT_METHOD_SERVICE);
																		if (imm != null)
																		{
																			imm.hideSoftInputFromWindow(m_etEmailAddr.getWindowToken(), 0);
																		}
																		
																		ViewGroup vg = (ViewGroup)getFragmentManager().findFragmentById(R.id.fragment_container).getView();
																		enableDialerView(vg);
																		dismiss();
																	}
																}
															};

	OnClickListener				m_clickListenerNext			= new OnClickListener() {

																@Override
																public void onClick(View v)
																{
																	final String strEmailAddr = m_etEmailAddr.getText().toString();
																	Log.i("InputEmailFragment", "m_btnNext clicked. Enable: " + m_btnNext.isEnabled());
																	// Guards against a click arriving after the button
																	// has been disabled, so only one lookup starts.
																	if (m_btnNext.isEnabled())
																	{
																		// These stay disabled while the lookup runs;
																		// onPostExecute dismisses the dialog instead of
																		// re-enabling them.
																		m_checkBox.setEnabled(false);
																		m_btnNext.setEnabled(false);
																		m_progressbar.setVisibility(View.VISIBLE);
																		
																		new AsyncTask<String, Void, String>() {

																			@Override
																			protected void onPreExecute() {
																			}

																			@Override
																			protected String doInBackground(String... addr) {
																				// A null or blank address skips the DNS lookup and
																				// gives a null result.
																				return addr[0] != null && addr[0].trim().length() > 0 ? CMASearchFromDNS.getCMAServerByDNSJava(addr[0]) : null;
																			}
																			
																			@Override
																			protected void onPostExecute(String result) {
																				// Stops if the fragment has been detached, since
																				// both the bundle and the navigation need the
																				// activity.
																				if(getActivity() == null) return;
																				Bundle bundle = ((MainActivity)getActivity()).getBundle();
																				if (null != bundle)
																				{
																					// cmaserver_parser_addr always receives the lookup
																					// result, even null, but cmaserver_addr is replaced
																					// only by a non-blank result, so an earlier server
																					// address survives a failed lookup.
																					bundle.putString("email_addr", strEmailAddr == null ? null : strEmailAddr.trim());
																					bundle.putString("cmaserver_parser_addr", result);
																					if(result != null && result.trim().length() > 0)
																						bundle.putString("cmaserver_addr", result);
																				}
																				
																				dismiss();
																				((MainActivity)getActivity()).enterLoginFrag();
																			}

																		}.execute(strEmailAddr == null ? null : strEmailAddr.trim());

																	}
																}
															};

	/**
	 * Empty body, so the fragment writes nothing into outState.
	 */
	public void onSaveInstanceState(Bundle outState) {
	}

	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new Dialog(getActivity(), R.style.dialog) {
			// Back finishes the whole activity before the dialog's own back handling runs.
			public void onBackPressed() {
				getActivity().finish();
				super.onBackPressed();
			}
		};
		View view = createView();
		dialog.setContentView(view);
		dialog.setTitle(R.string.SIGNIN_SETTINGS);
		return dialog;
	}

	/**
	 * Disables every descendant depth first, while the group passed in keeps its own state;
	 * enableDialerView walks the same tree to undo it.
	 */
	private void disableDialerView(ViewGroup vg) {
		for(int i=0;i<vg.getChildCount();i++) {
			View v = vg.getChildAt(i);
			v.setEnabled(false);
			if(v instanceof ViewGroup) {
				disableDialerView((ViewGroup)v);
			}
		}
	}
	
	private void enableDialerView(ViewGroup vg) {
		for(int i=0;i<vg.getChildCount();i++) {
			View v = vg.getChildAt(i);
			v.setEnabled(true);
			if(v instanceof ViewGroup) {
				enableDialerView((ViewGroup)v);
			}
		}
	}
}
