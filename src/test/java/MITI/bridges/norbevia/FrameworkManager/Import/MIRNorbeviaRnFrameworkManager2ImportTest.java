package MITI.bridges.norbevia.FrameworkManager.Import;

import static org.junit.jupiter.api.Assertions.assertEquals;

import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIRNorbeviaRnFrameworkManager2.MBI_CFM2;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRStoreModel;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Framework Manager import of a model.xml (a namespace, a query subject, two query items) run
 * through the bridge class, with a macro in an expression resolved from the macro values file.
 */
class MIRNorbeviaRnFrameworkManager2ImportTest {

	@Test
	void importsNamespaceQuerySubjectAndItems(@TempDir Path dir) throws Exception {
		Path file = Files.writeString(dir.resolve("model.xml"), "<project xmlns=\"http://www.developer.example/bmt/model\">"
				+ "<name locale=\"en\">Sales project</name><namespace><name locale=\"en\">Sales</name>"
				+ "<querySubject><name locale=\"en\">Orders</name><description>All orders</description>"
				+ "<queryItem><name locale=\"en\">Order Id</name><expression>[Db].[ORDERS].[ORDER_ID]</expression></queryItem>"
				+ "<queryItem><name locale=\"en\">Amount</name><expression>[Db].[ORDERS].[#$col#]</expression></queryItem>"
				+ "</querySubject></namespace></project>");
		Path macros = Files.writeString(dir.resolve("macros.properties"), "col=AMOUNT\n");
		BridgeOptions options = new BridgeOptions();
		options.addOption(MBI_CFM2.BP_FILE, file.toString());
		options.addOption(MBI_CFM2.BP_MACRO_VALUES_FILE, macros.toString());

		MIRStoreModel model = new MIRNorbeviaRnFrameworkManager2Import().run(options);

		List<String> found = new ArrayList<>();
		List<MIRDesignPackage> packages = new ArrayList<>();
		model.getDesignPackageIterator().forEachRemaining(packages::add);
		packages.forEach(p -> found.add(p.getName()));
		assertEquals(List.of("Data Sources", "Sales"), found);
		MIRDesignPackage sales = packages.get(1);
		MIRClass orders = (MIRClass) sales.getNamespaceElementIterator().next();
		assertEquals("Orders", orders.getName());
		assertEquals("All orders", orders.getDescription());
		found.clear();
		orders.getFeatureIterator().forEachRemaining(f -> found.add(f.getName() + "=" + f.getPhysicalName()));
		found.sort(null);
		assertEquals(List.of("Amount=AMOUNT", "Order Id=ORDER_ID"), found);
	}
}
