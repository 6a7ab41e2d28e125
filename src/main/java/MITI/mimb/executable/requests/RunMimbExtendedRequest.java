/*
 * Holds a run of an import bridge, an export bridge or both. It is read from a root element whose
 * attributes give the log level, cache reset, command-line file and validation level, and whose
 * first Import and first Export child elements each become a BridgeRunRequest. toString writes the
 * same attributes and child elements back through RequestDocument, so a request that was parsed
 * prints in the form it was read, except that the root name is always RunMimbExtendedRequest.
 */
package MITI.mimb.executable.requests;

import MITI.sdk.validation.MIRValidationLevel;
import MITI.util.XmlUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This class is used to run an import bridge, an export bridge or both (the model goes from the
 * import to the export), read from a RunMimbRequest or RunMimbExtendedRequest element with its
 * Import and Export elements.
 */
public class RunMimbExtendedRequest extends Request {
	/**
	 * Null when the XML had no Import child; serialize then writes no Import element.
	 */
	protected BridgeRunRequest importRequest;
	protected BridgeRunRequest exportRequest;
	protected MIRValidationLevel.Enum validationLevel = MIRValidationLevel.BASIC;
	/**
	 * These strings are kept exactly as read; a missing attribute gives "" because DOM
	 * getAttribute returns an empty string for an absent attribute.
	 */
	protected String logLevel = "";
	protected String resetCache = "";
	protected String commandLineFile = "";

	/**
	 * Construct a RunMimbExtendedRequest from XML
	 * @param rootElement  is the XML representation of the request
	 */
	public void parse(Element rootElement) {
		// base
		super.parse(rootElement);

		logLevel = rootElement.getAttribute("logLevel");
		resetCache = rootElement.getAttribute("resetCache");
		commandLineFile = rootElement.getAttribute("commandLineFile");
		// an unknown or missing level is BASIC
		validationLevel = MIRValidationLevel.getByName(rootElement.getAttribute("validationLevel"));

		// Only the first Import and the first Export child elements are read; any further ones are
		// ignored.
		importRequest = parseBridgeRequest(rootElement, "Import");
		exportRequest = parseBridgeRequest(rootElement, "Export");
	}

	/**
	 * Returns null when the named child element is absent, so a request with only an Export
	 * element has a null import request.
	 */
	private static BridgeRunRequest parseBridgeRequest(Element rootElement, String name) {
		Element element = XmlUtil.getFirstElement(rootElement, name);
		if (element == null) {
			return null;
		}
		BridgeRunRequest request = new BridgeRunRequest();
		request.parse(element);
		return request;
	}

	/**
	 * Mirrors parse: the same attribute names, with each bridge request in its own child element
	 * written only when it is set.
	 */
	private void serialize(Document doc, Element rootElement) {
		rootElement.setAttribute("userIdentity", userIdentity);
		rootElement.setAttribute("language", language);
		rootElement.setAttribute("logLevel", logLevel);
		rootElement.setAttribute("resetCache", resetCache);
		rootElement.setAttribute("validationLevel", validationLevel.getName());
		rootElement.setAttribute("commandLineFile", commandLineFile);
		if (importRequest != null) {
			Element importElement = doc.createElement("Import");
			rootElement.appendChild(importElement);
			importRequest.serialize(doc, importElement);
		}
		if (exportRequest != null) {
			Element exportElement = doc.createElement("Export");
			rootElement.appendChild(exportElement);
			exportRequest.serialize(doc, exportElement);
		}
	}

	@Override
	public String toString() {
		// The root is RunMimbExtendedRequest even when the request was parsed from a
		// RunMimbRequest element.
		return RequestDocument.print(this, "RunMimbExtendedRequest", this::serialize);
	}

	public BridgeRunRequest getImportRequest() {
		return importRequest;
	}

	public void setImportRequest(BridgeRunRequest importRequest) {
		this.importRequest = importRequest;
	}

	public BridgeRunRequest getExportRequest() {
		return exportRequest;
	}

	public void setExportRequest(BridgeRunRequest exportRequest) {
		this.exportRequest = exportRequest;
	}

	public MIRValidationLevel.Enum getValidationLevel() {
		return validationLevel;
	}

	public void setValidationLevel(MIRValidationLevel.Enum validationLevel) {
		this.validationLevel = validationLevel;
	}

	public String getLogLevel() {
		return logLevel;
	}

	public void setLogLevel(String logLevel) {
		this.logLevel = logLevel;
	}

	public String getResetCache() {
		return resetCache;
	}

	public void setResetCache(String resetCache) {
		this.resetCache = resetCache;
	}

	public String getCommandLineFile() {
		return commandLineFile;
	}

	public void setCommandLineFile(String commandLineFile) {
		this.commandLineFile = commandLineFile;
	}
}
