/*
 * Declares the Spotfire Server import bridge's parameters and runs the bridge class through
 * JavaBridgeExec. run, test and browse follow the same steps: build a ClassPath with
 * configureClassPath, create a JavaBridgeExec for BRIDGE_CLASS, and apply configureJavaBridge.
 * They then call javaImport, javaTest or javaBrowse. run and browse also load the bridge
 * specification through getSpecification, while test passes only the options.
 */
package MITI.bridges.TibcoSpotfire.Server.Import;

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
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRTibcoSpotfire.MBI_TISF;
import MITI.messages.MIRTibcoSpotfire.MBI_TSFS;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

public class MIRTibcoSpotfireServerImportInterface implements BridgeInterface
{
	/**
	 * The bridge implementation is named as a string and loaded from the classpath that
	 * configureClassPath builds, not referenced directly.
	 */
	private static final String BRIDGE_CLASS = "MITI.bridges.TibcoSpotfire.Server.Import.MIRTibcoSpotfireServerImport";

	@Override
	public Parameters getParameters() throws MIRException
	{
		Parameters params = new Parameters();
		// The second argument marks a parameter as required; only server URL, login user and login
		// password are required, and the rest are optional.
		params.addParameter(MBI_TSFS.BP_SERVER_URL, true , null, Parameter.OpenMode.READ, false);
		params.addParameter(MBI_TSFS.BP_LOGIN_USER, true , null, Parameter.OpenMode.READ, false);
		params.addParameter(MBI_TSFS.BP_LOGIN_PASSWORD, true , null, Parameter.OpenMode.READ, false);
		params.addParameter(MBI_TSFS.BP_DOWNLOAD_USER, false , null, Parameter.OpenMode.READ, false);
		params.addParameter(MBI_TSFS.BP_DOWNLOAD_PASSWORD, false , null, Parameter.OpenMode.READ, false);
		params.addParameter(MBI_TSFS.BP_LIBRARY_SUBSET, false , null, Parameter.OpenMode.READ, false);
		params.addParameter(BLIB.BP_INCREMENTAL_IMPORT, false, null, Parameter.OpenMode.DEFAULT, false);
		params.addParameter(MBI_TSFS.BP_IMPORT_LOCAL_CONNECTIONS, false, null, Parameter.OpenMode.DEFAULT, false);
		params.addParameter(MBI_TISF.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, false);
		return params;
	}

	/**
	 * Jar paths here and in AXIS2 are relative to the bridge environment's Java directory and are
	 * resolved in configureClassPath.
	 */
	private static final String[] JSON
	= new String[]
	{
		"Json/json-simple-1.1.1.jar"
	};

	/**
	 * These jars go through addRelativePaths, unlike the two WSDL jars, which are added as
	 * optional paths.
	 */
	private static final String[] AXIS2
	= new String[]
	{
		"axis2/activation-1.1.jar",
		"axis2/axiom-api-1.2.22.jar",
		"axis2/axiom-impl-1.2.22.jar",
		"axis2/axis2-adb-1.7.8.jar",
		"axis2/axis2-kernel-1.7.8.jar",
		"axis2/axis2-transport-http-1.7.8.jar",
		"axis2/axis2-transport-local-1.7.8.jar",
		"axis2/commons-codec-1.15.jar",
		"axis2/httpclient-4.5.13.jar",
		"axis2/commons-logging-1.2.jar",
		"axis2/httpcore-4.4.14.jar",
		"axis2/neethi-3.1.1.jar",
		"axis2/stax2-api-3.1.1.jar",
		"axis2/woden-core-1.0M10.jar",
		"axis2/woodstox-core-asl-4.2.0.jar",
		"axis2/xmlschema-core-2.2.3.jar",
		"axis2/log4j-api-2.17.1.jar",
		"axis2/log4j-core-2.17.1.jar",
		"axis2/log4j-1.2-api-2.17.1.jar"
	};

	private static final ArtifactId[] AXIS2_LIBRARIES
	= new ArtifactId[]
	{
		new ArtifactId("org.apache.axis2", "axis2-adb", "1.7.8"),
		new ArtifactId("org.apache.axis2", "axis2-kernel", "1.7.8"),
		new ArtifactId("org.apache.axis2", "axis2-transport-http", "1.7.8"),
		new ArtifactId("org.apache.axis2", "axis2-transport-local", "1.7.8"),
		new ArtifactId("org.apache.logging.log4j", "log4j-1.2-api", "2.17.1"),
	};

