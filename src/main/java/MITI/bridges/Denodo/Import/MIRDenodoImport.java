/*
 * Imports metadata from a Denodo server over JDBC into MIR models: views become SQL view entities
 * with typed attributes, grouped in design packages by folder, and their columns get lineage to
 * other views, JDBC tables and delimited files. Each entry point (both runs, browse and test)
 * opens one connection and reads the server version. For each database, the runs then follow a
 * fixed sequence: load views, SQL texts, columns and dependencies with catalog queries; build the
 * model objects; parse view SQL; attach the remaining dependencies. The single-model run puts
 * every database into one model and resolves cross-database view links after the last one; the
 * directory-structure run saves one model per database and later turns store connections into
 * links between store contents. State lives in instance fields: per-database lists are cleared by
 * cleanup2 after each database, and cleanup clears the database names and closes the connection at
 * the end of both runs, browse and test.
 */
package MITI.bridges.Denodo.Import;

import MITI.BiBridgeLib.MIRBiSummarizer;
import MITI.MIRException;
import MITI.bridges.Denodo.Import.Objects.DataSourceDelimitedFile;
import MITI.bridges.Denodo.Import.Objects.DataSourceJdbc;
import MITI.bridges.Denodo.Import.Objects.Database;
import MITI.bridges.Denodo.Import.Objects.Dependency;
import MITI.bridges.Denodo.Import.Objects.Element;
import MITI.bridges.Denodo.Import.Objects.Feature;
import MITI.bridges.Denodo.Import.Objects.View;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.bridgelib.parsers.JDBCUrlParser;
import MITI.bridges.bridgelib.parsers.SQLViewParser;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.Browse;
import MITI.bridges.javabridge.DualModelImport;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.jdbc4.Import.database.mir.ModelProcessor;
import MITI.bridges.profiles.ProfileIds;
import MITI.expression.analyzer.MIRExpressionAnalyzerHelper;
import MITI.expression.analyzer.engine.CollationMode;
import MITI.messages.MIRDenodo.MBI_DENODO;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRCaseType;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassCategoryType;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRConnectionNamespace;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDelimitedFileDescriptor;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFlatTextFile;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRSQLViewAttribute;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRViewType;
import MITI.sdk.MIRStructuralFeature;
import MITI.sdk.MIRSystemPackage;
import MITI.sdk.MIRType;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.MiscParams;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.net.URI;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.stream.Collectors;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.config.LoggerConfig;

public class MIRDenodoImport extends JavaBridge implements DualModelImport, ModelTest, Browse {

	/**
	 * Characters that never force quoting: isCaseSensitive reports true as soon as a name has a
	 * character outside this list, so an uppercase letter, space or dot makes getNameCaseSensitive
	 * wrap the name in double quotes.
	 */
	private final List<Character> insensitiveCharacters =
			Arrays.asList('a', 'b', 'c', 'd', 'e', 'f', 'g', 
					'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 
					'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 
					'x', 'y', 'z', '0', '1', '2', '3', '4', 
					'5', '6', '7', '8', '9', '_');

	private MIRLogger logger;
	/**
	 * Model being built; the directory-structure run replaces it for each database, while the
	 * single-model run creates it once and puts every database into it.
	 */
	private MIRStoreModel theModel;
	/**
	 * Parsed bridge options; set by init, browse or test before any query is built, since
	 * buildViewCondition, getModelName and the database list all read it.
	 */
	private ImportOptions importOptions;
	/**
	 * The one JDBC connection used by every catalog query; opened in preProcessModel and closed in
	 * cleanup.
	 */
	private Connection connection;
	/**
	 * Server version from loadDenodoVersion; a major version of 6 changes the probe in
	 * isDenodoUpdated and the database column used in loadSourceDependencies.
	 */
	private int databaseMajorVersion;
	private int databaseMinorVersion;
	/**
	 * Views of the current database only, filled by loadViews and cleared by cleanup2; getView
	 * searches it by exact name.
	 */
	private ArrayList<View> views;
	// Collection of views which supports direct processing of the view-expression. 
	private ArrayList<View> viewsWereBuiltParser;
	/**
	 * Maps each created view entity back to its loaded View so the parser callbacks can reach the
	 * view's JDBC data source; cleared per database.
	 */
	private TreeMap<MIRSQLViewEntity, View> viewMap;
	/**
	 * Dependencies of the current database, added by loadSourceDependencies and then
	 * loadDependencies, consumed by buildDependences and cleared per database.
	 */
	private ArrayList<Dependency> dependencies;
	// Collection of dependencies inside VDP. 
	private HashMap<Dependency, MIRSQLViewAttribute> internalDependencies;
	/**
	 * Store contents created as link targets outside the directory; saved as partial models and
	 * deleted at the end of summarizeModelConnections.
	 */
	private ArrayList<MIRStoreContent> externalStorages;
	/**
	 * Cache from a raw name to its quoted or unquoted VQL form, filled by getNameCaseSensitive.
	 */
	private HashMap<String, String> namesCaseSensitive;
	/**
	 * Database being imported; buildDatabaseCondition, loadTimeProperties and every DESC VQL query
	 * read its name, so it must be set before importFromDatabase.
	 */
	private Database currentDatabase;
	/**
	 * Names of the databases to import, in insertion order; filled lazily by getDatabasesNames and
	 * cleared by cleanup.
	 */
	private Set<String> databasesNames;
	/**
	 * Denodo data store version built from the server version; runProcessSqlViews puts it back on
	 * the model after a temporary switch.
	 */
	private MIRDataStoreVersion dataStoreVersion;
	/**
	 * Converts Denodo column type names into MIR derived types; createType needs it, so
	 * initializeDatatypeConverter must run before createViews.
	 */
	private MIRDataTypeConverter dataTypeConverter;


	/**
	 * Starts with no options, connection or model; one instance keeps all import state in these
	 * fields across calls, so its entry points must not run at the same time.
	 */
	public MIRDenodoImport() {
		logger = MIRLogger.getLogger();
		theModel = null;
		importOptions = null;
		connection = null;
		databaseMajorVersion = 0;
		databaseMinorVersion = 0;
		views = new ArrayList<>(5);
		viewsWereBuiltParser = new ArrayList<>();
		viewMap = new TreeMap<>();
		dependencies = new ArrayList<>();
		internalDependencies = new HashMap<>();
		externalStorages = new ArrayList<>();
		namesCaseSensitive = new HashMap<>();
		currentDatabase = null;
		databasesNames = new LinkedHashSet<>();
		dataStoreVersion = null;
		dataTypeConverter = null;
	}

	/**
	 * Reads the miscellaneous option string and reports a multi-model import when it contains
	 * -multiModel or -model.split; no connection is opened.
	 */
	@Override
	public boolean isMultiModel(BridgeOptions options) throws MIRException {
		String misOptions = options.getValue(MBI_DENODO.BP_MISCELLANEOUS, false);
		MiscParams miscParams = MiscParams.parse(misOptions);
		return miscParams.contains("-multiModel") ||
				miscParams.contains("-model.split");
	}

	/**
	 * Directory-structure import: for each database it builds a folder holding a store content of
	 * native type SCHEMA, imports that database into a fresh model, saves it through the mix
	 * manager and deletes it, then links the models through their store connections and saves the
	 * directory. Returns null, saving nothing, when isDenodoUpdated rejects the server.
	 */
	@Override
	public MIRDirectoryStructureModel run(BridgeOptions options, MIRMixManager mixManager)
			throws MIRException {

		init(options);
		MIRDirectoryStructureModel dirStructure = null;
		try {
			preProcessModel();
			initializeDatatypeConverter();
			if (isDenodoUpdated()) {
				dirStructure = new MIRDirectoryStructureModel();
				dirStructure.setType((byte) 4);
				dirStructure.setName(getBaseUrl());
				// The modification and import dates share one MIRDate built from 0L rather than
				// from the current time.
				MIRDate currentDate = new MIRDate(0L);
				dirStructure.setModificationTime(currentDate);
				dirStructure.setImportDate(currentDate);
				setMetadataOrigin(dirStructure);

				for(String databaseName : getDatabasesNames()) {
					// Each database gets a new Database with an empty second argument; its dates
					// are filled later by loadTimeProperties.
					currentDatabase = new Database(databaseName, "");

					if (currentDatabase != null) {

						MIRFolder folder = new MIRFolder();
						folder.setName(currentDatabase.getName());
						dirStructure.addFolderContent(folder);
						MIRStoreContent mirStoreContent = new MIRStoreContent();
						mirStoreContent.setName(currentDatabase.getName());
						mirStoreContent.setNativeType("SCHEMA");
						mirStoreContent.setModelKey(MIRDate.getCurrentDate().toString());
						folder.addFolderContent(mirStoreContent);

						// theModel is null here, cleared after every save, so importModel creates
						// a separate model for each database.
						importModel();
						postProcessModel();
						// The model must be attached to its store content before
						// postProcessModelExternalLinks, because registerModelExternalLinks files
						// links under theModel.getContent().
						mirStoreContent.addModel(theModel);
						postProcessModelExternalLinks();

						// After saving, the model is deleted and the field cleared so the next
						// database starts empty; createExternalDatabaseLink loads a client model
						// back when its store content has none attached.
						mixManager.saveModel(mirStoreContent);
						theModel.delete();
						theModel = null;
					}
				}

				// Runs only after every database is saved, because deciding which store
				// connections point at imported databases needs the whole directory.
				summarizeModelConnections(mixManager, dirStructure);
				mixManager.saveDirectoryStructure(dirStructure);
			}
		} catch (SQLException | MIRException e) {
			// SQL and bridge errors are rewrapped with the same message; the finally block still
			// closes the connection.
			throw new MIRException(e.getMessage(), e);
		} finally {
			cleanup();
		}
		return dirStructure;
	}

	/**
	 * Parses the bridge options into importOptions; both runs call it first because the database
	 * names, view filter and model name all come from importOptions.
	 */
	protected void init(BridgeOptions options) throws MIRException {
		importOptions = new ImportOptions(options);
	}

	/**
	 * For each store connection recorded by registerModelExternalLinks, finds a directory folder
	 * whose name matches it ignoring case and links the client content to that database or to an
	 * external storage, then saves and deletes the external storages and runs MIRBiSummarizer over
	 * the directory.
	 */
	private void summarizeModelConnections(MIRMixManager mixManager,
			MIRDirectoryStructureModel directoryStructure) throws MIRException {

		for (Map.Entry<MIRStoreContent, List<MIRStoreConnection>> externalLink : externalLinks.entrySet()) {

			MIRStoreContent clientStoreContent = externalLink.getKey();
			for (MIRStoreConnection storeConnection : externalLink.getValue()) {

				String linkName = storeConnection.getName();
				// Case-insensitive lookup: a connection named SALES, as produced by
				// getNameCanonicalForm, matches a folder named sales, and the folder's own
				// spelling then becomes the storage name.
				MIRFolderContent folderContent = MIRExpressionAnalyzerHelper.getItem(linkName, false,
						directoryStructure.getFolderContents(), CollationMode.CaseInsensitive);

				String storageName = folderContent == null ? linkName : folderContent.getName();
				createExternalDatabaseLink(directoryStructure, clientStoreContent, storeConnection, storageName, linkName, mixManager);
			}
		}

		// External storages are saved only after every link exists, since
		// createExternalDatabaseLink may have attached connections to them.
		try {
			for (MIRStoreContent externalStorage : externalStorages) {

				mixManager.savePartialModel(externalStorage);
				externalStorage.getModel().recursiveDelete();
			}
		} catch (MIRException e) {
			throw new MIRException(e.getMessage(), e);
		}

		new MIRBiSummarizer().run(directoryStructure, mixManager);
	}

