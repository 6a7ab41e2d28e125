/*
 * Imports lineage metadata from a Cloudera Navigator server into a directory structure model. run
 * reads the bridge parameters and miscellaneous options. In live mode it calls test, which creates
 * the HTTP client, and logs the server version. With a restore directory it only builds the client
 * from the parameters. It then wires a ClouderaAPI and a LoadingManager, and runBuilders drives
 * the manager page by page, collecting process store connections for the design tree
 * post-processor that finishes the model.
 */
package MITI.bridges.cloudera.navigator;

import MITI.MIRException;
import MITI.bridges.atlas.common.GenericUtils;
import MITI.bridges.atlas.common.HttpClient;
import MITI.bridges.bridgelib.MIRConnectionManager;
import MITI.bridges.cloudera.navigator.api.ClouderaAPI;
import MITI.bridges.cloudera.navigator.builders.LoadingManager;
import MITI.bridges.cloudera.navigator.postprocess.ClouderaNavigatorDesignTreeProcessor;
import MITI.bridges.cloudera.navigator.postprocess.ClouderaNavigatorSimpleParameterFinder;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.Browse;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRApacheAtlas.MBI_ATLAS;
import MITI.messages.MIRClouderaNavigator.CLDR_NR;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.MiscParams;
import MITI.util.log.MIRLogger;

import java.util.ArrayList;
import java.util.UUID;

import org.json.simple.JSONArray;

public class MIRClouderaNavigatorImport extends JavaBridge implements MultiModelImport, ModelTest, Browse {

	ClouderaAPI api;
	MIRFolder processesFolder;

	protected ArrayList<MIRStoreConnection> processStoreConnections = new ArrayList<>();
	
	/**
	 * Fixed page size, pushed into the API at the start of every runBuilders call.
	 */
	private final int pageSize = 500;
	/**
	 * Defaults, replaced in run by the -request.limit and -threads.count options when those parse
	 * as integers.
	 */
	int requestLimit = 100;
	int poolSize = 30;
	
	private int importedEntitiesCount = 0;

	private MIRDirectoryStructureModel directoryStructure;
	private HttpClient httpClient;
	/**
	 * Zero leaves the client's own timeout untouched; only a parsed nonzero -connection.timeout is
	 * applied.
	 */
	private int connectionTimeout = 0;
	private LoadingManager manager;

	private LineageDirection direction;

	public static enum LineageDirection {
		UPSTREAM,
		DOWNSTREAM,
		BOTH;

		/**
		 * Case-insensitive match against the constant name, so "upstream" and "UPSTREAM" both
		 * equal UPSTREAM.
		 */
		public boolean isEqual(String text) {
			return text.equalsIgnoreCase(this.toString());
		}
	}

