/*
 * Stand-in for the DNS server that the app's SRV look-up asks (util/CMASearchFromDNS, dnsjava 2.1.9):
 * a small UDP DNS server that answers from the zone file stubs/net/data/dns-srv.zone (SRV, A or any
 * type it lists; NXDOMAIN for names it does not hold). The app reaches it only through dnsjava's own
 * setting: start() sets the system property dns.server, which ResolverConfig.refresh() reads.
 * dnsjava 2.1.9 always asks port 53, so the server binds port 53 on a loopback address of its own
 * (needs root here). The data folder is the system property net.stub.data, else stubs/net/data.
 */
package net;

import java.io.File;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xbill.DNS.Flags;
import org.xbill.DNS.Header;
import org.xbill.DNS.Master;
import org.xbill.DNS.Message;
import org.xbill.DNS.Opcode;
import org.xbill.DNS.Rcode;
import org.xbill.DNS.Record;
import org.xbill.DNS.Section;
import org.xbill.DNS.Type;

public class DnsServer {
	public static final String PROPERTY = "dns.server";
	private static final Logger LOGGER = Logger.getLogger(DnsServer.class.getName());
	private static DatagramSocket socket;
	private static List<Record> records;

	/** Starts the server (once), points dnsjava at it and returns its port (53). */
	public static synchronized int start() throws IOException {
		if (socket == null) {
			List<Record> loaded = new ArrayList<Record>();
			Master zone = new Master(new File(dataDir(), "dns-srv.zone").getPath());
			for (Record r = zone.nextRecord(); r != null; r = zone.nextRecord()) {
				loaded.add(r);
			}
			records = loaded;
			final DatagramSocket s = Loopback.bind(53, a -> new DatagramSocket(a));
			socket = s;
			Thread t = new Thread(() -> serve(s), "dns-stand-in");
			t.setDaemon(true);
			t.start();
			LOGGER.info("DNS stand-in on " + s.getLocalSocketAddress() + ", " + loaded.size() + " records");
		}
		System.setProperty(PROPERTY, socket.getLocalAddress().getHostAddress());
		return socket.getLocalPort();
	}

	public static synchronized void stop() {
		if (socket != null) {
			socket.close();
			socket = null;
			System.clearProperty(PROPERTY);
		}
	}

	static File dataDir() {
		return new File(System.getProperty("net.stub.data", "stubs/net/data"));
	}

	private static void serve(DatagramSocket s) {
		byte[] buf = new byte[4096];
		while (!s.isClosed()) {
			try {
				DatagramPacket in = new DatagramPacket(buf, buf.length);
				s.receive(in);
				byte[] out = answer(Arrays.copyOf(in.getData(), in.getLength()));
				if (out != null) {
					s.send(new DatagramPacket(out, out.length, in.getSocketAddress()));
				}
			} catch (IOException e) {
				if (!s.isClosed()) {
					LOGGER.log(Level.WARNING, "DNS stand-in: " + e.getMessage(), e);
				}
			}
		}
	}

	/** The reply to one query, or null for a packet that is no DNS message. */
	static byte[] answer(byte[] wire) {
		Message query;
		try {
			query = new Message(wire);
		} catch (IOException e) {
			return null;
		}
		Message reply = new Message(query.getHeader().getID());
		Header h = reply.getHeader();
		h.setFlag(Flags.QR);
		h.setFlag(Flags.AA);
		if (query.getHeader().getFlag(Flags.RD)) {
			h.setFlag(Flags.RD);
		}
		Record q = query.getQuestion();
		if (query.getHeader().getOpcode() != Opcode.QUERY || q == null) {
			h.setRcode(Rcode.NOTIMP);
			return reply.toWire();
		}
		reply.addRecord(q, Section.QUESTION);
		boolean known = false;
		for (Record r : records) {
			if (r.getName().equals(q.getName()) && r.getDClass() == q.getDClass()) {
				known = true;
				if (q.getType() == r.getType() || q.getType() == Type.ANY) {
					reply.addRecord(r, Section.ANSWER);
				}
			}
		}
		if (!known) {
			h.setRcode(Rcode.NXDOMAIN);
		}
		LOGGER.info("DNS stand-in: " + q.getName() + " " + Type.string(q.getType()) + " -> "
				+ Rcode.string(h.getRcode()) + ", " + reply.getSectionArray(Section.ANSWER).length + " answers");
		return reply.toWire();
	}
}
