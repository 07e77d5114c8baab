package com.rallavex.cmad.mobile.android.xml.schema;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Type of a content file opened with OpenContentFileReq; content is PDF only.
 * Each constant is written to XML under its own name, which value() also returns.
 */
@Root
@Namespace(reference = "http://www.rallavex.com/cmad/xml/schema")
public enum FileType {
    PDF("PDF");

    private FileType(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }

    public static FileType fromValue(String input) {
        return FileType.valueOf(input);
    }

    private final String value;
}
