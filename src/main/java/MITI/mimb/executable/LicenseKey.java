package MITI.mimb.executable;

import MITI.MIRException;
import MITI.license.mm.MmLicenseFile;
import MITI.messages.Licensing.LICD;
import MITI.mimb.executable.oem.OEMCode;
import MITI.server.services.common.LicenseException;

import java.io.File;

/**
 * Checks the licence key of the executable: the licence file conf/mimb.lic of its home
 * directory, as {@link MmLicenseFile} reads it, bound to this host and naming the bridges run.
 * There is no other way through: without a valid licence file every check fails.
 */
public final class LicenseKey {

    private LicenseKey() {
    }

    /**
     * Verifies that the licence file is present, readable, valid and bound to this host.
     *
     * @param oemCode the OEM code of the caller (the licence is checked the same way for every caller)
     * @param licFile the licence file
     * @throws MIRException with the licence message when the licence is not valid
     */
    public static void isValid(OEMCode oemCode, File licFile) throws MIRException {
        load(licFile);
    }

    /**
     * Verifies that the licence is valid (as {@link #isValid}) and licenses the bridge.
     *
     * @param oemCode the OEM code of the caller
     * @param licFile the licence file
     * @param bridgeId the bridge identifier
     * @param isExport true for an export bridge, false for an import bridge
     * @throws MIRException with the licence message when the licence is not valid or does not name the bridge
     */
    public static void isValidBridge(OEMCode oemCode, File licFile, String bridgeId, boolean isExport) throws MIRException {
        MmLicenseFile license = load(licFile);
        for (String licensed : license.getBridges(isExport)) {
            if (licensed.equalsIgnoreCase(bridgeId)) {
                return;
            }
        }
        throw new MIRException((isExport ? LICD.ERR_EXPORT_BRIDGE_NOT_LICENSED : LICD.ERR_IMPORT_BRIDGE_NOT_LICENSED).getMessage(bridgeId));
    }

    private static MmLicenseFile load(File licFile) throws MIRException {
        MmLicenseFile license = new MmLicenseFile();
        try {
            license.read(licFile);
        } catch (LicenseException e) {
            throw new MIRException(e.getMessage(), e);
        }
        return license;
    }
}
