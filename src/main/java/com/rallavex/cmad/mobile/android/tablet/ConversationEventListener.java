/*
 * Typed listener for one ConversationEvent subtype; onEvent reports a boolean outcome.
 */
package com.rallavex.cmad.mobile.android.tablet;

import java.util.EventListener;

interface ConversationEventListener<T extends ConversationEvent> extends
		EventListener {
	boolean onEvent(T event);
}
