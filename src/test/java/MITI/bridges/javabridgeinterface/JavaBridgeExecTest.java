/*
 * Builds the child Java command line from an installation whose conf.properties sets
 * M_JAVA_OPTIONS, together with user Java options, a Miscellaneous option and system properties.
 * It then checks the order of the arguments and that setJavaExe takes precedence over
 * -java.executable.
 */
package MITI.bridges.javabridgeinterface;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import MITI.bridges.mimb.MIRSetup;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.util.log.MIRLogger;

class JavaBridgeExecTest
{
	@Test
	void childCommandLineTakesTheInstallationAndMiscellaneousJavaOptions(@TempDir Path home) throws Exception
	{
		Files.createDirectories(home.resolve("conf"));
		Files.write(home.resolve("conf").resolve("conf.properties"), List.of("M_JAVA_OPTIONS=-Dinstalled=1"));
		BridgeEnvironment environment = new BridgeEnvironment(MIRSetup.loadSetup(home.toFile()), null, MIRValidationLevel.NONE);
		JavaBridgeExec exec = new JavaBridgeExec(MIRLogger.getNullLogger(), "x.Bridge", new ClassPath(environment, null, null), environment);
		exec.setJavaUserOptions("--add-opens a/b=ALL-UNNAMED");
		MimbOptions options = new MimbOptions();
		options.addOption("Miscellaneous", "-java.memory 2G -java.executable \"/opt/my java/bin/java\"", "");

		// Expected order: the executable from -java.executable, with its space kept in one
		// argument; the installed options; the user options split at spaces; -Xmx from
		// -java.memory 2G; MIMB_HOME; one -D per map entry; -cp. Index 8, the class path, is not
		// compared.
		List<String> command = exec.buildCommandLine(new File("request.xml"), options, Map.of("k", "v"), false);
		assertEquals(List.of("/opt/my java/bin/java", "-Dinstalled=1", "--add-opens", "a/b=ALL-UNNAMED", "-Xmx2G",
			"-DMIMB_HOME=" + home.toAbsolutePath(), "-Dk=v", "-cp"), command.subList(0, 8));
		assertEquals(List.of(JavaBridgeExec.JAVA_BRIDGE_CLASS, "-r", "request.xml"), command.subList(9, 12));

		// The executable set directly replaces the one given in Miscellaneous.
		exec.setJavaExe("/usr/bin/java");
		assertEquals("/usr/bin/java", exec.buildCommandLine(new File("request.xml"), options, Map.of(), false).get(0));
	}
}
