package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * Conceptual domain package, linked to derived types, represented terms, a steward model user,
 * composite/member conceptual domains and supertype/subtype conceptual domains.
 */
public class MIRConceptualDomain extends MIRPackage {
    /**
     * Create an MIRConceptualDomain.
     */
    public MIRConceptualDomain() {
    }

    /**
     * Create a copy of the provided <code>original</code> object.
     *
     * @param original - <code>MIRConceptualDomain</code> to copy from
     */
    public MIRConceptualDomain(MIRConceptualDomain original) {
        // Copies through setFrom, so the copy has the same documentation but none of the
        // original's links.
        setFrom(original);
    }

    /**
     * Returns a clone copy of this <code>MIRConceptualDomain</code> instance.
     *
     * @return the clone
     * @see #MIRConceptualDomain(MIRConceptualDomain)
     */
    public Object clone() {
        // Built through the copy constructor rather than Object.clone, so the clone shares no link
        // collections with this instance.
        return new MIRConceptualDomain(this);
    }

    /**
     * Returns element type of this <code>MIRConceptualDomain</code> instance.
     *
     * @return element type
     */
    public short getElementType() {
        // Must stay equal to the id given to the meta class and the one tested in setFrom.
        return MIRElementType.CONCEPTUAL_DOMAIN;
    }

    /**
     * Sets the properties contained in the provided <code>objectPH</code>
     * to this instance.
     *
     * @param objectPH - Object to take properties from
     */
    public void setFrom(MIR_Object objectPH) {
        super.setFrom(objectPH);
        // Documentation is copied only when the source is a conceptual domain. Of this class's own
        // fields, no links are carried over, so a copy starts unlinked.
        if (objectPH.isInstanceOf(MIRElementType.CONCEPTUAL_DOMAIN)) {
            setDocumentation(((MIRConceptualDomain) objectPH).getDocumentation());
        }
    }

    /**
     * Never null. The setter stores an empty string in place of null.
     */
    protected transient String aDocumentation = "";

    /**
     * Set the <code>documentation</code> value; <code>null</code> is stored as an empty string.
     *
     * @param newDocumentation - the new documentation
     * @see #getDocumentation()
     */
    public final void setDocumentation(String newDocumentation) {
        // Null is mapped to an empty string so that getDocumentation never returns null.
        if (newDocumentation == null) {
            aDocumentation = "";
        } else {
            aDocumentation = newDocumentation;
        }
    }

    /**
     * Returns the <code>documentation</code>.
     *
     * @see #setDocumentation(String)
     */
    public final String getDocumentation() {
        return aDocumentation;
    }

    /**
     * Null until the first link is added, and reset to null when the last is removed. Null always
     * means empty.
     */
    protected transient MIRObjectCollection<MIRConceptualDomain> compositeConceptualDomains = null;

    protected MIRObjectCollection<MIRConceptualDomain> getCompositeConceptualDomainCollection() {
        // Creates the collection on first use. Kept protected so the mirror side can add without
        // repeating the checks.
        compositeConceptualDomains = MIRObjectCollections.get(compositeConceptualDomains, MIRSdkCollection.Type.OBJECT);
        return compositeConceptualDomains;
    }

    /**
     * Returns a sorted set of the elements of the specified link.
     *
     * @return the collection or an empty set
     */
    public SortedSet<MIRConceptualDomain> getCompositeConceptualDomains() {
        // Returns an empty set while the field is null.
        return MIRObjectCollections.sortedSet(compositeConceptualDomains);
    }

