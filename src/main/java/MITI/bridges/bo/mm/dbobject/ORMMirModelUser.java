package MITI.bridges.bo.mm.dbobject;

import com.bobj.mm.sdk.SDKException;

/**
 * Configuration object for "MirModelUser" class objects in the MIR Model
 */
public final class ORMMirModelUser extends ORMMirConfigurationObject {
	public ORMMirModelUser() throws SDKException {
		super("MirModelUser", "name");
	}

	public void setName(String value) {
		setAttribute("name", value);
	}
}
