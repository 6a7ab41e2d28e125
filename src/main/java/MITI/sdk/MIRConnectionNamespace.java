package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * A ConnectionNamespace is a namespace which contains objects that map to objects in the data store which has metadata extracted by the connector.
 *
 */
public class MIRConnectionNamespace extends MIRConnectionDataPackage {

	/**
	 * Construct a new object with default attribute values.
	 */
	public MIRConnectionNamespace() {
	}

	/**
	 * Construct a new object from a template.
	 * @param object the template for constructing the object
	 */
	public MIRConnectionNamespace(final MIRConnectionNamespace object) {
		setFrom(object);
	}

	/**
	 * Create a clone of this object.
	 */
	public Object clone() {
		return new MIRConnectionNamespace(this);
	}

	/**
	 * Indicates the type of this object.
	 */
	public short getElementType() { return MIRElementType.CONNECTION_NAMESPACE; }

	/**
	 * Get the parent container of this object.
	 */
	public MIRObject getParent() {

		// A StoreConnection link takes precedence as the parent over the inherited lookup.
		if (hasStoreConnection != null) return hasStoreConnection;

		return super.getParent();
	}

	/**
	 * Get the number of parent containers this object has.
	 */
	public int getParentCount() {
		// A linked StoreConnection adds one to the superclass count.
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
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ConnectionNamespace", "StoreConnection"));
		}
		else if (parent._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ConnectionNamespace", "StoreConnection"));
		}
		else if (hasStoreConnection != null) {
			// The same parent reports CANNOT_ADD_TWICE and a different one ALREADY_LINKED.
			// removeStoreConnection must come first to move.
			if (hasStoreConnection._equals(parent))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ConnectionNamespace", "StoreConnection"));
			else
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ConnectionNamespace", "StoreConnection"));
		}
		else if (!(parent.connectionNamespaces == null || parent._allowName(parent.connectionNamespaces, this))) {
			// This is reached only when the parent already holds namespaces and _allowName rejects
			// this name. When the parent has none, any name is accepted.
			throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("StoreConnection", parent.getPath(), "ConnectionNamespace", "Object", getName())); 	
		}
		else {
			// All checks finish before either side changes, so a rejected add leaves both objects
			// untouched.
			hasStoreConnection = parent;
			parent.getConnectionNamespaceCollection().add(this);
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

			// This depends on the collection existing while the link is set, which
			// addStoreConnection arranges.
			hasStoreConnection.connectionNamespaces.remove(this);

			if (hasStoreConnection.connectionNamespaces.isEmpty()) {
				// The parent's emptied collection is set back to null.
				hasStoreConnection.connectionNamespaces = null;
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
		// The type code 321 must match getElementType.
		if (metaClass == null) {

			// Construct object configuration.
			metaClass = new MIRMetaClass(MIRConnectionDataPackage.staticGetMetaClass(), MIRElementType.CONNECTION_NAMESPACE, "ConnectionNamespace", false);

			new MIRMetaLink(metaClass, (short) 965, "StoreConnection", true, (byte) 2, (short) 216, (short) 966);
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

		// A name must also be allowed among the sibling namespaces of the StoreConnection, before
		// the inherited rules apply.
		if (hasStoreConnection != null) {	
			if (!hasStoreConnection._allowName(hasStoreConnection.connectionNamespaces, this)) return false;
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
			// The parent's collection is updated before super._rename changes the name. Keep this
			// order.
			hasStoreConnection.connectionNamespaces.rename(this, name);
		}

		super._rename(name);
	}       
}
