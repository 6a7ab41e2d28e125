package MITI.bridges.dataquality;

import MITI.bridges.javabridgeinterface.DataQualityOptions;
import MITI.util.MiscParams;

import java.io.File;

/**
 * What the data sampling and profiling of a bridge does: given on the miscellaneous line of an
 * import bridge ({@code -data.sampling [rows]} and {@code -data.profiling [rows]}, each with an
 * optional row count, none or zero or less for every row), or by the options of a data profiling
 * request (see {@link #setDataQualityOptions(DataQualityOptions)}), which also name the directory
 * the results go to.
 */
public class DataQualityBridgeOptions
{
	public static final String DATA_SAMPLING = "-data.sampling";
	public static final String DATA_PROFILING = "-data.profiling";

	private boolean samplingEnabled = false;
	private boolean profilingEnabled = false;
	private int samplingRowCount = 0;
	private int profilingRowCount = 0;
	private File outputDirectory = null;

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
		MiscParams params = MiscParams.parse(miscellaneous);
		samplingEnabled = params.contains(DATA_SAMPLING);
		samplingRowCount = count(params.getValue(DATA_SAMPLING));
		profilingEnabled = params.contains(DATA_PROFILING);
		profilingRowCount = count(params.getValue(DATA_PROFILING));
	}

	/**
	 * Takes what a data profiling request asks: sampling and profiling with their row limits, and
	 * the output directory.
	 */
	public void setDataQualityOptions(DataQualityOptions options)
	{
		samplingEnabled = options.isDataSamplingEnabled();
		samplingRowCount = (int) Math.min(options.getSamplingRowLimit(), Integer.MAX_VALUE);
		profilingEnabled = options.isDataProfilingEnabled();
		profilingRowCount = (int) Math.min(options.getProfilingRowLimit(), Integer.MAX_VALUE);
		outputDirectory = options.getOutputDir();
	}

	/**
	 * A row count given as text: 0 (every row) when not given or not a number.
	 */
	private static int count(String value)
	{
		try
		{
			return value == null || value.isEmpty() ? 0 : Integer.parseInt(value.trim());
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}

	public boolean isSamplingEnabled()
	{
		return samplingEnabled;
	}

	/**
	 * The number of rows to sample, 0 or less for every row.
	 */
	public int getSamplingRowCount()
	{
		return samplingRowCount;
	}

	public boolean isProfilingEnabled()
	{
		return profilingEnabled;
	}

	/**
	 * The number of rows the statistics are computed on, 0 or less for every row.
	 */
	public int getProfilingRowCount()
	{
		return profilingRowCount;
	}

	/**
	 * The directory the results are written to, null when the request names none.
	 */
	public File getOutputDirectory()
	{
		return outputDirectory;
	}
}
