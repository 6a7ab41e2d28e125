package MITI.sdk.validation;

import MITI.MIRException;
import MITI.messages.MIR.MVLD;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRReportTable;
import MITI.sdk.MIRReportText;
import MITI.sdk.MIRRepository;
import MITI.sdk.MIRRepositoryContentParameters;
import MITI.sdk.MIRRepositoryObject;
import MITI.sdk.MIRSQLViewAssociation;
import MITI.sdk.MIRSQLViewAttribute;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRScheduledEvent;
import MITI.sdk.MIRSecurityObject;
import MITI.sdk.MIRSecurityRole;
import MITI.sdk.MIRSemanticMappingContent;
import MITI.sdk.MIRSemanticMappingModel;
import MITI.sdk.MIRSequence;
import MITI.sdk.MIRSequenceGeneratorTransformation;
import MITI.sdk.MIRShape;

import java.util.Iterator;

/**
 * Controller class for the validate methods of the metadata elements.
 */
abstract class MIRValidateXxx 
    extends MIRValidateXxxSemantic
{

	/****************************************************************
	 * Helper method to validate for ReportTable
	 ****************************************************************/
	 
	 
	/**
	 * Method to validate MIRReportTable.
	 *
	 * @param reportTable_mirReportTable - the element to validate
	 * @param reportTable_validationLevel - determines the scope of the validation
	 * @param reportTable_isParentAllowedNull - flag allowing or not the parent to be null
	 * @return boolean true if the validation succeeds and false otherwise
	 */
	boolean validateMIRReportTable(MIRReportTable reportTable_mirReportTable, MIRValidationLevel.Enum reportTable_validationLevel, boolean reportTable_isParentAllowedNull) throws MIRException
	{
		//Quick return if this element has already been validated
		
		if ( hasBeenValidated(reportTable_mirReportTable) )
			return true;
		
		// The true set here never survives. The next line replaces it with the result of the
		// inherited checks, and every later step can only lower it. Later steps use &= rather than
		// &&, so each check still runs and logs its message even after the result has turned
		// false.
		boolean _Result = true;
		//(1) VALIDATION OF CONTENT FROM SUPER CLASS
		_Result = validateMIRReportBlock (reportTable_mirReportTable, reportTable_validationLevel, reportTable_isParentAllowedNull);

		//(2) VALIDATION SELF CLASS RULES
		if ( (reportTable_validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 )
			_Result &= validateMIRReportTableSemantic (reportTable_mirReportTable, reportTable_validationLevel); 
			
		//(3) VALIDATE MANDATORY PARENT
		if (reportTable_mirReportTable.getElementType() == 132){
			// This parent count runs only when getElementType() equals this method's own code. An
			// element whose type reports another code skips it here, although the inherited and
			// semantic checks above have still run for it.
			int nbOfParents = reportTable_mirReportTable.getParentCount();
			// Zero parents is an error only when the caller forbids a null parent. Children
			// reached through recursion are always passed false, so they must have one.
			if (nbOfParents == 0 && !reportTable_isParentAllowedNull){
				_Result = false;
				// The missing-parent message takes three values: the type name for this code, the
				// element's name and the root's name. The too-many message below takes only the
				// first two.
				MVLD.VALID_MISSING_PARENT.log(new Object[] { MIRElementType.getName((short) 132), buildValidationName(reportTable_mirReportTable), buildValidationName(getRoot())});
			}else if (nbOfParents > 1){
				// More than one parent is an error whatever the flag says. Exactly one parent
				// always passes this step.
				_Result = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] { MIRElementType.getName((short) 132), buildValidationName(reportTable_mirReportTable)});
			}					
		}
	
		// This is true only when the inherited checks passed, the semantic rules passed (if
		// requested) and the parent count is allowed.
		return _Result;
	}
	
	/****************************************************************
	 * Helper method to validate for ReportText
	 ****************************************************************/
	 
	 
	/**
	 * Method to validate MIRReportText.
	 *
	 * @param reportText_mirReportText - the element to validate
	 * @param reportText_validationLevel - determines the scope of the validation
	 * @param reportText_isParentAllowedNull - flag allowing or not the parent to be null
	 * @return boolean true if the validation succeeds and false otherwise
	 */
	boolean validateMIRReportText(MIRReportText reportText_mirReportText, MIRValidationLevel.Enum reportText_validationLevel, boolean reportText_isParentAllowedNull) throws MIRException
	{
		//Quick return if this element has already been validated
		
		if ( hasBeenValidated(reportText_mirReportText) )
			return true;
		
		// The early return above reports true for any element already visited, whatever its first
		// outcome was. When the same element is reached along a second path, it is not checked or
		// logged again.
		boolean _Result = true;
		//(1) VALIDATION OF CONTENT FROM SUPER CLASS
		_Result = validateMIRReportItem (reportText_mirReportText, reportText_validationLevel, reportText_isParentAllowedNull);

		//(2) VALIDATION SELF CLASS RULES
		if ( (reportText_validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 )
			_Result &= validateMIRReportTextSemantic (reportText_mirReportText, reportText_validationLevel); 
			
		//(3) VALIDATE MANDATORY PARENT
		if (reportText_mirReportText.getElementType() == 133){
			// The count is skipped for objects whose type code differs from this method's code.
			// Those are left to whichever method matches their code.
			int nbOfParents = reportText_mirReportText.getParentCount();
			if (nbOfParents == 0 && !reportText_isParentAllowedNull){
				_Result = false;
				// The root name is added so that the missing-parent message shows which model the
				// orphan was found in.
				MVLD.VALID_MISSING_PARENT.log(new Object[] { MIRElementType.getName((short) 133), buildValidationName(reportText_mirReportText), buildValidationName(getRoot())});
			}else if (nbOfParents > 1){
				_Result = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] { MIRElementType.getName((short) 133), buildValidationName(reportText_mirReportText)});
			}					
		}
	
		// This combines the inherited result, the semantic result and the parent count. With a
		// false flag and zero parents, the result is false even if everything else passed.
		return _Result;
	}
	
	/****************************************************************
	 * Helper method to validate for Repository
	 ****************************************************************/
	 
	 
	/**
	 * Method to validate MIRRepository.
	 *
	 * @param repository_mirRepository - the element to validate
	 * @param repository_validationLevel - determines the scope of the validation
	 * @param repository_isParentAllowedNull - flag allowing or not the parent to be null
	 * @return boolean true if the validation succeeds and false otherwise
	 */
	boolean validateMIRRepository(MIRRepository repository_mirRepository, MIRValidationLevel.Enum repository_validationLevel, boolean repository_isParentAllowedNull) throws MIRException
	{
		//Quick return if this element has already been validated
		
		if ( hasBeenValidated(repository_mirRepository) )
			return true;
		
		// The result starts from the folder-content-model checks. Everything below can only keep
		// it or lower it.
		boolean _Result = true;
		//(1) VALIDATION OF CONTENT FROM SUPER CLASS
		_Result = validateMIRFolderContentModel (repository_mirRepository, repository_validationLevel, repository_isParentAllowedNull);

		//(2) VALIDATION SELF CLASS RULES
		if ( (repository_validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 )
			_Result &= validateMIRRepositorySemantic (repository_mirRepository, repository_validationLevel); 
			
		//(3) VALIDATE MANDATORY PARENT
		if (repository_mirRepository.getElementType() == 156){
			// This code is matched exactly, so only elements reporting it are held to the
			// one-parent rule here.
			int nbOfParents = repository_mirRepository.getParentCount();
			if (nbOfParents == 0 && !repository_isParentAllowedNull){
				_Result = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[] { MIRElementType.getName((short) 156), buildValidationName(repository_mirRepository), buildValidationName(getRoot())});
			}else if (nbOfParents > 1){
				_Result = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] { MIRElementType.getName((short) 156), buildValidationName(repository_mirRepository)});
			}					
		}

		//(4) VALIDATE RELATIONSHIPS TO FOLLOW IF REQUIRED ( { DEEP } )
		if ( (repository_validationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0 ){
		 // One variable is shared by all six loops below. Each loop overwrites it before use, so
		 // no value carries over between collections.
		 Object _Item;
		 
			//1) External servers
			for (Iterator _Internal = repository_mirRepository.getExternalServerIterator(); _Internal.hasNext(); ){
				// The cast on the next line throws ClassCastException if an iterator yields
				// something that is not a MIRObject. That exception is not one of the declared
				// MIRException failures.
				_Item = _Internal.next();{
					// Owned children are validated in full with the same level, so the recursion
					// continues down the tree. They are passed false, so a child with no parent
					// fails.
					_Result &= validate((MIRObject)_Item, repository_validationLevel, false);
				}
			}
		 
			//2) Global roles
			for (Iterator _Internal = repository_mirRepository.getGlobalRoleIterator(); _Internal.hasNext(); ){
				_Item = _Internal.next();{
					_Result &= validate((MIRObject)_Item, repository_validationLevel, false);
				}
			}
		 
			//3) Object roles
			for (Iterator _Internal = repository_mirRepository.getObjectRoleIterator(); _Internal.hasNext(); ){
				_Item = _Internal.next();{
					_Result &= validate((MIRObject)_Item, repository_validationLevel, false);
				}
			}
		 
			//4) Scheduled events
			for (Iterator _Internal = repository_mirRepository.getScheduledEventIterator(); _Internal.hasNext(); ){
				_Item = _Internal.next();{
					_Result &= validate((MIRObject)_Item, repository_validationLevel, false);
				}
			}
		 
			//5) Users
			for (Iterator _Internal = repository_mirRepository.getUserIterator(); _Internal.hasNext(); ){
				_Item = _Internal.next();{
					_Result &= validate((MIRObject)_Item, repository_validationLevel, false);
				}
			}
		 
			//6) User groups
			for (Iterator _Internal = repository_mirRepository.getUserGroupIterator(); _Internal.hasNext(); ){
				_Item = _Internal.next();{
					_Result &= validate((MIRObject)_Item, repository_validationLevel, false);
				}
			}
		 
		}
	
		// With the recursive bit set, this result also carries every external server, role,
		// scheduled event, user and user group. One bad child makes the whole repository false.
		return _Result;
	}
	
	/****************************************************************
	 * Helper method to validate for RepositoryContentParameters
	 ****************************************************************/
	 
	 
	/**
	 * Method to validate MIRRepositoryContentParameters.
	 *
	 * @param repositoryContentParameters_mirRepositoryContentParameters - the element to validate
	 * @param repositoryContentParameters_validationLevel - determines the scope of the validation
	 * @param repositoryContentParameters_isParentAllowedNull - flag allowing or not the parent to be null
	 * @return boolean true if the validation succeeds and false otherwise
	 */
	boolean validateMIRRepositoryContentParameters(MIRRepositoryContentParameters repositoryContentParameters_mirRepositoryContentParameters, MIRValidationLevel.Enum repositoryContentParameters_validationLevel, boolean repositoryContentParameters_isParentAllowedNull) throws MIRException
	{
		//Quick return if this element has already been validated
		
		if ( hasBeenValidated(repositoryContentParameters_mirRepositoryContentParameters) )
			return true;
		
		// This type starts from the repository-object checks, which add no parent count of their
		// own. The count below is the only one applied.
		boolean _Result = true;
		//(1) VALIDATION OF CONTENT FROM SUPER CLASS
		_Result = validateMIRRepositoryObject (repositoryContentParameters_mirRepositoryContentParameters, repositoryContentParameters_validationLevel, repositoryContentParameters_isParentAllowedNull);

		//(2) VALIDATION SELF CLASS RULES
		if ( (repositoryContentParameters_validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 )
			_Result &= validateMIRRepositoryContentParametersSemantic (repositoryContentParameters_mirRepositoryContentParameters, repositoryContentParameters_validationLevel); 
			
		//(3) VALIDATE MANDATORY PARENT
		if (repositoryContentParameters_mirRepositoryContentParameters.getElementType() == 292){
			// The parent rule applies only when the object reports exactly this type code.
			int nbOfParents = repositoryContentParameters_mirRepositoryContentParameters.getParentCount();
			if (nbOfParents == 0 && !repositoryContentParameters_isParentAllowedNull){
				_Result = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[] { MIRElementType.getName((short) 292), buildValidationName(repositoryContentParameters_mirRepositoryContentParameters), buildValidationName(getRoot())});
			}else if (nbOfParents > 1){
				_Result = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] { MIRElementType.getName((short) 292), buildValidationName(repositoryContentParameters_mirRepositoryContentParameters)});
			}					
		}

		//(4) VALIDATE RELATIONSHIPS TO FOLLOW IF REQUIRED ( { ALL_LINKS } )
		if ( (repositoryContentParameters_validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0 ){
		 
			//1) Folder Content
			if(repositoryContentParameters_mirRepositoryContentParameters.getFolderContent() != null)
				_Result &= validateParentHierarchy(repositoryContentParameters_mirRepositoryContentParameters.getFolderContent());
		 
		}
	
		// The folder content is optional. A null link is skipped and does not change the result. A
		// linked one is checked only through validateParentHierarchy, not validated in full.
		return _Result;
	}
	
	/****************************************************************
	 * Helper method to validate for RepositoryObject
	 ****************************************************************/
	 
	 
	/**
	 * Method to validate MIRRepositoryObject.
	 *
	 * @param repositoryObject_mirRepositoryObject - the element to validate
	 * @param repositoryObject_validationLevel - determines the scope of the validation
	 * @param repositoryObject_isParentAllowedNull - flag allowing or not the parent to be null
	 * @return boolean true if the validation succeeds and false otherwise
	 */
	boolean validateMIRRepositoryObject(MIRRepositoryObject repositoryObject_mirRepositoryObject, MIRValidationLevel.Enum repositoryObject_validationLevel, boolean repositoryObject_isParentAllowedNull) throws MIRException
	{
		//Quick return if this element has already been validated
		
		if ( hasBeenValidated(repositoryObject_mirRepositoryObject) )
			return true;
		
		// This level adds no parent count and no link steps. It runs only the element checks and
		// its own semantic rules, and several types in this class start from it.
		boolean _Result = true;
		//(1) VALIDATION OF CONTENT FROM SUPER CLASS
		_Result = validateMIRElement (repositoryObject_mirRepositoryObject, repositoryObject_validationLevel, repositoryObject_isParentAllowedNull);

		//(2) VALIDATION SELF CLASS RULES
		if ( (repositoryObject_validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 )
			_Result &= validateMIRRepositoryObjectSemantic (repositoryObject_mirRepositoryObject, repositoryObject_validationLevel); 
	
		// Because there is no parent step here, an object reaching only this method is never
		// failed for having zero or several parents.
		return _Result;
	}
	
	/****************************************************************
	 * Helper method to validate for SQLViewAssociation
	 ****************************************************************/
	 
	 
	/**
	 * Method to validate MIRSQLViewAssociation.
	 *
	 * @param sQLViewAssociation_mirSQLViewAssociation - the element to validate
	 * @param sQLViewAssociation_validationLevel - determines the scope of the validation
	 * @param sQLViewAssociation_isParentAllowedNull - flag allowing or not the parent to be null
	 * @return boolean true if the validation succeeds and false otherwise
	 */
	boolean validateMIRSQLViewAssociation(MIRSQLViewAssociation sQLViewAssociation_mirSQLViewAssociation, MIRValidationLevel.Enum sQLViewAssociation_validationLevel, boolean sQLViewAssociation_isParentAllowedNull) throws MIRException
	{
		//Quick return if this element has already been validated
		
		if ( hasBeenValidated(sQLViewAssociation_mirSQLViewAssociation) )
			return true;
		
		// The result starts from the relationship checks before this type's own rules are applied.
		boolean _Result = true;
		//(1) VALIDATION OF CONTENT FROM SUPER CLASS
		_Result = validateMIRRelationship (sQLViewAssociation_mirSQLViewAssociation, sQLViewAssociation_validationLevel, sQLViewAssociation_isParentAllowedNull);

		//(2) VALIDATION SELF CLASS RULES
		if ( (sQLViewAssociation_validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 )
			_Result &= validateMIRSQLViewAssociationSemantic (sQLViewAssociation_mirSQLViewAssociation, sQLViewAssociation_validationLevel); 
			
		//(3) VALIDATE MANDATORY PARENT
		if (sQLViewAssociation_mirSQLViewAssociation.getElementType() == 27){
			// The one-parent rule is enforced only for objects reporting this exact type code.
			int nbOfParents = sQLViewAssociation_mirSQLViewAssociation.getParentCount();
			if (nbOfParents == 0 && !sQLViewAssociation_isParentAllowedNull){
				_Result = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[] { MIRElementType.getName((short) 27), buildValidationName(sQLViewAssociation_mirSQLViewAssociation), buildValidationName(getRoot())});
			}else if (nbOfParents > 1){
				_Result = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] { MIRElementType.getName((short) 27), buildValidationName(sQLViewAssociation_mirSQLViewAssociation)});
			}					
		}

		//(4) VALIDATE RELATIONSHIPS TO FOLLOW IF REQUIRED ( { ALL_LINKS } )
		if ( (sQLViewAssociation_validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0 ){
		 
			//1) Destination SQL View Entity
			if(sQLViewAssociation_mirSQLViewAssociation.getDestinationSQLViewEntity() != null)				
				_Result &= validateParentHierarchy(sQLViewAssociation_mirSQLViewAssociation.getDestinationSQLViewEntity());

			//2) Source Classifier
			if(sQLViewAssociation_mirSQLViewAssociation.getSourceClassifier() != null)				
				_Result &= validateParentHierarchy(sQLViewAssociation_mirSQLViewAssociation.getSourceClassifier());
		 
		}
	
		// Both links are optional and are checked independently. A null destination does not stop
		// the source from being checked.
		return _Result;
	}
	
	/****************************************************************
	 * Helper method to validate for SQLViewAttribute
	 ****************************************************************/
	 
	 
	/**
	 * Method to validate MIRSQLViewAttribute.
	 *
	 * @param sQLViewAttribute_mirSQLViewAttribute - the element to validate
	 * @param sQLViewAttribute_validationLevel - determines the scope of the validation
	 * @param sQLViewAttribute_isParentAllowedNull - flag allowing or not the parent to be null
	 * @return boolean true if the validation succeeds and false otherwise
	 */
	boolean validateMIRSQLViewAttribute(MIRSQLViewAttribute sQLViewAttribute_mirSQLViewAttribute, MIRValidationLevel.Enum sQLViewAttribute_validationLevel, boolean sQLViewAttribute_isParentAllowedNull) throws MIRException
	{
		//Quick return if this element has already been validated
		
		if ( hasBeenValidated(sQLViewAttribute_mirSQLViewAttribute) )
			return true;
		
		// The result starts from the structural-feature checks.
		boolean _Result = true;
		//(1) VALIDATION OF CONTENT FROM SUPER CLASS
		_Result = validateMIRStructuralFeature (sQLViewAttribute_mirSQLViewAttribute, sQLViewAttribute_validationLevel, sQLViewAttribute_isParentAllowedNull);

		//(2) VALIDATION SELF CLASS RULES
		if ( (sQLViewAttribute_validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 )
			_Result &= validateMIRSQLViewAttributeSemantic (sQLViewAttribute_mirSQLViewAttribute, sQLViewAttribute_validationLevel); 
			
		//(3) VALIDATE MANDATORY PARENT
		if (sQLViewAttribute_mirSQLViewAttribute.getElementType() == 26){
			// This count applies only when the element's type code equals this method's code.
			int nbOfParents = sQLViewAttribute_mirSQLViewAttribute.getParentCount();
			if (nbOfParents == 0 && !sQLViewAttribute_isParentAllowedNull){
				_Result = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[] { MIRElementType.getName((short) 26), buildValidationName(sQLViewAttribute_mirSQLViewAttribute), buildValidationName(getRoot())});
			}else if (nbOfParents > 1){
				_Result = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] { MIRElementType.getName((short) 26), buildValidationName(sQLViewAttribute_mirSQLViewAttribute)});
			}					
		}

		//(4) VALIDATE RELATIONSHIPS TO FOLLOW IF REQUIRED ( { ALL_LINKS } )
		if ( (sQLViewAttribute_validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0 ){
		 
			//1) Source Feature
			if(sQLViewAttribute_mirSQLViewAttribute.getSourceFeature() != null)				
				_Result &= validateParentHierarchy(sQLViewAttribute_mirSQLViewAttribute.getSourceFeature());
		 
		}
	
		// The source feature is a reference, not an owned child. It gets validateParentHierarchy
		// and is skipped when null.
		return _Result;
	}
	
	/****************************************************************
	 * Helper method to validate for SQLViewEntity
	 ****************************************************************/
	 
	 
	/**
	 * Method to validate MIRSQLViewEntity.
	 *
	 * @param sQLViewEntity_mirSQLViewEntity - the element to validate
	 * @param sQLViewEntity_validationLevel - determines the scope of the validation
	 * @param sQLViewEntity_isParentAllowedNull - flag allowing or not the parent to be null
	 * @return boolean true if the validation succeeds and false otherwise
	 */
	boolean validateMIRSQLViewEntity(MIRSQLViewEntity sQLViewEntity_mirSQLViewEntity, MIRValidationLevel.Enum sQLViewEntity_validationLevel, boolean sQLViewEntity_isParentAllowedNull) throws MIRException
	{
		//Quick return if this element has already been validated
		
		if ( hasBeenValidated(sQLViewEntity_mirSQLViewEntity) )
			return true;
		
		// The result starts from the classifier checks.
		boolean _Result = true;
		//(1) VALIDATION OF CONTENT FROM SUPER CLASS
		_Result = validateMIRClassifier (sQLViewEntity_mirSQLViewEntity, sQLViewEntity_validationLevel, sQLViewEntity_isParentAllowedNull);

		//(2) VALIDATION SELF CLASS RULES
		if ( (sQLViewEntity_validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 )
			_Result &= validateMIRSQLViewEntitySemantic (sQLViewEntity_mirSQLViewEntity, sQLViewEntity_validationLevel); 
			
		//(3) VALIDATE MANDATORY PARENT
		if (sQLViewEntity_mirSQLViewEntity.getElementType() == 25){
			// The one-parent rule holds only for objects reporting exactly this code.
			int nbOfParents = sQLViewEntity_mirSQLViewEntity.getParentCount();
			if (nbOfParents == 0 && !sQLViewEntity_isParentAllowedNull){
				_Result = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[] { MIRElementType.getName((short) 25), buildValidationName(sQLViewEntity_mirSQLViewEntity), buildValidationName(getRoot())});
			}else if (nbOfParents > 1){
				_Result = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] { MIRElementType.getName((short) 25), buildValidationName(sQLViewEntity_mirSQLViewEntity)});
			}					
		}

		//(4) VALIDATE RELATIONSHIPS TO FOLLOW IF REQUIRED ( { DEEP } )
		if ( (sQLViewEntity_validationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0 ){
		 // The recursive step and the link step below are controlled by separate bits, and both
		 // can run in one call. Owned operations are validated in full first.
		 Object _Item;
		 
			//1) Operations
			for (Iterator _Internal = sQLViewEntity_mirSQLViewEntity.getOperationIterator(); _Internal.hasNext(); ){
				_Item = _Internal.next();{
					// Operations are passed false, so an operation without a parent fails here.
					_Result &= validate((MIRObject)_Item, sQLViewEntity_validationLevel, false);
				}
			}
		 
		}
		//(5) VALIDATE RELATIONSHIPS TO FOLLOW IF REQUIRED ( { ALL_LINKS } )
		if ( (sQLViewEntity_validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0 ){
		 // This variable is declared again because the recursive block's variable is out of scope
		 // here.
		 Object _Item;
		 
			//1) Destination of SQL View Association
			for (Iterator _Internal = sQLViewEntity_mirSQLViewEntity.getDestinationOfSQLViewAssociationIterator(); _Internal.hasNext(); ){
				_Item = _Internal.next();{
					// Associations that point at this entity are only hierarchy-checked.
					// Validating them in full would go beyond the entity's own content.
					_Result &= validateParentHierarchy((MIRObject)_Item);
				}
			}
		 
		}
	
		// The result includes the operation results only when the recursive bit is set, and the
		// association results only when the link bit is set.
		return _Result;
	}
	
	/****************************************************************
	 * Helper method to validate for ScheduledEvent
	 ****************************************************************/
	 
	 
	/**
	 * Method to validate MIRScheduledEvent.
	 *
	 * @param scheduledEvent_mirScheduledEvent - the element to validate
	 * @param scheduledEvent_validationLevel - determines the scope of the validation
	 * @param scheduledEvent_isParentAllowedNull - flag allowing or not the parent to be null
	 * @return boolean true if the validation succeeds and false otherwise
	 */
	boolean validateMIRScheduledEvent(MIRScheduledEvent scheduledEvent_mirScheduledEvent, MIRValidationLevel.Enum scheduledEvent_validationLevel, boolean scheduledEvent_isParentAllowedNull) throws MIRException
	{
		//Quick return if this element has already been validated
		
		if ( hasBeenValidated(scheduledEvent_mirScheduledEvent) )
			return true;
		
		// The result starts from the repository-object checks.
		boolean _Result = true;
		//(1) VALIDATION OF CONTENT FROM SUPER CLASS
		_Result = validateMIRRepositoryObject (scheduledEvent_mirScheduledEvent, scheduledEvent_validationLevel, scheduledEvent_isParentAllowedNull);

		//(2) VALIDATION SELF CLASS RULES
		if ( (scheduledEvent_validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 )
			_Result &= validateMIRScheduledEventSemantic (scheduledEvent_mirScheduledEvent, scheduledEvent_validationLevel); 
			
		//(3) VALIDATE MANDATORY PARENT
		if (scheduledEvent_mirScheduledEvent.getElementType() == 177){
			// The parent count applies only when the element reports exactly this type code.
			int nbOfParents = scheduledEvent_mirScheduledEvent.getParentCount();
			if (nbOfParents == 0 && !scheduledEvent_isParentAllowedNull){
				_Result = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[] { MIRElementType.getName((short) 177), buildValidationName(scheduledEvent_mirScheduledEvent), buildValidationName(getRoot())});
			}else if (nbOfParents > 1){
				_Result = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] { MIRElementType.getName((short) 177), buildValidationName(scheduledEvent_mirScheduledEvent)});
			}					
		}

		//(4) VALIDATE RELATIONSHIPS TO FOLLOW IF REQUIRED ( { ALL_LINKS } )
		if ( (scheduledEvent_validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0 ){
		 
			//1) Main object folder content
			if(scheduledEvent_mirScheduledEvent.getMainObjectFolderContent() != null)				
				_Result &= validateParentHierarchy(scheduledEvent_mirScheduledEvent.getMainObjectFolderContent());

			//2) Repository
			if(scheduledEvent_mirScheduledEvent.getRepository() != null)				
				_Result &= validateParentHierarchy(scheduledEvent_mirScheduledEvent.getRepository());
		 
		}
	
		// Both the main folder content and the repository link are optional. A null link leaves
		// the result unchanged, and a present one gets only validateParentHierarchy.
		return _Result;
	}
	
	/****************************************************************
	 * Helper method to validate for SecurityObject
	 ****************************************************************/
	 
	 
	/**
	 * Method to validate MIRSecurityObject.
	 *
	 * @param securityObject_mirSecurityObject - the element to validate
	 * @param securityObject_validationLevel - determines the scope of the validation
	 * @param securityObject_isParentAllowedNull - flag allowing or not the parent to be null
	 * @return boolean true if the validation succeeds and false otherwise
	 */
	boolean validateMIRSecurityObject(MIRSecurityObject securityObject_mirSecurityObject, MIRValidationLevel.Enum securityObject_validationLevel, boolean securityObject_isParentAllowedNull) throws MIRException
	{
		//Quick return if this element has already been validated
		
		if ( hasBeenValidated(securityObject_mirSecurityObject) )
			return true;
		
		// The result starts from the repository-object checks.
		boolean _Result = true;
		//(1) VALIDATION OF CONTENT FROM SUPER CLASS
		_Result = validateMIRRepositoryObject (securityObject_mirSecurityObject, securityObject_validationLevel, securityObject_isParentAllowedNull);

		//(2) VALIDATION SELF CLASS RULES
		if ( (securityObject_validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 )
			_Result &= validateMIRSecurityObjectSemantic (securityObject_mirSecurityObject, securityObject_validationLevel); 
			
		//(3) VALIDATE MANDATORY PARENT
		if (securityObject_mirSecurityObject.getElementType() == 345){
			// The one-parent rule is enforced only for this exact type code.
			int nbOfParents = securityObject_mirSecurityObject.getParentCount();
			if (nbOfParents == 0 && !securityObject_isParentAllowedNull){
				_Result = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[] { MIRElementType.getName((short) 345), buildValidationName(securityObject_mirSecurityObject), buildValidationName(getRoot())});
			}else if (nbOfParents > 1){
				_Result = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] { MIRElementType.getName((short) 345), buildValidationName(securityObject_mirSecurityObject)});
			}					
		}

		//(4) VALIDATE RELATIONSHIPS TO FOLLOW IF REQUIRED ( { ALL_LINKS } )
		if ( (securityObject_validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0 ){
		 // The variable is declared inside the link block, so it exists only while the link bit is
		 // set.
		 Object _Item;
		 
			//1) Security roles
			for (Iterator _Internal = securityObject_mirSecurityObject.getSecurityRoleIterator(); _Internal.hasNext(); ){
				_Item = _Internal.next();{
					// Each role linked to this object is hierarchy-checked. An empty role
					// collection adds nothing and leaves the result unchanged.
					_Result &= validateParentHierarchy((MIRObject)_Item);
				}
			}
		 
		}
	
		// A failure in any linked role's hierarchy makes this object's result false.
		return _Result;
	}
	
	/****************************************************************
	 * Helper method to validate for SecurityRole
	 ****************************************************************/
	 
	 
	/**
	 * Method to validate MIRSecurityRole.
	 *
	 * @param securityRole_mirSecurityRole - the element to validate
	 * @param securityRole_validationLevel - determines the scope of the validation
	 * @param securityRole_isParentAllowedNull - flag allowing or not the parent to be null
	 * @return boolean true if the validation succeeds and false otherwise
	 */
	boolean validateMIRSecurityRole(MIRSecurityRole securityRole_mirSecurityRole, MIRValidationLevel.Enum securityRole_validationLevel, boolean securityRole_isParentAllowedNull) throws MIRException
	{
		//Quick return if this element has already been validated
		
		if ( hasBeenValidated(securityRole_mirSecurityRole) )
			return true;
		
		// This type has no mandatory-parent step. A role with zero or several parents is not
		// flagged by this method, although the inherited checks still run.
		boolean _Result = true;
		//(1) VALIDATION OF CONTENT FROM SUPER CLASS
		_Result = validateMIRRepositoryObject (securityRole_mirSecurityRole, securityRole_validationLevel, securityRole_isParentAllowedNull);

		//(2) VALIDATION SELF CLASS RULES
		if ( (securityRole_validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 )
			_Result &= validateMIRSecurityRoleSemantic (securityRole_mirSecurityRole, securityRole_validationLevel); 
			

		//(4) VALIDATE RELATIONSHIPS TO FOLLOW IF REQUIRED ( { ALL_LINKS } )
		if ( (securityRole_validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0 ){
		 // The variable is local to the link block. It is used only when the link bit is set.
		 Object _Item;
		 
			//1) Security objects
			for (Iterator _Internal = securityRole_mirSecurityRole.getSecurityObjectIterator(); _Internal.hasNext(); ){
				_Item = _Internal.next();{
					// Security objects are references from the role, so only their parent
					// hierarchy is checked, not their full content.
					_Result &= validateParentHierarchy((MIRObject)_Item);
				}
			}
		 
		}
	
		// Without the link bit, this result is only the inherited checks and the semantic rules.
		return _Result;
	}
	
	/****************************************************************
	 * Helper method to validate for SemanticMappingContent
	 ****************************************************************/
	 
	 
	/**
	 * Method to validate MIRSemanticMappingContent.
	 *
	 * @param semanticMappingContent_mirSemanticMappingContent - the element to validate
	 * @param semanticMappingContent_validationLevel - determines the scope of the validation
	 * @param semanticMappingContent_isParentAllowedNull - flag allowing or not the parent to be null
	 * @return boolean true if the validation succeeds and false otherwise
	 */
	boolean validateMIRSemanticMappingContent(MIRSemanticMappingContent semanticMappingContent_mirSemanticMappingContent, MIRValidationLevel.Enum semanticMappingContent_validationLevel, boolean semanticMappingContent_isParentAllowedNull) throws MIRException
	{
		//Quick return if this element has already been validated
		
		if ( hasBeenValidated(semanticMappingContent_mirSemanticMappingContent) )
			return true;
		
		// The result starts from the mapping-content checks.
		boolean _Result = true;
		//(1) VALIDATION OF CONTENT FROM SUPER CLASS
		_Result = validateMIRMappingContent (semanticMappingContent_mirSemanticMappingContent, semanticMappingContent_validationLevel, semanticMappingContent_isParentAllowedNull);

		//(2) VALIDATION SELF CLASS RULES
		if ( (semanticMappingContent_validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 )
			_Result &= validateMIRSemanticMappingContentSemantic (semanticMappingContent_mirSemanticMappingContent, semanticMappingContent_validationLevel); 
			
		//(3) VALIDATE MANDATORY PARENT
		if (semanticMappingContent_mirSemanticMappingContent.getElementType() == 212){
			// The parent count applies only when the element reports exactly this type code.
			int nbOfParents = semanticMappingContent_mirSemanticMappingContent.getParentCount();
			if (nbOfParents == 0 && !semanticMappingContent_isParentAllowedNull){
				_Result = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[] { MIRElementType.getName((short) 212), buildValidationName(semanticMappingContent_mirSemanticMappingContent), buildValidationName(getRoot())});
			}else if (nbOfParents > 1){
				_Result = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] { MIRElementType.getName((short) 212), buildValidationName(semanticMappingContent_mirSemanticMappingContent)});
			}					
		}
	
		// This type follows no links and no children. Its result comes only from the inherited
		// checks, the semantic rules and the parent count.
		return _Result;
	}
	
	/****************************************************************
	 * Helper method to validate for SemanticMappingModel
	 ****************************************************************/
	 
	 
	/**
	 * Method to validate MIRSemanticMappingModel.
	 *
	 * @param semanticMappingModel_mirSemanticMappingModel - the element to validate
	 * @param semanticMappingModel_validationLevel - determines the scope of the validation
	 * @param semanticMappingModel_isParentAllowedNull - flag allowing or not the parent to be null
	 * @return boolean true if the validation succeeds and false otherwise
	 */
	boolean validateMIRSemanticMappingModel(MIRSemanticMappingModel semanticMappingModel_mirSemanticMappingModel, MIRValidationLevel.Enum semanticMappingModel_validationLevel, boolean semanticMappingModel_isParentAllowedNull) throws MIRException
	{
		//Quick return if this element has already been validated
		
		if ( hasBeenValidated(semanticMappingModel_mirSemanticMappingModel) )
			return true;
		
		// The result starts from the mapping-model checks.
		boolean _Result = true;
		//(1) VALIDATION OF CONTENT FROM SUPER CLASS
		_Result = validateMIRMappingModel (semanticMappingModel_mirSemanticMappingModel, semanticMappingModel_validationLevel, semanticMappingModel_isParentAllowedNull);

		//(2) VALIDATION SELF CLASS RULES
		if ( (semanticMappingModel_validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 )
			_Result &= validateMIRSemanticMappingModelSemantic (semanticMappingModel_mirSemanticMappingModel, semanticMappingModel_validationLevel); 
			
		//(3) VALIDATE MANDATORY PARENT
		if (semanticMappingModel_mirSemanticMappingModel.getElementType() == 210){
			// The one-parent rule applies only to objects reporting exactly this code.
			int nbOfParents = semanticMappingModel_mirSemanticMappingModel.getParentCount();
			if (nbOfParents == 0 && !semanticMappingModel_isParentAllowedNull){
				_Result = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[] { MIRElementType.getName((short) 210), buildValidationName(semanticMappingModel_mirSemanticMappingModel), buildValidationName(getRoot())});
			}else if (nbOfParents > 1){
				_Result = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] { MIRElementType.getName((short) 210), buildValidationName(semanticMappingModel_mirSemanticMappingModel)});
			}					
		}
	
		// As with the mapping content, there is no recursive or link step for this type.
		return _Result;
	}
	
	/****************************************************************
	 * Helper method to validate for Sequence
	 ****************************************************************/
	 
	 
	/**
	 * Method to validate MIRSequence.
	 *
	 * @param sequence_mirSequence - the element to validate
	 * @param sequence_validationLevel - determines the scope of the validation
	 * @param sequence_isParentAllowedNull - flag allowing or not the parent to be null
	 * @return boolean true if the validation succeeds and false otherwise
	 */
	boolean validateMIRSequence(MIRSequence sequence_mirSequence, MIRValidationLevel.Enum sequence_validationLevel, boolean sequence_isParentAllowedNull) throws MIRException
	{
		//Quick return if this element has already been validated
		
		if ( hasBeenValidated(sequence_mirSequence) )
			return true;
		
		// The result starts from the concrete-type checks.
		boolean _Result = true;
		//(1) VALIDATION OF CONTENT FROM SUPER CLASS
		_Result = validateMIRConcreteType (sequence_mirSequence, sequence_validationLevel, sequence_isParentAllowedNull);

		//(2) VALIDATION SELF CLASS RULES
		if ( (sequence_validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 )
			_Result &= validateMIRSequenceSemantic (sequence_mirSequence, sequence_validationLevel); 
			
		//(3) VALIDATE MANDATORY PARENT
		if (sequence_mirSequence.getElementType() == 153){
			// The parent count applies only when the element's type code equals this method's
			// code.
			int nbOfParents = sequence_mirSequence.getParentCount();
			if (nbOfParents == 0 && !sequence_isParentAllowedNull){
				_Result = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[] { MIRElementType.getName((short) 153), buildValidationName(sequence_mirSequence), buildValidationName(getRoot())});
			}else if (nbOfParents > 1){
				_Result = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] { MIRElementType.getName((short) 153), buildValidationName(sequence_mirSequence)});
			}					
		}

		//(4) VALIDATE RELATIONSHIPS TO FOLLOW IF REQUIRED ( { DEEP } )
		if ( (sequence_validationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0 ){
			//1) Identity
			if(sequence_mirSequence.getIdentity() != null) //OPTIONAL
			{
				// The identity is optional, and a null one is simply skipped. A present identity
				// is validated in full at the same level and must have a parent.
				_Result &= validate(sequence_mirSequence.getIdentity(), sequence_validationLevel, false);
			}
		 
		}
	
		// A failing identity makes the sequence false only when the recursive bit is set.
		return _Result;
	}
	
	/****************************************************************
	 * Helper method to validate for SequenceGeneratorTransformation
	 ****************************************************************/
	 
	 
	/**
	 * Method to validate MIRSequenceGeneratorTransformation.
	 *
	 * @param sequenceGeneratorTransformation_mirSequenceGeneratorTransformation - the element to validate
	 * @param sequenceGeneratorTransformation_validationLevel - determines the scope of the validation
	 * @param sequenceGeneratorTransformation_isParentAllowedNull - flag allowing or not the parent to be null
	 * @return boolean true if the validation succeeds and false otherwise
	 */
	boolean validateMIRSequenceGeneratorTransformation(MIRSequenceGeneratorTransformation sequenceGeneratorTransformation_mirSequenceGeneratorTransformation, MIRValidationLevel.Enum sequenceGeneratorTransformation_validationLevel, boolean sequenceGeneratorTransformation_isParentAllowedNull) throws MIRException
	{
		//Quick return if this element has already been validated
		
		if ( hasBeenValidated(sequenceGeneratorTransformation_mirSequenceGeneratorTransformation) )
			return true;
		
		// The result starts from the connected-transformation checks.
		boolean _Result = true;
		//(1) VALIDATION OF CONTENT FROM SUPER CLASS
		_Result = validateMIRConnectedTransformation (sequenceGeneratorTransformation_mirSequenceGeneratorTransformation, sequenceGeneratorTransformation_validationLevel, sequenceGeneratorTransformation_isParentAllowedNull);

		//(2) VALIDATION SELF CLASS RULES
		if ( (sequenceGeneratorTransformation_validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 )
			_Result &= validateMIRSequenceGeneratorTransformationSemantic (sequenceGeneratorTransformation_mirSequenceGeneratorTransformation, sequenceGeneratorTransformation_validationLevel); 
			
		//(3) VALIDATE MANDATORY PARENT
		if (sequenceGeneratorTransformation_mirSequenceGeneratorTransformation.getElementType() == 252){
			// The one-parent rule is enforced only for this exact type code.
			int nbOfParents = sequenceGeneratorTransformation_mirSequenceGeneratorTransformation.getParentCount();
			if (nbOfParents == 0 && !sequenceGeneratorTransformation_isParentAllowedNull){
				_Result = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[] { MIRElementType.getName((short) 252), buildValidationName(sequenceGeneratorTransformation_mirSequenceGeneratorTransformation), buildValidationName(getRoot())});
			}else if (nbOfParents > 1){
				_Result = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] { MIRElementType.getName((short) 252), buildValidationName(sequenceGeneratorTransformation_mirSequenceGeneratorTransformation)});
			}					
		}

		//(4) VALIDATE RELATIONSHIPS TO FOLLOW IF REQUIRED ( { DEEP } )
		if ( (sequenceGeneratorTransformation_validationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0 ){
			//1) Output Transformation Data Set
			if(sequenceGeneratorTransformation_mirSequenceGeneratorTransformation.getOutputTransformationDataSet() != null) //OPTIONAL
			{
				// The output data set is optional. When present, it is owned content, so it is
				// validated in full rather than just hierarchy-checked, and it must have a parent.
				_Result &= validate(sequenceGeneratorTransformation_mirSequenceGeneratorTransformation.getOutputTransformationDataSet(), sequenceGeneratorTransformation_validationLevel, false);
			}
		 
		}
	
		return _Result;
	}
	
	/****************************************************************
	 * Helper method to validate for Shape
	 ****************************************************************/
	 
	 
	/**
	 * Method to validate MIRShape.
	 *
	 * @param shape_mirShape - the element to validate
	 * @param shape_validationLevel - determines the scope of the validation
	 * @param shape_isParentAllowedNull - flag allowing or not the parent to be null
	 * @return boolean true if the validation succeeds and false otherwise
	 */
	boolean validateMIRShape(MIRShape shape_mirShape, MIRValidationLevel.Enum shape_validationLevel, boolean shape_isParentAllowedNull) throws MIRException
	{
		//Quick return if this element has already been validated
		
		if ( hasBeenValidated(shape_mirShape) )
			return true;
		
		// The result starts from the presentation-element checks.
		boolean _Result = true;
		//(1) VALIDATION OF CONTENT FROM SUPER CLASS
		_Result = validateMIRPresentationElement (shape_mirShape, shape_validationLevel, shape_isParentAllowedNull);

		//(2) VALIDATION SELF CLASS RULES
		if ( (shape_validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 )
			_Result &= validateMIRShapeSemantic (shape_mirShape, shape_validationLevel); 
			
		//(3) VALIDATE MANDATORY PARENT
		if (shape_mirShape.getElementType() == 151){
			// The parent count applies only when the shape reports exactly this type code.
			int nbOfParents = shape_mirShape.getParentCount();
			if (nbOfParents == 0 && !shape_isParentAllowedNull){
				_Result = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[] { MIRElementType.getName((short) 151), buildValidationName(shape_mirShape), buildValidationName(getRoot())});
			}else if (nbOfParents > 1){
				_Result = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] { MIRElementType.getName((short) 151), buildValidationName(shape_mirShape)});
			}					
		}

		//(4) VALIDATE RELATIONSHIPS TO FOLLOW IF REQUIRED ( { ALL_LINKS } )
		if ( (shape_validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0 ){
		 
			//1) End presentation element
			if(shape_mirShape.getEndPresentationElement() != null)				
				_Result &= validateParentHierarchy(shape_mirShape.getEndPresentationElement());

			//2) Start presentation element
			if(shape_mirShape.getStartPresentationElement() != null)				
				_Result &= validateParentHierarchy(shape_mirShape.getStartPresentationElement());

			//3) Subject note
			if(shape_mirShape.getSubjectNote() != null)				
				_Result &= validateParentHierarchy(shape_mirShape.getSubjectNote());
		 
		}
	
		// All three shape links are optional and checked independently. Any present link whose
		// hierarchy fails makes the shape false.
		return _Result;
	}
	
}
