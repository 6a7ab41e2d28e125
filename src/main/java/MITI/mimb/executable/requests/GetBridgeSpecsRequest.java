package MITI.mimb.executable.requests;

import MITI.util.XmlUtil;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This class is used to query what input is required to run a given bridge,
 * identified by its bridge identifier and direction, with an optional user
 * identity.
 */
public class GetBridgeSpecsRequest extends Request {
	private String bridgeId;
	private boolean isExport;

	public GetBridgeSpecsRequest() {
		super();
	}

	public GetBridgeSpecsRequest(String bridgeId, boolean isExport) {
		super();
		this.bridgeId = bridgeId;
		this.isExport = isExport;
	}

	/**
	 * Construct a GetBridgeSpecsRequest from XML
	 * @param rootElement  is the XML representation of a GetBridgeSpecsRequest
	 */
	public void parse(Element rootElement) {
		// base
		super.parse(rootElement);

		// BridgeId
		bridgeId = rootElement.getAttribute("bridgeIdentifier");

		// Direction
		String direction = rootElement.getAttribute("direction");
		isExport = direction.equals("EXPORT");
	}

	private void serialize(Document doc, Element rootElement) {
		if (bridgeId != null && !bridgeId.isEmpty()) {
			rootElement.setAttribute("bridgeIdentifier", bridgeId);
			rootElement.setAttribute("direction", isExport ? "EXPORT" : "IMPORT");
		}
		rootElement.setAttribute("userIdentity", userIdentity);
		rootElement.setAttribute("language", language);

	}

	@Override
	public String toString() {
		try {
			DocumentBuilder builder = XmlUtil.getDocumentBuilder();
			Document document = builder.newDocument();

			// root
			Element rootElement = document.createElement("GetBridgeSpecsRequest");
			document.appendChild(rootElement);

			serialize(document, rootElement);

			return toString(document, rootElement);
		}
		catch (ParserConfigurationException pce) {
			return pce.toString();
		}
	}

	public String getBridgeId() {
		return bridgeId;
	}

	public boolean isExport() {
		return isExport;
	}
}
