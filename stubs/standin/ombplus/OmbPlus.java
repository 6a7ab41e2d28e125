package standin.ombplus;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Stands in for OMB*Plus, the scripting console of Oracle Warehouse Builder (a Tcl shell whose OMB
 * commands read and change a Warehouse Builder repository), which is not to be had here. It reads
 * one OMB command a line on its standard input and answers each on its standard output, followed by
 * the prompt "OMB+> ": the result as a Tcl list, or an error "OMBnnnnn: text".
 * <p>
 * The repository is kept in a folder, given at its start: repository.properties names the host,
 * port and service of the repository's database and holds user.NAME=password for each user; each
 * sub-folder is the repository of an owner (the user's own unless OMBCONNECT says USE REPOS), with
 * one file NAME.json per project. A project file holds a tree of objects, each
 * {"type": "ORACLE_MODULE", "name": "STAGE", "properties": {...}, "children": [...]}: a project holds
 * modules, a module tables, views and mappings, a table its columns, a mapping its operators
 * (properties OPERATOR_TYPE and BOUND_NAME), groups (DIRECTION) and attributes (EXPRESSION) and
 * its connections ({"type": "CONNECTION", "properties": {"FROM": "OP.GROUP.ATTR", "TO": ...}}).
 * <p>
 * Commands: OMBCONNECT user/password@host:port:service [USE REPOS 'OWNER'], OMBDISCONNECT, OMBCC
 * 'path', OMBDCC, OMBLIST TYPES, OMBRETRIEVE TYPE 'name' [TYPE 'name' ...] GET PROPERTIES (P, ...)
 * | GET TYPES | GET CONNECTIONS, OMBCREATE TYPE 'name' [SET PROPERTIES (P, ...) VALUES ('v', ...)],
 * OMBALTER TYPE 'name' ADD TYPE 'name' [SET PROPERTIES ...], OMBDROP TYPE 'name', OMBCOMMIT (writes
 * the changed projects back), OMBROLLBACK and exit.
 * <p>
 * OMB*Plus is started as OWB_HOME/owb/bin/unix/OMBPlus.sh: make that a script that runs
 * {@code java -cp "target/classes:target/lib/*" standin.ombplus.OmbPlus <folder>}.
 */
public class OmbPlus
{
	static final String PROMPT = "OMB+> ";

	/** An object of the repository. */
	static class Node
	{
		final String type;
		final String name;
		final Map<String, String> properties = new LinkedHashMap<String, String>();
		final List<Node> children = new ArrayList<Node>();
		Node parent;

		Node(String type, String name)
		{
			this.type = type;
			this.name = name;
		}

		Node child(String childType, String childName)
		{
			for (Node child : children)
				if ((childType == null || child.type.equals(childType)) && child.name.equalsIgnoreCase(childName))
					return child;
			return null;
		}

		Node add(Node child)
		{
			child.parent = this;
			children.add(child);
			return child;
		}
	}

	/** An OMB error: its answer. */
	static class OmbError extends Exception
	{
		private static final long serialVersionUID = 1L;

		OmbError(String code, String text)
		{
			super("OMB" + code + ": " + text);
		}
	}

	private final File folder;
	private File repositoryFolder;
	private Node root;
	private Node context;
	private final List<String> dropped = new ArrayList<String>();

	OmbPlus(File folder)
	{
		this.folder = folder;
	}

	public static void main(String[] args) throws IOException
	{
		if (args.length != 1)
		{
			System.err.println("usage: OmbPlus <repository folder>");
			System.exit(1);
		}
		OmbPlus shell = new OmbPlus(new File(args[0]));
		PrintStream out = new PrintStream(System.out, true, "UTF-8");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		out.print(PROMPT);
		out.flush();
		String line;
		while ((line = in.readLine()) != null)
		{
			if (line.trim().equals("exit"))
				break;
			String answer;
			try
			{
				answer = shell.execute(line.trim());
			}
			catch (OmbError e)
			{
				answer = e.getMessage();
			}
			if (!answer.isEmpty())
				out.println(answer);
			out.print(PROMPT);
			out.flush();
		}
	}

	// Commands

	String execute(String line) throws OmbError
	{
		if (line.isEmpty())
			return "";
		String verb = line.split("\\s+")[0];
		if (verb.equals("OMBCONNECT"))
			return connect(line.substring(verb.length()).trim());
		if (root == null)
			throw new OmbError("01003", "Not connected to a repository.");
		Tokens tokens = new Tokens(line.substring(verb.length()));
		switch (verb)
		{
		case "OMBDISCONNECT":
			root = null;
			return "Disconnected.";
		case "OMBCC":
			context = changeContext(tokens.quoted());
			return "";
		case "OMBDCC":
			return path(context);
		case "OMBLIST":
			return list(names(context, singular(tokens.word())));
		case "OMBRETRIEVE":
			return retrieve(tokens);
		case "OMBCREATE":
			return create(context, tokens);
		case "OMBALTER":
		{
			Node node = resolve(tokens);
			String action = tokens.word();
			if (action.equals("ADD"))
				return create(node, tokens);
			if (action.equals("SET"))
				return setProperties(node, tokens);
			throw new OmbError("02931", "Unknown action " + action + ".");
		}
		case "OMBDROP":
		{
			Node node = resolve(tokens);
			node.parent.children.remove(node);
			if (node.parent == root)
				dropped.add(node.name);
			return "";
		}
		case "OMBCOMMIT":
			commit();
			return "";
		case "OMBROLLBACK":
			load();
			return "";
		default:
			throw new OmbError("01002", "Invalid command " + verb + ".");
		}
	}

	/** user/password@host:port:service [USE REPOS 'OWNER'] */
	private String connect(String arguments) throws OmbError
	{
		String[] parts = arguments.split("\\s+", 2);
		java.util.regex.Matcher connect = java.util.regex.Pattern.compile("([^/]+)/(.*)@([^:@]+):([^:@]+):([^:@]+)").matcher(parts[0]);
		if (!connect.matches())
			throw new OmbError("02900", "Invalid connection string " + parts[0] + ".");
		Properties repository = new Properties();
		try (InputStream in = new FileInputStream(new File(folder, "repository.properties")))
		{
			repository.load(in);
		}
		catch (IOException e)
		{
			throw new OmbError("02902", "Error getting connection: " + e.getMessage());
		}
		if (!connect.group(3).equalsIgnoreCase(repository.getProperty("host", "")) || !connect.group(4).equals(repository.getProperty("port", "")))
			throw new OmbError("02902", "Error getting connection: no listener at " + connect.group(3) + ":" + connect.group(4) + ".");
		if (!connect.group(5).equalsIgnoreCase(repository.getProperty("service", "")))
			throw new OmbError("02902", "Error getting connection: the listener does not know the service " + connect.group(5) + ".");
		String password = repository.getProperty("user." + connect.group(1).toUpperCase());
		if (password == null || !password.equals(connect.group(2)))
			throw new OmbError("02902", "Error getting connection: invalid user name or password; logon denied.");
		String owner = connect.group(1).toUpperCase();
		if (parts.length > 1)
		{
			Tokens use = new Tokens(parts[1]);
			if (!use.word().equals("USE") || !use.word().equals("REPOS"))
				throw new OmbError("02900", "Invalid connection clause " + parts[1] + ".");
			owner = use.quoted().toUpperCase();
		}
		repositoryFolder = new File(folder, owner);
		if (!repositoryFolder.isDirectory())
			throw new OmbError("02905", "Repository " + owner + " does not exist.");
		load();
		return "Connected.";
	}

	/** Reads the projects of the repository. */
	private void load() throws OmbError
	{
		root = new Node("REPOSITORY", "");
		context = root;
		dropped.clear();
		File[] files = repositoryFolder.listFiles((dir, name) -> name.endsWith(".json"));
		if (files == null)
			return;
		java.util.Arrays.sort(files);
		for (File file : files)
		{
			try
			{
				root.add(read(JsonParser.parseString(Files.readString(file.toPath())).getAsJsonObject()));
			}
			catch (IOException | RuntimeException e)
			{
				throw new OmbError("02906", "Cannot read " + file.getName() + ": " + e.getMessage());
			}
		}
	}

	private static Node read(JsonObject object)
	{
		Node node = new Node(object.get("type").getAsString(), object.get("name").getAsString());
		if (object.has("properties"))
			for (Map.Entry<String, JsonElement> property : object.getAsJsonObject("properties").entrySet())
				node.properties.put(property.getKey(), property.getValue().getAsString());
		if (object.has("children"))
			for (JsonElement child : object.getAsJsonArray("children"))
				node.add(read(child.getAsJsonObject()));
		return node;
	}

	private static JsonObject write(Node node)
	{
		JsonObject object = new JsonObject();
		object.addProperty("type", node.type);
		object.addProperty("name", node.name);
		if (!node.properties.isEmpty())
		{
			JsonObject properties = new JsonObject();
			for (Map.Entry<String, String> property : node.properties.entrySet())
				properties.addProperty(property.getKey(), property.getValue());
			object.add("properties", properties);
		}
		if (!node.children.isEmpty())
		{
			JsonArray children = new JsonArray();
			for (Node child : node.children)
				children.add(write(child));
			object.add("children", children);
		}
		return object;
	}

	/** Writes the projects back, and removes those dropped. */
	private void commit() throws OmbError
	{
		try
		{
			for (String name : dropped)
				Files.deleteIfExists(new File(repositoryFolder, name + ".json").toPath());
			dropped.clear();
			for (Node project : root.children)
				Files.writeString(new File(repositoryFolder, project.name + ".json").toPath(),
						new GsonBuilder().setPrettyPrinting().create().toJson(write(project)));
		}
		catch (IOException e)
		{
			throw new OmbError("02907", "Cannot commit: " + e.getMessage());
		}
	}

	/** A path: '/' alone is the repository, /A/B from it, A/B and .. from the context. */
	private Node changeContext(String path) throws OmbError
	{
		Node node = path.startsWith("/") ? root : context;
		for (String name : path.split("/"))
		{
			if (name.isEmpty())
				continue;
			Node next = name.equals("..") ? node.parent : node.child(null, name);
			if (next == null)
				throw new OmbError("02933", "Cannot change context to " + path + ": " + name + " does not exist.");
			node = next;
		}
		return node;
	}

	private static String path(Node node)
	{
		return node.parent == null ? "/" : (node.parent.parent == null ? "" : path(node.parent)) + "/" + node.name;
	}

	/** TYPE 'name' [TYPE 'name' ...] from the context. */
	private Node resolve(Tokens tokens) throws OmbError
	{
		Node node = context;
		do
		{
			String type = tokens.word();
			String name = tokens.quoted();
			Node child = node.child(type, name);
			if (child == null)
				throw new OmbError("02933", type + " '" + name + "' does not exist in " + path(node) + ".");
			node = child;
		}
		while (tokens.nextIsName());
		return node;
	}

	private String retrieve(Tokens tokens) throws OmbError
	{
		Node node = resolve(tokens);
		if (!tokens.word().equals("GET"))
			throw new OmbError("02931", "GET expected.");
		String what = tokens.word();
		if (what.equals("PROPERTIES"))
		{
			List<String> values = new ArrayList<String>();
			for (String property : tokens.list())
			{
				String value = node.properties.get(property);
				// a business name not set is the physical name
				values.add(value != null ? value : property.equals("BUSINESS_NAME") ? node.name : "");
			}
			return list(values);
		}
		if (what.equals("CONNECTIONS"))
		{
			List<String> connections = new ArrayList<String>();
			for (Node child : node.children)
				if (child.type.equals("CONNECTION"))
					connections.add(list(List.of(child.properties.getOrDefault("FROM", ""), child.properties.getOrDefault("TO", ""))));
			return list(connections);
		}
		return list(names(node, singular(what)));
	}

	/** TYPE 'name' [SET PROPERTIES (...) VALUES (...)] in an object. */
	private String create(Node owner, Tokens tokens) throws OmbError
	{
		String type = tokens.word();
		String name = tokens.quoted();
		if (!name.matches("[A-Za-z][A-Za-z0-9_$#]{0,29}"))
			throw new OmbError("02932", "Invalid name " + name + ".");
		if (owner.child(type, name) != null)
			throw new OmbError("02934", type + " '" + name + "' already exists in " + path(owner) + ".");
		if (owner == root && !type.equals("PROJECT"))
			throw new OmbError("02935", "A " + type + " cannot be made in " + path(owner) + ".");
		Node node = owner.add(new Node(type, name.toUpperCase()));
		if (tokens.hasMore())
		{
			if (!tokens.word().equals("SET"))
				throw new OmbError("02931", "SET expected.");
			setProperties(node, tokens);
		}
		return "";
	}

	/** PROPERTIES (P, ...) VALUES ('v', ...) */
	private String setProperties(Node node, Tokens tokens) throws OmbError
	{
		if (!tokens.word().equals("PROPERTIES"))
			throw new OmbError("02931", "PROPERTIES expected.");
		List<String> properties = tokens.list();
		if (!tokens.word().equals("VALUES"))
			throw new OmbError("02931", "VALUES expected.");
		List<String> values = tokens.list();
		if (values.size() != properties.size())
			throw new OmbError("02936", properties.size() + " properties and " + values.size() + " values.");
		for (int i = 0; i < properties.size(); i++)
			node.properties.put(properties.get(i), values.get(i));
		return "";
	}

	private static List<String> names(Node node, String type)
	{
		List<String> names = new ArrayList<String>();
		for (Node child : node.children)
			if (child.type.equals(type))
				names.add(child.name);
		return names;
	}

	private static String singular(String plural)
	{
		return plural.endsWith("S") ? plural.substring(0, plural.length() - 1) : plural;
	}

	/** A Tcl list of the elements. */
	static String list(List<String> elements)
	{
		StringBuilder text = new StringBuilder();
		for (String element : elements)
		{
			if (text.length() > 0)
				text.append(' ');
			if (!element.isEmpty() && !element.matches(".*[\\s{}\\[\\]\"\\\\$;].*"))
				text.append(element);
			else if (!element.matches(".*[{}\\\\].*"))
				text.append('{').append(element).append('}');
			else
				text.append(element.replaceAll("([\\s{}\\[\\]\"\\\\$;])", "\\\\$1"));
		}
		return text.toString();
	}

	/** The words, 'quoted strings' ('' for a quote) and lists (a, b) of a command. */
	static class Tokens
	{
		private final String text;
		private int position;

		Tokens(String text)
		{
			this.text = text;
		}

		private void skipSpaces()
		{
			while (position < text.length() && Character.isWhitespace(text.charAt(position)))
				position++;
		}

		boolean hasMore()
		{
			skipSpaces();
			return position < text.length();
		}

		/** Whether a TYPE 'name' pair comes next. */
		boolean nextIsName()
		{
			int start = position;
			try
			{
				word();
				return hasMore() && text.charAt(position) == '\'';
			}
			catch (OmbError e)
			{
				return false;
			}
			finally
			{
				position = start;
			}
		}

		String word() throws OmbError
		{
			skipSpaces();
			int start = position;
			while (position < text.length() && (Character.isLetterOrDigit(text.charAt(position)) || text.charAt(position) == '_'))
				position++;
			if (start == position)
				throw new OmbError("02930", "Syntax error at " + text.substring(start) + ".");
			return text.substring(start, position);
		}

		String quoted() throws OmbError
		{
			skipSpaces();
			if (position >= text.length() || text.charAt(position) != '\'')
				throw new OmbError("02930", "Quoted string expected at " + text.substring(position) + ".");
			StringBuilder value = new StringBuilder();
			position++;
			while (true)
			{
				if (position >= text.length())
					throw new OmbError("02930", "Unterminated string.");
				char c = text.charAt(position++);
				if (c == '\'')
				{
					if (position < text.length() && text.charAt(position) == '\'')
						position++;
					else
						return value.toString();
				}
				value.append(c);
			}
		}

		/** (a, 'b', 3) */
		List<String> list() throws OmbError
		{
			skipSpaces();
			if (position >= text.length() || text.charAt(position) != '(')
				throw new OmbError("02930", "( expected.");
			position++;
			List<String> items = new ArrayList<String>();
			while (true)
			{
				skipSpaces();
				if (position < text.length() && text.charAt(position) == ')' && items.isEmpty())
				{
					position++;
					return items;
				}
				if (position < text.length() && text.charAt(position) == '\'')
					items.add(quoted());
				else
				{
					int start = position;
					while (position < text.length() && ",)".indexOf(text.charAt(position)) < 0)
						position++;
					items.add(text.substring(start, position).trim());
				}
				skipSpaces();
				if (position >= text.length())
					throw new OmbError("02930", ") expected.");
				if (text.charAt(position++) == ')')
					return items;
			}
		}
	}
}
