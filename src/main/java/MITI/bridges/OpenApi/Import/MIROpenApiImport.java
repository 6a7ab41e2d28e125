/*
 * Runs the OpenAPI import inside the bridge's Java process. Both test and run first parse the
 * bridge options into ImportOptions, then check the input file path. Only run goes on to hand the
 * file to a JsonMetadataLoader, along with a generated metadata origin, and return the loaded
 * model. init must come before the path is read, since importOptions starts out null.
 */
package MITI.bridges.OpenApi.Import;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.ModelTest;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.messages.MIROpenApi.MBI_API;
import MITI.sdk.MIRStoreModel;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * The main class for Java based OpenAPI imports/tests.
 */
public class MIROpenApiImport extends JavaBridge implements ModelTest, ModelImport {
	private MIRStoreModel model = null;
	private MIRLogger log = MIRLogger.getLogger();

	private ImportOptions importOptions = null;
	
	/**
	 * Fails fast with a message naming the file and the reason, checking in order: missing, then a
	 * directory, then unreadable.
	 */
	private File getFile(String fileName)
		throws MIRException {
		File file = new File(fileName);
		if (!file.exists()) {
			throw new MIRException(MBI_API.UNABLE_TO_OPEN_INPUT_FILE.getMessage(fileName, "The file does not exist."));

		} else if (file.isDirectory()) {
			throw new MIRException(MBI_API.UNABLE_TO_OPEN_INPUT_FILE.getMessage(fileName, "The file is a directory."));
		
		} else if (!file.canRead()) {
			throw new MIRException(MBI_API.UNABLE_TO_OPEN_INPUT_FILE.getMessage(fileName, "The file is not readable."));
		}
		return file;
	}
	
	protected void init(BridgeOptions bridgeOptions)
        throws MIRException {
		// Rebuilt on every test or run call, so options from an earlier call are replaced.
		this.importOptions = new ImportOptions(bridgeOptions);
	}
	
	@Override public boolean test(BridgeOptions bridgeOptions)
		throws MIRException {
		// Processing the parameters, preparing everything
		init(bridgeOptions);
        // check if the file exist
        getFile(this.importOptions.getFilePath());
		// success
		return true;
	}

	@Override public MIRStoreModel run(BridgeOptions bridgeOptions) throws MIRException {
		// Processing the parameters, preparing everything
		init(bridgeOptions);
        
		// Checking the file exists, is readable
		File file = getFile(this.importOptions.getFilePath());
	
		// Retrieving the JSON content
		JsonMetadataLoader jsonLoader = new JsonMetadataLoader(this.importOptions, this.log);

		// Loading of the source data
		this.model = jsonLoader.importModel(file, generateMetadataOrigin());
		
		// A null result from the loader becomes a generic import error instead of being returned.
		if (this.model == null) {
			throw new MIRException(MBCM.ERR_IMPORT_ERROR.getMessage());
		}
		return this.model;
	}

}
