package MITI.bridges.bo.InformationDesignTool.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelChecksum;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.ModelTest;
import MITI.expression.analyzer.MIRExpressionAnalyzer;
import MITI.messages.MIRBoInformationDesignToolCommon.MBI_BOIDT;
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
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRDimensionAttribute;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFilter;
import MITI.sdk.MIRJoin;
import MITI.sdk.MIRJoinRole;
import MITI.sdk.MIRMeasure;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIROperation;
import MITI.sdk.MIRPromptAnswer;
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
import com.crystaldecisions.sdk.occa.infostore.IInfoObjects;
import com.crystaldecisions.sdk.occa.infostore.IInfoStore;
import com.crystaldecisions.sdk.properties.IProperties;
import com.crystaldecisions.sdk.properties.IProperty;
import com.sap.sl.sdk.authoring.businesslayer.Attribute;
import com.sap.sl.sdk.authoring.businesslayer.BlContainer;
import com.sap.sl.sdk.authoring.businesslayer.BlItem;
import com.sap.sl.sdk.authoring.businesslayer.BusinessItem;
import com.sap.sl.sdk.authoring.businesslayer.BusinessLayer;
import com.sap.sl.sdk.authoring.businesslayer.Folder;
import com.sap.sl.sdk.authoring.businesslayer.Measure;
import com.sap.sl.sdk.authoring.businesslayer.NativeRelationalFilter;
import com.sap.sl.sdk.authoring.businesslayer.Parameter;
import com.sap.sl.sdk.authoring.businesslayer.RelationalBinding;
import com.sap.sl.sdk.authoring.businesslayer.RelationalBusinessLayer;
import com.sap.sl.sdk.authoring.cms.CmsResourceService;
import com.sap.sl.sdk.authoring.commons.DataType;
import com.sap.sl.sdk.authoring.connection.RelationalConnection;
import com.sap.sl.sdk.authoring.datafoundation.AliasTable;
import com.sap.sl.sdk.authoring.datafoundation.Column;
import com.sap.sl.sdk.authoring.datafoundation.DataFoundation;
import com.sap.sl.sdk.authoring.datafoundation.DatabaseTable;
import com.sap.sl.sdk.authoring.datafoundation.DerivedTable;
import com.sap.sl.sdk.authoring.datafoundation.Join;
import com.sap.sl.sdk.authoring.datafoundation.JoinCardinality;
import com.sap.sl.sdk.authoring.datafoundation.Table;
import com.sap.sl.sdk.authoring.local.LocalResourceService;
import com.sap.sl.sdk.framework.SlContext;
import com.sap.sl.sdk.framework.SlException;
import com.sap.sl.sdk.framework.cms.CmsSessionService;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Imports a universe designed with the Information Design Tool (.unx) from a BusinessObjects
 * repository: the universe of the given id is found in the InfoStore, retrieved into a local folder
 * through the Semantic Layer Java SDK on the SDK's CMS session, and its business layer and data
 * foundation are loaded from there.
 * <p>
 * The model holds the data foundation's connection (a store connection) with the database tables
 * of the data foundation in their schemas (owners), and, in the data foundation's package, its
 * derived tables (each mapped from the tables its SQL reads), alias tables (each mapped from the
 * table it renames) and joins (with the join's two tables and its condition, mapped from the
 * columns it compares); the business layer's package holds a class per folder (a dimension) with
 * its business objects (dimensions, attributes and measures), each mapped from what its SELECT and
 * WHERE expressions name (columns Table.Column, other objects @Select(Folder\Object), parameters
 * @Prompt(Name)), a filter per folder with the folder's filters (conditions), and the business
 * layer's parameters (prompt answers). The navigation paths (hierarchies) are not imported.
 */
public class MIRBoInformationDesignToolImport extends JavaBridge implements ModelImport, ModelTest, ModelChecksum
{
	private static final String NATIVE_TYPE_UNIVERSE = "Universe";
	/** The kind of the InfoStore's .unx universes (SI_SPECIFIC_KIND DSL.Universe). */
	private static final String KIND_UNX = "DSL.MetaDataFile";

	private final MIRLogger logger = MIRLogger.getLogger();
	private MIRStoreModel model;
	private MIRStoreConnection connection;
	private MIRDataTypeConverter dataTypeConverter;
	private ExpressionParser parser;
	private final Map<String, MIRBaseType> baseTypes = new HashMap<String, MIRBaseType>();

