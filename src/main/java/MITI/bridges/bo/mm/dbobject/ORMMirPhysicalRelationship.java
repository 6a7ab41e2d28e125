package MITI.bridges.bo.mm.dbobject;

import com.bobj.mm.sdk.SDKException;

/**
 * Configuration object for "MirPhysicalRelationship" class objects in the MIR Model
 */
public final class ORMMirPhysicalRelationship extends ORMMirConfigurationObject {
	public ORMMirPhysicalRelationship() throws SDKException {
		super("MirPhysicalRelationship", "name");
	}

	public void setName(String value) {
		setAttribute("name", value);
	}
}
