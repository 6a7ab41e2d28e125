package MITI.sdk.validation;

import MITI.MIRException;
import MITI.messages.MIR.MVLD;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFolderContentModel;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRFunctionReturnAttribute;
import MITI.sdk.MIRGeneralization;
import MITI.sdk.MIRGeneralizationRole;
import MITI.sdk.MIRGenericConnectedTransformation;
import MITI.sdk.MIRGenericStep;
import MITI.sdk.MIRGenericTransformation;
import MITI.sdk.MIRGlobalRole;
import MITI.sdk.MIRGlossaryContent;
import MITI.sdk.MIRGlossaryModel;
import MITI.sdk.MIRGrouping;
import MITI.sdk.MIRHarvestableContent;
import MITI.sdk.MIRObject;

import java.util.Iterator;

/**
 * Per-type validators for one slice of the model classes. Each runs the same steps in a fixed
 * order: the base-type validator, then the type's semantic rules, then (for concrete types) the
 * parent-count rule, then owned children, then referenced links. Results are combined with a
 * non-short-circuit &=, so one failure never stops later checks and every problem is logged in one
 * pass. The level's code is a bit mask, so the semantic, recursive and all-links stages switch on
 * independently.
 */
abstract class MIRValidateXxx extends MIRValidateXxxSemantic
	{
	//   ------------------------------------------------------
	//   MIRModel
	//   ------------------------------------------------------

    /**
     * Validate the specified MIRFolderContentModel object.
     *
     * @param obj MIRFolderContentModel object to validate
     * @param validationType the level/amount of validation to perform
     * @param hasParent determine whether or not the object has a parent
     * @return true if object is valid false otherwise.
     */
    boolean validateMIRFolderContentModel(MIRFolderContentModel obj, MIRValidationLevel.Enum validationType, boolean hasParent) throws MIRException
        {
        // Local variables
        boolean isValid = true;

        // If already validated then just return true.
        if (hasBeenValidated(obj))
            {
            // A repeat visit reports true rather than the first result. Any failure from the first
            // visit was logged then, so this return value alone is not the object's full verdict.
            return isValid;
            }

        // validate MIRModel
        isValid = validateMIRModel(obj, validationType, hasParent);

        // semantic level of validation requested
        if ((validationType.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
            {
            // Validate the object using the semantic rules
            isValid &= validateMIRFolderContentModelSemantic(obj, validationType);
            }

        // recursion level of validation requested
        if ((validationType.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
            {
            // validate the folder content of this object
            Iterator iterator = null;
            // The folder content model has no parent-count rule here; beyond its base-type and
            // semantic checks it only walks its folder contents. Each item is validated in full
            // with hasParent false, so each must show its own parent.
            iterator = obj.getFolderContentIterator();
            while(iterator.hasNext())
                {
                // Keep &= rather than &&: a short circuit would skip the remaining items after the
                // first failure and leave their errors unlogged. The cast throws
                // ClassCastException if the iterator yields something that is not a MIRObject.
                isValid &= validate((MIRObject)iterator.next(), validationType, false);
                }
            }

        // return validation status
        return isValid;
        }

	//   ------------------------------------------------------
	//   MIRKey
	//   ------------------------------------------------------

    /**
     * Validate the specified MIRForeignKey object.
     *
     * @param obj MIRForeignKey object to validate
     * @param validationType the level/amount of validation to perform
     * @param hasParent determine whether or not the object has a parent
     * @return true if object is valid false otherwise.
     */
    boolean validateMIRForeignKey(MIRForeignKey obj, MIRValidationLevel.Enum validationType, boolean hasParent) throws MIRException
        {
        // Local variables
        boolean isValid = true;

        // If already validated then just return true.
        if (hasBeenValidated(obj))
            {
            // The base key validator runs first, and its result seeds isValid by plain assignment.
            // Every later step can only clear it, never set it back to true.
            return isValid;
            }

        // validate MIRKey
        isValid = validateMIRKey(obj, validationType, hasParent);

        // semantic level of validation requested
        if ((validationType.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
            {
            // Validate the object using the semantic rules
            isValid &= validateMIRForeignKeySemantic(obj, validationType);
            }

        // validate parent count
        if (obj.getElementType() == 22)
            {
            // This applies only to instances whose exact element type is this code, not to
            // subtypes that delegate here. The same code is passed to MIRElementType.getName
            // below, and the two must stay in step.
            int parentCount = obj.getParentCount();
            // Zero parents is an error only when the caller has not said the object has one. More
            // than one parent is an error whatever hasParent says.
            if (parentCount == 0 && !hasParent)
                {
                // The missing-parent message takes three arguments, the last being the root's
                // name. The too-many-parents message below takes only two.
                isValid =false;
                MVLD.VALID_MISSING_PARENT.log(
                        new Object[] {   MIRElementType.getName((short)22)    // Type of this object
                                        ,buildValidationName(obj)             // Identifier of this object
                                        ,buildValidationName(getRoot())       // Identifier of root object
                            });
                } // end of if no parents found
            else if (parentCount > 1)
                {
                isValid =false;
                MVLD.VALID_TOO_MANY_PARENTS.log(
                        new Object[] {   MIRElementType.getName((short)22)    // Type of this object
                                        ,buildValidationName(obj)             // Identifier of this object
                            });
                } // end of else if too many parents
            } // end of if check parent count

        // recursion level of validation requested
        if ((validationType.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
            {
            // validate the association role name map
            Iterator iterator = null;
            // Association role name map entries are owned, so each is validated in full with
            // hasParent false.
            iterator = obj.getAssociationRoleNameMapIterator();
            while(iterator.hasNext())
                {
                isValid &= validate((MIRObject)iterator.next(), validationType, false);
                }
            }

        // all links validation requested
        if ((validationType.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
            {
            // validate optional associationRole
            if (obj.getAssociationRole() != null)
                {
                // Links point at objects held elsewhere. Only their parent chain is checked, not
                // the linked object itself. Each link is optional, so null is skipped rather than
                // reported.
                isValid &= validateParentHierarchy(obj.getAssociationRole());
                }

            // validate optional candidateKey
            if (obj.getCandidateKey() != null)
                {
                isValid &= validateParentHierarchy(obj.getCandidateKey());
                }

            // validate optional generalizationRole
            if (obj.getGeneralizationRole() != null)
                {
                isValid &= validateParentHierarchy(obj.getGeneralizationRole());
                }
            }

        // return validation status
        return isValid;
        }

	//   ------------------------------------------------------
	//   MIRStructuralFeature
	//   ------------------------------------------------------

    /**
     * Validate the specified MIRFunctionReturnAttribute object.
     *
     * @param obj MIRFunctionReturnAttribute object to validate
     * @param validationType the level/amount of validation to perform
     * @param hasParent determine whether or not the object has a parent
     * @return true if object is valid false otherwise.
     */
    boolean validateMIRFunctionReturnAttribute(MIRFunctionReturnAttribute obj, MIRValidationLevel.Enum validationType, boolean hasParent) throws MIRException
        {
        // Local variables
        boolean isValid = true;

        // If already validated then just return true.
        if (hasBeenValidated(obj))
            {
            // For this type nothing beyond the base, semantic and parent-count checks is done. No
            // owned children or links are walked.
            return isValid;
            }

        // validate MIRStructuralFeature
        isValid = validateMIRStructuralFeature(obj, validationType, hasParent);

        // semantic level of validation requested
        if ((validationType.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
            {
            // Validate the object using the semantic rules
            isValid &= validateMIRFunctionReturnAttributeSemantic(obj, validationType);
            }

        // validate parent count
        if (obj.getElementType() == 269)
            {
            // Parent-count rule for this exact element type only; the code must match the getName
            // calls below.
            int parentCount = obj.getParentCount();
            if (parentCount == 0 && !hasParent)
                {
                isValid =false;
                MVLD.VALID_MISSING_PARENT.log(
                        new Object[] {   MIRElementType.getName((short)269)    // Type of this object
                                        ,buildValidationName(obj)              // Identifier of this object
                                        ,buildValidationName(getRoot())        // Identifier of root object
                            });
                } // end of if no parents found
            else if (parentCount > 1)
                {
                isValid =false;
                MVLD.VALID_TOO_MANY_PARENTS.log(
                        new Object[] {   MIRElementType.getName((short)269)    // Type of this object
                                        ,buildValidationName(obj)              // Identifier of this object
                            });
                } // end of else if too many parents
            } // end of if check parent count

        // return validation status
        return isValid;
        }

	//   ------------------------------------------------------
	//   MIRRelationship
	//   ------------------------------------------------------

    /**
     * Validate the specified MIRGeneralization object.
     *
     * @param obj MIRGeneralization object to validate
     * @param validationType the level/amount of validation to perform
     * @param hasParent determine whether or not the object has a parent
     * @return true if object is valid false otherwise.
     */
    boolean validateMIRGeneralization(MIRGeneralization obj, MIRValidationLevel.Enum validationType, boolean hasParent) throws MIRException
        {
        // Local variables
        boolean isValid = true;

        // If already validated then just return true.
        if (hasBeenValidated(obj))
            {
            // Repeat visits return true here without re-running any check.
            return isValid;
            }

        // validate MIRRelationship
        isValid = validateMIRRelationship(obj, validationType, hasParent);

        // semantic level of validation requested
        if ((validationType.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
            {
            // Validate the object using the semantic rules
            isValid &= validateMIRGeneralizationSemantic(obj, validationType);
            }

        // validate parent count
        if (obj.getElementType() == 16)
            {
            // Same parent-count rule as the other concrete types, under this type's own code.
            int parentCount = obj.getParentCount();
            if (parentCount == 0 && !hasParent)
                {
                isValid =false;
                MVLD.VALID_MISSING_PARENT.log(
                        new Object[] {   MIRElementType.getName((short)16)    // Type of this object
                                        ,buildValidationName(obj)             // Identifier of this object
                                        ,buildValidationName(getRoot())       // Identifier of root object
                            });
                } // end of if no parents found
            else if (parentCount > 1)
                {
                isValid =false;
                MVLD.VALID_TOO_MANY_PARENTS.log(
                        new Object[] {   MIRElementType.getName((short)16)    // Type of this object
                                        ,buildValidationName(obj)             // Identifier of this object
                            });
                } // end of else if too many parents
            } // end of if check parent count

        // recursion level of validation requested
        if ((validationType.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
            {
            // validate the subtype of this object
            Iterator iterator = null;
            // Subtype roles are walked before supertype roles. Both sets are owned and fully
            // validated, with hasParent false.
            iterator = obj.getSubtypeGeneralizationRoleIterator();
            while(iterator.hasNext())
                {
                isValid &= validate((MIRObject)iterator.next(), validationType, false);
                }
            // validate the supertype of this object
            iterator = null;
            // The same local is reused for the second walk; the first iterator is exhausted by
            // then.
            iterator = obj.getSupertypeGeneralizationRoleIterator();
            while(iterator.hasNext())
                {
                isValid &= validate((MIRObject)iterator.next(), validationType, false);
                }
            }

        // all links validation requested
        if ((validationType.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
            {
            // traverse all discriminator attribute links
            Iterator iterator = null;
            // Discriminator attributes are references, so only their parent hierarchy is checked.
            // An empty set passes.
            iterator = obj.getDiscriminatorAttributeIterator();
            while(iterator.hasNext())
                {
                isValid &= validateParentHierarchy((MIRObject)iterator.next());
                }
            }

        // return validation status
        return isValid;
        }

	//   ------------------------------------------------------
	//   MIRModelObject
	//   ------------------------------------------------------

    /**
     * Validate the specified MIRGeneralizationRole object.
     *
     * @param obj MIRGeneralizationRole object to validate
     * @param validationType the level/amount of validation to perform
     * @param hasParent determine whether or not the object has a parent
     * @return true if object is valid false otherwise.
     */
    boolean validateMIRGeneralizationRole(MIRGeneralizationRole obj, MIRValidationLevel.Enum validationType, boolean hasParent) throws MIRException
        {
        // Local variables
        boolean isValid = true;

        // If already validated then just return true.
        if (hasBeenValidated(obj))
            {
            // Repeat visits return true here without re-running any check.
            return isValid;
            }

        // validate MIRModelObject
        isValid = validateMIRModelObject(obj, validationType, hasParent);

        // semantic level of validation requested
        if ((validationType.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
            {
            // Validate the object using the semantic rules
            isValid &= validateMIRGeneralizationRoleSemantic(obj, validationType);
            }

        // validate parent count
        if (obj.getElementType() == 155)
            {
            // Parent-count rule for this exact element type only.
            int parentCount = obj.getParentCount();
            if (parentCount == 0 && !hasParent)
                {
                isValid =false;
                MVLD.VALID_MISSING_PARENT.log(
                        new Object[] {   MIRElementType.getName((short)155)    // Type of this object
                                        ,buildValidationName(obj)              // Identifier of this object
                                        ,buildValidationName(getRoot())        // Identifier of root object
                            });
                } // end of if no parents found
            else if (parentCount > 1)
                {
                isValid =false;
                MVLD.VALID_TOO_MANY_PARENTS.log(
                        new Object[] {   MIRElementType.getName((short)155)    // Type of this object
                                        ,buildValidationName(obj)              // Identifier of this object
                            });
                } // end of else if too many parents
            } // end of if check parent count

        // all links validation requested
        if ((validationType.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
            {
            // validate optional associatedClass
            if (obj.getAssociatedClass() != null)
                {
                // All four links are optional and independent, so any of them may be null. A null
                // link is neither an error nor checked.
                isValid &= validateParentHierarchy(obj.getAssociatedClass());
                }

            // validate optional foreignKey
            if (obj.getForeignKey() != null)
                {
                isValid &= validateParentHierarchy(obj.getForeignKey());
                }

            // validate optional subtypeOfGeneralization
            if (obj.getSubtypeOfGeneralization() != null)
                {
                // The generalizations are reached here as links, so only their parent chain is
                // checked. Full validation of them happens where they are owned.
                isValid &= validateParentHierarchy(obj.getSubtypeOfGeneralization());
                }

            // validate optional supertypeOfGeneralization
            if (obj.getSupertypeOfGeneralization() != null)
                {
                isValid &= validateParentHierarchy(obj.getSupertypeOfGeneralization());
                }
            }

        // return validation status
        return isValid;
        }

	//   ------------------------------------------------------
	//   MIRConnectedTransformation
	//   ------------------------------------------------------

    /**
     * Validate the specified MIRGenericConnectedTransformation object.
     *
     * @param obj MIRGenericConnectedTransformation object to validate
     * @param validationType the level/amount of validation to perform
     * @param hasParent determine whether or not the object has a parent
     * @return true if object is valid false otherwise.
     */
    boolean validateMIRGenericConnectedTransformation(MIRGenericConnectedTransformation obj, MIRValidationLevel.Enum validationType, boolean hasParent) throws MIRException
        {
        // Local variables
        boolean isValid = true;

        // If already validated then just return true.
        if (hasBeenValidated(obj))
            {
            // Repeat visits return true here without re-running any check.
            return isValid;
            }

        // validate MIRConnectedTransformation
        isValid = validateMIRConnectedTransformation(obj, validationType, hasParent);

        // semantic level of validation requested
        if ((validationType.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
            {
            // Validate the object using the semantic rules
            isValid &= validateMIRGenericConnectedTransformationSemantic(obj, validationType);
            }

        // validate parent count
        if (obj.getElementType() == 238)
            {
            // Parent-count rule for this exact element type only.
            int parentCount = obj.getParentCount();
            if (parentCount == 0 && !hasParent)
                {
                isValid =false;
                MVLD.VALID_MISSING_PARENT.log(
                        new Object[] {   MIRElementType.getName((short)238)   // Type of this object
                                        ,buildValidationName(obj)             // Identifier of this object
                                        ,buildValidationName(getRoot())       // Identifier of root object
                            });
                } // end of if no parents found
            else if (parentCount > 1)
                {
                isValid =false;
                MVLD.VALID_TOO_MANY_PARENTS.log(
                        new Object[] {   MIRElementType.getName((short)238)   // Type of this object
                                        ,buildValidationName(obj)             // Identifier of this object
                            });
                } // end of else if too many parents
            } // end of if check parent count

        // recursion level of validation requested
        if ((validationType.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
            {
            // validate the inputTransformationDataSet of this object
            Iterator iterator = null;
            // Input data sets are walked before output data sets. Both are owned and fully
            // validated with hasParent false.
            iterator = obj.getInputTransformationDataSetIterator();
            while(iterator.hasNext())
                {
                isValid &= validate((MIRObject)iterator.next(), validationType, false);
                }
            // validate the outputTransformationDataSet of this object
            iterator = null;
            // The iterator is replaced before the second walk; the first one is exhausted.
            iterator = obj.getOutputTransformationDataSetIterator();
            while(iterator.hasNext())
                {
                isValid &= validate((MIRObject)iterator.next(), validationType, false);
                }
            }

        // return validation status
        return isValid;
        }

	//   ------------------------------------------------------
	//   MIRActivityStep
	//   ------------------------------------------------------

    /**
     * Validate the specified MIRGenericStep object.
     *
     * @param obj MIRGenericStep object to validate
     * @param validationType the level/amount of validation to perform
     * @param hasParent determine whether or not the object has a parent
     * @return true if object is valid false otherwise.
     */
    boolean validateMIRGenericStep(MIRGenericStep obj, MIRValidationLevel.Enum validationType, boolean hasParent) throws MIRException
        {
        // Local variables
        boolean isValid = true;

        // If already validated then just return true.
        if (hasBeenValidated(obj))
            {
            // For this type nothing beyond the base, semantic and parent-count checks is done.
            return isValid;
            }

        // validate MIRActivityStep
        isValid = validateMIRActivityStep(obj, validationType, hasParent);

        // semantic level of validation requested
        if ((validationType.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
            {
            // Validate the object using the semantic rules
            isValid &= validateMIRGenericStepSemantic(obj, validationType);
            }

        // validate parent count
        if (obj.getElementType() == 301)
            {
            // Parent-count rule for this exact element type only; the code must match the getName
            // calls below.
            int parentCount = obj.getParentCount();
            if (parentCount == 0 && !hasParent)
                {
                isValid =false;
                MVLD.VALID_MISSING_PARENT.log(
                        new Object[] {   MIRElementType.getName((short)301)   // Type of this object
                                        ,buildValidationName(obj)             // Identifier of this object
                                        ,buildValidationName(getRoot())       // Identifier of root object
                            });
                } // end of if no parents found
            else if (parentCount > 1)
                {
                isValid =false;
                MVLD.VALID_TOO_MANY_PARENTS.log(
                        new Object[] {   MIRElementType.getName((short)301)   // Type of this object
                                        ,buildValidationName(obj)             // Identifier of this object
                            });
                } // end of else if too many parents
            } // end of if check parent count

        // return validation status
        return isValid;
        }

	//   ------------------------------------------------------
	//   MIRTransformation
	//   ------------------------------------------------------

    /**
     * Validate the specified MIRGenericTransformation object.
     *
     * @param obj MIRGenericTransformation object to validate
     * @param validationType the level/amount of validation to perform
     * @param hasParent determine whether or not the object has a parent
     * @return true if object is valid false otherwise.
     */
    boolean validateMIRGenericTransformation(MIRGenericTransformation obj, MIRValidationLevel.Enum validationType, boolean hasParent) throws MIRException
        {
        // Local variables
        boolean isValid = true;

        // If already validated then just return true.
        if (hasBeenValidated(obj))
            {
            // Repeat visits return true here without re-running any check.
            return isValid;
            }

        // validate MIRTransformation
        isValid = validateMIRTransformation(obj, validationType, hasParent);

        // semantic level of validation requested
        if ((validationType.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
            {
            // Validate the object using the semantic rules
            isValid &= validateMIRGenericTransformationSemantic(obj, validationType);
            }

        // validate parent count
        if (obj.getElementType() == 239)
            {
            // Parent-count rule for this exact element type only.
            int parentCount = obj.getParentCount();
            if (parentCount == 0 && !hasParent)
                {
                isValid =false;
                MVLD.VALID_MISSING_PARENT.log(
                        new Object[] {   MIRElementType.getName((short)239)   // Type of this object
                                        ,buildValidationName(obj)             // Identifier of this object
                                        ,buildValidationName(getRoot())       // Identifier of root object
                            });
                } // end of if no parents found
            else if (parentCount > 1)
                {
                isValid =false;
                MVLD.VALID_TOO_MANY_PARENTS.log(
                        new Object[] {   MIRElementType.getName((short)239)   // Type of this object
                                        ,buildValidationName(obj)             // Identifier of this object
                            });
                } // end of else if too many parents
            } // end of if check parent count

        // recursion level of validation requested
        if ((validationType.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
            {
            // validate the inputTransformationDataSet of this object
            Iterator iterator = null;
            // As for connected transformations, input data sets come before output data sets. Both
            // are owned and fully validated.
            iterator = obj.getInputTransformationDataSetIterator();
            while(iterator.hasNext())
                {
                isValid &= validate((MIRObject)iterator.next(), validationType, false);
                }
            // validate the outputTransformationDataSet of this object
            iterator = null;
            iterator = obj.getOutputTransformationDataSetIterator();
            while(iterator.hasNext())
                {
                isValid &= validate((MIRObject)iterator.next(), validationType, false);
                }
            }

        // return validation status
        return isValid;
        }

	//   ------------------------------------------------------
	//   MIRSecurityRole
	//   ------------------------------------------------------

    /**
     * Validate the specified MIRGlobalRole object.
     *
     * @param obj MIRGlobalRole object to validate
     * @param validationType the level/amount of validation to perform
     * @param hasParent determine whether or not the object has a parent
     * @return true if object is valid false otherwise.
     */
    boolean validateMIRGlobalRole(MIRGlobalRole obj, MIRValidationLevel.Enum validationType, boolean hasParent) throws MIRException
        {
        // Local variables
        boolean isValid = true;

        // If already validated then just return true.
        if (hasBeenValidated(obj))
            {
            // Repeat visits return true here without re-running any check.
            return isValid;
            }

        // validate MIRSecurityRole
        isValid = validateMIRSecurityRole(obj, validationType, hasParent);

        // semantic level of validation requested
        if ((validationType.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
            {
            // Validate the object using the semantic rules
            isValid &= validateMIRGlobalRoleSemantic(obj, validationType);
            }

        // validate parent count
        if (obj.getElementType() == 357)
            {
            // Parent-count rule for this exact element type only.
            int parentCount = obj.getParentCount();
            if (parentCount == 0 && !hasParent)
                {
                isValid =false;
                MVLD.VALID_MISSING_PARENT.log(
                        new Object[] {   MIRElementType.getName((short)357)   // Type of this object
                                        ,buildValidationName(obj)             // Identifier of this object
                                        ,buildValidationName(getRoot())       // Identifier of root object
                            });
                } // end of if no parents found
            else if (parentCount > 1)
                {
                isValid =false;
                MVLD.VALID_TOO_MANY_PARENTS.log(
                        new Object[] {   MIRElementType.getName((short)357)   // Type of this object
                                        ,buildValidationName(obj)             // Identifier of this object
                            });
                } // end of else if too many parents
            } // end of if check parent count

        // all links validation requested
        if ((validationType.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
            {
            // validate optional repository
            if (obj.getRepository() != null)
                {
                // The repository is a link, so only its parent chain is checked. A null repository
                // is skipped.
                isValid &= validateParentHierarchy(obj.getRepository());
                }
            }

        // return validation status
        return isValid;
        }

	//   ------------------------------------------------------
	//   MIRStoreContent
	//   ------------------------------------------------------

    /**
     * Validate the specified MIRGlossaryContent object.
     *
     * @param obj MIRGlossaryContent object to validate
     * @param validationType the level/amount of validation to perform
     * @param hasParent determine whether or not the object has a parent
     * @return true if object is valid false otherwise.
     */
    boolean validateMIRGlossaryContent(MIRGlossaryContent obj, MIRValidationLevel.Enum validationType, boolean hasParent) throws MIRException
        {
        // Local variables
        boolean isValid = true;

        // If already validated then just return true.
        if (hasBeenValidated(obj))
            {
            // Repeat visits return true here without re-running any check.
            return isValid;
            }

        // validate MIRStoreContent
        isValid = validateMIRStoreContent(obj, validationType, hasParent);

        // semantic level of validation requested
        if ((validationType.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
            {
            // Validate the object using the semantic rules
            isValid &= validateMIRGlossaryContentSemantic(obj, validationType);
            }

        // validate parent count
        if (obj.getElementType() == 199)
            {
            // Parent-count rule for this exact element type only.
            int parentCount = obj.getParentCount();
            if (parentCount == 0 && !hasParent)
                {
                isValid =false;
                MVLD.VALID_MISSING_PARENT.log(
                        new Object[] {   MIRElementType.getName((short)199)   // Type of this object
                                        ,buildValidationName(obj)             // Identifier of this object
                                        ,buildValidationName(getRoot())       // Identifier of root object
                            });
                } // end of if no parents found
            else if (parentCount > 1)
                {
                isValid =false;
                MVLD.VALID_TOO_MANY_PARENTS.log(
                        new Object[] {   MIRElementType.getName((short)199)   // Type of this object
                                        ,buildValidationName(obj)             // Identifier of this object
                            });
                } // end of else if too many parents
            } // end of if check parent count

        // all links validation requested
        if ((validationType.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
            {
            // traverse all documentedContent links
            Iterator iterator = null;
            // documentedContent and namingStandards are both references here and are checked only
            // through their parent chain. validateMIRHarvestableContent instead validates its
            // namingStandards in full as an owned child.
            iterator = obj.getDocumentedContentIterator();
            while(iterator.hasNext())
                {
                isValid &= validateParentHierarchy((MIRObject)iterator.next());
                }
            // traverse all namingStandards links
            iterator = null;
            // Empty collections simply leave isValid unchanged.
            iterator = obj.getNamingStandardsIterator();
            while(iterator.hasNext())
                {
                isValid &= validateParentHierarchy((MIRObject)iterator.next());
                }
            }

        // return validation status
        return isValid;
        }

	//   ------------------------------------------------------
	//   MIRStoreModel
	//   ------------------------------------------------------

    /**
     * Validate the specified MIRGlossaryModel object.
     *
     * @param obj MIRGlossaryModel object to validate
     * @param validationType the level/amount of validation to perform
     * @param hasParent determine whether or not the object has a parent
     * @return true if object is valid false otherwise.
     */
    boolean validateMIRGlossaryModel(MIRGlossaryModel obj, MIRValidationLevel.Enum validationType, boolean hasParent) throws MIRException
        {
        // Local variables
        boolean isValid = true;

        // If already validated then just return true.
        if (hasBeenValidated(obj))
            {
            // Repeat visits return true here without re-running any check.
            return isValid;
            }

        // validate MIRStoreModel
        isValid = validateMIRStoreModel(obj, validationType, hasParent);

        // semantic level of validation requested
        if ((validationType.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
            {
            // Validate the object using the semantic rules
            isValid &= validateMIRGlossaryModelSemantic(obj, validationType);
            }

        // validate parent count
        if (obj.getElementType() == 266)
            {
            // Parent-count rule for this exact element type only.
            int parentCount = obj.getParentCount();
            if (parentCount == 0 && !hasParent)
                {
                isValid =false;
                MVLD.VALID_MISSING_PARENT.log(
                        new Object[] {   MIRElementType.getName((short)266)   // Type of this object
                                        ,buildValidationName(obj)             // Identifier of this object
                                        ,buildValidationName(getRoot())       // Identifier of root object
                            });
                } // end of if no parents found
            else if (parentCount > 1)
                {
                isValid =false;
                MVLD.VALID_TOO_MANY_PARENTS.log(
                        new Object[] {   MIRElementType.getName((short)266)   // Type of this object
                                        ,buildValidationName(obj)             // Identifier of this object
                            });
                } // end of else if too many parents
            } // end of if check parent count

        // recursion level of validation requested
        if ((validationType.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
            {
            // validate the category of this object
            Iterator iterator = null;
            // Four owned collections are walked in turn: category, modelUser, synonymGroup, then
            // termRelationship. Each member is fully validated with hasParent false. Reordering
            // changes the order of logged messages.
            iterator = obj.getCategoryIterator();
            while(iterator.hasNext())
                {
                isValid &= validate((MIRObject)iterator.next(), validationType, false);
                }
            // validate the modelUser of this object
            iterator = null;
            iterator = obj.getModelUserIterator();
            while(iterator.hasNext())
                {
                isValid &= validate((MIRObject)iterator.next(), validationType, false);
                }
            // validate the synonymGroup of this object
            iterator = null;
            iterator = obj.getSynonymGroupIterator();
            while(iterator.hasNext())
                {
                isValid &= validate((MIRObject)iterator.next(), validationType, false);
                }
            // validate the termRelationship of this object
            iterator = null;
            iterator = obj.getTermRelationshipIterator();
            while(iterator.hasNext())
                {
                isValid &= validate((MIRObject)iterator.next(), validationType, false);
                }
            }

        // return validation status
        return isValid;
        }

	//   ------------------------------------------------------
	//   MIRModelObject
	//   ------------------------------------------------------

    /**
     * Validate the specified MIRGrouping object.
     *
     * @param obj MIRGrouping object to validate
     * @param validationType the level/amount of validation to perform
     * @param hasParent determine whether or not the object has a parent
     * @return true if object is valid false otherwise.
     */
    boolean validateMIRGrouping(MIRGrouping obj, MIRValidationLevel.Enum validationType, boolean hasParent) throws MIRException
        {
        // Local variables
        boolean isValid = true;

        // If already validated then just return true.
        if (hasBeenValidated(obj))
            {
            // Repeat visits return true here without re-running any check.
            return isValid;
            }

        // validate MIRModelObject
        isValid = validateMIRModelObject(obj, validationType, hasParent);

        // semantic level of validation requested
        if ((validationType.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
            {
            // Validate the object using the semantic rules
            isValid &= validateMIRGroupingSemantic(obj, validationType);
            }

        // validate parent count
        if (obj.getElementType() == 65)
            {
            // Parent-count rule for this exact element type only.
            int parentCount = obj.getParentCount();
            if (parentCount == 0 && !hasParent)
                {
                isValid =false;
                MVLD.VALID_MISSING_PARENT.log(
                        new Object[] {   MIRElementType.getName((short)65)    // Type of this object
                                        ,buildValidationName(obj)             // Identifier of this object
                                        ,buildValidationName(getRoot())       // Identifier of root object
                            });
                } // end of if no parents found
            else if (parentCount > 1)
                {
                isValid =false;
                MVLD.VALID_TOO_MANY_PARENTS.log(
                        new Object[] {   MIRElementType.getName((short)65)    // Type of this object
                                        ,buildValidationName(obj)             // Identifier of this object
                            });
                } // end of else if too many parents
            } // end of if check parent count

        // recursion level of validation requested
        if ((validationType.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
            {
            // validate the childGrouping of this object
            Iterator iterator = null;
            // Child groupings are owned and fully validated. The parentGrouping link further down
            // is only checked through its hierarchy, so a parent and child are not fully validated
            // from both ends.
            iterator = obj.getChildGroupingIterator();
            while(iterator.hasNext())
                {
                isValid &= validate((MIRObject)iterator.next(), validationType, false);
                }
            }

        // all links validation requested
        if ((validationType.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
            {
            // validate optional associatedClass
            if (obj.getAssociatedClass() != null)
                {
                // Each of these four links is optional and is skipped when null. Only the linked
                // object's parent chain is checked.
                isValid &= validateParentHierarchy(obj.getAssociatedClass());
                }

            // validate optional leafAssociationRole
            if (obj.getLeafAssociationRole() != null)
                {
                isValid &= validateParentHierarchy(obj.getLeafAssociationRole());
                }

            // validate optional leafAttribute
            if (obj.getLeafAttribute() != null)
                {
                isValid &= validateParentHierarchy(obj.getLeafAttribute());
                }

            // validate optional parentGrouping
            if (obj.getParentGrouping() != null)
                {
                // The parent grouping is reached as a link here, not as an owner, so it is not
                // fully validated from the child.
                isValid &= validateParentHierarchy(obj.getParentGrouping());
                }
            }

        // return validation status
        return isValid;
        }

	//   ------------------------------------------------------
	//   MIRStoreContent
	//   ------------------------------------------------------

    /**
     * Validate the specified MIRHarvestableContent object.
     *
     * @param obj MIRHarvestableContent object to validate
     * @param validationType the level/amount of validation to perform
     * @param hasParent determine whether or not the object has a parent
     * @return true if object is valid false otherwise.
     */
    boolean validateMIRHarvestableContent(MIRHarvestableContent obj, MIRValidationLevel.Enum validationType, boolean hasParent) throws MIRException
        {
        // Local variables
        boolean isValid = true;

        // If already validated then just return true.
        if (hasBeenValidated(obj))
            {
            // This type has no parent-count rule here. After the base and semantic checks, only
            // owned children and links are walked.
            return isValid;
            }

        // validate MIRStoreContent
        isValid = validateMIRStoreContent(obj, validationType, hasParent);

        // semantic level of validation requested
        if ((validationType.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
            {
            // Validate the object using the semantic rules
            isValid &= validateMIRHarvestableContentSemantic(obj, validationType);
            }

        // recursion level of validation requested
        if ((validationType.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
            {
            // validate the bridgeParameterValue of this object
            Iterator iterator = null;
            // Bridge parameter values are owned and fully validated with hasParent false.
            iterator = obj.getBridgeParameterValueIterator();
            while(iterator.hasNext())
                {
                isValid &= validate((MIRObject)iterator.next(), validationType, false);
                }
            // validate the optional namingStandards of this object (if present)
            if (obj.getNamingStandards() != null)
                {
                // Here namingStandards is a single optional owned child and is fully validated,
                // not just checked through its hierarchy. When null it is skipped without error.
                isValid &= validate(obj.getNamingStandards(), validationType, false);
                }
            }

        // all links validation requested
        if ((validationType.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
            {
            // validate optional externalServer
            if (obj.getExternalServer() != null)
                {
                // Both server links are optional and independent. Only each one's parent chain is
                // checked, and a null link is skipped.
                isValid &= validateParentHierarchy(obj.getExternalServer());
                }

            // validate optional identityExternalServer
            if (obj.getIdentityExternalServer() != null)
                {
                isValid &= validateParentHierarchy(obj.getIdentityExternalServer());
                }
            }

        // return validation status
        return isValid;
        }
	}
