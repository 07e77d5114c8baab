/*
 * Stand-in for the web server that hands out join-info documents for links: a plain HTTP server
 * on 127.0.0.1 with a free port. GET /join/NAME serves stubs/net/data/join/NAME.xml as
 * LaunchIntentParser.DOC_TYPE. A document whose <Signature> element is empty is signed at serve time
 * by the app's own rule (SHA256Hash of the document + delimiter + token of LaunchIntentParser, read
 * from that class, so no token is kept here); one whose signature holds text is served unchanged.
 * The app is pointed at it by the link it is given: url(NAME), an http URL of this server.
 */
package net;

import com.rallavex.cmad.mobile.android.activity.launch.LaunchIntentParser;
import com.rallavex.cmad.util.SHA256Hash;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JoinInfoServer {
	private static final Pattern EMPTY_SIGNATURE = Pattern.compile("<Signature\\s*/>|<Signature>\\s*</Signature>");
	private static final Pattern NAME = Pattern.compile("/join/([A-Za-z0-9_-]+)");
	private static final Logger LOGGER = Logger.getLogger(JoinInfoServer.class.getName());
	private static HttpServer server;

	/** Starts the server (once) and returns its port. */
	public static synchronized int start() throws IOException {
		if (server == null) {
			HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
			s.createContext("/join/", JoinInfoServer::handle);
			s.start();
			server = s;
			LOGGER.info("Join-info stand-in on " + url(""));
		}
		return server.getAddress().getPort();
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	/** The http URL of document name on the running server. */
	public static synchronized String url(String name) {
		InetSocketAddress a = server.getAddress();
		return "http://" + a.getAddress().getHostAddress() + ":" + a.getPort() + "/join/" + name;
	}

	private static void handle(HttpExchange ex) throws IOException {
		try {
			Matcher m = NAME.matcher(ex.getRequestURI().getPath());
			File file = m.matches() ? new File(DnsServer.dataDir(), "join/" + m.group(1) + ".xml") : null;
			if (!"GET".equals(ex.getRequestMethod())) {
				ex.sendResponseHeaders(405, -1);
			} else if (file == null || !file.isFile()) {
				ex.sendResponseHeaders(404, -1);
			} else {
				byte[] body = sign(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))
						.getBytes(StandardCharsets.UTF_8);
				ex.getResponseHeaders().set("Content-Type", LaunchIntentParser.DOC_TYPE + "; charset=UTF-8");
				ex.sendResponseHeaders(200, body.length);
				try (OutputStream out = ex.getResponseBody()) {
					out.write(body);
				}
			}
		} finally {
			ex.close();
		}
	}

	/** Fills an empty Signature element: the hash of the document with it empty, delimiter and token. */
	static String sign(String xml) {
		Matcher m = EMPTY_SIGNATURE.matcher(xml);
		if (!m.find()) {
			return xml;
		}
		String unsigned = m.replaceFirst("<Signature></Signature>");
		String hash = SHA256Hash.hashString(unsigned + parserConstant("SECRET_TOKEN_DELIMIT") + parserConstant("SECRET_TOKEN"));
		return unsigned.replace("<Signature></Signature>", "<Signature>" + hash + "</Signature>");
	}

	private static String parserConstant(String name) {
		try {
			Field f = LaunchIntentParser.class.getDeclaredField(name);
			f.setAccessible(true);
			return (String) f.get(null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
