/*
 * Pairs a source and a destination Relationship found while comparing two models, then records
 * whether the pair differs, prints it and sorts it. setDifferences has to run before
 * getDifferences, getPositionChange or toString give meaningful flags, because it is the only code
 * that sets them. toString builds an indent by walking the owner chain and then hands off to the
 * nested ComparedObjects. compareTo and the group and aggregation getters use whichever side is
 * present, so at least one of the two relationships must be set.
 */
package MITI.comparison.complete;

import MITI.server.services.common.external.EntityType;

/**
 * Class to keep track of a compared relationship.
 */
public class ComparedRelationship implements Comparable<ComparedRelationship> {

	/**
	 * Owning compared object
	 */
	private ComparedObjects owner = null;

	/**
	 * Source relationship 
	 */
	private Relationship srcRelationship = null;

	/**
	 * Destination relationship 
	 */
	private Relationship dstRelationship = null;
	
	/**
	 * Compared object
	 */
	private ComparedObjects object = null;
	
	/**
	 * Becomes true only inside setDifferences, when the two positions differ and the compare
	 * options include position for the entity type.
	 */
	private boolean positionChange = false;

	/**
	 * setDifferences only ever assigns true here, so once set, the flag stays set for this
	 * instance.
	 */
	private boolean differences = false;
	
	private int id;
	
	/**
	 * Counter shared by all instances, so ids run 1, 2, 3 in the order the objects are built.
	 */
	private static int idGenerator = 1;
	
	/**
	 * matchType indicates whether the objects matched, were added or were deleted
	 */
	private static final int MATCHED = 0;
	/**
	 * These values also set the sort order in compareTo: matched (0) before added (1) before
	 * missing (2).
	 */
	private static final int ADDED = 1;
	private static final int MISSING = 2;

	public ComparedRelationship() {
		super();
		id = idGenerator++;
	}
	
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();

		toString(buffer);
		
