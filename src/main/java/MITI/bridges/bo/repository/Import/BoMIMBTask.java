/*
 * Builds the bridge settings for importing one Business Objects repository object and passes them
 * to the inherited MIMB task machinery. The native type string from the store content picks both
 * the import bridge and its options, and the export side always writes to the inherited XMI
 * resource file. The constructor only stores values. prepareParameters, displayStartMessage and
 * displayErrorMessage each branch on the same set of native type strings. For Crystal Report
 * imports given a base port, a static map shared by every instance gives each worker thread its
 * own port number, which that thread keeps on later calls.
 */
package MITI.bridges.bo.repository.Import;

import MITI.bridges.cache.MIMBCacheResourceFile;
import MITI.bridges.concurrent.MIMBTask;
import MITI.messages.MIRBoAnalytic.MBI_BOANLTC;
import MITI.messages.MIRBoCommon.MBI_BOCOM;
import MITI.messages.MIRBoCrystalReportCommon.MBI_BOCRST;
import MITI.messages.MIRBoDesigner.MBI_BODSR;
import MITI.messages.MIRBoInformationDesignToolCommon.MBI_BOIDT;
import MITI.messages.MIRBoRepositoryCommon.MBI_BOREP;
import MITI.messages.MIRBoWebIntelligenceCommon.MBI_BOWEB;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRStoreContent;

import java.io.File;
import java.util.HashMap;

/**
 * BoMIMBTask is the MIMB task importing one Business Objects repository object
 */
public class BoMIMBTask extends MIMBTask {
	/**
	 * User's choice of version
	 */
	private String version;
	/**
	 * Business Objects server name
	 */
	private String server;
	/**
	 * Business Objects server cluster
	 */
	private String clusterName;
	/**
	 * Business Objects user authentication mode
	 */
	private String authentication;
	/**
	 * Business Objects log in
	 */
	private String user;
	/**
	 * Business Objects password
	 */
	private String password;
	/**
	 * Business Objects document id
	 */
	private String nativeID;
	/**
	 * Business Objects java api path
	 */
	private String javaApiPath;
	/**
	 * Class representation option for universe imports
	 */
	private String classRepresentation;
	/**
	 * Business Objects user specified universe destination folder path
	 */
	private String universePath;
	/**
	 * Business Objects Web Intelligence Locale
	 */
	private String webiLocale;
	/**
	 * Miscellaneous options
	 */
	private String misc;
	/**
	 * Miscellaneous options for information design tool universes
	 */
	private String idtmisc;
	/**
	 * Import Joins option
	 */
	private boolean joins;
	/**
	 * Import Hierarchies option
	 */
	private boolean hierarchies;
	/**
	 * MIRStoreContent object
	 */
	private MIRStoreContent content;
	/**
	 * Native document file, used for Document imports
	 */
	private File nativeFile;
	/**
	 * Business Objects corba server base port.
	 */
	private Integer crystalPort;

	/**
	 * Connections list file for Web Intelligence imports
	 */
	private File connectionListFile;
	// each thread gets its own corba port, counted up from crystalPort
	private static HashMap<Thread, Integer> threadPortMap = new HashMap<Thread, Integer>();
	/**
	 * Offset added to crystalPort for the next thread not yet in threadPortMap. It is read and
	 * incremented only under the threadPortMap lock, grows by one per new thread and is never
	 * reset, so ports are handed out in order of each thread's first call. The offset is shared by
	 * all instances, while crystalPort belongs to each instance.
	 */
	private static Integer portOffset = 0;


	/**
	 * Only stores its arguments and checks none of them; the XMI resource goes to the superclass
	 * and is later read as xmiResource to name the export file. Values needed by a branch, such as
	 * nativeFile for documents or connectionListFile for Web Intelligence, are first used in
	 * prepareParameters.
	 */
	public BoMIMBTask(MIRStoreContent pContent, File pNativeFile,
			MIMBCacheResourceFile pXmiResource, String pNativeID,
			String pVersion, String pServer, String pCluster,
			String pAuthentication, String pUser, String pPassword, String pApi,
			String pClassRepresentation, String universePath,
			Integer pcrystalPort, String pWebiLocale, String pMisc,
			String pIDTMisc, boolean joins, boolean hierarchies, File connectionListFile) {
		super(pXmiResource);
		content = pContent;
		nativeFile = pNativeFile;
		version = pVersion;
		nativeID = pNativeID;
		server = pServer;
		clusterName = pCluster;
		authentication = pAuthentication;
		user = pUser;
		password = pPassword;
		classRepresentation = pClassRepresentation;
		javaApiPath = pApi;
		this.universePath = universePath;
		crystalPort = pcrystalPort;
		webiLocale = pWebiLocale;
		misc = pMisc;
		idtmisc = pIDTMisc;
		this.joins = joins;
		this.hierarchies = hierarchies;
		this.connectionListFile = connectionListFile;
	}

