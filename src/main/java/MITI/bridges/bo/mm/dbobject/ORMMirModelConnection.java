/*
 * Registers "MirModelConnection" with seventeen attribute names and gives a setter for each that
 * passes its String to setAttribute under the same lower-case key. It shares the eight leading
 * names and the six system fields with MirModel but takes none of its authorship, bridge or tool
 * fields. After storetype it adds connectionuq and matchingrule.
 */
package MITI.bridges.bo.mm.dbobject;

import com.bobj.mm.sdk.SDKException;

/**
 * Configuration object for "MirModelConnection" class objects in the MIR Model
 */
public final class ORMMirModelConnection extends ORMMirConfigurationObject {
	/**
	 * The declared SDKException can only come from this super call.
	 */
	public ORMMirModelConnection() throws SDKException {
		super("MirModelConnection", "physicalname", "descriptionuq", "commentuq", "nativetype", "name",
				"nativeid", "designlevel", "stereotype", "systemmajorversion", "systemminorversion",
				"systemreleaseversion", "systemtype", "systemtypeold", "systemcase", "storetype",
				"connectionuq", "matchingrule");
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

	public void setStoretype(String value) {
		setAttribute("storetype", value);
	}

	/**
	 * connectionuq is sent like any other key, as a String with no lookup.
	 */
	public void setConnectionuq(String value) {
		setAttribute("connectionuq", value);
	}

	/**
	 * The rule is passed as free text, and this class makes no content check.
	 */
	public void setMatchingrule(String value) {
		setAttribute("matchingrule", value);
	}
}
