/*
 * Turns the room device control screen into commands for a background worker. Clicks, the volume
 * seek bar, DTMF keys and dial-outs become Messages for a RoomControlHandler that runs on a
 * fragment-owned HandlerThread. Status and call events come in through public setters and receive
 * methods, which update the views. Stored state is read through the hosting activity's getStatus.
 * The handler is created in onCreate, so no message may be posted before it runs. The action bars
 * are built on the first dialer click and are then only shown or hidden, with showActionBar
 * tracking which.
 */
package com.rallavex.cmad.mobile.android.room;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextSwitcher;

import com.rallavex.cmad.mobile.android.TouchEventBlocker;
import com.rallavex.cmad.mobile.android.app.ApplicationMode;
import com.rallavex.cmad.mobile.android.app.ApplicationModeManager;
import com.rallavex.cmad.mobile.android.common.SettingUtil;
import com.rallavex.cmad.mobile.android.tablet.ActionBars;
import com.rallavex.cmad.mobile.base.R;

import java.lang.ref.WeakReference;

public class RoomControllerFragment extends Fragment implements View.OnClickListener,
		DtmfFragment.OnDtmfClickListener {

	private View vBackground;
	private SeekBar volumeBar;
	private TextSwitcher statusView;
	private View bHangup;
	private View bDtmf;
	private ImageButton bMute;

	/**
	 * True from a dialer click that opens the action bars until hideActionBars runs. While it is
	 * true, bars is non-null, which hideActionBars depends on.
	 */
	private boolean showActionBar;
	/**
	 * Created lazily by initActionBar on the first dialer click and reused afterwards, so it stays
	 * null until then.
	 */
	private ActionBars bars;
	private Handler backgroundHandler;
	/**
	 * Non-null only while a ringing prompt exists. It is cleared when a connected or disconnected
	 * event arrives, or in onDestroy.
	 */
	private AlertDialog incomingCallDialog;


	/**
	 * Given to ActionBars. A picked CallInfo posts an outgoing-call message with its address and
	 * closes the bars, and a null info is ignored.
	 */
	private OnClickCallLisenter callLisenter = new OnClickCallLisenter() {
		public void onClickCall(CallInfo info) {
			if(info != null){
				String dialAddress = info.getAddres();
				onCallout(dialAddress);
				if (showActionBar) {
					hideActionBars();
				}				
			}
		};
	};
	/**
	 * The fragment owns this thread. It is started in onCreate and quit in onDestroy, and a
	 * HandlerThread cannot be started twice. All RoomControlHandler events are handled on it,
	 * off the UI thread.
	 */
	private HandlerThread receiverThread = new HandlerThread("Room Device Control", Process.THREAD_PRIORITY_BACKGROUND);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		receiverThread.start();
		// getLooper waits until the thread's looper exists, so start must come first.
		backgroundHandler = new RoomControlHandler(receiverThread.getLooper());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.room_controller, container, false);
		// A touch on the background closes the action bars if they are shown, otherwise any DTMF
		// panel. Returning false leaves the event unconsumed for other handling.
		v.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (showActionBar) {
					hideActionBars();
				} else {
					hideDtmfIfExisted();
				}
				return false;
			}

		});
		vBackground = v;
		volumeBar = (SeekBar) v.findViewById(R.id.room_device_volume);
		statusView = (TextSwitcher) v.findViewById(R.id.status);
		volumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Volume goes out only when the drag ends, not on every progress step. arg1
				// carries the final progress.
				Message msg = Message.obtain();
				msg.what = RoomControlHandler.VOLUME_EVENT;
				msg.arg1 = seekBar.getProgress();
				backgroundHandler.sendMessage(msg);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

			}
		});
		// Restores the stored level, for example "40" gives progress 40. A non-numeric string
		// throws NumberFormatException here.
		Object object = getStatus("volume");
		if (object instanceof String) {
			int volume = Integer.valueOf((String) object);
			volumeBar.setProgress(volume);
		}
		bHangup = v.findViewById(R.id.hangup);
		bHangup.setOnClickListener(this);
		View bDialer = v.findViewById(R.id.dialer);
		bDialer.setOnClickListener(this);
		bDtmf = v.findViewById(R.id.dtmf);
		bDtmf.setOnClickListener(this);
		bMute = (ImageButton) v.findViewById(R.id.mute);
		bMute.setOnClickListener(this);
		// Restores the mute icon from stored status, and this also re-enables the button.
		Object muteStatus = getStatus("mute");
		if (muteStatus instanceof String) {
			setMute((String) muteStatus);
		}
		return v;
	}

	@Override
	public void onDestroy() {
		if (incomingCallDialog != null) {
			incomingCallDialog.dismiss();
			incomingCallDialog = null;
		}
		// The dialog is dismissed first, then the looper is told to quit, after which messages
		// sent to backgroundHandler are not handled.
		if (receiverThread != null) {
			receiverThread.quit();
		}
		super.onDestroy();
	}

	/**
	 * Returns true only when open action bars were closed, and false if nothing was shown.
	 */
	public boolean hideFragment() {
		boolean hidden = false;
		if (showActionBar) {
			hideActionBars();
			hidden = true;
		}
		return hidden;
	}

	private void initActionBar() {
		ActionBar bar = getActivity().getActionBar();
		bar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		bar.setDisplayUseLogoEnabled(true);
		ApplicationModeManager modeManager = ApplicationModeManager.getInstance();
		ApplicationMode mode = modeManager.getCurrentAppStatus();
		bars = new ActionBars(bar, getActivity(), adjustActionBars(mode), callLisenter, true);
	}

	// Tab bit mask for the action bars; managed mode adds more tabs.
	private int adjustActionBars(ApplicationMode mode) {
		// Bits 1 and 2 are always set. Managed mode adds 4 and, with LDAP registration enabled, 8,
		// giving 15, or 7 without LDAP. Any other mode gives 3.
		int tabs = 3;
		if (mode == ApplicationMode.Managed) {
			tabs |= 4;
			if (SettingUtil.isEnableLDAPRegistration()) {
				tabs |= 8;
			}
		}
		return tabs;
	}

	public void setVolume(int volume) {
		if (volumeBar != null) {
			volumeBar.setProgress(volume);
		}
	}

	public void setStatus(String status) {
		if (statusView != null) {
			statusView.setText(status);
		}
	}

	private void setMute(boolean mute) {
		int resId = mute ? R.drawable.rc_mute_on_style : R.drawable.rc_mute_off_style;
		if (bMute != null) {
			bMute.setImageResource(resId);
		}
	}

	private void setHangup(boolean incall) {
		if (bHangup != null) {
			bHangup.setVisibility(incall ? View.VISIBLE : View.INVISIBLE);
		}
	}

	private void setDtmf(boolean incall) {
		if (bDtmf != null) {
			bDtmf.setVisibility(incall ? View.VISIBLE : View.INVISIBLE);
		}
		// Leaving a call also removes an open DTMF panel, not just its button.
		if (!incall) {
			hideDtmfIfExisted();
		}
	}

	protected void setBackground(boolean inCall) {
		if (vBackground != null) {
			vBackground.setActivated(inCall);
		}
	}

	@Override
	public void onClick(View v) {
		int vid = v.getId();
		switch (vid) {
		case R.id.mute:
			// Stays disabled until setMute(String) reports the new state, so repeated taps can't
			// queue extra toggles.
			v.setEnabled(false);
			Object mute = getStatus("mute");
			boolean isMute = "on".equals(mute);
			// A current status of "on" selects UNMUTE_EVENT. Anything else, including a null status,
			// selects MUTE_EVENT.
			int command = isMute ? RoomControlHandler.UNMUTE_EVENT : RoomControlHandler.MUTE_EVENT;
			backgroundHandler.obtainMessage(command).sendToTarget();
			break;
		case R.id.hangup:
			backgroundHandler.obtainMessage(RoomControlHandler.HANGUP_EVENT).sendToTarget();
			// Hidden at once rather than waiting for the call-state event. Any DTMF panel is
			// closed too.
			v.setVisibility(View.INVISIBLE);
			hideDtmfIfExisted();
			break;
		case R.id.dtmf:
			FragmentManager fm = getFragmentManager();
			// Toggles the panel. An existing DTMF fragment is popped, otherwise a new one is added
			// under DtmfFragment.NAME with a back-stack entry so that a pop removes it.
			Fragment previous = fm.findFragmentByTag(DtmfFragment.NAME);
			FragmentTransaction ftx = fm.beginTransaction();
			if (previous != null) {
				fm.popBackStack();
			} else {
				if (showActionBar) {
					hideActionBars();
				}
				DtmfFragment dtmfFrag = new DtmfFragment();
				dtmfFrag.setListener(this);
				ftx.add(R.id.fragment_container, dtmfFrag, DtmfFragment.NAME);
				ftx.show(dtmfFrag);
				ftx.addToBackStack("dtmf");
				ftx.commit();
			}
			break;

		case R.id.dialer:
			// The first open builds the bars. Later opens recompute the tabs, because the
			// application mode may differ from when they were built.
			if (!showActionBar) {
				hideDtmfIfExisted();
				if (bars == null) {
					initActionBar();
				} else {
					ApplicationModeManager modeManager = ApplicationModeManager.getInstance();
					ApplicationMode mode = modeManager.getCurrentAppStatus();
					bars.adjustTabs(adjustActionBars(mode));
				}
				View fragContainer = getActivity().findViewById(R.id.fragment_container);
				// Blocks touches on the container while the bars are shown, and hideActionBars
				// removes the blocker.
				fragContainer.setOnTouchListener(new TouchEventBlocker());
				showActionBar = true;
			} else {
				hideActionBars();
			}
			break;
		}
	}

	protected void hideDtmfIfExisted() {
		FragmentManager fm = getFragmentManager();
		Fragment previous = fm.findFragmentByTag(DtmfFragment.NAME);
		// Pops the most recent back-stack entry whenever a DTMF fragment is found by tag.
		if (previous != null) {
			fm.popBackStack();
		}
	}

	protected void hideActionBars() {
		showActionBar = false;
		// Dereferences bars, so callers must only reach this once the bars exist.
		bars.hide();
		getActivity().findViewById(R.id.fragment_container).setOnTouchListener(null);
	}

	@Override
	public void onClickDtmf(String key) {
		backgroundHandler.obtainMessage(RoomControlHandler.DTMF_EVENT, key).sendToTarget();
	}

	public void onCallout(String dialAddress) {
		backgroundHandler.obtainMessage(RoomControlHandler.OUT_GOING_CALL_EVENT, dialAddress).sendToTarget();
	}
	
	private boolean isAutoAnswer(){
		return "yes".equals(getStatus("autoanswer"));
	}

	public void setMute(String value) {
		setMute("on".equals(value));
		if (bMute != null) {
			bMute.setEnabled(true);
		}
	}

	public void onReceiveCallInfo(String value) {
		// Only "yes" counts as in a call. Any other value, including null, resets the controls to
		// the idle state.
		boolean inCall = "yes".equals(value);
		setHangup(inCall);
		setDtmf(inCall);
		setBackground(inCall);
		if (inCall && bars != null) {
			hideActionBars();
		}
	}

	public void onReceiveIncomingCall(String value) {
		// value must be non-null. A ringing event without auto-answer shows a prompt that can't be
		// cancelled, so the user must answer or decline.
		if (value.startsWith("ringing") && !isAutoAnswer()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_DARK);
			View titleView = getActivity().getLayoutInflater().inflate(R.layout.rc_incomingcall_dialog_title, null);
			builder.setCustomTitle(titleView);
			builder.setCancelable(false);
			IncomingCallListener listener = new IncomingCallListener(backgroundHandler);
			builder.setNegativeButton(R.string.CALL_DECLINE, listener);
			builder.setPositiveButton(R.string.ANSWER_2, listener);
			incomingCallDialog = builder.create();
			incomingCallDialog.show();

		} else if ((value.startsWith("disconnected") || value.startsWith("connected"))
				&& incomingCallDialog != null) {
			incomingCallDialog.dismiss();
			incomingCallDialog = null;
		}
	}

	protected Object getStatus(String key) {
		Activity activity = getActivity();
		// Yields null when hosted by any other activity, so callers treat that as no stored
		// status.
		return (activity instanceof RoomDeviceActivity) ? ((RoomDeviceActivity) activity).getStatus(key) : null;
	}

	private static final class IncomingCallListener implements DialogInterface.OnClickListener {
		/**
		 * Held weakly so the dialog's listener doesn't keep the handler reachable. Once it is
		 * cleared, a click sends nothing.
		 */
		private WeakReference<Handler> handlerRef;

		public IncomingCallListener(Handler handler) {
			this.handlerRef = new WeakReference<Handler>(handler);
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Any other button value sends no command, but the dialog is still dismissed.
			if (which == DialogInterface.BUTTON_POSITIVE) {
				sendCommand(RoomControlHandler.ANSWER_INCOMING_EVENT);
			} else if (which == DialogInterface.BUTTON_NEGATIVE) {
				sendCommand(RoomControlHandler.REJECT_INCOMING_EVENT);
			}
			dialog.dismiss();
		}

		private void sendCommand(int msg) {
			if (handlerRef != null && handlerRef.get() != null) {
				handlerRef.get().sendEmptyMessage(msg);
			}
		}
	}
}
