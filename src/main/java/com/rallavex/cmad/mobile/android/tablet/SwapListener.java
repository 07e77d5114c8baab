/*
 * Drives a drag-to-swap gesture on a swap-call frame. A touch-down on the indicator either goes
 * straight to dragging, when exactly one auto-detected device exists, or fans the candidate
 * devices out in an arc for selection. Dragging up past a boundary hands the chosen device to the
 * callback. onTouch dispatches every event by view id and the shared state field, which moves from
 * NO_SWAP to SELECTION or ANIMATION and back to NO_SWAP through resetLayout. The device views it
 * creates carry no id and a RoomDevice tag, and resetLayout animates them back to the indicator
 * and removes them.
 */
package com.rallavex.cmad.mobile.android.tablet;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallavex.cmad.call.data.RoomDevice;
import com.rallavex.cmad.mobile.android.CmadApplication;
import com.rallavex.cmad.mobile.android.room.SonicDiscoverHolder;
import com.rallavex.cmad.mobile.base.R;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * <pre>
 *  work flow:
 *     animation - down (animation in - only one device)
 *                 - up (nothing|animation out)
 *     selection - down (animation in - more than one devices)
 *                 - up (nothing|animation out)
 *     none - touch on frame shows the indicator again
 * </pre>
 *
 */
public class SwapListener implements View.OnTouchListener {

    /**
     * Held only through a weak reference, so each call site checks that the callback is still
     * alive before calling it.
     */
    public interface SwapCallback {

        /**
         * animation in when user is going to start swap call(for swap call button)
         */
        void inSwapCallAnimation();

        /**
         * animation out when user cancel swap call (for swap call button)
         */
        void outSwapCallAnimation();

        /**
         * swap to the specified room device
         *
         * @param toCall
         *            the device to swap to
         */
        void doSwap(RoomDevice toCall);
    }

    /**
     * when moving swap bonduary is reached, the swap action will sent.
     */
    private static final int SWAP_BONDURY = 200;

    /**
     * Shared by the fan-out animations in showDevices and the fly-back animations in
     * removeNoIdView.
     */
    private static final DecelerateInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();
    /**
     * Distance in pixels from the fan centre at which each device view ends its fan-out animation
     * in showDevices.
     */
    private static final int RADIUS = 300;

    /**
     * Gesture states held in state; onTouch picks a handler from the touched view's id together
     * with this value.
     */
    private static final int STATE_NO_SWAP = 0;
    private static final int STATE_SELECTION = 1;
    private static final int STATE_ANIMATION = 2;

    private int state = STATE_NO_SWAP;
    /**
     * Y of the previous drag event, relative to the frame; each move shifts the views by the
     * difference from it.
     */
    private float lastY;
    /**
     * Views cached during a gesture so the find helpers can skip the lookup by id; resetLayout
     * sets these three back to null.
     */
    private View coverView;
    private View directionView;
    private View dragBar;
    /**
     * Weak, so this listener does not keep the callback alive; every use checks get() for null
     * first.
     */
    private WeakReference<SwapCallback> callback;

    /**
     * The device view the user picked; it moves with the drag and is removed from the frame by
     * resetLayout.
     */
    private View dragger;
    private RoomDevice chosenDevice;
    /**
     * When false, discovered devices are ignored and only the recent-device list in the frame's
     * tag is offered.
     */
    private boolean allowAutoDetect;

