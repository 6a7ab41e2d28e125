/*
 * Turns Atom XML into AtomFeed, AtomEntry, AtomLink and BoAttributes objects. Each String overload
 * escapes special characters, parses the text into a DOM, checks the root tag and passes the root
 * to the matching Element overload; when the root has another name it returns null instead. A feed
 * keeps its id, title and updated values, its direct-child links and every entry element below it.
 * An entry adds its first author, its links and the attributes found inside its content.
 * Attributes come in one of two layouts: a list led by an SI_TOTAL attr whose later items hold
 * SI_NAME/SI_VALUE pairs, or a flat list of attr elements.
 */
package MITI.bridges.bo.atom;

import MITI.MIRException;
import MITI.bridges.bo.common.XmlParser;
import MITI.util.XmlUtil;

import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class AtomParser {
	/**
	 * Parse an atom feed xml element.
	 * 
	 * @param feedElement
	 */
	public static AtomFeed parseFeed(Element feedElement) {
		AtomFeed feed = new AtomFeed();
		feed.setId(XmlParser.getXmlElementValue(feedElement, "id"));
		feed.setTitle(XmlParser.getXmlElementValue(feedElement, "title"));
		feed.setUpdated(XmlParser.getXmlElementValue(feedElement, "updated"));
		// getElementsByTagName searches every descendant, so only links that are direct children
		// of the feed are added to the feed's own link list.
		NodeList nodes = feedElement.getElementsByTagName("link");
		if (nodes != null) {
			for (int i = 0; i < nodes.getLength(); i++) {
				Node node = nodes.item(i);
				if (node instanceof Element && node.getParentNode() == feedElement) {
					AtomLink link = parseLink((Element) node);
					feed.addLink(link);
				}
			}
		}
		// Unlike the links above, entries are taken from any depth below the feed with no parent
		// check, and are added in document order.
		NodeList nodesEntry = feedElement.getElementsByTagName("entry");
		if (nodesEntry != null) {
			for (int i = 0; i < nodesEntry.getLength(); i++) {
				Node node = nodesEntry.item(i);
				if (node instanceof Element) {
					AtomEntry entry = parseEntry((Element) node);
					feed.addEntry(entry);
				}
			}
		}
		return feed;
	}

	/**
	 * Parse an atom feed xml string.
	 * 
	 * @param feedXml feed xml string
	 * @throws MIRException
	 */
	public static AtomFeed parseFeed(String feedXml) throws MIRException {
		feedXml = XmlParser.escapeSpecialCharacters(feedXml);
		// Errors from XmlParser propagate as MIRException. A parsed root whose tag is not exactly
		// feed, for example a prefixed atom:feed, since getTagName returns the qualified name,
		// yields null instead.
		Element feedElement = XmlParser.parseXMLString(feedXml).getDocumentElement();
		if ((feedElement != null) && (feedElement.getTagName().equals("feed"))) {
			return parseFeed(feedElement);
		}
		return null;
	}

	/**
	 * Parse an atom entry
	 * 
	 * @param entryXml
	 * @throws MIRException
	 */
	public static AtomEntry parseEntry(String entryXml) throws MIRException {
		entryXml = XmlParser.escapeSpecialCharacters(entryXml);
		// Same flow as parseFeed(String), but the root must be entry.
		Element entryElement = XmlParser.parseXMLString(entryXml).getDocumentElement();
		if ((entryElement != null) && (entryElement.getTagName().equals("entry"))) {
			return parseEntry(entryElement);
		}
		return null;
	}

	/**
	 * Parse BO attributes
	 * 
	 * @param attrsXml
	 * @throws MIRException
	 */
	public static BoAttributes parseAttributes(String attrsXml) throws MIRException {
		attrsXml = XmlParser.escapeSpecialCharacters(attrsXml);
		// Same flow again, but the root must be attrs, so passing a whole entry here gives null.
		Element attrsElement = XmlParser.parseXMLString(attrsXml).getDocumentElement();
		if ((attrsElement != null) && (attrsElement.getTagName().equals("attrs"))) {
			return parseAttributes(attrsElement);
		}
		return null;
	}

	/**
	 * Parse an atom entry xml element.
	 * 
	 * @param entryElement
	 */
	public static AtomEntry parseEntry(Element entryElement) {
		AtomEntry entry = new AtomEntry();
		// Only the first author element is read; when there is none, the author name and uri are
		// never set.
		Element authorEl = XmlUtil.getFirstElement(entryElement, "author");
		if (authorEl != null) {
			entry.setAuthorName(XmlParser.getXmlElementValue(authorEl, "name"));
			entry.setAuthorUri(XmlParser.getXmlElementValue(authorEl, "uri"));
		}
		entry.setId(XmlParser.getXmlElementValue(entryElement, "id"));
		entry.setTitle(XmlParser.getXmlElementValue(entryElement, "title"));
		entry.setUpdated(XmlParser.getXmlElementValue(entryElement, "updated"));
		// links
		NodeList nodes = entryElement.getElementsByTagName("link");
		// Links are gathered from every descendant of the entry, so a link nested inside content
		// is added as well, unlike the direct-child check in parseFeed.
		if (nodes != null) {
			for (int i = 0; i < nodes.getLength(); i++) {
				Node node = nodes.item(i);
				if (node instanceof Element) {
					AtomLink link = parseLink((Element) node);
					entry.addLink(link);
				}
			}
		}
		// attributes
		Element contentEl = XmlUtil.getFirstElement(entryElement, "content");
		// Attributes come only from an attrs element inside content; when either element is
		// absent, no BoAttributes is added to the entry.
		if (contentEl != null) {
			Element attrsEl = XmlUtil.getFirstElement(contentEl, "attrs");
			if (attrsEl != null) {
				BoAttributes attributes = parseAttributes(attrsEl);
				entry.addAttributes(attributes);
			}
		}
		return entry;
	}

	/**
	 * Parse BO attributes xml element
	 * 
	 * @param attrsElement
	 */
	public static BoAttributes parseAttributes(Element attrsElement) {
		BoAttributes attributes = new BoAttributes();
		List<Element> attrList = XmlUtil.getChildElements(attrsElement, "attr");
		// The SI_TOTAL layout is chosen only when the first attr is named SI_TOTAL. An empty list
		// falls to the flat branch and yields an empty BoAttributes.
		if (attrList.size() >= 1 && attrList.get(0).getAttribute("name").equals("SI_TOTAL")) {
			// name/value pairs following the SI_TOTAL entry
			for (int i = 1; i < attrList.size(); i++) {
				// Index 0, the SI_TOTAL item itself, is skipped. Each later attr must wrap an
				// attrs holding exactly two attr elements, the first named SI_NAME and the second
				// SI_VALUE; any other shape is dropped without notice.
				Element attrsEl = XmlUtil.getFirstElement(attrList.get(i), "attrs");
				if (attrsEl != null) {
					List<Element> attrEl = XmlUtil.getChildElements(attrsEl, "attr");
					if (attrEl.size() == 2) {
						// get name and value
						BoAttribute attrName = parseAttribute(attrEl.get(0));
						BoAttribute attrValue = parseAttribute(attrEl.get(1));
						if (attrName.getName().equals("SI_NAME") && attrValue.getName().equals("SI_VALUE")) {
							// create attribute
							BoAttribute attribute = new BoAttribute();
							// For example, an SI_NAME with text Owner and an SI_VALUE with type
							// string and text admin become one attribute named Owner, typed
							// string, with value admin; the type of the SI_NAME item is discarded.
							attribute.setName(attrName.getValue());
							attribute.setType(attrValue.getType());
							attribute.setValue(attrValue.getValue());
							attributes.addAttribute(attribute);
						}
					}
				}
			}
		} else {
			// attributes
			for (Element attrEl : attrList) {
				// In the flat layout each attr keeps its own name, type and value, duplicates
				// included, in document order.
				BoAttribute attribute = parseAttribute(attrEl);
				attributes.addAttribute(attribute);
			}
		}
		return attributes;
	}

	/**
	 * Parse a single BO attribute
	 * 
	 * @param attrEl
	 */
	private static BoAttribute parseAttribute(Element attrEl) {
		BoAttribute attribute = new BoAttribute();
		attribute.setName(attrEl.getAttribute("name"));
		attribute.setType(attrEl.getAttribute("type"));
		// When the attr has a child element, the value becomes the printed XML of that first child
		// element rather than text; otherwise it is the element's text value.
		Element childEl = XmlUtil.getFirstElement(attrEl);
		if (childEl != null) {
			// child tags
			StringBuffer xml = new StringBuffer();
			XmlUtil.printXml(childEl, xml);
			attribute.setValue(xml.toString());
		} else {
			// single attribute
			attribute.setValue(XmlUtil.getElementValue(attrEl));
		}
		return attribute;
	}

	private static AtomLink parseLink(Element linkElement) {
		// Copies the href, rel and title attributes as they are, with no resolution of relative
		// hrefs.
		AtomLink link = new AtomLink();
		String href = linkElement.getAttribute("href");
		String title = linkElement.getAttribute("title");
		String rel = linkElement.getAttribute("rel");
		link.setHref(href);
		link.setRel(rel);
		link.setTitle(title);
		return link;
	}
}
