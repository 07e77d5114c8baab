package com.rallavex.cmad.mobile.android.xml.schema;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * The type is read from a QoSServiceType element and stays null when that element is absent.
 * audio, video and fecc default to 0 when their elements are missing, so 0 also stands for a value
 * that was never sent.
 */
@Root(name = "QoSStruct")
@Namespace(reference = "http://www.rallavex.com/cmad/xml/schema")
@Default
public class QoSStruct {

    @Element(name = "QoSServiceType", required = false)
    private QoSServiceType type;

    /**
     * A plain int with no range check. Any value parsed from the XML is stored as given.
     */
    @Element(required = false)
    private int audio;

    @Element(required = false)
    private int video;

    @Element(required = false)
    private int fecc;

    /**
     * Sets the value of the type property.
     */
    public void setType(QoSServiceType value) {
        type = value;
    }

    /**
     * Gets the value of the type property.
     */
    public QoSServiceType getType() {
        return type;
    }

    /**
     * Sets the value of the audio property.
     */
    public void setAudio(int value) {
        audio = value;
    }

    /**
     * Gets the value of the audio property.
     */
    public int getAudio() {
        return audio;
    }

    /**
     * Sets the value of the video property.
     */
    public void setVideo(int value) {
        video = value;
    }

    /**
     * Gets the value of the video property.
     */
    public int getVideo() {
        return video;
    }

    /**
     * Sets the value of the fecc property.
     */
    public void setFecc(int value) {
        fecc = value;
    }

    /**
     * Gets the value of the fecc property.
     */
    public int getFecc() {
        return fecc;
    }

}
