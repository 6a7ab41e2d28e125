/*
 * Holds a cube measure's settings (an aggregation code, a hidden flag and a sortable flag) and
 * owns a list of aggregation rules. Each rule points back to this measure through hasMeasure. The
 * copy constructor and clone go through setFrom, which adds the three settings to whatever the
 * parent's setFrom copies and does not touch the rules. The rule field is null until the first add
 * and returns to null when emptied, and every reader treats null as empty. A static meta class
 * built on the structural feature meta class describes the three attributes and the one link.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 *  The Measure class represents a measure that is used within a multi-dimensional data cube.
A Measure is part of the Cube and it is related to the CubeMeasure instance that is part of the CubeDimension.
 */
public class MIRMeasure extends MIRStructuralFeature 
{

    /**
     * Constructor.
     */
    public MIRMeasure()
    {
        super();
    }
    public MIRMeasure(MIRMeasure other)
    {
        super();
        // The copy's contents are exactly what setFrom copies at each level.
        setFrom(other);
    }
    public Object clone()
    {
        // Built by the copy constructor, so the clone gets the settings; this class's setFrom
        // neither moves nor shares the aggregation rules.
        return new MIRMeasure(this);
    }
    /**
     * Retrieve the element type.
     */
        public short getElementType()
        {
            return MIRElementType.MEASURE;
        }

