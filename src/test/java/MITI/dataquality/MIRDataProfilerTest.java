package MITI.dataquality;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.bridges.dataquality.DataQualityBridgeOptions;
import MITI.bridges.javabridgeinterface.DataQualityOptions;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDatabaseSchema;
import MITI.util.XmlUtil;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;

/**
 * The rules of the statistics and of the row limits of the data profiler.
 */
class MIRDataProfilerTest
{
	@TempDir
	Path output;

	private DataQualityBridgeOptions options(boolean sampling, long samplingLimit, boolean profiling, long profilingLimit)
	{
		DataQualityOptions request = new DataQualityOptions();
		request.setDataSamplingEnabled(sampling);
		request.setSamplingRowLimit(samplingLimit);
		request.setDataProfilingEnabled(profiling);
		request.setProfilingRowLimit(profilingLimit);
		request.setOutputDir(output.toFile());
		DataQualityBridgeOptions options = new DataQualityBridgeOptions();
		options.setDataQualityOptions(request);
		return options;
	}

	private static MIRClass table()
	{
		MIRDatabaseSchema schema = new MIRDatabaseSchema();
		schema.setName("s");
		MIRClass table = new MIRClass();
		table.setName("t");
		schema.addNamespaceElement(table);
		return table;
	}

	private Element column(String name) throws Exception
	{
		Element profile = XmlUtil.getFirstElement(XmlUtil.parseString(Files.readString(output.resolve("s.t.xml"))), "Profile");
		for (Element column : XmlUtil.getChildElements(profile, "Column"))
			if (column.getAttribute("name").equals(name))
				return column;
		return null;
	}

	/** Numbers are ordered as numbers, a column with any text as text; nulls are counted apart. */
	@Test
	void minAndMaxFollowTheKindOfValues() throws Exception
	{
		try (MIRDataProfiler profiler = new MIRDataProfiler(options(false, 0, true, 0), new TabularDataSampler(0, new Date(), new String[] { "n", "t" })))
		{
			profiler.setClassifier(table());
			profiler.analyze(new String[] { "10", "b" });
			profiler.analyze(new String[] { "9", "10" });
			profiler.analyze(new String[] { null, "b" });
		}
		Element numbers = column("n");
		assertEquals("9", numbers.getAttribute("min"));
		assertEquals("10", numbers.getAttribute("max"));
		assertEquals("1", numbers.getAttribute("nulls"));
		assertEquals("2", numbers.getAttribute("count"));
		Element texts = column("t");
		assertEquals("10", texts.getAttribute("min"));
		assertEquals("b", texts.getAttribute("max"));
		assertEquals("2", texts.getAttribute("distinct"));
	}

	/** The profiling row limit ends the profiling, and the profiler is complete once the sample is full too. */
	@Test
	void rowLimitsCompleteTheProfiler() throws Exception
	{
		try (MIRDataProfiler profiler = new MIRDataProfiler(options(true, 1, true, 2), new TabularDataSampler(1, new Date(), new String[] { "n" }),
				DataAnalyzerType.MAX_VALUE))
		{
			profiler.setClassifier(table());
			profiler.analyze(new String[] { "1" });
			assertFalse(profiler.isComplete());
			profiler.analyze(new String[] { "2" });
			assertTrue(profiler.isComplete());
			profiler.analyze(new String[] { "3" });
		}
		assertEquals("2", column("n").getAttribute("max"));
		assertFalse(column("n").hasAttribute("min"), "only the analyzers asked for");
	}
}
