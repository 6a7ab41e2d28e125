package MITI.bridges.bo.mm;

import MITI.MIRException;
import MITI.bridges.bo.mm.common.IntegratorUtil;
import MITI.sdk.mix.MIRMixManager;
import MITI.sf.client.axis.Log;
import MITI.sf.client.axis.gen.DirectionType;
import MITI.sf.client.axis.gen.GetBridgeInformationResponse;
import MITI.sf.client.axis.gen.GetBridgeInformationResponseBridgeParameter;
import MITI.sf.client.axis.gen.LogType;
import MITI.sf.client.axis.gen.MessageLevel;
import MITI.sf.client.axis.gen.MessageType;
import MITI.sf.client.axis.gen.ValidationLevelType;
import MITI.sf.client.mimb.LocalMimbDriver;
import MITI.sf.client.mimb.MimbDriver;

import com.sap.icc.logging.Logging;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.rpc.ServiceException;

import org.xml.sax.SAXException;

/**
 * Common abstraction for reuse of calling into a model bridge from various types of integrators.
 */
public class ModelBridgeInterface {
	
	public static final String BRIDGE_ID_PARAM_NAME = "bridgeId";
	public static final String VALIDATION_LEVEL_PARAM_NAME = "validationLevel";
	public static final String METAINTEGRATIONXML_SINGLE_MODEL_BRIDGE_ID = "MetaIntegrationXml";
	public static final String METAINTEGRATIONXML_MULTI_MODEL_BRIDGE_ID = "MetaIntegrationMultiModelXml";
	/**
	 * Looked up with System.getProperty in getMimbHome and runMimb, not from the process
	 * environment.
	 */
	public static final String MIMB_PATH_ENV_VAR = "mimb_path";
	public static final String INTEGRATOR_DIRECTORY_PARAM_NAME = "WEBAPPDIR";
	public static final String FILE_LOG_LEVEL_PARAM_NAME = "fl";
	public static final String MIR_LOG_LEVEL_PARAM_NAME = "MIR_LOG_LEVEL";
	public static final String MIMB_LOG_LEVEL_PARAM_NAME = "MIMB_LOG_LEVEL";

	public static final String INTEGRATOR_LOG_LEVEL_OFF = "OFF";
	public static final String INTEGRATOR_LOG_LEVEL_ERROR = "SEVERE";
	public static final String INTEGRATOR_LOG_LEVEL_WARNING = "WARNING";
	public static final String INTEGRATOR_LOG_LEVEL_INFORMATION = "INFO";
	public static final String INTEGRATOR_LOG_LEVEL_CONFIGURATION = "CONFIG";
	public static final String INTEGRATOR_LOG_LEVEL_INTEGRATOR_TRACE = "FINE";
	public static final String INTEGRATOR_LOG_LEVEL_SQL_TRACE = "FINER";
	public static final String INTEGRATOR_LOG_LEVEL_SYSTEM_TRACE = "FINEST";
	public static final String INTEGRATOR_LOG_LEVEL_ALL = "ALL";

	/*
	 * MIR log levels. Higher values give more verbose output.
	 */
	private static final int MIR_LOG_LEVEL_DEFAULT = 0;
	private static final int MIR_LOG_LEVEL_FATAL = 1;
	private static final int MIR_LOG_LEVEL_ERROR = 2;
	private static final int MIR_LOG_LEVEL_WARNING = 3;
	private static final int MIR_LOG_LEVEL_STATUS = 4;
	private static final int MIR_LOG_LEVEL_INFO = 5;
	private static final int MIR_LOG_LEVEL__DEBUG = 6;	// most verbose logging
	
	String language = "en";
	public String getLanguage() {
		return this.language;
	}
	
	public void setLanguage(String language) {
		this.language = language;
	}

	/**
	 * Throws IllegalStateException when the property is unset. An empty value is returned as is.
	 */
	public static String getMimbHome()
	{
		String mimbHome = System.getProperty(MIMB_PATH_ENV_VAR);
		if (null == mimbHome)
			throw new IllegalStateException(MIMB_PATH_ENV_VAR + " is not set.");
		return mimbHome;
	}

