/*
 * Models a call transformation in the metadata model. It keeps a native task id string, two
 * physical-name-keyed collections of connection data sets (inputs and outputs), a name-keyed
 * collection of parameter definitions, and at most one variable connection data set. Every link is
 * kept in both directions: each add method validates the item, stores it here, and then sets the
 * item's back-pointer field to this object, while each remove method clears that back-pointer
 * again. Collections are created lazily on the first successful add and reset to null when
 * emptied, so every read method treats null as empty. The static meta class registers the
 * attribute and the four links with the SDK.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * Extends MIRTransformation. It adds the native id and three collection links plus one
 * single-valued link, each mirrored by a back-pointer field on the linked object. The inherited
 * transformation data set queries are answered with empty results.
 */
public class MIRCallTransformation extends MIRTransformation
{
    /**
     * Creates an object with the empty string as native id and no links; every collection field
     * starts null.
     */
    public MIRCallTransformation()
    {
    }

    /**
     * Copy constructor. All copying goes through setFrom, so this constructor and clone copy
     * exactly what setFrom copies.
     */
    public MIRCallTransformation(
            final MIRCallTransformation o)
    {
        this.setFrom(o);
    }

    /**
     * Returns a new instance built by the copy constructor. This class's setFrom override adds
     * only the native id, so its own link fields are not filled in by that override.
     */
    @Override
    public Object clone()
    {
        return new MIRCallTransformation(this);
    }

    /**
     * Type code that isInstanceOf checks compare against, as setFrom does below. The static meta
     * class registers it too.
     */
    @Override
    public short getElementType()
    {
        return MIRElementType.CALL_TRANSFORMATION;
    }

    /**
     * Runs super.setFrom first so the inherited state is copied. It then copies the native id only
     * when the source is itself a call transformation; for any other element type the id keeps its
     * current value. The id goes through the setter, so the null-to-empty rule still applies.
     */
    @Override
    public void setFrom(
            final MIR_Object pO)
    {
        super.setFrom(pO);
        if(pO.isInstanceOf(MIRElementType.CALL_TRANSFORMATION))
        {
            setTransformationTaskNativeId(
                    ((MIRCallTransformation)pO).getTransformationTaskNativeId());
        }
    }

    /**
     * Stays non-null as long as it is written through the setter, which maps null to the empty
     * string. It is transient, so Java serialization skips it.
     */
    protected transient String aTransformationTaskNativeId = "";

    /**
     * Null is stored as the empty string, so callers of the getter need no null check. For
     * example, after setTransformationTaskNativeId(null), getTransformationTaskNativeId() returns
     * "" rather than null.
     */
    public final void setTransformationTaskNativeId(
            final String pTransformationTaskNativeId)
    {
        if(pTransformationTaskNativeId==null)
        {
            this.aTransformationTaskNativeId = "";
        }
        else
        {
            this.aTransformationTaskNativeId = pTransformationTaskNativeId;
        }
    }

    public final String getTransformationTaskNativeId()
    {
        return this.aTransformationTaskNativeId;
    }

    /**
     * Input data sets keyed by physical name. The field is null until the first successful add,
     * and it is set back to null when the last input is removed.
     */
    protected transient MIRObjectCollection<MIRConnectionDataSet>
        inputConnectionDataSets = null;

    /**
     * The current field is handed to MIRObjectCollections.get with the PHYSICAL_NAME key type, and
     * the field is replaced by the result. Only the add paths call this, after validation; read
     * paths test the field for null instead, so queries never create a collection.
     */
    protected MIRObjectCollection<MIRConnectionDataSet>
        getInputConnectionDataSetCollection()
    {
        this.inputConnectionDataSets =
            MIRObjectCollections.get(
                    this.inputConnectionDataSets,
                    MIRSdkCollection.Type.PHYSICAL_NAME);
        return this.inputConnectionDataSets;
    }

    /**
     * Sorted view built from the current field, which is null when no input has been added or
     * after all inputs were removed.
     */
    public SortedSet<MIRConnectionDataSet>
        getInputConnectionDataSets()
    {
        return MIRObjectCollections.sortedSet(
                this.inputConnectionDataSets);
    }

