package MITI.bridges.norbevia.repository._11.Import;

import javax.xml.transform.TransformerException;

import org.apache.axis.AxisFault;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.NodeList;

/*
* This is a helper class only that converts the details
* of an AxisFault received by the client to a string.
*/
class NorbeviaException {

    // ========= Member Variable Definitions ==============
    private AxisFault axisFault			= null;

    // ========= Constructors & Finalizer =================
    /**
    * Constructor
    */
    NorbeviaException(AxisFault f) {
        this.axisFault = f;
    }

    // ========= Methods ==================================
    String getMessage() {
        return axisFault.getMessage();
    }
    String getSeverity() {
        try {
            // This requires at least one fault detail element. "//severity" is an absolute path,
            // so it returns the first severity anywhere in that detail's document.
            return XPathAPI.selectSingleNode(axisFault.getFaultDetails()[0].getParentNode(),
               "//severity"
             ).getFirstChild().getNodeValue();
        } catch (TransformerException e) {
            // Only an XPath evaluation error maps to an empty string. The node and its text child
            // must exist.
            return "";
        }
    }
    String getErrorCode() {
        try {
            // This takes the first errorCode in document order, searched the same way as severity.
            return XPathAPI.selectSingleNode(axisFault.getFaultDetails()[0].getParentNode(),
              "//errorCode"
             ).getFirstChild().getNodeValue();
        } catch (TransformerException e) {
            return "";
        }
    }
    String[] getDetails() {
        try {
            NodeList nl = XPathAPI.selectNodeList(axisFault.getFaultDetails()[0].getParentNode(),
              "//messageString"
             );
             // There is one entry per messageString element in the document, in document order.
             String[] ret = new String[nl.getLength()];
             for (int i = 0; i < nl.getLength() ; i++) {
                 ret[i] = nl.item(i).getFirstChild().getNodeValue();
             }
             return ret;
        } catch (TransformerException e) {
            // On an XPath error this returns one empty entry, so toString still prints a Details
            // line.
            return new String[]{ "" };
        }
    }

    @Override
	public String toString() {

        StringBuilder ret = new StringBuilder();
        ret.append("Message:").append(getMessage()).append("\n");
        ret.append("Severity:").append(getSeverity()).append("\n");
        ret.append("ErrorCode:").append(getErrorCode()).append("\n");
        ret.append("Details:\n");
        String[] details = getDetails();
        for (int i = 0; i < details.length; ++i) {
            ret.append("\t").append(details[i]).append("\n");
        }
        return ret.toString();
    }

    static String convertToString(AxisFault f) {
        return new NorbeviaException(f).toString();
    }
}
