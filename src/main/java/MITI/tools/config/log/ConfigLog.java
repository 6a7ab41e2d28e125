package MITI.tools.config.log;

import MITI.util.log.LogEvent;
import MITI.util.log.MIRLogger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Sends config tool output to MIRLogger as LogEvents. Exceptions use level 1, errors level 2, and
 * info and process output level 5.
 */
public class ConfigLog {
    // Read all output from the process and log the info
    public static void logStdout(Process p) {
        logStream(p.getInputStream());
    }

    public static void logStdError(Process p) {
        logStream(p.getErrorStream());
    }

    /**
     * Blocks until end of stream. A read error sets tmp to null, so reading stops; a null line or a
     * read error ends the loop.
     */
    private static void logStream(InputStream is) {
        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        String tmp = null;
        do {
            try {
                tmp = br.readLine();
                if (tmp != null) {
                    log(tmp, 5, null);
                }
            } catch (IOException e) {
                tmp = null;
            }
        } while (tmp != null);
    }

    public static void logInfo(String message) {
        log(message, 5, null);
    }

    public static void logError(String message) {
        log(message, 2, null);
    }

    public static void logException(Throwable e) {
        String message = e.getMessage();
        // getMessage can be null, and toString always gives at least the class name.
        if (message == null) {
            message = e.toString();
        }
        log(message, 1, e);
    }

    private static void log(String message, int level, Throwable e) {
        LogEvent le = new LogEvent(message, level, "");
        if (e != null) {
            le.setStackTrace(e);
        }
        MIRLogger.getLogger().log(le);
    }
}
