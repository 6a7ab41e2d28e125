/*
 * Declares the bridge's input parameters and runs its import, test, browse and generic operations
 * by launching the import class through JavaBridgeExec. Each entry point builds a fresh ClassPath
 * and fills it with configureClassPath before the executor is created, so the shared jar list is
 * set in one place. Import and browse also pass the specification built by getSpecification from
 * the bridge name.
 */
package MITI.bridges.DbtCloudApi.Import;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.JavaBridgeExec;
import MITI.bridges.javabridgeinterface.MimbGenericOperationBridgeInterface;
import MITI.bridges.javabridgeinterface.MimbGenericOperationOptions;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.DbtCloudApi.MBC_DBT;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Bridge Interface to DBT cloud API
 *
 * @see DbtCloudApiImport
 */
public class DbtCloudApiImportInterface implements BridgeInterface, MimbGenericOperationBridgeInterface {

	/**
	 * Passed to every JavaBridgeExec as the class to execute, so it must stay in step with the
	 * import class's package and name.
	 */
	private static final String BRIDGE_CLASS = "MITI.bridges.DbtCloudApi.Import.DbtCloudApiImport";

	public DbtCloudApiImportInterface() {
		// empty
	}

	@Override
	public Parameters getParameters() {
		final Parameters parameters = new Parameters();
		String[] frmts;
		// A one-entry format list holding "json", handed only to the key parameter below.
		frmts = new String[1];
		frmts[0] = "json";
		parameters.addParameter(MBC_DBT.BP_URL, true, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBC_DBT.BP_KEY, true, frmts, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBC_DBT.BP_ACCOUNT, true, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBC_DBT.BP_ENVIRONMENT, true, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBC_DBT.BP_PROJECT, false, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBC_DBT.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, true);
		return parameters;
	}

	@Override
	public boolean run(final String pName, final File pFile, final MimbOptions pOpt, final BridgeEnvironment pEnv, final MIRLogger pLg)
			throws MIRException {
		final var classPath = new ClassPath(pEnv, pLg, pOpt);
		// The classpath is handed to the executor as it is built, so configureClassPath has to run
		// first.
		configureClassPath(classPath, pOpt, pEnv, pLg);
		// The import target is the multi-model file derived from pFile by MIRMixManager, not pFile
		// itself.
		new JavaBridgeExec(pLg, BRIDGE_CLASS, classPath, pEnv).javaImport(MIRMixManager.getMultiModelFile(pFile), pOpt, getSpecification(pName));
		return true;
	}

	@Override
	public void configureClassPath(final ClassPath pClassPath, final MimbOptions pOpt, final BridgeEnvironment pEnv,
			final MIRLogger pLg) throws MIRException {
		pClassPath.addRelativePaths(pEnv.getJavaDirectory(), "DbtCloudApi.jar",
				"DbtFile.jar",
				"MIRSummaryUtil.jar",
				"CodeLib.jar",
				"Json/json-simple-1.1.1.jar");

		// Missing jars are only logged, and execution continues with whatever paths were found.
		if (!pClassPath.isComplete()) {
			BLIB.SOME_JARS_NOT_FOUND.log(pLg);
		}
	}

	@Override
	public boolean test(final String pName, final MimbOptions pOpt, final BridgeEnvironment pEnv, final MIRLogger pLg) throws MIRException {
		final var classPath = new ClassPath(pEnv, pLg, pOpt);
		configureClassPath(classPath, pOpt, pEnv, pLg);
		// Test passes only the options, with no file or specification.
		new JavaBridgeExec(pLg, BRIDGE_CLASS, classPath, pEnv).javaTest(pOpt);
		return true;

	}

	@Override
	public boolean browse(final String pName, final File pFile, final String pNode, final MimbOptions pOpt, final BridgeEnvironment pEnv,
			final MIRLogger pLg) throws MIRException {
		final var classPath = new ClassPath(pEnv, pLg, pOpt);
		configureClassPath(classPath, pOpt, pEnv, pLg);
		new JavaBridgeExec(pLg, BRIDGE_CLASS, classPath, pEnv).javaBrowse(pFile, pOpt, getSpecification(pName), pNode);
		return true;
	}

	@Override
	public void runGenericOperation(final String pName, final MimbOptions pOpt, final BridgeEnvironment pEnv,
			final MimbGenericOperationOptions pGopt, final MIRLogger pLg) throws MIRException {
		final var classPath = new ClassPath(pEnv, pLg, pOpt);
		configureClassPath(classPath, pOpt, pEnv, pLg);
		// MimbDriver.jar is added after configureClassPath's completeness check, so that check
		// does not cover it.
		classPath.addRelativePaths(pEnv.getJavaDirectory(), "MimbDriver.jar");
		new JavaBridgeExec(pLg, BRIDGE_CLASS, classPath, pEnv).javaGenericOperation(pOpt, pGopt);
	}

	@Override
	public BridgeSpecification getSpecification(final String pName) throws MIRException {
		// The specification combines the given bridge name, the dbt Cloud API import spec constant
		// and the message prefix.
		return MIRModelBridges.buildSpecification(pName, false, MBLST.BRIDGE_SPEC_DBTCLOUDAPI_IMPORT, MBC_DBT.prefix(), getClass());
	}
}
