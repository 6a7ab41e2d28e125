package MITI.bridges.bo.InformationDesignTool.Import;

import MITI.MIRException;
import MITI.bridges.bo.common.BoConfiguration;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.JavaBridgeExec;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRBoCommon.MBI_BOCOM;
import MITI.messages.MIRBoInformationDesignToolCommon.MBI_BOIDT;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Interface class of the BO Information Design Tool repository import bridge: runs the import
 * class in a separate Java bridge execution, with the class path of the BusinessObjects Java SDK
 * and of the Semantic Layer Java SDK, and the environment (the client's bin directory, its
 * connection server) and Java executable taken from the BO configuration.
 */
public class MIRBoInformationDesignToolRepoImportInterface implements BridgeInterface
{
	private static final String BRIDGE_CLASS = "MITI.bridges.bo.InformationDesignTool.Import.MIRBoInformationDesignToolImport";

	/** JAR files of the BusinessObjects 4.x Java SDK (common/java/lib). */
	private static final String[] JARS = { "boconfig.jar", "cecore.jar", "celib.jar", "cesession.jar", "CorbaIDL.jar", "ebus405.jar",
		"logging.jar", "TraceLog.jar" };

	/** JAR files of the Semantic Layer Java SDK (common/SL SDK/java). */
	private static final String[] SL_SDK_JARS = { "sl_sdk.jar" };

	/** Set by configureClassPath and read by configureJavaBridge. */
	private BoConfiguration configuration;

	@Override
	public Parameters getParameters()
	{
		Parameters parameters = new Parameters();
		parameters.addParameter(MBI_BOIDT.BP_REPOSITORY_NAME, true, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBI_BOIDT.BP_REPOSITORY_AUTHENTICATION_MODE, true, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBI_BOIDT.BP_REPOSITORY_USER_NAME, true, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBI_BOIDT.BP_REPOSITORY_USER_PASSWORD, false, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBI_BOIDT.BP_UNX_ID, true, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBI_BOIDT.BP_IMPORT_JOINS, false, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBI_BOIDT.BP_IMPORT_HIERARCHIES, false, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBI_BOCOM.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, true);
		return parameters;
	}

	@Override
	public boolean run(String name, File file, MimbOptions options, BridgeEnvironment context, MIRLogger log) throws MIRException
	{
		ClassPath classPath = new ClassPath(context, log, options);
		// sets the configuration that configureJavaBridge reads
		configureClassPath(classPath, options, context, log);
		JavaBridgeExec javaBridgeExec = new JavaBridgeExec(log, BRIDGE_CLASS, classPath, context);
		configureJavaBridge(javaBridgeExec);
		javaBridgeExec.javaImport(MIRMixManager.getModelFile(file), options, getSpecification(name));
		return true;
	}

	/**
	 * The Java executable of the client when it has one (JavaBridgeExec keeps its own choice
	 * otherwise), its bin directory on the path and its connection server, which the Semantic Layer
	 * SDK loads the connections' drivers from.
	 */
	private void configureJavaBridge(JavaBridgeExec javaBridgeExec)
	{
		File javaExe = configuration.getDefaultJavaExe();
		if (javaExe != null && javaExe.exists())
		{
			javaBridgeExec.setJavaExe(javaExe.getPath());
		}
		configuration.configureJavaBridgeEnvironment(javaBridgeExec);
	}

	@Override
	public void configureClassPath(ClassPath classPath, MimbOptions options, BridgeEnvironment context, MIRLogger log) throws MIRException
	{
		configuration = BoConfiguration.get(context, log);
		classPath.addRelativePaths(context.getJavaDirectory(), new String[] { "BoCommon.jar", "BoInformationDesignToolCommon.jar", "BoInformationDesignTool.jar" });
		classPath.addRelativePaths(configuration.getJavaSdkDir(), JARS);
		// fails with the bridge's message when the client has no Semantic Layer SDK
		classPath.addRelativePaths(new File(configuration.getSlSdkDir(), "java"), SL_SDK_JARS);
		if (!classPath.isComplete())
		{
			BLIB.SOME_JARS_NOT_FOUND.log(log);
		}
	}

	@Override
	public boolean test(String name, MimbOptions options, BridgeEnvironment context, MIRLogger log) throws MIRException
	{
		ClassPath classPath = new ClassPath(context, log, options);
		configureClassPath(classPath, options, context, log);
		JavaBridgeExec javaBridgeExec = new JavaBridgeExec(log, BRIDGE_CLASS, classPath, context);
		configureJavaBridge(javaBridgeExec);
		javaBridgeExec.javaTest(options);
		return true;
	}

	@Override
	public boolean browse(String name, File file, String scope, MimbOptions options, BridgeEnvironment context, MIRLogger log) throws MIRException
	{
		throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage("BoInformationDesignToolRepo", "browse"));
	}

	public BridgeSpecification getSpecification(String name) throws MIRException
	{
		return MIRModelBridges.buildSpecification(name, false, MBLST.BRIDGE_SPEC_BOINFORMATIONDESIGNTOOLREPO_IMPORT, MBI_BOIDT.prefix(), getClass());
	}
}
