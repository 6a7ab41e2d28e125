/*
 * Runs CompareModels in a child JVM through ComparisonModels.run, on MIX files written from the
 * shared original and changed models, and checks the exit code and the files it writes. The
 * compare helper writes a CompareOptions parameters file whose child elements name the outputs,
 * each placed in the temporary directory. Runs that name .txt, .xml and .json files expect text,
 * XML and JSON inside them. The tests cover differences both ways, the merge actions, a model
 * against itself, and bad options or files.
 */
package MITI.comparison.complete;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.comparison.ComparisonModels;
import MITI.comparison.ComparisonModels.Run;
import MITI.server.services.comparison.merge.CreateObjectAction;
import MITI.server.services.comparison.merge.MergeAction;
import MITI.server.services.comparison.merge.MergeActions;
import MITI.server.services.comparison.merge.SetObjectPropertiesAction;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CompareModelsTest {

	/**
	 * JUnit gives each test a fresh directory, and every compare call in that test overwrites the
	 * same parameters.xml in it.
	 */
	@TempDir
	Path dir;

	/** Runs the program on the two files with a parameters file naming the given outputs. */
	private Run compare(File src, File dst, String outputs) throws Exception {
		File parameters = dir.resolve("parameters.xml").toFile();
		// For example, "<StatsFile>@stats.txt</StatsFile>" becomes a path under the temporary
		// directory, and an empty outputs string leaves "<CompareOptions></CompareOptions>".
		Files.writeString(parameters.toPath(), "<CompareOptions>" + outputs.replace("@", dir + "/") + "</CompareOptions>");
		return ComparisonModels.run(CompareModels.class, "-s", src.getPath(), "-d", dst.getPath(), "-p", parameters.getPath());
	}

	private String read(String name) throws Exception {
		return Files.readString(dir.resolve(name), StandardCharsets.UTF_8);
	}

	/** Job: two MIX files differing by an added attribute, a description and a renamed class, as text, XML and JSON. */
	@Test
	void printsTheDifferences() throws Exception {
		// The original model is the source and the changed one is the destination.
		File src = ComparisonModels.writeModel(dir.resolve("old.xml").toFile(), false);
		File dst = ComparisonModels.writeModel(dir.resolve("new.xml").toFile(), true);

		Run run = compare(src, dst, "<DiffTreeFile>@diff.txt</DiffTreeFile><StatsFile>@stats.txt</StatsFile><MatchFile>@matches.txt</MatchFile>");
		assertEquals(0, run.exitCode, run.err);
		String text = read("diff.txt");
		assertTrue(text.contains("[!] Customer (Class)\n          Attributes: \n            65: Customers -> All customers"), text);
		assertTrue(text.contains("[-] email (Attribute)"), text);
		// Order exists only in the source and is marked [+]; Purchase and email exist only in the
		// destination and are marked [-].
		assertTrue(text.contains("[+] Order (Class)") && text.contains("[-] Purchase (Class)"), text);
		// Counts: Class has new 1 (Order), removed 1 (Purchase) and changed 1 (Customer);
		// Attribute has removed 1 (email).
		assertEquals("Class\n\t1 new\n\t1 removed\n\t1 changed\nAttribute\n\t1 removed", read("stats.txt"));
		// every source object with its match, Order (object 8) with none
		assertTrue(read("matches.txt").contains("\n8:13:3=\n"), read("matches.txt"));

		run = compare(src, dst, "<DiffTreeFile>@diff.xml</DiffTreeFile><StatsFile>@stats.xml</StatsFile>");
		assertEquals(0, run.exitCode, run.err);
		assertTrue(read("diff.xml").contains("<ComparedAttribute destinationValue=\"All customers\" sourceValue=\"Customers\" systemType=\"7\" type=\"65\"/>"), read("diff.xml"));
		// In XML the same Class counts read sourceOnly 1, targetOnly 1, changed 1.
		assertTrue(read("stats.xml").contains("<Entity changed=\"1\" displayName=\"Class\" id=\"13\" sourceOnly=\"1\" targetOnly=\"1\"/>"), read("stats.xml"));

		run = compare(src, dst, "<DiffTreeFile>@diff.json</DiffTreeFile>");
		assertEquals(0, run.exitCode, run.err);
		String json = read("diff.json");
		assertTrue(json.contains("{\"name\":\"Description\",\"attributeType\":65,\"systemType\":7,\"srcValue\":\"Customers\",\"dstValue\":\"All customers\"}"), json);
		// email has a null source relationship and a destination one, matching its
		// destination-only side.
		assertTrue(json.contains("\"srcRelationship\":null,\"dstRelationship\":{\"relationshipType\":65,\"systemType\":1,\"groupType\":0,\"position\":0,\"displayType\":\"Feature\",\"entity\":{\"name\":\"email\""), json);
		// endsWith checks that statistics closes the document: Attribute has destinationOnly 1 and
		// sourceOnly 0, and the result is not partial.
		assertTrue(json.endsWith("\"statistics\":[{\"entityType\":13,\"displayName\":\"Class\",\"sourceOnly\":1,\"destinationOnly\":1,\"changed\":1},"
				+ "{\"entityType\":14,\"displayName\":\"Attribute\",\"sourceOnly\":0,\"destinationOnly\":1,\"changed\":0}],\"partialResult\":false}"), json);
	}

	/** The merge actions turn the destination into the source: create, delete, set properties. */
	@Test
	void mergeActions() throws Exception {
		// Here the changed model is the source, the reverse of printsTheDifferences.
		File src = ComparisonModels.writeModel(dir.resolve("new.xml").toFile(), true);
		File dst = ComparisonModels.writeModel(dir.resolve("old.xml").toFile(), false);
		Run run = compare(src, dst, "<MergeActionsFile>@merge.xml</MergeActionsFile>");
		assertEquals(0, run.exitCode, run.err);

		// Purchase is created and Order deleted; email and customer_id are created with their
		// references to INTEGER, and Purchase's to the association role
		List<MergeAction> actions = MergeActions.parse(dir.resolve("merge.xml").toFile());
		// The simple class names, with "Action" stripped, must come in exactly this order.
		assertEquals("CreateObject DeleteObject SetObjectProperties CreateObject CreateReference CreateReference CreateObject CreateReference",
				actions.stream().map(a -> a.getClass().getSimpleName().replace("Action", "")).collect(Collectors.joining(" ")));
		// The third action carries the source's description, "All customers".
		SetObjectPropertiesAction set = (SetObjectPropertiesAction) actions.get(2);
		assertEquals("All customers", set.getAttributes().iterator().next().getValue());
		assertEquals("[0,5]", ((CreateObjectAction) actions.get(3)).getSourceObject().getId().toString());
	}

	/** Job: a model compared with itself: no difference and no statistics. */
	@Test
	void noDifferenceWithItself() throws Exception {
		File src = ComparisonModels.writeModel(dir.resolve("old.xml").toFile(), false);
		// The same file is both source and destination, so the root node is null and statistics is
		// empty.
		Run run = compare(src, src, "<DiffTreeFile>@diff.json</DiffTreeFile>");
		assertEquals(0, run.exitCode, run.err);
		assertEquals("{\"rootComparisonNode\":null,\"matchFileHandle\":\"\",\"statistics\":[],\"partialResult\":false}", read("diff.json"));
	}

	/** Job: a bad option gives the usage, a missing model file the error; exit code 1. */
	@Test
	void errors() throws Exception {
		// With no -d, usage goes to standard output, listing --parameters, and the complaint goes
		// to standard error.
		Run run = ComparisonModels.run(CompareModels.class, "-s", "a.xml");
		assertEquals(1, run.exitCode);
		assertTrue(run.err.contains("-d") && run.out.contains("--parameters"), run.out + run.err);

		File dst = ComparisonModels.writeModel(dir.resolve("old.xml").toFile(), false);
		// An empty outputs string still writes a valid parameters file, so the failure comes from
		// the missing source file.
		run = compare(dir.resolve("missing.xml").toFile(), dst, "");
		assertEquals(1, run.exitCode);
		assertTrue(run.err.contains("Could not parse source model file"), run.err);
	}
}
