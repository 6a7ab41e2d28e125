package MITI.tools.config;

import MITI.server.MmConfProperties;
import MITI.tools.config.log.ConfigLog;
import MITI.util.config.MimbConfiguration;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * The configuration of an installation, as the configuration tool changes it. The installation is
 * the home directory ({@link MimbConfiguration#getMimbHome()}: the system property or environment
 * variable MIMB_HOME, else the current directory), which holds:
 * <ul>
 * <li>conf/conf.properties: the configuration properties ({@link MmConfProperties})</li>
 * <li>tomcat/: the web application server ({@link TomcatServer})</li>
 * <li>postgresql/: the bundled repository database, when installed ({@link EmbeddedDatabase})</li>
 * </ul>
 */
public class MMConfiguration {

	/**
	 * The configuration properties file, under the home directory.
	 */
	public static final String CONF_PROPERTIES = "conf/conf.properties";

	private final MmConfProperties mmProperties;
	private final TomcatServer tomcatServer;
	private final EmbeddedDatabase embeddedDatabase;
	private final OemProduct product;

	private MMConfiguration(File dir) throws IOException {
		if (dir == null)
			throw new FileNotFoundException(System.getProperty(MimbConfiguration.MIMB_HOME, System.getenv(MimbConfiguration.MIMB_HOME)));
		mmProperties = new MmConfProperties(new File(dir, CONF_PROPERTIES));
		tomcatServer = new TomcatServer(dir, mmProperties);
		File postgresql = new File(dir, "postgresql");
		embeddedDatabase = postgresql.isDirectory() ? new EmbeddedDatabase(postgresql) : null;
		product = OemProduct.load(mmProperties);
	}

	/**
	 * Reads the configuration of the installation.
	 * @throws UncheckedIOException when its files cannot be read
	 */
	public static MMConfiguration get() {
		try {
			return new MMConfiguration(getDir());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * @return the home directory of the installation, or null when MIMB_HOME names no directory
	 */
	public static File getDir() {
		return MimbConfiguration.getMimbHome();
	}

	public TomcatServer getTomcatServer() {
		return tomcatServer;
	}

	/**
	 * @return the bundled database, or null when the installation has none
	 */
	public EmbeddedDatabase getEmbeddedDatabase() {
		return embeddedDatabase;
	}

	public MmConfProperties getMmProperties() {
		return mmProperties;
	}

	/**
	 * @return the OEM product of the installation, or null when it is not an OEM product
	 */
	public OemProduct getProduct() {
		return product;
	}

	/**
	 * Windows services are only on Windows.
	 */
	static boolean isWindows() {
		return System.getProperty("os.name", "").toLowerCase().contains("windows");
	}

	/**
	 * @return true when a Windows service of that name is installed
	 */
	static boolean isServiceInstalled(String name) throws IOException {
		return isWindows() && run(null, "sc", "query", name) == 0;
	}

	/**
	 * Runs a command and logs its output.
	 * @param dir the working directory, null for the current one
	 * @return the exit code of the command
	 */
	static int run(File dir, String... command) throws IOException {
		Process process = new ProcessBuilder(command).directory(dir).redirectErrorStream(true).start();
		ConfigLog.logStdout(process);
		try {
			return process.waitFor();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new IOException(String.join(" ", command), e);
		}
	}

	/**
	 * Runs a command that must succeed.
	 * @throws IOException when it ends with an error code
	 */
	static void runChecked(File dir, String... command) throws IOException {
		int code = run(dir, command);
		if (code != 0)
			throw new IOException(String.join(" ", command) + ": exit code " + code);
	}
}
