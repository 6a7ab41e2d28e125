package MITI.sdk.validation;

import MITI.messages.MIR.MVLD;
import MITI.sdk.MIRBranchingNode;
import MITI.sdk.MIRBridgeParameterValue;
import MITI.sdk.MIRBusinessRule;
import MITI.sdk.MIRCallTransformation;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRCategory;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassDiagram;
import MITI.sdk.MIRClassType;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRElementType;

/**
 * Structural validation of single MIR element types: parent count, recursion into
 * owned objects and parent hierarchy checks of linked objects.
 */
abstract class MIRValidateXxx extends MIRValidateXxxSemantic
{
   /**
    * Every method here follows the same order: supertype checks, semantic checks, the parent count
    * for the exact type, owned objects, then linked objects. Each step folds its result into
    * isValid, so a failure never stops the later steps.
    */
   boolean validateMIRBranchingNode (MIRBranchingNode branchingNode,
                                     MIRValidationLevel.Enum level,
                                     boolean firstIteration)
      throws MITI.MIRException
   {
      // A revisit returns true without checking again, so shared or cyclic references are neither
      // re-walked nor logged twice. The object's failure shows up only in the call that first
      // reached it.
      if (hasBeenValidated(branchingNode))
         return true;

      // This passes firstIteration on, so the supertype checks give a starting object the same
      // exemption from the missing-parent rule.
      boolean isValid = validateMIRParserNode(branchingNode,level,firstIteration);

      // The level code is a bit set. Semantic checks run only when the VALID_SEMANTIC bit is set,
      // whatever the other bits are.
      if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
         isValid &= validateMIRBranchingNodeSemantic(branchingNode,level);

      // This compares the exact element type, so an instance of a subtype skips the block and its
      // own method counts the parents instead. Each object's parents are therefore counted once,
      // by the method for its concrete type.
      if (branchingNode.getElementType() == 103)
         {
         // validate parents
         int nrParents = branchingNode.getParentCount();
         // Only the object that validation started on may have no parent. An object with 0 parents
         // passes when firstIteration is true but fails when reached through recursion. An object
         // with 2 or more parents fails either way.
         if (nrParents == 0 && !firstIteration)
            {
            isValid = false;
            // The root's name goes into the entry so the report shows which model the orphan was
            // found under. The too-many-parents entry below has no root name.
            MVLD.VALID_MISSING_PARENT.log(
               new Object[]{ MIRElementType.getName((short) 103), buildValidationName(branchingNode), buildValidationName( getRoot()) }  );
            }
         else if (nrParents > 1)
            {
            isValid = false;
            MVLD.VALID_TOO_MANY_PARENTS.log(
               new Object[]{ MIRElementType.getName((short) 103), buildValidationName(branchingNode) }  );
            }
         }

      // Owned objects get full validation with firstIteration false, so each of them must have
      // exactly one parent.
      if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
         {
         MITI.sdk.MIRObject temp = null;
         //recurse into expression nodes
         java.util.Iterator iterator0;
         for (iterator0=branchingNode.getExpressionNodeIterator(); iterator0.hasNext();)
            {
            temp = (MITI.sdk.MIRObject)iterator0.next();
             // A boolean &= does not short-circuit, so every child is still validated and logged
             // after an earlier one has failed.
             isValid &= validate(temp,level,false);
            }
         }

      return isValid;
   }

