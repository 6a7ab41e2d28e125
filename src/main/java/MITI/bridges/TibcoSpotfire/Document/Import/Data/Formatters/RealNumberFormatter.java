package MITI.bridges.TibcoSpotfire.Document.Import.Data.Formatters;

import MITI.bridges.TibcoSpotfire.Document.Import.DOMUtil;
import MITI.bridges.dom.MIRDOMElement;

public class RealNumberFormatter extends NumberFormatter {

	/**
	 * Parent of the integer formatter; reads only the number formatter settings.
	 */
	@Override
	public void parse(MIRDOMElement source, DOMUtil util) {
		super.parse(source, util);
	}

}
