package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * Model Interchange Representation class.
 * <p>
 * An embedded transformation holding a set of linked transformations.
 * </p>
 * 
 */
public class MIREmbeddedCallTransformation extends MIREmbeddedTransformation {
    /**
     * Constructs a MIREmbeddedCallTransformation object.
     */
    public MIREmbeddedCallTransformation() {
        super();
    }

    /**
     * Constructs a MIREmbeddedCallTransformation object from a copy.
     * @param EmbeddedCallTransformation object to copy.
     */
    public MIREmbeddedCallTransformation(MIREmbeddedCallTransformation EmbeddedCallTransformation) {
        super();
        setFrom(EmbeddedCallTransformation);
    }

    /**
     * Returns a copy of this MIREmbeddedCallTransformation.
     * @return the copy of this MIREmbeddedCallTransformation.
     */
    public Object clone() {
        // clone builds its copy through the copy constructor instead of Object.clone, so the copy
        // holds exactly what setFrom transfers.
        return new MIREmbeddedCallTransformation(this);
    }

    @Override
    public short getElementType() {
        // This id must stay equal to the id given to the MIRMetaClass in staticGetMetaClass (320).
        return MIRElementType.EMBEDDED_CALL_TRANSFORMATION;
    }

    //
    //  transformations
    //

    protected transient MIRObjectCollection<MIRTransformation> transformations = null;

    /**
     * Creates the name-keyed collection on first use. The field stays null until the first add and
     * goes back to null once emptied, so every reader tests it for null.
     */
    protected MIRObjectCollection<MIRTransformation> getTransformationCollection() {
        transformations = MIRObjectCollections.get(transformations, MIRSdkCollection.Type.NAME);
        return transformations;
    }

    public SortedSet<MIRTransformation> getTransformations() {
        // Reads the field directly, so listing never creates an empty collection.
        return MIRObjectCollections.sortedSet(transformations);
    }

