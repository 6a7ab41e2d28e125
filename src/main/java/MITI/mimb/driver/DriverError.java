package MITI.mimb.driver;

/**
 * A failure of a MIMB driver itself: the request could not be run (no setup at the home
 * directory, an exception while running, an interrupted wait).
 */
public class DriverError extends Exception
{
    private static final long serialVersionUID = 1L;

    public DriverError(String message)
    {
        super(message);
    }

    public DriverError(String message, Throwable cause)
    {
        super(message, cause);
    }
}
