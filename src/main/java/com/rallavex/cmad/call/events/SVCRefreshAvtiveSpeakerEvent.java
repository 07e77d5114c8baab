/*
 * Marks the stream with the given ssrc as becoming, or no longer being, the active speaker.
 */
package com.rallavex.cmad.call.events;

public class SVCRefreshAvtiveSpeakerEvent extends CMADEvent {
    /**
     * serialVersionUID is set separately for each class, so sharing -1 with
     * SVCRefreshChannelStatusEvent causes no clash.
     */
    private static final long serialVersionUID = -1L;
    
    public static final String REFRESH_ACTIVE_SPEAKER = "SVCRefreshActiveSpeaker";

    private int ssrc;
    private boolean isActiveSpeaker;

    /**
     * clone is not overridden, so a copy is a plain CMADEvent without the ssrc or the flag.
     */
    public SVCRefreshAvtiveSpeakerEvent( String type, int ssrc, boolean isActiveSpeaker ) {
        super(type);
        this.ssrc = ssrc;
        this.isActiveSpeaker = isActiveSpeaker;
    }

    /**
     * @return the ssrc
     */
    public int getSsrc() {
        return ssrc;
    }

    /**
     * @return the isActiveSpeaker
     */
    public boolean isActiveSpeaker() {
        return isActiveSpeaker;
    }

    @Override
    public String toString() {
        // Prints only the type.
        return super.toString();
    }
}
