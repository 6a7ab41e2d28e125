package MITI.CloudIdentity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import MITI.bridges.cloudidentity.CloudIdentityToken;
import MITI.bridges.maven.ArtifactId;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.CloudIdentity.CLOUDID;

/**
 * The cloud identity program's own rules. No cloud service is called: the token end point that a
 * service account's key file names is played by a server on localhost.
 */
class MIRCloudIdentityTest {

	/**
	 * The identity process (a separate JVM) gets the request with the key file's credentials, signs
	 * the service account's assertion and hands back the token it was given.
	 */
	@Test
	void serviceAccountTokenThroughTheIdentityProcess(@TempDir Path home) throws Exception {
		KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
		AtomicReference<String> assertion = new AtomicReference<String>();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/token", exchange -> {
			String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			for (String pair : form.split("&"))
				if (pair.startsWith("assertion="))
					assertion.set(URLDecoder.decode(pair.substring(10), StandardCharsets.UTF_8));
			byte[] answer = "{\"access_token\": \"ya29.local\", \"expires_in\": 3599, \"token_type\": \"Bearer\"}".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, answer.length);
			exchange.getResponseBody().write(answer);
			exchange.close();
		});
		server.start();
		try {
			String pem = "-----BEGIN PRIVATE KEY-----\n" + Base64.getMimeEncoder().encodeToString(keys.getPrivate().getEncoded()) + "\n-----END PRIVATE KEY-----\n";
			JsonObject keyFile = new JsonObject();
			keyFile.addProperty("type", "service_account");
			keyFile.addProperty("project_id", "shop-analytics");
			keyFile.addProperty("private_key", pem);
			keyFile.addProperty("client_email", "reader@shop-analytics.iam.gserviceaccount.com");
			keyFile.addProperty("token_uri", "http://127.0.0.1:" + server.getAddress().getPort() + "/token");
			Path key = Files.writeString(home.resolve("key.json"), keyFile.toString());

			// the client library the process needs is in the download directory already
			MIRSetup setup = MIRSetup.loadSetup(home.toFile());
			for (ArtifactId artifact : CloudProviderType.GOOGLE.getArtifactIds()) {
				File jar = artifact.getJarFile(setup.getDownloadDirectory());
				jar.getParentFile().mkdirs();
				Files.copy(Path.of(Gson.class.getProtectionDomain().getCodeSource().getLocation().toURI()), jar.toPath());
			}

			String answer = MIRCloudIdentity.getSecret(setup, CloudProviderType.GOOGLE, CloudProvider.Service.CLOUD_IDENTITY,
					CloudProviderResource.GOOGLE_RESOURCE_STORAGE.getParameterId(),
					Map.of(CloudProviderOption.PRIVATE_KEY_FILE.getCode(), key.toString()));

			CloudIdentityToken token = new CloudIdentityToken(answer);
			assertEquals("ya29.local", token.getCredentials(CloudIdentityToken.Credential.ACCESS_TOKEN));
			assertEquals("shop-analytics", token.getCredentials(CloudIdentityToken.Credential.PROJECT_ID));
			assertTrue(Long.parseLong(token.getCredentials(CloudIdentityToken.Credential.EXPIRE)) > System.currentTimeMillis());

			// the assertion is signed by the account's key and asks for read access to the storage
			String[] parts = assertion.get().split("\\.");
			Signature signature = Signature.getInstance("SHA256withRSA");
			signature.initVerify(keys.getPublic());
			signature.update((parts[0] + "." + parts[1]).getBytes(StandardCharsets.US_ASCII));
			assertTrue(signature.verify(Base64.getUrlDecoder().decode(parts[2])));
			JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
			assertEquals("reader@shop-analytics.iam.gserviceaccount.com", claims.get("iss").getAsString());
			assertEquals(GoogleCloudIdentity.SCOPE_STORAGE, claims.get("scope").getAsString());
		} finally {
			server.stop(0);
		}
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
