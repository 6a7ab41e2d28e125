package MITI.util.config;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Properties;

/**
 * The configuration of an installation, from its conf/conf.properties file (variables such as
 * M_JAVA_HOME and M_JAVA_OPTIONS).
 */
public class MitiConfig
{
	/** The configuration file, under the home directory. */
	public static final String CONF_FILE = "conf/conf.properties";
	/** The variable that names the Java the installation runs with. */
	public static final String JAVA_HOME = "M_JAVA_HOME";

	private final File home;
	private final Properties properties;

	private MitiConfig(File home, Properties properties)
	{
		this.home = home;
		this.properties = properties;
	}

	/**
	 * Reads the configuration of an installation; a missing configuration file gives an empty one.
	 *
	 * @param home the home directory of the installation
	 * @throws IOException when the configuration file cannot be read
	 */
	public static MitiConfig loadConfig(File home) throws IOException
	{
		Properties properties = new Properties();
		File file = new File(home, CONF_FILE);
		if (file.isFile())
		{
			try (InputStream in = Files.newInputStream(file.toPath()))
			{
				properties.load(in);
			}
		}
		return new MitiConfig(home, properties);
	}

	/** The value of a variable, or null when not set. */
	public String getProperty(String name)
	{
		String value = properties.getProperty(name);
		return value == null ? null : value.trim();
	}

	/**
	 * The home directory of the Java of the installation: M_JAVA_HOME (relative to the home
	 * directory), else the running Java.
	 */
	public File getJavaHome()
	{
		String value = getProperty(JAVA_HOME);
		if (value == null || value.isEmpty())
		{
			return new File(System.getProperty("java.home"));
		}
		File dir = new File(value);
		return dir.isAbsolute() ? dir : new File(home, value);
	}
}
