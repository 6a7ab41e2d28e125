package MITI.bridges.TibcoSpotfire.Document.Import.Framework.Persistence;

import MITI.bridges.TibcoSpotfire.Document.Import.DOMUtil;
import MITI.bridges.TibcoSpotfire.Document.Import.System.SystemObject;
import MITI.bridges.dom.MIRDOMElement;

/**
 * A resource embedded in the document (such as the embedded scripts of the script manager).
 */
public class EmbeddedResource extends SystemObject
{
	@Override
	public void parse(MIRDOMElement element, DOMUtil util)
	{
		super.parse(element, util);
	}
}
