package MITI.bridges.oracle.dac.Import;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.bridges.oracle.BridgeRun;
import MITI.mimb.executable.MimbExecutable.MIMBReturnCode;
import MITI.util.log.MIRLogger;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The DAC import run through its launcher on a repository database that does not answer.
 */
class MIROracleDACImportTest {

	@AfterEach
	void clearLogger() {
		MIRLogger.clear();
	}

	@Test
	void aRepositoryThatDoesNotAnswerEndsInTheBridgesMessage(@TempDir Path temp) throws Exception {
		BridgeRun run = new BridgeRun(temp);
		MIMBReturnCode code = run.run(BridgeRun.bridge("OracleDAC", "DAC repository database type=Microsoft SQL Server",
				"DAC repository database server=127.0.0.1", "DAC repository database port number=1",
				"DAC repository Excecution plans=Daily", "Repository=PC", "Informatica client directory=" + temp), null);

		// The code is ERROR_IMPORT because run returns the code of the first action that fails,
		// and the import is the only action.
		assertEquals(MIMBReturnCode.ERROR_IMPORT, code);
		// The message shows the JDBC URL built from the server and port options; the trailing
		// newline comes from messages().
		assertTrue(run.messages().contains("MBI_ODAC_S0001 Connecting to: jdbc:sqlserver://127.0.0.1:1\n"), run.messages());
		assertTrue(run.messages().contains("Failed to connect to the DAC repository: "), run.messages());
	}
}
