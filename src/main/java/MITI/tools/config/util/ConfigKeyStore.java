package MITI.tools.config.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * A trust store file (such as the jssecacerts of a Java installation) to which the certificate of
 * a host is added.
 */
public class ConfigKeyStore {

	private static final int TIMEOUT = 10000;

	private final File file;
	private KeyStore keyStore;

	public ConfigKeyStore(File file) {
		this.file = file;
	}

	/**
	 * Reads the store.
	 * @throws IOException when the file cannot be read, or the password is wrong
	 */
	public void load(String password) throws IOException {
		try (InputStream in = Files.newInputStream(file.toPath())) {
			keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
			keyStore.load(in, password.toCharArray());
		} catch (GeneralSecurityException e) {
			throw new IOException(file + ": " + e.getMessage(), e);
		}
	}

	/**
	 * Connects to the host over TLS and adds the certificate the host presents as a trusted
	 * certificate under the alias (replacing an entry of that alias).
	 * @throws IOException when the host cannot be reached or presents no certificate
	 */
	public void addHostCertificate(String alias, String host, int port) throws IOException {
		// The chain is only recorded here, not trusted for any exchange: the connection is closed
		// once the handshake has shown it.
		X509Certificate[][] chain = new X509Certificate[1][];
		TrustManager recorder = new X509TrustManager() {
			public void checkClientTrusted(X509Certificate[] certificates, String authType) {
			}

			public void checkServerTrusted(X509Certificate[] certificates, String authType) {
				chain[0] = certificates;
			}

			public X509Certificate[] getAcceptedIssuers() {
				return new X509Certificate[0];
			}
		};
		try {
			SSLContext context = SSLContext.getInstance("TLS");
			context.init(null, new TrustManager[] { recorder }, null);
			try (SSLSocket socket = (SSLSocket) context.getSocketFactory().createSocket()) {
				socket.connect(new InetSocketAddress(host, port), TIMEOUT);
				socket.setSoTimeout(TIMEOUT);
				socket.startHandshake();
			}
			if (chain[0] == null || chain[0].length == 0)
				throw new IOException(host + ":" + port + ": no certificate");
			keyStore.setCertificateEntry(alias, chain[0][0]);
		} catch (GeneralSecurityException e) {
			throw new IOException(host + ":" + port + ": " + e.getMessage(), e);
		}
	}

	/**
	 * Writes the store.
	 */
	public void save(String password) throws IOException {
		try (OutputStream out = Files.newOutputStream(file.toPath())) {
			keyStore.store(out, password.toCharArray());
		} catch (GeneralSecurityException e) {
			throw new IOException(file + ": " + e.getMessage(), e);
		}
	}
}
