/*
 * Declares the parameters of an import bridge that reads one file, and builds the class path its
 * child Java process runs with. A subclass names its bridge jar and the libraries of its file
 * type. configureClassPath adds, in order: the common layer jar through the parent, the bridge jar
 * from the java directory, the logging libraries, the Hadoop client pair, and last the file-type
 * libraries through the overridable append hook. The per-format arrays (JSON, Avro, Parquet,
 * Excel, ORC, COBOL) and the list of file-type bridge jars are public static values that this
 * class itself never reads.
 */
package MITI.bridges.file.common.mimb;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.maven.ArtifactId;
import MITI.messages.MIRFileMetadataCommon.MBI_FILEMCOM;
import MITI.util.log.MIRLogger;

/**
 * Launcher of a bridge that imports one file: the file path and miscellaneous parameters, the
 * bridge jar and the libraries of its file type.
 */
public abstract class FileImportBridgeInterfaceCommon extends ImportBridgeInterfaceCommon {

	/**
	 * One version shared by both Hadoop client artifacts below, so the API and runtime jars always
	 * match.
	 */
	private static final String HADOOP_VERSION = "3.3.6";

	/**
	 * Libraries that every file bridge reads with (Hadoop file systems, logging).
	 */
	public static ArtifactId[] commonThirdPartyDependencies = new ArtifactId[] {
			new ArtifactId("ch.qos.reload4j", "reload4j", "1.2.25"),
			new ArtifactId("org.slf4j", "slf4j-api", "1.7.36"),
			new ArtifactId("commons-logging", "commons-logging", "1.1.3") };

	/**
	 * Added by configureClassPath for every file bridge, whatever its file type.
	 */
	public static ArtifactId[] commonHadoopDependencies = new ArtifactId[] {
			new ArtifactId("org.apache.hadoop", "hadoop-client-api", HADOOP_VERSION),
			new ArtifactId("org.apache.hadoop", "hadoop-client-runtime", HADOOP_VERSION) };

	public static ArtifactId[] jsonThirdPartyDependencies = new ArtifactId[] {
			new ArtifactId("com.fasterxml.jackson.core", "jackson-core", "2.14.2"),
			new ArtifactId("com.fasterxml.jackson.core", "jackson-databind", "2.14.2"),
			new ArtifactId("com.fasterxml.jackson.core", "jackson-annotations", "2.14.2") };

	/**
	 * Repeats the three Jackson artifacts of the JSON set, so this array alone gives everything
	 * Avro needs here.
	 */
	public static ArtifactId[] avroThirdPartyDependencies = new ArtifactId[] {
			new ArtifactId("org.apache.avro", "avro", "1.11.3"),
			new ArtifactId("com.fasterxml.jackson.core", "jackson-core", "2.14.2"),
			new ArtifactId("com.fasterxml.jackson.core", "jackson-databind", "2.14.2"),
			new ArtifactId("com.fasterxml.jackson.core", "jackson-annotations", "2.14.2") };

	public static ArtifactId[] parquetThirdPartyDependencies = new ArtifactId[] {
			new ArtifactId("org.apache.parquet", "parquet-hadoop", "1.13.1"),
			new ArtifactId("org.apache.parquet", "parquet-column", "1.13.1"),
			new ArtifactId("org.apache.parquet", "parquet-common", "1.13.1"),
			new ArtifactId("org.apache.parquet", "parquet-encoding", "1.13.1"),
			new ArtifactId("org.apache.parquet", "parquet-format-structures", "1.13.1") };

	public static ArtifactId[] excelThirdPartyDependencies = new ArtifactId[] {
			new ArtifactId("org.apache.poi", "poi", "5.2.5"),
			new ArtifactId("org.apache.poi", "poi-ooxml", "5.2.5"),
			new ArtifactId("org.apache.poi", "poi-ooxml-lite", "5.2.5"),
			new ArtifactId("org.apache.xmlbeans", "xmlbeans", "5.2.0"),
			new ArtifactId("org.apache.commons", "commons-compress", "1.22"),
			new ArtifactId("org.apache.commons", "commons-collections4", "4.4"),
			new ArtifactId("commons-io", "commons-io", "2.15.0") };

	public static ArtifactId[] orcThirdPartyDependencies = new ArtifactId[] {
			new ArtifactId("org.apache.orc", "orc-core", "1.9.2"),
			new ArtifactId("org.apache.orc", "orc-shims", "1.9.2"),
			new ArtifactId("org.apache.hive", "hive-storage-api", "2.8.1"),
			new ArtifactId("io.airlift", "aircompressor", "0.25") };

	/**
	 * Jars (relative to the java directory) of the COBOL copybook reader.
	 */
	public static String[] cobolThirdPartyDependencies = new String[] { "CobolCopybook/cb2xml.jar" };

	/**
	 * Jars (relative to the java directory) of the bridges of each file type, which the file system
	 * imports run.
	 */
	public static String[] fileTypeBridgesJars = new String[] { "FileMetadataCommon.jar", "FlatFile.jar", "Avro.jar",
			"ExcelFile.jar", "ApacheOrc.jar", "Parquet.jar", "Json.jar", "W3cXml.jar", "PositionalFile.jar",
			"CobolCopybook.jar" };

	/**
	 * File name of the bridge jar, resolved against the environment's java directory in
	 * configureClassPath.
	 */
	protected abstract String getBridgeJarName();

	/**
	 * The libraries of the file type, null for none.
	 */
	protected abstract ArtifactId[] getStandAloneFileTypeBridgeDependencies();

	/**
	 * The file path (mandatory) and the miscellaneous options.
	 */
	@Override
	protected void addCommonParameters(Parameters parameters) {
		// The fifth argument is true here and false for the miscellaneous options, matching how
		// ImportBridgeCommon.createOptions reads each value: the path as required, the options as
		// optional.
		parameters.addParameter(MBI_FILEMCOM.BP_FILE_PATH, true, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_FILEMCOM.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, false);
	}

	/**
	 * This default uses neither the environment nor the logger; it adds the artifacts of
	 * getStandAloneFileTypeBridgeDependencies unchanged.
	 */
	protected void appendStandAloneFileTypeBridgesDependenciesToClassPath(BridgeEnvironment environment, ClassPath classPath,
			MIRLogger logger) {
		ArtifactId[] dependencies = getStandAloneFileTypeBridgeDependencies();
		// A bridge with no libraries of its own returns null, and then nothing is added.
		if (dependencies != null) {
			classPath.addArtifacts(dependencies);
		}
	}

	@Override
	public void configureClassPath(ClassPath classPath, MimbOptions options, BridgeEnvironment environment, MIRLogger logger)
			throws MIRException {
		// The parent adds FileMetadataCommon.jar first, so the common layer comes before the
		// bridge jar in the class path.
		super.configureClassPath(classPath, options, environment, logger);
		classPath.addRelativePaths(environment.getJavaDirectory(), getBridgeJarName());
		classPath.addArtifacts(commonThirdPartyDependencies);
		classPath.addArtifacts(commonHadoopDependencies);
		// Runs last, so the libraries of a file type follow the shared logging and Hadoop jars.
		appendStandAloneFileTypeBridgesDependenciesToClassPath(environment, classPath, logger);
	}
}
