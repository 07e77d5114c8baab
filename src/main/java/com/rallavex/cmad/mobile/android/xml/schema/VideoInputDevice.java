package com.rallavex.cmad.mobile.android.xml.schema;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * A video input (camera) of the media engine, listed by GetVideoInputsResp and
 * VideoInputChangedReq and chosen with SetVideoInputReq.
 */
@Root(name = "VideoInputDevice")
@Namespace(reference = "http://www.rallavex.com/cmad/xml/schema")
@Default
public class VideoInputDevice {

    @Element(required = false)
    private String id;

    @Element(required = false)
    private String name;

    public void setId(String value) {
        this.id = value;
    }

    public String getId() {
        return this.id;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getName() {
        return this.name;
    }

}
