package MITI.bridges.dataquality;

import MITI.util.MiscParams;

/**
 * The data sampling and profiling options given on the miscellaneous line of an import bridge:
 * {@code -data.sampling [rows]} and {@code -data.profiling [rows]}, each with an optional row
 * count (none, or zero or less, for every row).
 */
public class DataQualityBridgeOptions
{
	public static final String DATA_SAMPLING = "-data.sampling";
	public static final String DATA_PROFILING = "-data.profiling";

	private MiscParams params = MiscParams.parse(null);

	/**
	 * Whether a miscellaneous line asks for data sampling or profiling (so that the bridge needs
	 * the data profiler).
	 */
	public static boolean hasProfilingOptions(String miscellaneous)
	{
		MiscParams params = MiscParams.parse(miscellaneous);
		return params.contains(DATA_SAMPLING) || params.contains(DATA_PROFILING);
	}

	public void setMiscellaneous(String miscellaneous)
	{
		params = MiscParams.parse(miscellaneous);
	}

	/**
	 * The number of rows to sample: the value of -data.sampling, 0 (every row) when not given or
	 * not a number.
	 */
	public int getSamplingRowCount()
	{
		String value = params.getValue(DATA_SAMPLING);
		try
		{
			return value == null || value.isEmpty() ? 0 : Integer.parseInt(value.trim());
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}
}
