/*
 * In-call screen for the hardware decoder: onCreate wires the far-end people, content and
 * local-preview surfaces and starts a statistics poll. Engine notifications arrive in
 * onOtherCmadEvent. Each is handled by updating shared view state (mPeopleAspect, mContentShown),
 * relaying out main_frame and re-raising a ConversationEvent through the Mediator, whose listeners
 * store audio-only state and re-check the toolbar. The statistics poll is a loop: a worker on the
 * thread pool requests media statistics, the "GetSVCMediaStatisticsResp" event feeds
 * updateStatistics, and that schedules the next run. Camera mute, camera switch and hang-up run on
 * background AsyncTasks that share mCameraLock, so a camera change in progress finishes before the
 * call is ended or the local surface is torn down.
 */
package com.rallavex.cmad.mobile.android.tablet;

import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallavex.cmad.call.data.AudioStatistics;
import com.rallavex.cmad.call.data.ContentStatus;
import com.rallavex.cmad.call.data.DTMFKey;
import com.rallavex.cmad.call.data.MediaStatistics;
import com.rallavex.cmad.call.data.Resolution;
import com.rallavex.cmad.call.data.Statistics;
import com.rallavex.cmad.call.data.TotalStatistics;
import com.rallavex.cmad.call.data.VideoStatistics;
import com.rallavex.cmad.call.data.WindowId;
import com.rallavex.cmad.call.events.AudioOnlyFlagChangedEvent;
import com.rallavex.cmad.call.events.CMADEvent;
import com.rallavex.cmad.call.events.MediaControlEvent;
import com.rallavex.cmad.call.events.ResolutionChangedEvent;
import com.rallavex.cmad.call.events.SetContentStatusEvent;
import com.rallavex.cmad.call.events.TerminalStatusChangedEvent;
import com.rallavex.cmad.mobile.android.DecoderType;
import com.rallavex.cmad.mobile.android.MachineDetector;
import com.rallavex.cmad.mobile.android.TouchEventBlocker;
import com.rallavex.cmad.mobile.android.activity.ContentCallBack;
import com.rallavex.cmad.mobile.android.activity.FullscreenActivity;
import com.rallavex.cmad.mobile.android.activity.LocalCallback;
import com.rallavex.cmad.mobile.android.activity.PeopleCallBack;
import com.rallavex.cmad.mobile.android.activity.ViewDimensions;
import com.rallavex.cmad.mobile.android.callstate.Session;
import com.rallavex.cmad.mobile.android.callstate.State;
import com.rallavex.cmad.mobile.android.camera.CameraHolder;
import com.rallavex.cmad.mobile.android.service.control.MediaControllerWrapper;
import com.rallavex.cmad.mobile.android.service.control.SendDTMFKeyParams;
import com.rallavex.cmad.mobile.android.util.LauncherHelper;
import com.rallavex.cmad.mobile.android.widget.FloatLayout;
import com.rallavex.cmad.mobile.android.widget.StatisticView;
import com.rallavex.cmad.mobile.base.R;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * In-call screen for the hardware decoder (ConnectActivity opens it with the extra "terminalId").
 * One far-end people surface and one content surface share the FloatLayout main_frame: content,
 * when received, fills it from the origin (double tap zooms, drag pans) and the people video
 * shrinks to a thumbnail; the local preview sits in local_frame_layout. The toolbar, DTMF pad,
 * statistics and hang-up work as on SVCConversationActivity, without the SVC grid.
 */
public class ConversationActivity extends FullscreenActivity {

    private static final Logger LOGGER = Logger
            .getLogger(ConversationActivity.class.getName());

    /** Percent loss and jitter levels of the network indicator (yellow from 1, red from 2). */
    private static final int VIDEO_THRESHOLD1 = 3;
    private static final int VIDEO_THRESHOLD2 = 8;
    /**
     * Audio tolerates more loss than video: a stream losing 20 percent shows yellow for audio (15
     * to 29) but red for video (8 and up).
     */
    private static final int AUDIO_THRESHOLD1 = 15;
    private static final int AUDIO_THRESHOLD2 = 30;
    /**
     * Jitter levels are shared by audio and video, so a jitter of 50 on any stream is yellow and
     * 70 or more is red.
     */
    private static final int JITTER_THRESHOLD1 = 40;
    private static final int JITTER_THRESHOLD2 = 70;

    /**
     * Video channel whose encrypted flag, like that of the "ARX" audio channel, turns on the lock
     * icon in updateStatistics.
     */
    private static final String PVRX_CHANNEL_NAME = "PVRX";

    /** Milliseconds between statistics polls. */
    private static final int STATISTICS_UPDATE_INTERVAL = 2000;

    /**
     * Taken from the intent extra and possibly null. Used for DTMF and statistics requests;
     * toggleCallStatistics will not open the panel without it.
     */
    private String mTerminalId;
    /**
     * Built in onCreate with recording on, so the preview also feeds the engine. Mute, switch and
     * teardown reach it under mCameraLock.
     */
    private LocalCallback mLocalCallback;
    private Toolbar toolbar;
    private SpeakerUtil speakerUtil;
    private GestureDetector mGestureDetector;
    /**
     * Dispatches ConversationEvents per event class to listeners registered with insertAtFirst or
     * insertAtLast. initMediator fills it before onCreate raises the first event.
     */
    private final Mediator mediator = new Mediator();

    /**
     * Its size, not the window's, drives layoutVideoViews; the layout listener added in onCreate
     * watches it.
     */
    private ViewGroup mMainFrame;
    private SurfaceView mPeopleView;
    private SurfaceView mContentView;
    private SurfaceView mLocalView;
    private StatisticView mCallStatisticsView;
    private ImageView mStatisticsCloseBtn;
    /**
     * Created by the first layout pass that shows content. Its zoom state decides whether later
     * layouts may move the content view.
     */
    private ContentMainViewClickListener mContentClickListener;

