package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
* Template class for MIR DiModel element.
*/
public class MIRDiModel 
    extends MIRMappingModel
{

/* ************** */
/* Constructors   */
/* ************** */


   /**
    * MIRDiModel Constructor.
    */
    public MIRDiModel()
    {
        super();
    }

   /**
    * MIRDiModel Constructor.
    * @param   element Specify element to copy.
    */
    public MIRDiModel(MIRDiModel element)
    {
        // The base constructor runs first, so the parent's state exists before anything is copied
        // into it.
        super();
        // What is taken from element is left to setFrom.
        setFrom(element);
    }

    /**
     * Template clone method.
     * @return  a clone of the element on which it is invoked.
     */
    @Override
    public Object clone()
    {
        // Builds the clone through the copy constructor rather than Object.clone. The copy
        // therefore starts as a fresh object whose association fields are null before setFrom
        // runs.
        return new MIRDiModel(this);
    }

/* ************** */
/* Element type   */
/* ************** */

    public short getElementType()
    {
        // Must stay equal to the id given to MIRMetaClass in staticGetMetaClass.
        return MIRElementType.DI_MODEL;
    }

/* ************** */
/* ActivityStep   */
/* ************** */

    protected transient MIRObjectCollection<MIRActivityStep> activitySteps = null;

    /**
     * Creates the collection on demand, stores it back in the field and returns it. Only the add
     * methods call this. Readers test the field for null, so a query never creates a collection.
     */
    protected MIRObjectCollection<MIRActivityStep> getActivityStepCollection()
    {
        // Type.NAME matches the javadoc of getActivitySteps, which is ordered by name, and the
        // name lookup of getActivityStep(String).
        this.activitySteps = MIRObjectCollections.get(this.activitySteps, MIRSdkCollection.Type.NAME);
        return this.activitySteps;
    }

    /**
     * Get all ActivityStep. The list is ordered by name.
     * @return The sorted set of ActivityStep.
     */
    public SortedSet<MIRActivityStep> getActivitySteps()
    {
        // The field is passed even when null, that is, when no ActivityStep was ever added or all
        // were removed.
        return MIRObjectCollections.sortedSet(this.activitySteps);
    }

    /**
     * Add the specified ActivityStep in the DiModel.
     * The DiModel becomes the container.
     * The operation fails if the name is already used by another ActivityStep.
     * @param element The ActivityStep to add.
     * @exception IllegalArgumentException The ActivityStep cannot be null.
     * @exception IllegalArgumentException The ActivityStep cannot be added twice.
     * @exception IllegalArgumentException The ActivityStep cannot be added in self.
     * @exception IllegalArgumentException The ActivityStep cannot be added because it is already contained by another DiModel.
     * @see MIRDiModel#addActivityStepUniqueName(MIRActivityStep)
     * @see MIRDiModel#addActivityStepUniqueName(MIRActivityStep,char)
     */
    public final void addActivityStep(MIRActivityStep element)
    {
        // All checks come before any change, so a rejected element leaves both this DiModel and
        // the element as they were.
        if (element == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "DiModel", "ActivityStep" }));
        }
        else if (element._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "DiModel", "ActivityStep" }));
        }
        else if (element.hasDiModel != null)
        {
            // The back-pointer is set for an element held by any DiModel, including this one. An
            // element already in this model is therefore rejected here as already linked, before
            // the contains test below is reached.
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "ActivityStep", "DiModel" }));
        }

        // With no collection yet, neither a duplicate nor a name collision is possible, so both
        // tests are skipped.
        if (this.activitySteps != null)
        {
            if (this.activitySteps.contains(element))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "DiModel", "ActivityStep" }));
            }
            else if (!_allowName(this.activitySteps, element))
            {
                // This variant refuses a colliding name instead of renaming.
                // addActivityStepUniqueName renames instead.
                throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage(new Object[] { "DiModel", this.getPath(), "ActivityStep", "Name", element.getPath() }));
            }
        }

        // The collection is created here on first use. The back-pointer is set right after the
        // add, so both sides refer to each other once the method returns.
        this.getActivityStepCollection().add(element);
        element.hasDiModel = this;
    }

    /**
     * Add the specified ActivityStep in the DiModel.
     * The DiModel becomes the container.
     * The name is updated to satisfy the unicity constraint, using '/' as prefix.
     * @param element The ActivityStep to add.
     * @return true if the name of the added ActivityStep has been changed to satisfy the unicity criteria.
     * @exception IllegalArgumentException The ActivityStep cannot be null.
     * @exception IllegalArgumentException The ActivityStep cannot be added twice.
     * @exception IllegalArgumentException The ActivityStep cannot be added in self.
     * @exception IllegalArgumentException The ActivityStep cannot be added because it is already contained by another DiModel.
     * @see MIRDiModel#addActivityStepUniqueName(MIRActivityStep,char)
     * @see MIRDiModel#addActivityStep(MIRActivityStep)
     */
    public final boolean addActivityStepUniqueName(MIRActivityStep element)
    {
        // '/' is the default prefix for _setUniqueName. Use the two-argument form for a different
        // prefix.
        return this.addActivityStepUniqueName(element, '/');
    }

    /**
     * Add the specified ActivityStep in the DiModel.
     * The DiModel becomes the container.
     * The name is updated to satisfy the unicity constraint, using the specified prefix.
     * @param element The ActivityStep to add.
     * @param prefix Specify the prefix to use to modify the name of the added ActivityStep
     *               if the name collides with an existing ActivityStep.
     * @return true if the name of the added ActivityStep has been changed to satisfy the unicity criteria.
     * @exception IllegalArgumentException The ActivityStep cannot be null.
     * @exception IllegalArgumentException The ActivityStep cannot be added twice.
     * @exception IllegalArgumentException The ActivityStep cannot be added in self.
     * @exception IllegalArgumentException The ActivityStep cannot be added because it is already contained by another DiModel.
     * @see MIRDiModel#addActivityStep(MIRActivityStep)
     * @see MIRDiModel#addActivityStepUniqueName(MIRActivityStep)
     */
    public final boolean addActivityStepUniqueName(MIRActivityStep element, char prefix)
    {
        if (element == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "DiModel", "ActivityStep" }));
        }
        else if (element._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "DiModel", "ActivityStep" }));
        }
        else if (element.hasDiModel != null)
        {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "ActivityStep", "DiModel" }));
        }

        // Becomes true only when the rename branch runs. Callers use the return value to learn
        // that the element's name was changed.
        boolean modified = false;
        // With no collection yet there is nothing to collide with. The first ActivityStep added
        // always keeps its name, and the method returns false.
        if (this.activitySteps != null)
        {
            if (this.activitySteps.contains(element))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "DiModel", "ActivityStep" }));
            }
            else if (!_allowName(this.activitySteps, element))
            {
                // The element is renamed before it is added, so it enters the name-ordered
                // collection under its final name. The collection therefore never holds it under
                // the colliding name.
                element._rename(element._setUniqueName(this.activitySteps, prefix));
                modified = true;
            }
        }

        this.getActivityStepCollection().add(element);
        element.hasDiModel = this;
        return modified;
    }

    /**
     * Get the number of ActivityStep.
     * @return The number of ActivityStep.
     */
    public final int getActivityStepCount()
    {
        // A missing collection counts as zero members.
        return this.activitySteps != null ? this.activitySteps.size() : 0;
    }

    /**
     * Does the DiModel contain the specified ActivityStep?.
     * @param element Any MIRActivityStep object.
     * @return true if the DiModel contains the specified ActivityStep.
     */
    public final boolean containsActivityStep(MIRActivityStep element)
    {
        // && binds tighter than ?:, so a null element and a missing collection both give false
        // without touching the collection.
        return element != null && this.activitySteps != null ? this.activitySteps.contains(element) : false;
    }

    /**
     * Get an ActivityStep by name.
     * @param name The name of searched ActivityStep.
     * @return The ActivityStep or null if it is not found.
     */
    public final MIRActivityStep getActivityStep(String name)
    {
        // Returns null when nothing is held, without a lookup.
        return this.activitySteps != null ? this.activitySteps.get(name) : null;
    }

    /**
     * Get an iterator on ActivityStep contained by the DiModel.
     * @return The ActivityStep iterator.
     */
    public final Iterator<MIRActivityStep> getActivityStepIterator()
    {
        // Never returns null. An empty model yields an iterator over an empty set, so callers can
        // loop without a null test.
        return this.activitySteps != null ? this.activitySteps.iterator() : MIRObjectCollections.<MIRActivityStep>emptySet().iterator();
    }

    /**
     * Remove an ActivityStep. If the specified object is not contained
     * by the DiModel, this method does nothing.
     * @param element The ActivityStep to remove.
     * @return true if the ActivityStep is removed from the DiModel.
     */
    public final boolean removeActivityStep(MIRActivityStep element)
    {
        // The element's back-pointer is cleared only if remove reports that it was actually held
        // here. An element held by another DiModel keeps its link.
        if (element != null && this.activitySteps != null && this.activitySteps.remove(element))
        {
            element.hasDiModel = null;
            // Dropping an emptied collection restores the state before the first add. A null field
            // then means no members, and removal never leaves an empty collection behind.
            if (this.activitySteps.isEmpty())
            {
                this.activitySteps = null;
            }
            return true;
        }
        return false;
    }

    /**
     * Remove all ActivityStep.
     */
    public final void removeActivitySteps()
    {
        if (this.activitySteps != null)
        {
            // Only back-pointers are cleared inside the loop. Nothing is removed while iterating,
            // and the collection is dropped whole afterwards, ending in the same null state as
            // removing the last member one by one.
            Iterator<MIRActivityStep> iter = this.activitySteps.iterator();
            while (iter.hasNext())
            {
                iter.next().hasDiModel = null;
            }
            this.activitySteps = null;
        }
    }