    /**
     * Assign an existing object to this object.
     * @param other the existing object to assign.
     */
    public void setFrom(MIR_Object other) 
    {
        // The parent's part is copied first; the three settings follow only when other is itself a
        // measure, which is also what makes the casts below valid.
        super.setFrom(other);
        if (other.isInstanceOf(MIRElementType.MEASURE)) 
            {
                setDefaultAggregation(((MIRMeasure)other).getDefaultAggregation());
                setHide(((MIRMeasure)other).getHide());
                setSort(((MIRMeasure)other).getSort());
            }
    }




        
        /**
         * DefaultAggregation
         * The default method for aggregation of the data. Default is None.
         */
    protected transient byte aDefaultAggregation = (byte)0;
    /**
     * Any byte is accepted; nothing here checks it against MIRAggregationOperatorType, the class
     * the meta attribute names for it.
     */
    public final void setDefaultAggregation(byte aDefaultAggregation)
    {
        this.aDefaultAggregation = aDefaultAggregation;
    }
    public final byte getDefaultAggregation()
    {
            return aDefaultAggregation;
    }




        
        /**
         * Hide
         * Indicates whether the measure is a hidden measure. Default is False="0".
         */
    protected transient boolean aHide = false;
    public final void setHide(boolean aHide)
    {
        this.aHide = aHide;
    }
    public final boolean getHide()
    {
            return aHide;
    }




        
        /**
         * Sort
         * Indicates whether the end-user can sort on this measure. Default is True="1".
         */
    protected transient boolean aSort = true;
    public final void setSort(boolean aSort)
    {
        this.aSort = aSort;
    }
    public final boolean getSort()
    {
            return aSort;
    }




        
        /**
         * AggregationRule
         * Specify the way how the data is aggregated. It contains 
a set of CubeAggregationRule instances that are used to specify for example 
collequation rules and aggregation by using time dimenisions.
         */
    protected transient MIRObjectCollection<MIRAggregationRule> aggregationRules = null;
    protected MIRObjectCollection<MIRAggregationRule> getAggregationRuleCollection()
    {
        aggregationRules = MIRObjectCollections.get(aggregationRules, MIRSdkCollection.Type.OBJECT);
            return aggregationRules;
    }
    public SortedSet<MIRAggregationRule> getAggregationRules()
    {
        return MIRObjectCollections.sortedSet(aggregationRules);
    }
    /**
     * Rejects null, this measure itself, a rule already tied to a measure, and a rule already
     * listed, in that order; only then are the list entry and hasMeasure set together.
     */
    public final void addAggregationRule(MIRAggregationRule aggregationRule)
    {
        if (aggregationRule == null)
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Measure", "AggregationRule"));
            }
        if (aggregationRule._equals(this))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Measure", "AggregationRule"));
            }
        if (aggregationRule.hasMeasure != null)
            {
                throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("AggregationRule", "Measure"));
            }
        if (aggregationRules != null
                && aggregationRules.contains(aggregationRule))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Measure", "AggregationRule"));
            }
        getAggregationRuleCollection().add(aggregationRule);
        aggregationRule.hasMeasure = this;
    }
    public final int getAggregationRuleCount()
    {
        if (aggregationRules != null)
            {
                return aggregationRules.size();
            }
        return 0;
    }
    public final boolean containsAggregationRule(MIRAggregationRule aggregationRule)
    {
        if (aggregationRule != null && aggregationRules != null)
            {
                return aggregationRules.contains(aggregationRule);
            }
        return false;
    }
    /**
     * Null when the measure has no rules; otherwise the collection's name lookup decides.
     */
    public final MIRAggregationRule getAggregationRule(String aggregationRuleName)
    {
        if (aggregationRules != null)
            {
                return aggregationRules.get(aggregationRuleName);
            }
        return null;
    }
    public final Iterator<MIRAggregationRule> getAggregationRuleIterator()
    {
        if (aggregationRules != null)
            {
                return aggregationRules.iterator();
            }
        else
            {
                // Stands in for the absent collection so callers never receive null.
                return MIRObjectCollections.emptySet().iterator();
            }
    }
    /**
     * hasMeasure is cleared only after a successful removal; an emptied list is reset to null so
     * the count drops to zero.
     */
    public final boolean removeAggregationRule(MIRAggregationRule aggregationRule)
    {
        if (aggregationRule != null
                && aggregationRules != null
                && aggregationRules.remove(aggregationRule))
            {
                aggregationRule.hasMeasure = null;
                if (aggregationRules.isEmpty())
                    {
                        aggregationRules = null;
                    }
                return true;
            }
        else
            {
                return false;
            }
    }
    public final void removeAggregationRules()
    {
        if (aggregationRules != null)
            {
                // Resets hasMeasure on every rule before dropping the collection, so each rule can
                // later be added to another measure.
                for (Iterator ni=aggregationRules.iterator(); ni.hasNext();)
                    {
                        MIRAggregationRule n = ((MIRAggregationRule)ni.next());
                        n.hasMeasure = null;
                    }
                aggregationRules = null;
            }
    }




    /**
     * Set during class initialisation by calling staticGetMetaClass, whose null test builds the
     * meta class only once.
     */
    private static MIRMetaClass metaClass = staticGetMetaClass();
    public static MIRMetaClass staticGetMetaClass()
    {
        if (metaClass == null)
            {
                // The structural feature meta class must exist first, since its attributes and
                // links are copied at construction; false marks this meta class concrete.
                metaClass = new MIRMetaClass(MIRStructuralFeature.staticGetMetaClass(), MIRElementType.MEASURE, "Measure", false);
                // The defaults 0, true and false match the initial field values above; the created
                // objects are not kept and matter only through their constructors.
                new MIRMetaAttribute(metaClass, (short)0x0059, "DefaultAggregation", "java.lang.Byte", MIRAggregationOperatorType.class, (byte)0);
                new MIRMetaAttribute(metaClass, (short)0x005B, "Sort", "java.lang.Boolean", (Class)null, true);
                new MIRMetaAttribute(metaClass, (short)0x005A, "Hide", "java.lang.Boolean", (Class)null, false);
                new MIRMetaLink(metaClass, (short)0x00A8, "AggregationRule", false, (byte)3, (short)0x0053, (short)0x0000);
            }
        return metaClass;
    }
    /**
     * Every measure returns the one shared static meta class.
     */
    public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
};
