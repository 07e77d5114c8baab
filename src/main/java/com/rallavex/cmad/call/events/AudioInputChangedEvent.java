/*
 * Carries a changed list of audio inputs under a type string the caller picks, normally
 * AUDIOINPUT_CHANGED.
 */
package com.rallavex.cmad.call.events;

import java.util.List;

public class AudioInputChangedEvent extends CMADEvent {

    private static final long serialVersionUID = -3919348094195553596L;

    public static final String AUDIOINPUT_CHANGED = "AudioInputChanged";

    private List<?> audioInput;

    public AudioInputChangedEvent( String type, List<?> audioInput ) {
        super(type);
        // Keeps the caller's list reference as given, so later changes to that list show through
        // this event and through its clones.
        this.audioInput = audioInput;
    }

    public List<?> getAudioInput() {
        return audioInput;
    }

    public Object clone() {
        return new AudioInputChangedEvent(type, audioInput);
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