/* ************** */
/* ClassifierMap  */
/* ************** */

    protected transient MIRObjectCollection<MIRClassifierMap> classifierMaps = null;

    protected MIRObjectCollection<MIRClassifierMap> getClassifierMapCollection()
    {
        // Type.OBJECT, unlike the name-keyed ActivityStep collection. ClassifierMaps get no name
        // check and have no UniqueName form of add.
        this.classifierMaps = MIRObjectCollections.get(this.classifierMaps, MIRSdkCollection.Type.OBJECT);
        return this.classifierMaps;
    }

    /**
     * Get all ClassifierMap.
     * @return The sorted set of ClassifierMap.
     */
    public SortedSet<MIRClassifierMap> getClassifierMaps()
    {
        return MIRObjectCollections.sortedSet(this.classifierMaps);
    }

    /**
     * Add the specified ClassifierMap in the DiModel.
     * The DiModel becomes the container.
     * @param element The ClassifierMap to add.
     * @exception IllegalArgumentException The ClassifierMap cannot be null.
     * @exception IllegalArgumentException The ClassifierMap cannot be added twice.
     * @exception IllegalArgumentException The ClassifierMap cannot be added in self.
     * @exception IllegalArgumentException The ClassifierMap cannot be added because it is already contained by another DiModel.
     */
    public final void addClassifierMap(MIRClassifierMap element)
    {
        if (element == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "DiModel", "ClassifierMap" }));
        }
        else if (element._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "DiModel", "ClassifierMap" }));
        }
        else if (element.hasDiModel != null)
        {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "ClassifierMap", "DiModel" }));
        }

        // Only the same object already held is refused. No _allowName test is made for this
        // collection, so two ClassifierMaps may share a name.
        if (this.classifierMaps != null && this.classifierMaps.contains(element))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "DiModel", "ClassifierMap" }));
        }

        // Same order as the other adds: create on demand, add, then set the back-pointer.
        this.getClassifierMapCollection().add(element);
        element.hasDiModel = this;
    }

    /**
     * Get the number of ClassifierMap.
     * @return The number of ClassifierMap.
     */
    public final int getClassifierMapCount()
    {
        return this.classifierMaps != null ? this.classifierMaps.size() : 0;
    }

    /**
     * Does the DiModel contain the specified ClassifierMap?.
     * @param element Any MIRClassifierMap object.
     * @return true if the DiModel contains the specified ClassifierMap.
     */
    public final boolean containsClassifierMap(MIRClassifierMap element)
    {
        return element != null && this.classifierMaps != null ? this.classifierMaps.contains(element) : false;
    }

    /**
     * Get a ClassifierMap by key.
     * @param name The key of searched ClassifierMap.
     * @return The ClassifierMap or null if it is not found.
     */
    public final MIRClassifierMap getClassifierMap(String name)
    {
        // The form of the key is decided by the OBJECT collection, not by this class.
        return this.classifierMaps != null ? this.classifierMaps.get(name) : null;
    }

    /**
     * Get an iterator on ClassifierMap contained by the DiModel.
     * @return The ClassifierMap iterator.
     */
    public final Iterator<MIRClassifierMap> getClassifierMapIterator()
    {
        return this.classifierMaps != null ? this.classifierMaps.iterator() : MIRObjectCollections.<MIRClassifierMap>emptySet().iterator();
    }

    /**
     * Remove an ClassifierMap. If the specified object is not contained
     * by the DiModel, this method does nothing.
     * @param element The ClassifierMap to remove.
     * @return true if the ClassifierMap is removed from the DiModel.
     */
    public final boolean removeClassifierMap(MIRClassifierMap element)
    {
        // Clears the back-pointer only when the map was held here.
        if (element != null && this.classifierMaps != null && this.classifierMaps.remove(element))
        {
            element.hasDiModel = null;
            // Keeps the rule that an existing collection is never empty.
            if (this.classifierMaps.isEmpty())
            {
                this.classifierMaps = null;
            }
            return true;
        }
        return false;
    }

    /**
     * Remove all ClassifierMap.
     */
    public final void removeClassifierMaps()
    {
        if (this.classifierMaps != null)
        {
            // Back-pointers are cleared first, then the collection is dropped whole.
            Iterator<MIRClassifierMap> iter = this.classifierMaps.iterator();
            while (iter.hasNext())
            {
                iter.next().hasDiModel = null;
            }
            this.classifierMaps = null;
        }
    }

