package MITI.sdk.validation;

import MITI.MIRException;
import MITI.messages.MIR.MVLD;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRReaderTransformation;
import MITI.sdk.MIRRealization;
import MITI.sdk.MIRRelationship;
import MITI.sdk.MIRRelationshipProjection;
import MITI.sdk.MIRReport;
import MITI.sdk.MIRReportAttribute;
import MITI.sdk.MIRReportAxis;
import MITI.sdk.MIRReportBlock;
import MITI.sdk.MIRReportChart;
import MITI.sdk.MIRReportDataSet;
import MITI.sdk.MIRReportField;
import MITI.sdk.MIRReportItem;
import MITI.sdk.MIRReportList;
import MITI.sdk.MIRReportMatrix;
import MITI.sdk.MIRReportPage;
import MITI.sdk.MIRReportPageBody;
import MITI.sdk.MIRReportPageFooter;
import MITI.sdk.MIRReportPageHeader;
import MITI.sdk.MIRReportRectangle;

import java.util.Iterator;

/**
 * Each validator runs the same steps in the same order: skip elements already validated, run the
 * supertype's validator, then the semantic, parent, recursive and link checks. The level is a bit
 * set, so each check runs only when its flag is present in getCode(). Results are combined with
 * &=, which always evaluates the right-hand side, so one failure does not stop later checks and
 * every problem gets logged.
 */
abstract class MIRValidateXxx extends MIRValidateXxxSemantic {

