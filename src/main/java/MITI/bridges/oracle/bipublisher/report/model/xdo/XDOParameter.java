package MITI.bridges.oracle.bipublisher.report.model.xdo;

import MITI.bridges.dom.MIRDOMElement;

/**
 * A parameter of a report definition.
 */
public class XDOParameter {
	private String id;

	public XDOParameter(MIRDOMElement parameterElm) {
		id = parameterElm.getAttribute("id");
	}

	public String getId() {
		return id;
	}
}
