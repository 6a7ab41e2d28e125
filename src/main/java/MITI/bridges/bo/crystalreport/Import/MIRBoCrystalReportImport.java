/*
 * Builds a store model of one report, read from a local file or downloaded from a repository by
 * document id. run picks the source, and importReport opens the document read-only and fills the
 * model in this order: tables and SQL commands become classifiers, and their features are
 * registered in the fields map as Alias.Field; formulas are registered as @Name; then formulas and
 * the layout's field objects are mapped from the names found in their text. The model, the type
 * converter, the base type cache and the fields map are instance state shared by these methods, so
 * importReport must create the model and converter before importTable or type run. test only opens
 * the report or looks up the document, and compute checksums any model it is given.
 */
package MITI.bridges.bo.crystalreport.Import;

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
import MITI.messages.MIRBoCrystalReportCommon.MBI_BOCRST;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDataAttribute;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRReport;
import MITI.sdk.MIRReportAttribute;
import MITI.sdk.MIRReportDataSet;
import MITI.sdk.MIRReportField;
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
import com.crystaldecisions.sdk.occa.infostore.IInfoObjects;
import com.crystaldecisions.sdk.occa.infostore.IInfoStore;
import com.crystaldecisions.sdk.occa.infostore.IRemoteFile;
import com.crystaldecisions.sdk.occa.report.application.OpenReportOptions;
import com.crystaldecisions.sdk.occa.report.application.ReportClientDocument;
import com.crystaldecisions.sdk.occa.report.data.ICommandTable;
import com.crystaldecisions.sdk.occa.report.data.IField;
import com.crystaldecisions.sdk.occa.report.data.IFormulaField;
import com.crystaldecisions.sdk.occa.report.data.ITable;
import com.crystaldecisions.sdk.occa.report.definition.IFieldObject;
import com.crystaldecisions.sdk.occa.report.definition.IReportObject;
import com.crystaldecisions.sdk.occa.report.definition.ReportObjectKind;
import com.crystaldecisions.sdk.occa.report.lib.PropertyBag;
import com.crystaldecisions.sdk.occa.report.lib.ReportSDKException;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Imports a Crystal Reports report, from its .rpt file (the file bridge) or from a BusinessObjects
 * repository (the repository bridge: the report's file is downloaded from the file repository of
 * the document given by its id), opened with the Report Application Server SDK in process. The
 * model holds a store connection per database connection of the report's tables (their schemas,
 * tables and fields), its SQL commands, its formulas and its layout's field objects, each mapped
 * from the fields and formulas it names ({Table.Field}, {@Formula}).
 */
public class MIRBoCrystalReportImport extends JavaBridge implements ModelImport, ModelTest, ModelChecksum
{
	/**
	 * Native type given to the model, the report package, the report and its data set.
	 */
	private static final String NATIVE_TYPE_REPORT = "Crystal Report";
	/** A name of a report's formula language: {Table.Field}, {@Formula}, {?Parameter}. */
	private static final Pattern FIELD_NAME = Pattern.compile("\\{([^{}]+)\\}");

	private final MIRLogger logger = MIRLogger.getLogger();
	/**
	 * Created by importReport and returned by run after its types are factorized.
	 */
	private MIRStoreModel model;
	/**
	 * Created once per import, before the table loop, because type() needs it.
	 */
	private MIRDataTypeConverter dataTypeConverter;
	/**
	 * One base type per logical name, so every derived type of the same logical type derives from
	 * the same base type in the model.
	 */
	private final Map<String, MIRBaseType> baseTypes = new HashMap<String, MIRBaseType>();
	/** The fields of the report's tables by their report name (Alias.Field), its formulas by @Name. */
	private final Map<String, MIRFeature> fields = new LinkedHashMap<String, MIRFeature>();

