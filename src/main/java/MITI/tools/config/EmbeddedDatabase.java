package MITI.tools.config;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The repository database bundled with an installation (PostgreSQL, in its postgresql/ directory):
 * its data directory postgresql/data, the port in postgresql/data/postgresql.conf, and, on Windows,
 * its service. Changes are kept until {@link #save()}.
 */
public class EmbeddedDatabase {

	/**
	 * What enabling the service did with the data directory: NEW when it created the database,
	 * EXISTING when it used the one there. COPY (the database of an older server copied into a new
	 * one) and UPGRADE (upgraded in place) are not done by this tool: it runs the bundled server on
	 * the data directory as it is.
	 */
	public enum DbConfigType {
		NEW, EXISTING, COPY, UPGRADE
	}

	public static final String SERVICE_NAME = "MM Database Server";

	private static final Pattern PORT_LINE = Pattern.compile("^\\s*(#\\s*)?port\\s*=\\s*(\\d*).*$");

	private final File bin;
	private final File dataDir;
	private final File confFile;
	private Integer port;
	private Boolean serviceEnabled;
	private DbConfigType configType;

	EmbeddedDatabase(File dir) {
		bin = new File(dir, "bin");
		dataDir = new File(dir, "data");
		confFile = new File(dataDir, "postgresql.conf");
		configType = isServerCreated() ? DbConfigType.EXISTING : DbConfigType.NEW;
	}

	/**
	 * @return true when the data directory holds a database
	 */
	public boolean isServerCreated() {
		return new File(dataDir, "PG_VERSION").isFile();
	}

	public DbConfigType getConfigType() {
		return configType;
	}

	/**
	 * @return the port set in postgresql.conf, 0 when not set there (the server then uses its default)
	 */
	public int getPortNumber() {
		if (port != null)
			return port;
		try {
			if (confFile.isFile()) {
				for (String line : Files.readAllLines(confFile.toPath(), StandardCharsets.UTF_8)) {
					Matcher matcher = PORT_LINE.matcher(line);
					if (matcher.matches() && matcher.group(1) == null && !matcher.group(2).isEmpty())
						return Integer.parseInt(matcher.group(2));
				}
			}
		} catch (IOException | NumberFormatException e) {
			// unreadable: not set
		}
		return 0;
	}

	public void setPortNumber(int portNumber) {
		if (portNumber < 1 || portNumber > 65535)
			throw new IllegalArgumentException("Not a port number: " + portNumber);
		port = portNumber;
	}

	public boolean isServiceEnabled() {
		try {
			return serviceEnabled != null ? serviceEnabled : MMConfiguration.isServiceInstalled(SERVICE_NAME);
		} catch (IOException e) {
			return false;
		}
	}

	public void setServiceEnabled(boolean enabled) {
		serviceEnabled = enabled;
	}

	/**
	 * Writes the changes. Enabling the service creates the database first when there is none
	 * (initdb), then registers the service (started automatically) and starts it; disabling it
	 * stops and unregisters the service and leaves the database. A new port is written into
	 * postgresql.conf, and a running service is restarted to use it.
	 * @throws IOException when the port is set with no database, when a command fails, or when the
	 *     service is changed where there are no Windows services
	 */
	public void save() throws IOException {
		boolean installed = MMConfiguration.isServiceInstalled(SERVICE_NAME);
		boolean enable = serviceEnabled != null ? serviceEnabled : installed;
		if (enable != installed && !MMConfiguration.isWindows())
			throw new IOException("The database cannot run as a Windows service here");

		if (enable && !isServerCreated()) {
			MMConfiguration.runChecked(bin, tool("initdb"), "-D", dataDir.getAbsolutePath(), "-U", "postgres", "-E", "UTF8");
			configType = DbConfigType.NEW;
		}
		if (port != null) {
			if (!isServerCreated())
				throw new IOException(dataDir + ": no database yet, enable its service first");
			writePort(port);
		}

		if (enable && !installed) {
			MMConfiguration.runChecked(bin, tool("pg_ctl"), "register", "-N", SERVICE_NAME, "-D", dataDir.getAbsolutePath(), "-S", "auto");
			MMConfiguration.runChecked(null, "net", "start", SERVICE_NAME);
		} else if (!enable && installed) {
			MMConfiguration.run(null, "net", "stop", SERVICE_NAME);
			MMConfiguration.runChecked(bin, tool("pg_ctl"), "unregister", "-N", SERVICE_NAME);
		} else if (enable && port != null) {
			MMConfiguration.run(null, "net", "stop", SERVICE_NAME);
			MMConfiguration.runChecked(null, "net", "start", SERVICE_NAME);
		}
		port = null;
		serviceEnabled = null;
	}

	/**
	 * Sets the port line of postgresql.conf (the first one, even commented out), or adds one.
	 */
	private void writePort(int portNumber) throws IOException {
		List<String> lines = Files.readAllLines(confFile.toPath(), StandardCharsets.UTF_8);
		int index = 0;
		while (index < lines.size() && !PORT_LINE.matcher(lines.get(index)).matches())
			index++;
		if (index < lines.size())
			lines.set(index, "port = " + portNumber);
		else
			lines.add("port = " + portNumber);
		Files.write(confFile.toPath(), lines, StandardCharsets.UTF_8);
	}

	private String tool(String name) {
		return new File(bin, MMConfiguration.isWindows() ? name + ".exe" : name).getPath();
	}
}
