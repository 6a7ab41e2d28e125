/*
 * Models a sorting transformation with a distinct flag and two one-to-one links, one to an input
 * and one to an output TransformationDataSet. Each add method checks this side and the data set
 * side for an existing link, then writes both references directly. Each remove method clears both
 * references. Around each single link sit set, count, contains, name lookup and iterator accessors
 * that present it as a collection of zero or one element.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * SortingTransformation objects.
 */
public class MIRSortingTransformation extends MIRTransformation {

    /**
     * Constructs an empty SortingTransformation.
     */
    public MIRSortingTransformation() {
        super();
    }

    /**
     * Constructs a SortingTransformation by copying the properties of the
     * specified object.
     */
    public MIRSortingTransformation(final MIRSortingTransformation object) {
        super();
        // Only the Distinct flag is copied at this level, so a copy or clone has neither data set
        // linked.
        setFrom(object);
    }

    public Object clone() {
        return new MIRSortingTransformation(this);
    }

    /**
     * Returns the SortingTransformation element type ID.
     */
    public short getElementType() {
        return MIRElementType.SORTING_TRANSFORMATION;
    }

    /**
     * Copies SortingTransformation properties from the specified SortingTransformation.
     */
    public void setFrom(final MIR_Object object) {
        super.setFrom(object);
        // Any MIR_Object is accepted; the cast runs only for a SortingTransformation source.
        if (object.isInstanceOf(MIRElementType.SORTING_TRANSFORMATION)) {
            setDistinct(((MIRSortingTransformation) object).getDistinct());
        }
    }

    //*************************************************************************
    // Attribute aDistinct
    //*************************************************************************
    protected transient boolean aDistinct = false;

    public final void setDistinct (final boolean aDistinct) {
        this.aDistinct = aDistinct;
    }

    public final boolean getDistinct() {
        return aDistinct;
    }

    //*************************************************************************
    // Link hasInputTransformationDataSet
    //*************************************************************************
    /**
     * The input TransformationDataSet.
     */
    protected transient MIRTransformationDataSet hasInputTransformationDataSet = null;

