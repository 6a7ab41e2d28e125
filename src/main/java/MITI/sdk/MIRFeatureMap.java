package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Comparator;
import java.util.Iterator;
import java.util.SortedSet;

/**
 * <p>
 * Maps source and control features to a destination feature.
 * </p>
 */
public class MIRFeatureMap
    extends MIRElement
{

    /**
     * Default constructor.
     */
    public MIRFeatureMap()
    {
        super();
    }

    /**
     * Copy constructor.
     * 
     * @param aObject
     *         object to duplicate.
     */
    public MIRFeatureMap(final MIRFeatureMap aObject)
    {
        super();
        // The copy receives attribute values only. The relations of aObject are never shared with,
        // or moved to, the new instance.
        this.setFrom(aObject);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object clone()
    {
        // The clone is unlinked, for the same reason as the copy constructor.
        return new MIRFeatureMap(this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public short getElementType()
    {
        return MIRElementType.FEATURE_MAP;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setFrom(final MIR_Object aObject)
    {
        // Inherited attributes are copied first. If super.setFrom accepts a null source, a null
        // still fails with a NullPointerException on the next line.
        super.setFrom(aObject);

        // Only the four plain attributes are copied. No link is copied: classifier map, control,
        // source and destination features, expression and used parameters. A copy therefore starts
        // unlinked. A source that does not report element type 78 contributes only the inherited
        // attributes.
        if (aObject.isInstanceOf(MIRElementType.FEATURE_MAP))
        {
            this.setBulk(((MIRFeatureMap) aObject).getBulk());
            this.setConstant(((MIRFeatureMap) aObject).getConstant());
            this.setOperation(((MIRFeatureMap) aObject).getOperation());
            this.setPosition(((MIRFeatureMap) aObject).getPosition());
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public MIRObject getParent()
    {
        // A linked classifier map takes precedence as the parent over whatever the superclass
        // reports.
        if (hasClassifierMap != null)
        {
            return hasClassifierMap;
        }
        else
        {
            return super.getParent();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getParentCount()
    {
        // The classifier map adds one to the parent count only while it is linked.
        return (hasClassifierMap != null ? 1 : 0) + super.getParentCount();
    }

    /**
     * <p>Bulk attribute.</p>
     */
    protected transient boolean aBulk = false;

    /**
     * <p>Sets the Bulk attribute.</p>
     * 
     * @param aBulk
     *         The Bulk attribute.
     */
    public final void setBulk(final boolean aBulk)
    {
        this.aBulk = aBulk;
    }

    /**
     * <p>Returns the Bulk attribute.</p>
     * 
     * @return The Bulk attribute.
     */
    public final boolean getBulk()
    {
        return this.aBulk;
    }

    /**
     * <p>Constant attribute.</p>
     */
    protected transient boolean aConstant = false;

    /**
     * <p>Sets the Constant attribute.</p>
     * 
     * @param aConstant
     *         The Constant attribute.
     */
    public final void setConstant(final boolean aConstant)
    {
        this.aConstant = aConstant;
    }

    /**
     * <p>Returns the Constant attribute.</p>
     * 
     * @return The Constant attribute.
     */
    public final boolean getConstant()
    {
        return this.aConstant;
    }

    /**
     * <p>Operation attribute, never null.</p>
     */
    protected transient String aOperation = "";

    /**
     * <p>Sets the Operation attribute.</p>
     * 
     * @param aOperation
     *         The Operation attribute; null is stored as an empty string.
     */
    public final void setOperation(final String aOperation)
    {
        // A null is stored as "", so getOperation never returns null.
        if ((aOperation == null))
        {
            this.aOperation = "";
        }
        else
        {
            this.aOperation = aOperation;
        }
    }

    /**
     * <p>Returns the Operation attribute.</p>
     * 
     * @return The Operation attribute.
     */
    public final String getOperation()
    {
        return this.aOperation;
    }

    /**
     * <p>Position attribute, used by {@link #ByPosition} to order feature maps.</p>
     */
    protected transient short aPosition = 0;

    /**
     * <p>Sets the Position attribute.</p>
     * 
     * @param aPosition
     *         The Position attribute.
     */
    public final void setPosition(final short aPosition)
    {
        // Changing the position affects the order produced by ByPosition.
        this.aPosition = aPosition;
    }

    /**
     * <p>Returns the Position attribute.</p>
     * 
     * @return The Position attribute.
     */
    public final short getPosition()
    {
        return this.aPosition;
    }

    /**
     * <p>Optional reference to a classifier map.</p>
     */
    protected transient MIRClassifierMap hasClassifierMap = null;

    /**
     * <p>Links this feature map to a classifier map.</p>
     * 
     * @param aClassifierMap
     *         the classifier map to add.
     * 
     * @throws IllegalArgumentException
     *             - if aClassifierMap is null
     * @throws IllegalArgumentException
     *             - if aClassifierMap is already linked to this feature map
     * @throws IllegalArgumentException
     *             - if this feature map is already linked to another classifier map
     */
    public final void addClassifierMap(final MIRClassifierMap aClassifierMap)
    {
        if (aClassifierMap == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] {
                "FeatureMap", "ClassifierMap" }));
        }
        // A map cannot be linked to itself.
        if (aClassifierMap._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] {
                "FeatureMap", "ClassifierMap" }));
        }
        // The link holds at most one classifier map. Re-adding the same one reports
        // CANNOT_ADD_TWICE and a different one reports ALREADY_LINKED. To move the map, call
        // removeClassifierMap first.
        if (this.hasClassifierMap != null)
        {
            if (this.hasClassifierMap._equals(aClassifierMap))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] {
                    "FeatureMap", "ClassifierMap" }));
            }
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] {
                "FeatureMap", "ClassifierMap" }));
        }

        this.hasClassifierMap = aClassifierMap;

        // Bi-directional relation
        aClassifierMap.getFeatureMapCollection().add(this);
    }

    /**
     * <p>Returns the optional reference to a classifier map.</p>
     * 
     * @return The classifier map or <code>null</code> if not linked)
     */
    public final MIRClassifierMap getClassifierMap()
    {
        return this.hasClassifierMap;
    }

    /**
     * <p>Removes the optional reference to a classifier map that is linked to this feature map.</p>
     * 
     * @return true if a classifier map was linked to this feature map, false otherwise.
     */
    public final boolean removeClassifierMap()
    {
        if (this.hasClassifierMap != null)
        {
            // The back collection is read directly, without a null check. This relies on
            // addClassifierMap having added this map to it, which means it exists for as long as
            // hasClassifierMap is set.
            this.hasClassifierMap.featureMaps.remove(this);
            if (this.hasClassifierMap.featureMaps.isEmpty())
            {
                // Relation collections are kept null whenever they are empty. Counts, lookups and
                // iterators all treat null as "no elements", and the get...Collection methods
                // rebuild the collection on the next add.
                this.hasClassifierMap.featureMaps = null;
            }
            // The link is clear from now on, so addClassifierMap may link a new classifier map.
            this.hasClassifierMap = null;
            return true;
        }

        return false;
    }

    /**
     * <p>Collection of control features.</p>
     */
    protected transient MIRObjectCollection<MIRFeature> controlFeatures = null;

    /**
     * Builds or returns the collection of control features.
     * 
     * @return A non null collection of control features.
     */
    protected MIRObjectCollection<MIRFeature> getControlFeatureCollection()
    {
        // The collection is built on the first add and kept afterwards, until a removal empties
        // it.
        this.controlFeatures =
            MIRObjectCollections.get(this.controlFeatures, MIRSdkCollection.Type.OBJECT);
        return this.controlFeatures;
    }

    /**
     * <p>Returns the sorted set of control features.</p>
     * 
     * @return The sorted set of control features.
     */
    public SortedSet<MIRFeature> getControlFeatures()
    {
        // The field is read directly, so no collection is built just to return an empty view.
        return MIRObjectCollections.sortedSet(this.controlFeatures);
    }

    /**
     * <p>Adds the control feature.</p>
     * 
     * @param aControlFeature
     *         the control feature to add.
     * 
     * @throws IllegalArgumentException
     *             - if aControlFeature is null
     * @throws IllegalArgumentException
     *             - if aControlFeature is already present in the collection
     */
    public final void addControlFeature(final MIRFeature aControlFeature)
    {
        if (aControlFeature == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] {
                "FeatureMap", "ControlFeature" }));
        }
        if (aControlFeature._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] {
                "FeatureMap", "ControlFeature" }));
        }
        // Duplicates are refused. A null collection cannot hold the feature yet, so the check is
        // skipped.
        if ((this.controlFeatures != null) && this.controlFeatures.contains(aControlFeature))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] {
                "FeatureMap", "ControlFeature" }));
        }

        // Build or validate collection.
        this.getControlFeatureCollection().add(aControlFeature);

        // Bi-directional relation.
        aControlFeature.getControlOfFeatureMapCollection().add(this);
    }

    /**
     * Returns the number of control features currently in this feature map.
     * 
     * @return The number of control features in this feature map.
     */
    public final int getControlFeatureCount()
    {
        if (this.controlFeatures != null)
        {
            return this.controlFeatures.size();
        }
        else
        {
            return 0;
        }
    }

    /**
     * Returns true if this feature map contains a specific control feature.
     * 
     * @param aControlFeature
     *            The control feature to be tested for membership.
     * 
     * @return <code>true</code> if this feature map contains the specified control feature.
     */
    public final boolean containsControlFeature(final MIRFeature aControlFeature)
    {
        // A null argument answers false instead of throwing.
        if ((aControlFeature == null) || (this.controlFeatures == null))
        {
            return false;
        }
        return this.controlFeatures.contains(aControlFeature);
    }

    /**
     * Retrieves from this feature map a specific control feature.
     * 
     * @param aName
     *            The identifier of the control feature to be retrieved.
     * 
     * @return The control feature or null if none.
     */
    public final MIRFeature getControlFeature(final String aName)
    {
        if (this.controlFeatures != null)
        {
            return this.controlFeatures.get(aName);
        }
        return null;
    }

    /**
     * Gets an iterator over the control features in this feature map.
     * 
     * @return An iterator over the control features in this feature map or an empty iterator if there are no control
     *         features.
     */
    public final Iterator<MIRFeature> getControlFeatureIterator()
    {
        if (this.controlFeatures != null)
        {
            return this.controlFeatures.iterator();
        }
        // No collection is built just to iterate over nothing.
        return MIRObjectCollections.emptySet().iterator();
    }

    /**
     * Removes a control feature and ensures that it no longer holds a reference to this feature map.
     * 
     * @param aControlFeature
     *            The control feature to remove.
     * 
     * @return <code>true</code> if the control feature was in this feature map, <code>false</code> otherwise.
     */
    public final boolean removeControlFeature(final MIRFeature aControlFeature)
    {
        if ((aControlFeature != null) && (this.controlFeatures != null))
        {
            // The other side is touched only when this feature was actually present. A missing
            // feature leaves both ends unchanged and returns false.
            if (this.controlFeatures.remove(aControlFeature))
            {
                // The back collection must exist here because addControlFeature added this map to
                // it.
                aControlFeature.controlOfFeatureMaps.remove(this);
                if (aControlFeature.controlOfFeatureMaps.isEmpty())
                {
                    aControlFeature.controlOfFeatureMaps = null;
                }

                if (controlFeatures.isEmpty())
                {
                    // Resetting to null keeps the empty-collection convention.
                    controlFeatures = null;
                }
                return true;
            }
        }

        return false;
    }

    /**
     * Removes every control feature from this feature map and this feature map from all of them.
     */
    public final void removeControlFeatures()
    {
        if (this.controlFeatures != null)
        {
            // Only the features' own collections are modified while iterating, never
            // controlFeatures itself. The field is dropped after the loop ends.
            for (MIRFeature aControlFeature : this.controlFeatures)
            {
                aControlFeature.controlOfFeatureMaps.remove(this);
                if (aControlFeature.controlOfFeatureMaps.isEmpty())
                {
                    aControlFeature.controlOfFeatureMaps = null;
                }
            }
            this.controlFeatures = null;
        }
    }

    /**
     * <p>Optional reference to a destination feature.</p>
     */
    protected transient MIRFeature hasDestinationFeature = null;

    /**
     * <p>Links this feature map to a destination feature.</p>
     * 
     * @param aDestinationFeature
     *         the destination feature to add.
     * 
     * @throws IllegalArgumentException
     *             - if aDestinationFeature is null
     * @throws IllegalArgumentException
     *             - if aDestinationFeature is already linked to this feature map
     * @throws IllegalArgumentException
     *             - if this feature map is already linked to another destination feature
     */
    public final void addDestinationFeature(final MIRFeature aDestinationFeature)
    {
        if (aDestinationFeature == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] {
                "FeatureMap", "DestinationFeature" }));
        }
        // A map cannot be its own destination feature.
        if (aDestinationFeature._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] {
                "FeatureMap", "DestinationFeature" }));
        }
        // The link holds a single destination feature. The same one reports CANNOT_ADD_TWICE and a
        // different one reports ALREADY_LINKED.
        if (this.hasDestinationFeature != null)
        {
            if (this.hasDestinationFeature._equals(aDestinationFeature))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] {
                    "FeatureMap", "DestinationFeature" }));
            }
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] {
                "FeatureMap", "DestinationFeature" }));
        }

        this.hasDestinationFeature = aDestinationFeature;

        // Bi-directional relation
        aDestinationFeature.getDestinationOfFeatureMapCollection().add(this);
    }

    /**
     * <p>Returns the optional reference to a destination feature.</p>
     * 
     * @return The destination feature or <code>null</code> if not linked)
     */
    public final MIRFeature getDestinationFeature()
    {
        return this.hasDestinationFeature;
    }

    /**
     * <p>Removes the optional reference to a destination feature that is linked to this feature map.</p>
     * 
     * @return true if a destination feature was linked to this feature map, false otherwise.
     */
    public final boolean removeDestinationFeature()
    {
        if (this.hasDestinationFeature != null)
        {
            // The same null-when-empty rule applies to the destination feature's back collection.
            this.hasDestinationFeature.destinationOfFeatureMaps.remove(this);
            if (this.hasDestinationFeature.destinationOfFeatureMaps.isEmpty())
            {
                this.hasDestinationFeature.destinationOfFeatureMaps = null;
            }
            // The destination link is clear from now on, so a new destination feature may be
            // added.
            this.hasDestinationFeature = null;
            return true;
        }

        return false;
    }

    /**
     * <p>Optional reference to an expression.</p>
     */
    protected transient MIRExpression hasExpression = null;

    /**
     * <p>Links this feature map to an expression.</p>
     * 
     * @param aExpression
     *         the expression to add.
     * 
     * @throws IllegalArgumentException
     *             - if aExpression is null
     * @throws IllegalArgumentException
     *             - if aExpression is already linked to this feature map
     * @throws IllegalArgumentException
     *             - if this feature map is already linked to another expression
     * @throws IllegalArgumentException
     *             - if this expression is already linked to another feature map
     */
    public final void addExpression(final MIRExpression aExpression)
    {
        if (aExpression == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] {
                "FeatureMap", "Expression" }));
        }
        if (aExpression._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] {
                "FeatureMap", "Expression" }));
        }
        // The link holds one expression on this side. The same one reports CANNOT_ADD_TWICE and a
        // different one reports ALREADY_LINKED.
        if (this.hasExpression != null)
        {
            if (this.hasExpression._equals(aExpression))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] {
                    "FeatureMap", "Expression" }));
            }
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] {
                "FeatureMap", "Expression" }));
        }
        // This link is one-to-one. The expression side is checked as well, so an expression
        // already owned by another feature map is refused. A destination feature, by contrast, may
        // serve many feature maps.
        if (aExpression.hasFeatureMap != null)
        {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] {
                "Expression", "FeatureMap" }));
        }

        this.hasExpression = aExpression;

        // Bi-directional relation
        aExpression.hasFeatureMap = this;
    }

    /**
     * <p>Returns the optional reference to an expression of this feature map.</p>
     * 
     * @return The expression or <code>null</code> if not linked)
     */
    public final MIRExpression getExpression()
    {
        return this.hasExpression;
    }

    /**
     * <p>Removes the optional reference to an expression that is linked to this feature map.</p>
     * 
     * @return true if an expression was linked to this feature map, false otherwise.
     */
    public final boolean removeExpression()
    {
        if (this.hasExpression != null)
        {
            // Both ends are cleared together, so the expression can then be added to another
            // feature map.
            this.hasExpression.hasFeatureMap = null;
            this.hasExpression = null;
            return true;
        }

        return false;
    }

    /**
     * <p>Collection of source features.</p>
     */
    protected transient MIRObjectCollection<MIRFeature> sourceFeatures = null;

    /**
     * Builds or returns the collection of source features.
     * 
     * @return A non null collection of source features.
     */
    protected MIRObjectCollection<MIRFeature> getSourceFeatureCollection()
    {
        this.sourceFeatures =
            MIRObjectCollections.get(this.sourceFeatures, MIRSdkCollection.Type.OBJECT);
        return this.sourceFeatures;
    }

    /**
     * <p>Returns the sorted set of source features.</p>
     * 
     * @return The sorted set of source features.
     */
    public SortedSet<MIRFeature> getSourceFeatures()
    {
        return MIRObjectCollections.sortedSet(this.sourceFeatures);
    }

    /**
     * <p>Adds the source feature.</p>
     * 
     * @param aSourceFeature
     *         the source feature to add.
     * 
     * @throws IllegalArgumentException
     *             - if aSourceFeature is null
     * @throws IllegalArgumentException
     *             - if aSourceFeature is already present in the collection
     */
    public final void addSourceFeature(final MIRFeature aSourceFeature)
    {
        if (aSourceFeature == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] {
                "FeatureMap", "SourceFeature" }));
        }
        if (aSourceFeature._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] {
                "FeatureMap", "SourceFeature" }));
        }
        // The source duplicate check mirrors the control feature check.
        if ((this.sourceFeatures != null) && this.sourceFeatures.contains(aSourceFeature))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] {
                "FeatureMap", "SourceFeature" }));
        }

        // Build or validate collection.
        this.getSourceFeatureCollection().add(aSourceFeature);

        // Bi-directional relation.
        aSourceFeature.getSourceOfFeatureMapCollection().add(this);
    }

    /**
     * Returns the number of source features currently in this feature map.
     * 
     * @return The number of source features in this feature map.
     */
    public final int getSourceFeatureCount()
    {
        if (this.sourceFeatures != null)
        {
            return this.sourceFeatures.size();
        }
        else
        {
            return 0;
        }
    }

    /**
     * Returns true if this feature map contains a specific source feature.
     * 
     * @param aSourceFeature
     *            The source feature to be tested for membership.
     * 
     * @return <code>true</code> if this feature map contains the specified source feature.
     */
    public final boolean containsSourceFeature(final MIRFeature aSourceFeature)
    {
        if ((aSourceFeature == null) || (this.sourceFeatures == null))
        {
            return false;
        }
        return this.sourceFeatures.contains(aSourceFeature);
    }

    /**
     * Retrieves from this feature map a specific source feature.
     * 
     * @param aName
     *            The identifier of the source feature to be retrieved.
     * 
     * @return The source feature or null if none.
     */
    public final MIRFeature getSourceFeature(final String aName)
    {
        if (this.sourceFeatures != null)
        {
            return this.sourceFeatures.get(aName);
        }
        return null;
    }

    /**
     * Gets an iterator over the source features in this feature map.
     * 
     * @return An iterator over the source features in this feature map or an empty iterator if there are no source
     *         features.
     */
    public final Iterator<MIRFeature> getSourceFeatureIterator()
    {
        if (this.sourceFeatures != null)
        {
            return this.sourceFeatures.iterator();
        }
        return MIRObjectCollections.emptySet().iterator();
    }

    /**
     * Removes a source feature and ensures that it no longer holds a reference to this feature map.
     * 
     * @param aSourceFeature
     *            The source feature to remove.
     * 
     * @return <code>true</code> if the source feature was in this feature map, <code>false</code> otherwise.
     */
    public final boolean removeSourceFeature(final MIRFeature aSourceFeature)
    {
        if ((aSourceFeature != null) && (this.sourceFeatures != null))
        {
            if (this.sourceFeatures.remove(aSourceFeature))
            {
                // The same two-sided removal as for control features applies here. The back
                // collection exists because addSourceFeature filled it.
                aSourceFeature.sourceOfFeatureMaps.remove(this);
                if (aSourceFeature.sourceOfFeatureMaps.isEmpty())
                {
                    aSourceFeature.sourceOfFeatureMaps = null;
                }

                if (sourceFeatures.isEmpty())
                {
                    // Resetting to null keeps the empty-collection convention.
                    sourceFeatures = null;
                }
                return true;
            }
        }

        return false;
    }

    /**
     * Removes every source feature from this feature map and this feature map from all of them.
     */
    public final void removeSourceFeatures()
    {
        if (this.sourceFeatures != null)
        {
            // Only the other side is modified during the loop, and the field is cleared
            // afterwards.
            for (MIRFeature aSourceFeature : this.sourceFeatures)
            {
                aSourceFeature.sourceOfFeatureMaps.remove(this);
                if (aSourceFeature.sourceOfFeatureMaps.isEmpty())
                {
                    aSourceFeature.sourceOfFeatureMaps = null;
                }
            }
            // The collection is cleared only after every feature has dropped its reference to this
            // map.
            this.sourceFeatures = null;
        }
    }

    /**
     * <p>Collection of used parameters.</p>
     */
    protected transient MIRObjectCollection<MIRUsedParameter> usedParameters = null;

    /**
     * Builds or returns the collection of used parameters.
     * 
     * @return A non null collection of used parameters.
     */
    protected MIRObjectCollection<MIRUsedParameter> getUsedParameterCollection()
    {
        // Used parameters use the NAME collection type, while the feature collections use OBJECT.
        // This matches the name collision checks made before adding a used parameter.
        this.usedParameters =
            MIRObjectCollections.get(this.usedParameters, MIRSdkCollection.Type.NAME);
        return this.usedParameters;
    }

    /**
     * <p>Returns the sorted set of used parameters.</p>
     * 
     * @return The sorted set of used parameters.
     */
    public SortedSet<MIRUsedParameter> getUsedParameters()
    {
        return MIRObjectCollections.sortedSet(this.usedParameters);
    }

    /**
     * <p>Adds the used parameter.</p>
     * 
     * @param aUsedParameter
     *         the used parameter to add.
     * 
     * @throws IllegalArgumentException
     *             - if aUsedParameter is null
     * @throws IllegalArgumentException
     *             - if aUsedParameter is already linked to a feature map
     * @throws IllegalArgumentException
     *             - if aUsedParameter is already present in the collection
     * @throws IllegalArgumentException
     *             - if a used parameter already present in the collection has an equivalent name
     */
    public final void addUsedParameter(final MIRUsedParameter aUsedParameter)
    {
        if (aUsedParameter == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] {
                "FeatureMap", "UsedParameter" }));
        }
        if (aUsedParameter._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] {
                "FeatureMap", "UsedParameter" }));
        }
        // A used parameter belongs to at most one feature map. It must be removed from its current
        // owner before it can be added here.
        if (aUsedParameter.hasFeatureMap != null)
        {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] {
                "UsedParameter", "FeatureMap" }));
        }
        // With no collection yet there is nothing to collide with, so the first used parameter is
        // always accepted.
        if (this.usedParameters != null)
        {
            if (this.usedParameters.contains(aUsedParameter))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] {
                    "FeatureMap", "UsedParameter" }));
            }
            // Unlike addUsedParameterUniqueName, a name clash is an error here. The message
            // carries both paths.
            if (!this._allowName(this.usedParameters, aUsedParameter))
            {
                throw new IllegalArgumentException(MIRSDK.NAME_COLLISION
                    .getMessage(new Object[] {
                        "FeatureMap", this.getPath(), "UsedParameter", "Name",
                        aUsedParameter.getPath() }));
            }
        }

        // Build or validate collection.
        this.getUsedParameterCollection().add(aUsedParameter);

        // Bi-directional relation.
        aUsedParameter.hasFeatureMap = this;
    }

    /**
     * Adds the used parameter.
     * 
     * @param aUsedParameter
     *            The used parameter to add. Must not be null.
     * 
     * @return True if the element was renamed so as to have a unique name in the collection, false otherwise.
     * @throws IllegalArgumentException
     *             - if aUsedParameter is null
     * @throws IllegalArgumentException
     *             - if aUsedParameter is already linked to a feature map
     * @throws IllegalArgumentException
     *             - if aUsedParameter is already present in the collection
     */
    public final boolean addUsedParameterUniqueName(final MIRUsedParameter aUsedParameter)
    {
        // The character '/' is the default suffix used to build a unique name.
        return this.addUsedParameterUniqueName(aUsedParameter, '/');
    }

    /**
     * Adds the used parameter.
     * 
     * @param aUsedParameter
     *            The used parameter to add. Must not be null.
     * @param aSuffixChar
     *            The suffix character used to build a unique name.
     * 
     * @return True if the element was renamed so as to have a unique name in the collection, false otherwise.
     * @throws IllegalArgumentException
     *             - if aUsedParameter is null
     * @throws IllegalArgumentException
     *             - if aUsedParameter is already linked to a feature map
     * @throws IllegalArgumentException
     *             - if aUsedParameter is already present in the collection
     */
    public final boolean addUsedParameterUniqueName(final MIRUsedParameter aUsedParameter,
        final char aSuffixChar)
    {
        if (aUsedParameter == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] {
                "FeatureMap", "UsedParameter" }));
        }
        if (aUsedParameter._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] {
                "FeatureMap", "UsedParameter" }));
        }
        // The ownership check comes before any renaming, so a parameter owned elsewhere keeps its
        // name.
        if (aUsedParameter.hasFeatureMap != null)
        {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] {
                "UsedParameter", "FeatureMap" }));
        }

        boolean aRenamed = false;

        // Renaming and duplicate detection apply only once the collection exists.
        if (this.usedParameters != null)
        {
            if (this.usedParameters.contains(aUsedParameter))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] {
                    "FeatureMap", "UsedParameter" }));
            }
            // The parameter is renamed before it is added, so it enters the collection under its
            // new, unique name. The return value tells the caller that the name changed.
            if (!this._allowName(this.usedParameters, aUsedParameter))
            {
                aUsedParameter._rename(aUsedParameter._setUniqueName(this.usedParameters,
                    aSuffixChar));
                // The caller learns from this flag that the name differs from the one it supplied.
                aRenamed = true;
            }
        }

        // Build or validate collection.
        this.getUsedParameterCollection().add(aUsedParameter);

        // Bi-directional relation.
        aUsedParameter.hasFeatureMap = this;

        // The result is true only when a clash forced a rename.
        return aRenamed;
    }

    /**
     * Returns the number of used parameters currently in this feature map.
     * 
     * @return The number of used parameters in this feature map.
     */
    public final int getUsedParameterCount()
    {
        if (this.usedParameters != null)
        {
            return this.usedParameters.size();
        }
        else
        {
            return 0;
        }
    }

    /**
     * Returns true if this feature map contains a specific used parameter.
     * 
     * @param aUsedParameter
     *            The used parameter to be tested for membership.
     * 
     * @return <code>true</code> if this feature map contains the specified used parameter.
     */
    public final boolean containsUsedParameter(final MIRUsedParameter aUsedParameter)
    {
        if ((aUsedParameter == null) || (this.usedParameters == null))
        {
            return false;
        }
        return this.usedParameters.contains(aUsedParameter);
    }

    /**
     * Retrieves from this feature map a specific used parameter.
     * 
     * @param aName
     *            The identifier of the used parameter to be retrieved.
     * 
     * @return The used parameter or null if none.
     */
    public final MIRUsedParameter getUsedParameter(final String aName)
    {
        // The lookup is by name. With no collection there is nothing to find, so the result is
        // null.
        if (this.usedParameters != null)
        {
            return this.usedParameters.get(aName);
        }
        return null;
    }

    /**
     * Gets an iterator over the used parameters in this feature map.
     * 
     * @return An iterator over the used parameters in this feature map or an empty iterator if there are no used
     *         parameters.
     */
    public final Iterator<MIRUsedParameter> getUsedParameterIterator()
    {
        if (this.usedParameters != null)
        {
            return this.usedParameters.iterator();
        }
        // An empty iterator is returned when there are no used parameters, and no collection is
        // built for it.
        return MIRObjectCollections.emptySet().iterator();
    }

    /**
     * Removes a used parameter and ensures that it no longer holds a reference to this feature map.
     * 
     * @param aUsedParameter
     *            The used parameter to remove.
     * 
     * @return <code>true</code> if the used parameter was in this feature map, <code>false</code> otherwise.
     */
    public final boolean removeUsedParameter(final MIRUsedParameter aUsedParameter)
    {
        if ((aUsedParameter != null) && (this.usedParameters != null))
        {
            if (this.usedParameters.remove(aUsedParameter))
            {
                // The back link is cleared, so the parameter can be added to another feature map.
                aUsedParameter.hasFeatureMap = null;

                if (usedParameters.isEmpty())
                {
                    // Resetting to null keeps the empty-collection convention.
                    usedParameters = null;
                }
                return true;
            }
        }

        return false;
    }

    /**
     * Removes every used parameter from this feature map and this feature map from all of them.
     */
    public final void removeUsedParameters()
    {
        if (this.usedParameters != null)
        {
            // Each parameter is released from this map before the collection is dropped.
            for (MIRUsedParameter aUsedParameter : this.usedParameters)
            {
                aUsedParameter.hasFeatureMap = null;
            }
            // Dropping the field returns the collection to its null, empty state.
            this.usedParameters = null;
        }
    }

    /**
     * This initializer runs once, when the class is loaded. The null check inside
     * staticGetMetaClass makes later calls return the same instance instead of registering the
     * attributes and links a second time.
     */
    private static MIRMetaClass metaClass = staticGetMetaClass();

    /**
     * <p>Returns the meta-class definition for this class.</p>
     * 
     * @return The MIRMetaClass that represents this class.
     */
    public static MIRMetaClass staticGetMetaClass()
    {
        if (metaClass == null)
        {
            // The id 78 must stay equal to getElementType and to the isInstanceOf check in
            // setFrom. The parent meta-class is taken from MIRElement, so it is always built
            // before this one.
            metaClass =
                new MIRMetaClass(MIRElement.staticGetMetaClass(), MIRElementType.FEATURE_MAP,
                    "FeatureMap", false);
            // The declared defaults must match the field initializers: "" for Operation, 0 for
            // Position, and false for Bulk and Constant.
            new MIRMetaAttribute(metaClass, (short) 67, "Operation",
                "java.lang.String", null, "");
            new MIRMetaAttribute(metaClass, (short) 175, "Position",
                "java.lang.Short", null, (short) 0);
            new MIRMetaAttribute(metaClass, (short) 517, "Bulk", "java.lang.Boolean",
                null, false);
            new MIRMetaAttribute(metaClass, (short) 533, "Constant",
                "java.lang.Boolean", null, false);
            // Link definitions are listed with their identifiers and cardinality flags. They must
            // agree with the fields and add methods of this class.
            new MIRMetaLink(metaClass, (short) 117, "ClassifierMap",
                true, (byte) 2, (short) 76,
                (short) 68);
            new MIRMetaLink(metaClass, (short) 547, "ControlFeature",
                false, (byte) 0, (short) 77,
                (short) 548);
            new MIRMetaLink(metaClass, (short) 119,
                "DestinationFeature", true, (byte) 0, (short) 77,
                (short) 113);
            new MIRMetaLink(metaClass, (short) 300, "Expression", true,
                (byte) 3, (short) 112, (short) 288);
            new MIRMetaLink(metaClass, (short) 118, "SourceFeature",
                false, (byte) 0, (short) 77,
                (short) 112);
            new MIRMetaLink(metaClass, (short) 794, "UsedParameter",
                false, (byte) 3, (short) 268,
                (short) 793);
        }

        // The same instance is returned on every call after the first.
        return metaClass;
    }

    /**
     * <p>Returns the meta-class definition for this class.</p>
     * 
     * @return The MIRMetaClass associated with this class.
     */
    public MIRMetaClass getMetaClass()
    {
        // Every instance shares the single static meta-class.
        return MIRFeatureMap.staticGetMetaClass();
    }

    /**
     * Compares MIRFeatureMaps based upon their position attribute value.
     * 
     * @see MIRFeatureMap#getPosition()
     */
    protected static final Comparator<MIRFeatureMap> ByPosition = new Comparator<MIRFeatureMap>() {

        /**
         * Compares two MIRFeatureMaps based on their position attribute value.
         * 
         * @param f1
         *            The first MIRFeatureMap to be compared. Must not be null.
         * @param f2
         *            The second MIRFeatureMap to be compared. Must not be null.
         * 
         * @throws NullPointerException
         *             If f1 or f2 is null.
         * 
         * @return a negative integer, zero, or a positive integer as the first argument is less than, equal to, or
         *         greater than the second.
         */
        public int compare(MIRFeatureMap f1, MIRFeatureMap f2)
        {
            // Both positions are promoted to int before subtracting, so the result cannot
            // overflow: at the extremes -32768 - 32767 gives -65535, which fits easily. Positions
            // 3 and 10 give -7, so the map at position 3 sorts first. Maps with equal positions
            // compare as equal.
            return f1.getPosition() - f2.getPosition();
        }
    };

    /**
     * {@inheritDoc}
     */
    protected void _rename(final String aName)
    {
        // Each collection on the other side that holds this feature map is told about the new name
        // before super._rename applies it, while this object still carries the old name. The
        // expression and used parameters point back through a plain field rather than a
        // collection, so they have nothing to update here.
        if (this.hasClassifierMap != null)
        {
            this.hasClassifierMap.featureMaps.rename(this, aName);
        }

        if (this.controlFeatures != null)
        {
            for (MIRFeature aControlFeature : this.controlFeatures)
            {
                aControlFeature.controlOfFeatureMaps.rename(this, aName);
            }
        }

        if (this.hasDestinationFeature != null)
        {
            this.hasDestinationFeature.destinationOfFeatureMaps.rename(this, aName);
        }

        if (this.sourceFeatures != null)
        {
            for (MIRFeature aSourceFeature : this.sourceFeatures)
            {
                aSourceFeature.sourceOfFeatureMaps.rename(this, aName);
            }
        }

        super._rename(aName);
    }

}
