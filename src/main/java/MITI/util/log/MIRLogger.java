package MITI.util.log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Passes log events to its handlers when their level is within the logger's level.
 * <p>
 * Levels go from 1 (FATAL) to 6 (DEBUG); an event goes through when its level is at most the
 * logger's. A logger has a local level (setLocalLevel) or, without one, follows the global level
 * (setGlobalLevel, INFO by default).
 * <p>
 * The current logger (getLogger) belongs to the thread: init or setLogger sets it, clear removes
 * it, and a thread started afterwards starts with the logger of the thread that started it.
 * Without one, getLogger returns a default logger that prints to System.err.
 */
public class MIRLogger
{
	public static final int FATAL = 1;
	public static final int ERROR = 2;
	public static final int WARNING = 3;
	public static final int STATUS = 4;
	public static final int INFO = 5;
	public static final int DEBUG = 6;

	private static volatile int globalLevel = INFO;
	private static final AtomicLong sequence = new AtomicLong();
	private static final InheritableThreadLocal<MIRLogger> current = new InheritableThreadLocal<MIRLogger>();
	private static final MIRLogger defaultLogger = new MIRLogger(new LogEventHandler[] { new PrintStreamLogEventHandler(System.err) });
	private static final MIRLogger nullLogger = new MIRLogger(new LogEventHandler[0]);

	private final LogEventHandler[] handlers;
	private int localLevel = 0;

	protected MIRLogger(LogEventHandler[] handlers)
	{
		this.handlers = handlers.clone();
	}

	/**
	 * Makes a logger with these handlers the current thread's logger, and returns it.
	 */
	public static MIRLogger init(LogEventHandler[] handlers)
	{
		MIRLogger logger = new MIRLogger(handlers);
		current.set(logger);
		return logger;
	}

	/**
	 * The current thread's logger, or the default one that prints to System.err.
	 */
	public static MIRLogger getLogger()
	{
		MIRLogger logger = current.get();
		return logger != null ? logger : defaultLogger;
	}

	public static void setLogger(MIRLogger logger)
	{
		current.set(logger);
	}

	/**
	 * Removes the current thread's logger.
	 */
	public static void clear()
	{
		current.remove();
	}

	/**
	 * A logger that drops every event.
	 */
	public static MIRLogger getNullLogger()
	{
		return nullLogger;
	}

	public static int getGlobalLevel()
	{
		return globalLevel;
	}

	public static void setGlobalLevel(int level)
	{
		globalLevel = level;
	}

	/**
	 * The level of this logger: its local level when set, else the global level.
	 */
	public int getLevel()
	{
		return localLevel > 0 ? localLevel : globalLevel;
	}

	/**
	 * Sets the level of this logger only; 0 makes it follow the global level again.
	 */
	public void setLocalLevel(int level)
	{
		localLevel = level;
	}

	/**
	 * Numbers the event and passes it to every handler, unless its level is above this logger's.
	 */
	public synchronized void log(LogEvent event)
	{
		if (event.getLevel() > getLevel())
		{
			return;
		}
		event.setSequenceNumber(sequence.incrementAndGet());
		for (LogEventHandler handler : handlers)
		{
			handler.log(event);
		}
	}

	/**
	 * The events kept by this logger's buffered handlers, in the order they were logged.
	 */
	public List<LogEvent> getEvents()
	{
		List<LogEvent> events = new ArrayList<LogEvent>();
		for (LogEventHandler handler : handlers)
		{
			if (handler instanceof BufferedLogEventHandler)
			{
				events.addAll(((BufferedLogEventHandler) handler).getEvents());
			}
		}
		return events;
	}
}
