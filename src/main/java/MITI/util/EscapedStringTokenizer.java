package MITI.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a list of values, such as a bridge option that lists folders or packages, into its
 * tokens. Tokens are separated by white space or ';'. A part in double quotes keeps its
 * separators; a backslash before a double quote or a backslash stands for that character.
 * {@link #escapeChar(String)} writes a value as a token that reads back as that value.
 */
public class EscapedStringTokenizer
{
	private static final char QUOTE = '"';
	private static final char ESCAPE = '\\';

	private final List<String> tokens = new ArrayList<String>();

	public EscapedStringTokenizer(String text)
	{
		if (text == null)
		{
			return;
		}
		StringBuilder token = null;
		boolean quoted = false;
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			if (c == ESCAPE && i + 1 < text.length() && (text.charAt(i + 1) == QUOTE || text.charAt(i + 1) == ESCAPE))
			{
				token = token == null ? new StringBuilder() : token;
				token.append(text.charAt(++i));
			}
			else if (c == QUOTE)
			{
				token = token == null ? new StringBuilder() : token;
				quoted = !quoted;
			}
			else if (!quoted && (Character.isWhitespace(c) || c == ';'))
			{
				if (token != null)
				{
					tokens.add(token.toString());
					token = null;
				}
			}
			else
			{
				token = token == null ? new StringBuilder() : token;
				token.append(c);
			}
		}
		if (token != null)
		{
			tokens.add(token.toString());
		}
	}

	/** The tokens, in their order. */
	public String[] getAllTokens()
	{
		return tokens.toArray(new String[tokens.size()]);
	}

	/**
	 * Writes a value as one token: its double quotes and backslashes escaped, and the whole in
	 * double quotes when it is empty or holds a separator.
	 */
	public static String escapeChar(String value)
	{
		String escaped = escapeChar(value, QUOTE, ESCAPE);
		boolean separator = escaped.isEmpty() || escaped.chars().anyMatch(c -> Character.isWhitespace(c) || c == ';');
		return separator ? QUOTE + escaped + QUOTE : escaped;
	}

	/**
	 * Puts an escape character before each occurrence of a character and of the escape
	 * character itself.
	 *
	 * @return the escaped value, or null for a null value
	 */
	public static String escapeChar(String value, char special, char escape)
	{
		if (value == null)
		{
			return null;
		}
		StringBuilder buffer = new StringBuilder(value.length() + 8);
		for (int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			if (c == special || c == escape)
			{
				buffer.append(escape);
			}
			buffer.append(c);
		}
		return buffer.toString();
	}
}
