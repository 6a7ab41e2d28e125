package MITI.sdk;

/** The element type enumeration. */
public class MIRElementType extends MIREnumeration {
    /** The Element element type. */
    public static final short ELEMENT = 0;
    /** The Note element type. */
    public static final short NOTE = 1;
    /** The StoreModel element type. */
    public static final short STORE_MODEL = 2;
    /** The Type element type. */
    public static final short TYPE = 3;
    /** The BaseType element type. */
    public static final short BASE_TYPE = 4;
    /** The DerivedType element type. */
    public static final short DERIVED_TYPE = 5;
    /** The AliasType element type. */
    public static final short ALIAS_TYPE = 6;
    /** The TypeValue element type. */
    public static final short TYPE_VALUE = 7;
    /** The DesignPackage element type. */
    public static final short DESIGN_PACKAGE = 9;
    /** The Diagram element type. */
    public static final short DIAGRAM = 10;
    /** The ClassDiagram element type. */
    public static final short CLASS_DIAGRAM = 11;
    /** The ModelElement element type. */
    public static final short MODEL_ELEMENT = 12;
    /** The Class element type. */
    public static final short CLASS = 13;
    /** The Attribute element type. */
    public static final short ATTRIBUTE = 14;
    /** The Relationship element type. */
    public static final short RELATIONSHIP = 15;
    /** The Generalization element type. */
    public static final short GENERALIZATION = 16;
    /** The Association element type. */
    public static final short ASSOCIATION = 17;
    /** The AssociationRole element type. */
    public static final short ASSOCIATION_ROLE = 18;
    /** The AssociationRoleNameMap element type. */
    public static final short ASSOCIATION_ROLE_NAME_MAP = 19;
    /** The Key element type. */
    public static final short KEY = 20;
    /** The CandidateKey element type. */
    public static final short CANDIDATE_KEY = 21;
    /** The ForeignKey element type. */
    public static final short FOREIGN_KEY = 22;
    /** The Operation element type. */
    public static final short OPERATION = 23;
    /** The Argument element type. */
    public static final short ARGUMENT = 24;
    /** The SQLViewEntity element type. */
    public static final short SQL_VIEW_ENTITY = 25;
    /** The SQLViewAttribute element type. */
    public static final short SQL_VIEW_ATTRIBUTE = 26;
    /** The SQLViewAssociation element type. */
    public static final short SQL_VIEW_ASSOCIATION = 27;
    /** The Version element type. */
    public static final short VERSION = 31;
    /** The Object element type. */
    public static final short OBJECT = 33;
    /** The Dependency element type. */
    public static final short DEPENDENCY = 40;
    /** The Realization element type. */
    public static final short REALIZATION = 41;
    /** The Synonym element type. */
    public static final short SYNONYM = 49;
    /** The ConcreteType element type. */
    public static final short CONCRETE_TYPE = 50;
    /** The Index element type. */
    public static final short INDEX = 51;
    /** The IndexMember element type. */
    public static final short INDEX_MEMBER = 52;
    /** The PhysicalTarget element type. */
    public static final short PHYSICAL_TARGET = 53;
    /** The PhysicalObject element type. */
    public static final short PHYSICAL_OBJECT = 54;
    /** The PhysicalRelationship element type. */
    public static final short PHYSICAL_RELATIONSHIP = 56;
    /** The RepositoryObject element type. */
    public static final short REPOSITORY_OBJECT = 58;
    /** The ModelObject element type. */
    public static final short MODEL_OBJECT = 59;
    /** The PresentationElement element type. */
    public static final short PRESENTATION_ELEMENT = 61;
    /** The Projection element type. */
    public static final short PROJECTION = 62;
    /** The RelationshipProjection element type. */
    public static final short RELATIONSHIP_PROJECTION = 63;
    /** The Grouping element type. */
    public static final short GROUPING = 65;
    /** The ClassType element type. */
    public static final short CLASS_TYPE = 66;
    /** The StoredProcedure element type. */
    public static final short STORED_PROCEDURE = 67;
    /** The Trigger element type. */
    public static final short TRIGGER = 68;
    /** The PropertyElementTypeScope element type. */
    public static final short PROPERTY_ELEMENT_TYPE_SCOPE = 69;
    /** The PropertyType element type. */
    public static final short PROPERTY_TYPE = 70;
    /** The PropertyValue element type. */
    public static final short PROPERTY_VALUE = 71;
    /** The DatabaseSchema element type. */
    public static final short DATABASE_SCHEMA = 72;
    /** The Classifier element type. */
    public static final short CLASSIFIER = 75;
    /** The ClassifierMap element type. */
    public static final short CLASSIFIER_MAP = 76;
    /** The Feature element type. */
    public static final short FEATURE = 77;
    /** The FeatureMap element type. */
    public static final short FEATURE_MAP = 78;
    /** The Transformation element type. */
    public static final short TRANSFORMATION = 79;
    /** The MappingModel element type. */
    public static final short MAPPING_MODEL = 80;
    /** The AggregationRule element type. */
    public static final short AGGREGATION_RULE = 83;
    /** The Condition element type. */
    public static final short CONDITION = 84;
    /** The Cube element type. */
    public static final short CUBE = 85;
    /** The CubeDimensionAssociation element type. */
    public static final short CUBE_DIMENSION_ASSOCIATION = 86;
    /** The Dimension element type. */
    public static final short DIMENSION = 87;
    /** The DimensionAttribute element type. */
    public static final short DIMENSION_ATTRIBUTE = 88;
    /** The Filter element type. */
    public static final short FILTER = 89;
    /** The Hierarchy element type. */
    public static final short HIERARCHY = 90;
    /** The HierarchyLevelAssociation element type. */
    public static final short HIERARCHY_LEVEL_ASSOCIATION = 91;
    /** The Join element type. */
    public static final short JOIN = 92;
    /** The JoinRole element type. */
    public static final short JOIN_ROLE = 93;
    /** The Level element type. */
    public static final short LEVEL = 94;
    /** The LevelAttribute element type. */
    public static final short LEVEL_ATTRIBUTE = 95;
    /** The LevelKey element type. */
    public static final short LEVEL_KEY = 96;
    /** The Measure element type. */
    public static final short MEASURE = 97;
    /** The MetadataOrigin element type. */
    public static final short METADATA_ORIGIN = 98;
    /** The StructuralFeature element type. */
    public static final short STRUCTURAL_FEATURE = 99;
    /** The BusinessRule element type. */
    public static final short BUSINESS_RULE = 100;
    /** The AliasClassifier element type. */
    public static final short ALIAS_CLASSIFIER = 101;
    /** The AliasFeature element type. */
    public static final short ALIAS_FEATURE = 102;
    /** The BranchingNode element type. */
    public static final short BRANCHING_NODE = 103;
    /** The ConstantNode element type. */
    public static final short CONSTANT_NODE = 104;
    /** The DataAttribute element type. */
    public static final short DATA_ATTRIBUTE = 105;
    /** The DataSet element type. */
    public static final short DATA_SET = 106;
    /** The DelimiterNode element type. */
    public static final short DELIMITER_NODE = 107;
    /** The DrillPath element type. */
    public static final short DRILL_PATH = 108;
    /** The DrillPathLevelAssociation element type. */
    public static final short DRILL_PATH_LEVEL_ASSOCIATION = 109;
    /** The ElementNamePart element type. */
    public static final short ELEMENT_NAME_PART = 110;
    /** The ElementNode element type. */
    public static final short ELEMENT_NODE = 111;
    /** The Expression element type. */
    public static final short EXPRESSION = 112;
    /** The ExpressionNode element type. */
    public static final short EXPRESSION_NODE = 113;
    /** The OperationNode element type. */
    public static final short OPERATION_NODE = 114;
    /** The OperatorNode element type. */
    public static final short OPERATOR_NODE = 115;
    /** The ParserNode element type. */
    public static final short PARSER_NODE = 116;
    /** The Predicate element type. */
    public static final short PREDICATE = 117;
    /** The PredicateNode element type. */
    public static final short PREDICATE_NODE = 118;
    /** The Report element type. */
    public static final short REPORT = 119;
    /** The ReportAttribute element type. */
    public static final short REPORT_ATTRIBUTE = 120;
    /** The ReportChart element type. */
    public static final short REPORT_CHART = 121;
    /** The ReportDataSet element type. */
    public static final short REPORT_DATA_SET = 122;
    /** The ReportField element type. */
    public static final short REPORT_FIELD = 123;
    /** The ReportItem element type. */
    public static final short REPORT_ITEM = 124;
    /** The ReportList element type. */
    public static final short REPORT_LIST = 125;
    /** The ReportMatrix element type. */
    public static final short REPORT_MATRIX = 126;
    /** The ReportPage element type. */
    public static final short REPORT_PAGE = 127;
    /** The ReportPageBody element type. */
    public static final short REPORT_PAGE_BODY = 128;
    /** The ReportPageFooter element type. */
    public static final short REPORT_PAGE_FOOTER = 129;
    /** The ReportPageHeader element type. */
    public static final short REPORT_PAGE_HEADER = 130;
    /** The ReportRectangle element type. */
    public static final short REPORT_RECTANGLE = 131;
    /** The ReportTable element type. */
    public static final short REPORT_TABLE = 132;
    /** The ReportText element type. */
    public static final short REPORT_TEXT = 133;
    /** The StatementNode element type. */
    public static final short STATEMENT_NODE = 134;
    /** The LevelAssociation element type. */
    public static final short LEVEL_ASSOCIATION = 138;
    /** The OlapSchema element type. */
    public static final short OLAP_SCHEMA = 140;
    /** The DataPackage element type. */
    public static final short DATA_PACKAGE = 141;
    /** The XmlSchema element type. */
    public static final short XML_SCHEMA = 142;
    /** The Package element type. */
    public static final short PACKAGE = 144;
    /** The ReportBlock element type. */
    public static final short REPORT_BLOCK = 146;
    /** The ReportAxis element type. */
    public static final short REPORT_AXIS = 147;
    /** The Prompt element type. */
    public static final short PROMPT = 148;
    /** The PromptAnswer element type. */
    public static final short PROMPT_ANSWER = 149;
    /** The Shape element type. */
    public static final short SHAPE = 151;
    /** The JoinGroup element type. */
    public static final short JOIN_GROUP = 152;
    /** The Sequence element type. */
    public static final short SEQUENCE = 153;
    /** The Identity element type. */
    public static final short IDENTITY = 154;
    /** The GeneralizationRole element type. */
    public static final short GENERALIZATION_ROLE = 155;
    /** The Repository element type. */
    public static final short REPOSITORY = 156;
    /** The Folder element type. */
    public static final short FOLDER = 157;
    /** The FolderContent element type. */
    public static final short FOLDER_CONTENT = 158;
    /** The Content element type. */
    public static final short CONTENT = 159;
    /** The FileAttachment element type. */
    public static final short FILE_ATTACHMENT = 160;
    /** The ConfigurationContent element type. */
    public static final short CONFIGURATION_CONTENT = 168;
    /** The ConfigurationVersion element type. */
    public static final short CONFIGURATION_VERSION = 169;
    /** The UserGroup element type. */
    public static final short USER_GROUP = 170;
    /** The BridgeParameterValue element type. */
    public static final short BRIDGE_PARAMETER_VALUE = 175;
    /** The User element type. */
    public static final short USER = 176;
    /** The ScheduledEvent element type. */
    public static final short SCHEDULED_EVENT = 177;
    /** The ExternalServer element type. */
    public static final short EXTERNAL_SERVER = 179;
    /** The Category element type. */
    public static final short CATEGORY = 195;
    /** The ElementMap element type. */
    public static final short ELEMENT_MAP = 197;
    /** The Namespace element type. */
    public static final short NAMESPACE = 198;
    /** The GlossaryContent element type. */
    public static final short GLOSSARY_CONTENT = 199;
    /** The ModelUser element type. */
    public static final short MODEL_USER = 201;
    /** The SynonymGroup element type. */
    public static final short SYNONYM_GROUP = 202;
    /** The Term element type. */
    public static final short TERM = 203;
    /** The TermRelationship element type. */
    public static final short TERM_RELATIONSHIP = 204;
    /** The ConceptualDomain element type. */
    public static final short CONCEPTUAL_DOMAIN = 205;
    /** The FileDirectory element type. */
    public static final short FILE_DIRECTORY = 207;
    /** The FlatTextFile element type. */
    public static final short FLAT_TEXT_FILE = 209;
    /** The SemanticMappingModel element type. */
    public static final short SEMANTIC_MAPPING_MODEL = 210;
    /** The NamespaceElement element type. */
    public static final short NAMESPACE_ELEMENT = 211;
    /** The SemanticMappingContent element type. */
    public static final short SEMANTIC_MAPPING_CONTENT = 212;
    /** The Connection element type. */
    public static final short CONNECTION = 213;
    /** The ConnectionPackage element type. */
    public static final short CONNECTION_PACKAGE = 215;
    /** The StoreConnection element type. */
    public static final short STORE_CONNECTION = 216;
    /** The Model element type. */
    public static final short MODEL = 218;
    /** The AggregationTransformation element type. */
    public static final short AGGREGATION_TRANSFORMATION = 219;
    /** The ConnectedTransformation element type. */
    public static final short CONNECTED_TRANSFORMATION = 220;
    /** The CustomTransformation element type. */
    public static final short CUSTOM_TRANSFORMATION = 221;
    /** The ExpressionTransformation element type. */
    public static final short EXPRESSION_TRANSFORMATION = 236;
    /** The FilteringTransformation element type. */
    public static final short FILTERING_TRANSFORMATION = 237;
    /** The GenericConnectedTransformation element type. */
    public static final short GENERIC_CONNECTED_TRANSFORMATION = 238;
    /** The GenericTransformation element type. */
    public static final short GENERIC_TRANSFORMATION = 239;
    /** The JoinTransformation element type. */
    public static final short JOIN_TRANSFORMATION = 240;
    /** The LookupTransformation element type. */
    public static final short LOOKUP_TRANSFORMATION = 241;
    /** The QueryColumn element type. */
    public static final short QUERY_COLUMN = 242;
    /** The QueryTable element type. */
    public static final short QUERY_TABLE = 243;
    /** The ReaderTransformation element type. */
    public static final short READER_TRANSFORMATION = 251;
    /** The SequenceGeneratorTransformation element type. */
    public static final short SEQUENCE_GENERATOR_TRANSFORMATION = 252;
    /** The SortingTransformation element type. */
    public static final short SORTING_TRANSFORMATION = 253;
    /** The ConnectionDataSet element type. */
    public static final short CONNECTION_DATA_SET = 254;
    /** The TransformationDataAttribute element type. */
    public static final short TRANSFORMATION_DATA_ATTRIBUTE = 255;
    /** The TransformationDataSet element type. */
    public static final short TRANSFORMATION_DATA_SET = 256;
    /** The CallTransformation element type. */
    public static final short CALL_TRANSFORMATION = 257;
    /** The DiModel element type. */
    public static final short DI_MODEL = 258;
    /** The UnionTransformation element type. */
    public static final short UNION_TRANSFORMATION = 259;
    /** The WriterTransformation element type. */
    public static final short WRITER_TRANSFORMATION = 260;
    /** The ConnectionDataAttribute element type. */
    public static final short CONNECTION_DATA_ATTRIBUTE = 261;
    /** The SummaryMap element type. */
    public static final short SUMMARY_MAP = 262;
    /** The GlossaryModel element type. */
    public static final short GLOSSARY_MODEL = 266;
    /** The SystemPackage element type. */
    public static final short SYSTEM_PACKAGE = 267;
    /** The UsedParameter element type. */
    public static final short USED_PARAMETER = 268;
    /** The FunctionReturnAttribute element type. */
    public static final short FUNCTION_RETURN_ATTRIBUTE = 269;
    /** The ConfigurationModel element type. */
    public static final short CONFIGURATION_MODEL = 274;
    /** The DiDesignContent element type. */
    public static final short DI_DESIGN_CONTENT = 278;
    /** The DiRuntimeContent element type. */
    public static final short DI_RUNTIME_CONTENT = 283;
    /** The DirectoryStructureModel element type. */
    public static final short DIRECTORY_STRUCTURE_MODEL = 286;
    /** The FolderContentModel element type. */
    public static final short FOLDER_CONTENT_MODEL = 288;
    /** The RepositoryContentParameters element type. */
    public static final short REPOSITORY_CONTENT_PARAMETERS = 292;
    /** The StitchingImpl element type. */
    public static final short STITCHING_IMPL = 293;
    /** The StoreContent element type. */
    public static final short STORE_CONTENT = 295;
    /** The ActivityStep element type. */
    public static final short ACTIVITY_STEP = 297;
    /** The AnyParameterContext element type. */
    public static final short ANY_PARAMETER_CONTEXT = 298;
    /** The GenericStep element type. */
    public static final short GENERIC_STEP = 301;
    /** The NamedParameterContext element type. */
    public static final short NAMED_PARAMETER_CONTEXT = 302;
    /** The ParameterContext element type. */
    public static final short PARAMETER_CONTEXT = 303;
    /** The ParameterDefinition element type. */
    public static final short PARAMETER_DEFINITION = 304;
    /** The StartStep element type. */
    public static final short START_STEP = 305;
    /** The StepReference element type. */
    public static final short STEP_REFERENCE = 306;
    /** The ExternalContent element type. */
    public static final short EXTERNAL_CONTENT = 308;
    /** The LogicalDataMappingContent element type. */
    public static final short LOGICAL_DATA_MAPPING_CONTENT = 310;
    /** The ExternalContentComponent element type. */
    public static final short EXTERNAL_CONTENT_COMPONENT = 311;
    /** The DiEmbedding element type. */
    public static final short DI_EMBEDDING = 312;
    /** The EmbeddedCallStep element type. */
    public static final short EMBEDDED_CALL_STEP = 313;
    /** The ContainerStep element type. */
    public static final short CONTAINER_STEP = 315;
    /** The ConnectionElement element type. */
    public static final short CONNECTION_ELEMENT = 317;
    /** The SqlQuery element type. */
    public static final short SQL_QUERY = 318;
    /** The EmbeddedTransformation element type. */
    public static final short EMBEDDED_TRANSFORMATION = 319;
    /** The EmbeddedCallTransformation element type. */
    public static final short EMBEDDED_CALL_TRANSFORMATION = 320;
    /** The ConnectionNamespace element type. */
    public static final short CONNECTION_NAMESPACE = 321;
    /** The DelimitedFileDescriptor element type. */
    public static final short DELIMITED_FILE_DESCRIPTOR = 325;
    /** The FixedWidthFileDescriptor element type. */
    public static final short FIXED_WIDTH_FILE_DESCRIPTOR = 326;
    /** The FlatFileDescriptor element type. */
    public static final short FLAT_FILE_DESCRIPTOR = 327;
    /** The ConnectionClassifier element type. */
    public static final short CONNECTION_CLASSIFIER = 328;
    /** The ConnectionFeature element type. */
    public static final short CONNECTION_FEATURE = 329;
    /** The Bookmark element type. */
    public static final short BOOKMARK = 330;
    /** The NamingStandards element type. */
    public static final short NAMING_STANDARDS = 331;
    /** The QueryFilter element type. */
    public static final short QUERY_FILTER = 333;
    /** The QueryJoin element type. */
    public static final short QUERY_JOIN = 334;
    /** The QueryLookup element type. */
    public static final short QUERY_LOOKUP = 335;
    /** The QuerySortItem element type. */
    public static final short QUERY_SORT_ITEM = 336;
    /** The QueryUnion element type. */
    public static final short QUERY_UNION = 337;
    /** The PhysicalDataMappingContent element type. */
    public static final short PHYSICAL_DATA_MAPPING_CONTENT = 338;
    /** The QueryNode element type. */
    public static final short QUERY_NODE = 339;
    /** The QueryGroupBy element type. */
    public static final short QUERY_GROUP_BY = 340;
    /** The QuerySort element type. */
    public static final short QUERY_SORT = 341;
    /** The LineageSummaryContent element type. */
    public static final short LINEAGE_SUMMARY_CONTENT = 343;
    /** The TransformationSortItem element type. */
    public static final short TRANSFORMATION_SORT_ITEM = 344;
    /** The SecurityObject element type. */
    public static final short SECURITY_OBJECT = 345;
    /** The JoinRelationship element type. */
    public static final short JOIN_RELATIONSHIP = 346;
    /** The LogicalDataModelContent element type. */
    public static final short LOGICAL_DATA_MODEL_CONTENT = 347;
    /** The StepElement element type. */
    public static final short STEP_ELEMENT = 348;
    /** The DocumentedContent element type. */
    public static final short DOCUMENTED_CONTENT = 349;
    /** The PhysicalDataModelContent element type. */
    public static final short PHYSICAL_DATA_MODEL_CONTENT = 350;
    /** The HarvestableContent element type. */
    public static final short HARVESTABLE_CONTENT = 351;
    /** The DataMappingContent element type. */
    public static final short DATA_MAPPING_CONTENT = 352;
    /** The DataSetModelContent element type. */
    public static final short DATA_SET_MODEL_CONTENT = 353;
    /** The MappingContent element type. */
    public static final short MAPPING_CONTENT = 354;
    /** The JoinCondition element type. */
    public static final short JOIN_CONDITION = 355;
    /** The ConnectionDataPackage element type. */
    public static final short CONNECTION_DATA_PACKAGE = 356;
    /** The GlobalRole element type. */
    public static final short GLOBAL_ROLE = 357;
    /** The ObjectRole element type. */
    public static final short OBJECT_ROLE = 358;
    /** The SecurityRole element type. */
    public static final short SECURITY_ROLE = 359;
    /** The CustomModelContent element type. */
    public static final short CUSTOM_MODEL_CONTENT = 360;
    /** The Collection element type. */
    public static final short COLLECTION = 364;
    /** The Dashboard element type. */
    public static final short DASHBOARD = 365;
    /** The ExploreDiagram element type. */
    public static final short EXPLORE_DIAGRAM = 366;
    /** The FlowPlan element type. */
    public static final short FLOW_PLAN = 367;
    /** The UserDiagram element type. */
    public static final short USER_DIAGRAM = 368;
    /** The UserObject element type. */
    public static final short USER_OBJECT = 369;
    /** The UserTagObject element type. */
    public static final short USER_TAG_OBJECT = 370;
    /** The Worksheet element type. */
    public static final short WORKSHEET = 371;
    /** The ModelGroup element type. */
    public static final short MODEL_GROUP = 373;
    /** One more than the highest element type code. */
    public static final short MAX_ELEMENT_TYPE = 374;
    /**
     * Element type codes in ascending order, with gaps, so a code is not its own position. Up to 7
     * they match, then position 8 holds 9. labels, cppStrings and names run parallel to this
     * array, and entry i in each describes items[i]. Any insert or removal must be made at the
     * same position in all four, and each value must equal its public constant above. Every code
     * here is 0 or greater, below MAX_ELEMENT_TYPE, and fits in a short.
     */
    private static final int[] items = { 0, 1, 2, 3, 4, 5, 6, 7, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 31, 33, 40, 41, 49, 50, 51, 52, 53, 54, 56, 58, 59, 61, 62, 63, 65, 66, 67, 68, 69, 70, 71, 72, 75, 76, 77, 78, 79, 80, 83, 84, 85, 86, 87, 88, 89, 90, 91, 92, 93, 94, 95, 96, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116, 117, 118, 119, 120, 121, 122, 123, 124, 125, 126, 127, 128, 129, 130, 131, 132, 133, 134, 138, 140, 141, 142, 144, 146, 147, 148, 149, 151, 152, 153, 154, 155, 156, 157, 158, 159, 160, 168, 169, 170, 175, 176, 177, 179, 195, 197, 198, 199, 201, 202, 203, 204, 205, 207, 209, 210, 211, 212, 213, 215, 216, 218, 219, 220, 221, 236, 237, 238, 239, 240, 241, 242, 243, 251, 252, 253, 254, 255, 256, 257, 258, 259, 260, 261, 262, 266, 267, 268, 269, 274, 278, 283, 286, 288, 292, 293, 295, 297, 298, 301, 302, 303, 304, 305, 306, 308, 310, 311, 312, 313, 315, 317, 318, 319, 320, 321, 325, 326, 327, 328, 329, 330, 331, 333, 334, 335, 336, 337, 338, 339, 340, 341, 343, 344, 345, 346, 347, 348, 349, 350, 351, 352, 353, 354, 355, 356, 357, 358, 359, 360, 364, 365, 366, 367, 368, 369, 370, 371, 373 }
        ;
    /**
     * Display text with words separated by spaces. It is passed to the superclass, and toString
     * and parseString work against it.
     */
    private static final String[] labels = { "Element", "Note", "Store Model", "Type", "Base Type", "Derived Type", "Alias Type", "Type Value", "Design Package", "Diagram", "Class Diagram", "Model Element", "Class", "Attribute", "Relationship", "Generalization", "Association", "Association Role", "Association Role Name Map", "Key", "Candidate Key", "Foreign Key", "Operation", "Argument", "SQL View Entity", "SQL View Attribute", "SQL View Association", "Version", "Object", "Dependency", "Realization", "Synonym", "Concrete Type", "Index", "Index Member", "Physical Target", "Physical Object", "Physical Relationship", "Repository Object", "Model Object", "Presentation Element", "Projection", "Relationship Projection", "Grouping", "Class Type", "Stored Procedure", "Trigger", "Property Element Type Scope", "Property Type", "Property Value", "Database Schema", "Classifier", "Classifier Map", "Feature", "Feature Map", "Transformation", "Mapping Model", "Aggregation Rule", "Condition", "Cube", "Cube Dimension Association", "Dimension", "Dimension Attribute", "Filter", "Hierarchy", "Hierarchy Level Association", "Join", "Join Role", "Level", "Level Attribute", "Level Key", "Measure", "Metadata Origin", "Structural Feature", "Business Rule", "Alias Classifier", "Alias Feature", "Branching Node", "Constant Node", "Data Attribute", "Data Set", "Delimiter Node", "Drill Path", "Drill Path Level Association", "Element Name Part", "Element Node", "Expression", "Expression Node", "Operation Node", "Operator Node", "Parser Node", "Predicate", "Predicate Node", "Report", "Report Attribute", "Report Chart", "Report Data Set", "Report Field", "Report Item", "Report List", "Report Matrix", "Report Page", "Report Page Body", "Report Page Footer", "Report Page Header", "Report Rectangle", "Report Table", "Report Text", "Statement Node", "Level Association", "Olap Schema", "Data Package", "Xml Schema", "Package", "Report Block", "Report Axis", "Prompt", "Prompt Answer", "Shape", "Join Group", "Sequence", "Identity", "Generalization Role", "Repository", "Folder", "Folder Content", "Content", "File Attachment", "Configuration Content", "Configuration Version", "User Group", "Bridge Parameter Value", "User", "Scheduled Event", "External Server", "Category", "Element Map", "Namespace", "Glossary Content", "Model User", "Synonym Group", "Term", "Term Relationship", "Conceptual Domain", "File Directory", "Flat Text File", "Semantic Mapping Model", "Namespace Element", "Semantic Mapping Content", "Connection", "Connection Package", "Store Connection", "Model", "Aggregation Transformation", "Connected Transformation", "Custom Transformation", "Expression Transformation", "Filtering Transformation", "Generic Connected Transformation", "Generic Transformation", "Join Transformation", "Lookup Transformation", "Query Column", "Query Table", "Reader Transformation", "Sequence Generator Transformation", "Sorting Transformation", "Connection Data Set", "Transformation Data Attribute", "Transformation Data Set", "Call Transformation", "Di Model", "Union Transformation", "Writer Transformation", "Connection Data Attribute", "Summary Map", "Glossary Model", "System Package", "Used Parameter", "Function Return Attribute", "Configuration Model", "Di Design Content", "Di Runtime Content", "Directory Structure Model", "Folder Content Model", "Repository Content Parameters", "Stitching Impl", "Store Content", "Activity Step", "Any Parameter Context", "Generic Step", "Named Parameter Context", "Parameter Context", "Parameter Definition", "Start Step", "Step Reference", "External Content", "Logical Data Mapping Content", "External Content Component", "Di Embedding", "Embedded Call Step", "Container Step", "Connection Element", "Sql Query", "Embedded Transformation", "Embedded Call Transformation", "Connection Namespace", "Delimited File Descriptor", "Fixed Width File Descriptor", "Flat File Descriptor", "Connection Classifier", "Connection Feature", "Bookmark", "Naming Standards", "Query Filter", "Query Join", "Query Lookup", "Query Sort Item", "Query Union", "Physical Data Mapping Content", "Query Node", "Query Group By", "Query Sort", "Lineage Summary Content", "Transformation Sort Item", "Security Object", "Join Relationship", "Logical Data Model Content", "Step Element", "Documented Content", "Physical Data Model Content", "Harvestable Content", "Data Mapping Content", "Data Set Model Content", "Mapping Content", "Join Condition", "Connection Data Package", "Global Role", "Object Role", "Security Role", "Custom Model Content", "Collection", "Dashboard", "Explore Diagram", "Flow Plan", "User Diagram", "User Object", "User Tag Object", "Worksheet", "Model Group" };
    /**
     * Upper-case spellings matching the constant names above. They are passed to the superclass
     * and used by toCppString and parseCppString.
     */
    private static final String[] cppStrings = { "ELEMENT", "NOTE", "STORE_MODEL", "TYPE", "BASE_TYPE", "DERIVED_TYPE", "ALIAS_TYPE", "TYPE_VALUE", "DESIGN_PACKAGE", "DIAGRAM", "CLASS_DIAGRAM", "MODEL_ELEMENT", "CLASS", "ATTRIBUTE", "RELATIONSHIP", "GENERALIZATION", "ASSOCIATION", "ASSOCIATION_ROLE", "ASSOCIATION_ROLE_NAME_MAP", "KEY", "CANDIDATE_KEY", "FOREIGN_KEY", "OPERATION", "ARGUMENT", "SQL_VIEW_ENTITY", "SQL_VIEW_ATTRIBUTE", "SQL_VIEW_ASSOCIATION", "VERSION", "OBJECT", "DEPENDENCY", "REALIZATION", "SYNONYM", "CONCRETE_TYPE", "INDEX", "INDEX_MEMBER", "PHYSICAL_TARGET", "PHYSICAL_OBJECT", "PHYSICAL_RELATIONSHIP", "REPOSITORY_OBJECT", "MODEL_OBJECT", "PRESENTATION_ELEMENT", "PROJECTION", "RELATIONSHIP_PROJECTION", "GROUPING", "CLASS_TYPE", "STORED_PROCEDURE", "TRIGGER", "PROPERTY_ELEMENT_TYPE_SCOPE", "PROPERTY_TYPE", "PROPERTY_VALUE", "DATABASE_SCHEMA", "CLASSIFIER", "CLASSIFIER_MAP", "FEATURE", "FEATURE_MAP", "TRANSFORMATION", "MAPPING_MODEL", "AGGREGATION_RULE", "CONDITION", "CUBE", "CUBE_DIMENSION_ASSOCIATION", "DIMENSION", "DIMENSION_ATTRIBUTE", "FILTER", "HIERARCHY", "HIERARCHY_LEVEL_ASSOCIATION", "JOIN", "JOIN_ROLE", "LEVEL", "LEVEL_ATTRIBUTE", "LEVEL_KEY", "MEASURE", "METADATA_ORIGIN", "STRUCTURAL_FEATURE", "BUSINESS_RULE", "ALIAS_CLASSIFIER", "ALIAS_FEATURE", "BRANCHING_NODE", "CONSTANT_NODE", "DATA_ATTRIBUTE", "DATA_SET", "DELIMITER_NODE", "DRILL_PATH", "DRILL_PATH_LEVEL_ASSOCIATION", "ELEMENT_NAME_PART", "ELEMENT_NODE", "EXPRESSION", "EXPRESSION_NODE", "OPERATION_NODE", "OPERATOR_NODE", "PARSER_NODE", "PREDICATE", "PREDICATE_NODE", "REPORT", "REPORT_ATTRIBUTE", "REPORT_CHART", "REPORT_DATA_SET", "REPORT_FIELD", "REPORT_ITEM", "REPORT_LIST", "REPORT_MATRIX", "REPORT_PAGE", "REPORT_PAGE_BODY", "REPORT_PAGE_FOOTER", "REPORT_PAGE_HEADER", "REPORT_RECTANGLE", "REPORT_TABLE", "REPORT_TEXT", "STATEMENT_NODE", "LEVEL_ASSOCIATION", "OLAP_SCHEMA", "DATA_PACKAGE", "XML_SCHEMA", "PACKAGE", "REPORT_BLOCK", "REPORT_AXIS", "PROMPT", "PROMPT_ANSWER", "SHAPE", "JOIN_GROUP", "SEQUENCE", "IDENTITY", "GENERALIZATION_ROLE", "REPOSITORY", "FOLDER", "FOLDER_CONTENT", "CONTENT", "FILE_ATTACHMENT", "CONFIGURATION_CONTENT", "CONFIGURATION_VERSION", "USER_GROUP", "BRIDGE_PARAMETER_VALUE", "USER", "SCHEDULED_EVENT", "EXTERNAL_SERVER", "CATEGORY", "ELEMENT_MAP", "NAMESPACE", "GLOSSARY_CONTENT", "MODEL_USER", "SYNONYM_GROUP", "TERM", "TERM_RELATIONSHIP", "CONCEPTUAL_DOMAIN", "FILE_DIRECTORY", "FLAT_TEXT_FILE", "SEMANTIC_MAPPING_MODEL", "NAMESPACE_ELEMENT", "SEMANTIC_MAPPING_CONTENT", "CONNECTION", "CONNECTION_PACKAGE", "STORE_CONNECTION", "MODEL", "AGGREGATION_TRANSFORMATION", "CONNECTED_TRANSFORMATION", "CUSTOM_TRANSFORMATION", "EXPRESSION_TRANSFORMATION", "FILTERING_TRANSFORMATION", "GENERIC_CONNECTED_TRANSFORMATION", "GENERIC_TRANSFORMATION", "JOIN_TRANSFORMATION", "LOOKUP_TRANSFORMATION", "QUERY_COLUMN", "QUERY_TABLE", "READER_TRANSFORMATION", "SEQUENCE_GENERATOR_TRANSFORMATION", "SORTING_TRANSFORMATION", "CONNECTION_DATA_SET", "TRANSFORMATION_DATA_ATTRIBUTE", "TRANSFORMATION_DATA_SET", "CALL_TRANSFORMATION", "DI_MODEL", "UNION_TRANSFORMATION", "WRITER_TRANSFORMATION", "CONNECTION_DATA_ATTRIBUTE", "SUMMARY_MAP", "GLOSSARY_MODEL", "SYSTEM_PACKAGE", "USED_PARAMETER", "FUNCTION_RETURN_ATTRIBUTE", "CONFIGURATION_MODEL", "DI_DESIGN_CONTENT", "DI_RUNTIME_CONTENT", "DIRECTORY_STRUCTURE_MODEL", "FOLDER_CONTENT_MODEL", "REPOSITORY_CONTENT_PARAMETERS", "STITCHING_IMPL", "STORE_CONTENT", "ACTIVITY_STEP", "ANY_PARAMETER_CONTEXT", "GENERIC_STEP", "NAMED_PARAMETER_CONTEXT", "PARAMETER_CONTEXT", "PARAMETER_DEFINITION", "START_STEP", "STEP_REFERENCE", "EXTERNAL_CONTENT", "LOGICAL_DATA_MAPPING_CONTENT", "EXTERNAL_CONTENT_COMPONENT", "DI_EMBEDDING", "EMBEDDED_CALL_STEP", "CONTAINER_STEP", "CONNECTION_ELEMENT", "SQL_QUERY", "EMBEDDED_TRANSFORMATION", "EMBEDDED_CALL_TRANSFORMATION", "CONNECTION_NAMESPACE", "DELIMITED_FILE_DESCRIPTOR", "FIXED_WIDTH_FILE_DESCRIPTOR", "FLAT_FILE_DESCRIPTOR", "CONNECTION_CLASSIFIER", "CONNECTION_FEATURE", "BOOKMARK", "NAMING_STANDARDS", "QUERY_FILTER", "QUERY_JOIN", "QUERY_LOOKUP", "QUERY_SORT_ITEM", "QUERY_UNION", "PHYSICAL_DATA_MAPPING_CONTENT", "QUERY_NODE", "QUERY_GROUP_BY", "QUERY_SORT", "LINEAGE_SUMMARY_CONTENT", "TRANSFORMATION_SORT_ITEM", "SECURITY_OBJECT", "JOIN_RELATIONSHIP", "LOGICAL_DATA_MODEL_CONTENT", "STEP_ELEMENT", "DOCUMENTED_CONTENT", "PHYSICAL_DATA_MODEL_CONTENT", "HARVESTABLE_CONTENT", "DATA_MAPPING_CONTENT", "DATA_SET_MODEL_CONTENT", "MAPPING_CONTENT", "JOIN_CONDITION", "CONNECTION_DATA_PACKAGE", "GLOBAL_ROLE", "OBJECT_ROLE", "SECURITY_ROLE", "CUSTOM_MODEL_CONTENT", "COLLECTION", "DASHBOARD", "EXPLORE_DIAGRAM", "FLOW_PLAN", "USER_DIAGRAM", "USER_OBJECT", "USER_TAG_OBJECT", "WORKSHEET", "MODEL_GROUP" };
    /**
     * CamelCase names read by getName, getByName and getJavaClass. This array is not passed to the
     * superclass, so only methods of this class read it. Its entries also serve as Java class name
     * suffixes, so renaming one changes which class getJavaClass loads.
     */
    private static final String[] names = { "Element", "Note", "StoreModel", "Type", "BaseType", "DerivedType", "AliasType", "TypeValue", "DesignPackage", "Diagram", "ClassDiagram", "ModelElement", "Class", "Attribute", "Relationship", "Generalization", "Association", "AssociationRole", "AssociationRoleNameMap", "Key", "CandidateKey", "ForeignKey", "Operation", "Argument", "SQLViewEntity", "SQLViewAttribute", "SQLViewAssociation", "Version", "Object", "Dependency", "Realization", "Synonym", "ConcreteType", "Index", "IndexMember", "PhysicalTarget", "PhysicalObject", "PhysicalRelationship", "RepositoryObject", "ModelObject", "PresentationElement", "Projection", "RelationshipProjection", "Grouping", "ClassType", "StoredProcedure", "Trigger", "PropertyElementTypeScope", "PropertyType", "PropertyValue", "DatabaseSchema", "Classifier", "ClassifierMap", "Feature", "FeatureMap", "Transformation", "MappingModel", "AggregationRule", "Condition", "Cube", "CubeDimensionAssociation", "Dimension", "DimensionAttribute", "Filter", "Hierarchy", "HierarchyLevelAssociation", "Join", "JoinRole", "Level", "LevelAttribute", "LevelKey", "Measure", "MetadataOrigin", "StructuralFeature", "BusinessRule", "AliasClassifier", "AliasFeature", "BranchingNode", "ConstantNode", "DataAttribute", "DataSet", "DelimiterNode", "DrillPath", "DrillPathLevelAssociation", "ElementNamePart", "ElementNode", "Expression", "ExpressionNode", "OperationNode", "OperatorNode", "ParserNode", "Predicate", "PredicateNode", "Report", "ReportAttribute", "ReportChart", "ReportDataSet", "ReportField", "ReportItem", "ReportList", "ReportMatrix", "ReportPage", "ReportPageBody", "ReportPageFooter", "ReportPageHeader", "ReportRectangle", "ReportTable", "ReportText", "StatementNode", "LevelAssociation", "OlapSchema", "DataPackage", "XmlSchema", "Package", "ReportBlock", "ReportAxis", "Prompt", "PromptAnswer", "Shape", "JoinGroup", "Sequence", "Identity", "GeneralizationRole", "Repository", "Folder", "FolderContent", "Content", "FileAttachment", "ConfigurationContent", "ConfigurationVersion", "UserGroup", "BridgeParameterValue", "User", "ScheduledEvent", "ExternalServer", "Category", "ElementMap", "Namespace", "GlossaryContent", "ModelUser", "SynonymGroup", "Term", "TermRelationship", "ConceptualDomain", "FileDirectory", "FlatTextFile", "SemanticMappingModel", "NamespaceElement", "SemanticMappingContent", "Connection", "ConnectionPackage", "StoreConnection", "Model", "AggregationTransformation", "ConnectedTransformation", "CustomTransformation", "ExpressionTransformation", "FilteringTransformation", "GenericConnectedTransformation", "GenericTransformation", "JoinTransformation", "LookupTransformation", "QueryColumn", "QueryTable", "ReaderTransformation", "SequenceGeneratorTransformation", "SortingTransformation", "ConnectionDataSet", "TransformationDataAttribute", "TransformationDataSet", "CallTransformation", "DiModel", "UnionTransformation", "WriterTransformation", "ConnectionDataAttribute", "SummaryMap", "GlossaryModel", "SystemPackage", "UsedParameter", "FunctionReturnAttribute", "ConfigurationModel", "DiDesignContent", "DiRuntimeContent", "DirectoryStructureModel", "FolderContentModel", "RepositoryContentParameters", "StitchingImpl", "StoreContent", "ActivityStep", "AnyParameterContext", "GenericStep", "NamedParameterContext", "ParameterContext", "ParameterDefinition", "StartStep", "StepReference", "ExternalContent", "LogicalDataMappingContent", "ExternalContentComponent", "DiEmbedding", "EmbeddedCallStep", "ContainerStep", "ConnectionElement", "SqlQuery", "EmbeddedTransformation", "EmbeddedCallTransformation", "ConnectionNamespace", "DelimitedFileDescriptor", "FixedWidthFileDescriptor", "FlatFileDescriptor", "ConnectionClassifier", "ConnectionFeature", "Bookmark", "NamingStandards", "QueryFilter", "QueryJoin", "QueryLookup", "QuerySortItem", "QueryUnion", "PhysicalDataMappingContent", "QueryNode", "QueryGroupBy", "QuerySort", "LineageSummaryContent", "TransformationSortItem", "SecurityObject", "JoinRelationship", "LogicalDataModelContent", "StepElement", "DocumentedContent", "PhysicalDataModelContent", "HarvestableContent", "DataMappingContent", "DataSetModelContent", "MappingContent", "JoinCondition", "ConnectionDataPackage", "GlobalRole", "ObjectRole", "SecurityRole", "CustomModelContent", "Collection", "Dashboard", "ExploreDiagram", "FlowPlan", "UserDiagram", "UserObject", "UserTagObject", "Worksheet", "ModelGroup" };
    /**
     * Returns the selected code. Throws IllegalStateException while index is -1.
     */
    @Override
    public Object get() { if (index == -1) throw new IllegalStateException();
                         // The cast boxes the result as a Short, matching the short constants.
                         // Without it the value would box as an Integer, which never equals a
                         // Short holding the same code.
                         return (short) items[index]; }
    /**
     * Hands the code, label and upper-case tables to the superclass. names stays local to this
     * class.
     */
    public MIRElementType() { super(items, labels, cppStrings); }
    /**
     * Same tables as the no-argument constructor, plus an initial value that is handed to the
     * superclass.
     */
    public MIRElementType(final MIRMetaAttribute m, final Object value) { super(items, labels, cppStrings, value); }

