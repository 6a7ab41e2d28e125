/*
 * Maps MIR objects to ObjectIdentifiers and back, with one two-way map per model id held in a
 * HashMap. Identifiers are either put explicitly or generated by add. add walks an object tree in
 * sorted child order, keeps object ids the objects already carry when the root has ids, and
 * numbers the rest after the model's highest id. Reverse lookup first tries to find the owning
 * model through model 0's entry for the object's content. If that entry is not found it scans
 * every model.
 */
package MITI.sdk.mix.ids;

import MITI.sdk.MIRContent;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRMetaLink;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRType;
import MITI.sdk.mix.MIRMixIdMap;
import MITI.server.services.common.mir.ObjectIdentifier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class MixIdDoubleMap extends MIRMixIdMap
{
    /**
     * Model id to that model's two-way map; entries are created on first put or add.
     */
    private Map<Integer, MIRMixModelIdMap> modelIds;

    /**
     * Keeps id2Objects and object2Ids as exact inverses of each other for one model, plus the
     * highest object id seen so far.
     */
    private class MIRMixModelIdMap
    {
        private int                          modelId;
        private int                          maxId;
        private Map<ObjectIdentifier, MIRObject>   id2Objects;
        private Map<MIRObject, ObjectIdentifier> object2Ids;

        public MIRMixModelIdMap(int modelId)
        {
            this.modelId = 0;
            this.maxId = 0;
            this.id2Objects = null;
            this.object2Ids = null;
            this.modelId = modelId;
            this.maxId = 0;
            // TreeMaps order keys by their natural ordering, so ObjectIdentifier and MIRObject
            // keys are compared rather than hashed.
            this.id2Objects = new TreeMap<ObjectIdentifier, MIRObject>();
            this.object2Ids = new TreeMap<MIRObject, ObjectIdentifier>();
        }

        /**
         * Both maps are nulled, so a cleared instance must not be used again; remove detaches it
         * from modelIds before calling this.
         */
        public void clear()
        {
            modelId = 0;
            maxId = 0;
            id2Objects.clear();
            id2Objects = null;
            object2Ids.clear();
            object2Ids = null;
        }

        public void put(ObjectIdentifier id, MIRObject object)
        {
            // maxId is raised even when the pair below is rejected, so ids generated later never
            // reuse a number that was offered.
            if (id.getObjectId() > maxId) maxId = id.getObjectId();
            // The first mapping wins. If either the id or the object is already mapped, nothing
            // changes, which keeps the two maps consistent.
            if (id2Objects.get(id) == null && object2Ids.get(object) == null)
            {
                id2Objects.put(id, object);
                object2Ids.put(object, id);
            }
        }

        public void add(MIRObject object)
        {
            new PopulateIds().run(object);
        }

        public MIRObject getObject(ObjectIdentifier id)
        {
            return id2Objects.get(id);
        }

        public ObjectIdentifier getId(MIRObject object)
        {
            return object2Ids.get(object);
        }

        // Need to override the following two methods...

        @Override
        public int hashCode()
        {
            // Identity is the model id alone, so two maps for the same model hash and compare
            // equal.
            return modelId;
        }

        @Override
        public boolean equals(Object obj)
        {
            MIRMixModelIdMap m = (MIRMixModelIdMap) obj;
            return modelId == m.modelId;
        }

        /**
         * Two phases. traverse registers objects that keep their own object ids and collects the
         * rest, and run then numbers the collected ones. Doing it in this order means maxId
         * already covers every kept id before new numbers are handed out.
         */
        private class PopulateIds
        {
            private boolean useIds = false;
            private ArrayList<MIRObject> objs = new ArrayList<MIRObject>();

            public void run(MIRObject object)
            {
                // Decided from the root only. If the root has no ids, every unmapped object in the
                // tree gets a new number, even children that carry ids.
                this.useIds = (object.getModelId() != 0 && object.getObjectId() != 0);
                traverse(object);
                for (MIRObject obj : this.objs)
                {
                    // Example: the kept ids are 5 and 9 and two objects were collected, so maxId
                    // is 9 and those objects get 10 and 11.
                    ObjectIdentifier id = new ObjectIdentifier(modelId, ++maxId);
                    MIRMixModelIdMap.this.put(id, obj);
                }
            }

            private void traverse(MIRObject object)
            {
                // Objects that are already mapped are not registered again, but their children are
                // still walked.
                if (MIRMixModelIdMap.this.getId(object) == null)
                {
                    if (this.useIds && object.getModelId() != 0 && object.getObjectId() != 0)
                    {
                        // The object's own object id is kept but paired with this map's model id,
                        // not the model id stored on the object.
                        ObjectIdentifier id = new ObjectIdentifier(modelId, object.getObjectId());
                        MIRMixModelIdMap.this.put(id, object);
                    }
                    else
                    {
                        objs.add(object);
                    }
                }

                for (MIRMetaLink link : object.getMetaClass().getLinks())
                {
                    if (link.getType() != 3) continue;

                    // visit the children in sorted order
                    ArrayList<MIRObject> aco = new ArrayList<MIRObject>();
                    for (Iterator<?> li = link.getIterator(object); li.hasNext();)
                    {
                        MIRObject childObj = (MIRObject) li.next();
                        // Nested models are not walked into; they are numbered in their own map.
                        if (!childObj.isInstanceOf(MIRElementType.MODEL))
                        {
                            aco.add(childObj);
                        }
                    }
                    // Sorting makes the generated numbering depend on the children's content
                    // rather than on link iteration order.
                    Collections.sort(aco, childrenComparator);

                    for (MIRObject childObj : aco)
                    {
                        traverse(childObj);
                    }
                }
            }
        }
    }

    public MixIdDoubleMap()
    {
        modelIds = new HashMap<Integer, MIRMixModelIdMap>();
    }

    @Override
    protected void put(ObjectIdentifier id, MIRObject object)
    {
        MIRMixModelIdMap m = modelIds.get(id.getModelId());
        if (m == null)
        {
            m = new MIRMixModelIdMap(id.getModelId());
            modelIds.put(id.getModelId(), m);
        }
        m.put(id, object);
    }

    @Override
    protected void add(MIRObject object, int modelId)
    {
        MIRMixModelIdMap m = modelIds.get(modelId);
        if (m == null)
        {
            m = new MIRMixModelIdMap(modelId);
            modelIds.put(modelId, m);
        }
        m.add(object);
    }

    @Override
    public MIRObject getMirObject(ObjectIdentifier id)
    {
        MIRMixModelIdMap m = modelIds.get(id.getModelId());
        if (m == null)
        {
            return null;
        }
        return m.getObject(id);
    }

    @Override
    public ObjectIdentifier getObjectIdentifier(MIRObject object)
    {
        if (object == null)
        {
            return null;
        }

        MIRModel model = object.getRootModel();
        if (model != null)
        {
            MIRContent contents = model.getContent();
            if (contents != null)
            {
                // Model 0's map is looked up by content object, and the object id found there is
                // used as the model id of the map that owns the object.
                MIRMixModelIdMap mcl = modelIds.get(0);
                if (mcl != null)
                {
                    ObjectIdentifier mcId = mcl.getId(contents);
                    if (mcId != null)
                    {
                        MIRMixModelIdMap m = modelIds.get(mcId.getObjectId());
                        if (m != null)
                        {
                            // Once the owning map is found its answer is returned as is, even
                            // null, without scanning the other maps.
                            return m.getId(object);
                        }
                    }
                }
            }
        }

        // Ok - try all the maps...

        for (MIRMixModelIdMap m : modelIds.values())
        {
            ObjectIdentifier id = m.getId(object);
            if (id != null)
            {
                return id;
            }
        }

        return null;
    }

    @Override
    protected void remove(ObjectIdentifier id)
    {
        // The model's whole map is dropped, whatever object id the identifier carries.
        MIRMixModelIdMap m = modelIds.remove(id.getModelId());
        if (m != null)
        {
            m.clear();
        }
    }

    /**
     * Orders children by element type, then name, then data type for MIRType, then toString.
     * Example: two columns both named "ID" with data types "INT" and "CHAR" sort CHAR first.
     */
    private static Comparator<MIRObject> childrenComparator = new Comparator<MIRObject>()
    {
        @Override
        public int compare(MIRObject o1, MIRObject o2)
        {
            int c = o1.getElementType() - o2.getElementType();
            if (c == 0)
            {
                c = o1.getName().compareTo(o2.getName());
                if (c == 0 && o1 instanceof MIRType)
                {
                    c = ((MIRType) o1).getDataType().compareTo(((MIRType) o2).getDataType());
                }
                if (c == 0)
                {
                    c = o1.toString().compareTo(o2.toString());
                }
            }
            return c;
        }
    };
}
