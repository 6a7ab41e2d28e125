package MITI.sdk.validation;

import MITI.MIRException;
import MITI.messages.MIR.MVLD;
import MITI.sdk.MIRActivityStep;
import MITI.sdk.MIRAggregationRule;
import MITI.sdk.MIRAggregationTransformation;
import MITI.sdk.MIRAliasClassifier;
import MITI.sdk.MIRAliasFeature;
import MITI.sdk.MIRAliasType;
import MITI.sdk.MIRAnyParameterContext;
import MITI.sdk.MIRArgument;
import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRAssociationRoleNameMap;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRBookmark;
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
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRDiRuntimeContent;
import MITI.sdk.MIRDiagram;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRDimensionAttribute;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRDocumentedContent;
import MITI.sdk.MIRDrillPath;
import MITI.sdk.MIRDrillPathLevelAssociation;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementMap;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIREmbeddedCallStep;
import MITI.sdk.MIREmbeddedCallTransformation;
import MITI.sdk.MIREmbeddedTransformation;
import MITI.sdk.MIRExploreDiagram;
import MITI.sdk.MIRExpression;
import MITI.sdk.MIRExpressionNode;
import MITI.sdk.MIRExpressionTransformation;
import MITI.sdk.MIRExternalContent;
import MITI.sdk.MIRExternalContentComponent;
import MITI.sdk.MIRExternalServer;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFileAttachment;
import MITI.sdk.MIRFileDirectory;
import MITI.sdk.MIRFilter;
import MITI.sdk.MIRFilteringTransformation;
import MITI.sdk.MIRFixedWidthFileDescriptor;
import MITI.sdk.MIRFlatFileDescriptor;
import MITI.sdk.MIRFlatTextFile;
import MITI.sdk.MIRFlowPlan;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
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
import MITI.sdk.MIRHierarchy;
import MITI.sdk.MIRHierarchyLevelAssociation;
import MITI.sdk.MIRIdentity;
import MITI.sdk.MIRIndex;
import MITI.sdk.MIRIndexMember;
import MITI.sdk.MIRJoin;
import MITI.sdk.MIRJoinCondition;
import MITI.sdk.MIRJoinGroup;
import MITI.sdk.MIRJoinRelationship;
import MITI.sdk.MIRJoinRole;
import MITI.sdk.MIRJoinTransformation;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRLevel;
import MITI.sdk.MIRLevelAssociation;
import MITI.sdk.MIRLevelAttribute;
import MITI.sdk.MIRLevelKey;
import MITI.sdk.MIRLineageSummaryContent;
import MITI.sdk.MIRLogicalDataMappingContent;
import MITI.sdk.MIRLogicalDataModelContent;
import MITI.sdk.MIRLookupTransformation;
import MITI.sdk.MIRMappingContent;
import MITI.sdk.MIRMappingModel;
import MITI.sdk.MIRMeasure;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRModelElement;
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
import MITI.sdk.MIRPropertyType;
import MITI.sdk.MIRPropertyValue;
import MITI.sdk.MIRQueryColumn;
import MITI.sdk.MIRQueryFilter;
import MITI.sdk.MIRQueryGroupBy;
import MITI.sdk.MIRQueryJoin;
import MITI.sdk.MIRQueryLookup;
import MITI.sdk.MIRQueryNode;
import MITI.sdk.MIRQuerySort;
import MITI.sdk.MIRQuerySortItem;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRQueryUnion;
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
import MITI.sdk.MIRSortingTransformation;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.MIRStartStep;
import MITI.sdk.MIRStatementNode;
import MITI.sdk.MIRStepElement;
import MITI.sdk.MIRStepReference;
import MITI.sdk.MIRStitchingImpl;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStoredProcedure;
import MITI.sdk.MIRStructuralFeature;
import MITI.sdk.MIRSummaryMap;
import MITI.sdk.MIRSynonym;
import MITI.sdk.MIRSynonymGroup;
import MITI.sdk.MIRSystemPackage;
import MITI.sdk.MIRTerm;
import MITI.sdk.MIRTermRelationship;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationDataAttribute;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.MIRTransformationSortItem;
import MITI.sdk.MIRTrigger;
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
 *	Root Class including the validation for one object and its children objects (recursively) if any.<BR>
 *	Contains utility methods for validating MIRObjects of any kind.<BR>
 *	
 *	@see MITI.sdk.validation.MIRValidateXxxSemantic
 *	
 */
abstract class MIRValidateXxx extends MIRValidateXxxSemantic { 

    /**
	 * Gets instance of MIROBject to validate.
	 * @return MIRObject Instance of MIRObject to validate. 
	 * @see		MITI.sdk.MIRObject
	 */
    abstract MIRObject getRoot();
    
    /**
	 * Tests whether an MIRObject has been (or is being) validated.
	 * @param obj	MIRObject to test 
	 * @return boolean <CODE>true</CODE> if this MIRObject has been (or is being) validated;
	 *					<CODE>false</CODE> otherwise. 
	 * @see		MITI.sdk.MIRObject
	 */
    abstract boolean hasBeenValidated(final MIRObject obj);
    
    /**
	 * Tests whether an MIRObject parents hierarchy is valid.
	 * @param obj	MIRObject to test 
	 * @return boolean <CODE>true</CODE> if MIRObject hierachy is valid;
	 *					<CODE>false</CODE> otherwise. 
	 * @see		MITI.sdk.MIRObject
	 */
    abstract boolean validateParentHierarchy(final MIRObject obj);
    
	/**
	 *	Validates an object of any kind.
	 *	@param	obj		MIRObject (or MIRElement) to check, can be of any kind
	 * 	@param	level	The validation level : one or more kinds of validation can be combined using a OR(|) operator :
	 *					<ul>
     *      			<li>VALID_SYNTAX</li>
     *          		<li>VALID_SEMANTIC</li>
     *          		<li>VALID_ALL_LINKS</li>
     *          		<li>VALID_RECURSIVE</li>
     *          		<li>VALID_EXHAUSTIVE</li>
	 *					</ul> 
	 *	@param	testAll True to check parents.
	 * 	@return true if the object is valid and false otherwise.
	 *	@exception MIRException
	 */
	abstract boolean validate(final MIRObject obj, final	MIRValidationLevel.Enum level, boolean testAll) 
			throws MIRException;

    /**
     * general check on {@link MIRObject}.
	 *	@param	obj		MIRObject (or MIRElement descendant) to validate
	 * 	@param	level	The validation level (can be added):
	 *					<ul>
     *      			<li>VALID_SYNTAX</li>
     *          		<li>VALID_SEMANTIC</li> 
     *          		<li>VALID_ALL_LINKS</li>
     *          		<li>VALID_RECURSIVE</li>
     *          		<li>VALID_EXHAUSTIVE</li>
	 *					</ul> 
	 *	@param	testAll True to check parents.
	 *	@return false if the object is corrupted and true otherwise.
	 *	@exception MIRException
     */
    abstract boolean validateMIR_Object(final MIRObject obj, final MIRValidationLevel.Enum level, boolean testAll) throws MIRException;
	