	/** The tables of the data foundation (database, derived and alias tables), by lower-case name. */
	private final Map<String, MIRClassifier> tables = new LinkedHashMap<String, MIRClassifier>();
	/** The qualifier and owner of each database table of the data foundation. */
	private final Map<MIRClassifier, String[]> tableQualifiers = new HashMap<MIRClassifier, String[]>();
	/** The tables whose columns are known: those of the data foundation. */
	private final Set<MIRClassifier> definedTables = new HashSet<MIRClassifier>();
	/** The business objects and filters, by lower-case path (Folder\Sub-folder\Object). */
	private final Map<String, MIRFeature> objects = new HashMap<String, MIRFeature>();
	/** The prompt answers of the business layer's parameters, by lower-case name. */
	private final Map<String, MIRPromptAnswer> parameters = new HashMap<String, MIRPromptAnswer>();
	/** The business items and filters with their features, whose expressions are read once all are known. */
	private final Map<BlItem, MIRFeature> bindings = new LinkedHashMap<BlItem, MIRFeature>();
	/** The path of the object whose expression is being read, for the warnings. */
	private String currentObject = "";

	// ------------------------------------------------------------------ bridge

	@Override
	public MIRStoreModel run(BridgeOptions options) throws MIRException
	{
		String universeId = options.getValue(MBI_BOIDT.BP_UNX_ID, true);
		IEnterpriseSession session = login(options);
		File directory = null;
		SlContext context = null;
		try
		{
			IInfoObject universe = lookupUniverse(session, universeId);
			if (universe == null)
			{
				throw new MIRException(MBI_BOIDT.ERR_INVALID_UNX_ID.getMessage(universeId));
			}
			String cmsPath = cmsPath(universe);
			context = SlContext.create();
			context.getService(CmsSessionService.class).setSession(session);
			directory = MIRBridgeLib.makeTempDir("BOIDT");
			LocalResourceService resources = context.getService(LocalResourceService.class);
			BusinessLayer businessLayer;
			DataFoundation dataFoundation = null;
			try
			{
				String path = context.getService(CmsResourceService.class).retrieveUniverse(cmsPath, directory.getPath(), true);
				MBI_BOIDT.STS_RETRIEVE_UNIVERSE.log(cmsPath, universeId);
				businessLayer = (BusinessLayer) resources.load(path);
				if (businessLayer instanceof RelationalBusinessLayer && ((RelationalBusinessLayer) businessLayer).getDataFoundationPath() != null)
				{
					dataFoundation = (DataFoundation) resources.load(((RelationalBusinessLayer) businessLayer).getDataFoundationPath());
				}
			}
			catch (SlException e)
			{
				throw new MIRException(MBI_BOIDT.ERR_RETRIEVE_UNIVERSE.getMessage(cmsPath, e.getMessage()), e);
			}
			importUniverse(universe, businessLayer, dataFoundation, options);
			resources.close(businessLayer);
			if (dataFoundation != null)
			{
				resources.close(dataFoundation);
			}
		}
		catch (SDKException | IOException e)
		{
			throw new MIRException(MBI_BOIDT.ERR_LOGIN_ERROR.getMessage(e.toString()), e);
		}
		finally
		{
			if (context != null)
			{
				context.close();
			}
			session.logoff();
			FileUtil.delete(directory);
		}
		MIRTypeLib.factorizeTypes(model);
		return model;
	}

	/**
	 * Logs on and, for a universe id other than 0 (the repository import's test of the bridge),
	 * finds the universe.
	 */
	@Override
	public boolean test(BridgeOptions options) throws MIRException
	{
		String universeId = options.getValue(MBI_BOIDT.BP_UNX_ID).trim();
		IEnterpriseSession session = login(options);
		try
		{
			if (universeId.isEmpty() || universeId.equals("0"))
			{
				return true;
			}
			if (lookupUniverse(session, universeId) == null)
			{
				MBI_BOIDT.ERR_INVALID_UNX_ID.log(universeId);
				return false;
			}
			return true;
		}
		catch (SDKException e)
		{
			throw new MIRException(MBI_BOIDT.ERR_LOGIN_ERROR.getMessage(e.toString()), e);
		}
		finally
		{
			session.logoff();
		}
	}

	@Override
	public MixChecksum compute(MIRModel object) throws MIRException
	{
		DetailedChecksum checksum = new DetailedChecksum();
		checksum.compute(object);
		return checksum;
	}

	// ------------------------------------------------------------------ repository

