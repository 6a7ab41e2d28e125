package MITI.util.thread;

import java.util.concurrent.Callable;

import MITI.messages.MIRUtil.UTIL;
import MITI.util.log.LogEvent;
import MITI.util.log.LogEventHandler;
import MITI.util.log.MIRLogger;

/**
 * A task for a {@link SimpleThreadPool} or a {@link SimpleTimer}. A subclass does its work in
 * {@link #internalCall()}; an exception there does not escape {@link #call()}: the task is then
 * failed and keeps the exception.
 *
 * @param <T> the type of the result
 */
public abstract class SimpleTask<T> implements Callable<T>
{
	/** Whether the work succeeded. */
	protected boolean success = false;
	/** The exception that made the work fail, if any. */
	protected Exception exception = null;
	/** The logger of the thread that made the task, for the messages of its work. */
	protected MIRLogger logger = MIRLogger.getLogger();

	/**
	 * Does the work.
	 *
	 * @return the result
	 */
	protected abstract T internalCall() throws Exception;

	/**
	 * Does the work. The task succeeds unless the work fails with an exception or its result is
	 * false.
	 *
	 * @return the result of the work, or null when it failed with an exception
	 */
	@Override
	public T call()
	{
		try
		{
			T result = internalCall();
			success = !Boolean.FALSE.equals(result);
			return result;
		}
		catch (Exception e)
		{
			exception = e;
			success = false;
			UTIL.DBG_TASK_FAILED.log(logger, e, e.getMessage());
			return null;
		}
	}

	/** Tells whether the work succeeded. */
	public boolean isSuccessful()
	{
		return success;
	}

	/** The exception that made the work fail, or null. */
	public Exception getException()
	{
		return exception;
	}

	/**
	 * Shows the information messages of the work as status messages (so that they are seen at
	 * the status level), or no longer.
	 */
	protected void setUseInfoForStatus(boolean use)
	{
		if (use && !(logger instanceof InfoAsStatusLogger))
		{
			logger = new InfoAsStatusLogger(logger);
		}
		else if (!use && logger instanceof InfoAsStatusLogger)
		{
			logger = ((InfoAsStatusLogger) logger).logger;
		}
	}

	/**
	 * Passes the messages on to a logger, the information messages as status messages.
	 */
	private static class InfoAsStatusLogger extends MIRLogger
	{
		private final MIRLogger logger;

		InfoAsStatusLogger(MIRLogger logger)
		{
			super(new LogEventHandler[0]);
			this.logger = logger;
			setLocalLevel(logger.getLevel());
		}

		@Override
		public synchronized void log(LogEvent entry)
		{
			entry.useInfoForStatus();
			logger.log(entry);
		}
	}
}
