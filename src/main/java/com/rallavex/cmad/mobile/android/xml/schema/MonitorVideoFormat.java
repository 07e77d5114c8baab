package com.rallavex.cmad.mobile.android.xml.schema;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Java class for MonitorVideoFormat.
 * <p/>
 * <p/>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p/>
 * 
 * <pre>
 * &lt;simpleType name="MonitorVideoFormat">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="MONITOR_VIDEO_FORMAT_UNKNOW"/>
 *     &lt;enumeration value="MONITOR_VIDEO_FORMAT_HDMI"/>
 *     &lt;enumeration value="MONITOR_VIDEO_FORMAT_SDI"/>
 *     &lt;enumeration value="MONITOR_VIDEO_FORMAT_VGA"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@Root
@Namespace(reference = "http://www.rallavex.com/cmad/xml/schema")
public enum MonitorVideoFormat {

    /**
     * MONITOR_VIDEO_FORMAT_UNKNOW is spelled as in the schema fragment. Respelling the constant
     * would stop it matching XML text that uses this spelling.
     */
    MONITOR_VIDEO_FORMAT_UNKNOW("MONITOR_VIDEO_FORMAT_UNKNOW"), MONITOR_VIDEO_FORMAT_HDMI(
            "MONITOR_VIDEO_FORMAT_HDMI"), MONITOR_VIDEO_FORMAT_SDI(
            "MONITOR_VIDEO_FORMAT_SDI"), MONITOR_VIDEO_FORMAT_VGA(
            "MONITOR_VIDEO_FORMAT_VGA");

    private final String value;

    MonitorVideoFormat(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Input must match a constant exactly. Anything else, including null, throws instead of
     * returning MONITOR_VIDEO_FORMAT_UNKNOW.
     */
    public static MonitorVideoFormat fromValue(String v) {
        return valueOf(v);
    }

}
