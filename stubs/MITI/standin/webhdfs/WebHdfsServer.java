package MITI.standin.webhdfs;

import MITI.standin.http.StandInServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFileAttributes;
import java.nio.file.attribute.PosixFilePermission;
import java.util.Arrays;
import java.util.List;

/**
 * Stands in for the WebHDFS REST API of a Hadoop name node, as the HBase (REST) import calls it,
 * on localhost: the folder is the root of the file system. GET /webhdfs/v1/PATH?op=LISTSTATUS
 * answers {"FileStatuses":{"FileStatus":[...]}} with the entries of the folder's directory PATH
 * (type DIRECTORY or FILE, their sizes, times, owner, group and permission), or the status of the
 * file PATH alone; a missing path is answered 404, another operation (not served here) 400, each
 * with WebHDFS's RemoteException object.
 * <p>
 * Started by: java -cp "target/classes:target/lib/*" MITI.standin.webhdfs.WebHdfsServer PORT FOLDER
 */
public class WebHdfsServer extends StandInServer
{
	private static final String PREFIX = "/webhdfs/v1";

	public WebHdfsServer(File folder)
	{
		super(folder);
	}

	public static void main(String[] args) throws IOException
	{
		main(args, "WebHDFS", WebHdfsServer::new);
	}

	@Override
	protected void handle(HttpExchange exchange) throws Exception
	{
		String uriPath = exchange.getRequestURI().getPath();
		List<String> path = path(exchange);
		if (!(uriPath + "/").startsWith(PREFIX + "/") || path.contains(".."))
		{
			error(exchange, 404, "FileNotFoundException", "java.io.FileNotFoundException", "File " + uriPath + " does not exist.");
			return;
		}
		String op = parameter(query(exchange), "op", "");
		if (!op.equalsIgnoreCase("LISTSTATUS"))
		{
			error(exchange, 400, "UnsupportedOperationException", "java.lang.UnsupportedOperationException", op + " is not supported");
			return;
		}
		String hdfsPath = "/" + String.join("/", path.subList(2, path.size()));
		File target = new File(folder, String.join(File.separator, path.subList(2, path.size())));
		if (!target.exists())
		{
			error(exchange, 404, "FileNotFoundException", "java.io.FileNotFoundException", "File " + hdfsPath + " does not exist.");
			return;
		}
		JsonArray statuses = new JsonArray();
		if (target.isDirectory())
		{
			File[] children = target.listFiles();
			Arrays.sort(children);
			for (File child : children)
				statuses.add(status(child, child.getName()));
		}
		else
		{
			statuses.add(status(target, ""));
		}
		JsonObject list = new JsonObject();
		list.add("FileStatus", statuses);
		JsonObject answer = new JsonObject();
		answer.add("FileStatuses", list);
		sendJson(exchange, 200, answer);
	}

	/** The FileStatus object of a file or directory. */
	private static JsonObject status(File file, String pathSuffix) throws IOException
	{
		Path path = file.toPath();
		PosixFileAttributes attributes = Files.readAttributes(path, PosixFileAttributes.class);
		boolean directory = attributes.isDirectory();
		JsonObject status = new JsonObject();
		status.addProperty("accessTime", directory ? 0 : attributes.lastAccessTime().toMillis());
		status.addProperty("blockSize", directory ? 0 : 134217728);
		status.addProperty("childrenNum", directory ? file.list().length : 0);
		status.addProperty("fileId", ((Number) Files.getAttribute(path, "unix:ino")).longValue());
		status.addProperty("group", attributes.group().getName());
		status.addProperty("length", directory ? 0 : attributes.size());
		status.addProperty("modificationTime", attributes.lastModifiedTime().toMillis());
		status.addProperty("owner", attributes.owner().getName());
		status.addProperty("pathSuffix", pathSuffix);
		status.addProperty("permission", permission(attributes));
		status.addProperty("replication", directory ? 0 : 1);
		status.addProperty("storagePolicy", 0);
		status.addProperty("type", directory ? "DIRECTORY" : "FILE");
		return status;
	}

	/** The permission in octal, as "755". */
	private static String permission(PosixFileAttributes attributes)
	{
		int bits = 0;
		for (PosixFilePermission permission : attributes.permissions())
			bits |= 0400 >> permission.ordinal();
		return Integer.toOctalString(bits);
	}

	private static void error(HttpExchange exchange, int code, String exception, String javaClassName, String message) throws IOException
	{
		JsonObject remote = new JsonObject();
		remote.addProperty("exception", exception);
		remote.addProperty("javaClassName", javaClassName);
		remote.addProperty("message", message);
		JsonObject answer = new JsonObject();
		answer.add("RemoteException", remote);
		sendJson(exchange, code, answer);
	}
}
