/*
 * Runs the dbt import on the sample project into a temporary MIX cache once for the class. Each
 * content of the resulting directory structure is then added to a MemorySearch index. The tests
 * check name search, wildcard and paging, counts, auto-completion, per-entity-type statistics in
 * the profile tree, adding models again, and adding an id not in the cache. All tests share the
 * static cache, index and content ids, so results must not depend on which test ran first;
 * re-adding models is checked to leave counts unchanged.
 */
package MITI.server.services.search.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.bridges.DbtFile.Import.DbtFileImport;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.DbtFile.MBC_DBT;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElementType;
import MITI.sdk.mix.MIRMixCache;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;
import MITI.server.services.common.ServiceException;
import MITI.server.services.common.external.Entity;
import MITI.server.services.common.filters.Page;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.common.mir.SearchText;
import MITI.server.services.repository.ContextInfo;
import MITI.server.services.repository.ModelInfo;
import MITI.server.services.search.SearchIndexStatus;
import MITI.server.services.search.profiles.SearchProfileNode;
import MITI.server.services.search.profiles.SearchProfileTree;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Searches the objects of the model the dbt import writes for a small project by name.
 */
class MemorySearchTest {

	@TempDir
	static Path temp;
	static MIRMixCache cache;
	static MemorySearch search;
	static List<ObjectIdentifier> contents = new ArrayList<ObjectIdentifier>();

	@BeforeAll
	static void indexProject() throws Exception {
		BridgeOptions options = new BridgeOptions();
		// The sample project path is relative to the working directory, and the miscellaneous
		// option is left empty.
		options.addOption(MBC_DBT.BP_FILE_I, "src/test/resources/MITI/samples/lineage/dbt");
		options.addOption(MBC_DBT.BP_MISCELLANEOUS, "");
		File output = temp.resolve("model").toFile();
		output.mkdirs();
		MIRMixManager mix = new MIRMixManager(output);
		// The import writes its models into output and returns the directory structure, which is
		// saved beside them so the cache can load it.
		mix.saveDirectoryStructure(new DbtFileImport().run(options, mix));

		cache = new MIRMixCache(output);
		MIRDirectoryStructureModel structure = cache.loadDirectoryStructure();
		search = new MemorySearch(cache);
		// Every object of element type CONTENT in the structure is indexed, and its id is kept for
		// later tests.
		for (MIRContent content : new ObjectCollector<MIRContent>(new short[] { MIRElementType.CONTENT }).collect(structure)) {
			contents.add(cache.getObjectIdentifier(content));
			search.addModel(cache.getObjectIdentifier(content));
		}
	}

	private static Set<String> names(Entity[] entities) {
		Set<String> names = new TreeSet<String>();
		for (Entity entity : entities) {
			// Each entry is "name:system type". The set collapses duplicates, so several objects
			// named amount show as a single "amount:2".
			names.add(entity.getName() + ":" + entity.getEntityType().getSystemType());
		}
		return names;
	}

	@Test
	void findsTheObjectsOfTheModelByName() throws Exception {
		// Only the text criterion is given; the other filters are null and no page is set, so all
		// matches come back.
		Entity[] amounts = search.searchTechnicalEntities(null, null, null, null, null, new SearchText("amount"), null, null, false);
		assertEquals(Set.of("amount:2"), names(amounts));
		// At least three distinct objects are named amount, and each returned id resolves in the
		// cache to an object with that name.
		assertTrue(amounts.length >= 3, String.valueOf(amounts.length));
		for (Entity amount : amounts) {
			assertEquals("amount", cache.getMirObject(amount.getId()).getName());
		}
		// The upper-case pattern "AVG*" matches the lower-case name avg_amount, so the prefix
		// match ignores case.
		assertEquals(Set.of("avg_amount:2"), names(search.searchTechnicalEntities(null, null, null, null, null, new SearchText("AVG*"), null, null, false)));
		Entity[] page = search.searchTechnicalEntities(null, null, null, null, null, new SearchText("customer_stats"), null, new Page(1, 1), false);
		assertEquals(1, page.length);
		assertEquals("customer_stats", page[0].getName());
		// The count agrees with the number of unpaged search results for the same text.
		assertEquals(amounts.length, search.countTechnicalEntities(null, null, null, null, new SearchText("amount"), null));
		// Over all indexed documents, the prefix "av" with a limit of 5 completes only to
		// avg_amount.
		assertEquals(List.of("avg_amount"), search.autoComplete(new org.apache.lucene.search.MatchAllDocsQuery(), "av", 5));
	}

	@Test
	void theProfileTreeCountsTheResultsPerEntityType() throws Exception {
		// The profile tree is built from the first content's model alone; its statistics come from
		// the name query "amount".
		ContextInfo model = new ContextInfo(new ModelInfo(contents.get(0)));
		SearchProfileTree tree = SearchProfileTree.buildSearchProfileTree(new ContextInfo[] { model }, false);
		tree.applyStatistics(search.getStatistics(MemorySearch.nameQuery("amount"), true, 10));
		SearchProfileNode profile = tree.getChildren().iterator().next();
		assertEquals("MIR", profile.getName());
		int amounts = search.countTechnicalEntities(null, null, null, null, new SearchText("amount"), null);
		// The single "MIR" profile node's count equals the total number of amount matches.
		assertEquals(amounts, profile.getCount());
	}

	@Test
	void aModelAddedAgainIsIndexedOnce() throws Exception {
		// The count is taken before re-adding, so an index that stored models twice would show a
		// higher number after the loop.
		int amounts = search.countTechnicalEntities(null, null, null, null, new SearchText("amount"), null);
		for (ObjectIdentifier content : contents) {
			search.addModel(content);
		}
		assertEquals(amounts, search.countTechnicalEntities(null, null, null, null, new SearchText("amount"), null));
		assertEquals(amounts, search.count(MemorySearch.nameQuery("amount"), false, null, false));
	}

	@Test
	void aModelThatIsNotInTheCacheCannotBeAdded() throws Exception {
		// Model 999 is not in the cache, so adding it throws and its status becomes FAILED, while
		// an indexed content stays READY.
		ObjectIdentifier missing = new ObjectIdentifier(999, 1);
		assertThrows(ServiceException.class, () -> search.addModel(missing));
		assertEquals(SearchIndexStatus.FAILED, search.getSearchIndexStatus(null, missing));
		assertEquals(SearchIndexStatus.READY, search.getSearchIndexStatus(null, contents.get(0)));
	}
}