/* ********************************* */
/* InputConnectionDataSet            */
/* ********************************* */

    protected transient MIRObjectCollection<MIRConnectionDataSet> inputConnectionDataSets = null;

    protected MIRObjectCollection<MIRConnectionDataSet> getInputConnectionDataSetCollection()
    {
        // Keyed by physical name. getInputConnectionDataSet(String) therefore takes a physical
        // name, and collisions are judged on it, as the "PhysicalName" argument of NAME_COLLISION
        // states.
        this.inputConnectionDataSets = MIRObjectCollections.get(this.inputConnectionDataSets, MIRSdkCollection.Type.PHYSICAL_NAME);
        return this.inputConnectionDataSets;
    }

    /**
     * Get all InputConnectionDataSet. The list is ordered by physical name.
     * @return The sorted set of InputConnectionDataSet.
     */
    public SortedSet<MIRConnectionDataSet> getInputConnectionDataSets()
    {
        return MIRObjectCollections.sortedSet(this.inputConnectionDataSets);
    }

    /**
     * Add the specified InputConnectionDataSet in the DiModel.
     * The DiModel becomes the container.
     * The operation fails if the name is already used by another InputConnectionDataSet.
     * @param element The InputConnectionDataSet to add.
     * @exception IllegalArgumentException The InputConnectionDataSet cannot be null.
     * @exception IllegalArgumentException The InputConnectionDataSet cannot be added twice.
     * @exception IllegalArgumentException The InputConnectionDataSet cannot be added in self.
     * @exception IllegalArgumentException The InputConnectionDataSet cannot be added because it is already contained by another DiModel.
     * @see MIRDiModel#addInputConnectionDataSetUniqueName(MIRConnectionDataSet)
     * @see MIRDiModel#addInputConnectionDataSetUniqueName(MIRConnectionDataSet,char)
     */
    public final void addInputConnectionDataSet(MIRConnectionDataSet element)
    {
        if (element == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "DiModel", "InputConnectionDataSet" }));
        }
        else if (element._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "DiModel", "InputConnectionDataSet" }));
        }
        else if (element.hasInputOfDiModel != null)
        {
            // Only hasInputOfDiModel is tested. The output and variable back-pointers are separate
            // fields, so a data set that is the input of a model may also be the output or
            // variable data set of a model.
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "ConnectionDataSet", "InputOfDiModel" }));
        }

        // With no input collection yet, neither a duplicate nor a collision is possible.
        if (this.inputConnectionDataSets != null)
        {
            if (this.inputConnectionDataSets.contains(element))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "DiModel", "InputConnectionDataSet" }));
            }
            else if (!_allowName(this.inputConnectionDataSets, element))
            {
                throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage(new Object[] { "DiModel", this.getPath(), "InputConnectionDataSet", "PhysicalName", element.getPath() }));
            }
        }

        this.getInputConnectionDataSetCollection().add(element);
        // Sets only the input back-pointer. The data set's output and variable links are left
        // untouched.
        element.hasInputOfDiModel = this;
    }

    /**
     * Add the specified InputConnectionDataSet in the DiModel.
     * The DiModel becomes the container.
     * The name is updated to satisfy the unicity constraint, using '/' as prefix.
     * @param element The InputConnectionDataSet to add.
     * @return true if the name of the added InputConnectionDataSet has been changed to satisfy the unicity criteria.
     * @exception IllegalArgumentException The InputConnectionDataSet cannot be null.
     * @exception IllegalArgumentException The InputConnectionDataSet cannot be added twice.
     * @exception IllegalArgumentException The InputConnectionDataSet cannot be added in self.
     * @exception IllegalArgumentException The InputConnectionDataSet cannot be added because it is already contained by another DiModel.
     * @see MIRDiModel#addInputConnectionDataSetUniqueName(MIRConnectionDataSet,char)
     * @see MIRDiModel#addInputConnectionDataSet(MIRConnectionDataSet)
     */
    public final boolean addInputConnectionDataSetUniqueName(MIRConnectionDataSet element)
    {
        return this.addInputConnectionDataSetUniqueName(element, '/');
    }

    /**
     * Add the specified InputConnectionDataSet in the DiModel.
     * The DiModel becomes the container.
     * The name is updated to satisfy the unicity constraint, using the specified prefix.
     * @param element The InputConnectionDataSet to add.
     * @param prefix Specify the prefix to use to modify the name of the added InputConnectionDataSet
     *               if the name collides with an existing InputConnectionDataSet.
     * @return true if the name of the added InputConnectionDataSet has been changed to satisfy the unicity criteria.
     * @exception IllegalArgumentException The InputConnectionDataSet cannot be null.
     * @exception IllegalArgumentException The InputConnectionDataSet cannot be added twice.
     * @exception IllegalArgumentException The InputConnectionDataSet cannot be added in self.
     * @exception IllegalArgumentException The InputConnectionDataSet cannot be added because it is already contained by another DiModel.
     * @see MIRDiModel#addInputConnectionDataSet(MIRConnectionDataSet)
     * @see MIRDiModel#addInputConnectionDataSetUniqueName(MIRConnectionDataSet)
     */
    public final boolean addInputConnectionDataSetUniqueName(MIRConnectionDataSet element, char prefix)
    {
        if (element == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "DiModel", "InputConnectionDataSet" }));
        }
        else if (element._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "DiModel", "InputConnectionDataSet" }));
        }
        else if (element.hasInputOfDiModel != null)
        {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "ConnectionDataSet", "InputOfDiModel" }));
        }

        boolean modified = false;
        // The first input data set is never renamed, so the method returns false for it.
        if (this.inputConnectionDataSets != null)
        {
            if (this.inputConnectionDataSets.contains(element))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "DiModel", "InputConnectionDataSet" }));
            }
            else if (!_allowName(this.inputConnectionDataSets, element))
            {
                // Renamed before the add, as for ActivitySteps, so the data set is filed under the
                // name it ends up with.
                element._rename(element._setUniqueName(this.inputConnectionDataSets, prefix));
                modified = true;
            }
        }

        this.getInputConnectionDataSetCollection().add(element);
        element.hasInputOfDiModel = this;
        return modified;
    }

    /**
     * Get the number of InputConnectionDataSet.
     * @return The number of InputConnectionDataSet.
     */
    public final int getInputConnectionDataSetCount()
    {
        return this.inputConnectionDataSets != null ? this.inputConnectionDataSets.size() : 0;
    }

    /**
     * Does the DiModel contain the specified InputConnectionDataSet?.
     * @param element Any MIRConnectionDataSet object.
     * @return true if the DiModel contains the specified InputConnectionDataSet.
     */
    public final boolean containsInputConnectionDataSet(MIRConnectionDataSet element)
    {
        return element != null && this.inputConnectionDataSets != null ? this.inputConnectionDataSets.contains(element) : false;
    }

    /**
     * Get an InputConnectionDataSet by name.
     * @param name The name of searched InputConnectionDataSet.
     * @return The InputConnectionDataSet or null if it is not found.
     */
    public final MIRConnectionDataSet getInputConnectionDataSet(String name)
    {
        return this.inputConnectionDataSets != null ? this.inputConnectionDataSets.get(name) : null;
    }

    /**
     * Get an iterator on InputConnectionDataSet contained by the DiModel.
     * @return The InputConnectionDataSet iterator.
     */
    public final Iterator<MIRConnectionDataSet> getInputConnectionDataSetIterator()
    {
        return this.inputConnectionDataSets != null ? this.inputConnectionDataSets.iterator() : MIRObjectCollections.<MIRConnectionDataSet>emptySet().iterator();
    }

    /**
     * Remove an InputConnectionDataSet. If the specified object is not contained
     * by the DiModel, this method does nothing.
     * @param element The InputConnectionDataSet to remove.
     * @return true if the InputConnectionDataSet is removed from the DiModel.
     */
    public final boolean removeInputConnectionDataSet(MIRConnectionDataSet element)
    {
        if (element != null && this.inputConnectionDataSets != null && this.inputConnectionDataSets.remove(element))
        {
            // Clears only the input back-pointer. An output or variable link of the same data set
            // remains.
            element.hasInputOfDiModel = null;
            // Keeps the rule that an existing input collection is never empty.
            if (this.inputConnectionDataSets.isEmpty())
            {
                this.inputConnectionDataSets = null;
            }
            return true;
        }
        return false;
    }

    /**
     * Remove all InputConnectionDataSet.
     */
    public final void removeInputConnectionDataSets()
    {
        if (this.inputConnectionDataSets != null)
        {
            Iterator<MIRConnectionDataSet> iter = this.inputConnectionDataSets.iterator();
            while (iter.hasNext())
            {
                // Only the input back-pointers are cleared. Output and variable links of the same
                // data sets remain.
                iter.next().hasInputOfDiModel = null;
            }
            this.inputConnectionDataSets = null;
        }
    }

