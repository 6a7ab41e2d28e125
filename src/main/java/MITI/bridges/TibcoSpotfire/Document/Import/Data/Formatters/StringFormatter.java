/*
 * Reads a string formatter element using only the shared DataFormatterBase settings;
 * AnnotationFormatter extends it without adding fields.
 */
package MITI.bridges.TibcoSpotfire.Document.Import.Data.Formatters;

import MITI.bridges.TibcoSpotfire.Document.Import.DOMUtil;
import MITI.bridges.dom.MIRDOMElement;

public class StringFormatter extends DataFormatterBase{

	public void parse(MIRDOMElement source, DOMUtil util) {
		super.parse(source, util);
	}

}
