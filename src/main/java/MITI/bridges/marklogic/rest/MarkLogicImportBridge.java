/*
 * Connects the import bridge to a MarkLogic server over HTTP. The importer is built lazily from
 * the inherited options and then reused. The connection test sends a GET to the connection string
 * plus "/search" and blocks until the asynchronous reply arrives.
 */
package MITI.bridges.marklogic.rest;

import MITI.MIRException;
import MITI.bridges.filesystem.ImportOptions;
import MITI.bridges.json.rest.http.AsyncHttpClient;
import MITI.bridges.marklogic.bridge.AbstractImporter;
import MITI.bridges.marklogic.bridge.ImportBridge;

import java.net.URISyntaxException;
import java.util.concurrent.ExecutionException;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URIBuilder;

/**
 * Bridge for MarkLogic Server databases.
 */
public class MarkLogicImportBridge extends ImportBridge {
	protected static final String WEBHCAT_PREFIX = "http://";
	private AbstractImporter dbImporter = null;
	private AsyncHttpClient http = new AsyncHttpClient();
	
	@Override
	protected AbstractImporter getDatabaseImporter() throws MIRException {
		// The importer is built once, on the first call, from the options in force at that moment;
		// later calls return the same importer.
		if (dbImporter == null) {
			dbImporter = new MarkLogicImporter(options);
		}
		return dbImporter;
	}
	
	public String getSystemType() {
		return "HIVE";
	}
	
	/**
	 * An interrupt, a bad URI, an execution error, a failed call or a non-positive reply each
	 * gives false rather than an exception.
	 */
	protected boolean testConnection() {
		AsyncHttpClient.CallResult result;
		try {
			result = http.submit(testRequest()).get();
		} catch (InterruptedException | URISyntaxException | ExecutionException e) {
			return false;
		}
		if (result.isFailed() || !result.isPositive()) {
			return false;
		}
		return true;
	}
	
	@Override
	protected ImportOptions getOptions() {
		return options;
	}
	
	private HttpGet testRequest() throws URISyntaxException {
		return new HttpGet(new URIBuilder(options.getConnectionString() + "/search").build());
	}
	
}
