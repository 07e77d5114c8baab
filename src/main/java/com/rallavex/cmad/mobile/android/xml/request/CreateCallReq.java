package com.rallavex.cmad.mobile.android.xml.request;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * The new call request created.
 * 
 */
@Default
@Root(name = "CreateCallReq")
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
public class CreateCallReq {

}
