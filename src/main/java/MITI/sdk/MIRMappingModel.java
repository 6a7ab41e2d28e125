/*
 * Keeps two lists of store connections for a mapping model: those that receive data and those that
 * supply it. Each entry is paired with a back-reference on the connection, and add refuses a
 * connection whose back-reference is already set. Each list field stays null until the first add
 * and is set back to null when its last entry is removed. Readers therefore check for null and
 * answer zero, false, null or an empty iterator. A static meta class, built once on top of the
 * model meta class, describes the two links.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 *  The MappingModel class represents a collection of mapping specifications that describe how to load data from one or more source data stores into a set of target data stores.
 */
public abstract class MIRMappingModel extends MIRModel 
{

    /**
     * Retrieve the element type.
     */
        public short getElementType()
        {
            // The same constant is the id given to the meta class in staticGetMetaClass, so this
            // value and that meta class's getElementType agree.
            return MIRElementType.MAPPING_MODEL;
        }




        
        /**
         * DestinationStoreConnection
         * The StoreConnections (that is, data stores) that collect the data model content.
         */
    protected transient MIRObjectCollection<MIRStoreConnection> destinationStoreConnections = null;
    /**
     * Only add calls this; the result of MIRObjectCollections.get is stored back in the field so
     * later reads see the collection the add went into.
     */
    protected MIRObjectCollection<MIRStoreConnection> getDestinationStoreConnectionCollection()
    {
        destinationStoreConnections = MIRObjectCollections.get(destinationStoreConnections, MIRSdkCollection.Type.OBJECT);
            return destinationStoreConnections;
    }
    public SortedSet<MIRStoreConnection> getDestinationStoreConnections()
    {
        // The field is passed as it stands, which is null when nothing has been added or
        // everything was removed.
        return MIRObjectCollections.sortedSet(destinationStoreConnections);
    }
    /**
     * Nothing changes unless every check passes; then the list entry and the back-reference are
     * set together so both sides agree.
     */
    public final void addDestinationStoreConnection(MIRStoreConnection destinationStoreConnection)
    {
        if (destinationStoreConnection == null)
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("MappingModel", "DestinationStoreConnection"));
            }
        // Compares through _equals, so the model cannot be linked to itself.
        if (destinationStoreConnection._equals(this))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("MappingModel", "DestinationStoreConnection"));
            }
        // A set back-reference means the connection is taken, even by this model, so while it is
        // kept in step this check fires before the duplicate check below.
        if (destinationStoreConnection.hasDestinationOfMappingModel != null)
            {
                throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("StoreConnection", "DestinationOfMappingModel"));
            }
        // Reads the raw field rather than the getter, so a rejected add leaves an absent
        // collection absent.
        if (destinationStoreConnections != null
                && destinationStoreConnections.contains(destinationStoreConnection))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("MappingModel", "DestinationStoreConnection"));
            }
        getDestinationStoreConnectionCollection().add(destinationStoreConnection);
        destinationStoreConnection.hasDestinationOfMappingModel = this;
    }
    public final int getDestinationStoreConnectionCount()
    {
        if (destinationStoreConnections != null)
            {
                return destinationStoreConnections.size();
            }
        return 0;
    }
    public final boolean containsDestinationStoreConnection(MIRStoreConnection destinationStoreConnection)
    {
        if (destinationStoreConnection != null && destinationStoreConnections != null)
            {
                return destinationStoreConnections.contains(destinationStoreConnection);
            }
        return false;
    }
    /**
     * Gives null when the model has no destinations; otherwise the result is whatever the
     * collection's name lookup returns.
     */
    public final MIRStoreConnection getDestinationStoreConnection(String destinationStoreConnectionName)
    {
        if (destinationStoreConnections != null)
            {
                return destinationStoreConnections.get(destinationStoreConnectionName);
            }
        return null;
    }
    public final Iterator<MIRStoreConnection> getDestinationStoreConnectionIterator()
    {
        if (destinationStoreConnections != null)
            {
                return destinationStoreConnections.iterator();
            }
        else
            {
                // With no collection the caller still gets an iterator, never null.
                return MIRObjectCollections.emptySet().iterator();
            }
    }
    /**
     * Returns true only when the connection was in this list, and only then clears its
     * back-reference, so a connection linked to another model is left untouched.
     */
    public final boolean removeDestinationStoreConnection(MIRStoreConnection destinationStoreConnection)
    {
        if (destinationStoreConnection != null
                && destinationStoreConnections != null
                && destinationStoreConnections.remove(destinationStoreConnection))
            {
                destinationStoreConnection.hasDestinationOfMappingModel = null;
                // Dropping the emptied collection restores the null state that count, contains,
                // lookup and iterator treat as empty.
                if (destinationStoreConnections.isEmpty())
                    {
                        destinationStoreConnections = null;
                    }
                return true;
            }
        else
            {
                return false;
            }
    }
    public final void removeDestinationStoreConnections()
    {
        if (destinationStoreConnections != null)
            {
                // Every back-reference is cleared before the collection is discarded; with three
                // destinations, all three get hasDestinationOfMappingModel reset to null and can
                // join another model afterwards.
                for (Iterator ni=destinationStoreConnections.iterator(); ni.hasNext();)
                    {
                        MIRStoreConnection n = ((MIRStoreConnection)ni.next());
                        n.hasDestinationOfMappingModel = null;
                    }
                destinationStoreConnections = null;
            }
    }




        
        /**
         * SourceStoreConnection
         * The StoreConnections (that is, data stores) that provide the data model content.
         */
    protected transient MIRObjectCollection<MIRStoreConnection> sourceStoreConnections = null;
    /**
     * Mirrors the destination side with hasSourceOfMappingModel as the back-reference; the two
     * back-references are checked separately, so one connection can be a source and a destination
     * of the same model.
     */
    protected MIRObjectCollection<MIRStoreConnection> getSourceStoreConnectionCollection()
    {
        sourceStoreConnections = MIRObjectCollections.get(sourceStoreConnections, MIRSdkCollection.Type.OBJECT);
            return sourceStoreConnections;
    }
    public SortedSet<MIRStoreConnection> getSourceStoreConnections()
    {
        return MIRObjectCollections.sortedSet(sourceStoreConnections);
    }
    /**
     * Only the source back-reference is tested here, so being a destination does not block the
     * add.
     */
    public final void addSourceStoreConnection(MIRStoreConnection sourceStoreConnection)
    {
        if (sourceStoreConnection == null)
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("MappingModel", "SourceStoreConnection"));
            }
        if (sourceStoreConnection._equals(this))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("MappingModel", "SourceStoreConnection"));
            }
        if (sourceStoreConnection.hasSourceOfMappingModel != null)
            {
                throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("StoreConnection", "SourceOfMappingModel"));
            }
        if (sourceStoreConnections != null
                && sourceStoreConnections.contains(sourceStoreConnection))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("MappingModel", "SourceStoreConnection"));
            }
        getSourceStoreConnectionCollection().add(sourceStoreConnection);
        sourceStoreConnection.hasSourceOfMappingModel = this;
    }
    public final int getSourceStoreConnectionCount()
    {
        if (sourceStoreConnections != null)
            {
                return sourceStoreConnections.size();
            }
        return 0;
    }
    public final boolean containsSourceStoreConnection(MIRStoreConnection sourceStoreConnection)
    {
        if (sourceStoreConnection != null && sourceStoreConnections != null)
            {
                return sourceStoreConnections.contains(sourceStoreConnection);
            }
        return false;
    }
    public final MIRStoreConnection getSourceStoreConnection(String sourceStoreConnectionName)
    {
        if (sourceStoreConnections != null)
            {
                return sourceStoreConnections.get(sourceStoreConnectionName);
            }
        return null;
    }
    public final Iterator<MIRStoreConnection> getSourceStoreConnectionIterator()
    {
        if (sourceStoreConnections != null)
            {
                return sourceStoreConnections.iterator();
            }
        else
            {
                return MIRObjectCollections.emptySet().iterator();
            }
    }
    public final boolean removeSourceStoreConnection(MIRStoreConnection sourceStoreConnection)
    {
        if (sourceStoreConnection != null
                && sourceStoreConnections != null
                && sourceStoreConnections.remove(sourceStoreConnection))
            {
                sourceStoreConnection.hasSourceOfMappingModel = null;
                if (sourceStoreConnections.isEmpty())
                    {
                        sourceStoreConnections = null;
                    }
                return true;
            }
        else
            {
                return false;
            }
    }
    public final void removeSourceStoreConnections()
    {
        if (sourceStoreConnections != null)
            {
                for (Iterator ni=sourceStoreConnections.iterator(); ni.hasNext();)
                    {
                        MIRStoreConnection n = ((MIRStoreConnection)ni.next());
                        n.hasSourceOfMappingModel = null;
                    }
                sourceStoreConnections = null;
            }
    }




    /**
     * Filled by calling staticGetMetaClass during class initialisation; the null test inside it
     * builds the meta class only once.
     */
    private static MIRMetaClass metaClass = staticGetMetaClass();
    public static MIRMetaClass staticGetMetaClass()
    {
        if (metaClass == null)
            {
                // The parent meta class is fetched first because the MIRMetaClass constructor
                // copies its attribute and link lists at that moment; true marks this meta class
                // abstract, like the Java class.
                metaClass = new MIRMetaClass(MIRModel.staticGetMetaClass(), MIRElementType.MAPPING_MODEL, "MappingModel", true);
                // The created link objects are not kept; they matter only through what their
                // constructors do with metaClass.
                new MIRMetaLink(metaClass, (short)0x02DD, "DestinationStoreConnection", false, (byte)0, (short)0x00D8, (short)0x02DE);
                new MIRMetaLink(metaClass, (short)0x02DF, "SourceStoreConnection", false, (byte)0, (short)0x00D8, (short)0x02E0);
            }
        return metaClass;
    }
    public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
};
