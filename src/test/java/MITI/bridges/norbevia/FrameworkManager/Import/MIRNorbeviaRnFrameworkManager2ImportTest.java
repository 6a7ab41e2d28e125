/*
 * Runs the model import bridge on a small model.xml and a macro values file, both written to a
 * temporary folder, and checks the store model it returns. The namespace becomes a design package
 * with one class per query subject and one feature per query item. The relationship becomes an
 * association between two of those classes, and the data source goes into a package of its own.
 * Physical names come from the items' expressions, and the macro in one expression is replaced by
 * its value from the properties file.
 */
package MITI.bridges.norbevia.FrameworkManager.Import;

import static org.junit.jupiter.api.Assertions.assertEquals;

import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIRNorbeviaRnFrameworkManager2.MBI_CFM2;
import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRStoreModel;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Framework Manager import of a model.xml (a namespace, query subjects with typed query items,
 * a relationship, a data source) run through the bridge class, with a macro in an expression
 * resolved from the macro values file.
 */
class MIRNorbeviaRnFrameworkManager2ImportTest {

	@Test
	void importsNamespaceQuerySubjectAndItems(@TempDir Path dir) throws Exception {
		Path file = Files.writeString(dir.resolve("model.xml"), "<project xmlns=\"http://www.developer.example/bmt/model\">"
				+ "<name locale=\"en\">Sales project</name><namespace><name locale=\"en\">Sales</name>"
				+ "<querySubject><name locale=\"en\">Orders</name><description>All orders</description>"
				+ "<queryItem><name locale=\"en\">Order Id</name><expression>[Db].[ORDERS].[ORDER_ID]</expression>"
				+ "<datatype>int32</datatype><nullable>false</nullable></queryItem>"
				+ "<queryItem><name locale=\"en\">Amount</name><expression>[Db].[ORDERS].[#$col#]</expression>"
				+ "<datatype>decimal</datatype><precision>10</precision><scale>2</scale></queryItem>"
				+ "</querySubject><querySubject><name locale=\"en\">Customers</name></querySubject>"
				+ "<relationship><name>Orders to Customers</name><expression><refobj>[Sales].[Orders].[Order Id]</refobj></expression>"
				+ "<left><refobj>[Sales].[Orders]</refobj><mincard>one</mincard><maxcard>many</maxcard></left>"
				+ "<right><refobj>[Sales].[Customers]</refobj><mincard>zero</mincard><maxcard>one</maxcard></right></relationship>"
				+ "</namespace><dataSources><dataSource><name>sales db</name><cmDataSource>SALESDB</cmDataSource></dataSource>"
				+ "</dataSources></project>");
		// The key col matches the macro in the Amount item's expression, so that item's physical
		// name comes out as AMOUNT rather than the macro text.
		Path macros = Files.writeString(dir.resolve("macros.properties"), "col=AMOUNT\n");
		BridgeOptions options = new BridgeOptions();
		options.addOption(MBI_CFM2.BP_FILE, file.toString());
		options.addOption(MBI_CFM2.BP_MACRO_VALUES_FILE, macros.toString());

		// The bridge gets its whole input through these two options and returns the model instead
		// of writing it.
		MIRStoreModel model = new MIRNorbeviaRnFrameworkManager2Import().run(options);

		List<String> found = new ArrayList<>();
		List<MIRDesignPackage> packages = new ArrayList<>();
		// The assertion below fixes the iteration order: the data source package comes first, so
		// index 0 is the data sources and index 1 is Sales.
		model.getDesignPackageIterator().forEachRemaining(packages::add);
		packages.forEach(p -> found.add(p.getName()));
		assertEquals(List.of("Data Sources", "Sales"), found);
		MIRDesignPackage sales = packages.get(1);
		MIRClass orders = (MIRClass) sales.getNamespaceElement("Orders");
		assertEquals("Orders", orders.getName());
		assertEquals("All orders", orders.getDescription());
		found.clear();
		// Each physical name is the last bracketed part of the item's expression, so
		// [Db].[ORDERS].[ORDER_ID] gives ORDER_ID.
		orders.getFeatureIterator().forEachRemaining(f -> found.add(f.getName() + "=" + f.getPhysicalName()));
		// Sorting makes the check independent of the order in which features are returned.
		found.sort(null);
		assertEquals(List.of("Amount=AMOUNT", "Order Id=ORDER_ID"), found);

		// the items' types, the relationship and the data source
		MIRDerivedType amount = (MIRDerivedType) orders.getFeature("Amount").getType();
		// A decimal with precision 10 and scale 2 becomes SQL_DECIMAL with length 10 and scale 2,
		// and int32 becomes SQL_INTEGER.
		assertEquals("SQL_DECIMAL/10/2", amount.getDataType() + "/" + amount.getLength() + "/" + amount.getScale());
		assertEquals("SQL_INTEGER", ((MIRDerivedType) orders.getFeature("Order Id").getType()).getDataType());
		// nullable false in the file makes the attribute not optional.
		assertEquals(false, ((MIRAttribute) orders.getFeature("Order Id")).getOptional());
		found.clear();
		((MIRAssociation) sales.getNamespaceElement("Orders to Customers")).getAssociationRoles()
				.forEach(r -> found.add(r.getAssociatedClass().getName() + " " + r.getMultiplicity()));
		found.sort(null);
		// The role multiplicities come from the cardinalities. Left mincard one and maxcard many
		// give Orders 1..*, and right zero and one give Customers 0..1.
		assertEquals(List.of("Customers 0..1", "Orders 1..*"), found);
		MIRDesignPackage dataSource = (MIRDesignPackage) packages.get(0).getNamespaceElement("sales db");
		// The data source's name element names the package, and its cmDataSource value becomes the
		// package's physical name.
		assertEquals("SALESDB", dataSource.getPhysicalName());
	}
}
