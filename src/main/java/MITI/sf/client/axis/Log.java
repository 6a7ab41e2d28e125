package MITI.sf.client.axis;

import MITI.sf.client.axis.gen.LogType;

/**
 * Takes the log messages of the MIMB requests of a client, as they come.
 */
public abstract class Log {

	/**
	 * Prints a bunch of log messages.
	 */
	public abstract void printMimbLog(LogType log);
}
