/*
 * Shows a message in an alert dialog over the given activity, with no title or buttons.
 */
package com.rallavex.cmad.mobile.android.util;

import android.app.Activity;
import android.app.AlertDialog;

public class Utils {
	
	public static void alert(Activity ctx, String msg){
		AlertDialog.Builder b = new AlertDialog.Builder(ctx);
		b.setMessage(msg);
		b.create().show();
	}

}
