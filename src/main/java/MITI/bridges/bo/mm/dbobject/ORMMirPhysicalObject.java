/*
 * Builds the attribute set for one MirPhysicalObject entry: the constructor hands the superclass
 * the class name followed by nine attribute names, and each setter forwards its String to
 * setAttribute under one of those same names. Only the constructor declares SDKException, so the
 * object must be created before any setter runs; the setters themselves impose no order among one
 * another.
 */
package MITI.bridges.bo.mm.dbobject;

import com.bobj.mm.sdk.SDKException;

/**
 * Configuration object for "MirPhysicalObject" class objects in the MIR Model
 */
public final class ORMMirPhysicalObject extends ORMMirConfigurationObject {
	public ORMMirPhysicalObject() throws SDKException {
		// The nine names here pair one for one with the nine setters below, linked only by
		// matching string literals, so a renamed key has to change in both places.
		super("MirPhysicalObject", "physicalname", "descriptionuq", "commentuq", "nativetype", "name",
				"nativeid", "designlevel", "stereotype", "objecttype");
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
	 * objecttype is the one key beyond the eight that ORMMirRealization and ORMMirReport also
	 * list; for example, setObjecttype("x") forwards ("objecttype", "x").
	 */
	public void setObjecttype(String value) {
		setAttribute("objecttype", value);
	}
}