	@Override
	public MIRStoreModel run(BridgeOptions options) throws MIRException
	{
		// The file option wins; the document id is only read when no file is given.
		if (options.hasValue(MBI_BOCRST.BP_FILE))
		{
			File file = new File(options.getValue(MBI_BOCRST.BP_FILE, true));
			importReport(file, null, options.getValue(MBI_BOCRST.BP_FILE, true));
		}
		else
		{
			String documentId = options.getValue(MBI_BOCRST.BP_CRYSTAL_REPORT_DOCUMENT_ID, true);
			// Logon is outside the try, so a failed logon throws before any logoff or cleanup is
			// needed.
			IEnterpriseSession session = login(options);
			File directory = null;
			try
			{
				IInfoObject report = lookupReport(session, documentId);
				if (report == null)
				{
					throw new MIRException(MBI_BOCRST.ERR_INVALID_DOCUMENT_ID.getMessage(documentId));
				}
				IRemoteFile reportFile = null;
				// Keeps the first file whose name ends with .rpt in any case, e.g. "Sales.RPT";
				// later matches are skipped because reportFile is already set.
				for (IRemoteFile file : report.getFiles())
				{
					if (reportFile == null && file.getName().toLowerCase().endsWith(".rpt"))
					{
						reportFile = file;
					}
				}
				if (reportFile == null)
				{
					throw new MIRException(MBI_BOCRST.ERR_NO_REPORT_FILE.getMessage(documentId));
				}
				// Downloaded into a new temporary directory under the remote file's own name, so
				// openReport gets a path ending in .rpt.
				directory = MIRBridgeLib.makeTempDir("BOCRYSTAL");
				File file = new File(directory, reportFile.getName());
				reportFile.download(file.getPath());
				// The recorded source is the repository name, a space, then the document id.
				importReport(file, report, options.getValue(MBI_BOCRST.BP_REPOSITORY_NAME, true) + " " + documentId);
			}
			catch (SDKException | IOException e)
			{
				throw new MIRException(MBI_BOCRST.ERR_LOGIN_ERROR.getMessage(e.toString()), e);
			}
			finally
			{
				// Runs on success and failure alike, ending the session and deleting the directory
				// with its download.
				session.logoff();
				FileUtil.delete(directory);
			}
		}
		// Runs on the model from either branch, after the session is closed.
		MIRTypeLib.factorizeTypes(model);
		return model;
	}

	/**
	 * In file mode success means the report opened and closed; a failure to open surfaces as the
	 * MIRException of openReport, not as false.
	 */
	@Override
	public boolean test(BridgeOptions options) throws MIRException
	{
		if (options.hasValue(MBI_BOCRST.BP_FILE))
		{
			openReport(new File(options.getValue(MBI_BOCRST.BP_FILE, true))).close();
			return true;
		}
		String documentId = options.getValue(MBI_BOCRST.BP_CRYSTAL_REPORT_DOCUMENT_ID, true);
		IEnterpriseSession session = login(options);
		try
		{
			if (lookupReport(session, documentId) == null)
			{
				// An unknown or non-numeric id is logged and answered with false, where run throws
				// instead.
				MBI_BOCRST.ERR_INVALID_DOCUMENT_ID.log(documentId);
				return false;
			}
			return true;
		}
		catch (SDKException e)
		{
			throw new MIRException(MBI_BOCRST.ERR_LOGIN_ERROR.getMessage(e.toString()), e);
		}
		finally
		{
			session.logoff();
		}
	}

	/**
	 * Depends only on the model given, not on this bridge's state.
	 */
	@Override
	public MixChecksum compute(MIRModel object) throws MIRException
	{
		DetailedChecksum checksum = new DetailedChecksum();
		checksum.compute(object);
		return checksum;
	}

	/**
	 * Logs on to the repository with the SDK.
	 *
	 * @throws MIRException when the logon fails, with the message of the server
	 */
	private IEnterpriseSession login(BridgeOptions options) throws MIRException
	{
		String repository = options.getValue(MBI_BOCRST.BP_REPOSITORY_NAME, true);
		String mode = options.getValue(MBI_BOCRST.BP_REPOSITORY_AUTHENTICATION_MODE, true);
		String user = options.getValue(MBI_BOCRST.BP_REPOSITORY_USER_NAME, true);
		String password = options.getValue(MBI_BOCRST.BP_REPOSITORY_USER_PASSWORD, false);
		String authentication;
		// Maps the chosen mode to the SDK's authentication name; any other mode is rejected before
		// the server is contacted.
		if (mode.equals(MBI_BOCRST.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_ENTERPRISE.getId()))
		{
			authentication = "secEnterprise";
		}
		else if (mode.equals(MBI_BOCRST.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_LDAP.getId()))
		{
			authentication = "secLDAP";
		}
		else if (mode.equals(MBI_BOCRST.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_WINDOWS_AD.getId()))
		{
			authentication = "secWinAD";
		}
		else
		{
			throw new MIRException(MBI_BOCRST.ERR_WRONG_AUTH_METHOD.getMessage(mode));
		}
		try
		{
			IEnterpriseSession session = CrystalEnterprise.getSessionMgr().logon(user, password, repository, authentication);
			MBI_BOCRST.STS_LOGIN_SUCCESS.log(user, repository, String.valueOf(session.getEnterpriseVersion()));
			return session;
		}
		catch (SDKException e)
		{
			// The SDK's message is logged, and the thrown error names only the user and
			// repository, with the SDK exception as its cause.
			MBI_BOCRST.ERR_LOGIN_ERROR.log(e, e.getMessage());
			throw new MIRException(MBI_BOCRST.ERR_LOGIN_FAILED.getMessage(user, repository), e);
		}
	}

