package MITI.ddl.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the references to parameters in a text: each pattern pair gives how a reference starts and
 * ends (%NAME%, ${NAME}; with no end, $NAME runs over the letters, digits and '_' after the
 * start). The text between the open and close characters of an escape pair (a quoted string, in
 * which the escape character keeps the close character) is passed over.
 */
public class LiteralMatcher {

	/**
	 * A reference found: where it starts and ends in the text, and the name it gives.
	 */
	public static class Match {
		private final int start, end;
		private final String name;

		Match(int start, int end, String name) {
			this.start = start;
			this.end = end;
			this.name = name;
		}

		public int getStart() {
			return start;
		}

		public int getEnd() {
			return end;
		}

		public String getName() {
			return name;
		}
	}

	private final String text;
	private final List<String[]> patterns = new ArrayList<String[]>();
	private final List<char[]> escapes = new ArrayList<char[]>();

	public LiteralMatcher(String text) {
		this.text = text;
	}

	public void addPatternPair(String start, String end) {
		patterns.add(new String[] { start, end });
	}

	public void addEscapePair(char open, char close, char escape) {
		escapes.add(new char[] { open, close, escape });
	}

	/**
	 * The references of the text, in order; the pattern pairs are tried in the order they were
	 * added.
	 */
	public List<Match> findAll() {
		List<Match> matches = new ArrayList<Match>();
		int i = 0;
		while (i < text.length()) {
			int skipped = skipEscaped(i);
			if (skipped > i) {
				i = skipped;
				continue;
			}
			Match match = null;
			for (String[] pattern : patterns) {
				match = match(i, pattern[0], pattern[1]);
				if (match != null)
					break;
			}
			if (match != null) {
				matches.add(match);
				i = match.getEnd();
			} else
				i++;
		}
		return matches;
	}

	private int skipEscaped(int i) {
		for (char[] escape : escapes) {
			if (text.charAt(i) != escape[0])
				continue;
			int k = i + 1;
			while (k < text.length() && text.charAt(k) != escape[1])
				k += text.charAt(k) == escape[2] ? 2 : 1;
			return Math.min(k + 1, text.length());
		}
		return i;
	}

	private Match match(int i, String start, String end) {
		if (!text.startsWith(start, i))
			return null;
		int nameStart = i + start.length();
		if (end == null) {
			int k = nameStart;
			while (k < text.length() && (Character.isLetterOrDigit(text.charAt(k)) || text.charAt(k) == '_'))
				k++;
			return k > nameStart ? new Match(i, k, text.substring(nameStart, k)) : null;
		}
		int close = text.indexOf(end, nameStart);
		if (close <= nameStart)
			return null;
		String name = text.substring(nameStart, close);
		for (int k = 0; k < name.length(); k++)
			if (!Character.isLetterOrDigit(name.charAt(k)) && name.charAt(k) != '_' && name.charAt(k) != '.')
				return null;
		return new Match(i, close + end.length(), name);
	}
}
