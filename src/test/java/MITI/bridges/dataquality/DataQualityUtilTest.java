/*
 * Builds a temporary product home in which the data profiler jar holds only a Maven descriptor,
 * and creates empty copies of every jar that descriptor names in the download directory. It then
 * configures the class path of the PgImportBridgeInterface launcher twice: once with miscellaneous
 * options that ask for nothing and once with a sampling option. The profiler and its runtime
 * dependency must be present exactly when DataQualityBridgeOptions.hasProfilingOptions says so.
 * The test-scoped and optional dependencies must stay out, and the driver location must be there
 * in both rounds.
 */
package MITI.bridges.dataquality;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.jdbc4.Import.database.postgresql.mimb.PgImportBridgeInterface;
import MITI.bridges.maven.ArtifactId;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIRJdbcPostgreSql.MBI_JDBCPOST;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.util.log.BufferedLogger;

/**
 * A JDBC launcher's class path gets the data profiler and the runtime dependencies its Maven
 * descriptor declares only when the miscellaneous options ask for sampling or profiling.
 */
class DataQualityUtilTest
{
	@Test
	void profilingOptionsAddProfilerAndItsRuntimeDependencies(@TempDir Path home) throws Exception
	{
		Path javaDir = Files.createDirectories(home.resolve("java"));
		// Creates an empty bridges.properties in the java directory of the home that
		// MIRSetup.loadSetup is given below.
		Files.writeString(javaDir.resolve("bridges.properties"), "");
		// Three dependencies are declared. lib's version 1.2 is reached only by expanding the
		// lib.version property, tests has test scope, and extra is optional. Only lib is expected
		// on the class path.
		String pom = "<project><properties><lib.version>1.2</lib.version></properties><dependencies>"
				+ "<dependency><groupId>org.x</groupId><artifactId>lib</artifactId><version>${lib.version}</version></dependency>"
				+ "<dependency><groupId>org.x</groupId><artifactId>tests</artifactId><version>1</version><scope>test</scope></dependency>"
				+ "<dependency><groupId>org.x</groupId><artifactId>extra</artifactId><version>1</version><optional>true</optional></dependency>"
				+ "</dependencies></project>";
		try (JarOutputStream jar = new JarOutputStream(Files.newOutputStream(javaDir.resolve(DataQualityUtil.DATA_QUALITY_JAR))))
		{
			// The descriptor sits at the Maven location
			// META-INF/maven/<groupId>/<artifactId>/pom.xml inside the jar, here with group org.x
			// and artifact dq.
			jar.putNextEntry(new ZipEntry("META-INF/maven/org.x/dq/pom.xml"));
			jar.write(pom.getBytes(StandardCharsets.UTF_8));
		}
		MIRSetup setup = MIRSetup.loadSetup(home.toFile());
		// every jar is already downloaded (nothing is fetched): only the filter keeps tests and extra out
		File lib = new ArtifactId("org.x", "lib", "1.2").getJarFile(setup.getDownloadDirectory());
		// Empty files are enough because the assertions only compare class path entries, never jar
		// contents.
		for (File jar : new File[] { lib, new ArtifactId("org.x", "tests", "1").getJarFile(setup.getDownloadDirectory()),
				new ArtifactId("org.x", "extra", "1").getJarFile(setup.getDownloadDirectory()) })
		{
			Files.createDirectories(jar.getParentFile().toPath());
			Files.createFile(jar.toPath());
		}
		// Resolves the jar or directory the driver class was loaded from and passes it as the
		// driver location option. The last assertion expects this path back.
		File driver = new File(org.postgresql.Driver.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		BridgeEnvironment environment = new BridgeEnvironment(setup, null, MIRValidationLevel.BASIC);
		PgImportBridgeInterface launcher = new PgImportBridgeInterface();

		// The first options text is expected to carry no profiling request and the second to carry
		// one. The expected outcome is computed by hasProfilingOptions rather than written out, so
		// both branches are checked.
		for (String misc : new String[] { "-model.name m", "-data.sampling 10" })
		{
			// New options and a new class path each round, so entries added in the first round
			// cannot satisfy the second.
			MimbOptions options = new MimbOptions(launcher.getParameters());
			options.addOption(MBI_JDBCPOST.BP_DRIVER_LOCATION.getParameterId(), driver.getPath(), "");
			options.addOption(MBI_JDBCPOST.BP_MISCELLANEOUS.getParameterId(), misc, "");
			ClassPath classPath = new ClassPath(environment, new BufferedLogger(), options);
			launcher.configureClassPath(classPath, options, environment, new BufferedLogger());
			List<String> entries = classPath.getEntries();
			boolean profiling = DataQualityBridgeOptions.hasProfilingOptions(misc);
			assertEquals(profiling, entries.contains(lib.getAbsolutePath()), misc);
			assertEquals(profiling, entries.stream().anyMatch(e -> e.endsWith(DataQualityUtil.DATA_QUALITY_JAR)), misc);
			File downloads = setup.getDownloadDirectory();
			// Nothing under the download directory may be the tests or extra jar, the two that the
			// descriptor's scope and optional markers exclude.
			assertTrue(entries.stream().noneMatch(e -> e.startsWith(downloads.getPath()) && (e.contains("tests") || e.contains("extra"))));
			// The driver may be listed as given or made absolute, so either form passes.
			assertTrue(entries.contains(driver.getPath()) || entries.contains(driver.getAbsolutePath()));
		}
	}
}
