package com.rallavex.cmad.mobile.android.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

/**
 * This uses SimpleXml to do serialization/deserialization for sending
 * data over Socket.
 * To use it, you have to define an xml stub class.
 *
 */
public class SimpleXmlUtil {
	private static Serializer serializer = new Persister();
	private static Logger LOGGER = Logger.getLogger(SimpleXmlUtil.class.getName());
	
	/**
	 * marshal the xml object to an xml and write to out, which is a socket
	 * message stream. The structure is like this:
	 * 				+---------------------------------------+
	 * 				|     messageId        |    length      |(length is integer occupies 4 bytes
	 * 				+---------------------------------------+
	 * 				|                                       |
	 * 				|                                       |
	 * 				|                                       |(this part is an actual xml
	 * 				|                                       |
	 * 				|                                       |
	 * 				|                                       |
	 * 				+---------------------------------------+
	 * 
	 * use method 'marshal' to put the data to output stream.
	 * 
	 * use method 'unmarshal' to extract message from the input stream.
	 */
	public synchronized static void marshal(Object xmlObj, int msgId, OutputStream out){
		try {
			// The XML is buffered first because its byte length must be known before the header is
			// written.
			ByteArrayOutputStream bo = new ByteArrayOutputStream();
			serializer.write(xmlObj, bo);
			LOGGER.info(bo.toString());
			int len = bo.size();
			// Frame is msgId, then length, each 4 bytes big-endian, then the XML. For example, id
			// 7 with 200 bytes gives 00 00 00 07 00 00 00 C8 and then the body.
			out.write(CMADUtil.intToBytes(msgId));
			System.out.println("msg id "+msgId);
			System.out.println("msg length "+len);
			out.write(CMADUtil.intToBytes(len));
			bo.writeTo(out);
			out.flush();
		} catch (Exception e) {
			LOGGER.log(Level.SEVERE, "Fails to marshal the object to xml", e);
			throw new IllegalStateException("Fails to marshal the object to xml", e);
		}
	}
	
	/**
	 * unmarshall an xml object from input stream and return a Java object,
	 * or null on failure
	 */
	public static Object unmarshal(Class<?> xmlObj, InputStream in){
		Object ret = null;
		try {
			// Reads XML straight from in; the 8-byte header written by marshal is not consumed
			// here.
			ret = serializer.read(xmlObj, in);			
		} catch (Exception e) {
			LOGGER.log(Level.SEVERE,"Fails to unmarshal from the stream for CC/MP response" , e);														
		} 
		return ret;
	}
	
	/**
	 * unmarshal from a string
	 * @return java object, or null on failure
	 */
	public static Object unmarshal(Class<?> xmlObj, String str){
		Object ret = null;
		try {
			LOGGER.info(str);
			ret = serializer.read(xmlObj, str);
		} catch (Exception e) {
			LOGGER.log(Level.SEVERE,"Fails to unmarshal from the stream" , e);														
		} 
		return ret;
	}
	
}
