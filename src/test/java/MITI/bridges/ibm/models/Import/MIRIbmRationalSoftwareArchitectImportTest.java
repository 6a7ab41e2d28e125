/*
 * Runs the Software Architect import directly, without the program's request runner. The test
 * writes an .emx model into a temporary directory, passes its path and an empty installation
 * directory as bridge options, and inspects the MIRStoreModel that run returns. One test checks
 * packages, classes, attribute types, a generalization and both ends of an association. The other
 * feeds the same content under an .xmi name and expects a MIRException.
 */
package MITI.bridges.ibm.models.Import;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIRIbmRationalSoftwareArchitect.MBI_RSA;
import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRGeneralizationRole;
import MITI.sdk.MIRStoreModel;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The import of a small .emx model (a package with classes, typed attributes, a generalization and
 * an association) through the bridge class.
 */
class MIRIbmRationalSoftwareArchitectImportTest {

	/**
	 * A UML model Shop with package sales. Order has an attribute typed by Integer from the UML
	 * primitive types library, one typed by the model's own primitive type Money, and the end
	 * buyer of association places. BigOrder specializes Order. The other end, orders, is owned by
	 * the association and has a lower value with no value attribute and an upper value of *.
	 */
	private static final String EMX = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
			+ "<uml:Model xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\""
			+ " xmlns:uml=\"http://www.eclipse.org/uml2/2.1.0/UML\" xmi:id=\"_m\" name=\"Shop\">\n"
			+ " <packagedElement xmi:type=\"uml:Package\" xmi:id=\"_p\" name=\"sales\">\n"
			+ "  <packagedElement xmi:type=\"uml:Class\" xmi:id=\"_c\" name=\"Order\">\n"
			+ "   <ownedComment xmi:id=\"_k\"><body>An order</body></ownedComment>\n"
			+ "   <ownedAttribute xmi:id=\"_a1\" name=\"id\">\n"
			+ "    <type xmi:type=\"uml:PrimitiveType\" href=\"pathmap://UML_LIBRARIES/UMLPrimitiveTypes.library.uml#Integer\"/>\n"
			+ "   </ownedAttribute>\n"
			+ "   <ownedAttribute xmi:id=\"_a2\" name=\"amount\" type=\"_money\"/>\n"
			+ "   <ownedAttribute xmi:id=\"_e2\" name=\"buyer\" type=\"_cu\" association=\"_as\"/>\n"
			+ "  </packagedElement>\n"
			+ "  <packagedElement xmi:type=\"uml:Class\" xmi:id=\"_big\" name=\"BigOrder\">\n"
			+ "   <generalization xmi:id=\"_g\" general=\"_c\"/>\n"
			+ "  </packagedElement>\n"
			+ "  <packagedElement xmi:type=\"uml:Class\" xmi:id=\"_cu\" name=\"Customer\"/>\n"
			+ "  <packagedElement xmi:type=\"uml:PrimitiveType\" xmi:id=\"_money\" name=\"Money\"/>\n"
			+ "  <packagedElement xmi:type=\"uml:Association\" xmi:id=\"_as\" name=\"places\" memberEnd=\"_e1 _e2\">\n"
			+ "   <ownedEnd xmi:id=\"_e1\" name=\"orders\" type=\"_c\" association=\"_as\">\n"
			+ "    <lowerValue xmi:type=\"uml:LiteralInteger\" xmi:id=\"_l\"/>\n"
			+ "    <upperValue xmi:type=\"uml:LiteralUnlimitedNatural\" xmi:id=\"_u\" value=\"*\"/>\n"
			+ "   </ownedEnd>\n"
			+ "  </packagedElement>\n"
			+ " </packagedElement>\n"
			+ "</uml:Model>\n";

	/**
	 * Only the model file and an empty installation directory are set.
	 */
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
		// Two features, id and amount: the buyer end, though an ownedAttribute of Order, is
		// expected as an association role and not as a feature.
		assertEquals(2, order.getFeatureCount());
		assertEquals("Integer", order.getFeature("id").getType().getName());
		// The library type keeps its name Integer and maps to the data type SQL_INTEGER.
		assertEquals("SQL_INTEGER", ((MIRBaseType) order.getFeature("id").getType()).getDataType());
		assertEquals("Money", order.getFeature("amount").getType().getName());

		MIRClass bigOrder = (MIRClass) sales.getNamespaceElement("BigOrder");
		MIRGeneralizationRole subtype = bigOrder.getGeneralizationRoleIterator().next();
		// Goes from BigOrder's generalization role to its generalization and on to the class of
		// the first supertype role, which has to be Order.
		assertEquals(order, subtype.getSubtypeOfGeneralization().getSupertypeGeneralizationRoles().first().getAssociatedClass());

		MIRAssociation places = (MIRAssociation) sales.getNamespaceElement("places");
		// A sorted set of name:class:multiplicity strings makes the comparison independent of the
		// order of the roles.
		Set<String> roles = new TreeSet<String>();
		for (MIRAssociationRole role : places.getAssociationRoles())
			roles.add(role.getName() + ":" + role.getAssociatedClass().getName() + ":" + role.getMultiplicity());
		// The lower value without a value reads as 0 and the upper * gives 0..*, while buyer,
		// which has no bounds at all, gets the multiplicity 1.
		assertEquals(Set.of("orders:Order:0..*", "buyer:Customer:1"), roles);
	}

	@Test
	void rejectsAnotherExtension(@TempDir Path temp) throws Exception {
		// Same content under a different extension, so the exception can come only from the .xmi
		// name.
		File file = temp.resolve("Shop.xmi").toFile();
		Files.writeString(file.toPath(), EMX);
		assertThrows(MIRException.class, () -> new MIRIbmRationalSoftwareArchitectImport().run(options(file)));
	}
}
