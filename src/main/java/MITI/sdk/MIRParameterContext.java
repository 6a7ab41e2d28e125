package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * Holds a collection of parameter definitions, possibly organized in nested parameter contexts.
 */
public abstract class MIRParameterContext extends MIRElement {
	
	@Override
	public short getElementType() {
		return MIRElementType.PARAMETER_CONTEXT;
	}

	/**
	 * Get the parent of this {@link MIRParameterContext}.<br/>
	 * The {@link MIRDiModel} is returned first, then the parent {@link MIRParameterContext}.
	 * @return the first parent found, or the parent of the super class.
	 */
	@Override
	public MIRObject getParent() {
		// The model link takes priority over the parent context when both are set. With neither
		// set, the lookup falls back to the superclass.
		if (hasDiModel != null) {
			return hasDiModel;
		}
		else if (hasParentParameterContext != null) {
			return hasParentParameterContext;
		}
		else {
			return super.getParent();
		}
	}

	/**
	 * Count the parents of this {@link MIRParameterContext}.
	 * @return the number of parents of this {@link MIRParameterContext}.
	 */
	@Override
	public int getParentCount() {
		// Each link counts as one separate parent, so a context held by both a model and a parent
		// context reports 2 more than the superclass.
		return (hasDiModel != null ? 1 : 0)
				+ (hasParentParameterContext != null ? 1 : 0)
				+ super.getParentCount();
	}

	/**
	 * List of child {@link MIRParameterContext}s that have this {@link MIRParameterContext} as parent.<br/>
	 * Possibly <code>null</code>.
	 */
	protected transient MIRObjectCollection<MIRParameterContext> childParameterContexts = null;
	/**
	 * List of child {@link MIRParameterContext}s that have this {@link MIRParameterContext} as parent.<br/>
	 * If the list is not already initialized, it is before returning the {@link MIRObjectCollection} that holds those objects.<br/>
	 * See {@link MIRObjectCollections#get(MIRObjectCollection, MIRSdkCollection.Type)}
	 * @return the list of child {@link MIRParameterContext}s
	 */
	protected MIRObjectCollection<MIRParameterContext> getChildParameterContextCollection() {
		// The collection is created on demand. Only add paths call this, so read paths never
		// allocate; they test the field for null instead.
		childParameterContexts = MIRObjectCollections.get(childParameterContexts, MIRSdkCollection.Type.NAME);
		return childParameterContexts;
	}
	
	/**
	 * Get the list of child {@link MIRParameterContext}s that have this {@link MIRParameterContext} as parent.<br/>
	 * The list is sorted by name.
	 * @return The sorted list of child {@link MIRParameterContext}s.
	 */
	public SortedSet<MIRParameterContext> getChildParameterContexts() {
		// This reads the field directly, so a context with no children passes null here rather
		// than creating an empty collection.
		return MIRObjectCollections.sortedSet(childParameterContexts);
	}
	
