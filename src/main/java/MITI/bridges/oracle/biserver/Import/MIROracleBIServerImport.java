package MITI.bridges.oracle.biserver.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRParameterFileLoader;
import MITI.bridges.bridgelib.MIRRelationalLib;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.oracle.biserver.Import.OBIObjects.DatabaseMap;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIObject;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIObjectHashtable;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIObjectID;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIParsedObjects;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIVariableInitBlock;
import MITI.bridges.oracle.biserver.Import.UdmlParser.MIROracleBIServerImportUdmlParser;
import MITI.bridges.profiles.ProfileIds;
import MITI.expression.analyzer.MIRExpressionAnalyzer;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIROracleBIServer.MBI_OBI;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRClassDiagram;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRExpression;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRHierarchy;
import MITI.sdk.MIRHierarchyLevelAssociation;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRPackage;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

/**
 * Imports an Oracle BI Server repository file, in XML or UDML form, into a store model. The model
 * has separate physical, business and presentation layer packages.
 */
public class MIROracleBIServerImport extends JavaBridge implements ModelImport, ModelTest {

	private static final String DEFAULT_DB_TYPE = "DefaultMulDB";
	private static final String NATIVE_TYPE_SELECT_TABLE = "Select Table";
	public static final String AMBIGUOUS = "ambiguous";
	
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
	private HashSet<String> unknownObjects = new HashSet<String>();

	private File theFile = null;
	
	private File variablesFile = null;

	private MIRStoreModel theModel = null;
	
	boolean isXMLFile;

	private boolean optimizeForLargeModel;

	private MIRDataTypeConverter dataTypeConverter = null;
	
	private int variableCount = 1;
	
	private MIRDiModel parameterModel = null;
	
	OBIParsedObjects parserResult = new OBIParsedObjects();
	
	private MIRDataStoreVersion obiDataStoreVersion = new MIRDataStoreVersion("ORACLE BI SERVER", 11, 0, 0);
	
	private ArrayList<MIRObject> orphanedObjects = new ArrayList<MIRObject>();
	
	private HashMap<String, MIRDerivedType> derivedTypes = new HashMap<String, MIRDerivedType>();
	
	private HashSet<String> nativeIds = new HashSet<String>();
	
	private MIRDesignPackage physicalModel = null;
	
	private MIRDesignPackage businessModel = null;
	
	private MIRDesignPackage presentationModel = null;
	
	private MIRClassDiagram physicalDiagram = null;
	
	private HashMap<String,MIRBaseType> baseTypes = new HashMap<String, MIRBaseType>();
	
	private HashMap<String, MIRFeatureMap> fmDestinations = new HashMap<String, MIRFeatureMap>();
	
	private MIRClassifier systemInitBlock = null;
	
	private Set<MIRClassifier> explicitlyDefinedTables = new TreeSet<MIRClassifier>();
	
	private ExpressionParser dimensionalParser = null;
	
	private ExpressionParser physicalParser = null;
	
	private InitBlockParser initBlockParser = null;
	
	private SelectTableParser selectTableParser = null;
	
		 	
	
