package MITI.sdk.validation;

import MITI.MIRException;
import MITI.messages.MIR.MVLD;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRModelGroup;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRModelUser;
import MITI.sdk.MIRNamedParameterContext;
import MITI.sdk.MIRNamespace;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRNamingStandards;
import MITI.sdk.MIRNote;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRObjectRole;
import MITI.sdk.MIROlapSchema;
import MITI.sdk.MIROperation;
import MITI.sdk.MIROperationNode;
import MITI.sdk.MIROperatorNode;
import MITI.sdk.MIRPackage;

import java.util.Iterator;

/**
 * Structural validation for one group of MIR types. Each method runs its supertype's validator
 * first, then the semantic check, then its own parent-count, recursive and link checks. Results
 * are combined with &=, which does not short-circuit, so every check still runs and logs its
 * messages after an earlier one has failed.
 */
abstract class MIRValidateXxx extends MIRValidateXxxSemantic
{	
  /**
   * Validates a model group and returns false if any check failed. Failures are reported through
   * the MVLD messages rather than thrown.
   */
  boolean validateMIRModelGroup(MIRModelGroup mir, MIRValidationLevel.Enum level, boolean hasParent)
    throws MIRException
  {
	    boolean valid = true;

	    // An object hasBeenValidated reports as done returns true with no further checks or
	    // messages. An object reached again by another path then adds nothing to the result.
	    if (hasBeenValidated(mir))
	    {
	      return valid;
	    }

	    // Supertype checks come first and get the same hasParent, so the caller's view of the
	    // parent applies all the way up the chain.
	    valid &= validateMIRObject(mir, level, hasParent);

	    // The level code is a bit set, and each kind of check is tested on its own bit. Semantic,
	    // recursive and link checks can be switched on independently.
	    if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
	    {
	      valid &= validateMIRModelGroupSemantic(mir, level);
	    }

	    // The parent-count check runs only when the element type is exactly this code. An object
	    // of another type passing through here, for example from a subtype's validator, is left to
	    // that validator's own check.
	    if (mir.getElementType() == 373)
	    {
	      int parentCount = mir.getParentCount();
	      // Zero parents is allowed only when the caller says the object already has one
	      // (hasParent). Otherwise it is an error, logged against the root's name.
	      if ((parentCount == 0) && (!hasParent))
	      {
	        valid = false;
	  
	        MVLD.VALID_MISSING_PARENT.log(new Object[] {
	          MIRElementType.getName((short) 373), 
	          buildValidationName(mir), 
	          buildValidationName(getRoot()) });
	      }
	      else if (parentCount > 1)
	      {
	        // More than one parent is an error even when hasParent is true.
	        valid = false;
	        MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] {
	          MIRElementType.getName((short) 373), 
	          buildValidationName(mir) });
	      }
	    }

	    // Under VALID_ALL_LINKS, linked objects are only checked for a sound parent chain, not
	    // validated in full as owned children are under VALID_RECURSIVE.
	    if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
	    {
	      // Single-valued links may be null and are then skipped. An empty link iterator adds
	      // nothing to the result.
	      if (mir.getCustomModelContent() != null)
	      {
	        valid &= validateParentHierarchy(mir.getCustomModelContent());
	      }

	      for (Iterator i = mir.getReferencesStoreContentIterator(); i.hasNext(); )
	      {
	        valid &= validateParentHierarchy((MIRObject)i.next());
	      }

	    }

	    return valid;
  }
  
  /**
   * Validates the parts common to every model object. Element checks come first.
   */
  boolean validateMIRModelObject(MIRModelObject mir, MIRValidationLevel.Enum level, boolean hasParent)
    throws MIRException
  {
	    boolean valid = true;

	    if (hasBeenValidated(mir))
	    {
	      return valid;
	    }

	    valid &= validateMIRElement(mir, level, hasParent);

	    if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
	    {
	      valid &= validateMIRModelObjectSemantic(mir, level);
	    }

	    
	    // Synonyms are validated in full with hasParent false, so a synonym with no parent of its
	    // own is reported.
	    if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
	    {
	      for (Iterator i = mir.getSynonymIterator(); i.hasNext(); )
	      {
	        valid &= validate((MIRObject)i.next(), level, false);
	      }
			
	    }

	    // These three link lists are only checked for their parent chains. They are never
	    // validated in full here.
	    if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
	    {
	      for (Iterator i = mir.getAssociatedBusinessRuleIterator(); i.hasNext(); )
	      {
	        valid &= validateParentHierarchy((MIRObject)i.next());
	      }

	      for (Iterator i = mir.getAssociatedPhysicalObjectIterator(); i.hasNext(); )
	      {
	        valid &= validateParentHierarchy((MIRObject)i.next());
	      }

	      for (Iterator i = mir.getPresentationPresentationElementIterator(); i.hasNext(); )
	      {
	        valid &= validateParentHierarchy((MIRObject)i.next());
	      }

	    }

	    return valid;
  }
  
  boolean validateMIRModelUser(MIRModelUser mir, MIRValidationLevel.Enum level, boolean hasParent)
    throws MIRException
  {
	    boolean valid = true;

	    if (hasBeenValidated(mir))
	    {
	      return valid;
	    }

	    valid &= validateMIRObject(mir, level, hasParent);

	    if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
	    {
	      valid &= validateMIRModelUserSemantic(mir, level);
	    }

	    // Same exact-type parent rule as for model groups, applied to element type 201.
	    if (mir.getElementType() == 201)
	    {
	      int parentCount = mir.getParentCount();
	      if ((parentCount == 0) && (!hasParent))
	      {
	        valid = false;
	  
	        MVLD.VALID_MISSING_PARENT.log(new Object[] {
	          MIRElementType.getName((short) 201), 
	          buildValidationName(mir), 
	          buildValidationName(getRoot()) });
	      }
	      else if (parentCount > 1)
	      {
	        valid = false;
	        MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] {
	          MIRElementType.getName((short) 201), 
	          buildValidationName(mir) });
	      }
	    }

	    // A model user's notes, glossary, stewardships and user link are checked only for their
	    // parent chains.
	    if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
	    {
	      for (Iterator i = mir.getCreatedNoteIterator(); i.hasNext(); )
	      {
	        valid &= validateParentHierarchy((MIRObject)i.next());
	      }

	      if (mir.getGlossaryModel() != null)
	      {
	        valid &= validateParentHierarchy(mir.getGlossaryModel());
	      }

	      for (Iterator i = mir.getStewardOfCategoryIterator(); i.hasNext(); )
	      {
	        valid &= validateParentHierarchy((MIRObject)i.next());
	      }

	      for (Iterator i = mir.getStewardOfConceptualDomainIterator(); i.hasNext(); )
	      {
	        valid &= validateParentHierarchy((MIRObject)i.next());
	      }

	      for (Iterator i = mir.getStewardOfTermIterator(); i.hasNext(); )
	      {
	        valid &= validateParentHierarchy((MIRObject)i.next());
	      }

	      if (mir.getUser() != null)
	      {
	        valid &= validateParentHierarchy(mir.getUser());
	      }

	    }

	    return valid;
  }
  
  boolean validateMIRNamedParameterContext(MIRNamedParameterContext mir, MIRValidationLevel.Enum level, boolean hasParent)
    throws MIRException
  {
	    boolean valid = true;

	    if (hasBeenValidated(mir))
	    {
	      return valid;
	    }

	    // Parameter-context checks run first, then the named-context semantics.
	    valid &= validateMIRParameterContext(mir, level, hasParent);

	    if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
	    {
	      valid &= validateMIRNamedParameterContextSemantic(mir, level);
	    }

	    // Exact-type parent rule for element type 302. This type has no recursive or link checks
	    // of its own.
	    if (mir.getElementType() == 302)
	    {
	      int parentCount = mir.getParentCount();
	      if ((parentCount == 0) && (!hasParent))
	      {
	        valid = false;
	  
	        MVLD.VALID_MISSING_PARENT.log(new Object[] {
	          MIRElementType.getName((short) 302), 
	          buildValidationName(mir), 
	          buildValidationName(getRoot()) });
	      }
	      else if (parentCount > 1)
	      {
	        valid = false;
	        MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] {
	          MIRElementType.getName((short) 302), 
	          buildValidationName(mir) });
	      }
	    }

	    return valid;
  }
  
  boolean validateMIRNamespace(MIRNamespace mir, MIRValidationLevel.Enum level, boolean hasParent)
    throws MIRException
  {
	    boolean valid = true;

	    if (hasBeenValidated(mir))
	    {
	      return valid;
	    }

	    valid &= validateMIRNamespaceElement(mir, level, hasParent);

	    if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
	    {
	      valid &= validateMIRNamespaceSemantic(mir, level);
	    }

	    
	    // Every namespace element is validated in full with hasParent false, so each one must
	    // carry its own parent.
	    if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
	    {
	      for (Iterator i = mir.getNamespaceElementIterator(); i.hasNext(); )
	      {
	        valid &= validate((MIRObject)i.next(), level, false);
	      }
			
	    }

	    return valid;
  }
  
  /**
   * Adds namespace-element rules on top of the model-object checks. There is no parent-count check
   * at this level.
   */
  boolean validateMIRNamespaceElement(MIRNamespaceElement mir, MIRValidationLevel.Enum level, boolean hasParent)
    throws MIRException
  {
	    boolean valid = true;

	    if (hasBeenValidated(mir))
	    {
	      return valid;
	    }

	    valid &= validateMIRModelObject(mir, level, hasParent);

	    if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
	    {
	      valid &= validateMIRNamespaceElementSemantic(mir, level);
	    }

	    // Importing packages and the owning namespace are checked for their parent chains only.
	    if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
	    {
	      for (Iterator i = mir.getImportedByPackageIterator(); i.hasNext(); )
	      {
	        valid &= validateParentHierarchy((MIRObject)i.next());
	      }

	      if (mir.getNamespace() != null)
	      {
	        valid &= validateParentHierarchy(mir.getNamespace());
	      }

	    }

	    return valid;
  }
  
  boolean validateMIRNamingStandards(MIRNamingStandards mir, MIRValidationLevel.Enum level, boolean hasParent)
    throws MIRException
  {
	    boolean valid = true;

	    if (hasBeenValidated(mir))
	    {
	      return valid;
	    }

	    // Repository-object checks run first for naming standards.
	    valid &= validateMIRRepositoryObject(mir, level, hasParent);

	    if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
	    {
	      valid &= validateMIRNamingStandardsSemantic(mir, level);
	    }

	    if (mir.getElementType() == 331)
	    {
	      int parentCount = mir.getParentCount();
	      if ((parentCount == 0) && (!hasParent))
	      {
	        valid = false;
	  
	        MVLD.VALID_MISSING_PARENT.log(new Object[] {
	          MIRElementType.getName((short) 331), 
	          buildValidationName(mir), 
	          buildValidationName(getRoot()) });
	      }
	      else if (parentCount > 1)
	      {
	        valid = false;
	        MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] {
	          MIRElementType.getName((short) 331), 
	          buildValidationName(mir) });
	      }
	    }

	    // Glossary and harvestable content are optional links. Each is checked only when present.
	    if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
	    {
	      if (mir.getGlossaryContent() != null)
	      {
	        valid &= validateParentHierarchy(mir.getGlossaryContent());
	      }

	      if (mir.getHarvestableContent() != null)
	      {
	        valid &= validateParentHierarchy(mir.getHarvestableContent());
	      }

	    }

	    return valid;
  }
  
  boolean validateMIRNote(MIRNote mir, MIRValidationLevel.Enum level, boolean hasParent)
    throws MIRException
  {
	    boolean valid = true;

	    if (hasBeenValidated(mir))
	    {
	      return valid;
	    }

	    // Notes are checked at the object level only, then by their own exact-type parent rule.
	    valid &= validateMIRObject(mir, level, hasParent);

	    if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
	    {
	      valid &= validateMIRNoteSemantic(mir, level);
	    }

	    if (mir.getElementType() == 1)
	    {
	      int parentCount = mir.getParentCount();
	      if ((parentCount == 0) && (!hasParent))
	      {
	        valid = false;
	  
	        MVLD.VALID_MISSING_PARENT.log(new Object[] {
	          MIRElementType.getName((short) 1), 
	          buildValidationName(mir), 
	          buildValidationName(getRoot()) });
	      }
	      else if (parentCount > 1)
	      {
	        valid = false;
	        MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] {
	          MIRElementType.getName((short) 1), 
	          buildValidationName(mir) });
	      }
	    }

	    // The creator, the annotated element and the presentation shape are each optional.
	    if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
	    {
	      if (mir.getCreatedByModelUser() != null)
	      {
	        valid &= validateParentHierarchy(mir.getCreatedByModelUser());
	      }

	      if (mir.getElement() != null)
	      {
	        valid &= validateParentHierarchy(mir.getElement());
	      }

	      if (mir.getPresentationShape() != null)
	      {
	        valid &= validateParentHierarchy(mir.getPresentationShape());
	      }

	    }

	    return valid;
  }
  
  /**
   * Base of this chain: runs the checks shared by all objects plus the object semantics. There is
   * no parent or link check here.
   */
  boolean validateMIRObject(MIRObject mir, MIRValidationLevel.Enum level, boolean hasParent)
    throws MIRException
  {
	    boolean valid = true;

	    if (hasBeenValidated(mir))
	    {
	      return valid;
	    }

	    valid &= validateMIR_Object(mir, level, hasParent);

	    if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
	    {
	      valid &= validateMIRObjectSemantic(mir, level);
	    }

	    return valid;
  }
  
  boolean validateMIRObjectRole(MIRObjectRole mir, MIRValidationLevel.Enum level, boolean hasParent)
    throws MIRException
  {
	    boolean valid = true;

	    if (hasBeenValidated(mir))
	    {
	      return valid;
	    }

	    // Security-role checks run first for an object role.
	    valid &= validateMIRSecurityRole(mir, level, hasParent);

	    if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
	    {
	      valid &= validateMIRObjectRoleSemantic(mir, level);
	    }

	    if (mir.getElementType() == 358)
	    {
	      int parentCount = mir.getParentCount();
	      if ((parentCount == 0) && (!hasParent))
	      {
	        valid = false;
	  
	        MVLD.VALID_MISSING_PARENT.log(new Object[] {
	          MIRElementType.getName((short) 358), 
	          buildValidationName(mir), 
	          buildValidationName(getRoot()) });
	      }
	      else if (parentCount > 1)
	      {
	        valid = false;
	        MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] {
	          MIRElementType.getName((short) 358), 
	          buildValidationName(mir) });
	      }
	    }

	    if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
	    {
	      // Folder content and the repository are link targets only. They are not validated in
	      // full from here.
	      for (Iterator i = mir.getFolderContentIterator(); i.hasNext(); )
	      {
	        valid &= validateParentHierarchy((MIRObject)i.next());
	      }

	      if (mir.getRepository() != null)
	      {
	        valid &= validateParentHierarchy(mir.getRepository());
	      }

	    }

	    return valid;
  }
  
  boolean validateMIROlapSchema(MIROlapSchema mir, MIRValidationLevel.Enum level, boolean hasParent)
    throws MIRException
  {
	    boolean valid = true;

	    if (hasBeenValidated(mir))
	    {
	      return valid;
	    }

	    // An OLAP schema is validated first as a data package.
	    valid &= validateMIRDataPackage(mir, level, hasParent);

	    if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
	    {
	      valid &= validateMIROlapSchemaSemantic(mir, level);
	    }

	    if (mir.getElementType() == 140)
	    {
	      int parentCount = mir.getParentCount();
	      if ((parentCount == 0) && (!hasParent))
	      {
	        valid = false;
	  
	        MVLD.VALID_MISSING_PARENT.log(new Object[] {
	          MIRElementType.getName((short) 140), 
	          buildValidationName(mir), 
	          buildValidationName(getRoot()) });
	      }
	      else if (parentCount > 1)
	      {
	        valid = false;
	        MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] {
	          MIRElementType.getName((short) 140), 
	          buildValidationName(mir) });
	      }
	    }

	    return valid;
  }
  
  boolean validateMIROperation(MIROperation mir, MIRValidationLevel.Enum level, boolean hasParent)
    throws MIRException
  {
	    boolean valid = true;

	    if (hasBeenValidated(mir))
	    {
	      return valid;
	    }

	    valid &= validateMIRNamespaceElement(mir, level, hasParent);

	    if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
	    {
	      valid &= validateMIROperationSemantic(mir, level);
	    }

	    if (mir.getElementType() == 23)
	    {
	      int parentCount = mir.getParentCount();
	      if ((parentCount == 0) && (!hasParent))
	      {
	        valid = false;
	  
	        MVLD.VALID_MISSING_PARENT.log(new Object[] {
	          MIRElementType.getName((short) 23), 
	          buildValidationName(mir), 
	          buildValidationName(getRoot()) });
	      }
	      else if (parentCount > 1)
	      {
	        valid = false;
	        MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] {
	          MIRElementType.getName((short) 23), 
	          buildValidationName(mir) });
	      }
	    }

	    // Arguments and classifier maps are owned children and are validated in full. Each one
	    // gets hasParent false.
	    if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
	    {
	      for (Iterator i = mir.getArgumentIterator(); i.hasNext(); )
	      {
	        valid &= validate((MIRObject)i.next(), level, false);
	      }

	      for (Iterator i = mir.getClassifierMapIterator(); i.hasNext(); )
	      {
	        valid &= validate((MIRObject)i.next(), level, false);
	      }

	    }

	    // The associated class, the SQL view entity, the operation nodes and the return type are
	    // only checked for their parent chains.
	    if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
	    {
	      if (mir.getAssociatedClass() != null)
	      {
	        valid &= validateParentHierarchy(mir.getAssociatedClass());
	      }

	      if (mir.getAssociatedSQLViewEntity() != null)
	      {
	        valid &= validateParentHierarchy(mir.getAssociatedSQLViewEntity());
	      }

	      for (Iterator i = mir.getOperationNodeIterator(); i.hasNext(); )
	      {
	        valid &= validateParentHierarchy((MIRObject)i.next());
	      }

	      if (mir.getReturnType() != null)
	      {
	        valid &= validateParentHierarchy(mir.getReturnType());
	      }

	    }

	    return valid;
  }
  
  boolean validateMIROperationNode(MIROperationNode mir, MIRValidationLevel.Enum level, boolean hasParent)
    throws MIRException
  {
	    boolean valid = true;

	    if (hasBeenValidated(mir))
	    {
	      return valid;
	    }

	    // Expression-node checks run first for an operation node.
	    valid &= validateMIRExpressionNode(mir, level, hasParent);

	    if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
	    {
	      valid &= validateMIROperationNodeSemantic(mir, level);
	    }

	    if (mir.getElementType() == 114)
	    {
	      int parentCount = mir.getParentCount();
	      if ((parentCount == 0) && (!hasParent))
	      {
	        valid = false;
	  
	        MVLD.VALID_MISSING_PARENT.log(new Object[] {
	          MIRElementType.getName((short) 114), 
	          buildValidationName(mir), 
	          buildValidationName(getRoot()) });
	      }
	      else if (parentCount > 1)
	      {
	        valid = false;
	        MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] {
	          MIRElementType.getName((short) 114), 
	          buildValidationName(mir) });
	      }
	    }

	    // Name parts and nested expression nodes are validated in full, each needing its own
	    // parent.
	    if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
	    {
	      for (Iterator i = mir.getElementNamePartIterator(); i.hasNext(); )
	      {
	        valid &= validate((MIRObject)i.next(), level, false);
	      }

	      for (Iterator i = mir.getExpressionNodeIterator(); i.hasNext(); )
	      {
	        valid &= validate((MIRObject)i.next(), level, false);
	      }

	    }

	    // The owning operation and the referenced elements are link checks only.
	    if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
	    {
	      if (mir.getOperation() != null)
	      {
	        valid &= validateParentHierarchy(mir.getOperation());
	      }

	      for (Iterator i = mir.getReferencedElementIterator(); i.hasNext(); )
	      {
	        valid &= validateParentHierarchy((MIRObject)i.next());
	      }

	    }

	    return valid;
  }
  
  boolean validateMIROperatorNode(MIROperatorNode mir, MIRValidationLevel.Enum level, boolean hasParent)
    throws MIRException
  {
	    boolean valid = true;

	    if (hasBeenValidated(mir))
	    {
	      return valid;
	    }

	    // Parser-node checks run first for an operator node.
	    valid &= validateMIRParserNode(mir, level, hasParent);

	    if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
	    {
	      valid &= validateMIROperatorNodeSemantic(mir, level);
	    }

	    if (mir.getElementType() == 115)
	    {
	      int parentCount = mir.getParentCount();
	      if ((parentCount == 0) && (!hasParent))
	      {
	        valid = false;
	  
	        MVLD.VALID_MISSING_PARENT.log(new Object[] {
	          MIRElementType.getName((short) 115), 
	          buildValidationName(mir), 
	          buildValidationName(getRoot()) });
	      }
	      else if (parentCount > 1)
	      {
	        valid = false;
	        MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] {
	          MIRElementType.getName((short) 115), 
	          buildValidationName(mir) });
	      }
	    }

	    if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
	    {
	      // Each operand is optional, and only those present are validated. Both get hasParent
	      // false.
	      if (mir.getLeftExpressionNode() != null)
	      {
	        valid &= validate(mir.getLeftExpressionNode(), level, false);
	      }

	      if (mir.getRightExpressionNode() != null)
	      {
	        valid &= validate(mir.getRightExpressionNode(), level, false);
	      }

	    }

	    return valid;
  }
  
  boolean validateMIRPackage(MIRPackage mir, MIRValidationLevel.Enum level, boolean hasParent)
    throws MIRException
  {
	    boolean valid = true;

	    if (hasBeenValidated(mir))
	    {
	      return valid;
	    }

	    // Namespace validation already covers the owned namespace elements. This method adds only
	    // the imported-element link checks.
	    valid &= validateMIRNamespace(mir, level, hasParent);

	    if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
	    {
	      valid &= validateMIRPackageSemantic(mir, level);
	    }

	    if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
	    {
	      for (Iterator i = mir.getImportedNamespaceElementIterator(); i.hasNext(); )
	      {
	        valid &= validateParentHierarchy((MIRObject)i.next());
	      }

	    }

	    return valid;
  }
}
