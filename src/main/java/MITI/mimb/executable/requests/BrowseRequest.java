package MITI.mimb.executable.requests;

import MITI.sdk.validation.MIRValidationLevel;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This class is used to browse what a bridge parameter can take (such as the models of a
 * repository): the bridge writes the browse result to the file named in the request.
 */
public class BrowseRequest extends TestRequest {
	protected String browseParameterIdentifier = "";
	protected String browseFile = "";
	protected MIRValidationLevel.Enum validationLevel = MIRValidationLevel.BASIC;

	/**
	 * Construct a BrowseRequest from XML
	 * @param rootElement  is the XML representation of a BrowseRequest
	 */
	public void parse(Element rootElement) {
		// base
		super.parse(rootElement);

		browseParameterIdentifier = rootElement.getAttribute("browseParameterIdentifier");
		browseFile = rootElement.getAttribute("file");
	}

	@Override
	protected void serialize(Document doc, Element rootElement) {
		super.serialize(doc, rootElement);
		rootElement.setAttribute("browseParameterIdentifier", browseParameterIdentifier);
		rootElement.setAttribute("file", browseFile);
	}

	@Override
	public String toString() {
		return RequestDocument.print(this, "BrowseRequest", this::serialize);
	}

	public String getBrowseParameterIdentifier() {
		return browseParameterIdentifier;
	}

	public void setBowseParameterIdentifier(String browseParameterIdentifier) {
		this.browseParameterIdentifier = browseParameterIdentifier;
	}

	public String getBrowseFile() {
		return browseFile;
	}

	public void setBrowseFile(String browseFile) {
		this.browseFile = browseFile;
	}

	public void setValidationLevel(MIRValidationLevel.Enum validationLevel) {
		this.validationLevel = validationLevel;
	}
}
