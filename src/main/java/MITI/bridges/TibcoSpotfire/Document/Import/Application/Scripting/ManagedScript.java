/*
 * Reads a managed script node from the parsed Spotfire document DOM. After the base node fields,
 * it resolves an optional script definition and an optional keyed set of argument values.
 * Arguments arrive as an array of key/value pairs and are flattened into an insertion-ordered map
 * from the plain string key to the argument value, which the getters then expose.
 */
package MITI.bridges.TibcoSpotfire.Document.Import.Application.Scripting;

import MITI.bridges.TibcoSpotfire.Document.Import.DOMUtil;
import MITI.bridges.TibcoSpotfire.Document.Import.Framework.DocumentModel.DocumentNode;
import MITI.bridges.TibcoSpotfire.Document.Import.System.Collections.Generic.KeyValuePair;
import MITI.bridges.TibcoSpotfire.Document.Import.System.SystemString;
import MITI.bridges.dom.MIRDOMElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Class for the managed script node found in Spotfire documents.
 */
public class ManagedScript extends DocumentNode {

	/**
	 * Stays null when the element has no ScriptReference child, because parse assigns it only when
	 * that child exists.
	 */
	private ManagedScriptDefinition scriptReference;
	/**
	 * A LinkedHashMap keeps arguments in the order their pairs appear in the document; a repeated
	 * key overwrites the earlier value but keeps its first position.
	 */
	private Map<String, ManagedScriptArgumentValue> scriptArguments = new LinkedHashMap<String, ManagedScriptArgumentValue>();
	
	@Override
    public void parse(MIRDOMElement element, DOMUtil util){
	    super.parse(element, util);
		MIRDOMElement scriptReferenceElement = util.getChildFieldObject(element, "ScriptReference");
		if(scriptReferenceElement != null){
			scriptReference = (ManagedScriptDefinition)util.parseObject(scriptReferenceElement);
		}
		
		MIRDOMElement scriptArgumentsElement = util.getChildFieldObject(element, "ScriptArguments");
		if(scriptArgumentsElement != null){
		    String objectType = util.getObjectType(scriptArgumentsElement);
		    // The serialized type name must contain all three parts (the pair type, the string key
		    // and the argument value type) before the array is read as pairs; any other type goes
		    // to the error path and leaves the map unchanged.
		    if(objectType.contains("System.Collections.Generic.KeyValuePair`2") && 
		           objectType.contains("System.String") && 
		           objectType.contains("Spotfire.Dxp.Application.Scripting.ManagedScriptArgumentValue")){
		        List<KeyValuePair<SystemString, ManagedScriptArgumentValue>> tempList = new ArrayList<KeyValuePair<SystemString, ManagedScriptArgumentValue>>();
		        // Pairs are gathered into a temporary list first because the map is keyed by the
		        // plain string held inside SystemString, not by the wrapper.
		        util.parseArrayOfKeyValuePairs(scriptArgumentsElement, tempList);

		        for(KeyValuePair<SystemString, ManagedScriptArgumentValue> keyValuePair : tempList){
		            // A pair missing either its key or its value is dropped, so this loop never
		            // puts a null key or null value into the map.
		            if(keyValuePair.getKey() != null && keyValuePair.getValue() != null){
		                scriptArguments.put(keyValuePair.getKey().getValue(), keyValuePair.getValue());
		            }
		        }
		    } else {
		        util.errorParsingKeyValuePairs(scriptArgumentsElement);
		    }
		}
		
	}

    /**
     * @return the scriptReference
     */
    public ManagedScriptDefinition getScriptReference() {
        return scriptReference;
    }

    /**
     * @param scriptReference the scriptReference to set
     */
    public void setScriptReference(ManagedScriptDefinition scriptReference) {
        this.scriptReference = scriptReference;
    }

    /**
     * @return the scriptArguments
     */
    public Map<String, ManagedScriptArgumentValue> getScriptArguments() {
        // Returns the field itself, so changes made by a caller alter this node's arguments.
        return scriptArguments;
    }

    /**
     * @param scriptArguments the scriptArguments to set
     */
    public void setScriptArguments(Map<String, ManagedScriptArgumentValue> scriptArguments) {
        // A later parse call adds its entries to whatever map was set here.
        this.scriptArguments = scriptArguments;
    }

	
}