	/**
	 * Returns the port recorded for the calling thread, or assigns one on that thread's first
	 * call. Example with crystalPort 6400: the first thread gets 6400, a second thread gets 6401,
	 * and the first thread asking again still gets 6400. Entries are never removed, so a reused
	 * thread keeps its port.
	 */
	private Integer getCurrentThreadPortNumber() {
		Thread t = Thread.currentThread();
		Integer rv = null;
		// The lookup, the offset read and the increment must happen under one lock, or two new
		// threads could be given the same port.
		synchronized (threadPortMap) {
			rv = threadPortMap.get(t);
			if (rv == null) {
				// Unboxing crystalPort here requires it to be non-null; the only caller checks
				// this first.
				rv = crystalPort + portOffset;
				portOffset++;
				threadPortMap.put(t, rv);
			}
		}
		return rv;
	}
	@Override
	public void prepareParameters() {
		// An unmatched native type takes no branch, so importBridgeId keeps whatever value it
		// already had and only the export settings below are added.
		String nativeType = content.getNativeType();
		if (nativeType.equals("Universe")) {
			importBridgeId = "BoDesignerRepo";
			// Only the designer bridge gets the repository name as server@cluster, for example
			// "srv@main"; the other bridges get the server name alone.
			addImportOption(MBI_BODSR.BP_REPOSITORY_NAME.getParameterId(), server + '@' + clusterName);
			addImportOption(MBI_BODSR.BP_REPOSITORY_AUTHENTICATION_MODE.getParameterId(), authentication);
			addImportOption(MBI_BODSR.BP_REPOSITORY_USER_NAME.getParameterId(), user);
			addImportOption(MBI_BODSR.BP_REPOSITORY_USER_PASSWORD.getParameterId(), password);
			// The designer import runs silently, closes when finished, reads the logical and
			// physical table levels and skips lists of values, whatever the user chose.
			addImportOption(MBI_BODSR.BP_SILENT_EXECUTION.getParameterId(), MBI_BODSR.BP_SILENT_EXECUTION_ENUM_SILENT.getId());
			addImportOption(MBI_BODSR.BP_CLOSE_AFTER_EXECUTION.getParameterId(), BLIB.BOOLEAN_ENUM_VALUE_TRUE.getId());
			addImportOption(MBI_BODSR.BP_UNIVERSE_REPOSITORY_PATH.getParameterId(), nativeID);
			addImportOption(MBI_BODSR.BP_TABLE_DESIGN_LEVEL.getParameterId(), MBI_BODSR.BP_TABLE_DESIGN_LEVEL_ENUM_LOGICAL_AND_PHYSICAL.getId());
			addImportOption(MBI_BODSR.BP_CLASS_REPRESENTATION.getParameterId(), classRepresentation);
			addImportOption(MBI_BODSR.BP_INCLUDE_LIST_OF_VALUES.getParameterId(), BLIB.BOOLEAN_ENUM_VALUE_FALSE.getId());
			addImportOption(MBI_BODSR.BP_IMPORT_JOINS.getParameterId(), joins ? BLIB.BOOLEAN_ENUM_VALUE_TRUE.getId() : BLIB.BOOLEAN_ENUM_VALUE_FALSE.getId());
			addImportOption(MBI_BODSR.BP_IMPORT_HIERARCHIES.getParameterId(), hierarchies ? BLIB.BOOLEAN_ENUM_VALUE_TRUE.getId() : BLIB.BOOLEAN_ENUM_VALUE_FALSE.getId());

		} else if (nativeType.equals("Universe (information design tool)")) {
			importBridgeId = "BoInformationDesignToolRepo";

			addImportOption(MBI_BOIDT.BP_REPOSITORY_NAME.getParameterId(), server);
			addImportOption(MBI_BOIDT.BP_REPOSITORY_AUTHENTICATION_MODE.getParameterId(), authentication);
			addImportOption(MBI_BOIDT.BP_REPOSITORY_USER_NAME.getParameterId(), user);
			addImportOption(MBI_BOIDT.BP_REPOSITORY_USER_PASSWORD.getParameterId(), password);
			addImportOption(MBI_BOIDT.BP_UNX_ID.getParameterId(), nativeID);
			addImportOption(MBI_BOIDT.BP_IMPORT_JOINS.getParameterId(), joins ? BLIB.BOOLEAN_ENUM_VALUE_TRUE.getId() : BLIB.BOOLEAN_ENUM_VALUE_FALSE.getId());
			addImportOption(MBI_BOIDT.BP_IMPORT_HIERARCHIES.getParameterId(), hierarchies ? BLIB.BOOLEAN_ENUM_VALUE_TRUE.getId() : BLIB.BOOLEAN_ENUM_VALUE_FALSE.getId());
			addImportOption(MBI_BOCOM.BP_MISCELLANEOUS.getParameterId(), idtmisc);
		} else if (nativeType.equals("WebIntelligence Document")) {
			importBridgeId = "BoWebIntelligence";
			addImportOption(MBI_BOWEB.BP_VERSION.getParameterId(), version);
			addImportOption(MBI_BOWEB.BP_REPOSITORY_NAME.getParameterId(), server);
			addImportOption(MBI_BOWEB.BP_REPOSITORY_AUTHENTICATION_MODE.getParameterId(), authentication);
			addImportOption(MBI_BOWEB.BP_REPOSITORY_USER_NAME.getParameterId(), user);
			addImportOption(MBI_BOWEB.BP_REPOSITORY_USER_PASSWORD.getParameterId(), password);
			addImportOption(MBI_BOWEB.BP_WEBINTELLIGENCE_DOCUMENT_ID.getParameterId(), nativeID);
			addImportOption(MBI_BOWEB.BP_WEBINTELLIGENCE_LOCALE.getParameterId(), webiLocale);
			// getPath is called on connectionListFile without a null check, so a Web Intelligence
			// import needs a non-null connection list file.
			addImportOption(BLIB.BP_CONNECTIONS_LIST.getParameterId(), connectionListFile.getPath());
			addImportOption(MBI_BOCOM.BP_MISCELLANEOUS.getParameterId(), misc);
		} else if (nativeType.equals("Crystal Report")) {
			importBridgeId = "BoCrystalReportRasRepo";
			// Any of the four 14.x repository versions is passed to the Crystal bridge as its
			// single 14.0 value. For example, a user choice of 14.2 becomes the 14.0 id, while any
			// other version string is passed through unchanged.
			if (version.equals(MBI_BOREP.BP_VERSION_ENUM_14_3.getId())
					|| version.equals(MBI_BOREP.BP_VERSION_ENUM_14_2.getId())
					|| version.equals(MBI_BOREP.BP_VERSION_ENUM_14_1.getId())
					|| version.equals(MBI_BOREP.BP_VERSION_ENUM_14_0_6.getId())) {
				addImportOption(MBI_BOCRST.BP_VERSION.getParameterId(), MBI_BOCRST.BP_VERSION_ENUM_14_0.getId());
			} else {
				addImportOption(MBI_BOCRST.BP_VERSION.getParameterId(), version);
			}
			addImportOption(MBI_BOCRST.BP_REPOSITORY_NAME.getParameterId(), server);
			addImportOption(MBI_BOCRST.BP_REPOSITORY_AUTHENTICATION_MODE.getParameterId(), authentication);
			addImportOption(MBI_BOCRST.BP_REPOSITORY_USER_NAME.getParameterId(), user);
			addImportOption(MBI_BOCRST.BP_REPOSITORY_USER_PASSWORD.getParameterId(), password);
			addImportOption(MBI_BOCRST.BP_JAVA_API_PATH.getParameterId(), javaApiPath);
			addImportOption(MBI_BOCRST.BP_CRYSTAL_REPORT_DOCUMENT_ID.getParameterId(), nativeID);
			addImportOption(MBI_BOCRST.BP_UNIVERSE_DIRECTORY.getParameterId(), universePath);
			// With no base port the option is set to an empty string. Otherwise the calling
			// thread's assigned port is passed as text.
			if (crystalPort != null) {
				addImportOption(MBI_BOCRST.BP_CRYSTAL_CORBA_PORT.getParameterId(), getCurrentThreadPortNumber().toString());
			} else {
				addImportOption(MBI_BOCRST.BP_CRYSTAL_CORBA_PORT.getParameterId(), "");
			}
			addImportOption(MBI_BOCOM.BP_MISCELLANEOUS.getParameterId(), misc);

		} else if (nativeType.equals("Document")) {
			// Document imports read a local native file, so nativeFile must be non-null here.
			// These options use literal names instead of parameter id constants, and the document
			// name is taken from the store content.
			importBridgeId = "BoReporterFile";

			addImportOption("System", server);
			addImportOption("Authentication mode", authentication);
			addImportOption("User name", user);
			addImportOption("Password", password);
			addImportOption("File", nativeFile.getAbsolutePath());
			addImportOption("Silent execution", "Silent");
			addImportOption("Close after execution", BLIB.BOOLEAN_ENUM_VALUE_TRUE.getId());
			addImportOption("Include List of Values", BLIB.BOOLEAN_ENUM_VALUE_FALSE.getId());
			addImportOption("__Document name", content.getName());
		} else if (nativeType.equals("Analytic")) {
			importBridgeId = "BoAnalytic";

			addImportOption(MBI_BOANLTC.BP_REPOSITORY_NAME.getParameterId(), server);
			addImportOption(MBI_BOANLTC.BP_REPOSITORY_AUTHENTICATION_MODE.getParameterId(), authentication);
			addImportOption(MBI_BOANLTC.BP_REPOSITORY_USER_NAME.getParameterId(), user);
			addImportOption(MBI_BOANLTC.BP_REPOSITORY_USER_PASSWORD.getParameterId(), password);
			addImportOption(MBI_BOANLTC.BP_JAVA_API_PATH.getParameterId(), javaApiPath);
			addImportOption(MBI_BOANLTC.BP_ANALYTIC_DOCUMENT_ID.getParameterId(), nativeID);
			addImportOption(MBI_BOANLTC.BP_UNIVERSE_DIRECTORY.getParameterId(), universePath);
			addImportOption(MBI_BOCOM.BP_MISCELLANEOUS.getParameterId(), misc);

		}

		// Set after the branch for every native type: the model is exported to the file of the XMI
		// resource passed to the constructor.
		exportBridgeId = "MetaIntegrationXml";
		addExportOption("File", xmiResource.getFile().getAbsolutePath());
	}

