package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * The Class MIRFlatFileDescriptor. It contains a set of properties describing a
 * flat file, such as code page, date format, separators and rows to skip.
 */
public abstract class MIRFlatFileDescriptor extends MIRElement {
	
	@Override
	public short getElementType() {
		// 327 ties this type to its metaclass and to the isInstanceOf test in setFrom. Subclasses
		// return their own code.
		return MIRElementType.FLAT_FILE_DESCRIPTOR;
	}
	
	@Override
	public void setFrom(MIR_Object other) {
		super.setFrom(other);
		// Copies attribute values only. The ConnectedTransformation, FlatTextFile and QueryTable
		// links are not touched here, since each end of a link may hold only one partner.
		if (other.isInstanceOf(MIRElementType.FLAT_FILE_DESCRIPTOR)) {
			this.setCodePage(((MIRFlatFileDescriptor) other).getCodePage());
			this.setDateFormat(((MIRFlatFileDescriptor) other).getDateFormat());
			this.setDecimalSeparator(((MIRFlatFileDescriptor) other).getDecimalSeparator());
			this.setFirstRowsToSkip(((MIRFlatFileDescriptor) other).getFirstRowsToSkip());
			this.setNullCharacterString(((MIRFlatFileDescriptor) other).getNullCharacterString());
			this.setThousandsSeparator(((MIRFlatFileDescriptor) other).getThousandsSeparator());
			this.setTrimSpaces(((MIRFlatFileDescriptor) other).getTrimSpaces());
		}
	}
	
	/**
	 * Gets the parent of this element.
	 * 
	 * @return the parent {@link MIRObject}
	 */
	@Override
	public MIRObject getParent() {
		// Returns the first link that is set, in the order ConnectedTransformation, FlatTextFile,
		// QueryTable, and only then falls back to the inherited parent.
		if (this.hasConnectedTransformation != null) {
			return this.hasConnectedTransformation;
		}
		if (this.hasFlatTextFile != null) {
			return this.hasFlatTextFile;
		}
		if (this.hasQueryTable != null) {
			return this.hasQueryTable;
		}
		return super.getParent();
	}
	
	/**
	 * Gets the number of parents.
	 * 
	 * @return The number of parents
	 */
	@Override
	public int getParentCount() {
		// Counts each link that is set. A descriptor with a FlatTextFile and a QueryTable and an
		// inherited count of 0 gives 2.
		int nb = (this.hasConnectedTransformation != null ? 1 : 0)
				+ (this.hasFlatTextFile != null ? 1 : 0) + (this.hasQueryTable != null ? 1 : 0);
		return nb + super.getParentCount();
	}
	
///////////////////////////////////////////////////
// Attributes
///////////////////////////////////////////////////
	
	/**
	 * The code page.
	 */
	protected transient String aCodePage = "";
	
	/**
	 * Sets the code page.
	 * 
	 * @param newValue
	 *      The <tt>CodePage</tt> property value to set.
	 */
	public final void setCodePage(String newValue) {
		// Null is stored as an empty string. The other String setters below do the same, so their
		// getters never return null.
		if (newValue == null) {
			this.aCodePage = "";
		} else {
			this.aCodePage = newValue;
		}
	}
	
	/**
	 * Gets the code page. Can be empty.
	 */
	public final String getCodePage() {
		return aCodePage;
	}
	
	/**
	 * The date format.
	 */
	protected transient String aDateFormat = "";
	
	/**
	 * Sets the date format.
	 * 
	 * @param newValue
	 *      The <tt>DateFormat</tt> property value to set.
	 */
	public final void setDateFormat(String newValue) {
		if (newValue == null) {
			this.aDateFormat = "";
		} else {
			this.aDateFormat = newValue;
		}
	}
	
	/**
	 * Gets the date format. Can be empty.
	 */
	public final String getDateFormat() {
		return aDateFormat;
	}
	
	/**
	 * The decimal separator.
	 */
	protected transient String aDecimalSeparator = "";
	
