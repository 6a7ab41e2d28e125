package MITI.comparison.complete;

import java.util.ArrayList;

/**
 * Depth-traversal pass that prunes aggregation relationships whose target the requested result
 * type does not ask for. It does nothing when entering an object and always descends into every
 * child, so all pruning happens in post_process.
 */
public class AggregationRelationshipCleanup implements DepthTraversal {
	
	private CompareOptions	options;

	public AggregationRelationshipCleanup(CompareOptions options) {
		this.options = options;
	}

	@Override
	public boolean traverse(ComparedObjects parent) {
		return true;
	}

	@Override
	public void pre_process(ComparedObjects obj, boolean topLevel) {
	}

	@Override
	public void post_process(ComparedObjects obj) {
		if (obj.hasAggregationRelationships()) {
	        ArrayList<ComparedRelationship> relationshipsToKeep = new ArrayList<>();
	        for (ComparedRelationship candidate : obj.getAggregationRelationships()) {
				boolean eliminate = false;
	        	ComparedObjects candidateObject = candidate.getComparedObject();
	        	if (candidateObject == null) {
	        		eliminate = true;
	        	} else {
		        	// A candidate is dropped only when neither the relationship nor its object is
		        	// wanted on output, and the object has no aggregations, references or uses
		        	// left.
		        	boolean canBeEliminated =
		        			canCleanup(candidate)
		        			&& canCleanup(candidateObject)
		        			&& ! candidateObject.hasAggregationRelationships()
		        			&& ! candidateObject.hasReferenceRelationships()
		        			&& ! candidateObject.isUsed();
		        	
		        	if (canBeEliminated) {
		        		eliminate = true;
		        	}
	        	}
	        	
	        	if (eliminate) {
					// A dropped relationship is detached from its object before being left out of
					// the rebuilt array.
					candidate.setComparedObject(null);
		        	continue;
	        	}
	        	
	        	relationshipsToKeep.add(candidate);
	        }
	        
	        // Set the remaining relationships to be kept
	        ComparedRelationship[] aggregations = relationshipsToKeep.toArray(new ComparedRelationship[relationshipsToKeep.size()]);
			// The array is replaced even when nothing was dropped. If every candidate was dropped,
			// it becomes empty.
			obj.setAggregationRelationships(aggregations);
		}
	}

	/**
	 * Returns true if the specified object can be compacted because its kind of
	 * result is not requested on output.
	 */
	private boolean canCleanup(ComparedObjects object) {
		// Missing on both sides always cleans up; otherwise the side or difference state selects
		// one result bit. With the default result type (source, target and different), an object
		// present on both sides with no difference can be cleaned up, because the equal bit is not
		// set.
		int rType = options.getResultType();
		
		if ((object.getSrcObject() == null) && (object.getDstObject() == null)) {
			// No objects have been found on either side, we can eliminate the shell object
			// without hesitation.
			return true;
		}
		if ((object.getSrcObject() != null) && (object.getDstObject() == null)) {
			return (rType & CompareOptions.RETURN_SOURCE) == 0;
		}
		if ((object.getSrcObject() == null) && (object.getDstObject() != null)) {
			return (rType & CompareOptions.RETURN_TARGET) == 0;
		}
		if (object.hasDifference()) {
			return (rType & CompareOptions.RETURN_DIFFERENT) == 0;
		} else {
			return (rType & CompareOptions.RETURN_EQUAL) == 0;
		}
	}
	
	/**
	 * Returns true if the specified relationship can be compacted because its kind of
	 * result is not requested on output.
	 */
	private boolean canCleanup(ComparedRelationship relationship) {
		int rType = options.getResultType();
		
		if ((relationship.getSrcRelationship() == null) && (relationship.getDstRelationship() == null)) {
			// No relationship is present on either side, we can eliminate this shell without
			// hesitation.
			return true;
		}
		if ((relationship.getSrcRelationship() != null) && (relationship.getDstRelationship() == null)) {
			return (rType & CompareOptions.RETURN_SOURCE) == 0;
		}
		if ((relationship.getSrcRelationship() == null) && (relationship.getDstRelationship() != null)) {
			return (rType & CompareOptions.RETURN_TARGET) == 0;
		}
		if (relationship.getDifferences()) {
			return (rType & CompareOptions.RETURN_DIFFERENT) == 0;
		} else {
			return (rType & CompareOptions.RETURN_EQUAL) == 0;
		}
	}

}
