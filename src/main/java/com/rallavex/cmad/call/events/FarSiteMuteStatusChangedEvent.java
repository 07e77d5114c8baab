package com.rallavex.cmad.call.events;

/**
 * Notify that remote terminal mute sent local status changed It is based on
 * Mic/Audio partner mute sent status
 * 
 */
public class FarSiteMuteStatusChangedEvent extends CMADEvent {

    /**
     * The type comes from the caller and is not forced to FARSITEMUTESTATUSCHANGED.
     */
    public FarSiteMuteStatusChangedEvent( String type, boolean muted ) {
        super(type);
        this.muted = muted;
    }

    private static final long serialVersionUID = 8709206916054838566L;
    public static final String FARSITEMUTESTATUSCHANGED = "FarSiteMuteStatusChanged";
    private boolean muted;

    /**
     * @return the muted
     */
    public boolean isMuted() {
        return muted;
    }

    public Object clone() {
        return new FarSiteMuteStatusChangedEvent(type, this.muted);
    }

    @Override
    public String toString() {
        // Prints only the CMADEvent class name and the type; the muted flag is left out.
        return super.toString();
    }
}
