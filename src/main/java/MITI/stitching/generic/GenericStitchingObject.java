package MITI.stitching.generic;

/**
 * What the generic (by name) stitcher asks of an object besides StitchingObject.
 */
public interface GenericStitchingObject
{

    /**
     * Indicates the object is the default one among objects of the same name (e.g. the default
     * attribute of a level), so that it wins when a name matches several objects.
     */
    public boolean isDefault();

    /**
     * Indicates other objects refer to this one (see Stitcher.getReferences), so that a match on
     * it also matches them.
     */
    public boolean isReferenced();

    /**
     * The length of the object's data type, 0 if none.
     */
    public int getLength();

}