	/**
	 * Connects the client store content to the store content that supplies linkName: the imported
	 * database's own store content when the folder of that name holds one other than the client,
	 * otherwise an external storage. No connection is added when the client already has one named
	 * linkName.
	 */
	private void createExternalDatabaseLink(MIRDirectoryStructureModel directoryStructure, MIRStoreContent clientStoreContent,
			MIRStoreConnection storeConnection, String storageName, String linkName, MIRMixManager mixManager) throws MIRException {

		MIRStoreContent supplierStoreContent = null;

		MIRFolderContent folderContent = directoryStructure.getFolderContent(storageName);
		if (!(folderContent == null) && folderContent instanceof MIRFolder) {

			MIRStoreContent content = (MIRStoreContent) ((MIRFolder) folderContent).getFolderContent(storageName);
			// A database that links to itself is not used as its own supplier;
			// supplierStoreContent stays null and an external storage is used instead.
			if (content != clientStoreContent) {

				// When no model is attached to the client store content, it is loaded from the mix
				// manager so its store connection can be updated.
				MIRModel model = clientStoreContent.getModel();
				if (model == null) {
					model = mixManager.loadModel(clientStoreContent);
				}

				if (model != null) {

					// The store connection is looked up by the upper-cased storage name, the form
					// buildDependences gives it; on a match it is marked LOCAL_CONNECTION, the
					// client model is saved again and released.
					MIRStoreConnection storeConnection1 = model.getStoreConnection(getNameCanonicalForm(storageName));
					if (storeConnection1 != null) {

						storeConnection1.setNativeType("LOCAL_CONNECTION");
						mixManager.saveModel(clientStoreContent);
						model.delete();
						model = null;
					}
				}

				supplierStoreContent = content;
			}
		}

		if (supplierStoreContent == null) {
			supplierStoreContent = createExternalStorage(directoryStructure, storeConnection, storageName);
		}
		
		// Checking the client for an existing connection named linkName keeps repeated links from
		// creating duplicate connections.
		if (((MIRContent)clientStoreContent).getClientOfConnection(linkName) == null) {	
			//create connection
			MIRConnection connection = new MIRConnection();
			connection.setName(linkName);
			connection.addClientContent(clientStoreContent);
			connection.addSupplierStoreContent(supplierStoreContent);
			connection.setUsage((byte) 2);
		}
	}

	/**
	 * Returns the directory's connection store content named storageName, or creates one of native
	 * type ExternalConnectionContent with a store model whose system and store types are copied
	 * from the store connection; new ones are kept in externalStorages for saving later.
	 */
	private MIRStoreContent createExternalStorage(MIRDirectoryStructureModel directoryStructure,
			MIRStoreConnection storeConnection, String storageName) throws MIRException {

		MIRStoreContent storeContent = directoryStructure.getConnectionStoreContent(storageName);
		if (storeContent == null) {

			storeContent = new MIRStoreContent();
			storeContent.setName(storageName);
			storeContent.setLastModificationTime(MIRDate.NONE);
			storeContent.setNativeType("ExternalConnectionContent");
			directoryStructure.addConnectionStoreContent(storeContent);

			MIRStoreModel storeModel = new MIRStoreModel();
			storeModel.setName(storageName);
			storeModel.addMetadataOrigin(generateMetadataOrigin());
			storeModel.addContent(storeContent);
			storeModel.getMetadataOrigin().setProfileId(ProfileIds.META_INTEGRATION_ETL_SUMMARY__DATA_STORE);
			storeModel.setSystemType(storeConnection.getSystemType());
			storeModel.setStoreType(storeConnection.getStoreType());

			externalStorages.add(storeContent);
		}
		return storeContent;
	}

	/**
	 * When the model has a store connection named External, each of its connection packages named
	 * after an imported database is moved to a store connection named after that database, merging
	 * into an existing package of the same name, and an External connection left empty is deleted.
	 * The model's remaining store connections are then registered as external links.
	 */
	private void postProcessModelExternalLinks() throws MIRException {

		MIRStoreConnection mirConnection = theModel.getStoreConnection("External");
		if (mirConnection != null) {

			// Packages are collected first and moved afterwards, so the connection's package
			// iterator is not changed while it is walked.
			ArrayList<MIRConnectionPackage> removedPackages = new ArrayList<>();
			Iterator it = mirConnection.getConnectionPackageIterator();
			while (it.hasNext()) {

				MIRConnectionPackage oldpackage = (MIRConnectionPackage) it.next();
				if (getDatabasesNames().contains(oldpackage.getName())) {
					removedPackages.add(oldpackage);
				}
			}

			for (MIRConnectionPackage oldpackage : removedPackages) {

				// The package name is passed unchanged, not upper-cased, and with no data source,
				// so a newly created connection gets the Denodo data store version.
				MIRStoreConnection newStoreConnection = getStoreConnection(oldpackage.getName(), null);
				oldpackage.removeStoreConnection();

				MIRConnectionPackage newpackage = newStoreConnection.getConnectionPackage(oldpackage.getName());
				if (newpackage != null) {
					mergeConnectionPackage(newpackage, oldpackage);
				} else {
					newStoreConnection.addConnectionPackage(oldpackage);
				}
			}

			if (mirConnection.getConnectionPackageCount() == 0) {
				mirConnection.delete();
			}
			removedPackages.clear();
		}
		registerModelExternalLinks();
	}

	/**
	 * Moves every namespace element of sourcePackage into targetPackage, adding an element whose
	 * name already exists there through addNamespaceElementUniqueName, then deletes the emptied
	 * source package.
	 */
	private void mergeConnectionPackage(MIRConnectionPackage targetPackage, MIRConnectionPackage sourcePackage) {

		// A copy of the element collection is iterated because each element is removed from
		// sourcePackage inside the loop.
		ArrayList<MIRNamespaceElement> namespaceElementList = new ArrayList<>(sourcePackage.getNamespaceElements());
		for (MIRNamespaceElement element : namespaceElementList) {

			sourcePackage.removeNamespaceElement(element);
			String nsElement = element.getName();
			MIRNamespaceElement mirElement = targetPackage.getNamespaceElement(nsElement);
			if (mirElement == null) {
				targetPackage.addNamespaceElement(element);
			} else {
				targetPackage.addNamespaceElementUniqueName(element);
			}
		}

		sourcePackage.delete();
		namespaceElementList.clear();
	}

	/**
	 * Store connections of each saved model, keyed by that model's store content; filled per
	 * database by registerModelExternalLinks, read by summarizeModelConnections and not cleared by
	 * cleanup.
	 */
	private Map<MIRStoreContent, List<MIRStoreConnection>> externalLinks = new HashMap<>();

	/**
	 * Records every store connection of theModel except one named External, in any case, under
	 * theModel's store content, appending to any list already held for that content.
	 */
	private void registerModelExternalLinks() {

		MIRStoreContent clientStoreContent = (MIRStoreContent) theModel.getContent();

		theModel.getStoreConnections().stream()
		.filter((MIRStoreConnection storeConnection) -> 
		!storeConnection.getName().equalsIgnoreCase("External"))
		.collect(Collectors.toList())
		.forEach((MIRStoreConnection storeConnection) -> {

			List<MIRStoreConnection> storeConnections = externalLinks.get(clientStoreContent);
			if (storeConnections == null) {
				storeConnections = new ArrayList<>();
			}
			storeConnections.add(storeConnection);

			externalLinks.put(clientStoreContent, storeConnections);
		});
	}

	/**
	 * It build base URL.
	 * 
	 *  jdbc:vdb://host:9999/database -> jdbc:vdb://host:9999
	 * @return - base URL .
	 */
	private String getBaseUrl() {

		String baseUrl = "";
		String url = importOptions.getUrl();
		// Only jdbc:vdb: URLs are shortened; any other URL, or one without an authority such as
		// jdbc:vdb:/db, is returned whole by the fallback below, and URI.create throws
		// IllegalArgumentException for text that is not a valid URI.
		if (url.startsWith("jdbc:vdb:")) {
			
			URI uri = URI.create(url.substring("jdbc:vdb:".length()));
			if (uri != null) {
				if ((uri.getAuthority() != null) && (!uri.getAuthority().isEmpty())) {
					baseUrl = "jdbc:vdb:" + "//" + uri.getAuthority();
				}
			}
		}
		if (baseUrl.isEmpty()) {
			baseUrl = url;
		}
		return baseUrl;
	}

	/**
	 * Single-model import: the first importModel call creates theModel and later databases are
	 * added to it, then links between views of different imported databases are resolved and types
	 * factorized. Returns null when isDenodoUpdated rejects the server.
	 */
	@Override
	public MIRStoreModel run(BridgeOptions options) throws MIRException {

		init(options);
		try {

			preProcessModel();
			initializeDatatypeConverter();
			if (isDenodoUpdated()) {
				for(String databaseName : getDatabasesNames()) {

					currentDatabase = new Database(databaseName, "");
					if (currentDatabase != null) {
						importModel();
					}
				}
				// Must run after the loop, because a dependency recorded while importing one
				// database can point at a view of a database imported later.
				buildInternalDependences();
				postProcessModel();
			}

		} catch (SQLException | MIRException e) {
			throw new MIRException(e.getMessage(), e);
		} finally {
			cleanup();
		}
		return theModel;
	}

	/**
	 * Resolves the cross-database view dependencies saved by buildDependences: for each one, finds
	 * the source view entity by name in its database's data package and links each listed source
	 * column that exists there to the recorded target attribute. Does nothing in multi-model mode,
	 * where buildDependences builds connection packages instead.
	 */
	private void buildInternalDependences() throws MIRException {

		if (importOptions.isMultiModel()) {
			return;
		}

		for (Map.Entry<Dependency, MIRSQLViewAttribute> pair : internalDependencies.entrySet()) {

			Dependency dependency = pair.getKey();
			MIRSQLViewAttribute attrModel = pair.getValue();

			Element srcElement = dependency.getSrcElement();
			if ((srcElement != null) && (dependency.getSrcColumnNames().size() != 0)) {

				// The cast holds because buildDependences records only dependencies whose source
				// element has element type 2 and is handled as a View.
				String databaseName = ((View) srcElement).getDatabaseName();
				MIRDataPackage dataPackage = theModel.getDataPackage(databaseName);
				if (dataPackage == null) {
					// A source database without a data package in the model is skipped.
					continue;
				}

				MIRNamespaceElement nsElement = dataPackage.getNamespaceElement(srcElement.getName());
				if ((nsElement != null) && (nsElement.getElementType() == MIRElementType.SQL_VIEW_ENTITY)) {

					MIRSQLViewEntity mirView = (MIRSQLViewEntity) nsElement;
					for (String columnName : dependency.getSrcColumnNames()) {
						MIRSQLViewAttribute srcAttrModel = (MIRSQLViewAttribute) mirView.getFeature(columnName);
						if (srcAttrModel != null) {
							connectFeatureToSourceFeature(attrModel, srcAttrModel);
						}
					}
				}
			}
		}
	}

	/**
	 * Factorizes the model's types with MIRTypeLib and attaches a metadata origin; called once per
	 * model, after all its views and types exist.
	 */
	private void postProcessModel() throws MIRException {

		MIRTypeLib.factorizeTypes(theModel);
		setMetadataOrigin(theModel);
	}

	/**
	 * Logs which database is being read, then loads its metadata over the live connection.
	 */
	private void loadMetadata() throws MIRException {

		MBI_DENODO.MSG_LOADING_METADATA_FROM_DENODO.log(currentDatabase.getName());

		BLIB.DBG_DEBUG.log("Importing metadata via live database connection ...");
		importFromDatabase();
	}

	/**
	 * Switches the connection's catalog to the current database, then loads in a fixed order:
	 * loadViews must come first because the later steps attach data to views found with getView,
	 * and loadSourceDependencies must precede loadDependencies so that dependencies holds only
	 * JDBC sources when it is scanned.
	 */
	private void importFromDatabase() throws MIRException {

		setCatalog(connection, currentDatabase.getName());

		loadTimeProperties();
		loadViews();
		loadSqlTexts();
		loadViewFeatures();
		loadSourceDependencies();
		loadDependencies();
	}

