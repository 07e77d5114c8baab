/*
 * Bodiless request that serializes to an empty ForceReConfigReq root element in the request
 * namespace.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference="http://www.vendor.example/cmad/xml/request")
@Root(name="ForceReConfigReq")
public class ForceReConfigReq{
}