	/** Gets the client MIMB driver */
	public static MimbDriver getMimbClient() throws IOException, ServiceException,
			ParserConfigurationException, SAXException {
		String mimbHome = getMimbHome();
		return new LocalMimbDriver(mimbHome, "BusinessObjectsMetadataManager");
	}

	/**
	 * Returns true if the directory contains exactly one entry.
	 */
	public static boolean isSingleModel(File directory) {
		String[] list = directory.list();
		// A null list (not a directory, or an I/O error) and any count other than one both give
		// false. For example, 0 or 2 entries give false.
		return !(list == null || list.length != 1);
	}
	
	/**
	 * Checks whether the MIMB output directory holds a multi-model structure of ETL type.
	 */
	private static boolean isETL (File directory) throws MIRException {
		// A single-entry directory is never treated as a multi-model structure.
		if (isSingleModel(directory)) {
			return false;
		}
		MIRMixManager mir = new MIRMixManager(directory);
		// structure type 0: ETL model
		return ((mir.loadDirectoryStructure().getType()) == 0);
	}

	/**
	 * Checks whether the MIMB output directory holds a multi-model structure of file system type.
	 */
	private static boolean isFileSystem (File directory) throws MIRException {
		if (isSingleModel(directory)) {
			return false;
		}
		MIRMixManager mir = new MIRMixManager(directory);
		// structure type 3: file system model
		return ((mir.loadDirectoryStructure().getType()) == 3);
	}

	/** 
	 * Gets corresponding MIR log level for Data Services log level. 
	 */
	private static int getMimbLogLevel(String dsLogLevel) {
		// Null or unmapped levels give 0. Example: "CONFIG" gives 5, "FINER" gives 6, and "OFF"
		// gives 0.
		int mirLogLevel = MIR_LOG_LEVEL_DEFAULT; //default with low verbosity

		if (INTEGRATOR_LOG_LEVEL_ERROR.equals(dsLogLevel)) {
			mirLogLevel = MIR_LOG_LEVEL_ERROR;
		} else if (INTEGRATOR_LOG_LEVEL_WARNING.equals(dsLogLevel)) {
			mirLogLevel = MIR_LOG_LEVEL_WARNING;
		} else if (INTEGRATOR_LOG_LEVEL_INFORMATION.equals(dsLogLevel) ||
				INTEGRATOR_LOG_LEVEL_CONFIGURATION.equals(dsLogLevel)) {
			mirLogLevel = MIR_LOG_LEVEL_INFO;
		} else if (INTEGRATOR_LOG_LEVEL_INTEGRATOR_TRACE.equals(dsLogLevel) ||
				INTEGRATOR_LOG_LEVEL_SQL_TRACE.equals(dsLogLevel) ||
				INTEGRATOR_LOG_LEVEL_SYSTEM_TRACE.equals(dsLogLevel) ||
				INTEGRATOR_LOG_LEVEL_ALL.equals(dsLogLevel)) {
			mirLogLevel = MIR_LOG_LEVEL__DEBUG;
		}

		return mirLogLevel;
	}

