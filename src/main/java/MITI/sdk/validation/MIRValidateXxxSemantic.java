/*
 * Holds one semantic-rule method per MIR type; each takes the object and answers whether it keeps
 * that type's rules. Most bodies return true at once. The ones that do have a rule test a
 * reference or a count on the object and pass the outcome to check, which logs a message literal
 * naming the object only when the rule fails. Two-part rules join their halves with the
 * non-short-circuit &, so both halves are tested and both can log. The native-id method alone
 * keeps state: it adds one key per object to nativeIds, so it finds duplicates across calls for as
 * long as the same set is kept, and the set must be non-null before that method runs.
 */
package MITI.sdk.validation;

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
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRCollection;
import MITI.sdk.MIRConceptualDomain;
import MITI.sdk.MIRConcreteType;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRConfigurationContent;
import MITI.sdk.MIRConfigurationModel;
import MITI.sdk.MIRConfigurationVersion;
import MITI.sdk.MIRConnectedTransformation;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRConnectionClassifier;
import MITI.sdk.MIRConnectionDataAttribute;
import MITI.sdk.MIRConnectionDataPackage;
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
import MITI.util.text.MessageLiteral;

import java.util.Iterator;
import java.util.Set;

/**
 * Semantic checks of single MIR element types, run when the validation level includes
 * VALID_SEMANTIC: the rules that a well-formed object of the type follows beyond its parent
 * (e.g. a key has attributes of its own class, an association has two roles). Each check logs
 * the broken rule and returns false; a type without rules of its own returns true.
 */
abstract class MIRValidateXxxSemantic {

	/**
	 * The native ids met during a validation run, keyed by element type and parent.
	 */
	Set<String> nativeIds;

	/**
	 * The name of an object in the messages.
	 */
	abstract String buildValidationName(MIRObject object);

	/**
	 * Logs the message with the name of the object if the rule does not hold.
	 * @return whether the rule holds.
	 */
	boolean check(boolean rule, MessageLiteral message, MIRObject obj) {
		// The rule is already evaluated by the caller before check runs, so check only decides
		// whether to log. buildValidationName is called only for a failing rule, so naming an
		// object costs nothing when it is valid.
		if (!rule) {
			// One message per failing call, with the object's validation name as its only
			// argument. Messages that need more arguments, such as the key and native-id ones
			// below, are logged directly instead of through check.
			message.log(buildValidationName(obj));
		}
		// Returning the rule unchanged lets two checks be joined with &, as the dependency,
		// generalization and realization methods do.
		return rule;
	}

