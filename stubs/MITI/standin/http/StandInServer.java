package MITI.standin.http;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * The HTTP serving that the server stand-ins under stubs/MITI/standin share (not a stand-in
 * itself): each stand-in serves on 127.0.0.1 the requests of one service from a folder given at its
 * start, and is started by java -cp "target/classes:target/lib/*" MAIN PORT FOLDER (port 0 takes a
 * free port).
 */
public abstract class StandInServer
{
	/** The folder whose files the stand-in serves. */
	protected final File folder;
	private HttpServer server;

	protected StandInServer(File folder)
	{
		this.folder = folder;
	}

	/**
	 * Answers one request; an exception it throws is answered with status 500 and its message.
	 */
	protected abstract void handle(HttpExchange exchange) throws Exception;

	/**
	 * Serves the folder on 127.0.0.1.
	 *
	 * @return this stand-in, serving
	 */
	public StandInServer start(int port) throws IOException
	{
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			try
			{
				handle(exchange);
			}
			catch (Exception e)
			{
				send(exchange, 500, "text/plain", String.valueOf(e.getMessage()));
			}
			finally
			{
				exchange.close();
			}
		});
		server.start();
		return this;
	}

	public void stop()
	{
		server.stop(0);
	}

	public int getPort()
	{
		return server.getAddress().getPort();
	}

	/** http://127.0.0.1:PORT */
	public String getUrl()
	{
		return "http://127.0.0.1:" + getPort();
	}

	/**
	 * The main of a stand-in: starts it on the port and folder of the command line.
	 */
	protected static void main(String[] args, String name, Function<File, StandInServer> standIn) throws IOException
	{
		if (args.length != 2 || !new File(args[1]).isDirectory())
		{
			System.err.println("usage: " + name + " PORT FOLDER");
			System.exit(2);
		}
		StandInServer server = standIn.apply(new File(args[1])).start(Integer.parseInt(args[0]));
		System.out.println(name + " of " + args[1] + " on " + server.getUrl());
	}

	/**
	 * The parameters of the request's query, each with its values in their order, decoded.
	 */
	public static Map<String, List<String>> query(HttpExchange exchange)
	{
		Map<String, List<String>> parameters = new LinkedHashMap<String, List<String>>();
		String query = exchange.getRequestURI().getRawQuery();
		if (query != null)
		{
			for (String pair : query.split("&"))
			{
				if (pair.isEmpty())
				{
					continue;
				}
				int equals = pair.indexOf('=');
				String name = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), StandardCharsets.UTF_8);
				String value = equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8);
				parameters.computeIfAbsent(name, key -> new ArrayList<String>()).add(value);
			}
		}
		return parameters;
	}

	/** The first value of a query parameter, or the default. */
	public static String parameter(Map<String, List<String>> query, String name, String defaultValue)
	{
		List<String> values = query.get(name);
		return values == null || values.isEmpty() ? defaultValue : values.get(0);
	}

	/** The path of the request, decoded, split at '/' (empty elements dropped). */
	public static List<String> path(HttpExchange exchange)
	{
		List<String> elements = new ArrayList<String>(Arrays.asList(exchange.getRequestURI().getPath().split("/")));
		elements.removeIf(String::isEmpty);
		return elements;
	}

	public static String body(HttpExchange exchange) throws IOException
	{
		try (InputStream in = exchange.getRequestBody())
		{
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** A JSON file of the folder. */
	public static JsonElement readJson(File file) throws IOException
	{
		return JsonParser.parseString(Files.readString(file.toPath(), StandardCharsets.UTF_8));
	}

	/** The files of a folder by name, those with the extension only (null for all). */
	public static List<File> files(File directory, String extension)
	{
		List<File> files = new ArrayList<File>();
		File[] children = directory.listFiles();
		if (children != null)
		{
			Arrays.sort(children);
			for (File child : children)
			{
				if (child.isFile() && (extension == null || child.getName().endsWith(extension)))
				{
					files.add(child);
				}
			}
		}
		return files;
	}

	public static void sendJson(HttpExchange exchange, int status, JsonElement json) throws IOException
	{
		send(exchange, status, "application/json", json.toString());
	}

	public static void send(HttpExchange exchange, int status, String type, String body) throws IOException
	{
		send(exchange, status, type, body.getBytes(StandardCharsets.UTF_8));
	}

	public static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException
	{
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		if (body.length > 0)
		{
			try (OutputStream out = exchange.getResponseBody())
			{
				out.write(body);
			}
		}
	}
}
