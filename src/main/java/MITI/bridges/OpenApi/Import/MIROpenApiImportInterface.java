package MITI.bridges.OpenApi.Import;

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
import MITI.messages.MIRModelBridge.MBCM;
import MITI.messages.MIROpenApi.MBI_API;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Runs the import bridge class in a separate Java process, with a classpath built for that
 * process.
 */
public class MIROpenApiImportInterface implements BridgeInterface {
	/**
	 * Fully qualified name of the class the process starts. Because it is a string, renaming or
	 * moving MIROpenApiImport breaks the launch without a compile error.
	 */
	private static final String BRIDGE_CLASS = "MITI.bridges.OpenApi.Import.MIROpenApiImport";

	/**
	 * Returns the bridge parameters.
	 */
	@Override public Parameters getParameters() {
		Parameters parameters = new Parameters();
		String[] fileExt = {"json"};
		// Only files with the "json" extension are offered for the file parameter.
		parameters.addParameter(MBI_API.BP_FILE, true, fileExt, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBI_API.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, true);
		return parameters;
	}

	@Override public boolean run(String name, File library, MimbOptions bridgeOptions, BridgeEnvironment bridgeEnvironment, MIRLogger log)
		throws MIRException {
		ClassPath classPath = new ClassPath(bridgeEnvironment, log, bridgeOptions);
		// The classpath must be complete before JavaBridgeExec is built, because the exec receives
		// it at construction.
		configureClassPath(classPath, bridgeOptions, bridgeEnvironment, log);
		// Preparing the Java process
		JavaBridgeExec javaExec = new JavaBridgeExec(log, BRIDGE_CLASS, classPath, bridgeEnvironment);

		// Starting the Java process and waiting for the result.
		javaExec.javaImport(MIRMixManager.getModelFile(library), bridgeOptions, getSpecification(name));
		// Always true. Failures surface as exceptions from the exec.
		return true;
	}

	/**
	 * Configures the classpath for running JavaBridge.
	 * 
	 * @param classPath JavaBridge classpath
	 * @param bridgeOptions Options that will be passed to the bridge
	 * @param bridgeEnvironment Bridge environment entity.  It can be used for locating resources, e.g., MITI jars
	 * @param log The logger.
	 * 
	 * @throws MIRException
	 */
	public void configureClassPath(ClassPath classPath, MimbOptions bridgeOptions, BridgeEnvironment bridgeEnvironment, MIRLogger log)
		throws MIRException {
			// Loads the bridge's own jar from the Java directory, followed by the Jackson jars the
			// JSON loading depends on.
			classPath.addRelativePaths(bridgeEnvironment.getJavaDirectory(), "OpenApi.jar");
		// Provide all other necessary jars
		classPath.addArtifacts(new ArtifactId("com.fasterxml.jackson.core", "jackson-core", "2.9.10"), 
			new ArtifactId("com.fasterxml.jackson.core", "jackson-databind", "2.9.10"),
			new ArtifactId("com.fasterxml.jackson.core", "jackson-annotations", "2.9.10")
		);
		// Missing jars are only logged, not thrown. The process still starts and may fail later on
		// a missing class.
		if (!classPath.isComplete()) {
			BLIB.SOME_JARS_NOT_FOUND.log(log);
		}
	}

	@Override public boolean test(String name, MimbOptions bridgeOptions, BridgeEnvironment bridgeEnvironment, MIRLogger log)
		throws MIRException {
		ClassPath classPath = new ClassPath(bridgeEnvironment, log, bridgeOptions);
		configureClassPath(classPath, bridgeOptions, bridgeEnvironment, log);

		// Preparing the Java process
		JavaBridgeExec javaExec = new JavaBridgeExec(log, BRIDGE_CLASS, classPath, bridgeEnvironment);

		// Starting the Java process and waiting for the result.
		javaExec.javaTest(bridgeOptions);
		return true;
	}

	/**
	 * Always throws, because this bridge offers no browse operation.
	 */
	@Override public boolean browse(String name, File library, String jobID, MimbOptions bridgeOptions, BridgeEnvironment bridgeEnvironment, MIRLogger log)
		throws MIRException {
			// Browsing is not supported by this bridge.
			throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage("OpenApiImport", "browse"));
	}

	/**
	 * Generates a bridge specification entity for the bridge.
	 * 
	 * @param name The bridge name
	 * 
	 * @return An instance of a bridge specification entity
	 */
	public BridgeSpecification getSpecification(String name)
		throws MIRException {
		return MIRModelBridges.buildSpecification(name, 
			false, 
			MBLST.BRIDGE_SPEC_OPENAPI_IMPORT, 
			MBI_API.prefix(), 
			this.getClass());
	}

}
