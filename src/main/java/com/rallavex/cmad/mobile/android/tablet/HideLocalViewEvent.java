/*
 * A conversation event that carries its source and no data of its own.
 */
package com.rallavex.cmad.mobile.android.tablet;

class HideLocalViewEvent extends ConversationEvent {

	public HideLocalViewEvent(Object source) {
		super(source);
	}
}