    /**
     * check on {@link MITI.sdk.MIRActivityStep}.
     */
    boolean validateMIRActivityStep(MIRActivityStep	obj, final	MIRValidationLevel.Enum level, boolean testAll) 
			throws MIRException { 
		// An object already visited, or still being visited further up the call stack, counts as
		// valid here. This ends cycles among links, and the object's errors are reported only
		// once, by the first visit.
		if (hasBeenValidated(obj)) return true; // avoid infinite loops
        boolean isValid=true;
		// This is assignment, not &=. The initial true is replaced by the result of the more
		// general validator, which runs first, so its messages are logged before the ones specific
		// to this type.
		isValid = validateMIRStepElement(obj, level, testAll);
        // level is a bit set, and each block runs when its flag is present. A level combining
        // VALID_SEMANTIC and VALID_ALL_LINKS runs both blocks, while VALID_SYNTAX alone runs
        // neither.
        if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {	// CHECK
			// &= on booleans does not short-circuit, so the semantic check still runs and logs
			// after an earlier failure.
			isValid &= validateMIRActivityStepSemantic(obj, level);	
		}
        // ############### linked steps
		if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
			// Linked elements get only their parent chain checked, not a full validate, so their
			// own children are not visited from here. Null links are skipped without error.
			if (obj.getContainerStep()!=null) isValid &= validateParentHierarchy(obj.getContainerStep());		// LINKS	
			if (obj.getDiModel()!=null) isValid &= validateParentHierarchy(obj.getDiModel());		// LINKS	
		}
		// The result is the AND of every check that ran, so one failure anywhere makes it false.
		return isValid;
	}
	
	/**
	 * check on {@link MITI.sdk.MIRAggregationRule}.
	 */
	boolean validateMIRAggregationRule(MIRAggregationRule obj, final MIRValidationLevel.Enum level, boolean testAll) throws MIRException  {
    	// CHECK
    	if (hasBeenValidated(obj)) return true; // avoid infinite loops
    	boolean isValid = true;
		
    	isValid = validateMIRModelObject(obj,level,testAll);
		// Checks for Aggregation Rule
		if ( (level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 ) {	// CHECK
			isValid &= validateMIRAggregationRuleSemantic(obj, level);
		}
		
        // The parent-count rule applies only when the element type equals this exact code. An
        // object of any other type validated through this method skips it. For example,
        // parentCount 0 with testAll false logs a missing parent, and parentCount 2 logs too many
        // parents.
        if ( obj.getElementType() == MIRElementType.AGGREGATION_RULE) {
            final int parentCount=obj.getParentCount();
            // A missing parent is an error only when testAll is false. Every recursive call in
            // this class passes false, so a child reached by recursion must have a parent, while
            // an object checked with testAll true may stand alone. More than one parent is an
            // error whatever testAll is.
            if ( parentCount == 0 && testAll==false) {
                // Setting false here is final, because the later &= steps can only keep or clear
                // it, never restore true.
                isValid = false;
                // Besides the object's type name and its own name, the message names the current
                // root returned by getRoot().
                MVLD.VALID_MISSING_PARENT.log(new Object[] { MIRElementType.getName(MIRElementType.AGGREGATION_RULE), buildValidationName(obj), buildValidationName(getRoot())});
            } else if ( parentCount > 1 ) {
                isValid = false;
                // Only the type name and the object are logged here, without the root.
                MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] { MIRElementType.getName(MIRElementType.AGGREGATION_RULE), buildValidationName(obj)});
            }
		}
        if ( (level.getCode() & MIRValidationLevel.VALID_ALL_LINKS ) != 0 ) {	// LINKS
			if (obj.getCubeDimensionAssociation()!=null)
				isValid &= validateParentHierarchy(obj.getCubeDimensionAssociation());
			if (obj.getMeasure()!=null)
				isValid &= validateParentHierarchy(obj.getMeasure());
        }
   		return isValid;
    }

	/**
	 * check on {@link MITI.sdk.MIRAggregationTransformation}.
	 */
	boolean validateMIRAggregationTransformation(MIRAggregationTransformation obj, final	MIRValidationLevel.Enum level, boolean testAll) throws MIRException  {
		if (hasBeenValidated(obj)) return true; // avoid infinite loops
		boolean isValid = true;
    	isValid = validateMIRTransformation(obj,level,testAll);
		// Checks for Aggregation Transformation
		if ( (level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 ) {	// CHECK
			isValid &= validateMIRAggregationTransformationSemantic(obj, level);
		}
      
        final int parentCount;
        if ( obj.getElementType() == MIRElementType.AGGREGATION_TRANSFORMATION) {
            parentCount= obj.getParentCount();
            if ( parentCount == 0 && testAll==false) {
                isValid = false;
                MVLD.VALID_MISSING_PARENT.log(new Object[] { MIRElementType.getName(MIRElementType.AGGREGATION_TRANSFORMATION), buildValidationName(obj), buildValidationName(getRoot())});
            } else if ( parentCount > 1 ) {
                isValid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] { MIRElementType.getName(MIRElementType.AGGREGATION_TRANSFORMATION), buildValidationName(obj)});
            }
        }
        
        // recursive code
		if ( (level.getCode() & MIRValidationLevel.VALID_RECURSIVE ) != 0 ) {
			if ( obj.getInputTransformationDataSet() != null) {
		       	// Recursion goes through the generic validate with testAll false, so each data set
		       	// must itself have exactly one parent. A null data set is skipped and counts as
		       	// valid.
		       	isValid &= validate(obj.getInputTransformationDataSet(), level, false);
			}
			if ( obj.getOutputTransformationDataSet() != null) {
		       	isValid &= validate(obj.getOutputTransformationDataSet(), level, false);
			}
			if ( obj.getVariableTransformationDataSet() != null) {
		       	isValid &= validate(obj.getVariableTransformationDataSet(), level, false);
			}
        }
		// The result is false if the inherited transformation check, the semantic check, the
		// parent count or any enabled data set failed.
		return isValid;
	}

	/**
	 * check on {@link MITI.sdk.MIRAliasClassifier}.
	 */
	boolean validateMIRAliasClassifier(MIRAliasClassifier obj, final MIRValidationLevel.Enum level, boolean testAll) throws MIRException  {
    	// CHECK
    	if (hasBeenValidated(obj)) return true; // avoid infinite loops
    	boolean isValid = true;
		
    	isValid = validateMIRClassifier(obj,level,testAll);
		// Checks for Alias Classifier
		if ( (level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 ) {	// CHECK
			isValid &= validateMIRAliasClassifierSemantic(obj, level);
		}
		
        if ( obj.getElementType() == MIRElementType.ALIAS_CLASSIFIER) {
            final int parentCount=obj.getParentCount();
            if ( parentCount == 0 && testAll==false) {
                isValid = false;
                MVLD.VALID_MISSING_PARENT.log(new Object[] { MIRElementType.getName(MIRElementType.ALIAS_CLASSIFIER), buildValidationName(obj), buildValidationName(getRoot())});
            } else if ( parentCount > 1 ) {
                isValid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] { MIRElementType.getName(MIRElementType.ALIAS_CLASSIFIER), buildValidationName(obj)});
            }
        }
   		// Besides the parent count, this method checks no children and no links itself. Anything
   		// more comes from validateMIRClassifier or the semantic check.
   		return isValid;
    }

	/**
	 * check on {@link MITI.sdk.MIRAliasFeature}.
	 */
	boolean validateMIRAliasFeature(MIRAliasFeature obj, final MIRValidationLevel.Enum level, boolean testAll) throws MIRException  {
    	// CHECK
    	if (hasBeenValidated(obj)) return true; // avoid infinite loops
    	boolean isValid = true;
		
    	isValid = validateMIRFeature(obj,level,testAll);
		// Checks for Alias Feature
		if ( (level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 ) {	// CHECK
			isValid &= validateMIRAliasFeatureSemantic(obj, level);
		}
		
        if ( obj.getElementType() == MIRElementType.ALIAS_FEATURE) {
            final int parentCount=obj.getParentCount();
            if ( parentCount == 0 && testAll==false) {
                isValid = false;
                MVLD.VALID_MISSING_PARENT.log(new Object[] { MIRElementType.getName(MIRElementType.ALIAS_FEATURE), buildValidationName(obj), buildValidationName(getRoot())});
            } else if ( parentCount > 1 ) {
                isValid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] { MIRElementType.getName(MIRElementType.ALIAS_FEATURE), buildValidationName(obj)});
            }
        }
   		// Besides the parent count, this method checks no children and no links itself. Anything
   		// more comes from validateMIRFeature or the semantic check.
   		return isValid;
    }

	/**
	 * check on {@link MITI.sdk.MIRAliasType}.
	 */
	boolean validateMIRAliasType(MIRAliasType obj, final MIRValidationLevel.Enum level, boolean testAll) throws MIRException  {
    	// CHECK
    	if (hasBeenValidated(obj)) return true; // avoid infinite loops
    	boolean isValid = true;
		
    	isValid = validateMIRType(obj,level,testAll);
		// Checks for Alias Type
		if ( (level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 ) {	// CHECK
			isValid &= validateMIRAliasTypeSemantic(obj, level);
		}
		
        if ( obj.getElementType() == MIRElementType.ALIAS_TYPE) {
            final int parentCount = obj.getParentCount();
            if ( parentCount == 0 && testAll==false) {
                isValid = false;
                MVLD.VALID_MISSING_PARENT.log(new Object[] { MIRElementType.getName(MIRElementType.ALIAS_TYPE), buildValidationName(obj), buildValidationName(getRoot())});
            } else if ( parentCount > 1 ) {
                isValid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] { MIRElementType.getName(MIRElementType.ALIAS_TYPE), buildValidationName(obj)});
            }
        }
		if ( (level.getCode() & MIRValidationLevel.VALID_ALL_LINKS ) != 0 ) {	// LINKS
			// The aliased type needs only a valid parent chain, and an alias with no target passes
			// this step.
			if (obj.getAliasOfType()!=null)
				isValid &= validateParentHierarchy(obj.getAliasOfType());				
		}
   		return isValid;
    }

	/**
	 * check on {@link MITI.sdk.MIRAnyParameterContext}.
	 */
	boolean validateMIRAnyParameterContext(MIRAnyParameterContext obj, final MIRValidationLevel.Enum level, boolean testAll) throws MIRException  {
    	// CHECK
    	if (hasBeenValidated(obj)) return true; // avoid infinite loops
    	boolean isValid = true;
		
    	isValid = validateMIRParameterContext(obj,level,testAll);
		// Checks for Any Parameter Context
		if ( (level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 ) {	// CHECK
			isValid &= validateMIRAnyParameterContextSemantic(obj, level);
		}
		
        if ( obj.getElementType() == MIRElementType.ANY_PARAMETER_CONTEXT) {
            final int parentCount=obj.getParentCount();
            if ( parentCount == 0 && testAll==false) {
                isValid = false;
                MVLD.VALID_MISSING_PARENT.log(new Object[] { MIRElementType.getName(MIRElementType.ANY_PARAMETER_CONTEXT), buildValidationName(obj), buildValidationName(getRoot())});
            } else if ( parentCount > 1 ) {
                isValid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] { MIRElementType.getName(MIRElementType.ANY_PARAMETER_CONTEXT), buildValidationName(obj)});
            }
        }
   		// Besides the parent count, this method checks no children and no links itself. Anything
   		// more comes from validateMIRParameterContext or the semantic check.
   		return isValid;
    }

	/**
	 * check on {@link MITI.sdk.MIRArgument}.
	 */
	boolean validateMIRArgument(MIRArgument obj, final MIRValidationLevel.Enum level, boolean testAll) throws MIRException  {
    	// CHECK
    	if (hasBeenValidated(obj)) return true; // avoid infinite loops
    	boolean isValid = true;
		
    	isValid = validateMIRModelObject(obj,level,testAll);
		// Checks for Argument
		if ( (level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 ) {	// CHECK
			isValid &= validateMIRArgumentSemantic(obj, level);
		}
		
        if ( obj.getElementType() == MIRElementType.ARGUMENT) {
            final int parentCount=obj.getParentCount();
            if ( parentCount == 0 && testAll==false) {
                isValid = false;
                MVLD.VALID_MISSING_PARENT.log(new Object[] { MIRElementType.getName(MIRElementType.ARGUMENT), buildValidationName(obj), buildValidationName(getRoot())});
            } else if ( parentCount > 1 ) {
                isValid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] { MIRElementType.getName(MIRElementType.ARGUMENT), buildValidationName(obj)});
            }
        }
		if ( (level.getCode() & MIRValidationLevel.VALID_ALL_LINKS ) != 0 ) {	// LINKS
			if (obj.getOperation()!=null)
				isValid &= validateParentHierarchy(obj.getOperation());
			if (obj.getParameterizedClass()!=null)
				isValid &= validateParentHierarchy(obj.getParameterizedClass());
			if (obj.getType()!=null)	
				isValid &= validateParentHierarchy(obj.getType());				
        }
   		return isValid;
    }
	
	
	/**
	 * check on {@link MITI.sdk.MIRAssociation}.
	 */
	boolean validateMIRAssociation(MIRAssociation obj, final MIRValidationLevel.Enum level, boolean testAll) throws MIRException  {
    	// CHECK
    	if (hasBeenValidated(obj)) return true; // avoid infinite loops
    	boolean isValid=true;
		
		isValid = validateMIRRelationship(obj,level,testAll);
		// Checks for Association
		if ( (level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 ) {	// CHECK
			isValid &= validateMIRAssociationSemantic(obj, level);
		}	
				
        if ( obj.getElementType() == MIRElementType.ASSOCIATION ) {
            final int parentCount=obj.getParentCount();
            if ( parentCount == 0 && testAll==false) {
                isValid = false;
                MVLD.VALID_MISSING_PARENT.log(new Object[] { MIRElementType.getName(MIRElementType.ASSOCIATION), buildValidationName(obj), buildValidationName(getRoot())});
            } else if ( parentCount > 1 ) {
                isValid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] { MIRElementType.getName(MIRElementType.ASSOCIATION), buildValidationName(obj)});
            }
        } // end association
        
        // ########### recursive code
        if ( (level.getCode() & MIRValidationLevel.VALID_RECURSIVE ) != 0 ) {			
			MIRObject role=null;
			// Each role is validated in full through the generic validate with testAll false. An
			// empty iterator leaves isValid unchanged. The cast requires every entry to be a
			// MIRObject; any other entry throws ClassCastException.
			Iterator it = obj.getAssociationRoleIterator();		
			while (it.hasNext()) {
				role = (MIRObject) it.next();
				// Validation continues after a failing role, so every role's errors are logged.
				isValid &= validate(role, level, false);
			}
        }       
        // ############### linked elements
		if ( (level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0 ) {
			if (obj.getAssociatedClass()!=null) isValid &= validateParentHierarchy(obj.getAssociatedClass());
		}
		return isValid;
    }

    /**
     * check on {@link MITI.sdk.MIRAssociationRole}.
     */
    boolean validateMIRAssociationRole(MIRAssociationRole obj, final MIRValidationLevel.Enum level, boolean testAll) throws MIRException  {
    	// CHECK
    	if (hasBeenValidated(obj)) return true; // avoid infinite loops
    	boolean isValid=true;
		
		isValid = validateMIRModelObject(obj,level,testAll);
		
		if ( (level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 ) {	// CHECK
			isValid &= validateMIRAssociationRoleSemantic(obj, level);
		}
		
        if ( obj.getElementType() == MIRElementType.ASSOCIATION_ROLE) {
            final int parentCount=obj.getParentCount();
            if ( parentCount == 0 && testAll==false) {
                isValid = false;
                MVLD.VALID_MISSING_PARENT.log(new Object[] { MIRElementType.getName(MIRElementType.ASSOCIATION_ROLE), buildValidationName(obj), buildValidationName(getRoot())});
            } else if ( parentCount > 1 ) {
                isValid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] { MIRElementType.getName(MIRElementType.ASSOCIATION_ROLE), buildValidationName(obj)});
            }
        } // end association role        
        // ########### recursive code
        if ( (level.getCode() & MIRValidationLevel.VALID_RECURSIVE ) != 0 ) {		
			// Qualifier attributes are validated in full, and each must have exactly one parent
			// because testAll is false.
			Iterator it = obj.getQualifierAttributeIterator();		
			while (it.hasNext()) {
				isValid &= validate((MIRObject) it.next(), level, false);
	       	}   	       
        }       
        // ############### linked elements
		if ( (level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0 ) {
			if (obj.getAssociatedClass()!=null) isValid &= validateParentHierarchy(obj.getAssociatedClass());
			if (obj.getAssociation()!=null) isValid &= validateParentHierarchy(obj.getAssociation());
			if (obj.getForeignKey()!=null) isValid &= validateParentHierarchy(obj.getForeignKey());	
			Iterator it;
			// Each grouping only needs a valid parent chain. An empty grouping list adds no error.
			it = obj.getGroupingIterator();
			while (it.hasNext()) {
				isValid &= validateParentHierarchy((MIRObject) it.next());
	       	}						
        }      
        return isValid;
    }

	/**
	 * check on {@link MITI.sdk.MIRAssociationRoleNameMap}.
	 */
	boolean validateMIRAssociationRoleNameMap(MIRAssociationRoleNameMap obj, final MIRValidationLevel.Enum level, boolean testAll) throws MIRException  {
    	// CHECK
    	if (hasBeenValidated(obj)) return true; // avoid infinite loops
    	boolean isValid=true;
		
		isValid = validateMIRModelObject(obj,level,testAll);
		
		if ( (level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 ) {	// CHECK
			isValid &= validateMIRAssociationRoleNameMapSemantic(obj, level);
		}
		
        if ( obj.getElementType() == MIRElementType.ASSOCIATION_ROLE_NAME_MAP) {
            final int parentCount = obj.getParentCount();
            if ( parentCount == 0 && testAll==false) {
                isValid = false;
                MVLD.VALID_MISSING_PARENT.log(new Object[] { MIRElementType.getName(MIRElementType.ASSOCIATION_ROLE_NAME_MAP), buildValidationName(obj), buildValidationName(getRoot())});
            } else if ( parentCount > 1 ) {
                isValid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] { MIRElementType.getName(MIRElementType.ASSOCIATION_ROLE_NAME_MAP), buildValidationName(obj)});
            }
        } // end ARNM
        // ############### linked elements
		if ( (level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0 ) {	
			// Each of the three links is optional. A link that is set needs a valid parent chain,
			// and the others are skipped.
			if ( obj.getDestinationAttribute()!=null) {
				isValid &= validateParentHierarchy(obj.getDestinationAttribute());
			}
			if ( obj.getForeignKey()!=null) {
				isValid &= validateParentHierarchy(obj.getForeignKey());				
			}
			if ( obj.getSourceAttribute()!=null) {
				isValid &= validateParentHierarchy(obj.getSourceAttribute());				
			}
        }       
        return isValid;
    }
    
    /**
     * check on {@link MITI.sdk.MIRAttribute}.
     */
    boolean validateMIRAttribute(MIRAttribute obj, final MIRValidationLevel.Enum level, boolean testAll) throws MIRException  {
    	// CHECK
    	if (hasBeenValidated(obj)) return true; // avoid infinite loops
    	boolean isValid=true;
		
		isValid = validateMIRStructuralFeature(obj,level,testAll);
		
		if ( (level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 ) {	// CHECK
			isValid &= validateMIRAttributeSemantic(obj, level);
		}
		
        if ( obj.getElementType() == MIRElementType.ATTRIBUTE) {
            final int parentCount=obj.getParentCount();
            if ( parentCount == 0 && testAll==false) {
                isValid = false;
                MVLD.VALID_MISSING_PARENT.log(new Object[] { MIRElementType.getName(MIRElementType.ATTRIBUTE), buildValidationName(obj), buildValidationName(getRoot())});
            } else if ( parentCount > 1 ) {
                isValid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] { MIRElementType.getName(MIRElementType.ATTRIBUTE), buildValidationName(obj)});
            }
        } // end ATTRIBUTE        
        // ############### linked elements
		if ( (level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0 ) {
			Iterator it;
			// Each collection of related elements is walked in turn, and every element is checked
			// even after one fails, so all problems are logged in one pass.
			it = obj.getDestinationOfAssociationRoleNameMapIterator();
			while (it.hasNext()) {
				isValid &= validateParentHierarchy((MIRObject) it.next());
	       	}
			it = obj.getDiscriminatorOfGeneralizationIterator();
			while (it.hasNext()) {
				isValid &= validateParentHierarchy((MIRObject) it.next());
	       	}			
			it = obj.getGroupingIterator();
			while (it.hasNext()) {
				isValid &= validateParentHierarchy((MIRObject) it.next());
	       	}			
			it = obj.getIndexMemberIterator();
			while (it.hasNext()) {
				isValid &= validateParentHierarchy((MIRObject) it.next());
	       	}				
			it = obj.getKeyIterator();
			while (it.hasNext()) {
				isValid &= validateParentHierarchy((MIRObject) it.next());
	       	}
			// The single qualifier link is optional; null is skipped.
			if (obj.getQualifierOfAssociationRole()!=null) { 
				isValid &= validateParentHierarchy(obj.getQualifierOfAssociationRole());
			} 
			it = obj.getSourceOfAssociationRoleNameMapIterator();
			while (it.hasNext()) {
				isValid &= validateParentHierarchy((MIRObject) it.next());
	       	}			
        }      
        return isValid;
    }

    /**
     * check on {@link MITI.sdk.MIRBaseType}.
     */
    boolean validateMIRBaseType(MIRBaseType obj, final	MIRValidationLevel.Enum level, boolean testAll) throws MIRException  {
    	// CHECK
    	if (hasBeenValidated(obj)) return true; // avoid infinite loops
    	boolean isValid=true;
		
		isValid = validateMIRConcreteType(obj,level,testAll);
		
		if ( (level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 ) {	// CHECK
			isValid &= validateMIRBaseTypeSemantic(obj, level);
		}
		
        if ( obj.getElementType() == MIRElementType.BASE_TYPE) {
            final int parentCount=obj.getParentCount();
            if ( parentCount == 0 && testAll==false) {
                isValid = false;
                MVLD.VALID_MISSING_PARENT.log(new Object[] { MIRElementType.getName(MIRElementType.BASE_TYPE), buildValidationName(obj), buildValidationName(getRoot())});
            } else if ( parentCount > 1 ) {
                isValid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] { MIRElementType.getName(MIRElementType.BASE_TYPE), buildValidationName(obj)});
            }
        } // end BASE_TYPE        
        // There is no recursive or link block here, so VALID_RECURSIVE and VALID_ALL_LINKS add
        // nothing beyond what validateMIRConcreteType does.
        return isValid;
    }

    /**
     * test on {@link MITI.sdk.MIRBookmark}.
     */
    boolean validateMIRBookmark(MIRBookmark obj, final	MIRValidationLevel.Enum level, boolean testAll) throws MIRException  {
    	// CHECK
    	if (hasBeenValidated(obj)) return true; // avoid infinite loops
    	boolean isValid=true;
    	
    	isValid = validateMIRObject(obj,level,testAll);
    	
    	if ( (level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0 ) {	// CHECK
    		isValid &= validateMIRBookmarkSemantic(obj, level);
    	}
		
		if ( obj.getElementType() == MIRElementType.BOOKMARK) {
			final int parentCount=obj.getParentCount();
			if ( parentCount == 0 && testAll==false) {
				isValid = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[] { MIRElementType.getName(MIRElementType.BOOKMARK), buildValidationName(obj), buildValidationName(getRoot())});
			} else if ( parentCount > 1 ) {
				isValid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] { MIRElementType.getName(MIRElementType.BOOKMARK), buildValidationName(obj)});
			}
		} // end BOOKMARK        
		// ############### linked elements
		if ( (level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0 ) {
			// A bookmark without a user passes this step; a user that is set must have a valid
			// parent chain.
			if ( obj.getUser()!=null) {
				isValid &= validateParentHierarchy(obj.getUser());
			}
		}      
    	return isValid;
    }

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
      if (branchingNode.getElementType() == MIRElementType.BRANCHING_NODE)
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
               new Object[]{ MIRElementType.getName(MIRElementType.BRANCHING_NODE), buildValidationName(branchingNode), buildValidationName( getRoot()) }  );
            }
         else if (nrParents > 1)
            {
            isValid = false;
            MVLD.VALID_TOO_MANY_PARENTS.log(
               new Object[]{ MIRElementType.getName(MIRElementType.BRANCHING_NODE), buildValidationName(branchingNode) }  );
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

      if (bridgeParameterValue.getElementType() == MIRElementType.BRIDGE_PARAMETER_VALUE)
         {
         // validate parents
         int nrParents = bridgeParameterValue.getParentCount();
         if (nrParents == 0 && !firstIteration)
            {
            isValid = false;
            MVLD.VALID_MISSING_PARENT.log(
               new Object[]{ MIRElementType.getName(MIRElementType.BRIDGE_PARAMETER_VALUE), buildValidationName(bridgeParameterValue), buildValidationName( getRoot()) }  );
            }
         else if (nrParents > 1)
            {
            isValid = false;
            MVLD.VALID_TOO_MANY_PARENTS.log(
               new Object[]{ MIRElementType.getName(MIRElementType.BRIDGE_PARAMETER_VALUE), buildValidationName(bridgeParameterValue) }  );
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

      if (businessRule.getElementType() == MIRElementType.BUSINESS_RULE)
         {
         // validate parents
         int nrParents = businessRule.getParentCount();
         if (nrParents == 0 && !firstIteration)
            {
            isValid = false;
            MVLD.VALID_MISSING_PARENT.log(
               new Object[]{ MIRElementType.getName(MIRElementType.BUSINESS_RULE), buildValidationName(businessRule), buildValidationName( getRoot()) }  );
            }
         else if (nrParents > 1)
            {
            isValid = false;
            MVLD.VALID_TOO_MANY_PARENTS.log(
               new Object[]{ MIRElementType.getName(MIRElementType.BUSINESS_RULE), buildValidationName(businessRule) }  );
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

      if (callTransformation.getElementType() == MIRElementType.CALL_TRANSFORMATION)
         {
         // validate parents
         int nrParents = callTransformation.getParentCount();
         if (nrParents == 0 && !firstIteration)
            {
            isValid = false;
            MVLD.VALID_MISSING_PARENT.log(
               new Object[]{ MIRElementType.getName(MIRElementType.CALL_TRANSFORMATION), buildValidationName(callTransformation), buildValidationName( getRoot()) }  );
            }
         else if (nrParents > 1)
            {
            isValid = false;
            MVLD.VALID_TOO_MANY_PARENTS.log(
               new Object[]{ MIRElementType.getName(MIRElementType.CALL_TRANSFORMATION), buildValidationName(callTransformation) }  );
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

      if (candidateKey.getElementType() == MIRElementType.CANDIDATE_KEY)
         {
         // validate parents
         int nrParents = candidateKey.getParentCount();
         if (nrParents == 0 && !firstIteration)
            {
            isValid = false;
            MVLD.VALID_MISSING_PARENT.log(
               new Object[]{ MIRElementType.getName(MIRElementType.CANDIDATE_KEY), buildValidationName(candidateKey), buildValidationName( getRoot()) }  );
            }
         else if (nrParents > 1)
            {
            isValid = false;
            MVLD.VALID_TOO_MANY_PARENTS.log(
               new Object[]{ MIRElementType.getName(MIRElementType.CANDIDATE_KEY), buildValidationName(candidateKey) }  );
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

      if (category.getElementType() == MIRElementType.CATEGORY)
         {
         // validate parents
         int nrParents = category.getParentCount();
         if (nrParents == 0 && !firstIteration)
            {
            isValid = false;
            MVLD.VALID_MISSING_PARENT.log(
               new Object[]{ MIRElementType.getName(MIRElementType.CATEGORY), buildValidationName(category), buildValidationName( getRoot()) }  );
            }
         else if (nrParents > 1)
            {
            isValid = false;
            MVLD.VALID_TOO_MANY_PARENTS.log(
               new Object[]{ MIRElementType.getName(MIRElementType.CATEGORY), buildValidationName(category) }  );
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

      if (cClass.getElementType() == MIRElementType.CLASS)
         {
         // validate parents
         int nrParents = cClass.getParentCount();
         if (nrParents == 0 && !firstIteration)
            {
            isValid = false;
            MVLD.VALID_MISSING_PARENT.log(
               new Object[]{ MIRElementType.getName(MIRElementType.CLASS), buildValidationName(cClass), buildValidationName( getRoot()) }  );
            }
         else if (nrParents > 1)
            {
            isValid = false;
            MVLD.VALID_TOO_MANY_PARENTS.log(
               new Object[]{ MIRElementType.getName(MIRElementType.CLASS), buildValidationName(cClass) }  );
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
      if (classDiagram.getElementType() == MIRElementType.CLASS_DIAGRAM)
         {
         // validate parents
         int nrParents = classDiagram.getParentCount();
         if (nrParents == 0 && !firstIteration)
            {
            isValid = false;
            MVLD.VALID_MISSING_PARENT.log(
               new Object[]{ MIRElementType.getName(MIRElementType.CLASS_DIAGRAM), buildValidationName(classDiagram), buildValidationName( getRoot()) }  );
            }
         else if (nrParents > 1)
            {
            isValid = false;
            MVLD.VALID_TOO_MANY_PARENTS.log(
               new Object[]{ MIRElementType.getName(MIRElementType.CLASS_DIAGRAM), buildValidationName(classDiagram) }  );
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

      if (classType.getElementType() == MIRElementType.CLASS_TYPE)
         {
         // validate parents
         int nrParents = classType.getParentCount();
         if (nrParents == 0 && !firstIteration)
            {
            isValid = false;
            MVLD.VALID_MISSING_PARENT.log(
               new Object[]{ MIRElementType.getName(MIRElementType.CLASS_TYPE), buildValidationName(classType), buildValidationName( getRoot()) }  );
            }
         else if (nrParents > 1)
            {
            isValid = false;
            MVLD.VALID_TOO_MANY_PARENTS.log(
               new Object[]{ MIRElementType.getName(MIRElementType.CLASS_TYPE), buildValidationName(classType) }  );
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
      if (iElem.getElementType() == MIRElementType.CLASSIFIER_MAP )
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
                       MITI.sdk.MIRElementType.getName(MIRElementType.CLASSIFIER_MAP),
                       buildValidationName(iElem),
                       buildValidationName(this.getRoot())});
         }
         else if (parentCount > 1 )
         { 
            // More than one parent always fails, whatever iDepth is. With iDepth false, exactly
            // one parent is the only passing count.
            isValid = false;  
            MITI.messages.MIR.MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{
                       MITI.sdk.MIRElementType.getName(MIRElementType.CLASSIFIER_MAP),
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

      if (iElem.getElementType() == MIRElementType.COLLECTION )
      {
         int parentCount = iElem.getParentCount();
         if ((parentCount == 0) && !iDepth) 
         {
            isValid = false;  
            MITI.messages.MIR.MVLD.VALID_MISSING_PARENT.log(new Object[]{
                       MITI.sdk.MIRElementType.getName(MIRElementType.COLLECTION),
                       buildValidationName(iElem),
                       buildValidationName(this.getRoot())});
         }
         else if (parentCount > 1 )
         { 
            isValid = false;  
            MITI.messages.MIR.MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{
                       MITI.sdk.MIRElementType.getName(MIRElementType.COLLECTION),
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

      if (iElem.getElementType() == MIRElementType.CONCEPTUAL_DOMAIN )
      {
         int parentCount = iElem.getParentCount();
         if ((parentCount == 0) && !iDepth) 
         {
            isValid = false;  
            MITI.messages.MIR.MVLD.VALID_MISSING_PARENT.log(new Object[]{
                       MITI.sdk.MIRElementType.getName(MIRElementType.CONCEPTUAL_DOMAIN),
                       buildValidationName(iElem),
                       buildValidationName(this.getRoot())});
         }
         else if (parentCount > 1 )
         { 
            isValid = false;  
            MITI.messages.MIR.MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{
                       MITI.sdk.MIRElementType.getName(MIRElementType.CONCEPTUAL_DOMAIN),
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

      if (iElem.getElementType() == MIRElementType.CONDITION )
      {
         int parentCount = iElem.getParentCount();
         if ((parentCount == 0) && !iDepth) 
         {
            isValid = false;  
            MITI.messages.MIR.MVLD.VALID_MISSING_PARENT.log(new Object[]{
                       MITI.sdk.MIRElementType.getName(MIRElementType.CONDITION),
                       buildValidationName(iElem),
                       buildValidationName(this.getRoot())});
         }
         else if (parentCount > 1 )
         { 
            isValid = false;  
            MITI.messages.MIR.MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{
                       MITI.sdk.MIRElementType.getName(MIRElementType.CONDITION),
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

      if (iElem.getElementType() == MIRElementType.CONFIGURATION_CONTENT )
      {
         int parentCount = iElem.getParentCount();
         if ((parentCount == 0) && !iDepth) 
         {
            isValid = false;  
            MITI.messages.MIR.MVLD.VALID_MISSING_PARENT.log(new Object[]{
                       MITI.sdk.MIRElementType.getName(MIRElementType.CONFIGURATION_CONTENT),
                       buildValidationName(iElem),
                       buildValidationName(this.getRoot())});
         }
         else if (parentCount > 1 )
         { 
            isValid = false;  
            MITI.messages.MIR.MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{
                       MITI.sdk.MIRElementType.getName(MIRElementType.CONFIGURATION_CONTENT),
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

      if (iElem.getElementType() == MIRElementType.CONFIGURATION_MODEL )
      {
         int parentCount = iElem.getParentCount();
         if ((parentCount == 0) && !iDepth) 
         {
            isValid = false;  
            MITI.messages.MIR.MVLD.VALID_MISSING_PARENT.log(new Object[]{
                       MITI.sdk.MIRElementType.getName(MIRElementType.CONFIGURATION_MODEL),
                       buildValidationName(iElem),
                       buildValidationName(this.getRoot())});
         }
         else if (parentCount > 1 )
         { 
            isValid = false;  
            MITI.messages.MIR.MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{
                       MITI.sdk.MIRElementType.getName(MIRElementType.CONFIGURATION_MODEL),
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

      if (iElem.getElementType() == MIRElementType.CONFIGURATION_VERSION )
      {
         int parentCount = iElem.getParentCount();
         if ((parentCount == 0) && !iDepth) 
         {
            isValid = false;  
            MITI.messages.MIR.MVLD.VALID_MISSING_PARENT.log(new Object[]{
                       MITI.sdk.MIRElementType.getName(MIRElementType.CONFIGURATION_VERSION),
                       buildValidationName(iElem),
                       buildValidationName(this.getRoot())});
         }
         else if (parentCount > 1 )
         { 
            isValid = false;  
            MITI.messages.MIR.MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{
                       MITI.sdk.MIRElementType.getName(MIRElementType.CONFIGURATION_VERSION),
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

      if (iElem.getElementType() == MIRElementType.CONNECTION )
      {
         int parentCount = iElem.getParentCount();
         if ((parentCount == 0) && !iDepth) 
         {
            isValid = false;  
            MITI.messages.MIR.MVLD.VALID_MISSING_PARENT.log(new Object[]{
                       MITI.sdk.MIRElementType.getName(MIRElementType.CONNECTION),
                       buildValidationName(iElem),
                       buildValidationName(this.getRoot())});
         }
         else if (parentCount > 1 )
         { 
            isValid = false;  
            MITI.messages.MIR.MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{
                       MITI.sdk.MIRElementType.getName(MIRElementType.CONNECTION),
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

      if (iElem.getElementType() == MIRElementType.CONNECTION_CLASSIFIER )
      {
         int parentCount = iElem.getParentCount();
         if ((parentCount == 0) && !iDepth) 
         {
            isValid = false;  
            MITI.messages.MIR.MVLD.VALID_MISSING_PARENT.log(new Object[]{
                       MITI.sdk.MIRElementType.getName(MIRElementType.CONNECTION_CLASSIFIER),
                       buildValidationName(iElem),
                       buildValidationName(this.getRoot())});
         }
         else if (parentCount > 1 )
         { 
            isValid = false;  
            MITI.messages.MIR.MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{
                       MITI.sdk.MIRElementType.getName(MIRElementType.CONNECTION_CLASSIFIER),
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

      if (iElem.getElementType() == MIRElementType.CONNECTION_DATA_ATTRIBUTE )
      {
         int parentCount = iElem.getParentCount();
         if ((parentCount == 0) && !iDepth) 
         {
            isValid = false;  
            MITI.messages.MIR.MVLD.VALID_MISSING_PARENT.log(new Object[]{
                       MITI.sdk.MIRElementType.getName(MIRElementType.CONNECTION_DATA_ATTRIBUTE),
                       buildValidationName(iElem),
                       buildValidationName(this.getRoot())});
         }
         else if (parentCount > 1 )
         { 
            isValid = false;  
            MITI.messages.MIR.MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{
                       MITI.sdk.MIRElementType.getName(MIRElementType.CONNECTION_DATA_ATTRIBUTE),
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
		if( mirconnectiondataset.getElementType() == MIRElementType.CONNECTION_DATA_SET )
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
				MVLD.VALID_MISSING_PARENT.log( new Object[]{ MIRElementType.getName( MIRElementType.CONNECTION_DATA_SET ), 
					buildValidationName(mirconnectiondataset), buildValidationName(getRoot()) } );
			}
			else if( lParentCount > 1 )
			{
				// More than one parent fails even when ignoreParent is set. With 0 parents and
				// ignoreParent true, neither branch fires; with 2 parents, the too-many message is
				// logged.
				lValidate = false;
				MVLD.VALID_TOO_MANY_PARENTS.log( new Object[]{ MIRElementType.getName( MIRElementType.CONNECTION_DATA_SET ), 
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
		if( mirconnectionelement.getElementType() == MIRElementType.CONNECTION_ELEMENT )
		{
			int lParentCount = mirconnectionelement.getParentCount();
			if( lParentCount == 0 && !ignoreParent )
			{
				lValidate = false;
				MVLD.VALID_MISSING_PARENT.log( new Object[]{ MIRElementType.getName( MIRElementType.CONNECTION_ELEMENT ), 
					buildValidationName(mirconnectionelement), buildValidationName(getRoot()) } );
			}
			else if( lParentCount > 1 )
			{
				lValidate = false;
				MVLD.VALID_TOO_MANY_PARENTS.log( new Object[]{ MIRElementType.getName( MIRElementType.CONNECTION_ELEMENT ), 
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
		if( mirconnectionfeature.getElementType() == MIRElementType.CONNECTION_FEATURE )
		{
			int lParentCount = mirconnectionfeature.getParentCount();
			if( lParentCount == 0 && !ignoreParent )
			{
				lValidate = false;
				MVLD.VALID_MISSING_PARENT.log( new Object[]{ MIRElementType.getName( MIRElementType.CONNECTION_FEATURE ), 
					buildValidationName(mirconnectionfeature), buildValidationName(getRoot()) } );
			}
			else if( lParentCount > 1 )
			{
				lValidate = false;
				MVLD.VALID_TOO_MANY_PARENTS.log( new Object[]{ MIRElementType.getName( MIRElementType.CONNECTION_FEATURE ), 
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
		if( mirconnectionnamespace.getElementType() == MIRElementType.CONNECTION_NAMESPACE )
		{
			int lParentCount = mirconnectionnamespace.getParentCount();
			if( lParentCount == 0 && !ignoreParent )
			{
				lValidate = false;
				MVLD.VALID_MISSING_PARENT.log( new Object[]{ MIRElementType.getName( MIRElementType.CONNECTION_NAMESPACE ), 
					buildValidationName(mirconnectionnamespace), buildValidationName(getRoot()) } );
			}
			else if( lParentCount > 1 )
			{
				lValidate = false;
				MVLD.VALID_TOO_MANY_PARENTS.log( new Object[]{ MIRElementType.getName( MIRElementType.CONNECTION_NAMESPACE ), 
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
		if( mirconnectionpackage.getElementType() == MIRElementType.CONNECTION_PACKAGE )
		{
			int lParentCount = mirconnectionpackage.getParentCount();
			if( lParentCount == 0 && !ignoreParent )
			{
				lValidate = false;
				MVLD.VALID_MISSING_PARENT.log( new Object[]{ MIRElementType.getName( MIRElementType.CONNECTION_PACKAGE ), 
					buildValidationName(mirconnectionpackage), buildValidationName(getRoot()) } );
			}
			else if( lParentCount > 1 )
			{
				lValidate = false;
				MVLD.VALID_TOO_MANY_PARENTS.log( new Object[]{ MIRElementType.getName( MIRElementType.CONNECTION_PACKAGE ), 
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
		if( mirconstantnode.getElementType() == MIRElementType.CONSTANT_NODE )
		{
			int lParentCount = mirconstantnode.getParentCount();
			if( lParentCount == 0 && !ignoreParent )
			{
				lValidate = false;
				MVLD.VALID_MISSING_PARENT.log( new Object[]{ MIRElementType.getName( MIRElementType.CONSTANT_NODE ), 
					buildValidationName(mirconstantnode), buildValidationName(getRoot()) } );
			}
			else if( lParentCount > 1 )
			{
				lValidate = false;
				MVLD.VALID_TOO_MANY_PARENTS.log( new Object[]{ MIRElementType.getName( MIRElementType.CONSTANT_NODE ), 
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
		if( mircontainerstep.getElementType() == MIRElementType.CONTAINER_STEP )
		{
			int lParentCount = mircontainerstep.getParentCount();
			if( lParentCount == 0 && !ignoreParent )
			{
				lValidate = false;
				MVLD.VALID_MISSING_PARENT.log( new Object[]{ MIRElementType.getName( MIRElementType.CONTAINER_STEP ), 
					buildValidationName(mircontainerstep), buildValidationName(getRoot()) } );
			}
			else if( lParentCount > 1 )
			{
				lValidate = false;
				MVLD.VALID_TOO_MANY_PARENTS.log( new Object[]{ MIRElementType.getName( MIRElementType.CONTAINER_STEP ), 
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
		if( mircube.getElementType() == MIRElementType.CUBE )
		{
			int lParentCount = mircube.getParentCount();
			if( lParentCount == 0 && !ignoreParent )
			{
				lValidate = false;
				MVLD.VALID_MISSING_PARENT.log( new Object[]{ MIRElementType.getName( MIRElementType.CUBE ), 
					buildValidationName(mircube), buildValidationName(getRoot()) } );
			}
			else if( lParentCount > 1 )
			{
				lValidate = false;
				MVLD.VALID_TOO_MANY_PARENTS.log( new Object[]{ MIRElementType.getName( MIRElementType.CUBE ), 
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
		if( mircubedimensionassociation.getElementType() == MIRElementType.CUBE_DIMENSION_ASSOCIATION )
		{
			int lParentCount = mircubedimensionassociation.getParentCount();
			if( lParentCount == 0 && !ignoreParent )
			{
				lValidate = false;
				MVLD.VALID_MISSING_PARENT.log( new Object[]{ MIRElementType.getName( MIRElementType.CUBE_DIMENSION_ASSOCIATION ), 
					buildValidationName(mircubedimensionassociation), buildValidationName(getRoot()) } );
			}
			else if( lParentCount > 1 )
			{
				lValidate = false;
				MVLD.VALID_TOO_MANY_PARENTS.log( new Object[]{ MIRElementType.getName( MIRElementType.CUBE_DIMENSION_ASSOCIATION ), 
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
		if( mircustommodelcontent.getElementType() == MIRElementType.CUSTOM_MODEL_CONTENT )
		{
			int lParentCount = mircustommodelcontent.getParentCount();
			if( lParentCount == 0 && !ignoreParent )
			{
				lValidate = false;
				MVLD.VALID_MISSING_PARENT.log( new Object[]{ MIRElementType.getName( MIRElementType.CUSTOM_MODEL_CONTENT ), 
					buildValidationName(mircustommodelcontent), buildValidationName(getRoot()) } );
			}
			else if( lParentCount > 1 )
			{
				lValidate = false;
				MVLD.VALID_TOO_MANY_PARENTS.log( new Object[]{ MIRElementType.getName( MIRElementType.CUSTOM_MODEL_CONTENT ), 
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
		if( mircustomtransformation.getElementType() == MIRElementType.CUSTOM_TRANSFORMATION )
		{
			int lParentCount = mircustomtransformation.getParentCount();
			if( lParentCount == 0 && !ignoreParent )
			{
				lValidate = false;
				MVLD.VALID_MISSING_PARENT.log( new Object[]{ MIRElementType.getName( MIRElementType.CUSTOM_TRANSFORMATION ), 
					buildValidationName(mircustomtransformation), buildValidationName(getRoot()) } );
			}
			else if( lParentCount > 1 )
			{
				lValidate = false;
				MVLD.VALID_TOO_MANY_PARENTS.log( new Object[]{ MIRElementType.getName( MIRElementType.CUSTOM_TRANSFORMATION ), 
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
		if( mirdashboard.getElementType() == MIRElementType.DASHBOARD )
		{
			int lParentCount = mirdashboard.getParentCount();
			if( lParentCount == 0 && !ignoreParent )
			{
				lValidate = false;
				MVLD.VALID_MISSING_PARENT.log( new Object[]{ MIRElementType.getName( MIRElementType.DASHBOARD ), 
					buildValidationName(mirdashboard), buildValidationName(getRoot()) } );
			}
			else if( lParentCount > 1 )
			{
				lValidate = false;
				MVLD.VALID_TOO_MANY_PARENTS.log( new Object[]{ MIRElementType.getName( MIRElementType.DASHBOARD ), 
					buildValidationName(mirdashboard) } );
			}
		}
		
		return lValidate;
    }
	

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
		  if(obj.getElementType()==MIRElementType.DATA_ATTRIBUTE)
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
		            	        MIRElementType.getName(MIRElementType.DATA_ATTRIBUTE),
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
		                MIRElementType.getName(MIRElementType.DATA_ATTRIBUTE),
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
		  if(obj.getElementType()==MIRElementType.DATA_MAPPING_CONTENT)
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
		            	        MIRElementType.getName(MIRElementType.DATA_MAPPING_CONTENT),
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
		                MIRElementType.getName(MIRElementType.DATA_MAPPING_CONTENT),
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
		  if(obj.getElementType()==MIRElementType.DATA_SET)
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
		            	        MIRElementType.getName(MIRElementType.DATA_SET),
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
		                MIRElementType.getName(MIRElementType.DATA_SET),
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
		  if(obj.getElementType()==MIRElementType.DATA_SET_MODEL_CONTENT)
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
		            	        MIRElementType.getName(MIRElementType.DATA_SET_MODEL_CONTENT),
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
		                MIRElementType.getName(MIRElementType.DATA_SET_MODEL_CONTENT),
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
		  if(obj.getElementType()==MIRElementType.DATABASE_SCHEMA)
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
		            	        MIRElementType.getName(MIRElementType.DATABASE_SCHEMA),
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
		                MIRElementType.getName(MIRElementType.DATABASE_SCHEMA),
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
		  if(obj.getElementType()==MIRElementType.DELIMITED_FILE_DESCRIPTOR)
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
		            	        MIRElementType.getName(MIRElementType.DELIMITED_FILE_DESCRIPTOR),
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
		                MIRElementType.getName(MIRElementType.DELIMITED_FILE_DESCRIPTOR),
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
		  if(obj.getElementType()==MIRElementType.DELIMITER_NODE)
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
		            	        MIRElementType.getName(MIRElementType.DELIMITER_NODE),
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
		                MIRElementType.getName(MIRElementType.DELIMITER_NODE),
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
		  if(obj.getElementType()==MIRElementType.DEPENDENCY)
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
		            	        MIRElementType.getName(MIRElementType.DEPENDENCY),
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
		                MIRElementType.getName(MIRElementType.DEPENDENCY),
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
		  if(obj.getElementType()==MIRElementType.DERIVED_TYPE)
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
		            	        MIRElementType.getName(MIRElementType.DERIVED_TYPE),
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
		                MIRElementType.getName(MIRElementType.DERIVED_TYPE),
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
		  if(obj.getElementType()==MIRElementType.DESIGN_PACKAGE)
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
		            	        MIRElementType.getName(MIRElementType.DESIGN_PACKAGE),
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
		                MIRElementType.getName(MIRElementType.DESIGN_PACKAGE),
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
		  if(obj.getElementType()==MIRElementType.DI_DESIGN_CONTENT)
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
		            	        MIRElementType.getName(MIRElementType.DI_DESIGN_CONTENT),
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
		                MIRElementType.getName(MIRElementType.DI_DESIGN_CONTENT),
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
		  if(obj.getElementType()==MIRElementType.DI_EMBEDDING)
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
		            	        MIRElementType.getName(MIRElementType.DI_EMBEDDING),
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
		                MIRElementType.getName(MIRElementType.DI_EMBEDDING),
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

	/**
	 * Checks a MIRDiModel. Problems are logged through MVLD and reported as a false result, so one
	 * bad object does not stop validation of the rest.
	 */
	boolean validateMIRDiModel(MIRDiModel obj, MIRValidationLevel.Enum level, boolean skipParentCheck)
		throws MIRException
	{
		// An object already marked as validated returns true at once. This way an object reachable
		// along several paths is checked and logged only once.
		if (hasBeenValidated(obj))
		{
			return true;
		}

		// Checks are combined with &= rather than &&, so every later check still runs and logs
		// after an earlier one fails.
		boolean isValid = true;

		// The supertype check runs first with the same skipParentCheck, so inherited rules are
		// applied before this type's own.
		isValid &= validateMIRMappingModel(obj, level, skipParentCheck);

		// The level code is a bit mask, and the semantic, recursive and link steps are
		// independent. For example, a code with VALID_SEMANTIC set and VALID_RECURSIVE clear
		// checks this object's semantics but none of its children.
		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
		{
			isValid &= validateMIRDiModelSemantic(obj, level);
		}

		if (obj.getElementType() == MIRElementType.DI_MODEL)
		{
			// The exact-type comparison above limits this check to objects of this very type. When
			// a subtype's validator calls down into this method, the subtype checks parents with
			// its own code instead, as validateMIRElementMap does with 197.
			int parentCount = obj.getParentCount();
			// skipParentCheck only waives a missing parent. More than one parent is always
			// reported, because an owned object must have exactly one owner.
			if (parentCount == 0 && !skipParentCheck)
			{
				isValid = false;
				// The root's name is logged with the missing-parent message to show which model
				// the orphan was found in.
				MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName(MIRElementType.DI_MODEL), buildValidationName(obj), buildValidationName(getRoot())});
			}
			else if (parentCount > 1)
			{
				isValid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName(MIRElementType.DI_MODEL), buildValidationName(obj)});
			}
		}

		if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
		{
			final MIRObject sub = null;

			// Owned children are validated with skipParentCheck false. Each child must therefore
			// have a parent even when this object's own parent check was waived.
			for (Iterator it = obj.getActivityStepIterator(); it.hasNext(); ) {
				isValid &= validate((MIRObject) it.next(), level, false);
			}
			for (Iterator it = obj.getClassifierMapIterator(); it.hasNext(); ) {
				isValid &= validate((MIRObject) it.next(), level, false);
			}
			for (Iterator it = obj.getInputConnectionDataSetIterator(); it.hasNext(); ) {
				isValid &= validate((MIRObject) it.next(), level, false);
			}
			for (Iterator it = obj.getOutputConnectionDataSetIterator(); it.hasNext(); ) {
				isValid &= validate((MIRObject) it.next(), level, false);
			}
			for (Iterator it = obj.getParameterContextIterator(); it.hasNext(); ) {
				isValid &= validate((MIRObject) it.next(), level, false);
			}
			for (Iterator it = obj.getParameterDefinitionIterator(); it.hasNext(); ) {
				isValid &= validate((MIRObject) it.next(), level, false);
			}
			for (Iterator it = obj.getTransformationIterator(); it.hasNext(); ) {
				isValid &= validate((MIRObject) it.next(), level, false);
			}
			for (Iterator it = obj.getUsedParameterIterator(); it.hasNext(); ) {
				isValid &= validate((MIRObject) it.next(), level, false);
			}
			// The variable connection data set is a single optional child; when it is null it is
			// skipped.
			if (obj.getVariableConnectionDataSet() != null) {
				isValid &= validate(obj.getVariableConnectionDataSet(), level, false);
			}
		}
		return isValid;
	}

	/**
	 * Checks MIRDiRuntimeContent. Its design-content links get parent-chain checks only and are
	 * not validated in full.
	 */
	boolean validateMIRDiRuntimeContent(MIRDiRuntimeContent obj, MIRValidationLevel.Enum level, boolean skipParentCheck)
		throws MIRException
	{
		if (hasBeenValidated(obj))
		{
			return true;
		}

		boolean isValid = true;

		isValid &= validateMIRContent(obj, level, skipParentCheck);

		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
		{
			isValid &= validateMIRDiRuntimeContentSemantic(obj, level);
		}

		if (obj.getElementType() == MIRElementType.DI_RUNTIME_CONTENT)
		{
			int parentCount = obj.getParentCount();
			if (parentCount == 0 && !skipParentCheck)
			{
				isValid = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName(MIRElementType.DI_RUNTIME_CONTENT), buildValidationName(obj), buildValidationName(getRoot())});
			}
			else if (parentCount > 1)
			{
				isValid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName(MIRElementType.DI_RUNTIME_CONTENT), buildValidationName(obj)});
			}
		}

		// Linked objects are referenced, not owned, so validate is not called on them here. Only
		// validateParentHierarchy runs, and a null single link is skipped.
		if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
		{
			final MIRObject sub = null;
			if (obj.getDiDesignContent() != null) {
				isValid &= validateParentHierarchy(obj.getDiDesignContent());
			}
			for (Iterator it = obj.getExecutedByDiDesignContentIterator(); it.hasNext(); ) {
				isValid &= validateParentHierarchy((MIRObject) it.next());
			}
		}
		return isValid;
	}

	/**
	 * Checks MIRDiagram. This type has no exact-type parent-count step here, so only its
	 * supertype's rules govern its parent.
	 */
	boolean validateMIRDiagram(MIRDiagram obj, MIRValidationLevel.Enum level, boolean skipParentCheck)
		throws MIRException
	{
		if (hasBeenValidated(obj))
		{
			return true;
		}

		boolean isValid = true;

		isValid &= validateMIRModelObject(obj, level, skipParentCheck);

		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
		{
			isValid &= validateMIRDiagramSemantic(obj, level);
		}

		if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
		{
			final MIRObject sub = null;

			// Presentation elements are owned by the diagram and validated in full. Design
			// packages and model elements are links and get only parent-chain checks.
			for (Iterator it = obj.getPresentationElementIterator(); it.hasNext(); ) {
				isValid &= validate((MIRObject) it.next(), level, false);
			}
		}

		if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
		{
			final MIRObject sub = null;
			if (obj.getDefaultOfDesignPackage() != null) {
				isValid &= validateParentHierarchy(obj.getDefaultOfDesignPackage());
			}
			if (obj.getDesignPackage() != null) {
				isValid &= validateParentHierarchy(obj.getDesignPackage());
			}
			for (Iterator it = obj.getModelElementIterator(); it.hasNext(); ) {
				isValid &= validateParentHierarchy((MIRObject) it.next());
			}
		}
		return isValid;
	}

	/**
	 * Checks MIRDimension. Hierarchies and levels are owned children; cube associations, the
	 * default hierarchy and joins are links.
	 */
	boolean validateMIRDimension(MIRDimension obj, MIRValidationLevel.Enum level, boolean skipParentCheck)
		throws MIRException
	{
		if (hasBeenValidated(obj))
		{
			return true;
		}

		boolean isValid = true;

		isValid &= validateMIRClassifier(obj, level, skipParentCheck);

		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
		{
			isValid &= validateMIRDimensionSemantic(obj, level);
		}

		if (obj.getElementType() == MIRElementType.DIMENSION)
		{
			int parentCount = obj.getParentCount();
			if (parentCount == 0 && !skipParentCheck)
			{
				isValid = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName(MIRElementType.DIMENSION), buildValidationName(obj), buildValidationName(getRoot())});
			}
			else if (parentCount > 1)
			{
				isValid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName(MIRElementType.DIMENSION), buildValidationName(obj)});
			}
		}

		if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
		{
			final MIRObject sub = null;

			for (Iterator it = obj.getHierarchyIterator(); it.hasNext(); ) {
				isValid &= validate((MIRObject) it.next(), level, false);
			}
			for (Iterator it = obj.getLevelIterator(); it.hasNext(); ) {
				isValid &= validate((MIRObject) it.next(), level, false);
			}
		}

		if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
		{
			final MIRObject sub = null;
			for (Iterator it = obj.getCubeDimensionAssociationIterator(); it.hasNext(); ) {
				isValid &= validateParentHierarchy((MIRObject) it.next());
			}
			if (obj.getDefaultHierarchy() != null) {
				isValid &= validateParentHierarchy(obj.getDefaultHierarchy());
			}
			for (Iterator it = obj.getJoinIterator(); it.hasNext(); ) {
				isValid &= validateParentHierarchy((MIRObject) it.next());
			}
		}
		return isValid;
	}

	/**
	 * Checks MIRDimensionAttribute. Its descriptive and level-attribute relations are all links,
	 * so nothing below it is validated recursively.
	 */
	boolean validateMIRDimensionAttribute(MIRDimensionAttribute obj, MIRValidationLevel.Enum level, boolean skipParentCheck)
		throws MIRException
	{
		if (hasBeenValidated(obj))
		{
			return true;
		}

		boolean isValid = true;

		isValid &= validateMIRStructuralFeature(obj, level, skipParentCheck);

		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
		{
			isValid &= validateMIRDimensionAttributeSemantic(obj, level);
		}

		if (obj.getElementType() == MIRElementType.DIMENSION_ATTRIBUTE)
		{
			int parentCount = obj.getParentCount();
			if (parentCount == 0 && !skipParentCheck)
			{
				isValid = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName(MIRElementType.DIMENSION_ATTRIBUTE), buildValidationName(obj), buildValidationName(getRoot())});
			}
			else if (parentCount > 1)
			{
				isValid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName(MIRElementType.DIMENSION_ATTRIBUTE), buildValidationName(obj)});
			}
		}

		if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
		{
			final MIRObject sub = null;
			for (Iterator it = obj.getDescriptiveDimensionAttributeIterator(); it.hasNext(); ) {
				isValid &= validateParentHierarchy((MIRObject) it.next());
			}
			if (obj.getDescriptiveOfDimensionAttribute() != null) {
				isValid &= validateParentHierarchy(obj.getDescriptiveOfDimensionAttribute());
			}
			for (Iterator it = obj.getLevelAttributeIterator(); it.hasNext(); ) {
				isValid &= validateParentHierarchy((MIRObject) it.next());
			}
		}
		return isValid;
	}

	/**
	 * Checks MIRDirectoryStructureModel. Connection store contents are its only owned children.
	 */
	boolean validateMIRDirectoryStructureModel(MIRDirectoryStructureModel obj, MIRValidationLevel.Enum level, boolean skipParentCheck)
		throws MIRException
	{
		if (hasBeenValidated(obj))
		{
			return true;
		}

		boolean isValid = true;

		isValid &= validateMIRFolderContentModel(obj, level, skipParentCheck);

		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
		{
			isValid &= validateMIRDirectoryStructureModelSemantic(obj, level);
		}

		if (obj.getElementType() == MIRElementType.DIRECTORY_STRUCTURE_MODEL)
		{
			int parentCount = obj.getParentCount();
			if (parentCount == 0 && !skipParentCheck)
			{
				isValid = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName(MIRElementType.DIRECTORY_STRUCTURE_MODEL), buildValidationName(obj), buildValidationName(getRoot())});
			}
			else if (parentCount > 1)
			{
				isValid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName(MIRElementType.DIRECTORY_STRUCTURE_MODEL), buildValidationName(obj)});
			}
		}

		if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
		{
			final MIRObject sub = null;

			for (Iterator it = obj.getConnectionStoreContentIterator(); it.hasNext(); ) {
				isValid &= validate((MIRObject) it.next(), level, false);
			}
		}
		return isValid;
	}

	/**
	 * Checks MIRDocumentedContent. There is no exact-type parent-count step, and the glossary
	 * content is checked only as a link.
	 */
	boolean validateMIRDocumentedContent(MIRDocumentedContent obj, MIRValidationLevel.Enum level, boolean skipParentCheck)
		throws MIRException
	{
		if (hasBeenValidated(obj))
		{
			return true;
		}

		boolean isValid = true;

		isValid &= validateMIRHarvestableContent(obj, level, skipParentCheck);

		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
		{
			isValid &= validateMIRDocumentedContentSemantic(obj, level);
		}

		if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
		{
			final MIRObject sub = null;
			if (obj.getGlossaryContent() != null) {
				isValid &= validateParentHierarchy(obj.getGlossaryContent());
			}
		}
		return isValid;
	}

	/**
	 * Checks MIRDrillPath. Its level associations are owned children, while the top and bottom
	 * associations are links that get parent-chain checks only.
	 */
	boolean validateMIRDrillPath(MIRDrillPath obj, MIRValidationLevel.Enum level, boolean skipParentCheck)
		throws MIRException
	{
		if (hasBeenValidated(obj))
		{
			return true;
		}

		boolean isValid = true;

		isValid &= validateMIRModelElement(obj, level, skipParentCheck);

		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
		{
			isValid &= validateMIRDrillPathSemantic(obj, level);
		}

		if (obj.getElementType() == MIRElementType.DRILL_PATH)
		{
			int parentCount = obj.getParentCount();
			if (parentCount == 0 && !skipParentCheck)
			{
				isValid = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName(MIRElementType.DRILL_PATH), buildValidationName(obj), buildValidationName(getRoot())});
			}
			else if (parentCount > 1)
			{
				isValid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName(MIRElementType.DRILL_PATH), buildValidationName(obj)});
			}
		}

		if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
		{
			final MIRObject sub = null;

			for (Iterator it = obj.getDrillPathLevelAssociationIterator(); it.hasNext(); ) {
				isValid &= validate((MIRObject) it.next(), level, false);
			}
		}

		if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
		{
			final MIRObject sub = null;
			for (Iterator it = obj.getBottomDrillPathLevelAssociationIterator(); it.hasNext(); ) {
				isValid &= validateParentHierarchy((MIRObject) it.next());
			}
			for (Iterator it = obj.getTopDrillPathLevelAssociationIterator(); it.hasNext(); ) {
				isValid &= validateParentHierarchy((MIRObject) it.next());
			}
		}
		return isValid;
	}

	/**
	 * Checks MIRDrillPathLevelAssociation. Every relation here is a link, including the drill path
	 * that owns it, so none is validated in full from this side.
	 */
	boolean validateMIRDrillPathLevelAssociation(MIRDrillPathLevelAssociation obj, MIRValidationLevel.Enum level, boolean skipParentCheck)
		throws MIRException
	{
		if (hasBeenValidated(obj))
		{
			return true;
		}

		boolean isValid = true;

		isValid &= validateMIRModelObject(obj, level, skipParentCheck);

		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
		{
			isValid &= validateMIRDrillPathLevelAssociationSemantic(obj, level);
		}

		if (obj.getElementType() == MIRElementType.DRILL_PATH_LEVEL_ASSOCIATION)
		{
			int parentCount = obj.getParentCount();
			if (parentCount == 0 && !skipParentCheck)
			{
				isValid = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName(MIRElementType.DRILL_PATH_LEVEL_ASSOCIATION), buildValidationName(obj), buildValidationName(getRoot())});
			}
			else if (parentCount > 1)
			{
				isValid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName(MIRElementType.DRILL_PATH_LEVEL_ASSOCIATION), buildValidationName(obj)});
			}
		}

		if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
		{
			final MIRObject sub = null;
			if (obj.getBottomOfDrillPath() != null) {
				isValid &= validateParentHierarchy(obj.getBottomOfDrillPath());
			}
			if (obj.getDrillPath() != null) {
				isValid &= validateParentHierarchy(obj.getDrillPath());
			}
			if (obj.getLevel() != null) {
				isValid &= validateParentHierarchy(obj.getLevel());
			}
			for (Iterator it = obj.getLevelAssociationIterator(); it.hasNext(); ) {
				isValid &= validateParentHierarchy((MIRObject) it.next());
			}
			if (obj.getTopOfDrillPath() != null) {
				isValid &= validateParentHierarchy(obj.getTopOfDrillPath());
			}
		}
		return isValid;
	}

	/**
	 * Checks MIRElement, the base reached by subtype validators through their supertype call. That
	 * is why it has no exact-type parent-count step of its own.
	 */
	boolean validateMIRElement(MIRElement obj, MIRValidationLevel.Enum level, boolean skipParentCheck)
		throws MIRException
	{
		if (hasBeenValidated(obj))
		{
			return true;
		}

		boolean isValid = true;

		isValid &= validateMIRObject(obj, level, skipParentCheck);

		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
		{
			isValid &= validateMIRElementSemantic(obj, level);
		}

		if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
		{
			final MIRObject sub = null;

			// Element maps where this element is client, notes and property values are owned here.
			// Each of them is validated with its own parent check.
			for (Iterator it = obj.getClientOfElementMapIterator(); it.hasNext(); ) {
				isValid &= validate((MIRObject) it.next(), level, false);
			}
			for (Iterator it = obj.getNoteIterator(); it.hasNext(); ) {
				isValid &= validate((MIRObject) it.next(), level, false);
			}
			for (Iterator it = obj.getPropertyValueIterator(); it.hasNext(); ) {
				isValid &= validate((MIRObject) it.next(), level, false);
			}
		}

		if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
		{
			final MIRObject sub = null;
			// Supplier element maps and the other references are not owned by this element, so
			// only their parent chains are checked.
			if (obj.getDefinedByConnectionElement() != null) {
				isValid &= validateParentHierarchy(obj.getDefinedByConnectionElement());
			}
			for (Iterator it = obj.getElementNodeIterator(); it.hasNext(); ) {
				isValid &= validateParentHierarchy((MIRObject) it.next());
			}
			for (Iterator it = obj.getReferencedByElementNamePartIterator(); it.hasNext(); ) {
				isValid &= validateParentHierarchy((MIRObject) it.next());
			}
			for (Iterator it = obj.getReferencedByOperationNodeIterator(); it.hasNext(); ) {
				isValid &= validateParentHierarchy((MIRObject) it.next());
			}
			for (Iterator it = obj.getSupplierOfElementMapIterator(); it.hasNext(); ) {
				isValid &= validateParentHierarchy((MIRObject) it.next());
			}
			for (Iterator it = obj.getUsesUsedParameterIterator(); it.hasNext(); ) {
				isValid &= validateParentHierarchy((MIRObject) it.next());
			}
		}
		return isValid;
	}

	/**
	 * Checks MIRElementMap. Its client element is a single optional link, and its supplier
	 * elements may be many.
	 */
	boolean validateMIRElementMap(MIRElementMap obj, MIRValidationLevel.Enum level, boolean skipParentCheck)
		throws MIRException
	{
		if (hasBeenValidated(obj))
		{
			return true;
		}

		boolean isValid = true;

		isValid &= validateMIRElement(obj, level, skipParentCheck);

		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
		{
			isValid &= validateMIRElementMapSemantic(obj, level);
		}

		if (obj.getElementType() == MIRElementType.ELEMENT_MAP)
		{
			int parentCount = obj.getParentCount();
			if (parentCount == 0 && !skipParentCheck)
			{
				isValid = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName(MIRElementType.ELEMENT_MAP), buildValidationName(obj), buildValidationName(getRoot())});
			}
			else if (parentCount > 1)
			{
				isValid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName(MIRElementType.ELEMENT_MAP), buildValidationName(obj)});
			}
		}

		if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
		{
			final MIRObject sub = null;
			if (obj.getClientElement() != null) {
				isValid &= validateParentHierarchy(obj.getClientElement());
			}
			for (Iterator it = obj.getSupplierElementIterator(); it.hasNext(); ) {
				isValid &= validateParentHierarchy((MIRObject) it.next());
			}
		}
		return isValid;
	}

	/**
	 * Validates one name part. A repeated call returns true at once, so each object's checks and
	 * messages run once per pass. Results are combined with &= (not &&) so every check still runs
	 * and logs after an earlier failure.
	 */
	boolean validateMIRElementNamePart(MIRElementNamePart part, MIRValidationLevel.Enum level, boolean ignoreParentCheck) throws MIRException
	{
		// If the element has already been marked as valid then simply return true.
		if (hasBeenValidated(part)) {
			// This skips the inherited, semantic, parent and link checks, so a repeated visit adds
			// no duplicate messages.
			return true;
		}

		MIRObject object = null;
		// Validate the element using inherited methods.
		boolean valid = validateMIRObject(part, level, ignoreParentCheck);

		// Validate the element using it's own method.
		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			// The level code is a bit mask, so the semantic, recursive and link bits are tested
			// independently; any combination of them may be set.
			valid &= validateMIRElementNamePartSemantic(part, level);
		}

		// Enforce:
		// - MIRElementNamePart objects MUST have no more than 1 parent
		// - MIRElementNamePart objects may have no parents if ignoreParentCheck == true
		if (part.getElementType() == MIRElementType.ELEMENT_NAME_PART) {
			// The check runs only when the runtime type code is exactly this one. A subtype with
			// its own code is left to its own method. The same code is passed to
			// MIRElementType.getName so the message names this type.
			int parentCount = part.getParentCount();
			// With ignoreParentCheck true, a part with no parent passes silently; callers use this
			// for objects validated on their own rather than through an owner.
			if ((parentCount == 0) && (ignoreParentCheck == false)) {
				valid = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[] {
						MIRElementType.getName(MIRElementType.ELEMENT_NAME_PART),
						buildValidationName(part),
						buildValidationName(getRoot()) });

			} else if (parentCount > 1) {
				// Too many parents is reported whatever ignoreParentCheck says; the flag only
				// excuses a missing parent.
				valid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] {
						MIRElementType.getName(MIRElementType.ELEMENT_NAME_PART),
						buildValidationName(part) });
			}
		}

		// Check for invalid bi-directional links in the object's owned collections.
		if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
			// Check the various single-valued property collections for invalid links.
			if (part.getElementNode() != null) {
				// Referenced objects only get their parent chain checked here, not a full
				// validation, since they are not owned by this part.
				valid &= validateParentHierarchy(part.getElementNode());
			}
			// Check the various single-valued property collections for invalid links.
			if (part.getOperationNode() != null) {
				valid &= validateParentHierarchy(part.getOperationNode());
			}
			// Check the various multi-valued collections for invalid links.
			for (Iterator<?> itor = part.getReferencedElementIterator(); itor.hasNext();) {
				// The cast assumes the iterator yields only MIRObject instances; anything else
				// throws ClassCastException.
				object = (MIRObject) itor.next();
				valid &= validateParentHierarchy(object);
			}
		}

		// Return value will indicate whether or not the object validated.
		return valid;
	}

	/**
	 * The inherited step is validateMIRExpressionNode, so all of its link checks also run for an
	 * element node before the element-node checks below.
	 */
	boolean validateMIRElementNode(MIRElementNode node, MIRValidationLevel.Enum level, boolean ignoreParentCheck) throws MIRException
	{
		// If the element has already been marked as valid then simply return true.
		if (hasBeenValidated(node)) {
			return true;
		}

		MIRObject object = null;
		// Validate the element using inherited methods.
		boolean valid = validateMIRExpressionNode(node, level, ignoreParentCheck);

		// Validate the element using it's own method.
		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			valid &= validateMIRElementNodeSemantic(node, level);
		}

		// Enforce:
		// - MIRElementNode objects MUST have 1 no more than 1 parents
		// - MIRElementNode objects may have no parents if ignoreParentCheck == true
		if (node.getElementType() == MIRElementType.ELEMENT_NODE) {
			int parentCount = node.getParentCount();
			if ((parentCount == 0) && (ignoreParentCheck == false)) {
				valid = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[] {
						MIRElementType.getName(MIRElementType.ELEMENT_NODE),
						buildValidationName(node),
						buildValidationName(getRoot()) });

			} else if (parentCount > 1) {
				valid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] {
						MIRElementType.getName(MIRElementType.ELEMENT_NODE),
						buildValidationName(node) });
			}
		}

		// Check for invalid bi-directional links on all owned elements.
		if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {

			// Validate all the name parts.
			for (Iterator<?> i = node.getElementNamePartIterator(); i.hasNext();) {

				object = (MIRObject) i.next();

				// Owned children are validated with ignoreParentCheck false, so a name part that
				// lost its parent is reported even when this node was excused.
				valid &= validate(object, level, false);
			}
		}

		// Check for invalid bi-directional links in the object's owned collections.
		if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
			// Check the various single-valued property collections for invalid links.
			if (node.getElement() != null) {
				// Only runs when the links bit is set; a null element or query node is allowed and
				// skipped.
				valid &= validateParentHierarchy(node.getElement());
			}
			if (node.getQueryNode() != null) {
				valid &= validateParentHierarchy(node.getQueryNode());
			}
		}

		// Return value will indicate whether or not the object validated.
		return valid;
	}

	/**
	 * Validates an embedded call step on top of the activity step checks, then its parameter
	 * definitions when recursion is requested.
	 */
	boolean validateMIREmbeddedCallStep(MIREmbeddedCallStep step, MIRValidationLevel.Enum level, boolean ignoreParentCheck) throws MIRException
	{
		// If the element has already been marked as valid then simply return true.
		if (hasBeenValidated(step)) {
			return true;
		}

		MIRObject object = null;
		// Validate the element using inherited methods.
		boolean valid = validateMIRActivityStep(step, level, ignoreParentCheck);

		// Validate the element using it's own method.
		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			valid &= validateMIREmbeddedCallStepSemantic(step, level);
		}

		// Enforce:
		// - MIREmbeddedCallStep objects MUST have 1 no more than 1 parents
		// - MIREmbeddedCallStep objects may have no parents if ignoreParentCheck == true
		if (step.getElementType() == MIRElementType.EMBEDDED_CALL_STEP) {
			int parentCount = step.getParentCount();
			if ((parentCount == 0) && (ignoreParentCheck == false)) {
				valid = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[] {
						MIRElementType.getName(MIRElementType.EMBEDDED_CALL_STEP),
						buildValidationName(step),
						buildValidationName(getRoot()) });

			} else if (parentCount > 1) {
				valid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] {
						MIRElementType.getName(MIRElementType.EMBEDDED_CALL_STEP),
						buildValidationName(step) });
			}
		}

		// Check for invalid bi-directional links on all owned elements.
		if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {

			// Validate all the parameters.
			for (Iterator<?> i = step.getParameterDefinitionIterator(); i.hasNext();) {

				object = (MIRObject) i.next();

				// Parameters are owned by the step, so they must have a parent; an empty iterator
				// leaves valid unchanged.
				valid &= validate(object, level, false);
			}
		}

		// Return value will indicate whether or not the object validated.
		return valid;
	}

	/**
	 * The inherited chain runs validateMIREmbeddedTransformation and then
	 * validateMIRTransformation, so the dataset recursion there also applies to this type.
	 */
	boolean validateMIREmbeddedCallTransformation(MIREmbeddedCallTransformation transformation, MIRValidationLevel.Enum level, boolean ignoreParentCheck) throws MIRException
	{
		// If the element has already been marked as valid then simply return true.
		if (hasBeenValidated(transformation)) {
			return true;
		}

		MIRObject object = null;
		// Validate the element using inherited methods.
		boolean valid = validateMIREmbeddedTransformation(transformation, level, ignoreParentCheck);

		// Validate the element using it's own method.
		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			valid &= validateMIREmbeddedCallTransformationSemantic(transformation, level);
		}

		// Enforce:
		// - MIREmbeddedCallTransformation objects MUST have 1 no more than 1 parents
		// - MIREmbeddedCallTransformation objects may have no parents if ignoreParentCheck == true
		if (transformation.getElementType() == MIRElementType.EMBEDDED_CALL_TRANSFORMATION) {
			int parentCount = transformation.getParentCount();
			if ((parentCount == 0) && (ignoreParentCheck == false)) {
				valid = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[] {
						MIRElementType.getName(MIRElementType.EMBEDDED_CALL_TRANSFORMATION),
						buildValidationName(transformation),
						buildValidationName(getRoot()) });

			} else if (parentCount > 1) {
				valid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] {
						MIRElementType.getName(MIRElementType.EMBEDDED_CALL_TRANSFORMATION),
						buildValidationName(transformation) });
			}
		}

		// Check for invalid bi-directional links on all owned elements.
		if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
			// Validate all the transformations.
			for (Iterator<?> i = transformation.getTransformationIterator(); i.hasNext();) {
				object = (MIRObject) i.next();
				// Nested transformations are fully validated, not just link-checked. Those already
				// validated return true at once, which keeps a shared nested object from being
				// reported twice.
				valid &= validate(object, level, false);
			}
		}

		// Return value will indicate whether or not the object validated.
		return valid;
	}

	/**
	 * This method has no parent-count check of its own. validateMIREmbeddedCallTransformation adds
	 * one for its exact type.
	 */
	boolean validateMIREmbeddedTransformation(MIREmbeddedTransformation transformation, MIRValidationLevel.Enum level, boolean ignoreParentCheck) throws MIRException
	{
		// If the element has already been marked as valid then simply return true.
		if (hasBeenValidated(transformation)) {
			return true;
		}

		MIRObject object = null;
		// Validate the element using inherited methods.
		boolean valid = validateMIRTransformation(transformation, level, ignoreParentCheck);

		// Validate the element using it's own method.
		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			valid &= validateMIREmbeddedTransformationSemantic(transformation, level);
		}

		// Check for invalid bi-directional links on all owned elements.
		if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
			// Validate all the input datasets.
			for (Iterator<?> i = transformation.getInputTransformationDataSetIterator(); i.hasNext();) {

				object = (MIRObject) i.next();
				valid &= validate(object, level, false);
			}
			// Validate all the output datasets.
			for (Iterator<?> i = transformation.getOutputTransformationDataSetIterator(); i.hasNext();) {

				object = (MIRObject) i.next();
				valid &= validate(object, level, false);
			}
			// Validate the variable dataset.
			if (transformation.getVariableTransformationDataSet() != null) {

				// Unlike the input and output collections, the variable dataset is single-valued
				// and may be null.
				object = transformation.getVariableTransformationDataSet();
				valid &= validate(object, level, false);
			}
		}

		// Return value will indicate whether or not the object validated.
		return valid;
	}

	/**
	 * Explore diagrams get only the inherited, semantic and parent-count checks. Nothing is
	 * recursed into or link-checked here.
	 */
	boolean validateMIRExploreDiagram(MIRExploreDiagram diagram, MIRValidationLevel.Enum level, boolean ignoreParentCheck) throws MIRException
	{
		// If the element has already been marked as valid then simply return true.
		if (hasBeenValidated(diagram)) {
			return true;
		}

		// Validate the element using inherited methods.
		boolean valid = validateMIRUserDiagram(diagram, level, ignoreParentCheck);

		// Validate the element using it's own method.
		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			valid &= validateMIRExploreDiagramSemantic(diagram, level);
		}

		// Enforce:
		// - MIRExploreDiagram objects MUST have 1 no more than 1 parents
		// - MIRExploreDiagram objects may have no parents if ignoreParentCheck == true
		if (diagram.getElementType() == MIRElementType.EXPLORE_DIAGRAM) {
			int parentCount = diagram.getParentCount();
			if ((parentCount == 0) && (ignoreParentCheck == false)) {
				valid = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[] {
						MIRElementType.getName(MIRElementType.EXPLORE_DIAGRAM),
						buildValidationName(diagram),
						buildValidationName(getRoot()) });

			} else if (parentCount > 1) {
				valid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] {
						MIRElementType.getName(MIRElementType.EXPLORE_DIAGRAM),
						buildValidationName(diagram) });
			}
		}

		// Return value will indicate whether or not the object validated.
		return valid;
	}

	boolean validateMIRExpression(MIRExpression expression, MIRValidationLevel.Enum level, boolean ignoreParentCheck) throws MIRException
	{
		// If the element has already been marked as valid then simply return true.
		if (hasBeenValidated(expression)) {
			return true;
		}

		MIRObject object = null;
		// Validate the element using inherited methods.
		boolean valid = validateMIRElement(expression, level, ignoreParentCheck);

		// Validate the element using it's own method.
		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			// Runs after validateMIRElement, so the semantic check sees an expression whose base
			// checks have already been logged.
			valid &= validateMIRExpressionSemantic(expression, level);
		}

		// Enforce:
		// - MIRExpression objects MUST have 1 no more than 1 parents
		// - MIRExpression objects may have no parents if ignoreParentCheck == true
		if (expression.getElementType() == MIRElementType.EXPRESSION) {
			int parentCount = expression.getParentCount();
			if ((parentCount == 0) && (ignoreParentCheck == false)) {
				valid = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[] {
						MIRElementType.getName(MIRElementType.EXPRESSION),
						buildValidationName(expression),
						buildValidationName(getRoot()) });

			} else if (parentCount > 1) {
				valid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] {
						MIRElementType.getName(MIRElementType.EXPRESSION),
						buildValidationName(expression) });
			}
		}

		// Check for invalid bi-directional links on all owned elements.
		if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {

			// Validate all the statement nodes.
			for (Iterator<?> i = expression.getStatementNodeIterator(); i.hasNext();) {

				object = (MIRObject) i.next();
				// Statement nodes are owned by the expression and must each have a parent. The
				// node methods then link-check their neighbours.
				valid &= validate(object, level, false);
			}
		}

		// Check for invalid bi-directional links in the object's owned collections.
		if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
			// Check the various single-valued property collections for invalid links.
			if (expression.getClassifierMap() != null) {
				valid &= validateParentHierarchy(expression.getClassifierMap());
			}
			// Check the various single-valued property collections for invalid links.
			if (expression.getFeatureMap() != null) {
				valid &= validateParentHierarchy(expression.getFeatureMap());
			}
		}

		// Return value will indicate whether or not the object validated.
		return valid;
	}

	/**
	 * Expression nodes get no parent-count check here. validateMIRElementNode adds one for its
	 * exact type. Each neighbour below is optional; only non-null ones have their parent chain
	 * checked.
	 */
	boolean validateMIRExpressionNode(MIRExpressionNode node, MIRValidationLevel.Enum level, boolean ignoreParentCheck) throws MIRException
	{
		// If the element has already been marked as valid then simply return true.
		if (hasBeenValidated(node)) {
			return true;
		}

		// Validate the element using inherited methods.
		boolean valid = validateMIRElement(node, level, ignoreParentCheck);

		// Validate the element using it's own method.
		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			valid &= validateMIRExpressionNodeSemantic(node, level);
		}

		// Check for invalid bi-directional links in the object's owned collections.
		if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
			// Check the various single-valued property collections for invalid links.
			if (node.getBranchingNode() != null) {
				// All twelve references are checked even after one fails, and messages come out in
				// this order. Reordering changes only the log order, not the result.
				valid &= validateParentHierarchy(node.getBranchingNode());
			}
			if (node.getConditionOfParserNode() != null) {
				valid &= validateParentHierarchy(node.getConditionOfParserNode());
			}
			if (node.getDelimiterNode() != null) {
				valid &= validateParentHierarchy(node.getDelimiterNode());
			}
			if (node.getLeftOfOperatorNode() != null) {
				valid &= validateParentHierarchy(node.getLeftOfOperatorNode());
			}
			if (node.getNextExpressionNode() != null) {
				valid &= validateParentHierarchy(node.getNextExpressionNode());
			}
			if (node.getOperationNode() != null) {
				valid &= validateParentHierarchy(node.getOperationNode());
			}
			if (node.getPredicateNode() != null) {
				valid &= validateParentHierarchy(node.getPredicateNode());
			}
			if (node.getPreviousExpressionNode() != null) {
				valid &= validateParentHierarchy(node.getPreviousExpressionNode());
			}
			if (node.getReferencedByStatementNode() != null) {
				valid &= validateParentHierarchy(node.getReferencedByStatementNode());
			}
			if (node.getRightOfOperatorNode() != null) {
				valid &= validateParentHierarchy(node.getRightOfOperatorNode());
			}
			if (node.getStatementNode() != null) {
				valid &= validateParentHierarchy(node.getStatementNode());
			}
			if (node.getType() != null) {
				valid &= validateParentHierarchy(node.getType());
			}
		}

		// Return value will indicate whether or not the object validated.
		return valid;
	}

	/**
	 * Unlike embedded transformations, an expression transformation holds at most one input and
	 * one output dataset. Each is validated only when present.
	 */
	boolean validateMIRExpressionTransformation(MIRExpressionTransformation transformation, MIRValidationLevel.Enum level, boolean ignoreParentCheck) throws MIRException
	{
		// If the element has already been marked as valid then simply return true.
		if (hasBeenValidated(transformation)) {
			return true;
		}

		MIRObject object = null;
		// Validate the element using inherited methods.
		boolean valid = validateMIRTransformation(transformation, level, ignoreParentCheck);

		// Validate the element using it's own method.
		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			valid &= validateMIRExpressionTransformationSemantic(transformation, level);
		}

		// Enforce:
		// - MIRExpressionTransformation objects MUST have 1 no more than 1 parents
		// - MIRExpressionTransformation objects may have no parents if ignoreParentCheck == true
		if (transformation.getElementType() == MIRElementType.EXPRESSION_TRANSFORMATION) {
			int parentCount = transformation.getParentCount();
			if ((parentCount == 0) && (ignoreParentCheck == false)) {
				valid = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[] {
						MIRElementType.getName(MIRElementType.EXPRESSION_TRANSFORMATION),
						buildValidationName(transformation),
						buildValidationName(getRoot()) });

			} else if (parentCount > 1) {
				valid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] {
						MIRElementType.getName(MIRElementType.EXPRESSION_TRANSFORMATION),
						buildValidationName(transformation) });
			}
		}

		// Check for invalid bi-directional links on all owned elements.
		if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {

			if (transformation.getInputTransformationDataSet() != null) {

				object = transformation.getInputTransformationDataSet();
				// The dataset is validated with ignoreParentCheck false, so it must still report
				// this transformation, or another owner, as its parent.
				valid &= validate(object, level, false);
			}
			if (transformation.getOutputTransformationDataSet() != null) {

				object = transformation.getOutputTransformationDataSet();
				valid &= validate(object, level, false);
			}
			// Validate the variable dataset.
			if (transformation.getVariableTransformationDataSet() != null) {

				object = transformation.getVariableTransformationDataSet();
				valid &= validate(object, level, false);
			}
		}

		// Return value will indicate whether or not the object validated.
		return valid;
	}

	boolean validateMIRExternalContent(MIRExternalContent content, MIRValidationLevel.Enum level, boolean ignoreParentCheck) throws MIRException
	{
		// If the element has already been marked as valid then simply return true.
		if (hasBeenValidated(content)) {
			return true;
		}

		MIRObject object = null;
		// Validate the element using inherited methods.
		boolean valid = validateMIRHarvestableContent(content, level, ignoreParentCheck);

		// Validate the element using it's own method.
		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			// Runs after validateMIRHarvestableContent; the components below are validated only
			// when the recursive bit is set.
			valid &= validateMIRExternalContentSemantic(content, level);
		}

		// Enforce:
		// - MIRExternalContent objects MUST have 1 no more than 1 parents
		// - MIRExternalContent objects may have no parents if ignoreParentCheck == true
		if (content.getElementType() == MIRElementType.EXTERNAL_CONTENT) {
			int parentCount = content.getParentCount();
			if ((parentCount == 0) && (ignoreParentCheck == false)) {
				valid = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[] {
						MIRElementType.getName(MIRElementType.EXTERNAL_CONTENT),
						buildValidationName(content),
						buildValidationName(getRoot()) });

			} else if (parentCount > 1) {
				valid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] {
						MIRElementType.getName(MIRElementType.EXTERNAL_CONTENT),
						buildValidationName(content) });
			}
		}

		// Check for invalid bi-directional links in all owned elements.
		if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {

			// Validate all the external content components.
			for (Iterator<?> i = content.getExternalContentComponentIterator(); i.hasNext();) {

				object = (MIRObject) i.next();
				// Each component runs its own parent-count and link checks, including the link
				// back to its external content.
				valid &= validate(object, level, false);
			}
		}

		// Return value will indicate whether or not the object validated.
		return valid;
	}

	/**
	 * A component is validated through validateMIRStoreContent. The back reference to its external
	 * content is only link-checked, not revalidated, which keeps the two methods from recursing
	 * into each other.
	 */
	boolean validateMIRExternalContentComponent(MIRExternalContentComponent component, MIRValidationLevel.Enum level, boolean ignoreParentCheck) throws MIRException
	{
		// If the element has already been marked as valid then simply return true.
		if (hasBeenValidated(component)) {
			return true;
		}

		// Validate the element using inherited methods.
		boolean valid = validateMIRStoreContent(component, level, ignoreParentCheck);

		// Validate the element using it's own method.
		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			valid &= validateMIRExternalContentComponentSemantic(component, level);
		}

		// Enforce:
		// - MIRExternalContentComponent objects MUST have 1 no more than 1 parents
		// - MIRExternalContentComponent objects may have no parents if ignoreParentCheck == true
		if (component.getElementType() == MIRElementType.EXTERNAL_CONTENT_COMPONENT) {
			int parentCount = component.getParentCount();
			if ((parentCount == 0) && (ignoreParentCheck == false)) {
				valid = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[] {
						MIRElementType.getName(MIRElementType.EXTERNAL_CONTENT_COMPONENT),
						buildValidationName(component),
						buildValidationName(getRoot()) });

			} else if (parentCount > 1) {
				valid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] {
						MIRElementType.getName(MIRElementType.EXTERNAL_CONTENT_COMPONENT),
						buildValidationName(component) });
			}
		}

		// Check for invalid bi-directional links in the object's owned collections.
		if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {

			// Check the various single-valued property collections for invalid links.
			if (component.getExternalContent() != null) {
				valid &= validateParentHierarchy(component.getExternalContent());
			}
		}

		// Return value will indicate whether or not the object validated.
		return valid;
	}

	/**
	 * A server owns nothing here. All three references are link-checked only, and only when the
	 * links bit is set.
	 */
	boolean validateMIRExternalServer(MIRExternalServer server, MIRValidationLevel.Enum level, boolean ignoreParentCheck) throws MIRException
	{
		// If the element has already been marked as valid then simply return true.
		if (hasBeenValidated(server)) {
			return true;
		}

		MIRObject object = null;
		// Validate the element using inherited methods.
		boolean valid = validateMIRRepositoryObject(server, level, ignoreParentCheck);

		// Validate the element using it's own method.
		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			valid &= validateMIRExternalServerSemantic(server, level);
		}

		// Enforce:
		// - MIRExternalServer objects MUST have 1 no more than 1 parents
		// - MIRExternalServer objects may have no parents if ignoreParentCheck == true
		if (server.getElementType() == MIRElementType.EXTERNAL_SERVER) {
			int parentCount = server.getParentCount();
			if ((parentCount == 0) && (ignoreParentCheck == false)) {
				valid = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[] {
						MIRElementType.getName(MIRElementType.EXTERNAL_SERVER),
						buildValidationName(server),
						buildValidationName(getRoot()) });

			} else if (parentCount > 1) {
				valid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] {
						MIRElementType.getName(MIRElementType.EXTERNAL_SERVER),
						buildValidationName(server) });
			}
		}

		// Check for invalid bi-directional links in the object's owned collections.
		if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {

			// Check the multi-valued collection used to hold the associated harvestable content and identity of harvestable content.
			for (Iterator<?> i = server.getHarvestableContentIterator(); i.hasNext();) {

				object = (MIRObject) i.next();
				// Both harvestable content collections are walked in full; an empty iterator
				// leaves valid unchanged.
				valid &= validateParentHierarchy(object);
			}
			for (Iterator<?> i = server.getIdentityOfHarvestableContentIterator(); i.hasNext();) {

				object = (MIRObject) i.next();
				valid &= validateParentHierarchy(object);
			}
			// Check the various single-valued property collections for invalid links.
			if (server.getRepository() != null) {
				// A server without a repository passes this step; only a non-null repository has
				// its parent chain checked.
				valid &= validateParentHierarchy(server.getRepository());
			}
		}

		// Return value will indicate whether or not the object validated.
		return valid;
	}

	
	// ------------------------------------------
	
	boolean validateMIRFeature(MIRFeature mirf, MIRValidationLevel.Enum validationLevel, boolean parentMissingValid)
		throws MIRException
	{
		// Checks a feature in this order: its model-object rules, its own semantic rules, the
		// summary maps it is the destination of (validated as children), and the parent
		// hierarchies of its linked objects. An object already validated returns true, so an
		// object reached twice is judged once and never lowers the result the second time.
		if (hasBeenValidated(mirf))
			return true;

		boolean validInstance = true; 

		// The base check sets the starting result. Every later step folds in with &=, which,
		// unlike &&, still runs and logs each check after an earlier one has failed.
		validInstance = validateMIRModelObject(mirf, validationLevel, parentMissingValid);

		// The level code is a bit set, so the semantic, recursive and link steps switch on
		// independently. A level with none of these bits runs only the base check.
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
			validInstance &= validateMIRFeatureSemantic(mirf, validationLevel);

		// Children are validated with parentMissingValid false, so each child must have a parent
		// even when this object itself was allowed to lack one.
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
		{
			// recurse into children

			MIRObject childElt = null;

			for (Iterator<?> mirElementFeatureMapIter = mirf.getDestinationOfSummaryMapIterator(); mirElementFeatureMapIter.hasNext();)
			{
				// The iterator is untyped, and each item is cast to MIRObject. An item of another
				// class would throw ClassCastException here.
				childElt = (MIRObject)mirElementFeatureMapIter.next();
				
				validInstance &= validate(childElt, validationLevel, false); 
			}
		}

		// Linked objects are not fully validated here; only their parent hierarchies are checked.
		// Single links are null-checked first, and an empty iterator adds nothing to the result.
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
		{
			// validate parent hierarchy

			if (mirf.getClassifier() != null)
				validInstance &= validateParentHierarchy(mirf.getClassifier());
			

			for (Iterator<?> mirElementFeatureMapIter = mirf.getControlOfFeatureMapIterator(); mirElementFeatureMapIter.hasNext();)
				validInstance &= validateParentHierarchy((MIRObject)mirElementFeatureMapIter.next());
			
			
			for (Iterator<?> mirElementFeatureMapIter = mirf.getControlOfSummaryMapIterator(); mirElementFeatureMapIter.hasNext();)
				validInstance &= validateParentHierarchy((MIRObject)mirElementFeatureMapIter.next());
			
			
			for (Iterator<?> mirElementFeatureMapIter = mirf.getDataControlOfSummaryMapIterator(); mirElementFeatureMapIter.hasNext();)
				validInstance &= validateParentHierarchy((MIRObject)mirElementFeatureMapIter.next());
			
			
			for (Iterator<?> mirElementFeatureMapIter = mirf.getDestinationOfFeatureMapIterator(); mirElementFeatureMapIter.hasNext();)
				validInstance &= validateParentHierarchy((MIRObject)mirElementFeatureMapIter.next());
			
			
			if (mirf.getDomainConnectionElement() != null)
				validInstance &= validateParentHierarchy(mirf.getDomainConnectionElement());
			
			
			for (Iterator<?> mirElementFeatureMapIter = mirf.getLeftOfJoinConditionIterator(); mirElementFeatureMapIter.hasNext();)
				validInstance &= validateParentHierarchy((MIRObject)mirElementFeatureMapIter.next());
			
			
			for (Iterator<?> mirElementFeatureMapIter = mirf.getMaskedOfSummaryMapIterator(); mirElementFeatureMapIter.hasNext();)
				validInstance &= validateParentHierarchy((MIRObject)mirElementFeatureMapIter.next());
 
			
			for (Iterator<?> mirElementFeatureMapIter = mirf.getReportFieldIterator(); mirElementFeatureMapIter.hasNext();)
				validInstance &= validateParentHierarchy((MIRObject)mirElementFeatureMapIter.next());
			
			
			for (Iterator<?> mirElementFeatureMapIter = mirf.getRightOfJoinConditionIterator(); mirElementFeatureMapIter.hasNext();)
				validInstance &= validateParentHierarchy((MIRObject)mirElementFeatureMapIter.next());
			
			
			for (Iterator<?> mirElementFeatureMapIter = mirf.getSourceOfFeatureMapIterator(); mirElementFeatureMapIter.hasNext();)
				validInstance &= validateParentHierarchy((MIRObject)mirElementFeatureMapIter.next());
			
			
			for (Iterator<?> mirElementFeatureMapIter = mirf.getSourceOfSQLViewAttributeIterator(); mirElementFeatureMapIter.hasNext();)
				validInstance &= validateParentHierarchy((MIRObject)mirElementFeatureMapIter.next());
			
			
			for (Iterator<?> mirElementFeatureMapIter = mirf.getSourceOfSummaryMapIterator(); mirElementFeatureMapIter.hasNext();)
				validInstance &= validateParentHierarchy((MIRObject)mirElementFeatureMapIter.next());
			
			
			if (mirf.getType() != null)
				validInstance &= validateParentHierarchy(mirf.getType());
		}

		return validInstance;
	}

	// ------------------------------------------

	boolean validateMIRFeatureMap(MIRFeatureMap mirfm, MIRValidationLevel.Enum validationLevel, boolean parentMissingValid)
		throws MIRException
	{
		// Checks a feature map: its element rules, its semantic rules and the one-parent rule. Its
		// expression and used parameters are validated as children. Its classifier map and its
		// control, source and destination features are checked only for their parent hierarchies.
		if (hasBeenValidated(mirfm))
			return true;

		boolean validInstance = true; 

		validInstance = validateMIRElement(mirfm, validationLevel, parentMissingValid);

		if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
			validInstance &= validateMIRFeatureMapSemantic(mirfm, validationLevel);

		// parent count valid
		//
		if (mirfm.getElementType() == MIRElementType.FEATURE_MAP )
		{
			// The parent rule applies only when the object's own element type is exactly the code
			// this method tests. An object of another type that reaches this method from a derived
			// type's check is not counted or reported under this type's name.
			int parentCount = mirfm.getParentCount();
			// Zero parents fails only when the caller does not allow a missing parent. When the
			// flag is true, zero falls through to the next test, which is false, so the object
			// passes. More than one parent fails whatever the flag says.
			if (parentCount == 0 && !parentMissingValid)
			{
				// The missing-parent message takes three values: the type name, the object's name
				// and the root's name.
				MVLD.VALID_MISSING_PARENT.log(new Object[] 
					{ MIRElementType.getName(MIRElementType.FEATURE_MAP),
				      buildValidationName(mirfm),
				      buildValidationName(getRoot()) });
				validInstance = false; 
			}
			else if (parentCount > 1)
			{
				// The too-many-parents message takes only two values: the type name and the
				// object's name.
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] 
					{ MIRElementType.getName(MIRElementType.FEATURE_MAP),
					  buildValidationName(mirfm) });
				validInstance = false; 
			}
		}

		if ((validationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
		{
			// recurse into children

			MIRObject childElt = null;

			if (mirfm.getExpression() != null)
				validInstance &= validate(mirfm.getExpression(), validationLevel, false);

			for (Iterator<?> mirElementFeatureMapIter = mirfm.getUsedParameterIterator(); mirElementFeatureMapIter.hasNext();)
			{
				childElt = (MIRObject)mirElementFeatureMapIter.next();
				
				validInstance &= validate(childElt, validationLevel, false); 
			}
		}

		if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
		{
			// validate parent hierarchy

			if (mirfm.getClassifierMap() != null)
				validInstance &= validateParentHierarchy(mirfm.getClassifierMap());

			for (Iterator<?> mirElementFeatureMapIter = mirfm.getControlFeatureIterator(); mirElementFeatureMapIter.hasNext();)
				validInstance &= validateParentHierarchy((MIRObject)mirElementFeatureMapIter.next());

			if (mirfm.getDestinationFeature() != null)
				validInstance &= validateParentHierarchy(mirfm.getDestinationFeature());

			for (Iterator<?> mirElementFeatureMapIter = mirfm.getSourceFeatureIterator(); mirElementFeatureMapIter.hasNext();)
				validInstance &= validateParentHierarchy((MIRObject)mirElementFeatureMapIter.next());
		}

		return validInstance;
	}

	// ------------------------------------------

	boolean validateMIRFileAttachment(MIRFileAttachment mirfa, MIRValidationLevel.Enum validationLevel, boolean parentMissingValid)
		throws MIRException
	{
		// Checks a file attachment. It has no recursive step; its content and version are checked
		// only for their parent hierarchies.
		if (hasBeenValidated(mirfa))
			return true;

		boolean validInstance = true; 

		validInstance = validateMIRRepositoryObject(mirfa, validationLevel, parentMissingValid);

		if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
			validInstance &= validateMIRFileAttachmentSemantic(mirfa, validationLevel);

		// parent count valid
		//
		if (mirfa.getElementType() == MIRElementType.FILE_ATTACHMENT )
		{
			int parentCount = mirfa.getParentCount();
			if (parentCount == 0 && !parentMissingValid)
			{
				MVLD.VALID_MISSING_PARENT.log(new Object[] 
					{ MIRElementType.getName(MIRElementType.FILE_ATTACHMENT),
				      buildValidationName(mirfa),
				      buildValidationName(getRoot()) });
				validInstance = false; 
			}
			else if (parentCount > 1)
			{
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] 
					{ MIRElementType.getName(MIRElementType.FILE_ATTACHMENT),
					  buildValidationName(mirfa) });
				validInstance = false; 
			}
		}

		if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
		{
			// validate parent hierarchy

			if (mirfa.getContent() != null)
				validInstance &= validateParentHierarchy(mirfa.getContent());

			if (mirfa.getVersion() != null)
				validInstance &= validateParentHierarchy(mirfa.getVersion());
		}

		return validInstance;
	}

	// ------------------------------------------

	boolean validateMIRFileDirectory(MIRFileDirectory mirfd, MIRValidationLevel.Enum validationLevel, boolean parentMissingValid)
		throws MIRException
	{
		// Checks a file directory. Beyond its semantic and parent rules, the recursive and link
		// bits act only through the data-package check it runs first.
		if (hasBeenValidated(mirfd))
			return true;

		boolean validInstance = true; 

		validInstance = validateMIRDataPackage(mirfd, validationLevel, parentMissingValid);

		if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
			validInstance &= validateMIRFileDirectorySemantic(mirfd, validationLevel);

		// parent count valid
		//
		if (mirfd.getElementType() == MIRElementType.FILE_DIRECTORY )
		{
			int parentCount = mirfd.getParentCount();
			if (parentCount == 0 && !parentMissingValid)
			{
				MVLD.VALID_MISSING_PARENT.log(new Object[] 
					{ MIRElementType.getName(MIRElementType.FILE_DIRECTORY),
				      buildValidationName(mirfd),
				      buildValidationName(getRoot()) });
				validInstance = false; 
			}
			else if (parentCount > 1)
			{
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] 
					{ MIRElementType.getName(MIRElementType.FILE_DIRECTORY),
					  buildValidationName(mirfd) });
				validInstance = false; 
			}
		}

		return validInstance;
	}

	// ------------------------------------------

	boolean validateMIRFilter(MIRFilter mirf, MIRValidationLevel.Enum validationLevel, boolean parentMissingValid)
		throws MIRException
	{
		// Checks a filter as a classifier with its own semantic and parent rules. Its cubes are
		// checked only for their parent hierarchies.
		if (hasBeenValidated(mirf))
			return true;

		boolean validInstance = true; 

		validInstance = validateMIRClassifier(mirf, validationLevel, parentMissingValid);

		if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
			validInstance &= validateMIRFilterSemantic(mirf, validationLevel);

		// parent count valid
		//
		if (mirf.getElementType() == MIRElementType.FILTER )
		{
			int parentCount = mirf.getParentCount();
			if (parentCount == 0 && !parentMissingValid)
			{
				MVLD.VALID_MISSING_PARENT.log(new Object[] 
					{ MIRElementType.getName(MIRElementType.FILTER),
				      buildValidationName(mirf),
				      buildValidationName(getRoot()) });
				validInstance = false; 
			}
			else if (parentCount > 1)
			{
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] 
					{ MIRElementType.getName(MIRElementType.FILTER),
					  buildValidationName(mirf) });
				validInstance = false; 
			}
		}

		if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
		{
			// validate parent hierarchy

			for (Iterator<?> mirCubeIter = mirf.getCubeIterator(); mirCubeIter.hasNext();)
				validInstance &= validateParentHierarchy((MIRObject)mirCubeIter.next());
		}

		return validInstance;
	}

	// ------------------------------------------

	boolean validateMIRFilteringTransformation(MIRFilteringTransformation mirft, MIRValidationLevel.Enum validationLevel, boolean parentMissingValid)
		throws MIRException
	{
		// Checks a filtering transformation. The input data set and each output data set are
		// validated as children. The default output data set is only link-checked and is not
		// recursed into here.
		if (hasBeenValidated(mirft))
			return true;

		boolean validInstance = true; 

		validInstance = validateMIRTransformation(mirft, validationLevel, parentMissingValid);

		if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
			validInstance &= validateMIRFilteringTransformationSemantic(mirft, validationLevel);

		// parent count valid
		//
		if (mirft.getElementType() == MIRElementType.FILTERING_TRANSFORMATION )
		{
			int parentCount = mirft.getParentCount();
			if (parentCount == 0 && !parentMissingValid)
			{
				MVLD.VALID_MISSING_PARENT.log(new Object[] 
					{ MIRElementType.getName(MIRElementType.FILTERING_TRANSFORMATION),
				      buildValidationName(mirft),
				      buildValidationName(getRoot()) });
				validInstance = false; 
			}
			else if (parentCount > 1)
			{
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] 
					{ MIRElementType.getName(MIRElementType.FILTERING_TRANSFORMATION),
					  buildValidationName(mirft) });
				validInstance = false; 
			}
		}

		if ((validationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
		{
			// recurse into children

			MIRObject childElt = null;

			if (mirft.getInputTransformationDataSet() != null)
				validInstance &= validate(mirft.getInputTransformationDataSet(), validationLevel, false);

			for (Iterator<?> mirElementFeatureMapIter = mirft.getOutputTransformationDataSetIterator(); mirElementFeatureMapIter.hasNext();)
			{
				childElt = (MIRObject)mirElementFeatureMapIter.next();
				
				validInstance &= validate(childElt, validationLevel, false); 
			}
		}

		if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
		{
			if (mirft.getDefaultOutputTransformationDataSet() != null)
				validInstance &= validateParentHierarchy(mirft.getDefaultOutputTransformationDataSet());
		}

		return validInstance;
	}

	// ------------------------------------------

	boolean validateMIRFixedWidthFileDescriptor(MIRFixedWidthFileDescriptor mirfwfd, MIRValidationLevel.Enum validationLevel, boolean parentMissingValid)
		throws MIRException
	{
		// Checks a fixed-width file descriptor. It runs the whole flat-file-descriptor check
		// first, then adds the parent-count rule, which that check does not apply.
		if (hasBeenValidated(mirfwfd))
			return true;

		boolean validInstance = true; 

		validInstance = validateMIRFlatFileDescriptor(mirfwfd, validationLevel, parentMissingValid);

		if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
			validInstance &= validateMIRFixedWidthFileDescriptorSemantic(mirfwfd, validationLevel);

		// parent count valid
		//
		if (mirfwfd.getElementType() == MIRElementType.FIXED_WIDTH_FILE_DESCRIPTOR )
		{
			int parentCount = mirfwfd.getParentCount();
			if (parentCount == 0 && !parentMissingValid)
			{
				MVLD.VALID_MISSING_PARENT.log(new Object[] 
					{ MIRElementType.getName(MIRElementType.FIXED_WIDTH_FILE_DESCRIPTOR),
				      buildValidationName(mirfwfd),
				      buildValidationName(getRoot()) });
				validInstance = false; 
			}
			else if (parentCount > 1)
			{
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] 
					{ MIRElementType.getName(MIRElementType.FIXED_WIDTH_FILE_DESCRIPTOR),
					  buildValidationName(mirfwfd) });
				validInstance = false; 
			}
		}

		return validInstance;
	}

	// ------------------------------------------

	boolean validateMIRFlatFileDescriptor(MIRFlatFileDescriptor mirff, MIRValidationLevel.Enum validationLevel, boolean parentMissingValid)
		throws MIRException
	{
		// Checks a flat file descriptor. It has no parent-count rule and no recursive step. Its
		// connected transformation, flat text file and query table are checked only for their
		// parent hierarchies.
		if (hasBeenValidated(mirff))
			return true;

		boolean validInstance = true; 

		validInstance = validateMIRElement(mirff, validationLevel, parentMissingValid);

		if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
			validInstance &= validateMIRFlatFileDescriptorSemantic(mirff, validationLevel);

		if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
		{
			// validate parent hierarchy

			if (mirff.getConnectedTransformation() != null)
				validInstance &= validateParentHierarchy(mirff.getConnectedTransformation());

			if (mirff.getFlatTextFile() != null)
				validInstance &= validateParentHierarchy(mirff.getFlatTextFile());

			if (mirff.getQueryTable() != null)
				validInstance &= validateParentHierarchy(mirff.getQueryTable());
		}

		return validInstance;
	}

	// ------------------------------------------

	boolean validateMIRFlatTextFile(MIRFlatTextFile mirftf, MIRValidationLevel.Enum validationLevel, boolean parentMissingValid)
		throws MIRException
	{
		// Checks a flat text file. Its flat file descriptor is validated as a child. From the
		// descriptor's side, the text file is reached only as a link, so the two do not recurse
		// into each other.
		if (hasBeenValidated(mirftf))
			return true;

		boolean validInstance = true; 

		validInstance = validateMIRClassifier(mirftf, validationLevel, parentMissingValid);

		if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
			validInstance &= validateMIRFlatTextFileSemantic(mirftf, validationLevel);

		// parent count valid
		//
		if (mirftf.getElementType() == MIRElementType.FLAT_TEXT_FILE )
		{
			int parentCount = mirftf.getParentCount();
			if (parentCount == 0 && !parentMissingValid)
			{
				MVLD.VALID_MISSING_PARENT.log(new Object[] 
					{ MIRElementType.getName(MIRElementType.FLAT_TEXT_FILE),
				      buildValidationName(mirftf),
				      buildValidationName(getRoot()) });
				validInstance = false; 
			}
			else if (parentCount > 1)
			{
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] 
					{ MIRElementType.getName(MIRElementType.FLAT_TEXT_FILE),
					  buildValidationName(mirftf) });
				validInstance = false; 
			}
		}

		if ((validationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
		{
			// recurse into children

			if (mirftf.getFlatFileDescriptor() != null)
				validInstance &= validate(mirftf.getFlatFileDescriptor(), validationLevel, false);
		}

		return validInstance;
	}

	// ------------------------------------------

	boolean validateMIRFlowPlan(MIRFlowPlan mirfp, MIRValidationLevel.Enum validationLevel, boolean parentMissingValid)
		throws MIRException
	{
		// Checks a flow plan as a user diagram with its own semantic and parent rules. It has no
		// recursive or link step of its own.
		if (hasBeenValidated(mirfp))
			return true;

		boolean validInstance = true; 

		validInstance = validateMIRUserDiagram(mirfp, validationLevel, parentMissingValid);

		if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
			validInstance &= validateMIRFlowPlanSemantic(mirfp, validationLevel);

		// parent count valid
		//
		if (mirfp.getElementType() == MIRElementType.FLOW_PLAN )
		{
			int parentCount = mirfp.getParentCount();
			if (parentCount == 0 && !parentMissingValid)
			{
				MVLD.VALID_MISSING_PARENT.log(new Object[] 
					{ MIRElementType.getName(MIRElementType.FLOW_PLAN),
				      buildValidationName(mirfp),
				      buildValidationName(getRoot()) });
				validInstance = false; 
			}
			else if (parentCount > 1)
			{
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] 
					{ MIRElementType.getName(MIRElementType.FLOW_PLAN),
					  buildValidationName(mirfp) });
				validInstance = false; 
			}
		}

		return validInstance;
	}

	// ------------------------------------------

	boolean validateMIRFolder(MIRFolder mirf, MIRValidationLevel.Enum validationLevel, boolean parentMissingValid)
		throws MIRException
	{
		// Checks a folder. It runs the folder-content check first, so that check's children and
		// links are covered before the folder's own rules. Folder contents are validated as
		// children; referenced contents are only link-checked.
		if (hasBeenValidated(mirf))
			return true;

		boolean validInstance = true; 

		validInstance = validateMIRFolderContent(mirf, validationLevel, parentMissingValid);

		if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
			validInstance &= validateMIRFolderSemantic(mirf, validationLevel);

		// parent count valid
		//
		if (mirf.getElementType() == MIRElementType.FOLDER )
		{
			int parentCount = mirf.getParentCount();
			if (parentCount == 0 && !parentMissingValid)
			{
				MVLD.VALID_MISSING_PARENT.log(new Object[] 
					{ MIRElementType.getName(MIRElementType.FOLDER),
				      buildValidationName(mirf),
				      buildValidationName(getRoot()) });
				validInstance = false; 
			}
			else if (parentCount > 1)
			{
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] 
					{ MIRElementType.getName(MIRElementType.FOLDER),
					  buildValidationName(mirf) });
				validInstance = false; 
			}
		}

		if ((validationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
		{
			// recurse into children

			MIRObject childElt = null;

			for (Iterator<?> mirElementFeatureMapIter = mirf.getFolderContentIterator(); mirElementFeatureMapIter.hasNext();)
			{
				childElt = (MIRObject)mirElementFeatureMapIter.next();
				
				validInstance &= validate(childElt, validationLevel, false); 
			}
		}

		if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
		{
			// validate parent hierarchy

			for (Iterator<?> mirElementFeatureMapIter = mirf.getReferencedFolderContentIterator(); mirElementFeatureMapIter.hasNext();)
				validInstance &= validateParentHierarchy((MIRObject)mirElementFeatureMapIter.next());
		}

		return validInstance;
	}

	// ------------------------------------------

	boolean validateMIRFolderContent(MIRFolderContent mirfc, MIRValidationLevel.Enum validationLevel, boolean parentMissingValid)
		throws MIRException
	{
		// Checks any folder content. Its repository content parameters are validated as a child.
		// Its folder, content model, object roles, referencing folders and scheduled events are
		// checked only for their parent hierarchies.
		if (hasBeenValidated(mirfc))
			return true;

		boolean validInstance = true; 

		validInstance = validateMIRRepositoryObject(mirfc, validationLevel, parentMissingValid);

		if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
			validInstance &= validateMIRFolderContentSemantic(mirfc, validationLevel);

		if ((validationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
		{
			// recurse into children

			if (mirfc.getRepositoryContentParameters() != null)
				validInstance &= validate(mirfc.getRepositoryContentParameters(), validationLevel, false);
		}

		if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
		{
			// validate parent hierarchy

			if (mirfc.getFolder() != null)
				validInstance &= validateParentHierarchy(mirfc.getFolder());

			if (mirfc.getFolderContentModel() != null)
				validInstance &= validateParentHierarchy(mirfc.getFolderContentModel());

			for (Iterator<?> mirElementFeatureMapIter = mirfc.getObjectRoleIterator(); mirElementFeatureMapIter.hasNext();)
				validInstance &= validateParentHierarchy((MIRObject)mirElementFeatureMapIter.next());

			for (Iterator<?> mirElementFeatureMapIter = mirfc.getReferencedByFolderIterator(); mirElementFeatureMapIter.hasNext();)
				validInstance &= validateParentHierarchy((MIRObject)mirElementFeatureMapIter.next());

			for (Iterator<?> mirElementFeatureMapIter = mirfc.getScheduledEventForScheduledEventIterator(); mirElementFeatureMapIter.hasNext();)
				validInstance &= validateParentHierarchy((MIRObject)mirElementFeatureMapIter.next());
		}

		return validInstance;
	}

	// ------------------------------------------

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
        if (obj.getElementType() == MIRElementType.FOREIGN_KEY)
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
                        new Object[] {   MIRElementType.getName(MIRElementType.FOREIGN_KEY)    // Type of this object
                                        ,buildValidationName(obj)             // Identifier of this object
                                        ,buildValidationName(getRoot())       // Identifier of root object
                            });
                } // end of if no parents found
            else if (parentCount > 1)
                {
                isValid =false;
                MVLD.VALID_TOO_MANY_PARENTS.log(
                        new Object[] {   MIRElementType.getName(MIRElementType.FOREIGN_KEY)    // Type of this object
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
        if (obj.getElementType() == MIRElementType.FUNCTION_RETURN_ATTRIBUTE)
            {
            // Parent-count rule for this exact element type only; the code must match the getName
            // calls below.
            int parentCount = obj.getParentCount();
            if (parentCount == 0 && !hasParent)
                {
                isValid =false;
                MVLD.VALID_MISSING_PARENT.log(
                        new Object[] {   MIRElementType.getName(MIRElementType.FUNCTION_RETURN_ATTRIBUTE)    // Type of this object
                                        ,buildValidationName(obj)              // Identifier of this object
                                        ,buildValidationName(getRoot())        // Identifier of root object
                            });
                } // end of if no parents found
            else if (parentCount > 1)
                {
                isValid =false;
                MVLD.VALID_TOO_MANY_PARENTS.log(
                        new Object[] {   MIRElementType.getName(MIRElementType.FUNCTION_RETURN_ATTRIBUTE)    // Type of this object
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
        if (obj.getElementType() == MIRElementType.GENERALIZATION)
            {
            // Same parent-count rule as the other concrete types, under this type's own code.
            int parentCount = obj.getParentCount();
            if (parentCount == 0 && !hasParent)
                {
                isValid =false;
                MVLD.VALID_MISSING_PARENT.log(
                        new Object[] {   MIRElementType.getName(MIRElementType.GENERALIZATION)    // Type of this object
                                        ,buildValidationName(obj)             // Identifier of this object
                                        ,buildValidationName(getRoot())       // Identifier of root object
                            });
                } // end of if no parents found
            else if (parentCount > 1)
                {
                isValid =false;
                MVLD.VALID_TOO_MANY_PARENTS.log(
                        new Object[] {   MIRElementType.getName(MIRElementType.GENERALIZATION)    // Type of this object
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
        if (obj.getElementType() == MIRElementType.GENERALIZATION_ROLE)
            {
            // Parent-count rule for this exact element type only.
            int parentCount = obj.getParentCount();
            if (parentCount == 0 && !hasParent)
                {
                isValid =false;
                MVLD.VALID_MISSING_PARENT.log(
                        new Object[] {   MIRElementType.getName(MIRElementType.GENERALIZATION_ROLE)    // Type of this object
                                        ,buildValidationName(obj)              // Identifier of this object
                                        ,buildValidationName(getRoot())        // Identifier of root object
                            });
                } // end of if no parents found
            else if (parentCount > 1)
                {
                isValid =false;
                MVLD.VALID_TOO_MANY_PARENTS.log(
                        new Object[] {   MIRElementType.getName(MIRElementType.GENERALIZATION_ROLE)    // Type of this object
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
        if (obj.getElementType() == MIRElementType.GENERIC_CONNECTED_TRANSFORMATION)
            {
            // Parent-count rule for this exact element type only.
            int parentCount = obj.getParentCount();
            if (parentCount == 0 && !hasParent)
                {
                isValid =false;
                MVLD.VALID_MISSING_PARENT.log(
                        new Object[] {   MIRElementType.getName(MIRElementType.GENERIC_CONNECTED_TRANSFORMATION)   // Type of this object
                                        ,buildValidationName(obj)             // Identifier of this object
                                        ,buildValidationName(getRoot())       // Identifier of root object
                            });
                } // end of if no parents found
            else if (parentCount > 1)
                {
                isValid =false;
                MVLD.VALID_TOO_MANY_PARENTS.log(
                        new Object[] {   MIRElementType.getName(MIRElementType.GENERIC_CONNECTED_TRANSFORMATION)   // Type of this object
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
        if (obj.getElementType() == MIRElementType.GENERIC_STEP)
            {
            // Parent-count rule for this exact element type only; the code must match the getName
            // calls below.
            int parentCount = obj.getParentCount();
            if (parentCount == 0 && !hasParent)
                {
                isValid =false;
                MVLD.VALID_MISSING_PARENT.log(
                        new Object[] {   MIRElementType.getName(MIRElementType.GENERIC_STEP)   // Type of this object
                                        ,buildValidationName(obj)             // Identifier of this object
                                        ,buildValidationName(getRoot())       // Identifier of root object
                            });
                } // end of if no parents found
            else if (parentCount > 1)
                {
                isValid =false;
                MVLD.VALID_TOO_MANY_PARENTS.log(
                        new Object[] {   MIRElementType.getName(MIRElementType.GENERIC_STEP)   // Type of this object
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
        if (obj.getElementType() == MIRElementType.GENERIC_TRANSFORMATION)
            {
            // Parent-count rule for this exact element type only.
            int parentCount = obj.getParentCount();
            if (parentCount == 0 && !hasParent)
                {
                isValid =false;
                MVLD.VALID_MISSING_PARENT.log(
                        new Object[] {   MIRElementType.getName(MIRElementType.GENERIC_TRANSFORMATION)   // Type of this object
                                        ,buildValidationName(obj)             // Identifier of this object
                                        ,buildValidationName(getRoot())       // Identifier of root object
                            });
                } // end of if no parents found
            else if (parentCount > 1)
                {
                isValid =false;
                MVLD.VALID_TOO_MANY_PARENTS.log(
                        new Object[] {   MIRElementType.getName(MIRElementType.GENERIC_TRANSFORMATION)   // Type of this object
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
        if (obj.getElementType() == MIRElementType.GLOBAL_ROLE)
            {
            // Parent-count rule for this exact element type only.
            int parentCount = obj.getParentCount();
            if (parentCount == 0 && !hasParent)
                {
                isValid =false;
                MVLD.VALID_MISSING_PARENT.log(
                        new Object[] {   MIRElementType.getName(MIRElementType.GLOBAL_ROLE)   // Type of this object
                                        ,buildValidationName(obj)             // Identifier of this object
                                        ,buildValidationName(getRoot())       // Identifier of root object
                            });
                } // end of if no parents found
            else if (parentCount > 1)
                {
                isValid =false;
                MVLD.VALID_TOO_MANY_PARENTS.log(
                        new Object[] {   MIRElementType.getName(MIRElementType.GLOBAL_ROLE)   // Type of this object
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
        if (obj.getElementType() == MIRElementType.GLOSSARY_CONTENT)
            {
            // Parent-count rule for this exact element type only.
            int parentCount = obj.getParentCount();
            if (parentCount == 0 && !hasParent)
                {
                isValid =false;
                MVLD.VALID_MISSING_PARENT.log(
                        new Object[] {   MIRElementType.getName(MIRElementType.GLOSSARY_CONTENT)   // Type of this object
                                        ,buildValidationName(obj)             // Identifier of this object
                                        ,buildValidationName(getRoot())       // Identifier of root object
                            });
                } // end of if no parents found
            else if (parentCount > 1)
                {
                isValid =false;
                MVLD.VALID_TOO_MANY_PARENTS.log(
                        new Object[] {   MIRElementType.getName(MIRElementType.GLOSSARY_CONTENT)   // Type of this object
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
        if (obj.getElementType() == MIRElementType.GLOSSARY_MODEL)
            {
            // Parent-count rule for this exact element type only.
            int parentCount = obj.getParentCount();
            if (parentCount == 0 && !hasParent)
                {
                isValid =false;
                MVLD.VALID_MISSING_PARENT.log(
                        new Object[] {   MIRElementType.getName(MIRElementType.GLOSSARY_MODEL)   // Type of this object
                                        ,buildValidationName(obj)             // Identifier of this object
                                        ,buildValidationName(getRoot())       // Identifier of root object
                            });
                } // end of if no parents found
            else if (parentCount > 1)
                {
                isValid =false;
                MVLD.VALID_TOO_MANY_PARENTS.log(
                        new Object[] {   MIRElementType.getName(MIRElementType.GLOSSARY_MODEL)   // Type of this object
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
        if (obj.getElementType() == MIRElementType.GROUPING)
            {
            // Parent-count rule for this exact element type only.
            int parentCount = obj.getParentCount();
            if (parentCount == 0 && !hasParent)
                {
                isValid =false;
                MVLD.VALID_MISSING_PARENT.log(
                        new Object[] {   MIRElementType.getName(MIRElementType.GROUPING)    // Type of this object
                                        ,buildValidationName(obj)             // Identifier of this object
                                        ,buildValidationName(getRoot())       // Identifier of root object
                            });
                } // end of if no parents found
            else if (parentCount > 1)
                {
                isValid =false;
                MVLD.VALID_TOO_MANY_PARENTS.log(
                        new Object[] {   MIRElementType.getName(MIRElementType.GROUPING)    // Type of this object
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
	

	/**
	 * The validate method for class MIRHierarchy.
	 * 
	 * @param hierarchy the object that need to be validated
	 * @param level the level of validation
	 * @param parentOptional wether or not the parent is optional
	 * @return wether or not the object is valid
	 * @throws MIRException
	 */
	boolean validateMIRHierarchy (MIRHierarchy hierarchy, MIRValidationLevel.Enum level, boolean parentOptional) throws MIRException {
		// An object reported as already validated returns true at once and logs nothing. When
		// several owners or links reach the same object, its failures are therefore reported only
		// once, and the caller's result is not lowered a second time.
		if (hasBeenValidated(hierarchy)) return true;
		boolean ok = true;
		
		// The inherited checks run first and their result replaces the initial true. Every later
		// step can only keep ok or turn it false.
		ok = validateMIRModelObject(hierarchy, level, parentOptional); 
		
		// Level codes are bit sets, and each feature is tested with its own mask. Semantic,
		// recursive and link checks are therefore enabled independently, and a code with several
		// bits set runs all the matching sections.
		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {  
			
			// The non-short-circuit & keeps every later check running after a failure, so all
			// problems of one object are logged in a single pass. Using && would silently skip the
			// remaining checks and their messages.
			ok = ok &validateMIRHierarchySemantic (hierarchy, level);
		} 
		
		// The parent count is checked only when the object's own type code is exactly this class's
		// code. A subtype passing through this method is not checked here under this type's name.
		if (hierarchy.getElementType() == MIRElementType.HIERARCHY) {
			int i = hierarchy.getParentCount();
			
			// Exactly one parent is required. Zero is accepted only when the caller passes
			// parentOptional true, while two or more always fail regardless of the flag.
			if (i == 0 && !parentOptional) {
				ok = false;
				// The missing-parent message takes three arguments, the last being the root's
				// name. The too-many-parents message takes only two, so keep both argument lists
				// in step with their message templates.
				MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName(MIRElementType.HIERARCHY), buildValidationName(hierarchy),buildValidationName(getRoot())});
			} else if (i > 1) {
				ok = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName(MIRElementType.HIERARCHY), buildValidationName(hierarchy)});
			}	
		}
		// Recursion covers only owned children. Objects reached through links below are checked
		// with validateParentHierarchy instead of the full validate.
		if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {  
			Iterator iter = null;
						
			iter = hierarchy.getHierarchyLevelAssociationIterator();
			while (iter.hasNext()) { 
				// Owned children are validated with parentOptional false. Because each child was
				// reached through its owner's collection, a parent count of zero is reported as
				// missing rather than excused.
				ok = ok & validate((MIRObject)iter.next(), level, false);
			} 
		}
		// Link targets are not fully validated here; each one only goes through
		// validateParentHierarchy. An empty iterator adds nothing and leaves ok unchanged.
		if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {  
			Iterator iter = null;
						
			iter = hierarchy.getBottomHierarchyLevelAssociationIterator();
			while (iter.hasNext()) { 
				ok = ok & validateParentHierarchy((MIRObject)iter.next());
			} 
								
			iter = hierarchy.getCubeDimensionAssociationIterator();
			while (iter.hasNext()) { 
				ok = ok & validateParentHierarchy((MIRObject)iter.next());
			} 
			// A null single link is skipped, so an unset link never fails validation by itself.
			if (hierarchy.getDefaultOfDimension() != null) 
				ok = ok & validateParentHierarchy(hierarchy.getDefaultOfDimension());
			if (hierarchy.getDimension() != null) 
				ok = ok & validateParentHierarchy(hierarchy.getDimension());
			if (hierarchy.getTopHierarchyLevelAssociation() != null) 
				ok = ok & validateParentHierarchy(hierarchy.getTopHierarchyLevelAssociation());

		}  
		
		
		
		return ok;
	}
	
	/**
	 * The validate method for class MIRHierarchyLevelAssociation.
	 * 
	 * @param hierarchyLevelAssociation the object that need to be validated
	 * @param level the level of validation
	 * @param parentOptional wether or not the parent is optional
	 * @return wether or not the object is valid
	 * @throws MIRException
	 */
	boolean validateMIRHierarchyLevelAssociation (MIRHierarchyLevelAssociation hierarchyLevelAssociation, MIRValidationLevel.Enum level, boolean parentOptional) throws MIRException {
		// This follows the same visit rule, parent rule and & accumulation as
		// validateMIRHierarchy. Type 91 has no recursive section, so its links are only
		// parent-checked.
		if (hasBeenValidated(hierarchyLevelAssociation)) return true;
		boolean ok = true;
		
		ok = validateMIRModelObject(hierarchyLevelAssociation, level, parentOptional); 
		
		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {  
			
			ok = ok &validateMIRHierarchyLevelAssociationSemantic (hierarchyLevelAssociation, level);
		} 
		
		if (hierarchyLevelAssociation.getElementType() == MIRElementType.HIERARCHY_LEVEL_ASSOCIATION) {
			int i = hierarchyLevelAssociation.getParentCount();
			
			if (i == 0 && !parentOptional) {
				ok = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName(MIRElementType.HIERARCHY_LEVEL_ASSOCIATION), buildValidationName(hierarchyLevelAssociation),buildValidationName(getRoot())});
			} else if (i > 1) {
				ok = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName(MIRElementType.HIERARCHY_LEVEL_ASSOCIATION), buildValidationName(hierarchyLevelAssociation)});
			}	
		}
		 
		// The iter variable is used only for the level association list. The four single links are
		// null-checked individually.
		if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {  
			Iterator iter = null;
						
			if (hierarchyLevelAssociation.getBottomOfHierarchy() != null) 
				ok = ok & validateParentHierarchy(hierarchyLevelAssociation.getBottomOfHierarchy());
			if (hierarchyLevelAssociation.getHierarchy() != null) 
				ok = ok & validateParentHierarchy(hierarchyLevelAssociation.getHierarchy());
			if (hierarchyLevelAssociation.getLevel() != null) 
				ok = ok & validateParentHierarchy(hierarchyLevelAssociation.getLevel());
								
			iter = hierarchyLevelAssociation.getLevelAssociationIterator();
			while (iter.hasNext()) { 
				ok = ok & validateParentHierarchy((MIRObject)iter.next());
			} 
			if (hierarchyLevelAssociation.getTopOfHierarchy() != null) 
				ok = ok & validateParentHierarchy(hierarchyLevelAssociation.getTopOfHierarchy());

		}  
		
		return ok;
	}
	
	/**
	 * The validate method for class MIRIdentity.
	 * 
	 * @param identity the object that need to be validated
	 * @param level the level of validation
	 * @param parentOptional wether or not the parent is optional
	 * @return wether or not the object is valid
	 * @throws MIRException
	 */
	boolean validateMIRIdentity (MIRIdentity identity, MIRValidationLevel.Enum level, boolean parentOptional) throws MIRException {
		if (hasBeenValidated(identity)) return true;
		boolean ok = true;
		
		// Validation starts from the MIRObject checks, not a model-object layer. Only the two
		// single links are parent-checked afterwards, and each is skipped when null.
		ok = validateMIRObject(identity, level, parentOptional); 
		
		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {  
			
			ok = ok &validateMIRIdentitySemantic (identity, level);
		} 
		
		if (identity.getElementType() == MIRElementType.IDENTITY) {
			int i = identity.getParentCount();
			
			if (i == 0 && !parentOptional) {
				ok = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName(MIRElementType.IDENTITY), buildValidationName(identity),buildValidationName(getRoot())});
			} else if (i > 1) {
				ok = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName(MIRElementType.IDENTITY), buildValidationName(identity)});
			}	
		}
		
		if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {  
					
			if (identity.getDerivedType() != null) 
				ok = ok & validateParentHierarchy(identity.getDerivedType());
			if (identity.getSequence() != null) 
				ok = ok & validateParentHierarchy(identity.getSequence());

		}  
		
		return ok;
	}
	
	/**
	 * The validate method for class MIRIndex.
	 * 
	 * @param index the object that need to be validated
	 * @param level the level of validation
	 * @param parentOptional wether or not the parent is optional
	 * @return wether or not the object is valid
	 * @throws MIRException
	 */
	boolean validateMIRIndex (MIRIndex index, MIRValidationLevel.Enum level, boolean parentOptional) throws MIRException {
		if (hasBeenValidated(index)) return true;
		boolean ok = true;
		
		// This type builds on the namespace-element checks. Its members are the owned children,
		// while the associated class and key are links only.
		ok = validateMIRNamespaceElement(index, level, parentOptional); 
		
		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {  
			
			ok = ok &validateMIRIndexSemantic (index, level);
		} 
		
		if (index.getElementType() == MIRElementType.INDEX) {
			int i = index.getParentCount();
			
			if (i == 0 && !parentOptional) {
				ok = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName(MIRElementType.INDEX), buildValidationName(index),buildValidationName(getRoot())});
			} else if (i > 1) {
				ok = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName(MIRElementType.INDEX), buildValidationName(index)});
			}	
		}
		 
		if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {  
			Iterator iter = null;
						
			iter = index.getIndexMemberIterator();
			while (iter.hasNext()) { 
				// Index members are validated fully and must each have one parent. A member seen
				// earlier through another path returns true without new messages.
				ok = ok & validate((MIRObject)iter.next(), level, false);
			} 
		}
		if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {  
			
			if (index.getAssociatedClass() != null) 
				ok = ok & validateParentHierarchy(index.getAssociatedClass());
			if (index.getKey() != null) 
				ok = ok & validateParentHierarchy(index.getKey());

		}  
		
		return ok;
	}
	
	/**
	 * The validate method for class MIRIndexMember.
	 * 
	 * @param indexMember the object that need to be validated
	 * @param level the level of validation
	 * @param parentOptional wether or not the parent is optional
	 * @return wether or not the object is valid
	 * @throws MIRException
	 */
	boolean validateMIRIndexMember (MIRIndexMember indexMember, MIRValidationLevel.Enum level, boolean parentOptional) throws MIRException {
		if (hasBeenValidated(indexMember)) return true;
		boolean ok = true;
		
		ok = validateMIRModelObject(indexMember, level, parentOptional); 
		
		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {  
			
			ok = ok &validateMIRIndexMemberSemantic (indexMember, level);
		} 
		
		if (indexMember.getElementType() == MIRElementType.INDEX_MEMBER) {
			int i = indexMember.getParentCount();
			
			if (i == 0 && !parentOptional) {
				ok = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName(MIRElementType.INDEX_MEMBER), buildValidationName(indexMember),buildValidationName(getRoot())});
			} else if (i > 1) {
				ok = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName(MIRElementType.INDEX_MEMBER), buildValidationName(indexMember)});
			}	
		}
		
		if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {  
					
			if (indexMember.getAttribute() != null) 
				ok = ok & validateParentHierarchy(indexMember.getAttribute());
			if (indexMember.getIndex() != null) 
				ok = ok & validateParentHierarchy(indexMember.getIndex());

		}  
		
		return ok;
	}
	
	/**
	 * The validate method for class MIRJoin.
	 * 
	 * @param join the object that need to be validated
	 * @param level the level of validation
	 * @param parentOptional wether or not the parent is optional
	 * @return wether or not the object is valid
	 * @throws MIRException
	 */
	boolean validateMIRJoin (MIRJoin join, MIRValidationLevel.Enum level, boolean parentOptional) throws MIRException {
		if (hasBeenValidated(join)) return true;
		boolean ok = true;
		
		// Join builds on the classifier checks. Its roles are owned and fully validated, while
		// cubes, dimensions and join groups are only parent-checked.
		ok = validateMIRClassifier(join, level, parentOptional); 
		
		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {  
			
			ok = ok &validateMIRJoinSemantic (join, level);
		} 
		
		if (join.getElementType() == MIRElementType.JOIN) {
			int i = join.getParentCount();
			
			if (i == 0 && !parentOptional) {
				ok = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName(MIRElementType.JOIN), buildValidationName(join),buildValidationName(getRoot())});
			} else if (i > 1) {
				ok = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName(MIRElementType.JOIN), buildValidationName(join)});
			}	
		}
		
		if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {  
			Iterator iter = null;
						
			iter = join.getJoinRoleIterator();
			while (iter.hasNext()) { 
				ok = ok & validate((MIRObject)iter.next(), level, false);
			} 
		}
		if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {  
			Iterator iter = null;
						
			iter = join.getCubeIterator();
			while (iter.hasNext()) { 
				ok = ok & validateParentHierarchy((MIRObject)iter.next());
			} 
								
			iter = join.getDimensionIterator();
			while (iter.hasNext()) { 
				ok = ok & validateParentHierarchy((MIRObject)iter.next());
			} 
									
			iter = join.getJoinGroupIterator();
			while (iter.hasNext()) { 
				ok = ok & validateParentHierarchy((MIRObject)iter.next());
			} 
						
		}  
		
		return ok;
	}
	
	/**
	 * The validate method for class MIRJoinCondition.
	 * 
	 * @param joinCondition the object that need to be validated
	 * @param level the level of validation
	 * @param parentOptional wether or not the parent is optional
	 * @return wether or not the object is valid
	 * @throws MIRException
	 */
	boolean validateMIRJoinCondition (MIRJoinCondition joinCondition, MIRValidationLevel.Enum level, boolean parentOptional) throws MIRException {
		if (hasBeenValidated(joinCondition)) return true;
		boolean ok = true;
		
		// This type builds on the MIRObject checks. It has no recursive section, so its
		// relationship and both features are reached only as links.
		ok = validateMIRObject(joinCondition, level, parentOptional); 
		
		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {  
			
			ok = ok &validateMIRJoinConditionSemantic (joinCondition, level);
		} 
		
		if (joinCondition.getElementType() == MIRElementType.JOIN_CONDITION) {
			int i = joinCondition.getParentCount();
			
			if (i == 0 && !parentOptional) {
				ok = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName(MIRElementType.JOIN_CONDITION), buildValidationName(joinCondition),buildValidationName(getRoot())});
			} else if (i > 1) {
				ok = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName(MIRElementType.JOIN_CONDITION), buildValidationName(joinCondition)});
			}	
		}
		
		if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {  
					
			if (joinCondition.getJoinRelationship() != null) 
				ok = ok & validateParentHierarchy(joinCondition.getJoinRelationship());
			if (joinCondition.getLeftFeature() != null) 
				ok = ok & validateParentHierarchy(joinCondition.getLeftFeature());
			if (joinCondition.getRightFeature() != null) 
				ok = ok & validateParentHierarchy(joinCondition.getRightFeature());

		}  
		
		return ok;
	}
	
	/**
	 * The validate method for class MIRJoinGroup.
	 * 
	 * @param joinGroup the object that need to be validated
	 * @param level the level of validation
	 * @param parentOptional wether or not the parent is optional
	 * @return wether or not the object is valid
	 * @throws MIRException
	 */
	boolean validateMIRJoinGroup (MIRJoinGroup joinGroup, MIRValidationLevel.Enum level, boolean parentOptional) throws MIRException {
		if (hasBeenValidated(joinGroup)) return true;
		boolean ok = true;
		
		// Join groups build on the model-element checks and own nothing. Their joins are checked
		// only through validateParentHierarchy.
		ok = validateMIRModelElement(joinGroup, level, parentOptional); 
		
		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {  
			
			ok = ok &validateMIRJoinGroupSemantic (joinGroup, level);
		} 
		
		if (joinGroup.getElementType() == MIRElementType.JOIN_GROUP) {
			int i = joinGroup.getParentCount();
			
			if (i == 0 && !parentOptional) {
				ok = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName(MIRElementType.JOIN_GROUP), buildValidationName(joinGroup),buildValidationName(getRoot())});
			} else if (i > 1) {
				ok = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName(MIRElementType.JOIN_GROUP), buildValidationName(joinGroup)});
			}	
		}
		if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {  
			Iterator iter = null;
						
			iter = joinGroup.getJoinIterator();
			while (iter.hasNext()) { 
				ok = ok & validateParentHierarchy((MIRObject)iter.next());
			} 
						
		}  
		
		return ok;
	}
	
	/**
	 * The validate method for class MIRJoinRelationship.
	 * 
	 * @param joinRelationship the object that need to be validated
	 * @param level the level of validation
	 * @param parentOptional wether or not the parent is optional
	 * @return wether or not the object is valid
	 * @throws MIRException
	 */
	boolean validateMIRJoinRelationship (MIRJoinRelationship joinRelationship, MIRValidationLevel.Enum level, boolean parentOptional) throws MIRException {
		if (hasBeenValidated(joinRelationship)) return true;
		boolean ok = true;
		
		// This type builds on the MIRObject checks. Its join conditions are owned children, so
		// each is validated in full with parentOptional false.
		ok = validateMIRObject(joinRelationship, level, parentOptional); 
		
		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {  
			
			ok = ok &validateMIRJoinRelationshipSemantic (joinRelationship, level);
		} 
		
		if (joinRelationship.getElementType() == MIRElementType.JOIN_RELATIONSHIP) {
			int i = joinRelationship.getParentCount();
			
			if (i == 0 && !parentOptional) {
				ok = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName(MIRElementType.JOIN_RELATIONSHIP), buildValidationName(joinRelationship),buildValidationName(getRoot())});
			} else if (i > 1) {
				ok = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName(MIRElementType.JOIN_RELATIONSHIP), buildValidationName(joinRelationship)});
			}	
		}
		 
		if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {  
			Iterator iter = null;
						
			iter = joinRelationship.getJoinConditionIterator();
			while (iter.hasNext()) { 
				// A condition shared with another relationship has a parent count above one and
				// fails its own parent check. It is logged only at its first visit.
				ok = ok & validate((MIRObject)iter.next(), level, false);
			} 
		}
		if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {  
			
			if (joinRelationship.getLeftClassifier() != null) 
				ok = ok & validateParentHierarchy(joinRelationship.getLeftClassifier());
			if (joinRelationship.getRightClassifier() != null) 
				ok = ok & validateParentHierarchy(joinRelationship.getRightClassifier());

		}  
		
		return ok;
	}
	
	/**
	 * The validate method for class MIRJoinRole.
	 * 
	 * @param joinRole the object that need to be validated
	 * @param level the level of validation
	 * @param parentOptional wether or not the parent is optional
	 * @return wether or not the object is valid
	 * @throws MIRException
	 */
	boolean validateMIRJoinRole (MIRJoinRole joinRole, MIRValidationLevel.Enum level, boolean parentOptional) throws MIRException {
		if (hasBeenValidated(joinRole)) return true;
		boolean ok = true;
		
		// Join roles own nothing. The classifier and the join are link targets, and each is
		// skipped when null.
		ok = validateMIRModelObject(joinRole, level, parentOptional); 
		
		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {  
			
			ok = ok &validateMIRJoinRoleSemantic (joinRole, level);
		} 
		
		if (joinRole.getElementType() == MIRElementType.JOIN_ROLE) {
			int i = joinRole.getParentCount();
			
			if (i == 0 && !parentOptional) {
				ok = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName(MIRElementType.JOIN_ROLE), buildValidationName(joinRole),buildValidationName(getRoot())});
			} else if (i > 1) {
				ok = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName(MIRElementType.JOIN_ROLE), buildValidationName(joinRole)});
			}	
		}
		
		if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {  
					
			if (joinRole.getClassifier() != null) 
				ok = ok & validateParentHierarchy(joinRole.getClassifier());
			if (joinRole.getJoin() != null) 
				ok = ok & validateParentHierarchy(joinRole.getJoin());

		}  
		
		return ok;
	}
	
	/**
	 * The validate method for class MIRJoinTransformation.
	 * 
	 * @param joinTransformation the object that need to be validated
	 * @param level the level of validation
	 * @param parentOptional wether or not the parent is optional
	 * @return wether or not the object is valid
	 * @throws MIRException
	 */
	boolean validateMIRJoinTransformation (MIRJoinTransformation joinTransformation, MIRValidationLevel.Enum level, boolean parentOptional) throws MIRException {
		if (hasBeenValidated(joinTransformation)) return true;
		boolean ok = true;
		
		// This type builds on the transformation checks. The three data sets are handled as owned
		// children, not as links.
		ok = validateMIRTransformation(joinTransformation, level, parentOptional); 
		
		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {  
			
			ok = ok &validateMIRJoinTransformationSemantic (joinTransformation, level);
		} 
		
		if (joinTransformation.getElementType() == MIRElementType.JOIN_TRANSFORMATION) {
			int i = joinTransformation.getParentCount();
			
			if (i == 0 && !parentOptional) {
				ok = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName(MIRElementType.JOIN_TRANSFORMATION), buildValidationName(joinTransformation),buildValidationName(getRoot())});
			} else if (i > 1) {
				ok = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName(MIRElementType.JOIN_TRANSFORMATION), buildValidationName(joinTransformation)});
			}	
		}
		 
		// Each data set present is validated fully with parentOptional false, and an absent one is
		// skipped. No link section follows for this type.
		if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {  
					
			if (joinTransformation.getLeftTransformationDataSet() != null) 
				ok = ok & validate(joinTransformation.getLeftTransformationDataSet(),level, false);
			if (joinTransformation.getOutputTransformationDataSet() != null) 
				ok = ok & validate(joinTransformation.getOutputTransformationDataSet(),level, false);
			if (joinTransformation.getRightTransformationDataSet() != null) 
				ok = ok & validate(joinTransformation.getRightTransformationDataSet(),level, false);
								
		}  
		
		return ok;
	}
	
	/**
	 * The validate method for class MIRKey.
	 * 
	 * @param key the object that need to be validated
	 * @param level the level of validation
	 * @param parentOptional wether or not the parent is optional
	 * @return wether or not the object is valid
	 * @throws MIRException
	 */
	boolean validateMIRKey (MIRKey key, MIRValidationLevel.Enum level, boolean parentOptional) throws MIRException {
		if (hasBeenValidated(key)) return true;
		boolean ok = true;
		
		// MIRKey has no parent-count check here. Apart from the inherited and semantic checks,
		// only the link section below applies.
		ok = validateMIRModelObject(key, level, parentOptional); 
		
		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {  
			
			ok = ok &validateMIRKeySemantic (key, level);
		} 
		
		if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {  
			Iterator iter = null;
						
			if (key.getAssociatedClass() != null) 
				ok = ok & validateParentHierarchy(key.getAssociatedClass());
			
			// Every attribute in the key is parent-checked, and an empty list leaves ok unchanged.
			// The associated class and index are checked only when set.
			iter = key.getAttributeIterator();
			while (iter.hasNext()) { 
				ok = ok & validateParentHierarchy((MIRObject)iter.next());
			} 
					
			if (key.getIndex() != null) 
				ok = ok & validateParentHierarchy(key.getIndex());

		}  
		
		return ok;
	}
	

