/*
 * Configures MirAttribute rows through eighteen attribute columns: the common eight, then
 * position, lineage options, initial value, optional flag, four C++ settings, extra constraint and
 * generate flag. Each setter stores its string in the base class's value map, from which
 * setColumns writes the row and differ compares it.
 */
package MITI.bridges.bo.mm.dbobject;

import com.bobj.mm.sdk.SDKException;

/**
 * Configuration object for "MirAttribute" class objects in the MIR Model
 */
public final class ORMMirAttribute extends ORMMirConfigurationObject {
	/**
	 * Worked case: if only setName("A") and setPositionuq("3") are called, differ compares just
	 * those two attribute columns with the row, because every other attribute column is absent and
	 * so read as null.
	 */
	public ORMMirAttribute() throws SDKException {
		super("MirAttribute", "physicalname", "descriptionuq", "commentuq", "nativetype", "name", "nativeid",
				"designlevel", "stereotype", "positionuq", "lineageoptions", "initialvalue", "optional",
				"cppscope", "cppcontainment", "cppstatic", "cppderived", "extraconstraint", "generate");
	}

	public void setPhysicalname(String value) {
		setAttribute("physicalname", value);
	}

	/**
	 * This fills the descriptionuq column, not the dictionary description that
	 * getValue("description") returns through getDescription.
	 */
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

	/**
	 * The initial value is stored as given, with no parsing; an earlier call is simply replaced.
	 */
	public void setInitialvalue(String value) {
		setAttribute("initialvalue", value);
	}

	public void setOptional(String value) {
		setAttribute("optional", value);
	}

	public void setCppscope(String value) {
		setAttribute("cppscope", value);
	}

	public void setCppcontainment(String value) {
		setAttribute("cppcontainment", value);
	}

	public void setCppstatic(String value) {
		setAttribute("cppstatic", value);
	}

	public void setCppderived(String value) {
		setAttribute("cppderived", value);
	}

	public void setExtraconstraint(String value) {
		setAttribute("extraconstraint", value);
	}

	public void setGenerate(String value) {
		setAttribute("generate", value);
	}
}