	private static final ArtifactId[] JSON_LIBRARIES
	= new ArtifactId[]
	{
		new ArtifactId("com.googlecode.json-simple", "json-simple", "1.1.1")
	};

	@Override
	public boolean run(String pathToBridgeSpecification, File multiModelFile, MimbOptions options, BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException
	{
		ClassPath classpath = new ClassPath(bridgeEnvironment, logger, options);
		configureClassPath(classpath, options, bridgeEnvironment, logger);
		JavaBridgeExec javaBridgeExec = new JavaBridgeExec(logger, BRIDGE_CLASS, classpath, bridgeEnvironment);
		configureJavaBridge(javaBridgeExec, options, bridgeEnvironment);
		// The multi-model file is mapped to its XMI file before the import; browse, by contrast,
		// passes the file it receives unchanged.
		File multiModelXmiFile = MIRMixManager.getMultiModelFile(multiModelFile);
		BridgeSpecification specification = getSpecification(pathToBridgeSpecification);
		javaBridgeExec.javaImport(multiModelXmiFile, options, specification);
		return true;
	}

	@Override
	public void configureClassPath(ClassPath classpath, MimbOptions options, BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException
	{
		File javaDir = bridgeEnvironment.getJavaDirectory();
		// The bridge's own jars come first, then the JSON jar, then the Axis2 jars, so that order
		// is the classpath order.
		classpath.addRelativePaths(javaDir, new String[] { "TibcoSpotfire.jar", "TibcoSpotfireServer713.jar", "MIRBiBridgeLib.jar" });
		classpath.addRelativePaths(javaDir, JSON);
		classpath.addRelativePaths(javaDir, AXIS2);
		classpath.addOptionalRelativePaths(javaDir, new String[] { "axis2/wsdl4j-1.6.3.jar", "axis2/orawsdl.jar" });
		// An incomplete classpath only logs a message and does not throw, so the bridge still
		// starts and may fail later when a class is missing.
		if (!classpath.isComplete())
		{
			BLIB.SOME_JARS_NOT_FOUND.log(logger);
		}
	}

	/**
	 * All three entry points call this hook, so any JVM arguments set here apply to run, test and
	 * browse alike; the body is currently empty.
	 */
	private void configureJavaBridge(JavaBridgeExec javaBridgeExec, MimbOptions options, BridgeEnvironment bridgeEnvironment) throws MIRException
	{
		// Add any jvmArg's here
	}

	@Override
	public boolean test(String pathToBridgeSpecification, MimbOptions options, BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException
	{
		ClassPath classpath = new ClassPath(bridgeEnvironment, logger, options);
		configureClassPath(classpath, options, bridgeEnvironment, logger);
		JavaBridgeExec javaBridgeExec = new JavaBridgeExec(logger, BRIDGE_CLASS, classpath, bridgeEnvironment);
		configureJavaBridge(javaBridgeExec, options, bridgeEnvironment);
		// Testing needs neither a specification nor a model file; only the options are handed
		// over.
		javaBridgeExec.javaTest(options);
		return true;
	}

	@Override
	public boolean browse(String pathToBridgeSpecification, File multiModelFile, String jxQuery, MimbOptions options, BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException
	{
		ClassPath classpath = new ClassPath(bridgeEnvironment, logger, options);
		configureClassPath(classpath, options, bridgeEnvironment, logger);
		JavaBridgeExec javaBridgeExec = new JavaBridgeExec(logger, BRIDGE_CLASS, classpath, bridgeEnvironment);
		configureJavaBridge(javaBridgeExec, options, bridgeEnvironment);
		BridgeSpecification specification = getSpecification(pathToBridgeSpecification);
		// jxQuery is passed through unchanged together with the specification.
		javaBridgeExec.javaBrowse(multiModelFile, options, specification, jxQuery);
		return true;
	}

	@Override
	public BridgeSpecification getSpecification(String pathToBridgeSpecification) throws MIRException
	{
		// The specification is built as an import, not an export, using the Spotfire Server import
		// spec entry and the MBI_TSFS message prefix.
		return MIRModelBridges.buildSpecification(pathToBridgeSpecification, /* isExport */false,
			MBLST.BRIDGE_SPEC_TIBCOSPOTFIRESERVER_IMPORT, MBI_TSFS.prefix(), getClass());
	}
}
