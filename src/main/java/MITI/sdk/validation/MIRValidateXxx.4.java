package MITI.sdk.validation;

import MITI.MIRException;
import MITI.messages.MIR.MVLD;
import MITI.sdk.MIRConnectionDataSet;
import MITI.sdk.MIRConnectionElement;
import MITI.sdk.MIRConnectionFeature;
import MITI.sdk.MIRConnectionNamespace;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRConstantNode;
import MITI.sdk.MIRContainerStep;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRCube;
import MITI.sdk.MIRCubeDimensionAssociation;
import MITI.sdk.MIRCustomModelContent;
import MITI.sdk.MIRCustomTransformation;
import MITI.sdk.MIRDashboard;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRObject;

import java.util.Iterator;

/**
 * Per-type validators. Each one runs the validator of its base type first, then adds the checks
 * picked by bits of the level code: semantic rules, a parent count, recursion into owned children,
 * and a parent-hierarchy check on linked objects. Every step's result is folded into one boolean.
 */
abstract class MIRValidateXxx extends MIRValidateXxxSemantic
{

	/**
     * <p>Checks the semantic, parent count and link rules
     * for a MIRConnectionDataSet element</p>
     *
     */
    boolean validateMIRConnectionDataSet( MIRConnectionDataSet mirconnectiondataset, MIRValidationLevel.Enum level, boolean ignoreParent )
		throws MIRException
    {		
        // An element already reported as validated returns true without being checked again. An
        // element reached twice, through recursion or through a link, therefore adds no second
        // failure and no second log entry.
        if( this.hasBeenValidated( mirconnectiondataset ) )
			return true;					

		// The base-type rules run first and set the starting result. Every later check can only
		// turn it false.
		boolean lValidate = this.validateMIRClassifier( mirconnectiondataset, level, ignoreParent );  
				
		// The level code is a bit set, so semantic, recursive and link checks are switched on
		// independently. Each is tested by masking, never by comparing the whole code.
		if ( ( level.getCode() & MIRValidationLevel.VALID_SEMANTIC ) != 0 )
			lValidate &= this.validateMIRConnectionDataSetSemantic( mirconnectiondataset, level );
                            
		// check parent count if needed
		if( mirconnectiondataset.getElementType() == 254 )
		{
			// This check runs only when the element type is exactly this code. A subtype that
			// reports a different code skips it here.
			int lParentCount = mirconnectiondataset.getParentCount();
			// There must be exactly one parent. A missing parent is an error only when
			// ignoreParent is false, for example when the caller is checking a detached element.
			if( lParentCount == 0 && !ignoreParent )
			{
				// A failure clears the result but does not return early. The remaining checks
				// still run and log their own messages.
				lValidate = false;
				MVLD.VALID_MISSING_PARENT.log( new Object[]{ MIRElementType.getName( (short) 254 ), 
					buildValidationName(mirconnectiondataset), buildValidationName(getRoot()) } );
			}
			else if( lParentCount > 1 )
			{
				// More than one parent fails even when ignoreParent is set. With 0 parents and
				// ignoreParent true, neither branch fires; with 2 parents, the too-many message is
				// logged.
				lValidate = false;
				MVLD.VALID_TOO_MANY_PARENTS.log( new Object[]{ MIRElementType.getName( (short) 254 ), 
					buildValidationName(mirconnectiondataset) } );
			}
		}
	    		
		// Links are not validated in full. Each linked object only has its parent chain checked,
		// so following links cannot pull in whole unrelated models.
		if( (( level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0 ) )
		{
			// A link that is not set is skipped rather than treated as an error.
			if( mirconnectiondataset.getConnectedTransformation() != null )
				lValidate &= validateParentHierarchy ( mirconnectiondataset.getConnectedTransformation() );
	
			if( mirconnectiondataset.getInputOfCallTransformation() != null )
				lValidate &= validateParentHierarchy ( mirconnectiondataset.getInputOfCallTransformation() );
	
			if( mirconnectiondataset.getInputOfDiModel() != null )
				lValidate &= validateParentHierarchy ( mirconnectiondataset.getInputOfDiModel() );
	
			if( mirconnectiondataset.getOutputOfCallTransformation() != null )
				lValidate &= validateParentHierarchy ( mirconnectiondataset.getOutputOfCallTransformation() );
	
			if( mirconnectiondataset.getOutputOfDiModel() != null )
				lValidate &= validateParentHierarchy ( mirconnectiondataset.getOutputOfDiModel() );
	
			if( mirconnectiondataset.getValiableOfCallTransformation() != null )
				lValidate &= validateParentHierarchy ( mirconnectiondataset.getValiableOfCallTransformation() );
	
			if( mirconnectiondataset.getVariableOfDiModel() != null )
				lValidate &= validateParentHierarchy ( mirconnectiondataset.getVariableOfDiModel() );
	
		}
		
		// False if any enabled check failed. Because &= on booleans does not short-circuit, every
		// enabled check has run and logged by now.
		return lValidate;
    }
	
	/**
     * <p>Checks the semantic, parent count and link rules
     * for a MIRConnectionElement element</p>
     *
     */
    boolean validateMIRConnectionElement( MIRConnectionElement mirconnectionelement, MIRValidationLevel.Enum level, boolean ignoreParent )
		throws MIRException
    {		
        if( this.hasBeenValidated( mirconnectionelement ) )
			return true;					

		// This type's base rules come from the general element validator, not from the classifier
		// validator.
		boolean lValidate = this.validateMIRElement( mirconnectionelement, level, ignoreParent );  
				
		if ( ( level.getCode() & MIRValidationLevel.VALID_SEMANTIC ) != 0 )
			lValidate &= this.validateMIRConnectionElementSemantic( mirconnectionelement, level );
                            
		// check parent count if needed
		if( mirconnectionelement.getElementType() == 317 )
		{
			int lParentCount = mirconnectionelement.getParentCount();
			if( lParentCount == 0 && !ignoreParent )
			{
				lValidate = false;
				MVLD.VALID_MISSING_PARENT.log( new Object[]{ MIRElementType.getName( (short) 317 ), 
					buildValidationName(mirconnectionelement), buildValidationName(getRoot()) } );
			}
			else if( lParentCount > 1 )
			{
				lValidate = false;
				MVLD.VALID_TOO_MANY_PARENTS.log( new Object[]{ MIRElementType.getName( (short) 317 ), 
					buildValidationName(mirconnectionelement) } );
			}
		}
	    		
		if( (( level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0 ) )
		{
			// Every element in each linked collection is checked. An empty iterator leaves the
			// result unchanged.
			Iterator iter = mirconnectionelement.getDefinedElementIterator();
			while( iter.hasNext() )
				lValidate &= validateParentHierarchy ( (MIRObject) iter.next() );
	
			iter = mirconnectionelement.getDomainOfFeatureIterator();
			while( iter.hasNext() )
				lValidate &= validateParentHierarchy ( (MIRObject) iter.next() );
	
			if( mirconnectionelement.getStoreConnection() != null )
				lValidate &= validateParentHierarchy ( mirconnectionelement.getStoreConnection() );
		}
		
		return lValidate;
    }
	
	/**
     * <p>Checks the semantic and parent count rules
     * for a MIRConnectionFeature element</p>
     *
     */
    boolean validateMIRConnectionFeature( MIRConnectionFeature mirconnectionfeature, MIRValidationLevel.Enum level, boolean ignoreParent )
		throws MIRException
    {		
        if( this.hasBeenValidated( mirconnectionfeature ) )
			return true;					

		// Only semantic and parent count rules apply to this type. It has no recursive or link
		// checks.
		boolean lValidate = this.validateMIRFeature( mirconnectionfeature, level, ignoreParent );  
				
		if ( ( level.getCode() & MIRValidationLevel.VALID_SEMANTIC ) != 0 )
			lValidate &= this.validateMIRConnectionFeatureSemantic( mirconnectionfeature, level );
                            
		// check parent count if needed
		if( mirconnectionfeature.getElementType() == 329 )
		{
			int lParentCount = mirconnectionfeature.getParentCount();
			if( lParentCount == 0 && !ignoreParent )
			{
				lValidate = false;
				MVLD.VALID_MISSING_PARENT.log( new Object[]{ MIRElementType.getName( (short) 329 ), 
					buildValidationName(mirconnectionfeature), buildValidationName(getRoot()) } );
			}
			else if( lParentCount > 1 )
			{
				lValidate = false;
				MVLD.VALID_TOO_MANY_PARENTS.log( new Object[]{ MIRElementType.getName( (short) 329 ), 
					buildValidationName(mirconnectionfeature) } );
			}
		}
		
		return lValidate;
    }
	
	/**
     * <p>Checks the semantic, parent count and link rules
     * for a MIRConnectionNamespace element</p>
     *
     */
    boolean validateMIRConnectionNamespace( MIRConnectionNamespace mirconnectionnamespace, MIRValidationLevel.Enum level, boolean ignoreParent )
		throws MIRException
    {		
        if( this.hasBeenValidated( mirconnectionnamespace ) )
			return true;					

		// The namespace shares its base rules with the connection package through the data-package
		// validator.
		boolean lValidate = this.validateMIRConnectionDataPackage( mirconnectionnamespace, level, ignoreParent );  
				
		if ( ( level.getCode() & MIRValidationLevel.VALID_SEMANTIC ) != 0 )
			lValidate &= this.validateMIRConnectionNamespaceSemantic( mirconnectionnamespace, level );
                            
		// check parent count if needed
		if( mirconnectionnamespace.getElementType() == 321 )
		{
			int lParentCount = mirconnectionnamespace.getParentCount();
			if( lParentCount == 0 && !ignoreParent )
			{
				lValidate = false;
				MVLD.VALID_MISSING_PARENT.log( new Object[]{ MIRElementType.getName( (short) 321 ), 
					buildValidationName(mirconnectionnamespace), buildValidationName(getRoot()) } );
			}
			else if( lParentCount > 1 )
			{
				lValidate = false;
				MVLD.VALID_TOO_MANY_PARENTS.log( new Object[]{ MIRElementType.getName( (short) 321 ), 
					buildValidationName(mirconnectionnamespace) } );
			}
		}
	    		
		if( (( level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0 ) )
		{
			// The store connection is the only link checked for this type.
			if( mirconnectionnamespace.getStoreConnection() != null )
				lValidate &= validateParentHierarchy ( mirconnectionnamespace.getStoreConnection() );
		}
		
		return lValidate;
    }
	
	/**
     * <p>Checks the semantic, parent count and link rules
     * for a MIRConnectionPackage element</p>
     *
     */
    boolean validateMIRConnectionPackage( MIRConnectionPackage mirconnectionpackage, MIRValidationLevel.Enum level, boolean ignoreParent )
		throws MIRException
    {		
        if( this.hasBeenValidated( mirconnectionpackage ) )
			return true;					

		// Same base validator as the namespace, so rules added there apply to both.
		boolean lValidate = this.validateMIRConnectionDataPackage( mirconnectionpackage, level, ignoreParent );  
				
		if ( ( level.getCode() & MIRValidationLevel.VALID_SEMANTIC ) != 0 )
			lValidate &= this.validateMIRConnectionPackageSemantic( mirconnectionpackage, level );
                            
		// check parent count if needed
		if( mirconnectionpackage.getElementType() == 215 )
		{
			int lParentCount = mirconnectionpackage.getParentCount();
			if( lParentCount == 0 && !ignoreParent )
			{
				lValidate = false;
				MVLD.VALID_MISSING_PARENT.log( new Object[]{ MIRElementType.getName( (short) 215 ), 
					buildValidationName(mirconnectionpackage), buildValidationName(getRoot()) } );
			}
			else if( lParentCount > 1 )
			{
				lValidate = false;
				MVLD.VALID_TOO_MANY_PARENTS.log( new Object[]{ MIRElementType.getName( (short) 215 ), 
					buildValidationName(mirconnectionpackage) } );
			}
		}
	    		
		if( (( level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0 ) )
		{
			if( mirconnectionpackage.getStoreConnection() != null )
				lValidate &= validateParentHierarchy ( mirconnectionpackage.getStoreConnection() );
		}
		
		return lValidate;
    }
	
	/**
     * <p>Checks the semantic and parent count rules
     * for a MIRConstantNode element</p>
     *
     */
    boolean validateMIRConstantNode( MIRConstantNode mirconstantnode, MIRValidationLevel.Enum level, boolean ignoreParent )
		throws MIRException
    {		
        if( this.hasBeenValidated( mirconstantnode ) )
			return true;					

		// Only semantic and parent count rules apply to this type, on top of the expression-node
		// rules.
		boolean lValidate = this.validateMIRExpressionNode( mirconstantnode, level, ignoreParent );  
				
		if ( ( level.getCode() & MIRValidationLevel.VALID_SEMANTIC ) != 0 )
			lValidate &= this.validateMIRConstantNodeSemantic( mirconstantnode, level );
                            
		// check parent count if needed
		if( mirconstantnode.getElementType() == 104 )
		{
			int lParentCount = mirconstantnode.getParentCount();
			if( lParentCount == 0 && !ignoreParent )
			{
				lValidate = false;
				MVLD.VALID_MISSING_PARENT.log( new Object[]{ MIRElementType.getName( (short) 104 ), 
					buildValidationName(mirconstantnode), buildValidationName(getRoot()) } );
			}
			else if( lParentCount > 1 )
			{
				lValidate = false;
				MVLD.VALID_TOO_MANY_PARENTS.log( new Object[]{ MIRElementType.getName( (short) 104 ), 
					buildValidationName(mirconstantnode) } );
			}
		}
		
		return lValidate;
    }
	
	/**
     * <p>Checks the semantic, parent count and recursive rules
     * for a MIRContainerStep element</p>
     *
     */
    boolean validateMIRContainerStep( MIRContainerStep mircontainerstep, MIRValidationLevel.Enum level, boolean ignoreParent )
		throws MIRException
    {		
        if( this.hasBeenValidated( mircontainerstep ) )
			return true;					

		boolean lValidate = this.validateMIRActivityStep( mircontainerstep, level, ignoreParent );  
				
		if ( ( level.getCode() & MIRValidationLevel.VALID_SEMANTIC ) != 0 )
			lValidate &= this.validateMIRContainerStepSemantic( mircontainerstep, level );
                            
		// check parent count if needed
		if( mircontainerstep.getElementType() == 315 )
		{
			int lParentCount = mircontainerstep.getParentCount();
			if( lParentCount == 0 && !ignoreParent )
			{
				lValidate = false;
				MVLD.VALID_MISSING_PARENT.log( new Object[]{ MIRElementType.getName( (short) 315 ), 
					buildValidationName(mircontainerstep), buildValidationName(getRoot()) } );
			}
			else if( lParentCount > 1 )
			{
				lValidate = false;
				MVLD.VALID_TOO_MANY_PARENTS.log( new Object[]{ MIRElementType.getName( (short) 315 ), 
					buildValidationName(mircontainerstep) } );
			}
		}
	    		
		// Owned activity steps are validated in full with ignoreParent false. A child step with
		// zero parents therefore fails the whole container.
		if( (( level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0 ) )
		{
			Iterator iter = mircontainerstep.getActivityStepIterator();
			while( iter.hasNext() )
				lValidate &= validate ( (MIRObject) iter.next(), level, false );
		}
		
		return lValidate;
    }
	
	/**
     * <p>Checks the semantic, recursive and link rules
     * for a MIRContent element</p>
     *
     */
    boolean validateMIRContent( MIRContent mircontent, MIRValidationLevel.Enum level, boolean ignoreParent )
		throws MIRException
    {		
        if( this.hasBeenValidated( mircontent ) )
			return true;					

		// This type has no parent count check of its own. Any parent rule comes only from the
		// folder-content validator.
		boolean lValidate = this.validateMIRFolderContent( mircontent, level, ignoreParent );  
				
		if ( ( level.getCode() & MIRValidationLevel.VALID_SEMANTIC ) != 0 )
			lValidate &= this.validateMIRContentSemantic( mircontent, level );
                            
		// Connection clients, attachments, the model and versions are owned children. Each is
		// validated in full and must have a parent.
		if( (( level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0 ) )
		{
			Iterator iter = mircontent.getClientOfConnectionIterator();
			while( iter.hasNext() )
				lValidate &= validate ( (MIRObject) iter.next(), level, false );
	
			iter = mircontent.getFileAttachmentIterator();
			while( iter.hasNext() )
				lValidate &= validate ( (MIRObject) iter.next(), level, false );
	
			// The model is a single child and is validated only when present.
			if( mircontent.getModel() != null )
				lValidate &= validate ( mircontent.getModel(), level, false );
	
			iter = mircontent.getVersionIterator();
			while( iter.hasNext() )
				lValidate &= validate ( (MIRObject) iter.next(), level, false );
		}
	    		
		// The editable, multi-model and represented versions are only links here. They get a
		// parent-chain check, even though versions reached through the iterator above were
		// validated in full.
		if( (( level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0 ) )
		{
			if( mircontent.getEditableVersion() != null )
				lValidate &= validateParentHierarchy ( mircontent.getEditableVersion() );
	
			if( mircontent.getPartOfMultiModelVersion() != null )
				lValidate &= validateParentHierarchy ( mircontent.getPartOfMultiModelVersion() );
	
			if( mircontent.getRepresentedVersion() != null )
				lValidate &= validateParentHierarchy ( mircontent.getRepresentedVersion() );
	
			// This iterator is declared apart from the one in the recursive block, since each
			// lives in its own scope.
			Iterator iter = mircontent.getUsedByContentIterator();
			while( iter.hasNext() )
				lValidate &= validateParentHierarchy ( (MIRObject) iter.next() );
	
			iter = mircontent.getUsesContentIterator();
			while( iter.hasNext() )
				lValidate &= validateParentHierarchy ( (MIRObject) iter.next() );
	
		}
		
		return lValidate;
    }
	
	/**
     * <p>Checks the semantic, parent count, recursive and link rules
     * for a MIRCube element</p>
     *
     */
    boolean validateMIRCube( MIRCube mircube, MIRValidationLevel.Enum level, boolean ignoreParent )
		throws MIRException
    {		
        if( this.hasBeenValidated( mircube ) )
			return true;					

		boolean lValidate = this.validateMIRClassifier( mircube, level, ignoreParent );  
				
		if ( ( level.getCode() & MIRValidationLevel.VALID_SEMANTIC ) != 0 )
			lValidate &= this.validateMIRCubeSemantic( mircube, level );
                            
		// check parent count if needed
		if( mircube.getElementType() == 85 )
		{
			int lParentCount = mircube.getParentCount();
			if( lParentCount == 0 && !ignoreParent )
			{
				lValidate = false;
				MVLD.VALID_MISSING_PARENT.log( new Object[]{ MIRElementType.getName( (short) 85 ), 
					buildValidationName(mircube), buildValidationName(getRoot()) } );
			}
			else if( lParentCount > 1 )
			{
				lValidate = false;
				MVLD.VALID_TOO_MANY_PARENTS.log( new Object[]{ MIRElementType.getName( (short) 85 ), 
					buildValidationName(mircube) } );
			}
		}
	    		
		// Dimension associations are owned by the cube and validated in full.
		if( (( level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0 ) )
		{
			Iterator iter = mircube.getCubeDimensionAssociationIterator();
			while( iter.hasNext() )
				lValidate &= validate ( (MIRObject) iter.next(), level, false );
		}
	    		
		// Filters and joins are links to objects outside the cube, so only their parent chain is
		// checked.
		if( (( level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0 ) )
		{
			Iterator iter = mircube.getFilterIterator();
			while( iter.hasNext() )
				lValidate &= validateParentHierarchy ( (MIRObject) iter.next() );
	
			iter = mircube.getJoinIterator();
			while( iter.hasNext() )
				lValidate &= validateParentHierarchy ( (MIRObject) iter.next() );
	
		}
		
		return lValidate;
    }
	
	/**
     * <p>Checks the semantic, parent count and link rules
     * for a MIRCubeDimensionAssociation element</p>
     *
     */
    boolean validateMIRCubeDimensionAssociation( MIRCubeDimensionAssociation mircubedimensionassociation, MIRValidationLevel.Enum level, boolean ignoreParent )
		throws MIRException
    {		
        if( this.hasBeenValidated( mircubedimensionassociation ) )
			return true;					

		// The base rules come from the model-object validator.
		boolean lValidate = this.validateMIRModelObject( mircubedimensionassociation, level, ignoreParent );  
				
		if ( ( level.getCode() & MIRValidationLevel.VALID_SEMANTIC ) != 0 )
			lValidate &= this.validateMIRCubeDimensionAssociationSemantic( mircubedimensionassociation, level );
                            
		// check parent count if needed
		if( mircubedimensionassociation.getElementType() == 86 )
		{
			int lParentCount = mircubedimensionassociation.getParentCount();
			if( lParentCount == 0 && !ignoreParent )
			{
				lValidate = false;
				MVLD.VALID_MISSING_PARENT.log( new Object[]{ MIRElementType.getName( (short) 86 ), 
					buildValidationName(mircubedimensionassociation), buildValidationName(getRoot()) } );
			}
			else if( lParentCount > 1 )
			{
				lValidate = false;
				MVLD.VALID_TOO_MANY_PARENTS.log( new Object[]{ MIRElementType.getName( (short) 86 ), 
					buildValidationName(mircubedimensionassociation) } );
			}
		}
	    		
		if( (( level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0 ) )
		{
			// The association's links point back to its cube and to a dimension and hierarchy.
			// These get parent-chain checks only, so validating a cube does not re-enter the cube
			// through them.
			Iterator iter = mircubedimensionassociation.getAggregationRuleIterator();
			while( iter.hasNext() )
				lValidate &= validateParentHierarchy ( (MIRObject) iter.next() );
	
			if( mircubedimensionassociation.getCube() != null )
				lValidate &= validateParentHierarchy ( mircubedimensionassociation.getCube() );
	
			if( mircubedimensionassociation.getDimension() != null )
				lValidate &= validateParentHierarchy ( mircubedimensionassociation.getDimension() );
	
			if( mircubedimensionassociation.getHierarchy() != null )
				lValidate &= validateParentHierarchy ( mircubedimensionassociation.getHierarchy() );
	
		}
		
		return lValidate;
    }
	
	/**
     * <p>Checks the semantic, parent count and recursive rules
     * for a MIRCustomModelContent element</p>
     *
     */
    boolean validateMIRCustomModelContent( MIRCustomModelContent mircustommodelcontent, MIRValidationLevel.Enum level, boolean ignoreParent )
		throws MIRException
    {		
        if( this.hasBeenValidated( mircustommodelcontent ) )
			return true;					

		// The base rules come from the store-content validator.
		boolean lValidate = this.validateMIRStoreContent( mircustommodelcontent, level, ignoreParent );  
				
		if ( ( level.getCode() & MIRValidationLevel.VALID_SEMANTIC ) != 0 )
			lValidate &= this.validateMIRCustomModelContentSemantic( mircustommodelcontent, level );
                            
		// check parent count if needed
		if( mircustommodelcontent.getElementType() == 360 )
		{
			int lParentCount = mircustommodelcontent.getParentCount();
			if( lParentCount == 0 && !ignoreParent )
			{
				lValidate = false;
				MVLD.VALID_MISSING_PARENT.log( new Object[]{ MIRElementType.getName( (short) 360 ), 
					buildValidationName(mircustommodelcontent), buildValidationName(getRoot()) } );
			}
			else if( lParentCount > 1 )
			{
				lValidate = false;
				MVLD.VALID_TOO_MANY_PARENTS.log( new Object[]{ MIRElementType.getName( (short) 360 ), 
					buildValidationName(mircustommodelcontent) } );
			}
		}
	    		
		if( (( level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0 ) )
		{
			// Model groups are owned children and are validated in full with ignoreParent false.
			Iterator iter = mircustommodelcontent.getModelGroupIterator();
			while( iter.hasNext() )
				lValidate &= validate ( (MIRObject) iter.next(), level, false );
		}
		
		return lValidate;
    }
	
	/**
     * <p>Checks the semantic, parent count and recursive rules
     * for a MIRCustomTransformation element</p>
     *
     */
    boolean validateMIRCustomTransformation( MIRCustomTransformation mircustomtransformation, MIRValidationLevel.Enum level, boolean ignoreParent )
		throws MIRException
    {		
        if( this.hasBeenValidated( mircustomtransformation ) )
			return true;					

		// The base rules come from the transformation validator.
		boolean lValidate = this.validateMIRTransformation( mircustomtransformation, level, ignoreParent );  
				
		if ( ( level.getCode() & MIRValidationLevel.VALID_SEMANTIC ) != 0 )
			lValidate &= this.validateMIRCustomTransformationSemantic( mircustomtransformation, level );
                            
		// check parent count if needed
		if( mircustomtransformation.getElementType() == 221 )
		{
			int lParentCount = mircustomtransformation.getParentCount();
			if( lParentCount == 0 && !ignoreParent )
			{
				lValidate = false;
				MVLD.VALID_MISSING_PARENT.log( new Object[]{ MIRElementType.getName( (short) 221 ), 
					buildValidationName(mircustomtransformation), buildValidationName(getRoot()) } );
			}
			else if( lParentCount > 1 )
			{
				lValidate = false;
				MVLD.VALID_TOO_MANY_PARENTS.log( new Object[]{ MIRElementType.getName( (short) 221 ), 
					buildValidationName(mircustomtransformation) } );
			}
		}
	    		
		if( (( level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0 ) )
		{
			// Input and output data sets are both owned. Each is validated in full, inputs before
			// outputs, and all results are combined.
			Iterator iter = mircustomtransformation.getInputTransformationDataSetIterator();
			while( iter.hasNext() )
				lValidate &= validate ( (MIRObject) iter.next(), level, false );
	
			iter = mircustomtransformation.getOutputTransformationDataSetIterator();
			while( iter.hasNext() )
				lValidate &= validate ( (MIRObject) iter.next(), level, false );
		}
		
		return lValidate;
    }
	
	/**
     * <p>Checks the semantic and parent count rules
     * for a MIRDashboard element</p>
     *
     */
    boolean validateMIRDashboard( MIRDashboard mirdashboard, MIRValidationLevel.Enum level, boolean ignoreParent )
		throws MIRException
    {		
        if( this.hasBeenValidated( mirdashboard ) )
			return true;					

		// Only semantic and parent count rules apply on top of the user-tag rules. There is no
		// recursion or link check for this type.
		boolean lValidate = this.validateMIRUserTagObject( mirdashboard, level, ignoreParent );  
				
		if ( ( level.getCode() & MIRValidationLevel.VALID_SEMANTIC ) != 0 )
			lValidate &= this.validateMIRDashboardSemantic( mirdashboard, level );
                            
		// check parent count if needed
		if( mirdashboard.getElementType() == 365 )
		{
			int lParentCount = mirdashboard.getParentCount();
			if( lParentCount == 0 && !ignoreParent )
			{
				lValidate = false;
				MVLD.VALID_MISSING_PARENT.log( new Object[]{ MIRElementType.getName( (short) 365 ), 
					buildValidationName(mirdashboard), buildValidationName(getRoot()) } );
			}
			else if( lParentCount > 1 )
			{
				lValidate = false;
				MVLD.VALID_TOO_MANY_PARENTS.log( new Object[]{ MIRElementType.getName( (short) 365 ), 
					buildValidationName(mirdashboard) } );
			}
		}
		
		return lValidate;
    }
	
}
