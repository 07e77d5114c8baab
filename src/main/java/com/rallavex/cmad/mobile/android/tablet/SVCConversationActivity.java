/*
 * Runs the in-call screen for an SVC video call. It shows remote tiles, the local camera preview
 * and shared content in a VideoGroupView, and drives a toolbar of mute, camera, DTMF, statistics,
 * content-send and end-call buttons. Call events arrive through onOtherCmadEvent and are routed by
 * their message string to handlers that update the video view, the session and the toolbar. A
 * Mediator keeps a listener chain for each local event type: overlay listeners are inserted at the
 * front of the BackEvent chain, and the end-call prompt sits at the end. Statistics polling
 * reschedules itself from each response, and camera changes and call ending run off the UI thread,
 * serialized on mCameraLock.
 */
package com.rallavex.cmad.mobile.android.tablet;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.CursorLoader;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.Loader;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.rallavex.cmad.call.data.AudioStatistics;
import com.rallavex.cmad.call.data.CallType;
import com.rallavex.cmad.call.data.ContentStatus;
import com.rallavex.cmad.call.data.DTMFKey;
import com.rallavex.cmad.call.data.MediaStatistics;
import com.rallavex.cmad.call.data.Resolution;
import com.rallavex.cmad.call.data.RoomDevice;
import com.rallavex.cmad.call.data.Statistics;
import com.rallavex.cmad.call.data.TotalStatistics;
import com.rallavex.cmad.call.data.VideoStatistics;
import com.rallavex.cmad.call.data.WindowId;
import com.rallavex.cmad.call.events.AudioOnlyFlagChangedEvent;
import com.rallavex.cmad.call.events.CMADEvent;
import com.rallavex.cmad.call.events.MediaControlEvent;
import com.rallavex.cmad.call.events.ResolutionChangedEvent;
import com.rallavex.cmad.call.events.SVCRefreshAvtiveSpeakerEvent;
import com.rallavex.cmad.call.events.SVCRefreshChannelStatusEvent;
import com.rallavex.cmad.call.events.SVCRefreshLayoutEvent;
import com.rallavex.cmad.call.events.SetContentStatusEvent;
import com.rallavex.cmad.call.events.TerminalStatusChangedEvent;
import com.rallavex.cmad.mobile.android.DecoderType;
import com.rallavex.cmad.mobile.android.MachineDetector;
import com.rallavex.cmad.mobile.android.TouchEventBlocker;
import com.rallavex.cmad.mobile.android.activity.FullscreenActivity;
import com.rallavex.cmad.mobile.android.activity.LocalCallback;
import com.rallavex.cmad.mobile.android.app.ApplicationMode;
import com.rallavex.cmad.mobile.android.app.ApplicationModeManager;
import com.rallavex.cmad.mobile.android.callstate.Session;
import com.rallavex.cmad.mobile.android.callstate.State;
import com.rallavex.cmad.mobile.android.camera.CameraHolder;
import com.rallavex.cmad.mobile.android.common.SettingUtil;
import com.rallavex.cmad.mobile.android.room.SonicDiscoverHolder;
import com.rallavex.cmad.mobile.android.room.SwapCallActivity;
import com.rallavex.cmad.mobile.android.room.provider.RoomDevices;
import com.rallavex.cmad.mobile.android.service.control.CallControllerWrapper;
import com.rallavex.cmad.mobile.android.service.control.MediaControllerWrapper;
import com.rallavex.cmad.mobile.android.service.control.SendDTMFKeyParams;
import com.rallavex.cmad.mobile.android.user.RemoteUserManager;
import com.rallavex.cmad.mobile.android.util.LauncherHelper;
import com.rallavex.cmad.mobile.android.widget.PDFRenderView;
import com.rallavex.cmad.mobile.android.widget.StatisticView;
import com.rallavex.cmad.mobile.android.widget.svc.LocalVideoCell;
import com.rallavex.cmad.mobile.android.widget.svc.VideoCell;
import com.rallavex.cmad.mobile.android.widget.svc.VideoGroupView;
import com.rallavex.cmad.mobile.base.R;
import com.rallavex.cmad.pdf.service.RecentOpenedDoc;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Besides the activity lifecycle, it receives swap gestures, PDF loading progress, the room-device
 * cursor, toolbar visibility changes and sonic discovery updates through the interfaces it
 * implements.
 */
