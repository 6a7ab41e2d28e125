/*
 * Models a derived data type. It holds string and boolean facets such as bounds, pattern and
 * initial value, plus single links to an array element type, a conceptual domain, the concrete
 * type it derives from and an identity. It also owns a name-keyed collection of type values. Each
 * single link stores a reference here and registers this object on the other side, after the add
 * method has rejected null, self and repeated links. The type value collection stays null while
 * empty, and every reader treats null as empty. Renames are pushed into every collection that
 * holds this object by name.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

/**
	Java class file for DerivedType
*/
public class MIRDerivedType extends MIRConcreteType
{
	public MIRDerivedType() {super();}	

	public MIRDerivedType(MIRDerivedType object)
	{
		super();
		setFrom(object);
	}

	//@see MITI.sdk.MIR_Object#clone
	@Override
	public Object clone()
	{
		return new MIRDerivedType(this);
	}

	//@see MITI.sdk.MIR_Object#getElementType
	@Override
	public short getElementType()
	{
		return MIRElementType.DERIVED_TYPE;
	}

	//@see MITI.sdk.MIR_Object#setFrom(final MIR_Object )
	@Override
	public void setFrom(final MIR_Object object)
	{
		// After the superclass part, this method copies the facets and re-creates the type values
		// and identity as new objects. It does not itself set the array, conceptual domain or
		// derived-from links.
		super.setFrom(object);

		// Only a DerivedType source carries these fields; for any other element type only the
		// superclass part is copied.
		if (!object.isInstanceOf(MIRElementType.DERIVED_TYPE))
			return;

		// Populate the class
		setInitialValue(((MIRDerivedType)object).getInitialValue());
		setLowerBound(((MIRDerivedType)object).getLowerBound());
		setLowerBoundExclusive(((MIRDerivedType)object).getLowerBoundExclusive());
		setNativeLogicalDataType(((MIRDerivedType)object).getNativeLogicalDataType());
		setPattern(((MIRDerivedType)object).getPattern());
		setUpperBound(((MIRDerivedType)object).getUpperBound());
		setUpperBoundExclusive(((MIRDerivedType)object).getUpperBoundExclusive());
		setUserDataType(((MIRDerivedType)object).getUserDataType());
		setUserDefined(((MIRDerivedType)object).getUserDefined());

		// 1 to many
		if (((MIRDerivedType)object).getTypeValueCount() > 0)
		{
			// Each source type value is copied with the MIRTypeValue copy constructor because
			// addTypeValue refuses a value already linked to another derived type. The identity
			// after the loop is copied for the same reason, since addIdentity refuses one that is
			// already owned.
			Iterator iterator = ((MIRDerivedType)object).getTypeValueIterator();
			while (iterator.hasNext())
				addTypeValue(new MIRTypeValue((MIRTypeValue)iterator.next()));
		}

		// 1 to 1
		if (((MIRDerivedType)object).getIdentity() != null) addIdentity(new MIRIdentity(((MIRDerivedType)object).getIdentity()));
	}

	@Override
	public MIRObject getParent()
	{
		// When a conceptual domain is set, it wins as parent over whatever the superclass reports.
		if (hasConceptualDomain != null)
			return hasConceptualDomain;
		
		return super.getParent();
	}

	@Override
	public int getParentCount()
	{
		// Adds one for the conceptual domain. With a domain set and a superclass count of 1, the
		// result is 2.
		int count = 0;
		if (hasConceptualDomain != null) count++;
		return count + super.getParentCount();
	}	

	protected transient String aInitialValue = "";

	/**
	 * String facets are never null: each setter maps null to the empty string. For example,
	 * setInitialValue(null) followed by getInitialValue() yields "".
	 */
	public final void setInitialValue(final String value)
	{
		if (value == null)
			aInitialValue = "";
		else
			aInitialValue = value;
	}

	@Override
	public final String getInitialValue()
	{
		return aInitialValue;
	}

	protected transient String aLowerBound = "";

	public final void setLowerBound(final String value)
	{
		if (value == null)
			aLowerBound = "";
		else
			aLowerBound = value;
	}

	@Override
	public final String getLowerBound()
	{
		return aLowerBound;
	}

	/**
	 * Boolean facets start as false, matching the defaults declared for them in
	 * staticGetMetaClass.
	 */
	protected transient boolean aLowerBoundExclusive = false;

