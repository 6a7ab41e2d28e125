package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * Represents a step element.
 * <p>
 * Step elements are linked to each other through step references, in which a step element can be the predecessor or
 * the successor.
 */
public abstract class MIRStepElement extends MIRElement {
    @Override
    public short getElementType() {
        // Must stay equal to the element type given to the metaclass in staticGetMetaClass.
        return MIRElementType.STEP_ELEMENT;
    }

    /** List of predecessorOfStepReference : step references in which this step element is the predecessor */
    transient protected MIRObjectCollection<MIRStepReference> predecessorOfStepReferences = null;

    /**
     * Internal : Return the appropriate collection for predecessorOfStepReferences. This API is reserved for internal
     * use and may be removed without notice.
     * 
     * @return The collection for predecessorOfStepReferences.
     */
    protected MIRObjectCollection<MIRStepReference> getPredecessorOfStepReferenceCollection() {
        // The field is reassigned from the helper's result, so the collection it returns is the
        // one later adds and lookups use.
        predecessorOfStepReferences = MIRObjectCollections.get(predecessorOfStepReferences,
            MIRSdkCollection.Type.OBJECT);
        return predecessorOfStepReferences;
    }

    /**
     * Returns the step references in which this step element is the predecessor.
     * 
     * @return The sorted set of predecessorOfStepReference (possibly empty).
     */
    public SortedSet<MIRStepReference> getPredecessorOfStepReferences() {
        return MIRObjectCollections.sortedSet(predecessorOfStepReferences);
    }

