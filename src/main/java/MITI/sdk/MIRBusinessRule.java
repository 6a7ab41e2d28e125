/*
 * Models a business rule made of a type code plus value, lower-bound and upper-bound strings, with
 * three kinds of links. Model objects form a many-to-many link, mirrored in each model object's
 * associatedBusinessRules. The store model is a single owner whose businessRules lists this rule,
 * and getParent reports it first. Type values are owned children kept in a name-checked
 * collection, each pointing back through hasBusinessRule. Every add and remove updates both sides,
 * and any collection left empty is set back to null, which the read methods treat as empty.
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
 * This class models the 'business rule' object in the metamodel.
 * This object permits one to define the expected value or the possible value set for a Model Object
 */
public class MIRBusinessRule extends MIRModelObject
{
	/*
     * CONSTRUCTORS
     */

	public MIRBusinessRule()
	{}

	public MIRBusinessRule( MIRBusinessRule src )
	{
		setFrom( src );
	}

	public Object clone()
	{
		return new MIRBusinessRule( this );
	}

	public short getElementType()
	{
		return MIRElementType.BUSINESS_RULE;
	}

	/**
	 * Copies the four attributes when src is a business rule, then gives this rule new copies of
	 * src's type values. The originals cannot be reused, because addTypeValue rejects any type
	 * value that is already linked to a rule. This override copies no model object or store model
	 * links.
	 */
	public void setFrom( MIR_Object src )
	{
		super.setFrom( src );
		if ( src.isInstanceOf( MIRElementType.BUSINESS_RULE ) )
		{
			setLowerBound( ( (MIRBusinessRule) src ).getLowerBound() );
			setType( ( (MIRBusinessRule) src ).getType() );
			setUpperBound( ( (MIRBusinessRule) src ).getUpperBound() );
			setValue( ( (MIRBusinessRule) src ).getValue() );

			if ( ( (MIRBusinessRule) src ).getTypeValueCount() > 0 )
			{
				for ( Iterator< MIRTypeValue > it = ( (MIRBusinessRule) src ).getTypeValueIterator(); it.hasNext(); )
				{
					addTypeValue( new MIRTypeValue( it.next() ) );
				}
			}
		}
	}

	/*
     * ATTRIBUTES
     */

	public MIRObject getParent()
	{
		if ( hasStoreModel != null )
			return hasStoreModel;
		return super.getParent();
	}

	public int getParentCount()
	{
		return ( hasStoreModel != null ? 1 : 0 ) + super.getParentCount();
	}

	/**
	 * String attributes are never null: their setters store an empty string for null, matching the
	 * empty defaults registered on the metaclass.
	 */
	protected transient String aLowerBound = "";

	public final void setLowerBound( String val )
	{
		if ( val == null )
			aLowerBound = "";
		else
			aLowerBound = val;
	}

	public final String getLowerBound()
	{
		return aLowerBound;
	}

	/**
	 * Holds a MIRBusinessRuleType code, TEXT_PHYSICAL (3) by default; setType stores whatever byte
	 * it is given.
	 */
	protected transient byte aType = MIRBusinessRuleType.TEXT_PHYSICAL;

	public final void setType( byte val )
	{
		aType = val;
	}

	public final byte getType()
	{
		return aType;
	}

	protected transient String aUpperBound = "";

	public final void setUpperBound( String val )
	{
		if ( val == null )
			aUpperBound = "";
		else
			aUpperBound = val;
	}

	public final String getUpperBound()
	{
		return aUpperBound;
	}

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
     * ROLE: ModelObject
     */

	protected transient MIRObjectCollection< MIRModelObject > modelObjects = null;

	protected MIRObjectCollection< MIRModelObject > getModelObjectCollection()
	{
		modelObjects = MIRObjectCollections.get( modelObjects, MIRSdkCollection.Type.OBJECT );
		return modelObjects;
	}

	public SortedSet< MIRModelObject > getModelObjects()
	{
		return MIRObjectCollections.sortedSet( modelObjects );
	}

