/*
 * Holds a script argument that points at another document node, read from the NodeReference child
 * field after the base node fields.
 */
package MITI.bridges.TibcoSpotfire.Document.Import.Application.Scripting;

import MITI.bridges.TibcoSpotfire.Document.Import.DOMUtil;
import MITI.bridges.TibcoSpotfire.Document.Import.Framework.DocumentModel.Node;
import MITI.bridges.dom.MIRDOMElement;

/**
 * <p><b>Description:</b></p>
 * <p>Class for the managed script argument node value.</p>
 */
public class ManagedScriptArgumentNodeValue extends ManagedScriptArgumentValue{

    private Node nodeReference;
    
    @Override
    public void parse(MIRDOMElement element, DOMUtil util) {
        super.parse(element, util);        
        MIRDOMElement nodeReferenceElement = util.getChildFieldObject(element, "NodeReference");
        // With no NodeReference child, nodeReference stays as it was, which is null on a fresh
        // instance.
        if(nodeReferenceElement != null){
            // The result is cast to Node, so the child must parse to a Node subtype or a
            // ClassCastException is thrown.
            nodeReference = (Node)util.parseObject(nodeReferenceElement);
        }       
    }

    /**
     * @return the nodeReference
     */
    public Node getNodeReference() {
        return nodeReference;
    }

    /**
     * @param nodeReference the nodeReference to set
     */
    public void setNodeReference(Node nodeReference) {
        this.nodeReference = nodeReference;
    }
}
