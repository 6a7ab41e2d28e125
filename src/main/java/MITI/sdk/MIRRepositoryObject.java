package MITI.sdk;

/**
RepositoryObject is the base class for repository objects.
It defines the audit attributes common to all repository objects.
 */
public abstract class MIRRepositoryObject extends MIRElement {
/**
Get the element type of this object.
@return the element type id
 */
	public short getElementType() {
		return MIRElementType.REPOSITORY_OBJECT;
	}
/**
Copy all the properties from the given object.
 */
	public void setFrom(MIR_Object model) {
		super.setFrom(model);
		// Audit properties are copied only from a source that passes the check on id 58, the id
		// getElementType reports here. Subclasses reach this step through their own super.setFrom
		// call.
		if (model.isInstanceOf(MIRElementType.REPOSITORY_OBJECT)) {
			setAuthor(((MIRRepositoryObject)model).getAuthor());
			setCreationTime(((MIRRepositoryObject)model).getCreationTime());
			setLastModificationTime(((MIRRepositoryObject)model).getLastModificationTime());
			setModifier(((MIRRepositoryObject)model).getModifier());
		}
	}
	protected transient String aAuthor = "";
/**
Set the "Author" property.
 */
	public final void setAuthor(String aString) {
		// Null is stored as an empty string, which matches the meta-attribute default of "".
		if (aString == null)
			aAuthor = "";
		else
			aAuthor = aString;
	}
/**
Get the "Author" property.
 */
	public final String getAuthor() {
		return aAuthor;
	}
	protected transient MIRDate aCreationTime = MIRDate.NONE;
/**
Set the "CreationTime" property.
 */
	public final void setCreationTime(MIRDate aDate) {
		// Null becomes MIRDate.NONE, the same default the meta-attribute declares, so the getter
		// never returns null.
		if (aDate == null)
			aCreationTime = MIRDate.NONE;
		else
			aCreationTime = aDate;
	}
/**
Get the "CreationTime" property.
 */
	public final MIRDate getCreationTime() {
		return aCreationTime;
	}
	protected transient MIRDate aLastModificationTime = MIRDate.NONE;
/**
Set the "LastModificationTime" property.
 */
	public final void setLastModificationTime(MIRDate aDate) {
		if (aDate == null)
			aLastModificationTime = MIRDate.NONE;
		else
			aLastModificationTime = aDate;
	}
/**
Get the "LastModificationTime" property.
 */
	public final MIRDate getLastModificationTime() {
		return aLastModificationTime;
	}
	protected transient String aModifier = "";
/**
Set the "Modifier" property.
 */
	public final void setModifier(String aString) {
		if (aString == null)
			aModifier = "";
		else
			aModifier = aString;
	}
/**
Get the "Modifier" property.
 */
	public final String getModifier() {
		return aModifier;
	}
/**
Get the "MIR class" meta-element for this class.
@return a MIRMetaClass
 */
    public static MIRMetaClass staticGetMetaClass() {
    	if (metaClass == null) {
    		// The parent meta-class is obtained first, so the chain back to MIRElement exists
    		// before this class registers its attributes.
    		metaClass=new MIRMetaClass(MIRElement.staticGetMetaClass(), MIRElementType.REPOSITORY_OBJECT, "RepositoryObject",true);
    		new MIRMetaAttribute(metaClass, (short) 147, "CreationTime", "MITI.sdk.MIRDate", null, MIRDate.NONE);
    		new MIRMetaAttribute(metaClass, (short) 205, "Author", "java.lang.String", null, "");
    		new MIRMetaAttribute(metaClass, (short) 225, "LastModificationTime", "MITI.sdk.MIRDate", null, MIRDate.NONE);
    		new MIRMetaAttribute(metaClass, (short) 226, "Modifier", "java.lang.String", null, "");
    	}
		return metaClass;
    }
    private static MIRMetaClass metaClass = staticGetMetaClass();
/**
Implements the abstract MIR_Object.getMetaClass() method.
@return a MIRMetaClass
 */
    public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
    }
}
