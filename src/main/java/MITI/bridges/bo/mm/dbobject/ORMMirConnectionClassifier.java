/*
 * Gathers the attributes of one MirConnectionClassifier object in the MIR Model as string values
 * stored by name. The constructor gives the superclass the MIR class name and eleven attribute
 * names. Each setter passes its argument to setAttribute under one of those names, without
 * checking or converting it, so a null or empty String arrives unchanged.
 */
package MITI.bridges.bo.mm.dbobject;

import com.bobj.mm.sdk.SDKException;

/**
 * Configuration object for "MirConnectionClassifier" class objects in the MIR Model
 */
public final class ORMMirConnectionClassifier extends ORMMirConfigurationObject {
	public ORMMirConnectionClassifier() throws SDKException {
		// The first literal is the MIR class name and the rest are attribute keys. Each key is
		// repeated exactly in one setter below. If the superclass constructor throws SDKException,
		// the exception propagates and no instance is produced.
		super("MirConnectionClassifier", "physicalname", "descriptionuq", "commentuq", "nativetype", "name",
				"nativeid", "designlevel", "stereotype", "lineageoptions", "operation",
				"operationdescription");
	}

	public void setPhysicalname(String value) {
		setAttribute("physicalname", value);
	}

	public void setDescriptionuq(String value) {
		setAttribute("descriptionuq", value);
	}

	public void setCommentuq(String value) {
		setAttribute("commentuq", value);
	}

	public void setNativetype(String value) {
		setAttribute("nativetype", value);
	}

	public void setName(String value) {
		setAttribute("name", value);
	}

	public void setNativeid(String value) {
		setAttribute("nativeid", value);
	}

	public void setDesignlevel(String value) {
		setAttribute("designlevel", value);
	}

	public void setStereotype(String value) {
		setAttribute("stereotype", value);
	}

	public void setLineageoptions(String value) {
		setAttribute("lineageoptions", value);
	}

	public void setOperation(String value) {
		setAttribute("operation", value);
	}

	public void setOperationdescription(String value) {
		setAttribute("operationdescription", value);
	}
}
