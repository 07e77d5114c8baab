/*
 * Conversation event that adds nothing beyond the source passed to ConversationEvent.
 */
package com.rallavex.cmad.mobile.android.tablet;

class ZoomViewEvent extends ConversationEvent {

    public ZoomViewEvent(Object source) {
        super(source);
    }

}
