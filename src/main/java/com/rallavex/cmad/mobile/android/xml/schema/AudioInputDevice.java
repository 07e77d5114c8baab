package com.rallavex.cmad.mobile.android.xml.schema;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * An audio input (microphone) of the media engine, listed by GetAudioInputsResp and
 * AudioInputChangedReq and chosen with SetAudioInputReq.
 */
@Root(name = "AudioInputDevice")
@Namespace(reference = "http://www.rallavex.com/cmad/xml/schema")
@Default
public class AudioInputDevice {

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
