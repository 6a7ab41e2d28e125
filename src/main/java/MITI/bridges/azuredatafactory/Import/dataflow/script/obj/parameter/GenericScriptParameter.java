package MITI.bridges.azuredatafactory.Import.dataflow.script.obj.parameter;

import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.BasicScriptObj.MappingOperation;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.BasicScriptObj.MappingOperation.OperationType;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One parameter of a data flow transformation, as written in the script: a condition
 * ("year > 1950"), a mapping ("upperName = upper(name)"), a named value ("joinType:'inner'",
 * NamedParameter) or a call ("groupBy(movie)", FunctionCall).
 */
public class GenericScriptParameter
{
	private static final Pattern NAMED = Pattern.compile("(?s)^(\\w+)\\s*:\\s*(.*)$");
	private static final Pattern COLUMN = Pattern.compile("^(\\w+|\\{[^{}]+\\})$");
	private static final Pattern CALL = Pattern.compile("(?s)^(\\w+)\\s*\\((.*)\\)$");

	protected final String name;
	protected final String originalText;

	protected GenericScriptParameter(String name, String originalText)
	{
		this.name = name;
		this.originalText = originalText;
	}

	/**
	 * The parameter written as text; null for an empty text.
	 */
	public static GenericScriptParameter create(String text)
	{
		if (text == null || text.isEmpty())
			return null;
		Matcher named = NAMED.matcher(text);
		if (named.matches())
			return new NamedParameter(named.group(1), text, named.group(2).trim());
		Matcher call = CALL.matcher(text);
		if (call.matches() && closesAtEnd(text, text.indexOf('(')))
			return new FunctionCall(call.group(1), text);
		return new GenericScriptParameter(null, text);
	}

	/**
	 * Whether the parenthesis at open closes at the end of the text (so that "f(a) + g(b)" is no call).
	 */
	private static boolean closesAtEnd(String text, int open)
	{
		int depth = 0;
		boolean quote = false;
		for (int index = open; index < text.length(); index++)
		{
			char c = text.charAt(index);
			if (c == '\'')
				quote = !quote;
			else if (!quote && c == '(')
				depth++;
			else if (!quote && c == ')' && --depth == 0)
				return index == text.length() - 1;
		}
		return false;
	}

	/**
	 * The name of a named parameter or call; null otherwise.
	 */
	public String getName()
	{
		return name;
	}

	public String getOriginalText()
	{
		return originalText;
	}

	/**
	 * The text read as a condition, its column references "stream@column" written "stream.column".
	 */
	public String getCondition()
	{
		return new MappingOperation(originalText, OperationType.Condition).getLeftOperand();
	}

	/**
	 * The text read as a mapping "target = expression"; a bare column ("year", "{movie title}")
	 * maps to itself, as in the column lists of the script objects; null for any other text that
	 * assigns nothing (a condition such as "a == b" or "a >= b", a call).
	 */
	public MappingOperation getOperation()
	{
		if (COLUMN.matcher(originalText).matches())
			return new MappingOperation(originalText + " = " + originalText, OperationType.Mapping);
		boolean quote = false;
		for (int index = 0; index < originalText.length(); index++)
		{
			char c = originalText.charAt(index);
			if (c == '\'')
				quote = !quote;
			else if (!quote && c == '=')
			{
				char before = index > 0 ? originalText.charAt(index - 1) : ' ';
				char after = index + 1 < originalText.length() ? originalText.charAt(index + 1) : ' ';
				if (after == '=' || before == '=' || before == '!' || before == '<' || before == '>')
				{
					index++;
					continue;
				}
				return new MappingOperation(originalText, OperationType.Mapping);
			}
		}
		return null;
	}

	@Override
	public String toString()
	{
		return originalText;
	}
}
