package MITI.bridges.bo.mm.dbobject;

import com.bobj.mm.sdk.SDKException;

/**
 * Configuration object for "MirQueryGroupBy" class objects in the MIR Model
 */
public final class ORMMirQueryGroupBy extends ORMMirConfigurationObject {
	public ORMMirQueryGroupBy() throws SDKException {
		super("MirQueryGroupBy", "name");
	}

	public void setName(String value) {
		setAttribute("name", value);
	}
}
