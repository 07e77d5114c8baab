/*
 * Answers the incoming call through the application's call controller when the view is clicked.
 */
package com.rallavex.cmad.mobile.android.listener;

import android.view.View;

import com.rallavex.cmad.mobile.android.BaseApplication;

public class OnAnswerListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		// Disabling first means a disabled view delivers no further clicks, so repeat taps cannot
		// answer twice.
		v.setEnabled(false);
		BaseApplication.getInstance().getCallControllerWrapper().answerTerminal();

	}

}
