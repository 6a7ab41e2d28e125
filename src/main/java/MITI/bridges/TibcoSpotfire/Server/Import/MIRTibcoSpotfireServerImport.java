package MITI.bridges.TibcoSpotfire.Server.Import;

import MITI.MIRException;
import MITI.bridges.TibcoSpotfire.Server.Common.Item;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.cache.MIMBCache;
import MITI.bridges.cache.MIMBCacheResourceFile;
import MITI.bridges.concurrent.MIRThreadPoolManager;
import MITI.bridges.dom.MIRDOMElement;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.Browse;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRTibcoSpotfire.MBI_TISF;
import MITI.messages.MIRTibcoSpotfire.MBI_TSFS;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.XmlUtil;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.time.ZonedDateTime;
import java.time.format.DateTimeParseException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.ws.Dispatch;
import javax.xml.ws.Service;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.handler.Handler;
import javax.xml.ws.soap.SOAPBinding;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Imports the analyses of the library of a Spotfire Server: reads the library (folders and
 * analyses) through the server's library web service, downloads each analysis file
 * (FileDownloadTask) and imports it with the analysis file import (DxpMimbTask) into a model of
 * the directory structure, whose folders are those of the library. The web service calls keep the
 * server's session (its cookies and XSRF token) through TSSWSAPIHandler. Downloaded files and
 * imported models are kept in the bridge's cache by item and modification time.
 */
public class MIRTibcoSpotfireServerImport extends JavaBridge implements MultiModelImport, ModelTest, Browse
{
	/** The id of the bridge that imports each analysis file. */
	private static final String DOCUMENT_IMPORT_BRIDGE = "TibcoSpotfire";

	private static final String LIBRARY_NAMESPACE = "urn:spotfire:library";
	private static final QName LIBRARY_SERVICE = new QName(LIBRARY_NAMESPACE, "LibraryService");
	private static final QName LIBRARY_PORT = new QName(LIBRARY_NAMESPACE, "LibraryServicePort");
	/** The paths of the library web service and of the download of a library item, on the server. */
	private static final String LIBRARY_SERVICE_PATH = "/spotfire/ws/LibraryService";
	private static final String DOWNLOAD_PATH = "/spotfire/ws/library/download?id=";

	/** Timeouts of the downloads, in seconds. */
	private static final int CONNECT_TIMEOUT = 30;
	private static final int READ_TIMEOUT = 300;

	private MIRLogger log = MIRLogger.getLogger();

	private String bo_serverUrl;
	private String bo_user;
	private String bo_password;
	private String bo_downloadUser;
	private String bo_downloadPassword;
	private String bo_librarySubset;
	private boolean bo_incremental;
	private String bo_miscellaneous;

	private Dispatch<Source> libraryService;

	private void decodeOptions(BridgeOptions options) throws MIRException
	{
		bo_serverUrl = options.getValue(MBI_TSFS.BP_SERVER_URL, true).trim();
		while (bo_serverUrl.endsWith("/"))
		{
			bo_serverUrl = bo_serverUrl.substring(0, bo_serverUrl.length() - 1);
		}
		bo_user = options.getValue(MBI_TSFS.BP_LOGIN_USER, true);
		bo_password = options.getValue(MBI_TSFS.BP_LOGIN_PASSWORD, true);
		bo_downloadUser = options.getValue(MBI_TSFS.BP_DOWNLOAD_USER, false);
		bo_downloadPassword = options.getValue(MBI_TSFS.BP_DOWNLOAD_PASSWORD, false);
		// without a download user, the files are downloaded as the login user
		if (bo_downloadUser.isEmpty())
		{
			bo_downloadUser = bo_user;
			bo_downloadPassword = bo_password;
		}
		bo_librarySubset = options.getValue(MBI_TSFS.BP_LIBRARY_SUBSET, false);
		bo_incremental = options.getBooleanValue(BLIB.BP_INCREMENTAL_IMPORT);
		bo_miscellaneous = options.getValue(MBI_TISF.BP_MISCELLANEOUS, false);
	}

