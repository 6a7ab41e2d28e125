package MITI.bridges.TibcoSpotfire.Document.Import.Data.Expressions;

import MITI.bridges.TibcoSpotfire.Document.Import.DOMUtil;
import MITI.bridges.TibcoSpotfire.Document.Import.System.SystemObject;
import MITI.bridges.dom.MIRDOMElement;

/**
 * Maps the names used in an axis expression to the columns of the data; the axis keeps the one
 * it finds.
 */
public class NameMapper extends SystemObject
{
	@Override
	public void parse(MIRDOMElement element, DOMUtil util)
	{
		super.parse(element, util);
	}
}
