/*
 * Conversation event that carries only its source object, no further data.
 */
package com.rallavex.cmad.mobile.android.tablet;

class BackEvent extends ConversationEvent {

	public BackEvent(Object source) {
		super(source);
	}

}
