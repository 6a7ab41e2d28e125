/*
 * Changes the in-memory native-id stitcher in one way only: its external-id candidates are
 * connection namespaces rather than connection elements and features. Navigation, native-id
 * loading and default level attributes are all inherited unchanged.
 */
package MITI.stitching.memory.tableau;

import MITI.MIRException;
import MITI.lineage.links.Links;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementType;
import MITI.sdk.mix.MIRObjectCache;
import MITI.sdk.util.ObjectCollector;
import MITI.stitching.base.StitchingOptions;
import MITI.stitching.memory.nativeId.NativeIdMemoryStitcher;
import MITI.stitching.memory.nativeId.NativeIdStitchableObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

public class TableauNativeIdStitcher extends NativeIdMemoryStitcher {
    public TableauNativeIdStitcher(MIRObjectCache cache, Links links, StitchingOptions options) {
        super(cache, links, options);
    }

    @Override
    protected Collection<NativeIdStitchableObject> loadExternalIds(NativeIdStitchableObject object) throws MIRException {
        Collection<NativeIdStitchableObject> externalIds = new ArrayList<NativeIdStitchableObject>();
        // For namespaces the native id serves as the external key, so a namespace is kept only
        // when its native id is non-empty.
        for (MIRElement element : (Set<MIRElement>) new ObjectCollector(new short[]{MIRElementType.CONNECTION_NAMESPACE}).collect(object.getObject())) {
            if (!element.getNativeId().isEmpty()) {
                externalIds.add(new NativeIdStitchableObject(element));
            }
        }
        return externalIds;
    }
}
