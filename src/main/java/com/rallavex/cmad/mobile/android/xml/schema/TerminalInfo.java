package com.rallavex.cmad.mobile.android.xml.schema;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * All elements are optional, so a partial terminal update still deserializes. Absent fields keep
 * their Java default values.
 */
@Root(name = "TerminalInfo")
@Namespace(reference = "http://www.rallavex.com/cmad/xml/schema")
@Default
public class TerminalInfo {

    /**
     * A string set to null is left out of the written XML, because every element here is optional.
     */
    public void setTerminalId(String value) {
        this.terminalId = value;
    }

    /**
     * Return property value
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getTerminalId() {
        return terminalId;
    }

    /**
     * Set property value
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setSrcDisplayName(String value) {
        this.srcDisplayName = value;
    }

    /**
     * Return property value
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSrcDisplayName() {
        return srcDisplayName;
    }

    /**
     * Set property value
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setDestDisplayName(String value) {
        this.destDisplayName = value;
    }

    /**
     * Return property value
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDestDisplayName() {
        return destDisplayName;
    }

    /**
     * Set property value
     * 
     * @param value
     *            allowed object is {@link CallType }
     * 
     */
    public void setCallType(CallType value) {
        this.callType = value;
    }

    /**
     * Return property value
     * 
     * @return possible object is {@link CallType }
     * 
     */
    public CallType getCallType() {
        return callType;
    }

    /**
     * Set property value
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setIpAddress(String value) {
        this.ipAddress = value;
    }

    /**
     * Return property value
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getIpAddress() {
        return ipAddress;
    }

    /**
     * Set property value
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setH323Alias(String value) {
        this.h323Alias = value;
    }

    /**
     * Return property value
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getH323Alias() {
        return h323Alias;
    }

    /**
     * Set property value
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setE164Number(String value) {
        this.e164Number = value;
    }

    /**
     * Return property value
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getE164Number() {
        return e164Number;
    }

    /**
     * Set property value
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setSipAddress(String value) {
        this.sipAddress = value;
    }

    /**
     * Return property value
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSipAddress() {
        return sipAddress;
    }

    /**
     * Set property value
     * 
     * @param value
     *            allowed object is {@link TerminalStatus }
     * 
     */
    public void setTerminalStatus(TerminalStatus value) {
        this.terminalStatus = value;
    }

    /**
     * Return property value
     * 
     * @return possible object is {@link TerminalStatus }
     * 
     */
    public TerminalStatus getTerminalStatus() {
        return terminalStatus;
    }

    /**
     * Set property value
     * 
     * @param value
     *            allowed object is {@link DisconnectCause }
     * 
     */
    public void setDisconnectCause(DisconnectCause value) {
        this.disconnectCause = value;
    }

    /**
     * Return property value
     * 
     * @return possible object is {@link DisconnectCause }
     * 
     */
    public DisconnectCause getDisconnectCause() {
        return disconnectCause;
    }

    /**
     * Set property value
     * 
     * @param value
     *            allowed object is {@link Boolean }
     * 
     */
    public void setMuted(boolean value) {
        // Simple binds the field directly, so accessor names like getMuted do not affect the XML.
        this.muted = value;
    }

    /**
     * Return property value
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public boolean getMuted() {
        return muted;
    }

    /**
     * Set property value
     * 
     * @param value
     *            allowed object is {@link Integer }
     * 
     */
    public void setCallRate(int value) {
        // Stores the int as given with no range check, so negative rates serialize unchanged.
        this.callRate = value;
    }

    /**
     * Return property value
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public int getCallRate() {
        return callRate;
    }

    /**
     * Set property value
     * 
     * @param value
     *            allowed object is {@link Boolean }
     * 
     */
    public void setIsEarlyMedia(boolean value) {
        this.isEarlyMedia = value;
    }

    /**
     * Return property value
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public boolean getIsEarlyMedia() {
        return isEarlyMedia;
    }

    /**
     * Set property value
     * 
     * @param value
     *            allowed object is {@link ConfType }
     * 
     */
    public void setConfType(ConfType value) {
        this.confType = value;
    }

    /**
     * Return property value
     * 
     * @return possible object is {@link ConfType }
     * 
     */
    public ConfType getConfType() {
        return confType;
    }

    /**
     * Set property value
     * 
     * @param value
     *            allowed object is {@link CallMode }
     * 
     */
    public void setCallMode(CallMode value) {
        this.callMode = value;
    }

    /**
     * Return property value
     * 
     * @return possible object is {@link CallMode }
     * 
     */
    public CallMode getCallMode() {
        return callMode;
    }

    /**
     * Set property value
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setPlaceId(String value) {
        this.placeId = value;
    }

    /**
     * Return property value
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getPlaceId() {
        return placeId;
    }

    /**
     * Unnamed elements take the field name as the element name. Named ones below use capitalized
     * names, so both styles appear in one document.
     */
    @Element(required = false)
    private String terminalId;

    @Element(required = false)
    private String srcDisplayName;

    @Element(required = false)
    private String destDisplayName;

    /**
     * Enum fields stay null when the element is absent, so check for null before switching on
     * them.
     */
    @Element(name = "CallType", required = false)
    private CallType callType;

    /**
     * The address fields are independent optional strings. None is derived from or checked against
     * another here.
     */
    @Element(required = false)
    private String ipAddress;

    @Element(required = false)
    private String h323Alias;

    @Element(required = false)
    private String e164Number;

    @Element(required = false)
    private String sipAddress;

    /**
     * Written and read by constant name, so renaming a TerminalStatus constant breaks parsing of
     * existing documents.
     */
    @Element(name = "TerminalStatus", required = false)
    private TerminalStatus terminalStatus;

    @Element(name = "DisconnectCause", required = false)
    private DisconnectCause disconnectCause;

    /**
     * Primitive field: an absent element leaves false, which reads the same as an explicit false.
     */
    @Element(required = false)
    private boolean muted;

    /**
     * An absent callRate stays 0, so a missing rate cannot be told apart from a zero rate.
     */
    @Element(required = false)
    private int callRate;

    /**
     * The field name keeps its "is" prefix, so the element is isEarlyMedia and the getter is
     * getIsEarlyMedia.
     */
    @Element(required = false)
    private boolean isEarlyMedia;

    @Element(name = "ConfType", required = false)
    private ConfType confType;

    @Element(name = "CallMode", required = false)
    private CallMode callMode;

    @Element(required = false)
    private String placeId;
}