    public SwapListener(SwapCallback callback, boolean allowAutoDetectp2pDevice) {
        // A null callback is rejected here at construction rather than on the first touch.
        if (null == callback) {
            throw new NullPointerException();
        }

        this.callback = new WeakReference<SwapCallback>(callback);
        this.allowAutoDetect = allowAutoDetectp2pDevice;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean consumeEvent = false;
        int viewId = v.getId();
        int action = event.getAction();

        // Only a touch-down on the indicator while idle starts a gesture; the indicator is hidden
        // before any device views or the drag bar are shown.
        if (R.id.swapcall_indicator == viewId && MotionEvent.ACTION_DOWN == action && STATE_NO_SWAP == state) {
            v.setVisibility(View.GONE);
            onTouchIndicator(v, event);
            // The event is consumed only when the devices were fanned out; in the single-device
            // path the state is ANIMATION and false is returned.
            consumeEvent = STATE_SELECTION == state ? true : false;

        } else if ((-1 == viewId) && (STATE_SELECTION == state)) {
            if (MotionEvent.ACTION_DOWN == action) {
                if (v.getTag() instanceof RoomDevice) {
                    onTouchRecentDevice(v, (RoomDevice) v.getTag());
                }
            }

        } else if (R.id.swapcall_anim_frame == viewId) {

            // Frame touches are routed by state: drag handling while animating, cancelling the
            // selection, or re-showing a hidden indicator while idle.
            if (STATE_ANIMATION == state) {
                onTouchAnimationFrame(v, event);
                consumeEvent = true;

            } else if (STATE_SELECTION == state) {
                onTouchSelectionFrame(v, event);
                consumeEvent = true;

            } else if (STATE_NO_SWAP == state) {
                onTouchNoneFrame(v);
            }
        }

        return consumeEvent;
    }

    /**
     * chooses the touched device and goes to the animation state; subclasses may override this
     *
     * @param v
     * @param device
     */
    protected void onTouchRecentDevice(View v, RoomDevice device) {
        // Switches to dragging, so later frame events go to onTouchAnimationFrame with this device
        // as the swap target.
        chosenDevice = device;
        state = STATE_ANIMATION;

        /*
         * when a selection is made, present it.
         */
        ViewGroup parent = (ViewGroup) v.getParent();

        // display swapcall animation
        View coverView = parent.findViewById(R.id.swapcall_cover);
        // A Y equal to the frame's measured height places the cover just below the frame's visible
        // area, so the drag pulls it up from there.
        coverView.setY(parent.getMeasuredHeight());
        coverView.setVisibility(View.VISIBLE);

        ImageView dragBar = (ImageView) parent.findViewById(R.id.swapcall_dragbar);
        dragBar.setImageResource(R.drawable.swapcall_background_active);
        dragBar.invalidate();

        // Other device views are only hidden here; resetLayout removes all id-less views later.
        hideNoIdView(parent, v);
        dragger = v;

        this.dragBar = dragBar;
        this.coverView = coverView;
        directionView = findDirection(parent);
    }

    /**
     * In NO_SWAP state, reset view to show indicator
     *
     * @param frame
     */
    private void onTouchNoneFrame(View frame) {
        // Restores the indicator that a touch-down on it hid, for example when no devices were
        // found and the state stayed NO_SWAP.
        View indicator = frame.findViewById(R.id.swapcall_indicator);
        if (indicator.getVisibility() != View.VISIBLE)
            indicator.setVisibility(View.VISIBLE);
    }

    /**
     * no moving procession, go to NO_SWAP state
     *
     * @param v
     * @param event
     */
    private void onTouchSelectionFrame(View v, MotionEvent event) {
        // A touch-down on the frame outside any device view cancels the selection and resets the
        // layout.
        if (MotionEvent.ACTION_DOWN == event.getAction()) {
            if (callback.get() != null) {
                callback.get().outSwapCallAnimation();
            }

            if (v instanceof ViewGroup) {
                resetLayout((ViewGroup) v);
            }
        }
    }

