package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * ConcreteType is an abstract metamodel element for types that carry a data type,
 * a length, a native data type and a scale, and from which derived types can be built.
 *
 * @see MIRType
 * @see MIRDerivedType
 */
public abstract class MIRConcreteType extends MIRType {
	@Override
	public short getElementType() {
		// This is the same code that setFrom tests with isInstanceOf and that the metaclass below
		// is registered under. All three must stay equal.
		return MIRElementType.CONCRETE_TYPE;
	}

	/* ---------------- ConcreteType -------------- */
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
		// Copies the four attributes only when the source is itself a ConcreteType (element type
		// 50). For any other source, only the superclass attributes change. Derived type links are
		// never copied.
		if(source.isInstanceOf(MIRElementType.CONCRETE_TYPE)) {
			setDataType(((MIRConcreteType)source).getDataType());
			setLength(((MIRConcreteType)source).getLength());
			setNativeDataType(((MIRConcreteType)source).getNativeDataType());
			setScale(((MIRConcreteType)source).getScale());
		}
	}

/* -------------- Attribute: DataType -------------- */

	protected transient String aDataType = "";

	/**
	 * Sets the value of the DataType attribute.
	 * A null value is replaced with an empty string.
	 *
	 * @param value The new value.
	 */
	public final void setDataType(String value) {
		// Null is stored as "", so getDataType never returns null. This matches the "" default
		// registered for DataType in the metaclass.
		if (value == null)
			aDataType = "";
		else
			aDataType = value;
	}

	/**
	 * Returns the value of the DataType attribute.
	 *
	 * @return The value of the DataType attribute.
	 */
	@Override
	public String getDataType() {
		return aDataType;
	}


/* -------------- Attribute: Length -------------- */

	protected transient int aLength = 0;

	/**
	 * Sets the value of the Length attribute.
	 *
	 * @param value The new value.
	 */
	public final void setLength(int value) {
		aLength = value;
	}

	/**
	 * Returns the value of the Length attribute.
	 *
	 * @return The value of the Length attribute.
	 */
	@Override
	public int getLength() {
		return aLength;
	}


/* -------------- Attribute: NativeDataType -------------- */

	protected transient String aNativeDataType = "";

	/**
	 * Sets the value of the NativeDataType attribute.
	 * A null value is replaced with an empty string.
	 *
	 * @param value The new value.
	 */
	public final void setNativeDataType(String value) {
		// Same normalization as DataType: getNativeDataType never returns null.
		if (value == null)
			aNativeDataType = "";
		else
			aNativeDataType = value;
	}

	/**
	 * Returns the value of the NativeDataType attribute.
	 *
	 * @return The value of the NativeDataType attribute.
	 */
	@Override
	public String getNativeDataType() {
		return aNativeDataType;
	}


/* -------------- Attribute: Scale -------------- */

	protected transient int aScale = 0;

	/**
	 * Sets the value of the Scale attribute.
	 *
	 * @param value The new value.
	 */
	public final void setScale(int value) {
		aScale = value;
	}

	/**
	 * Returns the value of the Scale attribute.
	 *
	 * @return The value of the Scale attribute.
	 */
	@Override
	public int getScale() {
		return aScale;
	}