	/**
	 * Loads the current database and turns it into model objects. The model is created only when
	 * theModel is null, so in the single-model run its name, case, dates and data store come from
	 * the first database. Package, schema, views, parsed SQL lineage and dependency lineage follow
	 * in that order, since buildDependences skips views the parser already handled.
	 */
	private MIRStoreModel importModel() throws MIRException {

		try {

			loadMetadata();

			MBI_DENODO.MSG_SET_MODELPROP.log();

			if (theModel == null) {

				theModel = new MIRStoreModel();
				theModel.setName(getModelName());
				theModel.setSystemCase(MIRCaseType.INSENSITIVE);
				theModel.setCreationTime(currentDatabase.getCreationDate());
				theModel.setModificationTime(currentDatabase.getModificationDate());
				MIRDataTypeLib.setDataStore(theModel, dataStoreVersion);
			}

			MIRDesignPackage mirDatabasePackage = creatDatabasePackage(currentDatabase.getName());
			MIRDatabaseSchema databaseSchema = createSchema(currentDatabase.getName());
			createViews(databaseSchema, mirDatabasePackage);
			runProcessSqlViews();
			buildDependences();
			ModelProcessor.postProcessCandidateSchemas(theModel);
			viewExternalSourcesLineagePostprocess(theModel);

		} finally {
			// Per-database lists are cleared even when loading fails, so the next database starts
			// empty.
			cleanup2();
		}
		return theModel;
	}

	/**
	 * Clears the lists that hold only the current database's views and dependencies.
	 */
	private void cleanup2() throws MIRException {

		views.clear();
		viewsWereBuiltParser.clear();
		viewMap.clear();
		dependencies.clear();
	}

	/**
	 * Clears the database list and the pending cross-database dependencies and closes the
	 * connection; a close failure is ignored so it cannot hide an earlier exception.
	 */
	private void cleanup() throws MIRException {

		databasesNames.clear();
		internalDependencies.clear();
		if (connection != null) {
			try {
				connection.close();
			} catch (SQLException ignore) {}
			connection = null;
		}
	}

	/**
	 * Adds a fresh metadata origin and picks its profile by model kind: a store model gets the
	 * database profile, a directory structure the server profile, and any other model no profile.
	 */
	private void setMetadataOrigin(MIRModel model) {

		MIRMetadataOrigin metadataOrigin = generateMetadataOrigin();
		model.addMetadataOrigin(metadataOrigin);

		if (model instanceof MIRStoreModel) {
			metadataOrigin.setProfileId(ProfileIds.RDBMS_RELATIONAL_DATABASE__DATABASE);
		} else if (model instanceof MIRDirectoryStructureModel) {
			metadataOrigin.setProfileId(ProfileIds.RDBMS_RELATIONAL_DATABASE__SERVER);
		}
	}

	/**
	 * Configures logging, opens the connection and reads the server version; must run before
	 * initializeDatatypeConverter and isDenodoUpdated, which rely on that version.
	 */
	private void preProcessModel() throws MIRException, SQLException {

		configureLog4j();
		connection = getConnection(importOptions.getUrl());
		loadDenodoVersion();
	}

	/**
	 * Replaces every appender of the current log4j context's root logger with one that forwards to
	 * the bridge logger and sets the root level to INFO, which affects every logger in that
	 * context inheriting from the root.
	 */
	private void configureLog4j() {
		LoggerConfig root =  LoggerContext.getContext(false).getConfiguration().getRootLogger();
		Set<String> keySet = root.getAppenders().keySet();
		for (String appName : keySet) {
			root.removeAppender(appName);
		}

		root.setLevel(Level.INFO);
		root.addAppender(new Log4jAppender(logger), null, null);
	}

	/**
	 * Loads the Denodo JDBC driver by class name, turning its absence into a bridge error, then
	 * connects with user and password when a user name is given and with the URL alone otherwise.
	 */
	private Connection getConnection(String url) throws MIRException {

		Connection cn = null;
		String driverClassName = "com.denodo.vdp.jdbc.Driver";
		try {
			Class.forName(driverClassName);
		} catch (ClassNotFoundException e) {
			throw new MIRException(MBI_DENODO.MSG_LOAD_DRIVER_FAILED.getMessage(driverClassName));
		} catch (NoClassDefFoundError e) {
			throw new MIRException(MBI_DENODO.MSG_LOAD_DRIVER_FAILED.getMessage(driverClassName));
		}
		BLIB.DBG_DEBUG.log(String.format("Loaded JDBC driver (%s)", driverClassName));

		try {
			String userName = null;
			if (importOptions.getUser() != null && !importOptions.getUser().isEmpty()) {
				cn = DriverManager.getConnection(url, importOptions.getUser(), importOptions.getPassword());
			}
			else {
				cn = DriverManager.getConnection(url);
			}
			MBI_DENODO.DBG_CONNECTED.log();
		} catch (NullPointerException e) {
			throw new MIRException(e.getMessage(), e);
		} catch (SQLException e) {
			throw new MIRException(e.getMessage(), e);
		}

		return cn;
	}

	/**
	 * Reads the product name, where a failure aborts, logs driver details when available, and
	 * records the major and minor server version, falling back to 6 and 0 when the driver cannot
	 * report them; the product version is only logged.
	 */
	private void loadDenodoVersion() throws MIRException, SQLException {

		DatabaseMetaData dbMetaData = connection.getMetaData();
		String databaseProductName = "";
		try {
			databaseProductName = dbMetaData.getDatabaseProductName();
		} catch (SQLException e) {
			throw new MIRException(e);
		}

		String databaseProductVersion = "";
		try {

			String driverName = dbMetaData.getDriverName();
			String driverVersion = dbMetaData.getDriverVersion();
			int driverMajorVersion = dbMetaData.getDriverMajorVersion();
			int driverMinorVersion = dbMetaData.getDriverMinorVersion();

			MBI_DENODO.MSG_DRIVER_INFO.log(driverName, driverVersion,
					driverMajorVersion, driverMinorVersion);
		} catch (Throwable e) {
			BLIB.DBG_DEBUG.log("Can't load driver info");
		}

		try {
			databaseMajorVersion = dbMetaData.getDatabaseMajorVersion();
		} catch (Throwable e) {
			// The fallback of 6 makes isDenodoUpdated run its probe and makes
			// loadSourceDependencies use vd.view_database_name.
			databaseMajorVersion = 6;
			BLIB.DBG_DEBUG.log("Can't determine driver major verion");
		}

		try {
			databaseMinorVersion = dbMetaData.getDatabaseMinorVersion();
		} catch (Throwable e) {
			databaseMinorVersion = 0;
			BLIB.DBG_DEBUG.log("Can't determine driver minor verion");
		}

		String productVersion = "";
		try {
			productVersion = dbMetaData.getDatabaseProductVersion();
		} catch (Throwable e) {
			BLIB.DBG_DEBUG.log("Can't determine database verion");
		}
		MBI_DENODO.MSG_DENODO_INFO.log(
				databaseProductName, productVersion,
				databaseMajorVersion, databaseMinorVersion);
	}

	/**
	 * Builds the Denodo data store version from the version read by loadDenodoVersion, for example
	 * (DENODO, 8, 0, 0) for a server reporting 8 and 0, and a type converter bound to it.
	 */
	private void initializeDatatypeConverter() throws MIRException {

		dataStoreVersion = 
				new MIRDataStoreVersion("DENODO",	databaseMajorVersion, databaseMinorVersion, 0);
		dataTypeConverter = new MIRDataTypeConverter(dataStoreVersion);
	}	

	private boolean isDenodoUpdated() throws MIRException {

		// On Denodo 6 checks that GET_ELEMENTS() is supported by the server.
		boolean updated = true;
		// Only a major version of 6 is probed; any other version is accepted without a query, and
		// on 6 only error code 50025 rejects the server while other SQL errors leave updated true.
		if (databaseMajorVersion == 6) {

			Statement statement = null;
			ResultSet resultSet = null;
			String sqlQuery = "SELECT name FROM GET_ELEMENTS()";
			// getDatabaseName may itself run LIST DATABASES when no database is configured, which
			// also fills databasesNames for later calls.
			String databaseName = getDatabaseName();
			if ((databaseName != null) && (!databaseName.isEmpty()))
				sqlQuery += " WHERE input_database_name='" + escapeLiteral(databaseName) + "'";

			try {

				statement = connection.createStatement();
				resultSet = statement.executeQuery(sqlQuery);

			} catch (SQLException e) {
				if (e.getErrorCode() == 50025) {
					MBI_DENODO.ERR_UNSUPPORTED_VERSION.log();
					updated = false;
				}
			} finally {
				close(resultSet);
				close(statement);
			}
		}
		return updated;
	}

	/**
	 * A failed switch is logged and rethrown as a MIRException carrying only the driver's message,
	 * not the SQLException as cause.
	 */
	private void setCatalog(Connection cn, String databaseName) throws MIRException {

		try {
			cn.setCatalog(databaseName);
		} catch (SQLException e) {
			BLIB.DBG_DEBUG.log("Can not switch to the database '" + databaseName + "'.");
			throw new MIRException(e.getMessage());
		}
	}

	/**
	 * Returns the database currently being imported, or null before the first one; it is replaced,
	 * not cleared, for each database.
	 */
	public Database getDatabase() {
		return currentDatabase;
	}

	private final String getDatabaseName() throws MIRException {

		// Returns the first database name to import, or null when there is none.
		Set<String> databasesNames = getDatabasesNames();
		return (databasesNames.size() == 0) ? null : databasesNames.iterator().next();
	}

	/**
	 * Fills databasesNames lazily with the configured names when there are any, otherwise with
	 * every database on the server; emptiness is the only cache test, so an empty result is looked
	 * up again on each call.
	 */
	private final Set<String> getDatabasesNames() throws MIRException {

		if (databasesNames.isEmpty()) {

			databasesNames = importOptions.getDatabasesNames();
			if (databasesNames.isEmpty()) {
				databasesNames = getAllDatabasesNames();
			}
		}
		return databasesNames;
	}

	/**
	 * Queries the server only while databasesNames is empty; browse and test replace the set with
	 * a new empty one just before calling it, so the server list is returned instead of the
	 * configured names.
	 */
	private final Set<String> getAllDatabasesNames() throws MIRException {

		if (databasesNames.isEmpty()) {
			loadDatabases();
		}
		return databasesNames;
	}

	/**
	 * Adds the first column of every LIST DATABASES row to databasesNames; a failure is reported
	 * together with the query text.
	 */
	private void loadDatabases() throws MIRException {

		Statement statement = null;
		ResultSet resultSet = null;

		String sqlQuery = "LIST DATABASES";
		try {

			// Databases
			statement = connection.createStatement();
			resultSet = statement.executeQuery(sqlQuery);

			while(resultSet.next()) {

				String databaseName = resultSet.getString(1);
				databasesNames.add(databaseName);
			}

		} catch (SQLException e) {
			throw prepareLoadDenodoObjectsException(sqlQuery, e);
		} finally {
			close(resultSet);
			close(statement);
		}
	}