	@Override
	public MIRDirectoryStructureModel run(BridgeOptions params, MIRMixManager mixManager) throws MIRException {
		String entitiesQuery = params.getValue(CLDR_NR.BP_ENTITIES_QUERY, false);
		// Fixed to true and passed straight to the ClouderaAPI constructor.
		boolean excludeOrphanParents = true;

		String miscellanious = params.getValue(CLDR_NR.BP_MISCELLANEOUS, false);
		String operationsQuery = params.getValue(CLDR_NR.BP_OPERATIONS_QUERY, false);

		// Only the exact upstream or downstream option ids select those directions; any other
		// value falls through to BOTH.
		if (params.getValue(CLDR_NR.BP_LINEAGE_DIRECTION).equals(CLDR_NR.BP_LINEAGE_DIRECTION_UPSTREAM.getId())) {
			direction = LineageDirection.UPSTREAM;
		} else if (params.getValue(CLDR_NR.BP_LINEAGE_DIRECTION).equals(CLDR_NR.BP_LINEAGE_DIRECTION_DOWNSTREAM.getId())) {
			direction = LineageDirection.DOWNSTREAM;
		} else {
			direction = LineageDirection.BOTH;
		}		

		MiscParams miscParams = MiscParams.parse(miscellanious);
		boolean loadPhysicals = miscParams.contains("-load.physicals");

		try {
			// Integer.valueOf throws on an absent or non-numeric value; the empty catch then keeps
			// the field's current default.
			requestLimit = Integer.valueOf(miscParams.getValue("-request.limit"));
		} catch (Throwable ignore) {
		}

		try {
			connectionTimeout = Integer.valueOf(miscParams.getValue("-connection.timeout"));
		} catch (Throwable ignore) {
		}

		try {
			poolSize = Integer.valueOf(miscParams.getValue("-threads.count"));
		} catch (Throwable ignore) {
		}

		String backupDir = miscParams.getValue("-backup");
		if (backupDir != null) {
			// Removes every double quote and surrounding spaces, so "\"/tmp/bk\" " becomes
			// /tmp/bk.
			backupDir = backupDir.replace("\"", "").trim();
		}

		String restoreDir = miscParams.getValue("-restore.dir");

		if (restoreDir != null) {
			restoreDir = restoreDir.replace("\"", "").trim();
		}

		// An absent or empty restore directory means live mode: test both checks the server and
		// assigns httpClient, which the next steps need.
		if (restoreDir == null || restoreDir.isEmpty()) {
			test(params);
		} else {
			this.httpClient = GenericUtils.createHttpClient(params);
		}

		// The version endpoint is only queried in live mode.
		if (restoreDir == null || restoreDir.isEmpty()) {
			// log the version of the api
			String toolVersion = httpClient.getPlainString(httpClient.getBaseUrl() + "/api/version");
			MBI_ATLAS.ST_TOOL_VERSION.log(new Object[] { toolVersion });
		}

		if (this.connectionTimeout != 0) {
			this.httpClient.setConnectionTimeout(this.connectionTimeout);
		}
		
		this.api = new ClouderaAPI(httpClient, requestLimit, poolSize, backupDir, restoreDir, entitiesQuery, operationsQuery, excludeOrphanParents);

		this.directoryStructure = new MIRDirectoryStructureModel();
		MIRMetadataOrigin origin = this.generateMetadataOrigin();
		origin.setProfileId(ProfileIds.CLOUDERANAVIGATOR__REPOSITORY);

		// The model is named after the server base URL.
		this.directoryStructure.setName(httpClient.getBaseUrl());
		this.directoryStructure.addMetadataOrigin(origin);
		this.directoryStructure.setNativeType("FileStore");

		MIRConnectionManager.init(miscellanious);

		this.manager = new LoadingManager(this.api, this.directoryStructure, mixManager, this.direction, loadPhysicals);
		runBuilders();

		/***********************************************************************/
		BLIB.DBG_DEBUG.log(new Object[] { "Starting postprocessor..." });

		ArrayList<ClouderaNavigatorSimpleParameterFinder> postpParams = new ArrayList<>();
		// Finder using '#' as both opening and closing delimiter, with the listed characters as
		// separators.
		postpParams.add(new ClouderaNavigatorSimpleParameterFinder("#", "#", " ,()[]+-*/|\\\"'!`~%^&#@?<>\t\n\r="));

		ClouderaNavigatorDesignTreeProcessor designTreeProcessor = new ClouderaNavigatorDesignTreeProcessor(
				this,
				processStoreConnections,
				MIRLogger.getLogger(),
				mixManager,
				null,
				this.directoryStructure,
				miscellanious);

		// Runs after runBuilders so that processStoreConnections is already filled.
		designTreeProcessor.execute();

		return this.directoryStructure;
	}

	private void runBuilders() throws MIRException {
		// A fresh import id plus reset offset, flag and counter let run be called again from a
		// clean start.
		this.api.setImportUid(UUID.randomUUID().toString());

		this.api.setPageSize(this.pageSize);
		this.api.setCurrentOffset(0);
		this.api.setCompletedLoadedingOfAllOperations(false);
		this.importedEntitiesCount = 0;
		int pageNumber = 1;

		// Pages are tagged p_1, p_2 and so on, and each page's start offset is copied from the
		// API's current offset. The loop stops when the API reports all operations loaded or when
		// process returns false.
		while (!this.api.isCompletedLoadedingOfAllOperations()) {
			this.api.setPageUid("p_" + pageNumber);
			this.api.setStartOffset(this.api.getCurrentOffset());
			MBI_ATLAS.ST_IMPORTING.log(new Object[] { "page \u2116" + pageNumber });
			pageNumber++;

			if (!this.manager.process()) {
				break;
			}
			// Only pages whose process call succeeded add to the total.
			this.importedEntitiesCount += this.manager.getLastLoadedEntitiesCount();
		}

		// collect the process store connections created by the last builder
		if (this.manager.getCurrentBuilder() != null) {
			// Only the connections of the builder current after the loop are collected.
			this.processStoreConnections.addAll(this.manager.getCurrentBuilder().getProcessStoreConnections());
		}

		MBI_ATLAS.ST_IMPORTED_TOTALLY.log(new Object[] { " lineage for " + this.importedEntitiesCount + " entities." });
	}

	@Override
	public MIRDirectoryStructureModel browse(String param, BridgeOptions options) throws MIRException {
		// Browsing is not supported and yields null.
		return null;
	}

	@Override
	public boolean test(BridgeOptions params) throws MIRException {

		String baseUrl = params.getValue(MBI_ATLAS.BP_URL, true);
		baseUrl = baseUrl + (!baseUrl.endsWith("/") ? "/" : "");

		BLIB.DBG_DEBUG.log(new Object[] { "Starting test..." });
		httpClient = GenericUtils.createHttpClient(params);

		@SuppressWarnings("rawtypes")
		JSONArray response = (JSONArray) httpClient.get(baseUrl + "api/v3/audits/fields");

		// A null or empty JSON array counts as a failed test.
		if ((response != null) && !response.isEmpty()) {
			return true;
		} else {
			return false;
		}
	}
}
