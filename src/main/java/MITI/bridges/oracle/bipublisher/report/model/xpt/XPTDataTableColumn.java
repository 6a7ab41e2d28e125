package MITI.bridges.oracle.bipublisher.report.model.xpt;

import MITI.bridges.dom.MIRDOMElement;

/**
 * A column of a data table: the path of a data element and its header label.
 */
public class XPTDataTableColumn {
	private String field;
	private String headerLabel;

	public XPTDataTableColumn(MIRDOMElement columnElm) {
		field = columnElm.getAttribute("field");
		headerLabel = columnElm.getAttribute("headerLabel");
	}

	public String getField() {
		return field;
	}

	public String getHeaderLabel() {
		return headerLabel;
	}
}
