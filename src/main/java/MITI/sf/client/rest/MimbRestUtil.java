/*
 * Turns SOAP-style Fault replies from the REST endpoint into MimbAgentFault exceptions.
 * parseFaultResponse reads faultcode and faultstring. When the first element under detail is a
 * MimbAgentException, it builds the fault with parseException, which collects the StackTraceLines
 * and follows nested CauseException elements recursively into a chain of causes. callRestXmlApi is
 * a static entry point that posts a single XmlRequest parameter and applies the same check.
 */
package MITI.sf.client.rest;

import MITI.sf.client.axis.gen.MimbAgentFault;
import MITI.sf.client.axis.gen.MimbAgentFaultStackTraceLines;
import MITI.util.XmlUtil;
import MITI.util.rest.RestUtil;
import MITI.util.xml.SoapUtil;

import java.net.URL;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collections;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MimbRestUtil {
	/**
	 * A null element gives an empty array, so a fault without StackTraceLines still has a non-null
	 * line list.
	 */
	private static MimbAgentFaultStackTraceLines parseStackTraceLines(Element root) {
		MimbAgentFaultStackTraceLines ret = new MimbAgentFaultStackTraceLines();
		ArrayList<String> arr = new ArrayList<>();
		if (root != null) {
			for (Element elem : XmlUtil.getChildElements(root, SoapUtil.NS_COMMON, "StackTraceLine")) {
				arr.add(XmlUtil.getElementValue(elem));
			}
		}
		ret.setStackTraceLine(arr.toArray(new String[arr.size()]));
		return ret;
	}

	/**
	 * Each level's CauseException becomes the cause of the fault built at that level, so three
	 * nested exception elements yield three linked faults.
	 */
	private static MimbAgentFault parseException(Element root) {
		String errorMessage = root.getAttribute("errorMessage");
		MimbAgentFaultStackTraceLines stackTraceLines = parseStackTraceLines(XmlUtil.getFirstElement(root, SoapUtil.NS_COMMON, "StackTraceLines"));
		Element causeNode = XmlUtil.getFirstElement(root, SoapUtil.NS_COMMON, "CauseException");
		MimbAgentFault cause = null;
		if (causeNode != null) {
			cause = parseException(causeNode);
		}
		return new MimbAgentFault(errorMessage, stackTraceLines, cause);
	}

	/**
	 * Throws the fault described by a SOAP-style fault element if its detail holds a MimbAgentException.
	 */
	public static void parseFaultResponse(Element root) throws MimbAgentFault {
		Element faultCodeNode = XmlUtil.getFirstElement(root, "faultcode");
		Element faultStringNode = XmlUtil.getFirstElement(root, "faultstring");

		String faultCode = XmlUtil.getElementValue(faultCodeNode);
		String faultString = XmlUtil.getElementValue(faultStringNode);
		Element detailNode = XmlUtil.getFirstElement(XmlUtil.getFirstElement(root, "detail"));
		// Any other detail, or none, lets the method return normally, and the caller keeps the
		// Fault element as an ordinary root. FileAccessRest and LicenseRest then return null,
		// because that root's name does not match.
		if ((detailNode != null) && detailNode.getLocalName().equals("MimbAgentException")) {
			MimbAgentFault e = parseException(detailNode);
			e.setFaultString(faultString);
			e.setFaultCodeAsString(faultCode);
			throw e;
		}
	}

	/**
	 * Posts an XML request (the XmlRequest parameter) and gives the XML reply; a fault reply whose
	 * detail holds a MimbAgentException is thrown as MimbAgentFault.
	 */
	public static Document callRestXmlApi(URL url, String xml) throws RemoteException {
		Document doc = RestUtil.callRestXmlApi(url, Collections.singletonList(new RestUtil.Parameter("XmlRequest", xml)));
		if (doc != null && XmlUtil.isElementNode(doc.getDocumentElement(), null, "Fault")) {
			parseFaultResponse(doc.getDocumentElement());
		}
		return doc;
	}
}
