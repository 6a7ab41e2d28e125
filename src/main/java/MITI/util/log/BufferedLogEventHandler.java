package MITI.util.log;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the events it receives, in order, until cleared.
 */
public class BufferedLogEventHandler extends LogEventHandler
{
	private final List<LogEvent> events = new ArrayList<LogEvent>();

	@Override
	public synchronized void log(LogEvent event)
	{
		events.add(event);
	}

	/**
	 * A copy of the events kept so far.
	 */
	public synchronized List<LogEvent> getEvents()
	{
		return new ArrayList<LogEvent>(events);
	}

	public synchronized void clear()
	{
		events.clear();
	}
}
