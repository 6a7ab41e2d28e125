/*
 * Implements MimbLog by writing each event to the PrintStream given at construction as one
 * timestamped line, followed by the event's stack trace when it has one.
 */
package MITI.samples.mimb.driver;

import MITI.mimb.log.MimbLog;
import MITI.mimb.log.MimbLogEvent;
import MITI.mimb.log.MimbLogLevel;

import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class SampleLog implements MimbLog {

    private MimbLogLevel level;
    private PrintStream output;

    public SampleLog(MimbLogLevel level, PrintStream output) {
        super();
        this.level = level;
        this.output = output;
    }

    /**
     * The line layout is "<local time> [<level name> <code>] <text>"; the timestamp uses the JVM
     * default time zone because inUTC is false. printEvent prints every event it receives and does
     * not itself compare event levels with level.
     */
    public void printEvent(MimbLogEvent event) {
        output.print(formatSimpleDate(event.getTime(), false) + " ");
        output.print("[" + event.getLevel().getName() + " " + event.getCode() + "] ");
        output.println(event.getText());
        if (event.getStackTrace() != null && event.getStackTrace().length() > 0) {
            output.println(event.getStackTrace());
        }
    }

    private static final TimeZone UTC = TimeZone.getTimeZone("UTC");
    private static final String SIMPLE = "yyyy-MM-dd HH:mm:ss";

    /**
     * A new SimpleDateFormat on each call means no formatter is shared between threads, since
     * SimpleDateFormat instances are not thread-safe.
     */
    private static SimpleDateFormat getSimpleFormat(boolean inUTC) {
        SimpleDateFormat result = new SimpleDateFormat(SIMPLE);
        if (inUTC)
            result.setTimeZone(UTC);
        return result;
    }

    private static String formatSimpleDate(long timeStamp, boolean inUTC) {
        return getSimpleFormat(inUTC).format(new Date(timeStamp));
    }

    public MimbLogLevel getLevel() {
        return level;
    }

    public int getLineCount() {
        return 100;
    }

}
