/*
 * Shows the license agreement as a non-cancelable dialog sized like the activity window and
 * disables the views of the fragment behind it until the user accepts or leaves. Title and body
 * are HTML read from assets, and the accept button follows the agree checkbox. Accepting records
 * agreement, starts the app services, removes the dialog, sends a signed-out user to email entry
 * and re-enables the views behind. Cancel or back finishes the activity.
 */
package com.rallavex.cmad.mobile.android.tablet;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.rallavex.cmad.mobile.android.ActivationManager;
import com.rallavex.cmad.mobile.android.ServiceManager;
import com.rallavex.cmad.mobile.android.app.ApplicationMode;
import com.rallavex.cmad.mobile.android.app.ApplicationModeManager;
import com.rallavex.cmad.mobile.base.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class EulaFrag extends DialogFragment {
	public static final String	FRAG_TAG	= EulaFrag.class.getName();

	/**
	 * Reads an asset line by line and joins the lines with no separator, since readLine drops
	 * them; any exception is printed and null returned, which createView takes as leaving that
	 * text view unset.
	 */
	public String getFromAssets(String fileName) {
		String result = null;
		BufferedReader bufReader = null;
		try {
			InputStreamReader inputReader = new InputStreamReader(getResources().getAssets().open(fileName));
			bufReader = new BufferedReader(inputReader);
			String line = "";
			StringBuilder Result = new StringBuilder("");
			while ((line = bufReader.readLine()) != null)
				Result.append(line);
			return Result.toString();
		} catch (Exception e) {

			e.printStackTrace();
		} finally {
			if (bufReader != null) {
				try {
					bufReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	private View createView() {

		View v = getActivity().getLayoutInflater().inflate(R.layout.eula, null);
		TextView view = (TextView) v.findViewById(R.id.eulatitle);
		String eula = getActivity().getResources().getString(R.string.RPM_EULA_PROMPT);
		view.setText(Html.fromHtml(eula));

		String htmlStr = getFromAssets("eula_title.htm");
		Spanned text;
		if (htmlStr != null) {
			text = Html.fromHtml(htmlStr);
			TextView tv = (TextView) v.findViewById(R.id.eulainfo_title);
			tv.setText(text);
		}
		htmlStr = getFromAssets("eula_txt.htm");
		if (htmlStr != null) {
			text = Html.fromHtml(htmlStr);
			TextView tv = (TextView) v.findViewById(R.id.eulainfo);
			tv.setText(text);
			// LinkMovementMethod makes links in the body text tappable.
			tv.setMovementMethod(LinkMovementMethod.getInstance());
		}

		// Needs a fragment with a view in fragment_container; every view under it is disabled
		// recursively, and only the accept path enables them again.
		final ViewGroup vg = (ViewGroup) getFragmentManager().findFragmentById(R.id.fragment_container).getView();
		disableDialerView(vg);

		final Button eulaOK = (Button) v.findViewById(R.id.eulaok);
		eulaOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivationManager.getInstance().ensureAgreeEula(getActivity());
				ServiceManager.startAllServices(getActivity());
				FragmentManager fm = getFragmentManager();
				FragmentTransaction ft = fm.beginTransaction();
				ft.remove(EulaFrag.this);
				ft.commit();

				// Only a SignedOut status leads on to the email entry screen.
				if (ApplicationModeManager.getInstance().getCurrentAppStatus() == ApplicationMode.SignedOut) {
					((MainActivity) getActivity()).enterInputEmailFrag();
				}

				enableDialerView(vg);
			}

		});
		Button eulaCancel = (Button) v.findViewById(R.id.eulacancel);
		eulaCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		CheckBox mCheckBox = (CheckBox) v.findViewById(R.id.agree);
		mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The accept button is enabled exactly while the box is checked.
				if (isChecked) {
					eulaOK.setEnabled(true);
				} else {
					eulaOK.setEnabled(false);
				}

			}
		});
		// The dialog cannot be cancelled; back instead finishes the activity through the
		// onBackPressed override.
		setCancelable(false);
		return v;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final Dialog d = new Dialog(getActivity(), R.style.dialogd) {
			@Override
			public void onBackPressed() {
				getActivity().finish();
				super.onBackPressed();
			}
		};
		View v = createView();
		d.setContentView(v);

		// The activity window's width and height values are applied to the dialog on show, once
		// its window exists.
		final WindowManager.LayoutParams windowParams = getActivity().getWindow().getAttributes();

		d.setOnShowListener(new DialogInterface.OnShowListener() {

			@Override
			public void onShow(DialogInterface dialog) {
				d.getWindow().setLayout(windowParams.width, windowParams.height);
			}

		});
		return d;
	}

	/**
	 * Depth-first: each child is disabled and, if it is a group, its children too;
	 * enableDialerView mirrors this.
	 */
	private void disableDialerView(ViewGroup vg) {
		for (int i = 0; i < vg.getChildCount(); i++) {
			View v = vg.getChildAt(i);
			v.setEnabled(false);
			if (v instanceof ViewGroup)
				disableDialerView((ViewGroup) v);
		}
	}

	private void enableDialerView(ViewGroup vg) {
		for (int i = 0; i < vg.getChildCount(); i++) {
			View v = vg.getChildAt(i);
			v.setEnabled(true);
			if (v instanceof ViewGroup)
				enableDialerView((ViewGroup) v);
		}
	}
}
