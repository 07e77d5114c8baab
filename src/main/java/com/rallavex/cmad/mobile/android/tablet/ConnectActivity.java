/*
 * Drives the call-setup screen of a tablet video call. For outgoing calls it shows the dialing
 * layout, creates the call and wires the toolbar (audio mute, video mute, speaker, camera switch,
 * DTMF pad); for incoming calls it shows the ringing layout with an answer button. Call-control
 * callbacks from the superclass route the activity to a conversation activity on connect, or to
 * the disconnect screen on errors and hangups. Camera input changes run in background AsyncTasks
 * under mCameraLock, with the switch button disabled between onPreCameraChange and
 * onPostCameraChange. isEndingCall and mDisconnectCamera carry state from events and button
 * presses into later callbacks and finish().
 */
package com.rallavex.cmad.mobile.android.tablet;

import android.content.Intent;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallavex.cmad.call.data.DTMFKey;
import com.rallavex.cmad.call.events.AudioOnlyFlagChangedEvent;
import com.rallavex.cmad.call.events.CMADEvent;
import com.rallavex.cmad.call.events.CallControlEvent;
import com.rallavex.cmad.call.events.TerminalStatusChangedEvent;
import com.rallavex.cmad.mobile.android.DecoderType;
import com.rallavex.cmad.mobile.android.MachineDetector;
import com.rallavex.cmad.mobile.android.activity.FullScreenRingActivity;
import com.rallavex.cmad.mobile.android.activity.LocalCallback;
import com.rallavex.cmad.mobile.android.activity.TabletSizeCalculator;
import com.rallavex.cmad.mobile.android.calllog.AddressInfoOfCall;
import com.rallavex.cmad.mobile.android.calllog.CallRecordManager;
import com.rallavex.cmad.mobile.android.callstate.Direction;
import com.rallavex.cmad.mobile.android.callstate.Session;
import com.rallavex.cmad.mobile.android.callstate.Size;
import com.rallavex.cmad.mobile.android.callstate.State;
import com.rallavex.cmad.mobile.android.camera.CameraHolder;
import com.rallavex.cmad.mobile.android.listener.InvokeOnceOnClickListener;
import com.rallavex.cmad.mobile.android.listener.OnAnswerListener;
import com.rallavex.cmad.mobile.android.service.control.CallControllerWrapper;
import com.rallavex.cmad.mobile.android.service.control.MediaControllerWrapper;
import com.rallavex.cmad.mobile.android.service.control.SendDTMFKeyParams;
import com.rallavex.cmad.mobile.android.user.RemoteUserManager;
import com.rallavex.cmad.mobile.android.util.LauncherHelper;
import com.rallavex.cmad.mobile.android.util.StringUtils;
import com.rallavex.cmad.mobile.base.R;

import java.util.logging.Level;
import java.util.logging.Logger;

public class ConnectActivity extends FullScreenRingActivity {

	protected static final String TAG = "ConnectActivity";
	private static final Logger LOGGER = Logger.getLogger(ConnectActivity.class
			.getName());

	/**
	 * Held by both background camera tasks and by stopLocalPreview, so a preview teardown from an
	 * event callback waits for a running video-input change rather than interleaving with it.
	 */
	private Object mCameraLock = new Object(); // used for open/close camera and
												// switching camera

	private ImageButton mAnswerBtn;
	private ImageButton mEndCallBtn;
	private TextView mCallUserInfo;
	/**
	 * Set only by endCall. Once true, the back key and end button do nothing more, a dial response
	 * ends the call, and onConnected does not open the conversation screen.
	 */
	private boolean isEndingCall = false;

	private SurfaceView mPreview;
	/**
	 * Surface callback for the local camera preview; registered on the holder in populateView,
	 * asked to switch cameras in switchCamera, and given the disconnect flag in finish().
	 */
	private LocalCallback mPreviewCallback = LocalCallback.newInstance(false);

	/**
	 * Created at the end of onCreate and used by the volume button, the volume-up key and
	 * go2Disconnect.
	 */
	private SpeakerUtil speakerUtil;

	// whether the camera has to be disconnected when this activity finishes,
	// e.g. for audio only calls or after a disconnect; used in finish()
	private boolean mDisconnectCamera = false;