    /**
     * Checks run in a fixed order, and each failure throws IllegalArgumentException before
     * anything is changed. The order is: null item, item equal to this, item already the input of
     * some call transformation, item already in this collection, then a physical name clash. The
     * collection is created and the back-pointer set only after all checks pass, so a failed add
     * leaves both sides untouched.
     */
    public final void addInputConnectionDataSet(
            final MIRConnectionDataSet pInputConnectionDataSet)
    {
        if(pInputConnectionDataSet == null)
        {
            throw new IllegalArgumentException(
                MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{
                        "CallTransformation",
                        "InputConnectionDataSet"}));
        }

        if(pInputConnectionDataSet._equals(this))
        {
            throw new IllegalArgumentException(
                MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{
                        "CallTransformation",
                        "InputConnectionDataSet"}));
        }

        // The back-pointer check makes a data set the input of at most one call transformation. To
        // move it, remove it from its current owner first, which clears the field.
        if(pInputConnectionDataSet.hasInputOfCallTransformation != null)
        {
            throw new IllegalArgumentException(
                MIRSDK.ALREADY_LINKED.getMessage(new Object[]{
                        "ConnectionDataSet",
                        "InputOfCallTransformation"}));
        }

        // With no collection yet, nothing can be duplicated or collide by name, so both checks are
        // skipped. The first input is therefore always accepted once the earlier checks pass.
        if(this.inputConnectionDataSets != null)
        {
            if(this.inputConnectionDataSets.contains(
                    pInputConnectionDataSet))
            {
                throw new IllegalArgumentException(
                    MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{
                            "CallTransformation",
                            "InputConnectionDataSet"}));
            }

            // The collision message carries this object's path and the item's path, plus the
            // PhysicalName key, so the clash can be located.
            if(!_allowName(
                    this.inputConnectionDataSets,
                    pInputConnectionDataSet))
            {
                throw new IllegalArgumentException(
                        MIRSDK.NAME_COLLISION.getMessage(new Object[]{
                                "CallTransformation",
                                this.getPath(),
                                "InputConnectionDataSet",
                                "PhysicalName",
                                pInputConnectionDataSet.getPath()}));
            }
        }

        // Creates the collection on the first add, which is why the null-guarded checks above can
        // rely on it not existing yet.
        getInputConnectionDataSetCollection()
            .add(pInputConnectionDataSet);

        // The back-pointer is set last, after the item is stored. removeInputConnectionDataSet and
        // removeInputConnectionDataSets clear it again.
        pInputConnectionDataSet.hasInputOfCallTransformation = this;
    }

    /**
     * Delegates with '/' as the delimiter passed on to the renaming step.
     */
    public final boolean addInputConnectionDataSetUniqueName(
            final MIRConnectionDataSet pInputConnectionDataSet)
    {
        return addInputConnectionDataSetUniqueName(
                pInputConnectionDataSet,
                '/');
    }

    /**
     * Works like addInputConnectionDataSet, except that a name clash renames the item instead of
     * throwing. It returns true only when a rename happened. For example, adding to an empty
     * transformation, or adding an item whose name is free, returns false. Null, self,
     * already-linked and duplicate items still throw.
     */
    public final boolean addInputConnectionDataSetUniqueName(
            final MIRConnectionDataSet pInputConnectionDataSet,
            final char pDelimiter)
    {
        if(pInputConnectionDataSet == null)
        {
            throw new IllegalArgumentException(
                MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{
                        "CallTransformation",
                        "InputConnectionDataSet"}));
        }

        if(pInputConnectionDataSet._equals(this))
        {
            throw new IllegalArgumentException(
                MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{
                        "CallTransformation",
                        "InputConnectionDataSet"}));
        }

        if(pInputConnectionDataSet.hasInputOfCallTransformation != null)
        {
            throw new IllegalArgumentException(
                MIRSDK.ALREADY_LINKED.getMessage(new Object[]{
                        "ConnectionDataSet",
                        "InputOfCallTransformation"}));
        }

        // Stays false on every path that does not pass through the rename branch.
        boolean rv = false;

        if(this.inputConnectionDataSets != null)
        {
            if(this.inputConnectionDataSets.contains(
                    pInputConnectionDataSet))
            {
                throw new IllegalArgumentException(
                    MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{
                            "CallTransformation",
                            "InputConnectionDataSet"}));
            }

            if(!_allowName(
                    this.inputConnectionDataSets,
                    pInputConnectionDataSet))
            {
                // The name returned by _setUniqueName for this collection and delimiter is applied
                // through _rename before the add, so the item enters the collection under its new
                // name.
                final String n =
                    pInputConnectionDataSet._setUniqueName(
                            this.inputConnectionDataSets,
                            pDelimiter);
                pInputConnectionDataSet._rename(n);
                rv = true;
            }
        }

        // Reached both with and without a rename; the back-pointer rule is the same as in the
        // throwing variant.
        getInputConnectionDataSetCollection()
            .add(pInputConnectionDataSet);

        pInputConnectionDataSet.hasInputOfCallTransformation = this;

        return rv;
    }

    /**
     * Returns zero when the collection is null, which is the state both before any add and after
     * the last removal.
     */
    public final int getInputConnectionDataSetCount()
    {
        if(this.inputConnectionDataSets!=null)
        {
            return this.inputConnectionDataSets.size();
        }
        else
        {
            return 0;
        }
    }

    /**
     * A null argument or a missing collection yields false rather than an exception.
     */
    public final boolean containsInputConnectionDataSet(
            final MIRConnectionDataSet pInputConnectionDataSet)
    {
        if((pInputConnectionDataSet!=null) && (this.inputConnectionDataSets!=null))
        {
            return this.inputConnectionDataSets.contains(
                    pInputConnectionDataSet);
        }
        else
        {
            return false;
        }
    }
    /**
     * Looks up by physical name, the key the collection was created with. Returns null when no
     * input exists.
     */
    public final MIRConnectionDataSet
        getInputConnectionDataSet(
            final String pPhysicalName)
    {
        if(this.inputConnectionDataSets != null)
        {
            return this.inputConnectionDataSets.get(
                    pPhysicalName);
        }
        else
        {
            return null;
        }
    }

    /**
     * Falls back to an empty set's iterator so callers can loop without a null check.
     */
    public final Iterator<MIRConnectionDataSet> getInputConnectionDataSetIterator()
    {
        if(this.inputConnectionDataSets != null)
        {
            return this.inputConnectionDataSets.iterator();
        }
        else
        {
            return MIRObjectCollections.emptySet().iterator();
        }
    }

    /**
     * Returns true only if the item was held here. In that case its back-pointer is cleared, and
     * if the collection is now empty the field returns to null, keeping the empty-as-null rule the
     * other methods rely on. A null item or one not held here returns false and changes nothing.
     */
    public final boolean removeInputConnectionDataSet(
            final MIRConnectionDataSet pInputConnectionDataSet)
    {
        if((pInputConnectionDataSet != null) &&
               (this.inputConnectionDataSets != null))
        {
            if(this.inputConnectionDataSets.remove(
                    pInputConnectionDataSet))
            {
                pInputConnectionDataSet.hasInputOfCallTransformation = null;
                if(this.inputConnectionDataSets.isEmpty())
                {
                    this.inputConnectionDataSets = null;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Clears every item's back-pointer before dropping the whole collection, so each released data
     * set passes the already-linked check of a later add.
     */
    public final void removeInputConnectionDataSets()
    {
        if(this.inputConnectionDataSets != null)
        {
            final Iterator<MIRConnectionDataSet> i =
                this.inputConnectionDataSets.iterator();
            while(i.hasNext())
            {
                i.next().hasInputOfCallTransformation = null;
            }
            this.inputConnectionDataSets = null;
        }
    }


    /**
     * Output data sets are kept like the inputs but use their own back-pointer,
     * hasOutputOfCallTransformation. The shown checks therefore let one data set be the input and
     * the output of call transformations at the same time.
     */
    protected transient MIRObjectCollection<MIRConnectionDataSet>
        outputConnectionDataSets = null;

    /**
     * Lazily creates the output collection keyed by PHYSICAL_NAME. Only the two output add paths
     * call it, after their checks pass.
     */
    protected MIRObjectCollection<MIRConnectionDataSet>
        getOutputConnectionDataSetCollection()
    {
        this.outputConnectionDataSets =
            MIRObjectCollections.get(
                    this.outputConnectionDataSets,
                    MIRSdkCollection.Type.PHYSICAL_NAME);
        return this.outputConnectionDataSets;
    }

    /**
     * Sorted view built from the field, which may be null when there are no outputs.
     */
    public SortedSet<MIRConnectionDataSet>
        getOutputConnectionDataSets()
    {
        return MIRObjectCollections.sortedSet(
                this.outputConnectionDataSets);
    }

    /**
     * Uses the same check order as the input add: null, self, already the output of a call
     * transformation, duplicate, then a physical name clash. All checks run before any change.
     */
    public final void addOutputConnectionDataSet(
            final MIRConnectionDataSet pOutputConnectionDataSet)
    {
        if(pOutputConnectionDataSet == null)
        {
            throw new IllegalArgumentException(
                MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{
                        "CallTransformation",
                        "OutputConnectionDataSet"}));
        }

        if(pOutputConnectionDataSet._equals(
                this))
        {
            throw new IllegalArgumentException(
                MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{
                        "CallTransformation",
                        "OutputConnectionDataSet"}));
        }

        // Restricts a data set to being the output of at most one call transformation.
        if(pOutputConnectionDataSet.hasOutputOfCallTransformation != null)
        {
            throw new IllegalArgumentException(
                MIRSDK.ALREADY_LINKED.getMessage(new Object[]{
                        "ConnectionDataSet",
                        "OutputOfCallTransformation"}));
        }

        // With no collection yet, there is nothing to duplicate or collide with.
        if(this.outputConnectionDataSets != null)
        {
            if(this.outputConnectionDataSets.contains(
                    pOutputConnectionDataSet))
            {
                throw new IllegalArgumentException(
                    MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{
                            "CallTransformation",
                            "OutputConnectionDataSet"}));
            }

            if(!_allowName(
                    this.outputConnectionDataSets,
                    pOutputConnectionDataSet))
            {
                throw new IllegalArgumentException(
                        MIRSDK.NAME_COLLISION.getMessage(new Object[]{
                                "CallTransformation",
                                this.getPath(),
                                "OutputConnectionDataSet",
                                "PhysicalName",
                                pOutputConnectionDataSet.getPath()}));
            }
        }

        getOutputConnectionDataSetCollection()
            .add(pOutputConnectionDataSet);

        // Completes the two-way link; the output remove methods clear this field.
        pOutputConnectionDataSet.hasOutputOfCallTransformation = this;
    }
    /**
     * Delegates with '/' as the default delimiter.
     */
    public final boolean addOutputConnectionDataSetUniqueName(
            final MIRConnectionDataSet pOutputConnectionDataSet)
    {
        return addOutputConnectionDataSetUniqueName(
                pOutputConnectionDataSet,
                '/');
    }

    /**
     * Returns true only when a name clash forced a rename through _setUniqueName and _rename.
     * Every other failure throws, just as in addOutputConnectionDataSet.
     */
    public final boolean addOutputConnectionDataSetUniqueName(
            final MIRConnectionDataSet pOutputConnectionDataSet,
            final char pDelimiter)
    {
        if(pOutputConnectionDataSet == null)
        {
            throw new IllegalArgumentException(
                MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{
                        "CallTransformation",
                        "OutputConnectionDataSet"}));
        }

        if(pOutputConnectionDataSet._equals(this))
        {
            throw new IllegalArgumentException(
                MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{
                        "CallTransformation",
                        "OutputConnectionDataSet"}));
        }

        if(pOutputConnectionDataSet.hasOutputOfCallTransformation != null)
        {
            throw new IllegalArgumentException(
                MIRSDK.ALREADY_LINKED.getMessage(new Object[]{
                        "ConnectionDataSet",
                        "OutputOfCallTransformation"}));
        }

        boolean rv = false;

        if(this.outputConnectionDataSets != null)
        {
            if(this.outputConnectionDataSets.contains(
                    pOutputConnectionDataSet))
            {
                throw new IllegalArgumentException(
                    MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{
                            "CallTransformation",
                            "OutputConnectionDataSet"}));
            }

            if(!_allowName(
                    this.outputConnectionDataSets,
                    pOutputConnectionDataSet))
            {
                final String n =
                    pOutputConnectionDataSet._setUniqueName(
                            this.outputConnectionDataSets,
                            pDelimiter);
                pOutputConnectionDataSet._rename(n);
                rv = true;
            }
        }

        getOutputConnectionDataSetCollection()
            .add(pOutputConnectionDataSet);

        pOutputConnectionDataSet.hasOutputOfCallTransformation = this;

        return rv;
    }

    /**
     * Returns zero when the collection is null.
     */
    public final int getOutputConnectionDataSetCount()
    {
        if(this.outputConnectionDataSets!=null)
        {
            return this.outputConnectionDataSets.size();
        }
        else
        {
            return 0;
        }
    }

    /**
     * Returns false for a null argument or when there are no outputs.
     */
    public final boolean containsOutputConnectionDataSet(
            final MIRConnectionDataSet pOutputConnectionDataSet)
    {
        if((pOutputConnectionDataSet!=null) && (this.outputConnectionDataSets!=null))
        {
            return this.outputConnectionDataSets.contains(
                    pOutputConnectionDataSet);
        }
        else
        {
            return false;
        }
    }
    /**
     * Returns null when there are no outputs. Otherwise it looks up by physical name.
     */
    public final MIRConnectionDataSet
        getOutputConnectionDataSet(final String pPhysicalName)
    {
        if(this.outputConnectionDataSets != null)
        {
            return this.outputConnectionDataSets.get(
                    pPhysicalName);
        }
        else
        {
            return null;
        }
    }

    /**
     * An empty iterator stands in for a null collection.
     */
    public final Iterator<MIRConnectionDataSet> getOutputConnectionDataSetIterator()
    {
        if(this.outputConnectionDataSets != null)
        {
            return this.outputConnectionDataSets.iterator();
        }
        else
        {
            return MIRObjectCollections.emptySet().iterator();
        }
    }

    /**
     * Clears the back-pointer only when the remove succeeded, and nulls the field when the last
     * output goes. It returns false for null or for an item not held here.
     */
    public final boolean removeOutputConnectionDataSet(
            final MIRConnectionDataSet pOutputConnectionDataSet)
    {
        if((pOutputConnectionDataSet != null) &&
               (this.outputConnectionDataSets != null))
        {
            if(this.outputConnectionDataSets.remove(
                    pOutputConnectionDataSet))
            {
                pOutputConnectionDataSet.hasOutputOfCallTransformation = null;
                if(this.outputConnectionDataSets.isEmpty())
                {
                    this.outputConnectionDataSets = null;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Unlinks each output before dropping the collection, so every one of them can be linked as an
     * output again.
     */
    public final void removeOutputConnectionDataSets()
    {
        if(this.outputConnectionDataSets != null)
        {
            final Iterator<MIRConnectionDataSet> i =
                this.outputConnectionDataSets.iterator();
            while(i.hasNext())
            {
                i.next().hasOutputOfCallTransformation = null;
            }
            this.outputConnectionDataSets = null;
        }
    }


    /**
     * Parameter definitions keyed by NAME rather than PHYSICAL_NAME, so duplicate-name checks and
     * lookups use the plain name. The field is null while empty.
     */
    protected transient MIRObjectCollection<MIRParameterDefinition>
        parameterDefinitions = null;

    /**
     * Lazily creates the collection with the NAME key type; only the add paths call it.
     */
    protected MIRObjectCollection<MIRParameterDefinition>
        getParameterDefinitionCollection()
    {
        this.parameterDefinitions =
            MIRObjectCollections.get(
                    this.parameterDefinitions,
                    MIRSdkCollection.Type.NAME);
        return this.parameterDefinitions;
    }

    public SortedSet<MIRParameterDefinition>
        getParameterDefinitions()
    {
        return MIRObjectCollections.sortedSet(
                this.parameterDefinitions);
    }

    /**
     * Same validation order as the data set adds: null, self, already owned by a call
     * transformation, duplicate, then a name clash. The collision message names the Name key.
     */
    public final void addParameterDefinition(
            final MIRParameterDefinition pParameterDefinition)
    {
        if(pParameterDefinition == null)
        {
            throw new IllegalArgumentException(
                MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{
                        "CallTransformation",
                        "ParameterDefinition"}));
        }

        if(pParameterDefinition._equals(this))
        {
            throw new IllegalArgumentException(
                MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{
                        "CallTransformation",
                        "ParameterDefinition"}));
        }

        // A parameter definition belongs to at most one call transformation through its
        // hasCallTransformation back-pointer.
        if(pParameterDefinition.hasCallTransformation != null)
        {
            throw new IllegalArgumentException(
                MIRSDK.ALREADY_LINKED.getMessage(new Object[]{
                        "ParameterDefinition",
                        "CallTransformation"}));
        }

        if(this.parameterDefinitions != null)
        {
            if(this.parameterDefinitions.contains(
                    pParameterDefinition))
            {
                throw new IllegalArgumentException(
                    MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{
                            "CallTransformation",
                            "ParameterDefinition"}));
            }

            if(!_allowName(
                    this.parameterDefinitions,
                    pParameterDefinition))
            {
                throw new IllegalArgumentException(
                        MIRSDK.NAME_COLLISION.getMessage(new Object[]{
                                "CallTransformation",
                                this.getPath(),
                                "ParameterDefinition",
                                "Name",
                                pParameterDefinition.getPath()}));
            }
        }

        getParameterDefinitionCollection()
            .add(pParameterDefinition);

        // Back-pointer set after the item is stored; both remove methods reset it to null.
        pParameterDefinition.hasCallTransformation = this;
    }

    /**
     * Delegates with '/' as the delimiter.
     */
    public final boolean addParameterDefinitionUniqueName(
            final MIRParameterDefinition pParameterDefinition)
    {
        return addParameterDefinitionUniqueName(
                pParameterDefinition,
                '/');
    }

    /**
     * Renames on a name clash instead of throwing, and returns true only in that case. For
     * example, adding to a transformation with no parameters returns false.
     */
    public final boolean addParameterDefinitionUniqueName(
            final MIRParameterDefinition pParameterDefinition,
            final char pDelimiter)
    {
        if(pParameterDefinition == null)
        {
            throw new IllegalArgumentException(
                MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{
                        "CallTransformation",
                        "ParameterDefinition"}));
        }

        if(pParameterDefinition._equals(this))
        {
            throw new IllegalArgumentException(
                MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{
                        "CallTransformation",
                        "ParameterDefinition"}));
        }

        if(pParameterDefinition.hasCallTransformation != null)
        {
            throw new IllegalArgumentException(
                MIRSDK.ALREADY_LINKED.getMessage(new Object[]{
                        "ParameterDefinition",
                        "CallTransformation"}));
        }

        boolean rv = false;

        if(this.parameterDefinitions != null)
        {
            if(this.parameterDefinitions.contains(
                    pParameterDefinition))
            {
                throw new IllegalArgumentException(
                    MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{
                            "CallTransformation",
                            "ParameterDefinition"}));
            }

            if(!_allowName(
                    this.parameterDefinitions,
                    pParameterDefinition))
            {
                final String n =
                        pParameterDefinition._setUniqueName(
                            this.parameterDefinitions,
                            pDelimiter);
                pParameterDefinition._rename(n);
                rv = true;
            }
        }

        getParameterDefinitionCollection()
            .add(pParameterDefinition);

        pParameterDefinition.hasCallTransformation = this;

        return rv;
    }

    /**
     * Returns zero when no parameter definitions are held.
     */
    public final int getParameterDefinitionCount()
    {
        if(this.parameterDefinitions!=null)
        {
            return this.parameterDefinitions.size();
        }
        else
        {
            return 0;
        }
    }

    /**
     * Returns false for a null argument or an absent collection.
     */
    public final boolean containsParameterDefinition(
            final MIRParameterDefinition pParameterDefinition)
    {
        if((pParameterDefinition!=null) && (this.parameterDefinitions!=null))
        {
            return this.parameterDefinitions.contains(
                    pParameterDefinition);
        }
        else
        {
            return false;
        }
    }

    /**
     * Lookup by plain name. Returns null when the collection is null.
     */
    public final MIRParameterDefinition
           getParameterDefinition(final String pName)
    {
        if(this.parameterDefinitions != null)
        {
            return this.parameterDefinitions.get(
                    pName);
        }
        else
        {
            return null;
        }
    }
    /**
     * Returns an empty iterator when no parameter definitions exist.
     */
    public final Iterator<MIRParameterDefinition> getParameterDefinitionIterator()
    {
        if(this.parameterDefinitions != null)
        {
            return this.parameterDefinitions.iterator();
        }
        else
        {
            return MIRObjectCollections.emptySet().iterator();
        }
    }

    /**
     * On success, unlinks the definition and nulls the field if the collection became empty.
     * Otherwise it returns false with nothing changed.
     */
    public final boolean removeParameterDefinition(
            final MIRParameterDefinition pParameterDefinition)
    {
        if((pParameterDefinition != null) &&
               (this.parameterDefinitions != null))
        {
            if(this.parameterDefinitions.remove(
                    pParameterDefinition))
            {
                pParameterDefinition.hasCallTransformation = null;
                if(this.parameterDefinitions.isEmpty())
                {
                    this.parameterDefinitions = null;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Unlinks every definition before discarding the collection.
     */
    public final void removeParameterDefinitions()
    {
        if(this.parameterDefinitions != null)
        {
            final Iterator<MIRParameterDefinition> i =
                this.parameterDefinitions.iterator();
            while(i.hasNext())
            {
                i.next().hasCallTransformation = null;
            }
            this.parameterDefinitions = null;
        }
    }

    /**
     * Single-valued link held in a plain field rather than a collection. The data set points back
     * through its hasValiableOfCallTransformation field.
     */
    protected transient MIRConnectionDataSet
        hasVariableConnectionDataSet = null;

    /**
     * Only one variable data set can be held at a time. After the null and self checks, a set link
     * makes the add throw: CANNOT_ADD_TWICE for the same data set, ALREADY_LINKED for any other.
     * Replacing it therefore needs removeVariableConnectionDataSet first. The data set must also
     * not be the variable of another call transformation.
     */
    public final void addVariableConnectionDataSet(
            final MIRConnectionDataSet pVariableConnectionDataSet)
    {
        if(pVariableConnectionDataSet == null)
        {
            throw new IllegalArgumentException(
                MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{
                        "CallTransformation",
                        "VariableConnectionDataSet"}));
        }

        if(pVariableConnectionDataSet._equals(this))
        {
            throw new IllegalArgumentException(
                MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{
                        "CallTransformation",
                        "VariableConnectionDataSet"}));
        }

        // This field check runs before the back-pointer check, so re-adding the current variable
        // reports CANNOT_ADD_TWICE rather than ALREADY_LINKED.
        if(this.hasVariableConnectionDataSet != null)
        {
            if(this.hasVariableConnectionDataSet
                ._equals(pVariableConnectionDataSet))
            {
                throw new IllegalArgumentException(
                    MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{
                            "CallTransformation",
                            "VariableConnectionDataSet"}));
            }
            throw new IllegalArgumentException(
                MIRSDK.ALREADY_LINKED.getMessage(new Object[]{
                        "CallTransformation",
                        "VariableConnectionDataSet"}));
        }

        if(pVariableConnectionDataSet.hasValiableOfCallTransformation != null)
        {
            throw new IllegalArgumentException(
                MIRSDK.ALREADY_LINKED.getMessage(new Object[]{
                        "ConnectionDataSet",
                        "ValiableOfCallTransformation"}));
        }

        // Both sides are set only after every check passed.
        this.hasVariableConnectionDataSet = pVariableConnectionDataSet;

        pVariableConnectionDataSet.hasValiableOfCallTransformation = this;

    }

    /**
     * Returns null when no variable data set is linked.
     */
    public final MIRConnectionDataSet getVariableConnectionDataSet()
    {
        return this.hasVariableConnectionDataSet;
    }

    /**
     * Clears the data set's back-pointer and then this field, and returns true. Returns false when
     * nothing was linked.
     */
    public final boolean removeVariableConnectionDataSet()
    {
        if(this.hasVariableConnectionDataSet != null)
        {
            this.hasVariableConnectionDataSet.hasValiableOfCallTransformation = null;
            this.hasVariableConnectionDataSet = null;

            return true;
        }

        return false;
    }

    /**
     * The transformation data set queries report nothing: an empty set, a zero count, false, null
     * and an empty iterator, whatever argument is given.
     */
    public SortedSet<MIRTransformationDataSet> getInputTransformationDataSets()
    {
        return MIRObjectCollections.emptySet();
    }

    public int getInputTransformationDataSetCount()
    {
        return 0;
    }
    /**
     * Returns false for any argument, null included.
     */
    public boolean containsInputTransformationDataSet(final
            MIRTransformationDataSet pTransformationDataSet)
    {
        return false;
    }

    /**
     * Returns null for every physical name.
     */
    public MIRTransformationDataSet
            getInputTransformationDataSet(final String pPhysicalName)
    {
        return null;
    }

    public Iterator<MIRTransformationDataSet> getInputTransformationDataSetIterator()
    {
        return MIRObjectCollections.emptySet().iterator();
    }

    /**
     * Outputs behave the same as the inputs above: always empty.
     */
    public SortedSet<MIRTransformationDataSet>
            getOutputTransformationDataSets()
    {
        return MIRObjectCollections.emptySet();
    }

    public int getOutputTransformationDataSetCount()
    {
        return 0;
    }

    /**
     * Returns false for any argument.
     */
    public boolean containsOutputTransformationDataSet(
            final MIRTransformationDataSet pTransformationDataSet)
    {
        return false;
    }
    
    /**
     * Returns null for every physical name.
     */
    public MIRTransformationDataSet
            getOutputTransformationDataSet(final String pPhysicalName)
    {
        return null;
    }

    public Iterator<MIRTransformationDataSet>
            getOutputTransformationDataSetIterator()
    {
        return MIRObjectCollections.emptySet().iterator();
    }

    /**
     * Filled during class initialization by calling staticGetMetaClass while the field is still
     * null, so the meta class exists before any instance is used.
     */
    static private MIRMetaClass metaClass = staticGetMetaClass();

    /**
     * Builds the meta class once, with the transformation meta class as its parent, and caches it
     * in the static field; later calls return the cached instance. The numeric codes and flags
     * below are passed as given.
     */
    public static MIRMetaClass staticGetMetaClass()
    {
        if(metaClass == null)
        {
            metaClass =
                new MIRMetaClass(
                        MIRTransformation.staticGetMetaClass(),
                        MIRElementType.CALL_TRANSFORMATION,
                        "CallTransformation",
                        false);

            // Registers the native id attribute as a String with an empty default, matching the
            // field's initial value and the setter's null mapping.
            new MIRMetaAttribute(
                    metaClass,
                    (short) 355,
                    "TransformationTaskNativeId",
                    "java.lang.String",
                    null,
                    "");

            new MIRMetaLink(
                    metaClass,
                    (short) 751,
                    "InputConnectionDataSet",
                    false,
                    (byte) 3,
                    (short) 254,
                    (short) 752);

            new MIRMetaLink(
                    metaClass,
                    (short) 753,
                    "OutputConnectionDataSet",
                    false,
                    (byte) 3,
                    (short) 254,
                    (short) 1113);

            new MIRMetaLink(
                    metaClass,
                    (short) 881,
                    "ParameterDefinition",
                    false,
                    (byte) 3,
                    (short) 304,
                    (short) 877);

            // The only link registered here with true for its boolean argument, and the only one
            // stored in a single field rather than a collection.
            new MIRMetaLink(
                    metaClass,
                    (short) 755,
                    "VariableConnectionDataSet",
                    true,
                    (byte) 3,
                    (short) 254,
                    (short) 960);

        }
        return metaClass;
    }

    /**
     * Instance access to the shared static meta class, so every call transformation reports the
     * same object.
     */
    public MIRMetaClass getMetaClass()
    {
        return staticGetMetaClass();
    }

}
