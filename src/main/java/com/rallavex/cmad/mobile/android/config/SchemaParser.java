/*
 * Reads an XML schema file and turns each config element into a DataItem, stored in the caller's
 * map under the item's key. Each element's type child selects a ConfigParser subclass, which
 * builds the item; a missing file, a parser or IO failure and an unknown type all end in
 * SchemaParseException.
 */
package com.rallavex.cmad.mobile.android.config;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class SchemaParser {
	public static final String CONFIG_ELEMENT = "config";
	public static final String TYPE = "type";

	public static void parseSchemaFile(String shchemaFile,
			Map<String, DataItem> keyItemMap) {
		File file = new File(shchemaFile);
		// throwParseException always throws, so a missing file stops here before any parsing
		// begins.
		if (!file.exists()) {
			throwParseException("The schema file " + shchemaFile
					+ " does not exist.");
		}
		try {
			DocumentBuilderFactory buildFactory = DocumentBuilderFactory
					.newInstance();
			// do not resolve external entities
			try {
				buildFactory.setFeature(
						"http://xml.org/sax/features/external-general-entities",
						false);
				buildFactory.setFeature(
						"http://xml.org/sax/features/external-parameter-entities",
						false);
			} catch (ParserConfigurationException e) {
				// feature not supported by this parser
			}
			DocumentBuilder docBuilder = buildFactory.newDocumentBuilder();
			Document document = docBuilder.parse(file);
			NodeList configNodes = document
					.getElementsByTagName(CONFIG_ELEMENT);
			int count = configNodes == null ? 0 : configNodes.getLength();
			for (int index = 0; index < count; index++) {
				Element config = (Element) configNodes.item(index);
				DataItem item = getConfigItem(config);
				// getElementsByTagName also finds nested config elements, and a key seen twice, or
				// already in the map, keeps only the last item parsed.
				keyItemMap.put(item.getKey(), item);
			}
		} catch (ParserConfigurationException e) {
			throwParseException(e);
		} catch (SAXException e) {
			throwParseException(e);
		} catch (IOException e) {
			throwParseException(e);
		}
	}

	private static void throwParseException(Exception e) {
		throw new SchemaParseException("The schema file parse error:"
				+ e.getMessage(), e);
	}

	private static void throwParseException(String errMsg) {
		throw new SchemaParseException(errMsg);
	}

	public static DataItem getConfigItem(Element config) {
		ConfigParser itemParser = getConfigParser(config);
		return itemParser.getItem(config);
	}

	private static ConfigParser getConfigParser(Element config) {
		// Takes the text of the first type descendant, so each config element needs a type child
		// with text content; that string is mapped to a DataType and then to one of five parsers.
		String type = config.getElementsByTagName(TYPE).item(0)
				.getFirstChild().getNodeValue();
		DataType dataType = DataType.valueFromString(type);
		ConfigParser parser;
		switch (dataType) {
		case NUM:
			parser = new NumberConfigParser();
			break;
		case TEXT:
			parser = new TextConfigParser();
			break;
		case DATE:
			parser = new DateConfigParser();
			break;
		case IPV4:
			parser = new IPV4ConfigParser();
			break;
		case ENUM:
			parser = new EnumConfigParser();
			break;
		default:
			// The null assignment satisfies Java's definite-assignment rule, which cannot see that
			// the helper always throws.
			parser = null;
			throwParseException("Unkown data type: " + type);
		}
		return parser;
	}
}
