/*
 * Binds the ButtonClickResp root element in the response XML namespace; the empty class holds no
 * data.
 */
package com.rallavex.cmad.mobile.android.xml.response;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name="ButtonClickResp")
@Namespace(reference="http://www.rallavex.com/cmad/xml/response")
@Default
public class ButtonClickResp {

}
