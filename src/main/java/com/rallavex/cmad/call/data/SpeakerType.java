/*
 * Eight named speaker cases; the constants hold no data or behaviour.
 */
package com.rallavex.cmad.call.data;

public enum SpeakerType {
    RING_BACK,
    INCOMING_CALL,
    INCOMING_IM,
    CONTACT_OFFLINE,
    ADDED_ME,
    CONTACT_ONLINE,
    AUDIO_CALL_TEST,
    EARLY_MEDIA;
}