   boolean validateMIRBridgeParameterValue (MIRBridgeParameterValue bridgeParameterValue,
                                            MIRValidationLevel.Enum level,
                                            boolean firstIteration)
      throws MITI.MIRException
   {
      if (hasBeenValidated(bridgeParameterValue))
         return true;

      // A bridge parameter value chains straight to validateMIRObject, so no model-element checks
      // apply to it.
      boolean isValid = validateMIRObject(bridgeParameterValue,level,firstIteration);

      if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
         isValid &= validateMIRBridgeParameterValueSemantic(bridgeParameterValue,level);

      if (bridgeParameterValue.getElementType() == 175)
         {
         // validate parents
         int nrParents = bridgeParameterValue.getParentCount();
         if (nrParents == 0 && !firstIteration)
            {
            isValid = false;
            MVLD.VALID_MISSING_PARENT.log(
               new Object[]{ MIRElementType.getName((short) 175), buildValidationName(bridgeParameterValue), buildValidationName( getRoot()) }  );
            }
         else if (nrParents > 1)
            {
            isValid = false;
            MVLD.VALID_TOO_MANY_PARENTS.log(
               new Object[]{ MIRElementType.getName((short) 175), buildValidationName(bridgeParameterValue) }  );
            }
         }

      // Linked objects are not owned by this one, so they get only a parent hierarchy check, not
      // full validation. A null link is skipped, not reported.
      if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
         {
         if (bridgeParameterValue.getHarvestableContent() != null)
            isValid &= validateParentHierarchy(bridgeParameterValue.getHarvestableContent());
         }

      return isValid;
   }

   boolean validateMIRBusinessRule (MIRBusinessRule businessRule,
                                    MIRValidationLevel.Enum level,
                                    boolean firstIteration)
      throws MITI.MIRException
   {
      if (hasBeenValidated(businessRule))
         return true;

      // Business rules take the model-object checks, not the model-element checks used by
      // classifiers.
      boolean isValid = validateMIRModelObject(businessRule,level,firstIteration);

      if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
         isValid &= validateMIRBusinessRuleSemantic(businessRule,level);

      if (businessRule.getElementType() == 100)
         {
         // validate parents
         int nrParents = businessRule.getParentCount();
         if (nrParents == 0 && !firstIteration)
            {
            isValid = false;
            MVLD.VALID_MISSING_PARENT.log(
               new Object[]{ MIRElementType.getName((short) 100), buildValidationName(businessRule), buildValidationName( getRoot()) }  );
            }
         else if (nrParents > 1)
            {
            isValid = false;
            MVLD.VALID_TOO_MANY_PARENTS.log(
               new Object[]{ MIRElementType.getName((short) 100), buildValidationName(businessRule) }  );
            }
         }

      if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
         {
         MITI.sdk.MIRObject temp = null;
         //recurse into type values
         java.util.Iterator iterator0;
         for (iterator0=businessRule.getTypeValueIterator(); iterator0.hasNext();)
            {
            temp = (MITI.sdk.MIRObject)iterator0.next();
             isValid &= validate(temp,level,false);
            }
         }

      if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
         {
         MITI.sdk.MIRObject temp = null;
         //parent check of model objects
         java.util.Iterator iterator0;
         for (iterator0=businessRule.getModelObjectIterator(); iterator0.hasNext();)
            {
            temp = (MITI.sdk.MIRObject)iterator0.next();
            isValid &= validateParentHierarchy(temp);
             }

         // A business rule need not name a store model. A null one is skipped, not reported as an
         // error.
         if (businessRule.getStoreModel() != null)
            isValid &= validateParentHierarchy(businessRule.getStoreModel());
         }

      return isValid;
   }

