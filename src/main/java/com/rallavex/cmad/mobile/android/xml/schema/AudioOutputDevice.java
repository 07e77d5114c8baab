package com.rallavex.cmad.mobile.android.xml.schema;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * An audio output (speaker) of the media engine, listed by GetAudioOutputsResp and
 * AudioOutputChangedReq and chosen with Set(Alert)AudioOutputReq.
 */
@Root(name = "AudioOutputDevice")
@Namespace(reference = "http://www.rallavex.com/cmad/xml/schema")
@Default
public class AudioOutputDevice {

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
