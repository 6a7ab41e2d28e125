/*
 * Holds the settings shared by every formatter class in this package and fills them from a DOM
 * element. parse first hands the element to SystemObject's parse, then reads four named fields
 * through DOMUtil. Each subclass calls this parse before reading its own fields, so these values
 * are in place whichever subclass is parsed. The setters let callers change any value after
 * parsing.
 */
package MITI.bridges.TibcoSpotfire.Document.Import.Data.Formatters;

import MITI.bridges.TibcoSpotfire.Document.Import.DOMUtil;
import MITI.bridges.TibcoSpotfire.Document.Import.System.SystemObject;
import MITI.bridges.dom.MIRDOMElement;

public abstract class DataFormatterBase extends SystemObject {
	private boolean isReadOnly;
	private boolean exactParse;
	private String cultureInfoName;
	private boolean useUserOverride;
	
	@Override
	public void parse(MIRDOMElement source, DOMUtil util) {
		// Called first so that SystemObject's part of the element is read before the formatter
		// fields.
		super.parse(source, util);
		
		// Field names are passed as literal strings and must match the names used in the source
		// element.
		isReadOnly = util.getFieldBooleanValue(source, "ReadOnly");
		exactParse = util.getFieldBooleanValue(source, "ExactParse");
		cultureInfoName = util.getFieldStringValue(source, "CultureInfoName");
		useUserOverride = util.getFieldBooleanValue(source, "UseUserOverride");
	}

	public boolean isReadOnly() {
		return isReadOnly;
	}

	public void setReadOnly(boolean isReadOnly) {
		this.isReadOnly = isReadOnly;
	}

	public boolean isExactParse() {
		return exactParse;
	}

	public void setExactParse(boolean exactParse) {
		this.exactParse = exactParse;
	}

	public String getCultureInfoName() {
		return cultureInfoName;
	}

	public void setCultureInfoName(String cultureInfoName) {
		this.cultureInfoName = cultureInfoName;
	}

	public boolean isUseUserOverride() {
		return useUserOverride;
	}

	public void setUseUserOverride(boolean useUserOverride) {
		this.useUserOverride = useUserOverride;
	}
}
