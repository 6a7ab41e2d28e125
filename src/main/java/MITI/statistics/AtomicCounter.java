/*
 * Keeps an int total that several threads can raise, lower and read without locking, through one
 * shared AtomicInteger.
 */
package MITI.statistics;

import java.util.concurrent.atomic.AtomicInteger;

public class AtomicCounter
{
	private AtomicInteger count = new AtomicInteger(0);
	
	public void increment(int amount)
	{
		this.count.addAndGet(amount);
	}
	
	public void decrement(int amount)
	{
		this.count.addAndGet(-amount);
	}
	
	public int value()
	{
		return this.count.get();
	}
}
