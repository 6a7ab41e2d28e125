package MITI.util;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Date helpers. The simple form is "yyyy-MM-dd HH:mm:ss" (in UTC or in the local time zone), the
 * UTC form the ISO 8601 "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" used in XML messages.
 */
public final class DateUtil
{
	/** The simple date and time form. */
	public static final String SIMPLE_FORMAT = "yyyy-MM-dd HH:mm:ss";
	/** The UTC date and time form of XML messages. */
	public static final String UTC_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

	private static final TimeZone UTC = TimeZone.getTimeZone("UTC");

	private DateUtil()
	{
	}

	/** The UTC time zone. */
	public static TimeZone getUtcTimeZone()
	{
		return UTC;
	}

	/** A new calendar in the UTC time zone, set to now. */
	public static Calendar getUtcCalendar()
	{
		return Calendar.getInstance(UTC);
	}

	/**
	 * Formats a time in the simple form.
	 *
	 * @param time milliseconds since 1970
	 * @param utc true for UTC, false for the local time zone
	 */
	public static String formatSimpleDate(long time, boolean utc)
	{
		return formatDate(time, simpleFormat(utc));
	}

	/**
	 * Parses a date in the simple form.
	 *
	 * @param utc true when the text is in UTC, false when in the local time zone
	 * @return the date, or null when the text is null or not in that form
	 */
	public static Date parseSimpleDate(String text, boolean utc)
	{
		return parseDate(text, simpleFormat(utc));
	}

	/** Formats a time in the UTC form, such as 2024-01-31T12:00:00.000Z. */
	public static String formatUtcDate(long time)
	{
		return formatDate(time, utcFormat());
	}

	/**
	 * Parses a date in the UTC form.
	 *
	 * @throws IllegalArgumentException when the text is not in that form
	 */
	public static Date parseUtcDate(String text)
	{
		Date date = parseDate(text, utcFormat());
		if (date == null)
		{
			throw new IllegalArgumentException("Not a UTC date: " + text);
		}
		return date;
	}

	/** Formats a time (milliseconds since 1970) with a format. */
	public static String formatDate(long time, DateFormat format)
	{
		return format.format(new Date(time));
	}

	/**
	 * Parses a date with a format.
	 *
	 * @return the date, or null when the text is null or does not match the format
	 */
	public static Date parseDate(String text, DateFormat format)
	{
		if (text == null)
		{
			return null;
		}
		ParsePosition position = new ParsePosition(0);
		Date date = format.parse(text.trim(), position);
		return position.getErrorIndex() >= 0 ? null : date;
	}

	private static DateFormat simpleFormat(boolean utc)
	{
		SimpleDateFormat format = new SimpleDateFormat(SIMPLE_FORMAT);
		format.setLenient(false);
		if (utc)
		{
			format.setTimeZone(UTC);
		}
		return format;
	}

	private static DateFormat utcFormat()
	{
		SimpleDateFormat format = new SimpleDateFormat(UTC_FORMAT);
		format.setTimeZone(UTC);
		return format;
	}
}
