package MITI.util.cmd;

/**
 * An option with a value that the command line must give (unless it asks for help).
 */
public class MandatoryOption extends Option
{
	public MandatoryOption(String[] names, String description)
	{
		super(names, description);
	}

	public MandatoryOption(String[] names, String description, Type type)
	{
		super(names, description, type);
	}

	@Override
	protected boolean isMandatory()
	{
		return true;
	}
}
