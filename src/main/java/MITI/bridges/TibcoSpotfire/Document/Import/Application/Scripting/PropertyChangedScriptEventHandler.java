/*
 * Links a data property to a script: parse reads two optional references, DataPropertyReference
 * and ScriptReference, from the element's child fields after the base node fields. The two are
 * read independently, so either one may stay null when its child is missing.
 */
package MITI.bridges.TibcoSpotfire.Document.Import.Application.Scripting;

import MITI.bridges.TibcoSpotfire.Document.Import.DOMUtil;
import MITI.bridges.TibcoSpotfire.Document.Import.Framework.DocumentModel.DocumentNode;
import MITI.bridges.TibcoSpotfire.Document.Import.Framework.DocumentModel.Node;
import MITI.bridges.dom.MIRDOMElement;

/**
 * Class for the property changed script event handler node found in Spotfire Documents.
 */
public class PropertyChangedScriptEventHandler extends DocumentNode {

	private Node dataPropertyReference;
	/**
	 * Typed as Node rather than as a script definition, so callers must cast it to reach
	 * script-specific members.
	 */
	private Node scriptReference;
	
	@Override
	public void parse(MIRDOMElement element, DOMUtil util){
		super.parse(element, util);
		MIRDOMElement dataPropertyReferenceElement = util.getChildFieldObject(element, "DataPropertyReference");
		if(dataPropertyReferenceElement != null){
			// Cast to Node; a child that parses to any other type throws ClassCastException.
			dataPropertyReference = (Node)util.parseObject(dataPropertyReferenceElement);
		}
		
		MIRDOMElement scriptReferenceElement = util.getChildFieldObject(element, "ScriptReference");
		if(scriptReferenceElement != null){
			// The same cast rule applies as for the data property reference above.
			scriptReference = (Node)util.parseObject(scriptReferenceElement);
		}
	}

	/**
	 * @return the dataPropertyReference
	 */
	public Node getDataPropertyReference() {
		return dataPropertyReference;
	}

	/**
	 * @param dataPropertyReference the dataPropertyReference to set
	 */
	public void setDataPropertyReference(Node dataPropertyReference) {
		this.dataPropertyReference = dataPropertyReference;
	}

	/**
	 * @return the scriptReference
	 */
	public Node getScriptReference() {
		return scriptReference;
	}

	/**
	 * @param scriptReference the scriptReference to set
	 */
	public void setScriptReference(Node scriptReference) {
		this.scriptReference = scriptReference;
	}
}
