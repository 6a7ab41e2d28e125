package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

public class MIRStoreConnection extends MIRSystemPackage {
// -- Constructors ---------------------------------------------------------

    /**
     * Default constructor.
     */
    public MIRStoreConnection() {
        super();
    }

    /**
     *
     * Copy constructor.
     */
    public MIRStoreConnection(MIRStoreConnection obj) {

        // this() leaves all fields at their initial values, with no collections and no owners,
        // before setFrom copies the attributes.
        this();

        setFrom(obj);
    }

    public Object clone() {

        // The clone shares no link state defined in this class, because setFrom copies only
        // attributes here.
        return new MIRStoreConnection(this);
    }

    /**
     * This must stay equal to the id used in staticGetMetaClass and in setFrom.
     */
    public short getElementType() {
        return MIRElementType.STORE_CONNECTION;
    }

    public void setFrom(MIR_Object sourceObj) {
        super.setFrom(sourceObj);

        // Only the three attributes of this class are copied, and only when the source is of type
        // 216. None of the link collections or owner links are copied, so a clone starts
        // unattached at this level.
        if (sourceObj.isInstanceOf(MIRElementType.STORE_CONNECTION)) {

            setConnection(((MIRStoreConnection) sourceObj).getConnection());
            setMatchingRule(((MIRStoreConnection) sourceObj).getMatchingRule());
            setStoreType(((MIRStoreConnection) sourceObj).getStoreType());
        }
    }

    /**
     * Get the direct owner of this element based on containment.
     */
    public MIRObject getParent() {

        // The Model link takes priority as the containment parent. The superclass parent is used
        // only when no Model is set.
        if (hasModel != null) {
            return hasModel;
        } else {
            return super.getParent();
        }
    }

    /**
     * Get the number of direct owners of this element based on containment.
     */
    public int getParentCount() {

        // The count adds 1 for the Model link on top of the superclass count. A clone or a newly
        // built object contributes 0 at this level.
        return ((hasModel != null) ? 1 : 0) + super.getParentCount();
    }

//
// -- Attribute: Connection -----------------------------------------
//
    protected transient String aConnection = "";

    /**
     * Set value of Connection.
     * @param v java.lang.String value;
     */
    public final void setConnection(String v) {

        // The setter never stores null. A null argument is turned into the empty string, so
        // getConnection returns a non-null value unless a subclass writes the field directly.
        if (v == null) {
            aConnection = "";
        } else {
            aConnection = v;
        }
    }

    /**
     * Get value of Connection.
     * @return java.lang.String value;
     */
    public final String getConnection() {
        return aConnection;
    }

//
// -- Attribute: MatchingRule ---------------------------------------
//
    protected transient short aMatchingRule = 0;

    /**
     * Set value of MatchingRule.
     * @param v short value;
     */
    public final void setMatchingRule(short v) {
        // No range check is made here. Any short value is stored as given.
        aMatchingRule = v;
    }

    /**
     * Get value of MatchingRule.
     * @return short value;
     */
    public final short getMatchingRule() {
        return aMatchingRule;
    }

//
// -- Attribute: StoreType ------------------------------------------
//
    protected transient byte aStoreType = 0;

    /**
     * Set value of StoreType.
     * @param v byte value;
     */
    public final void setStoreType(byte v) {
        // No range check is made here. Any byte value is stored as given, even though the meta
        // attribute ties StoreType to MIRStoreType.
        aStoreType = v;
    }

    /**
     * Get value of StoreType.
     * @return byte value;
     */
    public final byte getStoreType() {
        return aStoreType;
    }


// -- Link Navigation: ConnectionClassifier -------------------------

    protected transient MIRObjectCollection<MIRConnectionClassifier> connectionClassifiers = null;

    protected MIRObjectCollection<MIRConnectionClassifier> getConnectionClassifierCollection() {
        // The collection is created on first use and kept in the field. Classifiers and elements
        // use Type.OBJECT, namespaces use Type.NAME, and packages use Type.PHYSICAL_NAME.
        connectionClassifiers = MIRObjectCollections.get(connectionClassifiers, MIRSdkCollection.Type.OBJECT);
        return connectionClassifiers;
    }

    public SortedSet<MIRConnectionClassifier> getConnectionClassifiers() {
        // This passes the field as it is, possibly null, and does not create the collection,
        // unlike the protected collection getter.
        return MIRObjectCollections.sortedSet(connectionClassifiers);
    }

