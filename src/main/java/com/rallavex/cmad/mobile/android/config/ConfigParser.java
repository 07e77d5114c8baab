package com.rallavex.cmad.mobile.android.config;

import com.rallavex.cmad.mobile.android.config.validate.IValidator;

import java.util.logging.Logger;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Turns one schema element into a DataItem. Subclasses accept extra child elements through
 * processNodeName and supply the validator.
 */
class ConfigParser {

	public final static String NAME = "name";
	public final static String DEFAULT = "default";
	public final static String DESCRIPTION = "description";
	private static final Logger logger = Logger
			.getLogger(SchemaParser.class.getName());

	public DataItem getItem(Element config) {
		String name = null;
		String description = "";
		String def = "";

		NodeList children = config.getChildNodes();

		int totalNodes = children.getLength();
		// Only element children count. Text and comment nodes between them are skipped.
		for (int i = 0; i < totalNodes; i++) {
			Node element = children.item(i);
			if (element.getNodeType() == Node.ELEMENT_NODE) {
				String nodeName = element.getNodeName();
				Node firstChild = element.getFirstChild();
				String nodeValue = firstChild == null ? "" : firstChild.getNodeValue();
				if (NAME.equals(nodeName)) {
					name = nodeValue;
				} else if (DEFAULT.equals(nodeName)) {
					def = nodeValue;
				} else if ("type".equals(nodeName)) {
					// the type element is accepted and ignored here
				} else if (DESCRIPTION.equals(nodeName)) {
					description = nodeValue;
				} else {
					// An element the subclass does not accept aborts the whole item with
					// SchemaParseException rather than being dropped.
					if (!processNodeName(nodeName, nodeValue)) {
						logger.warning("Unrecognized schema element name:"
								+ nodeName + ", value:" + nodeValue);
						throw new SchemaParseException(
								"Can not parse the element: " + nodeName
										+ ", value:" + nodeValue);
					}
				}
			}
		}

		// The name is the only required element. Default and description fall back to empty
		// strings.
		if (name == null || name.isEmpty()) {
			throw new SchemaParseException("Do not get the key name");
		}

		// The validator is requested after the loop, so a subclass can build it from the values
		// that processNodeName collected.
		IValidator valiator = getValidator();
		DataItem scheamItem = new DataItem(name, def, valiator);
		scheamItem.setDescription(description);
		postProcess(scheamItem);
		return scheamItem;
	}
	
	/**
	 * Post process the item. Override by the sub-class to do special process. 
	 * @param item
	 */
	protected void postProcess(DataItem item) {
	}

	/**
	 * Get the validator object. Override by the sub-class for doing special operation
	 * @return
	 */
	protected IValidator getValidator() {
		return null;
	}

	/**
	 * Process the unknown attribute from xml, override by sub-class
	 * 
	 * @param nodeName
	 * @param nodeValue
	 * @return boolean. Return true if this element has been recognized or
	 *         processed. Return false means that this is a bad element inside
	 *         the xml
	 */
	protected boolean processNodeName(String nodeName, String nodeValue) {
		// The base parser accepts no extra elements.
		return false;
	}

}
