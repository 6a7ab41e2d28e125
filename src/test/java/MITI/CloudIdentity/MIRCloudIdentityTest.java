package MITI.CloudIdentity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import MITI.bridges.cloudidentity.CloudIdentityToken;
import MITI.bridges.maven.ArtifactId;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.CloudIdentity.CLOUDID;
import MITI.standin.google.GoogleCloudServer;
import MITI.util.log.BufferedLogEventHandler;
import MITI.util.log.LogEventHandler;
import MITI.util.log.MIRLogger;

/**
 * The cloud identity program's own rules, and its Google provider run as the program runs it (a
 * separate JVM) against the stand-in of Google's token end point and Secret Manager
 * (MITI.standin.google.GoogleCloudServer): the service account's key file names the stand-in as its
 * token_uri, the secret is given by its URL on the stand-in.
 */
class MIRCloudIdentityTest {

	@TempDir
	static Path work;
	static GoogleCloudServer server;
	static KeyPair keys;

	@BeforeAll
	static void startServer() throws Exception {
		Path secrets = Files.createDirectories(work.resolve("google/projects/shop-analytics/secrets/db-password/versions"));
		Files.writeString(secrets.resolve("1"), "old");
		Files.writeString(secrets.resolve("2"), "s3cret");
		server = (GoogleCloudServer) new GoogleCloudServer(work.resolve("google").toFile()).start(0);
		keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
	}

	@AfterAll
	static void stopServer() {
		server.stop();
	}

	/** The account's private key in PEM (PKCS#8). */
	private static String pem() {
		return "-----BEGIN PRIVATE KEY-----\n" + Base64.getMimeEncoder().encodeToString(keys.getPrivate().getEncoded()) + "\n-----END PRIVATE KEY-----\n";
	}

	/**
	 * A home whose download directory holds the client library that the process needs, and the JSON
	 * key file of a service account whose token end point is the given URL.
	 */
	private static Map<String, String> keyFile(Path home, String tokenUri) throws Exception {
		JsonObject keyFile = new JsonObject();
		keyFile.addProperty("type", "service_account");
		keyFile.addProperty("project_id", "shop-analytics");
		keyFile.addProperty("private_key", pem());
		keyFile.addProperty("client_email", "reader@shop-analytics.iam.gserviceaccount.com");
		keyFile.addProperty("token_uri", tokenUri);
		Path key = Files.writeString(home.resolve("key.json"), keyFile.toString());

		for (ArtifactId artifact : CloudProviderType.GOOGLE.getArtifactIds()) {
			File jar = artifact.getJarFile(MIRSetup.loadSetup(home.toFile()).getDownloadDirectory());
			jar.getParentFile().mkdirs();
			Files.copy(Path.of(Gson.class.getProtectionDomain().getCodeSource().getLocation().toURI()), jar.toPath());
		}
		return Map.of(CloudProviderOption.PRIVATE_KEY_FILE.getCode(), key.toString());
	}

	/**
	 * The secret lookup: the process signs the account's assertion, gets a token for it and reads the
	 * latest version of the secret.
	 */
	@Test
	void secretLookupThroughTheIdentityProcess(@TempDir Path home) throws Exception {
		Map<String, String> key = keyFile(home, server.getUrl() + "/token");
		String secret = MIRCloudIdentity.getSecret(MIRSetup.loadSetup(home.toFile()), CloudProviderType.GOOGLE, CloudProvider.Service.SECRET,
				server.getUrl() + "/v1/projects/shop-analytics/secrets/db-password", key);
		assertEquals("s3cret", secret);
	}

	/**
	 * The access token of a service account for the storage, through the identity process.
	 */
	@Test
	void serviceAccountTokenThroughTheIdentityProcess(@TempDir Path home) throws Exception {
		Map<String, String> key = keyFile(home, server.getUrl() + "/token");
		String answer = MIRCloudIdentity.getSecret(MIRSetup.loadSetup(home.toFile()), CloudProviderType.GOOGLE, CloudProvider.Service.CLOUD_IDENTITY,
				CloudProviderResource.GOOGLE_RESOURCE_STORAGE.getParameterId(), key);

		CloudIdentityToken token = new CloudIdentityToken(answer);
		assertTrue(token.getCredentials(CloudIdentityToken.Credential.ACCESS_TOKEN).startsWith("ya29."), answer);
		assertEquals("shop-analytics", token.getCredentials(CloudIdentityToken.Credential.PROJECT_ID));
		assertTrue(Long.parseLong(token.getCredentials(CloudIdentityToken.Credential.EXPIRE)) > System.currentTimeMillis());
	}

