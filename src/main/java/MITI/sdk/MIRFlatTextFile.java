package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * The Class MIRFlatTextFile represents a text file, optionally linked to a
 * {@link MIRFlatFileDescriptor}.
 */
public class MIRFlatTextFile extends MIRClassifier {
	
	/**
	 *       Instantiates a new MIR flat text file.
	 */
	public MIRFlatTextFile() {
		super();
	}
	
	/**
	 * 
	 *       Instantiates a new MIR flat text file.
	 * 
	 * @param other
	 *      {@link MIRFlatTextFile} instance from which this
	 *      element get a value
	 */
	public MIRFlatTextFile(MIRFlatTextFile other) {
		super();
		this.setFrom(other);
	}
	
	@Override
	public Object clone() {
		return new MIRFlatTextFile(this);
	}
	
	@Override
	public short getElementType() {
		// 209 must match the type registered in staticGetMetaClass and the target type of the
		// FlatTextFile link in MIRFlatFileDescriptor.
		return MIRElementType.FLAT_TEXT_FILE;
	}
	
///////////////////////////////////////////////////
// Associations
///////////////////////////////////////////////////
	
	/**
	 * Transient container for the FlatFileDescriptor association from the FlatTextFile to
	 * a {@link MIRFlatFileDescriptor}
	 */
	protected transient MIRFlatFileDescriptor hasFlatFileDescriptor = null;
	
	/**
	 * Sets the flat file descriptor.
	 * 
	 * @param element1
	 *      The element to set
	 * @throws IllegalArgumentException
	 *      if element is null or already a part of this association or already linked
	 *      to an other {@link MIRFlatTextFile}
	 */
	public final void addFlatFileDescriptor(MIRFlatFileDescriptor element1) {
		// Check that element is not null
		if (element1 == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL
					.getMessage(new Object[]{"FlatTextFile",
							"FlatFileDescriptor"}));
		}
		// Check that element is not this
		if (element1._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF
					.getMessage(new Object[]{"FlatTextFile",
							"FlatFileDescriptor"}));
		}
		// Check that element is not already added to this relation
		if (this.hasFlatFileDescriptor != null) {
			// Any existing descriptor rejects the call, even the same one. Remove it first to
			// replace it.
			if (this.hasFlatFileDescriptor._equals(element1)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE
						.getMessage(new Object[]{"FlatTextFile",
								"FlatFileDescriptor"}));
			} else {
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED
						.getMessage(new Object[]{"FlatTextFile",
								"FlatFileDescriptor"}));
			}
		}
		// Check that element is not already part of an other instance of FlatTextFile
		if (element1.hasFlatTextFile != null) {
			// The descriptor may point to only one text file, so it must be unlinked from its
			// current file first.
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED
					.getMessage(new Object[]{"FlatFileDescriptor",
							"FlatTextFile"}));
		}
		// Sets both ends, so this file and the descriptor's getFlatTextFile agree. A failed check
		// above leaves both unchanged.
		this.hasFlatFileDescriptor = element1;
		element1.hasFlatTextFile = this;
	}
	
	/**
	 * Gets the flat file descriptor container.
	 * 
	 * @return the flat file descriptor or null if not set
	 */
	public final MIRFlatFileDescriptor getFlatFileDescriptor() {
		return this.hasFlatFileDescriptor;
	}
	
	/**
	 * Removes the flat file descriptor.
	 * 
	 * @return true if element correctly removed, false if element was not connected to
	 *      a container
	 */
	public final boolean removeFlatFileDescriptor() {
		if (this.hasFlatFileDescriptor != null) {
			// Clears the descriptor's back link while the field still reaches it.
			this.hasFlatFileDescriptor.hasFlatTextFile = null;
			this.hasFlatFileDescriptor = null;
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
			metaClass = new MIRMetaClass(MIRClassifier.staticGetMetaClass(),
					MIRElementType.FLAT_TEXT_FILE, "FlatTextFile", false);
			// Link 1005 targets type 327 and names 1004, the FlatTextFile link of
			// MIRFlatFileDescriptor, as its reverse.
			new MIRMetaLink(metaClass,
					(short) 1005,
					"FlatFileDescriptor",
					true, (byte) 3,
					(short) 327,
					(short) 1004);
		}
		return metaClass;
	}
	
	@Override
	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
	
}
