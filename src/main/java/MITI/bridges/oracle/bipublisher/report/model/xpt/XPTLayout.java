package MITI.bridges.oracle.bipublisher.report.model.xpt;

import MITI.bridges.dom.MIRDOMElement;

import java.util.List;

/**
 * The layout (layout.xml) of a layout template: the items of its header, body and footer
 * elements (see {@link XPTLayoutItem}).
 */
public class XPTLayout {
	private List<XPTLayoutItem> headerItems;
	private List<XPTLayoutItem> bodyItems;
	private List<XPTLayoutItem> footerItems;

	public XPTLayout(MIRDOMElement layoutElm) {
		headerItems = XPTLayoutItem.parseItems(layoutElm.getFirstElement("header"));
		bodyItems = XPTLayoutItem.parseItems(layoutElm.getFirstElement("body"));
		footerItems = XPTLayoutItem.parseItems(layoutElm.getFirstElement("footer"));
	}

	public List<XPTLayoutItem> getHeaderItems() {
		return headerItems;
	}

	public List<XPTLayoutItem> getBodyItems() {
		return bodyItems;
	}

	public List<XPTLayoutItem> getFooterItems() {
		return footerItems;
	}
}
