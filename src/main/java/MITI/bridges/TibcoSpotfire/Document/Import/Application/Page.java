/*
 * Reads a page: its node fields, then the Title text, then the members of the Visuals array in
 * order. The title is null when the field is absent. The visuals list stays empty when the field
 * is absent or holds plain text, and unreadable items are dropped.
 */
package MITI.bridges.TibcoSpotfire.Document.Import.Application;

import MITI.bridges.TibcoSpotfire.Document.Import.DOMUtil;
import MITI.bridges.TibcoSpotfire.Document.Import.Framework.DocumentModel.DocumentNode;
import MITI.bridges.dom.MIRDOMElement;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the analysis: its title and the visuals it shows.
 */
public class Page extends DocumentNode {

	private String title;
	private List<DocumentNode> visuals = new ArrayList<DocumentNode>();

	@Override
	public void parse(MIRDOMElement element, DOMUtil util) {
		super.parse(element, util);
		title = util.getFieldStringValue(element, "Title");
		MIRDOMElement visualsElement = util.getChildFieldObject(element, "Visuals");
		if (visualsElement != null) {
			util.parseArray(visualsElement, visuals);
		}
	}

	public String getTitle() {
		return title;
	}

	public List<DocumentNode> getVisuals() {
		return visuals;
	}
}
