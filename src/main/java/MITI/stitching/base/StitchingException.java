package MITI.stitching.base;

import MITI.MIRException;

/**
 * A stitching that cannot be done, e.g. a connection missing from its model or an unsupported
 * matching rule. Being an MIRException, it passes through the callers that only declare that.
 */
public class StitchingException extends MIRException
{

    private static final long serialVersionUID = 1L;

    public StitchingException(String message)
    {
        super(message);
    }

    public StitchingException(String message, Throwable cause)
    {
        super(message, cause);
    }

}
