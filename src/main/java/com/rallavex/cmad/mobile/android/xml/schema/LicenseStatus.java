/*
 * Maps the LicenseStatus XML element to a bean holding an integer status and a string property,
 * both optional elements read and written by Simple XML.
 */
package com.rallavex.cmad.mobile.android.xml.schema;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference = "http://www.vendor.example/cmad/xml/schema")
@Root(name = "LicenseStatus")
public class LicenseStatus {

    /**
     * An absent status element reads as 0, and the code gives no meaning to particular values.
     */
    @Element(required = false)
    private int status;

    @Element(required = false)
    private String property;

    public void setStatus(int value) {
        this.status = value;
    }

    public int getStatus() {
        return this.status;
    }

    public void setProperty(String value) {
        this.property = value;
    }

    public String getProperty() {
        return this.property;
    }

}