boolean validateMIRLevel(MIRLevel current, MIRValidationLevel.Enum level, boolean ignoreMissingParent)  throws MIRException
{
	// A repeat visit returns true so that shared or cyclic links are not validated and logged
	// twice. Callers AND this result into their own, so a repeat visit never lowers it, and a
	// failure counts only through the first visit.
	if (hasBeenValidated(current)) return true;
	boolean ret;
	// The inherited checks run first and receive the same ignoreMissingParent, so the whole
	// supertype chain applies one parent rule.
	ret = validateMIRClassifier(current, level, ignoreMissingParent);
	
	// Level codes are bit flags, so the semantic, recursive and link checks are switched on
	// independently. Each block tests only its own bit.
	if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) 
		ret = ret  & validateMIRLevelSemantic(current, level);
	
	// The parent-count rule applies only when the object's own element type equals this code. When
	// a more specific validator reaches this method through its supertype call, the test fails and
	// the check is left to that method, so each object is counted once.
	if (current.getElementType() == MIRElementType.LEVEL) {
		int parentCount = current.getParentCount();
		// Zero parents is an error only when the caller has not waived it. A top-level object
		// passed with ignoreMissingParent true is accepted with no parent.
		if (parentCount == 0 && (!ignoreMissingParent)) {
			ret = false;
			MVLD.VALID_MISSING_PARENT.log(new Object[]{
				MIRElementType.getName(MIRElementType.LEVEL), 
				buildValidationName(current), buildValidationName(getRoot())});
		} else if (parentCount > 1) {
			// More than one parent always fails, even when missing parents are waived.
			ret = false;
			MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{
				MIRElementType.getName(MIRElementType.LEVEL), 
				buildValidationName(current)});
		}
	}

	
	// In recursive mode owned objects are validated in full. Each is passed ignoreMissingParent
	// false, so an owned child with no parent or with several parents is reported.
	if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
		Iterator it = null;
		// validate ObjectType related objects
		
		// validate 'key'
		if (current.getLevelKey() != null) ret = ret & validate(current.getLevelKey(), level, false);
		// validate 'parentOfLevelAssociation'
		for (it = current.getParentOfLevelAssociationIterator(); it.hasNext();)
		    ret = ret & validate((MIRObject)it.next(), level, false);

	}
	
	// In link mode targets are not validated in full. Each linked object goes only through
	// validateParentHierarchy, and null single links are skipped rather than reported.
	if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
		Iterator it = null;
		// Validate Association target multiplicity
		
		// parentHierarchy method used to validate 
		// all Association target multiplicity in one call
		// validate 'childOfLevelAssociation'
		for (it = current.getChildOfLevelAssociationIterator(); it.hasNext();)
			ret = ret & validateParentHierarchy((MIRObject)it.next());
		// validate 'defaultLevelAttribute'
		if (current.getDefaultLevelAttribute() != null) ret = ret & validateParentHierarchy(current.getDefaultLevelAttribute());
		// validate 'dimension'
		if (current.getDimension() != null) ret = ret & validateParentHierarchy(current.getDimension());
		// validate 'drillPathLevelAssociation'
		for (it = current.getDrillPathLevelAssociationIterator(); it.hasNext();)
			ret = ret & validateParentHierarchy((MIRObject)it.next());
		// validate 'hierarchyLevelAssociation'
		for (it = current.getHierarchyLevelAssociationIterator(); it.hasNext();)
			ret = ret & validateParentHierarchy((MIRObject)it.next());

	}
	
	// Every result is combined with the non-short-circuit &, so each later check still runs and
	// logs after an earlier one has failed. For example, true & false & true gives false with all
	// three evaluated. Using && would hide every message after the first failure.
	return ret;
}

