package MITI.sdk;

/**
 * Fixed width flat file descriptor, element type 326, which adds prefix and suffix lengths to the
 * inherited flat file properties.
 */
public class MIRFixedWidthFileDescriptor extends MIRFlatFileDescriptor {
	
	/** The mirror metaclass. */
	private static MIRMetaClass metaClass = staticGetMetaClass();
	
	/**
	 *       Instantiates a new MIR fixed width file descriptor.
	 */
	public MIRFixedWidthFileDescriptor() {
		super();
	}
	
	/**
	 * 
	 *       Instantiates a new MIR fixed width file descriptor.
	 * 
	 * @param other
	 *      {@link MIRFixedWidthFileDescriptor} instance from which this
	 *      element get a value
	 */
	public MIRFixedWidthFileDescriptor(MIRFixedWidthFileDescriptor other) {
		super();
		this.setFrom(other);
	}
	
	@Override
	public Object clone() {
		return new MIRFixedWidthFileDescriptor(this);
	}
	
	@Override
	public short getElementType() {
		// Must stay equal to the code registered in staticGetMetaClass and tested in setFrom.
		return MIRElementType.FIXED_WIDTH_FILE_DESCRIPTOR;
	}
	
	@Override
	public void setFrom(MIR_Object other) {
		super.setFrom(other);
		// Only a source of type 326 has prefix and suffix lengths, and the casts below rely on
		// this check. Any other source copies just the inherited properties.
		if (other.isInstanceOf(MIRElementType.FIXED_WIDTH_FILE_DESCRIPTOR)) {
			this.setPrefixLength(((MIRFixedWidthFileDescriptor) other)
					.getPrefixLength());
			this.setSuffixLength(((MIRFixedWidthFileDescriptor) other)
					.getSuffixLength());
		}
	}
	
	/**
	 * The prefix length.
	 */
	protected transient int aPrefixLength = 0;
	
	/**
	 * Sets the prefix length.
	 * 
	 * @param newValue
	 *      The <tt>PrefixLength</tt> property value to set.
	 */
	public final void setPrefixLength(int newValue) {
		this.aPrefixLength = newValue;
	}
	
	/**
	 * Gets the prefix length.
	 */
	public final int getPrefixLength() {
		return aPrefixLength;
	}
	
	/**
	 * The suffix length.
	 */
	protected transient int aSuffixLength = 0;
	
	/**
	 * Sets the suffix length.
	 * 
	 * @param newValue
	 *      The <tt>SuffixLength</tt> property value to set.
	 */
	public final void setSuffixLength(int newValue) {
		this.aSuffixLength = newValue;
	}
	
	/**
	 * Gets the suffix length.
	 */
	public final int getSuffixLength() {
		return aSuffixLength;
	}
	
	/**
	 * Builds the metaclass once, after the FlatFileDescriptor metaclass it chains to. The null
	 * check lets the static field initializer and later callers share one instance.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRFlatFileDescriptor.staticGetMetaClass(),
					MIRElementType.FIXED_WIDTH_FILE_DESCRIPTOR,
					"FixedWidthFileDescriptor", false);
			new MIRMetaAttribute(metaClass,
					(short) 324,
					"PrefixLength", "java.lang.Integer", null, 0);
			new MIRMetaAttribute(metaClass,
					(short) 325,
					"SuffixLength", "java.lang.Integer", null, 0);
		}
		return metaClass;
	}
	
	@Override
	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
	
}
