package MITI.util.rest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.rmi.RemoteException;
import java.security.GeneralSecurityException;
import java.util.List;
import java.util.UUID;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

import MITI.util.XmlUtil;

/**
 * Calls of REST services over HTTP(S): parameters sent as a form (URL-encoded, or multipart when
 * files are sent), answers read as streams, texts or XML documents.
 */
public final class RestUtil
{
	private static final String FORM = "application/x-www-form-urlencoded";

	/**
	 * A named text parameter of a call. A parameter without name is not sent.
	 */
	public static class Parameter
	{
		private final String name;
		private final String value;

		/** A parameter without name, which is not sent. */
		public Parameter()
		{
			this(null, null);
		}

		public Parameter(String name, String value)
		{
			this.name = name;
			this.value = value;
		}

		public String getName()
		{
			return name;
		}

		public String getValue()
		{
			return value;
		}
	}

	/**
	 * A file sent as a part of a multipart call.
	 */
	public static class FileParameter extends Parameter
	{
		private final File file;
		private final String charset;
		private final String contentType;

		/**
		 * @param name the name of the part
		 * @param file the file sent
		 * @param charset the encoding of a text file, added to its content type (null or
		 *     "binary" for none)
		 * @param contentType the content type of the file
		 */
		public FileParameter(String name, File file, String charset, String contentType)
		{
			super(name, file.getName());
			this.file = file;
			this.charset = charset;
			this.contentType = contentType;
		}
	}

	private RestUtil()
	{
	}

	/**
	 * Opens a connection to an HTTP or HTTPS address.
	 *
	 * @throws IOException when the address is not an HTTP one, or cannot be opened
	 * @throws GeneralSecurityException when the secure connection cannot be set up
	 */
	public static HttpURLConnection openConnection(URL url) throws IOException, GeneralSecurityException
	{
		URLConnection connection = url.openConnection();
		if (!(connection instanceof HttpURLConnection))
		{
			throw new IOException("Not an HTTP address: " + url);
		}
		return (HttpURLConnection) connection;
	}

	/**
	 * Sends parameters by POST: as a multipart form when one of them is a file, else as a
	 * URL-encoded form.
	 *
	 * @return the body of the answer, also for an error status (the caller checks the status)
	 * @throws IOException when the call fails
	 */
	public static InputStream callRestApi(HttpURLConnection connection, List<? extends Parameter> parameters) throws IOException
	{
		boolean multipart = parameters.stream().anyMatch(p -> p instanceof FileParameter);
		return callRestApi(connection, "POST", multipart ? "multipart/form-data" : FORM, null, parameters);
	}

	/**
	 * Sends a POST with a body.
	 *
	 * @param body the body (null for an empty one)
	 * @return the body of the answer, also for an error status (the caller checks the status)
	 */
	public static InputStream callRestApi(HttpURLConnection connection, String contentType, String body) throws IOException
	{
		return callRestApi(connection, "POST", contentType, body, null);
	}

	/**
	 * Calls a service.
	 *
	 * @param connection the connection to the service
	 * @param method the HTTP method (GET, POST, ...)
	 * @param contentType the content type: of the body sent for a POST or PUT, else the type
	 *     accepted
	 * @param body the body to send, or null to send the parameters
	 * @param parameters the parameters to send as a form of the content type (URL-encoded or
	 *     multipart), or null
	 * @return the body of the answer, also for an error status (the caller checks the status)
	 * @throws IOException when the call fails
	 */
	public static InputStream callRestApi(HttpURLConnection connection, String method, String contentType, String body, List<? extends Parameter> parameters) throws IOException
	{
		connection.setRequestMethod(method);
		byte[] content = null;
		String type = contentType;
		if (body != null)
		{
			content = body.getBytes(StandardCharsets.UTF_8);
		}
		else if (parameters != null && contentType != null && contentType.startsWith("multipart/"))
		{
			String boundary = "----" + UUID.randomUUID().toString().replace("-", "");
			type = "multipart/form-data; boundary=" + boundary;
			content = multipart(parameters, boundary);
		}
		else if (parameters != null)
		{
			content = urlEncoded(parameters).getBytes(StandardCharsets.UTF_8);
		}
		else if ("POST".equals(method) || "PUT".equals(method))
		{
			content = new byte[0];
		}
		if (content != null)
		{
			if (type != null)
			{
				connection.setRequestProperty("Content-Type", type);
			}
			connection.setDoOutput(true);
			connection.setFixedLengthStreamingMode(content.length);
			try (OutputStream out = connection.getOutputStream())
			{
				out.write(content);
			}
		}
		else if (type != null)
		{
			connection.setRequestProperty("Accept", type);
		}
		InputStream answer = connection.getResponseCode() >= HttpURLConnection.HTTP_BAD_REQUEST ? connection.getErrorStream() : connection.getInputStream();
		return answer != null ? answer : InputStream.nullInputStream();
	}