	/**
	 * Add a {@link MIRParameterContext} to the list of child {@link MIRParameterContext}s.
	 * @param hasChildParameterContext {@link MIRParameterContext} to be added to the list.
	 */
	public final void addChildParameterContext(MIRParameterContext hasChildParameterContext)
	{
		// Checks run in a fixed order: null, self, already owned by another parent, already
		// present, then name collision. Nothing is modified until all of them pass, so a rejected
		// child leaves both sides unchanged.
		if(hasChildParameterContext == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"ParameterContext", "ChildParameterContext"}));
		if(hasChildParameterContext._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"ParameterContext", "ChildParameterContext"}));

		// A child has at most one parent context. It must be detached with
		// removeParentParameterContext before it can move.
		if(hasChildParameterContext.hasParentParameterContext != null)
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ParameterContext", "ParentParameterContext"}));

		// When the field is null, no sibling exists yet, so the duplicate and name checks are
		// skipped.
		if(childParameterContexts != null)
		{
			if(childParameterContexts.contains(hasChildParameterContext))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"ParameterContext", "ChildParameterContext"}));
			
			// Make sure we don't have a name collision with other childParameterContexts.
			if(!this._allowName(childParameterContexts, hasChildParameterContext))
				throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage(new Object[]{"ParameterContext",
						this.getPath(), "ChildParameterContext", "Name", hasChildParameterContext.getPath()}));
		}

		// Both sides of the link are written together so the collection and the child's
		// back-reference stay consistent.
		getChildParameterContextCollection().add(hasChildParameterContext);
		hasChildParameterContext.hasParentParameterContext = this;
	}
	
	/**
	 * Ensure the unicity of the {@link MIRElement} name when adding to the list of child {@link MIRParameterContext}s.
	 * @param hasChildParameterContext {@link MIRParameterContext} to be added to the list.
	 * @return <code>true</code> if the name was not unique, so another name was set automatically.
	 */
	public final boolean addChildParameterContextUniqueName(MIRParameterContext hasChildParameterContext)
	{
		// The default placeholder is '/'.
		return addChildParameterContextUniqueName(hasChildParameterContext, '/');
	}

	/**
	 * Ensure the unicity of the {@link MIRElement} name when adding to the list of child {@link MIRParameterContext}s.
	 * @param hasChildParameterContext {@link MIRParameterContext} to be added to the list.
	 * @param placeholder character used when building a unique name in case of collision.
	 * @return <code>true</code> if the name was not unique, so another name was set automatically.
	 */
	public final boolean addChildParameterContextUniqueName(MIRParameterContext hasChildParameterContext, char placeholder)
	{
		if(hasChildParameterContext == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"ParameterContext", "ChildParameterContext"}));
		if(hasChildParameterContext._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"ParameterContext", "ChildParameterContext"}));

		if(hasChildParameterContext.hasParentParameterContext != null)
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ParameterContext", "ParentParameterContext"}));

		// This stays false when the name was free or when this is the first child.
		boolean wasNotUnique = false;
		
		if(childParameterContexts != null)
		{
			if(childParameterContexts.contains(hasChildParameterContext))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"ParameterContext", "ChildParameterContext"}));
			
			// Make sure we don't have a name collision with other childParameterContexts.
			if(!this._allowName(childParameterContexts, hasChildParameterContext))
			{
				// The rename happens while the child's parent link is still null, so _rename
				// re-keys only collections that already hold the child. The add below then stores
				// it under the new name.
				String name = hasChildParameterContext._setUniqueName(childParameterContexts, placeholder);
				hasChildParameterContext._rename(name);
				wasNotUnique = true;
			}
		}

		getChildParameterContextCollection().add(hasChildParameterContext);
		hasChildParameterContext.hasParentParameterContext = this;
		
		// A true result tells the caller the child's name was changed.
		return wasNotUnique;
	}

	/**
	 * Get the number of child {@link MIRParameterContext}s.
	 * @return the number of child {@link MIRParameterContext}s.
	 */
	public final int getChildParameterContextCount()
	{
		if(childParameterContexts != null)
			return childParameterContexts.size();
		return 0;
	}

	/**
	 * Indicates whether a given {@link MIRParameterContext} is stored in the list of child {@link MIRParameterContext}s.
	 * @param hasChildParameterContext {@link MIRParameterContext} searched in the list.
	 * @return <code>true</code> if the given {@link MIRParameterContext} is in the list.
	 */
	public final boolean containsChildParameterContext(MIRParameterContext hasChildParameterContext)
	{
		// A null argument or a context without children yields false rather than an exception.
		if(hasChildParameterContext != null && childParameterContexts != null)
			return childParameterContexts.contains(hasChildParameterContext);
		return false;
	}

	/**
	 * Get a given {@link MIRParameterContext} by its unique name from the list of child {@link MIRParameterContext}s.
	 * @param name unique name of the searched {@link MIRParameterContext}
	 * @return the {@link MIRParameterContext} found in the list by the given name, or <code>null</code>
	 */
	public final MIRParameterContext getChildParameterContext(String name)
	{
		// This returns null both when no child has the name and when there are no children at all.
		if(childParameterContexts != null)
			return childParameterContexts.get(name);
		return null;
	}

	/**
	 * Retrieves the list of child {@link MIRParameterContext}s in the form of an {@link Iterator}.
	 * @return the child {@link MIRParameterContext}s in the form of an {@link Iterator}, 
	 * or an empty iterator if there are no elements in the list at the time of query.
	 */
	public final Iterator<MIRParameterContext> getChildParameterContextIterator()
	{
		// With no children, an empty iterator is returned, so callers never need a null check.
		if(childParameterContexts != null)
			return childParameterContexts.iterator();
		return MIRObjectCollections.emptySet().iterator();
	}

	/**
	 * Remove a given {@link MIRParameterContext} from the list of child {@link MIRParameterContext}s.
	 * @param hasChildParameterContext {@link MIRParameterContext} searched in the list.
	 * @return <code>true</code> if the given {@link MIRParameterContext} was found in the list and removed.
	 */
	public final boolean removeChildParameterContext(MIRParameterContext hasChildParameterContext)
	{
		// The back-link is cleared only when remove actually found the child, so passing a context
		// owned by another parent changes nothing. Emptied collections are set back to null, the
		// same state as never used.
		if(hasChildParameterContext != null && childParameterContexts != null && childParameterContexts.remove(hasChildParameterContext))
		{
			hasChildParameterContext.hasParentParameterContext = null;
			if(childParameterContexts.isEmpty())
				childParameterContexts = null;
			return true;
		}
		return false;
	}

	/**
	 * Remove all the elements of the list of child {@link MIRParameterContext}s.<br/>
	 * All the {@link MIRParameterContext}s having this {@link MIRParameterContext} as parent will then have no parent.
	 */
	public final void removeChildParameterContexts()
	{
		if(childParameterContexts != null)
		{
			Iterator<MIRParameterContext> itr = childParameterContexts.iterator();
			while(itr.hasNext())
			{
				// Every child loses its back-link before the collection is dropped. Otherwise the
				// children would still point at a parent that no longer lists them.
				itr.next().hasParentParameterContext = null;
			}
			childParameterContexts = null;
		}
	}
	
	/**
	 * Reference to the {@link MIRDiModel} containing this {@link MIRParameterContext}.<br/>
	 * Possibly <code>null</code>
	 */
	protected transient MIRDiModel hasDiModel = null;

	/**
	 * Add a {@link MIRDiModel} as <code>ParameterContexts</code> container for this {@link MIRParameterContext}
	 * @param diModel {@link MIRDiModel} to be added as <code>ParameterContexts</code> container
	 */
	public final void addDiModel(MIRDiModel diModel)
	{
		if(diModel == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"ParameterContext", "DiModel"}));
		if(diModel._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"ParameterContext", "DiModel"}));
		
		// Re-adding the same model is reported as CANNOT_ADD_TWICE, while any other model is
		// reported as ALREADY_LINKED. In both cases the context stays with its current model.
		if(hasDiModel != null)
		{
			if(hasDiModel._equals(diModel))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"ParameterContext", "DiModel"}));

			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ParameterContext", "DiModel"}));
		}

		// The back-link is set first, then the model's collection is created if needed and this
		// context is added.
		hasDiModel = diModel;
		// Nothing here checks for a name clash inside the model's collection.
		diModel.getParameterContextCollection().add(this);
	}

	/**
	 * Get the {@link MIRDiModel} <code>ParameterContexts</code> container for this {@link MIRParameterContext}
	 * @return the {@link MIRDiModel} <code>ParameterContexts</code> container for this {@link MIRParameterContext}, or <code>null</code>.
	 */
	public final MIRDiModel getDiModel()
	{
		return hasDiModel;
	}

	/**
	 * Remove this {@link MIRParameterContext} from the {@link MIRDiModel} <code>ParameterContexts</code> container.
	 * @return <code>true</code> if this {@link MIRParameterContext} was removed from the {@link MIRDiModel} <code>ParameterContexts</code> container.
	 */
	public final boolean removeDiModel() {
		if(hasDiModel != null)
		{
			// The direct field access relies on the rule that a linked model's parameterContexts
			// is non-null and holds this context. A null collection is how the model marks "none".
			hasDiModel.parameterContexts.remove(this);
			if(hasDiModel.parameterContexts.isEmpty())
				hasDiModel.parameterContexts = null;

			hasDiModel = null;
			return true;
		}
		return false;
	}
	
	/**
	 * Used to store the list of {@link MIRParameterDefinition}s of this {@link MIRParameterContext}.<br/>
	 * Possibly <code>null</code>.
	 */
	protected transient MIRObjectCollection<MIRParameterDefinition> parameterDefinitions = null;
	/**
	 * Used to get the list of {@link MIRParameterDefinition}s of this {@link MIRParameterContext}.<br/>
	 * If the list is not already initialized, it is before returning the {@link MIRObjectCollection} that holds those objects.<br/>
	 * See {@link MIRObjectCollections#get(MIRObjectCollection, MIRSdkCollection.Type)}
	 * @return the list of {@link MIRParameterDefinition}s of this {@link MIRParameterContext}.
	 */
	protected MIRObjectCollection<MIRParameterDefinition> getParameterDefinitionCollection() {
		parameterDefinitions = MIRObjectCollections.get(parameterDefinitions, MIRSdkCollection.Type.NAME);
		return parameterDefinitions;
	}
	
	/**
	 * Get the list of {@link MIRParameterDefinition}s of this {@link MIRParameterContext}.<br/>
	 * The list is sorted by name.
	 * @return The sorted list of {@link MIRParameterDefinition}s of this {@link MIRParameterContext}.
	 */
	public SortedSet<MIRParameterDefinition> getParameterDefinitions() {
		return MIRObjectCollections.sortedSet(parameterDefinitions);
	}
	
	/**
	 * Add a {@link MIRParameterDefinition} to the list of {@link MIRParameterDefinition}s of this {@link MIRParameterContext}.<br/>
	 * @param parameterDefinition {@link MIRParameterDefinition} to be added to the list.
	 */
	public final void addParameterDefinition(MIRParameterDefinition parameterDefinition)
	{
		if(parameterDefinition == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"ParameterContext", "ParameterDefinition"}));
		if(parameterDefinition._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"ParameterContext", "ParameterDefinition"}));

		// A definition belongs to one context at a time. Its own hasParameterContext field is the
		// ownership marker.
		if(parameterDefinition.hasParameterContext != null)
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ParameterDefinition", "ParameterContext"}));

		if(parameterDefinitions != null)
		{
			if(parameterDefinitions.contains(parameterDefinition))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"ParameterContext", "ParameterDefinition"}));
			
			// Make sure we don't have a name collision with other parameterDefinitions.
			if(!this._allowName(parameterDefinitions, parameterDefinition))
				throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage(new Object[]{"ParameterContext",
						this.getPath(), "ParameterDefinition", "Name", parameterDefinition.getPath()}));
		}

		getParameterDefinitionCollection().add(parameterDefinition);
		parameterDefinition.hasParameterContext = this;
	}

	/**
	 * Ensure the unicity of the {@link MIRElement} name when adding to the list of {@link MIRParameterDefinition}s of this {@link MIRParameterContext}.<br/>
	 * @param parameterDefinition {@link MIRParameterDefinition} to be added to the list.
	 * @return <code>true</code> if the name was not unique, so another name was set automatically.
	 */
	public final boolean addParameterDefinitionUniqueName(MIRParameterDefinition parameterDefinition)
	{
		return addParameterDefinitionUniqueName(parameterDefinition, '/');
	}
	
	/**
	 * Ensure the unicity of the {@link MIRElement} name when adding to the list of {@link MIRParameterDefinition}s of this {@link MIRParameterContext}.<br/>
	 * @param parameterDefinition {@link MIRParameterDefinition} to be added to the list.
	 * @param placeholder character used when building a unique name in case of collision.
	 * @return <code>true</code> if the name was not unique, so another name was set automatically.
	 */
	public final boolean addParameterDefinitionUniqueName(MIRParameterDefinition parameterDefinition, char placeholder)
	{
		if(parameterDefinition == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"ParameterContext", "ParameterDefinition"}));
		if(parameterDefinition._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"ParameterContext", "ParameterDefinition"}));

		if(parameterDefinition.hasParameterContext != null)
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ParameterDefinition", "ParameterContext"}));

		boolean wasNotUniqueName = false;
		
		if(parameterDefinitions != null)
		{
			if(parameterDefinitions.contains(parameterDefinition))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"ParameterContext", "ParameterDefinition"}));
			
			// Make sure we don't have a name collision with other parameterDefinitions.
			if(!this._allowName(parameterDefinitions, parameterDefinition))
			{
				// The definition is renamed before it is added and linked, so the collection
				// receives it under the name that no longer collides.
				String name = parameterDefinition._setUniqueName(parameterDefinitions, placeholder);
				parameterDefinition._rename(name);
				wasNotUniqueName = true;
			}
		}

		getParameterDefinitionCollection().add(parameterDefinition);
		parameterDefinition.hasParameterContext = this;
		
		return wasNotUniqueName;
	}

	/**
	 * Get the number of {@link MIRParameterDefinition}s of this {@link MIRParameterContext}.
	 * @return the number of {@link MIRParameterDefinition}s of this {@link MIRParameterContext}.
	 */
	public final int getParameterDefinitionCount()
	{
		if(parameterDefinitions != null)
			return parameterDefinitions.size();
		return 0;
	}

	/**
	 * Indicates whether a given {@link MIRParameterDefinition} is stored in the list of {@link MIRParameterDefinition}s of this {@link MIRParameterContext}.
	 * @param parameterDefinition {@link MIRParameterDefinition} searched in the list.
	 * @return <code>true</code> if the given {@link MIRParameterDefinition} is in the list.
	 */
	public final boolean containsParameterDefinition(MIRParameterDefinition parameterDefinition)
	{
		if(parameterDefinition != null && parameterDefinitions != null)
			return parameterDefinitions.contains(parameterDefinition);
		return false;
	}

	/**
	 * Get a given {@link MIRParameterDefinition} by its unique name from the list of {@link MIRParameterDefinition}s of this {@link MIRParameterContext}.
	 * @param name unique name of the searched {@link MIRParameterDefinition}
	 * @return the {@link MIRParameterDefinition} found in the list by the given name, or <code>null</code>
	 */
	public final MIRParameterDefinition getParameterDefinition(String name)
	{
		if(parameterDefinitions != null)
			return parameterDefinitions.get(name);
		return null;
	}

	/**
	 * Retrieves the list of {@link MIRParameterDefinition}s of this {@link MIRParameterContext} in the form of an {@link Iterator}.
	 * @return the {@link MIRParameterDefinition}s of this {@link MIRParameterContext} in the form of an {@link Iterator}, 
	 * or an empty iterator if there are no elements in the list at the time of query.
	 */
	public final Iterator<MIRParameterDefinition> getParameterDefinitionIterator()
	{
		if(parameterDefinitions != null)
			return parameterDefinitions.iterator();
		return MIRObjectCollections.emptySet().iterator();
	}

	/**
	 * Remove a given {@link MIRParameterDefinition} from the list of {@link MIRParameterDefinition}s of this {@link MIRParameterContext}.
	 * @param parameterDefinition {@link MIRParameterDefinition} searched in the list.
	 * @return <code>true</code> if the given {@link MIRParameterDefinition} was found in the list and removed.
	 */
	public final boolean removeParameterDefinition(MIRParameterDefinition parameterDefinition)
	{
		// The back-link is cleared only when the definition was really in this context's list. An
		// emptied list returns to null, which the count, contains, get and iterator methods all
		// treat as empty.
		if(parameterDefinition != null && parameterDefinitions != null && parameterDefinitions.remove(parameterDefinition))
		{
			parameterDefinition.hasParameterContext = null;
			if(parameterDefinitions.isEmpty())
				parameterDefinitions = null;
			return true;
		}
		return false;
	}

	/**
	 * Remove all the elements of the list of {@link MIRParameterDefinition}s of this {@link MIRParameterContext}.<br/>
	 * All the {@link MIRParameterDefinition}s having this {@link MIRParameterContext} as parent will then have no parent.
	 */
	public final void removeParameterDefinitions()
	{
		if(parameterDefinitions != null)
		{
			Iterator<MIRParameterDefinition> itr = parameterDefinitions.iterator();
			while(itr.hasNext())
			{
				// Back-links are cleared before the list is discarded, leaving each definition
				// free to be added elsewhere.
				itr.next().hasParameterContext = null;
			}
			parameterDefinitions = null;
		}
	}
	
	/**
	 * Reference to the parent {@link MIRParameterContext} of this {@link MIRParameterContext}.<br/>
	 * Possibly <code>null</code>
	 */
	protected transient MIRParameterContext hasParentParameterContext = null;

	/**
	 * Add a {@link MIRParameterContext} as <code>ChildParameterContext</code> container for this {@link MIRParameterContext}
	 * @param parentParameterContext {@link MIRParameterContext} to be added as <code>ChildParameterContext</code> container
	 */
	public final void addParentParameterContext(MIRParameterContext parentParameterContext)
	{
		if(parentParameterContext == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"ParameterContext", "ParentParameterContext"}));
		if(parentParameterContext._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"ParameterContext", "ParentParameterContext"}));
		
		// This has the same two-error split as addDiModel: the same parent gives CANNOT_ADD_TWICE,
		// any other parent gives ALREADY_LINKED.
		if(hasParentParameterContext != null)
		{
			if(hasParentParameterContext._equals(parentParameterContext))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"ParameterContext", "ParentParameterContext"}));

			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ParameterContext", "ParentParameterContext"}));
		}

		// The name check runs against the new parent's existing children. Unlike
		// addChildParameterContext, the error message uses the name rather than the path of the
		// element being added.
		if(parentParameterContext.childParameterContexts != null)
		{
			// Make sure we don't have a name collision with other childParameterContexts.
			if(!parentParameterContext._allowName(parentParameterContext.childParameterContexts, this))
				throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage(new Object[]{"ParameterContext",
						parentParameterContext.getPath(), "ChildParameterContext", "Object", this.getName()}));
		}

		// This is the reverse-direction entry point to the same link that addChildParameterContext
		// makes. Either one leaves both sides set.
		hasParentParameterContext = parentParameterContext;
		parentParameterContext.getChildParameterContextCollection().add(this);
	}

	/**
	 * Get the {@link MIRParameterContext} <code>ChildParameterContext</code> container for this {@link MIRParameterContext}
	 * @return the {@link MIRParameterContext} <code>ChildParameterContext</code> container for this {@link MIRParameterContext}, or <code>null</code>.
	 */
	public final MIRParameterContext getParentParameterContext()
	{
		return hasParentParameterContext;
	}

	/**
	 * Remove this {@link MIRParameterContext} from the {@link MIRParameterContext} <code>ChildParameterContext</code> container.
	 * @return <code>true</code> if this {@link MIRParameterContext} was removed from the {@link MIRParameterContext} <code>ChildParameterContext</code> container.
	 */
	public final boolean removeParentParameterContext() {
		if(hasParentParameterContext != null)
		{
			// The direct field access relies on the rule that a linked parent's
			// childParameterContexts is non-null and holds this context. Dropping the collection
			// when it empties keeps null meaning "no children".
			hasParentParameterContext.childParameterContexts.remove(this);
			if(hasParentParameterContext.childParameterContexts.isEmpty())
				hasParentParameterContext.childParameterContexts = null;

			hasParentParameterContext = null;
			return true;
		}
		return false;
	}

	/**
	 * The static field is filled by the first call. staticGetMetaClass's null check keeps later
	 * calls from rebuilding it.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Get the {@link MIRMetaClass} containing the meta model definition
	 * for {@link MIRParameterContext}.
	 * @return The {@link MIRMetaClass}
	 */
	public static MIRMetaClass staticGetMetaClass()
	{
		if(metaClass==null)
		{
			// The type id 303 must equal getElementType.
			metaClass = new MIRMetaClass(MIRElement.staticGetMetaClass(), MIRElementType.PARAMETER_CONTEXT, "ParameterContext", true);

			// The ChildParameterContext link (874) and ParentParameterContext link (873) name each
			// other as opposite ends. Changing one id means changing both.
			new MIRMetaLink( metaClass, (short) 874,"ChildParameterContext", false, (byte) 3, (short) 303, (short) 873 );
			// DiModel (925) pairs with 926 on the target type 258.
			new MIRMetaLink( metaClass, (short) 925,"DiModel", true, (byte) 2, (short) 258, (short) 926 );
			// The ParameterDefinition link targets type 304 and pairs with 875.
			new MIRMetaLink( metaClass, (short) 872,"ParameterDefinition", false, (byte) 3, (short) 304, (short) 875 );
			new MIRMetaLink( metaClass, (short) 873,"ParentParameterContext", true, (byte) 2, (short) 303, (short) 874 );
		}
		return metaClass;
	}

	@Override
	public MIRMetaClass getMetaClass()
	{
		return staticGetMetaClass();
	}

	/**
	 * A name is valid only if it is also accepted among the siblings under the parent context. The
	 * superclass rules then still apply.
	 */
	@Override
	protected boolean _isValidName()
	{
		// The name must be unique among the children of the parent context.
		if(hasParentParameterContext != null)
		{
			if(!hasParentParameterContext._allowName(hasParentParameterContext.childParameterContexts, this))
				return false;
		}

		return super._isValidName();
	}

	/**
	 * Collections are keyed by name (Type.NAME), so each container must re-key this context under
	 * the new name. This happens before super._rename changes the element's own name. Both
	 * branches can run when the context has a model and a parent.
	 */
	@Override
	protected void _rename(String name)
	{
		// If we have parents, they must contain the new name as well.
		if(hasDiModel != null)
			hasDiModel.parameterContexts.rename(this, name);
		if(hasParentParameterContext != null)
			hasParentParameterContext.childParameterContexts.rename(this, name);

		super._rename(name);
	}
}
