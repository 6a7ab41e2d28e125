/*
 * Forwards each log event that the MimbLogOutputStream base hands to processEvent to an Axis Log
 * as a LogType holding one message. The fields copied and the mapping of level and time match
 * MimbAxisLogEventHandler.convertLogEventToAxis.
 */
package MITI.sf.client.mimb;

import MITI.sf.client.axis.Log;
import MITI.sf.client.axis.gen.LogType;
import MITI.sf.client.axis.gen.MessageLevel;
import MITI.sf.client.axis.gen.MessageType;
import MITI.util.log.LogEvent;
import MITI.util.log.MimbLogOutputStream;
import MITI.util.text.MessageLiteral;

import java.util.Calendar;

public class MimbAxisLogOutputStream extends MimbLogOutputStream
{
	private Log log;
	
	public MimbAxisLogOutputStream(Log log)
	{
		this.log = log;
	}
	
	@Override
	protected void processEvent(LogEvent logEvent)
	{
		LogType logType = new LogType();
		
		MessageType message = new MessageType();
		message.setThreadId(logEvent.getThreadId());
		message.setCode(logEvent.getCode());
		message.setStackTrace(logEvent.getStackTrace());
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(logEvent.getTime());
		message.setTimestamp(cal);
		message.setType(MessageLevel.fromString(MessageLiteral.convertLevelToText(logEvent.getLevel())));
		message.set_value(logEvent.getText());
		
		// Each event gets its own LogType, so every printMimbLog call carries exactly one message.
		logType.setMessage(new MessageType[] { message });
        
		log.printMimbLog(logType);
	}
}
