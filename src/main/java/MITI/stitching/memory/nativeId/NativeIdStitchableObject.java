package MITI.stitching.memory.nativeId;

import MITI.sdk.MIRConnectionElement;
import MITI.sdk.MIRConnectionFeature;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRObject;
import MITI.stitching.memory.MirStitchableObject;
import MITI.stitching.nativeId.NativeIdStitchingObject;

/**
 * A model object for the native id stitcher.
 */
public class NativeIdStitchableObject extends MirStitchableObject<NativeIdStitchableObject> implements NativeIdStitchingObject {

    public NativeIdStitchableObject(MIRObject object) {
        super(object);
    }

    @Override
    public String getNativeId() {
        return object instanceof MIRElement ? ((MIRElement) object).getNativeId() : "";
    }

    /**
     * The external id of a connection element or feature; any other object (e.g. a connection
     * namespace) names what it stands for by its native id.
     */
    @Override
    public String getExternalId() {
        if ((Object) object instanceof MIRConnectionElement) {
            return ((MIRConnectionElement) object).getExternalId();
        }
        if ((Object) object instanceof MIRConnectionFeature) {
            return ((MIRConnectionFeature) object).getExternalId();
        }
        return getNativeId();
    }
}