    /**
     * Add the specified MIRConceptualDomain to the CompositeConceptualDomain collection.
     *
     * @param linkedElement - element to be added
     * @throws IllegalArgumentException - on <code>null</code> or already added <code>linkedElement</code>
     * @throws IllegalArgumentException - self reference
     * @see MITI.messages.MIR.MIRSDK
     * @see #containsCompositeConceptualDomain(MIRConceptualDomain)
     */
    public final void addCompositeConceptualDomain(MIRConceptualDomain linkedElement) {
        if (linkedElement == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"ConceptualDomain", "CompositeConceptualDomain"}));
        }

        // Rejects linking a domain to itself.
        if (linkedElement._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"ConceptualDomain", "CompositeConceptualDomain"}));
        }

        // A null collection cannot contain the element, so the duplicate check is skipped until
        // the first add.
        if (compositeConceptualDomains != null && compositeConceptualDomains.contains(linkedElement)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"ConceptualDomain", "CompositeConceptualDomain"}));
        }

        getCompositeConceptualDomainCollection().add(linkedElement);
        // Composite and member links are two views of one relation. Both sides are written here so
        // that A lists B as composite exactly when B lists A as member.
        linkedElement.getMemberConceptualDomainCollection().add(this);
    }

    /**
     * Returns the number of linked elements.
     *
     * @see #addCompositeConceptualDomain(MIRConceptualDomain)
     * @see #getCompositeConceptualDomainIterator()
     * @see #removeCompositeConceptualDomain(MIRConceptualDomain)
     * @see #removeCompositeConceptualDomains()
     */
    public final int getCompositeConceptualDomainCount() {
        // A null collection counts as zero links.
        return (compositeConceptualDomains != null ? compositeConceptualDomains.size() : 0);
    }

    /**
     * Returns true if the specified element is part of the MIRConceptualDomain's CompositeConceptualDomain collection.
     *
     * @param linkedElement - element to locate
     * @return true or false
     * @see #addCompositeConceptualDomain(MIRConceptualDomain)
     */
    public final boolean containsCompositeConceptualDomain(MIRConceptualDomain linkedElement) {
        // A null argument or an empty link both give false, never an exception.
        return linkedElement != null && compositeConceptualDomains != null && compositeConceptualDomains.contains(linkedElement);
    }

    /**
     * Returns the MIRConceptualDomain with the specified name in the CompositeConceptualDomain collection.
     *
     * @param toFind - name to locate
     * @return MIRConceptualDomain
     * @see #addCompositeConceptualDomain(MIRConceptualDomain)
     */
    public final MIRConceptualDomain getCompositeConceptualDomain(String toFind) {
        // Returns null both when no element has that name and when the link is empty.
        return (compositeConceptualDomains != null ? compositeConceptualDomains.get(toFind) : null);
    }

    /**
     * Returns the MIRConceptualDomain iterator of CompositeConceptualDomain collection.
     *
     * @return iterator
     * @see #addCompositeConceptualDomain(MIRConceptualDomain)
     */
    public final Iterator<MIRConceptualDomain> getCompositeConceptualDomainIterator() {
        // Hands back an empty iterator while there are no links, so callers need no null check.
        return (compositeConceptualDomains != null ? compositeConceptualDomains.iterator() : MIRObjectCollections.emptySet().iterator());
    }

    /**
     * Removes the specified element from the CompositeConceptualDomain collection.
     *
     * @param linkedElement - element to be removed
     * @return true if the element was removed
     * @see #addCompositeConceptualDomain(MIRConceptualDomain)
     * @see #removeCompositeConceptualDomains()
     */
    public final boolean removeCompositeConceptualDomain(MIRConceptualDomain linkedElement) {
        if (linkedElement != null && compositeConceptualDomains != null && compositeConceptualDomains.remove(linkedElement)) {
            // The opposite collection is assumed to be non-null, because every entry here was
            // added together with its mirror entry. Editing one side directly would break this and
            // fail here.
            linkedElement.memberConceptualDomains.remove(this);

            // An emptied collection is set back to null. Count, contains, get and the iterator all
            // treat null as empty, and the getter creates a fresh collection on the next add.
            if (linkedElement.memberConceptualDomains.isEmpty()) {
                linkedElement.memberConceptualDomains = null;
            }

            // Same null-means-empty rule as for the opposite collection.
            if (compositeConceptualDomains.isEmpty()) {
                compositeConceptualDomains = null;
            }

            return true;
        }
        return false;
    }

    /**
     * Removes all elements from the CompositeConceptualDomain collection.
     *
     * @see #addCompositeConceptualDomain(MIRConceptualDomain)
     * @see #removeCompositeConceptualDomain(MIRConceptualDomain)
     */
    public final void removeCompositeConceptualDomains() {
        if (compositeConceptualDomains != null) {
            // The loop only changes the linked objects' collections, never the one being iterated.
            // This collection is dropped as a whole once the loop ends.
            for (MIRConceptualDomain linkedElement : compositeConceptualDomains) {
                linkedElement.memberConceptualDomains.remove(this);

                if (linkedElement.memberConceptualDomains.isEmpty()) {
                    linkedElement.memberConceptualDomains = null;
                }
            }
            // Cleared after the loop, because the loop iterates this collection.
            compositeConceptualDomains = null;
        }
    }

    protected transient MIRObjectCollection<MIRDerivedType> derivedTypes = null;

    protected MIRObjectCollection<MIRDerivedType> getDerivedTypeCollection() {
        // NAME kind, unlike the other collections, which are OBJECT.
        derivedTypes = MIRObjectCollections.get(derivedTypes, MIRSdkCollection.Type.NAME);
        return derivedTypes;
    }

    /**
     * Returns a sorted set of the elements of the specified link.
     *
     * @return the collection or an empty set
     */
    public SortedSet<MIRDerivedType> getDerivedTypes() {
        return MIRObjectCollections.sortedSet(derivedTypes);
    }

    /**
     * Add the specified MIRDerivedType to the MIRConceptualDomain's DerivedType collection.
     *
     * @param linkedElement - element to be added
     * @throws IllegalArgumentException - on <code>null</code> or already added <code>linkedElement</code>
     * @throws IllegalArgumentException - also if an element with same name already exists
     * @throws IllegalArgumentException - also if element is already part of another MIRConceptualDomain
     * @throws IllegalArgumentException - self reference
     * @see MITI.messages.MIR.MIRSDK
     * @see #addDerivedTypeUniqueName(MIRDerivedType)
     * @see #containsDerivedType(MIRDerivedType)
     */
    public final void addDerivedType(MIRDerivedType linkedElement) {
        if (linkedElement == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"ConceptualDomain", "DerivedType"}));
        }

        if (linkedElement._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"ConceptualDomain", "DerivedType"}));
        }

        // A derived type belongs to at most one conceptual domain. This check runs before the
        // duplicate check, so re-adding a type already in this domain fails here with
        // ALREADY_LINKED.
        if (linkedElement.hasConceptualDomain != null) {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"DerivedType", "ConceptualDomain"}));
        }

        if (derivedTypes != null) {
            if (derivedTypes.contains(linkedElement)) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"ConceptualDomain", "DerivedType"}));
            }

            // Derived types are the only link here kept as a NAME collection, so two members may
            // not share a name. With no collection yet there is nothing to collide with, and the
            // check is skipped.
            if (!_allowName(derivedTypes, linkedElement)) {
                throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage(new Object[]{"ConceptualDomain", getPath(), "DerivedType", "Name", linkedElement.getPath()}));
            }
        }

        getDerivedTypeCollection().add(linkedElement);
        // Set after the add, so a failed check leaves both sides unchanged.
        linkedElement.hasConceptualDomain = this;
    }

    /**
     * Add the specified MIRDerivedType to the MIRConceptualDomain's DerivedType collection.
     * <br> Renames the element if its name is already used in the collection.
     *
     * @param linkedElement - element to be added
     * @return <code>true</code> if the element was renamed
     * @throws IllegalArgumentException - on <code>null</code> or already added <code>linkedElement</code>
     * @throws IllegalArgumentException - self reference
     * @see MITI.messages.MIR.MIRSDK
     * @see #addDerivedType(MIRDerivedType)
     * @see #containsDerivedType(MIRDerivedType)
     */
    public final boolean addDerivedTypeUniqueName(MIRDerivedType linkedElement) {
        // '/' is the default padding symbol passed when a unique name has to be built.
        return addDerivedTypeUniqueName(linkedElement, '/');
    }

    /**
     * Add the specified MIRDerivedType to the MIRConceptualDomain's DerivedType collection.
     * <br> Renames the element if its name is already used in the collection.
     *
     * @param linkedElement - element to be added
     * @param paddingSymbol - character used when building the unique name
     * @return <code>true</code> if the element was renamed
     * @throws IllegalArgumentException - on <code>null</code> or already added <code>linkedElement</code>
     * @throws IllegalArgumentException - self reference
     * @see MITI.messages.MIR.MIRSDK
     * @see #addDerivedType(MIRDerivedType)
     * @see #containsDerivedType(MIRDerivedType)
     */
    public final boolean addDerivedTypeUniqueName(MIRDerivedType linkedElement, char paddingSymbol) {
        // Same argument checks as addDerivedType. Only a name clash is handled differently.
        if (linkedElement == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"ConceptualDomain", "DerivedType"}));
        }

        if (linkedElement._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"ConceptualDomain", "DerivedType"}));
        }

        // Same ownership rule as addDerivedType. Renaming is only offered for a name clash, never
        // for a type owned by another domain.
        if (linkedElement.hasConceptualDomain != null) {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"DerivedType", "ConceptualDomain"}));
        }

        boolean hasRenamed = false;
        // With no collection yet, there can be no clash and no rename.
        if (derivedTypes != null) {
            if (derivedTypes.contains(linkedElement)) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"ConceptualDomain", "DerivedType"}));
            }

            if (!_allowName(derivedTypes, linkedElement)) {
                // The new name is applied before the element is added, so it enters the collection
                // under the unique name. Renaming goes through _rename, so collections elsewhere
                // that hold the derived type see the new name too.
                linkedElement._rename(linkedElement._setUniqueName(derivedTypes, paddingSymbol));
                hasRenamed = true;
            }
        }

        getDerivedTypeCollection().add(linkedElement);
        linkedElement.hasConceptualDomain = this;

        // True only when _rename was called on the element.
        return hasRenamed;
    }

    /**
     * Returns the number of linked elements.
     *
     * @see #addDerivedType(MIRDerivedType)
     * @see #getDerivedTypeIterator()
     * @see #removeDerivedType(MIRDerivedType)
     * @see #removeDerivedTypes()
     */
    public final int getDerivedTypeCount() {
        return (derivedTypes != null ? derivedTypes.size() : 0);
    }

    /**
     * Returns true if the specified element is part of the MIRConceptualDomain's DerivedType collection.
     *
     * @param linkedElement - element to locate
     * @return true or false
     * @see #addDerivedType(MIRDerivedType)
     */
    public final boolean containsDerivedType(MIRDerivedType linkedElement) {
        return linkedElement != null && derivedTypes != null && derivedTypes.contains(linkedElement);
    }

    /**
     * Returns the MIRDerivedType with the specified name in the DerivedType collection.
     *
     * @param toFind - name to locate
     * @return MIRDerivedType
     * @see #addDerivedType(MIRDerivedType)
     */
    public final MIRDerivedType getDerivedType(String toFind) {
        return (derivedTypes != null ? derivedTypes.get(toFind) : null);
    }

    /**
     * Returns the MIRDerivedType iterator of DerivedType collection.
     *
     * @see #addDerivedType(MIRDerivedType)
     * @return iterator
     */
    public final Iterator<MIRDerivedType> getDerivedTypeIterator() {
        return (derivedTypes != null ? derivedTypes.iterator() : MIRObjectCollections.emptySet().iterator());
    }

    /**
     * Removes the specified element from the DerivedType collection.
     *
     * @param linkedElement - element to be removed
     * @return true if the element was removed
     * @see #addDerivedType(MIRDerivedType)
     * @see #removeDerivedTypes()
     */
    public final boolean removeDerivedType(MIRDerivedType linkedElement) {
        // The back reference is cleared only when this domain actually held the element. A derived
        // type owned by another domain is left untouched.
        if (linkedElement != null && derivedTypes != null && derivedTypes.remove(linkedElement)) {
            linkedElement.hasConceptualDomain = null;

            // Emptied collections go back to null.
            if (derivedTypes.isEmpty()) {
                derivedTypes = null;
            }

            return true;
        }
        return false;
    }

    /**
     * Removes all elements from the DerivedType collection.
     *
     * @see #addDerivedType(MIRDerivedType)
     * @see #removeDerivedType(MIRDerivedType)
     */
    public final void removeDerivedTypes() {
        if (derivedTypes != null) {
            for (MIRDerivedType linkedElement : derivedTypes) {
                // Each derived type is freed, so it can be added to another domain afterwards.
                linkedElement.hasConceptualDomain = null;
            }
            derivedTypes = null;
        }
    }

    /**
     * Reverse side of compositeConceptualDomains. The same null-means-empty rule applies.
     */
    protected transient MIRObjectCollection<MIRConceptualDomain> memberConceptualDomains = null;

    protected MIRObjectCollection<MIRConceptualDomain> getMemberConceptualDomainCollection() {
        memberConceptualDomains = MIRObjectCollections.get(memberConceptualDomains, MIRSdkCollection.Type.OBJECT);
        return memberConceptualDomains;
    }

    /**
     * Returns a sorted set of the elements of the specified link.
     *
     * @return the collection or an empty set
     */
    public SortedSet<MIRConceptualDomain> getMemberConceptualDomains() {
        return MIRObjectCollections.sortedSet(memberConceptualDomains);
    }

    /**
     * Add the specified MIRConceptualDomain to the MemberConceptualDomain collection.
     *
     * @param linkedElement - element to be added
     * @throws IllegalArgumentException - on <code>null</code> or already added <code>linkedElement</code>
     * @throws IllegalArgumentException - self reference
     * @see MITI.messages.MIR.MIRSDK
     * @see #containsMemberConceptualDomain(MIRConceptualDomain)
     */
    public final void addMemberConceptualDomain(MIRConceptualDomain linkedElement) {
        if (linkedElement == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"ConceptualDomain", "MemberConceptualDomain"}));
        }

        if (linkedElement._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"ConceptualDomain", "MemberConceptualDomain"}));
        }

        // A null collection cannot hold a duplicate.
        if (memberConceptualDomains != null && memberConceptualDomains.contains(linkedElement)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"ConceptualDomain", "MemberConceptualDomain"}));
        }

        getMemberConceptualDomainCollection().add(linkedElement);
        // Mirror of addCompositeConceptualDomain. Each side's collection must gain exactly one
        // entry per link.
        linkedElement.getCompositeConceptualDomainCollection().add(this);
    }

    /**
     * Returns the number of linked elements.
     *
     * @see #addMemberConceptualDomain(MIRConceptualDomain)
     * @see #getMemberConceptualDomainIterator()
     * @see #removeMemberConceptualDomain(MIRConceptualDomain)
     * @see #removeMemberConceptualDomains()
     */
    public final int getMemberConceptualDomainCount() {
        return (memberConceptualDomains != null ? memberConceptualDomains.size() : 0);
    }

    /**
     * Returns true if the specified element is part of the MIRConceptualDomain's MemberConceptualDomain collection.
     *
     * @param linkedElement - element to locate
     * @return true or false
     * @see #addMemberConceptualDomain(MIRConceptualDomain)
     */
    public final boolean containsMemberConceptualDomain(MIRConceptualDomain linkedElement) {
        return linkedElement != null && memberConceptualDomains != null && memberConceptualDomains.contains(linkedElement);
    }

    /**
     * Returns the MIRConceptualDomain with the specified name in the MemberConceptualDomain collection.
     *
     * @param toFind - name to locate
     * @return MIRConceptualDomain
     * @see #addMemberConceptualDomain(MIRConceptualDomain)
     */
    public final MIRConceptualDomain getMemberConceptualDomain(String toFind) {
        return (memberConceptualDomains != null ? memberConceptualDomains.get(toFind) : null);
    }

    /**
     * Returns the MIRConceptualDomain iterator of MemberConceptualDomain collection.
     *
     * @return iterator
     * @see #addMemberConceptualDomain(MIRConceptualDomain)
     */
    public final Iterator<MIRConceptualDomain> getMemberConceptualDomainIterator() {
        return (memberConceptualDomains != null ? memberConceptualDomains.iterator() : MIRObjectCollections.emptySet().iterator());
    }

    /**
     * Removes the specified element from the MemberConceptualDomain collection.
     *
     * @param linkedElement - element to be removed
     * @return true if the element was removed
     * @see #addMemberConceptualDomain(MIRConceptualDomain)
     * @see #removeMemberConceptualDomains()
     */
    public final boolean removeMemberConceptualDomain(MIRConceptualDomain linkedElement) {
        if (linkedElement != null && memberConceptualDomains != null && memberConceptualDomains.remove(linkedElement)) {
            // The opposite composite collection holds this domain while the link exists, so it is
            // non-null here.
            linkedElement.compositeConceptualDomains.remove(this);

            if (linkedElement.compositeConceptualDomains.isEmpty()) {
                linkedElement.compositeConceptualDomains = null;
            }

            if (memberConceptualDomains.isEmpty()) {
                memberConceptualDomains = null;
            }

            return true;
        }
        return false;
    }

    /**
     * Removes all elements from the MemberConceptualDomain collection.
     *
     * @see #addMemberConceptualDomain(MIRConceptualDomain)
     * @see #removeMemberConceptualDomain(MIRConceptualDomain)
     */
    public final void removeMemberConceptualDomains() {
        if (memberConceptualDomains != null) {
            for (MIRConceptualDomain linkedElement : memberConceptualDomains) {
                // Each member's composite side is cleared before this collection is dropped.
                // Dropping it first would leave stale back references.
                linkedElement.compositeConceptualDomains.remove(this);

                if (linkedElement.compositeConceptualDomains.isEmpty()) {
                    linkedElement.compositeConceptualDomains = null;
                }
            }
            memberConceptualDomains = null;
        }
    }

    /**
     * Null while no term is linked. Each linked term points back through its own field.
     */
    protected transient MIRObjectCollection<MIRTerm> representedTerms = null;

    protected MIRObjectCollection<MIRTerm> getRepresentedTermCollection() {
        representedTerms = MIRObjectCollections.get(representedTerms, MIRSdkCollection.Type.OBJECT);
        return representedTerms;
    }

    /**
     * Returns a sorted set of the elements of the specified link.
     *
     * @return the collection or an empty set
     */
    public SortedSet<MIRTerm> getRepresentedTerms() {
        return MIRObjectCollections.sortedSet(representedTerms);
    }

    /**
     * Add the specified MIRTerm to the RepresentedTerm collection.
     *
     * @param linkedElement - element to be added
     * @throws IllegalArgumentException - on <code>null</code> or already added <code>linkedElement</code>
     * @throws IllegalArgumentException - self reference
     * @see MITI.messages.MIR.MIRSDK
     * @see #containsRepresentedTerm(MIRTerm)
     */
    public final void addRepresentedTerm(MIRTerm linkedElement) {
        if (linkedElement == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"ConceptualDomain", "RepresentedTerm"}));
        }

        if (linkedElement._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"ConceptualDomain", "RepresentedTerm"}));
        }

        // A term is represented by at most one conceptual domain. A term already linked here also
        // fails at this check.
        if (linkedElement.hasRepresentedByConceptualDomain != null) {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Term", "RepresentedByConceptualDomain"}));
        }

        if (representedTerms != null && representedTerms.contains(linkedElement)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"ConceptualDomain", "RepresentedTerm"}));
        }

        // The term's field is set after the add, so a thrown check leaves no half link.
        getRepresentedTermCollection().add(linkedElement);
        linkedElement.hasRepresentedByConceptualDomain = this;
    }

    /**
     * Returns the number of linked elements.
     *
     * @see #addRepresentedTerm(MIRTerm)
     * @see #getRepresentedTermIterator()
     * @see #removeRepresentedTerm(MIRTerm)
     * @see #removeRepresentedTerms()
     */
    public final int getRepresentedTermCount() {
        return (representedTerms != null ? representedTerms.size() : 0);
    }

    /**
     * Returns true if the specified element is part of the MIRConceptualDomain's RepresentedTerm collection.
     *
     * @param linkedElement - element to locate
     * @return true or false
     * @see #addRepresentedTerm(MIRTerm)
     */
    public final boolean containsRepresentedTerm(MIRTerm linkedElement) {
        return linkedElement != null && representedTerms != null && representedTerms.contains(linkedElement);
    }

    /**
     * Returns the MIRTerm with the specified name in the RepresentedTerm collection.
     *
     * @param toFind - name to locate
     * @return MIRTerm
     * @see #addRepresentedTerm(MIRTerm)
     */
    public final MIRTerm getRepresentedTerm(String toFind) {
        return (representedTerms != null ? representedTerms.get(toFind) : null);
    }

    /**
     * Returns the MIRTerm iterator of RepresentedTerm collection.
     *
     * @see #addRepresentedTerm(MIRTerm)
     * @return iterator
     */
    public final Iterator<MIRTerm> getRepresentedTermIterator() {
        return (representedTerms != null ? representedTerms.iterator() : MIRObjectCollections.emptySet().iterator());
    }

    /**
     * Removes the specified element from the RepresentedTerm collection.
     *
     * @param linkedElement - element to be removed
     * @return true if the element was removed
     * @see #addRepresentedTerm(MIRTerm)
     * @see #removeRepresentedTerms()
     */
    public final boolean removeRepresentedTerm(MIRTerm linkedElement) {
        if (linkedElement != null && representedTerms != null && representedTerms.remove(linkedElement)) {
            // Frees the term so another domain can represent it.
            linkedElement.hasRepresentedByConceptualDomain = null;

            if (representedTerms.isEmpty()) {
                representedTerms = null;
            }

            return true;
        }
        return false;
    }

    /**
     * Removes all elements from the RepresentedTerm collection.
     *
     * @see #addRepresentedTerm(MIRTerm)
     * @see #removeRepresentedTerm(MIRTerm)
     */
    public final void removeRepresentedTerms() {
        if (representedTerms != null) {
            // Only the terms' fields change inside the loop.
            for (MIRTerm linkedElement : representedTerms) {
                linkedElement.hasRepresentedByConceptualDomain = null;
            }
            representedTerms = null;
        }
    }

    /**
     * Single-valued. Its reverse is a collection on the model user.
     */
    protected transient MIRModelUser hasStewardModelUser = null;

    /**
     * Add the specified MIRModelUser as the MIRConceptualDomain's StewardModelUser association.
     *
     * @param linkedElement - element to be added
     * @throws IllegalArgumentException - on <code>null</code> or already added <code>linkedElement</code>
     * @throws IllegalArgumentException - if another StewardModelUser is already linked
     * @throws IllegalArgumentException - self reference
     * @see MITI.messages.MIR.MIRSDK
     */
    public final void addStewardModelUser(MIRModelUser linkedElement) {
        if (linkedElement == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"ConceptualDomain", "StewardModelUser"}));
        }

        // Self check, kept like that of the other links.
        if (linkedElement._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"ConceptualDomain", "StewardModelUser"}));
        }

        if (hasStewardModelUser != null) {
            // There is only one steward slot. Passing the current steward again reports
            // CANNOT_ADD_TWICE, and any other user reports ALREADY_LINKED. removeStewardModelUser
            // must be called before a replacement can be set.
            if (hasStewardModelUser._equals(linkedElement)) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"ConceptualDomain", "StewardModelUser"}));
            }

            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ConceptualDomain", "StewardModelUser"}));
        }

        hasStewardModelUser = linkedElement;
        // The user's steward-of collection is the reverse side. It is updated here so both ends
        // agree.
        linkedElement.getStewardOfConceptualDomainCollection().add(this);
    }

    /**
     * Returns the <code>hasStewardModelUser</code>.
     *
     * @see #addStewardModelUser(MIRModelUser)
     */
    public final MIRModelUser getStewardModelUser() {
        return hasStewardModelUser;
    }

    /**
     * Removes any StewardModelUser for this MIRConceptualDomain.
     *
     * @return true if the element was removed
     * @see #addStewardModelUser(MIRModelUser)
     */
    public final boolean removeStewardModelUser() {
        if (hasStewardModelUser != null) {
            // The reverse entry is removed while the field still refers to the user. The field is
            // cleared only afterwards, because it is the only route to that user.
            hasStewardModelUser.stewardOfConceptualDomains.remove(this);

            // The user's collection returns to null when this was its last domain.
            if (hasStewardModelUser.stewardOfConceptualDomains.isEmpty()) {
                hasStewardModelUser.stewardOfConceptualDomains = null;
            }

            // Cleared last, after the reverse side is updated.
            hasStewardModelUser = null;
            return true;
        }
        return false;
    }

    /**
     * Reverse of hasSupertypeConceptualDomain in each subtype. Null means no subtypes.
     */
    protected transient MIRObjectCollection<MIRConceptualDomain> subtypeConceptualDomains = null;

    protected MIRObjectCollection<MIRConceptualDomain> getSubtypeConceptualDomainCollection() {
        subtypeConceptualDomains = MIRObjectCollections.get(subtypeConceptualDomains, MIRSdkCollection.Type.OBJECT);
        return subtypeConceptualDomains;
    }

    /**
     * Returns a sorted set of the elements of the specified link.
     *
     * @return the collection or an empty set
     */
    public SortedSet<MIRConceptualDomain> getSubtypeConceptualDomains() {
        return MIRObjectCollections.sortedSet(subtypeConceptualDomains);
    }

    /**
     * Add the specified MIRConceptualDomain to the SubtypeConceptualDomain collection.
     *
     * @param linkedElement - element to be added
     * @throws IllegalArgumentException - on <code>null</code> or already added <code>linkedElement</code>
     * @throws IllegalArgumentException - self reference
     * @see MITI.messages.MIR.MIRSDK
     * @see #containsSubtypeConceptualDomain(MIRConceptualDomain)
     */
    public final void addSubtypeConceptualDomain(MIRConceptualDomain linkedElement) {
        if (linkedElement == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"ConceptualDomain", "SubtypeConceptualDomain"}));
        }

        if (linkedElement._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"ConceptualDomain", "SubtypeConceptualDomain"}));
        }

        // Seen from the supertype side, the same single-supertype rule applies. A domain that
        // already has a supertype cannot be added as a subtype anywhere.
        if (linkedElement.hasSupertypeConceptualDomain != null) {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ConceptualDomain", "SupertypeConceptualDomain"}));
        }

        // Duplicates are checked only against an existing collection.
        if (subtypeConceptualDomains != null && subtypeConceptualDomains.contains(linkedElement)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"ConceptualDomain", "SubtypeConceptualDomain"}));
        }

        // The collection is written before the subtype's field. Both happen only after every check
        // has passed.
        getSubtypeConceptualDomainCollection().add(linkedElement);
        linkedElement.hasSupertypeConceptualDomain = this;
    }

    /**
     * Returns the number of linked elements.
     *
     * @see #addSubtypeConceptualDomain(MIRConceptualDomain)
     * @see #getSubtypeConceptualDomainIterator()
     * @see #removeSubtypeConceptualDomain(MIRConceptualDomain)
     * @see #removeSubtypeConceptualDomains()
     */
    public final int getSubtypeConceptualDomainCount() {
        return (subtypeConceptualDomains != null ? subtypeConceptualDomains.size() : 0);
    }

    /**
     * Returns true if the specified element is part of the MIRConceptualDomain's SubtypeConceptualDomain collection.
     *
     * @param linkedElement - element to locate
     * @return true or false
     * @see #addSubtypeConceptualDomain(MIRConceptualDomain)
     */
    public final boolean containsSubtypeConceptualDomain(MIRConceptualDomain linkedElement) {
        return linkedElement != null && subtypeConceptualDomains != null && subtypeConceptualDomains.contains(linkedElement);
    }

    /**
     * Returns the MIRConceptualDomain with the specified name in the SubtypeConceptualDomain collection.
     *
     * @param toFind - name to locate
     * @return MIRConceptualDomain
     * @see #addSubtypeConceptualDomain(MIRConceptualDomain)
     */
    public final MIRConceptualDomain getSubtypeConceptualDomain(String toFind) {
        return (subtypeConceptualDomains != null ? subtypeConceptualDomains.get(toFind) : null);
    }

    /**
     * Returns the MIRConceptualDomain iterator of SubtypeConceptualDomain collection.
     *
     * @return iterator
     * @see #addSubtypeConceptualDomain(MIRConceptualDomain)
     */
    public final Iterator<MIRConceptualDomain> getSubtypeConceptualDomainIterator() {
        return (subtypeConceptualDomains != null ? subtypeConceptualDomains.iterator() : MIRObjectCollections.emptySet().iterator());
    }

    /**
     * Removes the specified element from the SubtypeConceptualDomain collection.
     *
     * @param linkedElement - element to be removed
     * @return true if the element was removed
     * @see #addSubtypeConceptualDomain(MIRConceptualDomain)
     * @see #removeSubtypeConceptualDomains()
     */
    public final boolean removeSubtypeConceptualDomain(MIRConceptualDomain linkedElement) {
        if (linkedElement != null && subtypeConceptualDomains != null && subtypeConceptualDomains.remove(linkedElement)) {
            // The subtype loses its supertype and may then be attached to another.
            linkedElement.hasSupertypeConceptualDomain = null;

            if (subtypeConceptualDomains.isEmpty()) {
                subtypeConceptualDomains = null;
            }

            return true;
        }
        return false;
    }

    /**
     * Removes all elements from the SubtypeConceptualDomain collection.
     *
     * @see #addSubtypeConceptualDomain(MIRConceptualDomain)
     * @see #removeSubtypeConceptualDomain(MIRConceptualDomain)
     */
    public final void removeSubtypeConceptualDomains() {
        if (subtypeConceptualDomains != null) {
            // Each subtype loses its supertype before the collection is dropped.
            for (MIRConceptualDomain linkedElement : subtypeConceptualDomains) {
                linkedElement.hasSupertypeConceptualDomain = null;
            }
            subtypeConceptualDomains = null;
        }
    }

    /**
     * Single-valued. The supertype lists this domain in its subtype collection.
     */
    protected transient MIRConceptualDomain hasSupertypeConceptualDomain = null;

    /**
     * Add the specified MIRConceptualDomain as the MIRConceptualDomain's SupertypeConceptualDomain association.
     *
     * @param linkedElement - element to be added
     * @throws IllegalArgumentException - on <code>null</code> or already added <code>linkedElement</code>
     * @throws IllegalArgumentException - if another SupertypeConceptualDomain is already linked
     * @throws IllegalArgumentException - self reference
     * @see MITI.messages.MIR.MIRSDK
     */
    public final void addSupertypeConceptualDomain(MIRConceptualDomain linkedElement) {
        if (linkedElement == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"ConceptualDomain", "SupertypeConceptualDomain"}));
        }

        if (linkedElement._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"ConceptualDomain", "SupertypeConceptualDomain"}));
        }

        // A domain has at most one supertype. The same one again gives CANNOT_ADD_TWICE, and a
        // different one gives ALREADY_LINKED.
        if (hasSupertypeConceptualDomain != null) {
            if (hasSupertypeConceptualDomain._equals(linkedElement)) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"ConceptualDomain", "SupertypeConceptualDomain"}));
            }

            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ConceptualDomain", "SupertypeConceptualDomain"}));
        }

        hasSupertypeConceptualDomain = linkedElement;
        // The supertype's subtype collection is the reverse side of this field.
        linkedElement.getSubtypeConceptualDomainCollection().add(this);
    }

    /**
     * Returns the <code>hasSupertypeConceptualDomain</code>.
     *
     * @see #addSupertypeConceptualDomain(MIRConceptualDomain)
     */
    public final MIRConceptualDomain getSupertypeConceptualDomain() {
        return hasSupertypeConceptualDomain;
    }

    /**
     * Removes any SupertypeConceptualDomain for this MIRConceptualDomain.
     *
     * @return true if the element was removed
     * @see #addSupertypeConceptualDomain(MIRConceptualDomain)
     */
    public final boolean removeSupertypeConceptualDomain() {
        if (hasSupertypeConceptualDomain != null) {
            // Reverse of addSupertypeConceptualDomain. This domain is in the supertype's
            // collection while the field is set, so that collection is non-null.
            hasSupertypeConceptualDomain.subtypeConceptualDomains.remove(this);

            // Null-means-empty rule for the supertype's collection.
            if (hasSupertypeConceptualDomain.subtypeConceptualDomains.isEmpty()) {
                hasSupertypeConceptualDomain.subtypeConceptualDomains = null;
            }

            // Cleared only after the supertype's collection is updated through this field.
            hasSupertypeConceptualDomain = null;
            return true;
        }
        return false;
    }

    /**
     * Built once during class initialisation. The null check inside staticGetMetaClass keeps later
     * calls from building a second meta class.
     */
    private static MIRMetaClass metaClass = staticGetMetaClass();

    public static MIRMetaClass staticGetMetaClass() {
        if (metaClass == null) {
            // 205 must equal getElementType and the isInstanceOf check in setFrom, or instances
            // will not match their own meta class.
            metaClass = new MIRMetaClass(MIRPackage.staticGetMetaClass(), MIRElementType.CONCEPTUAL_DOMAIN,
                    "ConceptualDomain", false);
            new MIRMetaAttribute(metaClass, (short) 301, "Documentation",
                    "java.lang.String", null, "");
            // In each link, the last two numbers give the target element type and the opposite
            // link's id. For example, 556 and 555 refer to each other, as do 557 and 558, and 205
            // is this class.
            new MIRMetaLink(metaClass, (short) 556,
                    "CompositeConceptualDomain", false, (byte) 0,
                    (short) 205, (short) 555);
            new MIRMetaLink(metaClass, (short) 551,
                    "DerivedType", false, (byte) 3,
                    (short) 5, (short) 552);
            new MIRMetaLink(metaClass, (short) 555,
                    "MemberConceptualDomain", false, (byte) 1,
                    (short) 205, (short) 556);
            new MIRMetaLink(metaClass, (short) 553,
                    "RepresentedTerm", false, (byte) 0,
                    (short) 203, (short) 554);
            new MIRMetaLink(metaClass, (short) 585,
                    "StewardModelUser", true, (byte) 1,
                    (short) 201, (short) 586);
            new MIRMetaLink(metaClass, (short) 558,
                    "SubtypeConceptualDomain", false, (byte) 0,
                    (short) 205, (short) 557);
            new MIRMetaLink(metaClass, (short) 557,
                    "SupertypeConceptualDomain", true, (byte) 1,
                    (short) 205, (short) 558);
        }

        return metaClass;
    }

    /**
     * Every instance shares the one static meta class.
     */
    public MIRMetaClass getMetaClass() {
        return staticGetMetaClass();
    }

    protected void _rename(String newName) {
        if (compositeConceptualDomains != null) {
            for (MIRConceptualDomain element : compositeConceptualDomains) {
                // Other objects keep this domain in their own keyed collections, so each one is
                // told the new name before this object's own name changes in super._rename.
                // Derived types, terms and subtypes point back through a single field rather than
                // a collection, so they need no update.
                element.memberConceptualDomains.rename(this, newName);
            }
        }

        if (memberConceptualDomains != null) {
            for (MIRConceptualDomain element : memberConceptualDomains) {
                element.compositeConceptualDomains.rename(this, newName);
            }
        }

        if (hasStewardModelUser != null) {
            hasStewardModelUser.stewardOfConceptualDomains.rename(this, newName);
        }

        if (hasSupertypeConceptualDomain != null) {
            hasSupertypeConceptualDomain.subtypeConceptualDomains.rename(this, newName);
        }

        // Runs last, so the linked collections above are updated before the inherited name
        // changes.
        super._rename(newName);
    }
}
