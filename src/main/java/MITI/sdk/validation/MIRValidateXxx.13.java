package MITI.sdk.validation;

import MITI.MIRException;
import MITI.messages.MIR.MVLD;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRParameterContext;
import MITI.sdk.MIRParameterDefinition;
import MITI.sdk.MIRParserNode;
import MITI.sdk.MIRPhysicalDataMappingContent;
import MITI.sdk.MIRPhysicalDataModelContent;
import MITI.sdk.MIRPhysicalObject;
import MITI.sdk.MIRPhysicalRelationship;
import MITI.sdk.MIRPhysicalTarget;
import MITI.sdk.MIRPredicate;
import MITI.sdk.MIRPredicateNode;
import MITI.sdk.MIRPresentationElement;
import MITI.sdk.MIRProjection;
import MITI.sdk.MIRPrompt;
import MITI.sdk.MIRPromptAnswer;
import MITI.sdk.MIRPropertyElementTypeScope;

import java.util.Iterator;

/**
 * Per-type validators layered on the semantic checks. Each method follows the same order: skip
 * objects already visited, run the base-type validator, then the semantic check, the parent-count
 * rule, owned children and linked objects, each step only when its level bit is set. Every step
 * folds into one result with a non-short-circuit &, so a failure never stops later checks and
 * every problem gets logged in one pass.
 */
abstract class MIRValidateXxx extends MIRValidateXxxSemantic {

