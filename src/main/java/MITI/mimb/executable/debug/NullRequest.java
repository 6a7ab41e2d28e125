package MITI.mimb.executable.debug;

import MITI.mimb.executable.requests.Request;

/**
 * A request that stands for a missing one in the conversation log: it prints the message saying
 * that MIMB received no request.
 */
public class NullRequest extends Request {

    @Override
    public String toString() {
        return "<NullRequest>MIMB received a null request, there is probably something wrong. Please check the log.</NullRequest>";
    }
}
