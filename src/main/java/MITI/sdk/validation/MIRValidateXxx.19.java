package MITI.sdk.validation;

import MITI.MIRException;
import MITI.messages.MIR.MVLD;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRType;
import MITI.sdk.MIRTypeValue;
import MITI.sdk.MIRUnionTransformation;
import MITI.sdk.MIRUsedParameter;
import MITI.sdk.MIRUser;
import MITI.sdk.MIRUserDiagram;
import MITI.sdk.MIRUserGroup;
import MITI.sdk.MIRUserObject;
import MITI.sdk.MIRUserTagObject;
import MITI.sdk.MIRVersion;
import MITI.sdk.MIRWorksheet;
import MITI.sdk.MIRWriterTransformation;
import MITI.sdk.MIRXmlSchema;

import java.util.Iterator;

/**
 * Generated-style validators, one per model class. Each runs its supertype's validator first, then
 * semantic checks, then the single-parent check, then link navigation. All results are ANDed, so
 * one failure anywhere makes the whole result false.
 */
abstract class MIRValidateXxx extends MIRValidateXxxSemantic
{
   /**
    * Returns true only if the type, its namespace-element part and every checked link pass. Links
    * are checked for tree consistency and are not fully validated.
    */
   boolean validateMIRType( MIRType  aType, MIRValidationLevel.Enum level, boolean parentOptional)
       throws MIRException
   {
      // An object already seen counts as passing. This stops repeated work and endless loops when
      // links form cycles back to this object.
      if (hasBeenValidated(aType)) return true;
      boolean success = true;
      // The non-short-circuit &= still runs every later check after a failure, so all problems get
      // logged in one pass, not just the first.
      success &= validateMIRNamespaceElement(aType, level, parentOptional);
      // semantic validation
      if (((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0))
	      success &= validateMIRTypeSemantic(aType, level);
      // navigate over links
      if (((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)) {
	   Iterator iterator;
	   Object o = null;
	     // using parent links to validate the tree consistency
	      iterator = aType.getAliasTypeIterator();
	      // An empty iterator adds nothing and leaves success unchanged.
	      while (iterator.hasNext() == true)
	         success &= this.validateParentHierarchy((MIRObject)(iterator.next()));
	      iterator = aType.getArgumentIterator();
	      while (iterator.hasNext() == true)
	         success &= this.validateParentHierarchy((MIRObject)(iterator.next()));
	      iterator = aType.getArrayTypeOfDerivedTypeIterator();
	      while (iterator.hasNext() == true)
	         success &= this.validateParentHierarchy((MIRObject)(iterator.next()));
	      iterator = aType.getExpressionNodeIterator();
	      while (iterator.hasNext() == true)
	         success &= this.validateParentHierarchy((MIRObject)(iterator.next()));
	      iterator = aType.getFeatureIterator();
	      while (iterator.hasNext() == true)
	         success &= this.validateParentHierarchy((MIRObject)(iterator.next()));
	      // A single-valued link may be unset; only a present model is checked.
	      if (aType.getModel() != null)
	         success &= this.validateParentHierarchy(aType.getModel()); 
	      iterator = aType.getOperationIterator();
	      while (iterator.hasNext() == true)
	         success &= this.validateParentHierarchy((MIRObject)(iterator.next()));
	   }
      return success;
   }

   /**
    * Validates a type value. A parent is required unless the caller marks it optional, and more
    * than one parent is always an error.
    */
   boolean validateMIRTypeValue( MIRTypeValue  aRootObject, MIRValidationLevel.Enum level, boolean parentOptional)
       throws MIRException
   {
      if (hasBeenValidated(aRootObject)) return true;
      boolean success = true;
      success &= validateMIRModelObject(aRootObject, level, parentOptional);
      // semantic validation
      if (((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0))
	      success &= validateMIRTypeValueSemantic(aRootObject, level);
      // checks the parent (element type 7: type value)
      if (aRootObject.getElementType() == 7)
      {
         // This parent check runs only when the object is exactly this element type. A subtype
         // whose validator delegates here reports another element type and runs its own check.
         int nbParent = aRootObject.getParentCount();
	     // Zero parents is an error only for a mandatory parent. Objects reached as owned children
	     // are always passed as mandatory.
	     if (nbParent == 0 && parentOptional == false) {
	        success = false;
	        MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName((short) 7), 
	          buildValidationName(aRootObject),
	          buildValidationName(getRoot())});
	     }
	     else if (nbParent > 1)
	     {
	        success = false;
	        // Too many parents is reported whatever parentOptional says, because an element can
	        // belong to only one owner.
	        MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName((short) 7),
	          buildValidationName(aRootObject)});
	     }
      }
      // navigate over links
      if (((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0))
      {
	     // using parent links to validate the tree consistency
	     if (aRootObject.getBusinessRule() != null)
	        success &= this.validateParentHierarchy(aRootObject.getBusinessRule());
	     if (aRootObject.getDerivedType() != null)
	        success &= this.validateParentHierarchy(aRootObject.getDerivedType());
	     if (aRootObject.getPropertyType() != null)
	        success &= this.validateParentHierarchy(aRootObject.getPropertyType());
	     if (aRootObject.getTerm() != null)
	        success &= this.validateParentHierarchy(aRootObject.getTerm());
	  }
      return success;
   }

