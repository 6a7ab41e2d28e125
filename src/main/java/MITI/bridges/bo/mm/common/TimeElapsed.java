package MITI.bridges.bo.mm.common;

/**
 * Time elapsed since construction (or last reset) of this timer
 */
public class TimeElapsed {
	//=========================================================================
	// Member Variables
	//=========================================================================
	private long	_startTime = 0;

	//=========================================================================
	// Member Functions
	//=========================================================================
	/**
	 * Construct the timer starting at instant of object creation.
	 */
	public TimeElapsed() {
		// Start timing at construction
		//--------------------------------
		start();
	}

	private static final StringBuilder appendNumber(StringBuilder aBld, long number) {
		// Pads 0 to 9 to two digits; larger values and negative numbers are appended unpadded.
		if (0 <= number && number < 10) {
			aBld.append("0");
		}
		return aBld.append(number);
	}
	
	/**
	 * Sub-second remainders are truncated. Example: 90061000 ms is 90061 s, which gives "01 days
	 * 01:01:01".
	 */
	public static String formatTime(long milliseconds) {
		// Convert milliseconds to seconds
		//-------------------------------------
		long totalSeconds = milliseconds / 1000;

		// Format time pattern of elapsed time
		//---------------------------------------
		StringBuilder result = new StringBuilder();
		final long SECONDS_PER_DAY = (long)(60*60*24);
		long days = (totalSeconds / SECONDS_PER_DAY);
		long residualSeconds = totalSeconds % SECONDS_PER_DAY;
		// Hours are taken from the remainder after whole days, so they stay below 24.
		long hours = residualSeconds / (long)3600;
		long minutes = (residualSeconds % (long)3600) / (long)60;
		long seconds = residualSeconds % (long)60;
		// The day part is printed only when at least one full day has passed.
		if (days > 0) {
			appendNumber(result, days).append(" days ");
		}			
		appendNumber(result, hours).append(":");
		appendNumber(result, minutes).append(":");
		appendNumber(result, seconds);

		// Result is the formatted elapsed time string
		//-------------------------------------------------------
		return result.toString();
	}
	/**
	 * The elapsed time since start in milliseconds
	 * @return
	 * 		Elapsed time in milliseconds.
	 */
	public long getElapsedTime() {
		return System.currentTimeMillis() - _startTime;
	}
	
	@Override
	public String toString() {
		return formatTime(getElapsedTime());
	}

	/**
	 * Start the timer just as if constructed.
	 */
	public void start() {
		_startTime = System.currentTimeMillis();
	}
}
