package MITI.bridges.oracle.bipublisher.report.model.xpt;

import MITI.bridges.dom.MIRDOMElement;

import java.util.List;

/**
 * A repeating section: the items repeated for each occurrence of a data group.
 */
public class XPTRepeatSection extends XPTLayoutItem {
	private List<XPTLayoutItem> children;

	public XPTRepeatSection(MIRDOMElement itemElm) {
		super(itemElm);
		children = parseItems(itemElm);
	}

	public List<XPTLayoutItem> getChildren() {
		return children;
	}
}