    /** Aspect of the far-end people video, 16:9 until the first resolution arrives. */
    private Rect mPeopleAspect = new Rect(0, 0, ViewDimensions.MAIN_WIDTH16x9,
            ViewDimensions.MAIN_HEIGHT16x9);
    /**
     * True from the first CONTENT resolution event until a content status other than IS_RECEIVING
     * arrives.
     */
    private boolean mContentShown = false;

    /** Serialises camera input changes, local surface teardown and ending the call. */
    private final Object mCameraLock = new Object();

    /**
     * Makes session.ready() run once per activity, although onResume runs on every return to the
     * screen.
     */
    private boolean beginned = false;
    /**
     * Set by endCall. From then on Back is swallowed without raising a BackEvent.
     */
    private boolean isEndingCall = false;
    /**
     * Volatile because the UI thread, the endCall task and onDestroy all write it, and
     * updateStatistics reads it to decide whether to schedule another poll.
     */
    private volatile boolean mKeepRefreshMediaStatistic = true;
    /**
     * Reused for every poll. onDestroy sets it to null, so a response arriving after that
     * schedules nothing.
     */
    private MediaStatisticWork mQueryMediaStatisticWorker;

    /**
     * Fits view inside parent at the aspect of the given rect (letterbox, centred) by updating its
     * LayoutParams. Callers run it from onLayoutChange, so the params are set only when they
     * change. Nothing happens before the parent has been laid out.
     */
    public static void adjustSurfaceViewSize(SurfaceView view, Rect aspect, View parent) {
        // A missing view, aspect or parent leaves the layout unchanged instead of failing.
        if (view == null || aspect == null || parent == null) {
            return;
        }
        // The area excludes padding; the rect from fitRect is relative to the padded area's
        // top-left corner, as applyBounds expects.
        int areaWidth = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        int areaHeight = parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom();
        Rect fit = fitRect(aspect, areaWidth, areaHeight);
        if (fit != null) {
            applyBounds(view, fit, areaWidth, areaHeight);
        }
    }

    /**
     * The largest rect of the aspect's shape inside areaWidth x areaHeight, centred; null when any
     * size is not positive.
     */
    private static Rect fitRect(Rect aspect, int areaWidth, int areaHeight) {
        // Fits by width first, then by height if too tall. For a 1280x720 aspect in a 1000x700
        // area: height = 1000*720/1280 = 562, which fits, so the result is (0, 69, 1000, 631). In
        // a 1000x500 area, 562 is too tall, so height is 500, width 500*1280/720 = 888, and the
        // result is (56, 0, 944, 500).
        int aspectWidth = aspect.width();
        int aspectHeight = aspect.height();
        if (aspectWidth <= 0 || aspectHeight <= 0 || areaWidth <= 0 || areaHeight <= 0) {
            return null;
        }
        int width = areaWidth;
        // The product is taken in long, so large sizes cannot overflow int before the division;
        // the quotient always fits back in int.
        int height = (int) ((long) areaWidth * aspectHeight / aspectWidth);
        if (height > areaHeight) {
            height = areaHeight;
            width = (int) ((long) areaHeight * aspectWidth / aspectHeight);
        }
        int left = (areaWidth - width) / 2;
        int top = (areaHeight - height) / 2;
        return new Rect(left, top, left + width, top + height);
    }

