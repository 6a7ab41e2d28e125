/*
 * MIRLogger's filtering, driven by the global and local levels, is checked through a buffering
 * handler. An event written by XmlLogEventHandler is read back by MimbLogOutputStream with all its
 * fields. Logger state is static, so it is cleared and the global level reset to INFO after each
 * test.
 */
package MITI.util.log;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class MIRLoggerTest
{
	@AfterEach
	void clearLogger()
	{
		MIRLogger.clear();
		// The global level is restored to INFO so that the WARNING setting does not carry over to
		// other tests.
		MIRLogger.setGlobalLevel(MIRLogger.INFO);
	}

	@Test
	void levelDropsWhatIsBelowIt()
	{
		BufferedLogEventHandler handler = new BufferedLogEventHandler();
		MIRLogger logger = MIRLogger.init(new LogEventHandler[] { handler });
		MIRLogger.setGlobalLevel(MIRLogger.WARNING);
		// The loop logs one event at each level from FATAL to DEBUG. With the global level at
		// WARNING, only the levels numbered 1 to 3 are kept.
		for (int level = MIRLogger.FATAL; level <= MIRLogger.DEBUG; level++)
		{
			logger.log(new LogEvent("global " + level, level, "C"));
		}
		// The local level overrides the global one for this logger, so a STATUS event passes while
		// INFO is still dropped.
		logger.setLocalLevel(MIRLogger.STATUS);
		logger.log(new LogEvent("status", MIRLogger.STATUS, "C"));
		logger.log(new LogEvent("info", MIRLogger.INFO, "C"));

		List<String> texts = new ArrayList<String>();
		for (LogEvent e : logger.getEvents())
		{
			texts.add(e.getText());
		}
		assertEquals(List.of("global 1", "global 2", "global 3", "status"), texts);
		// init installs the logger it returns as the one getLogger hands out.
		assertEquals(logger, MIRLogger.getLogger());
	}

	@Test
	void xmlEventsAreReadBackByTheLogOutputStream() throws IOException
	{
		ByteArrayOutputStream xml = new ByteArrayOutputStream();
		XmlLogEventHandler writer = new XmlLogEventHandler(xml);
		LogEvent sent = new LogEvent("a <b> & \"c\"\nsecond line", MIRLogger.ERROR, "X_E0001");
		sent.setStackTrace("trace\n\tat here");
		writer.log(sent);

		final List<LogEvent> received = new ArrayList<LogEvent>();
		// The anonymous subclass collects each parsed event instead of passing it on.
		MimbLogOutputStream reader = new MimbLogOutputStream()
		{
			@Override
			protected void processEvent(LogEvent logEvent)
			{
				received.add(logEvent);
			}
		};
		reader.write(xml.toByteArray());
		// A line that is not XML still becomes an event, with the plain text minus its newline.
		reader.write("plain line\n".getBytes(StandardCharsets.UTF_8));
		reader.close();

		assertEquals(2, received.size());
		LogEvent e = received.get(0);
		assertEquals(sent.getText(), e.getText());
		assertEquals(sent.getCode(), e.getCode());
		assertEquals(MIRLogger.ERROR, e.getLevel());
		// The time and stack trace survive the XML round trip, as well as the text, the code and
		// the level.
		assertEquals(sent.getTime(), e.getTime());
		assertEquals(sent.getStackTrace(), e.getStackTrace());
		assertEquals("plain line", received.get(1).getText());
	}
}