	/** The Crystal report of an id with its files, null when the repository has none. */
	private IInfoObject lookupReport(IEnterpriseSession session, String documentId) throws SDKException
	{
		int id;
		try
		{
			// Surrounding spaces are trimmed, so " 42 " gives 42; a non-numeric id such as "abc"
			// gives null, which callers treat like an unknown document.
			id = Integer.parseInt(documentId.trim());
		}
		catch (NumberFormatException e)
		{
			return null;
		}
		// The id is an int, so only an integer is embedded in the query; it selects the report
		// object itself (SI_INSTANCE=0) with SI_FILES, which run reads through getFiles.
		IInfoObjects reports = ((IInfoStore) session.getService("InfoStore")).query(
			"SELECT SI_ID, SI_NAME, SI_DESCRIPTION, SI_KIND, SI_CUID, SI_FILES FROM CI_INFOOBJECTS WHERE SI_ID=" + id
				+ " AND SI_KIND='CrystalReport' AND SI_INSTANCE=0");
		return reports.isEmpty() ? null : reports.get(0);
	}

	private ReportClientDocument openReport(File file) throws MIRException
	{
		ReportClientDocument document = new ReportClientDocument();
		try
		{
			// Read-only; the caller must close the document, as importReport does in its finally
			// and test does at once.
			document.open(file.getAbsolutePath(), OpenReportOptions._openAsReadOnly);
		}
		catch (ReportSDKException e)
		{
			throw new MIRException(MBI_BOCRST.ERR_OPEN_REPORT.getMessage(file.getPath(), e.getMessage()), e);
		}
		return document;
	}

	// ------------------------------------------------------------------ model