	public final void setLowerBoundExclusive(final boolean value)
	{
		aLowerBoundExclusive = value;
	}

	public final boolean getLowerBoundExclusive()
	{
		return aLowerBoundExclusive;
	}

	protected transient String aNativeLogicalDataType = "";

	public final void setNativeLogicalDataType(final String value)
	{
		if (value == null)
			aNativeLogicalDataType = "";
		else
			aNativeLogicalDataType = value;
	}

	@Override
	public final String getNativeLogicalDataType()
	{
		return aNativeLogicalDataType;
	}

	protected transient String aPattern = "";

	public final void setPattern(final String value)
	{
		if (value == null)
			aPattern = "";
		else
			aPattern = value;
	}

	public final String getPattern()
	{
		return aPattern;
	}

	protected transient String aUpperBound = "";

	public final void setUpperBound(final String value)
	{
		if (value == null)
			aUpperBound = "";
		else
			aUpperBound = value;
	}

	@Override
	public final String getUpperBound()
	{
		return aUpperBound;
	}

	protected transient boolean aUpperBoundExclusive = false;

	public final void setUpperBoundExclusive(final boolean value)
	{
		aUpperBoundExclusive = value;
	}

	public final boolean getUpperBoundExclusive()
	{
		return aUpperBoundExclusive;
	}

	protected transient boolean aUserDataType = false;

	public final void setUserDataType(final boolean value)
	{
		aUserDataType = value;
	}

	@Override
	public final boolean getUserDataType()
	{
		return aUserDataType;
	}

	protected transient boolean aUserDefined = false;

	public final void setUserDefined(final boolean value)
	{
		aUserDefined = value;
	}

	@Override
	public final boolean getUserDefined()
	{
		return aUserDefined;
	}

	/**
	 * Single link to the type this one is an array of. The target type lists this object in its
	 * arrayTypeOfDerivedTypes collection.
	 */
	protected transient MIRType hasArrayOfType = null;

