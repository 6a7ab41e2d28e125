package MITI.bridges.mimb;

import java.io.File;
import java.io.IOException;

import MITI.MIRException;
import MITI.util.config.MimbConfiguration;
import MITI.util.config.MitiConfig;

/**
 * The directories of an installation, from its home directory and its conf/conf.properties:
 * <ul>
 * <li>conf/: the configuration (conf.properties, the licence),</li>
 * <li>java/: the registry of the bridges (bridges.properties) and the libraries the bridges name,</li>
 * <li>the data directory (data/, or M_DATA_DIRECTORY): temp/, download/, history/ and cache/,</li>
 * <li>the Java that runs the bridges (M_JAVA_HOME, else the running one),</li>
 * <li>M_CONVERSATION_DIRECTORY: where the requests and replies are kept for debugging (none by
 * default).</li>
 * </ul>
 */
public class MIRSetup {

	/** The variable of conf.properties that moves the data directory. */
	public static final String DATA_DIRECTORY = "M_DATA_DIRECTORY";
	/** The variable of conf.properties that names the directory of the kept conversations. */
	public static final String CONVERSATION_DIRECTORY = "M_CONVERSATION_DIRECTORY";

	private static MIRSetup defaultSetup;

	private final File home;
	private final MitiConfig config;
	private final File dataDirectory;

	private MIRSetup(File home, MitiConfig config) {
		this.home = home.getAbsoluteFile();
		this.config = config;
		String data = config.getProperty(DATA_DIRECTORY);
		File dir = data == null || data.isEmpty() ? new File(this.home, "data") : new File(data);
		this.dataDirectory = dir.isAbsolute() ? dir : new File(this.home, data);
	}

	/**
	 * The setup of the installation in this home directory.
	 *
	 * @throws MIRException
	 *             when its configuration cannot be read
	 */
	public static MIRSetup loadSetup(File home) throws MIRException {
		try {
			return new MIRSetup(home, MitiConfig.loadConfig(home));
		} catch (IOException e) {
			throw new MIRException(e);
		}
	}

	/**
	 * The setup of the home of this process ({@link MimbConfiguration#getMimbHome()}), loaded once.
	 */
	public static synchronized MIRSetup getDefault() {
		if (defaultSetup == null) {
			File home = MimbConfiguration.getMimbHome();
			if (home == null)
				home = new File(System.getProperty("user.dir"));
			try {
				defaultSetup = loadSetup(home);
			} catch (MIRException e) {
				throw new IllegalStateException(e.getMessage(), e);
			}
		}
		return defaultSetup;
	}

	public File getHomeDirectory() {
		return home;
	}

	public File getConfDirectory() {
		return new File(home, "conf");
	}

	/**
	 * The directory of the bridges' libraries and of their registry.
	 */
	public File getJavaDirectory() {
		return new File(home, "java");
	}

	/**
	 * The directory of the files the bridges use as templates (conf/MIRModelBridgeTemplate).
	 */
	public File getBridgeTemplateDirectory() {
		return new File(getConfDirectory(), "MIRModelBridgeTemplate");
	}

	public File getDataDirectory() {
		return dataDirectory;
	}

	/**
	 * Where the temporary directories of the runs are made (created when missing).
	 */
	public File getTempDirectory() {
		return directory("temp");
	}

	/**
	 * Where the drivers and libraries downloaded on demand are kept (created when missing).
	 */
	public File getDownloadDirectory() {
		return directory("download");
	}

	/**
	 * Where the users' saved options and bridge histories are kept (created when missing).
	 */
	public File getDataHistoryDirectory() {
		return directory("history");
	}

	/**
	 * Where the bridges cache what they read and import (created when missing).
	 */
	public File getCacheDirectory() {
		return directory("cache");
	}

	private File directory(String name) {
		File dir = new File(dataDirectory, name);
		dir.mkdirs();
		return dir;
	}

	/**
	 * The directory where requests and replies are kept, "" when they are not kept.
	 */
	public String getModelBridgeXmlConversationDirectory() {
		String dir = config.getProperty(CONVERSATION_DIRECTORY);
		return dir != null ? dir : "";
	}

	/**
	 * The Java program that runs the bridges.
	 */
	public String getJavaExecutable() {
		return new File(new File(config.getJavaHome(), "bin"), "java").getPath();
	}

	/**
	 * The Java options of the bridges' processes (M_JAVA_OPTIONS), "" for none.
	 */
	public String getJavaOptions() {
		String options = config.getProperty("M_JAVA_OPTIONS");
		return options != null ? options : "";
	}
}
