/*
 * Models a design-content element that carries one boolean Executable flag and seven lazily
 * created link collections to DiEmbedding, DiRuntimeContent and other DiDesignContent objects.
 * Every link kind follows one pattern: an add method checks null, self and duplicates before it
 * touches anything, then writes both ends of the link. A remove method undoes both ends and sets
 * an emptied collection back to null, and the read methods treat a null field as an empty link.
 * The client, supplier and runtime links let the far object point back through a single field, so
 * each far object joins at most one design content this way, while the executed and parameter
 * links keep collections on both ends. A lazily built static metaclass describes the attribute and
 * links, and _rename keeps the far-side collections in step when this object's name changes.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

/**
   A MIRDiDesignContent is the <em>design content</em> which can be
   linked to DiEmbeddings (as client or supplier) and to
   DiRuntimeContents.
 */
public class MIRDiDesignContent extends MIRContent
{
	/**
	 * Creates a blank MIRDiDesignContent object.
	 */
	public MIRDiDesignContent() {}

	/**
	 * Creates a new MIRDiDesignContent object, assigning the
	 * provided MIRDiDesignContent object's properties into it.
	 *
	 * @param p_diDesignContent the MIRDiDesignContent object to create
	 * from.
	 */
	public MIRDiDesignContent(final MIRDiDesignContent p_diDesignContent)
	{
		// Copying goes through setFrom, so the copy gets the superclass properties and the
		// Executable flag but none of this class's link collections, which setFrom leaves at their
		// null defaults.
		setFrom(p_diDesignContent);
	}

	/**
	 * {@inheritDoc}
	 *
	 * @return a new cloned instance.
	 */
	@Override
	public Object clone() { return new MIRDiDesignContent(this); }

	/**
	 * {@inheritDoc}
	 *
	 * @return 278
	 */
	@Override
	public short getElementType() { return MIRElementType.DI_DESIGN_CONTENT; }

	/**
	 * Copies the superclass part first, then the Executable flag only when the source is itself a
	 * design content; no links are copied here.
	 */
	@Override
	public void setFrom(final MIR_Object p_object)
	{
		super.setFrom(p_object);
		// The element-type test guards the cast, so a source of another element kind passes
		// without error and contributes only what super.setFrom copied.
		if (p_object.isInstanceOf(MIRElementType.DI_DESIGN_CONTENT))
			setExecutable(((MIRDiDesignContent)p_object).getExecutable());
	}

//-- METACLASS : DiDesignContent ------------------------------------------------------------------

	protected transient boolean aExecutable = false;
	/**
	 * The flag starts false; it is the value copied by setFrom and declared as the Executable
	 * attribute in the metaclass below.
	 */
	public final void setExecutable(final boolean p_value) { aExecutable = p_value; }
	public final boolean getExecutable() { return aExecutable; }

