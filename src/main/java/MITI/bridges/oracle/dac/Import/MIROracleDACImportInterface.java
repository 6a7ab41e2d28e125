/*
 * Declares the parameters of the Oracle DAC import bridge and starts that bridge for the
 * framework's run, test and browse calls. Each of the three entry points builds a new ClassPath
 * and fills it through configureClassPath with the DAC and Informatica PowerCenter JARs. It then
 * hands the class name MITI.bridges.oracle.dac.Import.MIROracleDACImport to JavaBridgeExec through
 * the matching javaImport, javaTest or javaBrowse call. run and browse also pass the
 * BridgeSpecification that getSpecification builds from the specName the framework supplies. No
 * state is kept between calls.
 */
package MITI.bridges.oracle.dac.Import;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.JavaBridgeExec;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRInformaticaPowerCenterRepository.MBI_IPCR;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIROracleDAC.MBI_ODAC;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Interface for connecting Oracle Data Warehouse Administration Console (DAC) to MIMB
 *
 */
public class MIROracleDACImportInterface implements BridgeInterface
{
	/**
	 * @see MITI.bridges.javabridgeinterface.BridgeInterface#getParameters()
	 */
	@Override
	public Parameters getParameters()
	{
		// Eight DAC repository parameters come first, then nine Informatica PowerCenter repository
		// parameters. The second argument is true for five of them: DBTYPE, DBSERVER, APPLICATION,
		// REPOSITORY_NAME and the Informatica binary path.
		Parameters parameters = new Parameters();
		parameters.addParameter(MBI_ODAC.BP_DAC_DBTYPE, true, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBI_ODAC.BP_DAC_DBSERVER, true, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBI_ODAC.BP_DAC_DBPORT, false, null, Parameter.OpenMode.DEFAULT, true);
		// Gets false as its second argument, like port, user and password; its description literal
		// asks for a value only on MSSQL.
		parameters.addParameter(MBI_ODAC.BP_DAC_DBNAME, false, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBI_ODAC.BP_DAC_DBUSER, false, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBI_ODAC.BP_DAC_DBPASSWORD, false, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBI_ODAC.BP_DAC_APPLICATION, true, null, Parameter.OpenMode.DEFAULT, true);
		// Unlike the other DAC entries, the generated-file path passes false as the last argument,
		// and the Informatica binary path at the end does the same.
		parameters.addParameter(MBI_ODAC.BP_DAC_PATH_TO_THE_GENERATED_FILE, false, null, Parameter.OpenMode.DEFAULT, false);
		// Add Informatica PowerCenter repository parameters.
		parameters.addParameter(MBI_IPCR.BP_INFORMATICA_DOMAIN, false, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBI_IPCR.BP_SECURITY_DOMAIN, false, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBI_IPCR.BP_GATEWAY_HOST_NAME_OR_ADDRESS, false, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBI_IPCR.BP_GATEWAY_PORT_NUMBER, false, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBI_IPCR.BP_REPOSITORY_NAME, true, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBI_IPCR.BP_REPOSITORY_USER_NAME, false, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBI_IPCR.BP_REPOSITORY_USER_PASSWORD, false, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBI_IPCR.BP_REPOSITORY_USER_PASSWORD_IS_ENCRYPTED, false, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBI_IPCR.BP_PATH_TO_THE_INFORMATICA_BINARY_FILES, true, null, Parameter.OpenMode.DEFAULT, false);

		return parameters;
	}

	/**
	 * @see MITI.bridges.javabridgeinterface.BridgeInterface#run(java.lang.String, java.io.File, MITI.bridges.javabridgeinterface.MimbOptions,
	 *      MITI.bridges.javabridgeinterface.BridgeEnvironment, MITI.util.log.MIRLogger)
	 */
	@Override
	public boolean run(String specName, File mimFile, MimbOptions options, BridgeEnvironment env, MIRLogger log) throws MIRException
	{
		// Construct classpath.
		ClassPath classPath = new ClassPath(env, log, options);
		// Must come before JavaBridgeExec is built, because JavaBridgeExec receives this class
		// path.
		configureClassPath(classPath, options, env, log);

		// Run.
		new JavaBridgeExec(log, "MITI.bridges.oracle.dac.Import.MIROracleDACImport", classPath, env).javaImport(
			MIRMixManager.getMultiModelFile(mimFile),
			options,
			getSpecification(specName));

		// The result is fixed once javaImport returns, so any failure has to arrive as a
		// MIRException.
		return true;
	}

	/**
	 * Sets class path to all needed JAR files.
	 *
	 */
	public void configureClassPath(ClassPath classPath, MimbOptions options, BridgeEnvironment env, MIRLogger log) throws MIRException
	{
		// Each of the five JAR names is taken relative to the environment's Java directory.
		classPath.addRelativePaths(
			env.getJavaDirectory(),
			new String[]{
			"OracleDAC.jar",
			"InformaticaPowerCenterRepository.jar",
			"InformaticaPowerCenter.jar",
			"MIRStitchingUtil.jar",
			"MIRStatisticsUtil.jar"});

		// A missing JAR only logs a message; the caller still goes on to start the bridge with
		// whatever was found.
		if (!classPath.isComplete())
		{
			BLIB.SOME_JARS_NOT_FOUND.log(log, new Object[0]);
		}
	}

	/**
	 * @see MITI.bridges.javabridgeinterface.BridgeInterface#test(java.lang.String, MITI.bridges.javabridgeinterface.MimbOptions,
	 *      MITI.bridges.javabridgeinterface.BridgeEnvironment, MITI.util.log.MIRLogger)
	 */
	@Override
	public boolean test(String specName, MimbOptions options, BridgeEnvironment env,
	                    MIRLogger log) throws MIRException
	{
		// Construct classpath.
		ClassPath classPath = new ClassPath(env, log, options);
		configureClassPath(classPath, options, env, log);

		// Test.
		new JavaBridgeExec(log, "MITI.bridges.oracle.dac.Import.MIROracleDACImport", classPath, env).javaTest(options);

		// As in run, the result is fixed at true once javaTest returns without throwing.
		return true;
	}

	/**
	 * @see MITI.bridges.javabridgeinterface.BridgeInterface#browse(java.lang.String, java.io.File, java.lang.String, MITI.bridges.javabridgeinterface.MimbOptions,
	 *      MITI.bridges.javabridgeinterface.BridgeEnvironment, MITI.util.log.MIRLogger)
	 */
	@Override
	public boolean browse(String specName, File mimFile, String elementID, MimbOptions options,
	                      BridgeEnvironment env, MIRLogger log) throws MIRException
	{
		// Construct classpath.
		ClassPath classPath = new ClassPath(env, log, options);
		// Unlike run, browse passes mimFile unchanged instead of through
		// MIRMixManager.getMultiModelFile.
		configureClassPath(classPath, options, env, log);

		// Browse.
		new JavaBridgeExec(log, "MITI.bridges.oracle.dac.Import.MIROracleDACImport", classPath, env).javaBrowse(
			mimFile,
			options,
			getSpecification(specName),
			elementID);

		return true;
	}

	/**
	 * Returns a bridge specification
	 *
	 */
	public BridgeSpecification getSpecification(String bridgePath) throws MIRException
	{
		// Combines the caller's bridge path with the ORACLEDAC import spec literal, the MBI_ODAC
		// message prefix and this class.
		return MIRModelBridges.buildSpecification(
			bridgePath,
			false,
			MBLST.BRIDGE_SPEC_ORACLEDAC_IMPORT,
			MBI_ODAC.prefix(),
			this.getClass());
	}
}
