package MITI.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Runs external programs and splits command lines into arguments.
 */
public final class Exec
{
	private Exec()
	{
	}

	/**
	 * Splits a command line into its arguments: they are separated by white space; a part in
	 * double quotes keeps its white space, and the quotes are removed.
	 *
	 * @return the arguments, none for a null or blank line
	 */
	public static String[] getArguments(String commandLine)
	{
		List<String> arguments = new ArrayList<String>();
		if (commandLine != null)
		{
			StringBuilder argument = null;
			boolean quoted = false;
			for (int i = 0; i < commandLine.length(); i++)
			{
				char c = commandLine.charAt(i);
				if (c == '"')
				{
					quoted = !quoted;
					if (argument == null)
					{
						argument = new StringBuilder();
					}
				}
				else if (!quoted && Character.isWhitespace(c))
				{
					if (argument != null)
					{
						arguments.add(argument.toString());
						argument = null;
					}
				}
				else
				{
					if (argument == null)
					{
						argument = new StringBuilder();
					}
					argument.append(c);
				}
			}
			if (argument != null)
			{
				arguments.add(argument.toString());
			}
		}
		return arguments.toArray(new String[arguments.size()]);
	}

	/**
	 * Runs a program and waits for its end.
	 *
	 * @param command the program and its arguments
	 * @param environment variables to set for the program, over those of this process (null: none)
	 * @param directory the working directory (null: the current one)
	 * @param out where the standard output of the program goes (null: dropped)
	 * @param err where the error output of the program goes (null: dropped)
	 * @param charset the encoding of the program's outputs
	 * @return the exit code of the program
	 * @throws IOException when the program cannot be started, or the wait is interrupted
	 */
	public static int exec(String[] command, Map<String, String> environment, File directory, PrintStream out, PrintStream err, Charset charset) throws IOException
	{
		java.lang.ProcessBuilder builder = new java.lang.ProcessBuilder(command);
		if (environment != null)
		{
			builder.environment().putAll(environment);
		}
		if (directory != null)
		{
			builder.directory(directory);
		}
		Process process = builder.start();
		process.getOutputStream().close();
		Thread outPump = pump(process.getInputStream(), out, charset);
		Thread errPump = pump(process.getErrorStream(), err, charset);
		try
		{
			int exitCode = process.waitFor();
			outPump.join();
			errPump.join();
			return exitCode;
		}
		catch (InterruptedException e)
		{
			process.destroy();
			Thread.currentThread().interrupt();
			throw new IOException("Interrupted while running " + command[0], e);
		}
	}

	private static Thread pump(InputStream input, PrintStream output, Charset charset)
	{
		Thread thread = new Thread(() -> {
			char[] buffer = new char[4096];
			try (Reader reader = new InputStreamReader(input, charset))
			{
				int n;
				while ((n = reader.read(buffer)) > 0)
				{
					if (output != null)
					{
						output.print(n == buffer.length ? buffer : java.util.Arrays.copyOf(buffer, n));
					}
				}
			}
			catch (IOException e)
			{
				// the program ended: nothing more to read
			}
			if (output != null)
			{
				output.flush();
			}
		}, "Exec output");
		thread.setDaemon(true);
		thread.start();
		return thread;
	}
}
