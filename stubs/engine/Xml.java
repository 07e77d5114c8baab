// Stand-in for the vendor's native call/media engine (test host only; not the product's code).
// Its own small XML writer and reader: frames are built here, not through the app's Simple XML classes.
package engine;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/** One element of an outgoing frame: a name, an optional default namespace, text or children. */
final class Xml {
	static final String REQUEST = "http://www.rallavex.com/cmad/xml/request";
	static final String REQUEST_V = "http://www.vendor.example/cmad/xml/request";
	static final String RESPONSE = "http://www.rallavex.com/cmad/xml/response";
	static final String SCHEMA = "http://www.rallavex.com/cmad/xml/schema";
	static final String SCHEMA_V = "http://www.vendor.example/cmad/xml/schema";
	/** The classes, among those this engine writes, that the app annotates with the vendor namespaces. */
	private static final Set<String> VENDOR = new HashSet<>(Arrays.asList("IncomingCallReq",
			"GroupsResultNotifyReq", "FarSiteMuteChangedReq", "H323Setting", "LDAPSetting", "LdapDevice", "MediaStatistics"));

	private static final ThreadLocal<DocumentBuilder> BUILDER = ThreadLocal.withInitial(() -> {
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			return f.newDocumentBuilder();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	});

	private final String name;
	private final String namespace;
	private final String text;
	private final List<Xml> children = new ArrayList<>();

	private Xml(String name, String namespace, String text) {
		this.name = name;
		this.namespace = namespace;
		this.text = text;
	}

	static Xml request(String name) {
		return new Xml(name, VENDOR.contains(name) ? REQUEST_V : REQUEST, null);
	}

	static Xml response(String name) {
		return new Xml(name, RESPONSE, null);
	}

	/** A nested element whose type is one of the app's xml/schema classes. */
	static Xml schema(String name) {
		return new Xml(name, VENDOR.contains(name) ? SCHEMA_V : SCHEMA, null);
	}

	/** Adds a text child; a null value adds nothing (the app's fields are all optional). */
	Xml add(String child, Object value) {
		if (value != null) {
			children.add(new Xml(child, null, String.valueOf(value)));
		}
		return this;
	}

	Xml add(Xml child) {
		children.add(child);
		return this;
	}

	/** Each attribute of a data-file element becomes a child element of the same name. */
	Xml addAttributes(Element data) {
		NamedNodeMap attrs = data.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++) {
			add(attrs.item(i).getNodeName(), attrs.item(i).getNodeValue());
		}
		return this;
	}

	String name() {
		return name;
	}

	byte[] bytes() {
		StringBuilder sb = new StringBuilder();
		write(sb);
		return sb.toString().getBytes(StandardCharsets.UTF_8);
	}

	private void write(StringBuilder sb) {
		sb.append('<').append(name);
		if (namespace != null) {
			sb.append(" xmlns=\"").append(namespace).append('"');
		}
		sb.append('>');
		if (text != null) {
			escape(text, sb);
		}
		for (Xml c : children) {
			c.write(sb);
		}
		sb.append("</").append(name).append('>');
	}

	private static void escape(String s, StringBuilder sb) {
		for (char c : s.toCharArray()) {
			switch (c) {
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '&': sb.append("&amp;"); break;
			case '"': sb.append("&quot;"); break;
			default: sb.append(c);
			}
		}
	}

	// ---- reading

	static Element parse(byte[] body) throws Exception {
		return BUILDER.get().parse(new ByteArrayInputStream(body)).getDocumentElement();
	}

	static String name(Node n) {
		return n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
	}

	/** Direct child elements with that local name (all of them when name is null). */
	static List<Element> children(Element e, String name) {
		List<Element> out = new ArrayList<>();
		if (e != null) {
			for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n instanceof Element && (name == null || name.equals(name(n)))) {
					out.add((Element) n);
				}
			}
		}
		return out;
	}

	static Element child(Element e, String name) {
		List<Element> l = children(e, name);
		return l.isEmpty() ? null : l.get(0);
	}

	/** Trimmed text of the first such child, or null when there is none. */
	static String text(Element e, String name) {
		Element c = child(e, name);
		return c == null ? null : c.getTextContent().trim();
	}
}
