/*
 * Reads an hour formatter element, which adds nothing to the settings that DatePartFormatter and
 * its base read.
 */
package MITI.bridges.TibcoSpotfire.Document.Import.Data.Formatters;

import MITI.bridges.TibcoSpotfire.Document.Import.DOMUtil;
import MITI.bridges.dom.MIRDOMElement;

public class HourFormatter extends DatePartFormatter {
	@Override
	public void parse(MIRDOMElement source, DOMUtil util) {
		super.parse(source, util);
	}
}
