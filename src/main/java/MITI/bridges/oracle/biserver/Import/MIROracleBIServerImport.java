package MITI.bridges.oracle.biserver.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRParameterFileLoader;
import MITI.bridges.bridgelib.MIRRelationalLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.bridgelib.SAXErrorHandler;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.oracle.biserver.Import.OBIObjects.DatabaseMap;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIAggregateRule;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBICatalogFolder;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIColumn;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIColumnMapping;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIConnectionPool;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIDatabase;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIDatabaseCatalog;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIDatabaseSchema;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIDimension;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIEntityFolder;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIExpression;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIFolderAttribute;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIForeignKey;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIJoin;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBILevel;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBILogicalColumn;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBILogicalDisplayFolder;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBILogicalForeignKey;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBILogicalKey;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBILogicalTable;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBILogicalTableSource;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBILogicalTableSourceJoinInfo;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIMeasure;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIObject.OBI_OBJECT_TYPE;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIObject;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIObjectHashtable;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIObjectID;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIParsedObjects;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIPhysicalDisplayFolder;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIPresentationHierarchy;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIPresentationLevel;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIRole;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIRoleRelationship;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBISubjectArea;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBITable;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBITableKey;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIVariable;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIVariableInitBlock;
import MITI.bridges.oracle.biserver.Import.UdmlParser.MIROracleBIServerImportUdmlParser;
import MITI.bridges.oracle.biserver.Import.XmlParser.MIROracleBIServerImportXmlParser;
import MITI.bridges.profiles.ProfileIds;
import MITI.expression.analyzer.MIRExpressionAnalyzer;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIROracleBIServer.MBI_OBI;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassCategoryType;
import MITI.sdk.MIRClassDiagram;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDataAttribute;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRDimensionAttribute;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRExpression;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRHierarchy;
import MITI.sdk.MIRHierarchyLevelAssociation;
import MITI.sdk.MIRJoin;
import MITI.sdk.MIRJoinRole;
import MITI.sdk.MIRLevel;
import MITI.sdk.MIRLevelAssociation;
import MITI.sdk.MIRLevelAttribute;
import MITI.sdk.MIRLevelKey;
import MITI.sdk.MIRMeasure;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRNamespace;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRNotationType;
import MITI.sdk.MIRObject;
import MITI.sdk.MIROlapSchema;
import MITI.sdk.MIRPackage;
import MITI.sdk.MIRParameterDefinition;
import MITI.sdk.MIRProjection;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStoreType;
import MITI.sdk.MIRStructuralFeature;
import MITI.sdk.MIRSynonym;
import MITI.sdk.MIRType;
import MITI.util.log.MIRLogger;
import org.xml.sax.SAXException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class MIROracleBIServerImport extends JavaBridge implements ModelImport, ModelTest {

	/**
	 * Fallback database type that findDatabaseType spells as a literal. It equals the database
	 * name the second OBIDatabaseToMIRArray entry is matched on, so a table with no resolvable
	 * database maps to that entry.
	 */
	private static final String DEFAULT_DB_TYPE = "DefaultMulDB";
	/**
	 * Same text as the native type importTable gives to physical tables defined by a SELECT
	 * statement.
	 */
	private static final String NATIVE_TYPE_SELECT_TABLE = "Select Table";
	public static final String AMBIGUOUS = "ambiguous";
	
	/**
	 * Package names and native types of the variable tree. importVariableInitBlock and
	 * importVariable write the same strings as literals, so renaming one of these does not change
	 * what those methods create.
	 */
	private static final String FOLDER_NAME_VARIABLES = "Variables";
	private static final String FOLDER_NAME_SESSION_VARIABLES = "Session Variables";
	private static final String FOLDER_NAME_REPOSITORY_VARIABLES = "Repository Variables";
	private static final String FOLDER_NAME_INITIALIZATION_BLOCKS = "Initialization Blocks";
	private static final String RPD_MODEL_NAME ="BI Repository";
	private static final String NATIVE_TYPE_VARIABLES = "Variables";
	private static final String NATIVE_TYPE_SESSION_VARIABLES = "Session Variables";
	private static final String NATIVE_TYPE_REPOSITORY_VARIABLES = "Repository Variables";
	private static final String NATIVE_TYPE_SESSION_INITIALIZATION_BLOCKS = "Session Initialization Blocks";
	private static final String NATIVE_TYPE_REPOSITORY_INITIALIZATION_BLOCKS = "Repository Initialization Blocks";
	private MIRLogger log = MIRLogger.getLogger();
	/**
	 * Keys already reported by canComplainAboutObject, so each missing-object or missing-value
	 * warning is logged at most once per run. Cleared by cleanup().
	 */
	private HashSet<String> unknownObjects = new HashSet<String>();

	/**
	 * Repository file chosen by the file option and checked in run(). Both parsers read it, and
	 * its path is recorded as the metadata origin source.
	 */
	private File theFile = null;
	
	/**
	 * Optional file of variable values. Stays null when the option is empty and is still passed,
	 * null, to the modification-time call in run().
	 */
	private File variablesFile = null;

	private MIRStoreModel theModel = null;
	
	/**
	 * Set from the file header in run(). Besides choosing the parser, it decides whether variables
	 * and columns are looked up in the qualified-name tables, which system session variables are
	 * added, and whether foreign-key conditions use qualified ids or plain ids.
	 */
	boolean isXMLFile;

	/**
	 * True unless the option value equals the boolean "false" id, ignoring case, so an empty or
	 * unrecognised value also turns the optimisation on.
	 */
	private boolean optimizeForLargeModel;

	/**
	 * Created by initializeDatatypeMappings after the variables are imported and before any table;
	 * convertOBIDataTypeToMIR dereferences it, so column types cannot be imported before that
	 * call.
	 */
	private MIRDataTypeConverter dataTypeConverter = null;
	
	/**
	 * Running counter for the ids of synthesized system variables; addSystemVariable formats it
	 * into ids such as "sysvar001" and increments it after each use.
	 */
	private int variableCount = 1;
	
	/**
	 * Values loaded from the variable values file. Null when no file was given, and every lookup
	 * checks for that before use. Dropped by cleanup().
	 */
	private MIRDiModel parameterModel = null;
	
	/**
	 * Filled by the UDML or XML parser and read by every import stage; cleanup() releases each
	 * table and then sets this field to null.
	 */
	OBIParsedObjects parserResult = new OBIParsedObjects();
	
	/**
	 * Data store version given to the model and used as the source type of the datatype converter.
	 */
	private MIRDataStoreVersion obiDataStoreVersion = new MIRDataStoreVersion("ORACLE BI SERVER", 11, 0, 0);
	
	/**
	 * Physical tables whose database, catalog or schema could not be resolved; they are created
	 * but placed in no package or diagram. Cleared by cleanup().
	 */
	private ArrayList<MIRObject> orphanedObjects = new ArrayList<MIRObject>();
	
	/**
	 * Cache of derived column types keyed by display name plus precision/scale suffix, so equal
	 * column types share one MIRDerivedType. Cleared right after importTables, since only physical
	 * columns use it.
	 */
	private HashMap<String, MIRDerivedType> derivedTypes = new HashMap<String, MIRDerivedType>();
	
	/**
	 * Native ids already given to presentation columns; a later column with the same id gets no
	 * native id. Cleared once entity folders are imported.
	 */
	private HashSet<String> nativeIds = new HashSet<String>();
	
	/**
	 * Design package "Physical Layer": database packages go directly in it, with catalog, schema
	 * and display-folder packages nested below them and tables inside those.
	 */
	private MIRDesignPackage physicalModel = null;
	
	/**
	 * Design package "Business Layer": holds one package per subject area and is the fallback
	 * container for logical tables and dimensions whose subject area is unknown.
	 */
	private MIRDesignPackage businessModel = null;
	
	/**
	 * Design package "Presentation Layer": holds the catalog folder packages and presentation
	 * tables that belong to no catalog folder.
	 */
	private MIRDesignPackage presentationModel = null;
	
	/**
	 * Null when optimizing for large models; every statement that adds to it checks
	 * optimizeForLargeModel first.
	 */
	private MIRClassDiagram physicalDiagram = null;
	
	/**
	 * Cache of base types by name in front of theModel.getType; after it is cleared in run(),
	 * getBaseType still finds types already in the model.
	 */
	private HashMap<String,MIRBaseType> baseTypes = new HashMap<String, MIRBaseType>();
	
	/**
	 * Destination feature map of each variable not in the system block, keyed by variable name;
	 * importVariable uses it to make a same-named system variable a source of that map.
	 */
	private HashMap<String, MIRFeatureMap> fmDestinations = new HashMap<String, MIRFeatureMap>();
	
	/**
	 * Classifier imported for the NQ_SYSTEM initialization block. run() sets it before
	 * importVariables so importVariable can tell system variables apart from the rest.
	 */
	private MIRClassifier systemInitBlock = null;
	
	/**
	 * Proxy tables created for regular physical tables in importTable; a TreeSet, so membership is
	 * decided by the classifiers' ordering, not by identity.
	 */
	private Set<MIRClassifier> explicitlyDefinedTables = new TreeSet<MIRClassifier>();
	
	/**
	 * Parser for logical-layer expressions: logical column mappings, logical table source filters
	 * and derived column expressions.
	 */
	private ExpressionParser dimensionalParser = null;
	
	/**
	 * Parser for physical-layer expressions: foreign-key and join conditions and variable
	 * expressions.
	 */
	private ExpressionParser physicalParser = null;
	
	/**
	 * Turns each initialization block's SQL into lineage during parseExpressions; given a context
	 * per block and cleared after it.
	 */
	private InitBlockParser initBlockParser = null;
	
	/**
	 * Parses the SQL of select tables in importTables after their VALUEOF references have been
	 * substituted.
	 */
	private SelectTableParser selectTableParser = null;
	
		 	
	
	/**
	 * Runs the whole import and returns the model. The order of stages is load-bearing: variables
	 * come first because VALUEOF substitution in table SQL and init strings reads them, databases
	 * precede catalogs, schemas and tables, subject areas and measures precede logical tables,
	 * levels precede dimensions, catalog folders precede entity folders, and expressions are
	 * parsed last when every source exists. Any exception leaves through the finally block, which
	 * still runs cleanup().
	 */
	@Override
	public MIRStoreModel run(BridgeOptions options) throws MIRException {
		// Reset per run, and the parsers are rebuilt with this instance so they can call back into
		// it, for example to look up variables or proxy tables.
		isXMLFile = false;
		initBlockParser = new InitBlockParser(this,log);
		selectTableParser = new SelectTableParser(this,log);
		dimensionalParser = new ExpressionParser(this, 7, log);
		physicalParser = new ExpressionParser(this, 0, log);
		
		// Create the model
		theModel = new MIRStoreModel();
		theModel.setStoreType(MIRStoreType.OLAP);
		MIRDataTypeLib.setDataStore(theModel, obiDataStoreVersion);
		theModel.setName(RPD_MODEL_NAME);
		theModel.setNativeType("Model");

		try {

			// Get the path of the rpd file from the options
			String value = options.getValue(MBI_OBI.BP_FILE, true);
			theFile = new File(value);
			// Rejects a missing path, a directory or an unreadable file before any header check.
			if (!theFile.exists() || theFile.isDirectory() || !theFile.canRead())
				throw new MIRException(MBI_OBI.UNABLE_TO_OPEN_INPUT_FILE.getMessage(value));
			// An XML declaration selects the XML parser; otherwise the file must start with
			// "DECLARE " including the trailing space, or the run fails with an invalid-format
			// error.
			if (MIRBridgeLib.checkFileHeader(theFile, "<?xml"))
				isXMLFile = true;
			else if (!MIRBridgeLib.checkFileHeader(theFile, "DECLARE "))
				throw new MIRException(MBI_OBI.INVALID_FILE_FORMAT.getMessage(theFile.getPath()));

			// Establish setting for optimize for large model.
			if (options.getValue(MBI_OBI.BP_OPTIMIZE_FOR_LARGE_MODELS, false).equalsIgnoreCase(BLIB.BOOLEAN_ENUM_VALUE_FALSE.getId()))
				optimizeForLargeModel = false;
			else
				optimizeForLargeModel = true;

			// Load the variable values file if one was given
			String variablesValue = options.getValue(MBI_OBI.BP_VARIABLE_VALUES_FILE, false);
			// An empty option leaves parameterModel null; every later value lookup checks for null
			// before using it.
			if (!variablesValue.isEmpty()) {
				variablesFile = new File(variablesValue);
				parameterModel = new MIRDiModel();
				parameterModel.setName(variablesFile.getName());
				MIRParameterFileLoader loader = new MIRParameterFileLoader(parameterModel, null);
				loader.loadFile(log, variablesFile);
			}
			// Both files feed the model modification time; variablesFile is null when no values
			// file was given.
			MIRBridgeLib.setModelModificationTime(theModel, new File[] { theFile, variablesFile } );

			MBI_OBI.PARSING_FILE.log(log);
			if (isXMLFile)
				parseXmlFile();
			else
				parseUdmlFile();
			
			// If the parser did not create the system variable initialization block, create one
			OBIVariableInitBlock systemIB = parserResult.obiVariableInitBlocks.findObjectByName("NQ_SYSTEM", true);
			if (systemIB == null)
				systemIB = initializeSystemInitBlock();

			// Create a design package for the physical layer
			physicalModel = new MIRDesignPackage();
			physicalModel.setName("Physical Layer");
			physicalModel.setUserDefined(false);
			theModel.addDesignPackage(physicalModel);

			// In non-optimized mode add a class diagram to the physical layer
			if (!optimizeForLargeModel) {
				physicalDiagram = new MIRClassDiagram();
				physicalDiagram.setName("Physical Diagram");
				physicalDiagram.setNotation(MIRNotationType.INFORMATION_ENGINEERING);
				physicalModel.addDiagram(physicalDiagram);
			}	

			// Create a design model for the business layer
			businessModel = new MIRDesignPackage();
			businessModel.setName("Business Layer");
			businessModel.setUserDefined(false);
			theModel.addDesignPackage(businessModel);

			// Create a design for the presentation layer
			presentationModel = new MIRDesignPackage();
			presentationModel.setName("Presentation Layer");
			presentationModel.setUserDefined(false);
			theModel.addDesignPackage(presentationModel);
			
			MBI_OBI.IMPORTING_VARIABLES.log(log);
			// Init blocks must be imported before the variables, because importVariable places
			// each variable in its block's MIR object and reads that block's scope.
			importVariableInitBlocks();
			systemInitBlock = (MIRClassifier) parserResult.obiVariableInitBlocks.findObjectByName("NQ_SYSTEM", true).mirObject;
			importVariables();
			// Runs after importVariables so that fmDestinations already holds the repository
			// variables' feature maps; a system variable with the same name is then linked to that
			// map.
			initializeSystemSessionVariables(systemIB);
			
			// The converter must exist before importTables, where every physical column type
			// passes through convertOBIDataTypeToMIR.
			initializeDatatypeMappings();

			MBI_OBI.IMPORTING_DATABASES.log(log);
			importDatabases();

			MBI_OBI.IMPORTING_CATALOGS.log(log);
			importCatalogs();

			MBI_OBI.IMPORTING_SCHEMAS.log(log);
			importSchemas();

			MBI_OBI.IMPORTING_TABLES.log(log);
			importTables();
			
			// Only physical columns use the derived-type cache, so it is emptied once all tables
			// exist.
			derivedTypes.clear();

			MBI_OBI.IMPORTING_TABLES_KEYS.log(log);
			// Table keys resolve their columns and owner tables, which importForeignKey reads
			// through the referenced key; the keys table is released only after foreign keys are
			// done.
			importTableKeys();

			if (!optimizeForLargeModel) {
				MBI_OBI.IMPORTING_FOREIGN_KEYS.log(log);
				importForeignKeys();
			}
			cleanup(parserResult.obiTableKeys);
			
			MBI_OBI.IMPORTING_DISPLAY_FOLDERS.log(log);
			importPhysicalDisplayFolders();
			cleanup(parserResult.obiPhysicalDisplayFolders);

			MBI_OBI.IMPORTING_BUSINESS_MODELS.log(log);
			// Subject areas first: importSubjectArea sets the subjectArea field of logical tables
			// and dimensions that importLogicalTable and importDimension read.
			importSubjectAreas();

			MBI_OBI.IMPORTING_LOGICAL_TABLES.log(log);
			// Measures before logical tables: importMeasure attaches each measure to its logical
			// column, and importLogicalTable decides from that link whether a column becomes a
			// MIRMeasure.
			importMeasures();
			importLogicalTables();
			cleanup(parserResult.obiAggregateRules);
			// Physical foreign keys and logical table sources are no longer needed once
			// importLogicalTable has resolved column mappings and join infos against them.
			cleanup(parserResult.obiForeignKeys);
			cleanup(parserResult.obiLogicalTableSources);
			cleanup(parserResult.obiMeasures);

			MBI_OBI.IMPORTING_LOGICAL_KEYS.log(log);
			// Logical keys need the logical columns' MIR objects, and they also register primary
			// keys on levels for importLevelKeys inside importDimensions.
			importLogicalKeys();

			if (!optimizeForLargeModel) {
				MBI_OBI.IMPORTING_LOGICAL_FOREIGN_KEYS.log(log);
				importLogicalForeignKeys();
				MBI_OBI.IMPORTING_JOINS.log(log);
				importJoins();
			}
			cleanup(parserResult.obiJoins);

			// Role relationships are skipped in optimized mode, but the roles and relationships
			// tables are released either way.
			if (!optimizeForLargeModel)
				importRoleRelationships();
			cleanup(parserResult.obiRoles);
			cleanup(parserResult.obiRoleRelationships);

			MBI_OBI.IMPORTING_DIMENSIONS.log(log);
			// All levels and their parent links are created before importDimensions walks down
			// from each dimension's listed levels to attach child levels.
			importLevels();
			importDimensions();
			// Logical keys and foreign keys are released only now, since importLevelKeys reads the
			// columns of the keys registered on each level.
			cleanup(parserResult.obiLogicalKeys);
			cleanup(parserResult.obiLogicalForeignKeys);

			MBI_OBI.IMPORTING_LOGICAL_DISP_FOLDERS.log(log);
			// Logical display folders link dimension and logical table MIR objects, so they come
			// after both are imported.
			importLogicalDisplayFolders();
			cleanup(parserResult.obiLogicalDisplayFolders);
			cleanup(parserResult.obiDimensions);
			cleanup(parserResult.obiSubjectAreas);

			MBI_OBI.IMPORTING_PRESENTATION_CATALOGS.log(log);
			// Catalog folders set each entity folder's catalogFolder back-link, which
			// importEntityFolder uses to place the presentation table.
			importCatalogFolders();

			MBI_OBI.IMPORTING_PRESENTATION_TABLES.log(log);
			importEntityFolders();
			cleanup(parserResult.obiCatalogFolders);
			nativeIds.clear();

			MBI_OBI.IMPORTING_PRESENTATION_HIERARCHIES.log(log);
			// Presentation hierarchies need the presentation tables' dimensions, the folder
			// attributes' MIR features and the logical levels.
			importPresentationHierarchies();
			cleanup(parserResult.obiPresentationHierarchies);
			
			// Later getBaseType calls still work after this, because getBaseType falls back to the
			// types already added to theModel.
			baseTypes.clear();

			importEntityFolderAliases();
			cleanup(parserResult.obiEntityFolders);
			cleanup(parserResult.obiFolderAttributes);
			cleanup(parserResult.obiPresentationLevels);

			MBI_OBI.PARSING_EXPRESSIONS.log(log);
			// Expressions are parsed last so that every column, variable and table an expression
			// may reference already has its MIR object.
			parseExpressions();

			cleanup(parserResult.obiVariableInitBlocks);
			
			// Record the metadata origin
			MIRMetadataOrigin origin = generateMetadataOrigin();
			theModel.addMetadataOrigin(origin);
			origin.setFormatName(isXMLFile ? "XML" : "UDML");
			origin.setSource( theFile.getPath() );
			origin.setProfileId(ProfileIds.ORACLE_BUSINESS_INTELLIGENCE__RPD_REPOSITORY);
		} finally {
			// Runs on success and on failure, so empty packages and connections are removed and
			// parsed state is dropped even when an exception escapes.
			cleanup();
		}
		return theModel;
	}

	/**
	 * The UDML parser fills parserResult straight from theFile and can call back into this bridge.
	 */
	private void parseUdmlFile() throws MIRException {
		
		MIROracleBIServerImportUdmlParser parser = new MIROracleBIServerImportUdmlParser(this, parserResult, theFile, log);
		parser.parse();
	}

	// Create the appropriate qualified name to a classifier.
	private static String getModelObjectName(MIRModelObject mo) {
		// Returns "" for a null object. An empty name falls back to the physical name; any double
		// quotes are stripped and the whole name is quoted again, e.g. My"Col becomes "MyCol". If
		// both names are empty the result stays "" and unquoted.
		String name = "";
		if (mo != null) {
			name = mo.getName();
			if (name.isEmpty())
				name = MIRBridgeLib.getPhysicalName(mo);
		}
		if (!name.isEmpty()) {
			// Strip any quotes and quote the whole name
			name = name.replaceAll("\"", "");
			name = "\"" + name + "\"";
		}
		return name;
	}

	// Qualify the classifier name with its parent's name when the parent is a model object
	private static String getClassifierWithParentName(MIRClassifier c) {
		// Prefixes the quoted name with the parent's quoted name only when the parent is a model
		// object, e.g. a table Orders in package Sales gives "Sales"."Orders".
		// importLogicalForeignKey builds join conditions from these names.
		MIRObject parent = c.getParent();
		String className = getModelObjectName(c);
		if (parent != null && parent.isInstanceOf(MIRElementType.MODEL_OBJECT)) {
			String parentName = getModelObjectName((MIRModelObject) parent);
			return parentName + "." + className;
		} else
			return className;
	}
	
	/**
	 * Only the first association offered becomes the top one; later calls and null arguments
	 * change nothing.
	 */
	private static void addTopHierarchyLevelAssociation(MIRHierarchy hierarchy, MIRHierarchyLevelAssociation hla) {
		if (hla != null  && hierarchy.getTopHierarchyLevelAssociation() == null)
			hierarchy.addTopHierarchyLevelAssociation(hla);
	}
	
	/**
	 * A hierarchy may have several bottom associations; this only prevents the same association
	 * being added twice and ignores null.
	 */
	private static void addBottomHierarchyLevelAssociation(MIRHierarchy hierarchy, MIRHierarchyLevelAssociation hla) {
		if (hla != null && !hierarchy.containsBottomHierarchyLevelAssociation(hla))
			hierarchy.addBottomHierarchyLevelAssociation(hla);
	}

	//Set the database type
	//MIRStoreConnection may be null.
	static public void setDatabaseType(MIRExpressionAnalyzer analyzer, MIRStoreConnection connection){
		// With no connection the analyzer gets database type 0; otherwise the type is derived from
		// the connection's data store.
		int databaseType = 0;
		if (connection != null) {
			databaseType = MIRExpressionAnalyzer.getExpressionDatabaseType(MIRDataTypeLib.getDataStore(connection).getDataStoreType());
		}
			analyzer.setDatabaseType(databaseType);
	}
	
	//Set the database type
	//MIRConnectionpackage may be null.
	static public void setDatabaseType(MIRExpressionAnalyzer analyzer, MIRConnectionPackage mircp){
		// Same as the connection overload, with a null package treated as a missing connection.
		setDatabaseType(analyzer,(mircp == null ? null : mircp.getStoreConnection()));
	}
	
	// Clean the expression tree given the tree root
	public void cleanExpressionTree(MIRFeatureMap fm) {
		// Deletes the parsed expression tree only in optimized mode, after its lineage has been
		// built; the feature map's operation string is not touched here.
		if (optimizeForLargeModel) {
			MIRExpression expression = fm == null ? null : fm.getExpression();
			if (expression != null)
				expression.delete();
		}
	}

	// Clean all expression trees beneath the cm
	public void cleanExpressionTrees(MIRClassifierMap cm) {
		// Deletes the classifier-level expression and then every feature map's tree beneath the
		// map; a null map is ignored.
		if (cm != null && optimizeForLargeModel) {
			MIRExpression expression = cm.getExpression();
			if (expression != null)
				expression.delete();
			for (MIRFeatureMap fm : cm.getFeatureMaps())
				cleanExpressionTree(fm);
		}
	}

	// Delete the expression trees for all feature maps for cls
	private void cleanExpressionTrees(MIRClassifier cls) {
		// Reaches the classifier's expressions through its destination classifier map, so a
		// classifier without one has nothing deleted.
		if (cls != null && optimizeForLargeModel)
			cleanExpressionTrees(cls.getDestinationOfClassifierMap());
	}

	/**
	 * Returns true the first time a key is seen and false afterwards, e.g. "T1" gives true, then
	 * false for the same key. An empty key is never recorded and so always returns true.
	 */
	public boolean canComplainAboutObject(String key) {
		if (key.isEmpty())
			return true;
		boolean complainedBefore = unknownObjects.contains(key);
		if (!complainedBefore)
			unknownObjects.add(key);
		return !complainedBefore;
	}

	// Complain once about objects not found
	public void complainOBIObjectNotFound(String key, String name){
		// An empty name is shown as "[Undefined]" in the message.
		if (canComplainAboutObject(key))
			MBI_OBI.OBJECT_NOT_FOUND.log(log, key, (name.isEmpty() ? "[Undefined]" : name));
	}

	/**
	 * Prefixes the id with the object type name and " id:", so the same id reported for two
	 * different object types is logged once for each type.
	 */
	private void complainOBIObjectNotFound(OBIObject.OBI_OBJECT_TYPE objectType, String objectId, String name){
		String objectTypeName = OBIObject.getObiObjectTypeName(objectType) +" id:";
		complainOBIObjectNotFound(objectTypeName + objectId, name);	
	}
	
	/**
	 * Drops everything up to the first comma of a variable name and
	 * returns the remaining name qualified by its schema name, if any.
	 * @param name	The fully qualified variable name.
	 * @return	The schema qualified variable name.
	 */
	static public String getVariableName(String name){
		// Example: "X,S.V" first loses "X," and then, if the split yields schema S and name V,
		// becomes "S.V". A name without a schema part comes back as its trimmed object name alone.
		int commaLocation = name.indexOf(",");
		if(commaLocation >= 0){// Skip everything up to the first comma
			name = name.substring(commaLocation+1);
		}
		
		MIRRelationalLib.ClassifierParsedName pn = MIRRelationalLib.splitClassifierQualifiedName(name);
		String schemaName = pn.schemaName;
		String objectName = pn.classifierName;
		
		String qualifiedName = "";
		if(!schemaName.isEmpty())
			qualifiedName = schemaName.trim();
		
		if(!qualifiedName.isEmpty())
			qualifiedName+=".";
		
		qualifiedName += objectName.trim();
		return qualifiedName;
	}
	
	/**
	 * Find a feature of the classifier by physical name.
	 *
	 * @param cls The classifier whose features are searched.
	 * @param physicalName the name to search for.
	 * @return The matching feature or null if not found.
	 */
	public static MIRFeature findFeature(MIRClassifier cls, String physicalName) {
		// Compares physical names without regard to case and returns the first match in the
		// classifier's feature order.
		for (MIRFeature f : cls.getFeatures() ) 
			if (MIRBridgeLib.getPhysicalName(f).equalsIgnoreCase(physicalName))
				return f;
		
		return null;
	}
	
	/**
	 * Find a classifier in the import or own namespace elements
	 *
	 * @param mirp The package to search.
	 * @param physicalName the name to search for.
	 * @return The matching classifier or null if not found.
	 */
	public static MIRClassifier findDBTable(MIRPackage mirp, String physicalName) {
		// Imported elements are searched before owned ones, so an imported classifier hides an
		// owned one with the same physical name. Matching ignores case, and non-classifier
		// elements are skipped.
		MIRClassifier theResult = null;
		for (MIRNamespaceElement n : mirp.getImportedNamespaceElements())
			if (n.isInstanceOf(MIRElementType.CLASSIFIER) && MIRBridgeLib.getPhysicalName(n).equalsIgnoreCase(physicalName))
				return (MIRClassifier)n;

		for (MIRNamespaceElement n : mirp.getNamespaceElements())
			if (n.isInstanceOf(MIRElementType.CLASSIFIER) && MIRBridgeLib.getPhysicalName(n).equalsIgnoreCase(physicalName))
				return (MIRClassifier)n;

		return theResult;
	}
	
	/**
	 * Looks the object up by id; with complain set, a miss is logged once per id through
	 * complainOBIObjectNotFound.
	 */
	public OBIObject findOBIObject(OBIObjectHashtable<?> objectHashtable, String id,boolean complain,String name){
		OBIObject theObject = objectHashtable.findFirst(new OBIObjectID(id));
		if(theObject==null && complain) 
			complainOBIObjectNotFound(id, name);
		
		return theObject;
	}

	/**
	 * Like the overload above, but the missing-object message and its once-only key include the
	 * object type name.
	 */
	public OBIObject findOBIObject(OBIObjectHashtable<?> objectHashtable, OBIObject.OBI_OBJECT_TYPE objectType,String id,boolean complain,String name){
		OBIObject theObject = objectHashtable.findFirst(new OBIObjectID(id));
		if(theObject==null && complain) 
			complainOBIObjectNotFound(objectType,id, name);
		
		return theObject;
	}
	
	/**
	 * Convert OBI Database names to MIR database names.
	 * 
	 * @param obiDatabase	The native obi database name.
	 * @return	The matching database map, or the first entry if unknown.
	 */
	public DatabaseMap convertOBIDatabaseToMIR(String obiDatabase){
		// Linear scan that stops at the terminal entry whose database name is null, matching the
		// name exactly and with case. E.g. "Oracle11g" returns its own entry, while an unknown
		// name logs one warning per name and returns the first entry.
		for(int databaseCount=0;OBIDatabaseToMIRArray[databaseCount].obiDatabase!=null;databaseCount++ ){
			if(OBIDatabaseToMIRArray[databaseCount].obiDatabase.equals(obiDatabase))
				return OBIDatabaseToMIRArray[databaseCount];
		}
		if (canComplainAboutObject(obiDatabase))
			MBI_OBI.UNKNOWN_DATABASE_TYPE.log(log, obiDatabase);
		return OBIDatabaseToMIRArray[0];
	}


	/**
	 * Checks readability and header without touching any field; unlike run(), the text header is
	 * tested as "DECLARE" without the trailing space.
	 */
	@Override
	public boolean test(BridgeOptions options) throws MIRException {
		String value = options.getValue(MBI_OBI.BP_FILE, true);
		File theFile = new File( value );
		if (!theFile.exists() || theFile.isDirectory() || !theFile.canRead())
			throw new MIRException(MBI_OBI.UNABLE_TO_OPEN_INPUT_FILE.getMessage(value));
		if (!MIRBridgeLib.checkFileHeader(theFile, "DECLARE" ) && !MIRBridgeLib.checkFileHeader(theFile, "<?xml"))
			throw new MIRException(MBI_OBI.INVALID_FILE_FORMAT.getMessage(value));
		return true;
	}


	private void parseXmlFile() throws MIRException {
		// External general and parameter entities and external DTD loading are switched off before
		// the parser is created, so parsing reads nothing beyond the file itself.
		try { 
			// Parser, with external entities and external DTDs disabled
			SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
			saxParserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxParserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			saxParserFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			SAXParser saxParser = saxParserFactory.newSAXParser();

			// Install custom error handler
			SAXErrorHandler saxErrorHandler = new SAXErrorHandler(MIRLogger.getLogger());
			// Parse errors and warnings are routed to the bridge log through SAXErrorHandler.
			saxParser.getXMLReader().setErrorHandler(saxErrorHandler);

			// Parse the file. Set the content handler
			MIROracleBIServerImportXmlParser contentHandler = new MIROracleBIServerImportXmlParser(new MIROracleBIServerImport(), parserResult, log);
			FileInputStream inputStream = new FileInputStream(theFile);
			// The stream is closed in finally, so it is released even when parsing throws.
			try {
				saxParser.parse(inputStream, contentHandler);
			} finally {
				inputStream.close();
			}
			
			// Releases the content handler's own collections once parserResult has been filled.
			contentHandler.clearInternalCollection();			
			
		} catch (IOException e) {
			throw new MIRException(e);
		} catch (ParserConfigurationException e) {
			throw new MIRException(e);
		} catch (SAXException e) {            
			// A MIRException thrown from the content handler arrives wrapped in a SAXException; it
			// is unwrapped so callers see the original bridge error instead of a second wrapper.
			if (e.getException() instanceof MIRException) {
				throw (MIRException)e.getException();
			} else {
				throw new MIRException(e);
			}
		} 
	}
	
	private void initializeDatatypeMappings() throws MIRException {
		// Converts repository datatype names into the model's datatype names for the same data
		// store version the model uses.
		dataTypeConverter = new MIRDataTypeConverter(obiDataStoreVersion, "ORACLE BI SERVER");
	}

	/**
	 * run() releases many tables early and cleanup() then calls this again for every table; a null
	 * or empty table is skipped, so repeat calls only log and clean tables that still hold
	 * objects.
	 */
	private void cleanup(OBIObjectHashtable<?> map) {
		if (map != null) {
			if (map.getSize() > 0) {
				MBI_OBI.CLEANUP_CONTAINER.log(log, new Object[]{"obiObject", Integer.toString(map.getSize())});
				map.cleanup();
			}
		}
	}

	/**
	 * Final teardown: deletes empty design packages, data packages, store connections and
	 * hierarchies from the model, then releases every parsed table and the per-run caches. Because
	 * parserResult is set to null here, the parsed objects are no longer reachable after run()
	 * returns.
	 */
	private void cleanup() {
		if (theModel != null) {
			MIRBridgeLib.deleteEmptyDesignPackages(theModel);
			MIRBridgeLib.deleteEmptyDataPackages(theModel);
			deleteEmptyConnections();
			MIRBridgeLib.deleteEmptyHierarchies(theModel);
		}	
		baseTypes.clear();

		if (dataTypeConverter != null) {
			dataTypeConverter = null;
		}

		if (parameterModel != null) {
			parameterModel = null;
		}


		cleanup(parserResult.obiDatabases);
		cleanup(parserResult.obiCatalogs);
		cleanup(parserResult.obiSchemas);
		cleanup(parserResult.obiConnectionPools);
		cleanup(parserResult.obiTables);
		cleanup(parserResult.obiTablesQName);
		cleanup(parserResult.obiColumns);
		cleanup(parserResult.obiColumnsQName);
		cleanup(parserResult.obiTableKeys);
		cleanup(parserResult.obiForeignKeys);
		cleanup(parserResult.obiLogicalTables);
		cleanup(parserResult.obiLogicalTablesQName);
		cleanup(parserResult.obiLogicalColumns);
		cleanup(parserResult.obiLogicalColumnsQName);
		cleanup(parserResult.obiJoins);
		cleanup(parserResult.obiLogicalKeys);
		cleanup(parserResult.obiLogicalForeignKeys);
		cleanup(parserResult.obiLogicalTableSources);
		cleanup(parserResult.obiSubjectAreas);
		cleanup(parserResult.obiCatalogFolders);
		cleanup(parserResult.obiEntityFolders);
		cleanup(parserResult.obiFolderAttributes);
		cleanup(parserResult.obiVariables);
		cleanup(parserResult.obiVariablesQName);
		cleanup(parserResult.obiVariableInitBlocks);
		cleanup(parserResult.obiRoles);
		cleanup(parserResult.obiRoleRelationships);
		cleanup(parserResult.obiDimensions);
		cleanup(parserResult.obiLevels);
		cleanup(parserResult.obiPresentationLevels);
		cleanup(parserResult.obiLevelsQName);
		cleanup(parserResult.obiMeasures);
		cleanup(parserResult.obiAggregateRules);
		cleanup(parserResult.obiPhysicalDisplayFolders);
		cleanup(parserResult.obiPresentationHierarchies);
		cleanup(parserResult.obiLogicalDisplayFolders);


		orphanedObjects.clear();

		if (parserResult != null) {
			parserResult = null;
		}

		derivedTypes.clear();

		unknownObjects.clear();

		nativeIds.clear();
	}

	private static boolean isEmpty(MIRStoreConnection storeConnection) {
		// A connection counts as empty when it has neither connection packages nor connection
		// elements, e.g. a database with no schemas and no tables.
		return (( (storeConnection.getConnectionPackageCount() == 0) && (storeConnection.getConnectionElementCount() == 0)));
	}

	private void deleteEmptyConnections() {

		theModel.getStoreConnectionCount();
		// Empty connections are gathered first and deleted in a second loop, so the connection set
		// is not changed while it is being iterated.
		ArrayList<MIRObject> buffer = new ArrayList<MIRObject>();
		for (MIRStoreConnection storeConnection: (SortedSet<MIRStoreConnection>) (SortedSet) theModel.getStoreConnections()) {
			if (isEmpty(storeConnection)) {
				MBI_OBI.DELETING_EMPTY_CONNECTION.log(log, new Object[]{storeConnection.getName()});
				buffer.add(storeConnection);
			}
		}

		int bufferSize = buffer.size();
		for (int i = 0; i < bufferSize; i++) {
			MIRObject storeConnection = buffer.get(i);
			storeConnection.delete();

		}
	}

	private OBIVariableInitBlock initializeSystemInitBlock() {
		// Synthesized when the parser produced no NQ_SYSTEM block: a session-scoped block with id
		// "sysblock", added to the parsed table and imported at once so its mirObject is set
		// before the other blocks are imported.
		OBIVariableInitBlock init = new OBIVariableInitBlock("sysblock", "NQ_SYSTEM");
		init.sessionScope = true;
		init.desc = "System session variables that Oracle BI Server and Oracle BI Presentation Services use for specific purposes";


		parserResult.obiVariableInitBlocks.add(init);
		importVariableInitBlock(init);

		return init;
	}

	private void initializeSystemSessionVariables(OBIVariableInitBlock init) {
		// XML repositories get a list of 23 system session variables, text repositories a list of
		// 11. addSystemVariable skips any name the block already has, so variables defined in the
		// repository keep their own definitions.
		if (isXMLFile == true) {
			addSystemVariable(init, "USER","Holds the value the user enters as his or her logon name. This variable is typically populated from the LDAP profile of the user");
			addSystemVariable(init, "USERGUID","Contains the global unique identifier (GUID) of the user, typically populated from the LDAP profile of the user");
			addSystemVariable(init, "GROUP","Contains the groups to which the user belongs. Exists only for compatibility with previous releases. Legacy groups are mapped to application roles automatically");
			addSystemVariable(init, "ROLES","Contains the application roles to which the user belongs");
			addSystemVariable(init, "ROLEGUIDS","Contains the global unique identifiers (GUIDs) for the application roles to which the user belongs. GUIDs for application roles are the same as the application role names.");
			addSystemVariable(init, "PERMISSIONS","Contains the permissions held by the user, such as oracle.bi.server.manageRepositories");
			addSystemVariable(init, "PROXY","Holds the name of the proxy user. A proxy user is a user that has been authorized to act for another user");
			addSystemVariable(init, "WEBGROUPS","Specifies the Catalog groups (Presentation Services groups) to which the user belongs, if any. Note that the recommended practice is to use application roles rather than Catalog groups.");
			addSystemVariable(init, "DISPLAYNAME","Used for Oracle BI Presentation Services. It contains the name that is displayed to the user in the greeting in the Oracle BI Presentation Services user interface. It is also saved as the author field for catalog objects. This variable is typically populated from the LDAP profile of the user");
			addSystemVariable(init, "LOGLEVEL","The value of LOGLEVEL (a number between 0 and 5) determines the logging level that the Oracle BI Server uses for user queries");
			addSystemVariable(init, "DESCRIPTION","Contains a description of the user, typically populated from the LDAP profile of the user");
			addSystemVariable(init, "USERLOCALE","Contains the locale of the user, typically populated from the LDAP profile of the user");
			addSystemVariable(init, "DISABLE_CACHE_HIT","Used to enable or disable Oracle BI Server result cache hits. This variable has a possible value of 0 or 1");
			addSystemVariable(init, "DISABLE_CACHE_SEED","Used to enable or disable Oracle BI Server result cache seeding. This variable has a possible value of 0 or 1");
			addSystemVariable(init, "DISABLE_SUBREQUEST_CACHE","Used to enable or disable Oracle BI Server subrequest cache hits and seeding. This variable has a possible value of 0 or 1");
			addSystemVariable(init, "SELECT_PHYSICAL","Identifies the query as a SELECT_PHYSICAL query");
			addSystemVariable(init, "DISABLE_PLAN_CACHE_HIT","Used to enable or disable Oracle BI Server plan cache hits. This variable has a possible value of 0 or 1");
			addSystemVariable(init, "DISABLE_PLAN_CACHE_SEED","Used to enable or disable Oracle BI Server plan cache seeding. This variable has a possible value of 0 or 1");
			addSystemVariable(init, "TIMEZONE","Contains the time zone of the user, typically populated from the LDAP profile of the user");
			addSystemVariable(init, "WEBLANGUAGE","Used for Oracle BI Presentation Services. Holds the Oracle BI Presentation Services user interface display language");
			addSystemVariable(init, "PORTALPATH","Used for Oracle BI Presentation Services. It identifies the default dashboard the user sees when logging in (the user can override this preference after logged on)");
			addSystemVariable(init, "REQUESTKEY","Used for Oracle BI Presentation Services");
			addSystemVariable(init, "SKIN","Determines certain elements of the look and feel of the Oracle BI Presentation Services user interface");
		} else {
			addSystemVariable(init, "DISPLAYNAME", "Used for Oracle BI Presentation Services. It contains the name that will be displayed to the user in the greeting in the Oracle BI Presentation Services user interface. It is also saved as the author field for catalog objects. For internal Oracle BI repository users (nondatabase users), this variable is populated with the user's full name.");
			addSystemVariable(init, "EMAIL", "Contains the user's default email address for use with Answers");
			addSystemVariable(init, "GROUP", "Contains the groups to which the user belongs");
			addSystemVariable(init, "LAST_SYNCH_TIME", "Set and tracked by Oracle BI Presentation Services to manage the synchronization of Oracle BI Disconnected Analytics");
			addSystemVariable(init, "THIS_SYNCH_TIME", "Set and tracked by Oracle BI Presentation Services to manage the synchronization of Oracle BI Disconnected Analytics");
			addSystemVariable(init, "LOGLEVEL", "The value of LOGLEVEL (a number between 0 and 5) determines the Logging level that the Oracle BI Server will use for user queries");
			addSystemVariable(init, "PORTALPATH", "Used for Oracle BI Presentation Services");
			addSystemVariable(init, "REQUESTKEY", "Used for Oracle BI Presentation Services. Any users with the same nonblank request key will share the same Presentation Server cache entries");
			addSystemVariable(init, "SKIN", "Determines certain elements of the look and feel of the Oracle BI Presentation Services user interface");
			addSystemVariable(init, "USER", "Holds the value the user enters as his or her logon name");
			addSystemVariable(init, "WEBGROUPS", "Specifies additional groups specific to Oracle BI Presentation Services, if any");
		}

	}

	private void addSystemVariable(OBIVariableInitBlock init, String name, String desc) {
		// Skips a name the block already holds. Otherwise the synthesized id comes from the
		// counter, e.g. counts 1 and 12 give "sysvar001" and "sysvar012", and %03d only pads to
		// three digits, so 1000 gives "sysvar1000". Position is the block's current feature count,
		// appending the variable after existing ones. The variable is registered in both the id
		// and qualified-name tables, so findOBIVariable finds it in either mode.
		MIRClassifier mirClassifier = (MIRClassifier)init.mirObject;
		if (mirClassifier.getFeature(name) != null) {
			return ;
		}
		String varId = "";
		String varPrefix = "sysvar";
		String varName = String.format("%s%03d", varPrefix, variableCount++);
		OBIVariable var = new OBIVariable(varName, name);
		var.desc = desc;
		var.block = init;
		var.position = mirClassifier.getFeatureCount();
		parserResult.obiVariables.add(var);
		parserResult.obiVariablesQName.add(var);
		
		
		//	assign the value to the variable from the parameter model
		if (parameterModel != null) {
			// Values for system variables are looked up in the parameter file under the session
			// prefix, e.g. USER under "NQ_SESSION.USER".
			String parameterName = String.format("NQ_SESSION.%s", name);
			MIRParameterDefinition paramDef = parameterModel.getParameterDefinition(parameterName);
			if (paramDef != null) {
				var.expression = paramDef.getValue();
			}
		}

		importVariable(var);
	}
		
	public OBIVariable findOBIVariable(String name, boolean mustExist, String msg) {
		// XML repositories are searched in the qualified-name table, text repositories in the id
		// table. If the id lookup fails, a leading "NQ_SESSION." is removed and the rest, without
		// quotes, is looked up by name, e.g. "NQ_SESSION.USER" is retried as USER. A miss is
		// reported only when mustExist is set.
		OBIObjectID objectID = new OBIObjectID(name);
		
		OBIVariable found = null;
		OBIObjectHashtable<?> map = isXMLFile == true ? parserResult.obiVariablesQName : parserResult.obiVariables;

		found = (OBIVariable) map.findFirst(objectID);
		if (found == null) {
			// NQ_SESSION is the base part, so remove it before looking up by name
			String aName = name;
			if (aName.startsWith("NQ_SESSION.")) {
				aName = aName.substring("NQ_SESSION.".length());
			}

			found = (OBIVariable)map.findObjectByName(MIRBridgeLib.removeQuotes(aName), false);
		}

		if ( (found == null) && (mustExist == true) ) {
			complainOBIObjectNotFound(name, msg);
		}

		return found;
	}
	
	
	private void displayProgress(OBIObject obiObject) {
	}

	private void importDatabases() {
		// Each database gets a store connection and a design package; then every connection pool
		// whose parent id resolves to a database is linked to it. Pool lookups are silent, so an
		// unmatched pool is simply left unlinked.
		for (Iterator<?> iter = parserResult.obiDatabases.newIterator(); iter.hasNext();) {
			OBIDatabase obiObject = (OBIDatabase)iter.next();
			displayProgress(obiObject);
			importDatabase(obiObject);
		}

		for (Iterator<?> iter = parserResult.obiConnectionPools.newIterator(); iter.hasNext();) {
			OBIConnectionPool connectionPool = (OBIConnectionPool)iter.next();
			//	link the obiDatabase to the connectionPool
			String parentId = getParentId(connectionPool);
			OBIDatabase aDatabase = (OBIDatabase)findOBIObject(parserResult.obiDatabases, parentId, false, "");
			if (aDatabase != null) {
				connectionPool.obiDatabase = aDatabase;

				// we might have to copy the user to the database
				if ( (aDatabase.user.isEmpty() == true) && (connectionPool.user.isEmpty() == false) ) {
					aDatabase.user = connectionPool.user;
				}
			}
		}
	}

	private void importDatabase(OBIDatabase obiDatabase) {
		// The repository database type picks the DatabaseMap that sets the connection's store
		// type, system type and data store; unknown types fall back to the first map entry.
		DatabaseMap ds = convertOBIDatabaseToMIR(obiDatabase.type);

		MIRStoreConnection storeConnection = new MIRStoreConnection();
		storeConnection.setStoreType(ds.mirStoreType);
		storeConnection.setSystemTypeOld(ds.mirDatabase);
		MIRDataTypeLib.setDataStore(storeConnection, ds);
		storeConnection.setName(obiDatabase.name);
		theModel.addStoreConnection(storeConnection);
		obiDatabase.mirObject = storeConnection;

		MIRDesignPackage designElement = new MIRDesignPackage();
		designElement.setName(obiDatabase.name);
		designElement.setNativeType("Database");
		// Native ids are prefixed with the object kind, as for every imported object, so ids from
		// different kinds cannot collide.
		designElement.setNativeId("DATABASE." + obiDatabase.id.id);
		designElement.setUserDefined(false);
		physicalModel.addNamespaceElement(designElement);
		obiDatabase.pkg = designElement;
	}

	private void importCatalogs() {

		for (Iterator<?> iter = parserResult.obiCatalogs.newIterator(); iter.hasNext();) {
			OBIDatabaseCatalog obiObject = (OBIDatabaseCatalog)iter.next();
			displayProgress(obiObject);
			importCatalog(obiObject);
		}
	}

	private void importCatalog(OBIDatabaseCatalog obiCatalog) {
		// A catalog's parent is its database; the catalog reuses the database's store connection
		// as its MIR object and nests its package under the database package.
		String parentId = getParentId(obiCatalog);
		OBIDatabase obiDatabase = (OBIDatabase)findOBIObject(parserResult.obiDatabases, OBIObject.OBI_OBJECT_TYPE.OBI_DATABASE, parentId, true, obiCatalog.getObjectContext());

		obiCatalog.mirObject = obiDatabase.mirObject;
		obiCatalog.obiDatabase = obiDatabase;

		MIRDesignPackage designElement = new MIRDesignPackage();
		designElement.setName(obiCatalog.name);
		designElement.setNativeType("Catalog");
		designElement.setNativeId("CATALOG." + obiCatalog.id.id);
		designElement.setUserDefined(false);
		obiCatalog.pkg = designElement;
		obiDatabase.pkg.addNamespaceElement(designElement);
	}

	private void importSchemas() {

		for (Iterator<?> iter = parserResult.obiSchemas.newIterator(); iter.hasNext();) {
			OBIDatabaseSchema obiObject = (OBIDatabaseSchema)iter.next();
			displayProgress(obiObject);
			importSchema(obiObject);
		}
	}

	private void importSchema(OBIDatabaseSchema obiSchema) {
		// A schema's parent id may name a catalog or a database, so both are tried silently and a
		// catalog wins. With neither found, the connection package is created but attached to no
		// connection, and the design package is added to no parent.
		String parentId = getParentId(obiSchema);
		OBIDatabaseCatalog obiCatalog =   (OBIDatabaseCatalog) findOBIObject(parserResult.obiCatalogs, parentId, false, "");
		OBIDatabase obiDatabase = (OBIDatabase) findOBIObject(parserResult.obiDatabases, parentId, false ,"");

		MIRDesignPackage designElement = new MIRDesignPackage();
		designElement.setName(obiSchema.name);
		designElement.setNativeType("Schema");
		designElement.setNativeId("SCHEMA." + obiSchema.id.id);
		designElement.setUserDefined(false);
		obiSchema.pkg = designElement;

		MIRStoreConnection storeConnection = null;
		MIRDesignPackage parent = null;
		if (obiCatalog != null) {
			obiSchema.obiCatalog = obiCatalog;
			obiSchema.obiDatabase = obiCatalog.obiDatabase;
			storeConnection = (MIRStoreConnection) obiCatalog.mirObject;
			parent = obiCatalog.pkg;
		}
		else if (obiDatabase != null){
			obiSchema.obiDatabase = obiDatabase;
			storeConnection = (MIRStoreConnection) obiDatabase.mirObject;
			parent = obiDatabase.pkg;
		}

		String schemaName = obiSchema.name;
		designElement.setPhysicalName(schemaName);

		// add a connectionPack to the storeConnection
		MIRConnectionPackage connectionPackage = null;
		if (storeConnection != null) {
			// Schemas with the same name under one connection share a single connection package.
			connectionPackage = storeConnection.getConnectionPackage(schemaName);
		}
		if (connectionPackage == null) {
			connectionPackage = new MIRConnectionPackage();
			connectionPackage.setName(schemaName);
			if (storeConnection != null) {
				storeConnection.addConnectionPackageUniqueName(connectionPackage);
			}
		}

		obiSchema.mirObject = connectionPackage;

		if (parent != null) {
			// parent is null when neither a catalog nor a database was found
			parent.addNamespaceElementUniqueName(designElement);
		}
	}

	public String resolveDatabseUser(String user) {
		// get the value of the variable

		String resolvedUser = user;

		// Replaces any VALUEOF reference in the user text with its value and then strips the
		// quotes, e.g. 'VALUEOF(DB_USER)' resolves to the variable's value without quotes.
		resolvedUser = processExpressionVariable(user);
		resolvedUser = MIRBridgeLib.removeQuotes(resolvedUser);
		return resolvedUser;
	}

	private MIRConnectionPackage getUnnamedSchema(MIRStoreConnection storeConnection) {
		// Tables that sit directly under a database or catalog share this one connection package
		// with an empty name.
		MIRConnectionPackage proxyCP = createProxySchema(storeConnection, "");
		return proxyCP;
	}

	public MIRConnectionPackage createProxySchema(MIRStoreConnection storeConnection, String schemaName) {
		// Returns the connection's package of that name, creating and adding it on first use, so
		// repeated calls with one name return the same package.
		MIRConnectionPackage proxyCP = storeConnection.getConnectionPackage(schemaName);
		if (proxyCP == null) {
			proxyCP = new MIRConnectionPackage();
			proxyCP.setName(schemaName);
			storeConnection.addConnectionPackage(proxyCP);
		}

		return proxyCP;
	}

	


	
	
	
	
	/**
	 * Create a MIR Class for a database table.
	 * @param mircp MIR package where the database table should be created.
	 * @param tableName Table name
	 * @return MIR Class for this table
	 */
	public MIRClass createProxyTable(MIRConnectionPackage mircp, String tableName)
	{
		// A null package or empty table name yields null, and callers must handle that. An
		// existing classifier is matched by physical name ignoring case and reused, so two
		// physical tables with the same name share one proxy.
		if ((mircp == null) || tableName.isEmpty())
			return null;
		MIRClass mirc = (MIRClass) findDBTable(mircp, tableName);
		if (mirc == null)
		{
			mirc = new MIRClass();
			mirc.setName(tableName);
			mirc.setNativeType("Database Table");
			mirc.setCppPersistent(true);
			mirc.setCppClassType(MIRClassCategoryType.ENTITY);
			mircp.addNamespaceElement(mirc);
		}
		return mirc;
	}
	
	/**
	 * Create a MIR Attribute for a database column.
	 * @param mirc MIR Class (database table) where the new database column should be created into.
	 * @param columnName Column name
	 * @param mirt MIR Type for this column
	 * @return MIR Attribute for this column
	 */
	public static MIRAttribute createProxyFeature(MIRClass mirc, String columnName, MIRType mirt)
	{
		// A null class or empty name yields null. An existing feature is reused by physical name,
		// so a column defined twice maps to one proxy.
		if ((mirc == null) || columnName.isEmpty()) {
			return null;
		}
		MIRAttribute attribute = (MIRAttribute) findFeature(mirc, columnName);
		if (attribute == null) {
			attribute = new MIRAttribute();
			attribute.setNativeType("Database Column");
			attribute.setName(columnName);
			// The physical name is set only when the unique-name add reports true. The position is
			// read after the add, so the first column added gets position 1.
			if (mirc.addFeatureUniqueName(attribute))
				attribute.setPhysicalName(columnName);
			attribute.setPosition((short) mirc.getFeatureCount());
			if (mirt != null)
				attribute.addType(mirt);
		}
		return attribute;
	}
	
	private MIRAttribute createProxyFeature(MIRClass mirc, OBIColumn obiColumn, MIRType mirt)
	{
		// Adds the nullable flag of the parsed column to the proxy feature it creates or reuses.
		if ((mirc == null) || (obiColumn == null)) {
			return null;
		}
		
		MIRAttribute attribute = createProxyFeature(mirc, obiColumn.name, mirt);
		if (attribute != null) {
			attribute.setOptional(obiColumn.nullable);
		}
		return attribute;
	}
	
	/**
	 * Check if the given MIR class is an explicitly defined table.
	 * @param classifier MIR class (classifier) to check
	 * @return true if this MIR class was explicitly defined in the file
	 */
	public boolean isExplicitlyDefinedTable(MIRClassifier classifier) {
		// True only for proxy tables made for regular physical tables, not for those named by a
		// variable and not for select, stored-procedure or alias tables.
		return explicitlyDefinedTables.contains(classifier);
	}

	/**
	 * Imports one physical table and its columns. The parent id is tried as schema, then catalog,
	 * then database, giving the design package and the connection side. Alias, SQL-defined and
	 * variable-named tables get special handling; any other table gets a proxy table in its
	 * connection package, and its columns get proxy columns linked as their sources.
	 */
	private void importTable(OBITable table) throws MIRException
	{
		String parentId = getParentId(table);
		OBIDatabase database = (OBIDatabase) findOBIObject(parserResult.obiDatabases, parentId, false, "");
		OBIDatabaseCatalog catalog = (OBIDatabaseCatalog) findOBIObject(parserResult.obiCatalogs, parentId, false, "");
		OBIDatabaseSchema schema = (OBIDatabaseSchema) findOBIObject(parserResult.obiSchemas, parentId, false, "");
		MIRDesignPackage mirdp = null;
		MIRObject parentInModel = null;
		
		if (schema != null)
		{
			mirdp = schema.pkg;
			parentInModel = schema.mirObject;
		}
		else if (catalog != null)
		{
			mirdp = catalog.pkg;
			parentInModel = catalog.obiDatabase.mirObject;
		}
		else if (database != null)
		{
			mirdp = database.pkg;
			parentInModel = database.mirObject;
		}

		// Place to store the proxy table. This represents the table in the back end database.
		MIRClass targetNode = null;

		// A table whose parent is a database or catalog has a store connection, not a connection
		// package, so it is placed in the shared unnamed schema.
		if (parentInModel != null && parentInModel.isInstanceOf(MIRElementType.STORE_CONNECTION))
		{
			// we don't have schemas/catalogs, create/use an empty one
			parentInModel = getUnnamedSchema((MIRStoreConnection) parentInModel);
		}
				
		if (parentInModel != null && parentInModel.isInstanceOf(MIRElementType.CONNECTION_PACKAGE))
			table.connectionPackage = (MIRConnectionPackage) parentInModel;
		
		MIRClassifier physicalTable = null;
		
		if (table.isAlias()) {
			physicalTable = new MIRDimension();
			physicalTable.setNativeType("Alias Physical Table");
			// An alias table named by a variable takes the variable's resolved value as its
			// physical name; it gets no proxy table.
			if (table.hasDynamicName())
				physicalTable.setPhysicalName(getDynamicName(table));
		} else if (!table.dbSqls.isEmpty()) {
			physicalTable = new MIRDimension();
			// Stored procedure is checked before select; if neither applies the native type is
			// left unset.
			if (table.isStoredProcedure())
				physicalTable.setNativeType("Stored Procedure Table");
			else if (table.isSelect())
				physicalTable.setNativeType("Select Table");
			((MIRDimension) physicalTable).setType((byte) 3);
			// The classifier map is created here and its operation holds the table's SQL. A
			// variant suited to the table's database type is preferred, with the default
			// expression as fallback; the SQL is parsed later in importTables.
			final MIRClassifierMap classifierMap = MIRBridgeLib.getDestinationOfClassifierMap(physicalTable, true);
			// find relevant query expression
			final DatabaseMap dbMap = findDatabaseType(table);
			OBIExpression obiExpression = table.dbSqls.findSuitableExpression(dbMap);
			if (obiExpression == null)
				obiExpression = table.dbSqls.getDefaultExpression();
			classifierMap.setOperation(obiExpression.expr);
		} else if (table.hasDynamicName()) {
			// A table named by a variable gets a proxy table named after the variable's resolved
			// value, so its columns' lineage points at that table.
			targetNode = createDynamicTableSource(table);
			physicalTable = new MIRDimension();
			((MIRDimension) physicalTable).setType((byte) 3);
			physicalTable.setNativeType("Dynamic Physical Table");
		}
		
		if (physicalTable == null) {
			// regular table
			physicalTable = new MIRDimension();
			((MIRDimension) physicalTable).setType((byte) 3);
			physicalTable.setNativeType("Physical Table");
			// createProxyTable returns null when the table has no connection package, and then the
			// table gets no proxy and is not recorded as explicitly defined.
			targetNode = createProxyTable(table.connectionPackage, table.name);
			if (targetNode != null)
				explicitlyDefinedTables.add(targetNode);
		}
		

		physicalTable.setName(table.name);
		physicalTable.setNativeId("TABLE." + table.id.id); // prefix with object type to have unique NativeIds 
		physicalTable.setDescription(table.desc);
		table.mirObject = physicalTable;

		// An orphaned table keeps its MIR object, so lookups still find it, but it joins no
		// package or diagram and its columns are not imported.
		if (mirdp == null)
		{
			// no package for this table, keep it as an orphan
			orphanedObjects.add(physicalTable);
			MBI_OBI.NO_DATABASE_FOR_TABLE.log(log, parentId, table.name, table.id.id);
			return;
		}
		
		if (!optimizeForLargeModel)
		{
			// create presentation element
			MIRProjection projection = new MIRProjection();
			projection.setX(table.x);
			projection.setY(table.y);
			// Diagram shapes use the table's stored x/y with a fixed 310 by 100 size and auto-size
			// off.
			projection.setHeight(100);
			projection.setWidth(310);
			projection.setAutoSize(false);
			// display option flags
			final int mask = 4 | 8 | 0x10 | 0x100000 | 0x400000 | 0x800 | 0x20;
			projection.setDisplayOptions(mask);
			projection.addSubjectModelObject(physicalTable);
	
			// add it to the diagram and the package
			physicalDiagram.addModelElement(physicalTable);
			physicalDiagram.addPresentationElement(projection);
		}
		
		// use add unique and set PhysicalName, so that names can be reused as needed
		mirdp.addNamespaceElementUniqueName(physicalTable);
		
		for (OBIColumn column: table.columns)
		{
			displayProgress(column);
			// The type is imported before the column kind is checked, so its derived type is
			// cached even when the column is then skipped.
			MIRType mirt = importDatatype(column);
			MIRFeature mirf = null;
			MIRAttribute targetFeature = null;
			
			if (physicalTable.getElementType() == MIRElementType.DIMENSION 
				&& physicalTable.getNativeType().equals("Alias Physical Table"))
			{
				// A skipped alias column gets no MIR object, so the alias pass in importTables and
				// any key or mapping that references it find nothing.
				if (column.sourceColumnId.isEmpty())
				{
					// If column is an alias for another physical column, the sourceColumnId should not be empty,
					// but if it is, we cannot set the source.
					MBI_OBI.ALIAS_COLUMN_SOURCE_COLUMN_NOT_FOUND.log(log, column.id.id, column.sourceColumnId);
					continue;
				}
				mirf = new MIRDimensionAttribute();
				mirf.setNativeType("Alias Physical Column");
			}
			else if (physicalTable.getElementType() == MIRElementType.DIMENSION)
			{
				mirf = new MIRDimensionAttribute();
				mirf.setNativeType("Physical Column");
				
				// Only regular tables and tables named by a variable have a proxy table here;
				// SQL-defined tables do not.
				if (targetNode != null)
				{
					targetFeature = createProxyFeature(targetNode, column, mirt);
				}
			}
			else
			{
				continue;
			}

			mirf.setName(column.name);
			mirf.setNativeId("COLUMN." + column.id.id); // prefix with object type to have unique NativeIds 
			mirf.setDescription(column.desc);
			// Physical name only when the unique-name add reports true; the position is read after
			// the add, so columns are numbered from 1.
			if (physicalTable.addFeatureUniqueName(mirf))
				mirf.setPhysicalName(column.name);
			mirf.setPosition((short) physicalTable.getFeatureCount());
			column.mirObject = mirf;
			mirf.addType(mirt);

			if (targetFeature != null)
			{
				// The physical column takes its proxy column as lineage source.
				connectFeatureToSourceFeature(mirf, targetFeature);
			}
		}
	}
	
	private DatabaseMap findDatabaseType(final OBITable table)
	{
		// The parent id may name a schema or a database. For a schema only a catalog parent is
		// followed to reach the database; in every other case database stays null and the
		// "DefaultMulDB" fallback selects the second map entry. An empty parent id returns null.
		String databaseId = getParentId(table);
		if (databaseId.isEmpty())
			return null;
		OBIDatabase database = null;
		OBIDatabaseSchema schema = (OBIDatabaseSchema) findOBIObject(parserResult.obiSchemas, databaseId, false, "");
		if (schema != null)
		{
			databaseId = getParentId(schema);
			OBIDatabaseCatalog catalog = (OBIDatabaseCatalog) findOBIObject(parserResult.obiCatalogs, databaseId, false, "");
			if (catalog != null)
				database = catalog.obiDatabase;
		} else
			database = (OBIDatabase) findOBIObject(parserResult.obiDatabases, databaseId, false, "");
		final String obiType;
		if (database != null)
			obiType = database.type;
		else
			obiType = "DefaultMulDB";
		return convertOBIDatabaseToMIR(obiType);
	}
	
	private String getDynamicName(final OBITable table)
	{
		// Resolution order: the variable's expression with single quotes removed, e.g. 'SALES_T'
		// gives SALES_T; if that is empty, the parameter file value under the variable name;
		// failing that, one warning and the variable name itself. A variable id that does not
		// resolve gives "".
		if ((table == null) || !table.hasDynamicName())
			return "";
		final OBIVariable var = (OBIVariable) findOBIObject(parserResult.obiVariables, OBIObject.OBI_OBJECT_TYPE.OBI_VARIABLE, table.variableId, true, "Dynamic table name for "+table.getObjectContext());
		if (var == null) {
			BLIB.DBG_DEBUG.log(log, "Dynamic physical table name: Failed to find variable '"+table.variableId+"'");
			return "";
		}
		String varName = var.expression.replaceAll("'", ""); // remove any potential quotes for comparison
		if (varName.isEmpty()) {
			MIRParameterDefinition paramDefn = parameterModel==null ? null : parameterModel.getParameterDefinition(var.name);
			if (paramDefn != null) {
				varName = paramDefn.getValue();
			} else {
				if (canComplainAboutObject(var.name)) {
					String context = String.format("Dynamic name for physical table '%s' (%s)", table.name, table.qualifiedNameId.id);
					MBI_OBI.VARIABLE_NEED_VALUE.log(log, var.name, context);
				}
			}
		}
		if (varName.isEmpty()) {
			// if no value was found, use the variable name instead
			varName = var.name;
		}
		return varName;
	}
	
	private MIRClass createDynamicTableSource(OBITable table)
	{
		// Returns null when the table has no connection package, because the proxy table needs a
		// connection package to live in.
		if ((table == null) || (table.connectionPackage == null))
			return null;
		final String tableName = getDynamicName(table);
		return createProxyTable(table.connectionPackage, tableName);
	}

	/**
	 * First imports every table; then three passes run that need all tables to exist: select-table
	 * SQL is parsed, alias columns are linked to their source columns, and column-less alias
	 * tables are linked to their source tables.
	 */
	private void importTables() throws MIRException
	{
		for (Iterator iter = parserResult.obiTables.newIterator(); iter.hasNext(); )
		{
			OBITable table = (OBITable) iter.next();
			displayProgress(table);
			importTable(table);
		}
		
		MBI_OBI.PROCESSING_SELECT_TABLES.log(log);
		for (Iterator iter = parserResult.obiTables.newIterator(); iter.hasNext(); )
		{
			OBITable table = (OBITable) iter.next();
			if (table.isSelect() && !table.dbSqls.isEmpty())
			{
				final MIRClassifierMap classifierMap = MIRBridgeLib.getDestinationOfClassifierMap((MIRDimension) table.mirObject, true);
				
				// Nothing to parse
				if (classifierMap.getOperation().isEmpty()) continue;
				
				selectTableParser.setContext(table);
				MBI_OBI.PARSING_TABLE_SQL.log(log, table.name);
				processExpressionVariables(classifierMap);
				selectTableParser.parse(classifierMap);
			}
		}
		
		MBI_OBI.PROCESSING_ALIAS_TABLES.log(log);
		for (Iterator iter = parserResult.obiColumns.newIterator(); iter.hasNext(); )
		{
			OBIColumn col = (OBIColumn) iter.next();
			
			// Alias columns are recognised by the native type of their owning table, because only
			// columns kept in importTable have a MIR object.
			if ((col.mirObject != null)
				&& col.mirObject.getElementType() == MIRElementType.DIMENSION_ATTRIBUTE
				&& ((MIRDimensionAttribute) col.mirObject).getClassifier().getNativeType().equals("Alias Physical Table"))
			{
				String context = String.format("Source column for alias column '%s'", col.unquotedFullName());
				OBIColumn source = (OBIColumn) findOBIObject(parserResult.obiColumns, OBIObject.OBI_OBJECT_TYPE.OBI_COLUMN, col.sourceColumnId, true, context);
				if ((source == null) || (source.mirObject == null)
					|| !source.mirObject.isInstanceOf(MIRElementType.FEATURE))
				{
					// no warning for tables named by a variable
					if ((col.table == null) || col.table.variableId.isEmpty())
					{
						MBI_OBI.ALIAS_COLUMN_SOURCE_COLUMN_NOT_FOUND.log(log, col.id.id, col.sourceColumnId);
					}
					continue;
				}
				
				MIRFeature alias = (MIRFeature) col.mirObject;
				MIRFeature source2 = (MIRFeature) source.mirObject;
				
				// The alias column takes its source column's position, so alias tables list
				// columns in the source table's order.
				alias.setPosition(source2.getPosition());

				connectFeatureToSourceFeature(alias, source2);
			}
		}
		
		for (Iterator iter = parserResult.obiTables.newIterator(); iter.hasNext(); )
		{
			OBITable table = (OBITable) iter.next();
			// An alias table that has no columns of its own is linked as a whole to its source
			// table through a classifier-level map.
			if ((table.columns.size() == 0) 
				&& !table.sourceTableId.isEmpty() 
				&& (table.mirObject != null)
				&& (table.mirObject.getElementType() == MIRElementType.DIMENSION)
				&& ((MIRDimension) table.mirObject).getNativeType().endsWith("Alias Physical Table"))
			{
				String context = "Source for physical Alias Table: " + table.name;
				OBITable source = (OBITable) findOBIObject(parserResult.obiTables, OBIObject.OBI_OBJECT_TYPE.OBI_TABLE, table.sourceTableId, true, context);
				if ((source != null) && source.mirObject.isInstanceOf(MIRElementType.CLASSIFIER))
				{
					final MIRClassifierMap classifierMap = MIRBridgeLib.getDestinationOfClassifierMap((MIRDimension) table.mirObject, true);
					MIRBridgeLib.addSourceClassifier(classifierMap, (MIRClassifier) source.mirObject);
				}
			}
		}
	}
	
	private void processExpressionVariables(final MIRClassifierMap classifierMap)
	{
		// Rewrites the map's operation in place with every VALUEOF reference replaced by its
		// value.
		final String input = classifierMap.getOperation();
		final String output = processExpressionVariable(input);
		classifierMap.setOperation(output);
	}
	
	private String processExpressionVariable(final String input)
	{
		// Matches VALUEOF(...) in any case up to the first closing parenthesis, with an optional
		// single quote right before and after; the quotes are captured so the value can be quoted
		// again the same way.
		Pattern pattern = Pattern.compile("('?valueof\\([^\\)]*\\)'?)", Pattern.CASE_INSENSITIVE);
		final Matcher matcher = pattern.matcher(input);
		final StringBuffer s = new StringBuffer();
		if (matcher.find())
		{
			do
			{
				final String varSpec = matcher.group(1);
				final boolean leadingQuote = varSpec.startsWith("'");
				final boolean trailingQuote = varSpec.endsWith("'");
				String varNameAndDelims;
				if (leadingQuote && trailingQuote)
					varNameAndDelims = varSpec.substring(1, varSpec.length()-1);
				else if (leadingQuote)
					varNameAndDelims = varSpec.substring(1);
				else if (trailingQuote)
					varNameAndDelims = varSpec.substring(0, varSpec.length()-1);
				else
					varNameAndDelims = varSpec;
				
				// Drops the eight characters of "valueof(" and the closing parenthesis, e.g.
				// VALUEOF(NQ_SESSION.USER) yields NQ_SESSION.USER before getVariableName
				// normalises it.
				final String varName = getVariableName(varNameAndDelims.substring(8, varNameAndDelims.length()-1));
				String value = "";
				
				// First, check in the parameter model
				
				MIRParameterDefinition paramDef = null;
				// The parameter file wins over the repository; an unknown variable or one with an
				// empty value is replaced by its own name, with one warning per name.
				if (parameterModel != null)
					paramDef = parameterModel.getParameterDefinition(varName);
				if (paramDef != null)
				{
					value = paramDef.getValue();
				}
				else
				{
					// then check in repository
					OBIVariable variable = findOBIVariable(varName, false, "");
					if (variable != null)
						value = variable.expression;
					if ((variable == null) || value.isEmpty())
					{
						value = varName;	// use variable name
						if (canComplainAboutObject(varName))
							MBI_OBI.VARIABLE_NEED_VALUE.log(log, varName, input);
					}
				}
				
				// When the reference was quoted and the value carries its own quotes, those are
				// removed first so that they are not doubled.
				if ((((leadingQuote || trailingQuote)) && (value.length() > 0) && (value.startsWith("'")) && (value.endsWith("'"))))
					value = value.substring(1, value.length()-1);
				
				// Inner quotes are doubled and the original quotes restored, e.g.
				// 'VALUEOF(REGION)' with value 'West' gives 'West', and value O'Hara gives
				// 'O''Hara'.
				if (leadingQuote && trailingQuote)
					value = "'" + value.replace("'", "''") + "'";
				else if (leadingQuote)
					value = "'" + value.replace("'", "''");
				else if (trailingQuote)
					value = value.replace("'", "''") + "'";
				
				// quoteReplacement keeps any $ or backslash in a value literal instead of treating
				// it as a group reference.
				matcher.appendReplacement(s, Matcher.quoteReplacement(value));
			} while (matcher.find());
			
			// appendTail copies the text after the last match; when nothing matched, the input is
			// returned unchanged.
			matcher.appendTail(s);
		}
		else
			s.append(input);
		return s.toString();
	}	

	private void connectFeatureToSourceFeature(MIRFeature targetFeature, MIRFeature sourceFeature)
	{
		// Creates the target's destination feature map if needed and adds the source to it, so
		// lineage runs from sourceFeature to targetFeature.
		MIRBridgeLib.addSourceFeature(MIRBridgeLib.getDestinationOfFeatureMap(targetFeature, true), sourceFeature);
	}

	private String convertOBIDataTypeToMIR(final String obiDatatype)
	{
		// Undefined repository types are reported but still converted, so the column still gets a
		// type.
		if (MIRDataTypeConverter.isUndefined(obiDatatype))
			MBI_OBI.UNKNOWN_DATATYPE.log(obiDatatype);
		return this.dataTypeConverter.getImportTypeName(obiDatatype);
	}
	
	public MIRBaseType getBaseType(String name)
	{
		// Lookup order: local cache, then a base type already in the model, then a new base type
		// that is cached and added to the model. A model type of the same name that is not a base
		// type is not reused.
		MIRBaseType type = baseTypes.get(name);
		if (type == null)
		{
			MIRType mirt = theModel.getType(name);
			if (mirt != null && mirt.isInstanceOf(MIRElementType.BASE_TYPE))
				type = (MIRBaseType) mirt;
		}
		if (type == null)
		{
			type = MIRTypeLib.createBaseType(name);
			baseTypes.put(type.getName(), type);
			theModel.addType(type);
		}
		return type;
	}

	/**
	 * Create a data type, unless already exists one for this datatype
	 * @param obiColumn OBIColumn Object to import a data type from
	 * @return MIRType for the datatype
	 */
	private MIRType importDatatype(final OBIColumn obiColumn)
	{
		// The cache key is the display name plus a precision/scale suffix, e.g. precision 10 and
		// scale 2 give "<name>_10_2", precision 10 alone gives "<name>_10". Scale only counts when
		// precision is non-zero, so equal columns share one derived type built on the base type of
		// the same logical name.
		String obiType = convertOBIDataTypeToMIR(obiColumn.datatype);
		
		String displayTypeName = MIRBaseTypeList.getDataTypeDisplayName(obiType);
		
		if (obiColumn.precision != 0 && obiColumn.scale != 0)
		{
			displayTypeName += ("_" + Integer.toString(obiColumn.precision) + "_" + Integer.toString(obiColumn.scale));
		}
		else if (obiColumn.precision != 0)
		{
			displayTypeName += ("_" + Integer.toString(obiColumn.precision));
		}
		
		MIRDerivedType mirDerivedType = derivedTypes.get(displayTypeName);
		
		if (mirDerivedType == null)
		{
			MIRBaseType base = getBaseType(MIRBaseTypeList.getLogicalName(obiType));

			// Need to create the datatype
			mirDerivedType = new MIRDerivedType();
			mirDerivedType.setUserDefined(false);
			mirDerivedType.setDataType(obiType);
			mirDerivedType.setLength(obiColumn.precision);
			mirDerivedType.setScale(obiColumn.scale);
			mirDerivedType.setName(displayTypeName);
			mirDerivedType.setNativeDataType(obiColumn.datatype);
			mirDerivedType.addDerivedFromConcreteType(base);

			theModel.addType(mirDerivedType);
			derivedTypes.put(displayTypeName, mirDerivedType);
		}
		
		return mirDerivedType;
	}

	private void importTableKeys()
	{
		for (Iterator iter = parserResult.obiTableKeys.newIterator(); iter.hasNext(); )
		{
			OBITableKey tableKey = (OBITableKey) iter.next();
			displayProgress(tableKey);
			importTableKey(tableKey);
		}
	}

// ────────────────────────────────────── Fields ────────────────────────────────────────




// ────────────────────────────────────── Physical tables ───────────────────────────────

private void importTableKey(OBITableKey obiKey) 
    {
    // Resolves each key column id, records the parsed column, and marks its MIR feature as a key
    // column, keeping alias columns distinct. The key's table is the table of its first resolved
    // column; if none resolves, the table stays null, and importForeignKey then skips foreign keys
    // that reference this key.
    for (int i = 0; i < obiKey.columnIds.size(); ++i) 
        {
        String columnId = obiKey.columnIds.get(i);
        OBIColumn obiColumn = (OBIColumn) findOBIObject(parserResult.obiColumns, OBIObject.OBI_OBJECT_TYPE.OBI_COLUMN, columnId, true,
            "Column for " + obiKey.getObjectContext());
        if (obiColumn != null) 
            {
            obiKey.columns.add(obiColumn);
            MIRFeature feature = (MIRFeature) obiColumn.mirObject;
            if (feature.getNativeType().equals("Alias Physical Column"))
                feature.setNativeType("Alias Physical Key Column");
            else   
                feature.setNativeType("Physical Key Column");
            }
        }
        
    if (obiKey.columns.size() > 0)
        obiKey.table = obiKey.columns.get(0).table;
    }
    
/**
 * Runs only in non-optimized mode, after importTableKeys has filled each key's columns and table.
 */
private void importForeignKeys() throws MIRException 
    {
    Object lastObject = null;
    for (Iterator it = parserResult.obiForeignKeys.newIterator(); it.hasNext(); ) 
        {
        OBIForeignKey obiForeignKey = (OBIForeignKey) it.next();
        displayProgress(obiForeignKey);
        importForeignKey(obiForeignKey);
        }

    lastObject = null;
    }

/**
 * Creates a physical join from a foreign key. The child table is the owner of the first
 * foreign-key column and the parent table is that of the referenced key; a missing first column,
 * key or key table makes it return early. Columns pair up by position, so for foreign-key columns
 * (A,B) referencing key columns (X,Y) the condition is "X = A AND Y = B", written with qualified
 * ids for XML files and plain ids otherwise.
 */
private void importForeignKey(OBIForeignKey obiFK) throws MIRException 
    {
    // Find owner physical table
    if (obiFK.columns.size() == 0) return;
    OBIColumn obiFirstColumn = obiFK.columns.get(0);
    obiFK.table = obiFirstColumn.table;
    MIRFeature mirFirstColumn = (MIRFeature) obiFirstColumn.mirObject;
    if (mirFirstColumn == null) return;
    // Find FK reference key
    OBITableKey obiReferenceKey = (OBITableKey) findOBIObject(parserResult.obiTableKeys, OBIObject.OBI_OBJECT_TYPE.OBI_TABLE_KEY,
        obiFK.keyReference, true, "Table key reference for " + obiFK.getObjectContext());
    if (obiReferenceKey == null) return;
    // Find parent of reference key
    OBITable obiParentTable = obiReferenceKey.table;
    if (obiParentTable == null) 
        {
        BLIB.DBG_DEBUG.log(log, new Object[]{"importForeignKey(): Physical key id='" + obiReferenceKey.id.getStrippedId() +
            "' does not have OBI table set, can't create FK join."});
        return;
        }
    
    MIRClassifier mirChildTable = mirFirstColumn.getClassifier();
    MIRClassifier mirParentTable = (MIRClassifier) obiParentTable.mirObject;
    // The join is named in the child table's design package, with '/' passed to the unique-name
    // add.
    MIRDesignPackage namespace = (MIRDesignPackage) mirChildTable.getNamespace();
    
    MIRJoin mirJoin = new MIRJoin();
    mirJoin.setName(obiFK.name);
    mirJoin.setNativeType("Physical Foreign Key");
    mirJoin.setNativeId("FOREIGN KEY." + obiFK.id.id);
    mirJoin.setDescription(obiFK.desc);
    mirJoin.setType((byte) 0);
    mirJoin.setUserDefined(true);
    
    MIRJoinRole mirSourceJoinRole = new MIRJoinRole();
    mirSourceJoinRole.setLeft(true);
    mirSourceJoinRole.addJoin(mirJoin);
    mirSourceJoinRole.addClassifier(mirParentTable);
    mirSourceJoinRole.setMultiplicity(MIRBridgeLib.buildMultiplicity(1, 1));

    MIRJoinRole mirDestinationJoinRole = new MIRJoinRole();
    mirDestinationJoinRole.setLeft(false);
    mirDestinationJoinRole.addJoin(mirJoin);
    mirDestinationJoinRole.addClassifier(mirChildTable);
    mirDestinationJoinRole.setMultiplicity(MIRBridgeLib.buildMultiplicity(MIRBridgeLib.CARD_N, MIRBridgeLib.CARD_N));
    
    namespace.addNamespaceElementUniqueName(mirJoin, '/');
    if (!optimizeForLargeModel)
        physicalDiagram.addModelElement(mirJoin);

    MIRCondition mirCondition = new MIRCondition();
    mirCondition.setName("condition");
    mirJoin.addFeature(mirCondition);
    MIRClassifierMap mirClassifierMap = MIRBridgeLib.getDestinationOfClassifierMap(mirJoin, true);
    MIRFeatureMap mirFeatureMap = MIRBridgeLib.getDestinationOfFeatureMap(mirCondition, true);
    MIRBridgeLib.addSourceClassifier(mirClassifierMap, mirChildTable);
    MIRBridgeLib.addSourceClassifier(mirClassifierMap, mirParentTable);

    String expression = "";
    for (int i = 0; i < obiFK.columns.size(); ++i) 
        {
        OBIColumn obiChildColumn = obiFK.columns.get(i);
        MIRFeature mirChildColumn = (MIRFeature) obiChildColumn.mirObject;
        if (mirChildColumn == null) 
            continue;
        // Foreign-key columns beyond the referenced key's column count are logged as invalid and
        // left out of the condition.
        if (i < obiReferenceKey.columns.size()) 
            {
            OBIColumn obiParentColumn = obiReferenceKey.columns.get(i);
            MIRFeature mirParentColumn = (MIRFeature) obiParentColumn.mirObject;
            if (mirParentColumn == null) 
                continue;
            if (!expression.isEmpty())
                expression = expression + " AND ";
            if (isXMLFile) 
                expression = expression + obiParentColumn.qualifiedNameId.id + " = " + obiChildColumn.qualifiedNameId.id;
            else
                expression = expression + obiParentColumn.id.id + " = " + obiChildColumn.id.id;
            MIRBridgeLib.addSourceFeature(mirFeatureMap, mirChildColumn);
            MIRBridgeLib.addSourceFeature(mirFeatureMap, mirParentColumn);
            }
        else 
            {
            MBI_OBI.INVALID_FK_COLUMN.log(log, new Object[]{obiChildColumn.name,
                obiFK.name, obiReferenceKey.name});
            }
        }
    
    mirFeatureMap.setOperation(expression);
    obiFK.mirObject = mirJoin;
        
    // Only a non-empty condition is parsed, with the database type taken from the child table's
    // connection package or 0 when there is none.
    if (!expression.isEmpty()) 
        {
        MIRDataPackage dp = mirChildTable.getDataPackage();
        MIRConnectionPackage mircp = null;
        if (dp != null && dp.getElementType() == MIRElementType.CONNECTION_PACKAGE) mircp = (MIRConnectionPackage) dp;
        physicalParser.logicalSources = false;
        setDatabaseType(physicalParser, mircp);
        physicalParser.parse(mirFeatureMap);
        }
    }
    
private byte convertAggregationOperator(String aggregationOperator) 
    {
    // Matched by prefix after trimming and with case, in this order, e.g. "SUM(x)" gives 0,
    // "COUNT(DISTINCT x)" gives 2 and "STDDEV_SAMP(x)" gives 5. FIRST, LAST, MEDIAN,
    // EVALUATE_AGGR_LOGICAL and any unmatched text all give 7.
    String op = aggregationOperator.trim();
    if (op.startsWith("SUM"))
        return (byte) 0;
    if (op.startsWith("AVG"))
        return (byte) 1;
    if (op.startsWith("COUNT(DISTINCT") || op.startsWith("COUNT"))
        return (byte) 2;
    if (op.startsWith("MIN"))
        return (byte) 3;
    if (op.startsWith("MAX"))
        return (byte) 4;
    if (op.startsWith("STDDEV_POP") || op.startsWith("STDDEV_SAMP"))
        return (byte) 5;
    if (op.startsWith("FIRST") || op.startsWith("LAST") || op.startsWith("MEDIAN") || op.startsWith("EVALUATE_AGGR_LOGICAL"))
        return (byte) 7;
    return (byte) 7;
    }

// ────────────────────────────────────── Logical ────────────────────────────────────

private void importLogicalTables() throws MIRException 
    {
    // Imports logical tables in parsed order; subject areas and measures must already be linked.
    Object lastObject = null;
    for (Iterator it = parserResult.obiLogicalTables.newIterator(); it.hasNext(); ) 
        {
        OBILogicalTable obiLT = (OBILogicalTable) it.next();
        displayProgress(obiLT);
        importLogicalTable(obiLT);
        }

    lastObject = null;
    }
    
/**
 * Builds a logical table as a dimension, adds its columns, aggregation defaults and lineage from
 * each logical table source, and attaches joins. The table starts as type 2 and changes to type 0
 * as soon as one column is a measure.
 */
private void importLogicalTable(OBILogicalTable obiLT) throws MIRException 
    {
    MIRDimension mirLT = new MIRDimension();
    mirLT.setName(obiLT.name);
    mirLT.setNativeType("Logical Table");
    mirLT.setNativeId("LOGICAL TABLE." + obiLT.id.id);
    mirLT.setType((byte) 2);
    mirLT.setDescription(obiLT.desc);
    obiLT.mirObject = mirLT;

    MIRClassDiagram mirDiagram = null;
    MIRDesignPackage mirSubjectArea = null;

    // Place logical table object in its diagram
    MIRProjection mirProj = null;

    // A table in a subject area goes into that area's package and the diagram named after it;
    // otherwise it goes into the business layer and its first diagram.
    OBISubjectArea obiSA = obiLT.subjectArea;
    if (obiSA != null) 
        {
        mirSubjectArea = (MIRDesignPackage) obiSA.mirObject;
        mirDiagram = (MIRClassDiagram) mirSubjectArea.getDiagram(obiSA.name);
        }
    else 
        {
        mirSubjectArea = businessModel;
        mirDiagram = (MIRClassDiagram) mirSubjectArea.getDiagrams().first();
        }

    if (!optimizeForLargeModel) 
        {
        mirProj = new MIRProjection();
        // A table without coordinates in a subject area is placed at the area's default point,
        // which then moves by 25 on both axes, e.g. (0,0), then (-25,25), because x is negated
        // when set.
        if (obiLT.x == 0 && obiLT.y == 0 && obiSA != null) 
            {
            mirProj.setX(-obiSA.defaultX);
            mirProj.setY(obiSA.defaultY);
            obiSA.defaultX += 25;
            obiSA.defaultY += 25;
            }
        else 
            {
            mirProj.setX(-obiLT.x);
            mirProj.setY(obiLT.y);
            }
        mirProj.setHeight(100);
        mirProj.setWidth(310);
        mirProj.setAutoSize(false);
        mirProj.addSubjectModelObject(mirLT);
        mirProj.setDisplayOptions(4 | 8 | 0x10 | 0x100000 | 0x400000 | 0x800 | 0x20);

        if (mirDiagram != null) 
            {
            mirDiagram.addModelElement(mirLT);
            mirDiagram.addPresentationElement(mirProj);
            }
        }
        
    mirSubjectArea.addNamespaceElementUniqueName(mirLT, '/');
    // Every logical column starts with the "undefined" type; a mapping expression that names a
    // single physical column later replaces it with that column's type.
    MIRBaseType bt = getBaseType("undefined");
    // Create columns
    for (int i = 0; i < obiLT.columns.size(); ++i) 
        {
        OBILogicalColumn obiColumn = obiLT.columns.get(i);
        MIRFeature mirFeature;
        if (obiColumn.obiMeasure != null) 
            {
            mirFeature = new MIRMeasure();
            mirLT.setType((byte) 0);
            }
        else
            {
            MIRDimensionAttribute mirDA = new MIRDimensionAttribute();
            mirDA.setOptional(true);
            mirFeature = mirDA;
            }

        mirFeature.setName(obiColumn.name);
        if (obiColumn.isDerived)
            mirFeature.setNativeType("Derived Logical Column");
        else
            mirFeature.setNativeType("Logical Column");
        mirFeature.setNativeId("LOGICAL COLUMN." + obiColumn.id.id);

        // A recorded position is used when present and not negative; otherwise the count of
        // features before the add, so for example the third unplaced column gets 2.
        Integer iOrder = obiLT.columnPositions.get(obiColumn.id.id);
        if ((iOrder != null) && (iOrder >= 0))
            mirFeature.setPosition(iOrder.shortValue());
        else
            mirFeature.setPosition((short) mirLT.getFeatureCount());
        
        mirFeature.setDescription(obiColumn.desc);
        // A column whose name is already in the table is not added and gets no MIR object, so
        // lookups of it later find nothing.
        if (mirLT.getFeature(mirFeature.getName()) == null) 
            {
            mirLT.addFeature(mirFeature);
            obiColumn.mirObject = mirFeature;
            mirFeature.addType(bt);
            if (obiColumn.obiMeasure != null && obiColumn.obiMeasure.ruleIds.size() > 0) 
                {
                OBIAggregateRule obiAR = null;
                // Dimension-specific rules are skipped; of the rules without a dimension, the last
                // one listed sets the default aggregation, e.g. rules [dim-specific, plain] use
                // the plain one.
                for (int j = 0; j < obiColumn.obiMeasure.ruleIds.size(); ++j) 
                    {
                    String ruleId = obiColumn.obiMeasure.ruleIds.get(j);
                    OBIAggregateRule obiAR2 = (OBIAggregateRule) findOBIObject(parserResult.obiAggregateRules,
                        OBIObject.OBI_OBJECT_TYPE.OBI_AGGREGATE_RULE, ruleId, true, "Aggregation rule for " + obiColumn.getObjectContext());
                    if (obiAR2 == null)
                        continue;
                    if (obiAR2.dimensionId.isEmpty())
                        obiAR = obiAR2;
                    }

                // Translate simple aggregation rules
                if (obiAR != null) 
                    {
                    byte agg = convertAggregationOperator(obiAR.expression);
                    ((MIRMeasure) mirFeature).setDefaultAggregation(agg);
                    }
                }
            }
        }

    // Import mapping
    for (int i = 0; i < obiLT.sourceIds.size(); ++i) 
        {
        String sourceId = obiLT.sourceIds.get(i);
        OBILogicalTableSource obiLTS = (OBILogicalTableSource) findOBIObject(parserResult.obiLogicalTableSources,
            OBIObject.OBI_OBJECT_TYPE.OBI_LOGICAL_TABLE_SOURCE, sourceId, true, "Logical Table Source for " + obiLT.getObjectContext());
        if (obiLTS == null)
            continue;

        // Import logical column mapping
        for (Iterator it2 = obiLTS.columnMappings.newIterator(); it2.hasNext(); ) 
            {
            // Each column mapping is attached to the logical column's destination feature map;
            // mappings to unresolved or not-imported columns are skipped.
            OBIColumnMapping obiCM = (OBIColumnMapping) it2.next();
            obiCM.destinationColumn = (OBILogicalColumn) findOBIObject(parserResult.obiLogicalColumns,
                OBIObject.OBI_OBJECT_TYPE.OBI_LOGICAL_COLUMN, obiCM.destinationColumnId, true,
                "Logical column for column mapping. Logical table source: " + obiLTS.getObjectContext());
            // Element type 77 is a feature
            if (obiCM.destinationColumn == null || obiCM.destinationColumn.mirObject == null
                || !obiCM.destinationColumn.mirObject.isInstanceOf(MIRElementType.FEATURE))
                continue;
            MIRFeature logicalColumn = (MIRFeature) obiCM.destinationColumn.mirObject;
            MIRFeatureMap featureMap = MIRBridgeLib.getDestinationOfFeatureMap(logicalColumn, true);
            String operation = featureMap.getOperation();
            // Add only new expression to feature map (multiple logical column sources may map to same logical column!)
            String expression = obiCM.expression;
            if (!expression.isEmpty()) 
                {
                // A containment test, not equality: an expression that already appears inside the
                // map's operation is not parsed or added again.
                if (operation.contains(expression) )
                    continue;
                importLogicalColumnMappingExpression(logicalColumn, featureMap, expression, false);
                // Create feature maps
                if (!operation.isEmpty())
                    operation = operation + " OR ";
                operation = operation + expression;
                featureMap.setOperation(operation);
                }
            
            }

        // A non-empty source filter becomes a condition feature named "<source>_filter" on the
        // logical table, parsed as physical lineage with database type 1.
        if (!obiLTS.filterExpression.isEmpty()) 
            {
            // Create filter
            MIRCondition mirCondition = new MIRCondition();
            mirCondition.setName(obiLTS.name + "_filter");
            mirLT.addFeatureUniqueName(mirCondition, '/');
            MIRFeatureMap featureMap = MIRBridgeLib.getDestinationOfFeatureMap(mirCondition, true);
            featureMap.setOperation(obiLTS.filterExpression);
            dimensionalParser.logicalSources = false;
            dimensionalParser.setDatabaseType(1);
            dimensionalParser.parse(featureMap);
            }

        // Import joins
        for (Iterator it2 = obiLTS.joinInfos.newIterator(); it2.hasNext(); ) {
            // The join-info id is looked up first among physical foreign keys, then among joins.
            // Only a MIR join that the table does not already hold is added.
            OBILogicalTableSourceJoinInfo obiLTSJI = (OBILogicalTableSourceJoinInfo) it2.next();
            obiLTSJI.fk = (OBIForeignKey) findOBIObject(parserResult.obiForeignKeys, obiLTSJI.fkOrJoinId, false, "");
            obiLTSJI.join = (OBIJoin) findOBIObject(parserResult.obiJoins, obiLTSJI.fkOrJoinId, false, "");
            // Element type 92 is a join
            if (obiLTSJI.fk != null) 
                {
                MIRObject mirObject = obiLTSJI.fk.mirObject;
                if (mirObject != null && mirObject.getElementType() == MIRElementType.JOIN && !mirLT.containsJoin((MIRJoin) mirObject))
                    mirLT.addJoin((MIRJoin) mirObject);
                }
            else if (obiLTSJI.join != null) 
                {
                MIRObject mirObject = obiLTSJI.join.mirObject;
                if (mirObject != null && mirObject.getElementType() == MIRElementType.JOIN && !mirLT.containsJoin((MIRJoin) mirObject))
                    mirLT.addJoin((MIRJoin) mirObject);
                }
            else
                MBI_OBI.OBJECT_NOT_FOUND.log(log, new Object[]{obiLTSJI.fkOrJoinId, "Logical Join: " + obiLTSJI.name});
            }
        }
    }

// Import a logical column mapping expression into the feature map of a logical column.
private void importLogicalColumnMappingExpression(MIRFeature mirLC, MIRFeatureMap mirLCMap, String expression,
    boolean logicalSources) throws MIRException 
    {
    // Parses one mapping expression into the logical column's lineage. If the whole expression is
    // exactly the id of a physical column (the qualified id for XML), that column's type and
    // optionality are copied onto the logical column. In optimized mode the parsed tree is deleted
    // afterwards.
    MIRFeature sourceFeature = null;

    // Delete old source expression
    mirLCMap.setOperation(expression);
    // Any tree left from an earlier mapping is deleted, so the parse builds only this expression's
    // lineage.
    MIRExpression mirLCME = mirLCMap.getExpression();
    if (mirLCME != null) 
        {
        mirLCME.delete();
        mirLCME = null;
        }

    // Simple case. One physical column mapping.
    OBIColumn obiC = (OBIColumn) findOBIObject(isXMLFile ? parserResult.obiColumnsQName : parserResult.obiColumns,
        expression, false, "");
    if (obiC != null && obiC.mirObject != null && obiC.mirObject.isInstanceOf(MIRElementType.FEATURE))
        sourceFeature = (MIRFeature) obiC.mirObject;
    if (sourceFeature != null) 
        {
        mirLC.removeType();
        mirLC.addType(sourceFeature.getType());
        // Derive optionality of feature from physical source column (element type 99 is a structural feature)
        if (mirLC.isInstanceOf(MIRElementType.STRUCTURAL_FEATURE) && sourceFeature.isInstanceOf(MIRElementType.STRUCTURAL_FEATURE))
            ((MIRStructuralFeature) mirLC).setOptional(((MIRStructuralFeature) sourceFeature).getOptional());
        }

    MIRBridgeLib.addSourceFeature(mirLCMap, sourceFeature);
    dimensionalParser.logicalSources = logicalSources;
    dimensionalParser.setDatabaseType(1);
    dimensionalParser.parse(mirLCMap);
    
    cleanExpressionTree(mirLCMap);
    }

// ────────────────────────────────────── Physical display folders ────────────────────────────────────

private void importPhysicalDisplayFolders() 
    {
    // Runs after tables exist, since each folder references already-imported tables.
    Object lastObject = null;
    for (Iterator it = parserResult.obiPhysicalDisplayFolders.newIterator(); it.hasNext(); ) 
        {
        OBIPhysicalDisplayFolder obiPDF = (OBIPhysicalDisplayFolder) it.next();
        displayProgress(obiPDF);
        importPhysicalDisplayFolder(obiPDF);
        }

    lastObject = null;
    }
    
private void importPhysicalDisplayFolder(OBIPhysicalDisplayFolder obiFolder) 
    {
    // The folder's owner is tried as schema, then catalog, then database; a folder with no owner
    // found is still created and still lists its tables, but sits in no package.
    String parentId = getParentId(obiFolder);
    OBIDatabaseSchema obiOwnerSchema = (OBIDatabaseSchema) findOBIObject(parserResult.obiSchemas, parentId, false, "");
    OBIDatabaseCatalog obiOwnerCatalog = (OBIDatabaseCatalog) findOBIObject(parserResult.obiCatalogs, parentId, false,
        "");
    OBIDatabase obiOwnerDatabase = (OBIDatabase) findOBIObject(parserResult.obiDatabases, parentId, false, "");
    MIRDesignPackage mirDP = new MIRDesignPackage();
    mirDP.setName(obiFolder.name);
    mirDP.setNativeType("Physical Display Folder");
    mirDP.setNativeId("PHYSICAL DISPLAY FOLDER." + obiFolder.id.id);
    mirDP.setUserDefined(true);
    obiFolder.mirObject = mirDP;
    MIRDesignPackage owner = null;
    if (obiOwnerSchema != null)
        owner = obiOwnerSchema.pkg;
    else if (obiOwnerCatalog != null)
        owner = obiOwnerCatalog.pkg;
    else if (obiOwnerDatabase != null)
        owner = obiOwnerDatabase.pkg;

    if (owner != null)
        owner.addNamespaceElementUniqueName(mirDP);

    for (int i = 0; i < obiFolder.tableIds.size(); ++i) 
        {
        String tableId = obiFolder.tableIds.get(i);
        OBITable obiTable = (OBITable) findOBIObject(parserResult.obiTables, OBIObject.OBI_OBJECT_TYPE.OBI_TABLE, tableId, true,
            "Physical table for " + obiFolder.getObjectContext());
        if (obiTable == null)
            continue;

        MIRClassifier mirClassifier = (MIRClassifier) obiTable.mirObject;
        // Tables are added as imported elements, so they stay in their own package and are only
        // referenced by the folder.
        if (mirClassifier != null)
            mirDP.addImportedNamespaceElementUniqueName(mirClassifier);
        }
    }






    /***************************************************************************
     *
     *                         Logical Display Folder Import
     *
     ***************************************************************************/

    /** Import only after Subject Area Import */
    private void importLogicalDisplayFolders() {
        // Runs after logical tables and dimensions are imported, since folders only reference
        // their MIR objects.
        Iterator iterator = parserResult.obiLogicalDisplayFolders.newIterator();
        while (iterator.hasNext()) {
            OBILogicalDisplayFolder obilogdispfol = (OBILogicalDisplayFolder)iterator.next();
            displayProgress(obilogdispfol);
            importLogicalDisplayFolder(obilogdispfol);
        }
    }

    private void importLogicalDisplayFolder(OBILogicalDisplayFolder obiDisplayFolder)
    {
		String sParentId = getParentId(obiDisplayFolder);
		// A folder whose business model cannot be found is reported and skipped entirely.
		OBISubjectArea obisa = (OBISubjectArea) findOBIObject(parserResult.obiSubjectAreas, sParentId, true, "Business model for "+obiDisplayFolder.getObjectContext());
		if (obisa==null)
			return;

		MIRDesignPackage mirDisplayFolder = new MIRDesignPackage();
		mirDisplayFolder.setName(obiDisplayFolder.name);
		mirDisplayFolder.setNativeType("Logical Display Folder");
		mirDisplayFolder.setNativeId("LOGICAL DISPLAY FOLDER."+obiDisplayFolder.id.id);
		mirDisplayFolder.setUserDefined(true);
		obiDisplayFolder.mirObject = mirDisplayFolder;

		MIRDesignPackage mirRoot = (MIRDesignPackage)obisa.mirObject;
		mirRoot.addNamespaceElementUniqueName(mirDisplayFolder);

		// Link to Logical Tables
		for (int i=0; i<obiDisplayFolder.tableIds.size(); i++) {
			String tableId = obiDisplayFolder.tableIds.get(i);
			OBILogicalTable obiTable = (OBILogicalTable) findOBIObject(parserResult.obiLogicalTables, OBIObject.OBI_OBJECT_TYPE.OBI_LOGICAL_TABLE, tableId, true, "Logical table for "+obiDisplayFolder.getObjectContext());
			if (obiTable==null)
				continue;
			// Logical tables and dimensions are linked as imported elements; unresolved or
			// not-imported ones are skipped without a message beyond the lookup's own.
			MIRClassifier mirTable = (MIRClassifier)obiTable.mirObject;
			if (mirTable==null)
				continue;
			mirDisplayFolder.addImportedNamespaceElementUniqueName(mirTable);
		}

		// Link to Dimensions
		for (int i=0; i<obiDisplayFolder.dimensionIds.size(); i++) {
			String dimId = obiDisplayFolder.dimensionIds.get(i);
			OBIDimension obiDimension = (OBIDimension) findOBIObject(parserResult.obiDimensions, OBIObject.OBI_OBJECT_TYPE.OBI_DIMENSION, dimId, true, "Logical dimension for "+obiDisplayFolder.getObjectContext());
			if (obiDimension==null)
				continue;
			MIRClassifier mirDimension = (MIRClassifier)obiDimension.mirObject;
			if (mirDimension==null)
				continue;
			mirDisplayFolder.addImportedNamespaceElementUniqueName(mirDimension);
		}
	}



    /***************************************************************************
     *
     *                               Join Import
     *
     ***************************************************************************/

    /**
     * Imports all parsed physical joins into the current MIR model.
     */
    private void importJoins()
        throws MIRException
    {
        // Runs only in non-optimized mode, after all physical tables have MIR objects.
        Iterator joinIter = parserResult.obiJoins.newIterator();
        while (joinIter.hasNext()) {
            OBIJoin join = (OBIJoin)joinIter.next();
            displayProgress(join);
            importJoin(join);
        }
    }



    /**
     * Imports a single parsed physical join in to the current MIR model
     * A join is created with two join roles
     */
    private void importJoin(OBIJoin obiJoin)
        throws MIRException
    {
		// Get physical tables
		OBITable obiFirstTable = (OBITable) findOBIObject(parserResult.obiTables, OBIObject.OBI_OBJECT_TYPE.OBI_TABLE, obiJoin.firstTable, true, "First table for "+obiJoin.getObjectContext());
		// Both tables must resolve or the join is skipped. The join goes in the second table's
		// package with roles first 1..1 and second 0..N; its expression text is kept as the
		// condition's operation and parsed with the second table's database type.
		OBITable obiSecondTable = (OBITable) findOBIObject(parserResult.obiTables, OBIObject.OBI_OBJECT_TYPE.OBI_TABLE, obiJoin.secondTable, true, "Second table for "+obiJoin.getObjectContext());
		if (obiFirstTable==null || obiSecondTable==null)
			return;

		MIRDesignPackage mirTableRoot = (MIRDesignPackage)((MIRClassifier)obiSecondTable.mirObject).getNamespace();

		// Create Join
		MIRJoin mirJoin = new MIRJoin();
		obiJoin.mirObject = mirJoin;
		mirJoin.setName(obiJoin.name);
		mirJoin.setDescription(obiJoin.desc);
		mirJoin.setNativeType("Physical Join");
		mirJoin.setNativeId("JOIN."+obiJoin.id.id);
		mirJoin.setType((byte) 0);
		mirJoin.setUserDefined(true);

		// First Join Role
		MIRJoinRole mirRole1 = new MIRJoinRole();
		mirRole1.setLeft(true);
		mirRole1.addJoin(mirJoin);
		mirRole1.addClassifier((MIRClassifier)obiFirstTable.mirObject);
		mirRole1.setMultiplicity(MIRBridgeLib.buildMultiplicity(1, 1));

		// Second Join Role
		MIRJoinRole mirRole2 = new MIRJoinRole();
		mirRole2.setLeft(false);
		mirRole2.addJoin(mirJoin);
		mirRole2.addClassifier((MIRClassifier)obiSecondTable.mirObject);
		mirRole2.setMultiplicity(MIRBridgeLib.buildMultiplicity(0, MIRBridgeLib.CARD_N));

		// Bind Join to tree
		mirTableRoot.addNamespaceElementUniqueName(mirJoin, '/');
		if (optimizeForLargeModel==false) {
			physicalDiagram.addModelElement(mirJoin);
		}

		// Create filter condition
		MIRCondition mirCondition = new MIRCondition();
		mirCondition.setName(obiJoin.name);
		mirJoin.addFeature(mirCondition);

		// Bind Join condition with Join and Join roles
		MIRClassifierMap mirClsMap = MIRBridgeLib.getDestinationOfClassifierMap(mirJoin, true);
		MIRFeatureMap mirFtrMap = MIRBridgeLib.getDestinationOfFeatureMap(mirCondition, true);
		MIRBridgeLib.addSourceClassifier(mirClsMap, mirRole1.getClassifier());
		MIRBridgeLib.addSourceClassifier(mirClsMap, mirRole2.getClassifier());

		// set Join function
		mirFtrMap.setOperation(obiJoin.expression);
		MIRDataPackage mirDataPackage = ((MIRClassifier)obiSecondTable.mirObject).getDataPackage();
		MIRConnectionPackage mirconn = null;
		if (mirDataPackage!=null && mirDataPackage.getElementType()==MIRElementType.CONNECTION_PACKAGE)
			mirconn = (MIRConnectionPackage)mirDataPackage;

		// Build tree
		physicalParser.logicalSources = false;
		setDatabaseType(physicalParser, mirconn);
		physicalParser.parse(mirFtrMap);
	}




    /***************************************************************************
     *
     *                            Role Relationship Import
     *
     ***************************************************************************/

	private void importRole(OBIRole obirole) {
		// Creates a fresh join role for each call and stores it as the role's MIR object, so a
		// role referenced by two relationships is rebuilt for each. An unresolved or not-imported
		// logical table leaves the role's MIR object unchanged.
		OBILogicalTable obiLogicalTable = (OBILogicalTable) findOBIObject(parserResult.obiLogicalTables, OBIObject.OBI_OBJECT_TYPE.OBI_LOGICAL_TABLE, obirole.entityID, true, "Logical table for "+obirole.getObjectContext());
		if (obiLogicalTable==null)
			return;
		if (obiLogicalTable.mirObject==null)
			return;

		MIRJoinRole mirRole = new MIRJoinRole();
		mirRole.addClassifier((MIRClassifier)obiLogicalTable.mirObject);
		mirRole.setName(obirole.name);
		mirRole.setNativeId("ROLE."+obirole.id.id);

		// Multiplicity text must match exactly; anything else, including an empty value, is
		// treated as zero to many.
		if (obirole.multiplicity.equals("ZERO TO ONE"))
			mirRole.setMultiplicity(MIRBridgeLib.buildMultiplicity(0,1));
		else if (obirole.multiplicity.equals("ZERO TO MANY"))
			mirRole.setMultiplicity(MIRBridgeLib.buildMultiplicity(0,MIRBridgeLib.CARD_N));
		else if (obirole.multiplicity.equals("ONE TO ONE"))
			mirRole.setMultiplicity(MIRBridgeLib.buildMultiplicity(1,1));
		else if (obirole.multiplicity.equals("ONE TO MANY"))
			mirRole.setMultiplicity(MIRBridgeLib.buildMultiplicity(1,MIRBridgeLib.CARD_N));
		else
			mirRole.setMultiplicity(MIRBridgeLib.buildMultiplicity(0,MIRBridgeLib.CARD_N));
		obirole.mirObject = mirRole;
	}

    /** Need to be done after Logical Tables import */
	private void importRoleRelationships() {
		// Runs only in non-optimized mode, after logical tables are imported, since roles attach
		// to their MIR objects.
		Iterator relationshiptIter = parserResult.obiRoleRelationships.newIterator();
		while (relationshiptIter.hasNext()) {
			OBIRoleRelationship obirr = (OBIRoleRelationship)relationshiptIter.next();
			displayProgress(obirr);
			importRoleRelationship(obirr);
		}
	}

	/**
	 * Builds a logical join from two roles. Both roles must resolve and be importable or nothing
	 * is created; the join goes in the second role's table package and its type follows the outer
	 * flags, e.g. both flags false gives 0 and both true gives 1.
	 */
	private void importRoleRelationship(OBIRoleRelationship obirr) {

		// Get and use Parsed Roles
		OBIRole obiRole1 = (OBIRole) findOBIObject(parserResult.obiRoles, OBIObject.OBI_OBJECT_TYPE.OBI_ROLE, obirr.role1ID, true, "Role1 for "+obirr.getObjectContext());
		if (obiRole1==null) return;
		importRole(obiRole1);
		MIRJoinRole mirRole1 = (MIRJoinRole)obiRole1.mirObject;
		if (mirRole1==null) return;

		OBIRole obiRole2 = (OBIRole) findOBIObject(parserResult.obiRoles, OBIObject.OBI_OBJECT_TYPE.OBI_ROLE, obirr.role2ID, true, "Role2 for "+obirr.getObjectContext());
		if (obiRole2==null) return;
		importRole(obiRole2);
		MIRJoinRole mirRole2 = (MIRJoinRole)obiRole2.mirObject;
		if (mirRole2==null) return;

		// Namespace of the second role's table
		MIRDesignPackage mirLogicalTableRoot= (MIRDesignPackage)mirRole2.getClassifier().getNamespace();

		// Create Join
		MIRJoin mirJoin = new MIRJoin();
		obirr.mirObject = mirJoin;
		mirJoin.setName(obirr.name);
		mirJoin.setDescription(obirr.desc);
		mirJoin.setNativeType("Logical Join");
		mirJoin.setNativeId("ROLE RELATIONSHIP."+obirr.id.id);
		// Set outers
		if (obirr.leftOuter && !obirr.rightOuter) // left
			mirJoin.setType((byte) 2);
		else if (!obirr.leftOuter && obirr.rightOuter) // right
			mirJoin.setType((byte) 3);
		else if (!obirr.leftOuter && !obirr.rightOuter) // inner
			mirJoin.setType((byte) 0);
		else if (obirr.leftOuter && obirr.rightOuter) // full
			mirJoin.setType((byte) 1);

        mirJoin.setUserDefined(true);

		// Set Roles
		mirRole1.setLeft(true);
		mirRole1.addJoin(mirJoin);
		mirRole2.setLeft(false);
		mirRole2.addJoin(mirJoin);

		// Bind Join to tree
		mirLogicalTableRoot.addNamespaceElementUniqueName(mirJoin, '/');

		if (optimizeForLargeModel==false) {

			// use the logical table of the first role to find the diagram

			MIRClassDiagram logicalDiagram = null;
			// The diagram is found through the first role's table but looked up in the second
			// role's package; when the tables sit in different packages it may not be found, and
			// then the join is in no diagram.
			OBILogicalTable sourceLogicalTable = (OBILogicalTable) findOBIObject(parserResult.obiLogicalTables, OBIObject.OBI_OBJECT_TYPE.OBI_LOGICAL_TABLE, obiRole1.entityID, true, "Logical table for "+obirr.getObjectContext());
			if (sourceLogicalTable!=null && sourceLogicalTable.mirObject!=null) {

				if (sourceLogicalTable.subjectArea!=null)
					logicalDiagram = (MIRClassDiagram)mirLogicalTableRoot.getDiagram(sourceLogicalTable.subjectArea.name);
				else
					logicalDiagram = (MIRClassDiagram)mirLogicalTableRoot.getDiagrams().first();

				if (logicalDiagram!=null)
					logicalDiagram.addModelElement(mirJoin);
			}
		}


		// Create filter condition
		MIRCondition mirCondition = new MIRCondition();
		mirCondition.setName(obirr.name);
		mirJoin.addFeature(mirCondition);
	}



    /***************************************************************************
     *
     *                               Key Import
     *
     ***************************************************************************/

    /** Need to be done after Logical Tables import */
	private void importLogicalKeys() {
		// Parse Logical keys
		Iterator keyIter = parserResult.obiLogicalKeys.newIterator();
		// Runs after logical tables are imported so key columns have MIR objects; primary keys are
		// also attached to levels here for importLevelKeys.
		while (keyIter.hasNext()) {
			OBILogicalKey obiLogicalKey = (OBILogicalKey)keyIter.next();
			displayProgress(obiLogicalKey);
			importLogicalKey(obiLogicalKey);
		}
	}

	/**
	 * Uses the explicit parent id when present; otherwise the last quoted segment is removed from
	 * the id, e.g. "DB"."SCH"."T" gives "DB"."SCH". A trailing ."", .. or . is trimmed, so
	 * "DB".."T" gives "DB". An id not ending in a quote gives "".
	 */
	private String getParentId(OBIObject logicalObject) {

		if (!logicalObject.parentId.isEmpty())
			return logicalObject.parentId;

		String myId = logicalObject.id.id;
		String tableId = "";
		if (myId.endsWith("\""))
		{
			tableId = myId.substring(0,myId.lastIndexOf("\""));
			int i = tableId.lastIndexOf(".\"");
			if (i!=-1)
				tableId = tableId.substring(0,i);
		}

		if (tableId.endsWith(".\"\""))
			tableId = tableId.substring(0,tableId.lastIndexOf(".\"\""));

		else if (tableId.endsWith(".."))
			tableId = tableId.substring(0,tableId.lastIndexOf(".."));

		else if (tableId.endsWith("."))
			tableId = tableId.substring(0,tableId.lastIndexOf("."));
		return tableId;
	}

	/**
	 * The parent id is tried both as a logical table and as a level, since keys belong to either.
	 * Primary-key columns owned by the key's own table get a primary-key native type, and a
	 * primary key whose parent is a level is added to that level's keys.
	 */
	private void importLogicalKey(OBILogicalKey obilk) {
		String sParentId = getParentId(obilk);

		OBILogicalTable obiLogicalTable = (OBILogicalTable) findOBIObject(parserResult.obiLogicalTables, sParentId, false,"");
		MIRClassifier logicalTable = obiLogicalTable==null?null:(MIRClassifier)obiLogicalTable.mirObject;
		if (obiLogicalTable!=null)
			obilk.table = obiLogicalTable;

		// Parse columns
		for (int i=0; i<obilk.columnsIds.size(); i++) {
			String colId = obilk.columnsIds.get(i);
			OBILogicalColumn obiColumn = (OBILogicalColumn) findOBIObject(parserResult.obiLogicalColumns, OBIObject.OBI_OBJECT_TYPE.OBI_LOGICAL_COLUMN, colId, true, "Logical column for "+obilk.getObjectContext());
			if (obiColumn==null)
				continue;
			obilk.columns.add(obiColumn);

			MIRFeature mircolumn = (MIRFeature)obiColumn.mirObject;
			if (mircolumn==null)
				continue;
			// Check if column belongs to table (primary key columns)
			if (mircolumn.getClassifier()==logicalTable) {
				if (obilk.isPrimary) {
					mircolumn.setNativeType("Logical Primary Key Column");
				}
			}
		}

		// Add primary key to logical level
		OBILevel obiLevel = (OBILevel) findOBIObject(parserResult.obiLevels, sParentId, false,"");
		if (obiLevel!=null) {
			if (obilk.isPrimary==true) {
				obiLevel.obiKeys.add(obilk);
			}
		}
	}




    /***************************************************************************
     *
     *                            Foreign Key Import
     *
     ***************************************************************************/

    /** Need to be done after Logical Tables import and logical keys import */
	private void importLogicalForeignKeys() {

		// Parse Logical foreign keys
		Iterator foreignKeyIter = parserResult.obiLogicalForeignKeys.newIterator();
		// Runs only in non-optimized mode, after logical keys have set each key's table and
		// columns.
		while (foreignKeyIter.hasNext()) {
			OBILogicalForeignKey obiLogicalFK = (OBILogicalForeignKey)foreignKeyIter.next();
			displayProgress(obiLogicalFK);
			importLogicalForeignKey(obiLogicalFK);
		}
	}

	/**
	 * Builds a logical join from a foreign key. It needs the foreign key's own table, the
	 * referenced key and that key's table; each missing one ends the method quietly apart from the
	 * lookup message. The left role is the referenced key's table (1..1) and the right role the
	 * foreign key's table (0..N); a left outer flag wins over right outer.
	 */
	private void importLogicalForeignKey(OBILogicalForeignKey obilfk) {

		// find columns
		for (int i=0; i<obilfk.columnsIds.size(); i++) {
			String colId = obilfk.columnsIds.get(i);
			OBILogicalColumn obiColumn = (OBILogicalColumn) findOBIObject(parserResult.obiLogicalColumns, OBIObject.OBI_OBJECT_TYPE.OBI_LOGICAL_COLUMN, colId, true, "Logical column for "+obilfk.getObjectContext());
			if (obiColumn==null)
				continue;
			obilfk.columns.add(obiColumn);
		}

		// find tables
		String parentId = getParentId(obilfk);
		obilfk.table = (OBILogicalTable) findOBIObject(parserResult.obiLogicalTables, parentId,false,"");
		if (obilfk.table==null)
			return;

		OBILogicalKey obiKey = (OBILogicalKey) findOBIObject(parserResult.obiLogicalKeys, OBIObject.OBI_OBJECT_TYPE.OBI_LOGICAL_KEY, obilfk.keyReference, true, "Key reference for "+obilfk.getObjectContext());
		if (obiKey==null)
			return;

		obilfk.key = obiKey;
		if (obilfk.key.table==null)
			return;
		MIRDimension mirKeyTable = (MIRDimension)obilfk.table.mirObject;
		MIRDimension mirTable = (MIRDimension)obilfk.key.table.mirObject;
		MIRDesignPackage mirJoinRoot = (MIRDesignPackage)mirKeyTable.getNamespace();

		// Create Join
		MIRJoin mirJoin = new MIRJoin();
		mirJoin.setName(obilfk.name);
		mirJoin.setDescription(obilfk.desc);
		mirJoin.setNativeType("Logical Foreign Key");
		mirJoin.setNativeId("LOGICAL FOREIGN KEY."+obilfk.id.id);
		if (obilfk.leftOuter) {
			mirJoin.setType((byte) 2);
		} else if (obilfk.rightOuter) {
			mirJoin.setType((byte) 3);
		} else {
			mirJoin.setType((byte) 0);
		}

        mirJoin.setUserDefined(true);

		if (!mirKeyTable.containsJoin(mirJoin)) {
			mirKeyTable.addJoin(mirJoin);
		}

		// Add join roles
		// for primary table
		MIRJoinRole role1 = new MIRJoinRole();
		role1.setLeft(true);
		role1.addJoin(mirJoin);
		role1.addClassifier(mirTable);
		role1.setMultiplicity(MIRBridgeLib.buildMultiplicity(1,1));
		// for foreign table
		MIRJoinRole role2 = new MIRJoinRole();
		role2.setLeft(false);
		role2.addJoin(mirJoin);
		role2.addClassifier(mirKeyTable);
		role2.setMultiplicity(MIRBridgeLib.buildMultiplicity(0,MIRBridgeLib.CARD_N));

		// Bind join to tree
		mirJoinRoot.addNamespaceElementUniqueName(mirJoin, '/');

		if (optimizeForLargeModel==false) {
			MIRClassDiagram logicalDiagram = null;
			if (obilfk.table.subjectArea!=null)
				logicalDiagram = (MIRClassDiagram)mirJoinRoot.getDiagram(obilfk.table.subjectArea.name);
			else
				logicalDiagram = (MIRClassDiagram)mirJoinRoot.getDiagrams().first();
			if (logicalDiagram!=null)
				logicalDiagram.addModelElement(mirJoin);
		}

		// Create filter condition
		MIRCondition condition = new MIRCondition();
		condition.setName("condition");
		mirJoin.addFeature(condition);

		//Bind Join condition with Join and Join roles
		MIRClassifierMap classifierMap = MIRBridgeLib.getDestinationOfClassifierMap(mirJoin, true);
		MIRFeatureMap conditionMap = MIRBridgeLib.getDestinationOfFeatureMap(condition, true);
		MIRBridgeLib.addSourceClassifier(classifierMap, mirKeyTable);
		MIRBridgeLib.addSourceClassifier(classifierMap, mirTable);

		// set condition
		String mirTableStr = getClassifierWithParentName(mirTable);
		String mirKeyTableStr = getClassifierWithParentName(mirKeyTable);

		// The condition reads like "Sales"."Customer"."Id" = "Sales"."Orders"."CustId", with
		// further column pairs joined by AND.
		for (int i=0; i<obilfk.columns.size(); i++) {
			OBILogicalColumn obiColumn = obilfk.columns.get(i);
			MIRFeature mirColumn = (MIRFeature)obiColumn.mirObject;
			if (mirColumn==null) continue;

			// The foreign key's columns pair with the referenced key's columns by position. The
			// key's columns list is filled by importLogicalKey; columns beyond its length are
			// skipped.
			if (i >= obiKey.columns.size()) continue;
			OBILogicalColumn obiPKColumn = obiKey.columns.get(i);
			MIRFeature mirPKColumn = (MIRFeature)obiPKColumn.mirObject;
			if (mirPKColumn==null) continue;

			MIRBridgeLib.addSourceFeature(conditionMap, mirColumn);
			MIRBridgeLib.addSourceFeature(conditionMap, mirPKColumn);

			String cond = conditionMap.getOperation();
			if (!cond.isEmpty()) {
				cond += " AND ";
			}

			String pk = getModelObjectName(mirPKColumn);
			cond += mirTableStr + "." + pk + " = ";
			String fk = getModelObjectName(mirColumn);
			cond += mirKeyTableStr + "." + fk;

			conditionMap.setOperation(cond);
		}
	}




    /***************************************************************************
     *
     *                               Subject Area Import
     *
     ***************************************************************************/

	private void importSubjectAreas() {
		// Runs before measures and logical tables; it creates the subject area packages and tags
		// their members.
		Iterator subjAreaIter = parserResult.obiSubjectAreas.newIterator();
		while (subjAreaIter.hasNext()) {
			OBISubjectArea obiSubjectArea = (OBISubjectArea)subjAreaIter.next();
			displayProgress(obiSubjectArea);
			importSubjectArea(obiSubjectArea);
		}
	}


	/**
	 * Imports a subject area into the business model.
	 * @param subjectArea The subject area.
	 */
	private void importSubjectArea(OBISubjectArea subjectArea)
	{
		// Besides the package and its same-named diagram, tags every listed dimension and logical
		// table with this subject area; importLogicalTable and importDimension read that tag to
		// choose package and diagram.
		MIRDesignPackage pkg = new MIRDesignPackage();
		pkg.setName(subjectArea.name);
		pkg.setDescription(subjectArea.desc);
		pkg.setNativeType("Business Model");
		pkg.setNativeId("SUBJECT AREA." + subjectArea.id.id);
		pkg.setUserDefined(true);
		businessModel.addNamespaceElement(pkg);
		subjectArea.mirObject = pkg;
		// unless optimizing for a large model, create a class diagram for the subject area
		if (!optimizeForLargeModel)
		{
			MIRClassDiagram diagram = new MIRClassDiagram();
			diagram.setName(subjectArea.name);
			pkg.addDiagram(diagram);
		}

		// find all the dimensions in this subject area
		for (int i = 0; i < subjectArea.dimensionIds.size(); i++)
		{
			String dimensionId = subjectArea.dimensionIds.get(i);
			OBIDimension dimension = (OBIDimension) findOBIObject(parserResult.obiDimensions,
					OBI_OBJECT_TYPE.OBI_DIMENSION, dimensionId, true, "Dimension for " + subjectArea.getObjectContext());
			if (dimension != null)
			{
				// link the dimension to the subject area
				dimension.subjectArea = subjectArea;
			}
		}

		// find all the logical tables in this subject area
		for (int i = 0; i < subjectArea.logicalTableIds.size(); i++)
		{
			String logicalTableId = subjectArea.logicalTableIds.get(i);
			OBILogicalTable logicalTable = (OBILogicalTable) findOBIObject(parserResult.obiLogicalTables,
					OBI_OBJECT_TYPE.OBI_LOGICAL_TABLE, logicalTableId, true, "Logical table  for " + subjectArea.getObjectContext());
			if (logicalTable != null)
			{
				// link the logical table to the subject area
				logicalTable.subjectArea = subjectArea;
			}
		}
	}

	/**
	 * Imports all catalog folders.
	 */
	private void importCatalogFolders()
	{
		// Catalog folders must be imported before entity folders, which rely on the back-links set
		// here.
		Iterator catalogFolderIterator = parserResult.obiCatalogFolders.newIterator();
		OBICatalogFolder catalogFolder;
		while (catalogFolderIterator.hasNext())
		{
			catalogFolder = (OBICatalogFolder) catalogFolderIterator.next();
			displayProgress(catalogFolder);
			importCatalogFolder(catalogFolder);
		}
		// clean up
		catalogFolderIterator = null;
		catalogFolder = null;
	}

	/**
	 * Imports a catalog folder.
	 * @param catalogFolder the catalog folder.
	 */
	private void importCatalogFolder(OBICatalogFolder catalogFolder)
	{
		// Each catalog folder becomes a presentation package plus an OLAP schema. Every alias name
		// not yet used by a data package gets its own OLAP schema; an alias whose name is taken is
		// skipped and gets no synonyms. Listed entity folders are back-linked to this folder.
		MIRDesignPackage pkg = new MIRDesignPackage();
		pkg.setName(catalogFolder.name);
		pkg.setDescription(catalogFolder.desc);
		pkg.setUserDefined(true);
		pkg.setNativeType("Presentation Catalog");
		pkg.setNativeId("CATALOG FOLDER." + catalogFolder.id.id);
		presentationModel.addNamespaceElement(pkg);
		catalogFolder.pkg = pkg;

		MIROlapSchema olapSchema = new MIROlapSchema();
		olapSchema.setNativeId("OLAP SCHEMA." + catalogFolder.id.id);
		olapSchema.setName(catalogFolder.name);
		olapSchema.setDescription(catalogFolder.desc);
		theModel.addDataPackage(olapSchema);
		catalogFolder.mirObject = olapSchema;

		int aliasCount = catalogFolder.aliases.getAliasCount();
		
		// add each alias not yet in the model as a new OLAP schema. Shared presentation tables
		// will be added to it as Synonyms
		for (int n = 0; n < aliasCount; n++)
		{
			String alias = catalogFolder.aliases.get(n);
			if (theModel.getDataPackage(alias) == null)
			{
				olapSchema = new MIROlapSchema();
				olapSchema.setName(alias);
				olapSchema.setNativeType("Subject Area Alias");
				theModel.addDataPackage(olapSchema);
				catalogFolder.subjectAreaAliases.add(olapSchema);
			}
		}

		// Create references between the entity folders in this catalog and the catalog.
		OBIEntityFolder entityFolder;
		String entityFolderName;
		for (int i = 0; i < catalogFolder.entityFolderIds.size(); i++)
		{
			entityFolderName = catalogFolder.entityFolderIds.get(i);
			entityFolder = (OBIEntityFolder) findOBIObject(parserResult.obiEntityFolders, OBI_OBJECT_TYPE.OBI_ENTITY_FOLDER,
					entityFolderName, true, "Presentation table for " + catalogFolder.getObjectContext());
			if (entityFolder != null)
			{
				catalogFolder.entityFolders.add(entityFolder);
				entityFolder.catalogFolder = catalogFolder;
			}
		}
	}

	/**
	 * Imports all entity folders (presentation tables).
	 */
	private void importEntityFolders()
	{
		// Runs after catalog folders and logical tables, since presentation columns take lineage
		// from logical columns.
		Iterator entityFolderIterator = parserResult.obiEntityFolders.newIterator();
		OBIEntityFolder entityFolder = null;
		while (entityFolderIterator.hasNext())
		{
			entityFolder = (OBIEntityFolder) entityFolderIterator.next();
			displayProgress(entityFolder);
			importEntityFolder(entityFolder);
		}
		// clean up
		entityFolder = null;
		entityFolderIterator = null;
	}

	/**
	 * Imports a specific entity folder as a new dimension. If it is associated with a catalog folder, the
	 * dimension is added to the catalog's package and a Synonym of it is imported into each subject area alias
	 * of the catalog.
	 * @param entityFolder the entity folder.
	 */
	private void importEntityFolder(OBIEntityFolder entityFolder)
	{
		// The table starts as type 2 and switches to 0 once a column maps to a logical measure.
		MIRDimension dimension = new MIRDimension();
		dimension.setName(entityFolder.name);
		dimension.setDescription(entityFolder.desc);
		dimension.setNativeType("Presentation Table");
		dimension.setNativeId("ENTITY FOLDER." + entityFolder.id.id);
		dimension.setUserDefined(true);
		dimension.setType((byte) 0x02);
		entityFolder.mirObject = dimension;

		// where is this table used?
		MIRDesignPackage pkg = null;
		MIROlapSchema olapSchema = null;
		ArrayList<MIROlapSchema> subjectAreaAliases = new ArrayList<MIROlapSchema>();

		// A table in a catalog goes into the catalog's package, is imported by its OLAP schema and
		// gets one synonym in each alias schema; a table outside any catalog goes into the
		// presentation layer root only.
		if (entityFolder.catalogFolder != null)
		{
			olapSchema = (MIROlapSchema) entityFolder.catalogFolder.mirObject;
			subjectAreaAliases = entityFolder.catalogFolder.subjectAreaAliases;
			pkg = entityFolder.catalogFolder.pkg;
		}
		else
		{
			pkg = presentationModel;
		}

		pkg.addNamespaceElementUniqueName(dimension, '/');

		// Add a Synonym of this presentation table to each subject area alias
		if (olapSchema != null)
		{
			dimension.addImportedByPackage(olapSchema);

			for (MIROlapSchema schema : subjectAreaAliases)
			{
				MIRSynonym synonym = new MIRSynonym();
				synonym.setName(dimension.getName());
				dimension.addSynonym(synonym);
				schema.addImportedNamespaceElement(synonym);
			}
		}

		String attributeName;

		// loop through associated attributes (i.e. presentation columns)
		for (int i = 0; i < entityFolder.attributeIds.size(); i++)
		{
			attributeName = entityFolder.attributeIds.get(i);
			OBIFolderAttribute folderAttribute = (OBIFolderAttribute) findOBIObject(parserResult.obiFolderAttributes,
					OBI_OBJECT_TYPE.OBI_FOLDER_ATTRIBUTE, attributeName, true,
					"Presentation column for " + entityFolder.getObjectContext());
			if (folderAttribute == null)
			{
				continue;
			}

			MIRFeature logicalColumnFeature = null;

			// Find the logical column this presentation column is mapped to
			if (!folderAttribute.logicalColumnId.isEmpty())
			{
				String context = String.format("Source logical column for presentation column '%s.%s'",
						entityFolder.name, folderAttribute.name);
				folderAttribute.logicalColumn = (OBILogicalColumn) findOBIObject(parserResult.obiLogicalColumns,
						OBI_OBJECT_TYPE.OBI_LOGICAL_COLUMN, folderAttribute.logicalColumnId, true, context);
				if (folderAttribute.logicalColumn != null)
				{
					logicalColumnFeature = (MIRFeature) folderAttribute.logicalColumn.mirObject;
				}
			}

			MIRFeature feature = null;

			// a source feature of element type 97 changes the table's dimension type to 0
			if ((logicalColumnFeature != null) && (logicalColumnFeature.getElementType() == MIRElementType.MEASURE))
			{
				dimension.setType((byte) 0x00);
				feature = new MIRDimensionAttribute();
			}
			else
			{
				feature = new MIRDimensionAttribute();
			}

			// name the dimension attribute after the presentation column
			feature.setName(folderAttribute.name);
			if (folderAttribute.logicalColumn != null && folderAttribute.logicalColumn.isDerived)
			{
				feature.setNativeType("Derived Presentation Column");
			}
			else
			{
				feature.setNativeType("Presentation Column");
			}
			// Set the native ID from the folder attribute ID, prefixed with "FOLDER ATTRIBUTE.",
			// only if the column has an ID and the native ID is not used yet
			if (!folderAttribute.id.id.isEmpty())
			{
				String nativeId = "FOLDER ATTRIBUTE." + folderAttribute.id.id;
				if (!nativeIds.contains(nativeId))
				{
					feature.setNativeId(nativeId);
					nativeIds.add(feature.getNativeId());
				}
			}
			feature.setDescription(folderAttribute.desc);
			// A column whose name is already taken makes addFeature throw; the feature is deleted
			// and skipped, so it has no MIR object afterwards.
			try
			{
				// Add the dimension feature.
				dimension.addFeature(feature);
			}
			catch (IllegalArgumentException e)
			{
				// the feature could not be added (e.g. duplicate feature name):
				// delete it and continue
				feature.delete();
				continue;
			}

			// set the position of the dimension attribute 
			Integer columnPosition = entityFolder.columnPositions.get(folderAttribute.id.id);
			// A recorded position is used when present and not negative; otherwise the count after
			// the add, so the first unplaced column gets 1.
			if ((columnPosition != null && columnPosition.intValue() >= 0))
			{
				feature.setPosition(columnPosition.shortValue());
			}
			else
			{
				feature.setPosition((short) dimension.getFeatureCount());
			}

			folderAttribute.mirObject = feature;

			// connect the dimension attribute to its logical column, if there is one
			if (logicalColumnFeature != null)
			{
				connectFeatureToSourceFeature(feature, logicalColumnFeature);

				// copy the type of the source logical column
				feature.addType(logicalColumnFeature.getType());
			}
			else
			{
				// no logical column: default to undefined
				feature.addType(getBaseType("undefined"));
			}

			// if the folder attribute has aliases, import them as Synonyms
			if (folderAttribute.aliases.hasAliases())
			{
				importEntityFolderAttributeAliases(folderAttribute);
			}
		}
	}

	/**
	 * Creates a collection of Synonyms for a presentation column. These Synonyms represent the aliases
	 * for the presentation column.
	 * @param folderAttribute The folder attribute (i.e. presentation column) to which the aliases belong.
	 */
	private void importEntityFolderAttributeAliases(OBIFolderAttribute folderAttribute)
	{
		// The folder attribute must already have its MIR feature; importEntityFolder calls this
		// only right after setting it.
		MIRFeature feature = (MIRFeature) folderAttribute.mirObject;

		int aliasCount = folderAttribute.aliases.getAliasCount();
		for (int n = 0; n < aliasCount; n++)
		{
			String alias = folderAttribute.aliases.get(n);

			MIRSynonym synonym = new MIRSynonym();
			synonym.setName(alias);
			synonym.setNativeType("Presentation Column Alias");

			feature.addSynonym(synonym);
		}
	}

	/**
	 * Iterates through the entity folders and imports their aliases.
	 */
	private void importEntityFolderAliases()
	{
		// Runs after presentation hierarchies and only for presentation tables that were actually
		// imported.
		Iterator entityFolderIterator = parserResult.obiEntityFolders.newIterator();
		OBIEntityFolder entityFolder = null;
		while (entityFolderIterator.hasNext())
		{
			entityFolder = (OBIEntityFolder) entityFolderIterator.next();
			displayProgress(entityFolder);
			if (entityFolder.mirObject != null && entityFolder.aliases.hasAliases())
			{
				importEntityFolderAlias(entityFolder);
			}
		}
		entityFolder = null;
		entityFolderIterator = null;
	}

	/**
	 * Imports the aliases associated with a specific entity folder.
	 * @param entityFolder The entity folder.
	 */
	private void importEntityFolderAlias(OBIEntityFolder entityFolder)
	{
		// Adds one synonym per alias to the presentation table's dimension.
		MIRDimension dimension = (MIRDimension) entityFolder.mirObject;

		int aliasCount = entityFolder.aliases.getAliasCount();
		for (int n = 0; n < aliasCount; n++)
		{
			String alias = entityFolder.aliases.get(n);

			MIRSynonym synonym = new MIRSynonym();
			synonym.setName(alias);
			synonym.setNativeType("Presentation Table Alias");

			dimension.addSynonym(synonym);
		}
	}

	/**
	 * Imports all presentation hierarchies found in the presentation hierarchy table.
	 */
	private void importPresentationHierarchies()
	{
		// Runs after entity folders, folder attributes and logical levels are imported.
		Iterator presentationHierarchyIterator = parserResult.obiPresentationHierarchies.newIterator();
		OBIPresentationHierarchy presentationHierarchy = null;

		while (presentationHierarchyIterator.hasNext())
		{
			presentationHierarchy = (OBIPresentationHierarchy) presentationHierarchyIterator.next();
			displayProgress(presentationHierarchy);
			importPresentationHierarchy(presentationHierarchy);
		}

		presentationHierarchyIterator = null;
		presentationHierarchy = null;
	}

	/**
	 * Imports a specific presentation hierarchy.
	 * @param presentationHierarchy
	 */
	private void importPresentationHierarchy(OBIPresentationHierarchy presentationHierarchy)
	{
		// look for the parent of this presentation hierarchy, an entity folder (i.e. presentation table)
		String parentId = getParentId(presentationHierarchy);

		// The hierarchy's parent must be an imported presentation table; otherwise it is skipped.
		// Hierarchies that list columns get a single "Grand Total" level whose attribute is the
		// first column; hierarchies that list levels import each level in order, and a level
		// without columns gets a proxy presentation column built from its logical level's first
		// attribute unless that level is a grand-total level.
		OBIEntityFolder entityFolder = (OBIEntityFolder) findOBIObject(parserResult.obiEntityFolders,
				OBI_OBJECT_TYPE.OBI_ENTITY_FOLDER, parentId, true,
				"Presentation table for " + presentationHierarchy.getObjectContext());

		MIRDimension dimension = null;

		if (entityFolder != null)
		{
			// the presentation table must have been imported as a dimension (element type 87)
			if ((entityFolder.mirObject != null) && (entityFolder.mirObject.getElementType() == MIRElementType.DIMENSION))
			{
				dimension = (MIRDimension) entityFolder.mirObject;
			}
		}

		if (dimension == null)
		{
			// the presentation hierarchy is not owned by an imported presentation table: skip it
			return;
		}

		// create the hierarchy
		MIRHierarchy hierarchy = new MIRHierarchy();

		hierarchy.setNativeType("Presentation Hierarchy");
		hierarchy.setNativeId(presentationHierarchy.id.id);
		hierarchy.setName(presentationHierarchy.name);
		hierarchy.setDescription(presentationHierarchy.desc);

		// add the hierarchy to the dimension
		dimension.addHierarchy(hierarchy);

		// make it the default hierarchy if the dimension has none yet
		if (dimension.getDefaultHierarchy() == null)
		{
			dimension.addDefaultHierarchy(hierarchy);
		}

		presentationHierarchy.mirObject = hierarchy;

		// a hierarchy with columns gets a single "Grand Total" level
		if (presentationHierarchy.columnIds.size() > 0)
		{
			hierarchy.setType((byte) 0x00);

			MIRLevel level = new MIRLevel();
			level.setName("Grand Total");
			level.setNativeType("Presentation Level");
			// create a unique name in case the dimension already has a level named "Grand Total"
			try
			{
				dimension.addLevel(level);

			}
			catch (IllegalArgumentException e)
			{
				// an error occurred while adding the dimension level
				// change the name so that it is qualified by the name of
				// its parent dimension, e.g. "Grand Total (My Dimension)"
				level.setPhysicalName(level.getName());
				level.setName(level.getName() + " (" + dimension.getName() + ")");
				dimension.addLevelUniqueName(level, '/');
			}

			// The single level is both top and bottom, at position 1.
			MIRHierarchyLevelAssociation lha = MIRBridgeLib.fetchHierarchyLevelAssociation(hierarchy, level,true);
			lha.setPosition((short) 1);
			MIROracleBIServerImport.addTopHierarchyLevelAssociation(hierarchy, lha);
			MIROracleBIServerImport.addBottomHierarchyLevelAssociation(hierarchy, lha);

			// use the first column of the hierarchy as the level attribute
			OBIFolderAttribute folderAttribute;
			String presentationAttributeName;

			presentationAttributeName = presentationHierarchy.columnIds.get(0);
			folderAttribute = (OBIFolderAttribute) findOBIObject(parserResult.obiFolderAttributes,
					OBI_OBJECT_TYPE.OBI_FOLDER_ATTRIBUTE, presentationAttributeName, true,
					"Presentation column for " + presentationHierarchy.getObjectContext());

			if (folderAttribute != null)
			{
				importPresentationLevelAttribute(level, folderAttribute);
			}
		}
		else
		{
			// hierarchy type 0 for a single level, 1 otherwise
			int levelCount = presentationHierarchy.levelIds.size();
			// One level gives type 0 and any other count, including zero, gives type 1.
			if (levelCount == 1)
			{
				hierarchy.setType((byte) 0x00);
			}
			else
			{
				hierarchy.setType((byte) 0x01);
			}

			String context = "Presentation Level for " + presentationHierarchy.getObjectContext();

			for (int i = 0; i < levelCount; i++)
			{
				String levelName = presentationHierarchy.levelIds.get(i);
				OBIPresentationLevel presentationLevel = (OBIPresentationLevel) findOBIObject(
						parserResult.obiPresentationLevels, OBI_OBJECT_TYPE.OBI_PRESENTATION_LEVEL, levelName, true, context);
				if (presentationLevel != null)
				{
					importPresentationLevel(presentationHierarchy, presentationLevel, i);
					if (presentationLevel.presentationColumnIds.size() == 0)
					{
						// special case: the presentation level has no presentation column, so
						// create one here from the first attribute of its logical level
						MIRLevel mirPresentationLevel = (MIRLevel) presentationLevel.mirObject;
						OBIObject levelObject = findOBIObject(parserResult.obiLevels, OBI_OBJECT_TYPE.OBI_LEVEL,
								presentationLevel.logicalLevelId, true, "Logical Level for " + presentationLevel.getObjectContext());
						if (levelObject != null && ((OBILevel)levelObject).isGTA == false)
						{
							MIRLevel mirLevel = (MIRLevel) ((OBILevel)levelObject).mirObject;
							if (mirLevel.getFeatureCount() > 0)
							{
								MIRDimensionAttribute dimensionAttribute = ((MIRLevelAttribute) mirLevel.getFeatures().first())
								.getDimensionAttribute();
								MIRDimensionAttribute featureProxy = new MIRDimensionAttribute();
								featureProxy.setName(mirPresentationLevel.getName());
								featureProxy.setNativeType("Presentation Column");
								featureProxy.setDescription(dimensionAttribute.getDescription());
								featureProxy.addType(dimensionAttribute.getType());
								featureProxy.setPosition((short) dimension.getFeatureCount());
								dimension.addFeatureUniqueName(featureProxy);
								connectFeatureToSourceFeature(featureProxy, (MIRFeature) dimensionAttribute);
								importPresentationLevelAttribute(mirPresentationLevel, mirPresentationLevel.getName(),
										featureProxy);
							}
						}
					}
				}
			} 
		} 
		

		// import the aliases for the presentation hierarchy
		int aliasCount = presentationHierarchy.aliases.getAliasCount();
		for (int n = 0; n < aliasCount; n++)
		{
			String alias = presentationHierarchy.aliases.get(n);

			MIRSynonym synonym = new MIRSynonym();
			synonym.setName(alias);
			synonym.setNativeType("Presentation Hierarchy Alias");

			hierarchy.addSynonym(synonym);
		}
	}

	/**
	 * Linear search returning the first association with that position, or null when none has it.
	 */
	private static MIRHierarchyLevelAssociation findHierarchyLevelAssociationByPosition(MIRHierarchy hierarchy, int position)
	{
		for (MIRHierarchyLevelAssociation hla : (SortedSet<MIRHierarchyLevelAssociation>) (SortedSet) hierarchy.getHierarchyLevelAssociations())
		{
			if (hla.getPosition() == position)
			{
				return hla;
			}
		}
		return null;
	}

	/**
	 * Imports a specific presentation level in the context of a presentation hierarchy. Specifically, this adds the presentation
	 * level to the presentation hierarchy's parent dimension, links it into the hierarchy and imports the presentation level's
	 * first presentation column as its level attribute.
	 * @param presentationHierarchy The owning presentation hierarchy for the presentation level.
	 * @param presentationLevel The presentation level 
	 * @param index The index (i.e. position) of the presentation level in the presentation hierarchy.
	 */
	private void importPresentationLevel(OBIPresentationHierarchy presentationHierarchy, OBIPresentationLevel presentationLevel,
			int index)
	{
		// create the presentation level...
		MIRLevel mirLevel;

		// Level objects are reused through the presentation level's MIR object, so a level shared
		// by two hierarchies is created once. Positions are index + 1; index 0 becomes top and
		// bottom, and each later level is linked to the level at the previous position and takes
		// over as bottom, e.g. Year, Quarter, Month end as positions 1 to 3 with Month at the
		// bottom. This relies on the level at index - 1 having been imported under position index.
		MIRHierarchy mirHierarchy = (MIRHierarchy) presentationHierarchy.mirObject;

		if (presentationLevel.mirObject == null)
		{
			// create a new level
			mirLevel = new MIRLevel();
			mirLevel.setName(presentationLevel.name);
			mirLevel.setNativeId(presentationLevel.id.id);
			mirLevel.setNativeType("Presentation Level");
			mirLevel.setDescription(presentationLevel.desc);

			presentationLevel.mirObject = mirLevel;

			int aliasCount = presentationLevel.aliases.getAliasCount();
			for (int n = 0; n < aliasCount; n++)
			{
				String alias = presentationLevel.aliases.get(n);
				MIRSynonym synonym = new MIRSynonym();
				synonym.setName(alias);
				synonym.setNativeType("Presentation Level Alias");
				mirLevel.addSynonym(synonym);
			}
		}
		else
		{
			mirLevel = (MIRLevel) presentationLevel.mirObject;
		}

		// add as a new dimension level under the parent dimension
		MIRDimension dimension = mirHierarchy.getDimension();

		// add the level to the dimension unless it already belongs to it
		if (mirLevel.getDimension() != dimension)
		{
			try
			{
				dimension.addLevel(mirLevel);
			}
			catch (IllegalArgumentException e)
			{
				// An error occurred when trying to add another dimension level
				// that already exists within the dimension. Qualify the name
				// of the dimension level so that it is unique.
				mirLevel.setPhysicalName(mirLevel.getName());
				mirLevel.setName(presentationLevel.name + " (" + dimension.getName() + ")");
				dimension.addLevelUniqueName(mirLevel, '/');
			}
		}

		// create a hierarchy level association between the parent presentation hierarchy
		// and the dimension level
		MIRHierarchyLevelAssociation lha = MIRBridgeLib.fetchHierarchyLevelAssociation(mirHierarchy, mirLevel,true);
		if (index == 0)
		{
			MIROracleBIServerImport.addTopHierarchyLevelAssociation(mirHierarchy, lha);
			MIROracleBIServerImport.addBottomHierarchyLevelAssociation(mirHierarchy, lha);
		}
		lha.setPosition((short) (index + 1));

		// if a presentation attribute is mapped to the level, use it for the level's dimension attribute,
		// otherwise import the level as a Grand Total level
		String attributeName = (presentationLevel.presentationColumnIds.size() > 0) ? presentationLevel.presentationColumnIds.get(0)
				: null;

		OBIFolderAttribute folderAttribute = null;

		// Without a presentation column the level is treated as a grand-total level through
		// importPresentationGTALevelAttribute.
		if (attributeName != null)
		{
			String context = "Presentation column for " + presentationLevel.getObjectContext();

			folderAttribute = (OBIFolderAttribute) findOBIObject(parserResult.obiFolderAttributes,
					OBI_OBJECT_TYPE.OBI_FOLDER_ATTRIBUTE, attributeName, true, context);
		}

		if (folderAttribute != null)
		{
			importPresentationLevelAttribute(mirLevel, folderAttribute);
		}
		else
		{
			importPresentationGTALevelAttribute(presentationHierarchy, presentationLevel);
		}

		// Link this level to its parent level. The level at index 0 has no parent level;
		// otherwise the parent is the previous level of this hierarchy.
		if (index > 0)
		{
			// the previous level's hierarchy level association has position 'index'
			MIRHierarchyLevelAssociation previousHla = findHierarchyLevelAssociationByPosition(mirHierarchy, index);

			MIRLevel parentLevel = previousHla.getLevel();

			// create a new level association (i.e. a parent-child relationship between the level and its parent)
			MIRLevelAssociation parentageLinkage = new MIRLevelAssociation();

			parentageLinkage.addChildLevel(mirLevel);
			parentageLinkage.addParentLevel(parentLevel);

			if (!parentageLinkage.containsHierarchyLevelAssociation(previousHla))
			{
				parentageLinkage.addHierarchyLevelAssociation(previousHla);
			}

			// the previous level is no longer at the bottom of the hierarchy
			mirHierarchy.removeBottomHierarchyLevelAssociation(previousHla);

			// this level becomes the bottom level
			MIROracleBIServerImport.addBottomHierarchyLevelAssociation(mirHierarchy, lha);
		}
	}

	
	/**
	 * Imports a folder attribute as an attribute of a presentation level.
	 * @param level The level.
	 * @param folderAttribute The folder attribute (i.e. presentation column).
	 */
	private void importPresentationLevelAttribute(MIRLevel level, OBIFolderAttribute folderAttribute)
	{
		// Skips a column the level already has by name and a column that was never imported, e.g.
		// one dropped as a duplicate in importEntityFolder.
		String attributeName = folderAttribute.name;
		// don't import this attribute if the level already has it
		if (level.getFeature(attributeName) == null && folderAttribute.mirObject != null)
		{
			MIRFeature feature = (MIRFeature) folderAttribute.mirObject;

			importPresentationLevelAttribute(level, attributeName, feature);
		}
	}



    private void importPresentationLevelAttribute(MIRLevel mirLevel, String modelifiedName,
            MIRFeature lastSource) {
        // The level attribute copies the source's type and description; a name clash renames it to
        // "<name> (<source table>)". The first attribute becomes the level's default. The
        // dimension attribute of the same name is reused, usually the presentation column itself,
        // or created; lineage is added only when it is not the source itself, avoiding a self
        // link.
        MIRLevelAttribute mirLevelAttribute = new MIRLevelAttribute();
        mirLevelAttribute.setName(modelifiedName);
        mirLevelAttribute.addType(lastSource.getType());
        mirLevelAttribute.setDescription(lastSource.getDescription());

        // the name may already be taken in the level
        try {
            mirLevel.addFeature(mirLevelAttribute);
        } catch (IllegalArgumentException e) {
            mirLevelAttribute.setName(modelifiedName + " (" + lastSource.getClassifier().getName() + ")");
            mirLevel.addFeatureUniqueName(mirLevelAttribute, '/');
        }
        if (mirLevel.getDefaultLevelAttribute() == null) {
            mirLevel.addDefaultLevelAttribute(mirLevelAttribute);
        }
        mirLevelAttribute.setPosition((short) mirLevel.getFeatureCount());
        MIRDimension mirDimension = mirLevel.getDimension();
        MIRFeature dimensionBref = mirDimension.getFeature(modelifiedName);
        MIRDimensionAttribute dimensionAttribute = (MIRDimensionAttribute) dimensionBref;

        if (null == dimensionAttribute) {
            dimensionAttribute = new MIRDimensionAttribute();
            // Do we need to append level name to avoid conflicts?
            dimensionAttribute.setName(mirLevelAttribute.getName());
            dimensionAttribute.addType(lastSource.getType());
            dimensionAttribute.setDescription(lastSource.getDescription());
            try {
                mirDimension.addFeature(dimensionAttribute);
            } catch (IllegalArgumentException e) {
                mirDimension.addFeatureUniqueName(dimensionAttribute, '/');
            }
            dimensionAttribute.setPosition((short) mirDimension.getFeatureCount());
        }
        mirLevelAttribute.addDimensionAttribute(dimensionAttribute);
        if (lastSource != null && lastSource != dimensionAttribute) {
            connectFeatureToSourceFeature(dimensionAttribute, lastSource);
        }
    }

    /*
     * import a Grand Total level attribute when the logical level
     * referenced by the presentation level is a GTA level
     */
    private void importPresentationGTALevelAttribute(
            OBIPresentationHierarchy presentationHierarchy,
            OBIPresentationLevel presentationLevel) {

        // Acts only when the referenced logical level is a grand-total level. It adds a level
        // attribute named after the presentation level, typed like the logical level's first
        // attribute or "undefined" when there is none, and a "Grand Total Column" in the dimension
        // that takes lineage from every dimension attribute of the logical level.
        MIRHierarchy mirHierarchy = (MIRHierarchy) presentationHierarchy.mirObject;
        MIRDimension mirDimension = mirHierarchy.getDimension();
        MIRLevel mirPresentationLevel = (MIRLevel) presentationLevel.mirObject;
        String errMsg = String.format("Logical Level for %s",
                presentationLevel.getObjectContext());
        OBILevel logicalGTALevel = (OBILevel) findOBIObject(parserResult.obiLevels,
                OBIObject.OBI_OBJECT_TYPE.OBI_LEVEL, presentationLevel.logicalLevelId,
                true, errMsg);

        if ((logicalGTALevel != null) && logicalGTALevel.isGTA) {
            MIRLevel mirLogicalLevel = (MIRLevel) logicalGTALevel.mirObject;
            MIRLevelAttribute mirLevelAttribute = new MIRLevelAttribute();
            mirLevelAttribute.setName(mirPresentationLevel.getName());
            mirLevelAttribute.setNativeType("Grand Total Level");
            // use the type of the first attribute
            if (mirLogicalLevel.getFeatureCount() > 0) {
                MIRLevelAttribute lla = (MIRLevelAttribute) mirLogicalLevel.getFeatures().first();
                mirLevelAttribute.addType(lla.getDimensionAttribute().getType());
            } else {
                mirLevelAttribute.addType(getBaseType("undefined"));
            }
            try {
                mirPresentationLevel.addFeature(mirLevelAttribute);
            } catch (IllegalArgumentException e) {
                mirPresentationLevel.addFeatureUniqueName(mirLevelAttribute, '/');
            }
            if (mirPresentationLevel.getDefaultLevelAttribute() == null) {
                mirPresentationLevel.addDefaultLevelAttribute(mirLevelAttribute);
            }
            mirLevelAttribute.setPosition((short) mirPresentationLevel.getFeatureCount());
            // add to the parent dimension
            MIRDimensionAttribute dimensionAttribute = new MIRDimensionAttribute();
            dimensionAttribute.setName(mirLevelAttribute.getName());
            dimensionAttribute.addType(mirLevelAttribute.getType());
            dimensionAttribute.setNativeType("Grand Total Column");
            try {
                mirDimension.addFeature(dimensionAttribute);
            } catch (IllegalArgumentException e) {
                mirDimension.addFeatureUniqueName(dimensionAttribute, '/');
            }
            // connect to the dimension attributes of the logical level attributes
            mirLevelAttribute.addDimensionAttribute(dimensionAttribute);
            dimensionAttribute.setPosition((short) mirDimension.getFeatureCount());
            for (MIRFeature lLeveLA : (SortedSet<MIRFeature>) (SortedSet) mirLogicalLevel.getFeatures()) {
                connectFeatureToSourceFeature(dimensionAttribute, ((MIRLevelAttribute) lLeveLA).getDimensionAttribute());
            }
        }
    }

    private void importVariableInitBlocks() {
        // Blocks that already have a MIR object, such as a synthesized NQ_SYSTEM block, are not
        // imported twice.
        for (Iterator it = parserResult.obiVariableInitBlocks.newIterator(); it.hasNext();) {
            OBIVariableInitBlock ib = (OBIVariableInitBlock) it.next();
            if (ib.mirObject == null) {
                displayProgress(ib);
                importVariableInitBlock(ib);
            }
        }
    }

    private MIRDesignPackage fetchChildPackage(String packageName,
            String packageType) {
        // Finds or creates a top-level design package by name. The NQ_SYSTEM block is always
        // imported before any variable, so "Variables" is first created with that native type, and
        // the empty type passed by importVariable only applies if the package is absent.
        MIRDesignPackage pkg = theModel.getDesignPackage(packageName);
        if (null == pkg) {
            pkg = new MIRDesignPackage();
            pkg.setName(packageName);
            pkg.setNativeType(packageType);
            pkg.setUserDefined(false);
            theModel.addDesignPackage(pkg);
        }
        return pkg;
    }

    private MIRDesignPackage fetchChildPackage(MIRNamespace ns, String packageName,
            String packageType) {
        MIRDesignPackage pkg = null;
        for (MIRNamespaceElement nse : (SortedSet<MIRNamespaceElement>) (SortedSet) ns.getNamespaceElements()) {
            if ((nse.getElementType() == MIRElementType.DESIGN_PACKAGE)
                    && nse.getName().equals(packageName)) {
                pkg = (MIRDesignPackage) nse;
                break;
            }
        }
        if (null == pkg) {
            pkg = new MIRDesignPackage();
            pkg.setName(packageName);
            pkg.setNativeType(packageType);
            pkg.setUserDefined(false);
            pkg.addNamespace(ns);
        }
        return pkg;
    }

    private MIRDataSet fetchVariableBlock(MIRDesignPackage pkg, String blockName,
            String blockType) {
        // Finds a data set by exact name in the package or creates one, so blocks with equal names
        // in the same folder share one data set.
        MIRDataSet block = null;
        for (MIRNamespaceElement nse : (SortedSet<MIRNamespaceElement>) (SortedSet) pkg.getNamespaceElements()) {
            if ((nse.getElementType() == MIRElementType.DATA_SET)
                    && nse.getName().equals(blockName)) {
                block = (MIRDataSet) nse;
                break;
            }
        }
        if (null == block) {
            block = new MIRDataSet();
            block.setName(blockName);
            block.setNativeType(blockType);
            pkg.addNamespaceElement(block);
        }
        return block;
    }

    private void importVariableInitBlock(OBIVariableInitBlock ib) {
        // Places the block at Variables / Session Variables or Repository Variables /
        // Initialization Blocks / <name>, by scope. The native id prefix is the same for both
        // scopes and has no separator. A non-empty init string is stored with VALUEOF substituted
        // and parsed later in parseExpressions. Each listed variable records this block and its
        // index as position.
        MIRClassifier mirBlock;
        String initBlockPackageName = "Variables";
        String initBlockPackageType = initBlockPackageName;
        MIRDesignPackage blockParentPkg = fetchChildPackage(initBlockPackageName, initBlockPackageType);
        String blockType;
        String pkgName;
        String pkgType;

        if (ib.sessionScope) {
            blockType = "Session Variable Block";
            pkgName = "Session Variables";
            pkgType = pkgName;
        } else {
            blockType = "Repository Variable Block";
            pkgName = "Repository Variables";
            pkgType = pkgName;
        }

        blockParentPkg = fetchChildPackage(blockParentPkg, pkgName, pkgType);
        pkgName = "Initialization Blocks";
        pkgType = ib.sessionScope ? "Session Initialization Blocks" : "Repository Initialization Blocks";
        blockParentPkg = fetchChildPackage(blockParentPkg, pkgName, pkgType);
        mirBlock = fetchVariableBlock(blockParentPkg, ib.name, blockType);
        mirBlock.setNativeId("SESSION VARIABLE BLOCK" + ib.id.id);
        mirBlock.setDescription(ib.desc);
        ib.mirObject = mirBlock;

        if (!ib.initString.isEmpty()) {
            MIRClassifierMap cmap = MIRBridgeLib.getDestinationOfClassifierMap(mirBlock, true);
            if (null != cmap) {
                cmap.setOperation(ib.initString);
                processExpressionVariables(cmap);
            }
        }
        String errMsg = String.format("Variable for %s", ib.getObjectContext());
        for (int i = 0; i < ib.variableIds.size(); i++) {
            String varId = ib.variableIds.get(i);
            OBIVariable v = (OBIVariable) findOBIObject(parserResult.obiVariables,
                    OBIObject.OBI_OBJECT_TYPE.OBI_VARIABLE, varId, true, errMsg);
            if (v != null) {
                v.block = ib;
                v.position = i;
            }
        }
    }

    private void importVariables() {
        // Variables already imported, such as those created by addSystemVariable, are skipped.
        for (Iterator it = parserResult.obiVariables.newIterator(); it.hasNext();) {
            OBIVariable v = (OBIVariable) it.next();
            if (v.mirObject == null) {
                displayProgress(v);
                importVariable(v);
            }
        }
    }

    private void importVariable(OBIVariable v) {
        // A variable whose block was imported goes into that block as a session or dynamic
        // variable; any other goes into Variables / Repository Variables / Static Variables.
        // Session-scope variables get native ids like "NQ_SESSION.USER", others just the
        // upper-cased name.
        String pkgName = "Variables";
        String pkgType = "";
        MIRDesignPackage blockParentPkg = fetchChildPackage(pkgName, pkgType);
        MIRClassifier mirBlock = null;
        String mirVarType;
        if (v.block != null && v.block.mirObject != null) {
            mirBlock = (MIRClassifier) v.block.mirObject;
            if (v.block.sessionScope) {
                mirVarType = "Session Variable";
            } else {
                mirVarType = "Dynamic Variable";
            }
        } else {
            pkgName = "Repository Variables";
            pkgType = pkgName;
            blockParentPkg = fetchChildPackage(blockParentPkg, pkgName, pkgType);
            mirBlock = fetchVariableBlock(blockParentPkg, "Static Variables",
                    "Static Variables");
            mirVarType = "Static Variable";
        }
        String mirVarNativeId = "";
        if (v.block != null && v.block.sessionScope) {
            mirVarNativeId += "NQ_SESSION.";
        }
        mirVarNativeId += v.name.toUpperCase();
        MIRDataAttribute dataAttribute = new MIRDataAttribute();
        dataAttribute.setName(v.name);
        dataAttribute.setDescription(v.desc);
        dataAttribute.setNativeType(mirVarType);
        dataAttribute.setNativeId(mirVarNativeId);
        dataAttribute.addType(getBaseType("undefined"));
        dataAttribute.setInitialValue(v.expression);
        dataAttribute.setPosition((short) v.position);
        mirBlock.addFeature(dataAttribute);
        v.mirObject = dataAttribute;

        MIRFeatureMap feature = MIRBridgeLib.getDestinationOfFeatureMap(dataAttribute, true);
        feature.setOperation(v.expression);
        // remember the destination feature map by variable name
        if (mirBlock != systemInitBlock) {
            fmDestinations.put(v.name, feature);
        } else if (mirBlock == systemInitBlock) {
            // Look up the destination feature map for the system variable.
            feature = fmDestinations.get(v.name);
            if (feature != null) {
                dataAttribute.setNativeId("");
                MIRBridgeLib.addSourceFeature(feature, dataAttribute);
            }
        }
    }

    private void parseExpressions() throws MIRException {
        // iterate through the logical tables and parse the column expressions
        for (Iterator it = parserResult.obiLogicalTables.newIterator(); it.hasNext();) {
            OBILogicalTable lt = (OBILogicalTable) it.next();
            int nx = lt.columns.size();
            for (int ix = 0; ix < nx; ix++) {
                OBILogicalColumn lc = lt.columns.get(ix);
                if (lc.mirObject != null) {
                    MIRFeature mirColumn = (MIRFeature) lc.mirObject;
                    // clean the existing expression tree
                    MIRFeatureMap feature = MIRBridgeLib.getDestinationOfFeatureMap(mirColumn, true);
                    // In optimized mode the tree left from the mapping parse is deleted before a
                    // new parse.
                    cleanExpressionTree(feature);
                    String mapping = feature.getOperation();
                    String expression = lc.expression;
                    // don't reparse if same/present
                    if (!expression.isEmpty() && !mapping.contains(expression)) {
                        importLogicalColumnMappingExpression(mirColumn, feature, expression, true);
                        if (!mapping.isEmpty()) {
                            mapping += " OR ";
                        }
                        feature.setOperation(mapping + expression);
                    }
                }
            }
            cleanExpressionTrees((MIRClassifier) lt.mirObject);
        }

        for (Iterator it = parserResult.obiVariables.newIterator(); it.hasNext();) {
            OBIVariable v = (OBIVariable) it.next();
            displayProgress(v);
            importVariableLineage(v);
        }

        for (Iterator it = parserResult.obiVariableInitBlocks.newIterator(); it.hasNext();) {
            OBIVariableInitBlock ib = (OBIVariableInitBlock) it.next();
            displayProgress(ib);
            importVariableInitBlockLineage(ib);
        }
    }

    // process the variable lineage
    private void importVariableLineage(OBIVariable v) throws MIRException {
        // Variables with empty expressions get no lineage; the rest are parsed as physical
        // expressions with database type 1.
        MIRFeature mirVariable = (MIRFeature) (v.mirObject);
        MIRFeatureMap feature = MIRBridgeLib.getDestinationOfFeatureMap(mirVariable, true);
        if (!feature.getOperation().isEmpty()) {
            physicalParser.logicalSources = false;
            physicalParser.setDatabaseType(1);
            physicalParser.parse(feature);
        }
    }

    // process the init block lineage; blocks containing XML are skipped
    private void importVariableInitBlockLineage(OBIVariableInitBlock ib) throws MIRException {
        // The parser's context is set and cleared around each block. Blocks whose SQL contains an
        // XML declaration, in any case, are logged and not parsed.
        initBlockParser.setContext(ib);
        MIRClassifier mirClassifier = (MIRClassifier) (ib.mirObject);
        if (mirClassifier != null) {
            MIRClassifierMap cmap = mirClassifier.getDestinationOfClassifierMap();
            if (cmap != null) {
                String expr = cmap.getOperation().toLowerCase();
                if (expr.indexOf("<?xml ") >= 0) {
                    String msg = String.format("Initialization block '%s' contains XML. This is not supported", ib.name);
                    BLIB.DBG_DEBUG.log(log, new Object[]{msg});
                } else {
                    initBlockParser.parse(cmap);
                }
            }
        }
        initBlockParser.clearContext();
    }

    private MIRLevelAttribute findOrCreateLevelAttribute(MIRLevel mirLevel,
            OBILogicalColumn lc) {
        // Level and dimension attributes are matched by a native id holding the logical column id;
        // importDimensions clears these ids afterwards. A name clash renames the level attribute
        // to "<name> (<table>)" and the dimension attribute to "<name> (<level>)". The dimension
        // attribute takes lineage from the logical column.
        String lcNativeId = lc.id.id;

        for (MIRFeature f : (SortedSet<MIRFeature>) (SortedSet) mirLevel.getFeatures()) {
            MIRLevelAttribute la = (MIRLevelAttribute) f;
            if (la.getNativeId().equals(lcNativeId)) {
                return la;
            }
        }

        MIRLevelAttribute la = null;
        MIRDimension mirDimension = mirLevel.getDimension();
        MIRFeature mirAttribute = (MIRFeature) (lc.mirObject);
        la = new MIRLevelAttribute();
        la.setName(mirAttribute.getName());
        la.setNativeId(lcNativeId);
        la.setDescription(mirAttribute.getDescription());
        la.addType(mirAttribute.getType());
        try {
            mirLevel.addFeature(la);
        } catch (IllegalArgumentException e) {
            la.setName(mirAttribute.getName() + " (" + mirAttribute.getClassifier().getName() + ")");
            mirLevel.addFeatureUniqueName(la, '/');
        }
        la.setPosition((short) mirLevel.getFeatureCount());

        MIRDimensionAttribute da = null;
        // the dimension attribute may already exist
        for (MIRFeature df : (SortedSet<MIRFeature>) (SortedSet) mirDimension.getFeatures()) {
            if (df.getNativeId().equals(lcNativeId)) {
                da = (MIRDimensionAttribute) df;
                break;
            }
        }
        if (null == da) {
            da = new MIRDimensionAttribute();
            da.setName(mirAttribute.getName());
            da.setNativeId(la.getNativeId());
            da.setDescription(mirAttribute.getDescription());
            da.addType(mirAttribute.getType());
            try {
                mirDimension.addFeature(da);
            } catch (IllegalArgumentException e) {
                da.setName(mirAttribute.getName() + " (" + mirLevel.getName() + ")");
                mirDimension.addFeatureUniqueName(da);
            }
            da.setPosition((short) mirDimension.getFeatureCount());
        }
        la.addDimensionAttribute(da);
        connectFeatureToSourceFeature(da, mirAttribute);
        return la;
    }

    private void resetFeatureNativeIds(MIRClassifier theClassifier) {
        // Clears the temporary native ids that findOrCreateLevelAttribute used for matching.
        for (MIRFeature f : (SortedSet<MIRFeature>) (SortedSet) theClassifier.getFeatures()) {
            f.setNativeId("");
        }
    }

    private void importDimensions() {
        // Creates all dimensions first, so that each level reached through its dimension has one.
        // Then levels attached to a dimension get attributes from their logical columns and a
        // level key; finally the native ids used for matching are cleared.
        for (Iterator it = parserResult.obiDimensions.newIterator(); it.hasNext();) {
            OBIDimension d = (OBIDimension) it.next();
            displayProgress(d);
            importDimension(d);
        }

        // add the logical columns of each level as level attributes
        for (Iterator it = parserResult.obiLevels.newIterator(); it.hasNext();) {
            OBILevel l = (OBILevel) it.next();
            MIRLevel mirLevel = (MIRLevel) l.mirObject;
            if (null != mirLevel && (null != mirLevel.getDimension())) {
                for (int ix = 0; ix < l.attributeIds.size(); ix++) {
                    String loid = l.attributeIds.get(ix);
                    String errMsg = String.format("Logical column for %s", l.getObjectContext());
                    OBILogicalColumn lc = (OBILogicalColumn) findOBIObject(parserResult.obiLogicalColumns,
                            OBIObject.OBI_OBJECT_TYPE.OBI_LOGICAL_COLUMN, loid, true, errMsg);
                    if (null != lc && null != lc.mirObject) {
                        MIRLevelAttribute la = findOrCreateLevelAttribute(mirLevel, lc);
                        if (null != la
                                && null != la.getDimensionAttribute()) {
                            MIRDimensionAttribute levelDa = la.getDimensionAttribute();
                            // default native type for level attributes
                            if (levelDa.getNativeType().isEmpty()) {
                                levelDa.setNativeType("Logical Column");
                            }
                        }
                    }
                }
                importLevelKeys(l);
            }
        }
        for (Iterator it = parserResult.obiLevels.newIterator(); it.hasNext();) {
            OBILevel l = (OBILevel) it.next();
            MIRLevel mirLevel = (MIRLevel) l.mirObject;
            if (null != mirLevel && (null != mirLevel.getDimension())) {
                resetFeatureNativeIds(mirLevel);
                resetFeatureNativeIds(mirLevel.getDimension());
            }
        }
    }



	private void importDimension(OBIDimension obiDim) {
		// Each dimension gets a default hierarchy of type 1 and goes into its subject area's
		// package, or the business layer when that is unknown; the physical name is set only when
		// the unique-name add reports true.
		MIRDimension dimension = new MIRDimension();
		dimension.setName(obiDim.name);
		dimension.setType(obiDim.isTime ? (byte) 1 : (byte) 2 );
		dimension.setNativeType("Dimension");
		dimension.setNativeId("DIMENSION."+obiDim.id.id);
		dimension.setUserDefined(true);
		dimension.setDescription(obiDim.desc);
		obiDim.mirObject = dimension;

		// default hierarchy of the dimension
		MIRHierarchy hierarchy = new MIRHierarchy();
		hierarchy.setName(obiDim.name);
		hierarchy.setType((byte) 1);
		dimension.addHierarchy(hierarchy);
		dimension.addDefaultHierarchy(hierarchy);

		MIRDesignPackage pkg = null;
		if (obiDim.subjectArea!= null
				&& obiDim.subjectArea.mirObject != null
				&& obiDim.subjectArea.mirObject.getElementType() == MIRElementType.DESIGN_PACKAGE)
			pkg = (MIRDesignPackage) obiDim.subjectArea.mirObject;
		else
			pkg = businessModel;

		if (pkg.addNamespaceElementUniqueName(dimension, '/'))
			dimension.setPhysicalName(obiDim.name);

		String msg = "Logical level for "+obiDim.getObjectContext();
		for (int k=0; k<obiDim.levelIds.size(); k++) {
			String id = obiDim.levelIds.get(k);
			OBILevel level = (OBILevel)findOBIObject(parserResult.obiLevels,OBIObject.OBI_OBJECT_TYPE.OBI_LEVEL, id, true, msg);
			displayProgress(level);
			if (level != null) {
				// importLevel reuses the level created by importLevels; each listed level sits at
				// position 1 and its children are attached recursively below it.
				MIRLevel mirLevel = importLevel(level);
				dimension.addLevel(mirLevel);

				MIRHierarchyLevelAssociation hla1 = MIRBridgeLib.fetchHierarchyLevelAssociation(hierarchy, mirLevel, true);
				addTopHierarchyLevelAssociation(hierarchy, hla1);
				hla1.setPosition((short) 1);
				connectChildLevelsToDimension(mirLevel,dimension,hla1);
			}
		}
	}

	/**
	 * Creates all levels, then links each level to its parent levels.
	 */
	private void importLevels() {
		// Two passes: every level is created first, so that linking each level to its parents
		// always finds the parent's MIR object.
		Iterator<?> iter = parserResult.obiLevels.newIterator();
		while (iter.hasNext()) {
			OBILevel obiLevel = (OBILevel) iter.next();
			displayProgress(obiLevel);
			importLevel(obiLevel);
		}
		iter = parserResult.obiLevels.newIterator();
		while (iter.hasNext()) {
			OBILevel obiLevel = (OBILevel) iter.next();
			displayProgress(obiLevel);
			MIRLevel mirLevel = (MIRLevel) obiLevel.mirObject;
			String msg = "Parent level for "+obiLevel.getObjectContext();
			for (int k=0; k<obiLevel.parentLevelIds.size(); k++) {
				String id = obiLevel.parentLevelIds.get(k);
				OBILevel parentLevel = (OBILevel)findOBIObject(parserResult.obiLevels,OBIObject.OBI_OBJECT_TYPE.OBI_LEVEL, id, true, msg);
				if (parentLevel != null) {
					MIRLevel mirParentLevel = (MIRLevel) parentLevel.mirObject;
					if (mirParentLevel != null)
						connectLevelToParentLevel(mirLevel, mirParentLevel);
				}
			}
		}
		iter = null;
	}

	private MIRLevelAssociation connectLevelToParentLevel(MIRLevel childLevel, MIRLevel parentLevel) {
		// The association takes the child level's name, and the child and parent are linked
		// through it.
		MIRLevelAssociation levelAssociation = new MIRLevelAssociation();
		levelAssociation.setName(childLevel.getName());
		levelAssociation.addChildLevel(childLevel);
		levelAssociation.addParentLevel(parentLevel);
		return levelAssociation;
	}

	private void connectChildLevelsToDimension(MIRLevel mirLevel, MIRDimension dimension,
			MIRHierarchyLevelAssociation hla) {
		// Walks down depth first. Each child gets the parent's position + 1 and is attached to the
		// dimension if it has none, e.g. Year 1, Quarter 2, Month 3. A level with no children
		// becomes a bottom level, and a level with several children sets the hierarchy type to 1.
		// Children already in a dimension are not descended into again.
		MIRHierarchy hierarchy = hla.getHierarchy();
		if (mirLevel.getParentOfLevelAssociationCount() > 0) {
			for (Object obj : mirLevel.getParentOfLevelAssociations()) {
				MIRLevelAssociation levelAssociation = (MIRLevelAssociation) obj;
				MIRLevel childLevel = levelAssociation.getChildLevel();
				MIRDimension childDimension = childLevel.getDimension();
				if (childDimension == null)
					childLevel.addDimension(dimension);
				if (!hla.containsLevelAssociation(levelAssociation))
					hla.addLevelAssociation(levelAssociation);
				MIRHierarchyLevelAssociation childHla = MIRBridgeLib.fetchHierarchyLevelAssociation(hierarchy, childLevel, true);
				childHla.setPosition((short) (hla.getPosition() + 1));
				// descend only into levels not yet attached to a dimension
				if (childDimension == null)
					connectChildLevelsToDimension(childLevel, dimension, childHla);
			}
		} else
			addBottomHierarchyLevelAssociation(hierarchy, hla);
		if (mirLevel.getParentOfLevelAssociationCount() > 1)
			hierarchy.setType((byte) 1);
	}

	/**
	 * Returns the level of olevel, creating it on first use.
	 */
	private MIRLevel importLevel(OBILevel olevel) {
		// Returns the same level on every call, since the first call stores it as mirObject.
		MIRLevel level = (MIRLevel) olevel.mirObject;
		if (level == null) {
			level = new MIRLevel();
			level.setName(olevel.name);
			level.setNativeId("LEVEL."+olevel.id.id);
			level.setNativeType("Logical Level");
			level.setDescription(olevel.desc);
			olevel.mirObject = level;
		}
		return level;
	}

	private void importLevelKeys(OBILevel obiLevel) {
		// Names the single level key after the primary key, or after the first key when none is
		// primary, but collects the columns of every key into it, each column once. The count is
		// checked after each key's columns; while it is still zero the level key is deleted and
		// logged.
		MIRLevel mirLevel = (MIRLevel) obiLevel.mirObject;

		int keyCount = obiLevel.obiKeys.size();
		if (keyCount == 0)
			return;

		// use the primary key, else the first one
		OBILogicalKey obiKey = null;
		for (int k = 0; k < keyCount; k++) {
			OBILogicalKey key = obiLevel.obiKeys.get(k);
			if (key.isPrimary) {
				obiKey = key;
				break;
			}
		}
		if (obiKey == null)
			obiKey = obiLevel.obiKeys.get(0);

		MIRLevelKey mirLevelKey = new MIRLevelKey();
		mirLevelKey.setName(obiKey.name);
		mirLevelKey.setNativeId("LOGICAL KEY."+obiKey.id.id);
		mirLevel.addLevelKey(mirLevelKey);

		// collect the columns of all keys into the level key
		for (int k = 0; k < keyCount; k++) {
			OBILogicalKey key = obiLevel.obiKeys.get(k);

			int	attrCount = key.columns.size();
			for (int j = 0; j < attrCount; j++) {
				// get or create MIR object for this column, which
				// has the side affect of associating levelAttribute to mirLevel
				MIRLevelAttribute levelAttribute = findOrCreateLevelAttribute(mirLevel, key.columns.get(j));
				if (levelAttribute == null
				 || mirLevelKey.containsLevelAttribute(levelAttribute))
					continue;
				levelAttribute.getDimensionAttribute().setNativeType("Logical Key Column");
				levelAttribute.setNativeType("Level Key Column");
				mirLevelKey.addLevelAttribute(levelAttribute);
			}

			if (mirLevelKey.getLevelAttributeCount() == 0 ) {
				// drop empty keys
				MBI_OBI.EMPTY_LEVEL_KEY.log(log, key.id.id);
				mirLevelKey.delete();
				continue;
			}
		}
	}

	/**
	 * Import measures, attaching each one to its logical column.
	 */
	private void importMeasures() {
		// Runs before logical tables so that each logical column knows whether it is a measure.
		Iterator<?> iter = parserResult.obiMeasures.newIterator();
		while (iter.hasNext()) {
			OBIMeasure obiMeasure = (OBIMeasure) iter.next();
			displayProgress(obiMeasure);
			importMeasure(obiMeasure);
		}
		iter = null;
	}

	/**
	 * Attaches the measure to the logical column it belongs to.
	 * @param obiMesaure
	 */
	private void importMeasure(OBIMeasure obiMesaure) {
		// Uses the parent id or, if empty, the own id with a trailing ."Measure" removed, e.g.
		// "BM"."Sales"."Revenue"."Measure" becomes "BM"."Sales"."Revenue". The resolved logical
		// column is marked as this measure.
		String objectID = !obiMesaure.parentId.isEmpty() ? obiMesaure.parentId : obiMesaure.id.id;
		if (objectID.endsWith(".\"Measure\""))
			objectID = objectID.substring(0,objectID.lastIndexOf(".\"Measure\""));

		String msg = "Logical column for "+obiMesaure.getObjectContext();
		OBILogicalColumn column = (OBILogicalColumn) findOBIObject(
				parserResult.obiLogicalColumns, 
				OBIObject.OBI_OBJECT_TYPE.OBI_LOGICAL_COLUMN,
				objectID,
				true,
				msg);
		if (column != null)
			column.obiMeasure = obiMesaure;
	}

	public static MIRClassifier findClassifier(MIRPackage businessModel, String name) {
		// Null package or empty name gives null; a name held by a non-classifier also gives null.
		if (businessModel == null  || name.isEmpty())
			return null;
		MIRNamespaceElement	classifier = businessModel.getNamespaceElement(name);
		if (classifier==null || classifier.isInstanceOf(MIRElementType.CLASSIFIER))
			return (MIRClassifier) classifier;
		return null;
	}

	private static String[] keywords = new String[] {
		"DATE", "YEAR", "MONTH", "HOUR", "MINUTE", "DOUBLE PRECISION", "CURRENT_DATE",
		"QUARTER_OF_YEAR", "DAY_OF_QUARTER", "DAY_OF_YEAR", "WEEK_OF_YEAR",
		"SQL_TSI_DAY", "SQL_TSI_YEAR", "SQL_TSI_WEEK", "SQL_TSI_MONTH", "SQL_TSI_QUARTER", "SQL_TSI_HOUR", "SQL_TSI_MINUTE", "SQL_TSI_SECOND",
		"SUM", "MIN", "MAX", "AVG", "TIMESTAMP", "UNBOUND"};

	boolean isKeyword (String strValue) {
		// Exact match ignoring case against the word list, e.g. "sum" matches but "SUM(" does not.
		for (String keyword : keywords )
			if (strValue.equalsIgnoreCase(keyword))
				return true;
		return false;
	}

	/**
	 * Returns pkg or the nearest enclosing package with the given native type.
	 * The search stops with NULL at the first parent that is not a package.
	 */
	public static MIRDesignPackage getParentOfType(MIRDesignPackage pkg, String nativeType) {
		// Example: from a schema package nested in a database package, asking for "Database"
		// returns the database package; the first non-package parent ends the search.
		if (pkg == null)
			return null;
		if (pkg.getNativeType().equals(nativeType))
			return pkg;
		MIRObject parent = pkg.getParent();
		if (parent == null)
			return null;
		if (parent.isInstanceOf(MIRElementType.DESIGN_PACKAGE))
			return getParentOfType((MIRDesignPackage) parent, nativeType);
		return null;	// parent is not a design package
	}

	/**
	 * Matched on the name in the fifth position. The first entry is the fallback for unknown
	 * names, and the last entry with a null name ends the scan in convertOBIDatabaseToMIR and must
	 * stay last.
	 */
	private static DatabaseMap[] OBIDatabaseToMIRArray = {
		new DatabaseMap("ODBC", 2, 0, 0, "ODBC200", (byte) 0, "ODBC 2.0"),
		new DatabaseMap("ODBC", 2, 0, 0, "DefaultMulDB", (byte) 0, "ODBC 2.0"),
		new DatabaseMap("ACCESS", 8, 0, 0, "Access97", (byte) 0, "Access 97"),
		new DatabaseMap("MICROSOFT DSV", 8, 0, 0, "AnalysisServices2000", (byte) 1, "Analysis Services"),
		new DatabaseMap("MICROSOFT DSV", 9, 0, 0, "AnalysisServices2005", (byte) 1, "Analysis Services"),
		new DatabaseMap("MICROSOFT DSV", 10,0, 0, "AnalysisServices2008", (byte) 1, "Analysis Services"),
		new DatabaseMap("AS/400", 4, 0, 0, "DB2AS400", (byte) 0, "AS/400 4"),
		new DatabaseMap("DB2/390", 5, 0, 0, "DB2OS390", (byte) 0, "DB2/390 5"),
		new DatabaseMap("DB2/390", 6, 0, 0, "DB2OS390V6", (byte) 0, "DB2/390 6"),
		new DatabaseMap("DB2/390", 7, 0, 0, "DB2OS390V7", (byte) 0, "DB2/390 7"),
		new DatabaseMap("DB2/390", 8, 0, 0, "DB2OS390V8", (byte) 0, "DB2/390 8"),
		new DatabaseMap("DB2/UDB", 5, 0, 0, "DB2V5", (byte) 0, "DB2/UDB 5"),
		new DatabaseMap("DB2/UDB", 6, 0, 0, "DB2V6", (byte) 0, "DB2/UDB 6"),
		new DatabaseMap("DB2/UDB", 7, 0, 0, "DB2V7", (byte) 0, "DB2/UDB 7"),
		new DatabaseMap("DB2/UDB", 8, 0, 0, "DB2V8", (byte) 0, "DB2/UDB 8"),
		new DatabaseMap("DB2/UDB", 9, 0, 0, "DB2V90", (byte) 0, "DB2/UDB 9"),
		new DatabaseMap("DB2/UDB", 9, 5, 0, "DB2V95", (byte) 0, "DB2/UDB 9"),
		new DatabaseMap("ORACLE HYPERION EIS", 1, 0, 0, "Hyperion", (byte) 1, "Oracle Hyperion Essbase"),
		new DatabaseMap("ORACLE HYPERION EIS", 7, 0, 0, "Hyperion7", (byte) 1, "Oracle Hyperion Essbase"),
		new DatabaseMap("ORACLE HYPERION EIS", 8, 0, 0, "Hyperion8", (byte) 1, "Oracle Hyperion Essbase"),
		new DatabaseMap("ORACLE HYPERION EIS", 9, 0, 0, "Hyperion9", (byte) 1, "Oracle Hyperion Essbase"),
		new DatabaseMap("ORACLE HYPERION EIS", 11,0, 0, "Hyperion11",(byte) 1, "Oracle Hyperion Essbase"),
		new DatabaseMap("INFORMIX", 9, 0, 0, "InformixIDS", (byte) 0, "INFORMIX 9.x"),
		new DatabaseMap("INFORMIX", 9, 0, 0, "InformixIDS9", (byte) 0, "INFORMIX 9.x"),
		new DatabaseMap("MYSQL", 3, 2, 2, "MySQL", (byte) 0, "MySQL 3.22"),
		new DatabaseMap("MYSQL", 3, 2, 2, "Mysql", (byte) 0, "MySQL 3.22"),
		new DatabaseMap("NETEZZA", 3, 0, 0, "NetezzaSQLR3", (byte) 0, "PostgreSQL 7"),
		new DatabaseMap("NETEZZA", 3, 0, 0, "Netezza", (byte) 0, "PostgreSQL 7"),
		new DatabaseMap("ODBC", 3, 5, 0, "ODBC350", (byte) 0, "ODBC 3.0"),
		new DatabaseMap("ORACLE", 7, 3, 0, "Oracle73", (byte) 0, "ORACLE 7.3"),
		new DatabaseMap("ORACLE", 8, 0, 0, "Oracle80", (byte) 0, "ORACLE 8.x"),
		new DatabaseMap("ORACLE", 8, 1, 5, "Oracle81", (byte) 0, "ORACLE 8.1.5"),
		new DatabaseMap("ORACLE", 9, 0, 0, "Oracle9i", (byte) 0, "ORACLE 9.x"),
		new DatabaseMap("ORACLE", 10,0, 0, "OracleXE", (byte) 0, "ORACLE 10.x"),
		new DatabaseMap("ORACLE", 10,1, 0, "Oracle10gR1", (byte) 0, "ORACLE 10.x"),
		new DatabaseMap("ORACLE", 10,2, 0, "Oracle10gR2", (byte) 0, "ORACLE 10.x"),
		new DatabaseMap("ORACLE", 11,0, 0, "Oracle11g", (byte) 0, "ORACLE 11.x"),
		new DatabaseMap("ORACLE", 11,0, 0, "OracleExadata", (byte) 0, "ORACLE 11.x"),
		new DatabaseMap("ORACLE", 12,0, 0, "Oracle12c", (byte) 0, "ORACLE 11.x"),
		new DatabaseMap("ORACLE", 12,0, 0, "Oracle12cOnExadata", (byte) 0, "ORACLE 11.x"),
		new DatabaseMap("ORACLE ADF", 11,0, 0, "OracleADF", (byte) 0, "Oracle ADF"),
		new DatabaseMap("ORACLE ADF", 11,1, 1, "OracleADF11g", (byte) 0, "Oracle ADF 11g"),
		new DatabaseMap("RED BRICK", 5, 0, 0, "RedBrickV5", (byte) 0, "Red Brick 5.x"),
		new DatabaseMap("SAP_BW", 3, 5, 0, "SAPBW35", (byte) 1, "SAP BW"),
		new DatabaseMap("SYBASE SQL ANYWHERE", 8, 0, 0, "SQLAnywhere", (byte) 0, "SYBASE AS Anywhere 8"),
		new DatabaseMap("SYBASE SQL ANYWHERE", 9, 0, 0, "SQLAnywhere9", (byte) 0, "SYBASE AS Anywhere 9"),
		new DatabaseMap("MICROSOFT SQL SERVER", 6, 5, 0, "SQLServer65", (byte) 0, "SQL Server 6.x"),
		new DatabaseMap("MICROSOFT SQL SERVER", 7, 0, 0, "SQLServer70", (byte) 0, "SQL Server 7.x"),
		new DatabaseMap("MICROSOFT SQL SERVER", 9, 0, 0, "SQLServer2005", (byte) 0, "SQL Server 2005"),
		new DatabaseMap("MICROSOFT SQL SERVER", 10, 0, 0, "SQLServer2008", (byte) 0, "SQL Server 2008"),
		new DatabaseMap("MICROSOFT SQL SERVER", 11,0, 0, "SQLServer2012", (byte) 0, "SQL Server 2008"),
		new DatabaseMap("SYBASE AS ENTERPRISE", 15,0, 0, "SybaseASE15", (byte) 0, "SYBASE AS Enterprise 15.0"),
		new DatabaseMap("SYBASE AS ENTERPRISE", 15,0, 0, "Sybase_ASE", (byte) 0, "SYBASE AS Enterprise 15.0"),
		new DatabaseMap("SYBASE IQ", 12,0, 0, "SybaseIQ12", (byte) 0, "SYBASE AS IQ 12.0"),
		new DatabaseMap("SYBASE IQ", 12, 7, 0, "Sybase_IQ", (byte) 0, "SYBASE AS IQ 12.7"),
		new DatabaseMap("TERADATA", 2, 2, 0, "TeradataV2R2", (byte) 0, "Teradata 2.x"),
		new DatabaseMap("TERADATA", 2, 4, 0, "TeradataV2R4", (byte) 0, "Teradata 2.x"),
		new DatabaseMap("TERADATA", 2, 5, 0, "TeradataV2R5", (byte) 0, "Teradata 2.x"),
		new DatabaseMap("TERADATA", 2, 6, 0, "TeradataV2R6", (byte) 0, "Teradata 2.x"),
		new DatabaseMap("TERADATA", 12,0, 0, "TeradataV12", (byte) 0, "Teradata 12"),
		new DatabaseMap("TERADATA", 13,0, 0, "TeradataV13", (byte) 0, "Teradata 13"),
		new DatabaseMap("XML ODBC", 1, 0, 0, "XMLDirect", (byte) 0, "Xml"),
		new DatabaseMap("XML ODBC", 1, 0, 0, "XMLODBC", (byte) 0, "Xml"),
		new DatabaseMap("XML ODBC", 1, 0, 0, "XMLServer", (byte) 0, "Xml"),
		new DatabaseMap("", 0, 0, 0, null, (byte) 2, "")
	};
}
