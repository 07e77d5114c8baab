package com.rallavex.cmad.mobile.android.xml.schema;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Bound by Simple XML under the schema namespace. Every element is optional, so a partial document
 * still deserializes.
 */
@Root(name = "SvcVideoChannelParam")
@Namespace(reference = "http://www.rallavex.com/cmad/xml/schema")
@Default
public class SvcVideoChannelParam {

    public void setSsrc(int value) {
        this.ssrc = value;
    }

    /**
     * Return property value
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public int getSsrc() {
        return ssrc;
    }

    /**
     * Set property value
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setDisplayName(String value) {
        this.displayName = value;
    }

    /**
     * Return property value
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * Set property value
     * 
     * @param value
     *            allowed object is {@link Integer }
     * 
     */
    public void setViewId(int value) {
        this.viewId = value;
    }

    /**
     * Return property value
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public int getViewId() {
        return viewId;
    }

    /**
     * Absent int elements leave the field at 0, so a missing ssrc or viewId reads the same as an
     * explicit 0.
     */
    @Element(required = false)
    private int ssrc;

    /**
     * The element name comes from the field name, so renaming this field changes the XML element
     * read and written.
     */
    @Element(required = false)
    private String displayName;
    
    @Element(required = false)
    private int viewId;
}
