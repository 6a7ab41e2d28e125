package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * A <em>configuration model</em> holds the connections that are ignored.
 *
 * @see MIRFolderContentModel
 * @see MIRConnection
 */
public class MIRConfigurationModel extends MIRFolderContentModel {
	public MIRConfigurationModel() {
	}

	/**
	 * No setFrom override here, so a copy gets only the inherited attributes. Ignored connections
	 * are not copied.
	 */
	public MIRConfigurationModel(MIRConfigurationModel source) {
		setFrom(source);
	}

	@Override
	public Object clone() {
		return new MIRConfigurationModel(this);
	}

	@Override
	public short getElementType() {
		return MIRElementType.CONFIGURATION_MODEL;
	}


/* -------------- Array: IgnoredConnection -------------- */

	protected transient MIRObjectCollection<MIRConnection> ignoredConnections = null;

	protected MIRObjectCollection<MIRConnection> getIgnoredConnectionCollection() {
		// The collection is created only on first add. While no connection is ignored the field
		// stays null.
		ignoredConnections = MIRObjectCollections.get(ignoredConnections,MIRSdkCollection.Type.OBJECT);
		return ignoredConnections;
	}

	/**
	 * Returns the complete IgnoredConnection array.
	 *
	 * @return The IgnoredConnection array.
	 */
	public SortedSet<MIRConnection> getIgnoredConnections() {
		return MIRObjectCollections.sortedSet(ignoredConnections);
	}

	/**
	 * Adds an element to the IgnoredConnection array.
	 *
	 * @param value The element to add.
	 * @exception IllegalArgumentException Trying to add an invalid or already existing object.
	 */
	public final void addIgnoredConnection(MIRConnection value) {
		if(value == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"ConfigurationModel", "IgnoredConnection"}));
		if(value._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"ConfigurationModel", "IgnoredConnection"}));
		// A connection can be ignored by at most one configuration model through its single
		// back-reference. It must be removed from the other model first.
		if(value.hasConfigurationModel != null)
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Connection", "ConfigurationModel"}));
		// Checks the field directly, so a rejected add never creates an empty collection.
		if(ignoredConnections != null && ignoredConnections.contains(value))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"ConfigurationModel", "IgnoredConnection"}));

		// Adds to the array and sets the back-reference together. Both remove paths clear both
		// again.
		getIgnoredConnectionCollection().add(value);
		value.hasConfigurationModel = this;
	}

	/**
	 * Returns the number of elements in the IgnoredConnection array.
	 * @return The number of elements in the IgnoredConnection array.
	 */
	public final int getIgnoredConnectionCount() {
		if (ignoredConnections != null)
			return ignoredConnections.size();
		else
			return 0;
	}

	/**
	 * Determines if the array contains a specified element.
	 *
	 * @param value The value to search for.
	 * @return True if the specified value is found in the array.
	 */
	public final boolean containsIgnoredConnection(MIRConnection value) {
		if (value != null && ignoredConnections != null)
			return ignoredConnections.contains(value);
		return false;
	}

	/**
	 * Finds a specified element in the IgnoredConnection array.
	 *
	 * @param key The element key to search for.
	 * @return The found element or null.
	 */
	public final MIRConnection getIgnoredConnection(String key) {
		if (ignoredConnections != null)
			return ignoredConnections.get(key);
		return null;
	}

	/**
	 * Returns an Iterator of the IgnoredConnection array.
	 *
	 * @return An Iterator of the IgnoredConnection array.
	 */
	public final Iterator<MIRConnection> getIgnoredConnectionIterator() {
		if(ignoredConnections != null)
			return ignoredConnections.iterator();
		return MIRObjectCollections.emptySet().iterator();
	}

	/**
	 * Removes an element from the IgnoredConnection array.
	 *
	 * @param value The element to remove.
	 * @return True if the specified value was successfully removed from the array.
	 */
	public final boolean removeIgnoredConnection(MIRConnection value) {
		if (value != null && ignoredConnections != null) {
			if(ignoredConnections.remove(value)) {
				value.hasConfigurationModel = null;
				// Drops the emptied collection, restoring the rule that an empty array is held as
				// null.
				if (ignoredConnections.isEmpty())
					ignoredConnections = null;
				return true;
			}
		}
		return false;
	}

	/**
	 * Removes all elements from the IgnoredConnection array.
	 */
	public final void removeIgnoredConnections() {
		if (ignoredConnections != null) {
			// Clears every connection's back-reference before dropping the array, so none still
			// points at this model.
			Iterator<MIRConnection> it = ignoredConnections.iterator();
			while(it.hasNext()) {
				MIRConnection value = it.next();
				value.hasConfigurationModel = null;
			}
			ignoredConnections = null;
		}
	}


	/**
	 * Built during class initialization. The null check makes every later call return this same
	 * instance.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRFolderContentModel.staticGetMetaClass(), MIRElementType.CONFIGURATION_MODEL, "ConfigurationModel", false);
			new MIRMetaLink(metaClass, (short) 989, "IgnoredConnection", false, (byte) 0, (short) 213, (short) 990);
		}
		return metaClass;
	}

	@Override
	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}

}
