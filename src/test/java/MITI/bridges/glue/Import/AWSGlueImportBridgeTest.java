package MITI.bridges.glue.Import;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.mimb.executable.MimbExecutable.MIMBReturnCode;
import MITI.mimb.executable.RequestRunner;
import MITI.mimb.executable.actions.Action;
import MITI.mimb.executable.requests.BridgeRunRequest;
import MITI.mimb.executable.requests.RunMimbExtendedRequest;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnectionDataSet;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;
import MITI.util.log.LogEvent;
import MITI.util.log.MIRLogger;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.aws.GlueServer;

/**
 * The AWS Glue import of a job whose script reads a catalog table, maps its columns and writes them
 * to S3, served by the Glue and S3 stand-in; a job whose script is missing from S3 ends in the
 * bridge's message.
 */
class AWSGlueImportBridgeTest {

	private static final String SCRIPT = "import sys\n"
			+ "from awsglue.transforms import *\n"
			+ "from awsglue.utils import getResolvedOptions\n"
			+ "from pyspark.context import SparkContext\n"
			+ "from awsglue.context import GlueContext\n"
			+ "from awsglue.job import Job\n\n"
			+ "args = getResolvedOptions(sys.argv, ['JOB_NAME'])\n"
			+ "glueContext = GlueContext(SparkContext())\n"
			+ "job = Job(glueContext)\n"
			+ "job.init(args['JOB_NAME'], args)\n"
			+ "orders = glueContext.create_dynamic_frame.from_catalog(database = \"sales\", table_name = \"orders\", transformation_ctx = \"orders\")\n"
			+ "mapped = ApplyMapping.apply(frame = orders, mappings = [(\"id\", \"bigint\", \"order_id\", \"bigint\"),\n"
			+ "    (\"amount\", \"double\", \"amount_usd\", \"double\")], transformation_ctx = \"mapped\")\n"
			+ "glueContext.write_dynamic_frame.from_options(frame = mapped, connection_type = \"s3\",\n"
			+ "    connection_options = {\"path\": \"s3://lake/orders/\"}, format = \"parquet\", transformation_ctx = \"sink\")\n"
			+ "job.commit()\n";

	private GlueServer server;
	private RequestRunner runner;

	@BeforeEach
	void start(@TempDir Path temp) throws Exception {
		Path data = temp.resolve("glue");
		Files.createDirectories(data.resolve("jobs"));
		Files.createDirectories(data.resolve("s3/scripts"));
		Files.createDirectories(data.resolve("catalog/sales"));
		Files.writeString(data.resolve("jobs/orders_job.json"), "{\"Name\": \"orders_job\", \"Command\": {\"Name\": \"glueetl\", \"ScriptLocation\": \"s3://scripts/orders_job.py\"}}");
		Files.writeString(data.resolve("jobs/broken_job.json"), "{\"Name\": \"broken_job\", \"Command\": {\"Name\": \"glueetl\", \"ScriptLocation\": \"s3://scripts/missing.py\"}}");
		Files.writeString(data.resolve("s3/scripts/orders_job.py"), SCRIPT);
		// the code-generation graph of the script: catalog source, ApplyMapping, S3 sink
		Files.createDirectories(data.resolve("graphs"));
		Files.writeString(data.resolve("graphs/orders_job.json"), "{\"DagNodes\": ["
				+ node("datasource0", "DataSource", "database", "\\\"sales\\\"", "table_name", "\\\"orders\\\"") + ", "
				+ node("applymapping1", "ApplyMapping", "mappings", "[(\\\"id\\\", \\\"bigint\\\", \\\"order_id\\\", \\\"bigint\\\"), "
						+ "(\\\"amount\\\", \\\"double\\\", \\\"amount_usd\\\", \\\"double\\\")]") + ", "
				+ node("datasink2", "DataSink", "connection_type", "\\\"s3\\\"", "connection_options", "{\\\"path\\\": \\\"s3://lake/orders/\\\"}")
				+ "], \"DagEdges\": [{\"Source\": \"datasource0\", \"Target\": \"applymapping1\", \"TargetParameter\": \"frame\"},"
				+ " {\"Source\": \"applymapping1\", \"Target\": \"datasink2\", \"TargetParameter\": \"frame\"}]}");
		Files.writeString(data.resolve("catalog/sales/orders.json"), "{\"Name\": \"orders\", \"DatabaseName\": \"sales\", \"StorageDescriptor\": {\"Columns\": ["
				+ "{\"Name\": \"id\", \"Type\": \"bigint\"}, {\"Name\": \"amount\", \"Type\": \"double\"}, {\"Name\": \"status\", \"Type\": \"string\"}]}}");
		server = new GlueServer(0, data.toFile(), temp.resolve("standin/glue.p12").toFile());
		server.start();
		runner = new RequestRunner(temp.resolve("home"), "-Dcom.amazonaws.regions.RegionUtils.fileOverride=" + server.getRegionsFile()
				+ " -Djavax.net.ssl.trustStore=" + temp.resolve("standin/glue.p12") + " -Djavax.net.ssl.trustStorePassword=changeit");
	}