    /**
     * Add the specified elem to the collection.
     */
    public final void addConnectionClassifier(MIRConnectionClassifier elem) {

        // throw exception if nothing has been provided
        if (elem == null) {
            // The message arguments name the owner type first and then the link.
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"StoreConnection", "ConnectionClassifier"}));
        }

        // throw exception if trying to self-associate
        if (elem._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"StoreConnection", "ConnectionClassifier"}));
        }

        // we can only own one StoreConnection
        if (elem.hasStoreConnection != null) {
            // An element already in this collection has its back-link set to this object, so it
            // fails here. The CANNOT_ADD_TWICE check below is reached only when the collection
            // holds an element whose back-link is null.
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ConnectionClassifier", "StoreConnection"}));
        }

        // check to make sure we haven't already contained this elem in our collection
        if (connectionClassifiers != null && connectionClassifiers.contains(elem)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"StoreConnection", "ConnectionClassifier"}));
        }

        // add using the collection
        getConnectionClassifierCollection().add(elem);

        elem.hasStoreConnection = this;
    }

    /**
     * Get the size of the collection.
     *
     * @return the number of elements in the collection
     */
    public final int getConnectionClassifierCount() {

        if (connectionClassifiers != null) {
            return connectionClassifiers.size();
        }

        return 0;
    }

    /**
     * Check whether the specified elem exists in the collection.
     *
     * @param vobj the elem
     * @return true if we contain the specified elem.
     */
    public final boolean containsConnectionClassifier(MIRConnectionClassifier vobj) {

        // quickly check if the target vobj exists in our collection
        if (vobj != null && connectionClassifiers != null) {
            return connectionClassifiers.contains(vobj);
        } else {
            return false;
        }
    }

    /**
     * Get the elem from the collection identified by the specified name.
     *
     * @param name the name to identify the elem.
     * @return the elem
     */
    public final MIRConnectionClassifier getConnectionClassifier(String name) {

        MIRConnectionClassifier elem = null;

        if (connectionClassifiers != null) {
            // The lookup key depends on the collection type chosen in the collection getter. With
            // no collection, this returns null.
            elem = connectionClassifiers.get(name);
        }

        return elem;
    }

    /**
     * Get the iterator for the collection.
     *
     * @return the iterator
     */
    public final Iterator<MIRConnectionClassifier> getConnectionClassifierIterator() {

        // Callers always get an iterator, never null. An empty iterator is returned when the
        // collection has not been created.
        if (connectionClassifiers != null) {
            @SuppressWarnings("unchecked")
			final Iterator<MIRConnectionClassifier> temp = connectionClassifiers.iterator();
            return temp;
        } else {
            @SuppressWarnings("unchecked")
			final Iterator<MIRConnectionClassifier> temp = MIRObjectCollections.emptySet().iterator();
            return temp;
        }
    }

    /**
     * Remove the specified elem from the collection.
     *
     * @param elem the element to remove
     * @return true if the elem was removed
     */
    public final boolean removeConnectionClassifier(MIRConnectionClassifier elem) {

        // check if the elem exists in our collection first
        if (elem != null && connectionClassifiers != null) {
            // The back-link is cleared only when the element was actually in this collection. An
            // element owned by another StoreConnection is left untouched and false is returned.
            if (connectionClassifiers.remove(elem)) {

                // unlink the elem from us
                elem.hasStoreConnection = null;

                // just set to null for garbage collection
                if (connectionClassifiers.isEmpty()) {
                    // The field drops back to null once the collection is empty, so the count
                    // returns 0 and the next add creates a fresh collection.
                    connectionClassifiers = null;
                }

                return true;
            }
        }

        return false;
    }

    /**
     * Remove all elements from the collection.
     */
    public final void removeConnectionClassifiers() {
        if (connectionClassifiers != null) {
            // Every member's back-link is cleared before the collection is dropped. Members are
            // not removed one by one, so no per-element removal runs.
            for (Iterator<MIRConnectionClassifier> vsi = connectionClassifiers.iterator(); vsi.hasNext();) {
                vsi.next().hasStoreConnection = null;
            }
            connectionClassifiers = null;
        }
    }