	/**
	 * Logs on to the repository with the SDK.
	 *
	 * @throws MIRException when the logon fails, with the message of the server
	 */
	private IEnterpriseSession login(BridgeOptions options) throws MIRException
	{
		String repository = options.getValue(MBI_BOIDT.BP_REPOSITORY_NAME, true);
		String mode = options.getValue(MBI_BOIDT.BP_REPOSITORY_AUTHENTICATION_MODE, true);
		String user = options.getValue(MBI_BOIDT.BP_REPOSITORY_USER_NAME, true);
		String password = options.getValue(MBI_BOIDT.BP_REPOSITORY_USER_PASSWORD, false);
		String authentication;
		if (mode.equals(MBI_BOIDT.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_ENTERPRISE.getId()))
		{
			authentication = "secEnterprise";
		}
		else if (mode.equals(MBI_BOIDT.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_LDAP.getId()))
		{
			authentication = "secLDAP";
		}
		else if (mode.equals(MBI_BOIDT.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_WINDOWS_AD.getId()))
		{
			authentication = "secWinAD";
		}
		else if (mode.equals(MBI_BOIDT.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_WINDOWS_NT.getId()))
		{
			authentication = "secWindowsNT";
		}
		else
		{
			// the standalone mode of the designer has no repository to retrieve a universe from
			throw new MIRException(MBI_BOIDT.ERR_WRONG_AUTH_METHOD.getMessage(mode));
		}
		try
		{
			IEnterpriseSession session = CrystalEnterprise.getSessionMgr().logon(user, password, repository, authentication);
			MBI_BOIDT.STS_LOGIN_SUCCESS.log(user, repository, String.valueOf(session.getEnterpriseVersion()));
			return session;
		}
		catch (SDKException e)
		{
			MBI_BOIDT.ERR_LOGIN_ERROR.log(e, e.getMessage());
			throw new MIRException(MBI_BOIDT.ERR_LOGIN_FAILED.getMessage(user, repository), e);
		}
	}

	/** The .unx universe of an id, null when the repository has none. */
	private static IInfoObject lookupUniverse(IEnterpriseSession session, String universeId) throws SDKException
	{
		int id;
		try
		{
			id = Integer.parseInt(universeId.trim());
		}
		catch (NumberFormatException e)
		{
			return null;
		}
		IInfoObjects universes = ((IInfoStore) session.getService("InfoStore")).query(
			"SELECT SI_ID, SI_NAME, SI_DESCRIPTION, SI_CUID, SI_PATH FROM CI_APPOBJECTS WHERE SI_ID=" + id + " AND SI_KIND='" + KIND_UNX + "'");
		return universes.isEmpty() ? null : universes.get(0);
	}

	/**
	 * The CMS path of a universe, /Universes/FOLDER/.../NAME.unx, from the folders above it
	 * (SI_PATH: SI_FOLDER_NAME1 is its folder, the last the top one); the folders above the
	 * universe root folder (the application folder) are left out.
	 */
	private static String cmsPath(IInfoObject universe)
	{
		List<String> folders = new ArrayList<String>();
		IProperty path = universe.properties().getProperty("SI_PATH");
		if (path != null && path.getValue() instanceof IProperties)
		{
			IProperties bag = (IProperties) path.getValue();
			IProperty count = bag.getProperty("SI_NUM_FOLDERS");
			int n = count == null ? 0 : Integer.parseInt(String.valueOf(count.getValue()));
			for (int i = n; i >= 1; i--)
			{
				IProperty name = bag.getProperty("SI_FOLDER_NAME" + i);
				if (name != null)
				{
					folders.add(String.valueOf(name.getValue()));
				}
			}
		}
		int root = folders.indexOf("Universes");
		StringBuilder cmsPath = new StringBuilder();
		for (String folder : root < 0 ? folders : folders.subList(root, folders.size()))
		{
			cmsPath.append('/').append(folder);
		}
		if (root < 0)
		{
			cmsPath.insert(0, "/Universes");
		}
		String name = universe.getTitle();
		return cmsPath.append('/').append(name.toLowerCase(Locale.ROOT).endsWith(".unx") ? name : name + ".unx").toString();
	}

	// ------------------------------------------------------------------ model

