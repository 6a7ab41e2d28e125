/*
 * Base for the day-of-week, hour and month formatters; it reads only the common DataFormatterBase
 * settings.
 */
package MITI.bridges.TibcoSpotfire.Document.Import.Data.Formatters;

import MITI.bridges.TibcoSpotfire.Document.Import.DOMUtil;
import MITI.bridges.dom.MIRDOMElement;

public class DatePartFormatter extends DataFormatterBase {
	public void parse(MIRDOMElement source, DOMUtil util) {
		super.parse(source, util);
	}
}
