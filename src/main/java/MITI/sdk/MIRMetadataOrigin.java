package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * <code>MetadataOrigin</code> - This class contains attributes and operations needed to manage <code>MetadataOrigin</code> objects.
 */
public class MIRMetadataOrigin extends MIRElement {

	/**
	 * Constructor
	 */
	public MIRMetadataOrigin() {
	}
	
	/**
	 * Constructor<br/>
	 * Create a MIRMetadataOrigin object with the same attribute values as the passed object
	 * @param o the object the new object is cloned from
	 */
	public MIRMetadataOrigin(MIRMetadataOrigin o) {
		// The new object gets the attribute values of o but no Model link.
		setFrom( o);
	}
	
	/**
	 * To clone the current object, code the following <br />MIRMetadataOrigin clonedObject = (MIRMetadataOrigin) anObject.clone();<br />to get the cloned object in clonedObject
	 */
	@Override
	public Object clone() {
		// The clone starts with no Model link, because setFrom does not copy links.
		return new MIRMetadataOrigin(this);
	}
	
	@Override
	public short getElementType() {
		// This value must match the id given to the meta class below and the type test in setFrom.
		return MIRElementType.METADATA_ORIGIN;
	}
	
	@Override
	public void setFrom(MIR_Object o) {
		super.setFrom(o);
		// Attribute values are copied only when the source passes the type 98 check. For any other
		// element only the superclass part is copied. The Model link is never copied, which keeps
		// a copy from sharing another object's one-to-one link.
		if (o.isInstanceOf(MIRElementType.METADATA_ORIGIN)) {
			setBridgeName( ((MIRMetadataOrigin)o).getBridgeName());
			setBridgeVersion( ((MIRMetadataOrigin)o).getBridgeVersion());
			setEncoding( ((MIRMetadataOrigin)o).getEncoding());
			setFormatName( ((MIRMetadataOrigin)o).getFormatName());
			setFormatVersion( ((MIRMetadataOrigin)o).getFormatVersion());
			setProfileId( ((MIRMetadataOrigin)o).getProfileId());
			setSource( ((MIRMetadataOrigin)o).getSource());
			setToolName( ((MIRMetadataOrigin)o).getToolName());
			setToolVersion( ((MIRMetadataOrigin)o).getToolVersion());
			setVendorName( ((MIRMetadataOrigin)o).getVendorName());
		}
	}
	
	@Override
	/**
	 * Returns the linked Model if there is one, otherwise the parent given by the superclass
	 * @return a MIRObject 
	 */
	public MIRObject getParent() {
		// A linked Model takes precedence over whatever parent the superclass reports.
		if (hasModel != null)
			return hasModel;
		return super.getParent();
	}

	@Override
	/**
	 * Get the total count of parent objects of the MetadataOrigin
	 * @return the count of all parent objects
	 */
	public int getParentCount() {
		// Counts the Model link as one parent, plus the superclass count. For example, a linked
		// Model and one inherited parent give 2.
		return ((hasModel != null ? 1 : 0) + super.getParentCount());
	}

//*****************************************************************************************************************************************************
//Attributes
//*****************************************************************************************************************************************************

	protected transient String aBridgeName = "";
	/**
	 * Set a value to the attribute BridgeName
	 * @param  aBridgeName a string
	 */
	public final void setBridgeName(String aBridgeName) {
		// Null is stored as an empty string, so the getter never returns null. All the string
		// setters below follow this rule.
		if (aBridgeName == null)
			this.aBridgeName = "";
		else
			this.aBridgeName = aBridgeName;
	}
	/**
	 * Get the current value of the BridgeName attribute
	 * @return a string
	 */
	public final String getBridgeName() {
		return aBridgeName;
	}

	protected transient String aBridgeVersion = "";
	/**
	 * Set a value to the attribute BridgeVersion
	 * @param  aBridgeVersion a string
	 */
	public final void setBridgeVersion(String aBridgeVersion) {
		if (aBridgeVersion == null)
			this.aBridgeVersion = "";
		else
			this.aBridgeVersion = aBridgeVersion;
	}
	/**
	 * Get the current value of the BridgeVersion attribute
	 * @return a string
	 */
	public final String getBridgeVersion() {
		return aBridgeVersion;
	}

	protected transient String aEncoding = "";
	/**
	 * Set a value to the attribute Encoding
	 * @param  aEncoding a string
	 */
	public final void setEncoding(String aEncoding) {
		if (aEncoding == null)
			this.aEncoding = "";
		else
			this.aEncoding = aEncoding;
	}
	/**
	 * Get the current value of the Encoding attribute
	 * @return a string
	 */
	public final String getEncoding() {
		return aEncoding;
	}

	protected transient String aFormatName = "";
	/**
	 * Set a value to the attribute FormatName
	 * @param  aFormatName a string
	 */
	public final void setFormatName(String aFormatName) {
		if (aFormatName == null)
			this.aFormatName = "";
		else
			this.aFormatName = aFormatName;
	}
	/**
	 * Get the current value of the FormatName attribute
	 * @return a string
	 */
	public final String getFormatName() {
		return aFormatName;
	}

	protected transient String aFormatVersion = "";
	/**
	 * Set a value to the attribute FormatVersion
	 * @param  aFormatVersion a string
	 */
	public final void setFormatVersion(String aFormatVersion) {
		if (aFormatVersion == null)
			this.aFormatVersion = "";
		else
			this.aFormatVersion = aFormatVersion;
	}
	/**
	 * Get the current value of the FormatVersion attribute
	 * @return a string
	 */
	public final String getFormatVersion() {
		return aFormatVersion;
	}