	private static String basicAuthorization(String user, String password)
	{
		return "Basic " + Base64.getEncoder().encodeToString((user + ":" + (password == null ? "" : password)).getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * The client of the library web service, signed in as the login user: the handler sends the
	 * Authorization header and the session the server gives back with each call.
	 */
	@SuppressWarnings("rawtypes")
	private void connect() throws MIRException
	{
		CookieManager cookieManager = new CookieManager();
		cookieManager.setAuthorizationHeaders(basicAuthorization(bo_user, bo_password));
		try
		{
			Service service = Service.create(LIBRARY_SERVICE);
			service.addPort(LIBRARY_PORT, SOAPBinding.SOAP11HTTP_BINDING, new URL(bo_serverUrl + LIBRARY_SERVICE_PATH).toString());
			libraryService = service.createDispatch(LIBRARY_PORT, Source.class, Service.Mode.PAYLOAD);
		}
		catch (MalformedURLException | WebServiceException e)
		{
			throw new MIRException(MBI_TSFS.ERR_SERVER_CONNECTION.getMessage(bo_serverUrl, e.getMessage()), e);
		}
		List<Handler> handlers = new ArrayList<Handler>();
		handlers.add(new TSSWSAPIHandler(cookieManager));
		libraryService.getBinding().setHandlerChain(handlers);
	}

	/**
	 * Calls an operation of the library web service with one parameter and gives the items of its
	 * reply.
	 */
	private List<Item> callLibrary(String operation, String parameter, String value) throws MIRException
	{
		try
		{
			Document request = XmlUtil.getDocumentBuilder().newDocument();
			Element call = request.createElementNS(LIBRARY_NAMESPACE, operation);
			Element argument = request.createElementNS(LIBRARY_NAMESPACE, parameter);
			argument.setTextContent(value);
			call.appendChild(argument);
			request.appendChild(call);

			Source reply = libraryService.invoke(new DOMSource(request));
			DOMResult result = new DOMResult();
			TransformerFactory.newInstance().newTransformer().transform(reply, result);
			Node replyNode = result.getNode();
			Element replyElement = replyNode instanceof Document ? ((Document) replyNode).getDocumentElement() : (Element) replyNode;

			List<Item> items = new ArrayList<Item>();
			for (MIRDOMElement item : new MIRDOMElement(replyElement).getElements("item"))
			{
				String modified = item.getFirstElementValue("modified");
				Calendar modifiedTime = modified == null || modified.isEmpty() ? null : GregorianCalendar.from(ZonedDateTime.parse(modified));
				items.add(new Item(item.getFirstElementValue("id"), item.getFirstElementValue("title"), item.getFirstElementValue("type"),
					item.getFirstElementValue("path"), modifiedTime));
			}
			return items;
		}
		catch (WebServiceException | ParserConfigurationException | TransformerException | DateTimeParseException e)
		{
			throw new MIRException(MBI_TSFS.ERR_SERVER_CONNECTION.getMessage(bo_serverUrl, e.getMessage()), e);
		}
	}

	/**
	 * The analyses of the library (or of the folders and analyses of the library subset, paths
	 * separated by ';'), each with the path of its folder.
	 */
	private Map<Item, String> readLibrary() throws MIRException
	{
		Map<Item, String> analyses = new LinkedHashMap<Item, String>();
		List<String> paths = new ArrayList<String>();
		for (String path : bo_librarySubset.split(";"))
		{
			if (!path.trim().isEmpty())
			{
				paths.add(path.trim());
			}
		}
		if (paths.isEmpty())
		{
			paths.add("/");
		}
		for (String path : paths)
		{
			for (Item item : callLibrary("getItemByPath", "path", path))
			{
				readItem(item, analyses);
			}
		}
		return analyses;
	}

	private void readItem(Item item, Map<Item, String> analyses) throws MIRException
	{
		if (Item.TYPE_FOLDER.equals(item.getType()))
		{
			for (Item child : callLibrary("getContents", "id", item.getId()))
			{
				readItem(child, analyses);
			}
		}
		else if (Item.TYPE_ANALYSIS.equals(item.getType()))
		{
			String path = item.getPath();
			analyses.put(item, path.lastIndexOf('/') > 0 ? path.substring(0, path.lastIndexOf('/')) : "");
		}
	}

	@Override
	public boolean test(BridgeOptions options) throws MIRException
	{
		decodeOptions(options);
		connect();
		callLibrary("getItemByPath", "path", "/");
		return true;
	}

	/**
	 * The repository of the library: a folder per library folder and a content per analysis.
	 */
	private MIRDirectoryStructureModel createRepository(Map<Item, String> analyses, Map<Item, MIRStoreContent> contents)
	{
		MIRDirectoryStructureModel repository = new MIRDirectoryStructureModel();
		repository.setName(bo_serverUrl);
		repository.setImportDate(MIRDate.getCurrentDate());
		MIRMetadataOrigin origin = generateMetadataOrigin();
		origin.setFormatName("Library");
		origin.setSource(bo_serverUrl);
		repository.addMetadataOrigin(origin);

		Map<String, MIRFolder> folders = new LinkedHashMap<String, MIRFolder>();
		for (Map.Entry<Item, String> analysis : analyses.entrySet())
		{
			Item item = analysis.getKey();
			MIRStoreContent content = new MIRStoreContent();
			content.setName(item.getTitle());
			content.setNativeId(item.getId());
			content.setNativeType("Analysis");
			content.setLastModificationTime(item.getModified() == null ? MIRDate.NONE : new MIRDate(item.getModified().getTimeInMillis()));
			MIRFolder folder = fetchFolder(repository, folders, analysis.getValue());
			if (folder == null)
			{
				repository.addFolderContentUniqueName(content);
			}
			else
			{
				folder.addFolderContentUniqueName(content);
			}
			contents.put(item, content);
		}
		return repository;
	}

	/**
	 * The folder of a library path (such as /Sales/2024), made with its parents; null for the
	 * root of the library.
	 */
	private static MIRFolder fetchFolder(MIRDirectoryStructureModel repository, Map<String, MIRFolder> folders, String path)
	{
		if (path.isEmpty() || path.equals("/"))
		{
			return null;
		}
		MIRFolder folder = folders.get(path);
		if (folder == null)
		{
			int slash = path.lastIndexOf('/');
			MIRFolder parent = fetchFolder(repository, folders, slash > 0 ? path.substring(0, slash) : "");
			folder = new MIRFolder();
			folder.setName(path.substring(slash + 1));
			if (parent == null)
			{
				repository.addFolderContentUniqueName(folder);
			}
			else
			{
				parent.addFolderContentUniqueName(folder);
			}
			folders.put(path, folder);
		}
		return folder;
	}

	@Override
	public MIRDirectoryStructureModel browse(String browseMode, BridgeOptions options) throws MIRException
	{
		decodeOptions(options);
		connect();
		return createRepository(readLibrary(), new LinkedHashMap<Item, MIRStoreContent>());
	}

	@Override
	public MIRDirectoryStructureModel run(BridgeOptions options, MIRMixManager mixManager) throws MIRException
	{
		decodeOptions(options);
		connect();
		Map<Item, String> analyses = readLibrary();
		Map<Item, MIRStoreContent> contents = new LinkedHashMap<Item, MIRStoreContent>();
		MIRDirectoryStructureModel repository = createRepository(analyses, contents);

		// a full import drops the models imported before; the downloaded files are kept by
		// modification time
		MIMBCache.setResetXmiCache(!bo_incremental);
		MIMBCache cache = new MIMBCache("TibcoSpotfireServer", bo_serverUrl + ";" + bo_user + ";" + bo_miscellaneous, 1, 1);

		// download the analyses that the cache does not hold
		Map<Item, MIMBCacheResourceFile> nativeFiles = new LinkedHashMap<Item, MIMBCacheResourceFile>();
		List<FileDownloadTask> downloads = new ArrayList<FileDownloadTask>();
		String downloadAuthorization = basicAuthorization(bo_downloadUser, bo_downloadPassword);
		for (Item item : analyses.keySet())
		{
			MIMBCacheResourceFile nativeFile = cache.getNativeFile(item.getId(), contents.get(item).getLastModificationTime(), "dxp");
			nativeFiles.put(item, nativeFile);
			if (!nativeFile.isWritten())
			{
				try
				{
					URL url = new URL(bo_serverUrl + DOWNLOAD_PATH + URLEncoder.encode(item.getId(), StandardCharsets.UTF_8));
					downloads.add(new FileDownloadTask(nativeFile, item, url, downloadAuthorization, CONNECT_TIMEOUT, READ_TIMEOUT));
				}
				catch (MalformedURLException e)
				{
					throw new MIRException(MBI_TSFS.ERR_SERVER_CONNECTION.getMessage(bo_serverUrl, e.getMessage()), e);
				}
			}
		}
		MBI_TSFS.STS_DOWNLOADING_DOCUMENTS.log(log, String.valueOf(downloads.size()));
		new MIRThreadPoolManager("download", 1, log).invokeTasks(downloads);

		// import the downloaded analyses that the cache holds no model of
		Map<Item, MIMBCacheResourceFile> xmiFiles = new LinkedHashMap<Item, MIMBCacheResourceFile>();
		List<DxpMimbTask> imports = new ArrayList<DxpMimbTask>();
		for (Item item : analyses.keySet())
		{
			MIMBCacheResourceFile nativeFile = nativeFiles.get(item);
			if (!nativeFile.isWritten())
			{
				continue;
			}
			MIMBCacheResourceFile xmiFile = cache.getXmiFile(item.getId(), contents.get(item).getLastModificationTime());
			xmiFiles.put(item, xmiFile);
			if (!xmiFile.isWritten())
			{
				imports.add(new DxpMimbTask(item.getTitle(), item.getId(), DOCUMENT_IMPORT_BRIDGE, nativeFile.getFile(), xmiFile, bo_miscellaneous, null));
			}
		}
		new MIRThreadPoolManager("mimb", 1, log).invokeTasks(imports);

		// each analysis gets its model; one that could not be downloaded or imported is left out
		for (Map.Entry<Item, MIRStoreContent> entry : contents.entrySet())
		{
			MIMBCacheResourceFile xmiFile = xmiFiles.get(entry.getKey());
			MIRStoreContent content = entry.getValue();
			if (xmiFile != null && xmiFile.isWritten())
			{
				mixManager.copyModel(content, xmiFile.getFile());
				content.setModelKey(content.getLastModificationTime().toString());
			}
			else
			{
				content.delete();
			}
		}
		MIRBridgeLib.stripUnusedFolders(repository);
		mixManager.saveDirectoryStructure(repository);
		return repository;
	}
}
