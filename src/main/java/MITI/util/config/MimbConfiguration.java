package MITI.util.config;

import java.io.File;

/**
 * The configuration of the program: its home directory (the one that holds conf/, the data and
 * download directories and the java directory).
 */
public final class MimbConfiguration
{
	/** The name of the system property, and of the environment variable, that give the home. */
	public static final String MIMB_HOME = "MIMB_HOME";

	private MimbConfiguration()
	{
	}

	/**
	 * The home directory: the system property MIMB_HOME (the start script passes it, and
	 * {@link #setMimbHome(String)} sets it), else the environment variable MIMB_HOME, else the
	 * current directory.
	 *
	 * @return the home directory, or null when the value names no directory
	 */
	public static File getMimbHome()
	{
		String home = System.getProperty(MIMB_HOME);
		if (home == null || home.isEmpty())
		{
			home = System.getenv(MIMB_HOME);
		}
		if (home == null || home.isEmpty())
		{
			home = System.getProperty("user.dir");
		}
		File dir = new File(home).getAbsoluteFile();
		return dir.isDirectory() ? dir : null;
	}

	/**
	 * Sets the home directory for this process.
	 */
	public static void setMimbHome(String home)
	{
		System.setProperty(MIMB_HOME, home);
	}
}
