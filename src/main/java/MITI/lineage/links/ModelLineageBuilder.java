package MITI.lineage.links;

import MITI.MIRException;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRLinkType;
import MITI.sdk.MIRMetaLink;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIR_Object;
import MITI.sdk.mix.MIRObjectCache;
import MITI.server.services.common.mir.ObjectIdentifier;

import java.util.Collection;

/**
 * Builds the links of a model from its objects, as identified by a cache.
 * <p>
 * The structure: one parent-child link (Link.__PARENT_CHILD_FLOW) from each object to each object
 * it aggregates, identified by the child. The flows, identified by their feature map: a data flow
 * from each source feature of a feature map to its destination feature (bulk, pass-through when
 * the operation only names the source, else expression) and a column control flow from each of
 * its control features.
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
                if (object instanceof MIRFeatureMap)
                    addFlows(links, (MIRFeatureMap) object, parentId, cache);
            }

            @Override
            public void post_process(MIRObject object)
            {
            }
        });
        return links;
    }

    /**
     * Returns the links of the given objects of the model: the parent-child links from the model
     * down to each of them and the flows of the feature maps among them.
     */
    public static Links buildLinks(MIRModel model, MIRObjectCache cache, Collection<MIRObject> objects) throws MIRException
    {
        Links links = new Links();
        for (MIRObject object : objects)
        {
            ObjectIdentifier id = cache.getObjectIdentifier(object);
            if (id == null)
                continue;
            MIRObject child = object;
            ObjectIdentifier childId = id;
            for (MIRObject parent = object.getParent(); parent != null && child != model; parent = parent.getParent())
            {
                ObjectIdentifier parentId = cache.getObjectIdentifier(parent);
                if (parentId == null)
                    break;
                links.addLink(new Link(parentId, childId, childId, Link.__PARENT_CHILD_FLOW));
                child = parent;
                childId = parentId;
            }
            if (object instanceof MIRFeatureMap)
                addFlows(links, (MIRFeatureMap) object, id, cache);
        }
        return links;
    }

    private static void addFlows(Links links, MIRFeatureMap map, ObjectIdentifier mapId, MIRObjectCache cache)
    {
        ObjectIdentifier destinationId = cache.getObjectIdentifier(map.getDestinationFeature());
        if (destinationId == null)
            return;
        for (MIRFeature source : map.getSourceFeatures())
        {
            ObjectIdentifier sourceId = cache.getObjectIdentifier(source);
            if (sourceId != null)
                links.addLink(new Link(sourceId, destinationId, mapId, getDataFlowType(map, source)));
        }
        for (MIRFeature control : map.getControlFeatures())
        {
            ObjectIdentifier controlId = cache.getObjectIdentifier(control);
            if (controlId != null)
                links.addLink(new Link(controlId, destinationId, mapId, Link.COLUMN_CONTROL_FLOW));
        }
    }

    /**
     * Bulk maps give a bulk flow; an operation that is empty or only names the source feature
     * (qualified or not) a pass-through flow; any other operation an expression flow.
     */
    private static int getDataFlowType(MIRFeatureMap map, MIRFeature source)
    {
        if (map.getBulk())
            return Link.BULK_DATA_FLOW;
        String operation = map.getOperation().trim();
        String name = source.getName();
        if (operation.isEmpty() || operation.equalsIgnoreCase(name) || operation.toLowerCase().endsWith("." + name.toLowerCase()) && operation.indexOf('(') < 0)
            return Link.PASS_THROUGH_DATA_FLOW;
        return Link.EXPRESSION_DATA_FLOW;
    }
}
