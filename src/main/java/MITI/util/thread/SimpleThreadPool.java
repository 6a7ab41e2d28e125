package MITI.util.thread;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A pool of a fixed number of named worker threads that run tasks (such as {@link SimpleTask}s)
 * in the order they are given. The workers do not keep the program alive.
 */
public class SimpleThreadPool extends ThreadPoolExecutor
{
	/**
	 * @param name the name of the pool; its threads are named name-1, name-2, ...
	 * @param threads the number of worker threads (at least 1 is used)
	 */
	public SimpleThreadPool(String name, int threads)
	{
		super(Math.max(1, threads), Math.max(1, threads), 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory(name));
	}

	/**
	 * Stops taking tasks and waits until the tasks given are done.
	 */
	public void close()
	{
		shutdown();
		try
		{
			while (!awaitTermination(1, TimeUnit.MINUTES))
			{
				// keeps waiting for the running tasks
			}
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * Makes daemon threads named after the pool.
	 */
	static class NamedThreadFactory implements ThreadFactory
	{
		private final String name;
		private final AtomicInteger count = new AtomicInteger();

		NamedThreadFactory(String name)
		{
			this.name = name;
		}

		@Override
		public Thread newThread(Runnable runnable)
		{
			Thread thread = new Thread(runnable, name + "-" + count.incrementAndGet());
			thread.setDaemon(true);
			return thread;
		}
	}
}
