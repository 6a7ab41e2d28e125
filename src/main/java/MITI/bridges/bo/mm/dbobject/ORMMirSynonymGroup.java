/*
 * Builds the attributes of a MIR synonym group from four string keys, each set through one setter
 * that forwards to the inherited setAttribute.
 */
package MITI.bridges.bo.mm.dbobject;

import com.bobj.mm.sdk.SDKException;

/**
 * Configuration object for "MirSynonymGroup" class objects in the MIR Model
 */
public final class ORMMirSynonymGroup extends ORMMirConfigurationObject {
	/**
	 * These four keys are the only ones the setters below use.
	 */
	public ORMMirSynonymGroup() throws SDKException {
		super("MirSynonymGroup", "descriptionuq", "name", "nativeid", "nativetype");
	}

	public void setDescriptionuq(String value) {
		setAttribute("descriptionuq", value);
	}

	public void setName(String value) {
		setAttribute("name", value);
	}

	public void setNativeid(String value) {
		setAttribute("nativeid", value);
	}

	public void setNativetype(String value) {
		setAttribute("nativetype", value);
	}
}
