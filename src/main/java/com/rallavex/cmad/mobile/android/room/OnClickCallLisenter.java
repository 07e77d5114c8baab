package com.rallavex.cmad.mobile.android.room;

/**
 * Receives the dial target picked in the dialer, call-log, contact or directory fragments when
 * they are used to steer a room system instead of placing a call from this device.
 */
public interface OnClickCallLisenter {

	void onClickCall(CallInfo info);

	/** The dial target: its call type (CallType.X.toString(), may be null) and its address. */
	class CallInfo {
		private String type;
		private String addres;

		public CallInfo() {
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getAddres() {
			return addres;
		}

		public void setAddres(String addres) {
			this.addres = addres;
		}
	}
}
