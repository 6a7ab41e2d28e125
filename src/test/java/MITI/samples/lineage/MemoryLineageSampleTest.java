/*
 * Imports a small project once for all tests, saves the result as a directory structure in a
 * static temporary directory, and builds one sample tracer over it. Tests look columns up by
 * "model.column", trace them upstream or downstream, and check the leaf nodes of the resulting
 * tree and the sample's printed form. A name that no model holds gives null, and an identifier
 * that names nothing traces to an empty tree.
 */
package MITI.samples.lineage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.bridges.DbtFile.Import.DbtFileImport;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.DbtFile.MBC_DBT;
import MITI.sdk.mix.MIRMixManager;
import MITI.server.services.common.ServiceException;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.lineage.LineageNode;
import MITI.server.services.lineage.LineageTree;
import MITI.server.services.lineage.TraceParameters;
import MITI.server.services.lineage.TraceType;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Traces columns of the model the dbt import writes for a small project (a source, a staging
 * model and an aggregate over it) with the in-memory lineage tracer.
 */
class MemoryLineageSampleTest {

	@TempDir
	static Path temp;
	static MemoryLineageSample sample;

	@BeforeAll
	static void importProject() throws Exception {
		BridgeOptions options = new BridgeOptions();
		options.addOption(MBC_DBT.BP_FILE_I, "src/test/resources/MITI/samples/lineage/dbt");
		// The input is a folder of project files under the test resources; the miscellaneous
		// option is given empty text.
		options.addOption(MBC_DBT.BP_MISCELLANEOUS, "");
		File output = temp.resolve("model").toFile();
		output.mkdirs();
		MIRMixManager mix = new MIRMixManager(output);
		// run returns the directory structure of the imported models. It must be saved before the
		// sample can open the folder.
		mix.saveDirectoryStructure(new DbtFileImport().run(options, mix));
		sample = new MemoryLineageSample(output);
	}

	private static String print(LineageTree tree) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		sample.print(tree, new PrintStream(out, true, StandardCharsets.UTF_8));
		return out.toString(StandardCharsets.UTF_8);
	}

	/**
	 * Collects leaf nodes whose entity has system type 2, each named parent.child. The TreeSet
	 * drops duplicates when the same column appears at more than one place in the tree.
	 */
	private static Set<String> columns(LineageTree tree) {
		Set<String> columns = new TreeSet<String>();
		for (LineageNode node : tree.getNodes()) {
			if (node._getChildNodeCount() == 0 && node.getEntityType().getSystemType() == 2) {
				columns.add(node._getParentNode().getObjectName() + "." + node.getObjectName());
			}
		}
		return columns;
	}

	@Test
	void tracesAnAggregateBackToItsSourceColumns() throws Exception {
		LineageTree average = sample.trace(sample.findColumn("customer_stats.avg_amount"), TraceType.DATA_LINEAGE);
		// Tracing the average back takes two hops: first to the staging column, then to the raw
		// source column.
		assertEquals(Set.of("customer_stats.avg_amount", "stg_orders.amount", "orders.amount"), columns(average));
		String printed = print(average);
		// Each printed edge reads source path -> target path, with the map's operation in brackets
		// when it has one. The starting column is marked with an asterisk.
		assertTrue(printed.contains("analytics/public/stg_orders/amount -> analytics/public/customer_stats/avg_amount [avg(amount)]"), printed);
		assertTrue(printed.contains("analytics/raw/orders/amount -> analytics/public/stg_orders/amount"), printed);
		assertTrue(printed.contains("avg_amount *"), printed);

		LineageTree count = sample.trace(sample.findColumn("customer_stats.order_count"), TraceType.DATA_LINEAGE);
		assertEquals(Set.of("customer_stats.order_count", "stg_orders.order_id", "orders.id"), columns(count));
		assertTrue(print(count).contains("[count(order_id)]"));
	}

	@Test
	void anImpactTraceGoesDownstream() throws Exception {
		LineageTree impact = sample.trace(sample.findColumn("orders.customer_id"), TraceType.DATA_IMPACT);
		assertEquals(Set.of("orders.customer_id", "stg_orders.customer_id", "customer_stats.customer_id"), columns(impact));
	}

	@Test
	void objectsTheTraceCannotStartFromEndInTheServiceError() throws Exception {
		// an overview runs on a model: a column gets the service's error naming it
		ObjectIdentifier column = sample.findColumn("customer_stats.avg_amount");
		ServiceException error = assertThrows(ServiceException.class,
				() -> sample.getTracer().trace(null, sample.getStructureId(), column, new TraceParameters(TraceType.DATA_OVERVIEW)));
		assertEquals("Lineage overview is not available for object " + column, error.getMessage());
		// a column no model holds is not found, and a column trace drops an unknown starting object
		assertNull(sample.findColumn("customer_stats.missing"));
		// An identifier built from 999 and 1 names nothing in the loaded structure. The trace then
		// returns a tree with no nodes instead of throwing.
		assertEquals(0, sample.trace(new ObjectIdentifier(999, 1), TraceType.DATA_LINEAGE).getNodes().length);
	}
}