// -- Link Navigation: ConnectionElement -------------------------

    protected transient MIRObjectCollection<MIRConnectionElement> connectionElements = null;

    protected MIRObjectCollection<MIRConnectionElement> getConnectionElementCollection() {
        connectionElements = MIRObjectCollections.get(connectionElements, MIRSdkCollection.Type.OBJECT);
        return connectionElements;
    }

    public SortedSet<MIRConnectionElement> getConnectionElements() {
        return MIRObjectCollections.sortedSet(connectionElements);
    }

    /**
     * Add the specified elem to the collection.
     */
    public final void addConnectionElement(MIRConnectionElement elem) {

        // throw exception if nothing has been provided
        if (elem == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"StoreConnection", "ConnectionElement"}));
        }

        // throw exception if trying to self-associate
        if (elem._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"StoreConnection", "ConnectionElement"}));
        }

        // we can only own one StoreConnection
        if (elem.hasStoreConnection != null) {
            // An element already in this collection has its back-link set to this object, so it
            // fails here. The CANNOT_ADD_TWICE check below is reached only when the collection
            // holds an element whose back-link is null.
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ConnectionElement", "StoreConnection"}));
        }

        // check to make sure we haven't already contained this elem in our collection
        if (connectionElements != null && connectionElements.contains(elem)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"StoreConnection", "ConnectionElement"}));
        }

        // add using the collection
        getConnectionElementCollection().add(elem);

        elem.hasStoreConnection = this;
    }

    /**
     * Get the size of the collection.
     *
     * @return the number of elements in the collection
     */
    public final int getConnectionElementCount() {

        if (connectionElements != null) {
            return connectionElements.size();
        }

        return 0;
    }

    /**
     * Check whether the specified elem exists in the collection.
     *
     * @param vobj the elem
     * @return true if we contain the specified elem.
     */
    public final boolean containsConnectionElement(MIRConnectionElement vobj) {

        // quickly check if the target vobj exists in our collection
        if (vobj != null && connectionElements != null) {
            return connectionElements.contains(vobj);
        } else {
            return false;
        }
    }

    /**
     * Get the elem from the collection identified by the specified name.
     *
     * @param name the name to identify the elem.
     * @return the elem
     */
    public final MIRConnectionElement getConnectionElement(String name) {

        MIRConnectionElement elem = null;

        if (connectionElements != null) {
            elem = connectionElements.get(name);
        }

        return elem;
    }

    /**
     * Get the iterator for the collection.
     *
     * @return the iterator
     */
    public final Iterator<MIRConnectionElement> getConnectionElementIterator() {

        if (connectionElements != null) {
            @SuppressWarnings("unchecked")
			final Iterator<MIRConnectionElement> temp = connectionElements.iterator();
            return temp;
        } else {
            @SuppressWarnings("unchecked")
			final Iterator<MIRConnectionElement> temp = MIRObjectCollections.emptySet().iterator();
            return temp;
        }
    }

    /**
     * Remove the specified elem from the collection.
     *
     * @param elem the element to remove
     * @return true if the elem was removed
     */
    public final boolean removeConnectionElement(MIRConnectionElement elem) {

        // check if the elem exists in our collection first
        if (elem != null && connectionElements != null) {
            if (connectionElements.remove(elem)) {

                // unlink the elem from us
                elem.hasStoreConnection = null;

                // just set to null for garbage collection
                if (connectionElements.isEmpty()) {
                    connectionElements = null;
                }

                return true;
            }
        }

        return false;
    }

    /**
     * Remove all elements from the collection.
     */
    public final void removeConnectionElements() {
        if (connectionElements != null) {
            for (Iterator<MIRConnectionElement> vsi = connectionElements.iterator(); vsi.hasNext();) {
                vsi.next().hasStoreConnection = null;
            }
            connectionElements = null;
        }
    }

