package MITI.sf.client.mimb;

import MITI.sf.client.axis.AbstractMimbClient;
import MITI.sf.client.axis.gen.OEMLicenseToken;

/**
 * A remote Mimb process whose result is its success flag.
 */
public class MimbProcess extends Process<Boolean> {
    
    protected MimbProcess(AbstractMimbClient mimbClient, OEMLicenseToken oemLicenseToken) {
        super(mimbClient, oemLicenseToken);
    }

    /**
     * Null while running, so a pending result cannot be mistaken for a failure (false).
     */
    @Override
    protected Boolean getResult() {
        return isMimbRunning ? null : mimbResult;
    }


}