	/**
	 * Detects MIR log levels and using value for MIMB trace
	 * based on the following precedence:
	 * 
	 * 1. MIR_LOG_LEVEL parameter at job level
	 * 2. MIMB_LOG_LEVEL parameter at job level
	 * 3. MIR_LOG_LEVEL environment variable
	 * 4. file logging level parameter
	 * 
	 * Accepted values represents MIR logging levels (0-6). Higher logging level
	 * results in more verbose log output.
	 * 
	 * @param integrator
	 *            the current MIMB integrator instance. Components of the job
	 *            are accessible through this instance.
	 * 
	 * @return MIR logging level.
	 */
	private static int detectMimbLogLevel (MimbIntegrator integrator) {

		int mimbLogLevel = MIR_LOG_LEVEL_DEFAULT;
		String verbosity = integrator.getParamValue(MIR_LOG_LEVEL_PARAM_NAME);

		// Only null falls through to MIMB_LOG_LEVEL. An empty MIR_LOG_LEVEL skips it and goes
		// straight to the environment check below.
		if (verbosity == null ) {
			verbosity = integrator.getParamValue(MIMB_LOG_LEVEL_PARAM_NAME);
		}

		// Try for environmental variable before using the file logging level
		if (IntegratorUtil.isEmpty(verbosity)){
			verbosity = System.getenv(MIR_LOG_LEVEL_PARAM_NAME);

			if (verbosity != null) {
				integrator.log(Logging.Level.APP_TRACE, "Using " + MIR_LOG_LEVEL_PARAM_NAME + " from environment variable");
			}
		}

		if (!IntegratorUtil.isEmpty(verbosity)) {
			try {
				// Any integer is used as is. A non-numeric value leaves the default 0.
				mimbLogLevel = Integer.parseInt(verbosity);
			} catch (Exception exc) {
				integrator.log(Logging.Level.WARNING, "Unable to decode specified MIR log level. Using the default.");
			}
		} else {
			String dsLoggingLevel = integrator.getParamValue(FILE_LOG_LEVEL_PARAM_NAME);
			mimbLogLevel = getMimbLogLevel(dsLoggingLevel);
		}

		return mimbLogLevel;
	}

