package MITI.ddl.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Replaces the references to shell parameters in a script by their values: a reference the
 * matcher finds whose name has a value is replaced, another stays as written.
 */
public class ShellParameters {

	private final String text;
	private final LiteralMatcher matcher;
	private final Map<String, String> parameters;
	private final Map<String, String> substitutions = new LinkedHashMap<String, String>();

	public ShellParameters(String text, LiteralMatcher matcher, Map<String, String> parameters) {
		this.text = text;
		this.matcher = matcher;
		this.parameters = parameters;
	}

	public String processShellParameters() {
		StringBuilder sb = new StringBuilder();
		int last = 0;
		for (LiteralMatcher.Match match : matcher.findAll()) {
			String value = parameters.get(match.getName());
			if (value == null)
				continue;
			sb.append(text, last, match.getStart()).append(value);
			last = match.getEnd();
			substitutions.put(text.substring(match.getStart(), match.getEnd()), value);
		}
		sb.append(text.substring(last));
		return sb.toString();
	}

	/**
	 * The references replaced, each with its value.
	 */
	public Map<String, String> getSubstitutions() {
		return substitutions;
	}
}
