package MITI.sdk.validation;

import MITI.MIRException;
import MITI.messages.MIR.MVLD;
import MITI.sdk.MIRActivityStep;
import MITI.sdk.MIRAggregationRule;
import MITI.sdk.MIRAggregationTransformation;
import MITI.sdk.MIRAliasClassifier;
import MITI.sdk.MIRAliasFeature;
import MITI.sdk.MIRAliasType;
import MITI.sdk.MIRAnyParameterContext;
import MITI.sdk.MIRArgument;
import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRAssociationRoleNameMap;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRBookmark;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRObject;

import java.util.Iterator;

/**    
 *	Root Class including the validation for one object and its children objects (recursively) if any.<BR>
 *	Contains utility methods for validating MIRObjects of any kind.<BR>
 *	
 *	@see MITI.sdk.validation.MIRValidateXxxSemantic
 *	
 */
abstract class MIRValidateXxx extends MIRValidateXxxSemantic { 

    /**
	 * Gets instance of MIROBject to validate.
	 * @return MIRObject Instance of MIRObject to validate. 
	 * @see		MITI.sdk.MIRObject
	 */
    abstract MIRObject getRoot();
    
    /**
	 * Tests whether an MIRObject has been (or is being) validated.
	 * @param obj	MIRObject to test 
	 * @return boolean <CODE>true</CODE> if this MIRObject has been (or is being) validated;
	 *					<CODE>false</CODE> otherwise. 
	 * @see		MITI.sdk.MIRObject
	 */
    abstract boolean hasBeenValidated(final MIRObject obj);
    
    /**
	 * Tests whether an MIRObject parents hierarchy is valid.
	 * @param obj	MIRObject to test 
	 * @return boolean <CODE>true</CODE> if MIRObject hierachy is valid;
	 *					<CODE>false</CODE> otherwise. 
	 * @see		MITI.sdk.MIRObject
	 */
    abstract boolean validateParentHierarchy(final MIRObject obj);
    
	/**
	 *	Validates an object of any kind.
	 *	@param	obj		MIRObject (or MIRElement) to check, can be of any kind
	 * 	@param	level	The validation level : one or more kinds of validation can be combined using a OR(|) operator :
	 *					<ul>
     *      			<li>VALID_SYNTAX</li>
     *          		<li>VALID_SEMANTIC</li>
     *          		<li>VALID_ALL_LINKS</li>
     *          		<li>VALID_RECURSIVE</li>
     *          		<li>VALID_EXHAUSTIVE</li>
	 *					</ul> 
	 *	@param	testAll True to check parents.
	 * 	@return true if the object is valid and false otherwise.
	 *	@exception MIRException
	 */
	abstract boolean validate(final MIRObject obj, final	MIRValidationLevel.Enum level, boolean testAll) 
			throws MIRException;

    /**
     * general check on {@link MIRObject}.
	 *	@param	obj		MIRObject (or MIRElement descendant) to validate
	 * 	@param	level	The validation level (can be added):
	 *					<ul>
     *      			<li>VALID_SYNTAX</li>
     *          		<li>VALID_SEMANTIC</li> 
     *          		<li>VALID_ALL_LINKS</li>
     *          		<li>VALID_RECURSIVE</li>
     *          		<li>VALID_EXHAUSTIVE</li>
	 *					</ul> 
	 *	@param	testAll True to check parents.
	 *	@return false if the object is corrupted and true otherwise.
	 *	@exception MIRException
     */
    abstract boolean validateMIR_Object(final MIRObject obj, final MIRValidationLevel.Enum level, boolean testAll) throws MIRException;
	
