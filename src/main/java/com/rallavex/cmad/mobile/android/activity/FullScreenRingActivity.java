/*
 * Plays call ringing in one of two ways chosen per call: for an outgoing SIP call it switches the
 * early-media speaker through the media controller. Otherwise it plays a local ringtone through
 * RingUtils and keeps the player for release.
 */
package com.rallavex.cmad.mobile.android.activity;

import android.media.MediaPlayer;

import com.rallavex.cmad.call.data.CallType;
import com.rallavex.cmad.call.data.SpeakerType;
import com.rallavex.cmad.mobile.android.callstate.Direction;
import com.rallavex.cmad.mobile.android.util.RingUtils;

/* A base activity plays ringing */
public class FullScreenRingActivity extends FullscreenActivity {

    /**
     * Set only on the local-ringtone path; null when nothing is playing or after release.
     */
    protected MediaPlayer mMediaPlayer;

    protected void beginToRing(int ring, boolean IsEarlyMedia) {
        if (canUseEarlyMedia()) {
            getCmadApp().getMediaControllerWrapper().enableSpeaker(
                    SpeakerType.EARLY_MEDIA, true, 60, IsEarlyMedia);
        } else {
            mMediaPlayer = RingUtils.beginToRing(this, ring);
        }
    }

    protected void releaseRingtone() {
        if (canUseEarlyMedia()) {
            getCmadApp().getMediaControllerWrapper().enableSpeaker(
                    SpeakerType.EARLY_MEDIA, false, 60, false);
        } else if (mMediaPlayer != null) {
            RingUtils.releaseRingtone(mMediaPlayer);
            mMediaPlayer = null;
        }
    }

    /**
     * Evaluated separately in begin and release, so both take the same path only while the
     * session's direction and type stay unchanged; getSession() must be non-null.
     */
    private boolean canUseEarlyMedia() {
        return getSession().getDirection() == Direction.OUT
                && getSession().getCallType() == CallType.SIP;
    }
}
