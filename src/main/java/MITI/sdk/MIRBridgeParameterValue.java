/*
 * Holds a single string value that belongs to at most one harvestable content. Its
 * hasHarvestableContent field is kept consistent with that owner's bridgeParameterValues
 * collection. Linking sets the field and then adds this object to the owner's collection;
 * unlinking removes it and sets the owner's collection to null when it becomes empty. Because the
 * owner's collection is checked by name, the name-validity and rename hooks consult and update it
 * as well. getParent reports the owner ahead of whatever the superclass returns.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * This class models the 'bridge parameter value' object in the metamodel.
 * This object defines a value which replaces parameters of bridges
 */
public class MIRBridgeParameterValue extends MIRObject
{
	/*
     * CONSTRUCTORS
     */

	public MIRBridgeParameterValue()
	{}

	public MIRBridgeParameterValue( MIRBridgeParameterValue src )
	{
		setFrom( src );
	}

	public Object clone()
	{
		return new MIRBridgeParameterValue( this );
	}

	public short getElementType()
	{
		return MIRElementType.BRIDGE_PARAMETER_VALUE;
	}

	/**
	 * This override copies only the value, and only when src is a bridge parameter value. It never
	 * sets hasHarvestableContent, so the owner link is not taken from src here.
	 */
	public void setFrom( MIR_Object src )
	{
		super.setFrom( src );
		if ( src.isInstanceOf( MIRElementType.BRIDGE_PARAMETER_VALUE ) )
		{
			setValue( ( (MIRBridgeParameterValue) src ).getValue() );
		}
	}

	/*
     * ATTRIBUTES
     */

	public MIRObject getParent()
	{
		// The owner takes priority over the superclass parent, and getParentCount adds one for it
		// on top of the superclass count.
		if ( hasHarvestableContent != null )
			return hasHarvestableContent;
		return super.getParent();
	}

	public int getParentCount()
	{
		return ( hasHarvestableContent != null ? 1 : 0 ) + super.getParentCount();
	}

	/**
	 * Never null: setValue stores an empty string when given null, matching the empty default
	 * registered on the metaclass.
	 */
	protected transient String aValue = "";

	public final void setValue( String val )
	{
		if ( val == null )
			aValue = "";
		else
			aValue = val;
	}

	public final String getValue()
	{
		return aValue;
	}

	/*
     * ROLE: HarvestableContent
     */

	protected transient MIRHarvestableContent hasHarvestableContent = null;

	public final void addHarvestableContent( MIRHarvestableContent obj )
	{
		if ( obj == null )
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage( "BridgeParameterValue", "HarvestableContent" ) );
		if ( obj._equals( this ) )
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage( "BridgeParameterValue", "HarvestableContent" ) );
		// A value has at most one owner. Offering the same owner again gives CANNOT_ADD_TWICE, and
		// offering any other owner gives ALREADY_LINKED.
		if ( hasHarvestableContent != null )
		{
			if ( hasHarvestableContent._equals( obj ) )
				throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage( "BridgeParameterValue", "HarvestableContent" ) );
			else
				throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage( "BridgeParameterValue", "HarvestableContent" ) );
		}
		// The name collision check runs only when the owner already has values, so the first value
		// added to an owner skips it.
		if ( obj.bridgeParameterValues != null && !obj._allowName( obj.bridgeParameterValues, this ) )
			throw new IllegalArgumentException( MIRSDK.NAME_COLLISION.getMessage( "HarvestableContent", obj.getPath(), "BridgeParameterValue", "Object", getName() ) );

		hasHarvestableContent = obj;
		obj.getBridgeParameterValueCollection().add( this );
	}


	public final MIRHarvestableContent getHarvestableContent()
	{
		return hasHarvestableContent;
	}

	/**
	 * Returns false when there is no owner. Otherwise it removes this object from the owner's
	 * collection, nulls that collection if it is left empty, and clears the link.
	 */
	public final boolean removeHarvestableContent()
	{
		if ( hasHarvestableContent != null )
		{
			hasHarvestableContent.bridgeParameterValues.remove( this );
			if ( hasHarvestableContent.bridgeParameterValues.isEmpty() )
				hasHarvestableContent.bridgeParameterValues = null;
			hasHarvestableContent = null;
			return true;
		}
		return false;
	}

	/*
     * METACLASS
     */

	private static MIRMetaClass metaClass = staticGetMetaClass();

	public static MIRMetaClass staticGetMetaClass()
	{
		if ( metaClass == null )
		{
			metaClass = new MIRMetaClass( MIRObject.staticGetMetaClass(), MIRElementType.BRIDGE_PARAMETER_VALUE, "BridgeParameterValue", false );

			new MIRMetaAttribute( metaClass, (short) 273, "Value", "java.lang.String", null, "" );
			new MIRMetaLink( metaClass, (short) 897,
					 "HarvestableContent", true, (byte) 2,
					 (short) 351, (short) 900 );
		}
		return ( metaClass );
	}

	public MIRMetaClass getMetaClass()
	{
		return staticGetMetaClass();
	}

	protected boolean _isValidName()
	{
		// A name is also invalid when the owner's collection would reject it alongside its other
		// values.
		if ( hasHarvestableContent != null && !hasHarvestableContent._allowName( hasHarvestableContent.bridgeParameterValues, this ) )
		{
			return false;
		}
		return super._isValidName();
	}

	protected void _rename( String newname )
	{
		// The owner's collection entry is renamed before super._rename runs, so the owner's lookup
		// keeps matching the new name.
		if ( hasHarvestableContent != null )
			hasHarvestableContent.bridgeParameterValues.rename( this, newname );
		super._rename( newname );
	}

}
