package MITI.util.text;

/**
 * The texts and kind of one bridge option (parameter): its type, its name, which is also its id
 * on the command line and in option lists, its description, its default value and, for an
 * enumerated option, the values it takes.
 */
public class BridgeOptionLiteral
{
	/**
	 * The kinds of value an option takes.
	 */
	public enum Type
	{
		STRING, PASSWORD, NUMERIC, BOOLEAN, DATE, ENUMERATED, FILE, DIRECTORY, REPOSITORY_MODEL, REPOSITORY_SUBSET
	}

	/** The values of a BOOLEAN option. */
	public static final String TRUE = "True";
	public static final String FALSE = "False";

	/**
	 * One value of an enumerated option: its id is the text as written (what an option value is
	 * compared with), its text the one shown.
	 */
	public static class Value
	{
		private final TextLiteralCollection.TextLiteral literal;

		public Value(TextLiteralCollection.TextLiteral literal)
		{
			this.literal = literal;
		}

		public String getId()
		{
			return literal.getId();
		}

		public String getText()
		{
			return literal.getText();
		}

		public TextLiteralCollection.TextLiteral getLiteral()
		{
			return literal;
		}

		@Override
		public String toString()
		{
			return getId();
		}
	}

	private final Type type;
	private final TextLiteralCollection.TextLiteral name;
	private final TextLiteralCollection.TextLiteral description;
	private final String defaultValue;
	private final Value[] values;

	private BridgeOptionLiteral(Type type, TextLiteralCollection.TextLiteral name, TextLiteralCollection.TextLiteral description,
			String defaultValue, Value[] values)
	{
		this.type = type;
		this.name = name;
		this.description = description;
		this.defaultValue = defaultValue;
		this.values = values;
	}

	/**
	 * An option of any type but BOOLEAN and ENUMERATED.
	 * @param defaultValue null when the option has no default
	 */
	public BridgeOptionLiteral(Type type, TextLiteralCollection.TextLiteral name, TextLiteralCollection.TextLiteral description,
			TextLiteralCollection.TextLiteral defaultValue)
	{
		this(type, name, description, defaultValue != null ? defaultValue.getText() : null, new Value[0]);
	}

	/**
	 * A BOOLEAN option, its values TRUE and FALSE.
	 */
	public BridgeOptionLiteral(TextLiteralCollection.TextLiteral name, TextLiteralCollection.TextLiteral description, boolean defaultValue)
	{
		this(Type.BOOLEAN, name, description, defaultValue ? TRUE : FALSE, new Value[0]);
	}

	/**
	 * An ENUMERATED option.
	 * @param defaultValue null when the option has no default
	 */
	public BridgeOptionLiteral(TextLiteralCollection.TextLiteral name, TextLiteralCollection.TextLiteral description, Value defaultValue,
			Value... values)
	{
		this(Type.ENUMERATED, name, description, defaultValue != null ? defaultValue.getId() : null, values);
	}

	/**
	 * The option's id: its name as written.
	 */
	public String getParameterId()
	{
		return name.getId();
	}

	/**
	 * The option's name as shown.
	 */
	public String getText()
	{
		return name.getText();
	}

	public Type getType()
	{
		return type;
	}

	public TextLiteralCollection.TextLiteral getName()
	{
		return name;
	}

	public TextLiteralCollection.TextLiteral getDescription()
	{
		return description;
	}

	/**
	 * The default value, or null when there is none.
	 */
	public String getDefaultValue()
	{
		return defaultValue;
	}

	/**
	 * The values of an enumerated option; none for the other types.
	 */
	public Value[] getValues()
	{
		return values.clone();
	}

	@Override
	public String toString()
	{
		return getParameterId();
	}
}
