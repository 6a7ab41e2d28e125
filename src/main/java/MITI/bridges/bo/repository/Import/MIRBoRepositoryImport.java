/*
 * Imports the contents of an enterprise repository reached through the CrystalEnterprise session
 * API and builds a MIRDirectoryStructureModel from it. run decodes the options, logs on and checks
 * the server version, then importMetadata browses folders, categories, universes, connections and
 * documents into a tree while filling many lookup maps. In browse mode only that tree is returned.
 * In import mode the selected universes and documents are then converted to XMI through
 * cache-backed tasks, loaded sparsely, and stitched to the universes and connections they use;
 * unselected or failed store contents are deleted afterwards. Browse order matters because later
 * steps resolve IDs through maps that earlier steps fill, and the finally block in run always logs
 * off and removes temporary files.
 */
package MITI.bridges.bo.repository.Import;

import MITI.BiBridgeLib.MIRBiSummarizer;
import MITI.MIRException;
import MITI.bridges.bo.analytic.Import.AnalyticXmlUtil;
import MITI.bridges.bo.common.ConnectionList;
import MITI.bridges.bo.common.DatabaseMapping;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.cache.MIMBCache;
import MITI.bridges.cache.MIMBCacheResourceFile;
import MITI.bridges.concurrent.DownloadTask;
import MITI.bridges.concurrent.MIMBTask;
import MITI.bridges.concurrent.MIRThreadPoolManager;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.Browse;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelChecksum;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.bridges.mimb.MIRSetup;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIR.MIRSDK;
import MITI.messages.MIRBoCommon.MBI_BOCOM;
import MITI.messages.MIRBoCrystalReportCommon.MBI_BOCRST;
import MITI.messages.MIRBoDesigner.MBI_BODSR;
import MITI.messages.MIRBoRepositoryCommon.MBI_BOREP;
import MITI.messages.MIRBoWebIntelligenceCommon.MBI_BOWEB;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStoreType;
import MITI.sdk.MIR_Object;
import MITI.sdk.mix.MIRMIXImport;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.mix.checksum.DirectoryChecksum;
import MITI.sdk.mix.checksum.MixChecksum;
import MITI.util.log.LogEvent;
import MITI.util.MiscParams;
import MITI.util.XmlUtil;
import MITI.util.log.LogEventHandler;
import MITI.util.log.MIRLogger;

import com.businessobjects.sdk.plugin.desktop.category.ICategory;
import com.businessobjects.sdk.plugin.desktop.fullclient.IFullClient;
import com.businessobjects.sdk.plugin.desktop.fullclient.IFullClientDataProvider;
import com.businessobjects.sdk.plugin.desktop.fullclient.IFullClientDataProviders;
import com.businessobjects.sdk.plugin.desktop.universe.IUniverse;
import com.businessobjects.sdk.plugin.desktop.webi.IWebi;
import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.exception.SDKRuntimeException;
import com.crystaldecisions.sdk.framework.CrystalEnterprise;
import com.crystaldecisions.sdk.framework.IEnterpriseSession;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;
import com.crystaldecisions.sdk.occa.infostore.IInfoStore;
import com.crystaldecisions.sdk.occa.infostore.IProcessingInfo;
import com.crystaldecisions.sdk.occa.security.IUserInfo;
import com.crystaldecisions.sdk.plugin.desktop.folder.IFolder;
import com.crystaldecisions.sdk.plugin.desktop.objectpackage.IObjectPackage;
import com.crystaldecisions.sdk.plugin.desktop.report.IReport;
import com.crystaldecisions.sdk.plugin.desktop.shortcut.IShortcut;
import com.crystaldecisions.sdk.properties.IProperties;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * All run state lives in instance fields. The lookup maps below are filled while browsing and are
 * never emptied, so a second call on the same instance would still see the entries from the first.
 */
public class MIRBoRepositoryImport extends JavaBridge implements Browse, ModelChecksum, ModelTest, MultiModelImport {
	
	/**
	 * Assigned by login and set back to null by logout; iStore is what BoUtil queries through.
	 */
	private IEnterpriseSession enterpriseSession = null;
	private IInfoStore iStore = null;
	private IUserInfo userInfo = null;
	/**
	 * Assigned only after a successful logon. checkVersion and prepareStitching unbox it, so they
	 * must not run before login has succeeded.
	 */
	private Integer boEnterpriseVersion;
	private String sessionCUID = "";
	
	/**
	 * Created by browseRepositoryStructure; if it is still null after the run, for example because
	 * login failed, run throws an import error.
	 */
	private MIRDirectoryStructureModel directoryStructure = null;
	/**
	 * Used as the fallback parent for universes whose own folder was not browsed.
	 */
	private MIRFolder rootUniverseFolder = null;
	private MIRFolder rootConnectionFolder = null;
	
	/**
	 * Side data per folder content that is kept outside the model: path holds the '/'-joined
	 * folder path or a universe's designer path, and hasSpecialCharacter marks folders whose own
	 * name or any ancestor's name contains '/'.
	 */
	private class ObjectUserData {
		public String path = "";
		public boolean hasSpecialCharacter = false;
	}
	
	// Additional metadata elements from reported objects.
	private HashMap<MIRFolderContent,ObjectUserData> ObjectUserDatas = new HashMap<MIRFolderContent,ObjectUserData>();

	/**
	 * Creates the entry on first access, so callers never receive null, and an empty path means
	 * that no path has been computed yet.
	 */
	private ObjectUserData getObjectUserData(MIRFolderContent folderContent) {
		// Keyed by object identity of the folder content, which means two distinct contents never
		// share an entry.
		ObjectUserData obj = ObjectUserDatas.get(folderContent);
		if (obj == null) {
			obj = new ObjectUserData();
			ObjectUserDatas.put(folderContent, obj);
		}
		return obj;
	}
	
	/**
	 * Maps the InfoStore ID as a string to the browsed folder or content; selection list entries
	 * are resolved through it, and a later put for the same ID replaces the earlier one.
	 */
	private HashMap<String,MIRFolderContent> objectsByNativeId = new HashMap<String,MIRFolderContent>();
	/**
	 * Every browsed document and universe; when the selection list is empty, importMetadata
	 * selects all of them.
	 */
	private Collection<MIRStoreContent> availableDocuments = new HashSet<MIRStoreContent>();
	private Collection<MIRStoreContent> availableUniverses = new HashSet<MIRStoreContent>();
	/**
	 * Keys (IDs, CUIDs or names) already reported as not found, so that each missing universe is
	 * warned about only once.
	 */
	private Collection<String> unknownUniverses = new HashSet<String>();
	
	/**
	 * Keeps the SDK object behind each browsed document and universe, for the download tasks and
	 * for the CUID comparison in findUniverseDependency.
	 */
	private HashMap<MIRStoreContent,IInfoObject> iInfoObjectByModelVersion = new HashMap<MIRStoreContent,IInfoObject>();
	/**
	 * Filled only in import mode, by browseDocument; the values are the universes and connections
	 * each document refers to that could be resolved.
	 */
	private Map<MIRStoreContent,Collection<MIRStoreContent>> documentToUniverseDependencies = new HashMap<MIRStoreContent,Collection<MIRStoreContent>>();
	private Map<MIRStoreContent,Collection<MIRStoreContent>> documentToConnectionDependencies = new HashMap<MIRStoreContent,Collection<MIRStoreContent>>();
	/**
	 * Contents whose conversion or loading failed; prepareStitching skips them and importMetadata
	 * deletes them from the directory structure.
	 */
	private HashSet<MIRStoreContent> failedModels = new HashSet<MIRStoreContent>();
	
	
	/**
	 * Integer InfoStore ID to created folder. Presence in this map is also the "already processed"
	 * marker in every topological folder loop, and documents find their parent through it.
	 */
	private HashMap<Integer,MIRFolder> folders = new HashMap<Integer,MIRFolder>();
	private HashMap<Integer,MIRStoreContent> documentsById = new HashMap<Integer,MIRStoreContent>();
	private HashMap<String,MIRStoreContent> documentsByUId = new HashMap<String,MIRStoreContent>();
	private HashMap<Integer,MIRStoreContent> universesById = new HashMap<Integer,MIRStoreContent>();
	private HashMap<String,MIRStoreContent> universesByUId = new HashMap<String,MIRStoreContent>();
	private HashMap<String,Collection<MIRStoreContent>> universesByName = new HashMap<String,Collection<MIRStoreContent>>();
	/**
	 * Keyed by connection title; a second connection with the same title replaces the first here,
	 * while connectionsByUId and connectionsById keep both.
	 */
	private HashMap<String,MIRStoreContent> connections = new HashMap<String,MIRStoreContent>();
	private HashMap<String,MIRStoreContent> connectionsByUId = new HashMap<String,MIRStoreContent>();
	private HashMap<Integer,MIRStoreContent> connectionsById = new HashMap<Integer,MIRStoreContent>();
	private HashMap<MIRStoreContent,DatabaseMapping> connectionTypes = new HashMap<MIRStoreContent,DatabaseMapping>();
	/**
	 * CUID to data store type for every browsed connection; importDocuments saves it to
	 * connectionListFile, which is passed to each document conversion task.
	 */
	private ConnectionList connectionList = new ConnectionList();
	private File connectionListFile;
	
	private String loginServer = "";
	private String loginCluster = "";
	private String loginUser = "";
	private String loginPassword = "";
	private String loginAuthentication = "";
	private String bo_RepositorySubset = "";
	private String bo_RepositoryBrowsing = "";
	private boolean bo_incrementalImport = true;
	private boolean bo_importDependentObjects = false;
	private boolean bo_importStandaloneDocuments = false;
	private boolean bo_joins = false;
	private boolean bo_hierarchies = false;
	
	/**
	 * Trimmed entries of the subset option; being a set, duplicate IDs collapse.
	 */
	private HashSet<String> selectionList = new HashSet<String>();
	/**
	 * Everything selected for import, including the ancestor folders of selected contents;
	 * selectedUniverses and selectedDocuments are the typed subsets filled by selectObject.
	 */
	private Collection<MIRFolderContent> selectedObjects = new HashSet<MIRFolderContent>();
	private Collection<MIRStoreContent> selectedDocuments = new HashSet<MIRStoreContent>();
	private Collection<MIRStoreContent> selectedUniverses = new HashSet<MIRStoreContent>();
	/**
	 * Objects pulled in implicitly. It is cleared before import, then during document import it
	 * accumulates universes imported as dependents and connections whose model has already been
	 * generated, which keeps each connection model from being generated twice.
	 */
	private Collection<MIRFolderContent> extraObjects = new HashSet<MIRFolderContent>();
	/**
	 * Memoize the cache files per content, so the universe pass, the document pass and dependent
	 * universe imports all see the same resource object and its written state.
	 */
	private HashMap<MIRStoreContent,MIMBCacheResourceFile> xmiResources = new HashMap<MIRStoreContent,MIMBCacheResourceFile>();
	private HashMap<MIRStoreContent,MIMBCacheResourceFile> nativeResources = new HashMap<MIRStoreContent,MIMBCacheResourceFile>();
	
	
	private boolean browseOnly = false;
	private BoUtil util = null;
	private String bo_version = null;
	private String bo_classRepresentation = null;
	private String bo_javaApiPath = null;
	private Integer bo_crystalCorbaPort = null;
	private String bo_webiLocale = null;
	private String bo_misc = null;
	private String bo_idtmisc = null;
	private int bo_worker_threads = 0;
	
	
	private MIRLogger logger = MIRLogger.getLogger();
	private MIRMixManager xmiManager = null;
	
	/**
	 * Temporary directory that receives a copy of every imported universe XMI; its absolute path
	 * goes into every conversion task and run deletes it in its finally block.
	 */
	private File universeDirectory = null;

	/**
	 * Set from the selection sizes before import starts, so they exclude universes added later as
	 * dependents.
	 */
	private Integer estimateUniverseCount = new Integer(0);
	private Integer estimateDocumentCount = new Integer(0);
	private long mimbExecutionTime = 0;
	
	/**
	 * Success counters are fields because importMetadata checks all six after both import passes;
	 * failure counters are local to each pass.
	 */
	private Integer unvUniverseSuccessCount =0;
	private Integer unxUniverseSuccessCount =0;
	private Integer anaDocumentSuccessCount =0;
	private Integer crystDocumentSuccessCount = 0;
	private Integer webiDocumentSuccessCount = 0;
	private Integer deskiDocumentSuccessCount = 0;

	private MIMBCache cache = null;

	/**
	 * Maps the authentication option to the SDK type string and logs on. It returns false for an
	 * unknown mode, a null session, an expired password or an SDKException; on success it sets
	 * userInfo, iStore and boEnterpriseVersion. After the password check fails the session stays
	 * assigned, and logout later releases it.
	 */
	private boolean login(String server, String user, String password, String authentication) {
		
		String type = "";
		// authentication mode options
		
		if (authentication.equals(MBI_BOREP.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_ENTERPRISE.getId())) {
			type = "secEnterprise";
		} else if (authentication.equals(MBI_BOREP.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_LDAP.getId())) {
			type = "secLDAP";
		} else if (authentication.equals(MBI_BOREP.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_WINDOWS_AD.getId())) {
			type = "secWinAD";
		} else {
			MBI_BOREP.ERR_WRONG_AUTH_METHOD.log(logger, new Object[] {authentication});
			return false;
		}
		
		try {
			enterpriseSession = CrystalEnterprise.getSessionMgr().logon(user, password, server, type);
			if (enterpriseSession == null) return false;
			userInfo = enterpriseSession.getUserInfo();
			iStore = (IInfoStore) enterpriseSession.getService("InfoStore");
			// An expiry value of zero is reported as an expired password and stops the run before
			// any browsing.
			if (userInfo.getPasswordExpiry() == 0) {
				MBI_BOREP.ERR_EXPIRED_PASSWORD.log(logger, new Object[0]);
				return false;
			}
			// Kept as a number that checkVersion and prepareStitching compare against fixed
			// thresholds.
			boEnterpriseVersion = new Integer(enterpriseSession.getEnterpriseVersion());
			return true;
		}
		catch (SDKException e) {
			MBI_BOREP.ERR_LOGIN_ERROR.log(logger, e, new Object[] {e.toString()});
			return false;
		}
	}
	
	/**
	 * Debug output only; both SDK exception types are swallowed so this step never aborts a run.
	 */
	private void checkSystemInfoProperties() {
		// For debugging only.
		try {
			IProperties props = enterpriseSession.getSystemInfoProperties();
			BLIB.DBG_DEBUG.log(logger, new Object[] { "SystemInfoProperties: " + props.toString() });
		} catch (SDKRuntimeException e) {
			// ignore
		} catch (SDKException e) {
			// ignore
		}
	}
	
	
	/**
	 * Clears the references first and swallows anything logoff throws, so it can run in finally
	 * blocks without replacing an exception already in flight. Calling it twice is harmless
	 * because the session is nulled after the first call.
	 */
	private boolean logout() {
		iStore = null;
		userInfo = null;
		if (enterpriseSession != null) {
			try {
				enterpriseSession.logoff();
			} catch (Throwable e) {}
			enterpriseSession = null;
		}
		return true;
	}
	
