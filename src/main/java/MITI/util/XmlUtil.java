package MITI.util;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import MITI.MIRException;
import MITI.messages.MIRUtil.UTIL;

/**
 * DOM helpers: parse, find child elements by name and namespace, build elements, escape text.
 * <p>
 * Element names are matched on their local name (the name without its prefix); a null namespace
 * matches any namespace.
 */
public final class XmlUtil
{
	/**
	 * A namespace: the prefix it is declared with and its URI.
	 */
	public static class NsName
	{
		private final String prefix;
		private final String uri;

		public NsName(String prefix, String uri)
		{
			this.prefix = prefix;
			this.uri = uri;
		}

		public String getPrefix()
		{
			return prefix;
		}

		public String getUri()
		{
			return uri;
		}

		@Override
		public String toString()
		{
			return prefix + "=" + uri;
		}
	}

	/** The namespace of the MIR model elements in a MIX file. */
	public static final NsName NS_MIR = new NsName("mir", "urn:MIR");
	/** The XMI 2.0 namespace. */
	public static final NsName NS_XMI = new NsName("xmi", "http://www.omg.org/XMI");
	/** The XML Schema instance namespace. */
	public static final NsName NS_XMLNS_XSI = new NsName("xsi", "http://www.w3.org/2001/XMLSchema-instance");

	private XmlUtil()
	{
	}

	/**
	 * A new namespace-aware document builder that reads no external DTD or entity.
	 */
	public static DocumentBuilder getDocumentBuilder() throws ParserConfigurationException
	{
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		return factory.newDocumentBuilder();
	}

	/**
	 * Parses an XML text.
	 *
	 * @return the root element of the document
	 * @throws MIRException when the text is not well-formed XML
	 */
	public static Element parseString(String xml) throws MIRException
	{
		try
		{
			DocumentBuilder builder = getDocumentBuilder();
			// the error comes back as the exception, not printed
			builder.setErrorHandler(new DefaultHandler());
			return builder.parse(new InputSource(new StringReader(xml))).getDocumentElement();
		}
		catch (ParserConfigurationException | SAXException | IOException e)
		{
			throw new MIRException(UTIL.ERR_PARSING_XML.getMessage(e.getMessage()), e);
		}
	}

	/**
	 * Writes a node (an element and its content) as XML text, without an XML declaration.
	 */
	public static void printXml(Node node, StringBuffer output)
	{
		StringWriter writer = new StringWriter();
		try
		{
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			transformer.transform(new DOMSource(node), new StreamResult(writer));
		}
		catch (TransformerException e)
		{
			throw new IllegalStateException(e);
		}
		output.append(writer.toString());
	}

	/**
	 * Tells whether a node is an element of the given namespace (null: any) and local name.
	 */
	public static boolean isElementNode(Node node, NsName ns, String name)
	{
		if (node == null || node.getNodeType() != Node.ELEMENT_NODE)
		{
			return false;
		}
		if (ns != null && !ns.getUri().equals(node.getNamespaceURI()))
		{
			return false;
		}
		return name == null || name.equals(getLocalName(node));
	}

	/** The first child element of a node, or null. */
	public static Element getFirstElement(Node parent)
	{
		return getFirstElement(parent, null, null);
	}

	/** The first child element with the given local name, or null. */
	public static Element getFirstElement(Node parent, String name)
	{
		return getFirstElement(parent, null, name);
	}

