/*
 * Carries a changed list of audio outputs under a type string the caller picks, normally
 * AUDIOOUTPUT_CHANGED.
 */
package com.rallavex.cmad.call.events;

import java.util.List;

public class AudioOutputChangedEvent extends CMADEvent {
    private static final long serialVersionUID = -6161669931438185071L;
    public static final String AUDIOOUTPUT_CHANGED = "AudioOutputChanged";
    private List<?> audioOutput;

    public List<?> getAudioOutput() {
        return audioOutput;
    }

    public AudioOutputChangedEvent( String type, List<?> audioOutput ) {
        super(type);
        this.audioOutput = audioOutput;
    }

    @Override
    public Object clone() {
        // The copy gets the same list reference, so both events see any later change to the list.
        return new AudioOutputChangedEvent(type, audioOutput);
    }

    @Override
    public String toString() {
        // Prints the base form without the list; for example, type AudioOutputChanged gives
        // com.rallavex.cmad.call.events.CMADEvent[type=AudioOutputChanged].
        return super.toString();
    }
}
