package MITI.dataquality;

import MITI.MIRException;
import MITI.bridges.dataquality.DataQualityBridgeOptions;
import MITI.messages.MIRDataQuality.MDQ;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRModelObject;
import MITI.util.XmlUtil;
import MITI.util.file.FileUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Samples and profiles the data of a classifier (a table) row by row: the rows go to the sampler
 * (when sampling is asked for), and, up to the profiling row limit (when profiling is asked for),
 * each column's statistics are computed (the analyzers given, all when none). Closing it writes the
 * data profile of the classifier in the output directory of the options (one XML file per
 * classifier, named by its schema and name):
 *
 * <pre>
 * &lt;DataProfile schema="s" name="t" date="..." rows="12"&gt;
 *   &lt;Sample rowLimit="5"&gt;
 *     &lt;Columns&gt;&lt;Column&gt;id&lt;/Column&gt;...&lt;/Columns&gt;
 *     &lt;Row&gt;&lt;Value&gt;1&lt;/Value&gt;&lt;Value null="true"/&gt;...&lt;/Row&gt;
 *   &lt;/Sample&gt;
 *   &lt;Profile rowLimit="0" rows="12"&gt;
 *     &lt;Column name="id" count="12" nulls="0" distinct="12" min="1" max="12"/&gt;
 *   &lt;/Profile&gt;
 * &lt;/DataProfile&gt;
 * </pre>
 */
public class MIRDataProfiler implements AutoCloseable
{
	/**
	 * The statistics of a column.
	 */
	private static class ColumnStatistics
	{
		long count = 0;
		long nulls = 0;
		final Set<String> distinct = new HashSet<>();
		boolean numeric = true;
		BigDecimal numericMin = null;
		BigDecimal numericMax = null;
		String min = null;
		String max = null;

		void add(String value)
		{
			if (value == null)
			{
				nulls++;
				return;
			}
			count++;
			distinct.add(value);
			min = min == null || value.compareTo(min) < 0 ? value : min;
			max = max == null || value.compareTo(max) > 0 ? value : max;
			if (numeric)
			{
				try
				{
					BigDecimal number = new BigDecimal(value.trim());
					numericMin = numericMin == null || number.compareTo(numericMin) < 0 ? number : numericMin;
					numericMax = numericMax == null || number.compareTo(numericMax) > 0 ? number : numericMax;
				}
				catch (NumberFormatException e)
				{
					numeric = false;
				}
			}
		}

		String get(DataAnalyzerType type)
		{
			switch (type)
			{
			case VALUE_COUNT:
				return Long.toString(count);
			case NULL_COUNT:
				return Long.toString(nulls);
			case DISTINCT_COUNT:
				return Integer.toString(distinct.size());
			case MIN_VALUE:
				return numeric && numericMin != null ? numericMin.toPlainString() : min;
			default:
				return numeric && numericMax != null ? numericMax.toPlainString() : max;
			}
		}
	}

	private final DataQualityBridgeOptions options;
	private final TabularDataSampler sampler;
	private final Set<DataAnalyzerType> analyzers;
	private final ColumnStatistics[] statistics;
	private MIRClassifier classifier = null;
	private long rowCount = 0;
	private long profiledRowCount = 0;
	private File profileFile = null;

	/**
	 * @param analyzers the statistics to compute, all of them when null or none
	 */
	public MIRDataProfiler(DataQualityBridgeOptions options, TabularDataSampler sampler, DataAnalyzerType... analyzers)
	{
		this.options = options;
		this.sampler = sampler;
		this.analyzers = analyzers == null || analyzers.length == 0 ? EnumSet.allOf(DataAnalyzerType.class) : EnumSet.copyOf(Arrays.asList(analyzers));
		this.statistics = new ColumnStatistics[sampler.getHeaders().length];
		for (int i = 0; i < statistics.length; i++)
		{
			statistics[i] = new ColumnStatistics();
		}
	}

	/**
	 * The classifier whose data is profiled.
	 */
	public void setClassifier(MIRClassifier classifier)
	{
		this.classifier = classifier;
	}

	private boolean isProfiling()
	{
		return options.isProfilingEnabled() && (options.getProfilingRowCount() <= 0 || profiledRowCount < options.getProfilingRowCount());
	}

