package com.rallavex.cmad.mobile.android.xml.request;

import com.rallavex.cmad.mobile.android.xml.schema.SpeakerType;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Enable the speaker status.
 * 
 */
@Default
@Root(name = "EnableSpeakerReq")
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
public class EnableSpeakerReq {

	/**
	 * The speaker type of the Speaker.
	 * 
	 */
	@Element(name = "SpeakerType", required = false)
	private SpeakerType speakerType;

	/**
	 * Enable the speaker status.
	 * 
	 */
	@Element(required = false)
	private boolean enable;

	/**
	 * The duration time.
	 * 
	 */
	@Element(required = false)
	private int duration;

	/**
	 * The flag indicates whether it is early media.
	 * 
	 */
	@Element(required = false)
	private boolean isEarlyMedia;

	/**
	 * Sets the property named {@code speakerType} with specified value.
	 * 
	 * @param value
	 *            the specified value to set
	 */
	public void setSpeakerType(SpeakerType value) {
		// This is written as element SpeakerType, a name taken from the annotation. Null leaves it
		// out.
		this.speakerType = value;
	}

	/**
	 * Gets the property named {@code speakerType}.
	 * 
	 * @return the property named {@code speakerType}
	 */
	public SpeakerType getSpeakerType() {
		return this.speakerType;
	}

	/**
	 * Sets the property named {@code enable} with specified value.
	 * 
	 * @param value
	 *            the specified value to set
	 */
	public void setEnable(boolean value) {
		// enable, duration and isEarlyMedia are primitives, so all three are always written, as
		// false or 0 when never set.
		this.enable = value;
	}

	/**
	 * Gets the property named {@code enable}.
	 * 
	 * @return the property named {@code enable}
	 */
	public boolean getEnable() {
		return this.enable;
	}

	/**
	 * Sets the property named {@code duration} with specified value.
	 * 
	 * @param value
	 *            the specified value to set
	 */
	public void setDuration(int value) {
		// No unit or range check is made, so zero and negative durations are stored as given.
		this.duration = value;
	}

	/**
	 * Gets the property named {@code duration}.
	 * 
	 * @return the property named {@code duration}
	 */
	public int getDuration() {
		return this.duration;
	}

	/**
	 * Sets the property named {@code isEarlyMedia} with specified value.
	 * 
	 * @param value
	 *            the specified value to set
	 */
	public void setIsEarlyMedia(boolean value) {
		// The XML element is named isEarlyMedia after the field, whatever the accessor names are.
		this.isEarlyMedia = value;
	}

	/**
	 * Gets the property named {@code isEarlyMedia}.
	 * 
	 * @return the property named {@code isEarlyMedia}
	 */
	public boolean getIsEarlyMedia() {
		// An absent isEarlyMedia element reads as false.
		return this.isEarlyMedia;
	}

}
