/*
 * Adds no fields to MediaStatistics; its toString prefixes the simple class name and wraps the
 * parent's text, as in "AudioStatistics[super=...]".
 */
package com.rallavex.cmad.call.data;

public class AudioStatistics extends MediaStatistics {
	
	
	private static final long serialVersionUID = -604821435925015058L;

	@Override
	public String toString() {
		return AudioStatistics.class.getSimpleName() + "[super=" + super.toString()
				+ "]";
	} 

	
}
