package MITI.bridges.TibcoSpotfire.Document.Import.Data;

import MITI.bridges.TibcoSpotfire.Document.Import.DOMUtil;
import MITI.bridges.TibcoSpotfire.Document.Import.Framework.DocumentModel.DocumentNode;
import MITI.bridges.dom.MIRDOMElement;

/**
 * A column of a data table, as held by the column collection and referred to by column
 * references.
 */
public class DataColumn extends DocumentNode {

	public DataColumn() {
	}

	@Override
	public void parse(MIRDOMElement source, DOMUtil parser) {
		super.parse(source, parser);
	}
}
