package MITI.bridges.sas.bi.Import;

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
import MITI.messages.MIRSas.MBI_SASBI;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Launcher of the SAS BI import: builds the class path (the bridge's jar and the SAS client
 * libraries of the VJR path) and runs MIRSasBiImport through JavaBridgeExec.
 */
public class MIRSasBiImportInterface implements BridgeInterface
{
	/**
	 * Must match the fully qualified name of the import class, which is loaded by this string.
	 */
	private static final String CLASS_NAME = "MITI.bridges.sas.bi.Import.MIRSasBiImport";

	public Parameters getParameters() throws MIRException
	{
		Parameters result = new Parameters();
		result.addParameter(MBI_SASBI.BP_ASHOST, true, null, Parameter.OpenMode.DEFAULT, false);
		result.addParameter(MBI_SASBI.BP_PORT, true, null, Parameter.OpenMode.DEFAULT, false);
		result.addParameter(MBI_SASBI.BP_USERNAME, true, null, Parameter.OpenMode.DEFAULT, false);
		result.addParameter(MBI_SASBI.BP_PASSWORD, false, null, Parameter.OpenMode.DEFAULT, false);
		// Opened in READ mode, since it points at the existing SAS client libraries.
		result.addParameter(MBI_SASBI.BP_VJR_PATH, true, null, Parameter.OpenMode.READ, false);
		return result;
	}

	public boolean run(String spec, File filename, MimbOptions options, BridgeEnvironment environment, MIRLogger logger) throws MIRException
	{
		ClassPath classpath = new ClassPath(environment, logger, options);
		configureClassPath(classpath, options, environment, logger);
		JavaBridgeExec jbe = new JavaBridgeExec(logger, CLASS_NAME, classpath, environment);
		jbe.javaImport(MIRMixManager.getModelFile(filename), options, getSpecification(spec));
		return true;
	}

	public void configureClassPath(ClassPath classpath, MimbOptions options, BridgeEnvironment environment, MIRLogger logger)
			throws MIRException
	{
		// the bridge's jar, then the jars of the VJR path
		classpath.addRelativePaths(environment.getJavaDirectory(), new String[] { "SasBi.jar" });
		String vjrPath = options.getOptionValue(MBI_SASBI.BP_VJR_PATH.getParameterId(), true);
		classpath.addDirectory(new File(vjrPath));

		// Missing JARs are logged, not thrown, so launching still proceeds.
		if (!classpath.isComplete())
		{
			BLIB.SOME_JARS_NOT_FOUND.log(logger);
		}
	}

	public boolean test(String spec, MimbOptions options, BridgeEnvironment environment, MIRLogger logger) throws MIRException
	{
		ClassPath classpath = new ClassPath(environment, logger, options);
		configureClassPath(classpath, options, environment, logger);
		JavaBridgeExec jbe = new JavaBridgeExec(logger, CLASS_NAME, classpath, environment);
		jbe.javaTest(options);
		return true;
	}

	public boolean browse(String spec, File filename, String parameterID, MimbOptions options, BridgeEnvironment environment, MIRLogger logger)
			throws MIRException
	{
		throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage("SasBiImport", "browse"));
	}

	public BridgeSpecification getSpecification(String spec) throws MIRException
	{
		return MIRModelBridges.buildSpecification(spec, false, MBLST.BRIDGE_SPEC_SASBI_IMPORT, MBI_SASBI.prefix(), getClass());
	}
}
