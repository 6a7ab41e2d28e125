/*
 * Turns one Web Intelligence document into a store model. `run` logs on with the SDK, finds the
 * document and the address of the RESTful service, and reads the document over a client that
 * reuses the SDK session. It then builds the model in `importDocument` and always logs off and
 * deletes the temporary backup folder. `importDocument` and its helpers fill shared maps (store
 * connections, features by qualified and plain name, base types) while they add objects to
 * `model`. The formula and SQL parsers call back into `lookupFeature`, `createTable` and
 * `createColumn`. Data providers must therefore be imported before variables, merged dimensions
 * and reports, so that every name a formula uses is already registered.
 */
package MITI.bridges.bo.webintelligence.Import;

import MITI.MIRException;
import MITI.bridges.bo.common.ConnectionList;
import MITI.bridges.bo.webintelligence.Import.Restful.BoClientLog;
import MITI.bridges.bo.webintelligence.Import.Restful.BoQuery;
import MITI.bridges.bo.webintelligence.Import.Restful.BoWebiRestfulClient;
import MITI.bridges.bo.webintelligence.Import.Restful.DataProvider;
import MITI.bridges.bo.webintelligence.Import.Restful.Expression;
import MITI.bridges.bo.webintelligence.Import.Restful.InfoObject;
import MITI.bridges.bo.webintelligence.Import.Restful.Link;
import MITI.bridges.bo.webintelligence.Import.Restful.ObjectReference;
import MITI.bridges.bo.webintelligence.Import.Restful.Report;
import MITI.bridges.bo.webintelligence.Import.Restful.ReportElement;
import MITI.bridges.bo.webintelligence.Import.Restful.ResultObject;
import MITI.bridges.bo.webintelligence.Import.Restful.WebiDocument;
import MITI.bridges.bridgelib.BackupStorage;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelChecksum;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.ModelTest;
import MITI.messages.MIRBoWebIntelligenceCommon.MBI_BOWEB;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDataAttribute;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignLevelType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRDimensionAttribute;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRMeasure;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRReport;
import MITI.sdk.MIRReportAttribute;
import MITI.sdk.MIRReportDataSet;
import MITI.sdk.MIRReportField;
import MITI.sdk.MIRReportItem;
import MITI.sdk.MIRReportPage;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStoreType;
import MITI.sdk.MIRType;
import MITI.sdk.mix.checksum.DetailedChecksum;
import MITI.sdk.mix.checksum.MixChecksum;
import MITI.util.file.FileUtil;
import MITI.util.log.MIRLogger;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.framework.CrystalEnterprise;
import com.crystaldecisions.sdk.framework.IEnterpriseSession;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;
import com.crystaldecisions.sdk.occa.infostore.IInfoStore;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Imports a Web Intelligence document of a BusinessObjects repository: logs on with the BI
 * platform SDK, finds the document, its universes and connections in the InfoStore, and reads the
 * document (its data providers, queries, variables, merged dimensions and reports) through the
 * RESTful web service of the repository, on the session of the SDK. The model holds a store
 * connection per universe (its classes and the objects the document uses) or database connection
 * (free-hand SQL), the data providers with their queries, the variables, the merged dimensions and
 * the reports, each mapped from what it is computed from.
 */
public class MIRBoWebIntelligenceImport extends JavaBridge implements ModelImport, ModelTest, ModelChecksum
{
	/**
	 * One logger, passed on to the InfoStore helper, the REST client, its backup storage and both
	 * parsers.
	 */
	private final MIRLogger logger = MIRLogger.getLogger();

	/**
	 * Set by `login`; null while logged off, because `logout` clears it after each logoff.
	 */
	private IEnterpriseSession enterpriseSession;
	/**
	 * Built by each successful `login` over the InfoStore service of the session; every repository
	 * query goes through it, so `lookupDocument` and `resolve` need a prior login.
	 */
	private BoInfoStoreUtil util;
	/**
	 * Empty unless the connections option names a file; it gives the data store type of a
	 * free-hand SQL connection, looked up by the connection's CUID.
	 */
	private ConnectionList connectionList = new ConnectionList();

	/**
	 * Created anew by `importDocument`; `type`, `storeConnection` and the data set helpers add to
	 * it, so they may only run after it is set.
	 */
	private MIRStoreModel model;
	private MIRDataTypeConverter dataTypeConverter;
	/**
	 * One base type per logical type name, so every derived type of the same logical type hangs
	 * off a single base type in the model.
	 */
	private final Map<String, MIRBaseType> baseTypes = new HashMap<String, MIRBaseType>();