	@AfterEach
	void stop() {
		server.stop();
		MIRLogger.clear();
	}

	/** a graph node with its arguments (names and values, the values as Python literals) */
	private static String node(String id, String type, String... arguments) {
		StringBuilder args = new StringBuilder();
		for (int i = 0; i < arguments.length; i += 2)
			args.append(i > 0 ? ", " : "").append("{\"Name\": \"").append(arguments[i]).append("\", \"Value\": \"").append(arguments[i + 1]).append("\"}");
		return "{\"Id\": \"" + id + "\", \"NodeType\": \"" + type + "\", \"Args\": [" + args + "]}";
	}

	private Action importJobs(String jobs) throws Exception {
		return importJobs(jobs, "");
	}

	private Action importJobs(String jobs, String miscellaneous) throws Exception {
		BridgeRunRequest bridge = new BridgeRunRequest();
		bridge.setBridgeId("AmazonGlue");
		MimbOptions options = new MimbOptions();
		Map.of("Region", "us-west-2", "Access key", "AKIDSTANDIN", "Secret key", "secret", "Jobs", jobs, "Miscellaneous", miscellaneous)
				.forEach((name, value) -> options.addOption(name, value, ""));
		bridge.setUserOptions(options);
		RunMimbExtendedRequest request = new RunMimbExtendedRequest();
		request.setImportRequest(bridge);
		List<Action> actions = runner.actions(request);
		actions.get(0).execute();
		return actions.get(0);
	}

	@Test
	void importsAJobWithTheLineageOfItsApplyMapping() throws Exception {
		checkOrdersJob(importJobs("orders_job"));
	}

	@Test
	void importsAJobFromItsCodeGenerationGraph() throws Exception {
		checkOrdersJob(importJobs("orders_job", "-useGraph"));
	}

	private void checkOrdersJob(Action action) throws Exception {
		assertEquals(MIMBReturnCode.SUCCESS, action.getResult(), runner.events.getEvents().toString());

		MIRMixManager mix = new MIRMixManager(action.getDirectory());
		ObjectCollector<MIRContent> designs = new ObjectCollector<MIRContent>(new short[] { new MIRDiDesignContent().getElementType() });
		designs.process(mix.loadDirectoryStructure());
		assertEquals(1, designs.getObjects().size());
		MIRContent design = designs.getObjects().iterator().next();
		assertEquals("orders_job", design.getName());
		MIRDiModel model = (MIRDiModel) mix.loadModel(design);

		// the S3 path written holds the mapped columns, each from its catalog column
		MIRClassifier written = model.getStoreConnection("s3").getConnectionPackages().iterator().next().getClassifier("s3://lake/orders/");
		assertTrue(written instanceof MIRConnectionDataSet);
		assertEquals(Set.of("table orders.id"), origins(written.getFeature("order_id")));
		assertEquals(Set.of("table orders.amount"), origins(written.getFeature("amount_usd")));
		assertEquals(null, written.getFeature("status"));
	}

	@Test
	void aScriptMissingFromS3EndsInTheBridgeMessage() throws Exception {
		Action action = importJobs("broken_job");
		assertEquals(MIMBReturnCode.ERROR_IMPORT, action.getResult());
		List<String> codes = runner.events.getEvents().stream().map(LogEvent::getCode).toList();
		assertTrue(codes.contains("MBI_AWSGLUE_F0003"), codes.toString());
	}

	/** the table columns that a column comes from */
	private static Set<String> origins(MIRFeature column) {
		Set<String> origins = new TreeSet<>();
		if (column.getDestinationOfFeatureMaps().isEmpty()) {
			MIRClassifier table = column.getClassifier();
			origins.add((table instanceof MIRConnectionDataSet ? "table " : "") + table.getName() + "." + column.getName());
		}
		for (MIRFeatureMap map : column.getDestinationOfFeatureMaps())
			for (MIRFeature source : map.getSourceFeatures())
				origins.addAll(origins(source));
		return origins;
	}
}
