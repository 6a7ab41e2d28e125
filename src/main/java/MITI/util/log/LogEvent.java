package MITI.util.log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * One logged message: its code, text and level (1 FATAL to 6 DEBUG), with the time, the thread
 * and, for a failure, the stack trace. MessageLiteral makes them; MIRLogger numbers them in the
 * order they are logged and hands them to its LogEventHandlers.
 */
public class LogEvent
{
	private String code;
	private String text;
	private int level;
	private String stackTrace;
	private String threadId;
	private long time;
	private long sequenceNumber;

	public LogEvent()
	{
	}

	/**
	 * An event of the current thread, stamped with the current time.
	 */
	public LogEvent(String text, int level, String code)
	{
		this.text = text;
		this.level = level;
		this.code = code;
		this.threadId = Thread.currentThread().getName();
		this.time = System.currentTimeMillis();
	}

	public String getCode()
	{
		return code;
	}

	public void setCode(String code)
	{
		this.code = code;
	}

	public String getText()
	{
		return text;
	}

	public void setText(String text)
	{
		this.text = text;
	}

	public int getLevel()
	{
		return level;
	}

	public void setLevel(int level)
	{
		this.level = level;
	}

	public String getStackTrace()
	{
		return stackTrace;
	}

	public void setStackTrace(String stackTrace)
	{
		this.stackTrace = stackTrace;
	}

	/**
	 * Keeps the printed stack trace of t (with its causes).
	 */
	public void setStackTrace(Throwable t)
	{
		StringWriter out = new StringWriter();
		t.printStackTrace(new PrintWriter(out));
		this.stackTrace = out.toString();
	}

	public String getThreadId()
	{
		return threadId;
	}

	public void setThreadId(String threadId)
	{
		this.threadId = threadId;
	}

	public long getTime()
	{
		return time;
	}

	public void setTime(long time)
	{
		this.time = time;
	}

	public long getSequenceNumber()
	{
		return sequenceNumber;
	}

	public void setSequenceNumber(long sequenceNumber)
	{
		this.sequenceNumber = sequenceNumber;
	}

	/**
	 * Reports a STATUS event as INFO, for the messages of a step that is not the main one.
	 */
	public void useInfoForStatus()
	{
		if (level == MIRLogger.STATUS)
		{
			level = MIRLogger.INFO;
		}
	}

	@Override
	public String toString()
	{
		return (code == null || code.isEmpty()) ? String.valueOf(text) : code + " " + text;
	}
}
