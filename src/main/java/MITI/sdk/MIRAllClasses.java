/*
 * Turns a numeric element-type code from MIRElementType into a newly constructed MIR object of the
 * matching class. It does this with a single switch that returns directly from each case. Every
 * call that gets an instance creates a new one; nothing is cached or shared between calls. The
 * result is typed as MIRObject, so callers cast it to the class that belongs to the code they
 * passed. Many listed codes, and every unlisted code, give null instead of an object, so callers
 * must check the result before using it.
 */
package MITI.sdk;

//=============================================================================
/**
 * MIR objects factory
 *
 */
public class MIRAllClasses {

  /**
   * MIR object factory
   *
   * @param     elementType the type of object to create
   * @return    the new MIR object
   */
  public static final MIRObject createMIRObject(short elementType) {
    // The switch works directly on the short code. Every case label must therefore be a
    // compile-time constant that fits in a short, and no two labels may share a value; two
    // MIRElementType constants with the same value would stop this method from compiling. Each
    // case returns at once, so control never falls through into the next case.
    switch (elementType) {
        // ELEMENT gives null, exactly as an unknown code does in the default branch, so a null
        // result does not show whether the code was listed here.
        case MIRElementType.ELEMENT: return null;
        // Each non-null branch calls the class's no-argument constructor, so the new object holds
        // only what that constructor and its field initializers set.
        case MIRElementType.NOTE: return new MIRNote();
        case MIRElementType.STORE_MODEL: return new MIRStoreModel();
        // TYPE gives null, while BASE_TYPE, DERIVED_TYPE and ALIAS_TYPE below give instances. Null
        // entries placed among instance-producing entries like this recur throughout the switch.
        case MIRElementType.TYPE: return null;
        case MIRElementType.BASE_TYPE: return new MIRBaseType();
        case MIRElementType.DERIVED_TYPE: return new MIRDerivedType();
        case MIRElementType.ALIAS_TYPE: return new MIRAliasType();
        case MIRElementType.TYPE_VALUE: return new MIRTypeValue();
        case MIRElementType.DESIGN_PACKAGE: return new MIRDesignPackage();
        // DIAGRAM gives null, and only its CLASS_DIAGRAM neighbour produces an object in this part
        // of the switch.
        case MIRElementType.DIAGRAM: return null;
        case MIRElementType.CLASS_DIAGRAM: return new MIRClassDiagram();
        // MODEL_ELEMENT and RELATIONSHIP a few cases below also give null. Callers that walk
        // through many codes must skip null results rather than assume one object per code.
        case MIRElementType.MODEL_ELEMENT: return null;
        case MIRElementType.CLASS: return new MIRClass();
        case MIRElementType.ATTRIBUTE: return new MIRAttribute();
        case MIRElementType.RELATIONSHIP: return null;
        case MIRElementType.GENERALIZATION: return new MIRGeneralization();
        case MIRElementType.ASSOCIATION: return new MIRAssociation();
        case MIRElementType.ASSOCIATION_ROLE: return new MIRAssociationRole();
        case MIRElementType.ASSOCIATION_ROLE_NAME_MAP: return new MIRAssociationRoleNameMap();
        // KEY gives null, while CANDIDATE_KEY and FOREIGN_KEY right after it produce objects.
        case MIRElementType.KEY: return null;
        case MIRElementType.CANDIDATE_KEY: return new MIRCandidateKey();
        case MIRElementType.FOREIGN_KEY: return new MIRForeignKey();
        // A cast on the result only succeeds when it matches the class chosen here. For example,
        // casting the result for OPERATION to MIROperation works, but casting it to MIRArgument
        // throws ClassCastException.
        case MIRElementType.OPERATION: return new MIROperation();
        // Worked case: ARGUMENT returns a new MIRArgument whose getElementType() gives ARGUMENT
        // again. Its getDefaultValue() is an empty string, getKind() is 0 (UNSPECIFIED_MODE) and
        // getPosition() is 0. Its operation, parameterized-class and type links are all null.
        case MIRElementType.ARGUMENT: return new MIRArgument();
        // Class names are not derived mechanically from the constant names. SQL_VIEW_ENTITY maps
        // to MIRSQLViewEntity, but SQL_QUERY further down maps to MIRSqlQuery, so each new entry
        // has to name its class explicitly.
        case MIRElementType.SQL_VIEW_ENTITY: return new MIRSQLViewEntity();
        case MIRElementType.SQL_VIEW_ATTRIBUTE: return new MIRSQLViewAttribute();
        case MIRElementType.SQL_VIEW_ASSOCIATION: return new MIRSQLViewAssociation();
        case MIRElementType.VERSION: return new MIRVersion();
        // OBJECT gives null, so no generic object can be obtained from this factory for that code.
        case MIRElementType.OBJECT: return null;
        case MIRElementType.DEPENDENCY: return new MIRDependency();
        case MIRElementType.REALIZATION: return new MIRRealization();
        case MIRElementType.SYNONYM: return new MIRSynonym();
        case MIRElementType.CONCRETE_TYPE: return null;
        case MIRElementType.INDEX: return new MIRIndex();
        case MIRElementType.INDEX_MEMBER: return new MIRIndexMember();
        case MIRElementType.PHYSICAL_TARGET: return new MIRPhysicalTarget();
        case MIRElementType.PHYSICAL_OBJECT: return new MIRPhysicalObject();
        case MIRElementType.PHYSICAL_RELATIONSHIP: return new MIRPhysicalRelationship();
        // REPOSITORY_OBJECT, MODEL_OBJECT and PRESENTATION_ELEMENT all give null. MIRArgument
        // extends MIRModelObject, yet the MODEL_OBJECT code yields nothing, while the ARGUMENT
        // code yields a MIRArgument.
        case MIRElementType.REPOSITORY_OBJECT: return null;
        case MIRElementType.MODEL_OBJECT: return null;
        case MIRElementType.PRESENTATION_ELEMENT: return null;
        case MIRElementType.PROJECTION: return new MIRProjection();
        case MIRElementType.RELATIONSHIP_PROJECTION: return new MIRRelationshipProjection();
        case MIRElementType.GROUPING: return new MIRGrouping();
        case MIRElementType.CLASS_TYPE: return new MIRClassType();
        case MIRElementType.STORED_PROCEDURE: return new MIRStoredProcedure();
        case MIRElementType.TRIGGER: return new MIRTrigger();
        case MIRElementType.PROPERTY_ELEMENT_TYPE_SCOPE: return new MIRPropertyElementTypeScope();
        case MIRElementType.PROPERTY_TYPE: return new MIRPropertyType();
        case MIRElementType.PROPERTY_VALUE: return new MIRPropertyValue();
        case MIRElementType.DATABASE_SCHEMA: return new MIRDatabaseSchema();
        // CLASSIFIER and FEATURE give null, but their map codes CLASSIFIER_MAP and FEATURE_MAP
        // produce instances.
        case MIRElementType.CLASSIFIER: return null;
        case MIRElementType.CLASSIFIER_MAP: return new MIRClassifierMap();
        case MIRElementType.FEATURE: return null;
        case MIRElementType.FEATURE_MAP: return new MIRFeatureMap();
        // TRANSFORMATION and MAPPING_MODEL give null here, while many codes ending in
        // _TRANSFORMATION further down produce concrete transformation objects.
        case MIRElementType.TRANSFORMATION: return null;
        case MIRElementType.MAPPING_MODEL: return null;
        case MIRElementType.AGGREGATION_RULE: return new MIRAggregationRule();
        case MIRElementType.CONDITION: return new MIRCondition();
        case MIRElementType.CUBE: return new MIRCube();
        case MIRElementType.CUBE_DIMENSION_ASSOCIATION: return new MIRCubeDimensionAssociation();
        case MIRElementType.DIMENSION: return new MIRDimension();
        case MIRElementType.DIMENSION_ATTRIBUTE: return new MIRDimensionAttribute();
        case MIRElementType.FILTER: return new MIRFilter();
        case MIRElementType.HIERARCHY: return new MIRHierarchy();
        case MIRElementType.HIERARCHY_LEVEL_ASSOCIATION: return new MIRHierarchyLevelAssociation();
        case MIRElementType.JOIN: return new MIRJoin();
        case MIRElementType.JOIN_ROLE: return new MIRJoinRole();
        case MIRElementType.LEVEL: return new MIRLevel();
        case MIRElementType.LEVEL_ATTRIBUTE: return new MIRLevelAttribute();
        case MIRElementType.LEVEL_KEY: return new MIRLevelKey();
        case MIRElementType.MEASURE: return new MIRMeasure();
        case MIRElementType.METADATA_ORIGIN: return new MIRMetadataOrigin();
        // STRUCTURAL_FEATURE is the only null entry in this run of analysis and expression codes.
        case MIRElementType.STRUCTURAL_FEATURE: return null;
        case MIRElementType.BUSINESS_RULE: return new MIRBusinessRule();
        case MIRElementType.ALIAS_CLASSIFIER: return new MIRAliasClassifier();
        case MIRElementType.ALIAS_FEATURE: return new MIRAliasFeature();
        case MIRElementType.BRANCHING_NODE: return new MIRBranchingNode();
        case MIRElementType.CONSTANT_NODE: return new MIRConstantNode();
        case MIRElementType.DATA_ATTRIBUTE: return new MIRDataAttribute();
        case MIRElementType.DATA_SET: return new MIRDataSet();
        case MIRElementType.DELIMITER_NODE: return new MIRDelimiterNode();
        case MIRElementType.DRILL_PATH: return new MIRDrillPath();
        case MIRElementType.DRILL_PATH_LEVEL_ASSOCIATION: return new MIRDrillPathLevelAssociation();
        case MIRElementType.ELEMENT_NAME_PART: return new MIRElementNamePart();
        case MIRElementType.ELEMENT_NODE: return new MIRElementNode();
        case MIRElementType.EXPRESSION: return new MIRExpression();
        // EXPRESSION_NODE and PARSER_NODE give null, while OPERATION_NODE, OPERATOR_NODE,
        // PREDICATE_NODE and the other node codes around them produce instances.
        case MIRElementType.EXPRESSION_NODE: return null;
        case MIRElementType.OPERATION_NODE: return new MIROperationNode();
        case MIRElementType.OPERATOR_NODE: return new MIROperatorNode();
        case MIRElementType.PARSER_NODE: return null;
        case MIRElementType.PREDICATE: return new MIRPredicate();
        case MIRElementType.PREDICATE_NODE: return new MIRPredicateNode();
        case MIRElementType.REPORT: return new MIRReport();
        case MIRElementType.REPORT_ATTRIBUTE: return new MIRReportAttribute();
        case MIRElementType.REPORT_CHART: return new MIRReportChart();
        case MIRElementType.REPORT_DATA_SET: return new MIRReportDataSet();
        case MIRElementType.REPORT_FIELD: return new MIRReportField();
        // REPORT_ITEM gives null inside a block where every other REPORT_ code produces a report
        // object.
        case MIRElementType.REPORT_ITEM: return null;
        case MIRElementType.REPORT_LIST: return new MIRReportList();
        case MIRElementType.REPORT_MATRIX: return new MIRReportMatrix();
        case MIRElementType.REPORT_PAGE: return new MIRReportPage();
        case MIRElementType.REPORT_PAGE_BODY: return new MIRReportPageBody();
        case MIRElementType.REPORT_PAGE_FOOTER: return new MIRReportPageFooter();
        case MIRElementType.REPORT_PAGE_HEADER: return new MIRReportPageHeader();
        case MIRElementType.REPORT_RECTANGLE: return new MIRReportRectangle();
        case MIRElementType.REPORT_TABLE: return new MIRReportTable();
        case MIRElementType.REPORT_TEXT: return new MIRReportText();
        case MIRElementType.STATEMENT_NODE: return new MIRStatementNode();
        case MIRElementType.LEVEL_ASSOCIATION: return new MIRLevelAssociation();
        case MIRElementType.OLAP_SCHEMA: return new MIROlapSchema();
        // DATA_PACKAGE, PACKAGE and REPORT_BLOCK just below give null.
        case MIRElementType.DATA_PACKAGE: return null;
        case MIRElementType.XML_SCHEMA: return new MIRXmlSchema();
        case MIRElementType.PACKAGE: return null;
        case MIRElementType.REPORT_BLOCK: return null;
        case MIRElementType.REPORT_AXIS: return new MIRReportAxis();
        case MIRElementType.PROMPT: return new MIRPrompt();
        case MIRElementType.PROMPT_ANSWER: return new MIRPromptAnswer();
        case MIRElementType.SHAPE: return new MIRShape();
        case MIRElementType.JOIN_GROUP: return new MIRJoinGroup();
        case MIRElementType.SEQUENCE: return new MIRSequence();
        case MIRElementType.IDENTITY: return new MIRIdentity();
        case MIRElementType.GENERALIZATION_ROLE: return new MIRGeneralizationRole();
        case MIRElementType.REPOSITORY: return new MIRRepository();
        case MIRElementType.FOLDER: return new MIRFolder();
        // FOLDER_CONTENT and CONTENT give null, while FILE_ATTACHMENT and the configuration codes
        // after them produce instances.
        case MIRElementType.FOLDER_CONTENT: return null;
        case MIRElementType.CONTENT: return null;
        case MIRElementType.FILE_ATTACHMENT: return new MIRFileAttachment();
        case MIRElementType.CONFIGURATION_CONTENT: return new MIRConfigurationContent();
        case MIRElementType.CONFIGURATION_VERSION: return new MIRConfigurationVersion();
        case MIRElementType.USER_GROUP: return new MIRUserGroup();
        case MIRElementType.BRIDGE_PARAMETER_VALUE: return new MIRBridgeParameterValue();
        case MIRElementType.USER: return new MIRUser();
        case MIRElementType.SCHEDULED_EVENT: return new MIRScheduledEvent();
        case MIRElementType.EXTERNAL_SERVER: return new MIRExternalServer();
        case MIRElementType.CATEGORY: return new MIRCategory();
        case MIRElementType.ELEMENT_MAP: return new MIRElementMap();
        // NAMESPACE gives null; NAMESPACE_ELEMENT further on does the same.
        case MIRElementType.NAMESPACE: return null;
        case MIRElementType.GLOSSARY_CONTENT: return new MIRGlossaryContent();
        case MIRElementType.MODEL_USER: return new MIRModelUser();
        case MIRElementType.SYNONYM_GROUP: return new MIRSynonymGroup();
        case MIRElementType.TERM: return new MIRTerm();
        case MIRElementType.TERM_RELATIONSHIP: return new MIRTermRelationship();
        case MIRElementType.CONCEPTUAL_DOMAIN: return new MIRConceptualDomain();
        case MIRElementType.FILE_DIRECTORY: return new MIRFileDirectory();
        case MIRElementType.FLAT_TEXT_FILE: return new MIRFlatTextFile();
        case MIRElementType.SEMANTIC_MAPPING_MODEL: return new MIRSemanticMappingModel();
        case MIRElementType.NAMESPACE_ELEMENT: return null;
        case MIRElementType.SEMANTIC_MAPPING_CONTENT: return new MIRSemanticMappingContent();
        case MIRElementType.CONNECTION: return new MIRConnection();
        case MIRElementType.CONNECTION_PACKAGE: return new MIRConnectionPackage();
        case MIRElementType.STORE_CONNECTION: return new MIRStoreConnection();
        // MODEL and CONNECTED_TRANSFORMATION give null, while GENERIC_CONNECTED_TRANSFORMATION and
        // the other specific transformation codes in this block produce objects.
        case MIRElementType.MODEL: return null;
        case MIRElementType.AGGREGATION_TRANSFORMATION: return new MIRAggregationTransformation();
        case MIRElementType.CONNECTED_TRANSFORMATION: return null;
        case MIRElementType.CUSTOM_TRANSFORMATION: return new MIRCustomTransformation();
        case MIRElementType.EXPRESSION_TRANSFORMATION: return new MIRExpressionTransformation();
        case MIRElementType.FILTERING_TRANSFORMATION: return new MIRFilteringTransformation();
        case MIRElementType.GENERIC_CONNECTED_TRANSFORMATION: return new MIRGenericConnectedTransformation();
        case MIRElementType.GENERIC_TRANSFORMATION: return new MIRGenericTransformation();
        case MIRElementType.JOIN_TRANSFORMATION: return new MIRJoinTransformation();
        case MIRElementType.LOOKUP_TRANSFORMATION: return new MIRLookupTransformation();
        case MIRElementType.QUERY_COLUMN: return new MIRQueryColumn();
        case MIRElementType.QUERY_TABLE: return new MIRQueryTable();
        case MIRElementType.READER_TRANSFORMATION: return new MIRReaderTransformation();
        case MIRElementType.SEQUENCE_GENERATOR_TRANSFORMATION: return new MIRSequenceGeneratorTransformation();
        case MIRElementType.SORTING_TRANSFORMATION: return new MIRSortingTransformation();
        case MIRElementType.CONNECTION_DATA_SET: return new MIRConnectionDataSet();
        case MIRElementType.TRANSFORMATION_DATA_ATTRIBUTE: return new MIRTransformationDataAttribute();
        case MIRElementType.TRANSFORMATION_DATA_SET: return new MIRTransformationDataSet();
        case MIRElementType.CALL_TRANSFORMATION: return new MIRCallTransformation();
        case MIRElementType.DI_MODEL: return new MIRDiModel();
        case MIRElementType.UNION_TRANSFORMATION: return new MIRUnionTransformation();
        case MIRElementType.WRITER_TRANSFORMATION: return new MIRWriterTransformation();
        case MIRElementType.CONNECTION_DATA_ATTRIBUTE: return new MIRConnectionDataAttribute();
        case MIRElementType.SUMMARY_MAP: return new MIRSummaryMap();
        case MIRElementType.GLOSSARY_MODEL: return new MIRGlossaryModel();
        // SYSTEM_PACKAGE and FOLDER_CONTENT_MODEL a few cases later give null.
        case MIRElementType.SYSTEM_PACKAGE: return null;
        case MIRElementType.USED_PARAMETER: return new MIRUsedParameter();
        case MIRElementType.FUNCTION_RETURN_ATTRIBUTE: return new MIRFunctionReturnAttribute();
        case MIRElementType.CONFIGURATION_MODEL: return new MIRConfigurationModel();
        case MIRElementType.DI_DESIGN_CONTENT: return new MIRDiDesignContent();
        case MIRElementType.DI_RUNTIME_CONTENT: return new MIRDiRuntimeContent();
        case MIRElementType.DIRECTORY_STRUCTURE_MODEL: return new MIRDirectoryStructureModel();
        case MIRElementType.FOLDER_CONTENT_MODEL: return null;
        case MIRElementType.REPOSITORY_CONTENT_PARAMETERS: return new MIRRepositoryContentParameters();
        case MIRElementType.STITCHING_IMPL: return new MIRStitchingImpl();
        case MIRElementType.STORE_CONTENT: return new MIRStoreContent();
        // ACTIVITY_STEP gives null, while GENERIC_STEP, START_STEP and the other step codes
        // produce objects.
        case MIRElementType.ACTIVITY_STEP: return null;
        // Worked case: ANY_PARAMETER_CONTEXT returns a MIRAnyParameterContext, which extends
        // MIRParameterContext. PARAMETER_CONTEXT a few cases below returns null, so asking for the
        // parent class's code never yields a MIRParameterContext from this factory.
        case MIRElementType.ANY_PARAMETER_CONTEXT: return new MIRAnyParameterContext();
        case MIRElementType.GENERIC_STEP: return new MIRGenericStep();
        case MIRElementType.NAMED_PARAMETER_CONTEXT: return new MIRNamedParameterContext();
        case MIRElementType.PARAMETER_CONTEXT: return null;
        case MIRElementType.PARAMETER_DEFINITION: return new MIRParameterDefinition();
        case MIRElementType.START_STEP: return new MIRStartStep();
        case MIRElementType.STEP_REFERENCE: return new MIRStepReference();
        case MIRElementType.EXTERNAL_CONTENT: return new MIRExternalContent();
        case MIRElementType.LOGICAL_DATA_MAPPING_CONTENT: return new MIRLogicalDataMappingContent();
        case MIRElementType.EXTERNAL_CONTENT_COMPONENT: return new MIRExternalContentComponent();
        case MIRElementType.DI_EMBEDDING: return new MIRDiEmbedding();
        case MIRElementType.EMBEDDED_CALL_STEP: return new MIREmbeddedCallStep();
        case MIRElementType.CONTAINER_STEP: return new MIRContainerStep();
        case MIRElementType.CONNECTION_ELEMENT: return new MIRConnectionElement();
        case MIRElementType.SQL_QUERY: return new MIRSqlQuery();
        // EMBEDDED_TRANSFORMATION gives null, while EMBEDDED_CALL_TRANSFORMATION right after it
        // produces an instance.
        case MIRElementType.EMBEDDED_TRANSFORMATION: return null;
        case MIRElementType.EMBEDDED_CALL_TRANSFORMATION: return new MIREmbeddedCallTransformation();
        case MIRElementType.CONNECTION_NAMESPACE: return new MIRConnectionNamespace();
        case MIRElementType.DELIMITED_FILE_DESCRIPTOR: return new MIRDelimitedFileDescriptor();
        case MIRElementType.FIXED_WIDTH_FILE_DESCRIPTOR: return new MIRFixedWidthFileDescriptor();
        // FLAT_FILE_DESCRIPTOR gives null, while the delimited and fixed-width descriptor codes
        // just above it produce instances.
        case MIRElementType.FLAT_FILE_DESCRIPTOR: return null;
        case MIRElementType.CONNECTION_CLASSIFIER: return new MIRConnectionClassifier();
        case MIRElementType.CONNECTION_FEATURE: return new MIRConnectionFeature();
        case MIRElementType.BOOKMARK: return new MIRBookmark();
        case MIRElementType.NAMING_STANDARDS: return new MIRNamingStandards();
        case MIRElementType.QUERY_FILTER: return new MIRQueryFilter();
        case MIRElementType.QUERY_JOIN: return new MIRQueryJoin();
        case MIRElementType.QUERY_LOOKUP: return new MIRQueryLookup();
        case MIRElementType.QUERY_SORT_ITEM: return new MIRQuerySortItem();
        case MIRElementType.QUERY_UNION: return new MIRQueryUnion();
        case MIRElementType.PHYSICAL_DATA_MAPPING_CONTENT: return new MIRPhysicalDataMappingContent();
        case MIRElementType.QUERY_NODE: return new MIRQueryNode();
        case MIRElementType.QUERY_GROUP_BY: return new MIRQueryGroupBy();
        case MIRElementType.QUERY_SORT: return new MIRQuerySort();
        case MIRElementType.LINEAGE_SUMMARY_CONTENT: return new MIRLineageSummaryContent();
        case MIRElementType.TRANSFORMATION_SORT_ITEM: return new MIRTransformationSortItem();
        case MIRElementType.SECURITY_OBJECT: return new MIRSecurityObject();
        case MIRElementType.JOIN_RELATIONSHIP: return new MIRJoinRelationship();
        case MIRElementType.LOGICAL_DATA_MODEL_CONTENT: return new MIRLogicalDataModelContent();
        // STEP_ELEMENT, DOCUMENTED_CONTENT, HARVESTABLE_CONTENT and MAPPING_CONTENT in this block
        // give null, mixed in with content codes that produce objects.
        case MIRElementType.STEP_ELEMENT: return null;
        case MIRElementType.DOCUMENTED_CONTENT: return null;
        case MIRElementType.PHYSICAL_DATA_MODEL_CONTENT: return new MIRPhysicalDataModelContent();
        case MIRElementType.HARVESTABLE_CONTENT: return null;
        case MIRElementType.DATA_MAPPING_CONTENT: return new MIRDataMappingContent();
        case MIRElementType.DATA_SET_MODEL_CONTENT: return new MIRDataSetModelContent();
        case MIRElementType.MAPPING_CONTENT: return null;
        case MIRElementType.JOIN_CONDITION: return new MIRJoinCondition();
        // CONNECTION_DATA_PACKAGE and SECURITY_ROLE a few cases below give null, while GLOBAL_ROLE
        // and OBJECT_ROLE produce objects.
        case MIRElementType.CONNECTION_DATA_PACKAGE: return null;
        case MIRElementType.GLOBAL_ROLE: return new MIRGlobalRole();
        case MIRElementType.OBJECT_ROLE: return new MIRObjectRole();
        case MIRElementType.SECURITY_ROLE: return null;
        case MIRElementType.CUSTOM_MODEL_CONTENT: return new MIRCustomModelContent();
        case MIRElementType.COLLECTION: return new MIRCollection();
        case MIRElementType.DASHBOARD: return new MIRDashboard();
        case MIRElementType.EXPLORE_DIAGRAM: return new MIRExploreDiagram();
        case MIRElementType.FLOW_PLAN: return new MIRFlowPlan();
        // USER_DIAGRAM, USER_OBJECT and USER_TAG_OBJECT give null, while the diagram and worksheet
        // codes around them produce instances.
        case MIRElementType.USER_DIAGRAM: return null;
        case MIRElementType.USER_OBJECT: return null;
        case MIRElementType.USER_TAG_OBJECT: return null;
        case MIRElementType.WORKSHEET: return new MIRWorksheet();
        case MIRElementType.MODEL_GROUP: return new MIRModelGroup();
        // Any code not listed, including negative values, returns null here instead of throwing. A
        // bad code therefore only shows up later, as a NullPointerException, if the caller uses
        // the result without checking it.
        default: return null;
    }
  } // createMIRObject
} // MIRAllClasses
//=============================================================================
