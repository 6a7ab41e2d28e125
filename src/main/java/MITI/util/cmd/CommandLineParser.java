package MITI.util.cmd;

import java.io.PrintStream;

import MITI.messages.MIRUtil.UTIL;

/**
 * Reads a command line into its options, and prints their usage.
 * <p>
 * Each argument must be the name of an option; an option with a value takes the next argument
 * (which must not be the name of another option). An option may be given once, unless it is
 * repeatable. Every mandatory option must be given, unless the help option is.
 */
public final class CommandLineParser
{
	private CommandLineParser()
	{
	}

	/**
	 * Reads the arguments into the options; what a previous command line gave is forgotten first.
	 *
	 * @param args the arguments
	 * @param start the index of the first argument to read
	 * @param options the options of the command
	 * @throws IllegalArgumentException for an unknown option, a missing or wrong value, an option
	 *     given twice or a missing mandatory option
	 */
	public static void process(String[] args, int start, CommandLineOption[] options)
	{
		for (CommandLineOption option : options)
		{
			option.reset();
		}
		for (int i = start; i < args.length; i++)
		{
			String arg = args[i];
			CommandLineOption option = find(arg, options);
			if (option == null)
			{
				throw new IllegalArgumentException(UTIL.ERR_UNKNOWN_OPTION.getMessage(arg));
			}
			if (option.isSet() && !option.isRepeatable())
			{
				throw new IllegalArgumentException(UTIL.ERR_OPTION_REPEATED.getMessage(arg));
			}
			if (option.takesValue())
			{
				if (i + 1 >= args.length || find(args[i + 1], options) != null)
				{
					throw new IllegalArgumentException(UTIL.ERR_OPTION_VALUE_MISSING.getMessage(arg));
				}
				option.setValue(args[++i]);
			}
			else
			{
				option.setValue(null);
			}
		}
		boolean help = false;
		for (CommandLineOption option : options)
		{
			help |= option instanceof HelpOption && option.isSet();
		}
		for (CommandLineOption option : options)
		{
			if (!help && option.isMandatory() && !option.isSet())
			{
				throw new IllegalArgumentException(UTIL.ERR_OPTION_MANDATORY.getMessage(option.getNames()[0]));
			}
		}
	}

	/**
	 * Prints the usage of the options, one a line, hidden options left out.
	 */
	public static void printUsage(CommandLineOption[] options, PrintStream out)
	{
		StringBuilder[] heads = new StringBuilder[options.length];
		int width = 0;
		for (int i = 0; i < options.length; i++)
		{
			CommandLineOption option = options[i];
			StringBuilder head = new StringBuilder("  ").append(String.join(", ", option.getNames()));
			if (option.takesValue())
			{
				head.append(' ').append(option.getValueName());
			}
			heads[i] = head;
			if (!option.isHidden())
			{
				width = Math.max(width, head.length());
			}
		}
		out.println("Options:");
		for (int i = 0; i < options.length; i++)
		{
			CommandLineOption option = options[i];
			if (option.isHidden())
			{
				continue;
			}
			StringBuilder line = heads[i];
			while (line.length() < width + 3)
			{
				line.append(' ');
			}
			line.append(option.getDescription().replace("\n", "\n" + " ".repeat(width + 3)));
			if (option.isMandatory())
			{
				line.append(" (mandatory)");
			}
			if (option.isRepeatable())
			{
				line.append(" (repeatable)");
			}
			out.println(line);
		}
	}

	private static CommandLineOption find(String name, CommandLineOption[] options)
	{
		for (CommandLineOption option : options)
		{
			if (option.hasName(name))
			{
				return option;
			}
		}
		return null;
	}
}
