package MITI.stitching.microstrategy;

/**
 * What the MicroStrategy stitcher asks of an object: a second name it is also known by and the
 * external id that names a referenced object or connection.
 */
public interface MicrostrategyStitchingObject
{

    /**
     * Another name of the object, "" if none.
     */
    public String getAlternateName();

    /**
     * The name of the object or connection this object references, "" if none.
     */
    public String getExternalId();

}