	/**
	 * Many-to-many link: there is no check that obj already belongs to another rule, only that it
	 * is not already in this one. Both sides receive the link.
	 */
	public final void addModelObject( MIRModelObject obj )
	{
		if ( obj == null )
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage( "BusinessRule", "ModelObject" ) );
		if ( obj._equals( this ) )
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage( "BusinessRule", "ModelObject" ) );
		if ( modelObjects != null && modelObjects.contains( obj ) )
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage( "BusinessRule", "ModelObject" ) );

		getModelObjectCollection().add( obj );
		obj.getAssociatedBusinessRuleCollection().add( this );
	}

	public final int getModelObjectCount()
	{
		if ( modelObjects != null )
			return modelObjects.size();
		return 0;
	}

	public final boolean containsModelObject( final MIRModelObject obj )
	{
		if ( obj == null || modelObjects == null )
			return false;
		return modelObjects.contains( obj );
	}

	public final MIRModelObject getModelObject( final String key )
	{
		if ( modelObjects != null )
			return modelObjects.get( key );
		return null;
	}

	public final Iterator< MIRModelObject > getModelObjectIterator()
	{
		if ( modelObjects != null )
			return modelObjects.iterator();
		return MIRObjectCollections.emptySet().iterator();
	}

	/**
	 * Removes the link on both sides and nulls either collection that becomes empty. Returns false
	 * when obj was not linked to this rule.
	 */
	public final boolean removeModelObject( final MIRModelObject obj )
	{
		if ( obj != null && modelObjects != null )
		{
			if ( modelObjects.remove( obj ) )
			{
				obj.associatedBusinessRules.remove( this );
				if ( obj.associatedBusinessRules.isEmpty() )
					obj.associatedBusinessRules = null;
				if ( modelObjects.isEmpty() )
					modelObjects = null;
				return true;
			}
		}
		return false;
	}

	public final void removeModelObjects()
	{
		if ( modelObjects != null )
		{
			// Each model object's back-collection is updated before this rule's collection is
			// dropped, so no model object keeps a reference to this rule.
			for ( Iterator< MIRModelObject > it = modelObjects.iterator(); it.hasNext(); )
			{
				MIRModelObject obj = it.next();
				obj.associatedBusinessRules.remove( this );
				if ( obj.associatedBusinessRules.isEmpty() )
					obj.associatedBusinessRules = null;
			}
			modelObjects = null;
		}
	}

	/*
     * ROLE: StoreModel
     */

	protected transient MIRStoreModel hasStoreModel = null;

	public final void addStoreModel( MIRStoreModel obj )
	{
		if ( obj == null )
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage( "BusinessRule", "StoreModel" ) );
		if ( obj._equals( this ) )
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage( "BusinessRule", "StoreModel" ) );
		// A rule belongs to at most one store model. Offering the same store model again throws
		// CANNOT_ADD_TWICE, and offering a different one throws ALREADY_LINKED.
		if ( hasStoreModel != null )
		{
			if ( hasStoreModel._equals( obj ) )
				throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage( "BusinessRule", "StoreModel" ) );
			else
				throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage( "BusinessRule", "StoreModel" ) );
		}

		hasStoreModel = obj;
		obj.getBusinessRuleCollection().add( this );
	}


	public final MIRStoreModel getStoreModel()
	{
		return hasStoreModel;
	}

	/**
	 * Unlinks from the store model on both sides and nulls its businessRules when empty. Returns
	 * false if no store model was set.
	 */
	public final boolean removeStoreModel()
	{
		if ( hasStoreModel != null )
		{
			hasStoreModel.businessRules.remove( this );
			if ( hasStoreModel.businessRules.isEmpty() )
				hasStoreModel.businessRules = null;
			hasStoreModel = null;
			return true;
		}
		return false;
	}

	/*
     * ROLE: TypeValue
     */

	protected transient MIRObjectCollection< MIRTypeValue > typeValues = null;

	protected MIRObjectCollection< MIRTypeValue > getTypeValueCollection()
	{
		// Unlike the model-object collection, this one is requested as a NAME_VALUE collection,
		// which is what the name checks in addTypeValue run against.
		typeValues = MIRObjectCollections.get( typeValues, MIRSdkCollection.Type.NAME_VALUE );
		return typeValues;
	}

	public SortedSet< MIRTypeValue > getTypeValues()
	{
		return MIRObjectCollections.sortedSet( typeValues );
	}

	public final void addTypeValue( MIRTypeValue obj )
	{
		if ( obj == null )
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage( "BusinessRule", "TypeValue" ) );
		if ( obj._equals( this ) )
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage( "BusinessRule", "TypeValue" ) );
		// A type value owned by any rule, this one included, is rejected with ALREADY_LINKED
		// before the duplicate and name checks.
		if ( obj.hasBusinessRule != null )
			throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage( "TypeValue", "BusinessRule" ) );
		if ( typeValues != null )
		{
			if ( typeValues.contains( obj ) )
				throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage( "BusinessRule", "TypeValue" ) );
			// The name check uses _allowName against the existing type values and runs only when
			// at least one exists.
			if ( !_allowName( typeValues, obj ) )
				throw new IllegalArgumentException( MIRSDK.NAME_COLLISION.getMessage( "BusinessRule",getPath(),"TypeValue", "NameValue", obj.getPath() ) );
		}
		getTypeValueCollection().add( obj );
		obj.hasBusinessRule = this;
	}

	/**
	 * Uses '/' as the separator for the unique-name variant below.
	 */
	public final boolean addTypeValueUniqueName( MIRTypeValue obj )
	{
		return addTypeValueUniqueName(obj, '/');
	}

	/**
	 * Applies the same checks as addTypeValue, except that a name collision renames obj through
	 * _setUniqueName instead of throwing. Returns true only when such a rename happened. With no
	 * existing type values, or no collision, it returns false, yet obj is still added.
	 */
	public final boolean addTypeValueUniqueName( MIRTypeValue obj, char separator )
	{
		if ( obj == null )
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage( "BusinessRule", "TypeValue" ) );
		if ( obj._equals( this ) )
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage( "BusinessRule", "TypeValue" ) );
		if ( obj.hasBusinessRule != null )
			throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage( "TypeValue", "BusinessRule" ) );
		boolean added=false;
		if ( typeValues != null )
		{
			if ( typeValues.contains( obj ) )
				throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage( "BusinessRule", "TypeValue" ) );
			if ( ! _allowName( typeValues, obj ) ) {
				// The rename runs while obj.hasBusinessRule is still null, before obj enters the
				// collection, so the unique name is chosen against the current members only.
				obj._rename( obj._setUniqueName( typeValues, separator ) );
				added=true;
			}
		}
		getTypeValueCollection().add( obj );
		obj.hasBusinessRule = this;
		return added;
	}

	public final int getTypeValueCount()
	{
		if ( typeValues != null )
			return typeValues.size();
		return 0;
	}

	public final boolean containsTypeValue( final MIRTypeValue obj )
	{
		if ( obj == null || typeValues == null )
			return false;
		return typeValues.contains( obj );
	}

	public final MIRTypeValue getTypeValue( final String key )
	{
		if ( typeValues != null )
			return typeValues.get( key );
		return null;
	}

	public final Iterator< MIRTypeValue > getTypeValueIterator()
	{
		if ( typeValues != null )
			return typeValues.iterator();
		return MIRObjectCollections.emptySet().iterator();
	}

	/**
	 * Builds a new list from the collection's values, sorted with MIRTypeValue.ByPosition; edits
	 * to that list do not reach the collection.
	 */
	public final List< MIRTypeValue > getTypeValueByPosition()
	{
		if ( typeValues != null )
		{
			List< MIRTypeValue > list = new ArrayList< MIRTypeValue >();

			list.addAll( typeValues.values() );
			MIRObjectCollections.sort( list, MIRTypeValue.ByPosition );
			return list;
		}
		return MIRObjectCollections.emptyList();
	}

	public final boolean removeTypeValue( final MIRTypeValue obj )
	{
		if ( obj != null && typeValues != null )
		{
			// Clears the back-reference only for a type value that was actually removed. An
			// emptied collection goes back to null.
			if ( typeValues.remove( obj ) )
			{
				obj.hasBusinessRule = null;
				if ( typeValues.isEmpty() )
					typeValues = null;
				return true;
			}
		}
		return false;
	}

	public final void removeTypeValues()
	{
		if ( typeValues != null )
		{
			// Clearing every back-reference lets each released type value pass the ALREADY_LINKED
			// check when it is added to another rule.
			for ( Iterator< MIRTypeValue > it = typeValues.iterator(); it.hasNext(); )
				it.next().hasBusinessRule = null;
			typeValues = null;
		}
	}

	/*
     * METACLASS
     */

	private static MIRMetaClass metaClass = staticGetMetaClass();

	public static MIRMetaClass staticGetMetaClass()
	{
		if ( metaClass == null )
		{
			// Built once; the static initializer calls this at class load. Attributes are
			// registered with the same defaults as the fields: TEXT_PHYSICAL for Type and empty
			// strings for the rest.
			metaClass = new MIRMetaClass( MIRModelObject.staticGetMetaClass(), MIRElementType.BUSINESS_RULE, "BusinessRule", false );

			new MIRMetaAttribute( metaClass, (short) 26, "Type", "java.lang.Byte", MIRBusinessRuleType.class, MIRBusinessRuleType.TEXT_PHYSICAL );
			new MIRMetaAttribute( metaClass, (short) 28, "Value", "java.lang.String", null, "" );
			new MIRMetaAttribute( metaClass, (short) 25, "LowerBound", "java.lang.String", null, "" );
			new MIRMetaAttribute( metaClass, (short) 27, "UpperBound", "java.lang.String", null, "" );
			// Link arguments are passed to MIRMetaLink unchanged for the ModelObject, StoreModel
			// and TypeValue roles.
			new MIRMetaLink( metaClass, (short) 32,
					 "ModelObject", false, (byte) 0,
					 (short) 59, (short) 189 );
			new MIRMetaLink( metaClass, (short) 33,
					 "StoreModel", true, (byte) 2,
					 (short) 2, (short) 178 );
			new MIRMetaLink( metaClass, (short) 31,
					 "TypeValue", false, (byte) 3,
					 (short) 7, (short) 257 );
		}
		return ( metaClass );
	}

	public MIRMetaClass getMetaClass()
	{
		return staticGetMetaClass();
	}

	/**
	 * Renames this rule's entry in every linked model object's associatedBusinessRules and in the
	 * store model's businessRules before super._rename, so those collections follow the new name.
	 * Type values hold only a direct reference back to the rule and need no update.
	 */
	protected void _rename( String newname )
	{
		if ( modelObjects != null )
		{
			for ( MIRModelObject obj : modelObjects )
				obj.associatedBusinessRules.rename( this, newname );
		}
		if ( hasStoreModel != null )
			hasStoreModel.businessRules.rename( this, newname );
		super._rename( newname );
	}

}