    /**
     * Handles the drag. The Y is relative to the frame, so reaching its top 200 pixels on a move
     * or on release triggers the swap. Other moves shift the drag bar, cover, picked device view
     * and direction arrow by the same delta. For example, lastY 600 and y 560 give a deltaY of
     * -40, moving all four views up 40 pixels.
     */
    protected void onTouchAnimationFrame(View parent, MotionEvent e) {
        int action = e.getAction();
        float y = e.getY();

        if (MotionEvent.ACTION_DOWN == action) {
            lastY = y;

        } else if (MotionEvent.ACTION_MOVE == action) {
            // check for swap
            if (y < SWAP_BONDURY) {
                // The swap sets the state to NO_SWAP at once, so further move events of this
                // gesture no longer reach this method.
                swapCallAsync(chosenDevice, (ViewGroup) parent);

            } else {
                float deltaY = y - lastY;
                moveDeltaY(deltaY, findDragBar(parent));
                moveDeltaY(deltaY, findCoverView(parent));
                moveDeltaY(deltaY, dragger);
                moveDeltaY(deltaY, findDirection(parent));

                lastY = y;
            }

        } else if (MotionEvent.ACTION_UP == action) {
            // Releasing below the boundary cancels: the callback's out-animation runs and the
            // layout is reset without delay.
            lastY = 0;
            if (y < SWAP_BONDURY) {
                swapCallAsync(chosenDevice, (ViewGroup) parent); // swap

            } else {
                // cancel swap - move up to hidden bottom
                if (callback.get() != null) {
                    callback.get().outSwapCallAnimation();
                }

                if (parent instanceof ViewGroup) {
                    resetLayout((ViewGroup) parent);
                }
            }
        }
    }

    /**
     * Shifts a view vertically by deltaY; a null view, such as an unset dragger, is skipped.
     */
    private void moveDeltaY(float deltaY, View v) {
        if (v != null) {
            float originY = v.getY();
            originY += deltaY;
            v.setY(originY);
        }
    }

    /**
     * down to present animation, then show selection
     *
     * @param v
     * @param event
     */
    private void onTouchIndicator(View v, MotionEvent event) {
        // Only a ViewGroup parent can host the device views; with any other parent nothing
        // happens.
        ViewParent p = v.getParent();
        if (p instanceof ViewGroup) {

            int action = event.getAction();

            ViewGroup parent = (ViewGroup) p;
            if (MotionEvent.ACTION_DOWN == action) {
                onActionDownOnIndicator(parent, v);
            }
        }
    }

    /**
     * Chooses the gesture. With auto-detect on, one discovered device goes straight to ANIMATION
     * and several are fanned out for selection. Otherwise, or when none were discovered, the
     * recent-device list in the frame's tag is fanned out. With no devices from either source, the
     * state stays NO_SWAP.
     */
    private void onActionDownOnIndicator(ViewGroup viewGroup, View indicator) {
        SonicDiscoverHolder sonicHolder = SonicDiscoverHolder.getInstance();
        List<RoomDevice> devices = sonicHolder.getDiscoveredDevices();

        // prepare dragbar
        ViewGroup parent = viewGroup;
        ImageView dragBar = (ImageView) parent.findViewById(R.id.swapcall_dragbar);

        // The callback's in-animation runs on every touch-down here, even when no devices end up
        // shown.
        if (callback.get() != null) {
            callback.get().inSwapCallAnimation();
        }

        boolean toAnimateDragBar = true;
        if (allowAutoDetect && (devices != null) && (devices.size() > 0)) {

            if (devices.size() == 1) {
                // display swapcall animation
                View coverView = parent.findViewById(R.id.swapcall_cover);
                // The cover starts just below the frame, as in onTouchRecentDevice; no device view
                // is created in this path, so dragger is not set here.
                coverView.setY(parent.getMeasuredHeight());
                coverView.setVisibility(View.VISIBLE);
                this.coverView = coverView;

                dragBar.setImageResource(R.drawable.swapcall_dragbar);
                dragBar.invalidate();
                dragBar.setVisibility(View.VISIBLE);
                this.dragBar = dragBar;

                RoomDevice disCoverDevice = devices.get(0);
                chosenDevice = disCoverDevice;
                state = STATE_ANIMATION;

                // Clearing this flag skips the recent-device fallback below.
                toAnimateDragBar = false;

            } else if (devices.size() > 1) {
                dragBar.setImageResource(R.drawable.swapcall_background_inactive);
                dragBar.setVisibility(View.VISIBLE);

                showDevices(parent, devices, indicator);

                toAnimateDragBar = false;
            }
        }

        if (toAnimateDragBar) {

            // The frame's tag may hold a list of recent devices; its elements are assumed to be
            // RoomDevice.
            Object obj = parent.getTag();

            if (obj instanceof List<?>) {
                @SuppressWarnings("unchecked")
                List<RoomDevice> recentDevices = (List<RoomDevice>) obj;
                if (!recentDevices.isEmpty()) {
                    dragBar.setImageResource(R.drawable.swapcall_background_inactive);
                    dragBar.setVisibility(View.VISIBLE);

                    showDevices(parent, recentDevices, indicator);
                }
            }
        }
    }

