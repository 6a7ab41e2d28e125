/*
 * Starts MimbExecutable in a child Java process with the current class path and MIMB_HOME set to a
 * temporary directory, captures its standard output and error in files, and checks the exit codes
 * against MIMBReturnCode values. The tests cover the usage text, an unknown option, a bridge
 * option without a name, and runs refused for want of a licence in a home filled by
 * RequestRunner.copyHome.
 */
package MITI.mimb.executable;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.mimb.executable.MimbExecutable.MIMBReturnCode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The executable itself, run as the README starts it (a Java process with its home directory):
 * its usage, and its refusal of every run when the home holds no licence.
 */
class MimbExecutableTest
{
	@TempDir
	Path home;

	/**
	 * Set by each call to run, so the checks read the output of the latest run.
	 */
	private String out;
	private String err;

	private int run(String... args) throws Exception
	{
		// Uses the java launcher of the running JVM and passes the home as a system property; the
		// test's arguments follow the main class.
		List<String> command = new ArrayList<String>(Arrays.asList(
				new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-DMIMB_HOME=" + home, "-cp", System.getProperty("java.class.path"),
				MimbExecutable.class.getName()));
		command.addAll(Arrays.asList(args));
		Path stdout = home.resolve("stdout.txt");
		Path stderr = home.resolve("stderr.txt");
		Process process = new ProcessBuilder(command).redirectOutput(stdout.toFile()).redirectError(stderr.toFile()).start();
		// Waits for the process to end before reading the files, so both redirected streams are
		// complete.
		int exit = process.waitFor();
		out = Files.readString(stdout, StandardCharsets.UTF_8);
		err = Files.readString(stderr, StandardCharsets.UTF_8);
		return exit;
	}

	@Test
	void helpAndUnknownOptionsPrintTheUsage() throws Exception
	{
		assertEquals(MIMBReturnCode.SUCCESS.getValue(), run("-h"));
		assertTrue(out.contains("-i, --import") && out.contains("-r, --request"), out);

		// An unknown option still prints the usage on standard output, but exits with ERROR_EXE
		// and names the option on standard error.
		assertEquals(MIMBReturnCode.ERROR_EXE.getValue(), run("-z"));
		assertTrue(out.contains("-i, --import"), out);
		assertTrue(err.contains("-z"), err);
	}

	@Test
	void aBridgeOptionWithoutNameIsAUsageError() throws Exception
	{
		// A bridge option given without a name is a usage error, and the error output names the
		// value that was given.
		assertEquals(MIMBReturnCode.ERROR_USAGE.getValue(), run("-i", "DbtFile", "-o", "Colour"));
		assertTrue(err.contains("Colour"), out + err);
	}

	@Test
	void withoutLicenceARunIsRefusedAndTheLogGoesToTheLogFile() throws Exception
	{
		RequestRunner.copyHome(home);
		Path log = home.resolve("mimb.log");

		// With -l the log goes to the given file, where the licence message appears, and the
		// bridge list is not printed.
		assertEquals(MIMBReturnCode.ERROR_LICENSE.getValue(), run("-l", log.toString(), "-i", "list"));
		String text = Files.readString(log, StandardCharsets.UTF_8);
		assertTrue(text.contains("The license is not set"), text);
		assertFalse(out.contains("DbtFile"), out);

		Path request = home.resolve("request.xml");
		Path reply = home.resolve("reply.xml");
		Files.writeString(request, "<GetBridgeInformationRequest bridgeIdentifier='DbtFile' direction='IMPORT'/>");
		// A request file gives the same return code, and the reply file carries it as the
		// errorCode attribute.
		assertEquals(MIMBReturnCode.ERROR_LICENSE.getValue(), run("-r", request.toString(), "-y", reply.toString()));
		assertTrue(Files.readString(reply).contains("errorCode=\"ERROR_LICENSE\""), Files.readString(reply));
	}
}
