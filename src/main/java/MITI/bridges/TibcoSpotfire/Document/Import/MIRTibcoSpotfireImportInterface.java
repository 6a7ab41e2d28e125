/*
 * Launches the Spotfire analysis-file import in a separate Java process. run and test each build
 * their own class path from the bridge's two jars, then hand BRIDGE_CLASS to JavaBridgeExec. run
 * imports the input file with the bridge specification, while test passes only the options.
 * getParameters declares a file parameter restricted to dxp plus two more, and browse is rejected.
 */
package MITI.bridges.TibcoSpotfire.Document.Import;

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
import MITI.messages.MIRTibcoSpotfire.MBI_TISF;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Launcher of the Spotfire analysis file import: runs MIRTibcoSpotfireImport in a Java process.
 */
public class MIRTibcoSpotfireImportInterface implements BridgeInterface
{
	/**
	 * JavaBridgeExec receives this fully qualified name for the child process, so it must match
	 * the import bridge class's package and name exactly.
	 */
	private static final String BRIDGE_CLASS = "MITI.bridges.TibcoSpotfire.Document.Import.MIRTibcoSpotfireImport";

	@Override
	public Parameters getParameters() throws MIRException
	{
		Parameters params = new Parameters();
		params.addParameter(MBI_TISF.BP_FILE, true, new String[] { "dxp" }, Parameter.OpenMode.READ, true);
		params.addParameter(MBI_TISF.BP_DOCUMENT_NAME, false, null, Parameter.OpenMode.DEFAULT, true);
		params.addParameter(MBI_TISF.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, true);
		return params;
	}

	@Override
	public boolean run(String pathToBridgeSpecification, File inputFile, MimbOptions options, BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException
	{
		ClassPath classpath = new ClassPath(bridgeEnvironment, logger, options);
		// Missing jars are only logged inside configureClassPath, so execution continues even with
		// an incomplete class path.
		configureClassPath(classpath, options, bridgeEnvironment, logger);
		JavaBridgeExec javaBridgeExec = new JavaBridgeExec(logger, BRIDGE_CLASS, classpath, bridgeEnvironment);
		// The input file is turned into its model file by MIRMixManager before the import starts,
		// and the specification is rebuilt from the given path on each run.
		javaBridgeExec.javaImport(MIRMixManager.getModelFile(inputFile), options, getSpecification(pathToBridgeSpecification));
		// Every path that does not throw returns true, so failures reach the caller only as
		// MIRException.
		return true;
	}

	public void configureClassPath(ClassPath classpath, MimbOptions options, BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException
	{
		// Both jar names are resolved relative to the bridge environment's Java directory.
		classpath.addRelativePaths(bridgeEnvironment.getJavaDirectory(), new String[] { "TibcoSpotfire.jar", "MIRBiBridgeLib.jar" });
		if (!classpath.isComplete())
		{
			BLIB.SOME_JARS_NOT_FOUND.log(logger);
		}
	}

	@Override
	public boolean test(String pathToBridgeSpecification, MimbOptions options, BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException
	{
		ClassPath classpath = new ClassPath(bridgeEnvironment, logger, options);
		configureClassPath(classpath, options, bridgeEnvironment, logger);
		JavaBridgeExec javaBridgeExec = new JavaBridgeExec(logger, BRIDGE_CLASS, classpath, bridgeEnvironment);
		javaBridgeExec.javaTest(options);
		return true;
	}

	@Override
	public boolean browse(String pathToBridgeSpecification, File multiModelFile, String jxQuery, MimbOptions options, BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException
	{
		// Every browse call throws, naming the bridge and the unsupported operation.
		throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage("TibcoSpotfireImport", "browse"));
	}

	@Override
	public BridgeSpecification getSpecification(String pathToBridgeSpecification) throws MIRException
	{
		return MIRModelBridges.buildSpecification(pathToBridgeSpecification, false,
			MBLST.BRIDGE_SPEC_TIBCOSPOTFIRE_IMPORT, MBI_TISF.prefix(), getClass());
	}
}
