package MITI.bridges.jdbc4.Import.database.mimb;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.dataquality.DataQualityBridgeOptions;
import MITI.bridges.dataquality.DataQualityUtil;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.DataProfilerBridgeInterface;
import MITI.bridges.javabridgeinterface.DataQualityOptions;
import MITI.bridges.javabridgeinterface.JavaBridgeExec;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.maven.ArtifactId;
import MITI.messages.MIRJdbcCommon.MBI_JDBC4;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.MiscParams;
import MITI.util.file.Zip;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * This is a Java implementation of the bridge interface which uses a JDBC
 * connection to connect to a database source. When running the bridge, it
 * builds and executes a classpath containing: JdbcCommon.jar, DdlScriptLib.jar,
 * MIRBiBridgeLib.jar, MIRSummaryUtil.jar, the bridge dependencies, and the
 * JDBC driver JAR files relevant to the database being used.
 */
public abstract class AbstractJdbcBridgeInterface implements BridgeInterface, DataProfilerBridgeInterface
{
	
	/**
	 * Folder name resolved under the Java directory's "Jdbc" subfolder.
	 */
	private String defaultJarFolder = null;
	/**
	 * Kept across calls and set by configureClassPath; it becomes java.library.path for the
	 * spawned bridge.
	 */
	private String jdbcDriverPath = null;
	
	
	protected abstract String getBridgeClass(boolean infoMode, boolean restoreMode);
	
	protected abstract String[] getDependencies();
	
	public AbstractJdbcBridgeInterface(String defaultJarFolder)
	{
		this.defaultJarFolder = defaultJarFolder;
	}
	
	protected void setJdbcDriverLocation(String jdbcDriverLocation) {
		this.jdbcDriverPath = jdbcDriverLocation;
	}
	
	
	
	/**
	 * Append Jars Found in the Path to the Class Path
	 * @param classPath - The class path
	 * @param path - A directory or path to a specific JAR file to append
	 * @param javaDir - the "Java" directory
	 * @throws MIRException
	 */
	public void appendJdbcDriverClassPath(ClassPath classPath, String path, File javaDir, final MIRLogger log)
			throws MIRException
	{
		File bpLibFile = null;

		// An empty path adds nothing; a path that exists but is neither a file nor a directory is
		// also ignored.
		if (!path.isEmpty())
		{
			bpLibFile = new File(path);
			if (!bpLibFile.exists())
			{
				throw (new MIRException(BLIB.ERR_UNABLE_TO_OPEN_INPUT_FILE.getMessage(path,
						"Path does not exist")));
			}
		}

		if (bpLibFile != null)
		{
			if (bpLibFile.isFile())
				classPath.addFiles(bpLibFile);
			else if (bpLibFile.isDirectory())
				classPath.addDirectory(bpLibFile);
		}
	}


