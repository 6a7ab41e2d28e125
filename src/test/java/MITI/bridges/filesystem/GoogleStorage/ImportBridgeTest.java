package MITI.bridges.filesystem.GoogleStorage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.cloudidentity.CloudIdentityToken;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIRGoogleStorage.MBI_GOOGLESTORAGE;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;
import MITI.standin.gcs.StorageServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import org.apache.hadoop.conf.Configuration;
import org.apache.parquet.example.data.simple.SimpleGroupFactory;
import org.apache.parquet.hadoop.ParquetWriter;
import org.apache.parquet.hadoop.example.ExampleParquetWriter;
import org.apache.parquet.schema.MessageType;
import org.apache.parquet.schema.MessageTypeParser;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Google Cloud Storage import against the stand-in of the storage's JSON API
 * (MITI.standin.gcs.StorageServer) serving a bucket made here with a CSV and a Parquet file, read
 * through Hadoop's gs:// file system (its endpoint setting fs.gs.storage.root.url given in the
 * bridge's Miscellaneous option) with an access token of the cloud identity program. The bridge
 * class runs in this process: its launcher adds the Hadoop and Google libraries as Maven artifacts,
 * which it would download.
 */
class ImportBridgeTest {

	@TempDir
	static Path work;
	static StorageServer server;

	@BeforeAll
	static void startStorage() throws Exception {
		Path raw = Files.createDirectories(work.resolve("storage/shop/raw"));
		Files.writeString(raw.resolve("customers.csv"), "id,name\n1,Ann\n2,Bob\n");
		MessageType schema = MessageTypeParser.parseMessageType("message orders { required int64 id; required double amount; }");
		try (ParquetWriter<org.apache.parquet.example.data.Group> writer = ExampleParquetWriter
				.builder(new org.apache.hadoop.fs.Path(raw.resolve("orders.parquet").toUri())).withType(schema).withConf(new Configuration()).build()) {
			writer.write(new SimpleGroupFactory(schema).newGroup().append("id", 1L).append("amount", 9.5));
		}
		server = (StorageServer) new StorageServer(work.resolve("storage").toFile()).start(0);
	}

	@AfterAll
	static void stopStorage() {
		server.stop();
	}

	private static BridgeOptions options(String root, String hadoopConf) {
		CloudIdentityToken token = new CloudIdentityToken().putCredentials(CloudIdentityToken.Credential.ACCESS_TOKEN, "ya29.local")
				.putCredentials(CloudIdentityToken.Credential.EXPIRE, Long.toString(System.currentTimeMillis() + 3600_000L))
				.putCredentials(CloudIdentityToken.Credential.PROJECT_ID, "shop-analytics");
		BridgeOptions options = new BridgeOptions();
		options.addOption(MBI_GOOGLESTORAGE.BP_SECRET_GOOGLE_ACCESS_TOKEN, token.serialize());
		options.addOption(MBI_GOOGLESTORAGE.BP_ROOT_DIR, root);
		options.addOption(MBI_GOOGLESTORAGE.BP_MISCELLANEOUS, "-hadoop.conf " + hadoopConf);
		return options;
	}

	private static ImportOptions optionsOf(String root) throws Exception {
		BridgeOptions options = new BridgeOptions();
		options.addOption(MBI_GOOGLESTORAGE.BP_ROOT_DIR, root);
		ImportBridge bridge = new ImportBridge();
		bridge.createOptions(options);
		return bridge.getOptions();
	}

	@Test
	void importsTheFilesListedInTheBucket() throws Exception {
		File output = Files.createDirectories(work.resolve("out")).toFile();
		MIRMixManager mix = new MIRMixManager(output);
		mix.saveDirectoryStructure(new ImportBridge().run(options("gs://shop/", "fs.gs.storage.root.url=" + server.getUrl() + "/"), mix));

		MIRMixManager reader = new MIRMixManager(output);
		ObjectCollector<MIRContent> contents = new ObjectCollector<MIRContent>(new short[] { MIRElementType.STORE_CONTENT });
		contents.process(reader.loadDirectoryStructure());
		Map<String, Set<String>> files = new TreeMap<String, Set<String>>();
		for (MIRContent content : contents.getObjects()) {
			for (MIRDataPackage directory : ((MIRStoreModel) reader.loadModel(content)).getDataPackages()) {
				for (MIRNamespaceElement element : directory.getNamespaceElements()) {
					Set<String> columns = new TreeSet<String>();
					for (MIRFeature feature : ((MIRClassifier) element).getFeatures()) {
						columns.add(feature.getName());
					}
					files.put(directory.getName() + "/" + element.getName(), columns);
				}
			}
		}
		assertEquals(Map.of("gs://shop/raw/customers.csv", Set.of("id", "name"), "gs://shop/raw/orders.parquet", Set.of("id", "amount")), files);
	}

	@Test
	void aWrongPortEndsInTheBridgesMessage() {
		// one try, not the connector's ten with their back-off
		BridgeOptions options = options("gs://shop/", "fs.gs.storage.root.url=http://127.0.0.1:1/,fs.gs.http.max.retry=0");
		MIRException error = assertThrows(MIRException.class, () -> new ImportBridge().run(options, new MIRMixManager(work.resolve("none").toFile())));
		assertTrue(error.getMessage().contains("Error accessing Bucket shop"), error.getMessage());
	}

	@Test
	void theBucketIsTakenFromTheRootFolder() throws Exception {
		// without its gs:// prefix and trailing slash, both are added
		ImportOptions options = optionsOf("sales/2024");
		assertEquals("sales", options.getBucket());
		assertEquals("gs://sales/2024", options.getRootFolderPath());

		assertEquals("archive", optionsOf("gs://archive/").getBucket());
	}
}
