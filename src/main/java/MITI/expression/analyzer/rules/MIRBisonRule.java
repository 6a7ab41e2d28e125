package MITI.expression.analyzer.rules;

import MITI.expression.analyzer.engine.MIRParser;
import MITI.expression.analyzer.engine.MIRParserOptions;
import MITI.expression.analyzer.engine.MIRToken;

import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * A rule that turns buffered flex tokens into one bison token: its text is a keyword, or several
 * words (e.g. "ORDER BY"), matched against the words of the tokens; the tokens matched leave the
 * buffer as one token of the rule's code.
 */
public class MIRBisonRule {

	public enum MatchType {
		/** The tokens do not match. */
		NONE,
		/** The tokens match so far; the rule needs more tokens. */
		PARTIAL,
		/** The rule matches the first tokens. */
		EXACT
	}

	private final String text;
	private final String next;
	private final int code;
	private final String[] words;

	/**
	 * @param text the word, or the words separated by spaces
	 * @param next a word that must follow the match (it stays in the buffer), or ""
	 * @param code the bison code of the token made
	 */
	public MIRBisonRule(String text, String next, int code) {
		this.text = text;
		this.next = next != null ? next : "";
		this.code = code;
		this.words = text.split(" ");
	}

	public String getText() {
		return text;
	}

	public int getCode() {
		return code;
	}

	/**
	 * Whether a token ends a line.
	 */
	public static boolean isEOL(MIRToken token) {
		return token != null && token.getCode() == MIRParser.EOL;
	}

	/**
	 * Matches the words against the first buffered tokens: a word matches a name or a
	 * one-character token of the same text (ignoring case unless the parse is case sensitive).
	 */
	public MatchType match(List<MIRToken> tokens, Set<String> keywords, int parserFlags) {
		boolean caseSensitive = (parserFlags & MIRParserOptions.FLAG_CASE_SENSITIVE) != 0;
		int needed = words.length + (next.isEmpty() ? 0 : 1);
		for (int i = 0; i < needed; i++) {
			if (i >= tokens.size())
				return tokens.isEmpty() || tokens.get(tokens.size() - 1).getCode() != MIRParser.END ? MatchType.PARTIAL : MatchType.NONE;
			MIRToken token = tokens.get(i);
			String word = i < words.length ? words[i] : next;
			if (!isWord(token) || !(caseSensitive ? word.equals(token.getText()) : word.equalsIgnoreCase(token.getText())))
				return MatchType.NONE;
		}
		return MatchType.EXACT;
	}

	private static boolean isWord(MIRToken token) {
		return token.getCode() == MIRParser.NAME || (token.getCode() > 0 && token.getCode() < 256);
	}

	/**
	 * A rule of more words is better than one of fewer; a rule is better than none.
	 */
	public boolean isBetterMatch(MIRBisonRule rule) {
		return rule == null || words.length > rule.words.length;
	}

	/**
	 * Takes the matched tokens out of the buffer and gives the token of the rule.
	 */
	public MIRToken processRule(List<MIRToken> tokens) {
		MIRToken first = tokens.get(0);
		StringBuilder original = new StringBuilder();
		for (int i = 0; i < words.length; i++)
			original.append(i > 0 ? " " : "").append(tokens.remove(0).getOriginalText());
		return new MIRToken(text.toUpperCase(Locale.ROOT), original.toString(), code, first.getLine(), first.getColumn());
	}

	@Override
	public String toString() {
		return text + "(" + code + ")";
	}
}
