/*
 * Represents a model node in the object graph. It holds author, modifier, creation and
 * modification dates, and single links to one content, one metadata origin and one version. It
 * also holds collections of property element type scopes, store connections and types. Every add
 * method checks its argument, then writes both ends of the link by setting the child's hasModel to
 * this model, and every remove method clears that back-reference, so the two sides stay in step.
 * Collections are null while empty and reached through their accessor on the first add. The static
 * meta class describes these attributes and links for generic code.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

public abstract class MIRModel
	extends MIRSystemPackage
{
	@Override
	public short getElementType() {
		return MIRElementType.MODEL;
	}
	
	@Override
	public void setFrom(final MIR_Object srcObject) {
		// Base-class state is copied first. The four model attributes follow only when the source
		// is itself a model, so copying from any other MIR_Object leaves them as they were. No
		// links, such as content or types, are copied here.
		super.setFrom(srcObject);
		if (srcObject.isInstanceOf(MIRElementType.MODEL)) {
			setAuthor(((MIRModel) srcObject).getAuthor());
			setCreationTime(((MIRModel) srcObject).getCreationTime());
			setModificationTime(((MIRModel) srcObject).getModificationTime());
			setModifier(((MIRModel) srcObject).getModifier());
		}
	}
	
	@Override
	public MIRObject getParent() {
		// Content wins over version, which wins over the inherited parent, so a model linked to
		// both a content and a version reports its content.
		if (hasContent != null) {
			return hasContent;
		} else if (hasVersion != null) {
			return hasVersion;
		} else {
			return super.getParent();
		}
	}
	
	@Override
	public int getParentCount() {
		// Counts every parent link, not just the one getParent picks. For example, with content
		// and version both set and an inherited count of 1, this yields 3.
		return (hasContent != null ? 1 : 0)
			+ (hasVersion != null ? 1 : 0)
			+ super.getParentCount();
	}
	
	/**
	 * Never null, because setAuthor maps null to the empty string, which is also the default
	 * declared for Author in the meta class.
	 */
	protected transient String aAuthor = "";
	
	public final void setAuthor(final String newAuthor) {
		if (newAuthor == null) {
			aAuthor = "";
		} else {
			aAuthor = newAuthor;
		}
	}
	
	public final String getAuthor() {
		return aAuthor;
	}
	
	/**
	 * Never null. MIRDate.NONE is both the initial value and what setCreationTime stores when
	 * given null.
	 */
	protected transient MIRDate aCreationTime = MIRDate.NONE;
	
	public final void setCreationTime(final MIRDate newCreationTime) {
		if (newCreationTime == null) {
			aCreationTime = MIRDate.NONE;
		} else {
			aCreationTime = newCreationTime;
		}
	}
	
	public final MIRDate getCreationTime() {
		return aCreationTime;
	}
	
	protected transient MIRDate aModificationTime = MIRDate.NONE;
	
	public final void setModificationTime(final MIRDate newModificationTime) {
		if (newModificationTime == null) {
			aModificationTime = MIRDate.NONE;
		} else {
			aModificationTime = newModificationTime;
		}
	}
	
	public final MIRDate getModificationTime() {
		return aModificationTime;
	}
	
	protected transient String aModifier = "";
	
	public final void setModifier(final String newModifier) {
		if (newModifier == null) {
			aModifier = "";
		} else {
			aModifier = newModifier;
		}
	}
	
	public final String getModifier() {
		return aModifier;
	}
	
	/**
	 * One-to-one link. Whenever this is set, the content's hasModel field points back at this
	 * model.
	 */
	protected transient MIRContent hasContent = null;
	
	/**
	 * Checks run in this order: null, self, an existing content on this model, then a content
	 * already owned by another model. An existing content gives CANNOT_ADD_TWICE if it is the same
	 * object and ALREADY_LINKED otherwise. To replace a content, call removeContent first, since a
	 * second add always throws.
	 */
	public final void addContent(final MIRContent object) {
		if (object == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(
				new Object[]{"Model", "Content"}));
		} else if (object._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(
				new Object[]{"Model", "Content"}));
		} else if (hasContent != null) {
			if (hasContent._equals(object)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(
					new Object[]{"Model", "Content"}));
			} else {
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(
					new Object[]{"Model", "Content"}));
			}
		} else if (object.hasModel != null) {
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(
				new Object[]{"Content", "Model"}));
		}
		// Both ends are written together. Setting only one would leave getParent and the content's
		// hasModel disagreeing.
		hasContent = object;
		object.hasModel = this;
	}
	
	public final MIRContent getContent() {
		return hasContent;
	}
	
	/**
	 * Clears the back-link before dropping the field, and returns false when no content was
	 * linked.
	 */
	public final boolean removeContent() {
		if (hasContent != null) {
			hasContent.hasModel = null;
			hasContent = null;
			return true;
		}
		return false;
	}
	
	/**
	 * Follows the same single-link rules as content: at most one origin, and its hasModel mirrors
	 * this field.
	 */
	protected transient MIRMetadataOrigin hasMetadataOrigin = null;
	
	public final void addMetadataOrigin(final MIRMetadataOrigin object) {
		if (object == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(
				new Object[]{"Model", "MetadataOrigin"}));
		} else if (object._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(
				new Object[]{"Model", "MetadataOrigin"}));
		} else if (hasMetadataOrigin != null) {
			if (hasMetadataOrigin._equals(object)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(
					new Object[]{"Model", "MetadataOrigin"}));
			} else {
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(
					new Object[]{"Model", "MetadataOrigin"}));
			}
		} else if (object.hasModel != null) {
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(
				new Object[]{"MetadataOrigin", "Model"}));
		}
		hasMetadataOrigin = object;
		object.hasModel = this;
	}
	
	public final MIRMetadataOrigin getMetadataOrigin() {
		return hasMetadataOrigin;
	}
	
	public final boolean removeMetadataOrigin() {
		if (hasMetadataOrigin != null) {
			hasMetadataOrigin.hasModel = null;
			hasMetadataOrigin = null;
			return true;
		}
		return false;
	}
	
	/**
	 * Null while empty. The accessor below passes MIRSdkCollection.Type.NAME, which is the key
	 * used for name lookups and collision checks on this collection.
	 */
	protected transient MIRObjectCollection<MIRPropertyElementTypeScope> propertyElementTypeScopes = null;
	
	protected MIRObjectCollection<MIRPropertyElementTypeScope> getPropertyElementTypeScopeCollection() {
		propertyElementTypeScopes = MIRObjectCollections.get(propertyElementTypeScopes, MIRSdkCollection.Type.NAME);
		return propertyElementTypeScopes;
	}
	
	public SortedSet<MIRPropertyElementTypeScope> getPropertyElementTypeScopes() {
		// Reads the field as it stands, which may be null, without going through the accessor.
		return MIRObjectCollections.sortedSet(propertyElementTypeScopes);
	}
	
	public final void addPropertyElementTypeScope(final MIRPropertyElementTypeScope object) {
		if (object == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(
				new Object[]{"Model", "PropertyElementTypeScope"}));
		} else if (object._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(
				new Object[]{"Model", "PropertyElementTypeScope"}));
		} else if (object.hasModel != null) {
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(
				new Object[]{"PropertyElementTypeScope", "Model"}));
		}
		// The duplicate and name checks apply only when a collection already exists, so the first
		// scope added can never clash.
		if (propertyElementTypeScopes != null) {
			if (propertyElementTypeScopes.contains(object)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(
					new Object[]{"Model", "PropertyElementTypeScope"}));
			} else if (!_allowName(propertyElementTypeScopes, object)) {
				throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage(
					new Object[]{"Model", getPath(), "PropertyElementTypeScope", "Name", object.getPath()}));
			}
		}
		// The accessor stores the collection back into the field and the add runs on that same
		// object, so the field is non-null once the first scope is added.
		getPropertyElementTypeScopeCollection().add(object);
		object.hasModel = this;
	}
	
	/**
	 * Uses '/' as the separator for any generated unique name.
	 */
	public final boolean addPropertyElementTypeScopeUniqueName(final MIRPropertyElementTypeScope object) {
		return addPropertyElementTypeScopeUniqueName(object, '/');
	}
	
	/**
	 * Runs the same checks as addPropertyElementTypeScope, except that a name collision renames
	 * the object to a unique name built with the separator and returns true. A false return means
	 * the original name was kept.
	 */
	public final boolean addPropertyElementTypeScopeUniqueName(final MIRPropertyElementTypeScope object, char separator) {
		if (object == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(
				new Object[]{"Model", "PropertyElementTypeScope"}));
		} else if (object._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(
				new Object[]{"Model", "PropertyElementTypeScope"}));
		} else if (object.hasModel != null) {
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(
				new Object[]{"PropertyElementTypeScope", "Model"}));
		}
		boolean renamed = false;
		if (propertyElementTypeScopes != null) {
			if (propertyElementTypeScopes.contains(object)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(
					new Object[]{"Model", "PropertyElementTypeScope"}));
			} else if (!_allowName(propertyElementTypeScopes, object)) {
				// _setUniqueName works out the new name against the current items, and _rename
				// applies it before the add, so the collection is never handed a clashing name.
				object._rename(object._setUniqueName(propertyElementTypeScopes, separator));
				renamed = true;
			}
		}
		getPropertyElementTypeScopeCollection().add(object);
		object.hasModel = this;
		return renamed;
	}
	
	public final int getPropertyElementTypeScopeCount() {
		if (propertyElementTypeScopes != null) {
			return propertyElementTypeScopes.size();
		} else {
			return 0;
		}
	}
	
	public final boolean containsPropertyElementTypeScope(final MIRPropertyElementTypeScope object) {
		if (object == null || propertyElementTypeScopes == null) {
			return false;
		} else {
			return propertyElementTypeScopes.contains(object);
		}
	}
	
	/**
	 * Looks the scope up by name in the NAME-keyed collection, and returns null when the model
	 * holds none.
	 */
	public final MIRPropertyElementTypeScope getPropertyElementTypeScope(final String name) {
		if (propertyElementTypeScopes != null) {
			return propertyElementTypeScopes.get(name);
		} else {
			return null;
		}
	}
	
	/**
	 * Returns an empty iterator when nothing is held, so callers need no null check.
	 */
	public final Iterator<MIRPropertyElementTypeScope> getPropertyElementTypeScopeIterator() {
		if (propertyElementTypeScopes != null) {
			return propertyElementTypeScopes.iterator();
		} else {
			return MIRObjectCollections.<MIRPropertyElementTypeScope>emptySet().iterator();
		}
	}
	
	public final boolean removePropertyElementTypeScope(final MIRPropertyElementTypeScope object) {
		if (object == null || propertyElementTypeScopes == null) {
			return false;
		} else if (propertyElementTypeScopes.remove(object)) {
			object.hasModel = null;
			// Dropping the emptied collection restores the null-means-empty state that the count,
			// contains, lookup and iterator methods rely on.
			if (propertyElementTypeScopes.isEmpty()) {
				propertyElementTypeScopes = null;
			}
			return true;
		}
		return false;
	}
	
	public final void removePropertyElementTypeScopes() {
		if (propertyElementTypeScopes != null) {
			// Unlinks each scope from this model before discarding the collection. The scopes
			// themselves are only detached, not deleted.
			for (MIRPropertyElementTypeScope item : propertyElementTypeScopes) {
				item.hasModel = null;
			}
			propertyElementTypeScopes = null;
		}
	}
	
	/**
	 * Keyed by MIRSdkCollection.Type.PHYSICAL_NAME, so lookups and collision checks go by the
	 * connection's physical name. That is why the NAME_COLLISION message names PhysicalName.
	 */
	protected transient MIRObjectCollection<MIRStoreConnection> storeConnections = null;
	
	protected MIRObjectCollection<MIRStoreConnection> getStoreConnectionCollection() {
		storeConnections = MIRObjectCollections.get(storeConnections, MIRSdkCollection.Type.PHYSICAL_NAME);
		return storeConnections;
	}
	
	public SortedSet<MIRStoreConnection> getStoreConnections() {
		return MIRObjectCollections.sortedSet(storeConnections);
	}
	
	public final void addStoreConnection(final MIRStoreConnection object) {
		if (object == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(
				new Object[]{"Model", "StoreConnection"}));
		} else if (object._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(
				new Object[]{"Model", "StoreConnection"}));
		} else if (object.hasModel != null) {
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(
				new Object[]{"StoreConnection", "Model"}));
		}
		if (storeConnections != null) {
			if (storeConnections.contains(object)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(
					new Object[]{"Model", "StoreConnection"}));
			} else if (!_allowName(storeConnections, object)) {
				throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage(
					new Object[]{"Model", getPath(), "StoreConnection", "PhysicalName", object.getPath()}));
			}
		}
		getStoreConnectionCollection().add(object);
		object.hasModel = this;
	}
	
	public final boolean addStoreConnectionUniqueName(final MIRStoreConnection object) {
		return addStoreConnectionUniqueName(object, '/');
	}
	
	/**
	 * Mirrors the scope variant: a physical-name clash renames the connection and returns true
	 * instead of throwing.
	 */
	public final boolean addStoreConnectionUniqueName(final MIRStoreConnection object, char separator) {
		if (object == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(
				new Object[]{"Model", "StoreConnection"}));
		} else if (object._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(
				new Object[]{"Model", "StoreConnection"}));
		} else if (object.hasModel != null) {
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(
				new Object[]{"StoreConnection", "Model"}));
		}
		boolean renamed = false;
		if (storeConnections != null) {
			if (storeConnections.contains(object)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(
					new Object[]{"Model", "StoreConnection"}));
			} else if (!_allowName(storeConnections, object)) {
				object._rename(object._setUniqueName(storeConnections, separator));
				renamed = true;
			}
		}
		getStoreConnectionCollection().add(object);
		object.hasModel = this;
		return renamed;
	}
	
	public final int getStoreConnectionCount() {
		if (storeConnections != null) {
			return storeConnections.size();
		} else {
			return 0;
		}
	}
	
	public final boolean containsStoreConnection(final MIRStoreConnection object) {
		if (object == null || storeConnections == null) {
			return false;
		} else {
			return storeConnections.contains(object);
		}
	}
	
	public final MIRStoreConnection getStoreConnection(final String name) {
		if (storeConnections != null) {
			return storeConnections.get(name);
		} else {
			return null;
		}
	}
	
	public final Iterator<MIRStoreConnection> getStoreConnectionIterator() {
		if (storeConnections != null) {
			return storeConnections.iterator();
		} else {
			return MIRObjectCollections.<MIRStoreConnection>emptySet().iterator();
		}
	}
	
	public final boolean removeStoreConnection(final MIRStoreConnection object) {
		if (object == null || storeConnections == null) {
			return false;
		} else if (storeConnections.remove(object)) {
			object.hasModel = null;
			// As with scopes, an emptied collection goes back to null.
			if (storeConnections.isEmpty()) {
				storeConnections = null;
			}
			return true;
		}
		return false;
	}
	
	public final void removeStoreConnections() {
		if (storeConnections != null) {
			for (MIRStoreConnection item : storeConnections) {
				item.hasModel = null;
			}
			storeConnections = null;
		}
	}
	
	/**
	 * Keyed by MIRSdkCollection.Type.OBJECT. Unlike scopes and connections, addType makes no
	 * name-collision check and has no unique-name variant, so only adding the same object twice is
	 * rejected.
	 */
	protected transient MIRObjectCollection<MIRType> types = null;
	
	protected MIRObjectCollection<MIRType> getTypeCollection() {
		types = MIRObjectCollections.get(types, MIRSdkCollection.Type.OBJECT);
		return types;
	}
	
	public SortedSet<MIRType> getTypes() {
		return MIRObjectCollections.sortedSet(types);
	}
	
	public final void addType(final MIRType object) {
		if (object == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(
				new Object[]{"Model", "Type"}));
		} else if (object._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(
				new Object[]{"Model", "Type"}));
		} else if (object.hasModel != null) {
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(
				new Object[]{"Type", "Model"}));
		} else if (types != null && types.contains(object)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(
				new Object[]{"Model", "Type"}));
		}
		getTypeCollection().add(object);
		object.hasModel = this;
	}
	
	public final int getTypeCount() {
		if (types != null) {
			return types.size();
		} else {
			return 0;
		}
	}
	
	public final boolean containsType(final MIRType object) {
		if (object == null || types == null) {
			return false;
		} else {
			return types.contains(object);
		}
	}
	
	/**
	 * Looks a type up by name in the OBJECT-keyed collection, and returns null when no types are
	 * held.
	 */
	public final MIRType getType(final String name) {
		if (types != null) {
			return types.get(name);
		} else {
			return null;
		}
	}
	
	public final Iterator<MIRType> getTypeIterator() {
		if (types != null) {
			return types.iterator();
		} else {
			return MIRObjectCollections.<MIRType>emptySet().iterator();
		}
	}
	
	public final boolean removeType(final MIRType object) {
		if (object == null || types == null) {
			return false;
		} else if (types.remove(object)) {
			object.hasModel = null;
			if (types.isEmpty()) {
				types = null;
			}
			return true;
		}
		return false;
	}
	
	public final void removeTypes() {
		if (types != null) {
			for (MIRType item : types) {
				item.hasModel = null;
			}
			types = null;
		}
	}
	
	/**
	 * Single link like content. getParent falls back to it only when no content is linked.
	 */
	protected transient MIRVersion hasVersion = null;
	
	public final void addVersion(final MIRVersion object) {
		if (object == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(
				new Object[]{"Model", "Version"}));
		} else if (object._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(
				new Object[]{"Model", "Version"}));
		} else if (hasVersion != null) {
			if (hasVersion._equals(object)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(
					new Object[]{"Model", "Version"}));
			} else {
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(
					new Object[]{"Model", "Version"}));
			}
		} else if (object.hasModel != null) {
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(
				new Object[]{"Version", "Model"}));
		}
		hasVersion = object;
		object.hasModel = this;
	}
	
	public final MIRVersion getVersion() {
		return hasVersion;
	}
	
	public final boolean removeVersion() {
		if (hasVersion != null) {
			hasVersion.hasModel = null;
			hasVersion = null;
			return true;
		}
		return false;
	}
	
	/**
	 * Set by this initializer through staticGetMetaClass. The null check there lets the method
	 * build the meta class whether it is first called from here or from elsewhere.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();
	
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// The parent meta class comes from MIRSystemPackage, matching the Java superclass, and
			// the attribute defaults match the field initialisers above. The three links passed
			// true are the ones held in single fields here, and the three passed false are the
			// collections.
			metaClass = new MIRMetaClass(MIRSystemPackage.staticGetMetaClass(), MIRElementType.MODEL, "Model", true);
			new MIRMetaAttribute(metaClass, (short) 257, "Author", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 102, "CreationTime", "MITI.sdk.MIRDate", null, MIRDate.NONE);
			new MIRMetaAttribute(metaClass, (short) 258, "ModificationTime", "MITI.sdk.MIRDate", null, MIRDate.NONE);
			new MIRMetaAttribute(metaClass, (short) 259, "Modifier", "java.lang.String", null, "");
			new MIRMetaLink(metaClass, (short) 838, "Content", true, (byte) 2, (short) 159, (short) 809);
			new MIRMetaLink(metaClass, (short) 177, "MetadataOrigin", true, (byte) 3, (short) 98, (short) 169);
			new MIRMetaLink(metaClass, (short) 175, "PropertyElementTypeScope", false, (byte) 3, (short) 69, (short) 217);
			new MIRMetaLink(metaClass, (short) 783, "StoreConnection", false, (byte) 3, (short) 216, (short) 784);
			new MIRMetaLink(metaClass, (short) 171, "Type", false, (byte) 3, (short) 3, (short) 251);
			new MIRMetaLink(metaClass, (short) 839, "Version", true, (byte) 2, (short) 31, (short) 854);
		}
		return metaClass;
	}
	
	@Override
	public MIRMetaClass getMetaClass() {
		// Every instance returns the one shared static meta class.
		return staticGetMetaClass();
	}
	

	/**
	 * Deletes the model with all the objects it holds (the SDK's delete removes the aggregated
	 * objects too), for example once the model is saved and no longer needed.
	 */
	public void recursiveDelete()
	{
		// The whole deletion is left to delete(); this method adds no steps of its own.
		delete();
	}
}