boolean validateMIRLevelAssociation(MIRLevelAssociation current, MIRValidationLevel.Enum level, boolean ignoreMissingParent)  throws MIRException
{
	if (hasBeenValidated(current)) return true;
	boolean ret;
	ret = validateMIRModelObject(current, level, ignoreMissingParent);
	
	if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) 
		ret = ret  & validateMIRLevelAssociationSemantic(current, level);
	
	// This follows the same parent rule as the other types, but for this type's own element code.
	if (current.getElementType() == MIRElementType.LEVEL_ASSOCIATION) {
		int parentCount = current.getParentCount();
		if (parentCount == 0 && (!ignoreMissingParent)) {
			ret = false;
			MVLD.VALID_MISSING_PARENT.log(new Object[]{
				MIRElementType.getName(MIRElementType.LEVEL_ASSOCIATION), 
				buildValidationName(current), buildValidationName(getRoot())});
		} else if (parentCount > 1) {
			ret = false;
			MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{
				MIRElementType.getName(MIRElementType.LEVEL_ASSOCIATION), 
				buildValidationName(current)});
		}
	}

	
	if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
		Iterator it = null;
		// Validate Association target multiplicity
		
		// parentHierarchy method used to validate 
		// all Association target multiplicity in one call
		// validate 'childLevel'
		if (current.getChildLevel() != null) ret = ret & validateParentHierarchy(current.getChildLevel());
		// validate 'drillPathLevelAssociation'
		for (it = current.getDrillPathLevelAssociationIterator(); it.hasNext();)
			ret = ret & validateParentHierarchy((MIRObject)it.next());
		// validate 'hierarchyLevelAssociation'
		for (it = current.getHierarchyLevelAssociationIterator(); it.hasNext();)
			ret = ret & validateParentHierarchy((MIRObject)it.next());
		// validate 'parentLevel'
		if (current.getParentLevel() != null) ret = ret & validateParentHierarchy(current.getParentLevel());

	}
	
	return ret;
}