/* ********************************* */
/* OutputConnectionDataSet           */
/* ********************************* */

    protected transient MIRObjectCollection<MIRConnectionDataSet> outputConnectionDataSets = null;

    protected MIRObjectCollection<MIRConnectionDataSet> getOutputConnectionDataSetCollection()
    {
        // Separate from the input collection, with the same element type and physical-name key.
        // The same data set can sit in both without a collision between them.
        this.outputConnectionDataSets = MIRObjectCollections.get(this.outputConnectionDataSets, MIRSdkCollection.Type.PHYSICAL_NAME);
        return this.outputConnectionDataSets;
    }

    /**
     * Get all OutputConnectionDataSet. The list is ordered by physical name.
     * @return The sorted set of OutputConnectionDataSet.
     */
    public SortedSet<MIRConnectionDataSet> getOutputConnectionDataSets()
    {
        return MIRObjectCollections.sortedSet(this.outputConnectionDataSets);
    }

    /**
     * Add the specified OutputConnectionDataSet in the DiModel.
     * The DiModel becomes the container.
     * The operation fails if the name is already used by another OutputConnectionDataSet.
     * @param element The OutputConnectionDataSet to add.
     * @exception IllegalArgumentException The OutputConnectionDataSet cannot be null.
     * @exception IllegalArgumentException The OutputConnectionDataSet cannot be added twice.
     * @exception IllegalArgumentException The OutputConnectionDataSet cannot be added in self.
     * @exception IllegalArgumentException The OutputConnectionDataSet cannot be added because it is already contained by another DiModel.
     * @see MIRDiModel#addOutputConnectionDataSetUniqueName(MIRConnectionDataSet)
     * @see MIRDiModel#addOutputConnectionDataSetUniqueName(MIRConnectionDataSet,char)
     */
    public final void addOutputConnectionDataSet(MIRConnectionDataSet element)
    {
        if (element == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "DiModel", "OutputConnectionDataSet" }));
        }
        else if (element._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "DiModel", "OutputConnectionDataSet" }));
        }
        else if (element.hasOutputOfDiModel != null)
        {
            // Only hasOutputOfDiModel is tested, so a data set already used as input or variable
            // is accepted here.
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "ConnectionDataSet", "OutputOfDiModel" }));
        }

        if (this.outputConnectionDataSets != null)
        {
            if (this.outputConnectionDataSets.contains(element))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "DiModel", "OutputConnectionDataSet" }));
            }
            else if (!_allowName(this.outputConnectionDataSets, element))
            {
                // Collisions are judged only against the output collection, not against the input
                // one.
                throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage(new Object[] { "DiModel", this.getPath(), "OutputConnectionDataSet", "PhysicalName", element.getPath() }));
            }
        }

        this.getOutputConnectionDataSetCollection().add(element);
        // Sets only the output back-pointer.
        element.hasOutputOfDiModel = this;
    }

    /**
     * Add the specified OutputConnectionDataSet in the DiModel.
     * The DiModel becomes the container.
     * The name is updated to satisfy the unicity constraint, using '/' as prefix.
     * @param element The OutputConnectionDataSet to add.
     * @return true if the name of the added OutputConnectionDataSet has been changed to satisfy the unicity criteria.
     * @exception IllegalArgumentException The OutputConnectionDataSet cannot be null.
     * @exception IllegalArgumentException The OutputConnectionDataSet cannot be added twice.
     * @exception IllegalArgumentException The OutputConnectionDataSet cannot be added in self.
     * @exception IllegalArgumentException The OutputConnectionDataSet cannot be added because it is already contained by another DiModel.
     * @see MIRDiModel#addOutputConnectionDataSetUniqueName(MIRConnectionDataSet,char)
     * @see MIRDiModel#addOutputConnectionDataSet(MIRConnectionDataSet)
     */
    public final boolean addOutputConnectionDataSetUniqueName(MIRConnectionDataSet element)
    {
        return this.addOutputConnectionDataSetUniqueName(element, '/');
    }

    /**
     * Add the specified OutputConnectionDataSet in the DiModel.
     * The DiModel becomes the container.
     * The name is updated to satisfy the unicity constraint, using the specified prefix.
     * @param element The OutputConnectionDataSet to add.
     * @param prefix Specify the prefix to use to modify the name of the added OutputConnectionDataSet
     *               if the name collides with an existing OutputConnectionDataSet.
     * @return true if the name of the added OutputConnectionDataSet has been changed to satisfy the unicity criteria.
     * @exception IllegalArgumentException The OutputConnectionDataSet cannot be null.
     * @exception IllegalArgumentException The OutputConnectionDataSet cannot be added twice.
     * @exception IllegalArgumentException The OutputConnectionDataSet cannot be added in self.
     * @exception IllegalArgumentException The OutputConnectionDataSet cannot be added because it is already contained by another DiModel.
     * @see MIRDiModel#addOutputConnectionDataSet(MIRConnectionDataSet)
     * @see MIRDiModel#addOutputConnectionDataSetUniqueName(MIRConnectionDataSet)
     */
    public final boolean addOutputConnectionDataSetUniqueName(MIRConnectionDataSet element, char prefix)
    {
        if (element == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "DiModel", "OutputConnectionDataSet" }));
        }
        else if (element._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "DiModel", "OutputConnectionDataSet" }));
        }
        else if (element.hasOutputOfDiModel != null)
        {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "ConnectionDataSet", "OutputOfDiModel" }));
        }

        boolean modified = false;
        if (this.outputConnectionDataSets != null)
        {
            if (this.outputConnectionDataSets.contains(element))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "DiModel", "OutputConnectionDataSet" }));
            }
            else if (!_allowName(this.outputConnectionDataSets, element))
            {
                // Renamed before the add, so the data set enters the collection under its final
                // name.
                element._rename(element._setUniqueName(this.outputConnectionDataSets, prefix));
                modified = true;
            }
        }

        this.getOutputConnectionDataSetCollection().add(element);
        element.hasOutputOfDiModel = this;
        return modified;
    }

    /**
     * Get the number of OutputConnectionDataSet.
     * @return The number of OutputConnectionDataSet.
     */
    public final int getOutputConnectionDataSetCount()
    {
        return this.outputConnectionDataSets != null ? this.outputConnectionDataSets.size() : 0;
    }

    /**
     * Does the DiModel contain the specified OutputConnectionDataSet?.
     * @param element Any MIRConnectionDataSet object.
     * @return true if the DiModel contains the specified OutputConnectionDataSet.
     */
    public final boolean containsOutputConnectionDataSet(MIRConnectionDataSet element)
    {
        return element != null && this.outputConnectionDataSets != null ? this.outputConnectionDataSets.contains(element) : false;
    }

    /**
     * Get an OutputConnectionDataSet by name.
     * @param name The name of searched OutputConnectionDataSet.
     * @return The OutputConnectionDataSet or null if it is not found.
     */
    public final MIRConnectionDataSet getOutputConnectionDataSet(String name)
    {
        return this.outputConnectionDataSets != null ? this.outputConnectionDataSets.get(name) : null;
    }

    /**
     * Get an iterator on OutputConnectionDataSet contained by the DiModel.
     * @return The OutputConnectionDataSet iterator.
     */
    public final Iterator<MIRConnectionDataSet> getOutputConnectionDataSetIterator()
    {
        return this.outputConnectionDataSets != null ? this.outputConnectionDataSets.iterator() : MIRObjectCollections.<MIRConnectionDataSet>emptySet().iterator();
    }

    /**
     * Remove an OutputConnectionDataSet. If the specified object is not contained
     * by the DiModel, this method does nothing.
     * @param element The OutputConnectionDataSet to remove.
     * @return true if the OutputConnectionDataSet is removed from the DiModel.
     */
    public final boolean removeOutputConnectionDataSet(MIRConnectionDataSet element)
    {
        if (element != null && this.outputConnectionDataSets != null && this.outputConnectionDataSets.remove(element))
        {
            // Clears only the output back-pointer.
            element.hasOutputOfDiModel = null;
            if (this.outputConnectionDataSets.isEmpty())
            {
                this.outputConnectionDataSets = null;
            }
            return true;
        }
        return false;
    }

    /**
     * Remove all OutputConnectionDataSet.
     */
    public final void removeOutputConnectionDataSets()
    {
        if (this.outputConnectionDataSets != null)
        {
            Iterator<MIRConnectionDataSet> iter = this.outputConnectionDataSets.iterator();
            while (iter.hasNext())
            {
                // Input and variable links of these data sets are left in place.
                iter.next().hasOutputOfDiModel = null;
            }
            this.outputConnectionDataSets = null;
        }
    }

