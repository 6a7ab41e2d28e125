package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * Abstract class MIRConnectedTransformation.
 */
@SuppressWarnings("unused")
public abstract class MIRConnectedTransformation extends MIRTransformation {

    /**
     * Returns the element type of this object.
     * @return MIRConnectedTransformation element type.
     */
    @Override
    public short getElementType() {
        // This code must stay equal to the one tested in setFrom and registered in
        // staticGetMetaClass; changing only one of them breaks type checks and copying.
        return MIRElementType.CONNECTED_TRANSFORMATION;
    }

    /**
     * Sets this object's attributes and links from the given object.
     * This method is used for Copy operations and thus does not copy this object's parent links.
     * @param element Element to set from.
     */
    @Override
    public void setFrom(final MIR_Object element) {
        // The superclass copies its own state first, so this override only adds the three
        // attributes declared here.
        super.setFrom(element);

        // The attributes are copied only when the source is a ConnectedTransformation or a
        // subtype; for any other source only superclass state is copied. The links are never
        // copied.
        if (element.isInstanceOf(MIRElementType.CONNECTED_TRANSFORMATION)) {
            setConnectionName(((MIRConnectedTransformation) element).getConnectionName());
            setPositionBasedQuery(((MIRConnectedTransformation) element).getPositionBasedQuery());
            setUserDefinedQuery(((MIRConnectedTransformation) element).getUserDefinedQuery());
        }
    }

    // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // //
    // Attribute: ConnectionName
    // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // //

    /**
     * ConnectionName attribute.
     */
    protected transient String aConnectionName = "";


    /**
     * Sets the value of the ConnectionName attribute.
     * @param aConnectionName ConnectionName attribute value. If set to <code>null</code>, then the attribute value will be set to its default "" value instead.
     */
    public final void setConnectionName(final String aConnectionName) {
        // Null is stored as "", so getConnectionName never returns null.
        if (aConnectionName == null) {
            this.aConnectionName = "";
        } else {
            this.aConnectionName = aConnectionName;
        }
    }

    /**
     * Returns the value of the ConnectionName attribute.
     * @return ConnectionName attribute value; or its default "" value when no relevant attribute value has been set.
     */
    public final String getConnectionName() {
        return aConnectionName;
    }


    // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // //
    // Attribute: PositionBasedQuery
    // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // //

    /**
     * PositionBasedQuery attribute.
     */
    protected transient boolean aPositionBasedQuery = false;


    /**
     * Sets the value of the PositionBasedQuery attribute.
     * @param aPositionBasedQuery PositionBasedQuery attribute value.
     */
    public final void setPositionBasedQuery(final boolean aPositionBasedQuery) {
        this.aPositionBasedQuery = aPositionBasedQuery;
    }

    /**
     * Returns the value of the PositionBasedQuery attribute.
     * @return PositionBasedQuery attribute value; or its default "false" value when no relevant attribute value has been set.
     */
    public final boolean getPositionBasedQuery() {
        return aPositionBasedQuery;
    }


    // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // //
    // Attribute: UserDefinedQuery
    // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // //

    /**
     * UserDefinedQuery attribute.
     */
    protected transient boolean aUserDefinedQuery = false;


    /**
     * Sets the value of the UserDefinedQuery attribute.
     * @param aUserDefinedQuery UserDefinedQuery attribute value.
     */
    public final void setUserDefinedQuery(final boolean aUserDefinedQuery) {
        this.aUserDefinedQuery = aUserDefinedQuery;
    }

    /**
     * Returns the value of the UserDefinedQuery attribute.
     * @return UserDefinedQuery attribute value; or its default "false" value when no relevant attribute value has been set.
     */
    public final boolean getUserDefinedQuery() {
        return aUserDefinedQuery;
    }


    // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // //
    // Link: ConnectionDataSet
    // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // //

    /**
     * ConnectionDataSet link.
     */
    protected transient MIRObjectCollection<MIRConnectionDataSet> connectionDataSets = null;


    /**
     * Returns the ConnectionDataSet collection, after creating it if necessary.
     * @return ConnectionDataSet collection.
     */
    protected MIRObjectCollection<MIRConnectionDataSet> getConnectionDataSetCollection() {
        // The collection is created on first use. It is OBJECT-typed, unlike the NAME-typed
        // UsedParameter collection, so adding a ConnectionDataSet does no name-collision check.
        connectionDataSets = MIRObjectCollections.get(connectionDataSets, MIRSdkCollection.Type.OBJECT);
        return connectionDataSets;
    }

