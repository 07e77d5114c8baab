/*
 * Helper of the network stand-ins (not the product's code): binds a stand-in server on a loopback
 * address of its own, and routes host names to it through the JVM's hosts file.
 * Fixed ports (53 for dnsjava 2.1.9, whose resolver takes no port; 443 for the registration URL) are
 * bound on a random 127.x.y.z address, so two JVMs on this machine do not collide; 127.0.0.1 is the
 * last try. Ports below 1024 need root (or CAP_NET_BIND_SERVICE).
 * Host names: the JVM must be started with -Djdk.net.hosts.file=FILE (read when InetAddress is first
 * used); route() rewrites FILE as this machine's /etc/hosts plus the routed names. Without the
 * property, route() sets it to a temporary file, which only works if no name was looked up yet.
 */
package net;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;
import java.util.logging.Logger;

final class Loopback {
	static final String HOSTS_PROPERTY = "jdk.net.hosts.file";
	private static final Logger LOGGER = Logger.getLogger(Loopback.class.getName());
	private static final Map<String, String> ROUTES = new LinkedHashMap<String, String>();

	interface Binder<T> {
		T bind(InetSocketAddress address) throws IOException;
	}

	private Loopback() {
	}

	/** Binds port on the first loopback address that is free. */
	static <T> T bind(int port, Binder<T> binder) throws IOException {
		IOException last = null;
		for (int i = 0; i < 20; i++) {
			ThreadLocalRandom r = ThreadLocalRandom.current();
			byte[] ip = i < 19 ? new byte[] { 127, (byte) (1 + r.nextInt(254)), (byte) r.nextInt(256), (byte) (1 + r.nextInt(254)) }
					: new byte[] { 127, 0, 0, 1 };
			try {
				return binder.bind(new InetSocketAddress(InetAddress.getByAddress(ip), port));
			} catch (IOException e) {
				last = e;
			}
		}
		throw last;
	}

	/** Points host at address (or drops it when address is null) in the JVM's hosts file. */
	static synchronized void route(String host, String address) throws IOException {
		if (address == null) {
			ROUTES.remove(host);
		} else {
			ROUTES.put(host, address);
		}
		String file = System.getProperty(HOSTS_PROPERTY);
		if (file == null) {
			Path tmp = Files.createTempFile("hosts", ".txt");
			tmp.toFile().deleteOnExit();
			file = tmp.toString();
			System.setProperty(HOSTS_PROPERTY, file);
			LOGGER.warning(HOSTS_PROPERTY + " was not set at JVM start; set it now to " + file);
		}
		StringBuilder text = new StringBuilder();
		Path etc = Paths.get("/etc/hosts");
		if (Files.isReadable(etc)) {
			for (String line : Files.readAllLines(etc, StandardCharsets.UTF_8)) {
				String[] words = line.replaceAll("#.*", "").trim().split("\\s+");
				boolean routed = false;
				for (int i = 1; i < words.length; i++) {
					routed |= ROUTES.containsKey(words[i]);
				}
				if (!routed) {
					text.append(line).append('\n');
				}
			}
		}
		for (Map.Entry<String, String> e : ROUTES.entrySet()) {
			text.append(e.getValue()).append(' ').append(e.getKey()).append('\n');
		}
		Path path = Paths.get(file).toAbsolutePath();
		Files.createDirectories(path.getParent());
		Path tmp = Files.createTempFile(path.getParent(), "hosts", ".tmp");
		Files.write(tmp, text.toString().getBytes(StandardCharsets.UTF_8));
		Files.move(tmp, path, java.nio.file.StandardCopyOption.REPLACE_EXISTING, java.nio.file.StandardCopyOption.ATOMIC_MOVE);
	}
}
