/*
 * Reports the channel status of one SVC video stream. It copies the ssrc and display name out of
 * the channel parameter when the event is built.
 */
package com.rallavex.cmad.call.events;

import com.rallavex.cmad.mobile.android.xml.schema.SvcVideoChannelParam;

public class SVCRefreshChannelStatusEvent extends CMADEvent {
    private static final long serialVersionUID = -1L;

    public static final String REFRESH_CHANNEL_STATUS = "SVCRefreshChannelStatus";

    private int ssrc;
    private String displayName;

    /**
     * channel must not be null, or the getter call fails. The values are read once here, so later
     * changes to channel are not reflected in this event.
     */
    public SVCRefreshChannelStatusEvent( String type, SvcVideoChannelParam channel ) {
        super(type);
        this.ssrc = channel.getSsrc();
        this.displayName = channel.getDisplayName();
    }

    /**
     * @return the ssrc
     */
    public int getSsrc() {
        return ssrc;
    }

    /**
     * @return the displayName
     */
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public String toString() {
        // Prints only the type, not the ssrc or the display name.
        return super.toString();
    }

}
