/*
 * Binds the LayoutUnit XML element to a bean through Simple XML: a WindowId child plus integer
 * placement values. Each value is an optional element named after its field. Absent integers read
 * as 0, so a unit whose XML has no offsets or size reports 0 for xOffset, yOffset, width and
 * height.
 */
package com.rallavex.cmad.mobile.android.xml.schema;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference = "http://www.vendor.example/cmad/xml/schema")
@Root(name = "LayoutUnit")
public class LayoutUnit {

    /**
     * The element is named WindowId, not layoutId, so the XML name differs from the accessor
     * names. A missing element leaves this field null.
     */
    @Element(name = "WindowId", required = false)
    private WindowId layoutId;

    @Element(required = false)
    private int monitorNum;

    @Element(required = false)
    private int srcOrder;

    @Element(required = false)
    private int width;

    @Element(required = false)
    private int height;

    /**
     * Offsets may be negative or zero. Nothing here checks them against width, height or
     * monitorNum.
     */
    @Element(required = false)
    private int xOffset;

    @Element(required = false)
    private int yOffset;

    public void setLayoutId(WindowId value) {
        this.layoutId = value;
    }

    public WindowId getLayoutId() {
        return this.layoutId;
    }

    public void setMonitorNum(int value) {
        this.monitorNum = value;
    }

    public int getMonitorNum() {
        return this.monitorNum;
    }

    public void setSrcOrder(int value) {
        this.srcOrder = value;
    }

    public int getSrcOrder() {
        return this.srcOrder;
    }

    public void setWidth(int value) {
        this.width = value;
    }

    public int getWidth() {
        return this.width;
    }

    public void setHeight(int value) {
        this.height = value;
    }

    public int getHeight() {
        return this.height;
    }

    public void setXOffset(int value) {
        this.xOffset = value;
    }

    public int getXOffset() {
        return this.xOffset;
    }

    public void setYOffset(int value) {
        this.yOffset = value;
    }

    public int getYOffset() {
        return this.yOffset;
    }

}
