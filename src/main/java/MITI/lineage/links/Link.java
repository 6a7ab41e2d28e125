/*
 * Represents one directed connection between two object identifiers, plus the identifier of the
 * link itself and an integer type from the constants below. Static helpers sort types into data,
 * control, summary and stitching families. Equality, hashing and ordering all use the same four
 * fields, so links behave as values inside the tree sets that hold them.
 */
package MITI.lineage.links;

import MITI.server.services.common.mir.ObjectIdentifier;

/**
 Link identifies a connection between 2 elements
 */
public class Link implements Comparable<Link>
{

	/**
	 * A data flow that passes data unchanged, without modification. (Intersection-based) 
	 * Ex: Folder to filesystem file, a sheet to its datatable, a sheet column to its base column, a Table Column prototype to a target Column, a column to a domain attribute  
	 */
    public static final int UNDEFINED_FLOW = -1,					PASS_THROUGH_DATA_FLOW = 0,            EXPRESSION_DATA_FLOW = 14,            BULK_DATA_FLOW = 24,
                                                                    SUMMARY_PASS_THROUGH_DATA_FLOW = 12, SUMMARY_EXPRESSION_DATA_FLOW = 15, SUMMARY_BULK_DATA_FLOW = 25,
    					    ROW_CONTROL_FLOW = 2,               COLUMN_CONTROL_FLOW = 16,
    						SUMMARY_ROW_CONTROL_FLOW = 13,      SUMMARY_COLUMN_CONTROL_FLOW = 17,
    						SEMANTIC_FLOW = 1,              DOMAIN_FLOW = 8,
    						ACTIVITY_FLOW=3,
    						CONNECTION_FLOW=4,				TRANSFORMATION_FLOW=23,
    						CLIENT_TO_SUPPLIER_FLOW=5,
    						SUPPLIER_TO_CLIENT_FLOW=6,   
    						JOIN_FLOW = 11,
    						__PARENT_CHILD_FLOW = 7,
    						__REFERENCE = 20,
    						__SYNONYM = 21,
    						__DEFAULT_LEVEL_ATTRIBUTE = 22;
    
    /**
     * Ordering of link types used when merging links. 
     */
    private static final int [] MERGING_LINK_RANKS = {
    	SUMMARY_EXPRESSION_DATA_FLOW, SUMMARY_BULK_DATA_FLOW, SUMMARY_PASS_THROUGH_DATA_FLOW, SUMMARY_COLUMN_CONTROL_FLOW,
    	EXPRESSION_DATA_FLOW, BULK_DATA_FLOW, 
    	PASS_THROUGH_DATA_FLOW, 
    	COLUMN_CONTROL_FLOW, 
    	SEMANTIC_FLOW,
    	SUMMARY_ROW_CONTROL_FLOW,	ROW_CONTROL_FLOW,
    	CONNECTION_FLOW, ACTIVITY_FLOW, JOIN_FLOW
    };
    
    /**
     * Returns the position in the merging table, where an earlier index ranks first; for example
     * SUMMARY_EXPRESSION_DATA_FLOW (15) gives 0, PASS_THROUGH_DATA_FLOW (0) gives 6, JOIN_FLOW
     * (11) gives 13, and DOMAIN_FLOW (8) is absent and gives -1.
     */
    public static int _getLinkMergingRank(int type ) {
		for(int i = 0; i < MERGING_LINK_RANKS.length; i++) {
			if ( MERGING_LINK_RANKS[i] == type ) return i;
		}
		
		return -1;
    }

    /**
     * The data family covers all ten pass-through, expression, bulk and control types with their
     * summary forms, so every control flow is also a data flow; semantic, domain and stitching
     * types are excluded.
     */
    public static boolean isDataFlow(int type) {
    	return type == PASS_THROUGH_DATA_FLOW || 
			   type == BULK_DATA_FLOW ||
			   type == EXPRESSION_DATA_FLOW ||
			   type == ROW_CONTROL_FLOW ||
			   type == COLUMN_CONTROL_FLOW ||
			   type == SUMMARY_PASS_THROUGH_DATA_FLOW ||
			   type == SUMMARY_EXPRESSION_DATA_FLOW ||
			   type == SUMMARY_BULK_DATA_FLOW ||
			   type == SUMMARY_ROW_CONTROL_FLOW ||
			   type == SUMMARY_COLUMN_CONTROL_FLOW;
    }
    
