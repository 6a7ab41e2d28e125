/*
 * Runs the ApacheSpark import against DatabricksServer, a local HTTPS server whose workspace is a
 * folder in the temp directory. importNotebooks writes notebooks under Users/analyst/etl, starts
 * the server and runner on its first call only, and reuses both on later calls, so a test can
 * import twice. The returned data integration models are checked in two ways. origins follows
 * feature maps back from written columns to read tables, and tables lists the tables of the HIVE
 * connection. The misc field feeds the Miscellaneous option, used to back up on one import and
 * restore on the next.
 */
package MITI.bridges.spark.Import;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.messages.MIRApacheSpark.MBI_SPRK;
import MITI.mimb.executable.MimbExecutable.MIMBReturnCode;
import MITI.mimb.executable.RequestRunner;
import MITI.mimb.executable.actions.Action;
import MITI.mimb.executable.requests.BridgeRunRequest;
import MITI.mimb.executable.requests.GetBridgeInformationRequest;
import MITI.mimb.executable.requests.GetBridgeListRequest;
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
import MITI.util.log.MIRLogger;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.databricks.DatabricksServer;

/**
 * The Spark server import of a Databricks workspace holding a PySpark notebook and a Scala
 * notebook, served by the Databricks stand-in: each notebook's model holds the tables it reads and
 * writes, with the column lineage of its data frame operations.
 */
class MIRSparkServerImportTest {

	/**
	 * A PySpark notebook in Databricks source form, with a command line splitting it into cells.
	 * It reads two tables, derives amount_eur, joins, groups and saves reports.customer_totals.
	 */
	private static final String PYTHON = "# Databricks notebook source\n"
			+ "from pyspark.sql import functions as F\n\n"
			+ "orders = spark.read.table(\"sales.orders\")\n"
			+ "customers = spark.table(\"sales.customers\")\n"
			+ "# COMMAND ----------\n"
			+ "big = orders.select(\"order_id\", \"customer_id\", \"amount\").withColumn(\"amount_eur\", orders.amount * 0.9)\n"
			+ "joined = big.join(customers, big.customer_id == customers.id, \"inner\")\n"
			+ "totals = joined.groupBy(\"customer_id\", \"country\").agg(F.sum(\"amount_eur\").alias(\"total_eur\"))\n"
			+ "totals.write.mode(\"overwrite\").saveAsTable(\"reports.customer_totals\")\n";

	/**
	 * The Scala form of the same pipeline, so both models must pass the same checks.
	 */
	private static final String SCALA = "import org.apache.spark.sql.functions._\n\n"
			+ "val orders = spark.read.table(\"sales.orders\")\n"
			+ "val customers = spark.table(\"sales.customers\")\n"
			+ "val big = orders.select(\"order_id\", \"customer_id\", \"amount\")\n"
			+ "  .withColumn(\"amount_eur\", col(\"amount\") * 0.9)\n"
			+ "val joined = big.join(customers, big(\"customer_id\") === customers(\"id\"))\n"
			+ "val totals = joined.groupBy(\"customer_id\", \"country\").agg(sum(\"amount_eur\").as(\"total_eur\"))\n"
			+ "totals.write.mode(\"overwrite\").saveAsTable(\"reports.customer_totals\")\n";

	/**
	 * Null until the first importNotebooks call of a test, and then kept for later calls.
	 */
	private DatabricksServer server;
	private RequestRunner runner;
	/**
	 * Passed as the Miscellaneous option on every import; tests set it before calling
	 * importNotebooks.
	 */
	private String misc = "";

	@AfterEach
	void stop() {
		// Null in tests that never imported, such as the listing test.
		if (server != null)
			server.stop();
		MIRLogger.clear();
	}

	private static BridgeRunRequest request(String bridgeId, Map<String, String> options) {
		BridgeRunRequest request = new BridgeRunRequest();
		request.setBridgeId(bridgeId);
		MimbOptions userOptions = new MimbOptions();
		// Each entry becomes an option with an empty third argument.
		options.forEach((name, value) -> userOptions.addOption(name, value, ""));
		request.setUserOptions(userOptions);
		return request;
	}