/* ********************************* */
/* ParameterContext                  */
/* ********************************* */

    protected transient MIRObjectCollection<MIRParameterContext> parameterContexts = null;

    protected MIRObjectCollection<MIRParameterContext> getParameterContextCollection()
    {
        // Type.OBJECT: ParameterContexts get no name check and no UniqueName form of add.
        this.parameterContexts = MIRObjectCollections.get(this.parameterContexts, MIRSdkCollection.Type.OBJECT);
        return this.parameterContexts;
    }

    /**
     * Get all ParameterContext.
     * @return The sorted set of ParameterContext.
     */
    public SortedSet<MIRParameterContext> getParameterContexts()
    {
        return MIRObjectCollections.sortedSet(this.parameterContexts);
    }

    /**
     * Add the specified ParameterContext in the DiModel.
     * The DiModel becomes the container.
     * @param element The ParameterContext to add.
     * @exception IllegalArgumentException The ParameterContext cannot be null.
     * @exception IllegalArgumentException The ParameterContext cannot be added twice.
     * @exception IllegalArgumentException The ParameterContext cannot be added in self.
     * @exception IllegalArgumentException The ParameterContext cannot be added because it is already contained by another DiModel.
     */
    public final void addParameterContext(MIRParameterContext element)
    {
        if (element == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "DiModel", "ParameterContext" }));
        }
        else if (element._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "DiModel", "ParameterContext" }));
        }
        else if (element.hasDiModel != null)
        {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "ParameterContext", "DiModel" }));
        }

        // Only the same object already held is refused. Names may repeat.
        if (this.parameterContexts != null && this.parameterContexts.contains(element))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "DiModel", "ParameterContext" }));
        }

        this.getParameterContextCollection().add(element);
        // The back-pointer is set after the add, once all checks have passed.
        element.hasDiModel = this;
    }

    /**
     * Get the number of ParameterContext.
     * @return The number of ParameterContext.
     */
    public final int getParameterContextCount()
    {
        return this.parameterContexts != null ? this.parameterContexts.size() : 0;
    }

    /**
     * Does the DiModel contain the specified ParameterContext?.
     * @param element Any MIRParameterContext object.
     * @return true if the DiModel contains the specified ParameterContext.
     */
    public final boolean containsParameterContext(MIRParameterContext element)
    {
        return element != null && this.parameterContexts != null ? this.parameterContexts.contains(element) : false;
    }

    /**
     * Get a ParameterContext by key.
     * @param name The key of searched ParameterContext.
     * @return The ParameterContext or null if it is not found.
     */
    public final MIRParameterContext getParameterContext(String name)
    {
        // The form of the key is decided by the OBJECT collection.
        return this.parameterContexts != null ? this.parameterContexts.get(name) : null;
    }

    /**
     * Get an iterator on ParameterContext contained by the DiModel.
     * @return The ParameterContext iterator.
     */
    public final Iterator<MIRParameterContext> getParameterContextIterator()
    {
        return this.parameterContexts != null ? this.parameterContexts.iterator() : MIRObjectCollections.<MIRParameterContext>emptySet().iterator();
    }

    /**
     * Remove an ParameterContext. If the specified object is not contained
     * by the DiModel, this method does nothing.
     * @param element The ParameterContext to remove.
     * @return true if the ParameterContext is removed from the DiModel.
     */
    public final boolean removeParameterContext(MIRParameterContext element)
    {
        if (element != null && this.parameterContexts != null && this.parameterContexts.remove(element))
        {
            element.hasDiModel = null;
            // Keeps the rule that an existing collection is never empty.
            if (this.parameterContexts.isEmpty())
            {
                this.parameterContexts = null;
            }
            return true;
        }
        return false;
    }

    /**
     * Remove all ParameterContext.
     */
    public final void removeParameterContexts()
    {
        if (this.parameterContexts != null)
        {
            Iterator<MIRParameterContext> iter = this.parameterContexts.iterator();
            while (iter.hasNext())
            {
                iter.next().hasDiModel = null;
            }
            this.parameterContexts = null;
        }
    }

