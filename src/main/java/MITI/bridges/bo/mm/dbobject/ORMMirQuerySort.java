package MITI.bridges.bo.mm.dbobject;

import com.bobj.mm.sdk.SDKException;

/**
 * Configuration object for "MirQuerySort" class objects in the MIR Model
 */
public final class ORMMirQuerySort extends ORMMirConfigurationObject {
	public ORMMirQuerySort() throws SDKException {
		super("MirQuerySort", "name");
	}

	public void setName(String value) {
		setAttribute("name", value);
	}
}
