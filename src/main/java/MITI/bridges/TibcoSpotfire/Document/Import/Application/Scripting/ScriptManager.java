package MITI.bridges.TibcoSpotfire.Document.Import.Application.Scripting;

import MITI.bridges.TibcoSpotfire.Document.Import.DOMUtil;
import MITI.bridges.TibcoSpotfire.Document.Import.Framework.DocumentModel.DocumentNode;
import MITI.bridges.TibcoSpotfire.Document.Import.Framework.Persistence.EmbeddedResource;
import MITI.bridges.TibcoSpotfire.Document.Import.Framework.Persistence.ObjectReference;
import MITI.bridges.dom.MIRDOMElement;

import java.util.ArrayList;
import java.util.List;

/**
 * <p><b>Description:</b></p>
 * <p>Class for the script manager node found in Spotfire 
 * Documents.</p>
 */
public class ScriptManager extends DocumentNode {

	/**
	 * The lists start empty, so a document without these fields yields empty lists rather than
	 * null. parseArray fills the lists passed in rather than returning new ones.
	 */
	private List<ManagedScriptDefinition> managedScripts = new ArrayList<ManagedScriptDefinition>();
	private List<PropertyChangedScriptEventHandler> scriptEventHandlers = new ArrayList<PropertyChangedScriptEventHandler>();
	private ObjectReference<EmbeddedResource> embeddedScripts;	

	@Override
	public void parse(MIRDOMElement element, DOMUtil util) {
		super.parse(element,util);
		MIRDOMElement managedScriptsElement = util.getChildFieldObject(element, "ManagedScripts");
		if(managedScriptsElement != null){
			util.parseArray(managedScriptsElement, managedScripts);
		}
		MIRDOMElement scriptEventHandlersElement = util.getChildFieldObject(element, "ScriptEventHandlers");
		if(scriptEventHandlersElement != null){
			util.parseArray(scriptEventHandlersElement, scriptEventHandlers);
		}		
		MIRDOMElement embeddedScriptsElement = util.getChildFieldObject(element, "EmbeddedScripts");
		if(embeddedScriptsElement != null){
			String objectType = util.getObjectType(embeddedScriptsElement);
			// The object type must name both the object reference type and the embedded resource
			// type. Otherwise the type is reported and embeddedScripts stays null.
			if(objectType.contains("Spotfire.Dxp.Framework.Persistence.ObjectReference`1") &&
					objectType.contains("Spotfire.Dxp.Framework.Persistence.EmbeddedResource")){
				// The reference is created here and parsed in place, so it is built directly
				// instead of through parseObject.
				embeddedScripts = new ObjectReference<EmbeddedResource>();
				embeddedScripts.parse(embeddedScriptsElement, util);
			} else {
				util.errorParsingObjectType(embeddedScriptsElement);
			}
		}
	}

	/**
	 * @return the managedScripts
	 */
	public List<ManagedScriptDefinition> getManagedScripts() {
		return managedScripts;
	}

	/**
	 * @param managedScripts the managedScripts to set
	 */
	public void setManagedScripts(List<ManagedScriptDefinition> managedScripts) {
		this.managedScripts = managedScripts;
	}

	/**
	 * @return the scriptEventHandlers
	 */
	public List<PropertyChangedScriptEventHandler> getScriptEventHandlers() {
		return scriptEventHandlers;
	}

	/**
	 * @param scriptEventHandlers the scriptEventHandlers to set
	 */
	public void setScriptEventHandlers(
			List<PropertyChangedScriptEventHandler> scriptEventHandlers) {
		this.scriptEventHandlers = scriptEventHandlers;
	}

	/**
	 * @return the embeddedScripts
	 */
	public ObjectReference<EmbeddedResource> getEmbeddedScripts() {
		return embeddedScripts;
	}

	/**
	 * @param embeddedScripts the embeddedScripts to set
	 */
	public void setEmbeddedScripts(ObjectReference<EmbeddedResource> embeddedScripts) {
		this.embeddedScripts = embeddedScripts;
	}

    /**
     * Returns the embedded script in the list of managed scripts.
     * @param name The document node id of the embedded script to return
     * @return The embedded script matching the id if found, null otherwise
     */
    public ManagedScriptDefinition getEmbeddedScript(String name) {
        // The list is scanned in order and the first script with a matching id wins. A null name
        // never matches and yields null. Every script must have a non-null document node id, or
        // this throws NullPointerException.
        for(ManagedScriptDefinition script : managedScripts){
            if(script.getDocumentNodeId().equals(name)){
                return script;
            }
        }

        return null;
    }
	
	
}