// -- Link Navigation: ConnectionNamespace -------------------------

    protected transient MIRObjectCollection<MIRConnectionNamespace> connectionNamespaces = null;

    protected MIRObjectCollection<MIRConnectionNamespace> getConnectionNamespaceCollection() {
        // Namespaces are collected as Type.NAME, and name clashes in this collection are reported
        // against "Name".
        connectionNamespaces = MIRObjectCollections.get(connectionNamespaces, MIRSdkCollection.Type.NAME);
        return connectionNamespaces;
    }

    public SortedSet<MIRConnectionNamespace> getConnectionNamespaces() {
        return MIRObjectCollections.sortedSet(connectionNamespaces);
    }

    /**
     * Add the specified elem to the collection.
     */
    public final void addConnectionNamespace(MIRConnectionNamespace elem) {

        // throw exception if nothing has been provided
        if (elem == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"StoreConnection", "ConnectionNamespace"}));
        }

        // throw exception if trying to self-associate
        if (elem._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"StoreConnection", "ConnectionNamespace"}));
        }

        // we can only own one StoreConnection
        if (elem.hasStoreConnection != null) {
            // An element already in this collection has its back-link set to this object, so it
            // fails here rather than at the CANNOT_ADD_TWICE check.
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ConnectionNamespace", "StoreConnection"}));
        }

        // With no collection yet there is nothing to clash with, so the duplicate and name checks
        // run only once a namespace has been added.
        if (connectionNamespaces != null) {

            if (connectionNamespaces.contains(elem)) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"StoreConnection", "ConnectionNamespace"}));
            }

            // check for name overlap (excluding self)
            if (!_allowName((MIRObjectCollection) connectionNamespaces, (MIR_Object) elem)) {
                // This fails before anything changes. Neither the collection nor the element's
                // back-link is touched.
                throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage(new Object[]{"StoreConnection", getPath(), "ConnectionNamespace", "Name",
                        ((MIR_Object) elem).getPath()}));
            }
        }

        // add using the collection
        getConnectionNamespaceCollection().add(elem);

        elem.hasStoreConnection = this;
    }

    /**
     * '/' is the default separator used when building a unique name.
     */
    public final boolean addConnectionNamespaceUniqueName(MIRConnectionNamespace elem) {
        return addConnectionNamespaceUniqueName(elem, '/');
    }

    /**
     * Add the specified elem to the collection, renaming it if its name is already taken.
     */
    public final boolean addConnectionNamespaceUniqueName(MIRConnectionNamespace elem, char separator) {

        // The return value is true only when the element had to be renamed before it was added.
        boolean changed = false;

        // throw exception if nothing has been provided
        if (elem == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"StoreConnection", "ConnectionNamespace"}));
        }

        // throw exception if trying to self-associate
        if (elem._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"StoreConnection", "ConnectionNamespace"}));
        }

        // we can only own one StoreConnection
        if (elem.hasStoreConnection != null) {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ConnectionNamespace", "StoreConnection"}));
        }

        if (connectionNamespaces != null) {

            if (connectionNamespaces.contains(elem)) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"StoreConnection", "ConnectionNamespace"}));
            }

            // check for name overlap (excluding self)
            if (!_allowName((MIRObjectCollection) connectionNamespaces, (MIR_Object) elem)) {

                // make a unique name for the new elem
                String uniqueName = elem._setUniqueName((MIRObjectCollection) connectionNamespaces, separator);

                // The rename happens before the element is added and before its back-link is set,
                // so at this point the element is not yet in this collection.
                elem._rename(uniqueName);

                changed = true;
            }
        }

        // add using the collection
        getConnectionNamespaceCollection().add(elem);

        elem.hasStoreConnection = this;

        return changed;
    }

    /**
     * Get the size of the collection.
     *
     * @return the number of elements in the collection
     */
    public final int getConnectionNamespaceCount() {

        if (connectionNamespaces != null) {
            return connectionNamespaces.size();
        }

        return 0;
    }

    /**
     * Check whether the specified elem exists in the collection.
     *
     * @param vobj the elem
     * @return true if we contain the specified elem.
     */
    public final boolean containsConnectionNamespace(MIRConnectionNamespace vobj) {

        // quickly check if the target vobj exists in our collection
        if (vobj != null && connectionNamespaces != null) {
            return connectionNamespaces.contains(vobj);
        } else {
            return false;
        }
    }

    /**
     * Get the elem from the collection identified by the specified name.
     *
     * @param name the name to identify the elem.
     * @return the elem
     */
    public final MIRConnectionNamespace getConnectionNamespace(String name) {

        MIRConnectionNamespace elem = null;

        if (connectionNamespaces != null) {
            elem = connectionNamespaces.get(name);
        }

        return elem;
    }

    /**
     * Get the iterator for the collection.
     *
     * @return the iterator
     */
    public final Iterator<MIRConnectionNamespace> getConnectionNamespaceIterator() {

        if (connectionNamespaces != null) {
            @SuppressWarnings("unchecked")
			final Iterator<MIRConnectionNamespace> temp = connectionNamespaces.iterator();
            return temp;
        } else {
            @SuppressWarnings("unchecked")
			final Iterator<MIRConnectionNamespace> temp = MIRObjectCollections.emptySet().iterator();
            return temp;
        }
    }

    /**
     * Remove the specified elem from the collection.
     *
     * @param elem the element to remove
     * @return true if the elem was removed
     */
    public final boolean removeConnectionNamespace(MIRConnectionNamespace elem) {

        // check if the elem exists in our collection first
        if (elem != null && connectionNamespaces != null) {
            if (connectionNamespaces.remove(elem)) {

                // unlink the elem from us
                elem.hasStoreConnection = null;

                // just set to null for garbage collection
                if (connectionNamespaces.isEmpty()) {
                    connectionNamespaces = null;
                }

                return true;
            }
        }

        return false;
    }

    /**
     * Remove all elements from the collection.
     */
    public final void removeConnectionNamespaces() {
        if (connectionNamespaces != null) {
            for (Iterator<MIRConnectionNamespace> vsi = connectionNamespaces.iterator(); vsi.hasNext();) {
                vsi.next().hasStoreConnection = null;
            }
            connectionNamespaces = null;
        }
    }