	/** The store connection of each data source (universe or connection), by its id. */
	private final Map<String, MIRStoreConnection> storeConnections = new HashMap<String, MIRStoreConnection>();
	/** The expressions of the document by name, qualified by their data provider (DP.NAME) or not. */
	private final Map<String, MIRFeature> qualifiedFeatures = new LinkedHashMap<String, MIRFeature>();
	/**
	 * Plain names; the first data provider to use a name keeps it (putIfAbsent), while variables
	 * and merged dimensions replace it (put). Example: Query 1 and Query 2 both have Country, so
	 * "Country" means Query 1's object; a merged dimension Country then takes the name over.
	 */
	private final Map<String, MIRFeature> features = new LinkedHashMap<String, MIRFeature>();

	// ------------------------------------------------------------------ the hooks of the parsers

	/**
	 * The expression of the document a formula names: a data provider's object (qualified by its
	 * data provider: Query 1.Country), a variable or a merged dimension.
	 *
	 * @param qualified whether the name is looked up as written, else without its qualifier
	 */
	public MIRFeature lookupFeature(String name, boolean qualified)
	{
		// A qualified name that is not a data provider object falls back to the plain map, so a
		// variable or merged dimension is still found when written with a qualifier.
		if (qualified)
		{
			MIRFeature feature = qualifiedFeatures.get(name);
			return feature != null ? feature : features.get(name);
		}
		// Plain lookup first tries the whole name, then what follows the first dot. Example:
		// "Query 1.Country" is not a plain key, so it is looked up as "Country".
		MIRFeature feature = features.get(name);
		int dot = name.indexOf('.');
		return feature != null || dot < 0 ? feature : features.get(name.substring(dot + 1));
	}

	/** The feature of a classifier at a position (counted from 1), null when it has none there. */
	public static MIRFeature getFeatureByPosition(MIRClassifier classifier, short position)
	{
		// Linear scan that returns the first match; conditions are skipped because a query
		// condition is a feature with its own position.
		for (Iterator<MIRFeature> i = classifier.getFeatureIterator(); i.hasNext();)
		{
			MIRFeature feature = i.next();
			if (feature.getPosition() == position && !feature.isInstanceOf(MIRElementType.CONDITION))
			{
				return feature;
			}
		}
		return null;
	}

	/** The feature of a name of a classifier, whatever the case of the name. */
	public static MIRFeature getFeatureByName(MIRClassifier classifier, String name)
	{
		// An exact match wins; the case-insensitive scan runs only when that fails and the name is
		// not null, and it stops at the first hit because the loop condition tests `feature ==
		// null`.
		MIRFeature feature = classifier.getFeature(name);
		for (Iterator<MIRFeature> i = classifier.getFeatureIterator(); feature == null && name != null && i.hasNext();)
		{
			MIRFeature candidate = i.next();
			if (candidate.getName().equalsIgnoreCase(name))
			{
				feature = candidate;
			}
		}
		return feature;
	}

	/** The column of a table a free-hand SQL query reads, created when missing. */
	public MIRFeature createColumn(MIRClassifier table, String name)
	{
		// Reuses a column whatever its case, so "CUSTOMER" and "Customer" in one SQL text give one
		// column.
		MIRFeature column = getFeatureByName(table, name);
		if (column == null)
		{
			column = new MIRAttribute();
			column.setName(name);
			// Positions count from 1, the same numbering `getFeatureByPosition` searches.
			column.setPosition((short) (table.getFeatureCount() + 1));
			table.addFeature(column);
		}
		return column;
	}

	/** The table of a schema of a database connection that a free-hand SQL query reads, created when missing. */
	public MIRClassifier createTable(MIRStoreConnection connection, String schema, String name)
	{
		// A query without a schema puts its tables in the package named "", so all unqualified
		// tables share one package.
		MIRConnectionPackage connectionPackage = connectionPackage(connection, schema == null ? "" : schema, "Schema");
		MIRClassifier table = (MIRClassifier) connectionPackage.getNamespaceElement(name);
		if (table == null)
		{
			table = new MIRClass();
			table.setName(name);
			table.setNativeType("Table");
			connectionPackage.addNamespaceElement(table);
		}
		return table;
	}

	// ------------------------------------------------------------------ bridge

