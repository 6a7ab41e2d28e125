package MITI.util.thread;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs tasks again and again at a fixed period, in a thread of its own that does not keep the
 * program alive.
 */
public class SimpleTimer
{
	private final ScheduledThreadPoolExecutor executor;

	/**
	 * @param name the name of the timer thread
	 */
	public SimpleTimer(String name)
	{
		executor = new ScheduledThreadPoolExecutor(1, new SimpleThreadPool.NamedThreadFactory(name));
	}

	/**
	 * Runs a task every period, the first time one period from now.
	 *
	 * @param task the task
	 * @param period the period in seconds
	 */
	public void schedule(SimpleTask<?> task, int period)
	{
		executor.scheduleAtFixedRate(task::call, period, period, TimeUnit.SECONDS);
	}

	/**
	 * Stops the timer: no task runs any more (one running ends first).
	 */
	public void close()
	{
		executor.shutdown();
	}
}
