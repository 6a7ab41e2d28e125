package MITI.bridges.MicrosoftSqlServer.MicrosoftSqlServerRepositoryIsDb.Import;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.JavaBridgeExec;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.maven.ArtifactId;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRMicrosoftSqlServerRepositoryIsDb.MBC_SSRISDB;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Bridge entry point. It declares the user parameters and runs import, test and browse in a
 * separate Java process through JavaBridgeExec, each time with a class path built by
 * configureClassPath.
 */
public class MicrosoftSqlServerRepositoryIsDbInterface implements BridgeInterface {

	/**
	 * The implementation of this method shall return a list of parameters which
	 * are used when invoking the run, test, and browse methods below.
	 * 
	 * @return List of parameters
	 */
	@Override
	public Parameters getParameters() {
		Parameters parms = new Parameters();
		// File extensions offered when choosing the variable values file; only
		// BP_VARIABLE_VALUES_FILE passes them.
		String[] exts = { "txt", "ini", "var", "properties" };
		
		parms.addParameter(MBC_SSRISDB.BP_HOST, true, null, Parameter.OpenMode.DEFAULT, true);
		parms.addParameter(MBC_SSRISDB.BP_USER, false, null, Parameter.OpenMode.DEFAULT, true);
		parms.addParameter(MBC_SSRISDB.BP_PASSWORD, false, null, Parameter.OpenMode.DEFAULT, true);
		parms.addParameter(MBC_SSRISDB.BP_REPOSITORY, true, null, Parameter.OpenMode.DEFAULT, true);
		parms.addParameter(MBC_SSRISDB.BP_FOLDER_FILTER, false, null, Parameter.OpenMode.DEFAULT, true);
		parms.addParameter(MBC_SSRISDB.BP_PROJECT_I, true, null, Parameter.OpenMode.DEFAULT, true);
		parms.addParameter(MBC_SSRISDB.BP_VARIABLE_VALUES_FILE, false, exts, Parameter.OpenMode.DEFAULT, false);
		parms.addParameter(MBC_SSRISDB.BP_ENCODING, false, null, Parameter.OpenMode.DEFAULT, true);
		parms.addParameter(MBC_SSRISDB.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, true);
		return parms;
	}

	/**
	 * The implementation of this method invokes the import bridge in a
	 * separate java executable.
	 */
	@Override
	public boolean run(
		String bridgeSpecName,
		File multiModelZipFile,
		MimbOptions mimbOptions,
		BridgeEnvironment bridgeEnv,
		MIRLogger logger) throws MIRException {

		// First we will build up a ClassPath object representing exactly which
		// jar files and native libraries need to be loaded by the JVM for this
		// particular bridge-related operation.
		ClassPath classPath = new ClassPath(bridgeEnv, logger, mimbOptions);

		// To keep things more readable we'll split the specification of the
		// class path into a separated method.
		configureClassPath(
			classPath,
			mimbOptions,
			bridgeEnv,
			logger);

		// We are now ready to use a JavaBridgeExec object to execute the bridge
		// import method. Observe that we need to tell the object the exact name
		// of the class to run.
		final String className = "MITI.bridges.MicrosoftSqlServer.MicrosoftSqlServerRepositoryIsDb.Import.MicrosoftSqlServerRepositoryIsDbImport";

		// The same import class serves import, test and browse, so this name must match a class
		// packaged in the jars that configureClassPath adds.
		final JavaBridgeExec bridgeExec = new JavaBridgeExec(
			logger,
			className,
			classPath,
			bridgeEnv);

		// Now we run the bridge import method. Notice that we need to translate
		// our multi model ZIP file into a Java file object.
		final File multiModelZip =  MIRMixManager.getMultiModelFile(multiModelZipFile);

		// The mimbOptions object contains all the parameter values for the setting defined
		// within the getParameters method above.

		// The bridge specification contains the dynamic bridge business logic.
		final BridgeSpecification bridgeSpec = getSpecification(bridgeSpecName);

		// The file resolved through MIRMixManager is passed here, whereas browse passes
		// multiModelZipFile unchanged.
		bridgeExec.javaImport(
			multiModelZip,
			mimbOptions,
			bridgeSpec);

		// Returns true whenever the child run does not throw; failures reach the caller as
		// MIRException.
		return true;
	}

