/*
 * Checks that the model file has an RSA model extension, then runs the RSA model import, or its
 * test, and reports the outcome to the bridge framework. Both entry points lowercase only the file
 * name before checking for ".emx" or ".uml2", then hand off to RSAModelImport. Each catches every
 * Throwable and logs it. After that, run throws a generic import error when no model was produced,
 * while test simply returns false.
 */
package MITI.bridges.ibm.models.Import;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.ModelTest;
import MITI.messages.MIR.MIRSDK;
import MITI.messages.MIRIbmRationalSoftwareArchitect.MBI_RSA;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRStoreModel;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Imports IBM Rational Software Architect models (.emx or .uml2).
 */

public class MIRIbmRationalSoftwareArchitectImport extends JavaBridge implements ModelImport, ModelTest {
    public static final int DEFAULT_HEIGHT = 1350;
    public static final int MINIMUM_HEIGHT = 300;
    public static final int DEFAULT_WIDTH = 2350;
    public static final int MINIMUM_WIDTH = 300;

    @Override
    public MIRStoreModel run(BridgeOptions options) throws MIRException {
        MIRStoreModel model = null;
        try {
            String modelFileName = options.getValue(MBI_RSA.BP_FILE, true);
            String rsaHomeDir = options.getValue(MBI_RSA.BP_RATIONAL_SOFTWARE_ARCHITECT_INSTALL_DIRECTORY, false);
            // Only the last path component is lowercased, so "Models/Order.EMX" passes while a
            // directory name does not matter.
            String fileNameLowerCase = new File(modelFileName).getName().toLowerCase();
            if (!fileNameLowerCase.endsWith(".emx") && !fileNameLowerCase.endsWith(".uml2"))
                MBI_RSA.ERR_UNKNOWN_FILE_EXTENSION.log(MIRLogger.getLogger(), modelFileName);
            else {
                // The metadata origin is built before the import so that RSAModelImport can attach
                // it to the model it creates.
                MIRMetadataOrigin dataOrigin = generateMetadataOrigin();
                model = new RSAModelImport(MIRLogger.getLogger()).importRSAModel(modelFileName, rsaHomeDir, dataOrigin);
            }
        } catch (Throwable t) {
            // Catching Throwable also swallows Errors, such as a missing RSA class on the
            // classpath, so they become a logged message instead of a crash.
            MIRSDK.EXCEPTION.log(t, t.getMessage());
        }
        // A null model covers both a rejected extension and any caught failure, so the caller sees
        // the same MIRException for either.
        if (model == null) {
            throw new MIRException(MBCM.ERR_IMPORT_ERROR.getMessage());
        } else {
            return model;
        }
    }

    @Override
    public boolean test(BridgeOptions options) throws MIRException {
        boolean result = false;
        try {
            String modelFileName = options.getValue(MBI_RSA.BP_FILE, true);
            String fileNameLowerCase = new File(modelFileName).getName().toLowerCase();
            if (!fileNameLowerCase.endsWith(".emx") && !fileNameLowerCase.endsWith(".uml2")) {
                MBI_RSA.ERR_UNKNOWN_FILE_EXTENSION.log(MIRLogger.getLogger(), modelFileName);
            } else {
                // Unlike run, test never reads the install directory option and only repeats the
                // extension check.
                result = new RSAModelImport(MIRLogger.getLogger()).test();
            }
        } catch (Throwable t) {
            MIRSDK.EXCEPTION.log(t, t.getMessage());
        }
        return result;
    }
}
