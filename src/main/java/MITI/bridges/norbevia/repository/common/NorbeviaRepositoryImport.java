package MITI.bridges.norbevia.repository.common;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.concurrent.MIMBTask;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRNorbeviaRepositoryCommon.MBI_COGNR;
import MITI.messages.MIRNorbeviaRnFrameworkManager2.MBI_CFM2;
import MITI.messages.MIRNorbeviaRnReportStudio.MBI_CRS;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.file.FileUtil;
import MITI.util.log.LogEvent;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The import of the content store of a Norbevia server, common to its versions: it connects
 * through the driver of the version (norbeviaConnect), reads the folders, packages, models and
 * reports of the content it is given (search paths, separated by ';'), downloads the specification
 * of each model and report, and imports it with the bridge that reads it (getModelBridgeId,
 * getReportBridgeId), run through the bridge registry as the program runs an import. The
 * multi-model import gives the directory structure of the content, a folder for each folder and
 * package, a model for each model and report, and links each report to the model it is written
 * against (one connection for each of the report's store connections); the single model imports
 * give the model of the first model, or report, of the content.
 * <p>
 * Each version's class gives the driver of its SDK and whether it imports the models, the
 * reports, or both.
 */
public abstract class NorbeviaRepositoryImport extends JavaBridge implements ModelTest
{
	/** The content read when the content option is empty: the whole content store. */
	private static final String CONTENT_ROOT = "/content";

	/** How many objects one query reads at most. */
	private static final BigInteger PAGE_SIZE = BigInteger.valueOf(500);

	/**
	 * The server version each import is written for, by the package of its class (the classes of a
	 * version share their package).
	 */
	private static final Map<String, Version> DESIRED_VERSIONS = new LinkedHashMap<String, Version>();
	static
	{
		DESIRED_VERSIONS.put("MITI.bridges.norbevia.repository.rn.Import", Version.V110);
		DESIRED_VERSIONS.put("MITI.bridges.norbevia.repository._8.Import", Version.V800);
		DESIRED_VERSIONS.put("MITI.bridges.norbevia.repository._83.Import", Version.V830);
		DESIRED_VERSIONS.put("MITI.bridges.norbevia.repository._10.Import", Version.V1010);
		DESIRED_VERSIONS.put("MITI.bridges.norbevia.repository._11.Import", Version.V1100);
	}

	/** The logging-in message is logged once, at the first connection. */
	protected boolean loginMsg = true;

	/** The version of the server's dispatcher, null until the connection reads it. */
	protected Version dispatcherVersion = null;

	protected MIRLogger log = MIRLogger.getLogger();

	private String bo_dispatcherUrl;
	private String bo_namespace;
	private String bo_user;
	private String bo_password;
	private List<String> bo_content;
	private boolean bo_versionCheck;
	private String bo_miscellaneous;

	/**
	 * @return whether this import imports the models of the content
	 */
	protected abstract boolean doImportModels();

	/**
	 * @return whether this import imports the reports of the content
	 */
	protected abstract boolean doImportReports();

	/**
	 * Connects to the server of a dispatcher URL: logs on with the namespace, user and password
	 * (all three, or none for an anonymous logon) and reads the version of its dispatchers.
	 *
	 * @param isStrictVersion
	 *            whether a server older than the one this import is written for is an error (else a
	 *            warning)
	 */
	protected abstract NorbeviaDriver norbeviaConnect(String serverUrl, String namespace, String username, String password,
			boolean isStrictVersion) throws MIRException;

	/**
	 * @return the id of the bridge that imports a report (the server's object), null when none
	 *         does
	 */
	protected abstract String getReportBridgeId(Object report);

	/**
	 * @return the id of the bridge that imports the models
	 */
	protected abstract String getModelBridgeId();

	/**
	 * @return the server version this import is written for
	 */
	protected Version getDesiredServerVersion()
	{
		return DESIRED_VERSIONS.get(getClass().getPackage().getName());
	}

	/**
	 * Compares two versions: negative when the first is older, 0 when they are the same, positive
	 * when it is newer.
	 */
	protected int compareVersion(Version version, Version other)
	{
		return version.compareTo(other);
	}

	/**
	 * Logs an event of a failed call, with the server's message of the error.
	 */
	protected void printNorbeviaError(String message, LogEvent event)
	{
		if (message != null && !message.isEmpty())
			event.setText(event.getText() + " " + message);
		log.log(event);
	}

	private void decodeOptions(BridgeOptions options) throws MIRException
	{
		bo_dispatcherUrl = options.getValue(MBI_COGNR.BP_DISPATCHER_URL, true).trim();
		bo_namespace = options.getValue(MBI_COGNR.BP_NAMESPACE, false);
		bo_user = options.getValue(MBI_COGNR.BP_USER, false);
		bo_password = options.getValue(MBI_COGNR.BP_PASSWORD, false);
		bo_content = new ArrayList<String>();
		for (String path : options.getValue(MBI_COGNR.BP_CONTENT, false).split(";"))
		{
			if (!path.trim().isEmpty())
				bo_content.add(path.trim());
		}
		if (bo_content.isEmpty())
			bo_content.add(CONTENT_ROOT);
		bo_versionCheck = options.getBooleanValue(MBI_COGNR.BP_VERSION_CHECK);
		bo_miscellaneous = options.getValue(MBI_COGNR.BP_MISCELLANEOUS, false);
	}

	/**
	 * Connects with the options and logs off.
	 */
	@Override
	public boolean test(BridgeOptions options) throws MIRException
	{
		decodeOptions(options);
		logoff(norbeviaConnect(bo_dispatcherUrl, bo_namespace, bo_user, bo_password, bo_versionCheck));
		return true;
	}

	/**
	 * The multi-model import of the content (MultiModelImport).
	 */
	public MIRDirectoryStructureModel run(BridgeOptions options, MIRMixManager mixManager) throws MIRException
	{
		decodeOptions(options);
		NorbeviaDriver driver = norbeviaConnect(bo_dispatcherUrl, bo_namespace, bo_user, bo_password, bo_versionCheck);
		File work = makeWorkDirectory();
		try
		{
			List<NorbeviaObject> objects = readContent(driver);

			MIRDirectoryStructureModel repository = new MIRDirectoryStructureModel();
			repository.setName(bo_dispatcherUrl);
			repository.setImportDate(MIRDate.getCurrentDate());
			MIRMetadataOrigin origin = generateMetadataOrigin();
			origin.setFormatName("Content Store");
			origin.setSource(bo_dispatcherUrl);
			repository.addMetadataOrigin(origin);

			// the models first, so that each report finds the model it is written against
			List<NorbeviaObject> imported = new ArrayList<NorbeviaObject>();
			for (NorbeviaObject.Type type : new NorbeviaObject.Type[] { NorbeviaObject.Type.FM, NorbeviaObject.Type.REPORT })
			{
				for (NorbeviaObject object : objects)
				{
					if (object.getType() == type)
						imported.add(object);
				}
			}
			Map<NorbeviaObject, MIRFolder> folders = new LinkedHashMap<NorbeviaObject, MIRFolder>();
			Map<String, MIRStoreContent> models = new LinkedHashMap<String, MIRStoreContent>();
			for (NorbeviaObject object : imported)
			{
				File model = importObject(driver, object, work);
				if (model == null)
					continue;
				MIRStoreContent content = new MIRStoreContent();
				content.setName(object.getName());
				content.setNativeId(object.getSearchPath());
				content.setNativeType(object.getType() == NorbeviaObject.Type.FM ? "Model" : "Report");
				Calendar modified = driver.getModificationTime(object.getObject());
				content.setLastModificationTime(modified == null ? MIRDate.NONE : new MIRDate(modified.getTimeInMillis()));
				MIRFolder folder = fetchFolder(repository, folders, object.getParent());
				if (folder == null)
					repository.addFolderContentUniqueName(content);
				else
					folder.addFolderContentUniqueName(content);
				mixManager.copyModel(content, model);
				content.setModelKey(object.getSearchPath());
				if (object.getType() == NorbeviaObject.Type.FM)
					models.put(object.getSearchPath(), content);
				else
					linkToModel(driver, object, content, model, models);
			}
			MIRBridgeLib.stripUnusedFolders(repository);
			return repository;
		}
		finally
		{
			FileUtil.delete(work);
			logoff(driver);
		}
	}

	/**
	 * The single model import: the model of the first object of the content this import imports
	 * (ModelImport).
	 */
	public MIRStoreModel run(BridgeOptions options) throws MIRException
	{
		decodeOptions(options);
		NorbeviaDriver driver = norbeviaConnect(bo_dispatcherUrl, bo_namespace, bo_user, bo_password, bo_versionCheck);
		File work = makeWorkDirectory();
		try
		{
			for (NorbeviaObject object : readContent(driver))
			{
				if (object.getType() == NorbeviaObject.Type.FOLDER || object.getType() == NorbeviaObject.Type.PACKAGE)
					continue;
				File model = importObject(driver, object, work);
				if (model != null)
					return (MIRStoreModel) new MIRMixManager().readFile(model);
			}
			throw new MIRException(MBI_COGNR.ERR_NOTHING_TO_IMPORT.getMessage(String.join(";", bo_content)));
		}
		finally
		{
			FileUtil.delete(work);
			logoff(driver);
		}
	}

	private static File makeWorkDirectory() throws MIRException
	{
		try
		{
			return MIRBridgeLib.makeTempDir(MIRSetup.getDefault().getTempDirectory(), "NorbeviaRepository");
		}
		catch (IOException e)
		{
			throw new MIRException(e);
		}
	}

	private void logoff(NorbeviaDriver driver)
	{
		try
		{
			driver.logoff();
		}
		catch (RemoteException e)
		{
			printNorbeviaError(driver.getExceptionMessage(e), MBI_COGNR.WRN_LOGOFF_FAILED.generateLogEvent(e));
		}
	}

	/**
	 * The objects of the content: each search path's objects, and the objects of each folder and
	 * package in it, a folder before what it holds. The kinds of objects this import does not
	 * import are left out.
	 */
	private List<NorbeviaObject> readContent(NorbeviaDriver driver) throws MIRException
	{
		List<NorbeviaObject> objects = new ArrayList<NorbeviaObject>();
		for (String path : bo_content)
		{
			MBI_COGNR.STS_READING_CONTENT.log(path);
			// the objects of the content root, rather than the root itself
			for (Object object : queryAll(driver, path.equals(CONTENT_ROOT) ? CONTENT_ROOT + "/*" : path))
				readObject(driver, object, null, objects);
		}
		return objects;
	}

	private void readObject(NorbeviaDriver driver, Object object, NorbeviaObject parent, List<NorbeviaObject> objects)
			throws MIRException
	{
		NorbeviaObject.Type type;
		if (driver.isModel(object))
			type = doImportModels() ? NorbeviaObject.Type.FM : null;
		else if (driver.isReport(object))
			type = doImportReports() ? NorbeviaObject.Type.REPORT : null;
		else if (driver.isPackage(object))
			type = NorbeviaObject.Type.PACKAGE;
		else if (driver.isFolder(object))
			type = NorbeviaObject.Type.FOLDER;
		else
			type = null;
		if (type == null)
			return;
		String searchPath = driver.getObjectSearchPath(object);
		NorbeviaObject norbeviaObject = new NorbeviaObject(object, type, driver.getObjectDefaultName(object), searchPath, parent);
		objects.add(norbeviaObject);
		if (type == NorbeviaObject.Type.FOLDER || type == NorbeviaObject.Type.PACKAGE)
		{
			for (Object child : queryAll(driver, searchPath + "/*"))
				readObject(driver, child, norbeviaObject, objects);
		}
	}

	/**
	 * All the objects of a search path, read a page at a time.
	 */
	private List<Object> queryAll(NorbeviaDriver driver, String path) throws MIRException
	{
		List<Object> objects = new ArrayList<Object>();
		try
		{
			Object[] page;
			do
			{
				page = driver.queryObjects(path, PAGE_SIZE, BigInteger.valueOf(objects.size()));
				if (page != null)
				{
					for (Object object : page)
						objects.add(object);
				}
			}
			while (page != null && page.length == PAGE_SIZE.intValue());
		}
		catch (RemoteException e)
		{
			throw new MIRException(MBI_COGNR.ERR_QUERY_FAILED.getMessage(path, driver.getExceptionMessage(e)), e);
		}
		return objects;
	}

	/**
	 * Downloads the specification of a model or report and imports it with its bridge.
	 *
	 * @return the MIX file of its model, null when it has no specification or no bridge imports it
	 *         (a warning tells which)
	 */
	private File importObject(NorbeviaDriver driver, NorbeviaObject object, File work)
	{
		boolean isModel = object.getType() == NorbeviaObject.Type.FM;
		String bridgeId = isModel ? getModelBridgeId() : getReportBridgeId(object.getObject());
		if (bridgeId == null)
		{
			MBI_COGNR.WRN_NO_BRIDGE.log(object.getSearchPath());
			return null;
		}
		MBI_COGNR.STS_IMPORTING_OBJECT.log(object.getSearchPath(), bridgeId);
		try
		{
			File directory = MIRBridgeLib.makeTempDir(work, bridgeId);
			File specification = new File(directory, "specification.xml");
			if (!driver.queryObjectSpecification(object.getSearchPath(), specification, isModel))
			{
				MBI_COGNR.WRN_NO_SPECIFICATION.log(object.getSearchPath());
				return null;
			}
			Map<String, String> options = new LinkedHashMap<String, String>();
			options.put(MBI_CFM2.BP_FILE.getParameterId(), specification.getPath());
			if (isModel)
				options.put(MBI_CFM2.BP_REPOSITORY_PACKAGE_PATH.getParameterId(), object.getSearchPath());
			else
				options.put(MBI_CRS.BP_MODEL_NAME.getParameterId(), object.getName());
			options.put(MBI_CFM2.BP_MISCELLANEOUS.getParameterId(), bo_miscellaneous);
			return runBridge(bridgeId, options, directory);
		}
		catch (Exception e)
		{
			String message = e instanceof RemoteException ? driver.getExceptionMessage(e) : e.getMessage();
			MBI_COGNR.WRN_IMPORT_FAILED.log(e, object.getSearchPath(), message);
			return null;
		}
	}

	/**
	 * Runs the import of a bridge of the registry into a directory through the program (a MIMB
	 * task: the import, then the MIR XML export), as the other repository imports run theirs.
	 *
	 * @return the MIX file of the model
	 */
	private File runBridge(String bridgeId, Map<String, String> values, File directory) throws MIRException
	{
		File model = MIRMixManager.getModelFile(directory);
		MIMBTask task = new MIMBTask(null)
		{
			@Override
			public void prepareParameters()
			{
				for (Map.Entry<String, String> value : values.entrySet())
					addImportOption(value.getKey(), value.getValue());
				addExportOption("File", model.getAbsolutePath());
			}
		};
		task.setImportBridge(bridgeId);
		task.setExportBridge("MetaIntegrationXml");
		if (!task.call())
			throw new MIRException(BLIB.ERR_OPERATION_FAILED.getMessage(bridgeId));
		return model;
	}

	/**
	 * Links a report to the model it is written against: a connection from the report for each of
	 * the store connections of its model, supplied by the content of the model (when it was
	 * imported).
	 */
	private void linkToModel(NorbeviaDriver driver, NorbeviaObject report, MIRStoreContent content, File model,
			Map<String, MIRStoreContent> models) throws MIRException
	{
		Reference reference = driver.getReportModelReference(report.getObject());
		if (reference == null || reference.getSearchPath() == null)
			return;
		MIRStoreContent supplier = models.get(reference.getSearchPath());
		if (supplier == null)
		{
			MBI_COGNR.WRN_MODEL_NOT_IMPORTED.log(report.getSearchPath(), reference.getSearchPath());
			return;
		}
		MIRModel reportModel = new MIRMixManager().readFile(model);
		if (!(reportModel instanceof MIRStoreModel))
			return;
		for (Iterator<MIRStoreConnection> connections = ((MIRStoreModel) reportModel).getStoreConnectionIterator(); connections.hasNext();)
		{
			MIRConnection connection = new MIRConnection();
			connection.setName(connections.next().getName());
			connection.setUsage((byte) 0);
			connection.addClientContent(content);
			connection.addSupplierStoreContent(supplier);
		}
	}

	/**
	 * The folder of a folder or package of the content, made with its parents; null for the root
	 * of the import.
	 */
	private static MIRFolder fetchFolder(MIRDirectoryStructureModel repository, Map<NorbeviaObject, MIRFolder> folders,
			NorbeviaObject object)
	{
		if (object == null)
			return null;
		MIRFolder folder = folders.get(object);
		if (folder == null)
		{
			MIRFolder parent = fetchFolder(repository, folders, object.getParent());
			folder = new MIRFolder();
			folder.setName(object.getName());
			folder.setNativeId(object.getSearchPath());
			folder.setNativeType(object.getType() == NorbeviaObject.Type.PACKAGE ? "Package" : "Folder");
			if (parent == null)
				repository.addFolderContentUniqueName(folder);
			else
				parent.addFolderContentUniqueName(folder);
			folders.put(object, folder);
		}
		return folder;
	}
}
