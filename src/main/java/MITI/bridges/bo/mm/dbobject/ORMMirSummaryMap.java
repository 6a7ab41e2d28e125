/*
 * Builds the attributes of a MIR summary map: the constructor gives the base class the class name
 * and ten keys, and each setter forwards one string to the inherited setAttribute under its key.
 */
package MITI.bridges.bo.mm.dbobject;

import com.bobj.mm.sdk.SDKException;

/**
 * Configuration object for "MirSummaryMap" class objects in the MIR Model
 */
public final class ORMMirSummaryMap extends ORMMirConfigurationObject {
	/**
	 * Unlike most classes here, the list starts with descriptionuq and omits physicalname,
	 * commentuq, designlevel and stereotype, so no setters exist for them.
	 */
	public ORMMirSummaryMap() throws SDKException {
		super("MirSummaryMap", "descriptionuq", "name", "nativeid", "nativetype", "operation", "aggregated",
				"externalcontentid", "decorations", "bulkuq", "controloperation");
	}

	public void setDescriptionuq(String value) {
		setAttribute("descriptionuq", value);
	}

	public void setName(String value) {
		setAttribute("name", value);
	}

	public void setNativeid(String value) {
		setAttribute("nativeid", value);
	}

	public void setNativetype(String value) {
		setAttribute("nativetype", value);
	}

	public void setOperation(String value) {
		setAttribute("operation", value);
	}

	public void setAggregated(String value) {
		setAttribute("aggregated", value);
	}

	public void setExternalcontentid(String value) {
		setAttribute("externalcontentid", value);
	}

	public void setDecorations(String value) {
		setAttribute("decorations", value);
	}

	public void setBulkuq(String value) {
		setAttribute("bulkuq", value);
	}

	/**
	 * Values pass through as given, with no check.
	 */
	public void setControloperation(String value) {
		setAttribute("controloperation", value);
	}
}
