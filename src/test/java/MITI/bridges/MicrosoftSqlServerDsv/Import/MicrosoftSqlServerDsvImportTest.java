/*
 * Writes the DSV text to a .dsv file in a temporary directory, runs MicrosoftSqlServerDsvImport on
 * it through importDsv and checks the returned model. With dimension creation off, the tables land
 * in package dbo under their database names and the named query in the first design package. With
 * it on, a classifier named by the table's friendly name holds the computed column instead of the
 * table. names reduces feature sets to name sets for comparison.
 */
package MITI.bridges.MicrosoftSqlServerDsv.Import;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIRMicrosoftSqlServerDsv.MBI_SSDSV;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRConcreteType;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRStoreModel;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Data Source View import of a small .dsv file (two tables, a named query, a computed column,
 * a primary key and a relationship) run through the bridge class.
 */
class MicrosoftSqlServerDsvImportTest {

	/**
	 * A dataset schema with DimCustomer (friendly name Customer), whose Full_x0020_Name column is
	 * computed from FirstName and LastName, plus FactSales and the named query BigCustomers
	 * reading DimCustomer. Constraint1 marks the primary key of DimCustomer and FK_Sales_Customer
	 * refers to it from FactSales. The _x0020_ in the element name becomes a space in the imported
	 * name, and &gt; is the XML escape of > inside the query.
	 */
	private static final String DSV = "<DataSourceView xmlns=\"http://schemas.microsoft.com/analysisservices/2003/engine\">"
			+ "<ID>Sales DSV</ID><Name>Sales DSV</Name><DataSourceID>SalesDB</DataSourceID><Schema>"
			+ "<xs:schema id=\"Sales\" xmlns=\"\" xmlns:xs=\"http://www.w3.org/2001/XMLSchema\""
			+ " xmlns:msdata=\"urn:schemas-microsoft-com:xml-msdata\" xmlns:msprop=\"urn:schemas-microsoft-com:xml-msprop\">"
			+ "<xs:element name=\"Sales\" msdata:IsDataSet=\"true\"><xs:complexType><xs:choice minOccurs=\"0\" maxOccurs=\"unbounded\">"
			+ "<xs:element name=\"dbo_DimCustomer\" msprop:DbTableName=\"DimCustomer\" msprop:FriendlyName=\"Customer\""
			+ " msprop:TableType=\"Table\" msprop:DbSchemaName=\"dbo\"><xs:complexType><xs:sequence>"
			+ "<xs:element name=\"CustomerKey\" type=\"xs:int\" />"
			+ "<xs:element name=\"FirstName\" minOccurs=\"0\"><xs:simpleType><xs:restriction base=\"xs:string\">"
			+ "<xs:maxLength value=\"50\" /></xs:restriction></xs:simpleType></xs:element>"
			+ "<xs:element name=\"LastName\" type=\"xs:string\" minOccurs=\"0\" />"
			+ "<xs:element name=\"Full_x0020_Name\" msprop:ComputedColumnExpression=\"FirstName + ' ' + LastName\""
			+ " msprop:IsLogical=\"True\" type=\"xs:string\" minOccurs=\"0\" />"
			+ "</xs:sequence></xs:complexType></xs:element>"
			+ "<xs:element name=\"dbo_FactSales\" msprop:DbTableName=\"FactSales\" msprop:TableType=\"Table\" msprop:DbSchemaName=\"dbo\">"
			+ "<xs:complexType><xs:sequence><xs:element name=\"CustomerKey\" type=\"xs:int\" />"
			+ "<xs:element name=\"Amount\" type=\"xs:decimal\" /></xs:sequence></xs:complexType></xs:element>"
			+ "<xs:element name=\"BigCustomers\" msprop:QueryDefinition=\"SELECT c.CustomerKey, c.LastName FROM dbo.DimCustomer c"
			+ " WHERE c.CustomerKey &gt; 10\" msprop:TableType=\"View\" msprop:IsLogical=\"True\"><xs:complexType><xs:sequence>"
			+ "<xs:element name=\"CustomerKey\" type=\"xs:int\" /><xs:element name=\"LastName\" type=\"xs:string\" />"
			+ "</xs:sequence></xs:complexType></xs:element>"
			+ "</xs:choice></xs:complexType>"
			+ "<xs:unique name=\"Constraint1\" msdata:PrimaryKey=\"true\"><xs:selector xpath=\".//dbo_DimCustomer\" />"
			+ "<xs:field xpath=\"CustomerKey\" /></xs:unique>"
			+ "<xs:keyref name=\"FK_Sales_Customer\" refer=\"Constraint1\"><xs:selector xpath=\".//dbo_FactSales\" />"
			+ "<xs:field xpath=\"CustomerKey\" /></xs:keyref>"
			+ "</xs:element></xs:schema></Schema></DataSourceView>";