	/** the columns of the tables read that a column of a model comes from, following its feature maps back */
	private static Set<String> origins(MIRFeature column) {
		// Recursion: a column with no incoming feature map is itself an origin, written
		// table.column; otherwise the origins of every source of every map are gathered. Example:
		// total_eur leads back through amount_eur and amount to orders.amount.
		Set<String> origins = new TreeSet<>();
		if (column.getDestinationOfFeatureMaps().isEmpty())
			origins.add(column.getClassifier().getName() + "." + column.getName());
		for (MIRFeatureMap map : column.getDestinationOfFeatureMaps())
			for (MIRFeature source : map.getSourceFeatures())
				origins.addAll(origins(source));
		return origins;
	}

	@Test
	void theSparkAndGlueImportsAreListedWithTheirSpecifications(@TempDir Path temp) throws Exception {
		// Listing needs no server, so this runner uses the temp folder itself as home.
		RequestRunner runner = new RequestRunner(temp);
		List<String> imports = List.of(runner.run(new GetBridgeListRequest(), false).split("\n"));
		assertTrue(imports.contains("ApacheSpark") && imports.contains("AmazonGlue"), imports.toString());
		GetBridgeInformationRequest specification = new GetBridgeInformationRequest();
		specification.setBridgeId("ApacheSpark");
		String text = runner.run(specification, false);
		// The specification text must open with the [ApacheSpark] section.
		assertTrue(text.startsWith("[ApacheSpark]\n") && text.contains("[Instance]") && text.contains("[Token]"), text);
	}

	/** the models of the notebooks (file name to text) imported from the Databricks stand-in, by the same server and home on a second call */
	private List<MIRDiModel> importNotebooks(Path temp, Map<String, String> files) throws Exception {
		// Rewritten on every call, so a second call with the same file name replaces the notebook
		// the server serves.
		Path notebooks = Files.createDirectories(temp.resolve("server/workspace/Users/analyst/etl"));
		for (Map.Entry<String, String> file : files.entrySet())
			Files.writeString(notebooks.resolve(file.getKey()), file.getValue());
		// First call only: writes the token file, starts the server on port 0 with the given
		// keystore file, and gives the runner trust-store JVM options naming that file so the
		// bridge's HTTPS calls accept the server's certificate.
		if (server == null) {
			Files.writeString(temp.resolve("server/token"), "secret");
			server = new DatabricksServer(0, temp.resolve("server").toFile(), temp.resolve("standin.p12").toFile());
			server.start();
			runner = new RequestRunner(temp.resolve("home"), "-Djavax.net.ssl.trustStore=" + temp.resolve("standin.p12")
					+ " -Djavax.net.ssl.trustStorePassword=changeit");
		}
		RunMimbExtendedRequest request = new RunMimbExtendedRequest();
		// The user analyst matches the workspace folder Users/analyst, and the token matches the
		// token file.
		request.setImportRequest(request("ApacheSpark", Map.of("Instance", "127.0.0.1:" + server.getPort(), "User", "analyst", "Token", "secret",
				MBI_SPRK.BP_MISCELLANEOUS.getParameterId(), misc)));
		List<Action> actions = runner.actions(request);
		actions.get(0).execute();
		assertEquals(MIMBReturnCode.SUCCESS, actions.get(0).getResult(), runner.events.getEvents().toString());

		MIRMixManager mix = new MIRMixManager(actions.get(0).getDirectory());
		// Collects only contents of the data integration design type; one is expected per notebook
		// passed in.
		ObjectCollector<MIRContent> designs = new ObjectCollector<MIRContent>(new short[] { new MIRDiDesignContent().getElementType() });
		designs.process(mix.loadDirectoryStructure());
		assertEquals(files.size(), designs.getObjects().size());
		List<MIRDiModel> models = new ArrayList<>();
		for (MIRContent design : designs.getObjects())
			models.add((MIRDiModel) mix.loadModel(design));
		return models;
	}

