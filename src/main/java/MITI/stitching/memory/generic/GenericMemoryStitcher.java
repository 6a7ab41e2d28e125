/*
 * Adapts the generic stitcher to an in-memory model, where each stitchable object wraps a MIR
 * object and navigation follows a shared Links set. Children and references are both the
 * destinations of links leaving the object's cache identifier, each filtered to one numeric link
 * type. Each destination identifier is turned back into a MIR object through the same cache and
 * wrapped anew. Synonyms are resolved by climbing parents until the object is no longer a synonym.
 */
package MITI.stitching.memory.generic;

import MITI.MIRException;
import MITI.lineage.links.Link;
import MITI.lineage.links.Links;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRSynonym;
import MITI.sdk.mix.MIRObjectCache;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.stitching.base.StitchingOptions;
import MITI.stitching.generic.GenericStitcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GenericMemoryStitcher extends GenericStitcher<GenericStitchableObject, MIRException> {
    private MIRObjectCache cache;
    private Links links;

    public GenericMemoryStitcher(MIRObjectCache cache, Links links, StitchingOptions options) {
        super(options);
        this.cache = cache;
        this.links = links;
    }

    @Override
    public String getPath(GenericStitchableObject object) throws MIRException {
        return object.getPath();
    }

    @Override
    public List<GenericStitchableObject> listChildren(GenericStitchableObject object, boolean showWarnings) throws MIRException {
        List<GenericStitchableObject> children = new ArrayList<GenericStitchableObject>();
        // Links are keyed by the cache's object identifier, so the wrapped MIR object must be
        // translated first.
        ObjectIdentifier identifier = cache.getObjectIdentifier(object.getObject());
        // Only links of type 7 count as children; every destination yields a new wrapper, so
        // results are not shared across calls.
        for (Link link : links.getLinksFromSourceObject(identifier, Collections.singleton(7))) {
            children.add(new GenericStitchableObject(cache.getMirObject(link.getDestinationId())));
        }
        return children;
    }

    @Override
    public List<GenericStitchableObject> listReferences(GenericStitchableObject object) throws MIRException {
        List<GenericStitchableObject> references = new ArrayList<GenericStitchableObject>();
        ObjectIdentifier identifier = cache.getObjectIdentifier(object.getObject());
        // References use link type 20 and follow the same lookup and wrapping as children.
        for (Link link : links.getLinksFromSourceObject(identifier, Collections.singleton(20))) {
            references.add(new GenericStitchableObject(cache.getMirObject(link.getDestinationId())));
        }
        return references;
    }

    @Override
    public GenericStitchableObject getResolvedSynonym(GenericStitchableObject object) throws MIRException {
        MIRObject result = object.getObject();
        // A chain such as synonym, synonym, table returns the table; if a parent is null the loop
        // stops there and null is wrapped.
        while (result instanceof MIRSynonym) {
            result = ((MIRSynonym) result).getParent();
        }
        return new GenericStitchableObject(result);
    }
}
