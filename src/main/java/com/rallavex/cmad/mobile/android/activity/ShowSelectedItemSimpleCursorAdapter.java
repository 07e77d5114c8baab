package com.rallavex.cmad.mobile.android.activity;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleCursorAdapter;

import com.rallavex.cmad.mobile.base.R;

/**
 * Cursor adapter for a ShowSelectedItemListView that highlights the row whose _id is the list's
 * selected id.
 */
public class ShowSelectedItemSimpleCursorAdapter extends SimpleCursorAdapter {

    public ShowSelectedItemSimpleCursorAdapter(Context context, int layout,
            Cursor c, String[] from, int[] to) {
        super(context, layout, c, from, to);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = super.getView(position, convertView, parent);
        long selectedId = ((ShowSelectedItemListView) parent).getSelectedId();
        if (getItemId(position) == selectedId) {
            v.setBackgroundResource(R.drawable.listview_item_bg_static);
        } else {
            // Recycled rows must not keep an old highlight.
            v.setBackgroundDrawable(null);
        }
        return v;
    }
}
