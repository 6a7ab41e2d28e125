package MITI.mimb.executable.requests;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This class is used to test a bridge with its parameters (such as a connection), read from a
 * TestMimbRequest element.
 */
public class TestRequest extends BridgeRunRequest {
	protected boolean isExport = false;
	protected String logLevel = "";

	/**
	 * Construct a TestRequest from XML
	 * @param rootElement  is the XML representation of a TestMimbRequest
	 */
	public void parse(Element rootElement) {
		// base
		super.parse(rootElement);

		isExport = rootElement.getAttribute("direction").equals("EXPORT");
		logLevel = rootElement.getAttribute("logLevel");
	}

	@Override
	protected void serialize(Document doc, Element rootElement) {
		super.serialize(doc, rootElement);
		rootElement.setAttribute("direction", isExport ? "EXPORT" : "IMPORT");
		rootElement.setAttribute("logLevel", logLevel);
		rootElement.setAttribute("language", language);
	}

	@Override
	public String toString() {
		return RequestDocument.print(this, "TestMimbRequest", this::serialize);
	}

	public boolean isExport() {
		return isExport;
	}

	public void setIsExport(boolean isExport) {
		this.isExport = isExport;
	}

	public String getLogLevel() {
		return logLevel;
	}

	public void setLogLevel(String logLevel) {
		this.logLevel = logLevel;
	}
}
