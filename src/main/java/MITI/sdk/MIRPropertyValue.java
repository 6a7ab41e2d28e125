package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

import java.util.Comparator;

/**
* PropertyValue element in the ODS specification.
*/
public class MIRPropertyValue extends MIRObject
{

	public MIRPropertyValue() 
	{
	}


	/**
	* Creates a copy of <b>from</b>.
	*/
	public MIRPropertyValue(MIRPropertyValue from)
	{
		// This class's part of setFrom copies only the value string; the Element and PropertyType
		// links are left unset on the copy.
		setFrom(from);
	}


	/**
	* @see java.lang.Object#clone()
	*/
	public Object clone()
	{
		return new MIRPropertyValue(this);
	}


	/**
	* @see MIR_Object#getElementType()
	*/
	public short getElementType()
	{
		// Same number as the metaclass id in staticGetMetaClass and the type checked in setFrom;
		// all three must stay equal.
		return MIRElementType.PROPERTY_VALUE;
	}

	/**
	* Set content to be a copy of other.
	* Previous content is lost.
	* @param from the object to copy
	*/
	public void setFrom(MIR_Object from)
	{
		super.setFrom(from);
		// The value is copied only when from is a property value; for any other object only the
		// inherited content is copied.
		if (from.isInstanceOf(MIRElementType.PROPERTY_VALUE))
		{
			setValue(((MIRPropertyValue) from).getValue());
		}
	}

	/**
	* Return the first parent of this element.
	* <p>The hierarchy is like this <code>MIRELement</code> 
	* <code>MIRPropertyValue</code>.</p>
	*/
	public MIRObject getParent()
	{
		// The linked element is preferred as parent; without one the inherited parent is used.
		if (hasElement != null)
		{
			return hasElement;
		}
		return super.getParent();
	}

	/**
	* Return the number of parents of this element.
	* @see #getParent
	*/
	public int getParentCount() 
	{
	  	return (hasElement != null ? 1 : 0) + super.getParentCount();
	}

	/** Attribute "Value" value. */
	protected transient String aValue = "";

	/**
	* Sets the value of attribute "Value". If <b>value</b> is <code>null</code>, then "Value" will be set to an empty string.
	*/
	public final void setValue(String value)
	{
		// Null is stored as "", so getValue never returns null.
		if (value == null)
		{
			aValue = "";
		}else
		{
			aValue = value;
		}
	}

	/**
	* Gets the value of attribute "Value".
	* @return Returns the value of attribute "Value".
	*/
	public final String getValue()
	{ 
		return aValue;
	}

	/** Link "Element" value. */
	protected transient MIRElement hasElement = null;

