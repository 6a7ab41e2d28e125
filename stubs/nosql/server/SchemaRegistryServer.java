package nosql.server;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stands in for a Confluent Schema Registry, as the Kafka imports call its REST API, on
 * localhost: the subjects are the sub-folders of a folder, the versions of a subject its files
 * named after the version number, of the type their extension tells (.avsc Avro, .proto
 * Protobuf, .json JSON Schema). The global ids number the versions of the subjects in the order
 * of their names, from 1.
 * <p>
 * GET /subjects; /subjects/SUBJECT/versions; /subjects/SUBJECT/versions/VERSION (the version
 * with its id, schema and schemaType, which is left out for Avro); .../VERSION/schema (the
 * schema alone); /schemas/ids/ID. What is not there answers 404 with the registry's error code.
 * <p>
 * Started by: java -cp "target/classes:target/lib/*" nosql.server.SchemaRegistryServer PORT FOLDER
 */
public class SchemaRegistryServer
{
	private static final ObjectMapper MAPPER = new ObjectMapper();

	private final File folder;

	private SchemaRegistryServer(File folder)
	{
		this.folder = folder;
	}

	/**
	 * Serves the subjects of a folder on 127.0.0.1 (port 0 takes a free port: see getAddress()).
	 */
	public static HttpServer start(int port, File folder) throws IOException
	{
		SchemaRegistryServer standIn = new SchemaRegistryServer(folder);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", standIn::handle);
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException
	{
		if (args.length != 2 || !new File(args[1]).isDirectory())
		{
			System.err.println("usage: SchemaRegistryServer PORT FOLDER");
			System.exit(2);
		}
		HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("Schema registry of " + args[1] + " on http://127.0.0.1:" + server.getAddress().getPort());
	}

	/** The schema files of all the subjects, in the order of their global ids. */
	private List<File> versions()
	{
		List<File> versions = new ArrayList<File>();
		File[] subjects = folder.listFiles(File::isDirectory);
		Arrays.sort(subjects);
		for (File subject : subjects)
			versions.addAll(versions(subject));
		return versions;
	}

	private static List<File> versions(File subject)
	{
		List<File> versions = new ArrayList<File>();
		for (File file : subject.listFiles(File::isFile))
		{
			if (version(file) > 0)
				versions.add(file);
		}
		versions.sort((a, b) -> Integer.compare(version(a), version(b)));
		return versions;
	}

	private static int version(File file)
	{
		String name = file.getName();
		int dot = name.lastIndexOf('.');
		try
		{
			return Integer.parseInt(dot < 0 ? name : name.substring(0, dot));
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}

	private static String type(File file)
	{
		String name = file.getName();
		return name.endsWith(".proto") ? "PROTOBUF" : name.endsWith(".json") ? "JSON" : "AVRO";
	}

	private ObjectNode schema(File file) throws IOException
	{
		ObjectNode schema = MAPPER.createObjectNode();
		schema.put("subject", file.getParentFile().getName());
		schema.put("version", version(file));
		schema.put("id", versions().indexOf(file) + 1);
		if (!type(file).equals("AVRO"))
			schema.put("schemaType", type(file));
		schema.put("schema", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
		return schema;
	}

	private void handle(HttpExchange exchange) throws IOException
	{
		String[] path = URLDecoder.decode(exchange.getRequestURI().getRawPath(), "UTF-8").replaceAll("^/+|/+$", "").split("/");
		if (path.length == 1 && path[0].equals("subjects"))
		{
			ArrayNode subjects = MAPPER.createArrayNode();
			File[] folders = folder.listFiles(File::isDirectory);
			Arrays.sort(folders);
			for (File subject : folders)
				subjects.add(subject.getName());
			send(exchange, 200, MAPPER.writeValueAsString(subjects));
			return;
		}
		if (path.length == 3 && path[0].equals("schemas") && path[1].equals("ids") && path[2].matches("\\d+"))
		{
			List<File> versions = versions();
			int id = Integer.parseInt(path[2]);
			if (id >= 1 && id <= versions.size())
			{
				ObjectNode schema = schema(versions.get(id - 1));
				schema.remove("subject");
				schema.remove("version");
				schema.remove("id");
				send(exchange, 200, MAPPER.writeValueAsString(schema));
			}
			else
				error(exchange, 40403, "Schema " + id + " not found");
			return;
		}
		File subject = path.length >= 3 && path[0].equals("subjects") && path[2].equals("versions") ? new File(folder, path[1]) : null;
		if (subject == null || !subject.isDirectory())
		{
			error(exchange, 40401, "Subject not found.");
			return;
		}
		List<File> versions = versions(subject);
		if (path.length == 3)
		{
			ArrayNode numbers = MAPPER.createArrayNode();
			for (File version : versions)
				numbers.add(version(version));
			send(exchange, 200, MAPPER.writeValueAsString(numbers));
			return;
		}
		File version = null;
		for (File file : versions)
		{
			if (path[3].equals("latest") ? file == versions.get(versions.size() - 1) : path[3].equals(String.valueOf(version(file))))
				version = file;
		}
		if (version == null || path.length > 5 || (path.length == 5 && !path[4].equals("schema")))
			error(exchange, 40402, "Version not found.");
		else if (path.length == 5)
			send(exchange, 200, new String(Files.readAllBytes(version.toPath()), StandardCharsets.UTF_8));
		else
			send(exchange, 200, MAPPER.writeValueAsString(schema(version)));
	}

	private static void error(HttpExchange exchange, int code, String message) throws IOException
	{
		exchange.getResponseHeaders().add("Content-Type", "application/vnd.schemaregistry.v1+json");
		byte[] bytes = MAPPER.writeValueAsBytes(MAPPER.createObjectNode().put("error_code", code).put("message", message));
		exchange.sendResponseHeaders(404, bytes.length);
		try (OutputStream out = exchange.getResponseBody())
		{
			out.write(bytes);
		}
	}

	private static void send(HttpExchange exchange, int status, String text) throws IOException
	{
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().add("Content-Type", "application/vnd.schemaregistry.v1+json");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody())
		{
			out.write(bytes);
		}
	}
}