	@Override
	public void onCreateCallErroResponse(CallControlEvent e) {
		// Call creation failed, so the activity leaves for the disconnect screen carrying the
		// error event.
		go2Disconnect(e);
	}

	@Override
	public void onDialTerminalErrorResponse(CallControlEvent callControlEvent) {
		go2Disconnect(callControlEvent);
	}

	@Override
	public void onDialTerminalResponse(CallControlEvent callControlEvent) {
		// A hangup pressed while the call was still being created was only recorded by endCall (it
		// skips the app's endCall during CREATING_CALL); it is completed here once the dial
		// response arrives.
		if (isEndingCall) {
			endCall();
		}
		// For outgoing calls the preview is first made visible here, after the terminal has been
		// dialled.
		mPreview.setVisibility(View.VISIBLE);

	}

	@Override
	public void onConnected(TerminalStatusChangedEvent terminalStatusChangeEvent) {
		stopLocalPreview();
		// If a hangup is already in progress the activity stays until the disconnect event
		// arrives, instead of opening the conversation screen.
		if (!isEndingCall) {
			go2Conversation(terminalStatusChangeEvent.getTermInfo()
					.getTerminalId());
		}
	}

	@Override
	public void onDisconnected(
			TerminalStatusChangedEvent terminalStatusChangeEvent) {
		// Any disconnect forces the camera to be released when finish() runs.
		mDisconnectCamera = true;
		stopLocalPreview();
		go2Disconnect(terminalStatusChangeEvent);
	}

	/**
	 * Tears the preview down through the same callback the surface holder uses, under mCameraLock
	 * so it waits for any camera change in progress.
	 */
	private void stopLocalPreview() {
		synchronized (mCameraLock) {
			mPreviewCallback.surfaceDestroyed(null);
		}
	}

	@Override
	public void onOtherCmadEvent(CMADEvent e) {
		super.onOtherCmadEvent(e);
		String msg = e.getMessage();
		// Events are told apart by message string; each cast relies on that message always coming
		// with the matching event class.
		if ("AudioOnlyFlagChanged".equals(msg)) {
			AudioOnlyFlagChangedEvent event = (AudioOnlyFlagChangedEvent) e;
			boolean audioOnly = event.isAudioOnlyFlag();
			// The audio-only flag decides whether finish() disconnects the camera; a later event
			// with false clears it again.
			mDisconnectCamera = audioOnly;
		} else if ("RingBack".equals(msg)) {
			TerminalStatusChangedEvent event = (TerminalStatusChangedEvent) e;
			boolean isEarlyMedia = event.getTermInfo().getIsEarlyMedia();
			// Ringback plays the ring sound; with early media the DTMF button is also shown so
			// tones can be sent before the far end answers.
			beginToRing(R.raw.ring, isEarlyMedia);
			if (isEarlyMedia) {
				this.showDTMFBtn();
			}
		} else {
			if (LOGGER.isLoggable(Level.INFO)) {
				LOGGER.info("ignored event: " + msg);
			}
		}
	}

	/**
	 * Reveals the DTMF pad button and swaps its background and the mute button's, so the toolbar's
	 * look matches the extra button now shown.
	 */
	private void showDTMFBtn() {
		ImageButton dtmfButton = (ImageButton) findViewById(R.id.switch_dtmf_pad);
		dtmfButton.setVisibility(View.VISIBLE);
		dtmfButton.setBackgroundResource(R.drawable.toolbar_left_120_80);
		findViewById(R.id.mute_btn).setBackgroundResource(
				R.drawable.toolbar_btn);
	}

