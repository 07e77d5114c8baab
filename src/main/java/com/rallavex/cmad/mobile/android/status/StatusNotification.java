/*
 * Collects status messages in a sorted set and answers questions over them. Each message pairs a
 * notification type with an error code and optional comparable data. Messages sort by error code
 * in declaration order (ERROR, PROGRESSING, DONE, OTHER), then by type, then by additional data
 * with null first. The set uses that ordering to drop duplicates. The filter methods build new
 * sorted sets, while getMessages hands out the internal set itself.
 */
package com.rallavex.cmad.mobile.android.status;

import java.util.SortedSet;
import java.util.TreeSet;

public class StatusNotification {
	public enum NotificationErrorCode {
		ERROR, PROGRESSING, DONE, OTHER
	}
	
	public enum NotificationType {
		IP, CMA, H323, SIP
	}
	
	public final static class NotificationMessage implements Comparable<NotificationMessage> {
		public final NotificationType type;
		public final NotificationErrorCode errorCode;
		/**
		 * Raw Comparable so that compareTo can order messages differing only in this value. It may
		 * be null.
		 */
		public final Comparable additionalData;
		
		public NotificationMessage(NotificationType type, NotificationErrorCode errorCode) {
			this(type, errorCode, null);
		}
		
		public NotificationMessage(NotificationType type, NotificationErrorCode errorCode, Comparable additionalData) {
			this.type = type;
			this.errorCode = errorCode;
			this.additionalData = additionalData;
		}
		
		@Override
		public String toString() {
			return NotificationMessage.class.getName() + "[type=" + type + ",errorCode=" + errorCode + ",additionalData=" + additionalData +"]";
		}

		@Override
		public int hashCode() {
			// Uses the same three fields as equals, with null data counting as 0.
			int result = 7 * type.hashCode();
			result += 13 * errorCode.hashCode();
			result += 17 * (additionalData == null ? 0 : additionalData.hashCode());
			
			return result;
		}

		@Override
		public boolean equals(Object notificationMessage) {
			boolean result = true;
			
			if(this != notificationMessage) {
				if(!(notificationMessage instanceof NotificationMessage)) {
					result = false;
				} else {
					NotificationMessage that = (NotificationMessage) notificationMessage;
					
					if(type != that.type) {
						result = false;
					} else if(errorCode != that.errorCode) {
						result = false;
					} else if(additionalData != null ? !additionalData.equals(that.additionalData) : that.additionalData != null) {
						result = false;
					}
				}
			}
			
			return result;
		}

		@Override
		public int compareTo(NotificationMessage that) {
			// Error code is compared first, so ERROR messages sort ahead of all others in a set.
			int c = errorCode.compareTo(that.errorCode);
			
			if(c == 0) {
				c = type.compareTo(that.type);
				// The identity check gives 0 for two nulls or the same object. A null
				// additionalData on either side sorts first.
				c = c == 0 ? additionalData == that.additionalData ? 0 : (additionalData == null ? -1 : (that.additionalData == null ? 1 : additionalData.compareTo(that.additionalData))) : c;
			}
			
			return c;
		}
	}
	
	/**
	 * Ordered by NotificationMessage.compareTo. Adding a message that compares as 0 to one already
	 * present leaves the set unchanged.
	 */
	private final SortedSet<NotificationMessage> messages = new TreeSet<NotificationMessage>();

	private boolean hasErrorCode(NotificationErrorCode errorCode) {
		boolean result = false;
		
		for(NotificationMessage m : messages) {
			if(m.errorCode == errorCode) {
				result = true;
				break;
			}
		}
		
		return result;
	}

	private boolean hasNotificationType(NotificationType type) {
		boolean result = false;
		
		for(NotificationMessage m : messages) {
			if(m.type == type) {
				result = true;
				break;
			}
		}
		
		return result;
	}

	/**
	 * Returns a new set, so changes to it do not touch messages.
	 */
	private SortedSet<NotificationMessage> getNotificationMessages(NotificationErrorCode errorCode) {
		SortedSet<NotificationMessage> result = new TreeSet<NotificationMessage>();
		
		for(NotificationMessage m : messages) {
			if(m.errorCode == errorCode) {
				result.add(m);
			}
		}
		
		return result;
	}

	private SortedSet<NotificationMessage> getNotificationMessages(NotificationType type) {
		SortedSet<NotificationMessage> result = new TreeSet<NotificationMessage>();
		
		for(NotificationMessage m : messages) {
			if(m.type == type) {
				result.add(m);
			}
		}
		
		return result;
	}

	public void addMessage(NotificationMessage message) {
		messages.add(message);
	}

	public SortedSet<NotificationMessage> getMessages() {
		// This is the live internal set: adding to or removing from it changes this notification.
		return messages;
	}
	
	public SortedSet<NotificationMessage> getErrorMessages() {
		return getNotificationMessages(NotificationErrorCode.ERROR);
	}
	
	public SortedSet<NotificationMessage> getProgessingMessages() {
		return getNotificationMessages(NotificationErrorCode.PROGRESSING);
	}
	
	public SortedSet<NotificationMessage> getDoneMessages() {
		return getNotificationMessages(NotificationErrorCode.DONE);
	}
	
	public boolean hasMessages() {
		return !messages.isEmpty();
	}
	
	/**
	 * @return <code>true</code> if all messages in this <code>StatusNotification</code> instance are
	 * either {@link com.rallavex.cmad.mobile.android.status.StatusNotification.NotificationErrorCode#DONE} or
	 * {@link com.rallavex.cmad.mobile.android.status.StatusNotification.NotificationErrorCode#OTHER}; <code>false</code>, otherwise
	 */
	public boolean allDone() {
		// Starts true, so an empty notification counts as all done.
		boolean result = true;
		
		for(NotificationMessage m : messages) {
			if((m.errorCode != NotificationErrorCode.DONE) && (m.errorCode != NotificationErrorCode.OTHER)) {
				result = false;
				break;
			}
		}
		
		return result;
	}
	
	public boolean hasErrorMessage() {
		return hasErrorCode(NotificationErrorCode.ERROR);
	}

	public boolean hasDoneMessage() {
		return hasErrorCode(NotificationErrorCode.DONE);
	}
	
	public boolean hasProgressingMessage() {
		return hasErrorCode(NotificationErrorCode.PROGRESSING);
	}
	
	public boolean hasCmaMessage() {
		return hasNotificationType(NotificationType.CMA);
	}
	
	public boolean hasCmaErrorMessage() {
		boolean result = false;
		
		// Filters the CMA messages into a new set, then returns true on the first ERROR among
		// them.
		SortedSet<NotificationMessage> cmaMessages = getCmaMessages();
		
		for(NotificationMessage c : cmaMessages) {
			if(c.errorCode == NotificationErrorCode.ERROR) {
				result = true;
				break;
			}
		}
		
		return result;
	}
	
	public SortedSet<NotificationMessage> getCmaMessages() {
		return getNotificationMessages(NotificationType.CMA);
	}

	@Override
	public String toString() {
		return messages.toString();
	}

	@Override
	public boolean equals(Object statusNotification) {
		boolean result;
		
		if(this == statusNotification) {
			result = true;
		} else if(!(statusNotification instanceof StatusNotification)) {
			result = false;
		} else {
			StatusNotification that = (StatusNotification) statusNotification;

			// Set equality compares contents, so the order in which messages were added does not
			// matter.
			result = messages.equals(that.messages);
		}
		
		return result;
	}
}