   boolean validateMIRCallTransformation (MIRCallTransformation callTransformation,
                                          MIRValidationLevel.Enum level,
                                          boolean firstIteration)
      throws MITI.MIRException
   {
      if (hasBeenValidated(callTransformation))
         return true;

      // The transformation checks run first. The call-specific parent count and data-set recursion
      // follow.
      boolean isValid = validateMIRTransformation(callTransformation,level,firstIteration);

      if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
         isValid &= validateMIRCallTransformationSemantic(callTransformation,level);

      if (callTransformation.getElementType() == 257)
         {
         // validate parents
         int nrParents = callTransformation.getParentCount();
         if (nrParents == 0 && !firstIteration)
            {
            isValid = false;
            MVLD.VALID_MISSING_PARENT.log(
               new Object[]{ MIRElementType.getName((short) 257), buildValidationName(callTransformation), buildValidationName( getRoot()) }  );
            }
         else if (nrParents > 1)
            {
            isValid = false;
            MVLD.VALID_TOO_MANY_PARENTS.log(
               new Object[]{ MIRElementType.getName((short) 257), buildValidationName(callTransformation) }  );
            }
         }

      if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
         {
         MITI.sdk.MIRObject temp = null;
         //recurse into input connection data sets
         java.util.Iterator iterator0;
         for (iterator0=callTransformation.getInputConnectionDataSetIterator(); iterator0.hasNext();)
            {
            temp = (MITI.sdk.MIRObject)iterator0.next();
             isValid &= validate(temp,level,false);
            }

         //recurse into output connection data sets
         for (iterator0=callTransformation.getOutputConnectionDataSetIterator(); iterator0.hasNext();)
            {
            temp = (MITI.sdk.MIRObject)iterator0.next();
             isValid &= validate(temp,level,false);
            }

         //recurse into parameter definitions
         for (iterator0=callTransformation.getParameterDefinitionIterator(); iterator0.hasNext();)
            {
            temp = (MITI.sdk.MIRObject)iterator0.next();
             isValid &= validate(temp,level,false);
            }
         // The variable connection data set is optional and is validated only when present, after
         // the three owned collections.
         if (callTransformation.getVariableConnectionDataSet() != null)
            isValid &= validate(callTransformation.getVariableConnectionDataSet(),level,false);
         }

      return isValid;
   }

   boolean validateMIRCandidateKey (MIRCandidateKey candidateKey,
                                    MIRValidationLevel.Enum level,
                                    boolean firstIteration)
      throws MITI.MIRException
   {
      if (hasBeenValidated(candidateKey))
         return true;

      // The key checks run first, then the checks for this candidate key.
      boolean isValid = validateMIRKey(candidateKey,level,firstIteration);

      if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
         isValid &= validateMIRCandidateKeySemantic(candidateKey,level);

      if (candidateKey.getElementType() == 21)
         {
         // validate parents
         int nrParents = candidateKey.getParentCount();
         if (nrParents == 0 && !firstIteration)
            {
            isValid = false;
            MVLD.VALID_MISSING_PARENT.log(
               new Object[]{ MIRElementType.getName((short) 21), buildValidationName(candidateKey), buildValidationName( getRoot()) }  );
            }
         else if (nrParents > 1)
            {
            isValid = false;
            MVLD.VALID_TOO_MANY_PARENTS.log(
               new Object[]{ MIRElementType.getName((short) 21), buildValidationName(candidateKey) }  );
            }
         }

      if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
         {
         MITI.sdk.MIRObject temp = null;
         //parent check of foreign keys
         java.util.Iterator iterator0;
         for (iterator0=candidateKey.getForeignKeyIterator(); iterator0.hasNext();)
            {
            temp = (MITI.sdk.MIRObject)iterator0.next();
            isValid &= validateParentHierarchy(temp);
             }
         // Only a key that is primary for a class links back to it. Any other candidate key
         // returns null here and the check is skipped.
         if (candidateKey.getPrimaryOfClass() != null)
            isValid &= validateParentHierarchy(candidateKey.getPrimaryOfClass());
         }

      return isValid;
   }

