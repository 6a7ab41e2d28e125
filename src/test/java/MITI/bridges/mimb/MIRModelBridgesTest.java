/*
 * Checks that the bridge registry, loaded from a temporary home, lists only bridges whose launcher
 * class loads and which give a specification. It also checks that ids are matched regardless of
 * case. The real registry file is copied into the home, and two entries that must fail are
 * appended. The test then queries the registry view and also a BridgeLoader built directly on the
 * same java directory.
 */
package MITI.bridges.mimb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeLoader;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.messages.MIRBridgeConstants.MBLST;

class MIRModelBridgesTest
{
	@Test
	void registryListsTheBridgesWhoseLauncherIsInTheBuild(@TempDir Path home) throws Exception
	{
		Path registry = home.resolve("java").resolve(BridgeLoader.REGISTRY);
		Files.createDirectories(registry.getParent());
		// The copy must exist before the write, because APPEND without CREATE fails on a missing
		// file; the added lines go after the copied entries.
		Files.copy(Path.of("home", "java", BridgeLoader.REGISTRY), registry);
		// a launcher that is not in the build, and a bridge without a specification
		Files.write(registry, List.of("DbtCloudApi.Import=MITI.bridges.NoSuchLauncher", "NoSpec.Import=" + getClass().getName()),
			StandardOpenOption.APPEND);

		MIRModelBridges bridges = MIRModelBridges.load(home.toFile());
		// The id is looked up regardless of case: the lower-case form finds the library, which
		// reports its id with the registered capitalisation.
		BridgeLibrary dbt = bridges.loadBridgeLibrary("dbtfile", false);
		assertEquals("DbtFile", dbt.getBridgeId());
		assertEquals(MBLST.BRIDGE_SPEC_DBTFILE_IMPORT.getTool_Name(), dbt.getDisplayName());
		assertTrue(bridges.getBridges(false).contains(dbt));
		assertNotNull(bridges.loadBridgeLibrary("MetaIntegrationXml", true));
		// An entry whose launcher class is not on the class path gives null rather than an
		// exception.
		assertNull(bridges.loadBridgeLibrary("DbtCloudApi", false));
		// This entry names the test class itself, which loads but has no specification, so it is
		// left out too.
		assertNull(bridges.loadBridgeLibrary("NoSpec", false));
		// The boolean argument changes the answer: with it set this bridge is not returned, while
		// MetaIntegrationXml is.
		assertNull(bridges.loadBridgeLibrary("DbtFile", true));

		// The loader reads the same registry file directly and builds the launcher object that
		// carries a bridge's specification and parameters.
		BridgeLoader loader = new BridgeLoader(home.resolve("java").toFile());
		BridgeInterface launcher = loader.loadBridge("DbtFile", false);
		BridgeSpecification spec = launcher.getSpecification("DbtFile");
		assertEquals("DbtFile", spec.getBridgeId());
		assertEquals(MBLST.BRIDGE_SPEC_DBTFILE_IMPORT.getVendor_Name(), spec.getProductCompany());
		assertTrue(launcher.getParameters().getCount() > 0);
		assertNull(loader.loadBridge("DbtCloudApi", false));
		// The upper-case id comes back in the spelling used by the registry.
		assertEquals("DbtFile", BridgeLoader.getBridgeId("DBTFILE"));
	}
}
