/*
 * Models one member of an index: a position and a sort-order byte, plus single-valued links to an
 * attribute and to its owning index. Both links are kept on both sides. Adding records the target
 * here and puts this member into the target's member collection, and removing takes it out,
 * setting that collection to null once it is empty. The owning index is reported as parent, and
 * ByPosition orders members by ascending position for MIRIndex.getIndexMemberByPosition.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

import java.util.Comparator;

public class MIRIndexMember extends MIRModelObject
{

	public MIRIndexMember()
	{
		super();
	}

	public MIRIndexMember(MIRIndexMember from)
	{
		this.setFrom(from);
	}

	public Object clone()
	{
		return new MIRIndexMember(this);
	}

	public short getElementType()
	{
		return MIRElementType.INDEX_MEMBER;
	}

	public void setFrom(MIR_Object other)
	{
		super.setFrom(other);
		// Position and sort order are copied only when the source is an index member, so the cast
		// is never applied to other element kinds.
		if (other.isInstanceOf(MIRElementType.INDEX_MEMBER))
		{
			this.setPosition(((MIRIndexMember) other).getPosition());
			this.setSortOrder(((MIRIndexMember) other).getSortOrder());
		}
	}

	public MIRObject getParent()
	{
		// A linked index takes precedence over the superclass parent, and getParentCount counts it
		// as one extra parent.
		if (this.hasIndex != null)
		{
			return this.hasIndex;
		}
		return super.getParent();
	}

	public int getParentCount()
	{
		return (this.hasIndex != null ? 1 : 0) + super.getParentCount();
	}

	// impl getPosition
	protected transient short aPosition = 0;

	/**
	 * Position is the key ByPosition sorts on, so changing it reorders
	 * MIRIndex.getIndexMemberByPosition results.
	 */
	public final void setPosition(short value)
	{
		this.aPosition = value;
	}

	public final short getPosition()
	{
		return this.aPosition;
	}

	// impl getSortOrder
	protected transient byte aSortOrder = 0;

	public final void setSortOrder(byte value)
	{
		this.aSortOrder = value;
	}

	public final byte getSortOrder()
	{
		return this.aSortOrder;
	}

	// impl getAttribute
	protected transient MIRAttribute hasAttribute = null;

	/**
	 * Rejects null, self, a repeat and any second attribute; only then records the attribute and
	 * adds this member to the attribute's member collection.
	 */
	public final void addAttribute(MIRAttribute element)
	{
		if (element == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"IndexMember", "Attribute"}));

		if (element._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"IndexMember", "Attribute"}));

		if (this.hasAttribute != null)
		{
			if (this.hasAttribute._equals(element))
			{
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"IndexMember", "Attribute"}));
			}
			else
			{
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"IndexMember", "Attribute"}));
			}
		}

		this.hasAttribute = element;
		element.getIndexMemberCollection().add(this);
	}

	public final MIRAttribute getAttribute()
	{
		return this.hasAttribute;
	}

	public final boolean removeAttribute()
	{
		if (this.hasAttribute != null)
		{
			this.hasAttribute.indexMembers.remove(this);
			// Drops the attribute's collection to null once empty, matching the null-when-empty
			// convention.
			if (this.hasAttribute.indexMembers.isEmpty()) this.hasAttribute.indexMembers = null;
			this.hasAttribute = null;
			return true;
		}
		return false;
	}

	// impl getIndex
	protected transient MIRIndex hasIndex = null;

	/**
	 * Same checks as addAttribute, applied to this member's index slot, then joins the index's
	 * collection obtained through getIndexMemberCollection.
	 */
	public final void addIndex(MIRIndex element)
	{
		if (element == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"IndexMember", "Index"}));

		if (element._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"IndexMember", "Index"}));

		if (this.hasIndex != null)
		{
			if (this.hasIndex._equals(element))
			{
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"IndexMember", "Index"}));
			}
			else
			{
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"IndexMember", "Index"}));
			}
		}

		this.hasIndex = element;
		element.getIndexMemberCollection().add(this);
	}

	public final MIRIndex getIndex()
	{
		return this.hasIndex;
	}

	public final boolean removeIndex()
	{
		if (this.hasIndex != null)
		{
			this.hasIndex.indexMembers.remove(this);
			// Mirrors MIRIndex.removeIndexMember from this side: the index's collection goes to
			// null when its last member leaves.
			if (this.hasIndex.indexMembers.isEmpty()) this.hasIndex.indexMembers = null;
			this.hasIndex = null;
			return true;
		}
		return false;
	}

	// Meta Model
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Built once. It registers Position and SortOrder, both defaulting to 0, with SortOrder tied
	 * to MIRSortOrderType, plus the Attribute and Index links.
	 */
	public static MIRMetaClass staticGetMetaClass()
	{
		if (metaClass == null)
		{
			metaClass = new MIRMetaClass(MIRModelObject.staticGetMetaClass(), MIRElementType.INDEX_MEMBER, "IndexMember", false);
			new MIRMetaAttribute(metaClass, (short) 82, "Position", "java.lang.Short", null, (short) 0);
			new MIRMetaAttribute(metaClass, (short) 83, "SortOrder", "java.lang.Byte", MIRSortOrderType.class, (byte) 0);
			new MIRMetaLink(metaClass, (short) 146, "Attribute", true, (byte) 0, (short) 14,
					(short) 18);
			new MIRMetaLink(metaClass, (short) 147, "Index", true, (byte) 2, (short) 51,
					(short) 144);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass()
	{
		return MIRIndexMember.staticGetMetaClass();
	}

	protected static final Comparator<MIRIndexMember> ByPosition = new Comparator<MIRIndexMember>()
		{
			public int compare(MIRIndexMember a, MIRIndexMember b)
			{
				// Both positions widen to int before subtracting, so the result lies within plus
				// or minus 65535 and cannot overflow; positions 2 and 5 give -3, placing a first.
				return a.getPosition() - b.getPosition();
			}
		};

	protected void _rename(String newName)
	{
		// Both linked objects keep name-based member collections, so each is updated before the
		// superclass rename.
		if (this.hasAttribute != null)
		{
			this.hasAttribute.indexMembers.rename(this, newName);
		}
		if (this.hasIndex != null)
		{
			this.hasIndex.indexMembers.rename(this, newName);
		}
		super._rename(newName);
	}
}
