package MITI.sdk;

/**
 * Used for storing literal text strings.
 */
public class MIRReportText extends MIRReportItem {

	/**
	 * Constructs a new object.
	 * 
	 */
	public MIRReportText () {
	}

	/**
	 * Copy constructor, constructs a new object with the values of the given object.
	 * 
	 * @param aObject - object to copy from
	 */
	public MIRReportText (MIRReportText aObject) {
		setFrom(aObject);
	}

	/**
	 * Clones a new object from this one.
	 * 
	 * @return clone of this object
	 */
	@Override
	public Object clone () {
		return new MIRReportText(this);
	}

	/**
	 * Returns the element type of the object.
	 * 
	 * @return object element type
	 */
	@Override
	public short getElementType () {
		// Must stay equal to the 133 tested in setFrom and passed to MIRMetaClass in
		// staticGetMetaClass; change all three together.
		return MIRElementType.REPORT_TEXT;
	}

	/**
	 * Copies attribute values from the given object.
	 * 
	 * @param aObject - object
	 */
	@Override
	public void setFrom (MIR_Object aObject) {
		// Call superclass setFrom
		super.setFrom(aObject);
		// Value is copied only when the source is a MIRReportText; any other MIR_Object
		// contributes just the superclass attributes.
		if (aObject.isInstanceOf(MIRElementType.REPORT_TEXT)) {
			setValue(((MIRReportText )aObject).getValue());
		}
	}

	/**
	 * @Value</p>
	 * Defines the literal text string.
	 */
	protected transient String aValue = "";
	public final void setValue (String aValue) {
		// Null is stored as the empty string, so getValue never returns null.
		if (aValue == null) {
			this.aValue = "";
		} else {
			this.aValue = aValue;
		}
	}
	public final String getValue () {
		return aValue;
	}

	/**
	 * @MetaClass
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass () {
		// Built once; the static field initializer runs this when the class loads, and later calls
		// return the same instance.
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRReportItem.staticGetMetaClass(), MIRElementType.REPORT_TEXT, "ReportText", false);

			// Attributes
			new MIRMetaAttribute(metaClass, (short) 187, "Value", "java.lang.String", null, "");
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass () {
		return staticGetMetaClass();
	}
}
