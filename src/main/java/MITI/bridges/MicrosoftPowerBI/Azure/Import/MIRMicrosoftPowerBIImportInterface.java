/*
 * Declares the bridge's parameters and runs `MIRMicrosoftPowerBIImport` in a child Java process
 * for import, test and browse. Each of these calls builds its own `JavaBridgeExec` from a class
 * path made of the jars in `mainJars`, resolved against the environment's Java directory. Failures
 * arrive as `MIRException`, so each of these methods returns true whenever it returns.
 */
package MITI.bridges.MicrosoftPowerBI.Azure.Import;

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
import MITI.messages.MIRMicrosoftPowerBI.MBI_PWBI;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Bridge interface of the Microsoft Power BI import: runs MIRMicrosoftPowerBIImport in a child
 * Java process for import, test and browse.
 */
public class MIRMicrosoftPowerBIImportInterface implements BridgeInterface
{
	/**
	 * This must stay the fully qualified name of the import class, since the child process loads
	 * it by this string.
	 */
	private static final String BRIDGE_CLASS = "MITI.bridges.MicrosoftPowerBI.Azure.Import.MIRMicrosoftPowerBIImport";

	/** Resolved relative to the environment's Java directory. */
	private static final String[] mainJars = { "MicrosoftPowerBI.jar", "MicrosoftSqlServerAs.jar", "CodeLib.jar", "Json/json-simple-1.1.1.jar" };

	@Override
	public Parameters getParameters() throws MIRException
	{
		// The second argument is true for the five connection settings and false for the workspace
		// list and the scan switch. These keys are the ones the import class reads.
		Parameters params = new Parameters();
		params.addParameter(MBI_PWBI.BP_TENANT_ID, true, null, Parameter.OpenMode.DEFAULT, true);
		params.addParameter(MBI_PWBI.BP_CLIENT_ID, true, null, Parameter.OpenMode.DEFAULT, true);
		params.addParameter(MBI_PWBI.BP_CLIENT_SECRET, true, null, Parameter.OpenMode.DEFAULT, true);
		params.addParameter(MBI_PWBI.BP_URL, true, null, Parameter.OpenMode.DEFAULT, true);
		params.addParameter(MBI_PWBI.BP_LOGIN_URL, true, null, Parameter.OpenMode.DEFAULT, true);
		params.addParameter(MBI_PWBI.BP_WORKSPACES, false, null, Parameter.OpenMode.DEFAULT, true);
		params.addParameter(MBI_PWBI.BP_ADMIN_SCAN, false, null, Parameter.OpenMode.DEFAULT, true);
		return params;
	}

	private JavaBridgeExec exec(MimbOptions options, BridgeEnvironment env, MIRLogger logger) throws MIRException
	{
		// Shared by run, test and browse, so all three launch with the same class path.
		ClassPath classPath = new ClassPath(env, logger, options);
		configureClassPath(classPath, options, env, logger);
		return new JavaBridgeExec(logger, BRIDGE_CLASS, classPath, env);
	}

	@Override
	public boolean run(String bridgeName, File projDir, MimbOptions options, BridgeEnvironment env, MIRLogger logger) throws MIRException
	{
		// The child writes the imported multi-model into the project directory's multi-model file.
		exec(options, env, logger).javaImport(MIRMixManager.getMultiModelFile(projDir), options, getSpecification(bridgeName));
		return true;
	}

	@Override
	public void configureClassPath(ClassPath classPath, MimbOptions options, BridgeEnvironment env, MIRLogger logger) throws MIRException
	{
		// Jars that cannot be found are only logged, and the launch still goes ahead with an
		// incomplete class path.
		classPath.addRelativePaths(env.getJavaDirectory(), mainJars);
		if (!classPath.isComplete())
			BLIB.SOME_JARS_NOT_FOUND.log(logger);
	}

	@Override
	public boolean test(String bridgeName, MimbOptions options, BridgeEnvironment env, MIRLogger logger) throws MIRException
	{
		exec(options, env, logger).javaTest(options);
		return true;
	}

	@Override
	public boolean browse(String bridgeName, File projDir, String browseKey, MimbOptions options, BridgeEnvironment env, MIRLogger logger) throws MIRException
	{
		exec(options, env, logger).javaBrowse(projDir, options, getSpecification(bridgeName), browseKey);
		return true;
	}

	@Override
	public BridgeSpecification getSpecification(String bridgeName) throws MIRException
	{
		// The same specification is passed to import and browse, so both see the same bridge
		// description and message prefix.
		return MIRModelBridges.buildSpecification(bridgeName, false, MBLST.BRIDGE_SPEC_MICROSOFTAZUREPOWERBI_IMPORT, MBI_PWBI.prefix(), getClass());
	}
}
