/*
 * Runs a background thread that talks to a local peer over a LocalSocket at address "50003",
 * reading framed requests and answering them on the same socket. The constructor connects through
 * a RepeatTrier, so getInstance blocks while connection attempts and their waits run. Each frame
 * is a 4-byte msgId, a 4-byte length, then that many bytes of request text, which go to the shared
 * MediaNotificationRequestProcessor along with the socket's output stream. The loop ends on the
 * first exception, after which the socket is closed.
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

public class MediaNotificationSkeleton extends Thread {
	
	// the logger
	private static Logger log = Logger.getLogger(
			MediaNotificationSkeleton.class.getName());

	private static MediaNotificationSkeleton instance = null;
	
	private LocalSocket socket;
	
	private static final byte[] EMPTY_BUFFER = new byte[0];
	private MediaNotificationSkeleton() {
		super("MediaNotificationSkeleton");
		// Runs in the constructor, so the first getInstance call waits out the retry schedule: by
		// default up to 200 + 2000 + 10000 ms of sleep plus connect time. A connection that never
		// succeeds does not throw here.
		startUp();
	}
	
	public static synchronized MediaNotificationSkeleton getInstance() {
		if (instance == null) {
			instance = new MediaNotificationSkeleton();
		}
		
		return instance;
	}
	
	private void startUp() {
		Trier trier = new RepeatTrier(new Trier(){

			@Override
			public boolean tryRun() {
				boolean successConnect = false;
				
				try {
					// Closes the socket left by a failed earlier attempt before creating a new
					// one.
					closeSocket();
					socket = new LocalSocket();
					socket.connect(new LocalSocketAddress("50003"));
					successConnect = true;
				} catch (Exception e) {
					log.log(Level.SEVERE,
							"Catch Exception: " + e.toString(), e);
				}
				
				return successConnect;
			}
			
		});
		
		trier.tryRun();
	}
	
	/**
	 * Don't delete it. The java thread will use it.
	 */
	@Override
	public void run() {
		try {
			InputStream in = socket.getInputStream();
			// Exits only by exception. An EOFException from read is not a SocketException, so it
			// reaches the second catch and is logged as SEVERE.
			while (true) {
				handleRequest(in);
			}
		} catch (SocketException e) {
			log.log(Level.WARNING,
					"Remote site has been disconneted." + e.toString(), e);
		} catch (Exception e) {
			log.log(Level.SEVERE,
					"Catch Exception: " + e.toString(), e);
		} finally {
			closeSocket();
		}
	}

	private void closeSocket() {
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException ce) {
				log.log(Level.WARNING,
						"Catch Exception: " + ce.toString(), ce);
			}
		}
	}
	
	/**
	 * Loops because a single InputStream.read may return fewer bytes than requested. If the stream
	 * ends before toRead bytes arrive, it throws EOFException. A length of 0 returns the shared
	 * empty array without reading.
	 */
	private byte[] read(InputStream in, int toRead) throws IOException {
		if (toRead < 0) {
			throw new IllegalArgumentException(
					"toRead must be >=0 ,but it is " + toRead);
		}
		
		final byte[] result;
		if (toRead == 0) {
			result = EMPTY_BUFFER;
		}
		else {
			result = new byte[toRead];
	        int read = 0;
	
	        do {
                int len = in.read(result, read, (toRead - read));
	            if (len == -1) {
	                throw new EOFException();
	            }
	            read += len;
	        } while (read < toRead);
		}
        
        return result;
	}
	
	private void handleRequest(InputStream in) 
		throws SocketException, IOException {
		
		// get msgId
		byte[] msgIdBuf = read(in, 4);
		int msgId = CMADUtil.bytesToInt(msgIdBuf);
		
		// get req msg length
		byte[] reqLenBuf = read(in, 4);
		int reqLen = CMADUtil.bytesToInt(reqLenBuf);
		
		// get req msg
		byte[] reqMsgBuf = read(in, reqLen);
		// Decodes the bytes with the platform default charset.
		String reqMsg = new String(reqMsgBuf);
		
		MediaNotificationRequestProcessor.getInstance().process(
				reqMsg, msgId, this.socket.getOutputStream());
	}
	
	public static void main(String[] args) {
		getInstance().start();
	}
}
