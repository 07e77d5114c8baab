/*
 * Adds video-only figures (rate used, frame rate, format and error concealment) to the fields
 * inherited from MediaStatistics, all stored as strings with no parsing.
 */
package com.rallavex.cmad.call.data;

public class VideoStatistics extends MediaStatistics {
	private static final long serialVersionUID = 6984907822204585630L;

	private String rateUsed;

	private String frameRate;

	private String format;

	private String errorConcealment;

	public String getRateUsed() {
		return rateUsed;
	}

	public void setRateUsed(String rateUsed) {
		this.rateUsed = rateUsed;
	}

	public String getFrameRate() {
		return frameRate;
	}

	public void setFrameRate(String frameRate) {
		this.frameRate = frameRate;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public String getErrorConcealment() {
		return errorConcealment;
	}

	public void setErrorConcealment(String errorConcealment) {
		this.errorConcealment = errorConcealment;
	}

	/**
	 * Nests the parent's output inside super=..., then appends the four video fields; the prefix
	 * is the simple class name VideoStatistics, not the qualified one.
	 */
	public String toString() {
		return VideoStatistics.class.getSimpleName()
				+ "[super=" + super.toString()
				+ ",rateUsed=" + rateUsed
				+ ",frameRate=" + frameRate
				+ ",format=" + format
				+ ",errorConcealment=" + errorConcealment
				+ "]";
	}
}