	/**
	 * Sends parameters by POST to a service that answers in XML. An error status with an XML
	 * answer (such as a SOAP fault) gives that answer.
	 *
	 * @return the answer, or null when the service answers nothing
	 * @throws RemoteException when the call fails or the answer is not XML
	 */
	public static Document callRestXmlApi(URL url, List<? extends Parameter> parameters) throws RemoteException
	{
		HttpURLConnection connection = null;
		try
		{
			connection = openConnection(url);
			byte[] bytes;
			try (InputStream in = callRestApi(connection, parameters))
			{
				bytes = in.readAllBytes();
			}
			if (bytes.length == 0)
			{
				return null;
			}
			return XmlUtil.getDocumentBuilder().parse(new ByteArrayInputStream(bytes));
		}
		catch (IOException | GeneralSecurityException | ParserConfigurationException | SAXException e)
		{
			throw new RemoteException(e.getMessage(), e);
		}
		finally
		{
			if (connection != null)
			{
				connection.disconnect();
			}
		}
	}

	/**
	 * Reads a whole stream as a text, and closes it.
	 */
	public static String readStream(InputStream in, String charset) throws IOException
	{
		try (InputStream input = in)
		{
			return new String(input.readAllBytes(), charset);
		}
	}

	/**
	 * Writes a whole stream into a file (replaced when it exists), and closes it.
	 */
	public static void downloadFile(InputStream in, File file) throws IOException
	{
		try (InputStream input = in)
		{
			Files.copy(input, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}

	/** Encodes a value for a URL query (UTF-8). */
	public static String encodeUrlParameter(String value)
	{
		return URLEncoder.encode(value, StandardCharsets.UTF_8);
	}

	/** Joins an address and a path with one '/' between them. */
	public static String appendURLPath(String base, String path)
	{
		if (base.endsWith("/"))
		{
			base = base.substring(0, base.length() - 1);
		}
		if (path.startsWith("/"))
		{
			path = path.substring(1);
		}
		return base + "/" + path;
	}

	private static String urlEncoded(List<? extends Parameter> parameters)
	{
		StringBuilder form = new StringBuilder();
		for (Parameter parameter : parameters)
		{
			if (parameter.getName() != null)
			{
				form.append(form.length() > 0 ? "&" : "").append(encodeUrlParameter(parameter.getName())).append('=');
				form.append(parameter.getValue() == null ? "" : encodeUrlParameter(parameter.getValue()));
			}
		}
		return form.toString();
	}

	private static byte[] multipart(List<? extends Parameter> parameters, String boundary) throws IOException
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		for (Parameter parameter : parameters)
		{
			if (parameter.getName() == null)
			{
				continue;
			}
			StringBuilder head = new StringBuilder("--").append(boundary).append("\r\n");
			head.append("Content-Disposition: form-data; name=\"").append(parameter.getName()).append('"');
			if (parameter instanceof FileParameter)
			{
				FileParameter file = (FileParameter) parameter;
				head.append("; filename=\"").append(file.file.getName()).append("\"\r\n");
				String type = file.contentType == null ? "application/octet-stream" : file.contentType;
				boolean text = file.charset != null && !"binary".equalsIgnoreCase(file.charset);
				head.append("Content-Type: ").append(type).append(text ? "; charset=" + file.charset : "").append("\r\n\r\n");
				out.write(head.toString().getBytes(StandardCharsets.UTF_8));
				out.write(Files.readAllBytes(file.file.toPath()));
			}
			else
			{
				head.append("\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n");
				out.write(head.toString().getBytes(StandardCharsets.UTF_8));
				out.write((parameter.getValue() == null ? "" : parameter.getValue()).getBytes(StandardCharsets.UTF_8));
			}
			out.write("\r\n".getBytes(StandardCharsets.UTF_8));
		}
		out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
		return bytes.toByteArray();
	}
}
