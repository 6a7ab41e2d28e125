/*
 * Shows that the port set on an EmbeddedDatabase is written into data/postgresql.conf. Saving
 * fails while there is no data directory. Once the data directory exists, the commented-out port
 * line is replaced and reads back through a new instance.
 */
package MITI.tools.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EmbeddedDatabaseTest
{
	@Test
	void portGoesIntoPostgresqlConf(@TempDir File dir) throws Exception
	{
		EmbeddedDatabase database = new EmbeddedDatabase(dir);
		database.setPortNumber(5433);
		// no database yet: nowhere to write the port
		assertThrows(IOException.class, database::save);

		File data = new File(dir, "data");
		data.mkdirs();
		// The PG_VERSION file in the data directory is what lets the next save find a database.
		Files.writeString(new File(data, "PG_VERSION").toPath(), "15\n");
		File conf = new File(data, "postgresql.conf");
		Files.write(conf.toPath(), List.of("listen_addresses = 'localhost'", "#port = 5432\t\t# (change requires restart)"));
		// A port line that is only commented out reads as port 0.
		assertEquals(0, new EmbeddedDatabase(dir).getPortNumber());
		database.save();
		// The commented line and its trailing remark become the plain line "port = 5433". The
		// other line is kept as it was.
		assertEquals(List.of("listen_addresses = 'localhost'", "port = 5433"), Files.readAllLines(conf.toPath()));
		assertEquals(5433, new EmbeddedDatabase(dir).getPortNumber());
	}
}