   boolean validateMIRCategory (MIRCategory category,
                                MIRValidationLevel.Enum level,
                                boolean firstIteration)
      throws MITI.MIRException
   {
      if (hasBeenValidated(category))
         return true;

      // A category is validated first as a package, then with its own checks.
      boolean isValid = validateMIRPackage(category,level,firstIteration);

      if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
         isValid &= validateMIRCategorySemantic(category,level);

      if (category.getElementType() == 195)
         {
         // validate parents
         int nrParents = category.getParentCount();
         if (nrParents == 0 && !firstIteration)
            {
            isValid = false;
            MVLD.VALID_MISSING_PARENT.log(
               new Object[]{ MIRElementType.getName((short) 195), buildValidationName(category), buildValidationName( getRoot()) }  );
            }
         else if (nrParents > 1)
            {
            isValid = false;
            MVLD.VALID_TOO_MANY_PARENTS.log(
               new Object[]{ MIRElementType.getName((short) 195), buildValidationName(category) }  );
            }
         }

      if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
         {
         // Glossary model and steward are independent optional links, so each is checked on its
         // own null test.
         if (category.getGlossaryModel() != null)
            isValid &= validateParentHierarchy(category.getGlossaryModel());
         if (category.getStewardModelUser() != null)
            isValid &= validateParentHierarchy(category.getStewardModelUser());
         }

      return isValid;
   }

   boolean validateMIRClass (MIRClass cClass,
                             MIRValidationLevel.Enum level,
                             boolean firstIteration)
      throws MITI.MIRException
   {
      if (hasBeenValidated(cClass))
         return true;

      // The classifier checks run first, including recursion into the classifier map, features and
      // left-side join relationships. The class-specific owned objects and links follow.
      boolean isValid = validateMIRClassifier(cClass,level,firstIteration);

      if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
         isValid &= validateMIRClassSemantic(cClass,level);

      if (cClass.getElementType() == 13)
         {
         // validate parents
         int nrParents = cClass.getParentCount();
         if (nrParents == 0 && !firstIteration)
            {
            isValid = false;
            MVLD.VALID_MISSING_PARENT.log(
               new Object[]{ MIRElementType.getName((short) 13), buildValidationName(cClass), buildValidationName( getRoot()) }  );
            }
         else if (nrParents > 1)
            {
            isValid = false;
            MVLD.VALID_TOO_MANY_PARENTS.log(
               new Object[]{ MIRElementType.getName((short) 13), buildValidationName(cClass) }  );
            }
         }

      // Arguments, grouping, indexes, keys and operations are owned by the class. Each one reached
      // here is validated in full and must name this class's subtree as its only parent.
      if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
         {
         MITI.sdk.MIRObject temp = null;
         //recurse into arguments
         java.util.Iterator iterator0;
         for (iterator0=cClass.getArgumentIterator(); iterator0.hasNext();)
            {
            temp = (MITI.sdk.MIRObject)iterator0.next();
             isValid &= validate(temp,level,false);
            }
         // Grouping is optional; it is validated only when present.
         if (cClass.getGrouping() != null)
            isValid &= validate(cClass.getGrouping(),level,false);

         //recurse into indexes
         for (iterator0=cClass.getIndexIterator(); iterator0.hasNext();)
            {
            temp = (MITI.sdk.MIRObject)iterator0.next();
             isValid &= validate(temp,level,false);
            }

         //recurse into keys
         for (iterator0=cClass.getKeyIterator(); iterator0.hasNext();)
            {
            temp = (MITI.sdk.MIRObject)iterator0.next();
             isValid &= validate(temp,level,false);
            }

         //recurse into operations
         for (iterator0=cClass.getOperationIterator(); iterator0.hasNext();)
            {
            temp = (MITI.sdk.MIRObject)iterator0.next();
             isValid &= validate(temp,level,false);
            }
         }

      // The class's links include associations, roles, dependencies, generalizations, realizations
      // and its primary candidate key. They are only checked for a valid parent hierarchy, because
      // each is owned elsewhere.
      if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
         {
         MITI.sdk.MIRObject temp = null;
         java.util.Iterator iterator0;
         if (cClass.getAssociation() != null)
            isValid &= validateParentHierarchy(cClass.getAssociation());

         //parent check of association roles
         for (iterator0=cClass.getAssociationRoleIterator(); iterator0.hasNext();)
            {
            temp = (MITI.sdk.MIRObject)iterator0.next();
            isValid &= validateParentHierarchy(temp);
             }
         if (cClass.getClassType() != null)
            isValid &= validateParentHierarchy(cClass.getClassType());

         //parent check of dependencies
         for (iterator0=cClass.getDependencyIterator(); iterator0.hasNext();)
            {
            temp = (MITI.sdk.MIRObject)iterator0.next();
            isValid &= validateParentHierarchy(temp);
             }

         //parent check of generalization roles
         for (iterator0=cClass.getGeneralizationRoleIterator(); iterator0.hasNext();)
            {
            temp = (MITI.sdk.MIRObject)iterator0.next();
            isValid &= validateParentHierarchy(temp);
             }
         // The primary candidate key is validated in full elsewhere, as an owned key. Here only
         // its hierarchy is checked, because this is a link.
         if (cClass.getPrimaryCandidateKey() != null)
            isValid &= validateParentHierarchy(cClass.getPrimaryCandidateKey());

         //parent check of realizations
         for (iterator0=cClass.getRealizationIterator(); iterator0.hasNext();)
            {
            temp = (MITI.sdk.MIRObject)iterator0.next();
            isValid &= validateParentHierarchy(temp);
             }

         //parent check of realizations this class specifies
         for (iterator0=cClass.getSpecificationOfRealizationIterator(); iterator0.hasNext();)
            {
            temp = (MITI.sdk.MIRObject)iterator0.next();
            isValid &= validateParentHierarchy(temp);
             }

         //parent check of dependencies this class supplies
         for (iterator0=cClass.getSupplierOfDependencyIterator(); iterator0.hasNext();)
            {
            temp = (MITI.sdk.MIRObject)iterator0.next();
            isValid &= validateParentHierarchy(temp);
             }
         }

      return isValid;
   }

