package MITI.bridges.bo.mm.dbobject;

import com.bobj.mm.sdk.SDKException;

/**
 * Configuration object for "MirPropertyElementTypeScope" class objects in the MIR Model
 */
public final class ORMMirPropertyElementTypeScope extends ORMMirConfigurationObject {
	public ORMMirPropertyElementTypeScope() throws SDKException {
		super("MirPropertyElementTypeScope", "name", "scopeuq");
	}

	public void setName(String value) {
		setAttribute("name", value);
	}

	public void setScopeuq(String value) {
		setAttribute("scopeuq", value);
	}
}
