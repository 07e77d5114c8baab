/*
 * A GL video cell built with a fixed ssrc of -1, placed as a media overlay unless the caller
 * passes false.
 */
package com.rallavex.cmad.mobile.android.widget.svc;

import android.content.Context;
import android.view.ViewGroup;

public class ContentVideoCell extends GLVideoCell {

    public ContentVideoCell(Context context, ViewGroup parent) {
        super(context, parent, true, -1);
    }

    public ContentVideoCell(Context context, ViewGroup parent, boolean zOrderMediaOverlay) {
        super(context, parent, zOrderMediaOverlay, -1);
    }
}