/* ********************************** */
/* ParameterDefinition                */
/* ********************************** */

    protected transient MIRObjectCollection<MIRParameterDefinition> parameterDefinitions = null;

    protected MIRObjectCollection<MIRParameterDefinition> getParameterDefinitionCollection()
    {
        // Name-keyed, like ActivityStep. A second ParameterDefinition with the same name is
        // refused or renamed, depending on the add method used.
        this.parameterDefinitions = MIRObjectCollections.get(this.parameterDefinitions, MIRSdkCollection.Type.NAME);
        return this.parameterDefinitions;
    }

    /**
     * Get all ParameterDefinition. The list is ordered by name.
     * @return The sorted set of ParameterDefinition.
     */
    public SortedSet<MIRParameterDefinition> getParameterDefinitions()
    {
        return MIRObjectCollections.sortedSet(this.parameterDefinitions);
    }

    /**
     * Add the specified ParameterDefinition in the DiModel.
     * The DiModel becomes the container.
     * The operation fails if the name is already used by another ParameterDefinition.
     * @param element The ParameterDefinition to add.
     * @exception IllegalArgumentException The ParameterDefinition cannot be null.
     * @exception IllegalArgumentException The ParameterDefinition cannot be added twice.
     * @exception IllegalArgumentException The ParameterDefinition cannot be added in self.
     * @exception IllegalArgumentException The ParameterDefinition cannot be added because it is already contained by another DiModel.
     * @see MIRDiModel#addParameterDefinitionUniqueName(MIRParameterDefinition)
     * @see MIRDiModel#addParameterDefinitionUniqueName(MIRParameterDefinition,char)
     */
    public final void addParameterDefinition(MIRParameterDefinition element)
    {
        if (element == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "DiModel", "ParameterDefinition" }));
        }
        else if (element._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "DiModel", "ParameterDefinition" }));
        }
        else if (element.hasDiModel != null)
        {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "ParameterDefinition", "DiModel" }));
        }

        if (this.parameterDefinitions != null)
        {
            if (this.parameterDefinitions.contains(element))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "DiModel", "ParameterDefinition" }));
            }
            else if (!_allowName(this.parameterDefinitions, element))
            {
                // Refuses rather than renames. addParameterDefinitionUniqueName renames instead.
                throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage(new Object[] { "DiModel", this.getPath(), "ParameterDefinition", "Name", element.getPath() }));
            }
        }

        this.getParameterDefinitionCollection().add(element);
        element.hasDiModel = this;
    }

    /**
     * Add the specified ParameterDefinition in the DiModel.
     * The DiModel becomes the container.
     * The name is updated to satisfy the unicity constraint, using '/' as prefix.
     * @param element The ParameterDefinition to add.
     * @return true if the name of the added ParameterDefinition has been changed to satisfy the unicity criteria.
     * @exception IllegalArgumentException The ParameterDefinition cannot be null.
     * @exception IllegalArgumentException The ParameterDefinition cannot be added twice.
     * @exception IllegalArgumentException The ParameterDefinition cannot be added in self.
     * @exception IllegalArgumentException The ParameterDefinition cannot be added because it is already contained by another DiModel.
     * @see MIRDiModel#addParameterDefinitionUniqueName(MIRParameterDefinition,char)
     * @see MIRDiModel#addParameterDefinition(MIRParameterDefinition)
     */
    public final boolean addParameterDefinitionUniqueName(MIRParameterDefinition element)
    {
        return this.addParameterDefinitionUniqueName(element, '/');
    }

    /**
     * Add the specified ParameterDefinition in the DiModel.
     * The DiModel becomes the container.
     * The name is updated to satisfy the unicity constraint, using the specified prefix.
     * @param element The ParameterDefinition to add.
     * @param prefix Specify the prefix to use to modify the name of the added ParameterDefinition
     *               if the name collides with an existing ParameterDefinition.
     * @return true if the name of the added ParameterDefinition has been changed to satisfy the unicity criteria.
     * @exception IllegalArgumentException The ParameterDefinition cannot be null.
     * @exception IllegalArgumentException The ParameterDefinition cannot be added twice.
     * @exception IllegalArgumentException The ParameterDefinition cannot be added in self.
     * @exception IllegalArgumentException The ParameterDefinition cannot be added because it is already contained by another DiModel.
     * @see MIRDiModel#addParameterDefinition(MIRParameterDefinition)
     * @see MIRDiModel#addParameterDefinitionUniqueName(MIRParameterDefinition)
     */
    public final boolean addParameterDefinitionUniqueName(MIRParameterDefinition element, char prefix)
    {
        if (element == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "DiModel", "ParameterDefinition" }));
        }
        else if (element._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "DiModel", "ParameterDefinition" }));
        }
        else if (element.hasDiModel != null)
        {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "ParameterDefinition", "DiModel" }));
        }

        boolean modified = false;
        // The first ParameterDefinition is never renamed.
        if (this.parameterDefinitions != null)
        {
            if (this.parameterDefinitions.contains(element))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "DiModel", "ParameterDefinition" }));
            }
            else if (!_allowName(this.parameterDefinitions, element))
            {
                // Renamed before the add, so the collection never holds it under the colliding
                // name.
                element._rename(element._setUniqueName(this.parameterDefinitions, prefix));
                modified = true;
            }
        }

        this.getParameterDefinitionCollection().add(element);
        element.hasDiModel = this;
        return modified;
    }

    /**
     * Get the number of ParameterDefinition.
     * @return The number of ParameterDefinition.
     */
    public final int getParameterDefinitionCount()
    {
        return this.parameterDefinitions != null ? this.parameterDefinitions.size() : 0;
    }

    /**
     * Does the DiModel contain the specified ParameterDefinition?.
     * @param element Any MIRParameterDefinition object.
     * @return true if the DiModel contains the specified ParameterDefinition.
     */
    public final boolean containsParameterDefinition(MIRParameterDefinition element)
    {
        return element != null && this.parameterDefinitions != null ? this.parameterDefinitions.contains(element) : false;
    }

    /**
     * Get an ParameterDefinition by name.
     * @param name The name of searched ParameterDefinition.
     * @return The ParameterDefinition or null if it is not found.
     */
    public final MIRParameterDefinition getParameterDefinition(String name)
    {
        return this.parameterDefinitions != null ? this.parameterDefinitions.get(name) : null;
    }

    /**
     * Get an iterator on ParameterDefinition contained by the DiModel.
     * @return The ParameterDefinition iterator.
     */
    public final Iterator<MIRParameterDefinition> getParameterDefinitionIterator()
    {
        return this.parameterDefinitions != null ? this.parameterDefinitions.iterator() : MIRObjectCollections.<MIRParameterDefinition>emptySet().iterator();
    }

    /**
     * Remove an ParameterDefinition. If the specified object is not contained
     * by the DiModel, this method does nothing.
     * @param element The ParameterDefinition to remove.
     * @return true if the ParameterDefinition is removed from the DiModel.
     */
    public final boolean removeParameterDefinition(MIRParameterDefinition element)
    {
        if (element != null && this.parameterDefinitions != null && this.parameterDefinitions.remove(element))
        {
            element.hasDiModel = null;
            // Keeps the rule that an existing collection is never empty.
            if (this.parameterDefinitions.isEmpty())
            {
                this.parameterDefinitions = null;
            }
            return true;
        }
        return false;
    }

    /**
     * Remove all ParameterDefinition.
     */
    public final void removeParameterDefinitions()
    {
        if (this.parameterDefinitions != null)
        {
            Iterator<MIRParameterDefinition> iter = this.parameterDefinitions.iterator();
            while (iter.hasNext())
            {
                iter.next().hasDiModel = null;
            }
            this.parameterDefinitions = null;
        }
    }

