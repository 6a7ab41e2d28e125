/*
 * Models a join as a classifier with a byte Type, a UserDefined flag and four links: many-to-many
 * with cubes, dimensions and join groups, and one-to-many with join roles. Every add and remove
 * updates both ends of a link. For the first three, that means this join's collection and the
 * partner's joins collection; for roles, it means the role's single hasJoin field. Each collection
 * is null until the first add and is set back to null when its last member is removed, so the
 * count, contains, get and iterator methods check for null and fall back to 0, false, null or an
 * empty iterator. A static meta class describing the attributes and links is built once, on top of
 * the classifier's meta class. Renaming first updates the entries held in partners' collections
 * and then changes the name itself.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

public class MIRJoin extends MIRClassifier {
	
	// constructors
	
	public MIRJoin() {
		super();
	}

	/**
	 * Builds a blank join and copies through setFrom. The copy gets whatever super.setFrom copies
	 * plus Type and UserDefined, but none of the cube, dimension, join group or join role links,
	 * which setFrom never touches. clone relies on this, so a cloned join starts unlinked.
	 */
	public MIRJoin(final MIRJoin pSource) {
		this();
		setFrom(pSource);
	}
	
	public Object clone() {
		return new MIRJoin(this);
	}
	
	// elementType
	
	public short getElementType() {
		return MIRElementType.JOIN;
	}
	
	// source copy

	public void setFrom(final MIR_Object pFrom) {
		super.setFrom(pFrom);
		
		// The source may be any MIR_Object. Type and UserDefined are read only when it is a join;
		// copying from another kind of element leaves both at their current values, by default 0
		// and true.
		if(pFrom.isInstanceOf(MIRElementType.JOIN)) {
			this.setType(((MIRJoin)pFrom).getType());
			this.setUserDefined(((MIRJoin)pFrom).getUserDefined());
		}
	}
	
	// Type
	
	protected transient byte aType = 0;

	public final void setType(final byte pType) {
		aType = pType;
	}

	public final byte getType() {
		return(aType);
	}
	
	// UserDefined
	
	protected transient boolean aUserDefined = true;
	
	public final void setUserDefined(final boolean pUserDefined) {
		aUserDefined = pUserDefined;
	}
	
	public final boolean getUserDefined() {
		return(aUserDefined);
	}
	
	// cubes
	
	protected transient MIRObjectCollection<MIRCube> cubes = null;
	
	/**
	 * Add paths use this getter rather than the field, because the field may be null. The result
	 * of MIRObjectCollections.get is stored back, so later calls reuse the same collection.
	 */
	protected MIRObjectCollection<MIRCube> getCubeCollection() {
		cubes = MIRObjectCollections.get(cubes, MIRSdkCollection.Type.OBJECT);
		return(cubes);
	}

	
	public java.util.SortedSet<MIRCube> getCubes() {
		return(MIRObjectCollections.sortedSet(cubes));
	}
	
	/**
	 * Checks run in the order null, self, duplicate, and each throws IllegalArgumentException with
	 * the matching message, so a rejected add changes nothing. On success both sides are updated:
	 * the cube goes into this join's collection and this join into the cube's join collection.
	 * removeCube and _rename rely on the two staying in step.
	 */
	public final void addCube(final MIRCube pObject) {
		if(pObject == null) {
			throw(new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Join", "Cube"})));
		}
		if(pObject._equals(this)) {
			throw(new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Join", "Cube"})));
		}
		// Reads the field directly so a rejected add never allocates a collection; a null field
		// means there cannot be a duplicate.
		if(cubes != null && cubes.contains(pObject)) {
			throw(new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Join", "Cube"})));
		}
		getCubeCollection().add(pObject);
		pObject.getJoinCollection().add(this);
	}
	
	public final int getCubeCount() {
		if(cubes != null) {
			return(cubes.size());
		}
		return(0);
	}
	
	public final boolean containsCube(final MIRCube pObject) {
		if(pObject == null || cubes == null) {
			return(false);
		}
		return(cubes.contains(pObject));
	}
	
	public final MIRCube getCube(final String pId) {
		if(cubes != null) {
			return(cubes.get(pId));
		}
		return(null);
	}
	
	/**
	 * Never returns null: with no cubes it iterates an empty set.
	 */
	public final java.util.Iterator<MIRCube> getCubeIterator() {
		if(cubes != null) {
			return(cubes.iterator());
		}
		return(MIRObjectCollections.emptySet().iterator());
	}
	
	/**
	 * Returns false, changing nothing, when the argument is null, the join has no cubes, or the
	 * cube is not linked; the short-circuit order keeps cubes.remove from running on a null field.
	 * Otherwise the reverse entry is removed too, and any collection on either side that becomes
	 * empty is reset to null. Example: for a join linked only to cube C, with C linked only to
	 * this join, removeCube(C) leaves both collections null, returns true, and getCubeCount then
	 * gives 0.
	 */
	public final boolean removeCube(final MIRCube pObject) {
		if(pObject == null || cubes == null || !cubes.remove(pObject)) {
			return(false);
		}
		pObject.joins.remove(this);
		if(pObject.joins.isEmpty()) {
			pObject.joins = null;
		}
		if(cubes.isEmpty()) {
			cubes = null;
		}
		return(true);
	}
	
	/**
	 * Unlinks this join from every cube's joins without removing anything from cubes during the
	 * loop, then drops the whole collection at once, so the set being iterated is never changed.
	 */
	public final void removeCubes() {
		if(cubes != null) {
			for(MIRCube temp : cubes) {
				temp.joins.remove(this);
				if(temp.joins.isEmpty()) {
					temp.joins = null;
				}
			}
			cubes = null;
		}
	}
	
	// dimensions
	
	protected transient MIRObjectCollection<MIRDimension> dimensions = null;
	
	protected MIRObjectCollection<MIRDimension> getDimensionCollection() {
		dimensions = MIRObjectCollections.get(dimensions, MIRSdkCollection.Type.OBJECT);
		return(dimensions);
	}

	
	public java.util.SortedSet<MIRDimension> getDimensions() {
		return(MIRObjectCollections.sortedSet(dimensions));
	}
	
	public final void addDimension(final MIRDimension pObject) {
		if(pObject == null) {
			throw(new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Join", "Dimension"})));
		}
		if(pObject._equals(this)) {
			throw(new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Join", "Dimension"})));
		}
		if(dimensions != null && dimensions.contains(pObject)) {
			throw(new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Join", "Dimension"})));
		}
		getDimensionCollection().add(pObject);
		pObject.getJoinCollection().add(this);
	}
	
	public final int getDimensionCount() {
		if(dimensions != null) {
			return(dimensions.size());
		}
		return(0);
	}
	
	public final boolean containsDimension(final MIRDimension pObject) {
		if(pObject == null || dimensions == null) {
			return(false);
		}
		return(dimensions.contains(pObject));
	}
	
	public final MIRDimension getDimension(final String pId) {
		if(dimensions != null) {
			return(dimensions.get(pId));
		}
		return(null);
	}
	
	public final java.util.Iterator<MIRDimension> getDimensionIterator() {
		if(dimensions != null) {
			return(dimensions.iterator());
		}
		return(MIRObjectCollections.emptySet().iterator());
	}
	
	public final boolean removeDimension(final MIRDimension pObject) {
		if(pObject == null || dimensions == null || !dimensions.remove(pObject)) {
			return(false);
		}
		pObject.joins.remove(this);
		if(pObject.joins.isEmpty()) {
			pObject.joins = null;
		}
		if(dimensions.isEmpty()) {
			dimensions = null;
		}
		return(true);
	}
	
	public final void removeDimensions() {
		if(dimensions != null) {
			for(MIRDimension temp : dimensions) {
				temp.joins.remove(this);
				if(temp.joins.isEmpty()) {
					temp.joins = null;
				}
			}
			dimensions = null;
		}
	}
	
	// joinGroups
	
	protected transient MIRObjectCollection<MIRJoinGroup> joinGroups = null;
	
	protected MIRObjectCollection<MIRJoinGroup> getJoinGroupCollection() {
		joinGroups = MIRObjectCollections.get(joinGroups, MIRSdkCollection.Type.OBJECT);
		return(joinGroups);
	}

	
	public java.util.SortedSet<MIRJoinGroup> getJoinGroups() {
		return(MIRObjectCollections.sortedSet(joinGroups));
	}
	
	public final void addJoinGroup(final MIRJoinGroup pObject) {
		if(pObject == null) {
			throw(new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Join", "JoinGroup"})));
		}
		if(pObject._equals(this)) {
			throw(new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Join", "JoinGroup"})));
		}
		if(joinGroups != null && joinGroups.contains(pObject)) {
			throw(new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Join", "JoinGroup"})));
		}
		getJoinGroupCollection().add(pObject);
		pObject.getJoinCollection().add(this);
	}
	
	public final int getJoinGroupCount() {
		if(joinGroups != null) {
			return(joinGroups.size());
		}
		return(0);
	}
	
	public final boolean containsJoinGroup(final MIRJoinGroup pObject) {
		if(pObject == null || joinGroups == null) {
			return(false);
		}
		return(joinGroups.contains(pObject));
	}
	
	public final MIRJoinGroup getJoinGroup(final String pId) {
		if(joinGroups != null) {
			return(joinGroups.get(pId));
		}
		return(null);
	}
	
	public final java.util.Iterator<MIRJoinGroup> getJoinGroupIterator() {
		if(joinGroups != null) {
			return(joinGroups.iterator());
		}
		return(MIRObjectCollections.emptySet().iterator());
	}
	
	public final boolean removeJoinGroup(final MIRJoinGroup pObject) {
		if(pObject == null || joinGroups == null || !joinGroups.remove(pObject)) {
			return(false);
		}
		pObject.joins.remove(this);
		if(pObject.joins.isEmpty()) {
			pObject.joins = null;
		}
		if(joinGroups.isEmpty()) {
			joinGroups = null;
		}
		return(true);
	}
	
	public final void removeJoinGroups() {
		if(joinGroups != null) {
			for(MIRJoinGroup temp : joinGroups) {
				temp.joins.remove(this);
				if(temp.joins.isEmpty()) {
					temp.joins = null;
				}
			}
			joinGroups = null;
		}
	}
	
	// joinRoles
	
	protected transient MIRObjectCollection<MIRJoinRole> joinRoles = null;
	
	protected MIRObjectCollection<MIRJoinRole> getJoinRoleCollection() {
		joinRoles = MIRObjectCollections.get(joinRoles, MIRSdkCollection.Type.OBJECT);
		return(joinRoles);
	}

	
	public java.util.SortedSet<MIRJoinRole> getJoinRoles() {
		return(MIRObjectCollections.sortedSet(joinRoles));
	}
	
	public final void addJoinRole(final MIRJoinRole pObject) {
		if(pObject == null) {
			throw(new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Join", "JoinRole"})));
		}
		if(pObject._equals(this)) {
			throw(new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Join", "JoinRole"})));
		}
		// A role already linked to any join, this one included, is rejected here before the
		// duplicate test. Moving a role to another join therefore needs removeJoinRole on its
		// current join first.
		if(pObject.hasJoin != null) {
			throw(new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"JoinRole", "Join"})));
		}
		if(joinRoles != null && joinRoles.contains(pObject)) {
			throw(new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Join", "JoinRole"})));
		}
		getJoinRoleCollection().add(pObject);
		pObject.hasJoin = this;
	}
	
	public final int getJoinRoleCount() {
		if(joinRoles != null) {
			return(joinRoles.size());
		}
		return(0);
	}
	
	public final boolean containsJoinRole(final MIRJoinRole pObject) {
		if(pObject == null || joinRoles == null) {
			return(false);
		}
		return(joinRoles.contains(pObject));
	}
	
	public final MIRJoinRole getJoinRole(final String pId) {
		if(joinRoles != null) {
			return(joinRoles.get(pId));
		}
		return(null);
	}
	
	public final java.util.Iterator<MIRJoinRole> getJoinRoleIterator() {
		if(joinRoles != null) {
			return(joinRoles.iterator());
		}
		return(MIRObjectCollections.emptySet().iterator());
	}
	
	public final boolean removeJoinRole(final MIRJoinRole pObject) {
		if(pObject == null || joinRoles == null || !joinRoles.remove(pObject)) {
			return(false);
		}
		pObject.hasJoin = null;
		if(joinRoles.isEmpty()) {
			joinRoles = null;
		}
		return(true);
	}
	
	/**
	 * Clears hasJoin on every role while only reading the collection, then drops the collection.
	 */
	public final void removeJoinRoles() {
		if(joinRoles != null) {
			final java.util.Iterator<MIRJoinRole> joinRolesIter = joinRoles.iterator();
			while(joinRolesIter.hasNext()) {
				final MIRJoinRole temp = joinRolesIter.next();
				temp.hasJoin = null;
			}
			joinRoles = null;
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
		// Builds the meta class only once. The parent is obtained from MIRClassifier first, then
		// two MIRMetaAttribute and four MIRMetaLink objects are created, each given metaClass as
		// its first argument and not stored here. The attribute defaults, (byte) 0 and true, equal
		// the initial values of aType and aUserDefined.
		if(metaClass == null) {

			// metaClass

			metaClass = new MIRMetaClass(MIRClassifier.staticGetMetaClass(), MIRElementType.JOIN, "Join", false);

			// Type

			new MIRMetaAttribute(metaClass, (short) 84, "Type", "java.lang.Byte", MIRJoinType.class, (byte) 0);

			// UserDefined

			new MIRMetaAttribute(metaClass, (short) 85, "UserDefined", "java.lang.Boolean", null, true);

			// cubes

			new MIRMetaLink(metaClass, (short) 149, "Cube", false, (byte) 1, (short) 85, (short) 76);

			// dimensions

			new MIRMetaLink(metaClass, (short) 150, "Dimension", false, (byte) 1, (short) 87, (short) 95);

			// joinGroups

			new MIRMetaLink(metaClass, (short) 378, "JoinGroup", false, (byte) 1, (short) 152, (short) 377);

			// joinRoles

			new MIRMetaLink(metaClass, (short) 148, "JoinRole", false, (byte) 3, (short) 93, (short) 151);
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
		// Each cube, dimension and join group that lists this join is told the new name through
		// its joins collection while this object still has its old name; only then does
		// super._rename apply it. Join roles need no such step because they hold this join in a
		// plain field.
		if(cubes != null) {
			for(MIRCube temp : cubes) {
				temp.joins.rename(this, pName);
			}
		}
		if(dimensions != null) {
			for(MIRDimension temp : dimensions) {
				temp.joins.rename(this, pName);
			}
		}
		if(joinGroups != null) {
			for(MIRJoinGroup temp : joinGroups) {
				temp.joins.rename(this, pName);
			}
		}
		super._rename(pName);
	}
	
}
