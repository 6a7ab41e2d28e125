package MITI.sf.client.axis;

import MITI.sf.client.axis.gen.LogType;
import MITI.sf.client.axis.gen.MessageType;
import MITI.util.log.LogEvent;
import MITI.util.log.MIRLogger;
import MITI.util.text.MessageLiteral;

/**
 * Passes the log messages of MIMB requests to a logger, each with its text, code, level, time,
 * thread and stack trace.
 */
public class LoggerStreamLog extends Log {

	private MIRLogger logger;

	public LoggerStreamLog(MIRLogger logger) {
		this.logger = logger;
	}

	@Override
	public void printMimbLog(LogType log) {
		if (log == null || log.getMessage() == null) {
			return;
		}
		for (MessageType message : log.getMessage()) {
			LogEvent event = new LogEvent(message.get_value(), MessageLiteral.convertTextToLevel(message.getType() != null ? message.getType().name() : null), message.getCode());
			event.setStackTrace(message.getStackTrace());
			event.setThreadId(message.getThreadId());
			if (message.getTimestamp() != null) {
				event.setTime(message.getTimestamp().getTimeInMillis());
			}
			logger.log(event);
		}
	}
}
