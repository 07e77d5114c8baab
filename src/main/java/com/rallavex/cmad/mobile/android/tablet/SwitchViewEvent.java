/*
 * Conversation event that adds nothing beyond the source passed to ConversationEvent.
 */
package com.rallavex.cmad.mobile.android.tablet;

class SwitchViewEvent extends ConversationEvent {

    public SwitchViewEvent(Object source) {
        super(source);
    }

}
