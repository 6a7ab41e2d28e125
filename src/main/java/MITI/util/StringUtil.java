package MITI.util;

import java.util.Arrays;

/**
 * Text helpers.
 */
public final class StringUtil
{
	private StringUtil()
	{
	}

	/** Joins the texts of items (their toString, "null" for null) with a separator. */
	public static String join(Iterable<?> items, String separator)
	{
		StringBuilder buffer = new StringBuilder();
		boolean first = true;
		for (Object item : items)
		{
			if (!first)
			{
				buffer.append(separator);
			}
			buffer.append(item);
			first = false;
		}
		return buffer.toString();
	}

	/** Joins the texts of items (their toString, "null" for null) with a separator. */
	public static String join(Object[] items, String separator)
	{
		return join(Arrays.asList(items), separator);
	}
}
