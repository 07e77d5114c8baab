package com.rallavex.cmad.mobile.android.xml.schema;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Visible area of a content page in SetContentPageReq. No caller sets any coordinate, so
 * it has no fields and is written as an empty element.
 */
@Root(name = "ContentRect")
@Namespace(reference = "http://www.rallavex.com/cmad/xml/schema")
@Default
public class ContentRect {

}