	/**
	 * @param info the report's object in the repository, null for a file
	 * @param source the source of the model: the file or the repository and document id
	 */
	private void importReport(File file, IInfoObject info, String source) throws MIRException
	{
		// Opened before the try, so a failed open leaves nothing to close.
		ReportClientDocument document = openReport(file);
		try
		{
			// The repository title is preferred over the report's own title; without either, the
			// file name loses its last extension, e.g. "sales.v2.rpt" gives "sales.v2".
			String name = info != null ? info.getTitle() : document.getReportTitle();
			if (name == null || name.isEmpty())
			{
				name = file.getName().replaceFirst("\\.[^.]*$", "");
			}
			model = new MIRStoreModel();
			model.setName(name);
			model.setNativeType(NATIVE_TYPE_REPORT);
			model.setStoreType(MIRStoreType.REPORT);
			if (info != null)
			{
				model.setNativeId(String.valueOf(info.getID()));
				model.setDescription(info.getDescription());
			}
			// The origin is added before its source is set, since the source is set on the object
			// that getMetadataOrigin returns.
			model.addMetadataOrigin(generateMetadataOrigin());
			model.getMetadataOrigin().setSource(source);
			dataTypeConverter = new MIRDataTypeConverter(new MIRDataStoreVersion("CRYSTAL REPORTS", 14, 0, 0), "CRYSTAL REPORTS");

			MIRDesignPackage reportPackage = new MIRDesignPackage();
			reportPackage.setName(name);
			reportPackage.setNativeType(NATIVE_TYPE_REPORT);
			model.addDesignPackage(reportPackage);

			// the tables and SQL commands, then the formulas, which name their fields and each other
			int tables = 0;
			for (ITable table : document.getDatabaseController().getDatabase().getTables())
			{
				// A command table becomes a data set in the report package; any other table
				// becomes a class under its store connection.
				MIRClassifier classifier = table instanceof ICommandTable ? importCommand((ICommandTable) table, reportPackage) : importTable(table);
				for (IField field : table.getDataFields())
				{
					MIRFeature feature = table instanceof ICommandTable ? new MIRDataAttribute() : new MIRAttribute();
					feature.setName(field.getName());
					// Positions are 1-based in order of adding: the third feature of a classifier
					// gets 3. A class reused for a second alias keeps counting after its existing
					// features.
					feature.setPosition((short) (classifier.getFeatureCount() + 1));
					classifier.addFeatureUniqueName(feature);
					feature.addType(type(field.getType().toString()));
					// Keyed by alias, not table name, matching the {Alias.Field} form used in
					// formulas; a later entry with the same key replaces the earlier one.
					fields.put(table.getAlias() + "." + field.getName(), feature);
				}
				tables++;
			}
			MIRDataSet formulas = new MIRDataSet();
			formulas.setName("Formulas");
			formulas.setNativeType("Formulas");
			reportPackage.addNamespaceElement(formulas);
			int formulaCount = 0;
			for (IField field : document.getDataDefController().getDataDefinition().getFormulaFields())
			{
				MIRDataAttribute formula = new MIRDataAttribute();
				formula.setName(field.getName());
				formula.setNativeType("Formula");
				formula.setPosition((short) (formulas.getFeatureCount() + 1));
				formulas.addFeatureUniqueName(formula);
				formula.addType(type(field.getType().toString()));
				// The "@" prefix matches the {@Name} form, so mapFrom can look formulas up in the
				// same map as fields.
				fields.put("@" + field.getName(), formula);
				formulaCount++;
			}
			// A second pass, because a formula may name a formula defined after it; all formulas
			// are registered before any is mapped. A name that getFeature does not find gives
			// null, which mapFrom ignores.
			for (IField field : document.getDataDefController().getDataDefinition().getFormulaFields())
			{
				mapFrom(formulas.getFeature(field.getName()), ((IFormulaField) field).getText());
			}

			// the layout: the field objects
			MIRReport report = new MIRReport();
			// The layout becomes one report with one page and one data set, all named after the
			// report.
			report.setName(name);
			report.setNativeType(NATIVE_TYPE_REPORT);
			reportPackage.addNamespaceElement(report);
			MIRReportPage page = new MIRReportPage();
			page.setName(name);
			report.addReportItem(page);
			MIRReportDataSet dataSet = new MIRReportDataSet();
			dataSet.setName(name);
			dataSet.setNativeType(NATIVE_TYPE_REPORT);
			report.addClassifier(dataSet);
			int objects = 0;
			// Each field object becomes a report attribute of the data set and a report field on
			// the page that holds it, each numbered in order of adding.
			for (IReportObject object : document.getReportDefController().getReportObjectController().getReportObjectsByKind(ReportObjectKind.field))
			{
				IFieldObject fieldObject = (IFieldObject) object;
				MIRReportAttribute attribute = new MIRReportAttribute();
				attribute.setName(fieldObject.getName());
				attribute.setPosition((short) (dataSet.getFeatureCount() + 1));
				dataSet.addFeatureUniqueName(attribute);
				MIRReportField field = new MIRReportField();
				field.setName(attribute.getName());
				field.setNativeType("Field");
				field.setPosition((short) (page.getChildReportItemCount() + 1));
				page.addChildReportItem(field);
				field.addFeature(attribute);
				// The data source name, such as {Orders.Id} or {@Total}, maps the attribute back
				// to the field or formula it shows.
				mapFrom(attribute, fieldObject.getDataSourceName());
				objects++;
			}
			MBI_BOCRST.STS_OPEN_REPORT.log(name, tables, formulaCount, objects);
		}
		finally
		{
			// Closed whether or not the import succeeded.
			document.close();
		}
	}

