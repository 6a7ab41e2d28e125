package MITI.mimb.driver;

/**
 * The state of a session: INVALID (the driver does not know it), RUNNING, or ended with SUCCESS or ERROR.
 */
public enum MimbStatus
{
    INVALID, RUNNING, SUCCESS, ERROR
}
