/*
 * Red and yellow thresholds for audio and video packet-loss and jitter statistics; in each pair
 * the red value is the higher one.
 */
package com.rallavex.cmad.util;

public class Constants {

	public static final int AUDIO_PACKETLOST_STATISTIC_THRESHOLD_RED = 30;
	public static final int AUDIO_PACKETLOST_STATISTIC_THRESHOLD_YELLOW = 15;
	public static final int JITTER_STATISTIC_THRESHOLD_RED = 70;
	public static final int JITTER_STATISTIC_THRESHOLD_YELLOW = 40;
	public static final int VIDEO_PACKETLOST_STATISTIC_THRESHOLD_RED = 8;
	public static final int VIDEO_PACKETLOST_STATISTIC_THRESHOLD_YELLOW = 3;
}
