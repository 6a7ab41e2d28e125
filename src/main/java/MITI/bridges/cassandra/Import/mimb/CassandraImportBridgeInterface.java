package MITI.bridges.cassandra.Import.mimb;

import MITI.MIRException;
import MITI.bridges.cassandra.Import.metadata.CassandraImportBridge;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.JavaBridgeExec;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRApacheCassandra.MBI_APCHCASS;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Launcher of the Apache Cassandra import: declares its parameters and runs CassandraImportBridge
 * (import, connection test, browse of the keyspaces) in a child Java process.
 */
public class CassandraImportBridgeInterface implements BridgeInterface
{
	private static final String BRIDGE_CLASS = CassandraImportBridge.class.getName();

	/**
	 * The jar of the bridge in the java directory.
	 */
	private static final String BRIDGE_JAR = "ApacheCassandra.jar";

	/**
	 * Each parameter is one that CassandraImportBridge.createOptions reads; the host is required.
	 */
	@Override
	public Parameters getParameters()
	{
		Parameters parameters = new Parameters();

		parameters.addParameter(MBI_APCHCASS.BP_HOST, true, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_APCHCASS.BP_PORT, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_APCHCASS.BP_USER, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_APCHCASS.BP_PASSWORD, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_APCHCASS.BP_SSL, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_APCHCASS.BP_KEYSPACES, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_APCHCASS.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, false);

		return parameters;
	}

	private JavaBridgeExec createExec(MimbOptions options, BridgeEnvironment environment, MIRLogger logger) throws MIRException
	{
		ClassPath classPath = new ClassPath(environment, logger, options);
		configureClassPath(classPath, options, environment, logger);
		return new JavaBridgeExec(logger, BRIDGE_CLASS, classPath, environment);
	}

	@Override
	public boolean run(String bridgeId, File directory, MimbOptions options, BridgeEnvironment environment, MIRLogger logger)
			throws MIRException
	{
		createExec(options, environment, logger).javaImport(MIRMixManager.getModelFile(directory), options, getSpecification(bridgeId));
		return true;
	}

	@Override
	public boolean test(String bridgeId, MimbOptions options, BridgeEnvironment environment, MIRLogger logger) throws MIRException
	{
		createExec(options, environment, logger).javaTest(options);
		return true;
	}

	/**
	 * The browse mode is the parameter browsed: the keyspaces parameter lists the cluster's
	 * keyspaces.
	 */
	@Override
	public boolean browse(String bridgeId, File file, String browseMode, MimbOptions options, BridgeEnvironment environment,
			MIRLogger logger) throws MIRException
	{
		createExec(options, environment, logger).javaBrowse(file, options, getSpecification(bridgeId), browseMode);
		return true;
	}

	@Override
	public BridgeSpecification getSpecification(String bridgeId) throws MIRException
	{
		return MIRModelBridges.buildSpecification(bridgeId, false, MBLST.BRIDGE_SPEC_APACHECASSANDRA_IMPORT, MBI_APCHCASS.prefix(), getClass());
	}

	/**
	 * The jar of the bridge. The DataStax Java driver (cassandra-driver-core) and the libraries it
	 * loads (Netty, Guava, the metrics library whose JMX reporter the driver's cluster starts) are
	 * libraries of this program, on the class path that the bridge's process starts with.
	 */
	@Override
	public void configureClassPath(ClassPath classPath, MimbOptions options, BridgeEnvironment environment, MIRLogger logger)
			throws MIRException
	{
		classPath.addRelativePaths(environment.getJavaDirectory(), BRIDGE_JAR);

		if (!classPath.isComplete())
		{
			throw new MIRException(BLIB.SOME_JARS_NOT_FOUND.getText());
		}
	}
}
