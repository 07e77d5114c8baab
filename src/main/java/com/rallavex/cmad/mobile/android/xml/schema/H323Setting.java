/*
 * Binds the H323Setting XML element to a plain bean through Simple XML. Each private field becomes
 * an optional child element named after the field, and the accessors simply store or return it.
 * Absent boolean elements read as false and absent int elements as 0, so a document that leaves
 * out enableCall cannot be told apart from one that sets it false. Strings stay null when their
 * element is missing.
 */
package com.rallavex.cmad.mobile.android.xml.schema;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference = "http://www.vendor.example/cmad/xml/schema")
@Root(name = "H323Setting")
public class H323Setting {
    /**
     * The booleans are primitives, so on output they are always written, even when they were never
     * set.
     */
    @Element(required = false)
    private boolean enableCall;

    @Element(required = false)
    private boolean enableRegistration;

    /**
     * This is null when the gkAddress element is absent, so callers must check it before use.
     */
    @Element(required = false)
    private String gkAddress;

    /**
     * The UDP and TCP port fields are separate, independent elements. Nothing here checks that
     * they are in port range or that they differ.
     */
    @Element(required = false)
    private int h323ClientListeningUDPPort;

    @Element(required = false)
    private int h323ClientListeningTCPPort;

    @Element(required = false)
    private String h323Name;

    @Element(required = false)
    private String h323Extension;

    @Element(required = false)
    private boolean h460FireWallTraversal;

    /**
     * Element names follow the field spelling exactly: inboundCallRate here, but outBoundCallRate
     * below.
     */
    @Element(required = false)
    private int inboundCallRate;

    @Element(required = false)
    private int outBoundCallRate;

    public void setEnableCall(boolean value) {
        this.enableCall = value;
    }

    public boolean getEnableCall() {
        return this.enableCall;
    }

    public void setEnableRegistration(boolean value) {
        this.enableRegistration = value;
    }

    public boolean getEnableRegistration() {
        return this.enableRegistration;
    }

    public void setGkAddress(String value) {
        this.gkAddress = value;
    }

    public String getGkAddress() {
        return this.gkAddress;
    }

    public void setH323ClientListeningUDPPort(int value) {
        this.h323ClientListeningUDPPort = value;
    }

    public int getH323ClientListeningUDPPort() {
        return this.h323ClientListeningUDPPort;
    }

    public void setH323ClientListeningTCPPort(int value) {
        this.h323ClientListeningTCPPort = value;
    }

    public int getH323ClientListeningTCPPort() {
        return this.h323ClientListeningTCPPort;
    }

    public void setH323Name(String value) {
        this.h323Name = value;
    }

    public String getH323Name() {
        return this.h323Name;
    }

    public void setH323Extension(String value) {
        this.h323Extension = value;
    }

    public String getH323Extension() {
        return this.h323Extension;
    }

    public void setH460FireWallTraversal(boolean value) {
        this.h460FireWallTraversal = value;
    }

    public boolean getH460FireWallTraversal() {
        return this.h460FireWallTraversal;
    }

    public void setInboundCallRate(int value) {
        this.inboundCallRate = value;
    }

    public int getInboundCallRate() {
        return this.inboundCallRate;
    }

    public void setOutBoundCallRate(int value) {
        this.outBoundCallRate = value;
    }

    public int getOutBoundCallRate() {
        return this.outBoundCallRate;
    }

}
