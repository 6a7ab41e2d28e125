package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * {@link MIR_Object MIR Object}
 * <table><caption>MIR Metadata for elementType 251</caption><tr><td>Name of element type:</td><td>ReaderTransformation</td></tr><tr><td>Direct ancestor:</td><td>{@link MIRConnectedTransformation ConnectedTransformation}</td></tr></table>
 */
@SuppressWarnings("unchecked")
public class MIRReaderTransformation extends MIRConnectedTransformation
{
    /**
     * Builds an instance with no output data set linked.
     */
    public MIRReaderTransformation()
    {
        super();
    }

    /**
     * Copies through setFrom; this class adds no setFrom override of its own, so only what the
     * ancestors copy is taken.
     */
    public MIRReaderTransformation(MIRReaderTransformation objectToClone)
    {
        super();
        this.setFrom(objectToClone);
    }

    @Override
    public Object clone()
    {
        return new MIRReaderTransformation(this);
    }

    /**
     * The value 251 must match the id passed to MIRMetaClass in staticGetMetaClass.
     */
    @Override
    public short getElementType()
    {
        return elementType;
    }
    private static final short elementType = 251;

    // storage and operations for role OutputTransformationDataSet
    protected transient MIRTransformationDataSet hasOutputTransformationDataSet = null;

    /**
     * Adds a class instance which MIRTransformationDataSet has been added to 
     * @param objectToAdd the class instance which MIRTransformationDataSet has been added to to add.
     */
    public final void addOutputTransformationDataSet(MIRTransformationDataSet objectToAdd)
    {
        // Uses the same checks, in the same order, as the other single-link adds; nothing is
        // written unless every check passes.
        if (objectToAdd == null)
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "ReaderTransformation", "OutputTransformationDataSet" }));
        if (objectToAdd._equals(this))
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "ReaderTransformation", "OutputTransformationDataSet" }));
        if (hasOutputTransformationDataSet != null)
        {
            if (hasOutputTransformationDataSet._equals(objectToAdd))
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "ReaderTransformation", "OutputTransformationDataSet" }));

            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "ReaderTransformation", "OutputTransformationDataSet" }));
        }

        // The data set's hasOutputOfReaderTransformation field is the other half of this link, so
        // a data set can be the output of only one reader.
        if (objectToAdd.hasOutputOfReaderTransformation != null)
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "TransformationDataSet", "OutputOfReaderTransformation" }));

        // Both halves are set together so each object points back at the other.
        hasOutputTransformationDataSet = objectToAdd;
        objectToAdd.hasOutputOfReaderTransformation = this;
    }

    /**
     * Gets the one and only one TransformationDataSet which was added by addOutputTransformationDataSet()
     * @return the added class instance which MIRTransformationDataSet has been added to.
     */
    public final MIRTransformationDataSet getOutputTransformationDataSet()
    {
        return hasOutputTransformationDataSet;
    }

// ---------- BEGIN Role OutputTransformationDataSets ----------
    /**
     * Gets an unmodifiable set of the input class instances which has been added to this class instance.
     * @return an unmodifiable Set of the input class instances which has been added to this class instance <code>documented by MIRTransformationDataSet</code>.
     */
    @Override
    public SortedSet<MIRTransformationDataSet> getOutputTransformationDataSets()
    {
        // Presents the single output link through the plural API inherited from the parent, so
        // callers that iterate outputs see at most one element.
        return MIRObjectCollections.singleton(hasOutputTransformationDataSet);
    }
    /**
     * Gets the number of input class instances that have been added to this class instance.
     * @return the number of input class instances that have been added to this class instance.
     */
    @Override
    public int getOutputTransformationDataSetCount()
    {
        // The count is 0 or 1, since this class stores only one output.
        return (hasOutputTransformationDataSet == null) ? 0 : 1;
    }

    /**
     * Checks for existence of an added input class instance inside this class instance.
     * @param objectToCheck the input class instance to check for.
     * @return true if objectToCheck has been added to this class instance.
     */
    @Override
    public boolean containsOutputTransformationDataSet(MIRTransformationDataSet objectToCheck)
    {
        // Compares by reference, unlike the add method, which uses _equals; a null argument is
        // always false.
        return (objectToCheck != null) && (hasOutputTransformationDataSet == objectToCheck);
    }

    /**
     * Gets the input class instance with the considered name which has been added to this class instance.
     * @param name Name of the input class instance to get.
     * @return the input class instance with the considered name or null if such an object could not be found inside this class instance.
     */
    @Override
    public MIRTransformationDataSet getOutputTransformationDataSet(String name)
    {
        // A null name returns the linked set without checking names, and with no link the result
        // is null. For example, asking for "A" when the linked set is named "B" gives null.
        return ((name == null) || (hasOutputTransformationDataSet == null) || name.equals(hasOutputTransformationDataSet.getName())) ? hasOutputTransformationDataSet : null;
    }
    /**
     * Returns an iterator over the elements in this collection. There are no guarantees
     * concerning the order in which the elements are returned (unless this collection is an
     * instance of some class that provides a guarantee).
     *
     * @return an Iterator over the elements in this collection
     */
    @Override
    public Iterator<MIRTransformationDataSet> getOutputTransformationDataSetIterator()
    {
        return MIRObjectCollections.singleton(hasOutputTransformationDataSet).iterator();
    }