// -- Link Navigation: ConnectionPackage -------------------------

    protected transient MIRObjectCollection<MIRConnectionPackage> connectionPackages = null;

    protected MIRObjectCollection<MIRConnectionPackage> getConnectionPackageCollection() {
        // Packages are collected as Type.PHYSICAL_NAME, and name clashes in this collection are
        // reported against "PhysicalName".
        connectionPackages = MIRObjectCollections.get(connectionPackages, MIRSdkCollection.Type.PHYSICAL_NAME);
        return connectionPackages;
    }

    public SortedSet<MIRConnectionPackage> getConnectionPackages() {
        return MIRObjectCollections.sortedSet(connectionPackages);
    }

    /**
     * Add the specified obj to the collection.
     */
    public final void addConnectionPackage(MIRConnectionPackage mircp) {

        // throw exception if nothing has been provided
        if (mircp == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"StoreConnection", "ConnectionPackage"}));
        }

        // throw exception if trying to self-associate
        if (mircp._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"StoreConnection", "ConnectionPackage"}));
        }

        // we can only own one StoreConnection
        if (mircp.hasStoreConnection != null) {
            // An element already in this collection has its back-link set to this object, so it
            // fails here rather than at the CANNOT_ADD_TWICE check.
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ConnectionPackage", "StoreConnection"}));
        }

        if (connectionPackages != null) {

            if (connectionPackages.contains(mircp)) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"StoreConnection", "ConnectionPackage"}));
            }

            // check for name overlap (excluding self)
            if (!_allowName((MIRObjectCollection) connectionPackages, (MIR_Object) mircp)) {
                // This fails before anything changes. Neither the collection nor the element's
                // back-link is touched.
                throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage(new Object[]{"StoreConnection", getPath(), "ConnectionPackage",
                        "PhysicalName", ((MIR_Object) mircp).getPath()}));
            }

        }

        // add the mircp
        getConnectionPackageCollection().add(mircp);

        mircp.hasStoreConnection = this;
    }

    /**
     * '/' is the default separator used when building a unique name.
     */
    public final boolean addConnectionPackageUniqueName(MIRConnectionPackage mircp) {
        return addConnectionPackageUniqueName(mircp, '/');
    }

    /**
     * Add the specified obj to the collection, renaming it if its name is already taken.
     */
    public final boolean addConnectionPackageUniqueName(MIRConnectionPackage mircp, char separator) {

        boolean changed = false;

        // throw exception if nothing has been provided
        if (mircp == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"StoreConnection", "ConnectionPackage"}));
        }

        // throw exception if trying to self-associate
        if (mircp._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"StoreConnection", "ConnectionPackage"}));
        }

        // we can only own one StoreConnection
        if (mircp.hasStoreConnection != null) {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ConnectionPackage", "StoreConnection"}));
        }

        if (connectionPackages != null) {

            if (connectionPackages.contains(mircp)) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"StoreConnection", "ConnectionPackage"}));
            }

            // check for name overlap (excluding self)
            if (!_allowName((MIRObjectCollection) connectionPackages, (MIR_Object) mircp)) {

                // make a unique name for the new obj
                String uniqueName = mircp._setUniqueName((MIRObjectCollection) connectionPackages, separator);

                // The rename happens before the element is added and before its back-link is set,
                // so at this point the element is not yet in this collection.
                mircp._rename(uniqueName);

                changed = true;
            }
        }

        // add using the collection
        getConnectionPackageCollection().add(mircp);

        mircp.hasStoreConnection = this;

        return changed;
    }

    /**
     * Get the size of the collection.
     *
     * @return the number of elements in the collection
     */
    public final int getConnectionPackageCount() {
        if (connectionPackages != null) {
            return connectionPackages.size();
        }

        return 0;
    }

    /**
     * Check whether the specified obj exists in the collection.
     *
     * @param mircp the obj
     * @return true if we contain the specified obj.
     */
    public final boolean containsConnectionPackage(MIRConnectionPackage mircp) {
        // quickly check if the target mircp exists in our collection
        if (mircp != null && connectionPackages != null) {
            return connectionPackages.contains(mircp);
        } else {
            return false;
        }
    }

    /**
     * Get the obj from the collection identified by the specified name.
     *
     * @param name the name to identify the obj.
     * @return the obj
     */
    public final MIRConnectionPackage getConnectionPackage(String name) {

        MIRConnectionPackage mircp = null;

        if (connectionPackages != null) {
            mircp = connectionPackages.get(name);
        }

        return mircp;
    }

    /**
     * Get the iterator for the collection.
     *
     * @return the iterator
     */
    public final Iterator<MIRConnectionPackage> getConnectionPackageIterator() {

        if (connectionPackages != null) {
            @SuppressWarnings("unchecked")
			final Iterator<MIRConnectionPackage> temp = connectionPackages.iterator();
            return temp;
        } else {
            @SuppressWarnings("unchecked")
			final Iterator<MIRConnectionPackage> temp = MIRObjectCollections.emptySet().iterator();
            return temp;
        }
    }

    /**
     * Remove the specified obj from the collection.
     *
     * @param mircp the element to remove
     * @return true if the obj was removed
     */
    public final boolean removeConnectionPackage(MIRConnectionPackage mircp) {

        // check if the elem exists in our collection first
        if (mircp != null && connectionPackages != null) {

            if (connectionPackages.remove(mircp)) {

                // unlink the elem from us
                mircp.hasStoreConnection = null;

                // just set to null for garbage collection
                if (connectionPackages.isEmpty()) {
                    connectionPackages = null;
                }

                return true;
            }
        }

        return false;
    }

    /**
     * Remove all elements from the collection.
     */
    public final void removeConnectionPackages() {

        if (connectionPackages != null) {

            for (Iterator<MIRConnectionPackage> vsi = connectionPackages.iterator(); vsi.hasNext();) {

                vsi.next().hasStoreConnection = null;
            }

            connectionPackages = null;
        }
    }

