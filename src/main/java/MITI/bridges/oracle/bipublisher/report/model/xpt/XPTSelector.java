package MITI.bridges.oracle.bipublisher.report.model.xpt;

import MITI.bridges.dom.MIRDOMElement;

/**
 * A selector (filter list) on the path of a data element.
 */
public class XPTSelector extends XPTLayoutItem {
	private String field;

	public XPTSelector(MIRDOMElement itemElm) {
		super(itemElm);
		field = itemElm.getAttribute("field");
	}

	public String getField() {
		return field;
	}
}
