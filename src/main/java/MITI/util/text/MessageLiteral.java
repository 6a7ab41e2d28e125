package MITI.util.text;

import MITI.util.log.LogEvent;
import MITI.util.log.MIRLogger;

/**
 * A message: a code such as MIMB_E0005, a text literal whose {n} slots take the arguments by
 * index, and a level. log() makes a LogEvent of it and hands it to a logger (the current one when
 * none is given); getMessage() gives the text with the arguments in place.
 */
public class MessageLiteral
{
	/**
	 * The levels, most severe first; each has the number MIRLogger levels use (FATAL 1 to DEBUG 6).
	 */
	public enum MessageLevel
	{
		FATAL(MIRLogger.FATAL),
		ERROR(MIRLogger.ERROR),
		WARNING(MIRLogger.WARNING),
		STATUS(MIRLogger.STATUS),
		INFO(MIRLogger.INFO),
		DEBUG(MIRLogger.DEBUG);

		private final int value;

		MessageLevel(int value)
		{
			this.value = value;
		}

		public int getValue()
		{
			return value;
		}
	}

	private final String code;
	private final TextLiteralCollection.TextLiteral literal;
	private final MessageLevel level;

	public MessageLiteral(String code, TextLiteralCollection.TextLiteral literal, MessageLevel level)
	{
		this.code = code;
		this.literal = literal;
		this.level = level;
	}

	/**
	 * The code, for instance MIMB_E0005.
	 */
	public String getId()
	{
		return code;
	}

	public String getCode()
	{
		return code;
	}

	public MessageLevel getLevel()
	{
		return level;
	}

	public TextLiteralCollection.TextLiteral getLiteral()
	{
		return literal;
	}

	/**
	 * The text, references resolved; the {n} slots are left as they are, or take the arguments
	 * when some are given.
	 */
	public String getText(Object... args)
	{
		return getMessage(args);
	}

	/**
	 * The text with each {n} replaced by the n-th argument; a slot without an argument stays.
	 */
	public String getMessage(Object... args)
	{
		return format(literal.getText(), args);
	}

	/**
	 * A LogEvent of this message, with the stack trace of t when t is not null.
	 */
	public LogEvent generateLogEvent(Throwable t, Object... args)
	{
		LogEvent event = new LogEvent(getMessage(args), level.getValue(), code);
		if (t != null)
		{
			event.setStackTrace(t);
		}
		return event;
	}

	public LogEvent generateLogEvent(Object... args)
	{
		return generateLogEvent((Throwable) null, args);
	}

	/**
	 * Logs this message to the current logger.
	 */
	public void log(Object... args)
	{
		log(MIRLogger.getLogger(), null, args);
	}

	public void log(MIRLogger logger, Object... args)
	{
		log(logger, null, args);
	}

	public void log(Throwable t, Object... args)
	{
		log(MIRLogger.getLogger(), t, args);
	}

	/**
	 * Logs this message to the logger (the current one when null), with the stack trace of t when
	 * t is not null. The logger drops it when its level is below the message's.
	 */
	public void log(MIRLogger logger, Throwable t, Object... args)
	{
		(logger != null ? logger : MIRLogger.getLogger()).log(generateLogEvent(t, args));
	}

	/**
	 * The name of a level number: FATAL, ERROR, WARNING, STATUS, INFO or DEBUG. A number beyond
	 * the range is taken as the nearest end (below 1 FATAL, above 6 DEBUG).
	 */
	public static String convertLevelToText(int level)
	{
		MessageLevel[] levels = MessageLevel.values();
		return levels[Math.max(0, Math.min(levels.length - 1, level - 1))].name();
	}

	/**
	 * The level number of a name given by convertLevelToText; INFO for any other name.
	 */
	public static int convertTextToLevel(String text)
	{
		for (MessageLevel l : MessageLevel.values())
		{
			if (l.name().equalsIgnoreCase(text))
			{
				return l.getValue();
			}
		}
		return MIRLogger.INFO;
	}

	/**
	 * Replaces each {n} (n a number) by String.valueOf(args[n]). Other braces and quotes are
	 * kept as written.
	 */
	static String format(String text, Object[] args)
	{
		if (text == null || args == null || args.length == 0 || text.indexOf('{') < 0)
		{
			return text;
		}
		StringBuilder buf = new StringBuilder(text.length() + 32);
		int i = 0;
		while (i < text.length())
		{
			char c = text.charAt(i);
			if (c == '{')
			{
				int end = i + 1;
				while (end < text.length() && Character.isDigit(text.charAt(end)))
				{
					end++;
				}
				if (end > i + 1 && end < text.length() && text.charAt(end) == '}' && end - i < 6)
				{
					int n = Integer.parseInt(text.substring(i + 1, end));
					if (n < args.length)
					{
						buf.append(String.valueOf(args[n]));
						i = end + 1;
						continue;
					}
				}
			}
			buf.append(c);
			i++;
		}
		return buf.toString();
	}

	@Override
	public String toString()
	{
		return code + " " + getText();
	}
}
