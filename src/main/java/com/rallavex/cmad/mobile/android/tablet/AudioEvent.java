/*
 * Conversation event whose audioOnly flag, fixed at construction, is reported by isAudioOnly.
 */
package com.rallavex.cmad.mobile.android.tablet;

class AudioEvent extends ConversationEvent {

	private boolean audioOnly;
	
	public boolean isAudioOnly() {
		return audioOnly;
	}
	
	public AudioEvent(Object source, boolean audioOnly) {
		super(source);
		this.audioOnly = audioOnly;
	}

}