	@Override
	public MIRStoreModel run(BridgeOptions options) throws MIRException
	{
		String repository = options.getValue(MBI_BOWEB.BP_REPOSITORY_NAME, true);
		String user = options.getValue(MBI_BOWEB.BP_REPOSITORY_USER_NAME, true);
		String documentId = options.getValue(MBI_BOWEB.BP_WEBINTELLIGENCE_DOCUMENT_ID, true);
		String connections = options.getValue(BLIB.BP_CONNECTIONS_LIST, false);
		// The connection list is read only when the option is set and not empty.
		if (connections != null && !connections.isEmpty())
		{
			connectionList.loadFromFile(new File(connections));
		}

		// Logon happens before the try block; a failed login has already logged off on its own and
		// never reaches the finally below.
		login(options);
		File backup = null;
		try
		{
			IInfoObject document = lookupDocument(documentId);
			if (document == null)
			{
				throw new MIRException(MBI_BOWEB.ERR_INVALID_DOCUMENT_ID.getMessage(documentId));
			}
			// The RESTful web service application and its access URL must exist in the repository;
			// without them the document cannot be read, so the import stops with an error.
			IInfoObject service = util.queryRestWebServiceApplication();
			Object accessUrl = service == null ? null : util.getProperty(service, "SI_ACCESS_URL");
			if (accessUrl == null || accessUrl.toString().isEmpty())
			{
				throw new MIRException(MBI_BOWEB.ERR_RESTFUL_SERVICE_NOT_FOUND.getMessage(documentId));
			}

			// The temporary folder backs the client's storage and is deleted in the outer finally,
			// whatever the outcome.
			backup = MIRBridgeLib.makeTempDir("BOWEBI");
			BoClientLog.setMirLogger(logger);
			BoWebiRestfulClient client = new BoWebiRestfulClient(accessUrl.toString(), new BackupStorage(backup, false, logger), logger);
			// The REST client takes over the SDK session in serialized form, so no second logon
			// with the password is needed; this must come before the document is read.
			client.loginWithSerializedSession(enterpriseSession.getSerializedSession());
			try
			{
				// `resolve` is handed in as a callback that maps each data provider to its
				// universe or connection in the repository.
				WebiDocument webiDocument = WebiDocument.read(client, documentId, this::resolve);
				MBI_BOWEB.STS_OPEN_DOC_SUCCESS.log(document.getTitle());
				// The import runs inside the inner try so that the REST session is closed even
				// when building the model throws.
				importDocument(document, webiDocument);
			}
			finally
			{
				client.logout();
			}
		}
		catch (SDKException | IOException e)
		{
			// Only SDK and I/O failures are wrapped as a login error; a `MIRException` thrown
			// above passes through unchanged.
			throw new MIRException(MBI_BOWEB.ERR_LOGIN_ERROR.getMessage(e.toString()), e);
		}
		finally
		{
			// The SDK session is closed in every case, success or failure.
			logout();
			if (backup != null)
			{
				FileUtil.delete(backup);
			}
		}

		// Runs after the session is closed, on the finished model, once every type has been added
		// by `type`.
		MIRTypeLib.factorizeTypes(model);
		model.getMetadataOrigin().setSource(repository + " " + documentId);
		BLIB.DBG_DEBUG.log(logger, "Imported the document " + documentId + " as " + user);
		return model;
	}

	@Override
	public boolean test(BridgeOptions options) throws MIRException
	{
		// The test only logs on and checks that the document id exists; the document is not read.
		String documentId = options.getValue(MBI_BOWEB.BP_WEBINTELLIGENCE_DOCUMENT_ID, true);
		login(options);
		try
		{
			if (lookupDocument(documentId) == null)
			{
				MBI_BOWEB.ERR_INVALID_DOCUMENT_ID.log(documentId);
				return false;
			}
			return true;
		}
		finally
		{
			logout();
		}
	}

	@Override
	public MixChecksum compute(MIRModel object) throws MIRException
	{
		// The checksum is computed from the model alone and needs no session.
		DetailedChecksum checksum = new DetailedChecksum();
		checksum.compute(object);
		return checksum;
	}

	/**
	 * Logs on to the repository with the SDK.
	 *
	 * @throws MIRException when the logon fails, with the message of the server
	 */
	private void login(BridgeOptions options) throws MIRException
	{
		String repository = options.getValue(MBI_BOWEB.BP_REPOSITORY_NAME, true);
		String mode = options.getValue(MBI_BOWEB.BP_REPOSITORY_AUTHENTICATION_MODE, true);
		String user = options.getValue(MBI_BOWEB.BP_REPOSITORY_USER_NAME, true);
		String password = options.getValue(MBI_BOWEB.BP_REPOSITORY_USER_PASSWORD, false);
		String authentication;
		// Maps the option to the SDK's authentication name; an unknown mode throws before any
		// logon is attempted.
		if (mode.equals(MBI_BOWEB.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_ENTERPRISE.getId()))
		{
			authentication = "secEnterprise";
		}
		else if (mode.equals(MBI_BOWEB.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_LDAP.getId()))
		{
			authentication = "secLDAP";
		}
		else if (mode.equals(MBI_BOWEB.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_WINDOWS_AD.getId()))
		{
			authentication = "secWinAD";
		}
		else
		{
			throw new MIRException(MBI_BOWEB.ERR_WRONG_AUTH_METHOD.getMessage(mode));
		}
		try
		{
			enterpriseSession = CrystalEnterprise.getSessionMgr().logon(user, password, repository, authentication);
			// A password expiry of 0 is taken as an expired password: the session is closed and
			// the import fails. This `MIRException` is not caught by the `SDKException` handler
			// below.
			if (enterpriseSession.getUserInfo().getPasswordExpiry() == 0)
			{
				logout();
				throw new MIRException(MBI_BOWEB.ERR_EXPIRED_PASSWORD.getMessage());
			}
			// `util` is only set once the logon has fully succeeded.
			util = new BoInfoStoreUtil((IInfoStore) enterpriseSession.getService("InfoStore"), logger);
		}
		catch (SDKException e)
		{
			// `logon` may have thrown before `enterpriseSession` was set; `logout` tolerates the
			// null.
			logout();
			MBI_BOWEB.ERR_LOGIN_ERROR.log(e, e.getMessage());
			throw new MIRException(MBI_BOWEB.ERR_LOGIN_FAILED.getMessage(user, repository), e);
		}
		MBI_BOWEB.STS_LOGIN_SUCCESS.log(user, repository, String.valueOf(enterpriseSession.getEnterpriseVersion()));
	}