	/**
	 * Check if an IInfoObject is derived from a certain folder ID.
	 * @param object the IInfoObject instance under consideration
	 * @param infoObjectsPool the map which relates the object IDs to IInfoObject instances
	 * @param rootObjectIdSet a set of folder IDs. The considered object is derived from them.
	 * @return true if the object is derived from the folders designated by rootObjectIdSet. False otherwise.
	 */
	private boolean isDerivedFromRootObject(IInfoObject object, HashMap<Integer,IInfoObject> infoObjectsPool, HashSet<Integer> rootObjectIdSet) {
		// Accepts the object when it or its direct parent is a root, otherwise climbs to the
		// parent found in the pool; the climb ends with false once a parent lies outside the
		// queried objects. Example: roots {R}, folder C has parent B, B has parent R: C is not
		// matched directly, B is fetched from the pool, and B's parent R is a root, so C is
		// accepted.
		if (rootObjectIdSet.contains(object.getID()) || rootObjectIdSet.contains(object.getParentID()))
			return true;
		IInfoObject parent = infoObjectsPool.get(object.getParentID());
		return parent != null ? isDerivedFromRootObject(parent, infoObjectsPool, rootObjectIdSet) : false;
	}
	
	/**
	 * Filter from infoObject list only those objects that are derived from a certain folder.
	 * @param infoObjects information objects returned by the iStore query
	 * @param rootObjectIds folder IDs
	 * @return a subset of infoObjects containing only those objects which are derived
	 * from the folders designated by rootObjectIds (including these folders themselves)
	 */
	private HashSet<IInfoObject> filterInfoObjectsByRoots(List<IInfoObject> infoObjects,
			HashSet<Integer> rootObjectIds) {
		// The pool is built from the whole list before filtering, so a parent is found no matter
		// where it appears in the list.
		HashMap<Integer,IInfoObject> infoObjectsPool = new HashMap<Integer,IInfoObject>();
		for (IInfoObject iInfoObject : infoObjects) {
			infoObjectsPool.put(iInfoObject.getID(), iInfoObject);
		}
		HashSet<IInfoObject> infoObjectSet = new HashSet<IInfoObject>();
		for (IInfoObject iInfoObject : infoObjects) {
			if (isDerivedFromRootObject(iInfoObject, infoObjectsPool, rootObjectIds)) {
				infoObjectSet.add(iInfoObject);
			}
		}
		return infoObjectSet;
	}

	/**
	 * Topological traversal of universe folders. 
	 * Scans the available universe folders until they all have parent folders.
	 * @param rootObjectIds IDs of those folder which should be taken into account for browsing.
	 */
	private void browseUniverseFolders(HashSet<Integer> rootObjectIds) {
		// Repeats passes until no folder is skipped; each pass browses only folders whose parent
		// is already in folders, so parents always exist before children and paths can be
		// computed. Example: list [B, A] with A under the root and B under A: pass one skips B and
		// browses A, pass two browses B, and the loop ends. Callers must register every root ID in
		// folders beforehand, since a folder whose parent is a root would otherwise be skipped on
		// every pass.
		HashSet<IInfoObject> iInfoObjects = filterInfoObjectsByRoots(util.queryAllApplicationFolders(), rootObjectIds);
		boolean parentNotEncountered;
		do {
			parentNotEncountered = false;
			for (IInfoObject obj : iInfoObjects) {
				if (folders.get(obj.getID()) != null)
					continue; // has already been processed
				MIRFolder parent = folders.get(obj.getParentID()); // For a root folder, this will be null.
				// If the parent folder has not been processed (or is null and therefore does not need processing),
				// we skip this folder for the moment.
				if (parent == null) {
					parentNotEncountered = true;
					continue;
				}
				browseFolder((IFolder) obj, parent);
			}
		} while(parentNotEncountered);
		
	}
	
	/**
	 * Topological traversal of favorite folders. 
	 * Scans the available favorite folders until they all have parent folders.
	 * @param rootObjectIds IDs of those folder which should be taken into account for browsing.
	 */
	private void browseFavoriteFolders(HashSet<Integer> rootObjectIds) {
		// Same parent-first passes as for universe folders, over the favorite folder query,
		// starting from the favorite root registered by browseDocuments.
		HashSet<IInfoObject> iInfoObjects = filterInfoObjectsByRoots(util.queryAllFavoriteFolders(), rootObjectIds);
		boolean parentNotEncountered;
		do {
			parentNotEncountered = false;
			for (IInfoObject obj : iInfoObjects) {
				if (folders.get(obj.getID()) != null)
					continue; // has already been processed
				MIRFolder parent = folders.get(obj.getParentID()); // For a root folder, this will be null.
				// If the parent folder has not been processed (or is null and therefore does not need processing),
				// we skip this folder for the moment.
				if (parent == null) {
					parentNotEncountered = true;
					continue;
				}
				browseFolder((IFolder) obj, parent);
			}
		} while(parentNotEncountered);
		
	}

	/**
	 * Inboxes are attached directly under the given background folder without a parent-first pass.
	 */
	private void browseInboxes(List<IInfoObject> infoObjects, MIRFolder parent) {
	    	for (IInfoObject iInfoObject: infoObjects) {
	    		browseInbox(iInfoObject, parent);
	    	}
	}
	
	/**
	 * Registers the inbox in folders so that documents whose parent ID is this inbox find it in
	 * browseDocument.
	 */
	private void browseInbox(IInfoObject iInfoObject, MIRFolder parent) {
	    Integer id = new Integer(iInfoObject.getID());
	    BLIB.DBG_DEBUG.log(logger, new Object[] { "Browsing inbox " + id.toString() + " '" + iInfoObject.getTitle() + "'"});
	    MIRFolder result = new MIRFolder();
	    result.setName(iInfoObject.getTitle());
	    result.setDescription(iInfoObject.getDescription());
	    result.setNativeId(id.toString());
	    result.setNativeType("Inbox");
	    folders.put(id, result);
	    objectsByNativeId.put(id.toString(), result);
	    importObjectStatus(iInfoObject, result);
	    addChildFolderContent(parent, result);
	}
	
	/**
	 * Adds the shortcut's target as a referenced, not owned, content of the shortcut's parent
	 * folder. Only targets already in documentsById are linked, so this must run after documents
	 * are browsed; addReferencedContent ignores a null parent or target.
	 */
	private void browseShortcut(IShortcut shortcut) {
		Integer id = new Integer(shortcut.getID());
	    BLIB.DBG_DEBUG.log(logger, new Object[] { "Browsing shortcut " + id.toString() + " '" + shortcut.getTitle() + "'"});
	    try {
		    int parentFolderId = shortcut.getParentID();
		    int targetObjectId = shortcut.getTargetID();
		    MIRFolder parentFolder = folders.get(new Integer(parentFolderId));
		    MIRStoreContent targetObject = documentsById.get(new Integer(targetObjectId));
		    addReferencedContent(parentFolder, targetObject);
	    }
	    catch (SDKRuntimeException e) {
	    	BLIB.DBG_DEBUG.log(logger, e, new Object [] { "Error processing shortcut " + id.toString() + " '" + shortcut.getTitle() + "'"});
	    }	    
	}
	
	/**
	 * Topological traversal of enterprise folders. 
	 * Scans the available enterprise folders until they all have parent folders.
	 * @param rootObjectIds IDs of those folder which should be taken into account for browsing.
	 */
	private void browseEnterpriseFolders(HashSet<Integer> rootObjectIds) {
		HashSet<IInfoObject> iInfoObjects = filterInfoObjectsByRoots(util.queryAllEnterpriseFolders(), rootObjectIds);
		boolean parentNotEncountered;
		do {
			parentNotEncountered = false;
			for (IInfoObject obj : iInfoObjects) {
				if (folders.get(obj.getID()) != null)
					continue; // has already been processed
				MIRFolder parent = folders.get(obj.getParentID()); // For a root folder, this will be null.
				// If the parent folder has not been processed (or is null and therefore does not need processing),
				// we skip this folder for the moment.
				if (parent == null) {
					parentNotEncountered = true;
					continue;
				}
				browseFolder((IFolder) obj, parent);
			}
		} while(parentNotEncountered);
		
	}

	/**
	 * Converts through a Calendar in the default time zone into the model's date type.
	 */
	private MIRDate convertBODate(Date boDate) {
		Calendar boDateValue = Calendar.getInstance();
		boDateValue.setTime(boDate);
		MIRDate boDateResult = new MIRDate(boDateValue);
		return boDateResult;
	}
	
	/**
	 * Every content gets a modification time: SI_UPDATE_TS if present, else SI_CREATION_TIME, else
	 * the current date. The cache lookups and the core universe check compare this value, so it
	 * must not stay unset.
	 */
	private void importObjectStatus(IInfoObject iInfoObject, MIRFolderContent folderContent) {
		Date siCreationTime = (Date) util.getProperty(iInfoObject, "SI_CREATION_TIME");
		Date siUpdateTs = (Date) util.getProperty(iInfoObject, "SI_UPDATE_TS");
		if (siUpdateTs != null) {
			folderContent.setLastModificationTime(convertBODate(siUpdateTs));
		}
		else if (siCreationTime != null) {
			folderContent.setLastModificationTime(convertBODate(siCreationTime));
		} else {
			folderContent.setLastModificationTime(MIRDate.getCurrentDate());
		}
		
		if (siCreationTime != null) {
			folderContent.setCreationTime(convertBODate(siCreationTime));
		}
	}
	
	/**
	 * Creates the folder, files it in the lookup maps and attaches it to its parent. The parent
	 * must already have a native type and a computed path, which the parent-first loops guarantee.
	 */
	private MIRFolder browseFolder(IFolder iFolder, MIRFolder parent) {
		    Integer id = new Integer(iFolder.getID());
		    String kind = "";
		    try {
		    // If the kind cannot be read it stays empty, and the folder falls through to the plain
		    // "Folder" type.
		    kind = iFolder.getKind();
		    } catch (SDKException e) {}
		    BLIB.DBG_DEBUG.log(logger, new Object[] { "Browsing folder " + id.toString() + " '" + iFolder.getTitle() + "'"});
		    MIRFolder result = new MIRFolder();
		    result.setName(iFolder.getTitle());
		    result.setDescription(iFolder.getDescription());
		    result.setNativeId(id.toString());
		    ObjectUserData pathUD;
		    // The type of a universe or connection root is inherited, so every folder below those
		    // roots keeps that type whatever its kind; favorite folders are recognized by kind.
		    if (parent.getNativeType().equals("Universe Folder")) {
				result.setNativeType("Universe Folder");
			} else if (parent.getNativeType().equals("Connection Folder")) {
				result.setNativeType("Connection Folder");
		    } else if (kind.equals("FavoritesFolder")) {
				result.setNativeType("Favorite Folder");
		    } else {
		    	result.setNativeType("Folder");
		    }
		    folders.put(id, result);
		    objectsByNativeId.put(id.toString(), result);
		    importObjectStatus(iFolder, result);
		    addChildFolderContent(parent, result);
		    // The flag propagates down the tree: a child of a flagged folder is flagged even when
		    // its own name is plain.
		    if (getObjectUserData(parent).hasSpecialCharacter)  { 
		    	pathUD = getObjectUserData(result);
		    	pathUD.hasSpecialCharacter = true;
		    }
		    // Paths are joined with '/', so a slash inside a name makes the path ambiguous, and
		    // the flag records that.
		    if ( result.getName().indexOf("/") != -1) { 
		    	pathUD = getObjectUserData(result);
		    	pathUD.hasSpecialCharacter = true;
		    }
		    // Example: under the universe root, whose path is empty because the root is never
		    // passed here, a folder "Sales" gets "Sales/", and its child "EU" gets "Sales/EU/".
		    computeFolderPath(result);
		    String path = getFolderPath(iFolder);
		    String result_path = path + "";
		    return result;
	}
	
	/**
	 * Returns null after logging the unknown name, leaving the fallback to the caller.
	 */
	private DatabaseMapping findTargetDatabase(String dbName) {
		DatabaseMapping database = DatabaseMapping.findDatabaseMapping(dbName);
		if (database == null) {
			DatabaseMapping.complainUnknownDatabaseType(dbName);
		}
		return database;
	}

	private DatabaseMapping findNetworkLayer(String networkLayer) {
		DatabaseMapping database = DatabaseMapping.findNetworkLayer(networkLayer);
		if (database == null) {
			DatabaseMapping.complainUnknownNetworkLayer(networkLayer);
		}
		return database;
	}

	/**
	 * Parses the XML text and returns the value of the first Property whose Name matches, or else
	 * of the first Parameter whose ID attribute matches. Property elements are checked before
	 * Parameter elements; a parse failure or no match gives null.
	 */
	private String getConnectionParameter(String siProperty, String parameterName) {
		Document document1 = null;
		try {
			document1 = MIRBridgeLib.parseXmlString(siProperty, logger);
		} catch (ParserConfigurationException e) {
			MIRSDK.XML_PARSER_INIT.log(logger, e, new Object[] {e.getMessage()});
			return null;
		} catch (SAXException e) {
			BLIB.DBG_DEBUG.log(logger, e, new Object[] {e.getMessage()});
			return null;
		} catch (IOException e) {
			BLIB.DBG_DEBUG.log(logger, e, new Object[] {e.getMessage()});
			return null;
		}

		if (document1 != null) {
			Element root = document1.getDocumentElement();
			if (root != null) {
				List<Element> propertyElements = XmlUtil.getChildElements(root, "Property");
				if (propertyElements != null) {
					for (Element propertyElement : propertyElements) {
						Element nameNode = XmlUtil.getFirstElement(propertyElement, "Name");
						Element valueNode = XmlUtil.getFirstElement(propertyElement, "Value");
						String name = XmlUtil.getElementValue(nameNode);
						String value = XmlUtil.getElementValue(valueNode);

						if (name.equals(parameterName))
							return value;
					}
				}
				propertyElements = XmlUtil.getChildElements(root, "Parameter");
				if (propertyElements != null) {
					for (Element propertyElement : propertyElements) {
						String id = propertyElement.getAttribute("ID"); 
						String value = XmlUtil.getElementValue(propertyElement);
						if (id.equals(parameterName))
							return value;
					}
				}
			}
		}
		return null;
	}

	private boolean isEmpty(String s) {
		if (s == null) return true;
		if (s.isEmpty()) return true;
		return false;
	}

