/*
 * Stores one model's objects in an array indexed by object id, and stamps each stored object with
 * the model and object id it is stored under. Reverse lookups read those stamps instead of
 * searching the array. add numbers a whole object tree in two passes: it counts the ids in use and
 * the objects that have none, sizes the array once, and then stores every object. Objects with no
 * id here are numbered after the highest id found.
 */
package MITI.sdk.mix.ids;

import MITI.sdk.MIRMetaLink;
import MITI.sdk.MIRObject;
import MITI.sdk.mix.MIRObjectCache;
import MITI.server.services.common.mir.ObjectDefinition;
import MITI.server.services.common.mir.ObjectIdentifier;

import java.util.Arrays;
import java.util.Iterator;

public class ModelObjectCache implements MIRObjectCache
{
    /**
     * Slack added when put has to grow the array, so a run of rising ids does not copy it on every
     * call.
     */
    private static final int OBJECT_INC_FACTOR = 1000;
    private int modelId;
    private int maxId;
    /**
     * Slot i holds the object with object id i; slot 0 is never read, since lookups require an id
     * above 0. The array length is always greater than maxId.
     */
    private MIRObject[] objects;

    public ModelObjectCache(int modelId)
    {
        this.modelId = modelId;
        this.maxId = 0;
        this.objects = new MIRObject[0];
    }

    /**
     * The model id is kept, so the cache can be refilled for the same model.
     */
    public void clear()
    {
        maxId = 0;
        objects = new MIRObject[0];
    }

    public void put(ObjectIdentifier id, MIRObject object)
    {
        if (id.getObjectId() > maxId)
        {
            maxId = id.getObjectId();
            if (maxId >= objects.length)
            {
                // Example: with an empty array, putting id 5 grows it to length 1005.
                objects = Arrays.copyOf(objects, maxId + ModelObjectCache.OBJECT_INC_FACTOR);
            }
        }
        // The object is stamped with its identity, which getObjectIdentifier and
        // getObjectDefinition read later.
        object.setModelId(modelId);
        object.setObjectId(id.getObjectId());
        objects[object.getObjectId()] = object;
    }

    public void add(MIRObject object)
    {
        new PopulateIds().run(object);
    }

    @Override
    public MIRObject getMirObject(ObjectIdentifier id)
    {
        if (id.getObjectId() > 0 && id.getObjectId() < objects.length)
        {
            return objects[id.getObjectId()];
        }
        return null;
    }

    @Override
    public ObjectIdentifier getObjectIdentifier(MIRObject object)
    {
        // Relies on the object's stamps alone: any object stamped with this model and an id in
        // range gets an identifier, whether or not the array holds it.
        if (object.getModelId() == modelId && object.getObjectId() > 0 && object.getObjectId() < objects.length)
        {
            return new ObjectIdentifier(modelId, object.getObjectId());
        }
        return null;
    }

    @Override
    public ObjectDefinition getObjectDefinition(MIRObject object)
    {
        if (object.getModelId() == modelId && object.getObjectId() > 0 && object.getObjectId() < objects.length)
        {
            return new ObjectDefinition(modelId, object.getObjectId(), object.getElementType(), object.getName());
        }
        return null;
    }

    // Need to override the following two methods...

    @Override
    public int hashCode()
    {
        // Identity is the model id alone, as in the per-model maps of the double map.
        return modelId;
    }

    @Override
    public boolean equals(Object obj)
    {
        ModelObjectCache m = (ModelObjectCache) obj;
        return modelId == m.modelId;
    }

    /**
     * maxAssignedId starts at the cache's current maxId, so new numbers follow ids already stored.
     */
    private class PopulateIds
    {
        int maxAssignedId = ModelObjectCache.this.maxId;
        int countNoId = 0;

        public void run(MIRObject object)
        {
            count(object);
            // The array is sized in one step to fit every id the tree can need, so the puts in
            // assign do not grow it. Example: maxId 3, tree ids 7 and 4, and two objects without
            // ids give maxAssignedId 7 and countNoId 2. The array length becomes 10, and the new
            // objects get 8 and 9.
            if (maxAssignedId + countNoId + 1 > ModelObjectCache.this.objects.length)
            {
                ModelObjectCache.this.objects = Arrays.copyOf(ModelObjectCache.this.objects, maxAssignedId + countNoId + 1);
            }
            assign(object);
        }

        private void count(MIRObject object)
        {
            // An id stamped for another model counts as no id, and the object is renumbered into
            // this model.
            if (object.getModelId() == modelId && object.getObjectId() > 0)
            {
                if (object.getObjectId() > maxAssignedId)
                {
                    maxAssignedId = object.getObjectId();
                }
            }
            else
            {
                countNoId += 1;
            }

            for (MIRMetaLink link : object.getMetaClass().getLinks())
            {
                if (follow(link))
                {
                    for (Iterator<?> li = link.getIterator(object); li.hasNext();)
                    {
                        MIRObject childObj = (MIRObject) li.next();
                        count(childObj);
                    }
                }
            }
        }

        private void assign(MIRObject object)
        {
            if (object.getModelId() == modelId && object.getObjectId() > 0)
            {
                ModelObjectCache.this.put(new ObjectIdentifier(modelId, object.getObjectId()), object);
            }
            else
            {
                // Continues from the highest id found by count, so new numbers never overlap ids
                // kept in the tree.
                ModelObjectCache.this.put(new ObjectIdentifier(modelId, ++maxAssignedId), object);
            }

            for (MIRMetaLink link : object.getMetaClass().getLinks())
            {
                if (follow(link))
                {
                    for (Iterator<?> li = link.getIterator(object); li.hasNext();)
                    {
                        MIRObject childObj = (MIRObject) li.next();
                        assign(childObj);
                    }
                }
            }
        }

        private boolean follow(MIRMetaLink link)
        {
            // count and assign both use this filter, so the objects counted are the same ones
            // assigned.
            return (link.getType() == 3 && link.getID() != 809 && link.getID() != 854);
        }
    }
}
