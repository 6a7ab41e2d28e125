package MITI.bridges.TibcoSpotfire.Document.Import.Application.Visuals;

import MITI.bridges.TibcoSpotfire.Document.Import.DOMUtil;
import MITI.bridges.TibcoSpotfire.Document.Import.Framework.DocumentModel.DocumentNode;
import MITI.bridges.dom.MIRDOMElement;

/**
 * <p><b>Description:</b></p>
 * <p>Class for the reference lines node of a chart found in Spotfire
 * Documents. Adds no fields of its own.</p>
 */
public class ReferenceLines extends DocumentNode {

    @Override
    public void parse(MIRDOMElement element, DOMUtil util){
        super.parse(element, util);
    }
}
