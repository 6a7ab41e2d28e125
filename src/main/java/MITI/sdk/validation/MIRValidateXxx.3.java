package MITI.sdk.validation;

/**
 * Base of the per-type validators. Each method runs the same steps in the same order: skip an
 * element already seen, run the supertype's validator, run semantic checks, check the parent count
 * for the exact type, validate owned children, then check linked objects. The result is false if
 * any step fails.
 */
abstract class MIRValidateXxx 
   extends MITI.sdk.validation.MIRValidateXxxSemantic
{



   /**
    * Validates a classifier map. Its expression, feature maps and used parameters are validated in
    * full. Its classifier, control, source and destination classifiers, database operation, DI
    * model and transformation get only a parent-hierarchy check.
    */
   boolean validateMIRClassifierMap(MITI.sdk.MIRClassifierMap iElem,
                                              MITI.sdk.validation.MIRValidationLevel.Enum iLevel,
                                              boolean iDepth) throws MITI.MIRException
   {
      // An element seen before returns true whatever its first outcome was. Repeated or cyclic
      // references therefore never re-run the checks or log the same message twice.
      if (this.hasBeenValidated(iElem)) return true;

      boolean isValid = true;
      // Non-short-circuit &= keeps every later check running and logging after a failure. A
      // short-circuit form would hide all messages after the first.
      isValid &= this.validateMIRElement(iElem, iLevel, iDepth);
                  
      // The level code is a bit mask. SEMANTIC, RECURSIVE and ALL_LINKS are tested separately, so
      // any mix of them can be on at once.
      if ((iLevel.getCode() & MITI.sdk.validation.MIRValidationLevel.VALID_SEMANTIC)!=0) 
          isValid &= this.validateMIRClassifierMapSemantic(iElem, iLevel);

      // Only an element whose own type code equals this one gets the parent-count check. An
      // element of any other type code that reaches this method skips the block.
      if (iElem.getElementType() == 76 )
      {
         int parentCount = iElem.getParentCount();
         // Zero parents is an error only when iDepth is false. Every child validated below is
         // passed false, so a child must have a parent.
         if ((parentCount == 0) && !iDepth) 
         {
            isValid = false;  
            // The missing-parent message names the element type, the element and the validation
            // root. The too-many-parents message leaves out the root.
            MITI.messages.MIR.MVLD.VALID_MISSING_PARENT.log(new Object[]{
                       MITI.sdk.MIRElementType.getName((short)76),
                       buildValidationName(iElem),
                       buildValidationName(this.getRoot())});
         }
         else if (parentCount > 1 )
         { 
            // More than one parent always fails, whatever iDepth is. With iDepth false, exactly
            // one parent is the only passing count.
            isValid = false;  
            MITI.messages.MIR.MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{
                       MITI.sdk.MIRElementType.getName((short)76),
                       buildValidationName(iElem)});
         }
      }


      // Children are validated in full at the same level, so the recursion stops only where
      // hasBeenValidated returns true.
      if ((iLevel.getCode() & MITI.sdk.validation.MIRValidationLevel.VALID_RECURSIVE)!=0)
      {
   MITI.sdk.MIRObject child =  null;
   // A null expression is skipped and is not an error.
   if (iElem.getExpression() != null)
   {
      isValid &= this.validate(iElem.getExpression() ,iLevel, false);
   }      

	java.util.Iterator iterator = null;
				
   iterator = iElem.getFeatureMapIterator();
   while (iterator.hasNext())
   {
      // The cast throws ClassCastException if the iterator yields anything other than a MIRObject.
      child = (MITI.sdk.MIRObject)iterator.next();
           isValid &= this.validate(child ,iLevel, false);
   }

   iterator = iElem.getUsedParameterIterator();
   while (iterator.hasNext())
   {
      child = (MITI.sdk.MIRObject)iterator.next();
           isValid &= this.validate(child ,iLevel, false);
   }

      }// End of MIRValidationLevel.VALID_RECURSIVE

      // Linked objects get only validateParentHierarchy, not a full validation. Their own fields
      // are not checked from here, even when the level is RECURSIVE.
      if ((iLevel.getCode() & MITI.sdk.validation.MIRValidationLevel.VALID_ALL_LINKS)!=0)
      {
   MITI.sdk.MIRObject child = null;
   // A null single link is skipped and counts as valid. Only a present link has its hierarchy
   // checked.
   if (iElem.getClassifier() != null)
   {
      child = iElem.getClassifier();
      isValid &= this.validateParentHierarchy(child);
   }

	java.util.Iterator iterator = null;
	   iterator = iElem.getControlClassifierIterator();
   while (iterator.hasNext())
   {
      child = (MITI.sdk.MIRObject)iterator.next();
       isValid &= this.validateParentHierarchy(child);
   }

   if (iElem.getDatabaseOperation() != null)
   {
      child = iElem.getDatabaseOperation();
      isValid &= this.validateParentHierarchy(child);
   }

   if (iElem.getDestinationClassifier() != null)
   {
      child = iElem.getDestinationClassifier();
      isValid &= this.validateParentHierarchy(child);
   }

   if (iElem.getDiModel() != null)
   {
      child = iElem.getDiModel();
      isValid &= this.validateParentHierarchy(child);
   }

   iterator = iElem.getSourceClassifierIterator();
   while (iterator.hasNext())
   {
      child = (MITI.sdk.MIRObject)iterator.next();
       isValid &= this.validateParentHierarchy(child);
   }

   if (iElem.getTransformation() != null)
   {
      child = iElem.getTransformation();
      isValid &= this.validateParentHierarchy(child);
   }


      }// End of MIRValidationLevel.VALID_ALL_LINKS


       return isValid;
   }


   /**
    * Validates a collection: supertype chain, semantic checks and the parent count for its exact
    * type. It walks no children and no links.
    */
   boolean validateMIRCollection(MITI.sdk.MIRCollection iElem,
                                            MITI.sdk.validation.MIRValidationLevel.Enum iLevel,
                                            boolean iDepth) throws MITI.MIRException
   {
      if (this.hasBeenValidated(iElem)) return true;

      boolean isValid = true;
      isValid &= this.validateMIRUserTagObject(iElem, iLevel, iDepth);
                  
      if ((iLevel.getCode() & MITI.sdk.validation.MIRValidationLevel.VALID_SEMANTIC)!=0) 
          isValid &= this.validateMIRCollectionSemantic(iElem, iLevel);

      if (iElem.getElementType() == 364 )
      {
         int parentCount = iElem.getParentCount();
         if ((parentCount == 0) && !iDepth) 
         {
            isValid = false;  
            MITI.messages.MIR.MVLD.VALID_MISSING_PARENT.log(new Object[]{
                       MITI.sdk.MIRElementType.getName((short)364),
                       buildValidationName(iElem),
                       buildValidationName(this.getRoot())});
         }
         else if (parentCount > 1 )
         { 
            isValid = false;  
            MITI.messages.MIR.MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{
                       MITI.sdk.MIRElementType.getName((short)364),
                       buildValidationName(iElem)});
         }
      }


       return isValid;
   }


   /**
    * Validates a conceptual domain. Derived types are validated in full. Composite, member,
    * subtype and supertype domains, represented terms and the steward get only a parent-hierarchy
    * check.
    */
   boolean validateMIRConceptualDomain(MITI.sdk.MIRConceptualDomain iElem,
                                                 MITI.sdk.validation.MIRValidationLevel.Enum iLevel,
                                                 boolean iDepth) throws MITI.MIRException
   {
      if (this.hasBeenValidated(iElem)) return true;

      boolean isValid = true;
      isValid &= this.validateMIRPackage(iElem, iLevel, iDepth);
                  
      if ((iLevel.getCode() & MITI.sdk.validation.MIRValidationLevel.VALID_SEMANTIC)!=0) 
          isValid &= this.validateMIRConceptualDomainSemantic(iElem, iLevel);

      if (iElem.getElementType() == 205 )
      {
         int parentCount = iElem.getParentCount();
         if ((parentCount == 0) && !iDepth) 
         {
            isValid = false;  
            MITI.messages.MIR.MVLD.VALID_MISSING_PARENT.log(new Object[]{
                       MITI.sdk.MIRElementType.getName((short)205),
                       buildValidationName(iElem),
                       buildValidationName(this.getRoot())});
         }
         else if (parentCount > 1 )
         { 
            isValid = false;  
            MITI.messages.MIR.MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{
                       MITI.sdk.MIRElementType.getName((short)205),
                       buildValidationName(iElem)});
         }
      }


      if ((iLevel.getCode() & MITI.sdk.validation.MIRValidationLevel.VALID_RECURSIVE)!=0)
      {
   MITI.sdk.MIRObject child =  null;
   java.util.Iterator iterator = null;
   // Derived types are owned children here and get a full validation.
   iterator = iElem.getDerivedTypeIterator();
   while (iterator.hasNext())
   {
      child = (MITI.sdk.MIRObject)iterator.next();
           isValid &= this.validate(child ,iLevel, false);
   }

      }// End of MIRValidationLevel.VALID_RECURSIVE

      if ((iLevel.getCode() & MITI.sdk.validation.MIRValidationLevel.VALID_ALL_LINKS)!=0)
      {
   MITI.sdk.MIRObject child = null;
	java.util.Iterator iterator = null;
	   // The iterator variable is reused for each link collection below. Each getter supplies a
	   // fresh iterator.
	   iterator = iElem.getCompositeConceptualDomainIterator();
   while (iterator.hasNext())
   {
      child = (MITI.sdk.MIRObject)iterator.next();
       isValid &= this.validateParentHierarchy(child);
   }

   iterator = iElem.getMemberConceptualDomainIterator();
   while (iterator.hasNext())
   {
      child = (MITI.sdk.MIRObject)iterator.next();
       isValid &= this.validateParentHierarchy(child);
   }

   iterator = iElem.getRepresentedTermIterator();
   while (iterator.hasNext())
   {
      child = (MITI.sdk.MIRObject)iterator.next();
       isValid &= this.validateParentHierarchy(child);
   }

   if (iElem.getStewardModelUser() != null)
   {
      child = iElem.getStewardModelUser();
      isValid &= this.validateParentHierarchy(child);
   }

   iterator = iElem.getSubtypeConceptualDomainIterator();
   while (iterator.hasNext())
   {
      child = (MITI.sdk.MIRObject)iterator.next();
       isValid &= this.validateParentHierarchy(child);
   }

   if (iElem.getSupertypeConceptualDomain() != null)
   {
      child = iElem.getSupertypeConceptualDomain();
      isValid &= this.validateParentHierarchy(child);
   }


      }// End of MIRValidationLevel.VALID_ALL_LINKS


       return isValid;
   }


   /**
    * Validates a concrete type. This method has no parent-count check of its own and no RECURSIVE
    * step.
    */
   boolean validateMIRConcreteType(MITI.sdk.MIRConcreteType iElem,
                                             MITI.sdk.validation.MIRValidationLevel.Enum iLevel,
                                             boolean iDepth) throws MITI.MIRException
   {
      if (this.hasBeenValidated(iElem)) return true;

      boolean isValid = true;
      isValid &= this.validateMIRType(iElem, iLevel, iDepth);
                  
      if ((iLevel.getCode() & MITI.sdk.validation.MIRValidationLevel.VALID_SEMANTIC)!=0) 
          isValid &= this.validateMIRConcreteTypeSemantic(iElem, iLevel);

      if ((iLevel.getCode() & MITI.sdk.validation.MIRValidationLevel.VALID_ALL_LINKS)!=0)
      {
   MITI.sdk.MIRObject child = null;
	java.util.Iterator iterator = null;
	   // Unlike the conceptual domain, derived types here are only links. They get a
	   // parent-hierarchy check, not a full validation.
	   iterator = iElem.getDerivedTypeIterator();
   while (iterator.hasNext())
   {
      child = (MITI.sdk.MIRObject)iterator.next();
       isValid &= this.validateParentHierarchy(child);
   }

      }// End of MIRValidationLevel.VALID_ALL_LINKS


       return isValid;
   }


   /**
    * Validates a condition. Report items are treated as links and get only a parent-hierarchy
    * check.
    */
   boolean validateMIRCondition(MITI.sdk.MIRCondition iElem,
                                          MITI.sdk.validation.MIRValidationLevel.Enum iLevel,
                                          boolean iDepth) throws MITI.MIRException
   {
      if (this.hasBeenValidated(iElem)) return true;

      boolean isValid = true;
      isValid &= this.validateMIRStructuralFeature(iElem, iLevel, iDepth);
                  
      if ((iLevel.getCode() & MITI.sdk.validation.MIRValidationLevel.VALID_SEMANTIC)!=0) 
          isValid &= this.validateMIRConditionSemantic(iElem, iLevel);

      if (iElem.getElementType() == 84 )
      {
         int parentCount = iElem.getParentCount();
         if ((parentCount == 0) && !iDepth) 
         {
            isValid = false;  
            MITI.messages.MIR.MVLD.VALID_MISSING_PARENT.log(new Object[]{
                       MITI.sdk.MIRElementType.getName((short)84),
                       buildValidationName(iElem),
                       buildValidationName(this.getRoot())});
         }
         else if (parentCount > 1 )
         { 
            isValid = false;  
            MITI.messages.MIR.MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{
                       MITI.sdk.MIRElementType.getName((short)84),
                       buildValidationName(iElem)});
         }
      }


      if ((iLevel.getCode() & MITI.sdk.validation.MIRValidationLevel.VALID_ALL_LINKS)!=0)
      {
   MITI.sdk.MIRObject child = null;
	java.util.Iterator iterator = null;
	   iterator = iElem.getReportItemIterator();
   while (iterator.hasNext())
   {
      child = (MITI.sdk.MIRObject)iterator.next();
       isValid &= this.validateParentHierarchy(child);
   }

      }// End of MIRValidationLevel.VALID_ALL_LINKS


       return isValid;
   }


   /**
    * Validates configuration content. Default-of-user-group objects and user objects are treated
    * as links.
    */
   boolean validateMIRConfigurationContent(MITI.sdk.MIRConfigurationContent iElem,
                                                     MITI.sdk.validation.MIRValidationLevel.Enum iLevel,
                                                     boolean iDepth) throws MITI.MIRException
   {
      if (this.hasBeenValidated(iElem)) return true;

      boolean isValid = true;
      isValid &= this.validateMIRContent(iElem, iLevel, iDepth);
                  
      if ((iLevel.getCode() & MITI.sdk.validation.MIRValidationLevel.VALID_SEMANTIC)!=0) 
          isValid &= this.validateMIRConfigurationContentSemantic(iElem, iLevel);

      if (iElem.getElementType() == 168 )
      {
         int parentCount = iElem.getParentCount();
         if ((parentCount == 0) && !iDepth) 
         {
            isValid = false;  
            MITI.messages.MIR.MVLD.VALID_MISSING_PARENT.log(new Object[]{
                       MITI.sdk.MIRElementType.getName((short)168),
                       buildValidationName(iElem),
                       buildValidationName(this.getRoot())});
         }
         else if (parentCount > 1 )
         { 
            isValid = false;  
            MITI.messages.MIR.MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{
                       MITI.sdk.MIRElementType.getName((short)168),
                       buildValidationName(iElem)});
         }
      }


      if ((iLevel.getCode() & MITI.sdk.validation.MIRValidationLevel.VALID_ALL_LINKS)!=0)
      {
   MITI.sdk.MIRObject child = null;
	java.util.Iterator iterator = null;
	   iterator = iElem.getDefaultOfUserGroupIterator();
   while (iterator.hasNext())
   {
      child = (MITI.sdk.MIRObject)iterator.next();
       isValid &= this.validateParentHierarchy(child);
   }

   iterator = iElem.getUserObjectIterator();
   while (iterator.hasNext())
   {
      child = (MITI.sdk.MIRObject)iterator.next();
       isValid &= this.validateParentHierarchy(child);
   }

      }// End of MIRValidationLevel.VALID_ALL_LINKS


       return isValid;
   }


   /**
    * Validates a configuration model. Ignored connections are treated as links and only their
    * parent hierarchy is checked.
    */
   boolean validateMIRConfigurationModel(MITI.sdk.MIRConfigurationModel iElem,
                                                   MITI.sdk.validation.MIRValidationLevel.Enum iLevel,
                                                   boolean iDepth) throws MITI.MIRException
   {
      if (this.hasBeenValidated(iElem)) return true;

      boolean isValid = true;
      isValid &= this.validateMIRFolderContentModel(iElem, iLevel, iDepth);
                  
      if ((iLevel.getCode() & MITI.sdk.validation.MIRValidationLevel.VALID_SEMANTIC)!=0) 
          isValid &= this.validateMIRConfigurationModelSemantic(iElem, iLevel);

      if (iElem.getElementType() == 274 )
      {
         int parentCount = iElem.getParentCount();
         if ((parentCount == 0) && !iDepth) 
         {
            isValid = false;  
            MITI.messages.MIR.MVLD.VALID_MISSING_PARENT.log(new Object[]{
                       MITI.sdk.MIRElementType.getName((short)274),
                       buildValidationName(iElem),
                       buildValidationName(this.getRoot())});
         }
         else if (parentCount > 1 )
         { 
            isValid = false;  
            MITI.messages.MIR.MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{
                       MITI.sdk.MIRElementType.getName((short)274),
                       buildValidationName(iElem)});
         }
      }


      if ((iLevel.getCode() & MITI.sdk.validation.MIRValidationLevel.VALID_ALL_LINKS)!=0)
      {
   MITI.sdk.MIRObject child = null;
	java.util.Iterator iterator = null;
	   iterator = iElem.getIgnoredConnectionIterator();
   while (iterator.hasNext())
   {
      child = (MITI.sdk.MIRObject)iterator.next();
       isValid &= this.validateParentHierarchy(child);
   }

      }// End of MIRValidationLevel.VALID_ALL_LINKS


       return isValid;
   }


   /**
    * Validates a configuration version: supertype chain, semantic checks and the parent count
    * only. It walks no children and no links.
    */
   boolean validateMIRConfigurationVersion(MITI.sdk.MIRConfigurationVersion iElem,
                                                     MITI.sdk.validation.MIRValidationLevel.Enum iLevel,
                                                     boolean iDepth) throws MITI.MIRException
   {
      if (this.hasBeenValidated(iElem)) return true;

      boolean isValid = true;
      isValid &= this.validateMIRVersion(iElem, iLevel, iDepth);
                  
      if ((iLevel.getCode() & MITI.sdk.validation.MIRValidationLevel.VALID_SEMANTIC)!=0) 
          isValid &= this.validateMIRConfigurationVersionSemantic(iElem, iLevel);

      if (iElem.getElementType() == 169 )
      {
         int parentCount = iElem.getParentCount();
         if ((parentCount == 0) && !iDepth) 
         {
            isValid = false;  
            MITI.messages.MIR.MVLD.VALID_MISSING_PARENT.log(new Object[]{
                       MITI.sdk.MIRElementType.getName((short)169),
                       buildValidationName(iElem),
                       buildValidationName(this.getRoot())});
         }
         else if (parentCount > 1 )
         { 
            isValid = false;  
            MITI.messages.MIR.MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{
                       MITI.sdk.MIRElementType.getName((short)169),
                       buildValidationName(iElem)});
         }
      }


       return isValid;
   }


   /**
    * Validates a connected transformation. This method has no parent-count check of its own.
    * Connection data sets, the flat-file descriptor and used parameters are validated in full when
    * RECURSIVE is set.
    */
   boolean validateMIRConnectedTransformation(MITI.sdk.MIRConnectedTransformation iElem,
                                                        MITI.sdk.validation.MIRValidationLevel.Enum iLevel,
                                                        boolean iDepth) throws MITI.MIRException
   {
      if (this.hasBeenValidated(iElem)) return true;

      boolean isValid = true;
      isValid &= this.validateMIRTransformation(iElem, iLevel, iDepth);
                  
      if ((iLevel.getCode() & MITI.sdk.validation.MIRValidationLevel.VALID_SEMANTIC)!=0) 
          isValid &= this.validateMIRConnectedTransformationSemantic(iElem, iLevel);

      if ((iLevel.getCode() & MITI.sdk.validation.MIRValidationLevel.VALID_RECURSIVE)!=0)
      {
   MITI.sdk.MIRObject child =  null;
	java.util.Iterator iterator = null;
   iterator = iElem.getConnectionDataSetIterator();
   while (iterator.hasNext())
   {
      child = (MITI.sdk.MIRObject)iterator.next();
           isValid &= this.validate(child ,iLevel, false);
   }

   // A null flat-file descriptor is skipped and is not an error.
   if (iElem.getFlatFileDescriptor() != null)
   {
      isValid &= this.validate(iElem.getFlatFileDescriptor() ,iLevel, false);
   }      

   iterator = iElem.getUsedParameterIterator();
   while (iterator.hasNext())
   {
      child = (MITI.sdk.MIRObject)iterator.next();
           isValid &= this.validate(child ,iLevel, false);
   }

      }// End of MIRValidationLevel.VALID_RECURSIVE


       return isValid;
   }


   /**
    * Validates a connection. Client content, configuration model, stitching implementation and
    * supplier store content are optional links. Each one present gets a parent-hierarchy check.
    */
   boolean validateMIRConnection(MITI.sdk.MIRConnection iElem,
                                           MITI.sdk.validation.MIRValidationLevel.Enum iLevel,
                                           boolean iDepth) throws MITI.MIRException
   {
      if (this.hasBeenValidated(iElem)) return true;

      boolean isValid = true;
      isValid &= this.validateMIRObject(iElem, iLevel, iDepth);
                  
      if ((iLevel.getCode() & MITI.sdk.validation.MIRValidationLevel.VALID_SEMANTIC)!=0) 
          isValid &= this.validateMIRConnectionSemantic(iElem, iLevel);

      if (iElem.getElementType() == 213 )
      {
         int parentCount = iElem.getParentCount();
         if ((parentCount == 0) && !iDepth) 
         {
            isValid = false;  
            MITI.messages.MIR.MVLD.VALID_MISSING_PARENT.log(new Object[]{
                       MITI.sdk.MIRElementType.getName((short)213),
                       buildValidationName(iElem),
                       buildValidationName(this.getRoot())});
         }
         else if (parentCount > 1 )
         { 
            isValid = false;  
            MITI.messages.MIR.MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{
                       MITI.sdk.MIRElementType.getName((short)213),
                       buildValidationName(iElem)});
         }
      }


      if ((iLevel.getCode() & MITI.sdk.validation.MIRValidationLevel.VALID_ALL_LINKS)!=0)
      {
   MITI.sdk.MIRObject child = null;
   if (iElem.getClientContent() != null)
   {
      child = iElem.getClientContent();
      isValid &= this.validateParentHierarchy(child);
   }

   if (iElem.getConfigurationModel() != null)
   {
      child = iElem.getConfigurationModel();
      isValid &= this.validateParentHierarchy(child);
   }

   if (iElem.getStitchingImpl() != null)
   {
      child = iElem.getStitchingImpl();
      isValid &= this.validateParentHierarchy(child);
   }

   if (iElem.getSupplierStoreContent() != null)
   {
      child = iElem.getSupplierStoreContent();
      isValid &= this.validateParentHierarchy(child);
   }


      }// End of MIRValidationLevel.VALID_ALL_LINKS


       return isValid;
   }


   /**
    * Validates a connection classifier. Its store connection is its only checked link.
    */
   boolean validateMIRConnectionClassifier(MITI.sdk.MIRConnectionClassifier iElem,
                                                     MITI.sdk.validation.MIRValidationLevel.Enum iLevel,
                                                     boolean iDepth) throws MITI.MIRException
   {
      if (this.hasBeenValidated(iElem)) return true;

      boolean isValid = true;
      isValid &= this.validateMIRClassifier(iElem, iLevel, iDepth);
                  
      if ((iLevel.getCode() & MITI.sdk.validation.MIRValidationLevel.VALID_SEMANTIC)!=0) 
          isValid &= this.validateMIRConnectionClassifierSemantic(iElem, iLevel);

      if (iElem.getElementType() == 328 )
      {
         int parentCount = iElem.getParentCount();
         if ((parentCount == 0) && !iDepth) 
         {
            isValid = false;  
            MITI.messages.MIR.MVLD.VALID_MISSING_PARENT.log(new Object[]{
                       MITI.sdk.MIRElementType.getName((short)328),
                       buildValidationName(iElem),
                       buildValidationName(this.getRoot())});
         }
         else if (parentCount > 1 )
         { 
            isValid = false;  
            MITI.messages.MIR.MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{
                       MITI.sdk.MIRElementType.getName((short)328),
                       buildValidationName(iElem)});
         }
      }


      if ((iLevel.getCode() & MITI.sdk.validation.MIRValidationLevel.VALID_ALL_LINKS)!=0)
      {
   // getStoreConnection is called twice, once for the null test and once for the check.
   if (iElem.getStoreConnection() != null)
   {
      isValid &= this.validateParentHierarchy(iElem.getStoreConnection());
   }

      }// End of MIRValidationLevel.VALID_ALL_LINKS


       return isValid;
   }


   /**
    * Validates a connection data attribute: supertype chain, semantic checks and the parent count
    * only.
    */
   boolean validateMIRConnectionDataAttribute(MITI.sdk.MIRConnectionDataAttribute iElem,
                                                        MITI.sdk.validation.MIRValidationLevel.Enum iLevel,
                                                        boolean iDepth) throws MITI.MIRException
   {
      if (this.hasBeenValidated(iElem)) return true;

      boolean isValid = true;
      isValid &= this.validateMIRStructuralFeature(iElem, iLevel, iDepth);
                  
      if ((iLevel.getCode() & MITI.sdk.validation.MIRValidationLevel.VALID_SEMANTIC)!=0) 
          isValid &= this.validateMIRConnectionDataAttributeSemantic(iElem, iLevel);

      if (iElem.getElementType() == 261 )
      {
         int parentCount = iElem.getParentCount();
         if ((parentCount == 0) && !iDepth) 
         {
            isValid = false;  
            MITI.messages.MIR.MVLD.VALID_MISSING_PARENT.log(new Object[]{
                       MITI.sdk.MIRElementType.getName((short)261),
                       buildValidationName(iElem),
                       buildValidationName(this.getRoot())});
         }
         else if (parentCount > 1 )
         { 
            isValid = false;  
            MITI.messages.MIR.MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{
                       MITI.sdk.MIRElementType.getName((short)261),
                       buildValidationName(iElem)});
         }
      }


       return isValid;
   }


   /**
    * Validates a connection data package. It has no parent-count check of its own, and its
    * classifiers are treated as links.
    */
   boolean validateMIRConnectionDataPackage(MITI.sdk.MIRConnectionDataPackage iElem,
                                                      MITI.sdk.validation.MIRValidationLevel.Enum iLevel,
                                                      boolean iDepth) throws MITI.MIRException
   {
      if (this.hasBeenValidated(iElem)) return true;

      boolean isValid = true;
      isValid &= this.validateMIRDataPackage(iElem, iLevel, iDepth);
                  
      if ((iLevel.getCode() & MITI.sdk.validation.MIRValidationLevel.VALID_SEMANTIC)!=0) 
          isValid &= this.validateMIRConnectionDataPackageSemantic(iElem, iLevel);

      if ((iLevel.getCode() & MITI.sdk.validation.MIRValidationLevel.VALID_ALL_LINKS)!=0)
      {
   MITI.sdk.MIRObject child = null;
	java.util.Iterator iterator = null;
	   iterator = iElem.getClassifierIterator();
   while (iterator.hasNext())
   {
      child = (MITI.sdk.MIRObject)iterator.next();
       isValid &= this.validateParentHierarchy(child);
   }

      }// End of MIRValidationLevel.VALID_ALL_LINKS


       return isValid;
   }


}
