/*
 * Parses a data-profiling request. After the base attributes are read, an Import child is parsed
 * into a nested BridgeRunRequest and a DataProfilingOptions child is parsed into the options
 * object.
 */
package MITI.mimb.executable.requests;

import MITI.bridges.javabridgeinterface.DataQualityOptions;
import MITI.util.XmlUtil;

import org.w3c.dom.Element;

public class DataQualityRequest extends Request {



	// The bridge run request of the import
	protected BridgeRunRequest importRequest;

	// Data Quality Options
	protected DataQualityOptions dqOptions = new DataQualityOptions();

	public void parse(Element rootElement) {
		// base
		super.parse(rootElement);

		// Without an Import element importRequest stays null, so getImportRequest can return null.
		Element importElement = XmlUtil.getFirstElement(rootElement, "Import");
		if (importElement != null) {
			importRequest = new BridgeRunRequest();
			importRequest.parse(importElement);
		}

		Element dqOptionsElement = XmlUtil.getFirstElement(rootElement, "DataProfilingOptions");
		if (dqOptionsElement != null) {
			// Parses into the options object created at construction; without the element that
			// object is left untouched.
			this.dqOptions.parse(dqOptionsElement);
		}
	}

	public BridgeRunRequest getImportRequest() {
		return importRequest;
	}

	public void setImportRequest(BridgeRunRequest importRequest) {
		this.importRequest = importRequest;
	}

	public DataQualityOptions getDataQualityOptions() {
		return dqOptions;
	}

	public void setDataQualityOptions(DataQualityOptions dqOptions) {
		this.dqOptions = dqOptions;
	}

	@Override
	public String toString() {
		return "";
	}

}
