package MITI.mimb.log;

import MITI.util.log.MIRLogger;

/**
 * The levels of the MIMB log events, with the numbers of MIRLogger (FATAL 1 to DEBUG 6).
 */
public enum MimbLogLevel
{
    FATAL(1), ERROR(2), WARNING(3), STATUS(4), INFO(5), DEBUG(6);

    private final int value;

    private MimbLogLevel(int value)
    {
        this.value = value;
    }

    /**
     * The level number (1 to 6).
     */
    public int getValue()
    {
        return value;
    }

    /**
     * The level name, as the log messages spell their type ("ERROR", "INFO", ...).
     */
    public String getName()
    {
        return name();
    }

    /**
     * The level of a number; 0 or below gives the default level (MIRLogger's global level, as a
     * log level 0 of MIMB leaves it), above 6 gives DEBUG.
     */
    public static MimbLogLevel get(int value)
    {
        if (value < 1)
        {
            value = MIRLogger.getGlobalLevel();
        }
        MimbLogLevel[] levels = values();
        return levels[Math.max(0, Math.min(levels.length - 1, value - 1))];
    }
}
