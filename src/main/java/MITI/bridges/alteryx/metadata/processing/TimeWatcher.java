package MITI.bridges.alteryx.metadata.processing;

import MITI.messages.MIRModelBridge.BLIB;

/**
 * Measures the time of one step of the import and logs it as a debug message.
 */
public class TimeWatcher
{
	private long start = System.currentTimeMillis();

	/**
	 * Starts (or restarts) the measure.
	 */
	public void Strat()
	{
		start = System.currentTimeMillis();
	}

	/**
	 * Logs the step with the milliseconds passed since the last start.
	 */
	public void End(String step)
	{
		BLIB.DBG_DEBUG.log(step + " in " + (System.currentTimeMillis() - start) + " ms");
	}
}
