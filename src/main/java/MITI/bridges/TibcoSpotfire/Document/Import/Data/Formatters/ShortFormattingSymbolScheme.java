/*
 * Holds the short formatting symbol scheme that NumberFormatter builds from a nested element. It
 * reads nothing beyond what SystemObject's parse reads.
 */
package MITI.bridges.TibcoSpotfire.Document.Import.Data.Formatters;

import MITI.bridges.TibcoSpotfire.Document.Import.DOMUtil;
import MITI.bridges.TibcoSpotfire.Document.Import.System.SystemObject;
import MITI.bridges.dom.MIRDOMElement;

public class ShortFormattingSymbolScheme extends SystemObject{
	public void parse(MIRDOMElement source, DOMUtil util) {
		super.parse(source, util);
	}
}
