package MITI.bridges.oracle.bipublisher.report.model.xpt;

import MITI.bridges.dom.MIRDOMElement;

import java.util.List;

/**
 * A layout grid: the items of its cells, row by row.
 */
public class XPTLayoutGrid extends XPTLayoutItem {
	private List<XPTLayoutItem> items;

	public XPTLayoutGrid(MIRDOMElement itemElm) {
		super(itemElm);
		items = parseItems(itemElm);
	}

	public List<XPTLayoutItem> getItems() {
		return items;
	}
}
