package MITI.lineage.links;

import MITI.MIRException;
import MITI.sdk.MIRLinkType;
import MITI.sdk.MIRMetaLink;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIR_Object;
import MITI.sdk.mix.MIRObjectCache;
import MITI.server.services.common.mir.ObjectIdentifier;

/**
 * Builds the links of a model from its objects, as identified by a cache.
 * <p>
 * For now only the structure is built: one parent-child link (Link.__PARENT_CHILD_FLOW) from each
 * object to each object it aggregates, identified by the child. Data and control flow links are
 * not derived yet.
 */
public class ModelLineageBuilder
{
    private ModelLineageBuilder()
    {
    }

    /**
     * Returns the links of the model. Objects the cache does not identify are left out.
     */
    public static Links buildLinks(MIRModel model, final MIRObjectCache cache) throws MIRException
    {
        final Links links = new Links();
        model.depthTraversal(new MIR_Object.MIRTraversalOperation() {
            @Override
            public boolean traverse(MIRObject object)
            {
                return true;
            }

            @Override
            public void pre_process(MIRObject object, boolean traverse)
            {
                ObjectIdentifier parentId = cache.getObjectIdentifier(object);
                if (parentId == null)
                    return;
                for (MIRMetaLink link : object.getMetaClass().getLinks())
                {
                    if (link.getType() != MIRLinkType.AGGREGATION_PART)
                        continue;
                    for (MIRObject child : link.getList(object))
                    {
                        ObjectIdentifier childId = cache.getObjectIdentifier(child);
                        if (childId != null)
                            links.addLink(new Link(parentId, childId, childId, Link.__PARENT_CHILD_FLOW));
                    }
                }
            }

            @Override
            public void post_process(MIRObject object)
            {
            }
        });
        return links;
    }
}