	private void importUniverse(IInfoObject universe, BusinessLayer businessLayer, DataFoundation dataFoundation, BridgeOptions options)
		throws MIRException
	{
		String name = businessLayer.getName() == null || businessLayer.getName().isEmpty() ? universe.getTitle().replaceFirst("(?i)\\.unx$", "")
			: businessLayer.getName();
		model = new MIRStoreModel();
		model.setName(name);
		model.setNativeType(NATIVE_TYPE_UNIVERSE);
		model.setStoreType(MIRStoreType.OLAP);
		model.setNativeId(String.valueOf(universe.getID()));
		model.setDescription(businessLayer.getDescription());
		model.addMetadataOrigin(generateMetadataOrigin());
		model.getMetadataOrigin().setSource(options.getValue(MBI_BOIDT.BP_REPOSITORY_NAME) + " " + universe.getID());
		dataTypeConverter = new MIRDataTypeConverter(new MIRDataStoreVersion("BO UNIVERSE", 14, 0, 0), "BO UNIVERSE");
		parser = new ExpressionParser(logger, this);

		int tableCount = 0;
		int joinCount = 0;
		if (dataFoundation != null)
		{
			RelationalConnection source = dataFoundation.getConnection();
			if (source != null)
			{
				parser.setDatabaseType(MIRExpressionAnalyzer.getExpressionDatabaseType(source.getDatabaseName()));
			}
			connection = storeConnection(source);
			MIRDesignPackage foundationPackage = new MIRDesignPackage();
			foundationPackage.setName(dataFoundation.getName() == null || dataFoundation.getName().isEmpty() ? name : dataFoundation.getName());
			foundationPackage.setNativeType("Data Foundation");
			foundationPackage.setDescription(dataFoundation.getDescription());
			model.addDesignPackage(foundationPackage);
			tableCount = importTables(dataFoundation, foundationPackage);
			if (options.getBooleanValue(MBI_BOIDT.BP_IMPORT_JOINS))
			{
				for (Join join : dataFoundation.getJoins())
				{
					joinCount += importJoin(join, foundationPackage) ? 1 : 0;
				}
			}
		}

		MIRDesignPackage layerPackage = new MIRDesignPackage();
		layerPackage.setName(name);
		layerPackage.setNativeType("Business Layer");
		layerPackage.setDescription(businessLayer.getDescription());
		model.addDesignPackage(layerPackage);
		importParameters(businessLayer, layerPackage);
		importContainer(businessLayer.getRootFolder(), "", name, layerPackage);
		int objectCount = 0;
		int filterCount = 0;
		for (Map.Entry<BlItem, MIRFeature> binding : bindings.entrySet())
		{
			currentObject = binding.getValue().getClassifier().getName() + "." + binding.getValue().getName();
			if (binding.getKey() instanceof BusinessItem)
			{
				objectCount++;
				if (((BusinessItem) binding.getKey()).getBinding() instanceof RelationalBinding)
				{
					RelationalBinding relational = (RelationalBinding) ((BusinessItem) binding.getKey()).getBinding();
					parseReference(binding.getValue(), relational.getSelect(), relational.getWhere());
				}
			}
			else
			{
				filterCount++;
				parseReference(binding.getValue(), "", ((NativeRelationalFilter) binding.getKey()).getWhereClause());
			}
		}
		MBI_BOIDT.STS_IMPORT_UNIVERSE.log(name, tableCount, joinCount, objectCount, filterCount, parameters.size());
	}

	/** The store connection of the data foundation's connection. */
	private MIRStoreConnection storeConnection(RelationalConnection source)
	{
		MIRStoreConnection storeConnection = new MIRStoreConnection();
		storeConnection.setName(source == null || source.getName() == null || source.getName().isEmpty() ? "Default" : source.getName());
		storeConnection.setNativeType("Connection");
		storeConnection.setStoreType(MIRStoreType.RELATIONAL);
		if (source != null)
		{
			storeConnection.setConnection(source.getCuid() == null || source.getCuid().isEmpty() ? source.getName() : source.getCuid());
			storeConnection.setDescription(source.getDatabaseName() + " (" + source.getNetworkLayerName() + ")");
		}
		model.addStoreConnection(storeConnection);
		return storeConnection;
	}

