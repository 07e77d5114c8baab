/*
 * Decoder modes chosen by device detection.
 */
package com.rallavex.cmad.mobile.android;

public enum DecoderType {

    SOFTWARE,
    HARDWARE,
    AUDIO_ONLY,
    K100,
    NOT_DEFINED;

    @Override
    public String toString() {
        // NOT_DEFINED maps to "notDefined"; each other constant maps to a lower camel-case word.
        return this == HARDWARE ? "hardware" : this == SOFTWARE ? "software" : this == AUDIO_ONLY ? "audioOnly" : this == K100 ? "k100" : "notDefined";
    }

}
