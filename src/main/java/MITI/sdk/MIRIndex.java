/*
 * Models an index as a namespace element with three boolean flags and three links: an optional
 * owning class, a set of index members, and an optional key. Each link is kept on both sides.
 * Adding records the target here and sets or fills the matching reference on the other object, and
 * removing clears both, so callers see the same graph from either end. The member collection stays
 * null until the first member is added and goes back to null when it empties, which is why most
 * readers test it for null. A static meta class describes the same attributes, their defaults and
 * the links.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

public class MIRIndex extends MIRNamespaceElement
{

	public MIRIndex()
	{
		super();
	}

	/**
	 * This class's setFrom copies only the three flags beyond the superclass part, so the copy
	 * starts with no class, members or key of its own.
	 */
	public MIRIndex(MIRIndex from)
	{
		this.setFrom(from);
	}

	public Object clone()
	{
		return new MIRIndex(this);
	}

	public short getElementType()
	{
		return MIRElementType.INDEX;
	}

	public void setFrom(MIR_Object other)
	{
		super.setFrom(other);
		// Flags are copied only when the source is an index; for other element kinds the cast
		// would fail, so only the superclass part is taken.
		if (other.isInstanceOf(MIRElementType.INDEX))
		{
			this.setClustered(((MIRIndex) other).getClustered());
			this.setGenerate(((MIRIndex) other).getGenerate());
			this.setUnique(((MIRIndex) other).getUnique());
		}
	}

	public MIRObject getParent()
	{
		// A linked class takes precedence over whatever parent the superclass would report.
		if (this.hasAssociatedClass != null)
		{
			return this.hasAssociatedClass;
		}
		return super.getParent();
	}

	public int getParentCount()
	{
		// Adds one for a linked class to the superclass count; a linked class plus a superclass
		// count of 1 gives 2.
		return (this.hasAssociatedClass != null ? 1 : 0) + super.getParentCount();
	}

	// impl getClustered
	protected transient boolean aClustered = false;

	/**
	 * Plain setter with no side effects; the default is false, matching the Clustered default in
	 * the meta class.
	 */
	public final void setClustered(boolean value)
	{
		this.aClustered = value;
	}

	public final boolean getClustered()
	{
		return this.aClustered;
	}

	// impl getGenerate
	protected transient boolean aGenerate = true;

	/**
	 * Defaults to true, unlike the other two flags, and the meta class records the same default.
	 */
	public final void setGenerate(boolean value)
	{
		this.aGenerate = value;
	}

	public final boolean getGenerate()
	{
		return this.aGenerate;
	}

	// impl getUnique
	protected transient boolean aUnique = false;

	public final void setUnique(boolean value)
	{
		this.aUnique = value;
	}

	public final boolean getUnique()
	{
		return this.aUnique;
	}

	// impl getAssociatedClass
	protected transient MIRClass hasAssociatedClass = null;

	/**
	 * Rejects null, self, a repeat of the current class, and any second class, in that order; only
	 * then does it record the class and join its index collection.
	 */
	public final void addAssociatedClass(MIRClass element)
	{
		if (element == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Index", "AssociatedClass"}));

		if (element._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Index", "AssociatedClass"}));

		if (this.hasAssociatedClass != null)
		{
			// Both branches throw; they differ only in reporting a repeat of the same class versus
			// an attempt to link a different one.
			if (this.hasAssociatedClass._equals(element))
			{
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Index", "AssociatedClass"}));
			}
			else
			{
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Index", "AssociatedClass"}));
			}
		}

		this.hasAssociatedClass = element;
		// The back-reference is what lets the class list this index and lets removeAssociatedClass
		// and _rename find the right collection.
		element.getIndexCollection().add(this);
	}

	public final MIRClass getAssociatedClass()
	{
		return this.hasAssociatedClass;
	}

	public final boolean removeAssociatedClass()
	{
		if (this.hasAssociatedClass != null)
		{
			this.hasAssociatedClass.indexes.remove(this);
			// Drops the class's collection to null once it empties, keeping the null-when-empty
			// convention that the class's readers test for.
			if (this.hasAssociatedClass.indexes.isEmpty()) this.hasAssociatedClass.indexes = null;
			this.hasAssociatedClass = null;
			return true;
		}
		return false;
	}

	// impl getIndexMembers
	protected transient MIRObjectCollection<MIRIndexMember> indexMembers = null;

	/**
	 * Stores the result of MIRObjectCollections.get back into the field, so adders such as
	 * addIndexMember and MIRIndexMember.addIndex always have a collection to add to.
	 */
	protected MIRObjectCollection<MIRIndexMember> getIndexMemberCollection()
	{
		this.indexMembers = MIRObjectCollections.get(this.indexMembers, MIRSdkCollection.Type.OBJECT);
		return this.indexMembers;
	}

	public java.util.SortedSet<MIRIndexMember> getIndexMembers()
	{
		// Passes the field even when it is null, leaving the empty case to
		// MIRObjectCollections.sortedSet.
		return MIRObjectCollections.sortedSet(this.indexMembers);
	}

	public final void addIndexMember(MIRIndexMember element)
	{
		if (element == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Index", "IndexMember"}));

		if (element._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Index", "IndexMember"}));

		// A member added through this method already has hasIndex set to this index, so a repeated
		// add is reported here as already linked before the duplicate check below runs.
		if (element.hasIndex != null)
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"IndexMember", "Index"}));

		if (this.indexMembers != null && this.indexMembers.contains(element))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Index", "IndexMember"}));

		// The member goes into the collection before its back-reference is set, and both happen
		// only after every check has passed.
		this.getIndexMemberCollection().add(element);
		element.hasIndex = this;
	}

	public final int getIndexMemberCount()
	{
		if (this.indexMembers != null)
		{
			return this.indexMembers.size();
		}
		return 0;
	}

	public final boolean containsIndexMember(MIRIndexMember element)
	{
		if (element != null)
		{
			if (this.indexMembers != null)
			{
				return this.indexMembers.contains(element);
			}
		}
		return false;
	}

	/**
	 * Looks the member up by name in the collection; with no members there is nothing to search,
	 * so null is returned.
	 */
	public final MIRIndexMember getIndexMember(String name)
	{
		if (this.indexMembers != null)
		{
			return this.indexMembers.get(name);
		}
		return null;
	}

	public final java.util.Iterator<MIRIndexMember> getIndexMemberIterator()
	{
		if (this.indexMembers != null)
		{
			return this.indexMembers.iterator();
		}
		// Gives an empty iterator rather than null, so callers can loop without a null check.
		return MIRObjectCollections.emptySet().iterator();
	}

	/**
	 * Copies the members into a new list and sorts it with ByPosition, so positions 3, 1, 2 come
	 * back as 1, 2, 3 and the stored collection is left untouched.
	 */
	public final java.util.List<MIRIndexMember> getIndexMemberByPosition()
	{
		if (this.indexMembers != null)
		{
			java.util.ArrayList<MIRIndexMember> list = new java.util.ArrayList<MIRIndexMember>();
			list.addAll(this.indexMembers.values());
			MIRObjectCollections.sort(list, MIRIndexMember.ByPosition);
			return list;
		}
		return MIRObjectCollections.emptyList();
	}

	public final boolean removeIndexMember(MIRIndexMember element)
	{
		if (element != null)
		{
			if (this.indexMembers != null)
			{
				// The back-reference is cleared only when the member was really in this index, so
				// removing a stranger leaves its own index link intact.
				if (this.indexMembers.remove(element))
				{
					element.hasIndex = null;
					if (this.indexMembers.isEmpty()) this.indexMembers = null;
					return true;
				}
			}
		}
		return false;
	}

	public final void removeIndexMembers()
	{
		if (this.indexMembers != null)
		{
			// Clears each member's back-reference while iterating, then drops the whole collection
			// at once instead of removing entries from it mid-iteration.
			for (java.util.Iterator<MIRIndexMember> it = this.indexMembers.iterator(); it.hasNext();)
			{
				MIRIndexMember oel = it.next();
				oel.hasIndex = null;
			}
			this.indexMembers = null;
		}
	}

	// impl getKey
	protected transient MIRKey hasKey = null;

	/**
	 * A key pairs with at most one index: both this index's slot and the key's hasIndex must be
	 * empty before the two are joined.
	 */
	public final void addKey(MIRKey element)
	{
		if (element == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Index", "Key"}));

		if (element._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Index", "Key"}));

		if (this.hasKey != null)
		{
			if (this.hasKey._equals(element))
			{
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Index", "Key"}));
			}
			else
			{
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Index", "Key"}));
			}
		}

		if (element.hasIndex != null)
		{
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Key", "Index"}));
		}

		this.hasKey = element;
		element.hasIndex = this;
	}

	public final MIRKey getKey()
	{
		return this.hasKey;
	}

	public final boolean removeKey()
	{
		if (this.hasKey != null)
		{
			// Clears the key's back-reference as well, so the key can later be added to another
			// index.
			this.hasKey.hasIndex = null;
			this.hasKey = null;
			return true;
		}
		return false;
	}

	// Meta Model
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Builds the meta class once. It registers three attributes whose defaults (false, true,
	 * false) match the field initializers, and three links. The static field calls this during
	 * class initialization, so later calls return the same instance.
	 */
	public static MIRMetaClass staticGetMetaClass()
	{
		if (metaClass == null)
		{
			metaClass = new MIRMetaClass(MIRNamespaceElement.staticGetMetaClass(), MIRElementType.INDEX, "Index", false);
			new MIRMetaAttribute(metaClass, (short) 79, "Clustered", "java.lang.Boolean", null, false);
			new MIRMetaAttribute(metaClass, (short) 80, "Generate", "java.lang.Boolean", null, true);
			new MIRMetaAttribute(metaClass, (short) 81, "Unique", "java.lang.Boolean", null, false);
			new MIRMetaLink(metaClass, (short) 143, "AssociatedClass", true, (byte) 2,
					(short) 13, (short) 48);
			new MIRMetaLink(metaClass, (short) 144, "IndexMember", false, (byte) 3, (short) 52,
					(short) 147);
			new MIRMetaLink(metaClass, (short) 145, "Key", true, (byte) 0, (short) 20, (short) 153);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass()
	{
		return MIRIndex.staticGetMetaClass();
	}

	protected void _rename(String newName)
	{
		if (this.hasAssociatedClass != null)
		{
			// Renames this index's entry in the class's index collection before the superclass
			// rename, so the class's name-based collection stays in step.
			this.hasAssociatedClass.indexes.rename(this, newName);
		}
		super._rename(newName);
	}
}
