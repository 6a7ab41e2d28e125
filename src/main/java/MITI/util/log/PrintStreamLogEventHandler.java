package MITI.util.log;

import java.io.PrintStream;

/**
 * Prints each event as one line "CODE text", followed by its stack trace when it has one.
 */
public class PrintStreamLogEventHandler extends LogEventHandler
{
	private final PrintStream out;

	public PrintStreamLogEventHandler(PrintStream out)
	{
		this.out = out;
	}

	@Override
	public void log(LogEvent event)
	{
		synchronized (out)
		{
			out.println(event.toString());
			if (event.getStackTrace() != null)
			{
				out.print(event.getStackTrace());
			}
			out.flush();
		}
	}
}
