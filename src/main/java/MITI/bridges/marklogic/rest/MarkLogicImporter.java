/*
 * Passes the JSON database options to the shared importer base; getAllCollectionsNames returns
 * null rather than a set, and saveJsonDocumentsToFile writes nothing to the given printer.
 */
package MITI.bridges.marklogic.rest;

import MITI.MIRException;
import MITI.bridges.json.database.common.JsonDatabaseImportOptionsCommon;
import MITI.bridges.marklogic.bridge.AbstractImporter;

import java.io.PrintWriter;
import java.util.Set;

/**
 * Extractions of MarkLogic databases.
 */
public class MarkLogicImporter extends AbstractImporter {
	public MarkLogicImporter(JsonDatabaseImportOptionsCommon options) throws MIRException {
		super(options);
	}
	
	@Override
	public Set<String> getAllCollectionsNames() throws MIRException {
		return null;
	}
	
	@Override
	public void saveJsonDocumentsToFile(String path, PrintWriter jsonPrinter) throws MIRException {
	}
}
