package MITI.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The miscellaneous options of a bridge, written as a command line, such as
 * {@code -backup "C:\My Dir" -cache.clear -cs c1, c2}.
 * <p>
 * The list holds the arguments of the line (see {@link Exec#getArguments(String)}), so that
 * {@code contains("-cache.clear")} tells whether an option is given. An option is an argument
 * that starts with '-' and a letter; its value is made of the arguments that follow it up to the
 * next option, joined with a space. An argument NAME=value, with an upper-case NAME such as
 * XML_SKIP_INVALID_CHARS, sets the variable NAME (and ends the value of the option before it).
 */
public class MiscParams extends ArrayList<String>
{
	private static final long serialVersionUID = 1L;

	private MiscParams()
	{
	}

	/**
	 * Reads a miscellaneous options line.
	 *
	 * @param text the line, or null for none
	 */
	public static MiscParams parse(String text)
	{
		MiscParams params = new MiscParams();
		for (String argument : Exec.getArguments(text))
		{
			params.add(argument);
		}
		return params;
	}

	/**
	 * The value of an option (or a variable) given last.
	 *
	 * @return the value, an empty string for an option given without value, or null when the
	 *     option is not given
	 */
	public String getValue(String key)
	{
		String value = null;
		for (int i = 0; i < size(); i++)
		{
			String argument = get(i);
			if (isKey(key) ? argument.equals(key) : isVariable(argument) && argument.startsWith(key + "="))
			{
				value = isKey(key) ? valueAt(i) : argument.substring(key.length() + 1);
			}
		}
		return value;
	}

	/**
	 * The values given for an option, each time it is given, in their order. The map holds each
	 * distinct value as a key (null for an occurrence without value) to itself.
	 */
	public Map<String, String> getMappedValues(String key)
	{
		Map<String, String> values = new LinkedHashMap<String, String>();
		for (int i = indexOf(key, 0); i >= 0; i = indexOf(key, i + 1))
		{
			String value = valueAt(i);
			value = value.isEmpty() ? null : value;
			values.put(value, value);
		}
		return values;
	}

	/** The options given, in their order, each once. */
	public Set<String> getKeys()
	{
		Set<String> keys = new LinkedHashSet<String>();
		for (String argument : this)
		{
			if (isKey(argument))
			{
				keys.add(argument);
			}
		}
		return keys;
	}

	/** Adds an option with its value (none when null or empty) at the end. */
	public void addValue(String key, String value)
	{
		add(key);
		if (value != null && !value.isEmpty())
		{
			add(value);
		}
	}

	/** Removes every occurrence of an option with its value. */
	public void removeValue(String key)
	{
		for (int i = indexOf(key, 0); i >= 0; i = indexOf(key, i))
		{
			remove(i);
			while (i < size() && !isKey(get(i)) && !isVariable(get(i)))
			{
				remove(i);
			}
		}
	}

	/**
	 * The options as a line that {@link #parse(String)} reads back: the arguments separated by a
	 * space, those with white space or quotes in double quotes.
	 */
	@Override
	public String toString()
	{
		StringBuilder buffer = new StringBuilder();
		for (String argument : this)
		{
			if (buffer.length() > 0)
			{
				buffer.append(' ');
			}
			if (argument.isEmpty() || argument.chars().anyMatch(c -> Character.isWhitespace(c) || c == '"'))
			{
				buffer.append('"').append(argument.replace("\"", "")).append('"');
			}
			else
			{
				buffer.append(argument);
			}
		}
		return buffer.toString();
	}

	private int indexOf(String key, int from)
	{
		for (int i = from; i < size(); i++)
		{
			if (get(i).equals(key) && isKey(key))
			{
				return i;
			}
		}
		return -1;
	}

	private String valueAt(int keyIndex)
	{
		StringBuilder value = new StringBuilder();
		for (int i = keyIndex + 1; i < size() && !isKey(get(i)) && !isVariable(get(i)); i++)
		{
			if (value.length() > 0)
			{
				value.append(' ');
			}
			value.append(get(i));
		}
		return value.toString();
	}

	private static boolean isVariable(String argument)
	{
		return argument.matches("[A-Z][A-Z0-9_]*=.*");
	}

	private static boolean isKey(String argument)
	{
		return argument.length() > 1 && argument.charAt(0) == '-' && Character.isLetter(argument.charAt(1));
	}
}
