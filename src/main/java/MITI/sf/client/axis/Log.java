package MITI.sf.client.axis;

import MITI.sf.client.axis.gen.LogType;

/**
 * Takes the log messages of the MIMB requests of a client, as they come.
 */
public interface Log {

	/**
	 * Prints a bunch of log messages.
	 */
	public void printMimbLog(LogType log);
}