	/**
	 * The tables of the data foundation: database tables in the connection's schemas, then derived
	 * and alias tables in the data foundation's package, mapped from what they read.
	 */
	private int importTables(DataFoundation dataFoundation, MIRDesignPackage foundationPackage) throws MIRException
	{
		Map<DerivedTable, MIRDataSet> derived = new LinkedHashMap<DerivedTable, MIRDataSet>();
		Map<AliasTable, MIRDataSet> aliases = new LinkedHashMap<AliasTable, MIRDataSet>();
		for (Table table : dataFoundation.getTables())
		{
			MIRClassifier classifier;
			if (table instanceof DatabaseTable)
			{
				DatabaseTable databaseTable = (DatabaseTable) table;
				classifier = createTable(connection.getName(), databaseTable.getQualifier(), databaseTable.getOwner(), table.getName());
				tableQualifiers.put(classifier, new String[] { databaseTable.getQualifier(), databaseTable.getOwner() });
			}
			else
			{
				MIRDataSet dataSet = new MIRDataSet();
				dataSet.setName(table.getName());
				dataSet.setNativeType(table instanceof AliasTable ? "Alias Table" : "Derived Table");
				foundationPackage.addNamespaceElementUniqueName(dataSet);
				classifier = dataSet;
				if (table instanceof DerivedTable)
				{
					derived.put((DerivedTable) table, dataSet);
				}
				else if (table instanceof AliasTable)
				{
					aliases.put((AliasTable) table, dataSet);
				}
			}
			classifier.setDescription(table.getDescription());
			for (Column column : table.getColumns())
			{
				MIRFeature feature = classifier instanceof MIRClass ? new MIRAttribute() : new MIRDataAttribute();
				feature.setName(column.getName());
				feature.setPosition((short) (classifier.getFeatureCount() + 1));
				classifier.addFeatureUniqueName(feature);
				feature.addType(type(column.getDataType()));
			}
			tables.put(table.getName().toLowerCase(Locale.ROOT), classifier);
			definedTables.add(classifier);
		}
		for (Map.Entry<AliasTable, MIRDataSet> alias : aliases.entrySet())
		{
			MIRClassifier original = tables.get(alias.getKey().getOriginalTable().getName().toLowerCase(Locale.ROOT));
			MIRClassifierMap map = MIRBridgeLib.getDestinationOfClassifierMap(alias.getValue(), true);
			MIRBridgeLib.addSourceClassifier(map, original);
			for (MIRFeature column : alias.getValue().getFeatures())
			{
				MIRFeature source = findColumn(original, column.getName());
				if (source != null)
				{
					MIRBridgeLib.addSourceFeature(MIRBridgeLib.getDestinationOfFeatureMap(column, true), source);
				}
			}
		}
		for (Map.Entry<DerivedTable, MIRDataSet> table : derived.entrySet())
		{
			currentObject = table.getValue().getName();
			MIRClassifierMap map = MIRBridgeLib.getDestinationOfClassifierMap(table.getValue(), true);
			map.setOperation(table.getKey().getExpression());
			parser.context = ExpressionParser.PARSING_CONTEXT_SQL;
			parser.connectionContext = connection.getName();
			parser.parse(map);
		}
		return tables.size();
	}

	/** A join of two tables of the data foundation with its condition; false when a table is unknown. */
	private boolean importJoin(Join join, MIRDesignPackage foundationPackage) throws MIRException
	{
		MIRClassifier left = join.getLeftTable() == null ? null : tables.get(join.getLeftTable().getName().toLowerCase(Locale.ROOT));
		MIRClassifier right = join.getRightTable() == null ? null : tables.get(join.getRightTable().getName().toLowerCase(Locale.ROOT));
		currentObject = join.getExpression();
		if (left == null || right == null)
		{
			complainObjectNotFound(left == null ? String.valueOf(join.getLeftTable() == null ? null : join.getLeftTable().getName())
				: join.getRightTable().getName());
			return false;
		}
		MIRJoin mirJoin = new MIRJoin();
		mirJoin.setName(left.getName() + "_" + right.getName());
		mirJoin.setNativeType("Join");
		mirJoin.setType((byte) 0);
		mirJoin.setUserDefined(true);
		foundationPackage.addNamespaceElementUniqueName(mirJoin);
		JoinCardinality cardinality = join.getCardinality() == null ? JoinCardinality.UNKNOWN : join.getCardinality();
		boolean leftMany = cardinality == JoinCardinality.N_1 || cardinality == JoinCardinality.N_N || cardinality == JoinCardinality.UNKNOWN;
		boolean rightMany = cardinality == JoinCardinality.ONE_N || cardinality == JoinCardinality.N_N || cardinality == JoinCardinality.UNKNOWN;
		for (Object[] side : new Object[][] { { left, true, leftMany }, { right, false, rightMany } })
		{
			MIRJoinRole role = new MIRJoinRole();
			role.setLeft((Boolean) side[1]);
			role.addJoin(mirJoin);
			role.addClassifier((MIRClassifier) side[0]);
			role.setMultiplicity((Boolean) side[2] ? MIRBridgeLib.buildMultiplicity(0, MIRBridgeLib.CARD_N) : MIRBridgeLib.buildMultiplicity(1, 1));
		}
		MIRCondition condition = new MIRCondition();
		condition.setName(mirJoin.getName());
		mirJoin.addFeature(condition);
		MIRClassifierMap map = MIRBridgeLib.getDestinationOfClassifierMap(mirJoin, true);
		MIRBridgeLib.addSourceClassifier(map, left);
		MIRBridgeLib.addSourceClassifier(map, right);
		MIRFeatureMap conditionMap = MIRBridgeLib.getDestinationOfFeatureMap(condition, true);
		conditionMap.setOperation(join.getExpression());
		parser.context = ExpressionParser.PARSING_CONTEXT_REF;
		parser.joinContext = mirJoin;
		try
		{
			parser.parse(conditionMap);
		}
		finally
		{
			parser.joinContext = null;
			conditionMap.setOperation(join.getExpression());
		}
		return true;
	}

