/*
 * Supplies the native-id stitcher with an in-memory model built from a MIR object cache and a
 * Links set, both shared by every call. Navigation follows link types 7 for children, 20 for
 * references and 22 for default level attributes. Each link destination is resolved through the
 * cache and wrapped. Candidates for native-id matching are gathered by collecting every element
 * under the given object and keeping those with a non-empty native id. External-id candidates are
 * connection elements and connection features whose external id is non-empty. In both cases the
 * wrapper holds the element itself, not the id string.
 */
package MITI.stitching.memory.nativeId;

import MITI.MIRException;
import MITI.lineage.links.Link;
import MITI.lineage.links.Links;
import MITI.sdk.MIRConnectionElement;
import MITI.sdk.MIRConnectionFeature;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementType;
import MITI.sdk.mix.MIRObjectCache;
import MITI.sdk.util.ObjectCollector;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.stitching.base.StitchingOptions;
import MITI.stitching.nativeId.NativeIdStitcher;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class NativeIdMemoryStitcher extends NativeIdStitcher<NativeIdStitchableObject, MIRException> {
    private MIRObjectCache cache;
    private Links links;

    public NativeIdMemoryStitcher(MIRObjectCache cache, Links links, StitchingOptions options) {
        super(options);
        this.cache = cache;
        this.links = links;
    }

    @Override
    public String getPath(NativeIdStitchableObject object) throws MIRException {
        return object.getPath();
    }

    @Override
    public List<NativeIdStitchableObject> listChildren(NativeIdStitchableObject object, boolean showWarnings) throws MIRException {
        List<NativeIdStitchableObject> children = new ArrayList<NativeIdStitchableObject>();
        // Links are looked up by cache identifier, not by MIR object, so the wrapped object is
        // translated first.
        ObjectIdentifier identifier = cache.getObjectIdentifier(object.getObject());
        for (Link link : links.getLinksFromSourceObject(identifier, Collections.singleton(7))) {
            children.add(new NativeIdStitchableObject(cache.getMirObject(link.getDestinationId())));
        }
        return children;
    }

    @Override
    public List<NativeIdStitchableObject> listReferences(NativeIdStitchableObject object) throws MIRException {
        List<NativeIdStitchableObject> references = new ArrayList<NativeIdStitchableObject>();
        ObjectIdentifier identifier = cache.getObjectIdentifier(object.getObject());
        for (Link link : links.getLinksFromSourceObject(identifier, Collections.singleton(20))) {
            references.add(new NativeIdStitchableObject(cache.getMirObject(link.getDestinationId())));
        }
        return references;
    }

    @Override
    public List<NativeIdStitchableObject> getDefaultLevelAttributes(NativeIdStitchableObject object) throws MIRException {
        List<NativeIdStitchableObject> defaultLevelAttributes = new ArrayList<NativeIdStitchableObject>();
        ObjectIdentifier identifier = cache.getObjectIdentifier(object.getObject());
        // Default level attributes are the destinations of type-22 links, wrapped like children.
        for (Link link : links.getLinksFromSourceObject(identifier, Collections.singleton(22))) {
            defaultLevelAttributes.add(new NativeIdStitchableObject(cache.getMirObject(link.getDestinationId())));
        }
        return defaultLevelAttributes;
    }

    @Override
    protected Collection<NativeIdStitchableObject> loadNativeIds(NativeIdStitchableObject object) throws MIRException {
        Collection<NativeIdStitchableObject> nativeIds = new ArrayList<NativeIdStitchableObject>();
        // The collector walks the object and returns all elements of type ELEMENT as a raw set,
        // which is cast for iteration.
        for (MIRElement element : (Set<MIRElement>) new ObjectCollector(new short[]{MIRElementType.ELEMENT}).collect(object.getObject())) {
            // Elements whose native id is empty are dropped, so they can never be matched by
            // native id.
            if (!element.getNativeId().isEmpty()) {
                nativeIds.add(new NativeIdStitchableObject(element));
            }
        }
        return nativeIds;
    }

    @Override
    protected Collection<NativeIdStitchableObject> loadExternalIds(NativeIdStitchableObject object) throws MIRException {
        Collection<NativeIdStitchableObject> externalIds = new ArrayList<NativeIdStitchableObject>();
        for (MIRElement element : (Set<MIRElement>) new ObjectCollector(new short[]{MIRElementType.CONNECTION_ELEMENT, MIRElementType.CONNECTION_FEATURE}).collect(object.getObject())) {
            // Starting from an empty string means an element that is neither of the two connection
            // types is discarded by the emptiness check below.
            String externalId = "";
            // Connection elements and connection features each declare their own getExternalId, so
            // each needs its own cast.
            if ((Object) element instanceof MIRConnectionElement) {
                externalId = ((MIRConnectionElement) element).getExternalId();
            } else if ((Object) element instanceof MIRConnectionFeature) {
                externalId = ((MIRConnectionFeature) element).getExternalId();
            }
            // The element is kept only when its external id is non-empty.
            if (!externalId.isEmpty()) {
                externalIds.add(new NativeIdStitchableObject(element));
            }
        }
        return externalIds;
    }
}
