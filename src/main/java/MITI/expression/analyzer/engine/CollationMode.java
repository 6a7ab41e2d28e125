package MITI.expression.analyzer.engine;

/**
 * How a database compares the names of its objects.
 */
public enum CollationMode {
	/** Names compare as written. */
	CaseSensitive,
	/** Names compare ignoring case. */
	CaseInsensitive,
	/** Unquoted names are folded to upper case, quoted names compare as written. */
	UpperCase,
	/** Unquoted names are folded to lower case, quoted names compare as written. */
	LowerCase
}