/* -------------- Array: DerivedType -------------- */

	protected transient MIRObjectCollection<MIRDerivedType> derivedTypes = null;

	protected MIRObjectCollection<MIRDerivedType> getDerivedTypeCollection() {
		// The collection is created only on first add. While there are no derived types the field
		// stays null, and every reader below handles that null case.
		derivedTypes = MIRObjectCollections.get(derivedTypes,MIRSdkCollection.Type.OBJECT);
		return derivedTypes;
	}

	/**
	 * Returns the complete DerivedType array.
	 *
	 * @return The DerivedType array.
	 */
	public SortedSet<MIRDerivedType> getDerivedTypes() {
		return MIRObjectCollections.sortedSet(derivedTypes);
	}

	/**
	 * Adds an element to the DerivedType array.
	 *
	 * @param value The element to add.
	 * @exception IllegalArgumentException Trying to add an invalid or already existing object.
	 */
	public final void addDerivedType(MIRDerivedType value) {
		if(value == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"ConcreteType", "DerivedType"}));
		if(value._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"ConcreteType", "DerivedType"}));
		// A derived type belongs to at most one concrete type through its single back-reference.
		// It must be removed from its current owner before it can be added here.
		if(value.hasDerivedFromConcreteType != null)
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"DerivedType", "DerivedFromConcreteType"}));
		// Tests the field directly, so a failed duplicate check does not create an empty
		// collection.
		if(derivedTypes != null && derivedTypes.contains(value))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"ConcreteType", "DerivedType"}));

		// The collection and the back-reference are set together. Every remove path clears both,
		// so they always agree.
		getDerivedTypeCollection().add(value);
		value.hasDerivedFromConcreteType = this;
	}

	/**
	 * Returns the number of elements in the DerivedType array.
	 * @return The number of elements in the DerivedType array.
	 */
	public final int getDerivedTypeCount() {
		if (derivedTypes != null)
			return derivedTypes.size();
		else
			return 0;
	}

	/**
	 * Determines if the array contains a specified element.
	 *
	 * @param value The value to search for.
	 * @return True if the specified value is found in the array.
	 */
	public final boolean containsDerivedType(MIRDerivedType value) {
		if (value != null && derivedTypes != null)
			return derivedTypes.contains(value);
		return false;
	}

	/**
	 * Finds a specified element in the DerivedType array.
	 *
	 * @param key The element key to search for.
	 * @return The found element or null.
	 */
	public final MIRDerivedType getDerivedType(String key) {
		if (derivedTypes != null)
			return derivedTypes.get(key);
		return null;
	}

	/**
	 * Returns an Iterator of the DerivedType array.
	 *
	 * @return An Iterator of the DerivedType array.
	 */
	public final Iterator<MIRDerivedType> getDerivedTypeIterator() {
		if(derivedTypes != null)
			return derivedTypes.iterator();
		return MIRObjectCollections.emptySet().iterator();
	}

	/**
	 * Removes an element from the DerivedType array.
	 *
	 * @param value The element to remove.
	 * @return True if the specified value was successfully removed from the array.
	 */
	public final boolean removeDerivedType(MIRDerivedType value) {
		if (value != null && derivedTypes != null) {
			if(derivedTypes.remove(value)) {
				value.hasDerivedFromConcreteType = null;
				// Drops the emptied collection, restoring the rule that an empty array is held as
				// null.
				if (derivedTypes.isEmpty())
					derivedTypes = null;
				return true;
			}
		}
		return false;
	}

	/**
	 * Removes all elements from the DerivedType array.
	 */
	public final void removeDerivedTypes() {
		if (derivedTypes != null) {
			// Clears every back-reference before dropping the collection, so no derived type is
			// left pointing at this type.
			Iterator<MIRDerivedType> it = derivedTypes.iterator();
			while(it.hasNext()) {
				MIRDerivedType value = it.next();
				value.hasDerivedFromConcreteType = null;
			}
			derivedTypes = null;
		}
	}


	/**
	 * Built during class initialization. The null check makes every later call return this same
	 * instance.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRType.staticGetMetaClass(), MIRElementType.CONCRETE_TYPE, "ConcreteType", true);
			// Each attribute default here equals the field's initial value: "" for strings, 0 for
			// Length and Scale.
			new MIRMetaAttribute(metaClass, (short) 165, "DataType", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 166, "Length", "java.lang.Integer", null, 0);
			new MIRMetaAttribute(metaClass, (short) 167, "Scale", "java.lang.Integer", null, 0);
			new MIRMetaAttribute(metaClass, (short) 56, "NativeDataType", "java.lang.String", null, "");
			new MIRMetaLink(metaClass, (short) 74, "DerivedType", false, (byte) 0, (short) 5, (short) 84);
		}
		return metaClass;
	}

	@Override
	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}



}