	/**
	 * Loads the current database's views that pass the view filter. The inner query gives each
	 * view's depth-1 public dependencies; the outer filter drops views whose dependency view type
	 * is Flatten and keeps type-0 views whose dependency is a JDBC or delimited-file data source,
	 * plus any row with no dependency. Grouping collapses rows that the join repeats.
	 */
	private void loadViews() throws MIRException {

		Statement statement = null;
		ResultSet resultSet = null;
		String sqlQuery = "SELECT v.database_name, v.name, v.view_type, v.description, v.folder, b.viewTypeName "+
				"FROM GET_VIEWS() v "+
				"LEFT JOIN ( "+ 
				"SELECT d.view_name, d.view_type AS viewTypeName, d.dependency_type FROM VIEW_DEPENDENCIES() d "+
				"WHERE depth=1 AND private_view=false " + buildDatabaseCondition("d.view_database_name") + buildViewCondition("d.view_name") +
				" GROUP BY d.view_name, d.view_type, dependency_type "+
				") b ON v.name = b.view_name "+
				"WHERE (b.viewTypeName<>'"+"Flatten"+"' OR b.viewTypeName IS NULL) "+
				"AND "+
				"(v.view_type<>0 OR (v.view_type=0 AND b.dependency_type IN ('"+"Jdbc Datasource"+"', '"+"Df Datasource"+"') OR b.dependency_type IS NULL) ) "+
				buildDatabaseCondition("v.input_database_name") + buildViewCondition("v.name") +
				" GROUP BY v.name, v.database_name, v.view_type, v.description, v.folder, b.viewTypeName";

		try {

			statement = connection.createStatement();
			resultSet = statement.executeQuery(sqlQuery);

			while (resultSet.next()) {

				// Columns are read by position in SELECT order; the sixth, the dependency's view
				// type name, is null when the LEFT JOIN found no dependency row.
				int index = 1;
				String dbName = resultSet.getString(index++);
				String name = resultSet.getString(index++);

				int vType = resultSet.getInt(index++);
				String description = resultSet.getString(index++);
				String folder = resultSet.getString(index++);
				String viewTypeName = resultSet.getString(index++);
				View addingView = new View(name, description, folder, vType, viewTypeName, dbName);
				views.add(addingView);
			}

		} catch (SQLException e) {
			throw prepareLoadDenodoObjectsException(sqlQuery, e);
		} finally {
			close(resultSet);
			close(statement);
		}
	}

	/**
	 * For each loaded view, runs DESC VQL VIEW with quoted database and view names and keeps that
	 * view's CREATE statement, from its prefix through the first semicolon after it. The view type
	 * picks the prefix: 0 CREATE TABLE, 1 CREATE VIEW, 2 CREATE INTERFACE VIEW, 3 CREATE
	 * MATERIALIZED TABLE; any other type keeps no text.
	 */
	private void loadSqlTexts() throws MIRException {

		for(View view: views) {
			Statement statement = null;
			ResultSet resultSet = null;
			String viewName = view.getName();
			String sqlQuery = "DESC VQL VIEW " + getNameCaseSensitive(currentDatabase.getName()) 
					+ "." + getNameCaseSensitive(viewName);

			try {

				statement = connection.createStatement();
				resultSet = statement.executeQuery(sqlQuery);
				while (resultSet.next()) {

					String resultText = resultSet.getString("result");
					int startIdx = -1;
					int endIdx = -1;

					if (view.getViewType() == 0) {

						startIdx = resultText.indexOf("CREATE TABLE " + getNameCaseSensitive(viewName)); 

					} else if (view.getViewType() == 1) {

						startIdx = 
								resultText.indexOf("CREATE VIEW " + getNameCaseSensitive(viewName)); 

					} else if (view.getViewType() == 2) {

						startIdx = resultText.indexOf("CREATE INTERFACE VIEW " + getNameCaseSensitive(viewName));

					} else if (view.getViewType() == 3) {

						startIdx = resultText.indexOf("CREATE MATERIALIZED TABLE " + getNameCaseSensitive(viewName));
					}

					if (startIdx > -1) {
						endIdx = resultText.indexOf(";", startIdx);
					}

					// Example: for view v of type 1 and text CREATE TABLE t (a int); CREATE VIEW v
					// AS SELECT a FROM t; the start is CREATE VIEW v and the kept text runs to and
					// includes the final semicolon.
					if ((startIdx != -1) && (endIdx != -1) && (startIdx < endIdx)) {

						String sqlText = resultText.substring(startIdx, endIdx + 1);
						if (!sqlText.isEmpty()) {
							view.setSqlText(sqlText.trim());
						}
					}
				}

			} catch (SQLException e) {

				// The view is skipped on Denodo error code 20100.
				if (e.getErrorCode() == 20100) {
					continue;
				}
				throw prepareLoadDenodoObjectsException(sqlQuery, e);
			} finally {
				close(resultSet);
				close(statement);
			}
		}
	}

	/**
	 * Takes the earliest creation date and the latest modification date over the database's
	 * filtered views and all its data sources and stores them on currentDatabase; importModel
	 * copies them onto a newly created model.
	 */
	private void loadTimeProperties() throws MIRException {

		Statement statement = null;
		ResultSet resultSet = null;
		String sqlQuery = "SElECT MIN(create_date), MAX(last_modification_date) FROM GET_ELEMENTS() WHERE 1=1" 
				+ buildDatabaseCondition("input_database_name")
				+ " AND ((type='" + "view" + "'" + buildViewCondition("name") + ") "
				+ "OR type='" + "datasource" + "')";

		try {

			statement = connection.createStatement();
			resultSet = statement.executeQuery(sqlQuery);
			while (resultSet.next()) {

				MIRDate creationTime = new MIRDate(resultSet.getDate(1));
				MIRDate modificationTime = new MIRDate(resultSet.getDate(2));
				currentDatabase.setCreationDate(creationTime);
				currentDatabase.setModificationDate(modificationTime);
			}

		} catch (SQLException e) {
			throw prepareLoadDenodoObjectsException(sqlQuery, e);
		} finally {
			close(resultSet);
			close(statement);
		}
	}

	/**
	 * Loads each column of the database's views with its type name, precision, scale and
	 * nullability and attaches it to its View, skipping columns of views that loadViews did not
	 * keep. Features are added in result order, which later fixes their attribute positions.
	 */
	private void loadViewFeatures() throws MIRException {

		Statement statement = null;
		ResultSet resultSet = null;
		String sqlQuery = "SELECT mv.view_name, mv.column_name, mv.column_description, "
				+ "mv.column_vdp_type_name, mv.column_type_precision, mv.column_type_scale, "
				+ "vc.column_is_nullable "
				+ "FROM CATALOG_VDP_METADATA_VIEWS() mv "
				+ "LEFT JOIN GET_VIEW_COLUMNS() vc "
				+ "ON mv.view_name=vc.input_view_name AND mv.column_name=vc.column_name "
				+ "WHERE 1=1 "
				+ buildDatabaseCondition("mv.input_database_name") 
				+ buildDatabaseCondition("vc.input_database_name")				
				+ buildViewCondition("mv.view_name")
				+ buildViewCondition("vc.input_view_name");
				
		try {

			statement = connection.createStatement();
			resultSet = statement.executeQuery(sqlQuery);

			while(resultSet.next()) {

				int index = 1;
				String viewName = resultSet.getString(index++);
				String columnName = resultSet.getString(index++);
				String columnDescription = resultSet.getString(index++);
				String concreteType = resultSet.getString(index++);
				// getInt and getBoolean return 0 and false when the value is SQL NULL, so a
				// missing precision or scale becomes 0.
				int length = resultSet.getInt(index++);
				int scale = resultSet.getInt(index++);
				boolean isOptional = resultSet.getBoolean(index++);
				View view = getView(viewName);

				if (view == null) {
					continue;
				}

				Feature addingFeature = new Feature(columnName, columnDescription);
				addingFeature.setNullable(isOptional);
				addingFeature.setTypeName(concreteType);
				addingFeature.setLength(length);
				addingFeature.setScale(scale);
				view.addFeature(addingFeature);
			}

		} catch (SQLException e) {
			throw prepareLoadDenodoObjectsException(sqlQuery, e);
		} finally {
			close(resultSet);
			close(statement);
		}
	}

	/**
	 * Loads column lineage of base views built on JDBC data sources and completes each source with
	 * its data source name and connection details. Rows that name their data source go straight
	 * into dependencies; the rest are resolved through DESC VQL VIEW and dropped when no
	 * DATASOURCENAME is found. Each DESC VQL result is cached under a database-qualified key so a
	 * view or data source is described once.
	 */
	private void loadSourceDependencies() throws MIRException {

		ArrayList<Dependency> tempDependencies = new ArrayList<>();
		Statement statement = null;
		ResultSet resultSet = null;

		String column;
		// The VIEW_DEPENDENCIES column holding the database name differs on version 6 servers.
		if (databaseMajorVersion == 6) {
			column = "vd.view_database_name";
		} else {
			column = "vd.input_view_database_name";
		}

		String sqlQuery = "SELECT sc.view_name, sc.column_name, vd.dependency_name, sc.source_catalog_name, "
				+ "sc.source_schema_name, sc.source_table_name, sc.source_column_name, "
				+ "st.sqlsentence "
				+ "FROM VIEW_DEPENDENCIES() vd "
				+ "LEFT JOIN CATALOG_VDP_METADATA_VIEWS() mv ON vd.view_name=mv.input_view_name " 
				+ "LEFT JOIN GET_SOURCE_COLUMNS() sc ON mv.view_name=sc.input_view_name "
				+ "AND mv.column_name=sc.column_name "
				+ "LEFT JOIN GET_SOURCE_TABLE() st ON mv.view_name=st.input_view_name "
				+ "WHERE mv.view_type=0 AND vd.depth=1 AND vd.private_view='false' AND vd.dependency_type IN ('"
				+ "Jdbc Datasource" + "') "
				+ buildDatabaseCondition(column)
				+ buildDatabaseCondition("mv.input_database_name")
				+ buildDatabaseCondition("sc.input_database_name")
				+ buildDatabaseCondition("st.input_database_name")
				+ buildViewCondition("vd.view_name")
				+ buildViewCondition("mv.input_view_name")
				+ buildViewCondition("sc.input_view_name")
				+ buildViewCondition("st.input_view_name");

		try {

			statement = connection.createStatement();
			resultSet = statement.executeQuery(sqlQuery);

			while (resultSet.next()) {

				int index = 1;
				String viewName = resultSet.getString(index++);
				String columnName = resultSet.getString(index++);
				String dependencyName = resultSet.getString(index++);
				String catalogName = resultSet.getString(index++);
				String schemaName = resultSet.getString(index++);
				String tableName = resultSet.getString(index++);
				String sourceColumnName = resultSet.getString(index++);
				String sqlSentence = resultSet.getString(index++);

				DataSourceJdbc jdbcDataSource;
				// The catalog is passed only when non-empty; without it the schema alone is passed
				// with an empty catalog, and when both are empty the raw values, possibly null,
				// are passed.
				if ((catalogName != null) && (!catalogName.isEmpty())) {

					jdbcDataSource = new DataSourceJdbc(tableName, "", dependencyName, catalogName, schemaName);
				} else if ((schemaName != null) && (!schemaName.isEmpty())) {

					jdbcDataSource = new DataSourceJdbc(tableName, "", dependencyName, "", schemaName);
				} else {
					jdbcDataSource = new DataSourceJdbc(tableName, "", dependencyName, catalogName, schemaName);
				}

				// Constructor order is source column, source element, destination column,
				// destination view and type, so the data source column feeds the base view's
				// column.
				Dependency dependency = new Dependency(sourceColumnName, jdbcDataSource, columnName, viewName, "Jdbc Datasource");

				// The data source name is known for this dependency.
				if ((dependencyName != null) && (!dependencyName.isEmpty())) {
					// The base view was created from a SQL query.
					if (sqlSentence != null && !sqlSentence.isEmpty()) {

						// Only the first row with a sentence marks the view; its SQL replaces any
						// text from loadSqlTexts, and runProcessSqlViews later parses it using
						// this data source's database settings.
						View view = getView(viewName);
						if ((view != null) && (!view.isCreateFromQuery())) {
							view.setSqlText(sqlSentence);
							view.setCreateFromQuery(true);
							view.setDataSourceJdbc(jdbcDataSource);
						}
					}
					dependencies.add(dependency);
					continue;
				}

				tempDependencies.add(dependency);
			}

		} catch (SQLException e) {
			throw prepareLoadDenodoObjectsException(sqlQuery, e);
		} finally {
			close(resultSet);
			close(statement);
		}

		HashMap<String, String> datazbaseMap = new HashMap<>();
		for (Dependency dependency : tempDependencies) {

			String viewName = dependency.getDstViewName();
			DataSourceJdbc jdbcDataSource = (DataSourceJdbc) dependency.getSrcElement();

			// The key is database.view, for example sales.customers, so all rows of one base view
			// share a single DESC VQL lookup.
			String key = currentDatabase.getName() + "." + viewName;
			String dataSourceName = datazbaseMap.get(key);
			if (dataSourceName != null) {

				jdbcDataSource.setDataSourceName(dataSourceName);
				dependencies.add(dependency);
				continue;
			}

			sqlQuery = "DESC VQL VIEW " + getNameCaseSensitive(currentDatabase.getName()) 
					+ "." + getNameCaseSensitive(viewName);

			try {

				statement = connection.createStatement();
				resultSet = statement.executeQuery(sqlQuery);

				if (resultSet.next()) {

					String resultText = resultSet.getString("result");
					// Example: a result line DATASOURCENAME=ds_sales gives ds_sales; an empty
					// value leaves the dependency out.
					String sourceDatabase = getValue(resultText, "DATASOURCENAME");
					if (!sourceDatabase.isEmpty()) {
						jdbcDataSource.setDataSourceName(sourceDatabase);
						dependencies.add(dependency);
						datazbaseMap.put(key, sourceDatabase);
					}
				}

			} catch (SQLException e) {
				throw prepareLoadDenodoObjectsException(sqlQuery, e);
			} finally {
				close(resultSet);
				close(statement);
			}
		}
		datazbaseMap.clear();
		tempDependencies.clear();

		// Every entry in dependencies has a JDBC source here, since only this method has added to
		// it since cleanup2, so the cast below holds; sources named after a JDBC data source of
		// this database receive URI, adapter name and version.
		HashMap<String, DataSourceJdbc> dataZbases = new HashMap<>();
		ArrayList<String> datasourceJdbcNames = getElementsNames("datasource", "jdbc");
		if (datasourceJdbcNames.size() != 0) {

			for (Dependency dependency : dependencies) {

				DataSourceJdbc jdbcDataSource = (DataSourceJdbc) dependency.getSrcElement();
				String databaseName = jdbcDataSource.getDataSourceName();
				if ((databaseName != null) && (!databaseName.isEmpty()) && (datasourceJdbcNames.contains(databaseName))) {

					String key = currentDatabase.getName() + "." + databaseName;
					DataSourceJdbc targetJdbcDataSource = dataZbases.get(key);
					// Later dependencies on an already described data source copy the values of
					// the first source stored under the key.
					if (targetJdbcDataSource != null) {

						jdbcDataSource.setDatabaseURI(targetJdbcDataSource.getDatabaseURI());
						jdbcDataSource.setDatabaseAdapter(targetJdbcDataSource.getDatabaseAdapter());
						jdbcDataSource.setDatabaseVersion(targetJdbcDataSource.getDatabaseVersion());
						continue;
					}

					sqlQuery = "DESC VQL DATASOURCE JDBC " + getNameCaseSensitive(currentDatabase.getName()) 
							+ "." + getNameCaseSensitive(databaseName);

					try {

						statement = connection.createStatement();
						resultSet = statement.executeQuery(sqlQuery);

						while (resultSet.next()) {

							String resultText = resultSet.getString("result");

							// Each property is the text after the equals sign on its line, passed
							// through MIRBridgeLib.removeQuotes; an empty value leaves the source
							// unchanged.
							String databaseURI = getValue(resultText, "DATABASEURI");
							databaseURI = MIRBridgeLib.removeQuotes(databaseURI);
							if (!databaseURI.isEmpty()) {
								jdbcDataSource.setDatabaseURI(databaseURI);
							}

							// The adapter name comes from the DATABASENAME property;
							// findTargetDatabase later matches it against the known target
							// databases.
							String databaseAdapter = getValue(resultText, "DATABASENAME");
							databaseAdapter = MIRBridgeLib.removeQuotes(databaseAdapter);
							if (!databaseAdapter.isEmpty()) {
								jdbcDataSource.setDatabaseAdapter(databaseAdapter);
							}

							String databaseVersion = getValue(resultText, "DATABASEVERSION");
							databaseVersion = MIRBridgeLib.removeQuotes(databaseVersion);
							if (!databaseVersion.isEmpty()) {
								jdbcDataSource.setDatabaseVersion(databaseVersion);
							}

							dataZbases.put(key, jdbcDataSource);
							// Only the first result row is used.
							break;
						}

					} catch (SQLException e) {
						throw prepareLoadDenodoObjectsException( sqlQuery, e);
					} finally {
						close(resultSet);
						close(statement);
					}
				}
			}
		}
		datasourceJdbcNames.clear();
		dataZbases.clear();
	}

