/*
 * Parses a column's property container by reading only what the inherited parse reads; it keeps no
 * fields of its own.
 */
package MITI.bridges.TibcoSpotfire.Document.Import.Data.DataProperties;

import MITI.bridges.TibcoSpotfire.Document.Import.DOMUtil;
import MITI.bridges.TibcoSpotfire.Document.Import.System.SystemObject;
import MITI.bridges.dom.MIRDOMElement;

/**
 * The document properties held by a column.
 */
public class DataPropertyContainer extends SystemObject
{
	@Override
	public void parse(MIRDOMElement element, DOMUtil util)
	{
		super.parse(element, util);
	}
}
