/*
 * Registers "MirHierarchy" and nine attribute names with the superclass, and forwards each
 * setter's String to setAttribute unchanged under its matching key.
 */
package MITI.bridges.bo.mm.dbobject;

import com.bobj.mm.sdk.SDKException;

/**
 * Configuration object for "MirHierarchy" class objects in the MIR Model
 */
public final class ORMMirHierarchy extends ORMMirConfigurationObject {
	/**
	 * Throws SDKException only through the superclass constructor.
	 */
	public ORMMirHierarchy() throws SDKException {
		super("MirHierarchy", "physicalname", "descriptionuq", "commentuq", "nativetype", "name", "nativeid",
				"designlevel", "stereotype", "typeuq");
	}

	public void setPhysicalname(String value) {
		setAttribute("physicalname", value);
	}

	public void setDescriptionuq(String value) {
		setAttribute("descriptionuq", value);
	}

	public void setCommentuq(String value) {
		setAttribute("commentuq", value);
	}

	public void setNativetype(String value) {
		setAttribute("nativetype", value);
	}

	public void setName(String value) {
		setAttribute("name", value);
	}

	public void setNativeid(String value) {
		setAttribute("nativeid", value);
	}

	public void setDesignlevel(String value) {
		setAttribute("designlevel", value);
	}

	public void setStereotype(String value) {
		setAttribute("stereotype", value);
	}

	/**
	 * typeuq is the only name past the first eight; keep its key spelled as in the constructor
	 * list.
	 */
	public void setTypeuq(String value) {
		setAttribute("typeuq", value);
	}
}