	/**
	 * Returns the names of elements of the given type and subtype in the current database, in
	 * result order; the view filter is added only for base views.
	 */
	private ArrayList<String> getElementsNames(String type, String subtype) throws MIRException {

		ArrayList<String> names = new ArrayList<>();
		Statement statement = null;
		ResultSet resultSet = null;
		String sqlQuery = "SELECT name FROM GET_ELEMENTS() WHERE type='" + type + "' AND subtype='" + subtype +"'"
				+ buildDatabaseCondition("input_database_name");

		if (type.equals("view") && subtype.equals("base")) {
			sqlQuery = sqlQuery + buildViewCondition("name");
		}

		try {

			statement = connection.createStatement();
			resultSet = statement.executeQuery(sqlQuery);

			while (resultSet.next()) {

				int index = 1;
				names.add(resultSet.getString(index++));
			}

		} catch (SQLException e) {
			throw prepareLoadDenodoObjectsException(sqlQuery, e);
		} finally {
			close(resultSet);
			close(statement);
		}
		return names;
	}

	/**
	 * Loads depth-1 column dependencies of the database's filtered views, plus Intersect and Minus
	 * views at any depth, for the listed view operations and delimited-file data sources. View
	 * dependencies go straight into dependencies; delimited-file ones are kept only when their
	 * data source is a df data source of this database with a readable local file path.
	 */
	private void loadDependencies() throws MIRException {

		ArrayList<Dependency> tempDependencies = new ArrayList<>();
		HashMap<String, DataSourceDelimitedFile> dataZbases = new HashMap<>();
		Statement statement = null;
		ResultSet resultSet = null;
		String sqlQuery = "SELECT cd.view_name, cd.column_name, cd.dependency_database_name, "+ 
				"cd.dependency_name, cd.dependency_column_name, cd.dependency_type "+ 
				"FROM COLUMN_DEPENDENCIES() cd "+
				"JOIN ( " +
				"SELECT database_name, name FROM GET_ELEMENTS() WHERE type='"+"view"+"' " + 
				buildDatabaseCondition("input_database_name") + buildViewCondition("name") +
				") a ON cd.input_view_name=a.name "+
				"WHERE ( (cd.depth=1) OR (cd.view_type IN('"+"Intersect"+"', '"+"Minus"+"')) ) "+
				"AND cd.private_view='false' "+
				"AND cd.dependency_type IN ('"+"Base View"+"', " +
				"'"+"Full Outer Any Any Join"+"', "+
				"'"+"Inner Any Any Join"+"', "+
				"'"+"Left Outer Any Any Join"+"', "+
				"'"+"RIGHT Outer Any Any Join"+"', "+
				"'"+"Union"+"', "+
				"'"+"Minus"+"', "+
				"'"+"Intersect"+"', "+
				"'"+"Select"+"', "+
				"'"+"Interface"+"', " +
				"'"+"Df Datasource"+"') "+
				buildDatabaseCondition("cd.input_view_database_name") + buildDatabaseCondition("a.database_name") +
				buildViewCondition("cd.input_view_name")+ buildViewCondition("a.name");

		try {

			statement = connection.createStatement();
			resultSet = statement.executeQuery(sqlQuery);

			while (resultSet.next()) {

				// The local names run opposite to the Dependency roles: the row's view and column
				// become the destination, and the dependency's view and column the source.
				int index = 1;
				String srcViewName = resultSet.getString(index++);
				String srcColumnName = resultSet.getString(index++);
				String dstDatabaseName = resultSet.getString(index++);
				String dstViewName = resultSet.getString(index++);
				String dstColumnName = resultSet.getString(index++);
				String dependencyType = resultSet.getString(index++);

				if (dependencyType.equals("Df Datasource")) {

					// For a delimited file, the data source name comes from dependency_name and
					// the view's column name is used as both source and destination column.
					DataSourceDelimitedFile dsDelimitedFile = new DataSourceDelimitedFile();
					dsDelimitedFile.setDataSourceName(dstViewName);
					tempDependencies.add(new Dependency(srcColumnName, dsDelimitedFile, srcColumnName, srcViewName, dependencyType));
					continue;
				}

				View source;
				// A source view in another database becomes a placeholder View of type -1 carrying
				// that database name, which buildDependences compares with the current database; a
				// same-database source that is not among the loaded views drops the dependency.
				if (currentDatabase.getName().equals(dstDatabaseName)) {
					source = getView(dstViewName);
				} else {
					source = new View(dstViewName, "", "", -1, "", dstDatabaseName);
				}

				if (source != null) {
					dependencies.add(new Dependency(dstColumnName, source, srcColumnName, srcViewName, dependencyType));
				}
			}

		} catch (SQLException e) {
			throw prepareLoadDenodoObjectsException(sqlQuery, e);
		} finally {
			close(resultSet);
			close(statement);
		}

		ArrayList<String> datasourceDelimitedFileNames = getElementsNames("datasource", "df");
		if (datasourceDelimitedFileNames.size() != 0) {

			for (Dependency dependency : tempDependencies) {

				Element element = dependency.getSrcElement();
				if (element == null) {
					continue;
				}

				DataSourceDelimitedFile dsDelimitedFile = (DataSourceDelimitedFile) element;
				String databaseName = dsDelimitedFile.getDataSourceName();

				// A data source name outside this database's df list drops the dependency.
				if ((!databaseName.isEmpty()) && (datasourceDelimitedFileNames.contains(databaseName))) {

					if (loadDelimitedFileSource(dsDelimitedFile, databaseName, dataZbases)) {
						dependencies.add(dependency);
					}
				}
			}
		}

		datasourceDelimitedFileNames.clear();
		dataZbases.clear();
		tempDependencies.clear();
	}

	/**
	 * Fills the file path, column delimiter and header flag of a delimited-file source from DESC
	 * VQL DATASOURCE DF, or copies them from an earlier source of the same name cached in
	 * dataZbases. Returns true only when a non-empty local file path was found; the header flag is
	 * true when HEADER is absent.
	 */
	private boolean loadDelimitedFileSource(DataSourceDelimitedFile dsDelimitedFile,
			String databaseName, HashMap<String, DataSourceDelimitedFile> dataZbases) throws MIRException {

		DataSourceDelimitedFile targetDataSource = dataZbases.get(databaseName);
		if (targetDataSource != null) {

			dsDelimitedFile.setFilePath(targetDataSource.getFilePath());
			dsDelimitedFile.setColumnDelimiter(targetDataSource.getColumnDelimiter());
			dsDelimitedFile.setHeader(targetDataSource.isHeader());
			return true;
		}

		boolean isAddedDependency = false;
		Statement statement = null;
		ResultSet resultSet = null;
		String sqlQuery = "DESC VQL DATASOURCE DF " + getNameCaseSensitive(currentDatabase.getName()) 
				+ "." + getNameCaseSensitive(databaseName);
		try {

			statement = connection.createStatement();
			resultSet = statement.executeQuery(sqlQuery);

			while (resultSet.next()) {

				String resultText = resultSet.getString("result");
				String filePath = "";
				// Example: ROUTE LOCAL 'LocalConnection' '/data/in.csv' has no equals sign, so
				// getValue returns the text after the property name; the part after
				// 'LocalConnection' is trimmed to '/data/in.csv' and passed to removeQuotes.
				String routeLocal = getValue(resultText, "ROUTE LOCAL");
				if (!routeLocal.isEmpty()) {

					int idx = routeLocal.indexOf("'LocalConnection'");
					if (idx > -1) {

						routeLocal = routeLocal.substring(idx + "'LocalConnection'".length(), routeLocal.length()).trim();
						if (!routeLocal.isEmpty()) {
							filePath = MIRBridgeLib.removeQuotes(routeLocal);
						}
					}
				}

				String columnDelimiter = "";
				String delimiter = getValue(resultText, "COLUMNDELIMITER");
				if (!delimiter.isEmpty()) {
					columnDelimiter = MIRBridgeLib.removeQuotes(delimiter);
				}

				boolean isHeader = true;
				String header = getValue(resultText, "HEADER");
				if (!header.isEmpty()) {
					// For example HEADER = true gives true and HEADER = false gives false, because
					// only a leading TRUE in any case counts.
					isHeader = header.toUpperCase().startsWith("TRUE");
				}

				if (!filePath.isEmpty()) {

					dsDelimitedFile.setFilePath(new File(filePath));
					dsDelimitedFile.setColumnDelimiter(columnDelimiter);
					dsDelimitedFile.setHeader(isHeader);
					dataZbases.put(databaseName, dsDelimitedFile);
					isAddedDependency = true;
				}
			}

		} catch (SQLException e) {
			throw prepareLoadDenodoObjectsException(sqlQuery, e);
		} finally {
			close(resultSet);
			close(statement);
		}
		return isAddedDependency;
	}

