/*
 * Shows a sign-in dialog that cannot be cancelled, placed over the main fragment container and
 * pre-filled from the hosting MainActivity's bundle, for the server address, user name and
 * password. While the dialog is open, every view inside the container fragment is disabled. Those
 * views are enabled again when a login finishes or standalone mode is entered. Next saves the
 * entries, registers a provisioning listener, shows a progress dialog and starts the login. Back
 * switches to standalone mode through ApplicationModeManager. Both successful paths end in
 * registerToPlcm.
 */
package com.rallavex.cmad.mobile.android.tablet;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.rallavex.cmad.call.data.prov.ProvisionMode;
import com.rallavex.cmad.mobile.android.app.AppModeChangedEvent;
import com.rallavex.cmad.mobile.android.app.AppStatusChangedListener;
import com.rallavex.cmad.mobile.android.app.ApplicationMode;
import com.rallavex.cmad.mobile.android.app.ApplicationModeManager;
import com.rallavex.cmad.mobile.android.common.SettingUtil;
import com.rallavex.cmad.mobile.android.gatekeeper.MessageCenter;
import com.rallavex.cmad.mobile.android.prov.ProvStateChangedEvent;
import com.rallavex.cmad.mobile.android.prov.ProvStateChangedListener;
import com.rallavex.cmad.mobile.android.prov.ProvisionManager;
import com.rallavex.cmad.mobile.android.util.StringUtils;
import com.rallavex.cmad.mobile.base.R;
import com.rallavex.cmad.util.Post;

public class LoginFragment extends DialogFragment {
	private EditText m_etServerAddr;
	private EditText m_etUserName;
	private EditText m_etPassword;
	private EditText m_etEmail;
	private Button m_btnBack;
	private Button m_btnNext;
	private static final String TAG = "LoginFragment";
	private ProgressDialog m_loginProgressdialog;
	private String oldEmailAddress;
	
	/**
	 * Added only by the Back button. In StandAlone mode it unregisters itself, enables the
	 * container views again and closes the dialog.
	 */
	AppStatusChangedListener m_freeChangeListener = new AppStatusChangedListener() {
		
		@Override
		public void onStateChange(AppModeChangedEvent event) {
			ApplicationMode mode = event.getCurrentMode();
			if(mode == ApplicationMode.StandAlone){
				ApplicationModeManager provisionManager = ApplicationModeManager.getInstance();
				provisionManager.removeProvStateChangeListener(m_freeChangeListener);
				ViewGroup vg = (ViewGroup) getFragmentManager().findFragmentById(R.id.fragment_container).getView();
				enableDialerView(vg);
				dismiss();
			}
			// Runs on every mode change event, not only StandAlone, and always passes StandAlone
			// whatever mode the event reports.
			registerToPlcm(ApplicationMode.StandAlone);
		}
	};

	/**
	 * The layout is inflated without a parent, and setCancelable(false) keeps the dialog open on
	 * outside touches. Back is handled by the Dialog subclass in onCreateDialog.
	 */
	private View createView() {
		View view = getActivity().getLayoutInflater().inflate(R.layout.login_fragment, null);
		initView(view);
		setCancelable(false);
		return view;
	}