	/**
	 * Takes the database type from the connection's metadata XML when SI_METADATA_PROPERTIES
	 * exists, otherwise from the plain SI_CONNECTION_* properties and, failing those, from the
	 * DBMS and NETWORKLAYER entries of the client parameters. In each source a database name wins
	 * over a network layer. The result may be null, and browseConnection then falls back to ODBC.
	 */
	private DatabaseMapping detectRelationalConnectionType(IInfoObject connection) {
		DatabaseMapping database = null;
		String dbName = null;
		String dbmsName = null;
		String networkLayerName = null;
		

		IProperties props = (IProperties) util.getProperty(connection, "SI_METADATA_PROPERTIES");
		if (props != null) {
			String siProperties = (String) util.getProperty(props, "SI_METADATA_BVCONN_ATTRIBUTES");
			if (!isEmpty(siProperties)) {
				
				// RdmsName and NetworkLayer are read from the same XML text, so it is parsed
				// twice.
				dbName = getConnectionParameter(siProperties, "RdmsName");
				networkLayerName = getConnectionParameter(siProperties, "NetworkLayer");
				if (!isEmpty(dbName)) {
					database = findTargetDatabase(dbName);
				} else if (!isEmpty(networkLayerName)) {
					database = findNetworkLayer(networkLayerName);
				}
			}
		} else {
			networkLayerName = (String) util.getProperty(connection, "SI_CONNECTION_NETWORKLAYER");
			dbName = (String) util.getProperty(connection, "SI_CONNECTION_DATABASE");
			String clientParams = (String) util.getProperty(connection, "SI_CONNECTION_CLIENTPARAMS");
			if (!isEmpty(dbName)) {
				database = findTargetDatabase(dbName);
			} else if (!isEmpty(networkLayerName)) {
				database = findNetworkLayer(networkLayerName);
			} else if (!isEmpty(clientParams)) {
				dbmsName = getConnectionParameter(clientParams,"DBMS");
				networkLayerName = getConnectionParameter(clientParams, "NETWORKLAYER");
				
				if (!isEmpty(dbmsName)) {
					database = findTargetDatabase(dbmsName);
				} else if (!isEmpty(networkLayerName)) {
					database = findNetworkLayer(networkLayerName);
				}
			}
		}
		
		return database;
	}
	
	private DatabaseMapping detectOlapConnectionType(IInfoObject connection) {
		DatabaseMapping database = null;
		
		// The provider caption is looked up as a database name; the connection parameters read
		// below do not change the returned mapping.
		String providerCaption = (String) util.getProperty(connection, "SI_PROVIDER_CAPTION");
		database = findTargetDatabase(providerCaption);
		IProperties connParameters = (IProperties) util.getProperty(connection, "SI_CONNECTION_PARAMETERS");
		if (connParameters != null) {
			Map<String,Object> parameters = util.getPropertyValues(connParameters);

			if ("SAP Business Warehouse".equals(providerCaption)) {
				String serverType = (String)parameters.get("SERVERTYPE"); 
				String sysId = (String)parameters.get("SYSID"); 
				String ashost = (String)parameters.get("ASHOST");
				String sysnr = (String)parameters.get("SYSNR");
				String client = (String)parameters.get("CLIENT");
				String lang = (String)parameters.get("LANG");
				String saveLang = (String)parameters.get("SAVELANG");
				String cube = (String)parameters.get("CUBE");
				String catalogPropertyName = (String)parameters.get("CATALOGPROPERTYNAME");
				String catalog = (String)parameters.get("CATALOG");
				String protocol = (String)parameters.get("PROTOCOL");
				String maxParallelQueries = (String)parameters.get("MAX_PARALLEL_QUERIES");
				Integer authenticationType = (Integer)parameters.get("AUTHENTYPE"); 
				String provider = (String)parameters.get("PROVIDER");
			}
		}
		return database;
	}

	/**
	 * Builds a connection content and registers it under title, ID and CUID, records its database
	 * type in connectionTypes and connectionList, and references it from its parent folder. Only
	 * kind MetaData.DataConnection goes through relational detection; every other kind, and any
	 * connection that detection cannot resolve, is mapped as an ODBC network layer.
	 */
	private void browseConnection(IInfoObject connection) {
		// The content's name comes from getTitle and its description from getDescription; the
		// local variables carry the opposite names.
		String name = connection.getDescription();
		String description = connection.getTitle();
		Integer id = new Integer(connection.getID());
		String cuid = "";
		String kind = "";
		try {
		cuid = connection.getCUID();
		kind = connection.getKind();
		} catch (SDKException e) {
			util.debugExc(e);
			return;
		}
    	BLIB.DBG_DEBUG.log(logger, new Object[] { "Browsing connection " + id.toString() + " " + cuid + " " + kind + " '" + description + "'"});
    	DatabaseMapping database = null;
    	if (kind.equals("MetaData.DataConnection")) database = detectRelationalConnectionType(connection);
    	if (database == null) database = findNetworkLayer("ODBC");
    	
    	
    	MIRStoreContent connectionContent = new MIRStoreContent();
    	// The native ID is left unset in browse mode.
    	if (!browseOnly) {
    		connectionContent.setNativeId(id.toString());
    	}
    	connectionContent.setName(description);
    	connectionContent.setDescription(name);
    	connectionContent.setNativeType("Connection");
    	connections.put(description, connectionContent);
    	connectionsById.put(id, connectionContent);
    	connectionsByUId.put(cuid, connectionContent);
    	connectionTypes.put(connectionContent,database);
    	// Every browsed connection lands in this list, which is written to disk before the
    	// document conversion tasks are created.
    	connectionList.addConnection(cuid, database.getDataStoreType());
    	
	    importObjectStatus(connection, connectionContent);
		MIRFolder parent = folders.get(connection.getParentID());
		// The folder only references the connection; the connection itself is also registered on
		// the directory structure.
		addReferencedContent(parent, connectionContent);
		directoryStructure.addConnectionStoreContentUniqueName(connectionContent);
	}
	
	private void browseConnectionFolder(IInfoObject folder) {
		// Queries the connections whose parent is this folder and browses each of them.
		List<IInfoObject> connections = util.queryConnectionsInFolder(folder.getID());
		for (IInfoObject connection : connections) {
			browseConnection(connection);
		}
	}
	
	/**
	 * Same parent-first passes over application folders from the connection root. It returns the
	 * filtered set, which can include the root folder itself when the query returns it, so that
	 * folder's own connections are browsed too.
	 */
	private HashSet<IInfoObject> browseConnectionFolders(HashSet<Integer> rootObjectIds) {
		HashSet<IInfoObject> iInfoObjects = filterInfoObjectsByRoots(util.queryAllApplicationFolders(), rootObjectIds);
		boolean parentNotEncountered;
		do {
			parentNotEncountered = false;
			for (IInfoObject obj : iInfoObjects) {
				if (folders.get(obj.getID()) != null)
					continue; // has already been processed
				MIRFolder parent = folders.get(obj.getParentID()); // For a root folder, this will be null.
				// If the parent folder has not been processed (or is null and therefore does not need processing),
				// we skip this folder for the moment.
				if (parent == null) {
					parentNotEncountered = true;
					continue;
				}
				browseFolder((IFolder) obj, parent);
			}
		} while(parentNotEncountered);
		return iInfoObjects;
	}
	
	
	/** Browse all connections
	 */
	private void browseConnections() {
		
		// Find the background folder
		BLIB.DBG_DEBUG.log(logger, new Object[] { "****Browsing root connection folder" });
		// A missing connection root only logs and returns, leaving the run without connections,
		// while a missing universe root aborts.
		IInfoObject backgroundFolder = util.queryRootConnectionFolder();
		if (backgroundFolder == null) {
			MBI_BOREP.COULD_NOT_RETRIEVE_ROOT_CONNECTION_FOLDER.log(logger, new Object[0]);
			return;
		}
	    Integer folderID = backgroundFolder.getID();
	    
	    
		BLIB.DBG_DEBUG.log(logger, new Object[] { "****Browsing connection folders" });
	    // The root is registered in folders before the walk so its direct subfolders find their
	    // parent on the first pass.
	    rootConnectionFolder = new MIRFolder();
	    rootConnectionFolder.setName("Connections");
	    rootConnectionFolder.setNativeType("Connection Folder");
	    directoryStructure.addFolderContent(rootConnectionFolder);
	    rootConnectionFolder.setNativeId(folderID.toString());
	    folders.put(folderID, rootConnectionFolder);
	    objectsByNativeId.put(folderID.toString(), rootConnectionFolder);
	    HashSet<Integer> rootFolders = new HashSet<Integer>();
	    rootFolders.add(folderID);
	    
		HashSet<IInfoObject> connectionFolders = browseConnectionFolders(rootFolders);
		
		// Browse the connections of each connection folder
		BLIB.DBG_DEBUG.log(logger, new Object[] { "Browsing connections" });
	    // Connections are browsed only after the whole folder tree exists, so each connection's
	    // parent lookup succeeds.
	    for (IInfoObject connFolder : connectionFolders) {
			browseConnectionFolder(connFolder);
		}
	}
	
	private void browseExcelSpreadsheets() {
		BLIB.DBG_DEBUG.log(logger, new Object[] { "****Browsing Excel spreadsheets" });
		List<IInfoObject> excelSpreadsheets = util.queryAllExcel();
		for (IInfoObject excel : excelSpreadsheets) {
			
		}
	}
	
	private void browseObjectPackages() {
		// Object packages are browsed before documents, so documents stored inside a package find
		// it as their parent in folders.
		List<IInfoObject> objectPackages = util.queryAllObjectPackages();
		for (IInfoObject obj : objectPackages) {
			browseObjectPackage((IObjectPackage) obj);
		}
	}
	
	private void browseObjectPackage(IObjectPackage objectPackage) {
		Integer id = new Integer(objectPackage.getID());
	    BLIB.DBG_DEBUG.log(logger, new Object[] { "Browsing object package " + id.toString() + " '" + objectPackage.getTitle() + "'"});
	    MIRFolder result = new MIRFolder();
	    result.setName(objectPackage.getTitle());
	    result.setDescription(objectPackage.getDescription());
	    result.setNativeId(id.toString());
	    result.setNativeType("Object Package");
	    folders.put(id, result);
	    objectsByNativeId.put(id.toString(), result);
	    importObjectStatus(objectPackage, result);
		int parentId = objectPackage.getParentID();
		// A package whose parent folder was not browsed is logged and left unattached, but stays
		// in folders.
		MIRFolder parent = lookupFolderByID(new Integer(parentId), true);
		if (parent != null) {
			addChildFolderContent(parent, result);
		}
	}
	
	/**
	 * Creates every dashboard before attaching any of them. Since folders also holds dashboards, a
	 * dashboard whose parent is another dashboard finds it regardless of query order.
	 */
	private void browseDashboards() {
		List<IInfoObject> dashboards = util.queryAllDashboards();
		for (IInfoObject dashboard : dashboards) {
			browseDashboard(dashboard);
		}

		// Attach the dashboards to their parent folders once all dashboards have been browsed.
		for (IInfoObject dashboard : dashboards) {
			Integer id = new Integer(dashboard.getID());
			MIRFolder result = folders.get(id);
			int parentId = dashboard.getParentID();
			MIRFolder parent = lookupFolderByID(new Integer(parentId), true);
			if (parent != null) {
				addChildFolderContent(parent, result);
			}
		}
	}
	
	/**
	 * Registers the dashboard as a folder and, when SI_DATA is present, links the documents listed
	 * in that XML.
	 */
	private void browseDashboard(IInfoObject dashboard) {
		Integer id = new Integer(dashboard.getID());
		String xmlString = (String) util.getProperty(dashboard, "SI_DATA");
	    BLIB.DBG_DEBUG.log(logger, new Object[] { "Browsing dashboard " + id.toString() + " '" + dashboard.getTitle() + "'"});
	    MIRFolder result = new MIRFolder();
	    result.setName(dashboard.getTitle());
	    result.setDescription(dashboard.getDescription());
	    result.setNativeId(id.toString());
	    result.setNativeType("Dashboard");
	    folders.put(id, result);
	    objectsByNativeId.put(id.toString(), result);
	    importObjectStatus(dashboard, result);
		if (xmlString != null) {
			importDashboardXml(result, xmlString);
		}
	}
	
	/**
	 * Collects DOCUMENT and VIEWER elements anywhere in the XML and treats their DOCID attribute
	 * as a document CUID. Only documents already browsed are linked, and a document named by both
	 * elements is referenced once. A parse error is logged and leaves the dashboard without
	 * references.
	 */
	private void importDashboardXml(MIRFolder dashboard, String xmlString) {
		Document document1;
		try {
			document1 = MIRBridgeLib.parseXmlString(xmlString, logger);
			Element root = document1.getDocumentElement();
			NodeList documents = root.getElementsByTagName("DOCUMENT");
			if (documents!=null && documents.getLength()>0) {  
				for ( int i = 0 ; i < documents.getLength();i++) {
					Element docRef = (Element)documents.item(i);
					String docUId = docRef.getAttribute("DOCID");
					MIRStoreContent doc = documentsByUId.get(docUId);
					if (doc != null) {
						addReferencedContent(dashboard, doc);
					}
				}
			}
			NodeList viewers = root.getElementsByTagName("VIEWER");
			if (viewers!=null && viewers.getLength()>0) {  
				for ( int i = 0 ; i < viewers.getLength();i++) {
					Element viewerRef = (Element)viewers.item(i);
					String docUId = viewerRef.getAttribute("DOCID");
					MIRStoreContent doc = documentsByUId.get(docUId);
					if (doc != null) {
						addReferencedContent(dashboard, doc);
					}
				}
			}
		} catch (SAXException e) {
			BLIB.DBG_DEBUG.log(logger, e, new Object[] {e.getMessage()});
		} catch (IOException e) {
			BLIB.DBG_DEBUG.log(logger, e, new Object[] {e.getMessage()});
		} catch (ParserConfigurationException e) {
			MIRSDK.XML_PARSER_INIT.log(logger, e, new Object[] {e.getMessage()});
		}
		
	}

	/**
	 * A null parent is ignored, which lets callers pass the result of a failed lookup directly.
	 */
	private void addChildFolderContent(MIRFolder parent, MIRFolderContent child) {
		if (parent != null)
			parent.addFolderContentUniqueName(child);
	}
	
	/**
	 * Skips null arguments and references already present, so repeated references from several
	 * sources give one link.
	 */
	private void addReferencedContent(MIRFolder parent, MIRFolderContent child) {
		if (parent != null && child != null && !parent.containsReferencedFolderContent(child)) {
			parent.addReferencedFolderContent(child);
		}
	}
	
	/**
	 * Same parent-first passes as for folders; catType only decides whether the created categories
	 * are personal.
	 */
	private void browseCategories(HashSet<Integer> rootObjectIds, String catType, List<IInfoObject> categories) {		
		HashSet<IInfoObject> iInfoObjects = filterInfoObjectsByRoots(categories, rootObjectIds);
		boolean parentNotEncountered;
		do {
			parentNotEncountered = false;
			for (IInfoObject obj : iInfoObjects) {
				if (folders.get(obj.getID()) != null)
					continue; // has already been processed
				MIRFolder parent = folders.get(obj.getParentID()); // For a root folder, this will be null.
				// If the parent folder has not been processed (or is null and therefore does not need processing),
				// we skip this folder for the moment.
				if (parent == null) {
					parentNotEncountered = true;
					continue;
				}
				browseCategory((ICategory) obj, catType, parent);
			}
		} while(parentNotEncountered);
	}

	/**
	 * Registers the category in folders, so browseCategoryContent can later find it by ID.
	 */
	private MIRFolder browseCategory(ICategory category, String catType, MIRFolder parent) {
		Integer id = new Integer(category.getID());
	    BLIB.DBG_DEBUG.log(logger, new Object[] { "Browsing category " + id.toString() + " '" + category.getTitle() + "'"});
	    MIRFolder result = new MIRFolder();
	    result.setName(category.getTitle());
	    result.setDescription(category.getDescription());
	    result.setNativeId(id.toString());
	    if (catType.equals("PersonalCategory")) {
	    	result.setNativeType("Personal Category");
	    } else {
	    	result.setNativeType("Category");
	    }
	    folders.put(id, result);
	    objectsByNativeId.put(id.toString(), result);
	    importObjectStatus(category, result);
		if (parent != null) {
			addChildFolderContent(parent, result);
		}
		return result;
	}
	
