/*
 * Registers the Kafka Schema Registry import with the generic file-system import bridge interface.
 * It names the bridge class to run, declares its three options, adds the extra jars to the class
 * path and builds the bridge specification. The run method then delegates to the inherited import
 * flow.
 */
package MITI.bridges.file.ApacheKafkaSchemaRegistry;

import MITI.MIRException;
import MITI.bridges.filesystem.ImportBridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRApacheKafkaSchemaRegistry.MBI_KAFKA;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Common interface for bridge
 */
public class KafkaSchemaRegistryImportBridgeInterface extends ImportBridgeInterface
{
	@Override
	protected String getBridgeClassName()
	{
		// Kept as a plain string, so renaming or moving KafkaSchemaRegistryImportBridge is not
		// caught at compile time; this value must match its package and class name.
		return "MITI.bridges.file.ApacheKafkaSchemaRegistry.KafkaSchemaRegistryImportBridge";
	}

	/**
	 * Override {@link ImportBridgeInterface} for processing parameters in
	 * proper order
	 */
	@Override
	protected void addCommonParameters(Parameters parameters)
	{
		// The bridge reads these three options by the same keys: it trims the URL and topics
		// pattern, and parses the miscellaneous text for flags such as -backup, -restore.dir and
		// -cache.clear.
		parameters.addParameter(MBI_KAFKA.PRM_SCHEMA_REGISTRY_URL, true, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_KAFKA.PRM_TOPICS_PATTERN, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_KAFKA.PRM_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, false);
	}

	@Override
	public boolean run(String targetFileName, File targetFile, MimbOptions mimbOptions, BridgeEnvironment environment,
		MIRLogger logger)
		throws MIRException
	{
		mimbOptions.getOption(MBI_KAFKA.PRM_MISCELLANEOUS.getParameterId())
			.setValue(mimbOptions.getOption(MBI_KAFKA.PRM_MISCELLANEOUS.getParameterId()).getValue());

		// The inherited run performs the actual import with the options as set above.
		return super.run(targetFileName, targetFile, mimbOptions, environment, logger);
	}

	@Override
	public void configureClassPath(ClassPath classPath, MimbOptions mimbOptions, BridgeEnvironment environment,
		MIRLogger logger)
		throws MIRException
	{
		super.configureClassPath(classPath, mimbOptions, environment, logger);
		// These jars are appended after the superclass entries and resolved against the
		// environment's Java directory; the bridge's JSON parsing uses org.json.simple, which the
		// third path supplies.
		classPath.addRelativePaths(environment.getJavaDirectory(), new String[] { "ApacheKafkaSchemaRegistry.jar" });
		classPath.addRelativePaths(environment.getJavaDirectory(), new String[] { "ApacheKafka.jar" });
		classPath.addRelativePaths(environment.getJavaDirectory(), new String[] { "Json/json-simple-1.1.1.jar" });
	}

	/**
	 * Override {@link ImportBridgeInterface} for importing extra resources
	 */
	@Override
	public BridgeSpecification getSpecification(String relativePathToBridgeExtrasFolder)
		throws MIRException
	{
		return MIRModelBridges.buildSpecification(relativePathToBridgeExtrasFolder, false,
			MBLST.BRIDGE_SPEC_KAFKASCHEMAREGISTRY_IMPORT,
			MBI_KAFKA.prefix(), getClass());
	}
}