	/**
	 * This is the only link kept in a name-keyed collection (Type.NAME); the other six use
	 * Type.OBJECT, and only the client add methods check for name collisions.
	 */
	protected transient MIRObjectCollection<MIRDiEmbedding> clientOfDiEmbeddings = null;
		protected MIRObjectCollection<MIRDiEmbedding> getClientOfDiEmbeddingCollection()
		{
			// Reassigns the field from MIRObjectCollections.get, given the current value (possibly
			// null) and the collection type; the add paths go through this getter, while the read
			// methods test the field for null themselves.
			clientOfDiEmbeddings = MIRObjectCollections.get(clientOfDiEmbeddings,MIRSdkCollection.Type.NAME);
			return clientOfDiEmbeddings;
		}
	/**
	 * Hands the field to MIRObjectCollections.sortedSet as it stands, null included.
	 */
	public java.util.SortedSet<MIRDiEmbedding> getClientOfDiEmbeddings()
			{ return MIRObjectCollections.sortedSet(clientOfDiEmbeddings); }
	/**
	 * Rejects, in this order, a null element, this object itself, and an embedding already
	 * attached to some design content as client; every check runs before any change, so a thrown
	 * exception leaves both ends untouched.
	 */
	public final void addClientOfDiEmbedding(MIRDiEmbedding p_element)
	{
		if (p_element == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"DiDesignContent","ClientOfDiEmbedding"}));
		else if (p_element._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"DiDesignContent","ClientOfDiEmbedding"}));

			else if (p_element.hasClientDiDesignContent != null)
		throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"DiEmbedding","ClientDiDesignContent"}));

		// With no collection yet there are no members, so the duplicate and name checks are only
		// needed once it exists.
		if (clientOfDiEmbeddings != null)
		{
			// Membership is tested first, so adding the same embedding twice reports
			// CANNOT_ADD_TWICE rather than a name collision with itself.
			if (clientOfDiEmbeddings.contains(p_element))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"DiDesignContent","ClientOfDiEmbedding"}));
			else if (! _allowName(clientOfDiEmbeddings, p_element))
				throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage(new Object[]{"DiDesignContent",getPath(),"ClientOfDiEmbedding","Name",p_element.getPath()}));
		}

		// The collection is created on first add, then the embedding's back field is set so both
		// ends agree.
		getClientOfDiEmbeddingCollection().add(p_element);
		p_element.hasClientDiDesignContent = this;
	}
	/**
	 * Same as the two-argument form, with '/' as the separator handed to _setUniqueName.
	 */
	public final boolean addClientOfDiEmbeddingUniqueName(MIRDiEmbedding p_element) { return addClientOfDiEmbeddingUniqueName(p_element,'/'); }
	/**
	 * Same checks as addClientOfDiEmbedding except for a name collision: instead of throwing, the
	 * embedding is renamed. Example: when the collection already holds an embedding with the same
	 * name, _setUniqueName computes a new name using the separator, _rename applies it and the
	 * call returns true; with no clash it returns false.
	 */
	public final boolean addClientOfDiEmbeddingUniqueName(MIRDiEmbedding p_element, char separator)
	{
		if (p_element == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"DiDesignContent","ClientOfDiEmbedding"}));
		else if (p_element._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"DiDesignContent","ClientOfDiEmbedding"}));

			else if (p_element.hasClientDiDesignContent != null)
		throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"DiEmbedding","ClientDiDesignContent"}));

		// Records whether a rename took place; it stays false whenever the collection is still
		// null, since an empty link cannot clash.
		boolean out = false;

		if (clientOfDiEmbeddings != null)
		{
			if (clientOfDiEmbeddings.contains(p_element))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"DiDesignContent","ClientOfDiEmbedding"}));
			else if (! _allowName(clientOfDiEmbeddings, p_element))
			{
				// Renaming happens before the add, so the embedding enters the name-keyed
				// collection under its new name.
				p_element._rename(p_element._setUniqueName(clientOfDiEmbeddings,separator));
				out = true;
			}
		}

		getClientOfDiEmbeddingCollection().add(p_element);
		// The back field is set only after the add succeeds, the same order as the plain add.
		p_element.hasClientDiDesignContent = this;
		return out;
	}
	/**
	 * Returns 0 both when the link was never used and after its last member was removed, since
	 * removal nulls an emptied collection.
	 */
	public final int getClientOfDiEmbeddingCount()
	{
		if (clientOfDiEmbeddings != null)
			return clientOfDiEmbeddings.size();
		else
			return 0;
	}
	/**
	 * A null argument or a missing collection answers false without calling contains.
	 */
	public final boolean containsClientOfDiEmbedding(MIRDiEmbedding p_element)
	{
		if ((p_element != null) && (clientOfDiEmbeddings != null))
			return clientOfDiEmbeddings.contains(p_element);
		else
			return false;
	}
	/**
	 * Name lookup in the client collection; without a collection the answer is null.
	 */
	public final MIRDiEmbedding getClientOfDiEmbedding(String p_name)
	{
		if (clientOfDiEmbeddings != null)
			return clientOfDiEmbeddings.get(p_name);
		else
			return null;
	}
	/**
	 * With no collection, iterates MIRObjectCollections.emptySet(), so callers need no null check.
	 */
	public final java.util.Iterator<MIRDiEmbedding> getClientOfDiEmbeddingIterator()
	{
		if (clientOfDiEmbeddings != null)
			return clientOfDiEmbeddings.iterator();
		else return MIRObjectCollections.emptySet().iterator();
	}
	/**
	 * Returns true only when the element really was a member; then the embedding's back field is
	 * cleared and an emptied collection is set to null, so the link reads as never used.
	 */
	public final boolean removeClientOfDiEmbedding(MIRDiEmbedding p_element)
	{
		if ((p_element != null) && (clientOfDiEmbeddings != null) &&  (clientOfDiEmbeddings.remove(p_element)))
		{
			p_element.hasClientDiDesignContent = null;

			if (clientOfDiEmbeddings.isEmpty())
				clientOfDiEmbeddings = null;
			return true;
		}
		else
			return false;
	}
	/**
	 * Clears the back field of every member, then drops the whole collection; the loop only writes
	 * fields on the members, so the collection is not changed while it is iterated.
	 */
	public final void removeClientOfDiEmbeddings()
	{
		if (clientOfDiEmbeddings != null)
		{
			for (MIRDiEmbedding var : clientOfDiEmbeddings)
				var.hasClientDiDesignContent = null;
			clientOfDiEmbeddings = null;
		}
	}

	/**
	 * Single-owner link: each runtime content records its one design content in
	 * hasDiDesignContent, and there is no name-collision check as on the client link.
	 */
	protected transient MIRObjectCollection<MIRDiRuntimeContent> diRuntimeContents = null;
		protected MIRObjectCollection<MIRDiRuntimeContent> getDiRuntimeContentCollection()
		{
			diRuntimeContents = MIRObjectCollections.get(diRuntimeContents,MIRSdkCollection.Type.OBJECT);
			return diRuntimeContents;
		}
	public java.util.SortedSet<MIRDiRuntimeContent> getDiRuntimeContents()
			{ return MIRObjectCollections.sortedSet(diRuntimeContents); }
	/**
	 * Same order of checks as the client add: null, self, a runtime content already attached to a
	 * design content, then a duplicate, all before any change.
	 */
	public final void addDiRuntimeContent(MIRDiRuntimeContent p_element)
	{
		if (p_element == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"DiDesignContent","DiRuntimeContent"}));
		else if (p_element._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"DiDesignContent","DiRuntimeContent"}));

			else if (p_element.hasDiDesignContent != null)
		throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"DiRuntimeContent","DiDesignContent"}));

		// A null collection cannot hold the element, so the duplicate test is skipped until the
		// first add has created it.
		if ((diRuntimeContents != null) && (diRuntimeContents.contains(p_element)))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"DiDesignContent","DiRuntimeContent"}));

		// Collection first, then the back field, keeping the two ends in step.
		getDiRuntimeContentCollection().add(p_element);
		p_element.hasDiDesignContent = this;
	}
	public final int getDiRuntimeContentCount()
	{
		if (diRuntimeContents != null)
			return diRuntimeContents.size();
		else
			return 0;
	}
	public final boolean containsDiRuntimeContent(MIRDiRuntimeContent p_element)
	{
		if ((p_element != null) && (diRuntimeContents != null))
			return diRuntimeContents.contains(p_element);
		else
			return false;
	}
	/**
	 * Name lookup; null when no runtime content was ever linked or the last one was removed.
	 */
	public final MIRDiRuntimeContent getDiRuntimeContent(String p_name)
	{
		if (diRuntimeContents != null)
			return diRuntimeContents.get(p_name);
		else
			return null;
	}
	public final java.util.Iterator<MIRDiRuntimeContent> getDiRuntimeContentIterator()
	{
		if (diRuntimeContents != null)
			return diRuntimeContents.iterator();
		else return MIRObjectCollections.emptySet().iterator();
	}
	/**
	 * Clears hasDiDesignContent only after a successful removal, so a non-member keeps whatever
	 * design content it already has.
	 */
	public final boolean removeDiRuntimeContent(MIRDiRuntimeContent p_element)
	{
		if ((p_element != null) && (diRuntimeContents != null) &&  (diRuntimeContents.remove(p_element)))
		{
			p_element.hasDiDesignContent = null;

			if (diRuntimeContents.isEmpty())
				diRuntimeContents = null;
			return true;
		}
		else
			return false;
	}
	/**
	 * Unlinks every runtime content by clearing its back field, then drops the collection.
	 */
	public final void removeDiRuntimeContents()
	{
		if (diRuntimeContents != null)
		{
			for (MIRDiRuntimeContent var : diRuntimeContents)
				var.hasDiDesignContent = null;
			diRuntimeContents = null;
		}
	}

	/**
	 * Many-to-many link: each runtime content keeps its own executedByDiDesignContents collection
	 * holding the design contents on the other end.
	 */
	protected transient MIRObjectCollection<MIRDiRuntimeContent> executedDiRuntimeContents = null;
		protected MIRObjectCollection<MIRDiRuntimeContent> getExecutedDiRuntimeContentCollection()
		{
			executedDiRuntimeContents = MIRObjectCollections.get(executedDiRuntimeContents,MIRSdkCollection.Type.OBJECT);
			return executedDiRuntimeContents;
		}
	public java.util.SortedSet<MIRDiRuntimeContent> getExecutedDiRuntimeContents()
			{ return MIRObjectCollections.sortedSet(executedDiRuntimeContents); }
	/**
	 * No already-linked check here, since a runtime content may sit in several design contents'
	 * executed links; only null, self and duplicates are refused.
	 */
	public final void addExecutedDiRuntimeContent(MIRDiRuntimeContent p_element)
	{
		if (p_element == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"DiDesignContent","ExecutedDiRuntimeContent"}));
		else if (p_element._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"DiDesignContent","ExecutedDiRuntimeContent"}));

		if ((executedDiRuntimeContents != null) && (executedDiRuntimeContents.contains(p_element)))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"DiDesignContent","ExecutedDiRuntimeContent"}));

		// Adds on this side, then adds this object to the runtime content's executedBy collection
		// through its getter rather than the raw field, which may still be null.
		getExecutedDiRuntimeContentCollection().add(p_element);
		p_element.getExecutedByDiDesignContentCollection().add(this);
	}
	public final int getExecutedDiRuntimeContentCount()
	{
		if (executedDiRuntimeContents != null)
			return executedDiRuntimeContents.size();
		else
			return 0;
	}
	public final boolean containsExecutedDiRuntimeContent(MIRDiRuntimeContent p_element)
	{
		if ((p_element != null) && (executedDiRuntimeContents != null))
			return executedDiRuntimeContents.contains(p_element);
		else
			return false;
	}
	public final MIRDiRuntimeContent getExecutedDiRuntimeContent(String p_name)
	{
		if (executedDiRuntimeContents != null)
			return executedDiRuntimeContents.get(p_name);
		else
			return null;
	}
	public final java.util.Iterator<MIRDiRuntimeContent> getExecutedDiRuntimeContentIterator()
	{
		if (executedDiRuntimeContents != null)
			return executedDiRuntimeContents.iterator();
		else return MIRObjectCollections.emptySet().iterator();
	}
	/**
	 * Removes both ends: this side's entry and this object from the runtime content's
	 * executedByDiDesignContents, which the paired add filled; each collection left empty is set
	 * to null.
	 */
	public final boolean removeExecutedDiRuntimeContent(MIRDiRuntimeContent p_element)
	{
		if ((p_element != null) && (executedDiRuntimeContents != null) &&  (executedDiRuntimeContents.remove(p_element)))
		{
			p_element.executedByDiDesignContents.remove(this);

			// Nulling the far collection when it empties applies the same rule as on this side, so
			// its reads treat it as unused.
			if (p_element.executedByDiDesignContents.isEmpty())
				p_element.executedByDiDesignContents = null;
			if (executedDiRuntimeContents.isEmpty())
				executedDiRuntimeContents = null;
			return true;
		}
		else
			return false;
	}
	/**
	 * For each member, takes this object out of its executedBy collection and nulls that
	 * collection if now empty, then drops this side in one step.
	 */
	public final void removeExecutedDiRuntimeContents()
	{
		if (executedDiRuntimeContents != null)
		{
			for (MIRDiRuntimeContent var : executedDiRuntimeContents)
			{
				var.executedByDiDesignContents.remove(this);
				if (var.executedByDiDesignContents.isEmpty())
					var.executedByDiDesignContents = null;
			}
			executedDiRuntimeContents = null;
		}
	}

	/**
	 * parameterDiDesignContents and parameterOfDiDesignContents are the two directions of one
	 * relation between design contents: B in A's parameter collection is always matched by A in
	 * B's parameterOf collection when linked through these methods.
	 */
	protected transient MIRObjectCollection<MIRDiDesignContent> parameterDiDesignContents = null;
		protected MIRObjectCollection<MIRDiDesignContent> getParameterDiDesignContentCollection()
		{
			parameterDiDesignContents = MIRObjectCollections.get(parameterDiDesignContents,MIRSdkCollection.Type.OBJECT);
			return parameterDiDesignContents;
		}
	public java.util.SortedSet<MIRDiDesignContent> getParameterDiDesignContents()
			{ return MIRObjectCollections.sortedSet(parameterDiDesignContents); }
	/**
	 * Refuses null, this object itself and duplicates; there is no already-linked check, so a
	 * design content may be a parameter of several others.
	 */
	public final void addParameterDiDesignContent(MIRDiDesignContent p_element)
	{
		if (p_element == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"DiDesignContent","ParameterDiDesignContent"}));
		else if (p_element._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"DiDesignContent","ParameterDiDesignContent"}));

		if ((parameterDiDesignContents != null) && (parameterDiDesignContents.contains(p_element)))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"DiDesignContent","ParameterDiDesignContent"}));

		// Writes the opposite direction into the element's parameterOf collection through its
		// getter.
		getParameterDiDesignContentCollection().add(p_element);
		p_element.getParameterOfDiDesignContentCollection().add(this);
	}
	public final int getParameterDiDesignContentCount()
	{
		if (parameterDiDesignContents != null)
			return parameterDiDesignContents.size();
		else
			return 0;
	}
	public final boolean containsParameterDiDesignContent(MIRDiDesignContent p_element)
	{
		if ((p_element != null) && (parameterDiDesignContents != null))
			return parameterDiDesignContents.contains(p_element);
		else
			return false;
	}
	public final MIRDiDesignContent getParameterDiDesignContent(String p_name)
	{
		if (parameterDiDesignContents != null)
			return parameterDiDesignContents.get(p_name);
		else
			return null;
	}
	public final java.util.Iterator<MIRDiDesignContent> getParameterDiDesignContentIterator()
	{
		if (parameterDiDesignContents != null)
			return parameterDiDesignContents.iterator();
		else return MIRObjectCollections.emptySet().iterator();
	}
	/**
	 * Undoes both directions and nulls whichever collection becomes empty, relying on the paired
	 * add having filled the far side.
	 */
	public final boolean removeParameterDiDesignContent(MIRDiDesignContent p_element)
	{
		if ((p_element != null) && (parameterDiDesignContents != null) &&  (parameterDiDesignContents.remove(p_element)))
		{
			p_element.parameterOfDiDesignContents.remove(this);

			if (p_element.parameterOfDiDesignContents.isEmpty())
				p_element.parameterOfDiDesignContents = null;
			if (parameterDiDesignContents.isEmpty())
				parameterDiDesignContents = null;
			return true;
		}
		else
			return false;
	}
	/**
	 * Takes this object out of each member's parameterOf collection, nulling any that empties,
	 * before dropping this side.
	 */
	public final void removeParameterDiDesignContents()
	{
		if (parameterDiDesignContents != null)
		{
			for (MIRDiDesignContent var : parameterDiDesignContents)
			{
				var.parameterOfDiDesignContents.remove(this);
				if (var.parameterOfDiDesignContents.isEmpty())
					var.parameterOfDiDesignContents = null;
			}
			parameterDiDesignContents = null;
		}
	}

	/**
	 * Mirror of parameterDiDesignContents: lists the design contents that hold this one as a
	 * parameter.
	 */
	protected transient MIRObjectCollection<MIRDiDesignContent> parameterOfDiDesignContents = null;
		protected MIRObjectCollection<MIRDiDesignContent> getParameterOfDiDesignContentCollection()
		{
			parameterOfDiDesignContents = MIRObjectCollections.get(parameterOfDiDesignContents,MIRSdkCollection.Type.OBJECT);
			return parameterOfDiDesignContents;
		}
	public java.util.SortedSet<MIRDiDesignContent> getParameterOfDiDesignContents()
			{ return MIRObjectCollections.sortedSet(parameterOfDiDesignContents); }
	/**
	 * Adding B here makes this object a parameter of B, so B's parameter collection gains this
	 * object; A.addParameterOfDiDesignContent(B) leaves the same state as
	 * B.addParameterDiDesignContent(A).
	 */
	public final void addParameterOfDiDesignContent(MIRDiDesignContent p_element)
	{
		if (p_element == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"DiDesignContent","ParameterOfDiDesignContent"}));
		else if (p_element._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"DiDesignContent","ParameterOfDiDesignContent"}));

		if ((parameterOfDiDesignContents != null) && (parameterOfDiDesignContents.contains(p_element)))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"DiDesignContent","ParameterOfDiDesignContent"}));

		getParameterOfDiDesignContentCollection().add(p_element);
		p_element.getParameterDiDesignContentCollection().add(this);
	}
	public final int getParameterOfDiDesignContentCount()
	{
		if (parameterOfDiDesignContents != null)
			return parameterOfDiDesignContents.size();
		else
			return 0;
	}
	public final boolean containsParameterOfDiDesignContent(MIRDiDesignContent p_element)
	{
		if ((p_element != null) && (parameterOfDiDesignContents != null))
			return parameterOfDiDesignContents.contains(p_element);
		else
			return false;
	}
	public final MIRDiDesignContent getParameterOfDiDesignContent(String p_name)
	{
		if (parameterOfDiDesignContents != null)
			return parameterOfDiDesignContents.get(p_name);
		else
			return null;
	}
	public final java.util.Iterator<MIRDiDesignContent> getParameterOfDiDesignContentIterator()
	{
		if (parameterOfDiDesignContents != null)
			return parameterOfDiDesignContents.iterator();
		else return MIRObjectCollections.emptySet().iterator();
	}
	/**
	 * Removes B from here and this object from B's parameter collection, nulling either when it
	 * empties.
	 */
	public final boolean removeParameterOfDiDesignContent(MIRDiDesignContent p_element)
	{
		if ((p_element != null) && (parameterOfDiDesignContents != null) &&  (parameterOfDiDesignContents.remove(p_element)))
		{
			p_element.parameterDiDesignContents.remove(this);

			if (p_element.parameterDiDesignContents.isEmpty())
				p_element.parameterDiDesignContents = null;
			if (parameterOfDiDesignContents.isEmpty())
				parameterOfDiDesignContents = null;
			return true;
		}
		else
			return false;
	}
	/**
	 * Clears this object from every member's parameter collection, then drops this side.
	 */
	public final void removeParameterOfDiDesignContents()
	{
		if (parameterOfDiDesignContents != null)
		{
			for (MIRDiDesignContent var : parameterOfDiDesignContents)
			{
				var.parameterDiDesignContents.remove(this);
				if (var.parameterDiDesignContents.isEmpty())
					var.parameterDiDesignContents = null;
			}
			parameterOfDiDesignContents = null;
		}
	}

	/**
	 * Lists the embeddings that have this object as a parameter; the embedding side keeps the
	 * matching entries in its parameterDiDesignContents collection.
	 */
	protected transient MIRObjectCollection<MIRDiEmbedding> parameterOfDiEmbeddings = null;
		protected MIRObjectCollection<MIRDiEmbedding> getParameterOfDiEmbeddingCollection()
		{
			parameterOfDiEmbeddings = MIRObjectCollections.get(parameterOfDiEmbeddings,MIRSdkCollection.Type.OBJECT);
			return parameterOfDiEmbeddings;
		}
	public java.util.SortedSet<MIRDiEmbedding> getParameterOfDiEmbeddings()
			{ return MIRObjectCollections.sortedSet(parameterOfDiEmbeddings); }
	/**
	 * Only null, self and duplicates are refused, so an embedding may have several parameter
	 * design contents and vice versa.
	 */
	public final void addParameterOfDiEmbedding(MIRDiEmbedding p_element)
	{
		if (p_element == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"DiDesignContent","ParameterOfDiEmbedding"}));
		else if (p_element._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"DiDesignContent","ParameterOfDiEmbedding"}));

		if ((parameterOfDiEmbeddings != null) && (parameterOfDiEmbeddings.contains(p_element)))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"DiDesignContent","ParameterOfDiEmbedding"}));

		// Adds on both ends, the far side through its getter so a not-yet-created collection is
		// handled.
		getParameterOfDiEmbeddingCollection().add(p_element);
		p_element.getParameterDiDesignContentCollection().add(this);
	}
	public final int getParameterOfDiEmbeddingCount()
	{
		if (parameterOfDiEmbeddings != null)
			return parameterOfDiEmbeddings.size();
		else
			return 0;
	}
	public final boolean containsParameterOfDiEmbedding(MIRDiEmbedding p_element)
	{
		if ((p_element != null) && (parameterOfDiEmbeddings != null))
			return parameterOfDiEmbeddings.contains(p_element);
		else
			return false;
	}
	public final MIRDiEmbedding getParameterOfDiEmbedding(String p_name)
	{
		if (parameterOfDiEmbeddings != null)
			return parameterOfDiEmbeddings.get(p_name);
		else
			return null;
	}
	public final java.util.Iterator<MIRDiEmbedding> getParameterOfDiEmbeddingIterator()
	{
		if (parameterOfDiEmbeddings != null)
			return parameterOfDiEmbeddings.iterator();
		else return MIRObjectCollections.emptySet().iterator();
	}
	/**
	 * Removes both ends and nulls each collection that becomes empty.
	 */
	public final boolean removeParameterOfDiEmbedding(MIRDiEmbedding p_element)
	{
		if ((p_element != null) && (parameterOfDiEmbeddings != null) &&  (parameterOfDiEmbeddings.remove(p_element)))
		{
			p_element.parameterDiDesignContents.remove(this);

			if (p_element.parameterDiDesignContents.isEmpty())
				p_element.parameterDiDesignContents = null;
			if (parameterOfDiEmbeddings.isEmpty())
				parameterOfDiEmbeddings = null;
			return true;
		}
		else
			return false;
	}
	/**
	 * Removes this object from every member embedding's parameter collection, then drops this
	 * side.
	 */
	public final void removeParameterOfDiEmbeddings()
	{
		if (parameterOfDiEmbeddings != null)
		{
			for (MIRDiEmbedding var : parameterOfDiEmbeddings)
			{
				var.parameterDiDesignContents.remove(this);
				if (var.parameterDiDesignContents.isEmpty())
					var.parameterDiDesignContents = null;
			}
			parameterOfDiEmbeddings = null;
		}
	}

	/**
	 * Single-owner supplier link, held in an OBJECT-type collection with no name-collision check,
	 * unlike the client link.
	 */
	protected transient MIRObjectCollection<MIRDiEmbedding> supplierOfDiEmbeddings = null;
		protected MIRObjectCollection<MIRDiEmbedding> getSupplierOfDiEmbeddingCollection()
		{
			supplierOfDiEmbeddings = MIRObjectCollections.get(supplierOfDiEmbeddings,MIRSdkCollection.Type.OBJECT);
			return supplierOfDiEmbeddings;
		}
	public java.util.SortedSet<MIRDiEmbedding> getSupplierOfDiEmbeddings()
			{ return MIRObjectCollections.sortedSet(supplierOfDiEmbeddings); }
	/**
	 * Refuses an embedding whose hasSupplierDiDesignContent is already set, so through this method
	 * each embedding has at most one supplier design content.
	 */
	public final void addSupplierOfDiEmbedding(MIRDiEmbedding p_element)
	{
		if (p_element == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"DiDesignContent","SupplierOfDiEmbedding"}));
		else if (p_element._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"DiDesignContent","SupplierOfDiEmbedding"}));

			else if (p_element.hasSupplierDiDesignContent != null)
		throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"DiEmbedding","SupplierDiDesignContent"}));

		if ((supplierOfDiEmbeddings != null) && (supplierOfDiEmbeddings.contains(p_element)))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"DiDesignContent","SupplierOfDiEmbedding"}));

		// Collection first, then the back field.
		getSupplierOfDiEmbeddingCollection().add(p_element);
		p_element.hasSupplierDiDesignContent = this;
	}
	public final int getSupplierOfDiEmbeddingCount()
	{
		if (supplierOfDiEmbeddings != null)
			return supplierOfDiEmbeddings.size();
		else
			return 0;
	}
	public final boolean containsSupplierOfDiEmbedding(MIRDiEmbedding p_element)
	{
		if ((p_element != null) && (supplierOfDiEmbeddings != null))
			return supplierOfDiEmbeddings.contains(p_element);
		else
			return false;
	}
	public final MIRDiEmbedding getSupplierOfDiEmbedding(String p_name)
	{
		if (supplierOfDiEmbeddings != null)
			return supplierOfDiEmbeddings.get(p_name);
		else
			return null;
	}
	public final java.util.Iterator<MIRDiEmbedding> getSupplierOfDiEmbeddingIterator()
	{
		if (supplierOfDiEmbeddings != null)
			return supplierOfDiEmbeddings.iterator();
		else return MIRObjectCollections.emptySet().iterator();
	}
	/**
	 * Clears hasSupplierDiDesignContent only for an embedding actually removed.
	 */
	public final boolean removeSupplierOfDiEmbedding(MIRDiEmbedding p_element)
	{
		if ((p_element != null) && (supplierOfDiEmbeddings != null) &&  (supplierOfDiEmbeddings.remove(p_element)))
		{
			p_element.hasSupplierDiDesignContent = null;

			if (supplierOfDiEmbeddings.isEmpty())
				supplierOfDiEmbeddings = null;
			return true;
		}
		else
			return false;
	}
	/**
	 * Clears the supplier back field of each member, then drops the collection.
	 */
	public final void removeSupplierOfDiEmbeddings()
	{
		if (supplierOfDiEmbeddings != null)
		{
			for (MIRDiEmbedding var : supplierOfDiEmbeddings)
				var.hasSupplierDiDesignContent = null;
			supplierOfDiEmbeddings = null;
		}
	}

