/*
 * Declares a message with no fields, so Simple XML writes it as an empty StartLicenseModuleReq
 * root element in the request namespace.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
@Root(name = "StartLicenseModuleReq")
public class StartLicenseModuleReq {
  
	
}
