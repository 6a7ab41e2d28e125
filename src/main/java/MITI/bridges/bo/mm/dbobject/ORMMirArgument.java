/*
 * Lets the integrators fill the eleven attribute columns of a MirArgument: the common eight plus
 * its position, default value and kind. Values are stored by column name and written with the
 * common MIR columns.
 */
package MITI.bridges.bo.mm.dbobject;

import com.bobj.mm.sdk.SDKException;

/**
 * Configuration object for "MirArgument" class objects in the MIR Model
 */
public final class ORMMirArgument extends ORMMirConfigurationObject {
	/**
	 * Names must stay lowercase, since getValue lowercases the requested name before checking this
	 * list: getValue("DefaultValue") becomes "defaultvalue" and finds the value set by
	 * setDefaultvalue.
	 */
	public ORMMirArgument() throws SDKException {
		super("MirArgument", "physicalname", "descriptionuq", "commentuq", "nativetype", "name", "nativeid",
				"designlevel", "stereotype", "positionuq", "defaultvalue", "kind");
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

	/**
	 * The default value is kept as a plain string; nothing here checks it against the argument's
	 * type or kind.
	 */
	public void setDefaultvalue(String value) {
		setAttribute("defaultvalue", value);
	}

	public void setKind(String value) {
		setAttribute("kind", value);
	}
}