//-- METACLASS INFO : DiDesignContent -------------------------------------------------------------
	private static MIRMetaClass metaClass=staticGetMetaClass();
	/**
	 * Builds the metaclass once, chained to MIRContent's metaclass, and registers the Executable
	 * attribute and the seven links; the static field's initializer calls this at class load while
	 * the field is still null, and later calls return the cached object.
	 */
	public static MIRMetaClass staticGetMetaClass()
	{
        if (metaClass == null)
        {
            metaClass = new MIRMetaClass(MIRContent.staticGetMetaClass(),MIRElementType.DI_DESIGN_CONTENT,"DiDesignContent",false);
            new MIRMetaAttribute(metaClass,(short)505,"Executable","java.lang.Boolean",null,false);
            new MIRMetaLink(metaClass,(short)915,"ClientOfDiEmbedding",false,(byte)3,(short)312,(short)917);
            new MIRMetaLink(metaClass,(short)820,"DiRuntimeContent",false,(byte)3,(short)283,(short)823);
            new MIRMetaLink(metaClass,(short)864,"ExecutedDiRuntimeContent",false,(byte)0,(short)283,(short)866);
            // The ParameterDiDesignContent and ParameterOfDiDesignContent entries name each
            // other's number (1111 and 1112) in their last argument, matching how their two
            // collections are filled together.
            new MIRMetaLink(metaClass,(short)1111,"ParameterDiDesignContent",false,(byte)1,(short)278,(short)1112);
            new MIRMetaLink(metaClass,(short)1112,"ParameterOfDiDesignContent",false,(byte)0,(short)278,(short)1111);
            new MIRMetaLink(metaClass,(short)1142,"ParameterOfDiEmbedding",false,(byte)0,(short)312,(short)1143);
            new MIRMetaLink(metaClass,(short)916,"SupplierOfDiEmbedding",false,(byte)1,(short)312,(short)918);
        }
        return metaClass;
	}
    /**
     * Every instance returns the one shared static metaclass.
     */
    @Override
	public MIRMetaClass getMetaClass()
    {
        return staticGetMetaClass();
    }

	/**
	 * For each many-to-many link, asks every far-side collection holding this object to rename its
	 * entry, then lets the superclass apply the new name; the client, supplier and runtime links
	 * need no step because their far side keeps a plain field, not a collection.
	 */
	@Override
	protected void _rename(String p_newName)
	{
		
		// Each of the four blocks is skipped when its link is unused, since an unused link's field
		// is null.
		if (executedDiRuntimeContents != null)
		{
			for (MIRDiRuntimeContent var : executedDiRuntimeContents)
				var.executedByDiDesignContents.rename(this,p_newName);
		}

		if (parameterDiDesignContents != null)
		{
			for (MIRDiDesignContent var : parameterDiDesignContents)
				var.parameterOfDiDesignContents.rename(this,p_newName);
		}

		if (parameterOfDiDesignContents != null)
		{
			for (MIRDiDesignContent var : parameterOfDiDesignContents)
				var.parameterDiDesignContents.rename(this,p_newName);
		}

		if (parameterOfDiEmbeddings != null)
		{
			for (MIRDiEmbedding var : parameterOfDiEmbeddings)
				var.parameterDiDesignContents.rename(this,p_newName);
		}

		// The superclass rename runs last, after all far-side entries have been updated.
		super._rename(p_newName);
	}

}