public class SVCConversationActivity extends FullscreenActivity
    implements SwapListener.SwapCallback, PDFRenderView.PDFLoadingProgressInterface,
    Loader.OnLoadCompleteListener<Cursor>, Toolbar.ToolbarVisibleListener,
    SonicDiscoverHolder.DataChangeCallback {

  /**
   * A jitter value of 70 or more marks the network as red in updateNetworkIndicator.
   */
  private static final int JITTER_THRESHOLD2 = 70;
  /**
   * A jitter value from 40 up to 69 marks the network as yellow, unless another statistic already
   * reaches red.
   */
  private static final int JITTER_THRESHOLD1 = 40;

  /**
   * Name of the video statistic whose encrypted flag turns the lock icon on in updateStatistics.
   */
  private static final String PVRX_CHANNEL_NAME = "PVRX";

  /**
   * A video loss of 8 percent or more is red.
   */
  private static final int VIDEO_THRESHOLD2 = 8;

  /**
   * A video loss from 3 to 7 percent is yellow.
   */
  private static final int VIDEO_THRESHOLD1 = 3;

  /**
   * For every non-video media statistic, a loss of 30 percent or more is red.
   */
  private static final int AUDIO_THRESHOLD2 = 30;

  /**
   * For every non-video media statistic, a loss from 15 to 29 percent is yellow.
   */
  private static final int AUDIO_THRESHOLD1 = 15;

  private static final Logger LOGGER = Logger
      .getLogger(SVCConversationActivity.class.getName());

  /**
   * Milliseconds between statistics polls; MediaStatisticWork also waits a quarter of it (500 ms)
   * before the upload retry.
   */
  private static final int STATISTICS_UPDATE_INTERVAL = 2000;

  /**
   * Request code that ties the document chooser to onActivityResult and lets onDisconnected close
   * that chooser with finishActivity.
   */
  private static final int PDF_CHOOSER_ACTIVITY_CODE = 1682;
  /**
   * Recent document paths, reloaded by refreshContentSendList; a list row index below its size
   * picks the entry at the same index.
   */
  private List<String> contentFileHistory;
  /**
   * Path set by sendConent while the content start is pending; onContentStatusChanged uses it once
   * the status becomes IS_SENDING and clears it when the file exists.
   */
  private String contentFilePathCache;
  private LinearLayout mContentSendProgressLayout;
  private RecentOpenedDoc pdfHistoryHandle;
  private ImageView mStatisticsCloseBtn;
  /**
   * Set by onRefreshLayout for the UNKNOWN and AVC layout modes; while it is true, remote
   * resolution changes are reported for ssrc 0.
   */
  private boolean isAVCMode = false;
  private VideoGroupView mVideoView;
  private SurfaceView mLocalView;
  private StatisticView mCallStatisticsView;
  private String mTerminalId;
  private LocalCallback mLocalCallback;

  private onVideoGroupEventListener mVideoGroupEventListener = new onVideoGroupEventListener();

  private SVCGestureListener mGestureListener = new SVCGestureListener();

  /**
   * True while the external document chooser is in front, so onPause does not hide the video view
   * during the pick.
   */
  private boolean isPDFSelectCover = false;
  /**
   * Held by camera mute, camera switch, disconnect teardown and endCall, so that ending the call
   * never overlaps a camera input change.
   */
  private Object mCameraLock = new Object();

  /**
   * Inserted at the front of the BackEvent chain when the statistics open. It removes itself
   * first, so it calls toggleCallStatistics with false to avoid a second removal, then resets the
   * toolbar button to its off image and schedules the toolbar to hide.
   */
  ConversationEventListener<BackEvent> hideStatisticsListener = new ConversationEventListener<BackEvent>() {

    @Override
    public boolean onEvent(BackEvent event) {
      mediator.remove(BackEvent.class, this);
      ImageButton statButton = (ImageButton) findViewById(R.id.toggle_call_statistics);
      statButton.setImageResource(toolbar.getStatButtonOffImageResourceId());
      toggleCallStatistics(false);
      toolbar.invisibleLater();
      return false;
    }

  };
  /**
   * Inserted by showDtmfLayout; hideDtmfLayout removes it again and lets the toolbar hide.
   */
  ConversationEventListener<BackEvent> hideDtmfListener = new ConversationEventListener<BackEvent>() {

    @Override
    public boolean onEvent(BackEvent event) {
      hideDtmfLayout(true);
      return false;
    }

  };
  /**
   * Inserted by showPdfSelectLayout; hidePdfSelectLayout removes it again and lets the toolbar
   * hide.
   */
  ConversationEventListener<BackEvent> hidePdfSelectListener = new ConversationEventListener<BackEvent>() {

    @Override
    public boolean onEvent(BackEvent event) {
      hidePdfSelectLayout(true);
      return false;
    }

  };
  /**
   * Handles taps on the video tiles; only single taps are consumed, and double taps and flings are
   * left to other handlers.
   */
  public class onVideoGroupEventListener implements
      VideoGroupView.OnVideoGroupEventListener {

    @Override
    public boolean onDoubleTap(MotionEvent e, VideoCell cell) {
      return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e, VideoCell cell) {
      // With no overlay open, a tap toggles the toolbar and, when it is now shown, schedules it to
      // hide. With the DTMF pad, PDF chooser or statistics open, the tap only keeps the toolbar
      // visible, so the overlay's buttons stay reachable.
      if (!isDtmfShown() && !isPdfSelectShown() && !isStatisticShown()) {
        toolbar.changeVisibility();
        if (toolbar.isVisible()) {
          toolbar.invisibleLater();
        }
      }
      else {
        toolbar.visible();
      }
      return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2,
        float velocityX, float velocityY, VideoCell cell) {
      return false;
    }

  }

  /**
   * Same single-tap rule for touches that reach the activity itself; onTouchEvent feeds them to
   * mGestureDetector, and every other gesture is declined.
   */
  public class SVCGestureListener implements GestureDetector.OnGestureListener,
      GestureDetector.OnDoubleTapListener {

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
      if (!isDtmfShown() && !isPdfSelectShown() && !isStatisticShown()) {
        toolbar.changeVisibility();
        if (toolbar.isVisible()) {
          toolbar.invisibleLater();
        }
      }
      else {
        toolbar.visible();
      }
      return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
      return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
      return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
      return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
      return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2,
        float distanceX, float distanceY) {
      return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2,
        float velocityX, float velocityY) {
      return false;
    }

  }

  /**
   * Disables the two camera buttons while an asynchronous mute or switch runs, so that a second
   * tap cannot start an overlapping camera task.
   */
  private void onPreCameraChange() {
    findViewById(R.id.switch_btn).setEnabled(false);
    findViewById(R.id.video_mute_btn).setEnabled(false);
  }

  /**
   * Re-enables the camera buttons; called from the task's onPostExecute or from the camera-open
   * callback.
   */
  private void onPostCameraChange() {
    findViewById(R.id.switch_btn).setEnabled(true);
    findViewById(R.id.video_mute_btn).setEnabled(true);
  }

  /**
   * Tears the call screen down: it stops statistics polling, releases the camera, restores the
   * audio route, closes any open chooser and finishes.
   */
  @Override
  public void onDisconnected(
      TerminalStatusChangedEvent terminalStatusChangeEvent) {
    // updateStatistics reads this flag before scheduling the next poll, so polling stops after the
    // response in flight.
    mKeepRefreshMediaStatistic = false;
    if (mLocalCallback != null) {
      mLocalCallback.setDisconnectCamera(true);
      // Taken so the surface teardown waits for any camera mute or switch that holds the lock.
      synchronized (mCameraLock) {
        mLocalCallback.surfaceDestroyed(null);
      }
    }
    uninitSpecialAEC();

    // Any exception from closing the chooser is swallowed so that finish() still runs.
    try {
      finishActivity(PDF_CHOOSER_ACTIVITY_CODE);
    }
    catch (Exception e) {
    }
    finish();
    // doSwap sets swappingCall after starting SwapCallActivity, so a disconnect caused by the swap
    // does not open the disconnect screen.
    if (!swappingCall) {
      go2Disconntect(terminalStatusChangeEvent);
    }

  }

  /**
   * Routes call-layer events by message string; each cast below relies on that string matching the
   * event class.
   */
  @Override
  public void onOtherCmadEvent(CMADEvent e) {
    super.onOtherCmadEvent(e);

    final String msg = e.getMessage();

    if ("ResolutionChanged".equals(msg)) {
      onResolutionchange(e);
    }
    else if ("SVCRefreshLayout".equals(msg)) {
      onRefreshLayout(e);
    }
    else if ("SVCRefreshActiveSpeaker".equals(msg)) {
      final SVCRefreshAvtiveSpeakerEvent event = (SVCRefreshAvtiveSpeakerEvent) e;
      mVideoView.onRefreshActiveSpeaker(event.getSsrc(),
          event.isActiveSpeaker());
    }
    else if ("SVCRefreshChannelStatus".equals(msg)) {
      final SVCRefreshChannelStatusEvent event = (SVCRefreshChannelStatusEvent) e;
      mVideoView.onRefreshChannelStatus(event);
    }
    else if ("contentStatusChanged".equals(msg)) {
      onContentStatusChanged((SetContentStatusEvent) e);
    }
    else if ("AudioOnlyFlagChanged".equals(msg)) {
      // Routed through the mediator so that the AudioEvent listener updates the session flag, the
      // toolbar and the views in one place.
      AudioOnlyFlagChangedEvent audioOnlyEvent = (AudioOnlyFlagChangedEvent) e;
      // set audio only flags
      mediator.onEvent(AudioEvent.class, new AudioEvent(this,
          audioOnlyEvent.isAudioOnlyFlag()));
    }
    else if ("GetSVCMediaStatisticsResp".equals(msg)) {
      MediaControlEvent mpEvent = (MediaControlEvent) e;
      @SuppressWarnings("unchecked")
      List<Statistics> mediaStatistics = (List<Statistics>) mpEvent
          .getResult();
      // updateStatistics also schedules the next poll.
      updateStatistics(mediaStatistics);
    }
    else if ("HangupTerminalResp".equals(msg)
        || "SetWindowStateResp".equals(msg)
        || "CallOverResp".equals(msg)) {
      // Responses that need no action on this screen.
      if (LOGGER.isLoggable(Level.INFO))
          LOGGER.info("ignored event: " + msg);
    }
    else if ("shownovideopicture".equals(msg)) {

      // The remote side sends no video, so the screen switches to the audio-only picture and the
      // session records it.
      displayAudioOnly(true);
      getSession().setAudioOnly(true);
      if (toolbar != null) {
        toolbar.adjustHideLocalButtonAccessibility();
      }
    }
    else if ("FarSiteMuteStatusChanged".equals(msg)) {
      displayMuteStatus();
    }
    else {
      // Any other message is only logged.
      if (LOGGER.isLoggable(Level.WARNING))
          LOGGER.warning("missed event: " + msg);
    }
  }

  /**
   * Registers the default listener of each event type at the end of its chain. Overlay listeners
   * inserted later with insertAtFirst sit in front of the back prompt. Must run before any
   * mediator.onEvent call, so onCreate calls it first.
   */
  private void initMediator() {

    mediator.insertAtLast(BackEvent.class, new ConversationEventListener<BackEvent>() {

      @Override
      public boolean onEvent(BackEvent event) {
        // Asks before leaving the call. Yes disables the end-call button and ends the call; No
        // only closes the dialog.
        new AlertDialog.Builder(SVCConversationActivity.this)
            .setPositiveButton(
                com.rallavex.cmad.mobile.android.tegra2.R.string.RPM_YES,
                new DialogInterface.OnClickListener() {

                  @Override
                  public void onClick(DialogInterface arg0,
                      int arg1) {
                    toolbar.disableEndCallBtn();
                    endCall();
                  }
                })
            .setNegativeButton(R.string.NO, null)
            .setMessage(R.string.EXIT_CALL_PROMPT).show();
        return true;
      }
    });

    // Resolution, hide-local, switch-view, zoom and content-status changes all only refresh the
    // accessibility of the toolbar's hide-local button.
    mediator.insertAtLast(ResolutionChangeEvent.class,
        new ConversationEventListener<ResolutionChangeEvent>() {

          @Override
          public boolean onEvent(ResolutionChangeEvent event) {
            if (toolbar != null) {
              toolbar.adjustHideLocalButtonAccessibility();
            }
            return true;
          }
        });

    mediator.insertAtLast(HideLocalViewEvent.class,
        new ConversationEventListener<HideLocalViewEvent>() {

          @Override
          public boolean onEvent(HideLocalViewEvent event) {
            if (toolbar != null) {
              toolbar.adjustHideLocalButtonAccessibility();
            }
            return true;
          }
        });

    mediator.insertAtLast(SwitchViewEvent.class,
        new ConversationEventListener<SwitchViewEvent>() {

          @Override
          public boolean onEvent(SwitchViewEvent event) {
            if (toolbar != null) {
              toolbar.adjustHideLocalButtonAccessibility();
            }
            return true;
          }
        });

    mediator.insertAtLast(ZoomViewEvent.class,
        new ConversationEventListener<ZoomViewEvent>() {

          @Override
          public boolean onEvent(ZoomViewEvent event) {
            if (toolbar != null) {
              toolbar.adjustHideLocalButtonAccessibility();
            }
            return true;
          }
        });

    mediator.insertAtLast(ContentStatusChangeEvent.class,
        new ConversationEventListener<ContentStatusChangeEvent>() {

          @Override
          public boolean onEvent(ContentStatusChangeEvent event) {
            if (toolbar != null) {
              toolbar.adjustHideLocalButtonAccessibility();
            }
            return true;
          }
        });

    // Keeps the session flag, the toolbar and the audio-only views in step; onCreate sends the
    // session's current flag through here once at start.
    mediator.insertAtLast(AudioEvent.class,
        new ConversationEventListener<AudioEvent>() {

          @Override
          public boolean onEvent(AudioEvent event) {
            // set audio only flags
            getSession().setAudioOnly(event.isAudioOnly());

            if (toolbar != null) {
              toolbar.adjustHideLocalButtonAccessibility();
            }
            displayAudioOnly(event.isAudioOnly());

            return true;
          }
        });

  }

  /**
   * Shows the back-camera button style for camera index 1 and the front style for index 0; any
   * other index leaves the image as it is. With a single camera, the switch button is removed.
   */
  private void displayCameraFrontBackStatus() {
    int currentCamera = getSession().getCurrentCamera();
    ImageButton switchBtn = (ImageButton) findViewById(R.id.switch_btn);
    if (CameraHolder.supportMultipleCamera()) {

      if (currentCamera == 1) {
        switchBtn
            .setImageResource(R.drawable.toolbar_camera_back_btn_style);
      }
      else if (currentCamera == 0) {
        switchBtn
            .setImageResource(R.drawable.toolbar_camera_front_btn_style);
      }
    }
    else {
      switchBtn.setVisibility(View.GONE);
    }

  }

  /**
   * Builds the call screen. The mediator is set up first, and the activity finishes when no
   * session exists. The local preview surface, toolbar, DTMF pad, swap-call indicator, status
   * views, content list and statistics polling are then wired up in that order.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    initMediator();
    setContentView(R.layout.conversation_svc);

    // Without a session nothing below can be set up, so the activity only finishes.
    if (getSession() == null) {
      finish();
      return;
    }

    initSpecialAEC();
    // Reads the stored room devices once; the cursor arrives in onLoadComplete, which also
    // unregisters the listener.
    if (isEnableSwapCall()) {
      CursorLoader loader = new CursorLoader(getApplicationContext());
      loader.setUri(RoomDevices.RoomDeviceTable.CONTENT_URI);
      loader.registerListener(0, this);
      loader.startLoading();
    }

    mVideoView = (VideoGroupView) findViewById(R.id.video_group);
    mVideoView.setLocalPreviewEnabled(true);
    mVideoView.setVideoGroupEventListener(mVideoGroupEventListener);
    LocalVideoCell localCell = mVideoView.getLocalCell();
    mLocalView = (SurfaceView) localCell.getVideoView();
    mVideoView.setVideoMuteMode(Session.isVideoMute());

    // LocalCallback receives the preview surface lifecycle and is later used to mute, switch or
    // disconnect the camera.
    mLocalCallback = LocalCallback.newInstance(true);
    SurfaceHolder localHolder = mLocalView.getHolder();
    // The preview buffer is fixed at 320x240; hidelocal_btn repeats the same setup when the
    // preview is turned back on.
    localHolder.setFixedSize(320, 240);
    localHolder.addCallback(mLocalCallback);
    localHolder
        .setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

    // timer
    Chronometer mChrono = (Chronometer) findViewById(R.id.timer_chrono);
    mChrono.start();

    TextView callTypeView = (TextView) findViewById(R.id.call_type_view);

    // toolbar
    View toolbarView = findViewById(R.id.conversation_toolbar_layout);
    // Created before the AudioEvent below, whose listener adjusts the toolbar when it exists.
    toolbar = new Toolbar(toolbarView, this);
    toolbar.setAllButtonOnClickListener(mToolbarListener);
    toolbar.setVisibleListener(this);
    callTypeView.setText(getSession().getCallType().toString());

    // make sure dtmf_pad_layout can not pop up soft-input
    EditText dtmfPadInfo = (EditText) findViewById(R.id.dtmf_info);
    // TYPE_NULL keeps the soft keyboard closed; digits reach this field only as key events from
    // onNumberBtnClick.
    dtmfPadInfo.setInputType(InputType.TYPE_NULL);

    // When discovery already knows devices, swap call is enabled at once; later discovery changes
    // arrive in onDataChange.
    if (isEnableSwapCall() && allowAutoDetect()) {
      SonicDiscoverHolder holder = SonicDiscoverHolder.getInstance();
      holder.registerCallback(this);
      List<RoomDevice> devices = holder.getDiscoveredDevices();
      if (devices != null && devices.size() > 0) {
        showViewById(R.id.swapcall_indicator);
        enableSwapCall();
      }
    }

    // display the Mute and Camera Status
    displayMuteStatus();
    displayVideoMuteStatus();

    // Replays the session's audio-only flag so that the views match it from the start.
    mediator.onEvent(AudioEvent.class,
        new AudioEvent(this, getSession().isAudioOnly()));

    // init the statistic information
    initCallStatisticView();

    pdfHistoryHandle = new RecentOpenedDoc(getApplicationContext());
    initContentSendList();
    mTerminalId = getIntent().getStringExtra("terminalId");

    // The worker must exist before queryStatisticsAsync; an interval of 0 makes the first request
    // without delay.
    mQueryMediaStatisticWorker = new MediaStatisticWork();
    queryStatisticsAsync(0);
    mGestureDetector = new GestureDetector(SVCConversationActivity.this, mGestureListener);
    mGestureDetector.setIsLongpressEnabled(true);
    mGestureDetector.setOnDoubleTapListener(mGestureListener);

    displayCameraFrontBackStatus();

    speakerUtil = new SpeakerUtil(this);

    // Tapping the network indicator opens the statistics, like the toolbar button.
    ImageView indicatorImage = (ImageView) findViewById(R.id.network_indicator);
    indicatorImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onStatisticsBtnClick();
      }
    });

    mStatisticsCloseBtn = (ImageView) findViewById(R.id.statistics_close_btn);
    mStatisticsCloseBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Acts only while the statistics are visible; true also removes the statistics back
        // listener.
        if (mCallStatisticsView.getVisibility() == View.VISIBLE) {
          toggleCallStatistics(true);
        }
      }
    });

    // Hides the button from the start exactly in the free version; later status changes decide it
    // otherwise.
    if (ApplicationModeManager.getInstance().isFreeVersion()) {
      findViewById(R.id.content_send_btn).setVisibility(View.GONE);
    }

    // The progress layout blocks touches while a PDF is being prepared; onContentStatusChanged
    // hides it again.
    mContentSendProgressLayout = (LinearLayout) findViewById(R.id.content_loading_layout);
    ProgressBar contentSendProgress = (ProgressBar) findViewById(R.id.content_loading_bar);
    contentSendProgress.setProgress(0);
    contentSendProgress.setMax(100);
    mContentSendProgressLayout.setOnTouchListener(new TouchEventBlocker());

  }

  /**
   * Content send is hidden when the far end does not support it or in the free version.
   */
  private boolean isDisableContentSend(ContentStatus status) {
    return status.equals(ContentStatus.UN_SUPPORTED)
        // the free version does not support PDF content
        || ApplicationModeManager.getInstance().isFreeVersion();
  }

  /**
   * Swap call needs smart pairing and an application status other than LauchMode.
   */
  private boolean isEnableSwapCall() {
    return SettingUtil.isSmartPairing()
        && ApplicationModeManager.getInstance()
            .getCurrentAppStatus() != ApplicationMode.LauchMode;
  }

  /**
   * Hides the video view while paused, except while the document chooser covers the screen.
   */
  @Override
  protected void onPause() {
    super.onPause();
    mVideoView.onPause();
    if (!isPDFSelectCover) {
      hideView(mVideoView);
    }

  }

  /**
   * Shows the video again and tells the session, only on the first resume, that the screen is
   * ready.
   */
  @Override
  protected void onResume() {
    super.onResume();
    mVideoView.onResume();
    showView(mVideoView);
    beginConversation();
  }

  private void beginConversation() {
    // beginned keeps session.ready() to a single call however often the activity resumes.
    if (!beginned) {
      getCmadApp().getCurrentSession().ready();
      beginned = true;
    }
  }

  private boolean swappingCall;
  private Toolbar toolbar;
  private GestureDetector mGestureDetector;
  private MediaStatisticWork mQueryMediaStatisticWorker;
  private boolean beginned = false;
  /**
   * Volatile because the polling worker and the endCall background task clear it off the UI
   * thread.
   */
  private volatile boolean mKeepRefreshMediaStatistic = true;
  private Mediator mediator = new Mediator();

  /**
   * Every touch that reaches the activity goes through the gesture detector for the single-tap
   * toolbar rule.
   */
  @Override
  public boolean onTouchEvent(android.view.MotionEvent event) {
    return mGestureDetector.onTouchEvent(event);
  }

  /**
   * Touches on the statistics panel are blocked so they do not reach the views under it.
   */
  private void initCallStatisticView() {
    mCallStatisticsView = (StatisticView) findViewById(R.id.call_statistics);
    mCallStatisticsView.setOnTouchListener(new TouchEventBlocker());
  }

  protected void go2Disconntect(CMADEvent cmadEvent) {
    LauncherHelper.go2Disconnect(this, cmadEvent);
  }

  /**
   * Stops polling and restores speaker and audio routing; uninitSpecialAEC does nothing here when
   * onDisconnected already undid it.
   */
  @Override
  protected void onDestroy() {
    mQueryMediaStatisticWorker = null;
    mKeepRefreshMediaStatistic = false;
    if (speakerUtil != null) {
      speakerUtil.resetSpeakerStatus();
    }
    SonicDiscoverHolder.getInstance().unregisterCallback(this);
    uninitSpecialAEC();
    super.onDestroy();
  }

  /**
   * Looks the group up by id on each call instead of using mVideoView.
   */
  VideoGroupView findViewGroup() {
    return (VideoGroupView) findViewById(R.id.video_group);
  }

  SurfaceView findLocalView() {
    return (SurfaceView) mVideoView.getLocalCell().getVideoView();
  }

  /**
   * In AVC mode the resolution change is reported for ssrc 0 instead of the event's ssrc.
   */
  private void remoteVideoResolutionChange(ResolutionChangedEvent resoEvent) {
    Resolution resolution = getSession().getPeopleResolution(resoEvent.getSsrc());
    mVideoView.onResolutionChanged(isAVCMode ? 0 : resoEvent.getSsrc(), resolution);
  }

  private void localVideoResolutionChange(ResolutionChangedEvent resoEvent) {

  }

  /**
   * A content resolution enables the content tile and is reported under id -1.
   */
  private void contentVideoResolutionChange(ResolutionChangedEvent resoEvent) {
    mVideoView.setContentEnabled(true);
    Resolution resolution = getSession().getContentResolution();
    mVideoView.onResolutionChanged(-1, resolution);
  }

  /**
   * Sends the change to the tile of its window kind, then raises ResolutionChangeEvent for the
   * toolbar.
   */
  private void onResolutionchange(CMADEvent event) {
    ResolutionChangedEvent resoEvent = (ResolutionChangedEvent) event;
    WindowId windowId = resoEvent.getWindowId();
    switch (windowId) {
    case REMOTE_VIDEO:
      remoteVideoResolutionChange(resoEvent);
      break;
    case LOCAL_VIDEO:
      localVideoResolutionChange(resoEvent);
      break;
    case CONTENT:
      contentVideoResolutionChange(resoEvent);
      break;
    default:
      if (LOGGER.isLoggable(Level.WARNING))
          LOGGER.log(Level.WARNING, "wrong windows? " + windowId);
    }
    mediator.onEvent(ResolutionChangeEvent.class, new ResolutionChangeEvent(this));
  }

  /**
   * Maps the layout mode to a layout id for the video group: UNKNOWN and AVC also set isAVCMode
   * and fall through to 1, like 1x1 and unlisted modes; 1x2 gives 2, 1+2 gives -3, 2x2 and 3x3
   * give 4, and 1+3 and 1+5 give -4.
   */
  private void onRefreshLayout(CMADEvent event) {
    SVCRefreshLayoutEvent e = (SVCRefreshLayoutEvent) event;
    LOGGER.info("SVCConversationActivity RefreshLayout, ModeType = "+e.getSvcLayoutMode());
    // Reset first so that only the UNKNOWN and AVC modes leave it true.
    isAVCMode = false;
    int layoutId = 1;
    switch (e.getSvcLayoutMode()) {
    case SVC_LAYOUT_MODE_UNKNOWN:
    case SVC_LAYOUT_MODE_AVC:
      isAVCMode = true;
    case SVC_LAYOUT_MODE_1_X_1:
      // FALL-THROUGH
    default:
      layoutId = 1;
      break;
    case SVC_LAYOUT_MODE_1_X_2:
      layoutId = 2;
      break;
    case SVC_LAYOUT_MODE_1_P_2:
      layoutId = -3;
      break;
    case SVC_LAYOUT_MODE_2_X_2:
    case SVC_LAYOUT_MODE_3_X_3:
      layoutId = 4;
      break;
    case SVC_LAYOUT_MODE_1_P_3:
    case SVC_LAYOUT_MODE_1_P_5:
      layoutId = -4;
      break;
    }

    mVideoView.onRefreshLayout(layoutId, e.getActiveSpeakerSsrc(),
        e.getSvcVideoChanParamList());
  }

  /**
   * Ignored while the toolbar animates. While content is being sent, it stops the content, clears
   * the sending tile and restores the send image. Otherwise it opens or closes the PDF chooser.
   */
  private void onContentSendBtnClick() {
    if (!toolbar.isAnimationing()) {
      ContentStatus currentStatus = getSession().getContentStatus();
      if (currentStatus.equals(ContentStatus.IS_SENDING)) {
        getCmadApp().getCallControllerWrapper().stopContent(mTerminalId);
        mVideoView.setContentSendEnabled(false, "");
        ImageButton
            contentSendBtn = (ImageButton) findViewById(R.id.content_send_btn);
        contentSendBtn
            .setImageResource(R.drawable.toolbar_content_send_style);
        if (!isDtmfShown() && !isPdfSelectShown() && !isStatisticShown()) {
          toolbar.invisibleLater();
        }
      }
      else {
        if (isPdfSelectShown()) {
          hidePdfSelectLayout(true);
        }
        else {
          showPdfSelectLayout();
        }
      }
    }
  }

  /**
   * The back listener is inserted only when the panel has just become visible; closing through
   * toggleCallStatistics removes it.
   */
  private void onStatisticsBtnClick() {
    if (!toolbar.isAnimationing()) {
      toggleCallStatistics(true);
      if (mCallStatisticsView.getVisibility() == View.VISIBLE) {
        mediator.insertAtFirst(BackEvent.class, hideStatisticsListener);
      }
    }
  }

  private void onDtmfBtnClick() {
    if (!toolbar.isAnimationing()) {
      if (isDtmfShown()) {
        hideDtmfLayout(true);
      }
      else {
        showDtmfLayout();
      }
    }
  }

  /**
   * The lookup can return null, which counts as not shown.
   */
  public boolean isDtmfShown() {
    LinearLayout
        dtmfLayout = (LinearLayout) findViewById(R.id.dtmf_pad_layout);
    return dtmfLayout != null && dtmfLayout.getVisibility() == View.VISIBLE;
  }

  public boolean isPdfSelectShown() {
    View
        pdfLayout = findViewById(R.id.pdf_file_chooser_layout);
    return pdfLayout != null && pdfLayout.getVisibility() == View.VISIBLE;
  }

  /**
   * Unlike the two checks above, this assumes initCallStatisticView already ran.
   */
  public boolean isStatisticShown() {
    return mCallStatisticsView.getVisibility() == View.VISIBLE;
  }

  /**
   * Opens the PDF chooser. The DTMF pad is closed first without hiding the toolbar, so at most one
   * of the two is open; the list is rebuilt from the current history.
   */
  private void showPdfSelectLayout() {
    LinearLayout pdfSelectlayout = (LinearLayout)
        findViewById(R.id.pdf_file_chooser_layout);
    ImageButton
        contentSendBtn = (ImageButton) findViewById(R.id.content_send_btn);
    if ((pdfSelectlayout != null) && (contentSendBtn != null)) {

      if (isDtmfShown()) {
        hideDtmfLayout(false);
      }

      refreshContentSendList();
      pdfSelectlayout.setVisibility(View.VISIBLE);
      contentSendBtn
          .setImageResource(R.drawable.toolbar_content_send_select_style);

      mediator.insertAtFirst(BackEvent.class, hidePdfSelectListener);
      toolbar.visible();
    }
  }

  /**
   * Closes the chooser and removes its back listener. The content button shows stop while sending
   * and send otherwise; the toolbar is scheduled to hide only when asked and the statistics are
   * not open.
   */
  private void hidePdfSelectLayout(boolean invisibleToolbar) {
    LinearLayout pdfSelectlayout = (LinearLayout)
        findViewById(R.id.pdf_file_chooser_layout);
    ImageButton
        contentSendBtn = (ImageButton) findViewById(R.id.content_send_btn);

    if ((pdfSelectlayout != null) && (contentSendBtn != null)) {
      mediator.remove(BackEvent.class, hidePdfSelectListener);

      pdfSelectlayout.setVisibility(View.INVISIBLE);
      contentSendBtn.setImageResource(getSession().getContentStatus()
          .equals(ContentStatus.IS_SENDING) ? R.drawable.toolbar_content_stop_style
          : R.drawable.toolbar_content_send_style);

      if (invisibleToolbar && (mCallStatisticsView == null
          || mCallStatisticsView.getVisibility() != View.VISIBLE)) {
        toolbar.invisibleLater();
      }
    }
  }

  /**
   * Opens the DTMF pad, closing the PDF chooser first, and keeps the toolbar shown.
   */
  private void showDtmfLayout() {
    LinearLayout dtmfLayout = (LinearLayout) findViewById(R.id.dtmf_pad_layout);
    ImageButton dtmfBtn = (ImageButton) findViewById(R.id.switch_dtmf_pad);

    if ((dtmfLayout != null) && (dtmfBtn != null)) {
      if (isPdfSelectShown()) {
        hidePdfSelectLayout(false);
      }
      dtmfLayout.setVisibility(View.VISIBLE);
      dtmfBtn.setImageResource(R.drawable.toolbar_pad_off_style);
      mediator.insertAtFirst(BackEvent.class, hideDtmfListener);
      toolbar.visible();
    }
  }

  /**
   * Closes the pad, removes its back listener and clears the typed digits; the toolbar hides under
   * the same rule as hidePdfSelectLayout.
   */
  private void hideDtmfLayout(boolean invisibleToolbar) {
    LinearLayout dtmfLayout = (LinearLayout) findViewById(R.id.dtmf_pad_layout);
    ImageButton dtmfBtn = (ImageButton) findViewById(R.id.switch_dtmf_pad);

    if ((dtmfLayout != null) && (dtmfBtn != null)) {
      mediator.remove(BackEvent.class, hideDtmfListener);
      dtmfLayout.setVisibility(View.GONE);
      dtmfBtn.setImageResource(R.drawable.toolbar_pad_style);

      EditText dtmfPadInfo = (EditText) findViewById(R.id.dtmf_info);
      // An empty char range clears the field.
      dtmfPadInfo.setText(new char[] {}, 0, 0);

      if (invisibleToolbar && (mCallStatisticsView == null
          || mCallStatisticsView.getVisibility() != View.VISIBLE)) {
        toolbar.invisibleLater();
      }
    }
  }

  @Override
  public void showPDFLoadingFlag() {
    mContentSendProgressLayout.setVisibility(View.VISIBLE);
  }

  @Override
  public void hidePDFLoadingFlag() {
    mContentSendProgressLayout.setVisibility(View.INVISIBLE);
  }

  /**
   * Handles the document chooser result. The cover flag is cleared and the toolbar scheduled to
   * hide unless the statistics or the pad are open. A picked file is then sent as content.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
    case PDF_CHOOSER_ACTIVITY_CODE:
      isPDFSelectCover = false;
      if (mCallStatisticsView.getVisibility() != View.VISIBLE && !isDtmfShown())
        toolbar.invisibleLater();
      if (resultCode != RESULT_OK || data == null) {
        // Activity执行失败
      }
      else {
        // A file URI gives its path; a picked document (content URI) is read through a copy.
        Uri uri = data.getData();
        String resultPath = ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) ? copyToCache(uri)
            : uri.getPath();
        LOGGER.info("onActivityResult, result path = " + resultPath);
        sendConent(resultPath);
      }
      break;
    default:
      break;
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Copies a picked document into the cache folder under its display name, so that it is shared as a
   * file. Returns the copy's path.
   */
  private String copyToCache(Uri uri) {
    // The URI's last path segment is the fallback name when the provider reports no display name
    // or the cursor is empty.
    String name = uri.getLastPathSegment();
    Cursor cursor = getContentResolver().query(uri, new String[] { OpenableColumns.DISPLAY_NAME },
        null, null, null);
    if (cursor != null) {
      if (cursor.moveToFirst() && cursor.getString(0) != null) {
        name = cursor.getString(0);
      }
      cursor.close();
    }
    // Only the last component of the name is kept, so the copy is written directly inside the
    // cache folder.
    File copy = new File(getCacheDir(), new File(name).getName());
    try {
      InputStream in = getContentResolver().openInputStream(uri);
      try {
        OutputStream out = new FileOutputStream(copy);
        try {
          byte[] buffer = new byte[8192];
          // Copies in 8192-byte chunks until read returns -1.
          for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
            out.write(buffer, 0, n);
          }
        }
        finally {
          out.close();
        }
      }
      finally {
        in.close();
      }
    }
    catch (IOException e) {
      LOGGER.log(Level.WARNING, "Can't copy " + uri, e);
    }
    // The path is returned even when the copy failed; onContentStatusChanged renders it only when
    // the file exists.
    return copy.getPath();
  }

  /**
   * Accepts only names ending in .pdf in any case, for example Deck.PDF. It shows the loading
   * layout, asks the call controller to start content and caches the path; rendering waits for the
   * IS_SENDING status in onContentStatusChanged.
   */
  private void sendConent(String filePath) {
    if (!filePath
        .toLowerCase()
        .endsWith(".pdf")) {
      Toast.makeText(this, R.string.RPM_CONTENT_ONLY_PDF_CONTENT_SUPPORT,
          Toast.LENGTH_LONG).show();
      return;
    }

    try {
      showPDFLoadingFlag();
      getCmadApp().getCallControllerWrapper().sendContent(mTerminalId, false, "", "");
      contentFilePathCache = filePath;
      LOGGER.info("sendContent, filePath: " + filePath);
    }
    catch (Exception e) {
      Log.e("FileSelectorTestActivity", "File select error", e);
    }
  }

  /**
   * The last row always opens the system chooser and the rows before it send recent files. With
   * two history entries there are three rows: rows 0 and 1 send those files and row 2 opens the
   * chooser.
   */
  private void initContentSendList() {
    final ListView fileChooserListView = (ListView) findViewById(R.id.pdf_file_chooser_list);
    refreshContentSendList();

    fileChooserListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

      @Override
      public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
          long arg3) {
        int totalRows = fileChooserListView.getCount();
        LOGGER.info("fileChooserListView clicked, totalRows:" + totalRows
            + " clickpos:" + arg2 + " historysize:"
            + contentFileHistory.size());
        if (arg2 == totalRows - 1) {
          Intent target = new Intent(Intent.ACTION_GET_CONTENT);
          target.setType("application/pdf");
          target.addCategory(Intent.CATEGORY_OPENABLE);
          Intent
              intent = Intent.createChooser(target,
                  getString(R.string.RPM_CONTENT_SELECTOR_TITLE));
          try {
            // Set before starting the chooser so that onPause keeps the video view shown.
            isPDFSelectCover = true;
            startActivityForResult(intent,
                PDF_CHOOSER_ACTIVITY_CODE);
          }
          catch (ActivityNotFoundException ex) {
          }

          // The toolbar is left alone here; onActivityResult decides it when the chooser returns.
          hidePdfSelectLayout(false);
        }
        else {
          // The history list is read again on each refresh, so the index is checked against its
          // current size.
          if (arg2 < contentFileHistory.size()) {
            sendConent(contentFileHistory.get(arg2));
          }
          hidePdfSelectLayout(true);
        }
      }
    });
  }

  /**
   * Rebuilds the chooser rows from at most the first 3 recent paths, each shown by the part after
   * the last '/', so /sdcard/docs/a.pdf shows as a.pdf. A final row for picking from storage is
   * always appended and carries no path.
   */
  private void refreshContentSendList() {
    contentFileHistory = pdfHistoryHandle.getRecentOpenedDoc();

    List<Map<String, Object>> contentFileShowList = new ArrayList<Map<String, Object>>();
    for (int i = 0; i < 3
        && i < contentFileHistory.size(); i++) {
      Map<String, Object>
          contentFileItem = new HashMap<String, Object>();
      contentFileItem.put("pdf_item_icon",
          com.rallavex.cmad.mobile.android.tegra2.R.drawable.file_select_pdf);
      contentFileItem.put(
          "pdf_item_name",
          contentFileHistory.get(i).substring(
              contentFileHistory.get(i).lastIndexOf('/') + 1));
      contentFileItem.put("pdf_item_path", contentFileHistory.get(i));
      contentFileShowList.add(contentFileItem);
    }
    Map<String, Object> sdcardItem = new HashMap<String, Object>();
    sdcardItem.put("pdf_item_icon",
        R.drawable.file_select_activity_48);
    sdcardItem.put("pdf_item_name",
        getApplication().getString(R.string.RPM_CONTENT_SELECT_FROM_SDCARD));
    contentFileShowList.add(sdcardItem);

    ListView fileChooserListView = (ListView) findViewById(R.id.pdf_file_chooser_list);
    fileChooserListView
        .setAdapter(new SimpleAdapter(this, contentFileShowList,
            R.layout.content_send_item_layout,
            new String[] { "pdf_item_icon", "pdf_item_name",
                "pdf_item_path" }, new int[] {
                R.id.pdf_item_icon, R.id.pdf_item_name,
                R.id.pdf_item_path }));
  }

  /**
   * Audio-only disconnects the camera, hides the video group and the camera and content buttons,
   * and shows the audio-only picture. The other case reverses this, showing the switch button only
   * with several cameras and the content button unless content is unsupported.
   */
  private void displayAudioOnly(boolean audioOnly) {

    View mainView = findViewGroup();

    ImageView
        mAudioOnlyPic = (ImageView) findViewById(R.id.audio_only_pic);
    ImageButton mSwitchBtn = (ImageButton) findViewById(R.id.switch_btn);
    ImageButton
        mVideoMuteBtn = (ImageButton) findViewById(R.id.video_mute_btn);
    ImageButton
        mContentSendBtn = (ImageButton) findViewById(R.id.content_send_btn);

    if (audioOnly) {
      if (mLocalCallback != null) {
        mLocalCallback.setDisconnectCamera(true);
      }
      mainView.setVisibility(View.INVISIBLE);

      mAudioOnlyPic.setVisibility(View.VISIBLE);

      mSwitchBtn.setVisibility(View.GONE);
      mVideoMuteBtn.setVisibility(View.GONE);
      mContentSendBtn.setVisibility(View.GONE);
    }
    else {

      if (mLocalCallback != null) {
        mLocalCallback.setDisconnectCamera(false);
      }
      mainView.setVisibility(View.VISIBLE);
      mAudioOnlyPic.setVisibility(View.INVISIBLE);

      if (CameraHolder.supportMultipleCamera()) {
        mSwitchBtn.setVisibility(View.VISIBLE);
      }
      mVideoMuteBtn.setVisibility(View.VISIBLE);
      if (!getSession().getContentStatus()
          .equals(ContentStatus.UN_SUPPORTED)) {
        mContentSendBtn.setVisibility(View.VISIBLE);
      }

    }
  }

  /**
   * Opens the statistics only while a terminal id is known; otherwise it closes them. The argument
   * is false when the back listener has already removed itself.
   */
  private void toggleCallStatistics(boolean isNeedToRemoveMediator) {
    if (mCallStatisticsView != null) {
      // Example: with mTerminalId null, a tap always takes the closing branch.
      if (!isStatisticShown()
          && mTerminalId != null) {
        mCallStatisticsView.setVisibility(View.VISIBLE);
        mStatisticsCloseBtn.setVisibility(View.VISIBLE);
        toolbar.visible();
      }
      else {
        mCallStatisticsView.setVisibility(View.GONE);
        mStatisticsCloseBtn.setVisibility(View.GONE);
        if (isNeedToRemoveMediator) {
          mediator.remove(BackEvent.class, hideStatisticsListener);
        }

        if (!isDtmfShown() && !isPdfSelectShown()) {
          toolbar.invisibleLater();
        }
      }
    }
  }

  /**
   * Schedules the next poll first, so polling continues even when a response carries no list. The
   * lock icon turns on when FECC, the people video channel or the ARX audio channel reports
   * encryption.
   */
  private void updateStatistics(List<Statistics> mediaStatistics) {

    if (mKeepRefreshMediaStatistic) {
      queryStatisticsAsync(STATISTICS_UPDATE_INTERVAL);
    }

    if (mediaStatistics != null) {
      boolean isAESOn = false;
      boolean rxAudioEncrypt = false;
      boolean rxPeopleVideoEncrypt = false;
      boolean feccEncrypt = false;
      // The scan ends at the first encrypted match, since any one of them turns the lock on.
      for (Statistics s : mediaStatistics) {
        if (s instanceof TotalStatistics) {
          TotalStatistics t = (TotalStatistics) s;
          if (TextUtils.equals(t.getFeccEncrypt(), "true")) {
            feccEncrypt = true;
            break;
          }
        }
        if (s instanceof VideoStatistics) {
          VideoStatistics v = (VideoStatistics) s;
          if (v.getChannelName().equals(PVRX_CHANNEL_NAME)
              && TextUtils.equals(v.getEncrypted(), "true")) {
            rxPeopleVideoEncrypt = true;
            break;
          }
        }
        if (s instanceof AudioStatistics) {
          AudioStatistics a = (AudioStatistics) s;
          if (a.getChannelName().equals("ARX")
              && TextUtils.equals(a.getEncrypted(), "true")) {
            rxAudioEncrypt = true;
            break;
          }
        }
      }
      if (feccEncrypt || rxPeopleVideoEncrypt
          || rxAudioEncrypt) {
        isAESOn = true;
      }

      updateNetworkIndicator(mediaStatistics);
      updateCallStatistics(mediaStatistics);
      updateAESStatusIcon(true, isAESOn);
    }
    else {
      LOGGER.severe("updatestatistics, mediastatistics is null");
    }
  }

  /**
   * Only statusOn chooses between the lock and unlock images; nothing happens when the view is
   * missing.
   */
  public void updateAESStatusIcon(boolean show, boolean statusOn) {
    ImageView aesImg = (ImageView) findViewById(R.id.main_aes_status_incall);
    if (aesImg != null) {
      if (statusOn) {
        aesImg.setImageResource(R.drawable.toolbar_lock);
      }
      else {
        aesImg.setImageResource(R.drawable.toolbar_unlock);
      }
    }
  }

  /**
   * Loss text that is null or not an integer, such as 3.5, counts as 0, so it never raises the
   * indicator.
   */
  private int parsePercentageLost(MediaStatistics stat) {
    String percentageLostText = stat.getLostPercentag();
    int percentageLost = 0;
    try {
      percentageLost = Integer.parseInt(percentageLostText);
    }
    catch (NumberFormatException e) {
    }
    return percentageLost;
  }

  /**
   * Jitter text that is null or not an integer counts as 0.
   */
  private int parseJitter(MediaStatistics stat) {

    String jitter = stat.getJitter();
    int intJitter = 0;
    try {
      intJitter = Integer.parseInt(jitter);
    }
    catch (NumberFormatException e) {
    }
    return intJitter;
  }

  /**
   * Video statistics use the video thresholds and every other media statistic uses the audio ones.
   */
  private int getThreshold1(MediaStatistics stat) {
    return stat instanceof VideoStatistics ? VIDEO_THRESHOLD1
        : AUDIO_THRESHOLD1;
  }

  private int getThreshold2(MediaStatistics stat) {
    return stat instanceof VideoStatistics ? VIDEO_THRESHOLD2
        : AUDIO_THRESHOLD2;
  }

  /**
   * The worst level over all media statistics wins, checking loss and jitter for each one.
   * Example: video loss 5 is yellow since 3 <= 5 < 8, but any statistic with jitter 75 makes it
   * red. The statistics button then takes the matching on or off image.
   */
  private void updateNetworkIndicator(List<Statistics> mediaStatistics) {
    int percentageLost;
    boolean betweenThresholds = false;
    boolean greaterThanThreshold2 = false;

    for (Statistics s : mediaStatistics) {
      if (s instanceof MediaStatistics) {
        MediaStatistics stat = (MediaStatistics) s;
        percentageLost = parsePercentageLost(stat);
        int threshold1 = getThreshold1(stat);
        int threshold2 = getThreshold2(stat);
        if (percentageLost >= threshold1) {
          if (percentageLost < threshold2) {
            betweenThresholds = true;
          }
          else {
            greaterThanThreshold2 = true;
          }
        }

        int jitter = parseJitter(stat);
        if (jitter >= JITTER_THRESHOLD1) {
          if (jitter < JITTER_THRESHOLD2) {
            betweenThresholds = true;
          }
          else {
            greaterThanThreshold2 = true;
          }
        }
      }
    }

    ImageButton statButton = (ImageButton) findViewById(R.id.toggle_call_statistics);
    ImageView indicatorImage = (ImageView) findViewById(R.id.network_indicator);
    if (greaterThanThreshold2) {
      indicatorImage.setImageResource(R.drawable.signal_indicator_red);
      indicatorImage.setVisibility(View.VISIBLE);

      toolbar.setStatButtonOffImageResourceId(R.drawable.toolbar_status_red_style);
      toolbar.setStatButtonOnImageResourceId(R.drawable.toolbar_status_red_on_style);

    }
    else if (betweenThresholds) {
      indicatorImage.setImageResource(R.drawable.signal_indicator_yellow);
      indicatorImage.setVisibility(View.VISIBLE);

      toolbar.setStatButtonOffImageResourceId(R.drawable.toolbar_status_yellow_style);
      toolbar.setStatButtonOnImageResourceId(R.drawable.toolbar_status_yellow_on_style);

    }
    else {
      // Green keeps the indicator's visibility as it already is.
      indicatorImage.setImageResource(R.drawable.signal_indicator_green);

      toolbar.setStatButtonOffImageResourceId(R.drawable.toolbar_status_style);
      toolbar.setStatButtonOnImageResourceId(R.drawable.toolbar_status_on_style);
    }
    // The on image while the panel is open and the off image otherwise, so toggling keeps the
    // color level.
    if (mCallStatisticsView.getVisibility() == View.VISIBLE) {
      statButton.setImageResource(toolbar.getStatButtonOnImageResourceId());
    }
    else {
      statButton.setImageResource(toolbar.getStatButtonOffImageResourceId());
    }
  }

  /**
   * The panel is refreshed only while it is visible; hidden polls only feed the indicator.
   */
  private void updateCallStatistics(List<Statistics> mediaStatistics) {
    if (mCallStatisticsView.getVisibility() == View.VISIBLE) {
      mCallStatisticsView.update(mediaStatistics);
    }
  }

  /**
   * Set by endCall; back presses are then ignored while the call is being ended.
   */
  private boolean isEndingCall = false;

  /**
   * Back is always consumed and goes to the BackEvent chain. Volume up on devices that use MP mute
   * also unmutes the speaker before the default key handling.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean result = true;

    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (!isEndingCall) {
        mediator.onEvent(BackEvent.class, new BackEvent(this));
      }
    }
    else {
      if (keyCode == KeyEvent.KEYCODE_VOLUME_UP
          && SpeakerUtil.isDeviceUseMPMute()) {
        speakerUtil.unmuteSpeaker();
      }
      result = super.onKeyDown(keyCode, event);
    }

    return result;
  }

  /**
   * Shows the enable-camera icon and the video-mute overlay while video is muted, and the opposite
   * otherwise.
   */
  private void displayVideoMuteStatus() {
    ImageButton
        videoMuteBtn = (ImageButton) findViewById(R.id.video_mute_btn);
    View videoMuetView = findViewById(R.id.video_mute);

    boolean videoMute = Session.isVideoMute();

    if (videoMute) {
      videoMuteBtn.setImageResource(R.drawable.enable_camera);
      videoMuetView.setVisibility(View.VISIBLE);
    }
    else {
      videoMuteBtn.setImageResource(R.drawable.disable_camera);
      videoMuetView.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * Compares the new content status with the session's previous one before storing it. Leaving
   * receiving turns the content tile off, leaving sending restores the send button, and the
   * button's visibility follows isDisableContentSend. A new sending status renders a cached file
   * when it exists.
   */
  private void onContentStatusChanged(SetContentStatusEvent event) {
    ContentStatus newStatus = (ContentStatus) (event
        .getResult());
    ContentStatus currentStatus = getSession().getContentStatus();

    LOGGER.info("onOtherCmadEvent Receive content status:" + newStatus
        + ", current status:" + currentStatus);
    ImageButton mContentSendBtn = (ImageButton) findViewById(R.id.content_send_btn);
    if (currentStatus.equals(ContentStatus.IS_RECEIVING)
        && !newStatus.equals(ContentStatus.IS_RECEIVING)) // 结束收content
    {
      mVideoView.setContentEnabled(false);
    }

    if (currentStatus.equals(ContentStatus.IS_SENDING)
        && !newStatus.equals(ContentStatus.IS_SENDING)) // 结束发content
    {
      mVideoView.setContentSendEnabled(false, "");
      ImageButton
          contentSendBtn = (ImageButton) findViewById(R.id.content_send_btn);
      contentSendBtn
          .setImageResource(R.drawable.toolbar_content_send_style);
    }
    if (isDisableContentSend(newStatus)) {
      findViewById(R.id.content_send_btn).setVisibility(View.GONE);
    }
    else {
      findViewById(R.id.content_send_btn).setVisibility(View.VISIBLE);
    }

    if (mContentSendProgressLayout.getVisibility() == View.VISIBLE) {
      hidePDFLoadingFlag();
    }
    // When rendering cannot start, sending is stopped, the button is reset and the file is
    // reported as an illegal PDF.
    if (newStatus.equals(ContentStatus.IS_SENDING)
        && contentFilePathCache != null) { // 发文件
      File contentFile = new File(contentFilePathCache);
      if (contentFile.exists()) {
        mVideoView.setContentSendEnabled(true, contentFilePathCache);
        if (mVideoView.isContentSendEnabled()) { // start sending content
          // Only a file that rendered is added to the recent history.
          pdfHistoryHandle.saveRecentDoc(contentFilePathCache);
          mContentSendBtn
              .setImageResource(R.drawable.toolbar_content_stop_style);
        }
        else {
          getCmadApp().getCallControllerWrapper()
              .stopContent(mTerminalId);
          mVideoView.setContentSendEnabled(false, "");
          ImageButton
              contentSendBtn = (ImageButton) findViewById(R.id.content_send_btn);
          contentSendBtn
              .setImageResource(R.drawable.toolbar_content_send_style);
          findViewById(R.id.pdf_file_chooser_layout).setVisibility(
              View.INVISIBLE);
          getCmadApp().getCallControllerWrapper()
              .stopContent(mTerminalId);
          Toast.makeText(this, R.string.RPM_CONTENT_ILLEGAL_PDF_FILE,
              Toast.LENGTH_LONG).show();
        }
        contentFilePathCache = null;
      }
      if (!isDtmfShown() && !isPdfSelectShown() && !isStatisticShown()) {
        toolbar.invisibleLater();
      }
    }
    // Stored last because every check above compares against the previous status.
    getSession().setContentStatus(newStatus);
  }

  private void displayMuteStatus() {

    ImageButton mMuteBtn = (ImageButton) findViewById(R.id.mute_btn);
    View nearMuteLayout = findViewById(R.id.near_mute);

    if (Session.isMute()) {
      mMuteBtn.setImageResource(R.drawable.toolbar_mute_on_style);
      nearMuteLayout.setVisibility(View.VISIBLE);
    }
    else {
      mMuteBtn.setImageResource(R.drawable.toolbar_mute_style);
      nearMuteLayout.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * The single worker's interval is set before it is queued on the pool, so the next run reads
   * that value.
   */
  private void queryStatisticsAsync(int interval) {
    mQueryMediaStatisticWorker.setInterval(interval);
    AsyncTask.THREAD_POOL_EXECUTOR.execute(mQueryMediaStatisticWorker);
  }

  /**
   * Maps the button label to a key code and DTMF key. The key is typed into the info field to echo
   * it and sent to the terminal; a label outside 0-9, * and # leaves keyCode at 0, so nothing is
   * sent.
   */
  public void onNumberBtnClick(View v) {
    DTMFKey dtmfKey = DTMFKey.ZERO;
    View editText = v.getRootView().findViewById(R.id.dtmf_info);
    CallControllerWrapper
        cc = getCmadApp().getCallControllerWrapper();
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

    if (keyCode != 0) {
      editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
      editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
      cc.sendDTMFKey(new SendDTMFKeyParams(dtmfKey, mTerminalId));
      LOGGER.severe("send DTMF key " + dtmfKey + " terminalId " + mTerminalId);
    }
  }

  /**
   * Blocks further back presses. A background task stops polling, then waits for the camera lock,
   * so the end-call request never runs during a camera mute or switch.
   */
  private void endCall() {

    isEndingCall = true;
    LOGGER.info("endCall, back thread is ready to start");

    AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {

      @Override
      protected Void doInBackground(Void... params) {
        mKeepRefreshMediaStatistic = false;
        LOGGER.info("endCall back thread runing, prepare to get camera lock");
        synchronized (mCameraLock) {
          LOGGER.info("endCall, begin to call control");
          getCmadApp().endCall();
        }
        return null;
      }

    };
    task.execute();

  }

  /**
   * A Runnable shared across polls and run on AsyncTask's thread pool. With an interval of 2000 it
   * sleeps 2000 ms and requests media statistics. While the call-statistics upload has not yet
   * succeeded, it then sleeps 500 ms more and retries it. Both requests are made only while the
   * session is CONNECTED.
   */
  final class MediaStatisticWork implements Runnable {

    /**
     * Written by setInterval on the UI thread right before each execute.
     */
    private int mInterval;

    /**
     * Cleared once getCallStatistics reports success, so the upload is retried on each later poll
     * until then.
     */
    private boolean needCallStatisticsToServer = true;

    @Override
    public void run() {
      if (mInterval > 0) {
        try {
          Thread.sleep(mInterval);
        }
        catch (InterruptedException e) {
          // NOP
        }
      }

      // No requests are made after the activity starts finishing.
      if (!isFinishing()) {
        if (getCmadApp().getCurrentSession().getState() == State.CONNECTED) {
          getCmadApp().getMediaControllerWrapper()
              .GetSVCMediaStatistics(mTerminalId);
        }
        if (needCallStatisticsToServer) {
          try {
            // For the 2000 ms interval this waits 500 ms; the first run, with interval 0, does not
            // wait.
            Thread.sleep(mInterval / 4);
          }
          catch (InterruptedException e) {
            // NOP
          }
          if (getCmadApp().getCurrentSession().getState() == State.CONNECTED) {
            needCallStatisticsToServer = !getCmadApp()
                .getCallControllerWrapper().getCallStatistics(mTerminalId);
          }
        }
      }
    }

    public void setInterval(int interval) {
      this.mInterval = interval;
    }

  }

  /**
   * Handles every toolbar button. Buttons that leave the switch with break fall to the auto-hide
   * at the end, which keeps the toolbar only while an overlay is open.
   */
  private View.OnClickListener mToolbarListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {

      final MediaControllerWrapper mc = getCmadApp().getMediaControllerWrapper();
      final Session session = getSession();
      switch (v.getId()) {
      // The DTMF, statistics and content cases return early because they manage the toolbar
      // themselves and must skip the auto-hide below.
      case R.id.switch_dtmf_pad:
        onDtmfBtnClick();
        return;
      case R.id.toggle_call_statistics:
        onStatisticsBtnClick();
        return;

      case R.id.mute_btn:
        LOGGER.info("onClick: mute_btn");
        // Toggles the static session mute flag and refreshes the icon and the near-mute overlay.
        Session.setMute(
            !Session.isMute() );
        displayMuteStatus();
        break;

      case R.id.video_mute_btn:
        // A disabled button means a camera task is already running; onPreCameraChange disables it
        // for the length of this one.
        if (v.isEnabled()) {
          onPreCameraChange();
          new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
              // When muted, the camera input for the current index is chosen again and the preview
              // unmuted; otherwise the "_Mute" input is chosen and the preview muted. For example,
              // camera 1 unmuted selects Front_camera_Mute. The flag is flipped afterwards.
              boolean videoMute = Session.isVideoMute();
              int camera = session.getCurrentCamera();
              synchronized (mCameraLock) {
                if (!isFinishing()) {
                  if (videoMute) {

                    if (1 == camera) {
                      mc.setVideoInput("Front_camera");
                    }
                    else if (camera == 0) {
                      mc.setVideoInput("Primary_camera");
                    }

                    mLocalCallback.unmuteVideo();
                  }
                  else {

                    if (1 == camera) {
                      mc.setVideoInput("Front_camera_Mute");
                    }
                    else if (camera == 0) {
                      mc.setVideoInput("Primary_camera_Mute");
                    }

                    mLocalCallback.muteVideo();
                  }

                  Session.setVideoMute(!videoMute);
                  // setVideoMuteMode touches views, so it runs on the UI thread.
                  runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                      findViewGroup().setVideoMuteMode(
                          Session.isVideoMute());
                    }

                  });
                }

                return null;
              }

            }

            // Runs on the UI thread after the background work and re-enables the camera buttons.
            @Override
            protected void onPostExecute(Void result) {
              displayVideoMuteStatus();
              if (!isFinishing()) {
                mLocalView.setVisibility(View.VISIBLE);
              }
              onPostCameraChange();
            }
          }.execute();
        }

        break;

      case R.id.volume_btn:
        speakerUtil.changeSpeakerStatus();
        break;
      case R.id.switch_btn:
        if (v.isEnabled()) {
          onPreCameraChange();
          new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
              // Index 1 switches to the primary input and index 0 to the front one, keeping the
              // "_Mute" suffix while video is muted. The session index is updated before
              // LocalCallback reopens the camera.
              int currentCamera = session.getCurrentCamera();
              boolean videoMute = Session.isVideoMute();
              synchronized (mCameraLock) {
                if (!isFinishing()) {
                  if (currentCamera == 1) {
                    if (videoMute) {
                      mc.setVideoInput("Primary_camera_Mute");
                    }
                    else {
                      mc.setVideoInput("Primary_camera");
                    }
                    session.setCurrentCamera(0);
                  }
                  else if (currentCamera == 0) {
                    if (videoMute) {
                      mc.setVideoInput("Front_camera_Mute");
                    }
                    else {
                      mc.setVideoInput("Front_camera");
                    }
                    session.setCurrentCamera(1);
                  }

                  mLocalCallback
                      .switchCamera(new LocalCallback.CameraSwitchCallback() {

                        // Called once the new camera is open; refreshes the icon and re-enables
                        // the buttons on the UI thread.
                        @Override
                        public void onCameraOpen() {
                          runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                              displayCameraFrontBackStatus();
                              if (!isFinishing()
                                  && isViewVisible(mLocalView)) {
                                mLocalView
                                    .setVisibility(View.VISIBLE);
                              }
                              onPostCameraChange();
                            }

                          });
                        }
                      });
                }
                return null;
              }

            }

            @Override
            protected void onPostExecute(Void result) {
              // For decoders other than SOFTWARE the icon, preview and buttons are refreshed here
              // as well; with the software decoder only the onCameraOpen callback does it.
              if (!DecoderType.SOFTWARE
                  .equals(MachineDetector.getInstance().decoderType)) {
                int currentCamera = session.getCurrentCamera();
                ImageButton
                    switchBtn = (ImageButton) findViewById(R.id.switch_btn);

                if (currentCamera == 1) {
                  switchBtn
                      .setImageResource(R.drawable.toolbar_camera_back_btn_style);
                }
                else if (currentCamera == 0) {
                  switchBtn
                      .setImageResource(R.drawable.toolbar_camera_front_btn_style);
                }

                if (!isFinishing()) {
                  mLocalView.setVisibility(View.VISIBLE);
                }
                onPostCameraChange();
              }
            }
          }.execute();
        }
        break;
      case R.id.hidelocal_btn:
        // Only the preview tile goes or comes back; the camera input stays as it is.
        mVideoView.setLocalPreviewEnabled(!mVideoView.isLocalPreviewEnabled());
        if (mVideoView.isLocalPreviewEnabled()) {
          mLocalView = (SurfaceView) mVideoView.getLocalCell().getVideoView();
          mLocalView.getHolder().setFixedSize(320, 240);
          mLocalView.getHolder().addCallback(mLocalCallback);
          mVideoView.setVideoMuteMode(Session.isVideoMute());
        }
        // Lays the tiles out again for the new count; the content stays as it is.
        mVideoView.setContentEnabled(mVideoView.isContentEnabled());
        mediator.onEvent(HideLocalViewEvent.class,
            new HideLocalViewEvent(SVCConversationActivity.this));
        break;
      case R.id.content_send_btn:
        onContentSendBtnClick();
        return;
      case R.id.endcall_btn:
        LOGGER.info("onClick: endcall_btn");
        // Clears all back listeners so a back press cannot reopen the exit prompt while the call
        // ends.
        mediator.clear(BackEvent.class);
        v.setEnabled(false);
        endCall();
        break;
      }

      if (!isDtmfShown() && !isPdfSelectShown() && (mCallStatisticsView == null
          || mCallStatisticsView.getVisibility() != View.VISIBLE)) {
        toolbar.invisibleLater();
      }

    }

  };

  /**
   * Restores the speaker state in onDestroy and unmutes on volume up for devices that use MP mute.
   */
  private SpeakerUtil speakerUtil;
  private HeadsetPlugReceiver headsetPlugReceiver = new HeadsetPlugReceiver();

  /**
   * Speakerphone state saved by initSpecialAEC and restored by uninitSpecialAEC.
   */
  private boolean oldSpeakerState = false;
  /**
   * Guards unregistering, so the second of onDisconnected and onDestroy does nothing.
   */
  private boolean headsetReceiverRegistered = false;
  private IntentFilter intentFilter = new IntentFilter(
      Intent.ACTION_HEADSET_PLUG);

  /**
   * True only when Build.MODEL equals the one model listed here.
   */
  private boolean needSpecialAEC() {
    String deviceModel = Build.MODEL;

    LOGGER.info("DeviceModel:" + deviceModel);
    return deviceModel.equals("SHV-E140S");
  }

  /**
   * On that model it saves the speaker state and listens for headset plugs. Speakerphone is forced
   * on when neither A2DP nor a wired headset is active.
   */
  private void initSpecialAEC() {
    if (needSpecialAEC()) {

      AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
      oldSpeakerState = am.isSpeakerphoneOn(); // record old state
      registerReceiver(headsetPlugReceiver, intentFilter);
      headsetReceiverRegistered = true;
      if (!am.isBluetoothA2dpOn() && !am.isWiredHeadsetOn()) {
        am.setSpeakerphoneOn(true);
      }
    }

  }

  private void uninitSpecialAEC() {
    if (needSpecialAEC() && headsetReceiverRegistered) {
      headsetReceiverRegistered = false;
      unregisterReceiver(headsetPlugReceiver);
      AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
      am.setSpeakerphoneOn(oldSpeakerState);
    }
  }

  /**
   * Per ACTION_HEADSET_PLUG, state 1 means plugged in: the speakerphone turns off then. Any other
   * value, including a missing extra, which defaults to 0, turns it on.
   */
  private class HeadsetPlugReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

      if (intent.getIntExtra("state", 0) != 1) {
        am.setSpeakerphoneOn(true);
      }
      else {
        am.setSpeakerphoneOn(false);
      }

      LOGGER.info("Audiomode:" + am.getMode() + "  state:"
          + intent.getIntExtra("state", 0) + "  name:"
          + intent.getStringExtra("name"));

    }

  }

  /**
   * Needs the remote dial string; without one nothing happens. Starts SwapCallActivity in a new
   * task with the device, dial string and call type name, and marks swappingCall so onDisconnected
   * skips the disconnect screen.
   */
  @Override
  public void doSwap(RoomDevice device) {
    String dialAddress = RemoteUserManager.instance().getRemoteDialString();
    Session session = getSession();
    CallType callType = session.getCallType();
    if (TextUtils.isEmpty(dialAddress)) {
      return;
    }

    Intent intent = new Intent(getApplicationContext(), SwapCallActivity.class);
    intent.putExtra("DEVICE", device);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("com.rallavex.cmad.mobile.android.room.SwapCallActivity.DIAL_ADDRESS", dialAddress);
    intent.putExtra("com.rallavex.cmad.mobile.android.room.SwapCallActivity.CALL_TYPE", callType.name());
    startActivity(intent);
    swappingCall = true;
  }

  /**
   * Reads at most 5 stored devices; with 7 rows the loop stops after the fifth. They are kept as
   * the swap frame's tag for onDataChange. The loader is unregistered and abandoned after this
   * first result, and the cursor is closed.
   */
  @Override
  public void onLoadComplete(Loader<Cursor> loader, Cursor data) {
    if (data != null && data.moveToFirst()) {
      List<RoomDevice> devices = new ArrayList<RoomDevice>(5);
      do {
        RoomDevice d = new RoomDevice();
        d.setIp(data.getString(data.getColumnIndex("ip")));
        d.setName(data.getString(data.getColumnIndex("name")));
        d.setPassword(data.getString(data.getColumnIndex("password")));
        devices.add(d);
      } while (data.moveToNext() && devices.size() < 5);
      View frame = findViewById(R.id.swapcall_anim_frame);
      if (frame != null) {
        frame.setTag(devices);
      }
      showViewById(R.id.swapcall_indicator);
      enableSwapCall();
    }
    loader.unregisterListener(this);
    loader.abandon();
    if (data != null) {
      data.close();
    }
  }

  /**
   * Closes both overlays without scheduled hiding and hides the toolbar at once for the swap
   * animation.
   */
  @Override
  public void inSwapCallAnimation() {
    hidePdfSelectLayout(false);
    hideDtmfLayout(false);
    toolbar.invisible();
  }

  @Override
  public void outSwapCallAnimation() {

  }

  /**
   * The swap indicator is opaque while the toolbar is shown and faint at alpha 63 (255 / 4)
   * otherwise.
   */
  @Override
  public void onVisibleChange(int visible) {
    ImageView swapIndicator = (ImageView) findViewById(R.id.swapcall_indicator);
    if (visible == View.VISIBLE) {
      swapIndicator.setAlpha(255);
    }
    else {
      swapIndicator.setAlpha(255 / 4);
    }
  }

  private SwapListener swapListener;

  private boolean hasSwapListener;

  /**
   * One SwapListener is created lazily and reused; it handles touches on both the indicator and
   * the animation frame.
   */
  protected void enableSwapCall() {
    hasSwapListener = true;
    if (swapListener == null) {
      swapListener = new SwapListener(this, allowAutoDetect());
    }
    ImageView swapIndicator = (ImageView) findViewById(R.id.swapcall_indicator);
    swapIndicator.setOnTouchListener(swapListener);

    View swapFrame = findViewById(R.id.swapcall_anim_frame);
    swapFrame.setOnTouchListener(swapListener);
  }

  /**
   * Detaches the touch handling and lets the listener reset the frame's layout.
   */
  protected void disableSwapCall() {
    ImageView swapIndicator = (ImageView) findViewById(R.id.swapcall_indicator);
    swapIndicator.setOnTouchListener(null);

    View swapFrame = findViewById(R.id.swapcall_anim_frame);
    swapFrame.setOnTouchListener(null);
    if (swapListener != null) {
      swapListener.resetLayout((ViewGroup) swapFrame);
    }
    hasSwapListener = false;
  }

  /**
   * Auto-detection is allowed only on devices that do not use MP mute.
   */
  protected boolean allowAutoDetect() {
    return !SpeakerUtil.isDeviceUseMPMute();
  }

  /**
   * Discovered devices enable swap call. With none discovered, the devices stored in the frame tag
   * by onLoadComplete keep it enabled, and without stored devices it is disabled. hasSwapListener
   * avoids enabling or disabling twice in a row.
   */
  @Override
  public void onDataChange(List<RoomDevice> devices) {
    if (devices == null || devices.size() <= 0) {
      View frame = findViewById(R.id.swapcall_anim_frame);
      if (frame != null) {
        if (frame.getTag() instanceof List) {
          List<?> recent = (List<?>) frame.getTag();
          if (recent.size() > 0) {
            if (!hasSwapListener) {
              showViewById(R.id.swapcall_indicator);
              enableSwapCall();
            }
          }
          else if (hasSwapListener) {
            hideView(findViewById(R.id.swapcall_indicator));
            disableSwapCall();
          }
        }
        else if (hasSwapListener) {
          hideView(findViewById(R.id.swapcall_indicator));
          disableSwapCall();
        }
      }
    }
    else {
      if (!hasSwapListener) {
        showViewById(R.id.swapcall_indicator);
        enableSwapCall();
      }
    }
  }
}