	/**
	 * No activity-step rule: returns true for any object, so it never logs and never turns a
	 * combined result false.
	 */
	boolean validateMIRActivityStepSemantic(MIRActivityStep obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRAggregationRuleSemantic(MIRAggregationRule obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRAggregationTransformationSemantic(MIRAggregationTransformation obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRAliasClassifierSemantic(MIRAliasClassifier obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRAliasFeatureSemantic(MIRAliasFeature obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRAliasTypeSemantic(MIRAliasType obj, MIRValidationLevel.Enum level) {
		// An alias type must name the type it aliases. A null getAliasOfType() logs
		// VALID_ALIAS_OF_TYPE and returns false.
		return check(obj.getAliasOfType() != null, MVLD.VALID_ALIAS_OF_TYPE, obj);
	}

	boolean validateMIRAnyParameterContextSemantic(MIRAnyParameterContext obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRArgumentSemantic(MIRArgument obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRAssociationSemantic(MIRAssociation obj, MIRValidationLevel.Enum level) {
		// The bound is at least two, not exactly two. An association with 0 or 1 role fails; one
		// with 2 or 3 roles passes.
		return check(obj.getAssociationRoleCount() >= 2, MVLD.VALID_ASSOCIATION_TO_ASSOC_ROLES, obj);
	}

	boolean validateMIRAssociationRoleSemantic(MIRAssociationRole obj, MIRValidationLevel.Enum level) {
		// Each association role must point at a class. A role whose getAssociatedClass() is null
		// fails even when its association has enough roles.
		return check(obj.getAssociatedClass() != null, MVLD.VALID_ASSOC_ROLE_TO_CLASS, obj);
	}

	boolean validateMIRAssociationRoleNameMapSemantic(MIRAssociationRoleNameMap obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRAttributeSemantic(MIRAttribute obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRBaseTypeSemantic(MIRBaseType obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRBookmarkSemantic(MIRBookmark obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRBranchingNodeSemantic(MIRBranchingNode obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRBridgeParameterValueSemantic(MIRBridgeParameterValue obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRBusinessRuleSemantic(MIRBusinessRule obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRCallTransformationSemantic(MIRCallTransformation obj, MIRValidationLevel.Enum level) {
		return true;
	}

	/**
	 * Returns true without calling validateMIRKeySemantic, so the attribute rules for keys are not
	 * applied by this method.
	 */
	boolean validateMIRCandidateKeySemantic(MIRCandidateKey obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRCategorySemantic(MIRCategory obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRClassSemantic(MIRClass obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRClassDiagramSemantic(MIRClassDiagram obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRClassTypeSemantic(MIRClassType obj, MIRValidationLevel.Enum level) {
		return true;
	}

	/**
	 * MIRClassifier has no case in the switch of MIRValidateObject, so that switch never calls
	 * this method directly; it holds no rule either way.
	 */
	boolean validateMIRClassifierSemantic(MIRClassifier obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRClassifierMapSemantic(MIRClassifierMap obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRCollectionSemantic(MIRCollection obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRConceptualDomainSemantic(MIRConceptualDomain obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRConcreteTypeSemantic(MIRConcreteType obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRConditionSemantic(MIRCondition obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRConfigurationContentSemantic(MIRConfigurationContent obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRConfigurationModelSemantic(MIRConfigurationModel obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRConfigurationVersionSemantic(MIRConfigurationVersion obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRConnectedTransformationSemantic(MIRConnectedTransformation obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRConnectionSemantic(MIRConnection obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRConnectionClassifierSemantic(MIRConnectionClassifier obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRConnectionDataAttributeSemantic(MIRConnectionDataAttribute obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRConnectionDataPackageSemantic(MIRConnectionDataPackage obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRConnectionDataSetSemantic(MIRConnectionDataSet obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRConnectionElementSemantic(MIRConnectionElement obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRConnectionFeatureSemantic(MIRConnectionFeature obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRConnectionNamespaceSemantic(MIRConnectionNamespace obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRConnectionPackageSemantic(MIRConnectionPackage obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRConstantNodeSemantic(MIRConstantNode obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRContainerStepSemantic(MIRContainerStep obj, MIRValidationLevel.Enum level) {
		return true;
	}

	/**
	 * No rule for MIRContent; CONTENT is not a code in the switch of MIRValidateObject, which
	 * dispatches only concrete content types.
	 */
	boolean validateMIRContentSemantic(MIRContent obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRCubeSemantic(MIRCube obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRCubeDimensionAssociationSemantic(MIRCubeDimensionAssociation obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRCustomModelContentSemantic(MIRCustomModelContent obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRCustomTransformationSemantic(MIRCustomTransformation obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRDashboardSemantic(MIRDashboard obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRDataAttributeSemantic(MIRDataAttribute obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRDataMappingContentSemantic(MIRDataMappingContent obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRDataPackageSemantic(MIRDataPackage obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRDataSetSemantic(MIRDataSet obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRDataSetModelContentSemantic(MIRDataSetModelContent obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRDatabaseSchemaSemantic(MIRDatabaseSchema obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRDelimitedFileDescriptorSemantic(MIRDelimitedFileDescriptor obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRDelimiterNodeSemantic(MIRDelimiterNode obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRDependencySemantic(MIRDependency obj, MIRValidationLevel.Enum level) {
		// & evaluates both sides, so a dependency with neither client nor supplier class logs both
		// messages and returns false. With && only the client message would appear.
		return check(obj.getClientClass() != null, MVLD.VALID_DEPENDENCY_TO_CLIENT, obj)
			& check(obj.getSupplierClass() != null, MVLD.VALID_DEPENDENCY_TO_SUPPLIER, obj);
	}

	boolean validateMIRDerivedTypeSemantic(MIRDerivedType obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRDesignPackageSemantic(MIRDesignPackage obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRDiDesignContentSemantic(MIRDiDesignContent obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRDiEmbeddingSemantic(MIRDiEmbedding obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRDiModelSemantic(MIRDiModel obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRDiRuntimeContentSemantic(MIRDiRuntimeContent obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRDiagramSemantic(MIRDiagram obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRDimensionSemantic(MIRDimension obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRDimensionAttributeSemantic(MIRDimensionAttribute obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRDirectoryStructureModelSemantic(MIRDirectoryStructureModel obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRDocumentedContentSemantic(MIRDocumentedContent obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRDrillPathSemantic(MIRDrillPath obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRDrillPathLevelAssociationSemantic(MIRDrillPathLevelAssociation obj, MIRValidationLevel.Enum level) {
		return true;
	}

	/**
	 * Precondition: nativeIds and getNativeId() must both be non-null, or this throws
	 * NullPointerException. The key is made of the element type code, the parent's validation name
	 * and the native id. So the same id is allowed under parents with different names, and for
	 * objects of different types.
	 */
	boolean validateMIRElementSemantic(MIRElement obj, MIRValidationLevel.Enum level) {
		// a native id names one object among the objects of its type in its parent
		if (obj.getNativeId().isEmpty()) {
			// An object with an empty native id is never recorded, so any number of them can share
			// a parent without being reported.
			return true;
		}
		// Example: two objects of one type under a parent whose validation name is P, both with id
		// A1, produce the same key, type code then ":P:A1". An object of another type with id A1
		// under P gets a different key, because its type code differs.
		String key = obj.getElementType() + ":" + buildValidationName(obj.getParent()) + ":" + obj.getNativeId();
		// Set.add returns false when the key is already present. The first object with a key is
		// therefore accepted silently, and only each later one is reported. The set is neither
		// created nor cleared here, so whoever assigns nativeIds decides the span over which
		// duplicates are found.
		if (!nativeIds.add(key)) {
			// Logged directly rather than through check because this message takes three
			// arguments: the type's readable name, the object's validation name and the repeated
			// id.
			MVLD.VALID_UNIQUE_NATIVEID.log(MIRElementType.getName(obj.getElementType()), buildValidationName(obj), obj.getNativeId());
			return false;
		}
		return true;
	}

	boolean validateMIRElementMapSemantic(MIRElementMap obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRElementNamePartSemantic(MIRElementNamePart obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRElementNodeSemantic(MIRElementNode obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIREmbeddedCallStepSemantic(MIREmbeddedCallStep obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIREmbeddedCallTransformationSemantic(MIREmbeddedCallTransformation obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIREmbeddedTransformationSemantic(MIREmbeddedTransformation obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRExploreDiagramSemantic(MIRExploreDiagram obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRExpressionSemantic(MIRExpression obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRExpressionNodeSemantic(MIRExpressionNode obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRExpressionTransformationSemantic(MIRExpressionTransformation obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRExternalContentSemantic(MIRExternalContent obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRExternalContentComponentSemantic(MIRExternalContentComponent obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRExternalServerSemantic(MIRExternalServer obj, MIRValidationLevel.Enum level) {
		return true;
	}

	/**
	 * MIRFeature has no case in the switch of MIRValidateObject; this method holds no rule and
	 * returns true for any feature.
	 */
	boolean validateMIRFeatureSemantic(MIRFeature obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRFeatureMapSemantic(MIRFeatureMap obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRFileAttachmentSemantic(MIRFileAttachment obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRFileDirectorySemantic(MIRFileDirectory obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRFilterSemantic(MIRFilter obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRFilteringTransformationSemantic(MIRFilteringTransformation obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRFixedWidthFileDescriptorSemantic(MIRFixedWidthFileDescriptor obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRFlatFileDescriptorSemantic(MIRFlatFileDescriptor obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRFlatTextFileSemantic(MIRFlatTextFile obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRFlowPlanSemantic(MIRFlowPlan obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRFolderSemantic(MIRFolder obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRFolderContentSemantic(MIRFolderContent obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRFolderContentModelSemantic(MIRFolderContentModel obj, MIRValidationLevel.Enum level) {
		return true;
	}

	/**
	 * Like the candidate-key method, returns true and does not call validateMIRKeySemantic.
	 */
	boolean validateMIRForeignKeySemantic(MIRForeignKey obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRFunctionReturnAttributeSemantic(MIRFunctionReturnAttribute obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRGeneralizationSemantic(MIRGeneralization obj, MIRValidationLevel.Enum level) {
		// Each side of a generalization needs at least one role; > 0 means a single role is
		// enough. Because of &, a generalization with neither side logs both messages.
		return check(obj.getSupertypeGeneralizationRoleCount() > 0, MVLD.VALID_GENER_TO_SUPERTYPE, obj)
			& check(obj.getSubtypeGeneralizationRoleCount() > 0, MVLD.VALID_GENER_TO_SUBTYPE, obj);
	}

	boolean validateMIRGeneralizationRoleSemantic(MIRGeneralizationRole obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRGenericConnectedTransformationSemantic(MIRGenericConnectedTransformation obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRGenericStepSemantic(MIRGenericStep obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRGenericTransformationSemantic(MIRGenericTransformation obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRGlobalRoleSemantic(MIRGlobalRole obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRGlossaryContentSemantic(MIRGlossaryContent obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRGlossaryModelSemantic(MIRGlossaryModel obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRGroupingSemantic(MIRGrouping obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRHarvestableContentSemantic(MIRHarvestableContent obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRHierarchySemantic(MIRHierarchy obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRHierarchyLevelAssociationSemantic(MIRHierarchyLevelAssociation obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRIdentitySemantic(MIRIdentity obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRIndexSemantic(MIRIndex obj, MIRValidationLevel.Enum level) {
		// An index with no members fails; one member is enough to pass.
		return check(obj.getIndexMemberCount() > 0, MVLD.VALID_INDEX_TO_INDEX_MEMBER, obj);
	}

	boolean validateMIRIndexMemberSemantic(MIRIndexMember obj, MIRValidationLevel.Enum level) {
		// Each index member must refer to an attribute; a null getAttribute() logs
		// VALID_INDEX_MEMBER_TO_ATTRIBUTE.
		return check(obj.getAttribute() != null, MVLD.VALID_INDEX_MEMBER_TO_ATTRIBUTE, obj);
	}

	boolean validateMIRJoinSemantic(MIRJoin obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRJoinConditionSemantic(MIRJoinCondition obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRJoinGroupSemantic(MIRJoinGroup obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRJoinRelationshipSemantic(MIRJoinRelationship obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRJoinRoleSemantic(MIRJoinRole obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRJoinTransformationSemantic(MIRJoinTransformation obj, MIRValidationLevel.Enum level) {
		return true;
	}

	/**
	 * Two rules: a key has at least one attribute, and every attribute belongs to the key's
	 * associated class. The method records failure in valid rather than returning early, so both
	 * rules can be reported for one key.
	 */
	boolean validateMIRKeySemantic(MIRKey obj, MIRValidationLevel.Enum level) {
		boolean valid = true;
		// With no attributes, the loop below does nothing. An empty key therefore logs only this
		// message and returns false.
		if (obj.getAttributeCount() == 0) {
			valid = false;
			// Unlike check, this message also carries the key's own name from getName(), beside
			// its validation name.
			MVLD.VALID_KEY_TO_ATTRIBUTE.log(buildValidationName(obj), obj.getName());
		}
		for (Iterator<MIRAttribute> i = obj.getAttributeIterator(); i.hasNext(); ) {
			// Compares with !=, so an attribute's classifier must be the very object returned by
			// getAssociatedClass(), not merely an equal one.
			if (i.next().getClassifier() != obj.getAssociatedClass()) {
				valid = false;
				MVLD.VALID_ATTRIBUTES_IN_KEY.log(buildValidationName(obj));
				// The loop stops at the first attribute from another class, so
				// VALID_ATTRIBUTES_IN_KEY is logged at most once per key. Example: a key of class
				// C with attributes a in C, b in D and c in E fails at b, logs once, never looks
				// at c, and returns false.
				break;
			}
		}
		// True only when the key has attributes and all of them passed the class test.
		return valid;
	}

	boolean validateMIRLevelSemantic(MIRLevel obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRLevelAssociationSemantic(MIRLevelAssociation obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRLevelAttributeSemantic(MIRLevelAttribute obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRLevelKeySemantic(MIRLevelKey obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRLineageSummaryContentSemantic(MIRLineageSummaryContent obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRLogicalDataMappingContentSemantic(MIRLogicalDataMappingContent obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRLogicalDataModelContentSemantic(MIRLogicalDataModelContent obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRLookupTransformationSemantic(MIRLookupTransformation obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRMappingContentSemantic(MIRMappingContent obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRMappingModelSemantic(MIRMappingModel obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRMeasureSemantic(MIRMeasure obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRMetadataOriginSemantic(MIRMetadataOrigin obj, MIRValidationLevel.Enum level) {
		return true;
	}

	/**
	 * No rule for MIRModel; MODEL alone is not a code in the switch of MIRValidateObject.
	 */
	boolean validateMIRModelSemantic(MIRModel obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRModelElementSemantic(MIRModelElement obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRModelGroupSemantic(MIRModelGroup obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRModelObjectSemantic(MIRModelObject obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRModelUserSemantic(MIRModelUser obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRNamedParameterContextSemantic(MIRNamedParameterContext obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRNamespaceSemantic(MIRNamespace obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRNamespaceElementSemantic(MIRNamespaceElement obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRNamingStandardsSemantic(MIRNamingStandards obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRNoteSemantic(MIRNote obj, MIRValidationLevel.Enum level) {
		return true;
	}

	/**
	 * No rule for MIRObject: returns true for any object, so it adds no message to a validation
	 * run.
	 */
	boolean validateMIRObjectSemantic(MIRObject obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRObjectRoleSemantic(MIRObjectRole obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIROlapSchemaSemantic(MIROlapSchema obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIROperationSemantic(MIROperation obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIROperationNodeSemantic(MIROperationNode obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIROperatorNodeSemantic(MIROperatorNode obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRPackageSemantic(MIRPackage obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRParameterContextSemantic(MIRParameterContext obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRParameterDefinitionSemantic(MIRParameterDefinition obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRParserNodeSemantic(MIRParserNode obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRPhysicalDataMappingContentSemantic(MIRPhysicalDataMappingContent obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRPhysicalDataModelContentSemantic(MIRPhysicalDataModelContent obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRPhysicalObjectSemantic(MIRPhysicalObject obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRPhysicalRelationshipSemantic(MIRPhysicalRelationship obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRPhysicalTargetSemantic(MIRPhysicalTarget obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRPredicateSemantic(MIRPredicate obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRPredicateNodeSemantic(MIRPredicateNode obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRPresentationElementSemantic(MIRPresentationElement obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRProjectionSemantic(MIRProjection obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRPromptSemantic(MIRPrompt obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRPromptAnswerSemantic(MIRPromptAnswer obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRPropertyElementTypeScopeSemantic(MIRPropertyElementTypeScope obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRPropertyTypeSemantic(MIRPropertyType obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRPropertyValueSemantic(MIRPropertyValue obj, MIRValidationLevel.Enum level) {
		// A property value must refer to its property type; a null getPropertyType() logs
		// VALID_PROPERTY_VALUE_TO_PROPERTY_TYPE.
		return check(obj.getPropertyType() != null, MVLD.VALID_PROPERTY_VALUE_TO_PROPERTY_TYPE, obj);
	}

	boolean validateMIRQueryColumnSemantic(MIRQueryColumn obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRQueryFilterSemantic(MIRQueryFilter obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRQueryGroupBySemantic(MIRQueryGroupBy obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRQueryJoinSemantic(MIRQueryJoin obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRQueryLookupSemantic(MIRQueryLookup obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRQueryNodeSemantic(MIRQueryNode obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRQuerySortSemantic(MIRQuerySort obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRQuerySortItemSemantic(MIRQuerySortItem obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRQueryTableSemantic(MIRQueryTable obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRQueryUnionSemantic(MIRQueryUnion obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRReaderTransformationSemantic(MIRReaderTransformation obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRRealizationSemantic(MIRRealization obj, MIRValidationLevel.Enum level) {
		// Both ends of a realization must be set. & tests the realization class even when the
		// specification class is already missing, so each missing end gets its own message.
		return check(obj.getSpecificationClass() != null, MVLD.VALID_REALIZATION_TO_SPECIFICATION, obj)
			& check(obj.getRealizationClass() != null, MVLD.VALID_REALIZATION_TO_CLASS, obj);
	}

	boolean validateMIRRelationshipSemantic(MIRRelationship obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRRelationshipProjectionSemantic(MIRRelationshipProjection obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRReportSemantic(MIRReport obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRReportAttributeSemantic(MIRReportAttribute obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRReportAxisSemantic(MIRReportAxis obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRReportBlockSemantic(MIRReportBlock obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRReportChartSemantic(MIRReportChart obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRReportDataSetSemantic(MIRReportDataSet obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRReportFieldSemantic(MIRReportField obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRReportItemSemantic(MIRReportItem obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRReportListSemantic(MIRReportList obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRReportMatrixSemantic(MIRReportMatrix obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRReportPageSemantic(MIRReportPage obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRReportPageBodySemantic(MIRReportPageBody obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRReportPageFooterSemantic(MIRReportPageFooter obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRReportPageHeaderSemantic(MIRReportPageHeader obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRReportRectangleSemantic(MIRReportRectangle obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRReportTableSemantic(MIRReportTable obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRReportTextSemantic(MIRReportText obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRRepositorySemantic(MIRRepository obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRRepositoryContentParametersSemantic(MIRRepositoryContentParameters obj, MIRValidationLevel.Enum level) {
		return true;
	}

	/**
	 * No rule for MIRRepositoryObject, which has no code in the switch of MIRValidateObject.
	 */
	boolean validateMIRRepositoryObjectSemantic(MIRRepositoryObject obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRSQLViewAssociationSemantic(MIRSQLViewAssociation obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRSQLViewAttributeSemantic(MIRSQLViewAttribute obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRSQLViewEntitySemantic(MIRSQLViewEntity obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRScheduledEventSemantic(MIRScheduledEvent obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRSecurityObjectSemantic(MIRSecurityObject obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRSecurityRoleSemantic(MIRSecurityRole obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRSemanticMappingContentSemantic(MIRSemanticMappingContent obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRSemanticMappingModelSemantic(MIRSemanticMappingModel obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRSequenceSemantic(MIRSequence obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRSequenceGeneratorTransformationSemantic(MIRSequenceGeneratorTransformation obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRShapeSemantic(MIRShape obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRSortingTransformationSemantic(MIRSortingTransformation obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRSqlQuerySemantic(MIRSqlQuery obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRStartStepSemantic(MIRStartStep obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRStatementNodeSemantic(MIRStatementNode obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRStepElementSemantic(MIRStepElement obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRStepReferenceSemantic(MIRStepReference obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRStitchingImplSemantic(MIRStitchingImpl obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRStoreConnectionSemantic(MIRStoreConnection obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRStoreContentSemantic(MIRStoreContent obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRStoreModelSemantic(MIRStoreModel obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRStoredProcedureSemantic(MIRStoredProcedure obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRStructuralFeatureSemantic(MIRStructuralFeature obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRSummaryMapSemantic(MIRSummaryMap obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRSynonymSemantic(MIRSynonym obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRSynonymGroupSemantic(MIRSynonymGroup obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRSystemPackageSemantic(MIRSystemPackage obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRTermSemantic(MIRTerm obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRTermRelationshipSemantic(MIRTermRelationship obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRTransformationSemantic(MIRTransformation obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRTransformationDataAttributeSemantic(MIRTransformationDataAttribute obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRTransformationDataSetSemantic(MIRTransformationDataSet obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRTransformationSortItemSemantic(MIRTransformationSortItem obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRTriggerSemantic(MIRTrigger obj, MIRValidationLevel.Enum level) {
		return true;
	}

	/**
	 * MIRType has no case of its own in that switch; only the concrete type codes, such as
	 * BASE_TYPE and ALIAS_TYPE, are dispatched, and of those only the alias type carries a rule.
	 */
	boolean validateMIRTypeSemantic(MIRType obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRTypeValueSemantic(MIRTypeValue obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRUnionTransformationSemantic(MIRUnionTransformation obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRUsedParameterSemantic(MIRUsedParameter obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRUserSemantic(MIRUser obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRUserDiagramSemantic(MIRUserDiagram obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRUserGroupSemantic(MIRUserGroup obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRUserObjectSemantic(MIRUserObject obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRUserTagObjectSemantic(MIRUserTagObject obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRVersionSemantic(MIRVersion obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRWorksheetSemantic(MIRWorksheet obj, MIRValidationLevel.Enum level) {
		return true;
	}

	boolean validateMIRWriterTransformationSemantic(MIRWriterTransformation obj, MIRValidationLevel.Enum level) {
		return true;
	}

	/**
	 * The last type in this class; like most of them it has no rule and returns true, so XML
	 * schemas never fail the semantic level here.
	 */
	boolean validateMIRXmlSchemaSemantic(MIRXmlSchema obj, MIRValidationLevel.Enum level) {
		return true;
	}

}