	@Test
	void importsTheLineageOfPythonAndScalaNotebooks(@TempDir Path temp) throws Exception {
		// Map.of iterates in no fixed order, so every model gets identical checks.
		for (MIRDiModel model : importNotebooks(temp, Map.of("orders_py.py", PYTHON, "orders_scala.scala", SCALA))) {
			assertNotNull(model);
			// the written table, with the group columns and the aggregate
			MIRClassifier totals = model.getStoreConnection("HIVE").getConnectionPackages().stream().filter(p -> p.getName().equals("reports"))
					.findFirst().get().getClassifiers().iterator().next();
			assertTrue(totals instanceof MIRConnectionDataSet);
			assertEquals("customer_totals", totals.getName());
			Set<String> columns = new TreeSet<>();
			totals.getFeatures().forEach(f -> columns.add(f.getName()));
			assertEquals(Set.of("country", "customer_id", "total_eur"), columns, model.getName());
			// the aggregate comes from the orders' amount, through withColumn and the join
			assertEquals(Set.of("orders.amount"), origins(totals.getFeature("total_eur")), model.getName());
			assertEquals(Set.of("orders.customer_id"), origins(totals.getFeature("customer_id")), model.getName());
			// Walks back along first sources from total_eur until amount_eur, then further until a
			// map with a non-empty operation: the withColumn expression.
			MIRFeature eur = totals.getFeature("total_eur").getDestinationOfFeatureMap().getSourceFeatures().first();
			while (!"amount_eur".equals(eur.getName()))
				eur = eur.getDestinationOfFeatureMap().getSourceFeatures().first();
			while (eur.getDestinationOfFeatureMap().getOperation() == null || eur.getDestinationOfFeatureMap().getOperation().isEmpty())
				eur = eur.getDestinationOfFeatureMap().getSourceFeatures().first();
			String operation = eur.getDestinationOfFeatureMap().getOperation();
			// Either text is accepted, so the notebook's expression or one with col reduced to the
			// bare column passes.
			assertTrue(operation.equals("col(\"amount\") * 0.9") || operation.equals("amount * 0.9"), operation);
		}
	}

	@Test
	void aJoinedColumnComesOnlyFromTheSideThatHoldsItAfterItsSelect(@TempDir Path temp) throws Exception {
		// Both sides hold depot_id, but region exists only in depots, since shipments was narrowed
		// by its select.
		MIRDiModel model = importNotebooks(temp, Map.of("depots.py", "s = spark.table(\"logistics.shipments\").select(\"id\", \"depot_id\", \"weight_kg\")\n"
				+ "d = spark.table(\"logistics.depots\")\n"
				+ "s.join(d, s.depot_id == d.depot_id).select(\"id\", \"region\").write.saveAsTable(\"logistics.regions\")\n")).get(0);
		// Both tables sit in the single logistics package, so its first package is taken.
		MIRClassifier regions = model.getStoreConnection("HIVE").getConnectionPackages().iterator().next().getClassifiers().stream()
				.filter(c -> c.getName().equals("regions")).findFirst().get();
		assertEquals(Set.of("depots.region"), origins(regions.getFeature("region")));
	}

	/** a second import with the same home reads the notebook as the server holds it now, not the first import's download */
	@Test
	void aSecondImportReadsTheNotebookChangedOnTheServer(@TempDir Path temp) throws Exception {
		String scala = "spark.table(\"finance.invoices\").write.saveAsTable(\"finance.city_revenue\")\n";
		importNotebooks(temp, Map.of("invoices.scala", scala));
		// The second call overwrites invoices.scala on the same server and home; the tables must
		// name city_revenue_v2, so the import fetched the new text.
		assertEquals(Set.of("invoices", "city_revenue_v2"), tables(importNotebooks(temp, Map.of("invoices.scala", scala.replace("city_revenue", "city_revenue_v2")))));
	}

	/** the restore of a backup gives the backed-up notebook with no server */
	@Test
	void aRestoreGivesTheBackupWithoutTheServer(@TempDir Path temp) throws Exception {
		String scala = "spark.table(\"finance.invoices\").write.saveAsTable(\"finance.city_revenue\")\n";
		// The first import writes a backup to this folder.
		misc = "-backup " + temp.resolve("backup");
		importNotebooks(temp, Map.of("invoices.scala", scala));
		// With the server stopped, the restore run must succeed from the backup alone. It must
		// give city_revenue although the file on disk now says city_revenue_v2.
		server.stop();
		misc = "-restore " + temp.resolve("backup");
		assertEquals(Set.of("invoices", "city_revenue"), tables(importNotebooks(temp, Map.of("invoices.scala", scala.replace("city_revenue", "city_revenue_v2")))));
	}

	private static Set<String> tables(List<MIRDiModel> models) {
		// Table names from every package of the first model's HIVE connection, sorted by the
		// TreeSet.
		Set<String> tables = new TreeSet<>();
		models.get(0).getStoreConnection("HIVE").getConnectionPackages().forEach(p -> p.getClassifiers().forEach(c -> tables.add(c.getName())));
		return tables;
	}
}