	/** The business layer's parameters: the prompt answers of a data set Parameters. */
	private void importParameters(BusinessLayer businessLayer, MIRDesignPackage layerPackage)
	{
		if (businessLayer.getParameters().isEmpty())
		{
			return;
		}
		MIRDataSet prompts = new MIRDataSet();
		prompts.setName("Parameters");
		prompts.setNativeType("Parameters");
		layerPackage.addNamespaceElementUniqueName(prompts);
		for (Parameter parameter : businessLayer.getParameters())
		{
			MIRPromptAnswer answer = new MIRPromptAnswer();
			answer.setName(parameter.getName());
			answer.setNativeType("Parameter");
			answer.setDescription(parameter.getPromptText());
			answer.setPosition((short) (prompts.getFeatureCount() + 1));
			prompts.addFeatureUniqueName(answer);
			answer.addType(type(parameter.getDataType()));
			parameters.put(parameter.getName().toLowerCase(Locale.ROOT), answer);
		}
	}

	/**
	 * The items of a folder (or of the root folder, whose objects go in a class named after the
	 * business layer): its business objects in the folder's class, its filters in the folder's
	 * filter, its sub-folders each in its own class.
	 *
	 * @param path the path of the folder, ending with \ (empty for the root folder)
	 */
	private void importContainer(BlContainer container, String path, String className, MIRDesignPackage layerPackage)
	{
		MIRDimension folderClass = null;
		MIRFilter folderFilter = null;
		for (BlItem item : container.getChildren())
		{
			if (item instanceof Folder)
			{
				importContainer((Folder) item, path + item.getName() + "\\", item.getName(), layerPackage);
			}
			else if (item instanceof BusinessItem)
			{
				if (folderClass == null)
				{
					folderClass = new MIRDimension();
					folderClass.setName(className);
					folderClass.setNativeType("Folder");
					folderClass.setDescription(container instanceof Folder ? ((Folder) container).getDescription() : "");
					folderClass.setNativeId(container instanceof Folder ? ((Folder) container).getIdentifier() : "");
					layerPackage.addNamespaceElementUniqueName(folderClass);
				}
				importBusinessItem((BusinessItem) item, path, folderClass);
			}
			else if (item instanceof NativeRelationalFilter)
			{
				if (folderFilter == null)
				{
					folderFilter = new MIRFilter();
					folderFilter.setName(className);
					folderFilter.setNativeType("Folder");
					layerPackage.addNamespaceElementUniqueName(folderFilter);
				}
				MIRCondition condition = new MIRCondition();
				condition.setName(item.getName());
				condition.setNativeType("Filter");
				condition.setNativeId(item.getIdentifier());
				condition.setDescription(item.getDescription());
				condition.setPosition((short) (folderFilter.getFeatureCount() + 1));
				folderFilter.addFeatureUniqueName(condition);
				condition.addType(getBaseType("boolean"));
				objects.put((path + item.getName()).toLowerCase(Locale.ROOT), condition);
				bindings.put(item, condition);
			}
		}
	}

	/** A dimension, measure or attribute, then its attributes, as features of the folder's class. */
	private void importBusinessItem(BusinessItem item, String path, MIRDimension folderClass)
	{
		MIRFeature object = item instanceof Measure ? new MIRMeasure() : new MIRDimensionAttribute();
		object.setName(item.getName());
		object.setNativeType(item instanceof Measure ? "Measure" : item instanceof Attribute ? "Attribute" : "Dimension");
		object.setNativeId(item.getIdentifier());
		object.setDescription(item.getDescription());
		object.setPosition((short) (folderClass.getFeatureCount() + 1));
		folderClass.addFeatureUniqueName(object);
		object.addType(type(item.getDataType()));
		objects.put((path + item.getName()).toLowerCase(Locale.ROOT), object);
		bindings.put(item, object);
		for (BlItem child : item.getChildren())
		{
			if (child instanceof BusinessItem)
			{
				importBusinessItem((BusinessItem) child, path + item.getName() + "\\", folderClass);
			}
		}
	}

