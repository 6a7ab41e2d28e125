package MITI.bridges.bo.mm.dbobject;

import com.bobj.mm.sdk.SDKException;

/**
 * Configuration object for "MirObject" class objects in the MIR Model
 */
public final class ORMMirObject extends ORMMirConfigurationObject {
	public ORMMirObject() throws SDKException {
		super("MirObject");
	}
}
