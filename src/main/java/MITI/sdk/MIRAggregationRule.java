/*
 * Model object describing how a measure is aggregated. It stores a Rule byte, whose enumeration is
 * MIRAggregationOperatorType per its metadata, and can link to one measure and one cube dimension
 * association. The add methods check the target, set the local field, then append this rule to the
 * other end's aggregation rule collection. The remove methods undo both sides and set that
 * collection to null once it empties. Only the measure link counts as a parent, so getParent and
 * getParentCount ignore the cube dimension association.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

public class MIRAggregationRule extends MIRModelObject
{
    // --- Constructors --------------------------------------------------------------------------------------------------

    public MIRAggregationRule()
    {
        super();
    }

    public MIRAggregationRule(MIRAggregationRule rhs_)
    {
        // Copies through setFrom, which here takes only the Rule value on top of whatever the
        // superclass copies; this class's own links are not assigned.
        super();
        setFrom(rhs_);
    }
    // --- Clone -------------------------------------------------------------------------------------------------------
    public Object clone () { return new MIRAggregationRule(this); }

    // --- Get Type ----------------------------------------------------------------------------------------------------
    public short getElementType() {return MIRElementType.AGGREGATION_RULE;}


    // --- Set From --------------------------------------------------------------------------------------------------
    public void setFrom(MIR_Object rhs_)
    {
        super.setFrom(rhs_);
        // The type test lets setFrom accept any object, with Rule copied only when the source is
        // itself an aggregation rule.
        if (rhs_.isInstanceOf(MIRElementType.AGGREGATION_RULE))
        {
            setRule(((MIRAggregationRule)rhs_).getRule());
        }
    }

    // --- Get Parent ----------------------------------------------------------------------------------------------------
    public MIRObject getParent()
    {
        // The measure is the only owner reported here. A rule linked only to a cube dimension
        // association falls through to the superclass.
        if (hasMeasure != null)
        {
            return hasMeasure;
        }
        return super.getParent();
    }

    // --- Get Parent Count ----------------------------------------------------------------------------------------------------
    public int getParentCount()
    {
        return ((hasMeasure != null)? 1:0) + super.getParentCount();
    }

    // --- Attributes ----------------------------------------------------------------------------
    // Rule:AggregationRule         [Byte]
    //----
    // Getters
    public final byte getRule()
    {
        return this.aRule;
    }

    // Setters
    public final void setRule(byte aRule)
    {
        this.aRule = aRule;
    }

    /**
     * Default 0 is SUM in MIRAggregationOperatorType, and it matches the default given to Rule in
     * the metadata below.
     */
    protected transient byte aRule = 0;

      // --- Associations -------------------------------------------------------------------------------------------

    // hasCubeDimensionAssociation:AggregationRule         [CubeDimensionAssociation]
    // Constant
    public final void addCubeDimensionAssociation(MIRCubeDimensionAssociation hasCubeDimensionAssociation)
    {
        // Ensure != NULL
        if (hasCubeDimensionAssociation == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"AggregationRule", "CubeDimensionAssociation"})); //$NON-NLS-1$ //$NON-NLS-2$
        }
        // Ensure not YourSelf
        if (hasCubeDimensionAssociation._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"AggregationRule", "CubeDimensionAssociation"})); //$NON-NLS-1$ //$NON-NLS-2$
        }
        // Check Current Value
        if (this.hasCubeDimensionAssociation != null)
        {
            // Setting the same association again and replacing a different one are both rejected,
            // each with its own message. removeCubeDimensionAssociation must be called before
            // relinking.
            if (this.hasCubeDimensionAssociation._equals(hasCubeDimensionAssociation))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"AggregationRule", "CubeDimensionAssociation"})); //$NON-NLS-1$ //$NON-NLS-2$
            }
            else
            {
                throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"AggregationRule", "CubeDimensionAssociation"})); //$NON-NLS-1$ //$NON-NLS-2$
            }
        }
        // Unlike the activity step adders, no name collision check is made here before linking;
        // all the checks above run before either side is written.
        this.hasCubeDimensionAssociation = hasCubeDimensionAssociation;
        hasCubeDimensionAssociation.getAggregationRuleCollection().add(this);
    }

    public final MIRCubeDimensionAssociation getCubeDimensionAssociation()
    {
        return this.hasCubeDimensionAssociation;
    }

    public final boolean removeCubeDimensionAssociation()
    {
        if (hasCubeDimensionAssociation != null)
        {
            // Stores null in the association's collection once it is empty, so an association
            // without rules holds null rather than an empty collection.
            hasCubeDimensionAssociation.aggregationRules.remove(this);
            if (hasCubeDimensionAssociation.aggregationRules.isEmpty())
            {
            	hasCubeDimensionAssociation.aggregationRules = null;
            }
            hasCubeDimensionAssociation = null;
            return true;
        }
        else
        {
            return false;
        }
    }

    protected transient MIRCubeDimensionAssociation hasCubeDimensionAssociation = null;


    // hasMeasure:AggregationRule         [Measure]
    // Constant
    public final void addMeasure(MIRMeasure hasMeasure)
    {
        // Ensure != NULL
        if (hasMeasure == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"AggregationRule", "Measure"})); //$NON-NLS-1$ //$NON-NLS-2$
        }
        // Ensure not YourSelf
        if (hasMeasure._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"AggregationRule", "Measure"})); //$NON-NLS-1$ //$NON-NLS-2$
        }
        // Check Current Value
        if (this.hasMeasure != null)
        {
            if (this.hasMeasure._equals(hasMeasure))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"AggregationRule", "Measure"})); //$NON-NLS-1$ //$NON-NLS-2$
            }
            else
            {
                throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"AggregationRule", "Measure"})); //$NON-NLS-1$ //$NON-NLS-2$
            }
        }
        // As with the cube dimension link, every check runs before either side is written, so a
        // rejected call changes nothing.
        this.hasMeasure = hasMeasure;
        hasMeasure.getAggregationRuleCollection().add(this);
    }

    public final MIRMeasure getMeasure()
    {
        return this.hasMeasure;
    }

    public final boolean removeMeasure()
    {
        if (hasMeasure != null)
        {
            // Same two-sided unlink for the measure side; the collection is set to null when this
            // was its last rule.
            hasMeasure.aggregationRules.remove(this);
            if (hasMeasure.aggregationRules.isEmpty())
            {
            	hasMeasure.aggregationRules = null;
            }
            hasMeasure = null;
            return true;
        }
        else
        {
            return false;
        }
    }

    protected transient MIRMeasure hasMeasure = null;


    // Meta Class
    private static MIRMetaClass metaClass = staticGetMetaClass();
    /**
     * Built on first call, after the MIRModelObject meta class it extends; the static field
     * initializer triggers this build when the class loads. The Rule attribute names
     * MIRAggregationOperatorType.class as its enumeration and (byte) 0 as its default.
     */
    public static MIRMetaClass staticGetMetaClass()
    {
        if (metaClass == null)
        {
            // Create Self
            metaClass = new MIRMetaClass(MIRModelObject.staticGetMetaClass(), // Extends "ModelObject"
                                  MIRElementType.AGGREGATION_RULE,
                                  "AggregationRule", //$NON-NLS-1$
                                  false);

            // Creates Attribute Meta Attributes
            //        MetaAttribute        (Parent,             ID,                                   Name,         Type,       Enum,       Default)
            new MIRMetaAttribute(metaClass, (short) 0, "Rule", "java.lang.Byte", MIRAggregationOperatorType.class, (byte) 0); //$NON-NLS-1$ //$NON-NLS-2$

            // Creates Association Meta Links
            //     MetaLink    (Parent,    ID,     Name,             Constant Flag, Card., Other End Class,    Other End ID);
            new MIRMetaLink(metaClass, (short) 1, "CubeDimensionAssociation",   true,         (byte) 1,   (short) 86,    (short) 81); //$NON-NLS-1$
            new MIRMetaLink(metaClass, (short) 0, "Measure",   true,         (byte) 2,   (short) 97,    (short) 168); //$NON-NLS-1$

        }
        return metaClass;
    }

    /**
     * This method gets the MetaClass of this MetaElement.
     *
     * @return The MetaClass for this MetaElement.
     */
    public MIRMetaClass getMetaClass() {return MIRAggregationRule.staticGetMetaClass();}


    /**
     * Renames this entry in each linked collection, the association's and the measure's, before
     * the superclass rename. This class has no _isValidName override, so no owner is asked to
     * approve the new name.
     */
    protected void _rename (String name_)
    {
        if (this.hasCubeDimensionAssociation != null)
            this.hasCubeDimensionAssociation.aggregationRules.rename(this, name_);
            
        if (this.hasMeasure != null)
            this.hasMeasure.aggregationRules.rename(this, name_);
            
        super._rename(name_);
    }


}
