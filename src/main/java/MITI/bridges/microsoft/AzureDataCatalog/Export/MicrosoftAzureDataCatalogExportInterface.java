/*
 * Describes the export bridge to the host: it declares the bridge's parameters, builds a classpath
 * of bridge jars and library artifacts, and hands the bridge class name and that classpath to
 * JavaBridgeExec. Both run and test call configureClassPath before creating JavaBridgeExec, so a
 * missing jar stops either one before anything is launched. run passes a model file taken from the
 * specification to javaExport, test calls javaTest, and browse is not supported.
 */
package MITI.bridges.microsoft.AzureDataCatalog.Export;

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
import MITI.messages.MIRMicrosoftAzureDataCatalog.MBE_MADC;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
*
* The Export bridge interface.
*
*/
public class MicrosoftAzureDataCatalogExportInterface implements BridgeInterface
{
	/**
	 * The fully qualified name handed to JavaBridgeExec, so it has to match the package and name
	 * of the bridge class that builds the API.
	 */
	protected String getBridgeClassName()
	{
		return "MITI.bridges.microsoft.AzureDataCatalog.Export.MicrosoftAzureDataCatalogExport";
	}

	protected String getBridgeJarName()
	{
		return "MicrosoftAzureDataCatalogExport.jar";
	}

	@Override
	public Parameters getParameters()
	{
		// The second argument is true for the four connection parameters and false for
		// Miscellaneous; the list has to line up with the options that createApi reads.
		Parameters parameters = new Parameters();

		parameters.addParameter(MBE_MADC.BP_URL, true, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBE_MADC.BP_DIRECTORY_ID, true, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBE_MADC.BP_APPLICATION_ID, true, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBE_MADC.BP_CLIENT_SECRET, true, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBE_MADC.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, true);
		return parameters;
	}

	@Override
	public boolean run(String bridgeName, File specification, MimbOptions options,
			BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException {
		ClassPath classPath = new ClassPath(bridgeEnvironment, logger, options);
		configureClassPath(classPath, options, bridgeEnvironment, logger);
		JavaBridgeExec javaBridgeExec = new JavaBridgeExec(logger, getBridgeClassName(), classPath,
				bridgeEnvironment);
		
		File multiModelFile = MIRMixManager.getMultiModelFile(specification);
		File modelFile = MIRMixManager.getModelFile(specification);
		
		// A multi-model file is used only when it exists and is named main.xml; otherwise the
		// single model file is exported. If neither is a file, nothing is exported and true is
		// still returned.
		if(multiModelFile.isFile() && multiModelFile.getName().equals("main.xml"))
			javaBridgeExec.javaExport(multiModelFile, options);
		else if (modelFile.isFile())
			javaBridgeExec.javaExport(modelFile, options);
		
		return true;
	}
	
	/**
	 * Added in a single addArtifacts call in configureClassPath, after the two httpcomponents
	 * artifacts.
	 */
	private static final ArtifactId[] HTTP_CLIENT_LIBRARIES = new ArtifactId[] {
			new ArtifactId("org.apache.logging.log4j", "log4j-core", "2.19.0"),
			new ArtifactId("commons-logging", "commons-logging", "1.2"),
			new ArtifactId("com.googlecode.json-simple", "json-simple", "1.1.1")
	};
	

	public void configureClassPath(ClassPath classPath, MimbOptions options,
			BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException {
		// Resolved against the environment's Java directory: the bridge's own jar first, then the
		// Atlas export jars it builds on and the shared utility jars.
		classPath.addRelativePaths(bridgeEnvironment.getJavaDirectory(), new String[] {
				getBridgeJarName(), "ApacheAtlas.jar", "ApacheAtlasExport.jar", "MIREtlBridgeLib.jar",
				"MIRSummaryUtil.jar", "MIRStitchingUtil.jar", "MIRStatisticsUtil.jar",
				"MIRProfilingBridge-common.jar", "MIRProfiler.jar", "MIRProfilerPartnerSDK.jar"
		});
		classPath.addSingleArtifact(new ArtifactId("org.apache.httpcomponents", "httpclient", "4.4.1"));
		classPath.addSingleArtifact(new ArtifactId("org.apache.httpcomponents", "httpcore", "4.4.1"));
		
		classPath.addArtifacts(HTTP_CLIENT_LIBRARIES);
		
		// Checked after every jar and artifact has been added, so run and test fail here with
		// SOME_JARS_NOT_FOUND rather than later at launch.
		if(!classPath.isComplete())
			throw new MIRException(BLIB.SOME_JARS_NOT_FOUND.getText());
	}

	@Override
	public boolean test(String bridgeName, MimbOptions options, BridgeEnvironment bridgeEnvironment,
			MIRLogger logger) throws MIRException {
		ClassPath classPath = new ClassPath(bridgeEnvironment, logger, options);
		configureClassPath(classPath, options, bridgeEnvironment, logger);
		JavaBridgeExec javaBridgeExec = new JavaBridgeExec(logger, getBridgeClassName(), classPath,
				bridgeEnvironment);
		javaBridgeExec.javaTest(options);
		return true;
	}

	@Override
	public boolean browse(String bridgeName, File output, String operation, MimbOptions options,
			BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException {
		// Always throws, naming this bridge and the browse operation in the message.
		throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage(new Object[] {
				"MicrosoftAzureDataCatalogExport", "browse"}));
	}
	
	@Override
	public BridgeSpecification getSpecification(String family) throws MIRException {
		// Builds the specification from the family, the description literal, the MBE_MADC option
		// prefix and this class.
		return MIRModelBridges.buildSpecification(family, true,
				MBLST.BRIDGE_SPEC_MICROSOFTAZUREDATACATALOG_EXPORT, MBE_MADC.prefix(), getClass());
	}
}
