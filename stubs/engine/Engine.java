// Stand-in for the vendor's native call/media engine (test host only; not the product's code).
// Serves the engine's four local endpoints in-process with the app's framing and hands requests to Dispatcher.
package engine;

import java.io.EOFException;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.UnixDomainSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.Element;

/**
 * The engine is the server of all four endpoints. "50006" (call control) and "50001" (media control)
 * carry the app's requests, each answered with its ...Resp under the same msgId. "50008" (call
 * notifications) and "50003" (media notifications) carry the engine's own requests; the app answers
 * each with an empty ...Resp. Frame: int32 BE msgId, int32 BE length, UTF-8 XML, written at once.
 * Endpoints are Unix-domain sockets in a temp folder; channels are read and written directly
 * (no Channels streams, whose shared lock deadlocks a write behind a blocked read on JDK 17).
 */
public final class Engine {
	private static final Logger LOGGER = Logger.getLogger(Engine.class.getName());

	static final String CALL_CONTROL = "50006";
	static final String CALL_NOTIFY = "50008";
	static final String MEDIA_CONTROL = "50001";
	static final String MEDIA_NOTIFY = "50003";

	/**
	 * Asked about a server certificate that no CA vouches for (set by the shadow of JNICollection.initCa
	 * to CertificateServiceDelegate.verify); the engine goes on only when it returns true. Null refuses.
	 */
	public static volatile Predicate<byte[]> certificateVerifier;
	/**
	 * Turns a stored password the app hands over (its AESSecEncrypt form) back into clear text, as the
	 * native library does; set by the shadow of JNICollection. Identity by default.
	 */
	public static volatile UnaryOperator<String> passwordDecryptor = UnaryOperator.identity();
	/**
	 * The inverse of passwordDecryptor: the provisioning server hands out an LDAP password in the form
	 * the app keeps stored passwords (LDAPInit decrypts it again). Identity by default.
	 */
	public static volatile UnaryOperator<String> passwordEncryptor = UnaryOperator.identity();

	private static final Map<String, Endpoint> ENDPOINTS = new ConcurrentHashMap<>();
	private static Path folder;
	private static volatile Dispatcher dispatcher;

	private Engine() {
	}

	/** Starts the call engine ("50006", "50008"); returns once both listen. Idempotent. */
	public static synchronized void startCallControl() {
		start(CALL_CONTROL, false);
		start(CALL_NOTIFY, true);
	}

	/** Starts the media engine ("50001", "50003"); returns once both listen. Idempotent. */
	public static synchronized void startMedia() {
		start(MEDIA_CONTROL, false);
		start(MEDIA_NOTIFY, true);
	}

	/** A channel connected to the named endpoint; IOException when it is not listening. */
	public static SocketChannel connect(String name) throws IOException {
		Endpoint ep = ENDPOINTS.get(name);
		if (ep == null) {
			throw new IOException("engine endpoint " + name + " is not listening");
		}
		return SocketChannel.open(ep.address);
	}

	/** Closes every endpoint and connection and forgets all engine state. */
	public static synchronized void stopAll() {
		for (Endpoint ep : ENDPOINTS.values()) {
			ep.close();
		}
		ENDPOINTS.clear();
		if (dispatcher != null) {
			dispatcher.shutdown();
			dispatcher = null;
		}
		if (folder != null) {
			folder.toFile().delete();
			folder = null;
		}
	}

	/** A far end calls the app from this address (IncomingCall); false when the app cannot be reached. */
	public static boolean ringFrom(String address) {
		Dispatcher d = dispatcher;
		return d != null && d.ringFrom(address);
	}

	/** The far end ends every call in progress (the app's and a paired room system's). */
	public static boolean farEndHangUp() {
		Dispatcher d = dispatcher;
		return d != null && d.farEndHangUp();
	}

	/**
	 * The far end of the call in progress starts or stops sharing content ("share"), sending video
	 * ("video"), or mutes or unmutes this side ("mute"); false when no call is connected.
	 */
	public static boolean farEndDoes(String what, boolean on) {
		Dispatcher d = dispatcher;
		return d != null && d.farEndDoes(what, on);
	}

	/** A far end at address calls the room system at roomIp. */
	public static boolean roomRing(String roomIp, String address) {
		Dispatcher d = dispatcher;
		return d != null && d.roomRing(roomIp, address);
	}

	/** Queues a notification on "50008" or "50003"; onAck (may be null) runs once the app has answered it. */
	static void push(String endpoint, Xml message, Runnable onAck) {
		Endpoint ep = ENDPOINTS.get(endpoint);
		if (ep == null) {
			LOGGER.warning("endpoint " + endpoint + " not started; dropped " + message.name());
			return;
		}
		int id = ep.ids.incrementAndGet();
		if (onAck != null) {
			ep.acks.put(id, onAck);
		}
		ep.out.add(frame(id, message.bytes()));
	}

