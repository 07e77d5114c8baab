/*
 * Feeds an expandable list with two fixed groups, "Discovered" at index 0 and "Recent" at index 1,
 * each backed by the list at the same index of src. Group rows show the label, child rows show the
 * device name; both reuse the recycled view when one is passed in.
 */
package com.rallavex.cmad.mobile.android.room;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.rallavex.cmad.call.data.RoomDevice;
import com.rallavex.cmad.mobile.base.R;

import java.util.List;

class RoomDeviceListAdapter extends BaseExpandableListAdapter {

    private static final int POSITION_DISCOVER = 0;

    private static final int POSITION_RECENT = 1;

    private Context ctx;
    /**
     * Must hold at least two entries because getGroupCount is fixed at 2; an inner list may be
     * null and then counts as empty.
     */
    private List<List<RoomDevice>> src;

    public RoomDeviceListAdapter(Context ctx, List<List<RoomDevice>> src) {
        super();
        this.ctx = ctx;
        this.src = src;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean hasStableIds() {

        // Ids are plain positions, so they change whenever the lists change.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = (TextView) getInflater().inflate(
                    R.layout.room_device_list_group_item, parent, false);
        }

            String label = "";
            // Only indexes 0 and 1 reach here, as there are two groups.
            switch (groupPosition) {
            case POSITION_DISCOVER:
                label = "Discovered";
                break;

            case POSITION_RECENT:
                label = "Recent";
                break;
            }
            textView.setText(label);

            convertView = textView;

        return convertView;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public int getGroupCount() {
        return 2;
    }

    @Override
    public List<RoomDevice> getGroup(int groupPosition) {
        return src.get(groupPosition);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<RoomDevice> group = getGroup(groupPosition);
        // A null group reports no children, so getChildView is never asked for its rows.
        return group == null ? 0 : group.size();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            View v = getInflater().inflate(
                    R.layout.room_device_list_device_item, parent, false);

            convertView = v;
        }

        // Layouts without a name view are returned unchanged.
        if (convertView.findViewById(R.id.name) != null) {
            TextView textView = (TextView) convertView.findViewById(R.id.name);

            RoomDevice device = getGroup(groupPosition).get(childPosition);
            textView.setText(device.getName());
        }
        return convertView;
    }

    private LayoutInflater getInflater() {
        return LayoutInflater.from(ctx);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The same id repeats across groups, which is acceptable since ids are declared unstable.
        return childPosition;
    }

    @Override
    public RoomDevice getChild(int groupPosition, int childPosition) {
        List<RoomDevice> group = getGroup(groupPosition);
        // Unlike getChildView, a null group yields null instead of throwing.
        return group == null ? null : group.get(childPosition);
    }

}