/* ****************** */
/* Transformation     */
/* ****************** */

    protected transient MIRObjectCollection<MIRTransformation> transformations = null;

    protected MIRObjectCollection<MIRTransformation> getTransformationCollection()
    {
        // Name-keyed. getSqlQuery reads this collection directly.
        this.transformations = MIRObjectCollections.get(this.transformations, MIRSdkCollection.Type.NAME);
        return this.transformations;
    }

    /**
     * Get all Transformation. The list is ordered by name.
     * @return The sorted set of Transformation.
     */
    public SortedSet<MIRTransformation> getTransformations()
    {
        return MIRObjectCollections.sortedSet(this.transformations);
    }

    /**
     * Add the specified Transformation in the DiModel.
     * The DiModel becomes the container.
     * The operation fails if the name is already used by another Transformation.
     * @param element The Transformation to add.
     * @exception IllegalArgumentException The Transformation cannot be null.
     * @exception IllegalArgumentException The Transformation cannot be added twice.
     * @exception IllegalArgumentException The Transformation cannot be added in self.
     * @exception IllegalArgumentException The Transformation cannot be added because it is already contained by another DiModel.
     * @see MIRDiModel#addTransformationUniqueName(MIRTransformation)
     * @see MIRDiModel#addTransformationUniqueName(MIRTransformation,char)
     */
    public final void addTransformation(MIRTransformation element)
    {
        if (element == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "DiModel", "Transformation" }));
        }
        else if (element._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "DiModel", "Transformation" }));
        }
        else if (element.hasDiModel != null)
        {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "Transformation", "DiModel" }));
        }

        if (this.transformations != null)
        {
            if (this.transformations.contains(element))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "DiModel", "Transformation" }));
            }
            else if (!_allowName(this.transformations, element))
            {
                // Refuses rather than renames. addTransformationUniqueName renames instead.
                throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage(new Object[] { "DiModel", this.getPath(), "Transformation", "Name", element.getPath() }));
            }
        }

        this.getTransformationCollection().add(element);
        element.hasDiModel = this;
    }

    /**
     * Add the specified Transformation in the DiModel.
     * The DiModel becomes the container.
     * The name is updated to satisfy the unicity constraint, using '/' as prefix.
     * @param element The Transformation to add.
     * @return true if the name of the added Transformation has been changed to satisfy the unicity criteria.
     * @exception IllegalArgumentException The Transformation cannot be null.
     * @exception IllegalArgumentException The Transformation cannot be added twice.
     * @exception IllegalArgumentException The Transformation cannot be added in self.
     * @exception IllegalArgumentException The Transformation cannot be added because it is already contained by another DiModel.
     * @see MIRDiModel#addTransformationUniqueName(MIRTransformation,char)
     * @see MIRDiModel#addTransformation(MIRTransformation)
     */
    public final boolean addTransformationUniqueName(MIRTransformation element)
    {
        return this.addTransformationUniqueName(element, '/');
    }

    /**
     * Add the specified Transformation in the DiModel.
     * The DiModel becomes the container.
     * The name is updated to satisfy the unicity constraint, using the specified prefix.
     * @param element The Transformation to add.
     * @param prefix Specify the prefix to use to modify the name of the added Transformation
     *               if the name collides with an existing Transformation.
     * @return true if the name of the added Transformation has been changed to satisfy the unicity criteria.
     * @exception IllegalArgumentException The Transformation cannot be null.
     * @exception IllegalArgumentException The Transformation cannot be added twice.
     * @exception IllegalArgumentException The Transformation cannot be added in self.
     * @exception IllegalArgumentException The Transformation cannot be added because it is already contained by another DiModel.
     * @see MIRDiModel#addTransformation(MIRTransformation)
     * @see MIRDiModel#addTransformationUniqueName(MIRTransformation)
     */
    public final boolean addTransformationUniqueName(MIRTransformation element, char prefix)
    {
        if (element == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "DiModel", "Transformation" }));
        }
        else if (element._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "DiModel", "Transformation" }));
        }
        else if (element.hasDiModel != null)
        {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "Transformation", "DiModel" }));
        }

        boolean modified = false;
        // The first Transformation is never renamed.
        if (this.transformations != null)
        {
            if (this.transformations.contains(element))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "DiModel", "Transformation" }));
            }
            else if (!_allowName(this.transformations, element))
            {
                // Renamed before the add, so it enters the collection under its final name.
                element._rename(element._setUniqueName(this.transformations, prefix));
                modified = true;
            }
        }

        this.getTransformationCollection().add(element);
        // A model holding one Transformation that is a MIRSqlQuery is what getSqlQuery reports.
        // Adding a second makes it report null.
        element.hasDiModel = this;
        return modified;
    }

    /**
     * Get the number of Transformation.
     * @return The number of Transformation.
     */
    public final int getTransformationCount()
    {
        return this.transformations != null ? this.transformations.size() : 0;
    }

    /**
     * Does the DiModel contain the specified Transformation?.
     * @param element Any MIRTransformation object.
     * @return true if the DiModel contains the specified Transformation.
     */
    public final boolean containsTransformation(MIRTransformation element)
    {
        return element != null && this.transformations != null ? this.transformations.contains(element) : false;
    }

    /**
     * Get an Transformation by name.
     * @param name The name of searched Transformation.
     * @return The Transformation or null if it is not found.
     */
    public final MIRTransformation getTransformation(String name)
    {
        return this.transformations != null ? this.transformations.get(name) : null;
    }

    /**
     * Get an iterator on Transformation contained by the DiModel.
     * @return The Transformation iterator.
     */
    public final Iterator<MIRTransformation> getTransformationIterator()
    {
        return this.transformations != null ? this.transformations.iterator() : MIRObjectCollections.<MIRTransformation>emptySet().iterator();
    }

    /**
     * Remove an Transformation. If the specified object is not contained
     * by the DiModel, this method does nothing.
     * @param element The Transformation to remove.
     * @return true if the Transformation is removed from the DiModel.
     */
    public final boolean removeTransformation(MIRTransformation element)
    {
        if (element != null && this.transformations != null && this.transformations.remove(element))
        {
            element.hasDiModel = null;
            // Emptying the collection also makes getSqlQuery return null.
            if (this.transformations.isEmpty())
            {
                this.transformations = null;
            }
            return true;
        }
        return false;
    }

    /**
     * Remove all Transformation.
     */
    public final void removeTransformations()
    {
        if (this.transformations != null)
        {
            Iterator<MIRTransformation> iter = this.transformations.iterator();
            while (iter.hasNext())
            {
                iter.next().hasDiModel = null;
            }
            // After this call getSqlQuery returns null.
            this.transformations = null;
        }
    }

/* ************************ */
/* UsedParameter            */
/* ************************ */

    protected transient MIRObjectCollection<MIRUsedParameter> usedParameters = null;

    protected MIRObjectCollection<MIRUsedParameter> getUsedParameterCollection()
    {
        // Type.OBJECT: UsedParameters get no name check and no UniqueName form of add.
        this.usedParameters = MIRObjectCollections.get(this.usedParameters, MIRSdkCollection.Type.OBJECT);
        return this.usedParameters;
    }

    /**
     * Get all UsedParameter.
     * @return The sorted set of UsedParameter.
     */
    public SortedSet<MIRUsedParameter> getUsedParameters()
    {
        return MIRObjectCollections.sortedSet(this.usedParameters);
    }

    /**
     * Add the specified UsedParameter in the DiModel.
     * The DiModel becomes the container.
     * @param element The UsedParameter to add.
     * @exception IllegalArgumentException The UsedParameter cannot be null.
     * @exception IllegalArgumentException The UsedParameter cannot be added twice.
     * @exception IllegalArgumentException The UsedParameter cannot be added in self.
     * @exception IllegalArgumentException The UsedParameter cannot be added because it is already contained by another DiModel.
     */
    public final void addUsedParameter(MIRUsedParameter element)
    {
        if (element == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "DiModel", "UsedParameter" }));
        }
        else if (element._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "DiModel", "UsedParameter" }));
        }
        else if (element.hasDiModel != null)
        {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "UsedParameter", "DiModel" }));
        }

        // Only the same object already held is refused. Names may repeat.
        if (this.usedParameters != null && this.usedParameters.contains(element))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "DiModel", "UsedParameter" }));
        }

        this.getUsedParameterCollection().add(element);
        element.hasDiModel = this;
    }

    /**
     * Get the number of UsedParameter.
     * @return The number of UsedParameter.
     */
    public final int getUsedParameterCount()
    {
        return this.usedParameters != null ? this.usedParameters.size() : 0;
    }

    /**
     * Does the DiModel contain the specified UsedParameter?.
     * @param element Any MIRUsedParameter object.
     * @return true if the DiModel contains the specified UsedParameter.
     */
    public final boolean containsUsedParameter(MIRUsedParameter element)
    {
        return element != null && this.usedParameters != null ? this.usedParameters.contains(element) : false;
    }

    /**
     * Get a UsedParameter by key.
     * @param name The key of searched UsedParameter.
     * @return The UsedParameter or null if it is not found.
     */
    public final MIRUsedParameter getUsedParameter(String name)
    {
        // The form of the key is decided by the OBJECT collection.
        return this.usedParameters != null ? this.usedParameters.get(name) : null;
    }

    /**
     * Get an iterator on UsedParameter contained by the DiModel.
     * @return The UsedParameter iterator.
     */
    public final Iterator<MIRUsedParameter> getUsedParameterIterator()
    {
        return this.usedParameters != null ? this.usedParameters.iterator() : MIRObjectCollections.<MIRUsedParameter>emptySet().iterator();
    }

    /**
     * Remove an UsedParameter. If the specified object is not contained
     * by the DiModel, this method does nothing.
     * @param element The UsedParameter to remove.
     * @return true if the UsedParameter is removed from the DiModel.
     */
    public final boolean removeUsedParameter(MIRUsedParameter element)
    {
        if (element != null && this.usedParameters != null && this.usedParameters.remove(element))
        {
            element.hasDiModel = null;
            // Keeps the rule that an existing collection is never empty.
            if (this.usedParameters.isEmpty())
            {
                this.usedParameters = null;
            }
            return true;
        }
        return false;
    }

    /**
     * Remove all UsedParameter.
     */
    public final void removeUsedParameters()
    {
        if (this.usedParameters != null)
        {
            Iterator<MIRUsedParameter> iter = this.usedParameters.iterator();
            while (iter.hasNext())
            {
                // Back-pointers are cleared first, then the collection is dropped whole.
                iter.next().hasDiModel = null;
            }
            this.usedParameters = null;
        }
    }