// -- Link Navigation: DestinationOfMappingModel -------------------------

    /**
     * The element that owns this object in the DestinationOfMappingModel relation
     */
    protected transient MIRMappingModel hasDestinationOfMappingModel = null;

    /**
     * Add the argument object as the owner of this object in the DestinationOfMappingModel relation.
     *
     * @param elem The object to add as owner of this object in the DestinationOfMappingModel relation
     */
    public final void addDestinationOfMappingModel(MIRMappingModel elem) {

        // throw exception if nothing has been provided
        if (elem == null) {
            // A second call with the same model reports CANNOT_ADD_TWICE. A different model while
            // one is set reports ALREADY_LINKED. To move this object, call
            // removeDestinationOfMappingModel first.
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"StoreConnection", "DestinationOfMappingModel"}));
        } else if (elem._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"StoreConnection", "DestinationOfMappingModel"}));
        } else if (hasDestinationOfMappingModel != null) {
            if (hasDestinationOfMappingModel._equals(elem)) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"StoreConnection", "DestinationOfMappingModel"}));
            } else {
                throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"StoreConnection", "DestinationOfMappingModel"}));
            }
        } else {
            // set ourselves as the child
            hasDestinationOfMappingModel = elem;

            // use the collection to add ourselves to the object in order to
            // force
            // setting of the reference child
            elem.getDestinationStoreConnectionCollection().add(this);
        }
    }

    /**
     * Get the owner of this object in the DestinationOfMappingModel relation.
     *
     * @return The object owner of this object in the DestinationOfMappingModel relation
     */
    public final MIRMappingModel getDestinationOfMappingModel() {

        return hasDestinationOfMappingModel;
    }

    /**
     * Remove the current owner from the DestinationOfMappingModel mapping.
     *
     * @return True is a destinationOfmappingModel was removed.
     */
    public final boolean removeDestinationOfMappingModel() {

        // This relies on the model's collection still existing while the link is set, since the
        // add method created it through the collection getter.
        if (hasDestinationOfMappingModel != null) {

            // remove ourselves from the object
            hasDestinationOfMappingModel.destinationStoreConnections.remove(this);

            // just set to null for garbage collection
            if (hasDestinationOfMappingModel.destinationStoreConnections.isEmpty()) {
                // An emptied collection on the model side is dropped to null, in the same way as
                // the collections owned here.
                hasDestinationOfMappingModel.destinationStoreConnections = null;
            }

            // remove our owner
            hasDestinationOfMappingModel = null;

            return true;
        }

        return false;
    }