	private void logout()
	{
		// The null check lets `logout` be called more than once, as `run`, `test` and the failure
		// paths of `login` all do.
		if (enterpriseSession != null)
		{
			enterpriseSession.logoff();
			enterpriseSession = null;
		}
	}

	/** The document of an id, null when the repository has none (or the id is not a number). */
	private IInfoObject lookupDocument(String documentId)
	{
		try
		{
			// The id is trimmed before parsing, so " 42 " gives 42; text that is not a number
			// returns null, as an unknown id does.
			return util.queryWebiDocumentByID(Integer.valueOf(documentId.trim()));
		}
		catch (NumberFormatException e)
		{
			return null;
		}
	}

	/**
	 * The repository object a data provider reads: its universe (classic or designed with the
	 * Information Design Tool) or its connection.
	 */
	private InfoObject resolve(DataProvider dataProvider)
	{
		String type = dataProvider.getDataSourceType();
		IInfoObject found = null;
		try
		{
			// A non-numeric data source id skips every query and leaves `found` null.
			Integer id = Integer.valueOf(dataProvider.getDataSourceId());
			// Classic and designed universes have their own queries; any other data source is
			// looked up by id among the application objects.
			if (type.equals(DataProvider.DataSourceType_UNV))
			{
				found = util.queryUniverseByID(id);
			}
			else if (type.equals(DataProvider.DataSourceType_UNX))
			{
				found = util.queryDslUniverseByID(id);
			}
			else
			{
				found = util.querySingleObject("SI_ID, SI_NAME, SI_KIND, SI_CUID", "CI_APPOBJECTS", "SI_ID=" + id);
			}
		}
		catch (NumberFormatException e)
		{
			// a data source without an id of the repository (a file)
		}
		// An unknown or non-numeric data source is logged and yields null rather than failing the
		// import.
		if (found == null)
		{
			MBI_BOWEB.DATA_SOURCE_NOT_FOUND.log(dataProvider.getName(), type, dataProvider.getDataSourceId());
			return null;
		}
		InfoObject dataSource = new InfoObject();
		dataSource.setId(String.valueOf(found.getID()));
		dataSource.setName(found.getTitle());
		// CUID and kind are best effort: an SDK error is logged at debug level and the data source
		// is returned without them.
		try
		{
			dataSource.setCuid(found.getCUID());
			dataSource.setKind(found.getKind());
		}
		catch (SDKException e)
		{
			BLIB.DBG_DEBUG.log(logger, e, e.getMessage());
		}
		return dataSource;
	}

	// ------------------------------------------------------------------ model

