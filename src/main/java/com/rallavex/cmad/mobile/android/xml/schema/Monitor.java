/*
 * Maps the Monitor XML element to a bean with a name string and a PositionType, both optional
 * child elements handled by Simple XML.
 */
package com.rallavex.cmad.mobile.android.xml.schema;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference = "http://www.vendor.example/cmad/xml/schema")
@Root(name = "Monitor")
public class Monitor {

    @Element(required = false)
    private String monitorName;

    /**
     * The element is named PositionType after its type. Its text must match a constant name, and a
     * missing element leaves the field null.
     */
    @Element(name = "PositionType", required = false)
    private PositionType positionType;

    public void setMonitorName(String value) {
        this.monitorName = value;
    }

    public String getMonitorName() {
        return this.monitorName;
    }

    public void setPositionType(PositionType value) {
        this.positionType = value;
    }

    public PositionType getPositionType() {
        return this.positionType;
    }

}
