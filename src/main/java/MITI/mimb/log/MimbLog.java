package MITI.mimb.log;

/**
 * Receives the log events of the requests a MIMB driver runs.
 */
public interface MimbLog
{
    /**
     * Called for each event whose level is at most {@link #getLevel()}.
     */
    void printEvent(MimbLogEvent event);

    /**
     * The most detailed level this log wants.
     */
    MimbLogLevel getLevel();

    /**
     * How many log lines a driver fetches at a time from a remote MIMB.
     */
    int getLineCount();
}