	private void importDocument(IInfoObject document, WebiDocument webiDocument) throws MIRException
	{
		model = new MIRStoreModel();
		model.setName(document.getTitle());
		model.setDescription(document.getDescription());
		model.setNativeId(String.valueOf(document.getID()));
		model.setNativeType(BoConstants.NATIVE_TYPE_WEBI);
		model.setStoreType(MIRStoreType.REPORT);
		model.addMetadataOrigin(generateMetadataOrigin());
		// Every data type of the document is converted as of this store version.
		dataTypeConverter = new MIRDataTypeConverter(new MIRDataStoreVersion("BO WEBINTELLIGENCE", 14, 0, 0), "BO WEBINTELLIGENCE");

		MIRDesignPackage documentPackage = new MIRDesignPackage();
		documentPackage.setName(document.getTitle());
		documentPackage.setNativeType(BoConstants.NATIVE_TYPE_WEBI);
		model.addDesignPackage(documentPackage);

		// Data sets by data provider id, used below to find the objects a merged dimension links.
		Map<String, MIRDataSet> dataProviders = new HashMap<String, MIRDataSet>();
		// Data providers come first; this fills `qualifiedFeatures` and `features` before any
		// formula is parsed.
		for (DataProvider dataProvider : webiDocument.getDataProviders())
		{
			dataProviders.put(dataProvider.getId(), importDataProvider(dataProvider, documentPackage));
		}

		// variables, then merged dimensions: the formulas may name both, and the objects of the data providers
		MIRDataSet variables = dataSet(BoConstants.REPORT_VARIABLES, BoConstants.NATIVE_TYPE_REPORT_VARIABLES, documentPackage);
		for (Expression variable : webiDocument.getVariables())
		{
			// All variables exist before any formula is parsed, so a formula can name a variable
			// defined later in the list.
			MIRFeature feature = attribute(variables, variable.getName(), variable.getId(), variable.getQualification(), variable.getDataType());
			feature.setDescription(variable.getDescription());
			features.put(variable.getName(), feature);
		}
		MIRDataSet mergedDimensions = dataSet(BoConstants.REPORT_MERGED_DIMENSIONS, BoConstants.NATIVE_TYPE_REPORT_MERGED_DIMENSIONS, documentPackage);
		for (Link link : webiDocument.getLinks())
		{
			// Each merged dimension is mapped from the object of the same name in each linked data
			// provider; a missing data provider or object is skipped.
			MIRFeature merged = attribute(mergedDimensions, link.getName(), link.getId(), "Dimension", link.getDataType());
			MIRFeatureMap map = MIRBridgeLib.getDestinationOfFeatureMap(merged, true);
			for (String dataProviderId : link.getLinkedIds())
			{
				MIRDataSet linked = dataProviders.get(dataProviderId);
				MIRFeature source = linked == null ? null : linked.getFeature(link.getName());
				if (source != null)
				{
					MIRBridgeLib.addSourceFeature(map, source);
				}
			}
			// `put` overwrites, so in a plain lookup a merged dimension beats a data provider
			// object with the same name.
			features.put(link.getName(), merged);
		}
		// The parser is given this bridge, which serves its name lookups through `lookupFeature`.
		ExpressionParser parser = new ExpressionParser(logger, this);
		for (Expression variable : webiDocument.getVariables())
		{
			// Looked up again by name; `parseFormula` ignores a null feature or an empty
			// definition.
			parseFormula(parser, variables.getFeature(variable.getName()), variable.getDefinition());
		}

		// Reports come last, once every name their cells can use is registered.
		for (Report report : webiDocument.getReports())
		{
			importReport(report, documentPackage, parser);
		}
	}

