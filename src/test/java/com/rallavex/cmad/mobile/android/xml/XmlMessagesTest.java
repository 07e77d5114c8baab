/*
 * Checks both directions of the XML message layer. A marshalled request goes out as a frame of an
 * id, a body length and a UTF-8 XML body, and its call type survives encoding and decoding by the
 * two converters. A notification with repeated elements unmarshals into a list in document order.
 */
package com.rallavex.cmad.mobile.android.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.rallavex.cmad.call.data.CallType;
import com.rallavex.cmad.mobile.android.util.CMADUtil;
import com.rallavex.cmad.mobile.android.util.SimpleXmlUtil;
import com.rallavex.cmad.mobile.android.xml.request.ContactsResultNotifyReq;
import com.rallavex.cmad.mobile.android.xml.request.DialTerminalReq;
import com.rallavex.cmad.util.TypeConvertorL2X;
import com.rallavex.cmad.util.TypeConvertorX2L;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import org.junit.Test;

/**
 * The XML messages exchanged with the engine: a framed request written as the stubs write it, and
 * a notification with a list read as the skeletons read it.
 */
public class XmlMessagesTest {

	@Test
	public void dialRequestIsFramedAndItsCallTypeDecodesBack() throws Exception {
		DialTerminalReq req = new DialTerminalReq();
		req.setCallType(TypeConvertorL2X.getInstance().encodeCallType(CallType.SIP));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		SimpleXmlUtil.marshal(req, 7, out);

		byte[] frame = out.toByteArray();
		// The frame starts with two 4-byte integers, the id passed to marshal (7) and the body
		// length; a 120-byte frame, for example, carries 112 in its second integer.
		assertEquals(7, CMADUtil.bytesToInt(Arrays.copyOfRange(frame, 0, 4)));
		assertEquals(frame.length - 8, CMADUtil.bytesToInt(Arrays.copyOfRange(frame, 4, 8)));
		String body = new String(frame, 8, frame.length - 8, "UTF-8");
		assertTrue(body, body.contains("<CallType>SIP</CallType>"));

		// Unmarshalling takes only the XML text after the 8 header bytes.
		DialTerminalReq back = (DialTerminalReq) SimpleXmlUtil.unmarshal(DialTerminalReq.class, body);
		assertEquals(CallType.SIP, TypeConvertorX2L.getInstance().decodeCallType(back.getCallType()));
	}

	@Test
	public void contactsNotificationReadsEveryContact() {
		// The root must carry the request namespace; the two DirectoryContact children become a
		// two-entry list in document order, so index 1 is Sam.
		String xml = "<ContactsResultNotifyReq xmlns=\"http://www.rallavex.com/cmad/xml/request\">"
				+ "<pattern>am</pattern>"
				+ "<DirectoryContact><ldapUserName>Amy</ldapUserName></DirectoryContact>"
				+ "<DirectoryContact><ldapUserName>Sam</ldapUserName></DirectoryContact>"
				+ "</ContactsResultNotifyReq>";
		ContactsResultNotifyReq req = (ContactsResultNotifyReq) SimpleXmlUtil.unmarshal(
				ContactsResultNotifyReq.class, xml);
		assertNotNull(req);
		assertEquals(2, req.getDirectoryContact().size());
		assertEquals("Sam", req.getDirectoryContact().get(1).getLdapUserName());
	}
}