// ---------- END Role OutputTransformationDataSets ----------

    /**
     * removes the TransformationDataSet which has been added by addOutputTransformationDataSet()
     * @return true if any elements have been removed.
     */
    public final boolean removeOutputTransformationDataSet()
    {
        // Clears the data set's back link before dropping this side's reference; returns false
        // when nothing is linked.
        if (hasOutputTransformationDataSet != null)
        {
            hasOutputTransformationDataSet.hasOutputOfReaderTransformation = null;
            hasOutputTransformationDataSet = null;
            return true;
        }
        return false;
    }

// ---------- BEGIN Role InputTransformationDataSets ----------
    /**
     * Gets an unmodifiable set of the input class instances which has been added to this class instance.
     * @return an unmodifiable Set of the input class instances which has been added to this class instance <code>documented by MIRTransformationDataSet</code>.
     */
    @Override
    public SortedSet<MIRTransformationDataSet> getInputTransformationDataSets()
    {
        // A reader has no input data sets here, so every input accessor reports an empty role.
        return (SortedSet<MIRTransformationDataSet>)MIRObjectCollections.emptySet();
    }
    /**
     * Gets the number of input class instances that have been added to this class instance.
     * @return the number of input class instances that have been added to this class instance.
     */
    @Override
    public int getInputTransformationDataSetCount()
    {
        return 0;
    }

    /**
     * Checks for existence of an added input class instance inside this class instance.
     * @param objectToCheck the input class instance to check for.
     * @return true if objectToCheck has been added to this class instance.
     */
    @Override
    public boolean containsInputTransformationDataSet(MIRTransformationDataSet objectToCheck)
    {
        // This is always false, whatever argument is passed.
        return false;
    }

    /**
     * Gets the input class instance with the considered name which has been added to this class instance.
     * @param name Name of the input class instance to get.
     * @return the input class instance with the considered name or null if such an object could not be found inside this class instance.
     */
    @Override
    public MIRTransformationDataSet getInputTransformationDataSet(String name)
    {
        // This is always null, for any name, including null.
        return null;
    }
    /**
     * Returns an iterator over the elements in this collection. There are no guarantees
     * concerning the order in which the elements are returned (unless this collection is an
     * instance of some class that provides a guarantee).
     *
     * @return an Iterator over the elements in this collection
     */
    @Override
    public Iterator<MIRTransformationDataSet> getInputTransformationDataSetIterator()
    {
        return ((SortedSet<MIRTransformationDataSet>)MIRObjectCollections.emptySet()).iterator();
    }
// ---------- END Role InputTransformationDataSets ----------

    private static MIRMetaClass metaClass = staticGetMetaClass();

    /**
     * Gets the metadata definition of this model class.
     * <table><caption>MIR Metadata for elementType 251</caption><tr><td>Name of element type:</td><td>ReaderTransformation</td></tr><tr><td>Direct ancestor:</td><td>{@link MIRConnectedTransformation ConnectedTransformation}</td></tr></table>
     * @return the metadata definition of this model class.
     */
    public static MIRMetaClass staticGetMetaClass()
    {
        // The metadata is built once; the parent metadata comes first.
        if (metaClass == null)
        {
            metaClass = new MIRMetaClass(MIRConnectedTransformation.staticGetMetaClass(), MIRElementType.READER_TRANSFORMATION, "ReaderTransformation", false);
            final MIRMetaClass parent = metaClass;
            // Declares only the output link; id 741 names 742 as its inverse.
            new MIRMetaLink(parent, (short) 741, "OutputTransformationDataSet", true, (byte) 3, (short) 256, (short) 742);
        }
        return metaClass;
    }

    /**
     * Gets the metadata definition of this model class.
     * <table><caption>MIR Metadata for elementType 251</caption><tr><td>Name of element type:</td><td>ReaderTransformation</td></tr><tr><td>Direct ancestor:</td><td>{@link MIRConnectedTransformation ConnectedTransformation}</td></tr></table>
     * @return the metadata definition of this model class.
     */
    @Override
    public MIRMetaClass getMetaClass()
    {
        // If called before the static field has been set, this falls back to building the
        // metadata.
        if (metaClass == null)
            return staticGetMetaClass();
        return metaClass;
    }
}
