package MITI.bridges.TibcoSpotfire.Document.Import.Framework.DocumentModel;

import MITI.bridges.TibcoSpotfire.Document.Import.DOMUtil;
import MITI.bridges.dom.MIRDOMElement;

/**
 * A node of the document, known within it by its document node id. Subclasses call parse first
 * and then read their own fields.
 */
public class DocumentNode extends Node
{
	/** Stays null when the node has no DocumentNodeId field. */
	private String documentNodeId;

	@Override
	public void parse(MIRDOMElement element, DOMUtil util)
	{
		super.parse(element, util);
		documentNodeId = util.getFieldStringValue(element, "DocumentNodeId");
	}

	public String getDocumentNodeId()
	{
		return documentNodeId;
	}
}
