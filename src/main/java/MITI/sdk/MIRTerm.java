/*
 * Represents a term element with text, flag and byte attributes plus two-way links to term
 * relationships, synonym groups, other terms, a conceptual domain, a model user and type values.
 * Each link is kept on both sides. An add method checks for null, self, an existing link and a
 * duplicate, then writes this term's field or collection together with the partner's field or
 * collection; a remove method clears both sides. A many-valued end is a collection that stays null
 * until its first add and goes back to null when its last member is removed, so the count,
 * contains, get and iterator methods treat null as empty. A meta class built once describes the
 * same attributes and links, and _rename keeps the partner collections that hold this term in step
 * when its name changes.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

public class MIRTerm extends MIRNamespaceElement
{
        public MIRTerm() {}
        /**
         * Copies through setFrom, so the new term gets the attribute values, but none of the link
         * fields declared in this class; those start null.
         */
        public MIRTerm(MIRTerm term)
        {
            setFrom(term);
        }
        
        /**
         * Builds the copy with the copy constructor rather than Object.clone, so the link fields
         * of this class are not carried over to the copy.
         */
        public Object clone()
        {
            return new MIRTerm(this);
        }
        
/**
 * TERM is the same constant passed to the meta class below and checked in setFrom.
 */
@Override
public short getElementType() { return MIRElementType.TERM; }
@Override
public void setFrom(MIR_Object anObject)
{
    super.setFrom(anObject);
    if (anObject.isInstanceOf(MIRElementType.TERM))
    {
        setAbbreviation(((MIRTerm)anObject).getAbbreviation());
        setAlternateAbbreviation(((MIRTerm)anObject).getAlternateAbbreviation());
        setDocumentation(((MIRTerm)anObject).getDocumentation());
        setExample(((MIRTerm)anObject).getExample());
        setQualifier(((MIRTerm)anObject).getQualifier());
        setStatus(((MIRTerm)anObject).getStatus());
        setType(((MIRTerm)anObject).getType());
        setUsage(((MIRTerm)anObject).getUsage());
    }
}
/**
 * Each String attribute starts as the empty string, and its setter maps null to empty, so the
 * getters never return null. Being transient, the field is skipped by default Java serialization.
 */
protected transient String aAbbreviation = "";
public final void setAbbreviation(String anAbbreviation)
{
    if (anAbbreviation == null) { aAbbreviation = ""; } else { aAbbreviation = anAbbreviation; }
}
public final String getAbbreviation() { return aAbbreviation; }
protected transient String aAlternateAbbreviation = "";
public final void setAlternateAbbreviation(String anAlternateAbbreviation)
{
    if (anAlternateAbbreviation == null) { aAlternateAbbreviation = ""; } else { aAlternateAbbreviation = anAlternateAbbreviation; }
}
public final String getAlternateAbbreviation() { return aAlternateAbbreviation; }
protected transient String aDocumentation = "";
public final void setDocumentation(String aDocumentation)
{
    if (aDocumentation == null) { this.aDocumentation = ""; } else { this.aDocumentation = aDocumentation; }
}
public final String getDocumentation() { return aDocumentation; }
protected transient String aExample = "";
public final void setExample(String anExample)
{
    if (anExample == null) { aExample = ""; } else { aExample = anExample; }
}
public final String getExample() { return aExample; }
/**
 * Plain flag with a default of false; the setter takes any value.
 */
protected transient boolean aQualifier = false;
public final void setQualifier(boolean aQualifier)
{
    this.aQualifier = aQualifier;
}
public final boolean getQualifier() { return aQualifier; }

/**
 * Status and Type are stored as raw bytes with no range check. The meta class below ties them to
 * MIRTermStatus and MIRTermType with a default of (byte) 0.
 */
protected transient byte aStatus = 0;
public final void setStatus(byte aStatus)
{
    this.aStatus = aStatus;
}
public final byte getStatus() { return aStatus; }
protected transient byte aType = 0;
public final void setType(byte aType)
{
    this.aType = aType;
}
public final byte getType() { return aType; }
protected transient String aUsage = "";
public final void setUsage(String anUsage)
{
    if (anUsage == null) { aUsage = ""; } else { aUsage = anUsage; }
}
public final String getUsage() { return aUsage; }
/**
 * Relationships whose destination end is this term. The partner field is each relationship's
 * hasDestinationTerm. The field is null while the list is empty.
 */
