package MITI.util.log;

import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;

import MITI.util.text.MessageLiteral;

/**
 * Writes each event as one line of XML, a Message element whose attributes hold the level, code,
 * time, thread and stack trace and whose content is the text:
 * <pre>&lt;Message type="ERROR" code="MIMB_E0005" time="1700000000000" threadId="main"&gt;text&lt;/Message&gt;</pre>
 * Line breaks inside values are written as character references, so that a reader such as
 * MimbLogOutputStream finds one event per line.
 */
public class XmlLogEventHandler extends LogEventHandler
{
	private final PrintStream out;

	public XmlLogEventHandler(OutputStream out)
	{
		try
		{
			this.out = new PrintStream(out, true, "UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
			throw new IllegalStateException(e);
		}
	}

	@Override
	public void log(LogEvent event)
	{
		String line = toXml(event);
		synchronized (out)
		{
			out.println(line);
			out.flush();
		}
	}

	/**
	 * The one-line XML form of an event.
	 */
	public static String toXml(LogEvent event)
	{
		StringBuilder buf = new StringBuilder("<Message");
		attribute(buf, "type", MessageLiteral.convertLevelToText(event.getLevel()));
		attribute(buf, "code", event.getCode());
		attribute(buf, "time", Long.toString(event.getTime()));
		attribute(buf, "threadId", event.getThreadId());
		attribute(buf, "stackTrace", event.getStackTrace());
		buf.append('>').append(escape(event.getText())).append("</Message>");
		return buf.toString();
	}

	private static void attribute(StringBuilder buf, String name, String value)
	{
		if (value != null)
		{
			buf.append(' ').append(name).append("=\"").append(escape(value)).append('"');
		}
	}

	private static String escape(String text)
	{
		if (text == null)
		{
			return "";
		}
		StringBuilder buf = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			switch (c)
			{
				case '&': buf.append("&amp;"); break;
				case '<': buf.append("&lt;"); break;
				case '>': buf.append("&gt;"); break;
				case '"': buf.append("&quot;"); break;
				case '\n': buf.append("&#10;"); break;
				case '\r': buf.append("&#13;"); break;
				case '\t': buf.append("&#9;"); break;
				default:
					// characters that XML 1.0 cannot hold are dropped
					if (c >= 0x20 || c == 0x9)
					{
						buf.append(c);
					}
			}
		}
		return buf.toString();
	}
}
