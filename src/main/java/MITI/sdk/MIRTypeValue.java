/*
 * Models a typed value with a numeric position and a string value, owned by at most one business
 * rule, derived type or property type, and optionally tied to a term. Each link is kept on both
 * sides: add methods set the field here and put this object into the owner's typeValues
 * collection, and remove methods undo both and drop an emptied collection. A change of value is
 * checked against each owner's collection through _isValidName and then re-keyed through _rename,
 * so the value acts as this object's key there. A lazily built static metaclass describes the
 * attributes and links.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

import java.util.Comparator;

/**
 * The TypeValue Class
 */
public class MIRTypeValue extends MIRModelObject
{
	public MIRTypeValue()
	{
		super();
	}

	/**
	 * Starts with none of this class's links set and copies state from source through setFrom,
	 * which in this class adds only position and value.
	 */
	public MIRTypeValue(MIRTypeValue source)
	{
		super();
		setFrom(source);
	}

	@Override
	public Object clone()
	{
		// Cloning goes through the copy constructor, so the clone gets position and value but none
		// of the four links declared in this class.
		return new MIRTypeValue(this);
	}

	@Override
	public short getElementType()
	{
		return MIRElementType.TYPE_VALUE;
	}

	@Override
	public void setFrom(MIR_Object source)
	{
		// Superclass state is copied first; position and value are copied only when the source is
		// a type value, so any other element type leaves them as they were.
		super.setFrom(source);
		if (source.isInstanceOf(MIRElementType.TYPE_VALUE)) {
			this.setPosition(((MIRTypeValue)source).getPosition());
			this.setValue(((MIRTypeValue)source).getValue());
		}
	}

	//------------------------------------------------------------------------------------------------
	//--- RELATION MANAGEMENT
	//------------------------------------------------------------------------------------------------


	@Override
	public MIRObject getParent()
	{
		// Owners are tried in a fixed order, business rule, then derived type, then property type;
		// the term link is never returned as a parent, and with no owner set the superclass
		// decides.
		if (this.hasBusinessRule != null)
		{
			return this.hasBusinessRule;
		}
		else if (this.hasDerivedType != null)
		{
			return this.hasDerivedType;
		}
		else if (this.hasPropertyType != null)
		{
			return this.hasPropertyType;
		}
		else
		{
			return super.getParent();
		}
	}

	/**
	 * Adds 1 to the superclass count for each of the three owner links that is set, so a value
	 * linked only to one derived type adds exactly 1; the term link is not counted.
	 */
	@Override
	public int getParentCount()
	{	return ((this.hasBusinessRule != null) ? 1 : 0)
			+ ((this.hasDerivedType != null) ? 1 : 0)
			+ ((this.hasPropertyType != null) ? 1 : 0)
			+ super.getParentCount();
	}
	//------------------------------------------------------------------------------------------------
	//--- ATTRIBUTES
	//------------------------------------------------------------------------------------------------


	/**
	 * The Position attribute
	 */
	protected transient short aPosition = 0;

	/**
	 * Sets the value of the attribute Position.
	 * @param aPosition The new Position for this object.
	 */
	public final void setPosition(short aPosition)
	{
		// Any short is accepted, negatives included, and nothing is re-sorted here; ByPosition
		// reads this value directly.
		this.aPosition = aPosition;
	}

	/**
	 * Gets the value of the attribute Position.
	 * @return The current Position for this object.
	 */
	public final short getPosition()
	{
		return this.aPosition;
	}

	/**
	 * The Value attribute
	 */
	protected transient String aValue = "";

	/**
	 * Sets the value of the attribute Value.
	 * @param aValue The new Value for this object.
	 */
	public final void setValue(String aValue)
	{
		// Null is stored as the empty string, so values set through this setter stay non-null and
		// the equals call below cannot fail.
		if (aValue == null)
		{
			aValue = "";
		}

		// Setting the current value again is a no-op, so neither validation nor re-keying runs.
		if (! this.aValue.equals(aValue))
		{
			String oldValue = this.aValue;
			// The new value is installed before validation because _isValidName checks the object
			// as it now stands; on rejection the old value is put back before throwing, leaving
			// the object unchanged.
			this.aValue = aValue;
			if (! this._isValidName())
			{
				this.aValue = oldValue;
				throw new IllegalArgumentException(MIRSDK.CANNOT_RENAME.getMessage("Value", this.getPath(), oldValue, aValue));
			}
			else
			{
				// The old value is passed so each owner's collection can find the entry stored
				// under it and move it to the new value.
				this._rename(oldValue);
			}
		}
	}

	/**
	 * Gets the value of the attribute Value.
	 * @return The current Value for this object.
	 */
	public final String getValue()
	{
		return this.aValue;
	}

	//------------------------------------------------------------------------------------------------
	//--- LINKS
	//------------------------------------------------------------------------------------------------

	/**
	 * The link TypeValue->BusinessRule
	 */
	protected transient MIRBusinessRule hasBusinessRule = null;