// -- Link Navigation: Model -------------------------

    /**
     * This is the container for the StoreConnection.
     */
    protected transient MIRModel hasModel = null;

    /**
     * This defines the container for this StoreConnection.
     */
    public final void addModel(MIRModel elem) {

        // throw exception if nothing has been provided
        if (elem == null) {
            // A second call with the same model reports CANNOT_ADD_TWICE. A different model while
            // one is set reports ALREADY_LINKED. To move this object, call removeModel first.
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"StoreConnection", "Model"}));
        } else if (elem._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"StoreConnection", "Model"}));
        } else if (hasModel != null) {
            if (hasModel._equals(elem)) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"StoreConnection", "Model"}));
            } else {
                throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"StoreConnection", "Model"}));
            }
        } else {
            // check for name overlap (excluding self)
            if (elem.storeConnections != null) {
                // This object's name is checked against the model's existing store connections
                // before any link is made. A clash leaves both sides unchanged. The message
                // reports this object by name, not by path.
                if (!elem._allowName((MIRObjectCollection) elem.storeConnections, (MIR_Object) this)) {
                    throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage(new Object[]{"Model", elem.getPath(), "StoreConnection", "Object",
                            ((MIR_Object) this).getName()}));
                }
            }

            // set ourselves as the child
            hasModel = elem;

            // use the collection to add ourselves to the object in order to
            // force
            // setting of the reference child
            elem.getStoreConnectionCollection().add(this);
        }
    }

    /**
     * Get the parent of this object in the Model relation.
     *
     * @return The object owner of this object in the Model relation
     */
    public final MIRModel getModel() {

        return hasModel;
    }

    /**
     * Remove the current owner from the Model mapping.
     *
     * @return True is a model was removed.
     */
    public final boolean removeModel() {

        // This relies on the model's collection still existing while the link is set, since
        // addModel created it through the collection getter.
        if (hasModel != null) {

            // remove ourselves from the object
            hasModel.storeConnections.remove(this);

            // just set to null for garbage collection
            if (hasModel.storeConnections.isEmpty()) {
                // An emptied collection on the model side is dropped to null, in the same way as
                // the collections owned here.
                hasModel.storeConnections = null;
            }

            // remove our parent
            hasModel = null;

            return true;
        }

        return false;
    }

// -- Link Navigation: SourceOfMappingModel -------------------------
    /**
     * The MappingModel that owns this StoreConnection as a source.
     */
    protected transient MIRMappingModel hasSourceOfMappingModel = null;

    /**
     * This defines the container (MappingModel) for this StoreConnection as a source.
     */
    public final void addSourceOfMappingModel(MIRMappingModel elem) {

        // throw exception if nothing has been provided
        if (elem == null) {
            // A second call with the same model reports CANNOT_ADD_TWICE. A different model while
            // one is set reports ALREADY_LINKED. To move this object, call
            // removeSourceOfMappingModel first.
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"StoreConnection", "SourceOfMappingModel"}));
        } else if (elem._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"StoreConnection", "SourceOfMappingModel"}));
        } else if (hasSourceOfMappingModel != null) {
            if (hasSourceOfMappingModel._equals(elem)) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"StoreConnection", "SourceOfMappingModel"}));
            } else {
                throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"StoreConnection", "SourceOfMappingModel"}));
            }
        } else {
            // set ourselves as the child
            hasSourceOfMappingModel = elem;

            // use the collection to add ourselves to the object in order to
            // force
            // setting of the reference child
            elem.getSourceStoreConnectionCollection().add(this);
        }
    }

    /**
     * Get the parent of this object in the SourceOfMappingModel relation.
     *
     * @return The object owner of this object in the SourceOfMappingModel relation
     */
    public final MIRMappingModel getSourceOfMappingModel() {

        return hasSourceOfMappingModel;
    }

    /**
     * Remove the current owner from the SourceOfMappingModel mapping.
     *
     * @return True is a model was removed.
     */
    public final boolean removeSourceOfMappingModel() {

        // This relies on the model's collection still existing while the link is set, since the
        // add method created it through the collection getter.
        if (hasSourceOfMappingModel != null) {

            // remove ourselves from the object
            hasSourceOfMappingModel.sourceStoreConnections.remove(this);

            // just set to null for garbage collection
            if (hasSourceOfMappingModel.sourceStoreConnections.isEmpty()) {
                // An emptied collection on the model side is dropped to null, in the same way as
                // the collections owned here.
                hasSourceOfMappingModel.sourceStoreConnections = null;
            }

            // remove our owner
            hasSourceOfMappingModel = null;

            return true;
        }

        return false;
    }
