/*
 * Runs the query import on a report specification written to a temporary file. It checks the query
 * data set, the data types and lineage of its columns, and the connection tables and columns built
 * from their expressions. A second test uses an XML file with a different root element: the
 * bridge's test method accepts it, while run throws.
 */
package MITI.bridges.norbevia.querystudio.Import;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIRNorbeviaRnQueryStudio.MBI_CQS;
import MITI.sdk.MIRConcreteType;
import MITI.sdk.MIRConnectionClassifier;
import MITI.sdk.MIRConnectionFeature;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRStoreConnection;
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
 * The query studio import of a report specification run through the bridge class.
 */
class MIRNorbeviaRnQueryStudioImportTest {

	/**
	 * Revenue's expression uses two columns of the same table, so its feature map must list both
	 * of them as sources, while Product uses only one.
	 */
	private static final String REPORT = "<CRQReport queryName=\"Orders by product\">"
			+ "<TitleArea><Title default=\"true\" value=\"Orders\"/></TitleArea>"
			+ "<Column originalName=\"Product\" expression=\"[Sales].[Products].[Product name]\" metadataType=\"attribute\" type=\"xsdString\"/>"
			+ "<Column originalName=\"Revenue\" expression=\"[Sales].[Orders].[Quantity] * [Sales].[Orders].[Unit price]\""
			+ " metadataType=\"measure\" type=\"xsdDecimal\"/>"
			+ "</CRQReport>";

	/**
	 * Builds the options both tests pass: the file path and an empty miscellaneous value.
	 */
	private static BridgeOptions options(File file) {
		BridgeOptions options = new BridgeOptions();
		options.addOption(MBI_CQS.BP_FILE, file.getPath());
		options.addOption(MBI_CQS.BP_MISCELLANEOUS, "");
		return options;
	}

	@Test
	void importsTheQueryAndTheLineageOfItsColumns(@TempDir Path temp) throws Exception {
		File file = temp.resolve("orders.xml").toFile();
		Files.write(file.toPath(), REPORT.getBytes(StandardCharsets.UTF_8));

		MIRStoreModel model = new MIRNorbeviaRnQueryStudioImport().run(options(file));

		// The model is named after the file, while the query takes the queryName attribute.
		assertEquals("orders.xml", model.getName());
		MIRDataSet query = (MIRDataSet) model.getDesignPackages().stream()
				.filter(p -> p.getName().equals("Queries")).findFirst().get().getNamespaceElement("Orders by product");
		assertNotNull(query);
		MIRFeature revenue = query.getFeature("Revenue");
		// the report specification's types (xsdString, xsdDecimal) are MIR data types
		assertEquals("SQL_DECIMAL", ((MIRConcreteType) revenue.getType()).getDataType());
		assertEquals("SQL_VARCHAR", ((MIRConcreteType) query.getFeature("Product").getType()).getDataType());
		// Lineage runs through the feature map whose destination is Revenue; its sources are
		// connection features named after the last bracketed part of each reference.
		MIRFeatureMap map = revenue.getDestinationOfFeatureMap();
		Set<String> sources = new TreeSet<String>();
		for (MIRFeature source : map.getSourceFeatures()) {
			sources.add(source.getClassifier().getName() + "." + source.getName());
		}
		assertEquals(Set.of("Orders.Quantity", "Orders.Unit price"), sources);

		// the names of the expressions became the connection's tables and columns
		MIRStoreConnection connection = model.getStoreConnection("Sales");
		MIRConnectionClassifier products = connection.getConnectionClassifier("Products");
		assertEquals("[Sales].[Products].[Product name]", ((MIRConnectionFeature) products.getFeature("Product name")).getExternalId());
	}

	@Test
	void refusesAFileOfAnotherKind(@TempDir Path temp) throws Exception {
		File file = temp.resolve("other.xml").toFile();
		Files.write(file.toPath(), "<report/>".getBytes(StandardCharsets.UTF_8));
		// The bridge's test method returns true for this file, so only run rejects it with a
		// MIRException.
		assertTrue(new MIRNorbeviaRnQueryStudioImport().test(options(file)));
		assertThrows(MIRException.class, () -> new MIRNorbeviaRnQueryStudioImport().run(options(file)));
	}
}
