/*
 * Builds the attribute set for one MirPrompt entry by giving the superclass the class name and
 * thirteen attribute names, then letting callers fill values through setters that each pass a
 * String to setAttribute under the same key. Only construction declares SDKException, so an
 * instance exists before any setter can run.
 */
package MITI.bridges.bo.mm.dbobject;

import com.bobj.mm.sdk.SDKException;

/**
 * Configuration object for "MirPrompt" class objects in the MIR Model
 */
public final class ORMMirPrompt extends ORMMirConfigurationObject {
	public ORMMirPrompt() throws SDKException {
		// The first eight names are the common block also used by ORMMirReport and
		// ORMMirRealization; lineageoptions, operation, operationdescription, question and
		// multipleselection follow.
		super("MirPrompt", "physicalname", "descriptionuq", "commentuq", "nativetype", "name", "nativeid",
				"designlevel", "stereotype", "lineageoptions", "operation", "operationdescription",
				"question", "multipleselection");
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

	/**
	 * lineageoptions, operation and operationdescription also appear, in the same order, in
	 * ORMMirQueryTable and ORMMirReportDataSet.
	 */
	public void setLineageoptions(String value) {
		setAttribute("lineageoptions", value);
	}

	public void setOperation(String value) {
		setAttribute("operation", value);
	}

	public void setOperationdescription(String value) {
		setAttribute("operationdescription", value);
	}

	public void setQuestion(String value) {
		setAttribute("question", value);
	}

	/**
	 * The value stays a String here; no boolean or other conversion takes place before
	 * setAttribute receives it.
	 */
	public void setMultipleselection(String value) {
		setAttribute("multipleselection", value);
	}
}