// -- getMetaClass ---------------------------------------------------

    private static MIRMetaClass metaClass = MIRStoreConnection.staticGetMetaClass();

    public static MIRMetaClass staticGetMetaClass() {

        // The static field initializer calls this method while metaClass is still null, so the
        // meta class is built once when the class loads. Later calls return the same instance.
        if (metaClass == null) {

            // The id 216 must match getElementType and the isInstanceOf check in setFrom. The
            // parent meta class comes from MIRSystemPackage, as the Java superclass does.
            metaClass = new MIRMetaClass(MIRSystemPackage.staticGetMetaClass(), MIRElementType.STORE_CONNECTION, "StoreConnection", false);

//
// -- Attribute: StoreType ------------------------------------------
//
            new MIRMetaAttribute(metaClass, (short) 339, "StoreType", "java.lang.Byte", MIRStoreType.class, (byte) 0);
//
// -- Attribute: Connection -----------------------------------------
//
            new MIRMetaAttribute(metaClass, (short) 317, "Connection", "java.lang.String", null, "");
//
// -- Attribute: MatchingRule ---------------------------------------
//
            new MIRMetaAttribute(metaClass, (short) 447, "MatchingRule", "java.lang.Short", null, (short) 0);
//
// -- Link Navigation: connectionClassifiers -------------------------
//
            new MIRMetaLink(metaClass, (short) 1007, "ConnectionClassifier", false,
                    (byte) 3, (short) 328, (short) 1006);
//
// -- Link Navigation: connectionElements -------------------------
//
            new MIRMetaLink(metaClass, (short) 939, "ConnectionElement",
                    false, (byte) 3, (short) 317, (short) 938);
//
// -- Link Navigation: connectionNamespaces -------------------------
//
            new MIRMetaLink(metaClass, (short) 966, "ConnectionNamespace",
                    false, (byte) 3, (short) 321, (short) 965);
//
// -- Link Navigation: connectionPackages -------------------------
//
            new MIRMetaLink(metaClass, (short) 791, "ConnectionPackage",
                    false, (byte) 3, (short) 215, (short) 792);
//
// -- Link Navigation: DestinationOfMappingModel --------------------
//

            new MIRMetaLink(metaClass, (short) 734, "DestinationOfMappingModel", true,
                    (byte) 1, (short) 80, (short) 733);

//
// -- Link Navigation: Model ----------------------------------------
//
            new MIRMetaLink(metaClass, (short) 784, "Model", true, (byte) 2,
                    (short) 218, (short) 783);
//
// -- Link Navigation: SourceOfMappingModel --------------------
//

            new MIRMetaLink(metaClass, (short) 736, "SourceOfMappingModel", true,
                    (byte) 1, (short) 80, (short) 735);
        }

        return metaClass;
    }

    /**
     * Return the MetaClass for this object.
     */
    public MIRMetaClass getMetaClass() {
        // Every instance returns the one shared meta class built in staticGetMetaClass.
        return staticGetMetaClass();
    }

    /**
     * Check for owner collision on a name change.
     */
    protected boolean _isValidName() {
        // Only the Model link is checked for name clashes. The two mapping-model links accept any
        // name, both in addModel's counterpart and here.
        if (hasModel != null) {
            if (!hasModel._allowName((MIRObjectCollection) hasModel.storeConnections, (MIR_Object) this)) {
                return false;
            }
        }

        // A clash within the model's store connections fails here before the superclass checks
        // run.
        return super._isValidName();
    }

    /**
     * Renaming an object must be handled from the owner in the case of vectors.
     */
    protected void _rename(String newName) {
        // Each owner's collection is told of the new name while this object still carries its old
        // one, and only then does super._rename change the name. Only the three links that own
        // this object are updated here. The four collections this object owns are not re-keyed.
        if (hasDestinationOfMappingModel != null) {
            hasDestinationOfMappingModel.destinationStoreConnections.rename(this, newName);
        }

        if (hasModel != null) {
            hasModel.storeConnections.rename(this, newName);
        }

        if (hasSourceOfMappingModel != null) {
            hasSourceOfMappingModel.sourceStoreConnections.rename(this, newName);
        }

        // The name itself changes only after every owner collection has been updated.
        super._rename(newName);
    }

}
