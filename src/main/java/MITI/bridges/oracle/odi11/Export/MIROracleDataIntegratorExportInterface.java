/*
 * Describes the ODI 11g export to the bridge framework. getParameters declares seven options for
 * the master repository connection, the supervisor and the work repository. getSpecification
 * builds the bridge's specification, and run starts MIROracleDataIntegratorExport through
 * JavaBridgeExec with the bridge jar on its class path. Test and browse are refused with an error.
 */
package MITI.bridges.oracle.odi11.Export;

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
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.messages.MIROracleDataIntegrator11.MBE_ODI;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * The launcher of the Oracle Data Integrator 11g export: its parameters (the repository's database,
 * user and work repository) and the run of its bridge in a child Java process.
 */
public class MIROracleDataIntegratorExportInterface implements BridgeInterface
{
	/**
	 * Passed by name to JavaBridgeExec together with the class path that run builds, so it must
	 * match the package and name of the export class exactly.
	 */
	private static final String BRIDGE_CLASS = "MITI.bridges.oracle.odi11.Export.MIROracleDataIntegratorExport";

	@Override
	public Parameters getParameters()
	{
		Parameters parameters = new Parameters();
		// The second argument is true only for the JDBC URL and the driver class, the two options
		// that MIROracleDataIntegratorExport reads with getValue(..., true).
		parameters.addParameter(MBE_ODI.BP_URL_JDBC, true, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBE_ODI.BP_DRIVER_CLASS, true, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBE_ODI.BP_USER_MASTER, false, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBE_ODI.BP_PASSWORD_MASTER, false, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBE_ODI.BP_SUPERVISOR_NAME, false, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBE_ODI.BP_SUPERVISOR_PASSWORD, false, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBE_ODI.BP_WORK_REPOSITORY, false, null, Parameter.OpenMode.DEFAULT, true);
		return parameters;
	}

	@Override
	public BridgeSpecification getSpecification(String bridgeId) throws MIRException
	{
		return MIRModelBridges.buildSpecification(bridgeId, true, MBLST.BRIDGE_SPEC_ORACLEDATAINTEGRATOR11_EXPORT, MBE_ODI.prefix(), getClass());
	}

	@Override
	public boolean run(String bridgeId, File modelFile, MimbOptions options, BridgeEnvironment env, MIRLogger log) throws MIRException
	{
		ClassPath classPath = new ClassPath(env, log, options);
		// OracleDataIntegrator.jar is looked up relative to the environment's Java directory; a
		// missing jar only logs SOME_JARS_NOT_FOUND, and the run still goes ahead.
		classPath.addRelativePaths(env.getJavaDirectory(), "OracleDataIntegrator.jar");
		if (!classPath.isComplete())
			BLIB.SOME_JARS_NOT_FOUND.log(log);
		// Returns true whenever javaExport returns without throwing.
		new JavaBridgeExec(log, BRIDGE_CLASS, classPath, env).javaExport(MIRMixManager.getModelFile(modelFile), options);
		return true;
	}

	@Override
	public boolean test(String bridgeId, MimbOptions options, BridgeEnvironment env, MIRLogger log) throws MIRException
	{
		// Test and browse are not supported: both always throw, so their boolean result is never
		// returned.
		throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage(bridgeId, "test"));
	}

	@Override
	public boolean browse(String bridgeId, File modelFile, String path, MimbOptions options, BridgeEnvironment env, MIRLogger log)
			throws MIRException
	{
		throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage(bridgeId, "browse"));
	}
}
