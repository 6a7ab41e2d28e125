package MITI.bridges.file.ApacheKafka;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.json.simple.JSONArray;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/**
 * Reads a Kafka Schema Registry through its REST API (GET requests only). Each answer can be
 * saved under a backup folder, and a folder saved so can stand in for the service.
 */
public class SchemaRegistryRestClient
{
	private final String url;
	private final Path backupPath;
	private final Path useBackupDir;

	/**
	 * @param url          - URL of the schema registry service
	 * @param backupPath   - folder where each answer is saved, or null
	 * @param useBackupDir - folder of saved answers read instead of the service, or null
	 */
	public SchemaRegistryRestClient(String url, Path backupPath, Path useBackupDir)
	{
		this.url = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
		this.backupPath = backupPath;
		this.useBackupDir = useBackupDir;
	}

	/**
	 * The text as a file or folder name: each character that Windows forbids in names becomes '_'
	 * ("http://host:8081" gives "http___host_8081").
	 */
	public static String cleanWinPath(String path)
	{
		return path.replaceAll("[\\\\/:*?\"<>|]", "_");
	}

	/** GET /subjects */
	public String[] getSubjects() throws IOException
	{
		return toStrings(get("subjects"));
	}

	/** GET /subjects/{subject}/versions */
	public String[] getVersions(String subject) throws IOException
	{
		return toStrings(get("subjects/" + encode(subject) + "/versions"));
	}

	/** GET /subjects/{subject}/versions/{version}: the version's JSON object as text. */
	public String getVersion(String subject, String version) throws IOException
	{
		return get("subjects/" + encode(subject) + "/versions/" + encode(version));
	}

	/** GET /subjects/{subject}/versions/{version}/schema: the schema alone. */
	public String getSchema(String subject, String version) throws IOException
	{
		return get("subjects/" + encode(subject) + "/versions/" + encode(version) + "/schema");
	}

	/**
	 * The items of a JSON array answer as text (numbers included).
	 */
	private static String[] toStrings(String json) throws IOException
	{
		try
		{
			Object parsed = new JSONParser().parse(json);
			if (!(parsed instanceof JSONArray))
			{
				throw new IOException("A JSON array was expected: " + json);
			}
			List<?> items = (JSONArray) parsed;
			String[] result = new String[items.size()];
			for (int i = 0; i < result.length; i++)
			{
				result[i] = items.get(i) == null ? null : items.get(i).toString();
			}
			return result;
		}
		catch (ParseException e)
		{
			throw new IOException("Invalid JSON answer: " + json, e);
		}
	}

	/**
	 * A path element of a request, encoded for the URL; '.' is encoded too, so that a saved answer
	 * stays inside the backup folder.
	 */
	private static String encode(String element)
	{
		return URLEncoder.encode(element, StandardCharsets.UTF_8).replace("+", "%20").replace(".", "%2E");
	}

	/**
	 * The answer to a request: read from the restore folder when one is set, else from the service
	 * (a status other than 200 fails), then saved in the backup folder when one is set.
	 */
	private String get(String request) throws IOException
	{
		String answer;
		if (useBackupDir != null)
		{
			answer = new String(Files.readAllBytes(savedFile(useBackupDir, request)), StandardCharsets.UTF_8);
		}
		else
		{
			HttpURLConnection connection = (HttpURLConnection) new URL(url + "/" + request).openConnection();
			try
			{
				connection.setRequestProperty("Accept", "application/vnd.schemaregistry.v1+json, application/json");
				int status = connection.getResponseCode();
				if (status != HttpURLConnection.HTTP_OK)
				{
					InputStream error = connection.getErrorStream();
					throw new IOException("GET " + url + "/" + request + " failed with status " + status
							+ (error == null ? "" : ": " + read(error)));
				}
				answer = read(connection.getInputStream());
			}
			finally
			{
				connection.disconnect();
			}
		}
		if (backupPath != null)
		{
			Path file = savedFile(backupPath, request);
			Files.createDirectories(file.getParent());
			Files.write(file, answer.getBytes(StandardCharsets.UTF_8));
		}
		return answer;
	}

	/**
	 * The file of a saved answer: the request path with ".json" (its elements are URL-encoded;
	 * '*', which the encoding keeps, becomes '_').
	 */
	private static Path savedFile(Path dir, String request)
	{
		return dir.resolve(request.replace('*', '_') + ".json");
	}

	private static String read(InputStream in) throws IOException
	{
		try (InputStream input = in)
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			input.transferTo(out);
			return out.toString(StandardCharsets.UTF_8);
		}
	}
}