	@Override
	public void finish() {
		// Making a SurfaceView invisible destroys its surface and calls the preview callback, so
		// the disconnect flag is handed over before the preview is hidden.
		mPreviewCallback.setDisconnectCamera(mDisconnectCamera); // set flag for
																	// disconnect
																	// camera
																	// here.
		mPreview.setVisibility(View.INVISIBLE); // hide preview first
		if (mDisconnectCamera) {
			try {
				// This runs on the caller's thread, usually the UI thread, and blocks it for one
				// second whenever the camera is being disconnected.
				Thread.sleep(1000);// wait 1s before finishing the activity
			} catch (InterruptedException e) {
				// ignore exception
			}
		}
		super.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		listenCmadEvent();
		// Size calculations for this screen use the tablet calculator from here on.
		Size.setSizeCalculator(TabletSizeCalculator.class, false);

		// Any direction other than INCOMING gets the outgoing layout, including a missing
		// direction value.
		if (getSession().getDirection() != Direction.INCOMING) {
			setContentView(R.layout.connect_mo);
			mEndCallBtn = (ImageButton) findViewById(R.id.endcall_btn);
			mCallUserInfo = (TextView) findViewById(R.id.conn_mo_dial_to_text);
			findViewById(R.id.main_aes_status_incall).setVisibility(View.INVISIBLE);
			showDisplayName(R.string.ACTION_CONNECTING);
			TextView callTypeView = (TextView) findViewById(R.id.call_type_view);
			callTypeView.setText(getSession().getCallType().toString());

			CallControllerWrapper cc = getCmadApp().getCallControllerWrapper();
			// The outcome of call creation arrives later through the response callbacks above.
			cc.createCall();

			addListenersForBtns();
			setSwitchButtonStatus();
			// Content sending is hidden while the call is being set up.
			findViewById(R.id.content_send_btn).setVisibility(View.GONE);

		} else {
			setContentView(R.layout.connect_mt);
			mAnswerBtn = (ImageButton) findViewById(R.id.conn_mt_answer_btn);
			mEndCallBtn = (ImageButton) findViewById(R.id.conn_mt_endcall_btn);
			mCallUserInfo = (TextView) findViewById(R.id.conn_mt_dial_from_text);

			// An incoming call rings at once, without the early-media flag.
			beginToRing(R.raw.ring, false);
		}
		if (isNetwork3G()) {
			for (int i = 0; i < 2; ++i) {
				// On 3G the warning toast is shown twice in a row, lengthening how long it stays
				// on screen.
				warning3gToast();
			}
		} 
		// Both layouts have an end-call button, so this is wired for either direction.
		mEndCallBtn.setOnClickListener(onEndCallBtnClicked);

		// Both layouts carry a view with this id; it must be found before populateView, which
		// reads mPreview.
		mPreview = (SurfaceView) findViewById(R.id.connect_preview);
        
        // readjust the preview size whenever its layout changes
        mPreview.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right,
                    int bottom, int oldLeft, int oldTop, int oldRight,
                    int oldBottom) {
            	Log.i(TAG, "onLayoutChange-called.new:"+left+","+top+","+right+","+bottom+", old"+oldLeft+","+oldTop+","+ oldRight+","+oldBottom+",");
                // Only a real change in bounds triggers a resize; a layout pass with identical
                // bounds does nothing.
                if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                    // Posting defers the resize until after the current layout callback has
                    // returned, instead of resizing inside it.
                    mPreview.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Resizes the preview through ConversationActivity's helper, given a 4
                            // by 3 rectangle and the preview's parent view.
                            ConversationActivity.adjustSurfaceViewSize(
                                    mPreview, new Rect(0, 0, 4, 3),
                                    (View) mPreview.getParent());
                        }
                    }, 1);
                }
            }
        });
        
		populateView();
		speakerUtil = new SpeakerUtil(this);
	}

	private void setSwitchButtonStatus() {
		// With a single camera there is nothing to switch to, so the button is removed.
		if (!CameraHolder.supportMultipleCamera()) {
			findViewById(R.id.switch_btn).setVisibility(View.GONE);
		}
	}

	/**
	 * Outgoing calls only: icons first reflect the current session state, then the listeners are
	 * attached.
	 */
	private void addListenersForBtns() {
		displayMuteStatus();
		displayVideoMuteStatus();
		displayCameraFrontBackStatus();
		addDTMFBtnListener();
		addAudioMuteBtnListener();
		addVideoMuteBtnListener();
		addVolumeBtnListener();
		addSwitchCameraBtnListener();
	}

	private void addSwitchCameraBtnListener() {
		ImageButton switchBtn = (ImageButton) findViewById(R.id.switch_btn);
		switchBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicks are ignored once the activity is finishing.
				if (!isFinishing())
					switchCamera();
			}
		});
	}

	private void switchCamera() {
		onPreCameraChange();

		final SurfaceView localView = (SurfaceView) findViewById(R.id.connect_preview);
		// With any decoder other than the software one, the preview is hidden during the switch
		// and shown again in onPostExecute.
		final boolean needSwitchScreen = !DecoderType.SOFTWARE
				.equals(MachineDetector.getInstance().decoderType);
		if (needSwitchScreen) {
			localView.setVisibility(View.INVISIBLE);
		}

		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				final int currentCamera = getSession().getCurrentCamera();
				boolean videoMute = Session.isVideoMute();
				synchronized (mCameraLock) {
					MediaControllerWrapper mc = getCmadApp()
							.getMediaControllerWrapper();
					// Example: current camera 1 with video muted selects "Primary_camera_Mute" and
					// records camera 0; camera 0 unmuted selects "Front_camera" and records 1. Any
					// other index changes neither the input nor the session.
					if (currentCamera == 1) { // front camera, switch to
												// primary
						if (videoMute)
							mc.setVideoInput("Primary_camera_Mute");
						else
							mc.setVideoInput("Primary_camera");

						getSession().setCurrentCamera(0);
					} else if (currentCamera == 0) { // primary camera, switch
														// to front
						if (videoMute)
							mc.setVideoInput("Front_camera_Mute");
						else
							mc.setVideoInput("Front_camera");

						getSession().setCurrentCamera(1);
					}
					
					// The preview callback is asked to switch even when the index was neither 0
					// nor 1.
					mPreviewCallback.switchCamera(new LocalCallback.CameraSwitchCallback() {
                        
                        @Override
                        public void onCameraOpen() {
                            // runOnUiThread makes the icon and visibility changes happen on the UI
                            // thread, whatever thread reports that the camera is open.
                            ConnectActivity.this.runOnUiThread(new Runnable() {
                                
                                @Override
                                public void run() {
                                        displayCameraFrontBackStatus();
                                        // only after camera is open, can control local preview window visibility.
                                        if (!isFinishing() && isViewVisible(localView))
                                        {
                                            localView.setVisibility(View.VISIBLE);
                                        }
                                        
                                        onPostCameraChange();
                                }
                            });
                        }
                    });
				}
				
				    return null;
            
			}

			@Override
			protected void onPostExecute(Void result) {
				// With the software decoder nothing is re-enabled here; the camera-open callback
				// alone re-enables the switch button in that case.
				if (!isFinishing()) {
					displayCameraFrontBackStatus();
					if (needSwitchScreen) {
					    if (!isFinishing())
					    {
					        localView.setVisibility(View.VISIBLE);
					    }
					    onPostCameraChange();
					}
				}
			}
		}.execute();
	}

	private void addVolumeBtnListener() {
		ImageButton volumeBtn = (ImageButton) findViewById(R.id.volume_btn);
		volumeBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				speakerUtil.changeSpeakerStatus();
			}
		});
	}

	private void addVideoMuteBtnListener() {
		ImageButton videoMuteBtn = (ImageButton) findViewById(R.id.video_mute_btn);
		videoMuteBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Shares the switch button lock-out with switchCamera, so a camera switch cannot
				// start while the video-mute change runs.
				onPreCameraChange();

				final SurfaceView localView = (SurfaceView) findViewById(R.id.connect_preview);
				final boolean needSwitchScreen = !DecoderType.SOFTWARE.equals(MachineDetector
						.getInstance().decoderType);
				if (needSwitchScreen)
					localView.setVisibility(View.INVISIBLE);

				new AsyncTask<Void, Void, Void>() {
					@Override
					protected Void doInBackground(Void... params) {
						// The mute state is read before the change and stored inverted at the end.
						// Example: muted on camera 1 selects "Front_camera" and then sets video
						// mute to false.
						final boolean videoMute = Session.isVideoMute();
						if (getSession() != null) {

							int camera = getSession().getCurrentCamera();
							synchronized (mCameraLock) {
								// If the activity is finishing, no input is set and the mute state
								// is left as it was.
								if (!isFinishing()) {
									MediaControllerWrapper mc = getCmadApp()
											.getMediaControllerWrapper();
									if (videoMute) { // previous
														// state is video
														// mute, now
														// switch to
														// video not
														// mute, display
														// to camera's
														// view
										if (1 == camera) {
											mc.setVideoInput("Front_camera");
										} else if (camera == 0) {
											mc.setVideoInput("Primary_camera");
										}

									} else {
										// previous state is video not
										// mute, now switch to video mute,
										// display to blue background.
										if (1 == camera) {
											mc.setVideoInput("Front_camera_Mute");
										} else if (camera == 0) {
											mc.setVideoInput("Primary_camera_Mute");
										}
									}
									Session.setVideoMute(!videoMute);
								}
							}
						}
						return null;
					}

					@Override
					protected void onPostExecute(Void result) {
						// The icon is refreshed even when finishing; the preview is shown and the
						// switch button re-enabled without checking the decoder type.
						displayVideoMuteStatus();
						if (!isFinishing()){
						    localView.setVisibility(View.VISIBLE);
						}
						    
						onPostCameraChange();
					}
				}.execute();
			}
		});
	}
	
	/**
	 * Disables the camera-switch button while a video-input change runs; both camera tasks pair
	 * this with onPostCameraChange once done.
	 */
	private void onPreCameraChange()
	{
	    findViewById(R.id.switch_btn).setEnabled(false);
	}
	
	private void onPostCameraChange()
	{
	    findViewById(R.id.switch_btn).setEnabled(true);
	}

	private void addAudioMuteBtnListener() {
		ImageButton mMuteBtn = (ImageButton) findViewById(R.id.mute_btn);

		mMuteBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggles the global audio mute, then redraws the icon from the new state.
				Session.setMute(!Session.isMute(), false);
				displayMuteStatus();
			}
		});
	}

	private void displayVideoMuteStatus() {
		ImageButton videoMuteBtn = (ImageButton) findViewById(R.id.video_mute_btn);
		boolean videoMute = Session.isVideoMute();
		// The icon shows the action on offer: while muted it offers enabling the camera.
		if (videoMute) {
			videoMuteBtn.setImageResource(R.drawable.enable_camera);
		} else {
			videoMuteBtn.setImageResource(R.drawable.disable_camera);
		}
	}

	private void displayCameraFrontBackStatus() {
		int currentCamera = this.getSession().getCurrentCamera();
		ImageButton switchBtn = (ImageButton) findViewById(R.id.switch_btn);
		// Camera 1 shows the back-camera icon and camera 0 the front one; any other index leaves
		// the icon unchanged.
		if (currentCamera == 1) {
			switchBtn
					.setImageResource(R.drawable.toolbar_camera_back_btn_style);
		} else if (currentCamera == 0) {
			switchBtn
					.setImageResource(R.drawable.toolbar_camera_front_btn_style);
		}
	}

	private void displayMuteStatus() {
		ImageButton mMuteBtn = (ImageButton) findViewById(R.id.mute_btn);
		if (Session.isMute()) {
			mMuteBtn.setImageResource(R.drawable.toolbar_mute_on_style);
		} else {
			mMuteBtn.setImageResource(R.drawable.toolbar_mute_style);
		}
	}

	private void addDTMFBtnListener() {
		final ImageButton dtmfBtn = (ImageButton) findViewById(R.id.switch_dtmf_pad);
		// The button may be absent from the layout, in which case no pad behaviour is wired.
		if (dtmfBtn != null) {
			EditText dtmfPadInfo = (EditText) this.findViewById(R.id.dtmf_info);
			// TYPE_NULL keeps the soft keyboard away; the field is filled only by the key events
			// sent from onNumberBtnClick.
			dtmfPadInfo.setInputType(InputType.TYPE_NULL);
			dtmfBtn.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					LinearLayout dtmfLayout = (LinearLayout) ConnectActivity.this
							.findViewById(R.id.dtmf_pad_layout);
					if (isDtmfVisible()) {
						dtmfLayout.setVisibility(View.GONE);
						dtmfBtn.setImageResource(R.drawable.toolbar_pad_style);
						EditText dtmfPadInfo = (EditText) ConnectActivity.this
								.findViewById(R.id.dtmf_info);
						// Hiding the pad also clears the digits typed so far.
						dtmfPadInfo.setText(new char[] {}, 0, 0);
					} else {
						dtmfLayout.setVisibility(View.VISIBLE);
						dtmfBtn.setImageResource(R.drawable.toolbar_pad_off_style);
					}
				}

				private boolean isDtmfVisible() {
					LinearLayout dtmfLayout = (LinearLayout) ConnectActivity.this
							.findViewById(R.id.dtmf_pad_layout);
					return dtmfLayout != null
							&& dtmfLayout.getVisibility() == View.VISIBLE;
				}
			});
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		boolean handled = true;
		switch (keyCode) {
		// Back ends the call instead of leaving the screen, and the key is reported as handled
		// even when a hangup is already running.
		case KeyEvent.KEYCODE_BACK:
			if (!isEndingCall) {
				endCall();
			}
			break;
		default:
			// Volume-up also unmutes the speaker on devices using MP mute, and is still passed on
			// to the superclass.
			if (keyCode == KeyEvent.KEYCODE_VOLUME_UP
					&& SpeakerUtil.isDeviceUseMPMute()) {
				speakerUtil.unmuteSpeaker();
			}
			handled = super.onKeyDown(keyCode, event);
			break;
		}
		return handled;
	}

	/**
	 * Prefers the local contact's name for the remote user, falls back to the computed recent-call
	 * name, cuts it to 20 characters with StringUtils.abbreviate and formats it into the given
	 * string resource.
	 */
	private void showDisplayName(int resId) {
		AddressInfoOfCall address = new AddressInfoOfCall(
				RemoteUserManager.instance().mRemoteUser.mDisplayName,
				RemoteUserManager.instance().mRemoteUser.mH323Alias,
				RemoteUserManager.instance().mRemoteUser.mE164Number,
				RemoteUserManager.instance().mRemoteUser.mSIPURL, getSession()
						.getCallType().toString(),
				RemoteUserManager.instance().mRemoteUser.mIPAddress);
		String displayName = CallRecordManager.getInstance().getLocalContactDisplayName(address);
		if (TextUtils.isEmpty(displayName)) {
			displayName = address.getComputedRecentCallDisplayName();
		}
		String showName = StringUtils.abbreviate(displayName, 20);
		mCallUserInfo.setText(getString(resId, showName),
				TextView.BufferType.NORMAL);
	}

	private void populateView() {
		SurfaceHolder holder = mPreview.getHolder();
		holder.addCallback(mPreviewCallback);
		// Push-buffer type lets the camera supply the surface's buffers rather than the view
		// drawing them.
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

		// Only incoming calls get the answer button and a visible preview here; outgoing calls
		// show the preview after the dial response.
		if (getSession().getDirection() == Direction.INCOMING) {
			mPreview.setVisibility(View.VISIBLE);
			mAnswerBtn.setVisibility(View.VISIBLE);
			mAnswerBtn.setOnClickListener(new OnAnswerListener() {
				@Override
				public void onClick(View v) {
					// Changes the caption to the connecting text before the answer listener's own
					// handling runs.
					showDisplayName(R.string.CONNECTING);
					super.onClick(v);
				}
			});
			showDisplayName(R.string.INC_CALL_FROM);
		}
	}

	private void go2Conversation(String terminalId) {
		// Ringing and event delivery are stopped and this activity finished before the next screen
		// starts, so no further callbacks reach this instance.
		releaseRingtone();
		stopListenCmadEvent();
		finish();
		Intent intent;
		// Hardware decoders go to ConversationActivity, all others to SVCConversationActivity; the
		// terminal id goes along as the "terminalId" extra.
		if (MachineDetector.getInstance().decoderType == DecoderType.HARDWARE) {
			intent = new Intent(ConnectActivity.this,
					ConversationActivity.class);
		} else {
			intent = new Intent(ConnectActivity.this,
					SVCConversationActivity.class);
		}
		intent.putExtra("terminalId", terminalId);
		startActivity(intent);
	}

	private void go2Disconnect(CMADEvent cmadEvent) {
		releaseRingtone();
		stopListenCmadEvent();
		// The speaker setting is reset only on this path, not when moving to the conversation
		// screen.
		speakerUtil.resetSpeakerStatus();
		finish();
		LauncherHelper.go2Disconnect(ConnectActivity.this, cmadEvent);
	}

	/**
	 * Disables the end button at once; while the call is still in CREATING_CALL, the app's endCall
	 * is left to onDialTerminalResponse.
	 */
	private void endCall() {
		isEndingCall = true;
		mEndCallBtn.setEnabled(false);
		if (getSession().getState() != State.CREATING_CALL) {
			getCmadApp().endCall();
		}
	}

	/**
	 * Fires at most once through InvokeOnceOnClickListener, and the isEndingCall check also skips
	 * it after the back key has already ended the call.
	 */
	private OnClickListener onEndCallBtnClicked = new InvokeOnceOnClickListener() {
		@Override
		protected void invokeOnlyOneTime(View v) {
			if (!isEndingCall) {
				endCall();
			}
		}
	};

	/**
	 * Maps the pressed button's label to a key code and DTMF key, e.g. "5" gives KEYCODE_5 and
	 * FIVE, echoes it into the pad field and sends the tone to the session's terminal.
	 */
	public void onNumberBtnClick(View v) {
		DTMFKey dtmfKey = DTMFKey.ZERO;
		// Found through the button's root view, so it reads the pad field in the same window as
		// the pressed key.
		View editText = v.getRootView().findViewById(R.id.dtmf_info);
		CallControllerWrapper cc = getCmadApp().getCallControllerWrapper();
		int keyCode = 0;
		String buttonText = ((Button) v).getText().toString();
		if (buttonText.contentEquals("0")) {
			keyCode = KeyEvent.KEYCODE_0;
			dtmfKey = DTMFKey.ZERO;
		}
		if (buttonText.contentEquals("1")) {
			keyCode = KeyEvent.KEYCODE_1;
			dtmfKey = DTMFKey.ONE;
		}
		if (buttonText.contentEquals("2")) {
			keyCode = KeyEvent.KEYCODE_2;
			dtmfKey = DTMFKey.TWO;
		}
		if (buttonText.contentEquals("3")) {
			keyCode = KeyEvent.KEYCODE_3;
			dtmfKey = DTMFKey.THREE;
		}
		if (buttonText.contentEquals("4")) {
			keyCode = KeyEvent.KEYCODE_4;
			dtmfKey = DTMFKey.FOUR;
		}
		if (buttonText.contentEquals("5")) {
			keyCode = KeyEvent.KEYCODE_5;
			dtmfKey = DTMFKey.FIVE;
		}
		if (buttonText.contentEquals("6")) {
			keyCode = KeyEvent.KEYCODE_6;
			dtmfKey = DTMFKey.SIX;
		}
		if (buttonText.contentEquals("7")) {
			keyCode = KeyEvent.KEYCODE_7;
			dtmfKey = DTMFKey.SEVEN;
		}
		if (buttonText.contentEquals("8")) {
			keyCode = KeyEvent.KEYCODE_8;
			dtmfKey = DTMFKey.EIGHT;
		}
		if (buttonText.contentEquals("9")) {
			keyCode = KeyEvent.KEYCODE_9;
			dtmfKey = DTMFKey.NINE;
		}
		if (buttonText.contentEquals("*")) {
			dtmfKey = DTMFKey.STAR;
			keyCode = KeyEvent.KEYCODE_STAR;
		}
		if (buttonText.contentEquals("#")) {
			keyCode = KeyEvent.KEYCODE_POUND;
			dtmfKey = DTMFKey.POUND;
		}
		/* send the DTMF key */
		if (keyCode != 0) {
			// A down then an up event makes the EditText type the digit as if from a keyboard,
			// which TYPE_NULL input otherwise doesn't allow.
			editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,
					keyCode));
			editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));

			String terminalId = getSession().getTerminalInfo().getTerminalId();
			cc.sendDTMFKey(new SendDTMFKeyParams(dtmfKey, terminalId));
			LOGGER.info("send DTMF key " + dtmfKey + " terminalId "
					+ terminalId);
		}
	}
}
