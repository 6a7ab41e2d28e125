/*
 * Wraps a MIR object for generic stitching and answers the stitcher's property questions by
 * checking the wrapped object's runtime type. Any type the checks do not recognise gets a neutral
 * answer: false or 0. getChildren repeats the memory stitcher's link walk, but the caller supplies
 * the cache, the links and the link type.
 */
package MITI.stitching.memory.generic;

import MITI.lineage.links.Link;
import MITI.lineage.links.Links;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRDimensionAttribute;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFilter;
import MITI.sdk.MIRLevelAttribute;
import MITI.sdk.MIRObject;
import MITI.sdk.mix.MIRObjectCache;
import MITI.stitching.generic.GenericStitchingObject;
import MITI.stitching.memory.MirStitchableObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GenericStitchableObject extends MirStitchableObject<GenericStitchableObject> implements GenericStitchingObject {

    public GenericStitchableObject(MIRObject object) {
        super(object);
    }

    /**
     * Same traversal as the memory stitcher's listChildren: destinations of links of the given type,
     * resolved through the cache.
     */
    public List<GenericStitchableObject> getChildren(MIRObjectCache cache, Links links, short linkType) {
        List<GenericStitchableObject> children = new ArrayList<GenericStitchableObject>();
        // The short is cast to int so that boxing yields an Integer, which matches the Integer
        // link types used elsewhere; a boxed Short would not be equal to them in a set.
        for (Link link : links.getLinksFromSourceObject(cache.getObjectIdentifier(this.object), Collections.singleton((int) linkType))) {
            children.add(new GenericStitchableObject(cache.getMirObject(link.getDestinationId())));
        }
        return children;
    }

    @Override
    public boolean isDefault() {
        // Only a level attribute can be a default, and it is one exactly when it is the default of
        // some level.
        if (this.object instanceof MIRLevelAttribute) {
            return ((MIRLevelAttribute) this.object).getDefaultOfLevel() != null;
        }
        return false;
    }

    @Override
    public boolean isReferenced() {
        if (this.object instanceof MIRDimensionAttribute) {
            // A dimension attribute counts as referenced once at least one level attribute is
            // attached to it.
            return ((MIRDimensionAttribute) this.object).getLevelAttributeCount() > 0;
        }
        if ((Object) this.object instanceof MIRCondition) {
            // A condition counts only when its direct parent is a filter.
            return this.object.getParent() instanceof MIRFilter;
        }
        return false;
    }

    @Override
    public int getLength() {
        // The length is taken from the feature's type, so a feature with no type and every
        // non-feature report 0.
        if (this.object instanceof MIRFeature) {
            MIRFeature feature = (MIRFeature) this.object;
            if (feature.getType() != null) {
                return feature.getType().getLength();
            }
        }
        return 0;
    }
}
