/*
 * Checks how CallUtil classifies dial strings, and how a launch link travels from Y64 text to a
 * NewCallInfo through Y64Encoding and LaunchIntentParser. The signing helper builds join documents
 * whose signature the parser accepts. The last test shows that a changed or missing signature
 * makes the parse fail. The helpers hold no state between tests, so each test builds its own
 * documents.
 */
package com.rallavex.cmad.call.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.rallavex.cmad.mobile.android.activity.launch.DataParserException;
import com.rallavex.cmad.mobile.android.activity.launch.InvalidSignatureException;
import com.rallavex.cmad.mobile.android.activity.launch.LaunchIntentParser;
import com.rallavex.cmad.mobile.android.callstate.NewCallInfo;
import com.rallavex.cmad.util.Y64Encoding;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.junit.Test;

/**
 * Dial address classification, and the launch link: Y64 payload, signed join document.
 */
public class CallUtilTest {

    @Test
    public void addressTypeCheckClassifiesDialStrings() {
        // Four dotted octets, each within 0 to 255, classify as an IP address under an H.323 call.
        assertEquals(CallAddressType.IPADDRESS, CallUtil.addressTypeCheck("192.168.10.20", CallType.H323));
        // A leading '+' followed only by digits is taken as an E.164 number even when the call
        // type is AUTO.
        assertEquals(CallAddressType.E164NUMBER, CallUtil.addressTypeCheck("+4930123456", CallType.AUTO));
        // The "h323:" scheme makes the text an H.323 URL rather than an alias.
        assertEquals(CallAddressType.H323URL, CallUtil.addressTypeCheck("h323:room1@example.com", CallType.H323));
        // Text that fits no other form, spaces included, is an H.323 alias.
        assertEquals(CallAddressType.H323ALIAS, CallUtil.addressTypeCheck("Board Room", CallType.H323));
        // An SIP call dials a SIP URL whatever the text looks like.
        assertEquals(CallAddressType.SIPURL, CallUtil.addressTypeCheck("sip:alice@example.com", CallType.SIP));
        // An octet above 255 is no IP address, and the text falls back to an alias.
        assertEquals(CallAddressType.H323ALIAS, CallUtil.addressTypeCheck("10.0.0.256", CallType.H323));
    }

    /**
     * Has two %s slots: the dial string, then the signature. An empty signature gives the exact
     * text that is hashed.
     */
    private static final String DOC = "<JoinConferenceInfo><AccessPoint Transport=\"sip\" "
            + "DialString=\"%s\"/><InviteeName>Ann ?</InviteeName><Signature>%s</Signature>"
            + "</JoinConferenceInfo>";

    /** Signs as the document's issuer does: hex SHA-256 of the unsigned text plus "!secret". */
    private static String signedDoc(String dialString) throws Exception {
        // The unsigned text keeps an empty Signature element, because the parser is expected to
        // hash the document with that element emptied.
        String unsigned = String.format(DOC, dialString, "");
        byte[] digest = MessageDigest.getInstance("SHA-256")
                .digest((unsigned + "!secret").getBytes(StandardCharsets.UTF_8));
        // BigInteger drops leading zero bytes, so "%064x" pads the result back to 64 digits. That
        // matches ByteUtils' two digits for each of the 32 digest bytes.
        return String.format(DOC, dialString, String.format("%064x", new BigInteger(1, digest)));
    }

    private static String y64(String text) {
        // Encodes with standard padded Base64, then applies the reverse of Y64Encoding.decode's
        // mapping, so decode gives back the same text.
        return java.util.Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8))
                .replace('+', '.').replace('/', '_').replace('=', '-');
    }

    @Test
    public void signedLaunchLinkGivesTheCall() throws Exception {
        // The link is built from a validly signed document, so any failure below points at
        // decoding or parsing.
        String link = y64(signedDoc("alice@example.com"));
        // The payload holds all three substituted characters.
        assertTrue(link.contains(".") && link.contains("_") && link.contains("-"));
        // Decoding turns '.', '_' and '-' back into '+', '/' and '=' before the Base64 step.
        String xml = Y64Encoding.decode(link);
        NewCallInfo call = LaunchIntentParser.parseConfiguration(xml);
        assertEquals("alice@example.com", call.getDialNumber());
        assertEquals(CallType.SIP, call.getCallType());
        // The display name comes through exactly as written, '?' included.
        assertEquals("Ann ?", call.getDisplayName());
    }

    @Test
    public void tamperedOrUnsignedDocumentIsRejected() throws Exception {
        // Changes the dial string after the hash was taken, so the stored signature no longer
        // matches the text.
        String tampered = signedDoc("alice@example.com").replace("alice@", "mallory@");
        // Removes the Signature element entirely, which is a different case from an empty one.
        String unsigned = String.format(DOC, "alice@example.com", "").replace("<Signature></Signature>", "");
        for (String xml : new String[] { tampered, unsigned }) {
            try {
                // Each document must be refused. Reaching fail means it was accepted.
                LaunchIntentParser.parseConfiguration(xml);
                fail("accepted " + xml);
            } catch (DataParserException e) {
                // The parser reports a bad signature as the cause of a DataParserException, not as
                // an exception of its own.
                assertTrue(e.getCause() instanceof InvalidSignatureException);
            }
        }
    }
}