		return buffer.toString();
	}

	/**
	 * Write out the relationship fields that have differences.
	 * @param buffer
	 */
	public void toString(StringBuffer buffer) {
		//  if there is a parent, indent output
		StringBuffer indentLevel = new StringBuffer();
		// Adds four spaces for each ancestor; a relationship whose owner has one more owner above
		// it gets eight spaces.
		ComparedObjects parent = owner;
		while (parent != null) {
			indentLevel.append("    ");
			parent = parent.getOwner();
		}

		// The case depends on which sides are present: neither, only the destination (missing),
		// only the source (new), or both (compare fields).
		if (srcRelationship == null && dstRelationship == null) {
			buffer.append("null");
		} else if (srcRelationship == null && dstRelationship != null) {
			buffer.append("Missing relationship: ");
			buffer.append(dstRelationship.getModelObject().toString());
		} else if (srcRelationship != null && dstRelationship == null) {
			buffer.append("New relationship: ");
			buffer.append(srcRelationship.getModelObject().toString());
		} else {
			// Position, group and type lines are printed only for pairs where both sides exist.
			if (getPositionChange()) {
				buffer.append(indentLevel);
				buffer.append("position: ");
				buffer.append(srcRelationship.getPosition());
				buffer.append("!=");
				buffer.append(dstRelationship.getPosition());
			}
			
			if (getDifferences()) {
				// The group and type values are checked again here, because the differences flag
				// alone does not say which field changed.
				if (srcRelationship.getGroupType() != dstRelationship.getGroupType()) {
					buffer.append(indentLevel);
					buffer.append("group: ");
					buffer.append(srcRelationship.getGroupType());
					buffer.append("!=");
					buffer.append(dstRelationship.getGroupType());
				}
				//  also compare the type of relationship
				if (srcRelationship.getRelationshipType().getId() != dstRelationship.getRelationshipType().getId()) {
					buffer.append(indentLevel);
					buffer.append("type: ");
					buffer.append(srcRelationship.getRelationshipType().getId());
					buffer.append("!=");
					buffer.append(dstRelationship.getRelationshipType().getId());
				}
			}
			
			// The nested compared object is appended after this relationship's own lines.
			if (object != null) {
				object.toString(buffer);
			}
		}
	}

	/**
	 * Is this a different object?
	 * @return
	 */
	public boolean getDifferences() {
		return differences;
	}

	/**
	 * Set the differences flag.
	 * @param compareOptions
	 */
	public void setDifferences(CompareOptionsImpl compareOptions) {
		// A pair with one side absent always counts as a difference.
		if (srcRelationship == null || dstRelationship == null) {
			this.differences = true;
		} else {
			if (srcRelationship.getRelationshipType().getId() !=
					dstRelationship.getRelationshipType().getId()) {
				this.differences = true;
			}

			if (srcRelationship.getGroupType() != dstRelationship.getGroupType()) {
				this.differences = true;
			}
			
			if (srcRelationship.getPosition() != dstRelationship.getPosition()) {
				EntityType entityType = null;
				// Takes the entity type from the source entity, falling back to the destination
				// entity when the source has none.
				if (srcRelationship.getEntity() != null) {
					entityType = srcRelationship.getEntity().getEntityType();
				} else if (dstRelationship.getEntity() != null) {
					entityType = dstRelationship.getEntity().getEntityType();
				}
				if (entityType != null) {
					// This can also assign false, so a differing position only matters if the
					// options list this entity type.
					this.positionChange = compareOptions.isComparedPositionObjectType(entityType.getId());
				}
			}
			
			// A position change that the options allow marks the whole pair as different.
			if (positionChange) {
				this.differences = true;
			}
			
		}
	}

	/**
	 * Has the position changed?
	 * @return
	 */
	public boolean getPositionChange() {
		return positionChange;
	}
	
	public ComparedObjects getOwner() {
		return owner;
	}

	public void setOwner(ComparedObjects owner) {
		this.owner = owner;
	}

	public Relationship getSrcRelationship() {
		return srcRelationship;
	}

	public void setSrcRelationship(Relationship srcRelationship) {
		this.srcRelationship = srcRelationship;
	}

	public Relationship getDstRelationship() {
		return dstRelationship;
	}

	public void setDstRelationship(Relationship dstRelationship) {
		this.dstRelationship = dstRelationship;
	}

	public ComparedObjects getComparedObject() {
		return object;
	}

	public void setComparedObject(ComparedObjects object) {
		this.object = object;
	}

	/**
	 * Derives the sort bucket from which sides are present; a pair with both sides, or neither,
	 * counts as MATCHED.
	 */
	private int getMatchType() {
		if (getSrcRelationship() == null && getDstRelationship() != null) {
			return MISSING;
		}
		if (getSrcRelationship() != null && getDstRelationship() == null) {
			return ADDED;
		}

		return MATCHED;
	}

	/**
	 * Compare the contents of this object and the given one.
	 * Facilitates sorting of aggregation relationships by relationship type
	 * order and entity type order.
	 * <p/> 
	 * @param object
	 * @return
	 */
	public int compareTo(ComparedRelationship object) {
		//  use whichever relationship is present
		Relationship targetRelationship1 = getSrcRelationship() != null ? getSrcRelationship() : getDstRelationship();
		// Like the line above, this falls back to the destination when the other object has no
		// source relationship.
		Relationship targetRelationship2 = object.getSrcRelationship() != null ? object.getSrcRelationship() : object.getDstRelationship();

		// Ordering goes group type, then relationship type id, then match type, then position,
		// then entity type id. Example: group types 2 and 3 return -1, so the first sorts earlier.
		if (targetRelationship1.getGroupType() != targetRelationship2.getGroupType()) {
			return targetRelationship1.getGroupType() - targetRelationship2.getGroupType();
		}
		
		if (targetRelationship1.getRelationshipType().getId() !=
				targetRelationship2.getRelationshipType().getId()) {
			return targetRelationship1.getRelationshipType().getId() -
			 		targetRelationship2.getRelationshipType().getId();
		}
		
		//  matched, added and missing objects sort separately
		if (getMatchType() != object.getMatchType()) {
			return getMatchType() - object.getMatchType();
		}

		if (targetRelationship1.getPosition() != targetRelationship2.getPosition()) {
			return targetRelationship1.getPosition() - targetRelationship2.getPosition();
		}
		
		// Last tie-break; it requires the chosen relationship to have an entity with an entity
		// type.
		if (targetRelationship1.getEntity().getEntityType().getId() != 
				targetRelationship2.getEntity().getEntityType().getId()) {
			return targetRelationship1.getEntity().getEntityType().getId() -
					targetRelationship2.getEntity().getEntityType().getId();
		}
		
		//  if we get here, then they match
		return 0;
	}

	public boolean isAggregation() {
		// Checks the source relationship when present, otherwise the destination one.
		Relationship relationship = getSrcRelationship() != null ? getSrcRelationship() : getDstRelationship();
		//  system type 1 marks an aggregation
		return relationship.getRelationshipType().getSystemType() == 1;
	}
	
	public int getGroupType() {
		Relationship relationship = getSrcRelationship() != null ? getSrcRelationship() : getDstRelationship();
		return relationship.getGroupType(); 
	}
	
	public int getId() {
		return id;
	}
}
