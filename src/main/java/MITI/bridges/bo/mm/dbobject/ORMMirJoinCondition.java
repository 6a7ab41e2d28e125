package MITI.bridges.bo.mm.dbobject;

import com.bobj.mm.sdk.SDKException;

/**
 * Configuration object for "MirJoinCondition" class objects in the MIR Model
 */
public final class ORMMirJoinCondition extends ORMMirConfigurationObject {
	public ORMMirJoinCondition() throws SDKException {
		super("MirJoinCondition", "name");
	}

	public void setName(String value) {
		setAttribute("name", value);
	}
}
