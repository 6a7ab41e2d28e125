package MITI.util.log;

/**
 * A logger that keeps the events it lets through (getEvents), for a caller to pass on later or drop.
 */
public class BufferedLogger extends MIRLogger
{
	private final BufferedLogEventHandler buffer;

	public BufferedLogger()
	{
		this(new BufferedLogEventHandler());
	}

	private BufferedLogger(BufferedLogEventHandler buffer)
	{
		super(new LogEventHandler[] { buffer });
		this.buffer = buffer;
	}

	public void clearEvents()
	{
		buffer.clear();
	}
}