	@Override
	public MIRStoreModel run(BridgeOptions options) throws MIRException {
		// Reset on every run, because the header check below only ever sets it to true.
		isXMLFile = false;
		initBlockParser = new InitBlockParser(this,log);
		selectTableParser = new SelectTableParser(this,log);
		dimensionalParser = new ExpressionParser(this, 7, log);
		physicalParser = new ExpressionParser(this, 0, log);
		
		// Create the model
		theModel = new MIRStoreModel();
		theModel.setStoreType((byte) 1);
		MIRDataTypeLib.setDataStore(theModel, obiDataStoreVersion);
		theModel.setName(RPD_MODEL_NAME);
		theModel.setNativeType("Model");

		try {

			// Get the path of the rpd file from the options
			String value = options.getValue(MBI_OBI.BP_FILE, true);
			theFile = new File(value);
			if (!theFile.exists() || theFile.isDirectory() || !theFile.canRead())
				throw new MIRException(MBI_OBI.UNABLE_TO_OPEN_INPUT_FILE.getMessage(value));
			// An "<?xml" header selects XML parsing and "DECLARE " selects UDML; any other header
			// is rejected before parsing.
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
			// An empty value means no variable file, so variablesFile and parameterModel stay
			// null.
			if (!variablesValue.isEmpty()) {
				variablesFile = new File(variablesValue);
				parameterModel = new MIRDiModel();
				parameterModel.setName(variablesFile.getName());
				MIRParameterFileLoader loader = new MIRParameterFileLoader(parameterModel, null);
				loader.loadFile(log, variablesFile);
			}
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
				physicalDiagram.setNotation((byte) 1);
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
			importVariableInitBlocks();
			// The result is dereferenced and cast with no check, so by this point the table must
			// hold an NQ_SYSTEM block whose mirObject is a classifier. That is why the fallback
			// above creates the block when parsing did not.
			systemInitBlock = (MIRClassifier) parserResult.obiVariableInitBlocks.findObjectByName("NQ_SYSTEM", true).mirObject;
			importVariables();
			initializeSystemSessionVariables(systemIB);
			
			initializeDatatypeMappings();

			MBI_OBI.IMPORTING_DATABASES.log(log);
			importDatabases();

			MBI_OBI.IMPORTING_CATALOGS.log(log);
			importCatalogs();

			MBI_OBI.IMPORTING_SCHEMAS.log(log);
			importSchemas();

			MBI_OBI.IMPORTING_TABLES.log(log);
			importTables();
			
			// From here on derivedTypes is empty, so later steps must not look up derived types in
			// it. The same holds for nativeIds after the entity folders and for baseTypes after
			// the presentation hierarchies.
			derivedTypes.clear();

			MBI_OBI.IMPORTING_TABLES_KEYS.log(log);
			importTableKeys();

			if (!optimizeForLargeModel) {
				MBI_OBI.IMPORTING_FOREIGN_KEYS.log(log);
				importForeignKeys();
			}
			// Keep each cleanup after every import step that reads that table. Table keys are
			// cleaned up here even when the foreign key step was skipped.
			cleanup(parserResult.obiTableKeys);
			
			MBI_OBI.IMPORTING_DISPLAY_FOLDERS.log(log);
			importPhysicalDisplayFolders();
			cleanup(parserResult.obiPhysicalDisplayFolders);

			MBI_OBI.IMPORTING_BUSINESS_MODELS.log(log);
			importSubjectAreas();

			MBI_OBI.IMPORTING_LOGICAL_TABLES.log(log);
			importMeasures();
			importLogicalTables();
			cleanup(parserResult.obiAggregateRules);
			cleanup(parserResult.obiForeignKeys);
			cleanup(parserResult.obiLogicalTableSources);
			cleanup(parserResult.obiMeasures);

			MBI_OBI.IMPORTING_LOGICAL_KEYS.log(log);
			importLogicalKeys();

			if (!optimizeForLargeModel) {
				MBI_OBI.IMPORTING_LOGICAL_FOREIGN_KEYS.log(log);
				importLogicalForeignKeys();
				MBI_OBI.IMPORTING_JOINS.log(log);
				importJoins();
			}
			cleanup(parserResult.obiJoins);

			if (!optimizeForLargeModel)
				importRoleRelationships();
			cleanup(parserResult.obiRoles);
			cleanup(parserResult.obiRoleRelationships);

			MBI_OBI.IMPORTING_DIMENSIONS.log(log);
			importLevels();
			importDimensions();
			cleanup(parserResult.obiLogicalKeys);
			cleanup(parserResult.obiLogicalForeignKeys);

			MBI_OBI.IMPORTING_LOGICAL_DISP_FOLDERS.log(log);
			importLogicalDisplayFolders();
			cleanup(parserResult.obiLogicalDisplayFolders);
			cleanup(parserResult.obiDimensions);
			cleanup(parserResult.obiSubjectAreas);

			MBI_OBI.IMPORTING_PRESENTATION_CATALOGS.log(log);
			importCatalogFolders();

			MBI_OBI.IMPORTING_PRESENTATION_TABLES.log(log);
			importEntityFolders();
			cleanup(parserResult.obiCatalogFolders);
			nativeIds.clear();

			MBI_OBI.IMPORTING_PRESENTATION_HIERARCHIES.log(log);
			importPresentationHierarchies();
			cleanup(parserResult.obiPresentationHierarchies);
			
			baseTypes.clear();

			importEntityFolderAliases();
			cleanup(parserResult.obiEntityFolders);
			cleanup(parserResult.obiFolderAttributes);
			cleanup(parserResult.obiPresentationLevels);

			MBI_OBI.PARSING_EXPRESSIONS.log(log);
			parseExpressions();

			cleanup(parserResult.obiVariableInitBlocks);
			
			// Record the metadata origin
			MIRMetadataOrigin origin = generateMetadataOrigin();
			theModel.addMetadataOrigin(origin);
			origin.setFormatName(isXMLFile ? "XML" : "UDML");
			origin.setSource( theFile.getPath() );
			origin.setProfileId(ProfileIds.ORACLE_BUSINESS_INTELLIGENCE__RPD_REPOSITORY);
		} finally {
			// Runs even when the import throws, but the model is returned only on success.
			cleanup();
		}
		return theModel;
	}

	private void parseUdmlFile() throws MIRException {
		
		MIROracleBIServerImportUdmlParser parser = new MIROracleBIServerImportUdmlParser(this, parserResult, theFile, log);
		parser.parse();
	}

