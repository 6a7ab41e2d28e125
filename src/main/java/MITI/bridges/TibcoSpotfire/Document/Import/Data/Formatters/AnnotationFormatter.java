/*
 * Reads an annotation formatter element, adding nothing beyond what StringFormatter's parse
 * already reads.
 */
package MITI.bridges.TibcoSpotfire.Document.Import.Data.Formatters;

import MITI.bridges.TibcoSpotfire.Document.Import.DOMUtil;
import MITI.bridges.dom.MIRDOMElement;

public class AnnotationFormatter extends StringFormatter{

	public void parse(MIRDOMElement source, DOMUtil util) {
		super.parse(source, util);
	}

}
