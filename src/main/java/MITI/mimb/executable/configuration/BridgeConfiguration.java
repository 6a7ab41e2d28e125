/*
 * Keeps a bridge's per-parameter value history in the XML document inherited from `Configuration`
 * (`doc` and `root`). `loadBridgeConfiguration` must run first: it loads `MIR<scriptId>Export.xml`
 * or `MIR<scriptId>Import.xml` from the work directory or, if loading fails, starts an empty
 * `MimbBridgeHistoryPreferences` root. Each parameter id maps to one `BridgeParameter` element
 * holding an optional `SavedValue` and up to ten `HistoricalValue` entries, newest first. Every
 * lookup goes through `getParameter`, which creates the parameter element when missing. Because of
 * this, even readers such as `hasSavedValue`, `getHistoricalValues` and `isHidden` add elements to
 * the document. Whitespace-only text nodes are collapsed to a single newline after edits.
 */
package MITI.mimb.executable.configuration;

import MITI.util.XmlUtil;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class BridgeConfiguration extends Configuration {
	/**
	 * Cap on `HistoricalValue` entries per parameter; since new values are inserted first,
	 * trimming drops the oldest ones at the end.
	 */
	private static final int MAX_HISTORICAL_VALUES = 10;
	
	public BridgeConfiguration(String bridgeIdentifier) {
		super(bridgeIdentifier);
	}

	public boolean loadBridgeConfiguration(MIRLogger logger, File workDirectory, String scriptId, boolean isExport) {
		// For example, `scriptId` "Foo" with `isExport` false gives "MIRFooImport.xml".
		String filename = "MIR" + scriptId + (isExport ? "Export" : "Import") + ".xml";
		if (super.load(workDirectory, filename, logger)) {
			return true;
		}
		// Returns false after building an empty document, so the caller can tell that no stored
		// history existed.
		initializeDocument("MimbBridgeHistoryPreferences");
		root.setAttribute("direction", (isExport ? "EXPORT" : "IMPORT"));
		root.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
		root.setAttribute("xsi:noNamespaceSchemaLocation", "MIMB_5.xsd");
		root.setAttribute("bridgeIdentifier", scriptId);
		return false;
	}
	
	/**
	 * Returns the first `BridgeParameter` whose identifier matches, or appends a new one; it never
	 * returns null.
	 */
	private Element getParameter(String bridgeParameterId) {
		Element parameterElement = null;

		ArrayList<Element> parameterElements = XmlUtil.getChildElements(root, "BridgeParameter");
		if (parameterElements != null) {
			for (Element element: parameterElements) {
				if (element.getAttribute("bridgeParameterIdentifier").equals(bridgeParameterId)) {
					parameterElement = element;
					break;
				}
			}
		}
		
		if (parameterElement == null) {
			parameterElement = doc.createElement("BridgeParameter");
			parameterElement.setAttribute("bridgeParameterIdentifier", bridgeParameterId);
			root.appendChild(parameterElement);
		}

		minimizeEmptyTextLines(root);
		return parameterElement;
	}

	/**
	 * Only the first `SavedValue` child counts; null when the parameter has none.
	 */
	private Element getSavedValue(Element parameterElement) {
		Element savedValueElement = null;
		ArrayList<Element> savedValueElements = XmlUtil.getChildElements(parameterElement, "SavedValue");
		if (savedValueElements != null && savedValueElements.size() >= 1) {
			savedValueElement = savedValueElements.get(0);
		}
		return savedValueElement;
	}

	public void setSavedValue(String bridgeParameterId, String value) {
		Element bridgeParameterElement = getParameter(bridgeParameterId);
		Element savedValueElement = getSavedValue(bridgeParameterElement);
		// A new `SavedValue` is appended after any history entries.
		if (savedValueElement == null) {
			savedValueElement = doc.createElement("SavedValue");
			bridgeParameterElement.appendChild(savedValueElement);
			savedValueElement.appendChild(doc.createTextNode(value));
		} else {
			// clear element's children
			NodeList nodeList = savedValueElement.getChildNodes();
			// Removes every child, not just text, so the element ends up holding exactly one text
			// node with the new value.
			while (nodeList != null && nodeList.getLength() > 0) {
				savedValueElement.removeChild(nodeList.item(0));
			}
			savedValueElement.appendChild(doc.createTextNode(value));
		}
	}

	public String getSavedValue(String bridgeParameterId) {
		Element bridgeParameterElement = getParameter(bridgeParameterId);
		Element savedValueElement = getSavedValue(bridgeParameterElement);
		// An absent saved value reads as an empty string, so use `hasSavedValue` to tell "unset"
		// from "saved as empty".
		if (savedValueElement == null) {
			return "";
		}
		String value = XmlUtil.getElementValue(savedValueElement);
		return value;
	}

	public boolean hasSavedValue(String bridgeParameterId) {
		Element bridgeParameterElement = getParameter(bridgeParameterId);
		Element savedValueElement = getSavedValue(bridgeParameterElement);
		if (savedValueElement == null) {
			return false;
		}
		return true;
	}

	public void setHistoricalValue(String bridgeParameterId, String value) {
		Element bridgeParameterElement = getParameter(bridgeParameterId);

		// remove entry if it exists
		ArrayList<Element> historicalValueElements = XmlUtil.getChildElements(bridgeParameterElement, "HistoricalValue");
		if (historicalValueElements != null) {
			// A null element value compares as "", so setting "" removes empty entries.
			// Indentation after each removed entry is taken out first, while it still has siblings
			// to inspect.
			for (Element historicalValueElement: historicalValueElements) {
				String currentElementValue = XmlUtil.getElementValue(historicalValueElement);
				if (currentElementValue == null) {
					currentElementValue = "";
				}
				if (value.equals(currentElementValue)) {
					removeSiblingTextIndentationNodes(historicalValueElement);
					bridgeParameterElement.removeChild(historicalValueElement);
				}
			}
		}

		// add entry
		Element newHistoricalValueElement = doc.createElement("HistoricalValue");
		newHistoricalValueElement.appendChild(doc.createTextNode(value));
		Element anchorElement = XmlUtil.getFirstElement(bridgeParameterElement, "HistoricalValue");
		// With no history yet, the new entry goes before `SavedValue`, keeping history ahead of
		// it; with neither present it is appended.
		if (anchorElement == null) {
			anchorElement = getSavedValue(bridgeParameterElement);
		}
		if (anchorElement == null) {
			bridgeParameterElement.appendChild(newHistoricalValueElement);
		} else {
			bridgeParameterElement.insertBefore(newHistoricalValueElement, anchorElement);
		}
		
		// trim history if exceeds max size
		ArrayList<Element> elements = XmlUtil.getChildElements(bridgeParameterElement, "HistoricalValue");
		if (elements != null) {
			// Example: with history [b, a], setting "a" removes a, then inserts it first, giving
			// [a, b]. An 11th distinct value pushes the entry at index 10 out.
			for (int i = 0; i < elements.size(); ++i) {
				Element element = elements.get(i);
				if (i >= MAX_HISTORICAL_VALUES) {
					bridgeParameterElement.removeChild(element);
				}
			}
		}
		minimizeEmptyTextLines(bridgeParameterElement);
	}

	private boolean isTextIndentationNode(Node node) {
		if (node == null || node.getNodeType() != Node.TEXT_NODE) {
			return false;
		}
    	String text = ((org.w3c.dom.Text)node).getNodeValue();
    	text = text.trim();
    	return text.isEmpty();
	}

	/**
	 * Deletes consecutive whitespace-only text nodes that directly follow the element, stopping at
	 * the first non-whitespace sibling or the end.
	 */
	private void removeSiblingTextIndentationNodes(Element element) {
		Node nextNode = element.getNextSibling();
		while (true) {
			if (isTextIndentationNode(nextNode)) {
				Node parent = element.getParentNode();
				parent.removeChild(nextNode);
			}
			nextNode = element.getNextSibling();
			if (nextNode == null) {
				break;
			}
			if (!isTextIndentationNode(nextNode)) {
				break;
			}
		}
	}

	private void minimizeEmptyTextLines(Element element) {
		NodeList nodeList = element.getChildNodes();
		for (int index = 0; index < nodeList.getLength(); ++index) {
			Node node = nodeList.item(index);
			if (node.getNodeType() != Node.TEXT_NODE) {
				continue;
			}
	    	String text = ((org.w3c.dom.Text)node).getNodeValue();
	    	text = text.trim();
	    	// Text with content is left as is; a blank run such as "\n\t\t\n" becomes "\n".
	    	if (!text.isEmpty()) {
	    		continue;
	    	}
	    	((org.w3c.dom.Text)node).replaceWholeText("\n");
		}
	}

	public List<String> getHistoricalValues(String bridgeParameterId) {
		ArrayList<String> values = new ArrayList<String>();
		Element bridgeParameterElement= getParameter(bridgeParameterId);
		if (bridgeParameterElement == null) {
			return values;
		}
		ArrayList<Element> historicalValueElements = XmlUtil.getChildElements(bridgeParameterElement, "HistoricalValue");
		if (historicalValueElements != null) {
			for (Element historicalValueElement: historicalValueElements) {
				String value = XmlUtil.getElementValue(historicalValueElement);
				if (value == null) {
					value = "";
				}
				values.add(value);
			}
		}
		return values;
	}

	public boolean isHidden(String bridgeParameterId) {
		// Ids starting with "__" are hidden without consulting or touching the document.
		// Otherwise, the `hidden` attribute must equal "true", ignoring case, and a missing
		// attribute reads as "" and so counts as not hidden.
		if (bridgeParameterId.startsWith("__")) {
			return true;
		} else {
			return (getParameter(bridgeParameterId).getAttribute("hidden").equalsIgnoreCase("true"));
		} 
	}
}
