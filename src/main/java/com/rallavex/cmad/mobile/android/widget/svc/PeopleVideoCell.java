/*
 * A GL video cell whose constructors fill in defaults, media overlay on and ssrc 0, for any value
 * the caller leaves out, then hand everything to GLVideoCell.
 */
package com.rallavex.cmad.mobile.android.widget.svc;

import android.content.Context;
import android.view.ViewGroup;

public class PeopleVideoCell extends GLVideoCell {


    public PeopleVideoCell(Context context, ViewGroup parent) {
        super(context, parent, true, 0);
    }

    public PeopleVideoCell(Context context, ViewGroup parent, boolean zOrderMediaOverlay) {
        super(context, parent, zOrderMediaOverlay, 0);
    }

    public PeopleVideoCell(Context context, ViewGroup parent, int ssrc) {
        super(context, parent, true, ssrc);
    }

    public PeopleVideoCell(Context context, ViewGroup parent, boolean zOrderMediaOverlay, int ssrc) {
        super(context, parent, zOrderMediaOverlay, ssrc);
    }

}
