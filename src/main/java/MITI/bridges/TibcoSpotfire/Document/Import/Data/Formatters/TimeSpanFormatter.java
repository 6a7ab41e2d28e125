/*
 * Reads a time span formatter element, taking only the common settings that DataFormatterBase
 * parses.
 */
package MITI.bridges.TibcoSpotfire.Document.Import.Data.Formatters;

import MITI.bridges.TibcoSpotfire.Document.Import.DOMUtil;
import MITI.bridges.dom.MIRDOMElement;

public class TimeSpanFormatter extends DataFormatterBase {
	public void parse(MIRDOMElement source, DOMUtil util) {
		super.parse(source, util);
	}
}
