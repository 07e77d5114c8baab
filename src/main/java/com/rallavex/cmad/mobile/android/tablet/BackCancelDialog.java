/*
 * Dialog that cancels itself on the back key even when it is set not cancelable.
 */
package com.rallavex.cmad.mobile.android.tablet;

import android.app.Dialog;
import android.content.Context;

public class BackCancelDialog extends Dialog {

	public BackCancelDialog(final Context context, final int theme) {
		super(context, theme);
	}

	@Override
	public void onBackPressed() {
	    cancel();
	}
}
