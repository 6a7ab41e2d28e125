package MITI.bridges.bo.webintelligence.Import.Restful;

import MITI.util.log.LogEvent;
import MITI.util.log.MIRLogger;

public class BoClientLog {

  // MIR Logger object
  private static MIRLogger mirLogger = null;
  // Prefix to be added to all messages from this bridge
  private static final String LOG_PRERFIX = "HTTP"; //$NON-NLS-1$

  public static void setMirLogger(MIRLogger value) {
    mirLogger = value;
  }

  public BoClientLog(String bridgeName) {
  }

  // All messages are logged with the same MIR level regardless of the source level
  private int getMirLogLevel(int boLogLevel) {
    return 5;
  }

  private LogEvent createLogEvent(int level, Object message, Throwable cause) {
    final int mirLevel = getMirLogLevel(level);
    LogEvent logEvent = new LogEvent();
    logEvent.setText(String.valueOf(message));
    logEvent.setLevel(mirLevel);
    // The stack trace is attached only when a cause is given.
    if (cause != null) {
      logEvent.setStackTrace(cause);
    }
    logEvent.setCode(LOG_PRERFIX);
    logEvent.setTime(System.currentTimeMillis());
    return logEvent;
  }

  /**
   * The logger is static and shared. A value from setMirLogger wins, and when none is set the
   * default MIRLogger is fetched once and kept for all instances.
   */
  private MIRLogger getLogger() {
    if (mirLogger == null) {
      mirLogger = MIRLogger.getLogger();
    }
    return mirLogger;
  }

  protected void log(int level, Object message, Throwable cause) {
    LogEvent le = createLogEvent(level, message, cause);
    getLogger().log(le);
  }

}
