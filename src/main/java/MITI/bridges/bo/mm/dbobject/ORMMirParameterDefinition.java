/*
 * Registers "MirParameterDefinition" with five attribute names and a setter for each, every one
 * forwarding its String to setAttribute under the same key.
 */
package MITI.bridges.bo.mm.dbobject;

import com.bobj.mm.sdk.SDKException;

/**
 * Configuration object for "MirParameterDefinition" class objects in the MIR Model
 */
public final class ORMMirParameterDefinition extends ORMMirConfigurationObject {
	public ORMMirParameterDefinition() throws SDKException {
		// Unlike most constructors here, this list skips physicalname, commentuq, designlevel and
		// stereotype, and it keeps its own order ending in valueuq.
		super("MirParameterDefinition", "descriptionuq", "name", "nativeid", "nativetype", "valueuq");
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

	public void setValueuq(String value) {
		setAttribute("valueuq", value);
	}
}
