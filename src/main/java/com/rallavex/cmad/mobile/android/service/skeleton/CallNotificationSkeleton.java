/*
 * A thread that connects to the local socket named "50008" while it is being constructed, then
 * reads framed call notification requests from that socket in a loop. Each request goes to the
 * shared CallNotificationRequestProcessor together with the socket's output stream for the reply.
 * A frame is a 4-byte message id, then a 4-byte body length, then a body of that many bytes.
 */
package com.rallavex.cmad.mobile.android.service.skeleton;

import android.net.LocalSocket;
import android.net.LocalSocketAddress;

import com.rallavex.cmad.mobile.android.util.CMADUtil;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CallNotificationSkeleton extends Thread {
	private static Logger log = Logger.getLogger(CallNotificationSkeleton.class
			.getName());
	private LocalSocket socket;

	private static final byte[] EMPTY_BUFFER = new byte[0];

	private static CallNotificationSkeleton instance;

	private CallNotificationSkeleton() {
		super("CallNotificationSkeleton");
		startUp();
	}

	public synchronized static CallNotificationSkeleton getInstance() {
		if (instance == null) {
			instance = new CallNotificationSkeleton();
		}

		return instance;
	}

	/**
	 * The connection attempt is wrapped in a RepeatTrier; each failed attempt logs the error and
	 * closes the new socket before returning false.
	 */
	private void startUp() {
		Trier trier = new RepeatTrier(
				new Trier() {

					public boolean tryRun() {
						try {
							socket = new LocalSocket();
							socket.connect(new LocalSocketAddress("50008"));
							return true;
						} catch (Exception e) {
							log.log(Level.SEVERE, "Catch Exception: "
									+ e.toString(), e);
							try {
								socket.close();
							} catch (IOException ignored) {
							}
							return false;
						}
					}
				});
		trier.tryRun();
	}

	@Override
	public void run() {
		// The loop ends only through an exception. A SocketException is logged as a warning;
		// anything else, including the EOFException from read or the IllegalArgumentException from
		// a negative length, is logged as severe. In every case the socket is closed.
		try {
			InputStream in = socket.getInputStream();
			while (true) {
				handleRequest(in);
			}
		} catch (SocketException e) {
			log.log(Level.WARNING, "Remote site has been disconneted."
					+ e.toString(), e);
		} catch (Exception e) {
			log.log(Level.SEVERE, "Catch Exception: " + e.toString(), e);
		} finally {
			try {
				socket.close();
			} catch (IOException ignored) {
			}
		}
	}

	// use the method to sure of read enough data
	private byte[] read(InputStream in, int toRead) throws IOException {
		if (toRead < 0) {
			throw new IllegalArgumentException(
					"toRead must be >=0 ,but it is " + toRead);
		}

		byte[] result;
		if (toRead == 0) {
			result = EMPTY_BUFFER;
		} else {
			result = new byte[toRead];
			// read counts the bytes copied so far. For toRead 10 with reads of 6 and then 4, the
			// loop runs twice; a -1 before 10 bytes have arrived throws EOFException.
			int read = 0;
			do {
				int len = in.read(result, read, toRead - read);
				if (len == -1) {
					throw new EOFException();
				}
				read += len;
			} while (read < toRead);
		}

		return result;
	}

	private void handleRequest(InputStream in) throws SocketException,
			IOException {

		byte[] msgIdBuf = read(in, 4);
		int msgId = CMADUtil.bytesToInt(msgIdBuf);

		byte[] reqLenBuf = read(in, 4);
		int reqLen = CMADUtil.bytesToInt(reqLenBuf);

		byte[] reqMsgBuf = read(in, reqLen);
		// The body is decoded with the platform's default charset.
		String reqMsg = new String(reqMsgBuf);

		CallNotificationRequestProcessor.getInstance().process(reqMsg, msgId,
				socket.getOutputStream());
	}

	
	public static void main(String[] args) {
		CallNotificationSkeleton.getInstance().start();
	}
}
