/*
 * Holds package-private constants shared by the import code. They cover object and transformation
 * type names, group and port types, numeric and textual key kinds, boolean and nullability
 * spellings, and XML attribute and element names. All values are fixed text or ints, and the class
 * has no methods. Matching works on the values, so a value, not a constant's name, decides what a
 * comparison accepts.
 */
package MITI.bridges.Informatica.DeveloperRepository.Import;

public class Constants {

    static final String UDP_BRIDGE_FLAT_FILE_USAGE = "FlatFile Metadata";
    static final String DB_TYPE_FLAT_FILE = "Flat File";
    /**
     * 100 * 1024 * 1024 evaluates to 104,857,600. This fits in an int without overflow.
     */
    static final int MAX_STRING_LEN = 100 * 1024 * 1024;

    static final String OBJECT_NAME_TRANSFORMATIONS = "Transformations";
    static final String OBJECT_NAME_MAPPLET = "Mapplet";
    static final String OBJECT_NAME_MAPPING = "Mapping";
    static final String OBJECT_NAME_FOLDER = "Folder";
    static final String OBJECT_NAME_PROJECT = "Project";
    static final String OBJECT_NAME_LOGICAL_DATA_OBJECT = "LogicalDataObject";

    // Stores in data Integration
    static final String INTERNAL_STORE = "Internal PowerCenter Repository Store";

    static final String PROPERTY_USAGE_INFA = "INFA";
    /**
     * A bare file name with no directory part.
     */
    static final String DEFAULT_PARAMETERS_FILE = "parameters.prm";

    static final String FILEDIRECTORY_PARAMETERS = "FILEDIRECTORY PARAMETERS";

    // group types.
    static final String GROUP_TYPE_OUTPUT = "OUTPUT";
    /**
     * The group and port input and output values are the same text ("INPUT", "OUTPUT"). A raw
     * value equal to one of these constants is therefore also equal to the other.
     */
    static final String GROUP_TYPE_INPUT = "INPUT";
    static final String GROUP_TYPE_DEFAULT = "DEFAULT";

    // port types.
    static final String PORT_TYPE_OUTPUT = "OUTPUT";
    static final String PORT_TYPE_INPUT = "INPUT";
    /**
     * The value contains a space, so "LOCALVARIABLE" or "LOCAL_VARIABLE" will not match it with
     * equals.
     */
    static final String PORT_TYPE_LOCAL_VARIABLE = "LOCAL VARIABLE";
    static final String PORT_TYPE_LOOKUP = "LOOKUP";
    static final String PORT_TYPE_RETURN = "RETURN";
    static final String PORT_TYPE_MASTER = "MASTER";

    // User defined field types
    static final String SOURCE_FIELD_TYPE_GRPITEM = "GRPITEM";

    // Sequence port names
    static final String PORT_NAME_SEQUENCE_CURRVAL = "CURRVAL";
    static final String PORT_NAME_SEQUENCE_NEXTVAL = "NEXTVAL";

