/*
 * Finds, in expression text, the earliest whole-word occurrence of any name registered through
 * addParameter, matching case exactly or ignoring it as chosen at construction. Names must be
 * added before searching; each call scans the whole name list, keeps the best match and writes its
 * bounds into the caller's Positions.
 */
package MITI.EtlBridgeLib.parameterProcessor;

import java.util.ArrayList;

/**
 * Finds the first occurrence, as a whole word, of one of the registered parameter names.
 */
public class MIRPredefinedParameterFinder extends MIRParameterFinder
{
	private final boolean imvCaseSensitive;
	private final ArrayList<String> imvNames = new ArrayList<String>();

	public MIRPredefinedParameterFinder(boolean caseSensitive)
	{
		imvCaseSensitive = caseSensitive;
	}

	public void addParameter(String name)
	{
		imvNames.add(name);
	}

	@Override
	public String findParameter(String text, Positions positions)
	{
		if (text == null)
			return "";
		// Upper-casing char by char keeps every index equal to the index in text, so the match
		// bounds and the substring below apply to the original text.
		String searched = imvCaseSensitive ? text : toUpperSameLength(text);
		int bestStart = -1;
		String best = "";
		for (String name : imvNames)
		{
			String key = imvCaseSensitive ? name : toUpperSameLength(name);
			// Only the first whole-word occurrence of each name counts, because any later one
			// starts further right and cannot win.
			for (int i = searched.indexOf(key, positions.start); i >= 0; i = searched.indexOf(key, i + 1))
			{
				int end = i + key.length();
				// The word-boundary checks read the original text, so a name followed by a letter,
				// digit, '_' or '$' is skipped; for names "A" and "AB" in "x AB", only "AB" at 2
				// matches.
				boolean whole = (i == 0 || !isNameChar(text.charAt(i - 1)))
						&& (end >= text.length() || !isNameChar(text.charAt(end)));
				if (whole)
				{
					// The earliest start wins, and at the same start the longer name wins; best
					// keeps the text's own casing.
					if (bestStart < 0 || i < bestStart || (i == bestStart && key.length() > best.length()))
					{
						bestStart = i;
						best = text.substring(i, end);
					}
					break;
				}
			}
		}
		if (bestStart >= 0)
		{
			positions.start = bestStart;
			positions.end = bestStart + best.length();
		}
		return best;
	}

	private static String toUpperSameLength(String s)
	{
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++)
			chars[i] = Character.toUpperCase(chars[i]);
		return new String(chars);
	}

	private static boolean isNameChar(char c)
	{
		return Character.isLetterOrDigit(c) || c == '_' || c == '$';
	}
}