	private void initView(View view) {
		// The address is captured before any sign-in, so registerToPlcm can tell whether it
		// changed. A null address is stored as "" so that equalsIgnoreCase has a non-null
		// receiver.
		oldEmailAddress = SettingUtil.getSignInAddress() == null ?  "" :  SettingUtil.getSignInAddress();
		ViewGroup vg = (ViewGroup)getFragmentManager().findFragmentById(R.id.fragment_container).getView();
		// The container fragment must already exist and have a view at this point. Its descendants
		// stay disabled until enableDialerView runs.
		disableDialerView(vg);
		
	    m_etServerAddr = (EditText) view.findViewById(R.id.et_server_address);
		m_etUserName = (EditText) view.findViewById(R.id.et_user_name);
		m_etPassword = (EditText) view.findViewById(R.id.et_password);
		m_etEmail = (EditText) view.findViewById(R.id.et_email_address);

		m_btnBack = (Button) view.findViewById(R.id.btn_back);
		m_btnNext = (Button) view.findViewById(R.id.btn_next);
		
		// The watchers are attached before the fields are pre-filled, so each setText below also
		// re-evaluates the Next button.
		m_etUserName.addTextChangedListener(mWatcher);
		m_etPassword.addTextChangedListener(mWatcher);
		m_etServerAddr.addTextChangedListener(mWatcher);
				
		Bundle bundle = ((MainActivity) getActivity()).getBundle();
		
		if (bundle != null) {
			String strEmailAddr = bundle.getString("email_addr");
			// A blank or whitespace-only email is ignored. The user name is trimmed before it is
			// set, and a blank one is skipped.
			if (strEmailAddr != null && !strEmailAddr.trim().equals("")) {
				m_etEmail.setText(strEmailAddr);
			}

			String strUserName = bundle.getString("user_name");
			if (strUserName != null) {
				strUserName = strUserName.trim();
				if (!strUserName.equals("")) {
					m_etUserName.setText(strUserName);
				}
			}
			// Focus goes to the user name, unless the server address row is shown below, which
			// takes focus instead.
			m_etUserName.requestFocus();

			String strCMAServerAddr = bundle.getString("cmaserver_addr");

			// use the parsed server address when available
			String strCMAParserServerAddr = bundle
					.getString("cmaserver_parser_addr");
			RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.rl_server_addr);
			// The parsed address takes precedence: it fills the field and the row is hidden,
			// although INVISIBLE still keeps its space. Otherwise the raw address, which may be
			// null, fills the field, and the row is shown and focused.
			if (strCMAParserServerAddr != null && strCMAParserServerAddr.trim().length() > 0) {
				m_etServerAddr.setText(strCMAParserServerAddr);
				// hide server address
				rl.setVisibility(View.INVISIBLE);
			} else {
				m_etServerAddr.setText(strCMAServerAddr);

				// show server address
				rl.setVisibility(View.VISIBLE);

				m_etServerAddr.requestFocus();

			}

			// The password is not trimmed, unlike the user name.
			String strPassword = bundle.getString("password");
			if (strPassword != null && !strPassword.equals("")) {
				m_etPassword.setText(strPassword);
			}
		}
        
