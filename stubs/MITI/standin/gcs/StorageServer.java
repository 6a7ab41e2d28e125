package MITI.standin.gcs;

import MITI.standin.http.StandInServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Stands in for the JSON API of Google Cloud Storage (the requests that the Google Cloud Storage
 * import and Hadoop's gs:// file system send) on localhost: each folder of the given folder is a
 * bucket, and each file under it an object named by its path in the bucket.
 * <p>
 * Under /storage/v1/: GET b lists the buckets, GET b/BUCKET gives a bucket, GET b/BUCKET/o lists its
 * objects (prefix, delimiter with the prefixes of the next level, includeTrailingDelimiter,
 * maxResults and pageToken), GET b/BUCKET/o/OBJECT gives an object's metadata and, with
 * alt=media (also under /download/storage/v1/), its content, a Range of bytes when one is asked.
 * Each request must carry a bearer token (any token is let in: no sign-in service is rebuilt here),
 * else it is refused (401); an unknown bucket or object is answered with 404.
 * <p>
 * Started by: java -cp "target/classes:target/lib/*" MITI.standin.gcs.StorageServer PORT FOLDER
 */
public class StorageServer extends StandInServer
{
	private static final Pattern RANGE = Pattern.compile("bytes=([0-9]+)-([0-9]*)");

	public StorageServer(File folder)
	{
		super(folder);
	}

	public static void main(String[] args) throws IOException
	{
		main(args, "Cloud Storage", StorageServer::new);
	}

	@Override
	protected void handle(HttpExchange exchange) throws Exception
	{
		String authorization = exchange.getRequestHeaders().getFirst("Authorization");
		if (authorization == null || !authorization.startsWith("Bearer ") || authorization.substring(7).trim().isEmpty())
		{
			error(exchange, 401, "Anonymous caller does not have storage access.");
			return;
		}
		// the object name is one encoded element of the path: split the raw path, then decode
		String path = exchange.getRequestURI().getRawPath().replaceFirst("^/download/", "/");
		if (!path.startsWith("/storage/v1/b"))
		{
			error(exchange, 404, "Not Found");
			return;
		}
		String[] elements = path.substring("/storage/v1/b".length()).split("/", 4);
		Map<String, List<String>> query = query(exchange);
		if (elements.length <= 1 || elements[1].isEmpty())
		{
			JsonArray items = new JsonArray();
			for (File bucket : buckets())
			{
				items.add(bucket(bucket));
			}
			JsonObject answer = new JsonObject();
			answer.addProperty("kind", "storage#buckets");
			answer.add("items", items);
			sendJson(exchange, 200, answer);
			return;
		}
		File bucket = new File(folder, decode(elements[1]));
		if (!buckets().contains(bucket))
		{
			error(exchange, 404, "The specified bucket does not exist.");
			return;
		}
		if (elements.length == 2)
		{
			sendJson(exchange, 200, bucket(bucket));
		}
		else if (!elements[2].equals("o"))
		{
			error(exchange, 404, "Not Found");
		}
		else if (elements.length == 3 || elements[3].isEmpty())
		{
			list(exchange, bucket, query);
		}
		else
		{
			String name = decode(elements[3]);
			File object = new File(bucket, name);
			if (name.contains("..") || !object.isFile())
			{
				error(exchange, 404, "No such object: " + bucket.getName() + "/" + name);
			}
			else if ("media".equals(parameter(query, "alt", "json")))
			{
				media(exchange, object);
			}
			else
			{
				sendJson(exchange, 200, object(bucket, name, object));
			}
		}
	}

	private static String decode(String element)
	{
		return URLDecoder.decode(element.replace("+", "%2B"), StandardCharsets.UTF_8);
	}

	private List<File> buckets()
	{
		List<File> buckets = new ArrayList<File>();
		File[] children = folder.listFiles(File::isDirectory);
		if (children != null)
		{
			java.util.Arrays.sort(children);
			buckets.addAll(java.util.Arrays.asList(children));
		}
		return buckets;
	}

	private static JsonObject bucket(File bucket)
	{
		JsonObject json = new JsonObject();
		json.addProperty("kind", "storage#bucket");
		json.addProperty("id", bucket.getName());
		json.addProperty("name", bucket.getName());
		json.addProperty("location", "US");
		json.addProperty("storageClass", "STANDARD");
		json.addProperty("timeCreated", Instant.ofEpochMilli(bucket.lastModified()).toString());
		json.addProperty("updated", Instant.ofEpochMilli(bucket.lastModified()).toString());
		return json;
	}

	private static JsonObject object(File bucket, String name, File file)
	{
		String time = Instant.ofEpochMilli(file.lastModified()).toString();
		JsonObject json = new JsonObject();
		json.addProperty("kind", "storage#object");
		json.addProperty("id", bucket.getName() + "/" + name + "/1");
		json.addProperty("name", name);
		json.addProperty("bucket", bucket.getName());
		json.addProperty("generation", "1");
		json.addProperty("metageneration", "1");
		json.addProperty("contentType", "application/octet-stream");
		json.addProperty("storageClass", "STANDARD");
		json.addProperty("size", String.valueOf(file.length()));
		json.addProperty("timeCreated", time);
		json.addProperty("updated", time);
		return json;
	}

	private static void list(HttpExchange exchange, File bucket, Map<String, List<String>> query) throws IOException
	{
		String prefix = parameter(query, "prefix", "");
		String delimiter = parameter(query, "delimiter", null);
		boolean trailing = "true".equals(parameter(query, "includeTrailingDelimiter", "false"));
		List<String> names;
		try (Stream<Path> files = Files.walk(bucket.toPath()))
		{
			names = files.filter(Files::isRegularFile).map(file -> bucket.toPath().relativize(file).toString().replace(File.separatorChar, '/'))
				.filter(name -> name.startsWith(prefix)).sorted().collect(Collectors.toList());
		}
		List<String> items = new ArrayList<String>();
		TreeSet<String> prefixes = new TreeSet<String>();
		for (String name : names)
		{
			int end = delimiter == null ? -1 : name.indexOf(delimiter, prefix.length());
			if (end < 0)
			{
				items.add(name);
			}
			else
			{
				prefixes.add(name.substring(0, end + delimiter.length()));
			}
		}
		if (trailing)
		{
			// the prefixes that are objects too (none: the folders of a bucket hold files only)
			items.addAll(prefixes.stream().filter(names::contains).collect(Collectors.toList()));
		}
		int start = Integer.parseInt(parameter(query, "pageToken", "0"));
		int max = Integer.parseInt(parameter(query, "maxResults", "1000"));
		JsonArray objects = new JsonArray();
		for (int i = start; i < items.size() && i < start + max; i++)
		{
			objects.add(object(bucket, items.get(i), new File(bucket, items.get(i))));
		}
		JsonObject answer = new JsonObject();
		answer.addProperty("kind", "storage#objects");
		answer.add("items", objects);
		if (start == 0 && !prefixes.isEmpty())
		{
			JsonArray next = new JsonArray();
			prefixes.forEach(next::add);
			answer.add("prefixes", next);
		}
		if (start + max < items.size())
		{
			answer.addProperty("nextPageToken", String.valueOf(start + max));
		}
		sendJson(exchange, 200, answer);
	}

	private static void media(HttpExchange exchange, File object) throws IOException
	{
		long size = object.length();
		long first = 0;
		long last = size - 1;
		String range = exchange.getRequestHeaders().getFirst("Range");
		Matcher matcher = range == null ? null : RANGE.matcher(range);
		if (matcher != null && matcher.matches())
		{
			first = Long.parseLong(matcher.group(1));
			if (!matcher.group(2).isEmpty())
			{
				last = Math.min(last, Long.parseLong(matcher.group(2)));
			}
			if (first >= size)
			{
				exchange.getResponseHeaders().set("Content-Range", "bytes */" + size);
				error(exchange, 416, "The requested range cannot be satisfied.");
				return;
			}
			exchange.getResponseHeaders().set("Content-Range", "bytes " + first + "-" + last + "/" + size);
		}
		byte[] content = new byte[(int) (last - first + 1)];
		try (RandomAccessFile file = new RandomAccessFile(object, "r"))
		{
			file.seek(first);
			file.readFully(content);
		}
		exchange.getResponseHeaders().set("x-goog-generation", "1");
		send(exchange, matcher != null && matcher.matches() ? 206 : 200, "application/octet-stream", content);
	}

	private static void error(HttpExchange exchange, int code, String message) throws IOException
	{
		JsonObject error = new JsonObject();
		error.addProperty("code", code);
		error.addProperty("message", message);
		JsonObject answer = new JsonObject();
		answer.add("error", error);
		sendJson(exchange, code, answer);
	}
}