    /**
     * Add a MIRStepReference object in which this step element is the predecessor.
     * 
     * @param predecessorOfStepReference The MIRStepReference instance to link.
     * @throws IllegalArgumentException If the predecessorOfStepReference is null, self, already linked to a
     *         predecessor, or it has already been added.
     */
    final public void addPredecessorOfStepReference(final MIRStepReference predecessorOfStepReference) {
        if (predecessorOfStepReference == null) {
            throw new IllegalArgumentException(
                MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"StepElement", "PredecessorOfStepReference"}));
        }
        // Guards the call against being passed this element itself.
        if (predecessorOfStepReference._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"StepElement",
                "PredecessorOfStepReference"}));
        }
        // The one-owner check runs before the duplicate check. Adding a reference already in this
        // list therefore throws ALREADY_LINKED, not CANNOT_ADD_TWICE, because the first add set
        // its hasPredecessorStepElement to this element. A step reference has at most one
        // predecessor.
        if (predecessorOfStepReference.hasPredecessorStepElement != null) {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"StepReference",
                "PredecessorStepElement"}));
        }
        if ((predecessorOfStepReferences != null)
            && predecessorOfStepReferences.contains(predecessorOfStepReference)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"StepElement",
                "PredecessorOfStepReference"}));
        }

        // The list entry and the back-link are written only after every check has passed, so a
        // rejected call changes neither this element nor the reference.
        getPredecessorOfStepReferenceCollection().add(predecessorOfStepReference);
        predecessorOfStepReference.hasPredecessorStepElement = this;
    }

    /**
     * Return the number of step references in which this step element is the predecessor.
     * 
     * @return The number of step references in which this step element is the predecessor, or 0.
     */
    final public int getPredecessorOfStepReferenceCount() {
        if (predecessorOfStepReferences != null) {
            return predecessorOfStepReferences.size();
        }
        return 0;
    }

    /**
     * Check if a step reference in which this step element is the predecessor is already added.
     * 
     * @param predecessorOfStepReference The step reference to test for.
     * @return {@code true} If the step reference was added, {@code false} otherwise.
     */
    final public boolean containsPredecessorOfStepReference(final MIRStepReference predecessorOfStepReference) {
        if ((predecessorOfStepReference != null) && (predecessorOfStepReferences != null)) {
            return predecessorOfStepReferences.contains(predecessorOfStepReference);
        }
        return false;
    }

    /**
     * Get the step reference in which this step element is the predecessor, given its name.
     * 
     * @param predecessorOfStepReferenceName The name of the step reference
     * @return The MIRStepReference corresponding to the given name, or null.
     */
    final public MIRStepReference getPredecessorOfStepReference(final String predecessorOfStepReferenceName) {
        if (predecessorOfStepReferences != null) {
            return predecessorOfStepReferences.get(predecessorOfStepReferenceName);
        }
        return null;
    }

    /**
     * Returns an Iterator on the step references in which this step element is the predecessor. It is not to rely on
     * the order of the elements in the Iterator. An empty Iterator is returned if no step reference exists.
     * 
     * @return An Iterator on the step reference objects.
     */
    final public Iterator<MIRStepReference> getPredecessorOfStepReferenceIterator() {
        if (predecessorOfStepReferences != null) {
            return predecessorOfStepReferences.iterator();
        }
        // With no collection an empty iterator is returned instead of null.
        return MIRObjectCollections.<MIRStepReference> emptySet().iterator();
    }

    /**
     * Delete a step reference in which this step element is the predecessor.
     * 
     * @param predecessorOfStepReference The predecessorOfStepReference to be deleted.
     * @return {@code true} If the predecessorOfStepReference is deleted, {@code false} otherwise.
     */
    final public boolean removePredecessorOfStepReference(final MIRStepReference predecessorOfStepReference) {
        // The reference's predecessor is cleared only when the reference was actually in this
        // element's list. A reference owned by another element keeps its link.
        if ((predecessorOfStepReference != null) && (predecessorOfStepReferences != null)
            && predecessorOfStepReferences.remove(predecessorOfStepReference)) {
            predecessorOfStepReference.hasPredecessorStepElement = null;
            if (predecessorOfStepReferences.isEmpty()) {
                // The collection is either null or non-empty. The count, contains, lookup and
                // iterator methods all treat null as empty, and the next add recreates the
                // collection.
                predecessorOfStepReferences = null;
            }
            return true;
        }

        return false;
    }

    /**
     * Removes all step references in which this step element is the predecessor.
     * <p>
     * After this call, {@code #getPredecessorOfStepReferenceCount} returns 0.
     */
    final public void removePredecessorOfStepReferences() {
        if (predecessorOfStepReferences != null) {
            // All back-links are cleared in one pass and then the collection is dropped as a
            // whole. Nothing is removed from it while it is being iterated.
            for (MIRStepReference predecessorOfStepReference : predecessorOfStepReferences) {
                predecessorOfStepReference.hasPredecessorStepElement = null;
            }
            predecessorOfStepReferences = null;
        }
    }

    /** List of successorOfStepReference : step references in which this step element is the successor */
    transient protected MIRObjectCollection<MIRStepReference> successorOfStepReferences = null;

    /**
     * Internal : Return the appropriate collection for successorOfStepReferences. This API is reserved for internal use
     * and may be removed without notice.
     * 
     * @return The collection for successorOfStepReferences.
     */
    protected MIRObjectCollection<MIRStepReference> getSuccessorOfStepReferenceCollection() {
        successorOfStepReferences = MIRObjectCollections.get(successorOfStepReferences, MIRSdkCollection.Type.OBJECT);
        return successorOfStepReferences;
    }

    /**
     * Returns the step references in which this step element is the successor.
     * 
     * @return The sorted set of successorOfStepReferences (possibly empty).
     */
    public SortedSet<MIRStepReference> getSuccessorOfStepReferences() {
        return MIRObjectCollections.sortedSet(successorOfStepReferences);
    }

    /**
     * Add a step reference object in which this step element is the successor.
     * 
     * @param successorOfStepReference The MIRStepReference instance to link.
     * @throws IllegalArgumentException If the successorOfStepReference is null, self, already linked to a successor,
     *         or it has already been added.
     */
    final public void addSuccessorOfStepReference(final MIRStepReference successorOfStepReference) {
        if (successorOfStepReference == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"StepElement",
                "SuccessorOfStepReference"}));
        }
        if (successorOfStepReference._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"StepElement",
                "SuccessorOfStepReference"}));
        }
        // The successor side uses the same order: a reference has at most one successor, and
        // re-adding one already held here reports ALREADY_LINKED. The reference's predecessor link
        // is not consulted.
        if (successorOfStepReference.hasSuccessorStepElement != null) {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"StepReference",
                "SuccessorStepElement"}));
        }
        if ((successorOfStepReferences != null) && successorOfStepReferences.contains(successorOfStepReference)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"StepElement",
                "SuccessorOfStepReference"}));
        }

        getSuccessorOfStepReferenceCollection().add(successorOfStepReference);
        successorOfStepReference.hasSuccessorStepElement = this;
    }

    /**
     * Return the number of step references in which this step element is the successor.
     * 
     * @return The number of step references in which this step element is the successor, or 0.
     */
    final public int getSuccessorOfStepReferenceCount() {
        if (successorOfStepReferences != null) {
            return successorOfStepReferences.size();
        }
        return 0;
    }

    /**
     * Check if a step reference in which this step element is the successor is already added.
     * 
     * @param successorOfStepReference The step reference to test for.
     * @return {@code true} If the step reference was added, {@code false} otherwise.
     */
    final public boolean containsSuccessorOfStepReference(final MIRStepReference successorOfStepReference) {
        if ((successorOfStepReference != null) && (successorOfStepReferences != null)) {
            return successorOfStepReferences.contains(successorOfStepReference);
        }
        return false;
    }

    /**
     * Get the step reference in which this step element is the successor, given its name.
     * 
     * @param successorOfStepReferenceName The name of the step reference to return.
     * @return The MIRStepReference corresponding to the given name, or null.
     */
    final public MIRStepReference getSuccessorOfStepReference(final String successorOfStepReferenceName) {
        if (successorOfStepReferences != null) {
            return successorOfStepReferences.get(successorOfStepReferenceName);
        }
        return null;
    }

    /**
     * Returns an Iterator on the step references in which this step element is the successor. It is not to rely on
     * the order of the elements in the Iterator. An empty Iterator is returned if no such step reference exists.
     * 
     * @return An Iterator on the successorOfStepReference objects (possibly empty).
     */
    final public Iterator<MIRStepReference> getSuccessorOfStepReferenceIterator() {
        if (successorOfStepReferences != null) {
            return successorOfStepReferences.iterator();
        }
        return MIRObjectCollections.<MIRStepReference> emptySet().iterator();
    }

    /**
     * Delete a step reference in which this step element is the successor.
     * 
     * @param successorOfStepReference The step reference to be deleted.
     * @return {@code true} If the stepReference is deleted, {@code false} otherwise.
     */
    final public boolean removeSuccessorOfStepReference(final MIRStepReference successorOfStepReference) {
        // As on the predecessor side, the back-link is cleared only when the removal succeeded,
        // and an emptied collection returns to null.
        if ((successorOfStepReference != null) && (successorOfStepReferences != null)
            && successorOfStepReferences.remove(successorOfStepReference)) {
            successorOfStepReference.hasSuccessorStepElement = null;
            if (successorOfStepReferences.isEmpty()) {
                successorOfStepReferences = null;
            }
            return true;
        }

        return false;
    }

    /**
     * Removes all step references in which this step element is the successor.
     * <p>
     * After this call, {@code #getSuccessorOfStepReferenceCount} returns 0.
     */
    final public void removeSuccessorOfStepReferences() {
        if (successorOfStepReferences != null) {
            // The successor back-links are cleared in one pass before the collection is dropped,
            // so the collection is not changed during iteration.
            for (MIRStepReference successorOfStepReference : successorOfStepReferences) {
                successorOfStepReference.hasSuccessorStepElement = null;
            }
            successorOfStepReferences = null;
        }
    }

    /**
     * Initialised by calling the accessor itself. The field is still null during class
     * initialisation, so the metaclass is built once and reused afterwards.
     */
    private static MIRMetaClass metaClass = staticGetMetaClass();

    /**
     * Internal : This method returns the MIRSDK metaclass instance.
     *
     * @return the metaclass instance.
     */
    public static MIRMetaClass staticGetMetaClass() {
        // Returns the metaClass if it is already created
        if (metaClass != null) {
            return metaClass;
        }

        // Create the MIRSDK Meta-Class
        metaClass = new MIRMetaClass(MIRElement.staticGetMetaClass(), MIRElementType.STEP_ELEMENT, "StepElement",
            true);

        // Link PredecessorOfStepReference
        new MIRMetaLink(metaClass, (short) 860, "PredecessorOfStepReference",
            false, (byte) 1, (short) 306,
            (short) 879);
        // Link SuccessorOfStepReference
        new MIRMetaLink(metaClass, (short) 861, "SuccessorOfStepReference",
            false, (byte) 3, (short) 306,
            (short) 880);
        // The MIRElement parent metaclass is obtained before this one is built. Both link
        // descriptors are created with this metaclass as their owner before it is returned.
        return metaClass;
    }

    @Override
    public MIRMetaClass getMetaClass() {
        return staticGetMetaClass();
    }

}
