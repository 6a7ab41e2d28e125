package MITI.bridges.bo.mm.dbobject;

import com.bobj.mm.sdk.SDKException;

/**
 * Configuration object for "MirEtlFolder" class objects in the MIR Model
 */
public final class ORMMirEtlFolder extends ORMMirConfigurationObject {
	public ORMMirEtlFolder() throws SDKException {
		super("MirEtlFolder", "name");
	}

	public void setName(String value) {
		setAttribute("name", value);
	}
}