	private static void start(String name, boolean notify) {
		if (ENDPOINTS.containsKey(name)) {
			return;
		}
		try {
			if (folder == null) {
				folder = Files.createTempDirectory("engine");
			}
			if (dispatcher == null) {
				dispatcher = new Dispatcher();
			}
			Path path = folder.resolve(name);
			Files.deleteIfExists(path);
			Endpoint ep = new Endpoint(name, notify, UnixDomainSocketAddress.of(path));
			ENDPOINTS.put(name, ep);
			ep.start();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static ByteBuffer frame(int id, byte[] body) {
		ByteBuffer b = ByteBuffer.allocate(8 + body.length);
		b.putInt(id).putInt(body.length).put(body).flip();
		return b;
	}

	private static void write(SocketChannel ch, ByteBuffer frame) throws IOException {
		synchronized (ch) {
			while (frame.hasRemaining()) {
				ch.write(frame);
			}
		}
	}

	private static ByteBuffer read(SocketChannel ch, int n) throws IOException {
		ByteBuffer b = ByteBuffer.allocate(n);
		while (b.hasRemaining()) {
			if (ch.read(b) < 0) {
				throw new EOFException();
			}
		}
		b.flip();
		return b;
	}

	private static final Pattern ROOT = Pattern.compile("<(?:\\w+:)?(\\w+)");

	/** Answers one request; a body that cannot be handled still gets its empty response. */
	private static ByteBuffer answer(int id, byte[] body) {
		Xml resp;
		try {
			Element req = Xml.parse(body);
			resp = dispatcher.handle(req);
		} catch (Exception e) {
			LOGGER.log(Level.WARNING, "request " + id + " not handled", e);
			Matcher m = ROOT.matcher(new String(body, StandardCharsets.UTF_8));
			String name = m.find() ? m.group(1) : "UnknownReq";
			resp = Xml.response(name.replaceFirst("Req$", "") + "Resp");
		}
		return frame(id, resp.bytes());
	}

	/** One listening endpoint with its connections; notification endpoints also own an outbound queue. */
	private static final class Endpoint {
		final String name;
		final boolean notify;
		final UnixDomainSocketAddress address;
		final ServerSocketChannel server;
		final BlockingQueue<ByteBuffer> out = new LinkedBlockingQueue<>();
		final Map<Integer, Runnable> acks = new ConcurrentHashMap<>();
		final AtomicInteger ids = new AtomicInteger();
		final Map<SocketChannel, Boolean> connections = new ConcurrentHashMap<>();
		volatile SocketChannel current;
		volatile boolean closed;
		Thread writer;

		Endpoint(String name, boolean notify, UnixDomainSocketAddress address) throws IOException {
			this.name = name;
			this.notify = notify;
			this.address = address;
			this.server = ServerSocketChannel.open(java.net.StandardProtocolFamily.UNIX);
			server.bind(address);
		}

		void start() {
			daemon("engine-accept-" + name, this::acceptLoop);
			if (notify) {
				writer = daemon("engine-push-" + name, this::writeLoop);
			}
		}

		private void acceptLoop() {
			while (!closed) {
				try {
					SocketChannel ch = server.accept();
					connections.put(ch, Boolean.TRUE);
					if (notify) {
						synchronized (this) {
							current = ch;
							notifyAll();
						}
					}
					daemon("engine-read-" + name, () -> readLoop(ch));
				} catch (IOException e) {
					if (!closed) {
						LOGGER.log(Level.WARNING, "accept on " + name + " failed", e);
					}
					return;
				}
			}
		}

		/** Requests on a control endpoint, the app's answers on a notification endpoint. */
		private void readLoop(SocketChannel ch) {
			try {
				while (!closed) {
					ByteBuffer head = read(ch, 8);
					int id = head.getInt();
					int length = head.getInt();
					byte[] body = read(ch, length).array();
					if (notify) {
						Runnable r = acks.remove(id);
						Dispatcher d = dispatcher;
						if (r != null && d != null) {
							d.later(0, r);
						}
					} else {
						write(ch, answer(id, body));
					}
				}
			} catch (IOException e) {
				LOGGER.fine("connection on " + name + " ended: " + e);
			} finally {
				drop(ch);
			}
		}

		private void writeLoop() {
			try {
				while (!closed) {
					ByteBuffer f = out.take();
					SocketChannel ch;
					synchronized (this) {
						while ((ch = current) == null) {
							wait();
						}
					}
					try {
						write(ch, f);
					} catch (IOException e) {
						LOGGER.warning("push on " + name + " lost: " + e);
						drop(ch);
					}
				}
			} catch (InterruptedException e) {
				// stopped
			}
		}

		private synchronized void drop(SocketChannel ch) {
			connections.remove(ch);
			if (current == ch) {
				current = null;
			}
			try {
				ch.close();
			} catch (IOException ignored) {
				// closing anyway
			}
		}

		void close() {
			closed = true;
			try {
				server.close();
			} catch (IOException ignored) {
				// closing anyway
			}
			for (SocketChannel ch : connections.keySet()) {
				drop(ch);
			}
			if (writer != null) {
				writer.interrupt();
			}
			try {
				Files.deleteIfExists(address.getPath());
			} catch (IOException ignored) {
				// temp file
			}
		}
	}

	private static Thread daemon(String name, Runnable r) {
		Thread t = new Thread(r, name);
		t.setDaemon(true);
		t.start();
		return t;
	}
}
