/*
 * Reads a text box item and keeps the text of its element.
 */
package MITI.bridges.oracle.bipublisher.report.model.xpt;

import MITI.bridges.dom.MIRDOMElement;

/**
 * A text box: its text, trimmed.
 */
public class XPTTextBox extends XPTLayoutItem {
	private String content;

	public XPTTextBox(MIRDOMElement itemElm) {
		super(itemElm);
		// Trimming removes leading and trailing whitespace, so text made only of whitespace
		// becomes an empty string.
		content = itemElm.getValue().trim();
	}

	public String getContent() {
		return content;
	}
}
