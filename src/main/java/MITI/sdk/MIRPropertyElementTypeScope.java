/*
 * Models a scope that a model owns and that groups property types. It holds a short scope code, at
 * most one parent model and a collection of property types. Links are kept on both sides: addModel
 * and addPropertyType each set this object's field and insert into the other side's collection,
 * and the remove methods undo both. A collection field is null while empty, and the count,
 * contains, lookup and iterator methods check for null before use. A rename is passed to the
 * parent model's collection before the base class applies it.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

public class MIRPropertyElementTypeScope extends MIRObject
{
	//-----------------------------------------------------
	// PUBLIC
	//-----------------------------------------------------

	//-----------------------------------------------------
	// Constructors

	public MIRPropertyElementTypeScope()
	{
	}

	public MIRPropertyElementTypeScope(MIRPropertyElementTypeScope pSource)
	{
		// The copy constructor reuses setFrom, and this class's part of setFrom copies only the
		// scope code, not the model or property type links.
		setFrom(pSource);
	}

	@Override
	public Object clone()
	{ 
		return new MIRPropertyElementTypeScope(this);
	}

	//-----------------------------------------------------
	// Type info
	
	@Override
	public short getElementType()
	{
		return MIRElementType.PROPERTY_ELEMENT_TYPE_SCOPE;
	}

	//-----------------------------------------------------
	// Set/Get methods

	@Override
	public void setFrom(MIR_Object pSource)
	{
		super.setFrom(pSource);
	
		// The type check lets setFrom take any MIR_Object: every source goes through the base
		// class copy, and only a source of this element type adds its scope code.
		if(pSource.isInstanceOf(MIRElementType.PROPERTY_ELEMENT_TYPE_SCOPE))
		{
			setScope(((MIRPropertyElementTypeScope)pSource).getScope());
		}
	
	}

	//-----------------------------------------------------
	// Navigation methods

	@Override
	public MIRObject getParent()
	{		
		// A linked model is the parent; without one the base class decides.
		if(hasModel != null)
		{
			return hasModel;
		}
		else
			return super.getParent();
	}
	
	@Override
	public int getParentCount()
	{
		// Adds one for the model link to the parents the base class counts.
		return (hasModel != null ? 1 : 0) + 
		       super.getParentCount();
	}

	//-----------------------------------------------------
	// Attribute: Scope
	//-----------------------------------------------------
	
	protected transient short aScope = 0;
	
	public final void setScope(short pScope)
	{
		aScope = pScope;
		
		// The scope code sets the name only while the object is unnamed. On a new object, setScope
		// derives the name from the code via toCppString. Once aName is non-empty, later calls
		// change only aScope.
		if(aName.isEmpty())
		{
			aName = MIRElementType.toCppString(aScope);
		}
	}

	public final short getScope()
	{
		return aScope;
	}

	//-----------------------------------------------------
	// Composition: Model
	//-----------------------------------------------------
	
	protected transient MIRModel hasModel = null;
	
	public final void addModel(MIRModel pModel)
	{		
		// The checks run in a fixed order, and each failure throws IllegalArgumentException. The
		// order is null, self, a second link (CANNOT_ADD_TWICE for the same model, ALREADY_LINKED
		// for another), then a name collision with the model's existing scopes.
		if(pModel == null)
		{	
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("PropertyElementTypeScope", "Model"));
		}
		else if(pModel._equals(this))
		{	
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("PropertyElementTypeScope", "Model"));
		}
		else if(hasModel != null)
		{
			if(hasModel._equals(pModel))
			{
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("PropertyElementTypeScope", "Model"));
			}
			else
			{
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("PropertyElementTypeScope", "Model"));
			}
		}
		
		//---------- COLLISION TEST: 1 ----------    
 
		else if((pModel.propertyElementTypeScopes != null) && !pModel._allowName(pModel.propertyElementTypeScopes, this))
		{   
			// The collision test runs only when the model already has scopes; a null collection
			// has no names to collide with.
			throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("Model", pModel.getPath(), "PropertyElementTypeScope", "Object", getName()));
		}
		
		//---------- ADD ELEMENT ----------
		
		hasModel = pModel;   
		// Both sides are written here: this field, then the model's collection through its
		// accessor.
		hasModel.getPropertyElementTypeScopeCollection().add(this);		
	}

	public final MIRModel getModel()
	{
		return hasModel;
	}

	public final boolean removeModel()
	{
		if(hasModel != null)
		{
			// The model's collection is reset to null when it empties, the same convention this
			// class follows for propertyTypes.
			hasModel.propertyElementTypeScopes.remove(this);
			if(hasModel.propertyElementTypeScopes.isEmpty())
			{
				hasModel.propertyElementTypeScopes = null;
			}
			hasModel = null;
			return true;
		}
		else
		{
			return false;
		}
	}

	//-----------------------------------------------------
	// Composition: PropertyType
	//-----------------------------------------------------
	
	protected transient MIRObjectCollection<MIRPropertyType> propertyTypes = null;
	
	protected MIRObjectCollection<MIRPropertyType> getPropertyTypeCollection()
	{
		// The result of MIRObjectCollections.get is stored back into the field. Adders work
		// through this accessor, while readers use the field directly and treat null as empty.
		propertyTypes = MIRObjectCollections.get(propertyTypes, MIRSdkCollection.Type.OBJECT);
		return propertyTypes;
	}
	
	public SortedSet<MIRPropertyType> getPropertyTypes()
	{
		return MIRObjectCollections.sortedSet(propertyTypes);
	}
		
	public final void addPropertyType(MIRPropertyType pPropertyType)
	{		
		// Rejects null, self, a property type already owned by any scope (checked on its
		// hasPropertyElementTypeScope field) and a duplicate. Unlike addModel, no name check is
		// made here.
		if(pPropertyType == null)
		{	
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("PropertyElementTypeScope", "PropertyType"));
		}
		else if(pPropertyType._equals(this))
		{	
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("PropertyElementTypeScope", "PropertyType"));
		}
		else if(pPropertyType.hasPropertyElementTypeScope != null)
		{   
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("PropertyType", "PropertyElementTypeScope"));
		}
		else if((propertyTypes != null) && propertyTypes.contains(pPropertyType))
		{   
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("PropertyElementTypeScope", "PropertyType"));
		}

		//---------- INSTALL LINK ----------

		getPropertyTypeCollection().add(pPropertyType);
		// The back-reference is written straight into the property type's field, not through its
		// addPropertyElementTypeScope, which would add to this collection again.
		pPropertyType.hasPropertyElementTypeScope = this;
	}

	public final int getPropertyTypeCount()
	{
		if(propertyTypes != null)
		{
			return propertyTypes.size();
		}		
		else
		{
			return 0;
		}
	}

	public final boolean containsPropertyType(MIRPropertyType pPropertyType)
	{
		if((pPropertyType != null) && (propertyTypes != null))
		{
			return propertyTypes.contains(pPropertyType);
		}
		else
		{
			return false;
		}
	}

	public final MIRPropertyType getPropertyType(String pPropertyTypeName)
	{
		if(propertyTypes != null)
		{
			return propertyTypes.get(pPropertyTypeName);
		}
		else
		{
			return null;
		}
	}

	public final Iterator<MIRPropertyType> getPropertyTypeIterator()
	{		
		if(propertyTypes != null)
		{
			return propertyTypes.iterator();
		}
		else
		{
			return MIRObjectCollections.<MIRPropertyType>emptySet().iterator();
		}
	}

	public final List<MIRPropertyType> getPropertyTypeByPosition()
	{		
		if(propertyTypes != null)
		{
			// The values are copied into a new list before sorting. The caller gets them in
			// ascending position, and the collection itself is not reordered.
			final List<MIRPropertyType> lList = new ArrayList<MIRPropertyType>();
			lList.addAll(propertyTypes.values());
			MIRObjectCollections.sort(lList, MIRPropertyType.ByPosition);
			return lList;
		}
		else
		{
			return MIRObjectCollections.<MIRPropertyType>emptyList();
		}
	}

	public final boolean removePropertyType(MIRPropertyType pPropertyType)
	{
		if((pPropertyType != null) && (propertyTypes != null))
		{
			if(propertyTypes.remove(pPropertyType))
			{
				pPropertyType.hasPropertyElementTypeScope = null;
				// When the last property type goes, the field returns to null, which the count,
				// contains, lookup and iterator methods treat as empty.
				if(propertyTypes.isEmpty())
				{
					propertyTypes = null;
				}
				return true;
			}
		}
		
		return false ;
	}

	public final void removePropertyTypes()
	{
		if(propertyTypes != null)
		{
			// Each back-reference is cleared, then the whole collection is dropped at once instead
			// of removing entries while iterating over it.
			for(final MIRPropertyType lPropertyType : propertyTypes)
				lPropertyType.hasPropertyElementTypeScope = null;
			propertyTypes = null;
		}
	}

	//-----------------------------------------------------
	
	//-----------------------------------------------------
	// MOF info

	private static MIRMetaClass metaClass = staticGetMetaClass();

	public static MIRMetaClass staticGetMetaClass()
	{
		// The static field initializer calls this during class initialization, and the null check
		// makes later calls return the same metaclass. It registers the Scope attribute with
		// default 0, matching aScope's initial value, and the Model and PropertyType links.
		if(metaClass == null)
		{
					metaClass = new MIRMetaClass(MIRObject.staticGetMetaClass(), MIRElementType.PROPERTY_ELEMENT_TYPE_SCOPE, "PropertyElementTypeScope", false);
					new MIRMetaAttribute(metaClass, (short)140,"Scope", "java.lang.Short", MIRElementType.class, (short)0);
		   new MIRMetaLink(metaClass, (short)217,"Model", true,                                           (byte)2,(short)218 , (short)175);
		   new MIRMetaLink(metaClass, (short)218,"PropertyType", false,                                   (byte)3,(short)70  , (short)220);
		}
		
		return metaClass;
	}

	@Override
	public MIRMetaClass getMetaClass()
	{
		return MIRPropertyElementTypeScope.staticGetMetaClass();
	}

	//-----------------------------------------------------
	// PROTECTED 
	//-----------------------------------------------------

	//-----------------------------------------------------
	// Internal : Rename methods

	@Override
	protected boolean _isValidName()
	{
		//Name
		if((hasModel != null) && !hasModel._allowName(hasModel.propertyElementTypeScopes, this))
		{
			// The parent model's name rule is checked first; only a name it accepts goes on to the
			// base class checks.
			return false;
		}
		else
			return super._isValidName();
	}

	@Override
	protected void _rename(String pName)
	{
		//Name
		if(hasModel != null)
		{
			// The parent model's collection is told of the new name before the base rename runs;
			// without a model only the base rename happens.
			hasModel.propertyElementTypeScopes.rename(this, pName);
		}			
	
		super._rename(pName);
	}

}
