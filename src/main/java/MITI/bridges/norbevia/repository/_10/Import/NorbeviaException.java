package MITI.bridges.norbevia.repository._10.Import;

import javax.xml.transform.TransformerException;

import org.apache.axis.AxisFault;
import org.apache.xpath.XPathAPI;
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

	String getSeverity() {
		try {
			// The "//" XPath searches the whole document of the first detail element. A missing
			// node throws a NullPointerException, not "".
			return XPathAPI.selectSingleNode(axisFault.getFaultDetails()[0].getParentNode(), "//severity").getFirstChild().getNodeValue();
		} catch (TransformerException e) {
			return "";
		}
	}

	String getErrorCode() {
		try {
			return XPathAPI.selectSingleNode(axisFault.getFaultDetails()[0].getParentNode(), "//errorCode").getFirstChild().getNodeValue();
		} catch (TransformerException e) {
			return "";
		}
	}

	String[] getDetails() {
		try {
			NodeList nl = XPathAPI.selectNodeList(axisFault.getFaultDetails()[0].getParentNode(), "//messageString");

			// One entry for each messageString node, in document order.
			String[] ret = new String[nl.getLength()];

			for (int i = 0; i < nl.getLength(); i++) {
				ret[i] = nl.item(i).getFirstChild().getNodeValue();
			}

			return ret;
		} catch (TransformerException e) {
			// A single blank entry, so toString still prints one tab line under "Details:".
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

	static String convertToString(AxisFault fault) {
		return new NorbeviaException(fault).toString();
	}
}