/* ******************************** */
/* VariableConnectionDataSet        */
/* ******************************** */

    protected transient MIRConnectionDataSet hasVariableConnectionDataSet = null;

    /**
     * Connect a ConnectionDataSet to the DiModel using a VariableConnectionDataSet association.
     * If a VariableConnectionDataSet association has already been set, this operation fails.
     * @param element The ConnectionDataSet that is connected by the VariableConnectionDataSet association to the DiModel.
     * @exception IllegalArgumentException The ConnectionDataSet cannot be null.
     * @exception IllegalArgumentException The ConnectionDataSet cannot be added in self.
     * @exception IllegalArgumentException The ConnectionDataSet cannot be connected twice.
     * @exception IllegalArgumentException The DiModel is already connected by the VariableConnectionDataSet association.
     * @exception IllegalArgumentException The ConnectionDataSet cannot be connected because it is already
     *                                     connected to another DiModel through the VariableConnectionDataSet association.
     */
    public final void addVariableConnectionDataSet(MIRConnectionDataSet element)
    {
        if (element == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "DiModel", "VariableConnectionDataSet" }));
        }
        else if (element._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "DiModel", "VariableConnectionDataSet" }));
        }
        else if (this.hasVariableConnectionDataSet != null)
        {
            // Adding the data set that is already set gives CANNOT_ADD_TWICE, and any other data
            // set gives ALREADY_LINKED. In both cases the existing link is kept. To replace it,
            // call removeVariableConnectionDataSet first.
            if (this.hasVariableConnectionDataSet._equals(element))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "DiModel", "VariableConnectionDataSet" }));
            }
            else
            {
                throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "DiModel", "VariableConnectionDataSet" }));
            }
        }

        // The other side is tested only after this side is known to be free, so when both sides
        // are taken the error reports the DiModel side.
        if (element.hasVariableOfDiModel != null)
        {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "ConnectionDataSet", "VariableOfDiModel" }));
        }

        // Both ends are set together and only after every check has passed, so a thrown exception
        // leaves neither side changed.
        this.hasVariableConnectionDataSet = element;
        element.hasVariableOfDiModel = this;
    }

    /**
     * Get the ConnectionDataSet that is connected to the DiModel by
     * the VariableConnectionDataSet association.
     * @return The ConnectionDataSet or null if the DiModel is not connected through the VariableConnectionDataSet association.
     */
    public final MIRConnectionDataSet getVariableConnectionDataSet()
    {
        // Null when no data set is linked. At most one is ever held, since
        // addVariableConnectionDataSet refuses a second.
        return this.hasVariableConnectionDataSet;
    }

    /**
     * Disconnect the element that is connected to the DiModel through the VariableConnectionDataSet association.
     * If the DiModel is not connected through the VariableConnectionDataSet association, then this operation has no effect.
     * @return true if the ConnectionDataSet has been disconnected.
     */
    public final boolean removeVariableConnectionDataSet()
    {
        if (this.hasVariableConnectionDataSet != null)
        {
            // The data set's back-pointer is cleared through the field before the field is
            // dropped. In the reverse order the data set could no longer be reached and would keep
            // pointing at this DiModel.
            this.hasVariableConnectionDataSet.hasVariableOfDiModel = null;
            this.hasVariableConnectionDataSet = null;
            return true;
        }
        return false;
    }

/* ************** */
/* Meta-class     */
/* ************** */

    private static MIRMetaClass metaClass = staticGetMetaClass();

    /**
     * Static meta-class constructor.
     * @return The static meta-class.
     */
    public static MIRMetaClass staticGetMetaClass()
    {
        // The static field initializer calls this method when the class loads. The null test
        // therefore builds the meta-class once, and every later call returns the cached instance.
        // The parent meta-class is fetched first so that the DiModel meta-class is built on top of
        // it.
        if (metaClass == null)
        {
            MIRMetaClass extend = MIRMappingModel.staticGetMetaClass();
            // The id 258 passed here is the same value getElementType returns. Both identify
            // DiModel, and nothing links the two except this repeated literal, so they must be
            // changed together.
            metaClass = new MIRMetaClass(extend, MIRElementType.DI_MODEL, "DiModel", false);

            // The MIRMetaLink objects are not kept in a variable; each one receives metaClass in
            // its constructor, which is the only tie shown here between a link and this
            // meta-class. There is one link per association section of this class, under the same
            // names.
            new MIRMetaLink(metaClass, (short) 857, "ActivityStep", false, (byte) 3, (short) 297, (short) 858);
            new MIRMetaLink(metaClass, (short) 541, "ClassifierMap", false, (byte) 3, (short) 76, (short) 542);
            new MIRMetaLink(metaClass, (short) 757, "InputConnectionDataSet", false, (byte) 3, (short) 254, (short) 758);
            new MIRMetaLink(metaClass, (short) 759, "OutputConnectionDataSet", false, (byte) 3, (short) 254, (short) 760);
            new MIRMetaLink(metaClass, (short) 926, "ParameterContext", false, (byte) 3, (short) 303, (short) 925);
            new MIRMetaLink(metaClass, (short) 919, "ParameterDefinition", false, (byte) 3, (short) 304, (short) 921);
            new MIRMetaLink(metaClass, (short) 279, "Transformation", false, (byte) 3, (short) 79, (short) 325);
            new MIRMetaLink(metaClass, (short) 869, "UsedParameter", false, (byte) 3, (short) 268, (short) 882);
            // This is the only link created with true, and VariableConnectionDataSet is the only
            // association held in a single field rather than in a collection. The other eight
            // links pass false.
            new MIRMetaLink(metaClass, (short) 761, "VariableConnectionDataSet", true, (byte) 3, (short) 254, (short) 762);
        }
        return metaClass;
    }

    /**
     * Get the meta-class.
     * @return The MIR meta-class.
     */
    public MIRMetaClass getMetaClass()
    {
        // Every instance reports the one shared static meta-class, so the meta-classes of two
        // DiModels are the same object.
        return staticGetMetaClass();
    }

/* ******* */
/* Helpers */
/* ******* */

    /**
     * Get the SQL query of the DiModel.
     * @return The only Transformation if it is a MIRSqlQuery, otherwise null.
     */
    public MIRSqlQuery getSqlQuery()
    {
        // Only a model with exactly one Transformation is treated as having a SQL query. With
        // zero, or with two or more even when one of them is a MIRSqlQuery, the result is null.
        if (this.transformations != null && this.transformations.size() == 1)
        {
            // With size 1, first() is the sole Transformation whatever its name, so the ordering
            // of the collection does not matter here.
            MIRTransformation trans = this.transformations.first();
            if (trans instanceof MIRSqlQuery)
            {
                return (MIRSqlQuery)trans;
            }
        }
        return null;
    }

}