	/** The first child element with the given namespace (null: any) and local name, or null. */
	public static Element getFirstElement(Node parent, NsName ns, String name)
	{
		if (parent != null)
		{
			for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling())
			{
				if (isElementNode(child, ns, name))
				{
					return (Element) child;
				}
			}
		}
		return null;
	}

	/** The child elements of a node, in document order. */
	public static ArrayList<Element> getChildElements(Node parent)
	{
		return getChildElements(parent, null, null);
	}

	/** The child elements with the given local name, in document order. */
	public static ArrayList<Element> getChildElements(Node parent, String name)
	{
		return getChildElements(parent, null, name);
	}

	/** The child elements with the given namespace (null: any) and local name, in document order. */
	public static ArrayList<Element> getChildElements(Node parent, NsName ns, String name)
	{
		ArrayList<Element> elements = new ArrayList<Element>();
		if (parent != null)
		{
			for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling())
			{
				if (isElementNode(child, ns, name))
				{
					elements.add((Element) child);
				}
			}
		}
		return elements;
	}

	/**
	 * Creates an element and appends it to a parent node (a document or an element).
	 *
	 * @param parent the document or the element to append to
	 * @param ns the namespace of the new element, or null for none
	 * @param name the local name of the new element
	 * @return the new element
	 */
	public static Element appendNewElement(Node parent, NsName ns, String name)
	{
		Document document = parent instanceof Document ? (Document) parent : parent.getOwnerDocument();
		Element element = ns == null ? document.createElement(name) : document.createElementNS(ns.getUri(), name);
		parent.appendChild(element);
		return element;
	}

	/**
	 * Declares a namespace with its prefix on an element (xmlns:prefix="uri").
	 */
	public static void addNamespaceAttribute(Element element, NsName ns)
	{
		element.setAttribute("xmlns:" + ns.getPrefix(), ns.getUri());
	}

	/**
	 * The text of an element.
	 *
	 * @return the text, or null when the element is null
	 */
	public static String getElementValue(Element element)
	{
		return element == null ? null : element.getTextContent();
	}

	/**
	 * The text of an element, or an empty string when the element is null.
	 */
	public static String getNonNullElementValue(Element element)
	{
		String value = getElementValue(element);
		return value == null ? "" : value;
	}

	/**
	 * Replaces the content of an element with a text; a null text empties it.
	 */
	public static void setElementValue(Element element, String value)
	{
		element.setTextContent(value);
	}

	/**
	 * Escapes a text for XML 1.0 content or attribute values.
	 *
	 * @see #escapeXml(String, XmlVersion)
	 */
	public static String escapeXml(String text)
	{
		return escapeXml(text, XmlVersion.XML_10);
	}

	/**
	 * Escapes a text for XML content or attribute values: markup characters become entity
	 * references, tabs and line ends character references (so that attribute values keep them).
	 * Other control characters become character references in XML 1.1 and are dropped in XML 1.0,
	 * where they are not allowed; characters never allowed in XML are dropped.
	 *
	 * @return the escaped text, or null for a null text
	 */
	public static String escapeXml(String text, XmlVersion version)
	{
		if (text == null)
		{
			return null;
		}
		StringBuilder buffer = null;
		int length = text.length();
		for (int i = 0; i < length; i++)
		{
			char c = text.charAt(i);
			String replacement;
			switch (c)
			{
				case '&': replacement = "&amp;"; break;
				case '<': replacement = "&lt;"; break;
				case '>': replacement = "&gt;"; break;
				case '"': replacement = "&quot;"; break;
				case '\'': replacement = "&apos;"; break;
				case '\t': case '\n': case '\r': replacement = "&#" + (int) c + ";"; break;
				default:
					if (Character.isSurrogate(c))
					{
						if (Character.isHighSurrogate(c) && i + 1 < length && Character.isLowSurrogate(text.charAt(i + 1)))
						{
							if (buffer != null)
							{
								buffer.append(c).append(text.charAt(i + 1));
							}
							i++;
							continue;
						}
						replacement = "";
					}
					else if (c == 0 || c == 0xFFFE || c == 0xFFFF)
					{
						replacement = "";
					}
					else if (c < 0x20 || (c >= 0x7F && c <= 0x9F))
					{
						// XML 1.1 requires these as references; XML 1.0 forbids the ones below 0x20
						replacement = version == XmlVersion.XML_11 ? "&#" + (int) c + ";" : (c < 0x20 ? "" : null);
					}
					else
					{
						replacement = null;
					}
			}
			if (replacement != null && buffer == null)
			{
				buffer = new StringBuilder(length + 16);
				buffer.append(text, 0, i);
			}
			if (buffer != null)
			{
				if (replacement != null)
				{
					buffer.append(replacement);
				}
				else
				{
					buffer.append(c);
				}
			}
		}
		return buffer == null ? text : buffer.toString();
	}

	/**
	 * Tells whether a text holds a character that an XML 1.0 document cannot hold (a control
	 * character other than tab and line ends, a lone surrogate, U+FFFE or U+FFFF).
	 */
	public static boolean containsUnprintableXmlCharacters(String text)
	{
		if (text == null)
		{
			return false;
		}
		int length = text.length();
		for (int i = 0; i < length; i++)
		{
			char c = text.charAt(i);
			if (Character.isHighSurrogate(c) && i + 1 < length && Character.isLowSurrogate(text.charAt(i + 1)))
			{
				i++;
			}
			else if ((c < 0x20 && c != '\t' && c != '\n' && c != '\r') || Character.isSurrogate(c) || c == 0xFFFE || c == 0xFFFF)
			{
				return true;
			}
		}
		return false;
	}

	private static String getLocalName(Node node)
	{
		String name = node.getLocalName();
		if (name == null)
		{
			name = node.getNodeName();
			int colon = name.indexOf(':');
			if (colon >= 0)
			{
				name = name.substring(colon + 1);
			}
		}
		return name;
	}
}
