package MITI.sdk;

/**
 * The ConnectionFeature class is relevant to all Connector packages. It contains the concept of a data column in a table, view or query. 
 *
 */
public class MIRConnectionFeature extends MIRFeature {

	/**
	 * Construct a new object with default attribute values.
	 */
	public MIRConnectionFeature() {
	}

	/**
	 * Construct a new object from a template.
	 * @param object the template for constructing the object
	 */
	public MIRConnectionFeature(final MIRConnectionFeature object) {
		// Only attributes are copied through setFrom. The new feature has no links of its own yet.
		setFrom(object);
	}

	/**
	 * Create a clone of this object.
	 */
	public Object clone() {
		return new MIRConnectionFeature(this);
	}

	/**
	 * Indicates the type of this object.
	 */
	public short getElementType() { return MIRElementType.CONNECTION_FEATURE; }

	/** 
	* Set the attribute values of this object from another. The internal link references cannot be set as they are implicilty connected to their parent object.
	*
	* @param object An object from which attributes will be copied.
	*
	*/
	public void setFrom(final MIR_Object object) {

		super.setFrom(object);

		// ExternalId is copied only when the source passes the type 329 check. Any other feature
		// source leaves it unchanged.
		if (object.isInstanceOf(MIRElementType.CONNECTION_FEATURE)) {

			final MIRConnectionFeature from = (MIRConnectionFeature) object;

			setExternalId(from.getExternalId());
		}
	}

	// ATTRIBUTES

	/**
	 * <p>This is the physical name required in the underlying data store to access the column.</p>
	 */
	protected transient String aExternalId = "";

	/**
	 * Set the ExternalId attribute.
	 * @param object	the new value for the attribute 
	 * @see #getExternalId
	 */
	public final void setExternalId(final String object) {
	    // Null becomes the empty string, so this setter never leaves aExternalId null.
	    if (object == null) {
	        aExternalId = "";
	    }
	    else {
	        aExternalId = object;
	    }
	}

	/** 
	 * Get the attribute value for ExternalId.
	 * <p>This is the physical name required in the underlying data store to access the column.</p>
	 *
	 * @return The attribute value
	 * @see #setExternalId
	 */
	public final String getExternalId() {
		return aExternalId;
	}

	/**
	 * The meta class definition of this class.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Construct a MIRMetaClass object that defines an MDK object, its relationships and its attributes.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		// The type code 329 must match getElementType and the check in setFrom.
		if (metaClass == null) {

			// Construct object configuration.
			metaClass = new MIRMetaClass(MIRFeature.staticGetMetaClass(),  MIRElementType.CONNECTION_FEATURE, "ConnectionFeature", false);

			// ExternalId
			new MIRMetaAttribute(metaClass, (short) 425, "ExternalId", "java.lang.String", null, "");
		}
		return metaClass;
	} 

	/**
	 * Get the meta class definition for this object.
	 */
	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
