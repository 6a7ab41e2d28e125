/*
 * Base for id maps that keep one ModelObjectCache per model id. Each MIRMixIdMap operation finds
 * the cache for the identifier's or object's model id through the abstract get and then delegates
 * to it. Writes ask get to build a missing cache. Lookups and remove do not, so they never create
 * caches.
 */
package MITI.sdk.mix.ids;

import MITI.sdk.MIRObject;
import MITI.sdk.mix.MIRMixIdMap;
import MITI.server.services.common.mir.ObjectIdentifier;

public abstract class MixIdArray extends MIRMixIdMap
{
    @Override
    protected void put(ObjectIdentifier id, MIRObject object)
    {
        get(id.getModelId(), true).put(id, object);
    }

    @Override
    protected void add(MIRObject object, int modelId)
    {
        get(modelId, true).add(object);
    }

    @Override
    public MIRObject getMirObject(ObjectIdentifier id)
    {
        // Lookups pass build=false, so an unknown model gives null instead of an empty cache.
        ModelObjectCache model = get(id.getModelId(), false);
        if (model != null)
        {
            return model.getMirObject(id);
        }
        return null;
    }

    @Override
    public ObjectIdentifier getObjectIdentifier(MIRObject object)
    {
        if (object != null)
        {
            ModelObjectCache model = get(object.getModelId(), false);
            if (model != null)
            {
                return model.getObjectIdentifier(object);
            }
        }
        return null;
    }

    @Override
    protected void remove(ObjectIdentifier id)
    {
        ModelObjectCache model = get(id.getModelId(), false);
        if (model != null)
        {
            // The cache is emptied but stays registered for its model id, so later puts reuse it.
            model.clear();
        }
    }

    /**
     * Returns the cache for modelId, creating it when build is true; with build false it may
     * return null.
     */
    protected abstract ModelObjectCache get(int modelId, boolean build);
}
