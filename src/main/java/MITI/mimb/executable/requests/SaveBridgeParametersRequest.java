package MITI.mimb.executable.requests;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This class is used to save, for the user identity, the values of the parameters of a bridge
 * (its BridgeParameter elements).
 */
public class SaveBridgeParametersRequest extends BridgeRunRequest {
	protected boolean isExport = false;

	/**
	 * Construct a SaveBridgeParametersRequest from XML
	 * @param rootElement  is the XML representation of a SaveBridgeParametersRequest
	 */
	public void parse(Element rootElement) {
		// base
		super.parse(rootElement);

		isExport = rootElement.getAttribute("direction").equals("EXPORT");
	}

	@Override
	protected void serialize(Document doc, Element rootElement) {
		super.serialize(doc, rootElement);
		rootElement.setAttribute("direction", isExport ? "EXPORT" : "IMPORT");
		rootElement.setAttribute("language", language);
	}

	@Override
	public String toString() {
		return RequestDocument.print(this, "SaveBridgeParametersRequest", this::serialize);
	}

	public boolean isExport() {
		return isExport;
	}

	public void setIsExport(boolean isExport) {
		this.isExport = isExport;
	}
}
