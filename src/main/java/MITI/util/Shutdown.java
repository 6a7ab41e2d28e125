package MITI.util;

import java.io.File;

/**
 * Lets another program stop this one: it creates a given file, and this process then ends.
 */
public final class Shutdown
{
	/** How often the file is looked for, in milliseconds. */
	private static final long PERIOD = 1000;

	/** The exit code of a process stopped on request. */
	public static final int EXIT_CODE = 1;

	private Shutdown()
	{
	}

	/**
	 * Starts watching for a file in the background: once it exists, it is deleted and the
	 * process exits.
	 */
	public static void listen(File file)
	{
		Thread thread = new Thread(() -> {
			try
			{
				while (!file.exists())
				{
					Thread.sleep(PERIOD);
				}
			}
			catch (InterruptedException e)
			{
				return;
			}
			file.delete();
			System.exit(EXIT_CODE);
		}, "Shutdown listener");
		thread.setDaemon(true);
		thread.start();
	}
}