	/**
	 * A data provider: its data set (the objects of its dictionary), its queries and the store
	 * connection of its data source.
	 */
	private MIRDataSet importDataProvider(DataProvider dataProvider, MIRDesignPackage documentPackage) throws MIRException
	{
		MIRDesignPackage dataProviderPackage = new MIRDesignPackage();
		dataProviderPackage.setName(dataProvider.getName());
		dataProviderPackage.setNativeId(dataProvider.getId());
		dataProviderPackage.setNativeType(BoConstants.NATIVE_TYPE_DATAPROVIDER);
		// Unique naming within the document package keeps two data providers with the same name
		// apart.
		documentPackage.addNamespaceElementUniqueName(dataProviderPackage);
		MIRDataSet dataSet = dataSet(dataProvider.getName(), BoConstants.NATIVE_TYPE_DATAPROVIDER, dataProviderPackage);
		dataSet.setNativeId(dataProvider.getId());

		MIRStoreConnection connection = storeConnection(dataProvider);
		// A free-hand SQL data provider gets no universe objects; its lineage comes from parsing
		// its SQL further down.
		boolean freeHandSql = dataProvider.getDataSourceType().equals(DataProvider.DataSourceType_FHQL);
		Map<String, MIRFeature> sources = new HashMap<String, MIRFeature>();
		for (Expression expression : dataProvider.getDictionary())
		{
			MIRFeature feature = attribute(dataSet, expression.getName(), expression.getId(), expression.getQualification(), expression.getDataType());
			feature.setDescription(expression.getDescription());
			// Qualified key: data provider name, a dot, then the object name, e.g. "Query
			// 1.Country".
			qualifiedFeatures.put(dataProvider.getName() + "." + expression.getName(), feature);
			features.putIfAbsent(expression.getName(), feature);
			// Universe objects are created only with a known connection, outside free-hand SQL,
			// and when the object has a data source id; `sources` is keyed by that id.
			if (connection != null && !freeHandSql && expression.getDataSourceObjectId() != null)
			{
				MIRFeature source = universeObject(connection, dataProvider, expression);
				sources.put(expression.getDataSourceObjectId(), source);
			}
		}

		// the queries, each from the objects of the data source it selects and filters on
		MIRDesignPackage queries = new MIRDesignPackage();
		queries.setName(BoConstants.DATA_PROVIDER_QUERIES);
		dataProviderPackage.addNamespaceElement(queries);
		Map<String, MIRFeature> results = new HashMap<String, MIRFeature>();
		List<BoQuery> boQueries = dataProvider.getBoQueries();
		// A data provider without queries is treated as one with an empty list.
		for (BoQuery boQuery : boQueries == null ? List.<BoQuery>of() : boQueries)
		{
			// A query with an empty name takes the data provider's name; unique naming handles
			// collisions.
			MIRDataSet query = dataSet(boQuery.getName().isEmpty() ? dataProvider.getName() : boQuery.getName(), BoConstants.NATIVE_TYPE_QUERY, queries);
			for (ResultObject resultObject : boQuery.getResultObjects())
			{
				MIRFeature result = attribute(query, resultObject.getName(), resultObject.getId(), "", "");
				// Result objects are matched to data source objects by id; `mapFrom` does nothing
				// when no source matches.
				mapFrom(result, sources.get(resultObject.getId()));
				// When two queries select the same object, the first query's result stays the
				// source of the data provider object.
				results.putIfAbsent(resultObject.getId(), result);
			}
			if (boQuery.hasCondition())
			{
				MIRCondition condition = new MIRCondition();
				condition.setName("Condition");
				query.addFeature(condition);
				// The condition is added first and then takes the last position; with 3 results it
				// gets position 4.
				condition.setPosition((short) query.getFeatureCount());
				MIRFeatureMap map = MIRBridgeLib.getDestinationOfFeatureMap(condition, true);
				map.setOperation(boQuery.getConditionExpression());
				for (ObjectReference object : boQuery.getConditionObjects())
				{
					MIRFeature source = sources.get(object.getId());
					if (source != null)
					{
						MIRBridgeLib.addSourceFeature(map, source);
					}
				}
			}
		}

		// the objects of the data provider, from the results of its queries (else from the data source)
		for (Expression expression : dataProvider.getDictionary())
		{
			// Second pass over the dictionary: an object comes from a query result when one
			// selects it, else straight from the data source object. Example: Country selected by
			// a query maps from that query's Country; an object that no query selects maps from
			// the universe object.
			MIRFeature feature = dataSet.getFeature(expression.getName());
			MIRFeature source = results.get(expression.getDataSourceObjectId());
			mapFrom(feature, source != null ? source : sources.get(expression.getDataSourceObjectId()));
		}
		// Only free-hand SQL with a connection and a non-empty SQL text gets a classifier map
		// whose operation is the SQL.
		if (freeHandSql && connection != null && dataProvider.getQuery() != null && !dataProvider.getQuery().isEmpty())
		{
			MIRClassifierMap map = MIRBridgeLib.getDestinationOfClassifierMap(dataSet, true);
			map.setOperation(dataProvider.getQuery());
			// The SQL parser gets this bridge and the connection, through which it can call
			// `createTable` and `createColumn`.
			SQLExpressionParser sqlParser = new SQLExpressionParser(logger, this, connection);
			String dataStoreType = connectionList.getDataStoreType(connection.getConnection());
			// The database type is set only when the connection list knows this connection.
			if (dataStoreType != null)
			{
				sqlParser.setDatabaseType(SQLExpressionParser.getExpressionDatabaseType(dataStoreType));
			}
			sqlParser.parse(map);
		}
		MBI_BOWEB.STS_DATA_PROVIDER.log(dataProvider.getName(), dataProvider.getDataSourceType(),
			dataProvider.getDataSourceName() == null ? dataProvider.getDataSourceId() : dataProvider.getDataSourceName(), dataProvider.getDictionary().size(),
			boQueries == null ? 0 : boQueries.size());
		return dataSet;
	}

	/**
	 * The store connection of the data source of a data provider: a universe (by its CUID, as the
	 * repository import stitches it) or a connection; null when the data source is not in the
	 * repository.
	 */
	private MIRStoreConnection storeConnection(DataProvider dataProvider)
	{
		// No data source info means there is no store connection, and later steps that need one
		// skip it.
		InfoObject dataSource = dataProvider.getDataSourceInfo();
		if (dataSource == null)
		{
			return null;
		}
		// Cached by data source id, so several data providers on one universe share one store
		// connection.
		MIRStoreConnection connection = storeConnections.get(dataSource.getId());
		if (connection == null)
		{
			boolean universe = dataProvider.getDataSourceType().equals(DataProvider.DataSourceType_UNV)
				|| dataProvider.getDataSourceType().equals(DataProvider.DataSourceType_UNX);
			connection = new MIRStoreConnection();
			connection.setName(dataSource.getName());
			connection.setNativeId(dataSource.getId());
			connection.setNativeType(universe ? BoConstants.NATIVE_TYPE_UNIVERSE : BoConstants.NATIVE_TYPE_CONNECTION);
			// Store type 1 for a universe, 0 for a database connection.
			connection.setStoreType(universe ? (byte) 1 : (byte) 0);
			connection.setConnection(dataSource.getCuid());
			model.addStoreConnection(connection);
			storeConnections.put(dataSource.getId(), connection);
		}
		return connection;
	}

