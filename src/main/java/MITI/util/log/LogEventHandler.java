package MITI.util.log;

/**
 * Receives the events that a MIRLogger lets through.
 */
public abstract class LogEventHandler
{
	public abstract void log(LogEvent event);
}
