/*
 * Builds the attributes of a MIR SQL view entity: the constructor gives the base class the class
 * name and twenty-one keys, and each setter forwards one string to the inherited setAttribute
 * under its key. Unlike the SQL view attribute class, the list has no positionuq and adds view
 * keys such as the where, group by, having and order by clauses and the view statement.
 */
package MITI.bridges.bo.mm.dbobject;

import com.bobj.mm.sdk.SDKException;

/**
 * Configuration object for "MirSQLViewEntity" class objects in the MIR Model
 */
public final class ORMMirSQLViewEntity extends ORMMirConfigurationObject {
	/**
	 * Setter keys are verbatim copies of these names, so adding or renaming an attribute needs a
	 * change here and in its setter.
	 */
	public ORMMirSQLViewEntity() throws SDKException {
		super("MirSQLViewEntity", "physicalname", "descriptionuq", "commentuq", "nativetype", "name",
				"nativeid", "designlevel", "stereotype", "lineageoptions", "operation",
				"operationdescription", "dimensionalrole", "viewtype", "selecttype", "whereclause",
				"groupbyclause", "havingclause", "orderbyclause", "viewstatement", "viewstatementtype",
				"generate");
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

	public void setOperation(String value) {
		setAttribute("operation", value);
	}

	public void setOperationdescription(String value) {
		setAttribute("operationdescription", value);
	}

	public void setDimensionalrole(String value) {
		setAttribute("dimensionalrole", value);
	}

	public void setViewtype(String value) {
		setAttribute("viewtype", value);
	}

	public void setSelecttype(String value) {
		setAttribute("selecttype", value);
	}

	/**
	 * Clause text is forwarded as given; nothing here parses, trims or checks it, whether null or
	 * empty.
	 */
	public void setWhereclause(String value) {
		setAttribute("whereclause", value);
	}

	public void setGroupbyclause(String value) {
		setAttribute("groupbyclause", value);
	}

	public void setHavingclause(String value) {
		setAttribute("havingclause", value);
	}

	public void setOrderbyclause(String value) {
		setAttribute("orderbyclause", value);
	}

	/**
	 * The statement and its type are set by separate calls; nothing here ties one to the other.
	 */
	public void setViewstatement(String value) {
		setAttribute("viewstatement", value);
	}

	public void setViewstatementtype(String value) {
		setAttribute("viewstatementtype", value);
	}

	public void setGenerate(String value) {
		setAttribute("generate", value);
	}
}