   boolean validateMIRClassDiagram (MIRClassDiagram classDiagram,
                                    MIRValidationLevel.Enum level,
                                    boolean firstIteration)
      throws MITI.MIRException
   {
      if (hasBeenValidated(classDiagram))
         return true;

      boolean isValid = validateMIRDiagram(classDiagram,level,firstIteration);

      if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
         isValid &= validateMIRClassDiagramSemantic(classDiagram,level);

      // A class diagram has no owned objects or links of its own here. Everything past the parent
      // count comes from validateMIRDiagram.
      if (classDiagram.getElementType() == 11)
         {
         // validate parents
         int nrParents = classDiagram.getParentCount();
         if (nrParents == 0 && !firstIteration)
            {
            isValid = false;
            MVLD.VALID_MISSING_PARENT.log(
               new Object[]{ MIRElementType.getName((short) 11), buildValidationName(classDiagram), buildValidationName( getRoot()) }  );
            }
         else if (nrParents > 1)
            {
            isValid = false;
            MVLD.VALID_TOO_MANY_PARENTS.log(
               new Object[]{ MIRElementType.getName((short) 11), buildValidationName(classDiagram) }  );
            }
         }

      return isValid;
   }

   boolean validateMIRClassType (MIRClassType classType,
                                 MIRValidationLevel.Enum level,
                                 boolean firstIteration)
      throws MITI.MIRException
   {
      if (hasBeenValidated(classType))
         return true;

      // The type checks run first. The associated class is only a link and gets just a hierarchy
      // check.
      boolean isValid = validateMIRType(classType,level,firstIteration);

      if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
         isValid &= validateMIRClassTypeSemantic(classType,level);

      if (classType.getElementType() == 66)
         {
         // validate parents
         int nrParents = classType.getParentCount();
         if (nrParents == 0 && !firstIteration)
            {
            isValid = false;
            MVLD.VALID_MISSING_PARENT.log(
               new Object[]{ MIRElementType.getName((short) 66), buildValidationName(classType), buildValidationName( getRoot()) }  );
            }
         else if (nrParents > 1)
            {
            isValid = false;
            MVLD.VALID_TOO_MANY_PARENTS.log(
               new Object[]{ MIRElementType.getName((short) 66), buildValidationName(classType) }  );
            }
         }

      if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
         {
         // A class type without an associated class is not an error here.
         if (classType.getAssociatedClass() != null)
            isValid &= validateParentHierarchy(classType.getAssociatedClass());
         }

      return isValid;
   }