	/**
	 * Builds the category roots and the public, inbox and favorite trees, then browses documents
	 * of each kind, and only afterwards dashboards, category content and shortcuts, because those
	 * three resolve documents through documentsById and documentsByUId. The fixed root IDs are
	 * registered in folders so that objects whose parent ID equals one of them attach there. If
	 * the root enterprise folder query fails, an exception is thrown after the category trees are
	 * already built.
	 */
	private void browseDocuments() throws MIRException {
		BLIB.DBG_DEBUG.log(logger, new Object[] { "****Browsing personal categories" });
		MIRFolder personalCategoryBackground = new MIRFolder();
		Integer personalCategoryId = new Integer(47);
		personalCategoryBackground.setName("Personal Categories");
		personalCategoryBackground.setNativeType("Personal Category");
		personalCategoryBackground.setNativeId(personalCategoryId.toString());
		directoryStructure.addFolderContent(personalCategoryBackground);
	    objectsByNativeId.put(personalCategoryId.toString(), personalCategoryBackground);
	    folders.put(personalCategoryId, personalCategoryBackground);
	    HashSet<Integer> rootFolders = new HashSet<Integer>();
	    rootFolders.add(personalCategoryId);

	    List<IInfoObject> personalCategories = util.queryAllCategories("PersonalCategory");
		browseCategories(rootFolders, "PersonalCategory", personalCategories);

		
		BLIB.DBG_DEBUG.log(logger, new Object[] { "****Browsing corporate categories" });
		MIRFolder corporateCategoryBackground = new MIRFolder();
		Integer backgroundCategoryID = new Integer(45);
		corporateCategoryBackground.setName("Corporate Categories");
		corporateCategoryBackground.setNativeType("Category");
		corporateCategoryBackground.setNativeId(backgroundCategoryID.toString());
		directoryStructure.addFolderContent(corporateCategoryBackground);
	    objectsByNativeId.put(backgroundCategoryID.toString(), corporateCategoryBackground);
	    folders.put(backgroundCategoryID, corporateCategoryBackground);
	    rootFolders = new HashSet<Integer>();
	    rootFolders.add(backgroundCategoryID);

	    List<IInfoObject> corporateCategories = util.queryAllCategories("Category");
	    browseCategories(rootFolders, "Category", corporateCategories);
	    
		// Find the background folder
		BLIB.DBG_DEBUG.log(logger, new Object[] { "****Browsing root enterprise folder" });
	    Integer folderID = new Integer(23);
    
		MIRFolder publicFolders = new MIRFolder();
		publicFolders.setName("Public Folders");
		publicFolders.setNativeId(folderID.toString());
		publicFolders.setNativeType("Folder");
		directoryStructure.addFolderContent(publicFolders);
	    objectsByNativeId.put(folderID.toString(), publicFolders);
		folders.put(folderID, publicFolders);
		HashSet<Integer> rootFolderSet = new HashSet<Integer>();
		rootFolderSet.add(folderID);
		
		if (util.queryRootEnterpriseFolder() != null) {
			// Browse the content of the public fodlers
			BLIB.DBG_DEBUG.log(logger, new Object[] { "****Browsing enterprise folders" });

			// First-level folders are browsed directly under Public Folders and their IDs join the
			// roots, so the following walk starts from them; being already in folders, they are
			// skipped there.
			List<IInfoObject> enterprises = util.queryAllFirstLevelEnterpriseFolders();
			for (IInfoObject enterprise : enterprises) {
				browseFolder((IFolder) enterprise, publicFolders);
				rootFolderSet.add(enterprise.getID());
			}
			browseEnterpriseFolders(rootFolderSet);
			
			// Browse the content of the inboxes
	 		BLIB.DBG_DEBUG.log(logger, new Object[] { "****Browsing inboxes" });
			// The Inboxes folder is not put in folders or objectsByNativeId, so inboxes are
			// attached to it directly by browseInboxes.
			MIRFolder iBackgroundFolder = new MIRFolder();
			Integer inboxBackgroundId = new Integer(48);
			iBackgroundFolder.setName("Inboxes");
			iBackgroundFolder.setNativeId(inboxBackgroundId.toString());
			iBackgroundFolder.setNativeType("Inbox");
			directoryStructure.addFolderContent(iBackgroundFolder);
			List<IInfoObject> inboxes = util.queryInboxes();
			browseInboxes(inboxes, iBackgroundFolder);

			
			// Browse the content of the favorite fodlers
			BLIB.DBG_DEBUG.log(logger, new Object[] { "****Browsing root favorite folder" });

			MIRFolder favoriteFolders = new MIRFolder();
			Integer favoriteFolderID = new Integer(18);
			favoriteFolders.setName("Favorite Folders");
			favoriteFolders.setNativeType("Favorite Folder");
			favoriteFolders.setNativeId(favoriteFolderID.toString());
			directoryStructure.addFolderContent(favoriteFolders);
		    objectsByNativeId.put(favoriteFolderID.toString(), favoriteFolders);
			folders.put(favoriteFolderID, favoriteFolders);
			rootFolderSet = new HashSet<Integer>();
			rootFolderSet.add(favoriteFolderID);

			// The favorite root query only decides whether the walk runs; the favorite root folder
			// itself is created and registered either way.
			if (util.queryRootFavoriteFolder() != null) {
				
				BLIB.DBG_DEBUG.log(logger, new Object[] { "****Browsing favorite folders" });
				browseFavoriteFolders(rootFolderSet);
			} else {
				MBI_BOREP.COULD_NOT_RETRIEVE_ROOT_FAVORITE_FOLDER.log(logger, new Object[0]);
			}
			
			// Browse object packages
			BLIB.DBG_DEBUG.log(logger, new Object[] { "****Browsing object packages" });
			browseObjectPackages();
			
			BLIB.DBG_DEBUG.log(logger, new Object[] { "****Browsing documents" });
			BLIB.DBG_DEBUG.log(logger, new Object[] { "Browsing Deski documents" });
			// Favorite folders are walked before this point, which browseDocument relies on when
			// it skips Deski documents placed in favorite folders.
			List<IInfoObject> deskiDocuments = util.queryAllDeskiDocuments();
			for (IInfoObject obj : deskiDocuments) {
				browseDocument(obj);
			}
			BLIB.DBG_DEBUG.log(logger, new Object[] { "Browsing Crystal documents" });
			List<IInfoObject> crystalDocuments = util.queryAllCrystalDocuments();
			for (IInfoObject obj : crystalDocuments) {
				browseDocument(obj);
			}
			BLIB.DBG_DEBUG.log(logger, new Object[] { "Browsing Webi documents" });
			List<IInfoObject> webiDocuments = util.queryAllWebiDocuments();
			for (IInfoObject obj : webiDocuments) {
				browseDocument(obj);
			}
			BLIB.DBG_DEBUG.log(logger, new Object[] { "Browsing Analytic documents" });
			List<IInfoObject> allAnalyticDocuments = util.queryAllAnalyticDocuments();
			for (IInfoObject obj : allAnalyticDocuments) {
				browseDocument(obj);
			}

			// Dashboards need to be dealt with when all documents are there.
			// They may contain several of them.
			BLIB.DBG_DEBUG.log(logger, new Object[] { "****Browsing dashboards" });
			browseDashboards();

			// Associate documents with personal categories
			BLIB.DBG_DEBUG.log(logger, new Object[] { "****Browsing content of personal categories" });
			for (IInfoObject cat : personalCategories) {
				browseCategoryContent((ICategory) cat);
			}
			
			// Associate documents with corporate categories
			BLIB.DBG_DEBUG.log(logger, new Object[] { "****Browsing content of corporate categories" });
			for (IInfoObject cat : corporateCategories) {
				browseCategoryContent((ICategory) cat);
			}
			
			BLIB.DBG_DEBUG.log(logger, new Object[] { "****Browsing shortcuts" });
			List<IInfoObject> shortcuts = util.queryShortcuts();
			for (IInfoObject shortcut : shortcuts) {
				browseShortcut((IShortcut) shortcut);
			}
		} else {
			throw new MIRException(MBI_BOREP.COULD_NOT_RETRIEVE_ROOT_ENTERPRISE_FOLDER.getMessage(new Object[0]));
		}
	}

	/**
	 * Builds a '/'-joined path from SI_PATH, appending folder names from SI_FOLDER_NAME<count>
	 * down to SI_FOLDER_NAME1 and then the object's own title. Example: count 2 with names "A" at
	 * index 2 and "B" at index 1, title "C", gives "A/B/C".
	 */
	private String getFolderPath(IInfoObject folderObject) {
		String path = "";
		IProperties pathProps = (IProperties) folderObject.properties().getProperty("SI_PATH").getValue();
		int sectionCount = (Integer) pathProps.getProperty("SI_NUM_FOLDERS").getValue();
		StringBuffer tmp = new StringBuffer(1000);
		for (int stage = sectionCount; stage > 0; stage--) {
			tmp.append((String) pathProps.getProperty("SI_FOLDER_NAME" + stage).getValue());
			tmp.append('/');
		}
		tmp.append(folderObject.getTitle());
		return tmp.toString();		
	}
	
	/**
	 * Gathers the connection references of Webi and Crystal documents into a set; other kinds give
	 * an empty set, and an SDK error keeps whatever was gathered before it.
	 */
	private Collection<Object> getDocumentConnectionReferences(IInfoObject document) {
		Collection<Object> references = new HashSet<Object>();
		try {
			String kind = document.getKind();
			if (kind.equals("Webi"))
				getDocumentConnectionReferences((IWebi) document, references);
			else if (kind.equals("CrystalReport"))
				getDocumentConnectionReferences((IReport) document, references);
		} catch (SDKException e) {
			util.debugExc(e);
		}
		return references;
	}
	
	private void getDocumentConnectionReferences(IWebi webi, Collection<Object> result) throws SDKException {
		IProperties siPropertiesProps = (IProperties) util.getProperty(webi, "SI_DOC_COMMON_CONNECTION");
		util.getPropertyValues(siPropertiesProps, result);
	}
	
	/**
	 * Crystal reports contribute both their relational connections and their common connections.
	 */
	private void getDocumentConnectionReferences(IReport crystal, Collection<Object> result) throws SDKException {
		IProperties siPropertiesProps = (IProperties) util.getProperty(crystal, "SI_RELATIONAL_CONNECTION");
		util.getPropertyValues(siPropertiesProps, result);
		siPropertiesProps = (IProperties) util.getProperty(crystal, "SI_DOC_COMMON_CONNECTION");
		util.getPropertyValues(siPropertiesProps, result);
	}
	
	/**
	 * Collects a document's universe references by kind; values can be Integer IDs or String
	 * CUIDs, and lookupUniverseReferences resolves both. Other kinds give an empty set.
	 */
	private Collection<Object> getDocumentUniverseReferences(IInfoObject document) {
		Collection<Object> references = new HashSet<Object>();
		try {
			String kind = document.getKind();
			if (kind.equals("Webi")) {
				getDocumentUniverseReferencesWebi((IWebi) document, references);
			} else if (kind.equals("CrystalReport")) {
				getDocumentUniverseReferencesCrystal((IReport) document, references);
			} else if (kind.equals("FullClient")) {
				getDocumentUniverseReferencesDeski((IFullClient) document, references);
			} else if (kind.equals("Analytic")) {
				getDocumentUniverseReferencesAnalytic(document, references);
			}
		} catch (SDKException e) {
			util.debugExc(e);
		}
		return references;
	}
	
	private void getDocumentUniverseReferencesWebi(IWebi webi, Collection<Object> result) throws SDKException {
		result.addAll(webi.getUniverses());
	}

	private void getDocumentUniverseReferencesCrystal(IReport crystal, Collection<Object> result) throws SDKException {
		// Without processing info, a Crystal report contributes no universe references.
		IProcessingInfo pi = crystal.getProcessingInfo();
		if (pi != null) {
			IProperties piProps = pi.properties();
			IProperties siPropertiesProps = (IProperties) util.getProperty(piProps, "SI_UNIVERSE_INFO");
			util.getPropertyValues(siPropertiesProps, result);
		}
	}
	
	private void getDocumentUniverseReferencesDeski(IFullClient deski, Collection<Object> result) throws SDKException {
		result.addAll(deski.getUniverses());
	}
	
	/**
	 * Only a universe-based analytic document with a universe query node contributes an ID;
	 * missing or unparsable XML contributes nothing, which makes browseDocument skip that
	 * document.
	 */
	private void getDocumentUniverseReferencesAnalytic(IInfoObject analytic, Collection<Object> result) {
		String xmlString = (String) util.getProperty(analytic, "SI_DATA");
		// The XML data may be missing
		if (xmlString != null) {
			AnalyticXmlUtil analyticXmlUtil = new AnalyticXmlUtil(xmlString, logger);
			if (analyticXmlUtil.parseXmlDocument()) {
				if (analyticXmlUtil.isUniverseBased()) {
					Element dataDomainQuery = analyticXmlUtil.getUniverseQueryNode();
					if (dataDomainQuery != null) {
						result.add(analyticXmlUtil.getUniverseId(dataDomainQuery));
					}
				}
			}
		}
	}
	