	/**
	 * Maps a business object or a filter from what its SELECT and WHERE expressions name; its
	 * operation is the SELECT followed by the WHERE.
	 */
	private void parseReference(MIRFeature feature, String select, String where) throws MIRException
	{
		select = select == null ? "" : select.trim();
		where = where == null ? "" : where.trim();
		if (select.isEmpty() && where.isEmpty())
		{
			return;
		}
		MIRFeatureMap map = MIRBridgeLib.getDestinationOfFeatureMap(feature, true);
		parser.context = ExpressionParser.PARSING_CONTEXT_REF;
		for (String expression : new String[] { select, where })
		{
			if (!expression.isEmpty())
			{
				map.setOperation(expression);
				parser.parse(map);
				parser.postprocessOperation();
			}
		}
		map.setOperation(where.isEmpty() ? select : select.isEmpty() ? where : select + "\nWHERE " + where);
	}

	private MIRType type(DataType dataType)
	{
		String nativeType;
		switch (dataType == null ? DataType.UNKNOWN : dataType)
		{
		case STRING:
			nativeType = "VARCHAR";
			break;
		case NUMERIC:
			nativeType = "NUMERIC";
			break;
		case DATE:
			nativeType = "DATE";
			break;
		case DATE_TIME:
			nativeType = "TIMESTAMP";
			break;
		case BOOLEAN:
			nativeType = "BOOLEAN";
			break;
		case LONG_TEXT:
			nativeType = "CLOB";
			break;
		case BLOB:
			nativeType = "BLOB";
			break;
		default:
			nativeType = "";
			break;
		}
		MIRDerivedType type = dataTypeConverter.getImportType(nativeType, 0, 0, "");
		type.setUserDefined(false);
		model.addType(type);
		type.addDerivedFromConcreteType(getBaseType(MIRBaseTypeList.getLogicalName(type.getDataType())));
		type.setNativeDataType(dataType == null ? DataType.UNKNOWN.name() : dataType.name());
		return type;
	}

	private MIRBaseType getBaseType(String logical)
	{
		MIRBaseType baseType = baseTypes.get(logical);
		if (baseType == null)
		{
			baseType = new MIRBaseType();
			baseType.setName(logical);
			baseType.setDataType(MIRBaseTypeList.getDataTypeName(logical));
			baseType.setPhysicalName(MIRBaseTypeList.getDataTypeName(logical));
			model.addType(baseType);
			baseTypes.put(logical, baseType);
		}
		return baseType;
	}

	// ------------------------------------------------------------------ expression parser's look-ups

	/**
	 * A path of an object or a filter with its escape characters removed: a backslash escapes the
	 * characters of the expressions' syntax in a name ( ( ) , ' " [ ] \ ), and the backslashes left
	 * separate the folders of the path.
	 */
	public static String removeEscapeCharacters(String text)
	{
		StringBuilder result = new StringBuilder();
		String trimmed = text.trim();
		for (int i = 0; i < trimmed.length(); i++)
		{
			char c = trimmed.charAt(i);
			if (c == '\\' && i + 1 < trimmed.length() && "(),'\"[]\\".indexOf(trimmed.charAt(i + 1)) >= 0)
			{
				result.append(trimmed.charAt(++i));
			}
			else
			{
				result.append(c);
			}
		}
		return result.toString();
	}

	/** The business object or filter of a path (Folder\Object), null when there is none. */
	public MIRFeature getFeatureByQualifiedName(String fullName)
	{
		StringBuilder path = new StringBuilder();
		for (String part : fullName.split("\\\\"))
		{
			path.append(path.length() == 0 ? "" : "\\").append(part.trim());
		}
		return objects.get(path.toString().toLowerCase(Locale.ROOT));
	}

	public void complainObjectNotFound(String text)
	{
		MBI_BOIDT.WRN_OBJECT_NOT_FOUND.log(currentObject, text);
	}

	/** The prompt answer of a parameter of the business layer, null when there is none. */
	public MIRPromptAnswer getParameter(String name)
	{
		return parameters.get(name.trim().toLowerCase(Locale.ROOT));
	}

