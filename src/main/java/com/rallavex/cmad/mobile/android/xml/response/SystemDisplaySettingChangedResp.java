package com.rallavex.cmad.mobile.android.xml.response;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Acknowledges SystemDisplaySettingChangedReq. No content; the root name and namespace are the only match.
 */
@Default
@Namespace(reference="http://www.rallavex.com/cmad/xml/response")
@Root(name="SystemDisplaySettingChangedResp")
public class SystemDisplaySettingChangedResp {
	
}
