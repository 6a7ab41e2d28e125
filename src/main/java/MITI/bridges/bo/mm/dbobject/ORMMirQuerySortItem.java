/*
 * Builds the attribute set for one MirQuerySortItem entry from the class name and six attribute
 * names, with one setter per name that forwards a String to setAttribute.
 */
package MITI.bridges.bo.mm.dbobject;

import com.bobj.mm.sdk.SDKException;

/**
 * Configuration object for "MirQuerySortItem" class objects in the MIR Model
 */
public final class ORMMirQuerySortItem extends ORMMirConfigurationObject {
	public ORMMirQuerySortItem() throws SDKException {
		// The order differs from the common block used elsewhere: nativeid precedes nativetype,
		// and physicalname, commentuq, designlevel and stereotype are absent.
		super("MirQuerySortItem", "descriptionuq", "name", "nativeid", "nativetype", "positionuq",
				"ascending");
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

	public void setPositionuq(String value) {
		setAttribute("positionuq", value);
	}

	/**
	 * ascending is a String here; setAscending("false") forwards ("ascending", "false") with no
	 * boolean handling.
	 */
	public void setAscending(String value) {
		setAttribute("ascending", value);
	}
}