	private static MIRConnectionPackage connectionPackage(MIRStoreConnection connection, String name, String nativeType)
	{
		// An existing package of the same name is reused rather than duplicated.
		MIRConnectionPackage connectionPackage = connection.getConnectionPackage(name);
		if (connectionPackage == null)
		{
			connectionPackage = new MIRConnectionPackage();
			connectionPackage.setName(name);
			connectionPackage.setNativeType(nativeType);
			connection.addConnectionPackage(connectionPackage);
		}
		return connectionPackage;
	}

	/**
	 * The object of a universe that an expression stands for, in its class (the folder of its
	 * path, the universe when it has none).
	 */
	private MIRFeature universeObject(MIRStoreConnection connection, DataProvider dataProvider, Expression expression)
	{
		// The path is split on backslashes; an empty path stands for the object name alone.
		// Example: "Customers\Geography\Country|dimension" gives class "Geography" and object
		// "Country".
		String[] path = expression.getPath().isEmpty() ? new String[] { expression.getName() } : expression.getPath().split("\\\\");
		// A path of one part has no folder, so the object goes into a class named after the
		// universe.
		String className = path.length > 1 ? stripType(path[path.length - 2]) : connection.getName();
		// Every universe class lives in the one package named "".
		MIRConnectionPackage connectionPackage = connectionPackage(connection, "", BoConstants.NATIVE_TYPE_UNIVERSE);
		MIRDimension universeClass = (MIRDimension) connectionPackage.getNamespaceElement(className);
		if (universeClass == null)
		{
			universeClass = new MIRDimension();
			universeClass.setName(className);
			universeClass.setNativeType(BoConstants.NATIVE_TYPE_CLASS);
			connectionPackage.addNamespaceElement(universeClass);
		}
		String name = stripType(path[path.length - 1]);
		// Reused by name within its class, so an object used by several data providers appears
		// once.
		MIRFeature object = universeClass.getFeature(name);
		if (object == null)
		{
			// The Measure qualification makes a measure; every other qualification gives a
			// dimension attribute.
			object = expression.getQualification().equals(BoConstants.NATIVE_TYPE_MEASURE) ? new MIRMeasure() : new MIRDimensionAttribute();
			object.setName(name);
			object.setNativeType(expression.getQualification());
			// A non-empty data source prefix plus a dot is cut from the id. Example: prefix "P"
			// and id "P.42" give native id "42"; an id without the prefix is kept whole.
			String prefix = dataProvider.getDataSourcePrefix() == null || dataProvider.getDataSourcePrefix().isEmpty() ? null
				: dataProvider.getDataSourcePrefix() + ".";
			String id = expression.getDataSourceObjectId();
			object.setNativeId(prefix != null && id.startsWith(prefix) ? id.substring(prefix.length()) : id);
			object.setPosition((short) (universeClass.getFeatureCount() + 1));
			universeClass.addFeature(object);
			object.addType(type(expression.getDataType()));
		}
		return object;
	}

	/** A name of a path without its type (Country|dimension: Country). */
	private static String stripType(String part)
	{
		// Only the last bar splits: "Country|dimension" gives "Country", and a part without a bar
		// is returned unchanged.
		int bar = part.lastIndexOf('|');
		return bar < 0 ? part : part.substring(0, bar);
	}

	private static MIRDataSet dataSet(String name, String nativeType, MIRDesignPackage owner)
	{
		MIRDataSet dataSet = new MIRDataSet();
		dataSet.setName(name);
		dataSet.setNativeType(nativeType);
		// Every data set of the document is logical only and uniquely named in its owner.
		dataSet.setDesignLevel(MIRDesignLevelType.LOGICAL_ONLY);
		owner.addNamespaceElementUniqueName(dataSet);
		return dataSet;
	}

