package MITI.util.cmd;

/**
 * An option without value: it is set or not.
 */
public class FlagOption extends CommandLineOption
{
	public FlagOption(String[] names, String description)
	{
		super(names, description);
	}

	@Override
	protected boolean takesValue()
	{
		return false;
	}
}
