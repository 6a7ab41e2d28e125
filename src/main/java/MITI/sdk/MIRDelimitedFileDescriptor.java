package MITI.sdk;

/**
 * A DelimitedFileDescriptor describes a file delimited by commas, tabs, or semi-colons.
 */
public class MIRDelimitedFileDescriptor extends MIRFlatFileDescriptor {
	public MIRDelimitedFileDescriptor() {
	}

	public MIRDelimitedFileDescriptor(final MIRDelimitedFileDescriptor anDelimitedFileDescriptor) {
		// Copies through setFrom, which takes the delimiter, escape character and preserve flag.
		this.setFrom(anDelimitedFileDescriptor);
	}

	@Override
	public Object clone() {
		return new MIRDelimitedFileDescriptor(this);
	}

	@Override
	public short getElementType() {
		// Must equal the type code used in setFrom and in staticGetMetaClass.
		return MIRElementType.DELIMITED_FILE_DESCRIPTOR;
	}

	/**
	 * Set attributes of this element using a template object. The attributes of this class are copied only when the
	 * template is a MIRDelimitedFileDescriptor.
	 * 
	 * @param anTemplate The source MIR_Object template.
	 */
	@Override
	public void setFrom(final MIR_Object anTemplate) {
		super.setFrom(anTemplate);
		// The casts below depend on this type check. A template of another type copies only the
		// superclass attributes.
		if (anTemplate.isInstanceOf(MIRElementType.DELIMITED_FILE_DESCRIPTOR)) {
			this.setDelimiter(((MIRDelimitedFileDescriptor) anTemplate).getDelimiter());
			this.setEscapeCharacter(((MIRDelimitedFileDescriptor) anTemplate).getEscapeCharacter());
			this.setPreserveDelimiters(((MIRDelimitedFileDescriptor) anTemplate).getPreserveDelimiters());
		}
	}

	/**
	 * The delimiter character in a delimited file, for example, the '&#44;'&lt;comma&gt; delimiter, the '&#092;t'&lt;tab&gt;
	 * delimiter or the '&#59;' delimiter.
	 */
	protected transient String aDelimiter = "";

	/**
	 * Set the Delimiter attribute of the MIRDelimitedFileDescriptor object
	 * 
	 * @param anAttributesValue The new Delimiter value
	 */
	public final void setDelimiter(String anAttributesValue) {
		// Null is stored as an empty string, so getDelimiter never returns null.
		if (anAttributesValue == null) {
			this.aDelimiter = "";
		} else {
			this.aDelimiter = anAttributesValue;
		}
	}

	/**
	 * Get the Delimiter attribute of the MIRDelimitedFileDescriptor object
	 * 
	 * @return The Delimiter value
	 */
	public final String getDelimiter() {
		return (this.aDelimiter);
	}

	/**
	 * Optional; specifies the escape character.
	 */
	protected transient String aEscapeCharacter = "";

	/**
	 * Set the EscapeCharacter attribute of the MIRDelimitedFileDescriptor object
	 * 
	 * @param anAttributesValue The new EscapeCharacter value
	 */
	public final void setEscapeCharacter(String anAttributesValue) {
		// Null is stored as an empty string, so getEscapeCharacter never returns null.
		if (anAttributesValue == null) {
			this.aEscapeCharacter = "";
		} else {
			this.aEscapeCharacter = anAttributesValue;
		}
	}

	/**
	 * Get the EscapeCharacter attribute of the MIRDelimitedFileDescriptor object
	 * 
	 * @return The EscapeCharacter value
	 */
	public final String getEscapeCharacter() {
		return (this.aEscapeCharacter);
	}

	/**
	 * Indicator whether delimiters should be preserved (e.g., included and not separated) within a quoted or escaped
	 * string.
	 */
	protected transient boolean aPreserveDelimiters = true;

	/**
	 * Set the PreserveDelimiters attribute of the MIRDelimitedFileDescriptor object
	 * 
	 * @param anAttributesValue The new PreserveDelimiters value
	 */
	public final void setPreserveDelimiters(boolean anAttributesValue) {
		this.aPreserveDelimiters = anAttributesValue;
	}

	/**
	 * Get the PreserveDelimiters attribute of the MIRDelimitedFileDescriptor object
	 * 
	 * @return The PreserveDelimiters value
	 */
	public final boolean getPreserveDelimiters() {
		return (this.aPreserveDelimiters);
	}

	/**
	 * Built once at class load and reused by getMetaClass.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Construct the meta class model for this class.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (MIRDelimitedFileDescriptor.metaClass == null) {
			MIRDelimitedFileDescriptor.metaClass = new MIRMetaClass(MIRFlatFileDescriptor
					.staticGetMetaClass(), MIRElementType.DELIMITED_FILE_DESCRIPTOR, "DelimitedFileDescriptor",
					false);

			// The defaults given here must match the field initializers: empty strings and true.
			new MIRMetaAttribute(MIRDelimitedFileDescriptor.metaClass, (short) 321,
					"Delimiter", "java.lang.String", null, "");
			new MIRMetaAttribute(MIRDelimitedFileDescriptor.metaClass, (short) 323,
					"PreserveDelimiters", "java.lang.Boolean", null, true);
			new MIRMetaAttribute(MIRDelimitedFileDescriptor.metaClass, (short) 322,
					"EscapeCharacter", "java.lang.String", null, "");
		}
		return (MIRDelimitedFileDescriptor.metaClass);
	} // end staticGetMetaClass()

	/**
	 * @return The metaclass for this element.
	 */
	@Override
	public MIRMetaClass getMetaClass() {
		return (MIRDelimitedFileDescriptor.staticGetMetaClass());
	}
} // end class MIRDelimitedFileDescriptor