	/**
	 * Logs each data provider of a full-client document at debug level; any failure to fetch the
	 * provider list is logged and treated as having no providers.
	 */
	private void checkDataProviders(IFullClient fc) {
		try {
			IFullClientDataProviders dps = null;
			try {
				dps = fc.getFullClientDataProviders();
			} catch (Throwable e) {
				BLIB.DBG_DEBUG.log(logger, new Object[] { "Debug: caughtException: " + e.toString()});
			}
			if (dps != null) {
				for (int i=0; i<dps.size(); i++) {
					IFullClientDataProvider dp = (IFullClientDataProvider) dps.get(i);
					String dpName = dp.getName();
					String dpType = dp.getType();
					String dpSourceName = dp.getSourceName();
					String dpSourceID = dp.getSourceID();
					BLIB.DBG_DEBUG.log(logger, new Object[] {"Found data provider: " + dpName + " " + dpType + " " + dpSourceName + " " + dpSourceID});
				}
			}
		} catch (SDKException e) {
			util.debugExc(e);
		}
	}
	
	
	/**
	 * Creates the document content under its parent folder, files it in the ID, CUID and native ID
	 * maps and keeps its SDK object. In import mode it also resolves its universe and connection
	 * references, which relies on universes and connections having been browsed before documents.
	 */
	private void browseDocument(IInfoObject document) {
		String name = document.getTitle();
		String description = document.getDescription();
		String path = "";
		Integer id = new Integer(document.getID());
		String cuid = "";
		String kind = "";
		String author = (String) util.getProperty(document, "SI_OWNER");
		try {
			kind = document.getKind();
			cuid = document.getCUID();
		} catch (SDKException e) {
			util.debugExc(e);
			return;
		}
		
		int parentId = document.getParentID();
		// Lookup without a warning: documents in folders that were not browsed are dropped
		// silently.
		MIRFolder parent = lookupFolderByID(new Integer(parentId), false);
		if (parent == null) return;
		BLIB.DBG_DEBUG.log(logger, new Object[] { "Browsing "+ kind + " document " + id.toString() + " : '" + name + "'" });

		// Every kind uses the InfoStore ID as native ID. A kind outside these four keeps an empty
		// type, and isDocument then never selects it for import.
		String type = "";
		String xmlModelId = "";
		if (kind.equals("Webi")) {
			
			type = "WebIntelligence Document";
			xmlModelId = id.toString();
		} else if (kind.equals("CrystalReport")) {
			type = "Crystal Report";
			xmlModelId = id.toString();
		} else if (kind.equals("FullClient")) {
			type = "Document";
			if (browseOnly) {
				xmlModelId = id.toString();
			} else {
				xmlModelId = id.toString();
			}
		} else if (kind.equals("Analytic")) {
			type = "Analytic";
			xmlModelId = id.toString();
		}
		
		if (kind.equals("FullClient")) {
			if (parent.getNativeType().equals("Favorite Folder"))
				// Deski documents in favorite folders are skipped.
				return;
		}

		// In import mode the references are computed twice for analytic documents, here and again
		// below.
		if (kind.equals("Analytic")) {
			// Analytic documents without universe references are skipped.
			Collection<Object> universeReferences = getDocumentUniverseReferences(document);
			if (universeReferences.isEmpty()) {
				return;
			}
		}

	    MIRStoreContent result = new MIRStoreContent();
	    result.setName(name);
	    result.setDescription(description);
	    addChildFolderContent(parent, result);
	    result.setNativeId(xmlModelId);
	    result.setNativeType(type);
	    String[] uiId = new String[] {id.toString(), cuid};
	    // The UI identifier combines the numeric ID and the CUID.
	    MIRBridgeLib.setUiId(directoryStructure, result, uiId);
	    importObjectStatus(document, result);
	    result.setAuthor(author);
	    
	    documentsById.put(id, result);
	    documentsByUId.put(cuid, result);
	    objectsByNativeId.put(id.toString(), result);
	    
	    // The SDK object is kept for the download task and for CUID matching during stitching.
	    iInfoObjectByModelVersion.put(result, document);
	    
	    availableDocuments.add(result);

	    if (!browseOnly) {
	    	Collection<Object> universeReferences = getDocumentUniverseReferences(document);
	    	Collection<Object> connectionReferences = getDocumentConnectionReferences(document);
	    	BLIB.DBG_DEBUG.log(logger, new Object[] { "The document " + id.toString() + " depends on universes: " + universeReferences.toString() + " connections: " + connectionReferences.toString()});
	    	Collection<MIRStoreContent> universesDependencies = lookupUniverseReferences(universeReferences);
	    	documentToUniverseDependencies.put(result,universesDependencies);
	    	Collection<MIRStoreContent> connectionDependencies = lookupConnectionReferences(connectionReferences);
	    	documentToConnectionDependencies.put(result,connectionDependencies);
	    }
	}

	
	/**
	 * Logs and returns null for an unknown ID; importMetadata then ignores that selection entry.
	 */
	private MIRFolderContent lookupObjectByNativeId(String nativeId) {
		MIRFolderContent result = objectsByNativeId.get(nativeId);
		if (result == null) {
			MBI_BOREP.OBJECT_NOT_FOUND.log(logger, new Object[] { nativeId});
		}
		return result;
	}
	
	/**
	 * complain is false where a missing folder is expected, as for documents in folders that were
	 * not browsed.
	 */
	private MIRFolder lookupFolderByID(Integer id, boolean complain) {
		MIRFolder result = folders.get(id);
		if (result == null && complain) {
			MBI_BOREP.OBJECT_NOT_FOUND.log(logger, new Object[] { id.toString()} );
		}
		return result;
	}
	
	private MIRStoreContent lookupUniverseByID(Integer id) {
		MIRStoreContent result = universesById.get(id);
		if (result == null) {
			complainUniverseNotFound(id.toString());
		}
		return result;
	}
	
	private MIRStoreContent lookupUniverseByUID(String uid, boolean complain) {
		MIRStoreContent result = universesByUId.get(uid);
		if (result == null && complain) {
			complainUniverseNotFound(uid);
		}
		return result;
	}
	
	/**
	 * Universe names are not unique, so when several share a name the first one the HashSet yields
	 * is used, and the ambiguity is logged. Example: two universes titled "Sales" in different
	 * folders give one of them plus a MANY_UNIVERSES_WITH_NAME warning.
	 */
	private MIRStoreContent lookupUniverseByName(String name) {
		MIRStoreContent result = null;
		Collection<MIRStoreContent> contents = universesByName.get(name);
		if (contents != null && !contents.isEmpty()) {
			result = contents.iterator().next();
			if (contents.size() > 1) { 
				MBI_BOREP.MANY_UNIVERSES_WITH_NAME.log(logger, new Object[] { name });
			}
		} else {
			complainUniverseNotFound(name);
		}
		return result;
	}
	
	/**
	 * Warns once per key for the whole run.
	 */
	private void complainUniverseNotFound(String name) {
		if (!unknownUniverses.contains(name)) {
			MBI_BOREP.BOREPO_I_UNIVERSE_NOT_FOUND.log(logger, new Object[] { name });
			unknownUniverses.add(name);
		}
	}
	
	/**
	 * Resolve universe references (IDs or CUIDs) to the browsed universes.
	 */
	private Collection<MIRStoreContent> lookupUniverseReferences(Collection<Object> dependencies) {
		// Integer values are looked up by ID and String values by CUID; values of any other type
		// and unresolved references are left out of the result.
		Collection<MIRStoreContent> lookupResult = new HashSet<MIRStoreContent>();
		for (Object o : dependencies) {
			MIRStoreContent universe = null;
			if (o instanceof Integer) {
				universe = lookupUniverseByID((Integer) o);
			} else if (o instanceof String) {
				universe = lookupUniverseByUID((String) o, true);
			}
			if (universe != null) {
				lookupResult.add(universe);
			}
		}
		return lookupResult;
	}
	
	/**
	 * Resolve connection ID references to the browsed connections.
	 */
	private Collection<MIRStoreContent> lookupConnectionReferences(Collection<Object> dependencies) {
		// Only Integer IDs are resolved against connectionsById; the variable named universe holds
		// a connection.
		Collection<MIRStoreContent> lookupResult = new HashSet<MIRStoreContent>();
		for (Object o : dependencies) {
			MIRStoreContent universe = null;
			if (o instanceof Integer) {
				universe = connectionsById.get(o);
			}
			if (universe != null) {
				lookupResult.add(universe);
			}
		}
		return lookupResult;
	}
	
	/**
	 * A missing universe root aborts the run. All universes are browsed before any dependency
	 * check, so core universes are found by ID regardless of query order.
	 */
	private void browseUniverses() throws MIRException {
		BLIB.DBG_DEBUG.log(logger, new Object[] { "****Browsing root universe folder" });
		
		// Find the background folder
		
		IInfoObject backgroundFolder = util.queryRootUniverseFolder();
		if (backgroundFolder == null) {
			throw new MIRException(MBI_BOREP.COULD_NOT_RETRIEVE_ROOT_UNIVERSE_FOLDER.getMessage(new Object[0]));
		}
	    Integer folderID = backgroundFolder.getID();
	    
	    
	    // Browse the content of "Universes"
		BLIB.DBG_DEBUG.log(logger, new Object[] { "****Browsing universe folders" });
	    rootUniverseFolder = new MIRFolder();
	    rootUniverseFolder.setName("Universe Folders");
	    rootUniverseFolder.setNativeType("Universe Folder");
	    directoryStructure.addFolderContent(rootUniverseFolder);
	    rootUniverseFolder.setNativeId(folderID.toString());
	    folders.put(folderID, rootUniverseFolder);
	    objectsByNativeId.put(folderID.toString(), rootUniverseFolder);
	    HashSet<Integer> rootFolders = new HashSet<Integer>();
	    rootFolders.add(folderID);
	    
		browseUniverseFolders(rootFolders);
		
		// Browse the universes
		BLIB.DBG_DEBUG.log(logger, new Object[] { "****Browsing universes" });
	    List<IInfoObject> universes = util.queryAllUniverses();
		for (IInfoObject universe : universes) {
			IUniverse iu = (IUniverse) universe;
			browseUniverse(iu);
		}
		
		for (IInfoObject universe : universes) {
			browseUniverseDependencies((IUniverse) universe);
		}
	}
	
	/**
	 * Creates the universe content with its designer path, attaches it to its folder or else to
	 * the universe root, and files it by ID, CUID, name and native ID. If the CUID cannot be read
	 * it stays null and the universe is filed under a null key in universesByUId.
	 */
	private void browseUniverse(IUniverse universe) {
		String name = universe.getTitle();
		String description = universe.getDescription();
		Integer id = new Integer(universe.getID());
		int parentId = universe.getParentID();
		MIRFolder parent = lookupFolderByID(new Integer(parentId), true);
		if (parent == null) parent = rootUniverseFolder;
	    String cuid = null;
	    try {
	    	cuid = universe.getCUID();
	    } catch (SDKException e) {}
	    BLIB.DBG_DEBUG.log(logger, new Object[] { "Browsing universe " + id.toString() + " " + cuid + " '" + name + "'"});
	    MIRStoreContent result = new MIRStoreContent();
	    result.setName(name);
	    result.setDescription(description);
	    // Example: a parent path of "Sales/EU/" and name "Orders" give "/Sales/EU/Orders"; a
	    // universe directly under the root gives "/Orders".
	    String universePath = computeDesignerPath(parent, name);
	    ObjectUserData pathUD;
	    pathUD = getObjectUserData(result);
	    pathUD.path = universePath;
	    result.setNativeId(id.toString());
	    result.setNativeType("Universe");
	    addChildFolderContent(parent, result);
	    importObjectStatus(universe, result);

	    universesById.put(id, result);
	    universesByUId.put(cuid, result);
	    // universesByName maps each name to every universe bearing it, for the fallback lookup in
	    // lookupUniverseByName.
	    if (universesByName.containsKey(name)) {
	    	universesByName.get(name).add(result);
	    } else {
	    	Collection<MIRStoreContent> s = new HashSet<MIRStoreContent>();
	    	s.add(result);
	    	universesByName.put(name, s);
	    }
	    availableUniverses.add(result);
	    objectsByNativeId.put(id.toString(), result);
	    iInfoObjectByModelVersion.put(result, universe);
	}
	
	/**
	 * For each core universe that was browsed, compares modification times with the derived
	 * universe; it only logs and changes nothing.
	 */
	private void browseUniverseDependencies(IUniverse universe) {
		String name = universe.getTitle();
		MIRStoreContent result = universesById.get(universe.getID());
	    Set<Integer> coreUniverses = null;
	    try {
	    	coreUniverses = universe.getCoreUniverses();
	    } catch (SDKException e) {
	    	BLIB.DBG_DEBUG.log(logger, new Object[] { "Could not retrieve '" + name + "' core universes " + e.toString()});
	    }
	    if (coreUniverses != null && !coreUniverses.isEmpty()) {
	    	BLIB.DBG_DEBUG.log(logger, new Object[] { "Universe '" + name + "' depends on: "});
	    	for (Integer coreUniverseId : coreUniverses) {
	    		MIRStoreContent coreUniverse = universesById.get(coreUniverseId);
	    		if (coreUniverse != null) {
		    		String coreUniverseName = coreUniverse.getName();
		    		BLIB.DBG_DEBUG.log(logger, new Object[] {  "core universe: " + coreUniverseId + " '" + coreUniverseName + "'" });
		    		checkCoreUniverseUpdateStatus(result, coreUniverse);	
	    		}
	    	}
	    }
	}

	private void checkCoreUniverseUpdateStatus(MIRStoreContent derivedUniverse, MIRStoreContent coreUniverse) {
		// A negative result means the derived universe was modified before its core universe.
		// Example: derived updated on the 1st and core on the 5th gives c < 0 and the warning.
		int c = derivedUniverse.getLastModificationTime().compareTo(coreUniverse.getLastModificationTime());
		if (c<0) { 
			MBI_BOREP.DERIVED_UNIVERSE_OLDER_THAN_CORE_UNIVERSE.log(logger, new Object[] { derivedUniverse.getName(), coreUniverse.getName()});
		}
	}
	
	/**
	 * Adds each browsed document of the category as a referenced content; if the document list
	 * cannot be read, the category is left without references.
	 */
	private void browseCategoryContent(ICategory category) {
		MIRFolder result = lookupFolderByID(category.getID(), true);
		if (result == null) return;
		Set<Integer> documents = null;
		try {
	    documents = category.getDocuments();
		} catch (SDKException e) {
			return;
		}
	    if (documents != null) {
	    	for (Integer docID : documents) {
	    		MIRStoreContent doc = documentsById.get(docID);
	    		if (doc != null) {
	    			addReferencedContent(result, doc);
	    		}
	    	}
	    }
	}
	
