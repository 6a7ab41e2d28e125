package MITI.sdk.validation;

import MITI.MIRException;
import MITI.messages.MIR.MVLD;
import MITI.sdk.MIRDataAttribute;
import MITI.sdk.MIRDataMappingContent;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRDataSetModelContent;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRDelimitedFileDescriptor;
import MITI.sdk.MIRDelimiterNode;
import MITI.sdk.MIRDependency;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiEmbedding;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRObject;

import java.util.Iterator;

/**
 * Houses the portions of the algorithm that are specific to an object and its
 * hierarchy.<br>
 * 
 * It is not intended for direct use by common clients.
 * 
 */


abstract class MIRValidateXxx
  extends MIRValidateXxxSemantic{

		/**
		 * Validates a data attribute in a fixed order: the structural-feature supertype checks
		 * first, then semantic checks if the level has VALID_SEMANTIC set, then the parent-count
		 * rule when the object's element type is exactly 105. Results after the first are combined
		 * with &= rather than &&, so every later check still runs and logs its messages after an
		 * earlier one fails. A MIRException from any step propagates to the caller unchanged.
		 */
		boolean validateMIRDataAttribute(
		         MIRDataAttribute obj,
		         MIRValidationLevel.Enum level,
		         boolean forgoValidatingParentsOfRootForCount
		         )
		  throws
		    MIRException
		{
		  // Starts true so that an object already validated returns true at once. In that case the
		  // earlier call's result is the one that reported its problems. On the normal path, the
		  // supertype call overwrites this value.
		  boolean
		    isValid=true;
		  
		  
		  //BLOCK:  See if we've been here before.  If so, no need
		  //to redo work...
		  //---
		  if(this.hasBeenValidated(obj))
		    return isValid; //trivial return
		  //END BLOCK
		  
		  
		  isValid=this.validateMIRStructuralFeature(obj,level,forgoValidatingParentsOfRootForCount);
		  
		  //BLOCK:  semantic validation
		  //---
		  if((level.getCode() & MIRValidationLevel.VALID_SEMANTIC)!=0)
		    isValid&=this.validateMIRDataAttributeSemantic(obj,level);
		  //END BLOCK
		  
		  
		  // Very specific validation on the elementType of an object.
		  if(obj.getElementType()==105)
		    {
		      int
		        pc;
		      
		      // Reached only when getElementType() equals this exact code. A subtype validated
		      // through this method carries its own code and skips this rule here.
		      pc=obj.getParentCount();
		      // An object of this exact type must have exactly one parent. A count of 0 fails
		      // unless forgoValidatingParentsOfRootForCount is true, a count of 2 or more always
		      // fails, and a count of 1 passes.
		      if(pc==0)
		        {
		          // The flag only excuses a missing parent, never extra parents. Every recursive
		          // call in this class passes false, so a child reached from above with no parent
		          // is always reported.
		          if(!forgoValidatingParentsOfRootForCount)
		            {
		              isValid=false;
		              
		            	    // The missing-parent message takes three arguments: the element type
		            	    // name, the object and the validation root, so the report shows which
		            	    // tree held the orphan. The too-many-parents message below takes only
		            	    // the first two.
		            	    MVLD.VALID_MISSING_PARENT.log(new Object[]{
		            	        MIRElementType.getName((short)105),
       					       this.buildValidationName(obj),
       					       this.buildValidationName(this.getRoot())
       					   }
		            	   );
		            }
		        }
		      else
		        {
                  // Reaching here means pc is at least 1, so only counts of 2 or more are
                  // rejected.
                  if(pc>1)
                    {
                      isValid=false;
                      
		            MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{
		                MIRElementType.getName((short)105),
       					this.buildValidationName(obj)
					   }
		            );
                    }
                }

		  
		    }
		  
		  // False if any step failed. Each failure has already been logged, so callers use this
		  // value only to decide, not to report.
		  return isValid;
		  

		} //end method


		/**
		 * Same pattern for a data mapping content, built on the mapping-content checks. The
		 * parent-count rule applies only at element type 352. This type has no recursive or link
		 * checks of its own.
		 */
		boolean validateMIRDataMappingContent(
		         MIRDataMappingContent obj,
		         MIRValidationLevel.Enum level,
		         boolean forgoValidatingParentsOfRootForCount
		         )
		  throws
		    MIRException
		{
		  boolean
		    isValid=true;
		  
		  
		  //BLOCK:  See if we've been here before.  If so, no need
		  //to redo work...
		  //---
		  if(this.hasBeenValidated(obj))
		    return isValid; //trivial return
		  //END BLOCK
		  
		  
		  isValid=this.validateMIRMappingContent(obj,level,forgoValidatingParentsOfRootForCount);
		  
		  //BLOCK:  semantic validation
		  //---
		  if((level.getCode() & MIRValidationLevel.VALID_SEMANTIC)!=0)
		    isValid&=this.validateMIRDataMappingContentSemantic(obj,level);
		  //END BLOCK
		  
		  
		  // Very specific validation on the elementType of an object.
		  if(obj.getElementType()==352)
		    {
		      int
		        pc;
		      
		      pc=obj.getParentCount();
		      if(pc==0)
		        {
		          if(!forgoValidatingParentsOfRootForCount)
		            {
		              isValid=false;
		              
		            	    MVLD.VALID_MISSING_PARENT.log(new Object[]{
		            	        MIRElementType.getName((short)352),
       					       this.buildValidationName(obj),
       					       this.buildValidationName(this.getRoot())
       					   }
		            	   );
		            }
		        }
		      else
		        {
                  if(pc>1)
                    {
                      isValid=false;
                      
		            MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{
		                MIRElementType.getName((short)352),
       					this.buildValidationName(obj)
					   }
		            );
                    }
                }

		  
		    }
		  
		  return isValid;
		  

		} //end method


		/**
		 * Same pattern for a data package, built on the package checks. There is no parent-count
		 * rule here, so a package reaches one only through its subtype's own code. Under
		 * VALID_ALL_LINKS the store model, when set, gets only a parent-hierarchy check, not a
		 * full validation.
		 */
		boolean validateMIRDataPackage(
		         MIRDataPackage obj,
		         MIRValidationLevel.Enum level,
		         boolean forgoValidatingParentsOfRootForCount
		         )
		  throws
		    MIRException
		{
		  boolean
		    isValid=true;
		  
		  
		  //BLOCK:  See if we've been here before.  If so, no need
		  //to redo work...
		  //---
		  if(this.hasBeenValidated(obj))
		    return isValid; //trivial return
		  //END BLOCK
		  
		  
		  isValid=this.validateMIRPackage(obj,level,forgoValidatingParentsOfRootForCount);
		  
		  //BLOCK:  semantic validation
		  //---
		  if((level.getCode() & MIRValidationLevel.VALID_SEMANTIC)!=0)
		    isValid&=this.validateMIRDataPackageSemantic(obj,level);
		  //END BLOCK
		  
		  
		  //BLOCK:  for ALL links, check their paths.
		  //---------
		  if((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS)!=0)
		    {
		          //Association
		          if(obj.getStoreModel()!=null)
		              isValid&=this.validateParentHierarchy(obj.getStoreModel());
		                      
     		}
		  //END BLOCK
		  
		  return isValid;
		  

		} //end method

	
		/**
		 * Same pattern for a data set, built on the classifier checks, with the parent-count rule
		 * at element type 106. Under VALID_ALL_LINKS, each non-null stored-procedure link
		 * (parameters and result) is checked for its parent hierarchy only.
		 */
		boolean validateMIRDataSet(
		         MIRDataSet obj,
		         MIRValidationLevel.Enum level,
		         boolean forgoValidatingParentsOfRootForCount
		         )
		  throws
		    MIRException
		{
		  boolean
		    isValid=true;
		  
		  
		  //BLOCK:  See if we've been here before.  If so, no need
		  //to redo work...
		  //---
		  if(this.hasBeenValidated(obj))
		    return isValid; //trivial return
		  //END BLOCK
		  
		  
		  isValid=this.validateMIRClassifier(obj,level,forgoValidatingParentsOfRootForCount);
		  
		  //BLOCK:  semantic validation
		  //---
		  if((level.getCode() & MIRValidationLevel.VALID_SEMANTIC)!=0)
		    isValid&=this.validateMIRDataSetSemantic(obj,level);
		  //END BLOCK
		  
		  
		  // Very specific validation on the elementType of an object.
		  if(obj.getElementType()==106)
		    {
		      int
		        pc;
		      
		      pc=obj.getParentCount();
		      if(pc==0)
		        {
		          if(!forgoValidatingParentsOfRootForCount)
		            {
		              isValid=false;
		              
		            	    MVLD.VALID_MISSING_PARENT.log(new Object[]{
		            	        MIRElementType.getName((short)106),
       					       this.buildValidationName(obj),
       					       this.buildValidationName(this.getRoot())
       					   }
		            	   );
		            }
		        }
		      else
		        {
                  if(pc>1)
                    {
                      isValid=false;
                      
		            MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{
		                MIRElementType.getName((short)106),
       					this.buildValidationName(obj)
					   }
		            );
                    }
                }

		  
		    }
		  
		  //BLOCK:  for ALL links, check their paths.
		  //---------
		  if((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS)!=0)
		    {
		          //Association
		          if(obj.getParametersOfStoredProcedure()!=null)
		              isValid&=this.validateParentHierarchy(obj.getParametersOfStoredProcedure());
		          //Association
		          if(obj.getResultOfStoredProcedure()!=null)
		              isValid&=this.validateParentHierarchy(obj.getResultOfStoredProcedure());
		                      
     		}
		  //END BLOCK
		  
		  return isValid;
		  

		} //end method


		/**
		 * Same pattern for a data set model content, built on the documented-content checks, with
		 * the parent-count rule at element type 353. This type has no recursive or link checks.
		 */
		boolean validateMIRDataSetModelContent(
		         MIRDataSetModelContent obj,
		         MIRValidationLevel.Enum level,
		         boolean forgoValidatingParentsOfRootForCount
		         )
		  throws
		    MIRException
		{
		  boolean
		    isValid=true;
		  
		  
		  //BLOCK:  See if we've been here before.  If so, no need
		  //to redo work...
		  //---
		  if(this.hasBeenValidated(obj))
		    return isValid; //trivial return
		  //END BLOCK
		  
		  
		  isValid=this.validateMIRDocumentedContent(obj,level,forgoValidatingParentsOfRootForCount);
		  
		  //BLOCK:  semantic validation
		  //---
		  if((level.getCode() & MIRValidationLevel.VALID_SEMANTIC)!=0)
		    isValid&=this.validateMIRDataSetModelContentSemantic(obj,level);
		  //END BLOCK
		  
		  
		  // Very specific validation on the elementType of an object.
		  if(obj.getElementType()==353)
		    {
		      int
		        pc;
		      
		      pc=obj.getParentCount();
		      if(pc==0)
		        {
		          if(!forgoValidatingParentsOfRootForCount)
		            {
		              isValid=false;
		              
		            	    MVLD.VALID_MISSING_PARENT.log(new Object[]{
		            	        MIRElementType.getName((short)353),
       					       this.buildValidationName(obj),
       					       this.buildValidationName(this.getRoot())
       					   }
		            	   );
		            }
		        }
		      else
		        {
                  if(pc>1)
                    {
                      isValid=false;
                      
		            MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{
		                MIRElementType.getName((short)353),
       					this.buildValidationName(obj)
					   }
		            );
                    }
                }

		  
		    }
		  
		  return isValid;
		  

		} //end method


		/**
		 * Same pattern for a database schema, using validateMIRDataPackage as its supertype step.
		 * The parent-count rule applies at element type 72.
		 */
		boolean validateMIRDatabaseSchema(
		         MIRDatabaseSchema obj,
		         MIRValidationLevel.Enum level,
		         boolean forgoValidatingParentsOfRootForCount
		         )
		  throws
		    MIRException
		{
		  boolean
		    isValid=true;
		  
		  
		  //BLOCK:  See if we've been here before.  If so, no need
		  //to redo work...
		  //---
		  if(this.hasBeenValidated(obj))
		    return isValid; //trivial return
		  //END BLOCK
		  
		  
		  isValid=this.validateMIRDataPackage(obj,level,forgoValidatingParentsOfRootForCount);
		  
		  //BLOCK:  semantic validation
		  //---
		  if((level.getCode() & MIRValidationLevel.VALID_SEMANTIC)!=0)
		    isValid&=this.validateMIRDatabaseSchemaSemantic(obj,level);
		  //END BLOCK
		  
		  
		  // Very specific validation on the elementType of an object.
		  if(obj.getElementType()==72)
		    {
		      int
		        pc;
		      
		      pc=obj.getParentCount();
		      if(pc==0)
		        {
		          if(!forgoValidatingParentsOfRootForCount)
		            {
		              isValid=false;
		              
		            	    MVLD.VALID_MISSING_PARENT.log(new Object[]{
		            	        MIRElementType.getName((short)72),
       					       this.buildValidationName(obj),
       					       this.buildValidationName(this.getRoot())
       					   }
		            	   );
		            }
		        }
		      else
		        {
                  if(pc>1)
                    {
                      isValid=false;
                      
		            MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{
		                MIRElementType.getName((short)72),
       					this.buildValidationName(obj)
					   }
		            );
                    }
                }

		  
		    }
		  
		  return isValid;
		  

		} //end method


		/**
		 * Same pattern for a delimited file descriptor, built on the flat-file descriptor checks,
		 * with the parent-count rule at element type 325.
		 */
		boolean validateMIRDelimitedFileDescriptor(
		         MIRDelimitedFileDescriptor obj,
		         MIRValidationLevel.Enum level,
		         boolean forgoValidatingParentsOfRootForCount
		         )
		  throws
		    MIRException
		{
		  boolean
		    isValid=true;
		  
		  
		  //BLOCK:  See if we've been here before.  If so, no need
		  //to redo work...
		  //---
		  if(this.hasBeenValidated(obj))
		    return isValid; //trivial return
		  //END BLOCK
		  
		  
		  isValid=this.validateMIRFlatFileDescriptor(obj,level,forgoValidatingParentsOfRootForCount);
		  
		  //BLOCK:  semantic validation
		  //---
		  if((level.getCode() & MIRValidationLevel.VALID_SEMANTIC)!=0)
		    isValid&=this.validateMIRDelimitedFileDescriptorSemantic(obj,level);
		  //END BLOCK
		  
		  
		  // Very specific validation on the elementType of an object.
		  if(obj.getElementType()==325)
		    {
		      int
		        pc;
		      
		      pc=obj.getParentCount();
		      if(pc==0)
		        {
		          if(!forgoValidatingParentsOfRootForCount)
		            {
		              isValid=false;
		              
		            	    MVLD.VALID_MISSING_PARENT.log(new Object[]{
		            	        MIRElementType.getName((short)325),
       					       this.buildValidationName(obj),
       					       this.buildValidationName(this.getRoot())
       					   }
		            	   );
		            }
		        }
		      else
		        {
                  if(pc>1)
                    {
                      isValid=false;
                      
		            MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{
		                MIRElementType.getName((short)325),
       					this.buildValidationName(obj)
					   }
		            );
                    }
                }

		  
		    }
		  
		  return isValid;
		  

		} //end method


		/**
		 * Same pattern for a delimiter node, built on the parser-node checks, with the
		 * parent-count rule at element type 107. It adds recursion into expression nodes and a
		 * link check on the query node.
		 */
		boolean validateMIRDelimiterNode(
		         MIRDelimiterNode obj,
		         MIRValidationLevel.Enum level,
		         boolean forgoValidatingParentsOfRootForCount
		         )
		  throws
		    MIRException
		{
		  boolean
		    isValid=true;
		  
		  
		  //BLOCK:  See if we've been here before.  If so, no need
		  //to redo work...
		  //---
		  if(this.hasBeenValidated(obj))
		    return isValid; //trivial return
		  //END BLOCK
		  
		  
		  isValid=this.validateMIRParserNode(obj,level,forgoValidatingParentsOfRootForCount);
		  
		  //BLOCK:  semantic validation
		  //---
		  if((level.getCode() & MIRValidationLevel.VALID_SEMANTIC)!=0)
		    isValid&=this.validateMIRDelimiterNodeSemantic(obj,level);
		  //END BLOCK
		  
		  
		  // Very specific validation on the elementType of an object.
		  if(obj.getElementType()==107)
		    {
		      int
		        pc;
		      
		      pc=obj.getParentCount();
		      if(pc==0)
		        {
		          if(!forgoValidatingParentsOfRootForCount)
		            {
		              isValid=false;
		              
		            	    MVLD.VALID_MISSING_PARENT.log(new Object[]{
		            	        MIRElementType.getName((short)107),
       					       this.buildValidationName(obj),
       					       this.buildValidationName(this.getRoot())
       					   }
		            	   );
		            }
		        }
		      else
		        {
                  if(pc>1)
                    {
                      isValid=false;
                      
		            MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{
		                MIRElementType.getName((short)107),
       					this.buildValidationName(obj)
					   }
		            );
                    }
                }

		  
		    }
		  
		  
		  //BLOCK:  if RECURSIVE, recurse down.
		  //---------
		  if((level.getCode() & MIRValidationLevel.VALID_RECURSIVE)!=0)
		    {
		      // Expression nodes are aggregated children, so under VALID_RECURSIVE each one is
		      // validated in full through the generic dispatcher. Passing false means each child
		      // must have exactly one parent.
		      Iterator
		        i;
		      
		       MIRObject
		        o=null;
		       
		      //Aggregation
		      i=obj.getExpressionNodeIterator();
		      while(i.hasNext())
		        {
		          o=(MIRObject)i.next();
                  // &= keeps one invalid child from stopping validation of its siblings.
                  isValid&=this.validate(o,level,false);
		        }

		                      
     		}
		  //END BLOCK
		  
		  //BLOCK:  for ALL links, check their paths.
		  //---------
		  if((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS)!=0)
		    {
		          //Association
		          if(obj.getQueryNode()!=null)
		              isValid&=this.validateParentHierarchy(obj.getQueryNode());
		                      
     		}
		  //END BLOCK
		  
		  return isValid;
		  

		} //end method


		/**
		 * Same pattern for a dependency, built on the relationship checks, with the parent-count
		 * rule at element type 40. Under VALID_ALL_LINKS, the client and supplier classes, when
		 * set, get a parent-hierarchy check only.
		 */
		boolean validateMIRDependency(
		         MIRDependency obj,
		         MIRValidationLevel.Enum level,
		         boolean forgoValidatingParentsOfRootForCount
		         )
		  throws
		    MIRException
		{
		  boolean
		    isValid=true;
		  
		  
		  //BLOCK:  See if we've been here before.  If so, no need
		  //to redo work...
		  //---
		  if(this.hasBeenValidated(obj))
		    return isValid; //trivial return
		  //END BLOCK
		  
		  
		  isValid=this.validateMIRRelationship(obj,level,forgoValidatingParentsOfRootForCount);
		  
		  //BLOCK:  semantic validation
		  //---
		  if((level.getCode() & MIRValidationLevel.VALID_SEMANTIC)!=0)
		    isValid&=this.validateMIRDependencySemantic(obj,level);
		  //END BLOCK
		  
		  
		  // Very specific validation on the elementType of an object.
		  if(obj.getElementType()==40)
		    {
		      int
		        pc;
		      
		      pc=obj.getParentCount();
		      if(pc==0)
		        {
		          if(!forgoValidatingParentsOfRootForCount)
		            {
		              isValid=false;
		              
		            	    MVLD.VALID_MISSING_PARENT.log(new Object[]{
		            	        MIRElementType.getName((short)40),
       					       this.buildValidationName(obj),
       					       this.buildValidationName(this.getRoot())
       					   }
		            	   );
		            }
		        }
		      else
		        {
                  if(pc>1)
                    {
                      isValid=false;
                      
		            MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{
		                MIRElementType.getName((short)40),
       					this.buildValidationName(obj)
					   }
		            );
                    }
                }

		  
		    }
		  
		  //BLOCK:  for ALL links, check their paths.
		  //---------
		  if((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS)!=0)
		    {
		          //Association
		          if(obj.getClientClass()!=null)
		              isValid&=this.validateParentHierarchy(obj.getClientClass());
		          //Association
		          if(obj.getSupplierClass()!=null)
		              isValid&=this.validateParentHierarchy(obj.getSupplierClass());
		                      
     		}
		  //END BLOCK
		  
		  return isValid;
		  

		} //end method


		/**
		 * Same pattern for a derived type, built on the concrete-type checks, with the
		 * parent-count rule at element type 5.
		 */
		boolean validateMIRDerivedType(
		         MIRDerivedType obj,
		         MIRValidationLevel.Enum level,
		         boolean forgoValidatingParentsOfRootForCount
		         )
		  throws
		    MIRException
		{
		  boolean
		    isValid=true;
		  
		  
		  //BLOCK:  See if we've been here before.  If so, no need
		  //to redo work...
		  //---
		  if(this.hasBeenValidated(obj))
		    return isValid; //trivial return
		  //END BLOCK
		  
		  
		  isValid=this.validateMIRConcreteType(obj,level,forgoValidatingParentsOfRootForCount);
		  
		  //BLOCK:  semantic validation
		  //---
		  if((level.getCode() & MIRValidationLevel.VALID_SEMANTIC)!=0)
		    isValid&=this.validateMIRDerivedTypeSemantic(obj,level);
		  //END BLOCK
		  
		  
		  // Very specific validation on the elementType of an object.
		  if(obj.getElementType()==5)
		    {
		      int
		        pc;
		      
		      pc=obj.getParentCount();
		      if(pc==0)
		        {
		          if(!forgoValidatingParentsOfRootForCount)
		            {
		              isValid=false;
		              
		            	    MVLD.VALID_MISSING_PARENT.log(new Object[]{
		            	        MIRElementType.getName((short)5),
       					       this.buildValidationName(obj),
       					       this.buildValidationName(this.getRoot())
       					   }
		            	   );
		            }
		        }
		      else
		        {
                  if(pc>1)
                    {
                      isValid=false;
                      
		            MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{
		                MIRElementType.getName((short)5),
       					this.buildValidationName(obj)
					   }
		            );
                    }
                }

		  
		    }
		  
		  
		  //BLOCK:  if RECURSIVE, recurse down.
		  //---------
		  if((level.getCode() & MIRValidationLevel.VALID_RECURSIVE)!=0)
		    {
		      // Under VALID_RECURSIVE, the identity (a composition) and every type value are
		      // validated in full, even though type values are an association. The remaining links
		      // (array-of type, conceptual domain, derived-from type) get only the
		      // parent-hierarchy check in the next block.
		      Iterator
		        i;
		      
		       MIRObject
		        o=null;
		       
		      //Composition
		      if(obj.getIdentity()!=null)
		        isValid&=this.validate(obj.getIdentity(),level,false);
		      
		      //Association
		      i=obj.getTypeValueIterator();
		      // Each type value is passed with false, so each must itself have exactly one parent.
		      while(i.hasNext())
		        {
		          o=(MIRObject)i.next();
                  isValid&=this.validate(o,level,false);
		        }

		                      
     		}
		  //END BLOCK
		  
		  //BLOCK:  for ALL links, check their paths.
		  //---------
		  if((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS)!=0)
		    {
		          //Association
		          if(obj.getArrayOfType()!=null)
		              isValid&=this.validateParentHierarchy(obj.getArrayOfType());
		          //Association
		          if(obj.getConceptualDomain()!=null)
		              isValid&=this.validateParentHierarchy(obj.getConceptualDomain());
		          //Association
		          if(obj.getDerivedFromConcreteType()!=null)
		              isValid&=this.validateParentHierarchy(obj.getDerivedFromConcreteType());
		                      
     		}
		  //END BLOCK
		  
		  return isValid;
		  

		} //end method


		/**
		 * Same pattern for a design package, built on the package checks, with the parent-count
		 * rule at element type 9. Diagrams are validated in full under VALID_RECURSIVE. Under
		 * VALID_ALL_LINKS, the default diagram and the store model, when set, get a
		 * parent-hierarchy check only.
		 */
		boolean validateMIRDesignPackage(
		         MIRDesignPackage obj,
		         MIRValidationLevel.Enum level,
		         boolean forgoValidatingParentsOfRootForCount
		         )
		  throws
		    MIRException
		{
		  boolean
		    isValid=true;
		  
		  
		  //BLOCK:  See if we've been here before.  If so, no need
		  //to redo work...
		  //---
		  if(this.hasBeenValidated(obj))
		    return isValid; //trivial return
		  //END BLOCK
		  
		  
		  isValid=this.validateMIRPackage(obj,level,forgoValidatingParentsOfRootForCount);
		  
		  //BLOCK:  semantic validation
		  //---
		  if((level.getCode() & MIRValidationLevel.VALID_SEMANTIC)!=0)
		    isValid&=this.validateMIRDesignPackageSemantic(obj,level);
		  //END BLOCK
		  
		  
		  // Very specific validation on the elementType of an object.
		  if(obj.getElementType()==9)
		    {
		      int
		        pc;
		      
		      pc=obj.getParentCount();
		      if(pc==0)
		        {
		          if(!forgoValidatingParentsOfRootForCount)
		            {
		              isValid=false;
		              
		            	    MVLD.VALID_MISSING_PARENT.log(new Object[]{
		            	        MIRElementType.getName((short)9),
       					       this.buildValidationName(obj),
       					       this.buildValidationName(this.getRoot())
       					   }
		            	   );
		            }
		        }
		      else
		        {
                  if(pc>1)
                    {
                      isValid=false;
                      
		            MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{
		                MIRElementType.getName((short)9),
       					this.buildValidationName(obj)
					   }
		            );
                    }
                }

		  
		    }
		  
		  
		  //BLOCK:  if RECURSIVE, recurse down.
		  //---------
		  if((level.getCode() & MIRValidationLevel.VALID_RECURSIVE)!=0)
		    {
		      Iterator
		        i;
		      
		       MIRObject
		        o=null;
		       
		      //Composition
		      i=obj.getDiagramIterator();
		      while(i.hasNext())
		        {
		          o=(MIRObject)i.next();
                  // A diagram is a composed child, so it is validated in full and must have
                  // exactly one parent.
                  isValid&=this.validate(o,level,false);
		        }

		                      
     		}
		  //END BLOCK
		  
		  //BLOCK:  for ALL links, check their paths.
		  //---------
		  if((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS)!=0)
		    {
		          //Association
		          if(obj.getDefaultDiagram()!=null)
		              isValid&=this.validateParentHierarchy(obj.getDefaultDiagram());
		          //Association
		          if(obj.getStoreModel()!=null)
		              isValid&=this.validateParentHierarchy(obj.getStoreModel());
		                      
     		}
		  //END BLOCK
		  
		  return isValid;
		  

		} //end method


		/**
		 * Same pattern for a design content, built on the content checks, with the parent-count
		 * rule at element type 278. It has two aggregated collections to recurse into and five
		 * associated collections whose members are only path-checked.
		 */
		boolean validateMIRDiDesignContent(
		         MIRDiDesignContent obj,
		         MIRValidationLevel.Enum level,
		         boolean forgoValidatingParentsOfRootForCount
		         )
		  throws
		    MIRException
		{
		  boolean
		    isValid=true;
		  
		  
		  //BLOCK:  See if we've been here before.  If so, no need
		  //to redo work...
		  //---
		  if(this.hasBeenValidated(obj))
		    return isValid; //trivial return
		  //END BLOCK
		  
		  
		  isValid=this.validateMIRContent(obj,level,forgoValidatingParentsOfRootForCount);
		  
		  //BLOCK:  semantic validation
		  //---
		  if((level.getCode() & MIRValidationLevel.VALID_SEMANTIC)!=0)
		    isValid&=this.validateMIRDiDesignContentSemantic(obj,level);
		  //END BLOCK
		  
		  
		  // Very specific validation on the elementType of an object.
		  if(obj.getElementType()==278)
		    {
		      int
		        pc;
		      
		      pc=obj.getParentCount();
		      if(pc==0)
		        {
		          if(!forgoValidatingParentsOfRootForCount)
		            {
		              isValid=false;
		              
		            	    MVLD.VALID_MISSING_PARENT.log(new Object[]{
		            	        MIRElementType.getName((short)278),
       					       this.buildValidationName(obj),
       					       this.buildValidationName(this.getRoot())
       					   }
		            	   );
		            }
		        }
		      else
		        {
                  if(pc>1)
                    {
                      isValid=false;
                      
		            MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{
		                MIRElementType.getName((short)278),
       					this.buildValidationName(obj)
					   }
		            );
                    }
                }

		  
		    }
		  
		  //BLOCK:  if RECURSIVE, recurse down.
		  //---------
		  if((level.getCode() & MIRValidationLevel.VALID_RECURSIVE)!=0)
		    {
		      // Under VALID_RECURSIVE, embeddings in which this content is the client, and its
		      // runtime contents, are validated in full with false.
		      Iterator
		        i;
		      
		       MIRObject
		        o=null;
		       
		      //Aggregation
		      i=obj.getClientOfDiEmbeddingIterator();
		      while(i.hasNext())
		        {
		          o=(MIRObject)i.next();
                  isValid&=this.validate(o,level,false);
		        }

		      //Aggregation
		      i=obj.getDiRuntimeContentIterator();
		      while(i.hasNext())
		        {
		          o=(MIRObject)i.next();
                  isValid&=this.validate(o,level,false);
		        }

		                      
     		}
		  //END BLOCK
		  
		  //BLOCK:  for ALL links, check their paths.
		  //---------
		  if((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS)!=0)
		    {
		      // Under VALID_ALL_LINKS, each associated object in the five collections below gets
		      // validateParentHierarchy only. The iterator and o are reused from one collection to
		      // the next, and an empty collection adds nothing to the result.
		      Iterator
		        i;
		      
		       MIRObject
		        o=null;
		       
		          //Association
		          i=obj.getExecutedDiRuntimeContentIterator();
                  while(i.hasNext())
                    {
                      o=(MIRObject)i.next();
                      isValid&=this.validateParentHierarchy(o);
                    }

		          //Association
		          i=obj.getParameterDiDesignContentIterator();
                  while(i.hasNext())
                    {
                      o=(MIRObject)i.next();
                      isValid&=this.validateParentHierarchy(o);
                    }

		          //Association
		          i=obj.getParameterOfDiDesignContentIterator();
                  while(i.hasNext())
                    {
                      o=(MIRObject)i.next();
                      isValid&=this.validateParentHierarchy(o);
                    }

		          //Association
		          i=obj.getParameterOfDiEmbeddingIterator();
                  while(i.hasNext())
                    {
                      o=(MIRObject)i.next();
                      isValid&=this.validateParentHierarchy(o);
                    }

		          //Association
		          i=obj.getSupplierOfDiEmbeddingIterator();
                  while(i.hasNext())
                    {
                      o=(MIRObject)i.next();
                      isValid&=this.validateParentHierarchy(o);
                    }

		                      
     		}
		  //END BLOCK
		  
		  return isValid;
		  

		} //end method


		/**
		 * Same pattern for an embedding, built on the element checks, with the parent-count rule
		 * at element type 312. It has no recursive block; all its links are associations.
		 */
		boolean validateMIRDiEmbedding(
		         MIRDiEmbedding obj,
		         MIRValidationLevel.Enum level,
		         boolean forgoValidatingParentsOfRootForCount
		         )
		  throws
		    MIRException
		{
		  boolean
		    isValid=true;
		  
		  
		  //BLOCK:  See if we've been here before.  If so, no need
		  //to redo work...
		  //---
		  if(this.hasBeenValidated(obj))
		    return isValid; //trivial return
		  //END BLOCK
		  
		  
		  isValid=this.validateMIRElement(obj,level,forgoValidatingParentsOfRootForCount);
		  
		  //BLOCK:  semantic validation
		  //---
		  if((level.getCode() & MIRValidationLevel.VALID_SEMANTIC)!=0)
		    isValid&=this.validateMIRDiEmbeddingSemantic(obj,level);
		  //END BLOCK
		  
		  
		  // Very specific validation on the elementType of an object.
		  if(obj.getElementType()==312)
		    {
		      int
		        pc;
		      
		      pc=obj.getParentCount();
		      if(pc==0)
		        {
		          if(!forgoValidatingParentsOfRootForCount)
		            {
		              isValid=false;
		              
		            	    MVLD.VALID_MISSING_PARENT.log(new Object[]{
		            	        MIRElementType.getName((short)312),
       					       this.buildValidationName(obj),
       					       this.buildValidationName(this.getRoot())
       					   }
		            	   );
		            }
		        }
		      else
		        {
                  if(pc>1)
                    {
                      isValid=false;
                      
		            MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{
		                MIRElementType.getName((short)312),
       					this.buildValidationName(obj)
					   }
		            );
                    }
                }

		  
		    }
		  
		  
		  //BLOCK:  for ALL links, check their paths.
		  //---------
		  if((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS)!=0)
		    {
		      // Under VALID_ALL_LINKS, the client and supplier design contents are checked only
		      // when non-null. Every parameter design content in the collection is checked for its
		      // parent hierarchy.
		      Iterator
		        i;
		      
		       MIRObject
		        o=null;
		       
		          //Association
		          if(obj.getClientDiDesignContent()!=null)
		              isValid&=this.validateParentHierarchy(obj.getClientDiDesignContent());
		          //Association
		          i=obj.getParameterDiDesignContentIterator();
                  while(i.hasNext())
                    {
                      o=(MIRObject)i.next();
                      // Each parameter is checked on its own, so one bad parameter does not hide
                      // problems in the others.
                      isValid&=this.validateParentHierarchy(o);
                    }

		          //Association
		          if(obj.getSupplierDiDesignContent()!=null)
		              isValid&=this.validateParentHierarchy(obj.getSupplierDiDesignContent());
		                      
     		}
		  //END BLOCK
		  
		  return isValid;
		  

		} //end method

}