	/**
	 * Returns the trimmed text after the first equals sign on the line where elementName first
	 * occurs, or after the name itself when that line has no equals sign; returns an empty string
	 * when the name is absent. Example: in HEADER = TRUE the equals sign is at index 7 and the
	 * value is TRUE.
	 */
	private String getValue(String text, String elementName) {

		String value = "";
		int idx = text.indexOf(elementName);
		if (idx > -1) {

			int idxEnd = text.indexOf("\n", idx);
			if (idxEnd == -1) {
				idxEnd = text.length();
			}
			String loadedSting = text.substring(idx, idxEnd);
			int idxEqual = loadedSting.indexOf("=");
			if (idxEqual == -1) {
				// With no equals sign, -1 plus the name length lands on the name's last character,
				// so the substring starts right after the name.
				idxEqual += elementName.length();
			}

			int size = loadedSting.length();
			if (idxEqual < size) {
				value = loadedSting.substring(idxEqual + 1, size).trim();
			}
		}
		return value;
	}
	
	/**
	 * Example: database O'Neil gives AND col='O''Neil'; every catalog query uses this to limit
	 * rows to currentDatabase.
	 */
	private String buildDatabaseCondition(String column) {
		
		return " AND " + column + "='" + escapeLiteral(currentDatabase.getName()) + "'";
	}	

