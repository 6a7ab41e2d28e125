package MITI.bridges.bo.mm.dbobject;

import com.bobj.mm.sdk.SDKException;

/**
 * Configuration object for "MirEtlWorkflow" class objects in the MIR Model
 */
public final class ORMMirEtlWorkflow extends ORMMirConfigurationObject {
	public ORMMirEtlWorkflow() throws SDKException {
		super("MirEtlWorkflow", "name", "descriptionuq");
	}

	public void setName(String value) {
		setAttribute("name", value);
	}

	public void setDescriptionuq(String value) {
		setAttribute("descriptionuq", value);
	}
}