    public static boolean isControlFlow(int type) {
    	return type == ROW_CONTROL_FLOW ||
    			type == COLUMN_CONTROL_FLOW ||
    			type == SUMMARY_ROW_CONTROL_FLOW ||
    			type == SUMMARY_COLUMN_CONTROL_FLOW;
    }
    
    public static boolean isStitchingFlow(int lt) {
        return lt == Link.CLIENT_TO_SUPPLIER_FLOW || lt == Link.SUPPLIER_TO_CLIENT_FLOW;
    }
    
    /**
     * The five summary types form a subset of the data family.
     */
    public static boolean isSummaryFlow(int type) {
    	return type == SUMMARY_PASS_THROUGH_DATA_FLOW || 
    		   type == SUMMARY_EXPRESSION_DATA_FLOW || 
    		   type == SUMMARY_BULK_DATA_FLOW || 
    		   type == SUMMARY_ROW_CONTROL_FLOW || 
    		   type == SUMMARY_COLUMN_CONTROL_FLOW;
    }
    
    /**
     * Unlike the static type tests, this checks the link's own type and is true only for the four
     * double-underscore structural types, not for any flow.
     */
    public boolean isAggregation() {
    	return type == __PARENT_CHILD_FLOW || type == __REFERENCE || type == __DEFAULT_LEVEL_ATTRIBUTE || type == __SYNONYM;
    }
    
    /**
     * All three identifiers are required by equals, hashCode, toString and compareTo, which call
     * methods on them directly.
     */
    private ObjectIdentifier sourceId = null, destinationId = null, linkId = null;
    private int type = Link.PASS_THROUGH_DATA_FLOW;
    
    /**
     * Stores the identifiers and type as given, without checking them.
     */
    public Link(ObjectIdentifier src, ObjectIdentifier dst, ObjectIdentifier lid, int ltype) {
    	sourceId = src;
    	destinationId = dst;
    	linkId = lid;
    	type = ltype;
    }
    
    /**
     * Construct an identity link, using the object as source, destination and link id.
     * @param objectId
     */
    public Link(ObjectIdentifier objectId, byte linkType) {
    	// The same identifier fills all three roles; the byte type is widened to int.
    	sourceId = objectId;
    	destinationId = objectId;
    	linkId = objectId;
    	type = linkType;
    }
    
    @Override
    public boolean equals(Object o) {
        if(!(o instanceof Link)) return false;
        
        Link l = (Link)o;
        // Two links are equal only when all three identifiers and the type match.
        if(l.sourceId.equals(this.sourceId) && l.destinationId.equals(this.destinationId) &&
           l.linkId.equals(this.linkId) && l.type==this.type)
            return true;
        else
            return false;
    }

    @Override
    public int hashCode() {
        // For an identity link the three equal hash codes reduce to one under XOR (x^x^x = x),
        // leaving the identifier's hash XORed with the type.
        return sourceId.hashCode() ^ destinationId.hashCode() ^ linkId.hashCode() ^ type;
    }
    
    @Override
    public String toString() {
    	// Produces text such as "A-->B (L) [14]" for an expression data flow from A to B with link
    	// id L.
    	StringBuffer out =new StringBuffer();
    	out.append(sourceId.toString());  
    	out.append("-->");
    	out.append(destinationId.toString());
    	out.append(" (");
    	out.append(linkId.toString());
    	out.append(") [");
    	out.append(type);
    	out.append("]");
    	return out.toString();
    }

	/**
	 * Compares on link id first, then source id, destination id, and finally type.
	 */
	@Override
	public int compareTo(Link toCompare) {
		// Compare on link id first
		int compare = linkId.compareTo(toCompare.linkId);
		// Because the ordering uses the same four fields as equals, a TreeSet of links drops
		// exactly the duplicates equals would drop.
		if (compare != 0) {
			return compare;
		} else {
			// Now compare on source id
			compare = sourceId.compareTo(toCompare.sourceId);
			if (compare != 0) {
				return compare;
			} else {
				// Now compare destination ids
				compare = destinationId.compareTo(toCompare.destinationId);
				if (compare != 0) {
					return compare;
				} else {
					// Finally, compare type
					return (type < toCompare.type) ? -1 :
							(type > toCompare.type)	? 1 : 0;
				}
			}
		}
	}
	
    public ObjectIdentifier getSourceId() {
    	return sourceId;
    }
    
    public ObjectIdentifier getDestinationId() {
    	return destinationId;
    }
    
    public ObjectIdentifier getLinkId() {
    	return linkId;
    }
    
    public int getType() {
    	return type;
    }
  
}
