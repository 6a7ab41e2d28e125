/*
 * Subclasses BoRestfulClient without adding or overriding any behaviour, so instances act exactly
 * like the parent.
 */
package MITI.bridges.bo.webintelligence.Import.Restful;

import MITI.bridges.bo.common.BoRestfulClient;
import MITI.bridges.bridgelib.BackupStorage;
import MITI.util.log.MIRLogger;

public class BoWebiRestfulClient extends BoRestfulClient{

    /**
     * Passes all three arguments unchanged to the parent constructor.
     */
    public BoWebiRestfulClient(String url, BackupStorage backupStorage, MIRLogger logger) {
        super(url, backupStorage, logger);
    }

}
