package MITI.mimb.driver;

/**
 * An asynchronous request started by a MIMB driver, known by its session id.
 */
public class MimbSession
{
    private final String sessionId;

    public MimbSession(String sessionId)
    {
        this.sessionId = sessionId;
    }

    public String getSessionId()
    {
        return sessionId;
    }
}
