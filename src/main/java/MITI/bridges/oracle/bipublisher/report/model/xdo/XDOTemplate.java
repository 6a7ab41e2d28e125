package MITI.bridges.oracle.bipublisher.report.model.xdo;

import MITI.bridges.dom.MIRDOMElement;

/**
 * A layout template of a report definition: its label, type ("xpt", "rtf", ...), locale ("" for
 * none) and the file of the report archive it is stored in.
 */
public class XDOTemplate {
	private String label;
	private String type;
	private String locale;
	private String url;

	public XDOTemplate(MIRDOMElement templateElm) {
		label = templateElm.getAttribute("label");
		type = templateElm.getAttribute("type");
		locale = templateElm.getAttribute("locale");
		url = templateElm.getAttribute("url");
	}

	public String getLabel() {
		return label;
	}

	public String getType() {
		return type;
	}

	public String getLocale() {
		return locale;
	}

	public String getUrl() {
		return url;
	}
}
