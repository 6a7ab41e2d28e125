package MITI.bridges.MicrosoftPowerBI.Azure.Import;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * The names of the connections of a dataset, made of the connection details of its data sources
 * by their type.
 */
class UtilTest {

	@Test
	void aConnectionIsNamedByTheDetailsOfItsType() {
		assertEquals("dbhost;sales", Util.computeConnectionName(DataSourceType.get("Sql"), Map.of("server", "dbhost", "database", "sales")));
		assertEquals("dbhost", Util.computeConnectionName(DataSourceType.get("oracle"), Map.of("server", "dbhost")));
		assertEquals("Sales", Util.computeConnectionName(DataSourceType.get("ODBC"), Map.of("connectionString", "DSN=Sales")));
		// a blob storage without url: its account and domain
		assertEquals("https://acme.blob.core.windows.net",
				Util.computeConnectionName(DataSourceType.get("AzureBlobs"), Map.of("account", "acme", "domain", "blob.core.windows.net")));
		assertEquals("https://lake.dfs.core.windows.net/raw",
				Util.computeConnectionName(DataSourceType.get("AzureDataLakeStorage"), Map.of("server", "lake.dfs.core.windows.net", "path", "/raw")));
		assertEquals("GoogleAnalytics", Util.computeConnectionName(DataSourceType.get("GoogleAnalytics"), Map.of()));
		// an unknown type is named by its path
		assertEquals("C:\\data\\sales.xlsx", Util.computeConnectionName(DataSourceType.get("Excel"), Map.of("path", "C:\\data\\sales.xlsx")));
	}

	@Test
	void anOdbcSourceWithoutConnectionStringHasNoName() {
		assertNull(Util.computeConnectionName(DataSourceType.get("ODBC"), Map.of("path", "C:\\data\\sales.accdb")));
	}
}
