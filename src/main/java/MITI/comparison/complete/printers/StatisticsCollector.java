/*
 * Counts, per entity type, how many compared nodes exist only on the source side, only on the
 * destination side, or on both sides with changes. It is driven as a DepthTraversal visitor: all
 * the counting happens in pre_process, and the other two callbacks do nothing beyond returning
 * true or nothing at all. The printers run a traversal and then read the map from getResults.
 */
package MITI.comparison.complete.printers;

import MITI.comparison.complete.ComparedAttribute;
import MITI.comparison.complete.ComparedObjects;
import MITI.comparison.complete.ComparedRelationship;
import MITI.comparison.complete.DepthTraversal;
import MITI.server.services.common.external.EntityType;

import java.util.Map;
import java.util.TreeMap;

/**
 * Visitor which collects statistics
 */
public class StatisticsCollector implements DepthTraversal
{
	/**
	 * The counters of one entity type.
	 */
    public static class Statistics
    {
    	public int sourceOnly = 0;
    	public int destinationOnly = 0;
    	public int changed = 0;
    }
    
    // Maps the entity type to the statistics
    private Map<EntityType, Statistics> map = new TreeMap<EntityType, Statistics>();

    
    /**
     * Returns true for every node it is given.
     */
    @Override
    public boolean traverse(ComparedObjects node)
    {
        return true;
    }

    /**
     * Creates a zeroed counter entry on first use. A matched but unchanged node therefore still
     * leaves an all-zero entry, which every statistics printer filters out. The TreeMap orders its
     * keys by EntityType's natural ordering, so EntityType must be Comparable.
     */
    private Statistics getStatistics(EntityType type)
    {
        Statistics stat = map.get(type);
        if ( stat == null )
        {
        	stat = new Statistics();
        	map.put(type, stat);
        }
        
        return stat;
    }

    /**
     * Returns the live map and not a copy, so the caller sees the same counter objects.
     */
    public Map<EntityType, Statistics> getResults()
    {
        return map;
    }
    
    @Override
    public void pre_process(ComparedObjects node, boolean isProxy)
    {
        // A node with both sides present is filed under the destination object's entity type. A
        // node with neither side present is not counted at all.
        if ( node.getSrcObject() != null && node.getDstObject() != null )
        {
            // Update the statistics.
            Statistics stat = getStatistics(node.getDstObject().getEntityType());
            
            ComparedAttribute[] diffAttributes = node.getDifferentAttributes();
            ComparedRelationship[] referenceRels = node.getReferenceRelationships();
            // A matched node counts as changed when it has at least one differing attribute or at
            // least one reference relationship. For example, no differing attributes but 2
            // reference relationships still counts as one change.
            if (    (diffAttributes != null && diffAttributes.length > 0) ||
                    (referenceRels != null && referenceRels.length > 0)
            )
                stat.changed++;
        }
        else if ( node.getSrcObject() != null && node.getDstObject() == null )
        {
            getStatistics(node.getSrcObject().getEntityType()).sourceOnly++;
        }
        else if ( node.getSrcObject() == null && node.getDstObject() != null )
        {
            getStatistics(node.getDstObject().getEntityType()).destinationOnly++;
        }
    }

    @Override
    public void post_process(ComparedObjects node)
    {}
}