    /**
     * Hands the device to the callback only while it is still alive, marking the application as
     * in-room controller just before. The layout reset is posted 500 ms later either way.
     */
    private void swapCallAsync(RoomDevice device, ViewGroup parent) {

        if (callback.get() != null) {
            CmadApplication.getInstance().setInRoomController(true);

            if (null != callback && callback.get() != null) {
                callback.get().doSwap(device);
            }
        }

        // sync animation for a while details, refers to method resetLayout()
        postDelayResetLayout(parent, 500);
    }

    protected void postDelayResetLayout(final ViewGroup parent, long delaymillis) {

        // The state becomes NO_SWAP now rather than when the reset runs, so touches during the
        // delay take the idle paths.
        state = STATE_NO_SWAP;
        parent.postDelayed(new Runnable() {

            @Override
            public void run() {
                resetLayout(parent);
            }

        }, delaymillis);
    }

    /**
     * Returns the frame to idle. The cover goes below the frame, the indicator is shown, and the
     * arrow and drag bar are hidden. The cached views are cleared, so the find helpers look them
     * up by id again next time.
     */
    protected void resetLayout(ViewGroup parent) {
        state = STATE_NO_SWAP;

        // resetting the view, no animation or motion
        View coverView = findCoverView(parent);
        coverView.setY(parent.getMeasuredHeight()); // reset the position of coverView to invisible bottom
        coverView.setVisibility(View.INVISIBLE); // cause manual slide, so reset layout
        this.coverView = null;

        // display indicator
        View indicator = parent.findViewById(R.id.swapcall_indicator);
        indicator.setVisibility(View.VISIBLE);

        // hide the direction arrows, set position of direction
        View directionView = parent.findViewById(R.id.swapcall_direction);
        directionView.setY(150); // move to the decreased position, it's magic number :(, deduct value with the y-step
        directionView.setVisibility(View.INVISIBLE);
        this.directionView = null;

        /*
         * hide and reset the dragbar and all the sons, spec: hide and reset(position)
         */
        ImageView dragBar = (ImageView) findDragBar(parent);
        dragBar.setImageResource(R.drawable.swapcall_dragbar); // default image
        int bottom = parent.getHeight();
        // Aligns the bar's bottom with the parent's own bottom edge. For example, bottom 800 and height 120
        // give Y 680.
        dragBar.setY(bottom - dragBar.getHeight());

        dragBar.setVisibility(View.INVISIBLE);
        this.dragBar = null;

        // Id-less device views fly back to the indicator and are removed when their animation
        // ends; the picked dragger is removed right away below.
        removeNoIdView(parent);

        if (dragger != null) {
            parent.removeView(dragger);
            dragger = null;
        }
    }