	@Override
	public void displayStartMessage() {
		// Each known type logs its own start message with the content name and native id; an
		// unmatched type logs nothing.
		String nativeType = content.getNativeType();
		if (nativeType.equals("WebIntelligence Document")) {
			MBI_BOREP.BOREPO_I_WEBI_IMPORT.log(logger, new Object[] { content.getName(), nativeID });
		} else if (nativeType.equals("Crystal Report")) {
			MBI_BOREP.BOREPO_I_CRYSTAL_IMPORT.log(logger, new Object[] { content.getName(), nativeID });
		} else if (nativeType.equals("Document")) {
			MBI_BOREP.BOREPO_I_REPORTER_IMPORT.log(logger, new Object[] { content.getName(), nativeID });
		} else if (nativeType.equals("Analytic")) {
			MBI_BOREP.BOREPO_I_ANALYTIC_IMPORT.log(logger, new Object[] { content.getName(), nativeID });
		} else if (nativeType.equals("Universe")) {
			MBI_BOREP.BOREPO_I_DESIGNER_IMPORT.log(logger, new Object[] { content.getName(), nativeID });
		} else if (nativeType.equals("Universe (information design tool)")) {
			MBI_BOREP.UNIVERSE_IDT_IMPORT.log(logger, new Object[] { content.getName(), nativeID });
		}
	}

