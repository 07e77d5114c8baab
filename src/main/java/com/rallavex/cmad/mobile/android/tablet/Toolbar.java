/*
 * Wraps a call toolbar view and its buttons and hides the toolbar automatically after a delay,
 * 8000 ms by default. A shared static Handler runs an InvisibleTask that fades the toolbar out
 * over 2 s, through the ANIMATIONING state to INVISIBLE, if it is still the current task and the
 * toolbar is VISIBLE. visible() and invisible() switch at once and notify the optional weakly held
 * listener. visible() cancels a pending hide but does not schedule a new one, so invisibleLater()
 * must be called to restart the timer.
 */
package com.rallavex.cmad.mobile.android.tablet;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageButton;

import com.rallavex.cmad.mobile.android.BaseApplication;
import com.rallavex.cmad.mobile.android.callstate.Session;
import com.rallavex.cmad.mobile.base.R;

import java.lang.ref.WeakReference;

class Toolbar {

    /**
     * ANIMATIONING covers the 2 s fade, during which visible() refuses to act.
     */
    private static enum State {
        VISIBLE, ANIMATIONING, INVISIBLE
    }

    public static interface ToolbarVisibleListener {
        /**
         * @param visibleStatus
         *            the same with View.setVisibility() method
         */
        void onVisibleChange(int visibleStatus);
    }

    /* Default time to start toolbar invisible, in ms */
    public static final long MS_TO_INVISIBLE = 8000L;

    /**
     * Static and shared by all toolbars; tasks are removed by reference, so
     * cancelCurrentInvisibleTask removes only this toolbar's pending task.
     */
    private static final Handler INVISIBLE_ME_HANDLER = new Handler();

    /*
     * the resource id for stat_button when showing on
     */
    private int statButtonOnImageResourceId = R.drawable.toolbar_status_on_style;

    /*
     * the resource id for stat_button when showing off
     */
    private int statButtonOffImageResourceId = R.drawable.toolbar_status_style;

    private final ImageButton mSwitchBtn;
    private final ImageButton mMuteBtn;
    private final ImageButton mEndCallBtn;
    private final ImageButton statButton;
    private final ImageButton mHideLocalViewsBtn;
    private final ImageButton mDTMFBtn;

    private final Activity activity;

    final View toolbarView;
    private final long msToInvisible;
    private State state = State.VISIBLE;
    private Runnable invisibleTask;
    /**
     * Weak, so the toolbar does not keep the listener alive; each notification checks it first.
     */
    private WeakReference<ToolbarVisibleListener> visibleListenerRef;

    private final ImageButton mVolumeButton;

    // LocalVideo button
    private final ImageButton mVideoMuteBtn;

    // SDR send button
    private final ImageButton mContentSendBtn;

    /**
     * @return the statButtonOnImageResourceId
     */
    public int getStatButtonOnImageResourceId() {
        return statButtonOnImageResourceId;
    }

    /**
     * @param statButtonOnImageResourceId
     *            the statButtonOnImageResourceId to set
     */
    public void setStatButtonOnImageResourceId(int statButtonOnImageResourceId) {
        this.statButtonOnImageResourceId = statButtonOnImageResourceId;
    }

    /**
     * @return the statButtonOffImageResourceId
     */
    public int getStatButtonOffImageResourceId() {
        return statButtonOffImageResourceId;
    }

    /**
     * @param statButtonOffImageResourceId
     *            the statButtonOffImageResourceId to set
     */
    public void setStatButtonOffImageResourceId(int statButtonOffImageResourceId) {
        this.statButtonOffImageResourceId = statButtonOffImageResourceId;
    }

    public void setVisibleListener(ToolbarVisibleListener visibleListener) {
        this.visibleListenerRef = new WeakReference<ToolbarVisibleListener>(visibleListener);
    }

    private void cancelCurrentInvisibleTask() {
        if (null != invisibleTask) {
            INVISIBLE_ME_HANDLER.removeCallbacks(invisibleTask);
            invisibleTask = null;
        }
    }

    Toolbar(View toolbarView, Activity activity, long msToInvisible) {
        this.toolbarView = toolbarView;
        this.activity = activity;
        this.msToInvisible = msToInvisible;

        mDTMFBtn = (ImageButton) toolbarView.findViewById(R.id.switch_dtmf_pad);
        mSwitchBtn = (ImageButton) toolbarView.findViewById(R.id.switch_btn);
        mMuteBtn = (ImageButton) toolbarView.findViewById(R.id.mute_btn);
        mEndCallBtn = (ImageButton) toolbarView.findViewById(R.id.endcall_btn);
        mHideLocalViewsBtn = (ImageButton) toolbarView.findViewById(R.id.hidelocal_btn);
        statButton = (ImageButton) toolbarView.findViewById(R.id.toggle_call_statistics);
        mVolumeButton = (ImageButton) toolbarView.findViewById(R.id.volume_btn);

        // video mute button
        mVideoMuteBtn = (ImageButton) toolbarView.findViewById(R.id.video_mute_btn);

        // SDR send button
        mContentSendBtn = (ImageButton) toolbarView.findViewById(R.id.content_send_btn);

        // The state starts as VISIBLE, so a new toolbar always schedules its own hide on creation.
        invisibleLater();
    }

    Toolbar(View toolbarView, Activity activity) {
        this(toolbarView, activity, MS_TO_INVISIBLE);
    }

    boolean isAnimationing() {
        return State.ANIMATIONING == state;
    }