    /**
     * Each id-less child animates over 300 ms to the indicator's position while fading to 0.6
     * alpha, then is removed. Removal happens in onAnimationEnd, after this loop, so the child
     * count read at the start stays valid for the indices.
     */
    private void removeNoIdView(ViewGroup parent) {
        int size = parent.getChildCount();
        View indicator = parent.findViewById(R.id.swapcall_indicator);
        float endX = indicator.getX();
        float endY = indicator.getY();
        for (int i = 0; i < size; i++) {
            View v = parent.getChildAt(i);
            if (v.getId() == -1) {
                ObjectAnimator animator1 = ObjectAnimator.ofFloat(v, "x", v.getX(), endX);
                ObjectAnimator animator2 = ObjectAnimator.ofFloat(v, "y", v.getY(), endY);
                ObjectAnimator animator3 = ObjectAnimator.ofFloat(v, "alpha", 1, 0.6f);

                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.setDuration(300);
                animatorSet.setInterpolator(DECELERATE_INTERPOLATOR);
                animatorSet.playTogether(animator1, animator2, animator3);

                final ViewGroup vp = parent;
                final View vv = v;

                animatorSet.addListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        vp.removeView(vv);

                        // Also hides the direction arrow, which the selection animations may have
                        // shown.
                        View arrow = vp.findViewById(R.id.swapcall_direction);
                        arrow.setVisibility(View.INVISIBLE);
                    }
                });