	public final void addArrayOfType(final MIRType value)
	{
		if (value == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"DerivedType", "ArrayOfType"}));
		
		if (value._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"DerivedType", "ArrayOfType"}));

		// Object cannot be added twice
		if (hasArrayOfType != null)
		{
			// Value already added
			if (hasArrayOfType._equals(value))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"DerivedType", "ArrayOfType"}));
			
			// Another object exists
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"DerivedType", "ArrayOfType"}));
		}
		
		// Both sides are written only after every check has passed, so a rejected call changes
		// neither object.
		hasArrayOfType = value;	
		value.getArrayTypeOfDerivedTypeCollection().add(this);
	}

	// Can return null
	public final MIRType getArrayOfType()
	{
		return hasArrayOfType;
	}

	public final boolean removeArrayOfType()
	{
		boolean removed = false;
		if (hasArrayOfType != null)
		{
			// The collection exists because addArrayOfType filled it. Once emptied it is reset to
			// null, matching a type that never had array derived types.
			hasArrayOfType.arrayTypeOfDerivedTypes.remove(this);

			// Collection is empty
			if (hasArrayOfType.arrayTypeOfDerivedTypes.isEmpty())
				hasArrayOfType.arrayTypeOfDerivedTypes = null;
			
			// Remove backward reference
			hasArrayOfType = null;
			removed = true;
		}
		return removed;
	}

	/**
	 * Besides being a link, the conceptual domain is also what getParent returns when it is set.
	 */
	protected transient MIRConceptualDomain hasConceptualDomain = null;

	public final void addConceptualDomain(final MIRConceptualDomain value)
	{
		if (value == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"DerivedType", "ConceptualDomain"}));
		
		if (value._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"DerivedType", "ConceptualDomain"}));

		// Object cannot be added twice
		if (hasConceptualDomain != null)
		{
			// Value already added
			if (hasConceptualDomain._equals(value))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"DerivedType", "ConceptualDomain"}));
			
			// Another object exists
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"DerivedType", "ConceptualDomain"}));
		}
		
		// Check if the name is already used in a conflicting elementType
		if (value.derivedTypes != null && !value._allowName(value.derivedTypes, this))
			throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage(new Object[]{"ConceptualDomain", value.getPath(), "DerivedType", "Object", getName()}));		

		
		// This point is reached only after the name check above. If the domain already holds
		// derived types, this object's name must be allowed among them or NAME_COLLISION is
		// thrown; a domain with no collection yet accepts any name.
		hasConceptualDomain = value;	
		value.getDerivedTypeCollection().add(this);
	}

	// Can return null
	public final MIRConceptualDomain getConceptualDomain()
	{
		return hasConceptualDomain;
	}

	public final boolean removeConceptualDomain()
	{
		boolean removed = false;
		if (hasConceptualDomain != null)
		{
			hasConceptualDomain.derivedTypes.remove(this);

			// Collection is empty
			if (hasConceptualDomain.derivedTypes.isEmpty())
				hasConceptualDomain.derivedTypes = null;
			
			// Remove backward reference
			hasConceptualDomain = null;
			removed = true;
		}
		return removed;
	}

	/**
	 * Link to the concrete type this one derives from. That type records this object in its own
	 * derivedTypes collection, which is a separate collection from the conceptual domain's field
	 * of the same name.
	 */
	protected transient MIRConcreteType hasDerivedFromConcreteType = null;

	public final void addDerivedFromConcreteType(final MIRConcreteType value)
	{
		if (value == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"DerivedType", "DerivedFromConcreteType"}));
		
		if (value._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"DerivedType", "DerivedFromConcreteType"}));

		// Object cannot be added twice
		if (hasDerivedFromConcreteType != null)
		{
			// Value already added
			if (hasDerivedFromConcreteType._equals(value))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"DerivedType", "DerivedFromConcreteType"}));
			
			// Another object exists
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"DerivedType", "DerivedFromConcreteType"}));
		}
		
		hasDerivedFromConcreteType = value;	
		value.getDerivedTypeCollection().add(this);
	}

	// Can return null
	public final MIRConcreteType getDerivedFromConcreteType()
	{
		return hasDerivedFromConcreteType;
	}

	public final boolean removeDerivedFromConcreteType()
	{
		boolean removed = false;
		if (hasDerivedFromConcreteType != null)
		{
			hasDerivedFromConcreteType.derivedTypes.remove(this);

			// Collection is empty
			if (hasDerivedFromConcreteType.derivedTypes.isEmpty())
				hasDerivedFromConcreteType.derivedTypes = null;
			
			// Remove backward reference
			hasDerivedFromConcreteType = null;
			removed = true;
		}
		return removed;
	}

	/**
	 * A one-to-one link. Unlike the other links, the identity keeps a direct back reference in
	 * hasDerivedType instead of a collection.
	 */
	protected transient MIRIdentity hasIdentity = null;

	public final void addIdentity(final MIRIdentity value)
	{
		if (value == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"DerivedType", "Identity"}));
		
		if (value._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"DerivedType", "Identity"}));

		// Object cannot be added twice
		if (hasIdentity != null)
		{
			// Value already added
			if (hasIdentity._equals(value))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"DerivedType", "Identity"}));
			
			// Another object exists
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"DerivedType", "Identity"}));
		}
		
		// An identity already owned by another derived type is refused, so an identity belongs to
		// at most one.
		if (value.hasDerivedType != null)
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Identity", "DerivedType"}));
		
		hasIdentity = value;	
		value.hasDerivedType = this;
	}

	// Can return null
	public final MIRIdentity getIdentity()
	{
		return hasIdentity;
	}

	public final boolean removeIdentity()
	{
		boolean removed = false;
		if (hasIdentity != null)
		{
			
			// Remove backward reference
			hasIdentity.hasDerivedType = null;
			hasIdentity = null;
			removed = true;
		}
		return removed;
	}

	/**
	 * Name-keyed collection of owned type values. It is null until the first add and is reset to
	 * null when the last value is removed.
	 */
	protected transient MIRObjectCollection<MIRTypeValue> typeValues = null;

	protected MIRObjectCollection<MIRTypeValue> getTypeValueCollection()
	{
		// The result of MIRObjectCollections.get is stored back in the field, so later callers see
		// the same collection.
		typeValues = MIRObjectCollections.get(typeValues, MIRSdkCollection.Type.NAME_VALUE);
		return typeValues;
	}	

	@Override
	public SortedSet<MIRTypeValue> getTypeValues()
	{
		// Passes the field as it is, which is null when there are no type values.
		return MIRObjectCollections.sortedSet(typeValues);
	}

	public final void addTypeValue(final MIRTypeValue value)
	{
		if (value == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"DerivedType", "TypeValue"}));
		
		if (value._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"DerivedType", "TypeValue"}));
		
		// A type value may belong to only one derived type at a time.
		if (value.hasDerivedType != null)
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"TypeValue", "DerivedType"}));

		// Check for collision only  if the collection is not empty
		if (typeValues != null)
		{
			// The duplicate and name checks run only when values already exist; the first value
			// added skips them.
			if (typeValues.contains(value))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"DerivedType", "TypeValue"}));
			
			// Check for a name collision
			if (!_allowName(typeValues, value))
				throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage(new Object[]{"DerivedType", getPath(), "TypeValue", "NameValue", value.getPath()}));
		}
		
		// Create the multi-valued collection and add the value
		getTypeValueCollection().add(value);
		// The back reference is set after the value is in the collection, so both sides agree once
		// the call returns.
		value.hasDerivedType = this;
	}

	public final boolean addTypeValueUniqueName(final MIRTypeValue value)
	{
		// Uses '/' as the separator for a generated unique name.
		return addTypeValueUniqueName(value, '/');
	}

	public final boolean addTypeValueUniqueName(final MIRTypeValue value, char separator)
	{
		if (value == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"DerivedType", "TypeValue"}));
		
		if (value._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"DerivedType", "TypeValue"}));
		
		if (value.hasDerivedType != null)
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"TypeValue", "DerivedType"}));

		// If renamed
		boolean renamed = false;

		// Check for collision only  if the collection is not empty
		if (typeValues != null)
		{
			// Do not change the name if already in the list
			if (typeValues.contains(value))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"DerivedType", "TypeValue"}));
			
			// Check for a collision and set a unique name
			if (!_allowName(typeValues, value))
			{
				// On a name collision the value is given a new name from _setUniqueName and
				// renamed, instead of throwing as addTypeValue does. The return value reports
				// this, so it is false for the first value ever added, because no collection
				// exists yet to collide with.
				String name = value._setUniqueName(typeValues, separator);
				value._rename(name);
				renamed = true;
			}
			
		}
		// Create the multi-valued collection and add the value
		getTypeValueCollection().add(value);
		value.hasDerivedType = this;
		return renamed;
	}

	@Override
	public final int getTypeValueCount()
	{
		// Returns 0 while the collection is null, that is, before any add or after the last
		// removal.
		if (typeValues != null)
			return typeValues.size();
		return 0;
	}

	@Override
	public final boolean containsTypeValue(final MIRTypeValue value)
	{
		// Returns false for a null value or an empty derived type without touching the collection.
		if (value == null || typeValues == null)
			return false;
		
		return typeValues.contains(value);
	}

	/**
		Retrieve the object in the collection having this name.
	*/
	@Override
	public final MIRTypeValue getTypeValue(final String name)
	{
		MIRTypeValue result = null;
		// The result stays null when there is no collection or no value has that name.
		if (typeValues != null)
			result = typeValues.get(name);
		return result;
	}

	/**
		Retrieve an iterator on the collection.
	*/
	@Override
	public final Iterator<MIRTypeValue> getTypeValueIterator()
	{
		if (typeValues != null)
			return typeValues.iterator();
		// Never returns null: with no values it iterates an empty set.
		return MIRObjectCollections.<MIRTypeValue>emptySet().iterator();
	}

	/**
		Sort the list using the Position field
	*/
	@Override
	public final List<MIRTypeValue> getTypeValueByPosition()
	{
		if (typeValues != null)
		{
			// Copies the values into a new list before sorting with MIRTypeValue.ByPosition, so
			// the order inside the stored collection is untouched. With no values, an empty list
			// is returned instead.
			List<MIRTypeValue> list = new ArrayList<MIRTypeValue>();
			list.addAll(typeValues.values());
			MIRObjectCollections.sort(list, MIRTypeValue.ByPosition);
			return list;
		}
		return MIRObjectCollections.<MIRTypeValue>emptyList();
	}

	public final boolean removeTypeValue(final MIRTypeValue value)
	{
		// Short-circuits to false for null, for a derived type with no values, or when the value
		// was not in the collection. Only a real removal goes on to clear the back reference.
		if (value == null || typeValues == null || !typeValues.remove(value))
			return false;
		
		// Clearing the back reference lets the value be added to another derived type. An emptied
		// collection then returns to null so that counting and iteration treat it as absent.
		value.hasDerivedType = null;
		
		// Collection is empty
		if (typeValues.isEmpty())
			typeValues = null;
	
		return true;
	}

	public final void removeTypeValues()
	{
		// Clears each value's back reference before dropping the collection, so every value is
		// free to be linked elsewhere.
		if (typeValues != null)
		{
			// Remove backward references
			for (Iterator<MIRTypeValue> iterator = typeValues.iterator(); iterator.hasNext(); )
				iterator.next().hasDerivedType = null;
			
			// Destroy the collection
			typeValues = null;
		}		
	}

	/** @see MIRObject#staticGetMetaClass */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/** Create the Meta-Model meta-classes for this class. */
	public static MIRMetaClass staticGetMetaClass()
	{
		// The static field initializer calls this once when the class loads; later calls return
		// the cached meta-class.
		if (metaClass != null)
			return metaClass;

		// Built on the MIRConcreteType meta-class. The MIRMetaAttribute and MIRMetaLink objects
		// below take metaClass as their first argument and are not stored here.
		metaClass         = new MIRMetaClass(MIRConcreteType.staticGetMetaClass(), MIRElementType.DERIVED_TYPE, "DerivedType", false);

		// Attributes
		new MIRMetaAttribute(metaClass, (short) 54, "InitialValue", String.class.getName(), null, "");
		new MIRMetaAttribute(metaClass, (short) 55, "LowerBound", String.class.getName(), null, "");
		new MIRMetaAttribute(metaClass, (short) 318, "LowerBoundExclusive", Boolean.class.getName(), null, false);
		new MIRMetaAttribute(metaClass, (short) 57, "UpperBound", String.class.getName(), null, "");
		new MIRMetaAttribute(metaClass, (short) 319, "UpperBoundExclusive", Boolean.class.getName(), null, false);
		new MIRMetaAttribute(metaClass, (short) 58, "UserDefined", Boolean.class.getName(), null, false);
		new MIRMetaAttribute(metaClass, (short) 195, "UserDataType", Boolean.class.getName(), null, false);
		new MIRMetaAttribute(metaClass, (short) 204, "NativeLogicalDataType", String.class.getName(), null, "");
		new MIRMetaAttribute(metaClass, (short) 320, "Pattern", String.class.getName(), null, "");

		// Links
		new MIRMetaLink(metaClass, (short) 1118, "ArrayOfType", true, (byte) 1, (short) 3, (short) 1119);
		new MIRMetaLink(metaClass, (short) 552, "ConceptualDomain", true, (byte) 2, (short) 205, (short) 551);
		new MIRMetaLink(metaClass, (short) 84, "DerivedFromConcreteType", true, (byte) 1, (short) 50, (short) 74);
		new MIRMetaLink(metaClass, (short) 382, "Identity", true, (byte) 3, (short) 154, (short) 384);
		new MIRMetaLink(metaClass, (short) 85, "TypeValue", false, (byte) 3, (short) 7, (short) 256);

		return metaClass;
	}

	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }


	@Override
	protected boolean _isValidName()
	{
		// A derived type inside a conceptual domain must also have a name that the domain allows
		// among its derived types before the superclass checks apply.
		if (hasConceptualDomain != null && !hasConceptualDomain._allowName(hasConceptualDomain.derivedTypes, this))
			return false;
		
		return super._isValidName();
	}

	/**
		 MIROBject::rename
	*/
	@Override
	protected void _rename(String name)
	{
		// Each linked object keeps this type in a collection that supports renaming in place, so
		// every entry follows the new name along with super._rename.
		if (hasArrayOfType != null) hasArrayOfType.arrayTypeOfDerivedTypes.rename(this, name);
		if (hasConceptualDomain != null) hasConceptualDomain.derivedTypes.rename(this, name);
		if (hasDerivedFromConcreteType != null) hasDerivedFromConcreteType.derivedTypes.rename(this, name);

		super._rename(name);
	}
}