	/** The column of a table (or feature of a classifier) of a name, compared ignoring case. */
	public MIRFeature findColumn(MIRClassifier owner, String name)
	{
		if (owner == null || name == null)
		{
			return null;
		}
		String unquoted = MIRBridgeLib.removeQuotes(name);
		for (MIRFeature feature : owner.getFeatures())
		{
			if (feature.getName().equalsIgnoreCase(unquoted))
			{
				return feature;
			}
		}
		return null;
	}

	/**
	 * A table of the data foundation (or one that an SQL expression read before) of a name, whose
	 * qualifier and owner match those given (when given and known).
	 *
	 * @param join the join whose condition is read, or null
	 * @param connectionName the connection of an SQL expression, null for a reference
	 */
	public MIRClassifier findTable(MIRJoin join, String connectionName, String database, String schema, String name)
	{
		String key = MIRBridgeLib.removeQuotes(name).toLowerCase(Locale.ROOT);
		MIRClassifier table = tables.get(key);
		if (table != null)
		{
			String[] qualifiers = tableQualifiers.get(table);
			if (qualifiers != null && (!matches(database, qualifiers[0]) || !matches(schema, qualifiers[1])))
			{
				table = null;
			}
		}
		if (table == null && connectionName != null && connection != null)
		{
			MIRConnectionPackage schemaPackage = connection.getConnectionPackage(schema == null ? "" : MIRBridgeLib.removeQuotes(schema));
			MIRClassifier created = classifierNamed(schemaPackage, MIRBridgeLib.removeQuotes(name));
			if (created != null)
			{
				return created;
			}
		}
		return table;
	}

	private static boolean matches(String given, String known)
	{
		return given == null || given.isEmpty() || known == null || known.isEmpty() || MIRBridgeLib.removeQuotes(given).equalsIgnoreCase(known);
	}

	/** The classifier of a name (compared ignoring case) of a schema, null when there is none. */
	private static MIRClassifier classifierNamed(MIRConnectionPackage schemaPackage, String name)
	{
		if (schemaPackage != null)
		{
			for (MIRNamespaceElement element : schemaPackage.getNamespaceElements())
			{
				if (element instanceof MIRClassifier && element.getName().equalsIgnoreCase(name))
				{
					return (MIRClassifier) element;
				}
			}
		}
		return null;
	}

	/** A table of the connection's schema (owner), created when missing. */
	public MIRClassifier createTable(String connectionName, String database, String schema, String name)
	{
		String owner = schema == null ? "" : MIRBridgeLib.removeQuotes(schema);
		MIRConnectionPackage schemaPackage = connection.getConnectionPackage(owner);
		if (schemaPackage == null)
		{
			schemaPackage = new MIRConnectionPackage();
			schemaPackage.setName(owner);
			schemaPackage.setNativeType("Schema");
			connection.addConnectionPackage(schemaPackage);
		}
		String tableName = MIRBridgeLib.removeQuotes(name);
		MIRClassifier existing = classifierNamed(schemaPackage, tableName);
		if (existing != null)
		{
			return existing;
		}
		MIRClass table = new MIRClass();
		table.setName(tableName);
		table.setNativeType("Table");
		schemaPackage.addNamespaceElement(table);
		return table;
	}

	/** A column of a table read by an SQL expression whose columns are not known, created when missing. */
	public MIRFeature createColumn(MIRClass table, String name)
	{
		MIRFeature column = findColumn(table, name);
		if (column == null)
		{
			column = new MIRAttribute();
			column.setName(MIRBridgeLib.removeQuotes(name));
			column.setPosition((short) (table.getFeatureCount() + 1));
			table.addFeature(column);
		}
		return column;
	}

	/** The argument of a stored procedure's data set at a position (from 1), null when it has none. */
	public MIRFeature getArgumentByPosition(MIRDataSet dataSet, int position)
	{
		for (MIRFeature feature : dataSet.getFeatures())
		{
			if (feature.getPosition() == position)
			{
				return feature;
			}
		}
		return null;
	}

	/**
	 * A function or stored procedure of the connection that an SQL expression calls: the data
	 * foundation names none, so the calls are left to the columns of their arguments.
	 */
	public MIROperation findOperation(String connectionName, String database, String schema, String name)
	{
		return null;
	}

	/** Whether the columns of a table are known: those of the data foundation's tables. */
	public boolean isTableDefined(MIRClass table)
	{
		return definedTables.contains(table);
	}
}
