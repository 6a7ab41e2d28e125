/*
 * Keeps named counters in a TreeMap and creates each counter the first time it is raised or
 * lowered. Its print methods log the counters as one "name: value" list. Because the map is
 * sorted, printing all counters lists them in String order.
 */
package MITI.statistics;

import MITI.messages.MIRStatisticsUtil.STATISTICS;
import MITI.util.log.MIRLogger;

import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;

public class SimpleStatistics
{
	protected Map<String, AtomicCounter> counters;
	
	public SimpleStatistics()
	{
		this.counters = new TreeMap<String, AtomicCounter>();
	}
	
	public void increaseCounter(String counter, int incrementation)
	{
		this.getCounter(counter).increment(incrementation);
	}
	
	public void decreaseCounter(String counter, int decrementation)
	{
		this.getCounter(counter).decrement(decrementation);
	}
	
	private AtomicCounter getCounter(String counter)
	{
		// A null name makes TreeMap throw a NullPointerException here.
		AtomicCounter result = this.counters.get(counter);
		if (result == null)
		{
			result = new AtomicCounter();
			this.counters.put(counter, result);
		}
		return result;
	}
	
	public Map<String, AtomicCounter> getCounters()
	{
		// Returns the live map, so callers see and can change the counters themselves.
		return this.counters;
	}
	
	public void print(MIRLogger logger)
	{
		print(logger, this.counters.keySet());
	}
	
	public void print(MIRLogger logger, Collection<String> names)
	{
		StringBuffer buffer = new StringBuffer();
		// Names with no counter are skipped, and ", " goes only between entries: for names [a, x,
		// b] where x is missing, a at 2 and b at 5 give "a: 2, b: 5".
		for (String name : names)
		{
			AtomicCounter counter = this.counters.get(name);
			if (counter != null)
			{
				if (buffer.length() > 0)
					buffer.append(", ");
				buffer.append(name);
				buffer.append(": ");
				buffer.append(counter.value());
			}
		}
		STATISTICS.SIMPLE_STATISTICS.log(logger, buffer.toString());
	}
}
