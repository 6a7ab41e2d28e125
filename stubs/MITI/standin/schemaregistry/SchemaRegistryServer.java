package MITI.standin.schemaregistry;

import MITI.standin.http.StandInServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the REST API of a Kafka Schema Registry (the GET requests that the Schema Registry
 * import sends) on localhost. The folder holds a folder per subject, and in it a file per schema
 * version named by its number and by the schema's type: 1.avsc (Avro), 2.json (JSON Schema),
 * 3.proto (Protobuf), holding the schema's text.
 * <p>
 * GET /subjects lists the subjects, GET /subjects/S/versions the version numbers of a subject,
 * GET /subjects/S/versions/V (V a number or latest) the version as {"subject", "version", "id",
 * "schemaType" (left out for Avro), "schema"}, and GET /subjects/S/versions/V/schema the schema's
 * text alone, GET /schemas/ids/ID the schema of an id. A schema's id is its rank among all the
 * versions of the folder. An unknown subject or
 * version is answered with 404 and the registry's error codes 40401 and 40402.
 * <p>
 * Started by: java -cp "target/classes:target/lib/*" MITI.standin.schemaregistry.SchemaRegistryServer PORT FOLDER
 */
public class SchemaRegistryServer extends StandInServer
{
	private static final String[][] TYPES = { { ".avsc", "AVRO" }, { ".json", "JSON" }, { ".proto", "PROTOBUF" } };

	public SchemaRegistryServer(File folder)
	{
		super(folder);
	}

	public static void main(String[] args) throws IOException
	{
		main(args, "Schema Registry", SchemaRegistryServer::new);
	}

	/** The subjects' folders, by name. */
	private List<File> subjects()
	{
		List<File> subjects = new ArrayList<File>();
		File[] children = folder.listFiles(File::isDirectory);
		if (children != null)
		{
			java.util.Arrays.sort(children);
			subjects.addAll(java.util.Arrays.asList(children));
		}
		return subjects;
	}

	/** The schema files of a subject, by version number. */
	private static List<File> versions(File subject)
	{
		List<File> versions = new ArrayList<File>();
		for (File file : files(subject, null))
		{
			if (type(file) != null && version(file).matches("[0-9]+"))
			{
				versions.add(file);
			}
		}
		versions.sort((a, b) -> Integer.compare(Integer.parseInt(version(a)), Integer.parseInt(version(b))));
		return versions;
	}

	private static String version(File file)
	{
		return file.getName().substring(0, file.getName().lastIndexOf('.'));
	}

	private static String type(File file)
	{
		for (String[] type : TYPES)
		{
			if (file.getName().endsWith(type[0]))
			{
				return type[1];
			}
		}
		return null;
	}

	@Override
	protected void handle(HttpExchange exchange) throws Exception
	{
		List<String> path = path(exchange);
		if (path.size() == 3 && path.get(0).equals("schemas") && path.get(1).equals("ids"))
		{
			File file = path.get(2).matches("[0-9]+") ? byId(Integer.parseInt(path.get(2))) : null;
			if (file == null)
			{
				error(exchange, 404, 40403, "Schema " + path.get(2) + " not found");
				return;
			}
			JsonObject answer = new JsonObject();
			if (!type(file).equals("AVRO"))
			{
				answer.addProperty("schemaType", type(file));
			}
			answer.addProperty("schema", Files.readString(file.toPath()));
			sendJson(exchange, 200, answer);
			return;
		}
		if (path.isEmpty() || !path.get(0).equals("subjects") || path.size() == 2 || path.size() > 5
			|| path.size() > 2 && !path.get(2).equals("versions") || path.size() == 5 && !path.get(4).equals("schema"))
		{
			error(exchange, 404, 404, "HTTP 404 Not Found");
			return;
		}
		if (path.size() == 1)
		{
			JsonArray names = new JsonArray();
			subjects().forEach(subject -> names.add(subject.getName()));
			sendJson(exchange, 200, names);
			return;
		}
		File subject = new File(folder, path.get(1));
		if (!subjects().contains(subject))
		{
			error(exchange, 404, 40401, "Subject '" + path.get(1) + "' not found.");
			return;
		}
		List<File> versions = versions(subject);
		if (path.size() == 3)
		{
			JsonArray numbers = new JsonArray();
			versions.forEach(file -> numbers.add(Integer.parseInt(version(file))));
			sendJson(exchange, 200, numbers);
			return;
		}
		File file = null;
		for (File candidate : versions)
		{
			if (version(candidate).equals(path.get(3)) || path.get(3).equals("latest"))
			{
				file = candidate;
			}
		}
		if (file == null)
		{
			error(exchange, 404, 40402, "Version " + path.get(3) + " not found.");
			return;
		}
		String schema = Files.readString(file.toPath());
		if (path.size() == 5)
		{
			send(exchange, 200, "application/vnd.schemaregistry.v1+json", schema);
			return;
		}
		JsonObject answer = new JsonObject();
		answer.addProperty("subject", subject.getName());
		answer.addProperty("version", Integer.parseInt(version(file)));
		answer.addProperty("id", all().indexOf(file) + 1);
		if (!type(file).equals("AVRO"))
		{
			answer.addProperty("schemaType", type(file));
		}
		answer.addProperty("schema", schema);
		sendJson(exchange, 200, answer);
	}

	/** The versions of all the subjects, in the order of their ids. */
	private List<File> all()
	{
		List<File> all = new ArrayList<File>();
		for (File subject : subjects())
		{
			all.addAll(versions(subject));
		}
		return all;
	}

	/** The version of an id, null when there is none. */
	private File byId(int id)
	{
		List<File> all = all();
		return id >= 1 && id <= all.size() ? all.get(id - 1) : null;
	}

	private static void error(HttpExchange exchange, int status, int code, String message) throws IOException
	{
		JsonObject answer = new JsonObject();
		answer.addProperty("error_code", code);
		answer.addProperty("message", message);
		sendJson(exchange, status, answer);
	}
}
