/*
 * Reads a decimal number formatter element. All of its fields come from NumberFormatter's parse,
 * which this method simply delegates to.
 */
package MITI.bridges.TibcoSpotfire.Document.Import.Data.Formatters;

import MITI.bridges.TibcoSpotfire.Document.Import.DOMUtil;
import MITI.bridges.dom.MIRDOMElement;

public class DecimalNumberFormatter extends NumberFormatter {

	@Override
	public void parse(MIRDOMElement source, DOMUtil util) {
		super.parse(source, util);
	}

}