protected transient MIRObjectCollection<MIRTermRelationship> destinationOfTermRelationships = null;
/**
 * Used on the add path, where the field may still be null. Whatever MIRObjectCollections.get
 * returns is stored back in the field, so later calls reuse it.
 */
protected MIRObjectCollection<MIRTermRelationship> getDestinationOfTermRelationshipCollection() { destinationOfTermRelationships = MIRObjectCollections.get(destinationOfTermRelationships, MIRSdkCollection.Type.OBJECT); return destinationOfTermRelationships; }
/**
 * Passes the field as it is, null included, to MIRObjectCollections.sortedSet.
 */
public SortedSet<MIRTermRelationship> getDestinationOfTermRelationships() { return MIRObjectCollections.sortedSet(destinationOfTermRelationships); }
public final void addDestinationOfTermRelationship(MIRTermRelationship anObject)
{
    // Checks run in the order null, self, already attached, duplicate. A successful add sets
    // hasDestinationTerm to this term, so adding the same relationship again fails at the
    // already-linked check before the duplicate check is reached. A relationship attached to
    // another term must be removed there first.
    if (anObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Term", "DestinationOfTermRelationship"}));
    if (anObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Term", "DestinationOfTermRelationship"}));
    if (anObject.hasDestinationTerm != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"TermRelationship", "DestinationTerm"}));
    if (destinationOfTermRelationships != null && destinationOfTermRelationships.contains(anObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Term", "DestinationOfTermRelationship"}));
    // Both sides are written only after every check has passed, so a thrown exception leaves
    // neither side changed.
    getDestinationOfTermRelationshipCollection().add(anObject); anObject.hasDestinationTerm = this;
}
/**
 * A null collection means no members, so the count is 0.
 */
public final int getDestinationOfTermRelationshipCount() { if (destinationOfTermRelationships != null) { return destinationOfTermRelationships.size(); } return 0; }
public final boolean containsDestinationOfTermRelationship(MIRTermRelationship anObject) { if (anObject != null && destinationOfTermRelationships != null) { return destinationOfTermRelationships.contains(anObject); } return false; }
/**
 * Looks a member up by name. Returns null at once when there are no members.
 */
public final MIRTermRelationship getDestinationOfTermRelationship(String aName) { if (destinationOfTermRelationships != null) { return destinationOfTermRelationships.get(aName); } return null; }
/**
 * Returns an empty iterator rather than null, so callers can loop without a null check.
 */
public final Iterator<MIRTermRelationship> getDestinationOfTermRelationshipIterator() { if (destinationOfTermRelationships != null) { return destinationOfTermRelationships.iterator(); } return MIRObjectCollections.emptySet().iterator(); }
public final boolean removeDestinationOfTermRelationship(MIRTermRelationship anObject)
{
    if (anObject != null && destinationOfTermRelationships != null)
    {
        // The back reference is cleared only when the collection actually held the object, so a
        // relationship that belongs to another term is left alone. Example: with members r1 and
        // r2, removing r1 leaves r2. Removing r2 then empties the collection and the field becomes
        // null, so the count reads 0.
        if (destinationOfTermRelationships.remove(anObject)) { anObject.hasDestinationTerm = null; if (destinationOfTermRelationships.isEmpty()) { destinationOfTermRelationships = null; } return true; }
    }
    return false;
}
/**
 * Clears each member's back reference through the iterator, then drops the whole collection at
 * once instead of removing members one by one while iterating over it.
 */
public final void removeDestinationOfTermRelationships() { if (destinationOfTermRelationships != null) { Iterator<MIRTermRelationship> iterator = destinationOfTermRelationships.iterator(); while (iterator.hasNext()) { iterator.next().hasDestinationTerm = null; } destinationOfTermRelationships = null; } }

/**
 * Single-valued link whose partner end is the synonym group's own single hasPreferredTerm field,
 * so neither side uses a collection.
 */
protected transient MIRSynonymGroup hasPreferredBySynonymGroup = null;
public final void addPreferredBySynonymGroup(MIRSynonymGroup anObject)
{
    if (anObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Term", "PreferredBySynonymGroup"}));
    if (anObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Term", "PreferredBySynonymGroup"}));
    // An existing link throws CANNOT_ADD_TWICE when it is the same group and ALREADY_LINKED
    // otherwise. The group must also have no preferred term yet, so a group has at most one
    // preferred term and a term is preferred by at most one group.
    if (hasPreferredBySynonymGroup != null) { if (hasPreferredBySynonymGroup._equals(anObject)) { throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Term", "PreferredBySynonymGroup"})); } else { throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Term", "PreferredBySynonymGroup"})); } }
    if (anObject.hasPreferredTerm != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"SynonymGroup", "PreferredTerm"}));
    hasPreferredBySynonymGroup = anObject; anObject.hasPreferredTerm = this;
}
public final MIRSynonymGroup getPreferredBySynonymGroup() { return hasPreferredBySynonymGroup; }
public final boolean removePreferredBySynonymGroup()
{
    if (hasPreferredBySynonymGroup != null)
    {
        // The group's back field is cleared while this term still holds the reference to it; the
        // term's own field is cleared after.
        hasPreferredBySynonymGroup.hasPreferredTerm = null;
        hasPreferredBySynonymGroup = null;
        return true;
    }
    return false;
}

