package MITI.bridges.norbevia.repository._11.Import;

import javax.xml.transform.TransformerException;

import org.apache.axis.AxisFault;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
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
    private Node detailRoot() {
        Element[] details = axisFault.getFaultDetails();
        return (details == null || details.length == 0) ? null : details[0].getParentNode();
    }
    private static String nodeText(Node node) {
        return (node == null || node.getFirstChild() == null) ? "" : node.getFirstChild().getNodeValue();
    }
    String getSeverity() {
        try {
            // Without a fault detail element this is "". "//severity" is an absolute path, so it
            // returns the first severity anywhere in that detail's document.
            Node root = detailRoot();
            return root == null ? "" : nodeText(XPathAPI.selectSingleNode(root, "//severity"));
        } catch (TransformerException e) {
            // An XPath evaluation error maps to an empty string, as a missing node or text does.
            return "";
        }
    }
    String getErrorCode() {
        try {
            // This takes the first errorCode in document order, searched the same way as severity.
            Node root = detailRoot();
            return root == null ? "" : nodeText(XPathAPI.selectSingleNode(root, "//errorCode"));
        } catch (TransformerException e) {
            return "";
        }
    }
    String[] getDetails() {
        try {
            Node root = detailRoot();
            if (root == null)
                return new String[]{ "" };
            NodeList nl = XPathAPI.selectNodeList(root,
              "//messageString"
             );
             // There is one entry per messageString element in the document, in document order.
             String[] ret = new String[nl.getLength()];
             for (int i = 0; i < nl.getLength() ; i++) {
                 ret[i] = nodeText(nl.item(i));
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
