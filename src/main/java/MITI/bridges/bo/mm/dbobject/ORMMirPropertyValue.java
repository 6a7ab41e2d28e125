package MITI.bridges.bo.mm.dbobject;

import com.bobj.mm.sdk.SDKException;

/**
 * Configuration object for "MirPropertyValue" class objects in the MIR Model
 */
public final class ORMMirPropertyValue extends ORMMirConfigurationObject {
	public ORMMirPropertyValue() throws SDKException {
		super("MirPropertyValue", "name", "valueuq");
	}

	public void setName(String value) {
		setAttribute("name", value);
	}

	public void setValueuq(String value) {
		setAttribute("valueuq", value);
	}
}
