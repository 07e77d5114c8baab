/*
 * Runs as a thread that reads framed responses from a local socket and stores each decoded object
 * under its message id for getResponse. A frame is a 4-byte id, a 4-byte payload length and the
 * payload. These are read in that order by a loop whose current step is held in `state`. The
 * payload is unmarshalled into the class registered beforehand for that id through
 * addMsgIdToClassMapping, and the mapping is then dropped. The loop returns quietly when the
 * stream ends and stops through the catch on any exception. Either way the finally block sets
 * closed and wakes waiters, after which getResponse throws for ids with nothing stored.
 */
package com.rallavex.cmad.mobile.android.service.stub;

import android.net.LocalSocket;

import com.rallavex.cmad.mobile.android.util.CMADUtil;
import com.rallavex.cmad.mobile.android.util.SimpleXmlUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public class MediaControlResponseListener extends Thread {

    private Logger log = Logger.getLogger(MediaControlResponseListener.class.getName());
    private LocalSocket socket;
    private String state;
    public static final int PAYLOAD_HEADER=4;
    public static final String STATE_READLENGTH = "READ_LENGTH";
    public static final String STATE_READID = "READ_MSGID";
    public static final String STATE_READCONTENT = "READ_CONTENT";
    public static final int MSGID_LENGTH=4;
    private static final int READ_CHUNK_SIZE = 8192;
    Map<Integer, Object> queue = new HashMap<Integer, Object>();
    /** Set under the queue monitor once run() has ended; no response comes after that. */
    private boolean closed;
    private Map<Integer, Class<?>> msgIdToClassMap = new ConcurrentHashMap<Integer, Class<?>>();
    
    public MediaControlResponseListener(LocalSocket socket) {
    	this.socket = socket;
    	this.state = STATE_READID;
    }

    public void addMsgIdToClassMapping(int msgId, Class<?> clazz) {
    	msgIdToClassMap.put(msgId, clazz);
    }
    
	@Override
	public void run() {
        try {
        	InputStream in = socket.getInputStream();
        	int msgId = 0;
        	int msgLength = 0;
        	int len = 0;
        	// lenTemp holds the count from the latest read, while len counts payload bytes
        	// received for the current frame.
        	int lenTemp = 0;
        	while(true) {
        		if (state.equals(STATE_READID)) {
        			byte[] buf = new byte[MSGID_LENGTH];
        			lenTemp = readFully(in, buf, MSGID_LENGTH);
        			// End of stream (-1) ends the thread.
        			if(lenTemp == -1)
					{
						// Returning from inside try still runs the finally block, so closed is set
						// and waiters wake.
						return;
					} else if(lenTemp == MSGID_LENGTH)
					{
						msgId = CMADUtil.bytesToInt(buf);
						lenTemp = 0;
						state = STATE_READLENGTH;
					}
        			else
    				{
        				// A short count comes only when the stream ended partway through the
        				// header. The next pass reads again, gets -1 at offset 0 and returns. For
        				// example, 2 id bytes then end of stream gives 2 here, then -1.
        				state = STATE_READID;
    				}
        		} else if(state.equals(STATE_READLENGTH)) {
        			byte[] buf = new byte[PAYLOAD_HEADER];
        			lenTemp = readFully(in, buf, PAYLOAD_HEADER);
        			if(lenTemp == -1)
					{
						return;
					} else if(lenTemp == PAYLOAD_HEADER)
					{
						msgLength = CMADUtil.bytesToInt(buf);
						if (msgLength < 0) {
							// Goes to the catch below, which logs it and ends the thread.
							throw new IOException("Invalid response length, msgId:" + msgId + " length:" + msgLength);
						}
						lenTemp = 0;
						state = STATE_READCONTENT;
					}
    				else
    				{
    					state = STATE_READLENGTH;
    				}
        		} else if(state.equals(STATE_READCONTENT)) {
        			ByteArrayOutputStream content = new ByteArrayOutputStream(Math.min(msgLength, READ_CHUNK_SIZE));
        			byte[] chunk = new byte[Math.min(msgLength, READ_CHUNK_SIZE)];
        			do{
 	
        				// Asking for at most msgLength - len bytes stops at the frame boundary,
        				// leaving the next id in the stream. A 20000-byte payload arrives in reads
        				// of up to 8192 bytes.
        				lenTemp = in.read(chunk, 0, Math.min(chunk.length, msgLength-len));
					
						// End of stream within the payload ends the thread, as in the header reads.
						if(lenTemp == -1)
						{
							return;
						}
						else
						{
						content.write(chunk, 0, lenTemp);
						len += lenTemp;
						}
        			} while(len < msgLength);
        			byte[] buf = content.toByteArray();
        			if(len == msgLength)
        			{
                		ByteArrayInputStream bis = new ByteArrayInputStream(buf, 0, len);
                        Class<?> clazz = msgIdToClassMap.get(msgId);
                        Object resp = SimpleXmlUtil.unmarshal(clazz, bis);
                        // One registration serves one response; a repeated id must be registered
                        // again.
                        msgIdToClassMap.remove(msgId);
						synchronized (queue) {
	    					queue.put(msgId, resp);
	    					queue.notifyAll();
						}
						//switch to next state
						len = 0;
						lenTemp = 0;
						state = STATE_READID;
        			}
					else
					{
						//exceed the expecting bytes
						log.severe("Exceed expecting bytes, response msgId:"+msgId+" length:"+msgLength);
					}
        		}
        	}
        } catch (Exception e) {
            log.log(Level.SEVERE, "Catch Exception: "+e.toString(), e);
        } finally {
            // Waiters wake up and find no response coming.
            synchronized (queue) {
                closed = true;
                queue.notifyAll();
            }
        }
    }

	/**
	 * When the stream ends after some bytes, this returns the partial count; it returns -1 only
	 * when nothing was read. Asking for 4 bytes with 3 available before the end gives 3.
	 */
	private static int readFully(InputStream in, byte[] buf, int length) throws IOException {
		int off = 0;
		while (off < length) {
			int n = in.read(buf, off, length - off);
			if (n == -1) {
				break;
			}
			off += n;
		}
		return off == 0 ? -1 : off;
	}

	/**
	 * Removes the response as it returns it, so a second call for the same id gets null. Throws
	 * once the listener has ended, as no response can come any more.
	 */
	public synchronized Object getResponse(int msgId) throws IOException {
		// Stored responses are checked before closed, so ones that arrived before the listener
		// ended are still returned.
		synchronized (queue) {
			if(queue.containsKey(msgId)) {
				return queue.remove(msgId);
			} else if (closed) {
				throw new IOException("Connection closed before the response, msgId:" + msgId);
			} else {
				return null;
			}
		}
			
	}
}
