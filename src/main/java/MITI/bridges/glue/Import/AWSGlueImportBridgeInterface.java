/*
 * Declares the AWS Glue import bridge to the bridge framework: its specification, its parameters,
 * its class path, and the run, test and browse entry points. Each entry point builds a ClassPath
 * from the bundled jars and the third-party artifacts. It then hands the work to a JavaBridgeExec
 * that targets AWSGlueImportBridge by canonical class name, so the actual import, connection test
 * or job listing happens in that class. getParameters delegates to AWSGlueBridgeOptions, so the
 * declared options are the same ones that class reads.
 */
package MITI.bridges.glue.Import;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.JavaBridgeExec;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.maven.ArtifactId;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRAmazonGlue.MBI_AWSGLUE;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * AWS Glue Import bridge interface
 */
public class AWSGlueImportBridgeInterface implements BridgeInterface {
	/** JARs needed by the bridge. */
	private static final String[] mainJars = {
		"AmazonGlue.jar",
		"MIREtlBridgeLib.jar",
		"MIRModelConverter.jar",
		"MIRSummaryUtil.jar",
		"MIRStatisticsUtil.jar",
		"MIRStitchingUtil.jar",
		"CodeLib.jar",
		"ApacheSpark.jar",
		"Json/json-simple-1.1.1.jar"
	};

	/**
	 * Maven coordinates added to the class path next to mainJars: the ANTLR runtime, the AWS SDK,
	 * and the HTTP, JSON, logging and time libraries it depends on.
	 */
	public static ArtifactId[] thirdPartyDependencies = {
		new ArtifactId( "org.antlr",            "antlr4-runtime",       "4.7.1"    ),
		new ArtifactId("com.amazonaws", "aws-java-sdk", "1.11.311"),
		new ArtifactId("commons-logging", "commons-logging", "1.1.3"),
		new ArtifactId("org.apache.httpcomponents", "httpclient", "4.5.5"),
		new ArtifactId("org.apache.httpcomponents", "httpcore", "4.4.9"),
		new ArtifactId("com.fasterxml.jackson.core", "jackson-annotations", "2.6.0"),
		new ArtifactId("com.fasterxml.jackson.core", "jackson-core", "2.6.7"),
		new ArtifactId("com.fasterxml.jackson.core", "jackson-databind", "2.6.7.1"),
		new ArtifactId("joda-time", "joda-time", "2.8.1")
	};

	@Override
	public void configureClassPath(ClassPath classPath, MimbOptions options, BridgeEnvironment bridgeEnv,
			MIRLogger logger) throws MIRException {
		// The bundled jars are resolved relative to the environment's Java directory, and the
		// artifacts are added after them.
		classPath.addRelativePaths(bridgeEnv.getJavaDirectory(), mainJars);
		classPath.addArtifacts(thirdPartyDependencies);
	}

	@Override
	public BridgeSpecification getSpecification(String bridgeName) throws MIRException {
		// The specification combines the bridge name, the Glue import spec message and the message
		// prefix, with this class as the owner.
		return MIRModelBridges.buildSpecification(bridgeName, false, MBLST.BRIDGE_SPEC_AMAZONGLUE_IMPORT,
				MBI_AWSGLUE.prefix(), this.getClass());
	}

	@Override
	public Parameters getParameters() throws MIRException {
		return AWSGlueBridgeOptions.getParameters();
	}

	@Override
	public boolean run(String bridgeName, File output, MimbOptions options, BridgeEnvironment bridgeEnv, MIRLogger logger)
			throws MIRException {
		// The class path must be configured before JavaBridgeExec is created, because the executor
		// receives it when it is built.
		ClassPath classPath = new ClassPath(bridgeEnv, logger, options);
		configureClassPath(classPath, options, bridgeEnv, logger);
		JavaBridgeExec javaBridge = new JavaBridgeExec(logger, AWSGlueImportBridge.class.getCanonicalName(), classPath, bridgeEnv);
		// The output is converted to a multi-model file because the bridge saves one partial model
		// per job through the mix manager.
		File multiModelFile = MIRMixManager.getMultiModelFile(output);
		javaBridge.javaImport(multiModelFile, options, getSpecification(bridgeName));
		// Returns true whenever javaImport returns normally; failures reach the caller as
		// MIRException.
		return true;
	}

	@Override
	public boolean test(String bridgeName, MimbOptions options, BridgeEnvironment bridgeEnv, MIRLogger logger)
			throws MIRException {
		ClassPath classPath = new ClassPath(bridgeEnv, logger, options);
		configureClassPath(classPath, options, bridgeEnv, logger);
		JavaBridgeExec javaBridge = new JavaBridgeExec(logger, AWSGlueImportBridge.class.getCanonicalName(), classPath, bridgeEnv);
		// The outcome of javaTest is not checked here; true is returned unless an exception is
		// thrown.
		javaBridge.javaTest(options);
		return true;
	}

	@Override
	public boolean browse(String bridgeName, File outputFile, String path, MimbOptions options,
			BridgeEnvironment bridgeEnv, MIRLogger logger) throws MIRException {
		ClassPath classPath = new ClassPath(bridgeEnv, logger, options);
		configureClassPath(classPath, options, bridgeEnv, logger);
		JavaBridgeExec javaBridge = new JavaBridgeExec(logger, AWSGlueImportBridge.class.getCanonicalName(), classPath, bridgeEnv);
		// The browse path is forwarded unchanged, together with the output file and the
		// specification.
		javaBridge.javaBrowse(outputFile, options, getSpecification(bridgeName), path);
		return true;
	}
}
