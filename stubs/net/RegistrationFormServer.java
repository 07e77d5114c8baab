/*
 * Stand-in for the marketing web form that util/Post posts the product registration to: an
 * HTTPS server on this machine that records the posted form (the last one is kept) and answers 200.
 * The app's URL stays as it is: start() routes its host to the server's loopback address through the
 * JVM's hosts file (Loopback; the JVM needs -Djdk.net.hosts.file=FILE) and points the JVM's trust
 * store (javax.net.ssl.trustStore*) at a certificate made at run time with keytool for that host.
 * No key is kept in the repository; the key pair lives in a temporary folder for this run.
 * The URL's port is 443, so the server binds 443 (needs root here).
 */
package net;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Logger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class RegistrationFormServer {
	/** Host and path of the URL in util/Post. */
	public static final String HOST = "s1078.t.eloqua.com";
	public static final String PATH = "/e/f2";
	private static final String[] TRUST_PROPERTIES = { "javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword",
			"javax.net.ssl.trustStoreType" };
	private static final Logger LOGGER = Logger.getLogger(RegistrationFormServer.class.getName());
	private static HttpsServer server;
	private static String[] savedTrust;
	private static volatile Map<String, String> lastForm;

	public static synchronized void start() throws IOException {
		if (server != null) {
			return;
		}
		File dir = Files.createTempDirectory("form-server").toFile();
		char[] password = new char[16];
		SecureRandom random = new SecureRandom();
		for (int i = 0; i < password.length; i++) {
			password[i] = (char) ('a' + random.nextInt(26));
		}
		File keys = new File(dir, "server.p12");
		File trust = new File(dir, "trust.p12");
		SSLContext ssl;
		try {
			keytool(keys, password);
			KeyStore ks = KeyStore.getInstance("PKCS12");
			try (InputStream in = new FileInputStream(keys)) {
				ks.load(in, password);
			}
			KeyStore ts = KeyStore.getInstance("PKCS12");
			ts.load(null, null);
			ts.setCertificateEntry(HOST, ks.getCertificate("server"));
			try (OutputStream out = new FileOutputStream(trust)) {
				ts.store(out, password);
			}
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(ks, password);
			ssl = SSLContext.getInstance("TLS");
			ssl.init(kmf.getKeyManagers(), null, null);
		} catch (GeneralSecurityException e) {
			throw new IOException(e);
		} finally {
			keys.delete();
		}
		trust.deleteOnExit();
		dir.deleteOnExit();

		HttpsServer s = Loopback.bind(443, a -> HttpsServer.create(a, 0));
		s.setHttpsConfigurator(new HttpsConfigurator(ssl));
		s.createContext(PATH, RegistrationFormServer::handle);
		s.start();
		server = s;
		Loopback.route(HOST, s.getAddress().getAddress().getHostAddress());
		savedTrust = new String[TRUST_PROPERTIES.length];
		String[] values = { trust.getPath(), new String(password), "PKCS12" };
		for (int i = 0; i < values.length; i++) {
			savedTrust[i] = System.setProperty(TRUST_PROPERTIES[i], values[i]);
		}
		LOGGER.info("Registration form stand-in on https://" + HOST + PATH + " (" + s.getAddress() + ")");
	}

	public static synchronized void stop() throws IOException {
		if (server == null) {
			return;
		}
		server.stop(0);
		server = null;
		lastForm = null;
		Loopback.route(HOST, null);
		for (int i = 0; i < TRUST_PROPERTIES.length; i++) {
			if (savedTrust[i] == null) {
				System.clearProperty(TRUST_PROPERTIES[i]);
			} else {
				System.setProperty(TRUST_PROPERTIES[i], savedTrust[i]);
			}
		}
	}

	/** The fields of the last form posted, in order, or null when none was posted. */
	public static Map<String, String> lastForm() {
		return lastForm;
	}

	private static void keytool(File keys, char[] password) throws IOException {
		String pw = new String(password);
		ProcessBuilder pb = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator
				+ "keytool", "-genkeypair", "-alias", "server", "-keyalg", "EC", "-groupname", "secp256r1",
				"-dname", "CN=" + HOST, "-ext", "SAN=dns:" + HOST, "-validity", "2", "-storetype", "PKCS12",
				"-keystore", keys.getPath(), "-storepass", pw, "-keypass", pw);
		pb.redirectErrorStream(true);
		Process p = pb.start();
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		try {
			if (p.waitFor() != 0) {
				throw new IOException("keytool failed: " + out);
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new IOException(e);
		}
	}

	private static void handle(HttpExchange ex) throws IOException {
		try {
			if (!"POST".equals(ex.getRequestMethod())) {
				ex.sendResponseHeaders(405, -1);
				return;
			}
			String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.US_ASCII);
			Map<String, String> form = new LinkedHashMap<String, String>();
			for (String pair : body.split("&")) {
				if (!pair.isEmpty()) {
					int eq = pair.indexOf('=');
					String name = eq < 0 ? pair : pair.substring(0, eq);
					String value = eq < 0 ? "" : pair.substring(eq + 1);
					form.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
				}
			}
			lastForm = Collections.unmodifiableMap(form);
			LOGGER.info("Registration form stand-in: " + form.size() + " fields");
			ex.sendResponseHeaders(200, -1);
		} finally {
			ex.close();
		}
	}
}
