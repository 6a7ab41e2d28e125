package standin.https;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in part: an HTTPS server on 127.0.0.1 for the stand-ins of cloud services whose clients
 * only speak HTTPS. Its certificate is made by the JDK's keytool for localhost and 127.0.0.1 into
 * a PKCS12 key store, which the clients take as their trust store
 * (-Djavax.net.ssl.trustStore=FILE -Djavax.net.ssl.trustStorePassword=changeit).
 */
public class LocalHttpsServer {
	public static final String PASSWORD = "changeit";

	private final HttpsServer server;
	private final File keyStore;

	/**
	 * @param port the port, 0 for any free one
	 * @param keyStore the key store to use, made when it does not exist
	 */
	public LocalHttpsServer(int port, File keyStore, HttpHandler handler) throws IOException, GeneralSecurityException {
		this.keyStore = keyStore;
		if (!keyStore.isFile())
			makeKeyStore(keyStore);
		KeyStore store = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(keyStore)) {
			store.load(in, PASSWORD.toCharArray());
		}
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(store, PASSWORD.toCharArray());
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(keys.getKeyManagers(), null, null);
		server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(context));
		server.createContext("/", handler);
	}

	private static void makeKeyStore(File file) throws IOException {
		File parent = file.getAbsoluteFile().getParentFile();
		if (parent != null)
			parent.mkdirs();
		String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
		Process process = new ProcessBuilder(keytool, "-genkeypair", "-keystore", file.getPath(), "-storetype", "PKCS12",
				"-storepass", PASSWORD, "-keypass", PASSWORD, "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048",
				"-validity", "3650", "-dname", "CN=localhost", "-ext", "SAN=dns:localhost,ip:127.0.0.1").redirectErrorStream(true).start();
		try {
			process.getInputStream().readAllBytes();
			if (process.waitFor() != 0 || !file.isFile())
				throw new IOException("keytool could not make " + file);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new IOException(e);
		}
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	/**
	 * The key store, also the clients' trust store.
	 */
	public File getKeyStore() {
		return keyStore;
	}
}
