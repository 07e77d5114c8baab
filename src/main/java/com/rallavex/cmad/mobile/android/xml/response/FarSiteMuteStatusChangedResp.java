/*
 * Binds the FarSiteMuteStatusChangedResp root element in the response XML namespace; with no
 * fields, it carries no data.
 */
package com.rallavex.cmad.mobile.android.xml.response;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name="FarSiteMuteStatusChangedResp")
@Namespace(reference="http://www.rallavex.com/cmad/xml/response")
@Default
public class FarSiteMuteStatusChangedResp {

}