	private String escapeLiteral(String value) {

		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * The condition text comes entirely from ImportOptions.getViewFilter for the given column.
	 */
	private String buildViewCondition(String column) {
		
		return importOptions.getViewFilter(column);
	}

	/**
	 * Builds a bridge error whose text carries both the driver message and the failing query,
	 * keeping the SQLException as cause.
	 */
	private MIRException prepareLoadDenodoObjectsException(String sqlQuery, SQLException e) {
		return new MIRException(MBI_DENODO.ERR_SQL_QUERY_FAILED.generateLogEvent(null, e.getMessage(), sqlQuery).getText(), e);
	}

	/**
	 * Close failures are ignored here and in the Statement overload so they cannot replace an
	 * exception thrown in the try block.
	 */
	private void close(final ResultSet resultSet) {

		if (resultSet != null) {
			try {
				resultSet.close();
			} catch(SQLException ignore) {}
		}
	}

	private void close(final Statement statement) {

		if (statement != null) {
			try {
				statement.close();
			} catch (SQLException ignore) {}
		}
	}

	/**
	 * The single model is named after the base URL and a multi-model after the current database;
	 * the root design package uses the same name.
	 */
	private String getModelName() {
		return !importOptions.isMultiModel() ? getBaseUrl() : currentDatabase.getName();
	}

	/**
	 * In single-model mode each database gets its own package under the root package, added with a
	 * unique name; in multi-model mode the root package, named after the database, holds the
	 * folders itself.
	 */
	private MIRDesignPackage creatDatabasePackage(final String databaseName) {

		MIRDesignPackage result;
		if (!importOptions.isMultiModel()) {
			result = new MIRDesignPackage();
			result.setName(databaseName);
			result.setUserDefined(false);
			creatRootPackage().addNamespaceElementUniqueName(result);
		} else {
			result = creatRootPackage();
		}
		return result;
	}

	/**
	 * Returns the design package named like the model, creating it on first use so every database
	 * of a single model shares it.
	 */
	private MIRDesignPackage creatRootPackage() {

		String rootPackageName = getModelName();
		MIRDesignPackage result = theModel.getDesignPackage(rootPackageName);
		if (result == null) {
			result = new MIRDesignPackage();
			result.setName(rootPackageName);
			result.setUserDefined(false);
			theModel.addDesignPackage(result);
		}
		return result;
	}	

	/**
	 * Returns the model's data package named after the database, creating a schema when absent; an
	 * existing package of that name is cast to a schema.
	 */
	private MIRDatabaseSchema createSchema(final String databaseName) {

		MIRDatabaseSchema databaseSchema = (MIRDatabaseSchema) theModel.getDataPackage(databaseName);
		if (databaseSchema == null) {
			databaseSchema = new MIRDatabaseSchema();
			databaseSchema.setName(databaseName);
			theModel.addDataPackage(databaseSchema);
		}
		return databaseSchema;
	}

	/**
	 * Creates a view entity and its attributes for each loaded view, adds it to the schema and
	 * imports it into the design package of its folder path, handling views in order of folder
	 * count, root-level views first. Each entity is stored on its View and in the viewMap field
	 * for later lookups.
	 */
	private void createViews(MIRDatabaseSchema databaseSchema, MIRDesignPackage mirDatabasePackage) throws MIRException {

		int maxDepth = 0;
		for (View view : views) {

			String[] folders = view.getFolders();
			if ((folders != null) && (maxDepth < folders.length)) {
				maxDepth = folders.length;
			}
		}

		// This local map from folder path to package shadows the viewMap field, which is reached
		// as this.viewMap below.
		HashMap<String, MIRDesignPackage> viewMap = new HashMap<>();
		for (int i = 0; i <= maxDepth; i++) {

			for (View view : views) {

				String[] folders = view.getFolders();
				// A view is handled only in the pass whose index equals its folder count; folders
				// [a, b], for example, are handled in pass 2.
				if (i != folders.length) {
					continue;
				}

				MIRDesignPackage folderPackage = viewMap.get(view.getPath());
				if (folderPackage == null) {

					folderPackage = getPackage(folders, mirDatabasePackage);
					viewMap.put(view.getPath(), folderPackage);
				}

				MIRSQLViewEntity sqlViewEntity = new MIRSQLViewEntity();
				sqlViewEntity.setName(view.getName());
				sqlViewEntity.setDescription(view.getDescription());

				if (view.getViewType() == 3) {
					sqlViewEntity.setViewType(MIRViewType.MATERIALIZED_VIEW);
				}

				String sqlText = view.getSqlText();
				// An empty SQL text leaves the entity without a view statement, and
				// runProcessSqlViews skips entities whose statement is empty.
				if (!sqlText.isEmpty()) {
					sqlViewEntity.setViewStatement(sqlText);
				}
				databaseSchema.addNamespaceElementUniqueName(sqlViewEntity);
				folderPackage.addImportedNamespaceElementUniqueName(sqlViewEntity);
				view.setMIRObject(sqlViewEntity);
				this.viewMap.put(sqlViewEntity, view);

				for (Feature feature : view.getFeatures()) {
					createFeature(feature, sqlViewEntity);
				}
			}
		}
		viewMap.clear();
	}

	/**
	 * Positions are 1-based in insertion order: the first feature of an entity gets 1 and the
	 * third gets 3.
	 */
	private void createFeature(Feature feature, MIRSQLViewEntity entity) throws MIRException {

		MIRSQLViewAttribute viewAttribute = new MIRSQLViewAttribute();
		viewAttribute.setName(feature.getName());
		viewAttribute.setPosition((short) (entity.getFeatureCount() + 1));
		viewAttribute.setOptional(feature.isNullable());
		viewAttribute.setDescription(feature.getDescription());

		viewAttribute.addType(createType(feature));
		entity.addFeature(viewAttribute);
		feature.setMIRObject(viewAttribute);
	}

	/**
	 * Walks the folder names down from the database package, finding or creating one package per
	 * non-empty name; for example ['', 'a', 'b'] yields package b inside a.
	 */
	private MIRDesignPackage getPackage(final String[] folders, final MIRDesignPackage mirDatabasePackage) {

		MIRDesignPackage parentPackage = mirDatabasePackage;
		for (String folderName : folders) {

			if (!folderName.isEmpty()) {
				parentPackage = getPackage(folderName, parentPackage);
			}
		}
		return parentPackage;
	}

	/**
	 * Finds a design package child with exactly this name, case-sensitive, or else creates a
	 * user-defined package added with a unique name.
	 */
	private MIRDesignPackage getPackage(final String folderName, final MIRDesignPackage parentPackage) {

		MIRDesignPackage result = null;
		SortedSet<MIRNamespaceElement> namespaceElements = (SortedSet<MIRNamespaceElement>) (SortedSet) parentPackage.getNamespaceElements();
		for (MIRNamespaceElement namespace : namespaceElements) {

			if ((namespace.getElementType() == MIRElementType.DESIGN_PACKAGE) && namespace.getName().equals(folderName)) {
				result = (MIRDesignPackage) namespace;
				break;
			}
		}

		if (result == null) {
			result = new MIRDesignPackage();
			result.setName(folderName);
			result.setUserDefined(true);
			parentPackage.addNamespaceElementUniqueName(result);
		}
		return result;
	}

	/**
	 * Returns the JDBC data source recorded on the View behind an entity, or null when the entity
	 * is unknown or its view has none.
	 */
	private DataSourceJdbc getDataSourceJdbc(MIRSQLViewEntity view) {

		DataSourceJdbc dataSource = null;
		View targetView = viewMap.get(view);

		if (targetView != null) {
			dataSource = targetView.getDataSourceJdbc();
		}
		return dataSource;
	}

	/**
	 * Extracts the database name from the data source's JDBC URI with JDBCUrlParser; returns null
	 * when there is no URI or no name can be extracted.
	 */
	private String getSourceDatabaseName(DataSourceJdbc dataSourceJdbc) {

		String databaseName = null;
		if ((dataSourceJdbc != null) && (dataSourceJdbc.getDatabaseURI() != null) && (!dataSourceJdbc.getDatabaseURI().isEmpty())) {

			String databaseURI = dataSourceJdbc.getDatabaseURI();
			JDBCUrlParser urlParser = new JDBCUrlParser(databaseURI);

			String extractedName = urlParser.getDatabaseName(); 
			if ((extractedName != null) && (!extractedName.isEmpty())) {
				databaseName = extractedName;
			}
		}

		return databaseName;
	}

	/**
	 * Runs SQLViewParser over each eligible view's SQL, one view at a time, to build column
	 * lineage from the statement. Views whose parse produced source classifiers, and base views
	 * built from a query, go into viewsWereBuiltParser so buildDependences skips them.
	 */
	private void runProcessSqlViews() throws MIRException {

		int oldLevel = logger.getLevel();
		try {

			List<MIRClassifier> mirClassifiers = new LinkedList<>();
			SQLViewParser.SQLViewParserParams params = new SQLViewParser.SQLViewParserParams() {

				@Override
				public boolean supportDoubleQuoteStrings(MIRSQLViewEntity view) {
					// Double quote strings are supported for the configured data sources.
					DataSourceJdbc dataSource = getDataSourceJdbc(view);
					if ((dataSource != null) && (dataSource.getDataSourceName() != null) && 
							(!dataSource.getDataSourceName().isEmpty())) {

						String dataSourceName = dataSource.getDataSourceName();
						if (importOptions.dataSourceDoubleQuoteConnections().contains(dataSourceName)) {
							return true;
						}
					}
					return false;
				}

				@Override
				public boolean createSrc(MIRSQLViewEntity view) {
					// Create source map features for features when it can find source and destination for a feature.
					return true;
				}

				@Override
				public boolean createDst(MIRSQLViewEntity view) {
					// Do not create destination map features.
					return false;
				}

				@Override
				public boolean rebuildAssociations(MIRSQLViewEntity view) {
					// Do not rebuild previous joining attributes.
					return false;
				}

				@Override
				public boolean captureComments(MIRSQLViewEntity view) {
					return false;
				}

				@Override
				public MIRSystemPackage getDefaultCatalog(MIRSQLViewEntity view) {
					// The default catalog is the store connection of the source database.
					MIRSystemPackage defaultCatalog = null;
					DataSourceJdbc dataSource = getDataSourceJdbc(view);
					String sourceDatabaseName = getSourceDatabaseName(dataSource);
					if ((sourceDatabaseName != null) && (!sourceDatabaseName.isEmpty())) {
						// The connection name is upper-cased, so sources naming one database in
						// different cases share one store connection.
						defaultCatalog = getStoreConnection(getNameCanonicalForm(sourceDatabaseName), dataSource);
					}
					return defaultCatalog;
				}
			};

			// Counts parsed views for the logging switch below.
			int count = 0;
			for (View view : views) {
				if ((view.getViewType() == 0 && !view.isCreateFromQuery()) || 
						view.getViewType() == 2 ||
						(view.getViewType() == 1 && 
						(("Minus".equals(view.getViewTypeName())) || 
								("Intersect".equals(view.getViewTypeName())) || 
								("Flatten".equals(view.getViewTypeName())) || 
								("Select".equals(view.getViewTypeName())))
								)) {
					// These view types are not parsed.
					continue;
				}

				MIRObject mirObject = view.getMIRObject();

				if ((mirObject != null) && (mirObject.getElementType() == MIRElementType.SQL_VIEW_ENTITY)) {

					MIRSQLViewEntity sqlViewEntity = (MIRSQLViewEntity) mirObject;
					if (sqlViewEntity.getViewStatement().isEmpty()) {
						continue;
					}

					// The post-increment compares before adding: the first parsed view keeps the
					// original level, and from the second one on the logger's local level is 3
					// until the finally restores oldLevel.
					if (count++ == 1) {
						logger.setLocalLevel(3);
					}

					// The list holds only this entity, so each view is parsed on its own and the
					// list is cleared afterwards.
					mirClassifiers.add(sqlViewEntity);
					boolean isDataStoreChanged = false;
					// For a base view built from a query, the model's data store is switched to
					// the source database's mapping during parsing and set back to the Denodo
					// version afterwards.
					if ((view.getViewType() == 0) && (view.isCreateFromQuery())) {

						DataSourceJdbc dataSourceJdbc = view.getDataSourceJdbc();
						if (dataSourceJdbc != null) {

							DatabaseTypeMapping database = findTargetDatabase(dataSourceJdbc.getDatabaseAdapter(), dataSourceJdbc.getDatabaseVersion());
							if (database != null) {
								MIRDataTypeLib.setDataStore(theModel, database);
								isDataStoreChanged = true;
							}
						}
					}

					SQLViewParser.processSqlViewAssociations(
							logger, theModel, mirClassifiers, 0,
							0, params);

					if (isDataStoreChanged) {
						MIRDataTypeLib.setDataStore(theModel, dataStoreVersion);
					}
					mirClassifiers.clear();

					MIRClassifierMap classifierMap = sqlViewEntity.getClassifierMap();
					if (((classifierMap != null) && (classifierMap.getSourceClassifierCount() > 0)) || (view.isCreateFromQuery())) {
						viewsWereBuiltParser.add(view);
					}
				}
			}
		} finally {
			logger.setLocalLevel(oldLevel);
		}
	}

	/**
	 * Turns the loaded dependencies into lineage for attributes of views the parser did not
	 * handle, branching on the source: a view in another database, a delimited file, a JDBC table
	 * or a view of this database. Dependencies without a loaded view, target column, entity,
	 * attribute, source element or source columns are skipped.
	 */
	private void buildDependences() throws MIRException {

		for (Dependency dependency : dependencies) {

			View view = getView(dependency.getDstViewName());
			String dstColumnName = dependency.getDstColumnName();
			if ((view == null) || (dstColumnName.isEmpty()) || (viewsWereBuiltParser.contains(view))) {
				continue;
			}

			MIRObject mirObject = view.getMIRObject();
			if ((mirObject == null) || (mirObject.getElementType() != MIRElementType.SQL_VIEW_ENTITY)) {
				continue;
			}

			MIRFeature feature = ((MIRSQLViewEntity) mirObject).getFeature(dstColumnName);
			if ((feature == null) || (feature.getElementType() != MIRElementType.SQL_VIEW_ATTRIBUTE)) {
				continue;
			}


			MIRSQLViewAttribute mirSqlViewAttribute = (MIRSQLViewAttribute) feature;
			Element sourceElement = dependency.getSrcElement();
			if ((sourceElement == null) || (dependency.getSrcColumnNames().size() == 0)) {
				continue;
			}

			MIRFeature srcFeature;
			// Element type 2 is handled as a View here, as the cast shows; only a view whose
			// database differs from the current one takes this branch.
			if ((sourceElement.getElementType() == 2) && 
					(!((View) sourceElement).getDatabaseName().equals(currentDatabase.getName()))) {

				String dependencyDatabaseName =((View) sourceElement).getDatabaseName();
				if (!importOptions.isMultiModel()) {
					// Build dependencies between databases within only one model.
					if (getDatabasesNames().contains(dependencyDatabaseName)) {
						// Recorded only when the source database is also being imported; run links
						// it once every database is loaded.
						internalDependencies.put(dependency, mirSqlViewAttribute);
					}
					continue;
				}

				// Build dependencies between databases on different models.
				String databaseName;
				if (getDatabasesNames().contains(dependencyDatabaseName)) {
					databaseName = dependencyDatabaseName;
				} else {
					// The source database is not among the imported databases.
					databaseName = getBaseUrl();
				}
				// The store connection is named by the upper-cased database name or base URL and
				// the package by the source database, for example SALES and sales.
				MIRConnectionPackage connectionPackage = getConnectionPackage(
						getNameCanonicalForm(databaseName),
						dependencyDatabaseName, null);

				String sourceElementName = sourceElement.getName();
				MIRClass mirClass = (MIRClass) connectionPackage.getNamespaceElement(sourceElementName);
				if (mirClass == null) {					
					// A placeholder class and attributes are created in the package; each new
					// attribute copies the target attribute's position, optionality and type.
					mirClass = (MIRClass) createSourceClassifier(sourceElementName, "", MIRElementType.CLASS, connectionPackage);
				}

				for (String attrName : dependency.getSrcColumnNames()) {

					srcFeature = mirClass.getFeature(attrName);
					if (srcFeature == null) {
						srcFeature = createSourceFeature(attrName, mirSqlViewAttribute.getPosition(), 
								mirSqlViewAttribute.getOptional(), mirSqlViewAttribute.getType(), mirClass);
					}
					connectFeatureToSourceFeature(mirSqlViewAttribute, srcFeature);
				}
				continue;

			} else if (dependency.getDependencyType().equals("Df Datasource")) {
				// Create the data sources with Delimited File type. 
				DataSourceDelimitedFile dfDataSource = (DataSourceDelimitedFile) sourceElement;
				// The connection namespace comes from the file path and the flat file is named
				// after the file, for example in.csv for /data/in.csv; one source field named like
				// the target attribute is linked.
				File filePath = dfDataSource.getFilePath();
				StringBuilder localConnectionNamespaceName = new StringBuilder();
				MIRConnectionNamespace connectionNamespace = 
						MIRBridgeLib.getConnectionNamespace(theModel, filePath.getPath(), localConnectionNamespaceName);

				MIRFlatTextFile mirFile = (MIRFlatTextFile) connectionNamespace.getNamespaceElement(filePath.getName());
				if (mirFile == null) {
					String description = "Data source: " + dfDataSource.getDataSourceName();
					mirFile = (MIRFlatTextFile) createSourceClassifier(filePath.getName(), description, MIRElementType.FLAT_TEXT_FILE, connectionNamespace);
					setFileDescriptor(dfDataSource.getColumnDelimiter(), dfDataSource.isHeader(), mirFile);
				}
				srcFeature = mirFile.getFeature(feature.getName());
				if (srcFeature == null) {
					srcFeature = createSourceFeature(feature.getName(), mirSqlViewAttribute.getPosition(), 
							mirSqlViewAttribute.getOptional(), mirSqlViewAttribute.getType(), mirFile);
				}
				connectFeatureToSourceFeature(mirSqlViewAttribute, srcFeature);
				continue;

			} else if (dependency.getDependencyType().equals("Jdbc Datasource")) {

				// Without a catalog name the schema name is used as catalog and schema.
				DataSourceJdbc jdbcDataSource = (DataSourceJdbc) sourceElement;
				String catalogName = jdbcDataSource.getCatalogName();
				String localSchema = jdbcDataSource.getSchemaName();
				if ((catalogName == null) || (catalogName.isEmpty())) {
					catalogName = jdbcDataSource.getSchemaName();
					localSchema = catalogName;
				}

				// The database name from the JDBC URI names the store connection; without one, the
				// catalog, or the schema standing in for it, is used.
				String sourceDatabaseName = getSourceDatabaseName(jdbcDataSource);
				if ((sourceDatabaseName == null) || (sourceDatabaseName.isEmpty())) {
					sourceDatabaseName = catalogName;
				}

				String sourceElementName = jdbcDataSource.getName();
				// Sources with no catalog or schema, or with no table name, are skipped.
				if ((catalogName == null) || (catalogName.isEmpty()) ||
						(sourceElementName == null) || (sourceElementName.isEmpty())) {
					continue;
				}

				MIRConnectionPackage connectionPackage = getConnectionPackage(
						getNameCanonicalForm(sourceDatabaseName),
						localSchema, jdbcDataSource);

				MIRClass mirClass = (MIRClass) connectionPackage.getNamespaceElement(sourceElementName);
				if (mirClass == null) {
					mirClass = (MIRClass) createSourceClassifier(sourceElementName, "", MIRElementType.CLASS, connectionPackage);
				}

				for (String attrName : dependency.getSrcColumnNames()) {

					srcFeature = mirClass.getFeature(attrName);
					if (srcFeature == null) {
						srcFeature = createSourceFeature(attrName, mirSqlViewAttribute.getPosition(), 
								mirSqlViewAttribute.getOptional(), mirSqlViewAttribute.getType(), mirClass);
					}
					connectFeatureToSourceFeature(mirSqlViewAttribute, srcFeature);
				}
				continue;

			} else if (isDependencyTypeView(dependency)) {

				// Links only to source views that already have an entity, and only to source
				// features that exist on them.
				MIRObject mirObject1 = ((View) sourceElement).getMIRObject();
				if ((mirObject1 == null) || (mirObject1.getElementType() != MIRElementType.SQL_VIEW_ENTITY)) {
					continue;
				}

				MIRSQLViewEntity sourceView = (MIRSQLViewEntity) mirObject1;
				for (String attrName : dependency.getSrcColumnNames()) {

					srcFeature = sourceView.getFeature(attrName);
					if (srcFeature == null) {
						continue;
					}
					connectFeatureToSourceFeature(mirSqlViewAttribute, srcFeature);
				}
			}
		}
	}

	/**
	 * True for the view operations that loadDependencies queries; Jdbc Datasource and Df
	 * Datasource are handled before this is checked.
	 */
	private boolean isDependencyTypeView(Dependency dependency) {

		return dependency.getDependencyType().equals("Base View") ||
				dependency.getDependencyType().equals("Full Outer Any Any Join") ||
				dependency.getDependencyType().equals("Inner Any Any Join") ||
				dependency.getDependencyType().equals("Left Outer Any Any Join") ||
				dependency.getDependencyType().equals("RIGHT Outer Any Any Join") ||
				dependency.getDependencyType().equals("Union") ||
				dependency.getDependencyType().equals("Minus") ||
				dependency.getDependencyType().equals("Intersect") ||
				dependency.getDependencyType().equals("Select") ||
				dependency.getDependencyType().equals("Interface");
	}

	/**
	 * Linear search by exact, case-sensitive name; returns the first match or null.
	 */
	private View getView(String source) {
		return views.stream().filter(elem -> elem.getName().equals(source)).findFirst().orElse(null);
	}

	/**
	 * Returns the live list, which cleanup2 empties after each database.
	 */
	final public List<View> getViews() {
		return views;
	}

	/**
	 * Returns the live list, which cleanup2 empties after each database.
	 */
	final public List<Dependency> getDependencies() {
		return dependencies;
	}

	/**
	 * Creates a flat text file for FLAT_TEXT_FILE and a persistent entity class otherwise, names
	 * it, sets the description when non-empty and lineage options 4096, and adds it with
	 * addNamespaceElement, with no unique renaming.
	 */
	private MIRClassifier createSourceClassifier(String sourceElementName,
			String description, short types, MIRDataPackage parentPackage) {

		MIRClassifier sourceObject;
		if (types == MIRElementType.FLAT_TEXT_FILE) {
			sourceObject = new MIRFlatTextFile();
		} else {

			MIRClass mirClass = new MIRClass();
			mirClass.setCppClassType(MIRClassCategoryType.ENTITY);
			mirClass.setCppPersistent(true);
			sourceObject = mirClass;
		}
		sourceObject.setName(sourceElementName);
		if (!description.isEmpty()) {
			sourceObject.setDescription(description);
		}
		sourceObject.setLineageOptions(4096);
		parentPackage.addNamespaceElement(sourceObject);

		return sourceObject;
	}

	/**
	 * Creates an attribute with the given position, optionality and type and the same lineage
	 * options, 4096, as source classifiers; the type passed in is the target attribute's own type
	 * object.
	 */
	private MIRStructuralFeature createSourceFeature(String name, short featurePosition,
			boolean isOptional, MIRType type, MIRClassifier classifier) {

		MIRStructuralFeature sourceFeature = new MIRAttribute();
		sourceFeature.setName(name);
		sourceFeature.setPosition(featurePosition);
		sourceFeature.setOptional(isOptional);
		sourceFeature.setLineageOptions(4096);
		sourceFeature.addType(type);
		classifier.addFeature(sourceFeature);

		return sourceFeature;
	}

	/**
	 * Adds the source feature to the feature map that MIRBridgeLib.getDestinationOfFeatureMap
	 * returns for the target feature when called with true.
	 */
	private void connectFeatureToSourceFeature(MIRFeature feature, MIRFeature sourceFeature) {

		MIRBridgeLib.addSourceFeature(MIRBridgeLib.getDestinationOfFeatureMap(feature, true), sourceFeature);
	}

	/**
	 * Returns the connection package of that name under the named store connection, creating
	 * either one when absent.
	 */
	private MIRConnectionPackage getConnectionPackage(String connectionName,
			String connectionPackageName, DataSourceJdbc dataSourceJdbc) {

		MIRStoreConnection mirConnection = getStoreConnection(connectionName, dataSourceJdbc);
		MIRConnectionPackage connectionPackage = mirConnection.getConnectionPackage(connectionPackageName);
		if (connectionPackage == null) {

			connectionPackage = new MIRConnectionPackage();
			connectionPackage.setName(connectionPackageName);
			mirConnection.addConnectionPackage(connectionPackage);
		}

		return connectionPackage;
	}

	/**
	 * Returns the model's store connection of that name, creating it when absent: with a JDBC data
	 * source its data store comes from findTargetDatabase and its connection string from the URI,
	 * otherwise the Denodo data store version is used. An existing connection keeps its settings
	 * even when a data source is passed.
	 */
	private MIRStoreConnection getStoreConnection(String connectionName, DataSourceJdbc dataSourceJdbc) {

		MIRStoreConnection mirStoreConnection = theModel.getStoreConnection(connectionName);
		if (mirStoreConnection == null) {

			mirStoreConnection = new MIRStoreConnection();
			mirStoreConnection.setName(connectionName);

			MIRDataStoreVersion mirStoreVersion;
			if (dataSourceJdbc != null) {

				BLIB.DBG_DEBUG.log("Data Source JDBC name '" + dataSourceJdbc.getDataSourceName() + 
						"'; Database adapter: '"+dataSourceJdbc.getDatabaseAdapter() + " " + dataSourceJdbc.getDatabaseVersion() + "'" );

				mirStoreVersion = findTargetDatabase(dataSourceJdbc.getDatabaseAdapter(), dataSourceJdbc.getDatabaseVersion());
				if (mirStoreVersion == null) {
					// Fall back to the first known target database.
					mirStoreVersion = DatabaseTypeMapping.targetDatabaseArray[0];
				}

				if ((dataSourceJdbc.getDatabaseURI() != null) && (!dataSourceJdbc.getDatabaseURI().isEmpty())) {
					mirStoreConnection.setConnection(dataSourceJdbc.getDatabaseURI());
				}

			} else {
				mirStoreVersion = dataStoreVersion;
			}

			MIRDataTypeLib.setDataStore(mirStoreConnection, mirStoreVersion);
			theModel.addStoreConnection(mirStoreConnection);
		}
		return mirStoreConnection;
	}

	/**
	 * Upper-cases with the default locale; store connections are created and looked up in this
	 * form, so sales becomes SALES.
	 */
	private String getNameCanonicalForm(String name) {
		return name.toUpperCase();
	}
	
	/**
	 * A header means one row is skipped; the descriptor is attached only when the classifier is a
	 * flat text file.
	 */
	private void setFileDescriptor(String columnDelimiter, boolean isHeader, MIRClassifier fileObject) {
		
		MIRDelimitedFileDescriptor fileDescriptor = new MIRDelimitedFileDescriptor();
		fileDescriptor.setFirstRowsToSkip(isHeader ? 1 : 0);
		fileDescriptor.setDelimiter(columnDelimiter);
		
		if (fileObject instanceof MIRFlatTextFile) {
			((MIRFlatTextFile) fileObject).addFlatFileDescriptor(fileDescriptor);
		}
	}
	
	/**
	 * Converts a feature's Denodo type into a new derived type: an empty or null type name is
	 * looked up as undefined while the raw name is passed as the concrete type, and the result
	 * derives from the model's base type for its data type before being added to the model.
	 */
	private MIRDerivedType createType(Feature feature) {
		
		String typeName;
		if (feature.getTypeName() != null && !feature.getTypeName().isEmpty()) {
			typeName = feature.getTypeName();
		} else {
			typeName = "undefined";
		}
		String concreteTypeName = feature.getTypeName();

		int length = feature.getLength();
		int scale = feature.getScale();
		MIRDerivedType type = dataTypeConverter.getImportType(typeName, length, scale, concreteTypeName);
		type.addDerivedFromConcreteType(MIRTypeLib.getBaseType(theModel, MIRBaseTypeList.getLogicalName(type.getDataType())));
		theModel.addType(type);		

		return type;
	}
	
	/**
	 * Removes the External store connection when it holds no connection package.
	 */
	private void viewExternalSourcesLineagePostprocess(MIRStoreModel mirStoreModel) {
		
		MIRStoreConnection mirConnection = mirStoreModel.getStoreConnection("External");
		if ((mirConnection != null) && (mirConnection.getConnectionPackageCount() == 0)) {
			mirStoreModel.removeStoreConnection(mirConnection);
		}
	}

	private String getNameCaseSensitive(String name) {

		// Names with characters other than lowercase letters, digits and underscore are put in double quotes.
		String result = namesCaseSensitive.get(name);

		if (result == null || result.isEmpty()) {
			// Example: sales stays sales, Sales becomes "Sales", and a"b becomes "a""b" with the
			// inner quote doubled.
			result = isCaseSensitive(name) ? "\"" + name.replace("\"", "\"\"") + "\"" : name;
			namesCaseSensitive.put(name, result);
		}
		return result;
	}

	/**
	 * Returns true as soon as one character falls outside insensitiveCharacters; an empty name
	 * returns false.
	 */
	private boolean isCaseSensitive(String name) {

		boolean isCaseSensitive = false;
		for (int i = 0; i < name.length(); i++) {
			
			char character = name.charAt(i);
			if (!insensitiveCharacters.contains(character)) {
				isCaseSensitive = true;
				break;
			}
		}
		return isCaseSensitive;
	}
	
	/**
	 * Scans targetDatabaseArray in order for entries whose name matches the adapter, ignoring
	 * case, and stops at one whose version also matches exactly; otherwise it returns the last
	 * name match, or null when none matches. Example: adapter X with version 2 returns the X/2
	 * entry when present, else the last X entry.
	 */
	private DatabaseTypeMapping findTargetDatabase(String databaseAdapter, String databaseVersion) {
		
		DatabaseTypeMapping result = null;
		for (DatabaseTypeMapping databaseMapping : DatabaseTypeMapping.targetDatabaseArray) {
			if (databaseAdapter.equalsIgnoreCase(databaseMapping.targetName)) {

				result = databaseMapping;
				if (databaseVersion.equals(databaseMapping.targetVersion)) {
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Lists the server's databases as store contents of native type Database in a directory named
	 * Databases without importing any metadata; configured database names are ignored because the
	 * set is replaced before getAllDatabasesNames.
	 */
	@Override
	public MIRDirectoryStructureModel browse(String origin, BridgeOptions options) throws MIRException {

		importOptions = new ImportOptions(options);
		MIRDirectoryStructureModel dirStructure = null;
		try {
			preProcessModel();
			if (isDenodoUpdated()) {

				dirStructure = new MIRDirectoryStructureModel();
				dirStructure.setImportDate(MIRDate.getCurrentDate());				
				final MIRMetadataOrigin metadataOrigin = generateMetadataOrigin();
				metadataOrigin.setProfileId(ProfileIds.RDBMS_RELATIONAL_DATABASE__BROWSING);
				dirStructure.addMetadataOrigin(metadataOrigin);

				databasesNames = new LinkedHashSet<>();
				Set<String> databases = getAllDatabasesNames();
				if (databases != null && !databases.isEmpty()) {

					dirStructure.setName("Databases");
					for (String databaseName : databases) {
						createContent(databaseName, "Database", dirStructure);
					}
				}
			}
		} catch (SQLException | MIRException e) {
			throw new MIRException(e.getMessage(), e);
		} finally {
			cleanup();
		}
		return dirStructure;
	}

	/**
	 * Adds a store content whose name and native id are the database name; a name already present
	 * in the directory is logged and skipped.
	 */
	private void createContent(String name, String nativeType, MIRDirectoryStructureModel dirStructure) {

		MIRFolderContent directoryContent = dirStructure.getFolderContent(name);
		if (directoryContent == null) {

			MIRStoreContent storeContent;
			storeContent = new MIRStoreContent();
			storeContent.setName(name);
			storeContent.setNativeId(name);
			storeContent.setNativeType(nativeType);
			dirStructure.addFolderContent(storeContent);

		} else {
			BLIB.DBG_DEBUG.log("The " + name + " is duplicated and can not be added to root directory");
		}
	}

	/**
	 * Connects, checks the server version and verifies that each configured database exists on the
	 * server, logging the first missing one and returning false; with no configured databases it
	 * returns true once connected.
	 */
	@Override
	public boolean test(BridgeOptions options) throws MIRException {

		MBI_DENODO.MSG_TEST_EXECUTED.log();
		importOptions = new ImportOptions(options);
		boolean result = true;
		try { 
			preProcessModel();
			if (isDenodoUpdated()) {

				databasesNames = new LinkedHashSet<>();
				Set<String> databases = getAllDatabasesNames();
				for (String databaseName : importOptions.getDatabasesNames()) {

					if (databases.contains(databaseName)) {
						continue;
					}

					MBI_DENODO.MSG_DATABASE_DOESNT_EXIST.log(databaseName);
					result = false;
					break;
				}
			}
		} catch (SQLException | MIRException e) {
			result = false;
			throw new MIRException(e.getMessage(), e);
		} finally {
			cleanup();
		}
		return result;
	}
}
