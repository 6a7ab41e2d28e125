package MITI.bridges.mimb;

import MITI.util.log.LogEvent;
import MITI.util.log.MIRLogger;
import MITI.util.log.MimbLogOutputStream;

/**
 * Passes the log lines written to it (the log a child process writes with XmlLogEventHandler, or
 * plain text lines) to a logger.
 */
public class MimbMessageLogOutputStream extends MimbLogOutputStream {

	private final MIRLogger logger;

	public MimbMessageLogOutputStream(MIRLogger logger) {
		this.logger = logger != null ? logger : MIRLogger.getLogger();
	}

	@Override
	protected void processEvent(LogEvent logEvent) {
		logger.log(logEvent);
	}
}
