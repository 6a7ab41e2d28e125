/*
 * Reads a number formatter element into plain fields after DataFormatterBase's parse has filled
 * the shared settings. Most values are read by field name through DOMUtil, as strings, one int or
 * booleans. The one nested value, the short formatting symbol scheme, is found as a child element.
 * DOMUtil's generic parseObject turns it into an object, which is then cast. Decimal and currency
 * details are kept as read and are not interpreted here, and the setters let callers replace any
 * value after parsing.
 */
package MITI.bridges.TibcoSpotfire.Document.Import.Data.Formatters;

import MITI.bridges.TibcoSpotfire.Document.Import.DOMUtil;
import MITI.bridges.dom.MIRDOMElement;

public class NumberFormatter extends DataFormatterBase {
	private String formatStringV40;
	private String numberStyles;
	private String category;
	private String negativePattern;
	/**
	 * This count is read as an int, while its companion decimalDigitsMode stays a raw string.
	 */
	private int decimalDigits;
	private String decimalDigitsMode;
	private boolean groupSeparatorEnabled;
	private boolean shortFormattingEnabled;
	/**
	 * Stays null unless the element has a ShortFormattingSymbolScheme child or the setter is used,
	 * so callers of the getter must allow for null.
	 */
	private ShortFormattingSymbolScheme shortFormattingSymbolScheme;
	private boolean isCurrencyCultureSet;
	private String currencyCultureName;
	private String formatString;
	
	@Override
	public void parse(MIRDOMElement source, DOMUtil util) {
		super.parse(source, util);
		
		formatStringV40 = util.getFieldStringValue(source, "FormatStringV40");
		numberStyles = util.getFieldStringValue(source, "NumberStyles");
		category = util.getFieldStringValue(source, "Category");
		negativePattern = util.getFieldStringValue(source, "NegativePattern");
		decimalDigits = util.getFieldIntValue(source, "DecimalDigits");
		decimalDigitsMode = util.getFieldStringValue(source, "DecimalDigitsMode");
		groupSeparatorEnabled = util.getFieldBooleanValue(source, "GroupSeparatorEnabled");
		shortFormattingEnabled = util.getFieldBooleanValue(source, "ShortFormattingEnabled");
	
		// Unlike the other fields this is a nested object, so it is fetched as a child element
		// rather than read as a single value.
		MIRDOMElement shortFormattingSymbolSchemeSource = util.getChildFieldObject((source), "ShortFormattingSymbolScheme");
		
		// When the child is absent the assignment is skipped, and the field keeps its previous
		// value, which is null on a fresh object.
		if( null != shortFormattingSymbolSchemeSource){
			// parseObject's result is cast, so a ClassCastException is thrown if the object it
			// builds for this child is not a ShortFormattingSymbolScheme.
			shortFormattingSymbolScheme = (ShortFormattingSymbolScheme)util.parseObject(shortFormattingSymbolSchemeSource);
		}
		
		// None of these reads depends on another; only the call to super.parse has to come first.
		isCurrencyCultureSet = util.getFieldBooleanValue(source, "IsCurrencyCultureSet");
		currencyCultureName = util.getFieldStringValue(source, "CurrencyCultureName");
		formatString = util.getFieldStringValue(source, "FormatString");
	}

	public String getFormatStringV40() {
		return formatStringV40;
	}

	public void setFormatStringV40(String formatStringV40) {
		this.formatStringV40 = formatStringV40;
	}

	public String getNumberStyles() {
		return numberStyles;
	}

	public void setNumberStyles(String numberStyles) {
		this.numberStyles = numberStyles;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getNegativePattern() {
		return negativePattern;
	}

	public void setNegativePattern(String negativePattern) {
		this.negativePattern = negativePattern;
	}

	public int getDecimalDigits() {
		return decimalDigits;
	}

	public void setDecimalDigits(int decimalDigits) {
		this.decimalDigits = decimalDigits;
	}

	public String getDecimalDigitsMode() {
		return decimalDigitsMode;
	}

	public void setDecimalDigitsMode(String decimalDigitsMode) {
		this.decimalDigitsMode = decimalDigitsMode;
	}

	public boolean isGroupSeparatorEnabled() {
		return groupSeparatorEnabled;
	}

	public void setGroupSeparatorEnabled(boolean groupSeparatorEnabled) {
		this.groupSeparatorEnabled = groupSeparatorEnabled;
	}

	public boolean isShortFormattingEnabled() {
		return shortFormattingEnabled;
	}

	public void setShortFormattingEnabled(boolean shortFormattingEnabled) {
		this.shortFormattingEnabled = shortFormattingEnabled;
	}

	public ShortFormattingSymbolScheme getShortFormattingSymbolScheme() {
		return shortFormattingSymbolScheme;
	}

	public void setShortFormattingSymbolScheme(ShortFormattingSymbolScheme shortFormattingSymbolScheme) {
		this.shortFormattingSymbolScheme = shortFormattingSymbolScheme;
	}

	public boolean isCurrencyCultureSet() {
		return isCurrencyCultureSet;
	}

	public void setCurrencyCultureSet(boolean isCurrencyCultureSet) {
		this.isCurrencyCultureSet = isCurrencyCultureSet;
	}

	public String getCurrencyCultureName() {
		return currencyCultureName;
	}

	public void setCurrencyCultureName(String currencyCultureName) {
		this.currencyCultureName = currencyCultureName;
	}

	public String getFormatString() {
		return formatString;
	}

	public void setFormatString(String formatString) {
		this.formatString = formatString;
	}
}