	/**
	 * Checks run in order: null, self, an existing business rule (the same one is reported as
	 * added twice, any other as already linked), then a name clash in the rule's typeValues. The
	 * clash check is skipped while the rule has no collection yet, since a first member cannot
	 * collide.
	 */
	public final void addBusinessRule(MIRBusinessRule hasBusinessRule)
	{
		if (hasBusinessRule == null)
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TypeValue", "BusinessRule"));
		}
		else if (hasBusinessRule._equals(this))
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TypeValue", "BusinessRule"));
		}
		else if (this.hasBusinessRule != null)
		{
			if (this.hasBusinessRule._equals(hasBusinessRule))
			{
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TypeValue", "BusinessRule"));
			}
			else
			{
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TypeValue", "BusinessRule"));
			}
		}
		else if (hasBusinessRule.typeValues != null && ! hasBusinessRule._allowName(hasBusinessRule.typeValues, this))
		{
			throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("BusinessRule", hasBusinessRule.getPath(), "TypeValue", "Object", getName()));
		}
		else
		{
			this.hasBusinessRule = hasBusinessRule;
			// getTypeValueCollection is used rather than the field because typeValues is null
			// whenever the rule has no members.
			hasBusinessRule.getTypeValueCollection().add(this);
		}
	}

	public final MIRBusinessRule getBusinessRule()
	{
		return this.hasBusinessRule;
	}

	public final boolean removeBusinessRule()
	{
		if (this.hasBusinessRule != null)
		{
			// Both sides are cleared, and an emptied collection is set back to null, matching the
			// null checks made by the add methods.
			this.hasBusinessRule.typeValues.remove(this);
			if (this.hasBusinessRule.typeValues.isEmpty()) {
				this.hasBusinessRule.typeValues = null;
			}
			this.hasBusinessRule = null;
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * The link TypeValue->DerivedType
	 */
	protected transient MIRDerivedType hasDerivedType = null;

	/**
	 * Same checks and two-sided linking as addBusinessRule, applied to the derived type and its
	 * typeValues.
	 */
	public final void addDerivedType(MIRDerivedType hasDerivedType)
	{
		if (hasDerivedType == null)
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TypeValue", "DerivedType"));
		}
		else if (hasDerivedType._equals(this))
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TypeValue", "DerivedType"));
		}
		else if (this.hasDerivedType != null)
		{
			if (this.hasDerivedType._equals(hasDerivedType))
			{
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TypeValue", "DerivedType"));
			}
			else
			{
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TypeValue", "DerivedType"));
			}
		}
		else if (hasDerivedType.typeValues != null && ! hasDerivedType._allowName(hasDerivedType.typeValues, this))
		{
			throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("DerivedType", hasDerivedType.getPath(), "TypeValue", "Object", getName()));
		}
		else
		{
			this.hasDerivedType = hasDerivedType;
			hasDerivedType.getTypeValueCollection().add(this);
		}
	}

	public final MIRDerivedType getDerivedType()
	{
		return this.hasDerivedType;
	}

	public final boolean removeDerivedType()
	{
		if (this.hasDerivedType != null)
		{
			this.hasDerivedType.typeValues.remove(this);
			if (this.hasDerivedType.typeValues.isEmpty()) {
				this.hasDerivedType.typeValues = null;
			}
			this.hasDerivedType = null;
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * The link TypeValue->PropertyType
	 */
	protected transient MIRPropertyType hasPropertyType = null;

	/**
	 * Same checks and two-sided linking as addBusinessRule, applied to the property type and its
	 * typeValues.
	 */
	public final void addPropertyType(MIRPropertyType hasPropertyType)
	{
		if (hasPropertyType == null)
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TypeValue", "PropertyType"));
		}
		else if (hasPropertyType._equals(this))
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TypeValue", "PropertyType"));
		}
		else if (this.hasPropertyType != null)
		{
			if (this.hasPropertyType._equals(hasPropertyType))
			{
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TypeValue", "PropertyType"));
			}
			else
			{
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TypeValue", "PropertyType"));
			}
		}
		else if (hasPropertyType.typeValues != null && ! hasPropertyType._allowName(hasPropertyType.typeValues, this))
		{
			throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("PropertyType", hasPropertyType.getPath(), "TypeValue", "Object", getName()));
		}
		else
		{
			this.hasPropertyType = hasPropertyType;
			hasPropertyType.getTypeValueCollection().add(this);
		}
	}

	public final MIRPropertyType getPropertyType()
	{
		return this.hasPropertyType;
	}

	public final boolean removePropertyType()
	{
		if (this.hasPropertyType != null)
		{
			this.hasPropertyType.typeValues.remove(this);
			if (this.hasPropertyType.typeValues.isEmpty()) {
				this.hasPropertyType.typeValues = null;
			}
			this.hasPropertyType = null;
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * The link TypeValue->Term
	 */
	protected transient MIRTerm hasTerm = null;

	/**
	 * Unlike the three owner links, no name check is made against the term's typeValues, and the
	 * term plays no part in getParent, getParentCount or _isValidName; _rename still re-keys this
	 * object in the term's collection.
	 */
	public final void addTerm(MIRTerm hasTerm)
	{
		if (hasTerm == null)
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TypeValue", "Term"));
		}
		else if (hasTerm._equals(this))
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TypeValue", "Term"));
		}
		else if (this.hasTerm != null)
		{
			if (this.hasTerm._equals(hasTerm))
			{
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TypeValue", "Term"));
			}
			else
			{
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TypeValue", "Term"));
			}
		}
		else
		{
			this.hasTerm = hasTerm;
			hasTerm.getTypeValueCollection().add(this);
		}
	}

	public final MIRTerm getTerm()
	{
		return this.hasTerm;
	}

	public final boolean removeTerm()
	{
		if (this.hasTerm != null)
		{
			// As with the owners, the term's collection is set back to null once it holds no
			// members.
			this.hasTerm.typeValues.remove(this);
			if (this.hasTerm.typeValues.isEmpty()) {
				this.hasTerm.typeValues = null;
			}
			this.hasTerm = null;
			return true;
		}
		else
		{
			return false;
		}
	}


	//------------------------------------------------------------------------------------------------
	//--- META
	//------------------------------------------------------------------------------------------------

	/**
	 * MetaClass.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Builds the metaclass on the first call only: it extends the model-object metaclass and
	 * registers Position and Value with defaults 0 and the empty string, plus the four links. The
	 * static field initializer calls this, so it normally runs when the class is initialized.
	 */
	public static MIRMetaClass staticGetMetaClass()
	{
		if (metaClass == null)
		{
			metaClass = new MIRMetaClass(MIRModelObject.staticGetMetaClass(), MIRElementType.TYPE_VALUE, "TypeValue", false);
			new MIRMetaAttribute(metaClass, (short)162, "Position", "java.lang.Short", null, (short)0);
			new MIRMetaAttribute(metaClass, (short)163, "Value", "java.lang.String", null, "");
			new MIRMetaLink(metaClass, (short)257, "BusinessRule", true, (byte)2, (short)100, (short)31);
			new MIRMetaLink(metaClass, (short)256, "DerivedType", true, (byte)2, (short)5, (short)85);
			new MIRMetaLink(metaClass, (short)380, "PropertyType", true, (byte)2, (short)70, (short)379);
			new MIRMetaLink(metaClass, (short)580, "Term", true, (byte)1, (short)203, (short)579);
		}
		return metaClass;
	}

	@Override
	public MIRMetaClass getMetaClass()
	{
		// All instances share the one static metaclass.
		return staticGetMetaClass();
	}

	//------------------------------------------------------------------------------------------------
	//--- DEFAULT COMPARATORS
	//------------------------------------------------------------------------------------------------


	protected final static Comparator<MIRTypeValue> ByPosition = new Comparator<MIRTypeValue>()
	{
		// Sorts ascending by position; both shorts widen to int before subtracting, so the
		// difference cannot overflow, for example positions 3 and 5 give -2 and 3 sorts first.
		@Override
		public int compare(MIRTypeValue name, MIRTypeValue name2)
		{

			return name.getPosition() - name2.getPosition();
		}
	};

	//------------------------------------------------------------------------------------------------
	//--- PRIVATE
	//------------------------------------------------------------------------------------------------

	@Override
	protected boolean _isValidName()
	{
		// Valid only if each linked owner among business rule, derived type and property type
		// allows this object within its typeValues; the term is not consulted, and the superclass
		// check runs only after all three pass.
		if (this.hasBusinessRule != null && ! this.hasBusinessRule._allowName(this.hasBusinessRule.typeValues, this))
		{
			return false;
		}
		else if (this.hasDerivedType != null && ! this.hasDerivedType._allowName(this.hasDerivedType.typeValues, this))
		{
			return false;
		}
		else if (this.hasPropertyType != null && ! this.hasPropertyType._allowName(this.hasPropertyType.typeValues, this))
		{
			return false;
		}
		else
		{
			return super._isValidName();
		}
	}


	@Override
	protected void _rename(String oldName)
	{
		// Each linked collection, the term's included, is told to move this object from its old
		// key before the superclass completes the rename.
		String oName = oldName;
		if (this.hasBusinessRule != null)
		{
			this.hasBusinessRule.typeValues.rename(this, oName);
		}
		if (this.hasDerivedType != null)
		{
			this.hasDerivedType.typeValues.rename(this, oName);
		}
		if (this.hasPropertyType != null)
		{
			this.hasPropertyType.typeValues.rename(this, oName);
		}
		if (this.hasTerm != null)
		{
			this.hasTerm.typeValues.rename(this, oName);
		}
		super._rename(oldName);
	}

}
