/*
 * SimpleAdapter that, besides the usual from/to binding, sets each row's icon background from a
 * drawable resource id stored in that row's map.
 */
package com.rallavex.cmad.mobile.android.tablet;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

class OperationAdapter extends SimpleAdapter {

    public static final String OPERATION_NAME = "operationName";
    public static final String OPERATION_ICON = "operationIcon";

    private final List<? extends Map<String, ?>> data;
    private final String iconResIdKey;
    private final int iconViewId;

    public OperationAdapter(Context context,
                            List<? extends Map<String, ?>> data,
                            int resource,
                            String[] from,
                            int[] to,
                            String iconResIdKey,
                            int iconViewId)
    {
        super(context, data, resource, from, to);
        this.data = data;
        this.iconResIdKey = iconResIdKey;
        this.iconViewId = iconViewId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // With a null iconResIdKey, rows bind as plain SimpleAdapter rows; otherwise the value
        // under that key must be a non-null Integer resource id, and the row layout must contain
        // iconViewId.
        View v = super.getView(position, convertView, parent);
        if (iconResIdKey != null) {
            View icon = v.findViewById(iconViewId);
            int resId = (Integer) data.get(position).get(iconResIdKey);
            icon.setBackgroundResource(resId);
        }
        return v;
    }
}