boolean validateMIRLevelAttribute(MIRLevelAttribute current, MIRValidationLevel.Enum level, boolean ignoreMissingParent)  throws MIRException
{
	if (hasBeenValidated(current)) return true;
	boolean ret;
	ret = validateMIRStructuralFeature(current, level, ignoreMissingParent);
	
	if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) 
		ret = ret  & validateMIRLevelAttributeSemantic(current, level);
	
	if (current.getElementType() == MIRElementType.LEVEL_ATTRIBUTE) {
		int parentCount = current.getParentCount();
		if (parentCount == 0 && (!ignoreMissingParent)) {
			ret = false;
			MVLD.VALID_MISSING_PARENT.log(new Object[]{
				MIRElementType.getName(MIRElementType.LEVEL_ATTRIBUTE), 
				buildValidationName(current), buildValidationName(getRoot())});
		} else if (parentCount > 1) {
			ret = false;
			MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{
				MIRElementType.getName(MIRElementType.LEVEL_ATTRIBUTE), 
				buildValidationName(current)});
		}
	}

	
	if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
		// Validate Association target multiplicity
		
		// parentHierarchy method used to validate 
		// all Association target multiplicity in one call
		// validate 'defaultOfLevel'
		if (current.getDefaultOfLevel() != null) ret = ret & validateParentHierarchy(current.getDefaultOfLevel());
		// validate 'dimensionAttribute'
		if (current.getDimensionAttribute() != null) ret = ret & validateParentHierarchy(current.getDimensionAttribute());
		// validate 'levelKey'
		if (current.getLevelKey() != null) ret = ret & validateParentHierarchy(current.getLevelKey());

	}
	
	return ret;
}

boolean validateMIRLevelKey(MIRLevelKey current, MIRValidationLevel.Enum level, boolean ignoreMissingParent)  throws MIRException
{
	if (hasBeenValidated(current)) return true;
	boolean ret;
	ret = validateMIRModelObject(current, level, ignoreMissingParent);
	
	if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) 
		ret = ret  & validateMIRLevelKeySemantic(current, level);
	
	if (current.getElementType() == MIRElementType.LEVEL_KEY) {
		int parentCount = current.getParentCount();
		if (parentCount == 0 && (!ignoreMissingParent)) {
			ret = false;
			MVLD.VALID_MISSING_PARENT.log(new Object[]{
				MIRElementType.getName(MIRElementType.LEVEL_KEY), 
				buildValidationName(current), buildValidationName(getRoot())});
		} else if (parentCount > 1) {
			ret = false;
			MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{
				MIRElementType.getName(MIRElementType.LEVEL_KEY), 
				buildValidationName(current)});
		}
	}

	
	if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
		Iterator it = null;
		// Validate Association target multiplicity
		
		// parentHierarchy method used to validate 
		// all Association target multiplicity in one call
		// validate 'level'
		if (current.getLevel() != null) ret = ret & validateParentHierarchy(current.getLevel());
		// validate 'levelAttribute'
		for (it = current.getLevelAttributeIterator(); it.hasNext();)
			ret = ret & validateParentHierarchy((MIRObject)it.next());

	}
	
	return ret;
}

boolean validateMIRLineageSummaryContent(MIRLineageSummaryContent current, MIRValidationLevel.Enum level, boolean ignoreMissingParent)  throws MIRException
{
	if (hasBeenValidated(current)) return true;
	boolean ret;
	// The checks end after the parent rule, because this type adds no owned objects or links of
	// its own.
	ret = validateMIRContent(current, level, ignoreMissingParent);
	
	if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) 
		ret = ret  & validateMIRLineageSummaryContentSemantic(current, level);
	
	if (current.getElementType() == MIRElementType.LINEAGE_SUMMARY_CONTENT) {
		int parentCount = current.getParentCount();
		if (parentCount == 0 && (!ignoreMissingParent)) {
			ret = false;
			MVLD.VALID_MISSING_PARENT.log(new Object[]{
				MIRElementType.getName(MIRElementType.LINEAGE_SUMMARY_CONTENT), 
				buildValidationName(current), buildValidationName(getRoot())});
		} else if (parentCount > 1) {
			ret = false;
			MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{
				MIRElementType.getName(MIRElementType.LINEAGE_SUMMARY_CONTENT), 
				buildValidationName(current)});
		}
	}

	
	return ret;
}

boolean validateMIRLogicalDataMappingContent(MIRLogicalDataMappingContent current, MIRValidationLevel.Enum level, boolean ignoreMissingParent)  throws MIRException
{
	if (hasBeenValidated(current)) return true;
	boolean ret;
	// The mapping-content checks run first. That method applies no parent rule, so the only parent
	// check for this object is the one below.
	ret = validateMIRMappingContent(current, level, ignoreMissingParent);
	
	if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) 
		ret = ret  & validateMIRLogicalDataMappingContentSemantic(current, level);
	
	if (current.getElementType() == MIRElementType.LOGICAL_DATA_MAPPING_CONTENT) {
		int parentCount = current.getParentCount();
		if (parentCount == 0 && (!ignoreMissingParent)) {
			ret = false;
			MVLD.VALID_MISSING_PARENT.log(new Object[]{
				MIRElementType.getName(MIRElementType.LOGICAL_DATA_MAPPING_CONTENT), 
				buildValidationName(current), buildValidationName(getRoot())});
		} else if (parentCount > 1) {
			ret = false;
			MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{
				MIRElementType.getName(MIRElementType.LOGICAL_DATA_MAPPING_CONTENT), 
				buildValidationName(current)});
		}
	}

	
	// Physical data mapping contents are link targets here, so they are checked upward and not
	// validated in full.
	if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
		Iterator it = null;
		// Validate Association target multiplicity
		
		// parentHierarchy method used to validate 
		// all Association target multiplicity in one call
		// validate 'physicalDataMappingContent'
		for (it = current.getPhysicalDataMappingContentIterator(); it.hasNext();)
			ret = ret & validateParentHierarchy((MIRObject)it.next());

	}
	
	return ret;
}

boolean validateMIRLogicalDataModelContent(MIRLogicalDataModelContent current, MIRValidationLevel.Enum level, boolean ignoreMissingParent)  throws MIRException
{
	if (hasBeenValidated(current)) return true;
	boolean ret;
	ret = validateMIRDocumentedContent(current, level, ignoreMissingParent);
	
	if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) 
		ret = ret  & validateMIRLogicalDataModelContentSemantic(current, level);
	
	if (current.getElementType() == MIRElementType.LOGICAL_DATA_MODEL_CONTENT) {
		int parentCount = current.getParentCount();
		if (parentCount == 0 && (!ignoreMissingParent)) {
			ret = false;
			MVLD.VALID_MISSING_PARENT.log(new Object[]{
				MIRElementType.getName(MIRElementType.LOGICAL_DATA_MODEL_CONTENT), 
				buildValidationName(current), buildValidationName(getRoot())});
		} else if (parentCount > 1) {
			ret = false;
			MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{
				MIRElementType.getName(MIRElementType.LOGICAL_DATA_MODEL_CONTENT), 
				buildValidationName(current)});
		}
	}

	
	return ret;
}

boolean validateMIRLookupTransformation(MIRLookupTransformation current, MIRValidationLevel.Enum level, boolean ignoreMissingParent)  throws MIRException
{
	if (hasBeenValidated(current)) return true;
	boolean ret;
	ret = validateMIRConnectedTransformation(current, level, ignoreMissingParent);
	
	if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) 
		ret = ret  & validateMIRLookupTransformationSemantic(current, level);
	
	if (current.getElementType() == MIRElementType.LOOKUP_TRANSFORMATION) {
		int parentCount = current.getParentCount();
		if (parentCount == 0 && (!ignoreMissingParent)) {
			ret = false;
			MVLD.VALID_MISSING_PARENT.log(new Object[]{
				MIRElementType.getName(MIRElementType.LOOKUP_TRANSFORMATION), 
				buildValidationName(current), buildValidationName(getRoot())});
		} else if (parentCount > 1) {
			ret = false;
			MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{
				MIRElementType.getName(MIRElementType.LOOKUP_TRANSFORMATION), 
				buildValidationName(current)});
		}
	}

	
	// All three transformation data sets are owned and validated in full. A null data set is
	// skipped, so a missing one is not an error at this level.
	if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
		// validate ObjectType related objects
		
		// validate 'controlTransformationDataSet'
		if (current.getControlTransformationDataSet() != null) ret = ret & validate(current.getControlTransformationDataSet(), level, false);
		// validate 'dataTransformationDataSet'
		if (current.getDataTransformationDataSet() != null) ret = ret & validate(current.getDataTransformationDataSet(), level, false);
		// validate 'outputTransformationDataSet'
		if (current.getOutputTransformationDataSet() != null) ret = ret & validate(current.getOutputTransformationDataSet(), level, false);

	}
	
	return ret;
}

boolean validateMIRMappingContent(MIRMappingContent current, MIRValidationLevel.Enum level, boolean ignoreMissingParent)  throws MIRException
{
	// No parent-count check is made here. Only concrete subtypes, such as the logical data mapping
	// content, apply one for their own type code after calling this method.
	if (hasBeenValidated(current)) return true;
	boolean ret;
	ret = validateMIRContent(current, level, ignoreMissingParent);
	
	if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) 
		ret = ret  & validateMIRMappingContentSemantic(current, level);
	

	return ret;
}

boolean validateMIRMappingModel(MIRMappingModel current, MIRValidationLevel.Enum level, boolean ignoreMissingParent)  throws MIRException
{
	if (hasBeenValidated(current)) return true;
	boolean ret;
	// A mapping model gets no parent-count check at this level, which lets it stand as a root.
	ret = validateMIRModel(current, level, ignoreMissingParent);
	
	if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) 
		ret = ret  & validateMIRMappingModelSemantic(current, level);
	

	
	// Source and destination store connections are only link-checked here. The store connections
	// the model owns are validated in full by the recursive step of validateMIRModel.
	if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
		Iterator it = null;
		// Validate Association target multiplicity
		
		// parentHierarchy method used to validate 
		// all Association target multiplicity in one call
		// validate 'destinationStoreConnection'
		for (it = current.getDestinationStoreConnectionIterator(); it.hasNext();)
			ret = ret & validateParentHierarchy((MIRObject)it.next());
		// validate 'sourceStoreConnection'
		for (it = current.getSourceStoreConnectionIterator(); it.hasNext();)
			ret = ret & validateParentHierarchy((MIRObject)it.next());

	}
	
	return ret;
}

boolean validateMIRMeasure(MIRMeasure current, MIRValidationLevel.Enum level, boolean ignoreMissingParent)  throws MIRException
{
	if (hasBeenValidated(current)) return true;
	boolean ret;
	ret = validateMIRStructuralFeature(current, level, ignoreMissingParent);
	
	if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) 
		ret = ret  & validateMIRMeasureSemantic(current, level);
	
	if (current.getElementType() == MIRElementType.MEASURE) {
		int parentCount = current.getParentCount();
		if (parentCount == 0 && (!ignoreMissingParent)) {
			ret = false;
			MVLD.VALID_MISSING_PARENT.log(new Object[]{
				MIRElementType.getName(MIRElementType.MEASURE), 
				buildValidationName(current), buildValidationName(getRoot())});
		} else if (parentCount > 1) {
			ret = false;
			MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{
				MIRElementType.getName(MIRElementType.MEASURE), 
				buildValidationName(current)});
		}
	}

	
	// Aggregation rules are owned by the measure and get full validation, each with a required
	// parent.
	if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
		Iterator it = null;
		// validate ObjectType related objects
		
		// validate 'aggregationRule'
		for (it = current.getAggregationRuleIterator(); it.hasNext();)
			ret = ret & validate((MIRObject)it.next(), level, false);

	}
	
	return ret;
}

boolean validateMIRMetadataOrigin(MIRMetadataOrigin current, MIRValidationLevel.Enum level, boolean ignoreMissingParent)  throws MIRException
{
	if (hasBeenValidated(current)) return true;
	boolean ret;
	ret = validateMIRElement(current, level, ignoreMissingParent);
	
	if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) 
		ret = ret  & validateMIRMetadataOriginSemantic(current, level);
	
	if (current.getElementType() == MIRElementType.METADATA_ORIGIN) {
		int parentCount = current.getParentCount();
		if (parentCount == 0 && (!ignoreMissingParent)) {
			ret = false;
			MVLD.VALID_MISSING_PARENT.log(new Object[]{
				MIRElementType.getName(MIRElementType.METADATA_ORIGIN), 
				buildValidationName(current), buildValidationName(getRoot())});
		} else if (parentCount > 1) {
			ret = false;
			MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{
				MIRElementType.getName(MIRElementType.METADATA_ORIGIN), 
				buildValidationName(current)});
		}
	}

	
	// The model is checked upward as a link. The origin itself is validated in full from the model
	// side, through the recursive step of validateMIRModel.
	if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
		// Validate Association target multiplicity
		
		// validate 'model'
		if (current.getModel() != null) ret = ret & validateParentHierarchy(current.getModel());

	}
	
	return ret;
}

boolean validateMIRModel(MIRModel current, MIRValidationLevel.Enum level, boolean ignoreMissingParent)  throws MIRException
{
	if (hasBeenValidated(current)) return true;
	boolean ret;
	// A model has no parent-count check of its own, so it can be validated as the top of the tree.
	ret = validateMIRSystemPackage(current, level, ignoreMissingParent);
	
	if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) 
		ret = ret  & validateMIRModelSemantic(current, level);
	

	
	// The parts the model owns get full validation: its metadata origin, property scopes, store
	// connections and types.
	if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
		Iterator it = null;
		// validate ObjectType related objects
		
		// validate 'metadataOrigin'
		if (current.getMetadataOrigin() != null) ret = ret & validate(current.getMetadataOrigin(), level, false);
		// validate 'propertyElementTypeScope'
		for (it = current.getPropertyElementTypeScopeIterator(); it.hasNext();)
			ret = ret & validate((MIRObject)it.next(), level, false);
		// validate 'storeConnection'
		for (it = current.getStoreConnectionIterator(); it.hasNext();)
			ret = ret & validate((MIRObject)it.next(), level, false);
		// validate 'type'
		for (it = current.getTypeIterator(); it.hasNext();)
			ret = ret & validate((MIRObject)it.next(), level, false);

	}
	
	// Content and version are only link-checked here, not validated in full.
	if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
		// Validate Association target multiplicity
		
		// parentHierarchy method used to validate 
		// all Association target multiplicity in one call
		// validate 'content'
		if (current.getContent() != null) ret = ret & validateParentHierarchy(current.getContent());
		// validate 'version'
		if (current.getVersion() != null) ret = ret & validateParentHierarchy(current.getVersion());

	}
	
	return ret;
}

