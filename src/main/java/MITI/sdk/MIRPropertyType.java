/*
 * Describes a property type through five attributes: data type, group, initial value, position and
 * usage. It also has an optional owning scope, a collection of property values that instantiate
 * it, and a collection of named type values. Each link is kept on both sides: this class writes
 * the other object's back-reference field directly and clears it on removal. Each collection field
 * is null while empty. Adding or removing an instantiated property value re-applies that value's
 * name after the link changes. Type values must have distinct names, enforced either by an
 * exception or by renaming the newcomer.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

public class MIRPropertyType extends MIRModelObject
{
	//-----------------------------------------------------
	// PUBLIC
	//-----------------------------------------------------
	
	//-----------------------------------------------------
	// Constructors

	public MIRPropertyType()
	{
	}

	public MIRPropertyType(MIRPropertyType pSource)
	{
		// Delegates to setFrom, so a copy gets the attributes and fresh copies of the type values,
		// but not the owning scope or the instantiated property values.
		setFrom(pSource);
	}

	@Override
	public Object clone()
	{ 
		return new MIRPropertyType(this);
	}

	//-----------------------------------------------------
	// Type info
	
	@Override
	public short getElementType()
	{
		return MIRElementType.PROPERTY_TYPE;
	}

	//-----------------------------------------------------
	// Set/Get methods

	@Override
	public void setFrom(MIR_Object pSource)
	{
		super.setFrom(pSource);
	
		// Only a PropertyType source supplies attributes and type values; any other MIR_Object
		// passes only through the base class copy.
		if(pSource.isInstanceOf(MIRElementType.PROPERTY_TYPE))
		{
			setDataType(((MIRPropertyType)pSource).getDataType());
			setGroup(((MIRPropertyType)pSource).getGroup());
			setInitialValue(((MIRPropertyType)pSource).getInitialValue());
			setPosition(((MIRPropertyType)pSource).getPosition());
			setUsage(((MIRPropertyType)pSource).getUsage());
	
			// Each type value is copied with its copy constructor rather than shared, because
			// addTypeValue rejects a value already linked to another property type. Existing type
			// values on this object are not removed first, so a name clash with them throws from
			// addTypeValue.
			int lCount = ((MIRPropertyType)pSource).getTypeValueCount();
			if(lCount > 0)
			{
				Iterator<MIRTypeValue> lI = ((MIRPropertyType)pSource).getTypeValueIterator();
				while(lI.hasNext())
				{
					this.addTypeValue(new MIRTypeValue(lI.next()));
				}
			}
	
		}
	
	}

	//-----------------------------------------------------
	// Navigation methods

	@Override
	public MIRObject getParent()
	{		
		// The owning scope, when set, is the parent; otherwise the base class decides.
		if(hasPropertyElementTypeScope != null)
		{
			return hasPropertyElementTypeScope;
		}
		else
			return super.getParent();
	}
	
	@Override
	public int getParentCount()
	{
		// Counts the scope link on top of the base class parents.
		return (hasPropertyElementTypeScope != null ? 1 : 0) + 
		       super.getParentCount();
	}

	//-----------------------------------------------------
	// Attribute: DataType
	//-----------------------------------------------------
	
	protected transient String aDataType = "";
	
	public final void setDataType(String pDataType)
	{
		// A null argument is stored as an empty string, so getDataType returns "" rather than
		// null; setGroup and setInitialValue follow the same rule.
		if(pDataType == null)
		{
			aDataType = "";
		}
		else
		{
			aDataType = pDataType;
		}
	}

	public final String getDataType()
	{
		return aDataType;
	}

	//-----------------------------------------------------
	// Attribute: Group
	//-----------------------------------------------------
	
	protected transient String aGroup = "";
	
	public final void setGroup(String pGroup)
	{
		if(pGroup == null)
		{
			aGroup = "";
		}
		else
		{
			aGroup = pGroup;
		}
	}

	public final String getGroup()
	{
		return aGroup;
	}

	//-----------------------------------------------------
	// Attribute: InitialValue
	//-----------------------------------------------------
	
	protected transient String aInitialValue = "";
	
	public final void setInitialValue(String pInitialValue)
	{
		if(pInitialValue == null)
		{
			aInitialValue = "";
		}
		else
		{
			aInitialValue = pInitialValue;
		}
	}

	public final String getInitialValue()
	{
		return aInitialValue;
	}

	//-----------------------------------------------------
	// Attribute: Position
	//-----------------------------------------------------
	
	protected transient short aPosition = 0;
	
	public final void setPosition(short pPosition)
	{
		aPosition = pPosition;
	}

	public final short getPosition()
	{
		return aPosition;
	}

	//-----------------------------------------------------
	// Attribute: Usage
	//-----------------------------------------------------
	
	protected transient String aUsage = "USER";
	
	public final void setUsage(String pUsage)
	{
		// Null falls back to "USER", the same default as the field initializer and the metaclass
		// attribute; getFullName leaves that value out of the name.
		if(pUsage == null)
		{
			aUsage = "USER";
		}
		else
		{
			aUsage = pUsage;
		}
	}

	public final String getUsage()
	{
		return aUsage;
	}

	//-----------------------------------------------------
	// Composition: InstanciatedPropertyValue
	//-----------------------------------------------------
	
	protected transient MIRObjectCollection<MIRPropertyValue> instanciatedPropertyValues = null;
	
	protected MIRObjectCollection<MIRPropertyValue> getInstanciatedPropertyValueCollection()
	{
		// Adders go through this accessor; readers use the field and treat null as empty.
		instanciatedPropertyValues = MIRObjectCollections.get(instanciatedPropertyValues, MIRSdkCollection.Type.OBJECT);
		return instanciatedPropertyValues;
	}
	
	public SortedSet<MIRPropertyValue> getInstanciatedPropertyValues()
	{
		return MIRObjectCollections.sortedSet(instanciatedPropertyValues);
	}
		
	public final void addInstanciatedPropertyValue(MIRPropertyValue pInstanciatedPropertyValue)
	{		
		// The checks run in order: null, self, a value already bound to any property type, then a
		// duplicate in this collection. Each failure throws IllegalArgumentException.
		if(pInstanciatedPropertyValue == null)
		{	
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("PropertyType", "InstanciatedPropertyValue"));
		}
		else if(pInstanciatedPropertyValue._equals(this))
		{	
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("PropertyType", "InstanciatedPropertyValue"));
		}
		else if(pInstanciatedPropertyValue.hasPropertyType != null)
		{   
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("PropertyValue", "PropertyType"));
		}
		else if((instanciatedPropertyValues != null) && instanciatedPropertyValues.contains(pInstanciatedPropertyValue))
		{   
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("PropertyType", "InstanciatedPropertyValue"));
		}

		//---------- INSTALL LINK ----------

		String lName = pInstanciatedPropertyValue.getName();

		// The name is read before the link is installed. It is then passed back to the value's
		// _rename once hasPropertyType points here, so the value re-applies its unchanged name
		// with the new owner in place.
		getInstanciatedPropertyValueCollection().add(pInstanciatedPropertyValue);
		pInstanciatedPropertyValue.hasPropertyType = this;

		//---------- RENAME ----------

		pInstanciatedPropertyValue._rename(lName);
	}

	public final int getInstanciatedPropertyValueCount()
	{
		if(instanciatedPropertyValues != null)
		{
			return instanciatedPropertyValues.size();
		}		
		else
		{
			return 0;
		}
	}

	public final boolean containsInstanciatedPropertyValue(MIRPropertyValue pInstanciatedPropertyValue)
	{
		if((pInstanciatedPropertyValue != null) && (instanciatedPropertyValues != null))
		{
			return instanciatedPropertyValues.contains(pInstanciatedPropertyValue);
		}
		else
		{
			return false;
		}
	}

	public final MIRPropertyValue getInstanciatedPropertyValue(String pInstanciatedPropertyValueName)
	{
		if(instanciatedPropertyValues != null)
		{
			return instanciatedPropertyValues.get(pInstanciatedPropertyValueName);
		}
		else
		{
			return null;
		}
	}

	public final Iterator<MIRPropertyValue> getInstanciatedPropertyValueIterator()
	{		
		if(instanciatedPropertyValues != null)
		{
			return instanciatedPropertyValues.iterator();
		}
		else
		{
			return MIRObjectCollections.<MIRPropertyValue>emptySet().iterator();
		}
	}

	public final boolean removeInstanciatedPropertyValue(MIRPropertyValue pInstanciatedPropertyValue)
	{
		if((pInstanciatedPropertyValue != null) && (instanciatedPropertyValues != null))
		{
			// As in the add path, the name is captured first. It is re-applied through _rename
			// after the back-reference is cleared and the collection is possibly reset to null.
			String lName = pInstanciatedPropertyValue.getName();
			if(instanciatedPropertyValues.remove(pInstanciatedPropertyValue))
			{
				pInstanciatedPropertyValue.hasPropertyType = null;
				if(instanciatedPropertyValues.isEmpty())
				{
					instanciatedPropertyValues = null;
				}
				pInstanciatedPropertyValue._rename(lName);
				return true;
			}
		}
		
		return false ;
	}

	public final void removeInstanciatedPropertyValues()
	{
		if(instanciatedPropertyValues != null)
		{
			// Clears every back-reference, then drops the collection as a whole.
			for(MIRPropertyValue lInstanciatedPropertyValue : instanciatedPropertyValues)
				lInstanciatedPropertyValue.hasPropertyType = null;
			instanciatedPropertyValues = null;
		}
	}

	//-----------------------------------------------------
	// Composition: PropertyElementTypeScope
	//-----------------------------------------------------
	
	protected transient MIRPropertyElementTypeScope hasPropertyElementTypeScope = null;
	
	public final void addPropertyElementTypeScope(MIRPropertyElementTypeScope pPropertyElementTypeScope)
	{		
		// A property type belongs to at most one scope. A second call throws CANNOT_ADD_TWICE for
		// the same scope and ALREADY_LINKED for a different one. No name check is made against the
		// scope's other property types.
		if(pPropertyElementTypeScope == null)
		{	
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("PropertyType", "PropertyElementTypeScope"));
		}
		else if(pPropertyElementTypeScope._equals(this))
		{	
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("PropertyType", "PropertyElementTypeScope"));
		}
		else if(hasPropertyElementTypeScope != null)
		{
			if(hasPropertyElementTypeScope._equals(pPropertyElementTypeScope))
			{
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("PropertyType", "PropertyElementTypeScope"));
			}
			else
			{
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("PropertyType", "PropertyElementTypeScope"));
			}
		}
		
		//---------- ADD ELEMENT ----------
		
		hasPropertyElementTypeScope = pPropertyElementTypeScope;   
		// Inserts through the scope's protected collection accessor, reachable within the package.
		// This mirrors the scope's addPropertyType, so either side can create the link.
		hasPropertyElementTypeScope.getPropertyTypeCollection().add(this);		
	}

	public final MIRPropertyElementTypeScope getPropertyElementTypeScope()
	{
		return hasPropertyElementTypeScope;
	}

	public final boolean removePropertyElementTypeScope()
	{
		if(hasPropertyElementTypeScope != null)
		{
			// Mirrors the scope's removePropertyType: removes this object from the scope's
			// collection, resets that collection to null if it empties, then clears the field.
			// Returns false when no scope was linked.
			hasPropertyElementTypeScope.propertyTypes.remove(this);
			if(hasPropertyElementTypeScope.propertyTypes.isEmpty())
			{
				hasPropertyElementTypeScope.propertyTypes = null;
			}
			hasPropertyElementTypeScope = null;
			return true;
		}
		else
		{
			return false;
		}
	}

	//-----------------------------------------------------
	// Composition: TypeValue
	//-----------------------------------------------------
	
	protected transient MIRObjectCollection<MIRTypeValue> typeValues = null;
	
	protected MIRObjectCollection<MIRTypeValue> getTypeValueCollection()
	{
		// Type values are kept in a NAME_VALUE collection, unlike the OBJECT collections used for
		// the other links.
		typeValues = MIRObjectCollections.get(typeValues, MIRSdkCollection.Type.NAME_VALUE);
		return typeValues;
	}
	
	public SortedSet<MIRTypeValue> getTypeValues()
	{
		return MIRObjectCollections.sortedSet(typeValues);
	}
		
	public final void addTypeValue(MIRTypeValue pTypeValue)
	{		
		if(pTypeValue == null)
		{	
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("PropertyType", "TypeValue"));
		}
		else if(pTypeValue._equals(this))
		{	
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("PropertyType", "TypeValue"));
		}
		else if(pTypeValue.hasPropertyType != null)
		{   
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TypeValue", "PropertyType"));
		}
		else if(typeValues != null)
		{   
			// The duplicate and name checks run only when the collection exists, since a null
			// collection has no names to collide with. A collision throws NAME_COLLISION naming
			// this path and the value's path.
			if(typeValues.contains(pTypeValue))
			{   
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("PropertyType", "TypeValue"));
			}
			else if(!_allowName(typeValues, pTypeValue))
			{   
				throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("PropertyType", getPath(), "TypeValue", "NameValue", pTypeValue.getPath()));
			}
		}

		//---------- INSTALL LINK ----------

		getTypeValueCollection().add(pTypeValue);
		pTypeValue.hasPropertyType = this;
	}

	/**
	 * Used to add the element with a new name if its name collides
	 * with one already in the collection.
	 * 
	 * @param pTypeValue the object to add
	 * @return <code>true</code> if the object has been added with a new name.
	 */
	public final boolean addTypeValueUniqueName(MIRTypeValue pTypeValue)
	{
		// Uses '/' as the default separator for the generated name.
		return addTypeValueUniqueName(pTypeValue, '/');
	}

	/**
	 * Used to add the element with a new name if its name collides
	 * with one already in the collection.
	 * 
	 * @param pTypeValue the object to add
	 * @param pSeparator the separator used when building the unique name.
	 * @return <code>true</code> if the object has been added with a new name.
	 */
	public final boolean addTypeValueUniqueName(MIRTypeValue pTypeValue, char pSeparator)
	{	   
		if(pTypeValue == null)
		{	
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("PropertyType", "TypeValue"));
		}
		else if(pTypeValue._equals(this))
		{	
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("PropertyType", "TypeValue"));
		}
		else if(pTypeValue.hasPropertyType != null)
		{   
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TypeValue", "PropertyType"));
		}

		//---------- RENAME ----------

		boolean rename = false;

		// Same checks as addTypeValue except the collision. Instead of throwing, a colliding value
		// gets a unique name from _setUniqueName with the separator and rename becomes true. A
		// value whose name is free, or any value added while the collection is null, returns
		// false.
		if(typeValues != null)
		{
			if(typeValues.contains(pTypeValue))
			{   
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("PropertyType", "TypeValue"));
			}
			else if(!_allowName(typeValues, pTypeValue))
			{   
				String lNewName = pTypeValue._setUniqueName(typeValues, pSeparator);
				// The rename happens before the link is installed, so the value is added already
				// carrying its new name.
				pTypeValue._rename(lNewName);
				rename = true;
			}
		}

		//---------- INSTALL LINK ----------
		
		getTypeValueCollection().add(pTypeValue);
		pTypeValue.hasPropertyType = this;

		//---------- RESULT ----------

		return rename;
	}

	public final int getTypeValueCount()
	{

		if(typeValues != null)
		{
			return typeValues.size();
		}		
		else
		{
			return 0;
		}
	}

	public final boolean containsTypeValue(MIRTypeValue pTypeValue)
	{
		if((pTypeValue != null) && (typeValues != null))
		{
			return typeValues.contains(pTypeValue);
		}
		else
		{
			return false;
		}
	}

	public final MIRTypeValue getTypeValue(String pTypeValueName)
	{
		if(typeValues != null)
		{
			return typeValues.get(pTypeValueName);
		}
		else
		{
			return null;
		}
	}

	public final Iterator<MIRTypeValue> getTypeValueIterator()
	{		
		if(typeValues != null)
		{
			return typeValues.iterator();
		}
		else
		{
			return MIRObjectCollections.<MIRTypeValue>emptySet().iterator();
		}
	}

	public final List<MIRTypeValue> getTypeValueByPosition()
	{		
		if(typeValues != null)
		{
			// A fresh ArrayList is sorted by MIRTypeValue.ByPosition, so reordering the returned
			// list leaves the collection unchanged.
			final List<MIRTypeValue> lList = new ArrayList<MIRTypeValue>();
			lList.addAll(typeValues.values());
			MIRObjectCollections.sort(lList, MIRTypeValue.ByPosition);
			return lList;
		}
		else
		{
			return MIRObjectCollections.<MIRTypeValue>emptyList();
		}
	}

	public final boolean removeTypeValue(MIRTypeValue pTypeValue)
	{
		if((pTypeValue != null) && (typeValues != null))
		{
			if(typeValues.remove(pTypeValue))
			{
				pTypeValue.hasPropertyType = null;
				if(typeValues.isEmpty())
				{
					// Back to null once empty, which the count, contains, lookup and iterator
					// methods treat as having no type values.
					typeValues = null;
				}
				return true;
			}
		}
		
		return false ;
	}

	public final void removeTypeValues()
	{
		if(typeValues != null)
		{
			// Clears each back-reference, then drops the collection whole instead of removing
			// entries while iterating.
			for(final MIRTypeValue lTypeValue : typeValues)
				lTypeValue.hasPropertyType = null;
			typeValues = null;
		}
	}

	//-----------------------------------------------------
	
	//-----------------------------------------------------
	// MOF info

	private static MIRMetaClass metaClass = staticGetMetaClass();

	public static MIRMetaClass staticGetMetaClass()
	{
		if(metaClass == null)
		{
					// Built once through the static field initializer. The attribute defaults
					// (empty strings, (short)0 and "USER") match the field initializers and setter
					// fallbacks, and the three links are registered alongside.
					metaClass = new MIRMetaClass(MIRModelObject.staticGetMetaClass(), MIRElementType.PROPERTY_TYPE, "PropertyType", false);
					new MIRMetaAttribute(metaClass, (short)244,"InitialValue", "java.lang.String", null,               "");
					new MIRMetaAttribute(metaClass, (short)243,"DataType", "java.lang.String", null,                  "");
					new MIRMetaAttribute(metaClass, (short)142,"Position", "java.lang.Short", null,                   (short)0);
					new MIRMetaAttribute(metaClass, (short)143,"Usage", "java.lang.String", null,                     "USER");
					new MIRMetaAttribute(metaClass, (short)141,"Group", "java.lang.String", null,                     "");
		   new MIRMetaLink(metaClass, (short)221,"InstanciatedPropertyValue", false,                      (byte)1,(short)71  , (short)222);
		   new MIRMetaLink(metaClass, (short)220,"PropertyElementTypeScope", true,                        (byte)2,(short)69  , (short)218);
		   new MIRMetaLink(metaClass, (short)379,"TypeValue", false,                                      (byte)3,(short)7   , (short)380);
		}
		
		return metaClass;
	}

	@Override
	public MIRMetaClass getMetaClass()
	{
		return MIRPropertyType.staticGetMetaClass();
	}

	//-----------------------------------------------------
	// PROTECTED 
	//-----------------------------------------------------

	protected static final Comparator<MIRPropertyType> ByPosition = new Comparator<MIRPropertyType>()
	{
		public int compare(MIRPropertyType pE1, MIRPropertyType pE2)
		{
			// Subtracting two shorts cannot overflow an int, so the sign is reliable: positions 3
			// and 7 give -4, and the first sorts earlier. Equal positions give 0.
			int oD = pE1.getPosition() - pE2.getPosition(); 
			if (oD != 0) {
				return oD; 
			} 
			else {
				return oD; 
			}
		}
	};

	//------------------------------------------------
	// Comparators
	
	public static class MIRPropertyTypeComparator implements Comparator<MIRPropertyType>
	{	
		/**
		 * A key is compared only when every earlier key ties. Usage, group and name compare as
		 * strings; scope and position compare by subtracting shorts, which cannot overflow. Both
		 * property types must have a scope linked, because getScope is called on it
		 * unconditionally.
		 */
		public int compare(MIRPropertyType p1, MIRPropertyType p2)
		{
			//trier par :
			// Usage, objectScope, Group, Position, Name
			int oD = p1.getUsage().compareTo(p2.getUsage());
			if(oD != 0) return oD;
			oD = p1.getPropertyElementTypeScope().getScope() - p2.getPropertyElementTypeScope().getScope();
			if(oD != 0) return oD;
			oD = p1.getGroup().compareTo(p2.getGroup());
			if(oD != 0) return oD;
			oD = p1.getPosition() - p2.getPosition();
			if(oD != 0) return oD;
			oD = p1.getName().compareTo(p2.getName());
			return oD;
		}
	}
		
	//------------------------------------------------
	// Convenience methods
	
	public String getFullName() {
		// Joins the parts with dots, skipping empty ones, and skips the usage when it is "USER".
		// Usage "USER", group "G", name "N" gives "G.N". Usage "X", empty group, name "N" gives
		// "X.N". Empty usage and group give just "N".
		StringBuilder result = new StringBuilder();
		if (aUsage.equals("USER")) {
			if (aGroup.length() != 0) {
				result.append(aGroup);	result.append(".");
			}
		} else {
			if (aUsage.length() != 0) {
				result.append(aUsage);	result.append(".");
			}
			if (aGroup.length() != 0) {
				result.append(aGroup);	result.append(".");
			}
		}
		// The name comes from the base class field aName, not from getName.
		result.append(this.aName);
		return result.toString();
	}
	
	
	//-----------------------------------------------------
	// Internal : Rename methods

	@Override
	protected void _rename(String pName)
	{
		//Name
		if(hasPropertyElementTypeScope != null)
		{
			// The owning scope's collection is told of the new name before the base rename runs;
			// without a scope only the base rename happens.
			hasPropertyElementTypeScope.propertyTypes.rename(this, pName);
		}			
	
		super._rename(pName);
	}

	
}
