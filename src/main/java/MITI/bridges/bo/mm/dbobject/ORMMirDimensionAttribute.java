/*
 * Gathers the attributes of one MirDimensionAttribute object in the MIR Model as string values
 * stored by name. The constructor passes the superclass the class name and eighteen attribute
 * keys. Each setter forwards its argument to setAttribute under one of those keys. No setter
 * validates, trims or converts its input, so null and empty Strings pass through unchanged.
 */
package MITI.bridges.bo.mm.dbobject;

import com.bobj.mm.sdk.SDKException;

/**
 * Configuration object for "MirDimensionAttribute" class objects in the MIR Model
 */
public final class ORMMirDimensionAttribute extends ORMMirConfigurationObject {
	public ORMMirDimensionAttribute() throws SDKException {
		// Beyond the base set, this list carries the positional, lineage and operation keys, plus
		// initialvalue, optional, sortuq, hide and originalname. Every literal is repeated exactly
		// in one setter below.
		super("MirDimensionAttribute", "physicalname", "descriptionuq", "commentuq", "nativetype", "name",
				"nativeid", "designlevel", "stereotype", "positionuq", "lineageoptions", "operation",
				"operationdescription", "classifiermapoperation", "initialvalue", "optional", "sortuq",
				"hide", "originalname");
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

	public void setPositionuq(String value) {
		setAttribute("positionuq", value);
	}

	public void setLineageoptions(String value) {
		setAttribute("lineageoptions", value);
	}

	public void setOperation(String value) {
		setAttribute("operation", value);
	}

	public void setOperationdescription(String value) {
		setAttribute("operationdescription", value);
	}

	public void setClassifiermapoperation(String value) {
		setAttribute("classifiermapoperation", value);
	}

	public void setInitialvalue(String value) {
		setAttribute("initialvalue", value);
	}

	public void setOptional(String value) {
		setAttribute("optional", value);
	}

	/**
	 * sortuq is forwarded as raw text; any ordering meaning it has is left to whatever later reads
	 * it.
	 */
	public void setSortuq(String value) {
		setAttribute("sortuq", value);
	}

	public void setHide(String value) {
		setAttribute("hide", value);
	}

	public void setOriginalname(String value) {
		// originalname is the last of the eighteen keys and is set the same way as the rest.
		setAttribute("originalname", value);
	}
}
