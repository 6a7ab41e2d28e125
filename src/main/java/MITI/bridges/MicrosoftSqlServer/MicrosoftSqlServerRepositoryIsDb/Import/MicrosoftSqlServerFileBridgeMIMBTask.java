/*
 * Sets up one bridge task that imports a single package file with the MicrosoftSqlServerIs bridge
 * and exports the model with MetaIntegrationMultiModelXml into destFolder. prepareParameters
 * copies the encoding, variable values file and miscellaneous options to the file bridge's own
 * option ids. When no values file is given, it takes one from a MITI-PARAMS folder under the
 * restore path. It removes -restore from the miscellaneous string. The restore path comes from the
 * shared Environment, so its init must have run first; the start and error messages are
 * suppressed.
 */
package MITI.bridges.MicrosoftSqlServer.MicrosoftSqlServerRepositoryIsDb.Import;

import MITI.bridges.concurrent.MIMBTask;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIRMicrosoftSqlServerIs.MBC_SSISDX;
import MITI.messages.MIRMicrosoftSqlServerRepositoryIsDb.MBC_SSRISDB;
import MITI.util.MiscParams;

import java.io.File;
import java.nio.file.Paths;

/**
 * Miscellaneous parameters:
 * : -restore <directory>	= restore packages 
 * : -backup <directory>	= save packages into this directory 
 * : -c <number>		= limit for the packages to import
 */

public class MicrosoftSqlServerFileBridgeMIMBTask extends MIMBTask {
	// source file
	private String sourceFile = null;
	// target multimodel directory
	private String destFolder = null;

	/**
	 * When null, no import options besides the source file are set.
	 */
	BridgeOptions options = null; 
	
	public MicrosoftSqlServerFileBridgeMIMBTask(String sourceFile, String destFolder, BridgeOptions options){
		super(null);
		this.sourceFile = sourceFile;
		this.destFolder = destFolder;
		this.options = options;
	}
	
	@Override
	public void prepareParameters() {
	setImportBridge("MicrosoftSqlServerIs");
		Environment environment = Environment.getInstance(); 
	
		if (sourceFile != null) {
			addImportOption("File", sourceFile);
		}
		
		if (options != null) {
			String valueFile = options.getValue(MBC_SSRISDB.BP_VARIABLE_VALUES_FILE);
			// The restore folder is consulted only when the user left the values file empty and
			// -restore was given.
			if (valueFile.isEmpty() && environment.getRestorePath() != null) {
				File paramsFolder = Paths.get(environment.getRestorePath(), "MITI-PARAMS").toFile();
			
				if (paramsFolder.exists() && paramsFolder.isDirectory()) {
					// The loop body runs at most once and picks paramsFiles[0] when the folder has
					// any entry; listFiles gives no order, so which file counts as first depends
					// on the platform.
					File[] paramsFiles = paramsFolder.listFiles();
					// take the first file of the folder, if any
					for (@SuppressWarnings("unused") File paramsFile : paramsFiles) {
						valueFile = paramsFiles[0].toString();
						break;
					}
				}
			}
			// Added even when still empty, so the file bridge always receives this option.
			addImportOption(MBC_SSISDX.BP_VARIABLE_VALUES_FILE.getParameterId(), valueFile);
			
			addImportOption(MBC_SSISDX.BP_ENCODING.getParameterId(), options.getValue(MBC_SSRISDB.BP_ENCODING));
			String miscellaneous = options.getValue(MBC_SSRISDB.BP_MISCELLANEOUS);
			// contains is a plain substring test, so the string is parsed and rebuilt only when
			// the text -restore appears; the file bridge then gets the remaining parameters
			// without it.
			if (miscellaneous.contains("-restore")) {
				MiscParams miscParams = MiscParams.parse(miscellaneous);
				miscParams.removeValue("-restore");
				miscellaneous = miscParams.toString();
			}
			addImportOption(MBC_SSISDX.BP_MISCELLANEOUS.getParameterId(), miscellaneous);
		}
		
		String directory = "Directory";
		setExportBridge("MetaIntegrationMultiModelXml");
		// destFolder is where the multimodel file will be written; the caller reloads the model
		// from there.
		addExportOption(directory, destFolder);
		
	}

	@Override
	public void displayStartMessage() {
		// do nothing
	}
	
	@Override
	public void displayErrorMessage() {
		// do nothing
	}
	
	

}
