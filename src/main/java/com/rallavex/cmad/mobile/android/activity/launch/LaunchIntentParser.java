/*
 * Builds a NewCallInfo from the data URI of a launch Intent. getRequestData fetches the body with
 * an HTTP GET when the scheme is exactly http (any case), and otherwise through the context's
 * content resolver. parseConfiguration then parses the body as XML, checks its SHA-256 signature,
 * and only then sets the call type and dial string, display name and encryption mode. Any failure
 * reaches the caller as a DataParserException. The parsing helpers are static, so only fetching
 * needs the Context.
 */
package com.rallavex.cmad.mobile.android.activity.launch;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.rallavex.cmad.call.data.CallType;
import com.rallavex.cmad.mobile.android.callstate.NewCallInfo;
import com.rallavex.cmad.mobile.android.util.StringUtils;
import com.rallavex.cmad.util.SHA256Hash;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class LaunchIntentParser {
    public static final String DOC_TYPE = "application/vnd.plcm.plcm-join-conference-info-xml";
    private static final String SIGNATURE_ELEMENT = "Signature";
    private static final String SECRET_TOKEN = "secret";
    private static final String SECRET_TOKEN_DELIMIT = "!";
    private static final boolean isNeedSHAValidation = true;
    private static final Logger LOGGER = Logger.getLogger(LaunchIntentParser.class.getName());
    private Context context;

    public LaunchIntentParser(Context context) {
        this.context = context;
    }

    /**
     * A null data URI throws NullPointerException before any fetch, and that exception is not
     * wrapped. Any other scheme, including https, goes through the resolver.
     */
    public NewCallInfo getRequestData(Intent intent) throws DataParserException {
        Uri data = intent.getData();
        String msg = "This sample is successfully launched. \n";
        msg = msg + "URL: " + data.toString() + ", type:" + intent.getType() + "\n\n\n";
        log(msg);

        String schema = data.getScheme();
        String respStr;
        if ("http".equalsIgnoreCase(schema)) {
            respStr = fetchContentByHttp(data);
        } else {
            respStr = getContentByResolver(data);
        }

        NewCallInfo setting = parseConfiguration(respStr);

        return setting;
    }

    /**
     * Steps run in order, so a bad signature stops the parse before any field is set. The catch
     * wraps every exception, including the unchecked signature and lookup errors, and puts the
     * full response in the message.
     */
    public static NewCallInfo parseConfiguration(final String respStr) throws DataParserException {
        NewCallInfo setting = new NewCallInfo();

        try {

            // The body is encoded back to UTF-8 bytes, so the parser reads the same characters
            // that the hash check later uses.
            InputStream in = new ByteArrayInputStream(respStr.getBytes("utf-8"));
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Refuse DOCTYPE declarations where the parser supports it, so no
            // external entities are resolved.
            try {
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
                // feature not supported by this parser
            }
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document dom = builder.parse(in);

            validateSHA256Hash(dom, respStr);

            parseAndSetDialStringAndProtocol(setting, dom);

            parseAndSetDisplayName(setting, dom);

            parsEncryptionMode(setting, dom);
        } catch (Exception e) {
            throw new DataParserException("Parse error:" + respStr, e);
        }
        return setting;
    }

    /**
     * A missing or empty EncryptionMode falls back to IFAVAILABLE. A value such as "required"
     * becomes REQUIRED, and an unknown value makes valueOf throw IllegalArgumentException, which
     * parseConfiguration wraps.
     */
    private static void parsEncryptionMode(NewCallInfo setting, Document dom) {
        String encryptionModeStr = getTextContent(dom, "EncryptionMode");
        LOGGER.info("encryption mode:" + encryptionModeStr);
        EncryptionMode encryptionMode = EncryptionMode.IFAVAILABLE;
        if (!StringUtils.isEmpty(encryptionModeStr)) {
            encryptionMode = EncryptionMode.valuefromModeString(encryptionModeStr);
        } else {
            LOGGER.warning("Encryption mode from web launch is empty");
        }
        setting.setEncryptionMode(encryptionMode);
    }

    /**
     * When InviteeName is missing or empty, the display name that NewCallInfo already holds stays
     * as it is.
     */
    private static void parseAndSetDisplayName(NewCallInfo setting, Document dom) {
        String inviteeName = getTextContent(dom, "InviteeName");
        if (!StringUtils.isEmpty(inviteeName)) {
            setting.setDisplayName(inviteeName);
        }
    }

    /**
     * There should not be descendant elements whose name are equal to element
     * name we want to get.
     */
    private static String getTextContent(Document dom, String elemName) {
        // Only the first match in document order is used. Its text joins all descendant text,
        // hence the rule above, and "" comes back when there is no such element.
        NodeList elementList = dom.getElementsByTagName(elemName);
        return (elementList != null && elementList.getLength() > 0) ? elementList.item(0)
                .getTextContent() : "";
    }

    /**
     * With no AccessPoint element, item(0) returns null and the next line throws
     * NullPointerException. Attributes that are missing read as "" under DOM rules, and that "" is
     * then passed on to valueFromString and setDialNumber.
     */
    private static void parseAndSetDialStringAndProtocol(NewCallInfo setting, Document dom) {
        Node locationNode = dom.getElementsByTagName("AccessPoint").item(0);
        if (locationNode.getNodeType() == Node.ELEMENT_NODE) {
            Element location = (Element)locationNode;

            /** Obtains transport and set it to be called. */
            String protocol = location.getAttribute("Transport");
            setting.setCallType(CallType.valueFromString(protocol.toUpperCase()));

            /** Obtains target dial string. */
            String dialString = location.getAttribute("DialString");
            setting.setDialNumber(dialString);
        }
    }

    /**
     * The expected hash covers the raw text with every copy of the signature string removed,
     * followed by the delimiter and the fixed token. Hex case is ignored in the comparison. A
     * missing Signature element fails at once.
     */
    private static void validateSHA256Hash(Document dom, String xmlStr) {
        NodeList signatureList = dom.getElementsByTagName(SIGNATURE_ELEMENT);
        if (signatureList.getLength() <= 0) {
            throw new InvalidSignatureException("There's no signature element.");
        }
        String signature = signatureList.item(0).getTextContent();
        String xmlWithoutSignature = xmlStr.replace(signature, "");
        String xmlWithSecretToken = xmlWithoutSignature + SECRET_TOKEN_DELIMIT + SECRET_TOKEN;
        String hashString = SHA256Hash.hashString(xmlWithSecretToken);

        if (!hashString.equalsIgnoreCase(signature)) {
            throw new InvalidSignatureException("Extracted signature is: " + signature
                    + ", the xml without signature is: " + xmlWithoutSignature
                    + ", calculated signature is: " + hashString);
        }

    }

    /**
     * The stream is read in 4096-character chunks using the platform default charset. The finally
     * block closes the stream whether the read works or fails.
     */
    private String getContentByResolver(Uri data) throws DataParserException {
        String respStr;
        InputStream input = null;
        try {
            input = context.getContentResolver().openInputStream(data);
            InputStreamReader streamReader = new InputStreamReader(input);
            BufferedReader reader = new BufferedReader(streamReader);
            char[] chunk = new char[4096];
            int count;
            StringBuffer buffer = new StringBuffer();
            while ((count = reader.read(chunk)) != -1) {
                buffer.append(chunk, 0, count);
            }
            respStr = buffer.toString();
            log("The received content is: " + respStr + "\n");
        } catch (Exception e) {
            // The error text is logged and then used in the exception message, so it never comes
            // back as content.
            respStr = "Fails to get content:" + e.getMessage();
            LOGGER.log(Level.SEVERE, respStr, e);
            throw new DataParserException("Parse error:" + respStr, e);

        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException ignored) {
                    // nothing more to do
                }
            }
        }
        return respStr;
    }

    private void log(String message) {
        LOGGER.info(message);
    }

    /**
     * Any HTTP status is accepted, and the body is read as it is. A response with no entity gives
     * "", which then fails in the XML parse.
     */
    private String fetchContentByHttp(Uri data) throws DataParserException {
        String respStr;

        HttpParams httpParameters = new BasicHttpParams();
        HttpProtocolParams.setContentCharset(httpParameters, HTTP.UTF_8);
        HttpProtocolParams.setHttpElementCharset(httpParameters, HTTP.UTF_8);
        HttpClient httpclient = new DefaultHttpClient(httpParameters);

        // The socket read timeout is 2000 ms; a read that waits longer fails and is wrapped below.
        httpclient.getParams().setParameter("http.socket.timeout", 2000);
        httpclient.getParams().setParameter("http.protocol.content-charset", HTTP.UTF_8);

        HttpGet get = new HttpGet(data.toString());

        try {

            HttpResponse responseGet = httpclient.execute(get);
            HttpEntity resEntityGet = responseGet.getEntity();
            if (resEntityGet != null) {
                respStr = EntityUtils.toString(resEntityGet);
                log("The received content is: " + respStr + "\n");
            } else {
                respStr = "";
            }

        } catch (Exception e) {
            respStr = "Fails to get content:" + e.getMessage();
            LOGGER.log(Level.SEVERE, respStr, e);
            throw new DataParserException("Parse error:" + respStr, e);
        }
        return respStr;
    }

}