	/**
	* Adds the linked object <b>element</b> to the collection of aElement.
	* The two ends of the link are updated.
	* @param element the object to add as "Aelement"
	* @exception IllegalArgumentException when "<b>element</b>" is null.
	* @exception IllegalArgumentException when "<b>element</b>" is itself.
	* @exception IllegalArgumentException when "<b>element</b>" is already linked.
	*/
	public final void addElement(MIRElement element) // For class ->MIRPropertyValue
	{
		if (element == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"PropertyValue", "Element"}));
		// Null, self, the same element twice, or a different element already linked all throw
		// before either end changes.
		if (element._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"PropertyValue", "Element"}));
		if (hasElement != null) 
		{
			if (hasElement._equals(element))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"PropertyValue", "Element"}));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"PropertyValue", "Element"}));
		}
		hasElement = element;
		element.getPropertyValueCollection().add(this);
	}

	/**
	* Gets the linked object aElement.
	* @return the linked object which is a <code>MIRElement</code> .
	*/
	public final MIRElement getElement()
	{
	  return hasElement;
	}

	/**
	* Removes the linked object aElement from the collection of aElement.
	* The two ends of the link are updated.
	* The object is made orphan.
	* @return <code>true</code> if a linked <code>MIRElement</code> was removed, <code>false</code> otherwise.
	*/
	public final boolean removeElement() 
	{
		if (hasElement != null)
		{
			// An emptied collection on the element is set back to null, so null and empty both
			// mean no values.
			hasElement.propertyValues.remove(this);
			if (hasElement.propertyValues.isEmpty())
			{
				hasElement.propertyValues = null;
			}
			hasElement = null;
			return true;
		}
		return false;
	}

	/** Link "PropertyType" value. */
	protected transient MIRPropertyType hasPropertyType = null;

	/**
	* Adds the linked object <b>propertyType</b> to the collection of aPropertyType.
	* The two ends of the link are updated.
	* @param propertyType the object to add as "APropertyType"
	* @exception IllegalArgumentException when "<b>propertyType</b>" is null.
	* @exception IllegalArgumentException when "<b>propertyType</b>" is itself.
	* @exception IllegalArgumentException when "<b>propertyType</b>" is already linked.
	*/ 
	public final void addPropertyType(MIRPropertyType propertyType) // For class ->MIRPropertyValue
	{
		if (propertyType == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"PropertyValue", "PropertyType"}));
		if (propertyType._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"PropertyValue", "PropertyType"}));
		if (hasPropertyType != null) 
		{
			if (hasPropertyType._equals(propertyType))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"PropertyValue", "PropertyType"}));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"PropertyValue", "PropertyType"}));
		}
    
		// The name is read before the type is linked and passed to _rename after, so both ends'
		// name-keyed collections are updated for this value.
		String previousName = getName();
		hasPropertyType = propertyType;
		propertyType.getInstanciatedPropertyValueCollection().add(this);
		this._rename( previousName );
	}

	/**
	* Gets the linked object PropertyType.
	* @return the linked object which is a <code>MIRPropertyType</code> .
	*/
	public final MIRPropertyType getPropertyType()
	{
		return hasPropertyType;
	}

	/**
	* Removes the linked object aPropertyType from the collection of aPropertyType.
	* The two ends of the link are updated.
	* The object is made orphan.
	* @return <code>true</code> if a linked <code>MIRPropertyType</code> was removed, <code>false</code> otherwise.
	*/
	public final boolean removePropertyType() 
	{
		if (hasPropertyType != null)
		{
			// Same order as adding: capture the name, unlink, then _rename. By then the type link
			// is null, so only the element's collection is updated.
			String previousName = getName();
			hasPropertyType.instanciatedPropertyValues.remove(this);
			if (hasPropertyType.instanciatedPropertyValues.isEmpty())
			{
				hasPropertyType.instanciatedPropertyValues = null;
			}
			hasPropertyType = null;
			this._rename( previousName );
			return true;
		}
		return false;
	}

	/** Meta class information.*/
	private  static MIRMetaClass  metaClass = staticGetMetaClass();


	static public MIRMetaClass staticGetMetaClass()
	{

		// The static field's initializer calls this, so the metaclass is built once; the parent
		// metaclass is built first.
		if (metaClass == null)
		{

			// 
			// Meta Class creation
			//
			metaClass = new MIRMetaClass(MIRObject.staticGetMetaClass(), MIRElementType.PROPERTY_VALUE, "PropertyValue", false);


			// 
			// Attribute and link creation 
			//

			// Meta attribute "Value" creation
			new MIRMetaAttribute(metaClass, (short)145, "Value", "java.lang.String", null, "");

			// Meta link "Element" creation
			new MIRMetaLink(metaClass, (short)223, "Element", true, (byte)2, (short)0, (short)103);

			// Meta link "PropertyType" creation
			new MIRMetaLink(metaClass, (short)222, "PropertyType", true, (byte)0, (short)70, (short)221);
		}
		return metaClass;
	}


	/**
	* @see MIRObject#getMetaClass()
	*/
	public MIRMetaClass getMetaClass()
	{
		return staticGetMetaClass();
	}
        
	/**
	 * Comparator that orders property values by their property types.
	 */
   
	public static class MIRPropertyValueComparator implements Comparator<MIRPropertyValue>
	{
		public int compare(MIRPropertyValue first,MIRPropertyValue second)
		{
			MIRPropertyType propTypeOfFirstValue = first.getPropertyType();
			MIRPropertyType propTypeOfSecondValue = second.getPropertyType();
			int result = 0; 
			// If either value has no property type, result stays 0, so such values compare equal
			// to every other value.
			if(propTypeOfFirstValue!=null && propTypeOfSecondValue!=null)
			{
				MIRPropertyType.MIRPropertyTypeComparator propTypeCmp = new MIRPropertyType.MIRPropertyTypeComparator();
				result = propTypeCmp.compare(propTypeOfFirstValue,propTypeOfSecondValue);
				
				if(result!=0)
				{
					return result;	
				}
			}
			
			return result;
			
		}
		
	}

	/**
	* Overwriting default naming rules
	*/
	protected boolean _isValidName()
	{
		// Names are not set directly on property values; any name validation throws.
		throw new IllegalArgumentException("Cannot call setName on PropertyValue");
	}

	/**
	* Overwritting to handle Collections
	*/
	protected void _rename(String newName)
	{
		// Each linked end keys this value by name, so both collections are renamed before the
		// inherited rename.
		if (hasElement != null)
			hasElement.propertyValues.rename(this, newName);
		if (hasPropertyType != null)
			hasPropertyType.instanciatedPropertyValues.rename(this, newName);
		super._rename(newName);
	}

}
