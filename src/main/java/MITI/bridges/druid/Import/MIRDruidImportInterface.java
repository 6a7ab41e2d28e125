package MITI.bridges.druid.Import;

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
import MITI.messages.MIRDruid.MBI_DRUID;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Bridge interface for Druid Import
 */
public class MIRDruidImportInterface implements BridgeInterface
{
	/**
	 * Maven artifacts added to the bridge classpath for the REST client stack and JSON parsing.
	 */
	private static final ArtifactId[] mvnAtfs = {
			new ArtifactId("javax.ws.rs", "javax.ws.rs-api", "2.0.1"),
			new ArtifactId("org.glassfish.jersey.core", "jersey-client", "2.22.1"),
			new ArtifactId("org.glassfish.jersey.core", "jersey-common", "2.22.1"),			
			new ArtifactId("org.glassfish.jersey.bundles.repackaged", "jersey-guava", "2.22.1"),			
			new ArtifactId("org.glassfish.hk2", "hk2-utils", "2.4.0-b31"),
			new ArtifactId("org.glassfish.hk2", "hk2-locator", "2.4.0-b31"),
			new ArtifactId("org.glassfish.hk2", "hk2-api", "2.4.0-b31"),
			new ArtifactId("org.glassfish.hk2.external", "javax.inject", "2.4.0-b31"),
			new ArtifactId("javax.annotation", "javax.annotation-api", "1.2"),
			new ArtifactId("javax.activation", "activation", "1.1.1"),
			new ArtifactId("com.google.code.gson", "gson", "2.8.6")
		};
	
	/**
	 * Resolved relative to the environment's Java directory.
	 */
	private static final String[] mainJars = {
			"MIRBiBridgeLib.jar",
			"MIRSummaryUtil.jar",
			"ApacheDruid.jar"
	};
	
	/**
	 * Fully qualified class name passed as a string. It must be kept in step with the import class
	 * if that class is renamed or moved.
	 */
	private static final String DRUID_IMPORT = "MITI.bridges.druid.Import.MIRDruidImport";

	
	/**
	 * Return the list of parameters for the Druid Import java bridge. 
	 * Only BP_DRUID_SERVER_URL is required.
	 */
	@Override
	public Parameters getParameters() throws MIRException
	{
		Parameters params = new Parameters();
		
		// The server URL is the only required parameter. The customization string carries the
		// optional flags read by ImportOptions.
		params.addParameter(MBI_DRUID.BP_DRUID_SERVER_URL, true, null, Parameter.OpenMode.DEFAULT, false);
		params.addParameter(MBI_DRUID.BP_CUSTOMIZATION, false, null, Parameter.OpenMode.DEFAULT, false);
		
		return params;
	}

	/**
	 * Calls the java bridge to do the actual import
	 */
	@Override
	public boolean run (String bridgeName, File projDir, MimbOptions mimbOptions, BridgeEnvironment env, MIRLogger logger) throws MIRException
	{
		// build the classpath
		ClassPath mimbCP = new ClassPath(env, logger, mimbOptions);
		// The classpath must be complete before JavaBridgeExec is built, because the executor
		// receives it at construction.
		configureClassPath(mimbCP, mimbOptions, env, logger);
		
		// execute
		JavaBridgeExec jbe = new JavaBridgeExec(logger, DRUID_IMPORT, mimbCP, env);
		// Errors reach the caller as MIRException, so reaching the return means the import ran.
		jbe.javaImport(MIRMixManager.getMultiModelFile(projDir), mimbOptions, getSpecification(bridgeName));

		// capably done
		return true;
	}

	/**
	 * Configures the java class path to this bridge
	 */
	@Override
	public void configureClassPath(ClassPath mimbCP, MimbOptions mimbOptions, BridgeEnvironment env, MIRLogger logger) throws MIRException {

		// add bridge classpath
		mimbCP.addRelativePaths(env.getJavaDirectory(), mainJars);

		// add maven artifacts 
		mimbCP.addArtifacts(mvnAtfs);
		
		// if we failed to locate all jars, log an error
		if (!mimbCP.isComplete()) 
			BLIB.SOME_JARS_NOT_FOUND.log(logger);
	}
	
	/**
	 * Called by MIMB for the "test" mimb mode. 
	 */
	@Override
	public boolean test(String bridgeName, MimbOptions mimbOptions, BridgeEnvironment env, MIRLogger logger) throws MIRException
	{
		// build the classpath
		ClassPath mimbCP = new ClassPath(env, logger, mimbOptions);
		// Uses the same classpath setup as run and browse, so test mode loads the same classes.
		configureClassPath(mimbCP, mimbOptions, env, logger);
		
		// execute
		JavaBridgeExec jbe = new JavaBridgeExec(logger, DRUID_IMPORT, mimbCP, env);
		jbe.javaTest(mimbOptions);

		// capably done
		return true;
	}
	
	/**
	 * Called for the browse mode with the given browse key
	 */
	@Override
	public boolean browse(String bridgeName, File projDir, String browseKey, MimbOptions mimbOptions, BridgeEnvironment env, MIRLogger logger) throws MIRException
	{
		// build the classpath
		ClassPath mimbCP = new ClassPath(env, logger, mimbOptions);
		configureClassPath(mimbCP, mimbOptions, env, logger);
		
		// execute
		JavaBridgeExec jbe = new JavaBridgeExec(logger, DRUID_IMPORT, mimbCP, env);
		// The browse key is passed through unchanged.
		jbe.javaBrowse(projDir, mimbOptions, getSpecification(bridgeName), browseKey);

		// capably done
		return true;
	}

	
	/**
	 * This method creates the bridge specification for this bridge.
	 *
	 * @param bridgeName
	 * @return
	 * @throws MIRException
	 */
	public BridgeSpecification getSpecification(String bridgeName) throws MIRException {

		// create the bridge specification; don't add default classpath - we've already added ours
		return  MIRModelBridges.buildSpecification(bridgeName,		// name 
				false, 							// don't add default classpath
				MBLST.BRIDGE_SPEC_APACHEDRUID_IMPORT,		// description 
				MBI_DRUID.prefix(),			// resource bundle prefix 
				getClass());					// this class
	}
}
