/*
 * Reports a new video resolution for one stream, identified by its ssrc and by the window showing
 * it.
 */
package com.rallavex.cmad.call.events;

import com.rallavex.cmad.call.data.WindowId;

public class ResolutionChangedEvent extends CMADEvent {
    private static final long serialVersionUID = -429996279521582653L;
    public static final String RESOLUTION_CHANGED = "ResolutionChanged";

    private int ssrc;
    private int width;
    private int height;
    private WindowId windowId;

    /**
     * The window id comes before ssrc in the parameters. Width and height are stored without range
     * checks, so zero or negative values pass through unchanged.
     */
    public ResolutionChangedEvent( String type, WindowId windowIdVal, int ssrc, int width, int height ) {
        super(type);
        this.windowId = windowIdVal;
        this.ssrc = ssrc;
        this.width = width;
        this.height = height;
    }

    /**
     * @return the ssrc
     */
    public int getSsrc() {
        return ssrc;
    }

    /**
     * @return the width
     */
    public int getWidth() {
        return width;
    }

    /**
     * @return the height
     */
    public int getHeight() {
        return height;
    }

    /**
     * @return the windowId
     */
    public WindowId getWindowId() {
        return windowId;
    }

    /**
     * clone is not overridden here, so a copy is a plain CMADEvent that loses the window, ssrc and
     * size.
     */
    @Override
    public String toString() {
        // Prints only the type, without the resolution fields.
        return super.toString();
    }
}
