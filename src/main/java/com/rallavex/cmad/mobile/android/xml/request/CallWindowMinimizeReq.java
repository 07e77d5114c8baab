package com.rallavex.cmad.mobile.android.xml.request;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Minimize the call window.
 * 
 */
@Default
@Root(name = "CallWindowMinimizeReq")
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
public class CallWindowMinimizeReq {

}