	/**
	 * Sets the decimal separator.
	 * 
	 * @param newValue
	 *      The <tt>DecimalSeparator</tt> property value to set.
	 */
	public final void setDecimalSeparator(String newValue) {
		if (newValue == null) {
			this.aDecimalSeparator = "";
		} else {
			this.aDecimalSeparator = newValue;
		}
	}
	
	/**
	 * Gets the decimal separator. Can be empty.
	 * 
	 * @return decimal separator
	 */
	public final String getDecimalSeparator() {
		return aDecimalSeparator;
	}
	
	/**
	 * The first rows to skip.
	 */
	protected transient int aFirstRowsToSkip = 0;
	
	/**
	 * Sets the first rows to skip.
	 * 
	 * @param newValue
	 *      The <tt>FirstRowsToSkip</tt> property value to set.
	 */
	public final void setFirstRowsToSkip(int newValue) {
		// Stored as given, with no range check made here.
		this.aFirstRowsToSkip = newValue;
	}
	
	/**
	 * Gets the first rows to skip.
	 */
	public final int getFirstRowsToSkip() {
		return aFirstRowsToSkip;
	}
	
	/**
	 * The null character string.
	 */
	protected transient String aNullCharacterString = "";
	
	/**
	 * Sets the null character string.
	 * 
	 * @param newValue
	 *      The <tt>NullCharacterString</tt> property value to set.
	 */
	public final void setNullCharacterString(String newValue) {
		if (newValue == null) {
			this.aNullCharacterString = "";
		} else {
			this.aNullCharacterString = newValue;
		}
	}
	
	/**
	 * Gets the null character string. Can be empty.
	 */
	public final String getNullCharacterString() {
		return aNullCharacterString;
	}
	
	/**
	 * The thousands separator.
	 */
	protected transient String aThousandsSeparator = "";
	
	/**
	 * Sets the thousands separator.
	 * 
	 * @param newValue
	 *      The <tt>ThousandsSeparator</tt> property value to set.
	 */
	public final void setThousandsSeparator(String newValue) {
		if (newValue == null) {
			this.aThousandsSeparator = "";
		} else {
			this.aThousandsSeparator = newValue;
		}
	}
	
	/**
	 * Gets the thousands separator. Can be empty.
	 * 
	 * @return thousands separator
	 */
	public final String getThousandsSeparator() {
		return aThousandsSeparator;
	}
	
	/**
	 * The trim spaces.
	 */
	protected transient boolean aTrimSpaces = false;
	
	/**
	 * Sets the trim spaces.
	 * 
	 * @param newValue
	 *      The <tt>TrimSpaces</tt> property value to set.
	 */
	public final void setTrimSpaces(boolean newValue) {
		this.aTrimSpaces = newValue;
	}
	
	/**
	 * Gets the trim spaces.
	 */
	public final boolean getTrimSpaces() {
		return aTrimSpaces;
	}
	
///////////////////////////////////////////////////
// Associations
///////////////////////////////////////////////////
	
	/**
	 * Transient container for the ConnectedTransformation association from the
	 * FlatFileDescriptor to a {@link MIRConnectedTransformation}
	 */
	protected transient MIRConnectedTransformation hasConnectedTransformation = null;
	
