package MITI.util.cmd;

/**
 * An option with a text value that the usage text does not show.
 */
public class HiddenOption extends Option
{
	public HiddenOption(String[] names)
	{
		super(names, "");
	}

	@Override
	protected boolean isHidden()
	{
		return true;
	}
}
