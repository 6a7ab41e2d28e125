/*
 * Holds one attribute in an object model: six plain values with defaults, and links to association
 * role name maps, generalizations, groupings, index members, keys and one qualifying association
 * role. Each link is kept on both sides. The add methods check the value, then write this side and
 * the other side's collection or back pointer. The remove methods undo both sides. A null
 * collection field means an empty link, and removals set a field back to null once it empties. A
 * lazily built metaclass describes the same values and links, and renaming updates every
 * collection on the other side that holds this attribute.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

public class MIRAttribute extends MIRStructuralFeature {

	/**
	 * Construct a new created empty shadow.
	 */
	public MIRAttribute() {
		super();
	}

	/**
	 * Construct a new created shadow filling the atomic values of the source
	 * Attribute.
	 */
	public MIRAttribute(MIRAttribute source) {
		// Copies only the atomic values through setFrom, so the new object starts with no links of
		// the kinds held in this class.
		super();
		setFrom(source);
	}

	@Override
	public Object clone() {
		// The clone is a new object with the source's values but none of this class's links,
		// because the copy constructor only calls setFrom.
		return new MIRAttribute(this);
	}

	@Override
	public short getElementType() {
		return MIRElementType.ATTRIBUTE;
	}

	@Override
	public void setFrom(MIR_Object source) {
		// The superclass copies its own values first; the six values below are copied only when
		// the source is itself an attribute, so any other feature type leaves them at their
		// current values.
		super.setFrom(source);
		if (source.isInstanceOf(MIRElementType.ATTRIBUTE)) {
			setCppContainment(((MIRAttribute) source).getCppContainment());
			setCppDerived(((MIRAttribute) source).getCppDerived());
			setCppScope(((MIRAttribute) source).getCppScope());
			setCppStatic(((MIRAttribute) source).getCppStatic());
			setExtraConstraint(((MIRAttribute) source).getExtraConstraint());
			setGenerate(((MIRAttribute) source).getGenerate());
		}
	}

	@Override
	public MIRObject getParent() {
		// A qualifier role, when set, is reported as the parent ahead of whatever the superclass
		// would return.
		if (hasQualifierOfAssociationRole != null)
			return hasQualifierOfAssociationRole;
		else
			return super.getParent();
	}

	@Override
	public int getParentCount() {
		// Counts the qualifier role as one extra parent, so with a role set and a superclass count
		// of 1 the result is 2.
		return ((hasQualifierOfAssociationRole != null) ? 1 : 0) + super.getParentCount();
	}

	/**
	 * The initial value 2 is the same as the default given to the CppContainment meta attribute in
	 * staticGetMetaClass. Like every field here it is transient, so Java serialization skips it.
	 */
	protected transient byte aCppContainment = 2;

	/**
	 * Set attribute value.
	 */
	public final void setCppContainment(byte value) {
		aCppContainment = value;
	}

	/**
	 * Get attribute value.
	 *
	 * @return 2 if not set.
	 */
	public final byte getCppContainment() {
		return aCppContainment;
	}

	protected transient boolean aCppDerived = false;

	/**
	 * Set attribute value.
	 */
	public final void setCppDerived(boolean value) {
		aCppDerived = value;
	}

	/**
	 * Get attribute value.
	 *
	 * @return false if not set.
	 */
	public final boolean getCppDerived() {
		return aCppDerived;
	}

	protected transient byte aCppScope = 0;

	/**
	 * Set attribute value.
	 */
	public final void setCppScope(byte value) {
		aCppScope = value;
	}

	/**
	 * Get attribute value.
	 *
	 * @return 0 if not set.
	 */
	public final byte getCppScope() {
		return aCppScope;
	}

	protected transient boolean aCppStatic = false;

	/**
	 * Set attribute value.
	 */
	public final void setCppStatic(boolean value) {
		aCppStatic = value;
	}

	/**
	 * Get attribute value.
	 *
	 * @return false if not set.
	 */
	public final boolean getCppStatic() {
		return aCppStatic;
	}

	/**
	 * Starts as "" and is never set to null by the setter, so callers of the getter need no null
	 * check.
	 */
	protected transient String aExtraConstraint = "";

	/**
	 * Set attribute value.
	 *
	 * @param value
	 *            "" is equivalent to null.
	 */
	public final void setExtraConstraint(String value) {
		// Null is stored as "", so setExtraConstraint(null) and setExtraConstraint("") leave the
		// same state.
		if (value == null)
			aExtraConstraint = "";
		else
			aExtraConstraint = value;
	}

	/**
	 * Get attribute value.
	 *
	 * @return "" if not set.
	 */
	public final String getExtraConstraint() {
		return aExtraConstraint;
	}

	/**
	 * Defaults to true, unlike the other flags, which start false. This matches the Generate meta
	 * attribute default.
	 */
	protected transient boolean aGenerate = true;

	/**
	 * Set attribute value.
	 */
	public final void setGenerate(boolean value) {
		aGenerate = value;
	}

	/**
	 * Get attribute value.
	 *
	 * @return true if not set.
	 */
	public final boolean getGenerate() {
		return aGenerate;
	}

	/**
	 * Null stands for no links. The collection is created on the first add and dropped again when
	 * the last link is removed.
	 */
	protected transient MIRObjectCollection<MIRAssociationRoleNameMap> destinationOfAssociationRoleNameMaps = null;

	protected MIRObjectCollection<MIRAssociationRoleNameMap> getDestinationOfAssociationRoleNameMapCollection() {
		// Returns the existing collection, or a new object collection when the field is null, and
		// stores it so later adds reuse it.
		destinationOfAssociationRoleNameMaps = MIRObjectCollections.get(destinationOfAssociationRoleNameMaps, MIRSdkCollection.Type.OBJECT);
		return destinationOfAssociationRoleNameMaps;
	}

	public SortedSet<MIRAssociationRoleNameMap> getDestinationOfAssociationRoleNameMaps() {
		// Hands the possibly null field to the helper, so a sorted set is requested even when no
		// links exist.
		return MIRObjectCollections.sortedSet(destinationOfAssociationRoleNameMaps);
	}

	public final void addDestinationOfAssociationRoleNameMap(MIRAssociationRoleNameMap value) {
		// Checks run in this order: null, self, the map already pointing at some attribute, then a
		// duplicate here. A map already linked to this attribute has its back pointer set, so
		// re-adding it is reported as ALREADY_LINKED.
		if (value == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "Attribute", "DestinationOfAssociationRoleNameMap" }));
		else if (value._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "Attribute", "DestinationOfAssociationRoleNameMap" }));
		else if (value.hasDestinationAttribute != null)
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "AssociationRoleNameMap", "DestinationAttribute" }));
		else if ((destinationOfAssociationRoleNameMaps != null) && destinationOfAssociationRoleNameMaps.contains(value))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "Attribute", "DestinationOfAssociationRoleNameMap" }));
		else {
			// The map is added to this side first and then pointed back here, so both directions
			// agree once the call returns.
			getDestinationOfAssociationRoleNameMapCollection().add(value);
			value.hasDestinationAttribute = this;
		}
	}

	public final int getDestinationOfAssociationRoleNameMapCount() {
		return (destinationOfAssociationRoleNameMaps != null) ? destinationOfAssociationRoleNameMaps.size() : 0;
	}

	public final boolean containsDestinationOfAssociationRoleNameMap(MIRAssociationRoleNameMap key) {
		// A null key or a missing collection both give false rather than an exception.
		return (key != null) ? ((destinationOfAssociationRoleNameMaps != null) ? destinationOfAssociationRoleNameMaps.contains(key) : false) : false;
	}

	public final MIRAssociationRoleNameMap getDestinationOfAssociationRoleNameMap(String key) {
		// Looks a member up by a string key in the collection and returns null when nothing has
		// been linked.
		return (destinationOfAssociationRoleNameMaps != null) ? destinationOfAssociationRoleNameMaps.get(key) : null;
	}

	public final Iterator<MIRAssociationRoleNameMap> getDestinationOfAssociationRoleNameMapIterator() {
		// When no links exist, an iterator over an empty set is returned so callers can loop
		// without a null check.
		return (destinationOfAssociationRoleNameMaps != null) ? destinationOfAssociationRoleNameMaps.iterator() : MIRObjectCollections.emptySet().iterator();
	}

	public final boolean removeDestinationOfAssociationRoleNameMap(MIRAssociationRoleNameMap key) {
		// The back pointer is cleared only when the map was really removed from this side, and the
		// method then returns true.
		if ((key != null) && (destinationOfAssociationRoleNameMaps != null) && destinationOfAssociationRoleNameMaps.remove(key)) {
			key.hasDestinationAttribute = null;
			// Resetting to null keeps the rule that an empty link is stored as null.
			if (destinationOfAssociationRoleNameMaps.isEmpty())
				destinationOfAssociationRoleNameMaps = null;
			return true;
		} else
			return false;
	}

	public final void removeDestinationOfAssociationRoleNameMaps() {
		if (destinationOfAssociationRoleNameMaps != null) {
			// Clears each map's back pointer while iterating, then drops the whole collection at
			// once instead of removing items one by one.
			for (final Iterator<MIRAssociationRoleNameMap> iter = destinationOfAssociationRoleNameMaps.iterator(); iter.hasNext();) {
				final MIRAssociationRoleNameMap link = iter.next();
				link.hasDestinationAttribute = null;
			}
			destinationOfAssociationRoleNameMaps = null;
		}
	}

	/**
	 * Many-to-many: each generalization keeps its own discriminatorAttributes collection that
	 * holds this attribute.
	 */
	protected transient MIRObjectCollection<MIRGeneralization> discriminatorOfGeneralizations = null;

	protected MIRObjectCollection<MIRGeneralization> getDiscriminatorOfGeneralizationCollection() {
		discriminatorOfGeneralizations = MIRObjectCollections.get(discriminatorOfGeneralizations, MIRSdkCollection.Type.OBJECT);
		return discriminatorOfGeneralizations;
	}

	public SortedSet<MIRGeneralization> getDiscriminatorOfGeneralizations() {
		return MIRObjectCollections.sortedSet(discriminatorOfGeneralizations);
	}

	public final void addDiscriminatorOfGeneralization(MIRGeneralization value) {
		// There is no ALREADY_LINKED check, since a generalization may have several discriminator
		// attributes.
		if (value == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "Attribute", "DiscriminatorOfGeneralization" }));
		else if (value._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "Attribute", "DiscriminatorOfGeneralization" }));
		else if ((discriminatorOfGeneralizations != null) && discriminatorOfGeneralizations.contains(value))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "Attribute", "DiscriminatorOfGeneralization" }));
		else {
			getDiscriminatorOfGeneralizationCollection().add(value);
			// The generalization's collection is fetched through its accessor, which creates it if
			// it is still null.
			value.getDiscriminatorAttributeCollection().add(this);
		}
	}

	public final int getDiscriminatorOfGeneralizationCount() {
		return (discriminatorOfGeneralizations != null) ? discriminatorOfGeneralizations.size() : 0;
	}

	public final boolean containsDiscriminatorOfGeneralization(MIRGeneralization key) {
		return (key != null) ? ((discriminatorOfGeneralizations != null) ? discriminatorOfGeneralizations.contains(key) : false) : false;
	}

	public final MIRGeneralization getDiscriminatorOfGeneralization(String key) {
		return (discriminatorOfGeneralizations != null) ? discriminatorOfGeneralizations.get(key) : null;
	}

	public final Iterator<MIRGeneralization> getDiscriminatorOfGeneralizationIterator() {
		return (discriminatorOfGeneralizations != null) ? discriminatorOfGeneralizations.iterator() : MIRObjectCollections.emptySet().iterator();
	}

	public final boolean removeDiscriminatorOfGeneralization(MIRGeneralization key) {
		if ((key != null) && (discriminatorOfGeneralizations != null) && discriminatorOfGeneralizations.remove(key)) {
			// Removes this attribute from the generalization too and nulls its collection when it
			// empties, so both sides keep the null-means-empty rule.
			key.discriminatorAttributes.remove(this);
			if (key.discriminatorAttributes.isEmpty())
				key.discriminatorAttributes = null;
			if (discriminatorOfGeneralizations.isEmpty())
				discriminatorOfGeneralizations = null;
			return true;
		} else
			return false;
	}

	public final void removeDiscriminatorOfGeneralizations() {
		if (discriminatorOfGeneralizations != null) {
			for (final Iterator<MIRGeneralization> iter = discriminatorOfGeneralizations.iterator(); iter.hasNext();) {
				final MIRGeneralization link = iter.next();
				// Same cleanup as the single removal, applied to every linked generalization
				// before this side's collection is dropped.
				link.discriminatorAttributes.remove(this);
				if (link.discriminatorAttributes.isEmpty())
					link.discriminatorAttributes = null;
			}
			discriminatorOfGeneralizations = null;
		}
	}

	/**
	 * Each grouping points back through a single hasLeafAttribute field, so a grouping can belong
	 * to only one attribute.
	 */
	protected transient MIRObjectCollection<MIRGrouping> groupings = null;

	protected MIRObjectCollection<MIRGrouping> getGroupingCollection() {
		groupings = MIRObjectCollections.get(groupings, MIRSdkCollection.Type.OBJECT);
		return groupings;
	}

	public SortedSet<MIRGrouping> getGroupings() {
		return MIRObjectCollections.sortedSet(groupings);
	}

	public final void addGrouping(MIRGrouping value) {
		if (value == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "Attribute", "Grouping" }));
		else if (value._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "Attribute", "Grouping" }));
		else if (value.hasLeafAttribute != null)
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "Grouping", "LeafAttribute" }));
		else if ((groupings != null) && groupings.contains(value))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "Attribute", "Grouping" }));
		else {
			// Adding here and setting the grouping's back pointer together keep both directions
			// the same.
			getGroupingCollection().add(value);
			value.hasLeafAttribute = this;
		}
	}

	public final int getGroupingCount() {
		return (groupings != null) ? groupings.size() : 0;
	}

	public final boolean containsGrouping(MIRGrouping key) {
		return (key != null) ? ((groupings != null) ? groupings.contains(key) : false) : false;
	}

	public final MIRGrouping getGrouping(String key) {
		return (groupings != null) ? groupings.get(key) : null;
	}

	public final Iterator<MIRGrouping> getGroupingIterator() {
		return (groupings != null) ? groupings.iterator() : MIRObjectCollections.emptySet().iterator();
	}

	public final boolean removeGrouping(MIRGrouping key) {
		if ((key != null) && (groupings != null) && groupings.remove(key)) {
			key.hasLeafAttribute = null;
			if (groupings.isEmpty())
				groupings = null;
			return true;
		} else
			return false;
	}

	public final void removeGroupings() {
		if (groupings != null) {
			for (final Iterator<MIRGrouping> iter = groupings.iterator(); iter.hasNext();) {
				final MIRGrouping link = iter.next();
				link.hasLeafAttribute = null;
			}
			groupings = null;
		}
	}

	/**
	 * Each index member points back through a single hasAttribute field, so an index member
	 * belongs to one attribute at most.
	 */
	protected transient MIRObjectCollection<MIRIndexMember> indexMembers = null;

	protected MIRObjectCollection<MIRIndexMember> getIndexMemberCollection() {
		indexMembers = MIRObjectCollections.get(indexMembers, MIRSdkCollection.Type.OBJECT);
		return indexMembers;
	}

	public SortedSet<MIRIndexMember> getIndexMembers() {
		return MIRObjectCollections.sortedSet(indexMembers);
	}

	public final void addIndexMember(MIRIndexMember value) {
		if (value == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "Attribute", "IndexMember" }));
		else if (value._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "Attribute", "IndexMember" }));
		else if (value.hasAttribute != null)
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "IndexMember", "Attribute" }));
		else if ((indexMembers != null) && indexMembers.contains(value))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "Attribute", "IndexMember" }));
		else {
			// The index member is added here and then linked back to this attribute.
			getIndexMemberCollection().add(value);
			value.hasAttribute = this;
		}
	}

	public final int getIndexMemberCount() {
		return (indexMembers != null) ? indexMembers.size() : 0;
	}

	public final boolean containsIndexMember(MIRIndexMember key) {
		return (key != null) ? ((indexMembers != null) ? indexMembers.contains(key) : false) : false;
	}

	public final MIRIndexMember getIndexMember(String key) {
		return (indexMembers != null) ? indexMembers.get(key) : null;
	}

	public final Iterator<MIRIndexMember> getIndexMemberIterator() {
		return (indexMembers != null) ? indexMembers.iterator() : MIRObjectCollections.emptySet().iterator();
	}

	public final boolean removeIndexMember(MIRIndexMember key) {
		if ((key != null) && (indexMembers != null) && indexMembers.remove(key)) {
			key.hasAttribute = null;
			if (indexMembers.isEmpty())
				indexMembers = null;
			return true;
		} else
			return false;
	}

	public final void removeIndexMembers() {
		if (indexMembers != null) {
			for (final Iterator<MIRIndexMember> iter = indexMembers.iterator(); iter.hasNext();) {
				final MIRIndexMember link = iter.next();
				link.hasAttribute = null;
			}
			indexMembers = null;
		}
	}

	/**
	 * Many-to-many like generalizations: each key holds this attribute in its own attributes
	 * collection.
	 */
	protected transient MIRObjectCollection<MIRKey> keys = null;

	protected MIRObjectCollection<MIRKey> getKeyCollection() {
		keys = MIRObjectCollections.get(keys, MIRSdkCollection.Type.OBJECT);
		return keys;
	}

	public SortedSet<MIRKey> getKeys() {
		return MIRObjectCollections.sortedSet(keys);
	}

	public final void addKey(MIRKey value) {
		if (value == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "Attribute", "Key" }));
		else if (value._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "Attribute", "Key" }));
		else if ((keys != null) && keys.contains(value))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "Attribute", "Key" }));
		else {
			getKeyCollection().add(value);
			// Both collections are written, and the key's collection is created lazily through its
			// accessor.
			value.getAttributeCollection().add(this);
		}
	}

	public final int getKeyCount() {
		return (keys != null) ? keys.size() : 0;
	}

	public final boolean containsKey(MIRKey key) {
		return (key != null) ? ((keys != null) ? keys.contains(key) : false) : false;
	}

	public final MIRKey getKey(String key) {
		return (keys != null) ? keys.get(key) : null;
	}

	public final Iterator<MIRKey> getKeyIterator() {
		return (keys != null) ? keys.iterator() : MIRObjectCollections.emptySet().iterator();
	}

	public final boolean removeKey(MIRKey key) {
		if ((key != null) && (keys != null) && keys.remove(key)) {
			// Removes this attribute from the key's side as well and nulls that collection when it
			// becomes empty.
			key.attributes.remove(this);
			if (key.attributes.isEmpty())
				key.attributes = null;
			if (keys.isEmpty())
				keys = null;
			return true;
		} else
			return false;
	}

	public final void removeKeys() {
		if (keys != null) {
			for (final Iterator<MIRKey> iter = keys.iterator(); iter.hasNext();) {
				final MIRKey link = iter.next();
				// Every linked key drops this attribute before this side's collection is dropped.
				link.attributes.remove(this);
				if (link.attributes.isEmpty())
					link.attributes = null;
			}
			keys = null;
		}
	}

	/**
	 * A single link, with no collection on this side. When set, it also decides getParent,
	 * getParentCount and the name check in _isValidName.
	 */
	protected transient MIRAssociationRole hasQualifierOfAssociationRole = null;

	public final void addQualifierOfAssociationRole(MIRAssociationRole value) {
		// Linking to the same role twice gives CANNOT_ADD_TWICE, while linking to a different role
		// while one is set gives ALREADY_LINKED, so a role must be removed before another is
		// added.
		if (value == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "Attribute", "QualifierOfAssociationRole" }));
		else if (value._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "Attribute", "QualifierOfAssociationRole" }));
		else if (hasQualifierOfAssociationRole != null)
			if (hasQualifierOfAssociationRole._equals(value))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "Attribute", "QualifierOfAssociationRole" }));
			else
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "Attribute", "QualifierOfAssociationRole" }));
		else if ((value.qualifierAttributes != null) && !value._allowName(value.qualifierAttributes, this))
			throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage(new Object[] { "AssociationRole", value.getPath(), "QualifierAttribute", "Object", getName() }));
		else {
			// The role is set here first and then given this attribute in its qualifier
			// collection, which is created if absent.
			hasQualifierOfAssociationRole = value;
			value.getQualifierAttributeCollection().add(this);
		}
	}

	public final MIRAssociationRole getQualifierOfAssociationRole() {
		return hasQualifierOfAssociationRole;
	}

	public final boolean removeQualifierOfAssociationRole() {
		if (hasQualifierOfAssociationRole != null) {
			// The role's qualifier collection is cleaned up and nulled when empty before the
			// pointer here is cleared, and false is returned if there was no role.
			hasQualifierOfAssociationRole.qualifierAttributes.remove(this);
			if (hasQualifierOfAssociationRole.qualifierAttributes.isEmpty())
				hasQualifierOfAssociationRole.qualifierAttributes = null;
			hasQualifierOfAssociationRole = null;
			return true;
		} else
			return false;
	}

	/**
	 * Each map points back through a single hasSourceAttribute field, a separate slot from
	 * hasDestinationAttribute, so one map can have a source and a destination attribute.
	 */
	protected transient MIRObjectCollection<MIRAssociationRoleNameMap> sourceOfAssociationRoleNameMaps = null;

	protected MIRObjectCollection<MIRAssociationRoleNameMap> getSourceOfAssociationRoleNameMapCollection() {
		sourceOfAssociationRoleNameMaps = MIRObjectCollections.get(sourceOfAssociationRoleNameMaps, MIRSdkCollection.Type.OBJECT);
		return sourceOfAssociationRoleNameMaps;
	}

	public SortedSet<MIRAssociationRoleNameMap> getSourceOfAssociationRoleNameMaps() {
		return MIRObjectCollections.sortedSet(sourceOfAssociationRoleNameMaps);
	}

	public final void addSourceOfAssociationRoleNameMap(MIRAssociationRoleNameMap value) {
		if (value == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "Attribute", "SourceOfAssociationRoleNameMap" }));
		else if (value._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "Attribute", "SourceOfAssociationRoleNameMap" }));
		else if (value.hasSourceAttribute != null)
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "AssociationRoleNameMap", "SourceAttribute" }));
		else if ((sourceOfAssociationRoleNameMaps != null) && sourceOfAssociationRoleNameMaps.contains(value))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "Attribute", "SourceOfAssociationRoleNameMap" }));
		else {
			// Added on this side, then linked back through the source pointer.
			getSourceOfAssociationRoleNameMapCollection().add(value);
			value.hasSourceAttribute = this;
		}
	}

	public final int getSourceOfAssociationRoleNameMapCount() {
		return (sourceOfAssociationRoleNameMaps != null) ? sourceOfAssociationRoleNameMaps.size() : 0;
	}

	public final boolean containsSourceOfAssociationRoleNameMap(MIRAssociationRoleNameMap key) {
		return (key != null) ? ((sourceOfAssociationRoleNameMaps != null) ? sourceOfAssociationRoleNameMaps.contains(key) : false) : false;
	}

	public final MIRAssociationRoleNameMap getSourceOfAssociationRoleNameMap(String key) {
		return (sourceOfAssociationRoleNameMaps != null) ? sourceOfAssociationRoleNameMaps.get(key) : null;
	}

	public final Iterator<MIRAssociationRoleNameMap> getSourceOfAssociationRoleNameMapIterator() {
		return (sourceOfAssociationRoleNameMaps != null) ? sourceOfAssociationRoleNameMaps.iterator() : MIRObjectCollections.emptySet().iterator();
	}

	public final boolean removeSourceOfAssociationRoleNameMap(MIRAssociationRoleNameMap key) {
		if ((key != null) && (sourceOfAssociationRoleNameMaps != null) && sourceOfAssociationRoleNameMaps.remove(key)) {
			key.hasSourceAttribute = null;
			if (sourceOfAssociationRoleNameMaps.isEmpty())
				sourceOfAssociationRoleNameMaps = null;
			return true;
		} else
			return false;
	}

	public final void removeSourceOfAssociationRoleNameMaps() {
		if (sourceOfAssociationRoleNameMaps != null) {
			for (final Iterator<MIRAssociationRoleNameMap> iter = sourceOfAssociationRoleNameMaps.iterator(); iter.hasNext();) {
				final MIRAssociationRoleNameMap link = iter.next();
				link.hasSourceAttribute = null;
			}
			sourceOfAssociationRoleNameMaps = null;
		}
	}

	/**
	 * The static initializer calls staticGetMetaClass while the field is still null, so the
	 * metaclass is built when the class is loaded and cached from then on.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// Built on the superclass metaclass, so the superclass's description is created first.
			metaClass = new MIRMetaClass(MIRStructuralFeature.staticGetMetaClass(), MIRElementType.ATTRIBUTE, "Attribute", false);
			// Registers the six attribute descriptors with defaults that match the field
			// initializers above (0, 2, false, false, "", true). A changed default must be changed
			// in both places.
			new MIRMetaAttribute(metaClass, (short) 22, "CppScope", "java.lang.Byte", MIRVisibilityType.class, (byte) 0);
			new MIRMetaAttribute(metaClass, (short) 20, "CppContainment", "java.lang.Byte", MIRContainmentType.class, (byte) 2);
			new MIRMetaAttribute(metaClass, (short) 23, "CppStatic", "java.lang.Boolean", null, false);
			new MIRMetaAttribute(metaClass, (short) 21, "CppDerived", "java.lang.Boolean", null, false);
			new MIRMetaAttribute(metaClass, (short) 24, "ExtraConstraint", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 471, "Generate", "java.lang.Boolean", null, true);
			// Registers the seven link descriptors, one for each link kept by this class.
			new MIRMetaLink(metaClass, (short) 16, "DestinationOfAssociationRoleNameMap", false, (byte) 1, (short) 19, (short) 14);
			new MIRMetaLink(metaClass, (short) 23, "DiscriminatorOfGeneralization", false, (byte) 1, (short) 16, (short) 131);
			new MIRMetaLink(metaClass, (short) 22, "Grouping", false, (byte) 1, (short) 65, (short) 136);
			new MIRMetaLink(metaClass, (short) 18, "IndexMember", false, (byte) 1, (short) 52, (short) 146);
			new MIRMetaLink(metaClass, (short) 24, "Key", false, (byte) 1, (short) 20, (short) 156);
			new MIRMetaLink(metaClass, (short) 19, "QualifierOfAssociationRole", true, (byte) 2, (short) 18, (short) 11);
			new MIRMetaLink(metaClass, (short) 17, "SourceOfAssociationRoleNameMap", false, (byte) 1, (short) 19, (short) 15);
		}
		return metaClass;
	}

	@Override
	public MIRMetaClass getMetaClass() {
		// Every instance shares the one cached metaclass.
		return staticGetMetaClass();
	}

	@Override
	protected boolean _isValidName() {
		// With a qualifier role set, a name the role does not allow among its qualifier attributes
		// makes the name invalid at once. Otherwise the superclass decides.
		return ((hasQualifierOfAssociationRole == null || hasQualifierOfAssociationRole._allowName(hasQualifierOfAssociationRole.qualifierAttributes, this)) ? super._isValidName() : false);
	}

	@Override
	protected void _rename(String name) {
		// Collections on the other side that hold this attribute are updated for the new name:
		// generalizations, keys and the qualifier role. Maps, groupings and index members hold
		// only a direct pointer, so they have nothing to update.
		if (discriminatorOfGeneralizations != null) {
			for (final Iterator<MIRGeneralization> iter = discriminatorOfGeneralizations.iterator(); iter.hasNext();) {
				final MIRGeneralization link = iter.next();
				link.discriminatorAttributes.rename(this, name);
			}
		}

		if (keys != null) {
			for (final Iterator<MIRKey> iter = keys.iterator(); iter.hasNext();) {
				final MIRKey link = iter.next();
				link.attributes.rename(this, name);
			}
		}

		// The qualifier role's collection is updated only when a role is linked.
		if (hasQualifierOfAssociationRole != null)
			hasQualifierOfAssociationRole.qualifierAttributes.rename(this, name);

		// The superclass rename runs last, after every other side's collection has been updated.
		super._rename(name);
	}
}