    boolean isVisible() {
        return State.VISIBLE == state;
    }

    boolean inInvisible() {
        return State.INVISIBLE == state;
    }

    /**
     * only for VISIBLE toolbar, otherwise do nothing and return false.
     *
     * @return return true if the invisible Later triggered.
     */
    boolean invisibleLater() {
        boolean isVisibleAndIncall = false;
        if (State.VISIBLE == state) {
            // Any earlier pending hide is cancelled first, so repeated calls restart the countdown
            // rather than stacking tasks.
            cancelCurrentInvisibleTask();
            invisibleTask = new InvisibleTask();
            INVISIBLE_ME_HANDLER.postDelayed(invisibleTask, msToInvisible);
            isVisibleAndIncall = true;
        }
        return isVisibleAndIncall;
    }

    /**
     * From INVISIBLE this shows the toolbar. During the fade it calls visible(), which returns
     * false and leaves the fade running.
     */
    void changeVisibility() {
        if (State.VISIBLE == state) {
            invisible();
        } else {
            visible();
        }
    }

    boolean visible() {
        // Returns false and changes nothing during the fade. Otherwise it cancels a pending hide
        // and brings the toolbar above its siblings without restarting the hide timer.
        if (isAnimationing()) {
            return false;
        }
        cancelCurrentInvisibleTask();
        toolbarView.setVisibility(View.VISIBLE);
        toolbarView.bringToFront();
        if (visibleListenerRef != null && visibleListenerRef.get() != null) {
            visibleListenerRef.get().onVisibleChange(View.VISIBLE);
        }
        state = State.VISIBLE;
        return true;
    }

    boolean invisible() {
        // Hides at once and leaves any pending InvisibleTask queued; when that task runs it finds
        // the state not VISIBLE and does nothing.
        toolbarView.setVisibility(View.INVISIBLE);
        if (visibleListenerRef != null && visibleListenerRef.get() != null) {
            visibleListenerRef.get().onVisibleChange(View.INVISIBLE);
        }
        state = State.INVISIBLE;
        return true;
    }

    private class InvisibleTask implements Runnable {
        @Override
        public void run() {
            boolean toInvisible = (State.VISIBLE == state);
            // A task acts only if it is still the one stored in invisibleTask; a task replaced by
            // a later invisibleLater() call does nothing.
            boolean newTask = (this != invisibleTask);
            if (toInvisible && (!newTask)) {
                state = State.ANIMATIONING;
                // Fades from full to zero alpha over 2000 ms; the view is set INVISIBLE and the
                // state updated only when the fade ends.
                Animation am = new AlphaAnimation(1f, 0f);
                am.setDuration(2000l);
                am.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                        // do nothing
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                        // do nothing
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        toolbarView.setVisibility(View.INVISIBLE);
                        state = State.INVISIBLE;
                    }
                });

                toolbarView.setAnimation(am);
                am.startNow();
                // The listener hears INVISIBLE when the fade starts, not when it ends.
                if (visibleListenerRef != null && visibleListenerRef.get() != null) {
                    visibleListenerRef.get().onVisibleChange(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * The hide-local button works only while there is a local preview to hide or show, which an
     * audio-only call has not (its video group is hidden).
     */
    void adjustHideLocalButtonAccessibility() {
        Session session = ((BaseApplication) activity.getApplication()).getCurrentSession();
        // A missing session also disables the button.
        mHideLocalViewsBtn.setEnabled(session != null && !session.isAudioOnly());
    }

    void setHideLocalButtonOnClickListener(View.OnClickListener listener) {
        mHideLocalViewsBtn.setOnClickListener(listener);
    }

    void setEndCallButtonOnClickListener(View.OnClickListener listener) {
        mEndCallBtn.setOnClickListener(listener);
    }

    void setMuteButtonOnClickListener(View.OnClickListener listener) {
        mMuteBtn.setOnClickListener(listener);
    }

    void setSwitchCameraButtonOnClickListener(View.OnClickListener listener) {
        mSwitchBtn.setOnClickListener(listener);
    }

    void setSwitchDtmfButtonOnClickListener(View.OnClickListener listener) {
        mDTMFBtn.setOnClickListener(listener);
    }

    void setStatisticsButtonOnClickListener(View.OnClickListener listener) {
        statButton.setOnClickListener(listener);
    }

    void setVolumeButtonOnClickListener(View.OnClickListener listener) {
        mVolumeButton.setOnClickListener(listener);
    }

    void setVideoMuteOnClickListener(View.OnClickListener listener) {
        mVideoMuteBtn.setOnClickListener(listener);
    }

    void setContentSendOnClickListener(View.OnClickListener listener) {
        mContentSendBtn.setOnClickListener(listener);
    }

    /**
     * One shared listener goes to all nine buttons, so it must tell them apart by the clicked
     * view.
     */
    void setAllButtonOnClickListener(View.OnClickListener listener) {
        setHideLocalButtonOnClickListener(listener);
        setEndCallButtonOnClickListener(listener);
        setMuteButtonOnClickListener(listener);
        setSwitchCameraButtonOnClickListener(listener);
        setSwitchDtmfButtonOnClickListener(listener);
        setStatisticsButtonOnClickListener(listener);
        setVolumeButtonOnClickListener(listener);
        setVideoMuteOnClickListener(listener);
        setContentSendOnClickListener(listener);
    }

    public void disableEndCallBtn() {
        this.mEndCallBtn.setEnabled(false);
    }
}