	@SuppressWarnings("unchecked")
	public File runMimb(MimbIntegrator integrator) throws java.io.IOException,
			javax.xml.parsers.ParserConfigurationException, org.xml.sax.SAXException,
			ServiceException, MIRException {
		
		// Computed before the parameter checks, so the level is logged even when a check fails.
		int mimbLogLevel = detectMimbLogLevel(integrator);
		integrator.log(Logging.Level.INFO, "MIMB log level: %d", mimbLogLevel);

		//
		// Get bridge id
		//
		String bridgeId = integrator.getParamValue(BRIDGE_ID_PARAM_NAME);
		// Failures here return null rather than throwing, and callers must treat null as "no
		// output".
		if ((null == bridgeId) || (0 == bridgeId.length())) {
			integrator.log(Logging.Level.ERROR, "'%s' configuration parameter is not available",
					BRIDGE_ID_PARAM_NAME);
			return null;
		}

		//
		// Get validation level type
		//
		String validationLevel = integrator.getParamValue(VALIDATION_LEVEL_PARAM_NAME);
		if ((null == validationLevel) || (0 == validationLevel.length())) {
			integrator.log(Logging.Level.ERROR, "'%s' configuration parameter is not available",
					VALIDATION_LEVEL_PARAM_NAME);
			return null;
		}

		//
		// Create temporary directory using predefined location
		//
		File tempDirectory = null;
		String integratorDirectory = System
				.getProperty(INTEGRATOR_DIRECTORY_PARAM_NAME);
		if ((null == integratorDirectory) || (0 == integratorDirectory.length())) {
			integrator.log(Logging.Level.ERROR, "'%s' configuration parameter is not available",
					INTEGRATOR_DIRECTORY_PARAM_NAME);
			return null;
		}
		String tempPath = integratorDirectory + "/integrators/MimbIntegrator/temp";
		File tempDir = new File(tempPath);
		// If the directory cannot be made, tempDirectory stays null and createTempFile below falls
		// back to the system temporary directory.
		if ((tempDir.exists()) || (tempDir.mkdir())) {
			tempDirectory = tempDir;
		} else {
			integrator.log(Logging.Level.ERROR,
					"Could not create temporary directory '%s'. Using the system temporary directory.",
					integratorDirectory);
		}

		MimbDriver mimbClient = getMimbClient();
		if (null == mimbClient) {
			integrator.log(Logging.Level.ERROR, "Could not create MimbDriver at '%s'",
					System.getProperty(MIMB_PATH_ENV_VAR));
			return null;
		}

		//
		// Bridge configuration map
		//
		DirectionType direction = DirectionType.IMPORT;
		Map connParams = new HashMap();

		try {
		GetBridgeInformationResponse bridgeInformationResponse = mimbClient
				.getBridgeInfo(bridgeId, direction);
		GetBridgeInformationResponseBridgeParameter[] bridgeParameters = bridgeInformationResponse
				.getBridgeParameter();

		// For each bridge parameter of importer, get the value from job
		for (int i = 0; i < bridgeParameters.length; i++) {
			String bridgeParameterName = bridgeParameters[i].getBridgeParameterIdentifier();

			String bridgeParameterValue = integrator.getParamValue(bridgeParameterName);

			// A missing parameter is only logged. The bridge still runs without it.
			if (null != bridgeParameterValue) {
				connParams.put(bridgeParameterName, bridgeParameterValue);
			} else {
				integrator.log(Logging.Level.ERROR, "Bridge configuration parameter '%s' is not set",
						bridgeParameters[i].getDisplayName());
			}
		}

		// The MetaIntegrationMultiModelXml bridge writes its output to the
		// directory passed under the "Directory" key.
		Map exportParams = new HashMap();
		String importerID = null;
		String importDirectoryKey;

		importDirectoryKey = "Directory";
		importerID = METAINTEGRATIONXML_MULTI_MODEL_BRIDGE_ID;
		
		// Create a unique, empty directory under the temporary directory.
		File importDir = File.createTempFile("MultiModel", ".mir", tempDirectory);
		importDir.delete();
		if (!importDir.mkdir())
			throw new IOException("Failed to create temporary directory: " + importDir.getAbsolutePath());
		
		exportParams.put(importDirectoryKey, importDir.getAbsolutePath());

		// Execute the model bridge
		boolean success = mimbClient.executeImportExport(
				bridgeId, // source bridge id
				bridgeInformationResponse, // source bridge information
				connParams, // source bridge parameters
				importerID, // target bridge id
				null,
				exportParams, // target bridge parameters
				ValidationLevelType.fromString(validationLevel),
				new MimbLog(integrator),
				mimbLogLevel);

		
		// The type flags are set only after a successful run. ETL is checked first, so the
		// file-system flag is never set for an ETL structure.
		if (success) {
			if (isETL(importDir))
				integrator.setUseEtlIntegrator(true);
			else
				if (isFileSystem(importDir)) {
					integrator.setUseFileSystemIntegrator(true); 
				}
		}
		// On success the caller receives the output directory. This method never deletes it.
		return success ? importDir : null;
		} finally {
			mimbClient.deinit();
		}
	}

	private class MimbLog extends Log {
		MimbLog(MimbIntegrator mimbIntegrator) {
			super();

			this.mimbIntegrator = mimbIntegrator;
		}
		
		/** Forwards MIMB log messages to the integrator log at the matching level. */
		public void printMimbLog(LogType log) {
			MessageType[] msgs = log.getMessage();
			String msg = null;
			// A null message array logs nothing.
			for (int i = 0; msgs != null && i < msgs.length; i++) {
				MessageType m = msgs[i];
				
				MessageLevel msgLevel = m.getType();
				
				msg = m.get_value();
				
				// FATAL is folded into ERROR. Every other level, including null, goes to INFO.
				if (MessageLevel.ERROR.equals(msgLevel) ||
					MessageLevel.FATAL.equals(msgLevel)
				) {
					// Passing msg as an argument to "%s" keeps any '%' in the bridge text from
					// being read as a format specifier.
					mimbIntegrator.log(Logging.Level.ERROR, "%s", msg);
				} else if (MessageLevel.WARNING.equals(msgLevel)) {
					mimbIntegrator.log(Logging.Level.WARNING, "%s", msg);
				} else {
					mimbIntegrator.log(Logging.Level.INFO, "%s", msg);
				}
			}
		}
		

		MimbIntegrator mimbIntegrator = null;
	}

}
