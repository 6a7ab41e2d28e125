package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * Defines the naming conventions for a data model.
 */
public class MIRNamingStandards extends MIRRepositoryObject
{
    /**
     * Creates a new instance of MIRNamingStandards.
     */
    public MIRNamingStandards()
    {
    }

    /**
     * Copy constructor for this class.
     */
    public MIRNamingStandards(MIRNamingStandards aObject)
    {
        // Attribute values come through setFrom, so the copy gets the values of aObject but none
        // of the GlossaryContent or HarvestableContent links of this class.
        super();
        setFrom(aObject);
    }

    /**
     * Creates a new instance of this object, and copies the values of all
     * attributes from this instance to the new object.
     */
    @Override
    public Object clone()
    {
        // Goes through the copy constructor rather than Object.clone, so the clone starts without
        // this class's links.
        return new MIRNamingStandards(this);
    }

    /**
     * 331 is the element type id; it must match the id checked in setFrom and the one given to the
     * meta class.
     */
    @Override
    public short getElementType()
    {
        return MIRElementType.NAMING_STANDARDS;
    }

    /**
     * Sets the values of all attributes from the specified object to this
     * instance.
     */
    @Override
    public void setFrom(MIR_Object aObject)
    {
        super.setFrom(aObject);

        // The type check guards the casts below. For an object of another type, only the
        // attributes copied by super.setFrom are taken.
        if (aObject.isInstanceOf(MIRElementType.NAMING_STANDARDS))
        {
            setCapitalize(((MIRNamingStandards)aObject).getCapitalize());
            setCategoryId(((MIRNamingStandards)aObject).getCategoryId());
            setCommonPrefix(((MIRNamingStandards)aObject).getCommonPrefix());
            setPrefixes(((MIRNamingStandards)aObject).getPrefixes());
            setSuffixes(((MIRNamingStandards)aObject).getSuffixes());
            setSupervisedLearning(((MIRNamingStandards)aObject).getSupervisedLearning());
        }
    }

    /**
     * Returns the parent for this object.
     */
    @Override
    public MIRObject getParent()
    {
        // When a HarvestableContent is linked, it is returned ahead of any parent the superclass
        // reports.
        if (hasHarvestableContent != null)
        {
            return hasHarvestableContent;
        }
        return super.getParent();
    }

    /**
     * Returns the number of parents for this object.
     */
    @Override
    public int getParentCount()
    {
        // Adds one when the HarvestableContent link is set, on top of the parents counted by the
        // superclass.
        return (
            (this.hasHarvestableContent != null) ? 1 : 0
            ) + super.getParentCount();
    }

    /**
     * Flag that indicates to capitalize a word in an object's name.
     */
    protected transient boolean aCapitalize = true;

    /**
     * Sets the value of the Capitalize attribute.
     */
    public final void setCapitalize(boolean aNewValue)
    {
        aCapitalize = aNewValue;
    }

    /**
     * Returns the value of the Capitalize attribute.
     */
    public final boolean getCapitalize()
    {
        return aCapitalize;
    }

    /**
     * Category identifier.
     */
    protected transient String aCategoryId = "";

    /**
     * Sets the value of the CategoryId attribute.
     */
    public final void setCategoryId(String aNewValue)
    {
        // Null is stored as an empty string, so the getter never returns null. Prefixes and
        // Suffixes follow the same rule.
        if (aNewValue == null)
        {
            aCategoryId = "";
        }
        else
        {
            aCategoryId = aNewValue;
        }
    }

    /**
     * Returns the value of the CategoryId attribute.
     */
    public final String getCategoryId()
    {
        return aCategoryId;
    }

    /**
     * Flag used to indicate if prefixes and suffixes are common to all entities
     * and attributes, or whether they are specific to the entities or
     * attributes.
     */
    protected transient boolean aCommonPrefix = false;

    /**
     * Sets the value of the CommonPrefix attribute.
     */
    public final void setCommonPrefix(boolean aNewValue)
    {
        aCommonPrefix = aNewValue;
    }

    /**
     * Returns the value of the CommonPrefix attribute.
     */
    public final boolean getCommonPrefix()
    {
        return aCommonPrefix;
    }

    /**
     * Definition of the common prefixes.
     */
    protected transient String aPrefixes = "";

    /**
     * Sets the value of the Prefixes attribute.
     */
    public final void setPrefixes(String aNewValue)
    {
        if (aNewValue == null)
        {
            aPrefixes = "";
        }
        else
        {
            aPrefixes = aNewValue;
        }
    }

    /**
     * Returns the value of the Prefixes attribute.
     */
    public final String getPrefixes()
    {
        return aPrefixes;
    }

    /**
     * Definition of the common suffixes.
     */
    protected transient String aSuffixes = "";

    /**
     * Sets the value of the Suffixes attribute.
     */
    public final void setSuffixes(String aNewValue)
    {
        if (aNewValue == null)
        {
            aSuffixes = "";
        }
        else
        {
            aSuffixes = aNewValue;
        }
    }

    /**
     * Returns the value of the Suffixes attribute.
     */
    public final String getSuffixes()
    {
        return aSuffixes;
    }

    /**
     * Supervised learning flag.
     */
    protected transient boolean aSupervisedLearning = false;

    /**
     * Sets the value of the SupervisedLearning attribute.
     */
    public final void setSupervisedLearning(boolean aNewValue)
    {
        aSupervisedLearning = aNewValue;
    }

    /**
     * Returns the value of the SupervisedLearning attribute.
     */
    public final boolean getSupervisedLearning()
    {
        return aSupervisedLearning;
    }

