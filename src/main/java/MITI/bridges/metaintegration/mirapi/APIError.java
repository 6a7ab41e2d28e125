package MITI.bridges.metaintegration.mirapi;

/**
 * An error the repository REST API reports: its code, message and details, each possibly null.
 */
public class APIError
{
    private final APIResponseObject.ErrorCode errorCode;
    private final String message;
    private final String details;

    public APIError(APIResponseObject.ErrorCode errorCode, String message, String details)
    {
        this.errorCode = errorCode;
        this.message = message;
        this.details = details;
    }

    public APIResponseObject.ErrorCode getErrorCode()
    {
        return errorCode;
    }

    public String getMessage()
    {
        return message;
    }

    public String getDetails()
    {
        return details;
    }

    /**
     * The code, the message and the details that are set, as in "AUTHENTICATION_FAILED: Unknown
     * user (alice)".
     */
    @Override
    public String toString()
    {
        StringBuilder text = new StringBuilder();
        if (errorCode != null)
        {
            text.append(errorCode);
        }
        if (message != null)
        {
            text.append(text.length() > 0 ? ": " : "").append(message);
        }
        if (details != null)
        {
            text.append(" (").append(details).append(')');
        }
        return text.toString();
    }
}