	/**
	 * The bridge reads the file from the given path, so the file is written first, and the
	 * dimension option is passed as the string True or False.
	 */
	private static MIRStoreModel importDsv(Path dir, boolean dimensions) throws Exception {
		File file = dir.resolve("sales.dsv").toFile();
		Files.write(file.toPath(), DSV.getBytes(StandardCharsets.UTF_8));
		BridgeOptions options = new BridgeOptions();
		options.addOption(MBI_SSDSV.BP_FILE, file.getPath());
		options.addOption(MBI_SSDSV.BP_CREATE_DIMENSIONS, dimensions ? "True" : "False");
		return new MicrosoftSqlServerDsvImport().run(options);
	}

	/**
	 * A sorted set of names, so two features with the same name count once.
	 */
	private static Set<String> names(Set<? extends MIRFeature> features) {
		Set<String> names = new TreeSet<String>();
		for (MIRFeature f : features) {
			names.add(f.getName());
		}
		return names;
	}

	@Test
	void importsTablesKeysQueriesAndComputedColumns(@TempDir Path dir) throws Exception {
		MIRStoreModel model = importDsv(dir, false);
		assertEquals("Sales DSV", model.getName());
		MIRDataPackage dbo = model.getDataPackage("dbo");
		MIRClass customer = (MIRClass) dbo.getNamespaceElement("DimCustomer");
		MIRClass sales = (MIRClass) dbo.getNamespaceElement("FactSales");
		// Tables are named by DbTableName and placed in the package given by DbSchemaName, and
		// without dimensions the computed column is among the table's features.
		assertEquals(Set.of("CustomerKey", "FirstName", "LastName", "Full Name"), names(customer.getFeatures()));
		// a string restricted to a length keeps it
		MIRConcreteType firstName = (MIRConcreteType) customer.getFeature("FirstName").getType();
		assertEquals("SQL_VARCHAR", firstName.getDataType());
		assertEquals(50, firstName.getLength());
		assertNotNull(customer.getPrimaryCandidateKey());
		MIRForeignKey fk = (MIRForeignKey) sales.getKey("FK_Sales_Customer");
		// The keyref becomes a foreign key whose candidate key is the same object as the table's
		// primary key, taken from Constraint1.
		assertEquals(customer.getPrimaryCandidateKey(), fk.getCandidateKey());

		// The column's expression turns into a feature map whose sources are the two columns it
		// names.
		MIRFeatureMap computed = customer.getFeature("Full Name").getDestinationOfFeatureMaps().first();
		assertEquals(Set.of("FirstName", "LastName"), names(computed.getSourceFeatures()));

		MIRDesignPackage dsv = model.getDesignPackages().first();
		MIRClassifier query = (MIRClassifier) dsv.getNamespaceElement("BigCustomers");
		// The query's classifier map has DimCustomer among its sources, from its FROM clause, and
		// LastName maps from the table column of the same name.
		MIRClassifierMap cm = query.getDestinationOfClassifierMaps().first();
		assertTrue(cm.getSourceClassifiers().contains(customer));
		MIRFeatureMap lastName = query.getFeature("LastName").getDestinationOfFeatureMaps().first();
		assertEquals(Set.of("LastName"), names(lastName.getSourceFeatures()));
	}

	@Test
	void dimensionsAreFedByTheirDatabaseTables(@TempDir Path dir) throws Exception {
		MIRStoreModel model = importDsv(dir, true);
		MIRClass customer = (MIRClass) model.getDataPackage("dbo").getNamespaceElement("DimCustomer");
		// The dimension is named by FriendlyName, Customer, rather than by the table name, and
		// sits in the first design package.
		MIRClassifier dimension = (MIRClassifier) model.getDesignPackages().first().getNamespaceElement("Customer");
		assertEquals(87, dimension.getElementType());
		MIRFeatureMap key = dimension.getFeature("CustomerKey").getDestinationOfFeatureMaps().first();
		// The dimension's key is fed by the table's own CustomerKey, the first source of its map.
		assertEquals(customer.getFeature("CustomerKey"), key.getSourceFeatures().first());
		// the computed column exists on the dimension only
		assertEquals(null, customer.getFeature("Full Name"));
		assertEquals(Set.of("FirstName", "LastName"),
				names(dimension.getFeature("Full Name").getDestinationOfFeatureMaps().first().getSourceFeatures()));
	}
}