    /**
     * Links the specified TransformationDataSet as the input
     * TransformationDataSet.
     */
    public final void addInputTransformationDataSet(final MIRTransformationDataSet object) {
        // Every check runs before either reference is written, so a failed call leaves both
        // objects as they were.
        if (object == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"SortingTransformation", "InputTransformationDataSet"}));
        }
        if (object._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"SortingTransformation", "InputTransformationDataSet"}));
        }
        if (hasInputTransformationDataSet != null) {
            if (hasInputTransformationDataSet._equals(object)) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"SortingTransformation", "InputTransformationDataSet"}));
            } else {
                throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"SortingTransformation", "InputTransformationDataSet"}));
            }
        }
        // A data set that is already the input of another sorting transformation is rejected, so
        // each data set is the input of at most one.
        if (object.hasInputOfSortingTransformation != null) {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"TransformationDataSet", "InputOfSortingTransformation"}));
        }
        hasInputTransformationDataSet = object;
        // Both ends are plain fields, so linking is a pair of assignments with no collection
        // involved.
        object.hasInputOfSortingTransformation = this;
    }

    /**
     * Returns the input TransformationDataSet.
     */
    public final MIRTransformationDataSet getInputTransformationDataSet() {
        return hasInputTransformationDataSet;
    }

    public SortedSet<MIRTransformationDataSet> getInputTransformationDataSets() {
        // Wraps the single link with MIRObjectCollections.singleton, so callers get the same
        // sorted-set form that multi-valued links return.
        return MIRObjectCollections.singleton(hasInputTransformationDataSet);
    }

    public int getInputTransformationDataSetCount() {
        // Zero or one, depending only on whether the link is set.
        return (hasInputTransformationDataSet == null ? 0 : 1);
    }

    public boolean containsInputTransformationDataSet(final MIRTransformationDataSet object) {
        // Compares by reference, so a different data set object that would be equal by name gives
        // false.
        return (object != null && hasInputTransformationDataSet == object);
    }

    public MIRTransformationDataSet getInputTransformationDataSet(final String name) {
        // A null name, or no linked data set, returns the field as is (null in the second case);
        // otherwise the link is returned only on an exact name match, so asking for "orders" while
        // "items" is linked gives null.
        if (name == null || hasInputTransformationDataSet == null || name.equals(hasInputTransformationDataSet.getName())) {
            return hasInputTransformationDataSet;
        }
        return null;
    }

    public Iterator<MIRTransformationDataSet> getInputTransformationDataSetIterator() {
        return MIRObjectCollections.singleton(hasInputTransformationDataSet).iterator();
    }

    /**
     * Unlinks the input TransformationDataSet.
     */
    public final boolean removeInputTransformationDataSet() {
        // Clears the data set's back reference first, then this side; the result is false when
        // nothing was linked.
        if (hasInputTransformationDataSet != null) {
            hasInputTransformationDataSet.hasInputOfSortingTransformation = null;
            hasInputTransformationDataSet = null;
            return true;
        }
        return false;
    }

    //*************************************************************************
    // Link hasOutputTransformationDataSet
    //*************************************************************************
    /**
     * The output TransformationDataSet.
     */
    protected transient MIRTransformationDataSet hasOutputTransformationDataSet = null;

    /**
     * Links the specified TransformationDataSet as the output
     * TransformationDataSet.
     */
    public final void addOutputTransformationDataSet(final MIRTransformationDataSet object) {
        if (object == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"SortingTransformation", "OutputTransformationDataSet"}));
        }
        if (object._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"SortingTransformation", "OutputTransformationDataSet"}));
        }
        if (hasOutputTransformationDataSet != null) {
            if (hasOutputTransformationDataSet._equals(object)) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"SortingTransformation", "OutputTransformationDataSet"}));
            } else {
                throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"SortingTransformation", "OutputTransformationDataSet"}));
            }
        }
        // Same one-to-one rule as the input link: a data set already serving as the output of a
        // sorting transformation is rejected.
        if (object.hasOutputOfSortingTransformation != null) {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"TransformationDataSet", "OutputOfSortingTransformation"}));
        }
        hasOutputTransformationDataSet = object;
        object.hasOutputOfSortingTransformation = this;
    }

    /**
     * Returns the output TransformationDataSet.
     */
    public final MIRTransformationDataSet getOutputTransformationDataSet() {
        return hasOutputTransformationDataSet;
    }

    public SortedSet<MIRTransformationDataSet> getOutputTransformationDataSets() {
        return MIRObjectCollections.singleton(hasOutputTransformationDataSet);
    }

    public int getOutputTransformationDataSetCount() {
        return (hasOutputTransformationDataSet == null ? 0 : 1);
    }

    public boolean containsOutputTransformationDataSet(final MIRTransformationDataSet object) {
        // Reference comparison, as in containsInputTransformationDataSet.
        return (object != null && hasOutputTransformationDataSet == object);
    }

    public MIRTransformationDataSet getOutputTransformationDataSet(final String name) {
        // Same name rule as the input lookup.
        if (name == null || hasOutputTransformationDataSet == null || name.equals(hasOutputTransformationDataSet.getName())) {
            return hasOutputTransformationDataSet;
        }
        return null;
    }

    public Iterator<MIRTransformationDataSet> getOutputTransformationDataSetIterator() {
        return MIRObjectCollections.singleton(hasOutputTransformationDataSet).iterator();
    }

    /**
     * Unlinks the output TransformationDataSet.
     */
    public final boolean removeOutputTransformationDataSet() {
        if (hasOutputTransformationDataSet != null) {
            // Both references are cleared together, so neither end keeps a stale link.
            hasOutputTransformationDataSet.hasOutputOfSortingTransformation = null;
            hasOutputTransformationDataSet = null;
            return true;
        }
        return false;
    }

    //*************************************************************************
    // SortingTransformation meta-class
    //*************************************************************************
    private static MIRMetaClass metaClass = staticGetMetaClass();

    public static MIRMetaClass staticGetMetaClass() {
        // Built on the first call and reused afterwards; it extends the Transformation meta-class,
        // and the Distinct descriptor's default of false matches the field.
        if (metaClass == null) {
            metaClass = new MIRMetaClass(MIRTransformation.staticGetMetaClass(),
                                         MIRElementType.SORTING_TRANSFORMATION,
                                         "SortingTransformation",
                                         false);

            new MIRMetaAttribute(metaClass,
                                 (short) 356,
                                 "Distinct",
                                 "java.lang.Boolean",
                                 null,
                                 false);

            new MIRMetaLink(metaClass,
                            (short) 745,
                            "InputTransformationDataSet",
                            true,
                            (byte) 3,
                            (short) 256,
                            (short) 746);

            new MIRMetaLink(metaClass,
                            (short) 747,
                            "OutputTransformationDataSet",
                            true,
                            (byte) 3,
                            (short) 256,
                            (short) 748);
        }
        return metaClass;
    }

    /**
     * Returns the meta-class of SortingTransformation.
     */
    public MIRMetaClass getMetaClass() {
        return staticGetMetaClass();
    }
}
