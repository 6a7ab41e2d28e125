package MITI.util.cmd;

/**
 * The option -h (--help) that asks for the usage text. When it is given, mandatory options may be
 * left out.
 */
public class HelpOption extends FlagOption
{
	public HelpOption()
	{
		super(new String[] { "-h", "--help" }, "Print this help");
	}
}