	/**
	 * Builds the class path of the bridge, including the JDBC driver.
	 */
	public void configureClassPath(final ClassPath classPath, final MimbOptions options, BridgeEnvironment bridgeEnvironment, final MIRLogger log)
			throws MIRException
	{
		File javaDir = bridgeEnvironment.getJavaDirectory();
		// append required internal class jars
		String[] requiredJarFiles = new String[]{
				"JdbcCommon.jar",
				"DdlScriptLib.jar",
				"MIRBiBridgeLib.jar", "MIRSummaryUtil.jar"
		};
		
		// Add requested dependencies
		String[] dependencies = getDependencies();
		// Internal jars come first, then the subclass dependencies, all relative to the Java
		// directory.
		String[] requiredJars = new String[requiredJarFiles.length + dependencies.length];
		System.arraycopy(requiredJarFiles, 0, requiredJars, 0, requiredJarFiles.length);
		System.arraycopy(dependencies, 0, requiredJars, requiredJarFiles.length, dependencies.length);
		
		classPath.addRelativePaths(javaDir, requiredJars);

		// Get Miscellaneous options
		String miscOptions = options.getOptionValue(MBI_JDBC4.BP_MISCELLANEOUS.getParameterId(), false);
		
		// Append profiling libs if necessary
		if (DataQualityBridgeOptions.hasProfilingOptions(miscOptions)) {

			// we expect the dq jar to be available
			classPath.addRelativePaths(javaDir, new String[]{"DataQuality.jar"});

			// download and resolve external jars needed by data quality jar
			DataQualityUtil.resolveExternalDependencies(bridgeEnvironment, classPath, log);
		}
		
		// handle jdbc driver specifics
		String overridePath = getUserDriverLocationPath(options);
		// Driver lookup order: user path, default folder, Maven artifacts, then the local folder
		// with download URLs.
		if (overridePath != null && !overridePath.isEmpty())
		{
			// user defined location (overrides all default setting)
			// An override path that does not exist is reported as an error.
			appendJdbcDriverClassPath(classPath, overridePath, javaDir, log);
			jdbcDriverPath = overridePath;
		}
		else if (defaultJarFolder != null && !defaultJarFolder.isEmpty())
		{
			// default jar folder under the Jdbc directory
			File f = new File(defaultJarFolder);
			File jdbcDir = new File(javaDir, "Jdbc");
			File remote = new File(jdbcDir, defaultJarFolder);
			// An empty default folder fails here rather than later when the driver class is
			// loaded.
			if (!remote.exists() || remote.listFiles().length == 0)
			{
				throw (new MIRException(BLIB.ERR_UNABLE_TO_OPEN_INPUT_FILE.getMessage(remote.getPath(),
						"Path does not exist or the default driver folder is empty.")));
			}
			
			jdbcDriverPath = remote.getAbsolutePath();
			appendJdbcDriverClassPath(classPath, jdbcDriverPath, javaDir, log);
			
		}						
		else
		{
			//maven management - from the driver we get a link or group id and we would like to download
			ArtifactId[] driverManagedArtifacts = getDriverDownloadArtifacts();
			if (driverManagedArtifacts != null)
			{
				// driver managed by maven
				addArtifacts(classPath, driverManagedArtifacts);
				// The download folder of the first artifact becomes the native library path.
				jdbcDriverPath = driverManagedArtifacts[0].getJarFile(bridgeEnvironment.getSetup().getDownloadDirectory()).getParent();
			}
			// load the jdbc driver in the local jdbc folder
			else if (this.jdbcDriverPath != null) {
				
				File remote = new File(jdbcDriverPath);
				if (!remote.exists())
				{
					throw new MIRException("Can't download JDBC drivers into '" + remote.getAbsolutePath() + "'. The path doesn't exists.");
				}
				else if (remote.listFiles().length == 0) {
					String[] driverDownloadUrl = getDriverDownloadUrls();
					if (driverDownloadUrl != null) {
						for (String url : driverDownloadUrl) {
							// downloadFile skips a URL whose file is already present in the folder.
							if (!downloadFile(url, remote)) {
								throw new MIRException("Can't download '" + url + "' into '" + remote.getAbsolutePath() + "'" );
							}
						}
					}
				}
				jdbcDriverPath = remote.getAbsolutePath();
				appendJdbcDriverClassPath(classPath, jdbcDriverPath, javaDir, log);			
			}
		}

		ArtifactId[] dependenciesArtifacts = getThirdPartyDownloadArtifacts();
		if (dependenciesArtifacts != null) {
			classPath.addArtifacts(dependenciesArtifacts);
		}

		// Missing jars are only logged; the bridge still runs.
		if (!classPath.isComplete())
		{
			BLIB.SOME_JARS_NOT_FOUND.log(log);
		}
	}
	
	/**
	 * Adds the driver's artifacts to the class path, from the Maven repository of the driver
	 * (Maven Central unless a bridge says otherwise).
	 */
	protected void addArtifacts(ClassPath classPath, ArtifactId[] artifacts)
	{
		classPath.addArtifacts(artifacts);
	}

	/**
	 * Subclasses override these hooks; null means no artifacts or URLs.
	 */
	protected ArtifactId[] getThirdPartyDownloadArtifacts() {
		return null;
	}

	protected ArtifactId[] getDriverDownloadArtifacts() {
		return null;
	}
		
	protected String[] getDriverDownloadUrls() {
		return null;
	}
	
	private boolean downloadFile(String driverDownloadUrl, File targetDirFile) throws MIRException
	{
	
		// The argument checks throw IllegalArgumentException, which is not wrapped in
		// MIRException.
		if (driverDownloadUrl == null || driverDownloadUrl.trim().isEmpty())
		{
			throw new IllegalArgumentException("The JDBC driver URL is empty.");
		}

		String[] stringParts = driverDownloadUrl.split("/");
		if ( stringParts.length < 2)
		{
			throw new IllegalArgumentException("The JDBC driver URL should contain the remote file name to download.");
		}
		
		if (targetDirFile == null)
		{
			throw new IllegalArgumentException("The target folder (File) was not provided.");
		}
		
		
		
		// For "a/b/driver.zip" the saved file is "driver.zip"; split drops a trailing empty part.
		String jarName = stringParts[stringParts.length - 1];
		boolean success = true;
		
		//Check if the folder already contains this file
		if (!new File(targetDirFile, jarName).exists())
		{
			try
			{
				URL url = new URL(driverDownloadUrl);

				MBCM.MSG_MAVEN_DOWNLOADING_FILE.log(url.toString());
				File destFile = new File(targetDirFile, jarName);

				MIRBridgeLib.downloadWebPageToFile(url, destFile, "", MIRLogger.getLogger());

				// Zip archives are extracted into the same folder; a missing archive counts as a
				// failure.
				if (jarName.endsWith(".zip"))
				{
					if (destFile.exists())
					{
						Zip.unzip(destFile, targetDirFile);
					}
					else
						success = false;
				}

			}
			catch (MalformedURLException e)
			{
				BLIB.DBG_ERROR_DOWNLOADING_FROM_URL.log( driverDownloadUrl);
				success = false;
			}
			catch (IOException e)
			{
				BLIB.ERR_OPERATION_FAILED.log(e.getMessage());
				success = false;
			}
		}

		return success;
	}
	
