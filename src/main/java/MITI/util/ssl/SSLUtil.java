package MITI.util.ssl;

import java.io.IOException;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * SSL (TLS) helpers.
 */
public final class SSLUtil
{
	private SSLUtil()
	{
	}

	/**
	 * An SSL context for the connections to a server.
	 *
	 * @param url the address of the server
	 * @param validate true to validate the server certificate against the trusted authorities of
	 *     the Java installation; false to accept any certificate
	 * @param check true to check now that an SSL connection to the server succeeds with this
	 *     context
	 * @throws IOException when the check fails
	 * @throws GeneralSecurityException when the context cannot be made
	 */
	public static SSLContext getSslContext(URL url, boolean validate, boolean check) throws IOException, GeneralSecurityException
	{
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(null, validate ? null : new TrustManager[] { new AcceptAllTrustManager() }, null);
		if (check)
		{
			int port = url.getPort() >= 0 ? url.getPort() : url.getDefaultPort();
			try (SSLSocket socket = (SSLSocket) context.getSocketFactory().createSocket(url.getHost(), port > 0 ? port : 443))
			{
				socket.startHandshake();
			}
		}
		return context;
	}

	/**
	 * Accepts every certificate: for servers whose certificate is not to be validated.
	 */
	private static class AcceptAllTrustManager implements X509TrustManager
	{
		@Override
		public void checkClientTrusted(X509Certificate[] chain, String authType)
		{
		}

		@Override
		public void checkServerTrusted(X509Certificate[] chain, String authType)
		{
		}

		@Override
		public X509Certificate[] getAcceptedIssuers()
		{
			return new X509Certificate[0];
		}
	}
}
