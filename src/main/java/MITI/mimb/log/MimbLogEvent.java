package MITI.mimb.log;

/**
 * One event of a MIMB log: its time (milliseconds), level, message code, text, stack trace (may be
 * null or empty) and the id of the thread that logged it.
 */
public class MimbLogEvent
{
    private final long time;
    private final MimbLogLevel level;
    private final String code;
    private final String text;
    private final String stackTrace;
    private final String threadId;

    public MimbLogEvent(long time, MimbLogLevel level, String code, String text, String stackTrace, String threadId)
    {
        this.time = time;
        this.level = level;
        this.code = code;
        this.text = text;
        this.stackTrace = stackTrace;
        this.threadId = threadId;
    }

    public long getTime()
    {
        return time;
    }

    public MimbLogLevel getLevel()
    {
        return level;
    }

    public String getCode()
    {
        return code;
    }

    public String getText()
    {
        return text;
    }

    public String getStackTrace()
    {
        return stackTrace;
    }

    public String getThreadId()
    {
        return threadId;
    }
}
