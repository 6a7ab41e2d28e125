/*
 * Indexes links per model in two directions: each link is filed under its source id in the bucket
 * for the source's model and under its destination id in the bucket for the destination's model. A
 * link crossing two models therefore lands in two buckets. Lookups go straight to the bucket of
 * the queried id's model, and tree maps and sets keep the results in identifier order and Link
 * order.
 */
package MITI.lineage.links;

import MITI.server.services.common.mir.ObjectIdentifier;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 A set of Link
 */
public class Links 
{
    /**
     * fromSource holds links whose source lies in this model; toDestination holds links whose
     * destination lies in this model.
     */
    class ModelLinks {
    	int modelId; 
        private TreeMap<ObjectIdentifier, TreeSet<Link>> fromSource = new TreeMap<ObjectIdentifier, TreeSet<Link>>(),
        		 								  toDestination = new TreeMap<ObjectIdentifier, TreeSet<Link>>();
    }

    private TreeMap<Integer, ModelLinks> modelLinks = new TreeMap<Integer, ModelLinks>(); 

    /**
     * Add all links of the 'links' parameter to the collection.
     */
    public void addLinks(Links links) {
        // Walking only the fromSource indexes visits each stored link once, and addLink rebuilds
        // both indexes for it here.
        for(ModelLinks ml: links.modelLinks.values()) {
            for(TreeSet<Link> ls: ml.fromSource.values()) {
                for(Link link: ls) {
                    addLink(link);
                }
            }
        }
    }

    /**
     * Add single link to the collection.
     * @param link
     */
    public void addLink(Link link) {
    	ObjectIdentifier from = link.getSourceId();
    	ModelLinks ml = modelLinks.get(from.getModelId());
        if(ml==null) {
            ml = new ModelLinks();
            modelLinks.put(from.getModelId(), ml);
        }
        // The set orders links by Link.compareTo, so adding a link equal to one already present
        // leaves the set unchanged.
        TreeSet<Link> ls = ml.fromSource.get(link.getSourceId());
        if(ls==null) {
            ls = new TreeSet<Link>();
            ml.fromSource.put(link.getSourceId(), ls);
        }
        ls.add(link);
        
        ObjectIdentifier to = link.getDestinationId();
        // This is looked up again by the destination's model id, which may be the same bucket as
        // the source's.
        ml = modelLinks.get(to.getModelId());
        if(ml==null) {
            ml = new ModelLinks();
            modelLinks.put(to.getModelId(), ml);
        }
        ls = ml.toDestination.get(link.getDestinationId());
        if(ls==null) {
            ls = new TreeSet<Link>();
            ml.toDestination.put(link.getDestinationId(), ls);
        }
        ls.add(link);
    }
 
    /**
     * Returns list of links from root object, optionally restricted to the given types.
     * @param root
     * @param types
     */
    public List<Link> getLinksFromSourceObject(ObjectIdentifier root, Collection<Integer> types) {
        ArrayList<Link> links = new ArrayList<Link>();
        ModelLinks ml = modelLinks.get(root.getModelId());
        if(ml==null) return links;

        TreeSet<Link> ls = ml.fromSource.get(root);
        if(ls==null) return links;
        
        // A null type filter returns every outgoing link, while an empty collection returns none.
        if ( types == null ) {
        	links.addAll(ls);
        }
        else {
	        for(Link link: ls) {
	            if(types.contains(link.getType())) links.add(link);
	        }
        }
        return links;
    }
    
    /**
     * Mirror of the source lookup that reads the destination index; ids with no links yield an
     * empty list, never null.
     */
    public List<Link> getLinksToDestinationObject(ObjectIdentifier root, Collection<Integer> types) {
    	ArrayList<Link> links = new ArrayList<Link>();
    	ModelLinks ml = modelLinks.get(root.getModelId());
    	if(ml==null) return links;

    	TreeSet<Link> ls = ml.toDestination.get(root);
    	if(ls==null) return links;

    	if ( types == null ) {
    		links.addAll(ls);
    	}
    	else {
    		for(Link link: ls) {
    			if(types.contains(link.getType())) links.add(link);
    		}
    	}

    	return links;
    }
    
    public ObjectIdentifier getParentId(ObjectIdentifier root) {
    	// The parent is the source of an incoming parent-child link
        ModelLinks ml = modelLinks.get(root.getModelId());
        if(ml==null) return null;
        // When several parent-child links arrive, the source of the first one in Link order is
        // returned.
        if (ml.toDestination.get(root) != null) {
        	for(Link link: ml.toDestination.get(root)) {
        		if (link.getType() == Link.__PARENT_CHILD_FLOW) {
        			return link.getSourceId();
        		}
        	}
        }
        return null;
    }

    /**
     * Adds all links in the collection to the given collection.
     * @param links
     */
    public void getAllLinks(Collection<Link> links) {

    	// Only the fromSource indexes are read, so each link is appended once, ordered by model
    	// id, then source id, then Link order.
    	for (Iterator<ModelLinks> iterator = modelLinks.values().iterator(); iterator.hasNext();) {
    		ModelLinks ml = iterator.next();
    		for(Iterator<TreeSet<Link>> i = ml.fromSource.values().iterator(); i.hasNext();) {
    			TreeSet<Link> ls = i.next();
    			links.addAll(ls);
    		}
    	}
    }
    
}