   /**
    * Validates an MIRReaderTransformation structure. 
    * <p>
    * The following test cases will be applied: <br>
    *  - parent: an element of exactly this type must have at most one parent, and one unless embedded.<br>
    *  - VALID_RECURSIVE: the output transformation data set will be validated.
    * 
    * @return
    *  - <i>true</i> if the validation was successful
    *  - <i>false</i> if at least one failure occurred
    */
	boolean validateMIRReaderTransformation( 
					MIRReaderTransformation element,
					MIRValidationLevel.Enum validationLevel,
					boolean embedded ) throws MIRException {
				
		// an element already validated is not checked again
		if ( this.hasBeenValidated (element) )
			return true ;				

		// do not stop when encountering a validation error
		boolean isElementValid = true;
				
		// inherited validation
		isElementValid &= this.validateMIRConnectedTransformation (element, validationLevel, embedded) ;
		
	    // validate element subject to validation level
		if ( (validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 ) 
			isElementValid &= this.validateMIRReaderTransformationSemantic (element, validationLevel) ;
		
		// parent validation
		if ( element.getElementType() == 251 ) {
			// The parent count is checked only when the element is exactly this type. When a
			// subtype's validator calls this one as its inherited step, the type code differs, so
			// only the most specific validator counts parents and each element is reported at most
			// once. The literal here must match the one passed to MIRElementType.getName below.
			int nbParents = element.getParentCount() ;
			// Zero parents is accepted only for an embedded element. The message also names the
			// root so the orphan can be located in the model.
			if ( nbParents==0 && embedded==false ) {
				isElementValid = false;
				MVLD.VALID_MISSING_PARENT.log( new Object[]{
						MIRElementType.getName((short) 251), 
						this.buildValidationName(element), 
						this.buildValidationName(this.getRoot()) } );
			} else {
				// This branch is also reached with zero parents when embedded. More than one
				// parent fails whether or not the element is embedded.
				if ( nbParents>1 ) {
					isElementValid = false;
					MVLD.VALID_TOO_MANY_PARENTS.log( new Object[]{
						MIRElementType.getName((short) 251), 
						this.buildValidationName(element) } );
				}
			}
		}
		
		// The output data set is validated with embedded=false, so it must have its own parent. A
		// missing data set is skipped and is not an error.
		if ( (validationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0 ) {
			if ( element.getOutputTransformationDataSet () != null )
				isElementValid &= (this.validate( element.getOutputTransformationDataSet(), validationLevel, false )) ;
		}

		// This is false if any inherited, semantic, parent or recursive check failed. Each failure
		// has already been logged.
		return isElementValid ;
	}


   /**
    * Validates an MIRRealization structure. 
    * <p>
    * The following test cases will be applied: <br>
    *  - VALID_ALL_LINKS: <i>RealizationClass</i> and <i>SpecificationClass</i> must have a valid hierarchy.<br>
    *  - parent: an element of exactly this type must have at most one parent, and one unless embedded.<br>
    * 
    * @return
    *  - <i>true</i> if the validation was successful
    *  - <i>false</i> if at least one failure occurred
    */
	boolean validateMIRRealization( 
					MIRRealization element,
					MIRValidationLevel.Enum validationLevel,
					boolean embedded ) throws MIRException {
				
		// an element already validated is not checked again
		if ( this.hasBeenValidated (element) )
			return true ;				

		// do not stop when encountering a validation error
		boolean isElementValid = true;
				
		// inherited validation
		isElementValid &= this.validateMIRRelationship (element, validationLevel, embedded) ;
		
	    // validate element subject to validation level
		if ( (validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 ) 
			isElementValid &= this.validateMIRRealizationSemantic (element, validationLevel) ;
		
		// parent validation
		if ( element.getElementType() == 41 ) {
			// The inherited validateMIRRelationship has no parent check of its own, so this block
			// is the only parent count check for a realization.
			int nbParents = element.getParentCount() ;
			if ( nbParents==0 && embedded==false ) {
				isElementValid = false;
				MVLD.VALID_MISSING_PARENT.log( new Object[]{
						MIRElementType.getName((short) 41), 
						this.buildValidationName(element), 
						this.buildValidationName(this.getRoot()) } );
			} else {
				if ( nbParents>1 ) {
					isElementValid = false;
					MVLD.VALID_TOO_MANY_PARENTS.log( new Object[]{
						MIRElementType.getName((short) 41), 
						this.buildValidationName(element) } );
				}
			}
		}
		
		// links validation
		if ( (validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0 ) {
			// Null realization or specification links are skipped without failing. For linked
			// classes only the parent hierarchy is checked, not a full validation.
			if ( element.getRealizationClass() != null )
				isElementValid &= (this.validateParentHierarchy( element.getRealizationClass() )) ;
			if ( element.getSpecificationClass() != null )
				isElementValid &= (this.validateParentHierarchy( element.getSpecificationClass() )) ;
		}
				
		// Link failures are folded into the same result as the structural checks.
		return isElementValid ;
	}


	
   /**
    * Validates an MIRRelationship structure. 
    * <p>
    * No specific validation applied on this type of element.
    * 
    * @return
    *  - <i>true</i> if the validation was successful
    *  - <i>false</i> if at least one failure occurred
    */
	boolean validateMIRRelationship( 
					MIRRelationship element,
					MIRValidationLevel.Enum validationLevel,
					boolean embedded ) throws MIRException {
				
		// an element already validated is not checked again
		if ( this.hasBeenValidated (element) )
			return true ;				

		// do not stop when encountering a validation error
		boolean isElementValid = true;
				
		// inherited validation
		isElementValid &= this.validateMIRModelElement (element, validationLevel, embedded) ;
		
	    // validate element subject to validation level
		if ( (validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 ) 
			isElementValid &= this.validateMIRRelationshipSemantic (element, validationLevel) ;
		
		// There is no parent check at this level. Types built on a relationship, such as a
		// realization, check their own parent count.
		return isElementValid ;
	}


   /**
    * Validates an MIRRelationshipProjection structure. 
    * <p>
    * The following test cases will be applied: <br>
    *  - parent: an element of exactly this type must have at most one parent, and one unless embedded.<br>
    * 
    * @return
    *  - <i>true</i> if the validation was successful
    *  - <i>false</i> if at least one failure occurred
    */
	boolean validateMIRRelationshipProjection( 
					MIRRelationshipProjection element,
					MIRValidationLevel.Enum validationLevel,
					boolean embedded ) throws MIRException {
				
		// an element already validated is not checked again
		if ( this.hasBeenValidated (element) )
			return true ;				

		// do not stop when encountering a validation error
		boolean isElementValid = true;
				
		// inherited validation
		isElementValid &= this.validateMIRPresentationElement (element, validationLevel, embedded) ;
		
	    // validate element subject to validation level
		if ( (validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 ) 
			isElementValid &= this.validateMIRRelationshipProjectionSemantic (element, validationLevel) ;
		
		// parent validation
		if ( element.getElementType() == 63 ) {
			// Only an element whose type is exactly this one is counted here. Subtypes do their
			// own count under their own type code.
			int nbParents = element.getParentCount() ;
			if ( nbParents==0 && embedded==false ) {
				isElementValid = false;
				MVLD.VALID_MISSING_PARENT.log( new Object[]{
						MIRElementType.getName((short) 63), 
						this.buildValidationName(element), 
						this.buildValidationName(this.getRoot()) } );
			} else {
				if ( nbParents>1 ) {
					isElementValid = false;
					MVLD.VALID_TOO_MANY_PARENTS.log( new Object[]{
						MIRElementType.getName((short) 63), 
						this.buildValidationName(element) } );
				}
			}
		}
		
		return isElementValid ;
	}


   /**
    * Validates an MIRReport structure. 
    * <p>
    * The following test cases will be applied: <br>
    *  - VALID_RECURSIVE: embedded classifiers and <i>ReportItem</i> must be valid.<br>
    *  - parent: an element of exactly this type must have at most one parent, and one unless embedded.<br>
    * 
    * @return
    *  - <i>true</i> if the validation was successful
    *  - <i>false</i> if at least one failure occurred
    */
	boolean validateMIRReport( 
					MIRReport element,
					MIRValidationLevel.Enum validationLevel,
					boolean embedded ) throws MIRException {

		// an element already validated is not checked again
		if ( this.hasBeenValidated (element) )
			return true ;				

		// do not stop when encountering a validation error
		boolean isElementValid = true;
				
		// inherited validation
		isElementValid &= this.validateMIRModelElement (element, validationLevel, embedded) ;
		
	    // validate element subject to validation level
		if ( (validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 ) 
			isElementValid &= this.validateMIRReportSemantic (element, validationLevel) ;
		
		// parent validation
		if ( element.getElementType() == 119 ) {
			// The parent rule applies to the report itself. Its contents are checked below only
			// when the recursive flag is set.
			int nbParents = element.getParentCount() ;
			if ( nbParents==0 && embedded==false ) {
				isElementValid = false;
				MVLD.VALID_MISSING_PARENT.log( new Object[]{
						MIRElementType.getName((short) 119), 
						this.buildValidationName(element), 
						this.buildValidationName(this.getRoot()) } );
			} else {
				if ( nbParents>1 ) {
					isElementValid = false;
					MVLD.VALID_TOO_MANY_PARENTS.log( new Object[]{
						MIRElementType.getName((short) 119), 
						this.buildValidationName(element) } );
				}
			}
		}

		// Classifiers and report items are validated as non-embedded, so each one must have
		// exactly one parent of its own.
		if ( (validationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0 ) {

			// This variable is reused across both loops. It only holds the current object being
			// passed to validate.
			MIRObject obj = null ;
			
			for ( Iterator itr=element.getClassifierIterator() ; itr.hasNext() ;  ) {
				obj = (MIRObject) itr.next() ;
				isElementValid &= this.validate( obj, validationLevel, false ) ;
			}
		
			// Report items are validated after the classifiers. Any item already reached through
			// another path is skipped by the hasBeenValidated check in its validator.
			for ( Iterator itr=element.getReportItemIterator() ; itr.hasNext() ;  ) {
				obj = (MIRObject) itr.next() ;
				isElementValid &= this.validate( obj, validationLevel, false ) ;
			}
			
		}
		
		return isElementValid ;
	}


   /**
    * Validates an MIRReportAttribute structure. 
    * <p>
    * The following test cases will be applied: <br>
    *  - parent: an element of exactly this type must have at most one parent, and one unless embedded.<br>
    * 
    * @return
    *  - <i>true</i> if the validation was successful
    *  - <i>false</i> if at least one failure occurred
    */
	boolean validateMIRReportAttribute( 
					MIRReportAttribute element,
					MIRValidationLevel.Enum validationLevel,
					boolean embedded ) throws MIRException {

		// an element already validated is not checked again
		if ( this.hasBeenValidated (element) )
			return true ;				

		// do not stop when encountering a validation error
		boolean isElementValid = true;
				
		// inherited validation
		isElementValid &= this.validateMIRStructuralFeature (element, validationLevel, embedded) ;
		
	    // validate element subject to validation level
		if ( (validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 ) 
			isElementValid &= this.validateMIRReportAttributeSemantic (element, validationLevel) ;
		
		// parent validation
		if ( element.getElementType() == 120 ) {
			// The inherited structural feature validation has already run at this point. This
			// block adds only the one-parent rule for exact report attributes.
			int nbParents = element.getParentCount() ;
			if ( nbParents==0 && embedded==false ) {
				isElementValid = false;
				MVLD.VALID_MISSING_PARENT.log( new Object[]{
						MIRElementType.getName((short) 120), 
						this.buildValidationName(element), 
						this.buildValidationName(this.getRoot()) } );
			} else {
				if ( nbParents>1 ) {
					isElementValid = false;
					MVLD.VALID_TOO_MANY_PARENTS.log( new Object[]{
						MIRElementType.getName((short) 120), 
						this.buildValidationName(element) } );
				}
			}
		}
				
		return isElementValid ;
	}


   /**
    * Validates an MIRReportAxis structure. 
    * <p>
    * The following test cases will be applied: <br>
    *  - parent: an element of exactly this type must have at most one parent, and one unless embedded.<br>
    * 
    * @return
    *  - <i>true</i> if the validation was successful
    *  - <i>false</i> if at least one failure occurred
    */
	boolean validateMIRReportAxis( 
					MIRReportAxis element,
					MIRValidationLevel.Enum validationLevel,
					boolean embedded ) throws MIRException {

		// an element already validated is not checked again
		if ( this.hasBeenValidated (element) )
			return true ;				

		// do not stop when encountering a validation error
		boolean isElementValid = true;
				
		// inherited validation
		isElementValid &= this.validateMIRReportItem (element, validationLevel, embedded) ;
		
	    // validate element subject to validation level
		if ( (validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 ) 
			isElementValid &= this.validateMIRReportAxisSemantic (element, validationLevel) ;

		// parent validation
		if ( element.getElementType() == 147 ) {
			// The axis inherits the report item checks, including recursion over child items and
			// link checks. Only the parent count is added here.
			int nbParents = element.getParentCount() ;
			if ( nbParents==0 && embedded==false ) {
				isElementValid = false;
				MVLD.VALID_MISSING_PARENT.log( new Object[]{
						MIRElementType.getName((short) 147), 
						this.buildValidationName(element), 
						this.buildValidationName(this.getRoot()) } );
			} else {
				if ( nbParents>1 ) {
					isElementValid = false;
					MVLD.VALID_TOO_MANY_PARENTS.log( new Object[]{
						MIRElementType.getName((short) 147), 
						this.buildValidationName(element) } );
				}
			}
		}
		
		return isElementValid ;
	}


   /**
    * Validates an MIRReportBlock structure. 
    * <p>
    * No specific validation applied on this type of element.
    * 
    * @return
    *  - <i>true</i> if the validation was successful
    *  - <i>false</i> if at least one failure occurred
    */
	boolean validateMIRReportBlock( 
					MIRReportBlock element,
					MIRValidationLevel.Enum validationLevel,
					boolean embedded ) throws MIRException {
				
		// an element already validated is not checked again
		if ( this.hasBeenValidated (element) )
			return true ;				

		// do not stop when encountering a validation error
		boolean isElementValid = true;
				
		// inherited validation
		isElementValid &= this.validateMIRReportItem (element, validationLevel, embedded) ;
		
	    // validate element subject to validation level
		if ( (validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 ) 
			isElementValid &= this.validateMIRReportBlockSemantic (element, validationLevel) ;
				
		// There is no parent check at the block level. Chart, list and matrix, which validate
		// through this method, each check their own.
		return isElementValid ;
	}


   /**
    * Validates an MIRReportChart structure. 
    * <p>
    * The following test cases will be applied: <br>
    *  - parent: an element of exactly this type must have at most one parent, and one unless embedded.<br>
    * 
    * @return
    *  - <i>true</i> if the validation was successful
    *  - <i>false</i> if at least one failure occurred
    */
	boolean validateMIRReportChart( 
					MIRReportChart element,
					MIRValidationLevel.Enum validationLevel,
					boolean embedded ) throws MIRException {
				
		// an element already validated is not checked again
		if ( this.hasBeenValidated (element) )
			return true ;				

		// do not stop when encountering a validation error
		boolean isElementValid = true;
				
		// inherited validation
		isElementValid &= this.validateMIRReportBlock (element, validationLevel, embedded) ;
		
	    // validate element subject to validation level
		if ( (validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 ) 
			isElementValid &= this.validateMIRReportChartSemantic (element, validationLevel) ;
		
		// parent validation
		if ( element.getElementType() == 121 ) {
			// A chart is validated through validateMIRReportBlock and then validateMIRReportItem.
			// The item-level recursive and link checks therefore also apply to a chart.
			int nbParents = element.getParentCount() ;
			if ( nbParents==0 && embedded==false ) {
				isElementValid = false;
				MVLD.VALID_MISSING_PARENT.log( new Object[]{
						MIRElementType.getName((short) 121), 
						this.buildValidationName(element), 
						this.buildValidationName(this.getRoot()) } );
			} else {
				if ( nbParents>1 ) {
					isElementValid = false;
					MVLD.VALID_TOO_MANY_PARENTS.log( new Object[]{
						MIRElementType.getName((short) 121), 
						this.buildValidationName(element) } );
				}
			}
		}
				
		return isElementValid ;
	}


   /**
    * Validates an MIRReportDataSet structure. 
    * <p>
    * The following test cases will be applied: <br>
    *  - parent: an element of exactly this type must have at most one parent, and one unless embedded.<br>
    * 
    * @return
    *  - <i>true</i> if the validation was successful
    *  - <i>false</i> if at least one failure occurred
    */
	boolean validateMIRReportDataSet( 
					MIRReportDataSet element,
					MIRValidationLevel.Enum validationLevel,
					boolean embedded ) throws MIRException {
				
		// an element already validated is not checked again
		if ( this.hasBeenValidated (element) )
			return true ;				

		// do not stop when encountering a validation error
		boolean isElementValid = true;
				
		// inherited validation
		isElementValid &= this.validateMIRClassifier (element, validationLevel, embedded) ;
		
	    // validate element subject to validation level
		if ( (validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 ) 
			isElementValid &= this.validateMIRReportDataSetSemantic (element, validationLevel) ;
		
		// parent validation
		if ( element.getElementType() == 122 ) {
			// The classifier-level checks come from validateMIRClassifier. This block adds the
			// one-parent rule for exact report data sets.
			int nbParents = element.getParentCount() ;
			if ( nbParents==0 && embedded==false ) {
				isElementValid = false;
				MVLD.VALID_MISSING_PARENT.log( new Object[]{
						MIRElementType.getName((short) 122), 
						this.buildValidationName(element), 
						this.buildValidationName(this.getRoot()) } );
			} else {
				if ( nbParents>1 ) {
					isElementValid = false;
					MVLD.VALID_TOO_MANY_PARENTS.log( new Object[]{
						MIRElementType.getName((short) 122), 
						this.buildValidationName(element) } );
				}
			}
		}
				
		return isElementValid ;
	}


   /**
    * Validates an MIRReportField structure. 
    * <p>
    * The following test cases will be applied: <br>
    *  - VALID_ALL_LINKS: the <i>ReportField</i> feature must have a valid hierarchy.<br>
    *  - parent: an element of exactly this type must have at most one parent, and one unless embedded.<br>
    * 
    * @return
    *  - <i>true</i> if the validation was successful
    *  - <i>false</i> if at least one failure occurred
    */
	boolean validateMIRReportField( 
					MIRReportField element,
					MIRValidationLevel.Enum validationLevel,
					boolean embedded ) throws MIRException {
				
		// an element already validated is not checked again
		if ( this.hasBeenValidated (element) )
			return true ;				

		// do not stop when encountering a validation error
		boolean isElementValid = true;
				
		// inherited validation
		isElementValid &= this.validateMIRReportItem (element, validationLevel, embedded) ;
		
	    // validate element subject to validation level
		if ( (validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 ) 
			isElementValid &= this.validateMIRReportFieldSemantic (element, validationLevel) ;
		
		// parent validation
		if ( element.getElementType() == 123 ) {
			// The parent rule is checked before the feature link, so both problems are logged when
			// both are present.
			int nbParents = element.getParentCount() ;
			if ( nbParents==0 && embedded==false ) {
				isElementValid = false;
				MVLD.VALID_MISSING_PARENT.log( new Object[]{
						MIRElementType.getName((short) 123), 
						this.buildValidationName(element), 
						this.buildValidationName(this.getRoot()) } );
			} else {
				if ( nbParents>1 ) {
					isElementValid = false;
					MVLD.VALID_TOO_MANY_PARENTS.log( new Object[]{
						MIRElementType.getName((short) 123), 
						this.buildValidationName(element) } );
				}
			}
		}
				
		// links validation
		if ( (validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0 ) {
			// A field without a feature is not an error. When a feature is set, only its parent
			// hierarchy is checked.
			if ( element.getFeature () != null )
				isElementValid &= (this.validateParentHierarchy( element.getFeature() )) ;
		}
				
		return isElementValid ;
	}


   /**
    * Validates an MIRReportItem structure. 
    * <p>
    * Depending on the validation level, the following test cases will be applied: <br>
    *  - VALID_ALL_LINKS: the <i>ReportItem</i> conditions, parent, referencing and referenced items and report must have a valid hierarchy.<br>
    *  - VALID_RECURSIVE: the <i>ReportItem</i> children definition must be valid.<br>
    * 
    * @return
    *  - <i>true</i> if the validation was successful
    *  - <i>false</i> if at least one failure occurred
    */
	boolean validateMIRReportItem( 
					MIRReportItem element,
					MIRValidationLevel.Enum validationLevel,
					boolean embedded ) throws MIRException {
				
		// an element already validated is not checked again
		if ( this.hasBeenValidated (element) )
			return true ;				

		// do not stop when encountering a validation error
		boolean isElementValid = true;

		// inherited validation
		isElementValid &= this.validateMIRModelObject (element, validationLevel, embedded) ;
		
	    // validate element subject to validation level
		if ( (validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 ) 
			isElementValid &= this.validateMIRReportItemSemantic (element, validationLevel) ;
		
		// recursive validation required
		if ( (validationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0 ) {
			
			// Child report items are validated as non-embedded, so each child must have its own
			// parent.
			MIRObject obj = null ;

			// Children go through the generic validate entry point, so each child is checked by
			// the validator for its actual type.
			for ( Iterator itr=element.getChildReportItemIterator() ; itr.hasNext() ;  ) {
				obj = (MIRObject) itr.next() ;
				isElementValid &= this.validate( obj, validationLevel, false ) ;
			}
			
		}
		
		// links validation
		if ( (validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0 ) {
			
			MIRObject obj = null ;

			// Conditions, referencing items and referenced items are only checked for a valid
			// parent chain. They are not fully validated from here.
			for ( Iterator itr=element.getConditionIterator() ; itr.hasNext() ;  ) {
				obj = (MIRObject) itr.next() ;
				isElementValid &= (this.validateParentHierarchy( obj )) ;
			}
		
		    // A null parent item or null report is skipped without failing.
		    if ( element.getParentReportItem () != null )
				isElementValid &= (this.validateParentHierarchy (element.getParentReportItem())) ;
		
			for ( Iterator itr=element.getReferencedByReportItemIterator() ; itr.hasNext() ;  ) {
				obj = (MIRObject) itr.next() ;
				isElementValid &= (this.validateParentHierarchy( obj )) ;
			}
			
			for ( Iterator itr=element.getReferencedReportItemIterator() ; itr.hasNext() ;  ) {
				obj = (MIRObject) itr.next() ;
				isElementValid &= (this.validateParentHierarchy( obj )) ;
			}
		
		    if ( element.getReport () != null )
				isElementValid &= (this.validateParentHierarchy (element.getReport())) ;
		}
		
		// ReportItem has no parent count check of its own. Each concrete item type checks its
		// parent count after calling this method.
		return isElementValid ;
	}


   /**
    * Validates an MIRReportList structure. 
    * <p>
    * The following test cases will be applied: <br>
    *  - parent: an element of exactly this type must have at most one parent, and one unless embedded.<br>
    * 
    * @return
    *  - <i>true</i> if the validation was successful
    *  - <i>false</i> if at least one failure occurred
    */
	boolean validateMIRReportList( 
					MIRReportList element,
					MIRValidationLevel.Enum validationLevel,
					boolean embedded ) throws MIRException {
				
		// an element already validated is not checked again
		if ( this.hasBeenValidated (element) )
			return true ;				

		// do not stop when encountering a validation error
		boolean isElementValid = true;
				
		// inherited validation
		isElementValid &= this.validateMIRReportBlock (element, validationLevel, embedded) ;
		
	    // validate element subject to validation level
		if ( (validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 ) 
			isElementValid &= this.validateMIRReportListSemantic (element, validationLevel) ;
		
		// parent validation
		if ( element.getElementType() == 125 ) {
			// The list inherits the block and item checks. Only the parent count rule is added for
			// exact list elements.
			int nbParents = element.getParentCount() ;
			if ( nbParents==0 && embedded==false ) {
				isElementValid = false;
				MVLD.VALID_MISSING_PARENT.log( new Object[]{
						MIRElementType.getName((short) 125), 
						this.buildValidationName(element), 
						this.buildValidationName(this.getRoot()) } );
			} else {
				if ( nbParents>1 ) {
					isElementValid = false;
					MVLD.VALID_TOO_MANY_PARENTS.log( new Object[]{
						MIRElementType.getName((short) 125), 
						this.buildValidationName(element) } );
				}
			}
		}
				
		return isElementValid ;
	}


   /**
    * Validates an MIRReportMatrix structure. 
    * <p>
    * The following test cases will be applied: <br>
    *  - parent: an element of exactly this type must have at most one parent, and one unless embedded.<br>
    * 
    * @return
    *  - <i>true</i> if the validation was successful
    *  - <i>false</i> if at least one failure occurred
    */
	boolean validateMIRReportMatrix( 
					MIRReportMatrix element,
					MIRValidationLevel.Enum validationLevel,
					boolean embedded ) throws MIRException {
				
		// an element already validated is not checked again
		if ( this.hasBeenValidated (element) )
			return true ;				

		// do not stop when encountering a validation error
		boolean isElementValid = true;
				
		// inherited validation
		isElementValid &= this.validateMIRReportBlock (element, validationLevel, embedded) ;
		
	    // validate element subject to validation level
		if ( (validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 ) 
			isElementValid &= this.validateMIRReportMatrixSemantic (element, validationLevel) ;
		
		// parent validation
		if ( element.getElementType() == 126 ) {
			// The matrix is handled the same way as list and chart: inherited block and item
			// checks, plus its own parent count.
			int nbParents = element.getParentCount() ;
			if ( nbParents==0 && embedded==false ) {
				isElementValid = false;
				MVLD.VALID_MISSING_PARENT.log( new Object[]{
						MIRElementType.getName((short) 126), 
						this.buildValidationName(element), 
						this.buildValidationName(this.getRoot()) } );
			} else {
				if ( nbParents>1 ) {
					isElementValid = false;
					MVLD.VALID_TOO_MANY_PARENTS.log( new Object[]{
						MIRElementType.getName((short) 126), 
						this.buildValidationName(element) } );
				}
			}
		}
				
		return isElementValid ;
	}


   /**
    * Validates an MIRReportPage structure. 
    * <p>
    * The following test cases will be applied: <br>
    *  - parent: an element of exactly this type must have at most one parent, and one unless embedded.<br>
    * 
    * @return
    *  - <i>true</i> if the validation was successful
    *  - <i>false</i> if at least one failure occurred
    */
	boolean validateMIRReportPage( 
					MIRReportPage element,
					MIRValidationLevel.Enum validationLevel,
					boolean embedded ) throws MIRException {
				
		// an element already validated is not checked again
		if ( this.hasBeenValidated (element) )
			return true ;				

		// do not stop when encountering a validation error
		boolean isElementValid = true;
				
		// inherited validation
		isElementValid &= this.validateMIRReportItem (element, validationLevel, embedded) ;
		
	    // validate element subject to validation level
		if ( (validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 ) 
			isElementValid &= this.validateMIRReportPageSemantic (element, validationLevel) ;
		
		// parent validation
		if ( element.getElementType() == 127 ) {
			// A page is a report item, so its child items are validated recursively by the
			// inherited call when that flag is set.
			int nbParents = element.getParentCount() ;
			if ( nbParents==0 && embedded==false ) {
				isElementValid = false;
				MVLD.VALID_MISSING_PARENT.log( new Object[]{
						MIRElementType.getName((short) 127), 
						this.buildValidationName(element), 
						this.buildValidationName(this.getRoot()) } );
			} else {
				if ( nbParents>1 ) {
					isElementValid = false;
					MVLD.VALID_TOO_MANY_PARENTS.log( new Object[]{
						MIRElementType.getName((short) 127), 
						this.buildValidationName(element) } );
				}
			}
		}
				
		return isElementValid ;
	}


   /**
    * Validates an MIRReportPageBody structure. 
    * <p>
    * The following test cases will be applied: <br>
    *  - parent: an element of exactly this type must have at most one parent, and one unless embedded.<br>
    * 
    * @return
    *  - <i>true</i> if the validation was successful
    *  - <i>false</i> if at least one failure occurred
    */
	boolean validateMIRReportPageBody( 
					MIRReportPageBody element,
					MIRValidationLevel.Enum validationLevel,
					boolean embedded ) throws MIRException {
				
		// an element already validated is not checked again
		if ( this.hasBeenValidated (element) )
			return true ;				

		// do not stop when encountering a validation error
		boolean isElementValid = true;
				
		// inherited validation
		isElementValid &= this.validateMIRReportItem (element, validationLevel, embedded) ;
		
	    // validate element subject to validation level
		if ( (validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 ) 
			isElementValid &= this.validateMIRReportPageBodySemantic (element, validationLevel) ;
		
		// parent validation
		if ( element.getElementType() == 128 ) {
			// The page body gets only the one-parent rule beyond the inherited report item checks.
			int nbParents = element.getParentCount() ;
			if ( nbParents==0 && embedded==false ) {
				isElementValid = false;
				MVLD.VALID_MISSING_PARENT.log( new Object[]{
						MIRElementType.getName((short) 128), 
						this.buildValidationName(element), 
						this.buildValidationName(this.getRoot()) } );
			} else {
				if ( nbParents>1 ) {
					isElementValid = false;
					MVLD.VALID_TOO_MANY_PARENTS.log( new Object[]{
						MIRElementType.getName((short) 128), 
						this.buildValidationName(element) } );
				}
			}
		}
		
		return isElementValid ;
	}


   /**
    * Validates an MIRReportPageFooter structure. 
    * <p>
    * The following test cases will be applied: <br>
    *  - parent: an element of exactly this type must have at most one parent, and one unless embedded.<br>
    * 
    * @return
    *  - <i>true</i> if the validation was successful
    *  - <i>false</i> if at least one failure occurred
    */
	boolean validateMIRReportPageFooter( 
					MIRReportPageFooter element,
					MIRValidationLevel.Enum validationLevel,
					boolean embedded ) throws MIRException {
				
		// an element already validated is not checked again
		if ( this.hasBeenValidated (element) )
			return true ;				

		// do not stop when encountering a validation error
		boolean isElementValid = true;
				
		// inherited validation
		isElementValid &= this.validateMIRReportItem (element, validationLevel, embedded) ;
		
	    // validate element subject to validation level
		if ( (validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 ) 
			isElementValid &= this.validateMIRReportPageFooterSemantic (element, validationLevel) ;
		
		// parent validation
		if ( element.getElementType() == 129 ) {
			// The page footer gets only the one-parent rule beyond the inherited report item
			// checks.
			int nbParents = element.getParentCount() ;
			if ( nbParents==0 && embedded==false ) {
				isElementValid = false;
				MVLD.VALID_MISSING_PARENT.log( new Object[]{
						MIRElementType.getName((short) 129), 
						this.buildValidationName(element), 
						this.buildValidationName(this.getRoot()) } );
			} else {
				if ( nbParents>1 ) {
					isElementValid = false;
					MVLD.VALID_TOO_MANY_PARENTS.log( new Object[]{
						MIRElementType.getName((short) 129), 
						this.buildValidationName(element) } );
				}
			}
		}
				
		return isElementValid ;
	}


   /**
    * Validates an MIRReportPageHeader structure. 
    * <p>
    * The following test cases will be applied: <br>
    *  - parent: an element of exactly this type must have at most one parent, and one unless embedded.<br>
    * 
    * @return
    *  - <i>true</i> if the validation was successful
    *  - <i>false</i> if at least one failure occurred
    */
	boolean validateMIRReportPageHeader( 
					MIRReportPageHeader element,
					MIRValidationLevel.Enum validationLevel,
					boolean embedded ) throws MIRException {
				
		// an element already validated is not checked again
		if ( this.hasBeenValidated (element) )
			return true ;				

		// do not stop when encountering a validation error
		boolean isElementValid = true;
				
		// inherited validation
		isElementValid &= this.validateMIRReportItem (element, validationLevel, embedded) ;
		
	    // validate element subject to validation level
		if ( (validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 ) 
			isElementValid &= this.validateMIRReportPageHeaderSemantic (element, validationLevel) ;
		
		// parent validation
		if ( element.getElementType() == 130 ) {
			// The page header gets only the one-parent rule beyond the inherited report item
			// checks.
			int nbParents = element.getParentCount() ;
			if ( nbParents==0 && embedded==false ) {
				isElementValid = false;
				MVLD.VALID_MISSING_PARENT.log( new Object[]{
						MIRElementType.getName((short) 130), 
						this.buildValidationName(element), 
						this.buildValidationName(this.getRoot()) } );
			} else {
				if ( nbParents>1 ) {
					isElementValid = false;
					MVLD.VALID_TOO_MANY_PARENTS.log( new Object[]{
						MIRElementType.getName((short) 130), 
						this.buildValidationName(element) } );
				}
			}
		}
				
		return isElementValid ;
	}


   /**
    * Validates an MIRReportRectangle structure. 
    * <p>
    * The following test cases will be applied: <br>
    *  - parent: an element of exactly this type must have at most one parent, and one unless embedded.<br>
    * 
    * @return
    *  - <i>true</i> if the validation was successful
    *  - <i>false</i> if at least one failure occurred
    */
	boolean validateMIRReportRectangle( 
					MIRReportRectangle element,
					MIRValidationLevel.Enum validationLevel,
					boolean embedded ) throws MIRException {
				
		// an element already validated is not checked again
		if ( this.hasBeenValidated (element) )
			return true ;				

		// do not stop when encountering a validation error
		boolean isElementValid = true;
				
		// inherited validation
		isElementValid &= this.validateMIRReportItem (element, validationLevel, embedded) ;
		
	    // validate element subject to validation level
		if ( (validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 ) 
			isElementValid &= this.validateMIRReportRectangleSemantic (element, validationLevel) ;
		
		// parent validation
		if ( element.getElementType() == 131 ) {
			// The rectangle gets only the one-parent rule beyond the inherited report item checks.
			int nbParents = element.getParentCount() ;
			if ( nbParents==0 && embedded==false ) {
				isElementValid = false;
				MVLD.VALID_MISSING_PARENT.log( new Object[]{
						MIRElementType.getName((short) 131), 
						this.buildValidationName(element), 
						this.buildValidationName(this.getRoot()) } );
			} else {
				if ( nbParents>1 ) {
					isElementValid = false;
					MVLD.VALID_TOO_MANY_PARENTS.log( new Object[]{
						MIRElementType.getName((short) 131), 
						this.buildValidationName(element) } );
				}
			}
		}
				
		return isElementValid ;
	}

}
