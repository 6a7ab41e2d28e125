package MITI.bridges.sql;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Parses a name filter: names separated by ';', each of which may use the '*' (any text) and '?'
 * (any one character) wildcards. Blank entries are ignored, so an empty filter holds no name. A
 * name in double quotes is read without them (a doubled double quote is one).
 */
public class SqlFilterParser
{
	private final List<String> names = new ArrayList<>();

	public SqlFilterParser(String filter)
	{
		if (filter != null)
		{
			for (String name : filter.split(";"))
			{
				String trimmed = name.trim();
				if (trimmed.length() > 1 && trimmed.startsWith("\"") && trimmed.endsWith("\""))
				{
					trimmed = trimmed.substring(1, trimmed.length() - 1).replace("\"\"", "\"");
				}
				if (!trimmed.isEmpty())
				{
					names.add(trimmed);
				}
			}
		}
	}

	public List<String> getNames()
	{
		return Collections.unmodifiableList(names);
	}

	public boolean isEmpty()
	{
		return names.isEmpty();
	}

	public static boolean hasWildcards(String name)
	{
		return name.indexOf('*') >= 0 || name.indexOf('?') >= 0;
	}

	/**
	 * True when the name matches one of the filter's names (an empty filter matches every name).
	 */
	public boolean matches(String name, boolean caseSensitive)
	{
		if (names.isEmpty())
		{
			return true;
		}
		if (name == null)
		{
			return false;
		}
		for (String filterName : names)
		{
			if (matches(filterName, name, caseSensitive))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Matches one name against one filter name with its wildcards.
	 */
	public static boolean matches(String filterName, String name, boolean caseSensitive)
	{
		StringBuilder regex = new StringBuilder();
		StringBuilder literal = new StringBuilder();
		for (char c : filterName.toCharArray())
		{
			if (c == '*' || c == '?')
			{
				regex.append(Pattern.quote(literal.toString())).append(c == '*' ? ".*" : ".");
				literal.setLength(0);
			}
			else
			{
				literal.append(c);
			}
		}
		regex.append(Pattern.quote(literal.toString()));
		int flags = caseSensitive ? Pattern.DOTALL : Pattern.DOTALL | Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE;
		return Pattern.compile(regex.toString(), flags).matcher(name).matches();
	}
}
