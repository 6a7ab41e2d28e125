package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
An SQLViewAttribute is a structural feature linked to its source feature, with an optional expression.
 * @see MITI.sdk.MIRStructuralFeature
 */
public class MIRSQLViewAttribute extends MIRStructuralFeature {
/**
Default constructor.
 */
	public MIRSQLViewAttribute() {
	}
/**
Copy constructor (all properties are copied).
 */
	public MIRSQLViewAttribute(MIRSQLViewAttribute source) {
		super();
		setFrom((MIR_Object)source);
	}
/**
Create a copy of this object.
 */
	public Object clone() {
		return new MIRSQLViewAttribute(this);
	}
/**
Get the element type of this object.
@return the element type id
 */
	public short getElementType() {
		return MIRElementType.SQL_VIEW_ATTRIBUTE;
	}
/**
Copy all the properties from the given object.
 */
	public void setFrom(MIR_Object model) {
		super.setFrom(model);
		// Expression is copied only from a source that passes the check on id 26, the id
		// getElementType reports. A null value cannot arrive here, since setExpression stores null
		// as "".
		if (model.isInstanceOf(MIRElementType.SQL_VIEW_ATTRIBUTE)) {
			setExpression(((MIRSQLViewAttribute)model).getExpression());
		}
	}
	protected transient String aExpression = "";
/**
Set the "Expression" property.
 */
	public final void setExpression(String aString) {
		if (aString == null)
			aExpression = "";
		else
			aExpression = aString;
	}
/**
Get the "Expression" property.
 */
	public final String getExpression() {
		return aExpression;
	}
/**
Target of Feature.SourceOfSQLViewAttribute.
 */
	protected transient MIRFeature hasSourceFeature = null;
/**
Add and synchronize another element to the link "SourceFeature".
@param element a MIRFeature to be added.
 */
	public final void addSourceFeature(MIRFeature element) {
		if (element == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"SQLViewAttribute","SourceFeature"}));
		if (element._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"SQLViewAttribute","SourceFeature"}));
		// Re-adding the current feature reports CANNOT_ADD_TWICE. Any other feature reports
		// ALREADY_LINKED until removeSourceFeature is called.
		if (hasSourceFeature != null) {
			if (hasSourceFeature._equals(element))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"SQLViewAttribute","SourceFeature"}));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"SQLViewAttribute","SourceFeature"}));
		}
		hasSourceFeature = element;
		// Each view attribute has at most one source feature, while a feature may be the source of
		// many view attributes, held in its collection.
		element.getSourceOfSQLViewAttributeCollection().add(this);
	}
/**
Get the first element of the link "SourceFeature".
@return a MIRFeature, which can be null.
 */
	public final MIRFeature getSourceFeature() {
		return hasSourceFeature;
	}
/**
Remove and synchronize the existing element of the "SourceFeature" link.
@return true iff the element is removed.
 */
	public final boolean removeSourceFeature() {
		if (hasSourceFeature != null) {
			hasSourceFeature.sourceOfSQLViewAttributes.remove(this);
			// When the last view attribute leaves the feature's collection, the collection is set
			// to null, so direct readers of sourceOfSQLViewAttributes must check for null.
			if (hasSourceFeature.sourceOfSQLViewAttributes.isEmpty()) hasSourceFeature.sourceOfSQLViewAttributes = null;
			hasSourceFeature = null;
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
    		metaClass=new MIRMetaClass(MIRStructuralFeature.staticGetMetaClass(), MIRElementType.SQL_VIEW_ATTRIBUTE, "SQLViewAttribute",false);
    		new MIRMetaAttribute(metaClass, (short) 149, "Expression", "java.lang.String", null, "");
    		new MIRMetaLink(metaClass, (short) 228, "SourceFeature", true, (byte) 0, (short) 77, (short) 116);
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
    protected void _rename(String name) {
		// The source feature's collection gets the new name before super._rename runs, and this
		// step is skipped when no feature is linked.
		if (hasSourceFeature != null) hasSourceFeature.sourceOfSQLViewAttributes.rename(this, name);
		super._rename(name);
    }
}
