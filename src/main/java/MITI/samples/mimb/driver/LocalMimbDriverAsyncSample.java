package MITI.samples.mimb.driver;

import MITI.mimb.bridge.BridgeId;
import MITI.mimb.driver.BridgeConfiguration;
import MITI.mimb.driver.DriverError;
import MITI.mimb.driver.MimbDriver;
import MITI.mimb.driver.MimbSession;
import MITI.mimb.driver.MimbStatus;
import MITI.mimb.driver.RequestOptions;
import MITI.mimb.driver.ValidationLevel;
import MITI.mimb.log.MimbLogLevel;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * This sample program illustrates how to interact asynchronously with a local installation of MIMB (Meta Integration Model Bridge). It is similar to <code>MimbDriverSample</code> but uses
 * <code>MimbDriver.start~()</code>, <code>MimbDriver.getStatus(MimbSession)</code>, <code>MimbDriver.waitFor(MimbSession)</code> commands to launch import bridge operations.
 *
 * @see MimbDriver#getStatus(MimbSession)
 * @see MimbSession
 * @see MimbStatus
 */

public class LocalMimbDriverAsyncSample {


    // The driver class implements calls to a local installation of MIMB (URL values are also possible for remote installations.
    // An optional OEM partner token can be given also.
    public static void main(String[] args) {

        if (args.length < 1) {
            System.out.print("Use: LocalMimbDriverSample <MIMB_HOME> [<oem_partner_token>]");
            System.exit(1);
        }
        // args[0] is the installation folder. The optional args[1] is the partner token, which
        // stays null when absent.
        String mimbHome = args[0];
        String oemPartnerToken = null;
        if (args.length > 1) {
            oemPartnerToken = args[1];
        }

        File mimbHomeFile = new File(mimbHome);


        //==================== Configure import bridge ============================

        // The import options below are for the bridge CaErwin9Xml (Erwin Data Modeler models).
        // They must be changed according to the bridge specifications.
        // The individual parameters and their possible values can be found in the bridge documentation.

        // Create a BridgeId object based on the bridge ID of the import bridge that will be used:
        BridgeId importBridgeId = new BridgeId("CaErwin9Xml", BridgeId.Direction.IMPORT);


        // Build a Map containing the name-value pairs for each parameter:
        Map<String, String> importOptions = new LinkedHashMap<String, String>();
        // new File(...).getPath() rewrites the separators into the running platform's form.
        importOptions.put("File", new File("C:/User/admin/Demo/Models/MetadataIntegration/Samples/Import/CaErwin9Xml/eMovies-MITI-Erwin9.xml").getPath());
        importOptions.put("Miscellaneous", "-m 500m");

        // Create a BridgeConfiguration object and assign it the map of import options:
        BridgeConfiguration importConfig = new BridgeConfiguration(importBridgeId);
        importConfig.setBridgeOptions(importOptions);


        //==================== Configure export bridge ============================

        // export bridge Id:
        BridgeId exportBridgeId = new BridgeId("MetaIntegrationXml", BridgeId.Direction.EXPORT);

        Map<String, String> exportOptions = new LinkedHashMap<String, String>();
        exportOptions.put("File", "Model.xml");
        BridgeConfiguration exportConfig = new BridgeConfiguration(exportBridgeId);
        exportConfig.setBridgeOptions(exportOptions);


        //==================== Run import & generate model ============================

        try {
            // Creates the Driver object to be used for local installation
            MimbDriver driver = MimbDriver.createLocalDriver(mimbHomeFile, oemPartnerToken);

            // Prepare other parameters
            RequestOptions requestConfig = new RequestOptions();
            requestConfig.setLang("en");
            requestConfig.setValidationLevel(ValidationLevel.BASIC);
            SampleLog log = new SampleLog(MimbLogLevel.INFO, System.out);

            MimbSession session = null;

            // Asynchronous test of the import bridge above
            System.out.println("---------------------------------------------------");
            System.out.println("Testing import bridge [" + importBridgeId.getId() + "]");
            System.out.println("---------------------------------------------------");

            // Start the MIMB test session:
            session = driver.startTest(importConfig, requestConfig, log);

            // Check MIMB session progress:
            MimbStatus result = checkSessionProgress(driver, session);
            System.out.println("Test result: " + result);

            // Asynchronous execution of the import bridge and export the generated model to an MIMB export bridge
            System.out.println("---------------------------------------------------");
            System.out.println("Execute MIMB import-export operation");
            System.out.println("---------------------------------------------------");

            // Start the MIMB conversion session:
            session = driver.startRun(importConfig, exportConfig, requestConfig, log);
            result = checkSessionProgress(driver, session);
            System.out.println("Execution result: " + result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Check the progress of the MIMB session...
    public static MimbStatus checkSessionProgress(MimbDriver driver, MimbSession session) throws DriverError, InterruptedException {
        MimbStatus result = null;

        // Wait until MIMB has ended this session, reporting its current state every second.
        while (true) {
            System.out.print("Checking status: ");
            result = driver.getStatus(session);
            System.out.println(result);
            // INVALID is handled like RUNNING: wait one second and ask again. The loop does not
            // end while the session stays in either state.
            if (result == MimbStatus.INVALID || result == MimbStatus.RUNNING) {
                // An interrupt during the sleep propagates as InterruptedException to the catch in
                // main.
                Thread.sleep(1000);
            } else if (result == MimbStatus.SUCCESS || result == MimbStatus.ERROR) {
                // After SUCCESS or ERROR, waitFor is called and the status is read again. That
                // second reading is returned, not the one that ended the loop.
                driver.waitFor(session);
                result = driver.getStatus(session);
                break;
            }
        }
        return result;
    }

}
