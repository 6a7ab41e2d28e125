package MITI.bridges.W3cOwl.Import.OwlObjects;

import MITI.sdk.MIRObject;

/**
 * This entity is the base class for all Owl and Rdf entities
 * - it stores the uri and the MetaObject pointer associated with the entity.
 */
public abstract class OWLObject {

	private String uri;
	private String name;
	private MIRObject mirObject;


	public OWLObject(String uri, String nem) {
		this.uri = uri;
		this.name = nem;
		// Stays null until setMIRObject links the created model object, so callers must check for
		// null before using it.
		mirObject = null;
	}


	public String getURI() {
		return uri;
	}

	public String getName() {
		return name;
	}


	public void setMIRObject(MIRObject obj) {
		mirObject = obj;
	}

	public MIRObject getMIRObject() {
		return mirObject;
	}

}
