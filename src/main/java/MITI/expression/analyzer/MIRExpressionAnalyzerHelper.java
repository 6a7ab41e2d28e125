package MITI.expression.analyzer;

import MITI.expression.analyzer.engine.CollationMode;
import MITI.sdk.MIRObject;

import java.util.Collection;
import java.util.Locale;

/**
 * Name lookups of the expression analysis.
 */
public final class MIRExpressionAnalyzerHelper
{
	private MIRExpressionAnalyzerHelper()
	{
	}

	/**
	 * The item of a collection that a name refers to, the names compared as a database of the
	 * collation mode compares them: as written, ignoring case, or with an unquoted name folded to
	 * upper or lower case; null when no item has that name.
	 */
	public static <T extends MIRObject> T getItem(String name, boolean quoted, Collection<T> items, CollationMode mode)
	{
		if (name == null)
			return null;
		String searched = name;
		if (!quoted && mode == CollationMode.UpperCase)
			searched = name.toUpperCase(Locale.ROOT);
		else if (!quoted && mode == CollationMode.LowerCase)
			searched = name.toLowerCase(Locale.ROOT);
		for (T item : items)
		{
			String itemName = item.getName();
			if (mode == CollationMode.CaseInsensitive ? searched.equalsIgnoreCase(itemName) : searched.equals(itemName))
				return item;
		}
		return null;
	}
}
