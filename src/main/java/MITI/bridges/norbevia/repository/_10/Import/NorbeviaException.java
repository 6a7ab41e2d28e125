/*
 * Turns an Axis SOAP fault into readable text: the fault message, then severity, error code and
 * every messageString found by XPath in the fault's detail XML. Each accessor runs its own search
 * from the parent node of the first detail element, and turns a missing detail, an absent node or
 * an XPath error into "" instead of throwing.
 */
package MITI.bridges.norbevia.repository._10.Import;

import javax.xml.transform.TransformerException;

import org.apache.axis.AxisFault;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Norbevia exception parser
 * 
 */
class NorbeviaException {
	/**
	 * Reads severity, error code and message strings from the detail XML of a Norbevia SOAP fault.
	 */
	private AxisFault	axisFault	= null;

	NorbeviaException(AxisFault fault) {
		axisFault = fault;
	}

	String getMessage() {
		return axisFault.getMessage();
	}

	/**
	 * Searches start from the parent of the first detail element; the result is null when the
	 * fault carries no detail elements.
	 */
	private Node detailRoot() {
		Element[] details = axisFault.getFaultDetails();
		return (details == null || details.length == 0) ? null : details[0].getParentNode();
	}

	/**
	 * Only the first child's node value is returned; a node with no children gives "".
	 */
	private static String nodeText(Node node) {
		if (node == null || node.getFirstChild() == null)
			return "";
		return node.getFirstChild().getNodeValue();
	}

	String getSeverity() {
		try {
			// The "//" XPath searches the whole document of the first detail element. A missing
			// or empty node gives "".
			Node root = detailRoot();
			if (root == null)
				return "";
			return nodeText(XPathAPI.selectSingleNode(root, "//severity"));
		} catch (TransformerException e) {
			return "";
		}
	}

	String getErrorCode() {
		try {
			Node root = detailRoot();
			if (root == null)
				return "";
			return nodeText(XPathAPI.selectSingleNode(root, "//errorCode"));
		} catch (TransformerException e) {
			return "";
		}
	}

	/**
	 * With no detail or an XPath error the result holds one "", but a detail with no messageString
	 * match gives an empty array, so toString then prints no detail lines.
	 */
	String[] getDetails() {
		try {
			Node root = detailRoot();
			if (root == null)
				return new String[] { "" };
			NodeList nl = XPathAPI.selectNodeList(root, "//messageString");

			String[] ret = new String[nl.getLength()];

			for (int i = 0; i < nl.getLength(); i++) {
				ret[i] = nodeText(nl.item(i));
			}

			return ret;
		} catch (TransformerException e) {
			return new String[] { "" };
		}
	}

	@Override
	public String toString() {
		StringBuilder res = new StringBuilder();
		res.append("Message:").append(this.getMessage()).append("\n");
		res.append("Severity:").append(this.getSeverity()).append("\n");
		res.append("ErrorCode:").append(this.getErrorCode()).append("\n");
		res.append("Details:\n");
		String[] details = this.getDetails();
		for (int i = 0; i < details.length; i++) {
			res.append("\t").append(details[i]).append("\n");
		}
		return res.toString();
	}

	/**
	 * Used by the driver's getExceptionMessage when the AxisFault has no fault string.
	 */
	static String convertToString(AxisFault fault) {
		return new NorbeviaException(fault).toString();
	}
}
