package MITI.util.cmd;

import java.util.ArrayList;
import java.util.List;

/**
 * An option that the command line may give several times, each time followed by a value.
 */
public class RepeatableOption extends TypedOption
{
	public RepeatableOption(String[] names, String description)
	{
		this(names, description, Type.STRING);
	}

	public RepeatableOption(String[] names, String description, Type type)
	{
		super(names, description, type);
	}

	@Override
	protected boolean isRepeatable()
	{
		return true;
	}

	/**
	 * The values given, in their order, each converted to the type of the option (String for a
	 * text option).
	 */
	public List<Object> getValues()
	{
		return new ArrayList<Object>(getAllValues());
	}
}
