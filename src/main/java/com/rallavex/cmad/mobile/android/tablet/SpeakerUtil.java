/*
 * Controls speaker mute for the toolbar volume button. On the listed tablet models it toggles the
 * media controller volume between 0 and 100 and redraws the button icon and mute indicator. On any
 * other model it only shows the system volume bar. m_bMuted is static, so every instance and
 * isSpeakerMuted share one mute state. Each new instance redraws the button from that state.
 */
package com.rallavex.cmad.mobile.android.tablet;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.view.View;
import android.widget.ImageButton;

import com.rallavex.cmad.mobile.android.CmadApplication;
import com.rallavex.cmad.mobile.base.R;

public class SpeakerUtil {

    private Activity activity;
    /**
     * Static, so mute survives across instances and activities until it is toggled or reset.
     */
    private static boolean m_bMuted = false;
    private static final int MUTE_VOLUME = 0;
    private static final int UNMUTE_VOLUME = 100;

    /**
     * models use MediaPlayer Mute
     * SHV-E140S
     * TF300T
     * GT-P5100
     */
    private static final String[] DEV_LIST_USE_MP_MUTE = {"SHV-E140S", "TF300T", "GT-P5100"};


    public SpeakerUtil(Activity activity) {
        this.activity = activity;
        // Redraws the button from the shared mute state, so a new activity shows a mute made
        // earlier.
        setSpeakBtnStatus();
    }

    public void showSystemVolumeBar() {
        AudioManager audiomanager = (AudioManager) activity
                .getSystemService(Context.AUDIO_SERVICE);
        audiomanager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
    }

    void muteSpeaker() {
        m_bMuted = true;
        CmadApplication.getInstance().getMediaControllerWrapper().setVolume(MUTE_VOLUME);
        setSpeakBtnStatus();
    }

    /**
     * Both views are looked up in the activity and null-checked, so a layout missing either one is
     * skipped.
     */
    private void setSpeakBtnStatus() {
        ImageButton btnVolume = (ImageButton) activity
                .findViewById(R.id.volume_btn);
        View viewSpeakerMuteIndicator = activity.findViewById(R.id.speaker_mute);
        if (m_bMuted) {
            if (btnVolume != null) {
                btnVolume.setImageResource(R.drawable.toolbar_volume_muted_style);
            }
            if (viewSpeakerMuteIndicator != null) {
                viewSpeakerMuteIndicator.setVisibility(View.VISIBLE);
            }
        } else {
            if (btnVolume != null) {
                btnVolume.setImageResource(R.drawable.toolbar_volume_style);
            }
            if (viewSpeakerMuteIndicator != null) {
                viewSpeakerMuteIndicator.setVisibility(View.INVISIBLE);
            }
        }

    }

    void unmuteSpeaker() {
        m_bMuted = false;
        CmadApplication.getInstance().getMediaControllerWrapper().setVolume(UNMUTE_VOLUME);
        setSpeakBtnStatus();
    }

    void resetSpeakerStatus() {
        // Only the listed models are unmuted here; elsewhere the mute flag is left as it is.
        if (m_bMuted && isDeviceUseMPMute()) {
            unmuteSpeaker();
        }
    }

    public static boolean isDeviceUseMPMute() {
        // Case-insensitive substring match; for example, a model string "Transformer TF300T"
        // lowered to "transformer tf300t" contains "tf300t", so the result is true.
        String deviceModel = Build.MODEL.toLowerCase();
        boolean result = false;

        for (int i = 0; i < DEV_LIST_USE_MP_MUTE.length; i++) {
            if (deviceModel.contains(DEV_LIST_USE_MP_MUTE[i].toLowerCase())) {
                result = true;
                break;
            }
        }
        return result;
    }

    public void changeSpeakerStatus() {

        if(isDeviceUseMPMute()){ 
            if (m_bMuted) {
                unmuteSpeaker();
            } else {
                muteSpeaker();
            }
        }else{
            // ADJUST_SAME with FLAG_SHOW_UI shows the volume slider without changing the volume.
            showSystemVolumeBar();
        }


    }

    public static boolean isSpeakerMuted() {
        
        return m_bMuted;
    
    }
    

}
