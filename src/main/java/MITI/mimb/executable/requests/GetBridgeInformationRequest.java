package MITI.mimb.executable.requests;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This class is used to query the specification and the parameters of a bridge, identified by
 * its bridge identifier and direction, with the values saved for the user identity.
 */
public class GetBridgeInformationRequest extends Request {
	private String bridgeId = "";
	private String bridgeDisplayName = "";
	private boolean isExport = false;

	/**
	 * Construct a GetBridgeInformationRequest from XML
	 * @param rootElement  is the XML representation of a GetBridgeInformationRequest
	 */
	public void parse(Element rootElement) {
		// base
		super.parse(rootElement);

		bridgeId = rootElement.getAttribute("bridgeIdentifier");
		bridgeDisplayName = rootElement.getAttribute("bridgeDisplayName");
		isExport = rootElement.getAttribute("direction").equals("EXPORT");
	}

	private void serialize(Document doc, Element rootElement) {
		rootElement.setAttribute("bridgeIdentifier", bridgeId);
		rootElement.setAttribute("bridgeDisplayName", bridgeDisplayName);
		rootElement.setAttribute("direction", isExport ? "EXPORT" : "IMPORT");
		rootElement.setAttribute("userIdentity", userIdentity);
		rootElement.setAttribute("language", language);
	}

	@Override
	public String toString() {
		return RequestDocument.print(this, "GetBridgeInformationRequest", this::serialize);
	}

	public String getBridgeId() {
		return bridgeId;
	}

	public void setBridgeId(String bridgeId) {
		this.bridgeId = bridgeId;
	}

	public String getBridgeDisplayName() {
		return bridgeDisplayName;
	}

	public void setBridgeDisplayName(String bridgeDisplayName) {
		this.bridgeDisplayName = bridgeDisplayName;
	}

	public boolean isExport() {
		return isExport;
	}

	public void setIsExport(boolean isExport) {
		this.isExport = isExport;
	}
}
