/*
 * ListView that also stores a selected item id and position given by its callers; the class only
 * keeps and returns these values, and drawing and selection stay with ListView.
 */
package com.rallavex.cmad.mobile.android.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ShowSelectedItemListView extends ListView {

    /**
     * Long.MIN_VALUE marks an id that does not exist; the stored id starts at -1, not at this
     * value.
     */
    public static final long NOT_EXIST_ID = Long.MIN_VALUE;

    public ShowSelectedItemListView(Context context) {
        super(context);
    }

    public ShowSelectedItemListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShowSelectedItemListView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    private long selectedId = -1;

    /**
     * Starts at 0 until a caller sets it.
     */
    private int selectedPosition;

    public void setSelectedId(long selectedId) {
        this.selectedId = selectedId;
    }

    public long getSelectedId() {
        return selectedId;
    }


	/**
	 * get selected position.
	 */
	public int getSelectedPosition() {
		return selectedPosition;
	}

	/**
	 * set selected position.
	 *
	 * @param selectedPosition
	 */
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

}
