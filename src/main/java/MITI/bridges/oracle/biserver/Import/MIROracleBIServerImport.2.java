package MITI.bridges.oracle.biserver.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.SAXErrorHandler;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.oracle.biserver.Import.OBIObjects.DatabaseMap;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIConnectionPool;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIDatabase;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIDatabaseCatalog;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIDatabaseSchema;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIObject;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIObjectHashtable;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIObjectID;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIParsedObjects;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIVariable;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIVariableInitBlock;
import MITI.bridges.oracle.biserver.Import.XmlParser.MIROracleBIServerImportXmlParser;
import MITI.messages.MIROracleBIServer.MBI_OBI;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRParameterDefinition;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.SortedSet;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

/**
 * Bridge that parses an Oracle BI Server repository file into the parserResult collections, then
 * builds store connections in theModel and design packages under physicalModel. All other fields
 * are per-run state that cleanup() releases.
 */
public class MIROracleBIServerImport extends JavaBridge implements ModelImport, ModelTest {
	private MIRLogger log = MIRLogger.getLogger();
	private HashSet<String> unknownObjects = new HashSet<String>();
	private File theFile = null;
	private MIRStoreModel theModel = null;
	boolean isXMLFile;
	private MIRDataTypeConverter dataTypeConverter = null;
	private int variableCount = 1;
	private MIRDiModel parameterModel = null;
	OBIParsedObjects parserResult = new OBIParsedObjects();
	private MIRDataStoreVersion obiDataStoreVersion = new MIRDataStoreVersion("ORACLE BI SERVER", 11, 0, 0);
	private ArrayList<MIRObject> orphanedObjects = new ArrayList<MIRObject>();
	private HashMap<String, MIRDerivedType> derivedTypes = new HashMap<String, MIRDerivedType>();
	private HashSet<String> nativeIds = new HashSet<String>();
	private MIRDesignPackage physicalModel = null;
	private HashMap<String, MIRBaseType> baseTypes = new HashMap<String, MIRBaseType>();

	private void parseXmlFile() throws MIRException {
		try { 
			// Parser, with external entities and external DTDs disabled
			SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
			saxParserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxParserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			saxParserFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			SAXParser saxParser = saxParserFactory.newSAXParser();

			// Install custom error handler
			SAXErrorHandler saxErrorHandler = new SAXErrorHandler(MIRLogger.getLogger());
			saxParser.getXMLReader().setErrorHandler(saxErrorHandler);

			// Parse the file. Set the content handler
			MIROracleBIServerImportXmlParser contentHandler = new MIROracleBIServerImportXmlParser(new MIROracleBIServerImport(), parserResult, log);
			saxParser.parse(new FileInputStream(theFile), contentHandler);
			
			// Only the handler's working collections are cleared; the parsed objects stay in
			// parserResult for the import steps.
			contentHandler.clearInternalCollection();			
			
		} catch (IOException e) {
			throw new MIRException(e);
		} catch (ParserConfigurationException e) {
			throw new MIRException(e);
		} catch (SAXException e) {            
			// The content handler reports its own errors as a MIRException wrapped in a
			// SAXException, so the original is unwrapped and rethrown rather than being wrapped a
			// second time.
			if (e.getException() instanceof MIRException) {
				throw (MIRException)e.getException();
			} else {
				throw new MIRException(e);
			}
		} 
	}
	
	private void initializeDatatypeMappings() throws MIRException {
		dataTypeConverter = new MIRDataTypeConverter(obiDataStoreVersion, "ORACLE BI SERVER");
	}

	/**
	 * Accepts a null or empty table and logs nothing for it; the size is logged before cleanup()
	 * empties the table.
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
	 * The model passes run first, because deleteEmptyConnections reads theModel. parserResult is
	 * set to null at the end, and the calls above dereference it without a check, so this must run
	 * only once per parserResult.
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

	/**
	 * A connection with no connection packages and no connection elements counts as empty. A
	 * connection that holds only a schema's package is kept.
	 */
	private static boolean isEmpty(MIRStoreConnection storeConnection) {
		return (( (storeConnection.getConnectionPackageCount() == 0) && (storeConnection.getConnectionElementCount() == 0)));
	}

	private void deleteEmptyConnections() {

		theModel.getStoreConnectionCount();
		// Empty connections are collected first and deleted after the loop, so the sorted set is
		// not changed while it is being iterated.
		ArrayList<MIRObject> buffer = new ArrayList<MIRObject>();
		for (MIRStoreConnection storeConnection: (SortedSet<MIRStoreConnection>) (SortedSet) theModel.getStoreConnections()) {
			if (isEmpty(storeConnection)) {
				MBI_OBI.DELETING_EMPTY_CONNECTION.log(log, new Object[]{storeConnection.getName()});
				buffer.add(storeConnection);
			}
		}

		int bufferSize = buffer.size();
		for (int i = 0; i < bufferSize; i++) {
			MIRObject storeConnection = (MIRObject)buffer.get(i);
			storeConnection.delete();

		}
	}