/**
 * Points to the term that replaces this one. The opposite end is that term's replacedTerms
 * collection, and addReplacedTerm builds the same link from the other side.
 */
protected transient MIRTerm hasReplacedByTerm = null;
/**
 * Example: A.addReplacedByTerm(B) sets A.hasReplacedByTerm to B and adds A to B's replacedTerms,
 * the same state that B.addReplacedTerm(A) produces. Calling it again with B throws
 * CANNOT_ADD_TWICE. Calling it with any other term C throws ALREADY_LINKED until
 * removeReplacedByTerm is called.
 */
public final void addReplacedByTerm(MIRTerm anObject)
{
    if (anObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Term", "ReplacedByTerm"}));
    if (anObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Term", "ReplacedByTerm"}));
    if (hasReplacedByTerm != null)
    {
        if (hasReplacedByTerm._equals(anObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Term", "ReplacedByTerm"}));
        throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Term", "ReplacedByTerm"}));
    }
    hasReplacedByTerm = anObject;
    anObject.getReplacedTermCollection().add(this);
}
public final MIRTerm getReplacedByTerm() { return hasReplacedByTerm; }
public final boolean removeReplacedByTerm()
{
    if (hasReplacedByTerm != null)
    {
        // The add methods keep the rule that a set hasReplacedByTerm means the partner's
        // replacedTerms holds this term. The partner's emptied collection is set back to null, as
        // on the other side.
        hasReplacedByTerm.replacedTerms.remove(this);
        if (hasReplacedByTerm.replacedTerms.isEmpty()) hasReplacedByTerm.replacedTerms = null;
        this.hasReplacedByTerm = null;
        return true;
    }
    return false;
}
/**
 * Terms replaced by this one; each member's hasReplacedByTerm points back here.
 */
protected transient MIRObjectCollection<MIRTerm> replacedTerms = null;
protected MIRObjectCollection<MIRTerm> getReplacedTermCollection() { replacedTerms = MIRObjectCollections.get(replacedTerms, MIRSdkCollection.Type.OBJECT); return replacedTerms; }
public SortedSet<MIRTerm> getReplacedTerms() { return MIRObjectCollections.sortedSet(replacedTerms); }
public final void addReplacedTerm(MIRTerm anObject)
{
    if (anObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Term", "ReplacedTerm"}));
    if (anObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Term", "ReplacedTerm"}));
    // A term can be replaced by only one term. A term that already points at any replacer, this
    // one included, is rejected before the duplicate check.
    if (anObject.hasReplacedByTerm != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Term", "ReplacedByTerm"}));
    if (replacedTerms != null && replacedTerms.contains(anObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Term", "ReplacedTerm"}));
    getReplacedTermCollection().add(anObject); anObject.hasReplacedByTerm = this;
}
public final int getReplacedTermCount() { if (replacedTerms != null) { return replacedTerms.size(); } return 0; }
public final boolean containsReplacedTerm(MIRTerm anObject) { if (anObject != null && replacedTerms != null) { return replacedTerms.contains(anObject); } return false; }
public final MIRTerm getReplacedTerm(String aName) { if (replacedTerms != null) { return replacedTerms.get(aName); } return null; }
public final Iterator<MIRTerm> getReplacedTermIterator() { if (replacedTerms != null) { return replacedTerms.iterator(); } return MIRObjectCollections.emptySet().iterator(); }
public final boolean removeReplacedTerm(MIRTerm anObject)
{
    if (anObject != null && replacedTerms != null)
    {
        if (replacedTerms.remove(anObject)) { anObject.hasReplacedByTerm = null; if (replacedTerms.isEmpty()) { replacedTerms = null; } return true; }
    }
    return false;
}
public final void removeReplacedTerms() { if (replacedTerms != null) { Iterator<MIRTerm> iterator = replacedTerms.iterator(); while (iterator.hasNext()) { iterator.next().hasReplacedByTerm = null; } replacedTerms = null; } }

/**
 * Single-valued link whose opposite end is the conceptual domain's representedTerms collection.
 * The add and remove methods here update both ends.
 */
protected transient MIRConceptualDomain hasRepresentedByConceptualDomain = null;
public final void addRepresentedByConceptualDomain(MIRConceptualDomain anObject)
{
    if (anObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Term", "RepresentedByConceptualDomain"}));
    if (anObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Term", "RepresentedByConceptualDomain"}));
    // The same two outcomes as for the other single-valued links: the same domain gives
    // CANNOT_ADD_TWICE, a different one gives ALREADY_LINKED.
    if (hasRepresentedByConceptualDomain != null) { if (hasRepresentedByConceptualDomain._equals(anObject)) { throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Term", "RepresentedByConceptualDomain"})); } else { throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Term", "RepresentedByConceptualDomain"})); } }
    hasRepresentedByConceptualDomain = anObject; anObject.getRepresentedTermCollection().add(this);
}
public final MIRConceptualDomain getRepresentedByConceptualDomain() { return hasRepresentedByConceptualDomain; }
public final boolean removeRepresentedByConceptualDomain()
{
    if (hasRepresentedByConceptualDomain != null)
    {
        // Clears the domain's side first and drops its collection if that left it empty, then
        // clears this term's field.
        hasRepresentedByConceptualDomain.representedTerms.remove(this);
        if (hasRepresentedByConceptualDomain.representedTerms.isEmpty()) hasRepresentedByConceptualDomain.representedTerms = null;
        this.hasRepresentedByConceptualDomain = null;
        return true;
    }
    return false;
}
/**
 * Mirrors the destination list for the source end, with hasSourceTerm as the partner field. The
 * two ends are checked separately, so one relationship may have this term as both its source and
 * its destination.
 */
protected transient MIRObjectCollection<MIRTermRelationship> sourceOfTermRelationships = null;
protected MIRObjectCollection<MIRTermRelationship> getSourceOfTermRelationshipCollection() { sourceOfTermRelationships = MIRObjectCollections.get(sourceOfTermRelationships, MIRSdkCollection.Type.OBJECT); return sourceOfTermRelationships; }
public SortedSet<MIRTermRelationship> getSourceOfTermRelationships() { return MIRObjectCollections.sortedSet(sourceOfTermRelationships); }
public final void addSourceOfTermRelationship(MIRTermRelationship anObject)
{
    if (anObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Term", "SourceOfTermRelationship"}));
    if (anObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Term", "SourceOfTermRelationship"}));
    if (anObject.hasSourceTerm != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"TermRelationship", "SourceTerm"}));
    if (sourceOfTermRelationships != null && sourceOfTermRelationships.contains(anObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Term", "SourceOfTermRelationship"}));
    // The collection is added to before the back reference is set, in the same order as the other
    // add methods.
    getSourceOfTermRelationshipCollection().add(anObject); anObject.hasSourceTerm = this;
}
public final int getSourceOfTermRelationshipCount() { if (sourceOfTermRelationships != null) { return sourceOfTermRelationships.size(); } return 0; }
public final boolean containsSourceOfTermRelationship(MIRTermRelationship anObject) { if (anObject != null && sourceOfTermRelationships != null) { return sourceOfTermRelationships.contains(anObject); } return false; }
public final MIRTermRelationship getSourceOfTermRelationship(String aName) { if (sourceOfTermRelationships != null) { return sourceOfTermRelationships.get(aName); } return null; }
public final Iterator<MIRTermRelationship> getSourceOfTermRelationshipIterator() { if (sourceOfTermRelationships != null) { return sourceOfTermRelationships.iterator(); } return MIRObjectCollections.emptySet().iterator(); }
public final boolean removeSourceOfTermRelationship(MIRTermRelationship anObject)
{
    if (anObject != null && sourceOfTermRelationships != null)
    {
        if (sourceOfTermRelationships.remove(anObject)) { anObject.hasSourceTerm = null; if (sourceOfTermRelationships.isEmpty()) { sourceOfTermRelationships = null; } return true; }
    }
    return false;
}
/**
 * Clears every member's hasSourceTerm and then discards the collection, leaving the count at 0.
 */
public final void removeSourceOfTermRelationships() { if (sourceOfTermRelationships != null) { Iterator<MIRTermRelationship> iterator = sourceOfTermRelationships.iterator(); while (iterator.hasNext()) { iterator.next().hasSourceTerm = null; } sourceOfTermRelationships = null; } }

/**
 * Single-valued link whose opposite end is the model user's stewardOfTerms collection.
 */
protected transient MIRModelUser hasStewardModelUser = null;
public final void addStewardModelUser(MIRModelUser anObject)
{
    if (anObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Term", "StewardModelUser"}));
    if (anObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Term", "StewardModelUser"}));
    if (hasStewardModelUser != null) { if (hasStewardModelUser._equals(anObject)) { throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Term", "StewardModelUser"})); } else { throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Term", "StewardModelUser"})); } }
    hasStewardModelUser = anObject; anObject.getStewardOfTermCollection().add(this);
}
public final MIRModelUser getStewardModelUser() { return hasStewardModelUser; }
public final boolean removeStewardModelUser()
{
    if (hasStewardModelUser != null)
    {
        // The model user's collection is emptied of this term and reset to null when nothing is
        // left, keeping the null-means-empty rule on that side.
        hasStewardModelUser.stewardOfTerms.remove(this);
        if (hasStewardModelUser.stewardOfTerms.isEmpty()) hasStewardModelUser.stewardOfTerms = null;
        this.hasStewardModelUser = null;
        return true;
    }
    return false;
}
/**
 * Membership in a synonym group, kept apart from the preferred-term link above. The group's terms
 * collection holds this term. Because the two links are checked independently, a term may hold
 * both links to the same group.
 */
protected transient MIRSynonymGroup hasSynonymGroup = null;
public final void addSynonymGroup(MIRSynonymGroup anObject)
{
    if (anObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Term", "SynonymGroup"}));
    if (anObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Term", "SynonymGroup"}));
    if (hasSynonymGroup != null) { if (hasSynonymGroup._equals(anObject)) { throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Term", "SynonymGroup"})); } else { throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Term", "SynonymGroup"})); } }
    hasSynonymGroup = anObject; anObject.getTermCollection().add(this);
}
public final MIRSynonymGroup getSynonymGroup() { return hasSynonymGroup; }
public final boolean removeSynonymGroup()
{
    if (hasSynonymGroup != null)
    {
        hasSynonymGroup.terms.remove(this);
        if (hasSynonymGroup.terms.isEmpty()) hasSynonymGroup.terms = null;
        this.hasSynonymGroup = null;
        return true;
    }
    return false;
}
/**
 * Type values owned by this term, each pointing back through hasTerm. The already-linked check in
 * addTypeValue lets a type value belong to at most one term.
 */
protected transient MIRObjectCollection<MIRTypeValue> typeValues = null;
protected MIRObjectCollection<MIRTypeValue> getTypeValueCollection() { typeValues = MIRObjectCollections.get(typeValues, MIRSdkCollection.Type.OBJECT); return typeValues; }
public SortedSet<MIRTypeValue> getTypeValues() { return MIRObjectCollections.sortedSet(typeValues); }
public final void addTypeValue(MIRTypeValue anObject)
{
    if (anObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Term", "TypeValue"}));
    if (anObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Term", "TypeValue"}));
    if (anObject.hasTerm != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"TypeValue", "Term"}));
    if (typeValues != null && typeValues.contains(anObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Term", "TypeValue"}));
    getTypeValueCollection().add(anObject); anObject.hasTerm = this;
}
public final int getTypeValueCount() { if (typeValues != null) { return typeValues.size(); } return 0; }
public final boolean containsTypeValue(MIRTypeValue anObject) { if (anObject != null && typeValues != null) { return typeValues.contains(anObject); } return false; }
public final MIRTypeValue getTypeValue(String aName) { if (typeValues != null) { return typeValues.get(aName); } return null; }
public final Iterator<MIRTypeValue> getTypeValueIterator() { if (typeValues != null) { return typeValues.iterator(); } return MIRObjectCollections.emptySet().iterator(); }
public final boolean removeTypeValue(MIRTypeValue anObject)
{
    if (anObject != null && typeValues != null)
    {
        if (typeValues.remove(anObject)) { anObject.hasTerm = null; if (typeValues.isEmpty()) { typeValues = null; } return true; }
    }
    return false;
}
/**
 * Clears each type value's hasTerm and then discards the collection in one step.
 */
public final void removeTypeValues() { if (typeValues != null) { Iterator<MIRTypeValue> iterator = typeValues.iterator(); while (iterator.hasNext()) { iterator.next().hasTerm = null; } typeValues = null; } }

/**
 * Set during class initialization by calling staticGetMetaClass. Its null check then makes every
 * later call return this same instance.
 */
private static MIRMetaClass metaClass = staticGetMetaClass();
public static MIRMetaClass staticGetMetaClass()
{
    if (metaClass == null)
    {
        // The parent meta class comes from MIRNamespaceElement, matching the superclass. Each
        // MIRMetaAttribute and MIRMetaLink below receives metaClass as its first argument, and the
        // created objects are not kept here.
        metaClass = new MIRMetaClass(MITI.sdk.MIRNamespaceElement.staticGetMetaClass(), MIRElementType.TERM, "Term", false);
new MIRMetaAttribute(metaClass, (short) 306, "Documentation", "java.lang.String", null, "");
new MIRMetaAttribute(metaClass, (short) 304, "Abbreviation", "java.lang.String", null, "");
new MIRMetaAttribute(metaClass, (short) 305, "AlternateAbbreviation", "java.lang.String", null, "");
new MIRMetaAttribute(metaClass, (short) 310, "Usage", "java.lang.String", null, "");
new MIRMetaAttribute(metaClass, (short) 307, "Example", "java.lang.String", null, "");
new MIRMetaAttribute(metaClass, (short) 312, "Status", "java.lang.Byte", MIRTermStatus.class, (byte) 0);
new MIRMetaAttribute(metaClass, (short) 309, "Type", "java.lang.Byte", MIRTermType.class, (byte) 0);
new MIRMetaAttribute(metaClass, (short) 308, "Qualifier", "java.lang.Boolean", null, false);
// Links held in single-valued fields above pass true and (byte) 1; links held in collections pass
// false and (byte) 0. The last argument pairs an entry with its opposite end: ReplacedByTerm's
// last argument, 567, is ReplacedTerm's first, and ReplacedTerm's last, 568, is ReplacedByTerm's
// first.
new MIRMetaLink(metaClass, (short) 572, "DestinationOfTermRelationship", false, (byte) 0, (short) 204, (short) 571);
new MIRMetaLink(metaClass, (short) 566, "PreferredBySynonymGroup", true, (byte) 1, (short) 202, (short) 565);
new MIRMetaLink(metaClass, (short) 568, "ReplacedByTerm", true, (byte) 1, (short) 203, (short) 567);
new MIRMetaLink(metaClass, (short) 567, "ReplacedTerm", false, (byte) 0, (short) 203, (short) 568);
new MIRMetaLink(metaClass, (short) 554, "RepresentedByConceptualDomain", true, (byte) 1, (short) 205, (short) 553);
new MIRMetaLink(metaClass, (short) 570, "SourceOfTermRelationship", false, (byte) 0, (short) 204, (short) 569);
new MIRMetaLink(metaClass, (short) 587, "StewardModelUser", true, (byte) 1, (short) 201, (short) 588);
new MIRMetaLink(metaClass, (short) 564, "SynonymGroup", true, (byte) 1, (short) 202, (short) 563);
new MIRMetaLink(metaClass, (short) 579, "TypeValue", false, (byte) 0, (short) 7, (short) 580);
    }
    return metaClass;
}
/**
 * Delegates to the static method, so every instance reports the same shared meta class.
 */
@Override
public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
@Override
protected void _rename(String aNewName)
{
    if (hasReplacedByTerm != null) { hasReplacedByTerm.replacedTerms.rename(this, aNewName); }
    if (hasRepresentedByConceptualDomain != null) { hasRepresentedByConceptualDomain.representedTerms.rename(this, aNewName); }
    if (hasStewardModelUser != null) { hasStewardModelUser.stewardOfTerms.rename(this, aNewName); }
    if (hasSynonymGroup != null) { hasSynonymGroup.terms.rename(this, aNewName); }
    super._rename(aNewName);
}

}
