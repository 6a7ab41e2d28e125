package MITI.comparison.tool;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.bridges.oracle.BridgeRun;
import MITI.comparison.ComparisonModels;
import MITI.comparison.ComparisonModels.Run;
import MITI.mimb.executable.MimbExecutable.MIMBReturnCode;
import MITI.sdk.MIRModel;
import MITI.sdk.mix.MIRMixCache;
import MITI.server.services.common.external.AttributeType;
import MITI.server.services.common.mir.ComparedObjects;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CompareModelsTest {

	@TempDir
	Path dir;

	/** Job: two directory structures differing by an added attribute, a description and a renamed class. */
	@Test
	void printsTheDifferences() throws Exception {
		File src = ComparisonModels.writeDirectoryStructure(dir.resolve("old").toFile(), false);
		File dst = ComparisonModels.writeDirectoryStructure(dir.resolve("new").toFile(), true);
		Run run = ComparisonModels.run(CompareModels.class, "-s", src.getPath(), "-d", dst.getPath());
		assertEquals(0, run.exitCode, run.err);
		// the content's model is loaded and compared under the content
		assertTrue(run.out.contains("        Sales [StoreContent]\n            Sales [StoreModel]"), run.out);
		assertTrue(run.out.contains("Customer [Class]\n                        Attribute Description: 'Customers' != 'All customers'"), run.out);
		assertTrue(run.out.contains("Missing: email [Attribute]"), run.out);
		assertTrue(run.out.contains("New: Order [Class]"), run.out);
		assertTrue(run.out.contains("Missing: Purchase [Class]"), run.out);
		// the ids that tell where an object was loaded are not compared, equal objects are left out
		assertFalse(run.out.contains("Object Id") || run.out.contains("customer_id"), run.out);
	}

	/** Job: a model compared with itself gives the root alone; -a limits the compared attributes. */
	@Test
	void noDifferenceWithItself() throws Exception {
		File src = ComparisonModels.writeDirectoryStructure(dir.resolve("old").toFile(), false);
		File dst = ComparisonModels.writeDirectoryStructure(dir.resolve("new").toFile(), true);
		assertEquals("Repository [DirectoryStructureModel]", compare(src, src, new HashSet<>()).toString());

		HashSet<AttributeType> names = new HashSet<>();
		names.add(new AttributeType(106)); // physical name, the same on both sides
		String result = compare(src, dst, names).toString();
		assertFalse(result.contains("Description"), result);
		assertTrue(result.contains("New: Order [Class]"), result);
	}

	private static ComparedObjects compare(File src, File dst, HashSet<AttributeType> attributes) throws Exception {
		MIRMixCache srcCache = new MIRMixCache(src);
		MIRMixCache dstCache = new MIRMixCache(dst);
		MIRModel srcModel = srcCache.loadDirectoryStructure();
		MIRModel dstModel = dstCache.loadDirectoryStructure();
		return CompareModels.compareModels(srcModel, srcCache, dstModel, dstCache, attributes);
	}

	/** Job: a dbt multi-model (data-integration contents with data flows and the store content of their connection). */
	@Test
	void comparesDbtMultiModels() throws Exception {
		Path project = dir.resolve("dbt");
		Files.createDirectories(project.resolve("target"));
		Files.copy(Path.of("src/test/resources/MITI/bridges/metaintegration/xml/Export/manifest.json"), project.resolve("target/manifest.json"));
		BridgeRun bridges = new BridgeRun(dir.resolve("home"));
		File src = dir.resolve("mm1").toFile();
		assertEquals(MIMBReturnCode.SUCCESS, bridges.run(BridgeRun.bridge("DbtFile", "File/Directory=" + project),
				BridgeRun.bridge("MetaIntegrationMultiModelXml", "Directory=" + src)), bridges.messages());
		// the copy with the description of the customers model edited
		File dst = dir.resolve("mm2").toFile();
		dst.mkdir();
		for (File file : src.listFiles())
			Files.writeString(dst.toPath().resolve(file.getName()), Files.readString(file.toPath()).replace("One row per customer", "Customers"));

		Run run = ComparisonModels.run(CompareModels.class, "-s", src.getPath(), "-d", dst.getPath(), "-a", "Description");
		assertEquals(0, run.exitCode, run.err);
		String root = project + " [DirectoryStructureModel]";
		assertEquals(root + "\n    target [Folder]\n        customers.sql [DiRuntimeContent]\n            Attribute Description: 'One row per customer' != 'Customers'", run.out);
		assertEquals(root, compare(src, src, new HashSet<>()).toString());
	}

	/** Job: a bad option gives the usage, a missing file or an unknown attribute type the error; exit code 1. */
	@Test
	void errors() throws Exception {
		Run run = ComparisonModels.run(CompareModels.class, "-s", "a", "-x");
		assertEquals(1, run.exitCode);
		assertTrue(run.err.contains("-x") && run.out.contains("--attrId"), run.out + run.err);

		File src = ComparisonModels.writeDirectoryStructure(dir.resolve("old").toFile(), false);
		run = ComparisonModels.run(CompareModels.class, "-s", dir.resolve("missing").toString(), "-d", src.getPath());
		assertEquals(1, run.exitCode);
		assertTrue(run.err.contains("General failure"), run.err);

		run = ComparisonModels.run(CompareModels.class, "-s", src.getPath(), "-d", src.getPath(), "-a", "Bogus");
		assertEquals(1, run.exitCode);
		assertTrue(run.err.contains("Unsupported attribute type 'Bogus'"), run.err);
	}
}
