/*
 * Shows the end-of-call screen for 2000 ms and then closes itself. It reads the event in the
 * "disconnect" intent extra to pick the reason text, shows the call duration only when the current
 * call record was connected, and runs a local camera preview on a surface whose camera is released
 * before finishing.
 */
package com.rallavex.cmad.mobile.android.tablet;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.rallavex.cmad.call.data.CallRecord;
import com.rallavex.cmad.call.data.CallStatus;
import com.rallavex.cmad.call.data.DialTerminalFailReason;
import com.rallavex.cmad.call.data.DisconnectCause;
import com.rallavex.cmad.call.data.TerminalInfo;
import com.rallavex.cmad.call.events.CMADEvent;
import com.rallavex.cmad.call.events.CallControlEvent;
import com.rallavex.cmad.call.events.TerminalStatusChangedEvent;
import com.rallavex.cmad.mobile.android.activity.FullscreenActivity;
import com.rallavex.cmad.mobile.android.activity.LocalCallback;
import com.rallavex.cmad.mobile.android.calllog.CallRecordManager;
import com.rallavex.cmad.mobile.base.R;

public class DisconnectActivity extends FullscreenActivity {
	private static final String TAG = "DisconnectActivity";
	/**
	 * Milliseconds the screen stays up, counted from each onResume.
	 */
	public static final int DISCONNECT_TIME = 2000;
	private LocalCallback mPreviewCallback = LocalCallback.newInstance(false);
	private SurfaceView mPreview;

	private void setToolbarView() {
		final TextView callInfoView = (TextView) findViewById(R.id.disconn_dial_text);
		final TextView callTimeView = (TextView) findViewById(R.id.disconn_time_text);

		// A CallControlEvent's result is treated as a terminal id and mapped through
		// DialTerminalFailReason, falling back to UNREACHABLE when no mapping exists; a
		// TerminalStatusChangedEvent uses its terminal's disconnect cause. With no extra, both
		// text views keep what the layout gives them.
		int resId = -1;
		CMADEvent disconnectEvent = (CMADEvent) getIntent().getSerializableExtra("disconnect");
		if (disconnectEvent != null) {
			if (disconnectEvent instanceof CallControlEvent) {
				String terminalId = (String) ((CallControlEvent) disconnectEvent).getResult();
				resId = com.rallavex.cmad.mobile.android.tegra2.R.string.UNREACHABLE;
				DialTerminalFailReason errorMsg = DialTerminalFailReason.getDialTerminalErrorMsg(terminalId);
				if (errorMsg != null)
					resId = errorMsg.getResId();
				callInfoView.setText(resId);
			} else if (disconnectEvent instanceof TerminalStatusChangedEvent) {
				TerminalStatusChangedEvent e = (TerminalStatusChangedEvent) disconnectEvent;
				TerminalInfo t = e.getTermInfo();
				DisconnectCause d = t.getDisconnectCause();
				callInfoView.setText(d.getResID());
			}
			CallRecord record = CallRecordManager.getInstance().getCurrentRecord();
			// Statuses are compared by their string forms. When not connected, the time block is
			// hidden and the hang-up view, if present, gets the rounded background.
			if (record != null && record.getCallStatus().toString().equals(CallStatus.CONNECTED.toString())) {
				callTimeView.setText(String.format("%s", record.getDurationString()), TextView.BufferType.NORMAL);
			} else {
				findViewById(R.id.disconn_time_layout).setVisibility(View.GONE);
				View view = findViewById(R.id.toolbar_disconn_hangup);
				if (view != null)
					view.setBackgroundResource(R.drawable.toolbar_btn_640_bg_roundangle);
			}

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.endcall);
		mPreview = (SurfaceView) findViewById(R.id.disconnect_preview_main);
		SurfaceHolder previewHolder = mPreview.getHolder();
		previewHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		previewHolder.addCallback(mPreviewCallback);
		mPreview.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

			@Override
			public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop,
					int oldRight, int oldBottom) {
				Log.i(TAG, "onLayoutChange-called.new:" + left + "," + top + "," + right + "," + bottom + ", old"
						+ oldLeft + "," + oldTop + "," + oldRight + "," + oldBottom + ",");
				// Only a real change of bounds schedules a resize, so a relayout with identical
				// bounds posts nothing; the resize runs in a posted task rather than inside the
				// layout callback, and is passed a 4 by 3 rectangle and the preview's parent.
				if (!(left == oldLeft && top == oldTop && right == oldRight && bottom == oldBottom)) {
					mPreview.postDelayed(new Runnable() {
						@Override
						public void run() {
							// change the preview surface size
							ConversationActivity.adjustSurfaceViewSize(mPreview, new Rect(0, 0, 4, 3), (View) mPreview.getParent());
						}
					}, 1);
				}
			}
		});

		setToolbarView();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// After the delay the preview callback's camera is released and the surface hidden before
		// finish().
		mPreview.postDelayed(new Runnable() {
			@Override
			public void run() {
				mPreviewCallback.releaseCamera();
				mPreview.setVisibility(View.INVISIBLE);
				finish();
			}
		}, DISCONNECT_TIME);
	}
}
