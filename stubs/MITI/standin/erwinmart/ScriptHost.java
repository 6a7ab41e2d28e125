package MITI.standin.erwinmart;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Stands in for the Windows script host (cscript.exe) running the scripts of the erwin bridges
 * with the API of an erwin Data Modeler 9 installation, which is not to be had here: it does what
 * those scripts ask of erwin's API, the Mart being a {@link MartServer}.
 * <ul>
 * <li>ERwinApi.js -version 9 -GetVersion prints the version of the API (9) and exits with 0; another
 * version is not installed (exit code 1).</li>
 * <li>CaErwin9Mart.js browse PARAMETERS OUTPUT LOG writes the libraries (directory) and models
 * (directoryUnit) of the Mart of the connection parameters to OUTPUT; CaErwin9Mart.js download
 * PARAMETERS OUTPUT LOG LOCATOR saves the model of the locator (mart://Mart/LIBRARY/.../MODEL) to
 * OUTPUT. A Mart that does not answer or refuses the user writes the error to LOG and exits with
 * 1.</li>
 * </ul>
 * The bridges find the script host as %SystemRoot%\System32\cscript.exe: on other systems, make that
 * an executable that runs java -cp "target/classes:target/lib/*" MITI.standin.erwinmart.ScriptHost
 * with its arguments, and set SystemRoot.
 */
public class ScriptHost
{
	private static final String VERSION = "9";

	public static void main(String[] args)
	{
		System.exit(run(args));
	}

	/** Runs a script host command line; gives the exit code. */
	static int run(String[] args)
	{
		// the options of the script host (//E:jscript, //Nologo) come before the script
		int script = 0;
		while (script < args.length && args[script].startsWith("//"))
		{
			script++;
		}
		if (script >= args.length)
		{
			System.err.println("usage: cscript [//options] SCRIPT [arguments]");
			return 1;
		}
		List<String> arguments = Arrays.asList(args).subList(script + 1, args.length);
		if (new File(args[script]).getName().equalsIgnoreCase("ERwinApi.js"))
		{
			int version = arguments.indexOf("-version");
			if (version >= 0 && version + 1 < arguments.size() && !arguments.get(version + 1).equals(VERSION))
			{
				System.err.println("The API of erwin Data Modeler " + arguments.get(version + 1) + " is not available");
				return 1;
			}
			if (arguments.contains("-GetVersion"))
			{
				System.out.println(VERSION);
			}
			return 0;
		}
		if (arguments.size() < 4)
		{
			System.err.println("usage: CaErwin9Mart.js browse|download PARAMETERS OUTPUT LOG [LOCATOR]");
			return 1;
		}
		try
		{
			Mart mart = new Mart(new File(arguments.get(1)));
			if (arguments.get(0).equals("browse"))
			{
				mart.browse(new File(arguments.get(2)));
			}
			else if (arguments.get(0).equals("download") && arguments.size() > 4)
			{
				mart.download(arguments.get(4), new File(arguments.get(2)));
			}
			else
			{
				throw new IllegalArgumentException("Unknown command " + arguments.get(0));
			}
			return 0;
		}
		catch (Exception e)
		{
			try (PrintWriter log = new PrintWriter(Files.newBufferedWriter(new File(arguments.get(3)).toPath(), StandardCharsets.UTF_8)))
			{
				log.println(e.getMessage());
			}
			catch (IOException logError)
			{
				// the error still goes to the standard error
			}
			System.err.println(e.getMessage());
			return 1;
		}
	}

	/** The Mart of the connection parameters, as erwin's API reaches it. */
	private static class Mart
	{
		private final String url;
		private final String credentials;
		private final HttpClient client = HttpClient.newHttpClient();

		Mart(File parameters) throws Exception
		{
			Element p = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(parameters).getDocumentElement();
			String server = p.getAttribute("serverName");
			if (!p.getAttribute("useIIS").equals("True"))
			{
				server += ":" + p.getAttribute("serverPort");
			}
			url = (p.getAttribute("useSSL").equals("True") ? "https://" : "http://") + server + "/"
					+ URLEncoder.encode(p.getAttribute("applicationName"), StandardCharsets.UTF_8).replace("+", "%20") + "/";
			credentials = Base64.getEncoder().encodeToString((p.getAttribute("user") + ":" + p.getAttribute("password")).getBytes(StandardCharsets.UTF_8));
		}

		private HttpResponse<byte[]> get(String path) throws Exception
		{
			HttpRequest request = HttpRequest.newBuilder(URI.create(url + path)).header("Authorization", "Basic " + credentials).build();
			HttpResponse<byte[]> response = client.send(request, HttpResponse.BodyHandlers.ofByteArray());
			if (response.statusCode() != 200)
			{
				throw new IOException("The Mart at " + url + " answered " + response.statusCode() + ": "
						+ new String(response.body(), StandardCharsets.UTF_8));
			}
			return response;
		}

		void browse(File output) throws Exception
		{
			JsonObject catalog = JsonParser.parseString(new String(get("catalog").body(), StandardCharsets.UTF_8)).getAsJsonObject();
			Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element root = document.createElement("mart");
			root.setAttribute("name", catalog.get("name").getAsString());
			document.appendChild(root);
			browse(document, root, catalog, "mart://Mart");
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.transform(new DOMSource(document), new StreamResult(output));
		}

		private void browse(Document document, Element parent, JsonObject library, String locator)
		{
			for (JsonElement child : library.getAsJsonArray("libraries"))
			{
				JsonObject sub = child.getAsJsonObject();
				String subLocator = locator + "/" + sub.get("name").getAsString();
				Element directory = unit(document, parent, "directory", sub, subLocator);
				browse(document, directory, sub, subLocator);
			}
			for (JsonElement child : library.getAsJsonArray("models"))
			{
				JsonObject model = child.getAsJsonObject();
				String id = model.get("id").getAsString();
				unit(document, parent, "directoryUnit", model,
						locator + "/" + model.get("name").getAsString() + (id.isEmpty() ? "" : "?modelLongId=" + id));
			}
		}

		private static Element unit(Document document, Element parent, String tag, JsonObject object, String locator)
		{
			Element element = document.createElement(tag);
			element.setAttribute("name", object.get("name").getAsString());
			element.setAttribute("description", "");
			element.setAttribute("locator", locator);
			element.setAttribute("creationDate", object.get("created").getAsString());
			element.setAttribute("lastModification", object.get("modified").getAsString());
			element.setAttribute("createdBy", object.get("owner").getAsString());
			element.setAttribute("updatedBy", object.get("owner").getAsString());
			parent.appendChild(element);
			return element;
		}

		void download(String locator, File output) throws Exception
		{
			String path = locator.replaceFirst("(?i)^mart://[^/]*/?", "");
			int query = path.indexOf('?');
			if (query >= 0)
			{
				path = path.substring(0, query);
			}
			StringBuilder encoded = new StringBuilder("models");
			for (String name : path.split("/"))
			{
				encoded.append('/').append(URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20"));
			}
			Files.write(output.toPath(), get(encoded.toString()).body());
		}
	}
}
