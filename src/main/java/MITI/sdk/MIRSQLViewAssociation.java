package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
An SQLViewAssociation links a source classifier to a destination SQL view entity.
 * @see MITI.sdk.MIRRelationship
 */
public class MIRSQLViewAssociation extends MIRRelationship {
/**
Default constructor.
 */
	public MIRSQLViewAssociation() {
	}
/**
Copy constructor (all properties are copied).
 */
	public MIRSQLViewAssociation(MIRSQLViewAssociation source) {
		super();
		setFrom((MIR_Object)source);
	}
/**
Create a copy of this object.
 */
	public Object clone() {
		return new MIRSQLViewAssociation(this);
	}
/**
Get the element type of this object.
@return the element type id
 */
	public short getElementType() {
		return MIRElementType.SQL_VIEW_ASSOCIATION;
	}
/**
Copy all the properties from the given object.
 */
	public void setFrom(MIR_Object model) {
		super.setFrom(model);
		// Alias and table sequence are copied only from a source that passes the check on id 27,
		// the id getElementType reports here.
		if (model.isInstanceOf(MIRElementType.SQL_VIEW_ASSOCIATION)) {
			setAliasName(((MIRSQLViewAssociation)model).getAliasName());
			setSQLTableSequence(((MIRSQLViewAssociation)model).getSQLTableSequence());
		}
	}
	protected transient String aAliasName = "";
/**
Set the "AliasName" property.
 */
	public final void setAliasName(String aString) {
		if (aString == null)
			aAliasName = "";
		else
			aAliasName = aString;
	}
/**
Get the "AliasName" property.
 */
	public final String getAliasName() {
		return aAliasName;
	}
	/**
	 * Defaults to 1, matching the default declared for the SQLTableSequence meta-attribute. Being
	 * a primitive, it has no null case.
	 */
	protected transient short aSQLTableSequence = (short)1;
/**
Set the "SQLTableSequence" property.
 */
	public final void setSQLTableSequence(short aShort) {
		aSQLTableSequence = aShort;
	}
/**
Get the "SQLTableSequence" property.
 */
	public final short getSQLTableSequence() {
		return aSQLTableSequence;
	}
/**
Target of SQLViewEntity.DestinationOfSQLViewAssociation.
 */
	protected transient MIRSQLViewEntity hasDestinationSQLViewEntity = null;
/**
Add and synchronize another element to the link "DestinationSQLViewEntity".
@param element a MIRSQLViewEntity to be added.
 */
	public final void addDestinationSQLViewEntity(MIRSQLViewEntity element) {
		if (element == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"SQLViewAssociation","DestinationSQLViewEntity"}));
		if (element._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"SQLViewAssociation","DestinationSQLViewEntity"}));
		// A second add fails even for a different entity, so call removeDestinationSQLViewEntity
		// first. Adding the same entity again reports CANNOT_ADD_TWICE rather than ALREADY_LINKED.
		if (hasDestinationSQLViewEntity != null) {
			if (hasDestinationSQLViewEntity._equals(element))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"SQLViewAssociation","DestinationSQLViewEntity"}));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"SQLViewAssociation","DestinationSQLViewEntity"}));
		}
		hasDestinationSQLViewEntity = element;
		// The link is many-to-one. This side holds one target, while the target keeps every
		// association pointing at it in a collection, reached here through its getter.
		element.getDestinationOfSQLViewAssociationCollection().add(this);
	}
/**
Get the first element of the link "DestinationSQLViewEntity".
@return a MIRSQLViewEntity, which can be null.
 */
	public final MIRSQLViewEntity getDestinationSQLViewEntity() {
		return hasDestinationSQLViewEntity;
	}
/**
Remove and synchronize the existing element of the "DestinationSQLViewEntity" link.
@return true iff the element is removed.
 */
	public final boolean removeDestinationSQLViewEntity() {
		if (hasDestinationSQLViewEntity != null) {
			hasDestinationSQLViewEntity.destinationOfSQLViewAssociations.remove(this);
			// An emptied collection is set to null on the target, so code that reads
			// destinationOfSQLViewAssociations directly must allow for null.
			if (hasDestinationSQLViewEntity.destinationOfSQLViewAssociations.isEmpty()) hasDestinationSQLViewEntity.destinationOfSQLViewAssociations = null;
			hasDestinationSQLViewEntity = null;
			return true;
		}
		else return false;
	}
/**
Target of Classifier.SourceOfSQLViewAssociation.
 */
	protected transient MIRClassifier hasSourceClassifier = null;
/**
Add and synchronize another element to the link "SourceClassifier".
@param element a MIRClassifier to be added.
 */
	public final void addSourceClassifier(MIRClassifier element) {
		if (element == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"SQLViewAssociation","SourceClassifier"}));
		if (element._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"SQLViewAssociation","SourceClassifier"}));
		// The same one-target rule applies as for the destination link: remove the current source
		// classifier before adding another.
		if (hasSourceClassifier != null) {
			if (hasSourceClassifier._equals(element))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"SQLViewAssociation","SourceClassifier"}));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"SQLViewAssociation","SourceClassifier"}));
		}
		hasSourceClassifier = element;
		element.getSourceOfSQLViewAssociationCollection().add(this);
	}
/**
Get the first element of the link "SourceClassifier".
@return a MIRClassifier, which can be null.
 */
	public final MIRClassifier getSourceClassifier() {
		return hasSourceClassifier;
	}
/**
Remove and synchronize the existing element of the "SourceClassifier" link.
@return true iff the element is removed.
 */
	public final boolean removeSourceClassifier() {
		if (hasSourceClassifier != null) {
			hasSourceClassifier.sourceOfSQLViewAssociations.remove(this);
			// As with the destination, the classifier's collection becomes null once its last
			// association is removed.
			if (hasSourceClassifier.sourceOfSQLViewAssociations.isEmpty()) hasSourceClassifier.sourceOfSQLViewAssociations = null;
			hasSourceClassifier = null;
			return true;
		}
		else return false;
	}
/**
Get the "MIR class" meta-element for this class.
@return a MIRMetaClass
 */
    public static MIRMetaClass staticGetMetaClass() {
    	if (metaClass == null) {
    		metaClass=new MIRMetaClass(MIRRelationship.staticGetMetaClass(), MIRElementType.SQL_VIEW_ASSOCIATION, "SQLViewAssociation",false);
    		new MIRMetaAttribute(metaClass, (short) 148, "SQLTableSequence", "java.lang.Short", null, (short) 1);
    		new MIRMetaAttribute(metaClass, (short) 218, "AliasName", "java.lang.String", null, "");
    		new MIRMetaLink(metaClass, (short) 226, "DestinationSQLViewEntity", true, (byte) 1, (short) 25, (short) 229);
    		new MIRMetaLink(metaClass, (short) 227, "SourceClassifier", true, (byte) 1, (short) 75, (short) 66);
    	}
		return metaClass;
    }
    /**
     * Builds the meta-class when the class is initialised, and later calls to staticGetMetaClass
     * return this instance.
     */
    private static MIRMetaClass metaClass = staticGetMetaClass();
/**
Implements the abstract MIR_Object.getMetaClass() method.
@return a MIRMetaClass
 */
    public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
    }
    protected void _rename(String name) {
		// Each linked target's collection is given the new name for this entry before
		// super._rename runs. A side that is not linked is skipped.
		if (hasDestinationSQLViewEntity != null) hasDestinationSQLViewEntity.destinationOfSQLViewAssociations.rename(this, name);
		if (hasSourceClassifier != null) hasSourceClassifier.sourceOfSQLViewAssociations.rename(this, name);
		super._rename(name);
    }
}
