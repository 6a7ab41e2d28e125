/*
 * Gives MirAssociationRole objects twenty-one attribute columns: the common eight, then the role's
 * source, multiplicity, navigability, ordering, constraint, the four C++ settings, its position
 * and the insert, update and delete actions. Each setter records a string under its column, and
 * the base class writes those strings to the table row or compares them with it.
 */
package MITI.bridges.bo.mm.dbobject;

import com.bobj.mm.sdk.SDKException;

/**
 * Configuration object for "MirAssociationRole" class objects in the MIR Model
 */
public final class ORMMirAssociationRole extends ORMMirConfigurationObject {
	/**
	 * The list passed here is what the base class iterates in setColumns, differ, setProperties
	 * and clearAllProperties, so a column left out is never written, compared, reloaded or cleared
	 * even if its setter is called.
	 */
	public ORMMirAssociationRole() throws SDKException {
		super("MirAssociationRole", "physicalname", "descriptionuq", "commentuq", "nativetype", "name",
				"nativeid", "designlevel", "stereotype", "source", "multiplicity", "navigable", "ordered",
				"extraconstraint", "cppscope", "cppcontainment", "cppstatic", "cppfriend", "positionuq",
				"oninsert", "onupdate", "ondelete");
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
	 * The source column is an ordinary attribute string held in the value map; it is not the
	 * parent link, which the base class keeps under bomm_parent_object_id.
	 */
	public void setSource(String value) {
		setAttribute("source", value);
	}

	public void setMultiplicity(String value) {
		setAttribute("multiplicity", value);
	}

	public void setNavigable(String value) {
		setAttribute("navigable", value);
	}

	public void setOrdered(String value) {
		setAttribute("ordered", value);
	}

	public void setExtraconstraint(String value) {
		setAttribute("extraconstraint", value);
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

	public void setCppfriend(String value) {
		setAttribute("cppfriend", value);
	}

	public void setPositionuq(String value) {
		setAttribute("positionuq", value);
	}

	/**
	 * The three action setters are independent: setting one leaves the other two unset, and unset
	 * columns are skipped when differ compares the object with the row.
	 */
	public void setOninsert(String value) {
		setAttribute("oninsert", value);
	}

	public void setOnupdate(String value) {
		setAttribute("onupdate", value);
	}

	public void setOndelete(String value) {
		setAttribute("ondelete", value);
	}
}