    // Transformation type names
    static final String TRANSFORMATION_TYPE_EXPRESSION = "ExpressionTx";
    /**
     * Every transformation type value ends in "Tx", including TRANSFORMATION_EXTERNALCALL.
     */
    static final String TRANSFORMATION_TYPE_JOINER = "JoinerTx";
    static final String TRANSFORMATION_TYPE_AGGREGATOR = "AggregatorTx";
    static final String TRANSFORMATION_TYPE_FILTER = "FilterTx";
    static final String TRANSFORMATION_TYPE_ROUTER = "RouterTx";
    static final String TRANSFORMATION_TYPE_NORMALIZER = "NormalizerTx";
    static final String TRANSFORMATION_TYPE_SOURCE = "SourceTx";
    static final String TRANSFORMATION_TYPE_TARGET = "TargetTx";
    static final String TRANSFORMATION_TYPE_LOOKUP = "LookupTx";
    static final String TRANSFORMATION_TYPE_SEQUENCE = "SequenceTx";
    static final String TRANSFORMATION_TYPE_UPDATE_STRATEGY = "UpdateStrategyTx";
    static final String TRANSFORMATION_TYPE_RANK = "RankTx";
    static final String TRANSFORMATION_TYPE_SORTER = "SorterTx";
    static final String TRANSFORMATION_TYPE_SQL = "SqlTx";
    /**
     * Some values differ from their constant names. TRANSFORMATION_TYPE_DATAMASKING holds "IDMTx"
     * and TRANSFORMATION_TYPE_KEYGEN holds "GroupTx", and code that compares these constants
     * matches those values.
     */
    static final String TRANSFORMATION_TYPE_DATAMASKING = "IDMTx";
    static final String TRANSFORMATION_TYPE_UNION = "UnionTx";
    /**
     * TRANSFORMATION_TYPE_INPUT and TRANSFORMATION_TYPE_OUTPUT hold the mapplet variants
     * "MappletInputTx" and "MappletOutputTx", not generic input or output types.
     */
    static final String TRANSFORMATION_TYPE_INPUT = "MappletInputTx";
    static final String TRANSFORMATION_TYPE_OUTPUT = "MappletOutputTx";
    static final String TRANSFORMATION_TYPE_MAPPLET = "MappletTx";
    static final String TRANSFORMATION_TYPE_CUSTOMDATA = "CustomDataTx";
    static final String TRANSFORMATION_TYPE_JAVA = "JavaTx";
    static final String TRANSFORMATION_TYPE_EXCEPTION = "ExceptionTx";
    static final String TRANSFORMATION_TYPE_WINDOW = "WindowTx";
    static final String TRANSFORMATION_TYPE_WEIGHTBASEDANALYSER = "WeightBasedAnalyserTx";
    static final String TRANSFORMATION_TYPE_TOKENSTANDARDISER = "TokenStandardiserTx";
    static final String TRANSFORMATION_TYPE_LABELER = "LabelerTx";
    static final String TRANSFORMATION_TYPE_CASECONVERTER = "CaseConverterTx";
    static final String TRANSFORMATION_TYPE_STRINGDISTANCE = "StringDistanceTx";
    static final String TRANSFORMATION_TYPE_CONSOLIDATION = "ConsolidationTx";
    static final String TRANSFORMATION_TYPE_KEYGEN = "GroupTx";
    static final String TRANSFORMATION_EXTERNALCALL = "ExternalCallTx";

    /**
     * These numeric key kinds run 0 to 2. They are separate from the textual key types below, and
     * nothing in this class maps one to the other.
     */
    static final int KEY_TYPE_NONE = 0;
    static final int KEY_TYPE_PRIMARY = 1;
    static final int KEY_TYPE_FOREIGN = 2;

    // xml dso key types
    static final String KEY_TYPE_PRIMARY_GENERATED_KEY = "PRIMARY/GENERATED KEY";
    /**
     * Each key type is a whole value. An equals test against "PRIMARY KEY" does not match
     * "PRIMARY/GENERATED KEY" or "PRIMARY/FOREIGN KEY", though a contains or startsWith test on
     * "PRIMARY" would match them.
     */
    static final String KEY_TYPE_NOT_KEY = "NOT A KEY";
    static final String KEY_TYPE_PRIMARY_KEY = "PRIMARY KEY";
    static final String KEY_TYPE_FOREIGN_KEY = "FOREIGN KEY";
    static final String KEY_TYPE_PRIMARY_FOREIGN_KEY = "PRIMARY/FOREIGN KEY";
    static final String KEY_TYPE_PEOPLESOFT_KEY = "PEOPLESOFT KEY";

    // boolean values
    static final String BOOLEAN_YES = "YES";
    /**
     * There are three upper-case spelling pairs: YES/NO, TRUE/FALSE and "1"/"0". A case-sensitive
     * equals test misses "true" or "yes", and a test against only one pair misses the other
     * spellings.
     */
    static final String BOOLEAN_NO = "NO";
    static final String BOOLEAN_TRUE = "TRUE";
    static final String BOOLEAN_FALSE = "FALSE";
    static final String BOOLEAN_LOGICAL_TRUE = "1";
    static final String BOOLEAN_LOGICAL_FALSE = "0";

    // null types.
    static final String NULLABLE_TYPE_NULL = "NULL";
    /**
     * "NOTNULL" has no space or underscore, so "NOT NULL" does not equal it.
     */
    static final String NULLABLE_TYPE_NOTNULL = "NOTNULL";

