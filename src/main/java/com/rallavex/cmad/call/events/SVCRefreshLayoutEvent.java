/*
 * Carries an SVC layout refresh: the layout mode, a channel count, the active speaker's SSRC and a
 * per-view channel list. The constructor converts the XML-schema channel parameters into call-data
 * SvcVideoChannelParam objects, so receivers of the event work only with the data type. The
 * getters hand back the stored values.
 */
package com.rallavex.cmad.call.events;

import com.rallavex.cmad.call.data.SvcVideoChannelParam;
import com.rallavex.cmad.mobile.android.xml.schema.SvcLayoutModeType;

import java.util.ArrayList;
import java.util.List;

public class SVCRefreshLayoutEvent extends CMADEvent
{
    public final static String REFRESH_LAYOUT = "SVCRefreshLayout";

    private static final long serialVersionUID = -1L;

    private SvcLayoutModeType svcLayoutMode;

    private int chanNum;

    private int activeSpeakerSsrc;

    private List<SvcVideoChannelParam> svcVideoChanParamList;

    public SVCRefreshLayoutEvent(String type, SvcLayoutModeType svcLayoutMode, int chanNum, int activeSpeakerSsrc,
            List<com.rallavex.cmad.mobile.android.xml.schema.SvcVideoChannelParam> svcVideoChanParamList)
    {
        super(type);
        this.svcLayoutMode = svcLayoutMode;
        this.chanNum = chanNum;
        this.activeSpeakerSsrc = activeSpeakerSsrc;
        // The list is created even when the input is null or empty, so getSvcVideoChanParamList
        // never returns null; for such input the list is simply empty.
        this.svcVideoChanParamList = new ArrayList<SvcVideoChannelParam>();
        if (svcVideoChanParamList != null && svcVideoChanParamList.size() > 0)
        {
            for (com.rallavex.cmad.mobile.android.xml.schema.SvcVideoChannelParam para : svcVideoChanParamList)
            {
                // Only ssrc, displayName and viewId are copied; no other field of the schema
                // object is carried over.
                SvcVideoChannelParam data = new SvcVideoChannelParam();
                data.setSsrc(para.getSsrc());
                data.setDisplayName(para.getDisplayName());
                data.setViewId(para.getViewId());
                this.svcVideoChanParamList.add(data);
            }
        }
    }

    public SvcLayoutModeType getSvcLayoutMode()
    {
        return svcLayoutMode;
    }

    public int getChanNum()
    {
        return chanNum;
    }

    public int getActiveSpeakerSsrc()
    {
        return activeSpeakerSsrc;
    }

    public List<SvcVideoChannelParam> getSvcVideoChanParamList()
    {
        // Returns the event's own list, not a copy, so a change made by one receiver is seen by
        // every other holder of this event.
        return svcVideoChanParamList;
    }

    @Override
    public String toString()
    {
        return super.toString();
    }
}
