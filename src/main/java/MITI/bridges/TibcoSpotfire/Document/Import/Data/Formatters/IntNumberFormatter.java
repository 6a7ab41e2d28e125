/*
 * Reads an integer number formatter element by delegating wholly to RealNumberFormatter's parse,
 * and adds no fields of its own.
 */
package MITI.bridges.TibcoSpotfire.Document.Import.Data.Formatters;

import MITI.bridges.TibcoSpotfire.Document.Import.DOMUtil;
import MITI.bridges.dom.MIRDOMElement;

public class IntNumberFormatter extends RealNumberFormatter{

	@Override
	public void parse(MIRDOMElement source, DOMUtil util) {
		super.parse(source, util);
	}

}