	protected abstract String getUserDriverLocationPath(MimbOptions options) throws MIRException;
	
	public boolean run(final String name, final File directory, final MimbOptions options,
			final BridgeEnvironment bridgeEnvironment, final MIRLogger log) throws MIRException
	{
		MiscParams miscParams = MiscParams.parse(
				options.getOptionValue(MBI_JDBC4.BP_MISCELLANEOUS.getParameterId(), false));
		
		// check if multi-model or restore mode
		boolean infoMode = ImportOptions.isContainFlag(miscParams, "-multiModel", "-model.split");
		boolean restoreMode = false;
		// Restore mode is on whenever "-restore" has a value after quotes are removed.
		if (MIRBridgeLib.removeQuotes(miscParams.getValue("-restore"))!=null)
			restoreMode = true;
		
		
		// setup run parameters
		File modelFile;		
		String className;
		if (infoMode)
		{
			modelFile = MIRMixManager.getMultiModelFile(directory);
			className = getBridgeClass(true, restoreMode);
		}
		else
		{
			modelFile = MIRMixManager.getModelFile(directory);
			className = getBridgeClass(false, restoreMode);
		}
	
		// Create the class path for this bridge
		ClassPath javaBpClassPath = new ClassPath(bridgeEnvironment, log, options);
		// Must run before the property is set: it assigns jdbcDriverPath.
		configureClassPath(javaBpClassPath, options, bridgeEnvironment, log);
		
		
		JavaBridgeExec javaBpExec = new JavaBridgeExec(log, className, javaBpClassPath, bridgeEnvironment);
		setJavaProperty(javaBpExec, "java.library.path", jdbcDriverPath);
		javaBpExec.javaImport(modelFile, options, getSpecification(name));
		return true;
	}

	/**
	 * The property is added only when jdbcDriverPath is non-empty; the value argument itself is
	 * not checked.
	 */
	private void setJavaProperty(JavaBridgeExec javaBpExec, String key, String value) {
		if (jdbcDriverPath != null && !jdbcDriverPath.isEmpty()) {
			javaBpExec.addJavaProperty(key, value);
		}
	}

	public boolean test(final String name, final MimbOptions options,
			final BridgeEnvironment bridgeEnvironment, final MIRLogger log) throws MIRException
	{
		ClassPath javaBpClassPath = new ClassPath(bridgeEnvironment, log, options);
		configureClassPath(javaBpClassPath, options, bridgeEnvironment, log);
		
		JavaBridgeExec javaBpExec = new JavaBridgeExec(log, getBridgeClass(true, false), javaBpClassPath, bridgeEnvironment);
		setJavaProperty(javaBpExec, "java.library.path", jdbcDriverPath);
		javaBpExec.javaTest(options);
		return true;
	}

	public boolean browse(final String name, final File modelFile, final String garbage,
			final MimbOptions options, final BridgeEnvironment bridgeEnvironment, final MIRLogger log)
			throws MIRException
	{
		ClassPath javaBpClassPath = new ClassPath(bridgeEnvironment, log, options);
		configureClassPath(javaBpClassPath, options, bridgeEnvironment, log);
		
		JavaBridgeExec javaBpExec = new JavaBridgeExec(log, getBridgeClass(true, false), javaBpClassPath, bridgeEnvironment);
		setJavaProperty(javaBpExec, "java.library.path", jdbcDriverPath);
		javaBpExec.javaBrowse(modelFile, options, getSpecification(name), garbage);
		return true;
	}

	@Override
	public void runDataQuality(String name, final MimbOptions mimbOptions,
			final BridgeEnvironment bridgeEnvironment,
			final DataQualityOptions dataQualityOptions, final MIRLogger log) throws MIRException
	{
		boolean infoMode = true;
		String className = getBridgeClass(infoMode, false);

		// Create the class path for this bridge
		ClassPath javaBpClassPath = new ClassPath(bridgeEnvironment, log, mimbOptions);
		configureClassPath(javaBpClassPath, mimbOptions, bridgeEnvironment, log);

		// Append profiling libs - we need the DQ.jar in all circumstances in order to execute the Data Profiler!
		javaBpClassPath.addRelativePaths(bridgeEnvironment.getJavaDirectory(), new String[]{"DataQuality.jar"});

		// download and resolve external jars needed by data quality jar
		DataQualityUtil.resolveExternalDependencies(bridgeEnvironment, javaBpClassPath, log);

		if (!javaBpClassPath.isComplete())
		{
			BLIB.SOME_JARS_NOT_FOUND.log(log);
		}

		JavaBridgeExec javaBpExec = new JavaBridgeExec(log, className, javaBpClassPath, bridgeEnvironment);
		setJavaProperty(javaBpExec, "java.library.path", jdbcDriverPath);
		javaBpExec.javaDataQuality(mimbOptions, dataQualityOptions);
	}
}
