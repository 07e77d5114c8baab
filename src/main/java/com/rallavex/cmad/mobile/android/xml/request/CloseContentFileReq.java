package com.rallavex.cmad.mobile.android.xml.request;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Close a file that is being shared.
 * 
 */
@Default
@Root(name = "CloseContentFileReq")
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
public class CloseContentFileReq {

}