   /**
    * This method has no parent-count block. The methods for concrete types, which call it first,
    * count the parents, such as validateMIRClass for element type 13.
    */
   boolean validateMIRClassifier (MIRClassifier classifier,
                                  MIRValidationLevel.Enum level,
                                  boolean firstIteration)
      throws MITI.MIRException
   {
      if (hasBeenValidated(classifier))
         return true;

      boolean isValid = validateMIRModelElement(classifier,level,firstIteration);

      if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
         isValid &= validateMIRClassifierSemantic(classifier,level);

      if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
         {
         MITI.sdk.MIRObject temp = null;
         // The classifier map is owned and optional. It is validated only when present, before the
         // features.
         if (classifier.getClassifierMap() != null)
            isValid &= validate(classifier.getClassifierMap(),level,false);

         //recurse into features
         java.util.Iterator iterator0;
         for (iterator0=classifier.getFeatureIterator(); iterator0.hasNext();)
            {
            temp = (MITI.sdk.MIRObject)iterator0.next();
             isValid &= validate(temp,level,false);
            }

         //recurse into join relationships on the left side
         for (iterator0=classifier.getLeftOfJoinRelationshipIterator(); iterator0.hasNext();)
            {
            temp = (MITI.sdk.MIRObject)iterator0.next();
             isValid &= validate(temp,level,false);
            }
         }

      if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
         {
         MITI.sdk.MIRObject temp = null;
         //parent check of associated join roles
         java.util.Iterator iterator0;
         for (iterator0=classifier.getAssociatedJoinRoleIterator(); iterator0.hasNext();)
            {
            temp = (MITI.sdk.MIRObject)iterator0.next();
            isValid &= validateParentHierarchy(temp);
             }
         // The connection data package, report and SQL view associations are links, so their own
         // validation happens where they are owned.
         if (classifier.getConnectionDataPackage() != null)
            isValid &= validateParentHierarchy(classifier.getConnectionDataPackage());

         //parent check of classifier maps this classifier controls
         for (iterator0=classifier.getControlOfClassifierMapIterator(); iterator0.hasNext();)
            {
            temp = (MITI.sdk.MIRObject)iterator0.next();
            isValid &= validateParentHierarchy(temp);
             }

         //parent check of classifier maps with this classifier as destination
         for (iterator0=classifier.getDestinationOfClassifierMapIterator(); iterator0.hasNext();)
            {
            temp = (MITI.sdk.MIRObject)iterator0.next();
            isValid &= validateParentHierarchy(temp);
             }
         if (classifier.getReport() != null)
            isValid &= validateParentHierarchy(classifier.getReport());

         //parent check of join relationships on the right side
         for (iterator0=classifier.getRightOfJoinRelationshipIterator(); iterator0.hasNext();)
            {
            temp = (MITI.sdk.MIRObject)iterator0.next();
            isValid &= validateParentHierarchy(temp);
             }

         //parent check of classifier maps with this classifier as source
         for (iterator0=classifier.getSourceOfClassifierMapIterator(); iterator0.hasNext();)
            {
            temp = (MITI.sdk.MIRObject)iterator0.next();
            isValid &= validateParentHierarchy(temp);
             }

         //parent check of SQL view associations with this classifier as source
         for (iterator0=classifier.getSourceOfSQLViewAssociationIterator(); iterator0.hasNext();)
            {
            temp = (MITI.sdk.MIRObject)iterator0.next();
            isValid &= validateParentHierarchy(temp);
             }
         }

      return isValid;
   }

}
