/*
 * Starts an agent once for the class on a temporary home holding copies of two configuration
 * files. The driver samples' main methods are run against it over HTTP on the loopback address.
 * With no licence in that home, each sample ends in a licence error, so the tests check the output
 * printed up to that point. Another test points a sample at a port where nothing listens and
 * checks the connection error printed. The agent is stopped after all tests.
 */
package MITI.samples.mimb.driver;

import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.sf.agent.MimbAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The remote driver samples against the stand-in agent, which runs on a copy of the repository's
 * home (its conf/ and java/; no licence).
 */
class RemoteMimbDriverSampleTest
{
	@TempDir
	static Path home;
	static MimbAgent agent;

	@BeforeAll
	static void startAgent() throws Exception
	{
		for (String file : new String[] { "conf/conf.properties", "java/bridges.properties" })
		{
			Files.createDirectories(home.resolve(file).getParent());
			// Copied from the home folder under the working directory, so the tests expect to run
			// from the project root.
			Files.copy(new File("home", file).toPath(), home.resolve(file));
		}
		// Port 0 lets the agent bind any free port; the tests read it back through getPort.
		agent = new MimbAgent(0, home.toFile());
	}

	@AfterAll
	static void stopAgent()
	{
		agent.stop();
	}

	/** What a sample prints (its output and errors). */
	private static String run(Runnable sample)
	{
		// Output and errors go to one buffer so their order is kept. The finally block restores
		// both streams even when a sample throws.
		PrintStream out = System.out, err = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		PrintStream stream = new PrintStream(printed, true, StandardCharsets.UTF_8);
		System.setOut(stream);
		System.setErr(stream);
		try
		{
			sample.run();
		}
		finally
		{
			System.setOut(out);
			System.setErr(err);
		}
		return printed.toString(StandardCharsets.UTF_8);
	}

	@Test
	void theSamplesEndAtTheAgentsLicenceCheck()
	{
		String url = "http://127.0.0.1:" + agent.getPort() + "/";
		String printed = run(() -> RemoteMimbDriverSample.main(new String[] { home.toString(), url }));
		assertTrue(printed.contains("Import bridge list") && printed.contains("MIMB execution failed: ERROR_LICENSE The license is not set"), printed);

		printed = run(() -> BrowseSample.main(new String[] { url }));
		assertTrue(printed.contains("Import bridge [JdbcMicrosoftSqlServer] parameters list")
				&& printed.contains("MIMB execution failed: ERROR_LICENSE The license is not set"), printed);
	}

	@Test
	void aWrongAgentAddressEndsInTheClientsError() throws Exception
	{
		int port;
		// Binds a free port and closes it right away, so nothing listens there when the sample
		// connects.
		try (ServerSocket socket = new ServerSocket(0))
		{
			port = socket.getLocalPort();
		}
		String url = "http://127.0.0.1:" + port + "/";
		String printed = run(() -> RemoteMimbDriverSample.main(new String[] { home.toString(), url }));
		assertTrue(printed.contains("MIMB execution failed: The call to the MIMB agent at " + url + " failed: Connection refused"), printed);
	}
}
