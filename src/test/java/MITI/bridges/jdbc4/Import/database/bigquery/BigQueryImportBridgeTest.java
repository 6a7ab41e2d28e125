package MITI.bridges.jdbc4.Import.database.bigquery;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.jdbc4.Import.database.bigquery.backup.BigQueryRestoreManager;
import MITI.messages.MIRGoogleBigQuery.MBI_GOOG_BQ;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStoreModel;
import MITI.standin.bigquery.BigQueryServer;
import MITI.standin.google.GoogleCloudServer;
import MITI.standin.http.StandInServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPairGenerator;
import java.util.Base64;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Google BigQuery import run through the bridge class against the BigQuery stand-in
 * (MITI.standin.bigquery.BigQueryServer, serving src/test/resources/MITI/bridges/jdbc4/bigquery/server)
 * with the stand-in of the Simba driver (stubs/com/simba/googlebigquery/jdbc42): the service
 * account signs in at Google's token end point (MITI.standin.google.GoogleCloudServer) with its
 * JSON key file, and -jdbc.url points the driver at the stand-in.
 */
public class BigQueryImportBridgeTest
{
	public static final File DATA = new File("src/test/resources/MITI/bridges/jdbc4/bigquery/server");

	@TempDir
	static Path work;
	static StandInServer tokens;
	static StandInServer bigQuery;
	public static String keyFile;

	@BeforeAll
	static void setUp() throws Exception
	{
		startStandIns(work);
	}

	@AfterAll
	static void tearDown()
	{
		stopStandIns();
	}

	/** Starts the stand-ins of the BigQuery API and of the token end point, with a key file in the folder. */
	public static void startStandIns(Path work) throws Exception
	{
		tokens = new GoogleCloudServer(Files.createDirectories(work.resolve("secrets")).toFile()).start(0);
		bigQuery = new BigQueryServer(DATA).start(0);
		keyFile = writeKeyFile(work, tokens.getUrl() + "/token");
	}

	public static void stopStandIns()
	{
		tokens.stop();
		bigQuery.stop();
	}

	/** A service account's JSON key file, with a new RSA key, whose token URI is the one given. */
	public static String writeKeyFile(Path folder, String tokenUri) throws Exception
	{
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(2048);
		String pem = "-----BEGIN PRIVATE KEY-----\n" + Base64.getMimeEncoder().encodeToString(generator.generateKeyPair().getPrivate().getEncoded())
				+ "\n-----END PRIVATE KEY-----\n";
		Path key = folder.resolve("bq-reader.json");
		Files.writeString(key, "{\"type\": \"service_account\", \"project_id\": \"bq-sales\", \"client_email\": \"bq-reader@bq-sales.iam.gserviceaccount.com\","
				+ " \"private_key\": \"" + pem.replace("\r", "").replace("\n", "\\n") + "\", \"token_uri\": \"" + tokenUri + "\"}");
		return key.toString();
	}

	/** The URL of the driver for the stand-in (its ProjectId being set by the import). */
	public static String url()
	{
		return "jdbc:bigquery://" + bigQuery.getUrl() + "/bigquery/v2;OAuthType=0;OAuthPvtKeyPath=" + keyFile;
	}

	static BridgeOptions options(String projects, String locations, String misc)
	{
		BridgeOptions options = new BridgeOptions();
		options.addOption(MBI_GOOG_BQ.BP_PROJECT_ID, projects);
		options.addOption(MBI_GOOG_BQ.BP_KEY_FILE, keyFile);
		if (locations != null)
		{
			options.addOption(MBI_GOOG_BQ.BP_LOCATIONS, locations);
		}
		options.addOption(MBI_GOOG_BQ.BP_MISCELLANEOUS, "-jdbc.url " + url() + " " + misc);
		return options;
	}

