package MITI.standin.erwinmart;

import MITI.standin.http.StandInServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.attribute.BasicFileAttributes;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for an erwin Mart server (the Mart that erwin Data Modeler's API reaches for the erwin
 * Mart imports, through {@link ScriptHost}) on localhost, serving the Mart of a folder: each
 * sub-folder is a library, each other file a model named by its file name without extension (an
 * erwin XML file has the long id of its EMX:Model as the model's id). mart.properties, when
 * present, names the application (application=..., MartServer by default) and the users
 * (user.NAME=PASSWORD; when it names none, any user is let in).
 * <p>
 * GET /APPLICATION/catalog gives the libraries and models as JSON, each with its name, created,
 * modified (yyyy-MM-dd HH:mm:ss, UTC) and owner, libraries with their libraries and models, models
 * with their id; GET /APPLICATION/models/LIBRARY/.../MODEL gives the file of a model. Requests
 * carry the user's Basic credentials; others get 401, another application 404.
 * <p>
 * Started by: java -cp "target/classes:target/lib/*" MITI.standin.erwinmart.MartServer PORT FOLDER
 */
public class MartServer extends StandInServer
{
	private static final String PROPERTIES = "mart.properties";
	private static final Pattern MODEL_ID = Pattern.compile("<EMX:Model\\s+id=\"([^\"]+)\"");

	private final Properties properties = new Properties();

	public MartServer(File folder)
	{
		super(folder);
		File file = new File(folder, PROPERTIES);
		if (file.isFile())
		{
			try (InputStream in = new FileInputStream(file))
			{
				properties.load(in);
			}
			catch (IOException e)
			{
				throw new IllegalArgumentException(file.getPath(), e);
			}
		}
	}

	public static void main(String[] args) throws IOException
	{
		main(args, "erwin Mart", MartServer::new);
	}

	@Override
	protected void handle(HttpExchange exchange) throws Exception
	{
		List<String> path = path(exchange);
		if (path.size() < 2 || !path.get(0).equals(properties.getProperty("application", "MartServer")))
		{
			send(exchange, 404, "text/plain", "No Mart application at " + exchange.getRequestURI().getPath());
			return;
		}
		if (!signedIn(exchange))
		{
			exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"Mart\"");
			send(exchange, 401, "text/plain", "The user name or the password is wrong.");
			return;
		}
		if (path.size() == 2 && path.get(1).equals("catalog"))
		{
			JsonObject catalog = library(folder);
			catalog.addProperty("name", path.get(0));
			sendJson(exchange, 200, catalog);
			return;
		}
		File model = path.get(1).equals("models") ? model(path.subList(2, path.size())) : null;
		if (model == null)
		{
			send(exchange, 404, "text/plain", "No model at " + exchange.getRequestURI().getPath());
			return;
		}
		send(exchange, 200, "application/octet-stream", Files.readAllBytes(model.toPath()));
	}

	private boolean signedIn(HttpExchange exchange)
	{
		boolean users = properties.stringPropertyNames().stream().anyMatch(name -> name.startsWith("user."));
		if (!users)
		{
			return true;
		}
		String header = exchange.getRequestHeaders().getFirst("Authorization");
		if (header == null || !header.startsWith("Basic "))
		{
			return false;
		}
		String credentials = new String(Base64.getDecoder().decode(header.substring(6)), StandardCharsets.UTF_8);
		int colon = credentials.indexOf(':');
		return colon > 0 && credentials.substring(colon + 1).equals(properties.getProperty("user." + credentials.substring(0, colon)));
	}

	/** The file of the model of a path (libraries, then the model's name). */
	private File model(List<String> path)
	{
		if (path.isEmpty())
		{
			return null;
		}
		File library = folder;
		for (String name : path.subList(0, path.size() - 1))
		{
			library = new File(library, name);
		}
		for (File file : files(library, null))
		{
			if (!file.getName().equals(PROPERTIES) && name(file).equals(path.get(path.size() - 1)))
			{
				return file;
			}
		}
		return null;
	}

	private static String name(File file)
	{
		int dot = file.getName().lastIndexOf('.');
		return dot > 0 ? file.getName().substring(0, dot) : file.getName();
	}

	private JsonObject library(File directory) throws IOException
	{
		JsonObject library = describe(directory);
		JsonArray libraries = new JsonArray();
		JsonArray models = new JsonArray();
		File[] children = directory.listFiles();
		java.util.Arrays.sort(children);
		for (File child : children)
		{
			if (child.isDirectory())
			{
				libraries.add(library(child));
			}
			else if (!child.getName().equals(PROPERTIES))
			{
				JsonObject model = describe(child);
				model.addProperty("name", name(child));
				Matcher id = MODEL_ID.matcher(Files.readString(child.toPath(), StandardCharsets.ISO_8859_1));
				model.addProperty("id", id.find() ? id.group(1) : "");
				models.add(model);
			}
		}
		library.add("libraries", libraries);
		library.add("models", models);
		return library;
	}

	private static JsonObject describe(File file) throws IOException
	{
		BasicFileAttributes attributes = Files.readAttributes(file.toPath(), BasicFileAttributes.class);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		JsonObject object = new JsonObject();
		object.addProperty("name", file.getName());
		object.addProperty("created", format.format(new Date(attributes.creationTime().toMillis())));
		object.addProperty("modified", format.format(new Date(attributes.lastModifiedTime().toMillis())));
		object.addProperty("owner", Files.getOwner(file.toPath()).getName());
		return object;
	}
}
