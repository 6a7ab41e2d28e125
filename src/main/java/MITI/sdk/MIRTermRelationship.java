/*
 * Models a directed relationship between two glossary terms, with a relationship type plus a
 * multiplicity string and a role name for each end. Each of its three single-valued links (source
 * term, destination term, glossary model) is kept two-way. The add method stores the reference
 * here and puts this relationship into the matching collection on the other object. The remove
 * method undoes both sides and sets that collection to null once it is empty. A linked glossary
 * model is reported as the parent, and a lazily built meta-class describes the same attributes,
 * defaults and links for generic access.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

public class MIRTermRelationship extends MIRElement
{
    /** default Constructor
     */
    public MIRTermRelationship()
    {
    }
    /** Copy Constructor for MIRTermRelationship
     * @param aTermrelationship MIRTermRelationship to be copied.
     */
    public MIRTermRelationship(MIRTermRelationship aTermrelationship)
    {
        // The copy is built through setFrom, which in this class copies only the attribute values,
        // not the term or glossary links.
        setFrom(aTermrelationship);
    }
    public Object clone()
    {
        // Cloning goes through the copy constructor, so the clone gets the same attribute values.
        return new MIRTermRelationship(this);
    }
    /**
     * @return the element type for MIRTermRelationship
     */
    public short getElementType()
    {
        return MIRElementType.TERM_RELATIONSHIP;
    }

    //Used by the Copy constructor
    public void setFrom(MIR_Object aTermrelationship)
    {
        super.setFrom(aTermrelationship);
        // The superclass part is copied from any MIR_Object, but the five relationship attributes
        // are copied only when the source is itself a term relationship, which is what keeps the
        // casts below from failing.
        if (aTermrelationship.isInstanceOf(MIRElementType.TERM_RELATIONSHIP))
        {
            setDestinationMultiplicity(((MIRTermRelationship)aTermrelationship).getDestinationMultiplicity());
            setDestinationRoleName(((MIRTermRelationship)aTermrelationship).getDestinationRoleName());
            setSourceMultiplicity(((MIRTermRelationship)aTermrelationship).getSourceMultiplicity());
            setSourceRoleName(((MIRTermRelationship)aTermrelationship).getSourceRoleName());
            setType(((MIRTermRelationship)aTermrelationship).getType());
        }
    }
	public MIRObject getParent()
	{
	    // A linked glossary model takes precedence as parent; without one, the superclass decides.
	    if (hasGlossaryModel != null) return hasGlossaryModel;
        else return super.getParent();
	}
	public int getParentCount()
	{
        // The glossary model adds one to the superclass count, e.g. 1 + 0 = 1 when only the model
        // is linked.
        return (hasGlossaryModel != null ? 1 : 0) + super.getParentCount();
	}
	/**
	 * Free-text multiplicity whose default "0" matches the meta-attribute default registered in
	 * staticGetMetaClass.
	 */
	protected transient String aDestinationMultiplicity = "0";
    public final void setDestinationMultiplicity(String aDestinationMultiplicity)
    {
        // Null is stored as "0", so getDestinationMultiplicity never returns null.
        if (aDestinationMultiplicity == null)
            this.aDestinationMultiplicity = "0";
        else
            this.aDestinationMultiplicity = aDestinationMultiplicity;
    }
    public final String getDestinationMultiplicity()
    {
        return aDestinationMultiplicity;
    }
	protected transient String aDestinationRoleName = "";
    public final void setDestinationRoleName(String aDestinationRoleName)
    {
        // Null becomes the empty string, so the getter never returns null.
        if (aDestinationRoleName == null)
            this.aDestinationRoleName = "";
        else
            this.aDestinationRoleName = aDestinationRoleName;
    }
    public final String getDestinationRoleName()
    {
        return aDestinationRoleName;
    }
	protected transient String aSourceMultiplicity = "0";
    public final void setSourceMultiplicity(String aSourceMultiplicity)
    {
        // Null is stored as "0", the same default as the field initialiser.
        if (aSourceMultiplicity == null)
            this.aSourceMultiplicity = "0";
        else
            this.aSourceMultiplicity = aSourceMultiplicity;
    }
    public final String getSourceMultiplicity()
    {
        return aSourceMultiplicity;
    }
	protected transient String aSourceRoleName = "";
    public final void setSourceRoleName(String aSourceRoleName)
    {
        // Null becomes the empty string, matching the registered default.
        if (aSourceRoleName == null)
            this.aSourceRoleName = "";
        else
            this.aSourceRoleName = aSourceRoleName;
    }
    public final String getSourceRoleName()
    {
        return aSourceRoleName;
    }
	/**
	 * Holds one of the MIRTermRelationshipType codes; the setter stores any byte as given.
	 */
	protected transient byte aType = MIRTermRelationshipType.ASSOCIATION;
    public final void setType(byte aType)
    {
        this.aType = aType;
    }
    public final byte getType()
    {
        return aType;
    }
	protected transient MIRTerm hasDestinationTerm = null;
    public final void addDestinationTerm(MIRTerm hasDestinationTerm)
    {
        // Checks run in order: a null argument, linking to itself, then an existing link.
        // Relinking the same term raises CANNOT_ADD_TWICE and a different term raises
        // ALREADY_LINKED, so removeDestinationTerm has to run before a new destination can be set.
        // Every failure is an IllegalArgumentException carrying a MIRSDK message.
        if (hasDestinationTerm == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "TermRelationship", "DestinationTerm" })); else if (hasDestinationTerm._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "TermRelationship",  "DestinationTerm" })); else if (this.hasDestinationTerm != null) if (this.hasDestinationTerm._equals(hasDestinationTerm)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "TermRelationship", "DestinationTerm" })); else throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "TermRelationship",  "DestinationTerm" }));
        else {
            this.hasDestinationTerm = hasDestinationTerm;
            // Registering this relationship on the term's side lets the link be navigated from
            // either end.
            hasDestinationTerm.getDestinationOfTermRelationshipCollection().add(this);
        }
    }
    public final MIRTerm getDestinationTerm()
    {
        return hasDestinationTerm;
    }
    public final boolean removeDestinationTerm()
    {
        if (hasDestinationTerm != null)
        {
            // This relies on the term's collection existing, since addDestinationTerm put this
            // relationship into it.
            hasDestinationTerm.destinationOfTermRelationships.remove(this);
            // An emptied collection is replaced by null, keeping the convention that a null
            // collection means no members.
            if (hasDestinationTerm.destinationOfTermRelationships.isEmpty())
                hasDestinationTerm.destinationOfTermRelationships = null;
            hasDestinationTerm = null;
            // True only when a link existed; false means nothing changed.
            return true;
        }
        return false;
    }
	protected transient MIRGlossaryModel hasGlossaryModel = null;
    public final void addGlossaryModel(MIRGlossaryModel hasGlossaryModel)
    {
        // Same validation order as addDestinationTerm, so a relationship belongs to at most one
        // glossary model at a time.
        if (hasGlossaryModel == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "TermRelationship", "GlossaryModel" })); else if (hasGlossaryModel._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "TermRelationship",  "GlossaryModel" })); else if (this.hasGlossaryModel != null) if (this.hasGlossaryModel._equals(hasGlossaryModel)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "TermRelationship", "GlossaryModel" })); else throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "TermRelationship",  "GlossaryModel" }));
        else {
            this.hasGlossaryModel = hasGlossaryModel;
            hasGlossaryModel.getTermRelationshipCollection().add(this);
        }
    }
    public final MIRGlossaryModel getGlossaryModel()
    {
        return hasGlossaryModel;
    }
    public final boolean removeGlossaryModel()
    {
        if (hasGlossaryModel != null)
        {
            // The model's termRelationships is assumed to exist because addGlossaryModel added
            // this relationship to it.
            hasGlossaryModel.termRelationships.remove(this);
            if (hasGlossaryModel.termRelationships.isEmpty())
                hasGlossaryModel.termRelationships = null;
            hasGlossaryModel = null;
            return true;
        }
        return false;
    }
	protected transient MIRTerm hasSourceTerm = null;
    public final void addSourceTerm(MIRTerm hasSourceTerm)
    {
        // Same checks as the other link adders; unlike addRepository on user groups, no name
        // collision check is made here.
        if (hasSourceTerm == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "TermRelationship", "SourceTerm" })); else if (hasSourceTerm._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "TermRelationship",  "SourceTerm" })); else if (this.hasSourceTerm != null) if (this.hasSourceTerm._equals(hasSourceTerm)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "TermRelationship", "SourceTerm" })); else throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "TermRelationship",  "SourceTerm" }));
        else {
            this.hasSourceTerm = hasSourceTerm;
            hasSourceTerm.getSourceOfTermRelationshipCollection().add(this);
        }
    }
    public final MIRTerm getSourceTerm()
    {
        return hasSourceTerm;
    }
    public final boolean removeSourceTerm()
    {
        if (hasSourceTerm != null)
        {
            // This relies on the collection that addSourceTerm filled; it is set to null below if
            // this was its last member.
            hasSourceTerm.sourceOfTermRelationships.remove(this);
            if (hasSourceTerm.sourceOfTermRelationships.isEmpty())
                hasSourceTerm.sourceOfTermRelationships = null;
            hasSourceTerm = null;
            return true;
        }
        return false;
    }

    /**
     * Built during class initialisation; the null check in staticGetMetaClass keeps that first
     * instance for every later call.
     */
    private static MIRMetaClass metaClass = staticGetMetaClass();
    public static MIRMetaClass staticGetMetaClass()
    {
        if (metaClass == null)
        {
            // The element meta-class is obtained first so this one extends it, and the attribute
            // defaults registered below repeat the field initialisers.
            metaClass = new MIRMetaClass(MIRElement.staticGetMetaClass(), MIRElementType.TERM_RELATIONSHIP, "TermRelationship", false);
            new MIRMetaAttribute(metaClass, (short)311, "Type", "java.lang.Byte", MIRTermRelationshipType.class, MIRTermRelationshipType.ASSOCIATION);
            new MIRMetaAttribute(metaClass, (short)313, "SourceMultiplicity", "java.lang.String", null, "0");
            new MIRMetaAttribute(metaClass, (short)314, "DestinationMultiplicity", "java.lang.String", null, "0");
            new MIRMetaAttribute(metaClass, (short)315, "SourceRoleName", "java.lang.String", null, "");
            new MIRMetaAttribute(metaClass, (short)316, "DestinationRoleName", "java.lang.String", null, "");
            new MIRMetaLink(metaClass, (short)571, "DestinationTerm", true, (byte)1, (short)203, (short)572);
            new MIRMetaLink(metaClass, (short)562, "GlossaryModel", true, (byte)2, (short)266, (short)561);
            new MIRMetaLink(metaClass, (short)569, "SourceTerm", true, (byte)1, (short)203, (short)570);
        }
        return metaClass;
    }
    public MIRMetaClass getMetaClass()
    {
        return staticGetMetaClass();
    }
    protected void _rename(String aName)
    {
        // Each collection holding this relationship is given the new name before the superclass
        // rename, so name-keyed lookups on the term and model sides keep finding it.
        if (hasDestinationTerm != null) hasDestinationTerm.destinationOfTermRelationships.rename(this, aName);
        if (hasGlossaryModel != null) hasGlossaryModel.termRelationships.rename(this, aName);
        if (hasSourceTerm != null) hasSourceTerm.sourceOfTermRelationships.rename(this, aName);
        super._rename(aName);
    }
}