	/** Checks the data sets crm and finance of bq-sales: tables, columns with their types and the view. */
	public static void checkModel(MIRStoreModel model)
	{
		assertEquals("GOOGLE BIGQUERY", model.getSystemType());
		MIRDataPackage crm = model.getDataPackage("crm");
		MIRDataPackage finance = model.getDataPackage("finance");
		assertNotNull(crm);
		assertNotNull(finance);

		MIRClass customer = (MIRClass) crm.getNamespaceElement("customer");
		assertEquals("The customers", customer.getComment());
		MIRAttribute id = (MIRAttribute) customer.getFeature("id");
		assertEquals("Customer number", id.getComment());
		assertTrue(!id.getOptional());
		MIRAttribute name = (MIRAttribute) customer.getFeature("name");
		assertEquals(40, name.getType().getLength());
		assertEquals("ARRAY<STRING>", ((MIRAttribute) customer.getFeature("tags")).getType().getNativeDataType());
		assertEquals("STRUCT<city STRING, zip STRING>", ((MIRAttribute) customer.getFeature("address")).getType().getNativeDataType());

		MIRAttribute amount = (MIRAttribute) ((MIRClass) crm.getNamespaceElement("orders")).getFeature("amount");
		assertEquals("SQL_NUMERIC", amount.getType().getDataType());
		assertEquals(10, amount.getType().getLength());
		assertEquals(2, amount.getType().getScale());

		MIRSQLViewEntity view = (MIRSQLViewEntity) crm.getNamespaceElement("big_orders");
		assertEquals(2, view.getFeatureCount());

		assertNotNull(((MIRClass) finance.getNamespaceElement("ledger")).getFeature("booked"));
	}

	@Test
	void importsTheDataSetsOfTheProject() throws Exception
	{
		MIRStoreModel model = new BigQueryImportBridge().run(options("bq-sales", null, ""));
		checkModel(model);
	}

	/** With Locations, only the data sets of those locations. */
	@Test
	void importsTheDataSetsOfTheLocations() throws Exception
	{
		MIRStoreModel model = new BigQueryImportBridge().run(options("bq-sales", "EU", ""));
		assertNotNull(model.getDataPackage("finance"));
		assertNull(model.getDataPackage("crm"));
	}

	/** The backup of the import, read by the bridge's restore manager, which takes no connection. */
	@Test
	void restoreManagerReadsTheBackup(@TempDir Path temp) throws Exception
	{
		String backup = temp.resolve("backup").toString();
		new BigQueryImportBridge().run(options("bq-sales", null, "-backup " + backup));

		BridgeOptions restore = new BridgeOptions();
		restore.addOption(MBI_GOOG_BQ.BP_MISCELLANEOUS, "-restore " + backup);
		checkModel(new BigQueryRestoreManager.BigQueryRestoreManagerSingleModel().run(restore));
	}

	/** Where no server answers, the import ends at the connection with the bridge's message. */
	@Test
	void endsAtTheConnectionWhereNoServerAnswers() throws Exception
	{
		BridgeOptions options = options("bq-sales", null, "");
		options.addOption(MBI_GOOG_BQ.BP_MISCELLANEOUS, "-jdbc.url jdbc:bigquery://http://127.0.0.1:1/bigquery/v2;OAuthType=0;OAuthPvtKeyPath=" + keyFile);
		MIRException error = assertThrows(MIRException.class, () -> new BigQueryImportBridge().run(options));
		assertTrue(error.getMessage().contains("Could not connect to the database with 'jdbc:bigquery://http://127.0.0.1:1/bigquery/v2;"), error.getMessage());
	}

	/** A key file that does not exist stops the sign-in. */
	@Test
	void endsAtTheSignInWithoutTheKeyFile() throws Exception
	{
		BridgeOptions options = options("bq-sales", null, "");
		options.addOption(MBI_GOOG_BQ.BP_MISCELLANEOUS, "-jdbc.url " + url().replace(keyFile, keyFile + ".missing"));
		MIRException error = assertThrows(MIRException.class, () -> new BigQueryImportBridge().run(options));
		assertTrue(error.getMessage().contains("does not exist"), error.getMessage());
	}
}
