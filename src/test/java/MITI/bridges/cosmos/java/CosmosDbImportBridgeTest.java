/*
 * Writes JSON document arrays under a shop folder, one file per container, and starts a
 * CosmosServer on them with a PKCS12 keystore. It then runs the MicrosoftAzureCosmosDb launcher
 * through a RequestRunner whose child JVM uses HTTPS direct mode and trusts that keystore. The
 * multi-model output is read back, and every store content's fields are flattened into
 * "container:class.field" mapped to its MIR data type. A second test calls the private static
 * maskJsonValues by reflection. A third runs CosmosDbImportBridge directly against port 1 and
 * expects no database to be found.
 */
package MITI.bridges.cosmos.java;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeLoader;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.messages.MIRMicrosoftAzureCosmos.MBI_COSMOSDB;
import MITI.mimb.executable.RequestRunner;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.standin.cosmos.CosmosServer;
import MITI.util.log.BufferedLogger;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Cosmos DB import run as the executable runs it (the registry's launcher, the bridge in a child
 * process) against the stand-in of a Cosmos DB account (MITI.standin.cosmos.CosmosServer), which the
 * client reaches in its direct mode over HTTPS (-Dazure.cosmos.directModeProtocol=Https) trusting
 * the stand-in's certificate; an account that does not answer ends in the bridge's message.
 */
class CosmosDbImportBridgeTest {

	@Test
	void importsTheContainersWithTheFieldsOfTheirDocuments(@TempDir Path work) throws Exception {
		Path data = work.resolve("cosmos");
		// The folder name is the database and each JSON file in it is a container.
		Files.createDirectories(data.resolve("shop"));
		// The two orders differ: paid appears only in the second document and zip only in the
		// first. This checks that the fields of all sampled documents are merged.
		Files.writeString(data.resolve("shop/orders.json"), "[{\"id\":\"o1\",\"customer\":\"Ann\",\"total\":12.5,\"address\":{\"city\":\"Paris\",\"zip\":75001},"
				+ "\"lines\":[{\"sku\":\"A1\",\"qty\":2}]}, {\"id\":\"o2\",\"customer\":\"Bob\",\"total\":3,\"paid\":true,\"address\":{\"city\":\"Rome\"}}]");
		StringBuilder people = new StringBuilder();
		// The first pass opens the array with "[" and later passes add ", " before each document.
		// Birth dates run from 1991-01-02 to 1993-01-02.
		for (int i = 1; i <= 3; i++)
			people.append(i > 1 ? ", " : "[").append("{\"id\":\"p" + i + "\",\"name\":\"P" + i + "\",\"born\":\"199" + i + "-01-02\",\"contact\":{\"email\":\"p" + i + "@example.org\"}}");
		Files.writeString(data.resolve("shop/people.json"), people.append("]").toString());
		File keyStore = work.resolve("cosmos.p12").toFile();
		CosmosServer server = new CosmosServer(0, data.toFile(), keyStore);
		server.start();
		try {
			// The second argument holds JVM options for the child process that runs the bridge.
			RequestRunner runner = new RequestRunner(work.resolve("home"), "-Dazure.cosmos.directModeProtocol=Https -Djavax.net.ssl.trustStore=" + keyStore
					+ " -Djavax.net.ssl.trustStorePassword=changeit");
			BridgeInterface launcher = new BridgeLoader(runner.setup.getJavaDirectory()).loadBridge("MicrosoftAzureCosmosDb", false);
			MimbOptions options = new MimbOptions(launcher.getParameters());
			options.addOption(MBI_COSMOSDB.BP_HOST.getParameterId(), server.getUrl(), "");
			options.addOption(MBI_COSMOSDB.BP_SECRET.getParameterId(), "c2VjcmV0", "");
			// people (3 documents) is sampled by SELECT * FROM c OFFSET n LIMIT 1, orders (2) read in full
			options.addOption(MBI_COSMOSDB.BP_MISCELLANEOUS.getParameterId(), "-samples.number 2", "");
			File output = Files.createDirectories(work.resolve("out")).toFile();
			BufferedLogger logger = new BufferedLogger();
			// run's result is not checked here; a failed import shows up in the following
			// assertions, whose messages carry the logger's events.
			launcher.run("MicrosoftAzureCosmosDb", output, options, new BridgeEnvironment(runner.setup, null, MIRValidationLevel.BASIC), logger);

			MIRMixManager reader = new MIRMixManager(MIRMixManager.getMultiModelFile(output));
			ObjectCollector<MIRContent> contents = new ObjectCollector<MIRContent>(new short[] { MIRElementType.STORE_CONTENT });
			contents.process(reader.loadDirectoryStructure());
			Map<String, String> fields = new TreeMap<String, String>();
			for (MIRContent content : contents.getObjects()) {
				assertEquals("shop", content.getFolder().getName(), "the container in its database");
				MIRStoreModel model = (MIRStoreModel) reader.loadModel(content);
				for (MIRDataPackage folder : model.getDataPackages()) {
					for (MIRNamespaceElement element : folder.getNamespaceElements()) {
						// The key joins the content (container), the class (document file) and the
						// field, e.g. "orders:orders.json.address.zip".
						for (MIRModelObject feature : ((MIRClass) element).getFeatures())
							fields.put(content.getName() + ":" + element.getName() + "." + feature.getName(), ((MIRAttribute) feature).getType().getDataType());
					}
				}
			}
			// There are two contents, one for orders and one for people.
			assertEquals(2, contents.getObjects().size(), logger.getEvents().toString());
			assertEquals("SQL_VARCHAR", fields.get("orders:orders.json.customer"), fields.toString());
			assertEquals("SQL_DOUBLE", fields.get("orders:orders.json.total"), "12.5 and 3 merge into a decimal");
			assertEquals("SQL_BOOLEAN", fields.get("orders:orders.json.paid"));
			assertEquals("SQL_INTEGER", fields.get("orders:orders.json.address.zip"), "the nested object's fields");
			assertEquals("SQL_VARCHAR", fields.get("orders:orders.json.lines.sku"), "the fields of the objects of an array");
			assertEquals("SQL_INTEGER", fields.get("orders:orders.json._ts"), "the system properties that the service adds");
			// Strings such as "1991-01-02" are typed as dates.
			assertEquals("SQL_DATE", fields.get("people:people.json.born"), fields.toString());
			assertEquals("SQL_VARCHAR", fields.get("people:people.json.contact.email"));
		} finally {
			server.stop();
		}
	}

