package MITI.util.cmd;

/**
 * An option of a command line: its names (such as "-h" and "--help"), its description, and
 * whether the command line gave it. {@link CommandLineParser} fills the options.
 */
public abstract class CommandLineOption
{
	private final String[] names;
	private final String description;
	private boolean set;

	protected CommandLineOption(String[] names, String description)
	{
		if (names == null || names.length == 0)
		{
			throw new IllegalArgumentException("An option needs a name");
		}
		this.names = names.clone();
		this.description = description == null ? "" : description;
	}

	/** The names of the option, the short one first. */
	public String[] getNames()
	{
		return names.clone();
	}

	public String getDescription()
	{
		return description;
	}

	/** Tells whether the command line gave the option. */
	public boolean isSet()
	{
		return set;
	}

	/** Tells whether the option is one of the given names. */
	public boolean hasName(String name)
	{
		for (String n : names)
		{
			if (n.equals(name))
			{
				return true;
			}
		}
		return false;
	}

	/** Tells whether a value follows the option on the command line. */
	protected abstract boolean takesValue();

	/** The placeholder of the value in the usage text, such as "&lt;int&gt;". */
	protected String getValueName()
	{
		return "";
	}

	/** Tells whether the command line may give the option more than once. */
	protected boolean isRepeatable()
	{
		return false;
	}

	/** Tells whether the command line must give the option. */
	protected boolean isMandatory()
	{
		return false;
	}

	/** Tells whether the usage text leaves the option out. */
	protected boolean isHidden()
	{
		return false;
	}

	/**
	 * Records the option as given, with its value (null for an option without value).
	 *
	 * @throws IllegalArgumentException when the value does not fit the option
	 */
	protected void setValue(String value)
	{
		set = true;
	}

	/** Forgets what a previous command line gave. */
	protected void reset()
	{
		set = false;
	}
}
