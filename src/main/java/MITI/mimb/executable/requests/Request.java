package MITI.mimb.executable.requests;

import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The Class Request is a super class describing a general request.
 */
public abstract class Request {

	// Data
	/** The user identity. */
	protected String userIdentity = "";

	/** The language to perform the request. */
	protected String language = "";

	/**
	 * Gets the user identity.
	 * @return the user identity
	 */
	public String getUserIdentity() {
		return userIdentity;
	}

	/**
	 * Sets the user identity.
	 * @param userIdentity
	 *            the new user identity
	 */
	public void setUserIdentity(String userIdentity) {
		this.userIdentity = userIdentity;
	}

	/**
	 * Gets the language.
	 * @return the language
	 */
	public String getLanguage() {
		return language;
	}

	/**
	 * Sets the language.
	 * @param language
	 *            the new language
	 */
	public void setLanguage(String language) {
		this.language = language;
	}

	/**
	 * Instantiate a request from a DOM XML element
	 * @param node
	 *            the DOM element
	 * @return the request, or null if the element is not a known request
	 */
	public static Request decodeXmlRequest(Element node) {
		String local = node.getLocalName();
		if (local == null) {
			local = node.getTagName();
			
		}

		if (local.equals("GetBridgeListRequest")) {
			GetBridgeListRequest req = new GetBridgeListRequest();
			req.parse(node);
			return req;
		}
		else if (local.equals("GetBridgeSpecsRequest")) {
			GetBridgeSpecsRequest req = new GetBridgeSpecsRequest();
			req.parse(node);
			return req;
		}
		else if (local.equals("GetBridgeInformationRequest")) {
			GetBridgeInformationRequest req = new GetBridgeInformationRequest();
			req.parse(node);
			return req;
		}
		else if (local.equals("SaveBridgeParametersRequest")) {
			SaveBridgeParametersRequest req = new SaveBridgeParametersRequest();
			req.parse(node);
			return req;
		}
		else if (local.equals("BrowseRequest")) {
			BrowseRequest req = new BrowseRequest();
			req.parse(node);
			return req;
		}
		else if (local.equals("TestMimbRequest")) {
			TestRequest req = new TestRequest();
			req.parse(node);
			return req;
		}
		else if (local.equals("RunMimbRequest") || local.equals("RunMimbExtendedRequest")) {
			RunMimbExtendedRequest req = new RunMimbExtendedRequest();
			req.parse(node);
			return req;
		}
		else if (local.equals("RunMimbDataProfilingRequest")) {
			DataQualityRequest req = new DataQualityRequest();
			req.parse(node);
			return req;
		}
		else
			return null;
	}

	/**
	 * Construct a request from XML
	 * @param requestDocumentElement
	 */
	public void parse(Element requestDocumentElement) {
		// user identity
		userIdentity = requestDocumentElement.getAttribute("userIdentity");

		// language
		language = requestDocumentElement.getAttribute("language");
	}

	/**
	 * Gets the string representation of the request in XML.
	 * @return the string representation of the request in XML
	 */
	@Override
	public abstract String toString();

	public String toString(Document document, Element rootElement) {
		// serialize the document into a string
		StringWriter byteArrayOutputStream = new StringWriter();
		StreamResult streamResult = new StreamResult(byteArrayOutputStream);

		TransformerFactory tf = TransformerFactory.newInstance();
		Transformer serializer;
		try {
			serializer = tf.newTransformer();
			serializer.setOutputProperty(OutputKeys.INDENT, "yes");
			DOMSource domSource = new DOMSource(document);
			try {
				serializer.transform(domSource, streamResult);
			}
			catch (TransformerException e) {

			}
		}
		catch (TransformerConfigurationException e) {

		}
		return byteArrayOutputStream.toString();
	}
}