	@Test
	void masksTheTextAndDateValuesOfACompactDocument() throws Exception {
		// the documents as the client gives them (JsonNode.toString): no spaces around the colons
		Method mask = CosmosDbImporter.class.getDeclaredMethod("maskJsonValues", String.class);
		mask.setAccessible(true);
		// Text values and the numeric $date value are each replaced by ".", while the number 3
		// stays as it is.
		assertEquals("{\"name\":\".\",\"total\":3,\"born\":{\"$date\":\".\"}}",
				mask.invoke(null, "{\"name\":\"Ann\",\"total\":3,\"born\":{\"$date\":1600000000000}}"));
	}

	@Test
	void anAccountThatDoesNotAnswerEndsInTheBridgeMessage(@TempDir Path work) throws Exception {
		// BridgeOptions goes to the bridge class directly, without the launcher or a child
		// process.
		BridgeOptions options = new BridgeOptions();
		options.addOption(MBI_COSMOSDB.BP_HOST, "https://127.0.0.1:1/");
		options.addOption(MBI_COSMOSDB.BP_SECRET, "c2VjcmV0");
		options.addOption(MBI_COSMOSDB.BP_DATABASE, "shop");
		// the client cannot be built (its failure is logged) and no database is read
		MIRException error = assertThrows(MIRException.class, () -> new CosmosDbImportBridge().run(options, new MIRMixManager(work.toFile())));
		// The message includes the host and port without the https scheme.
		assertTrue(error.getMessage().contains("No database to import was found on '127.0.0.1:1/'"), error.getMessage());
	}
}
