/*
 * Thread that receives UDP datagrams on the loopback address at a given port and feeds each one as
 * a text line to LogEventProcess.process. The caller builds it with a thread name and port, then
 * starts it. run binds the socket, loops on a blocking receive while alive is true, and closes the
 * socket in finally on any exit. Bind and I/O failures are logged as warnings and end the thread.
 */
package com.rallavex.cmad.mobile.android.service.loggingserver;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.logging.Logger;

public class LoggingServer extends Thread {
	private static final Logger cmadLog = Logger.getLogger("LoggingServer");
	
    /**
     * Created inside run and closed in its finally block.
     */
    private DatagramSocket serverSocket;
    
    /**
     * Read only after each receive returns, since receive blocks until a datagram arrives.
     */
    private boolean alive = true;
    /**
     * Read once, when run binds; a value of 0 makes DatagramSocket pick a free ephemeral port.
     */
    public int port = 0;

    public LoggingServer(String name,int port) {
        super(name);
        this.port = port;
        cmadLog.info("THIS IS A NEW LOG SESSION");
    }

    @Override
    public void run() {
		System.out.println("Logging server start!");
		try {
			// Per DatagramSocket, a datagram longer than this 15 KB buffer is truncated to the
			// buffer length.
			byte[] recvBuf = new byte[15 * 1024];
			serverSocket = new DatagramSocket(this.port,
					InetAddress.getByName("127.0.0.1"));
			System.out.println("Logging server bind to: " + this.port);
			// One packet object is reused for every receive; its length is reset to the size of
			// each new datagram.
			DatagramPacket receivePacket = new DatagramPacket(recvBuf,
					recvBuf.length);
			
			cmadLog.info("Logging server start successfully.");
			String message;
			while (alive) {
				serverSocket.receive(receivePacket);
				if (receivePacket.getLength() > 0) {
					// drop a trailing newline
					if (10 == receivePacket.getData()[receivePacket.getLength()-1]) {
						// Example: a 20-byte datagram ending in byte 10 becomes a 19-character
						// string, decoded with the platform default charset.
						message = new String(receivePacket.getData(), 0,
								receivePacket.getLength() - 1);
					} else {
						message = new String(receivePacket.getData(), 0,
								receivePacket.getLength());
					}
					// A datagram holding only a newline becomes an empty string here and is
					// skipped.
					if (null != message && !message.equals("")) {
						LogEventProcess.process(message);
					}
				}
			}
		}catch (SocketException e){
			cmadLog.warning("Logging server start failed that the socket could not be opened, or the socket could not bind to the specified local port: "+this.port);
			e.printStackTrace();
		}catch (UnknownHostException e) {
			cmadLog.warning("Logging server start failed that NO IP found for local host");
			e.printStackTrace();
		} catch (IOException e) {
			cmadLog.warning("Logging server start failed with IO exception");
			e.printStackTrace();
		}finally{
			// The check covers failures that occur before the socket is created, such as an
			// address lookup error.
			if(null != serverSocket){
				serverSocket.close();
			}
		}
	}

}
