/*
 * Base for conversation events, holding just the source object.
 */
package com.rallavex.cmad.mobile.android.tablet;

import java.util.EventObject;

class ConversationEvent extends EventObject {

	public ConversationEvent(Object source) {
		super(source);
	}
}
