/*
 * Forwards log4j events into a MIRLogger. Each event's message is wrapped in a PARSING_ISSUE log
 * event, and the log4j level is mapped onto a numeric level that is set on that event.
 */
package MITI.bridges.TalendMdm.Import;

import MITI.messages.MIRTalendMdm.MBI_TMDM;
import MITI.util.log.LogEvent;
import MITI.util.log.MIRLogger;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.spi.LoggingEvent;

class Log4jAppender extends AppenderSkeleton {
	/**
	 * The default logger set here is always replaced by the one passed to the constructor.
	 */
	private MIRLogger logger = MIRLogger.getLogger();

	public Log4jAppender(final MIRLogger logger) {
		super();
		this.logger = logger;
	}
	
	@Override
	public void close() {
	}

	@Override
	public boolean requiresLayout() {
		return false;
	}
	
	@Override
	protected void append(LoggingEvent event) {
		Level level = event.getLevel();
		// map the log4j level onto the MIR log event level
		int lambdaLvl = 6;
		if (level.equals(Level.FATAL))
			lambdaLvl = 1;
		else if (level.equals(Level.ERROR))
			lambdaLvl = 2;
		else if (level.equals(Level.WARN))
			lambdaLvl = 3;
		else if (level.equals(Level.INFO))
			lambdaLvl = 5;
		else if (level.equals(Level.DEBUG))
			lambdaLvl = 6;
		else if (level.equals(Level.TRACE))
			lambdaLvl = 6;

		// String.valueOf turns a null message into the text "null" rather than failing.
		final LogEvent logEvent = MBI_TMDM.PARSING_ISSUE.generateLogEvent((String) null, String.valueOf(event.getMessage()));
		logEvent.setLevel(lambdaLvl);
		logger.log(logEvent);
	}

}
