/*
 * Connects the bridge framework to an import implementation that is loaded separately and reads
 * exported Discovery XML. getParameters declares the input directory and configureClassPath adds
 * the bridge's jar. run and test both build a ClassPath through configureClassPath and then give
 * the implementation class name to JavaBridgeExec, which performs the import or the test. Browsing
 * is not supported and always raises an exception.
 */
package MITI.bridges.ibm.isdis.Import;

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
import MITI.messages.MIRIbmInfoSphereDiscovery.MBI_IID;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

public class MIRIbmInfoSphereDiscoveryImportInterface implements BridgeInterface {
	/**
	 * JavaBridgeExec receives only this name and the class path, so moving or renaming the
	 * implementation class means changing this string.
	 */
	private static final String CLASS_NAME = "MITI.bridges.ibm.isdis.Import.MIRIbmInfoSphereDiscoveryImport";

	/** @see BridgeInterface#getParameters() */
	@Override
	public Parameters getParameters() throws MIRException {
		Parameters parms = new Parameters();
		// This is the only parameter declared; the array names the xml extension, matching the
		// directory of exported XML files.
		parms.addParameter(MBI_IID.BP_DIRECTORY, true, new String[] { "xml" }, Parameter.OpenMode.DEFAULT, true);
		return parms;
	}

	/**
	 * Returns true whenever it returns normally; nothing from javaImport is checked here, so
	 * errors reach the caller only as a thrown MIRException.
	 */
	@Override
	public boolean run(String commandName, File specFile, MimbOptions options, BridgeEnvironment bridgeEnv,
			MIRLogger specificationLogger) throws MIRException {
		ClassPath cpCheck = new ClassPath(bridgeEnv, specificationLogger, options);

		configureClassPath(cpCheck, options, bridgeEnv, specificationLogger);

		// javaImport receives the multi-model file that MIRMixManager derives from the spec file,
		// not the spec file itself.
		File projectFile = MIRMixManager.getMultiModelFile(specFile);

		// getSpecification is built from the same commandName, so the import runs with the
		// specification of the bridge that was invoked.
		new JavaBridgeExec(specificationLogger, CLASS_NAME, cpCheck, bridgeEnv).javaImport(projectFile, options, getSpecification(commandName));

		return true;
	}

	/** @see BridgeInterface#configureClassPath(ClassPath, MimbOptions, BridgeEnvironment, MIRLogger)  */
	@Override
	public void configureClassPath(ClassPath cp, MimbOptions options, BridgeEnvironment bridgeEnv, MIRLogger messageLogger) throws MIRException {
		//Required JARs
		cp.addRelativePaths(bridgeEnv.getJavaDirectory(), new String[] { 
			"IbmInfoSphereDiscovery.jar"
		});

		// A missing jar is only logged; run and test still go on to call JavaBridgeExec.
		if(!cp.isComplete())
			BLIB.SOME_JARS_NOT_FOUND.log(messageLogger);
	}


	/**  
	 * @see BridgeInterface#test(String, MimbOptions, BridgeEnvironment, MIRLogger) 
	 */
	@Override
	public boolean test(String commandName, MimbOptions options, BridgeEnvironment bridgeEnv, MIRLogger specificationLogger)
			throws MIRException {

		ClassPath cpCheck = new ClassPath(bridgeEnv, specificationLogger, options);
		configureClassPath(cpCheck, options, bridgeEnv, specificationLogger);

		// Uses the same class path setup as run but needs no spec or multi-model file.
		new JavaBridgeExec(specificationLogger, CLASS_NAME, cpCheck, bridgeEnv).javaTest(options);

		return true;
	}

	/**  
	 * @see BridgeInterface#browse(String, java.io.File, String, MimbOptions, BridgeEnvironment, MIRLogger)
	*/
	@Override
	public boolean browse(String commandName, File specFile, String filterPattern, MimbOptions options, BridgeEnvironment bridgeEnv, MIRLogger specificationLogger) throws MIRException {
		throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage("IbmInfoSphereDiscoveryImport", "browse"));
	}

	/** @see BridgeInterface#getSpecification(String) */
	@Override
	public BridgeSpecification getSpecification(String bridgeName) throws MIRException {
		return MIRModelBridges.buildSpecification(bridgeName, false, MBLST.BRIDGE_SPEC_IBMINFOSPHEREDISCOVERY_IMPORT, MBI_IID.prefix(), this.getClass());
	}
}