  /**
   * Owned children of a parameter context are nested contexts and parameter definitions. The
   * owning model and the parent context are followed only as links. The object's own parent-count
   * rule, if any, runs inside validateMIRElement.
   */
  boolean validateMIRParameterContext(
      MIRParameterContext pMIRparameterContext, 
        MIRValidationLevel.Enum pVlevel, boolean isMissingParentOK) throws MIRException {

    // A repeat visit returns true without checking anything, so this call never re-reports or
    // re-counts problems found on an earlier visit. Links can point back up the tree, and this
    // guard is what ends those walks.
    if (hasBeenValidated(pMIRparameterContext)) {
      return true;
    }

    // validate base class
    boolean valid = validateMIRElement(
        pMIRparameterContext, pVlevel, isMissingParentOK);

    // validate objects semantically (if requested)
    if ((pVlevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
      // Plain & keeps the semantic check running even when the base check already failed.
      // Switching to && would hide its log messages behind the first failure.
      valid = valid & validateMIRParameterContextSemantic(
          pMIRparameterContext, pVlevel);
    }

    // follow all children (if requested)
    if ((pVlevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
      // Children are recursed with isMissingParentOK set to false. Whatever the caller allowed for
      // this object, anything reached through an owner must have a parent. The raw iterators must
      // yield MIRObject instances, or the cast throws.
      Iterator iterator = pMIRparameterContext.getChildParameterContextIterator();
      while (iterator.hasNext()) {
        valid = valid & validate(
            (MIRObject) iterator.next(), pVlevel, false); // recurse
      }
      iterator = pMIRparameterContext.getParameterDefinitionIterator();
      while (iterator.hasNext()) {
        valid = valid & validate(
            (MIRObject) iterator.next(), pVlevel, false); // recurse
      }
    }

    // follow all links (if requested)
    if ((pVlevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
      // Linked objects go through validateParentHierarchy rather than validate, which keeps links
      // apart from owned children. A null link is simply skipped and is not an error here.
      if (pMIRparameterContext.getDiModel() != null) {
        valid = valid & validateParentHierarchy(
            pMIRparameterContext.getDiModel()); // recurse
      }
      if (pMIRparameterContext.getParentParameterContext() != null) {
        valid = valid & validateParentHierarchy(
            pMIRparameterContext.getParentParameterContext()); // recurse
      }
    }
    return valid;
  }


  /**
   * A parameter definition has no owned children of its own. It must have one parent, and up to
   * four objects are followed as links: the call transformation, the model, the embedded call step
   * and the context.
   */
  boolean validateMIRParameterDefinition(
      MIRParameterDefinition pMIRparameterDefinition, 
        MIRValidationLevel.Enum pVlevel, boolean isMissingParentOK) throws MIRException {

    if (hasBeenValidated(pMIRparameterDefinition)) {
      return true;
    }

    // validate base class
    boolean valid = validateMIRElement(
        pMIRparameterDefinition, pVlevel, isMissingParentOK);

    // validate objects semantically (if requested)
    if ((pVlevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
      valid = valid & validateMIRParameterDefinitionSemantic(
          pMIRparameterDefinition, pVlevel);
    }

    // MIRParameterDefinition expects exactly 1 parent
    if (pMIRparameterDefinition.getElementType() == 304) {
      // The count rule applies only when the exact type code matches. Subtypes also run this
      // method as their base validator, and they skip this check so that only their own rule runs.
      // For example, validateMIRProjection reaches validateMIRPresentationElement but applies only
      // the rule for code 62.
      int nof_parents = pMIRparameterDefinition.getParentCount();
      // Zero parents is an error only when the caller passes isMissingParentOK as false, as every
      // recursive child call does. Only a top-level caller can allow a detached object.
      if (nof_parents == 0 && isMissingParentOK == false) {
        valid = false;
        // The missing-parent message also names the root, so the orphan can be located. The
        // too-many-parents message names only the object itself.
        MVLD.VALID_MISSING_PARENT.log(
            new Object[]{MIRElementType.getName((short) 304), 
            buildValidationName(pMIRparameterDefinition), buildValidationName(getRoot())});
      }
      else if (nof_parents > 1) {
        // More than one parent is rejected whatever isMissingParentOK says. The flag excuses only
        // the zero case.
        valid = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(
            new Object[]{MIRElementType.getName((short) 304), 
            buildValidationName(pMIRparameterDefinition)});
      }
    }

    // follow all links (if requested)
    if ((pVlevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
      if (pMIRparameterDefinition.getCallTransformation() != null) {
        valid = valid & validateParentHierarchy(
            pMIRparameterDefinition.getCallTransformation()); // recurse
      }
      if (pMIRparameterDefinition.getDiModel() != null) {
        valid = valid & validateParentHierarchy(
            pMIRparameterDefinition.getDiModel()); // recurse
      }
      if (pMIRparameterDefinition.getEmbeddedCallStep() != null) {
        valid = valid & validateParentHierarchy(
            pMIRparameterDefinition.getEmbeddedCallStep()); // recurse
      }
      if (pMIRparameterDefinition.getParameterContext() != null) {
        valid = valid & validateParentHierarchy(
            pMIRparameterDefinition.getParameterContext()); // recurse
      }
    }
    return valid;
  }


  /**
   * A parser node adds no parent rule of its own. Its parent handling comes from
   * validateMIRExpressionNode. The condition expression node is an owned child and is skipped when
   * null.
   */
  boolean validateMIRParserNode(MIRParserNode pMIRparserNode, 
      MIRValidationLevel.Enum pVlevel, boolean isMissingParentOK) throws MIRException {

    if (hasBeenValidated(pMIRparserNode)) {
      return true;
    }

    // validate base class
    boolean valid = validateMIRExpressionNode(
        pMIRparserNode, pVlevel, isMissingParentOK);

    // validate objects semantically (if requested)
    if ((pVlevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
      valid = valid & validateMIRParserNodeSemantic(
          pMIRparserNode, pVlevel);
    }

    // follow all children (if requested)
    if ((pVlevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
      if (pMIRparserNode.getConditionExpressionNode() != null) {
        valid = valid & validate(
            pMIRparserNode.getConditionExpressionNode(), pVlevel, false); // recurse
      }
    }
    return valid;
  }


  /**
   * The logical data mapping content is a link. It is checked only for its parent hierarchy and is
   * never validated as a child of this object.
   */
  boolean validateMIRPhysicalDataMappingContent(
      MIRPhysicalDataMappingContent pMIRphysicalDataMappingContent, 
        MIRValidationLevel.Enum pVlevel, boolean isMissingParentOK) throws MIRException {

    if (hasBeenValidated(pMIRphysicalDataMappingContent)) {
      return true;
    }

    // validate base class
    boolean valid = validateMIRMappingContent(
        pMIRphysicalDataMappingContent, pVlevel, isMissingParentOK);

    // validate objects semantically (if requested)
    if ((pVlevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
      valid = valid & validateMIRPhysicalDataMappingContentSemantic(
          pMIRphysicalDataMappingContent, pVlevel);
    }

    // MIRPhysicalDataMappingContent expects exactly 1 parent
    if (pMIRphysicalDataMappingContent.getElementType() == 338) {
      int nof_parents = pMIRphysicalDataMappingContent.getParentCount();
      if (nof_parents == 0 && isMissingParentOK == false) {
        valid = false;
        MVLD.VALID_MISSING_PARENT.log(
            new Object[]{MIRElementType.getName((short) 338), 
            buildValidationName(pMIRphysicalDataMappingContent), buildValidationName(getRoot())});
      }
      else if (nof_parents > 1) {
        valid = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(
            new Object[]{MIRElementType.getName((short) 338), 
            buildValidationName(pMIRphysicalDataMappingContent)});
      }
    }

    // follow all links (if requested)
    if ((pVlevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
      if (pMIRphysicalDataMappingContent.getLogicalDataMappingContent() != null) {
        valid = valid & validateParentHierarchy(
            pMIRphysicalDataMappingContent.getLogicalDataMappingContent()); // recurse
      }
    }
    return valid;
  }


  /**
   * No children or links are walked for this type. With VALID_RECURSIVE or VALID_ALL_LINKS set,
   * anything below it is reached only through the base validator.
   */
  boolean validateMIRPhysicalDataModelContent(
      MIRPhysicalDataModelContent pMIRphysicalDataModelContent, 
        MIRValidationLevel.Enum pVlevel, boolean isMissingParentOK) throws MIRException {

    if (hasBeenValidated(pMIRphysicalDataModelContent)) {
      return true;
    }

    // validate base class
    boolean valid = validateMIRDocumentedContent(
        pMIRphysicalDataModelContent, pVlevel, isMissingParentOK);

    // validate objects semantically (if requested)
    if ((pVlevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
      valid = valid & validateMIRPhysicalDataModelContentSemantic(
          pMIRphysicalDataModelContent, pVlevel);
    }

    // MIRPhysicalDataModelContent expects exactly 1 parent
    if (pMIRphysicalDataModelContent.getElementType() == 350) {
      int nof_parents = pMIRphysicalDataModelContent.getParentCount();
      if (nof_parents == 0 && isMissingParentOK == false) {
        valid = false;
        MVLD.VALID_MISSING_PARENT.log(
            new Object[]{MIRElementType.getName((short) 350), 
            buildValidationName(pMIRphysicalDataModelContent), buildValidationName(getRoot())});
      }
      else if (nof_parents > 1) {
        valid = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(
            new Object[]{MIRElementType.getName((short) 350), 
            buildValidationName(pMIRphysicalDataModelContent)});
      }
    }
    return valid;
  }


  boolean validateMIRPhysicalObject(
      MIRPhysicalObject pMIRphysicalObject, 
        MIRValidationLevel.Enum pVlevel, boolean isMissingParentOK) throws MIRException {

    if (hasBeenValidated(pMIRphysicalObject)) {
      return true;
    }

    // validate base class
    boolean valid = validateMIRModelObject(
        pMIRphysicalObject, pVlevel, isMissingParentOK);

    // validate objects semantically (if requested)
    if ((pVlevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
      valid = valid & validateMIRPhysicalObjectSemantic(
          pMIRphysicalObject, pVlevel);
    }

    // MIRPhysicalObject expects exactly 1 parent
    if (pMIRphysicalObject.getElementType() == 54) {
      int nof_parents = pMIRphysicalObject.getParentCount();
      if (nof_parents == 0 && isMissingParentOK == false) {
        valid = false;
        MVLD.VALID_MISSING_PARENT.log(
            new Object[]{MIRElementType.getName((short) 54), 
            buildValidationName(pMIRphysicalObject), buildValidationName(getRoot())});
      }
      else if (nof_parents > 1) {
        valid = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(
            new Object[]{MIRElementType.getName((short) 54), 
            buildValidationName(pMIRphysicalObject)});
      }
    }

    // follow all children (if requested)
    if ((pVlevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
      // Only relationships where this object is the source are owned and validated in full.
      // Relationships where it is the destination are treated as links below, so each relationship
      // is recursed into from its source side alone.
      Iterator iterator = pMIRphysicalObject.getSourceOfPhysicalRelationshipIterator();
      while (iterator.hasNext()) {
        valid = valid & validate(
            (MIRObject) iterator.next(), pVlevel, false); // recurse
      }
    }

    // follow all links (if requested)
    if ((pVlevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
      // The physical target owns this object through its physical-object list. Here it is followed
      // only as a link, which keeps the ownership walk one-directional.
      Iterator iterator = pMIRphysicalObject.getDestinationOfPhysicalRelationshipIterator();
      while (iterator.hasNext()) {
        valid = valid & validateParentHierarchy(
            (MIRObject) iterator.next()); // recurse
      }
      iterator = pMIRphysicalObject.getModelObjectIterator();
      while (iterator.hasNext()) {
        valid = valid & validateParentHierarchy(
            (MIRObject) iterator.next()); // recurse
      }
      if (pMIRphysicalObject.getPhysicalTarget() != null) {
        valid = valid & validateParentHierarchy(
            pMIRphysicalObject.getPhysicalTarget()); // recurse
      }
    }
    return valid;
  }


  boolean validateMIRPhysicalRelationship(
      MIRPhysicalRelationship pMIRphysicalRelationship, 
        MIRValidationLevel.Enum pVlevel, boolean isMissingParentOK) throws MIRException {

    if (hasBeenValidated(pMIRphysicalRelationship)) {
      return true;
    }

    // validate base class
    boolean valid = validateMIRObject(
        pMIRphysicalRelationship, pVlevel, isMissingParentOK);

    // validate objects semantically (if requested)
    if ((pVlevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
      valid = valid & validateMIRPhysicalRelationshipSemantic(
          pMIRphysicalRelationship, pVlevel);
    }

    // MIRPhysicalRelationship expects exactly 1 parent
    if (pMIRphysicalRelationship.getElementType() == 56) {
      int nof_parents = pMIRphysicalRelationship.getParentCount();
      if (nof_parents == 0 && isMissingParentOK == false) {
        valid = false;
        MVLD.VALID_MISSING_PARENT.log(
            new Object[]{MIRElementType.getName((short) 56), 
            buildValidationName(pMIRphysicalRelationship), buildValidationName(getRoot())});
      }
      else if (nof_parents > 1) {
        valid = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(
            new Object[]{MIRElementType.getName((short) 56), 
            buildValidationName(pMIRphysicalRelationship)});
      }
    }

    // follow all links (if requested)
    if ((pVlevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
      // Both ends of the relationship are links, even the source, which owns it. Recursing into
      // them here would walk back into the owner.
      if (pMIRphysicalRelationship.getDestinationPhysicalObject() != null) {
        valid = valid & validateParentHierarchy(
            pMIRphysicalRelationship.getDestinationPhysicalObject()); // recurse
      }
      if (pMIRphysicalRelationship.getSourcePhysicalObject() != null) {
        valid = valid & validateParentHierarchy(
            pMIRphysicalRelationship.getSourcePhysicalObject()); // recurse
      }
    }
    return valid;
  }


  boolean validateMIRPhysicalTarget(
      MIRPhysicalTarget pMIRphysicalTarget, 
        MIRValidationLevel.Enum pVlevel, boolean isMissingParentOK) throws MIRException {

    if (hasBeenValidated(pMIRphysicalTarget)) {
      return true;
    }

    // validate base class
    boolean valid = validateMIRModelObject(
        pMIRphysicalTarget, pVlevel, isMissingParentOK);

    // validate objects semantically (if requested)
    if ((pVlevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
      valid = valid & validateMIRPhysicalTargetSemantic(
          pMIRphysicalTarget, pVlevel);
    }

    // MIRPhysicalTarget expects exactly 1 parent
    if (pMIRphysicalTarget.getElementType() == 53) {
      int nof_parents = pMIRphysicalTarget.getParentCount();
      if (nof_parents == 0 && isMissingParentOK == false) {
        valid = false;
        MVLD.VALID_MISSING_PARENT.log(
            new Object[]{MIRElementType.getName((short) 53), 
            buildValidationName(pMIRphysicalTarget), buildValidationName(getRoot())});
      }
      else if (nof_parents > 1) {
        valid = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(
            new Object[]{MIRElementType.getName((short) 53), 
            buildValidationName(pMIRphysicalTarget)});
      }
    }

    // follow all children (if requested)
    if ((pVlevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
      // Physical objects are owned by the target. Each one is validated with its own single-parent
      // rule for code 54.
      Iterator iterator = pMIRphysicalTarget.getPhysicalObjectIterator();
      while (iterator.hasNext()) {
        valid = valid & validate(
            (MIRObject) iterator.next(), pVlevel, false); // recurse
      }
    }

    // follow all links (if requested)
    if ((pVlevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
      if (pMIRphysicalTarget.getStoreModel() != null) {
        valid = valid & validateParentHierarchy(
            pMIRphysicalTarget.getStoreModel()); // recurse
      }
    }
    return valid;
  }


  boolean validateMIRPredicate(MIRPredicate pMIRpredicate, 
      MIRValidationLevel.Enum pVlevel, boolean isMissingParentOK) throws MIRException {

    if (hasBeenValidated(pMIRpredicate)) {
      return true;
    }

    // validate base class
    boolean valid = validateMIRObject(
        pMIRpredicate, pVlevel, isMissingParentOK);

    // validate objects semantically (if requested)
    if ((pVlevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
      valid = valid & validateMIRPredicateSemantic(
          pMIRpredicate, pVlevel);
    }

    // MIRPredicate expects exactly 1 parent
    if (pMIRpredicate.getElementType() == 117) {
      int nof_parents = pMIRpredicate.getParentCount();
      if (nof_parents == 0 && isMissingParentOK == false) {
        valid = false;
        MVLD.VALID_MISSING_PARENT.log(
            new Object[]{MIRElementType.getName((short) 117), 
            buildValidationName(pMIRpredicate), buildValidationName(getRoot())});
      }
      else if (nof_parents > 1) {
        valid = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(
            new Object[]{MIRElementType.getName((short) 117), 
            buildValidationName(pMIRpredicate)});
      }
    }

    // follow all links (if requested)
    if ((pVlevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
      // The predicate node owns the predicate through getPredicateIterator. This pointer back to
      // it is therefore only a link.
      if (pMIRpredicate.getPredicateNode() != null) {
        valid = valid & validateParentHierarchy(
            pMIRpredicate.getPredicateNode()); // recurse
      }
    }
    return valid;
  }


  boolean validateMIRPredicateNode(MIRPredicateNode pMIRpredicateNode, 
      MIRValidationLevel.Enum pVlevel, boolean isMissingParentOK) throws MIRException {

    if (hasBeenValidated(pMIRpredicateNode)) {
      return true;
    }

    // validate base class
    boolean valid = validateMIRExpressionNode(
        pMIRpredicateNode, pVlevel, isMissingParentOK);

    // validate objects semantically (if requested)
    if ((pVlevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
      valid = valid & validateMIRPredicateNodeSemantic(
          pMIRpredicateNode, pVlevel);
    }

    // MIRPredicateNode expects exactly 1 parent
    if (pMIRpredicateNode.getElementType() == 118) {
      int nof_parents = pMIRpredicateNode.getParentCount();
      if (nof_parents == 0 && isMissingParentOK == false) {
        valid = false;
        MVLD.VALID_MISSING_PARENT.log(
            new Object[]{MIRElementType.getName((short) 118), 
            buildValidationName(pMIRpredicateNode), buildValidationName(getRoot())});
      }
      else if (nof_parents > 1) {
        valid = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(
            new Object[]{MIRElementType.getName((short) 118), 
            buildValidationName(pMIRpredicateNode)});
      }
    }

    // follow all children (if requested)
    if ((pVlevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
      // The expression node and the predicates are owned children. A predicate reached here is
      // validated with a missing parent treated as an error.
      if (pMIRpredicateNode.getExpressionNode() != null) {
        valid = valid & validate(
            pMIRpredicateNode.getExpressionNode(), pVlevel, false); // recurse
      }
      Iterator iterator = pMIRpredicateNode.getPredicateIterator();
      while (iterator.hasNext()) {
        valid = valid & validate(
            (MIRObject) iterator.next(), pVlevel, false); // recurse
      }
    }
    return valid;
  }


  boolean validateMIRPresentationElement(
      MIRPresentationElement pMIRpresentationElement, 
        MIRValidationLevel.Enum pVlevel, boolean isMissingParentOK) throws MIRException {

    if (hasBeenValidated(pMIRpresentationElement)) {
      return true;
    }

    // validate base class
    boolean valid = validateMIRObject(
        pMIRpresentationElement, pVlevel, isMissingParentOK);

    // validate objects semantically (if requested)
    if ((pVlevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
      valid = valid & validateMIRPresentationElementSemantic(
          pMIRpresentationElement, pVlevel);
    }

    // follow all links (if requested)
    if ((pVlevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
      if (pMIRpresentationElement.getDiagram() != null) {
        valid = valid & validateParentHierarchy(
            pMIRpresentationElement.getDiagram()); // recurse
      }
      // Shapes at either end of this element are links in both directions. Neither end is
      // validated as a child.
      Iterator iterator = pMIRpresentationElement.getEndOfShapeIterator();
      while (iterator.hasNext()) {
        valid = valid & validateParentHierarchy(
            (MIRObject) iterator.next()); // recurse
      }
      iterator = pMIRpresentationElement.getStartOfShapeIterator();
      while (iterator.hasNext()) {
        valid = valid & validateParentHierarchy(
            (MIRObject) iterator.next()); // recurse
      }
      if (pMIRpresentationElement.getSubjectModelObject() != null) {
        valid = valid & validateParentHierarchy(
            pMIRpresentationElement.getSubjectModelObject()); // recurse
      }
    }
    return valid;
  }


  /**
   * The base validator is validateMIRPresentationElement, so the diagram, shape and subject links
   * are followed there. This method adds only the code-62 parent rule.
   */
  boolean validateMIRProjection(MIRProjection pMIRprojection, 
      MIRValidationLevel.Enum pVlevel, boolean isMissingParentOK) throws MIRException {

    if (hasBeenValidated(pMIRprojection)) {
      return true;
    }

    // validate base class
    boolean valid = validateMIRPresentationElement(
        pMIRprojection, pVlevel, isMissingParentOK);

    // validate objects semantically (if requested)
    if ((pVlevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
      valid = valid & validateMIRProjectionSemantic(
          pMIRprojection, pVlevel);
    }

    // MIRProjection expects exactly 1 parent
    if (pMIRprojection.getElementType() == 62) {
      int nof_parents = pMIRprojection.getParentCount();
      if (nof_parents == 0 && isMissingParentOK == false) {
        valid = false;
        MVLD.VALID_MISSING_PARENT.log(
            new Object[]{MIRElementType.getName((short) 62), 
            buildValidationName(pMIRprojection), buildValidationName(getRoot())});
      }
      else if (nof_parents > 1) {
        valid = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(
            new Object[]{MIRElementType.getName((short) 62), 
            buildValidationName(pMIRprojection)});
      }
    }
    return valid;
  }


  /**
   * A prompt adds only its code-148 parent rule on top of validateMIRClassifier. It walks no
   * children or links of its own.
   */
  boolean validateMIRPrompt(MIRPrompt pMIRprompt, 
      MIRValidationLevel.Enum pVlevel, boolean isMissingParentOK) throws MIRException {

    if (hasBeenValidated(pMIRprompt)) {
      return true;
    }

    // validate base class
    boolean valid = validateMIRClassifier(
        pMIRprompt, pVlevel, isMissingParentOK);

    // validate objects semantically (if requested)
    if ((pVlevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
      valid = valid & validateMIRPromptSemantic(
          pMIRprompt, pVlevel);
    }

    // MIRPrompt expects exactly 1 parent
    if (pMIRprompt.getElementType() == 148) {
      int nof_parents = pMIRprompt.getParentCount();
      if (nof_parents == 0 && isMissingParentOK == false) {
        valid = false;
        MVLD.VALID_MISSING_PARENT.log(
            new Object[]{MIRElementType.getName((short) 148), 
            buildValidationName(pMIRprompt), buildValidationName(getRoot())});
      }
      else if (nof_parents > 1) {
        valid = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(
            new Object[]{MIRElementType.getName((short) 148), 
            buildValidationName(pMIRprompt)});
      }
    }
    return valid;
  }


  /**
   * A prompt answer adds only its code-149 parent rule on top of validateMIRStructuralFeature.
   */
  boolean validateMIRPromptAnswer(MIRPromptAnswer pMIRpromptAnswer, 
      MIRValidationLevel.Enum pVlevel, boolean isMissingParentOK) throws MIRException {

    if (hasBeenValidated(pMIRpromptAnswer)) {
      return true;
    }

    // validate base class
    boolean valid = validateMIRStructuralFeature(
        pMIRpromptAnswer, pVlevel, isMissingParentOK);

    // validate objects semantically (if requested)
    if ((pVlevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
      valid = valid & validateMIRPromptAnswerSemantic(
          pMIRpromptAnswer, pVlevel);
    }

    // MIRPromptAnswer expects exactly 1 parent
    if (pMIRpromptAnswer.getElementType() == 149) {
      int nof_parents = pMIRpromptAnswer.getParentCount();
      if (nof_parents == 0 && isMissingParentOK == false) {
        valid = false;
        MVLD.VALID_MISSING_PARENT.log(
            new Object[]{MIRElementType.getName((short) 149), 
            buildValidationName(pMIRpromptAnswer), buildValidationName(getRoot())});
      }
      else if (nof_parents > 1) {
        valid = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(
            new Object[]{MIRElementType.getName((short) 149), 
            buildValidationName(pMIRpromptAnswer)});
      }
    }
    return valid;
  }


  boolean validateMIRPropertyElementTypeScope(
      MIRPropertyElementTypeScope pMIRpropertyElementTypeScope, 
        MIRValidationLevel.Enum pVlevel, boolean isMissingParentOK) throws MIRException {

    if (hasBeenValidated(pMIRpropertyElementTypeScope)) {
      return true;
    }

    // validate base class
    boolean valid = validateMIRObject(
        pMIRpropertyElementTypeScope, pVlevel, isMissingParentOK);

    // validate objects semantically (if requested)
    if ((pVlevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
      valid = valid & validateMIRPropertyElementTypeScopeSemantic(
          pMIRpropertyElementTypeScope, pVlevel);
    }

    // MIRPropertyElementTypeScope expects exactly 1 parent
    if (pMIRpropertyElementTypeScope.getElementType() == 69) {
      int nof_parents = pMIRpropertyElementTypeScope.getParentCount();
      if (nof_parents == 0 && isMissingParentOK == false) {
        valid = false;
        MVLD.VALID_MISSING_PARENT.log(
            new Object[]{MIRElementType.getName((short) 69), 
            buildValidationName(pMIRpropertyElementTypeScope), buildValidationName(getRoot())});
      }
      else if (nof_parents > 1) {
        valid = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(
            new Object[]{MIRElementType.getName((short) 69), 
            buildValidationName(pMIRpropertyElementTypeScope)});
      }
    }

    // follow all children (if requested)
    if ((pVlevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
      // Property types are owned by the scope and are validated in full. The model is reached only
      // as a link.
      Iterator iterator = pMIRpropertyElementTypeScope.getPropertyTypeIterator();
      while (iterator.hasNext()) {
        valid = valid & validate(
            (MIRObject) iterator.next(), pVlevel, false); // recurse
      }
    }

    // follow all links (if requested)
    if ((pVlevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
      if (pMIRpropertyElementTypeScope.getModel() != null) {
        valid = valid & validateParentHierarchy(
            pMIRpropertyElementTypeScope.getModel()); // recurse
      }
    }
    return valid;
  }

}