    /**
     * Reference to the glossary in which this naming standard is used.
     */
    protected transient MIRGlossaryContent hasGlossaryContent = null;

    /**
     * Adds the specified GlossaryContent from the specified object to the
     * current object's NamingStandards.
     * @exception IllegalArgumentException An argument is invalid.
     */
    public final void addGlossaryContent(MIRGlossaryContent aAssociated)
    {
        // Checks run in order: null, self, then the existing link. This object belongs to at most
        // one glossary content. A second call fails with CANNOT_ADD_TWICE when it names the same
        // one, and with ALREADY_LINKED otherwise.
        if (aAssociated == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"NamingStandards", "GlossaryContent"}));
        }
        if (aAssociated._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"NamingStandards", "GlossaryContent"}));
        }

        if (hasGlossaryContent != null)
        {
            if (hasGlossaryContent._equals(aAssociated))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"NamingStandards", "GlossaryContent"}));
            }
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"NamingStandards", "GlossaryContent"}));
        }

        // Both ends are set together so the link stays two-way.
        hasGlossaryContent = aAssociated;
        aAssociated.getNamingStandardsCollection().add(this);
    }

    /**
     * Returns the GlossaryContent from the current object's associated
     * NamingStandards.
     */
    public final MIRGlossaryContent getGlossaryContent()
    {
        return hasGlossaryContent;
    }

    /**
     * Removes the element from the current object's GlossaryContent.
     */
    public final boolean removeGlossaryContent()
    {
        // Returns false when there was no link to remove.
        if (hasGlossaryContent != null)
        {
            hasGlossaryContent.namingStandardss.remove(this);
            // An emptied collection is set back to null, so null stands for empty on the glossary
            // side.
            if (hasGlossaryContent.namingStandardss.isEmpty())
            {
                hasGlossaryContent.namingStandardss = null;
            }
            hasGlossaryContent = null;
            return true;
        }
        return false;
    }

    /**
     * Reference to the harvestable content that owns this naming standards object.
     */
    protected transient MIRHarvestableContent hasHarvestableContent = null;

    /**
     * Adds the specified HarvestableContent from the specified object to the
     * current object's NamingStandards.
     * @exception IllegalArgumentException An argument is invalid.
     */
    public final void addHarvestableContent(MIRHarvestableContent aAssociated)
    {
        if (aAssociated == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"NamingStandards", "HarvestableContent"}));
        }
        if (aAssociated._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"NamingStandards", "HarvestableContent"}));
        }

        if (hasHarvestableContent != null)
        {
            if (hasHarvestableContent._equals(aAssociated))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"NamingStandards", "HarvestableContent"}));
            }
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"NamingStandards", "HarvestableContent"}));
        }
        // The link is one to one. Both this object and aAssociated must be free, so neither side's
        // existing link is overwritten.
        if (aAssociated.hasNamingStandards != null)
        {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"HarvestableContent", "NamingStandards"}));
        }

        // Both ends are set together; removeHarvestableContent clears both.
        hasHarvestableContent = aAssociated;
        aAssociated.hasNamingStandards = this;
    }

    /**
     * Returns the HarvestableContent from the current object's associated
     * NamingStandards.
     */
    public final MIRHarvestableContent getHarvestableContent()
    {
        return hasHarvestableContent;
    }

    /**
     * Removes the element from the current object's HarvestableContent.
     */
    public final boolean removeHarvestableContent()
    {
        if (hasHarvestableContent != null)
        {
            hasHarvestableContent.hasNamingStandards = null;
            hasHarvestableContent = null;
            return true;
        }
        return false;
    }

    /**
     * Built during class initialization; the null check in staticGetMetaClass keeps later calls
     * from building it again.
     */
    private static MIRMetaClass metaClass = staticGetMetaClass();

    /**
     * Returns the meta-model information for this class.
     */
    public static MIRMetaClass staticGetMetaClass()
    {
        if (metaClass == null)
        {
            // The attribute defaults declared here match the field initializers above, such as
            // Capitalize true and CommonPrefix false; keep them in step when changing either.
            metaClass = new MIRMetaClass(MIRRepositoryObject.staticGetMetaClass(),
                MIRElementType.NAMING_STANDARDS,
                "NamingStandards",
                false);

            new MIRMetaAttribute(metaClass, (short) 466, "CategoryId", "java.lang.String",null,"");

            new MIRMetaAttribute(metaClass, (short) 465, "Capitalize", "java.lang.Boolean",null,true);

            new MIRMetaAttribute(metaClass, (short) 468, "Prefixes", "java.lang.String",null,"");

            new MIRMetaAttribute(metaClass, (short) 469, "Suffixes", "java.lang.String",null,"");

            new MIRMetaAttribute(metaClass, (short) 467, "CommonPrefix", "java.lang.Boolean",null,false);

            new MIRMetaAttribute(metaClass, (short) 470, "SupervisedLearning", "java.lang.Boolean",null,false);

            new MIRMetaLink(metaClass,(short) 1130, "GlossaryContent", true, (byte) 0, (short) 199, (short) 1128);

            new MIRMetaLink(metaClass,(short) 1131, "HarvestableContent", true, (byte) 2, (short) 351, (short) 1129);
        }
        return metaClass;
    }

    @Override
    public MIRMetaClass getMetaClass()
    {
        return staticGetMetaClass();
    }

    @Override
    protected void _rename(String aPlugInId)
    {
        // Only the glossary side holds this object in a collection that must hear of the rename.
        // The HarvestableContent side is a plain reference.
        if (hasGlossaryContent != null)
        {
            hasGlossaryContent.namingStandardss.rename(this, aPlugInId);
        }

        super._rename(aPlugInId);
    }

}
