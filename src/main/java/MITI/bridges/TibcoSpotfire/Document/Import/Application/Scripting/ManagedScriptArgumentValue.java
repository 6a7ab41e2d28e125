package MITI.bridges.TibcoSpotfire.Document.Import.Application.Scripting;

import MITI.bridges.TibcoSpotfire.Document.Import.DOMUtil;
import MITI.bridges.TibcoSpotfire.Document.Import.Framework.DocumentModel.DocumentNode;
import MITI.bridges.dom.MIRDOMElement;

/**
 * <p><b>Description:</b></p>
 * <p>Class for the managed script argument value node found in Spotfire 
 * Documents.</p>
 */
public class ManagedScriptArgumentValue extends DocumentNode {

    /**
     * This class adds no fields. The subclasses shown call this first and then read their own
     * literal, expression or node field.
     */
    @Override
    public void parse(MIRDOMElement element, DOMUtil util){
        super.parse(element, util);
    }
}
