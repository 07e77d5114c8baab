/*
 * Stores configuration values as child elements of a single XML root in one file: one element per
 * key, with the value as its text. The constructor reads the file once and pushes each stored
 * value into the caller's key-to-DataItem map. The save methods reparse the file, update or append
 * elements, and rewrite the whole file. The synchronized methods serialize loads and saves on the
 * same instance.
 */
package com.rallavex.cmad.mobile.android.config;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * All IO operation on the configuration file. Note: we can also use the Android
 * setting to save the configuration items.
 * 
 */
public class DataPersistentUtil {

	private volatile String configFile;

	public DataPersistentUtil(String filePath,
			Map<String, DataItem> keyItemMap) {
		configFile = filePath;
		// Loading happens during construction, so the map reflects the file as soon as the
		// constructor returns.
		loadConfigFile(keyItemMap);
	}

	/**
	 * @param keyItemMap
	 *            The data item that parsed from configuration file
	 */
	private synchronized void loadConfigFile(Map<String, DataItem> keyItemMap) {
		try {
			File file = new File(configFile);
			// A missing file is not an error here; the map keeps whatever values it already had.
			if (file.exists()) {
				DocumentBuilderFactory builderFactory = DocumentBuilderFactory
						.newInstance();
				DocumentBuilder docBuilder = builderFactory
						.newDocumentBuilder();
				Document doc = docBuilder.parse(file);
				
				Element rootNode = doc.getDocumentElement();
				
				NodeList itemList = rootNode.getChildNodes();
				int count = itemList.getLength();
				for (int i = 0; i < count; i++) {
					Node item = itemList.item(i);
					
					// Only direct children of the root are read; text, comment and whitespace
					// nodes between elements are skipped.
					if (item.getNodeType() == Node.ELEMENT_NODE) {
						String key = item.getNodeName();
						// an element saved with an empty value has no child
						Node child = item.getFirstChild();
						// getNodeValue on a text node returns its text, so
						// <sip_domain>abc</sip_domain> yields "abc"; only the first child is read.
						String value = child != null ? child.getNodeValue() : "";
						DataItem dataItem;
						if (keyItemMap.containsKey(key)) {
							dataItem = keyItemMap.get(key);
						} else {
							dataItem = new DataItem(key, null, null);
							keyItemMap.put(key, dataItem);
						}
						dataItem.setValue(value);
						
					}
				}
			}
		} catch (Exception e) {
			// Any parse or IO failure is logged and swallowed, which can leave the map partly
			// filled with the values read before the error.
			Logger.getLogger(DataPersistentUtil.class.getName()).log(
					Level.SEVERE,
					"Load configuration file error:" + e.getMessage(), e);
		}
	}

	/**
	 * @param key
	 * @param value
	 * @throws Exception
	 */
	public synchronized void save(String key, String value) throws Exception {
		Document doc = getDocument();
		Element rootElement = doc.getDocumentElement();

		
		// getElementsByTagName searches the whole tree in document order, and only the first match
		// is updated.
		NodeList list = doc.getElementsByTagName(key);
		if (list.getLength() > 0) {
			Node node = list.item(0);
			// setTextContent replaces all existing children of the element with one text node.
			node.setTextContent(value);
		} else {
			Element element = doc.createElement(key);
			element.setTextContent(value);
			rootElement.appendChild(element);
		}
		// The whole document is written back on every single-key save.
		persistDocumentToFile(doc);
	}


	private void persistDocumentToFile(Document doc)
			throws TransformerFactoryConfigurationError,
			TransformerConfigurationException, TransformerException {
		TransformerFactory tf = TransformerFactory.newInstance();
		// A transformer built without a stylesheet copies the DOM to the file unchanged,
		// overwriting the previous contents.
		Transformer tm = tf.newTransformer();
		DOMSource source = new DOMSource(doc);
		StreamResult result = new StreamResult(new File(configFile));
		tm.transform(source, result);
	}

	/**
	 * @param keys
	 *            The array of key name
	 * @param values
	 *            The vlaue
	 * @throws Exception
	 */
	public synchronized void save(String[] keys, String[] values)
			throws Exception {
		Document doc = getDocument();
		Element rootElement = doc.getDocumentElement();
		// values must be at least as long as keys, or ArrayIndexOutOfBoundsException is thrown
		// before anything is written. All pairs reach disk in one write at the end.
		for (int i = 0; i < keys.length; i++) {
			String key = keys[i];
			String value = values[i];
			
			NodeList list = doc.getElementsByTagName(key);
			if (list.getLength() > 0) {
				Node node = list.item(0);
				node.setTextContent(value);
			} else {
				Element element = doc.createElement(key);
				element.setTextContent(value);
				rootElement.appendChild(element);
			}
		}
		persistDocumentToFile(doc);
	}

	/**
	 * Load the document root from configuration file. If the configuration is
	 * not existing, create one document object.
	 * 
	 * @return
	 * @throws IOException
	 * @throws ParserConfigurationException
	 * @throws SAXException
	 */
	private Document getDocument() throws IOException,
			ParserConfigurationException, SAXException {
		Document doc;
		File pro_file = new File(configFile);
		// A missing file is created empty, which then leads to a fresh document below.
		if (!pro_file.exists()) {
			pro_file.createNewFile();
		} else if (pro_file.canRead() && pro_file.canWrite()) {

		} else {
			// Reached only when the file exists but cannot be both read and written.
			throw new IOException("Can not create configuration file.");
		}
		
		DocumentBuilderFactory buildFactory = DocumentBuilderFactory
				.newInstance();
		DocumentBuilder docBuilder = buildFactory.newDocumentBuilder();

		// An empty file, new or old, gets a fresh document with a "root" element. A non-empty file
		// that is not well-formed XML makes parse throw SAXException.
		if (pro_file.length() > 0) {
			doc = docBuilder.parse(pro_file);
		} else {
			doc = docBuilder.newDocument();
			Element root = doc.createElement("root");
			doc.appendChild(root);
		}
		return doc;
	}
}
