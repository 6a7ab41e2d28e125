/*
 * Forwards each event that the Denodo driver logs through log4j 2 to the bridge's MIRLogger. The
 * event keeps its formatted message and gets a level derived from its log4j level.
 */
package MITI.bridges.Denodo.Import;

import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.log.LogEvent;
import MITI.util.log.MIRLogger;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.Property;

/**
 * Forwards what the Denodo driver logs through log4j 2 to the bridge's logger, at the matching
 * level.
 */
class Log4jAppender extends AbstractAppender {
	private final MIRLogger logger;

	Log4jAppender(MIRLogger logger) {
		// The appender takes the name "MIRDenodoImport", no filter and no layout, and ignores
		// exceptions; start() is called because log4j 2 does not deliver events to an appender
		// that has not been started.
		super("MIRDenodoImport", null, null, true, Property.EMPTY_ARRAY);
		this.logger = logger;
		start();
	}

	@Override
	public void append(org.apache.logging.log4j.core.LogEvent event) {
		Level level = event.getLevel();
		// This checks from the most severe level down: FATAL becomes 1, ERROR 2, WARN 3 and INFO
		// 5. Anything less severe, such as DEBUG or TRACE, keeps 6.
		int mirLevel = 6;
		if (level.isMoreSpecificThan(Level.FATAL))
			mirLevel = 1;
		else if (level.isMoreSpecificThan(Level.ERROR))
			mirLevel = 2;
		else if (level.isMoreSpecificThan(Level.WARN))
			mirLevel = 3;
		else if (level.isMoreSpecificThan(Level.INFO))
			mirLevel = 5;
		LogEvent logEvent = BLIB.DBG_DEBUG.generateLogEvent(event.getMessage().getFormattedMessage());
		logEvent.setLevel(mirLevel);
		logger.log(logEvent);
	}
}
