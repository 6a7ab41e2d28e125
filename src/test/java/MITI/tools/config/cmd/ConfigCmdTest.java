/*
 * Checks the ConfigCmd command line in two ways. The first test calls main in this JVM on a copied
 * sample installation, with the MIMB home system property set, then reads the result back through
 * MMConfiguration. The second test runs the command as a child Java process, because it exits, and
 * checks the exit code and the output. The home property is cleared after each test so it cannot
 * reach other tests.
 */
package MITI.tools.config.cmd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import MITI.messages.MIRUtil.UTIL;
import MITI.server.MmConfProperties;
import MITI.tools.config.MMConfiguration;
import MITI.util.config.MimbConfiguration;
import MITI.util.file.FileUtil;

class ConfigCmdTest
{
	@TempDir
	Path dir;

	@AfterEach
	void clearHome()
	{
		// MIMB_HOME is a JVM-wide system property, so it is removed after every test.
		System.clearProperty(MimbConfiguration.MIMB_HOME);
	}

	@Test
	void setsServerPortAndDatabaseConnection() throws Exception
	{
		assertTrue(FileUtil.copy(new File("sample-installation"), dir.toFile()));
		MimbConfiguration.setMimbHome(dir.toString());
		// Here main runs in this JVM, and the checks below only run if it returns.
		ConfigCmd.main(new String[] { "-tp", "9090", "-dc", "jdbc:postgresql://db:5432/mm", "-du", "alice" });

		MMConfiguration configuration = MMConfiguration.get();
		// -tp sets the Tomcat connector port, while -dc and -du go into conf.properties as the
		// database URL and user.
		assertEquals(9090, configuration.getTomcatServer().getConnectorPort());
		assertEquals("jdbc:postgresql://db:5432/mm", configuration.getMmProperties().getProperty(MmConfProperties.DB_URL));
		assertEquals("alice", configuration.getMmProperties().getProperty(MmConfProperties.DB_USER));
	}

	@Test
	void printsUsageAndRefusesNonNumericPort() throws Exception
	{
		String[] help = run("-h");
		// Help exits with code 0, and its text lists -tp with its long form and int argument.
		assertEquals("0", help[0]);
		assertTrue(help[1].contains("-tp, --tomcat-port <int>"), help[1]);

		String[] wrong = run("-tp", "eighty");
		assertEquals("1", wrong[0]);
		// The port value "eighty" exits with code 1. Error output comes first in the joined text,
		// so the message must start the string.
		assertTrue(wrong[1].startsWith(UTIL.ERR_OPTION_NOT_INT.getMessage("-tp", "eighty")), wrong[1]);
	}

	/**
	 * Runs the command in a Java process of its own (it ends with System.exit).
	 * @return the exit code and the output (error output first)
	 */
	private String[] run(String... args) throws Exception
	{
		// Four fixed slots hold the java executable, -cp, the class path and the main class, and
		// the test's arguments follow from index 4.
		String[] command = new String[args.length + 4];
		// The child process uses the same Java installation and class path as the running test.
		command[0] = new File(System.getProperty("java.home"), "bin/java").getPath();
		command[1] = "-cp";
		command[2] = System.getProperty("java.class.path");
		command[3] = ConfigCmd.class.getName();
		System.arraycopy(args, 0, command, 4, args.length);
		File out = dir.resolve("out.txt").toFile();
		File err = dir.resolve("err.txt").toFile();
		// Output and error output go to files in the temporary directory, which are read only
		// after the process ends.
		Process process = new ProcessBuilder(command).directory(dir.toFile()).redirectOutput(out).redirectError(err).start();
		// waitFor blocks until the child exits, so both files are complete when they are read.
		int code = process.waitFor();
		return new String[] { String.valueOf(code),
			FileUtil.readContent(err, StandardCharsets.UTF_8) + FileUtil.readContent(out, StandardCharsets.UTF_8) };
	}
}