    /**
     * Links a "Transformation" element to this EmbeddedCallTransformation.
     * @param transformation the "Transformation" element.
     * @throws IllegalArgumentException if the same "Transformation" 
     *         was already added to this EmbeddedCallTransformation, 
     *         has already a linked "Transformation" with the same name, 
     *         or if the MIRObject is null.
     */
    public final void addTransformation(MIRTransformation transformation) {
        // All checks run before anything is modified, so a rejected add leaves both this object
        // and the transformation unchanged.
        if (transformation == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"EmbeddedCallTransformation", "Transformation"}));
        }

        if (transformation._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"EmbeddedCallTransformation", 
                                                                                "Transformation"}));
        }

        // A transformation belongs to at most one EmbeddedCallTransformation; it must be unlinked
        // with removeTransformation before it can be linked again.
        if (transformation.hasEmbeddedCallTransformation != null) {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Transformation", 
                                                                                "EmbeddedCallTransformation"}));
        }

        // With no collection yet there is nothing to duplicate or collide with, so both checks are
        // skipped.
        if (transformations != null) {
            if (transformations.contains(transformation)) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"EmbeddedCallTransformation", 
                                                                                      "Transformation"}));
            }

            // Names must be unique within this collection, since lookups by name go through it.
            if (!_allowName(transformations, transformation)) {
                throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage(new Object[]{"EmbeddedCallTransformation", 
                                                                                   getPath(), 
                                                                                   "Transformation", 
                                                                                   "Name", 
                                                                                   transformation.getPath()}));
            }
        }

        // Both sides of the link are set together; the back-reference is what the ALREADY_LINKED
        // check above reads.
        getTransformationCollection().add(transformation);
        transformation.hasEmbeddedCallTransformation = this;
    }

    /**
     * Links a "Transformation" element to this EmbeddedCallTransformation.
     * <p>
     * If necessary, a unique name is computed before the 
     * linked is added and the transformation may be renamed.
     * </p>
     * @param transformation the <code>MIRTransformation</code>.
     * @throws IllegalArgumentException if the transformation was already added to 
     *         this EmbeddedCallTransformation, or if it is null.
     * @return <code>true</code> if the transformation was renamed when linked.
     */
    public final boolean addTransformationUniqueName(MIRTransformation transformation) {
        // '/' is the default tag passed to the unique-name computation.
        return addTransformationUniqueName(transformation, '/');
    }

    /**
     * Links a "Transformation" element to this EmbeddedCallTransformation.
     * <p>
     * If necessary, a unique name is computed before the 
     * linked is added and the transformation may be renamed.
     * </p>
     * @param transformation the <code>MIRTransformation</code>.
     * @throws IllegalArgumentException if the transformation was already added to 
     *         this EmbeddedCallTransformation, or if it is null.
     * @return <code>true</code> if the transformation was renamed when linked.
     */
    public final boolean addTransformationUniqueName(MIRTransformation transformation, 
                                                     char tag) {
        if (transformation == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"EmbeddedCallTransformation", 
                                                                                "Transformation"}));
        }

        if (transformation._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"EmbeddedCallTransformation", 
                                                                                "Transformation"}));
        }

        if (transformation.hasEmbeddedCallTransformation != null) {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Transformation", 
                                                                                "EmbeddedCallTransformation"}));
        }

        boolean renamed = false;

        if (transformations != null) {
            if (transformations.contains(transformation)) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"EmbeddedCallTransformation", 
                                                                                      "Transformation"}));
            }

            // Instead of throwing, the transformation is renamed before it is added, so the
            // name-keyed collection stores it under the new, non-colliding name.
            if (!_allowName(transformations, transformation)) {
                transformation._rename(transformation._setUniqueName(transformations, tag));
                renamed = true;
            }
        }

        getTransformationCollection().add(transformation);
        transformation.hasEmbeddedCallTransformation = this;

        return renamed;
    }

    public final int getTransformationCount() {
        // Returns 0 both before the first add and after the last removal.
        return (transformations != null) ? transformations.size() : 0;
    }

    /**
     * Tests if the given "Transformation" is linked to this EmbeddedCallTransformation.
     * @param transformation the <code>MIRTransformation</code> to search.
     * @return <code>true</code> if the "Transformation" is linked, <code>false</code> otherwise.
     */
    public final boolean containsTransformation(MIRTransformation transformation) {
        if ((transformation != null) && (transformations != null)) {
            return transformations.contains(transformation);
        }

        return false;
    }

    /**
     * Returns the "Transformation" linked to this EmbeddedCallTransformation 
     * having the specified name.
     * @param name the name of the "Transformation" element.
     * @return the <code>MIRTransformation</code> with the name <code>name</code> 
     *         or <code>null</code> if there is none.
     */
    public final MIRTransformation getTransformation(String name) {
        if (transformations != null) {
            return transformations.get(name);
        }

        return null;
    }

    /**
     * Returns an iterator for the linked "Transformation" elements.
     * <p>
     * The iterator allows to browse the elements but its 
     * remove() method is not supported. You must use directly 
     * {@link #removeTransformation(MIRTransformation)} instead.
     * </p>
     * @return an <code>Iterator&lt;MIRTransformation&gt;</code>.
     */
    public final Iterator<MIRTransformation> getTransformationIterator() {
        if (transformations != null) {
            return transformations.iterator();
        }

        // Returns an empty iterator rather than null, so callers can loop without a null check.
        return MIRObjectCollections.<MIRTransformation>emptySet().iterator();
    }

    /**
     * Unlinks a "Transformation" from this EmbeddedCallTransformation.
     * Does nothing if it was not linked.
     * @param transformation the <code>MIRTransformation</code>.
     * @return <code>true</code> the "Transformation" is removed, <code>false</code> otherwise.
     */
    public final boolean removeTransformation(MIRTransformation transformation) {
        // The back-reference is cleared only when the element was actually in this collection.
        if ((transformation != null)
            && (transformations != null)
            && transformations.remove(transformation)) {
            transformation.hasEmbeddedCallTransformation = null;

            // Dropping the emptied collection keeps the rule that an empty link set is always
            // represented by null.
            if (transformations.isEmpty()) {
                transformations = null;
            }

            return true;
        }

        return false;
    }

    /**
     * Unlinks all "Transformation" elements linked to this EmbeddedCallTransformation.
     */
    public final void removeTransformations() {
        // Clears every back-reference before dropping the collection; the iterator is only read,
        // never used to remove.
        if (transformations != null) {
            Iterator it = transformations.iterator();

            while (it.hasNext()) {
                MIRTransformation elem = (MIRTransformation) it.next();

                elem.hasEmbeddedCallTransformation = null;
            }

            transformations = null;
        }
    }

    //
    //  metaclass
    //

    private static MIRMetaClass metaClass = staticGetMetaClass();

    public static MIRMetaClass staticGetMetaClass() {
        // Built lazily on first call, after the parent metaclass, because the static field
        // initializer also goes through here.
        if (metaClass == null) {
            metaClass = new MIRMetaClass(MIREmbeddedTransformation.staticGetMetaClass(), 
                                         MIRElementType.EMBEDDED_CALL_TRANSFORMATION, 
                                         "EmbeddedCallTransformation", false);
            // The link description is built against metaClass; the MIRMetaLink object itself is
            // not kept in a variable here.
            new MIRMetaLink(metaClass, (short) 950, 
                            "Transformation", false, 
                            (byte) 3, 
                            (short) 79, (short) 955);
        }

        return metaClass;
    }

    @Override
    public MIRMetaClass getMetaClass() {
        // Every instance reports the single shared metaclass.
        return staticGetMetaClass();
    }
}