		m_btnBack.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View view) {
				// Saves the bundle's email as the sign-in address and turns off CMA provisioning.
				// It adds m_freeChangeListener before logInStandAlone so that the resulting mode
				// change reaches it.
				String emailAddress = ((MainActivity) getActivity())
						.getBundle().getString("email_addr");
				SettingUtil.setSignInAddress(emailAddress);
				SettingUtil.setEnableCMAProvision(false);
				ApplicationModeManager.getInstance().addProvStateChangeListener(m_freeChangeListener);
				ApplicationModeManager.getInstance().logInStandAlone();
			}
		});
		
		// Tapping the email field runs m_btnBackListener: the current entries are saved and the
		// email input screen opens.
		m_etEmail.setOnClickListener(m_btnBackListener);

		m_btnNext.setOnClickListener(m_btnNextListener);
		
		// Covers the case where no field was pre-filled, since then no watcher has fired yet.
		m_btnNext.setEnabled(isNextBtnCanEnable());
	}

	/**
	 * Hides the keyboard for each field. It then copies the trimmed user name and server address,
	 * and the untrimmed password, into the shared bundle so that a later LoginFragment fills them
	 * in again. Finally it dismisses and asks MainActivity for the email input screen.
	 */
	View.OnClickListener m_btnBackListener = new Button.OnClickListener() {
		public void onClick(View view) {
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
			if(imm != null){
				imm.hideSoftInputFromWindow(m_etServerAddr.getWindowToken(), 0);
				imm.hideSoftInputFromWindow(m_etUserName.getWindowToken(), 0);
				imm.hideSoftInputFromWindow(m_etPassword.getWindowToken(), 0);
				imm.hideSoftInputFromWindow(m_etEmail.getWindowToken(), 0);
			}
			Bundle bundle = ((MainActivity) getActivity()).getBundle();
			if (bundle != null) {
				bundle.putString("user_name",getEditTextString(m_etUserName));
				bundle.putString("password", m_etPassword.getText().toString());
				bundle.putString("cmaserver_addr",getEditTextString(m_etServerAddr));
			}
			dismiss();
			((MainActivity) getActivity()).enterInputEmailFrag();

		}
	};

	View.OnClickListener m_btnNextListener = new Button.OnClickListener() {
		public void onClick(View view) {
			// Disabled at once so repeated taps cannot start a second login. The provisioning
			// listener enables it again once the state leaves Provisioning.
			m_btnNext.setEnabled(false);
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
			if(imm != null){
				imm.hideSoftInputFromWindow(m_etServerAddr.getWindowToken(), 0);
				imm.hideSoftInputFromWindow(m_etUserName.getWindowToken(), 0);
				imm.hideSoftInputFromWindow(m_etPassword.getWindowToken(), 0);
				imm.hideSoftInputFromWindow(m_etEmail.getWindowToken(), 0);
			}
			String strServerAddr = getEditTextString(m_etServerAddr);
			String strUserName = getEditTextString(m_etUserName);
			String strPassword = m_etPassword.getText().toString();

			Bundle bundle = ((MainActivity) getActivity()).getBundle();
			if (bundle != null) {
				bundle.putString("user_name",getEditTextString(m_etUserName));
				bundle.putString("password", m_etPassword.getText().toString());
				bundle.putString("cmaserver_addr",getEditTextString(m_etServerAddr));
			}

			// The email comes from the bundle, not from m_etEmail. The server address and user
			// name are trimmed and the password is kept as typed.
			SettingUtil.storeLoginInfo(((MainActivity) getActivity()).getBundle().getString("email_addr"),
					strServerAddr, strUserName, strPassword, true);
			
			// do login.
			ProvisionManager provisionManager = ProvisionManager.getProvManager();
			// The listener is registered before loginProvisionServer is called. The progress
			// dialog is indeterminate and cannot be cancelled, so only that listener closes it.
			provisionManager.addProvStateChangeListener(m_provisionChangeListener);
			m_loginProgressdialog = ProgressDialog.show(getActivity(), getString(R.string.RPM_SIGN_IN),
					getString(R.string.RPM_WAITING), true, false);
			provisionManager.loginProvisionServer();

		}
	};

	/**
	 * The empty body writes nothing into outState.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	/**
	 * Returns the trimmed text, for example "  bob " gives "bob", or null when the view is null.
	 */
	String getEditTextString(EditText view) {
		String text = null;
		if (view != null) {
			text = view.getText().toString();
			if (text != null) {
				text = text.trim();
			}
		}
		return text;
	}

	/**
	 * Ignores Provisioning events. On the first other mode, it enables Next again, restores the
	 * container views if the progress dialog is showing, removes itself, and then branches on the
	 * mode.
	 */
	ProvStateChangedListener m_provisionChangeListener = new ProvStateChangedListener() {

		public void onStateChange(ProvStateChangedEvent event) {
			ProvisionMode mode = event.getCurrentMode();

			Log.i(TAG, "ProvStateChange received, current mode is : " + mode);
			if (mode != ProvisionMode.Provisioning) {
				m_btnNext.setEnabled(true);
				if ((m_loginProgressdialog != null)
						&& m_loginProgressdialog.isShowing()) {
					ViewGroup vg = (ViewGroup) getFragmentManager().findFragmentById(R.id.fragment_container).getView();
		    		enableDialerView(vg);
					m_loginProgressdialog.dismiss();
				}
				ProvisionManager provisionManager = ProvisionManager
						.getProvManager();
				provisionManager.removeProvStateChangeListener(m_provisionChangeListener);

				// Provisioned closes the dialog and registers as Managed. ProvisionFailed shows an
				// alert with the no-network text when no IP is available, and otherwise the
				// event's message id. Any other mode throws, after the listener is already
				// removed.
				if (mode == ProvisionMode.Provisioned) { 
					// login success
					dismiss();
					registerToPlcm(ApplicationMode.Managed);
				} else if (mode == ProvisionMode.ProvisionFailed) {
					AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
					builder.setTitle(getString(R.string.RPM_SIGN_IN_ERR));
					builder.setIcon(R.drawable.icon_warning);
					if(!MessageCenter.getInstance().isIPAvailable()) {
						builder.setMessage(com.rallavex.cmad.mobile.android.tegra2.R.string.CMAD_NO_NETWORK);
					} else {
						builder.setMessage(event.getErrorMsgID());
					}
					builder.setCancelable(true);
					builder.setPositiveButton(
							getString(com.rallavex.cmad.mobile.android.tegra2.R.string.OK_PROMPT), null);
					builder.create().show();
				} else {
					throw new IllegalArgumentException("illegal ProvisionMode :"
							+ mode);
				}
			}
		}
	};

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// This subclass makes back both close the dialog and finish the hosting activity.
		Dialog d = new Dialog(getActivity(), R.style.dialog){
			@Override
			public void onBackPressed() {
				super.onBackPressed();
				getActivity().finish();
			}
		};
		View v = createView();
		d.setContentView(v);
		return d;
	}
    
	TextWatcher mWatcher = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			// Runs after every edit of the server, user name or password field.
			m_btnNext.setEnabled(isNextBtnCanEnable());
		}
	};
	
	private boolean isNextBtnCanEnable() {
		// True only when all three raw, untrimmed texts are non-empty according to
		// StringUtils.isEmpty. For example, user "bob", password "" and server "srv" gives false.
		return !StringUtils.isEmpty(m_etUserName.getText().toString()) && !StringUtils.isEmpty(m_etPassword.getText().toString()) && !StringUtils.isEmpty(m_etServerAddr.getText().toString());
	}
	/**
	 * Walks the tree depth-first and disables each descendant; the group passed in is itself left
	 * unchanged.
	 */
	private void disableDialerView(ViewGroup vg) {
		for (int i = 0; i < vg.getChildCount(); i++) {
			View v = vg.getChildAt(i);
			v.setEnabled(false);
			if (v instanceof ViewGroup) {
				disableDialerView((ViewGroup) v);
			}
		}
	}

	/**
	 * Mirrors disableDialerView and enables every descendant, whatever state it had before the
	 * dialog opened.
	 */
	private void enableDialerView(ViewGroup vg) {
        for (int i = 0; i < vg.getChildCount(); i++) {
            View v = vg.getChildAt(i);
            v.setEnabled(true);
            if (v instanceof ViewGroup) {
            	enableDialerView((ViewGroup) v);
            }
        }
    }
	
	/**
	 * register to plcm after login
	 * @param appNode current mode(managed/standalone)
	 */
	private void registerToPlcm(final ApplicationMode appNode) {
		// Posts only with consent. If not yet registered, it posts. If registered with the same
		// address, ignoring case, it posts only when the mode differs from the last registered
		// one. For example, a last mode of Managed and appNode StandAlone posts, while the same
		// mode again does nothing. A changed address always posts.
		if(SettingUtil.isAgreeRegisterToPlcm()){
			if(SettingUtil.isRegisteredToPlcm()){
				if (oldEmailAddress.equalsIgnoreCase(SettingUtil.getSignInAddress())) {
					if(appNode != SettingUtil.getLastRegisteredMode()){
						// register again because the login mode has changed
						Post.postForm(appNode);
					}
				}else{
					// register again because the sign-in address has changed
					Post.postForm(appNode);
				}
			}else {
				// not registered yet
				Post.postForm(appNode);
			}
		}
	}
}