    /**
     * check on {@link MITI.sdk.MIRActivityStep}.
     */
    boolean validateMIRActivityStep(MIRActivityStep	obj, final	MIRValidationLevel.Enum level, boolean testAll) 
			throws MIRException { 
		// An object already visited, or still being visited further up the call stack, counts as
		// valid here. This ends cycles among links, and the object's errors are reported only
		// once, by the first visit.
		if (hasBeenValidated(obj)) return true; // avoid infinite loops
        boolean isValid=true;
		// This is assignment, not &=. The initial true is replaced by the result of the more
		// general validator, which runs first, so its messages are logged before the ones specific
		// to this type.
		isValid = validateMIRStepElement(obj, level, testAll);
        // level is a bit set, and each block runs when its flag is present. A level combining
        // VALID_SEMANTIC and VALID_ALL_LINKS runs both blocks, while VALID_SYNTAX alone runs
        // neither.
        if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {	// CHECK
			// &= on booleans does not short-circuit, so the semantic check still runs and logs
			// after an earlier failure.
			isValid &= validateMIRActivityStepSemantic(obj, level);	
		}
        // ############### linked steps
		if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
			// Linked elements get only their parent chain checked, not a full validate, so their
			// own children are not visited from here. Null links are skipped without error.
			if (obj.getContainerStep()!=null) isValid &= validateParentHierarchy(obj.getContainerStep());		// LINKS	
			if (obj.getDiModel()!=null) isValid &= validateParentHierarchy(obj.getDiModel());		// LINKS	
		}
		// The result is the AND of every check that ran, so one failure anywhere makes it false.
		return isValid;
	}
	
	/**
	 * check on {@link MITI.sdk.MIRAggregationRule}.
	 */
	boolean validateMIRAggregationRule(MIRAggregationRule obj, final MIRValidationLevel.Enum level, boolean testAll) throws MIRException  {
    	// CHECK
    	if (hasBeenValidated(obj)) return true; // avoid infinite loops
    	boolean isValid = true;
		
    	isValid = validateMIRModelObject(obj,level,testAll);
		// Checks for Aggregation Rule
		if ( (level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 ) {	// CHECK
			isValid &= validateMIRAggregationRuleSemantic(obj, level);
		}
		
        // The parent-count rule applies only when the element type equals this exact code. An
        // object of any other type validated through this method skips it. For example,
        // parentCount 0 with testAll false logs a missing parent, and parentCount 2 logs too many
        // parents.
        if ( obj.getElementType() == 83) {
            final int parentCount=obj.getParentCount();
            // A missing parent is an error only when testAll is false. Every recursive call in
            // this class passes false, so a child reached by recursion must have a parent, while
            // an object checked with testAll true may stand alone. More than one parent is an
            // error whatever testAll is.
            if ( parentCount == 0 && testAll==false) {
                // Setting false here is final, because the later &= steps can only keep or clear
                // it, never restore true.
                isValid = false;
                // Besides the object's type name and its own name, the message names the current
                // root returned by getRoot().
                MVLD.VALID_MISSING_PARENT.log(new Object[] { MIRElementType.getName((short) 83), buildValidationName(obj), buildValidationName(getRoot())});
            } else if ( parentCount > 1 ) {
                isValid = false;
                // Only the type name and the object are logged here, without the root.
                MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] { MIRElementType.getName((short) 83), buildValidationName(obj)});
            }
		}
        if ( (level.getCode() & MIRValidationLevel.VALID_ALL_LINKS ) != 0 ) {	// LINKS
			if (obj.getCubeDimensionAssociation()!=null)
				isValid &= validateParentHierarchy(obj.getCubeDimensionAssociation());
			if (obj.getMeasure()!=null)
				isValid &= validateParentHierarchy(obj.getMeasure());
        }
   		return isValid;
    }

	/**
	 * check on {@link MITI.sdk.MIRAggregationTransformation}.
	 */
	boolean validateMIRAggregationTransformation(MIRAggregationTransformation obj, final	MIRValidationLevel.Enum level, boolean testAll) throws MIRException  {
		if (hasBeenValidated(obj)) return true; // avoid infinite loops
		boolean isValid = true;
    	isValid = validateMIRTransformation(obj,level,testAll);
		// Checks for Aggregation Transformation
		if ( (level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 ) {	// CHECK
			isValid &= validateMIRAggregationTransformationSemantic(obj, level);
		}
      
        final int parentCount;
        if ( obj.getElementType() == 219) {
            parentCount= obj.getParentCount();
            if ( parentCount == 0 && testAll==false) {
                isValid = false;
                MVLD.VALID_MISSING_PARENT.log(new Object[] { MIRElementType.getName((short) 219), buildValidationName(obj), buildValidationName(getRoot())});
            } else if ( parentCount > 1 ) {
                isValid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] { MIRElementType.getName((short) 219), buildValidationName(obj)});
            }
        }
        
        // recursive code
		if ( (level.getCode() & MIRValidationLevel.VALID_RECURSIVE ) != 0 ) {
			if ( obj.getInputTransformationDataSet() != null) {
		       	// Recursion goes through the generic validate with testAll false, so each data set
		       	// must itself have exactly one parent. A null data set is skipped and counts as
		       	// valid.
		       	isValid &= validate(obj.getInputTransformationDataSet(), level, false);
			}
			if ( obj.getOutputTransformationDataSet() != null) {
		       	isValid &= validate(obj.getOutputTransformationDataSet(), level, false);
			}
			if ( obj.getVariableTransformationDataSet() != null) {
		       	isValid &= validate(obj.getVariableTransformationDataSet(), level, false);
			}
        }
		// The result is false if the inherited transformation check, the semantic check, the
		// parent count or any enabled data set failed.
		return isValid;
	}

	/**
	 * check on {@link MITI.sdk.MIRAliasClassifier}.
	 */
	boolean validateMIRAliasClassifier(MIRAliasClassifier obj, final MIRValidationLevel.Enum level, boolean testAll) throws MIRException  {
    	// CHECK
    	if (hasBeenValidated(obj)) return true; // avoid infinite loops
    	boolean isValid = true;
		
    	isValid = validateMIRClassifier(obj,level,testAll);
		// Checks for Alias Classifier
		if ( (level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 ) {	// CHECK
			isValid &= validateMIRAliasClassifierSemantic(obj, level);
		}
		
        if ( obj.getElementType() == 101) {
            final int parentCount=obj.getParentCount();
            if ( parentCount == 0 && testAll==false) {
                isValid = false;
                MVLD.VALID_MISSING_PARENT.log(new Object[] { MIRElementType.getName((short) 101), buildValidationName(obj), buildValidationName(getRoot())});
            } else if ( parentCount > 1 ) {
                isValid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] { MIRElementType.getName((short) 101), buildValidationName(obj)});
            }
        }
   		// Besides the parent count, this method checks no children and no links itself. Anything
   		// more comes from validateMIRClassifier or the semantic check.
   		return isValid;
    }

	/**
	 * check on {@link MITI.sdk.MIRAliasFeature}.
	 */
	boolean validateMIRAliasFeature(MIRAliasFeature obj, final MIRValidationLevel.Enum level, boolean testAll) throws MIRException  {
    	// CHECK
    	if (hasBeenValidated(obj)) return true; // avoid infinite loops
    	boolean isValid = true;
		
    	isValid = validateMIRFeature(obj,level,testAll);
		// Checks for Alias Feature
		if ( (level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 ) {	// CHECK
			isValid &= validateMIRAliasFeatureSemantic(obj, level);
		}
		
        if ( obj.getElementType() == 102) {
            final int parentCount=obj.getParentCount();
            if ( parentCount == 0 && testAll==false) {
                isValid = false;
                MVLD.VALID_MISSING_PARENT.log(new Object[] { MIRElementType.getName((short) 102), buildValidationName(obj), buildValidationName(getRoot())});
            } else if ( parentCount > 1 ) {
                isValid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] { MIRElementType.getName((short) 102), buildValidationName(obj)});
            }
        }
   		// Besides the parent count, this method checks no children and no links itself. Anything
   		// more comes from validateMIRFeature or the semantic check.
   		return isValid;
    }

	/**
	 * check on {@link MITI.sdk.MIRAliasType}.
	 */
	boolean validateMIRAliasType(MIRAliasType obj, final MIRValidationLevel.Enum level, boolean testAll) throws MIRException  {
    	// CHECK
    	if (hasBeenValidated(obj)) return true; // avoid infinite loops
    	boolean isValid = true;
		
    	isValid = validateMIRType(obj,level,testAll);
		// Checks for Alias Type
		if ( (level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 ) {	// CHECK
			isValid &= validateMIRAliasTypeSemantic(obj, level);
		}
		
        if ( obj.getElementType() == 6) {
            final int parentCount = obj.getParentCount();
            if ( parentCount == 0 && testAll==false) {
                isValid = false;
                MVLD.VALID_MISSING_PARENT.log(new Object[] { MIRElementType.getName((short) 6), buildValidationName(obj), buildValidationName(getRoot())});
            } else if ( parentCount > 1 ) {
                isValid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] { MIRElementType.getName((short) 6), buildValidationName(obj)});
            }
        }
		if ( (level.getCode() & MIRValidationLevel.VALID_ALL_LINKS ) != 0 ) {	// LINKS
			// The aliased type needs only a valid parent chain, and an alias with no target passes
			// this step.
			if (obj.getAliasOfType()!=null)
				isValid &= validateParentHierarchy(obj.getAliasOfType());				
		}
   		return isValid;
    }

	/**
	 * check on {@link MITI.sdk.MIRAnyParameterContext}.
	 */
	boolean validateMIRAnyParameterContext(MIRAnyParameterContext obj, final MIRValidationLevel.Enum level, boolean testAll) throws MIRException  {
    	// CHECK
    	if (hasBeenValidated(obj)) return true; // avoid infinite loops
    	boolean isValid = true;
		
    	isValid = validateMIRParameterContext(obj,level,testAll);
		// Checks for Any Parameter Context
		if ( (level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 ) {	// CHECK
			isValid &= validateMIRAnyParameterContextSemantic(obj, level);
		}
		
        if ( obj.getElementType() == 298) {
            final int parentCount=obj.getParentCount();
            if ( parentCount == 0 && testAll==false) {
                isValid = false;
                MVLD.VALID_MISSING_PARENT.log(new Object[] { MIRElementType.getName((short) 298), buildValidationName(obj), buildValidationName(getRoot())});
            } else if ( parentCount > 1 ) {
                isValid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] { MIRElementType.getName((short) 298), buildValidationName(obj)});
            }
        }
   		// Besides the parent count, this method checks no children and no links itself. Anything
   		// more comes from validateMIRParameterContext or the semantic check.
   		return isValid;
    }

	/**
	 * check on {@link MITI.sdk.MIRArgument}.
	 */
	boolean validateMIRArgument(MIRArgument obj, final MIRValidationLevel.Enum level, boolean testAll) throws MIRException  {
    	// CHECK
    	if (hasBeenValidated(obj)) return true; // avoid infinite loops
    	boolean isValid = true;
		
    	isValid = validateMIRModelObject(obj,level,testAll);
		// Checks for Argument
		if ( (level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 ) {	// CHECK
			isValid &= validateMIRArgumentSemantic(obj, level);
		}
		
        if ( obj.getElementType() == 24) {
            final int parentCount=obj.getParentCount();
            if ( parentCount == 0 && testAll==false) {
                isValid = false;
                MVLD.VALID_MISSING_PARENT.log(new Object[] { MIRElementType.getName((short) 24), buildValidationName(obj), buildValidationName(getRoot())});
            } else if ( parentCount > 1 ) {
                isValid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] { MIRElementType.getName((short) 24), buildValidationName(obj)});
            }
        }
		if ( (level.getCode() & MIRValidationLevel.VALID_ALL_LINKS ) != 0 ) {	// LINKS
			if (obj.getOperation()!=null)
				isValid &= validateParentHierarchy(obj.getOperation());
			if (obj.getParameterizedClass()!=null)
				isValid &= validateParentHierarchy(obj.getParameterizedClass());
			if (obj.getType()!=null)	
				isValid &= validateParentHierarchy(obj.getType());				
        }
   		return isValid;
    }
	
	
	/**
	 * check on {@link MITI.sdk.MIRAssociation}.
	 */
	boolean validateMIRAssociation(MIRAssociation obj, final MIRValidationLevel.Enum level, boolean testAll) throws MIRException  {
    	// CHECK
    	if (hasBeenValidated(obj)) return true; // avoid infinite loops
    	boolean isValid=true;
		
		isValid = validateMIRRelationship(obj,level,testAll);
		// Checks for Association
		if ( (level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 ) {	// CHECK
			isValid &= validateMIRAssociationSemantic(obj, level);
		}	
				
        if ( obj.getElementType() == 17 ) {
            final int parentCount=obj.getParentCount();
            if ( parentCount == 0 && testAll==false) {
                isValid = false;
                MVLD.VALID_MISSING_PARENT.log(new Object[] { MIRElementType.getName((short) 17), buildValidationName(obj), buildValidationName(getRoot())});
            } else if ( parentCount > 1 ) {
                isValid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] { MIRElementType.getName((short) 17), buildValidationName(obj)});
            }
        } // end association
        
        // ########### recursive code
        if ( (level.getCode() & MIRValidationLevel.VALID_RECURSIVE ) != 0 ) {			
			MIRObject role=null;
			// Each role is validated in full through the generic validate with testAll false. An
			// empty iterator leaves isValid unchanged. The cast requires every entry to be a
			// MIRObject; any other entry throws ClassCastException.
			Iterator it = obj.getAssociationRoleIterator();		
			while (it.hasNext()) {
				role = (MIRObject) it.next();
				// Validation continues after a failing role, so every role's errors are logged.
				isValid &= validate(role, level, false);
			}
        }       
        // ############### linked elements
		if ( (level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0 ) {
			if (obj.getAssociatedClass()!=null) isValid &= validateParentHierarchy(obj.getAssociatedClass());
		}
		return isValid;
    }

    /**
     * check on {@link MITI.sdk.MIRAssociationRole}.
     */
    boolean validateMIRAssociationRole(MIRAssociationRole obj, final MIRValidationLevel.Enum level, boolean testAll) throws MIRException  {
    	// CHECK
    	if (hasBeenValidated(obj)) return true; // avoid infinite loops
    	boolean isValid=true;
		
		isValid = validateMIRModelObject(obj,level,testAll);
		
		if ( (level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 ) {	// CHECK
			isValid &= validateMIRAssociationRoleSemantic(obj, level);
		}
		
        if ( obj.getElementType() == 18) {
            final int parentCount=obj.getParentCount();
            if ( parentCount == 0 && testAll==false) {
                isValid = false;
                MVLD.VALID_MISSING_PARENT.log(new Object[] { MIRElementType.getName((short) 18), buildValidationName(obj), buildValidationName(getRoot())});
            } else if ( parentCount > 1 ) {
                isValid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] { MIRElementType.getName((short) 18), buildValidationName(obj)});
            }
        } // end association role        
        // ########### recursive code
        if ( (level.getCode() & MIRValidationLevel.VALID_RECURSIVE ) != 0 ) {		
			// Qualifier attributes are validated in full, and each must have exactly one parent
			// because testAll is false.
			Iterator it = obj.getQualifierAttributeIterator();		
			while (it.hasNext()) {
				isValid &= validate((MIRObject) it.next(), level, false);
	       	}   	       
        }       
        // ############### linked elements
		if ( (level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0 ) {
			if (obj.getAssociatedClass()!=null) isValid &= validateParentHierarchy(obj.getAssociatedClass());
			if (obj.getAssociation()!=null) isValid &= validateParentHierarchy(obj.getAssociation());
			if (obj.getForeignKey()!=null) isValid &= validateParentHierarchy(obj.getForeignKey());	
			Iterator it;
			// Each grouping only needs a valid parent chain. An empty grouping list adds no error.
			it = obj.getGroupingIterator();
			while (it.hasNext()) {
				isValid &= validateParentHierarchy((MIRObject) it.next());
	       	}						
        }      
        return isValid;
    }

	/**
	 * check on {@link MITI.sdk.MIRAssociationRoleNameMap}.
	 */
	boolean validateMIRAssociationRoleNameMap(MIRAssociationRoleNameMap obj, final MIRValidationLevel.Enum level, boolean testAll) throws MIRException  {
    	// CHECK
    	if (hasBeenValidated(obj)) return true; // avoid infinite loops
    	boolean isValid=true;
		
		isValid = validateMIRModelObject(obj,level,testAll);
		
		if ( (level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 ) {	// CHECK
			isValid &= validateMIRAssociationRoleNameMapSemantic(obj, level);
		}
		
        if ( obj.getElementType() == 19) {
            final int parentCount = obj.getParentCount();
            if ( parentCount == 0 && testAll==false) {
                isValid = false;
                MVLD.VALID_MISSING_PARENT.log(new Object[] { MIRElementType.getName((short) 19), buildValidationName(obj), buildValidationName(getRoot())});
            } else if ( parentCount > 1 ) {
                isValid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] { MIRElementType.getName((short) 19), buildValidationName(obj)});
            }
        } // end ARNM
        // ############### linked elements
		if ( (level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0 ) {	
			// Each of the three links is optional. A link that is set needs a valid parent chain,
			// and the others are skipped.
			if ( obj.getDestinationAttribute()!=null) {
				isValid &= validateParentHierarchy(obj.getDestinationAttribute());
			}
			if ( obj.getForeignKey()!=null) {
				isValid &= validateParentHierarchy(obj.getForeignKey());				
			}
			if ( obj.getSourceAttribute()!=null) {
				isValid &= validateParentHierarchy(obj.getSourceAttribute());				
			}
        }       
        return isValid;
    }
    
    /**
     * check on {@link MITI.sdk.MIRAttribute}.
     */
    boolean validateMIRAttribute(MIRAttribute obj, final MIRValidationLevel.Enum level, boolean testAll) throws MIRException  {
    	// CHECK
    	if (hasBeenValidated(obj)) return true; // avoid infinite loops
    	boolean isValid=true;
		
		isValid = validateMIRStructuralFeature(obj,level,testAll);
		
		if ( (level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 ) {	// CHECK
			isValid &= validateMIRAttributeSemantic(obj, level);
		}
		
        if ( obj.getElementType() == 14) {
            final int parentCount=obj.getParentCount();
            if ( parentCount == 0 && testAll==false) {
                isValid = false;
                MVLD.VALID_MISSING_PARENT.log(new Object[] { MIRElementType.getName((short) 14), buildValidationName(obj), buildValidationName(getRoot())});
            } else if ( parentCount > 1 ) {
                isValid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] { MIRElementType.getName((short) 14), buildValidationName(obj)});
            }
        } // end ATTRIBUTE        
        // ############### linked elements
		if ( (level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0 ) {
			Iterator it;
			// Each collection of related elements is walked in turn, and every element is checked
			// even after one fails, so all problems are logged in one pass.
			it = obj.getDestinationOfAssociationRoleNameMapIterator();
			while (it.hasNext()) {
				isValid &= validateParentHierarchy((MIRObject) it.next());
	       	}
			it = obj.getDiscriminatorOfGeneralizationIterator();
			while (it.hasNext()) {
				isValid &= validateParentHierarchy((MIRObject) it.next());
	       	}			
			it = obj.getGroupingIterator();
			while (it.hasNext()) {
				isValid &= validateParentHierarchy((MIRObject) it.next());
	       	}			
			it = obj.getIndexMemberIterator();
			while (it.hasNext()) {
				isValid &= validateParentHierarchy((MIRObject) it.next());
	       	}				
			it = obj.getKeyIterator();
			while (it.hasNext()) {
				isValid &= validateParentHierarchy((MIRObject) it.next());
	       	}
			// The single qualifier link is optional; null is skipped.
			if (obj.getQualifierOfAssociationRole()!=null) { 
				isValid &= validateParentHierarchy(obj.getQualifierOfAssociationRole());
			} 
			it = obj.getSourceOfAssociationRoleNameMapIterator();
			while (it.hasNext()) {
				isValid &= validateParentHierarchy((MIRObject) it.next());
	       	}			
        }      
        return isValid;
    }

    /**
     * check on {@link MITI.sdk.MIRBaseType}.
     */
    boolean validateMIRBaseType(MIRBaseType obj, final	MIRValidationLevel.Enum level, boolean testAll) throws MIRException  {
    	// CHECK
    	if (hasBeenValidated(obj)) return true; // avoid infinite loops
    	boolean isValid=true;
		
		isValid = validateMIRConcreteType(obj,level,testAll);
		
		if ( (level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 ) {	// CHECK
			isValid &= validateMIRBaseTypeSemantic(obj, level);
		}
		
        if ( obj.getElementType() == 4) {
            final int parentCount=obj.getParentCount();
            if ( parentCount == 0 && testAll==false) {
                isValid = false;
                MVLD.VALID_MISSING_PARENT.log(new Object[] { MIRElementType.getName((short) 4), buildValidationName(obj), buildValidationName(getRoot())});
            } else if ( parentCount > 1 ) {
                isValid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] { MIRElementType.getName((short) 4), buildValidationName(obj)});
            }
        } // end BASE_TYPE        
        // There is no recursive or link block here, so VALID_RECURSIVE and VALID_ALL_LINKS add
        // nothing beyond what validateMIRConcreteType does.
        return isValid;
    }

    /**
     * test on {@link MITI.sdk.MIRBookmark}.
     */
    boolean validateMIRBookmark(MIRBookmark obj, final	MIRValidationLevel.Enum level, boolean testAll) throws MIRException  {
    	// CHECK
    	if (hasBeenValidated(obj)) return true; // avoid infinite loops
    	boolean isValid=true;
    	
    	isValid = validateMIRObject(obj,level,testAll);
    	
    	if ( (level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 ) {	// CHECK
    		isValid &= validateMIRBookmarkSemantic(obj, level);
    	}
		
		if ( obj.getElementType() == 330) {
			final int parentCount=obj.getParentCount();
			if ( parentCount == 0 && testAll==false) {
				isValid = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[] { MIRElementType.getName((short) 330), buildValidationName(obj), buildValidationName(getRoot())});
			} else if ( parentCount > 1 ) {
				isValid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] { MIRElementType.getName((short) 330), buildValidationName(obj)});
			}
		} // end BOOKMARK        
		// ############### linked elements
		if ( (level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0 ) {
			// A bookmark without a user passes this step; a user that is set must have a valid
			// parent chain.
			if ( obj.getUser()!=null) {
				isValid &= validateParentHierarchy(obj.getUser());
			}
		}      
    	return isValid;
    }

}