	/**
	 * The fields are transient, so default Java serialization leaves them out.
	 */
	protected transient int aProfileId = 0;
	/**
	 * Set a value to the attribute ProfileId
	 * @param  aProfileId an integer
	 */
	public final void setProfileId(int aProfileId) {
		this.aProfileId = aProfileId;
	}
	/**
	 * Get the current value of the ProfileId attribute
	 * @return a integer
	 */
	public final int getProfileId() {
		return aProfileId;
	}

	protected transient String aSource = "";
	/**
	 * Set a value to the attribute Source
	 * @param  aSource a string
	 */
	public final void setSource(String aSource) {
		if (aSource == null)
			this.aSource = "";
		else
			this.aSource = aSource;
	}
	/**
	 * Get the current value of the Source attribute
	 * @return a string
	 */
	public final String getSource() {
		return aSource;
	}

	protected transient String aToolName = "";
	/**
	 * Set a value to the attribute ToolName
	 * @param  aToolName a string
	 */
	public final void setToolName(String aToolName) {
		if (aToolName == null)
			this.aToolName = "";
		else
			this.aToolName = aToolName;
	}
	/**
	 * Get the current value of the ToolName attribute
	 * @return a string
	 */
	public final String getToolName() {
		return aToolName;
	}

	protected transient String aToolVersion = "";
	/**
	 * Set a value to the attribute ToolVersion
	 * @param  aToolVersion a string
	 */
	public final void setToolVersion(String aToolVersion) {
		if (aToolVersion == null)
			this.aToolVersion = "";
		else
			this.aToolVersion = aToolVersion;
	}
	/**
	 * Get the current value of the ToolVersion attribute
	 * @return a string
	 */
	public final String getToolVersion() {
		return aToolVersion;
	}

	protected transient String aVendorName = "";
	/**
	 * Set a value to the attribute VendorName
	 * @param  aVendorName a string
	 */
	public final void setVendorName(String aVendorName) {
		if (aVendorName == null)
			this.aVendorName = "";
		else
			this.aVendorName = aVendorName;
	}
	/**
	 * Get the current value of the VendorName attribute
	 * @return a string
	 */
	public final String getVendorName() {
		return aVendorName;
	}

//*****************************************************************************************************************************************************
//Link Roles
//*****************************************************************************************************************************************************

	protected transient MIRModel hasModel = null;
	/**
	 * Sets the link to a Model. <br />
	 * @param hasModel An object of type Model
	 * @exception IllegalArgumentException if the param is <code>null</code>, this object itself or already linked
	 */
	final public void addModel(MIRModel hasModel) {
		if (hasModel == null)
			throw new IllegalArgumentException(
					MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"MetadataOrigin", "Model"}));
		// Refuses a Model that compares equal to this object, so an element cannot link to itself.
		if (hasModel._equals(this))
			throw new IllegalArgumentException(
					MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"MetadataOrigin", "Model"}));
		// Relinking the same Model and linking a different one are both refused, with separate
		// messages. Call removeModel first to switch Models.
		if (this.hasModel != null)
			if (this.hasModel._equals(hasModel))
				throw new IllegalArgumentException(
						MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"MetadataOrigin", "Model"}));
			else
				throw new IllegalArgumentException(
						MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"MetadataOrigin", "Model"}));
		// The Model side is checked too, since a Model may already point at another MetadataOrigin
		// even when this object has no Model.
		if (hasModel.hasMetadataOrigin != null)
			throw new IllegalArgumentException(
					MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Model", "MetadataOrigin"}));
		this.hasModel = hasModel;
		// Both ends are set together so the link stays one-to-one. Every check above must pass
		// first, or a half-made link would be left behind.
		hasModel.hasMetadataOrigin = this;
	}
	/**
	 * Get the link hasModel
	 * @return an instance of Model, or <code>null</code> if no link is defined
	 */
	final public MIRModel getModel() {
		return hasModel;
	}
	/**
	 * Removes the link on role hasModel
	 * @return <code>true</code> if a link existed and is removed, <code>false</code> else
	 */
	final public boolean removeModel() {
		if (hasModel != null) {
			// The back pointer is cleared through hasModel before that field is nulled. Swapping
			// these two lines would throw a NullPointerException.
			hasModel.hasMetadataOrigin = null;
			hasModel = null;
			return true;
		}
		return false;
	}

//*****************************************************************************************************************************************************
//Class specific
//*****************************************************************************************************************************************************
	
	private static MIRMetaClass metaClass = staticGetMetaClass();
	/**
	 * Built lazily on the first call, which may come from the static field initializer itself. The
	 * parent meta class is created first so this one can refer to it. Later calls return the same
	 * instance.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// The id here must stay equal to getElementType.
			metaClass = new MIRMetaClass(MIRElement.staticGetMetaClass(), MIRElementType.METADATA_ORIGIN, "MetadataOrigin", false);
			new MIRMetaAttribute(metaClass, (short) 94, "Encoding", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 101, "VendorName", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 99, "ToolName", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 100, "ToolVersion", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 95, "FormatName", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 96, "FormatVersion", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 92, "BridgeName", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 93, "BridgeVersion", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 98, "Source", "java.lang.String", null, "");
			// The default of 0 matches the field's initial value, just as the empty-string
			// defaults match the string fields.
			new MIRMetaAttribute(metaClass, (short) 443, "ProfileId", "java.lang.Integer", null, 0);
			new MIRMetaLink(metaClass, (short) 169, "Model", true, (byte) 2, (short) 218, (short) 177);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() {
		return MIRMetadataOrigin.staticGetMetaClass();
	}
}
