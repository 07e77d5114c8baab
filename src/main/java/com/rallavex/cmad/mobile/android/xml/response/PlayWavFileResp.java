/*
 * Maps the empty PlayWavFileResp root element; only its element name and namespace carry meaning.
 */
package com.rallavex.cmad.mobile.android.xml.response;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference="http://www.rallavex.com/cmad/xml/response")
@Root(name="PlayWavFileResp")
public class PlayWavFileResp {
	
}
