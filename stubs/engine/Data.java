// Stand-in for the vendor's native call/media engine (test host only; not the product's code).
// Reads the stand-in's small data files (far ends, rooms, provisioning users, directory) from stubs/engine/data.
package engine;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.w3c.dom.Element;

/**
 * The folder is the system property "engine.data" when set, else stubs/engine/data under the working
 * directory, else engine/data on the class path. A missing file reads as empty.
 */
final class Data {
	private static final Logger LOGGER = Logger.getLogger(Data.class.getName());

	private Data() {
	}

	static byte[] bytes(String file) {
		try (InputStream in = open(file)) {
			return in == null ? null : in.readAllBytes();
		} catch (IOException e) {
			LOGGER.log(Level.WARNING, "cannot read " + file, e);
			return null;
		}
	}

	/** The DER bytes of the PEM certificate in that file (text around the PEM block is ignored). */
	static byte[] certificate(String file) {
		byte[] pem = bytes(file);
		if (pem == null) {
			return null;
		}
		String text = new String(pem, java.nio.charset.StandardCharsets.US_ASCII);
		String body = text.replaceFirst("(?s).*-----BEGIN CERTIFICATE-----", "").replaceFirst("(?s)-----END CERTIFICATE-----.*", "");
		return java.util.Base64.getMimeDecoder().decode(body);
	}

	static Properties properties(String file) {
		Properties p = new Properties();
		try (InputStream in = open(file)) {
			if (in != null) {
				p.load(new java.io.InputStreamReader(in, java.nio.charset.StandardCharsets.UTF_8));
			}
		} catch (IOException e) {
			LOGGER.log(Level.WARNING, "cannot read " + file, e);
		}
		return p;
	}

	static Element xml(String file) {
		byte[] b = bytes(file);
		try {
			return Xml.parse(b != null ? b : "<empty/>".getBytes());
		} catch (Exception e) {
			LOGGER.log(Level.WARNING, "cannot parse " + file, e);
			return null;
		}
	}

	/** "key=value;key=value" as a map (keys lower case). */
	static Map<String, String> attributes(String value) {
		Map<String, String> m = new LinkedHashMap<>();
		if (value != null) {
			for (String part : value.split(";")) {
				int eq = part.indexOf('=');
				if (eq > 0) {
					m.put(part.substring(0, eq).trim().toLowerCase(), part.substring(eq + 1).trim());
				}
			}
		}
		return m;
	}

	private static InputStream open(String file) throws IOException {
		String dir = System.getProperty("engine.data");
		File f = new File(dir != null ? dir : "stubs/engine/data", file);
		if (f.isFile()) {
			return Files.newInputStream(f.toPath());
		}
		return Data.class.getResourceAsStream("/engine/data/" + file);
	}
}