	private MIRFeature attribute(MIRClassifier owner, String name, String nativeId, String nativeType, String dataType)
	{
		MIRDataAttribute attribute = new MIRDataAttribute();
		attribute.setName(name);
		attribute.setNativeId(nativeId);
		attribute.setNativeType(nativeType);
		// Every attribute is mandatory; a measure also gets usage 1.
		attribute.setOptional(false);
		if (nativeType.equals(BoConstants.NATIVE_TYPE_MEASURE))
		{
			attribute.setUsage((byte) 1);
		}
		// The position is counted before the attribute is added, so the first attribute gets 1.
		attribute.setPosition((short) (owner.getFeatureCount() + 1));
		owner.addFeatureUniqueName(attribute);
		// An empty data type adds no type; query results pass "", so they stay untyped.
		if (!dataType.isEmpty())
		{
			attribute.addType(type(dataType));
		}
		return attribute;
	}

	private static void mapFrom(MIRFeature feature, MIRFeature source)
	{
		// Does nothing when either side is null; otherwise it also adds the source's classifier to
		// the enclosing classifier map.
		if (feature != null && source != null)
		{
			MIRFeatureMap map = MIRBridgeLib.getDestinationOfFeatureMap(feature, true);
			MIRBridgeLib.addSourceFeature(map, source);
			MIRBridgeLib.addSourceClassifier(map.getClassifierMap(), source.getClassifier());
		}
	}

	/** Maps a feature from the expressions its formula names. */
	private void parseFormula(ExpressionParser parser, MIRFeature feature, String formula) throws MIRException
	{
		// The formula is stored as the map's operation before parsing, and empty formulas are
		// skipped.
		if (feature != null && formula != null && !formula.isEmpty())
		{
			MIRFeatureMap map = MIRBridgeLib.getDestinationOfFeatureMap(feature, true);
			map.setOperation(formula);
			parser.parse(map);
		}
	}

	/**
	 * A report: a page per report, whose fields are its cells that show a formula, each from the
	 * expressions the formula names.
	 */
	private void importReport(Report report, MIRDesignPackage documentPackage, ExpressionParser parser) throws MIRException
	{
		// Each report gets one page and one report data set named after the report.
		MIRReport mirReport = new MIRReport();
		mirReport.setName(report.getName());
		mirReport.setNativeId(report.getId());
		mirReport.setNativeType("Report");
		documentPackage.addNamespaceElementUniqueName(mirReport);
		MIRReportPage page = new MIRReportPage();
		page.setName(report.getName());
		mirReport.addReportItem(page);
		MIRReportDataSet dataSet = new MIRReportDataSet();
		dataSet.setName(report.getName());
		dataSet.setNativeType("Report");
		mirReport.addClassifier(dataSet);
		Map<String, MIRReportItem> items = new HashMap<String, MIRReportItem>();
		for (ReportElement element : report.getReportElements())
		{
			// Cells without a formula are skipped and produce no field.
			if (element.getFormula().isEmpty())
			{
				continue;
			}
			MIRReportAttribute attribute = new MIRReportAttribute();
			// A cell without a name is named by its formula.
			attribute.setName(element.getName().isEmpty() ? element.getFormula() : element.getName());
			attribute.setNativeId(element.getId());
			attribute.setPosition((short) (dataSet.getFeatureCount() + 1));
			dataSet.addFeatureUniqueName(attribute);
			MIRReportField field = new MIRReportField();
			field.setName(attribute.getName());
			field.setNativeId(element.getId());
			field.setNativeType(element.getType());
			// The position counts the page's direct children even when the field is nested under a
			// parent cell.
			field.setPosition((short) (page.getChildReportItemCount() + 1));
			// Only cells already processed can be parents; a cell listed before its parent is
			// attached to the page.
			MIRReportItem parent = items.get(element.getParentId());
			(parent != null ? parent : page).addChildReportItem(field);
			items.put(element.getId(), field);
			field.addFeature(attribute);
			// Parsed after the attribute is placed, so the map has a destination inside the report
			// data set.
			parseFormula(parser, attribute, element.getFormula());
		}
	}

	private MIRType type(String dataType)
	{
		// Converted with length and scale 0; each call adds a new derived type to the model.
		MIRDerivedType type = dataTypeConverter.getImportType(dataType, 0, 0, "");
		String logical = MIRBaseTypeList.getLogicalName(type.getDataType());
		MIRBaseType baseType = baseTypes.get(logical);
		if (baseType == null)
		{
			baseType = new MIRBaseType();
			baseType.setName(logical);
			// Data type name and physical name both come from the logical name.
			baseType.setDataType(MIRBaseTypeList.getDataTypeName(logical));
			baseType.setPhysicalName(MIRBaseTypeList.getDataTypeName(logical));
			model.addType(baseType);
			baseTypes.put(logical, baseType);
		}
		type.setUserDefined(false);
		model.addType(type);
		type.addDerivedFromConcreteType(baseType);
		type.setNativeDataType(dataType);
		return type;
	}
}