	/**
	 * This method will add entries to the class path object for each of the jar
	 * files and native libraries required to execute our import bridge.
	 * 
	 * @param classPath
	 *            The work-in-progress class path
	 * @param mimbOptions
	 *            The options passed to the run method
	 * @param bridgeEnv
	 *            The environment passed to the run method
	 * @param logger
	 *            The logger passed to the run method
	 */
	public void configureClassPath(
		ClassPath classPath,
		MimbOptions mimbOptions,
		BridgeEnvironment bridgeEnv,
		MIRLogger logger) throws MIRException {

		// These names are resolved against bridgeEnv.getJavaDirectory().
		String[] relPaths = {"MicrosoftSqlServerRepositoryIsDb.jar","MIREtlBridgeLib.jar","MIRSummaryUtil.jar","MIRStitchingUtil.jar","MicrosoftSqlServerIs.jar","Mimb.jar"};

		classPath.addRelativePaths(
			bridgeEnv.getJavaDirectory(),
			relPaths);

		// Maven coordinates of the Microsoft SQL Server JDBC driver, added alongside the jars
		// above.
		ArtifactId ai1 = new ArtifactId("com.microsoft.sqlserver","mssql-jdbc","8.2.1.jre8");

		classPath.addArtifacts(new ArtifactId[] { ai1});
		// If we failed to find any of our jar files then we will have trouble
		// running the execution. Since classes can be loaded at any point we
		// can't be sure at this point exactly why they were not found. For this
		// reason we do a very general check for all names.
		if (!classPath.isComplete()) {
			// A missing jar is only logged, so the run still starts; a class that is really absent
			// fails later inside the child process.
			BLIB.SOME_JARS_NOT_FOUND.log(logger);
		}
	}

	/**
	 * The implementation of this method invokes the test method of the import
	 * bridge in a separate java executable.
	 */
	@Override
	public boolean test(
		String bridgeSpecName,
		MimbOptions mimbOptions,
		BridgeEnvironment bridgeEnv,
		MIRLogger logger) throws MIRException {

		// First we will build up a ClassPath object representing exactly which
		// jar files and native libraries need to be loaded by the JVM for this
		// particular bridge-related operation.
		ClassPath classPath = new ClassPath(bridgeEnv, logger, mimbOptions);

		// To keep things more readable we'll split the specification of the
		// class path into a separated method.
		configureClassPath(
			classPath,
			mimbOptions,
			bridgeEnv,
			logger);

		// We are now ready to use a JavaBridgeExec object to execute the bridge
		// test method. Observe that we need to tell the object the exact name
		// of the class to run.
		final String className = "MITI.bridges.MicrosoftSqlServer.MicrosoftSqlServerRepositoryIsDb.Import.MicrosoftSqlServerRepositoryIsDbImport";

		// Test needs neither the multi-model file nor the bridge specification, only the option
		// values.
		final JavaBridgeExec bridgeExec = new JavaBridgeExec(
			logger,
			className,
			classPath,
			bridgeEnv);

		// The mimbOptions object contains all the parameter values for the setting defined
		// within the getParameters method above.
		bridgeExec.javaTest(
			mimbOptions);

		return true;
	}

	/**
	 * The implementation of this method invokes the browse method of the import
	 * bridge in a separate java executable.
	 */
	@Override
	public boolean browse(
		String bridgeSpecName,
		File multiModelZipFile,
		String path,
		MimbOptions mimbOptions,
		BridgeEnvironment bridgeEnv,
		MIRLogger logger) throws MIRException {

		// First we will build up a ClassPath object representing exactly which
		// jar files and native libraries need to be loaded by the JVM for this
		// particular bridge-related operation.
		ClassPath classPath = new ClassPath(bridgeEnv, logger, mimbOptions);
		
		// To keep things more readable we'll split the specification of the
		// class path into a separated method.
		configureClassPath(
			classPath,
			mimbOptions,
			bridgeEnv,
			logger);

		// We are now ready to use a JavaBridgeExec object to execute the bridge
		// browse method. Observe that we need to tell the object the exact name
		// of the class to run.
		final String className = "MITI.bridges.MicrosoftSqlServer.MicrosoftSqlServerRepositoryIsDb.Import.MicrosoftSqlServerRepositoryIsDbImport";

		final JavaBridgeExec bridgeExec = new JavaBridgeExec(
			logger,
			className,
			classPath,
			bridgeEnv);

		// The browse path is forwarded as given, and the specification is rebuilt on each call.
		bridgeExec.javaBrowse(
			multiModelZipFile,
			mimbOptions,
			getSpecification(bridgeSpecName),
			path);

		return true;
	}

	/**
	 * This method shall return a complete bridge specification.
	 * 
	 * @return BridgeSpecification The bridge specification
	 */
	@Override
	public BridgeSpecification getSpecification(
		String bridgeSpecName) throws MIRException {
		
		// A new specification is built on every call from bridgeSpecName and the SSRISDB message
		// prefix.
		return MIRModelBridges.buildSpecification(
			bridgeSpecName,
			false,
			MBLST.BRIDGE_SPEC_MICROSOFTSQLSERVERREPOSITORYIS_IMPORT,
			MBC_SSRISDB.prefix(),
			this.getClass());
 	}
}
