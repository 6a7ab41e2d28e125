package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * Model Interchange metaclass.
 * <p>
 * The base of all transformations that can be embedded in another transformation.
 * </p>
 * 
 */
public abstract class MIREmbeddedTransformation extends MIRTransformation {
    @Override
    public short getElementType() {
        // This id must stay equal to the id given to the MIRMetaClass in staticGetMetaClass (319).
        return MIRElementType.EMBEDDED_TRANSFORMATION;
    }

    //
    //  inputTransformationDataSets
    //

    protected transient MIRObjectCollection<MIRTransformationDataSet> inputTransformationDataSets = null;

    /**
     * Created lazily and name-keyed; the field is null whenever there are no input data sets.
     */
    protected MIRObjectCollection<MIRTransformationDataSet> getInputTransformationDataSetCollection() {
        inputTransformationDataSets = MIRObjectCollections.get(inputTransformationDataSets, MIRSdkCollection.Type.NAME);
        return inputTransformationDataSets;
    }

    @Override
    public SortedSet<MIRTransformationDataSet> getInputTransformationDataSets() {
        // Reads the field directly so that listing never creates an empty collection.
        return MIRObjectCollections.sortedSet(inputTransformationDataSets);
    }

    /**
     * Links an input "TransformationDataSet" element to this EmbeddedTransformation.
     * @param transformationDataSet the "TransformationDataSet" element.
     * @throws IllegalArgumentException if the same "TransformationDataSet" 
     *         was already added to this EmbeddedTransformation, 
     *         has already a linked input "TransformationDataSet" with the same name, 
     *         or if the MIRObject is null.
     */
    public final void addInputTransformationDataSet(MIRTransformationDataSet transformationDataSet) {
        // Checks run in order: null, self, owned elsewhere, duplicate, name clash. None of them
        // modifies anything, so a failed add leaves both sides unchanged.
        if (transformationDataSet == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"EmbeddedTransformation", 
                                                                                 "InputTransformationDataSet"}));
        }

        if (transformationDataSet._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"EmbeddedTransformation", 
                                                                                 "InputTransformationDataSet"}));
        }

        // Only the input back-reference is checked. The same data set can therefore also be linked
        // as an output or as the variable of an embedded transformation.
        if (transformationDataSet.hasInputOfEmbeddedTransformation != null) {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"TransformationDataSet", 
                                                                                "InputOfEmbeddedTransformation"}));
        }

        // With no collection yet there is nothing to duplicate or collide with.
        if (inputTransformationDataSets != null) {
            if (inputTransformationDataSets.contains(transformationDataSet)) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"EmbeddedTransformation", 
                                                                                      "InputTransformationDataSet"}));
            }

            // Names only need to be unique among the inputs; outputs are checked against their own
            // collection.
            if (!_allowName(inputTransformationDataSets, transformationDataSet)) {
                throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage(new Object[]{"EmbeddedTransformation", 
                                                                                   getPath(), 
                                                                                   "InputTransformationDataSet", 
                                                                                   "Name", 
                                                                                   transformationDataSet.getPath()}));
            }
        }

        // The collection entry and the back-reference are set together; removal clears both the
        // same way.
        getInputTransformationDataSetCollection().add(transformationDataSet);
        transformationDataSet.hasInputOfEmbeddedTransformation = this;
    }

    /**
     * Links a input "TransformationDataSet" element to this EmbeddedTransformation.
     * <p>
     * If necessary, a unique name is computed before the 
     * linked is added and the transformation data set may be renamed.
     * </p>
     * @param transformationDataSet the <code>MIRTransformationDataSet</code>.
     * @throws IllegalArgumentException if the transformation data set was already added to 
     *         this EmbeddedTransformation, or if it is null.
     * @return <code>true</code> if the transformation data set was renamed when linked.
     */
    public final boolean addInputTransformationDataSetUniqueName(MIRTransformationDataSet transformationDataSet) {
        // '/' is the default tag passed to the unique-name computation.
        return addInputTransformationDataSetUniqueName(transformationDataSet, '/');
    }

    /**
     * Links a input "TransformationDataSet" element to this EmbeddedTransformation.
     * <p>
     * If necessary, a unique name is computed before the 
     * linked is added and the transformation data set may be renamed.
     * </p>
     * @param transformationDataSet the <code>MIRTransformationDataSet</code>.
     * @throws IllegalArgumentException if the transformation data set was already added to 
     *         this EmbeddedTransformation, or if it is null.
     * @return <code>true</code> if the transformation data set was renamed when linked.
     */
    public final boolean addInputTransformationDataSetUniqueName(MIRTransformationDataSet transformationDataSet, char tag) {
        if (transformationDataSet == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"EmbeddedTransformation", 
                                                                                 "InputTransformationDataSet"}));
        }

        if (transformationDataSet._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"EmbeddedTransformation", 
                                                                                 "InputTransformationDataSet"}));
        }

        if (transformationDataSet.hasInputOfEmbeddedTransformation != null) {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"TransformationDataSet", 
                                                                                "InputOfEmbeddedTransformation"}));
        }

        boolean renamed = false;

        if (inputTransformationDataSets != null) {
            if (inputTransformationDataSets.contains(transformationDataSet)) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"EmbeddedTransformation", 
                                                                                      "InputTransformationDataSet"}));
            }

            // Renames before adding, so the data set is stored under its new, non-colliding name.
            if (!_allowName(inputTransformationDataSets, transformationDataSet)) {
                transformationDataSet._rename(transformationDataSet._setUniqueName(inputTransformationDataSets, tag));
                renamed = true;
            }
        }

        getInputTransformationDataSetCollection().add(transformationDataSet);

        transformationDataSet.hasInputOfEmbeddedTransformation = this;

        return renamed;
    }

    @Override
    public final int getInputTransformationDataSetCount() {
        // Returns 0 both before the first add and after the last removal.
        return (inputTransformationDataSets != null) ? inputTransformationDataSets.size() : 0;
    }

    /**
     * Tests if the given input "TransformationDataSet" is linked to this EmbeddedTransformation.
     * @param transformationDataSet the <code>MIRTransformationDataSet</code> to search.
     * @return <code>true</code> if the "TransformationDataSet" is linked, <code>false</code> otherwise.
     */
    @Override
    public final boolean containsInputTransformationDataSet(MIRTransformationDataSet transformationDataSet) {
        if ((transformationDataSet != null) && (inputTransformationDataSets != null)) {
            return inputTransformationDataSets.contains(transformationDataSet);
        }

        return false;
    }

    /**
     * Returns the input "TransformationDataSet" linked to this EmbeddedTransformation 
     * having the specified name.
     * @param name the name of the "TransformationDataSet" element.
     * @return the <code>MIRTransformationDataSet</code> with the name <code>name</code> 
     *         or <code>null</code> if there is none.
     */
    @Override
    public final MIRTransformationDataSet getInputTransformationDataSet(String name) {
        if (inputTransformationDataSets != null) {
            return inputTransformationDataSets.get(name);
        }

        return null;
    }

    /**
     * Returns an iterator for the linked input "TransformationDataSet" elements.
     * <p>
     * The iterator allows to browse the elements but its 
     * remove() method is not supported. You must use directly 
     * {@link #removeInputTransformationDataSet(MIRTransformationDataSet)} instead.
     * </p>
     * @return an <code>Iterator&lt;MIRTransformationDataSet&gt;</code>.
     */
    @Override
    public final Iterator<MIRTransformationDataSet> getInputTransformationDataSetIterator() {
        if (inputTransformationDataSets != null) {
            return inputTransformationDataSets.iterator();
        }

        // Returns an empty iterator instead of null when no inputs are linked.
        return MIRObjectCollections.<MIRTransformationDataSet>emptySet().iterator();
    }

    /**
     * Unlinks an input "TransformationDataSet" from this EmbeddedTransformation.
     * Does nothing if it was not linked.
     * @param transformationDataSet the <code>MIRTransformationDataSet</code>.
     * @return <code>true</code> the "TransformationDataSet" is removed, <code>false</code> otherwise.
     */
    public final boolean removeInputTransformationDataSet(MIRTransformationDataSet transformationDataSet) {
        // The back-reference is cleared only if the data set was really one of the inputs.
        if ((transformationDataSet != null)
            && (inputTransformationDataSets != null)
            && inputTransformationDataSets.remove(transformationDataSet)) {
            transformationDataSet.hasInputOfEmbeddedTransformation = null;

            // The emptied collection is dropped so that "no inputs" is always represented by null.
            if (inputTransformationDataSets.isEmpty()) {
                inputTransformationDataSets = null;
            }

            return true;
        }

        return false;
    }

    /**
     * Unlinks all input "TransformationDataSet" elements linked to this EmbeddedTransformation.
     */
    public final void removeInputTransformationDataSets() {
        // Clears each back-reference first, then drops the whole collection, rather than removing
        // through the iterator.
        if (inputTransformationDataSets != null) {
            Iterator it = inputTransformationDataSets.iterator();

            while (it.hasNext()) {
                MIRTransformationDataSet elem = (MIRTransformationDataSet) it.next();

                elem.hasInputOfEmbeddedTransformation = null;
            }

            inputTransformationDataSets = null;
        }
    }

    //
    //  outputTransformationDataSets
    //

    protected transient MIRObjectCollection<MIRTransformationDataSet> outputTransformationDataSets = null;

    /**
     * Created lazily and name-keyed; the field is null whenever there are no output data sets.
     */
    protected MIRObjectCollection<MIRTransformationDataSet> getOutputTransformationDataSetCollection() {
        outputTransformationDataSets = 
          MIRObjectCollections.get(outputTransformationDataSets, MIRSdkCollection.Type.NAME);
        return outputTransformationDataSets;
    }

    @Override
    public SortedSet<MIRTransformationDataSet> getOutputTransformationDataSets() {
        // Reads the field directly so that listing never creates an empty collection.
        return MIRObjectCollections.sortedSet(outputTransformationDataSets);
    }

    /**
     * Links an output "TransformationDataSet" element to this EmbeddedTransformation.
     * @param transformationDataSet the "TransformationDataSet" element.
     * @throws IllegalArgumentException if the same "TransformationDataSet" 
     *         was already added to this EmbeddedTransformation, 
     *         has already a linked output "TransformationDataSet" with the same name, 
     *         or if the MIRObject is null.
     */
    public final void addOutputTransformationDataSet(MIRTransformationDataSet transformationDataSet) {
        // Same order of checks as for inputs; nothing is modified until every check has passed.
        if (transformationDataSet == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"EmbeddedTransformation", 
                                                                                 "OutputTransformationDataSet"}));
        }

        if (transformationDataSet._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"EmbeddedTransformation", 
                                                                                 "OutputTransformationDataSet"}));
        }

        // Only the output back-reference is checked, independently of the input and variable
        // roles.
        if (transformationDataSet.hasOutputOfEmbeddedTransformation != null) {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"TransformationDataSet", 
                                                                                "OutputOfEmbeddedTransformation"}));
        }

        if (outputTransformationDataSets != null) {
            if (outputTransformationDataSets.contains(transformationDataSet)) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"EmbeddedTransformation", 
                                                                                      "OutputTransformationDataSet"}));
            }

            // Output names must be unique among outputs only.
            if (!_allowName(outputTransformationDataSets, transformationDataSet)) {
                throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage(new Object[]{"EmbeddedTransformation", 
                                                                                   getPath(), 
                                                                                   "OutputTransformationDataSet", 
                                                                                   "Name", 
                                                                                   transformationDataSet.getPath()}));
            }
        }

        // Collection entry and back-reference are set together.
        getOutputTransformationDataSetCollection().add(transformationDataSet);
        transformationDataSet.hasOutputOfEmbeddedTransformation = this;
    }

    /**
     * Links a output "TransformationDataSet" element to this EmbeddedTransformation.
     * <p>
     * If necessary, a unique name is computed before the 
     * linked is added and the transformation data set may be renamed.
     * </p>
     * @param transformationDataSet the <code>MIRTransformationDataSet</code>.
     * @throws IllegalArgumentException if the transformation data set was already added to 
     *         this EmbeddedTransformation, or if it is null.
     * @return <code>true</code> if the transformation data set was renamed when linked.
     */
    public final boolean addOutputTransformationDataSetUniqueName(MIRTransformationDataSet transformationDataSet) {
        // '/' is the default tag passed to the unique-name computation.
        return addOutputTransformationDataSetUniqueName(transformationDataSet, '/');
    }

    /**
     * Links a output "TransformationDataSet" element to this EmbeddedTransformation.
     * <p>
     * If necessary, a unique name is computed before the 
     * linked is added and the transformation data set may be renamed.
     * </p>
     * @param transformationDataSet the <code>MIRTransformationDataSet</code>.
     * @throws IllegalArgumentException if the transformation data set was already added to 
     *         this EmbeddedTransformation, or if it is null.
     * @return <code>true</code> if the transformation data set was renamed when linked.
     */
    public final boolean addOutputTransformationDataSetUniqueName(MIRTransformationDataSet transformationDataSet, char tag) {
        if (transformationDataSet == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"EmbeddedTransformation", 
                                                                                 "OutputTransformationDataSet"}));
        }

        if (transformationDataSet._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"EmbeddedTransformation", 
                                                                                 "OutputTransformationDataSet"}));
        }

        if (transformationDataSet.hasOutputOfEmbeddedTransformation != null) {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"TransformationDataSet", 
                                                                                "OutputOfEmbeddedTransformation"}));
        }

        boolean renamed = false;

        if (outputTransformationDataSets != null) {
            if (outputTransformationDataSets.contains(transformationDataSet)) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"EmbeddedTransformation", 
                                                                                      "OutputTransformationDataSet"}));
            }

            // Renames before adding, so the collection keys the data set by its new name.
            if (!_allowName(outputTransformationDataSets, transformationDataSet)) {
                transformationDataSet._rename(transformationDataSet._setUniqueName(outputTransformationDataSets,tag));
                renamed = true;
            }
        }

        getOutputTransformationDataSetCollection().add(transformationDataSet);
        transformationDataSet.hasOutputOfEmbeddedTransformation = this;

        return renamed;
    }

    @Override
    public final int getOutputTransformationDataSetCount() {
        // Returns 0 both before the first add and after the last removal.
        return (outputTransformationDataSets != null) ? outputTransformationDataSets.size() : 0;
    }

    /**
     * Tests if the given output "TransformationDataSet" is linked to this EmbeddedTransformation.
     * @param transformationDataSet the <code>MIRTransformationDataSet</code> to search.
     * @return <code>true</code> if the "TransformationDataSet" is linked, <code>false</code> otherwise.
     */
    @Override
    public final boolean containsOutputTransformationDataSet(MIRTransformationDataSet transformationDataSet) {
        if ((transformationDataSet != null) && (outputTransformationDataSets != null)) {
            return outputTransformationDataSets.contains(transformationDataSet);
        }

        return false;
    }

    /**
     * Returns the output "TransformationDataSet" linked to this EmbeddedTransformation 
     * having the specified name.
     * @param name the name of the "TransformationDataSet" element.
     * @return the <code>MIRTransformationDataSet</code> with the name <code>name</code> 
     *         or <code>null</code> if there is none.
     */
    @Override
    public final MIRTransformationDataSet getOutputTransformationDataSet(String name) {
        if (outputTransformationDataSets != null) {
            return outputTransformationDataSets.get(name);
        }

        return null;
    }

    /**
     * Returns an iterator for the linked output "TransformationDataSet" elements.
     * <p>
     * The iterator allows to browse the elements but its 
     * remove() method is not supported. You must use directly 
     * {@link #removeOutputTransformationDataSet(MIRTransformationDataSet)} instead.
     * </p>
     * @return an <code>Iterator&lt;MIRTransformationDataSet&gt;</code>.
     */
    @Override
    public final Iterator<MIRTransformationDataSet> getOutputTransformationDataSetIterator() {
        if (outputTransformationDataSets != null) {
            return outputTransformationDataSets.iterator();
        }

        // Returns an empty iterator instead of null when no outputs are linked.
        return MIRObjectCollections.<MIRTransformationDataSet>emptySet().iterator();
    }

    /**
     * Unlinks an output "TransformationDataSet" from this EmbeddedTransformation.
     * Does nothing if it was not linked.
     * @param transformationDataSet the <code>MIRTransformationDataSet</code>.
     * @return <code>true</code> the "TransformationDataSet" is removed, <code>false</code> otherwise.
     */
    public final boolean removeOutputTransformationDataSet(MIRTransformationDataSet transformationDataSet) {
        // The back-reference is cleared only if the data set was really one of the outputs.
        if ((transformationDataSet != null)
            && (outputTransformationDataSets != null)
            && outputTransformationDataSets.remove(transformationDataSet)) {
            transformationDataSet.hasOutputOfEmbeddedTransformation = null;

            // The emptied collection is dropped so that "no outputs" is always represented by
            // null.
            if (outputTransformationDataSets.isEmpty()) {
                outputTransformationDataSets = null;
            }

            return true;
        }

        return false;
    }

    /**
     * Unlinks all output "TransformationDataSet" elements linked to this EmbeddedTransformation.
     */
    public final void removeOutputTransformationDataSets() {
        // Clears each back-reference first, then drops the whole collection.
        if (outputTransformationDataSets != null) {
            Iterator it = outputTransformationDataSets.iterator();

            while (it.hasNext()) {
                MIRTransformationDataSet elem = (MIRTransformationDataSet) it.next();

                elem.hasOutputOfEmbeddedTransformation = null;
            }

            outputTransformationDataSets = null;
        }
    }

    //
    //  hasVariableTransformationDataSet
    //
    protected transient MIRTransformationDataSet hasVariableTransformationDataSet = null;

    /**
     * Links a "VariableTransformationDataSet" element to this EmbeddedTransformation.
     * @param transformationDataSet the "VariableTransformationDataSet" element to add.
     * @exception IllegalArgumentException if the "TransformationDataSet" 
     *            was already added to this EmbeddedTransformation, 
     *            has already a linked VariableTransformationDataSet, 
     *            or if the MIRObject is null.
     */
    public final void addVariableTransformationDataSet(MIRTransformationDataSet transformationDataSet) {
        // Single-valued link: there is no collection, so there is no name check and no renaming
        // variant.
        if (transformationDataSet == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"EmbeddedTransformation", 
                                                                                 "VariableTransformationDataSet"}));
        }

        if (transformationDataSet._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"EmbeddedTransformation", 
                                                                                 "VariableTransformationDataSet"}));
        }

        // Only one variable slot exists. Re-adding the same data set reports CANNOT_ADD_TWICE, and
        // any other data set reports ALREADY_LINKED; removeVariableTransformationDataSet must be
        // called before replacing it.
        if (hasVariableTransformationDataSet != null) {
            if (hasVariableTransformationDataSet._equals(transformationDataSet)) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"EmbeddedTransformation", 
                                                                                     "VariableTransformationDataSet"}));
            } else {
                throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"EmbeddedTransformation", 
                                                                                    "VariableTransformationDataSet"}));
            }
        }

        // A data set can be the variable of only one embedded transformation at a time.
        if (transformationDataSet.hasVariableOfEmbeddedTransformation != null) {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"TransformationDataSet", 
                                                                                "VariableOfEmbeddedTransformation"}));
        }

        // Both directions are set only after every check has passed.
        hasVariableTransformationDataSet = transformationDataSet;
        transformationDataSet.hasVariableOfEmbeddedTransformation = this;
    }

    /**
     * Returns the "VariableTransformationDataSet" element linked to this EmbeddedTransformation.
     * The returned "VariableTransformationDataSet" should not be modified directly. 
     * You can use the addVariableTransformationDataSet, removeVariableTransformationDataSet 
     * methods to modify the VariableTransformationDataSet of this EmbeddedTransformation 
     * and the set methods of the "VariableTransformationDataSet" element to modify its contents.
     * @return the "VariableTransformationDataSet" element or <code>null</code> if none has been added.
     */
    public final MIRTransformationDataSet getVariableTransformationDataSet() {
        return hasVariableTransformationDataSet;
    }

    /**
     * Unlinks the "VariableTransformationDataSet" from this EmbeddedTransformation.
     * Does nothing if it was not linked.
     * @return <code>true</code> if the "VariableTransformationDataSet" is removed, 
     *         <code>false</code> otherwise.
     */
    public final boolean removeVariableTransformationDataSet() {
        // The data set's back-reference is cleared while the reference to it is still held; after
        // the next line it could no longer be reached.
        if (hasVariableTransformationDataSet != null) {
            hasVariableTransformationDataSet.hasVariableOfEmbeddedTransformation = null;
            hasVariableTransformationDataSet = null;
            return true;
        }

        return false;
    }

    //  metaclass
    private static MIRMetaClass metaClass = staticGetMetaClass();

    public static MIRMetaClass staticGetMetaClass() {
        if (metaClass == null) {
            // The parent metaclass is built first so this one can extend it.
            metaClass = new MIRMetaClass(MIRTransformation.staticGetMetaClass(), 
                                         MIRElementType.EMBEDDED_TRANSFORMATION, 
                                         "EmbeddedTransformation", true);
            // One link description is built per association. The variable link passes true where
            // the two collection links pass false.
            new MIRMetaLink(metaClass, (short) 946, 
                            "InputTransformationDataSet", 
                            false, (byte) 3, (short) 256, (short) 956);
            new MIRMetaLink(metaClass, (short) 947, 
                            "OutputTransformationDataSet", 
                            false, (byte) 3, (short) 256, (short) 957);
            new MIRMetaLink(metaClass, (short) 958, 
                            "VariableTransformationDataSet", true, (byte) 3, 
                            (short) 256, (short) 959);
        }

        return metaClass;
    }

    @Override
    public MIRMetaClass getMetaClass() {
        // Every instance reports the single shared metaclass.
        return staticGetMetaClass();
    }
}