    /**
     * Returns an unmodifiable SortedSet view of the ConnectionDataSet collection (empty when no elements in collection).
     * <para>
     * It is recommended that the returned collection is used for accessing the ConnectionDataSets in this collection,
     * and that any modifications be performed through the 'add' and 'remove' methods.
     * </para>
     * @return Unmodifiable Set view of the ConnectionDataSet collection
     */
    public SortedSet<MIRConnectionDataSet> getConnectionDataSets() {
        // This passes the raw field, which may be null, so reading the view never creates the
        // collection.
        return MIRObjectCollections.sortedSet(connectionDataSets);
    }


    /**
     * Adds a ConnectionDataSet to this ConnectedTransformation.
     * @param hasConnectionDataSet The ConnectionDataSet to be added.
     */
    public final void addConnectionDataSet(final MIRConnectionDataSet hasConnectionDataSet) {
        // The checks run in order: null, self, owned by another transformation, already in this
        // one. They all finish before anything changes, so a rejected add leaves both objects as
        // they were.
        if (hasConnectionDataSet == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"ConnectedTransformation", "ConnectionDataSet"}));
        }
        if (hasConnectionDataSet._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"ConnectedTransformation", "ConnectionDataSet"}));
        }
        // A ConnectionDataSet belongs to at most one ConnectedTransformation; it must be removed
        // from its current owner before it can be added here.
        if (hasConnectionDataSet.hasConnectedTransformation != null) {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ConnectionDataSet", "ConnectedTransformation"}));
        }
        // The null guard avoids creating an empty collection only to test membership.
        if (connectionDataSets != null && connectionDataSets.contains(hasConnectionDataSet)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"ConnectedTransformation", "ConnectionDataSet"}));
        }
        // Both sides of the link are set together. The back-link is what the checks above and the
        // remove methods rely on.
        getConnectionDataSetCollection().add(hasConnectionDataSet);
        hasConnectionDataSet.hasConnectedTransformation = this;
    }

    /**
     * Returns the count of ConnectionDataSets within the ConnectionDataSet collection.
     * @return Size of the ConnectionDataSet collection (0 when collection is not initialised).
     */
    public final int getConnectionDataSetCount() {
        if (connectionDataSets != null) {
            return connectionDataSets.size();
        }
        return 0;
    }

    /**
     * Checks if the ConnectionDataSet has been added to the ConnectionDataSet collection.
     * @param aConnectionDataSet The ConnectionDataSet to search for.
     * @return <code>true</code> if the ConnectionDataSet is found.
     *         <code>false</code> if the ConnectionDataSet is not found, or null or collection is not initialised.
     */
    public final boolean containsConnectionDataSet(final MIRConnectionDataSet aConnectionDataSet) {
        if (aConnectionDataSet != null && connectionDataSets != null) {
            return connectionDataSets.contains(aConnectionDataSet);
        }
        return false;
    }

    /**
     * Returns the ConnectionDataSet with the given Name from the ConnectionDataSet collection.
     * @param name Name of the ConnectionDataSet to be returned.
     * @return The found ConnectionDataSet or <code>null</code> if not found.
     */
    public final MIRConnectionDataSet getConnectionDataSet(final String name) {
        if (connectionDataSets != null) {
            return connectionDataSets.get(name);
        }
        return null;
    }

    /**
     * Returns an Iterator (in order of sort) over the ConnectionDataSet collection.
     * @return Iterator over the ConnectionDataSet collection (empty when collection is not initialised).
     */
    public final Iterator<MIRConnectionDataSet> getConnectionDataSetIterator() {
        if (connectionDataSets != null) {
            return connectionDataSets.iterator();
        }
        // An uninitialised collection yields a shared empty iterator, so iterating does not
        // allocate the collection.
        return MIRObjectCollections.emptySet().iterator();
    }


    /**
     * Removes the ConnectionDataSet from the ConnectionDataSet collection.
     * @param aConnectionDataSet The ConnectionDataSet to be removed.
     * @return <code>true</code> if succeeded.
     *         <code>false</code> if element not found.
     */
    public final boolean removeConnectionDataSet(final MIRConnectionDataSet aConnectionDataSet) {
        // The back-link is cleared only when the element was actually in this collection, so
        // removing a data set owned elsewhere leaves its owner untouched.
        if (aConnectionDataSet != null && connectionDataSets != null && connectionDataSets.remove(aConnectionDataSet)) {
            aConnectionDataSet.hasConnectedTransformation = null;
            // An emptied collection is reset to null, so count, contains and iteration take the
            // same path as before the first add.
            if (connectionDataSets.isEmpty()) {
                connectionDataSets = null;
            }
            return true;
        }
        return false;
    }

    /**
     * Removes all the ConnectionDataSets from the ConnectionDataSet collection.
     */
    public final void removeConnectionDataSets() {
        if (connectionDataSets != null) {
            // Back-links are cleared while the collection is still intact. The loop does not
            // modify the collection, and the whole collection is dropped afterwards.
            for (final MIRConnectionDataSet c : connectionDataSets) {
                c.hasConnectedTransformation = null;
            }
            connectionDataSets = null;
        }
    }


    // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // //
    // Link: FlatFileDescriptor
    // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // //

    /**
     * FlatFileDescriptor link.
     */
    protected transient MIRFlatFileDescriptor hasFlatFileDescriptor = null;


    /**
     * Adds a FlatFileDescriptor to this ConnectedTransformation.
     * @param hasFlatFileDescriptor The FlatFileDescriptor to be added.
     */
    public final void addFlatFileDescriptor(final MIRFlatFileDescriptor hasFlatFileDescriptor) {
        if (hasFlatFileDescriptor == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"ConnectedTransformation", "FlatFileDescriptor"}));
        }
        // This is a single-valued link. Adding the same descriptor again is reported as
        // CANNOT_ADD_TWICE. Adding a different one while one is set is ALREADY_LINKED, so the
        // current one must be removed first.
        if (hasFlatFileDescriptor._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"ConnectedTransformation", "FlatFileDescriptor"}));
        }
        if (this.hasFlatFileDescriptor != null) {
            if (this.hasFlatFileDescriptor._equals(hasFlatFileDescriptor)) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"ConnectedTransformation", "FlatFileDescriptor"}));
            }
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ConnectedTransformation", "FlatFileDescriptor"}));
        }
        // The descriptor also holds a single back-link, so it cannot be shared by two
        // transformations.
        if (hasFlatFileDescriptor.hasConnectedTransformation != null) {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"FlatFileDescriptor", "ConnectedTransformation"}));
        }
        // Both fields are set only after every check passes, keeping the two-way link consistent.
        this.hasFlatFileDescriptor = hasFlatFileDescriptor;
        hasFlatFileDescriptor.hasConnectedTransformation = this;
    }

    /**
     * Returns the FlatFileDescriptor.
     * @return The FlatFileDescriptor, or null if FlatFileDescriptor has not been set.
     */
    public final MIRFlatFileDescriptor getFlatFileDescriptor() {
        return hasFlatFileDescriptor;
    }

    /**
     * Removes the FlatFileDescriptor.
     * @return <code>true</code> if succeeded.
     *         <code>false</code> if FlatFileDescriptor not found.
     */
    public final boolean removeFlatFileDescriptor() {
        // Both sides are cleared. Returns false when nothing was linked.
        if (hasFlatFileDescriptor != null) {
            hasFlatFileDescriptor.hasConnectedTransformation = null;
            hasFlatFileDescriptor = null;
            return true;
        }
        return false;
    }


    // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // //
    // Link: UsedParameter
    // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // //

    /**
     * UsedParameter link.
     */
    protected transient MIRObjectCollection<MIRUsedParameter> usedParameters = null;


    /**
     * Returns the UsedParameter collection, after creating it if necessary.
     * @return UsedParameter collection.
     */
    protected MIRObjectCollection<MIRUsedParameter> getUsedParameterCollection() {
        // Unlike ConnectionDataSets, UsedParameters are kept in a NAME-typed collection, so names
        // must be unique within this transformation.
        usedParameters = MIRObjectCollections.get(usedParameters, MIRSdkCollection.Type.NAME);
        return usedParameters;
    }

    /**
     * Returns an unmodifiable SortedSet view of the UsedParameter collection (empty when no elements in collection).
     * <para>
     * It is recommended that the returned collection is used for accessing the UsedParameters in this collection,
     * and that any modifications be performed through the 'add' and 'remove' methods.
     * </para>
     * @return Unmodifiable Set view of the UsedParameter collection
     */
    public SortedSet<MIRUsedParameter> getUsedParameters() {
        return MIRObjectCollections.sortedSet(usedParameters);
    }


    /**
     * Adds a UsedParameter to this ConnectedTransformation.
     * If the UsedParameter Name is already used by another element, then the operation will fail and an IllegalArgumentException will be thrown.
     * @param hasUsedParameter The UsedParameter to be added.
     */
    public final void addUsedParameter(final MIRUsedParameter hasUsedParameter) {
        if (hasUsedParameter == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"ConnectedTransformation", "UsedParameter"}));
        }
        if (hasUsedParameter._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"ConnectedTransformation", "UsedParameter"}));
        }
        if (hasUsedParameter.hasConnectedTransformation != null) {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"UsedParameter", "ConnectedTransformation"}));
        }
        // Duplicate and name checks run only when the collection exists; an absent collection has
        // nothing to collide with.
        if (usedParameters != null) {
            if (usedParameters.contains(hasUsedParameter)) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"ConnectedTransformation", "UsedParameter"}));
            } else if (!_allowName(usedParameters, hasUsedParameter)) {
                throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage(new Object[]{"ConnectedTransformation", getPath(), "UsedParameter", "Name", hasUsedParameter.getPath()}));
            }
        }
        getUsedParameterCollection().add(hasUsedParameter);
        hasUsedParameter.hasConnectedTransformation = this;
    }

    /**
     * Adds a UsedParameter to this ConnectedTransformation. If there is already another element with the same Name, then the Name of the
     * UsedParameter to be added will be altered so that it does not collide with Names of other elements of the same type.
     * @param hasUsedParameter The UsedParameter to be added.
     * @return <code>true</code> if the Name of the UsedParameter has been altered, <code>false</code> if not.
     */
    public final boolean addUsedParameterUniqueName(final MIRUsedParameter hasUsedParameter) {
        // '/' is the default separator for a generated name.
        return addUsedParameterUniqueName(hasUsedParameter, '/');
    }

    /**
     * Adds a UsedParameter to this ConnectedTransformation. If there is already another element with the same Name, then the Name of the
     * UsedParameter to be added will be altered so that it does not collide with Names of other elements of the same type.
     * @param hasUsedParameter The UsedParameter to be added.
     * @param separator Separator to be used, if Name for new element needs to be auto-generated.
     * @return <code>true</code> if the Name of the UsedParameter has been altered, <code>false</code> if not.
     */
    public final boolean addUsedParameterUniqueName(final MIRUsedParameter hasUsedParameter, final char separator) {
        if (hasUsedParameter == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"ConnectedTransformation", "UsedParameter"}));
        }
        if (hasUsedParameter._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"ConnectedTransformation", "UsedParameter"}));
        }
        if (hasUsedParameter.hasConnectedTransformation != null) {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"UsedParameter", "ConnectedTransformation"}));
        }
        // The same checks as addUsedParameter, except that a name collision leads to a rename
        // instead of an exception.
        boolean changed = false;
        if (usedParameters != null) {
            if (usedParameters.contains(hasUsedParameter)) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"ConnectedTransformation", "UsedParameter"}));
            } else if (!_allowName(usedParameters, hasUsedParameter)) {
                // The parameter is renamed before it is added, so it enters the collection under
                // its unique name. The unique name is computed from the names already in
                // usedParameters.
                hasUsedParameter._rename(hasUsedParameter._setUniqueName(usedParameters, separator));
                changed = true;
            }
        }
        getUsedParameterCollection().add(hasUsedParameter);
        hasUsedParameter.hasConnectedTransformation = this;
        // True only when a rename happened. A first parameter, or one whose name is free, is added
        // unchanged and returns false.
        return changed;
    }

    /**
     * Returns the count of UsedParameters within the UsedParameter collection.
     * @return Size of the UsedParameter collection (0 when collection is not initialised).
     */
    public final int getUsedParameterCount() {
        if (usedParameters != null) {
            return usedParameters.size();
        }
        return 0;
    }

    /**
     * Checks if the UsedParameter has been added to the UsedParameter collection.
     * @param aUsedParameter The UsedParameter to search for.
     * @return <code>true</code> if the UsedParameter is found.
     *         <code>false</code> if the UsedParameter is not found, or null or collection is not initialised.
     */
    public final boolean containsUsedParameter(final MIRUsedParameter aUsedParameter) {
        if (aUsedParameter != null && usedParameters != null) {
            return usedParameters.contains(aUsedParameter);
        }
        return false;
    }

    /**
     * Returns the UsedParameter with the given Name from the UsedParameter collection.
     * @param name Name of the UsedParameter to be returned.
     * @return The found UsedParameter or <code>null</code> if not found.
     */
    public final MIRUsedParameter getUsedParameter(final String name) {
        if (usedParameters != null) {
            return usedParameters.get(name);
        }
        return null;
    }

    /**
     * Returns an Iterator (in order of sort) over the UsedParameter collection.
     * @return Iterator over the UsedParameter collection (empty when collection is not initialised).
     */
    public final Iterator<MIRUsedParameter> getUsedParameterIterator() {
        if (usedParameters != null) {
            return usedParameters.iterator();
        }
        return MIRObjectCollections.emptySet().iterator();
    }


    /**
     * Removes the UsedParameter from the UsedParameter collection.
     * @param aUsedParameter The UsedParameter to be removed.
     * @return <code>true</code> if succeeded.
     *         <code>false</code> if element not found.
     */
    public final boolean removeUsedParameter(final MIRUsedParameter aUsedParameter) {
        // This mirrors removeConnectionDataSet: the back-link is cleared only on a successful
        // removal, and an empty collection returns to null.
        if (aUsedParameter != null && usedParameters != null && usedParameters.remove(aUsedParameter)) {
            aUsedParameter.hasConnectedTransformation = null;
            if (usedParameters.isEmpty()) {
                usedParameters = null;
            }
            return true;
        }
        return false;
    }

    /**
     * Removes all the UsedParameters from the UsedParameter collection.
     */
    public final void removeUsedParameters() {
        if (usedParameters != null) {
            // Back-links are cleared before the collection reference is dropped.
            for (final MIRUsedParameter c : usedParameters) {
                c.hasConnectedTransformation = null;
            }
            usedParameters = null;
        }
    }


    // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // //
    // Meta class: ConnectedTransformation
    // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // //

    /**
     * MIRConnectedTransformation metaclass object.
     */
    private static MIRMetaClass _metaClass = staticGetMetaClass();

    /**
     * Returns the MIRMetaClass object corresponding to the MIRConnectedTransformation object class.
     * @return MIRMetaClass object.
     */
    public static MIRMetaClass staticGetMetaClass() {
        // The metaclass is built only once. Later calls, including the one from the static field
        // initialiser, return the same object.
        if (_metaClass == null) {
            // The parent metaclass is fetched first, so the MIRTransformation metaclass exists
            // before this one refers to it. The code 220 must match getElementType.
            _metaClass = new MIRMetaClass(MIRTransformation.staticGetMetaClass(), MIRElementType.CONNECTED_TRANSFORMATION, "ConnectedTransformation", true);
            // Each attribute default given here ("" and false) must match its field initialiser,
            // or metadata and a fresh object will disagree.
            new MIRMetaAttribute(_metaClass, (short) 0x0156, "ConnectionName", "java.lang.String", null, "");
            new MIRMetaAttribute(_metaClass, (short) 0x0165, "PositionBasedQuery", "java.lang.Boolean", null, false);
            new MIRMetaAttribute(_metaClass, (short) 0x01C8, "UserDefinedQuery", "java.lang.Boolean", null, false);

            // The flag is false for the two links held as collections and true for
            // FlatFileDescriptor, which is held as a single field. Keep it in step with how each
            // link is stored.
            new MIRMetaLink(_metaClass, (short) 0x0285, "ConnectionDataSet", false, (byte) 3, (short) 254, (short) 0x0286);
            new MIRMetaLink(_metaClass, (short) 0x03EA, "FlatFileDescriptor", true, (byte) 3, (short) 327, (short) 0x03EB);
            new MIRMetaLink(_metaClass, (short) 0x031E, "UsedParameter", false, (byte) 3, (short) 268, (short) 0x031D);
        }
        return _metaClass;
    }

    /**
     * Returns the MIRMetaClass object corresponding to this object's class.
     * @return MIRMetaClass object.
     */
    @Override
    public MIRMetaClass getMetaClass() {
        return staticGetMetaClass();
    }
}
