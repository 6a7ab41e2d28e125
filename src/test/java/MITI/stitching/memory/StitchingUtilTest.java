package MITI.stitching.memory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import MITI.sdk.MIRConnection;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.mix.MIRMixCache;
import MITI.sdk.profiles.ProfileModels;
import MITI.stitching.Stitching;
import MITI.stitching.StitchingLink;
import MITI.server.services.common.mir.StitchingRule;
import MITI.stitching.base.StitchingException;
import MITI.stitching.base.StitchingResult;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StitchingUtilTest {

	@TempDir
	Path dir;

	private MIRMixCache cache;
	private MIRStoreContent report;
	private MIRConnection connection;

	@BeforeEach
	void readModels() throws Exception {
		cache = new MIRMixCache(ProfileModels.writeConnectedModels(dir.toFile()));
		MIRDirectoryStructureModel structure = cache.loadDirectoryStructure();
		report = (MIRStoreContent) ((MIRFolder) structure.getFolderContent("Models")).getFolderContent("Report");
		connection = report.getClientOfConnection("DW");
	}

	private static List<String> describe(Stitching stitching) {
		List<String> links = new ArrayList<String>();
		for (StitchingLink link : stitching.getLinks()) {
			links.add(link.getClientObject().getName() + " -> " + link.getSupplierObject().getName());
		}
		return links;
	}

	/** Job: the connection element of one model is matched with the column of another model whose native id is its external id. */
	@Test
	void matchesByNativeId() throws Exception {
		Stitching stitching = StitchingUtil.matchModels(cache, report, connection, connection.getSupplierStoreContent());
		assertEquals(List.of("DW -> Warehouse", "customer id -> ID"), describe(stitching));
		assertEquals(1, stitching.getStatus());

		// the connection names a store connection the client model does not have
		connection.setName("Other");
		assertThrows(StitchingException.class, () -> StitchingUtil.matchModels(cache, report, connection, connection.getSupplierStoreContent()));
	}

	/** By name, the connection package is matched through the schema mapping of the connection's rule; an object matching nothing is a warning. */
	@Test
	void matchesByNameWithSchemaMapping() throws Exception {
		StitchingRule rule = new StitchingRule();
		rule.addMappedSchema("sales", "dbo");
		connection.setRules(rule.serialize());
		connection.setMatchingRule(StitchingResult.MATCHING_RULE_AUTO);

		Stitching stitching = StitchingUtil.matchModels(cache, report, connection, connection.getSupplierStoreContent());
		assertEquals(List.of("DW -> Warehouse", "sales -> dbo", "customer -> CUSTOMER", "id -> ID"), describe(stitching));
		// "customer id" has no namesake in the warehouse
		assertEquals(2, stitching.getStatus());
	}
}
