/*
 * Routes validation of one MIR object to the per-type validator that matches its element type
 * code. The single method reads obj.getElementType(), casts obj to the class that goes with that
 * code, and returns whatever that type's validateMIR method returns, handing level and testAll
 * along untouched. No state is kept between calls, so calls may come in any order and for any mix
 * of types. A code that has no case here is logged as unsupported and reported as a failed
 * validation rather than raising an error.
 */
package MITI.sdk.validation;

import MITI.MIRException;
import MITI.messages.MIR.MVLD;
import MITI.sdk.*;

/**
 * Validation of an object of any type: dispatches to the validator of its exact type, which runs
 * the validators of its super types first.
 */
abstract class MIRValidateObject extends MIRValidateXxx {

	/**
	 * Precondition: obj must not be null, because its element type is read before anything else
	 * and a null would throw NullPointerException. The result is exactly the chosen per-type
	 * validator's result, so this method adds no rule of its own. A MIRException thrown by that
	 * validator passes straight out, as nothing here catches it. The values of level and testAll
	 * are forwarded unchanged, so their meaning lives entirely in the per-type methods.
	 */
	@Override
	boolean validate(final MIRObject obj, final MIRValidationLevel.Enum level, boolean testAll) throws MIRException {
		// Every case ends in return, so no case falls through into the next, and the order of the
		// cases has no effect on which one runs. Case labels must be distinct compile-time
		// constants, so listing one MIRElementType code twice stops the class compiling. A code
		// left out, by contrast, compiles fine and only shows up at runtime in the default branch.
		switch (obj.getElementType()) {
		// Each cast trusts that the code from getElementType() matches the runtime class of obj.
		// If an object reported NOTE while not being a MIRNote, the cast would throw
		// ClassCastException before any validator ran, and no message would be logged.
		case MIRElementType.NOTE:
			return validateMIRNote((MIRNote) obj, level, testAll);
		case MIRElementType.STORE_MODEL:
			return validateMIRStoreModel((MIRStoreModel) obj, level, testAll);
		case MIRElementType.BASE_TYPE:
			return validateMIRBaseType((MIRBaseType) obj, level, testAll);
		case MIRElementType.DERIVED_TYPE:
			return validateMIRDerivedType((MIRDerivedType) obj, level, testAll);
		// Alias types are among the few kinds with a semantic rule of their own:
		// validateMIRAliasTypeSemantic in MIRValidateXxxSemantic fails when getAliasOfType() is
		// null.
		case MIRElementType.ALIAS_TYPE:
			return validateMIRAliasType((MIRAliasType) obj, level, testAll);
		case MIRElementType.TYPE_VALUE:
			return validateMIRTypeValue((MIRTypeValue) obj, level, testAll);
		case MIRElementType.DESIGN_PACKAGE:
			return validateMIRDesignPackage((MIRDesignPackage) obj, level, testAll);
		case MIRElementType.CLASS_DIAGRAM:
			return validateMIRClassDiagram((MIRClassDiagram) obj, level, testAll);
		// Worked trace: a MIRClass object reports CLASS, is cast to MIRClass and handed to
		// validateMIRClass with the same level and testAll. If that call returns false, validate
		// returns false for the class as well, and no other case is tried.
		case MIRElementType.CLASS:
			return validateMIRClass((MIRClass) obj, level, testAll);
		case MIRElementType.ATTRIBUTE:
			return validateMIRAttribute((MIRAttribute) obj, level, testAll);
		// Generalizations carry a semantic rule in MIRValidateXxxSemantic that needs at least one
		// supertype role and at least one subtype role. Both halves are tested there even when the
		// first one fails.
		case MIRElementType.GENERALIZATION:
			return validateMIRGeneralization((MIRGeneralization) obj, level, testAll);
		// Associations and association roles, the next case, both have semantic rules in
		// MIRValidateXxxSemantic. An association needs two or more roles, and each role needs a
		// non-null associated class.
		case MIRElementType.ASSOCIATION:
			return validateMIRAssociation((MIRAssociation) obj, level, testAll);
		case MIRElementType.ASSOCIATION_ROLE:
			return validateMIRAssociationRole((MIRAssociationRole) obj, level, testAll);
		case MIRElementType.ASSOCIATION_ROLE_NAME_MAP:
			return validateMIRAssociationRoleNameMap((MIRAssociationRoleNameMap) obj, level, testAll);
		// No case here is for MIRKey itself. Its semantic rule, that a key has attributes and all
		// of them belong to its associated class, sits in validateMIRKeySemantic. Key objects
		// arrive here under their concrete codes, CANDIDATE_KEY or FOREIGN_KEY.
		case MIRElementType.CANDIDATE_KEY:
			return validateMIRCandidateKey((MIRCandidateKey) obj, level, testAll);
		case MIRElementType.FOREIGN_KEY:
			return validateMIRForeignKey((MIRForeignKey) obj, level, testAll);
		case MIRElementType.OPERATION:
			return validateMIROperation((MIROperation) obj, level, testAll);
		case MIRElementType.ARGUMENT:
			return validateMIRArgument((MIRArgument) obj, level, testAll);
		// The SQL view entity, attribute and association codes each go to a validator of their
		// own. An object reaches only the one matching its own code, never a neighbour's, even
		// when the names look alike.
		case MIRElementType.SQL_VIEW_ENTITY:
			return validateMIRSQLViewEntity((MIRSQLViewEntity) obj, level, testAll);
		case MIRElementType.SQL_VIEW_ATTRIBUTE:
			return validateMIRSQLViewAttribute((MIRSQLViewAttribute) obj, level, testAll);
		case MIRElementType.SQL_VIEW_ASSOCIATION:
			return validateMIRSQLViewAssociation((MIRSQLViewAssociation) obj, level, testAll);
		case MIRElementType.VERSION:
			return validateMIRVersion((MIRVersion) obj, level, testAll);
		// Dependencies, like realizations two cases below, have two-sided semantic rules. A
		// dependency needs both a client class and a supplier class, and a failure on each side is
		// logged separately.
		case MIRElementType.DEPENDENCY:
			return validateMIRDependency((MIRDependency) obj, level, testAll);
		case MIRElementType.REALIZATION:
			return validateMIRRealization((MIRRealization) obj, level, testAll);
		case MIRElementType.SYNONYM:
			return validateMIRSynonym((MIRSynonym) obj, level, testAll);
		// Indexes and index members have semantic rules: an index needs at least one member, and
		// each member needs a non-null attribute.
		case MIRElementType.INDEX:
			return validateMIRIndex((MIRIndex) obj, level, testAll);
		case MIRElementType.INDEX_MEMBER:
			return validateMIRIndexMember((MIRIndexMember) obj, level, testAll);
		case MIRElementType.PHYSICAL_TARGET:
			return validateMIRPhysicalTarget((MIRPhysicalTarget) obj, level, testAll);
		case MIRElementType.PHYSICAL_OBJECT:
			return validateMIRPhysicalObject((MIRPhysicalObject) obj, level, testAll);
		case MIRElementType.PHYSICAL_RELATIONSHIP:
			return validateMIRPhysicalRelationship((MIRPhysicalRelationship) obj, level, testAll);
		case MIRElementType.PROJECTION:
			return validateMIRProjection((MIRProjection) obj, level, testAll);
		case MIRElementType.RELATIONSHIP_PROJECTION:
			return validateMIRRelationshipProjection((MIRRelationshipProjection) obj, level, testAll);
		case MIRElementType.GROUPING:
			return validateMIRGrouping((MIRGrouping) obj, level, testAll);
		case MIRElementType.CLASS_TYPE:
			return validateMIRClassType((MIRClassType) obj, level, testAll);
		case MIRElementType.STORED_PROCEDURE:
			return validateMIRStoredProcedure((MIRStoredProcedure) obj, level, testAll);
		case MIRElementType.TRIGGER:
			return validateMIRTrigger((MIRTrigger) obj, level, testAll);
		case MIRElementType.PROPERTY_ELEMENT_TYPE_SCOPE:
			return validateMIRPropertyElementTypeScope((MIRPropertyElementTypeScope) obj, level, testAll);
		case MIRElementType.PROPERTY_TYPE:
			return validateMIRPropertyType((MIRPropertyType) obj, level, testAll);
		// The semantic rule for property values requires getPropertyType() to be non-null; the
		// element type scope and property type codes above carry no semantic rule of their own.
		case MIRElementType.PROPERTY_VALUE:
			return validateMIRPropertyValue((MIRPropertyValue) obj, level, testAll);
		case MIRElementType.DATABASE_SCHEMA:
			return validateMIRDatabaseSchema((MIRDatabaseSchema) obj, level, testAll);
		case MIRElementType.CLASSIFIER_MAP:
			return validateMIRClassifierMap((MIRClassifierMap) obj, level, testAll);
		case MIRElementType.FEATURE_MAP:
			return validateMIRFeatureMap((MIRFeatureMap) obj, level, testAll);
		case MIRElementType.AGGREGATION_RULE:
			return validateMIRAggregationRule((MIRAggregationRule) obj, level, testAll);
		case MIRElementType.CONDITION:
			return validateMIRCondition((MIRCondition) obj, level, testAll);
		case MIRElementType.CUBE:
			return validateMIRCube((MIRCube) obj, level, testAll);
		case MIRElementType.CUBE_DIMENSION_ASSOCIATION:
			return validateMIRCubeDimensionAssociation((MIRCubeDimensionAssociation) obj, level, testAll);
		case MIRElementType.DIMENSION:
			return validateMIRDimension((MIRDimension) obj, level, testAll);
		case MIRElementType.DIMENSION_ATTRIBUTE:
			return validateMIRDimensionAttribute((MIRDimensionAttribute) obj, level, testAll);
		case MIRElementType.FILTER:
			return validateMIRFilter((MIRFilter) obj, level, testAll);
		case MIRElementType.HIERARCHY:
			return validateMIRHierarchy((MIRHierarchy) obj, level, testAll);
		case MIRElementType.HIERARCHY_LEVEL_ASSOCIATION:
			return validateMIRHierarchyLevelAssociation((MIRHierarchyLevelAssociation) obj, level, testAll);
		case MIRElementType.JOIN:
			return validateMIRJoin((MIRJoin) obj, level, testAll);
		case MIRElementType.JOIN_ROLE:
			return validateMIRJoinRole((MIRJoinRole) obj, level, testAll);
		case MIRElementType.LEVEL:
			return validateMIRLevel((MIRLevel) obj, level, testAll);
		case MIRElementType.LEVEL_ATTRIBUTE:
			return validateMIRLevelAttribute((MIRLevelAttribute) obj, level, testAll);
		case MIRElementType.LEVEL_KEY:
			return validateMIRLevelKey((MIRLevelKey) obj, level, testAll);
		case MIRElementType.MEASURE:
			return validateMIRMeasure((MIRMeasure) obj, level, testAll);
		case MIRElementType.METADATA_ORIGIN:
			return validateMIRMetadataOrigin((MIRMetadataOrigin) obj, level, testAll);
		case MIRElementType.BUSINESS_RULE:
			return validateMIRBusinessRule((MIRBusinessRule) obj, level, testAll);
		case MIRElementType.ALIAS_CLASSIFIER:
			return validateMIRAliasClassifier((MIRAliasClassifier) obj, level, testAll);
		case MIRElementType.ALIAS_FEATURE:
			return validateMIRAliasFeature((MIRAliasFeature) obj, level, testAll);
		case MIRElementType.BRANCHING_NODE:
			return validateMIRBranchingNode((MIRBranchingNode) obj, level, testAll);
		case MIRElementType.CONSTANT_NODE:
			return validateMIRConstantNode((MIRConstantNode) obj, level, testAll);
		case MIRElementType.DATA_ATTRIBUTE:
			return validateMIRDataAttribute((MIRDataAttribute) obj, level, testAll);
		case MIRElementType.DATA_SET:
			return validateMIRDataSet((MIRDataSet) obj, level, testAll);
		case MIRElementType.DELIMITER_NODE:
			return validateMIRDelimiterNode((MIRDelimiterNode) obj, level, testAll);
		case MIRElementType.DRILL_PATH:
			return validateMIRDrillPath((MIRDrillPath) obj, level, testAll);
		case MIRElementType.DRILL_PATH_LEVEL_ASSOCIATION:
			return validateMIRDrillPathLevelAssociation((MIRDrillPathLevelAssociation) obj, level, testAll);
		case MIRElementType.ELEMENT_NAME_PART:
			return validateMIRElementNamePart((MIRElementNamePart) obj, level, testAll);
		case MIRElementType.ELEMENT_NODE:
			return validateMIRElementNode((MIRElementNode) obj, level, testAll);
		case MIRElementType.EXPRESSION:
			return validateMIRExpression((MIRExpression) obj, level, testAll);
		case MIRElementType.OPERATION_NODE:
			return validateMIROperationNode((MIROperationNode) obj, level, testAll);
		case MIRElementType.OPERATOR_NODE:
			return validateMIROperatorNode((MIROperatorNode) obj, level, testAll);
		case MIRElementType.PREDICATE:
			return validateMIRPredicate((MIRPredicate) obj, level, testAll);
		case MIRElementType.PREDICATE_NODE:
			return validateMIRPredicateNode((MIRPredicateNode) obj, level, testAll);
		case MIRElementType.REPORT:
			return validateMIRReport((MIRReport) obj, level, testAll);
		case MIRElementType.REPORT_ATTRIBUTE:
			return validateMIRReportAttribute((MIRReportAttribute) obj, level, testAll);
		case MIRElementType.REPORT_CHART:
			return validateMIRReportChart((MIRReportChart) obj, level, testAll);
		case MIRElementType.REPORT_DATA_SET:
			return validateMIRReportDataSet((MIRReportDataSet) obj, level, testAll);
		case MIRElementType.REPORT_FIELD:
			return validateMIRReportField((MIRReportField) obj, level, testAll);
		case MIRElementType.REPORT_LIST:
			return validateMIRReportList((MIRReportList) obj, level, testAll);
		case MIRElementType.REPORT_MATRIX:
			return validateMIRReportMatrix((MIRReportMatrix) obj, level, testAll);
		case MIRElementType.REPORT_PAGE:
			return validateMIRReportPage((MIRReportPage) obj, level, testAll);
		case MIRElementType.REPORT_PAGE_BODY:
			return validateMIRReportPageBody((MIRReportPageBody) obj, level, testAll);
		case MIRElementType.REPORT_PAGE_FOOTER:
			return validateMIRReportPageFooter((MIRReportPageFooter) obj, level, testAll);
		case MIRElementType.REPORT_PAGE_HEADER:
			return validateMIRReportPageHeader((MIRReportPageHeader) obj, level, testAll);
		case MIRElementType.REPORT_RECTANGLE:
			return validateMIRReportRectangle((MIRReportRectangle) obj, level, testAll);
		case MIRElementType.REPORT_TABLE:
			return validateMIRReportTable((MIRReportTable) obj, level, testAll);
		case MIRElementType.REPORT_TEXT:
			return validateMIRReportText((MIRReportText) obj, level, testAll);
		case MIRElementType.STATEMENT_NODE:
			return validateMIRStatementNode((MIRStatementNode) obj, level, testAll);
		case MIRElementType.LEVEL_ASSOCIATION:
			return validateMIRLevelAssociation((MIRLevelAssociation) obj, level, testAll);
		case MIRElementType.OLAP_SCHEMA:
			return validateMIROlapSchema((MIROlapSchema) obj, level, testAll);
		case MIRElementType.XML_SCHEMA:
			return validateMIRXmlSchema((MIRXmlSchema) obj, level, testAll);
		case MIRElementType.REPORT_AXIS:
			return validateMIRReportAxis((MIRReportAxis) obj, level, testAll);
		case MIRElementType.PROMPT:
			return validateMIRPrompt((MIRPrompt) obj, level, testAll);
		case MIRElementType.PROMPT_ANSWER:
			return validateMIRPromptAnswer((MIRPromptAnswer) obj, level, testAll);
		case MIRElementType.SHAPE:
			return validateMIRShape((MIRShape) obj, level, testAll);
		case MIRElementType.JOIN_GROUP:
			return validateMIRJoinGroup((MIRJoinGroup) obj, level, testAll);
		case MIRElementType.SEQUENCE:
			return validateMIRSequence((MIRSequence) obj, level, testAll);
		case MIRElementType.IDENTITY:
			return validateMIRIdentity((MIRIdentity) obj, level, testAll);
		case MIRElementType.GENERALIZATION_ROLE:
			return validateMIRGeneralizationRole((MIRGeneralizationRole) obj, level, testAll);
		case MIRElementType.REPOSITORY:
			return validateMIRRepository((MIRRepository) obj, level, testAll);
		// The native-id uniqueness check in MIRValidateXxxSemantic builds its key from the same
		// element type code this switch reads. As a result, objects that reach different cases
		// here never clash there, even with equal parent names and native ids.
		case MIRElementType.FOLDER:
			return validateMIRFolder((MIRFolder) obj, level, testAll);
		case MIRElementType.FILE_ATTACHMENT:
			return validateMIRFileAttachment((MIRFileAttachment) obj, level, testAll);
		case MIRElementType.CONFIGURATION_CONTENT:
			return validateMIRConfigurationContent((MIRConfigurationContent) obj, level, testAll);
		case MIRElementType.CONFIGURATION_VERSION:
			return validateMIRConfigurationVersion((MIRConfigurationVersion) obj, level, testAll);
		case MIRElementType.USER_GROUP:
			return validateMIRUserGroup((MIRUserGroup) obj, level, testAll);
		case MIRElementType.BRIDGE_PARAMETER_VALUE:
			return validateMIRBridgeParameterValue((MIRBridgeParameterValue) obj, level, testAll);
		case MIRElementType.USER:
			return validateMIRUser((MIRUser) obj, level, testAll);
		case MIRElementType.SCHEDULED_EVENT:
			return validateMIRScheduledEvent((MIRScheduledEvent) obj, level, testAll);
		case MIRElementType.EXTERNAL_SERVER:
			return validateMIRExternalServer((MIRExternalServer) obj, level, testAll);
		case MIRElementType.CATEGORY:
			return validateMIRCategory((MIRCategory) obj, level, testAll);
		case MIRElementType.ELEMENT_MAP:
			return validateMIRElementMap((MIRElementMap) obj, level, testAll);
		case MIRElementType.GLOSSARY_CONTENT:
			return validateMIRGlossaryContent((MIRGlossaryContent) obj, level, testAll);
		case MIRElementType.MODEL_USER:
			return validateMIRModelUser((MIRModelUser) obj, level, testAll);
		case MIRElementType.SYNONYM_GROUP:
			return validateMIRSynonymGroup((MIRSynonymGroup) obj, level, testAll);
		case MIRElementType.TERM:
			return validateMIRTerm((MIRTerm) obj, level, testAll);
		case MIRElementType.TERM_RELATIONSHIP:
			return validateMIRTermRelationship((MIRTermRelationship) obj, level, testAll);
		case MIRElementType.CONCEPTUAL_DOMAIN:
			return validateMIRConceptualDomain((MIRConceptualDomain) obj, level, testAll);
		case MIRElementType.FILE_DIRECTORY:
			return validateMIRFileDirectory((MIRFileDirectory) obj, level, testAll);
		case MIRElementType.FLAT_TEXT_FILE:
			return validateMIRFlatTextFile((MIRFlatTextFile) obj, level, testAll);
		case MIRElementType.SEMANTIC_MAPPING_MODEL:
			return validateMIRSemanticMappingModel((MIRSemanticMappingModel) obj, level, testAll);
		case MIRElementType.SEMANTIC_MAPPING_CONTENT:
			return validateMIRSemanticMappingContent((MIRSemanticMappingContent) obj, level, testAll);
		case MIRElementType.CONNECTION:
			return validateMIRConnection((MIRConnection) obj, level, testAll);
		case MIRElementType.CONNECTION_PACKAGE:
			return validateMIRConnectionPackage((MIRConnectionPackage) obj, level, testAll);
		case MIRElementType.STORE_CONNECTION:
			return validateMIRStoreConnection((MIRStoreConnection) obj, level, testAll);
		case MIRElementType.AGGREGATION_TRANSFORMATION:
			return validateMIRAggregationTransformation((MIRAggregationTransformation) obj, level, testAll);
		case MIRElementType.CUSTOM_TRANSFORMATION:
			return validateMIRCustomTransformation((MIRCustomTransformation) obj, level, testAll);
		case MIRElementType.EXPRESSION_TRANSFORMATION:
			return validateMIRExpressionTransformation((MIRExpressionTransformation) obj, level, testAll);
		case MIRElementType.FILTERING_TRANSFORMATION:
			return validateMIRFilteringTransformation((MIRFilteringTransformation) obj, level, testAll);
		case MIRElementType.GENERIC_CONNECTED_TRANSFORMATION:
			return validateMIRGenericConnectedTransformation((MIRGenericConnectedTransformation) obj, level, testAll);
		case MIRElementType.GENERIC_TRANSFORMATION:
			return validateMIRGenericTransformation((MIRGenericTransformation) obj, level, testAll);
		case MIRElementType.JOIN_TRANSFORMATION:
			return validateMIRJoinTransformation((MIRJoinTransformation) obj, level, testAll);
		case MIRElementType.LOOKUP_TRANSFORMATION:
			return validateMIRLookupTransformation((MIRLookupTransformation) obj, level, testAll);
		case MIRElementType.QUERY_COLUMN:
			return validateMIRQueryColumn((MIRQueryColumn) obj, level, testAll);
		case MIRElementType.QUERY_TABLE:
			return validateMIRQueryTable((MIRQueryTable) obj, level, testAll);
		case MIRElementType.READER_TRANSFORMATION:
			return validateMIRReaderTransformation((MIRReaderTransformation) obj, level, testAll);
		case MIRElementType.SEQUENCE_GENERATOR_TRANSFORMATION:
			return validateMIRSequenceGeneratorTransformation((MIRSequenceGeneratorTransformation) obj, level, testAll);
		case MIRElementType.SORTING_TRANSFORMATION:
			return validateMIRSortingTransformation((MIRSortingTransformation) obj, level, testAll);
		case MIRElementType.CONNECTION_DATA_SET:
			return validateMIRConnectionDataSet((MIRConnectionDataSet) obj, level, testAll);
		case MIRElementType.TRANSFORMATION_DATA_ATTRIBUTE:
			return validateMIRTransformationDataAttribute((MIRTransformationDataAttribute) obj, level, testAll);
		case MIRElementType.TRANSFORMATION_DATA_SET:
			return validateMIRTransformationDataSet((MIRTransformationDataSet) obj, level, testAll);
		case MIRElementType.CALL_TRANSFORMATION:
			return validateMIRCallTransformation((MIRCallTransformation) obj, level, testAll);
		case MIRElementType.DI_MODEL:
			return validateMIRDiModel((MIRDiModel) obj, level, testAll);
		case MIRElementType.UNION_TRANSFORMATION:
			return validateMIRUnionTransformation((MIRUnionTransformation) obj, level, testAll);
		case MIRElementType.WRITER_TRANSFORMATION:
			return validateMIRWriterTransformation((MIRWriterTransformation) obj, level, testAll);
		case MIRElementType.CONNECTION_DATA_ATTRIBUTE:
			return validateMIRConnectionDataAttribute((MIRConnectionDataAttribute) obj, level, testAll);
		case MIRElementType.SUMMARY_MAP:
			return validateMIRSummaryMap((MIRSummaryMap) obj, level, testAll);
		case MIRElementType.GLOSSARY_MODEL:
			return validateMIRGlossaryModel((MIRGlossaryModel) obj, level, testAll);
		case MIRElementType.USED_PARAMETER:
			return validateMIRUsedParameter((MIRUsedParameter) obj, level, testAll);
		case MIRElementType.FUNCTION_RETURN_ATTRIBUTE:
			return validateMIRFunctionReturnAttribute((MIRFunctionReturnAttribute) obj, level, testAll);
		case MIRElementType.CONFIGURATION_MODEL:
			return validateMIRConfigurationModel((MIRConfigurationModel) obj, level, testAll);
		case MIRElementType.DI_DESIGN_CONTENT:
			return validateMIRDiDesignContent((MIRDiDesignContent) obj, level, testAll);
		case MIRElementType.DI_RUNTIME_CONTENT:
			return validateMIRDiRuntimeContent((MIRDiRuntimeContent) obj, level, testAll);
		case MIRElementType.DIRECTORY_STRUCTURE_MODEL:
			return validateMIRDirectoryStructureModel((MIRDirectoryStructureModel) obj, level, testAll);
		case MIRElementType.REPOSITORY_CONTENT_PARAMETERS:
			return validateMIRRepositoryContentParameters((MIRRepositoryContentParameters) obj, level, testAll);
		case MIRElementType.STITCHING_IMPL:
			return validateMIRStitchingImpl((MIRStitchingImpl) obj, level, testAll);
		case MIRElementType.STORE_CONTENT:
			return validateMIRStoreContent((MIRStoreContent) obj, level, testAll);
		case MIRElementType.ANY_PARAMETER_CONTEXT:
			return validateMIRAnyParameterContext((MIRAnyParameterContext) obj, level, testAll);
		case MIRElementType.GENERIC_STEP:
			return validateMIRGenericStep((MIRGenericStep) obj, level, testAll);
		case MIRElementType.NAMED_PARAMETER_CONTEXT:
			return validateMIRNamedParameterContext((MIRNamedParameterContext) obj, level, testAll);
		case MIRElementType.PARAMETER_DEFINITION:
			return validateMIRParameterDefinition((MIRParameterDefinition) obj, level, testAll);
		case MIRElementType.START_STEP:
			return validateMIRStartStep((MIRStartStep) obj, level, testAll);
		case MIRElementType.STEP_REFERENCE:
			return validateMIRStepReference((MIRStepReference) obj, level, testAll);
		case MIRElementType.EXTERNAL_CONTENT:
			return validateMIRExternalContent((MIRExternalContent) obj, level, testAll);
		case MIRElementType.LOGICAL_DATA_MAPPING_CONTENT:
			return validateMIRLogicalDataMappingContent((MIRLogicalDataMappingContent) obj, level, testAll);
		case MIRElementType.EXTERNAL_CONTENT_COMPONENT:
			return validateMIRExternalContentComponent((MIRExternalContentComponent) obj, level, testAll);
		case MIRElementType.DI_EMBEDDING:
			return validateMIRDiEmbedding((MIRDiEmbedding) obj, level, testAll);
		case MIRElementType.EMBEDDED_CALL_STEP:
			return validateMIREmbeddedCallStep((MIREmbeddedCallStep) obj, level, testAll);
		case MIRElementType.CONTAINER_STEP:
			return validateMIRContainerStep((MIRContainerStep) obj, level, testAll);
		case MIRElementType.CONNECTION_ELEMENT:
			return validateMIRConnectionElement((MIRConnectionElement) obj, level, testAll);
		case MIRElementType.SQL_QUERY:
			return validateMIRSqlQuery((MIRSqlQuery) obj, level, testAll);
		case MIRElementType.EMBEDDED_CALL_TRANSFORMATION:
			return validateMIREmbeddedCallTransformation((MIREmbeddedCallTransformation) obj, level, testAll);
		case MIRElementType.CONNECTION_NAMESPACE:
			return validateMIRConnectionNamespace((MIRConnectionNamespace) obj, level, testAll);
		case MIRElementType.DELIMITED_FILE_DESCRIPTOR:
			return validateMIRDelimitedFileDescriptor((MIRDelimitedFileDescriptor) obj, level, testAll);
		case MIRElementType.FIXED_WIDTH_FILE_DESCRIPTOR:
			return validateMIRFixedWidthFileDescriptor((MIRFixedWidthFileDescriptor) obj, level, testAll);
		case MIRElementType.CONNECTION_CLASSIFIER:
			return validateMIRConnectionClassifier((MIRConnectionClassifier) obj, level, testAll);
		case MIRElementType.CONNECTION_FEATURE:
			return validateMIRConnectionFeature((MIRConnectionFeature) obj, level, testAll);
		case MIRElementType.BOOKMARK:
			return validateMIRBookmark((MIRBookmark) obj, level, testAll);
		case MIRElementType.NAMING_STANDARDS:
			return validateMIRNamingStandards((MIRNamingStandards) obj, level, testAll);
		case MIRElementType.QUERY_FILTER:
			return validateMIRQueryFilter((MIRQueryFilter) obj, level, testAll);
		case MIRElementType.QUERY_JOIN:
			return validateMIRQueryJoin((MIRQueryJoin) obj, level, testAll);
		case MIRElementType.QUERY_LOOKUP:
			return validateMIRQueryLookup((MIRQueryLookup) obj, level, testAll);
		// QUERY_SORT_ITEM and TRANSFORMATION_SORT_ITEM, further down, are distinct codes with
		// distinct validators. A sort item is checked only by the validator matching the code it
		// reports.
		case MIRElementType.QUERY_SORT_ITEM:
			return validateMIRQuerySortItem((MIRQuerySortItem) obj, level, testAll);
		case MIRElementType.QUERY_UNION:
			return validateMIRQueryUnion((MIRQueryUnion) obj, level, testAll);
		case MIRElementType.PHYSICAL_DATA_MAPPING_CONTENT:
			return validateMIRPhysicalDataMappingContent((MIRPhysicalDataMappingContent) obj, level, testAll);
		case MIRElementType.QUERY_NODE:
			return validateMIRQueryNode((MIRQueryNode) obj, level, testAll);
		case MIRElementType.QUERY_GROUP_BY:
			return validateMIRQueryGroupBy((MIRQueryGroupBy) obj, level, testAll);
		case MIRElementType.QUERY_SORT:
			return validateMIRQuerySort((MIRQuerySort) obj, level, testAll);
		case MIRElementType.LINEAGE_SUMMARY_CONTENT:
			return validateMIRLineageSummaryContent((MIRLineageSummaryContent) obj, level, testAll);
		case MIRElementType.TRANSFORMATION_SORT_ITEM:
			return validateMIRTransformationSortItem((MIRTransformationSortItem) obj, level, testAll);
		case MIRElementType.SECURITY_OBJECT:
			return validateMIRSecurityObject((MIRSecurityObject) obj, level, testAll);
		case MIRElementType.JOIN_RELATIONSHIP:
			return validateMIRJoinRelationship((MIRJoinRelationship) obj, level, testAll);
		case MIRElementType.LOGICAL_DATA_MODEL_CONTENT:
			return validateMIRLogicalDataModelContent((MIRLogicalDataModelContent) obj, level, testAll);
		case MIRElementType.PHYSICAL_DATA_MODEL_CONTENT:
			return validateMIRPhysicalDataModelContent((MIRPhysicalDataModelContent) obj, level, testAll);
		case MIRElementType.DATA_MAPPING_CONTENT:
			return validateMIRDataMappingContent((MIRDataMappingContent) obj, level, testAll);
		case MIRElementType.DATA_SET_MODEL_CONTENT:
			return validateMIRDataSetModelContent((MIRDataSetModelContent) obj, level, testAll);
		case MIRElementType.JOIN_CONDITION:
			return validateMIRJoinCondition((MIRJoinCondition) obj, level, testAll);
		case MIRElementType.GLOBAL_ROLE:
			return validateMIRGlobalRole((MIRGlobalRole) obj, level, testAll);
		case MIRElementType.OBJECT_ROLE:
			return validateMIRObjectRole((MIRObjectRole) obj, level, testAll);
		case MIRElementType.CUSTOM_MODEL_CONTENT:
			return validateMIRCustomModelContent((MIRCustomModelContent) obj, level, testAll);
		case MIRElementType.COLLECTION:
			return validateMIRCollection((MIRCollection) obj, level, testAll);
		case MIRElementType.DASHBOARD:
			return validateMIRDashboard((MIRDashboard) obj, level, testAll);
		case MIRElementType.EXPLORE_DIAGRAM:
			return validateMIRExploreDiagram((MIRExploreDiagram) obj, level, testAll);
		case MIRElementType.FLOW_PLAN:
			return validateMIRFlowPlan((MIRFlowPlan) obj, level, testAll);
		case MIRElementType.WORKSHEET:
			return validateMIRWorksheet((MIRWorksheet) obj, level, testAll);
		// The last listed code. A type added to MIRElementType needs a case of its own above
		// default; otherwise its objects fall through to default and validate returns false for
		// every one of them.
		case MIRElementType.MODEL_GROUP:
			return validateMIRModelGroup((MIRModelGroup) obj, level, testAll);
		// Reached for any code without a case, including a value that MIRElementType knows but
		// this switch does not list. No cast happens here, so an object of any class can land in
		// this branch safely.
		default:
			// The message takes the readable type name from MIRElementType.getName rather than the
			// raw code, so the log names the unsupported type.
			MVLD.UNSUPPORTED_ELEMENT_TYPE.log(MIRElementType.getName(obj.getElementType()));
			// Returning false instead of throwing lets a caller that validates many objects keep
			// going and count this object as failed.
			return false;
		}
	}
}
