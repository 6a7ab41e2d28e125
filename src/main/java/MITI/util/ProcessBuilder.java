package MITI.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs a program with its arguments, a text on its standard input, and collects its standard
 * output (texts in UTF-8). Its error output goes to a given stream, or along with the standard
 * output.
 */
public class ProcessBuilder implements AutoCloseable
{
	private final List<String> arguments = new ArrayList<String>();
	private boolean errToOut = false;
	private OutputStream errorStream = null;
	private String input = null;
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private Process process = null;

	/** Adds an argument (the first one is the program). */
	public ProcessBuilder addArgument(String argument)
	{
		arguments.add(argument);
		return this;
	}

	/** Sends the error output along with the standard output, or not. */
	public ProcessBuilder redirectErrToOut(boolean redirect)
	{
		errToOut = redirect;
		return this;
	}

	/** Where the error output goes, when not along with the standard output (null: dropped). */
	public ProcessBuilder setErrorStream(OutputStream stream)
	{
		errorStream = stream;
		return this;
	}

	/** The text given on the standard input of the program. */
	public ProcessBuilder setInputStream(String text)
	{
		input = text;
		return this;
	}

	/**
	 * Runs the program and waits for its end.
	 *
	 * @return its exit code
	 * @throws IOException when it cannot be started, or the wait is interrupted
	 */
	public int exec() throws IOException
	{
		java.lang.ProcessBuilder builder = new java.lang.ProcessBuilder(arguments).redirectErrorStream(errToOut);
		output.reset();
		process = builder.start();
		Thread outPump = pump(process.getInputStream(), output);
		Thread errPump = errToOut ? null : pump(process.getErrorStream(), errorStream);
		try (OutputStream stdin = process.getOutputStream())
		{
			if (input != null)
			{
				stdin.write(input.getBytes(StandardCharsets.UTF_8));
			}
		}
		try
		{
			int exitCode = process.waitFor();
			outPump.join();
			if (errPump != null)
			{
				errPump.join();
			}
			return exitCode;
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
			throw new IOException("Interrupted while running " + arguments.get(0), e);
		}
	}

	/** The standard output of the last run. */
	public String getStdOut()
	{
		return new String(output.toByteArray(), StandardCharsets.UTF_8);
	}

	/** Stops the program if it still runs. */
	@Override
	public void close()
	{
		if (process != null && process.isAlive())
		{
			process.destroy();
		}
	}

	private static Thread pump(InputStream in, OutputStream out)
	{
		Thread thread = new Thread(() -> {
			byte[] buffer = new byte[4096];
			try (InputStream input = in)
			{
				int n;
				while ((n = input.read(buffer)) > 0)
				{
					if (out != null)
					{
						synchronized (out)
						{
							out.write(buffer, 0, n);
						}
					}
				}
				if (out != null)
				{
					out.flush();
				}
			}
			catch (IOException e)
			{
				// the program ended: nothing more to read
			}
		}, "Process output");
		thread.setDaemon(true);
		thread.start();
		return thread;
	}
}