	/**
	 * A table in the schema of its database connection: one store connection per server and
	 * database, one package per schema (from its qualified name db.schema.table).
	 */
	private MIRClassifier importTable(ITable table)
	{
		PropertyBag attributes = table.getConnectionInfo().getAttributes();
		String server = attributes.getStringValue("QE_ServerDescription");
		String database = attributes.getStringValue("QE_DatabaseName");
		// Server description, else database name, else "Default"; e.g. an empty server and
		// database "SALES" gives "SALES". Tables with the same name share one connection.
		String connectionName = server != null && !server.isEmpty() ? server : database != null && !database.isEmpty() ? database : "Default";
		MIRStoreConnection connection = model.getStoreConnection(connectionName);
		if (connection == null)
		{
			connection = new MIRStoreConnection();
			connection.setName(connectionName);
			connection.setNativeType("Connection");
			connection.setStoreType(MIRStoreType.RELATIONAL);
			connection.setConnection(connectionName);
			String type = attributes.getStringValue("QE_DatabaseType");
			String dll = attributes.getStringValue("Database DLL");
			// Empty without a database type, the type alone without a DLL, otherwise "type (dll)".
			connection.setDescription(type == null ? "" : dll == null ? type : type + " (" + dll + ")");
			model.addStoreConnection(connection);
		}
		// Split on dots: "db.dbo.Orders" gives schema "dbo" and table "Orders"; "Orders" alone
		// gives schema "".
		String[] parts = table.getQualifiedName().split("\\.");
		String schema = parts.length >= 2 ? parts[parts.length - 2] : "";
		MIRConnectionPackage connectionPackage = connection.getConnectionPackage(schema);
		if (connectionPackage == null)
		{
			connectionPackage = new MIRConnectionPackage();
			connectionPackage.setName(schema);
			connectionPackage.setNativeType("Schema");
			connection.addConnectionPackage(connectionPackage);
		}
		String name = parts[parts.length - 1];
		// An existing class of that name is reused, so one table under two aliases yields one
		// class.
		MIRClass mirClass = (MIRClass) connectionPackage.getNamespaceElement(name);
		if (mirClass == null)
		{
			mirClass = new MIRClass();
			mirClass.setName(name);
			mirClass.setNativeType("Table");
			connectionPackage.addNamespaceElement(mirClass);
		}
		return mirClass;
	}

	/** An SQL command of the report: a data set with the command as its operation. */
	private MIRClassifier importCommand(ICommandTable command, MIRDesignPackage reportPackage)
	{
		MIRDataSet dataSet = new MIRDataSet();
		dataSet.setName(command.getAlias());
		dataSet.setNativeType("Command");
		reportPackage.addNamespaceElementUniqueName(dataSet);
		// The command's SQL text becomes the operation of the classifier map whose destination is
		// the data set.
		MIRBridgeLib.getDestinationOfClassifierMap(dataSet, true).setOperation(command.getCommandText());
		return dataSet;
	}

	/** Maps a feature from the fields and formulas its text names. */
	private void mapFrom(MIRFeature feature, String text)
	{
		// A null feature comes from a formula name getFeature did not find; null text means no
		// source to map from.
		if (feature == null || text == null)
		{
			return;
		}
		Matcher names = FIELD_NAME.matcher(text);
		MIRFeatureMap map = null;
		// Each {...} without nested braces is looked up, trimmed, so "{ Orders.Id }" gives
		// "Orders.Id"; parameters such as {?P} are never in fields and only reach the debug log.
		while (names.find())
		{
			MIRFeature source = fields.get(names.group(1).trim());
			if (source != null)
			{
				// The map is created at the first known name only, so text naming nothing known
				// leaves no map; its operation is the whole text.
				if (map == null)
				{
					map = MIRBridgeLib.getDestinationOfFeatureMap(feature, true);
					map.setOperation(text);
				}
				MIRBridgeLib.addSourceFeature(map, source);
			}
			else
			{
				// Logs the whole match, braces included, with the name of the feature.
				BLIB.DBG_DEBUG.log(logger, "The field " + names.group() + " of " + feature.getName() + " is not in the report");
			}
		}
	}

	private MIRType type(String valueType)
	{
		// Only the SDK's type name is given, with no length or scale.
		MIRDerivedType type = dataTypeConverter.getImportType(valueType, 0, 0, "");
		String logical = MIRBaseTypeList.getLogicalName(type.getDataType());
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
		// A new derived type is added for every field and formula, even for a type name seen
		// before.
		type.setUserDefined(false);
		model.addType(type);
		type.addDerivedFromConcreteType(baseType);
		// Keeps the SDK's type text as the native data type.
		type.setNativeDataType(valueType);
		return type;
	}
}
