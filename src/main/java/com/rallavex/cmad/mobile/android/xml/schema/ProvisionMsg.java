package com.rallavex.cmad.mobile.android.xml.schema;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Both fields are optional. A missing retCode reads as 0, the same as an explicit 0, and a missing
 * provisionData stays null.
 */
@Root(name = "ProvisionMsg")
@Namespace(reference = "http://www.rallavex.com/cmad/xml/schema")
@Default
public class ProvisionMsg {

    @Element(required = false)
    private int retCode;

    /**
     * The element name is the field name, provisionData. The text is kept as a plain string and is
     * not parsed here.
     */
    @Element(required = false)
    private String provisionData;

    /**
     * Sets the value of the retCode property.
     */
    public void setRetCode(int value) {
        retCode = value;
    }

    /**
     * Gets the value of the retCode property.
     */
    public int getRetCode() {
        return retCode;
    }

    /**
     * Sets the value of the provisionData property.
     */
    public void setProvisionData(String value) {
        provisionData = value;
    }

    /**
     * Gets the value of the provisionData property.
     */
    public String getProvisionData() {
        return provisionData;
    }

}
