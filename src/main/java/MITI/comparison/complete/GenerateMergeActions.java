package MITI.comparison.complete;

import MITI.server.services.common.external.Attribute;
import MITI.server.services.common.external.AttributeType;
import MITI.server.services.common.external.EntityType;
import MITI.server.services.comparison.merge.CreateObjectAction;
import MITI.server.services.comparison.merge.CreateReferenceAction;
import MITI.server.services.comparison.merge.DeleteObjectAction;
import MITI.server.services.comparison.merge.DeleteReferenceAction;
import MITI.server.services.comparison.merge.MergeAction;
import MITI.server.services.comparison.merge.SetObjectPropertiesAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Turns a compared-object tree into merge actions. Actions are appended as objects are visited, so
 * list order follows traversal order.
 */
public class GenerateMergeActions implements DepthTraversal {

	/**
	 * Actions list which this class populates
	 */
	private List<MergeAction> mergeActions = new ArrayList<MergeAction>();
	
	public GenerateMergeActions() {
		super();
	}

	/**
	 * Return the actions list.
	 * @return
	 */
	public List<MergeAction> getActions() {
		return mergeActions;
	}
	
	/**
	 * Called for each object being compared.  Indicates whether we should
	 * traverse it's aggregation relationships.
	 * @param object pointer to the object
	 * @return boolean indicating whether to traverse relationships
	 */
	public boolean traverse(ComparedObjects object) {
		// Always descends, so every aggregated object in the tree is visited.
		return true;
	}
	
	/**
	 * Generate the merge actions for differing attributes and relationships.
	 * @param comparedObjects
	 */
	public void pre_process(ComparedObjects comparedObjects, boolean source) {
		// Property updates apply only to pairs present on both sides. Added and deleted objects
		// are handled through their owner's aggregation relationships.
		if (comparedObjects.getSrcObject() != null && comparedObjects.getDstObject() != null) {
			ComparedAttribute[] comparedAttributeArray = comparedObjects.getDifferentAttributes();
			if (comparedAttributeArray != null && comparedAttributeArray.length > 0) {
				List<Attribute> attributes = new ArrayList<Attribute>();
				for (ComparedAttribute comparedAttribute : comparedAttributeArray) {
					AttributeType attributeType = comparedAttribute.getType();
					if (attributeType.getSystemType() == -100) {
						//  attributes of system type -100 are not copied
						continue; 
					}
					// Values always come from the source side, so the destination takes the source
					// value.
					String attributeValue = comparedAttribute.getSrcValue();
					attributes.add(new Attribute(attributeType, attributeValue));
				}
				// Added even when every differing attribute was skipped, in which case it carries
				// an empty list.
				SetObjectPropertiesAction setObjectPropertiesAction =
						new SetObjectPropertiesAction(comparedObjects.getSrcObject().getId(),
								comparedObjects.getSrcObject().getEntityType().getId(),
								comparedObjects.getDstObject().getId(),
								comparedObjects.getDstObject().getEntityType().getId(),
								attributes);
				mergeActions.add(setObjectPropertiesAction);
			}
		}
		
		if (comparedObjects.hasReferenceRelationships()) {
			//  create/delete reference relationships
			for (ComparedRelationship comparedReference : comparedObjects.getReferenceRelationships()) {
				Relationship srcRelationship = comparedReference.getSrcRelationship();
				Relationship dstRelationship = comparedReference.getDstRelationship();
				// A reference found only in the destination is deleted from the destination
				// object, which must exist. A reference found only in the source is created from
				// the source object. References on both sides produce no action.
				if (srcRelationship == null && dstRelationship != null) {
					DeleteReferenceAction mergeAction =
							new DeleteReferenceAction(comparedObjects.getDstObject().getId(),
							comparedObjects.getDstObject().getEntityType().getId(),
							dstRelationship.getEntity().getId(),
							dstRelationship.getEntity().getEntityType().getId(),
									dstRelationship.getRelationshipType());
					mergeActions.add(mergeAction);
				} else if (srcRelationship != null && dstRelationship == null) {
					CreateReferenceAction mergeAction =
							new CreateReferenceAction(comparedObjects.getSrcObject().getId(),
							comparedObjects.getSrcObject().getEntityType().getId(),
							srcRelationship.getEntity().getId(),
							srcRelationship.getEntity().getEntityType().getId(),
									srcRelationship.getRelationshipType());
					mergeActions.add(mergeAction);
				}
			}
		}
		
		if (comparedObjects.hasAggregationRelationships()) {
			//  create/delete aggregated objects
			for (ComparedRelationship comparedAggregation : comparedObjects.getAggregationRelationships()) {
				Relationship srcRelationship = comparedAggregation.getSrcRelationship();
				Relationship dstRelationship = comparedAggregation.getDstRelationship();
				if (srcRelationship == null && dstRelationship != null) {
					//  delete objects from merge model that no longer exist in source model
					if (!ignore(dstRelationship.getModelObject())) {
						DeleteObjectAction mergeAction = new DeleteObjectAction(dstRelationship.getEntity().getId(),
								dstRelationship.getEntity().getEntityType().getId());
						mergeActions.add(mergeAction);
					}
				} else if (srcRelationship != null && dstRelationship == null) {
					//  create the object
					Relationship [] dependentRelationships = getDependentRelationships(srcRelationship.getModelObject());
					CreateObjectAction mergeAction = new CreateObjectAction(
							srcRelationship.getEntity().getId(),
							srcRelationship.getEntity().getEntityType().getId(),
							Arrays.asList(srcRelationship.getEntity().getAttributes()),
						    true,
							dependentRelationships);
					mergeActions.add(mergeAction);
				}
			}
		}
	}
	