	/**
	 * A token end point that does not answer ends in the process's message, and no secret.
	 */
	@Test
	void aWrongPortEndsInTheProgramsMessage(@TempDir Path home) throws Exception {
		Map<String, String> key = keyFile(home, "http://127.0.0.1:1/token");
		BufferedLogEventHandler events = new BufferedLogEventHandler();
		MIRLogger.init(new LogEventHandler[] { events });
		try {
			String secret = MIRCloudIdentity.getSecret(MIRSetup.loadSetup(home.toFile()), CloudProviderType.GOOGLE, CloudProvider.Service.SECRET,
					server.getUrl() + "/v1/projects/shop-analytics/secrets/db-password", key);
			assertEquals("", secret);
			assertTrue(events.getEvents().stream().anyMatch(e -> "CLOUDID_E0006".equals(e.getCode()) && e.getText().contains("Connection refused")),
					events.getEvents().toString());
		} finally {
			MIRLogger.clear();
		}
	}

	/**
	 * The assertion by which a service account asks for a token: signed by the account's key, for the
	 * scope and the token end point asked.
	 */
	@Test
	void theAssertionIsSignedByTheAccountsKey() throws Exception {
		String[] parts = GoogleCloudIdentity.createAssertion("reader@shop-analytics.iam.gserviceaccount.com", GoogleCloudIdentity.SCOPE_STORAGE,
				"http://127.0.0.1:1/token", pem(), 1700000000L).split("\\.");
		Signature signature = Signature.getInstance("SHA256withRSA");
		signature.initVerify(keys.getPublic());
		signature.update((parts[0] + "." + parts[1]).getBytes(StandardCharsets.US_ASCII));
		assertTrue(signature.verify(Base64.getUrlDecoder().decode(parts[2])));
		JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
		assertEquals("reader@shop-analytics.iam.gserviceaccount.com", claims.get("iss").getAsString());
		assertEquals(GoogleCloudIdentity.SCOPE_STORAGE, claims.get("scope").getAsString());
		assertEquals("http://127.0.0.1:1/token", claims.get("aud").getAsString());
		assertEquals(1700000000L + 3600, claims.get("exp").getAsLong());
	}

	/**
	 * What is refused or passed through before any process starts, and how URLs and secret names are
	 * read.
	 */
	@Test
	void requestsSettledWithoutTheIdentityProcess(@TempDir Path home) throws Exception {
		MIRSetup setup = MIRSetup.loadSetup(home.toFile());
		// a resource of another provider
		assertNull(MIRCloudIdentity.getImdsAccessToken(setup, CloudProviderType.AMAZON, CloudProviderResource.AZURE_RESOURCE_STORAGE.getParameterId()));
		// a URL that is no cloud store of the provider comes back as it is
		String local = "https://example.com/data/orders.csv";
		assertEquals(local, MIRCloudIdentity.getAccessToken(setup, CloudProviderType.AZURE, local, null));

		assertEquals(CloudProviderResource.AZURE_RESOURCE_STORAGE, CloudProviderType.AZURE.getResourceByUrl("https://shop.blob.core.windows.net/raw/orders.csv"));
		assertEquals(CloudProviderResource.GOOGLE_RESOURCE_STORAGE, CloudProviderType.GOOGLE.getResourceByUrl("gs://shop/raw/"));
		assertNull(CloudProviderType.GOOGLE.getResourceByUrl("https://shop.blob.core.windows.net/raw"));
		assertEquals(CloudProviderType.AZURE, CloudProviderType.getByName("azure"));
		assertNull(CloudProvider.getInstance(CloudProviderType.getByName("nowhere")));

		assertEquals("projects/p/secrets/db/versions/latest", GoogleCloudIdentity.getSecretVersionName("projects/p/secrets/db"));
		assertEquals("projects/p/secrets/db/versions/3",
				GoogleCloudIdentity.getSecretVersionName("https://secretmanager.googleapis.com/v1/projects/p/secrets/db/versions/3"));
		assertNull(GoogleCloudIdentity.getSecretVersionName("db-password"));
		assertEquals("shop/raw/2024", String.join("/", GoogleCloudIdentity.parseObjectUrl("https://storage.googleapis.com/shop/raw/2024")));
	}

	/**
	 * The identity process refuses a request of a service it does not know, with its message and
	 * exit code 1.
	 */
	@Test
	void anUnknownServiceIsRefusedByTheIdentityProcess(@TempDir Path home) throws Exception {
		// the request is on the standard input when the process starts, as the parent writes it
		Path request = Files.writeString(home.resolve("request.yaml"), "PROVIDER: google\nSERVICE: TELEPORT\n");
		Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
				System.getProperty("java.class.path"), MIRCloudIdentity.class.getName())
				.redirectInput(request.toFile()).redirectError(ProcessBuilder.Redirect.DISCARD).start();
		String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertEquals(1, process.waitFor());
		assertTrue(output.endsWith(CLOUDID.ERR_UNKNOWN_SERVICE.getMessage("TELEPORT")), output);
	}
}
