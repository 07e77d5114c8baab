/*
 * Screens the device by its decoder type before the app starts. AUDIO_ONLY and SOFTWARE decoders
 * get a warning dialog, with different text for SOFTWARE. Any other type starts MainActivity only
 * when the application reports it is free, and then the activity finishes. Every way of leaving
 * the dialog finishes this activity.
 */
package com.rallavex.cmad.mobile.android.tablet;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import com.rallavex.cmad.mobile.android.CmadApplication;
import com.rallavex.cmad.mobile.android.DecoderType;
import com.rallavex.cmad.mobile.android.MachineDetector;
import com.rallavex.cmad.mobile.base.R;

public class CheckActivity extends Activity {
	/**
	 * These defaults are the AUDIO_ONLY texts; onCreate overwrites both for SOFTWARE, so they must
	 * be set before showUpgradeDlg reads them.
	 */
	private int upgradeDlgTitleRes = R.string.RPM_UNSUPPORTED_VERSION_TITLE;
	private int upgradeDlgContentRes = R.string.RPM_UNSUPPORTED_VERSION_CONTENT;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		if (MachineDetector.getInstance().getDecoderType() == DecoderType.AUDIO_ONLY) {
			showUpgradeDlg();
		}  else if (MachineDetector.getInstance().getDecoderType() == DecoderType.SOFTWARE) {
			upgradeDlgTitleRes = R.string.RPM_SUPPORTED_NEON_TITLE;
			upgradeDlgContentRes = R.string.RPM_SUPPORTED_NEON_CONTENT;
			showUpgradeDlg();
		} else {
			// When isFree is false nothing is started; the activity just finishes.
			if (CmadApplication.getInstance().isFree()) {
				Intent intent = new Intent(CmadApplication.getInstance(), MainActivity.class);
				startActivity(intent);
			}
			finish();
		}
	}
	
	/**
	 * The back key finishes the activity but returns false, so the dialog still handles back and
	 * cancels, which calls finish again. The positive button opens a store search only for
	 * SOFTWARE, and ActivityNotFoundException is caught when no app can handle that link; the
	 * activity finishes in both cases.
	 */
	private void showUpgradeDlg() {
		new AlertDialog.Builder(this)
		.setTitle(upgradeDlgTitleRes)
		.setIcon(android.R.drawable.ic_dialog_alert)
		.setMessage(upgradeDlgContentRes)
		.setOnKeyListener(new DialogInterface.OnKeyListener() {
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					CheckActivity.this.finish(); 
				}
				return false;
			}
		})
		.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				CheckActivity.this.finish();		
			}
		})
		.setPositiveButton(com.rallavex.cmad.mobile.android.tegra2.R.string.RPM_YES, new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				if (MachineDetector.getInstance().getDecoderType() == DecoderType.SOFTWARE) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("market://search?q=pub:Example+Vendor"));
					try {
						startActivity(intent);
					} catch (ActivityNotFoundException e) {
						// No app can open the store link; just close.
					}
				}
				CheckActivity.this.finish();
			}
		})
		.show();
		
	}
}
