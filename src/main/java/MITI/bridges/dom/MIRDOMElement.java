package MITI.bridges.dom;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * An element of a parsed XML document, with access to its attributes, its child elements by
 * position or tag name and its text.
 */
public class MIRDOMElement {

	private final Element element;

	public MIRDOMElement(Element element) {
		this.element = element;
	}

	/** The XML element itself. */
	public Element getElement() {
		return element;
	}

	public String getTagName() {
		return element.getTagName();
	}

	/**
	 * The value of an attribute, "" when the element has none of that name.
	 */
	public String getAttribute(String name) {
		return element.getAttribute(name);
	}

	/**
	 * The text of the element (of all the text it holds).
	 */
	public String getValue() {
		return element.getTextContent();
	}

	/**
	 * The child elements of a tag name (all of them for null).
	 */
	public List<MIRDOMElement> getElements(String tagName) {
		List<MIRDOMElement> elements = new ArrayList<MIRDOMElement>();
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element && (tagName == null || ((Element) child).getTagName().equals(tagName))) {
				elements.add(new MIRDOMElement((Element) child));
			}
		}
		return elements;
	}

	public int getElementCount() {
		return getElements(null).size();
	}

	public int getElementCount(String tagName) {
		return getElements(tagName).size();
	}

	/**
	 * The child element at a position (from 0), or null.
	 */
	public MIRDOMElement getElement(int index) {
		return getElement(null, index);
	}

	/**
	 * The child element of a tag name at a position among those (from 0), or null.
	 */
	public MIRDOMElement getElement(String tagName, int index) {
		List<MIRDOMElement> elements = getElements(tagName);
		return index >= 0 && index < elements.size() ? elements.get(index) : null;
	}

	/**
	 * The first child element of a tag name, or null.
	 */
	public MIRDOMElement getFirstElement(String tagName) {
		return getElement(tagName, 0);
	}

	/**
	 * The text of the first child element of a tag name, or null when there is none.
	 */
	public String getFirstElementValue(String tagName) {
		MIRDOMElement first = getFirstElement(tagName);
		return first == null ? null : first.getValue();
	}
}
