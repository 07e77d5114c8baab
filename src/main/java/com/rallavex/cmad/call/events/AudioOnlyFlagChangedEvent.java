package com.rallavex.cmad.call.events;

/**
 * This is to show whether audio call or video call opened
 *
 */
public class AudioOnlyFlagChangedEvent extends CMADEvent {

    private static final long serialVersionUID = 2955357463243302336L;
    
    public static final String AUDIO_ONLY_FLAG_CHANGED = "AudioOnlyFlagChanged";

    /**
     * Whether is only audio call, if it's true, it's audio call, otherwise it's
     * still video call.
     * 
     */
    public boolean isAudioOnlyFlag() {
        return audioOnlyFlag;
    }

    /**
     * This false initializer is always replaced by the constructor argument.
     */
    private boolean audioOnlyFlag = false;

    public AudioOnlyFlagChangedEvent( String type, boolean audioOnlyFlagVal ) {
        super(type);
        this.audioOnlyFlag = audioOnlyFlagVal;
    }

    @Override
    public Object clone() {
        // The clone keeps this class and the flag, and takes its type from the original.
        return new AudioOnlyFlagChangedEvent(this.type, audioOnlyFlag);
    }

}