   /**
    * Validates a union transformation. Its input and output data sets are owned, so under the
    * recursive level they get a full validation, not just a parent-hierarchy check.
    */
   boolean validateMIRUnionTransformation( MIRUnionTransformation  aType, MIRValidationLevel.Enum level, boolean parentOptional)
       throws MIRException
   {
      if (hasBeenValidated(aType)) return true;
      boolean success = true;
      success &= validateMIRTransformation(aType, level, parentOptional);
      // semantic validation
      if (((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0))
	      success &= validateMIRUnionTransformationSemantic(aType, level);
      // checks the parent (element type 259: union transformation)
      if (aType.getElementType() == 259)
      {
         int nbParent = aType.getParentCount();
	     if (nbParent == 0 && parentOptional == false) {
	        success = false;
	        MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName((short) 259), 
	          buildValidationName(aType),
	          buildValidationName(getRoot())});
	     }
	     else if (nbParent > 1)
	     {
	        success = false;
	        MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName((short) 259),
	          buildValidationName(aType)});
	     }
      }
      // navigate over links
      if (((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0))
      {
	   Iterator iterator;
	   Object option = null;
	     // validates the owned elements recursively
	     iterator = aType.getInputTransformationDataSetIterator();
	     // Owned children are passed parentOptional false: having been reached through their
	     // owner, each must report exactly one parent.
	     while (iterator.hasNext() == true)
	       success &= this.validate((MIRObject)(iterator.next()), level, false);
	   	 // The output data set is optional and is only validated when set.
	   	 if (aType.getOutputTransformationDataSet() != null)
	       success &= this.validate(aType.getOutputTransformationDataSet(),  level, false);
	   }
      return success;
   }

   /**
    * Validates a used parameter. It has no owned children here, so only link consistency is
    * checked when VALID_ALL_LINKS is set.
    */
   boolean validateMIRUsedParameter( MIRUsedParameter  aType, MIRValidationLevel.Enum level, boolean parentOptional)
       throws MIRException
   {
      if (hasBeenValidated(aType)) return true;
      boolean success = true;
      success &= validateMIRElement(aType, level, parentOptional);
      // semantic validation
      if (((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0))
         success &= validateMIRUsedParameterSemantic(aType, level);
      // checks the parent (element type 268: used parameter)
      if (aType.getElementType() == 268)
      {
         int nbParent = aType.getParentCount();
	     if (nbParent == 0 && parentOptional == false) {
	        success = false;
	        MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName((short) 268), 
	          buildValidationName(aType),
	          buildValidationName(getRoot())});
	     }
	     else if (nbParent > 1)
	     {
	        success = false;
	        MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName((short) 268),
	          buildValidationName(aType)});
	     }
      }
      // navigate over links
      if (((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0))
      {
      Iterator iterator;
      Object option = null;
         // using parent links to validate the tree consistency
                 if (aType.getClassifierMap() != null)
                         success &= this.validateParentHierarchy(aType.getClassifierMap());
                 if (aType.getConnectedTransformation() != null)
                         success &= this.validateParentHierarchy(aType.getConnectedTransformation());
                 if (aType.getDiModel() != null)
                         success &= this.validateParentHierarchy(aType.getDiModel());
                 if (aType.getFeatureMap() != null)
                         success &= this.validateParentHierarchy(aType.getFeatureMap());
             iterator = aType.getUsedByElementIterator();
             while (iterator.hasNext() == true)
                 success &= this.validateParentHierarchy((MIRObject)(iterator.next()));
	   }
      return success;
   }

   /**
    * Validates a user. Bookmarks and user objects are owned and validated fully under
    * VALID_RECURSIVE. Favourites, model users, repository and groups are only links, so under
    * VALID_ALL_LINKS they get the lighter parent-hierarchy check. The two level bits are tested on
    * their own, so either pass can run without the other.
    */
   boolean validateMIRUser( MIRUser  aType, MIRValidationLevel.Enum level, boolean parentOptional)
       throws MIRException
   {
      if (hasBeenValidated(aType)) return true;
      boolean success = true;
      success &= validateMIRSecurityObject(aType, level, parentOptional);
      // semantic validation
      if (((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0))
	      success &= validateMIRUserSemantic(aType, level);
      // checks the parent (element type 176: user)
      if (aType.getElementType() == 176)
      {
         int nbParent = aType.getParentCount();
	     if (nbParent == 0 && parentOptional == false) {
	        success = false;
	        MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName((short) 176), 
	          buildValidationName(aType),
	          buildValidationName(getRoot())});
	     }
	     else if (nbParent > 1)
	     {
	        success = false;
	        MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName((short) 176),
	          buildValidationName(aType)});
	     }
      }
      // navigate over links
      if (((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0))
      {
	   Iterator iterator;
	   Object option = null;
	     // validates the owned elements recursively
	     iterator = aType.getBookmarkIterator();
	     while (iterator.hasNext() == true)
	       success &= this.validate((MIRObject)(iterator.next()), level, false);
	     iterator = aType.getUserObjectIterator();
	     while (iterator.hasNext() == true)
	       success &= this.validate((MIRObject)(iterator.next()), level, false);
	   }
      // navigate over links
      if (((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)) {
	   Iterator iterator;
	   Object o = null;
	     // using parent links to validate the tree consistency
	      iterator = aType.getFavoriteUserObjectIterator();
	      while (iterator.hasNext() == true)
	         success &= this.validateParentHierarchy((MIRObject)(iterator.next()));
	      iterator = aType.getModelUserIterator();
	      while (iterator.hasNext() == true)
	         success &= this.validateParentHierarchy((MIRObject)(iterator.next()));
	      if (aType.getRepository() != null)
	         success &= this.validateParentHierarchy(aType.getRepository()); 
	      iterator = aType.getUserGroupIterator();
	      while (iterator.hasNext() == true)
	         success &= this.validateParentHierarchy((MIRObject)(iterator.next()));
	   }
      return success;
   }

   /**
    * A user diagram adds only semantic checks on top of the user-object rules. Its parent rules
    * come from validateMIRUserObject.
    */
   boolean validateMIRUserDiagram( MIRUserDiagram  aRootObject, MIRValidationLevel.Enum level, boolean parentOptional)
       throws MIRException
   {
      if (hasBeenValidated(aRootObject)) return true;
      boolean success = true;
      success &= validateMIRUserObject(aRootObject, level, parentOptional);
      // semantic validation
      if (((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0))
	      success &= validateMIRUserDiagramSemantic(aRootObject, level);
      return success;
   }

   /**
    * Validates a user group. The default configuration content, repository and member users are
    * links, not owned children.
    */
   boolean validateMIRUserGroup( MIRUserGroup  aType, MIRValidationLevel.Enum level, boolean parentOptional)
       throws MIRException
   {
      if (hasBeenValidated(aType)) return true;
      boolean success = true;
      success &= validateMIRSecurityObject(aType, level, parentOptional);
      // semantic validation
      if (((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0))
	      success &= validateMIRUserGroupSemantic(aType, level);
      // checks the parent (element type 170: user group)
      if (aType.getElementType() == 170)
      {
         int nbParent = aType.getParentCount();
	     if (nbParent == 0 && parentOptional == false) {
	        success = false;
	        MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName((short) 170), 
	          buildValidationName(aType),
	          buildValidationName(getRoot())});
	     }
	     else if (nbParent > 1)
	     {
	        success = false;
	        MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName((short) 170),
	          buildValidationName(aType)});
	     }
      }
      // navigate over links
      if (((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)) {
	   Iterator iterator;
	   Object o = null;
	     // using parent links to validate the tree consistency
	      if (aType.getDefaultConfigurationContent() != null)
	         success &= this.validateParentHierarchy(aType.getDefaultConfigurationContent()); 
	      if (aType.getRepository() != null)
	         success &= this.validateParentHierarchy(aType.getRepository()); 
	      iterator = aType.getUserIterator();
	      while (iterator.hasNext() == true)
	         success &= this.validateParentHierarchy((MIRObject)(iterator.next()));
	   }
      return success;
   }

   /**
    * User object has no parent-count check of its own. Subtypes that need one, such as worksheet,
    * do it in their own validator.
    */
   boolean validateMIRUserObject( MIRUserObject  aType, MIRValidationLevel.Enum level, boolean parentOptional)
       throws MIRException
   {
      if (hasBeenValidated(aType)) return true;
      boolean success = true;
      success &= validateMIRRepositoryObject(aType, level, parentOptional);
      // semantic validation
      if (((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0))
	      success &= validateMIRUserObjectSemantic(aType, level);
      // navigate over links
      if (((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)) {
	   Iterator iterator;
	   Object o = null;
	     // using parent links to validate the tree consistency
	      iterator = aType.getConfigurationContentIterator();
	      while (iterator.hasNext() == true)
	         success &= this.validateParentHierarchy((MIRObject)(iterator.next()));
	      iterator = aType.getFavoriteOfUserIterator();
	      while (iterator.hasNext() == true)
	         success &= this.validateParentHierarchy((MIRObject)(iterator.next()));
	      if (aType.getUser() != null)
	         success &= this.validateParentHierarchy(aType.getUser()); 
	   }
      return success;
   }

   /**
    * Adds only semantic checks to the user-object rules. Worksheet builds on this validator.
    */
   boolean validateMIRUserTagObject( MIRUserTagObject  aRootObject, MIRValidationLevel.Enum level, boolean parentOptional)
       throws MIRException
   {
      if (hasBeenValidated(aRootObject)) return true;
      boolean success = true;
      success &= validateMIRUserObject(aRootObject, level, parentOptional);
      // semantic validation
      if (((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0))
	      success &= validateMIRUserTagObjectSemantic(aRootObject, level);
      return success;
   }

   /**
    * Validates a version. Stitching clients, file attachments and the model are owned and
    * validated recursively. The content and documentation links are only checked for tree
    * consistency.
    */
   boolean validateMIRVersion( MIRVersion  aType, MIRValidationLevel.Enum level, boolean parentOptional)
       throws MIRException
   {
      if (hasBeenValidated(aType)) return true;
      boolean success = true;
      success &= validateMIRRepositoryObject(aType, level, parentOptional);
      // semantic validation
      if (((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0))
	      success &= validateMIRVersionSemantic(aType, level);
      // checks the parent (element type 31: version)
      if (aType.getElementType() == 31)
      {
         int nbParent = aType.getParentCount();
	     if (nbParent == 0 && parentOptional == false) {
	        success = false;
	        MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName((short) 31), 
	          buildValidationName(aType),
	          buildValidationName(getRoot())});
	     }
	     else if (nbParent > 1)
	     {
	        success = false;
	        MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName((short) 31),
	          buildValidationName(aType)});
	     }
      }
      // navigate over links
      if (((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0))
      {
	   Iterator iterator;
	   Object option = null;
	     // validates the owned elements recursively
	     iterator = aType.getClientOfStitchingImplIterator();
	     while (iterator.hasNext() == true)
	       success &= this.validate((MIRObject)(iterator.next()), level, false);
	     iterator = aType.getFileAttachmentIterator();
	     while (iterator.hasNext() == true)
	       success &= this.validate((MIRObject)(iterator.next()), level, false);
	   	 // A version may hold no model; only a present one is validated.
	   	 if (aType.getModel() != null)
	       success &= this.validate(aType.getModel(),  level, false);
	   }
      // navigate over links
      if (((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)) {
	   Iterator iterator;
	   Object o = null;
	     // using parent links to validate the tree consistency
	      if (aType.getContent() != null)
	         success &= this.validateParentHierarchy(aType.getContent()); 
	      if (aType.getDocumentedByVersion() != null)
	         success &= this.validateParentHierarchy(aType.getDocumentedByVersion()); 
	      iterator = aType.getDocumentedVersionIterator();
	      while (iterator.hasNext() == true)
	         success &= this.validateParentHierarchy((MIRObject)(iterator.next()));
	      if (aType.getEditableOfContent() != null)
	         success &= this.validateParentHierarchy(aType.getEditableOfContent()); 
	      iterator = aType.getMultiModelPartContentIterator();
	      while (iterator.hasNext() == true)
	         success &= this.validateParentHierarchy((MIRObject)(iterator.next()));
	      iterator = aType.getRepresentedByContentIterator();
	      while (iterator.hasNext() == true)
	         success &= this.validateParentHierarchy((MIRObject)(iterator.next()));
	      iterator = aType.getSupplierOfStitchingImplIterator();
	      while (iterator.hasNext() == true)
	         success &= this.validateParentHierarchy((MIRObject)(iterator.next()));
	   }
      return success;
   }

   /**
    * The worksheet chain runs user-tag-object, then user-object, then repository-object rules
    * before its own semantic check and parent check.
    */
   boolean validateMIRWorksheet( MIRWorksheet  aType, MIRValidationLevel.Enum level, boolean parentOptional)
       throws MIRException
   {
      if (hasBeenValidated(aType)) return true;
      boolean success = true;
      success &= validateMIRUserTagObject(aType, level, parentOptional);
      // semantic validation
      if (((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0))
	      success &= validateMIRWorksheetSemantic(aType, level);
      // checks the parent (element type 371: worksheet)
      if (aType.getElementType() == 371)
      {
         int nbParent = aType.getParentCount();
	     if (nbParent == 0 && parentOptional == false) {
	        success = false;
	        MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName((short) 371), 
	          buildValidationName(aType),
	          buildValidationName(getRoot())});
	     }
	     else if (nbParent > 1)
	     {
	        success = false;
	        MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName((short) 371),
	          buildValidationName(aType)});
	     }
      }
      return success;
   }

   /**
    * Validates a writer transformation. Its single input data set is owned and validated fully
    * when present.
    */
   boolean validateMIRWriterTransformation( MIRWriterTransformation  aType, MIRValidationLevel.Enum level, boolean parentOptional)
       throws MIRException
   {
      if (hasBeenValidated(aType)) return true;
      boolean success = true;
      success &= validateMIRConnectedTransformation(aType, level, parentOptional);
      // semantic validation
      if (((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0))
	      success &= validateMIRWriterTransformationSemantic(aType, level);
      // checks the parent (element type 260: writer transformation)
      if (aType.getElementType() == 260)
      {
         int nbParent = aType.getParentCount();
	     if (nbParent == 0 && parentOptional == false) {
	        success = false;
	        MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName((short) 260), 
	          buildValidationName(aType),
	          buildValidationName(getRoot())});
	     }
	     else if (nbParent > 1)
	     {
	        success = false;
	        MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName((short) 260),
	          buildValidationName(aType)});
	     }
      }
      // navigate over links
      if (((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0))
      {
	     // validates the owned elements recursively
	     if (aType.getInputTransformationDataSet() != null)
	       success &= this.validate(aType.getInputTransformationDataSet(),  level, false);
	   }
      return success;
   }

   /**
    * Validates an XML schema on top of the data-package rules, plus its own single-parent check.
    * No links or children are navigated here.
    */
   boolean validateMIRXmlSchema( MIRXmlSchema  aRootObject, MIRValidationLevel.Enum level, boolean parentOptional)
       throws MIRException
   {
      if (hasBeenValidated(aRootObject)) return true;
      boolean success = true;
      success &= validateMIRDataPackage(aRootObject, level, parentOptional);
      // semantic validation
      if (((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0))
	      success &= validateMIRXmlSchemaSemantic(aRootObject, level);
      // checks the parent (element type 142: XML schema)
      if (aRootObject.getElementType() == 142)
      {
         int nbParent = aRootObject.getParentCount();
	     if (nbParent == 0 && parentOptional == false) {
	        success = false;
	        MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName((short) 142), 
	          buildValidationName(aRootObject),
	          buildValidationName(getRoot())});
	     }
	     else if (nbParent > 1)
	     {
	        success = false;
	        MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName((short) 142),
	          buildValidationName(aRootObject)});
	     }
      }
      return success;
   }

}
