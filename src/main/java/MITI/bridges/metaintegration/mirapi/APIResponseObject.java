package MITI.bridges.metaintegration.mirapi;

/**
 * The answer of a call of the repository REST API: its result (a value, or an object such as the
 * directory structure of a browse) and the error it reports, either of them null.
 */
public class APIResponseObject
{
    /**
     * The kinds of errors the repository reports.
     */
    public enum ErrorCode
    {
        INVALID_PARAMETER,
        AUTHENTICATION_FAILED,
        ACCESS_DENIED,
        OBJECT_NOT_FOUND,
        OPERATION_FAILED,
        INTERNAL_ERROR
    }

    private Object result;
    private APIError error;

    public Object getResult()
    {
        return result;
    }

    public void setResult(Object result)
    {
        this.result = result;
    }

    public APIError getError()
    {
        return error;
    }

    public void setError(APIError error)
    {
        this.error = error;
    }
}