    // various attributes
    static final String a_ALL_NAME = "name";
    static final String a_ALL_PHYSICALNAME = "physicalName";
    static final String a_ALL_BODY = "body";
    static final String a_ALL_TYPE = "type";
    /**
     * a_ALL_DATATYPE and a_ALL_TYPE both hold "type", so reading either one reads the same
     * attribute.
     */
    static final String a_ALL_DATATYPE = "type";
    static final String a_ALL_PRECISION = "precision";
    static final String a_ALL_SCALE = "scale";
    /**
     * The value is the plural "defaults", not "default".
     */
    static final String a_ALL_DEFAULTVALUE = "defaults";
    /**
     * The value is "transformation" even though the constant name is spelled differently.
     */
    static final String a_ALL_TRANSFORATION = "transformation";
    static final String a_ALL_EXPRESSION = "expression";
    static final String a_ALL_SORTEDINPUT = "sortedInput";
    static final String a_ALL_FEATURE = "feature";
    /**
     * These two use an upper-case "A" prefix, but they are attribute names like the "a_" constants
     * around them.
     */
    static final String A_ALL_COLUMN = "column";
    static final String A_ALL_RECORDINSTANCE = "recordInstance";
    static final String a_ALL_RECORD = "record";
    static final String a_ALL_STRUCTURALFEATURE = "structuralFeature";
    static final String a_ALL_MAPPLET = "mapplet";
    static final String a_ALL_MAPPING = "mapping";
    static final String a_ALL_CONDITION = "condition";
    static final String a_ALL_DSO = "dso";
    static final String a_ALL_FIELDTYPE = "fieldType";
    static final String a_ALL_SRCREF = "srcRef";
    static final String a_ALL_TABLEDEFINITIONS = "tableDefinitions";
    static final String a_TRANSFORMFIELD_ISSORTKEY = "sortKey";
    static final String a_TRANSFORMFIELD_ASCENDING = "ascending";
    static final String a_TRANSFORMFIELD_INPUT = "input";
    static final String a_TRANSFORMFIELD_OUTPUT = "output";
    static final String a_TRANSFORMFIELD_VARIABLE = "variable";

    static final String a_TRANSFORMFIELD_CONNECTIONNAME = "connectionName";

    // imx attributes
    static final String a_IMX_ID = "imx:id";
    /**
     * The "imx:" and "xsi:" prefixes are part of each value, so lookups by these names use the
     * prefixed form.
     */
    static final String a_IMX_IDREF = "imx:idref";
    static final String a_XSI_TYPE = "xsi:type";

    // element names
    static final String e_gTRANSFORMATIONS = "transformations";
    static final String e_gANNOTATIONS = "annotations";
    static final String e_gCONTENTS = "contents";
    static final String e_gDEFAULTCONFIGS = "defaultConfigs";
    static final String e_gFEATURES = "features";
    static final String e_gOWNEDCAPABILITYTYPES = "ownedCapabilityTypes";
    static final String e_gRELATIONALFIELDS = "relationalFields";
    static final String e_gCOLUMNS = "columns";
    static final String e_gTASKINSTANCES = "taskInstances";
    static final String e_gCOLUMNTOINTERFACEMAP = "columnToInterfaceMap";
    static final String e_gFILEDEFINITIONS = "fileDefinitions";
    static final String e_gPORTS = "ports";

    static final String e_DSORUNTIMECONFIG = "DSORuntimeConfig";
    static final String e_ABSTRACTTRANSFORMATION = "AbstractTransformation";
    static final String e_ANNOTATION = "Annotation";
    static final String e_IOBJECT = "IObject";
    /**
     * Unlike the capitalized type names around them, "anonymousDso" and "anonymousTask" start with
     * a lower-case letter.
     */
    static final String e_ANONYMOUSDSO = "anonymousDso";
    static final String e_STRUCTURALFEATURE = "StructuralFeature";
    static final String e_COMPLEXTYPE = "ComplexType";
    static final String e_RELATIONALFIELD = "RelationalField";
    static final String e_COLUMN = "Column";
    static final String e_FLATBYTECOLUMN = "FlatByteColumn";
    static final String e_TASKINSTANCE = "TaskInstance";
    static final String e_ANONYMOUSTASK = "anonymousTask";
    static final String e_COLUMNFEATURE = "ColumnFeature";
    static final String e_FLATBYTEDEFINITION = "FlatByteDefinition";
    static final String e_INSTANCE = "Instance";

    /**
     * These carry the "project:" and "folder:" prefixes, while OBJECT_NAME_PROJECT and
     * OBJECT_NAME_FOLDER hold the bare "Project" and "Folder".
     */
    static final String e_PROJECT = "project:Project";
    static final String e_FOLDER = "folder:Folder";

}
