/*
 * Describes the HDFS import bridge to the host framework: its parameters, its specification, the
 * class the bridge process runs, and the classpath that process starts with. configureClassPath
 * first lets the base class build its classpath. It then appends the bridge jars and the Maven
 * artifacts. If a Hadoop configuration directory is given, it checks that the directory exists and
 * holds both site files, and only then adds it to the classpath. disableModulesWarnings adds a JVM
 * option on top of the base class's options, for JDK Kerberos internals.
 */
package MITI.bridges.filesystem.hdfs;

import MITI.MIRException;
import MITI.bridges.file.common.mimb.FileImportBridgeInterfaceCommon;
import MITI.bridges.file.common.mimb.ImportBridgeInterfaceCommon;
import MITI.bridges.file.common.utils.CommonUtils;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.JavaBridgeExec;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.maven.ArtifactId;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRApacheHDFS.MBI_HDFS;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRFileMetadataCommon.MBI_FILEMCOM;
import MITI.messages.MIRFileSystem.MBI_FILESYSM;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

public class BridgeInterface extends ImportBridgeInterfaceCommon {

	static final String bridgeClass = "MITI.bridges.filesystem.hdfs.ImportBridge";

	@Override
	protected void addCommonParameters(Parameters parameters) {
		// intentionally empty: the parameters are defined in getParameters()
	}

	@Override
	protected void disableModulesWarnings(JavaBridgeExec javaBridgeExec) {
		// Base options are applied first; the --add-opens then lets classpath code reach the JDK's
		// internal Kerberos package reflectively.
		super.disableModulesWarnings(javaBridgeExec);
		// open sun.security.krb5 to the unnamed module
		javaBridgeExec.setJavaUserOptions(
				"--add-opens java.security.jgss/sun.security.krb5=ALL-UNNAMED");
	}

	@Override
	public Parameters getParameters() {
		Parameters parameters = new Parameters();

		String[] restriction = null;
		// the definition list of parameters
		parameters.addParameter(MBI_HDFS.BP_HDFS_CONFIG_DIR, false, restriction,
				Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_HDFS.BP_HADOOP_HADOOP_SERVER, false, restriction,
				Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_FILESYSM.BP_ROOT_DIR, false, restriction,
				Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_FILEMCOM.BP_INCLUDE_FILTER, false, restriction,
				Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_FILEMCOM.BP_EXCLUDE_FILTER, false, restriction,
				Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_FILEMCOM.BP_PARTITION_FILTER, false, restriction,
				Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_HDFS.BP_HADOOP_PROPERTIES, false, restriction,
				Parameter.OpenMode.DEFAULT, false);

		parameters.addParameter(MBI_HDFS.BP_KERBEROS_KEYTAB_FILE, false, restriction,
				Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_HDFS.BP_KERBEROS_USER, false, restriction, Parameter.OpenMode.DEFAULT,
				false);
		parameters.addParameter(MBI_HDFS.BP_KERBEROS_USER_PROXY, false, restriction,
				Parameter.OpenMode.DEFAULT, false);

		parameters.addParameter(MBI_HDFS.BP_ENCRYPT_KEY, false, restriction,
				Parameter.OpenMode.DEFAULT, false);

		parameters.addParameter(MBI_HDFS.BP_MISCELLANEOUS, false, restriction,
				Parameter.OpenMode.DEFAULT, false);

		return parameters;
	}

	@Override
	public BridgeSpecification getSpecification(String name) throws MIRException {
		// The specification comes from the Apache HDFS import catalog entry, with the HDFS message
		// prefix, for this class.
		return MIRModelBridges.buildSpecification(name, false,
				MBLST.BRIDGE_SPEC_APACHEHDFS_IMPORT, MBI_HDFS.prefix(), this.getClass());
	}

	@Override
	protected String getBridgeClassName() {
		// Names the class the bridge launches.
		return ImportBridge.class.getName();
	}

	/**
	 *
	 * These jars are considered native for HDFS Bridge.
	 *
	 */
	static public ArtifactId[] hdfsNativeDependencies = new ArtifactId[] {
			// HDFS
			new ArtifactId("org.apache.hadoop", "hadoop-hdfs", "3.3.4"),
			new ArtifactId("org.apache.hadoop", "hadoop-hdfs-client", "3.3.4"),

			new ArtifactId("org.apache.hadoop", "hadoop-auth", "3.3.4"),

	};


	@Override
	public void configureClassPath(ClassPath classPath, MimbOptions options,
			BridgeEnvironment envSettings, MIRLogger logger) throws MIRException {
		// Base entries go first, then the local jars, then the artifacts, so later additions
		// follow the base classpath.
		super.configureClassPath(classPath, options, envSettings, logger);

		classPath.addRelativePaths(envSettings.getJavaDirectory(), new String[] {"FileSystem.jar"});

		classPath.addRelativePaths(envSettings.getJavaDirectory(), new String[] {"ApacheHDFS.jar"});

		// Jars for the file-type bridges are resolved against the same Java directory as the two
		// jars above.
		classPath.addRelativePaths(envSettings.getJavaDirectory(), FileImportBridgeInterfaceCommon.fileTypeBridgesJars);

		// The HDFS-specific artifacts come first, followed by the common third-party and common
		// Hadoop dependencies, in one combined array.
		classPath.addArtifacts(CommonUtils.concatArrays(
				hdfsNativeDependencies, FileImportBridgeInterfaceCommon.commonThirdPartyDependencies,
				FileImportBridgeInterfaceCommon.commonHadoopDependencies));

		// add the configuration directory if it has necessary files:
		String configurationFilesHdfsPath = options
				.getOptionValue(MBI_HDFS.BP_HDFS_CONFIG_DIR.getParameterId(), false);
		// A missing or empty option skips all checks, and no configuration directory is added.
		if (configurationFilesHdfsPath != null && !configurationFilesHdfsPath.isEmpty()) {
			File configurationFilesHdfs = new File(configurationFilesHdfsPath);
			// A missing path, or a path that is a plain file, fails at once with the
			// jars-not-found message followed by the path in brackets.
			if (!configurationFilesHdfs.exists() || !configurationFilesHdfs.isDirectory()) {
				throw new MIRException(BLIB.SOME_JARS_NOT_FOUND.getText() + " ["
						+ configurationFilesHdfsPath + ']');
			}

			// check the directory structure:
			int files = 0;
			File[] list = configurationFilesHdfs.listFiles();
			for (File f : list) {
				String filename = f.getName();
				if (filename.equalsIgnoreCase("core-site.xml")) {
					files++;
				}
				if (filename.equalsIgnoreCase("hdfs-site.xml")) {
					files++;
				}
				if (files == 2) {
					break;
				}
			}

			if (files != 2) {
				throw new MIRException(
						String.format("The Hadoop configuration directory '%s' "
								+ "doesn't have necessary configuration files 'hdfs-site.xml' "
								+ "or 'core-site.xml' ... ", configurationFilesHdfsPath));
			}

			// The directory itself goes on the classpath, so the two XML files can be found there
			// as resources.
			classPath.addFiles(new File[] {configurationFilesHdfs});
		}
	}

	protected File getMIRMixManagerModelFile(File modelFile) {
		// Delegates to MIRMixManager to map a model file to its multi-model file.
		return MIRMixManager.getMultiModelFile(modelFile);
	}
}
