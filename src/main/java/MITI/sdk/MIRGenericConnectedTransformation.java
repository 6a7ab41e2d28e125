package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/** 
 * MIRGenericConnectedTransformation represents GenericConnectedTransformation metamodel concept
 */
public class MIRGenericConnectedTransformation
    extends MIRConnectedTransformation
{
    

    /** 
     * Instantiate new MIRGenericConnectedTransformation object
     */
    public MIRGenericConnectedTransformation()
    {
    }

    /** 
     * Instantiate new MIRGenericConnectedTransformation object from another GenericConnectedTransformation object
     * @param genericConnectedTransformation GenericConnectedTransformation object
     */
    public MIRGenericConnectedTransformation(MIRGenericConnectedTransformation genericConnectedTransformation)
    {
        setFrom(genericConnectedTransformation);
    }

    /** 
     * Create new same type object and copy all attributes
     * @return Cloned object
     */
    @Override
    public Object clone()
    {
        return new MIRGenericConnectedTransformation(this);
    }

    /** 
     * Get object type
     * @return Type of object
     */
    @Override
    public short getElementType()
    {
        // This must match the type id passed to MIRMetaClass in staticGetMetaClass.
        return MIRElementType.GENERIC_CONNECTED_TRANSFORMATION;
    }

    /**
     * InputTransformationDataSet
     * <p> owner is {@link MIRGenericConnectedTransformation}
     */
    protected transient MIRObjectCollection<MIRTransformationDataSet> inputTransformationDataSets = null;

    /**
     * InputTransformationDataSet
     * @return collection of InputTransformationDataSet objects
     */
    protected MIRObjectCollection<MIRTransformationDataSet> getInputTransformationDataSetCollection()
    {
        // Creates the collection keyed by physical name on demand. Only the add methods call this,
        // so an unused transformation keeps a null field and reads never allocate.
        inputTransformationDataSets = MIRObjectCollections.get(inputTransformationDataSets, MIRSdkCollection.Type.PHYSICAL_NAME);
        return inputTransformationDataSets;
    }

    /**
     * Get associated InputTransformationDataSet objects
     * @return SortedSet of InputTransformationDataSet objects
     */
    @Override
    public SortedSet<MIRTransformationDataSet> getInputTransformationDataSets()
    {
        return MIRObjectCollections.sortedSet(inputTransformationDataSets);
    }

    /**
     * Linking of object with associated InputTransformationDataSet object
     * <p>Input association
     * @param inputTransformationDataSet MIRTransformationDataSet
     * @throws java.lang.IllegalArgumentException if input argument is null
     * @throws java.lang.IllegalArgumentException if object is already linked with object
     * @throws java.lang.IllegalArgumentException if same name object is already added into set of objects
     * @throws java.lang.IllegalArgumentException if inputTransformationDataSet ==this (cannot add self)
     */
    public final void addInputTransformationDataSet(MIRTransformationDataSet inputTransformationDataSet)
    {
        // Checks run in order: null, self, already an input of some transformation, then duplicate
        // and name collision within this set. A data set already linked here fails the
        // back-reference test before it reaches the duplicate test.
        if (inputTransformationDataSet == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] {"GenericConnectedTransformation","InputTransformationDataSet"}));
        }
        else if (inputTransformationDataSet._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] {"GenericConnectedTransformation","InputTransformationDataSet"}));
        }
        else if (inputTransformationDataSet.hasInputOfGenericConnectedTransformation != null)
        {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] {"TransformationDataSet","InputOfGenericConnectedTransformation"}));
        }
        // With no collection yet there is nothing to collide with, so both set checks are skipped.
        if (inputTransformationDataSets != null)
        {
            if (inputTransformationDataSets.contains(inputTransformationDataSet))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] {"GenericConnectedTransformation","InputTransformationDataSet"}));
            }
            else if (!_allowName(inputTransformationDataSets, inputTransformationDataSet))
            {
                throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage(new Object[] {"GenericConnectedTransformation",getPath(),"InputTransformationDataSet","PhysicalName",inputTransformationDataSet.getPath()}));
            }
        }
        // The data set is added to the set and given its back reference in the same call, so the
        // set and the data set's field agree.
        getInputTransformationDataSetCollection().add(inputTransformationDataSet);
        inputTransformationDataSet.hasInputOfGenericConnectedTransformation = this;
    }

    /**
     * Linking of object with associated InputTransformationDataSet object
     * <p>Input association
     * @param inputTransformationDataSet MIRTransformationDataSet
     * @return true if input inputTransformationDataSet name was changed to some unique name to set of objects
     * @throws java.lang.IllegalArgumentException if input argument is null
     * @throws java.lang.IllegalArgumentException if object is already linked with object
     * @throws java.lang.IllegalArgumentException if inputTransformationDataSet already exists
     * @throws java.lang.IllegalArgumentException if inputTransformationDataSet ==this (cannot add self)
     */
    public final boolean addInputTransformationDataSetUniqueName(MIRTransformationDataSet inputTransformationDataSet)
    {
        // '/' is the default separator passed on for building a unique name.
        return addInputTransformationDataSetUniqueName(inputTransformationDataSet, '/');
    }

    /**
     * Linking of object with associated InputTransformationDataSet object
     * <p>Input association
     * @param inputTransformationDataSet MIRTransformationDataSet
     * @param renameSeparator parent name separator character
     * @return true if input inputTransformationDataSet name was changed to some unique name to set of objects
     * @throws java.lang.IllegalArgumentException if input argument is null
     * @throws java.lang.IllegalArgumentException if object is already linked with object
     * @throws java.lang.IllegalArgumentException if inputTransformationDataSet ==this (cannot add self)
     */
    public final boolean addInputTransformationDataSetUniqueName(MIRTransformationDataSet inputTransformationDataSet, char renameSeparator)
    {
        // Same checks as addInputTransformationDataSet, except that a name clash renames the
        // incoming data set instead of throwing.
        if (inputTransformationDataSet == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] {"GenericConnectedTransformation","InputTransformationDataSet"}));
        }
        else if (inputTransformationDataSet._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] {"GenericConnectedTransformation","InputTransformationDataSet"}));
        }
        else if (inputTransformationDataSet.hasInputOfGenericConnectedTransformation != null)
        {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] {"TransformationDataSet","InputOfGenericConnectedTransformation"}));
        }
        boolean rename = false;
        if (inputTransformationDataSets != null)
        {
            if (inputTransformationDataSets.contains(inputTransformationDataSet))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] {"GenericConnectedTransformation","InputTransformationDataSet"}));
            }
            else if (!_allowName(inputTransformationDataSets, inputTransformationDataSet))
            {
                // The rename happens before the add, so the data set enters the set under its new
                // name.
                inputTransformationDataSet._rename(inputTransformationDataSet._setUniqueName(inputTransformationDataSets, renameSeparator));
                rename = true;
            }
        }
        getInputTransformationDataSetCollection().add(inputTransformationDataSet);
        inputTransformationDataSet.hasInputOfGenericConnectedTransformation = this;
        // True only when the name had to be changed. It is false for the first entry or for a name
        // that was already free.
        return rename;
    }

    /**
     * Get number of associated InputTransformationDataSet objects
     * @return 0 or higher number of number of associated InputTransformationDataSet objects
     */
    @Override
    public final int getInputTransformationDataSetCount()
    {
        // A null collection means no inputs, so the count is 0.
        if (inputTransformationDataSets != null)
        {
            return inputTransformationDataSets.size();
        }
        return 0;
    }

    /**
     * Get true if associated specified InputTransformationDataSet object exists
     * @return true if associated specified InputTransformationDataSet object exists
     */
    @Override
    public final boolean containsInputTransformationDataSet(MIRTransformationDataSet inputTransformationDataSet)
    {
        // A null argument, or a transformation with no inputs, returns false without touching the
        // collection.
        if ((inputTransformationDataSet != null)&&(inputTransformationDataSets != null))
        {
            return inputTransformationDataSets.contains(inputTransformationDataSet);
        }
        return false;
    }

    /**
     * Get associated InputTransformationDataSet object by physical name
     * @param physicalName physicalName of required object
     * @return TransformationDataSet object or null
     */
    @Override
    public final MIRTransformationDataSet getInputTransformationDataSet(String physicalName)
    {
        if (inputTransformationDataSets != null)
        {
            // Lookup uses the physical name, the key the collection was created with.
            return inputTransformationDataSets.get(physicalName);
        }
        return null;
    }

    /**
     * Get collection iterator for associated InputTransformationDataSet objects
     * @return iterator
     */
    @Override
    public final Iterator<MIRTransformationDataSet> getInputTransformationDataSetIterator()
    {
        if (inputTransformationDataSets != null)
        {
            return inputTransformationDataSets.iterator();
        }
        // Callers always get an iterator, which is empty when there are no inputs.
        return MIRObjectCollections.emptySet().iterator();
    }

    /**
     * Remove object link and collection containment
     * @param inputTransformationDataSet MIRTransformationDataSet
     * @return true if inputTransformationDataSet was removed
     */
    public final boolean removeInputTransformationDataSet(MIRTransformationDataSet inputTransformationDataSet)
    {
        if ((inputTransformationDataSet != null)&&(inputTransformationDataSets != null))
        {
            // The back reference is cleared only when the data set was actually in this set, so
            // removing an unrelated data set leaves its own link intact.
            if (inputTransformationDataSets.remove(inputTransformationDataSet))
            {
                inputTransformationDataSet.hasInputOfGenericConnectedTransformation = (MIRGenericConnectedTransformation)null;
                // An emptied set is dropped to null, so count, contains, lookup and iterator take
                // their null paths again.
                if (inputTransformationDataSets.isEmpty())
                {
                    inputTransformationDataSets = null;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Remove all object links and collection containments
     */
    public final void removeInputTransformationDataSets()
    {
        if (inputTransformationDataSets != null)
        {
            // Back references are cleared during the loop and the set is discarded afterwards.
            // Calling removeInputTransformationDataSet per element instead would change the set
            // while it is being iterated.
            for (MIRTransformationDataSet inputTransformationDataSet : inputTransformationDataSets)
            {
                inputTransformationDataSet.hasInputOfGenericConnectedTransformation = (MIRGenericConnectedTransformation)null;
            }
            inputTransformationDataSets = null;
        }
    }

    /**
     * OutputTransformationDataSet
     * <p> owner is {@link MIRGenericConnectedTransformation}
     */
    protected transient MIRObjectCollection<MIRTransformationDataSet> outputTransformationDataSets = null;

    /**
     * OutputTransformationDataSet
     * @return collection of OutputTransformationDataSet objects
     */
    protected MIRObjectCollection<MIRTransformationDataSet> getOutputTransformationDataSetCollection()
    {
        outputTransformationDataSets = MIRObjectCollections.get(outputTransformationDataSets, MIRSdkCollection.Type.PHYSICAL_NAME);
        return outputTransformationDataSets;
    }

    /**
     * Get associated OutputTransformationDataSet objects
     * @return SortedSet of OutputTransformationDataSet objects
     */
    @Override
    public SortedSet<MIRTransformationDataSet> getOutputTransformationDataSets()
    {
        return MIRObjectCollections.sortedSet(outputTransformationDataSets);
    }

    /**
     * Linking of object with associated OutputTransformationDataSet object
     * <p>Output association
     * @param outputTransformationDataSet MIRTransformationDataSet
     * @throws java.lang.IllegalArgumentException if input argument is null
     * @throws java.lang.IllegalArgumentException if object is already linked with object
     * @throws java.lang.IllegalArgumentException if same name object is already added into set of objects
     * @throws java.lang.IllegalArgumentException if outputTransformationDataSet ==this (cannot add self)
     */
    public final void addOutputTransformationDataSet(MIRTransformationDataSet outputTransformationDataSet)
    {
        // Same rules as the input side, but with a separate set and a separate back reference. A
        // data set can therefore be an input and an output at once.
        if (outputTransformationDataSet == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] {"GenericConnectedTransformation","OutputTransformationDataSet"}));
        }
        else if (outputTransformationDataSet._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] {"GenericConnectedTransformation","OutputTransformationDataSet"}));
        }
        else if (outputTransformationDataSet.hasOutputOfGenericConnectedTransformation != null)
        {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] {"TransformationDataSet","OutputOfGenericConnectedTransformation"}));
        }
        // With no output collection yet, the duplicate and name checks are skipped.
        if (outputTransformationDataSets != null)
        {
            if (outputTransformationDataSets.contains(outputTransformationDataSet))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] {"GenericConnectedTransformation","OutputTransformationDataSet"}));
            }
            else if (!_allowName(outputTransformationDataSets, outputTransformationDataSet))
            {
                throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage(new Object[] {"GenericConnectedTransformation",getPath(),"OutputTransformationDataSet","PhysicalName",outputTransformationDataSet.getPath()}));
            }
        }
        // The set and the data set's output back reference are updated together.
        getOutputTransformationDataSetCollection().add(outputTransformationDataSet);
        outputTransformationDataSet.hasOutputOfGenericConnectedTransformation = this;
    }

    /**
     * Linking of object with associated OutputTransformationDataSet object
     * <p>Output association
     * @param outputTransformationDataSet MIRTransformationDataSet
     * @return true if input outputTransformationDataSet name was changed to some unique name to set of objects
     * @throws java.lang.IllegalArgumentException if input argument is null
     * @throws java.lang.IllegalArgumentException if object is already linked with object
     * @throws java.lang.IllegalArgumentException if outputTransformationDataSet already exists
     * @throws java.lang.IllegalArgumentException if outputTransformationDataSet ==this (cannot add self)
     */
    public final boolean addOutputTransformationDataSetUniqueName(MIRTransformationDataSet outputTransformationDataSet)
    {
        // '/' is the default separator passed on for building a unique name.
        return addOutputTransformationDataSetUniqueName(outputTransformationDataSet, '/');
    }

    /**
     * Linking of object with associated OutputTransformationDataSet object
     * <p>Output association
     * @param outputTransformationDataSet MIRTransformationDataSet
     * @param renameSeparator parent name separator character
     * @return true if input outputTransformationDataSet name was changed to some unique name to set of objects
     * @throws java.lang.IllegalArgumentException if input argument is null
     * @throws java.lang.IllegalArgumentException if object is already linked with object
     * @throws java.lang.IllegalArgumentException if outputTransformationDataSet ==this (cannot add self)
     */
    public final boolean addOutputTransformationDataSetUniqueName(MIRTransformationDataSet outputTransformationDataSet, char renameSeparator)
    {
        // Same checks as addOutputTransformationDataSet, except that a name clash renames the
        // incoming data set instead of throwing.
        if (outputTransformationDataSet == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] {"GenericConnectedTransformation","OutputTransformationDataSet"}));
        }
        else if (outputTransformationDataSet._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] {"GenericConnectedTransformation","OutputTransformationDataSet"}));
        }
        else if (outputTransformationDataSet.hasOutputOfGenericConnectedTransformation != null)
        {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] {"TransformationDataSet","OutputOfGenericConnectedTransformation"}));
        }
        boolean rename = false;
        if (outputTransformationDataSets != null)
        {
            if (outputTransformationDataSets.contains(outputTransformationDataSet))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] {"GenericConnectedTransformation","OutputTransformationDataSet"}));
            }
            else if (!_allowName(outputTransformationDataSets, outputTransformationDataSet))
            {
                // The rename happens before the add, so the data set enters the set under its new
                // name.
                outputTransformationDataSet._rename(outputTransformationDataSet._setUniqueName(outputTransformationDataSets, renameSeparator));
                rename = true;
            }
        }
        getOutputTransformationDataSetCollection().add(outputTransformationDataSet);
        outputTransformationDataSet.hasOutputOfGenericConnectedTransformation = this;
        return rename;
    }

    /**
     * Get number of associated OutputTransformationDataSet objects
     * @return 0 or higher number of number of associated OutputTransformationDataSet objects
     */
    @Override
    public final int getOutputTransformationDataSetCount()
    {
        if (outputTransformationDataSets != null)
        {
            return outputTransformationDataSets.size();
        }
        return 0;
    }

    /**
     * Get true if associated specified OutputTransformationDataSet object exists
     * @return true if associated specified OutputTransformationDataSet object exists
     */
    @Override
    public final boolean containsOutputTransformationDataSet(MIRTransformationDataSet outputTransformationDataSet)
    {
        if ((outputTransformationDataSet != null)&&(outputTransformationDataSets != null))
        {
            return outputTransformationDataSets.contains(outputTransformationDataSet);
        }
        return false;
    }

    /**
     * Get associated OutputTransformationDataSet object by physical name
     * @param physicalName physicalName of required object
     * @return TransformationDataSet object or null
     */
    @Override
    public final MIRTransformationDataSet getOutputTransformationDataSet(String physicalName)
    {
        if (outputTransformationDataSets != null)
        {
            return outputTransformationDataSets.get(physicalName);
        }
        return null;
    }

    /**
     * Get collection iterator for associated OutputTransformationDataSet objects
     * @return iterator
     */
    @Override
    public final Iterator<MIRTransformationDataSet> getOutputTransformationDataSetIterator()
    {
        if (outputTransformationDataSets != null)
        {
            return outputTransformationDataSets.iterator();
        }
        return MIRObjectCollections.emptySet().iterator();
    }

    /**
     * Remove object link and collection containment
     * @param outputTransformationDataSet MIRTransformationDataSet
     * @return true if outputTransformationDataSet was removed
     */
    public final boolean removeOutputTransformationDataSet(MIRTransformationDataSet outputTransformationDataSet)
    {
        if ((outputTransformationDataSet != null)&&(outputTransformationDataSets != null))
        {
            // The back reference is cleared only when the data set was actually removed from this
            // set.
            if (outputTransformationDataSets.remove(outputTransformationDataSet))
            {
                outputTransformationDataSet.hasOutputOfGenericConnectedTransformation = (MIRGenericConnectedTransformation)null;
                // An emptied set is dropped to null, matching the state before the first add.
                if (outputTransformationDataSets.isEmpty())
                {
                    outputTransformationDataSets = null;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Remove all object links and collection containments
     */
    public final void removeOutputTransformationDataSets()
    {
        if (outputTransformationDataSets != null)
        {
            // The set is discarded after the loop rather than emptied element by element, which
            // avoids changing it during iteration.
            for (MIRTransformationDataSet outputTransformationDataSet : outputTransformationDataSets)
            {
                outputTransformationDataSet.hasOutputOfGenericConnectedTransformation = (MIRGenericConnectedTransformation)null;
            }
            outputTransformationDataSets = null;
        }
    }

    /**
     * Declare meta-class, attributes and links
     */
    private static MIRMetaClass metaClass = staticGetMetaClass();

    /** 
     * Get MIRMetaObject representing class of GenericConnectedTransformation (type 238)
     * @return MIRMetaObject
     */
    public static MIRMetaClass staticGetMetaClass()
    {
        if (metaClass == null)
        {
            // Built once, with the MIRConnectedTransformation meta class obtained first. Both
            // links are declared here because this class holds the two sets.
            metaClass = new MIRMetaClass(MIRConnectedTransformation.staticGetMetaClass(), MIRElementType.GENERIC_CONNECTED_TRANSFORMATION, "GenericConnectedTransformation", false);
            new MIRMetaLink(metaClass, (short)697, "InputTransformationDataSet", false, (byte)3, (short)256, (short)698);
            new MIRMetaLink(metaClass, (short)765, "OutputTransformationDataSet", false, (byte)3, (short)256, (short)766);
        }
        return metaClass;
    }

    /** 
     * Get MIRMetaObject representing class of GenericConnectedTransformation (type 238)
     * @return MIRMetaObject
     */
    @Override
    public MIRMetaClass getMetaClass()
    {
        return staticGetMetaClass();
    }

}
