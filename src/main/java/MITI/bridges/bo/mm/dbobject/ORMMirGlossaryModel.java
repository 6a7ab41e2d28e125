/*
 * Describes "MirGlossaryModel" objects to the superclass by class name plus twenty-nine attribute
 * names, and exposes a String setter for each. Every setter is a one-line forward to setAttribute
 * with a fixed lower-case key. Nothing in this class enforces an order among the setters or checks
 * any value, so the superclass decides how a value is handled.
 */
package MITI.bridges.bo.mm.dbobject;

import com.bobj.mm.sdk.SDKException;

/**
 * Configuration object for "MirGlossaryModel" class objects in the MIR Model
 */
public final class ORMMirGlossaryModel extends ORMMirConfigurationObject {
	/**
	 * The list opens with the eight leading names. Then come the system version and type fields,
	 * the authorship and time fields, the bridge and format details, and the tool and vendor
	 * details. It ends with profileid and storetype, for twenty-nine names in all, each with a
	 * setter below.
	 */
	public ORMMirGlossaryModel() throws SDKException {
		super("MirGlossaryModel", "physicalname", "descriptionuq", "commentuq", "nativetype", "name",
				"nativeid", "designlevel", "stereotype", "systemmajorversion", "systemminorversion",
				"systemreleaseversion", "systemtype", "systemtypeold", "systemcase", "author", "creationtime",
				"modificationtime", "modifier", "bridgename", "bridgeversion", "encoding", "formatname",
				"formatversion", "source", "toolname", "toolversion", "vendorname", "profileid", "storetype");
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
	 * The major, minor and release parts are three separate attributes, each set by its own call
	 * rather than as one version string.
	 */
	public void setSystemmajorversion(String value) {
		setAttribute("systemmajorversion", value);
	}

	public void setSystemminorversion(String value) {
		setAttribute("systemminorversion", value);
	}

	public void setSystemreleaseversion(String value) {
		setAttribute("systemreleaseversion", value);
	}

	public void setSystemtype(String value) {
		setAttribute("systemtype", value);
	}

	public void setSystemtypeold(String value) {
		setAttribute("systemtypeold", value);
	}

	public void setSystemcase(String value) {
		setAttribute("systemcase", value);
	}

	public void setAuthor(String value) {
		setAttribute("author", value);
	}

	/**
	 * Times arrive as plain Strings, and no date format is enforced here, so the caller decides
	 * how the text is laid out.
	 */
	public void setCreationtime(String value) {
		setAttribute("creationtime", value);
	}

	public void setModificationtime(String value) {
		setAttribute("modificationtime", value);
	}

	public void setModifier(String value) {
		setAttribute("modifier", value);
	}

	public void setBridgename(String value) {
		setAttribute("bridgename", value);
	}

	public void setBridgeversion(String value) {
		setAttribute("bridgeversion", value);
	}

	public void setEncoding(String value) {
		setAttribute("encoding", value);
	}

	public void setFormatname(String value) {
		setAttribute("formatname", value);
	}

	public void setFormatversion(String value) {
		setAttribute("formatversion", value);
	}

	public void setSource(String value) {
		setAttribute("source", value);
	}

	public void setToolname(String value) {
		setAttribute("toolname", value);
	}

	public void setToolversion(String value) {
		setAttribute("toolversion", value);
	}

	public void setVendorname(String value) {
		setAttribute("vendorname", value);
	}

	public void setProfileid(String value) {
		setAttribute("profileid", value);
	}

	public void setStoretype(String value) {
		setAttribute("storetype", value);
	}
}
