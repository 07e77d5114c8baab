/*
 * Event that reports how many trial days remain, tagged with a type string such as TRIAL_EVENT;
 * clone rebuilds it from the type and the day count, and toString adds nothing to the base class.
 */
package com.rallavex.cmad.call.events;

public class TrialNotificationEvent extends CMADEvent {
	private static final long serialVersionUID = -1990179687285286899L;

	/** update trial notification. */
	public final static String TRIAL_EVENT = "TrialNotification";

	private int remainingDays;

	public TrialNotificationEvent(String type, int remaining_days) {
		super(type);
		this.remainingDays = remaining_days;
	}

	public int getRemainingDays() {
		return remainingDays;
	}

	public Object clone() {
		return new TrialNotificationEvent(type, remainingDays);
	}

	public String toString() {
		return super.toString();
	}

}