	/**
	 * Perform any necessary post-processing.
	 * @param object - method will retrieve source and destination entities from object
	 */
	public void post_process(ComparedObjects object) {
	}

	/**
	 * Certain objects should not be touched.
	 * @param object
	 * @return
	 */
	private boolean ignore(ModelObject object) {
		EntityType entityType = object.getObject().getEntityType();
		if (entityType.getId() == 305000024) {
			return true;
		} else if (entityType.getId() == 305000016) {
			//  kept unless it has a reference relationship of type 305000003
			return (getRelationship(object.getReferenceRelationships(),
					305000003) == null);
		} else {
			return false;
		}
	}

	/**
	 * Collect the reference relationships that an object to be created depends on.
	 * 
	 * @param object
	 * @return
	 */
	private static Relationship [] getDependentRelationships(ModelObject object) {
		// Dependencies are picked by entity type, and other types get an empty array, never null.
		// For 305000016 the order is 305000001, 305000002, then 305000003, each only if found.
		EntityType entityType = object.getObject().getEntityType();
		List<Relationship> relationships = object.getReferenceRelationships();
		List<Relationship> dependentAggregationRelationships = new ArrayList<Relationship>();
		Relationship parameters = null;
		if (entityType.getId() == 305000015) {
			parameters = getRelationship(relationships, 0);
			if (parameters != null) {
				dependentAggregationRelationships.add(parameters);
			}
		} else if (entityType.getId() == 305000025) {
			parameters = getRelationship(relationships, 305000004);
			if (parameters != null) {
				dependentAggregationRelationships.add(parameters);
			}
		} else if (entityType.getId() == 305000016) {
			parameters = getRelationship(relationships, 305000001);
			if (parameters != null) {
				dependentAggregationRelationships.add(parameters);
			}
			parameters = getRelationship(relationships, 305000002);
			if (parameters != null) {
				dependentAggregationRelationships.add(parameters);
			}
			parameters = getRelationship(relationships, 305000003);
			if (parameters != null) {
				dependentAggregationRelationships.add(parameters);
			}
		}
		return dependentAggregationRelationships.toArray(new Relationship [dependentAggregationRelationships.size()]);
	}

	/**
	 * Utility function to retrieve a specific relationship given a type
	 * @param relationships
	 * @param type
	 * @return
	 */
	private static Relationship getRelationship(List<Relationship> relationships, int type) {
		// The first relationship of the given type wins. A null list or no match returns null.
		if (relationships != null) {
			for (Relationship relationship : relationships) {
				if (relationship.getRelationshipType().getId() == type) {
					return relationship;
				}
			}
		}
		return null;
	}
}
