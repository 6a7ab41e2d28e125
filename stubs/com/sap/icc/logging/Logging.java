package com.sap.icc.logging;

import java.util.logging.Logger;

/**
 * Stand-in for the logging of the metadata-management server that runs the integrators: the
 * messages go to the java.util.logging logger "com.sap.icc.logging", whose level names are the
 * ones an integrator configuration gives (SEVERE, WARNING, INFO, FINE, FINER).
 */
public final class Logging
{
	private static final Logger LOGGER = Logger.getLogger("com.sap.icc.logging");

	/**
	 * The levels of the server's log and the java.util.logging level each is written at.
	 */
	public enum Level
	{
		ERROR(java.util.logging.Level.SEVERE),
		WARNING(java.util.logging.Level.WARNING),
		INFO(java.util.logging.Level.INFO),
		APP_TRACE(java.util.logging.Level.FINE),
		SQL_TRACE(java.util.logging.Level.FINER);

		private final java.util.logging.Level julLevel;

		Level(java.util.logging.Level julLevel)
		{
			this.julLevel = julLevel;
		}
	}

	private Logging()
	{
	}

	public static void log(Level level, String message)
	{
		LOGGER.log(level.julLevel, message);
	}

	public static void logException(Throwable e)
	{
		LOGGER.log(java.util.logging.Level.SEVERE, String.valueOf(e.getMessage()), e);
	}
}
