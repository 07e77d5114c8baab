/*
 * Identifies five video or content windows, and the stored string equals each constant's name.
 */
package com.rallavex.cmad.mobile.android.xml.schema;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root
@Namespace(reference = "http://www.rallavex.com/cmad/xml/schema")
public enum WindowId {
    LOCAL_VIDEO("LOCAL_VIDEO"), REMOTE_VIDEO("REMOTE_VIDEO"), PIP_VIDEO("PIP_VIDEO"), CONTENT("CONTENT"), LOCAL_CONTENT(
            "LOCAL_CONTENT");

    private WindowId(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }

    /**
     * Looks up by exact constant name, so "LOCAL_CONTENT" resolves and any unknown or differently
     * cased string throws IllegalArgumentException.
     */
    public static WindowId fromValue(String input) {
        return WindowId.valueOf(input);
    }

    private final String value;
}
