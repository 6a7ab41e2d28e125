/*
 * Adapts MIMB log events into Axis MessageType objects. When a Log is present, each event is
 * printed at once in a LogType flagged as having more lines. When the Log is null, events wait in
 * a first-in, first-out queue that getLogEvents drains in batches. The level limit given at
 * construction is what getLevel reports.
 */
package MITI.sf.client.mimb;

import MITI.mimb.log.MimbLog;
import MITI.mimb.log.MimbLogEvent;
import MITI.mimb.log.MimbLogLevel;
import MITI.sf.client.axis.Log;
import MITI.sf.client.axis.gen.LogType;
import MITI.sf.client.axis.gen.MessageLevel;
import MITI.sf.client.axis.gen.MessageType;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.Queue;

/**
 * Log adapter class
 */
public class MimbDriverLogAdapter implements MimbLog
{
	private Log log;
	private MimbLogLevel logLevel;
	private Queue<MessageType> messageQueue;

	public MimbDriverLogAdapter(Log log, int logLim)
	{
		this.log = log;
		logLevel = MimbLogLevel.get(logLim);
		messageQueue = new LinkedList<MessageType>();
	}
	
	@Override
	public void printEvent(MimbLogEvent event)
	{
		MessageType message = new MessageType();
		message.setCode(event.getCode());
		message.setThreadId(event.getThreadId());
		message.setType(MessageLevel.fromString(event.getLevel().getName()));
		message.setStackTrace(event.getStackTrace());
		Calendar cal = new GregorianCalendar();
		cal.setTimeInMillis(event.getTime());
		message.setTimestamp(cal);
		message.set_value(event.getText());
		if (log != null)
		{
			LogType logType = new LogType();
			logType.setHasMoreLines(true);
			logType.setMessage(new MessageType[] { message });
	        
			log.printMimbLog(logType);
		}
		else
		{
			// The queue is locked here and in getLogEvents, so adding an event never interleaves
			// with removing a batch.
			synchronized (messageQueue)
			{
				messageQueue.add(message);
			}
		}
	}
	
	public LogType getLogEvents(int logLim)
	{
		LogType log = new LogType();
		synchronized (messageQueue)
		{
			// Takes at most logLim messages, oldest first. For example, with 5 queued and logLim
			// 3, three are removed and hasMoreLines is true; with logLim 0, the array is empty and
			// nothing is removed.
			logLim = Math.min(logLim, messageQueue.size());
			MessageType[] messages = new MessageType[logLim];
			for (int i = 0; i < logLim; ++i)
			{
				messages[i] = messageQueue.remove();
			}
			log.setMessage(messages);
			log.setHasMoreLines(messageQueue.size() > 0);
		}
		return log;
	}

	@Override
	public MimbLogLevel getLevel()
	{
		return logLevel;
	}

	@Override
	public int getLineCount()
	{
		// A fixed count of 100, regardless of how many events have arrived or are queued.
		return 100;
	}
}