	@Override
	public void displayErrorMessage() {
		// Mirrors displayStartMessage but uses the error variant of each message and also passes
		// the inherited exception field. An unmatched type logs nothing, so its failure goes
		// unreported here.
		String nativeType = content.getNativeType();
		if (nativeType.equals("WebIntelligence Document")) {
			MBI_BOREP.BOREPO_I_WEBI_IMPORT_ERROR.log(logger, exception, new Object[] { content.getName(),
					nativeID });
		} else if (nativeType.equals("Crystal Report")) {
			MBI_BOREP.BOREPO_I_CRYSTAL_IMPORT_ERROR.log(logger, exception, new Object[] { content.getName(),
					nativeID });
		} else if (nativeType.equals("Document")) {
			MBI_BOREP.BOREPO_I_REPORTER_IMPORT_ERROR.log(logger, exception, new Object[] { content.getName(),
					nativeID });
		} else if (nativeType.equals("Analytic")) {
			MBI_BOREP.BOREPO_I_ANALYTIC_IMPORT_ERROR.log(logger, exception, new Object[] { content.getName(),
					nativeID });
		} else if (nativeType.equals("Universe")) {
			MBI_BOREP.BOREPO_I_DESIGNER_IMPORT_ERROR.log(logger, exception, new Object[] { content.getName(),
					nativeID });
		} else if (nativeType.equals("Universe (information design tool)")) {
			MBI_BOREP.UNIVERSE_IDT_IMPORT_ERROR.log(logger, exception, new Object[] { content.getName(),
					nativeID });
		}
	}
}
