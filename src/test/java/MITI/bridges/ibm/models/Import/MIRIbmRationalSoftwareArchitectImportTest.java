package MITI.bridges.ibm.models.Import;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIRIbmRationalSoftwareArchitect.MBI_RSA;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRStoreModel;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The import of a small .emx model (a package with a class of two attributes) through the bridge class.
 */
class MIRIbmRationalSoftwareArchitectImportTest {

	private static final String EMX = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
			+ "<uml:Model xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\""
			+ " xmlns:uml=\"http://www.eclipse.org/uml2/2.1.0/UML\" xmi:id=\"_m\" name=\"Shop\">\n"
			+ " <packagedElement xmi:type=\"uml:Package\" xmi:id=\"_p\" name=\"sales\">\n"
			+ "  <packagedElement xmi:type=\"uml:Class\" xmi:id=\"_c\" name=\"Order\">\n"
			+ "   <ownedComment xmi:id=\"_k\"><body>An order</body></ownedComment>\n"
			+ "   <ownedAttribute xmi:id=\"_a1\" name=\"id\"/>\n"
			+ "   <ownedAttribute xmi:id=\"_a2\" name=\"amount\"/>\n"
			+ "  </packagedElement>\n"
			+ " </packagedElement>\n"
			+ "</uml:Model>\n";

	private static BridgeOptions options(File file) {
		BridgeOptions options = new BridgeOptions();
		options.addOption(MBI_RSA.BP_FILE, file.getPath());
		options.addOption(MBI_RSA.BP_RATIONAL_SOFTWARE_ARCHITECT_INSTALL_DIRECTORY, "");
		return options;
	}

	@Test
	void importsThePackagesClassesAndAttributesOfAModel(@TempDir Path temp) throws Exception {
		File file = temp.resolve("Shop.emx").toFile();
		Files.writeString(file.toPath(), EMX);
		MIRStoreModel model = new MIRIbmRationalSoftwareArchitectImport().run(options(file));
		assertEquals("Shop", model.getName());
		MIRDesignPackage top = model.getDesignPackageIterator().next();
		MIRDesignPackage sales = (MIRDesignPackage) top.getNamespaceElement("sales");
		MIRClass order = (MIRClass) sales.getNamespaceElement("Order");
		assertEquals("An order", order.getComment());
		assertEquals(2, order.getFeatureCount());
		assertTrue(order.getFeature("amount") != null);
	}

	@Test
	void rejectsAnotherExtension(@TempDir Path temp) throws Exception {
		File file = temp.resolve("Shop.xmi").toFile();
		Files.writeString(file.toPath(), EMX);
		assertThrows(MIRException.class, () -> new MIRIbmRationalSoftwareArchitectImport().run(options(file)));
	}
}
