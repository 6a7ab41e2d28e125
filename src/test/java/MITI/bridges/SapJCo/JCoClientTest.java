package MITI.bridges.SapJCo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.util.log.MIRLogger;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * SAP tables read through JCo from a SAP system that the JCo stand-in serves from a folder
 * (stubs/com/sap/conn/jco): the connection checks, the paged reading of a table through the
 * function that reads tables, and the backup of the rows that the next reading takes.
 */
class JCoClientTest
{
	private static final String FUNCTION = "Z_MITI_READ_TABLE";
	private static final String[] T001 = { "100\t1000\tCompany One\tBerlin\tDE", "100\t2000\tCompany Two\tParis\tFR", "100\t3000\tCompany Three\tRome\tIT",
			"100\t4000\tCompany Four\tMadrid\tES", "100\t5000\tCompany Five\t\t" };

	@TempDir
	Path temp;

	@AfterEach
	void clear()
	{
		MIRLogger.clear();
	}

	private Path system() throws Exception
	{
		Path system = Files.createDirectories(temp.resolve("npl"));
		Files.writeString(system.resolve("system.properties"), "RFCPROTO=011\nRFCSYSID=NPL\nRFCSAPRL=740\nRFCKERNRL=745\nRFCHOST=sapnpl\n");
		Files.createDirectories(system.resolve(FUNCTION));
		Files.write(system.resolve(FUNCTION).resolve("T001.txt"), List.of(T001));
		return system;
	}

	private static JCoClient connect(Path system) throws MIRException
	{
		JCoClient client = new JCoClient();
		client.connect(new ConnectionParameters(system.toString(), "", "00", "100", "user", "secret", "EN", ""));
		return client;
	}

	private static List<String> rows(ObjectIterator iterator) throws MIRException
	{
		List<String> rows = new ArrayList<>();
		iterator.open(true);
		while (iterator.hasNext())
			rows.add(String.join("|", iterator.next()));
		iterator.close();
		return rows;
	}

	@Test
	void readsATableInPagesAndKeepsItsRows() throws Exception
	{
		JCoClient client = connect(system());
		assertEquals("NPL", client.systemID);
		assertEquals(740, client.release);

		// five rows read two at a time; the last row keeps its empty columns
		client.rowCount = 2;
		Path backup = temp.resolve("backup");
		Files.createDirectories(backup);
		ObjectIterator server = new ObjectIteratorFactory(false, backup.toString(), null, FUNCTION).getIterator("T001", client);
		List<String> rows = rows(server);
		assertEquals(5, rows.size());
		assertEquals("100|1000|Company One|Berlin|DE", rows.get(0));
		assertEquals("100|5000|Company Five||", rows.get(4));

		// the next reading, and the offline one, take the rows kept in the backup
		Files.delete(temp.resolve("npl").resolve(FUNCTION).resolve("T001.txt"));
		assertEquals(rows, rows(new ObjectIteratorFactory(false, backup.toString(), null, FUNCTION).getIterator("T001", client)));
		assertEquals(rows, rows(new ObjectIteratorFactory(true, null, backup.toString(), FUNCTION).getIterator("T001", null)));
		assertFalse(new ObjectIteratorFactory(true, null, backup.toString(), FUNCTION).getIterator("T002", null).check());
		client.disconnect();
	}

	@Test
	void aWrongSystemOrFunctionEndsInTheClientMessage() throws Exception
	{
		MIRException wrongHost = assertThrows(MIRException.class, () -> connect(temp.resolve("nohost")));
		assertTrue(wrongHost.getMessage().startsWith("Could not connect to the SAP system: "), wrongHost.getMessage());

		JCoClient client = connect(system());
		ObjectIterator iterator = new ObjectIteratorFactory(false, null, null, "Z_MISSING").getIterator("T001", client);
		MIRException missing = assertThrows(MIRException.class, () -> iterator.open(true));
		assertTrue(missing.getMessage().startsWith("The function 'Z_MISSING' was not found in the repository."), missing.getMessage());
	}
}