    /**
     * Sets the view's size and position (x/y in a FloatLayout, margins otherwise)
     * and calls setLayoutParams only when something differs.
     */
    private static void applyBounds(View view, Rect bounds, int areaWidth, int areaHeight) {
        // A view without layout params is left as it is.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            return;
        }
        // Compared before the fields are overwritten, so changed reflects the old values.
        boolean changed = lp.width != bounds.width() || lp.height != bounds.height();
        lp.width = bounds.width();
        lp.height = bounds.height();
        // FloatLayout children are placed by x/y. Margin-based parents get right and bottom
        // margins that fill the rest of the area: bounds (56, 0, 944, 500) in a 1000x500 area give
        // margins 56, 0, 56, 0.
        if (lp instanceof FloatLayout.LayoutParams) {
            FloatLayout.LayoutParams p = (FloatLayout.LayoutParams) lp;
            changed |= p.x != bounds.left || p.y != bounds.top;
            p.x = bounds.left;
            p.y = bounds.top;
        } else if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) lp;
            int right = areaWidth - bounds.right;
            int bottom = areaHeight - bounds.bottom;
            changed |= p.leftMargin != bounds.left || p.topMargin != bounds.top
                    || p.rightMargin != right || p.bottomMargin != bottom;
            p.setMargins(bounds.left, bounds.top, right, bottom);
        }
        // Only a real change requests a new layout. This matters because layoutVideoViews runs
        // after layout changes and would otherwise keep triggering them.
        if (changed) {
            view.setLayoutParams(lp);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The FullscreenActivity window features must be requested before setContentView below.
        super.onCreate(savedInstanceState);

        // Listeners must be in place before the AudioEvent raised later in onCreate.
        initMediator();
        setContentView(R.layout.conversation);

        // Without a session there is no call to show.
        if (getSession() == null) {
            finish();
            return;
        }
        // Null when the extra is absent; DTMF and statistics calls then carry a null id.
        mTerminalId = getIntent().getStringExtra("terminalId");

        // far-end people and content video, decoded by the hardware decoder
        mMainFrame = (ViewGroup) findViewById(R.id.main_frame);
        mPeopleView = (SurfaceView) findViewById(R.id.videoView);
        // Only the people and local surfaces are media overlays, so the people thumbnail is drawn
        // above the content surface that fills main_frame.
        mPeopleView.setZOrderMediaOverlay(true);
        mPeopleView.getHolder().addCallback(new PeopleCallBack());
        mContentView = (SurfaceView) findViewById(R.id.thumb_frame);
        mContentView.getHolder().addCallback(new ContentCallBack());
        // Hidden until onResolutionChanged reports content.
        mContentView.setVisibility(View.GONE);
        mMainFrame.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                    int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Only size changes trigger a relayout. The relayout is posted rather than run
                // inside this callback, because applyBounds calls setLayoutParams.
                if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                    v.post(new Runnable() {
                        @Override
                        public void run() {
                            layoutVideoViews();
                        }
                    });
                }
            }
        });

        // local preview
        mLocalView = (SurfaceView) findViewById(R.id.local_frame);
        mLocalView.setZOrderMediaOverlay(true);
        // true: in a call the camera also feeds the engine, not just the preview.
        mLocalCallback = LocalCallback.newInstance(true);
        SurfaceHolder localHolder = mLocalView.getHolder();
        // The preview buffer stays 320x240 whatever size the view is laid out at.
        localHolder.setFixedSize(320, 240);
        localHolder.addCallback(mLocalCallback);
        localHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        Chronometer chrono = (Chronometer) findViewById(R.id.timer_chrono);
        // The chronometer base is not set, so the timer counts from when the view was created, not
        // from the start of the call.
        chrono.start();
        TextView callTypeView = (TextView) findViewById(R.id.call_type_view);
        callTypeView.setText(getSession().getCallType().toString());

        // Every toolbar button goes to mToolbarListener, which tells them apart by view id.
        toolbar = new Toolbar(findViewById(R.id.conversation_toolbar_layout), this);
        toolbar.setAllButtonOnClickListener(mToolbarListener);
        // Neither hiding the local preview nor sending content is offered on this screen.
        findViewById(R.id.hidelocal_btn).setVisibility(View.GONE);
        findViewById(R.id.content_send_btn).setVisibility(View.GONE);

        // the DTMF pad must not pop up the soft input
        EditText dtmfPadInfo = (EditText) findViewById(R.id.dtmf_info);
        // With TYPE_NULL no keyboard appears; keys reach the field only as the KeyEvents that
        // onNumberBtnClick dispatches.
        dtmfPadInfo.setInputType(InputType.TYPE_NULL);

        // The icons start from the static Session flags, so a mute set before this screen opened
        // is shown correctly.
        displayMuteStatus();
        displayVideoMuteStatus();
        displayCameraFrontBackStatus();
        // Sent through the mediator so the flag is stored in the session, the audio-only views are
        // shown and the toolbar is re-checked in one step.
        mediator.onEvent(AudioEvent.class,
                new AudioEvent(this, getSession().isAudioOnly()));

        initCallStatisticView();
        mQueryMediaStatisticWorker = new MediaStatisticWork();
        // The first poll runs at once; each later poll is scheduled by updateStatistics when a
        // response arrives.
        queryStatisticsAsync(0);

        // Fed only from onTouchEvent, i.e. touches that no child view consumed.
        mGestureDetector = new GestureDetector(this,
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        // While an overlay is open a tap keeps the toolbar shown.
                        if (!isDtmfShown() && !isStatisticShown()) {
                            // A tap that shows the toolbar also schedules it to hide again.
                            toolbar.changeVisibility();
                            if (toolbar.isVisible()) {
                                toolbar.invisibleLater();
                            }
                        } else {
                            toolbar.visible();
                        }
                        return true;
                    }
                });

        // Its speaker changes are undone by resetSpeakerStatus in onDestroy.
        speakerUtil = new SpeakerUtil(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume; the beginned flag keeps session.ready() to once.
        beginConversation();
    }

    /**
     * Releases the notification thread that waits in Session.readyWait() after "Connected"; once
     * per activity instance.
     */
    private void beginConversation() {
        Session session = getSession();
        if (!beginned && session != null) {
            session.ready();
            beginned = true;
        }
    }

    @Override
    protected void onDestroy() {
        // The worker is dropped first, so a response that arrives later finds no worker, and the
        // flag stops further scheduling.
        mQueryMediaStatisticWorker = null;
        mKeepRefreshMediaStatistic = false;
        if (speakerUtil != null) {
            // Null when onCreate finished early because there was no session.
            speakerUtil.resetSpeakerStatus();
        }
        super.onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before the detector exists (early finish in onCreate), touches are reported as not
        // handled.
        return mGestureDetector != null && mGestureDetector.onTouchEvent(event);
    }

    @Override
    public void onDisconnected(TerminalStatusChangedEvent terminalStatusChangeEvent) {
        // Stops the poll before the screen goes away.
        mKeepRefreshMediaStatistic = false;
        if (mLocalCallback != null) {
            // Set first, so the surfaceDestroyed(null) below releases the camera rather than only
            // stopping its preview. The lock keeps it from overlapping a mute or switch running in
            // the background.
            mLocalCallback.setDisconnectCamera(true);
            synchronized (mCameraLock) {
                mLocalCallback.surfaceDestroyed(null);
            }
        }
        // This screen closes and the disconnected screen opens with the same status event.
        finish();
        LauncherHelper.go2Disconnect(this, terminalStatusChangeEvent);
    }

    @Override
    public void onOtherCmadEvent(CMADEvent e) {
        // The base class sees every event first; this method then picks by message text.
        super.onOtherCmadEvent(e);
        final String msg = e.getMessage();

        if ("ResolutionChanged".equals(msg)) {
            onResolutionChanged((ResolutionChangedEvent) e);
        } else if ("contentStatusChanged".equals(msg)) {
            onContentStatusChanged((SetContentStatusEvent) e);
        } else if ("AudioOnlyFlagChanged".equals(msg)) {
            mediator.onEvent(AudioEvent.class, new AudioEvent(this,
                    ((AudioOnlyFlagChangedEvent) e).isAudioOnlyFlag()));
        } else if ("GetSVCMediaStatisticsResp".equals(msg)) {
            // The response result is expected to be the statistics list; a null list is logged in
            // updateStatistics.
            @SuppressWarnings("unchecked")
            List<Statistics> mediaStatistics = (List<Statistics>) ((MediaControlEvent) e)
                    .getResult();
            updateStatistics(mediaStatistics);
        } else if ("shownovideopicture".equals(msg)) {
            // Stored and shown directly here, not through an AudioEvent.
            displayAudioOnly(true);
            getSession().setAudioOnly(true);
        } else if ("FarSiteMuteStatusChanged".equals(msg)) {
            displayMuteStatus();
        } else if (LOGGER.isLoggable(Level.INFO)) {
            LOGGER.info("ignored event: " + msg);
        }
    }

    private void initMediator() {
        // Added last, so the overlay listeners inserted at the front close first.
        mediator.insertAtLast(BackEvent.class, new ConversationEventListener<BackEvent>() {
            @Override
            public boolean onEvent(BackEvent event) {
                showBackCancelDialog();
                return true;
            }
        });

        // Inserted ahead of the toolbar listener that adjustToolbarOn adds for AudioEvent below.
        mediator.insertAtLast(AudioEvent.class, new ConversationEventListener<AudioEvent>() {
            @Override
            public boolean onEvent(AudioEvent event) {
                getSession().setAudioOnly(event.isAudioOnly());
                displayAudioOnly(event.isAudioOnly());
                return true;
            }
        });

        // Each of these event classes gets a listener that re-checks whether the hide-local button
        // can be used.
        adjustToolbarOn(AudioEvent.class);
        adjustToolbarOn(ResolutionChangeEvent.class);
        adjustToolbarOn(ContentStatusChangeEvent.class);
        adjustToolbarOn(ZoomViewEvent.class);
        adjustToolbarOn(ResizeSurfaceViewEvent.class);
    }

    /**
     * The type parameter ties the listener to the event class it is registered under.
     */
    private <T extends ConversationEvent> void adjustToolbarOn(Class<T> type) {
        mediator.insertAtLast(type, new ConversationEventListener<T>() {
            @Override
            public boolean onEvent(T event) {
                if (toolbar != null) {
                    toolbar.adjustHideLocalButtonAccessibility();
                }
                return true;
            }
        });
    }

    /** Back asks before hanging up; Back on the dialog itself only closes it. */
    private void showBackCancelDialog() {
        // The dialog is built in code: a message and yes/no buttons.
        final BackCancelDialog dialog = new BackCancelDialog(this, R.style.dialog);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView message = new TextView(this);
        message.setText(R.string.EXIT_CALL_PROMPT);
        message.setPadding(24, 24, 24, 24);
        content.addView(message);
        LinearLayout buttons = new LinearLayout(this);
        Button yes = new Button(this);
        yes.setText(com.rallavex.cmad.mobile.android.tegra2.R.string.RPM_YES);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The end-call button is disabled before hanging up, so the toolbar cannot start a
                // second hang-up.
                toolbar.disableEndCallBtn();
                endCall();
            }
        });
        Button no = new Button(this);
        no.setText(R.string.NO);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        buttons.addView(yes);
        buttons.addView(no);
        content.addView(buttons);
        dialog.setContentView(content);
        // Only the buttons or Back close it.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        // Back is always consumed; while the call is ending it does nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isEndingCall) {
                mediator.onEvent(BackEvent.class, new BackEvent(this));
            }
        } else {
            // On devices where SpeakerUtil mutes through the media player, volume up first unmutes
            // the speaker; the key is then handled as usual.
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP && SpeakerUtil.isDeviceUseMPMute()) {
                speakerUtil.unmuteSpeaker();
            }
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    private void onResolutionChanged(ResolutionChangedEvent event) {
        WindowId windowId = event.getWindowId();
        if (windowId == WindowId.REMOTE_VIDEO) {
            // Non-positive sizes keep the previous aspect. mPeopleAspect therefore always has a
            // positive width, which layoutVideoViews divides by.
            if (event.getWidth() > 0 && event.getHeight() > 0) {
                mPeopleAspect = new Rect(0, 0, event.getWidth(), event.getHeight());
            }
        } else if (windowId == WindowId.CONTENT) {
            // The session marks content as received before listeners hear of it.
            mContentShown = true;
            mContentView.setVisibility(View.VISIBLE);
        }
        // Relayout uses the new aspect or visibility; the mediator then lets the toolbar adjust.
        layoutVideoViews();
        mediator.onEvent(ResolutionChangeEvent.class, new ResolutionChangeEvent(this));
    }

    /**
     * The session still holds the previous status while this runs (it updates after its
     * listeners).
     */
    private void onContentStatusChanged(SetContentStatusEvent event) {
        // The new status comes from the event; getContentStatus still returns the old one here.
        ContentStatus newStatus = (ContentStatus) event.getResult();
        LOGGER.info("content status: " + getSession().getContentStatus() + " -> " + newStatus);
        // Content is shown by a resolution event but hidden by a status event: anything other than
        // IS_RECEIVING removes it.
        if (mContentShown && !ContentStatus.IS_RECEIVING.equals(newStatus)) {
            mContentShown = false;
            mContentView.setVisibility(View.GONE);
            layoutVideoViews();
        }
        mediator.onEvent(ContentStatusChangeEvent.class, new ContentStatusChangeEvent(this));
    }

    /**
     * Without content the people video fills main_frame (letterboxed). With content, the content
     * fills it from the origin, as ContentMainViewClickListener pans and zooms from there, and the
     * people video becomes a thumbnail in the top right corner. A zoomed content view is left
     * alone unless its size changes.
     */
    private void layoutVideoViews() {
        // Called from the layout listener, which can fire before onCreate has set the frame.
        if (mMainFrame == null) {
            return;
        }
        int areaWidth = mMainFrame.getWidth();
        int areaHeight = mMainFrame.getHeight();
        // Before the first layout pass the frame has no size, so there is nothing to fit.
        if (areaWidth <= 0 || areaHeight <= 0) {
            return;
        }
        if (mContentShown) {
            Resolution contentResolution = getSession() == null ? null
                    : getSession().getContentResolution();
            // Without a known content resolution the content is fitted as 16:9.
            Rect aspect = contentResolution == null
                    ? new Rect(0, 0, ViewDimensions.MAIN_WIDTH16x9, ViewDimensions.MAIN_HEIGHT16x9)
                    : new Rect(0, 0, contentResolution.getWidth(), contentResolution.getHeight());
            Rect fit = fitRect(aspect, areaWidth, areaHeight);
            if (fit != null) {
                // Anchors the fitted rect at the top-left corner: 1280x720 content in a 1000x700
                // frame gets (0, 0, 1000, 562) instead of (0, 69, 1000, 631).
                fit.offsetTo(0, 0);
                // The fitted size is the base size the click listener zooms and pans from.
                Resolution fitted = new Resolution(fit.width(), fit.height());
                ViewGroup.LayoutParams lp = mContentView.getLayoutParams();
                // the first content is fitted whatever size the layout gave the view
                boolean zoomed = mContentClickListener != null && lp instanceof FloatLayout.LayoutParams
                        && mContentClickListener.isZoom((FloatLayout.LayoutParams) lp);
                if (mContentClickListener == null) {
                    mContentClickListener = new ContentMainViewClickListener(fitted, mediator);
                    mContentView.setOnTouchListener(mContentClickListener);
                }
                // The base size is refreshed on every layout, even when a zoomed view keeps its
                // bounds.
                mContentClickListener.updateResolucation(fitted);
                if (!zoomed) {
                    applyBounds(mContentView, fit, areaWidth, areaHeight);
                }
            }
            // The thumb is never wider than the frame. Its height follows the people aspect: a
            // 240-wide thumb with a 1280x720 aspect is 135 high, placed at (areaWidth-240, 0,
            // areaWidth, 135).
            int thumbWidth = Math.min(ViewDimensions.THUMB_WIDTH, areaWidth);
            int thumbHeight = thumbWidth * mPeopleAspect.height() / mPeopleAspect.width();
            applyBounds(mPeopleView, new Rect(areaWidth - thumbWidth, 0, areaWidth, thumbHeight),
                    areaWidth, areaHeight);
        } else {
            // Without content, the people video is centred and letterboxed in the whole frame.
            Rect fit = fitRect(mPeopleAspect, areaWidth, areaHeight);
            if (fit != null) {
                applyBounds(mPeopleView, fit, areaWidth, areaHeight);
            }
        }
        // Raised on every layout that got this far, whether or not any bounds changed.
        mediator.onEvent(ResizeSurfaceViewEvent.class, new ResizeSurfaceViewEvent(this));
    }

    /**
     * Audio only disconnects the camera and hides the video areas and the video buttons.
     */
    private void displayAudioOnly(boolean audioOnly) {
        View localFrame = findViewById(R.id.local_frame_layout);
        ImageView audioOnlyPic = (ImageView) findViewById(R.id.audio_only_pic);
        ImageButton switchBtn = (ImageButton) findViewById(R.id.switch_btn);
        ImageButton videoMuteBtn = (ImageButton) findViewById(R.id.video_mute_btn);
        if (audioOnly) {
            // Set first, so that a later surfaceDestroyed releases the camera instead of only
            // stopping its preview.
            if (mLocalCallback != null) {
                mLocalCallback.setDisconnectCamera(true);
            }
            // INVISIBLE rather than GONE keeps main_frame laid out with its size, so
            // layoutVideoViews still works while audio only is on.
            mMainFrame.setVisibility(View.INVISIBLE);
            localFrame.setVisibility(View.INVISIBLE);
            audioOnlyPic.setVisibility(View.VISIBLE);
            switchBtn.setVisibility(View.GONE);
            videoMuteBtn.setVisibility(View.GONE);
        } else {
            if (mLocalCallback != null) {
                mLocalCallback.setDisconnectCamera(false);
            }
            mMainFrame.setVisibility(View.VISIBLE);
            localFrame.setVisibility(View.VISIBLE);
            audioOnlyPic.setVisibility(View.INVISIBLE);
            // The switch button returns only when the device has more than one camera.
            if (CameraHolder.supportMultipleCamera()) {
                switchBtn.setVisibility(View.VISIBLE);
            }
            videoMuteBtn.setVisibility(View.VISIBLE);
        }
    }

    private void displayMuteStatus() {
        ImageButton muteBtn = (ImageButton) findViewById(R.id.mute_btn);
        View nearMute = findViewById(R.id.near_mute);
        // Mute is a static Session flag, so it is the same state the rest of the app reads.
        if (Session.isMute()) {
            muteBtn.setImageResource(R.drawable.toolbar_mute_on_style);
            nearMute.setVisibility(View.VISIBLE);
        } else {
            muteBtn.setImageResource(R.drawable.toolbar_mute_style);
            nearMute.setVisibility(View.INVISIBLE);
        }
    }

    private void displayVideoMuteStatus() {
        ImageButton videoMuteBtn = (ImageButton) findViewById(R.id.video_mute_btn);
        View videoMuteView = findViewById(R.id.video_mute);
        if (Session.isVideoMute()) {
            videoMuteBtn.setImageResource(R.drawable.enable_camera);
            videoMuteView.setVisibility(View.VISIBLE);
        } else {
            videoMuteBtn.setImageResource(R.drawable.disable_camera);
            videoMuteView.setVisibility(View.INVISIBLE);
        }
    }

    private void displayCameraFrontBackStatus() {
        ImageButton switchBtn = (ImageButton) findViewById(R.id.switch_btn);
        if (CameraHolder.supportMultipleCamera()) {
            int currentCamera = getSession().getCurrentCamera();
            // The icon shows the camera a tap would switch to: front (1) shows the back icon,
            // primary (0) the front icon; other values leave the icon as it is.
            if (currentCamera == 1) {
                switchBtn.setImageResource(R.drawable.toolbar_camera_back_btn_style);
            } else if (currentCamera == 0) {
                switchBtn.setImageResource(R.drawable.toolbar_camera_front_btn_style);
            }
        } else {
            switchBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Both camera buttons stay disabled until the background change ends, in onPostExecute or
     * onCameraOpen.
     */
    private void onPreCameraChange() {
        findViewById(R.id.switch_btn).setEnabled(false);
        findViewById(R.id.video_mute_btn).setEnabled(false);
    }

    private void onPostCameraChange() {
        findViewById(R.id.switch_btn).setEnabled(true);
        findViewById(R.id.video_mute_btn).setEnabled(true);
    }

    public boolean isDtmfShown() {
        View dtmfLayout = findViewById(R.id.dtmf_pad_layout);
        return dtmfLayout != null && dtmfLayout.getVisibility() == View.VISIBLE;
    }

    public boolean isStatisticShown() {
        return mCallStatisticsView != null
                && mCallStatisticsView.getVisibility() == View.VISIBLE;
    }

    /**
     * Put at the front of the Back listeners while the pad is open, so Back closes the pad first.
     */
    private final ConversationEventListener<BackEvent> hideDtmfListener = new ConversationEventListener<BackEvent>() {
        @Override
        public boolean onEvent(BackEvent event) {
            hideDtmfLayout();
            return false;
        }
    };

    /**
     * Put at the front while statistics are shown; toggling them while shown closes them.
     */
    private final ConversationEventListener<BackEvent> hideStatisticsListener = new ConversationEventListener<BackEvent>() {
        @Override
        public boolean onEvent(BackEvent event) {
            toggleCallStatistics();
            return false;
        }
    };

    private void showDtmfLayout() {
        findViewById(R.id.dtmf_pad_layout).setVisibility(View.VISIBLE);
        ((ImageButton) findViewById(R.id.switch_dtmf_pad))
                .setImageResource(R.drawable.toolbar_pad_off_style);
        // insertAtFirst lets this overlay take Back before the hang-up dialog listener.
        mediator.insertAtFirst(BackEvent.class, hideDtmfListener);
        toolbar.visible();
    }

    private void hideDtmfLayout() {
        // Removed whatever closed the pad (its button or Back), so later Back presses do not reach
        // it.
        mediator.remove(BackEvent.class, hideDtmfListener);
        findViewById(R.id.dtmf_pad_layout).setVisibility(View.GONE);
        ((ImageButton) findViewById(R.id.switch_dtmf_pad))
                .setImageResource(R.drawable.toolbar_pad_style);
        // the pad opens empty next time
        ((EditText) findViewById(R.id.dtmf_info)).setText("");
        // The toolbar stays up while the statistics panel is still open.
        if (!isStatisticShown()) {
            toolbar.invisibleLater();
        }
    }

    /**
     * Key buttons of the DTMF pad call this (android:onClick); their text names the key.
     */
    public void onNumberBtnClick(View v) {
        String text = ((Button) v).getText().toString();
        int keyCode;
        DTMFKey dtmfKey;
        // Maps the button text to both a key code for the echo and a DTMFKey for the engine.
        if ("*".equals(text)) {
            keyCode = KeyEvent.KEYCODE_STAR;
            dtmfKey = DTMFKey.STAR;
        } else if ("#".equals(text)) {
            keyCode = KeyEvent.KEYCODE_POUND;
            dtmfKey = DTMFKey.POUND;
        } else if (text.length() == 1 && text.charAt(0) >= '0' && text.charAt(0) <= '9') {
            int digit = text.charAt(0) - '0';
            // Key codes 0 to 9 are consecutive, so "7" gives KEYCODE_0 + 7 = KEYCODE_7 and
            // DIGIT_KEYS[7] = SEVEN.
            keyCode = KeyEvent.KEYCODE_0 + digit;
            dtmfKey = DIGIT_KEYS[digit];
        } else {
            // Any other button text sends nothing.
            return;
        }
        // echo the key into dtmf_info
        View editText = v.getRootView().findViewById(R.id.dtmf_info);
        // A down/up pair makes the field append the character as if typed.
        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        // The key is sent to the engine for the terminal this screen was opened with.
        getCmadApp().getCallControllerWrapper()
                .sendDTMFKey(new SendDTMFKeyParams(dtmfKey, mTerminalId));
        LOGGER.info("send DTMF key " + dtmfKey + " terminalId " + mTerminalId);
    }

    /**
     * Indexed by digit value, so the order must stay ZERO through NINE.
     */
    private static final DTMFKey[] DIGIT_KEYS = { DTMFKey.ZERO, DTMFKey.ONE, DTMFKey.TWO,
            DTMFKey.THREE, DTMFKey.FOUR, DTMFKey.FIVE, DTMFKey.SIX, DTMFKey.SEVEN, DTMFKey.EIGHT,
            DTMFKey.NINE };

    private void initCallStatisticView() {
        mCallStatisticsView = (StatisticView) findViewById(R.id.call_statistics);
        mCallStatisticsView.setOnTouchListener(new TouchEventBlocker());
        mStatisticsCloseBtn = (ImageView) findViewById(R.id.statistics_close_btn);
        View.OnClickListener toggle = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored while the toolbar animates, except the close button, which
                // always works.
                if (!toolbar.isAnimationing() || v.getId() == R.id.statistics_close_btn) {
                    toggleCallStatistics();
                }
            }
        };
        mStatisticsCloseBtn.setOnClickListener(toggle);
        findViewById(R.id.network_indicator).setOnClickListener(toggle);
    }

    /**
     * Opens only while hidden and with a terminal id; otherwise closes.
     */
    private void toggleCallStatistics() {
        ImageButton statButton = (ImageButton) findViewById(R.id.toggle_call_statistics);
        // Opens only while hidden and with a terminal id; every other call closes the panel,
        // including a call made while it is already closed.
        if (!isStatisticShown() && mTerminalId != null) {
            mCallStatisticsView.setVisibility(View.VISIBLE);
            mStatisticsCloseBtn.setVisibility(View.VISIBLE);
            statButton.setImageResource(toolbar.getStatButtonOnImageResourceId());
            // At the front of the Back listeners, so Back closes the panel before reaching the
            // hang-up dialog.
            mediator.insertAtFirst(BackEvent.class, hideStatisticsListener);
            toolbar.visible();
        } else {
            mCallStatisticsView.setVisibility(View.GONE);
            mStatisticsCloseBtn.setVisibility(View.GONE);
            statButton.setImageResource(toolbar.getStatButtonOffImageResourceId());
            mediator.remove(BackEvent.class, hideStatisticsListener);
            // The toolbar auto-hides only when no overlay remains open.
            if (!isDtmfShown()) {
                toolbar.invisibleLater();
            }
        }
    }

    private void queryStatisticsAsync(int interval) {
        // Read once, because onDestroy may set the field to null at any time.
        MediaStatisticWork worker = mQueryMediaStatisticWorker;
        if (worker != null) {
            worker.setInterval(interval);
            // Runs on the shared pool; the worker sleeps for its interval there before polling.
            AsyncTask.THREAD_POOL_EXECUTOR.execute(worker);
        }
    }

    /**
     * Each statistics response schedules the next poll while polling is on.
     */
    private void updateStatistics(List<Statistics> mediaStatistics) {
        // The next poll is scheduled before the data is checked, so a null response does not stop
        // the loop.
        if (mKeepRefreshMediaStatistic) {
            queryStatisticsAsync(STATISTICS_UPDATE_INTERVAL);
        }
        if (mediaStatistics == null) {
            LOGGER.severe("updateStatistics, mediaStatistics is null");
            return;
        }
        boolean aesOn = false;
        // The loop stops at the first stream that reports encryption: a total with FECC
        // encryption, or the PVRX video or ARX audio channel.
        for (Statistics s : mediaStatistics) {
            if (s instanceof TotalStatistics
                    && TextUtils.equals(((TotalStatistics) s).getFeccEncrypt(), "true")) {
                aesOn = true;
            } else if (s instanceof VideoStatistics
                    && PVRX_CHANNEL_NAME.equals(((VideoStatistics) s).getChannelName())
                    && TextUtils.equals(((VideoStatistics) s).getEncrypted(), "true")) {
                aesOn = true;
            } else if (s instanceof AudioStatistics
                    && "ARX".equals(((AudioStatistics) s).getChannelName())
                    && TextUtils.equals(((AudioStatistics) s).getEncrypted(), "true")) {
                aesOn = true;
            }
            if (aesOn) {
                break;
            }
        }
        // The indicator is updated on every response; the panel only while visible.
        updateNetworkIndicator(mediaStatistics);
        if (isStatisticShown()) {
            mCallStatisticsView.update(mediaStatistics);
        }
        ImageView aesImg = (ImageView) findViewById(R.id.main_aes_status_incall);
        if (aesImg != null) {
            // Lock when any checked stream is encrypted, unlock otherwise; the view may be absent
            // in this layout.
            aesImg.setImageResource(aesOn ? R.drawable.toolbar_lock : R.drawable.toolbar_unlock);
        }
    }

    private static int parseInt(String text) {
        try {
            // Null and non-numeric text both throw NumberFormatException and count as 0, which is
            // below every threshold.
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Red wins over yellow across all streams; loss levels depend on the stream type, jitter
     * levels do not.
     */
    private void updateNetworkIndicator(List<Statistics> mediaStatistics) {
        boolean yellow = false;
        boolean red = false;
        // Only MediaStatistics entries count. Example: video with loss "5" and jitter "20" is
        // yellow; an audio stream with jitter "75" then makes the whole indicator red.
        for (Statistics s : mediaStatistics) {
            if (s instanceof MediaStatistics) {
                MediaStatistics stat = (MediaStatistics) s;
                boolean video = stat instanceof VideoStatistics;
                int lost = parseInt(stat.getLostPercentag());
                if (lost >= (video ? VIDEO_THRESHOLD2 : AUDIO_THRESHOLD2)) {
                    red = true;
                } else if (lost >= (video ? VIDEO_THRESHOLD1 : AUDIO_THRESHOLD1)) {
                    yellow = true;
                }
                int jitter = parseInt(stat.getJitter());
                if (jitter >= JITTER_THRESHOLD2) {
                    red = true;
                } else if (jitter >= JITTER_THRESHOLD1) {
                    yellow = true;
                }
            }
        }
        // The stat button images chosen here are also used by toggleCallStatistics.
        ImageView indicator = (ImageView) findViewById(R.id.network_indicator);
        if (red) {
            indicator.setImageResource(R.drawable.signal_indicator_red);
            indicator.setVisibility(View.VISIBLE);
            toolbar.setStatButtonOffImageResourceId(R.drawable.toolbar_status_red_style);
            toolbar.setStatButtonOnImageResourceId(R.drawable.toolbar_status_red_on_style);
        } else if (yellow) {
            indicator.setImageResource(R.drawable.signal_indicator_yellow);
            indicator.setVisibility(View.VISIBLE);
            toolbar.setStatButtonOffImageResourceId(R.drawable.toolbar_status_yellow_style);
            toolbar.setStatButtonOnImageResourceId(R.drawable.toolbar_status_yellow_on_style);
        } else {
            // Green does not change the indicator's visibility.
            indicator.setImageResource(R.drawable.signal_indicator_green);
            toolbar.setStatButtonOffImageResourceId(R.drawable.toolbar_status_style);
            toolbar.setStatButtonOnImageResourceId(R.drawable.toolbar_status_on_style);
        }
        ((ImageButton) findViewById(R.id.toggle_call_statistics)).setImageResource(
                isStatisticShown() ? toolbar.getStatButtonOnImageResourceId()
                        : toolbar.getStatButtonOffImageResourceId());
    }

    /**
     * Sleeps the interval, then asks for media statistics and, until that once succeeds, for the
     * call statistics; only while the session is connected.
     */
    final class MediaStatisticWork implements Runnable {

        /**
         * Milliseconds to sleep before polling; 0 polls at once. queryStatisticsAsync resets it
         * before each run.
         */
        private int mInterval;

        /**
         * Cleared once getCallStatistics reports success; after that only media statistics are
         * requested.
         */
        private boolean needCallStatisticsToServer = true;

        @Override
        public void run() {
            if (mInterval > 0) {
                try {
                    // An interrupt only cuts the sleep short; the poll still runs.
                    Thread.sleep(mInterval);
                } catch (InterruptedException e) {
                    // NOP
                }
            }
            Session session = getCmadApp().getCurrentSession();
            // No request is sent once the activity is finishing, there is no session, or the call
            // is not CONNECTED, so the poll loop ends there.
            if (!isFinishing() && session != null && session.getState() == State.CONNECTED) {
                getCmadApp().getMediaControllerWrapper().GetSVCMediaStatistics(mTerminalId);
                if (needCallStatisticsToServer) {
                    // A false result leaves the flag set, so the next run asks again.
                    needCallStatisticsToServer = !getCmadApp().getCallControllerWrapper()
                            .getCallStatistics(mTerminalId);
                }
            }
        }

        public void setInterval(int interval) {
            this.mInterval = interval;
        }
    }

    /**
     * isEndingCall is set on the UI thread at once; the hang-up waits for a running camera change.
     */
    private void endCall() {
        // Set before the background work, so a Back pressed at once is already ignored.
        isEndingCall = true;
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // Polling stops before the hang-up, so a response does not schedule more polls.
                mKeepRefreshMediaStatistic = false;
                synchronized (mCameraLock) {
                    getCmadApp().endCall();
                }
                return null;
            }
        }.execute();
    }

    private void onVideoMuteClick() {
        final MediaControllerWrapper mc = getCmadApp().getMediaControllerWrapper();
        final Session session = getSession();
        // Buttons are disabled before the task; onPostExecute re-enables them.
        onPreCameraChange();
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // The state is read once in the background; the new state is its inverse.
                boolean videoMute = Session.isVideoMute();
                int camera = session.getCurrentCamera();
                // Camera 1 maps to "Front_camera", 0 to "Primary_camera"; other values send no
                // input change but still toggle the preview and the flag.
                String input = camera == 1 ? "Front_camera" : camera == 0 ? "Primary_camera" : null;
                synchronized (mCameraLock) {
                    // A finishing activity changes nothing, but the buttons are still refreshed in
                    // onPostExecute.
                    if (!isFinishing()) {
                        if (videoMute) {
                            if (input != null) {
                                mc.setVideoInput(input);
                            }
                            // Unmuting runs while the flag still reads muted; the flag is flipped
                            // only afterwards.
                            mLocalCallback.unmuteVideo();
                        } else {
                            if (input != null) {
                                mc.setVideoInput(input + "_Mute");
                            }
                            mLocalCallback.muteVideo();
                        }
                        // Flipped last, under the lock, after the engine and preview have changed.
                        Session.setVideoMute(!videoMute);
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                // Runs on the UI thread after the flag has flipped, so the icons show the new
                // state.
                displayVideoMuteStatus();
                onPostCameraChange();
            }
        }.execute();
    }

    private void onSwitchCameraClick() {
        final MediaControllerWrapper mc = getCmadApp().getMediaControllerWrapper();
        final Session session = getSession();
        onPreCameraChange();
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                int currentCamera = session.getCurrentCamera();
                // The "_Mute" suffix keeps a muted camera muted on the new input.
                String suffix = Session.isVideoMute() ? "_Mute" : "";
                synchronized (mCameraLock) {
                    if (!isFinishing()) {
                        // flips between camera 1 (front) and 0 (primary)
                        if (currentCamera == 1) {
                            mc.setVideoInput("Primary_camera" + suffix);
                            session.setCurrentCamera(0);
                        } else if (currentCamera == 0) {
                            mc.setVideoInput("Front_camera" + suffix);
                            session.setCurrentCamera(1);
                        }
                        // The callback may come on any thread, so the UI work is posted to the UI
                        // thread.
                        mLocalCallback.switchCamera(new LocalCallback.CameraSwitchCallback() {
                            @Override
                            public void onCameraOpen() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        displayCameraFrontBackStatus();
                                        onPostCameraChange();
                                    }
                                });
                            }
                        });
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                // Only the camera-based preview reports back through onCameraOpen.
                if (!DecoderType.SOFTWARE.equals(MachineDetector.getInstance().decoderType)) {
                    displayCameraFrontBackStatus();
                    onPostCameraChange();
                }
            }
        }.execute();
    }

    private final View.OnClickListener mToolbarListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The DTMF and statistics buttons return early, skipping the auto-hide at the end,
            // because they manage the toolbar themselves.
            switch (v.getId()) {
            case R.id.switch_dtmf_pad:
                if (!toolbar.isAnimationing()) {
                    if (isDtmfShown()) {
                        hideDtmfLayout();
                    } else {
                        showDtmfLayout();
                    }
                }
                return;
            case R.id.toggle_call_statistics:
                if (!toolbar.isAnimationing()) {
                    toggleCallStatistics();
                }
                return;
            case R.id.mute_btn:
                // Flips the static mute flag, then redraws the icon and the near-mute marker.
                Session.setMute(!Session.isMute());
                displayMuteStatus();
                break;
            case R.id.video_mute_btn:
                // Disabled while a camera change runs, so a second tap does not start another
                // task.
                if (v.isEnabled()) {
                    onVideoMuteClick();
                }
                break;
            case R.id.switch_btn:
                if (v.isEnabled()) {
                    onSwitchCameraClick();
                }
                break;
            case R.id.volume_btn:
                speakerUtil.changeSpeakerStatus();
                break;
            case R.id.endcall_btn:
                LOGGER.info("onClick: endcall_btn");
                // back does nothing once hang-up starts
                mediator.clear(BackEvent.class);
                // Disabled so the end-call button cannot start a second hang-up.
                v.setEnabled(false);
                endCall();
                break;
            default:
                break;
            }
            // After any other button, the toolbar hides later unless an overlay is still open.
            if (!isDtmfShown() && !isStatisticShown()) {
                toolbar.invisibleLater();
            }
        }
    };
}
