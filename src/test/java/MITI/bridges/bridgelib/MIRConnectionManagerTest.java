/*
 * Checks how the connection manager maps database and schema names and file paths to connection
 * names, and how it splits a model's connections. init builds the manager from an option string,
 * with -cs for schema rules and -cd for path rules. reset calls init with null after each test, so
 * the next test starts with no mappings.
 */
package MITI.bridges.bridgelib;

import static org.junit.jupiter.api.Assertions.assertEquals;

import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRStoreConnection;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The names the -cs and -cd options give to the connections.
 */
class MIRConnectionManagerTest {

	@AfterEach
	void reset() {
		MIRConnectionManager.init(null);
	}

	@Test
	void schemasAndPathsGetTheirConnections() {
		MIRConnectionManager manager = MIRConnectionManager.init("-cs app1=sales.s1, hr -cd hdfs://ns2/data=hdfs://ns1/data");
		// SALES.S1 matches the sales.s1 rule even though the case differs, so it gets app1. The
		// next call, sales.s2, has no rule and keeps its database name.
		assertEquals("app1", manager.getFormattedConnectionName("SALES", "S1", "POSTGRES", true));
		assertEquals("sales", manager.getFormattedConnectionName("sales", "s2", "POSTGRES", true));
		// hr is listed without a schema, so each of its schemas becomes a connection of its own,
		// named database.schema.
		assertEquals("hr.people", manager.getConnectionName("hr", "people"));
		// With empty names the result is the system type passed in.
		assertEquals("SNOWFLAKE", manager.getFormattedConnectionName("", "", "SNOWFLAKE", false));
		assertEquals("hdfs://ns2/data/x.csv", manager.mapPath("hdfs://ns1/data/x.csv", false));
		// ns1/database only shares text with the ns1/data prefix, so it is left unchanged: a
		// prefix matches only on whole path segments.
		assertEquals("hdfs://ns1/database/x.csv", manager.mapPath("hdfs://ns1/database/x.csv", false));

		// the schemas of a connection that splits move to a connection of their own
		MIRDiModel model = new MIRDiModel();
		MIRStoreConnection connection = new MIRStoreConnection();
		connection.setName("hr");
		model.addStoreConnection(connection);
		MIRConnectionPackage schema = new MIRConnectionPackage();
		schema.setName("people");
		connection.addConnectionPackage(schema);
		manager.processConnections(model);
		assertEquals("hr.people", schema.getStoreConnection().getName());
		// The package moved out, so the old connection is left with no packages.
		assertEquals(0, connection.getConnectionPackageCount());
	}
}