	/**
	 * addSystemVariable casts init.mirObject to MIRClassifier, so the block is imported here
	 * before any variable is added to it.
	 */
	private OBIVariableInitBlock initializeSystemInitBlock() {
		OBIVariableInitBlock init = new OBIVariableInitBlock("sysblock", "NQ_SYSTEM");
		init.sessionScope = true;
		init.desc = "System session variables that Oracle BI Server and Oracle BI Presentation Services use for specific purposes";


		parserResult.obiVariableInitBlocks.add(init);
		importVariableInitBlock(init);

		return init;
	}

	private void initializeSystemSessionVariables(OBIVariableInitBlock init) {
		// The set of system variables depends on isXMLFile. Names that occur in both lists get a
		// different description in each.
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

	/**
	 * A name that already exists as a feature of the block is left alone, and no counter value is
	 * used for it. Ids are the prefix plus a counter padded to three digits: with variableCount at
	 * 1 the first is "sysvar001" and the next "sysvar002". At 1000 the id grows to four digits,
	 * "sysvar1000".
	 */
	private void addSystemVariable(OBIVariableInitBlock init, String name, String desc) {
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
		// The position is the block's feature count before this variable is imported, which places
		// it after the existing features.
		var.position = mirClassifier.getFeatureCount();
		parserResult.obiVariables.add(var);
		// The variable is registered in both tables, so findOBIVariable finds it in either file
		// mode.
		parserResult.obiVariablesQName.add(var);
		
		
		//	assign the value to the variable from the parameter model
		if (parameterModel != null) {
			// The parameter is looked up under its session name, e.g. "NQ_SESSION.USER". When no
			// such definition exists, the expression is left unchanged.
			String parameterName = String.format("NQ_SESSION.%s", name);
			MIRParameterDefinition paramDef = parameterModel.getParameterDefinition(parameterName);
			if (paramDef != null) {
				var.expression = paramDef.getValue();
			}
		}

		importVariable(var);
	}
		
	/**
	 * Looks up by id first, then by name. XML files use the qualified-name table. For the name
	 * lookup the "NQ_SESSION." prefix and the quotes are removed: "NQ_SESSION.USER" is searched as
	 * USER. Returns null when nothing is found and mustExist is false.
	 */
	public OBIVariable findOBIVariable(String name, boolean mustExist, String msg) {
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

	/**
	 * All databases are imported before any connection pool is linked. A pool whose parent
	 * database is not found stays unlinked.
	 */
	private void importDatabases() {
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

	/**
	 * Each database yields a store connection in theModel and a design package "DATABASE.<id>"
	 * under physicalModel, so physicalModel must be set before this runs.
	 */
	private void importDatabase(OBIDatabase obiDatabase) {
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

	/**
	 * The parent database must exist, and it must already have been imported, because its pkg is
	 * dereferenced. The catalog shares the database's store connection as its mirObject.
	 */
	private void importCatalog(OBIDatabaseCatalog obiCatalog) {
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

	/**
	 * A catalog parent is preferred over a database parent. With neither, the connection package
	 * belongs to no store connection and the design package is not placed in any namespace.
	 */
	private void importSchema(OBIDatabaseSchema obiSchema) {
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
			// An existing package of the same name is reused, so schemas with equal names in one
			// connection share a single package.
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

	/**
	 * Variable references in the user are resolved first, and quotes are stripped from the result.
	 */
	public String resolveDatabseUser(String user) {
		// get the value of the variable

		String resolvedUser = user;

		resolvedUser = processExpressionVariable(user);
		resolvedUser = MIRBridgeLib.removeQuotes(resolvedUser);
		return resolvedUser;
	}

	/**
	 * The unnamed schema is the package with the empty name, created once per connection and
	 * shared after that.
	 */
	private MIRConnectionPackage getUnnamedSchema(MIRStoreConnection storeConnection) {
		MIRConnectionPackage proxyCP = createProxySchema(storeConnection, "");
		return proxyCP;
	}

	/**
	 * Get-or-create, so repeated calls with the same name return the same package.
	 */
	public MIRConnectionPackage createProxySchema(MIRStoreConnection storeConnection, String schemaName) {
		MIRConnectionPackage proxyCP = storeConnection.getConnectionPackage(schemaName);
		if (proxyCP == null) {
			proxyCP = new MIRConnectionPackage();
			proxyCP.setName(schemaName);
			storeConnection.addConnectionPackage(proxyCP);
		}

		return proxyCP;
	}

}
