package com.rallavex.cmad.mobile.android.xml.schema;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Bound by the Simple XML framework to a MonitorSettings element in the schema namespace. Every
 * field is optional, so an element missing from the input leaves the Java default: 0 for the int
 * fields and null for the video format. A reported 0 therefore cannot be told apart from an absent
 * value.
 */
@Root(name = "MonitorSettings")
@Namespace(reference = "http://www.rallavex.com/cmad/xml/schema")
@Default
public class MonitorSettings {

    /**
     * 显示器序号
     */
    @Element(required = false)
    private int monitorId;

    /**
     * 显示器状态
     */
    @Element(required = false)
    private int monitorState;

    /**
     * With no name given, this element is read and written under the field name, screensaverMode.
     * Only fields with an explicit name attribute use a capitalized tag.
     */
    @Element(required = false)
    private int screensaverMode;

    /**
     * Null when the element is absent, so callers must check before use. Nothing in this class
     * maps unmatched text to MONITOR_VIDEO_FORMAT_UNKNOW.
     */
    @Element(name = "MonitorVideoFormat", required = false)
    private MonitorVideoFormat monitorVideoFormat;

    /**
     * 输出图像的宽度值，单位是像素
     */
    @Element(required = false)
    private int outputWidth;

    /**
     * 输出图像的高度值，单位是像素
     */
    @Element(required = false)
    private int outputHeight;

    /**
     * 刷新率
     */
    @Element(required = false)
    private int refreshRate;

    /**
     * 是否是隔行扫描
     */
    @Element(required = false)
    private int interlaced;

    /**
     * Sets the value of the monitorId property.
     */
    public void setMonitorId(int value) {
        monitorId = value;
    }

    /**
     * Gets the value of the monitorId property.
     */
    public int getMonitorId() {
        return monitorId;
    }

    /**
     * Sets the value of the monitorState property.
     */
    public void setMonitorState(int value) {
        monitorState = value;
    }

    /**
     * Gets the value of the monitorState property.
     */
    public int getMonitorState() {
        return monitorState;
    }

    /**
     * Sets the value of the screensaverMode property.
     */
    public void setScreensaverMode(int value) {
        screensaverMode = value;
    }

    /**
     * Gets the value of the screensaverMode property.
     */
    public int getScreensaverMode() {
        return screensaverMode;
    }

    /**
     * Sets the value of the monitorVideoFormat property.
     */
    public void setMonitorVideoFormat(MonitorVideoFormat value) {
        monitorVideoFormat = value;
    }

    /**
     * Gets the value of the monitorVideoFormat property.
     */
    public MonitorVideoFormat getMonitorVideoFormat() {
        return monitorVideoFormat;
    }

    /**
     * Sets the value of the outputWidth property.
     */
    public void setOutputWidth(int value) {
        outputWidth = value;
    }

    /**
     * Gets the value of the outputWidth property.
     */
    public int getOutputWidth() {
        return outputWidth;
    }

    /**
     * Sets the value of the outputHeight property.
     */
    public void setOutputHeight(int value) {
        outputHeight = value;
    }

    /**
     * Gets the value of the outputHeight property.
     */
    public int getOutputHeight() {
        return outputHeight;
    }

    /**
     * Sets the value of the refreshRate property.
     */
    public void setRefreshRate(int value) {
        refreshRate = value;
    }

    /**
     * Gets the value of the refreshRate property.
     */
    public int getRefreshRate() {
        return refreshRate;
    }

    /**
     * Sets the value of the interlaced property.
     */
    public void setInterlaced(int value) {
        interlaced = value;
    }

    /**
     * Gets the value of the interlaced property.
     */
    public int getInterlaced() {
        return interlaced;
    }

}
