package MITI.bridges.azuredatafactory.Import.dataflow.script.obj.parameter;

/**
 * A named value of a transformation, "name: value", e.g. "joinType:'inner'" or "negate:true".
 */
public class NamedParameter extends GenericScriptParameter
{
	private final String value;

	NamedParameter(String name, String originalText, String value)
	{
		super(name, originalText);
		this.value = value;
	}

	/**
	 * The value without its quotes: inner for 'inner'.
	 */
	public String getValue()
	{
		String result = value;
		if (result.length() >= 2 && result.startsWith("'") && result.endsWith("'"))
			result = result.substring(1, result.length() - 1);
		return result;
	}

	public boolean getBoolean()
	{
		return Boolean.parseBoolean(getValue().trim());
	}
}
