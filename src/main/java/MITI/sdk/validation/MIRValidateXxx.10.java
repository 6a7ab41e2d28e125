package MITI.sdk.validation;

import MITI.MIRException;
import MITI.messages.MIR.MVLD;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRHierarchy;
import MITI.sdk.MIRHierarchyLevelAssociation;
import MITI.sdk.MIRIdentity;
import MITI.sdk.MIRIndex;
import MITI.sdk.MIRIndexMember;
import MITI.sdk.MIRJoin;
import MITI.sdk.MIRJoinCondition;
import MITI.sdk.MIRJoinGroup;
import MITI.sdk.MIRJoinRelationship;
import MITI.sdk.MIRJoinRole;
import MITI.sdk.MIRJoinTransformation;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRObject;

import java.util.Iterator;

/**
 * This class contains all the internals of the Validate methods for class MIRXxx
 * 
 *
 */
abstract class MIRValidateXxx extends MIRValidateXxxSemantic {

	/**
	 * The validate method for class MIRHierarchy.
	 * 
	 * @param hierarchy the object that need to be validated
	 * @param level the level of validation
	 * @param parentOptional wether or not the parent is optional
	 * @return wether or not the object is valid
	 * @throws MIRException
	 */
	boolean validateMIRHierarchy (MIRHierarchy hierarchy, MIRValidationLevel.Enum level, boolean parentOptional) throws MIRException {
		// An object reported as already validated returns true at once and logs nothing. When
		// several owners or links reach the same object, its failures are therefore reported only
		// once, and the caller's result is not lowered a second time.
		if (hasBeenValidated(hierarchy)) return true;
		boolean ok = true;
		
		// The inherited checks run first and their result replaces the initial true. Every later
		// step can only keep ok or turn it false.
		ok = validateMIRModelObject(hierarchy, level, parentOptional); 
		
		// Level codes are bit sets, and each feature is tested with its own mask. Semantic,
		// recursive and link checks are therefore enabled independently, and a code with several
		// bits set runs all the matching sections.
		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {  
			
			// The non-short-circuit & keeps every later check running after a failure, so all
			// problems of one object are logged in a single pass. Using && would silently skip the
			// remaining checks and their messages.
			ok = ok &validateMIRHierarchySemantic (hierarchy, level);
		} 
		
		// The parent count is checked only when the object's own type code is exactly this class's
		// code. A subtype passing through this method is not checked here under this type's name.
		if (hierarchy.getElementType() == 90) {
			int i = hierarchy.getParentCount();
			
			// Exactly one parent is required. Zero is accepted only when the caller passes
			// parentOptional true, while two or more always fail regardless of the flag.
			if (i == 0 && !parentOptional) {
				ok = false;
				// The missing-parent message takes three arguments, the last being the root's
				// name. The too-many-parents message takes only two, so keep both argument lists
				// in step with their message templates.
				MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName((short) 90), buildValidationName(hierarchy),buildValidationName(getRoot())});
			} else if (i > 1) {
				ok = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName((short) 90), buildValidationName(hierarchy)});
			}	
		}
		// Recursion covers only owned children. Objects reached through links below are checked
		// with validateParentHierarchy instead of the full validate.
		if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {  
			Iterator iter = null;
						
			iter = hierarchy.getHierarchyLevelAssociationIterator();
			while (iter.hasNext()) { 
				// Owned children are validated with parentOptional false. Because each child was
				// reached through its owner's collection, a parent count of zero is reported as
				// missing rather than excused.
				ok = ok & validate((MIRObject)iter.next(), level, false);
			} 
		}
		// Link targets are not fully validated here; each one only goes through
		// validateParentHierarchy. An empty iterator adds nothing and leaves ok unchanged.
		if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {  
			Iterator iter = null;
						
			iter = hierarchy.getBottomHierarchyLevelAssociationIterator();
			while (iter.hasNext()) { 
				ok = ok & validateParentHierarchy((MIRObject)iter.next());
			} 
								
			iter = hierarchy.getCubeDimensionAssociationIterator();
			while (iter.hasNext()) { 
				ok = ok & validateParentHierarchy((MIRObject)iter.next());
			} 
			// A null single link is skipped, so an unset link never fails validation by itself.
			if (hierarchy.getDefaultOfDimension() != null) 
				ok = ok & validateParentHierarchy(hierarchy.getDefaultOfDimension());
			if (hierarchy.getDimension() != null) 
				ok = ok & validateParentHierarchy(hierarchy.getDimension());
			if (hierarchy.getTopHierarchyLevelAssociation() != null) 
				ok = ok & validateParentHierarchy(hierarchy.getTopHierarchyLevelAssociation());

		}  
		
		
		
		return ok;
	}
	
	/**
	 * The validate method for class MIRHierarchyLevelAssociation.
	 * 
	 * @param hierarchyLevelAssociation the object that need to be validated
	 * @param level the level of validation
	 * @param parentOptional wether or not the parent is optional
	 * @return wether or not the object is valid
	 * @throws MIRException
	 */
	boolean validateMIRHierarchyLevelAssociation (MIRHierarchyLevelAssociation hierarchyLevelAssociation, MIRValidationLevel.Enum level, boolean parentOptional) throws MIRException {
		// This follows the same visit rule, parent rule and & accumulation as
		// validateMIRHierarchy. Type 91 has no recursive section, so its links are only
		// parent-checked.
		if (hasBeenValidated(hierarchyLevelAssociation)) return true;
		boolean ok = true;
		
		ok = validateMIRModelObject(hierarchyLevelAssociation, level, parentOptional); 
		
		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {  
			
			ok = ok &validateMIRHierarchyLevelAssociationSemantic (hierarchyLevelAssociation, level);
		} 
		
		if (hierarchyLevelAssociation.getElementType() == 91) {
			int i = hierarchyLevelAssociation.getParentCount();
			
			if (i == 0 && !parentOptional) {
				ok = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName((short) 91), buildValidationName(hierarchyLevelAssociation),buildValidationName(getRoot())});
			} else if (i > 1) {
				ok = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName((short) 91), buildValidationName(hierarchyLevelAssociation)});
			}	
		}
		 
		// The iter variable is used only for the level association list. The four single links are
		// null-checked individually.
		if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {  
			Iterator iter = null;
						
			if (hierarchyLevelAssociation.getBottomOfHierarchy() != null) 
				ok = ok & validateParentHierarchy(hierarchyLevelAssociation.getBottomOfHierarchy());
			if (hierarchyLevelAssociation.getHierarchy() != null) 
				ok = ok & validateParentHierarchy(hierarchyLevelAssociation.getHierarchy());
			if (hierarchyLevelAssociation.getLevel() != null) 
				ok = ok & validateParentHierarchy(hierarchyLevelAssociation.getLevel());
								
			iter = hierarchyLevelAssociation.getLevelAssociationIterator();
			while (iter.hasNext()) { 
				ok = ok & validateParentHierarchy((MIRObject)iter.next());
			} 
			if (hierarchyLevelAssociation.getTopOfHierarchy() != null) 
				ok = ok & validateParentHierarchy(hierarchyLevelAssociation.getTopOfHierarchy());

		}  
		
		return ok;
	}
	
	/**
	 * The validate method for class MIRIdentity.
	 * 
	 * @param identity the object that need to be validated
	 * @param level the level of validation
	 * @param parentOptional wether or not the parent is optional
	 * @return wether or not the object is valid
	 * @throws MIRException
	 */
	boolean validateMIRIdentity (MIRIdentity identity, MIRValidationLevel.Enum level, boolean parentOptional) throws MIRException {
		if (hasBeenValidated(identity)) return true;
		boolean ok = true;
		
		// Validation starts from the MIRObject checks, not a model-object layer. Only the two
		// single links are parent-checked afterwards, and each is skipped when null.
		ok = validateMIRObject(identity, level, parentOptional); 
		
		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {  
			
			ok = ok &validateMIRIdentitySemantic (identity, level);
		} 
		
		if (identity.getElementType() == 154) {
			int i = identity.getParentCount();
			
			if (i == 0 && !parentOptional) {
				ok = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName((short) 154), buildValidationName(identity),buildValidationName(getRoot())});
			} else if (i > 1) {
				ok = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName((short) 154), buildValidationName(identity)});
			}	
		}
		
		if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {  
					
			if (identity.getDerivedType() != null) 
				ok = ok & validateParentHierarchy(identity.getDerivedType());
			if (identity.getSequence() != null) 
				ok = ok & validateParentHierarchy(identity.getSequence());

		}  
		
		return ok;
	}
	
	/**
	 * The validate method for class MIRIndex.
	 * 
	 * @param index the object that need to be validated
	 * @param level the level of validation
	 * @param parentOptional wether or not the parent is optional
	 * @return wether or not the object is valid
	 * @throws MIRException
	 */
	boolean validateMIRIndex (MIRIndex index, MIRValidationLevel.Enum level, boolean parentOptional) throws MIRException {
		if (hasBeenValidated(index)) return true;
		boolean ok = true;
		
		// This type builds on the namespace-element checks. Its members are the owned children,
		// while the associated class and key are links only.
		ok = validateMIRNamespaceElement(index, level, parentOptional); 
		
		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {  
			
			ok = ok &validateMIRIndexSemantic (index, level);
		} 
		
		if (index.getElementType() == 51) {
			int i = index.getParentCount();
			
			if (i == 0 && !parentOptional) {
				ok = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName((short) 51), buildValidationName(index),buildValidationName(getRoot())});
			} else if (i > 1) {
				ok = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName((short) 51), buildValidationName(index)});
			}	
		}
		 
		if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {  
			Iterator iter = null;
						
			iter = index.getIndexMemberIterator();
			while (iter.hasNext()) { 
				// Index members are validated fully and must each have one parent. A member seen
				// earlier through another path returns true without new messages.
				ok = ok & validate((MIRObject)iter.next(), level, false);
			} 
		}
		if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {  
			
			if (index.getAssociatedClass() != null) 
				ok = ok & validateParentHierarchy(index.getAssociatedClass());
			if (index.getKey() != null) 
				ok = ok & validateParentHierarchy(index.getKey());

		}  
		
		return ok;
	}
	
	/**
	 * The validate method for class MIRIndexMember.
	 * 
	 * @param indexMember the object that need to be validated
	 * @param level the level of validation
	 * @param parentOptional wether or not the parent is optional
	 * @return wether or not the object is valid
	 * @throws MIRException
	 */
	boolean validateMIRIndexMember (MIRIndexMember indexMember, MIRValidationLevel.Enum level, boolean parentOptional) throws MIRException {
		if (hasBeenValidated(indexMember)) return true;
		boolean ok = true;
		
		ok = validateMIRModelObject(indexMember, level, parentOptional); 
		
		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {  
			
			ok = ok &validateMIRIndexMemberSemantic (indexMember, level);
		} 
		
		if (indexMember.getElementType() == 52) {
			int i = indexMember.getParentCount();
			
			if (i == 0 && !parentOptional) {
				ok = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName((short) 52), buildValidationName(indexMember),buildValidationName(getRoot())});
			} else if (i > 1) {
				ok = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName((short) 52), buildValidationName(indexMember)});
			}	
		}
		
		if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {  
					
			if (indexMember.getAttribute() != null) 
				ok = ok & validateParentHierarchy(indexMember.getAttribute());
			if (indexMember.getIndex() != null) 
				ok = ok & validateParentHierarchy(indexMember.getIndex());

		}  
		
		return ok;
	}
	
	/**
	 * The validate method for class MIRJoin.
	 * 
	 * @param join the object that need to be validated
	 * @param level the level of validation
	 * @param parentOptional wether or not the parent is optional
	 * @return wether or not the object is valid
	 * @throws MIRException
	 */
	boolean validateMIRJoin (MIRJoin join, MIRValidationLevel.Enum level, boolean parentOptional) throws MIRException {
		if (hasBeenValidated(join)) return true;
		boolean ok = true;
		
		// Join builds on the classifier checks. Its roles are owned and fully validated, while
		// cubes, dimensions and join groups are only parent-checked.
		ok = validateMIRClassifier(join, level, parentOptional); 
		
		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {  
			
			ok = ok &validateMIRJoinSemantic (join, level);
		} 
		
		if (join.getElementType() == 92) {
			int i = join.getParentCount();
			
			if (i == 0 && !parentOptional) {
				ok = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName((short) 92), buildValidationName(join),buildValidationName(getRoot())});
			} else if (i > 1) {
				ok = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName((short) 92), buildValidationName(join)});
			}	
		}
		
		if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {  
			Iterator iter = null;
						
			iter = join.getJoinRoleIterator();
			while (iter.hasNext()) { 
				ok = ok & validate((MIRObject)iter.next(), level, false);
			} 
		}
		if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {  
			Iterator iter = null;
						
			iter = join.getCubeIterator();
			while (iter.hasNext()) { 
				ok = ok & validateParentHierarchy((MIRObject)iter.next());
			} 
								
			iter = join.getDimensionIterator();
			while (iter.hasNext()) { 
				ok = ok & validateParentHierarchy((MIRObject)iter.next());
			} 
									
			iter = join.getJoinGroupIterator();
			while (iter.hasNext()) { 
				ok = ok & validateParentHierarchy((MIRObject)iter.next());
			} 
						
		}  
		
		return ok;
	}
	
	/**
	 * The validate method for class MIRJoinCondition.
	 * 
	 * @param joinCondition the object that need to be validated
	 * @param level the level of validation
	 * @param parentOptional wether or not the parent is optional
	 * @return wether or not the object is valid
	 * @throws MIRException
	 */
	boolean validateMIRJoinCondition (MIRJoinCondition joinCondition, MIRValidationLevel.Enum level, boolean parentOptional) throws MIRException {
		if (hasBeenValidated(joinCondition)) return true;
		boolean ok = true;
		
		// This type builds on the MIRObject checks. It has no recursive section, so its
		// relationship and both features are reached only as links.
		ok = validateMIRObject(joinCondition, level, parentOptional); 
		
		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {  
			
			ok = ok &validateMIRJoinConditionSemantic (joinCondition, level);
		} 
		
		if (joinCondition.getElementType() == 355) {
			int i = joinCondition.getParentCount();
			
			if (i == 0 && !parentOptional) {
				ok = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName((short) 355), buildValidationName(joinCondition),buildValidationName(getRoot())});
			} else if (i > 1) {
				ok = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName((short) 355), buildValidationName(joinCondition)});
			}	
		}
		
		if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {  
					
			if (joinCondition.getJoinRelationship() != null) 
				ok = ok & validateParentHierarchy(joinCondition.getJoinRelationship());
			if (joinCondition.getLeftFeature() != null) 
				ok = ok & validateParentHierarchy(joinCondition.getLeftFeature());
			if (joinCondition.getRightFeature() != null) 
				ok = ok & validateParentHierarchy(joinCondition.getRightFeature());

		}  
		
		return ok;
	}
	
	/**
	 * The validate method for class MIRJoinGroup.
	 * 
	 * @param joinGroup the object that need to be validated
	 * @param level the level of validation
	 * @param parentOptional wether or not the parent is optional
	 * @return wether or not the object is valid
	 * @throws MIRException
	 */
	boolean validateMIRJoinGroup (MIRJoinGroup joinGroup, MIRValidationLevel.Enum level, boolean parentOptional) throws MIRException {
		if (hasBeenValidated(joinGroup)) return true;
		boolean ok = true;
		
		// Join groups build on the model-element checks and own nothing. Their joins are checked
		// only through validateParentHierarchy.
		ok = validateMIRModelElement(joinGroup, level, parentOptional); 
		
		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {  
			
			ok = ok &validateMIRJoinGroupSemantic (joinGroup, level);
		} 
		
		if (joinGroup.getElementType() == 152) {
			int i = joinGroup.getParentCount();
			
			if (i == 0 && !parentOptional) {
				ok = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName((short) 152), buildValidationName(joinGroup),buildValidationName(getRoot())});
			} else if (i > 1) {
				ok = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName((short) 152), buildValidationName(joinGroup)});
			}	
		}
		if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {  
			Iterator iter = null;
						
			iter = joinGroup.getJoinIterator();
			while (iter.hasNext()) { 
				ok = ok & validateParentHierarchy((MIRObject)iter.next());
			} 
						
		}  
		
		return ok;
	}
	
	/**
	 * The validate method for class MIRJoinRelationship.
	 * 
	 * @param joinRelationship the object that need to be validated
	 * @param level the level of validation
	 * @param parentOptional wether or not the parent is optional
	 * @return wether or not the object is valid
	 * @throws MIRException
	 */
	boolean validateMIRJoinRelationship (MIRJoinRelationship joinRelationship, MIRValidationLevel.Enum level, boolean parentOptional) throws MIRException {
		if (hasBeenValidated(joinRelationship)) return true;
		boolean ok = true;
		
		// This type builds on the MIRObject checks. Its join conditions are owned children, so
		// each is validated in full with parentOptional false.
		ok = validateMIRObject(joinRelationship, level, parentOptional); 
		
		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {  
			
			ok = ok &validateMIRJoinRelationshipSemantic (joinRelationship, level);
		} 
		
		if (joinRelationship.getElementType() == 346) {
			int i = joinRelationship.getParentCount();
			
			if (i == 0 && !parentOptional) {
				ok = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName((short) 346), buildValidationName(joinRelationship),buildValidationName(getRoot())});
			} else if (i > 1) {
				ok = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName((short) 346), buildValidationName(joinRelationship)});
			}	
		}
		 
		if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {  
			Iterator iter = null;
						
			iter = joinRelationship.getJoinConditionIterator();
			while (iter.hasNext()) { 
				// A condition shared with another relationship has a parent count above one and
				// fails its own parent check. It is logged only at its first visit.
				ok = ok & validate((MIRObject)iter.next(), level, false);
			} 
		}
		if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {  
			
			if (joinRelationship.getLeftClassifier() != null) 
				ok = ok & validateParentHierarchy(joinRelationship.getLeftClassifier());
			if (joinRelationship.getRightClassifier() != null) 
				ok = ok & validateParentHierarchy(joinRelationship.getRightClassifier());

		}  
		
		return ok;
	}
	
	/**
	 * The validate method for class MIRJoinRole.
	 * 
	 * @param joinRole the object that need to be validated
	 * @param level the level of validation
	 * @param parentOptional wether or not the parent is optional
	 * @return wether or not the object is valid
	 * @throws MIRException
	 */
	boolean validateMIRJoinRole (MIRJoinRole joinRole, MIRValidationLevel.Enum level, boolean parentOptional) throws MIRException {
		if (hasBeenValidated(joinRole)) return true;
		boolean ok = true;
		
		// Join roles own nothing. The classifier and the join are link targets, and each is
		// skipped when null.
		ok = validateMIRModelObject(joinRole, level, parentOptional); 
		
		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {  
			
			ok = ok &validateMIRJoinRoleSemantic (joinRole, level);
		} 
		
		if (joinRole.getElementType() == 93) {
			int i = joinRole.getParentCount();
			
			if (i == 0 && !parentOptional) {
				ok = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName((short) 93), buildValidationName(joinRole),buildValidationName(getRoot())});
			} else if (i > 1) {
				ok = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName((short) 93), buildValidationName(joinRole)});
			}	
		}
		
		if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {  
					
			if (joinRole.getClassifier() != null) 
				ok = ok & validateParentHierarchy(joinRole.getClassifier());
			if (joinRole.getJoin() != null) 
				ok = ok & validateParentHierarchy(joinRole.getJoin());

		}  
		
		return ok;
	}
	
	/**
	 * The validate method for class MIRJoinTransformation.
	 * 
	 * @param joinTransformation the object that need to be validated
	 * @param level the level of validation
	 * @param parentOptional wether or not the parent is optional
	 * @return wether or not the object is valid
	 * @throws MIRException
	 */
	boolean validateMIRJoinTransformation (MIRJoinTransformation joinTransformation, MIRValidationLevel.Enum level, boolean parentOptional) throws MIRException {
		if (hasBeenValidated(joinTransformation)) return true;
		boolean ok = true;
		
		// This type builds on the transformation checks. The three data sets are handled as owned
		// children, not as links.
		ok = validateMIRTransformation(joinTransformation, level, parentOptional); 
		
		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {  
			
			ok = ok &validateMIRJoinTransformationSemantic (joinTransformation, level);
		} 
		
		if (joinTransformation.getElementType() == 240) {
			int i = joinTransformation.getParentCount();
			
			if (i == 0 && !parentOptional) {
				ok = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName((short) 240), buildValidationName(joinTransformation),buildValidationName(getRoot())});
			} else if (i > 1) {
				ok = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName((short) 240), buildValidationName(joinTransformation)});
			}	
		}
		 
		// Each data set present is validated fully with parentOptional false, and an absent one is
		// skipped. No link section follows for this type.
		if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {  
					
			if (joinTransformation.getLeftTransformationDataSet() != null) 
				ok = ok & validate(joinTransformation.getLeftTransformationDataSet(),level, false);
			if (joinTransformation.getOutputTransformationDataSet() != null) 
				ok = ok & validate(joinTransformation.getOutputTransformationDataSet(),level, false);
			if (joinTransformation.getRightTransformationDataSet() != null) 
				ok = ok & validate(joinTransformation.getRightTransformationDataSet(),level, false);
								
		}  
		
		return ok;
	}
	
	/**
	 * The validate method for class MIRKey.
	 * 
	 * @param key the object that need to be validated
	 * @param level the level of validation
	 * @param parentOptional wether or not the parent is optional
	 * @return wether or not the object is valid
	 * @throws MIRException
	 */
	boolean validateMIRKey (MIRKey key, MIRValidationLevel.Enum level, boolean parentOptional) throws MIRException {
		if (hasBeenValidated(key)) return true;
		boolean ok = true;
		
		// MIRKey has no parent-count check here. Apart from the inherited and semantic checks,
		// only the link section below applies.
		ok = validateMIRModelObject(key, level, parentOptional); 
		
		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {  
			
			ok = ok &validateMIRKeySemantic (key, level);
		} 
		
		if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {  
			Iterator iter = null;
						
			if (key.getAssociatedClass() != null) 
				ok = ok & validateParentHierarchy(key.getAssociatedClass());
			
			// Every attribute in the key is parent-checked, and an empty list leaves ok unchanged.
			// The associated class and index are checked only when set.
			iter = key.getAttributeIterator();
			while (iter.hasNext()) { 
				ok = ok & validateParentHierarchy((MIRObject)iter.next());
			} 
					
			if (key.getIndex() != null) 
				ok = ok & validateParentHierarchy(key.getIndex());

		}  
		
		return ok;
	}
	
}
