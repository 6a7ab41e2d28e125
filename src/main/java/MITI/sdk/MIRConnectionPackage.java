package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * A ConnectionPackage is a package which contains objects that map to objects in the data store which has metadata extracted by the connector.
 *
 */
public class MIRConnectionPackage extends MIRConnectionDataPackage {

	/**
	 * Construct a new object with default attribute values.
	 */
	public MIRConnectionPackage() {
	}

	/**
	 * Construct a new object from a template.
	 * @param object the template for constructing the object
	 */
	public MIRConnectionPackage(final MIRConnectionPackage object) {
		setFrom(object);
	}

	/**
	 * Create a clone of this object.
	 */
	public Object clone() {
		return new MIRConnectionPackage(this);
	}

	/**
	 * Indicates the type of this object.
	 */
	public short getElementType() { return MIRElementType.CONNECTION_PACKAGE; }

	/**
	 * Get the parent container of this object.
	 */
	public MIRObject getParent() {

		// The StoreConnection link, when set, is reported as the parent ahead of the inherited
		// one.
		if (hasStoreConnection != null) return hasStoreConnection;

		return super.getParent();
	}

	/**
	 * Get the number of parent containers this object has.
	 */
	public int getParentCount() {
		// A linked StoreConnection counts as one parent on top of the superclass count.
		return 	(hasStoreConnection != null ? 1 : 0) + super.getParentCount();
	}	

	/** StoreConnectionLink */

	/**
	 * This is a sub-object of the parent StoreConnection
	 */
	protected transient MIRStoreConnection hasStoreConnection = null;

	/** 
	 * Add a connection to a parent StoreConnection.
	 *
	 * @param parent The StoreConnection
	 * @exception IllegalArgumentException An attempt was made to add either a null object, an object to itself or an object which either has a link to a StoreConnection or there is an unsuitable object name collision.
	 * @see #getStoreConnection
	 * @see #removeStoreConnection
	 *
	 */
	public final void addStoreConnection(final MIRStoreConnection parent) {

		if (parent == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ConnectionPackage", "StoreConnection"));
		}
		else if (parent._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ConnectionPackage", "StoreConnection"));
		}
		else if (hasStoreConnection != null) {
			// The same parent reports CANNOT_ADD_TWICE and any other ALREADY_LINKED. Unlink with
			// removeStoreConnection before relinking.
			if (hasStoreConnection._equals(parent))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ConnectionPackage", "StoreConnection"));
			else
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ConnectionPackage", "StoreConnection"));
		}
		else if (!(parent.connectionPackages == null || parent._allowName(parent.connectionPackages, this))) {
			// The name is checked against the parent's existing packages. When the parent has none
			// yet, the check is skipped.
			throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("StoreConnection", parent.getPath(), "ConnectionPackage", "Object", getName())); 	
		}
		else {
			// Neither side is touched until every check has passed.
			hasStoreConnection = parent;
			parent.getConnectionPackageCollection().add(this);
		}
	}

	/** 
	 * Get the parent StoreConnection.
	 * @return The parent StoreConnection, otherwise null.
	 * @see #addStoreConnection
	 * @see #removeStoreConnection
	 *
	 */
	public final MIRStoreConnection getStoreConnection() {
		return hasStoreConnection;
	}

	/** 
	 * Remove the link to a parent StoreConnection.
	 *
	 * @return true If a parent is removed, otherwise false.
	 * @see #addStoreConnection
	 * @see #getStoreConnection
     *
	 */
	public final boolean removeStoreConnection() {

		if (hasStoreConnection != null) {

			// This relies on addStoreConnection having created the parent's collection through
			// getConnectionPackageCollection.
			hasStoreConnection.connectionPackages.remove(this);

			if (hasStoreConnection.connectionPackages.isEmpty()) {
				// The emptied collection returns to null, the parent's empty state.
				hasStoreConnection.connectionPackages = null;
			}

			hasStoreConnection = null;

			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * The meta class definition of this class.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Construct a MIRMetaClass object that defines an MDK object, its relationships and its attributes.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		// The type code 215 must match getElementType.
		if (metaClass == null) {

			// Construct object configuration.
			metaClass = new MIRMetaClass(MIRConnectionDataPackage.staticGetMetaClass(), MIRElementType.CONNECTION_PACKAGE, "ConnectionPackage", false);

			new MIRMetaLink(metaClass, (short) 792, "StoreConnection", true, (byte) 2, (short) 216, (short) 791);
		}
		return metaClass;
	} 

	/**
	 * Get the meta class definition for this object.
	 */
	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}

	/** 
	 * Overload the _isValidName logic as links exist. This method should only be called by the SDK.
	 *
	 * @return true if it is valid
	 *
	 */
	protected boolean _isValidName() {

		if (hasStoreConnection != null) {	
			// A package name is invalid if the StoreConnection's sibling packages reject it,
			// whatever the inherited rules say.
			if (!hasStoreConnection._allowName(hasStoreConnection.connectionPackages, this)) return false;
		} 

		return super._isValidName();
	}

	/** 
	 * Overload the _rename logic as links exists. This method should only be called by the SDK.
	 *
	 * @param name The new name. 
     *
	 */  
	protected void _rename(String name) { 

		if (hasStoreConnection != null) {	
			// The parent's collection learns the new name before super._rename applies it. Keep
			// this order.
			hasStoreConnection.connectionPackages.rename(this, name);
		}

		super._rename(name);
	}       
}