boolean validateMIRModelElement(MIRModelElement current, MIRValidationLevel.Enum level, boolean ignoreMissingParent)  throws MIRException
{
	if (hasBeenValidated(current)) return true;
	boolean ret;
	// This is a shared supertype step, so there is no parent rule here. The concrete element
	// validators apply it for their own type code.
	ret = validateMIRNamespaceElement(current, level, ignoreMissingParent);
	
	if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) 
		ret = ret  & validateMIRModelElementSemantic(current, level);
	

	
	// Diagrams are link targets, so each one gets only an upward hierarchy check.
	if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
		Iterator it = null;
		// Validate Association target multiplicity
		
		// parentHierarchy method used to validate 
		// all Association target multiplicity in one call
		// validate 'diagram'
		for (it = current.getDiagramIterator(); it.hasNext();)
			ret = ret & validateParentHierarchy((MIRObject)it.next());

	}
	
	return ret;
}

	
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
	    if (mir.getElementType() == MIRElementType.MODEL_GROUP)
	    {
	      int parentCount = mir.getParentCount();
	      // Zero parents is allowed only when the caller says the object already has one
	      // (hasParent). Otherwise it is an error, logged against the root's name.
	      if ((parentCount == 0) && (!hasParent))
	      {
	        valid = false;
	  
	        MVLD.VALID_MISSING_PARENT.log(new Object[] {
	          MIRElementType.getName(MIRElementType.MODEL_GROUP), 
	          buildValidationName(mir), 
	          buildValidationName(getRoot()) });
	      }
	      else if (parentCount > 1)
	      {
	        // More than one parent is an error even when hasParent is true.
	        valid = false;
	        MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] {
	          MIRElementType.getName(MIRElementType.MODEL_GROUP), 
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
	    if (mir.getElementType() == MIRElementType.MODEL_USER)
	    {
	      int parentCount = mir.getParentCount();
	      if ((parentCount == 0) && (!hasParent))
	      {
	        valid = false;
	  
	        MVLD.VALID_MISSING_PARENT.log(new Object[] {
	          MIRElementType.getName(MIRElementType.MODEL_USER), 
	          buildValidationName(mir), 
	          buildValidationName(getRoot()) });
	      }
	      else if (parentCount > 1)
	      {
	        valid = false;
	        MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] {
	          MIRElementType.getName(MIRElementType.MODEL_USER), 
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
	    if (mir.getElementType() == MIRElementType.NAMED_PARAMETER_CONTEXT)
	    {
	      int parentCount = mir.getParentCount();
	      if ((parentCount == 0) && (!hasParent))
	      {
	        valid = false;
	  
	        MVLD.VALID_MISSING_PARENT.log(new Object[] {
	          MIRElementType.getName(MIRElementType.NAMED_PARAMETER_CONTEXT), 
	          buildValidationName(mir), 
	          buildValidationName(getRoot()) });
	      }
	      else if (parentCount > 1)
	      {
	        valid = false;
	        MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] {
	          MIRElementType.getName(MIRElementType.NAMED_PARAMETER_CONTEXT), 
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

	    if (mir.getElementType() == MIRElementType.NAMING_STANDARDS)
	    {
	      int parentCount = mir.getParentCount();
	      if ((parentCount == 0) && (!hasParent))
	      {
	        valid = false;
	  
	        MVLD.VALID_MISSING_PARENT.log(new Object[] {
	          MIRElementType.getName(MIRElementType.NAMING_STANDARDS), 
	          buildValidationName(mir), 
	          buildValidationName(getRoot()) });
	      }
	      else if (parentCount > 1)
	      {
	        valid = false;
	        MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] {
	          MIRElementType.getName(MIRElementType.NAMING_STANDARDS), 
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

	    if (mir.getElementType() == MIRElementType.NOTE)
	    {
	      int parentCount = mir.getParentCount();
	      if ((parentCount == 0) && (!hasParent))
	      {
	        valid = false;
	  
	        MVLD.VALID_MISSING_PARENT.log(new Object[] {
	          MIRElementType.getName(MIRElementType.NOTE), 
	          buildValidationName(mir), 
	          buildValidationName(getRoot()) });
	      }
	      else if (parentCount > 1)
	      {
	        valid = false;
	        MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] {
	          MIRElementType.getName(MIRElementType.NOTE), 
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

	    if (mir.getElementType() == MIRElementType.OBJECT_ROLE)
	    {
	      int parentCount = mir.getParentCount();
	      if ((parentCount == 0) && (!hasParent))
	      {
	        valid = false;
	  
	        MVLD.VALID_MISSING_PARENT.log(new Object[] {
	          MIRElementType.getName(MIRElementType.OBJECT_ROLE), 
	          buildValidationName(mir), 
	          buildValidationName(getRoot()) });
	      }
	      else if (parentCount > 1)
	      {
	        valid = false;
	        MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] {
	          MIRElementType.getName(MIRElementType.OBJECT_ROLE), 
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

	    if (mir.getElementType() == MIRElementType.OLAP_SCHEMA)
	    {
	      int parentCount = mir.getParentCount();
	      if ((parentCount == 0) && (!hasParent))
	      {
	        valid = false;
	  
	        MVLD.VALID_MISSING_PARENT.log(new Object[] {
	          MIRElementType.getName(MIRElementType.OLAP_SCHEMA), 
	          buildValidationName(mir), 
	          buildValidationName(getRoot()) });
	      }
	      else if (parentCount > 1)
	      {
	        valid = false;
	        MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] {
	          MIRElementType.getName(MIRElementType.OLAP_SCHEMA), 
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

	    if (mir.getElementType() == MIRElementType.OPERATION)
	    {
	      int parentCount = mir.getParentCount();
	      if ((parentCount == 0) && (!hasParent))
	      {
	        valid = false;
	  
	        MVLD.VALID_MISSING_PARENT.log(new Object[] {
	          MIRElementType.getName(MIRElementType.OPERATION), 
	          buildValidationName(mir), 
	          buildValidationName(getRoot()) });
	      }
	      else if (parentCount > 1)
	      {
	        valid = false;
	        MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] {
	          MIRElementType.getName(MIRElementType.OPERATION), 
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

	    if (mir.getElementType() == MIRElementType.OPERATION_NODE)
	    {
	      int parentCount = mir.getParentCount();
	      if ((parentCount == 0) && (!hasParent))
	      {
	        valid = false;
	  
	        MVLD.VALID_MISSING_PARENT.log(new Object[] {
	          MIRElementType.getName(MIRElementType.OPERATION_NODE), 
	          buildValidationName(mir), 
	          buildValidationName(getRoot()) });
	      }
	      else if (parentCount > 1)
	      {
	        valid = false;
	        MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] {
	          MIRElementType.getName(MIRElementType.OPERATION_NODE), 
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

	    if (mir.getElementType() == MIRElementType.OPERATOR_NODE)
	    {
	      int parentCount = mir.getParentCount();
	      if ((parentCount == 0) && (!hasParent))
	      {
	        valid = false;
	  
	        MVLD.VALID_MISSING_PARENT.log(new Object[] {
	          MIRElementType.getName(MIRElementType.OPERATOR_NODE), 
	          buildValidationName(mir), 
	          buildValidationName(getRoot()) });
	      }
	      else if (parentCount > 1)
	      {
	        valid = false;
	        MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] {
	          MIRElementType.getName(MIRElementType.OPERATOR_NODE), 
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
    if (pMIRparameterDefinition.getElementType() == MIRElementType.PARAMETER_DEFINITION) {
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
            new Object[]{MIRElementType.getName(MIRElementType.PARAMETER_DEFINITION), 
            buildValidationName(pMIRparameterDefinition), buildValidationName(getRoot())});
      }
      else if (nof_parents > 1) {
        // More than one parent is rejected whatever isMissingParentOK says. The flag excuses only
        // the zero case.
        valid = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(
            new Object[]{MIRElementType.getName(MIRElementType.PARAMETER_DEFINITION), 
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
    if (pMIRphysicalDataMappingContent.getElementType() == MIRElementType.PHYSICAL_DATA_MAPPING_CONTENT) {
      int nof_parents = pMIRphysicalDataMappingContent.getParentCount();
      if (nof_parents == 0 && isMissingParentOK == false) {
        valid = false;
        MVLD.VALID_MISSING_PARENT.log(
            new Object[]{MIRElementType.getName(MIRElementType.PHYSICAL_DATA_MAPPING_CONTENT), 
            buildValidationName(pMIRphysicalDataMappingContent), buildValidationName(getRoot())});
      }
      else if (nof_parents > 1) {
        valid = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(
            new Object[]{MIRElementType.getName(MIRElementType.PHYSICAL_DATA_MAPPING_CONTENT), 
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
    if (pMIRphysicalDataModelContent.getElementType() == MIRElementType.PHYSICAL_DATA_MODEL_CONTENT) {
      int nof_parents = pMIRphysicalDataModelContent.getParentCount();
      if (nof_parents == 0 && isMissingParentOK == false) {
        valid = false;
        MVLD.VALID_MISSING_PARENT.log(
            new Object[]{MIRElementType.getName(MIRElementType.PHYSICAL_DATA_MODEL_CONTENT), 
            buildValidationName(pMIRphysicalDataModelContent), buildValidationName(getRoot())});
      }
      else if (nof_parents > 1) {
        valid = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(
            new Object[]{MIRElementType.getName(MIRElementType.PHYSICAL_DATA_MODEL_CONTENT), 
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
    if (pMIRphysicalObject.getElementType() == MIRElementType.PHYSICAL_OBJECT) {
      int nof_parents = pMIRphysicalObject.getParentCount();
      if (nof_parents == 0 && isMissingParentOK == false) {
        valid = false;
        MVLD.VALID_MISSING_PARENT.log(
            new Object[]{MIRElementType.getName(MIRElementType.PHYSICAL_OBJECT), 
            buildValidationName(pMIRphysicalObject), buildValidationName(getRoot())});
      }
      else if (nof_parents > 1) {
        valid = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(
            new Object[]{MIRElementType.getName(MIRElementType.PHYSICAL_OBJECT), 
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
    if (pMIRphysicalRelationship.getElementType() == MIRElementType.PHYSICAL_RELATIONSHIP) {
      int nof_parents = pMIRphysicalRelationship.getParentCount();
      if (nof_parents == 0 && isMissingParentOK == false) {
        valid = false;
        MVLD.VALID_MISSING_PARENT.log(
            new Object[]{MIRElementType.getName(MIRElementType.PHYSICAL_RELATIONSHIP), 
            buildValidationName(pMIRphysicalRelationship), buildValidationName(getRoot())});
      }
      else if (nof_parents > 1) {
        valid = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(
            new Object[]{MIRElementType.getName(MIRElementType.PHYSICAL_RELATIONSHIP), 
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
    if (pMIRphysicalTarget.getElementType() == MIRElementType.PHYSICAL_TARGET) {
      int nof_parents = pMIRphysicalTarget.getParentCount();
      if (nof_parents == 0 && isMissingParentOK == false) {
        valid = false;
        MVLD.VALID_MISSING_PARENT.log(
            new Object[]{MIRElementType.getName(MIRElementType.PHYSICAL_TARGET), 
            buildValidationName(pMIRphysicalTarget), buildValidationName(getRoot())});
      }
      else if (nof_parents > 1) {
        valid = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(
            new Object[]{MIRElementType.getName(MIRElementType.PHYSICAL_TARGET), 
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
    if (pMIRpredicate.getElementType() == MIRElementType.PREDICATE) {
      int nof_parents = pMIRpredicate.getParentCount();
      if (nof_parents == 0 && isMissingParentOK == false) {
        valid = false;
        MVLD.VALID_MISSING_PARENT.log(
            new Object[]{MIRElementType.getName(MIRElementType.PREDICATE), 
            buildValidationName(pMIRpredicate), buildValidationName(getRoot())});
      }
      else if (nof_parents > 1) {
        valid = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(
            new Object[]{MIRElementType.getName(MIRElementType.PREDICATE), 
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
    if (pMIRpredicateNode.getElementType() == MIRElementType.PREDICATE_NODE) {
      int nof_parents = pMIRpredicateNode.getParentCount();
      if (nof_parents == 0 && isMissingParentOK == false) {
        valid = false;
        MVLD.VALID_MISSING_PARENT.log(
            new Object[]{MIRElementType.getName(MIRElementType.PREDICATE_NODE), 
            buildValidationName(pMIRpredicateNode), buildValidationName(getRoot())});
      }
      else if (nof_parents > 1) {
        valid = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(
            new Object[]{MIRElementType.getName(MIRElementType.PREDICATE_NODE), 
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
    if (pMIRprojection.getElementType() == MIRElementType.PROJECTION) {
      int nof_parents = pMIRprojection.getParentCount();
      if (nof_parents == 0 && isMissingParentOK == false) {
        valid = false;
        MVLD.VALID_MISSING_PARENT.log(
            new Object[]{MIRElementType.getName(MIRElementType.PROJECTION), 
            buildValidationName(pMIRprojection), buildValidationName(getRoot())});
      }
      else if (nof_parents > 1) {
        valid = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(
            new Object[]{MIRElementType.getName(MIRElementType.PROJECTION), 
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
    if (pMIRprompt.getElementType() == MIRElementType.PROMPT) {
      int nof_parents = pMIRprompt.getParentCount();
      if (nof_parents == 0 && isMissingParentOK == false) {
        valid = false;
        MVLD.VALID_MISSING_PARENT.log(
            new Object[]{MIRElementType.getName(MIRElementType.PROMPT), 
            buildValidationName(pMIRprompt), buildValidationName(getRoot())});
      }
      else if (nof_parents > 1) {
        valid = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(
            new Object[]{MIRElementType.getName(MIRElementType.PROMPT), 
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
    if (pMIRpromptAnswer.getElementType() == MIRElementType.PROMPT_ANSWER) {
      int nof_parents = pMIRpromptAnswer.getParentCount();
      if (nof_parents == 0 && isMissingParentOK == false) {
        valid = false;
        MVLD.VALID_MISSING_PARENT.log(
            new Object[]{MIRElementType.getName(MIRElementType.PROMPT_ANSWER), 
            buildValidationName(pMIRpromptAnswer), buildValidationName(getRoot())});
      }
      else if (nof_parents > 1) {
        valid = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(
            new Object[]{MIRElementType.getName(MIRElementType.PROMPT_ANSWER), 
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
    if (pMIRpropertyElementTypeScope.getElementType() == MIRElementType.PROPERTY_ELEMENT_TYPE_SCOPE) {
      int nof_parents = pMIRpropertyElementTypeScope.getParentCount();
      if (nof_parents == 0 && isMissingParentOK == false) {
        valid = false;
        MVLD.VALID_MISSING_PARENT.log(
            new Object[]{MIRElementType.getName(MIRElementType.PROPERTY_ELEMENT_TYPE_SCOPE), 
            buildValidationName(pMIRpropertyElementTypeScope), buildValidationName(getRoot())});
      }
      else if (nof_parents > 1) {
        valid = false;
        MVLD.VALID_TOO_MANY_PARENTS.log(
            new Object[]{MIRElementType.getName(MIRElementType.PROPERTY_ELEMENT_TYPE_SCOPE), 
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

	/**
	 * Validate a instance of MIRPropertyType.
	 * 
	 * @param propertyType
	 *            instance of MIRPropertyType
	 * @param levelMask
	 *            validation level, its code is a bit mask
	 * @param realTime
	 *            when set, a missing parent is not reported
	 * @return true if validation succeeded with out errors
	 * @throws MIRException
	 */
	boolean validateMIRPropertyType(MIRPropertyType propertyType, MIRValidationLevel.Enum levelMask, boolean realTime) throws MIRException {

		// Once hasBeenValidated reports true, the object is not checked again and counts as valid
		// for this call. Its errors are then carried only by the result of the call that checked
		// it, not by this one.
		if (hasBeenValidated(propertyType)) return true;

		boolean valid = true;
		// The supertype validator always runs, whatever the mask. A failure there stays in the
		// result even if every check below passes.
		valid &= validateMIRModelObject(propertyType, levelMask, realTime);
		// The mask is tested one bit at a time, so the semantic, recursive and all-links steps
		// switch on and off independently. A mask with only VALID_SEMANTIC set runs the semantic
		// check and skips both the child and the link steps.
		if ((levelMask.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
			valid &= validateMIRPropertyTypeSemantic(propertyType, levelMask);

		// TODO:Validate that this object is its own root if isRoot is set

		// TODO:Validate that this object is in deep exposure unless this object
		// is the root

		// TODO:Validate that isEmpty is false for this object

		/*-
Constraint:
parentCount [= 1
 ************************************************************************************ */
		if (propertyType.getElementType() == MIRElementType.PROPERTY_TYPE) {
			// This branch is entered only when getElementType returns exactly 70. An object that
			// reports any other code skips the parent-count check in this method. The same literal
			// is passed to MIRElementType.getName below, so change both together.
			int parentCount = propertyType.getParentCount();
			// When realTime is set, a count of 0 is accepted without a message. A count above 1 is
			// reported whatever realTime is. A negative count matches neither branch and is not
			// reported.
			if (parentCount == 0 && !realTime) {
				valid = false;
				// The missing-parent message names the root as well as the object. The
				// too-many-parents message names only the object.
				MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName(MIRElementType.PROPERTY_TYPE),
						buildValidationName(propertyType), buildValidationName(getRoot())});

			} else if (parentCount > 1) {
				valid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName(MIRElementType.PROPERTY_TYPE),
						buildValidationName(propertyType)});

			}
		}

		/*-
Constraint:
Each of the children of typeValue of this container is validated.
************************************************************************************ */
		if ((levelMask.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
			// Validate the typeValue container
			MIRObject typeValue;
			// Each typeValue is validated in full with the same mask but with realTime forced to
			// false. A child without a parent is therefore reported even when this call had
			// realTime set.
			Iterator typeValueIterator = propertyType.getTypeValueIterator();
			while (typeValueIterator.hasNext()) {
				// Elements are cast to MIRObject, so anything else in this container throws
				// ClassCastException.
				typeValue = (MIRObject) typeValueIterator.next();
				valid &= validate(typeValue, levelMask, false);
			}
		}

		// Linked objects get only a parent-hierarchy check, never a full validate call. A link
		// therefore does not pull another container's subtree into this validation.
		if ((levelMask.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
			/*-
			Constraint:
			The parent hierarchy of each of the children of getInstanciatedPropertyValue of this container is validated.
			 ************************************************************************************ */
			MIRObject propertyValue;
			Iterator instanciatedPropertyValueIterator = propertyType.getInstanciatedPropertyValueIterator();
			while (instanciatedPropertyValueIterator.hasNext()) {
				propertyValue = (MIRObject) instanciatedPropertyValueIterator.next();
				// Instantiated property values are links here, not owned children, so only their
				// parent hierarchy is checked.
				valid &= validateParentHierarchy(propertyValue);
			}

			/*-
			Constraint:
			If getPropertyElementTypeScope of this container is not null then its parent hierarchy is validated.
			 ************************************************************************************ */
			if (propertyType.getPropertyElementTypeScope() != null)
				valid &= validateParentHierarchy(propertyType.getPropertyElementTypeScope());
		}

		// The result is true only if the supertype check, the enabled semantic check, the
		// parent-count check and every enabled child and link check all passed.
		return valid;
	}

	/**
	 * Validate a instance of MIRPropertyValue.
	 * 
	 * @param propertyValue
	 *            instance of MIRPropertyValue
	 * @param levelMask
	 *            validation level, its code is a bit mask
	 * @param realTime
	 *            when set, a missing parent is not reported
	 * @return true if validation succeeded with out errors
	 * @throws MIRException
	 */
	boolean validateMIRPropertyValue(MIRPropertyValue propertyValue, MIRValidationLevel.Enum levelMask, boolean realTime) throws MIRException {

		if (hasBeenValidated(propertyValue)) return true;

		boolean valid = true;
		// This validator builds on validateMIRObject, which always runs first.
		valid &= validateMIRObject(propertyValue, levelMask, realTime);
		if ((levelMask.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
			valid &= validateMIRPropertyValueSemantic(propertyValue, levelMask);

		// TODO:Validate that this object is its own root if isRoot is set

		// TODO:Validate that this object is in deep exposure unless this object
		// is the root

		// TODO:Validate that isEmpty is false for this object

		/*-
Constraint:
parentCount [= 1
 ************************************************************************************ */
		if (propertyValue.getElementType() == MIRElementType.PROPERTY_VALUE) {
			// The parent-count check applies only when getElementType returns exactly 71, the same
			// literal that is passed to getName below.
			int parentCount = propertyValue.getParentCount();
			if (parentCount == 0 && !realTime) {
				valid = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName(MIRElementType.PROPERTY_VALUE),
						buildValidationName(propertyValue), buildValidationName(getRoot())});

			} else if (parentCount > 1) {
				valid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName(MIRElementType.PROPERTY_VALUE),
						buildValidationName(propertyValue)});

			}
		}

		// The element and the property type are links, so each gets a parent-hierarchy check and
		// nothing more. A null link is skipped and is not an error.
		if ((levelMask.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
			/*-
			Constraint:
			If getElement of this container is not null then its parent hierarchy is validated.
			 ************************************************************************************ */
			if (propertyValue.getElement() != null)
				valid &= validateParentHierarchy(propertyValue.getElement());

			/*-
			Constraint:
			If getPropertyType of this container is not null then its parent hierarchy is validated.
			 ************************************************************************************ */
			if (propertyValue.getPropertyType() != null)
				valid &= validateParentHierarchy(propertyValue.getPropertyType());
		}

		return valid;
	}

	boolean validateMIRQueryColumn(MIRQueryColumn queryColumn, MIRValidationLevel.Enum levelMask, boolean realTime) throws MIRException {

		if (hasBeenValidated(queryColumn)) return true;

		boolean valid = true;
		// A query column is checked first as a transformation data attribute.
		valid &= validateMIRTransformationDataAttribute(queryColumn, levelMask, realTime);
		if ((levelMask.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
			valid &= validateMIRQueryColumnSemantic(queryColumn, levelMask);

		// TODO:Validate that this object is its own root if isRoot is set

		// TODO:Validate that this object is in deep exposure unless this object
		// is the root

		// TODO:Validate that isEmpty is false for this object

		/*-
Constraint:
parentCount [= 1
 ************************************************************************************ */
		if (queryColumn.getElementType() == MIRElementType.QUERY_COLUMN) {
			// The parent count is checked only for code 242. A count of 0 is reported only when
			// realTime is false.
			int parentCount = queryColumn.getParentCount();
			if (parentCount == 0 && !realTime) {
				valid = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName(MIRElementType.QUERY_COLUMN),
						buildValidationName(queryColumn), buildValidationName(getRoot())});

			} else if (parentCount > 1) {
				valid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName(MIRElementType.QUERY_COLUMN),
						buildValidationName(queryColumn)});

			}
		}

		// A query column has no recursive step, because it owns nothing here. Its group-by and
		// sort items are links, and each gets only a parent-hierarchy check.
		if ((levelMask.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
			/*-
			 Constraint:
			 If getQueryGroupBy of this container is not null then its parent hierarchy is validated.
			  ************************************************************************************ */
			if (queryColumn.getQueryGroupBy() != null)
				valid &= validateParentHierarchy(queryColumn.getQueryGroupBy());

			/*-
			Constraint:
			The parent hierarchy of each of the children of getQuerySortItem of this container is validated.
			 ************************************************************************************ */
			MIRObject querySortItem;
			// The sort items reached here are validated in full by validateMIRQuerySort under
			// VALID_RECURSIVE. From the column side, only their hierarchy is checked.
			Iterator querySortItemIterator = queryColumn.getQuerySortItemIterator();
			while (querySortItemIterator.hasNext()) {
				querySortItem = (MIRObject) querySortItemIterator.next();
				valid &= validateParentHierarchy(querySortItem);
			}
		}

		return valid;
	}

	boolean validateMIRQueryFilter(MIRQueryFilter queryFilter, MIRValidationLevel.Enum levelMask, boolean realTime) throws MIRException {

		if (hasBeenValidated(queryFilter)) return true;

		boolean valid = true;
		// A query filter is checked first as a feature.
		valid &= validateMIRFeature(queryFilter, levelMask, realTime);
		if ((levelMask.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
			valid &= validateMIRQueryFilterSemantic(queryFilter, levelMask);

		// TODO:Validate that this object is its own root if isRoot is set

		// TODO:Validate that this object is in deep exposure unless this object
		// is the root

		// TODO:Validate that isEmpty is false for this object

		/*-
Constraint:
parentCount [= 1
 ************************************************************************************ */
		if (queryFilter.getElementType() == MIRElementType.QUERY_FILTER) {
			// The parent count is checked only for code 333.
			int parentCount = queryFilter.getParentCount();
			if (parentCount == 0 && !realTime) {
				valid = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName(MIRElementType.QUERY_FILTER),
						buildValidationName(queryFilter), buildValidationName(getRoot())});

			} else if (parentCount > 1) {
				valid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName(MIRElementType.QUERY_FILTER),
						buildValidationName(queryFilter)});

			}
		}

		// The source table is a link. A filter without one passes this step.
		if ((levelMask.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
			/*-
			Constraint:
			If getSourceQueryTable of this container is not null then its parent hierarchy is validated.
			 ************************************************************************************ */
			if (queryFilter.getSourceQueryTable() != null)
				valid &= validateParentHierarchy(queryFilter.getSourceQueryTable());
		}

		return valid;
	}

	boolean validateMIRQueryGroupBy(MIRQueryGroupBy queryGroupBy, MIRValidationLevel.Enum levelMask, boolean realTime) throws MIRException {

		if (hasBeenValidated(queryGroupBy)) return true;

		boolean valid = true;
		// A group-by is checked first as a plain object.
		valid &= validateMIRObject(queryGroupBy, levelMask, realTime);
		if ((levelMask.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
			valid &= validateMIRQueryGroupBySemantic(queryGroupBy, levelMask);

		// TODO:Validate that this object is its own root if isRoot is set

		// TODO:Validate that this object is in deep exposure unless this object
		// is the root

		// TODO:Validate that isEmpty is false for this object

		/*-
Constraint:
parentCount [= 1
 ************************************************************************************ */
		if (queryGroupBy.getElementType() == MIRElementType.QUERY_GROUP_BY) {
			// The parent count is checked only for code 340.
			int parentCount = queryGroupBy.getParentCount();
			if (parentCount == 0 && !realTime) {
				valid = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName(MIRElementType.QUERY_GROUP_BY),
						buildValidationName(queryGroupBy), buildValidationName(getRoot())});

			} else if (parentCount > 1) {
				valid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName(MIRElementType.QUERY_GROUP_BY),
						buildValidationName(queryGroupBy)});

			}
		}

		// A query table validates its group-by in full. From the group-by side, the table and the
		// columns are links and get only hierarchy checks, so neither direction repeats the
		// other's full validation.
		if ((levelMask.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
			/*-
			Constraint:
			The parent hierarchy of each of the children of getQueryColumn of this container is validated.
			 ************************************************************************************ */
			MIRObject queryColumn;
			Iterator queryColumnIterator = queryGroupBy.getQueryColumnIterator();
			while (queryColumnIterator.hasNext()) {
				queryColumn = (MIRObject) queryColumnIterator.next();
				valid &= validateParentHierarchy(queryColumn);
			}

			/*-
			Constraint:
			If getQueryTable of this container is not null then its parent hierarchy is validated.
			 ************************************************************************************ */
			if (queryGroupBy.getQueryTable() != null)
				valid &= validateParentHierarchy(queryGroupBy.getQueryTable());
		}

		return valid;
	}

	boolean validateMIRQueryJoin(MIRQueryJoin queryJoin, MIRValidationLevel.Enum levelMask, boolean realTime) throws MIRException {

		if (hasBeenValidated(queryJoin)) return true;

		boolean valid = true;
		// A query join is checked first as a feature.
		valid &= validateMIRFeature(queryJoin, levelMask, realTime);
		if ((levelMask.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
			valid &= validateMIRQueryJoinSemantic(queryJoin, levelMask);

		// TODO:Validate that this object is its own root if isRoot is set

		// TODO:Validate that this object is in deep exposure unless this object
		// is the root

		// TODO:Validate that isEmpty is false for this object

		/*-
Constraint:
parentCount [= 1
 ************************************************************************************ */
		if (queryJoin.getElementType() == MIRElementType.QUERY_JOIN) {
			// The parent count is checked only for code 334.
			int parentCount = queryJoin.getParentCount();
			if (parentCount == 0 && !realTime) {
				valid = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName(MIRElementType.QUERY_JOIN),
						buildValidationName(queryJoin), buildValidationName(getRoot())});

			} else if (parentCount > 1) {
				valid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName(MIRElementType.QUERY_JOIN),
						buildValidationName(queryJoin)});

			}
		}

		// Each of the seven join links is optional. A null link is skipped, and each non-null one
		// is checked independently, so a single join can log several hierarchy failures.
		if ((levelMask.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
			/*-
			Constraint:
			If getLeftOfQueryJoin of this container is not null then its parent hierarchy is validated.
			 ************************************************************************************ */
			if (queryJoin.getLeftOfQueryJoin() != null)
				valid &= validateParentHierarchy(queryJoin.getLeftOfQueryJoin());

			/*-
			Constraint:
			If getLeftQueryJoin of this container is not null then its parent hierarchy is validated.
			 ************************************************************************************ */
			if (queryJoin.getLeftQueryJoin() != null)
				valid &= validateParentHierarchy(queryJoin.getLeftQueryJoin());

			/*-
			Constraint:
			If getLeftQueryTable of this container is not null then its parent hierarchy is validated.
			 ************************************************************************************ */
			if (queryJoin.getLeftQueryTable() != null)
				valid &= validateParentHierarchy(queryJoin.getLeftQueryTable());

			/*-
			Constraint:
			If getRightOfQueryJoin of this container is not null then its parent hierarchy is validated.
			 ************************************************************************************ */
			if (queryJoin.getRightOfQueryJoin() != null)
				valid &= validateParentHierarchy(queryJoin.getRightOfQueryJoin());

			/*-
			Constraint:
			If getRightQueryJoin of this container is not null then its parent hierarchy is validated.
			 ************************************************************************************ */
			if (queryJoin.getRightQueryJoin() != null)
				valid &= validateParentHierarchy(queryJoin.getRightQueryJoin());

			/*-
			Constraint:
			If getRightQueryTable of this container is not null then its parent hierarchy is validated.
			 ************************************************************************************ */
			if (queryJoin.getRightQueryTable() != null)
				valid &= validateParentHierarchy(queryJoin.getRightQueryTable());

			/*-
			Constraint:
			If getTopOfSqlQuery of this container is not null then its parent hierarchy is validated.
			 ************************************************************************************ */
			if (queryJoin.getTopOfSqlQuery() != null)
				valid &= validateParentHierarchy(queryJoin.getTopOfSqlQuery());
		}

		return valid;
	}

	boolean validateMIRQueryLookup(MIRQueryLookup queryLookup, MIRValidationLevel.Enum levelMask, boolean realTime) throws MIRException {

		if (hasBeenValidated(queryLookup)) return true;

		boolean valid = true;
		// A query lookup is checked first as a feature.
		valid &= validateMIRFeature(queryLookup, levelMask, realTime);
		if ((levelMask.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
			valid &= validateMIRQueryLookupSemantic(queryLookup, levelMask);

		// TODO:Validate that this object is its own root if isRoot is set

		// TODO:Validate that this object is in deep exposure unless this object
		// is the root

		// TODO:Validate that isEmpty is false for this object

		/*-
Constraint:
parentCount [= 1
 ************************************************************************************ */
		if (queryLookup.getElementType() == MIRElementType.QUERY_LOOKUP) {
			// The parent count is checked only for code 335.
			int parentCount = queryLookup.getParentCount();
			if (parentCount == 0 && !realTime) {
				valid = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName(MIRElementType.QUERY_LOOKUP),
						buildValidationName(queryLookup), buildValidationName(getRoot())});

			} else if (parentCount > 1) {
				valid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName(MIRElementType.QUERY_LOOKUP),
						buildValidationName(queryLookup)});

			}
		}

		// The source table is a link. A lookup without one passes this step.
		if ((levelMask.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
			/*-
			Constraint:
			If getSourceQueryTable of this container is not null then its parent hierarchy is validated.
			 ************************************************************************************ */
			if (queryLookup.getSourceQueryTable() != null)
				valid &= validateParentHierarchy(queryLookup.getSourceQueryTable());
		}

		return valid;
	}

	boolean validateMIRQueryNode(MIRQueryNode queryNode, MIRValidationLevel.Enum levelMask, boolean realTime) throws MIRException {

		if (hasBeenValidated(queryNode)) return true;

		boolean valid = true;
		// A query node is checked first as an expression node.
		valid &= validateMIRExpressionNode(queryNode, levelMask, realTime);
		if ((levelMask.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
			valid &= validateMIRQueryNodeSemantic(queryNode, levelMask);

		// TODO:Validate that this object is its own root if isRoot is set

		// TODO:Validate that this object is in deep exposure unless this object
		// is the root

		// TODO:Validate that isEmpty is false for this object

		/*-
Constraint:
parentCount [= 1
 ************************************************************************************ */
		if (queryNode.getElementType() == MIRElementType.QUERY_NODE) {
			// The parent count is checked only for code 339.
			int parentCount = queryNode.getParentCount();
			if (parentCount == 0 && !realTime) {
				valid = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName(MIRElementType.QUERY_NODE),
						buildValidationName(queryNode), buildValidationName(getRoot())});

			} else if (parentCount > 1) {
				valid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName(MIRElementType.QUERY_NODE),
						buildValidationName(queryNode)});

			}
		}

		/*-
Constraint:
If getClassifierElementNode of this container is not null then it is validated.
 ************************************************************************************ */
		if ((levelMask.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
			// The classifier element, feature delimiter and query statement nodes are owned. Each
			// non-null one is validated in full with realTime false. This method has no link step.
			if (queryNode.getClassifierElementNode() != null)
				valid &= validate(queryNode.getClassifierElementNode(), levelMask, false);

			/*-
			Constraint:
			If getFeatureDelimiterNode of this container is not null then it is validated.
			 ************************************************************************************ */
			if (queryNode.getFeatureDelimiterNode() != null)
				valid &= validate(queryNode.getFeatureDelimiterNode(), levelMask, false);

			/*-
			Constraint:
			If getQueryStatementNode of this container is not null then it is validated.
			 ************************************************************************************ */
			if (queryNode.getQueryStatementNode() != null)
				valid &= validate(queryNode.getQueryStatementNode(), levelMask, false);
		}

		return valid;
	}

	boolean validateMIRQuerySort(MIRQuerySort querySort, MIRValidationLevel.Enum levelMask, boolean realTime) throws MIRException {

		if (hasBeenValidated(querySort)) return true;

		boolean valid = true;
		// A query sort is checked first as a plain object.
		valid &= validateMIRObject(querySort, levelMask, realTime);
		if ((levelMask.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
			valid &= validateMIRQuerySortSemantic(querySort, levelMask);

		// TODO:Validate that this object is its own root if isRoot is set

		// TODO:Validate that this object is in deep exposure unless this object
		// is the root

		// TODO:Validate that isEmpty is false for this object

		/*-
Constraint:
parentCount [= 1
 ************************************************************************************ */
		if (querySort.getElementType() == MIRElementType.QUERY_SORT) {
			// The parent count is checked only for code 341.
			int parentCount = querySort.getParentCount();
			if (parentCount == 0 && !realTime) {
				valid = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName(MIRElementType.QUERY_SORT),
						buildValidationName(querySort), buildValidationName(getRoot())});

			} else if (parentCount > 1) {
				valid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName(MIRElementType.QUERY_SORT),
						buildValidationName(querySort)});

			}
		}

		// The sort owns its items and validates each one in full. The item's getQuerySort
		// back-link then gets only a hierarchy check in validateMIRQuerySortItem.
		if ((levelMask.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
			/*-
			 Constraint:
			 Each of the children of querySortItem of this container is validated.
			  ************************************************************************************ */
			MIRObject querySortItem;
			Iterator querySortItemIterator = querySort.getQuerySortItemIterator();
			while (querySortItemIterator.hasNext()) {
				querySortItem = (MIRObject) querySortItemIterator.next();
				valid &= validate(querySortItem, levelMask, false);
			}
		}

		// The table is a link here. The table side validates this sort in full under
		// VALID_RECURSIVE.
		if ((levelMask.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
			/*-
			Constraint:
			If getQueryTable of this container is not null then its parent hierarchy is validated.
			 ************************************************************************************ */
			if (querySort.getQueryTable() != null)
				valid &= validateParentHierarchy(querySort.getQueryTable());
		}

		return valid;
	}

	boolean validateMIRQuerySortItem(MIRQuerySortItem querySortItem, MIRValidationLevel.Enum levelMask, boolean realTime) throws MIRException {

		if (hasBeenValidated(querySortItem)) return true;

		boolean valid = true;
		// A sort item is checked first as an element.
		valid &= validateMIRElement(querySortItem, levelMask, realTime);
		if ((levelMask.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
			valid &= validateMIRQuerySortItemSemantic(querySortItem, levelMask);

		// TODO:Validate that this object is its own root if isRoot is set

		// TODO:Validate that this object is in deep exposure unless this object
		// is the root

		// TODO:Validate that isEmpty is false for this object

		/*-
Constraint:
parentCount [= 1
 ************************************************************************************ */
		if (querySortItem.getElementType() == MIRElementType.QUERY_SORT_ITEM) {
			// The parent count is checked only for code 336.
			int parentCount = querySortItem.getParentCount();
			if (parentCount == 0 && !realTime) {
				valid = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName(MIRElementType.QUERY_SORT_ITEM),
						buildValidationName(querySortItem), buildValidationName(getRoot())});

			} else if (parentCount > 1) {
				valid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName(MIRElementType.QUERY_SORT_ITEM),
						buildValidationName(querySortItem)});

			}
		}

		// The column and the sort are links. A null link is skipped and is not an error.
		if ((levelMask.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
			/*-
			Constraint:
			If getQueryColumn of this container is not null then its parent hierarchy is validated.
			 ************************************************************************************ */
			if (querySortItem.getQueryColumn() != null)
				valid &= validateParentHierarchy(querySortItem.getQueryColumn());

			/*-
			Constraint:
			If getQuerySort of this container is not null then its parent hierarchy is validated.
			 ************************************************************************************ */
			if (querySortItem.getQuerySort() != null)
				valid &= validateParentHierarchy(querySortItem.getQuerySort());
		}

		return valid;
	}

	boolean validateMIRQueryTable(MIRQueryTable queryTable, MIRValidationLevel.Enum levelMask, boolean realTime) throws MIRException {

		if (hasBeenValidated(queryTable)) return true;

		boolean valid = true;
		// A query table is checked first as a transformation data set.
		valid &= validateMIRTransformationDataSet(queryTable, levelMask, realTime);
		if ((levelMask.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
			valid &= validateMIRQueryTableSemantic(queryTable, levelMask);

		// TODO:Validate that this object is its own root if isRoot is set

		// TODO:Validate that this object is in deep exposure unless this object
		// is the root

		// TODO:Validate that isEmpty is false for this object

		/*-
Constraint:
parentCount [= 1
 ************************************************************************************ */
		if (queryTable.getElementType() == MIRElementType.QUERY_TABLE) {
			// The parent count is checked only for code 243.
			int parentCount = queryTable.getParentCount();
			if (parentCount == 0 && !realTime) {
				valid = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName(MIRElementType.QUERY_TABLE),
						buildValidationName(queryTable), buildValidationName(getRoot())});

			} else if (parentCount > 1) {
				valid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName(MIRElementType.QUERY_TABLE),
						buildValidationName(queryTable)});

			}
		}

		// The flat file descriptor, group-by and sort are owned by the table. Each non-null one is
		// validated in full with realTime false.
		if ((levelMask.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
			/*-
			Constraint:
			If getFlatFileDescriptor of this container is not null then it is validated.
			 ************************************************************************************ */
			if (queryTable.getFlatFileDescriptor() != null)
				valid &= validate(queryTable.getFlatFileDescriptor(), levelMask, false);

			/*-
			Constraint:
			If getQueryGroupBy of this container is not null then it is validated.
			 ************************************************************************************ */
			if (queryTable.getQueryGroupBy() != null)
				valid &= validate(queryTable.getQueryGroupBy(), levelMask, false);

			/*-
			Constraint:
			If getQuerySort of this container is not null then it is validated.
			 ************************************************************************************ */
			if (queryTable.getQuerySort() != null)
				valid &= validate(queryTable.getQuerySort(), levelMask, false);
		}

		// The called-by query, join sides, filter source and lookup source are links, so each
		// non-null one gets only a parent-hierarchy check.
		if ((levelMask.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
			/*-
			Constraint:
			If getCalledBySqlQuery of this container is not null then its parent hierarchy is validated.
			 ************************************************************************************ */
			if (queryTable.getCalledBySqlQuery() != null)
				valid &= validateParentHierarchy(queryTable.getCalledBySqlQuery());

			/*-
			Constraint:
			If getLeftOfQueryJoin of this container is not null then its parent hierarchy is validated.
			 ************************************************************************************ */
			if (queryTable.getLeftOfQueryJoin() != null)
				valid &= validateParentHierarchy(queryTable.getLeftOfQueryJoin());

			/*-
			Constraint:
			If getRightOfQueryJoin of this container is not null then its parent hierarchy is validated.
			 ************************************************************************************ */
			if (queryTable.getRightOfQueryJoin() != null)
				valid &= validateParentHierarchy(queryTable.getRightOfQueryJoin());

			/*-
			Constraint:
			If getSourceOfQueryFilter of this container is not null then its parent hierarchy is validated.
			 ************************************************************************************ */
			if (queryTable.getSourceOfQueryFilter() != null)
				valid &= validateParentHierarchy(queryTable.getSourceOfQueryFilter());

			/*-
			Constraint:
			If getSourceOfQueryLookup of this container is not null then its parent hierarchy is validated.
			 ************************************************************************************ */
			if (queryTable.getSourceOfQueryLookup() != null)
				valid &= validateParentHierarchy(queryTable.getSourceOfQueryLookup());
		}

		return valid;
	}

	boolean validateMIRQueryUnion(MIRQueryUnion queryUnion, MIRValidationLevel.Enum levelMask, boolean realTime) throws MIRException {

		if (hasBeenValidated(queryUnion)) return true;

		boolean valid = true;
		// A query union is checked first as a feature.
		valid &= validateMIRFeature(queryUnion, levelMask, realTime);
		if ((levelMask.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
			valid &= validateMIRQueryUnionSemantic(queryUnion, levelMask);

		// TODO:Validate that this object is its own root if isRoot is set

		// TODO:Validate that this object is in deep exposure unless this object
		// is the root

		// TODO:Validate that isEmpty is false for this object

		/*-
Constraint:
parentCount [= 1
 ************************************************************************************ */
		if (queryUnion.getElementType() == MIRElementType.QUERY_UNION) {
			// The parent count is checked only for code 337.
			int parentCount = queryUnion.getParentCount();
			if (parentCount == 0 && !realTime) {
				valid = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName(MIRElementType.QUERY_UNION),
						buildValidationName(queryUnion), buildValidationName(getRoot())});

			} else if (parentCount > 1) {
				valid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName(MIRElementType.QUERY_UNION),
						buildValidationName(queryUnion)});

			}
		}

		// Each of the seven union links is optional and is checked on its own. A missing side is
		// skipped rather than reported.
		if ((levelMask.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
			/*-
			Constraint:
			If getLeftOfQueryUnion of this container is not null then its parent hierarchy is validated.
			 ************************************************************************************ */
			if (queryUnion.getLeftOfQueryUnion() != null)
				valid &= validateParentHierarchy(queryUnion.getLeftOfQueryUnion());

			/*-
			Constraint:
			If getLeftQueryUnion of this container is not null then its parent hierarchy is validated.
			 ************************************************************************************ */
			if (queryUnion.getLeftQueryUnion() != null)
				valid &= validateParentHierarchy(queryUnion.getLeftQueryUnion());

			/*-
			Constraint:
			If getLeftSqlQuery of this container is not null then its parent hierarchy is validated.
			 ************************************************************************************ */
			if (queryUnion.getLeftSqlQuery() != null)
				valid &= validateParentHierarchy(queryUnion.getLeftSqlQuery());

			/*-
			Constraint:
			If getRightOfQueryUnion of this container is not null then its parent hierarchy is validated.
			 ************************************************************************************ */
			if (queryUnion.getRightOfQueryUnion() != null)
				valid &= validateParentHierarchy(queryUnion.getRightOfQueryUnion());

			/*-
			Constraint:
			If getRightQueryUnion of this container is not null then its parent hierarchy is validated.
			 ************************************************************************************ */
			if (queryUnion.getRightQueryUnion() != null)
				valid &= validateParentHierarchy(queryUnion.getRightQueryUnion());

			/*-
			Constraint:
			If getRightSqlQuery of this container is not null then its parent hierarchy is validated.
			 ************************************************************************************ */
			if (queryUnion.getRightSqlQuery() != null)
				valid &= validateParentHierarchy(queryUnion.getRightSqlQuery());

			/*-
			Constraint:
			If getTopOfSqlQuery of this container is not null then its parent hierarchy is validated.
			 ************************************************************************************ */
			if (queryUnion.getTopOfSqlQuery() != null)
				valid &= validateParentHierarchy(queryUnion.getTopOfSqlQuery());
		}

		return valid;
	}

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
		if ( element.getElementType() == MIRElementType.READER_TRANSFORMATION ) {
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
						MIRElementType.getName(MIRElementType.READER_TRANSFORMATION), 
						this.buildValidationName(element), 
						this.buildValidationName(this.getRoot()) } );
			} else {
				// This branch is also reached with zero parents when embedded. More than one
				// parent fails whether or not the element is embedded.
				if ( nbParents>1 ) {
					isElementValid = false;
					MVLD.VALID_TOO_MANY_PARENTS.log( new Object[]{
						MIRElementType.getName(MIRElementType.READER_TRANSFORMATION), 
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
		if ( element.getElementType() == MIRElementType.REALIZATION ) {
			// The inherited validateMIRRelationship has no parent check of its own, so this block
			// is the only parent count check for a realization.
			int nbParents = element.getParentCount() ;
			if ( nbParents==0 && embedded==false ) {
				isElementValid = false;
				MVLD.VALID_MISSING_PARENT.log( new Object[]{
						MIRElementType.getName(MIRElementType.REALIZATION), 
						this.buildValidationName(element), 
						this.buildValidationName(this.getRoot()) } );
			} else {
				if ( nbParents>1 ) {
					isElementValid = false;
					MVLD.VALID_TOO_MANY_PARENTS.log( new Object[]{
						MIRElementType.getName(MIRElementType.REALIZATION), 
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
		if ( element.getElementType() == MIRElementType.RELATIONSHIP_PROJECTION ) {
			// Only an element whose type is exactly this one is counted here. Subtypes do their
			// own count under their own type code.
			int nbParents = element.getParentCount() ;
			if ( nbParents==0 && embedded==false ) {
				isElementValid = false;
				MVLD.VALID_MISSING_PARENT.log( new Object[]{
						MIRElementType.getName(MIRElementType.RELATIONSHIP_PROJECTION), 
						this.buildValidationName(element), 
						this.buildValidationName(this.getRoot()) } );
			} else {
				if ( nbParents>1 ) {
					isElementValid = false;
					MVLD.VALID_TOO_MANY_PARENTS.log( new Object[]{
						MIRElementType.getName(MIRElementType.RELATIONSHIP_PROJECTION), 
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
		if ( element.getElementType() == MIRElementType.REPORT ) {
			// The parent rule applies to the report itself. Its contents are checked below only
			// when the recursive flag is set.
			int nbParents = element.getParentCount() ;
			if ( nbParents==0 && embedded==false ) {
				isElementValid = false;
				MVLD.VALID_MISSING_PARENT.log( new Object[]{
						MIRElementType.getName(MIRElementType.REPORT), 
						this.buildValidationName(element), 
						this.buildValidationName(this.getRoot()) } );
			} else {
				if ( nbParents>1 ) {
					isElementValid = false;
					MVLD.VALID_TOO_MANY_PARENTS.log( new Object[]{
						MIRElementType.getName(MIRElementType.REPORT), 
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
		if ( element.getElementType() == MIRElementType.REPORT_ATTRIBUTE ) {
			// The inherited structural feature validation has already run at this point. This
			// block adds only the one-parent rule for exact report attributes.
			int nbParents = element.getParentCount() ;
			if ( nbParents==0 && embedded==false ) {
				isElementValid = false;
				MVLD.VALID_MISSING_PARENT.log( new Object[]{
						MIRElementType.getName(MIRElementType.REPORT_ATTRIBUTE), 
						this.buildValidationName(element), 
						this.buildValidationName(this.getRoot()) } );
			} else {
				if ( nbParents>1 ) {
					isElementValid = false;
					MVLD.VALID_TOO_MANY_PARENTS.log( new Object[]{
						MIRElementType.getName(MIRElementType.REPORT_ATTRIBUTE), 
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
		if ( element.getElementType() == MIRElementType.REPORT_AXIS ) {
			// The axis inherits the report item checks, including recursion over child items and
			// link checks. Only the parent count is added here.
			int nbParents = element.getParentCount() ;
			if ( nbParents==0 && embedded==false ) {
				isElementValid = false;
				MVLD.VALID_MISSING_PARENT.log( new Object[]{
						MIRElementType.getName(MIRElementType.REPORT_AXIS), 
						this.buildValidationName(element), 
						this.buildValidationName(this.getRoot()) } );
			} else {
				if ( nbParents>1 ) {
					isElementValid = false;
					MVLD.VALID_TOO_MANY_PARENTS.log( new Object[]{
						MIRElementType.getName(MIRElementType.REPORT_AXIS), 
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
		if ( element.getElementType() == MIRElementType.REPORT_CHART ) {
			// A chart is validated through validateMIRReportBlock and then validateMIRReportItem.
			// The item-level recursive and link checks therefore also apply to a chart.
			int nbParents = element.getParentCount() ;
			if ( nbParents==0 && embedded==false ) {
				isElementValid = false;
				MVLD.VALID_MISSING_PARENT.log( new Object[]{
						MIRElementType.getName(MIRElementType.REPORT_CHART), 
						this.buildValidationName(element), 
						this.buildValidationName(this.getRoot()) } );
			} else {
				if ( nbParents>1 ) {
					isElementValid = false;
					MVLD.VALID_TOO_MANY_PARENTS.log( new Object[]{
						MIRElementType.getName(MIRElementType.REPORT_CHART), 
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
		if ( element.getElementType() == MIRElementType.REPORT_DATA_SET ) {
			// The classifier-level checks come from validateMIRClassifier. This block adds the
			// one-parent rule for exact report data sets.
			int nbParents = element.getParentCount() ;
			if ( nbParents==0 && embedded==false ) {
				isElementValid = false;
				MVLD.VALID_MISSING_PARENT.log( new Object[]{
						MIRElementType.getName(MIRElementType.REPORT_DATA_SET), 
						this.buildValidationName(element), 
						this.buildValidationName(this.getRoot()) } );
			} else {
				if ( nbParents>1 ) {
					isElementValid = false;
					MVLD.VALID_TOO_MANY_PARENTS.log( new Object[]{
						MIRElementType.getName(MIRElementType.REPORT_DATA_SET), 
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
		if ( element.getElementType() == MIRElementType.REPORT_FIELD ) {
			// The parent rule is checked before the feature link, so both problems are logged when
			// both are present.
			int nbParents = element.getParentCount() ;
			if ( nbParents==0 && embedded==false ) {
				isElementValid = false;
				MVLD.VALID_MISSING_PARENT.log( new Object[]{
						MIRElementType.getName(MIRElementType.REPORT_FIELD), 
						this.buildValidationName(element), 
						this.buildValidationName(this.getRoot()) } );
			} else {
				if ( nbParents>1 ) {
					isElementValid = false;
					MVLD.VALID_TOO_MANY_PARENTS.log( new Object[]{
						MIRElementType.getName(MIRElementType.REPORT_FIELD), 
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
		if ( element.getElementType() == MIRElementType.REPORT_LIST ) {
			// The list inherits the block and item checks. Only the parent count rule is added for
			// exact list elements.
			int nbParents = element.getParentCount() ;
			if ( nbParents==0 && embedded==false ) {
				isElementValid = false;
				MVLD.VALID_MISSING_PARENT.log( new Object[]{
						MIRElementType.getName(MIRElementType.REPORT_LIST), 
						this.buildValidationName(element), 
						this.buildValidationName(this.getRoot()) } );
			} else {
				if ( nbParents>1 ) {
					isElementValid = false;
					MVLD.VALID_TOO_MANY_PARENTS.log( new Object[]{
						MIRElementType.getName(MIRElementType.REPORT_LIST), 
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
		if ( element.getElementType() == MIRElementType.REPORT_MATRIX ) {
			// The matrix is handled the same way as list and chart: inherited block and item
			// checks, plus its own parent count.
			int nbParents = element.getParentCount() ;
			if ( nbParents==0 && embedded==false ) {
				isElementValid = false;
				MVLD.VALID_MISSING_PARENT.log( new Object[]{
						MIRElementType.getName(MIRElementType.REPORT_MATRIX), 
						this.buildValidationName(element), 
						this.buildValidationName(this.getRoot()) } );
			} else {
				if ( nbParents>1 ) {
					isElementValid = false;
					MVLD.VALID_TOO_MANY_PARENTS.log( new Object[]{
						MIRElementType.getName(MIRElementType.REPORT_MATRIX), 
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
		if ( element.getElementType() == MIRElementType.REPORT_PAGE ) {
			// A page is a report item, so its child items are validated recursively by the
			// inherited call when that flag is set.
			int nbParents = element.getParentCount() ;
			if ( nbParents==0 && embedded==false ) {
				isElementValid = false;
				MVLD.VALID_MISSING_PARENT.log( new Object[]{
						MIRElementType.getName(MIRElementType.REPORT_PAGE), 
						this.buildValidationName(element), 
						this.buildValidationName(this.getRoot()) } );
			} else {
				if ( nbParents>1 ) {
					isElementValid = false;
					MVLD.VALID_TOO_MANY_PARENTS.log( new Object[]{
						MIRElementType.getName(MIRElementType.REPORT_PAGE), 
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
		if ( element.getElementType() == MIRElementType.REPORT_PAGE_BODY ) {
			// The page body gets only the one-parent rule beyond the inherited report item checks.
			int nbParents = element.getParentCount() ;
			if ( nbParents==0 && embedded==false ) {
				isElementValid = false;
				MVLD.VALID_MISSING_PARENT.log( new Object[]{
						MIRElementType.getName(MIRElementType.REPORT_PAGE_BODY), 
						this.buildValidationName(element), 
						this.buildValidationName(this.getRoot()) } );
			} else {
				if ( nbParents>1 ) {
					isElementValid = false;
					MVLD.VALID_TOO_MANY_PARENTS.log( new Object[]{
						MIRElementType.getName(MIRElementType.REPORT_PAGE_BODY), 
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
		if ( element.getElementType() == MIRElementType.REPORT_PAGE_FOOTER ) {
			// The page footer gets only the one-parent rule beyond the inherited report item
			// checks.
			int nbParents = element.getParentCount() ;
			if ( nbParents==0 && embedded==false ) {
				isElementValid = false;
				MVLD.VALID_MISSING_PARENT.log( new Object[]{
						MIRElementType.getName(MIRElementType.REPORT_PAGE_FOOTER), 
						this.buildValidationName(element), 
						this.buildValidationName(this.getRoot()) } );
			} else {
				if ( nbParents>1 ) {
					isElementValid = false;
					MVLD.VALID_TOO_MANY_PARENTS.log( new Object[]{
						MIRElementType.getName(MIRElementType.REPORT_PAGE_FOOTER), 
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
		if ( element.getElementType() == MIRElementType.REPORT_PAGE_HEADER ) {
			// The page header gets only the one-parent rule beyond the inherited report item
			// checks.
			int nbParents = element.getParentCount() ;
			if ( nbParents==0 && embedded==false ) {
				isElementValid = false;
				MVLD.VALID_MISSING_PARENT.log( new Object[]{
						MIRElementType.getName(MIRElementType.REPORT_PAGE_HEADER), 
						this.buildValidationName(element), 
						this.buildValidationName(this.getRoot()) } );
			} else {
				if ( nbParents>1 ) {
					isElementValid = false;
					MVLD.VALID_TOO_MANY_PARENTS.log( new Object[]{
						MIRElementType.getName(MIRElementType.REPORT_PAGE_HEADER), 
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
		if ( element.getElementType() == MIRElementType.REPORT_RECTANGLE ) {
			// The rectangle gets only the one-parent rule beyond the inherited report item checks.
			int nbParents = element.getParentCount() ;
			if ( nbParents==0 && embedded==false ) {
				isElementValid = false;
				MVLD.VALID_MISSING_PARENT.log( new Object[]{
						MIRElementType.getName(MIRElementType.REPORT_RECTANGLE), 
						this.buildValidationName(element), 
						this.buildValidationName(this.getRoot()) } );
			} else {
				if ( nbParents>1 ) {
					isElementValid = false;
					MVLD.VALID_TOO_MANY_PARENTS.log( new Object[]{
						MIRElementType.getName(MIRElementType.REPORT_RECTANGLE), 
						this.buildValidationName(element) } );
				}
			}
		}
				
		return isElementValid ;
	}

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
		if (reportTable_mirReportTable.getElementType() == MIRElementType.REPORT_TABLE){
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
				MVLD.VALID_MISSING_PARENT.log(new Object[] { MIRElementType.getName(MIRElementType.REPORT_TABLE), buildValidationName(reportTable_mirReportTable), buildValidationName(getRoot())});
			}else if (nbOfParents > 1){
				// More than one parent is an error whatever the flag says. Exactly one parent
				// always passes this step.
				_Result = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] { MIRElementType.getName(MIRElementType.REPORT_TABLE), buildValidationName(reportTable_mirReportTable)});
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
		if (reportText_mirReportText.getElementType() == MIRElementType.REPORT_TEXT){
			// The count is skipped for objects whose type code differs from this method's code.
			// Those are left to whichever method matches their code.
			int nbOfParents = reportText_mirReportText.getParentCount();
			if (nbOfParents == 0 && !reportText_isParentAllowedNull){
				_Result = false;
				// The root name is added so that the missing-parent message shows which model the
				// orphan was found in.
				MVLD.VALID_MISSING_PARENT.log(new Object[] { MIRElementType.getName(MIRElementType.REPORT_TEXT), buildValidationName(reportText_mirReportText), buildValidationName(getRoot())});
			}else if (nbOfParents > 1){
				_Result = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] { MIRElementType.getName(MIRElementType.REPORT_TEXT), buildValidationName(reportText_mirReportText)});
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
		if (repository_mirRepository.getElementType() == MIRElementType.REPOSITORY){
			// This code is matched exactly, so only elements reporting it are held to the
			// one-parent rule here.
			int nbOfParents = repository_mirRepository.getParentCount();
			if (nbOfParents == 0 && !repository_isParentAllowedNull){
				_Result = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[] { MIRElementType.getName(MIRElementType.REPOSITORY), buildValidationName(repository_mirRepository), buildValidationName(getRoot())});
			}else if (nbOfParents > 1){
				_Result = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] { MIRElementType.getName(MIRElementType.REPOSITORY), buildValidationName(repository_mirRepository)});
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
		if (repositoryContentParameters_mirRepositoryContentParameters.getElementType() == MIRElementType.REPOSITORY_CONTENT_PARAMETERS){
			// The parent rule applies only when the object reports exactly this type code.
			int nbOfParents = repositoryContentParameters_mirRepositoryContentParameters.getParentCount();
			if (nbOfParents == 0 && !repositoryContentParameters_isParentAllowedNull){
				_Result = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[] { MIRElementType.getName(MIRElementType.REPOSITORY_CONTENT_PARAMETERS), buildValidationName(repositoryContentParameters_mirRepositoryContentParameters), buildValidationName(getRoot())});
			}else if (nbOfParents > 1){
				_Result = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] { MIRElementType.getName(MIRElementType.REPOSITORY_CONTENT_PARAMETERS), buildValidationName(repositoryContentParameters_mirRepositoryContentParameters)});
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
		if (sQLViewAssociation_mirSQLViewAssociation.getElementType() == MIRElementType.SQL_VIEW_ASSOCIATION){
			// The one-parent rule is enforced only for objects reporting this exact type code.
			int nbOfParents = sQLViewAssociation_mirSQLViewAssociation.getParentCount();
			if (nbOfParents == 0 && !sQLViewAssociation_isParentAllowedNull){
				_Result = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[] { MIRElementType.getName(MIRElementType.SQL_VIEW_ASSOCIATION), buildValidationName(sQLViewAssociation_mirSQLViewAssociation), buildValidationName(getRoot())});
			}else if (nbOfParents > 1){
				_Result = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] { MIRElementType.getName(MIRElementType.SQL_VIEW_ASSOCIATION), buildValidationName(sQLViewAssociation_mirSQLViewAssociation)});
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
		if (sQLViewAttribute_mirSQLViewAttribute.getElementType() == MIRElementType.SQL_VIEW_ATTRIBUTE){
			// This count applies only when the element's type code equals this method's code.
			int nbOfParents = sQLViewAttribute_mirSQLViewAttribute.getParentCount();
			if (nbOfParents == 0 && !sQLViewAttribute_isParentAllowedNull){
				_Result = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[] { MIRElementType.getName(MIRElementType.SQL_VIEW_ATTRIBUTE), buildValidationName(sQLViewAttribute_mirSQLViewAttribute), buildValidationName(getRoot())});
			}else if (nbOfParents > 1){
				_Result = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] { MIRElementType.getName(MIRElementType.SQL_VIEW_ATTRIBUTE), buildValidationName(sQLViewAttribute_mirSQLViewAttribute)});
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
		if (sQLViewEntity_mirSQLViewEntity.getElementType() == MIRElementType.SQL_VIEW_ENTITY){
			// The one-parent rule holds only for objects reporting exactly this code.
			int nbOfParents = sQLViewEntity_mirSQLViewEntity.getParentCount();
			if (nbOfParents == 0 && !sQLViewEntity_isParentAllowedNull){
				_Result = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[] { MIRElementType.getName(MIRElementType.SQL_VIEW_ENTITY), buildValidationName(sQLViewEntity_mirSQLViewEntity), buildValidationName(getRoot())});
			}else if (nbOfParents > 1){
				_Result = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] { MIRElementType.getName(MIRElementType.SQL_VIEW_ENTITY), buildValidationName(sQLViewEntity_mirSQLViewEntity)});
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
		if (scheduledEvent_mirScheduledEvent.getElementType() == MIRElementType.SCHEDULED_EVENT){
			// The parent count applies only when the element reports exactly this type code.
			int nbOfParents = scheduledEvent_mirScheduledEvent.getParentCount();
			if (nbOfParents == 0 && !scheduledEvent_isParentAllowedNull){
				_Result = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[] { MIRElementType.getName(MIRElementType.SCHEDULED_EVENT), buildValidationName(scheduledEvent_mirScheduledEvent), buildValidationName(getRoot())});
			}else if (nbOfParents > 1){
				_Result = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] { MIRElementType.getName(MIRElementType.SCHEDULED_EVENT), buildValidationName(scheduledEvent_mirScheduledEvent)});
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
		if (securityObject_mirSecurityObject.getElementType() == MIRElementType.SECURITY_OBJECT){
			// The one-parent rule is enforced only for this exact type code.
			int nbOfParents = securityObject_mirSecurityObject.getParentCount();
			if (nbOfParents == 0 && !securityObject_isParentAllowedNull){
				_Result = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[] { MIRElementType.getName(MIRElementType.SECURITY_OBJECT), buildValidationName(securityObject_mirSecurityObject), buildValidationName(getRoot())});
			}else if (nbOfParents > 1){
				_Result = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] { MIRElementType.getName(MIRElementType.SECURITY_OBJECT), buildValidationName(securityObject_mirSecurityObject)});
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
		if (semanticMappingContent_mirSemanticMappingContent.getElementType() == MIRElementType.SEMANTIC_MAPPING_CONTENT){
			// The parent count applies only when the element reports exactly this type code.
			int nbOfParents = semanticMappingContent_mirSemanticMappingContent.getParentCount();
			if (nbOfParents == 0 && !semanticMappingContent_isParentAllowedNull){
				_Result = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[] { MIRElementType.getName(MIRElementType.SEMANTIC_MAPPING_CONTENT), buildValidationName(semanticMappingContent_mirSemanticMappingContent), buildValidationName(getRoot())});
			}else if (nbOfParents > 1){
				_Result = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] { MIRElementType.getName(MIRElementType.SEMANTIC_MAPPING_CONTENT), buildValidationName(semanticMappingContent_mirSemanticMappingContent)});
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
		if (semanticMappingModel_mirSemanticMappingModel.getElementType() == MIRElementType.SEMANTIC_MAPPING_MODEL){
			// The one-parent rule applies only to objects reporting exactly this code.
			int nbOfParents = semanticMappingModel_mirSemanticMappingModel.getParentCount();
			if (nbOfParents == 0 && !semanticMappingModel_isParentAllowedNull){
				_Result = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[] { MIRElementType.getName(MIRElementType.SEMANTIC_MAPPING_MODEL), buildValidationName(semanticMappingModel_mirSemanticMappingModel), buildValidationName(getRoot())});
			}else if (nbOfParents > 1){
				_Result = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] { MIRElementType.getName(MIRElementType.SEMANTIC_MAPPING_MODEL), buildValidationName(semanticMappingModel_mirSemanticMappingModel)});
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
		if (sequence_mirSequence.getElementType() == MIRElementType.SEQUENCE){
			// The parent count applies only when the element's type code equals this method's
			// code.
			int nbOfParents = sequence_mirSequence.getParentCount();
			if (nbOfParents == 0 && !sequence_isParentAllowedNull){
				_Result = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[] { MIRElementType.getName(MIRElementType.SEQUENCE), buildValidationName(sequence_mirSequence), buildValidationName(getRoot())});
			}else if (nbOfParents > 1){
				_Result = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] { MIRElementType.getName(MIRElementType.SEQUENCE), buildValidationName(sequence_mirSequence)});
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
		if (sequenceGeneratorTransformation_mirSequenceGeneratorTransformation.getElementType() == MIRElementType.SEQUENCE_GENERATOR_TRANSFORMATION){
			// The one-parent rule is enforced only for this exact type code.
			int nbOfParents = sequenceGeneratorTransformation_mirSequenceGeneratorTransformation.getParentCount();
			if (nbOfParents == 0 && !sequenceGeneratorTransformation_isParentAllowedNull){
				_Result = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[] { MIRElementType.getName(MIRElementType.SEQUENCE_GENERATOR_TRANSFORMATION), buildValidationName(sequenceGeneratorTransformation_mirSequenceGeneratorTransformation), buildValidationName(getRoot())});
			}else if (nbOfParents > 1){
				_Result = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] { MIRElementType.getName(MIRElementType.SEQUENCE_GENERATOR_TRANSFORMATION), buildValidationName(sequenceGeneratorTransformation_mirSequenceGeneratorTransformation)});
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
		if (shape_mirShape.getElementType() == MIRElementType.SHAPE){
			// The parent count applies only when the shape reports exactly this type code.
			int nbOfParents = shape_mirShape.getParentCount();
			if (nbOfParents == 0 && !shape_isParentAllowedNull){
				_Result = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[] { MIRElementType.getName(MIRElementType.SHAPE), buildValidationName(shape_mirShape), buildValidationName(getRoot())});
			}else if (nbOfParents > 1){
				_Result = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] { MIRElementType.getName(MIRElementType.SHAPE), buildValidationName(shape_mirShape)});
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
	

    /*
    * Validates the following MIR Components of Sorting Transformation:
    *     Recursive:
    *          Reference [InputTransformationDataSet]
    *          Reference [OutputTransformationDataSet]
    */
    boolean validateMIRSortingTransformation(MIRSortingTransformation mirsortingtransformation, MIRValidationLevel.Enum level, boolean top)  throws MIRException
    {
        // An object for which hasBeenValidated reports true returns true at once, with nothing
        // logged and no children walked. A node reached a second time through another list or link
        // therefore adds no second report and is not walked again.
        if (hasBeenValidated(mirsortingtransformation)) {
            return true;
        }
        // The base-type check runs first and seeds the result. Every later step only ANDs into it,
        // so one failure anywhere keeps this method false.
        boolean isValid = validateMIRTransformation(mirsortingtransformation, level, top);

        // The parent check below runs only when the object's own element type equals this value.
        // An object reporting any other type skips the parent count in this method.
        short elementType = 253;

        // Level codes are bit sets. The semantic, recursive and all-links steps are each switched
        // on by their own bit and may be combined freely.
        if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
            // The compound &= evaluates its right side even when isValid is already false, so
            // later checks still run and still log their messages.
            isValid &= validateMIRSortingTransformationSemantic(mirsortingtransformation, level);
        }

        // Validate Parents
        if(mirsortingtransformation.getElementType() == elementType) {
            int parentCount = mirsortingtransformation.getParentCount();
            // A non-top object must have exactly one parent. A top object may have none, but the
            // else-if still rejects it for two or more. Zero parents with top true is the only
            // parentless case that passes.
            if (parentCount == 0 && !top) {
                isValid   = false;
                // The message names the root as well as the orphaned object so the report shows
                // where it was found.
                MVLD.VALID_MISSING_PARENT.log(new Object[]{ MIRElementType.getName(elementType), buildValidationName( mirsortingtransformation ), buildValidationName( getRoot() )});
            }
            else if(parentCount > 1) {
                isValid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{ MIRElementType.getName(elementType), buildValidationName( mirsortingtransformation ) });
            }
        }

        // Both data sets are validated in full with top false, so each must have exactly one
        // parent of its own. A null data set is skipped and is not reported as missing.
        if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
            if( mirsortingtransformation.getInputTransformationDataSet() != null ) {
                isValid &= validate(mirsortingtransformation.getInputTransformationDataSet(), level, false);
            }
            if( mirsortingtransformation.getOutputTransformationDataSet() != null ) {
                isValid &= validate(mirsortingtransformation.getOutputTransformationDataSet(), level, false);
            }
        }

        return isValid;
    }


    /*
     * Validates the following MIR Components of Sql Query:
     *     Recursive:
     *          List [CallQueryTable]
     *          List [SubSqlQuery]
     *     All Navigation Links:
     *          Reference [LeftOfQueryUnion]
     *          Reference [RightOfQueryUnion]
     *          Reference [SubOfSqlQuery]
     *          Reference [TopQueryJoin]
     *          Reference [TopQueryUnion]
     */
    boolean validateMIRSqlQuery(MIRSqlQuery mirsqlquery, MIRValidationLevel.Enum level, boolean top)  throws MIRException
    {
        if (hasBeenValidated(mirsqlquery)) {
            return true;
        }
        boolean isValid = validateMIREmbeddedTransformation(mirsqlquery, level, top);

        short elementType = 318;

        if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
            isValid &= validateMIRSqlQuerySemantic(mirsqlquery, level);
        }

        // Validate Parents
        if(mirsqlquery.getElementType() == elementType) {
            int parentCount = mirsqlquery.getParentCount();
            if (parentCount == 0 && !top) {
                isValid   = false;
                MVLD.VALID_MISSING_PARENT.log(new Object[]{ MIRElementType.getName(elementType), buildValidationName( mirsqlquery ), buildValidationName( getRoot() )});
            }
            else if(parentCount > 1) {
                isValid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{ MIRElementType.getName(elementType), buildValidationName( mirsqlquery ) });
            }
        }

        // Call query tables are walked before sub queries. Because of &=, both lists are walked to
        // the end even after a failure; an empty iterator adds nothing.
        if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
            MIRObject node = null;
            for(Iterator iterator = mirsqlquery.getCallQueryTableIterator(); iterator.hasNext();) {
                isValid &= validate((MIRObject) iterator.next(), level, false);
            }

            for(Iterator iterator = mirsqlquery.getSubSqlQueryIterator(); iterator.hasNext();) {
                isValid &= validate((MIRObject) iterator.next(), level, false);
            }
        }

        // Union sides, the enclosing query and the top join or union go through
        // validateParentHierarchy, not validate. They are not walked with this level as owned
        // children. A null link is skipped.
        if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
            if( mirsqlquery.getLeftOfQueryUnion() != null ) {
                isValid &= validateParentHierarchy(mirsqlquery.getLeftOfQueryUnion());
            }
            if( mirsqlquery.getRightOfQueryUnion() != null ) {
                isValid &= validateParentHierarchy(mirsqlquery.getRightOfQueryUnion());
            }
            if( mirsqlquery.getSubOfSqlQuery() != null ) {
                isValid &= validateParentHierarchy(mirsqlquery.getSubOfSqlQuery());
            }
            if( mirsqlquery.getTopQueryJoin() != null ) {
                isValid &= validateParentHierarchy(mirsqlquery.getTopQueryJoin());
            }
            if( mirsqlquery.getTopQueryUnion() != null ) {
                isValid &= validateParentHierarchy(mirsqlquery.getTopQueryUnion());
            }
        }

        return isValid;
    }


    /*
    * Validates a Start Step and its parents.
    */
    boolean validateMIRStartStep(MIRStartStep mirstartstep, MIRValidationLevel.Enum level, boolean top)  throws MIRException
    {
        if (hasBeenValidated(mirstartstep)) {
            return true;
        }
        // Beyond the activity step check, only the semantic and parent checks apply here. There is
        // no recursive or link step.
        boolean isValid = validateMIRActivityStep(mirstartstep, level, top);

        short elementType = 305;

        if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
            isValid &= validateMIRStartStepSemantic(mirstartstep, level);
        }

        // Validate Parents
        if(mirstartstep.getElementType() == elementType) {
            int parentCount = mirstartstep.getParentCount();
            if (parentCount == 0 && !top) {
                isValid   = false;
                MVLD.VALID_MISSING_PARENT.log(new Object[]{ MIRElementType.getName(elementType), buildValidationName( mirstartstep ), buildValidationName( getRoot() )});
            }
            else if(parentCount > 1) {
                isValid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{ MIRElementType.getName(elementType), buildValidationName( mirstartstep ) });
            }
        }

        return isValid;
    }


    /*
     * Validates the following MIR Components of Statement Node:
     *     Recursive:
     *          List [ExpressionNode]
     *     All Navigation Links:
     *          Reference [Expression]
     *          Reference [QueryNode]
     *          List [ReferencedExpressionNode]
     */
    boolean validateMIRStatementNode(MIRStatementNode mirstatementnode, MIRValidationLevel.Enum level, boolean top)  throws MIRException
    {
        if (hasBeenValidated(mirstatementnode)) {
            return true;
        }
        boolean isValid = validateMIRExpressionNode(mirstatementnode, level, top);

        short elementType = 134;

        if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
            isValid &= validateMIRStatementNodeSemantic(mirstatementnode, level);
        }

        // Validate Parents
        if(mirstatementnode.getElementType() == elementType) {
            int parentCount = mirstatementnode.getParentCount();
            if (parentCount == 0 && !top) {
                isValid   = false;
                MVLD.VALID_MISSING_PARENT.log(new Object[]{ MIRElementType.getName(elementType), buildValidationName( mirstatementnode ), buildValidationName( getRoot() )});
            }
            else if(parentCount > 1) {
                isValid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{ MIRElementType.getName(elementType), buildValidationName( mirstatementnode ) });
            }
        }

        if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
            MIRObject node = null;
            // Each expression node is validated as an owned child with top false, so it must have
            // exactly one parent.
            for(Iterator iterator = mirstatementnode.getExpressionNodeIterator(); iterator.hasNext();) {
                isValid &= validate((MIRObject) iterator.next(), level, false);
            }
        }

        if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
            MIRObject node = null;
            // Expression and query node are links. Only their parent hierarchy is checked, and a
            // null one is skipped.
            if( mirstatementnode.getExpression() != null ) {
                isValid &= validateParentHierarchy(mirstatementnode.getExpression());
            }
            if( mirstatementnode.getQueryNode() != null ) {
                isValid &= validateParentHierarchy(mirstatementnode.getQueryNode());
            }
            // Referenced expression nodes, unlike the owned list above, only go through
            // validateParentHierarchy.
            for(Iterator iterator = mirstatementnode.getReferencedExpressionNodeIterator(); iterator.hasNext();) {
                isValid &= validateParentHierarchy((MIRObject) iterator.next());
            }
        }

        return isValid;
    }


    /*
    * Validates the following MIR Components of Step Element:
    *     Recursive:
    *          List [SuccessorOfStepReference]
    *     All Navigation Links:
    *          List [PredecessorOfStepReference]
    */
    boolean validateMIRStepElement(MIRStepElement mirstepelement, MIRValidationLevel.Enum level, boolean top)  throws MIRException
    {
        if (hasBeenValidated(mirstepelement)) {
            return true;
        }
        // This method has no element type and no parent count check. Only the base element check,
        // the semantic check and the two step-reference lists apply.
        boolean isValid = validateMIRElement(mirstepelement, level, top);

        if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
            isValid &= validateMIRStepElementSemantic(mirstepelement, level);
        }

        if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
            MIRObject node = null;
            // Successor references are validated as owned children with top false, so each must
            // have exactly one parent.
            for(Iterator iterator = mirstepelement.getSuccessorOfStepReferenceIterator(); iterator.hasNext();) {
                isValid &= validate((MIRObject) iterator.next(), level, false);
            }
        }

        if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
            MIRObject node = null;
            // Predecessor references only get validateParentHierarchy, not a full walk at this
            // level.
            for(Iterator iterator = mirstepelement.getPredecessorOfStepReferenceIterator(); iterator.hasNext();) {
                isValid &= validateParentHierarchy((MIRObject) iterator.next());
            }
        }

        return isValid;
    }


    /*
    * Validates the following MIR Components of Step Reference:
    *     All Navigation Links:
    *          Reference [PredecessorStepElement]
    *          Reference [SuccessorStepElement]
    */
    boolean validateMIRStepReference(MIRStepReference mirstepreference, MIRValidationLevel.Enum level, boolean top)  throws MIRException
    {
        if (hasBeenValidated(mirstepreference)) {
            return true;
        }
        boolean isValid = validateMIRElement(mirstepreference, level, top);

        short elementType = 306;

        if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
            isValid &= validateMIRStepReferenceSemantic(mirstepreference, level);
        }

        // Validate Parents
        if(mirstepreference.getElementType() == elementType) {
            int parentCount = mirstepreference.getParentCount();
            if (parentCount == 0 && !top) {
                isValid   = false;
                MVLD.VALID_MISSING_PARENT.log(new Object[]{ MIRElementType.getName(elementType), buildValidationName( mirstepreference ), buildValidationName( getRoot() )});
            }
            else if(parentCount > 1) {
                isValid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{ MIRElementType.getName(elementType), buildValidationName( mirstepreference ) });
            }
        }

        // The step elements at both ends of the reference are links. Only their parent hierarchies
        // are checked, and a null end is skipped without error.
        if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
            if( mirstepreference.getPredecessorStepElement() != null ) {
                isValid &= validateParentHierarchy(mirstepreference.getPredecessorStepElement());
            }
            if( mirstepreference.getSuccessorStepElement() != null ) {
                isValid &= validateParentHierarchy(mirstepreference.getSuccessorStepElement());
            }
        }

        return isValid;
    }


    /*
    * Validates the following MIR Components of Stitching Implementation:
    *     All Navigation Links:
    *          Reference [ClientVersion]
    *          List [Connection]
    *          Reference [SupplierVersion]
    */
    boolean validateMIRStitchingImpl(MIRStitchingImpl mirstitchingimpl, MIRValidationLevel.Enum level, boolean top)  throws MIRException
    {
        if (hasBeenValidated(mirstitchingimpl)) {
            return true;
        }
        boolean isValid = validateMIRRepositoryObject(mirstitchingimpl, level, top);

        short elementType = 293;

        if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
            isValid &= validateMIRStitchingImplSemantic(mirstitchingimpl, level);
        }

        // Validate Parents
        if(mirstitchingimpl.getElementType() == elementType) {
            int parentCount = mirstitchingimpl.getParentCount();
            if (parentCount == 0 && !top) {
                isValid   = false;
                MVLD.VALID_MISSING_PARENT.log(new Object[]{ MIRElementType.getName(elementType), buildValidationName( mirstitchingimpl ), buildValidationName( getRoot() )});
            }
            else if(parentCount > 1) {
                isValid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{ MIRElementType.getName(elementType), buildValidationName( mirstitchingimpl ) });
            }
        }

        if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
            MIRObject node = null;
            // Client and supplier versions are optional here. A null one is skipped, and a
            // non-null one only has its parent hierarchy checked.
            if( mirstitchingimpl.getClientVersion() != null ) {
                isValid &= validateParentHierarchy(mirstitchingimpl.getClientVersion());
            }
            // Each connection in the list gets validateParentHierarchy. An empty list adds
            // nothing.
            for(Iterator iterator = mirstitchingimpl.getConnectionIterator(); iterator.hasNext();) {
                isValid &= validateParentHierarchy((MIRObject) iterator.next());
            }
            if( mirstitchingimpl.getSupplierVersion() != null ) {
                isValid &= validateParentHierarchy(mirstitchingimpl.getSupplierVersion());
            }
        }

        return isValid;
    }


    /*
    * Validates the following MIR Components of Store Connection:
    *     Recursive:
    *          List [ConnectionClassifier]
    *          List [ConnectionElement]
    *          List [ConnectionNamespace]
    *          List [ConnectionPackage]
    *     All Navigation Links:
    *          Reference [DestinationOfMappingModel]
    *          Reference [Model]
    *          Reference [SourceOfMappingModel]
    */
    boolean validateMIRStoreConnection(MIRStoreConnection mirstoreconnection, MIRValidationLevel.Enum level, boolean top)  throws MIRException
    {
        if (hasBeenValidated(mirstoreconnection)) {
            return true;
        }
        boolean isValid = validateMIRSystemPackage(mirstoreconnection, level, top);

        short elementType = 216;

        if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
            isValid &= validateMIRStoreConnectionSemantic(mirstoreconnection, level);
        }

        // Validate Parents
        if(mirstoreconnection.getElementType() == elementType) {
            int parentCount = mirstoreconnection.getParentCount();
            if (parentCount == 0 && !top) {
                isValid   = false;
                MVLD.VALID_MISSING_PARENT.log(new Object[]{ MIRElementType.getName(elementType), buildValidationName( mirstoreconnection ), buildValidationName( getRoot() )});
            }
            else if(parentCount > 1) {
                isValid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{ MIRElementType.getName(elementType), buildValidationName( mirstoreconnection ) });
            }
        }

        // Classifiers, elements, namespaces and packages are walked in that order, each as an
        // owned child with top false. All four lists are walked in full whatever the earlier
        // results.
        if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
            MIRObject node = null;
            for(Iterator iterator = mirstoreconnection.getConnectionClassifierIterator(); iterator.hasNext();) {
                isValid &= validate((MIRObject) iterator.next(), level, false);
            }

            for(Iterator iterator = mirstoreconnection.getConnectionElementIterator(); iterator.hasNext();) {
                isValid &= validate((MIRObject) iterator.next(), level, false);
            }

            for(Iterator iterator = mirstoreconnection.getConnectionNamespaceIterator(); iterator.hasNext();) {
                isValid &= validate((MIRObject) iterator.next(), level, false);
            }

            for(Iterator iterator = mirstoreconnection.getConnectionPackageIterator(); iterator.hasNext();) {
                isValid &= validate((MIRObject) iterator.next(), level, false);
            }
        }

        // Both mapping-model links and the model link only get validateParentHierarchy. Any of
        // them may be null without making the connection invalid here.
        if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
            if( mirstoreconnection.getDestinationOfMappingModel() != null ) {
                isValid &= validateParentHierarchy(mirstoreconnection.getDestinationOfMappingModel());
            }
            if( mirstoreconnection.getModel() != null ) {
                isValid &= validateParentHierarchy(mirstoreconnection.getModel());
            }
            if( mirstoreconnection.getSourceOfMappingModel() != null ) {
                isValid &= validateParentHierarchy(mirstoreconnection.getSourceOfMappingModel());
            }
        }

        return isValid;
    }


    /*
    * Validates the following MIR Components of Store Content:
    *     All Navigation Links:
    *          Reference [ConnectionOfDirectoryStructureModel]
    *          List [ReferencedByModelGroup]
    *          List [SupplierOfConnection]
    */
    boolean validateMIRStoreContent(MIRStoreContent mirstorecontent, MIRValidationLevel.Enum level, boolean top)  throws MIRException
    {
        if (hasBeenValidated(mirstorecontent)) {
            return true;
        }
        boolean isValid = validateMIRContent(mirstorecontent, level, top);

        short elementType = 295;

        if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
            isValid &= validateMIRStoreContentSemantic(mirstorecontent, level);
        }

        // Validate Parents
        if(mirstorecontent.getElementType() == elementType) {
            int parentCount = mirstorecontent.getParentCount();
            if (parentCount == 0 && !top) {
                isValid   = false;
                MVLD.VALID_MISSING_PARENT.log(new Object[]{ MIRElementType.getName(elementType), buildValidationName( mirstorecontent ), buildValidationName( getRoot() )});
            }
            else if(parentCount > 1) {
                isValid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{ MIRElementType.getName(elementType), buildValidationName( mirstorecontent ) });
            }
        }

        if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
            MIRObject node = null;
            // The directory-structure connection is optional. When present, only its parent
            // hierarchy is checked.
            if( mirstorecontent.getConnectionOfDirectoryStructureModel() != null ) {
                isValid &= validateParentHierarchy(mirstorecontent.getConnectionOfDirectoryStructureModel());
            }
            // Model groups and connections referring to this content are links, not children, so
            // they are not walked with this level.
            for(Iterator iterator = mirstorecontent.getReferencedByModelGroupIterator(); iterator.hasNext();) {
                isValid &= validateParentHierarchy((MIRObject) iterator.next());
            }
            for(Iterator iterator = mirstorecontent.getSupplierOfConnectionIterator(); iterator.hasNext();) {
                isValid &= validateParentHierarchy((MIRObject) iterator.next());
            }
        }

        return isValid;
    }


    /*
     * Validates the following MIR Components of Store Model:
     *     Recursive:
     *          List [BusinessRule]
     *          List [DataPackage]
     *          List [DesignPackage]
     *          List [PhysicalTarget]
     */
    boolean validateMIRStoreModel(MIRStoreModel mirstoremodel, MIRValidationLevel.Enum level, boolean top)  throws MIRException
    {
        if (hasBeenValidated(mirstoremodel)) {
            return true;
        }
        boolean isValid = validateMIRModel(mirstoremodel, level, top);

        short elementType = 2;

        if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
            isValid &= validateMIRStoreModelSemantic(mirstoremodel, level);
        }

        // Validate Parents
        if(mirstoremodel.getElementType() == elementType) {
            int parentCount = mirstoremodel.getParentCount();
            if (parentCount == 0 && !top) {
                isValid   = false;
                MVLD.VALID_MISSING_PARENT.log(new Object[]{ MIRElementType.getName(elementType), buildValidationName( mirstoremodel ), buildValidationName( getRoot() )});
            }
            else if(parentCount > 1) {
                isValid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{ MIRElementType.getName(elementType), buildValidationName( mirstoremodel ) });
            }
        }

        // Business rules, data packages, design packages and physical targets are validated in
        // that order as owned children with top false. Each must have exactly one parent.
        if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
            MIRObject node = null;
            for(Iterator iterator = mirstoremodel.getBusinessRuleIterator(); iterator.hasNext();) {
                isValid &= validate((MIRObject) iterator.next(), level, false);
            }

            for(Iterator iterator = mirstoremodel.getDataPackageIterator(); iterator.hasNext();) {
                isValid &= validate((MIRObject) iterator.next(), level, false);
            }

            for(Iterator iterator = mirstoremodel.getDesignPackageIterator(); iterator.hasNext();) {
                isValid &= validate((MIRObject) iterator.next(), level, false);
            }

            for(Iterator iterator = mirstoremodel.getPhysicalTargetIterator(); iterator.hasNext();) {
                isValid &= validate((MIRObject) iterator.next(), level, false);
            }
        }

        return isValid;
    }


    /*
    * Validates the following MIR Components of Stored Procedure:
    *     Recursive:
    *          Reference [ParametersDataSet]
    *          Reference [ResultDataSet]
    */
    boolean validateMIRStoredProcedure(MIRStoredProcedure mirstoredprocedure, MIRValidationLevel.Enum level, boolean top)  throws MIRException
    {
        if (hasBeenValidated(mirstoredprocedure)) {
            return true;
        }
        boolean isValid = validateMIROperation(mirstoredprocedure, level, top);

        short elementType = 67;

        if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
            isValid &= validateMIRStoredProcedureSemantic(mirstoredprocedure, level);
        }

        // Validate Parents
        if(mirstoredprocedure.getElementType() == elementType) {
            int parentCount = mirstoredprocedure.getParentCount();
            if (parentCount == 0 && !top) {
                isValid   = false;
                MVLD.VALID_MISSING_PARENT.log(new Object[]{ MIRElementType.getName(elementType), buildValidationName( mirstoredprocedure ), buildValidationName( getRoot() )});
            }
            else if(parentCount > 1) {
                isValid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{ MIRElementType.getName(elementType), buildValidationName( mirstoredprocedure ) });
            }
        }

        if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
            // Parameters and result data sets are validated as owned children. A null one is
            // skipped and is not reported.
            if( mirstoredprocedure.getParametersDataSet() != null ) {
                isValid &= validate(mirstoredprocedure.getParametersDataSet(), level, false);
            }
            if( mirstoredprocedure.getResultDataSet() != null ) {
                isValid &= validate(mirstoredprocedure.getResultDataSet(), level, false);
            }
        }

        return isValid;
    }


    /*
     * Validates a Structural Feature.
     */
    boolean validateMIRStructuralFeature( MIRStructuralFeature mirstructuralfeature, MIRValidationLevel.Enum level, boolean top ) throws MIRException
    {
        if( hasBeenValidated( mirstructuralfeature )) {
            return true;
        }

        // There is no parent count, recursive or link step here. The result is the feature check,
        // ANDed with the semantic check when that bit is set.
        boolean			isValid			= validateMIRFeature( mirstructuralfeature, level, top );

        if( (level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
            isValid  &= validateMIRStructuralFeatureSemantic( mirstructuralfeature, level );
        }

        return isValid;
    }

//****************************************************************************
// validateMIRSummaryMap
//****************************************************************************
	boolean validateMIRSummaryMap(
			final MIRSummaryMap pSummaryMap,
			final MIRValidationLevel.Enum pValidationAttributes,
			final boolean pValidateParent) throws MIRException
	{
		// Validates a summary map. An object already seen returns true at once, whatever its first
		// result was, so none of its messages are logged a second time.
		if (hasBeenValidated(pSummaryMap))
		{
			return true;
		}
		
		// The base-type checks run first and seed the result; every later step can only turn it
		// false, never back to true.
		boolean validated = validateMIRElement(pSummaryMap, pValidationAttributes, pValidateParent);
		
		// The level code is a bit set, so the semantic, link and recursive steps switch on
		// independently; a level holding several flags runs each matching block.
		if ((pValidationAttributes.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
		{
			validated &= validateMIRSummaryMapSemantic(pSummaryMap, pValidationAttributes);
		}			

		// The parent-count check runs only when the object's type code is exactly this one; an
		// object reporting any other code passes this block unchecked.
		if (pSummaryMap.getElementType() == MIRElementType.SUMMARY_MAP)
		{
			final int parentCount = pSummaryMap.getParentCount();
			// With pValidateParent set, a count of zero is accepted; only a caller passing false
			// gets the missing-parent message. More than one parent fails in both cases.
			if (parentCount == 0 && !pValidateParent)
			{
				validated = false;
				// The missing-parent message also names the root, which the too-many-parents
				// message leaves out.
				MVLD.VALID_MISSING_PARENT.log(new Object[]{
					MIRElementType.getName(MIRElementType.SUMMARY_MAP),
					buildValidationName(pSummaryMap),
					buildValidationName(getRoot())});
			}
			else if (parentCount > 1)
			{
				validated = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{
					MIRElementType.getName(MIRElementType.SUMMARY_MAP),
					buildValidationName(pSummaryMap)});
			}
		}
		
		// Linked objects are not fully validated here; only their parent hierarchy is checked.
		if ((pValidationAttributes.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
		{
			{
				// Each link list sits in its own block so the name itr can be reused; an empty
				// iterator leaves the result unchanged.
				final Iterator itr = pSummaryMap.getControlFeatureIterator();
				while (itr.hasNext())
				{
					validated &= validateParentHierarchy((MIRObject)itr.next());
				}
			}
			{
				final Iterator itr = pSummaryMap.getDataControlFeatureIterator();
				while (itr.hasNext())
				{
					validated &= validateParentHierarchy((MIRObject)itr.next());
				}
			}
			// Single links are optional: a null one is skipped rather than failing the check.
			if (pSummaryMap.getDestinationFeature() != null)
			{
				validated &= validateParentHierarchy(pSummaryMap.getDestinationFeature());
			}			
			{
				final Iterator itr = pSummaryMap.getMaskedFeatureIterator();
				while (itr.hasNext())
				{
					validated &= validateParentHierarchy((MIRObject)itr.next());
				}
			}
			{
				final Iterator itr = pSummaryMap.getSourceFeatureIterator();
				while (itr.hasNext())
				{
					validated &= validateParentHierarchy((MIRObject)itr.next());
				}
			}
		}
		
		return validated;
	}

//****************************************************************************
// validateMIRSynonym
//****************************************************************************
	boolean validateMIRSynonym(
			final MIRSynonym pSynonym,
			final MIRValidationLevel.Enum pValidationAttributes,
			final boolean pValidateParent) throws MIRException
	{
		// Validates a synonym; a repeat visit returns true without logging.
		if (hasBeenValidated(pSynonym))
		{
			return true;
		}
		
		// A synonym is first checked as a namespace element rather than as a plain element.
		boolean validated = validateMIRNamespaceElement(pSynonym, pValidationAttributes, pValidateParent);

		if ((pValidationAttributes.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
		{
			validated &= validateMIRSynonymSemantic(pSynonym, pValidationAttributes);
		}			

		// Same exact-type parent rule as for summary maps: zero parents fails only when
		// pValidateParent is false.
		if (pSynonym.getElementType() == MIRElementType.SYNONYM)
		{
			final int parentCount = pSynonym.getParentCount();
			if (parentCount == 0 && !pValidateParent)
			{
				validated = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[]{
					MIRElementType.getName(MIRElementType.SYNONYM),
					buildValidationName(pSynonym),
					buildValidationName(getRoot())});
			}
			else if (parentCount > 1)
			{
				validated = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{
					MIRElementType.getName(MIRElementType.SYNONYM),
					buildValidationName(pSynonym)});
			}
		}
			
		// The null test shares the condition with the level flag, so a synonym without a model
		// object passes the link step silently.
		if ((pValidationAttributes.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0 && pSynonym.getModelObject() != null)
		{
			validated &= validateParentHierarchy(pSynonym.getModelObject());
		}
		
		return validated;
	}

//****************************************************************************
// validateMIRSynonymGroup
//****************************************************************************
	boolean validateMIRSynonymGroup(
			final MIRSynonymGroup pSynonymGroup,
			final MIRValidationLevel.Enum pValidationAttributes,
			final boolean pValidateParent) throws MIRException
	{
		// Validates a synonym group; a repeat visit returns true.
		if (hasBeenValidated(pSynonymGroup))
		{
			return true;
		}
		
		boolean validated = validateMIRElement(pSynonymGroup, pValidationAttributes, pValidateParent);

		if ((pValidationAttributes.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
		{
			validated &= validateMIRSynonymGroupSemantic(pSynonymGroup, pValidationAttributes);
		}			

		if (pSynonymGroup.getElementType() == MIRElementType.SYNONYM_GROUP)
		{
			final int parentCount = pSynonymGroup.getParentCount();
			if (parentCount == 0 && !pValidateParent)
			{
				validated = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[]{
					MIRElementType.getName(MIRElementType.SYNONYM_GROUP),
					buildValidationName(pSynonymGroup),
					buildValidationName(getRoot())});
			}
			else if (parentCount > 1)
			{
				validated = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{
					MIRElementType.getName(MIRElementType.SYNONYM_GROUP),
					buildValidationName(pSynonymGroup)});
			}
		}
			
		// The glossary model and preferred term are checked when set, and every term in the group
		// is checked.
		if ((pValidationAttributes.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
		{
			if (pSynonymGroup.getGlossaryModel() != null)
			{
				validated &= validateParentHierarchy(pSynonymGroup.getGlossaryModel());
			}			
			if (pSynonymGroup.getPreferredTerm() != null)
			{
				validated &= validateParentHierarchy(pSynonymGroup.getPreferredTerm());
			}			
			{
				final Iterator itr = pSynonymGroup.getTermIterator();
				while (itr.hasNext())
				{
					validated &= validateParentHierarchy((MIRObject)itr.next());
				}
			}
		}
		
		return validated;
	}

//****************************************************************************
// validateMIRSystemPackage
//****************************************************************************
	boolean validateMIRSystemPackage(
			final MIRSystemPackage pSystemPackage,
			final MIRValidationLevel.Enum pValidationAttributes,
			final boolean pValidateParent) throws MIRException
	{
		// Validates a system package. Unlike most types here it has no parent-count check and no
		// link or child step, so its result is the base model-object checks plus the semantic
		// ones.
		if (hasBeenValidated(pSystemPackage))
		{
			return true;
		}
		
		boolean validated = validateMIRModelObject(pSystemPackage, pValidationAttributes, pValidateParent);
		

		if ((pValidationAttributes.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
		{
			validated &= validateMIRSystemPackageSemantic(pSystemPackage, pValidationAttributes);
		}			
		
		return validated;
	}

//****************************************************************************
// validateMIRTerm
//****************************************************************************
	boolean validateMIRTerm(
			final MIRTerm pTerm,
			final MIRValidationLevel.Enum pValidationAttributes,
			final boolean pValidateParent) throws MIRException
	{
		// Validates a term; a repeat visit returns true.
		if (hasBeenValidated(pTerm))
		{
			return true;
		}
		
		boolean validated = validateMIRNamespaceElement(pTerm, pValidationAttributes, pValidateParent);

		if ((pValidationAttributes.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
		{
			validated &= validateMIRTermSemantic(pTerm, pValidationAttributes);
		}			

		if (pTerm.getElementType() == MIRElementType.TERM)
		{
			final int parentCount = pTerm.getParentCount();
			if (parentCount == 0 && !pValidateParent)
			{
				validated = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[]{
					MIRElementType.getName(MIRElementType.TERM),
					buildValidationName(pTerm),
					buildValidationName(getRoot())});
			}
			else if (parentCount > 1)
			{
				validated = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{
					MIRElementType.getName(MIRElementType.TERM),
					buildValidationName(pTerm)});
			}
		}
			
		// A term has the widest set of links in this group; each single link is null-checked and
		// each list may be empty.
		if ((pValidationAttributes.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
		{
			{
				final Iterator itr = pTerm.getDestinationOfTermRelationshipIterator();
				while (itr.hasNext())
				{
					validated &= validateParentHierarchy((MIRObject)itr.next());
				}
			}			
			if (pTerm.getPreferredBySynonymGroup() != null)
			{
				validated &= validateParentHierarchy(pTerm.getPreferredBySynonymGroup());
			}			
			if (pTerm.getReplacedByTerm() != null)
			{
				validated &= validateParentHierarchy(pTerm.getReplacedByTerm());
			}			
			{
				final Iterator itr = pTerm.getReplacedTermIterator();
				while (itr.hasNext())
				{
					validated &= validateParentHierarchy((MIRObject)itr.next());
				}
			}			
			if (pTerm.getRepresentedByConceptualDomain() != null)
			{
				validated &= validateParentHierarchy(pTerm.getRepresentedByConceptualDomain());
			}			
			{
				final Iterator itr = pTerm.getSourceOfTermRelationshipIterator();
				while (itr.hasNext())
				{
					validated &= validateParentHierarchy((MIRObject)itr.next());
				}
			}			
			if (pTerm.getStewardModelUser() != null)
			{
				validated &= validateParentHierarchy(pTerm.getStewardModelUser());
			}			
			if (pTerm.getSynonymGroup() != null)
			{
				validated &= validateParentHierarchy(pTerm.getSynonymGroup());
			}			
			{
				final Iterator itr = pTerm.getTypeValueIterator();
				while (itr.hasNext())
				{
					validated &= validateParentHierarchy((MIRObject)itr.next());
				}
			}			
		}
		
		return validated;
	}

//****************************************************************************
// validateMIRTermRelationship
//****************************************************************************
	boolean validateMIRTermRelationship(
			final MIRTermRelationship pTermRelationship,
			final MIRValidationLevel.Enum pValidationAttributes,
			final boolean pValidateParent) throws MIRException
	{
		// Validates a term relationship; a repeat visit returns true.
		if (hasBeenValidated(pTermRelationship))
		{
			return true;
		}
		
		boolean validated = validateMIRElement(pTermRelationship, pValidationAttributes, pValidateParent);

		if ((pValidationAttributes.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
		{
			validated &= validateMIRTermRelationshipSemantic(pTermRelationship, pValidationAttributes);
		}			

		if (pTermRelationship.getElementType() == MIRElementType.TERM_RELATIONSHIP)
		{
			final int parentCount = pTermRelationship.getParentCount();
			if (parentCount == 0 && !pValidateParent)
			{
				validated = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[]{
					MIRElementType.getName(MIRElementType.TERM_RELATIONSHIP),
					buildValidationName(pTermRelationship),
					buildValidationName(getRoot())});
			}
			else if (parentCount > 1)
			{
				validated = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{
					MIRElementType.getName(MIRElementType.TERM_RELATIONSHIP),
					buildValidationName(pTermRelationship)});
			}
		}
			
		// Both ends of the relationship and its glossary model are checked when present; a missing
		// end is not reported here.
		if ((pValidationAttributes.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
		{
			if (pTermRelationship.getDestinationTerm() != null)
			{
				validated &= validateParentHierarchy(pTermRelationship.getDestinationTerm());
			}			
			if (pTermRelationship.getGlossaryModel() != null)
			{
				validated &= validateParentHierarchy(pTermRelationship.getGlossaryModel());
			}			
			if (pTermRelationship.getSourceTerm() != null)
			{
				validated &= validateParentHierarchy(pTermRelationship.getSourceTerm());
			}			
		}
		
		return validated;
	}

//****************************************************************************
// validateMIRTransformation
//****************************************************************************
	boolean validateMIRTransformation(
			final MIRTransformation pTransformation,
			final MIRValidationLevel.Enum pValidationAttributes,
			final boolean pValidateParent) throws MIRException
	{
		// Validates a transformation. This method makes no parent-count check.
		if (hasBeenValidated(pTransformation))
		{
			return true;
		}
		
		boolean validated = validateMIRStepElement(pTransformation, pValidationAttributes, pValidateParent);

		if ((pValidationAttributes.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
		{
			validated &= validateMIRTransformationSemantic(pTransformation, pValidationAttributes);
		}			

		// Children are fully validated, not just their parent hierarchy. They are passed
		// pValidateParent false, so a child's own missing-parent check, where it has one, stays
		// active.
		if ((pValidationAttributes.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
		{
			{
				final Iterator itr = pTransformation.getClassifierMapIterator();
				while (itr.hasNext())
				{
					validated &= validate((MIRObject)itr.next(), pValidationAttributes, false);
				}
			}			

			// The error data set is optional; when present it is validated as a child with the
			// same level flags.
			if (pTransformation.getErrorTransformationDataSet() != null)
			{
				validated &= validate(pTransformation.getErrorTransformationDataSet(), pValidationAttributes, false);
			}
		}
		
		// Links to the model and to an embedded call transformation get only the parent-hierarchy
		// check.
		if ((pValidationAttributes.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
		{
			if (pTransformation.getDiModel() != null)
			{
				validated &= validateParentHierarchy(pTransformation.getDiModel());
			}			
			if (pTransformation.getEmbeddedCallTransformation() != null)
			{
				validated &= validateParentHierarchy(pTransformation.getEmbeddedCallTransformation());
			}			
		}
		
		return validated;
	}

//****************************************************************************
// validateMIRTransformationDataAttribute
//****************************************************************************
	boolean validateMIRTransformationDataAttribute(
			final MIRTransformationDataAttribute pTransformationDataAttribute,
			final MIRValidationLevel.Enum pValidationAttributes,
			final boolean pValidateParent) throws MIRException
	{
		// Validates a transformation data attribute; a repeat visit returns true.
		if (hasBeenValidated(pTransformationDataAttribute))
		{
			return true;
		}
		
		boolean validated = validateMIRStructuralFeature(pTransformationDataAttribute, pValidationAttributes, pValidateParent);

		if ((pValidationAttributes.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
		{
			validated &= validateMIRTransformationDataAttributeSemantic(pTransformationDataAttribute, pValidationAttributes);
		}			

		if (pTransformationDataAttribute.getElementType() == MIRElementType.TRANSFORMATION_DATA_ATTRIBUTE)
		{
			final int parentCount = pTransformationDataAttribute.getParentCount();
			if (parentCount == 0 && !pValidateParent)
			{
				validated = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[]{
					MIRElementType.getName(MIRElementType.TRANSFORMATION_DATA_ATTRIBUTE),
					buildValidationName(pTransformationDataAttribute),
					buildValidationName(getRoot())});
			}
			else if (parentCount > 1)
			{
				validated = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{
					MIRElementType.getName(MIRElementType.TRANSFORMATION_DATA_ATTRIBUTE),
					buildValidationName(pTransformationDataAttribute)});
			}
		}
			
		// The sort item is validated as a child, with pValidateParent false, and only under the
		// recursive flag.
		if ((pValidationAttributes.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
		{
			if (pTransformationDataAttribute.getTransformationSortItem() != null)
			{
				validated &= validate(pTransformationDataAttribute.getTransformationSortItem(), pValidationAttributes, false);
			}			
		}
		
		return validated;
	}

//****************************************************************************
// validateMIRTransformationDataSet
//****************************************************************************
	boolean validateMIRTransformationDataSet(
			final MIRTransformationDataSet pTransformationDataSet,
			final MIRValidationLevel.Enum pValidationAttributes,
			final boolean pValidateParent) throws MIRException
	{
		// Validates a transformation data set; a repeat visit returns true.
		if (hasBeenValidated(pTransformationDataSet))
		{
			return true;
		}
		
		boolean validated = validateMIRClassifier(pTransformationDataSet, pValidationAttributes, pValidateParent);
		
		if ((pValidationAttributes.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
		{
			validated &= validateMIRTransformationDataSetSemantic(pTransformationDataSet, pValidationAttributes);
		}			

		if (pTransformationDataSet.getElementType() == MIRElementType.TRANSFORMATION_DATA_SET)
		{
			final int parentCount = pTransformationDataSet.getParentCount();
			if (parentCount == 0 && !pValidateParent)
			{
				validated = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[]{
					MIRElementType.getName(MIRElementType.TRANSFORMATION_DATA_SET),
					buildValidationName(pTransformationDataSet),
					buildValidationName(getRoot())});
			}
			else if (parentCount > 1)
			{
				validated = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{
					MIRElementType.getName(MIRElementType.TRANSFORMATION_DATA_SET),
					buildValidationName(pTransformationDataSet)});
			}
		}
			
		// A data set can be linked back from many transformation kinds as input, output, variable,
		// error, lookup or join side. Each back-link is optional and checked on its own, so a data
		// set linked from several transformations has each of them checked.
		if ((pValidationAttributes.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
		{
			if (pTransformationDataSet.getControlOfLookupTransformation() != null)
			{
				validated &= validateParentHierarchy(pTransformationDataSet.getControlOfLookupTransformation());
			}			
			if (pTransformationDataSet.getDataOfLookupTransformation() != null)
			{
				validated &= validateParentHierarchy(pTransformationDataSet.getDataOfLookupTransformation());
			}			
			if (pTransformationDataSet.getDefaultOutputOfFilteringTransformation() != null)
			{
				validated &= validateParentHierarchy(pTransformationDataSet.getDefaultOutputOfFilteringTransformation());
			}			
			if (pTransformationDataSet.getErrorOfTransformation() != null)
			{
				validated &= validateParentHierarchy(pTransformationDataSet.getErrorOfTransformation());
			}			
			if (pTransformationDataSet.getInputOfAggregationTransformation() != null)
			{
				validated &= validateParentHierarchy(pTransformationDataSet.getInputOfAggregationTransformation());
			}			
			if (pTransformationDataSet.getInputOfCustomTransformation() != null)
			{
				validated &= validateParentHierarchy(pTransformationDataSet.getInputOfCustomTransformation());
			}			
			if (pTransformationDataSet.getInputOfEmbeddedTransformation() != null)
			{
				validated &= validateParentHierarchy(pTransformationDataSet.getInputOfEmbeddedTransformation());
			}			
			if (pTransformationDataSet.getInputOfExpressionTransformation() != null)
			{
				validated &= validateParentHierarchy(pTransformationDataSet.getInputOfExpressionTransformation());
			}			
			if (pTransformationDataSet.getInputOfFilteringTransformation() != null)
			{
				validated &= validateParentHierarchy(pTransformationDataSet.getInputOfFilteringTransformation());
			}			
			if (pTransformationDataSet.getInputOfGenericConnectedTransformation() != null)
			{
				validated &= validateParentHierarchy(pTransformationDataSet.getInputOfGenericConnectedTransformation());
			}			
			if (pTransformationDataSet.getInputOfGenericTransformation() != null)
			{
				validated &= validateParentHierarchy(pTransformationDataSet.getInputOfGenericTransformation());
			}			
			if (pTransformationDataSet.getInputOfSortingTransformation() != null)
			{
				validated &= validateParentHierarchy(pTransformationDataSet.getInputOfSortingTransformation());
			}			
			if (pTransformationDataSet.getInputOfUnionTransformation() != null)
			{
				validated &= validateParentHierarchy(pTransformationDataSet.getInputOfUnionTransformation());
			}			
			if (pTransformationDataSet.getInputOfWriterTransformation() != null)
			{
				validated &= validateParentHierarchy(pTransformationDataSet.getInputOfWriterTransformation());
			}			
			if (pTransformationDataSet.getLeftOfJoinTransformation() != null)
			{
				validated &= validateParentHierarchy(pTransformationDataSet.getLeftOfJoinTransformation());
			}			
			if (pTransformationDataSet.getOutputOfAggregationTransformation() != null)
			{
				validated &= validateParentHierarchy(pTransformationDataSet.getOutputOfAggregationTransformation());
			}			
			if (pTransformationDataSet.getOutputOfCustomTransformation() != null)
			{
				validated &= validateParentHierarchy(pTransformationDataSet.getOutputOfCustomTransformation());
			}			
			if (pTransformationDataSet.getOutputOfEmbeddedTransformation() != null)
			{
				validated &= validateParentHierarchy(pTransformationDataSet.getOutputOfEmbeddedTransformation());
			}			
			if (pTransformationDataSet.getOutputOfExpressionTransformation() != null)
			{
				validated &= validateParentHierarchy(pTransformationDataSet.getOutputOfExpressionTransformation());
			}			
			if (pTransformationDataSet.getOutputOfFilteringTransformation() != null)
			{
				validated &= validateParentHierarchy(pTransformationDataSet.getOutputOfFilteringTransformation());
			}			
			if (pTransformationDataSet.getOutputOfGenericConnectedTransformation() != null)
			{
				validated &= validateParentHierarchy(pTransformationDataSet.getOutputOfGenericConnectedTransformation());
			}			
			if (pTransformationDataSet.getOutputOfGenericTransformation() != null)
			{
				validated &= validateParentHierarchy(pTransformationDataSet.getOutputOfGenericTransformation());
			}			
			if (pTransformationDataSet.getOutputOfJoinTransformation() != null)
			{
				validated &= validateParentHierarchy(pTransformationDataSet.getOutputOfJoinTransformation());
			}			
			if (pTransformationDataSet.getOutputOfLookupTransformation() != null)
			{
				validated &= validateParentHierarchy(pTransformationDataSet.getOutputOfLookupTransformation());
			}			
			if (pTransformationDataSet.getOutputOfReaderTransformation() != null)
			{
				validated &= validateParentHierarchy(pTransformationDataSet.getOutputOfReaderTransformation());
			}			
			if (pTransformationDataSet.getOutputOfSequenceGeneratorTransformation() != null)
			{
				validated &= validateParentHierarchy(pTransformationDataSet.getOutputOfSequenceGeneratorTransformation());
			}			
			if (pTransformationDataSet.getOutputOfSortingTransformation() != null)
			{
				validated &= validateParentHierarchy(pTransformationDataSet.getOutputOfSortingTransformation());
			}			
			if (pTransformationDataSet.getOutputOfUnionTransformation() != null)
			{
				validated &= validateParentHierarchy(pTransformationDataSet.getOutputOfUnionTransformation());
			}			
			if (pTransformationDataSet.getRightOfJoinTransformation() != null)
			{
				validated &= validateParentHierarchy(pTransformationDataSet.getRightOfJoinTransformation());
			}			
			if (pTransformationDataSet.getVariableOfAggregationTransformation() != null)
			{
				validated &= validateParentHierarchy(pTransformationDataSet.getVariableOfAggregationTransformation());
			}			
			if (pTransformationDataSet.getVariableOfEmbeddedTransformation() != null)
			{
				validated &= validateParentHierarchy(pTransformationDataSet.getVariableOfEmbeddedTransformation());
			}			
			if (pTransformationDataSet.getVariableOfExpressionTransformation() != null)
			{
				validated &= validateParentHierarchy(pTransformationDataSet.getVariableOfExpressionTransformation());
			}			
		}
		
		return validated;
	}

//****************************************************************************
// validateMIRTransformationSortItem
//****************************************************************************
	boolean validateMIRTransformationSortItem(
			final MIRTransformationSortItem pTransformationSortItem,
			final MIRValidationLevel.Enum pValidationAttributes,
			final boolean pValidateParent) throws MIRException
	{
		// Validates a transformation sort item; a repeat visit returns true.
		if (hasBeenValidated(pTransformationSortItem))
		{
			return true;
		}
		
		boolean validated = validateMIRElement(pTransformationSortItem, pValidationAttributes, pValidateParent);

		if ((pValidationAttributes.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
		{
			validated &= validateMIRTransformationSortItemSemantic(pTransformationSortItem, pValidationAttributes);
		}			

		if (pTransformationSortItem.getElementType() == MIRElementType.TRANSFORMATION_SORT_ITEM)
		{
			final int parentCount = pTransformationSortItem.getParentCount();
			if (parentCount == 0 && !pValidateParent)
			{
				validated = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[]{
					MIRElementType.getName(MIRElementType.TRANSFORMATION_SORT_ITEM),
					buildValidationName(pTransformationSortItem),
					buildValidationName(getRoot())});
			}
			else if (parentCount > 1)
			{
				validated = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{
					MIRElementType.getName(MIRElementType.TRANSFORMATION_SORT_ITEM),
					buildValidationName(pTransformationSortItem)});
			}
		}
			
		// The attribute link is optional; when set, only its parent hierarchy is checked.
		if ((pValidationAttributes.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
		{
			if (pTransformationSortItem.getTransformationDataAttribute() != null)
			{
				validated &= validateParentHierarchy(pTransformationSortItem.getTransformationDataAttribute());
			}			
		}
		
		return validated;
	}

//****************************************************************************
// validateMIRTrigger
//****************************************************************************
	boolean validateMIRTrigger(
			final MIRTrigger pTrigger,
			final MIRValidationLevel.Enum pValidationAttributes,
			final boolean pValidateParent) throws MIRException
	{
		// Validates a trigger. It runs the operation checks, the semantic checks and the
		// parent-count check, but follows no links or children.
		if (hasBeenValidated(pTrigger))
		{
			return true;
		}
		
		boolean validated = validateMIROperation(pTrigger, pValidationAttributes, pValidateParent);

		if ((pValidationAttributes.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
		{
			validated &= validateMIRTriggerSemantic(pTrigger, pValidationAttributes);
		}			

		// Same exact-type parent rule: zero parents fails only when pValidateParent is false, more
		// than one always fails.
		if (pTrigger.getElementType() == MIRElementType.TRIGGER)
		{
			final int parentCount = pTrigger.getParentCount();
			if (parentCount == 0 && !pValidateParent)
			{
				validated = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[]{
					MIRElementType.getName(MIRElementType.TRIGGER),
					buildValidationName(pTrigger),
					buildValidationName(getRoot())});
			}
			else if (parentCount > 1)
			{
				validated = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{
					MIRElementType.getName(MIRElementType.TRIGGER),
					buildValidationName(pTrigger)});
			}
		}
			
		return validated;
	}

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
      if (aRootObject.getElementType() == MIRElementType.TYPE_VALUE)
      {
         // This parent check runs only when the object is exactly this element type. A subtype
         // whose validator delegates here reports another element type and runs its own check.
         int nbParent = aRootObject.getParentCount();
	     // Zero parents is an error only for a mandatory parent. Objects reached as owned children
	     // are always passed as mandatory.
	     if (nbParent == 0 && parentOptional == false) {
	        success = false;
	        MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName(MIRElementType.TYPE_VALUE), 
	          buildValidationName(aRootObject),
	          buildValidationName(getRoot())});
	     }
	     else if (nbParent > 1)
	     {
	        success = false;
	        // Too many parents is reported whatever parentOptional says, because an element can
	        // belong to only one owner.
	        MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName(MIRElementType.TYPE_VALUE),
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
      if (aType.getElementType() == MIRElementType.UNION_TRANSFORMATION)
      {
         int nbParent = aType.getParentCount();
	     if (nbParent == 0 && parentOptional == false) {
	        success = false;
	        MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName(MIRElementType.UNION_TRANSFORMATION), 
	          buildValidationName(aType),
	          buildValidationName(getRoot())});
	     }
	     else if (nbParent > 1)
	     {
	        success = false;
	        MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName(MIRElementType.UNION_TRANSFORMATION),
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
      if (aType.getElementType() == MIRElementType.USED_PARAMETER)
      {
         int nbParent = aType.getParentCount();
	     if (nbParent == 0 && parentOptional == false) {
	        success = false;
	        MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName(MIRElementType.USED_PARAMETER), 
	          buildValidationName(aType),
	          buildValidationName(getRoot())});
	     }
	     else if (nbParent > 1)
	     {
	        success = false;
	        MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName(MIRElementType.USED_PARAMETER),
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
      if (aType.getElementType() == MIRElementType.USER)
      {
         int nbParent = aType.getParentCount();
	     if (nbParent == 0 && parentOptional == false) {
	        success = false;
	        MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName(MIRElementType.USER), 
	          buildValidationName(aType),
	          buildValidationName(getRoot())});
	     }
	     else if (nbParent > 1)
	     {
	        success = false;
	        MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName(MIRElementType.USER),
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
      if (aType.getElementType() == MIRElementType.USER_GROUP)
      {
         int nbParent = aType.getParentCount();
	     if (nbParent == 0 && parentOptional == false) {
	        success = false;
	        MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName(MIRElementType.USER_GROUP), 
	          buildValidationName(aType),
	          buildValidationName(getRoot())});
	     }
	     else if (nbParent > 1)
	     {
	        success = false;
	        MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName(MIRElementType.USER_GROUP),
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
      if (aType.getElementType() == MIRElementType.VERSION)
      {
         int nbParent = aType.getParentCount();
	     if (nbParent == 0 && parentOptional == false) {
	        success = false;
	        MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName(MIRElementType.VERSION), 
	          buildValidationName(aType),
	          buildValidationName(getRoot())});
	     }
	     else if (nbParent > 1)
	     {
	        success = false;
	        MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName(MIRElementType.VERSION),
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
      if (aType.getElementType() == MIRElementType.WORKSHEET)
      {
         int nbParent = aType.getParentCount();
	     if (nbParent == 0 && parentOptional == false) {
	        success = false;
	        MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName(MIRElementType.WORKSHEET), 
	          buildValidationName(aType),
	          buildValidationName(getRoot())});
	     }
	     else if (nbParent > 1)
	     {
	        success = false;
	        MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName(MIRElementType.WORKSHEET),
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
      if (aType.getElementType() == MIRElementType.WRITER_TRANSFORMATION)
      {
         int nbParent = aType.getParentCount();
	     if (nbParent == 0 && parentOptional == false) {
	        success = false;
	        MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName(MIRElementType.WRITER_TRANSFORMATION), 
	          buildValidationName(aType),
	          buildValidationName(getRoot())});
	     }
	     else if (nbParent > 1)
	     {
	        success = false;
	        MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName(MIRElementType.WRITER_TRANSFORMATION),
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
      if (aRootObject.getElementType() == MIRElementType.XML_SCHEMA)
      {
         int nbParent = aRootObject.getParentCount();
	     if (nbParent == 0 && parentOptional == false) {
	        success = false;
	        MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName(MIRElementType.XML_SCHEMA), 
	          buildValidationName(aRootObject),
	          buildValidationName(getRoot())});
	     }
	     else if (nbParent > 1)
	     {
	        success = false;
	        MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName(MIRElementType.XML_SCHEMA),
	          buildValidationName(aRootObject)});
	     }
      }
      return success;
   }
}
