/*
 * Serializable holder for one video channel's ssrc, display name and view id, with plain getters
 * and setters.
 */
package com.rallavex.cmad.call.data;

import java.io.Serializable;

public class SvcVideoChannelParam implements Serializable {
    /**
     * Explicit serialization version id, checked when a stored instance is read back.
     */
    private static final long serialVersionUID = 335709086963399314L;
    private int ssrc;
    private String displayName;
    private int viewId;

    public SvcVideoChannelParam() {
    }

    /**
     * Sets only ssrc and displayName; viewId keeps its default 0 until setViewId is called.
     */
    public SvcVideoChannelParam(int ssrc, String displayName) {
        super();
        this.ssrc = ssrc;
        this.displayName = displayName;
    }

    public int getSsrc() {
        return ssrc;
    }

    public void setSsrc(int ssrc) {
        this.ssrc = ssrc;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public int getViewId() {
        return viewId;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }
}
