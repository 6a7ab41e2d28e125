/*
 * Models a join group with a many-to-many link to joins. The reverse side is each join's
 * joinGroups collection, and MIRJoin.addJoinGroup and removeJoinGroup maintain the same pair from
 * the other end. The joins collection is null until the first add and goes back to null when
 * emptied, so readers fall back to 0, false, null or an empty iterator. A static meta class
 * records the single link, and renaming updates each join's joinGroups entry before the name
 * changes.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

public class MIRJoinGroup extends MIRModelElement {
	
	// constructors
	
	public MIRJoinGroup() {
		super();
	}

	public MIRJoinGroup(final MIRJoinGroup pSource) {
		this();
		setFrom(pSource);
	}
	
	public Object clone() {
		return new MIRJoinGroup(this);
	}
	
	// elementType
	
	public short getElementType() {
		return MIRElementType.JOIN_GROUP;
	}
	
	// joins
	
	protected transient MIRObjectCollection<MIRJoin> joins = null;
	
	protected MIRObjectCollection<MIRJoin> getJoinCollection() {
		joins = MIRObjectCollections.get(joins, MIRSdkCollection.Type.OBJECT);
		return(joins);
	}

	
	public java.util.SortedSet<MIRJoin> getJoins() {
		return(MIRObjectCollections.sortedSet(joins));
	}
	
	/**
	 * Null, self and duplicate are rejected in that order with IllegalArgumentException. On
	 * success both this group's joins and the join's joinGroups gain an entry.
	 */
	public final void addJoin(final MIRJoin pObject) {
		if(pObject == null) {
			throw(new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"JoinGroup", "Join"})));
		}
		if(pObject._equals(this)) {
			throw(new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"JoinGroup", "Join"})));
		}
		if(joins != null && joins.contains(pObject)) {
			throw(new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"JoinGroup", "Join"})));
		}
		getJoinCollection().add(pObject);
		pObject.getJoinGroupCollection().add(this);
	}
	
	public final int getJoinCount() {
		if(joins != null) {
			return(joins.size());
		}
		return(0);
	}
	
	public final boolean containsJoin(final MIRJoin pObject) {
		if(pObject == null || joins == null) {
			return(false);
		}
		return(joins.contains(pObject));
	}
	
	public final MIRJoin getJoin(final String pId) {
		if(joins != null) {
			return(joins.get(pId));
		}
		return(null);
	}
	
	public final java.util.Iterator<MIRJoin> getJoinIterator() {
		if(joins != null) {
			return(joins.iterator());
		}
		return(MIRObjectCollections.emptySet().iterator());
	}
	
	/**
	 * Returns false, with no change, for a null argument, a group with no joins, or a join not in
	 * the group. Otherwise both sides drop the link and any emptied collection becomes null.
	 * Example: in a group with joins A and B, removeJoin(A) leaves B, returns true, and
	 * getJoinCount then gives 1.
	 */
	public final boolean removeJoin(final MIRJoin pObject) {
		if(pObject == null || joins == null || !joins.remove(pObject)) {
			return(false);
		}
		pObject.joinGroups.remove(this);
		if(pObject.joinGroups.isEmpty()) {
			pObject.joinGroups = null;
		}
		if(joins.isEmpty()) {
			joins = null;
		}
		return(true);
	}
	
	/**
	 * Removes this group from every join's joinGroups while only reading joins, then drops the
	 * collection at once.
	 */
	public final void removeJoins() {
		if(joins != null) {
			for(MIRJoin temp : joins) {
				temp.joinGroups.remove(this);
				if(temp.joinGroups.isEmpty()) {
					temp.joinGroups = null;
				}
			}
			joins = null;
		}
	}
	
	// metaClass
	
	private static MIRMetaClass metaClass = staticGetMetaClass();
	
	// staticGetMetaClass
	
	/**
	 * @return the MetaClass
	 *
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if(metaClass == null) {

			// metaClass

			metaClass = new MIRMetaClass(MIRModelElement.staticGetMetaClass(), MIRElementType.JOIN_GROUP, "JoinGroup", false);

			// joins

			new MIRMetaLink(metaClass, (short) 377, "Join", false, (byte) 0, (short) 92, (short) 378);
		}
		return(metaClass);
	}
	
	// getMetaClass
	
	/**
	 * @return the MetaClass instance for this class.
	 *
	 */
	public MIRMetaClass getMetaClass() {
		return(staticGetMetaClass());
	}
	
	// rename
	
	protected void _rename(final String pName) {
		// Each join's joinGroups entry is renamed while this group still has its old name, before
		// super._rename applies the new one.
		if(joins != null) {
			for(MIRJoin temp : joins) {
				temp.joinGroups.rename(this, pName);
			}
		}
		super._rename(pName);
	}
	
}
