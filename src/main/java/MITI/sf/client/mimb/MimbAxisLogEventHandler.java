/*
 * Sends log events to an Axis Log. Each event is turned into one MessageType, wrapped alone in a
 * LogType and printed through the Log given at construction. The static converter is public, so
 * other code can apply the same field mapping.
 */
package MITI.sf.client.mimb;

import MITI.sf.client.axis.Log;
import MITI.sf.client.axis.gen.LogType;
import MITI.sf.client.axis.gen.MessageLevel;
import MITI.sf.client.axis.gen.MessageType;
import MITI.util.log.LogEvent;
import MITI.util.log.LogEventHandler;
import MITI.util.text.MessageLiteral;

import java.util.Calendar;

/**
 * MIMB log event handler for log Axis objects.
 */
public class MimbAxisLogEventHandler extends LogEventHandler
{
	private Log log;

	public MimbAxisLogEventHandler (Log axisLog)
	{
		this.log = axisLog;
	}
	
	@Override
	public void log(LogEvent event)
	{
		LogType logType = new LogType();
		
		MessageType message = convertLogEventToAxis(event);

		logType.setMessage(new MessageType[] { message });
        
		log.printMimbLog(logType);
	}

	/**
	 * Copies the text, code, stack trace and thread id as they are, and maps the level and time as
	 * the next steps show.
	 */
	public static MessageType convertLogEventToAxis(LogEvent logEvent){
	    MessageType message = new MessageType();
		message.set_value(logEvent.getText());
		message.setCode(logEvent.getCode());
		// The numeric level becomes text first, and that text is then looked up as a MessageLevel
		// by name.
		message.setType(MessageLevel.fromString(MessageLiteral.convertLevelToText(logEvent.getLevel())));
		message.setStackTrace(logEvent.getStackTrace());
		message.setThreadId(logEvent.getThreadId());
		// Calendar.getInstance uses the default time zone; only the instant given by the event
		// time in milliseconds is carried over.
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(logEvent.getTime());
		message.setTimestamp(cal);
		return message;
	}
}
