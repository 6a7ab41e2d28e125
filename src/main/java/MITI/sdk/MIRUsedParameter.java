package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

public class MIRUsedParameter extends MIRElement 
{

	/**
	 * Create an object of type UsedParameter.	 
	 */
	public MIRUsedParameter()
	{
	}
	
	/**
	 * Create an object of type UsedParameter from another one.	 
	 */
	public MIRUsedParameter(MIRUsedParameter o)
	{
		// The copy constructor relies on setFrom and copies no links of its own.
		setFrom(o);
	}

	@Override
	public Object clone()
	{
		// The copy goes through setFrom, which in this class copies the four attributes but none
		// of the container or UsedByElement links.
		return new MIRUsedParameter(this);
	}

	@Override
	public short getElementType()
	{
		// This type code must match the one checked in setFrom and the one given to the meta class
		// in staticGetMetaClass.
		return MIRElementType.USED_PARAMETER;
	}
	
	@Override
	public void setFrom(MIR_Object o)
	{
		super.setFrom(o);
		// The cast below is only reached when the source is a UsedParameter or a subtype;
		// otherwise only the fields handled by super.setFrom are copied.
		if (o.isInstanceOf(MIRElementType.USED_PARAMETER))
		{
			setDefaultValue(((MIRUsedParameter)o).getDefaultValue());
			setDefinitionSource(((MIRUsedParameter)o).getDefinitionSource());
			setResolved(((MIRUsedParameter)o).getResolved());
			setValue(((MIRUsedParameter)o).getValue());
		}
	}

	@Override
	public MIRObject getParent()
	{
		// Containers are tried in a fixed order and the first one that is set wins, so
		// ClassifierMap takes precedence over the others.
		if (hasClassifierMap != null) return hasClassifierMap;
		if (hasConnectedTransformation != null) return hasConnectedTransformation;
		if (hasDiModel != null) return hasDiModel;
		if (hasFeatureMap != null) return hasFeatureMap;
		else return super.getParent();
	}

	@Override
	public int getParentCount()
	{
		// Each add method checks only its own container field, so several containers can be set at
		// once and this count can exceed one.
		return (hasClassifierMap != null ? 1:0) + (hasConnectedTransformation != null ? 1:0) + (hasDiModel != null ? 1:0) +
			(hasFeatureMap != null ? 1:0) + super.getParentCount();
	}

	// Attribute DefaultValue
	
	protected transient String aDefaultValue = "";
	
	/**
	 * Set Attribute DefaultValue.
	 * Sets the attribute with new value. Null value will be transformed to empty String.
	 */
	public final void setDefaultValue(String DefaultValue)
	{
		// A null value is stored as an empty string, so the getter never returns null.
		if (DefaultValue == null) aDefaultValue = ""; else aDefaultValue = DefaultValue;
	}
	
	/**
	 * Get Attribute DefaultValue.
	 */
	public final String getDefaultValue()
	{
		return aDefaultValue;
	}
	
	// Attribute DefinitionSource
	
	protected transient String aDefinitionSource = "";
	
	/**
	 * Set Attribute DefinitionSource.
	 * Sets the attribute with new value. Null value will be transformed to empty String.
	 */
	public final void setDefinitionSource(String DefinitionSource)
	{
		if (DefinitionSource == null) aDefinitionSource = ""; else aDefinitionSource = DefinitionSource;;
	}
	
	/**
	 * Get Attribute DefinitionSource.
	 */
	public final String getDefinitionSource()
	{
		return aDefinitionSource;
	}
	
	// Attribute Resolved
	
	protected transient boolean aResolved = false;
	
	/**
	 * Set Attribute Resolved.
	 * Sets the attribute with new value. 
	 */
	public final void setResolved(boolean Resolved)
	{
		aResolved = Resolved;
	}
	
	/**
	 * Get Attribute Resolved.
	 */
	public final boolean getResolved()
	{
		return aResolved;
	}
	
	// Attribute Value
	
	protected transient String aValue = "";
	
	/**
	 * Set Attribute Value.
	 * Sets the attribute with new value. Null value will be transformed to empty String.
	 */
	public final void setValue(String Value)
	{
		// A null value is stored as an empty string, so the getter never returns null.
		if (Value == null) aValue = ""; else aValue = Value;
	}
	
	/**
	 * Get Attribute Value.
	 */
	public final String getValue()
	{
		return aValue;
	}
	
	// Class UsedParameter association references
	
	protected transient MIRClassifierMap hasClassifierMap = null;
	
