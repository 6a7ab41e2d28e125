/*
 * Describes MirClass rows with nineteen attribute columns: the common eight, lineage options,
 * eight C++ settings, the dimensional type and role, and a generate flag. Each setter records a
 * string by column name in the base class's map; setColumns writes every listed column to the
 * table row, and setProperties reloads them all from a row.
 */
package MITI.bridges.bo.mm.dbobject;

import com.bobj.mm.sdk.SDKException;

/**
 * Configuration object for "MirClass" class objects in the MIR Model
 */
public final class ORMMirClass extends ORMMirConfigurationObject {
	/**
	 * Order matters for differ, which returns true at the first attribute column whose set value
	 * does not equal the row, so later columns are not checked once one differs.
	 */
	public ORMMirClass() throws SDKException {
		super("MirClass", "physicalname", "descriptionuq", "commentuq", "nativetype", "name", "nativeid",
				"designlevel", "stereotype", "lineageoptions", "cppclasstype", "cppscope", "cppconcurrency",
				"cppabstract", "cpppersistent", "cppmultiplicity", "cppspace", "dimensionaltype",
				"dimensionalrole", "generate");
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

	public void setLineageoptions(String value) {
		setAttribute("lineageoptions", value);
	}

	public void setCppclasstype(String value) {
		setAttribute("cppclasstype", value);
	}

	public void setCppscope(String value) {
		setAttribute("cppscope", value);
	}

	public void setCppconcurrency(String value) {
		setAttribute("cppconcurrency", value);
	}

	public void setCppabstract(String value) {
		setAttribute("cppabstract", value);
	}

	public void setCpppersistent(String value) {
		setAttribute("cpppersistent", value);
	}

	public void setCppmultiplicity(String value) {
		setAttribute("cppmultiplicity", value);
	}

	public void setCppspace(String value) {
		setAttribute("cppspace", value);
	}

	/**
	 * The dimensional type and role are two separate columns; setting one does not fill or clear
	 * the other.
	 */
	public void setDimensionaltype(String value) {
		setAttribute("dimensionaltype", value);
	}

	public void setDimensionalrole(String value) {
		setAttribute("dimensionalrole", value);
	}

	/**
	 * After clearAllProperties every listed column, this one included, is set back to null and so
	 * counts as unset again.
	 */
	public void setGenerate(String value) {
		setAttribute("generate", value);
	}
}