	/**
	 * Whether the rows that follow are of no more use (the sample is full, the profiling row limit
	 * reached).
	 */
	public boolean isComplete()
	{
		return !isProfiling() && (!options.isSamplingEnabled() || sampler.isFull());
	}

	/**
	 * Takes a row: its values in the order of the columns, null for a null value.
	 */
	public void analyze(String[] values)
	{
		rowCount++;
		if (options.isSamplingEnabled())
		{
			sampler.sample(values);
		}
		if (isProfiling())
		{
			profiledRowCount++;
			for (int i = 0; i < statistics.length && i < values.length; i++)
			{
				statistics[i].add(values[i]);
			}
		}
	}

	/**
	 * The file the profile was written to, null before closing or without output directory.
	 */
	public File getProfileFile()
	{
		return profileFile;
	}

	private String getSchemaName()
	{
		MIRModelObject namespace = classifier == null ? null : classifier.getNamespace();
		return namespace == null ? "" : namespace.getName();
	}

	private String getName()
	{
		return classifier == null ? "" : classifier.getName();
	}

	/**
	 * Writes the profile of the classifier in the output directory (nothing without one).
	 */
	@Override
	public void close() throws MIRException
	{
		File directory = options.getOutputDirectory();
		if (directory == null)
		{
			return;
		}
		String label = getSchemaName().isEmpty() ? getName() : getSchemaName() + "." + getName();
		File file;
		try
		{
			file = new File(directory, URLEncoder.encode(label, "UTF-8") + ".xml");
		}
		catch (UnsupportedEncodingException e)
		{
			throw new IllegalStateException(e);
		}
		Document document;
		try
		{
			document = XmlUtil.getDocumentBuilder().newDocument();
		}
		catch (Exception e)
		{
			throw new MIRException(MDQ.ERR_WRITING_PROFILE.getMessage(file.getPath(), e.toString()), e);
		}
		Element root = XmlUtil.appendNewElement(document, null, "DataProfile");
		root.setAttribute("schema", getSchemaName());
		root.setAttribute("name", getName());
		root.setAttribute("date", new MIRDate(sampler.getDate()).toString());
		root.setAttribute("rows", Long.toString(rowCount));
		if (options.isSamplingEnabled())
		{
			Element sample = XmlUtil.appendNewElement(root, null, "Sample");
			sample.setAttribute("rowLimit", Long.toString(sampler.getRowLimit()));
			Element columns = XmlUtil.appendNewElement(sample, null, "Columns");
			for (String header : sampler.getHeaders())
			{
				XmlUtil.setElementValue(XmlUtil.appendNewElement(columns, null, "Column"), header);
			}
			for (String[] values : sampler.getRows())
			{
				Element row = XmlUtil.appendNewElement(sample, null, "Row");
				for (String value : values)
				{
					Element element = XmlUtil.appendNewElement(row, null, "Value");
					if (value == null)
					{
						element.setAttribute("null", "true");
					}
					else
					{
						XmlUtil.setElementValue(element, value);
					}
				}
			}
		}
		if (options.isProfilingEnabled())
		{
			Element profile = XmlUtil.appendNewElement(root, null, "Profile");
			profile.setAttribute("rowLimit", Integer.toString(options.getProfilingRowCount()));
			profile.setAttribute("rows", Long.toString(profiledRowCount));
			String[] headers = sampler.getHeaders();
			for (int i = 0; i < headers.length; i++)
			{
				Element column = XmlUtil.appendNewElement(profile, null, "Column");
				column.setAttribute("name", headers[i]);
				for (DataAnalyzerType analyzer : analyzers)
				{
					String value = statistics[i].get(analyzer);
					if (value != null)
					{
						column.setAttribute(analyzer.getAttributeName(), value);
					}
				}
			}
		}
		StringBuffer text = new StringBuffer();
		XmlUtil.printXml(document, text);
		directory.mkdirs();
		if (!FileUtil.writeContent(file, text.toString(), FileUtil.UTF8))
		{
			throw new MIRException(MDQ.ERR_WRITING_PROFILE.getMessage(file.getPath(), "the file cannot be written"));
		}
		profileFile = file;
		MDQ.MSG_PROFILE_WRITTEN.log(label, rowCount, file.getPath());
	}
}
