/*
 * Runs ApacheScoopParser over shell-script text held in a string, each time on a fresh MIRDiModel
 * with a null third argument, and then inspects what the parse put into that model: the source
 * store connection, the "sqoop-import" transformation with its feature maps, and the Hive store.
 * One test installs a buffering log handler to catch the warnings logged for commands that produce
 * no transformation.
 */
package MITI.bridges.sqoop.Import;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRTransformation;
import MITI.util.log.BufferedLogEventHandler;
import MITI.util.log.LogEvent;
import MITI.util.log.LogEventHandler;
import MITI.util.log.MIRLogger;

import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The Sqoop command parser: the data flow of an import command, and the commands it leaves out.
 */
class ApacheScoopParserTest {

	@AfterEach
	void clearLogger() {
		// Only one test installs a handler through MIRLogger.init, and the logger is global, so
		// clearing it after every test keeps that handler out of the others.
		MIRLogger.clear();
	}

	@Test
	void anImportCommandBecomesAQueryFromTheTableToTheHiveTable() throws Exception {
		MIRDiModel model = new MIRDiModel();
		model.setName("load.sh");
		// The script opens with a comment line and splits the command with a backslash
		// continuation, so --columns, --hive-import and --where only count if the parser joins
		// both lines into one import.
		new ApacheScoopParser(model, "# nightly load\nsqoop import --connect jdbc:mysql://db:3306/shop --table sales.orders \\\n"
				+ "  --columns \"id,total\" --hive-import --where \"total > 10\"\n", null).parse();

		MIRStoreConnection source = model.getSourceStoreConnections().first();
		assertEquals("jdbc:mysql://db:3306/shop", source.getName());
		assertEquals("MYSQL", source.getSystemType());
		MIRTransformation query = model.getTransformation("sqoop-import");
		MIRClassifierMap map = query.getClassifierMapIterator().next();
		// Each destination feature maps to the concatenated names of its source features or, when
		// it has none, to its operation text.
		Map<String, String> lineage = new TreeMap<String, String>();
		for (MIRFeatureMap featureMap : map.getFeatureMaps()) {
			StringBuilder sources = new StringBuilder();
			featureMap.getSourceFeatures().forEach(feature -> sources.append(feature.getName()));
			lineage.put(featureMap.getDestinationFeature().getName(), sources.length() > 0 ? sources.toString() : featureMap.getOperation());
		}
		// With this mapping, id and total each come from the same-named column, and the --where
		// text appears as a sourceless "SQL CONDITION" feature.
		assertEquals(Map.of("id", "id", "total", "total", "SQL CONDITION", "total > 10"), lineage);
		// The table is given as "sales.orders", yet the destination is named "orders".
		assertEquals("orders", map.getDestinationClassifier().getName());
		assertEquals("HIVE", model.getStoreConnection("Hive Hadoop").getSystemType());
	}

	@Test
	void aQuotedSqoopToolIsRead() throws Exception {
		MIRDiModel model = new MIRDiModel();
		model.setName("load.sh");
		// The tool is a quoted path ending in sqoop-import, with leading spaces, instead of the
		// words "sqoop import".
		new ApacheScoopParser(model, "  \"/opt/sqoop/bin/sqoop-import\" --connect jdbc:mysql://db:3306/shop --table orders --hive-import\n", null).parse();
		assertNotNull(model.getTransformation("sqoop-import"));
	}

	@Test
	void anExportWithHiveOptionsAndAnUnknownToolAreLeftOut() throws Exception {
		BufferedLogEventHandler events = new BufferedLogEventHandler();
		MIRLogger.init(new LogEventHandler[] { events });
		MIRDiModel model = new MIRDiModel();
		model.setName("export.sh");
		new ApacheScoopParser(model, "sqoop export --connect jdbc:postgresql://db/dw --table orders --hive-import;\n"
				+ "sqoop list-tables --connect jdbc:postgresql://db/dw\n", null).parse();

		assertNull(model.getTransformation("sqoop-export"));
		// containsAll passes whatever other codes are logged, and the second argument prints all
		// events on failure.
		assertTrue(events.getEvents().stream().map(LogEvent::getCode).toList().containsAll(java.util.List.of("MBI_SQOOP_W0001", "MBI_SQOOP_W0002")),
				events.getEvents().toString());
	}
}