	/**
	 * Creates the directory structure and browses according to the mode. Browse mode with the
	 * connection option browses only connections, with the universe option only universes, and
	 * otherwise universes and documents. Import mode browses universes, connections and then
	 * documents, because browseDocument resolves dependencies against both earlier maps.
	 */
	private void browseRepositoryStructure() throws MIRException {
		directoryStructure = new MIRDirectoryStructureModel();
		String repName = "";
	    repName = enterpriseSession.getClusterName();
		// Drops the first character of the cluster name; an empty cluster name would make
		// substring(1) throw.
		String name = repName.substring(1);
    	directoryStructure.setName(name);
    	directoryStructure.setNativeType("Repository");
    	directoryStructure.setImportDate(MIRDate.getCurrentDate());
    	directoryStructure.setType((byte) 1);

    	MIRMetadataOrigin origin = generateMetadataOrigin();
		origin.setProfileId(ProfileIds.SAP_BUSINESSOBJECTS__REPOSITORY);
		directoryStructure.addMetadataOrigin(origin);

		MBI_BOREP.BOREPO_I_BROWSING.log(logger, new Object[0]);
		if (browseOnly) {
			if (bo_RepositoryBrowsing.equals(MBI_BOREP.BP_REPOSITORY_BROWSING_MODE_ENUM_CONNECTIONS.getId())) {
				browseConnections();
			} else if (bo_RepositoryBrowsing.equals(MBI_BOREP.BP_REPOSITORY_BROWSING_MODE_ENUM_UNIVERSES.getId())) {
				browseUniverses();
			} else {
				browseUniverses();
				browseDocuments();
			}
		} else {
			browseUniverses();
			browseConnections();
			browseDocuments();
		}
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void importMetadata() throws IOException, MIRException {
		long t1 = System.currentTimeMillis();		
		browseRepositoryStructure();
		
		if (!browseOnly) {
			// Select for download depending on input
			if (selectionList.isEmpty()) {
				selectObjects(availableUniverses, false);
				selectObjects(availableDocuments, false);			
			} else {
				for (String nativeId : selectionList) {
					MIRFolderContent selected = lookupObjectByNativeId(nativeId);
					if (selected != null) {
						// includeRoot is true for explicit entries, so a selected folder pulls in
						// its whole subtree.
						selectObject(selected, true);
					}
				}
				
				// Now look for those documents that must be selected implicitly
				Collection<MIRStoreContent> documents = null;
				// && binds tighter than ||, so all documents are scanned when standalone documents
				// are wanted, or when a universe is selected and dependents are wanted; otherwise
				// only the selected documents are scanned.
				if (selectedUniverses.size()>0 && bo_importDependentObjects || bo_importStandaloneDocuments) {
					documents = availableDocuments;
				} else {
					documents = selectedDocuments;
				}
					
				if (bo_importStandaloneDocuments || bo_importDependentObjects) { 
					for (MIRStoreContent document : documents) {
						Collection<MIRStoreContent> universeDependencies = documentToUniverseDependencies.get(document);
						if (universeDependencies != null && !universeDependencies.isEmpty()) {
							// A selected document pulls in all its universes, and an unselected
							// document is pulled in when any of its universes is selected.
							// Example: universe U selected, document D depends on U, dependents
							// on: D joins extraObjects.
							if (bo_importDependentObjects) {
								if (selectedObjects.contains(document)) {
									extraObjects.addAll(universeDependencies);
								} else {
									for (MIRStoreContent universe : universeDependencies) {
										if (selectedObjects.contains(universe)) {
											extraObjects.add(document);
										}
									}
								}
							}
						} else {
							// A document with no resolved universe dependency counts as
							// standalone.
							if (bo_importStandaloneDocuments) {
								extraObjects.add(document);
							}
						}
					}
				}
				// Implicit objects are selected without expanding folders, then the set is cleared
				// so it starts empty for the import passes, which reuse it.
				selectObjects(extraObjects, false);
				extraObjects.clear();
			}
			
			estimateUniverseCount = selectedUniverses.size();
			estimateDocumentCount = selectedDocuments.size();
			MBI_BOREP.BOREPO_I_IMPORTING_UNIVERSES.log(logger, new Object[] {estimateUniverseCount.toString()});
			importUniverses();
			importDocuments();
			// Universes imported as dependents and connections stitched during import are selected
			// now, so the deletion step below keeps them.
			selectObjects(extraObjects, false);
			extraObjects.clear();
			// Throws only when every one of the six success counters is zero.
			if (unvUniverseSuccessCount == 0 && unxUniverseSuccessCount == 0 && crystDocumentSuccessCount == 0
					&& webiDocumentSuccessCount == 0 && deskiDocumentSuccessCount == 0 && anaDocumentSuccessCount == 0) {
				throw new MIRException(MBI_BOREP.NO_UNIVERSE.getMessage(new Object[] {bo_RepositorySubset} ));
			}
			
			// Delete unneeded model versions
			Collection<MIRStoreContent> storeContents = new HashSet<MIRStoreContent>();
			// Contents to delete are collected first and deleted in a second loop, so the
			// directory is not changed while its contents are being iterated.
			for (MIRStoreContent storeContent : (Set<MIRStoreContent>) (Set) MIRBridgeLib.getDirectoryStoreContents(directoryStructure)) {
				if (!selectedObjects.contains(storeContent) || failedModels.contains(storeContent)) {
					storeContents.add(storeContent);
				}
			}
			for (MIRStoreContent storeContent : storeContents) {
				storeContent.delete();
			}
			MIRBiSummarizer biSummarizer = new MIRBiSummarizer();
			biSummarizer.run(directoryStructure, xmiManager);
		}
		
		MIRBridgeLib.stripUnusedFolders(directoryStructure);
		long t2 = System.currentTimeMillis();
		
		MBI_BOREP.TOTAL_EXECUTION_TIME.log(logger, new Object[] { formatTime(t2 - t1)});
		// The share is integer percent of total time. Example: 200000 ms total with 50000 ms of
		// queries logs 25.
		MBI_BOREP.QUERY_EXECUTION_TIME.log(logger, new Object[] { formatTime(util.totalQueryTime), (int) (100 * util.totalQueryTime / (t2 - t1))});
		MBI_BOREP.MIMB_EXECUTION_TIME.log(logger, new Object[] { formatTime(mimbExecutionTime), (int) (100 * mimbExecutionTime / (t2 - t1))});
	}

	/**
	 * Formats as h:m:s.ms without zero padding. Example: 3725042 ms gives h = 1, min = 62 % 60 =
	 * 2, s = 3725 % 60 = 5, ms = 42, so "1:2:5.42".
	 */
	private String formatTime(long t) {
		int ms = (int) t % 1000;
		int s = (int) (t / 1000) % 60;
		int min = (int) (t / 60000) % 60;
		int h = (int) (t / 3600000);
		return ("" + h + ":" + min + ":" + s + "." + ms);
	}
	
	/**
	 * Elements that are not folder contents are ignored.
	 */
	private void selectObjects(Collection<?> objects, boolean includeRoot) {
		for (Object obj : objects) {
			if (obj instanceof MIRFolderContent) {
				MIRFolderContent folderContent = (MIRFolderContent) obj;
				selectObject(folderContent, includeRoot);
			}
		}
	}
	
	@SuppressWarnings("unchecked")
	private void selectObject(MIRFolderContent folderContent, boolean includeRoot) {
		selectedObjects.add(folderContent);
		
		if (folderContent.getElementType() == MIRElementType.FOLDER) {
			MIRFolder folder = (MIRFolder) folderContent;
			
			// Include all parents - may not be represented in the selection list
			MIRFolder parent = folder.getFolder();
			if (parent != null) selectObject(parent, false);
			
			if (includeRoot) {
				for (Iterator<MIRFolderContent> i = folder.getFolderContentIterator(); i.hasNext();) {
					selectObject(i.next(), false);
				}
				for (Iterator<MIRFolderContent> i = folder.getReferencedFolderContentIterator(); i.hasNext();) {
					selectObject(i.next(), false);
				}
				for (Iterator<MIRFolderContent> i = folder.getFolderContentIterator(); i.hasNext();) {
					selectObject(i.next(), true);
				}
			}
		} else if (MIR_Object.isInstanceOf(folderContent.getElementType(), MIRElementType.CONTENT)) {
			MIRStoreContent storeContent = (MIRStoreContent) folderContent;
			
			// include parents of all models - may not be represented in the selection.
			if (((MIRStoreContent) folderContent).getFolder() != null) selectObject(((MIRStoreContent) folderContent).getFolder(), false);
			
			// A document referenced by a category, dashboard or folder brings that folder into the
			// selection as well.
			for (Iterator<MIRFolder> i = storeContent.getReferencedByFolderIterator(); i.hasNext();) {
				selectObject(i.next(), false);
			}
			if (isUniverse(storeContent)) {
				selectedUniverses.add(storeContent);
			} else if (isDocument(storeContent)) {
				selectedDocuments.add(storeContent);
			}
		}
	}
	
	/**
	 * The type strings must match exactly those set by browseDocument.
	 */
	private static boolean isDocument(MIRStoreContent folderContent) {
		String nativeType = folderContent.getNativeType();
		if (!(nativeType.equals("WebIntelligence Document") || nativeType.equals("Crystal Report") ||
				nativeType.equals("Document") || nativeType.equals("Analytic")))
			return false;
		return true;
	}
	
	/**
	 * Accepts both universe type strings.
	 */
	private static boolean isUniverse(MIRStoreContent folderContent) {
		String nativeType = folderContent.getNativeType();
		if (!(nativeType.equals("Universe") ||
				nativeType.equals("Universe (information design tool)")))
			return false;
		return true;
	}

		
	/**
	 * Computes the path once and caches it; an empty path means not yet computed. The parent's
	 * path is read as it stands, so the parent must be computed first, which the parent-first
	 * loops guarantee.
	 */
	private String computeFolderPath(MIRFolder folder) {
		ObjectUserData pathUD = getObjectUserData(folder);
		if (pathUD.path.length() == 0) {
			MIRFolder parent = folder.getFolder();
			if (parent != null) {
				ObjectUserData parentPathUD = getObjectUserData(parent);
				pathUD.path = parentPathUD.path;
			}
			pathUD.path += folder.getName() + "/";
		}
		return pathUD.path;
	}
	
	/**
	 * Prefixes "/" to the parent's path and appends the name; a parent without a path gives "/"
	 * plus the name.
	 */
	private String computeDesignerPath(MIRFolder parent, String name) {
		String result;
		if (parent != null && getObjectUserData(parent).path.length() != 0) {
			result = "/" + getObjectUserData(parent).path;
		} else {
			result = "/";
		}
		result += name;
		return result;
	}
	
	/**
	 * Used by test to check selection IDs; any kind outside the listed ones, or an SDK error,
	 * makes the object unsupported.
	 */
	private boolean isSupported(IInfoObject iInfoObject) {
		try {
			String kind = iInfoObject.getKind();
			if (kind.equals("Universe") ||
			kind.equals("Webi") ||
			kind.equals("CrystalReport") ||
			kind.equals("Folder") || kind.equals("FavoritesFolder") ||
			kind.equals("ObjectPackage") ||
			kind.equals("AFDashboardPage") ||
			kind.equals("Category") ||
			kind.equals("PersonalCategory") ||
			kind.equals("Analytic") ||
			kind.equals("Inbox")) {
				return true;
			} else {
				if (kind.equals("FullClient")) {
					return true;
				}
				return false;
			}
		} catch (SDKException e) {
			util.debugExc(e);
			return false;
		}
	}
	
	/**
	 * Converts the selected universes one at a time on the calling thread and counts successes and
	 * failures per universe type; failures go into failedModels.
	 */
	private void importUniverses() throws IOException, MIRException {
		Integer unvFailureCount = 0;
		Integer unxFailureCount = 0;
		for (MIRFolderContent content : selectedObjects) {
			if (!content.isInstanceOf(MIRElementType.CONTENT)) continue;
			MIRStoreContent storeContent = (MIRStoreContent) content;
			if (isUniverse(storeContent))
				if (importUniverse(storeContent)) {
					if (content.getNativeType().equals("Universe")) {
						unvUniverseSuccessCount++;
					} else if (content.getNativeType().equals("Universe (information design tool)")) {
						unxUniverseSuccessCount++;
					}
				} else {
					if (content.getNativeType().equals("Universe")) {
						unvFailureCount++;
					} else if (content.getNativeType().equals("Universe (information design tool)")) {
						unxFailureCount++;
					}
					failedModels.add(storeContent);
				}
		}
		MBI_BOREP.UNIVERSE_STATISTICS.log(logger, new Object[] { unvUniverseSuccessCount.toString(), unvFailureCount.toString(), "UNV" });
		MBI_BOREP.UNIVERSE_STATISTICS.log(logger, new Object[] { unxUniverseSuccessCount.toString(), unxFailureCount.toString(), "UNX" });
		if (unvUniverseSuccessCount==0 && unxUniverseSuccessCount==0)
			MBI_BOREP.BOREPO_I_NO_UNIVERSE.log(logger, new Object[]{ bo_RepositorySubset });
	}
	
	/**
	 * Try to read the native XMI from MIMB cache. If unavailable,
	 * return an empty (unwritten) local temp file instance for write buffering.
	 */
	private MIMBCacheResourceFile getXmiResource(MIRStoreContent storeContent) throws MIRException {
		MIMBCacheResourceFile xmiResource = xmiResources.get(storeContent);
		if (xmiResource == null) {
			xmiResource = cache.getXmiFile(storeContent.getNativeId(), storeContent.getLastModificationTime());
			xmiResources.put(storeContent, xmiResource);
		}
		return xmiResource;
	}
	
	/**
	 * Try to read the native document from MIMB cache. If unavailable,
	 * return an empty (unwritten) local temp file instance for write buffering.
	 */
	private MIMBCacheResourceFile getNativeResource(MIRStoreContent storeContent) throws MIRException {
		MIMBCacheResourceFile nativeResource = nativeResources.get(storeContent);
		if (nativeResource == null) {
			String fileSuffix = "";
			// For desktop applications, only download REP files.
			if (storeContent.getNativeType().equals("Document")) {
				fileSuffix =  (false)? "ret" : "rep";
			} else if (storeContent.getNativeType().equals("Analytic")) {
				fileSuffix = "xml";
			}
			nativeResource = cache.getNativeFile(storeContent.getNativeId(), storeContent.getLastModificationTime(), fileSuffix);
			nativeResources.put(storeContent, nativeResource);
		}
		return nativeResource;
	}
	
	/**
	 * Carries one document through the download, conversion and load phases of importDocuments.
	 */
	private class BoDocumentUtil {
		public MIRStoreContent content;
		public MIMBTask mimbTask;
		public MIMBCacheResourceFile nativeResource;
		public MIMBCacheResourceFile xmiResource;
		public DownloadTask nativeDownloadTask;
	}

	/**
	 * Runs in phases: queue downloads of native files that are needed and not cached (Deski and
	 * analytic only), run them, save the connection list, create a conversion task for each
	 * document whose XMI is not cached, run Deski tasks on one thread and the rest on the worker
	 * pool, then load each XMI, count results and stitch. Each phase reads what the previous ones
	 * produced.
	 */
	private void importDocuments() throws IOException, MIRException {
		MBI_BOREP.RETRIEVING_FILES.log(logger, new Object[0]);
		Collection<BoDocumentUtil> documentUtils = new ArrayList<BoDocumentUtil>();
		Collection<DownloadTask> downloadTasks = new ArrayList<DownloadTask>();
		for (MIRFolderContent content : selectedObjects) {
			if (!content.isInstanceOf(MIRElementType.CONTENT)) continue;
			MIRStoreContent storeContent = (MIRStoreContent) content;
			if (isDocument(storeContent)) {
				BoDocumentUtil documentUtil = new BoDocumentUtil();
				documentUtil.content = storeContent;
				documentUtils.add(documentUtil);
				String nativeType = storeContent.getNativeType();
				// Now check if the native document needs to be downloaded.
				// For desktop applications, only Rep documents need to be downloaded
				if (nativeType.equals("Document") || nativeType.equals("Analytic")) {
					MIMBCacheResourceFile nativeResource = getNativeResource(storeContent);
					documentUtil.nativeResource = nativeResource;
					// An unwritten resource is a cache miss, so the native file has to be
					// downloaded.
					if (!nativeResource.isWritten()) {
						// cache management is done by the cache object
						IInfoObject iInfoObject = iInfoObjectByModelVersion.get(storeContent);
						documentUtil.nativeDownloadTask = new BoDownloadTask(nativeResource, iInfoObject, storeContent);
						downloadTasks.add(documentUtil.nativeDownloadTask);
					}
				}
			}
		}

		(new MIRThreadPoolManager("download", bo_worker_threads, logger)).invokeTasks(downloadTasks);
		
		// Create connection list overview
		connectionListFile = MIRBridgeLib.makeTempFile("BoConnections", ".xml");
		connectionList.saveToFile(connectionListFile);
		
	    MBI_BOREP.BOREPO_I_IMPORTING_DOCUMENTS.log(logger, new Object[] {estimateDocumentCount.toString()});
		
	    Collection<MIMBTask> deskiTasks = new ArrayList<MIMBTask>();
	    Collection<MIMBTask> nonDeskiTasks = new ArrayList<MIMBTask>();
		for (BoDocumentUtil documentUtil : documentUtils) {
			String nativeType = documentUtil.content.getNativeType();
			// Pass the cache up-to-date native and XMI files to the MIMBTask object.
			// If they are up to date (obtained from the BOBJ download or cache), the task won't be run.
			documentUtil.xmiResource = getXmiResource(documentUtil.content);

			File nativeFile = null;
			if (documentUtil.nativeResource != null && documentUtil.nativeResource.isWritten()) {
				nativeFile = documentUtil.nativeResource.getFile();
			}

			// With a cached XMI no task is created. A Deski document without a downloaded native
			// file gets no task either, its XMI stays unwritten, and it is counted as a failure
			// below.
			if (!documentUtil.xmiResource.isWritten()) {
				if (nativeType.equals("Document")) {
					if (nativeFile != null)
						documentUtil.mimbTask = prepareMIMBTask(documentUtil.content, documentUtil.xmiResource, nativeFile);
				} else {
					documentUtil.mimbTask = prepareMIMBTask(documentUtil.content, documentUtil.xmiResource, null);
				}
			}
			
			if (documentUtil.mimbTask != null) {
				if (nativeType.equals("WebIntelligence Document")) {
					nonDeskiTasks.add(documentUtil.mimbTask);
				} else if (nativeType.equals("Crystal Report")) {
					nonDeskiTasks.add(documentUtil.mimbTask);
				} else if (nativeType.equals("Document")) {
					deskiTasks.add(documentUtil.mimbTask);
				} else if (nativeType.equals("Analytic")) {
					nonDeskiTasks.add(documentUtil.mimbTask);
				}
			}
		}
		
		// Deski tasks are done in one single thread. No downloads are done in Deski threads.
		MIRThreadPoolManager deskiThreadPoolManager = new MIRThreadPoolManager("deski", 1, logger);
		MIRThreadPoolManager mimbThreadPoolManager = new MIRThreadPoolManager("mimb", bo_worker_threads, logger);
		
		// Sequentially process Deski files, and in parallel convert the remaining documents
		deskiThreadPoolManager.invokeTasks(deskiTasks);
		mimbThreadPoolManager.invokeTasks(nonDeskiTasks);
		
		Integer analyticFailureCount = 0;
		Integer webiFailureCount = 0;
		Integer deskiFailureCount = 0;
		Integer crystalFailureCount = 0;
		
		for (BoDocumentUtil documentUtil : documentUtils) {
			MIRStoreContent storeContent = documentUtil.content;
			String nativeType = storeContent.getNativeType();
			String nativeId = storeContent.getNativeId();
			// Reads as (task exists and failed) or XMI not written. Example: a cached XMI has no
			// task and is written, so it passes; a task that ran without producing the file fails.
			if (documentUtil.mimbTask != null && !documentUtil.mimbTask.isSuccessful() || !documentUtil.xmiResource.isWritten()) {
				if (nativeType.equals("WebIntelligence Document")) {
					webiFailureCount++;
				} else if (nativeType.equals("Crystal Report")) {
					crystalFailureCount++;
				} else if (nativeType.equals("Document")) {
					deskiFailureCount++;
				}  else if (nativeType.equals("Analytic")) {
					analyticFailureCount++;
				}
				failedModels.add(storeContent);
				continue;
			}
			File xmiFile = documentUtil.xmiResource.getFile();
			
			// Mark the model with the date of the XMI file.
			// This is to manage caches.
			storeContent.setModelKey(MIRBridgeLib.getLastModificationTime(xmiFile));
			// Load the file and send it to the bps
			xmiManager.copyModel(storeContent, xmiFile);
			// Only the store model and its store connections are loaded, which is all the
			// stitching steps read.
			short[] root_only = new short[] { MIRElementType.STORE_MODEL, MIRElementType.STORE_CONNECTION };
			MIRStoreModel ret = null;
			try {
				ret = (MIRStoreModel) MIRMIXImport.sparseLoad(xmiFile, root_only);
			} catch (MIRException e) {
				if (nativeType.equals("WebIntelligence Document")) {
					MBI_BOREP.BOREPO_I_WEBI_IMPORT_ERROR.log(logger, new Object[] { storeContent.getName(), nativeId });
					webiFailureCount++;
				} else if (nativeType.equals("Crystal Report")) {
					MBI_BOREP.BOREPO_I_CRYSTAL_IMPORT_ERROR.log(logger, new Object[] { storeContent.getName(), nativeId });
					crystalFailureCount++;
				} else if (nativeType.equals("Document")) {
					MBI_BOREP.BOREPO_I_REPORTER_IMPORT_ERROR.log(logger, new Object[] { storeContent.getName(), nativeId });
					deskiFailureCount++;
				} else if (nativeType.equals("Analytic")) {
					MBI_BOREP.BOREPO_I_ANALYTIC_IMPORT_ERROR.log(logger, new Object[] { storeContent.getName(), nativeId });
					analyticFailureCount++;
				}
				failedModels.add(storeContent);
				continue;
			}
			
			if (nativeType.equals("WebIntelligence Document")) {
				webiDocumentSuccessCount++;
			} else if (nativeType.equals("Crystal Report")) {
				crystDocumentSuccessCount++;
			} else if (nativeType.equals("Document")) {
				deskiDocumentSuccessCount++;
			}  else if (nativeType.equals("Analytic")) {
				anaDocumentSuccessCount++;
			}
			// Documents are stitched to universes first and then to connections; universes get
			// only connection stitching, in importUniverse.
			prepareStitchingsToUniverses(storeContent, ret);
			prepareStitchingsToConnections(storeContent, ret);
		}
		MBI_BOREP.DOCUMENT_STATISTICS.log(logger, new Object[] { deskiDocumentSuccessCount.toString(), deskiFailureCount.toString(), "Desktop Intelligence" });
		MBI_BOREP.DOCUMENT_STATISTICS.log(logger, new Object[] { webiDocumentSuccessCount.toString(), webiFailureCount.toString(), "Web Intelligence" });
		MBI_BOREP.DOCUMENT_STATISTICS.log(logger, new Object[] { crystDocumentSuccessCount.toString(), crystalFailureCount.toString(), "Crystal Reports" });
		MBI_BOREP.DOCUMENT_STATISTICS.log(logger, new Object[] { anaDocumentSuccessCount.toString(), analyticFailureCount.toString(), "Analytic" } );
	}
	
	/**
	 * Every task gets the native ID as designer path, except type "Universe", which gets the path
	 * stored by browseUniverse. universeDirectory must be set, which only happens in import mode.
	 */
	private MIMBTask prepareMIMBTask(MIRStoreContent storeContent, MIMBCacheResourceFile xmiFile, File nativeFile) throws IOException {
		String designerPath = storeContent.getNativeId();
		if (storeContent.getNativeType().equals("Universe")) {
			ObjectUserData pathUD = getObjectUserData(storeContent);
			designerPath = pathUD.path;
		}
		return new BoMIMBTask(storeContent, nativeFile, xmiFile, designerPath, bo_version, loginServer, directoryStructure.getName(), 
				loginAuthentication, loginUser, loginPassword, bo_javaApiPath, bo_classRepresentation, 
				universeDirectory.getAbsolutePath(), bo_crystalCorbaPort, bo_webiLocale, bo_misc, bo_idtmisc, 
				bo_joins, bo_hierarchies, connectionListFile);
	}
	
	/**
	 * On a cache miss, runs the conversion task synchronously and marks the XMI written only when
	 * it succeeds. It then sets the model key, copies the model to the XMI manager, loads its root
	 * elements and copies the XMI into the universe directory. A failed copy throws and aborts the
	 * whole import, while a failed load only returns false.
	 */
	private boolean importUniverse(MIRStoreContent storeContent) throws IOException, MIRException {
		// Retrieve the XMI document from the cache or generate an empty cache file
		MIMBCacheResourceFile xmiFile = getXmiResource(storeContent);  

		if (!xmiFile.isWritten()) {
			
			MIMBTask task = prepareMIMBTask(storeContent, xmiFile, null);
	
			boolean ok = task.call();
			if (!ok) {
				return false;
			}
			
			xmiFile.setWritten();
		}
		File xmiFileData = xmiFile.getFile();

		// Mark the model with the date of the XMI file.
		// This is to manage caches.
		storeContent.setModelKey(MIRBridgeLib.getLastModificationTime(xmiFileData));

		// Load the file and send it to the bps
		xmiManager.copyModel(storeContent, xmiFileData);
		short[] root_only = new short[] { MIRElementType.STORE_MODEL, MIRElementType.STORE_CONNECTION };
		MIRStoreModel ret = null;
		try {
			ret = (MIRStoreModel) MIRMIXImport.sparseLoad(xmiFileData, root_only);
		} catch (MIRException e) {
			MBI_BOREP.EXCEPTION.log(logger, new Object[] { e.toString() });
			return false;
		}
		
		if (isUniverse(storeContent)) {
			// Keep a copy of the universe file in the temporary universe directory.
			File tempUxFile = new File(universeDirectory, ret.getNativeId() + ".xml");
			if (!MIRBridgeLib.copyFile(xmiFileData, tempUxFile)) {
				throw new IOException(BLIB.DBG_ERROR_COPYING_FILE.getMessage(new Object[] {xmiFileData.getAbsolutePath(), tempUxFile.getAbsolutePath()}));
			}
			// Deletion on exit backs up the explicit clean-up in run.
			tempUxFile.deleteOnExit();
			prepareStitchingsToConnections(storeContent, ret);
		}
		return true;
	}
	
	@SuppressWarnings("unchecked")
	private void prepareStitchingsToUniverses(MIRStoreContent doc, MIRStoreModel ret) throws IOException, MIRException {
		
		for (Iterator<MIRStoreConnection> i = ret.getStoreConnectionIterator(); i.hasNext();) {
			MIRStoreConnection conn = i.next();
			if (conn.getStoreType() == MIRStoreType.OLAP 
				&& conn.getNativeType().equals("Universe") 
				&& !conn.getName().equals("UNKNOWN")) {
				MIRStoreContent universe = findUniverseDependency(doc, conn);
				if (universe == null) {
					MBI_BOREP.BOREPO_I_STITCHING_FAILED.log(logger, new Object[] { ret.getName(), doc.getNativeId(), conn.getName()});
					continue;
				}
				if (selectedObjects.contains(universe) || extraObjects.contains(universe)) {
					prepareStitching(doc, conn, universe);
				} else if (bo_importDependentObjects) {
					// Added before the import so a second document using the same universe takes
					// the first branch instead of importing again; a failed universe is then
					// skipped by prepareStitching.
					extraObjects.add(universe);
					if (importUniverse(universe)) {
						prepareStitching(doc, conn, universe);
					} else {
						failedModels.add(universe);
					}
				} else {
					MBI_BOREP.BOREPO_I_STITCHING_FAILED.log(logger, new Object[] { ret.getName(), doc.getNativeId(), conn.getName()});
					continue;
				}
			}
		}
	}
	
	@SuppressWarnings("unchecked")
	private void prepareStitchingsToConnections(MIRStoreContent doc, MIRStoreModel ret) throws MIRException {
		for (Iterator<MIRStoreConnection> i = ret.getStoreConnectionIterator(); i.hasNext();) {
			MIRStoreConnection conn = i.next();
			if (conn.getStoreType() == MIRStoreType.RELATIONAL) {
				String connKey = conn.getConnection();
				MIRStoreContent connection = connections.get(connKey);
				if (connection == null) {
					connection = connectionsByUId.get(connKey);
				}
				if (connection != null) {
					// extraObjects marks connections whose model has already been generated in
					// this run.
					if (!extraObjects.contains(connection)) {
						extraObjects.add(connection);
						DatabaseMapping database = connectionTypes.get(connection);
						generateConnectionModel(connection, database, (byte) 0);
					}
					prepareStitching(doc, conn, connection);
				}
			} else if (conn.getStoreType() == MIRStoreType.OLAP) {
				String connKey = conn.getConnection();
				MIRStoreContent connection = connections.get(connKey);
				if (connection == null) {
					connection = connectionsByUId.get(connKey);
				}
				if (connection != null) {
					if (!extraObjects.contains(connection)) {
						extraObjects.add(connection);
						DatabaseMapping database = connectionTypes.get(connection);
						generateConnectionModel(connection, database, (byte) 1);
					}
					prepareStitching(doc, conn, connection);
				}
			}
		}
	}

	/**
	 * Searches the document's own resolved universes first: by CUID of the SDK object when the
	 * store connection carries an identifier, otherwise by name. It then falls back to a global
	 * lookup by CUID without a warning, and finally by name, which warns when nothing matches.
	 */
	private MIRStoreContent findUniverseDependency(MIRStoreContent doc, MIRStoreConnection conn) {
		MIRStoreContent result = null;
		String universeName = MIRBridgeLib.getPhysicalName(conn);
		String universeUId = conn.getConnection();
		Collection<MIRStoreContent> deps = documentToUniverseDependencies.get(doc); 
		if (deps != null && !deps.isEmpty()) {
			for (MIRStoreContent universe: deps) {
				if (universeUId != null && universeUId.length() > 0) {
					IInfoObject iInfoObject = iInfoObjectByModelVersion.get(universe);
					String cuid = null;
					try {
						cuid = iInfoObject.getCUID();
					} catch (SDKException e) {}
					if (cuid != null && cuid.equals(universeUId)) {
						result = universe;
						break;
					}
				} else if (universe.getName().equals(universeName)) {
					result = universe;
					break;
				}
			}
		}
		
		if (result == null) {
			if (universeUId != null && universeUId.length() > 0) {
				result = lookupUniverseByUID(universeUId, false);
			}
			if (result == null) {
				result = lookupUniverseByName(universeName);
			}
		}
		return result;
	}
	
	/**
	 * Skips pairs where either side failed. Links the supplier universe or connection to the
	 * client document with usage 0; only Webi documents get a matching rule, chosen by the
	 * supplier's type and, for universes, by the server version.
	 */
	private void prepareStitching(MIRStoreContent doc, MIRStoreConnection conn, MIRStoreContent universe) throws MIRException {
		if (failedModels.contains(doc) || failedModels.contains(universe)) return;
		String name = MIRBridgeLib.getPhysicalName(conn);
		
		MIRConnection stitching = new MIRConnection();
		stitching.setName(name);
		stitching.setUsage((byte) 0);
		stitching.addSupplierStoreContent(universe);
		stitching.addClientContent(doc);
		if (doc.getNativeType().equals("WebIntelligence Document")) {
			if (universe.getNativeType().equals("Universe") || universe.getNativeType().equals("Universe (information design tool)")) {
				if (boEnterpriseVersion.intValue() >= 1410) {
					stitching.setMatchingRule((short) 6);
				}
			} else if (universe.getNativeType().equals("Connection")) {
				stitching.setMatchingRule((short) 0);
			}
		}
	}
		
	/**
	 * Creates a store model named after the connection with the given store type and data store
	 * mapping, copies the connection root model's metadata origin under the connection profile,
	 * and saves the partial model. A save failure is ignored, and the model is then removed from
	 * the connection with recursiveDelete.
	 */
	private void generateConnectionModel(MIRStoreContent connection, DatabaseMapping database, byte storeContentType) {
		MIRStoreModel model = new MIRStoreModel();
		model.setName(connection.getName());
		model.setStoreType(storeContentType);
		MIRDataTypeLib.setDataStore(model, database);
		
		connection.addModel(model);
		MIRMetadataOrigin origin = connection.getRootModel().getMetadataOrigin();
		if (origin != null) {
			MIRMetadataOrigin newOrigin = new MIRMetadataOrigin();
			newOrigin.setFrom(origin);
			newOrigin.setProfileId(ProfileIds.SAP_BUSINESSOBJECTS__CONNECTION);
			model.addMetadataOrigin(newOrigin);
		}
		try {
			xmiManager.savePartialModel(connection);
		} catch (MIRException e) {}
		model.recursiveDelete();
	}

	
	/**
	 * Non-incremental runs reset the XMI cache. The extra ID joins version, server, class
	 * representation, joins and hierarchies with ';', so the cache lookups depend on those
	 * settings too.
	 */
	private void initializeCache() throws MIRException {
		if (!bo_incrementalImport) {
			MIMBCache.setResetXmiCache(true);
		}
		String extraId = bo_version;
		extraId += ";" + loginServer;
		extraId += ";" + bo_classRepresentation;
		extraId += ";" + bo_joins;
		extraId += ";" + bo_hierarchies;
		
		cache = new MIMBCache("BoRepository11Import", extraId, 4, 0);
	}

	/**
	 * Splits the subset string on ';' or NUL characters, trims the pieces and drops empty ones.
	 * Example: "12; 34;;56" gives {"12", "34", "56"}.
	 */
	private void parseSelectionList() {
		String s = "";
		for (int i = 0; i < bo_RepositorySubset.length(); i++) {
			char c = bo_RepositorySubset.charAt(i);
			if (c != ';' && c != 0) {
				s += c;
			} else {
				if (s.trim().length() > 0) {
					selectionList.add(s.trim());
				}
				s = "";
			}
		}
		if (s.trim().length() > 0) {
			selectionList.add(s.trim());
		}
	}
	
	/**
	 * Reads all options into fields. The repository name is either "server@cluster" or a server
	 * optionally followed by ":port". Example: "srv@clu" gives server "srv" and cluster "clu",
	 * while "host:6400" gives server "host:6400" and cluster "host".
	 */
	private void decodeOptions(BridgeOptions options) throws MIRException {
		String repositoryName = options.getValue(MBI_BOREP.BP_REPOSITORY11_NAME);
		loginAuthentication = options.getValue(MBI_BOREP.BP_REPOSITORY_AUTHENTICATION_MODE); 
		loginUser = options.getValue(MBI_BOREP.BP_REPOSITORY11_USER_NAME);
		loginPassword = options.getValue(MBI_BOREP.BP_REPOSITORY11_USER_PASSWORD);
		bo_RepositoryBrowsing = options.getValue(MBI_BOREP.BP_REPOSITORY_BROWSING_MODE);
		bo_RepositorySubset = options.getValue(MBI_BOREP.BP_REPOSITORY_SUBSET11);
		bo_importDependentObjects = options.getBooleanValue(MBI_BOREP.BP_ADD_DEPENDENT_OBJECTS);
		bo_importStandaloneDocuments = options.getValue(MBI_BOREP.BP_ADD_SPECIFIC_OBJECTS).equals(MBI_BOREP.BP_ADD_SPECIFIC_OBJECTS_ENUM_UNIVERSE_INDEPENDENT_DOCUMENTS.getId());
		bo_version = options.getValue(MBI_BOREP.BP_VERSION11);
		bo_classRepresentation = options.getValue(MBI_BODSR.BP_CLASS_REPRESENTATION);
		bo_javaApiPath = options.getValue(MBI_BOREP.BP_JAVA_API_PATH);
		
		// Crystal settings
		if (options.hasValue(MBI_BOCRST.BP_CRYSTAL_CORBA_PORT)) {
			bo_crystalCorbaPort = options.getIntValue(MBI_BOCRST.BP_CRYSTAL_CORBA_PORT);
			// A port value of zero is rejected as invalid.
			if (bo_crystalCorbaPort == 0) {
				throw new MIRException(MBI_BOREP.INVALID_PORT_NUMBER.getMessage(new Object[] {options.getValue(MBI_BOCRST.BP_CRYSTAL_CORBA_PORT)}));
			}
		}
		
		// Web intelligence options
		
		bo_webiLocale = options.getValue(MBI_BOWEB.BP_WEBINTELLIGENCE_LOCALE);
		
		// Import performance options
		bo_incrementalImport = options.getValue(BLIB.BP_INCREMENTAL_IMPORT).equals(MBCM.BOOLEAN_ENUM_VALUE_FALSE.getId())? false: true;
		bo_worker_threads = MIRThreadPoolManager.computeWorkerThreadsCount(options.getValue(BLIB.BP_WORKER_THREADS), false);

		// Miscellaneous options given on the command line
		bo_misc = options.getValue(MBI_BOCOM.BP_MISCELLANEOUS);
		bo_joins = options.getBooleanValue(MBI_BODSR.BP_IMPORT_JOINS);
		bo_hierarchies = options.getBooleanValue(MBI_BODSR.BP_IMPORT_HIERARCHIES);
		
		// The 32-bit executable and memory settings, with their shorter aliases as fallback, are
		// rewritten as -java.executable and -java.memory, with 1024m as the default memory. The
		// result goes into bo_idtmisc, while bo_misc keeps the original text.
		MiscParams misc = MiscParams.parse(bo_misc);
		
		String defaultJre32 = misc.getValue("-java.executable");
		String jre32 = misc.getValue("-businessobjects.idt.java32.executable");
		if (jre32==null) {
			jre32 = misc.getValue("-idtJre32");
		}
		String jre32m = misc.getValue("-businessobjects.idt.java32.memory");
		if (jre32m==null) {
			jre32m = misc.getValue("-idtJre32m");
		}
		
		misc.removeValue("-java.executable");
		misc.removeValue("-java.memory");
		misc.removeValue("-idtJre32");
		misc.removeValue("-businessobjects.idt.java32.executable");
		misc.removeValue("-idtJre32m");
		misc.removeValue("-businessobjects.idt.java32.memory");
		
		if (jre32!=null && !jre32.isEmpty()) {
			misc.addValue("-java.executable", jre32);
		} else {
			misc.addValue("-java.executable", defaultJre32);
		}
		if (jre32m!=null && !jre32m.isEmpty()) {
			misc.addValue("-java.memory", jre32m);
		} else {
			misc.addValue("-java.memory", "1024m");
		}
		
		bo_idtmisc = misc.toString();
		
		// Determine the server name and the enterprise cluster.
		int pos = repositoryName.indexOf('@');
		if (pos != -1) {
			loginServer = repositoryName.substring(0, pos);
			loginCluster = repositoryName.substring(pos+1);
		} else {
			loginServer = repositoryName;
			loginCluster = repositoryName;
			pos = repositoryName.indexOf(':');
			if (pos != -1) {
				loginCluster = repositoryName.substring(0, pos);
			}
		}
	}

	/**
	 * Browse mode is chosen when mode equals the subset parameter ID; it skips the selection list,
	 * cache, temporary directory and XMI manager. A failed login is only logged, so
	 * directoryStructure stays null and the check after the finally block throws. MIRExceptions
	 * pass through unchanged and any other Throwable is wrapped.
	 */
	private MIRDirectoryStructureModel run(String mode, BridgeOptions options, MIRMixManager xmiManager) throws MIRException {
		decodeOptions(options);
		
		try {
			
			if (mode != null && mode.equals(MBI_BOREP.BP_REPOSITORY_SUBSET11.getParameterId())) {
				browseOnly = true;
			} else {
				parseSelectionList();
				browseOnly = false;
				
				initializeCache();
				
				this.xmiManager = xmiManager;
				universeDirectory = MIRBridgeLib.makeTempDir("BOREP");
				BLIB.DBG_DEBUG.log(logger, new Object[] { "Using temporary directory: " + universeDirectory.getPath() });
			}
			
			MBI_BOREP.BOREPO_I_INITIALIZATION.log(logger, new Object[] { loginServer });
			boolean loggedIn = login(loginServer, loginUser, loginPassword, loginAuthentication);
			if (!loggedIn) {
				MBI_BOREP.ERR_LOGIN_FAILED.log(logger, new Object[] {loginUser, loginServer});
			}
			else {
				MBI_BOREP.STS_LOGIN_SUCCESS.log(logger, new Object[] { loginUser, loginServer, boEnterpriseVersion.toString() });
				// sessionCUID is only logged here.
				BLIB.DBG_DEBUG.log(new Object[] { "Session ID: " + sessionCUID });
				if (!checkVersion()) {
					throw new MIRException(MBI_BOREP.SERVER_VERSION_CONFLICT.getMessage(new Object[] {boEnterpriseVersion.toString(), bo_version}));
				}
				checkSystemInfoProperties();
				
				if (!testChildBridges(MIRSetup.getDefault())) {
					throw new MIRException(MBI_BOREP.BOREPO_I_FAILED_INITIALIZATION.getMessage(new Object[0]));
				}

				util = new BoUtil(iStore, logger);
				importMetadata();
			}
		
			// Clean up the cache
			if (cache != null) {
				cache.garbageCollectOldFiles();
			}

		} catch (MIRException e) {
			throw e;
		} catch (Throwable e) {
			MBI_BOREP.EXCEPTION.log(logger, e, new Object[] { e.toString() });
			throw new MIRException(MBI_BOREP.EXCEPTION.getMessage(new Object[] {e.toString()}));
		} finally {
			// Always logs off and deletes the connection list and the universe directory, which
			// holds only plain files, so a flat delete before removing the directory is enough.
			logout();
			if (connectionListFile != null && connectionListFile.exists()) {
				connectionListFile.delete();
			}
			// Remove the temporary directory for XML files
			if (universeDirectory != null && universeDirectory.exists()) {
				File[] files = universeDirectory.listFiles();
				if (files != null) {
					for (File file : files) {
						file.delete();
					}
				}
				universeDirectory.delete();
			}
		}
		if (directoryStructure == null) throw new MIRException(MBCM.ERR_IMPORT_ERROR.getMessage(new Object[0]));
		return directoryStructure;
	}
	
	/**
	 * An empty mode always means a full import.
	 */
	public MIRDirectoryStructureModel run(BridgeOptions options, MIRMixManager xmiManager) throws MIRException {
		return run("",options, xmiManager);
	}
	
	public MIRDirectoryStructureModel browse(String onlyOptions, BridgeOptions options) throws MIRException {
		return run(onlyOptions,options, null);
	}
	
	/**
	 * Accepts versions from 1150 up to, but not including, 1200.
	 */
	private boolean checkVersion() {
		return (boEnterpriseVersion.intValue() >= 1150 && boEnterpriseVersion.intValue() < 1200);
	}
	
	/**
	 * Has no handlers of its own and forwards every event to the wrapped logger after
	 * useInfoForStatus.
	 */
	private class MIRWrapperLogger extends MIRLogger {
		
		private MIRLogger logger;
		
		protected MIRWrapperLogger(MIRLogger logger) {
			super(new LogEventHandler[0]);
			this.logger = logger;
		}
		
		@Override
		public synchronized void log(LogEvent entry) {
			entry.useInfoForStatus();
			logger.log(entry);
		}
	}
	
	// The results of the child bridge tests do not affect the outcome.
	private boolean testChildBridges(MIRSetup setup) {
		// Always tests the designer, Webi and Crystal bridges, and the reporter bridge only for
		// versions outside the listed set. It returns true whatever the individual tests report.
		MIRWrapperLogger loggerWithInfoStatus = new MIRWrapperLogger(logger);
		BoMIMBTestTask testTask = new BoMIMBTestTask(loggerWithInfoStatus, setup, bo_version, loginServer, loginCluster, loginAuthentication, loginUser, loginPassword, bo_javaApiPath, bo_crystalCorbaPort, bo_misc,bo_idtmisc);
		testTask.testDesigner();
		if (bo_version.equals(MBI_BOREP.BP_VERSION_ENUM_11_0.getId()) || bo_version.equals(MBI_BOREP.BP_VERSION_ENUM_14_0.getId()) 
				|| bo_version.equals(MBI_BOREP.BP_VERSION_ENUM_14_0_6.getId()) || bo_version.equals(MBI_BOREP.BP_VERSION_ENUM_14_1.getId())
				|| bo_version.equals(MBI_BOREP.BP_VERSION_ENUM_14_2.getId()) || bo_version.equals(MBI_BOREP.BP_VERSION_ENUM_14_3.getId())) {
			// No CORBA bridge needed
		} else {
			// Test CORBA bridge
			testTask.testReporter();
		}
		testTask.testWebi();
		testTask.testCrystal();
		if (bo_version.equals(MBI_BOREP.BP_VERSION_ENUM_14_1.getId()) 
				|| bo_version.equals(MBI_BOREP.BP_VERSION_ENUM_14_2.getId()) || bo_version.equals(MBI_BOREP.BP_VERSION_ENUM_14_3.getId())) {
			// No DESKI bridge to test
		}
		return true;
	}
	
	/**
	 * Logs on, checks the version and child bridges, then checks each selection entry: it must
	 * parse as an integer, be found by one of the two ID queries and be of a supported kind. Each
	 * bad entry is logged and clears testOK without stopping the loop. Example: "12;abc" makes
	 * "abc" fail parsing and logs OBJECT_NOT_FOUND.
	 */
	public boolean test(BridgeOptions options) throws MIRException {
		decodeOptions(options);
		boolean testOK = true;
		MBI_BOREP.BOREPO_I_INITIALIZATION.log(logger, new Object[] { loginServer });
		boolean loggedIn = login(loginServer, loginUser, loginPassword, loginAuthentication);
		if (!loggedIn) {
			MBI_BOREP.ERR_LOGIN_FAILED.log(logger, new Object[] {loginUser, loginServer});
			logout();
			testOK = false;
		}
		else {
			MBI_BOREP.STS_LOGIN_SUCCESS.log(logger, new Object[] { loginUser, loginServer, boEnterpriseVersion.toString() });
			BLIB.DBG_DEBUG.log(new Object[] { "Session ID: " + sessionCUID });
			try {
				if (!checkVersion()) {
					throw new MIRException(MBI_BOREP.SERVER_VERSION_CONFLICT.getMessage(new Object[] {boEnterpriseVersion.toString(), bo_version}));
				}
				checkSystemInfoProperties();
				if (!testChildBridges(MIRSetup.getDefault())) {
					throw new MIRException(MBI_BOREP.BOREPO_I_FAILED_INITIALIZATION.getMessage(new Object[0]));
				}
				
				// Now test object IDs given in object selection
				parseSelectionList();
				if (!selectionList.isEmpty()) {
					this.util = new BoUtil(this.iStore, this.logger);
					for (String objS : selectionList) {
						try {
							int objId = Integer.parseInt(objS);
							IInfoObject obj = this.util.queryInfoObjectById(objId);
							if (obj == null) {
								obj = this.util.queryAppObjectById(objId);
							}
							if (obj == null) {
								MBI_BOREP.OBJECT_NOT_FOUND.log(this.logger, new Object[] { objS });
								testOK = false;
								continue;
							}
							if (!isSupported(obj)) {
								MBI_BOREP.OBJECT_NOT_SUPPORTED.log(this.logger, new Object[] { objS });
								testOK = false;
							}
						} catch (NumberFormatException e) {
							MBI_BOREP.OBJECT_NOT_FOUND.log(this.logger, new Object[] { objS });
							testOK = false;
						}
					}					
				}
			} finally {
				logout();
			}
		}
		
		return testOK;
	}

	/**
	 * Only directory structure models get a checksum; any other model gives null.
	 */
	public MixChecksum compute(MIRModel model) throws MIRException {
		if (model instanceof MIRDirectoryStructureModel) {
			return DirectoryChecksum.compute((MIRDirectoryStructureModel) model);
		}
		return null;
	}
}
