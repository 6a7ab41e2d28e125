/*
 * Logs how far background loading threads have got. Each watched thread is tied to a group of
 * object collections that it fills. A repeating task adds up their sizes and logs the new total
 * only when it has grown. Once a thread is no longer alive, the task logs a final finished message
 * and skips that thread from then on. stop() cancels the timer and then runs the task once more so
 * the final totals still get logged.
 */
package MITI.bridges.jdbc4.Import.database;

import MITI.bridges.jdbc4.Import.database.objects.DbObject;
import MITI.messages.MIRJdbcCommon.MBI_JDBC4;
import MITI.util.thread.SimpleTask;
import MITI.util.thread.SimpleTimer;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class JdbcSimpleTimer
{
	private static class ProgressCounter
	{
		Collection<Collection<? extends DbObject>> collections;

		int count;

		/**
		 * Set once the watched thread is no longer alive; from then on the entry is skipped, so
		 * the finished message is logged only once per thread.
		 */
		boolean completed;

		public ProgressCounter(Collection<Collection<? extends DbObject>> collections)
		{
			this.collections = collections;
			this.count = 0;
			this.completed = false;
		}

		/**
		 * Recounts the live collections on every call, so sizes 3 and 5 give 8; the count field
		 * only keeps the total from the previous pass.
		 */
		public int getCount()
		{
			int count = 0;
			for (Collection<? extends DbObject> set : this.collections)
			{
				count += set.size();
			}
			return count;
		}
	}

	private ConcurrentHashMap<Thread, ProgressCounter> counters;

	private SimpleTimer timer;

	private SimpleTask task;

	public JdbcSimpleTimer(String name)
	{
		this.timer = new SimpleTimer(name);
		this.counters = new ConcurrentHashMap<Thread, ProgressCounter>();

		this.task = new SimpleTask()
		{

			@Override
			protected Boolean internalCall() throws Exception
			{
				for (Map.Entry<Thread, ProgressCounter> entry : JdbcSimpleTimer.this.counters.entrySet())
				{
					final Thread thread = entry.getKey();
					final ProgressCounter counter = entry.getValue();
					if (!counter.completed)
					{
						// Liveness is read before the sizes, so a thread that has just ended still
						// has its final total logged in the finished message.
						counter.completed = !thread.isAlive();
						final int oldCount = counter.count;
						final int currentCount = counter.getCount();
						if (counter.completed)
						{
							MBI_JDBC4.MSG_FINISHED_LOADING_OBJECTS.log(currentCount, thread.getName());
						}
						else if (currentCount > oldCount)
						{
							MBI_JDBC4.MSG_LOADING_OBJECTS.log(currentCount, thread.getName());
						}
						counter.count = currentCount;
					}
				}
				return Boolean.TRUE;
			}

		};
		this.timer.schedule(this.task, 1 * 60);
	}

	public void watch(Thread thread, final Collection<Collection<? extends DbObject>> collection)
	{
		// A null or empty group is not registered and gets no start message.
		if (collection != null && !collection.isEmpty())
		{
			MBI_JDBC4.MSG_START_LOADING_OBJECTS.log(thread.getName());
			this.counters.put(thread, new ProgressCounter(collection));
		}
	}

	public void stop()
	{
		this.timer.close();
		// The extra pass after closing the timer logs progress or completion that happened since
		// the last scheduled run.
		this.task.call(); //call one last time
	}
}