	/**
	 * Add a ClassifierMap reference to the container UsedParameter.
	 * Adding null or a reference that is already linked to a container throws IllegalArgumentException.
	 * If the reference collection is part of a sorted set, then the objects must allow adding ClassifierMap reference.
	 */
	public final void addClassifierMap(MIRClassifierMap o)
	{
		if (o == null)
		{				
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] {"UsedParameter", "ClassifierMap"}));
		}
		// A container equal to this object is rejected before the existing link is examined.
		if (o._equals(this))
		{				
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] {"UsedParameter", "ClassifierMap"}));
		}
		else if (hasClassifierMap != null)
		{
			// Re-adding the same container and adding a second one get different messages, but
			// both are refused without changing any state.
			if (hasClassifierMap._equals(o))
			{
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] {"UsedParameter", "ClassifierMap"}));
			}
			else
			{
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] {"UsedParameter", "ClassifierMap"}));
			}
		}
		else if (o.usedParameters == null || o._allowName(o.usedParameters, this))
		{
			// The link is recorded on both sides, so the container's collection and this field
			// must always change together.
			hasClassifierMap = o;
			o.getUsedParameterCollection().add(this);
		}
		else
		{
			throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage(new Object[] {"ClassifierMap", o.getPath(), "UsedParameter", "Object", getName()}));
		}
	}

	/**
	 * Get UsedParameter ClassifierMap.
	 */
	public final MIRClassifierMap getClassifierMap()
	{
		return hasClassifierMap;
	}

	/**
	 * Remove the mutual reference between UsedParameter and its ClassifierMap.
	 */
	public final boolean removeClassifierMap()
	{
		if (hasClassifierMap != null)
		{
			// While a container link is set, that container's collection is expected to be
			// non-null because add put this object into it.
			hasClassifierMap.usedParameters.remove(this);
			if (hasClassifierMap.usedParameters.isEmpty())
			{
				// The empty collection is reset to null so that the next add skips the name check
				// and the collection is created lazily again.
				hasClassifierMap.usedParameters = null;
			}		
			hasClassifierMap = null;
			return true;
		}
		else return false;
	}
	
	protected transient MIRConnectedTransformation hasConnectedTransformation = null;
	
	/**
	 * Add a ConnectedTransformation reference to the container UsedParameter.
	 * Adding null or a reference that is already linked to a container throws IllegalArgumentException.
	 * If the reference collection is part of a sorted set, then the objects must allow adding ConnectedTransformation reference.
	 */
	public final void addConnectedTransformation(MIRConnectedTransformation o)
	{
		if (o == null)
		{				
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] {"UsedParameter", "ConnectedTransformation"}));
		}
		if (o._equals(this))
		{				
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] {"UsedParameter", "ConnectedTransformation"}));
		}
		else if (hasConnectedTransformation != null)
		{
			if (hasConnectedTransformation._equals(o))
			{
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] {"UsedParameter", "ConnectedTransformation"}));
			}
			else
			{
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] {"UsedParameter", "ConnectedTransformation"}));
			}
		}
		else if (o.usedParameters == null || o._allowName(o.usedParameters, this))
		{
			hasConnectedTransformation = o;
			o.getUsedParameterCollection().add(this);
		}
		else
		{
			throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage(new Object[] {"ConnectedTransformation", o.getPath(), "UsedParameter", "Object", getName()}));
		}
	}

	/**
	 * Get UsedParameter ConnectedTransformation.
	 */
	public final MIRConnectedTransformation getConnectedTransformation()
	{
		return hasConnectedTransformation;
	}

	/**
	 * Remove the mutual reference between UsedParameter and its ConnectedTransformation.
	 */
	public final boolean removeConnectedTransformation()
	{
		if (hasConnectedTransformation != null)
		{
			hasConnectedTransformation.usedParameters.remove(this);
			if (hasConnectedTransformation.usedParameters.isEmpty())
			{
				hasConnectedTransformation.usedParameters = null;
			}		
			hasConnectedTransformation = null;
			return true;
		}
		else return false;
	}
	
	protected transient MIRDiModel hasDiModel = null;
	
	/**
	 * Add a DiModel reference to the container UsedParameter.
	 * Adding null or a reference that is already linked to a container throws IllegalArgumentException.
	 */
	public final void addDiModel(MIRDiModel o)
	{
		if (o == null)
		{				
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] {"UsedParameter", "DiModel"}));
		}
		if (o._equals(this))
		{				
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] {"UsedParameter", "DiModel"}));
		}
		else if (hasDiModel != null)
		{
			if (hasDiModel._equals(o))
			{
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] {"UsedParameter", "DiModel"}));
			}
			else
			{
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] {"UsedParameter", "DiModel"}));
			}
		}
		else
		{
			// Unlike the other containers, DiModel is linked without a name check, and
			// _isValidName does not consult it either.
			hasDiModel = o;
			o.getUsedParameterCollection().add(this);
		}
	}

	/**
	 * Get UsedParameter DiModel.
	 */
	public final MIRDiModel getDiModel()
	{
		return hasDiModel;
	}

	/**
	 * Remove the mutual reference between UsedParameter and its DiModel.
	 */
	public final boolean removeDiModel()
	{
		if (hasDiModel != null)
		{
			hasDiModel.usedParameters.remove(this);
			if (hasDiModel.usedParameters.isEmpty())
			{
				hasDiModel.usedParameters = null;
			}		
			hasDiModel = null;
			return true;
		}
		else return false;
	}
	
	protected transient MIRFeatureMap hasFeatureMap = null;
	
	/**
	 * Add a FeatureMap reference to the container UsedParameter.
	 * Adding null or a reference that is already linked to a container throws IllegalArgumentException.
	 * If the reference collection is part of a sorted set, then the objects must allow adding FeatureMap reference.
	 */
	public final void addFeatureMap(MIRFeatureMap o)
	{
		if (o == null)
		{				
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] {"UsedParameter", "FeatureMap"}));
		}
		if (o._equals(this))
		{				
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] {"UsedParameter", "FeatureMap"}));
		}
		else if (hasFeatureMap != null)
		{
			if (hasFeatureMap._equals(o))
			{
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] {"UsedParameter", "FeatureMap"}));
			}
			else
			{
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] {"UsedParameter", "FeatureMap"}));
			}
		}
		else if (o.usedParameters == null || o._allowName(o.usedParameters, this))
		{
			hasFeatureMap = o;
			o.getUsedParameterCollection().add(this);
		}
		else
		{
			throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage(new Object[] {"FeatureMap", o.getPath(), "UsedParameter", "Object", getName()}));
		}
	}

	/**
	 * Get UsedParameter FeatureMap.
	 */
	public final MIRFeatureMap getFeatureMap()
	{
		return hasFeatureMap;
	}

	/**
	 * Remove the mutual reference between UsedParameter and its FeatureMap.
	 */
	public final boolean removeFeatureMap()
	{
		if (hasFeatureMap != null)
		{
			hasFeatureMap.usedParameters.remove(this);
			if (hasFeatureMap.usedParameters.isEmpty())
			{
				hasFeatureMap.usedParameters = null;
			}		
			hasFeatureMap = null;
			return true;
		}
		else return false;
	}
	
	// Class UsedParameter association references
	
	protected transient MIRObjectCollection<MIRElement> usedByElements = null;
	
	/**
	 * Get the collection of UsedByElement references lazily.
	 */
	protected MIRObjectCollection<MIRElement> getUsedByElementCollection()
	{
		// The collection is created on first use and stays null while no element refers to this
		// parameter.
		usedByElements = MIRObjectCollections.get(usedByElements, MIRSdkCollection.Type.OBJECT);
		return usedByElements;
	}
	
	/**
	 * Get the elements contained in the UsedParameter UsedByElement references.
	 */
	public SortedSet<MIRElement> getUsedByElements()
	{
		// When usedByElements is null, the result is the empty set from the helper.
		return MIRObjectCollections.sortedSet(usedByElements);
	}
	
	/**
	 * Add UsedParameter's UsedByElement reference.
	 * Adding null or a reference that is already contained throws IllegalArgumentException.
	 */
	public final void addUsedByElement(MIRElement o)
	{
		if (o == null)
		{				
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] {"UsedParameter", "UsedByElement"}));
		}
		if (o._equals(this))
		{				
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] {"UsedParameter", "UsedByElement"}));
		}
		else if (usedByElements != null && usedByElements.contains(o))
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] {"UsedParameter", "UsedByElement"}));
		}
		else
		{
			getUsedByElementCollection().add(o);
			// The reverse link is added after the forward one, which keeps both sides in step.
			o.getUsesUsedParameterCollection().add(this);
		}
	}
	
	/**
	 * Count UsedParameter's UsedByElement references.
	 */
	public final int getUsedByElementCount()
	{
		if (usedByElements != null)
		{
			return usedByElements.size();
		}
		else return 0;
	}
		
	/**
	 * True if UsedParameter contains reference to an object of UsedByElement.
	 */
	public final boolean containsUsedByElement(MIRElement o)
	{
		if (o == null || usedByElements == null)
		{
			return false;
		}
		return usedByElements.contains(o);
	}
		
	/**
	 * Get a UsedByElement reference from UsedParameter by name.
	 * @param name the name of the target reference.
	 * @return the MIRElement object with the given name, or null if name cannot be found.
	 */
	public final MIRElement getUsedByElement(String name)
	{
		if (usedByElements != null)
		{
			return usedByElements.get(name);
		}
		else return null;
	}
		
	/**
	 * Get an iterator of UsedParameter UsedByElement references list.
	 */
	public final Iterator<MIRElement> getUsedByElementIterator()
	{
		if (usedByElements != null)
		{
			return usedByElements.iterator();
		}
		else return MIRObjectCollections.<MIRElement>emptySet().iterator();
	}
		
	/**
	 * Remove UsedByElement from UsedParameter.
	 * @return true if the reference was found and removed.
	 */
	public final boolean removeUsedByElement(MIRElement o)
	{
		// Short-circuit order matters: remove runs only on an existing collection, and a false
		// result means the element was not referenced.
		if (o == null || usedByElements == null || !usedByElements.remove(o))
		{
			return false;
		}
		else
		{
			o.usesUsedParameters.remove(this);
			if (o.usesUsedParameters.isEmpty())
			{
				o.usesUsedParameters = null;
			}
			// The collection is set back to null once empty, matching the null-means-empty rule
			// used by the count, contains and iterator methods.
			if (usedByElements.isEmpty())
			{
				usedByElements = null;
			}
			return true;
		}
	}
		
	/**
	 * Remove all the UsedByElement references from UsedParameter.
	 */
	public final void removeUsedByElements()
	{
		if (usedByElements != null)
		{
			// Only the other side is edited inside the loop, so this collection is not modified
			// while it is being iterated; it is dropped as a whole afterwards.
			for (MIRElement i : usedByElements)
			{
				i.usesUsedParameters.remove(this);
				if (i.usesUsedParameters.isEmpty())
				{
					i.usesUsedParameters = null;
				}
			}		
			usedByElements = null;
		}
	}
		
	// Meta class block
	private static MIRMetaClass metaClass = staticGetMetaClass();
	
	public static MIRMetaClass staticGetMetaClass()
	{
		if (metaClass == null)
		{
			// The ids here must stay consistent with getElementType and the isInstanceOf check in
			// setFrom.
			metaClass = new MIRMetaClass(MIRElement.staticGetMetaClass(), MIRElementType.USED_PARAMETER, "UsedParameter", false);
			// The attribute defaults here match the field initializers: empty strings and false.
			new MIRMetaAttribute(metaClass, (short)360, "Value", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short)379, "DefaultValue", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short)391, "Resolved", "java.lang.Boolean", null, false);
			new MIRMetaAttribute(metaClass, (short)403, "DefinitionSource", "java.lang.String", null, "");
			new MIRMetaLink(metaClass, (short)795, "ClassifierMap",
				true, (byte)2, (short)76, (short)796);
			new MIRMetaLink(metaClass, (short)797, "ConnectedTransformation",
				true, (byte)2, (short)220, (short)798);
			new MIRMetaLink(metaClass, (short)882, "DiModel",
				true, (byte)2, (short)258, (short)869);
			new MIRMetaLink(metaClass, (short)793, "FeatureMap",
				true, (byte)2, (short)78, (short)794);
			new MIRMetaLink(metaClass, (short)910, "UsedByElement",
				false, (byte)1, (short)0, (short)909);
		}
		return metaClass;
	}

	@Override
	public MIRMetaClass getMetaClass()
	{
		return staticGetMetaClass();
	}
	
	@Override
	protected boolean _isValidName()
	{
		// Each container that is set must accept the current name among its own used parameters
		// before the inherited check is applied.
		if (hasClassifierMap != null && !hasClassifierMap._allowName(hasClassifierMap.usedParameters, this)) return false;
		if (hasConnectedTransformation != null && !hasConnectedTransformation._allowName(hasConnectedTransformation.usedParameters, this)) return false;
		if (hasFeatureMap != null && !hasFeatureMap._allowName(hasFeatureMap.usedParameters, this)) return false;
		return super._isValidName();
	}

	@Override
	protected void _rename(String newName)
	{
		// Every collection that holds this object is updated before super._rename runs, so each
		// collection still sees the object under its current name during the update.
		if (hasClassifierMap != null)
		{
			hasClassifierMap.usedParameters.rename(this, newName);
		}
		if (hasConnectedTransformation != null)
		{
			hasConnectedTransformation.usedParameters.rename(this, newName);
		}
		if (hasDiModel != null)
		{
			hasDiModel.usedParameters.rename(this, newName);
		}
		if (hasFeatureMap != null)
		{
			hasFeatureMap.usedParameters.rename(this, newName);
		}
		if (usedByElements != null)
		{
			// Referencing elements also keep this object in a name-aware collection, so each of
			// them must be updated as well.
			for (MIRElement i : usedByElements)
			{
				i.usesUsedParameters.rename(this, newName);
			}
		}
		super._rename(newName);
	}
}
