package MITI.bridges.TibcoSpotfire.Document.Import.Application.Scripting;

import MITI.bridges.TibcoSpotfire.Document.Import.DOMUtil;
import MITI.bridges.TibcoSpotfire.Document.Import.Framework.DocumentModel.DocumentNode;
import MITI.bridges.dom.MIRDOMElement;

/**
 * <p><b>Description:</b></p>
 * <p>Class for the managed script definition node found in Spotfire
 * Documents. The script manager finds a definition by its document node id.</p>
 */
public class ManagedScriptDefinition extends DocumentNode {

    /**
     * Adds no fields; the node fields come from the document node.
     */
    @Override
    public void parse(MIRDOMElement element, DOMUtil util){
        super.parse(element, util);
    }
}
