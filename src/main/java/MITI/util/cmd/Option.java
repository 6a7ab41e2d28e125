package MITI.util.cmd;

/**
 * An option that the command line may give once, followed by its value.
 */
public class Option extends TypedOption
{
	/** An option with a text value. */
	public Option(String[] names, String description)
	{
		this(names, description, Type.STRING);
	}

	/** An option with a value of the given type. */
	public Option(String[] names, String description, Type type)
	{
		super(names, description, type);
	}
}
