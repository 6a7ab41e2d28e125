/*
 * Reads a date-and-time formatter element: first the common settings through DataFormatterBase,
 * then its format string and style value as plain strings.
 */
package MITI.bridges.TibcoSpotfire.Document.Import.Data.Formatters;

import MITI.bridges.TibcoSpotfire.Document.Import.DOMUtil;
import MITI.bridges.dom.MIRDOMElement;

public class DateTimeFormatter extends DataFormatterBase {
	private String formatString;
	private String dateTimeStyles;
	
	@Override
	public void parse(MIRDOMElement source, DOMUtil util) {
		super.parse(source, util);
		
		// Runs after super.parse, so the shared fields are already set. The styles value is kept
		// as text and not decoded into flags here.
		formatString = util.getFieldStringValue(source, "FormatString");
		dateTimeStyles = util.getFieldStringValue(source, "DateTimeStyles");
	}

	public String getFormatString() {
		return formatString;
	}

	public void setFormatString(String formatString) {
		this.formatString = formatString;
	}

	public String getDateTimeStyles() {
		return dateTimeStyles;
	}

	public void setDateTimeStyles(String dateTimeStyles) {
		this.dateTimeStyles = dateTimeStyles;
	}
}
