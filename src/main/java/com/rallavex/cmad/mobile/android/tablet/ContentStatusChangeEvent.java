/*
 * Conversation event marking a content status change; it carries only its source.
 */
package com.rallavex.cmad.mobile.android.tablet;

class ContentStatusChangeEvent extends ConversationEvent {

	public ContentStatusChangeEvent(Object source) {
		super(source);
	}
	
}