    /**
     * Converts a code to its display label through the superclass, using labels.
     */
    public static final String toString (final short value) { return MIREnumeration.toString(items, labels,value); }
    /**
     * Parses a display label back to a code. The superclass returns an int, which is narrowed to
     * short here; every code in items fits, so no listed code changes.
     */
    public static final short  parseString(final String value){ return (short) MIREnumeration.parseString(items, labels,value); }
    /**
     * Converts a code to its upper-case spelling through the superclass, using cppStrings.
     */
    public static final String toCppString (final short value) { return MIREnumeration.toCppString(items, cppStrings,value); }
    /**
     * Parses an upper-case spelling back to a code, narrowing the superclass's int result to short
     * as parseString does.
     */
    public static final short  parseCppString(final String value){ return (short) MIREnumeration.parseCppString(items, cppStrings,value); }
    /**
     * Maps a code to its CamelCase name. Returns null when the code is not in items, for example
     * one of the gaps such as 8.
     */
    public static String getName (final short value) {
        // The bound is labels.length, which works only because all four parallel arrays have the
        // same length. A short index is enough, since the table is far below the short range.
        for (short i=0; i<labels.length;i++) {
            // The short is widened to int for the comparison, so a negative input simply finds no
            // match.
            if (value == items[i]) {
                return names[i];
            }
        }
        // Reached only when no entry in items equals the given code.
        return null;
    }
    /**
     * Maps an element type code to the MIRObject subclass named after it. Returns null when the
     * code is not in items or no such class is found.
     */
    public static Class<? extends MIRObject> getJavaClass (final short value) {
        // Same scan as getName(short); it relies on labels and names having equal length.
        for (short i=0; i<labels.length;i++) {
            if (value == items[i]) {
                try {
                    // The class name is built from names[i], so each names entry must spell a
                    // class in MITI.sdk after the MIR prefix. For example, code 11 gives
                    // "ClassDiagram" and loads MITI.sdk.MIRClassDiagram. Class.forName also
                    // initializes that class on first lookup. asSubclass throws
                    // ClassCastException, which is not caught here, when the loaded class does not
                    // extend MIRObject.
                    return Class.forName("MITI.sdk.MIR" + names[i]).asSubclass(MIRObject.class);
                } catch (ClassNotFoundException e) {
                  // A listed code with no class of that name also yields null, so callers cannot
                  // tell this case from an unknown code.
                  return null;
                }
            }
        }
        // Reached only when the code is not in items; a listed code returns inside the loop.
        return null;
    }
    /**
     * Unlike the static getName(short), this takes a position in the parallel arrays, not an
     * element type code. getName(8) returns "DesignPackage", whose code is 9, because code 8 is
     * not in the table. Positions outside the table throw ArrayIndexOutOfBoundsException. An int
     * argument selects this overload and a short argument selects the static one, so getName(9)
     * gives "Diagram" while getName((short) 9) gives "DesignPackage".
     */
    public String getName (final int i) {
        return names[i];
    }
    /**
     * Looks up a code by its CamelCase name; for example, "ForeignKey" gives 22. The match is
     * exact and case-sensitive against names, not labels, so "Foreign Key" returns -1. A null name
     * throws NullPointerException.
     */
    public static final short getByName (final String name) {
        for (short i=0; i<labels.length;i++) {
            // Compares against names only; a label or upper-case spelling does not match here.
            if (name.equals(names[i])) {
                return (short) items[i];
            }
        }
        // -1 signals no match and cannot collide with a real code, since every code in items is 0
        // or greater.
        return -1;
    }
}
