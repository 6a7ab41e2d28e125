package MITI.util.log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

import MITI.util.text.MessageLiteral;

/**
 * The reading end of XmlLogEventHandler: an output stream (typically fed with a child process'
 * error stream) that turns each line it receives back into a LogEvent and passes it to
 * processEvent. A line that is not a Message element becomes an INFO event holding the line.
 */
public abstract class MimbLogOutputStream extends OutputStream
{
	private final ByteArrayOutputStream line = new ByteArrayOutputStream();
	private DocumentBuilder builder;

	/**
	 * Receives each event read from the stream, in order.
	 */
	protected abstract void processEvent(LogEvent logEvent);

	@Override
	public synchronized void write(int b) throws IOException
	{
		if (b == '\n')
		{
			processLine();
		}
		else
		{
			line.write(b);
		}
	}

	@Override
	public synchronized void flush() throws IOException
	{
		// only complete lines are events: a partial line waits for its end
	}

	@Override
	public synchronized void close() throws IOException
	{
		processLine();
	}

	private void processLine()
	{
		String text = new String(line.toByteArray(), StandardCharsets.UTF_8);
		line.reset();
		if (text.endsWith("\r"))
		{
			text = text.substring(0, text.length() - 1);
		}
		if (text.trim().isEmpty())
		{
			return;
		}
		LogEvent event = text.startsWith("<Message") ? parse(text) : null;
		if (event == null)
		{
			event = new LogEvent(text, MIRLogger.INFO, "");
		}
		processEvent(event);
	}

	/**
	 * The event of one line written by XmlLogEventHandler, or null when the line is not one.
	 */
	private LogEvent parse(String text)
	{
		try
		{
			if (builder == null)
			{
				builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			}
			Element e = builder.parse(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
			LogEvent event = new LogEvent();
			event.setText(e.getTextContent());
			event.setLevel(MessageLiteral.convertTextToLevel(e.getAttribute("type")));
			event.setCode(e.getAttribute("code"));
			if (e.hasAttribute("time"))
			{
				event.setTime(Long.parseLong(e.getAttribute("time")));
			}
			if (e.hasAttribute("threadId"))
			{
				event.setThreadId(e.getAttribute("threadId"));
			}
			if (e.hasAttribute("stackTrace"))
			{
				event.setStackTrace(e.getAttribute("stackTrace"));
			}
			return event;
		}
		catch (Exception ex)
		{
			return null;
		}
	}
}
