package MITI.mimb.driver;

import java.util.List;

/**
 * A request that MIMB ran and refused or failed: the fault code is the return code of its reply
 * (e.g. ERROR_LICENSE), the fault string the text of its first error message.
 */
public class MimbError extends DriverError
{
    private static final long serialVersionUID = 1L;

    private final String faultCode;
    private final String faultString;
    private final List<String> stackTraceLines;

    /**
     * @param stackTraceLines the stack trace of the error message, line by line, or null
     */
    public MimbError(String faultCode, String faultString, List<String> stackTraceLines)
    {
        super(faultCode + ": " + faultString);
        this.faultCode = faultCode;
        this.faultString = faultString;
        this.stackTraceLines = stackTraceLines;
    }

    public String getFaultCode()
    {
        return faultCode;
    }

    public String getFaultString()
    {
        return faultString;
    }

    public List<String> getStackTraceLines()
    {
        return stackTraceLines;
    }
}
