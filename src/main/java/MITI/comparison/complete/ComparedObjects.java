package MITI.comparison.complete;

import MITI.server.services.common.external.AttributeType;
import MITI.server.services.common.external.Entity;

import java.util.HashSet;
import java.util.Set;

/**
 * A class which contains the result of the comparison of a pair of 
 * compared/matched objects.
 */
public class ComparedObjects {
	/**
	 * Parent in the result tree. toString indents four spaces per ancestor, so the owner chain
	 * must end at null or that loop never terminates.
	 */
	private ComparedObjects owner = null;
	private ComparedRelationship[] aggregationRelationships = null;
	private ComparedRelationship[] referenceRelationships = null;
	/**
	 * Neither toString nor depthTraversal visits these groups.
	 */
	private ComparedGroup[] groups = null; // Container groups
	private Entity srcObject = null;
	private Entity dstObject = null;
	private ComparedAttribute[] differentAttributes = null;
	/**
	 * Created on first add. As a HashSet it keeps one entry per relationship, so adding the same
	 * relationship twice and removing it once leaves it unused.
	 */
	private Set<ComparedRelationship> usedBy = null;
	
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		toString(buffer);
		return buffer.toString();
	}
	
	public void toString(StringBuffer b) {
		StringBuffer tab = new StringBuffer();
		ComparedObjects _owner = owner;
		while (_owner != null) {
			tab.append("    ");
			_owner = _owner.owner;
		}
		
		b.append(tab);
		
		// A missing source object prints as "Missing" with the destination object. A missing
		// destination object prints as "New" with the source object.
		if (srcObject == null && dstObject == null) {
			b.append("null");
		}
		else if (srcObject == null && dstObject != null) {
			b.append("Missing: ");
			b.append(dstObject.toString());
		}
		else if (srcObject != null && dstObject == null) {
			b.append("New: ");
			b.append(srcObject.toString());
		}
		else {
			b.append(srcObject.toString());
		}
		
		
		if (differentAttributes != null) {
			for (ComparedAttribute diffAttr : differentAttributes) {
				AttributeType type = diffAttr.getType();
				b.append('\n').append(tab).append("Attribute ");
				b.append(type.toString()).append(": '");
				b.append(diffAttr.getSrcValue()).append("' != '");
				b.append(diffAttr.getDstValue()).append("'");
			}
		}
		
		if (aggregationRelationships != null) {
			for (ComparedRelationship relationship : aggregationRelationships) {
				b.append('\n');
				relationship.toString(b);
			}			
		}
		if (referenceRelationships != null) {
			for (ComparedRelationship relationship : referenceRelationships) {
				b.append('\n');
				relationship.toString(b);
			}			
		}	
	}
	
	/**
	 * @return true if there is at least one difference
	 */
	public boolean hasDifference() {
		// New and missing objects always count as different. Differences inside relationships
		// never make this return true.
		if (srcObject == null || dstObject == null) {
			return true; // New or Missing
		}
		return differentAttributes != null && differentAttributes.length > 0;
	}

	/**
	 * @return the owner of this object
	 */
	public ComparedObjects getOwner() {
		return owner;
	}
	/**
	 * Sets the owner of this object
	 */
	public void setOwner(ComparedObjects owner) {
		this.owner = owner;
	}

	/**
	 * @return true if there are compared aggregation relationships
	 */
	public boolean hasAggregationRelationships() {
		return this.aggregationRelationships != null && this.aggregationRelationships.length > 0;
	}
	/**
	 * @return the list of aggregation relationships
	 */
	public ComparedRelationship[] getAggregationRelationships() {
		return this.aggregationRelationships;
	}
	/**
	 * Sets the list of aggregation relationships
	 */
	public void setAggregationRelationships(ComparedRelationship[] relationships) {
		this.aggregationRelationships = relationships;
	}
	
	/**
	 * @return true if there are compared reference relationships
	 */
	public boolean hasReferenceRelationships() {
		return this.referenceRelationships != null && this.referenceRelationships.length > 0;
	}
	/**
	 * @return the list of reference relationships
	 */
	public ComparedRelationship[] getReferenceRelationships() {
		return this.referenceRelationships;
	}
	/**
	 * Sets the list of reference relationships
	 */
	public void setReferenceRelationships(ComparedRelationship[] relationships) {
		this.referenceRelationships = relationships;
	}

	/**
	 * @return the source object
	 */
	public Entity getSrcObject() {
		return srcObject;
	}
	/**
	 * Sets the source object
	*/
	public void setSrcObject(Entity obj) {
		this.srcObject = obj;
	}
	
	/**
	 * @return the destination object
	 */
	public Entity getDstObject() {
		return dstObject;
	}
	/**
	 * Sets the destination object
	 */
	public void setDstObject(Entity obj) {
		this.dstObject = obj;
	}
	
	/**
	 * @return the list of different attributes
	 */
	public ComparedAttribute[] getDifferentAttributes() {
		return differentAttributes;
	}
	/**
	 * Sets the list of different attributes
	 */
	public void setDifferentAttributes(ComparedAttribute[] differentAttributes) {
		this.differentAttributes = differentAttributes;
	}

	/**
	 * @return the list of container groups
	 */
	public ComparedGroup[] getGroups() {
		return groups;
	}
	/**
	 * Sets the list of container groups
	 */
	public void setGroups(ComparedGroup[] groups) {
		this.groups = groups;
	}
	
	/**
	 * Depth traversal of the compare results
	 * @param visitor the callback notified for each traversed object
	 */
	public void depthTraversal(DepthTraversal visitor) {	
		// pre_process always runs and receives the traverse decision. Children and post_process
		// run only when that decision is true.
		boolean need_processing = visitor.traverse(this);
		visitor.pre_process(this, need_processing);
		if (need_processing) {
			// Only aggregation relationships are followed, never reference relationships. The
			// recursion is as deep as the aggregation tree.
			if (this.aggregationRelationships != null && this.aggregationRelationships.length > 0) {
				for (ComparedRelationship rel : this.aggregationRelationships) {
					ComparedObjects rel_cmp_obj = rel.getComparedObject();
					if (rel_cmp_obj != null) {
						rel_cmp_obj.depthTraversal(visitor);
					}
				}	
			}
			visitor.post_process(this);
		}
	}
	
	/**
	 * Adds an aggregation relationship reference
	 */
	public void addUsedBy(ComparedRelationship rel) {
		if (usedBy == null) {
			usedBy = new HashSet<ComparedRelationship>();
		}
		usedBy.add(rel);
	}

	/**
	 * Removes an aggregation relationship reference
	 */
	public void removeUsedBy(ComparedRelationship rel) {
		if (usedBy == null) {
			return;
		}
		usedBy.remove(rel);
	}
	
	/**
	 * @return true if used by at least one aggregation relationship
	 */
	public boolean isUsed() {
		if (usedBy == null) {
			return false;
		}
		return !usedBy.isEmpty();
	}
}