	/**
	 * Sets the connected transformation.
	 * 
	 * @param element1
	 *      The element to set
	 * @throws IllegalArgumentException
	 *      if element is null or already a part of this association or already linked
	 *      to an other {@link MIRFlatFileDescriptor}
	 */
	public final void addConnectedTransformation(MIRConnectedTransformation element1) {
		// Check that element is not null
		if (element1 == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL
					.getMessage(new Object[]{"FlatFileDescriptor",
							"ConnectedTransformation"}));
		}
		// Check that element is not this
		if (element1._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF
					.getMessage(new Object[]{"FlatFileDescriptor",
							"ConnectedTransformation"}));
		}
		// Check that element is not already added to this relation
		if (this.hasConnectedTransformation != null) {
			// Any existing link rejects the call, even one to the same element. Call
			// removeConnectedTransformation first to replace it.
			if (this.hasConnectedTransformation._equals(element1)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE
						.getMessage(new Object[]{"FlatFileDescriptor",
								"ConnectedTransformation"}));
			} else {
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED
						.getMessage(new Object[]{"FlatFileDescriptor",
								"ConnectedTransformation"}));
			}
		}
		// Check that element is not already part of an other instance of FlatFileDescriptor
		if (element1.hasFlatFileDescriptor != null) {
			// The transformation may point to only one descriptor, so it must be unlinked from its
			// current one first.
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED
					.getMessage(new Object[]{"ConnectedTransformation",
							"FlatFileDescriptor"}));
		}
		// Both ends are set together so that getConnectedTransformation and the transformation's
		// back link agree. A failed check above leaves both unchanged.
		this.hasConnectedTransformation = element1;
		element1.hasFlatFileDescriptor = this;
	}
	
	/**
	 * Gets the connected transformation container.
	 * 
	 * @return the connected transformation or null if not set
	 */
	public final MIRConnectedTransformation getConnectedTransformation() {
		return this.hasConnectedTransformation;
	}
	
	/**
	 * Removes the connected transformation.
	 * 
	 * @return true if element correctly removed, false if element was not connected to
	 *      a container
	 */
	public final boolean removeConnectedTransformation() {
		if (this.hasConnectedTransformation != null) {
			// The back link is reached through the field, so it is cleared before the field is
			// nulled.
			this.hasConnectedTransformation.hasFlatFileDescriptor = null;
			this.hasConnectedTransformation = null;
			return true;
		}
		return false;
	}
	
	/**
	 * Transient container for the FlatTextFile association from the FlatFileDescriptor to
	 * a {@link MIRFlatTextFile}
	 */
	protected transient MIRFlatTextFile hasFlatTextFile = null;
	
	/**
	 * Sets the flat text file.
	 * 
	 * @param element1
	 *      The element to set
	 * @throws IllegalArgumentException
	 *      if element is null or already a part of this association or already linked
	 *      to an other {@link MIRFlatFileDescriptor}
	 */
	public final void addFlatTextFile(MIRFlatTextFile element1) {
		// Check that element is not null
		if (element1 == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL
					.getMessage(new Object[]{"FlatFileDescriptor",
							"FlatTextFile"}));
		}
		// Check that element is not this
		if (element1._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF
					.getMessage(new Object[]{"FlatFileDescriptor",
							"FlatTextFile"}));
		}
		// Check that element is not already added to this relation
		if (this.hasFlatTextFile != null) {
			// Same one-to-one rules as addConnectedTransformation.
			// MIRFlatTextFile.addFlatFileDescriptor sets the same pair from the other end.
			if (this.hasFlatTextFile._equals(element1)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE
						.getMessage(new Object[]{"FlatFileDescriptor",
								"FlatTextFile"}));
			} else {
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED
						.getMessage(new Object[]{"FlatFileDescriptor",
								"FlatTextFile"}));
			}
		}
		// Check that element is not already part of an other instance of FlatFileDescriptor
		if (element1.hasFlatFileDescriptor != null) {
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED
					.getMessage(new Object[]{"FlatTextFile",
							"FlatFileDescriptor"}));
		}
		// Sets both ends, so this link and the file's getFlatFileDescriptor agree.
		this.hasFlatTextFile = element1;
		element1.hasFlatFileDescriptor = this;
	}
	
	/**
	 * Gets the flat text file container.
	 * 
	 * @return the flat text file or null if not set
	 */
	public final MIRFlatTextFile getFlatTextFile() {
		return this.hasFlatTextFile;
	}
	
	/**
	 * Removes the flat text file.
	 * 
	 * @return true if element correctly removed, false if element was not connected to
	 *      a container
	 */
	public final boolean removeFlatTextFile() {
		if (this.hasFlatTextFile != null) {
			// Clears the file's back link while the field still reaches it.
			this.hasFlatTextFile.hasFlatFileDescriptor = null;
			this.hasFlatTextFile = null;
			return true;
		}
		return false;
	}
	
	/**
	 * Transient container for the QueryTable association from the FlatFileDescriptor to a
	 * {@link MIRQueryTable}
	 */
	protected transient MIRQueryTable hasQueryTable = null;
	
	/**
	 * Sets the query table.
	 * 
	 * @param element1
	 *      The element to set
	 * @throws IllegalArgumentException
	 *      if element is null or already a part of this association or already linked
	 *      to an other {@link MIRFlatFileDescriptor}
	 */
	public final void addQueryTable(MIRQueryTable element1) {
		// Check that element is not null
		if (element1 == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL
					.getMessage(new Object[]{"FlatFileDescriptor",
							"QueryTable"}));
		}
		// Check that element is not this
		if (element1._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF
					.getMessage(new Object[]{"FlatFileDescriptor",
							"QueryTable"}));
		}
		// Check that element is not already added to this relation
		if (this.hasQueryTable != null) {
			// Same one-to-one rules as addConnectedTransformation: any existing link is rejected,
			// even to the same table.
			if (this.hasQueryTable._equals(element1)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE
						.getMessage(new Object[]{"FlatFileDescriptor",
								"QueryTable"}));
			} else {
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED
						.getMessage(new Object[]{"FlatFileDescriptor",
								"QueryTable"}));
			}
		}
		// Check that element is not already part of an other instance of FlatFileDescriptor
		if (element1.hasFlatFileDescriptor != null) {
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED
					.getMessage(new Object[]{"QueryTable",
							"FlatFileDescriptor"}));
		}
		// Sets both ends, so this link and the table's back link agree.
		this.hasQueryTable = element1;
		element1.hasFlatFileDescriptor = this;
	}
	
	/**
	 * Gets the query table container.
	 * 
	 * @return the query table or null if not set
	 */
	public final MIRQueryTable getQueryTable() {
		return this.hasQueryTable;
	}
	
	/**
	 * Removes the query table.
	 * 
	 * @return true if element correctly removed, false if element was not connected to
	 *      a container
	 */
	public final boolean removeQueryTable() {
		if (this.hasQueryTable != null) {
			// Clears the table's back link while the field still reaches it.
			this.hasQueryTable.hasFlatFileDescriptor = null;
			this.hasQueryTable = null;
			return true;
		}
		return false;
	}
	
	/** The mirror metaclass. */
	private static MIRMetaClass metaClass = staticGetMetaClass();
	
	/**
	 * Statics get meta class.
	 * 
	 * @return the MIR meta class
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// Built once, after the MIRElement metaclass it chains to. The flag is true here for
			// the abstract class, while the concrete subclasses shown pass false.
			metaClass = new MIRMetaClass(MIRElement.staticGetMetaClass(),
					MIRElementType.FLAT_FILE_DESCRIPTOR, "FlatFileDescriptor", true);
			new MIRMetaAttribute(metaClass, (short) 326,
					"CodePage", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass,
					(short) 327,
					"FirstRowsToSkip", "java.lang.Integer", null, 0);
			new MIRMetaAttribute(metaClass,
					(short) 328,
					"NullCharacterString", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass,
					(short) 329, "TrimSpaces",
					"java.lang.Boolean", null, Boolean.FALSE);
			new MIRMetaAttribute(metaClass,
					(short) 397,
					"DecimalSeparator", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass,
					(short) 399,
					"ThousandsSeparator", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass,
					(short) 396, "DateFormat",
					"java.lang.String", null, "");
			new MIRMetaLink(metaClass,
					(short) 1003,
					"ConnectedTransformation",
					true, (byte) 2, (short) 220,
					(short) 1002);
			// This link targets type 209 and names 1005 as its reverse. That matches link 1005 in
			// MIRFlatTextFile, which targets 327 and names 1004, so ids on both sides must be
			// changed together.
			new MIRMetaLink(metaClass,
					(short) 1004,
					"FlatTextFile",
					true, (byte) 2, (short) 209,
					(short) 1005);
			new MIRMetaLink(metaClass, (short) 1022,
					"QueryTable",
					true, (byte) 2, (short) 243,
					(short) 1023);
		}
		return metaClass;
	}
	
	@Override
	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
	
}
