package MITI.bridges.json.rest.http;

import MITI.messages.MIRModelBridge.BLIB;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Optional;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.net.ssl.SSLContext;

import org.apache.http.Header;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.util.EntityUtils;

/**
 * Sends the HTTP requests of the JSON database imports on a pool of threads: each request is
 * submitted and its {@link CallResult} (the answer, or the exception that stopped the call) is
 * got from the returned future. Cookies are kept between the calls of a client, under the given
 * cookie specification.
 */
public class AsyncHttpClient
{
	private final ExecutorService executor;
	private final CloseableHttpClient client;

	/**
	 * A client of one thread, with the default cookie specification and SSL context.
	 */
	public AsyncHttpClient()
	{
		this(1, "default", null);
	}

	/**
	 * @param threads
	 *            how many requests are sent at the same time
	 * @param cookieSpecs
	 *            the cookie specification ("default", "standard", "standard-strict",
	 *            "ignoreCookies")
	 * @param sslContext
	 *            the SSL context of https requests, null for the default one
	 */
	public AsyncHttpClient(int threads, String cookieSpecs, SSLContext sslContext)
	{
		executor = Executors.newFixedThreadPool(Math.max(1, threads), runnable -> {
			Thread thread = new Thread(runnable, "AsyncHttpClient");
			thread.setDaemon(true);
			return thread;
		});
		HttpClientBuilder builder = HttpClientBuilder.create()
				.setDefaultRequestConfig(RequestConfig.custom().setCookieSpec(cookieSpecs == null ? "default" : cookieSpecs).build());
		if (sslContext != null)
			builder.setSSLContext(sslContext);
		client = builder.build();
	}

	/**
	 * Sends a request on the pool.
	 */
	public Future<CallResult> submit(HttpRequestBase request)
	{
		return executor.submit(() -> call(request));
	}

	private CallResult call(HttpRequestBase request)
	{
		try
		{
			CloseableHttpResponse response = client.execute(request);
			try
			{
				String body = response.getEntity() == null ? null : EntityUtils.toString(response.getEntity(), StandardCharsets.UTF_8);
				return new CallResult(request, response, body, null);
			}
			finally
			{
				response.close();
			}
		}
		catch (IOException | RuntimeException e)
		{
			BLIB.DBG_DEBUG.log(e, "Request " + request.getURI() + " failed: " + e.getMessage());
			return new CallResult(request, null, null, e);
		}
	}

	/**
	 * Stops the pool and the connections; the client cannot be used afterwards.
	 */
	public void close()
	{
		executor.shutdownNow();
		try
		{
			client.close();
		}
		catch (IOException e)
		{
			BLIB.DBG_DEBUG.log(e, e.getMessage());
		}
	}

	/**
	 * The outcome of a request: its answer (status, headers and body) or the exception that
	 * stopped it.
	 */
	public static class CallResult
	{
		private final HttpRequestBase request;
		private final CloseableHttpResponse response;
		private final String body;
		private final Exception exception;

		CallResult(HttpRequestBase request, CloseableHttpResponse response, String body, Exception exception)
		{
			this.request = request;
			this.response = response;
			this.body = body;
			this.exception = exception;
		}

		/**
		 * Whether the request got no answer.
		 */
		public boolean isFailed()
		{
			return response == null;
		}

		/**
		 * Whether the answer's status is a success (2xx).
		 */
		public boolean isPositive()
		{
			return response != null && response.getStatusLine().getStatusCode() / 100 == 2;
		}

		/**
		 * The status line of the answer, or the message of the exception that stopped the
		 * request.
		 */
		public String getDiagnostics()
		{
			if (response == null)
				return exception == null ? "" : exception.toString();
			return response.getStatusLine().toString() + (body == null || body.isEmpty() ? "" : " " + body);
		}

		public Optional<String> getBody()
		{
			return Optional.ofNullable(body);
		}

		public CloseableHttpResponse getCloseableHttpResponse()
		{
			return response;
		}

		public HttpRequestBase getRequest()
		{
			return request;
		}

		public Header[] getHeaders()
		{
			return response == null ? new Header[0] : response.getAllHeaders();
		}

		public Exception getException()
		{
			return exception;
		}
	}
}
