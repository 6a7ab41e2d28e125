package MITI.mimb.executable.requests;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This class is used to list the import or the export bridges, optionally with their
 * specifications.
 */
public class GetBridgeListRequest extends Request {
	private boolean isExport = false;
	private boolean withSpecification = false;

	/**
	 * Construct a GetBridgeListRequest from XML
	 * @param rootElement  is the XML representation of a GetBridgeListRequest
	 */
	public void parse(Element rootElement) {
		// base
		super.parse(rootElement);

		isExport = rootElement.getAttribute("direction").equals("EXPORT");
		withSpecification = rootElement.getAttribute("specification").equals("true");
	}

	private void serialize(Document doc, Element rootElement) {
		rootElement.setAttribute("direction", isExport ? "EXPORT" : "IMPORT");
		rootElement.setAttribute("specification", withSpecification ? "true" : "false");
		rootElement.setAttribute("userIdentity", userIdentity);
		rootElement.setAttribute("language", language);
	}

	@Override
	public String toString() {
		return RequestDocument.print(this, "GetBridgeListRequest", this::serialize);
	}

	public boolean isExport() {
		return isExport;
	}

	public void setIsExport(boolean isExport) {
		this.isExport = isExport;
	}

	public boolean withSpecification() {
		return withSpecification;
	}

	public void setWithSpecification(boolean withSpecification) {
		this.withSpecification = withSpecification;
	}
}
