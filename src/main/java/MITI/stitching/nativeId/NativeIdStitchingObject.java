package MITI.stitching.nativeId;

/**
 * What the native id stitcher asks of an object: the native id of a referenced object and the
 * external id by which a connection object names it.
 */
public interface NativeIdStitchingObject
{

    /**
     * The id of the object in its own tool, "" if none.
     */
    public String getNativeId();

    /**
     * The native id of the referenced object that this connection object stands for, "" if none.
     */
    public String getExternalId();

}
