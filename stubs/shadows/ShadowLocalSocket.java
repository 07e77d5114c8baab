/*
 * Stand-in for android.net.LocalSocket under Robolectric (which has none): connect() joins the abstract
 * name ("50006", "50001", "50008", "50003") to the engine stand-in's endpoint (engine.Engine.connect), and
 * the streams read and write that channel. Reading and writing use separate streams calling
 * channel.read/write, so a read blocked on one thread never holds up a write on another.
 */
package shadows;

import android.net.LocalSocket;
import android.net.LocalSocketAddress;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;

@Implements(LocalSocket.class)
public class ShadowLocalSocket {
	private volatile SocketChannel channel;
	private volatile boolean closed;
	private InputStream in;
	private OutputStream out;

	@Implementation
	protected void connect(LocalSocketAddress endpoint) throws IOException {
		if (closed) {
			throw new IOException("socket is closed");
		}
		if (channel != null) {
			throw new IOException("already connected");
		}
		SocketChannel ch = engine.Engine.connect(endpoint.getName());
		if (ch == null) {
			throw new IOException("connection refused: " + endpoint.getName());
		}
		in = new ChannelInputStream(ch);
		out = new ChannelOutputStream(ch);
		channel = ch;
	}

	/**
	 * The timeout is ignored and this overload connects just as connect(endpoint) does, unlike
	 * Android, where LocalSocket throws UnsupportedOperationException for the overload with a
	 * timeout.
	 */
	@Implementation
	protected void connect(LocalSocketAddress endpoint, int timeout) throws IOException {
		connect(endpoint);
	}

	@Implementation
	protected InputStream getInputStream() throws IOException {
		checkConnected();
		return in;
	}

	@Implementation
	protected OutputStream getOutputStream() throws IOException {
		checkConnected();
		return out;
	}

	private void checkConnected() throws IOException {
		if (closed) {
			throw new IOException("socket is closed");
		}
		if (channel == null) {
			throw new IOException("socket not connected");
		}
	}

	@Implementation
	protected boolean isConnected() {
		return channel != null;
	}

	@Implementation
	protected boolean isBound() {
		return channel != null;
	}

	@Implementation
	protected boolean isClosed() {
		return closed;
	}

	@Implementation
	protected void close() throws IOException {
		closed = true;
		if (channel != null) {
			channel.close();
		}
	}

	@Implementation
	protected void shutdownInput() throws IOException {
		checkConnected();
		channel.shutdownInput();
	}

	@Implementation
	protected void shutdownOutput() throws IOException {
		checkConnected();
		channel.shutdownOutput();
	}

	/**
	 * The value is ignored, so a read here blocks until data arrives or the channel closes, unlike
	 * Android, where setSoTimeout sets the socket's read timeout.
	 */
	@Implementation
	protected void setSoTimeout(int n) {
	}

	private final class ChannelInputStream extends InputStream {
		private final SocketChannel ch;

		ChannelInputStream(SocketChannel ch) {
			this.ch = ch;
		}

		@Override
		public int read() throws IOException {
			byte[] one = new byte[1];
			int n = read(one, 0, 1);
			return n <= 0 ? -1 : one[0] & 0xff;
		}

		@Override
		public int read(byte[] b, int off, int len) throws IOException {
			if (len == 0) {
				return 0;
			}
			return ch.read(ByteBuffer.wrap(b, off, len));
		}

		@Override
		public void close() throws IOException {
			ShadowLocalSocket.this.close();
		}
	}

	private final class ChannelOutputStream extends OutputStream {
		private final SocketChannel ch;

		ChannelOutputStream(SocketChannel ch) {
			this.ch = ch;
		}

		@Override
		public void write(int b) throws IOException {
			write(new byte[] { (byte) b }, 0, 1);
		}

		@Override
		public void write(byte[] b, int off, int len) throws IOException {
			ByteBuffer buf = ByteBuffer.wrap(b, off, len);
			while (buf.hasRemaining()) {
				ch.write(buf);
			}
		}

		@Override
		public void close() throws IOException {
			ShadowLocalSocket.this.close();
		}
	}
}
