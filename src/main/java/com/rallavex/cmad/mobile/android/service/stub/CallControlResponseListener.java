/*
 * Runs as a thread that reads framed responses from a local socket and hands each decoded object
 * to callers by message id. Each frame is a 4-byte id, then a 4-byte payload length, then the
 * payload. A three-state loop held in `state` reads these parts in that order. A caller registers
 * the class for an id with addMsgIdToClassMapping before the response arrives. run() unmarshals
 * the payload into that class, drops the mapping and stores the object in `queue` under the queue
 * monitor. Callers poll getResponse or wait on `queue`. Once run() ends for any reason, the closed
 * flag makes getResponse throw for ids with no stored response.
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

public class CallControlResponseListener extends Thread {

    private Logger log = Logger.getLogger(CallControlResponseListener.class.getName());
    private LocalSocket socket;
    private String state;
    public static final int PAYLOAD_HEADER = 4;
    public static final String STATE_READLENGTH = "READ_LENGTH";
    public static final String STATE_READID = "READ_MSGID";
    public static final String STATE_READCONTENT = "READ_CONTENT";
    public static final int MSGID_LENGTH = 4;
    private static final int READ_CHUNK_SIZE = 8192;
    /**
     * Responses by message id, guarded by its own monitor. It is package-private so callers can
     * wait on it for the notifyAll that follows each store.
     */
    Map<Integer, Object> queue = new HashMap<Integer, Object>();
    /** Set under the queue monitor once run() has ended; no response comes after that. */
    private boolean closed;
    /**
     * Concurrent because registration happens on caller threads while run() reads and removes
     * entries. Each entry serves one response only.
     */
    private Map<Integer, Class<?>> msgIdToClassMap = new ConcurrentHashMap<Integer, Class<?>>();

    public CallControlResponseListener(LocalSocket socket) {
        this.socket = socket;
        // Every frame begins with the message id, so reading starts in that state.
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
            while (true) {
                if (state.equals(STATE_READID)) {
                    byte[] buf = new byte[MSGID_LENGTH];
                    len = readFully(in, buf);
					// A result of -1 means end of stream, which ends the listener.
					if (len == -1) {
						throw new IOException("Socket closed, msgId:" + msgId);
					} else if (len == MSGID_LENGTH) {
						msgId = CMADUtil.bytesToInt(buf);
						state = STATE_READLENGTH;
						// len is reset because the payload loop counts received bytes in it,
						// starting from zero.
						len = 0;
					} else {
						state = STATE_READID;
					}
                } else if (state.equals(STATE_READLENGTH)) {
                	byte[] buf = new byte[PAYLOAD_HEADER];
                    len = readFully(in, buf);
					if (len == -1) {
						throw new IOException("Socket closed, msgId:" + msgId);
					} else if (len == PAYLOAD_HEADER) {
						msgLength = CMADUtil.bytesToInt(buf);
						if (msgLength < 0) {
							throw new IOException("Invalid response length, msgId:" + msgId + " length:" + msgLength);
						}
						state = STATE_READCONTENT;
						len = 0;
					} else {
						state = STATE_READLENGTH;
					}
                } else if (state.equals(STATE_READCONTENT)) {
                    // Buffers are capped at READ_CHUNK_SIZE so a large declared length is not
                    // allocated up front. For a length of 20000, three reads of 8192, 8192 and
                    // 3616 bytes fill it.
                    ByteArrayOutputStream content = new ByteArrayOutputStream(Math.min(msgLength, READ_CHUNK_SIZE));
                    byte[] chunk = new byte[Math.min(msgLength, READ_CHUNK_SIZE)];
                    do {
						// Asking for at most msgLength - len bytes keeps the read from consuming
						// the next frame's id. With length 0 the request is for 0 bytes, which by
						// the InputStream contract returns 0, so the loop ends after one pass with
						// an empty payload.
						int readLen = in.read(chunk, 0, Math.min(chunk.length, msgLength - len));
						if (readLen == -1) {
							throw new IOException("Socket closed, msgId:" + msgId + " length:" + msgLength);
						} else {
							content.write(chunk, 0, readLen);
							len += readLen;
						}
					} while (len < msgLength);
                    byte[] buf = content.toByteArray();

                    if (len == msgLength) {
                		ByteArrayInputStream bis = new ByteArrayInputStream(buf, 0, len);
                        Class<?> clazz = msgIdToClassMap.get(msgId);
                        Object resp = SimpleXmlUtil.unmarshal(clazz, bis);
                        // With the mapping removed, a later response with the same id needs a
                        // fresh registration.
                        msgIdToClassMap.remove(msgId);
                        synchronized (queue) {
                            this.queue.put(msgId, resp);
                            // Wakes every thread waiting on the queue monitor so it can call
                            // getResponse again.
                            queue.notifyAll();
                        }
                        state = STATE_READID;
                        len = 0;
                    } else {
                        // exceed the expecting bytes
                        log.severe("Exceed expecting bytes, response msgId:" + msgId + " length:" + msgLength);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure ends the loop here, including the end-of-stream and bad-length
            // IOExceptions and unmarshal errors. The finally block still runs.
            log.log(Level.SEVERE, "Catch Exception: " + e.toString(), e);
        } finally {
            // Waiters wake up and find no response coming.
            synchronized (queue) {
                closed = true;
                queue.notifyAll();
            }
        }
    }

    /**
     * Each response is removed when returned, so it is handed out once. Returns null if it has not
     * arrived, and throws if it cannot arrive any more because the listener has ended.
     */
    public synchronized Object getResponse(int msgId) throws IOException {
        // The stored-response check comes before the closed check, so responses that arrived
        // before the listener ended are still returned.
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

    /**
     * Loops because one read may return fewer bytes than asked. It returns -1 as soon as the
     * stream ends, even after a partial read, so a cut-off header ends the listener instead of
     * being returned short. Otherwise it returns buf.length.
     */
    private static int readFully(InputStream in, byte[] buf) throws IOException {
        int off = 0;
        while (off < buf.length) {
            int n = in.read(buf, off, buf.length - off);
            if (n == -1) {
                return -1;
            }
            off += n;
        }
        return off;
    }
}