                animatorSet.start();
            }
        }
    }

    /**
     * Hides every id-less child except the touched one, leaving them in the frame.
     */
    private void hideNoIdView(ViewGroup parent, View uncheckView) {
        int size = parent.getChildCount();
        for (int i = 0; i < size; i++) {
            View v = parent.getChildAt(i);
            if (v.getId() == -1) {
                if (v != uncheckView)
                    v.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * add target device view
     *
     * @param parent
     * @param devices
     * @param indicator
     */
    private void showDevices(ViewGroup parent, List<RoomDevice> devices, View indicator) {
        // Entering SELECTION here lets touches on the new device views reach onTouchRecentDevice.
        state = STATE_SELECTION;

        // prepare dragbar
        ImageView dragBar = (ImageView) findDragBar(parent);
        dragBar.setImageResource(R.drawable.swapcall_background_inactive); // default image
        dragBar.invalidate();

        // re-measure (x, y)
        int size = devices.size();
        if (size >= 1) {

            // prepare icon
            Context ctx = parent.getContext();
            Drawable d = ctx.getResources().getDrawable(R.drawable.swapcall_active);
            // setCompoundDrawables does not size the drawable itself, so its bounds are set to the
            // intrinsic size here.
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()); // required

            // The fan centre is the indicator's position, raised 30 pixels.
            float centerX = indicator.getX();
            float centerY = (indicator.getY() - 30);

            // Angles run from 90 degrees (straight up) toward 180 (left) in integer steps of
            // 90/count. For two devices count is 3 and odd is true, giving 120 and 150. One device
            // gives count 2 and 135. Five give count 4 and 90, 112, 135, 157 and 180.
            int count = getCount(size);

            // For fewer than three devices the slot index is shifted by one, so no device sits at
            // exactly 90 degrees.
            boolean odd = (size < 3) ? true : false;

            // add these views in parent-layout
            for (int i = 0; i < size; i++) {

                // skip the 0 offset when there are fewer than three devices, rule: START: 90, END: 180(left)
                int degree = 90 + ((((i + (odd ? 1 : 0)) * 90) / count));

                RoomDevice device = devices.get(i);

                TextView textView = new TextView(ctx);
                // Places the icon above the text.
                textView.setCompoundDrawables(null, d, null, null); // need set gravity

                String displayName = ellipse(device.getNameOrIp());
                textView.setText(displayName);
                textView.setGravity(Gravity.CENTER_HORIZONTAL);

                // get the end position
                float deltaX = (float) (RADIUS * Math.cos(Math.toRadians(degree)));
                // The end point lies on a circle of RADIUS around the centre, and screen Y grows
                // downward, so the sine is subtracted. At 135 degrees deltaX is about -212 and
                // deltaY about 212, so the view ends 212 pixels left of and above the centre.
                float endX = centerX + deltaX;

                textView.setSingleLine(); // to avoid multi-line icon view!!!

                textView.setX(centerX); // position at indicator
                float deltaY = (float) (RADIUS * Math.sin(Math.toRadians(degree)));
                float endY = (centerY - deltaY);

                textView.setY(centerY); // layout change, position to indicator
                // The view reports its touches to this listener, and the tag is how onTouch
                // recognises it as a device.
                textView.setOnTouchListener(this);
                textView.setTag(device);

                parent.addView(textView);

                // animation - move up and fade in
                ObjectAnimator animator1 = ObjectAnimator.ofFloat(textView, "x", centerX, endX);
                ObjectAnimator animator2 = ObjectAnimator.ofFloat(textView, "y", centerY, endY);
                ObjectAnimator animator3 = ObjectAnimator.ofFloat(textView, "alpha", 0.6f, 1f);

                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.setStartDelay(100); // delay < 1s
                animatorSet.setDuration(400);
                animatorSet.setInterpolator(DECELERATE_INTERPOLATOR);
                animatorSet.playTogether(animator1, animator2, animator3);

                final ViewGroup vp = parent;

                animatorSet.addListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // for working correctly with blink
                        if (STATE_SELECTION == state) {
                            // Each device view's animation posts its own blink task when it ends,
                            // but only while still in SELECTION, so a selection already cancelled
                            // leaves the arrow hidden.
                            View directionView = vp.findViewById(R.id.swapcall_direction);
                            directionView.setVisibility(View.VISIBLE);
                            // handle the blink action of the direction arrow
                            directionView.postDelayed(new BlinkTask(directionView, false), 1000);
                        }
                    }
                });

                animatorSet.start();
            }
        }
    }

    /**
     * Re-posts itself every 1000 ms with the show flag flipped, setting the view's alpha to 1 each
     * time. It stops once the view is no longer VISIBLE or has been collected. The task holds the
     * view only weakly.
     */
    private static final class BlinkTask implements Runnable {

        private WeakReference<View> vRef;
        private boolean show = true;

        public BlinkTask(View view, boolean show) {
            vRef = new WeakReference<View>(view);
            this.show = show;
        }

        @Override
        public void run() {
            if ((vRef != null) && (vRef.get() != null)) {
                View v = vRef.get();
                if (v.getVisibility() == View.VISIBLE) {

                    if (show) {
                    }
                    v.setAlpha(1f);

                    // recursion
                    v.postDelayed(new BlinkTask(v, !show), 1000);
                }
            }
        }
    }

    private static final int MAX_ORIGINAL_LENGTH = 16;
    private static final int MIN_ELLIPSIZED_LENGTH = 12;

    /**
     * Names over 16 characters are cut to their first 12 plus "...": a 20-character name becomes
     * 15 characters, while one of exactly 16 is kept whole.
     */
    private String ellipse(String original) {
        if (original.length() > MAX_ORIGINAL_LENGTH) {
            return original.substring(0, MIN_ELLIPSIZED_LENGTH).concat("...");
        } else {
            return original;
        }
    }

    /**
     * Divisor for the angle step in showDevices: size+1 below three devices, 3 for three, and
     * size-1 from four up. For example, 4 devices span 90 to 180 degrees in 30-degree steps. The
     * initial 2 is always overwritten.
     */
    protected int getCount(int size) {
        // odd, show symmetry
        int count = 2;
        if (size < 3) {
            // hack for beauty to scatter device evenly
            count = size + 1;

        } else if (size == 3) {
            count = 3;

        } else { // size >= 4
            count = size - 1; // column layout hack
        }

        return count;
    }

    /**
     * Each find helper prefers the view cached during the gesture and falls back to a lookup by id
     * in the given parent.
     */
    private View findCoverView(View parent) {
        return (coverView != null) ? coverView : parent.findViewById(R.id.swapcall_cover);
    }

    private View findDragBar(View parent) {
        return (dragBar != null) ? dragBar : parent.findViewById(R.id.swapcall_dragbar);
    }

    private View findDirection(View parent) {
        return (directionView != null) ? directionView : parent.findViewById(R.id.swapcall_direction);
    }

}
