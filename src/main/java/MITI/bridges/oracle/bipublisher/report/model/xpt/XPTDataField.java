package MITI.bridges.oracle.bipublisher.report.model.xpt;

import MITI.bridges.dom.MIRDOMElement;

/**
 * A data field: the path of a data element and the text it is displayed with.
 */
public class XPTDataField extends XPTLayoutItem {
	private String field;
	private String displayText;

	public XPTDataField(MIRDOMElement itemElm) {
		super(itemElm);
		field = itemElm.getAttribute("field");
		displayText = itemElm.getAttribute("displayText");
	}

	public String getField() {
		return field;
	}

	public String getDisplayText() {
		return displayText;
	}
}