	// Create the appropriate qualified name to a classifier.
	private static String getModelObjectName(MIRModelObject mo) {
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
		MIRObject parent = c.getParent();
		String className = getModelObjectName(c);
		if (parent != null && parent.isInstanceOf((short) 59)) {
			String parentName = getModelObjectName((MIRModelObject) parent);
			return parentName + "." + className;
		} else
			return className;
	}
	
	/**
	 * Only the first non-null association is kept; later calls leave the top level unchanged.
	 */
	private static void addTopHierarchyLevelAssociation(MIRHierarchy hierarchy, MIRHierarchyLevelAssociation hla) {
		if (hla != null  && hierarchy.getTopHierarchyLevelAssociation() == null)
			hierarchy.addTopHierarchyLevelAssociation(hla);
	}
	
	/**
	 * A hierarchy may have several bottom levels, but the same association is added only once.
	 */
	private static void addBottomHierarchyLevelAssociation(MIRHierarchy hierarchy, MIRHierarchyLevelAssociation hla) {
		if (hla != null && !hierarchy.containsBottomHierarchyLevelAssociation(hla))
			hierarchy.addBottomHierarchyLevelAssociation(hla);
	}

	//Set the database type
	//MIRStoreConnection may be null.
	static public void setDatabaseType(MIRExpressionAnalyzer analyzer, MIRStoreConnection connection){
		int databaseType = 0;
		if (connection != null) {
			databaseType = MIRExpressionAnalyzer.getExpressionDatabaseType(MIRDataTypeLib.getDataStore(connection).getDataStoreType());
		}
			analyzer.setDatabaseType(databaseType);
	}
	
	//Set the database type
	//MIRConnectionpackage may be null.
	static public void setDatabaseType(MIRExpressionAnalyzer analyzer, MIRConnectionPackage mircp){
		setDatabaseType(analyzer,(mircp == null ? null : mircp.getStoreConnection()));
	}
	
	// Clean the expression tree given the tree root
	public void cleanExpressionTree(MIRFeatureMap fm) {
		// Expressions are deleted only in optimized mode; otherwise this does nothing. A null
		// feature map is ignored.
		if (optimizeForLargeModel) {
			MIRExpression expression = fm == null ? null : fm.getExpression();
			if (expression != null)
				expression.delete();
		}
	}

	// Clean all expression trees beneath the cm
	public void cleanExpressionTrees(MIRClassifierMap cm) {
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
		if (cls != null && optimizeForLargeModel)
			cleanExpressionTrees(cls.getDestinationOfClassifierMap());
	}

	/**
	 * Returns true only the first time a non-empty key is seen, so each missing object is reported
	 * once. An empty key is never recorded and always returns true, so it is reported every time.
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
		if (canComplainAboutObject(key))
			MBI_OBI.OBJECT_NOT_FOUND.log(log, key, (name.isEmpty() ? "[Undefined]" : name));
	}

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
		MIRClassifier theResult = null;
		for (MIRNamespaceElement n : mirp.getImportedNamespaceElements())
			if (n.isInstanceOf((short) 75) && MIRBridgeLib.getPhysicalName(n).equalsIgnoreCase(physicalName))
				return (MIRClassifier)n;

		for (MIRNamespaceElement n : mirp.getNamespaceElements())
			if (n.isInstanceOf((short) 75) && MIRBridgeLib.getPhysicalName(n).equalsIgnoreCase(physicalName))
				return (MIRClassifier)n;

		return theResult;
	}
	
	/**
	 * Reports only when the object is missing and complain is set, and then only once per id.
	 */
	public OBIObject findOBIObject(OBIObjectHashtable<?> objectHashtable, String id,boolean complain,String name){
		OBIObject theObject = objectHashtable.findFirst(new OBIObjectID(id));
		if(theObject==null && complain) 
			complainOBIObjectNotFound(id, name);
		
		return theObject;
	}

	/**
	 * The complaint key is the type name plus " id:" plus the id, so the same id under different
	 * types is reported separately.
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
		// The scan stops at the first entry whose obiDatabase is null, so the table must end with
		// such an entry or the index runs past its end. An unknown name is reported once per name
		// and falls back to entry 0.
		for(int databaseCount=0;OBIDatabaseToMIRArray[databaseCount].obiDatabase!=null;databaseCount++ ){
			if(OBIDatabaseToMIRArray[databaseCount].obiDatabase.equals(obiDatabase))
				return OBIDatabaseToMIRArray[databaseCount];
		}
		if (canComplainAboutObject(obiDatabase))
			MBI_OBI.UNKNOWN_DATABASE_TYPE.log(log, obiDatabase);
		return OBIDatabaseToMIRArray[0];
	}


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
}
